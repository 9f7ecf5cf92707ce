package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.SccCrypt;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * This JDEERPCustomizerFactory provides a JDE OneWorld ERP specific implementation
 * of the Customizer.  
 */
public class JDEERPCustomizerFactory implements CustomizerFactory {
	static final String COPYRIGHT = "Copyright Northwind Labs 2007";
	
	/**
	 * i_trace stays null until applicationUserConnection creates it, and i_traceEnabled stays
	 * false until then. Every i_trace call must sit behind the i_traceEnabled guard so it never
	 * runs against a null trace.
	 */
	protected Trace i_trace = null;
	private boolean  i_traceEnabled = false;

	/**
	 * Return a customizer given the SCUser and ConfigSet of the currently running process.  
	 * The information contained in these objects can be used by the CustomizerFactory to 
	 * determine if it should handle this user.
	 *   
	 * @return  A Customizer to be used to do the customization.
	 */
	@Override
	public Customizer getCustomizer(
			SCUser user, 
			ConfigSet config,
			Connection con,
			String  dbName ) throws CustomizeException
			{
		
		// A CustomizeException is raised only when registration and the ERP flag disagree. An
		// unregistered user with the flag off gets null, meaning this factory does not customize
		// the user.
		if ( !isRegistered(user, config, con, dbName) ) 
		{
			// User is NOT registered, Check to see if protocol is ERP enabled
			String erpEnabled = config.getValue("jdedriver.JDEEnterpriseOneEnabled",
			"FALSE");
			// Only TRUE, in any case, counts as enabled here. A missing key defaults to FALSE.
			if ( "TRUE".equalsIgnoreCase(erpEnabled) )
			{
				// User is NOT registered, but protocol is ERP Enabled
				Global.trace.println(
						"CUSTOM",
						4L,
						user.getName(),
						"JDEERPCustomizerFactory.getCustomizer().. " +
						"User is NOT regiestered but protocol is ERP Enabled");
				throw new CustomizeException("MSG_User_URL_Mismatch");
			}
	
			return null;   // user is not registered
		}
		
		// check to see if protocol is JDE ERP enabled, if not throw URL user name mismatch:
		String erpEnabled = config.getValue("jdedriver.JDEEnterpriseOneEnabled",
		"FALSE");
		// Here only FALSE, in any case, blocks the user. A value that is neither TRUE nor FALSE
		// therefore counts as enabled for registered users but as disabled for unregistered ones.
		if ( "FALSE".equalsIgnoreCase(erpEnabled) )
		{
			// user is regiestered but protocol is NOT ERP Enabled
			Global.trace.println(
					"CUSTOM",
					4L,
					user.getName(),
					"JDEERPCustomizerFactory.getCustomizer().. " +
					"User is regiestered but protocol is NOT ERP Enabled");
			throw new CustomizeException("MSG_User_URL_Mismatch");
		}
		
		// user is registered and protocol is ERP enabled
		JDEERPCustomizer customizer = new JDEERPCustomizer(user, config);
		return customizer;
	}


	/**
	 * The release must match one of the listed values exactly after trimming, including case and
	 * the leading asterisk. A missing key becomes "", which matches none.
	 */
	private boolean compatibleOneWorldRelease(ConfigSet config)
	{
		boolean isCompatible = false;
		
		// check for valid JD OneWorld releases
		String oneWorldRelease = config.getValue("JDEOneWorldRelease",
		"").trim();
		
		isCompatible = 
			oneWorldRelease.equals("*ERP8.10") ||
			oneWorldRelease.equals("*ERP8.11") ||
			oneWorldRelease.equals("*ERP8.12") ||
			oneWorldRelease.equals("*ERP9.0")  ||
			oneWorldRelease.equals("*ERP9.1")  ||
			oneWorldRelease.equals("*ERP9.2")  ;
		

		return isCompatible;
	}
	
