package com.brarerex.jdbc;

import java.rmi.Remote;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection (session) with a specific database. 
 * Within the context of a Connection, SQL statements are executed 
 * and results are returned.
 * <P>
 * A Connection's database is able to provide information describing its
 * tables, its supported SQL grammar, its stored procedures, the capabilities 
 * of this connection, etc.  This information is obtained with 
 * the getMetaData method.
 *<br>
 *The Remote version of a connection extends Remote.
 */
public interface SCRemoteConnection extends Remote {

    /**
     * Interface fields are implicitly public, static and final, so this string is a compile-time
     * constant copied into any class that reads it. The methods mirror java.sql.Connection but
     * return plain java.sql types rather than remote ones. Every method declares
     * java.rmi.RemoteException alongside SQLException; the two setClientInfo methods
     * declare SQLClientInfoException, which is a subclass of SQLException. An implementing class
     * may narrow these throws clauses but may not add new checked exceptions. Integer arguments
     * are the JDBC constants listed in each method's comment, for example
     * ResultSet.TYPE_FORWARD_ONLY together with ResultSet.CONCUR_READ_ONLY. setNetworkTimeout
     * takes milliseconds, where zero means no timeout, while isValid takes seconds.
     */
    static final String COPYRIGHT = "Copyright Example Corp. 1998, 2000";

