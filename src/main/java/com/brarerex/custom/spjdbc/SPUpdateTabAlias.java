package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Replaces the SCPFFALS alias of one file for one language. A null alias only deletes, leaving no
 * alias for that language.
 */
public class SPUpdateTabAlias extends SPJDBCBase {

	@Override
	ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config,
			SCUser user) throws SQLException {
		
		Connection con = scCon.getLocalConnection();

      	// Retrieve the parameters for the stored procedure.
      	String[] parms      = getSPParms();
      	String   installLib = getInstallLibrary(config);
      	String   catalog    = resolveCatalogName(parms[0]);
      	String   library    = parms[1];
      	String   table      = parms[2];
      	// A missing language becomes *SY, and that value is used as the key for both the delete
      	// and the insert.
      	String   language   =  (parms[3] != null)? parms[3] : "*SY";
      	// The rest of these parms can be null if it is being used to delete a table alias.
      	String   alias      = parms[4];
      	String   desc       = parms[5];
        // The heading is not taken from the parameters.
      	String   heading    = null;
      	// This runs before the authority check and before the delete, so a rejection leaves
      	// SCPFFALS unchanged.
      	verifyNoUnicodeAliasDataExist(user, alias, desc, heading);

      	int[] authorities = {SCUser.SYS_OBJMGT};
		Statement stmt = null;
		try {
			boolean isAuthorized = SCUser.isSystemAuthorized(user.getSystemUser(), table, library, "*FILE", authorities, con, config);
			if(!isAuthorized) 
			{
				String errorMsg = "User " + user.getName() + " is not authorized to file " + 
					library + getCatalogSeparator(con) + table + ". You must have *OBJMGT authority to perform management functions.";
				throw new SQLException(errorMsg);
			}
			String catalogSep = getCatalogSeparator(con);						
			// Delete the old alias for this table
			String dltSQL = "DELETE FROM "+ installLib + catalogSep + "SCPFFALS " +
            	"WHERE FACAT = '" + escapeQuotes(catalog) + "' AND FALIB = '" + escapeQuotes(library) + "' AND FAFILE = '" +
            	escapeQuotes(table) + "' AND FALNG = '" + escapeQuotes(language) + "'";
			stmt = con.createStatement();
			// The delete always runs first, so the insert replaces the row for this catalog,
			// library, file and language instead of adding a second one.
			stmt.execute(dltSQL);
      		
			if(alias != null){
				String tabLevelId = super.getObjCreateDate(installLib, catalog, table, library, "*FILE");
				// Insert the new alias for this table
				String insertSQL = "INSERT INTO "+ installLib + catalogSep + "SCPFFALS VALUES ('" +
					escapeQuotes(catalog) + "', '" +  escapeQuotes(library) + "', '" + escapeQuotes(table) + "', '" + escapeQuotes(language) + "', '" +
            		alias.replaceAll("'", "''") + "', " + (desc != null ? "'" + desc.replaceAll("'", "''") + "'" : "NULL") + ", '" +
            		tabLevelId + "', '" + escapeQuotes(user.getName()) + "', '" + "ShowCase Corporate Views" + "')";
				stmt.execute(insertSQL);
			}
		} finally {
			if (stmt != null) {try{stmt.close();}catch(SQLException e){}}
		}
		return null;
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeQuotes(String value) {
		// Example: ab'c becomes ab''c. A null value is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
