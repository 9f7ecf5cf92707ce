/*
 * Holds the shared constants for the driver and server: property keys, configuration file names,
 * default values and fixed tokens that other classes look up or compare against. Nothing is
 * computed at run time, and every field is a public static final constant expression. Because of
 * that, javac copies each value into the classes that read it, and a changed value takes effect
 * there only after those classes are recompiled. Several defaults exist twice, once as a String
 * for property maps and once as an int for arithmetic, and the two forms must be changed together.
 */
package com.brarerex;

/**
 * Declares no methods and no instance state, so callers read fields through the class name, for
 * example SCConstants._PORT, and never need an instance.
 */
public class SCConstants {
	
	/**
	 * Joined from literal pieces with +, so it stays a compile-time constant; each \n\n leaves a
	 * blank line between the parts of the notice when it is printed.
	 */
	public static final String _COPYRIGHT = "Licensed Materials - Property of Example Corp \n\n" +
											 "Example Products: Sample(R) Suite \n\n" +
											 "(C) Copyright Example Corp. 2005, 2013 \n\n" +
											 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Example Corp.\n";
	
	
	// Variables

    public static final String _NAMING = "naming";
    /**
     * These lowercase keys contain spaces and no prefix. The same spellings reappear as name=value
     * pairs inside _AS400_ER_DEFAULT_JDBC_URL and _AS400_CMOR_DEFAULT_JDBC_URL_BASE, so renaming
     * one here without the URLs makes them disagree.
     */
    public static final String _LIBRARIES = "libraries";
    public static final String _TRANSLATE_BINARY = "translate binary";
    public static final String _EXTENDED_METADATA = "extended metadata";
    public static final String _BLOCK_SIZE = "block size";
    public static final String _CONVERT_DECIMAL_DATES = "convert decimal dates";
    public static final String _FORMAT_DECIMALS = "format decimals";
    /**
     * The plain names user and password are the ones DriverManager.getConnection(url, user,
     * password) stores credentials under, so keys built on them line up with standard JDBC
     * property sets.
     */
    public static final String _USER = "user";
    public static final String _PASSWORD = "password";

    /**
     * Keys from here on carry the "brarerex." prefix. Lookups use the exact string, so any
     * change in case or spelling stops values stored under the old key from being found.
     */
    public static final String _LOCAL_SERVER_CONNECTION = "brarerex.localServerConnection";
    /**
     * These keys are distinct from _USER and _PASSWORD, so one property set can hold two separate
     * credential pairs without one overwriting the other.
     */
    public static final String _TRUE_DB_USER = "brarerex.trueDatabaseUser";
    public static final String _TRUE_DB_PASSWORD = "brarerex.trueDatabasePassword";
    public static final String _DRIVER_CLASS_NAME = "brarerex.driverClassName";
    public static final String _DRIVER_URL = "brarerex.driverURL";
    public static final String _APPNAME = "brarerex.appname";
    public static final String _DEFAULT_APP = "brarerex.defaultappname";
    
    /**
     * Despite the prefix rule stated above, this key has no prefix and must be looked up exactly
     * as installLib.
     */
    public static final String _INSTALL_DIR = "installLib";
    public static final String _SYSVAL_CUSTOM_JDE_INSTALL_DIR = "HS_JDE_CONFIG_DIR";
    public static final String _INSTALL_LIB = "installLib";
    public static final String _STANDARD_JDBC = "brarerex.standardJDBC";
    /**
     * isODBC is another key without the prefix; a lookup under a prefixed form of it finds
     * nothing.
     */
    public static final String _ISODBC = "isODBC";
    public static final String _CLI = "brarerex.cli";
    public static final String _SERVER_LOG = "brarerex.serverLog";
    public static final String _PORT = "brarerex.port";
    public static final String _VALUE_ADD = "brarerex.valueAdd";
    /**
     * The defaults for these two keys sit further down in both String and int form
     * (_SDEFAULT_WATERSHED_DATE/_DEFAULT_WATERSHED_DATE and
     * _SDEFAULT_ZERO_DATE/_DEFAULT_ZERO_DATE).
     */
    public static final String _WATERSHED_DATE = "brarerex.watersheddate";
    public static final String _ZERO_DATE = "brarerex.zerodate";
    public static final String _PROMPT_ON_COLLECTION = "brarerex.promptOnCollection";
    public static final String _RETURN_NATIVE_SQL_IN_SQL_NAMING = "brarerex.returnNativeSQLInSQLNaming";
    
    public static final String _CLIENT_IP_ADDRESS = "brarerex.clientIPAddress";
    /**
     * The key mixes case inside one segment (IPv6), and property lookups are case-sensitive, so it
     * must be written exactly like this.
     */
    public static final String _ENABLE_IPv6 = "brarerex.enable.IPv6";
    
