/*
 * Combines four per-object security managers (collection, table, column and row) into one object
 * that answers access checks, row filters and authority strings for one user. The constructor
 * builds the sub-managers, then caches flags from configuration: a data-administrator bypass,
 * whether the default library and table settings start with *ALL, the user's special authority 0,
 * whether that authority is enforced, and whether the app name marks an admin or data distiller
 * client. Each public check applies these shortcuts first and only then delegates. Column checks
 * run through table checks, and table checks run through schema checks before the table manager
 * answers.
 */
package com.brarerex.security;

import com.brarerex.Global;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * This is the class that will handle all the data security issues for the JDE Driver
 */
public class SCSecurityManager implements CollectionSecurityManager, ColumnSecurityManager, RowSecurityManager, TableSecurityManager {

	static final String COPYRIGHT = "Copyright Example Software Inc. 1999, 2005";

	private SCRemoteConnectionImpl i_scCon = null;
	/**
	 * May be replaced in the constructor by the alternate security user, and whichever user is
	 * held after that is the one every sub-manager is built with.
	 */
	private SCUser i_user;
	private ConfigSet i_config;
	
	
	private ColumnSecurityManager i_columnManager;
	private TableSecurityManager i_tableManager;
	private CollectionSecurityManager i_collectionManager;
	private RowSecurityManager i_rowManager;
	
	
	private Trace i_trace = null;
	private boolean i_traceEnabled = false;
	
	
	
	private boolean i_bypassSCAuth = false; // use this flag to bypass the ShowCase authorities
	
	// Are we using * as the default setting for security or the * as default for NO security
	private boolean i_isAllLibSetting = false;
	/**
	 * Both *ALL flags are true when the configured default starts with *ALL, so any longer value
	 * with that prefix also counts. They decide the answer when no rules exist, and the fallback
	 * authority string when a manager returns null.
	 */
	private boolean i_isAllTableSetting = false;
	
	// User has *ALLOBJ authority
	private boolean i_enforceSecurityOnAllObjUsers = false;  // Whether or not we defer to *ALLOBJ authorization
	/**
	 * Taken from the user's special authority 0; it grants access only while
	 * i_enforceSecurityOnAllObjUsers is false, as checked in isAuthorizedAllObjUser.
	 */
	private boolean i_isAllObjUser = false;
	
	// Does this user have the VISTA_ADMIN app name 
	private boolean i_isAdminApp = false;
	
	// Is this driver connected as the data distiller
	private boolean i_isDataDist = false;
	
	// There is a way to allow the admin to specify an alternate security user
	private static boolean i_allowAlternateUser = false;
	
	
	
	
	public SCSecurityManager(SCRemoteConnectionImpl con, SCUser user, ConfigSet config, boolean dataAdministrator) throws SQLException{
		i_scCon = con;
		
		
		
		i_user = user;
		i_trace = TraceImpl.createTrace(config);
		i_config = config;
		
		// The trace level is decided with the name of the user passed in, before any alternate
		// user is substituted below.
		i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, i_user.getName());
		
		// The substitution must happen before the sub-managers are created so that all four
		// evaluate rules for the same user. It applies only when the static flag is on and the
		// security user key has a value in config.
		if (i_allowAlternateUser) {
			String userName = config.getValue("showcase.securityuser");
			if (userName != null) {
				i_user = new SCUser(userName, i_scCon.getDefaultConnection(), config);
			}
		}
		
		// An IOException from any sub-manager constructor is logged and turned into an
		// SCSQLException, so callers only see SQLException.
		try {
			// I need to create each manager
			i_collectionManager = new CollectionSecurityManagerImpl(i_scCon, i_user, config);
			i_tableManager = new TableSecurityManagerImpl(i_scCon, i_user, config);
			i_columnManager = new ColumnSecurityManagerImpl(i_scCon, i_user, config);
			i_rowManager = new RowSecurityManagerImpl(i_scCon, i_user, config);
		}
		catch(IOException ioe){
			SCServerImpl.logException("SECURITY", i_user.getName(), ioe, i_trace);
			throw new SCSQLException("MSG_Error_creating_security_manager", ioe.getMessage());
		}
		
