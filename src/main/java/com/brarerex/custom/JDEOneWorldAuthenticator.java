package com.brarerex.custom;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.ServiceProgramCall;
import com.ibm.as400.security.auth.AS400Credential;
import com.ibm.as400.security.auth.ProfileTokenCredential;
import com.brarerex.Global;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.FileClassLoader;
import com.brarerex.util.SccCrypt;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Authenticator implementation for the JD Edwards OneWorld environment using
 * JD Edwards OneWorld mechanisms to confirm the digital identity and to
 * retrieve the actual user and password for OS connections.
 */
public class JDEOneWorldAuthenticator extends JDEAuthenticator {

	// Copyright static string
	public static final String COPYRIGHT = "Licensed Materials - Property " +
										   "of Examplesoft \n\n" +
										   "Examplesoft Products: ShowCase(R) " +
										   "Reporting \n\n" +
										   "(C) Copyright Examplesoft Ltd. " +
										   "2005, 2012 \n\n" +
										   "US Government Users Restricted " +
										   "Rights - Use, duplication or " +
										   "disclosure restricted by GSA " +
										   "ADP \nSchedule Contract with Examplesoft " +
										   "Ltd.\n";

	// Static Constants
	private static int _API_AUTHENTICATION = 1;
	private static int _CONNECTOR_AUTHENTICATION = 2;

	// Static connector items
	private static String c_StringClassName = "java.lang.String";
	private static String c_conClassName = "com.jdedwards.system.connector." +
										   "Connector";
	private static String c_getInstanceMethodName = "getInstance";
	private static String c_loginMethodName = "Login";
	private static String c_logoffMethodName = "Logoff";
	private static String c_shutDownMethodName = "shutDown";

	// Static Data Members
	private static String c_serverLib = null;

	// Initialize static data members
	static {
		// The os.name property defaults to "OS/400" when it is absent, so c_serverLib is set
		// unless the JVM reports a different OS name.
		String osName = System.getProperty("os.name", "OS/400");
		if (osName.equals("OS/400")) {
			c_serverLib = Global.c_installDir;
			// The leading separator is removed because the constructor adds one back. For example
			// "/SHOWCASE" becomes "SHOWCASE" and then "/SHOWCASE/proddata/config/ssinterop.ini".
			if (c_serverLib.startsWith(File.separator)) {
				c_serverLib = c_serverLib.substring(1);
			}
		}
	}

	// Instance data members
	private ConfigSet i_config = null;
	private String i_authenticationSystemName = null;
	private String i_authenticationSystemUser = null;
	private String i_authenticationSystemPassword = null;
	private String i_jdeOneWorldProgramLibraryName = null;
	private String i_jdeOneWorldSystemLibraryName = null;
	private String i_f0094Lib = null;
	private String i_f0094File = null;
	private AS400 i_as400 = null;
	private ProfileTokenCredential i_profTokenCred = null;
	private AS400Credential i_as400Cred = null;
	private String i_jdeDatabaseUser = null;
	private String i_jdeDatabasePassword = "*NOPWDCHK";
	private String i_envName = null;
	private int i_authenticationMethod = _API_AUTHENTICATION;
	private Class i_connectorClass = null;
	private Method i_loginMethod = null;
	private Method i_logoffMethod = null;
	private Method i_shutDownMethod = null;
	private Object i_connectorInstance = null;
	private Integer i_sessionId = null;

