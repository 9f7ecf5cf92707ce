/*
 * Replaces a library's alias row in SCPFLALS for one catalog, library and language. runSP checks
 * the alias data, requires *OBJMGT authority on the library, deletes any existing row and inserts
 * the new alias only when one is supplied, so a null alias clears the entry. Errors propagate
 * after the finally block closes both statements.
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
 * This class adds or updates user/language alias descriptions at the library level.
 * 
 */

public class SPUpdateOwnAlias extends SPJDBCBase
{

	private static final String QSYS = "QSYS";
	private static final String LIB = "*LIB";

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
		String langId = (parms[2] != null) ? parms[2] : "*SY";
		String alias = parms[3];
		String description = parms[4];
		// Null because the library insert below has no heading value; it is passed only to the
		// alias check.
		String heading = null; // Library aliases have no heading

		verifyNoUnicodeAliasDataExist(user, alias, description, heading);
		
		int[] authorities = new int[] { SCUser.SYS_OBJMGT };
		PreparedStatement dltStmt = null;
		PreparedStatement insStmt = null;
		try
		{
			// A library is checked as an object of type *LIB inside QSYS, with the library name in
			// the object position.
			boolean isAuthorized = SCUser.isSystemAuthorized(user.getSystemUser(), libName, QSYS, LIB, authorities, con, config);
			if (!isAuthorized)
			{
				String errorMsg = "User " + user.getName() + " is not authorized to manage library " + libName + ". " +
						"You must have *OBJMGT authority to perform management functions.";
				throw new SQLException(errorMsg);		
			}
				
			String catalogSep = getCatalogSeparator(con);
			
			// First always clear any existing values for this combination
	    	String dltSQL =
		    	"DELETE FROM " + installLib + catalogSep + "SCPFLALS " +
		    	"WHERE LACAT = ? AND LALIB = ? " +
		    	"AND LALNG= ?";
			dltStmt = con.prepareStatement(dltSQL);
			dltStmt.setString(1, catalogName);
			dltStmt.setString(2, libName);
			dltStmt.setString(3, langId);
			// Runs whether or not an alias is given, so a null alias removes the entry for this
			// language.
			dltStmt.execute();

			// Add the new alias if provided, with creation date of library provided in alias entry
			if (alias != null)
			{
				// The library's creation date is found by looking the library up as a *LIB object
				// in QSYS, and it is stored in position 6.
				String libLevelId = super.getObjCreateDate(installLib, catalogName, libName, QSYS, LIB);
				String insertSQL =
					"INSERT INTO " + installLib + catalogSep + "SCPFLALS VALUES (" +
					"?, ?, ?, ?, ?, ?, ?, ?" +
					")";
				insStmt = con.prepareStatement(insertSQL);
				insStmt.setString(1, catalogName);
				insStmt.setString(2, libName);
				insStmt.setString(3, langId);
				insStmt.setString(4, alias);
				insStmt.setString(5, description);
				insStmt.setString(6, libLevelId);
				insStmt.setString(7, user.getName());
				insStmt.setString(8, "ShowCase Corporate Views");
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