  /**
    *<draftPos>
    * <signature>
    * public Statement createStatement() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>createStatement</code> returns a SQL - statement object
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * Statement The result of the create - a Statement interface
    * for this database
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
   Statement createStatement() throws SQLException, java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public PreparedStatement prepareStatement(String sql) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>prepareStatement</code> returns a SQL - preparedStatement object
    * </description>
    *
    * <exceptions>
    * <exception>
    * <p>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * <p>
    * String sql The SQL being prepared
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * <p>
    * PreparedStatement The result of the create - a PreparedStatement interface
    * for this database
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  PreparedStatement prepareStatement(String sql) throws SQLException, 
      java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public CallableStatement prepareCall(String sql) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>prepareCall</code> creates a SQL - callableStatement object
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * String sql The SQL being prepared
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * CallableStatement The result of the create - a CallableStatement 
    * interface for this database
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  CallableStatement prepareCall(String sql) throws SQLException,
      java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public String nativeSQL(String sql) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>nativeSQL</code> Produces a driver 
    * - specific SQL string from an SQL string containing escape clauses.
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * String sql The SQL string containing escape clauses.
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * String the native form of the sql
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  String nativeSQL(String sql) throws SQLException, 
    java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public void setAutoCommit(boolean autoCommit) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>setAutoCommit</code> sets the auto commit mode for this 
    * connection
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * boolean autoCommit Setting to set the auto commit mode to
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * void
    * </returns>
    *
    * <side-effects>
    * The auto-commit mode for the connection will be reset to the
    * autoCommit.
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void setAutoCommit(boolean autoCommit) throws SQLException, 
      java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public boolean getAutoCommit() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>getAutoCommit</code> Returns the boolean value representing 
    * the auto commit mode of this connection
    * </description>
    *
    * <exceptions>
    * <exception>
    * <p>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * <p>
    * boolean the current auto - commit mode
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  boolean getAutoCommit() throws SQLException, java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public void commit() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>commit</code> commits the current activity against this database
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * void The current updates to this database will be reflected back in it.
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void commit() throws SQLException, java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public void rollback() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>rollback</code> rolls back the current activity against 
    * this database.
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * void The current updates to this database will not be reflected back in it.
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void rollback() throws SQLException, java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public void close() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>close</code> closes this Connection and releases all of its resources
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * void An application should always call the method close, rather than 
    * relying on finalize to close the Connection.
    * <br>
    * While an application is free to try to catch any exceptions raised 
    * by this method, they can be ignored because they affect the application
    * only in that the Connection is not closed.
    *
    * </returns>
    *
    * <side-effects>
    * All resources used by the connection are freed.
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void close() throws SQLException, java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public boolean isClosed() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>isClosed</code> checks if the connection has been closed
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * boolean true if the connection is closed
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  boolean isClosed() throws SQLException, java.rmi.RemoteException;
    
   /**
    *<draftPos>
    * <signature>
    * public DatabaseMetaData getMetaData() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>getMetaData</code> returns information about this connection
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * DatabaseMetaData Information about this connection
    * </returns>
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  DatabaseMetaData getMetaData() throws SQLException, 
      java.rmi.RemoteException;
    
 /**
    *<draftPos>
    * <signature>
    * public void setReadOnly(boolean readOnly) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>setReadOnly</code> (notionally) puts this Connection in read - 
    * only mode as a hint
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * boolean readOnly true enables read - only mode, false disables it
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * void So to enable optimizations in the specific JDBC driver
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void setReadOnly(boolean readOnly) throws SQLException,
          java.rmi.RemoteException;
  
  /**
   *<draftPos>
   * <signature>
   * public boolean isReadOnly() throws SQLException
   *</signature>
   * 
   * <description>
   * <P> <code>isReadOnly</code> returns the current setting of the connections read-only mode
   * </description>
   *
   * <exceptions>
   * <exception>
   * SQLException if an error occurs.
   * </exception>
   * </exceptions>
   *
   * <returns>
   * boolean True if this connection is read-only
   * </returns>
   * <side-effects>
   * </side-effects>
   * <defects>
   * <defect>
   *</draftPos>
   */
  boolean isReadOnly() throws SQLException, java.rmi.RemoteException;

    
  /**
    *<draftPos>
    * <signature>
    * public void setCatalog(String catalog) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>setCatalog</code> sets a catalog name in order to select a subspace 
    * of this Connection's database in which to work
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    * 
    * <parameters>
    * <parameter>
    * String catalog the name of the catalog
    * </parameter>
    * </parameters>
    * <returns>
    * void The connection schema will be aware of the catalog attribute
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void setCatalog(String catalog) throws SQLException,
          java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public String getCatalog() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>getCatalog</code> returns the connections current catalog name
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * String Current catalog name or null
    * </returns>
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  String getCatalog() throws SQLException, java.rmi.RemoteException;
    

  /**
    *<draftPos>
    * <signature>
    * public void setTransactionIsolation(int level) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>setTransactionIsolationLevel</code> attempts to change
    *  the transaction isolation according to the given level.
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * <p>
    * int level One of the following a java.sql.Connection constant
    * TRANSACTION  NONE, 		 = 0;
    * TRANSACTION  READ UNCOMMITTED      = 1;
    * TRANSACTION  READ COMMITTED        = 2;
    * TRANSACTION  REPEATABLE READ       = 4;
    * TRANSACTION  SERIALIZABLE          = 8;
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * void
    * </returns>
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void setTransactionIsolation(int level) throws SQLException,
      java.rmi.RemoteException;
    
 /**
    *<draftPos>
    * <signature>
    * public int getTransactionIsolation() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>getTransactionIsolationLevel</code> will return the current transaction isolation
    *  attribute
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    * 
    * <returns>
    * int TRANSACTION
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  int getTransactionIsolation() throws SQLException, 
      java.rmi.RemoteException;

    
  /**
    *<draftPos>
    * <signature>
    * public SQLWarning getWarnings() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>getWarnings</code> returns the first warning reported by calls 
    * on this Connection
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * SQLWarning the first warning, or null if there is none
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  SQLWarning getWarnings() throws SQLException, java.rmi.RemoteException;
    
  /**
    *<draftPos>
    * <signature>
    * public void clearWarnings() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>clearWarnings</code> clears all warnings reported for this Connection obejct
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * void After a call to this method, the method getWarnings will return 
    * null until a new warning is reported for this Connection
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void clearWarnings() throws SQLException, java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public Statement createStatement(int resultSetType,
    *			             int resultSetConcurrency) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>createStatement</code> creates a SQL - Statement object that will 
    * generate ResultSet objects with the given type and concurrency
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * int resultSetType One of the following ResultSet constants:
    * ResultSet TYPE FORWARD ONLY, ResultSet TYPE  SCROLL
    * SENSITIVE, or ResultSet TYPE SCROLL INSENSITIVE
    * </parameter>
    * <parameter>
    * int resultSetConcurrency One of the following ResultSet
    * constants: ResultSet.CONCUR READ ONLY or ResultSet
    * .CONCUR UPDATABLE
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * Statement To be used to send to the database the SQL statement 
    * to be executed
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  Statement createStatement(int resultSetType, int resultSetConcurrency)
      throws SQLException, java.rmi.RemoteException;
    
   /**
    *<draftPos>
    * <signature>
    * public PreparedStatement prepareStatement(String sql, int resultSetType,
    *			           int resultSetConcurrency) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>prepareStatement</code> creates a SQL - preparedStatement object
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * String sql The SQL being prepared
    * </parameter>
    * <parameter>
    * int resultSetType One of the following ResultSet constants:
    * ResultSet TYPE FORWARD ONLY, ResultSet
    * TYPE SCROLL INSENSITIVE, or ResultSet.TYPE  SCROLL 
    * SENSITIVE
    * </parameter>
    * <parameter>
    * int resultSetConcurrency prepare Statement object that 
    * will generate ResultSet objects the ResultSet constants: 
    * ResultSet.CONCUR_READ_ONLY or ResultSet. CONCUR                
    * UPDATABLE
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * PreparedStatement The result of the create - a PreparedStatement interface
    * for this database that can be used to generate ResultSet
    * objects that have the given type and concurrency
    * </returns>
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  PreparedStatement prepareStatement(String sql, int resultSetType, 
          int resultSetConcurrency) throws SQLException, 
              java.rmi.RemoteException;
    
   /**
    *<draftPos>
    * <signature>
    * public CallableStatement prepareCall(String sql, int resultSetType,
    *			     int resultSetConcurrency) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>preparedCall</code> creates a SQL - callableStatement object
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * String sql The SQL string to be sent to the database
    * </parameter>
    * <parameter>
    * int resultSetType One of the following ResultSet constants:
    * ResultSet TYPE FORWARD ONLY, ResultSet.TYPE 
    * SCROLL INSENSITIVE, or ResultSet.TYPE SCROLL 
    * SENSITIVE
    * </parameter>
    * <parameter>
    * int resultSetConcurrency One of the following ResultSet
    * constants: ResultSet.CONCUR READ ONLY or ResultSet
    * . CONCUR UPDATABLE
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * CallableStatement Used to run a stored procedure for this database
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  CallableStatement prepareCall(String sql, int resultSetType, 
          int resultSetConcurrency) throws SQLException,
          java.rmi.RemoteException;
    
   /**
    *<draftPos>
    * <signature>
    * public Map getTypeMap() throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>getTypeMap</code> returns the type map for this connections type names
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <returns>
    * Map The java.util.Map object associated with this connection. 
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  Map getTypeMap() throws SQLException, java.rmi.RemoteException;
    
   /**
    *<draftPos>
    * <signature>
    * public void setTypeMap(Map map) throws SQLException
    *</signature>
    * 
    * <description>
    * <P> <code>setTypeMap</code> sets the type map object associated with 
    * this connection
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception> 
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * Map map The new java.util.Map object to be associated with
    * this connection.
    * </parameter>
    * </parameters>
    * <returns>
    * void
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  void setTypeMap(Map map) throws SQLException, 
	  java.rmi.RemoteException;
  
    /**
    *<draftPos>
    * <signature>
    * public void setHoldability(int holdability) throws SQLException
    *</signature>
    *
    * <description>
    * <P>Changes the default holdability of ResultSet objects
    * created using this Connection object to the given
    * holdability.
    * </description>
    *
    * <parameters>
    * <parameter>
    * int holdability A ResultSet holdability constant (one of 
    * ResultSet HOLD CURSORS OVER COMMIT or 
    * ResultSet . CLOSE_CURSORS_AT_COMMIT)
    * </parameter>
    * </parameters>
    *
    * <exceptions>
    * <exception>
    * If a database access error occurs or the given parameter is not a 
    * ResultSet constant indicating holdability
    * </exception>
    * </exceptions>
    *
    *</draftPos>
    */
  void setHoldability(int holdability) throws SQLException, 
      java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public int getHoldability() throws SQLException
    *</signature>
    *
    * <description>
    * <P>Retrieves the current holdability of ResultSet objects
    * created using this Connection object.
    * </description>
    *
    * <exceptions>
    * <exception>
    * If a database access occurs.
    * </exception>
    * </exceptions>
    *
    * <returns>
    * <p>
    * The holdability, one of ResultSet.HOLD_CURSORS_OVER_COMMIT or
    * ResultSet.CLOSE_CURSORS_AT_COMMIT.
    * </returns>
    *
    *</draftPos>
    */
  int getHoldability() throws SQLException, java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public Savepoint setSavepoint() throws SQLException;
    *</signature>
    *
    * <description>
    * <P>Creates an unnamed savepoint in the current transaction and returns
    * the new Savepoint object that represents it.
    * </description>
    *
    * <exceptions>
    * <exception>
    * If a database access error occurs or the this Connection object 
    * is currently in auto-commit mode.
    * </exception>
    * <exception><p>
    * SQLFeatureNotSupportedException if the JDBC driver 
    * does not support this method
    * </exception>
    * </exceptions>
    * 
    * <returns>
    * <p>
    * The unnamed Savepoint object just created.
    * </returns>
    *
    *</draftPos>
    */
  Savepoint setSavepoint() throws SQLException, java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public Savepoint setSavepoint(String name) throws SQLException
    *</signature>
    *
    * <description>
    * <P>Creates a savepoint in the current transaction with the
    * given name
    * </description>
    *
    * <parameters>
    * <parameter>
    * String name The name of the savepoint to be created.
    * </parameter>
    * </parameters>
    *
    * <exceptions>
    * <exception>
    * SQLException If a database access error occurs or the this Connection
    * object is currently in auto-commit mode.
    * </exception>
    * <exception><p>
    * SQLFeatureNotSupportedException if the JDBC driver does not
    * support this method
    * </exception>
    * </exceptions>
    *
    * <returns>
    * <p>
    * The newly created Savepoint object.
    * </returns>
    *
    *</draftPos>
    */
  Savepoint setSavepoint(String name) throws SQLException, 
      java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public void rollback(Savepoint savepoint) throws SQLException
    *</signature>
    *
    * <description>
    * <P>Rolls back the current transaction to the given savepoint.
    * This method should be used only when auto-commit has been
    * disabled.
    * </description>
    *
    * <parameters>
    * <parameter>
    * Savepoint savepoint The Savepoint object to rollback
    * </parameter>
    * </parameters>
    *
    * <exceptions>
    * <exception>
    * SQLException If a database access error occurs or the this
    * Connection object is currently in auto-commit mode.
    * </exception>
    * </exceptions>
    *
    *</draftPos>
    */
  void rollback(Savepoint savepoint) throws SQLException, 
      java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public void releaseSavepoint(Savepoint savepoint) throws SQLException
    *</signature>
    *
    * <description>
    * <P>Removes the given Savepoint object from the current transaction.
    * Any reference to the savepoint after it has been removed will
    * cause an SQLException to be thrown.
    * </description>
    *
    * <parameters>
    * <parameter>
    * Savepoint savepoint The Savepoint object to be released
    * </parameter>
    * </parameters>
    *
    * <exceptions>
    * <exception>
    * SQLException If a database access error occurs, this Savepoint
    * object is not a member of the current transaction.
    * </exception>
    * </exceptions>
    *
    *</draftPos>
    */
  void releaseSavepoint(Savepoint savepoint) throws SQLException, 
      java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public Statement createStatement(int resultSetType,
    *     int resultSetConcurrency, int resultSetHoldability) throws
    *     SQLException
    *</signature>
    *
    * <description>
    * <P>Creates a Statement object that will generate ResultSet
    * objects with the given type, concurrency, and holdability.
    * This method is the same as the createStatement method above,
    * but it allows the default result set type, concurrency, and 
    * holdability to be overridden.
    * </description>
    *
    * <parameters>
    * <parameter>
    * int resultSetType One of the following ResultSet constants: 
    * ResultSet.TYPE_FORWARD_ONLY,
    * ResultSet.TYPE_SCROLL_INSENSITIVE, or
    * ResultSet.TYPE_SCROLL_SENSITIVE
    * </parameter>
    * <parameter>
    * int resultSetConcurrency One of the following ResultSet
    * constants: ResultSet.CONCUR_READ_ONLY or
    * ResultSet.CONCUR_UPDATABLE
    * </parameter>
    * <parameter>
    * int resultSetHoldability One of the following ResultSet
    * constants: ResultSet.HOLD_CURSORS_OVER_COMMIT or
    * ResultSet.CLOSE_CURSORS_AT_COMMIT
    * </parameter>
    * </parameters>
    *
    * <exceptions>
    * <exception>
    * SQLException If a database access error occurs or the given
    * parameters are not ResultSet constants
    * indicating type, concurrency, and holdability.
    * </exception>
    * </exceptions>
    *
    * <returns>
    * <p>
    * A new Statement object that will generate ResultSet
    * objects with the given type, concurrency, and
    * holdability.
    * </returns>
    *
    *</draftPos>
    */
  Statement createStatement(int resultSetType,
      int resultSetConcurrency, int resultSetHoldability) throws
          SQLException, java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public PreparedStatement prepareStatement(String sql,
    *     int resultSetType, int resultSetConcurrency,
    *       int resultSetHoldability)
    *       throws SQLException
    *</signature>
    *
    * <description>
    * <P>Creates a PreparedStatement object that will generate ResultSet
    * objects with the given type, concurrency, and holdability.
    * This method is the same as the prepareStatement method
    * above, but it allows the default result set
    * type, concurrency, and holdability to be overridden.
    * </description>
    *
    * <parameters>
    * <parameter>
    * String sql A String object that is the SQL statement to
    * be sent to the database.
    * </parameter>
    * <parameter>
    * int resultSetType One of the following ResultSet
    * constants:
    *  ResultSet.TYPE_FORWARD_ONLY,
    * ResultSet.TYPE_SCROLL_INSENSITIVE, or
    * ResultSet.TYPE_SCROLL_SENSITIVE
    * </parameter>
    * <parameter>
    * int resultSetConcurrency One of the following ResultSet
    * constants: ResultSet.CONCUR_READ_ONLY or
    * ResultSet.CONCUR_UPDATABLE
    * </parameter>
    * <parameter>
    * int resultSetHoldability One of the following ResultSet
    * constants:
    * ResultSet.HOLD_CURSORS_OVER_COMMIT or
    * ResultSet.CLOSE_CURSORS_AT_COMMIT
    * </parameter>
    * </parameters>
    *
    * <returns>
    * <p>
    * A new PreparedStatement object, containing the
    * pre-compiled SQL statement, that will generate ResultSet
    * objects with the given type, concurrency, and
    * holdability.
    * </returns>
    *
    * <exceptions>
    * <exception>
    * SQLException If a database access error occurs or the given
    * parameters are not ResultSet constants
    * indicating type, concurrency, and holdability.
    * </exception>
    * </exceptions>
    *
    *</draftPos>
    */
  PreparedStatement prepareStatement(String sql,
      int resultSetType, int resultSetConcurrency, int
          resultSetHoldability) throws SQLException, 
              java.rmi.RemoteException;
	    
