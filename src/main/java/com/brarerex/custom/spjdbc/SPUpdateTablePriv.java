package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 
 * Updates the SCFILSEC table authorities for the specified tables and users.
 * Depending on the apply option, *PUBLIC authority to the OS/400 file
 * objects is also set with GRTOBJAUT/RVKOBJAUT.
 * The caller must have *OBJMGT authority to each table, otherwise an
 * error is thrown.
 *
 */
public class SPUpdateTablePriv extends SPJDBCBase {

	public static final String COPYRIGHT = "Licensed Materials - Property " +
    	"of IBM \n\nIBM SPSS Products: ShowCase(R) Reporting \n\n" +
    	"(C) Copyright IBM Corp. 2005, 2012 \n\n" +
    	"US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP \nSchedule Contract with IBM Corp.\n";

	private String i_user = null;
	/**
	 * applyOption comes from parms[0], and a null value means CATALOG. CATALOG writes only
	 * SCFILSEC, DBMS only changes *PUBLIC object authority, and BOTH does both.
	 */
	private static final int CATALOG = 0;
	private static final int DBMS = 1;
	private static final int BOTH = 2;
	
	/**
	 * runSP method.
	 */
	@Override
	ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config,
			SCUser user) throws SQLException {
		i_user = scCon.getUser();
		Connection con = null;
		Connection catalogCon = null;
		String     installLib = getInstallLibrary(config);
		String[]   parms  = getSPParms();
		//	See which DB gets the updates.
		int       applyOption = (parms[0] == null)? 0 : Integer.parseInt(parms[0]);
		String     regApp = (parms[1] != null) ? parms[1] : "VISTA";  // DEFAULT VISTA
		String     libName = parms[2];
		String     catalogName = resolveCatalogName(parms[3]);
		String[]  tableNames = parseObjectAutList(parms[4]);
		String     auth = determineAuthorityMask(parms[4]);
		String[]  users = buildUserList(parms[5]);
		int[] os400AuthoritiesNeeded = convertAuthorityMap(auth);
		// con reaches the catalog's database for the authority check and the CL commands.
		// catalogCon is the local connection that holds SCFILSEC.
		con  = scCon.getConnection(catalogName);
		catalogCon = scCon.getLocalConnection();
		String catalogSep = getCatalogSeparator(con);
		PreparedStatement dltStmt = null;
		PreparedStatement insStmt = null;
		Statement sysStmt = null;
		int[] authorities = {SCUser.SYS_OBJMGT};  //Management Authority 
		// Every table is checked before anything is changed, so a refusal leaves SCFILSEC and the
		// object authorities as they were.
		for(int j=0;j<tableNames.length;j++)
		{
			boolean isAuthorized = SCUser.
				isSystemAuthorized(user.getSystemUser(), tableNames[j], libName,
						"*FILE",authorities,con,config);
			if(!isAuthorized) {
				String errorMsg = "User " + user.getName() + " is not authorized"
				+ " to change authorities to " + libName + getCatalogSeparator(con) 
				+ tableNames[j] + ". You must have *OBJMGT authority or the " +
				"authorities that are being given or taken away.";
				throw new SQLException(errorMsg);
			}
		}
		try
		{
			for(int i=0;i<users.length;i++)
			{
				SCUser targetUser = null;
				boolean checkUser = true;
				for(int j=0;j<tableNames.length;j++)
				{
					/* For *PUBLIC with the DBMS or BOTH option, the object authority
					   is first set to *EXCLUDE and then either granted the requested
					   authorities or revoked with *ALL.
           		 	 */
					if((applyOption == DBMS || applyOption == BOTH)
							&& users[i].equalsIgnoreCase(SCUser.S_PUBLIC))
					{
						// The system authority is the text between the first "(" and the first ")"
						// in parms[4]. Example: X(ABC) gives ABC. Without a ")", substring throws
						// StringIndexOutOfBoundsException.
						String sysAut = parms[4].substring(parms[4].indexOf("(")+1,parms[4].indexOf(")"));
						// With *CRTAUT the object authority is left alone, and only SCFILSEC can
						// change.
						if(!sysAut.equalsIgnoreCase("*CRTAUT"))
						{
							if (sysStmt == null)
							{
								sysStmt = con.createStatement();
							}
							// CALL QSYS/QCMDEXC('<command>',<command length>)
							String sysCmdPre = "CALL QSYS"+catalogSep+"QCMDEXC('";
							String sysCmdMid = "',";
							String sysCmdEnd = ")";

							// Both names are checked before they go into the command text.
							checkCommandName(libName);
							checkCommandName(tableNames[j]);
							String grantCmd = "GRTOBJAUT ";
							String commandBase = "OBJ(" + libName + "/" + tableNames[j]
							            + ") OBJTYPE(*FILE) USER(" + users[i] + ") AUT(";
							String command = grantCmd + commandBase + "*EXCLUDE)";
							DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
							symbols.setDecimalSeparator('.');
							// QCMDEXC takes the command length as a 15-digit number with 5
							// decimals. Example: 62 is written as 0000000062.00000. The Locale.US
							// symbols keep the separator a period in any default locale.
							DecimalFormat lengthFormat = new DecimalFormat("0000000000.00000", symbols);
							String authorityCommand = sysCmdPre + command + sysCmdMid + lengthFormat.format(command.length())
							 			   + sysCmdEnd;
							if(i_traceEnabled)
							{
								i_trace.println("JDBC",2L,i_user, "SPUpdateTablePriv.runSP():  authorityCommand = \n  " +
											authorityCommand);
							}
							sysStmt.execute(authorityCommand);
							
							sysAut = parms[4].substring(parms[4].indexOf("(")+1,parms[4].indexOf(")"));
							// A 20-character mask is granted as symbolic authorities. Any other
							// length revokes *ALL instead.
							if (sysAut.length() == 20)
							{
								String symbolicAut = getSymbolicAut(sysAut);
								command = grantCmd + commandBase + symbolicAut + ")";
								authorityCommand = sysCmdPre + command + sysCmdMid + lengthFormat.format(command.length())
								 			   + sysCmdEnd;
							}
							else
							{
								command = "RVKOBJAUT " + commandBase + "*ALL)";
								authorityCommand = sysCmdPre + command + sysCmdMid + lengthFormat.format(command.length())
													+ sysCmdEnd;
							}
							if(i_traceEnabled)
							{
								i_trace.println("JDBC",2L,i_user, "SPUpdateTablePriv.runSP():  authorityCommand = \n  " +
										authorityCommand);
							}
							sysStmt.execute(authorityCommand);
						}
					}
					// With DBMS, only the object commands above run. CATALOG and BOTH also update
					// SCFILSEC.
					if (applyOption != DBMS)
					{
						// The delete is keyed on user, catalog, library and file, so it replaces only
						// the row of users[i]. Parameters 1 and 2 are fixed for the call and bound once.
						if (dltStmt == null)
						{
							String baseDltSQL = "DELETE FROM "+ installLib + catalogSep + "SCFILSEC " +
							"WHERE FLCAT = ? AND FLLIB = ? AND FLFILE = ? AND FLGRP = ?";
							dltStmt = catalogCon.prepareStatement(baseDltSQL);
							dltStmt.setString(1, catalogName);
							dltStmt.setString(2, libName);
						}

						dltStmt.setString(3, tableNames[j]);
						dltStmt.setString(4, users[i]);
						dltStmt.execute();
						// A null mask leaves only the delete.
						if (auth != null)
						{
							// checkAllObjAut runs at most once per user, and only if an insert
							// follows.
							if (checkUser)
							{
								checkUser = false;
								checkAllObjAut(users[i],config);
							}
							checkRestrictedBySystem(os400AuthoritiesNeeded,users[i],catalogName,libName,tableNames[j]);
							if (insStmt == null)
							{
								String baseInsSQL = "INSERT INTO "+
								installLib + catalogSep + "SCFILSEC " +
								"VALUES (?,?,?,?,?,?,?,?,?)";
								insStmt = catalogCon.prepareStatement(baseInsSQL);
								insStmt.setString(2, catalogName);
								insStmt.setString(3, libName);
								insStmt.setString(5, regApp);
								insStmt.setString(6, auth);
								insStmt.setString(8, user.getName());
								insStmt.setString(9, "ShowCase Security Plus");
							}

							insStmt.setString(1, users[i]);
							insStmt.setString(4, tableNames[j]);
							// Column 7 is read for each table, because the file changes inside the
							// loop.
							String fileLevelId = super.getObjCreateDate(installLib, catalogName, tableNames[j], libName, "*FILE");
							insStmt.setString(7, fileLevelId);
							insStmt.execute();
						}
					}
				}
			}
		}
		finally
		{
			if (dltStmt != null)
			{try{dltStmt.close();}catch(SQLException e){}}
			if (insStmt != null)
			{try{insStmt.close();}catch(SQLException e){}}
			if (sysStmt != null)
			{try{sysStmt.close();}catch(SQLException e){}}
		}
		return null;
	}
	
	// Object names go into a CL command inside an SQL string literal,
	// so they must not contain CL parameter delimiters or quotes.
	private static void checkCommandName(String name) throws SQLException
	{
		// A null name passes without any check.
		if (name == null)
		{
			return;
		}
		for (int k = 0; k < name.length(); k++)
		{
			char c = name.charAt(k);
			if (c == '\'' || c == '(' || c == ')')
			{
				throw new SQLException("Invalid object name: " + name);
			}
		}
	}

	/**
	 * Reads positions 0-7, 18 and 19 of the mask, so positions 8-17 are ignored. Example: YNNY
	 * followed by 16 N gives "*OBJOPR *READ " with a trailing space.
	 */
	private String getSymbolicAut(String autMask)
	{
      	// Expects a 20-character Y/N mask of object authorities.
      	String symbAut = "";
		if (autMask.charAt(0) == 'Y')  		{symbAut += "*OBJOPR ";}
		if (autMask.charAt(1) == 'Y')  		{symbAut += "*OBJMGT ";}
		if (autMask.charAt(2) == 'Y')  		{symbAut += "*OBJEXIST ";}
		if (autMask.charAt(3) == 'Y')  		{symbAut += "*READ ";}
		if (autMask.charAt(4) == 'Y')  		{symbAut += "*ADD ";}
		if (autMask.charAt(5) == 'Y')  		{symbAut += "*UPD ";}
		if (autMask.charAt(6) == 'Y')  		{symbAut += "*DLT ";}
		if (autMask.charAt(7) == 'Y')   		{symbAut += "*EXECUTE ";}
		if (autMask.charAt(18) == 'Y')   	{symbAut += "*OBJALTER ";}
		if (autMask.charAt(19) == 'Y')   	{symbAut += "*OBJREF ";}
		// If no position that is read holds Y, *EXCLUDE is granted.
		if (symbAut.length()==0)
		{
			symbAut = "*EXCLUDE";
		}
		return symbAut;
	}
}
