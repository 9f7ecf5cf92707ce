package com.elratia.jdbc;

import com.brarerex.Global;
import com.brarerex.SCConstants;
import com.brarerex.jdbc.SCConnPollThread;
import com.brarerex.jdbc.SCDriverPropertyInfo;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.server.SCNaming;
import com.brarerex.server.SCServer;
import com.brarerex.server.SCServerException;
import com.brarerex.server.SCServerImpl;
import com.brarerex.server.SSOConfig;
import com.brarerex.util.SccCrypt;

import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
<code>SCDriver</code> is the JDBC driver class for ShowCase Reporting.  

SCDriver supports
<ul>
	<li>Creating instances of the <code>Connection</code> for the ShowCase Reporting server.</li>
	<li>Registering itself with the <code>DriverManager</code> class.</li> 
	<li>Looking up the server over RMI.</li>
	<li>Throwing SQL errors with detailed error msssages.</li>
</ul>
*/

public class SCDriver implements Driver
{   
    
	private Hashtable i_servers = new Hashtable();
	
	private Hashtable i_handles = new Hashtable();
	
	private static int c_driverMajorVersion;
	private static int c_driverMinorVersion;
	private static boolean c_isLoggerInitialized = false;


	/**
	 * <code>getMajorVersion</code> returns the driver major version 
	 */
	public int getMajorVersion() {
		return c_driverMajorVersion;
	}

	/**
	 * <code>getMinorVersion</code> returns the driver minor version 
	 */
	public int getMinorVersion() {
		return c_driverMinorVersion;
	}

	/**
	 * Find out whether this driver is jdbcCompliant
	 */
	public boolean jdbcCompliant() {
		// The driver always reports itself as not JDBC compliant.
		return false;
	}

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp \n\n"+
										   "Example Products: Example(R) Reporting \n\n"+
										   "(C) Copyright Example Corp. 2005, 2012 \n\n"+
										   "US Government Users Restricted Rights - "+
										   "Use, duplication or disclosure restricted by GSA ADP \n"+
										   "Schedule Contract with Example Corp.\n";

	public static final String PROTOCOL = "brarerex:";

	static final public String LOCALHOST = "localhost";

	static final public String URL_DELIMITER = ";";

	public static final String RELOAD_SERVER_CONFIG = "brarerex:reload://";

	public static final String PROTOCOL_WORLD = "hsjdew:";

	public static final String PROTOCOL_ERP = "hsjdee:";

	public static final String PROTOCOL_LOCAL = "hslocal:";

	public static String[] PROPERTY_NAMES = {
		"brarerex.driverClassName",
		"brarerex.driverURL",
		"JDEDriver.traceService",
		"JDEDriver.traceLevel",
		"JDEDriver.traceUser",
		"JDEDriver.traceLog",
		"brarerex.stanza",
		"brarerex.fetchAhead",
		"brarerex.watersheddate",
		"brarerex.zerodate"
	};

	/**
	 * <code>acceptsURL</code> Returns true if the driver thinks that it can 
	 * open a connection to the given URL. Typically drivers will return true 
	 * if they understand the subprotocol specified in the URL and false 
	 * if they don't.
	 * @param url The URL of the database to connect to.
	 * @return true if this driver understands the given URL. 
	 * @exception java.sql.SQLException if a database access error occurs 
	 */
	public boolean acceptsURL(String url)
		throws SQLException 
		{
			// Both flags are cleared on every call, so a hsjdee or hsjdew URL checked earlier does
			// not carry over to a later URL.
			jdeERPEnabled = false;
			jdeWorldEnabled = false;
			
			if ( url.startsWith("jdbc:brarerex:" ) ) {
				return true;
			}
			if ( url.startsWith("jdbc:hslocal:" ) ) {
				return true;
			}
			if ( url.startsWith("jdbc:hsjdee:" ) ) {
				jdeERPEnabled= true;
				return true;
			}
			if ( url.startsWith("jdbc:hsjdew:" ) ) {
				jdeWorldEnabled= true;
				return true;
			}

			return false;
		}

	private boolean jdeWorldEnabled= false;
	private boolean jdeERPEnabled= false;
	
	static boolean c_isRegistered = false;
	
	static String c_osName = null;

