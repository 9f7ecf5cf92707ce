/*
 * Remote interface through which a client reads a server-side savepoint's id and name over RMI;
 * both calls follow java.sql.Savepoint and can fail with SQLException or RemoteException.
 */
package com.brarerex.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

public interface SCRemoteSavepoint  extends Remote
{
    static final String COPYRIGHT =  "Copyright Samplecorp Labs 2002";
			
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Savepoint#getSavepointId
     */
    public int getSavepointId() 
        throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Savepoint#getSavepointName
     */
    public String getSavepointName() 
        throws SQLException, RemoteException;

}