    /**
     * Unlike its neighbours this is a file name, not a property key; the keys below it name
     * entries read from such a file or from the property set.
     */
    public static final String _SSO_PROPERTIES_FILE_NAME = "SSO.properties";
    /**
     * This key spells the segment SSO in capitals, while the Kerberos keys below use lowercase
     * sso; the two spellings are different keys.
     */
    public static final String _SSO_ENABLED = "brarerex.SSO.enabled";
    public static final String _SSO_KERBEROS_REALM = "brarerex.sso.kerberos.realm";
    public static final String _SSO_KERBEROS_KDC = "brarerex.sso.kerberos.kdc";
    /**
     * The EIM keys omit the sso segment entirely, so a search by the brarerex.sso. prefix misses
     * them.
     */
    public static final String _SSO_EIM_SYSTEM_NAME = "brarerex.eim.system.name";
    public static final String _SSO_EIM_DOMAIN_NAME = "brarerex.eim.domain.name";
    public static final String _SSO_EIM_LDAP_PORT = "brarerex.eim.ldap.port";
    public static final String _SSO_EIM_ADMIN_USER = "brarerex.eim.admin.user";
    public static final String _SSO_EIM_ADMIN_PASS = "brarerex.eim.admin.pass";
    public static final String _SSO_EIM_OS400_REGISTRY_NAME = "brarerex.eim.os400.registry.name";
    public static final String _SSO_KERBEROS_SUBJECT = "brarerex.sso.kerberos.subject";
    public static final String _SSO_KERBEROS_PRINCIPAL = "brarerex.sso.kerberos.principal";
    
    /**
     * These are paired with the JDEDriver.-prefixed trace keys further down (_DR_TRACE_*), which
     * hold the same settings under a separate namespace.
     */
    public static final String _TRACE_SERVICE = "brarerex.traceService";
    public static final String _TRACE_LEVEL = "brarerex.traceLevel";
    public static final String _TRACE_USER = "brarerex.traceUser";
    public static final String _TRACE_LOG = "brarerex.traceLog";
    public static final String _TRACE_ROLLOVER_TYPE = "brarerex.traceRolloverType";
    public static final String _TRACE_MAX_FILE_SIZE = "brarerex.traceMaxFileSize";
    public static final String _TRACE_MAX_BACKUP_INDEX = "brarerex.traceMaxBackupIndex";
    /**
     * An int for direct arithmetic use, with no String twin in this class.
     */
    public static final int _DEFAULT_BACKUP_INDEX = 10;
    /**
     * The expression is evaluated at compile time to 52428800, well inside the int range.
     */
    public static final int _DEFAULT_TRACE_FILE_SIZE = 50 * 1024 * 1024;
    
    /**
     * Each key follows log4j's properties form log4j.appender.<name>.<property>, where <name> is
     * the appender name in _SERVERLOG; renaming the appender means changing all of these strings
     * together.
     */
    public static final String _LOGGER_SERVERLOG = "log4j.logger.serverLog";
    public static final String _APPENDER_SERVERLOG_FILE = "log4j.appender.serverLog.File";
    public static final String _APPENDER_SERVERLOG_LAYOUT = "log4j.appender.serverLog.layout";
    /**
     * MaxBackupIndex and MaxFileSize are properties of log4j's RollingFileAppender, and they line
     * up with _DEFAULT_BACKUP_INDEX and _DEFAULT_TRACE_FILE_SIZE.
     */
    public static final String _APPENDER_SERVERLOG_MAXBACKUPINDEX = "log4j.appender.serverLog.MaxBackupIndex";
    public static final String _APPENDER_SERVERLOG = "log4j.appender.serverLog";
    public static final String _APPENDER_SERVERLOG_MAXFILESIZE = "log4j.appender.serverLog.MaxFileSize";
    public static final String _SERVERLOG = "serverLog";
    public static final String _LOG4J_PATTERNLAYOUT = "org.apache.log4j.PatternLayout";
    /**
     * These rollover values are uppercase, so an equals comparison against a setting read under
     * _TRACE_ROLLOVER_TYPE matches only the uppercase spelling.
     */
    public static final String _SIZE_ROLLOVER_TYPE = "SIZE";
    public static final String _DATE_ROLLOVER_TYPE = "DATE";
    /**
     * Appender classes are named as strings, so log4j resolves them only at load time; a misspelt
     * name surfaces as a run-time failure, not a compile error.
     */
    public static final String _LOG4J_ROLLINGFILEAPPENDER = "org.apache.log4j.RollingFileAppender";
    public static final String _LOG4J_DAILYROLLINGFILEAPPENDER = "org.apache.log4j.DailyRollingFileAppender";
    
    public static final String _STANZA = "brarerex.stanza";
    /**
     * The default fetch-ahead value is _DEFAULT_FETCH_AHEAD_SIZE ("5") and the upper bound is
     * _FETCH_AHEAD_MAX (20), both further down.
     */
    public static final String _FETCH_AHEAD = "brarerex.fetchAhead";
    public static final String _CLIENT_FETCH_AHEAD = "brarerex.clientFetchAhead";
    
