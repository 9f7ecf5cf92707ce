/*
 * Opens and wraps one server-side JDBC session and forwards the standard Connection calls to it,
 * translating failures into SCSQLException messages. initializeConnection runs a fixed chain:
 * build the merged ConfigSet and trace, open the native connection, build the SCUser, run the
 * customizers, then take a license. The native step may open a second local-database connection
 * for an IASP. Both connections are registered in i_conMgr under the database name and "*LOCAL".
 * Statements, metadata and savepoints are created as wrapper objects that receive this instance
 * and the shared i_connectionProperties. close releases the license, unregisters polling and
 * closes both connections once.
 */
package com.brarerex.jdbc;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.brarerex.Global;
import com.brarerex.SCConstants;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.security.SCUser;
import com.brarerex.server.LicenseException;
import com.brarerex.server.SCConnActivity;
import com.brarerex.server.SCLicenseManager;
import com.brarerex.server.SCLicensee;
import com.brarerex.server.SCServerConnection;
import com.brarerex.server.SCServerException;
import com.brarerex.server.SCServerImpl;
import com.brarerex.sqlparse.PromptableStatement;
import com.brarerex.util.ConfigData;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.LocalDatabaseName;
import com.brarerex.util.SccCrypt;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.server.UID;
import java.rmi.server.UnicastRemoteObject;
import java.security.Principal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Executor;

import javax.security.auth.Subject;

/**
 * One instance serves one client session and is both the licensee and the object registered for
 * connection polling. Every delegating method works on i_con, the main native connection, and
 * never on i_localCon; the only way to reach the local connection is getConnection and its
 * variants.
 */
public class SCRemoteConnectionImpl implements SCRemoteConnection, SCLicensee, SCServerConnection {

    static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp. \n\n" +
            "Example Products: Reporting \n\n" +
            "(C) Copyright Example Corp. 2005, 2013 \n\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
            "Schedule Contract with Example Corp.\n";

    private static String c_defaultDatabase;
    private static String c_baseURL;
    private static String c_baseDriver;
    /**
     * Falls back to "OS/400" when the os.name property is missing. Several branches compare this
     * value exactly, so user-name uppercasing and the character-id lookup only happen on that
     * platform value.
     */
    private static String c_osName = System.getProperty("os.name", "OS/400");
    private static boolean c_useControlConnection;
    private static String c_controlConnectionURL;
    private static String c_controlConnectionDriver;
    private static String c_controlUser;
    private static String c_controlPassword;
    /**
     * Used as the naming default only when value-add customizing is on; initializeProperties
     * otherwise swaps in "sql" before reading the config.
     */
    private static String c_defaultNaming;

    /**
     * Runs once, when the class is first initialized, so the global config must already be
     * loadable then, and later changes to its controlconnectionURL value are not picked up.
     */
    static
    {
        c_baseDriver = "com.ibm.as400.access.AS400JDBCDriver";
        c_baseURL = "jdbc:as400://";
        c_defaultDatabase = "*LOCAL";
        c_defaultNaming = "system";
        c_controlConnectionURL = Global.getGlobalConfig().getValue("brarerex.controlconnectionURL","TRUE").toUpperCase();
    }

    /**
     * Set by initializeUser. Until then getUser returns null, so trace and log lines written
     * earlier in initialization carry a null user.
     */
    protected SCUser i_user;

    // Holds the database connections of this connection, keyed by database name
        SCConnectionManager i_conMgr = new SCConnectionManager();

    /**
     * Main native connection. It is also what getDefaultConnection resolves to, and close nulls it
     * after closing.
     */
    private Connection i_con = null;
    private Connection i_controlCon = null;
    /**
     * Either the same object as i_con, or a separate connection to the local database when
     * i_isUsingIASP is true; close relies on that identity check.
     */
    private Connection i_localCon = null;
    /**
     * Built in initializeCustomizer. Methods that use it, such as nativeSQL and getWarnings,
     * assume initialization got past that step.
     */
    private CustomizerManager i_customizerManager = null;
    /**
     * When false, the object is exported for RMI during initializeConnection; local callers use it
     * directly.
     */
    private boolean i_isLocal;
    /**
     * The unique identifier used to identify this connection
     */
    private java.rmi.server.UID i_handle = null;
    // Flag to prevent calling close more than once
    private boolean i_isClosed = false;

    /**
     * Connection Properties
     */
    private ConfigSet i_connectionProperties = null;


    /**
     * Tracing
     */
    private Trace i_trace = null;
    /**
     * Computed once, at JDBC level 6 and with a null user, because i_user does not exist yet.
     * Every later trace call is guarded by this cached flag rather than by a fresh level check.
     */
    private boolean i_traceEnabled = false;

    /**
     * Application name
     */
    private String i_appName = null;

    /**
     * JDBC Url
     */
    private String i_url = null;

    /**
     * SQL Warnings setup
     */
    private SQLWarning i_warnings = null;
    /**
     * Makes getWarnings merge the native and customizer warnings into i_warnings only once per
     * connection; it is never reset.
     */
    private boolean i_nativeAndCustomWarningsChained = false;

    /**
     * Name used to open the native connection: the supplied user, "*CURRENT" when none was given,
     * the driver-side user for application-user connections, or the EIM user for SSO.
     */
    private String i_databaseUser = null;
    /**
     * True when CustomizerManager.applicationUserConnection returned a connection. initializeUser
     * then builds SCUser from i_applicationUser instead of i_databaseUser and a password.
     */
    private boolean i_applicationUserFlag = false;
    private String i_applicationUser = null;
    /**
     * Set when signon validation hit the expired-password branch and a special connection was
     * opened instead. That skips the normal driver.connect and changes how the IASP local
     * connection is opened.
     */
    private boolean i_changePasswordConnection = false;
    /**
     * True when the requested database differs from both the local database name and the host name
     * while the toolbox driver is in use. In that case a second connection is opened for "*LOCAL".
     */
    private boolean i_isUsingIASP = false;
    /**
     * Database name passed by the caller. getConnection(null) and getDefaultConnection look it up
     * through i_conMgr.
     */
    private String i_defaultConDatabaseName = null;

    /**
     * Copied from objs[5]. The connection joins connection polling only when this is true and the
     * config marks the session as ODBC.
     */
    private boolean i_ConnectionPolling = false;
    
    private boolean i_isLicenseacquired=false;

    /**
     * Resolved by LocalDatabaseName from the main connection and written back into the config as
     * brarerex.LocalDatabaseName.
     */
    private String i_localDatabaseName = null;

    private LocalDatabaseName localDatabaseName = null;

    /**
     * Target user returned by lookupEimUser. It is only set on SSO connections and is reused for
     * the IASP connection and as the final database user.
     */
    private String i_eimUser = null;
    /**
     * Derived from brarerex.driverClassName with a case-insensitive match on the toolbox driver
     * class. It gates IASP detection, the library list setup, environment initialization and the
     * character-id lookup.
     */
    private boolean i_usingNativeDb2Driver = true;
    private String i_clientIpAddr;

