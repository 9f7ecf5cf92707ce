/*
 * Returns the members of a file by querying the SP_MEMBERS table function in the install library.
 * The rows are copied into a result set through createResults. The owner and table parameters are
 * first resolved to system names, and each of the four arguments is written into the SQL text as a
 * quoted literal. The cursor and statement are closed in a finally block after the copy, so query
 * errors reach the caller unchanged.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Implements a stored procedure that returns the results of the SP_MEMBERS
 * stored procedure running on the AS/400.
 */
public class SPMembers extends SPJDBCBase {
  private static final String COPYRIGHT = "Copyright Example Corp. 2006, All rights reserved";
  private static final String TABLE_DEFAULT = "";
  private static final String OWNER_DEFAULT = "*LIBL";
  private static final String QUALIFIER_DEFAULT = "";
  private static final String MEMBER_PATTERN_DEFAULT = "%";

  @Override
  ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
      throws SQLException {
    ResultSet returnResultSet = null;

    // Get connection handles
    Connection con = scCon.getDefaultConnection();
    
    // Process system connection parms
    String delimiter = null;
    try {
      delimiter = con.getMetaData().getCatalogSeparator();
    } catch (SQLException metaEx) {
      delimiter = "/"; // Default separator
    }

    String serverLib = getInstallLibrary(config);

    // Process input parameters
    String[] parms = getSPParms();
    String tableNameIn = parms[0] != null ? parms[0] : TABLE_DEFAULT;
    String ownerIn = parms[1] != null ? parms[1] : OWNER_DEFAULT;
    String qualifierIn = parms[2] != null ? parms[2] : QUALIFIER_DEFAULT;
    String memberPatternIn = parms[3] != null ? parms[3] : MEMBER_PATTERN_DEFAULT;
    
    //Resolve the system names of the owner and the table
    String resolvedOwner = resolveSystemCollectionName(scCon, ownerIn);
    // The table name is resolved against the already resolved owner, so the owner has to be
    // resolved first.
    String resolvedTable = resolveSystemTableName(scCon, resolvedOwner, tableNameIn);
    
    Statement stmt = null;
    ResultSet rs = null;

    StringBuffer sqlBuffer = new StringBuffer("SELECT ");
    sqlBuffer.append("TABLE_QUALIFIER, TABLE_OWNER, TABLE_NAME, MEMBER_NAME, REMARKS ");
    sqlBuffer.append("FROM TABLE (");
    // call the SP_MEMBERS table function for the corresponding server
    sqlBuffer.append(serverLib);
    sqlBuffer.append(delimiter);
    sqlBuffer.append("SP_MEMBERS(");
    // input parms
    sqlBuffer.append("'");
    // Each argument becomes a quoted literal; a table name O'X, for example, is written as 'O''X'.
    sqlBuffer.append(escapeQuotes(resolvedTable));
    sqlBuffer.append("',");
    
    sqlBuffer.append("'");
    sqlBuffer.append(escapeQuotes(resolvedOwner));
    sqlBuffer.append("',");
    
    sqlBuffer.append("'");
    sqlBuffer.append(escapeQuotes(qualifierIn));
    sqlBuffer.append("',");
    
    sqlBuffer.append("'");
    sqlBuffer.append(escapeQuotes(memberPatternIn));
    sqlBuffer.append("'");
    sqlBuffer.append(")");
    
    // A correlation name follows TABLE(...), so the query reads FROM TABLE
    // (L/SP_MEMBERS('T','O','','%')) SP_MEMBERS_TABLE.
    sqlBuffer.append(") SP_MEMBERS_TABLE");

    try {
      stmt = con.createStatement();
      rs = stmt.executeQuery(sqlBuffer.toString());
      // Every row is copied into memory before the finally block closes the cursor.
      returnResultSet = createResults(rs, config);

    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException e2) {
        }
        rs = null;
      }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e2) {
        }
        stmt = null;
      }
    }

    return returnResultSet;
  }

  // Doubles single quotes so the value stays inside its SQL string literal
  private static String escapeQuotes(String value) {
    // Null is returned as null; "A'B", for example, becomes "A''B".
    return value == null ? null : value.replace("'", "''");
  }

}
