package com.brarerex.custom;

import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.SccCrypt;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Applies only to AS/400 databases on OneWorld release *XE or *ERP8.0. It also opens the
 * connection under the database user mapped from a OneWorld login.
 */
public class JDEOneWorldCustomizerFactory implements CustomizerFactory {
	static final String COPYRIGHT = "Copyright Acme Software 2007";

	protected Trace      i_trace          = null;
	private   boolean    i_traceEnabled   = false;
	
	public JDEOneWorldCustomizerFactory() {
	}


	/**
	 * 
	 * See CustomizerFactory for documentation
	 */
	public Customizer getCustomizer(SCUser     user,
	                                ConfigSet config,
	                                Connection con,
	                                String     dbName) throws CustomizeException {

		if (!isRegistered(user, config, con, dbName)) {
			return null;
		}

		JDEOneWorldCustomizer customizer = new JDEOneWorldCustomizer(user, config);

		return (Customizer) customizer;
	}
	
	/**
	 * True only when JDEOneWorldRelease, trimmed, is exactly "*XE" or "*ERP8.0". The match is
	 * case-sensitive, and a missing value reads as empty, which gives false.
	 */
	private boolean compatibleOneWorldRelease(ConfigSet config) {

		String oneworldRelease = config.getValue("JDEOneWorldRelease", "").trim();

		return (oneworldRelease.equals("*XE") || (oneworldRelease.equals("*ERP8.0")));
	}

	/**
	 * Determine if JDE OneWorld logic applies to these parameters.
	 * 
	 * Checks:
	 *  -  The DBMS product must be AS/400
	 *  -  The OneWorld release must be *XE or *ERP8.0
	 *  -  Property JDEOneWorldSystem (database library) must be defined
	 *  -  Either user's initial program starts with BV3C, or non-AS/400 profiles
	 *     are enabled, the user is defined in the JDE OneWorld Profiles table (F98OWSEC)
	 *     and a valid authentication has already been made
	 * 
	 * See CustomizerFactory for documentation
	 */
	public boolean isRegistered(SCUser     user,
	                            ConfigSet config,
	                            Connection con,
	                            String     dbName) throws CustomizeException {

		// JDE OneWorld only supported on AS400
		String dbProduct = config.getValue("brarerex.databaseProductName", "UNKNOWN");
		if (dbProduct.indexOf("AS/400") == -1) {
			return false;
		}
		// JDE OneWorld only supported on OneWorld Xe and ERP 8.0
		if (!compatibleOneWorldRelease(config)) {
			return false;
		}
		// dbName must not be null here, or trim throws NullPointerException.
		dbName = dbName.trim();
		// JDE OneWorld system name must be defined
		String library = config.getValue("JDEOneWorldSystem", null);
		if (library == null) {
			return false;
		}
		// User initial program = BV3C (OneWorld menu) ?
		String[] initPgm = user.getInitialProgram();
		// Only the first initial-program element is checked. Any value starting with "BV3C",
		// ignoring case, registers the user with no table lookup.
		if (initPgm    != null    &&
		    initPgm[0] != null    &&
		    initPgm[0].regionMatches(true, 0, "BV3C", 0, 4)) {
			return true;
		}
		// Else the user must be defined in the JDE OneWorld security table
		String applicationUserEnabled = config.getValue("JDEOneWorldNonAs400ProfilesEnabled", "*DISABLE");
		// Trimmed and upper-cased before comparing, so " *disable" also disables. Any other value
		// allows the F98OWSEC lookup.
		if (applicationUserEnabled.trim().toUpperCase().equals("*DISABLE")){
			return false;
		}
		try {
			// Needs both a non-null SCSECUSR row for the user and the flag set by a successful
			// applicationUserConnection. A lookup failure counts as not registered instead of
			// being thrown.
			return isOneWorldUser(user.getName(), config, con, library) != null && 
				   config.getValue("brarerex.JDEOneWorldValidAuthentication", "false").equalsIgnoreCase("true");
		} catch (CustomizeException ce) {
			return false;
		}
	} // isRegistered
	


	/**
	 * 
	 * See CustomizerFactory for documentation
	 */
	public Connection applicationUserConnection(String     user,
												String     driverClassName,
												String     driverUrl,
												String     dbName,
												Properties props,
												ConfigSet  config) throws CustomizeException {

		i_trace        = TraceImpl.createTrace(config);
		i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, null);

		// The caller's original user and password are kept so they can be put back into props for
		// DATADIST and VISTA_ADMIN.
		String userForWB = props.getProperty("user");
		
		if (!compatibleOneWorldRelease(config)) {
			return null;
		}

		if (user     != null) user     = user.toUpperCase();

