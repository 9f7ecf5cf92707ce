package com.brarerex.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;

public interface SCRemoteStatement  extends Remote
{
    static final String COPYRIGHT =  "Copyright Examplesoft Ltd. 1998, 2000";

    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#executeQuery
     */
    public ResultSet executeQuery(String sql)
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#executeUpdate
     */
    public int executeUpdate(String sql)
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#close
     */
    public void close()
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#getMaxFieldSize
     * @return 0 is unlimited max field size, non-zero the max size for any field
     */
    public int getMaxFieldSize()
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#setMaxFieldSize
     * @param max the max size for any field, set to 0 for unlimited
     */
    public void setMaxFieldSize(int max)
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#getMaxRows
     * @return 0 is unlimited max rows allowed
     */
    public int getMaxRows()
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#setMaxRows
     * @param max the numbers of rows allowed, set to 0 for unlimited
     */
    public void setMaxRows(int max)
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#setEscapeProcessing
     * @param enable set it on or off
     */
    public void setEscapeProcessing(boolean enable)
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#getQueryTimeout
     * @return 0 is unlimited query timeout period
     */
    public int getQueryTimeout()
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#setQueryTimeout
     * @param seconds number of seconds to wait, set to 0 for unlimited
     */
    public void setQueryTimeout(int seconds)
    throws SQLException, RemoteException;
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#cancel
     */
    public void cancel()
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#getWarnings
     */
    public SQLWarning getWarnings()
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#clearWarnings
     */
    public void clearWarnings()
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#setCursorName
     */
    public void setCursorName(String name)
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#execute
     * @return true if ResultSet, else false
     */
    public boolean execute(String sql)
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#getResultSet
     * @return null if no resultset availables
     */
    public ResultSet getResultSet()
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#getUpdateCount
     */
    public int getUpdateCount()
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#getMoreResults
     * @return false if none, true if more results are available 
     */
    public boolean getMoreResults()
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#addBatch
     */
    public void addBatch(String sql)
    throws SQLException, RemoteException;	
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#clearBatch
     */
    public void clearBatch()
    throws SQLException, RemoteException;
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @remote.method
     * @see java.sql.Statement#executeBatch
     * @return empty array if none else populated count of updates made
     */
    public int[] executeBatch()
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getConnection
     * @remote.method
     */
    public Connection getConnection()
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getFetchDirection
     * @remote.method
     */
    public int getFetchDirection()
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getFetchSize
     * @remote.method
     */
    public int getFetchSize()
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getResultSetConcurrency
     * @remote.method
     */
    public int getResultSetConcurrency()
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getResultSetType
     * @remote.method
     */
    public int getResultSetType()
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#setFetchDirection
     * @remote.method
     */
    public void setFetchDirection(int direction)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#setFetchSize
     * @remote.method
     */
    public void setFetchSize(int rows)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getMoreResults
     * @remote.method
     */
    public boolean getMoreResults(int current)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getGeneratedKeys
     * @remote.method
     */
    public ResultSet getGeneratedKeys()
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#executeUpdate
     * @remote.method
     */
    public int executeUpdate(String sql, int autoGeneratedKeys)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#executeUpdate
     * @remote.method
     */
    public int executeUpdate(String sql, String[] columnNames)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#executeUpdate
     * @remote.method
     */
    public int executeUpdate(String sql, int[] columnIndexes)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#execute
     * @remote.method
     */
    public boolean execute(String sql, int autoGeneratedKeys)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#execute
     * @remote.method
     */
    public boolean execute(String sql, String[] columnNames)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#execute
     * @remote.method
     */
    public boolean execute(String sql, int[] columnIndexes)
    throws SQLException, RemoteException;
        
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.Statement#getResultSetHoldability
     * @remote.method
     */
    public int getResultSetHoldability()
    throws SQLException, RemoteException;
        
}