	  /**
    *<draftPos>
    * <signature>
    * public CallableStatement prepareCall(String sql, int
    *     resultSetType, int resultSetConcurrency,
    *       int resultSetHoldability)
    *         throws SQLException
    *</signature>
    *
    * <description>
    * <P> <code>prepareCall</code> creates a SQL - callableStatement object
    * </description>
    *
    * <exceptions>
    * <exception>
    * SQLException if an error occurs.
    * </exception>
    * </exceptions>
    *
    * <parameters>
    * <parameter>
    * <p>
    * String sql The SQL string to be sent to the database
    * </parameter>
    * <parameter>
    * int resultSetType One of the following ResultSet constants:
    * ResultSet TYPE FORWARD ONLY, ResultSet.TYPE
    * SCROLL INSENSITIVE, or ResultSet.TYPE SCROLL
    * SENSITIVE
    * </parameter>
    * <parameter>
    * int resultSetConcurrency One of the following ResultSet
    * constants: ResultSet.CONCUR READ ONLY or ResultSet
    * . CONCUR UPDATABLE
    * </parameter>
    * <parameter>
    * int resultSetHoldability One of the following ResultSet
    * constants:
    * ResultSet.HOLD CURSORS OVER COMMIT or
    * ResultSet.CLOSE CURSORS AT COMMIT
    * </parameter>
    * </parameters>
    * 
    * <returns>
    * <p>
    * CallableStatement Used to run a stored procedure for this 
    * database.
    * </returns>
    *
    * <side-effects>
    * </side-effects>
    * <defects>
    * <defect>
    *</draftPos>
    */
  CallableStatement  
      prepareCall(String sql,  int resultSetType, int  resultSetConcurrency,
      int  resultSetHoldability) throws SQLException, java.rmi.RemoteException;