    /**
     * Entry point called with a positional array: objs[0] Boolean local flag, objs[1] stanza name,
     * objs[2] caller Properties, objs[3] UID handle, and optionally objs[4] URL string and objs[5]
     * Boolean polling flag. A shorter array with only the first four entries leaves i_url null and
     * polling off. A cast failure or any later exception ends in the cleanup catch at the bottom.
     */
    @Override
    public void initializeConnection(Object[] objs) throws SCServerException {
        try {
            // get params from array
            boolean isLocal = ((Boolean) objs[0]).booleanValue();
            String name = (String) objs[1];
            Properties infoIn = (Properties) objs[2];
            UID handle = (UID) objs[3];

            if(objs.length > 4) {
               this.i_url = (String) objs[4];
            }
            // An explicit reset is needed because the field keeps its earlier value if the same
            // object were initialized again.
            if (objs.length > 5) {
                i_ConnectionPolling = ((Boolean) objs[5]).booleanValue();
            } else {
                i_ConnectionPolling = false;
            }
            i_isLocal = isLocal;

            // Exporting on port 0 lets RMI choose an anonymous port. A failure here is wrapped at
            // once, before any configuration or connection exists.
            if (!i_isLocal) {
                try {
                    UnicastRemoteObject.exportObject(this, 0);
                } catch (RemoteException re) {
                    throw new SCServerException(re);
                }
            }
            // Works on a new Properties so the caller's object is not changed by the defaults and
            // rewrites made later. String values are copied with setProperty and other objects
            // with put, so a non-string entry such as a Kerberos Subject still reaches
            // initializeNativeConnection.
            Properties info = new Properties();
            // get db name
            String dbName = null;
            String hostName = null;
            if (infoIn != null) {
                // JDEDriver.dbName becomes the stanza name, the "database name" in the URL and the
                // key of the main connection; stanza objs[1] is not used for that here. It stays
                // null when the caller passes no Properties.
                dbName = infoIn.getProperty("JDEDriver.dbName");
                hostName = infoIn.getProperty("hostName");

                Enumeration en = infoIn.propertyNames();
                while (en.hasMoreElements()) {
                    String propName = (String) en.nextElement();
                    Object propValueObj = infoIn.get(propName);
                    if (propValueObj instanceof String) {
                        String propValue = (String) propValueObj;
                        info.setProperty(propName, propValue);
                    } else {
                        info.put(propName, propValueObj);
                    }
                }
            }
            // Both defaults are filled only when absent, so a caller value of "false" is kept in
            // info. The native URL built later still hard-codes both as true.
            if (info.getProperty("translate binary") == null) {
                info.put("translate binary", "true");
            }
            if (info.getProperty("extended metadata") == null) {
                info.put("extended metadata", "true");
            }

            // The order matters: the config must exist before the trace is made from it. The
            // native connection must exist before SCUser and the customizers query it. The
            // database product name it stores is read by initializeLicensing.
            initializeProperties(dbName, info);
            i_trace = TraceImpl.createTrace(this.i_connectionProperties);
            i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L,
                getUser());

            // Records in the merged config whether this is an in-process connection, so
            // customizers reading the config can see it.
            this.i_connectionProperties.setValue("brarerex.localServerConnection", String.valueOf(this.i_isLocal));

            String driverClassName = this.i_connectionProperties.getValue("brarerex.driverClassName", SCRemoteConnectionImpl.c_baseDriver);
            this.i_usingNativeDb2Driver = driverClassName.equalsIgnoreCase("com.ibm.as400.access.AS400JDBCDriver");

            // Rewrites user and password entries in info. initializeUser therefore sees the values
            // left after the connection attempt, not the caller's originals.
            initializeNativeConnection(dbName, info);

            // SetupUser
            initializeUser(info);

            initializeCustomizer(dbName, info);

            // Takes the license only after the user exists, because license tracing and the
            // licensee identity use getUser.
            initializeLicensing(handle);

            // Registered under the same UID that close later passes to unregisterConnection.
            if((i_ConnectionPolling) && (i_connectionProperties.getValue("isODBC", "false").equalsIgnoreCase("true"))) { // register for connection polling
                SCConnActivity.getConnActivity().registerConnection(handle, this);
            }

            // Display connection entry in log
            String jobName = CustomizerManager.getJobName(this.i_con, this.i_connectionProperties);
            // With a job name the server log entry is written only when tracing is on, and the
            // name is kept as brarerex.jobname for getConnectionJobName. Without one, a shorter
            // entry is always logged.
            if (jobName != null) {
                if (this.i_traceEnabled) {
                    SCServerImpl.getServerLog().println("JDBC", 1L, getUser(),
                        "User " + getUser() + " successfully connected to " + jobName);
                }
                i_connectionProperties.setValue("brarerex.jobname", jobName);
            } else {
                SCServerImpl.getServerLog().println("JDBC", 1L, getUser(),
                    "User " + getUser() + " successfully connected");
            }

            if (this.i_traceEnabled) {
                if (jobName != null) {
                    this.i_trace.println("JDBC", 2L, getUser(),
                         "SCRemoteConnectionImpl.init:  Connection successful to " + jobName);
                } else {
                    this.i_trace.println("JDBC", 2L, getUser(),
                         "SCRemoteConnectionImpl.init:  Connection successful");
                }
            }

            // On the OS/400 platform with the toolbox driver, the first element of the system
            // character id is stored for later use. A failure becomes an SCSQLException and so
            // goes through the cleanup catch below.
            if(
                (SCRemoteConnectionImpl.c_osName != null) &&
                (SCRemoteConnectionImpl.c_osName.equals("OS/400")) &&
                (this.i_usingNativeDb2Driver)
            ) {//Add char id val for os400
                try {
                    String[] qchridSystemValue = SCServerImpl.getCharacterId();
                    i_connectionProperties.setValue("brarerex.chid.value",qchridSystemValue[0]);
                } catch (Exception e) {
                    throw new SCSQLException(e.getMessage());
                }
            }

        } catch (Exception rethrow) {
            // Any failure in the steps above is logged and the half-built connection is closed.
            // Any close failure is only traced, so the original exception is the one rethrown
            // inside SCServerException.
            traceException("initializeConnection", rethrow, getUser());
            try {
                close();
            } catch (Exception sqle) {
                traceException("close Error attempting to close failed connection", sqle, getUser());
            }
            throw new SCServerException(rethrow);
        }
    }

    /**
     * Must run after i_con is open, because the local database name is looked up through that
     * connection. Its result decides IASP detection and the key getLocalConnection uses.
     */
    private void initializeDatabase() {

        localDatabaseName = new LocalDatabaseName(this.i_connectionProperties);
        this.i_localDatabaseName = localDatabaseName.getLocalDatabaseName(i_con);
        this.i_connectionProperties.setValue("brarerex.LocalDatabaseName", this.i_localDatabaseName);

    }

    /**
     * Builds i_connectionProperties as a clone of the global config plus a ConfigData layer made
     * from info, then selects the stanza named by name. It also writes naming, driver, date
     * format, block size and libraries defaults into info, so the same values reach both the
     * config and the driver. getConnectionInfo reuses it, and name may be null there.
     */
    private void initializeProperties(String name, Properties info) {
        String naming;
        // The upper-cased application name later selects special branches, such as VISTA_BATCH in
        // the IASP connect and DATADIST in licensing.
        this.i_appName = info.getProperty("brarerex.appname", "JMHLKDSGGSJG").toUpperCase();

        // setup config
        this.i_connectionProperties = (com.brarerex.util.ConfigSet) (com.brarerex.Global.getGlobalConfig()).clone();

        // Naming resolves in this order: the caller's value, then the stanza's "naming" value,
        // then the class default ("system", or "sql" when value-add is off). For example, no
        // caller value, no config value and value-add off gives "sql".
        naming = info.getProperty("naming");
        if ( naming == null ) {
            String defaultNaming = SCRemoteConnectionImpl.c_defaultNaming;
            if ( !CustomizerManager.c_valueAdd ) {
                defaultNaming = "sql";
            }
            naming = this.i_connectionProperties.getValue("naming", defaultNaming);
            info.put( "naming", naming );
        }

        // Update JDBC driver property value with "native"
        info.put( "driver", "native" );

        // Overwrites any caller value, so every native connection uses ISO dates.
        info.setProperty("date format", "iso");

        // The stanza is selected before the defaults are read, so block size and libraries come
        // from that stanza. It is selected again after addConfig so the new layer is included.
        this.i_connectionProperties.setStanza(name); // set to default stanza

        // make sure defaults are set
        String blockSize = info.getProperty("block size");
        // The block size is taken from the config or the SCConstants default when the caller gave
        // none, and put into info so the driver receives it.
        if (blockSize == null) {
            blockSize = this.i_connectionProperties.getValue("block size", SCConstants._DEFAULT_BLOCK_SIZE); // default is 256
            info.put("block size", blockSize);
        }

        String libraries = info.getProperty("libraries");
        // Libraries are copied from the config only when present, because Properties does not
        // accept null values.
        if (libraries == null) {
            libraries = this.i_connectionProperties.getValue("libraries");
            if ( libraries != null ) info.put("libraries", libraries);
        }

        // add config to set
        this.i_connectionProperties.addConfig( new ConfigData(info) );

        // set selected stanza
        this.i_connectionProperties.setStanza(name);
    }

    /**
     * Creates i_user from the identity fixed during the native connect. The local user from props
     * or the JVM's user.name only labels log lines and the not-found error. On the OS/400 platform
     * that fallback name is uppercased.
     */
    private void initializeUser(Properties props) throws SQLException {
        String user = null;
        if(SCRemoteConnectionImpl.c_osName != null && SCRemoteConnectionImpl.c_osName.equals("OS/400")) {
            user = props.getProperty("user", System.getProperty("user.name").toUpperCase());
        } else {
            user = props.getProperty("user", System.getProperty("user.name"));
        }
        String password = SccCrypt.getDecryptedPassword(props, " ");

        if (this.i_traceEnabled) {
            SCServerImpl.getServerLog().println("JDBC", 1L, user, "Connection opened to user " + user);
        }

        try {
            // Two ways to build the user: with the database user and its password, or as an
            // application user with the database user kept alongside. Both read details through
            // i_con.
            if(!i_applicationUserFlag) {
                this.i_user = new SCUser(this.i_databaseUser, password, this.i_con, this.i_connectionProperties);
            }
            else {
                this.i_user = new SCUser(this.i_applicationUser, this.i_con, this.i_connectionProperties, this.i_databaseUser);
            }
            if (this.i_traceEnabled) {
          // log group profiles
          String[] groupProfiles = this.i_user.getGroupProfiles();
          // Group profiles are logged only when tracing; a null array means there is nothing to
          // log.
          if (groupProfiles != null) {
                for (int i=0; i<groupProfiles.length; i++) {
                    this.i_trace.println("CUSTOM", 2L, this.i_user.getName(),
                            "SCRemoteConnectionImpl.initializeUser: group profile is " + groupProfiles[i]);
                   }
                }
            }
        } catch (SQLException userexc) {
            // Any SQLException while building the user is reported as MSG_User_Not_Found with the
            // log-label name, not with the database user.
            traceException("initializeUser", userexc, user);
            throw new SCSQLException("MSG_User_Not_Found", user);
        }

        // Display some information
        if (this.i_traceEnabled) {
            if (this.i_user == null) {
                this.i_trace.println("JDBC", 2L, user,
                     "SCRemoteConnectionImpl.initializeUser:  User is null");
            } else {
                this.i_trace.println("JDBC", 2L, user,
                    "SCRemoteConnectionImpl.initializeUser:  User is " + this.i_user.toString());
            }
        }

    }

    /**
     * Opens i_con, and i_localCon when needed, from the merged config and props. It builds the
     * driver URL, settles credentials (explicit, *CURRENT, Kerberos SSO, or "0" placeholders), and
     * tries an application-user connection first. Otherwise it checks signon and calls the driver.
     * It also registers connections in i_conMgr and stores user, driver, URL and product name in
     * the config. initializeCustomizer may call it a second time after closing i_con.
     */
    private void initializeNativeConnection(String dbName, Properties props) throws SQLException {

        // The user comes from the merged config, so a stanza value applies when the caller sent
        // none. The password is always decrypted from props.
        String user =       this.i_connectionProperties.getValue("user");
        String password =   SccCrypt.getDecryptedPassword(props, null);
        String driverClassName =    i_connectionProperties.getValue("brarerex.driverClassName", SCRemoteConnectionImpl.c_baseDriver);
        String url =        i_connectionProperties.getValue("brarerex.driverURL", SCRemoteConnectionImpl.c_baseURL);

        String hostName = props.getProperty("hostName");

        //Add extended metadata calls & translate binary calls to URL
        StringBuilder urlText = new StringBuilder(url);
        urlText.append(hostName).append(";");
        urlText.append("database name").append("=").append(dbName).append(";");
        urlText.append("prompt").append("=").append("false").append(";");
        urlText.append("extended metadata").append("=").append("true").append(";");
        urlText.append("translate binary").append("=").append("true").append(";");

        url = urlText.toString();

        Subject subject = null;
        // With no user and no password, a Kerberos Subject in props supplies the user name from
        // its first principal. Set iteration order decides which principal that is when there are
        // several.
        if((user == null) && (password == null)) {
            subject = (Subject) props.get("brarerex.sso.kerberos.subject");
            if(subject != null) {
                Set<Principal> kerberosPrincipals = subject.getPrincipals();
                if((kerberosPrincipals != null) && kerberosPrincipals.size() > 0) {
                    Object[] principalsObjArray = kerberosPrincipals.toArray();
                    Principal principal = (Principal) principalsObjArray[0];
                    user = principal.getName(); //=> EIMuser@REALM
                }
            }
        }
        // SSO requires both the SSO.enabled flag and a Subject found above. Either alone falls
        // back to password handling.
        boolean isSSOConnection = (props.getProperty("brarerex.SSO.enabled", "false").equalsIgnoreCase("true")) && (subject != null);
        // special support for *CURRENT user and password in its environment
        boolean usingCurrentUserAndPwd = (user != null && user.equalsIgnoreCase("*CURRENT")) && (password != null && password.equalsIgnoreCase("*CURRENT"));
        // For an in-process connection with both values "*CURRENT", the entries are removed from
        // props so the driver receives no explicit credentials.
        if(this.i_isLocal) { 
            if(usingCurrentUserAndPwd) {
                props.remove(new String("user"));
                props.remove(new String("password"));
            }
        }
        else if(!isSSOConnection && ((user == null && password == null) || usingCurrentUserAndPwd)){
            // A remote non-SSO connection with no credentials, or with *CURRENT credentials, gets
            // "0" for both entries.
            props.put("password","0");
            props.put("user","0");
        }
        // A user without a password or a password without a user also gets "0" for both entries.
        // This runs for local connections too.
        if (!isSSOConnection && ((user == null && password != null) || ((user != null && password == null)))) {
            props.put("user","0");
            props.put("password","0");
        }
        
       // Outside *CURRENT and SSO, a blank password or one starting with "*", for example "*NONE",
       // is replaced by "0" while the user is kept.
       if(!usingCurrentUserAndPwd && !isSSOConnection && (password != null) && (password.trim().length() == 0 || password.startsWith("*"))) props.put("password", "0");

        // The dump masks the value of every property whose trimmed name ends with PASSWORD,
        // ignoring case, so both "password" and "brarerex.trueDatabasePassword" appear as
        // asterisks.
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, user,
                    "Allocating native connection on " + driverClassName+ " using URL " + url);
            StringBuffer sb = new StringBuffer("SCRemoteConnectionImpl.initializeNativeConnection:  Properties used:\n");
            // Log its extra connection properties, masking passwords
            Enumeration e = props.propertyNames();
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                String value = props.getProperty(name);
                if (name.trim().toUpperCase().endsWith("PASSWORD") ) {
                    value = "**********";
                }
                sb.append(name+"=" +value +"\n");
            }
            this.i_trace.println("JDBC", 2L, user, sb.toString() );
        }

        // Loading the class registers the driver with DriverManager. The getDriver(url) call below
        // depends on that registration for the URL prefix.
        Class driverClass = null;
        try {
            driverClass = Class.forName(driverClassName);
        } catch (java.lang.ClassNotFoundException cnfe) {
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 4L, user,
                        "SCRemoteConnectionImpl.init Class not found exception:  "
                                    + cnfe.getMessage());
            }
            throw new com.brarerex.jdbc.SCSQLException("MSG_JDBC_driver_not_found", driverClassName);
        }

        // SSO connections skip the application-user attempt. For others, a non-null result means a
        // customizer opened the connection under an application user, and the later driver connect
        // is skipped.
        try {
            if (!isSSOConnection) {
                try {
                    this.i_con = com.brarerex.custom.CustomizerManager.applicationUserConnection(user, driverClassName, url, dbName, props, i_connectionProperties);

                    if (this.i_con != null)    {
                        // The user is uppercased before it is stored, so config lookups later see
                        // the uppercase form.
                        user = user.toUpperCase();
                        this.i_connectionProperties.setValue("user", user);
                    }

                } catch (CustomizeException ce) {
                    String messageKey = ce.getMessageKey();

                    // Only a disabled-profile result stops the connect; any other
                    // CustomizeException falls through to the normal driver connection with i_con
                    // null.
                    if (messageKey != null && messageKey.equals("MSG_Disabled_OneWorld_Profile")) {
                        throw new SQLException(ce.getMessage());
                    }
                    this.i_con = null;
                }
            }

            if (this.i_con == null) {

                // Throws SQLException when no registered driver accepts the built URL, which ends
                // in the outer catch.
                Driver driver = DriverManager.getDriver(url);

                // The signon is checked first only for remote, non-SSO, non-*CURRENT connections
                // that have both values, and only with the toolbox or native app driver.
                // Credentials already replaced by "0" are still checked when both are present.
                if (!isSSOConnection && (!usingCurrentUserAndPwd && (!this.i_isLocal && ((user != null) && (password != null))))) {
                    if ((driverClass.getName().equals("com.ibm.as400.access.AS400JDBCDriver"))
                            || (driverClass.getName().equals("com.ibm.db2.jdbc.app.DB2Driver"))) {

                        AS400 iSeriesSystem = null;

                        try {
                            // A separate toolbox system object is used only to validate the
                            // signon. It is always disconnected in the finally block, whatever the
                            // outcome.
                            iSeriesSystem = new AS400(hostName);

                            iSeriesSystem.validateSignon(user,password);

                        } catch (AS400SecurityException as400se) {

                            // The return code selects the outcome. Code 7 on an ODBC session opens
                            // a special security-officer connection and flags it as a
                            // password-change connection. Code 31 raises MSG_Disabled_Profile, and
                            // codes 32 or 8 raise MSG_Authorization_Error. Any other code falls
                            // through to the normal connect.
                            int as400rc = as400se.getReturnCode();
                            if( ((as400rc == 7)) && (this.i_connectionProperties.getValue("isODBC", "false").equalsIgnoreCase("true")) ) {
                                Properties specialConProps = new Properties();
                                specialConProps.setProperty("naming", "system");
                                // If profile Exited, use "brarerex.securityOfficer", if not, use QSECOFR
                                if(!com.brarerex.Global.isCAEnabled()) {
                                    specialConProps.setProperty("user", com.brarerex.Global.getGlobalConfig().getValue("brarerex.securityOfficer", "QSECOFR"));
                                } else {
                                    specialConProps.setProperty("user", com.brarerex.Global.getGlobalConfig().getValue("brarerex.securityOfficer", com.brarerex.Global.getGlobalConfig().getValue("QSECOFRPRF")));
                                }
                                specialConProps.setProperty("password", "*NOPWDCHK");
                                this.i_con = SCUser.getSpecialConnection(url, specialConProps);
                                this.i_changePasswordConnection = true;
                                // The warning is kept in i_warnings, so the client sees it on the
                                // first getWarnings call.
                                chainSQLWarning(new SQLWarning("MSG_Expired_Password", "08001", 1));
                            } else if (as400rc == 31) { //catch checkpwd condition (signon error)
                                throw new SCSQLException("MSG_Disabled_Profile", user, "08001", 7);
                            } else if((as400rc == 32) || (as400rc == 8)) { //catch checkpwd condition (another)
                                throw new SCSQLException("MSG_Authorization_Error", user, "08001", 0);
                            }

                        } catch (IOException ioe) {
                            // Communication errors during validation are only logged. The method
                            // then goes on to the normal driver connect.
                            traceException("initializeNativeConnection", ioe, null);
                        } finally {

                            if (iSeriesSystem != null) {
                                iSeriesSystem.disconnectAllServices();
                                iSeriesSystem = null;
                            }
                        }
                    }

                }
                // A password-change connection already holds i_con from the special connection, so
                // the regular connect is skipped.
                if(!this.i_changePasswordConnection) {
                    if (!isSSOConnection) {
                        // The password entry is converted with SccCrypt before the connect and
                        // converted back right after. props therefore returns to its earlier
                        // password form once the connection exists.
                        SccCrypt.encryptOrDecryptPassword(props,false);
                        this.i_con = driver.connect(url, props);
                        com.brarerex.util.SccCrypt.encryptOrDecryptPassword(props,true);
                    } else {
                        // An SSO connection maps the Kerberos principal to an EIM user and
                        // connects as that user with *NOPWDCHK. A failed lookup stops the
                        // connection with MSG_Unknown_EIM_Error.
                        this.i_eimUser = lookupEimUser(user);
                        if (this.i_eimUser == null) {
                            throw new com.brarerex.jdbc.SCSQLException("MSG_Unknown_EIM_Error");
                        }
                        props.setProperty("user", this.i_eimUser);
                        props.setProperty("password", "*NOPWDCHK");
                        this.i_con = SCUser.getSpecialConnection(url, props);
                    }
                }

                if (this.i_con != null) {
                    this.i_applicationUserFlag = false;
                    // A connection opened without a user still records "*CURRENT", so
                    // brarerex.trueDatabaseUser is never left null on this path.
                    this.i_databaseUser = user;

                    if (this.i_databaseUser == null) {
                        this.i_databaseUser = "*CURRENT";
                    }
                        try {
                            // if this is the enhanced driver, we have more work to do
                            Class DDBaseConnection = this.i_con.getClass();
                            while (DDBaseConnection != null && !DDBaseConnection.getName().equals("SPSS.jdbc.base.BaseConnection") && 
                                             !DDBaseConnection.getName().equals("spssoem.jdbc.base.BaseConnection") ) {
                                DDBaseConnection = DDBaseConnection.getSuperclass();
                            }

                            if (DDBaseConnection != null) {
                                // unlock the driver using reflection
                                java.lang.reflect.Method unlock = DDBaseConnection.getMethod("unlock", new Class[] { String.class });
                                unlock.invoke(this.i_con, new Object[] { "DRIVER_UNLOCK_KEY_PLACEHOLDER" });
                            }
                        } catch (Exception e) {
                            // ignored, the driver is used as it is
                        }
                }
            } else {
                // we got a connection to the application user
                this.i_applicationUserFlag = true;
                // The application user name comes from config, while the database user is whatever
                // customizer code left in props "user".
                this.i_applicationUser = this.i_connectionProperties.getValue("brarerex.JDEOneWorldApplicationUser");
                this.i_databaseUser = props.getProperty("user");

            }

            // set flat level arguments in config.
            i_connectionProperties.setValue("brarerex.trueDatabaseUser", this.i_databaseUser);
            // The password is stored only when present, because the config setter is given no
            // null.
            String trueDbPwd = props.getProperty("password");
            if (trueDbPwd != null)
                 i_connectionProperties.setValue("brarerex.trueDatabasePassword", trueDbPwd);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.initializeNativeConnection adding main connection to connection list:" + dbName);
            }
            // The main connection is registered under dbName exactly as passed. getConnection
            // looks keys up in uppercase.
            this.i_conMgr.addDatabaseConnection(dbName, this.i_con);

            // Setup the local database name
            initializeDatabase();
            // The IASP test below compares this name with the local database name and the host
            // name.
            this.i_defaultConDatabaseName = dbName;

            // If a base driver and the given default database is different
            // from the local database name or the AS400 name, then this is a connection to an IASP
            if(  this.i_usingNativeDb2Driver &&
                 !this.i_defaultConDatabaseName.equals(i_localDatabaseName) &&
                 !this.i_defaultConDatabaseName.equalsIgnoreCase(hostName)
            ) {
                // Example: dbName "IASP1", local database "SYS1" and host "HOSTA" make an IASP
                // connection. dbName "SYS1" does not, and neither does dbName "HOSTA" (any case).
                // Drivers other than the toolbox never count as IASP.
                this.i_isUsingIASP = true;
            }
            
            if( (this.i_isUsingIASP) ) {
                StringBuffer url2 = new StringBuffer( SCRemoteConnectionImpl.c_baseURL);
                url2.append(hostName).append(";");
                url2.append("database name").append("=").append(this.i_localDatabaseName);

                //
                // If specified, connection to local database via the
                // provided user. Otherwise, connect to local database as the
                // SC user.
                //
                String pwd = null;
                pwd = props.getProperty("password");
                // Application-user connections that use *NOPWDCHK reuse those props through the
                // special-connection path.
                if( this.i_applicationUserFlag &&
                    (pwd != null) && pwd.equals("*NOPWDCHK")
                  ) {
                    this.i_localCon = SCUser.getSpecialConnection( url2.toString(), props);
                } else if( !isSSOConnection) {
                    // A normal connection opens the local database with the same credentials,
                    // converting the password around the call as for the main connect. For
                    // VISTA_BATCH with *CURRENT credentials, both entries are removed for this one
                    // call and restored afterwards.
                    if (!this.i_changePasswordConnection) {
                        com.brarerex.util.SccCrypt.encryptOrDecryptPassword(props,false);
                        String l_pass = props.getProperty("password");
                        String l_username = props.getProperty("user");
                        boolean l_flag = false;
                        if (this.i_appName.equalsIgnoreCase("VISTA_BATCH")) {
                            if("*CURRENT".equals(l_username) && "*CURRENT".equals(l_pass))
                            {
                                props.remove("user");
                                props.remove("password");
                                l_flag = true;
                            }
                        }
                        this.i_localCon = DriverManager.getConnection( url2.toString(), props);
                        if (l_flag) {
                            props.setProperty("user", l_username);
                            props.setProperty("password", l_pass);
                            l_flag = false;
                        }
                        com.brarerex.util.SccCrypt.encryptOrDecryptPassword(props,true);
                    } else {
                        // A password-change connection opens the local database as the security
                        // officer with *NOPWDCHK. Only brarerex.securityOfficer or "QSECOFR" is
                        // used here; the CA variant above is not.
                        Properties specialConProps = new Properties();
                        specialConProps.setProperty("naming", "system");
                        specialConProps.setProperty("user", Global.getGlobalConfig().getValue("brarerex.securityOfficer", "QSECOFR"));
                        specialConProps.setProperty("password", "*NOPWDCHK");
                        this.i_localCon = SCUser.getSpecialConnection(url2.toString(), specialConProps);
                    }
                } else {
                    // SSO connects the local database as the EIM user with *NOPWDCHK.
                    props.setProperty("user", this.i_eimUser);
                    props.setProperty("password", "*NOPWDCHK");
                    this.i_localCon = SCUser.getSpecialConnection(url2.toString(), props);
                }
                if (this.i_traceEnabled) {
                    this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.initializeNativeConnection adding *LOCAL to connection list:" + "*LOCAL" );
                }
                // The local connection is registered as "*LOCAL", the key getConnection falls back
                // to when a name is unknown.
                this.i_conMgr.addDatabaseConnection("*LOCAL", this.i_localCon);
            } else {
                // Without an IASP, "*LOCAL" points at the main connection object. close and
                // setLibraryList use reference comparison so the same connection is not handled
                // twice.
                this.i_localCon = this.i_con;
                if (this.i_traceEnabled) {
                    this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.initializeNativeConnection adding *LOCAL to connection list:" + "*LOCAL" );
                }
                this.i_conMgr.addDatabaseConnection("*LOCAL", this.i_localCon);
            }

            // props "user" is replaced so initializeUser, which reads props after this method,
            // logs under the application user.
            if (this.i_applicationUserFlag) {
                props.setProperty("user", this.i_applicationUser);
            }
            
            // For SSO the EIM user becomes the database user in props and config, and the password
            // is set to an empty string in both.
            if (isSSOConnection) {
                // The databaseUser needs to be set to the EIM user
                this.i_databaseUser = this.i_eimUser;
                props.setProperty("user", this.i_databaseUser);
                props.setProperty("password", "");
                this.i_connectionProperties.setValue("user", this.i_databaseUser);
                this.i_connectionProperties.setValue("password", "");
            }

            // The stored URL is the full built URL with its options, not the base value read at
            // the top. A second run from initializeCustomizer then reads this stored URL and
            // appends the options again.
            this.i_connectionProperties.setValue("brarerex.driverClassName", driverClassName);
            this.i_connectionProperties.setValue("brarerex.driverURL", url);
            // The product name feeds initializeCustomizer's AS/400 check and initializeLicensing.
            // If the metadata call fails or returns null, "UNKNOWN" is stored so those readers
            // always find a value.
            String dbProduct = null;
            try {
               dbProduct = this.i_con.getMetaData().getDatabaseProductName();
               if (dbProduct == null) {
                  dbProduct = "UNKNOWN";
               }
               this.i_connectionProperties.setValue("brarerex.databaseProductName",dbProduct);
            } catch (java.sql.SQLException exc2) {
               // fall back to an unknown product
               dbProduct = "UNKNOWN";
               this.i_connectionProperties.setValue("brarerex.databaseProductName","UNKNOWN");
            }

        } catch (SQLException conExc) {
            // Every SQLException above, including the ones made deliberately, is logged and
            // rewrapped here.
            traceException("init", conExc, user);
            throw new SCSQLException(conExc);
        }
    }

    /**
     * Loads the customizers for the user and database, and forces system naming and binary
     * translation when they require system mode. It sets up the library list and default schema,
     * then lets the customizers initialize the connection and environment. It must run after
     * initializeUser, because getCustomizers and the default schema use i_user.
     */
    private void initializeCustomizer(String dbName, Properties props) throws SQLException {
        try {
            this.i_customizerManager = CustomizerManager.getCustomizers(this.i_user, this.i_connectionProperties, this, dbName);
            String naming = this.i_connectionProperties.getValue("naming", SCRemoteConnectionImpl.c_defaultNaming);
            String translateBinary = this.i_connectionProperties.getValue("translate binary","TRUE").toUpperCase();
            
            // Batch query connections are never reopened for system mode. The comparison ignores
            // case and surrounding blanks.
            String batchQueryConnection = this.i_connectionProperties.getValue("brarerex.queryBatchConnection","FALSE").trim();
            
            // When system mode is needed but naming is not "system" or translate binary is not
            // TRUE, it updates props and the config and closes i_con. It then runs
            // initializeNativeConnection again, which replaces i_con and re-registers the
            // connections.
            if ( batchQueryConnection.equalsIgnoreCase("FALSE") && this.i_customizerManager.requiresSystemMode() ) {
                if ( !"system".equals( naming ) || !"TRUE".equals(translateBinary) ) {
                   props.setProperty( "translate binary", "true" );
                   props.setProperty( "extended metadata", "true");
                   props.setProperty("naming","system");
                   this.i_connectionProperties.addConfig( new ConfigData(props) );
                   this.i_con.close();
                   initializeNativeConnection(dbName, props);
                }
            }

            /*********************************************************/
            /* If no libraries defined, set them to current library  */
            /*********************************************************/
            // For the DB2 driver, set up the library list before
            // reading the default schema value
            if (this.i_usingNativeDb2Driver) setLibraryList();

            // If no libraries value is configured, the user's name becomes the libraries entry in
            // props. For "*CURRENT" the real name is read from the connection metadata and
            // uppercased on an AS/400 product, for example "jdoe" becomes "JDOE".
            String defaultSchema = this.i_connectionProperties.getValue("libraries");
            if ( defaultSchema == null ) {
                String user = this.i_user.getName();
                if ( user.toUpperCase().equals("*CURRENT") ) {
                    user = this.i_con.getMetaData().getUserName();
                    if ( this.i_connectionProperties.getValue("brarerex.databaseProductName").indexOf("AS/400") != -1 ) {
                        user = user.toUpperCase();
                    }
                }
                props.put( "libraries", user );
            }

            // Customizers see props with the libraries default added above.
            this.i_customizerManager.initializeConnection(this,props);
            
            // When the system reports a library list, it is added to props as
            // brarerex.libraryList. The trace line prints the config value of that key.
            String libraryList = CustomizerManager.getLibraryList( this.i_con, this.i_connectionProperties );
            if (libraryList != null) {
                props.put("brarerex.libraryList",libraryList);
                if (this.i_traceEnabled) {
                    this.i_trace.println("JDBC", 2L, getUser(),
                        "Connection using library list: \"" + i_connectionProperties.getValue("brarerex.libraryList") + "\"" );
                }
            }

            // Environment initialization runs only for the toolbox driver, after the customizers
            // have initialized the connection.
            if( this.i_usingNativeDb2Driver ) this.i_customizerManager.initializeEnvironment();

        } catch (SQLException cSqlExc) {
            // An SCSQLException keeps its message key and is rethrown unchanged; other
            // SQLExceptions are wrapped once.
            traceException("init SQLState: " + cSqlExc.getSQLState(), cSqlExc, getUser());
            if( cSqlExc instanceof SCSQLException )
               throw cSqlExc;
            else
               throw new SCSQLException( cSqlExc );
        } catch (CustomizeException ce) {
            // Customizer failures become a generic MSG_Exception_Text error with SQL state 99999.
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 4L, getUser(),
                        "SCRemoteConnectionImpl.init Customize exception:  " + ce.getMessage());
            }
            throw new SCSQLException("MSG_Exception_Text", ce.getMessage(), "99999", 0);
        }
    }

    /**
     * Stores the handle and takes a license from SCLicenseManager, which calls back
     * setLicenseAcquired. DATADIST sessions on other database products, batch query connections
     * and configs with brarerex.useLicenseManager not TRUE are never licensed. A LicenseException
     * fails the whole connection.
     */
    private void initializeLicensing(java.rmi.server.UID handle) throws SQLException {
        this.i_handle = handle;
        try {
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "Licensing JDBC connection for user " + getUser() + " with unique identifier " + this.i_handle.toString());
            }


            // A DATADIST session is unlicensed unless the product name is one of the two listed
            // names or contains "DB2". For example "UNKNOWN" or an empty name skips licensing,
            // while "DB2 UDB for AS/400" takes a license.
            String dbProduct = this.i_connectionProperties.getValue("brarerex.databaseProductName","");
            if( this.i_appName.equalsIgnoreCase("DATADIST") &&
                !dbProduct.equalsIgnoreCase("Microsoft SQL Server") &&
                !dbProduct.equalsIgnoreCase("Oracle") &&
                (dbProduct.indexOf("DB2") == -1)
               ) {
                if (this.i_traceEnabled) {
                    this.i_trace.println("JDBC", 2L, getUser(),
                        "License bypassed, database product = " + dbProduct );
                }
            } else {
                // The flag is trimmed and compared without case, so " false " still counts as a
                // non-batch connection.
                String batchQueryConnection = this.i_connectionProperties.getValue("brarerex.queryBatchConnection","FALSE").trim();
                
                if ( batchQueryConnection.equalsIgnoreCase("FALSE") ) {
                    String useLicenseMgr = this.i_connectionProperties.getValue("brarerex.useLicenseManager","true");
                    if (useLicenseMgr.equalsIgnoreCase("TRUE"))
                        SCLicenseManager.getLicenseManager().license( this );
                }
            }
            
        } catch (LicenseException le) {
            traceException("init License", le, getUser());
            throw new SCSQLException(le.getMessage());
        }
    }
    @Override
    public void setLicenseAcquired(boolean licenseAcquired) {
        // Called from the license manager to record the result of the license call made in
        // initializeLicensing.
        this.i_isLicenseacquired=licenseAcquired;
       }

       public boolean isLicenseAcquired() 
       {       
        return this.i_isLicenseacquired; 
       }


    /**
     * 
     * Gets the driver property information for a connection
     * 
     * @return The driver property information
     * @param objs
     *            objs[0] = boolean true to enable local server connection
     *            objs[1] = stanza to use in obtaining properties
     *            objs[2] = properties to pass to the RDBMS driver
     * @throws SCServerException
     */

    public Object[] getConnectionInfo(Object[] objs) throws SCServerException {

       // get params from array
       boolean isLocal = ((Boolean) objs[0]).booleanValue();
       // Answers a driver-properties query without opening a session connection. It still builds
       // i_connectionProperties and i_trace on this object and changes the caller's Properties
       // through initializeProperties.
       String name = (String) objs[1];
       Properties info = (Properties) objs[2];

       // The name doubles as stanza and database. Without one, "*LOCAL" is used only to build the
       // default URL, while initializeProperties still gets the null name.
       String dbName = null;
       if (name != null) {
           dbName = name;
       } else {
           dbName = c_defaultDatabase;
       }

       String user = null;
       // This user only decides whether trace output is enabled for the query.
       if(SCRemoteConnectionImpl.c_osName != null && SCRemoteConnectionImpl.c_osName.equals("OS/400")) {
           user = info.getProperty("user", System.getProperty("user.name").toUpperCase());
       } else {
           user = info.getProperty("user", System.getProperty("user.name"));
       }

       initializeProperties(name, info);
       String driverClassName = this.i_connectionProperties.getValue("brarerex.driverClassName", SCRemoteConnectionImpl.c_baseDriver);
       String url = this.i_connectionProperties.getValue("brarerex.driverURL", SCRemoteConnectionImpl.c_baseURL + dbName);

       this.i_trace = TraceImpl.createTrace(this.i_connectionProperties);
       this.i_traceEnabled = this.i_trace.isTraceLevelEnabled("JDBC", 6L, user);

       if (this.i_traceEnabled) {
           this.i_trace.println("JDBC", 2L, user,
                "Getting backend properties");
       }
       DriverPropertyInfo[] backendInfo = null;
       // A failure to load the driver or read its properties is only logged. backendInfo stays
       // null, and only the 11 own entries are returned.
       try {
           // Load the driver class
           Class.forName(driverClassName);
           Driver driver = DriverManager.getDriver(url);
           // The JDBC-ODBC bridge is never asked for property info, so its backend entries are
           // always left out.
           if (driver != null && driverClassName.compareToIgnoreCase("sun.jdbc.odbc.JdbcOdbcDriver") != 0) {
              backendInfo = driver.getPropertyInfo(url, info);
           }

       } catch (Exception ex) {
           traceException("getConnectionInfo", ex, "*ANY");
       }

       SCDriverPropertyInfo[] driverInfo = null;

       // Slots 0 to 10 hold this layer's properties and the backend entries follow. For example, 3
       // backend entries give an array of 14 with backend entries at indexes 11 to 13.
       int NUMBER_EXTRA_ENTRIES = 11;
       if (backendInfo != null) {
           int nextIndex = NUMBER_EXTRA_ENTRIES;
           driverInfo = new SCDriverPropertyInfo[backendInfo.length
                + NUMBER_EXTRA_ENTRIES];
           for (int i = 0; i < backendInfo.length; i++) {
              driverInfo[nextIndex] = new com.brarerex.jdbc.SCDriverPropertyInfo(backendInfo[i]);
              nextIndex++;
           }
       } else {
           driverInfo = new SCDriverPropertyInfo[NUMBER_EXTRA_ENTRIES];
       }
       // Add some properties for tracing
       /*********************************/
       /* Add JDBC Driver property info */
       /**********************************/
       driverInfo[0] = new com.brarerex.jdbc.SCDriverPropertyInfo("brarerex.driverClassName", this.i_connectionProperties.getValue("brarerex.driverClassName", SCRemoteConnectionImpl.c_baseDriver));

       driverInfo[1] = new com.brarerex.jdbc.SCDriverPropertyInfo("brarerex.driverURL", this.i_connectionProperties.getValue("brarerex.driverURL", SCRemoteConnectionImpl.c_baseURL + dbName));

       driverInfo[2] = new com.brarerex.jdbc.SCDriverPropertyInfo("JDEDriver.traceService", this.i_connectionProperties.getValue("JDEDriver.traceService", "NONE"));

       driverInfo[3] = new com.brarerex.jdbc.SCDriverPropertyInfo("JDEDriver.traceLevel", this.i_connectionProperties.getValue("JDEDriver.traceLevel", "NONE"));

       driverInfo[4] = new com.brarerex.jdbc.SCDriverPropertyInfo("JDEDriver.traceUser", this.i_connectionProperties.getValue("JDEDriver.traceUser", "ANY"));

       driverInfo[5] = new com.brarerex.jdbc.SCDriverPropertyInfo("JDEDriver.traceLog", this.i_connectionProperties.getValue("JDEDriver.traceLog", null));

       // Slot 6 carries the stanza, and its list of choices is filled in at the end of the method.
       driverInfo[6] = new com.brarerex.jdbc.SCDriverPropertyInfo("brarerex.stanza", name);

       driverInfo[7] = new com.brarerex.jdbc.SCDriverPropertyInfo("brarerex.fetchAhead", this.i_connectionProperties.getValue("brarerex.fetchAhead", SCConstants._DEFAULT_FETCH_AHEAD_SIZE));

       driverInfo[8] = new com.brarerex.jdbc.SCDriverPropertyInfo("brarerex.watersheddate", this.i_connectionProperties.getValue("brarerex.watersheddate", "40"));

       driverInfo[9] = new com.brarerex.jdbc.SCDriverPropertyInfo("brarerex.zerodate", this.i_connectionProperties.getValue("brarerex.zerodate", "0"));

       driverInfo[10] = new com.brarerex.jdbc.SCDriverPropertyInfo("brarerex.SSO.enabled", this.i_connectionProperties.getValue("brarerex.SSO.enabled", "false"));

       //
       // Build the list of available Stanza for the driver information
       // based on the JDBC URL
       //
       Vector stanzaList = new Vector(1);
       // The choices start with the config's stanza names, without duplicates, in the order the
       // config lists them.
       java.util.Enumeration e = this.i_connectionProperties.getStanzas();
       String nextStanza = null;
       //
       // Build list with individual properties stanza's
       //
       while (e.hasMoreElements()) {
           nextStanza = (String)e.nextElement();
           if (!stanzaList.contains(nextStanza)) {
              stanzaList.addElement(nextStanza);
           }
       }


       // For a db2-style URL, it connects to the local database and, if the product name contains
       // AS/400, adds every catalog name not already listed. Any SQLException leaves the list as
       // built from the config.
       if(url.toUpperCase().startsWith("JDBC:DB2")) {
           //
           // Use the native JDBC driver to get the iseries database names
           //
           try {
              //
              // If we can't connect, use properties database list.
              //
              Connection con = java.sql.DriverManager.getConnection("jdbc:db2:*LOCAL");
              //
              // Get database meta data
              //
              java.sql.DatabaseMetaData dbMeta = con.getMetaData();
              String dbProduct = dbMeta.getDatabaseProductName();
              //
              // If not AS/400 use properties database stanza
              //
              if (dbProduct != null && (dbProduct.indexOf("AS/400") != -1)) {
                  //
                  // Get all catalogs (iSeries names)
                  //
                  ResultSet rs = dbMeta.getCatalogs();
                  while (rs.next()) {
                      nextStanza = rs.getString(1);
                      if (!stanzaList.contains(nextStanza)) {
                          //
                          // Add databases names to list
                          //
                          stanzaList.addElement(nextStanza);
                      }
                  }
                  con.close();
              }
           } catch (SQLException sqlexc) {}
       }
       else if (url.toUpperCase().startsWith("JDBC:AS400")) {
           //
           // Use the native JDBC driver to get the iseries database names
           //
           try {
               //
               // If we can't connect, use properties database list.
               //
               Connection con = java.sql.DriverManager.getConnection("jdbc:as400://*LOCAL");
               //
               // Get database meta data
               //
               java.sql.DatabaseMetaData dbMeta = con.getMetaData();
               // Same catalog merge as the db2 branch, but through the toolbox local URL.
               // Connections opened here are closed only inside the AS/400 branch.
               String dbProduct = dbMeta.getDatabaseProductName();
               //
               // If not AS/400 use properties database stanza
               //
               if (dbProduct != null && (dbProduct.indexOf("AS/400") != -1)) {
                   //
                   // Get all catalogs (iSeries names)
                   //
                   ResultSet rs = dbMeta.getCatalogs();
                   while (rs.next()) {
                       nextStanza = rs.getString(1);
                       if (!stanzaList.contains(nextStanza)) {
                           //
                           // Add databases names to list
                           //
                           stanzaList.addElement(nextStanza);
                       }
                   }
                   con.close();
               }
           } catch (SQLException sqlexc) {}
       }

       //
       // Fill in the stanza choices
       //
       driverInfo[6].i_choices = new String[stanzaList.size()];
       // Copies the merged list in insertion order, so config stanzas come before catalog names.
       e = stanzaList.elements();
       for (int j = 0; j < stanzaList.size(); j++)
          driverInfo[6].i_choices[j] = (String) (e.nextElement());
       return driverInfo;
    }

    /**
     * Gets the default database connection
     */

    public Connection getConnection() {
        // The default connection here means the local-database connection, not the caller's
        // database; for that, getDefaultConnection is used.
        return getLocalConnection();
    }

    /**
     * Gets the currently logged in users local AS/400 database
     */
    public Connection getLocalConnection() {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getLocalConnection called to get connection for i_localDatabaseName='" +
                 this.i_localDatabaseName + "'" );
        }
        // Under an IASP this key is usually registered only as "*LOCAL", so the lookup typically
        // succeeds through the "*LOCAL" fallback in getConnection.
        return getConnection( this.i_localDatabaseName );
    }

    /**
     * Gets the currently logged in users default AS/400 database name as defined by
     * connection dbname
     */
    public String getDefaultConnectionDatabaseName() {
        return this.i_defaultConDatabaseName;
    }

    /**
     * Gets the currently logged in users default AS/400 database connection as defined by
     * connection dbname
     */
    public Connection getDefaultConnection() {
       return this.getConnection(this.i_defaultConDatabaseName);
    }

    /**
     * Gets the AS/400 database connection for the given catalog (AS/400 database name)
     *
     * @param dbName
     *            The name of the database. If null, the default database name is used
     */
    public Connection getConnection(String dbName) {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getConnection called to get connection for dbname '" +
                dbName + "'" );
        }
        // Resolution order is the given name, then the default database when null, then "*LOCAL"
        // when nothing is registered under the uppercased key. For example, "iasp1" is looked up
        // as "IASP1". Before initialization, when the default name is null as well, a null name
        // fails on toUpperCase.
        String dbKey = dbName;
        if( dbKey == null ) {
          if (this.i_traceEnabled) {
              this.i_trace.println("JDBC", 2L, getUser(),
                  "SCRemoteConnectionImpl.getConnection passed null name so setting to i_defaultConDatabaseName '" +
                  this.i_defaultConDatabaseName + "'" );
          }
          dbKey = this.i_defaultConDatabaseName;
        }

        Connection con = this.i_conMgr.getDatabaseConnection(dbKey.toUpperCase());
        if( con == null ) {
            if (this.i_traceEnabled) {
               this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getConnection received null Connection from i_conMgr so instead tryied to retrieve by default name '*LOCAL'" );
            }
            // Returns null only when not even "*LOCAL" is registered.
            con = this.i_conMgr.getDatabaseConnection( "*LOCAL" );
        }
        return (con);
    }

    /**
     * Gets the catalog names currently configured through a property
     * configuration
     */
    public ArrayList getCatalogNames() {
        return this.i_conMgr.getDatabaseNames();
    }

    /**
     * Creates a statement
     */
    public java.sql.Statement createStatement()
        throws java.sql.SQLException, java.rmi.RemoteException {

        // Each Statement pairs a remote implementation bound to this connection with an
        // SCStatement wrapper that shares the same config object, so later config changes on the
        // connection are seen by its statements.
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.createStatement:  Start: Called with no parameters..." );
        }

        try {

            // Create and return
            SCRemoteStatement scStmt = new SCRemoteStatementImpl(this);
            Statement stmt = new SCStatement(this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.createStatement():  End...");
            }

            return (stmt);
        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.createStatement:  took Exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            // A closed connection is reported first as MSG_Connection_Closed. Any other throwable,
            // checked or not, is logged (non-runtime ones wrapped in a RuntimeException just for
            // the log) and rethrown as MSG_Exception_Text.
            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * creates a prepared statement
     */
    public java.sql.PreparedStatement prepareStatement(String sql)
        throws java.sql.SQLException, java.rmi.RemoteException {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.prepareStatement:  Start: SQL=\n" + sql );
        }

        try {

            // Create and return
            SCRemotePreparedStatement scStmt = new SCRemotePreparedStatementImpl(this, sql);
            // The SQL text goes to the remote prepared statement; customizing, if any, happens
            // there and not in this method.
            PreparedStatement stmt = (PreparedStatement) new SCPreparedStatement(this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  End...");
            }

            return (stmt);

        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  Captured exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * creates a prepared call statement
     */
    public java.sql.CallableStatement prepareCall(String sql)
        throws java.sql.SQLException, java.rmi.RemoteException {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.prepareCall: Start...");
        }
        // Only RuntimeExceptions are translated here. An SQLException thrown while building the
        // call statement passes through unchanged, unlike the statement methods that catch
        // Throwable.
        try {
            // Create and return
            SCRemoteCallableStatement scStmt = new SCRemoteCallableStatementImpl(this, sql);
            CallableStatement stmt = (CallableStatement) new SCCallableStatement(
                    this, scStmt, this.i_connectionProperties);
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareCall: End...");
            }
            return (stmt);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("prepareCall", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Translates an SQL statement to a native AS400 statement
     */
    public String nativeSQL(String sql) throws SQLException, java.rmi.RemoteException {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.nativeSQL ...");
        }

       try {
            // The SQL passes through the customizers first, then the native driver translation.
            // The flag brarerex.returnNativeSQLInSQLNaming can then reparse the result.
            sql = this.i_customizerManager.customize( sql, false );

            String nativeSql = this.i_con.nativeSQL( sql );

            String returnSQLnaming = this.i_connectionProperties.getValue("brarerex.returnNativeSQLInSQLNaming", "FALSE").toUpperCase();
            if (returnSQLnaming.equals("TRUE")) {
                // Reparsing with "." as the separator returns the select text of the parsed tree,
                // so a system-naming result is given back in SQL naming.
                PromptableStatement sqlTree = new PromptableStatement( nativeSql, ".", null );
                nativeSql = sqlTree.getSelect();
            } 

            return ( nativeSql );

        } catch( java.sql.SQLException sqle ) {
            traceException("nativeSQL", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch( com.brarerex.custom.CustomizeException ce ) {
            traceException("nativeSQL", ce, getUser());
            throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("nativeSQL", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Sets the auto commit flag
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException, java.rmi.RemoteException{
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.setAutoCommit: Start...");
        }

        try {
            // Transaction and session settings go to i_con only. Under an IASP, the separate local
            // connection keeps its own autocommit state.
            this.i_con.setAutoCommit(autoCommit);
        } catch (SQLException sqle) {
            traceException("setAutoCommit", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setAutoCommit", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setAutoCommit: End...");
        }

    }

    /**
     * Gets the auto commit flag
     */
    public boolean getAutoCommit() throws SQLException, java.rmi.RemoteException {

        if ( this.i_traceEnabled ) {
           this.i_trace.println("JDBC", 2L, getUser(),
              "SCRemoteConnectionImpl.getAutoCommit ...");
        }

        try {
            // Reports the main connection's state only.
            return ( this.i_con.getAutoCommit() );
        } catch ( java.sql.SQLException sqle ) {
            traceException("getAutoCommit", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("getAutoCommit", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Performs a commit on the current transaction
     */
    public void commit() throws SQLException, java.rmi.RemoteException{

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.commit: Start...");
        }

        try {
            // Only the main connection is committed. Work done through a separate IASP local
            // connection obtained from getConnection is not part of this commit.
            this.i_con.commit();
        } catch (SQLException sqle) {
            traceException("commit", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("commit", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.commit: End...");
        }
    }

    /**
     * Performs a rollback on the current transaction
     */
    public void rollback() throws SQLException, java.rmi.RemoteException{

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.rollback: Start...");
        }

        try {
            // As with commit, only the main connection is rolled back.
            this.i_con.rollback();
        } catch (SQLException sqle) {
            traceException("rollback", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("rollback", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.rollback: End...");
        }
    }

    /**
     * Closes the connection it and releases its associated resources
     */
    public void close() throws SQLException , java.rmi.RemoteException{

        // The closed flag makes a repeat call only trace, which lets finalize call close on an
        // already closed connection without side effects.
        if (!isClosed()) {
            
            // With SQL auditing "ON", it calls SP_SC_DBMON('1') in the install library before
            // closing. For example, install library "/LIBX" and catalog separator "/" give "CALL
            // LIBX/SP_SC_DBMON('1')". Audit failures are logged and never stop the close.
            if("ON".equalsIgnoreCase(this.i_connectionProperties.getValue("JDEDriver.auditingSQLSetting"))) {
                String i_delimiter = null;
                String i_installLib = null;
                CallableStatement cstmt = null;
                
                i_installLib = this.i_connectionProperties.getValue("installLib", Global.c_installDir);
        
                if(i_installLib.startsWith(File.separator)) {
                    i_installLib = i_installLib.substring(1);
                }
                
                try {
                    // getMetaData builds a new wrapper object each time; if the separator cannot
                    // be read, "/" is used.
                    i_delimiter = getMetaData().getCatalogSeparator();
                } catch (SQLException metaEx) {
                    i_delimiter = "/";
                }
                
                try {
                    StringBuffer sql = new StringBuffer("CALL ");
                    sql.append(i_installLib).append(i_delimiter).append("SP_SC_DBMON('1')");
                            
                    // The call goes straight to the native default-database connection, so it does
                    // not pass through this class's statement wrappers.
                    cstmt = getDefaultConnection().prepareCall(sql.toString());
                    cstmt.execute();
                    
                    if (this.i_traceEnabled) {
                        this.i_trace.println("JDBC", 2L, getUser(),
                            "SCRemoteConnectionImpl.close: CALL SP_SC_DBMON('1') completed...");
                    }
                } catch (SQLException auditEx) {
                    traceException("close", auditEx, getUser());
                } finally {
                    if (cstmt != null) {
                        try {
                            cstmt.close();
                        } catch (SQLException ex) {}
                    }
                }
            }
            
            // Unregistering runs for every connection, including ones that were never registered
            // for polling.
            SCConnActivity.getConnActivity().unregisterConnection(this.i_handle);

            SCServerImpl.getServerLog().println("JDBC", 1L, getUser(),
                    "Connection for " + getUser() + " has ended");

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.close: Closing connection...");
            }

            // Set flag to prevent calling close more than once
            this.i_isClosed = true;

            // License release and the main close may both fail. The first error is kept in exc and
            // thrown only after both connections are released.
            SCSQLException exc = null;
            try {
                // The handle is null if initialization failed before licensing, and then no
                // unlicense call is made. The useLicenseManager setting has to match the one used
                // at license time, or the two calls won't pair up.
                if (this.i_handle != null) {
                    if (this.i_traceEnabled) {
                       this.i_trace.println("JDBC", 2L, getUser(),
                                      "Unlicensing JDBC connection for user " + getUser() + " with unique identifier " + this.i_handle.toString());
                    }
                    String useLicenseMgr = this.i_connectionProperties.getValue("brarerex.useLicenseManager","true");
                    if (useLicenseMgr.equalsIgnoreCase("TRUE"))
                        SCLicenseManager.getLicenseManager().unLicense(this);
                }
            } catch (LicenseException le) {
                traceException("close: License", le, getUser());
                exc = new SCSQLException("MSG_License_not_valid", le.getMessage());
            }
            this.i_handle = null;

            // Now close connection
            boolean closeLocalCon = false;
            if( this.i_con != this.i_localCon ) {
              closeLocalCon = true;
            }

            // i_con is nulled in finally, so later delegating calls fail with a
            // NullPointerException. That error is then reported as MSG_Connection_Closed because
            // the closed flag is already set.
            try {
                if (this.i_con != null) {
                    this.i_con.close();
                }
            } catch (SQLException sqle) {
                traceException("close", sqle, getUser());
                if (exc == null)
                    exc = new SCSQLException(sqle);
            } finally {
                          this.i_con = null;
            }
            // When i_localCon is the same object as i_con, this is a second close of a connection
            // that is already closed, which JDBC treats as a no-op. Errors from the local
            // connection are ignored.
            try {
               if (this.i_localCon != null) {
                  this.i_localCon.close();
               }
            }
            catch (SQLException sqle) {}
            finally {
               this.i_localCon = null;
            }
            // The success trace is written only when both the license release and the main close
            // succeeded.
            if (exc != null)
               throw exc;

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.close: Connection  closed...");
            }
        } else {
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.close: Connection already closed...");
            }
        }
    }

    /**
     * Gets flag to determine if connection is closed
     */
    public boolean isClosed() throws SQLException , java.rmi.RemoteException{
        return (this.i_isClosed);
    }

    /**
     * Gets the AS/400 database information about this connection. The results are
     * returned inside an SCDatabaseMetaData.
     */
    public java.sql.DatabaseMetaData getMetaData() throws SQLException, java.rmi.RemoteException{

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getMetaData: Start...");
        }

        // Returns a new metadata wrapper on every call. Metadata requests go through
        // SCRemoteDatabaseMetaDataImpl bound to this connection, not straight to the driver.
        try {

            // Create db meta and return
            SCRemoteDatabaseMetaData rmtMetaData = new SCRemoteDatabaseMetaDataImpl(this);
            DatabaseMetaData metaData = (DatabaseMetaData) new SCDatabaseMetaData(
                    rmtMetaData);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.getMetaData: End...");
            }

            return (metaData);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("getMetaData", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Sets a flag specifying that the connection is read only
     */
    public void setReadOnly(boolean readOnly) throws SQLException, java.rmi.RemoteException{
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setReadOnly: Start...");
        }
        try {
            // The read-only flag is applied to the main connection only.
            this.i_con.setReadOnly(readOnly);
        } catch (SQLException sqle) {
            traceException("setReadOnly", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setReadOnly", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setReadOnly: End...");
        }
    }

    /**
     * Gets a flag specifying that the connection is read only
     */
    public boolean isReadOnly() throws SQLException,java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.isReadOnly: ...");
        }
        try {
            // Reports the main connection's flag only.
            return (this.i_con.isReadOnly() );
        } catch (SQLException sqle) {
            traceException("isReadOnly", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("isReadOnly", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Sets the catalog for the connection. This corresponds to the as400 JDBC
     * database name.
     */
    public void setCatalog(String catalog) throws SQLException, java.rmi.RemoteException {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setCatalog: Start...");
        }
        try {
            // The catalog is changed on the main connection only. i_conMgr registrations and
            // i_defaultConDatabaseName stay as set at initialization.
            this.i_con.setCatalog(catalog);
        } catch (SQLException sqle) {
            traceException("setCatalog", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setCatalog", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setCatalog: End...");
        }
    }

    /**
     * Gets the catalog for the connection. This corresponds to the as400 JDBC
     * database name.
     */
    public String getCatalog() throws SQLException, java.rmi.RemoteException {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getCatalog: ...");
        }
        try {
            // When the driver reports "*LOCAL", the first row of getCatalogs is returned instead,
            // for example "SYS1". Any failure there keeps "*LOCAL". The result set is not closed
            // here.
            String catalog = this.i_con.getCatalog();

            // check to see if local
            if (catalog != null && catalog.equals("*LOCAL")) {
               // resolve the real name through the JDBC metadata
               try {
                  java.sql.DatabaseMetaData dbMeta = this.i_con.getMetaData();
                  java.sql.ResultSet resultSet = dbMeta.getCatalogs();
                  if ( resultSet.next() )
                     catalog = resultSet.getString(1);
               }
               catch (Exception ex) {
               }
            }
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.getCatalog: catalog = " + catalog);
            }         
            return (catalog);
        } catch (SQLException sqle) {
            traceException("getCatalog", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("getCatalog", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Sets the transaction isolation level Valid values are:
     *
     * TRANSACTION_NONE TRANSACTION_READ_COMMITTED TRANSACTION_READ_UNCOMMITTED
     * TRANSACTION_REPEATABLE_READ TRANSACTION_SERIALIZABLE
     */
    public void setTransactionIsolation(int level) throws SQLException, java.rmi.RemoteException {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setTransactionIsolation: Start...");
        }
        try {
            // Isolation is set on the main connection only.
            this.i_con.setTransactionIsolation(level);
        } catch (SQLException sqle) {
            traceException("setTransactionIsolation", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setTransactionIsolation", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setTransactionIsolation: End...");
        }
    }

    /**
     * Gets the transaction isolation level. Can be one of:
     *
     * TRANSACTION_NONE TRANSACTION_READ_COMMITTED TRANSACTION_READ_UNCOMMITTED
     * TRANSACTION_REPEATABLE_READ TRANSACTION_SERIALIZABLE
     */
    public int getTransactionIsolation() throws SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getTransactionIsolation: ...");
        }
        try {
            // Reports the main connection's isolation level.
            return (this.i_con.getTransactionIsolation() );
        } catch (SQLException sqle) {
            traceException("getTransactionIsolation", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("getTransactionIsolation", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Gets the SQL warnings from this connection
     */
    public java.sql.SQLWarning getWarnings() throws SQLException , java.rmi.RemoteException {
        // The first call appends native and customizer warnings to i_warnings and sets the
        // once-only flag. Warnings that arrive on the native connection later are not fetched
        // again. Each call converts the full chain through SCSQLWarning.ConvertNativeWarnings.
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getWarnings: ...");
        }

        // Only get the warnings once
        if (!this.i_nativeAndCustomWarningsChained) {
            // get the native warnings
            java.sql.SQLWarning nativeWarnings = null;
            try {
                nativeWarnings = this.i_con.getWarnings();
            } catch (SQLException sqle) {
                traceException("getWarnings", sqle, getUser());
                throw new SCSQLException(sqle);
            } catch (java.lang.RuntimeException re) {
                if (isClosed())
                    throw new SCSQLException("MSG_Connection_Closed");
                traceException("getWarnings", re, getUser());
                throw new SCSQLException("MSG_Exception_Text", re.getMessage());
            }
            if(nativeWarnings != null) {
               if ( this.i_traceEnabled )
                  this.i_trace.println( "JDBC", 2L, getUser(),
                       "Native Warning =" + nativeWarnings.toString() );

               chainSQLWarning(nativeWarnings);
            }
            // Customizer warnings are fetched only on that first call and go after any native
            // ones.
            java.sql.SQLWarning customWarnings =  this.i_customizerManager.getWarnings();
            if(customWarnings != null) chainSQLWarning(customWarnings);
            this.i_nativeAndCustomWarningsChained = true;
        }
        // With no warnings at all, the null chain is handed to the converter.
        SQLWarning sqlWarnings = com.brarerex.jdbc.SCSQLWarning.ConvertNativeWarnings(this.i_warnings);
        return sqlWarnings;
    }

    /**
     * Clears SQL warnings
     */
    public void clearWarnings() throws SQLException,java.rmi.RemoteException {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.clearWarnings: Start...");
        }
        try {
            // Only the native connection's warnings are cleared. i_warnings and the once-only flag
            // stay, so getWarnings keeps returning the chain collected earlier.
            this.i_con.clearWarnings();
        } catch (SQLException sqle) {
            traceException("clearWarnings", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("clearWarnings", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.clearWarnings: End...");
        }
    }

    /**
     * Finalizer, calls close
     */
    protected void finalize() throws java.lang.Throwable {
        try {
            // Errors from a close at garbage collection are dropped so they cannot escape the
            // finalizer thread. If the connection was already closed, this call only traces.
            close();
        } catch (Exception e) {
        }
    }

    /**
     * Gets flag to determine if connection is local
     */
    public boolean isLocal() {
        return (this.i_isLocal);
    }

    /**
     * Gets connection customizers
     */
    public CustomizerManager getCustomizerManager() {
        return ( this.i_customizerManager);
    }

    /**
     * Gets connection application name
     */
    public String getAppName() {
        return (this.i_appName);
    }

    /**
     * Gets the connection user
     */
    public String getUser() {
        // Returns null until initializeUser has built the user, which is why early log lines pass
        // a null user.
        if( this.i_user != null )
            return( this.i_user.getName() );
        else
            return( null );
    }

    /**
     * Gets the connection user object
     */
    public com.brarerex.security.SCUser getSCUserObject() {
        return ( this.i_user );
    }

    /**
     * Gets the connection handle
     */
    public java.rmi.server.UID getHandle() {
        // Becomes null after close, so a caller cannot use it to tell a closed connection from an
        // uninitialized one.
        return (this.i_handle);
    }

    /**
     * Gets the connection properties (the union of all properties found)
     */
    public com.brarerex.util.ConfigSet getConnectionProperties() {
        // Returns the same ConfigSet the statements and customizers share; changes made through it
        // are seen by all of them.
        return ( this.i_connectionProperties );
    }

    /**
     * Gets trace service
     */
    public com.brarerex.Trace getTrace() {
        return ( this.i_trace );
    }

    /**
     * Gets flag to determine if a trace level is enabled.
     */
    public boolean isTraceLevelEnabled(String service, long category,
            String user) {
        // Unlike the cached i_traceEnabled, this checks the level for the given service, category
        // and user at call time.
        return ( this.i_trace.isTraceLevelEnabled(service, category, user));
    }

    /**
     * Gets JDBC URL
     */
    public String getURL() {
        // Holds objs[4] from initializeConnection, or null when the array had only four entries;
        // it is not the driver URL stored in the config.
        return (this.i_url);
    }

    /**
     * Creates a Statement using ResultSet characteristics
     */
    public java.sql.Statement createStatement(int resultSetType,
        int resultSetConcurrency) throws java.sql.SQLException,
            java.rmi.RemoteException {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.createStatement:  Start: only parameters are: " +
                "resultSetType=" + resultSetType + " resultSetConcurrency=" + resultSetConcurrency );
        }

        try {

            // Create and return
            SCRemoteStatement scStmt = new SCRemoteStatementImpl(this,
                    resultSetType, resultSetConcurrency);
            // The type and concurrency are handed to the remote statement; the SCStatement wrapper
            // stays the same as in the no-argument form.
            Statement stmt = new SCStatement(this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.createStatement(int,int):  End...");
            }

            return (stmt);

        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.createStatement:  took exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new com.brarerex.jdbc.SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Get map of default datatype mapping if client has overridden
     */
    public Map getTypeMap() throws SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getTypeMap: ...");
        }
        try {
            // Returns the main connection's map as given by the driver.
            return (this.i_con.getTypeMap() );
        } catch (SQLException sqle) {
            traceException("getTypeMap", sqle, getUser());
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("getTypeMap", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * creates a prepared call statement with result set attributes
     */
    public java.sql.CallableStatement prepareCall(String sql,
        int resultSetType, int resultSetConcurrency)
            throws java.sql.SQLException, java.rmi.RemoteException {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.prepareCall: Start...");
        }
        try {
            // Create and return
            SCRemoteCallableStatement scStmt = new SCRemoteCallableStatementImpl(
                    this, sql, resultSetType, resultSetConcurrency);
            // Same wrapper pairing as prepareCall(String); only RuntimeExceptions are translated,
            // so SQLExceptions from construction pass through unchanged.
            CallableStatement stmt = (CallableStatement) new SCCallableStatement(
                    this, scStmt, this.i_connectionProperties);
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareCall: End...");
            }
            return (stmt);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("prepareCall", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * creates a prepared statement with result set attributes
     */
    public java.sql.PreparedStatement prepareStatement(String sql,
        int resultSetType, int resultSetConcurrency)
            throws java.sql.SQLException, java.rmi.RemoteException {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.prepareStatement:  Start: " +
                "resultSetType=" + resultSetType + " resultSetConCurrenty=" + resultSetConcurrency +
                " SQL=\n" + sql );
        }

        try {

            // Create and return
            SCRemotePreparedStatement scStmt = new SCRemotePreparedStatementImpl(this, sql,
                    resultSetType, resultSetConcurrency);
            // The type and concurrency go to SCRemotePreparedStatementImpl; errors are handled as
            // in the single-argument prepareStatement.
            PreparedStatement stmt = (PreparedStatement) new SCPreparedStatement(
                    this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  End...");
            }

            return (stmt);
        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  Took Exception: Class=" + re.getClass().toString() +
                        " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Set map of default datatype mapping if client has overridden
     */
    public void setTypeMap(Map map) throws SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setTypeMap: Start...");
        }
        try {
            // The map is applied to the main connection only.
            this.i_con.setTypeMap(map);
        } catch (SQLException sqle) {
            traceException("setTypeMap", sqle, getUser());
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setTypeMap", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setTypeMap: End...");
        }
    }

    /**********************************************************************************/
    /*                                                                                */
    /* JDBC 3.0 methods */
    /*                                                                                */
    /**********************************************************************************/

    /**
     * Set connection holdability
     */
    public void setHoldability(int holdability) throws SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setHoldability: Start...");
        }
        try {
            // Holdability is set on the main connection only; statements created with an explicit
            // holdability override it.
            this.i_con.setHoldability(holdability);
        } catch (SQLException sqle) {
            traceException("setHoldability", sqle, getUser());
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setHoldability", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setHoldability: End...");
        }
    }

    /**
     * returns connection holdability
     */
    public int getHoldability() throws SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.getHoldability...");
        }
        try {
            // Reports the main connection's holdability only.
            return (this.i_con.getHoldability() );
        } catch (SQLException sqle) {
            traceException("getHoldability", sqle, getUser());
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("getHoldability", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Set savepoint
     */
    public java.sql.Savepoint setSavepoint() throws SQLException,java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setSavepoint:  Start...");
        }
        try {
            // The driver savepoint is wrapped twice, first in SCRemoteSavepointImpl and then in
            // SCSavepoint, before it is returned. An SQLException from the driver passes through
            // unwrapped because only RuntimeExceptions are caught.
            Savepoint savepoint = this.i_con.setSavepoint();
            SCRemoteSavepoint remoteSavepoint = new SCRemoteSavepointImpl(savepoint);
            SCSavepoint scSavepoint = new SCSavepoint(remoteSavepoint);
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.setSavepoint:  End...");
            }
            return ( scSavepoint );
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setSavepoint", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Set savepoint by name
     */
    public java.sql.Savepoint setSavepoint(String name) throws SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setSavepoint:  Start...");
        }
        try {
            // Same wrapping as the unnamed form; the name is passed to the driver unchanged.
            Savepoint savepoint = this.i_con.setSavepoint(name);
            SCRemoteSavepoint remoteSavepoint = new SCRemoteSavepointImpl( savepoint );
            SCSavepoint scSavepoint = new SCSavepoint(remoteSavepoint);
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.setSavepoint:  End...");
            }
            return ( scSavepoint );
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("setSavepoint", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * Performs a rollback on the current transaction
     */
    public void rollback(Savepoint s) throws SQLException, java.rmi.RemoteException {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.rollback: Start...");
        }

        try {
            // SCRemoteSavepointImpl.getSavepoint recovers the driver savepoint from the wrapper
            // that setSavepoint returned, so only savepoints created by this class can be used
            // here.
            this.i_con.rollback(SCRemoteSavepointImpl.getSavepoint(s));
        } catch (SQLException sqle) {
            traceException("rollback", sqle, getUser());
            throw new SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("rollback", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.rollback: End...");
        }
    }

    /**
     * Release a savepoint
     */
    public void releaseSavepoint(Savepoint s) throws SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.releaseSavepoint: Start...");
        }
        try {
            // The driver savepoint is recovered the same way as in rollback(Savepoint) before it
            // is released.
            this.i_con.releaseSavepoint(SCRemoteSavepointImpl.getSavepoint(s));
        } catch (SQLException sqle) {
            traceException("releaseSavepoint", sqle, getUser());
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("releaseSavepoint", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.releaseSavepoint: End...");
        }
    }

    /**
     * Creates a Statement using ResultSet characteristics
     */
    public java.sql.Statement createStatement(int resultSetType,
        int resultSetConcurrency, int resultSetHoldability)
            throws java.sql.SQLException, java.rmi.RemoteException {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.createStatement:  Start: " +
                "resultSetType=" + resultSetType + " resultSetConcurrency=" + resultSetConcurrency +
                " resultSetHoldability=" + resultSetHoldability );
        }

        try {

            // Create and return
            SCRemoteStatement scStmt = new SCRemoteStatementImpl(this,
                    resultSetType, resultSetConcurrency, resultSetHoldability);
            // All three result-set settings go to the remote statement. Failures are handled as in
            // the other createStatement forms.
            Statement stmt = new SCStatement(this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                       "SCRemoteConnectionImpl.createStatement:  End...");
            }

            return (stmt);

        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.createStatement: took Exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());

        }
    }

    /**
     * creates a prepared statement with result set attributes
     */
    public java.sql.PreparedStatement prepareStatement(String sql,
        int resultSetType, int resultSetConcurrency, int resultSetHoldability)
            throws java.sql.SQLException, java.rmi.RemoteException  {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.prepareStatement:  Start: " +
                "resultSetType=" + resultSetType + " resultSetConcurrency=" + resultSetConcurrency +
                " resultSetHoldability=" + resultSetHoldability +
                " SQL=\n" + sql );
        }

        try {

            // Create and return
            SCRemotePreparedStatement scStmt = new SCRemotePreparedStatementImpl(this, sql,
                    resultSetType, resultSetConcurrency, resultSetHoldability);
            // All three result-set settings go to SCRemotePreparedStatementImpl; the wrapper and
            // error handling match the other forms.
            PreparedStatement stmt = (PreparedStatement) new SCPreparedStatement(
                    this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.prepareStatement:  End...");
            }

            return (stmt);
        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement: took Exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());

        }
    }

    /**
     * creates a prepared call statement with result set attributes
     */
    public java.sql.CallableStatement prepareCall(String sql,
        int resultSetType, int resultSetConcurrency, int resultSetHoldability)
            throws java.sql.SQLException, java.rmi.RemoteException  {
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.prepareCall: Start...");
        }
        try {
            // Create and return
            SCRemoteCallableStatement scStmt = new SCRemoteCallableStatementImpl(
                    this, sql, resultSetType, resultSetConcurrency, resultSetHoldability);
            // Only RuntimeExceptions are translated, as in the other prepareCall forms.
            CallableStatement stmt = (CallableStatement) new SCCallableStatement(
                    this, scStmt, this.i_connectionProperties);
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                    "SCRemoteConnectionImpl.prepareCall: End...");
            }
            return (stmt);
        } catch (java.lang.RuntimeException re) {
           if (isClosed())
              throw new SCSQLException("MSG_Connection_Closed");
           traceException("prepareCall", re, getUser());
           throw new SCSQLException("MSG_Exception_Text", re.getMessage());
        }
    }

    /**
     * creates a prepared statement with autogenerated keys
     */
    public java.sql.PreparedStatement prepareStatement(String sql,
        int autoGeneratedKeys) throws java.sql.SQLException, java.rmi.RemoteException {

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.prepareStatement:  Start: " +
                "autoGeneratedKeys=" + autoGeneratedKeys +
                " SQL=\n" + sql );
        }

        try {

            // Create and return
            SCRemotePreparedStatement scStmt = new SCRemotePreparedStatementImpl(this, sql,
                    autoGeneratedKeys);
            // The generated-keys flag is passed through unchanged to the remote prepared
            // statement.
            PreparedStatement stmt = (PreparedStatement) new SCPreparedStatement(
                    this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  End...");
            }

            return (stmt);
        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement: took Exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());

        }
    }

    /**
     * creates a prepared statement with column keys
     */
    public java.sql.PreparedStatement prepareStatement(String sql,
        int[] columnIndexes) throws java.sql.SQLException, java.rmi.RemoteException  {

        if (this.i_traceEnabled) {
            // The trace renders the indexes as a list, for example {1,3} becomes "1,3", while null
            // becomes "NULL" and an empty array "EMPTY".
            StringBuffer sb = new StringBuffer( "SCRemoteConnectionImpl.prepareStatement:  Start: colIndexes=");
            if( columnIndexes == null ) {
                sb.append( "NULL" );
            } else if( columnIndexes.length == 0 ) {
                sb.append( "EMPTY" );
            } else {
                for (int i = 0; i < columnIndexes.length; i++) {
                    if( i > 0 ) {
                        sb.append(",");
                    }
                    sb.append( columnIndexes[i] );
                }
            }
            sb.append( " SQL=\n" + sql );
            this.i_trace.println("JDBC", 2L, getUser(),
                sb.toString() );
        }

        try {

            // Create and return
            SCRemotePreparedStatement scStmt = new SCRemotePreparedStatementImpl(this, sql,
                    columnIndexes);
            // The column index array goes to the remote prepared statement as given; the statement
            // is not built with a copy.
            PreparedStatement stmt = (PreparedStatement) new SCPreparedStatement(
                    this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  End...");
            }

            return (stmt);
        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  took Exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());

        }
    }

    /**
     * creates a prepared statement with column names
     */
    public java.sql.PreparedStatement prepareStatement(String sql,
        String[] columnNames) throws java.sql.SQLException, java.rmi.RemoteException  {

        if (this.i_traceEnabled) {
            // Column names are rendered like the index form, for example {"ID","NAME"} becomes
            // "ID,NAME".
            StringBuffer sb = new StringBuffer( "SCRemoteConnectionImpl.prepareStatement:  Start: columNames=");
            if( columnNames == null ) {
                sb.append( "NULL" );
            } else if( columnNames.length == 0 ) {
                sb.append( "EMPTY" );
            } else {
                for (int i = 0; i < columnNames.length; i++) {
                    if( i > 0 ) {
                        sb.append(",");
                    }
                    sb.append( columnNames[i] );
                }
            }
            sb.append( " SQL=\n" + sql );
            this.i_trace.println("JDBC", 2L, getUser(),
                sb.toString() );
        }

        try {

            // Create and return
            SCRemotePreparedStatement scStmt = new SCRemotePreparedStatementImpl(this, sql,
                    columnNames);
            // The column names array goes to the remote prepared statement as given.
            PreparedStatement stmt = (PreparedStatement) new SCPreparedStatement(
                    this, scStmt, this.i_connectionProperties);

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  End...");
            }

            return (stmt);
        } catch( Throwable re ) {

            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 2L, getUser(),
                        "SCRemoteConnectionImpl.prepareStatement:  took Exception: Class=" + re.getClass().toString() + " Msg=" + re.getMessage() );
            }

            if (isClosed())
               throw new SCSQLException("MSG_Connection_Closed");
            if (re instanceof RuntimeException) {
               traceException("createStatement", (RuntimeException)re, getUser());
            }
            else {
               traceException("createStatement", new RuntimeException("Class=" + re.getClass().toString() + " Msg=" + re.getMessage()), getUser());
            }
            throw new SCSQLException("MSG_Exception_Text", re.getMessage());

        }
    }

    /************************************************/
    /* Convenience methods */
    /************************************************/

    /**
     * Sets the library list for this connection
     *
     * @throws SQLException
     */
    private void setLibraryList() throws SQLException {

        // Builds the library list and the current library, then applies them with
        // CustomizerManager to the main connection and to a distinct local connection. It runs
        // before the default schema is read in initializeCustomizer, and depends on i_user already
        // existing.
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.setLibraryList: Start...");
        }

        try {

           String libraryList = this.i_connectionProperties.getValue("brarerex.libraryList");
           // A configured list has its first "*USRLIBL", or failing that its first "*LIBL",
           // replaced by the system's current list. Without a configured list "*SAME" is passed.
           // For example, "LIBA *LIBL LIBB" with system list "Q1 Q2" finds *LIBL at 5 and gives
           // "LIBA Q1 Q2  LIBB".
           if (libraryList != null) {
               // The skip length matches the matched token: 8 characters for *USRLIBL and 5 for
               // *LIBL.
               int splatOffset = 8;
               // Find *USRLIBL if its there
               int offset = libraryList.indexOf("*USRLIBL");
               if (offset == -1) {
                  // else try and find *LIBL
                  offset = libraryList.indexOf("*LIBL");
                  splatOffset = 5;
               }
               // If a *usrlibl or *libl exist
               if (offset != -1) {
                   String libList = CustomizerManager.getLibraryList( this.i_con, this.i_connectionProperties );  // get library list from system
                   StringBuffer sb = null;
                   // If starting at position 0
                   if (offset == 0) {
                      sb = new StringBuffer();
                   }
                   else
                      sb = new StringBuffer(libraryList.substring(0, offset));
                   sb.append(libList).append(" ");
                   // The text after the token is appended only if any remains, for example a list
                   // ending in "*LIBL" gives just the prefix, the system list and one blank.
                   if ((offset += splatOffset) < libraryList.length())
                      sb.append(libraryList.substring(offset));

                   libraryList = sb.toString();
               }
           } else {
               // no library list specified - let's use the splat
               libraryList = "*SAME";
           }


            // The current library is chosen from libraries: the first entry, or the second if the
            // first is *LIBL, or else the user's current library. Names not wrapped in double
            // quotes are uppercased first, so "applib" becomes "APPLIB" while "\"AppLib\"" keeps
            // its case.
            String libraries = this.i_connectionProperties.getValue("libraries");
            //
            // If libraries is specified, ignore but use first if no *libl
            // is specified as current library.
            //
            if (libraries != null) {
                  //
                  // If libraries are case sensitive, they will be
                  // surrounded with double quotes, else case will
                  // be ignored
                  //
                  if(!(libraries.startsWith("\"") && libraries.endsWith("\""))) {
                   libraries = libraries.toUpperCase();
                  }
                  String[] libraryNames = Global.parseLibraries(libraries);
                  if (libraryNames.length > 0 && !libraryNames[0].trim().equals("*LIBL"))
                      libraries = libraryNames[0].trim();
                  else if (libraryNames.length > 1 && libraryNames[0].trim().equals("*LIBL"))
                      libraries = libraryNames[1].trim();
                  else {
                      // Otherwise set them the same as the current library
                      libraries = this.i_user.getCurrentLibrary().trim();
                  }
            }
            else {
                // Otherwise set them the same as the current library
                libraries = this.i_user.getCurrentLibrary().trim();
            }

            // A leading path separator is stripped, so an install path like "/LIBX" is passed as
            // "LIBX".
            String serverLib = this.i_connectionProperties.getValue("installLib", Global.c_installDir);

            if(serverLib.startsWith(File.separator)) {
                serverLib = serverLib.substring(1);
            }
            // The IASP local connection gets the same settings, so both connections resolve
            // unqualified names alike.
            try {
                  CustomizerManager.setLibraryList( this.i_con, libraries, serverLib, libraryList, this.i_connectionProperties );
                  if( this.i_localCon != this.i_con ) {
                     CustomizerManager.setLibraryList( this.i_localCon, libraries, serverLib, libraryList, this.i_connectionProperties );
                  }
                  
            } catch(com.brarerex.custom.CustomizeException firste) {

                if (this.i_traceEnabled) {
                    this.i_trace.println("JDBC", 4L, getUser(),
                            "SCRemoteConnectionImpl.setLibraryList Customize exception:  " + firste.getMessage());
                }

                // Fall back to *SAME as the current library
                CustomizerManager.setLibraryList(this.i_con, "*SAME", serverLib, libraryList, this.i_connectionProperties);
                if( this.i_localCon != this.i_con ) {
                   CustomizerManager.setLibraryList(this.i_localCon, "*SAME", serverLib, libraryList, this.i_connectionProperties);
                }

            }
        } catch (com.brarerex.custom.CustomizeException ce) {
            if (this.i_traceEnabled) {
                this.i_trace.println("JDBC", 4L, getUser(),
                        "SCRemoteConnectionImpl.init Customize exception:  " + ce.getMessage());
            }
            throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
        }

        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                   "SCRemoteConnectionImpl.setLibraryList: End...");
        }

    }

    /**
     * Chains warnings
     *
     * @param sqlw
     *            SQLWarning to chain
     */
    private void chainSQLWarning(SQLWarning sqlw) {
        // The first warning becomes the head. Later ones are passed to setNextWarning on that
        // head, which in JDBC appends to the end of the existing chain.
        if (this.i_warnings == null) {
            this.i_warnings = sqlw;
        } else {
            this.i_warnings.setNextWarning(sqlw);
        }
    }

    /**
     * Logs an exception to the server log
     */
    private void traceException(String methodName, Exception ex, String user) {
        // Everything goes to the server log under the JDBC service with this connection's trace.
        com.brarerex.server.SCServerImpl.logException("JDBC", user, ex, this.i_trace);
    }

    public String getConnectionJobName() {
        // Set during initializeConnection only when a job name was found; otherwise this returns
        // whatever the config holds for the key, possibly null.
        return this.i_connectionProperties.getValue("brarerex.jobname");
    }

    /**
     * Fixed once the native connection is opened; it tells callers whether "*LOCAL" maps to a
     * separate connection.
     */
    public boolean isUsingIASP() {
        return this.i_isUsingIASP;
    }

    /**
     * True only when signon validation hit the expired-password branch and a security-officer
     * connection was used instead.
     */
    public boolean isChangePasswordConnection() {
        return this.i_changePasswordConnection;
    }

    public String getClientIPAddr() {
        return this.i_clientIpAddr;
    }

    /**
     * Loads ScEimWrapper by reflection, creates an instance, calls initialize with the install
     * path and this config, then calls getTargetUser with the principal. Any listed reflective
     * failure, including an exception thrown inside either call, gives null, which
     * initializeNativeConnection turns into MSG_Unknown_EIM_Error.
     */
    private String lookupEimUser(String kerberosPrincipal) {
        String eimUserName = null;
        String installDir = this.i_connectionProperties.getValue("installLib", Global.c_installDir);
        // Unlike the other install-path uses, this one adds a leading separator, for example
        // "LIBX" becomes "/LIBX".
        if(!installDir.startsWith(File.separator)) {
            installDir = File.separator + installDir;
        }
        Class scEimWrapperClass = null;
        Method initializeMethod = null;
        Method getTargetUserMethod = null;
        Object scEimWrapperInstance = null;
        try {
              scEimWrapperClass = Class.forName("com.brarerex.jdbc.ScEimWrapper");
              initializeMethod = scEimWrapperClass.getMethod("initialize", new Class[] { Class.forName("java.lang.String"), Class.forName("com.brarerex.util.ConfigSet") });
              getTargetUserMethod = scEimWrapperClass.getMethod("getTargetUser", new Class[] { Class.forName("java.lang.String") });
              // Make a new instance
              scEimWrapperInstance = scEimWrapperClass.newInstance();
        
              // Invoke initialize method
              Object[] initParam = new Object[2];
              initParam[0] = new String(installDir);
              initParam[1] = this.i_connectionProperties;
              Object returnObj = initializeMethod.invoke(scEimWrapperInstance,initParam);
       
              Object[] getTargetUserParam = new Object[1];
              getTargetUserParam[0] = new String(kerberosPrincipal);
              returnObj = getTargetUserMethod.invoke(scEimWrapperInstance,getTargetUserParam);
              // The target user is whatever getTargetUser returns, cast to String, and may itself
              // be null.
              eimUserName = (String) returnObj;
        } catch(ClassNotFoundException cnfe) {
              eimUserName = null;
        } catch(IllegalAccessException iae) {
              eimUserName = null;
        } catch(InstantiationException ie) {
              eimUserName = null;
        } catch(NoSuchMethodException nsme) {
              eimUserName = null;
        } catch(SecurityException se) {
              eimUserName = null;
        } catch(InvocationTargetException ite) {
              eimUserName = null;
        }
        return(eimUserName);
    }
    
    public LocalDatabaseName getLocalDatabaseName() {
        // Null until initializeDatabase has run during the native connect.
        return localDatabaseName;
    }
    
    public String getI_localDatabaseName() {
        // Same resolved name that getLocalConnection looks up and that is stored as
        // brarerex.LocalDatabaseName.
        return this.i_localDatabaseName;
    }

    public boolean isWrapperFor(Class<?> arg0) throws SQLException {
    	
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.isWrapperFor: ...");
        }
        try {
            // The question is answered by the native connection, so it reports what the driver's
            // class wraps, not this wrapper.
            return (this.i_con.isWrapperFor( arg0 ) );
        } catch (SQLException sqle) {
            traceException("isWrapperFor", sqle, getUser());
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        }
    }

	@SuppressWarnings("unchecked")
    public <T> T unwrap(Class<T> arg0) throws SQLException {
    	
        if (this.i_traceEnabled) {
            this.i_trace.println("JDBC", 2L, getUser(),
                "SCRemoteConnectionImpl.unwrap: ...");
        }
        try {
            // Returns the driver's object. Calls made on it bypass this class's tracing,
            // customizing and closed-state handling.
            return (this.i_con.unwrap( arg0 ) );
        } catch (SQLException sqle) {
            traceException("unwrap", sqle, getUser());
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        }
    }

	@Override
	public void abort(Executor arg0) throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.abort: ...");
			}
			try {
			// This and the methods below delegate to i_con and wrap only SQLExceptions. They do
			// not check isClosed, so after close a RuntimeException reaches the caller
			// untranslated. Aborting here does not set i_isClosed or release the license.
			this.i_con.abort(arg0) ;
			} catch (SQLException sqle) {
			traceException("abort", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
			}
	}

	@Override
	public Array createArrayOf(String arg0, Object[] arg1) throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.createArrayOf: ...");
			}
			try {
			// The array is created by the main connection's driver and is tied to that connection.
			return (this.i_con.createArrayOf(arg0, arg1));
			} catch (SQLException sqle) {
			traceException("createArrayOf", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
			} 
	}

	@Override
	public Blob createBlob() throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.createBlob: ...");
			}
			try {
			// The Blob comes from the main native connection.
			return (this.i_con.createBlob());
			} catch (SQLException sqle) {
			traceException("createBlob", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
			}
	}

	@Override
	public Clob createClob() throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.createClob: ...");
			}
			try {
			// The Clob comes from the main native connection.
			return (this.i_con.createClob());
			} catch (SQLException sqle) {
			traceException("createClob", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public NClob createNClob() throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.createNClob: ...");
			}
			try {
			// The NClob comes from the main native connection.
			return (this.i_con.createNClob());
			} catch (SQLException sqle) {
			traceException("createNClob", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.createSQLXML: ...");
			}
			try {
			// The SQLXML object comes from the main native connection.
			return (this.i_con.createSQLXML());
			} catch (SQLException sqle) {
			traceException("createSQLXML", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public Struct createStruct(String arg0, Object[] arg1) throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.createStruct: ...");
			}
			try {
			// The Struct comes from the main connection's driver.
			return (this.i_con.createStruct(arg0, arg1));
			} catch (SQLException sqle) {
			traceException("createStruct", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.getClientInfo: ...");
			}
			try {
			// Reports the client info of the main connection only.
			return (this.i_con.getClientInfo());
			} catch (SQLException sqle) {
			traceException("getClientInfo", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public String getClientInfo(String arg0) throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.getClientInfo: ...");
			}
			try {
			// Looks up a single client info value on the main connection.
			return (this.i_con.getClientInfo(arg0));
			} catch (SQLException sqle) {
			traceException("getClientInfo", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.getNetworkTimeout: ...");
			}
			try {
			// Reports the main connection's timeout; a separate IASP local connection is not
			// consulted.
			return (this.i_con.getNetworkTimeout());
			} catch (SQLException sqle) {
			traceException("getNetworkTimeout", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public String getSchema() throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.getSchema: ...");
			}
			try {
			// The schema is read from the main connection. It is separate from the libraries value
			// this class keeps in config.
			return (this.i_con.getSchema());
			} catch (SQLException sqle) {
			traceException("getSchema", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public boolean isValid(int arg0) throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.isValid: ...");
			}
			try {
			// Checks only the main connection. A closed wrapper whose i_con has been nulled throws
			// a NullPointerException instead of returning false.
			return (this.i_con.isValid(arg0));
			} catch (SQLException sqle) {
				traceException("isValid", sqle, getUser());
				throw new com.brarerex.jdbc.SCSQLException(sqle);
		}
	}

	@Override
	public void setClientInfo(Properties arg0) throws SQLClientInfoException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.setClientInfo: ...");
			}
			try {
			// SQLClientInfoException is rethrown as is, because this method's signature allows
			// only that checked type.
			this.i_con.setClientInfo(arg0);
			} catch (SQLClientInfoException sqle) {
			traceException("setClientInfo", sqle, getUser());
			throw sqle;
			}
	}

	@Override
	public void setClientInfo(String arg0, String arg1) throws SQLClientInfoException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.setClientInfo: ...");
			}
			try {
			// Same as the Properties form: the exception is logged and rethrown unchanged.
			this.i_con.setClientInfo(arg0,arg1);
			} catch (SQLClientInfoException sqle) {
			traceException("setClientInfo", sqle, getUser());
			throw sqle;
			}
	}

	@Override
	public void setNetworkTimeout(Executor arg0, int arg1) throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.setNetworkTimeout: ...");
			}
			try {
				// The timeout applies to the main connection only.
				this.i_con.setNetworkTimeout(arg0,arg1);
			} catch (SQLException sqle) {
			traceException("setNetworkTimeout", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
			}
	}

	@Override
	public void setSchema(String arg0) throws SQLException {
		if(this.i_traceEnabled) {
			this.i_trace.println("JDBC", 2L, getUser(),
			"SCRemoteConnectionImpl.setSchema: ...");
			}
			try {
			// Changes the schema of the main connection only. The library list set during
			// initialization and the libraries value in config stay as they were.
			this.i_con.setSchema(arg0);
			} catch (SQLException sqle) {
			traceException("setSchema", sqle, getUser());
			throw new com.brarerex.jdbc.SCSQLException(sqle);
			}
	}

}