    public static final String _LIBRARY_LIST = "brarerex.libraryList";
    public static final String _USE_LIBRARY_LIST = "brarerex.useLibraryList";
    public static final String _JDE_WORLD_ENABLED = "brarerex.JDEWorldEnabled";
    public static final String _ADDITIONAL_CUSTOMIZERS = "brarerex.additionalCustomizers";
    public static final String _ALLOW_ALTERNATE_SECURITY_USER = "brarerex.allowAlternateSecurityUser";
    /**
     * This prefix is "showcase.", not "brarerex.", so a search by the longer prefix misses it.
     */
    public static final String _SECURITY_USER = "showcase.securityuser";
    public static final String _UDF_PASSTHROUGH_ENABLED = "showcase.UDFPassthroughEnabled";
    /**
     * Carries an extra prompt. segment after the prefix, so it sits outside the flat
     * brarerex.<name> pattern of its neighbours.
     */
    public static final String _JDE_UDC_PROMPT_ORDERING = "brarerex.prompt.jdeUdcDescriptionOrdering";
    
    public static final String _JDE_WORLD_ENVIRONMENT = "brarerex.JDEWorldEnvironment";
    public static final String _JDE_WORLD_ROLE = "brarerex.JDEWorldRole";
    
    /**
     * These _DR_ keys have no prefix at all, unlike the brarerex. keys that name similar settings
     * above.
     */
    public static final String _DR_JDE_ENVIRONMENT = "JDEEnvironment";
    public static final String _DR_JDE_ROLE = "JDERole";
    /**
     * The prefix here is lowercase jdedriver., while the trace keys below use JDEDriver.; the
     * cases differ, and each key must be used exactly as written.
     */
    public static final String _DR_NON_JDE_ENABLED = "jdedriver.nonJDEEnabled";
    public static final String _DR_JDE_WORLD_ENABLED = "jdedriver.JDEWorldEnabled";
    public static final String _DR_JDE_ONEWORLD_ENABLED = "jdedriver.JDEOneWorldEnabled";
    public static final String _DR_JDE_ENTERPRISEONE_ENABLED = "jdedriver.JDEEnterpriseOneEnabled";
    public static final String _DR_INSTALL_DIR = "installDir";
    /**
     * Both default paths use forward slashes, which Java's file APIs also accept on Windows, so
     * the Windows path needs no escaped backslashes.
     */
    public static final String _DR_DEFAULT_INSTALL_DIR = "/rio/lib";
    public static final String _DR_DEFAULT_INSTALL_DIR_WINDOWS = "C:/Program Files (x86)/SEQUEL/SEQUELWebServer/webapps/sequel/WEB-INF/classes/jdeConfigs";    
    /**
     * Declared as short, so comparing it with an int return code widens it to int without a cast.
     */
    public static final short _DR_SQL_SUCCESS = 0;
    public static final String _DR_TRACE_LOG = "JDEDriver.traceLog";
    public static final String _DR_TRACE_SERVICE = "JDEDriver.traceService";
    public static final String _DR_TRACE_LEVEL = "JDEDriver.traceLevel";
    public static final String _DR_TRACE_USER = "JDEDriver.traceUser";
    