	/**
	 * Return true if the user is one that I should handle.
	 * @param user  SCUser client user object.  Contains info from config file.
	 * @param config  ConfigSet coming from a database process 
	 *                      This config should contain config info from config file and database
	 *                      row.
	 *                             
	 * @param dbName  database name.
	 * 
	 */
	@Override
	public boolean isRegistered(
			SCUser user, 
			ConfigSet config,
			Connection con, 
			String dbName ) throws CustomizeException
	{
		//  Since we are for AS400 only just verify the driver name
		String dbProduct = config.getValue("brarerex.databaseProductName", "UNKNOWN");
		// This is a case-sensitive substring test. The default UNKNOWN always fails it.
		if ( dbProduct.indexOf("AS/400") == -1 ) {
			if ( i_traceEnabled ) {
				i_trace.println(
						"CUSTOM",
						2L,
						null,
						"JDEERPCustomizerFactory.isRegistered returned false because " +
						"database name is not AS400: dbName=" + dbName +
						" SCUser=" + user.toString() +
						" user=" + user.getName());
			}
			return false;
		}
		
		// make sure JDE release is compatible with this customizer
		if ( !compatibleOneWorldRelease(config) ) {
			if ( i_traceEnabled ) {
				i_trace.println(
						"CUSTOM",
						2L,
						null,
						"JDEERPCustomizerFactory.isRegistered returned false because "+
						"JDE is incompatible release: dbName="+dbName+
						" SCUser="+user.toString()+
						" user="+user.getName() );
			}
			return false;
		}

		dbName.trim();
			
		// make sure we can read the system library, if not
		// return false immediately, rest of work is pointless
		String library = config.getValue("JDEOneWorldSystem", null);
		if ( library == null ) {
			if ( i_traceEnabled ) {
				i_trace.println(
						"CUSTOM",
						2L,
						null,
						"JDEERPCustomizerFactory.isRegistered returned false because "+
						"failed to find JDE system lib: dbName="+dbName+
						" SCUser="+user.toString()+ " user="+user.getName());
			}
			return false;
		}
		
		// warehouse builder check, profiles whose initial program starts with BV3C
		// are always allowed to access the DB
		String[] initPgm = user.getInitialProgram();
		// Only the first initial-program entry is checked, against its first four characters,
		// ignoring case. A match skips the application-user setting and the F98OWSEC lookup.
		if ( initPgm != null && 
				initPgm[0] != null &&
				initPgm[0].regionMatches(true, 0, "BV3C", 0, 4) ) {
			return true;   // its a warehouse builder profile, allow access and skip test below
		}
		
		// make sure we allow accessing the DB by a login == application user profile
		String applicationUserEnabled = config.getValue("JDEOneWorldNonAs400ProfilesEnabled",
		"*DISABLE");
		// A missing key, or *DISABLE in any case or padding, rejects the user. Any other value
		// lets the checks continue.
		if ( applicationUserEnabled.trim().toUpperCase().equals("*DISABLE") )  {
			if ( i_traceEnabled ) {
				i_trace.println(
						"CUSTOM",
						2L,
						null,
						"JDEERPCustomizerFactory.isRegistered returned false because " +
						"JDEOneWorldNonAs400ProfilesEnabled=*DISABLED or missing: dbName=" + dbName +
						" dbName=" + dbName +
						" SCUser=" + user.toString() +
						" user=" + user.getName());
			}
			return false;  // application users are not allowed
		}

		// Both conditions are required. JDEERPValidAuthentication is set only by
		// applicationUserConnection after a connection succeeds, so registration depends on that
		// method having run against this config.
		try {
			// check if user is in f98owsec file
			boolean isOneWorldUser = isOneWorldUser(user.getName(), config, con, library);
			
			// check if user passed valid authentication check
			boolean isJdeValidAuth = config.getValue("brarerex.JDEERPValidAuthentication", "false")
									 .equalsIgnoreCase("true");

			boolean rc = (isOneWorldUser && isJdeValidAuth);
						
			if ( !rc && i_traceEnabled  ) {
				i_trace.println(
						"CUSTOM",
						2L,
						null,
						"JDEERPCustomizerFactory.isRegistered returned false: " +
						"isOneWorldUser=" + isOneWorldUser +
						" isJdeAuthorized=" + isJdeValidAuth +
						" SCUser=" + user.toString() +
						" user=" + user.getName() +
						" dbName=" + dbName);
			}
			return rc;
		}
		catch ( CustomizeException ce ) {
			if ( i_traceEnabled ) {
				i_trace.println(
						"CUSTOM",
						2L,
						null,
						"JDEERPCustomizerFactory.isRegistered returned false because of " +
						"Exception: SCUser=" + user.toString() +
						" dbName=" + dbName +
						" user=" + user.getName() +
						" Exception=" + ce.getMessage());
			}
			return false;
		}
	}
	
	
	/**
	 * Return the application userName to use for this connection.
	 * 
	 * @param  user Application userName, this is the userName sent to the connection Url.
	 * @param  driverClassName driver to be used to connect to the database.
	 * @param  driverUrl  Could be null.
	 * @param  dbName Database name for this connection.
	 * @param  props  Properties containing encrypted passwords, etc.  This is used to 
	 *                create connection.  Values will be overwritten to be valid values that 
	 *                were extracted by the customizer.
	 * @param  config Config object which will describe this uniquely (zServer, etc.)
	 *
	 * @return A valid database connection or null if no customization is possibe.
	 * @throws CustomizeException if the JDE authenticator cannot be obtained.
	 * 
	 */
	@Override
	public Connection applicationUserConnection(
			String  user,
			String  driverClassName,
			String  driverUrl,
			String  dbName,
			Properties props,
			ConfigSet  config
	) throws CustomizeException {

		//  Create the trace
		i_trace = TraceImpl.createTrace(config);
		// Trace output in this class is gated on the JDBC level 6 setting, even though the
		// messages are written under CUSTOM. This also sets the fields that isRegistered reads.
		i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, null);
		

