/*
 * Rewrites application initialization entries in SCAPLINI for every listed profile. For each
 * profile and each comma-separated pair, it deletes the row for that application, profile and key,
 * then inserts a new row when the pair carries a quoted value. The delete and insert statements
 * are prepared on first use and reused; values that never change are bound once, and per-row
 * values are rebound on each pass. Any SQLException propagates after the finally block closes both
 * statements.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * This class adds, updates, or deletes application 
 * initialization values for a user class (often called users group).
 * 
 */

public class SPUpdateAppIni extends SPJDBCBase {

	private static final String COPYRIGHT = "Copyright Globex Software 2005, All rights reserved";

	/**
	 * Default key type, used when no key type parameter is given.
	 */
	private static final String KEYTYPE_DEFAULT = "PC";
	
	/**
	 * Default change-allowed value, used when no change-allowed parameter is given.
	 */
	private static final String CHANGE_ALLOWED_DEFAULT = "1";

	@Override
	ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user) throws SQLException {
		Connection con = scCon.getLocalConnection();

		//Save the parameter values.
		String[] parms = getSPParms();

		String installLib = getInstallLibrary(config);

		String regApp = (parms[1] != null) ? parms[1] : "VISTA";
		// parms[2] and parms[5] have no default, so a null list throws NullPointerException;
		// splitting on one blank means two adjacent blanks give an empty profile that is processed
		// like any other.
		String[] profiles = parms[2].split(" "); // Separate blank delimited list of profiles into individual elements
		String keyType = (parms[3] != null) ? parms[3] : KEYTYPE_DEFAULT;
		String changeAllowed = (parms[4] != null) ? parms[4] : CHANGE_ALLOWED_DEFAULT;
		String[] keyValuePairs = parms[5].split(","); // Separate comma delimited list of key-value pairs into individual elements
		
		PreparedStatement dltStmt = null;
		PreparedStatement insStmt = null;

		String catalogSep = getCatalogSeparator(con);
		
		try {
			for(int profileNum = 0; profileNum < profiles.length; profileNum++) {
				for (int i = 0; i < keyValuePairs.length; i++) {
				    String keyValuePair = keyValuePairs[i];
				    // The key is the text before the first blank, so every pair needs one; e.g.
				    // KEY "on" gives KEY, while a pair with no blank makes substring throw.
				    String key = keyValuePair.substring(0, keyValuePair.indexOf(' '));
	
					if(dltStmt == null) {
						String baseDltSQL =
							"DELETE FROM " + installLib + catalogSep + "SCAPLINI " +
							"WHERE AIAPP = ? AND AIGRP= ? AND AIKEYWD = ?";
						dltStmt = con.prepareStatement(baseDltSQL);
						dltStmt.setString(1, regApp);
					}
					dltStmt.setString(2, profiles[profileNum]);
					dltStmt.setString(3, key);
					dltStmt.execute();
	
					int quoteIdx = keyValuePair.indexOf("\"");
					// A pair without a double quote only deletes its key; otherwise the value is
					// everything from the first quote, with all quotes removed and then trimmed,
					// so KEY "on " stores on.
					if(quoteIdx > -1) {
						String val = keyValuePair.substring(quoteIdx).replaceAll("\"", "").trim();
						if(insStmt == null) {
							String baseInsSQL =
								"INSERT INTO " + installLib + catalogSep + "SCAPLINI VALUES (?,?,?,?,?,?,?,?)";
							insStmt = con.prepareStatement(baseInsSQL);
							insStmt.setString(1, regApp);
							insStmt.setString(5, keyType);
							insStmt.setString(6, changeAllowed);
							insStmt.setString(7, "ShowCase Corporate Views");
							insStmt.setString(8, user.getName());
						}
						insStmt.setString(2, profiles[profileNum]);
						insStmt.setString(3, key);
						insStmt.setString(4, val);
						insStmt.execute();
					}//end handle key-value pair
				}//end loop through key-value pairs
			}//end loop through profiles
		}
		finally {
			if (dltStmt != null) {
				try {
					dltStmt.close();
				}
				catch (SQLException sqle) {}
			}
			if (insStmt != null) {
				try {
					insStmt.close();
				}
				catch (SQLException sqle) {}
			}
		}

	    return null;
   }
}
