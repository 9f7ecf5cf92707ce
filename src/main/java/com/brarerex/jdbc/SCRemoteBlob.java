/*
 * Declares the remote view of a binary large object: reading, searching, writing and truncating
 * its bytes, plus free. Every method declares RemoteException, as RMI requires for methods of an
 * interface that extends Remote. Under JDBC, byte positions count from 1.
 */
package com.brarerex.jdbc;

import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.Blob;
import java.sql.SQLException;

public interface SCRemoteBlob
    extends Remote
{

    static final String COPYRIGHT =
        "Copyright Sample Vendor 2000";
    // **************************************************
    //
    //  Public methods
    //
    // **************************************************
    public InputStream getBinaryStream()
        throws SQLException, RemoteException;
    /**
     * Returns a stream over len bytes, starting at byte pos.
     */
    public InputStream getBinaryStream(long pos, long len)
        throws SQLException, RemoteException;
    public void free()
        throws SQLException, RemoteException;
    public byte[] getBytes(long pos, int length)
        throws SQLException, RemoteException;
    public long length()
        throws SQLException, RemoteException;
    /**
     * Returns the 1-based position of the pattern's first occurrence at or after start. Under JDBC
     * the result is -1 when there is no match.
     */
    public long position(Blob pattern, long start)
        throws SQLException, RemoteException;
    public long position(byte[] pattern, long start)
        throws SQLException, RemoteException;
    /**
     * Returns the number of bytes written, starting at pos.
     */
    public int setBytes(long pos, byte[] bytes)
        throws SQLException, RemoteException;
    public int setBytes(long pos, byte[] bytes, int offset, int len)
        throws SQLException, RemoteException;
    public OutputStream setBinaryStream(long pos)
        throws SQLException, RemoteException;
    public void truncate(long len)
        throws SQLException, RemoteException;
}