    /**
     * Differs from _LIBL ("*LIBL") only in the first character, so the two never match each other
     * in an equals test.
     */
    public static final String _DR_LIBL = "%LIBL";
    public static final String _DR_EXTENDED_METADATA = "extended metadata";
    public static final String _DR_DESCRIPTION = "Description";
    public static final String _DR_START_NONE = "*NONE";
    /**
     * Five characters, the fixed length of an SQLSTATE code.
     */
    public static final String _DR_SQL_STATE = "99999";
    /**
     * Together with _DR_SQL_STATE this matches the shape of the SQLException constructor that
     * takes a reason, an SQLState and an int vendor code.
     */
    public static final int _DR_VENDOR_CODE = 0;
    public static final String _JDE_RELEASE = "brarerex.JDERelease";
    /**
     * These release codes are short strings compared by content. "A9" is a prefix of "A93", so a
     * startsWith("A9") test would accept both, while equals separates them.
     */
    public static final String _JDE_RELEASE_WORLD = "A8";
    public static final String _JDE_RELEASE_WORLD_A9 = "A9";
    public static final String _JDE_RELEASE_WORLD_A93 = "A93";    
    public static final String _JDE_RELEASE_ONEWORLD = "B7";
    public static final String _JDE_RELEASE_ENTERPRISEONE = "E1";
    public static final String _JDE_ONEWORLD_ENABLED = "brarerex.JDEOneWorldEnabled";
    public static final String _JDE_ENTERPRISEONE_ENABLED = "brarerex.JDEEnterpriseOneEnabled";
    public static final String _JDE_ONEWORLD_RELEASE = "JDEOneWorldRelease";
    /**
     * The ERP level strings start with an asterisk like the *LIBL and *CURLIB tokens and differ
     * only in the digits after *ERP, so they must be matched in full.
     */
    public static final String _JDE_ERP_810 = "*ERP8.10";
    public static final String _JDE_ERP_811 = "*ERP8.11";
    public static final String _JDE_ERP_812 = "*ERP8.12";
    public static final String _JDE_ERP_900 = "*ERP9.0";
    public static final String _JDE_ERP_910 = "*ERP9.1";
    public static final String _JDE_ERP_920 = "*ERP9.2";
    public static final String _JDE_ONEWORLD_NONISERIES_PROFILE_ENABLED = "JDEOneWorldNonAs400ProfilesEnabled";
    public static final String _JDE_ONEWORLD_F0094_FILE = "brarerex.JDEOneWorldF0094File";
    public static final String _JDE_ONEWORLD_F0094_LIB = "brarerex.JDEOneWorldF0094Library";
    public static final String _JDE_ONEWORLD_USE_APPL_SEC = "JDEOneWorldAppSecurity";
    public static final String _JDE_ONEWORLD_RUN_SEC_OVR = "JDEOneWorldAppSec.RunAuthOverride";
    public static final String _JDE_ONEWORLD_REMOTE_AUTH_ENABLED = "brarerex.JDEOneWorldRemoteAuthEnabled";
    public static final String _JDE_ONEWORLD_REMOTE_SYSTEM_NAME = "brarerex.JDEOneWorldRemoteSystem";
    /**
     * Keys in this group mix prefixed and unprefixed forms (for example the remote system name is
     * prefixed, its library is not), so each must be copied exactly.
     */
    public static final String _JDE_ONEWORLD_REMOTE_SYSTEM_LIB = "JDEOneWorldRemoteSystemLibrary";
    public static final String _JDE_ONEWORLD_REMOTE_SYSTEM_USER = "brarerex.JDEOneWorldRemoteDbUser";
    public static final String _JDE_ONEWORLD_REMOTE_SYSTEM_PASSWORD = "brarerex.JDEOneWorldRemoteDbPassword";
    public static final String _JDE_ONEWORLD_AUTHENTICATION_SYSTEM = "JDEOneWorldAuthenticationSystem";
    public static final String _JDE_ONEWORLD_AUTHENTICATION_USER = "JDEOneWorldAuthenticationUser";
    public static final String _JDE_ONEWORLD_AUTHENTICATION_PASSWORD = "JDEOneWorldAuthenticationPassword";
    /**
     * The IASP keys use a dotted JDEOneWorld. prefix instead of the brarerex. one.
     */
    public static final String _JDE_ONEWORLD_IASP_SYSTEM_NAME = "JDEOneWorld.IASP.name";
    public static final String _JDE_ONEWORLD_IASP_SYSTEM_USER = "JDEOneWorld.IASP.user";
    public static final String _JDE_ONEWORLD_IASP_SYSTEM_PASSWORD = "JDEOneWorld.IASP.pass";    
    public static final String _JDE_ONEWORLD_APPLICATION_USER = "brarerex.JDEOneWorldApplicationUser";
    public static final String _JDE_ONEWORLD_DD = "brarerex.JDEOneWorldDataDictionary";
    public static final String _JDE_ONEWORLD_OL = "brarerex.JDEOneWorldObjectLibrarian";
    public static final String _JDE_ONEWORLD_SYS = "JDEOneWorldSystem";
    public static final String _JDE_ONEWORLD_PGM = "JDEOneWorldProgramLibrary";
    public static final String _JDE_ONEWORLD_BD = "brarerex.JDEOneWorldBusinessData";
    public static final String _JDE_ONEWORLD_AUTH_METHOD = "brarerex.JDEOneWorldAuthenticationMethod";
    public static final String _JDE_USER_LANGUAGE_PREFERENCE = "brarerex.jde.userLanguage";
    public static final String _JDE_LIBRARY_LIST_COUNT = "brarerex.JDELibraryListCount";
    public static final String _JDE_ONEWORLD_VALID_AUTHENTICATION = "brarerex.JDEOneWorldValidAuthentication";
    public static final String _JDE_ERP_VALID_AUTHENTICATION = "brarerex.JDEERPValidAuthentication";

    
    
    public static final String _DATABASE_PRODUCT_NAME = "brarerex.databaseProductName";
    public static final String _LOCAL_DATABASE_NAME = "brarerex.LocalDatabaseName";
    public static final String _SECURITY_OFFICER = "brarerex.securityOfficer";