	  /**
    *<draftPos>
    * <signature>
    * public PreparedStatement   
	  * <P>prepareStatement(String sql, int autoGeneratedKeys)
	  *     throws SQLException
	  *</signature>
	  *
    * <description>
	  * <P>Creates a default PreparedStatement object that has
	  * the capability to retrieve auto-generated keys. The
	  * given flag is ignored if the SQL statement is not an
	  * INSERT statement.
    * </description>
	  *
	  * <parameters>
    * <parameter>
	  * String sql An SQL statement that may contain one or more '?' IN
	  * parameter placeholders
	  * int autoGeneratedKeys A flag indicating whether
	  * auto-generated keys should be returned; one of
	  * Statement.RETURN_GENERATED_KEYS or   
	  * Statement.NO_GENERATED_KEYS
    * </parameter>
    * </parameters>
	  *
    * <exceptions>
    * <exception>
    * SQLException If a database access error occurs or the given
	  * parameter is not a Statement constant indicating
	  * whether auto-generated keys should be returned.    
    * </exception>
    * </exceptions>
	  *
    * <returns>
    * <p>
    * A new PreparedStatement object, containing the
	  * pre-compiled SQL statement, that will have the capability
	  * of returning auto-generated keys
    * </returns>
    *</draftPos>
    */
  PreparedStatement
	  prepareStatement(String  sql,   int   autoGeneratedKeys) 
          throws SQLException, java.rmi.RemoteException;