	static {
		// When os.name is missing the driver assumes OS/400, which changes the user defaulting in
		// connect and getAllProperties.
		c_osName = System.getProperty("os.name", "OS/400");
		
		try { 
			// Loading the class registers one instance with DriverManager. c_isRegistered records
			// whether that worked.
			DriverManager.registerDriver( new SCDriver()); 
			c_isRegistered = true;
		}
		catch ( SQLException sqle ) { 
			c_isRegistered = false;
		}
	}

	// Main constructor
	public SCDriver() {
	}
	

	/**
	 * <code>connect</code> opens a connection to a database. JDBC driver types 3 
	 * and 4 are client/server and communicate with the vendor host.
	 * @param url The URL of the database to connect to.
	 * @param info Vendor defined connection information.
	 * @exception java.sql.SQLException if a database access error occurs 
	 */
    public Connection connect(String url, Properties info)
		throws SQLException 
	{
		// The property choice below reads the JDE mode from the prefix of this same URL, not
		// from the shared instance flags.
		if ( ! acceptsURL( url ) ) {
			return null;
		}

		Connection con = null;

		info = getAllProperties( url, info );
		String hostName = getHostName(url).toUpperCase();
		info.setProperty( "hostName", hostName );
		// A "database name" property overrides the database taken from the URL.
		String dbName = info.getProperty("database name", null);
		if (dbName == null)
		{
			dbName = getDatabase(url).toUpperCase(); 
		}
		
		info.setProperty("JDEDriver.dbName", dbName);

		// Exactly one of the three JDE mode properties is set. ERP wins over World, and any other
		// accepted prefix counts as non-JDE.
		if (url.startsWith("jdbc:hsjdee:"))
			info.setProperty("jdedriver.JDEEnterpriseOneEnabled","TRUE");
		else
		if (url.startsWith("jdbc:hsjdew:"))
			info.setProperty("jdedriver.JDEWorldEnabled","TRUE");
		else
			info.setProperty("jdedriver.nonJDEEnabled","TRUE");
	    
		info.setProperty("isODBC", "true");

		Global.getDefaultConfigDirectory(info);

		// The logger is set up once for the class, on the first connect.
		if ( ! c_isLoggerInitialized ) {
			Global.initializeLogger();
			c_isLoggerInitialized = true;
		}
		

		String user = null;
		String pwd = null; 
		
		// On OS/400 a missing user stays null so the *CURRENT rule below can apply. Elsewhere the
		// user defaults to the JVM's user.name.
		if ( c_osName != null && c_osName.equals("OS/400") ) {
			user = info.getProperty("user", null);
		}
		else {
			user = info.getProperty("user", System.getProperty("user.name"));
		}

		pwd = info.getProperty("password");

		// The password is encrypted in place before anything is traced or sent. An empty password
		// is left as it is.
		if ( pwd != null && pwd.length() > 0 ) {
			pwd = SccCrypt.pwdEncrypt(pwd);
			info.setProperty("password", pwd);
		}

		// *CURRENT is used only when both values are null. An empty password still counts as given
		// and blocks this.
		if (user == null && pwd == null){
			/*
			 *  No user id and password were given, so *CURRENT is used
			 *  for both.
			 */ 
			user = "*CURRENT";
			pwd = "*CURRENT";
			info.setProperty("user","*CURRENT");
			info.setProperty("password","*CURRENT");
		}

		boolean debugTrace = Global.trace.isTraceLevelEnabled("JDBC",2L,user);
		if(debugTrace) {
			String baseUrl = null;
			// Only the text before the first ';' is traced, because URL properties may hold a
			// password.
			int endindex = url.indexOf(URL_DELIMITER);
			if(endindex >= 0)
				baseUrl = url.substring(0, endindex);
			else
				baseUrl = url;
			
			StringBuffer sb = new StringBuffer();
			sb.append("SCDriver 11.14 Version 2.0.0.8 Build 0 - URL is: ").append(baseUrl).append("\n");
			sb.append("DB Name is: ").append(dbName).append("\n");
			
			Global.trace.println("JDBC",2L,user, sb.toString()); 
			
			sb = new StringBuffer("Driver.connect:  Properties used:\n");
			for (Enumeration e = info.propertyNames();e.hasMoreElements();) {
				String name = (String)e.nextElement();

				String value = info.getProperty(name);
				// Any property whose trimmed name ends in PASSWORD, in any case, is masked in the
				// trace.
				if (name.trim().toUpperCase().endsWith("PASSWORD")){
					value = "**********";
				}
				
				sb.append(name + "=" + value + "\n");
			
			}
			Global.trace.print("JDBC",2L,user, sb.toString()); 
			
			Global.trace.print("JDBC",2L,user,
				"Driver.connect:  hostName:" + hostName + " , dbName:" + dbName); 
		}

		
		// Single sign-on: the Kerberos subject replaces user and password before the server connects
		if (info.getProperty(SCConstants._SSO_ENABLED, "false").equalsIgnoreCase("true"))
			setSSOCredentials(url, info);

		SCServer server = null;
		try {
			server = new SCServerImpl(true);
			if(debugTrace)
				Global.trace.println("JDBC",2L, "", "Driver.connect() : created Server object");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
			// Tell the server that this client supports compressed result sets
			info.setProperty("brarerex.client.rmi.resultset.compression.supported", "true");
				
			try {
				
				/*
				 * hostName    is the name of the server to connect to for the database
				 * dbName      is the database to connect once there
				 * info        is a set of connection properties (i.e. password, date formats, etc, etc)
				 *
				 * tell the server to connect to this database with these properties
				 */
				
				/*
				 * The handle is kept per server and user id, so the same user
				 * connecting to the same server reuses the same UID.
				 */
				
				String handleId = getServerName(url) + user;
				// The key joins server name and user with no separator. For example,
				// "ICSSERVER:43419" plus "QUSER" gives "ICSSERVER:43419QUSER". On a miss a new
				// handle is fetched and kept for later connects by that pair.
				UID handle = (UID) i_handles.get(handleId);
				if (handle == null) {
					handle = server.getHandle();
					i_handles.put(handleId, handle);
				}

				if (debugTrace)
				Global.trace.println("JDBC",2L,user,
						"Accessing server to get JDBC connection for database " + dbName);

				// Slot 0 stays null. The server reads the database, the properties, the handle,
				// the URL and a flag from slots 1 to 5.
				Object[] objs = new Object[6];
				objs[1] = dbName;
				objs[2] = info;
				objs[3] = handle;
				objs[4] = url;
				objs[5] = new Boolean("true");
				if(debugTrace)
					Global.trace.println("JDBC",2L, "", "Driver.connect() : calling getConnection() on server");
				con = (Connection)server.getConnection(100, objs);
				
				/*
				 * The following will start a thread off on the  client machine that will ping
				 * the server to see if the server is "alive". 
				 */
				SCConnPollThread conPollThread = new SCConnPollThread(handle, server);
				// One poll thread is started for each successful connect, and it shares the handle
				// kept for this server and user.
				conPollThread.start();
				
				// Check whether dialog support was requested
				boolean enableDialogSupport = false;
				for (Enumeration e = info.propertyNames();e.hasMoreElements();)
				{
					String name = (String)e.nextElement();
					// Check if we got EnableDialogSupport property
					if(name.trim().toUpperCase().equals("BRAREREX.JDBC.ENABLEDIALOGSUPPORT")){
						String value = info.getProperty(name);
						if(value.trim().toUpperCase().equals("TRUE"))
							enableDialogSupport = true;
					}
				}
				
				
			} catch (SCServerException scse) {
				// The server's root cause is unwrapped. Any SQLException is rethrown unchanged,
				// and any other root becomes an unknown-server error naming host and port.
				Throwable ex = scse.getRoot();
			
				if ( ex instanceof SCSQLException ) {
					throw (SQLException)ex;
				} else if ( ex instanceof SQLException ){
					throw (SQLException)ex;
				} else {
					throw new SCSQLException("MSG_Unknown_Server_Error", getHostAndPortName(url), scse.getMessage() );
				}
			} catch (RemoteException re) {
				// An InvalidClassException cause means client and server could not deserialize
				// each other's classes, so it is reported as an incompatible server.
				if ( re.getCause() instanceof java.io.InvalidClassException ) {
					throw new SCSQLException("MSG_Incompatible_Server_Error", getHostAndPortName(url) );	
				} else {
					throw new SCSQLException("MSG_Server_Connect_Error", getHostAndPortName(url), re.getMessage() );
				}

			}
		return con;
			
	}	// end connect

	private void setSSOCredentials(String url, Properties info)
		throws SQLException 
	{
		String ssoConfigUrl = null;
		
		// jaas.cfg is read from the class path. The property set here and the Kerberos realm and
		// KDC below are global to the JVM.
		java.net.URL jaasConfigUrl = getClass().getClassLoader().getResource("jaas.cfg");
		System.setProperty("java.security.auth.login.config", jaasConfigUrl.toString());
		
		String hostAndPort = getHostAndPortName(url);

		if (hostAndPort != null) {
			// The split is at the last ':' so an IPv6 host keeps its colons and only the port is
			// cut off.
			String host = SCDriver.checkForIpv4OrIpv6(getHostName(url));
			String port = String.valueOf(getPort(url));
			ssoConfigUrl = "rmi://"
				+ host + ":" + port
				+ "/SCServer";
		}
				
		SCServer scServer = null;
		SSOConfig ssoConfig = null;
		Properties ssoProps = null;
		
		try {	
			scServer = (SCServer)SCNaming.lookup(ssoConfigUrl);
			ssoConfig = scServer.getSSOConfig();
			if (ssoConfig != null)
				ssoProps = ssoConfig.getProperties();
		}
		catch (Exception e) {
			throw new SCSQLException(new SQLException(e.getMessage()));
		}
		
		String kerberosRealm = ssoProps.getProperty("brarerex.sso.kerberos.realm",""); 
		String kerberosKDC = ssoProps.getProperty("brarerex.sso.kerberos.kdc", "");
		
		// Set the realm and the KDC
		System.setProperty("java.security.krb5.realm", kerberosRealm);
		System.setProperty("java.security.krb5.kdc", kerberosKDC);
		
		// Get a Kerberos TGT
		LoginContext lc = null;

		try 
		{
			// "SCDriver" must name an entry in the JAAS configuration set above.
			lc = new LoginContext("SCDriver");
			lc.login();
		} catch (LoginException le) 
		{
			throw new SCSQLException(new SQLException(le.getMessage()));
		} catch (SecurityException se) 
		{
			throw new SCSQLException(new SQLException(se.getMessage()));
		}
 
		Subject subj = lc.getSubject();
	
		// With a Subject, user and password are removed so the server authenticates by the
		// Kerberos subject alone.
		if (subj != null)
		{
			info.remove("user");
			info.remove("password");
			
			info.put("brarerex.sso.kerberos.subject", subj);
		}
	}

	public void reloadServerConfig(String url, Properties info)
		throws SQLException {

		SCServer server = getServer(url);

		info = getAllProperties(url, info);

		// The user is always replaced by the current OS user, uppercased on OS/400, whatever info
		// or the URL gave.
		if ( c_osName != null && c_osName.equals("OS/400") ) 
			info.put("user", System.getProperty("user.name").toUpperCase());
		else 
			info.put("user", System.getProperty("user.name"));

		try {
			server.reloadServerConfig(info);

		} catch (RemoteException re ) {
			throw new SCSQLException("MSG_Server_Connect_Error", 
				getHostAndPortName(url), re.getMessage());
		}
	}

	/**
	 * <code>getPropertyInfo</code> returns an array of DriverPropertyInfo 
	 * objects describing possible properties. This array may be an empty 
	 * array if no properties are required.
	 * @param url The URL of the database to connect to.
	 * @param info A proposed list of tag/value pairs that will be sent on 
	 * connect open.
	 * @return An array of DriverPropertyInfo objects describing possible 
	 * properties.
	 * @exception java.sql.SQLException if a database access error occurs 
	 */

	public DriverPropertyInfo[] getPropertyInfo(String url,	Properties info) throws SQLException {
		DriverPropertyInfo[] driverInfo = null;

		try
		{
			SCServer server = getServer(url);
			String dbName = getDatabase(url);
			info = getAllProperties( url, info );
			Object[] objs = new Object[3];
			objs[1] = dbName;
			objs[2] = info;
			SCDriverPropertyInfo[] scdriverInfo = (SCDriverPropertyInfo[]) server.getConnectionInfo(100, objs);
			// When the server returns null, this method returns null as well.
			if (scdriverInfo != null)
			{
				driverInfo = new DriverPropertyInfo[scdriverInfo.length];
				for ( int i = 0; i < scdriverInfo.length; i++) {
					driverInfo[i] = new DriverPropertyInfo(scdriverInfo[i].i_name, scdriverInfo[i].i_value);
					driverInfo[i].description = scdriverInfo[i].i_description;
					driverInfo[i].required = scdriverInfo[i].i_required;
					driverInfo[i].choices = scdriverInfo[i].i_choices;
				}
			}
		}
		catch ( Exception ex ) {
			// On any failure the fixed PROPERTY_NAMES list is returned, with null values where
			// info has no entry.
			ex.printStackTrace();
			driverInfo = new DriverPropertyInfo[PROPERTY_NAMES.length];
			for (int i = 0; i < PROPERTY_NAMES.length; i++) {
				driverInfo[i] = new DriverPropertyInfo(PROPERTY_NAMES[i], info.getProperty(PROPERTY_NAMES[i], null));
			}	
		}


		return driverInfo;
	}
	
	/*
	 * This will Parse the url to return SCServer server instance
	 * SCServer is Server proxy that is used to invoke methods remotely on 
	 * serverside. The looked up object is saved in the hash table and returend 
	 * from there if found.
	 */
	
	private SCServer getServer(String url) throws SQLException {

		// The trace used below needs the config, as in connect
		Global.getDefaultConfigDirectory(null);
		Global.initializeLogger();
		String serverName = getServerName(url);
		// localhost gets a new in-process server on every call and is never cached.
		if (serverName.equals(LOCALHOST)) {
			// localhost case
			try {
				Global.trace.println("SERVER",2L,null,"Using local version of the server");
				SCServer server = new SCServerImpl(true);
				return (server);
			}
			catch (RemoteException nbe) {
				throw new SCSQLException("MSG_Server_Connect_Error", "'localhost'", nbe.getMessage());
			}
		}
		SCServer server = (SCServer) i_servers.get(serverName);

		if (server != null) {
			try {
				// A cached proxy that fails ping is dropped, which forces a fresh RMI lookup
				// below.
				server.ping();
			}
			catch (Exception ex) {
				server = null;
			}
		}
		
		if (server == null) {
			try {
				if ( serverName != null ) {
					// for IPv6 support we need to have [] around the host,
					// e.g. [::1]; IPv4 addresses and host names are left as they are
					int lastIndex = serverName.lastIndexOf(":");
					String host = SCDriver.checkForIpv4OrIpv6(serverName.substring(0, lastIndex));
					String port = serverName.substring(lastIndex +1);
					serverName = host + ":" + port;
				}
				Global.trace.println("SERVER", 2L,null, "Looking up server at " + "rmi://" + serverName + "/SCServer");
				server = (SCServer) SCNaming.lookup("rmi://" + serverName + "/SCServer");
			}
			catch (NotBoundException nbe) {
				throw new SCSQLException("MSG_Server_not_available", serverName);
			}
			catch (RemoteException re) {
				throw new SCSQLException("MSG_Server_not_available", serverName);
			}		
			catch (Exception nbe) {
				throw new SCSQLException("MSG_Unknown_Server_Error", serverName, nbe.getMessage());
			}

			Global.trace.println("SERVER",2L,null,"Server found");
			// The cache key is the name after bracketing, not the name from getServerName.
			i_servers.put(serverName, server);
		} 
				
		return (server);
	}
       /*
        * Generates a valid uniform location to the server from the url
        * specified
        */

	public	static String getServerName(String url) throws SQLException {
		String serverName;	
		String hostName = getHostName(url);
		if ( hostName == null) {
			try {
				hostName =	InetAddress.getLocalHost().getHostName();
			} catch ( Exception nete ) {
				throw new SCSQLException("MSG_Could_not_get_local_host");
			}
		}

		// An exact lowercase "localhost" returns LOCALHOST with no port. Any other host becomes
		// uppercase "HOST:PORT". For example, "icsserver:4000" gives "ICSSERVER:4000", and
		// "icsserver" alone gives "ICSSERVER:43419".
		if (hostName.equals(LOCALHOST)) { 
			return LOCALHOST;
		}
		int port = getPort(url);

		serverName =	hostName.toUpperCase() + ":" + String.valueOf(port);

		return serverName;
	}
       /* 
	* Returns the host and port part of the connection URL
	* For eg. 
	* if url = brarerex://localhost:43184/DB2;hello=hi;hi=hello;
	* this method returns localhost:43184
	* in case there is no // in the url, null is returned
	*/
	public static String getHostAndPortName(String url)
	{
		String hostName = null;

		if ( url != null )
		{ 
			// Properties are cut off first so a '/' inside a property value is not taken as the
			// path.
			int endindex = url.indexOf(URL_DELIMITER);
			if (endindex >= 0) { 
				url = url.substring(0, endindex);
			}
			
			int index = url.indexOf("//");
			if (index < 0) { 
				return null;
			}

			index = index + 2;
			endindex = url.indexOf("/", index);
			if (endindex < 0) { 
				hostName = url.substring(index);
			} else {
				hostName = url.substring(index, endindex);
			}
		}
		return hostName;
	}

	/**
	 * Returns the host name from a connection URL. The URL format is.
	 *
	 * e.g. brarerex://icsserver/ProdLib
	 *      brarerex://icsserver:4000/NonProdLib
	 *
	 */
	public static String getHostName(String url) {
		String hostName = null;
		String hostAndPort = getHostAndPortName(url);
		if (hostAndPort != null) {
			// The split is at the last ':', so "[::1]:4000" gives "[::1]" as the host.
			int lastIndex = hostAndPort.lastIndexOf(":");
			if ( lastIndex >= 0 ) { 
			      hostName = hostAndPort.substring(0, lastIndex);	
			} else {
			      hostName = hostAndPort;	
			}
		}
		return hostName;
	}

	public static int getPort( String url ) {

		// 43419 is used when the URL has no port or the port text is not a number.
		int port = SCConstants._DEFAULT_PORT;

		String hostAndPort = getHostAndPortName(url);
		if (hostAndPort != null)
		{
			int lastIndex = hostAndPort.lastIndexOf(":");
			if ( lastIndex >= 0 ) {
				String portString = hostAndPort.substring(lastIndex + 1);
				try {
					port = Integer.parseInt(portString);
				} catch (NumberFormatException e) {
					Global.trace.print("JDBC",4L,null,
							"Port not valid");
				}
			}
		}
		return port;
	}
       /*
        * Returns the database that is mentioned in the URL
        */
	public static String getDatabase(String url)
	{
        int index;

		String dbName = getHostName(url);
		int endindex = url.indexOf(URL_DELIMITER);
		if (endindex >= 0) { 
			url = url.substring(0, endindex);
		}
			
		index = url.indexOf("//");
		if (index < 0) { 
			return null;
		}

		index = url.indexOf("/", index+2);
		if (index < 0) { 
			dbName = getHostName(url);
		} else if (index < (url.length() - 1)) { 
			dbName = url.substring(index + 1);
		} else { 
			return null;
		}

		return dbName;
	}




	/**
	  * Returns the properties passed in together with all properties
	  * set on the URL in the form :
	  *
	  * jdbc:brarerex://GENERIC;[property]=[value];[property]=[value]
	  */
	public static Properties getAllProperties(String url, Properties info) 
	{
		Properties all = new Properties();

		if (info != null) {
			for ( Enumeration en = info.propertyNames(); en.hasMoreElements(); )
			{
				String propName = (String) en.nextElement();
				Object propValueObj = info.get(propName);				
				// String values go through setProperty and other values through put, so non-string
				// entries such as a Kerberos Subject survive the copy.
				if ( propValueObj instanceof String ) {
					String propValue = (String) propValueObj;
					all.setProperty( propName, propValue );
				}
				else {
					all.put( propName, propValueObj );
				}
			}
		}

		int index = url.indexOf(URL_DELIMITER);
		String nextProperty = null;
		int valueIndex = 0;

		while ( index > -1 )
		{
			url = url.substring( index+1 );
			for ( index = url.indexOf(URL_DELIMITER);
				  index == 0;
				  index = url.indexOf(URL_DELIMITER) )
			{
				url = url.substring( index+1 );
			}

			if ( index < 0) {
				nextProperty = url;
			}
			else 
			{
				nextProperty = url.substring(0, index);
			}

			valueIndex = nextProperty.indexOf('=');
			if (valueIndex >= 0) { 
				all.put(nextProperty.substring(0,valueIndex).trim(),nextProperty.substring(valueIndex+1).trim());
			}
		}

		String user = null;
		if ( c_osName != null && c_osName.equals("OS/400") ) {
			user = all.getProperty("user", System.getProperty("user.name").toUpperCase());
		}
		else {
			user = all.getProperty("user", System.getProperty("user.name"));
		}


		// The version numbers are only set here, so getMajorVersion and getMinorVersion return 0
		// until getAllProperties has run once.
		c_driverMajorVersion = 1;
		c_driverMinorVersion = 0;

		return all;
	}


	/**
	 * This is an internal method used for testing only.
	 */
	public static void main(String[] argv)
	{
		Connection con = null;
		String url = null;
		int argvCnt = 0;
		if ( argv != null )
			argvCnt = argv.length;
		if (argvCnt > 0) {
			url = argv[0];
		}
        else {
			System.out.println( "Incorrect number of arguments");
        }

		
		try {
			SCDriver scDriver = new SCDriver();
			
			Properties info = new Properties();

			if (scDriver.acceptsURL(url)){

				info.put("brarerex.appname", "JMHLKDSGGSJG");

				con = scDriver.connect(url, info);

				System.out.println("Connection successful");

			} else if (url.startsWith(RELOAD_SERVER_CONFIG)) {
					
				scDriver.reloadServerConfig(url, info);

				System.out.println("Server config file reloaded");
			} 

		} catch (SQLException sqlex) {
			System.err.println("SQLException: " + sqlex.getMessage());
			sqlex.printStackTrace();
		} catch (Exception ex) {
			System.err.println("Exception: " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				if ( con != null ) { 
					con.close(); con = null;
				}
			} catch ( SQLException ex1 ) {
			}
		}

	} //main


	/**
	 * Setup System.out to send output to a file to help in debugging 
	 */
	public static void setOut() {
		try {
			java.io.File file = new java.io.File("/rio/SysOut.log");
			java.io.PrintStream pout = new java.io.PrintStream(file);
			System.setOut(pout);
		} catch (FileNotFoundException e) {
			System.out.println("Exception while setting System.setOut to file");
		}
	}
	
	/**
	 * Method to determine whether the host name is IPv4 or IPv6.
	 * 
	 * @param host - Host name that can be IPv4 or IPv6 address 
	 * @return String value that is either just the host name or the host name
	 * in [] brackets if it looks like an IPv6 address
	 */
	protected static String checkForIpv4OrIpv6(String host){
		String hostName = null; 
		// Check first if we need to change anything, we will skip if we have brackets
		// or it is null
		if ( host == null || host.indexOf("[") == 0 ) {
			hostName = host;
		} else {
			int  dotIndex = host.indexOf(".");
			int  colonIndex = host.indexOf(":");
			if ( dotIndex >= 0 || colonIndex >= 0 ){
				// A host starting with : or without any . is taken as IPv6
				if ( host.startsWith(":") || dotIndex < 0 ) {
					hostName = "[" + host + "]";
				} else if ( dotIndex >= 0 ) {
					String temp = host.substring(0, dotIndex);
					boolean flag = isParsableToInt(temp);
					if ( flag ) {
						// Means we are IPv4 with just the IP specified without port
						hostName = host;
					} else if ( temp.indexOf(":") >= 0 ) {
						// Means we have a proper IPv6, add brackets
						hostName = "[" + host +
								   "]";
					} else {
						// Unknown situation, go with what the user specified				
						hostName = host;
					}
				}
			} else {
				// Hostname specified
				hostName = host;
			}
		}
		
		return hostName;
	}
	
	/**
	 * Determines whether the input string can be parsed to integer or not
	 */
	public static boolean isParsableToInt( String input ) {
		try  {
			// Values outside the int range, such as "9999999999", count as not parsable.
			Integer.parseInt(input);
			return true;
		} catch ( NumberFormatException nfe ) {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.sql.Driver#getParentLogger()
	 */
	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// This driver has no parent logger, so this method always throws.
		throw new SQLFeatureNotSupportedException("Not Supported");
	}
}
// end class SCDriver.java