    /**
     * These are standard Java system property names, read with System.getProperty; os.name,
     * user.name and user.dir are always defined by the JVM.
     */
    public static final String _OSNAME = "os.name";
    public static final String _OSUSER = "user.name";
    public static final String _USER_DIR = "user.dir";
    public static final String _SECURITY_POLICY = "java.security.policy";
    public static final String _SERVER_HOSTNAME = "java.rmi.server.hostname";
    /**
     * The license keys share the license. prefix and no brarerex. prefix.
     */
    public static final String _LICENSE_PASSWORD = "license.password";
    public static final String _LICENSE_EXPIRATION = "license.expirationdate";
    public static final String _LICENSE_VERSION = "license.version";
    public static final String _LICENSE_MAXSEATS = "license.maxseats";    
    /**
     * Has the dotted form of a ResourceBundle base name, so locale variants would be found under
     * the same base with a locale suffix.
     */
    public static final String _EXCEPTION_RESOURCE = "com.brarerex.resources.ExceptionResources";
    public static final String _PRODDATA = "proddata";
    public static final String _USERDATA = "userdata";
    public static final String _CONFIG = "config";
    /**
     * File names only, with no directory; a caller has to join them with a directory such as one
     * named by _INSTALL_DIR or _USER_DIR.
     */
    public static final String _CONFIG_FILE = "jdedriver.cfg";
    public static final String _LICENSE_CONFIG_FILE = "license.cfg";
    public static final String _SC_LICENSE_CONFIG_FILE = "scLicense.cfg";
    public static final String _JDE_ONEWORLD_CONFIG_FILE = "JDEOW.cfg";
    public static final String _SERVER_POLICY_FILE = "scserver.policy";
    /**
     * Lowercase forms, which equal what String.valueOf(boolean) produces; the uppercase pair below
     * does not equal these under equals, only under equalsIgnoreCase.
     */
    public static final String _TRUE = "true";
    public static final String _FALSE = "false";
    public static final String _UTRUE = "TRUE";
    public static final String _UFALSE = "FALSE";
    public static final String _SQL = "sql";
    public static final String _SYSTEM = "system";
    /**
     * A single double-quote character, suited to wrapping SQL identifiers.
     */
    public static final String _QUOTE = "\"";


    // Values
    public static final String _OS400 = "OS/400";
    /**
     * The os.name property usually carries more than the bare word on Windows, so only a
     * startsWith or contains test against _WINDOWS would match it, not equals.
     */
    public static final String _WINDOWS = "Windows";
    public static final String _AS400 = "AS/400";
    public static final String _AIX = "AIX";
    public static final String _JOBLOG = "JOBLOG";
    public static final String _UNKNOWN = "UNKNOWN";
    /**
     * Special values with a leading asterisk, compared as whole strings.
     */
    public static final String _CURRENT = "*CURRENT";
    public static final String _LIBL = "*LIBL";
    public static final String _CURLIB = "*CURLIB";
    public static final String _CRTDFT = "*CRTDFT";
    public static final String _QGPL = "QGPL";
    /**
     * The letters match the JDBC escape keywords d, t and ts, written here in uppercase, and pair
     * with the DATE, TIME and TIMESTAMP type names below.
     */
    public static final String _LETTERD = "D";
    public static final String _LETTERT = "T";
    public static final String _LETTERTS = "TS";
    public static final String _DATE = "DATE";
    public static final String _TIME = "TIME";
    public static final String _TIMESTAMP = "TIMESTAMP";
    public static final String _LPAREN = "(";
    public static final String _RPAREN = ")";
    /**
     * Two spellings of the substring function, so both forms can be recognised or produced.
     */
    public static final String _SUBSTRING = "SUBSTRING";
    public static final String _SUBSTR = "SUBSTR";


