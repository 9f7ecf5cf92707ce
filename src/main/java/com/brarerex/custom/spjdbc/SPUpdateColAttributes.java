/*
 * Replaces the attribute row in SCCOLATR for one column of a file. After an *OBJMGT authority
 * check on the file, it deletes any existing row for catalog, library, file and column and always
 * inserts a fresh one. Missing icon, allow-list and allow-in-join values fall back to the class
 * defaults. Errors propagate once the finally block has closed both statements.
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
 * This class updates the allow list, allow in join, and icon information for columns.
 * 
 */

public class SPUpdateColAttributes extends SPJDBCBase
{

	private static final String COPYRIGHT = "Copyright Globex Software 2005, All rights reserved";
	
	// Default icon value when none is supplied
	private static final String ICON_DEFAULT = "-1";
	private static final String ALLOW_LIST_DEFAULT = "Y";

	/**
	 * Default allow-in-join value when none is supplied
	 */
	private static final String ALLOW_IN_JOIN = "Y";
	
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
		// Each default applies only when its parameter is null; any other value, including
		// unexpected text, is stored unchanged.
		String icon = (parms[4] != null) ? parms[4] : ICON_DEFAULT;
		String allowList = (parms[5] != null) ? parms[5] : ALLOW_LIST_DEFAULT;
		String allowInJoin = (parms[6] != null) ? parms[6] : ALLOW_IN_JOIN; 

		int[] authorities = new int[] { SCUser.SYS_OBJMGT }; // Specify the required authorities for management of columns 
		PreparedStatement dltStmt = null;
		PreparedStatement insStmt = null;
		try
		{
			boolean isAuthorized = SCUser.isSystemAuthorized(user.getSystemUser(), tabName, libName, "*FILE", authorities, con, config);
			if (!isAuthorized)
			{
				String errorMsg = "User " + user.getName() + " is not authorized to file " + libName + getCatalogSeparator(con) + tabName + ". " +
						"You must have *OBJMGT authority to perform management functions.";
				throw new SQLException(errorMsg);		
			}

			String catalogSep = getCatalogSeparator(con);
			
	    	// First always clear any existing data.
	    	String dltSQL =
	    		"DELETE FROM " + installLib + catalogSep + "SCCOLATR " +
	    		"WHERE CTCAT = ? AND CTLIB = ? AND CTFILE = ?" +
	    		" AND CTCOL = ?";
	    	dltStmt = con.prepareStatement(dltSQL);
	    	dltStmt.setString(1, catalogName);
	    	dltStmt.setString(2, libName);
	    	dltStmt.setString(3, tabName);
	    	dltStmt.setString(4, colName);
	    	// Deleting first means this call's insert becomes the only row for the column key, so
	    	// the same call both creates and updates.
	    	dltStmt.execute();

	    	// Add the new row with the creation date of the file
			String tabLevelId = super.getObjCreateDate(installLib, catalogName, tabName, libName, "*FILE");
	    	// Ten bound values are followed by a fixed literal for the eleventh column; binding is
	    	// positional, so the order below must match the table's column order.
	    	String insertSQL =
		    	"INSERT INTO " + installLib + catalogSep + "SCCOLATR VALUES (" +
		    	"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
		    	"'" + "!')";
	    	insStmt = con.prepareStatement(insertSQL);
	    	insStmt.setString(1, catalogName);
	    	insStmt.setString(2, libName);
	    	insStmt.setString(3, tabName);
	    	insStmt.setString(4, colName);
	    	// Allow-in-join goes in position 5 and allow-list in position 6, the reverse of their
	    	// parameter order (parms[6] and parms[5]).
	    	insStmt.setString(5, allowInJoin);
	    	insStmt.setString(6, allowList);
	    	insStmt.setString(7, icon);
	    	// The file's creation date is stored with the attributes in position 8.
	    	insStmt.setString(8, tabLevelId);
	    	insStmt.setString(9, user.getName());
	    	insStmt.setString(10, "ShowCase Corporate Views");
	    	insStmt.execute();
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