		// save the origin properties user and password
		String userForWB = props.getProperty("user");
		
		// Returns before props or config are touched, so an incompatible release leaves the
		// caller's properties as they were.
		if ( !compatibleOneWorldRelease(config) ) {
			return null;
		}

		// normalize the user name to upper case
		if ( user != null ) {
			// The name is uppercased before the *CURRENT comparison and the JDE login.
			user = user.toUpperCase();
		}
		
     	dbName.trim();

		if ( i_traceEnabled ) {
			i_trace.println(
					"CUSTOM",
					2L,
					null,
					"JDEERPCustomizerFactory.applicationUserConnection...");
		}

		// The decrypted password is kept so DATADIST and VISTA_ADMIN can get it back at the end.
		String password = SccCrypt.getDecryptedPassword(props, "");
		String passwordForWB = password;

		// use JDE authenticator to retrieve JDE database user and password
		Connection con = null;
		String databaseUser = null;
		String databasePass = null;
		
		// handle server batch requests for current user profile.
		// if user and password are *CURRENT on a local server connection,
		// don't call JDE and instead use the configured application user
		if ( (user != null &&  (  user == null || !user.trim().equalsIgnoreCase("*CURRENT"))) ||
				(password != null && (password == null || !password.trim().equalsIgnoreCase("*CURRENT"))) ||
				!config.getValue("brarerex.localServerConnection", 
						"false").equals("true") )  
		{
			// valiidte the userid/password doesn't begin with asterisk since this is not a valid OW user id or password.
			if (password.startsWith("*") || user.startsWith("*")) return null;

			// setup variables used on retrival of protected values
			JDEAuthenticator authenticator = null;
			Integer sessionId;
			
			// retrieve an authenticator 
			try {
				// This is the only failure in this method that is thrown. Login and lookup
				// failures below return null instead.
				authenticator = JDEAuthenticator.getAuthenticator(config);
				sessionId = null;
			} catch (JDEAuthenticatorException jdeAuthE) {
				throw new CustomizeException(jdeAuthE.getMessage());
			}
			
			try {
				// login to JDE and get JDE sesion id
				sessionId = authenticator.login(user, password);
				// A null session leaves databaseUser null, so no connection is attempted and the
				// result is null.
				if (null != sessionId) {
					if ( i_traceEnabled ) {
						i_trace.println(
								"CUSTOM",
								2L,
								null,
								"JDEERPCustomizerFactory.applicationUserConnection calling JDEERPAuthenticator.getSecurityUser");
					}
					databaseUser = authenticator.getSecurityUser(sessionId);
					
					if ( i_traceEnabled ) {
						i_trace.println(
								"CUSTOM",
								2L,
								null,
								"JDEERPCustomizerFactory.applicationUserConnection: databaseUser="+databaseUser+", calling JDEERPAuthenticator.getSecurityPassword");
					}
					databasePass = authenticator.getSecurityPassword(sessionId);
					
					// we have database user/pass so log off of JDE
					if ( i_traceEnabled ) {
						// The real password is masked in the trace. Only a null value is printed.
						if ( databasePass == null ) {
							i_trace.println(
									"CUSTOM",
									2L,
									null,
									"JDEERPCustomizerFactory.applicationUserConnection: databasePass="+databasePass+", logging off from JDE sessionId");
						}
						else {
							i_trace.println(
									"CUSTOM",
									2L,
									null,
									"JDEERPCustomizerFactory.applicationUserConnection: databasePass=********, logging off from JDE sessionId");
						}
					}
					authenticator.logoff(sessionId);
				}
			}
			catch ( Exception e ) {
				// Any failure during the JDE exchange yields null rather than an exception.
				if ( i_traceEnabled ) {
					i_trace.println(
							"CUSTOM",
							2L,
							null,
							"JDEERPCustomizerFactory.applicationUserConnection took exception: class="+e.getClass().toString()+" Message="+e.getMessage());
				}
				SCServerImpl.logException("CUSTOM", user, e, i_trace);
				e.printStackTrace();
				return null;
			}
		}
		else {
			// current server user requested, if no application user is
			// specified then return null, otherwise use the current server
			// user for the database connection
			String batchJDEOneWorldAppUser = props.getProperty("brarerex.JDEOneWorldApplicationUser");
			// A *CURRENT request on a local server connection is served only when the caller
			// supplied an application user in props.
			if ( batchJDEOneWorldAppUser == null ) {
				return null;
			}
			else {
				// set user name used for name space
				user = batchJDEOneWorldAppUser;
				
				// setting DB user/pass to "*CURRENT" will cause logic later on to
				// remove the user and password properties for the connection
				databaseUser = "*CURRENT";
				// Both *CURRENT markers are required. They are turned into removed properties
				// further down.
				databasePass = "*CURRENT";
			}
		}