		i_bypassSCAuth = dataAdministrator;
		
		String setting = TableSecurityManagerImpl.getDefaultTableSecurity(i_config);
		if (setting.startsWith("*ALL")) {
			i_isAllTableSetting = true;
		}
		
		String libsetting = "*ALL";
		libsetting = CollectionSecurityManagerImpl.getDefaultCollectionSecurity(i_config);
		if (libsetting.startsWith("*ALL")) {
			i_isAllLibSetting = true;
		}
		
		i_isAllObjUser  = i_user.hasSpecialAuthority(0);
		
		
		// Enforcement is on unless the setting is OFF, so by default a user with special authority
		// 0 is checked like any other user.
		i_enforceSecurityOnAllObjUsers = enforceSecurityOnAllObjUsers();
		
		i_isAdminApp = isAdminApp();
		
		i_isDataDist = isDataDist();
		
		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.constructor: i_bypassSCAuth="+i_bypassSCAuth+
				" i_isAllTableSetting="+i_isAllTableSetting+
				" i_isAllLibSetting="+i_isAllLibSetting+
				" i_isAllObjUser="+i_isAllObjUser+
				" i_enforceSecurityOnAllObjUsers="+i_enforceSecurityOnAllObjUsers+
				" i_isAdminApp="+i_isAdminApp+
				" i_isDataDist="+i_isDataDist);
		}
	}
	
	/**
	 * Do we have the rights to see and select from this column
	 */
	@Override
	public boolean isAuthorized(QualifiedColumnName columnName, int authorization) {
		if (i_bypassSCAuth) {
			return true;
		}
		// After the bypass and all-object shortcuts, a column is only checked when its table
		// passes the full table check with a fixed authorization code; a refused table refuses all
		// of its columns.
		if (isAuthorizedAllObjUser()) {
			return true;
		}
		// If we are authorized to the table then check columns
		if (isAuthorized(columnName.getQualifiedTableName(), -1879048192))
			return i_columnManager.isAuthorized(columnName, authorization);
		else return false;
	}
	
	
	/**
	 * Check to see if we are allowed to see this table 
	 * 
	 * 1) bypass the security check for data administrators
	 * 2) defer to *ALLOBJ if requested
	 * 3) if there are no security rules then we check if the defaults are set to *ALL
	 * 4) if there are rules proceed with a real check
	 * 5) if the collection is authorized then we do the table check
	 * 
	 * 
	 * 
	 */
	@Override
	public boolean isAuthorized(QualifiedTableName tableName, int authorization) {
		// The list-of-libraries check comes first and can refuse even data administrators and
		// all-object users. When it fails, the only way past the next two tests is an admin app
		// with bypass on, which then returns true at the bypass test.
		boolean bIsAuthorizedByLibl = isAuthorizedByLibl(tableName);
		
		if( ( bIsAuthorizedByLibl == false ) && ( i_isAdminApp == false ) ) {
			
			if (i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: to table returning false because is not authorized by *LIBL and is not an ADMIN app for table "+tableName.toString());
			}
			return false;

		}
		
		if( ( bIsAuthorizedByLibl == false ) && ( i_isAdminApp == true ) && ( i_bypassSCAuth == false ) ) {
			
			if (i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: returning false for table "+tableName.toString()+" because is not authorized by *LIBL and is an ADMIN app and i_bypassSCAuth is false");
			}
			return false;

		}
		
		
		
		
		if (i_bypassSCAuth) {
			if (i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: returning true for table "+tableName.toString()+" because i_bypassSCAuth is true");
			}
			return true;
		}
		
		if (isAuthorizedAllObjUser()) {
						
			if (i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: returning true for table "+tableName.toString()+" because is an all authorized user");
			}
			
			return true;
		}
		
	
		// With no rules in any manager the answer rests on the defaults alone: true only if both
		// the library and table defaults start with *ALL, and false if either does not.
		if( hasSecurityRules() == false ) {
			if( ( i_isAllTableSetting == true ) && ( i_isAllLibSetting == true ) ) {

				if (i_traceEnabled) {
					i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: returning true for table "+tableName.toString()+" because there are no security rules AND both i_isAllTableSetting and i_isAllLibSetting are true");
				}

				return true;
			}
			else {

				if (i_traceEnabled) {
					i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: returning false for table "+tableName.toString()+" because there are no security rules AND i_isAllTableSetting="+i_isAllTableSetting+" AND  i_isAllLibSetting="+i_isAllLibSetting);
				}

				return false;
			}
		}
		else if (isAuthorized(QualifiedSchemaName.createQualifiedSchemaName(tableName.getCatalogName(), tableName.getSchemaName()), -1879048192)) {
			// Reached only when the schema passes the schema check, which repeats the bypass and
			// all-object shortcuts before asking the collection manager. If the schema fails,
			// control falls through to the final false.
			boolean isAuthorized = i_tableManager.isAuthorized(tableName, authorization);

			if (i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: returning "+isAuthorized+" for table "+tableName.toString()+" as result of calling ");
			}

			return isAuthorized;
		}
		
		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.isAuthorized: returning false for table "+tableName.toString()+" because there were no checks satisfied yet");
		}
		
		return false;
	}
	
	@Override
	public boolean isAuthorized(QualifiedSchemaName collectionName, int authorization) {
		if (i_bypassSCAuth) {
			return true;
		}
		
		if (isAuthorizedAllObjUser()) {
			return true;
		}
		
		return i_collectionManager.isAuthorized(collectionName, authorization);
	}
	
	
	@Override
	public boolean isSystemAuthorized(QualifiedSchemaName collectionName) {
		
		// Unlike isAuthorized, both system checks delegate directly and skip the bypass,
		// all-object and list-of-libraries shortcuts.
		return i_collectionManager.isSystemAuthorized(collectionName);
	}
	
	
	@Override
	public boolean isSystemAuthorized(QualifiedTableName tableName) {
		
		return i_tableManager.isSystemAuthorized(tableName);
	}
	
	/**
	 * True only for a user with special authority 0 while enforcement is off; every other
	 * combination yields false.
	 */
	public boolean isAuthorizedAllObjUser() {
		
		boolean authorized = false;
		if (i_isAllObjUser) {
			if (!i_enforceSecurityOnAllObjUsers) {
				authorized = true;
				
			}
		}
		return authorized;
	}
	
	@Override
	public boolean isAuthorizedByLibl(QualifiedTableName tableName) {
		return i_tableManager.isAuthorizedByLibl(tableName);
	}
	
	@Override
	public String getRowRules(QualifiedTableName tableName, String tableCorrelator) throws SQLException {
		
		// Each shortcut returns null without asking the row manager: for data administrators, the
		// data distiller client and all-object users whose authority is not enforced.
		if (i_bypassSCAuth) {
			return null;
		}
		
		if (i_isDataDist) {
			return null;
		}
		
		if (isAuthorizedAllObjUser()) {
			return null;
		}
		
		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.getRowRules: getting row rules for "+tableName.toString());
		}
		
		
		// For an OS/400 name, the alternate name is set from the catalog's connection and the
		// logical file lookup runs before the row manager is called, so the name object carries
		// the base table and schema when it is passed on.
		if (tableName instanceof OS400QualifiedTableName) {
			OS400QualifiedTableName os400TableName = (OS400QualifiedTableName)tableName;
			String catalogName = os400TableName.getCatalogName();
			os400TableName.setAlternateTableName(i_scCon.getConnection(catalogName));
			// Mutable buffers let isLF replace the names in place with those of the base file.
			StringBuffer table = new StringBuffer(os400TableName.getShortTableName());
			StringBuffer schema = new StringBuffer(os400TableName.getSchemaName());
			
			if (isLF(catalogName, table, schema)) {
				if (i_traceEnabled){
					StringBuffer msg = new StringBuffer("SCSecurityManager.getRowRules: Logical file. Table = ");
					msg.append(table.toString());
					msg.append(" and Schema = ");
					msg.append(schema.toString());
					i_trace.println("CUSTOM", 2L, i_user.getName(), msg.toString());
				}
				os400TableName.setLogicalFileInfo(table.toString(), schema.toString());
			}
		}
		String result = i_rowManager.getRowRules(tableName,tableCorrelator);
		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "SCSecurityManager.getRowRules: the rule is "+result);
		
		}
		return result;
	}
	
	/**
	 * Resolves a logical file to its base table and schema; the buffers are updated in place when it is one.
	 */
	private boolean isLF(String catalogName, StringBuffer table, StringBuffer schema)
	throws SQLException {
		boolean rc = false;
		String delimiter = null;
		try {
			// The catalog separator from the default connection's metadata joins library and
			// procedure name; if reading the metadata fails, / is used.
			delimiter = i_scCon.getDefaultConnection().getMetaData().getCatalogSeparator();
		} catch (SQLException metaEx) {
			delimiter = "/";
		}
		String installLib = i_config.getValue("installLib",Global.c_installDir);
		// A leading file separator is stripped. On a system whose separator is /, an installLib of
		// /LIB with catalog separator / yields CALL LIB/SPBASEFILE(?, ?, ?, ?, ?).
		if (installLib.startsWith(File.separator)) {
			installLib = installLib.substring(1).trim();
		}
		CallableStatement cs = null;
		try {
			String sp = "CALL "+installLib+delimiter+"SPBASEFILE(?, ?, ?, ?, ?)";
			cs = i_scCon.getConnection(catalogName).prepareCall(sp);
			// Names are blank-padded to 10 characters for the procedure. Outputs 3 and 4 are read
			// as the base table and schema, and output 5 is registered but not read.
			cs.setString(1, Global.padWithBlanks(table.toString(),10));
			cs.setString(2, Global.padWithBlanks(schema.toString(),10));
			cs.registerOutParameter(3, Types.CHAR);
			cs.registerOutParameter(4, Types.CHAR);
			cs.registerOutParameter(5, Types.CHAR);
			cs.execute();
			String _table = cs.getString(3);
			String _schema = cs.getString(4);
			// Names that match, ignoring case, mean the file is its own base, so the buffers stay
			// untouched. Otherwise the buffers are overwritten with the trimmed outputs and true
			// is returned.
			if (_table.equalsIgnoreCase(table.toString()) && _schema.equalsIgnoreCase(schema.toString())) {
				rc = false;
			} else {
				_table = _table.trim();
				_schema = _schema.trim();
				table.delete(0,table.length());
				table.append(_table);
				schema.delete(0,schema.length());
				schema.append(_schema);
				rc = true;
			}
		} catch(SQLException sqle) {
			// Failures are logged and rethrown to getRowRules; the statement is still closed in
			// finally, where any close error is ignored.
			SCServerImpl.logException("SECURITY", i_user.getName(), sqle, i_trace);
			throw sqle;
		} finally {
			if (cs != null) {
				try {
					cs.close();
				} catch (SQLException se) {
					//ignore
				}
			}
		}
		return rc;
	}
	
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("Security manager for user ");
		sb.append(i_user.toString()).append("\n");
		// Sub-manager descriptions are appended in column, table, collection, row order after the
		// user line.
		sb.append(i_columnManager.toString());
		sb.append(i_tableManager.toString());
		sb.append(i_collectionManager.toString());
		sb.append(i_rowManager.toString());
		return sb.toString();
	}
	
	@Override
	public boolean hasSecurityRules() {
		// True if any of the four managers has rules; the check stops at the first manager that
		// reports rules.
		boolean rc = i_collectionManager.hasSecurityRules() || i_tableManager.hasSecurityRules() || i_columnManager.hasSecurityRules() || i_rowManager.hasSecurityRules();
		return rc;
	}
	
	
	private boolean enforceSecurityOnAllObjUsers() {
		boolean enforce = false;
		String allobjSetting = i_config.getValue("JDEDriver.enforceALLOBJSetting"); // Expected values are ON or OFF
		// A missing setting gives null, which is not OFF, so enforcement is on; only OFF, in any
		// letter case, turns it off.
		if (!"OFF".equalsIgnoreCase(allobjSetting)) { // anything but OFF enforces security
			enforce = true;
		}
		return enforce;
	}
	
	/**
	 * Twenty-character authority strings used when no finer answer exists: all Y for full
	 * authority and all N for none.
	 */
	private String cvManage = "YYYYYYYYYYYYYYYYYYYY";
	private String cvExclude = "NNNNNNNNNNNNNNNNNNNN";
	@Override
	public String getAuthorityString(QualifiedSchemaName collectionName) { 
		
		if  (i_bypassSCAuth || (i_isAllObjUser && !i_enforceSecurityOnAllObjUsers))
			return  cvManage;
		// When the collection manager returns null, the library default chooses between full and
		// no authority.
		String authString = i_collectionManager.getAuthorityString(collectionName);
		if (authString == null) {
			if (i_isAllLibSetting) {
				authString = cvManage;
			}
			else {
				authString = cvExclude;
			}
		}
		
		return authString ;
	}
	
	@Override
	public String getAuthorityString(QualifiedTableName tableName) {
		
		if  (i_bypassSCAuth || (i_isAllObjUser && !i_enforceSecurityOnAllObjUsers))
			return cvManage;
		
		// When the table manager returns null, the table default chooses between full and no
		// authority.
		String authString = i_tableManager.getAuthorityString(tableName);
		if (authString == null) {
			if (i_isAllTableSetting) {
				authString = cvManage;
			}
			else {
				authString = cvExclude;
			}
		}
		return authString;
		
	}
	
	
	@Override
	public String getAuthorityString(QualifiedColumnName columnName) {
		
		if  (i_bypassSCAuth || (i_isAllObjUser && !i_enforceSecurityOnAllObjUsers))
			return cvManage;
		
		// Columns have no default setting, so a null answer always becomes full authority.
		String authString = i_columnManager.getAuthorityString(columnName);
		if (authString == null) {
			authString = cvManage;
		}
		return authString ;
	}
	
	
	private boolean isAdminApp() {
		boolean rc = false;
		// Compared ignoring case; a missing app name is not treated as an admin app.
		String appName = i_config.getValue("brarerex.appname",null);
		if (appName != null) {
			if (appName.equalsIgnoreCase("VISTA_ADMIN"))
				rc = true;
		}
		return rc;
	}
	
	private boolean isDataDist() {
		boolean rc = false;
		// Reads the same app name key as isAdminApp, so one connection cannot be both an admin app
		// and the data distiller.
		String appName = i_config.getValue("brarerex.appname",null);
		if (appName != null) {
			if (appName.equalsIgnoreCase("DATADIST"))
				rc = true;
		}
		return rc;
	}
	
	static {
		// Read once from global configuration when the class loads, so every instance shares the
		// flag; only TRUE, in any case, enables it, and the default is FALSE.
		String allowAlternateUser = Global.getGlobalConfig().getValue("brarerex.allowAlternateSecurityUser","FALSE");
		if ("TRUE".equalsIgnoreCase(allowAlternateUser)) {
			i_allowAlternateUser = true;
		}
	}
}
