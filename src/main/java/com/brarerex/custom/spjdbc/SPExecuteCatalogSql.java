/*
 * Runs one caller-supplied SQL statement on the connection for a named catalog and returns no
 * result set. The statement first passes through the connection's customizer, and a customizer
 * failure becomes an SCSQLException before anything runs. An execution error is held until the
 * statement is closed and is then rethrown.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * Defines the SP_EXECUTE_CATALOG_SQL stored procedure for executing SQL statements under a
 * specific catalog
 */
public class SPExecuteCatalogSql extends SPJDBCBase {
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp. \n" + "\n" +
    "Example Products: Reporting Suite \n" + "\n" +
    "(C) Copyright Example Corp. 2005, 2013 \n" + "\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
    "Schedule Contract with Example Corp.\n";
  
  private static final String DEFAULT_CATALOG_NAME = "";
  /**
   * Set on every runSP call and used only to tag trace output.
   */
  private String i_user = null;
  
  @Override
  ResultSet runSP (SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
  throws SQLException {
  
    //Get user information
    i_user = scCon.getUser();

    //Process input parameters
    String[] parms = getSPParms();

    // Get parameters
    String catalogName = parms[0];
    String sqlToExecute = parms[1];

    Connection con = scCon.getConnection(catalogName);
    SQLException savedException = null;
    Statement stmt = null;

    CustomizerManager cm = scCon.getCustomizerManager();
    String customSQL = null;

    try {
      customSQL = cm.customize(sqlToExecute, false);
    } catch (CustomizeException ce) {
      // Only the customizer's message is carried into the SQL exception.
      SCSQLException scsqle = new SCSQLException(ce.getMessage() );
      throw scsqle;
    }
    
    // Execute the SQL
    try {
      //create a statement and call execute method
      stmt = con.createStatement();
      if (i_traceEnabled) { //print SQL if tracing is on
        i_trace.println("JDBC", 2L, i_user, "SPExecuteCatalogSql.runSP:  " +
                        "sqlToExecute = \n  " + customSQL);
      }
      stmt.execute(customSQL);
    }
    catch (SQLException eSQL) {
      // The exception is saved rather than thrown so that the finally block can close the
      // statement first. It is rethrown after the close.
      savedException = eSQL;
    }
    finally {
      if (stmt != null) {
        try {
          // A failure while closing is ignored so that it cannot replace a saved execution error.
          stmt.close();
        } catch (SQLException e2) {
        }
        stmt = null;
      }
    }//end finally
    if (savedException != null) {
      throw savedException;
    }
    // Always null, even when the statement produces rows, so callers of this procedure never
    // receive a result set.
    return null;
  }
}