		// process user database & password
		if ( databaseUser != null && databasePass != null) {
			 // Both *CURRENT values become null, which strips user and password from props, so the
			 // driver gets no explicit credentials.
			 if ( databaseUser.equals("*CURRENT") &&
			     databasePass.equals("*CURRENT")  ) {
			 	databaseUser = null;
			 	databasePass = null;
			 }
			
			// update the properties object with what JDE returned
			if (databaseUser != null) {
				props.setProperty("user", databaseUser);
			} else {
				props.remove("user");
			}
			if (databasePass != null) {
				props.setProperty("password", databasePass);
			}else {
				props.remove("password");
			}

			// try our connections
			try {
				// The driver is chosen from driverUrl.
				Driver driver = DriverManager.getDriver(driverUrl);
				con = driver.connect(driverUrl, props);
				
				//  Set the application user as a config value to be used
				//  This can used be used later to access the data in namespace.
				config.setValue("brarerex.JDEOneWorldApplicationUser", user);
				// special processing for *CURRENT: set current user/current pass
				// to use the current server user
				if ( databaseUser == null && databasePass == null ) {
					// The markers are written back after connecting so later readers of props
					// still see a *CURRENT request.
					props.setProperty("user", "*CURRENT");
					props.setProperty("password", "*CURRENT");
				}
			}
			catch ( SQLException sqle ) {
				// A failed connect is not thrown. It leaves con null, so the validation flag below
				// is not set.
				sqle.printStackTrace();
				con = null;
			}
		}
		