	/**
	 * Construct a JDEOneWorldAuthenticator object with the needed
	 * configuration set.
	 *
	 * @param  config  The config set element that contains the
	 *                 configuration information to get the system to a valid
	 *                 state.
	 */
	public JDEOneWorldAuthenticator(ConfigSet config) {
		i_config = config;

		// A present JDEOneWorldAuthenticationSystem key selects the current key names. Otherwise
		// the older brarerex.* keys are read, and that path always sets a non-null system
		// name, so the equals() calls below cannot see null.
		i_authenticationSystemName = i_config.getValue("JDEOneWorldAuthenticationSystem");
		if (i_authenticationSystemName != null) {
			loadConfigSettings();
		} else {
			migrateConfigSettings();
		}

		i_jdeOneWorldProgramLibraryName = i_config.getValue("JDEOneWorldProgramLibrary");
		i_jdeOneWorldSystemLibraryName = i_config.getValue("JDEOneWorldSystem");

		String encF0094LibName = null;
		// Only the local system lets both the F0094 library and file name be overridden. A remote
		// system always uses file F0094, and its library defaults to the OneWorld system library.
		if (i_authenticationSystemName.equals("*LOCAL")) {
			encF0094LibName = "brarerex.JDEOneWorldF0094Library";
			i_f0094Lib = i_config.getValue(encF0094LibName, i_jdeOneWorldSystemLibraryName);
			String encF0094FileName = "brarerex.JDEOneWorldF0094File";
			i_f0094File = i_config.getValue(encF0094FileName, "F0094");
		} else {
			i_f0094Lib = i_config.getValue("JDEOneWorldRemoteSystemLibrary", i_jdeOneWorldSystemLibraryName);
			i_f0094File = "F0094";
		}

		// Setup the proddata directory info
		String serverLibPath = File.separator + c_serverLib;
		String interopFilePath = serverLibPath + File.separator + "proddata" + File.separator + "config" + File.separator + "ssinterop.ini";
		// This is a JVM-wide system property, so every instance overwrites it with the path built
		// from the same install directory.
		System.setProperty("config_file", interopFilePath);

		// Check to see if the authentication method is the connector or API
		String authenticationMethod = i_config.getValue("brarerex.JDEOneWorldAuthenticationMethod", "CONNECTOR");
		// Any value other than "API", in any case, selects the connector, and so does a missing
		// setting.
		if (authenticationMethod.equalsIgnoreCase("API")) {
			i_authenticationMethod = _API_AUTHENTICATION;
		} else {
			i_authenticationMethod = _CONNECTOR_AUTHENTICATION;
			try {
				initializeMethods();
			} catch (Exception e) {
				// Failures are only printed. The Method fields and connector instance then stay
				// null, so a connector login returns null instead of throwing.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs initialization on the methods for invoking the JDE methods.
	 *
	 * @exception  Exception  Thrown if there is an error initializing the
	 *                        methods.
	 */
	private void initializeMethods() throws Exception {
		// Get the file class loader to use to prod system
		FileClassLoader fcl = null;

		String pgmLibName = i_config.getValue("JDEOneWorldProgramLibrary");
		String systemClassDir = File.separator + pgmLibName +
								File.separator + "Classes";
		// Connector classes are loaded from /<program library>/Classes, either from the local file
		// system or from the remote system using its configured user and password.
		if (i_authenticationSystemName.equals("*LOCAL")) {
			fcl = FileClassLoader.getLocalFileClassLoader(systemClassDir);
		} else {
			fcl = FileClassLoader.getAS400RemoteFileClassLoader(i_authenticationSystemName, i_authenticationSystemUser, i_authenticationSystemPassword, systemClassDir);
		}

		// The connector class is resolved only through this loader and is initialized as soon as
		// it loads.
		i_connectorClass = Class.forName(c_conClassName, true, fcl);

		// Get the methods
		i_loginMethod = i_connectorClass.getMethod(c_loginMethodName,
												   new Class[] { Class.forName(c_StringClassName),
																 Class.forName(c_StringClassName),
																 Class.forName(c_StringClassName)});

		i_logoffMethod = i_connectorClass.getMethod(c_logoffMethodName,
												    new Class[] { int.class });

		// A null parameter-type array looks up the no-argument shutDown().
		i_shutDownMethod = i_connectorClass.getMethod(c_shutDownMethodName,
													  (Class[])null);

		// Create a connector instance
		i_connectorInstance = i_connectorClass.newInstance();
	}

	/**
	 * Loads the information needed to connect to the authenticator system.
	 */
	private void loadConfigSettings() {
		i_authenticationSystemName = i_config.getValue("JDEOneWorldAuthenticationSystem");
		i_authenticationSystemUser = i_config.getValue("JDEOneWorldAuthenticationUser");
		String authSysPwd = i_config.getValue("JDEOneWorldAuthenticationPassword", "");
		// A value starting with "**" is stored encrypted, and only the text after those two
		// characters is decrypted. Any other value is used as the password as is.
		if (authSysPwd.startsWith("**")) {
			i_authenticationSystemPassword = SccCrypt.as400Decrypt(authSysPwd.substring(2));
		} else {
			i_authenticationSystemPassword = authSysPwd;
		}
	}

	/**
	 * Loads the information needed to connect to the authenticator system.
	 */
	private void migrateConfigSettings() {
		// Remote authentication is enabled only by the exact value "*YES". Anything else falls
		// back to *LOCAL with *NONE placeholders.
		if (i_config.getValue("brarerex.JDEOneWorldRemoteAuthEnabled", "*NO").equals("*YES")) {
			i_authenticationSystemName = i_config.getValue("brarerex.JDEOneWorldRemoteSystem");
			i_authenticationSystemUser = i_config.getValue("brarerex.JDEOneWorldRemoteDbUser");
			String authSysPwd = i_config.getValue("brarerex.JDEOneWorldRemoteDbPassword", "");
			if (authSysPwd.startsWith("**")) {
				i_authenticationSystemPassword = SccCrypt.as400Decrypt(authSysPwd.substring(2));
			} else {
				i_authenticationSystemPassword = authSysPwd;
			}
		} else {
			i_authenticationSystemName = "*LOCAL";
			i_authenticationSystemUser = "*NONE";
			i_authenticationSystemPassword = "*NONE";
		}
	}

	/**
	 * Initialize the command connection.
	 *
	 * @exception  JDEAuthenticatorException  Thrown if the auth system cannot be used or contacted.
	 */
	private void initializeCmdConnection() throws JDEAuthenticatorException {
		// Establish the AS400 connection
		if (i_authenticationSystemName.equals("*LOCAL")) {
			try {
				Properties props = new Properties();
				// Locally, a profile token is obtained without a password for QSECOFR or for the
				// profile configured when CA is enabled.
				if (Global.isCAEnabled() == false) {
					props.setProperty("user", "QSECOFR");
				} else {
					props.setProperty("user", Global.getGlobalConfig().getValue("QSECOFRPRF"));
				}
				props.setProperty("password", "*NOPWDCHK");
				byte[] token = SCUser.getProfileToken(props);
				i_as400 = new AS400("localhost", "*CURRENT", "*CURRENT");
				// The token credential has a 3600-second timeout. swap(true) switches the current
				// thread to that profile and returns a credential that can swap back.
				i_profTokenCred = new ProfileTokenCredential(i_as400, token, 3, 3600);
				i_as400Cred = i_profTokenCred.swap(true);
			} catch (Exception e) {
				throw new JDEAuthenticatorException(e);
			}
		} else {
			i_as400 = new AS400(i_authenticationSystemName,
								i_authenticationSystemUser,
								i_authenticationSystemPassword);
		}

		// Add the JDE pgm lib to the library list
		String addLibleCmd = "ADDLIBLE LIB(" + i_jdeOneWorldProgramLibraryName + ")";
		// The program library must be on the job's library list before the OneWorld service
		// program is called. That is why this runs right after the connection is made.
		CommandCall cmdCall = new CommandCall(i_as400);
		try {
			cmdCall.run(addLibleCmd);
		} catch (Exception e) {
			cleanupCommandConnection();
			throw new JDEAuthenticatorException(e);
		}
	}

	/**
	 * Cleans up any resources used by the command connection.
	 */
	private void cleanupCommandConnection() {
		try {
			if (i_authenticationSystemName.equals("*LOCAL")) {
				// The original identity is swapped back before the token credentials are
				// destroyed. Destroying the token first would leave nothing valid to swap back
				// from.
				i_as400Cred.swap();
				i_as400Cred.destroy();
				i_profTokenCred.destroy();
			}
			i_as400.resetAllServices();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	//========================================================================
	// Login Functions
	//========================================================================
	/**
	 * Validates a user's credentials and, on success, returns a JDE session
	 * object containing the actual user and password to be used in the OS
	 * connection.
	 *
	 * @param  userName              The user's name.
	 * @param  password              The user's password.
	 *
	 * @return                       On valid login it returns an Integer
	 *                               (number), otherwise it returns a
	 *                               non-Integer (i.e. null).
	 *
	 * @exception  JDEAuthenticatorException  Thrown if there is a problem
	 *                         during the authentication process itself.
	 */
	@Override
	public Integer login(String userName, String password) throws JDEAuthenticatorException {
		Integer sessionId = null;
		if (userName != null) {
			// The user name is upper-cased before both the table lookups and the login. A null
			// name passes through unchanged.
			userName = userName.toUpperCase();
		}

		// The lookup must run before either login path, because it sets the security user and
		// environment name that both paths read.
		setValuesFromDatabase(userName);

		// Check to see if we are dealing with the API or the OneWorld Connector
		if (i_authenticationMethod == _API_AUTHENTICATION) {
			sessionId = loginUsingAPI(userName, password);
		} else {
			i_sessionId = loginUsingConnector(userName, password);

			// If this completes, return an Integer
			if (i_sessionId != null) {
				// The connector path reports success only as 1. The real session id is kept in
				// i_sessionId, and logoffUsingConnector() uses it.
				sessionId = new Integer(1);
			}
		}

		return sessionId;
	}

	/**
	 * Authenticates and logs into the OneWorld environment using the JDE APIs.
	 *
	 * @param  userName              The user to login with.
	 * @param  password              The password to validate the user with.
	 *
	 * @return                       The login status object.
	 *
	 * @exception  JDEAuthenticatorException  Thrown if an unhandled exception
	 *                         occurs during processing.
	 */
	private Integer loginUsingAPI(String userName, String password) throws JDEAuthenticatorException {
		Integer sessionId = null;
		initializeCmdConnection();

		// Check if database is disabled, invalid user, or valid user (needed for JDEOW Authenticator)
		if (i_jdeDatabaseUser == null) {
			i_jdeDatabaseUser = "*NOEXIST";
		}
		i_jdeDatabaseUser = i_jdeDatabaseUser.trim();

		JDEAuthenticatorException authExc = null;
		if (i_jdeDatabaseUser.equals("*DISABLED")) {
			sessionId = new Integer(2);
		} else if (i_jdeDatabaseUser.equals("*NOEXIST")) {
			sessionId = new Integer(0);
		} else {
			// User is cool, attempt login
			// Create the call
			ServiceProgramCall spCall = new ServiceProgramCall();
			// Declare variables needed to fill in Parameter list
			ProgramParameter[] parmList = null;
			String serviceProgramPath = "/QSYS.LIB/" + i_jdeOneWorldProgramLibraryName + ".LIB/JDEKRNL.SRVPGM";

			// Set parameters
			parmList = new ProgramParameter[4];
			/*========================*/
			// hEnv
			/*========================*/
			AS400Bin4 hEnv = new AS400Bin4();
			// hEnv is a 4-byte binary value, so only its output length of 4 is declared. The zero
			// bytes are used just to size it.
			byte[] binIntegerOut = hEnv.toBytes(0);
			parmList[0] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, binIntegerOut.length);
			/*========================*/
			// envName
			/*========================*/
			String envName = (i_envName != null) ? i_envName : "";
			AS400Text envNameConv = new AS400Text(envName.length(), 37, i_as400);
			/*========================*/
			// userName
			/*========================*/
			AS400Text userNameConv = new AS400Text(userName.length(), 37, i_as400);
			/*========================*/
			// password
			/*========================*/
			AS400Text passwordConv = new AS400Text(password.length(), 37, i_as400);
			byte[] tempBytes = null;
			byte[] iSeriesBytes = null;

			tempBytes = envNameConv.toBytes(envName);
			// Each string is given a trailing 0x00 so the service program receives a C string. For
			// example "DEMO" becomes 4 bytes plus the terminator, 5 bytes in all.
			iSeriesBytes = new byte[tempBytes.length + 1];
			System.arraycopy(tempBytes, 0, iSeriesBytes, 0, tempBytes.length);
			iSeriesBytes[tempBytes.length] = (byte)0x0;
			parmList[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, iSeriesBytes);

			tempBytes = userNameConv.toBytes(userName);
			iSeriesBytes = new byte[tempBytes.length + 1];
			System.arraycopy(tempBytes, 0, iSeriesBytes, 0, tempBytes.length);
			iSeriesBytes[tempBytes.length] = (byte)0x0;
			parmList[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, iSeriesBytes);

			tempBytes = passwordConv.toBytes(password);
			iSeriesBytes = new byte[tempBytes.length + 1];
			System.arraycopy(tempBytes, 0, iSeriesBytes, 0, tempBytes.length);
			iSeriesBytes[tempBytes.length] = (byte)0x0;
			parmList[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, iSeriesBytes);

			// Make the program call
			boolean spCallRc = false;
			try {
				spCall.setThreadSafe(true);
				spCallRc = spCall.run(i_as400, serviceProgramPath, "JDB_InitEnvOvr", ServiceProgramCall.RETURN_INTEGER, parmList);
			} catch (Exception e) {
				cleanupCommandConnection();
				throw new JDEAuthenticatorException(e);
			}

			if (spCallRc == true) {
				sessionId = new Integer(spCall.getIntegerReturnValue());
			} else {
				// A false return joins the text of all returned messages into one exception.
				StringBuffer messageText = new StringBuffer();
				AS400Message[] messageList = spCall.getMessageList();
				for (int i = 0; i < messageList.length; i++) {
					messageText.append(messageList[i].getText());
				}

				authExc = new JDEAuthenticatorException(messageText.toString());
			}
		}

		// Cleanup runs before a failed call's exception is thrown, so the thread's swapped
		// identity is restored first.
		cleanupCommandConnection();

		if (authExc != null) {
			throw authExc;
		}

		return sessionId;
	}

	/**
	 * Authenticates and logs into the OneWorld environment using the JDE
	 * OneWorld Connector.
	 *
	 * @param  userName              The user to login with.
	 * @param  password              The password to validate the user with.
	 *
	 * @return                       The login status object.
	 *
	 * @exception  JDEAuthenticatorException   Thrown if an unhandled exception
	 *                         occurs during processing.
	 */
	private Integer loginUsingConnector(String userName, String password) throws JDEAuthenticatorException {
		Integer sessionId = null;
		try {
			// Only login if the method and connector instance are cool
			if ((i_loginMethod != null) && (i_connectorInstance != null)) {
				// Fill in the parameters and then invoke
				Object[] loginParams = new Object[3];
				String env = i_envName;
				// A null user name or password throws a NullPointerException here. It has no
				// cause, so the catch below swallows it and the login returns null.
				loginParams[0] = new String(userName);
				loginParams[1] = new String(password);
				if (env != null) {
					loginParams[2] = new String(env);
				} else {
					loginParams[2] = null;
				}

				sessionId = (Integer)i_loginMethod.invoke(i_connectorInstance,
														  loginParams);
			}
		} catch (Exception e) {
			String cause = null;
			Throwable th = e.getCause();
			if (th != null) {
				cause = th.toString();
			}

			// Invalid logins and failed environment initialization are not errors
			if ((cause != null) && (cause.indexOf("com.jdedwards.system.connector.dynamic.InvalidLoginException") == -1) && (cause.indexOf("Remote environment initilization failed") == -1)) {
				throw new JDEAuthenticatorException(e);
			}
		}

		return sessionId;
	}

	//========================================================================
	// Logoff Functions
	//========================================================================
	/**
	 * Takes the JDE session that was created in the login() so that it can
	 * be properly destroyed.
	 *
	 * @param  sessionId       The JDE session that was created by the call
	 *                         to login().
	 */
	@Override
	public void logoff(Integer sessionId) {
		// Switch to either use the API or the connector
		if (i_authenticationMethod == _API_AUTHENTICATION) {
			// The API path keeps no session, so logoff does nothing for it.
			logoffUsingAPI(sessionId);
		} else {
			// Logoff uses the session id saved by the last connector login, and the connector is
			// shut down only after that.
			logoffUsingConnector();
			shutDownConnector();
		}
	}

	/**
	 * Logs off of the OneWorld environment that was previously logged into
	 * using the JDE APIs.
	 *
	 * @param  sessionId  The object containing session specific information
	 *                    that was returned from the login.
	 */
	private void logoffUsingAPI(Integer sessionId) {
	}

	/**
	 * Logs off of the OneWorld environment that was previously logged into
	 * using the JDE OneWorld Connector.
	 */
	private void logoffUsingConnector() {
		if ((i_logoffMethod != null) && (i_connectorInstance != null)) {
			// Fill in the parameters and then invoke
			Object[] logoffParams = new Object[1];
			logoffParams[0] = i_sessionId;

			try {
				i_logoffMethod.invoke(i_connectorInstance, logoffParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shuts down any OneWorld resources at the end.
	 */
	private void shutDownConnector() {
		// Try to shutdown the OneWorld connector when things get cleaned up
		try {
			// If initialization failed, the Method is null. The resulting exception is caught and
			// printed.
			i_shutDownMethod.invoke(i_connectorInstance, (Object[])null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//========================================================================
	// Credential Functions
	//========================================================================
	/**
	 * Returns the actual OS user name.
	 *
	 * @param  sessionId     The JDE session object that was created in
	 *                       login() that contains the actual user and
	 *                       password to return.
	 *
	 * @return               The actual user that was logged in as in
	 *                       login().
	 *
	 * @exception  JDEAuthenticatorException Thrown if there is a problem
	 *                       during a non-database lookup step through the
	 *                       authentication process.
	 */
	@Override
	public String getSecurityUser(Object sessionId) throws JDEAuthenticatorException {
		// The sessionId argument is ignored. The value comes from the last setValuesFromDatabase()
		// call on this instance.
		return i_jdeDatabaseUser;
	}

	/**
	 * Returns the actual OS user password.
	 *
	 * @param  sessionId    The JDE session object that was created in
	 *                      login() the contains the actual user and
	 *                      password to return.
	 *
	 * @return              The actual password that was logged in as in
	 *                      login().
	 *
	 * @exception  JDEAuthenticatorException Thrown if there is a problem
	 *                      during a non-database lookup step through the
	 *                      authentication process.
	 */
	@Override
	public String getSecurityPassword(Object sessionId) throws JDEAuthenticatorException {
		// This is always "*NOPWDCHK", because nothing in this class assigns the field after it is
		// initialized.
		return i_jdeDatabasePassword;
	}

	/**
	 * Retrieves the security user and the environment name for the given
	 * user from the JDE tables.
	 *
	 * @param  userName     The user name to lookup and populate the non-OS
	 *                      credential answers for.
	 */
	private void setValuesFromDatabase(String userName) {
		// Create a database connection
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String systemLibToUse = i_jdeOneWorldSystemLibraryName;
		String localDbName = null;
		StringBuffer sb = new StringBuffer();

		try {
			if (i_authenticationSystemName.equals("*LOCAL")) {
				// naming=system lets the queries address tables as LIBRARY/FILE.
				String localDbUrl = "jdbc:db2:*LOCAL;extended metadata=true;translate binary=true;naming=system";	

				con = SCUser.getSpecialConnection(localDbUrl, new Properties(), "com.ibm.as400.access.AS400JDBCDriver");
			} else {
				String remoteConUrl = "jdbc:db2:" + i_authenticationSystemName +
									  ";extended metadata=true;" +
									  "translate binary=true;naming=system";
				Properties props = new Properties();
				props.setProperty("user", i_authenticationSystemUser);
				props.setProperty("password", i_authenticationSystemPassword);
				con = DriverManager.getConnection(remoteConUrl, props); 

				systemLibToUse = i_config.getValue("JDEOneWorldRemoteSystemLibrary", i_jdeOneWorldSystemLibraryName);
			}
			// The database (server) name of the system holding the JDE tables, for F98611.OMSRVR
			localDbName = con.getCatalog();

			// Get the database disabled details with one database call
			sb.append("SELECT ");
			// SCEUSER 2 is turned into the sentinel '*DISABLED', which loginUsingAPI maps to
			// status 2.
			sb.append("CASE WHEN INTEGER(F98OWSEC.SCEUSER) = 2 THEN '*DISABLED' ");
			sb.append("ELSE SCSECUSR END AS SCSECUSR_VAL ");
			sb.append("FROM ").append(systemLibToUse).append("/").append("F98OWSEC ");
			sb.append("WHERE SCUSER = ?");

			stmt = con.prepareStatement(sb.toString());
			stmt.setString(1, userName);
			rs = stmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					i_jdeDatabaseUser = rs.getString(1);
					// A null column leaves the user null, which loginUsingAPI treats as *NOEXIST.
					if (rs.wasNull() || (i_jdeDatabaseUser == null)) {
						i_jdeDatabaseUser = null;
					}
				}

				try {
					rs.close();
				} catch (SQLException sqle) {}
			}

			// Check to see if the user is disabled before running the second query
			if ((i_jdeDatabaseUser != null) && (i_jdeDatabaseUser.equals("*DISABLED") == false)) {
				// Retrieve the user's group name
				sb.setLength(0);
				sb.append("SELECT ULUGRP FROM ").append(systemLibToUse);
				sb.append("/F0092 WHERE ULUSER = ?");
				stmt.close();
				stmt = con.prepareStatement(sb.toString());
				stmt.setString(1, userName);
				rs = stmt.executeQuery();
				String groupName = null;
				if (rs != null) {
					if (rs.next()) {
						groupName = rs.getString(1);
						// A null group name falls back to the user name. When there is no F0092
						// row, the group name stays null.
						if (rs.wasNull() || (groupName == null)) {
							groupName = userName;
						}
					}

					try {
						rs.close();
					} catch (SQLException sqle) {}
				}

				// Get the system to use for the user
				sb.setLength(0);
				sb.append("SELECT ");
				// Add the horrid logic that forces the search to find the
				// users list first, then group
				sb.append("CASE WHEN LLUSER = ? THEN 1 ");
				sb.append("ELSE 2 END AS LLUSER_ORD, ");
				sb.append("F0093.LLSEQ, F0094.LMLL FROM ");
				sb.append(systemLibToUse).append("/F0093, ");
				sb.append(i_f0094Lib).append("/").append(i_f0094File).append(" F0094, ");
				sb.append(systemLibToUse).append("/F00941, ");
				sb.append(systemLibToUse).append("/F00942, ");
				sb.append(systemLibToUse).append("/F98611 ");
				sb.append("WHERE F0093.LLLL = F0094.LMLL ");
				sb.append("AND F0093.LLLL = F00941.LMLL ");
				sb.append("AND F00941.LMPATHCD = F00942.EMPATHCD ");
				sb.append("AND F00942.EMDATS = F98611.OMDATP ");
				sb.append("AND F98611.OMSRVR = '").append(localDbName).append("' ");
				sb.append("AND F0093.LLUSER IN (?, ?) ");
				sb.append("ORDER BY 1,2");

				stmt.close();
				stmt = con.prepareStatement(sb.toString());
				stmt.setString(1, userName);
				stmt.setString(2, userName);
				stmt.setString(3, groupName);
				rs = stmt.executeQuery();
				if (rs != null) {
					if (rs.next()) {
						// Only the first row is read. Its F0094.LMLL becomes the environment name,
						// with null turned into "" and trimmed.
						i_envName = rs.getString(3);
						if (rs.wasNull() || (i_envName == null)) {
							i_envName = "";
						}
						i_envName = i_envName.trim();
					}

					try {
						rs.close();
					} catch (SQLException sqle) {}
				}
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} finally {
			// A single statement variable is reused, and each earlier statement is closed before
			// the next prepare. This block closes whichever statement was prepared last.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException sqle) {}
			}

			if (con != null) {
				try {
					con.close();
				} catch (SQLException sqle) {}
			}
		}
	}

	/**
	 * Used for testing purposes only.
	 */
	public static void main(String[] args) {
		Global.initialize("/DEMO710");
		// Load the global config (from -DHS_JDE_CONFIG_DIR) and create the trace, as SCDriver does
		Global.getDefaultConfigDirectory(null);
		Global.initializeLogger();
		ConfigSet cf = (ConfigSet)Global.getGlobalConfig().clone();
		JDEOneWorldAuthenticator jdeAuth = new JDEOneWorldAuthenticator(cf);

		Integer rc = null;
		try {
			rc = jdeAuth.login("DEMOUSR", "<PASSWORD>");
			String secUser = jdeAuth.getSecurityUser(rc);
			System.out.println("secUser=" + secUser);
			String secPwd = jdeAuth.getSecurityPassword(rc);
			System.out.println("secPwd=" + secPwd);
			jdeAuth.logoff(rc);
		} catch (JDEAuthenticatorException jdeae) {
		}
	}
}
