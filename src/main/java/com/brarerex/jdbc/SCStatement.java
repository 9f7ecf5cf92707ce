/*
 * Client-side java.sql.Statement that forwards nearly every call to a remote statement object.
 * Each RemoteException is rethrown as an SCSQLException keyed MSG_Remote_Exception. The remote
 * reference comes from the constructor, from setStatement or from readExternal, and one of these
 * must run before any delegating method is called. executeQuery attaches this wrapper to the
 * result set it returns, and execute rewraps server-side SQLExceptions as well. Externalization
 * writes a version number followed by the connection, the statement and the ConfigSet, and reads
 * them back in the same order.
 */
package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

 /** This is a client side implementation of Statement.
  *  This has a reference to the remote statement.
  */
public class SCStatement implements Statement, Externalizable {

  final static String COPYRIGHT =
  "Copyright Acme Widgets Ltd. 1998, 2000";
  
  /** Do not remove or change. */
  static final long serialVersionUID = 5419558918435652866L;
  
  /**
   * Written as the first item by writeExternal. On the reading side it lands in i_serverVersion
   * and is not compared with anything here.
   */
  static final int VERSION_NUMBER = 71000;
  
  /**
   * Stays 0 unless the object was rebuilt through readExternal.
   */
  protected int i_serverVersion = 0;
  
  /**
   * Within this class it is only stored and serialized; no method here calls it.
   */
  protected SCRemoteConnection i_con = null;
  
  /**
   * Target of every delegating method. After the no-argument constructor it stays null until
   * setStatement or readExternal fills it.
   */
  private SCRemoteStatement i_stmt = null;
  
  /**
   * The constructor does not store its props argument, so this is only non-null after
   * readExternal.
   */
  protected ConfigSet i_props = null;

        
  /** Constructor.
      @param con contains the SC remote connection
      @param stmt contains a remote statement
      @param props is a ConfigSet
      @throws SQLException
  */
  public SCStatement(SCRemoteConnection con, SCRemoteStatement stmt, ConfigSet props)
    throws SQLException {
    i_con = con;
    i_stmt = stmt;
  }

 /** Empty constructor for serialization
  */
  public SCStatement() { }


 /** Set the remote statement used by this statement.
  @param statement the remote statement
  */
  protected void setStatement(SCRemoteStatement statement){
    // Replaces the remote target; later calls go to the new statement.
    i_stmt = statement;
  }
  