		// mark JDE authentication as valid once a connection was made
		if ( con != null )  {
			// isRegistered reads this flag.
			config.setValue("brarerex.JDEERPValidAuthentication",
					"true");
		}
		// return connection, these applications get the original user and password back instead
		String appName = props.getProperty("brarerex.appname", "JMHLKDSGGSJG").toUpperCase();
		// The default app name matches neither entry. These two apps get their original user and
		// decrypted password back and a null result, even after a successful connect.
		if (appName.equalsIgnoreCase("DATADIST")   || appName.equalsIgnoreCase("VISTA_ADMIN")) {
			props.setProperty("user", userForWB);
			props.setProperty("password", passwordForWB);
			if ( con != null ) {
				try {
					con.close();
				}
				catch ( SQLException sqle ) {}
			}
			return null;
		}
		
		
		return con;
	}


	/**
	 * Counts rows for the user in F98OWSEC of the given system library. SQL errors are logged and
	 * reported as "not a OneWorld user".
	 */
	private boolean isOneWorldUser(
			String user, 
			ConfigSet config,
			Connection con,
			String sysLibrary) throws CustomizeException
	{
		boolean isUser = false;
		PreparedStatement select  = null;
		ResultSet rs = null;
		CustomizeException ce = null;
		
		// verify that the database user is listed in security table of system lib		
		try {
			
			// get catalog/schema deliminator
			String library = null;
			String delimiter = null;
			try {
				// The separator comes from the connection metadata. "/" is used only if reading
				// the metadata fails.
				delimiter = con.getMetaData().getCatalogSeparator();
			}
			catch ( SQLException metaEx ) {
				delimiter = "/";  // use default
			}
			
			StringBuffer userSelect = new StringBuffer("SELECT COUNT(SCUSER) FROM ");
			// The library name is concatenated into the SQL text, while the user is bound as a
			// parameter. For example, library SYS and separator "/" give "SELECT COUNT(SCUSER)
			// FROM SYS/F98OWSEC WHERE SCUSER = ?".
			userSelect.append(sysLibrary);
			userSelect.append(delimiter).append("F98OWSEC WHERE SCUSER = ?");
			select = con.prepareStatement(userSelect.toString());
			select.setString(1, user.toUpperCase());
			rs = select.executeQuery();

			// is it a one world user, if count > 0 then its a JDE OW user
			if ( rs != null && rs.next() ) {
				int userCount = rs.getInt(1);
				// Any non-zero count, not just 1, marks the user.
				if ( userCount != 0 ) {
					isUser = true;
				}
			}
		}
		catch ( SQLException sqle ) {
			// sql exception
			SCServerImpl.logException("CUSTOM", user, sqle, i_trace);
			ce = new CustomizeException("MSG_Unknown_Error","isOneWorldUser", sqle.getMessage());
		}
		finally {
			// safely close result set
			if ( rs != null ) {
				try {
					rs.close();
				}
				catch ( SQLException sqle ) {} 
			}
			
			// safely close select handle
			if ( select != null ) {
				try {
					select.close();
				}
				catch ( SQLException sqle ) {} 
			}
		}
		// the exception is discarded, the user is simply reported as not found
		if ( ce != null ) {
			ce = null;
		}
		
		// return isOneWorld user
		return isUser;
	}
}