		dbName = dbName.trim();

		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, null, "JDEOneWorldCustomizerFactory.applicationUserConnection...");
		}
		
		String password = SccCrypt.getDecryptedPassword(props, "");
		String passwordForWB = password;
		if (user     == null)     user = "";
		// An empty decrypted password gives no connection. A null password passes this check.
		if (password != null &&
		    password.length() == 0) {

			if (i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, null, 
"JDEOneWorldCustomizerFactory.applicationUserConnection:  Password length must be greater than 0 characters for JDE OneWorld");
			}
			return null;
		}	
		
		int authentication = 0;
		Connection con = null;

		// Local connection with *CURRENT user and password: reuse the batch application user
		if (!(((user != null) && ((user == null) || !user.trim().equalsIgnoreCase("*CURRENT"))) || ((password != null) && ((password == null) ||
				!password.trim().equalsIgnoreCase("*CURRENT"))) || !config.getValue("brarerex.localServerConnection", "false").equals("true"))) {

			String batchJDEOneWorldAppUser = props.getProperty("brarerex.JDEOneWorldApplicationUser");
			// Without the batch application user property, no connection is made. A failed connect
			// leaves con null, with only "user" removed from props.
			if (batchJDEOneWorldAppUser != null) {
				user = batchJDEOneWorldAppUser;
				authentication = 1;
				props.remove("user");
				props.remove("user");
				try {
					con = DriverManager.getConnection(driverUrl, props);
					props.setProperty("user", "*CURRENT");
					props.setProperty("password", "*CURRENT");
				} catch (SQLException sqle) {
				}
			} else
				authentication = 0;
		} else if (!password.startsWith("*") && !user.startsWith("*")) {
			String securityPassword;
			JDEAuthenticator authenticator = null;
			Integer sessionId;
			try {
				authenticator = JDEAuthenticator.getAuthenticator(config);
				sessionId = null;
			} catch (JDEAuthenticatorException jdeAuthE) {
				throw new CustomizeException(jdeAuthE.getMessage());
			}
			try {
				sessionId = authenticator.login(user, password);
				if (sessionId != null) {
					// The login result is used as a status. With 1 and a security user, a
					// connection opens under the security credentials. With 2, the
					// disabled-profile error is thrown. Anything else gives no connection.
					authentication = sessionId;
					if (authentication == 1 &&  authenticator.getSecurityUser(sessionId) != null) {
						String securityUser = authenticator.getSecurityUser(sessionId);
						securityPassword = authenticator.getSecurityPassword(sessionId);
						props.setProperty("user", securityUser);
						props.setProperty("password", securityPassword);
						con = SCUser.getSpecialConnection(driverUrl, props);
						// Stores the OneWorld login name, not the security user. The session is
						// logged off only after the connection is opened.
						config.setValue(
							"brarerex.JDEOneWorldApplicationUser",
							user);
						props.setProperty("user", securityUser);
						props.setProperty("password", securityPassword);
						authenticator.logoff(sessionId);
					} else if (authentication == 2) { 
						throw new CustomizeException("MSG_Disabled_OneWorld_Profile", user);
					} else {
						con = null;
					}
				}
			} catch (JDEAuthenticatorException jdeAuthE) {
				throw new CustomizeException(jdeAuthE.getMessage());
			} catch (SQLException sqle) {
				throw new CustomizeException(sqle.getMessage());
			}				
		} else {
			authentication = 0; 		
		}
				
		// Only a non-null connection sets the flag that isRegistered needs for users found through
		// the F98OWSEC table.
		if (con != null) {
			// Mark the authentication as valid
			config.setValue(
				"brarerex.JDEOneWorldValidAuthentication",
				"true");
		}
		// These two application names get their original credentials back in props and a null
		// result, even when a connection was opened. Without brarerex.appname, the default
		// matches neither name.
		String appName = (props.getProperty("brarerex.appname", "JMHLKDSGGSJG")).toUpperCase();
		if (appName.equalsIgnoreCase("DATADIST") || appName.equalsIgnoreCase("VISTA_ADMIN")) {
			props.setProperty("user", userForWB);
			props.setProperty("password", passwordForWB);
			if (con != null) try { con.close(); } catch (SQLException ignoreEx) { }
			return null;
		} else {
			return con;
		}
	}
	
	/**
	 * 
	 * Check if the user exists in the JDE OneWorld security table.  If so, return the JDE OneWorld application user.  If not, return null
	 * <p>Throws - <br>
	 *     CustomizeException  = Something is wrong with the JDEOneWorldSystem property, which should be the OneWorld database library
	 * @param user - The userid to check
	 * @param config - The ConfigSet
	 * 
	 * @return the JDE application user (database userid)
	 * @throws CustomizeException
	 */
	private String  isOneWorldUser(String user,
									ConfigSet config,
									Connection con,
									String sysLibrary) throws CustomizeException {
		PreparedStatement select = null;
		String            databaseUser = null;
		ResultSet         rs           = null;

		try {
			String library = null;
			String delimiter = null;
			try {
			    delimiter = con.getMetaData().getCatalogSeparator();
			} catch (SQLException metaEx) {
				// Assume getMetaData failed due to unsupported JDBC method
				delimiter = "/";
			}

 			// The table is the library, then the catalog separator, then the table name. With the
 			// separator unknown, library OWLIB gives "OWLIB/F98OWSEC".
 			StringBuffer userSelect = new StringBuffer("SELECT SCSECUSR FROM ");
			userSelect.append(sysLibrary);
			userSelect.append(delimiter).append("F98OWSEC WHERE SCUSER = ?");
			
			select     = con.prepareStatement(userSelect.toString());
			// The name is upper-cased before matching SCUSER. Only the first row is read, and a
			// null SCSECUSR returns null, the same as no row.
			select.setString(1, user.toUpperCase());
			rs     = select.executeQuery();
			if (rs.next()) {
				databaseUser = rs.getString(1);

				if (rs.wasNull()) databaseUser = null;
			}
		} catch (SQLException sqle) {
			// SQL failures are logged and rethrown. isRegistered turns them into false.
			SCServerImpl.logException("CUSTOM", null, sqle, i_trace);

			throw new CustomizeException("MSG_Unknown_Error",
										 "isOneWorldUser",
										 sqle.getMessage());
		} finally {
			if (rs != null)     try { rs.close();     } catch (SQLException ignoreEx) { }
			if (select != null) try { select.close(); } catch (SQLException ignoreEx) { }
		}
		
		return databaseUser;
	}
	
}