    // Defaults
    public static final String _SPECIAL_APPNAME = "JMHLKDSGGSJG";
    public static final String _ER_RUNTIME_APPNAME = "ER_RUNTIME";
    public static final String _ER_CONNECTION = "brarerex.ERConnection";
    public static final String _QUERY_BATCH_CONNECTION = "brarerex.queryBatchConnection";
    public static final String _CLIENT_CONNECTION_CCSID = "client.connection.ccsid";
    public static final String _XREF_TRANSLATION_CCSID = "brarerex.translationXREFCCSID";
    /**
     * Values marking whether a statement runs in batch or interactive mode; they are
     * case-sensitive camelCase strings.
     */
    public static final String _STATEMENT_TYPE_BATCH = "batchStatement";
    public static final String _STATEMENT_TYPE_INTERACTIVE = "interactiveStatement";
    public static final String _DEFAULT_INSTALL_DIR = "SCSERVER10";
    /**
     * Class names kept as strings, so they are loaded by name at run time and a misspelling is
     * only found then.
     */
    public static final String _SHOWCASE_DRIVER = "com.brarerex.jdbc.SCDriver";
    public static final String _SHOWCASE_CONNECTION = "com.brarerex.jdbc.SCConnection";
    public static final String _DEFAULT_AS400_DRIVER = "com.ibm.as400.access.AS400JDBCDriver";
    public static final String _BASE_AS400_URL = "jdbc:as400://";
    /**
     * This class name is the same string as _AS400_DEFAULT_JDBC_DRIVER, so either constant loads
     * the same driver class.
     */
    public static final String _ISERIES_NATIVE_DRIVER = "com.ibm.db2.jdbc.app.DB2Driver";
    /**
     * Joined with _DEFAULT_DATABASE it gives jdbc:db2:*LOCAL, which is exactly the start of
     * _AS400_ER_DEFAULT_JDBC_URL.
     */
    public static final String _ISERIES_NATIVE_DRIVER_URL = "jdbc:db2:";
    /**
     * Property name and value pairs: driver=native, date format=iso, and the database name key;
     * the spaces are part of the names.
     */
    public static final String _DR_DRIVER_PROP = "driver";
    public static final String _DR_DRIVER_NATIVE = "native";
    public static final String _DR_DATE_FORMAT_PROP = "date format";
    public static final String _DR_DATE_FORMAT_ISO = "iso";
    public static final String _DR_DBNAME_PROP = "database name";
    public static final String _DR_HOSTNAME = "hostName";
    public static final String _DR_ERP_USER = "ERPUser";
    public static final String _DR_ERP_PASSWORD = "ERPPassword";
    public static final String _DEFAULT_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
    /**
     * A data source name is appended directly after the final colon.
     */
    public static final String _BASE_URL = "jdbc:odbc:";
    public static final String _DEFAULT_DATABASE = "*LOCAL";
    /**
     * String and int forms of the same default, to be kept in step; 256 is half of _BLOCK_SIZE_MAX
     * (512).
     */
    public static final String _DEFAULT_BLOCK_SIZE = "256";
    public static final int _I_DEFAULT_BLOCK_SIZE = 256;
    /**
     * The default of 5 lies below the cap _FETCH_AHEAD_MAX (20) that follows.
     */
    public static final String _DEFAULT_FETCH_AHEAD_SIZE = "5";
    public static final String _DEFAULT_APPNAME = "JMHLKDSGGSJG";
    public static final int _FETCH_AHEAD_MAX = 20;
    public static final int _BLOCK_SIZE_MAX = 512;
    /**
     * The int and String forms of the port must carry the same digits; a mismatch would make
     * property-driven and code-driven defaults disagree.
     */
    public static final int _DEFAULT_PORT = 43419;
    public static final String _SDEFAULT_PORT = "43419";
    /**
     * The same pairing rule applies here and to the zero-date default below: the int and String
     * forms must match.
     */
    public static final int _DEFAULT_WATERSHED_DATE = 40;
    public static final String _SDEFAULT_WATERSHED_DATE = "40";
    public static final int _DEFAULT_ZERO_DATE = 0;
    public static final String _SDEFAULT_ZERO_DATE = "0";
    /**
     * Ints, matching the return type of java.sql.Driver's getMajorVersion and getMinorVersion.
     */
    public static final int _DRIVER_MAJOR_VERSION = 1;
    public static final int _DRIVER_MINOR_VERSION = 0;
    public static final String _SCJDBC_CLIENT_VERSION = "brarerex.jdbc.clientversion";
    public static final String _SCJDBC_SERVER_VERSION = "brarerex.jdbc.serverversion";
    /**
     * A name bound in a registry must be looked up with exactly the same string, case included.
     */
    public static final String _SERVER_REGISTRY_NAME = "SCServer";
    public static final String _SESSION_MANAGER_REGISTRY_NAME = "SessionManager";
    public static final String _STAR_ALL = "*ALL";
    public static final String _LIBRARY_ACCESS_SETTING = "JDEDriver.libraryAccessSetting";

    public static final String _DR_LIBRARY_ACCESS_SETTING_JDE = "JDEDriver.JDELibraryAccessSetting";
 
	/**
	 * The ALLOBJ setting values are uppercase ON and OFF, and the supplemental-group default below
	 * is uppercase FALSE, equal to _UFALSE.
	 */
	public static final String _ENFORCE_ALLOBJ_SETTING = "JDEDriver.enforceALLOBJSetting";	
	public static final String _ENFORCE_ALLOBJ_SETTING_OFF = "OFF";	
	public static final String _DR_ENFORCE_ALLOBJ_SETTING_ON = "ON";
	
	public static final String _ENFORCE_SUPPGROUP_SUPPORT = "JDEDriver.supplementalGroupSupport";	
	public static final String _ENFORCE_SUPPGROUP_DEFAULT = "FALSE";
    public static final String _IASP_ENABLE_SUPPORT = "brarerex.IASP.enableSupport";
	
    public static final String _DATABASE_NAME = "JDEDriver.dbName";
    /**
     * Another asterisk-prefixed special value, matched as a whole string.
     */
    public static final String _BATCH_OPIONT = "*BATCH";
    