  /**
    *<draftPos>
    * <signature>
    * public PreparedStatement
    *      prepareStatement(String sql, int[]   columnIndexes)
    *          throws SQLException
    *</signature>
    *
    * <description>
    * <P>Creates a default PreparedStatement object capable
    * of returning the auto-generated keys designated by
    * the given array. This array contains the indexes of
    * the columns in the target table that contain the
    * auto-generated keys that should be made available.
    * This array is ignored if the SQL statement is not an
    * INSERT statement.
    * </description>
    *
    * <parameters>
    * <parameter>
    * String sql An SQL statement that may contain one or more '?' 
    * placeholders
    * </parameter>
    * <parameter>
    * int[] columnIndexes An array of column indexes indicating the 
    * columns that should be returned from the inserted row or rows
    * </parameter>
    * </parameters>
    *
    * <exceptions>
    * <exception>
    * SQLException If a database access error occurs
    * </exception>
    * </exceptions>
    *
    * <returns>
    * <p>
    * A new PreparedStatement object, containing the
    * pre-compiled statement, that is capable of returning the
    * auto-generated keys designated by the given array of
    * column indexes.
    * </returns>
    *
    *</draftPos>
    */
  PreparedStatement
	    prepareStatement(String sql, int[]  columnIndexes)
	    throws SQLException, java.rmi.RemoteException;

