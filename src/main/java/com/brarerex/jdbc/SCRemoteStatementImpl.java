/*
 * Serves one JDBC statement to a client, running the SQL on a Statement that it creates from the
 * connection's default connection, and exporting itself over RMI when the owning connection is not
 * local. The execute methods first pass the SQL to the connection's CustomizerManager. It can
 * answer the query itself (a special case), run a special set command against this object, or
 * rewrite prompt syntax and customize the text before it reaches the wrapped statement. Query
 * results are wrapped in SCRemoteResultSetImpl and SCResultSet and cached in i_resultSet until the
 * next execute or getMoreResults. The other methods delegate to the wrapped statement; on failure
 * they log the SQLException and rethrow it as SCSQLException. init must run before the statement
 * is created, because creation reads i_sccon, i_trace and i_user.
 */
package com.brarerex.jdbc;

import com.brarerex.SCConstants;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

public class SCRemoteStatementImpl implements SCRemoteStatement
{
  static final String COPYRIGHT = "Copyright Example Corp. 1998, 2000";
  /**
   * Owning connection. It supplies the default connection, the connection properties, the trace
   * and the customizer manager, so every method that uses those needs init to have run first.
   */
  protected SCRemoteConnectionImpl  i_sccon = null;
  /**
   * Wrapped statement, set by the public constructors or by setStatement. Every method except
   * close dereferences it without a null check.
   */
  private Statement                 i_stmt  = null;
  /**
   * Taken from the connection in init. Each execute and executeUpdate asks it to intercept or
   * rewrite the SQL before i_stmt sees it.
   */
  protected CustomizerManager       i_customizerManager = null;
  protected String                  i_user  = null;
  protected Trace                   i_trace = null;
  protected boolean                 i_traceEnabled = false;
  /**
   * True when the last execute or executeQuery was answered by the customizer instead of i_stmt.
   * getWarnings, clearWarnings, getResultSet and getMoreResults check it so they don't ask i_stmt
   * about a query it never ran.
   */
  protected boolean                 i_specialCase = false;
  /**
   * True when the last execute was a special set command. getResultSet then returns null without
   * consulting i_stmt.
   */
  protected boolean                 i_specialSet  = false;
  /**
   * The SQL exactly as the caller passed it to executeQuery or an executeUpdate overload, stored
   * before any prompt or customize rewrite.
   */
  protected String                  i_sql  = null;
  /**
   * Cached wrapper for the current result. It is cleared at the start of each execute path and by
   * getMoreResults, so getResultSet hands back the same object until one of those runs.
   */
  protected ResultSet               i_resultSet = null;
  /**
   * Set to true when prompt syntax is detected and passed to every customize call. Only
   * setPromptStatement sets it back to false, so once set it affects later statements as well.
   */
  protected boolean                 i_promptStatement = false;