    public static final String _LIBRARY_SECURITY_SETTING = "JDEDriver.librarySecuritySetting";
    public static final String _TABLE_SECURITY_SETTING = "JDEDriver.tableSecuritySetting";
    /**
     * An asterisk-prefixed value compared whole, like the other star tokens in this class.
     */
    public static final String _DR_STAR_EXCLUDE = "*EXCLUDE";
    public static final String _SECURITY_LEVEL_SETTING = "brarerex.securityLevelSetting";
    public static final String _USER_EXIT_POINT_NAME_SETTING = "brarerex.UEPNameSetting";
   public static final String _LOCAL_CP_NAME_SETTING = "brarerex.localCPNameSetting";
    
    public static final String _AUDITING_SQL_SETTING = "brarerex.auditingSQLSetting";
    public static final String _AUDITING_CONNECTION_SETTING = "brarerex.auditingConnectionSetting";
    public static final String _ESSBASE_SERVER_LIBRARY_SETTING = "brarerex.essbaseServerLibrarySetting";
    public static final String _WAREHOUSE_BUILDER_SUBSYSTEM_SETTING = "brarerex.warehouseBuilderSubsystemSetting";
    public static final String _HOST_EXTERNAL_VERSION_SETTING = "brarerex.hostExternalVersionSetting";
    public static final String _WAREHOUSE_BUILDER_ACCESS_SETTING = "brarerex.WarehouseBuilderAccessSetting";
    /**
     * Start and end keys that bound an audit window; they are separate keys, so one can be set
     * without the other.
     */
    public static final String _SQL_AUTIT_START_TIME_SETTING = "brarerex.SQLAuditStartTimeSetting";
    public static final String _SQL_AUDIT_END_TIME_SETTING = "brarerex.SQLAuditEndTimeSetting";
    public static final String _AUDITING_FILE_SIZE_LIMIT_SETTING = "brarerex.auditingFileSizeLimitSetting";
    
   /**
    * Keys under the batchQuery. segment configure batch query runs only.
    */
   public static final String _BATCH_USE_ORIGINAL_CCSIDS = "brarerex.batchQuery.useOriginalCCSIDs";
   public static final String _BATCH_QUERY_JDBC = "brarerex.batchQuery.jdbc";
    
    /**
     * These seven keys share the .loadOnDemand suffix and differ only in the object kind before
     * it.
     */
    public static final String _LOAD_ON_DEMAND_COLLECTION_SECURITY = "brarerex.collectionSecurity.loadOnDemand";
	public static final String _LOAD_ON_DEMAND_TABLE_SECURITY = "brarerex.tableSecurity.loadOnDemand";
	public static final String _LOAD_ON_DEMAND_COLUMN_SECURITY = "brarerex.columnSecurity.loadOnDemand";
	public static final String _LOAD_ON_DEMAND_ROW_SECURITY = "brarerex.rowSecurity.loadOnDemand";
	public static final String _LOAD_ON_DEMAND_COLLECTION_ALIASES = "brarerex.collectionAliases.loadOnDemand";
	public static final String _LOAD_ON_DEMAND_TABLE_ALIASES = "brarerex.tableAliases.loadOnDemand";
	public static final String _LOAD_ON_DEMAND_COLUMN_ALIASES = "brarerex.columnAliases.loadOnDemand";
    
	
    public static final String _USE_SUBSTITUTION_FOR_EXIT_PROGRAMS = "brarerex.useSubstitionForExitPrograms";
    /**
     * Given as the uppercase string FALSE, so a case-sensitive test against _FALSE does not match
     * it.
     */
    public static final String _USE_SUBSTITUTION_FOR_EXIT_PROGRAMS_DEFAULT = "FALSE";
    
    /**
     * Uses the showcase. prefix, not brarerex..
     */
    public static final String _EXIT_POINT_NAME = "showcase.exitPointName";
    
    public static final String _WINDOWS_DEFAULT_JDBC_DRIVER = "com.qualara.datadirect.jdbc.SPSSDriver";
	public static final String _WINDOWS_ER_DEFAULT_JDBC_URL = "spss:jdbc:spssoem:sqlserver://localhost:1433;DatabaseName=ER";
	public static final String _WINDOWS_CMOR_DEFAULT_JDBC_URL = "spss:jdbc:spssoem:sqlserver://localhost:1433;DatabaseName=CMOR";
	public static final String _WINDOWS_DEFAULT_JDBC_UID = "sa";
	public static final String _WINDOWS_DEFAULT_JDBC_PWD = "";
    