  @Override
  public ResultSet executeQuery (String sql) throws SQLException {
    SCResultSet result = null;
    try {
      // The remote result is cast to SCResultSet, so any other ResultSet type raises
      // ClassCastException here.
      result = (SCResultSet)i_stmt.executeQuery(sql);
      // Sets the back-reference so the result set can return this client-side wrapper; a null
      // result is passed through unchanged.
      if (result != null) result.setStatement(this);
      return result;
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public int executeUpdate (String sql) throws SQLException {
    try {
      return i_stmt.executeUpdate(sql);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void close() throws SQLException {
    try {
      // Closes the remote statement only; this wrapper keeps its reference, and later calls still
      // go to it.
      i_stmt.close();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public int getMaxFieldSize() throws SQLException {
    try {
      return i_stmt.getMaxFieldSize();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void setMaxFieldSize(int max) throws SQLException {
    try {
      i_stmt.setMaxFieldSize(max);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public int getMaxRows() throws SQLException {
    try {
      return i_stmt.getMaxRows();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void setMaxRows(int max) throws SQLException {
    try {
      i_stmt.setMaxRows(max);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void setEscapeProcessing(boolean enable) throws SQLException {
    try {
      i_stmt.setEscapeProcessing(enable);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public int getQueryTimeout() throws SQLException {
    try {
      return i_stmt.getQueryTimeout();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void setQueryTimeout(int seconds) throws SQLException {
    try {
      // The timeout in seconds is forwarded unchanged; any range checking is left to the remote
      // side.
      i_stmt.setQueryTimeout(seconds);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void cancel() throws SQLException {
    try {
      i_stmt.cancel();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public SQLWarning getWarnings() throws SQLException {
    try {
      return i_stmt.getWarnings();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void clearWarnings() throws SQLException {
    try {
      i_stmt.clearWarnings();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public void setCursorName(String name) throws SQLException {
    try {
      i_stmt.setCursorName(name);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
    
  @Override
  public boolean execute(String sql) throws SQLException {

    try { 
      // Unlike the other methods, server SQLExceptions are caught too. Both kinds are rethrown
      // with SQLState 99999 and vendor code 0, so the original state and code are replaced and
      // only the message text survives.
      return i_stmt.execute(sql);
    } catch (SQLException se) {
  	    throw new SCSQLException("MSG_Exception_Text", 
                               se.getMessage(), 
                               "99999",
                               0);
    } catch (RemoteException re) {
  	    throw new SCSQLException("MSG_Exception_Text", 
                               re.getMessage(), 
                               "99999",
                               0);
    }
  }
  
  @Override
  public ResultSet getResultSet() throws SQLException {
    ResultSet result = null;
    try {
      // Returned as received; unlike executeQuery, no back-reference to this wrapper is set.
      result = i_stmt.getResultSet();
      return result; 
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }  
  }
  
  @Override
  public int getUpdateCount() throws SQLException {
    try {
      return i_stmt.getUpdateCount();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  @Override
  public boolean getMoreResults() throws SQLException {
    try {
      return i_stmt.getMoreResults();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }

  public void setFetchDirection(int direction) throws SQLException {
  }
  
  public int getFetchDirection() throws SQLException {
      return 0;
  }
  
  public void setFetchSize(int rows) throws SQLException {
    try {
      // The fetch size is forwarded remotely, and getFetchSize reads it back from the remote side,
      // not from a local copy.
      i_stmt.setFetchSize(rows);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }

  public int getFetchSize() throws SQLException {
    try {
      return i_stmt.getFetchSize();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  public int getResultSetConcurrency() throws SQLException {
      return 0;
  }
  
  public int getResultSetType() throws SQLException {
      return 0;
  }
  
  @Override
  public void addBatch(String sql) throws SQLException {
    try {
      // Statements accumulate on the remote side; nothing is buffered in this wrapper.
      i_stmt.addBatch(sql);
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
  
  public void clearBatch() throws SQLException {
  }
  
  public int[] executeBatch() throws SQLException {
      return null;
  }

  
  @Override
  public Connection getConnection() throws SQLException {
    try {
      // Returns whatever Connection the remote statement reports, which need not be i_con.
      return i_stmt.getConnection();
    } catch (RemoteException re) {
      throw new SCSQLException("MSG_Remote_Exception", 
                               re.getMessage());
    }
  }
    
  @Override
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
    // The first int is the writer's VERSION_NUMBER. The three objects must then be read in exactly
    // the order writeExternal wrote them.
    i_serverVersion = in.readInt();
    i_con   = (SCRemoteConnection)in.readObject();
    i_stmt  = (SCRemoteStatement)in.readObject();
    i_props = (ConfigSet)in.readObject();
  }
  
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // Always writes this class's constant, not i_serverVersion, so a re-serialized object reports
    // the local version.
    out.writeInt(VERSION_NUMBER);
    out.writeObject(i_con);
    out.writeObject(i_stmt);
    out.writeObject(i_props);
  }

	/**(non-Javadoc)
	 * @see java.sql.Statement#getMoreResults(int)
	 */
	@Override
	public boolean getMoreResults(int current) throws SQLException{
		try{
			// current is one of the Statement close-mode constants and is passed through
			// unchanged.
			return i_stmt.getMoreResults(current);
		}catch(RemoteException e){
			throw new SCSQLException("MSG_Remote_Exception", e.getMessage());
		}
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException{
		ResultSet result = null;
	    try {
	      // Like getResultSet, the result is returned without attaching this wrapper.
	      result = i_stmt.getGeneratedKeys();
	      return result; 
	    } catch (RemoteException re) {
	      throw new SCSQLException("MSG_Remote_Exception", 
	                               re.getMessage());
	    }
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException{
		try {
			return i_stmt.executeUpdate(sql, autoGeneratedKeys);
		    }catch(RemoteException re){
		    	throw new SCSQLException("MSG_Remote_Exception", 
		                                 re.getMessage());
		    }
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException{
		try {
			// The column names select which generated keys the remote side keeps.
			return i_stmt.executeUpdate(sql, columnNames);
		    }catch(RemoteException re){
		    	throw new SCSQLException("MSG_Remote_Exception", 
		                                 re.getMessage());
		    }
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException{
		try {
			return i_stmt.executeUpdate(sql, columnIndexes);
	    }catch(RemoteException re){
	    	throw new SCSQLException("MSG_Remote_Exception", 
	                                 re.getMessage());
	    }
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException{
		try {
			// The boolean result follows execute(String): true when the first result is a result
			// set.
			return i_stmt.execute(sql, autoGeneratedKeys);
		}catch(RemoteException re){
			throw new SCSQLException("MSG_Remote_Exception", 
                             re.getMessage());
		}
	}

	@Override
	public boolean execute(String sql, String[] columnNames)
			throws SQLException{
		try {
			return i_stmt.execute(sql, columnNames);
		}catch(RemoteException re){
			throw new SCSQLException("MSG_Remote_Exception", 
                             re.getMessage());
		}
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes)
			throws SQLException{
		try{
			return i_stmt.execute(sql, columnIndexes);
		}catch(RemoteException re){
			throw new SCSQLException("MSG_Remote_Exception", 
                    					re.getMessage());
		}
	}

	@Override
	public int getResultSetHoldability() throws SQLException{
		try{
			// Read from the remote statement on each call; nothing is cached here.
			return i_stmt.getResultSetHoldability();
		}catch(RemoteException re){
			throw new SCSQLException("MSG_Remote_Exception", 
                    					re.getMessage());
		}
	}

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    return null;
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return false;
  }

  @Override
  public void closeOnCompletion() throws SQLException {

  }

  @Override
  public boolean isCloseOnCompletion() throws SQLException {
    return false;
  }

  @Override
  public boolean isClosed() throws SQLException {
    return false;
  }

  @Override
  public void setPoolable(boolean poolable) throws SQLException {

  }

  @Override
  public boolean isPoolable() throws SQLException {
    return false;
  }
}