	  /**
	   *<draftPos>
	   * <signature>
	   * public PreparedStatement
	   *      prepareStatement(String sql, String[]    columnNames)
	   *          throws SQLException
	   *</signature>
	   *
	   * <description>
	   * <P>Creates a default PreparedStatement object capable
	   * of returning the auto-generated keys designated by
	   * the given array. This array contains the names of
	   * the columns in the target table that contain the
	   * auto-generated keys that should be made available.
	   * This array is ignored if the SQL statement is not an
	   * INSERT statement.
	   * </description>
	   *
	   * <parameters>
	   * <parameter>
	   * String sql An SQL statement that may contain one or more '?'
	   * placeholders
	   * </parameter>
	   * <parameter>
	   * String[] columnNames An array of column names indicating the
	   * columns that should be returned from the inserted row or rows
	   * </parameter>
	   * </parameters>
	   *
	   * <exceptions>
	   * <exception>
	   * SQLException If a database access error occurs
	   * </exception>
	   * </exceptions>
	   *
	   * <returns>
	   * <p>
	   * A new PreparedStatement object, containing the
	   * pre-compiled statement, that is capable of returning the
	   * auto-generated keys designated by the given array of
	   * column names.
	   * </returns>
	   *
	   *</draftPos>
	   */
  PreparedStatement
  	    prepareStatement(String sql, String[]    columnNames)
  	      throws SQLException, java.rmi.RemoteException;

