/*
 * Wraps a java.sql.Blob as an RMI remote object that implements SCRemoteBlob. Every public method
 * writes an optional trace line, forwards the call unchanged to the wrapped blob, and returns its
 * result. An SQLException from the blob is logged through SCServerImpl.logException and rethrown
 * as an SCSQLException built from it. The trace fields and user name are shared by all methods.
 */
package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.security.SCSecurityManager;
import com.brarerex.server.SCServerImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Blob;
import java.sql.SQLException;

// **************************************************
//
//  SCRemoteBlob
//
// **************************************************
public class SCRemoteBlobImpl
    extends UnicastRemoteObject
    implements SCRemoteBlob
{

    static final String COPYRIGHT =
        "Copyright Sample Vendor 2000";
    // **************************************************
    //
    //  Fields
    //
    // **************************************************
    protected SCRemoteConnectionImpl i_sccon = null;
    /**
     * The blob that every method forwards to. It is set only by the constructor and must be
     * non-null before any call.
     */
    private Blob i_blob = null;
    protected SCSecurityManager i_securityManager = null;
    /**
     * User label included in every trace line and every logged exception.
     */
    protected String i_user = null;
    protected Trace i_trace = null;
    /**
     * Tracing is off unless this is true. When it is true, i_trace must be non-null, because
     * println is called on it directly.
     */
    protected boolean i_traceEnabled = false;


    // **************************************************
    //
    //  Constructors
    //
    // **************************************************
    public SCRemoteBlobImpl(Blob blob)
        throws SQLException, RemoteException
    {
        // The superclass constructor has already exported this object for RMI, which is why
        // RemoteException is declared.
        i_blob = blob;
    }


    // **************************************************
    //
    //  Public methods
    //
    // **************************************************
    public InputStream getBinaryStream()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteBlobImpl.getBinaryStream()");
        }
        try
        {
            return i_blob.getBinaryStream();
        }
        catch ( SQLException sqle )
        {
            // The failure is logged on the server first, so it is recorded even if the client
            // ignores the rethrown exception.
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Reads len bytes starting at 1-based position pos. For example, pos 1 with len 10 covers the
     * first ten bytes.
     */
    public InputStream getBinaryStream(long pos, long len)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.getBinaryStream(long,long)");
        }
        try
        {
            return i_blob.getBinaryStream(pos, len);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Declares only SQLException. This narrows the SCRemoteBlob method, which an implementation
     * may do.
     */
    public void free()
        throws SQLException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteBlobImpl.free()");
        }
        try
        {
            i_blob.free();
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Returns up to length bytes copied from pos. Under JDBC, pos 1 is the first byte.
     */
    public byte[] getBytes(long pos, int length)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.getBytes: Position " +
                            pos + " of length " + length );
        }
        try
        {
            return i_blob.getBytes(pos, length);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    public long length()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteBlobImpl.length()");
        }
        try
        {
            return i_blob.length();
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * The pattern blob is searched for inside the wrapped blob. Under JDBC the result is -1 when
     * it is not found.
     */
    public long position(Blob pattern, long start)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.position: Pattern " + pattern +
                            " starting at " + start );
        }
        try
        {
            return i_blob.position(pattern, start);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    public long position(byte[] pattern, long start)
        throws SQLException, RemoteException
    {
        // The pattern array appears in the trace through its default toString, which shows its
        // identity rather than its bytes.
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.position: Pattern " + pattern +
                            " starting at " + start );
        }
        try
        {
            return i_blob.position(pattern, start);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    public int setBytes(long pos, byte[] bytes)
        throws SQLException
    {
        // With tracing on, bytes must be non-null, because its length is read for the message
        // before the call is forwarded.
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.setBytes: Position " + pos +
                            " size of bytes " + bytes.length);
        }
        try
        {
            return i_blob.setBytes(pos, bytes);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Writes len bytes taken from bytes[offset]. For example, offset 2 with len 3 writes bytes[2]
     * through bytes[4] starting at pos.
     */
    public int setBytes(long pos, byte[] bytes, int offset, int len)
        throws SQLException
    {
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.setBytes: Position " + pos +
                            " size of bytes " + bytes.length +
                            " offset " + offset + " length " + len );
        }
        try
        {
            return i_blob.setBytes(pos, bytes, offset, len);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Returns a stream that writes into the blob starting at pos.
     */
    public OutputStream setBinaryStream(long pos)
        throws SQLException
    {
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.setBinaryStream: Position " + pos );
        }
        try
        {
            return i_blob.setBinaryStream(pos);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Cuts the blob to len bytes, so any bytes beyond that length are removed.
     */
    public void truncate(long len)
        throws SQLException
    {
        if (i_traceEnabled) 
        {
            i_trace.println("JDBC",
                            2L,
                            i_user,
                            "SCRemoteBlobImpl.truncate: Length " + len );
        }
        try
        {
            i_blob.truncate(len);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }
}
