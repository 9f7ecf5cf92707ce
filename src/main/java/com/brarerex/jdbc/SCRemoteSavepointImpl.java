package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.server.SCServerImpl;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * Extending UnicastRemoteObject exports the object as soon as it is constructed. Only the
 * savepoint is set, so i_user and i_trace stay null and i_traceEnabled stays false unless assigned
 * elsewhere.
 */
public class SCRemoteSavepointImpl 
    extends UnicastRemoteObject
    implements SCRemoteSavepoint
{
    static final String COPYRIGHT =  "Copyright Samplecorp Labs 2002";
    
    /** Local Handle to the SCRemoteConnectionImpl instance that made this savepoint */
    protected SCRemoteConnectionImpl i_sccon = null;
    
    /** Local Handle to the Savepoint that underlies this Savepoint */
    private Savepoint i_savepoint = null;
    
    /** User id associated with this Savepoint */
    protected String i_user = null;
    
    /** Local Handle to the ShowCase Trace Object */
    protected Trace i_trace = null;
    
    /** Is Trace enabled */
    protected boolean i_traceEnabled = false;

    /** Native savepoint of each exported savepoint, keyed by its stub: an SCSavepoint sent back to the server holds the stub */
    private static java.util.Map c_savepoints = java.util.Collections.synchronizedMap(new java.util.WeakHashMap());
			
    /**
     * Constructor
     * @param savepoint the Savepoint that underlies the Savepoint being created
     * @exception SQLException
     * @exception RemoteException
     */
    public SCRemoteSavepointImpl(Savepoint savepoint)
        throws SQLException, RemoteException
    {
        i_savepoint = savepoint;
        c_savepoints.put(toStub(this), savepoint);
    }

    /**
     * Returns the native savepoint that a client SCSavepoint stands for; any other savepoint is
     * returned as it is.
     */
    static Savepoint getSavepoint(Savepoint s)
        throws RemoteException
    {
        if (s instanceof SCSavepoint)
            return (Savepoint)c_savepoints.get(toStub(((SCSavepoint)s).getRemoteSavepoint()));
        return s;
    }

    /**
     * @see java.sql.Savepoint#getSavepointId
     * @returns the ID for this savepoint
     */
    public int getSavepointId() 
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println(
                "JDBC",
                2L,
                i_user,
                "SCRemoteSavepointImpl.getSavepointId()");
        }

        try
        {
            // Per JDBC, asking a named savepoint for its id throws a SQLException. That exception
            // is logged and rethrown wrapped.
            return i_savepoint.getSavepointId();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
    
    /**
     * @see java.sql.Savepoint#getSavepointName
     * @returns the name for this savepoint
     */
    public String getSavepointName() 
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println(
                "JDBC",
                2L,
                i_user,
                "SCRemoteSavepointImpl.getSavepointName()");
        }

        try
        {
            // Per JDBC, asking an unnamed savepoint for its name throws a SQLException.
            return i_savepoint.getSavepointName();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
 
}
