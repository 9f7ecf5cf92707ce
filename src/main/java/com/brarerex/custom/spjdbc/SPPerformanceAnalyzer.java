/*
 * Runs a customized SELECT between the start and end calls of a query analysis procedure, and
 * returns what the end call produces. The first parameter is the SQL, which is customized and then
 * converted to native SQL on the default connection. The second parameter is passed to
 * SP_ANALYZE_QUERY. The SQL then runs on the local connection with every row fetched, the end call
 * always follows, and a saved query error is rethrown only after that end call.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.custom.spwrapper.SPSyntaxParser;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SPPerformanceAnalyzer extends SPJDBCBase {
  private static final String COPYRIGHT = "Copyright Example Corp. 2007, All rights reserved";
  private static final String SELECT_STATEMENT_DEFAULT = "";

  @Override
  ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
      throws SQLException {
    ResultSet returnResultSet = null;

    // Get the customizer
    CustomizerManager cm = scCon.getCustomizerManager();
    String customSQL = null;

    // process the input parameters
    String[] parms = getSPParms();
    String sqlStatement = parms[0] != null ? parms[0] : SELECT_STATEMENT_DEFAULT;
    if (i_traceEnabled) {
      i_trace.println("JDBC", 2L, user.getName(),
          "SPPerformanceFile.runSP() SQL = " + sqlStatement);
    }

    try {
      customSQL = cm.customize(sqlStatement, false);
    } catch (CustomizeException ce) {
      SCSQLException scsqle = new SCSQLException(ce.getMessage());
      throw scsqle;
    }
    // convert to the driver's native SQL
    customSQL = scCon.getDefaultConnection().nativeSQL(customSQL);
    if (i_traceEnabled) {
      i_trace.println("JDBC", 2L, user.getName(),
          "SPPerformanceFile.runSP() Customized SQL = " + customSQL);
    }

    // start the query analysis
    String[] performanceSQLParams = { parms[1] };
    String performanceSQL = SPSyntaxParser.rebuildSPCall("SP_ANALYZE_QUERY", performanceSQLParams);
    // The result of the start call is not kept.
    cm.executeOldSp(performanceSQL);

    // run the customized SQL on the local connection
    Statement stmt = null;
    SQLException queryError = null;
    try {
      stmt = scCon.getLocalConnection().createStatement();
      System.out.println("SQL executed" +customSQL);
      // Every row is fetched and discarded; the query's own rows are never returned.
      returnResultSet = stmt.executeQuery(customSQL);
      // read through all rows
      while (returnResultSet.next()) {

      }
    } catch (SQLException e) {
      // A SQL error is saved so the end call still runs. Other exceptions are printed and not
      // rethrown.
      queryError = e;
    }catch(Exception e){
      e.printStackTrace();
    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException e) { }
      }
    }
    // end the query analysis
    String[] performanceSQLEndParams = { " " };
    String performanceSQLEnd = SPSyntaxParser.rebuildSPCall("SP_ANALYZE_QUERY_END",
        performanceSQLEndParams);
    // The end call's result replaces the query's result set as the value returned.
    returnResultSet = cm.executeOldSp(performanceSQLEnd);
    if (queryError != null) {
      if (returnResultSet != null) {
        // On a query error the end result is closed before the error is rethrown, so the caller
        // receives only the exception.
        returnResultSet.close();
      }
      throw queryError;
    }

    return returnResultSet;
  }
}
