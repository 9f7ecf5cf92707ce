package com.brarerex.jdbc;

import com.brarerex.SCConstants;
import com.brarerex.Utilities;
import com.brarerex.custom.CustomizeException;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 	SCRemotePreparedStatementImpl is the remote descendent of SCRemoteStatementImpl.
 *  It implements the SCRemotePreparedStatement interface and provides the
 *  target for all database calls initiated by the client SCPreparedStatement object.
 *
 *  @see SCRemoteStatementImpl
 *  @see SCPreparedStatement
 *  @see SCRemotePreparedStatement
 */
public class SCRemotePreparedStatementImpl extends SCRemoteStatementImpl implements SCRemotePreparedStatement {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor \n" +
            "\n" +
            "Example Vendor Products: ShowCase(R) Reporting \n" +
            "\n" +
            "(C) Copyright Example Vendor Corp. 2005, 2012 \n" +
            "\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
            "Schedule Contract with Example Vendor Corp.\n";

  /**
   * Underlying JDBC preparedStatement
   */
  private PreparedStatement i_preparedStmt = null;

  /**
   * Null means no parameter metadata is available. This happens for Oracle and JDBC-ODBC
   * connections, for a special statement, or when reading it failed in setPreparedStatement.
   */
  protected ParameterMetaData i_parameterMetaData = null;
  
