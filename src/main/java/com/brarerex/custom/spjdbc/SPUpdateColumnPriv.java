/*
 * Sets column-level authority codes in SCCOLSEC for each listed user or group on each listed
 * column of a file. The column list and the authority mask both come from parms[5], and the users
 * come from parms[6]. After an *OBJMGT check on the file, every user and column pair has its row
 * deleted and, when a mask exists, re-inserted with that mask, so a null mask revokes. Both
 * statements are prepared once, reused across the nested loops and closed in finally.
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
 * This class adds, updates, or deletes auth codes at the column level for either an
 * individual user or user class (often called users group).
 * 
 */

public class SPUpdateColumnPriv extends SPJDBCBase
{

	private static final String COPYRIGHT = "Copyright Globex Software 2005, All rights reserved";
	
	@Override
	ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
			throws SQLException
	{
		Connection con = scCon.getLocalConnection();

		String installLib = getInstallLibrary(config);

		//Save the parameter values.
		String[] parms = getSPParms();
		String regApp = (parms[1] != null) ? parms[1] : "VISTA";
		String tabName = parms[2];
		String libName = parms[3];
		String catalogName = resolveCatalogName(parms[4]);
		String[] colNames = parseObjectAutList(parms[5]);
		String auth = determineAuthorityMask(parms[5]);
		String[] users = buildUserList(parms[6]);
		// The mask is converted once into the system authorities that are passed to
		// checkRestrictedBySystem for every inserted row.
		int[] os400AuthoritiesNeeded = convertAuthorityMap(auth);
		String catalogSep = getCatalogSeparator(con);
		
		PreparedStatement dltStmt = null, insStmt = null;

		int[] authorities = { SCUser.SYS_OBJMGT };
		boolean securityAdded = false;
		
		try
		{
			// Check if the user is system authorized to manage the specific file.
			boolean isAuthorized = SCUser.isSystemAuthorized(user.getSystemUser(), tabName, libName, "*FILE", authorities, con, config);
			if (!isAuthorized)
			{
				String errorMsg = "User " + user.getName() + " is not authorized to change authorities to " + libName + getCatalogSeparator(con) + tabName + ". " +
						"You must have *OBJMGT authority or the authorities that are being given or taken away.";
				throw new SQLException(errorMsg);
			}

			// Get the creation unique id for the file, which is used to create the new row in the table
			String fileLevelId = super.getObjCreateDate(installLib, catalogName, tabName, libName, "*FILE");

			for (int i = 0; i < users.length; i++)
			{
				SCUser tmpUser = null;
				boolean checkUser = true;

				for (int j = 0; j < colNames.length; j++)
				{
					// Catalog, library and file never change, so they are bound only when the
					// delete is prepared; user and column are rebound on each pass.
					if(dltStmt == null)
					{
						String baseDltSQL =
							"DELETE FROM " + installLib + catalogSep + "SCCOLSEC " +
							"WHERE COGRP = ? AND COCAT = ? AND COLIB = ? AND COFILE = ? AND COCOL = ?";
						dltStmt = con.prepareStatement(baseDltSQL);
						dltStmt.setString(2, catalogName);
						dltStmt.setString(3, libName);
						dltStmt.setString(4, tabName);
					}
					dltStmt.setString(1, users[i]);
					dltStmt.setString(5, colNames[j]);
					dltStmt.execute();
	
					// If an auth exists add it
					if (auth != null)
					{
						// checkAllObjAut runs once per user and only when an insert is made, while
						// checkRestrictedBySystem runs per column; e.g. 2 users and 3 columns give
						// 2 and 6 calls, plus 6 deletes and 6 inserts.
						if (checkUser) //if we haven't retrieved the users authority yet then do so
						{
							checkUser = false; // set this flag to false now so we don't check again for this user on another object
							checkAllObjAut(users[i], config);
						}

						checkRestrictedBySystem(os400AuthoritiesNeeded, users[i], catalogName, libName, tabName);
	
						// Positions 2 to 4 and 6 to 10 are the same for every row, so only user
						// and column are set per insert.
						if(insStmt == null)
						{
							String baseInsSQL =
								"INSERT INTO " + installLib + catalogSep + "SCCOLSEC VALUES (?,?,?,?,?,?,?,?,?,?)";
							insStmt = con.prepareStatement(baseInsSQL);
							insStmt.setString(2, catalogName);
							insStmt.setString(3, libName);
							insStmt.setString(4, tabName);
							insStmt.setString(6, regApp);
							insStmt.setString(7, auth);
							insStmt.setString(8, fileLevelId);
							insStmt.setString(9, user.getName());
							insStmt.setString(10, "ShowCase Security Plus");
						}
						insStmt.setString(1, users[i]);
						insStmt.setString(5, colNames[j]);
						insStmt.execute();
						securityAdded = true;
					}
				}//end loop through cols
			}//end loop through users
		}
		finally
		{
			if (dltStmt != null)
			{
				try
				{
					dltStmt.close();
				}
				catch (SQLException ignore){}
			}

			if (insStmt != null)
			{
				try
				{
					insStmt.close();
				}
				catch (SQLException ignore){}
			}

		}
		return null;
   }
}
