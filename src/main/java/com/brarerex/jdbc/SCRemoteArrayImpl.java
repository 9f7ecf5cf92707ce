/*
 * Wraps a java.sql.Array as an RMI remote object, so a client can read the array through the
 * SCRemoteArray interface. Each public method follows the same path: it writes an optional trace
 * line, forwards the call unchanged to the wrapped array, and returns that result. If the wrapped
 * array throws SQLException, the method logs it through SCServerImpl.logException and throws an
 * SCSQLException built from it. The trace fields and the user name are shared by every method.
 * Nothing else is checked or cached between calls.
 */
package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.security.SCSecurityManager;
import com.brarerex.server.SCServerImpl;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

// **************************************************
//
//  SCRemoteArray
//
// **************************************************
public class SCRemoteArrayImpl
    extends UnicastRemoteObject
    implements SCRemoteArray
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
     * The array that every public method forwards to. It is set only by the constructor and must
     * be non-null before any method runs.
     */
    private Array i_array = null;
    protected SCSecurityManager i_securityManager = null;
    /**
     * User label passed with every trace line and every logged exception. It lets server-side
     * records be tied to a caller.
     */
    protected String i_user = null;
    protected Trace i_trace = null;
    /**
     * Tracing is off unless this is true. When it is true, i_trace must be non-null, because every
     * method calls i_trace.println without a check.
     */
    protected boolean i_traceEnabled = false;


    // **************************************************
    //
    //  Constructors
    //
    // **************************************************
    public SCRemoteArrayImpl(Array array)
        throws SQLException, RemoteException
    {
        // The UnicastRemoteObject constructor runs before this line and exports the object for
        // remote calls. That export is why the constructor declares RemoteException.
        i_array = array;
    }


    // **************************************************
    //
    //  Public methods
    //
    // **************************************************

    public Object getArray()
        throws SQLException, RemoteException
    {
        // The trace message is built only when tracing is on, so the string concatenation costs
        // nothing otherwise.
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getArray()");
        }
        try
        {
            return i_array.getArray();
        }
        catch ( SQLException sqle )
        {
            // The exception is logged on the server before it is rethrown, so a record stays there
            // even if the client drops the exception.
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Forwards a slice request. JDBC array indices start at 1, so index 1 with count 3 returns the
     * first three elements.
     */
    public Object getArray(long index, int count)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getArray(): Index at " +
                             index + " with length of " + count);
        }
        try
        {
            return i_array.getArray(index, count);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Same slice as the two-argument form. The map tells the driver which Java class to use for
     * each SQL user-defined type it finds among the elements.
     */
    public Object getArray(long index, int count, Map map)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getArray(): Index at " +
                             index + " with length of " + count +
                             " mapping with " + map);
        }
        try
        {
            return i_array.getArray(index, count, map);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Returns the whole array, with user-defined element types converted using the given map.
     */
    public Object getArray(Map map)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getArray(): Mapping with " +
                             map);
        }
        try
        {
            return i_array.getArray(map);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Returns the java.sql.Types code of the element type.
     */
    public int getBaseType()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getBaseType()...");
        }
        try
        {
            return i_array.getBaseType();
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Returns the database's own type name for the elements, not a java.sql.Types code.
     */
    public String getBaseTypeName()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getBaseTypeName()...");
        }
        try
        {
            return i_array.getBaseTypeName();
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Under JDBC the result set has one row per element, with two columns: the element's index,
     * then its value.
     */
    public ResultSet getResultSet()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getResultSet()...");
        }
        try
        {
            return i_array.getResultSet();
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Rows cover count elements starting at index. For example, index 2 with count 2 yields rows
     * for elements 2 and 3.
     */
    public ResultSet getResultSet(long index, int count)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getResultSet(): With index at " +
                             index + " and length of " + count);
        }
        try
        {
            return i_array.getResultSet(index, count);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    public ResultSet getResultSet(long index, int count, Map map)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getResultSet(): With index at " +
                             index + " and length of " + count +
                             " mapped with " + map );
        }
        try
        {
            return i_array.getResultSet(index, count, map);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    public ResultSet getResultSet(Map map)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.getResultSet(): Mapped with " +
                             map );
        }
        try
        {
            return i_array.getResultSet(map);
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }

    /**
     * Declares only SQLException. An implementation may throw fewer checked exceptions than the
     * method it implements.
     */
    public void free()
        throws SQLException
    {
        if (i_traceEnabled) 
        {
            i_trace.println( "JDBC",
                             2L,
                             i_user,
                             "SCRemoteArrayImpl.free()");
        }
        try
        {
            i_array.free();
        }
        catch ( SQLException sqle )
        {
            SCServerImpl.logException( "JDBC", i_user, sqle, i_trace );
            throw new SCSQLException( sqle );
        }
    }
}