  /**
  * Customizes the SQL and retrieves a PreparedStatement from the underlying Connection.
  *
  * Also exports a reference to the remote object, if the connection is
  * not local.
  *
  * @see		SCRemoteStatementImpl
  *
  * @param		con			connection to use to obtain SQL connection
  *
  * @param		sql 		sql statement
  *
  * @see	SCRemoteConnectionImpl
  */
  public SCRemotePreparedStatementImpl(SCRemoteConnectionImpl con, String sql) 
		                                              throws SQLException, RemoteException {
    // Only a non-local connection needs an RMI export. A local caller uses this object directly in
    // the same JVM.
    if (!con.isLocal()) {
      // Initialize remote object for RMI, specifying default Socket factories
      UnicastRemoteObject.exportObject(this, 0);
    }
    // A null result means init flagged a special case or a special set. No JDBC statement is
    // prepared then, and no fetch size is applied. Only execute and executeQuery test those flags
    // before using i_preparedStmt.
    String customizedSQL = init(con, sql, "SCRemotePreparedStatementImpl");
    if (customizedSQL != null) {
      try {
        i_preparedStmt = i_sccon.getDefaultConnection().prepareStatement(customizedSQL);
        setParameterMetaData();
      } catch (Throwable sqle) {
        if (i_traceEnabled) { 
          i_trace.println("JDBC", 2, i_user,
             "SCRemotePreparedStatementImpl.constructor: detected exception and rethrew: Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
        }
        if (sqle instanceof SQLException) {
          traceException("init", (SQLException)sqle);
          throw new SCSQLException((SQLException)sqle);
        } else {
          SQLException x = new SQLException("Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
          traceException("init", x);
          throw new SCSQLException(x);
        }
      }
      // The prepared statement is handed to the base class only after preparation and parameter
      // metadata both succeeded. A failure above exits before this line.
      setStatement(i_preparedStmt);
      // This runs after setStatement because findFetchSize calls super.setFetchSize, which needs
      // the statement registered first.
      findFetchSize(i_sccon.getConnectionProperties());
    } // otherwise, must be special case
  }

  /**
  * Customizes the SQL and retrieves a PreparedStatement with the given result set
  * type and concurrency from the underlying Connection.
  *
  * Also exports a reference to the remote object, if the connection is
  * not local.
  *
  * @see		SCRemoteStatementImpl
  *
  * @param		con			connection to use to obtain SQL connection
  *
  * @param		sql 		sql statement
  *
  * @see	SCRemoteConnectionImpl
  */
  public SCRemotePreparedStatementImpl(SCRemoteConnectionImpl con, String sql, int resultSetType, int resultSetConcurrency) 
		                                              throws SQLException, RemoteException {
    if (!con.isLocal()) {
      // Initialize remote object for RMI, specifying default Socket factories
      UnicastRemoteObject.exportObject(this, 0);
    }
    // Same sequence as the two-argument constructor. Only the prepareStatement call differs,
    // passing the result set type and concurrency.
    String customizedSQL = init(con, sql, "SCRemotePreparedStatementImpl");
    if (customizedSQL != null) {
      try {
        i_preparedStmt = i_sccon.getDefaultConnection().prepareStatement(customizedSQL, 
                                                                            resultSetType, 
                                                                            resultSetConcurrency);
        setParameterMetaData(); 
      } catch (Throwable sqle) {
        if (i_traceEnabled) { 
          i_trace.println("JDBC", 2, i_user,
             "SCRemotePreparedStatementImpl.constructor: captured exception and rethrew: Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
        }
        if (sqle instanceof SQLException) {
          traceException("init", (SQLException)sqle);
          throw new SCSQLException((SQLException)sqle);
        } else {
          SQLException x = new SQLException("Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
          traceException("init", x);
          throw new SCSQLException(x);
        }
      }
      setStatement(i_preparedStmt);
      findFetchSize(i_sccon.getConnectionProperties());
    } // otherwise, must be special case
  }
  /**
  * Customizes the SQL and retrieves a PreparedStatement with the given result set
  * type, concurrency and holdability from the underlying Connection.
  *
  * Also exports a reference to the remote object, if the connection is
  * not local.
  *
  * @see		SCRemoteStatementImpl
  *
  * @param		con			connection to use to obtain SQL connection
  *
  * @param		sql 		sql statement
  *
  * @see	SCRemoteConnectionImpl
  */
  public SCRemotePreparedStatementImpl(SCRemoteConnectionImpl con, String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) 
		                                              throws SQLException, RemoteException {
    if (!con.isLocal()) {
      // Initialize remote object for RMI, specifying default Socket factories
      UnicastRemoteObject.exportObject(this, 0);
    }
    // Same sequence as the two-argument constructor, adding result set holdability to
    // prepareStatement.
    String customizedSQL = init(con, sql, "SCRemotePreparedStatementImpl");
    if (customizedSQL != null) {
      try {
        i_preparedStmt = i_sccon.getDefaultConnection().prepareStatement(customizedSQL, 
                                                                            resultSetType, 
                                                                            resultSetConcurrency,
                                                                            resultSetHoldability);
        setParameterMetaData(); 
      } catch (Throwable sqle) {
        if (i_traceEnabled) { 
          i_trace.println("JDBC", 2, i_user,
             "SCRemotePreparedStatementImpl.constructor: captured exception and rethrew: Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
        }
        if (sqle instanceof SQLException) {
          traceException("init", (SQLException)sqle);
          throw new SCSQLException((SQLException)sqle);
        } else {
          SQLException x = new SQLException("Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
          traceException("init", x);
          throw new SCSQLException(x);
        }
      }
      setStatement(i_preparedStmt);
      findFetchSize(i_sccon.getConnectionProperties());
    } // otherwise, must be special case
  }

  /**
  * Customizes the SQL and retrieves a PreparedStatement with the given
  * auto-generated keys flag from the underlying Connection.
  *
  * Also exports a reference to the remote object, if the connection is
  * not local.
  *
  * @see		SCRemoteStatementImpl
  *
  * @param		con			connection to use to obtain SQL connection
  *
  * @param		sql 		sql statement
  *
  * @see	SCRemoteConnectionImpl
  */
  public SCRemotePreparedStatementImpl(SCRemoteConnectionImpl con, String sql, int autoGeneratedKeys) 
		                                              throws SQLException, RemoteException {
    if (!con.isLocal()) {
      // Initialize remote object for RMI, specifying default Socket factories
      UnicastRemoteObject.exportObject(this, 0);
    }
    String customizedSQL = init(con, sql, "SCRemotePreparedStatementImpl");
    if (customizedSQL != null) {
      try {
        i_preparedStmt = i_sccon.getDefaultConnection().prepareStatement(customizedSQL, 
                                                                            autoGeneratedKeys);
        setParameterMetaData(); 
      } catch (Throwable sqle) {
        if (i_traceEnabled) { 
          i_trace.println("JDBC", 2, i_user,
             "SCRemotePreparedStatementImpl.constructor: captured exception and rethrew: Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
        }
        if (sqle instanceof SQLException) {
          traceException("init", (SQLException)sqle);
          throw new SCSQLException((SQLException)sqle);
        } else {
          SQLException x = new SQLException("Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
          traceException("init", x);
          throw new SCSQLException(x);
        }
      }
      setStatement(i_preparedStmt);
      findFetchSize(i_sccon.getConnectionProperties());
    } // otherwise, must be special case
  }
  /**
  * Customizes the SQL and retrieves a PreparedStatement returning the given
  * column indexes from the underlying Connection.
  *
  * Also exports a reference to the remote object, if the connection is
  * not local.
  *
  * @see		SCRemoteStatementImpl
  *
  * @param		con			connection to use to obtain SQL connection
  *
  * @param		sql 		sql statement
  *
  * @see	SCRemoteConnectionImpl
  */
  public SCRemotePreparedStatementImpl(SCRemoteConnectionImpl con, String sql, int columnIndexes[]) 
		                                              throws SQLException, RemoteException {
    if (!con.isLocal()) {
      // Initialize remote object for RMI, specifying default Socket factories
      UnicastRemoteObject.exportObject(this, 0);
    }
    // Same sequence as the two-argument constructor, with the column index array passed to
    // prepareStatement.
    String customizedSQL = init(con, sql, "SCRemotePreparedStatementImpl");
    if (customizedSQL != null) {
      try {
        i_preparedStmt = i_sccon.getDefaultConnection().prepareStatement(customizedSQL, 
                                                                            columnIndexes);
        setParameterMetaData(); 
      } catch (Throwable sqle) {
        if (i_traceEnabled) { 
          i_trace.println("JDBC", 2, i_user,
             "SCRemotePreparedStatementImpl.constructor: captured exception and rethrew: Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
        }
        if (sqle instanceof SQLException) {
          traceException("init", (SQLException)sqle);
          throw new SCSQLException((SQLException)sqle);
        } else {
          SQLException x = new SQLException("Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
          traceException("init", x);
          throw new SCSQLException(x);
        }
      }
      setStatement(i_preparedStmt);
      findFetchSize(i_sccon.getConnectionProperties());
    } // otherwise, must be special case
  }
  /**
  * Customizes the SQL and retrieves a PreparedStatement returning the given
  * column names from the underlying Connection.
  *
  * Also exports a reference to the remote object, if the connection is
  * not local.
  *
  * @see		SCRemoteStatementImpl
  *
  * @param		con			connection to use to obtain SQL connection
  *
  * @param		sql 		sql statement
  *
  * @see	SCRemoteConnectionImpl
  */
  public SCRemotePreparedStatementImpl(SCRemoteConnectionImpl con, String sql, String columnNames[]) 
		                                              throws SQLException, RemoteException {
    if (!con.isLocal()) {
      // Initialize remote object for RMI, specifying default Socket factories
      UnicastRemoteObject.exportObject(this, 0);
    }
    // Same sequence as the two-argument constructor, with the column name array passed to
    // prepareStatement.
    String customizedSQL = init(con, sql, "SCRemotePreparedStatementImpl");
    if (customizedSQL != null) {
      try {
        i_preparedStmt = i_sccon.getDefaultConnection().prepareStatement(customizedSQL, 
      	                                                                    columnNames);
        setParameterMetaData();
      } catch (Throwable sqle) {
        if (i_traceEnabled) { 
          i_trace.println("JDBC", 2, i_user,
             "SCRemotePreparedStatementImpl.constructor: captured exception and rethrew: Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
        }
        if (sqle instanceof SQLException) {
          traceException("init", (SQLException)sqle);
          throw new SCSQLException((SQLException)sqle);
        } else {
          SQLException x = new SQLException("Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
          traceException("init", x);
          throw new SCSQLException(x);
        }
      }
      setStatement(i_preparedStmt);
      findFetchSize(i_sccon.getConnectionProperties());
    } // otherwise, must be special case
  }
 

  /**
  * Constructor for subclasses; no statement is prepared here.
  *
  * @see		SCRemoteStatementImpl
  */
protected SCRemotePreparedStatementImpl() throws SQLException, RemoteException {
}



  /**
  * Initializes the statement from the connection and returns the customized SQL,
  * or null when the SQL is a special case or a special set.
  *
  * @param	con connection pipe to database server
  *
  * @param	sql SQL query string
  *
  * @param	className class name used in trace output
  * 
  * @return	String of the customized sql
  */
  protected String init(SCRemoteConnectionImpl con, String sql, String className) throws SQLException {
    // The connection-level init runs first because every trace field and the customizer manager
    // used below are read only after it.
    init(con);
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, className + ".init: \"" + sql + "\"");
    }
    // i_sql keeps the SQL as the caller passed it, before prompt or customizer rewriting.
    // getSpecialCase and the TDS SELECT test in execute both read this original text, not the
    // customized SQL.
    i_sql = sql;

    try {
      // A special case is answered by the customizer manager itself. Returning null tells every
      // constructor to skip prepareStatement, so i_preparedStmt stays null for this statement.
      if (i_customizerManager.isSpecialCase(sql)) {
        i_specialCase = true;
        return null;
      }
      // Both flags are reset on the way past their checks, so a second init on the same object
      // never keeps an earlier true value.
      i_specialCase = false;
      // A special set is checked only after the special case test fails, so a statement is never
      // flagged as both.
      if (i_customizerManager.checkSpecialSet(sql)) {
        i_specialSet = true;
        return null;
      }
      i_specialSet = false;
      // The result is compared with equals, so checkSpecialPromptSyntax must return a non-null
      // string. Identical text means no prompt syntax was found.
      String promptSql = i_customizerManager.checkSpecialPromptSyntax(sql);
      if (!promptSql.equals(sql)) {
        sql = promptSql;
        // i_promptStatement is only ever set to true here. It is passed to customize so the
        // customizer knows the SQL was rewritten from prompt syntax.
        i_promptStatement = true;
      }
      sql = i_customizerManager.customize(sql, i_promptStatement);
      if (i_traceEnabled) {
          i_trace.println("JDBC", 2, i_user, className + ".init: Customized SQL is \"" + sql + "\"");
      }
      return sql;
    } catch (CustomizeException ce) {
      // Customizer failures reach the client as SCSQLException under the "MSG_Exception_Text"
      // message key, carrying the customizer's message.
      throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
    }
  }

  /**
   * Sets the PreparedStatement if one already exists.
   */
  protected void setPreparedStatement(PreparedStatement statement) {
    // setStatement comes before the field assignment so that the base class and this class hold
    // the same statement when setParameterMetaData reads i_preparedStmt.
    setStatement(statement);
    i_preparedStmt = statement;
    try {
      // Unlike the constructors, a failure while reading parameter metadata does not fail this
      // call. The metadata is simply treated as unavailable.
      setParameterMetaData();
    } catch (SQLException sqle) {
      // Intentionally lose this exception...
      i_parameterMetaData = null;
    }
  }

  /**
  * Executes a prepared query.
  *
  * @see java.sql.PreparedStatement#executeQuery()
  *
  * @return	ResultSet from the passed query.
  *
  * @exception	SCSQLException	any exception encountered by the JDBC
  */
  @Override
  public ResultSet executeQuery() throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.executeQuery: ... i_specialCase=" + i_specialCase); 
    }
    // The previous result set is cleared first, so that an exception, or the null returned for a
    // special set, leaves nothing stale behind.
    i_resultSet = null;
    ResultSet result = null;
    try {
      // Special statements never reach i_preparedStmt, which is null for them. The special case
      // test must stay ahead of any use of the prepared statement.
      if (i_specialCase) {
        i_resultSet = i_customizerManager.getSpecialCase(i_sql);
        // A special case result set is returned as the customizer built it, without the
        // SCRemoteResultSetImpl wrapping done for driver results.
        return i_resultSet;
      } else {
        if (i_specialSet) {
          i_customizerManager.executeSpecialSet(this);
          // executeQuery returns null for a special set because it produces no rows.
          return null;
        }
        result = i_preparedStmt.executeQuery();
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.executeQuery: retrieved result set from execute query request");
        }
      }
    } catch (CustomizeException ce) {
      if (i_traceEnabled) {
          i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.executeQuery: took CustomizeException: " + ce.getMessage());
      }
      throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
    } catch (Throwable sqle) {
      if (i_traceEnabled) {
          i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.executeQuery: took Exception: Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
      }
      if (sqle instanceof SQLException) {
        traceException("executeQuery", (SQLException)sqle);
        throw new SCSQLException((SQLException)sqle);
      } else {
        SQLException x = new SQLException("Class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
        traceException("executeQuery", x);
        throw new SCSQLException(x);
      }
    }
    // The driver's result set is wrapped twice. Once as a remote object tied to this statement and
    // connection, then as the client-side SCResultSet using the connection properties.
    SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl(result, i_preparedStmt, i_sccon);
    i_resultSet = new SCResultSet(remoteResult, i_sccon.getConnectionProperties());
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.executeQuery: returning created SCResultSet"); 
        }
    return i_resultSet;
  }


  /**
  * Executes a non-query prepared statement.
  *
  * @see		java.sql.PreparedStatement#executeUpdate()
  *
  * @return	int number of rows affected by this statement.
  *
  * @exception	SCSQLException	any exception encountered by the JDBC
  */
  @Override
  public int executeUpdate() throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.executeUpdate: ..."); 
    }
    // Any earlier result set is forgotten, since an update produces none.
    i_resultSet = null;
    if (i_specialSet) {
      try {
        i_customizerManager.executeSpecialSet(this);
        return 0;
      } catch (CustomizeException ce) {
        throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
      }
    }
    try {
      // Every driver SQLException is logged through the server before being rewrapped for the
      // client. The same pattern is used by all the parameter setters below.
      return i_preparedStmt.executeUpdate();
    } catch (SQLException sqle) {
      traceException("executeUpdate", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Executes the prepared statement.
  *
  * @see java.sql.PreparedStatement#execute()
  *
  * @return	true if the statement produced a result set.
  *
  * @exception	SCSQLException	any exception encountered by the JDBC
  */
  @Override
  public boolean execute() throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.execute: ..."); 
    }
    // The previous result set is dropped before anything else, so a failure below never leaves a
    // stale one visible.
    i_resultSet = null;
    if (i_specialCase) {
      try {
        i_resultSet = i_customizerManager.getSpecialCase(i_sql);
        // A special case that yields no result set reports false, matching the execute contract.
        return i_resultSet != null;
      } catch (CustomizeException ce) {
        throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
      }
    } else {
      if (i_specialSet) {
        try {
          i_customizerManager.executeSpecialSet(this);
          // A special set never produces a result set, so false is returned after it runs.
          return false;
        } catch (CustomizeException ce) {
          throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
        }
      }
    }
    try {
      // With the TDS driver, SELECT statements are run through executeQuery.
      String driver = i_sccon.getConnectionProperties().getValue("brarerex.driverClassName");
      // Under the TDS driver, a statement whose trimmed, upper-cased text starts with SELECT is
      // run with executeQuery and reported as true. The result set it returns is not kept in
      // i_resultSet. Text with a leading comment or a WITH clause still goes through execute.
      if (driver.equals("com.inet.tds.TdsDriver") && i_sql.trim().toUpperCase().startsWith("SELECT")) {
        i_preparedStmt.executeQuery();
        return true;
      } else {
        return i_preparedStmt.execute();
      }
    } catch (SQLException sqle) {
      traceException("execute", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Returns a SCParameterMetaData for this statement, or null when no
   * parameter metadata is available.
   * 
   * @return A SCParameterMetaData for this statement.
   */
  @Override
  public ParameterMetaData getParameterMetaData() throws SQLException, RemoteException {
    ParameterMetaData parameterMetaData = null;
    // Null parameter metadata yields null for the client instead of an exception. A fresh remote
    // wrapper around this statement is built on each call.
    if (i_parameterMetaData != null) {
      SCRemoteParameterMetaData rmtParameterMetaData = new SCRemoteParameterMetaDataImpl(this);
      parameterMetaData = new SCParameterMetaData (rmtParameterMetaData);
    }
    return parameterMetaData;
  }

// SCRemotePreparedStatement methods //////////////////////////////////////

  /**
  * Set SQL parameter to "NULL".
  *
  * @see		java.sql.PreparedStatement#setNull(int, int)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param              sqlType desired type of SQL parameter
  *
  * @exception	SQLException	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setNull(int parameterIndex, int sqlType)
                                             throws SQLException, RemoteException {
    if (i_traceEnabled) {
        // The trace records only the index. The SQL type is passed through to the driver
        // unchanged.
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setNull: " + String.valueOf(parameterIndex) + " to null");
    }
    try {
      i_preparedStmt.setNull(parameterIndex, sqlType);
    } catch (SQLException sqle) {
      traceException("setNull", sqle);
      throw new SCSQLException(sqle);
    }
  }


  /**
  * Set SQL parameter "boolean" to boolean value
  *
  * @see		java.sql.PreparedStatement#setBoolean(int, boolean)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param		x 		boolean, true = yes, false = no
  *
  * @exception	SQLException	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setBoolean(int parameterIndex, boolean x)
                                              throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setBoolean: " + String.valueOf(parameterIndex) + " to " + String.valueOf(x));
    }
    try {
      i_preparedStmt.setBoolean(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setBoolean", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Set SQL parameter to "byte"
  *
  * @see		java.sql.PreparedStatement#setByte(int, byte)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param		x 		byte value
  *
  * @exception	SQLException	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setByte(int parameterIndex, byte x)
                                         throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setByte: " + String.valueOf(parameterIndex) + " to " + String.valueOf(x));
    }
    try {
      i_preparedStmt.setByte(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setByte", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Set SQL parameter to "short"
  *
  * @see		java.sql.PreparedStatement#setShort(int, short)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param		x 		short value
  *
  * @exception	SQLException	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setShort(int parameterIndex, short x)
                                          throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setShort: " + String.valueOf(parameterIndex) + " to " + String.valueOf(x));
    }
    try {
      i_preparedStmt.setShort(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setShort", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see		java.sql.PreparedStatement#setInt(int, int)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param		x 		integer to replace question mark
  * value for argument.
  *
  * @exception	SQLException	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setInt(int parameterIndex, int x)
                                       throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setInt: " + String.valueOf(parameterIndex) + " to " + String.valueOf(x));
    }
    try {
      i_preparedStmt.setInt(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setInt", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see java.sql.PreparedStatement#setLong(int, long)
  *
  * @param parameterIndex 		 index of argument in SQL statement
  * (1-based).
  *
  * @param x
  *
  * @exception SQLException	any exception encountered by the JDBC
  *
  * @see SCRemoteConnectionImpl
  */
  @Override
  public void setLong(int parameterIndex, long x)
                                        throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setLong: " + String.valueOf(parameterIndex) + " to " + String.valueOf(x));
    }
    try {
      i_preparedStmt.setLong(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setLong", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see java.sql.PreparedStatement#setFloat(int, float)
  *
  * @param parameterIndex 	 index of argument in SQL statement
  * (1-based).
  *
  * @param x
  *
  * @exception SQLException	any exception encountered by the JDBC
  *
  * @see SCRemoteConnectionImpl
  */
  @Override
  public void setFloat(int parameterIndex, float x)
                                          throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setFloat: " + String.valueOf(parameterIndex) + " to " + String.valueOf(x));
    }
    try {
      i_preparedStmt.setFloat(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setFloat", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see java.sql.PreparedStatement#setDouble(int, double)
  *
  * @param parameterIndex 	index of argument in SQL statement
  * (1-based).
  *
  * @param x
  *
  * @exception SQLException 	any exception encountered by the JDBC
  *
  * @see SCRemoteConnectionImpl
  */
  @Override
  public void setDouble(int parameterIndex, double x)
                                            throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setDouble: " + String.valueOf(parameterIndex) + " to " + String.valueOf(x));
    }
    try {
      i_preparedStmt.setDouble(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setDouble", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see		java.sql.PreparedStatement#setBigDecimal(int, java.math.BigDecimal)
  *
  * @param		parameterIndex index of argument in SQL statement
  * (1-based).
  *
  * @param		x
  *
  * @exception	SQLException 	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setBigDecimal(int parameterIndex, BigDecimal x)
                                                    throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setBigDecimal: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setBigDecimal(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setBigDecimal", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see		java.sql.PreparedStatement#setString(int, java.lang.String)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param		x
  *
  * @exception	SQLException 	any exception encountered by the JDBC

  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setString(int parameterIndex, String x)
                                            throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setString: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setString(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setString", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Traces at most the first 100 bytes of the value.
  *
  * @see		java.sql.PreparedStatement#setBytes(int, byte [])
  *
  * @param		parameterIndex		index of argument in SQL statement
  * (1-based).
  *
  * @param		x
  *	  
  * @exception	SQLException 	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setBytes(int parameterIndex, byte x[])
                                           throws SQLException, RemoteException {
    if (i_traceEnabled) {
        if (x != null) {
            byte[] traceb = null;
            // Only the trace output is capped, and the driver still receives the whole array. For
            // example, a 250-byte value traces "of length 250" followed by the hex of its first
            // 100 bytes.
            if (x.length > 100) {
                traceb = new byte[100];
                System.arraycopy(x, 0, traceb, 0, 100);
            } else {
                // Arrays of 100 bytes or fewer are traced as they are. No copy is needed, because
                // the array is only read.
                traceb = x;
            }
            i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setBytes: " + String.valueOf(parameterIndex) + " of length " + x.length + " to " + Utilities.hexToString(traceb));
        } else {
            // A null array is traced as "to null" and still passed on to the driver's setBytes.
            i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setBytes: " + String.valueOf(parameterIndex) + " to null");
        }
    }
    try {
      i_preparedStmt.setBytes(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setBytes", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see		java.sql.PreparedStatement#setDate(int, java.sql.Date)
  *
  * @param		parameterIndex 			index of argument in SQL statement
  * (1-based).
  *
  * @param		x
  *
  * @exception	SQLException 	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setDate(int parameterIndex, Date x)
                                         throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setDate: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setDate(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setDate", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see 	java.sql.PreparedStatement#setTime(int, java.sql.Time)
  *
  * @param		parameterIndex index of argument in SQL statement
  * (1-based).
  *
  * @param		x
  *
  * @exception	SQLException 	any exception encountered by the JDBC;
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setTime(int parameterIndex, Time x)
                                         throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setTime: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setTime(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setTime", sqle);
      throw new SCSQLException(sqle);
    }
  }


  /**
  * 
  * @see		java.sql.PreparedStatement#setTimestamp(int, java.sql.Timestamp)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param		x
  *
  * @exception	SQLException 	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setTimestamp(int parameterIndex, java.sql.Timestamp x)
                                                         throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setTimestamp: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setTimestamp(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setTimestamp", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see   java.sql.PreparedStatement#setAsciiStream(int, InputStream, int)
  *
  * @param  parameterIndex  	index of argument in SQL statement
  * (1-based).
  *
  * @param  x  the ASCII input stream
  *
  * @param  length  number of bytes in the stream
  * 
  * @exception SQLException ANY exception encountered by the JDBC
  *
  * @see SCRemoteConnectionImpl
  *
  */
  @Override
  public void setAsciiStream( int parameterIndex, InputStream x, int length) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        // The stream object itself is traced, not its contents, so tracing does not read any bytes
        // from it.
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setAsciiStream: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setAsciiStream(parameterIndex, x, length);
    } catch (SQLException sqle) {
      traceException("setAsciiStream", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Sets a unicode stream parameter.
  *
  * @see   java.sql.PreparedStatement#setUnicodeStream(int, InputStream, int)
  *
  * @param		parameterIndex 		index of argument in SQL statement
  * (1-based).
  *
  * @param		x  the unicode input stream
  *
  * @param              length parameter
  *
  * @exception	SQLException	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setUnicodeStream( int parameterIndex, InputStream x, int length) throws SQLException,  RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setUnicodeStream: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setUnicodeStream(parameterIndex, x, length);
    } catch (SQLException sqle) {
      traceException("setUnicodeStream", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * 
  * @see		java.sql.PreparedStatement#setBinaryStream(int, InputStream, int)
  *
  * @param		parameterIndex		index of argument in SQL statement
  * (1-based).
  *
  * @param		x
  *
  * @param		length		maximum length of input stream
  *
  * @exception	SQLException	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void setBinaryStream(int parameterIndex, InputStream x, int length)
                                                                   throws SQLException, RemoteException {
    if (i_traceEnabled) {
        // As with the other stream setters, only the stream object is traced, leaving every byte
        // for the driver.
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setBinaryStream: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setBinaryStream(parameterIndex, x, length);
    } catch (SQLException sqle) {
      traceException("setBinaryStream", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Sets the corresponding parameter with the url.
   * see @PreparedStatement#setURL(int, URL) which is a JDBC 3.0 method.
   */
  @Override
  public void setURL(int parameterIndex, URL x) throws SQLException, RemoteException {
      if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setURL: " + x);
      }
      try {
        i_preparedStmt.setURL(parameterIndex, x);
      } catch (java.sql.SQLException sqle) {
        traceException("setURL", sqle);
        throw new SCSQLException(sqle);
      }
  }

  /**
  * 
  * @see	java.sql.PreparedStatement#clearParameters()
  *
  * @exception	SQLException 	any exception encountered by the JDBC
  *
  * @see	SCRemoteConnectionImpl
  */
  @Override
  public void clearParameters()
                                               throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.clearParameters: ..."); 
    }
    try {
      // Clears only the driver statement's parameters. The special case and special set flags set
      // in init are not touched.
      i_preparedStmt.clearParameters();
    } catch (SQLException sqle) {
      traceException("clearParameters", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Set a parameter place holder with an object value
  *
  *  @see	java.sql.PreparedStatement#setObject(int, Object, int, int)
  *
  *  @param		parameterIndex the index of the parameter.
  *
  *  @param		x Object to place in the statement.
  *
  *  @param		targetSqlType 	the SQL type target.
  *
  *  @param		scale the scale to be specified with the object.
  *	  
  *  @exception	SQLException	thrown by the underlying JDBC driver.
  *
  *  @see	SCPreparedStatement
  */
  @Override
  public void setObject( int parameterIndex, Object x, int targetSqlType, int scale )
                                                                            throws SQLException, RemoteException{
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setObject: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      // The scale is passed to the driver unchanged. The value is traced through its toString.
      i_preparedStmt.setObject(parameterIndex, x, targetSqlType, scale);
    } catch (SQLException sqle) {
      traceException("setObject", sqle);
      throw new SCSQLException(sqle);
    }
  }
  

  /**
  * Set a parameter place holder with an object value
  *
  * @see	java.sql.PreparedStatement#setObject(int, Object, int)
  *
  * @param		parameterIndex the index of the parameter.
  *
  * @param		x the Object to place in the statement.
  *
  * @param		targetSqlType The SQL type to be sent to the database.
  *	  
  * @exception	SQLException	thrown by the underlying JDBC.
  *
  * @see	SCPreparedStatement
  */
  @Override
  public void setObject( int parameterIndex, Object x, int targetSqlType)
                                                                throws SQLException, RemoteException{
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setObject: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setObject(parameterIndex, x, targetSqlType);
    } catch (SQLException sqle) {
      traceException("setObject", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Set a parameter place holder with an object value
  *
  * @see	java.sql.PreparedStatement#setObject(int, Object)
  *
  * @param		parameterIndex the index of the parameter.
  *
  * @param		x 		the Object to place in the statement.
  *
  * @exception	SQLException
  */
  @Override
  public void setObject(int parameterIndex, Object x ) throws SQLException, RemoteException{
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setObject: " + String.valueOf(parameterIndex) + " to " + x);
    }
    try {
      i_preparedStmt.setObject(parameterIndex, x);
    } catch (SQLException sqle) {
      traceException("setObject", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Adds the current parameter set to the batch.
  *
  * @see java.sql.PreparedStatement#addBatch()
  */
  @Override
  public void addBatch()
                                        throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.addBatch: ..."); 
    }
    try {
      // The parameters set so far are added to the driver's batch, and trace output marks each
      // call.
      i_preparedStmt.addBatch();
    } catch (SQLException sqle) {
      traceException("addBatch", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
  * Returns an SCResultSetMetaData object to the client with
  * the metadata information about the PreparedStatement.
  *
  * @return		PreparedStatement Meta Data
  *
  * @exception	RemoteException Transport Problem
  *
  * @exception	SQLException	thrown by the underlying JDBC
  *
  * @see	ResultSetMetaData
  *
  * @see	SCResultSetMetaData
  *
  */
  @Override
  public ResultSetMetaData getMetaData()
                                               throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.getMetaData: ..."); 
    }
    try {
      // A new SCResultSetMetaData is built on every call, pairing the driver's metadata with the
      // connection properties.
      return (new SCResultSetMetaData(i_preparedStmt.getMetaData(), 
                                            i_sccon.getConnectionProperties()));
    } catch (SQLException sqle) {
      traceException("getMetadata", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setArray(int, java.sql.Array)
   */
  @Override
  public void setArray(int i, Array x) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setArray: At index " + i + " with array " + x );
    }
    try {
      i_preparedStmt.setArray(i, x);
    } catch (SQLException sqle) {
      traceException("setArray", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setBlob(int, java.sql.Blob)
   */
  @Override
  public void setBlob(int i, Blob x) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setBlob: At index " + i + " with blob " + x );
    }
    try {
      i_preparedStmt.setBlob(i, x);
    } catch (SQLException sqle) {
      traceException("setBlob", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Implementation of JDBC 2.0 standard. The reader is set as the
   * parameter at the given index.
   */
  @Override
  public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        // The trace prints the Reader object and the length, not the characters, so the stream is
        // not consumed here.
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setCharacterStream: With index of " + parameterIndex + " and unicode data " + reader + " with length of " + length);
    }
    try {
      i_preparedStmt.setCharacterStream(parameterIndex, reader, length);
    } catch (SQLException sqle) {
      traceException("setCharacterStream", sqle);
      throw new SCSQLException(sqle);
    }   
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setClob(int, java.sql.Clob)
   */
  @Override
  public void setClob(int i, Clob x) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setClob: With index of " + i + " and clob " + x);
    }
    try {
      i_preparedStmt.setClob(i, x);
    } catch (SQLException sqle) {
      traceException("setClob", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setDate(int, java.sql.Date, java.util.Calendar)
   */
  @Override
  public void setDate( int parameterIndex, Date x, Calendar cal) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setDate: With index of " + parameterIndex + " and date " + x + " using Calendar " + cal);
    }
    try {
      i_preparedStmt.setDate(parameterIndex, x, cal);
    } catch (SQLException sqle) {
      traceException("setDate", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setNull(int, int, String)
   */
  @Override
  public void setNull( int parameterIndex, int sqlType, String typeName) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        // This overload also forwards the type name for user-defined and reference types.
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setNull: With index of " + parameterIndex + " and type " + sqlType + " and type Name of " + typeName);
    }
    try {
      i_preparedStmt.setNull(parameterIndex, sqlType, typeName);
    } catch (SQLException sqle) {
      traceException("setNull", sqle);
      throw new SCSQLException(sqle);
    }    
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setRef(int, java.sql.Ref)
   */
  @Override
  public void setRef( int i, Ref x) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setRef: With index of " + i + " and type " + x);
    }
    try {
      i_preparedStmt.setRef(i, x);
    } catch (SQLException sqle) {
      traceException("setRef", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setTime(int, java.sql.Time, java.util.Calendar)
   */
  @Override
  public void setTime(int parameterIndex, java.sql.Time x, java.util.Calendar cal) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setTime: With index of " + parameterIndex + " and time of " + x + " using Calendar " + cal);
    }
    try {
      i_preparedStmt.setTime(parameterIndex, x, cal);
    } catch (SQLException sqle) {
      traceException("setTime", sqle);
      throw new SCSQLException(sqle);
    }
  }

  /**
   * Implementation of JDBC 2.0 standard
   *
   * @see java.sql.PreparedStatement#setTimestamp(int, java.sql.Timestamp, java.util.Calendar)
   */
  @Override
  public void setTimestamp(int parameterIndex, Timestamp x, java.util.Calendar cal) throws SQLException, RemoteException {
    if (i_traceEnabled) {
        i_trace.println("JDBC", 2, i_user, "SCRemotePreparedStatementImpl.setTimestamp: With index of " + parameterIndex + " and timeStamp of " + x + " using Calendar " + cal);
    }
    try {
      i_preparedStmt.setTimestamp(parameterIndex, x, cal);
    } catch (SQLException sqle) {
      traceException("setTimestamp", sqle);
      throw new SCSQLException(sqle);    
    }
  }
/**
*
*	Sets the fetch size from the "block size" connection property
* (default 256, at most 512).
*
* @param	props connection properties
*
*/
private void findFetchSize(ConfigSet props) {
  int preFetch;
  try {
    // The "block size" property defaults to "256". Any text that is not an integer also falls back
    // to 256.
    preFetch = Integer.parseInt(props.getValue("block size", SCConstants._DEFAULT_BLOCK_SIZE));
  } catch (NumberFormatException nfe) {
    preFetch = SCConstants._I_DEFAULT_BLOCK_SIZE;
  }
  // Values above 512 are clamped, and smaller values pass through unchanged. For example, "1000"
  // becomes 512, "100" stays 100, and "abc" becomes 256.
  if (preFetch > SCConstants._BLOCK_SIZE_MAX) preFetch = SCConstants._BLOCK_SIZE_MAX;
  try {
      // Any failure from setFetchSize, including one caused by a zero or negative value, is
      // ignored. The statement then keeps its existing fetch size.
      super.setFetchSize(preFetch);
  } catch (Throwable e) {
  }
}

/**
 * Logs the exception through the server.
 */
private void traceException(String methodName, Exception ex) {
  // All exceptions go to the server log under the "JDBC" category for the current user.
  SCServerImpl.logException("JDBC", i_user, ex, i_trace);
}

/**
 * Reads the parameter metadata, except for Oracle and JDBC-ODBC connections.
 */
private void setParameterMetaData() throws SQLException {
  i_preparedStmt.getConnection().getMetaData();

  // The test uses the connection's class name, upper-cased, not a driver property. Any class name
  // containing "ORACLE" is skipped, and the JDBC-ODBC bridge connection class is skipped by exact
  // match.
  String driverName = i_preparedStmt.getConnection().getClass().getName().toUpperCase();
  if ( driverName.indexOf("ORACLE")  == -1 &&
       !driverName.equalsIgnoreCase("SUN.JDBC.ODBC.JDBCODBCCONNECTION") ){
    // For skipped connections this field is left unassigned, so it stays null unless set earlier.
    // getParameterMetaData then returns null to the client.
    i_parameterMetaData = i_preparedStmt.getParameterMetaData();
  }
}

  /**
   * Intentionally does nothing.
   */
  @Override
  protected void finalize() {}


}
