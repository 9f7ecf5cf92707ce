/*
 * Replaces one column's alias row in SCPFCALS, identified by catalog, library, file, column and
 * language. runSP first rejects unsupported alias data, then requires *OBJMGT authority on the
 * file. It deletes any existing row and inserts the new alias only when one is given, so a null
 * alias clears the entry. SQL errors and the authority failure propagate after the finally block
 * closes both statements.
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
 * This class adds or updates user/language alias descriptions at the column level.
 * 
 */

public class SPUpdateColAlias extends SPJDBCBase
{

	@Override
	ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
			throws SQLException
	{
		Connection con = scCon.getLocalConnection();

		//Save the parameter values.
		String[] parms = getSPParms();

		String installLib = getInstallLibrary(config);

		String catalogName = resolveCatalogName(parms[0]);
		String libName = parms[1];
		String tabName = parms[2];
		String colName = parms[3];
		String langId = (parms[4] != null) ? parms[4] : "*SY";
		String alias = parms[5];
		// Missing headings are replaced so the insert never binds null for them, while alias and
		// description are bound as given.
		String heading = (parms[6] != null) ? parms[6] : "";
		String heading2 = (parms[7] != null) ? parms[7] : "";
		String heading3 = (parms[8] != null) ? parms[8] : "";
		String description = parms[9];

		// Runs before the authority check and any SQL, so rejected data changes nothing; only the
		// first heading is checked here.
		verifyNoUnicodeAliasDataExist(user, alias, description, heading);
		
		int[] authorities = new int[] { SCUser.SYS_OBJMGT }; // Specify the required authorities for management of object aliases
		PreparedStatement dltStmt = null;
		PreparedStatement insStmt = null;
		try
		{
			// Authority is checked against the file as a *FILE object in libName, and failure is
			// reported as an SQLException naming the user and file.
			boolean isAuthorized = SCUser.isSystemAuthorized(user.getSystemUser(), tabName, libName, "*FILE", authorities, con, config);
			if (!isAuthorized)
			{
				String errorMsg = "User " + user.getName() + " is not authorized to file " + libName + getCatalogSeparator(con) + tabName + ". " +
						"You must have *OBJMGT authority to perform management functions.";
				throw new SQLException(errorMsg);		
			}

			String catalogSep = getCatalogSeparator(con);
			
			// First always clear any existing values for this combination
			String dltSQL =
				"DELETE FROM " + installLib + catalogSep + "SCPFCALS " +
				"WHERE CACAT = ? AND CALIB = ? AND CAFILE = ? " +
				"AND CACOL = ? " +
				"AND CALNG = ?";
			dltStmt = con.prepareStatement(dltSQL);
			dltStmt.setString(1, catalogName);
			dltStmt.setString(2, libName);
			dltStmt.setString(3, tabName);
			dltStmt.setString(4, colName);
			dltStmt.setString(5, langId);
			i_trace.println("SERVER", 2L, user.getName(), dltSQL);
			// The delete runs whether or not an alias is given, which makes a null alias the way
			// to remove an entry.
			dltStmt.execute();

			// Add the new alias if provided, with creation date of file provided in alias entry
			if (alias != null)
			{
				// The file's creation date, looked up through the catalog, is stored with the
				// alias in column 11.
				String tabLevelId = super.getObjCreateDate(installLib, catalogName, tabName, libName, "*FILE");

				String insertSQL =
					"INSERT INTO " + installLib + catalogSep + "SCPFCALS VALUES (" +
					"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" +
					")";
				insStmt = con.prepareStatement(insertSQL);
				insStmt.setString(1, catalogName);
				insStmt.setString(2, libName);
				insStmt.setString(3, tabName);
				insStmt.setString(4, colName);
				insStmt.setString(5, langId);
				insStmt.setString(6, alias);
				insStmt.setString(7, heading);
				insStmt.setString(8, heading2);
				insStmt.setString(9, heading3);
				insStmt.setString(10, description);
				insStmt.setString(11, tabLevelId);
				insStmt.setString(12, user.getName());
				insStmt.setString(13, "ShowCase Corporate Views");
				i_trace.println("SERVER", 2L, user.getName(), insertSQL);
				insStmt.execute();
			}
		}
		finally
		{
			if (dltStmt != null)
			{
				try
				{
					dltStmt.close();
				}
				catch (SQLException sqle) { /*ignore*/ }
			}
			if (insStmt != null)
			{
				try
				{
					insStmt.close();
				}
				catch (SQLException sqle) { /*ignore*/ }
			}
		}

	    return null;
   }
}