  //---------------------------------------------------------------------------
  public SCRemoteStatementImpl( SCRemoteConnectionImpl con )
    throws SQLException, RemoteException
  {
    // Export the object
    if( !con.isLocal() )
    {
        // Port 0 lets RMI pick an anonymous port. Local connections skip export and the object is
        // called directly in the same process.
        UnicastRemoteObject.exportObject( this, 0 );
    }

    // Initialize the object for the connection
    init( con );

    // Create the statement
    try
    {
      // Tracing is checked against the flag that init cached, which is why init has to be called
      // before this block.
      if( i_traceEnabled )
      {
        i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.init: Creating statement" );
      }
      // The statement comes from the connection's default connection with driver-default result
      // set type and concurrency.
      i_stmt = i_sccon.getDefaultConnection().createStatement();
      // Applies the configured block size as the fetch size. findFetchSize swallows every failure,
      // so a bad block size never stops construction.
      findFetchSize( i_sccon.getConnectionProperties() );
    }
    catch( SQLException sqle )
    {
      // Log the exception
      traceException( "init", sqle );
      // Rethrow
      throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  public SCRemoteStatementImpl( SCRemoteConnectionImpl con, int resultSetType, int resultSetConcurrency)
    throws SQLException, RemoteException
  {
    // Export the object
    if( !con.isLocal() )
    {
        UnicastRemoteObject.exportObject( this, 0 );
    }
    
    // Initialize the object for the connection
    init( con ); 
    
    // Create the statement
    try
    {
      if( i_traceEnabled )
      {
        i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.init: Creating statement" );
      }
      // Same as the default constructor, except the caller's result set type and concurrency are
      // passed through unchanged to the driver.
      i_stmt = i_sccon.getDefaultConnection().createStatement( resultSetType, resultSetConcurrency );
      findFetchSize( i_sccon.getConnectionProperties() );
    }
    catch( SQLException sqle )
    {
      // Log the exception
      traceException( "init", sqle );
      // Rethrow
      throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  public SCRemoteStatementImpl( SCRemoteConnectionImpl con, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException, RemoteException
  {
    // Export the object
    if( !con.isLocal() )
    {
        UnicastRemoteObject.exportObject( this, 0 );
    }
    
    // Initialize the object for the connection
    init( con ); 
    
    // Create the statement
    try
    {
      if( i_traceEnabled )
      {
        i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.init: Creating statement" );
      }
      // Also passes holdability. An unsupported combination surfaces as a SQLException that is
      // logged and rethrown as SCSQLException.
      i_stmt = i_sccon.getDefaultConnection().createStatement( resultSetType, resultSetConcurrency, resultSetHoldability );
      findFetchSize( i_sccon.getConnectionProperties() );
    }
    catch( SQLException sqle )
    {
      // Log the exception
      traceException( "init", sqle );
      // Rethrow
      throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  protected SCRemoteStatementImpl()
    throws SQLException, RemoteException
  {
  }

  //---------------------------------------------------------------------------
  protected void init( SCRemoteConnectionImpl con )
  {
    // Stored first because every following line reads from the connection.
    i_sccon  = con;
    ConfigSet props = i_sccon.getConnectionProperties();
    // The user name tags every trace line and logged exception from this object.
    i_user  = props.getValue( "user" );
    i_trace = con.getTrace();
    // Computed once, at JDBC level 6. Later trace calls check only this cached flag, so a trace
    // level changed afterwards has no effect on an existing statement.
    i_traceEnabled = i_trace.isTraceLevelEnabled( "JDBC", 6L, i_user );
    i_customizerManager = i_sccon.getCustomizerManager();
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.init: Object = " + toString() );
    }
  }

  //---------------------------------------------------------------------------
  protected void setStatement( Statement statement )
  {
      // Lets a subclass or a caller that used the protected no-argument constructor supply the
      // statement. Unlike the public constructors, this path does not apply the block-size fetch
      // size.
      i_stmt = statement;
  }

  //---------------------------------------------------------------------------
  @Override
  public ResultSet executeQuery(String sql)
    throws SQLException, RemoteException
  {
    // Trace parameters
    if( i_traceEnabled )
    {
        i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeQuery: " + sql );
    }
    ResultSet result = null;

    // Cleared up front so a failed execution does not leave the previous result visible through
    // getResultSet.
    i_resultSet = null;
    i_sql = sql;

    // Run the customizer
    try
    {
        // A special case is answered entirely by the customizer. Its result set is cached and
        // returned as is, and i_stmt never runs the SQL.
        if( i_customizerManager.isSpecialCase(sql) )
        {
            // Marks the result as coming from the customizer, so warnings and getMoreResults are
            // routed away from i_stmt afterwards.
            i_specialCase = true;
            i_resultSet   = i_customizerManager.getSpecialCase(sql);
            return i_resultSet;
        }
        else
        {
            i_specialCase = false;
        }

        // Check for a special set command
        if( i_customizerManager.checkSpecialSet(sql) )
        {
            // A special set command is run by the customizer against this statement object and
            // produces no result set, so executeQuery returns null.
            i_specialSet = true;
            i_customizerManager.executeSpecialSet( this );
            return null;
        }
        else
        {
            i_specialSet = false;
        }

        // Check for a special prompt command
        String promptSql = i_customizerManager.checkSpecialPromptSyntax(sql);
        // A rewritten string is the only sign of prompt syntax. If checkSpecialPromptSyntax
        // returns text equal to the input, nothing changes and the prompt flag keeps its current
        // value.
        if( !promptSql.equals(sql) )
        {
            // Since the command is different it must have been a special
            // prompt command
            sql = promptSql;
            i_promptStatement = true;
        }

        // The final SQL sent to the database is whatever customize returns. The original text
        // remains in i_sql.
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeQuery: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        // Customizer failures are reported to the client as SCSQLException carrying the
        // customizer's message. They are not passed through traceException.
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
      // Only this step touches the database. Errors here are logged before they are rewrapped.
      result = i_stmt.executeQuery(sql);
    }
    catch( SQLException  sqle )
    {
        traceException( "executeQuery", sqle );
        throw new SCSQLException( sqle );
    }

    // The remote wrapper is given the statement and the connection along with the driver's result
    // set.
    SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl( result, i_stmt, i_sccon );
    // Cached so a following getResultSet returns this same wrapper rather than wrapping i_stmt's
    // result again.
    i_resultSet = new SCResultSet( remoteResult, i_sccon.getConnectionProperties() );
    return i_resultSet;
  }

  //---------------------------------------------------------------------------
  @Override
  public int executeUpdate(String sql)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: " + sql );
    }

    // Updates never go through the special-case or special-set checks, so both flags are reset.
    // Warnings and results then come from i_stmt.
    i_specialCase = false;
    i_specialSet  = false;
    i_resultSet   = null;
    i_sql = sql;

    // Run the customizer
    try
    {
        // Only customize runs here, with whatever prompt flag a previous execute left behind.
        // Prompt syntax itself is not detected on the update path.
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
        // Returns the driver's update count unchanged.
        return i_stmt.executeUpdate( sql );
    }
    catch(SQLException sqle)
    {
        traceException( "executeUpdate", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void close()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.close: ..." );
    }

    // The null check lets a partly built object be closed, for example one made with the protected
    // constructor, or a finalize call after statement creation failed.
    if( i_stmt != null )
    {
        try
        {
            // Only the wrapped statement is closed. The cached i_resultSet and the RMI export are
            // left as they are.
            i_stmt.close();
        }
        catch( SQLException sqle )
        {
            traceException( "close", sqle );
            throw new SCSQLException(sqle);
        }
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getMaxFieldSize()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getMaxFieldSize: ..." );
    }

    try
    {
        // Pure delegation. The value is the driver's own limit for column data, with no adjustment
        // here.
        return i_stmt.getMaxFieldSize();
    }
    catch( SQLException sqle )
    {
        traceException( "getMaxFieldSize", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void setMaxFieldSize(int max)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.setMaxFieldSize: " + String.valueOf(max) );
    }

    try
    {
        // Passed straight to the driver, which decides whether the value is valid.
        i_stmt.setMaxFieldSize(max);
    }
    catch( SQLException sqle )
    {
        traceException( "setMaxFieldSize", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getMaxRows()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getMaxRows: ..." );
    }

    try
    {
        // The driver's current row limit, including any value set through setMaxRows.
        return i_stmt.getMaxRows();
    }
    catch( SQLException sqle )
    {
        traceException( "getMaxRows", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void setMaxRows(int max)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.setMaxRows: " + String.valueOf(max) );
    }

    try
    {
        // Applies to later executions on i_stmt. Results supplied by the customizer do not pass
        // through this statement.
        i_stmt.setMaxRows(max);
    }
    catch( SQLException sqle )
    {
        traceException( "setMaxRows", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void setEscapeProcessing(boolean enable)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.setEscapeProcessing: " + String.valueOf(enable) );
    }

    try
    {
        // Only affects SQL that reaches i_stmt. The customizer sees the raw text before escape
        // processing.
        i_stmt.setEscapeProcessing(enable);
    }
    catch( SQLException sqle )
    {
        traceException( "setEscapeProcessing", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getQueryTimeout()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getQueryTimeout: ..." );
    }

    try
    {
        // Timeout in seconds, as reported by the driver.
        return i_stmt.getQueryTimeout();
    }
    catch( SQLException sqle )
    {
        traceException( "getQueryTimeout", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void setQueryTimeout(int seconds)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.setQueryTimeout:  " + String.valueOf(seconds) + " seconds" );
    }

    try
    {
        // Applies only to SQL executed on i_stmt. Special cases answered by the customizer are not
        // timed by the driver.
        i_stmt.setQueryTimeout(seconds);
    }
    catch( SQLException sqle )
    {
        traceException( "setQueryTimeout", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void cancel()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.cancel: ..." );
    }

    try
    {
        // Delegated, so it can interrupt only work running on i_stmt.
        i_stmt.cancel();
    }
    catch( SQLException sqle )
    {
        traceException( "cancel", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public SQLWarning getWarnings()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getWarnings: ..." );
    }

    try
    {
        SQLWarning sqlWarnings = null;
        // After a special case, i_stmt never ran the query, so the warnings come from the
        // customizer instead.
        if (i_specialCase)  {
           // In both branches the native warning chain is converted into SCSQLWarning form before
           // it is returned to the client.
           sqlWarnings = SCSQLWarning.ConvertNativeWarnings( i_customizerManager.getWarnings() );
        }
        else  {
          sqlWarnings = SCSQLWarning.ConvertNativeWarnings( i_stmt.getWarnings() );
      }
      return sqlWarnings;
    }
    catch( SQLException sqle )
    {
        traceException( "getWarnings", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void clearWarnings()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.clearWarnings: ..." );
    }

    try
    {
        // The same routing as getWarnings, so a clear acts on the source that produced the last
        // result.
        if (i_specialCase)  {
           i_customizerManager.clearWarnings();
        }
        else  {
          i_stmt.clearWarnings();
    }
    }
    catch( SQLException sqle )
    {
        traceException( "clearWarnings", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void setCursorName(String name)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.setCursorName: " + name );
    }

    try
    {
        // Passed through without validation. The name applies to i_stmt's later queries.
        i_stmt.setCursorName(name);
    }
    catch( SQLException sqle )
    {
        traceException( "setCursorName", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public boolean execute(String sql)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: " + sql );
    }

    // Run the customizer
    i_resultSet = null;
    try
    {
        // The branches here mirror executeQuery, but the return value follows the JDBC execute
        // contract: true means a result set is available.
        if( i_customizerManager.isSpecialCase(sql) )
        {
            // The two trace lines in this branch are written without the i_traceEnabled check.
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: i_specialCase = true" );
            i_specialCase = true;
            i_resultSet   = i_customizerManager.getSpecialCase(sql);
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: i_resultSet:" + i_resultSet );
            // A customizer answer with a null result set reports false, as an update would. The
            // cached set is what getResultSet later returns.
            return i_resultSet != null;
        }
        else
        {
            i_specialCase = false;
        }

        // Check for a special set command
        if( i_customizerManager.checkSpecialSet(sql) )
        {
            i_specialSet = true;
            i_customizerManager.executeSpecialSet( this );
            // A special set has no result set, so false is returned and getResultSet will return
            // null.
            return false;
        }
        else
        {
            i_specialSet = false;
        }

        // Check for a special "prompt" command
        String promptSql = i_customizerManager.checkSpecialPromptSyntax(sql);
        if( !promptSql.equals( sql ) )
        {
            // Since the command is different it must have been a special
            // prompt command
            sql = promptSql;
            // The flag stays set after this call and is passed to customize in later executes and
            // updates.
            i_promptStatement = true;
        }

        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
      //----------------------------------------------------------------------
      String  driver = i_sccon.getConnectionProperties().getValue( "brarerex.driverClassName" );
      boolean tds    = false;
      boolean select = false;

      // Check if driver is TDS
      if( driver.equals( "com.inet.tds.TdsDriver" ) )
      {
        tds = true;
      }

      // Check if the sql string begins with SELECT
      if( tds && sql.trim().toUpperCase().startsWith( "SELECT" ) )
      {
        select = true;
      }

      // If driver is TDS and is select call executeQuery()
      if( tds && select )
      {
        // The returned ResultSet is not stored here. A later getResultSet asks i_stmt for its
        // current result.
        i_stmt.executeQuery( sql );
        return true;
      }

      //----------------------------------------------------------------------
      // All other operations
      return i_stmt.execute( sql );
    }
    catch(SQLException  sqle)
    {
        // The method name passed here does not affect logging, because traceException forwards
        // only the user, the exception and the trace.
        traceException( "executeException", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public ResultSet getResultSet()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getResultSet: ..." );
    }

    // A cached wrapper, from executeQuery, a special case or an earlier call, is returned
    // directly, so repeated calls return the same object.
    if( i_resultSet != null )
    {
        return i_resultSet;
    }

    ResultSet result = null;

    try
    {
        // Reached only when the cache is empty, so a special case whose customizer returned null
        // yields null here.
        if (i_specialCase) {
            return i_resultSet;
        }
        // A special set command leaves nothing for i_stmt to report, so i_stmt is not consulted.
        if (i_specialSet) {
            return null;
    }
      result = i_stmt.getResultSet();
      if( result == null ) return null;   // no current result (update count or none)
    }
    catch( SQLException sqle )
    {
      traceException("getResultSet",sqle);
      throw new SCSQLException(sqle);
    }
    // The driver's current result is wrapped once and cached. Calling again before getMoreResults
    // returns the same wrapper.
    SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl( result, i_stmt, i_sccon );
    i_resultSet = new SCResultSet( remoteResult, i_sccon.getConnectionProperties() );
    return i_resultSet;
  }

  //---------------------------------------------------------------------------
  @Override
  public int getUpdateCount()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getUpdateCount: ..." );
    }

    try
    {
        // Always delegated, even after a special case or a special set. The count therefore
        // reflects the last SQL that i_stmt actually ran.
        return i_stmt.getUpdateCount();
    }
    catch( SQLException sqle )
    {
        traceException( "getUpdateCount", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public boolean getMoreResults()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getMoreResults: ..." );
    }

    // Cleared before advancing, so the next getResultSet wraps the statement's new current result
    // rather than returning the old one.
    i_resultSet = null;
    // A customizer answer is a single result, so there is never a further one to move to.
    if (i_specialCase)  {
      return false;
    }

    try
    {
        return i_stmt.getMoreResults();
    }
    catch( SQLException sqle )
    {
        traceException( "getMoreResults", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void addBatch(String sql)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.addBatch: With SQL command " + sql );
    }

    try
    {
        // Batch SQL is added raw: it bypasses the customizer and the special-case checks that the
        // execute methods apply.
        i_stmt.addBatch(sql);
    }
    catch( SQLException sqle )
    {
        traceException( "addBatch", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void clearBatch()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.clearBatch: ..." );
    }

    try
    {
        // Clears only the driver-side batch. No customizer state is touched.
        i_stmt.clearBatch();
    }
    catch( SQLException sqle )
    {
        traceException( "clearBatch", sqle );
        throw new SCSQLException( sqle );
    }

  }

  //---------------------------------------------------------------------------
  @Override
  public int[] executeBatch()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeBatch: ..." );
    }

    try
    {
        // Returns the driver's per-command update counts unchanged.
        return i_stmt.executeBatch();
    }
    catch( SQLException sqle )
    {
        traceException( "executeBatch", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public Connection getConnection()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getConnection: ..." );
    }

    try
    {
        // A new SCConnection is built around the owning connection on every call, so two calls
        // return different objects over the same connection.
        return new SCConnection( i_sccon, i_sccon.getConnectionProperties() );
    }
    catch( SQLException sqle )
    {
        traceException( "getConnection", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getFetchDirection()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getFetchDirection: ..." );
    }

    try
    {
        // Driver value returned unchanged.
        return i_stmt.getFetchDirection();
    }
    catch( SQLException sqle )
    {
        traceException( "getFetchDirection", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getFetchSize()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getFetchSize: ..." );
    }

    try
    {
        // A SQLException is logged and rewrapped. Anything else thrown by the driver falls to the
        // catch below.
        return i_stmt.getFetchSize();
    }
    catch( SQLException sqle )
    {
        traceException( "getFetchSize", sqle );
        throw new SCSQLException( sqle );
    }
    // Any other failure reports a fetch size of 0
    catch( Throwable t )
    {
        return 0;
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getResultSetConcurrency()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getResultSetConcurrency: ..." );
    }

    try
    {
        // The concurrency that i_stmt was created with, as reported by the driver.
        return i_stmt.getResultSetConcurrency();
    }
    catch( SQLException sqle )
    {
        traceException( "getResultSetConcurrency", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getResultSetType()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getResultSetType: ..." );
    }

    try
    {
        // The type that i_stmt was created with, as reported by the driver.
        return i_stmt.getResultSetType();
    }
    catch( SQLException sqle )
    {
        traceException( "getResultSetType", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void setFetchDirection(int direction)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.setFetchDirection: With direction of " + direction );
    }

    try
    {
        // Passed through. An invalid direction is rejected by the driver as a SQLException.
        i_stmt.setFetchDirection(direction);
    }
    catch( SQLException sqle )
    {
        traceException( "setFetchDirection", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public void setFetchSize( int rows )
    throws SQLException, RemoteException
  {
    // The product name is read from the default connection's metadata on every call, outside the
    // try block. A SQLException raised here therefore reaches the caller unwrapped.
    String dbProductName = i_sccon.getDefaultConnection().getMetaData().getDatabaseProductName();
    if( dbProductName.equalsIgnoreCase( "Lotus Notes" ) )
    {
        // The fetch size is never set for Lotus Notes
        return;
    }

    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.setFetchSize: With " + rows + " rows" );
    }

    // Failures other than SQLException are ignored
    try
    {
      // Reached from findFetchSize during construction as well as from clients.
      i_stmt.setFetchSize(rows);
    }
    catch( SQLException sqle )
    {
        traceException( "setFetchSize", sqle );
        throw new SCSQLException( sqle );
    }
    catch( Throwable e)
    {
    }
  }
  
  //---------------------------------------------------------------------------
  private void findFetchSize( ConfigSet props )
  {
      int preFetch;
      try
      {
          // The "block size" property is read as text, with a default given as a string. If the
          // value does not parse, for example "abc", the integer default is used instead.
          preFetch =
              Integer.parseInt( props.getValue( "block size", SCConstants._DEFAULT_BLOCK_SIZE ) );
      }
      catch( NumberFormatException nfe )
      {
          preFetch = SCConstants._I_DEFAULT_BLOCK_SIZE;
      }

      // Only an upper bound is applied. Zero or a negative value is passed to setFetchSize
      // unchanged.
      if ( preFetch > SCConstants._BLOCK_SIZE_MAX ) { preFetch = SCConstants._BLOCK_SIZE_MAX; }  // Upper limit for the fetch size

      try
      {
          // Every failure is ignored, including SQLException, so a rejected fetch size never
          // prevents the constructors from finishing.
          setFetchSize( preFetch );
      }
      catch(Throwable e){} 
  }

  //---------------------------------------------------------------------------
  @Override
  public boolean getMoreResults(int current)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getMoreResults: ..." );
    }

    // Same as the no-argument form. The current argument (for example KEEP_CURRENT_RESULT) is only
    // passed on when i_stmt produced the result.
    i_resultSet = null;
    if (i_specialCase)  {
      return false;
    }

    try
    {
        return i_stmt.getMoreResults(current);
    }
    catch( SQLException sqle )
    {
        traceException( "getMoreResults", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public ResultSet getGeneratedKeys()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getGeneratedKeys: ..." );
    }

    ResultSet result = null;
    try
    {
      // Keys come from i_stmt, so they reflect only SQL that reached the driver.
      result = i_stmt.getGeneratedKeys();
    }
    catch( SQLException sqle )
    {
      traceException("getGeneratedKeys",sqle);
      throw new SCSQLException(sqle);
    }
    // Wrapped like a query result and cached. A following getResultSet returns this keys wrapper
    // until the next execute or getMoreResults.
    SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl( result, i_stmt, i_sccon );
    i_resultSet = new SCResultSet( remoteResult, i_sccon.getConnectionProperties() );
    return i_resultSet;
  }

  //---------------------------------------------------------------------------
  @Override
  public int executeUpdate(String sql, int autoGeneratedKeys)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: " + sql );
    }

    // The same reset and customize steps as the one-argument executeUpdate. Only the driver call
    // differs.
    i_specialCase = false;
    i_specialSet  = false;
    i_resultSet   = null;
    i_sql = sql;

    // Run the customizer
    try
    {
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
        return i_stmt.executeUpdate( sql, autoGeneratedKeys );
    }
    catch(SQLException sqle)
    {
        traceException( "executeUpdate", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int executeUpdate(String sql, String[] columnNames)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: " + sql );
    }

    // The same preparation as the other executeUpdate overloads: the flags are reset and no
    // special-case check is made.
    i_specialCase = false;
    i_specialSet  = false;
    i_resultSet   = null;
    i_sql = sql;

    // Run the customizer
    try
    {
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
        // The column names are passed unchanged to the driver to choose which generated keys are
        // returned.
        return i_stmt.executeUpdate( sql, columnNames );
    }
    catch(SQLException sqle)
    {
        traceException( "executeUpdate", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int executeUpdate(String sql, int[] columnIndexes)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: " + sql );
    }

    // The same preparation as the other executeUpdate overloads.
    i_specialCase = false;
    i_specialSet  = false;
    i_resultSet   = null;
    i_sql = sql;

    // Run the customizer
    try
    {
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.executeUpdate: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
        // Column positions are passed unchanged to the driver.
        return i_stmt.executeUpdate( sql, columnIndexes );
    }
    catch(SQLException sqle)
    {
        traceException( "executeUpdate", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public boolean execute(String sql, int autoGeneratedKeys)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: " + sql );
    }

    // Run the customizer
    i_resultSet = null;
    try
    {
        // The customizer handling matches execute(String), except that this branch writes no trace
        // lines.
        if (i_customizerManager.isSpecialCase(sql)) {
            i_specialCase = true;
            i_resultSet   = i_customizerManager.getSpecialCase(sql);
            return i_resultSet != null;
        }
        else {
        i_specialCase = false;
        }

        // Check for a special set command
        if( i_customizerManager.checkSpecialSet(sql) )
        {
            i_specialSet = true;
            i_customizerManager.executeSpecialSet( this );
            return false;
        }
        else
        {
            i_specialSet = false;
        }

        // Check for a special "prompt" command
        String promptSql = i_customizerManager.checkSpecialPromptSyntax(sql);
        if( !promptSql.equals( sql ) )
        {
            // Since the command is different it must have been a special
            // prompt command
            sql = promptSql;
            i_promptStatement = true;
        }

        // The customized text is what both the TDS query path and the keyed execute receive.
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
      //----------------------------------------------------------------------
      String  driver = i_sccon.getConnectionProperties().getValue( "brarerex.driverClassName" );
      boolean tds    = false;
      boolean select = false;

      // Check if driver is TDS
      if( driver.equals( "com.inet.tds.TdsDriver" ) )
      {
        tds = true;
      }

      // Check if the sql string begins with SELECT
      if( tds && sql.trim().toUpperCase().startsWith( "SELECT" ) )
      {
        select = true;
      }

      // If driver is TDS and is select call executeQuery()
      if( tds && select )
      {
        i_stmt.executeQuery( sql );
        return true;
      }

      //----------------------------------------------------------------------
      // All other operations
      return i_stmt.execute( sql, autoGeneratedKeys );
    }
    catch(SQLException  sqle)
    {
        traceException( "executeException", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public boolean execute(String sql, String[] columnNames)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: " + sql );
    }

    // Run the customizer
    i_resultSet = null;
    try
    {
        // The customizer handling matches the other execute overloads.
        if (i_customizerManager.isSpecialCase(sql)) {
            i_specialCase = true;
            i_resultSet   = i_customizerManager.getSpecialCase(sql);
            return i_resultSet != null;
        }
        else {
        i_specialCase = false;
        }

        // Check for a special set command
        if( i_customizerManager.checkSpecialSet(sql) )
        {
            i_specialSet = true;
            i_customizerManager.executeSpecialSet( this );
            return false;
        }
        else
        {
            i_specialSet = false;
        }

        // Check for a special "prompt" command
        String promptSql = i_customizerManager.checkSpecialPromptSyntax(sql);
        if( !promptSql.equals( sql ) )
        {
            // Since the command is different it must have been a special
            // prompt command
            sql = promptSql;
            i_promptStatement = true;
        }

        // The customized text is what reaches i_stmt below.
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
      //----------------------------------------------------------------------
      String  driver = i_sccon.getConnectionProperties().getValue( "brarerex.driverClassName" );
      boolean tds    = false;
      boolean select = false;

      // Check if driver is TDS
      if( driver.equals( "com.inet.tds.TdsDriver" ) )
      {
        tds = true;
      }

      // Check if the sql string begins with SELECT
      if( tds && sql.trim().toUpperCase().startsWith( "SELECT" ) )
      {
        select = true;
      }

      // If driver is TDS and is select call executeQuery()
      if( tds && select )
      {
        // On the TDS select path the column names are not used.
        i_stmt.executeQuery( sql );
        return true;
      }

      //----------------------------------------------------------------------
      // All other operations
      return i_stmt.execute( sql, columnNames );
    }
    catch(SQLException  sqle)
    {
        traceException( "executeException", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public boolean execute(String sql, int[] columnIndexes)
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: " + sql );
    }

    // Run the customizer
    i_resultSet = null;
    try
    {
        // The customizer handling matches the other execute overloads.
        if (i_customizerManager.isSpecialCase(sql)) {
            i_specialCase = true;
            i_resultSet   = i_customizerManager.getSpecialCase(sql);
            return i_resultSet != null;
        }
        else {
        i_specialCase = false;
        }

        // Check for a special set command
        if( i_customizerManager.checkSpecialSet(sql) )
        {
            i_specialSet = true;
            i_customizerManager.executeSpecialSet( this );
            return false;
        }
        else
        {
            i_specialSet = false;
        }

        // Check for a special "prompt" command
        String promptSql = i_customizerManager.checkSpecialPromptSyntax(sql);
        if( !promptSql.equals( sql ) )
        {
            // Since the command is different it must have been a special
            // prompt command
            sql = promptSql;
            i_promptStatement = true;
        }

        // The customized text is what reaches i_stmt below.
        sql = i_customizerManager.customize( sql, i_promptStatement );

        if( i_traceEnabled )
        {
            i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.execute: Customized SQL is \"" + sql + "\"" );
        }
    }
    catch( CustomizeException ce )
    {
        throw new SCSQLException( "MSG_Exception_Text", ce.getMessage() );
    }

    try
    {
      //----------------------------------------------------------------------
      String  driver = i_sccon.getConnectionProperties().getValue( "brarerex.driverClassName" );
      boolean tds    = false;
      boolean select = false;

      // Check if driver is TDS
      if( driver.equals( "com.inet.tds.TdsDriver" ) )
      {
        tds = true;
      }

      // Check if the sql string begins with SELECT
      if( tds && sql.trim().toUpperCase().startsWith( "SELECT" ) )
      {
        select = true;
      }

      // If driver is TDS and is select call executeQuery()
      if( tds && select )
      {
        // On the TDS select path the column indexes are not used.
        i_stmt.executeQuery( sql );
        return true;
      }

      //----------------------------------------------------------------------
      // All other operations
      return i_stmt.execute( sql, columnIndexes );
    }
    catch(SQLException  sqle)
    {
        traceException( "executeException", sqle );
        throw new SCSQLException( sqle );
    }
  }

  //---------------------------------------------------------------------------
  @Override
  public int getResultSetHoldability()
    throws SQLException, RemoteException
  {
    if( i_traceEnabled )
    {
      i_trace.println( "JDBC", 2L, i_user, "SCRemoteStatementImpl.getResultSetHoldability: ..." );
    }

    try
    {
        // The holdability that i_stmt was created with, as reported by the driver.
        return i_stmt.getResultSetHoldability();
    }
    catch( SQLException sqle )
    {
        traceException( "getResultSetHoldability", sqle );
        throw new SCSQLException( sqle );
    }
  }

//-----------------------------------------------------------------------------
  private void traceException( String methodName, Exception ex )
  {
    // Only the user, the exception and the trace reach the server's logger. The methodName
    // argument is not passed on.
    SCServerImpl.logException( "JDBC", i_user, ex, i_trace );
  }

  //---------------------------------------------------------------------------
  public void setPromptStatement( boolean promptStatement )
  {
    // Lets the customizer or a caller set or clear the prompt flag. Nothing else in this class
    // sets it back to false.
    i_promptStatement = promptStatement;
  }

  
  //--------------------------------------------------------------------------
  @Override
  protected void finalize()
  {
    try {
      // Closes the wrapped statement when the object is collected. Any exception is swallowed
      // because a finalizer has no caller to report it to.
      close();
    }
    catch(Exception e) {;}
  }

}
