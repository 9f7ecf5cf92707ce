/*
 * Returns the row security rules stored for one catalog, library and file by querying SCROWSEC in
 * the install library through RowSecurityUtil.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.custom.CustomizeException;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.RowSecurityUtil;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * SPRetrieveRowPriv is a stored procedure that returns the row security rules 
 * if any for the specified file.
 */
public class SPRetrieveRowPriv extends SPJDBCBase {

  @Override
  ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
  throws SQLException {
    
    //Get necessary objects
    Connection con = scCon.getConnection();
    String installLib = getInstallLibrary(config);
    String catalogSep = getCatalogSeparator(con);
    String[] parms = getSPParms();
    
     //Resolve the catalog name
     String catalogName = resolveCatalogName(parms[0]);

     // Each value is quoted with embedded quotes doubled, so library A'B is matched as RWLIB =
     // 'A''B'.
     String libraryName = parms[1];
     String tableName = parms[2];

    //Build SQL to return result set
    String sql = "SELECT RWGRP, RWCAT, RWLIB, RWFILE, RWAPP, RWAUT, RWRULE, RWCHGID FROM " + 
    installLib + catalogSep + "SCROWSEC WHERE RWCAT = '" + escapeQuotes(catalogName) + "' AND RWLIB = '"
    + escapeQuotes(libraryName) + "' AND RWFILE = '" + escapeQuotes(tableName) + "'";
    
    try {
      return RowSecurityUtil.createResults(sql, con, config, user);
    }
    catch (CustomizeException e) {
      // The customize error is logged under the user's name before being rethrown as SQLException
      // with its message.
      SCServerImpl.logException("CUSTOM", user.getName(), e, i_trace);
      throw new SQLException("Error retrieving row rules: " + e.getMessage());
    }
  }

  // Doubles single quotes so the value stays inside its SQL string literal
  private static String escapeQuotes(String value) {
    // Null is returned as null; "X'Y" becomes "X''Y".
    return value == null ? null : value.replace("'", "''");
  }
}