	/**
	 * The same class name as _ISERIES_NATIVE_DRIVER.
	 */
	public static final String _AS400_DEFAULT_JDBC_DRIVER = "com.ibm.db2.jdbc.app.DB2Driver";
	/**
	 * A complete URL carrying extended metadata=true and translate binary=true, the same property
	 * spellings as _EXTENDED_METADATA and _TRANSLATE_BINARY, separated by semicolons.
	 */
	public static final String _AS400_ER_DEFAULT_JDBC_URL = "jdbc:db2:*LOCAL;extended metadata=true;translate binary=true";
	/**
	 * Ends with libraries=, so the caller appends the library value; for example, appending MYLIB
	 * gives jdbc:db2:*LOCAL;date format=iso;libraries=MYLIB.
	 */
	public static final String _AS400_CMOR_DEFAULT_JDBC_URL_BASE = "jdbc:db2:*LOCAL;date format=iso;libraries=";
	
	
	//Licensing application names
	public static final String ERD_LICENSE_APPLICATION_NAME = "ENTERPRISE_REPORT_DESIGNER";
	/**
	 * Application names are matched as exact uppercase strings.
	 */
	public static final String ER_LICENSE_APPLICATION_NAME = "INFO_DIR_WEB";
	public static final String COMP_DOC_LICENSE_APPLICATION_NAME = "COMPOSITE_DOCS";
	public static final String WB_LICENSE_APPLICATION_NAME = "DATADIST";
	public static final String WMC_LICENSE_APPLICATION_NAME = "VISTA_ADMIN";
	public static final String QUERY_LICENSE_APPLICATION_NAME = "VISTA";
	public static final String RW_LICENSE_APPLICATION_NAME = "VISTAPRO";
	

	/**
	 * Each allowall key is per tool, so granting one leaves the other unchanged.
	 */
	public static final String _SPECIAL_AUT_ALLOW_ALL_PAGEDESIGNER = "brarerex.pagedesigner.allowall";
	public static final String _SPECIAL_AUT_ALLOW_ALL_SCHEDULEMANAGER = "brarerex.schedulemanager.allowall";

	public static final String _SCJDBC_METADATA_SELECTION = "brarerex.metadata.sql.selection";
	/**
	 * The selector values are the strings "0", "1" and "2", not ints, so a value such as "01" or
	 * an int 1 does not equal any of them.
	 */
	public static final String _SCJDBC_USE_BASE_METADATA_SQL = "0";
	public static final String _SCJDBC_USE_JDE_WORLD_METADATA_SQL = "1";
	public static final String _SCJDBC_USE_JDE_ONEWORLD_METADATA_SQL = "2";	
	
	
    public static final String _CHID_SYSTEM_VALUE = "brarerex.chid.value";
    
    public static final String _CONNECTION_JOB_NAME = "brarerex.jobname";

    //Added for multi homed host connections
    public static final String _MULTIHOME_STANZA = "multihome";
    
    
    public static final String _COM_SPSS_ER__SHOWCASE_SERVER_HOST = "er.showcase.server.host";
    public static final String _COM_SPSS_ER__SHOWCASE_SERVER_HOST_RESOLVE_ADDR = "er.showcase.server.host.resolve_IP";    
	/**
	 * A stanza name, in the same role as _MULTIHOME_STANZA, rather than a dotted property key.
	 */
	public static final String _RMI_CACHE_CONNECTION_STANZA = "rmi_connection_cache";	
	public static final String _COM_SPSS_ER__RMI_CACHE_CONNECTION = "er.showcase.use.connection.cache";
	public static final String _COM_SPSS_ER__RMI_CACHE_CONNECTION_PING_RETRY = "er.showcase.use.connection.cache.ping.retry";
	/**
	 * These evaluate to 60000 and 300000 milliseconds, so the activity delay spans five poll
	 * intervals.
	 */
	public static final int _SCCONNPOLLDELAY = 60 * 1000; // 1 minute
	public static final int _SCCONNACTIVITYDELAY = 5 * 60 * 1000; // 5 minutes

    /**
     * Negative, so it never equals _DR_SQL_SUCCESS (0).
     */
    public static final int QUERY_TIME_OUT_ERROR_CODE = -666;

    /**
     * Two separate keys, one for the server's setting and one for what the client reports it
     * supports.
     */
    public static final String _SHOWCASE_RMI_RESULTSET_COMPRESSION = "brarerex.rmi.resultset.compression";
    public static final String _SHOWCASE_CLIENT_RESULTSET_COMPRESSION_SUPPORTED = "brarerex.client.rmi.resultset.compression.supported";    
    
    
    /**
     * The default for this key is _USERSPACE_NAME_DEFAULT, the constant that follows.
     */
    public static final String _USERSPACE_NAME = "brarerex.userspace.name";
    public static final String _USERSPACE_NAME_DEFAULT = "1-MB-SQL";
    
    public static final String _SHOWCASE_SECRET_KEY = "YOUR_SECRET_KEY";

    public static final String _SHOWCASE_JVM_USED = "brarerex.jvm";
    
    /**
     * These keys are uppercase with no prefix, unlike most keys in this class, and must be looked
     * up exactly as written.
     */
    public static final String _USE_SCCA = "USESCCA";    
    public static final String _CA_SECOFR_PRF = "QSECOFRPRF";
	public static final String _CA_MIN_AUTH_PRF = "MINAUTHPRF";
	/**
	 * A file name with no directory; it is resolved against whatever directory the caller
	 * supplies.
	 */
	public static final String _CA_PROP_FILE = "custaut.properties";    

}