  //=========================================================================
  // Wrapper methods
  //=========================================================================
  boolean isWrapperFor(Class<?> iface) throws SQLException, java.rmi.RemoteException;
  			
  <T> T unwrap(Class<T> iface) throws SQLException, java.rmi.RemoteException;

  //=========================================================================
  /**
   * Terminates an open connection.  Calling <code>abort</code> results in:
   * <ul>
   * <li>The connection marked as closed
   * <li>Closes any physical connection to the database
   * <li>Releases resources used by the connection
   * <li>Insures that any thread that is currently accessing the connection
   * will either progress to completion or throw an <code>SQLException</code>.
   * </ul>
   * <p>
   * Calling <code>abort</code> marks the connection closed and releases any
   * resources. Calling <code>abort</code> on a closed connection is a
   * no-op.
   * <p>
   * It is possible that the aborting and releasing of the resources that are
   * held by the connection can take an extended period of time.  When the
   * <code>abort</code> method returns, the connection will have been marked as
   * closed and the <code>Executor</code> that was passed as a parameter to abort
   * may still be executing tasks to release resources.
   *
   * @param executor  The <code>Executor</code> implementation which will
   * be used by <code>abort</code>.
   * @exception SQLException if a database access error occurs or
   *					the  {@code executor} is {@code null},
   * @see Executor
   */
  void abort(Executor executor) throws SQLException, java.rmi.RemoteException;

  /**
   * Constructs an object that implements the <code>Array</code> interface. The
   * object returned will be assigned the given <code>elements</code>.
   * <p>
   * If the <code>elements</code> contain an SQL type that is not known to the
   * dbms, an <code>Exception</code> will be thrown, when the <code>Statement</code> is
   * executed.
   *
   * @param typeName the SQL name of the type the elements of the array map to
   * @param elements the elements that populate the returned object
   * @exception SQLException if a database error occurs or an error occurs with the array.
   */

  Array createArrayOf(String typeName, Object[] elements) throws SQLException, java.rmi.RemoteException;

  /**
   * Constructs an object that implements the <code>Blob</code> interface. The
   * object returned initially contains no data.  The <code>setBinaryStream</code> and
   * <code>setBytes</code> methods of the <code>Blob</code> interface may be used to add data to
   * the <code>Blob</code>.
   *
   * @exception SQLException if an object that implements the
   * <code>Blob</code> interface can not be constructed, this method is called on
   * a closed connection or a database access error occurs.
   */
  public Blob createBlob() throws SQLException, java.rmi.RemoteException;

  /**
   * Constructs an object that implements the <code>Clob</code> interface. The
   * object returned initially contains no data.  The <code>setAsciiStream</code>,
   * <code>setCharacterStream</code> and <code>setString</code> methods of the <code>Clob</code> interface may
   * be used to add data to the <code>Clob</code>.
   *
   * @exception SQLException if an object that implements the
   * <code>Clob</code> interface can not be constructed, this method is called on
   * a closed connection or a database access error occurs.
   */

  public Clob createClob() throws SQLException, java.rmi.RemoteException;

  /**
   * Constructs an object that implements the <code>NClob</code> interface. The
   * object returned initially contains no data.  The <code>setAsciiStream</code>,
   * <code>setCharacterStream</code> and <code>setString</code> methods of the <code>NClob</code> interface may
   * be used to add data to the <code>NClob</code>.
   *
   * @exception SQLException if an object that implements the
   * <code>NClob</code> interface can not be constructed, this method is called on
   * a closed connection or a database access error occurs.
   */
  public NClob createNClob() throws SQLException, java.rmi.RemoteException;

  /**
   * Constructs an object that implements the <code>SQLXML</code> interface. The
   * object returned initially contains no data.
   *
   * @exception SQLException if an object that implements the <code>SQLXML</code> interface can not
   * be constructed, this method is called on a closed connection or a database access error occurs.
   * @exception SQLFeatureNotSupportedException if database does not
   * support the SQLXML data type
   */
  public SQLXML createSQLXML() throws SQLException, java.rmi.RemoteException;

  /**
   * Constructs an object that implements the <code>Struct</code> interface. The
   * object returned contains the given SQL type and attributes.
   * <p>
   * If the <code>elements</code> contain a type , which is not known by the dbms,
   * an <code>Exception</code> will be thrown, when the <code>Statement</code> is executed
   * <b>Note:</b> The type passed in should be the fully qualified type name as it is known to the dbms
   * e.g. cschema01.typename
   *
   * @param typeName the SQL type name of the structured type
   * @param attributes the attributes that populate the returned object
   * @return the <code>Struct</code> object
   * @exception SQLException if a database error occurs.
   */
  public Struct createStruct(String typeName, Object[] attributes) throws SQLException, java.rmi.RemoteException;

  /**
  * Returns the value of the client info property
  * specified by name.  This method
  * may return null if the specified client info property
  * has not been set and does not have a default value. This method will also
  * return null if the specified client info property name is not supported
  * by the driver.
  *
  * @param name The property key to be retrieved
  * @return The value of the client info property specified; null may be returned if the
  * specified property has not been set and does not have a default value; null will be returned if the
  * specified property is not supported
  * @exception SQLException if the database server returns an error when
  * fetching the client info value from the database
  * or this method is called on a closed connection
  */
 public String getClientInfo(String name) throws SQLException, java.rmi.RemoteException;


    /**
     * Returns a list of all of the connection properties, like the connection information
     * @return a list of connection properties for this connection
     * @throws SQLException if the operation is not successful
     */
    public Properties getClientInfo() throws SQLException, java.rmi.RemoteException;


  /**
   * Returns the Schema
   *
   * @return The name of the current Schema
   * @throws SQLException if this method is called on a closed connection. Similar to isClosed()
   */
  public String getSchema() throws SQLException, java.rmi.RemoteException;

  /**
     * Returns the network timeout on the connection.
     *
     * @return the network timeout
     * @exception SQLException if an error is detected,
     *					    the driver does not support
     *						the operation
     *
     */
    public int getNetworkTimeout() throws SQLException, java.rmi.RemoteException;

  /**
   * Returns true if the connection is valid.
   * @param seconds the time in seconds to wait for the check to complete
   *
   * @return whether the connection is valid
   * @throws SQLException if an error occurs
   */
  boolean isValid(int seconds) throws SQLException, java.rmi.RemoteException;

  /**
   * Sets the value of the client info property
   *
   * @param name The property key
   * @param value The property value
   * @exception SQLClientInfoException if the database server returns an error
   * indicating that an exception has occurred when setting the client info
   * or this method is called on a closed connection
   */
  void setClientInfo(String name, String value) throws SQLClientInfoException, java.rmi.RemoteException;

  /**
   * Sets the values of the clients properties.
   *
   * @param properties the clients connection properties
   * @exception SQLClientInfoException if the database server returns an error
   * indicating that an exception has occurred when setting the client info
   * or this method is called on a closed connection
   */
  public void setClientInfo(Properties properties) throws SQLClientInfoException, java.rmi.RemoteException;

  /**
     * Sets the network timeout on the connection to the specified timeout.
     *
     * @param executor - the executor to use
     * @param milliseconds -  the timeout value in milliseconds; Zero means there is no timeout
     * @exception SQLException if an error is detected,
     *					    the driver does not support
     *						the operation
     *
     */
    void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException, java.rmi.RemoteException;
  /**
   * Sets the schema the connection should be using.
   * @param schema is the schema to scope work into.
   *
   * @throws SQLException if an error occurs or if the connection to the database was closed.
   */
    void setSchema(String schema) throws SQLException, java.rmi.RemoteException;
}
