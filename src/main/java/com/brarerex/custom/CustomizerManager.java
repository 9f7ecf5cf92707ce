/*
 * Fans each customization hook out to a per-session list of Customizer objects. getCustomizers
 * builds that list from the CustomizerFactory instances that the static initializer registers, in
 * registration order. Most hooks chain the list: authorization needs every customizer to agree,
 * SQL and result-set rewrites pass each output to the next customizer, and name lookups take the
 * first non-null answer. customizeBeforeCallingExitProgram drives one statement through parsing,
 * alias resolution, star expansion, table and column authorization, overrides, row rules and the
 * final rewrite. The class also answers fixed "SELECT @@" pseudo-queries with one-row in-memory
 * result sets, records and runs special SET statements, and wraps stored-procedure calls for the
 * library list, current library and job name.
 */
package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.OS400QualifiedColumnName;
import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.alias.SCAliasManager;
import com.brarerex.custom.spjdbc.SPJDBCBase;
import com.brarerex.custom.spwrapper.OldSPWrapper;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCRemoteGetColumnsResultSetImpl;
import com.brarerex.jdbc.SCRemoteResultSet;
import com.brarerex.jdbc.SCRemoteStatementImpl;
import com.brarerex.jdbc.SCResultSet;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCResultSetMetaData;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.settings.ApplicationSetting;
import com.brarerex.settings.VersionSpace;
import com.brarerex.sqlparse.PromptableStatement;
import com.brarerex.sqlparse.ReconstructSQL;
import com.brarerex.sqlparse.SqlparseYaccStackElement;
import com.brarerex.util.ConfigData;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The CustomizerManager manages the list of Customizer objects created
 * by the registered CustomizerFactory objects.
 */

public class CustomizerManager implements Customizer {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor \n" +
                                    "\n" +
                                    "Example Vendor Products: Reporting Suite(R) \n" +
                                    "\n" +
                                    "(C) Copyright Example Vendor Corp. 2005, 2013 \n" +
                                    "\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
                                    "Schedule Contract with Example Vendor Corp.\n";
    /**
     * Shared by every manager in the JVM and null until setOS400DBCacheManager is called;
     * processColumnReferences checks for null before using it.
     */
    private static OS400DBCacheManager c_OS400DBCacheManager = null;

    /**
     * Session user; its name tags every trace line, and its authorities, current library and name
     * feed several pseudo-queries and the schema defaults.
     */
    private SCUser                  i_user                   = null;
    // List of customizers for this instance
    private Vector                  i_customizers            = new Vector(1);
    /**
     * Default connection of the session, set by initializeConnection; it is null until then, so
     * metadata-based methods and the stored-procedure wrapper need that call first.
     */
    private Connection              i_con                    = null;
    SCUserExitPointExe              i_exitPoint              = null;
    /**
     * Per-session configuration; it is read for most defaults and written by executeSpecialSet and
     * setLibraryList, so changes stay visible to later calls in the same session.
     */
    private ConfigSet               i_config                 = null;
    // Saves the alias manager instance
    private SCAliasManager          i_aliasManager           = null;
    // Trace object given to customizers etc.
    private Trace                   i_trace                  = null;
    // Variable used for efficiency
    private boolean                 i_traceEnabled           = false;
    /**
     * Attribute and value parsed by checkSpecialSet and consumed by executeSpecialSet; both are
     * reset to null at the start of each check, so only the last checked statement can run.
     */
    private String                  i_setAttribute           = null;
    private String                  i_setValue               = null;
    /**
     * Head of the warning chain handed out by getWarnings; chainSQLWarning appends to it and
     * clearWarnings drops the whole chain.
     */
    private SQLWarning              i_warnings               = null;
    /**
     * Created on the first executeOldSp call and reused for the rest of the session.
     */
    private OldSPWrapper            i_oldSPWrapper;

    /**
     * Remote connection wrapper; it supplies per-catalog connections, catalog names, the
     * application name and the local database name.
     */
    private SCRemoteConnectionImpl  i_scCon                  = null;
    /**
     * Cache of column-name vectors keyed by ParseTreeTableRef.getKey(), filled by
     * processColumnReferences without authority filtering; it lives as long as the manager and is
     * never cleared, so each table key's list is fetched once per session.
     */
    private Hashtable               i_columnsForTables       = new Hashtable();

    /**
     * Set from the "isODBC" config value, compared as "true" ignoring case and surrounding blanks;
     * it changes how getDBMSVersionAttribute formats the version.
     */
    private boolean                 i_isODBC                 = false;
    /**
     * Catalog name used when a table reference has no catalog; getAllTableColumns treats the value
     * "*NONE" as no name at all.
     */
    private String                  i_localDatabaseName      = null;

    /**
     * Statement type handed to the CustomizableStatement built in
     * customizeBeforeCallingExitProgram; customize overwrites it on every call, so it reflects the
     * last caller.
     */
    private String                  i_statementType          = "interactiveStatement";
    // property "brarerex.valueAdd" set to FALSE switches off valueAdd features.
    private boolean                 i_valueAdd               = true;

    /*
     * After static construction, the CustomizerManager has the
     * list of known Customizers that can be applied to an object
     * based on the data passed in.
     */

    // A vector of the registered Customizers
    private static Vector c_registeredCustomizers = new Vector(1);

    /**
     * Global default for value-add features, read once when the class loads; a session config that
     * sets "brarerex.valueAdd" overrides it in the constructor.
     */
    public static boolean c_valueAdd;
    /**
     * Read once at class load; an "OS/400" value enables the reflective name converter and the
     * ODBC version reformatting.
     */
    private static String c_osName = System.getProperty("os.name");

    static {
        // Missing keys default to "TRUE", so every factory below is registered unless its flag is
        // explicitly turned off.
        String valueAdd = Global.getGlobalConfig().getValue("brarerex.valueAdd", "TRUE");
        // Any value other than "TRUE" in any case, such as "yes" or "1", turns value-add off, and
        // then no factories at all are registered, additional ones included.
        if ("TRUE".equalsIgnoreCase(valueAdd)) {
            c_valueAdd = true;
        } else {
            c_valueAdd = false;
        }
        if (c_valueAdd) {
            // The order of registration is the order in which customizers are consulted;
            // first-non-null lookups such as resolveSysTableName therefore prefer earlier
            // factories.
            registerCustomizer(new ShowCaseCustomizerFactory());
    
            /*
             * Register the components that go with JDE.
             * JDEWorld components.
             */
    
            String jdeWorldEnabled = Global.getGlobalConfig().getValue("brarerex.JDEWorldEnabled", "TRUE");
            // Upper-casing before equals makes the test case-insensitive, the same as
            // equalsIgnoreCase used for the other flags.
            if ("TRUE".equals(jdeWorldEnabled.toUpperCase())){
                registerCustomizer(new JDEWorldCustomizerFactory());
            }
    
            String jdeOneWorldEnabled = Global.getGlobalConfig().getValue("brarerex.JDEOneWorldEnabled", "TRUE");
            if ("TRUE".equals(jdeOneWorldEnabled.toUpperCase())){
                registerCustomizer(new JDEOneWorldCustomizerFactory());
            }
    
            String jdeEnterpriseOneEnabled = Global.getGlobalConfig().getValue("brarerex.JDEEnterpriseOneEnabled", "TRUE");
            if ("TRUE".equals(jdeEnterpriseOneEnabled.toUpperCase())){
                registerCustomizer(new JDEERPCustomizerFactory());
            }
    
            // This flag uses the "showcase." key prefix rather than "brarerex.", so it must be set
            // under that name.
            String udfPassthroughEnabled = Global.getGlobalConfig().getValue("showcase.UDFPassthroughEnabled", "TRUE");
            if ("TRUE".equalsIgnoreCase(udfPassthroughEnabled)) {
                registerCustomizer(new UDFPassthroughCustomizerFactory());
            }
    
            // Additional customizers can be registered by setting this config variable equal to a
            // semicolon-delimited list of classnames that implement CustomizerFactory.
            String additionalCustomizers = Global.getGlobalConfig().getValue("brarerex.additionalCustomizers");
            // With no such key configured, only the built-in factories are registered.
            if(additionalCustomizers != null) {
                // StringTokenizer skips empty tokens, so "a.B;;c.D" registers two classes; blanks
                // around names are not trimmed and would make Class.forName fail.
                StringTokenizer st = new StringTokenizer(additionalCustomizers, ";");
                String customizerClassName = null;
                while ( st.hasMoreTokens() ) {
                    customizerClassName = st.nextToken();
                    try {
                        // The class needs a public no-argument constructor and must implement
                        // CustomizerFactory; any failure, including a ClassCastException, is
                        // caught below.
                        registerCustomizer((CustomizerFactory) Class.forName(customizerClassName).newInstance());
                        System.out.println("Registered customizer: " + customizerClassName);
                    } catch(Exception exc) {
                        System.out.println("Error registering customizer: " + customizerClassName);
                        System.out.println("Error: " + exc.getMessage());
                        exc.printStackTrace();
                    }
                }
            }
        }
        // Only on OS/400 is the converter looked up; on other systems the method stays null and
        // convertObjectNameByObjectRules returns names unchanged.
        if (c_osName != null) {
            if (c_osName.equals("OS/400")) {
                try {
                    Class c_as400FormatterWrapperClass = Class.forName("com.brarerex.custom.AS400FormatterWrapper");
                    // The field is declared further down without an initializer, so this
                    // assignment survives class initialization; giving that declaration an "=
                    // null" initializer would reset it after this block runs and disable the
                    // conversion.
                    c_as400FormatterWrapperConvertMethod = c_as400FormatterWrapperClass.getMethod("convertObjectNameByObjectRules", Class.forName("java.lang.String"));
                } catch (Exception e) {
                    // Any lookup failure leaves conversion off instead of failing class loading.
                    c_as400FormatterWrapperConvertMethod = null;
                }
            }
        }
    }

    /**
     * Synchronized with getCustomizers and applicationUserConnection; a factory added later only
     * affects managers created afterwards.
     */
    static synchronized void registerCustomizer(CustomizerFactory customizer) {
        c_registeredCustomizers.addElement(customizer);
    }

    /**
     * Vector.remove(Object) removes the first equal entry only, so a factory registered twice
     * needs two calls.
     */
    static synchronized void deregisterCustomizer(CustomizerFactory customizer) {
        c_registeredCustomizers.remove(customizer);
    }

    /**
     * Builds a fresh manager for one session and asks every registered factory, in order, for a
     * customizer bound to the connection of dbName; a factory returning null contributes nothing.
     */
    public static synchronized CustomizerManager getCustomizers(SCUser user, ConfigSet config, SCRemoteConnectionImpl scCon, String dbName) throws CustomizeException {
        CustomizerManager          manager = new CustomizerManager(user, config, scCon);
        CustomizerFactory factory = null;
        Customizer customizer = null;
        // No need to create customizer for change password connection.
        if (scCon.isChangePasswordConnection() == false) {
            // Change-password connections get a manager with an empty customizer list, so every
            // fan-out method on it does nothing or returns its neutral value.
            for (Enumeration e = c_registeredCustomizers.elements() ; e.hasMoreElements() ;) {
                factory = (CustomizerFactory) e.nextElement();
                customizer = factory.getCustomizer(user, config, scCon.getConnection(dbName), dbName);
                if (customizer != null) {
                    manager.addCustomizer(customizer);
                }
            }
        }
        return manager;
    }

    /**
     * Lets a factory supply its own connection for an application user; the first factory
     * returning a non-null connection wins and later factories are not asked.
     */
    public static synchronized Connection applicationUserConnection(String user, String driverClassName, String driverUrl, String dbName, Properties props, ConfigSet config) throws CustomizeException {
        CustomizerFactory factory = null;
        Connection        con     = null;
        // Loop through Customizers
        for (Enumeration e = c_registeredCustomizers.elements() ; e.hasMoreElements() ;) {
            factory = (CustomizerFactory) e.nextElement();
            con = factory.applicationUserConnection(user, driverClassName, driverUrl, dbName, props, config);
            if (con != null)
                return con;
        }
        // Null tells the caller that no factory handled the request.
        return null;
    }

    /**
     * Private; managers come only from getCustomizers, which fills the customizer list right after
     * construction.
     */
    private CustomizerManager(SCUser user, ConfigSet config, SCRemoteConnectionImpl scCon) throws CustomizeException {
        i_scCon = scCon;
        i_user = user;
        i_config = config;
        i_trace  = TraceImpl.createTrace(config);
        // The trace check is made once here and cached, so changing trace levels later does not
        // affect an existing manager.
        i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, i_user.getName());
        if (i_traceEnabled) {
            // Keys ending in PASSWORD are masked in this dump.
            dumpConfigSet(config);
        }
        i_isODBC = i_config.getValue("isODBC","false").trim().equalsIgnoreCase("true");
        // A session value overrides the class-wide default: "TRUE" in any case enables, any other
        // present value disables, and an absent key falls back to c_valueAdd.
        String valueAddString = i_config.getValue("brarerex.valueAdd");
        if (valueAddString == null) {
            i_valueAdd = c_valueAdd;
        } else {
            i_valueAdd = valueAddString.equalsIgnoreCase("TRUE");
        }
        i_localDatabaseName = i_scCon.getI_localDatabaseName();
    }

    /**
     * Appends to the end, so a customizer's position follows its factory's registration order.
     */
    private synchronized void addCustomizer(Customizer customizer) throws CustomizeException {
        if (i_traceEnabled) {
            String className = customizer.getClass().getName();
            i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.addCustomizer: Adding " + className);
        }
        i_customizers.addElement(customizer);
    }

    /**
     * Vector.remove drops the first matching entry; nothing happens if the customizer is absent.
     */
    private synchronized void removeCustomizer(Customizer customizer) throws CustomizeException {
        if (i_traceEnabled) {
            String className = customizer.getClass().getName();
            i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.removeCustomizer: Removing " + className);
        }
        i_customizers.remove(customizer);
    }

    /**
     * No-op for the manager itself; its connection arrives through initializeConnection, which
     * calls initialize on each customizer.
     */
    public void initialize(Connection con) {
    }

    /*
     * Creates the alias manager for the default connection and initializes
     * every customizer with the connection, collecting their warnings.
     */
    public void initializeConnection(SCRemoteConnectionImpl con, Properties props) throws CustomizeException, SQLException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.initializeConnection...");
        }
        // Every later metadata call and stored-procedure wrapper uses this default connection.
        i_con = con.getDefaultConnection();
        if (i_valueAdd) {
            // With value-add off the alias manager stays null, and that null is what each
            // customizer receives below.
            i_aliasManager = new SCAliasManager(i_con, i_config, i_traceEnabled, i_trace);
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            // Do Every Time -
            customizer.initialize(i_con);
            // Each customizer first gets the default connection, then the full remote connection
            // and properties.
            customizer.initializeConnection(con, props);
            // These are long lived sub-classes so we need to pick up warnings...
            SQLWarning cw = customizer.getWarnings();
            // Warnings from all customizers are appended in list order, so getWarnings later shows
            // them all.
            if (cw != null) {
                chainSQLWarning(cw);
            }
            // Set last, after the customizer is initialized.
            customizer.setSCAliasManager(i_aliasManager);
        }
    }

    /**
     * True as soon as any customizer needs system mode; later customizers are not asked.
     */
    public boolean requiresSystemMode() throws CustomizeException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.requiresSystemMode...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            if (customizer.requiresSystemMode() == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact upper-case texts answered in memory; the index of each entry is hard-wired in
     * getSpecialCase, so entries may only be appended, never reordered or inserted.
     */
    public static final String[] c_specialCases = {"SELECT @@ATTRIBUTE_LIST",
                                                   "SELECT @@HOST_EXT_VERSION",
                                                   "SELECT @@USERNAME",
                                                   "SELECT @@LANGUAGEID",
                                                   "SELECT @@CURLIB",
                                                   "SELECT @@HOSTLIBRARY",
                                                   "SELECT @@LIBRARY_LIST_NAMES",
                                                   "SELECT @@SPECIALAUTHORITY",
                                                   "SELECT @@HOSTVERSION",
                                                   "SELECT @@APPLICATION",
                                                   "SELECT @@ADMIN_LIC_EXP",
                                                   "SELECT @@WHS_LICENSE_TYPE",
                                                   "SELECT @@AOS_INSTALLED",
                                                   "SELECT @@DBMSVER",
                                                   "SELECT @@DATABASE",
                                                   "SELECT @@LIB_LIST_ENV",
                                                   "SELECT @@ENF_SCSEC_ALLOBJ",
                                                   "SELECT @@CLEAR_BATCH_BY_OWNER_ONLY",
                                                   "SELECT @@ALLOW_CLEAR_FOR_GROUP",
                                                   "SELECT @@DEFAULT_LIB_AUTHORITY",
                                                   "SELECT @@DEFAULT_FILE_AUTHORITY",
                                                   "SELECT @@LIBRARY_ACCESS",
                                                   "SELECT @@JDE_CACHE_USAGE",
                                                   "SELECT @@USRLIBL",
                                                   "SELECT @@INVALIDATE_CACHES",
                                                   "SELECT @@JOBCCSID",
                                                   "SELECT @@JDE_VERSION",
                                                   "SELECT @@JDE_ROLES" };
    /**
     * Attributes accepted in special SET statements; indexes are hard-wired in both
     * checkSpecialSet and executeSpecialSet, so new entries go at the end and must be handled in
     * both.
     */
    public static final String[] c_specialSetCases = {"CURLIB",
                                                      "LIBRARY_LIST",
                                                      "PROMPT_STATEMENT",
                                                      "SECURITY_USER",
                                                      "CLEAR_BATCH_BY_OWNER_ONLY",
                                                      "ALLOW_CLEAR_FOR_GROUP",
                                                      "JDE_CACHE_USAGE",
                                                      "INVALIDATE_CACHES",
                                                      "LIBRARY_ROLE"};

    /**
     * Answers whether getSpecialCase will handle this text; the two tests must stay in step, or
     * getSpecialCase throws IllegalArgumentException.
     */
    public boolean isSpecialCase(String sql) {
        // Each probe starts a new warning chain, so warnings from the previous statement are
        // dropped here.
        clearWarnings();
        if (sql == null) return false;
        // Stored-procedure style calls recognized by the two wrappers count as special before the
        // pseudo-query list is checked.
        if (SPJDBCBase.isJDBCSP(sql) == true) return true;
        if (OldSPWrapper.needsSpecialSPExecute(sql) == true) return true;
        // Only case is normalized; "select @@curlib" matches, but a trailing blank or semicolon
        // does not.
        String upperSql = sql.toUpperCase();
        for (int i = 0 ; i < c_specialCases.length ; i++) {
            if (c_specialCases[i].equals(upperSql)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a statement that isSpecialCase accepted: "SELECT @@" texts go to the matching
     * builder, JDBC-style procedure calls to SPJDBCBase, and old-style calls to executeOldSp.
     */
    public ResultSet getSpecialCase(String sql) throws CustomizeException, SQLException {
        // Clears the chain again so only warnings from this execution are reported.
        clearWarnings();    		
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.getSpecialCase...");
        }
        String upperSql = sql.toUpperCase();
        // A "SELECT @@" text that matches none of the entries below, such as "SELECT @@FOO", falls
        // through to the exception at the end.
        if (upperSql.startsWith("SELECT @@")) {
            // TODO: Use GlobalHash and contains instead of if...then...
            if (upperSql.equals(c_specialCases[0])) return getAttributeList();
            // Each test compares against a fixed index of c_specialCases; the order of these
            // branches carries no meaning, but each index must match its builder.
            if (upperSql.equals(c_specialCases[1])) return getHostExtVersion();
            if (upperSql.equals(c_specialCases[2])) return getUserName();
            if (upperSql.equals(c_specialCases[3])) return getLanguageId();
            if (upperSql.equals(c_specialCases[4])) return getCurLib();
            if (upperSql.equals(c_specialCases[5])) return getHostLibrary();
            if (upperSql.equals(c_specialCases[6])) return getLibraryListNames();
            if (upperSql.equals(c_specialCases[7])) return getSpecialAuthority();
            if (upperSql.equals(c_specialCases[8])) return getHostVersion();
            if (upperSql.equals(c_specialCases[9])) return getApplication();
            if (upperSql.equals(c_specialCases[10])) return getAdminLicExp();
            if (upperSql.equals(c_specialCases[11])) return getWhsLicenseType();
            if (upperSql.equals(c_specialCases[12])) return getAosInstalled();
            if (upperSql.equals(c_specialCases[13])) return getDbmsVersion();
            if (upperSql.equals(c_specialCases[14])) return getDatabaseName();
            if (upperSql.equals(c_specialCases[15])) return getLibListEnv();
            if (upperSql.equals(c_specialCases[16])) return getEnforceShowCaseSecurityAllobj();
            if (upperSql.equals(c_specialCases[17])) return getClearBatchByOwnerOnly();
            if (upperSql.equals(c_specialCases[18])) return getAllowClearForGroup();
            if (upperSql.equals(c_specialCases[19])) return getDefaultLibraryAuthority();
            if (upperSql.equals(c_specialCases[20])) return getDefaultFileAuthority();
            if (upperSql.equals(c_specialCases[21])) return getLibraryAccess();
            if (upperSql.equals(c_specialCases[22])) return getJdeCacheUsage();
            if (upperSql.equals(c_specialCases[23])) return getUserLibraryList();
            if (upperSql.equals(c_specialCases[24])) return getJdeInvalidateCaches();
            if (upperSql.equals(c_specialCases[25])) return getJobCCSID();
            if (upperSql.equals(c_specialCases[26])) return getJDEVersion();
            if (upperSql.equals(c_specialCases[27])) return getJDERoles();
        } else if (SPJDBCBase.isJDBCSP(sql) == true) {
            // A new procedure object is created for every call; its warnings are appended to the
            // manager's chain before the result is returned.
            SPJDBCBase jdbcSP = SPJDBCBase.createSPJDBC(sql);
            ResultSet resultSet = jdbcSP.execute(i_scCon, i_config, i_user);
            chainSQLWarning(jdbcSP.getSqlWarnings());
            return resultSet;
        } else if (OldSPWrapper.needsSpecialSPExecute(sql) == true) {
            // The old-style wrapper is reused across calls once created.
            return executeOldSp(sql);
        }
        // Reached only for text that isSpecialCase would have rejected or a "SELECT @@" that
        // matched nothing.
        throw new IllegalArgumentException();
    }

    /**
     * Uses i_con, so initializeConnection must have run before the first call creates the wrapper.
     */
    public ResultSet executeOldSp(String sql) throws SQLException {
        if (i_oldSPWrapper == null) {
            i_oldSPWrapper = new OldSPWrapper(i_con, i_config, i_user);
        }
        ResultSet resultSet =  i_oldSPWrapper.executeOldSP(sql);
        // Warnings from the wrapper are appended after execution, even when the call returns no
        // result set.
        chainSQLWarning(i_oldSPWrapper.getWarnings());
        return resultSet;
    }

    /**
     * Recognizes "SET <attribute>=<value>" for the attributes in c_specialSetCases and stores both
     * parts for executeSpecialSet; it returns false and leaves both fields null otherwise.
     */
    public boolean checkSpecialSet(String sql) throws CustomizeException {
        boolean isSpecialSet = false;
        // Reset first so a failed check cannot leave a stale attribute for executeSpecialSet.
        i_setAttribute = null;
        i_setValue = null;
        // The whole statement is upper-cased, so stored values are upper case too; "set
        // curlib=mylib" stores CURLIB and MYLIB.
        sql = sql.toUpperCase();
        if (sql.startsWith("SET ")) {
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                        "CustomizerManager.checkSpecialSet: Validating special statement: " + sql);
            }
            // Everything after the first blank is kept, so "SET CURLIB=MYLIB" gives
            // "CURLIB=MYLIB"; extra blanks after SET stay in front of the attribute and prevent a
            // match.
            String sqlNoSet = sql.substring(sql.indexOf(" ") + 1);
            int index = sqlNoSet.indexOf("=");
            // The attribute must be non-empty and is compared untrimmed, so "SET CURLIB = X"
            // yields "CURLIB " and is not treated as special.
            if (index > 0) {
                String attribute = sqlNoSet.substring(0, index);
                // For CURLIB the value keeps any surrounding blanks; only some attributes below
                // trim their values.
                if (attribute.equals(c_specialSetCases[0])) {
                    i_setAttribute = attribute;
                    i_setValue = sqlNoSet.substring(index + 1);
                    isSpecialSet = true;
                }
                if (attribute.equals(c_specialSetCases[1])) {
                    i_setAttribute = attribute;
                    i_setValue = sqlNoSet.substring(index + 1);
                    isSpecialSet = true;
                }
                // PROMPT_STATEMENT trims its value, so "SET PROMPT_STATEMENT=TRUE " stores "TRUE".
                if (attribute.equals(c_specialSetCases[2])) {
                    i_setAttribute = attribute.trim();
                    i_setValue = sqlNoSet.substring(index + 1).trim();
                    isSpecialSet = true;
                }
                if (attribute.equals(c_specialSetCases[3])) {
                    i_setAttribute = attribute;
                    i_setValue = sqlNoSet.substring(index + 1);
                    isSpecialSet = true;
                }
                if (attribute.equals(c_specialSetCases[4])) {
                    // CLEAR_BATCH_BY_OWNER_ONLY is trimmed because executeSpecialSet parses it as
                    // an integer, and Integer.parseInt rejects blanks.
                    i_setAttribute = attribute.trim();
                    i_setValue = sqlNoSet.substring(index + 1).trim();
                    isSpecialSet = true;
                }
                if (attribute.equals(c_specialSetCases[5])) {
                    i_setAttribute = attribute.trim();
                    i_setValue = sqlNoSet.substring(index + 1);
                    isSpecialSet = true;
                }
                if (attribute.equals(c_specialSetCases[6])) {
                    i_setAttribute = attribute.trim();
                    i_setValue = sqlNoSet.substring(index + 1);
                    isSpecialSet = true;
                }
                if (attribute.equals(c_specialSetCases[7])) {
                    i_setAttribute = attribute;
                    i_setValue = sqlNoSet.substring(index + 1);
                    isSpecialSet = true;
                }
                if (attribute.equals(c_specialSetCases[8])) {
                    i_setAttribute = attribute;
                    i_setValue = sqlNoSet.substring(index + 1);
                    isSpecialSet = true;
                }
            }
        }
        return isSpecialSet;
    }
    
    /**
     * Returns the driver's product version, reshaped only for ODBC sessions on OS/400 when it has
     * at least six characters.
     */
    private String getDBMSVersionAttribute() throws SQLException {
        String dbProductVersion = null;
        try {
            String nativeVersion = i_con.getMetaData().getDatabaseProductVersion();
            dbProductVersion = nativeVersion;
            // A version such as "V7R3M0" gives "07.03.0000": characters 1 and 3 are each prefixed
            // with zero and characters from 5 on are followed by "00".
            if (i_isODBC && "OS/400".equals(c_osName) && nativeVersion != null && nativeVersion.length() >= 6) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(nativeVersion.substring(1, 2));
                sb.append(".0").append(nativeVersion.substring(3, 4));
                sb.append(".0").append(nativeVersion.substring(5)).append("00");
                dbProductVersion = sb.toString();
            }
            return dbProductVersion;
        } catch (SQLException sqle) {
            // Metadata failures are rethrown wrapped in SCSQLException.
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Returns one row with one VARCHAR column per application setting, labelled by the setting's
     * keyword, so a client reads every attribute in a single fetch.
     */
    private ResultSet getAttributeList() throws CustomizeException, SQLException {
        ApplicationSetting[] applicationSettings = getSettings();
        SCColumn[]           metaDataColumns     = new SCColumn[applicationSettings.length];
        SCResultSetData      rsData              = new SCResultSetData(applicationSettings.length, 1, i_config);
        String               value;
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.getAttributeList: Attributes:\n");
        }
        for (int i = 0 ; i < applicationSettings.length ; i++) {
            String keyword = applicationSettings[i].getKeyword();
            value = applicationSettings[i].getValue();
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                        "  " + keyword + "=" + value);
            }
            // Column i of the row holds setting i, keeping the column order the same as the order
            // from getSettings.
            rsData.setColumn(i, Types.VARCHAR);
            // The last argument flags the cell as null, so a setting without a value is reported
            // as SQL NULL rather than as an empty string.
            rsData.setObject(i, 0, value, (value == null));
            metaDataColumns[i] = new SCColumn("", 130, keyword,
                                              keyword, null, null,
                                              Types.VARCHAR, "VARCHAR", 130, 0,
                                              false, false, false, false,
                                              0, true, true, false, i_config);
        }
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }


    /**
     * Collects the fixed connection attributes, an optional MultiLibList entry and every
     * customizer's own settings into one array, fixed entries first and customizers in list order.
     */
    public ApplicationSetting[] getSettings() throws CustomizeException, SQLException {
        String dsVersion = "1.0";
        String serverType = "1";
        String codePage = i_config.getValue("client.connection.ccsid", "");
        String chrid = i_config.getValue("brarerex.chid.value", "");
        // Re-parsing normalizes the number, so "00037" becomes "37"; a non-numeric value throws
        // NumberFormatException.
        if (chrid.length() > 0) {
            chrid = new StringBuffer().append(Integer.parseInt(chrid)).toString();
        }
        // Needs i_con, so this method only works after initializeConnection.
        String dbmsVer = getDBMSVersionAttribute();
        String jobName = i_config.getValue("brarerex.jobname", "");
        String userName = i_user.getName();
        String application = i_config.getValue("brarerex.appname", " ");
        String vendorType = "1";
        String securityType = "1";
        String aliasType = "1";
        String libList = null;
        // A "/" catalog separator marks the library-list environment and sets LIB_LIST_ENV to "1",
        // otherwise "0".
        if (i_con.getMetaData().getCatalogSeparator().equals("/")) {
            libList = "1";
        } else {
            libList = "0";
        }
        // Any value for brarerex.JDERelease, even an empty one, sets this flag to "1"; only an
        // absent key gives "0".
        String jdEdwards = (i_config.getValue("brarerex.JDERelease") != null ? "1" : "0");
        // A count of "0" or an absent key adds no MultiLibList entry; any other text is passed
        // through unchanged.
        String jdeMultiLibraryList = i_config.getValue("brarerex.JDELibraryListCount", "0");
        String allowDML = "1";
        String hostVersion = dsVersion;
        // Three-letter ISO language code of the server's default locale, upper-cased, so an
        // English locale gives "ENG".
        String languageId = Locale.getDefault().getISO3Language().toUpperCase();
        StringBuffer sb = new StringBuffer();
        // Builds one Y or N per special authority index 0 to 7, so the result always has eight
        // characters, for example "YNNYNNNN".
        for (int i = 0; i <= 7; i++) {
            if (i_user.hasSpecialAuthority(i)) {
                sb.append("Y");
            } else {
                sb.append("N");
            }
        }
        String specialAuthority = sb.toString();
        // Install library with a leading file separator removed.
        String hostLibrary = getInstallLibrary(i_config);
        Vector allSettings = new Vector();
        int settingCount = 0;
        // Sized for exactly the eighteen fixed settings below; adding a setting means raising this
        // size.
        ApplicationSetting[] applicationSettings = new ApplicationSetting[18];
        int appIndex = 0;
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "DS_VERSION", dsVersion);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "SERVERTYPE", serverType);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "CODEPAGE", codePage);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "CHRID", chrid);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "DBMSVER", dbmsVer);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "JOBNAME", jobName);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "USERNAME", userName);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "APPLICATION", application);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "VENDORTYPE", vendorType);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "SECURITYTYPE", securityType);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "ALIASTYPE", aliasType);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "LIB_LIST_ENV", libList);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "JDEdwards", jdEdwards);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "AllowDML", allowDML);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "HOSTVERSION", hostVersion);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "LANGUAGEID", languageId);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "SPECIALAUTHORITY", specialAuthority);
        applicationSettings[appIndex++] = new ApplicationSetting(null, null, "HOSTLIBRARY", hostLibrary);
        // settingCount tracks the total length of all arrays gathered in allSettings and sizes the
        // result below.
        settingCount = appIndex;
        allSettings.add(applicationSettings);
        // The extra entry goes second in the final array, right after the fixed block.
        if (!jdeMultiLibraryList.equals("0")) {
            applicationSettings = new ApplicationSetting[1];
            applicationSettings[0] = new ApplicationSetting(null, null, "MultiLibList", jdeMultiLibraryList);
            allSettings.add(applicationSettings);
            settingCount++;
        }
        Customizer customizer = null;
        // Null or empty arrays from a customizer are skipped and add nothing to the count.
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            applicationSettings = customizer.getSettings();
            if (applicationSettings != null && applicationSettings.length > 0) {
                settingCount = settingCount + applicationSettings.length;
                allSettings.add(applicationSettings);
            }
        }
        int counter = 0;
        // With two customizers returning 3 and 2 settings and a MultiLibList entry, the result has
        // 18 + 1 + 3 + 2 = 24 elements.
        ApplicationSetting[] result = new ApplicationSetting[settingCount];
        for (Enumeration e = allSettings.elements() ; e.hasMoreElements() ;) {
            applicationSettings = (ApplicationSetting[]) e.nextElement();
            // Each array is copied at the running offset, so the arrays are laid end to end in the
            // order they were gathered.
            System.arraycopy((Object)applicationSettings, 0, (Object)result, counter, applicationSettings.length);
            counter = counter + applicationSettings.length;
        }
        return result;
    }

    /**
     * Single CHAR column holding the external version from VersionSpace, described with the
     * value's length.
     */
    private ResultSet getHostExtVersion() throws CustomizeException, SQLException {
        VersionSpace   versionSpace = VersionSpace.instance();
        String         value = versionSpace.getSCHostExternalVersion();
        SCColumn[]     metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, value, false);
        // The value's length is used twice in the description, so the column matches the value
        // exactly; a longer or shorter value on another call gets a different description.
        metaDataColumns[0] = new SCColumn("", value.length(), "HOST_EXT_VERSION",
                                          "HOST_EXT_VERSION", null, null,
                                          Types.CHAR, "CHAR", value.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);

        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers with the session user's name as a single CHAR value.
     */
    private ResultSet getUserName() throws CustomizeException, SQLException {
        String userName = i_user.getName();
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, userName, false);
        metaDataColumns[0] = new SCColumn("", userName.length(), "USERNAME",
                                          "USERNAME", null, null,
                                          Types.CHAR, "CHAR", userName.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Reuses the locale rule from getSettings, so both answers always agree.
     */
    private ResultSet getLanguageId() throws CustomizeException, SQLException {
        String languageId = Locale.getDefault().getISO3Language().toUpperCase();
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, languageId, false);
        metaDataColumns[0] = new SCColumn("", languageId.length(), "LANGUAGEID",
                                          "LANGUAGEID", null, null,
                                          Types.CHAR, "CHAR", languageId.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the user's current library; a null library is returned as an empty string, which
     * also keeps the length-based column description valid.
     */
    private ResultSet getCurLib() throws CustomizeException, SQLException {
        String curLib = i_user.getCurrentLibrary();
        if (curLib == null) curLib = "";
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, curLib, false);
        metaDataColumns[0] = new SCColumn("", curLib.length(), "CURLIB",
                                          "CURLIB", null, null,
                                          Types.CHAR, "CHAR", curLib.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the install library, computed the same way as HOSTLIBRARY in getSettings.
     */
    private ResultSet getHostLibrary() throws CustomizeException, SQLException {
        String hostLibrary = getInstallLibrary(i_config);
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, hostLibrary, false);
        metaDataColumns[0] = new SCColumn("", hostLibrary.length(), "HOSTLIBRARY",
                                          "HOSTLIBRARY", null, null,
                                          Types.CHAR, "CHAR", hostLibrary.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * The string from SCUser.getSpecialAuthority is returned as is, unlike the Y/N string that
     * getSettings builds from hasSpecialAuthority.
     */
    private ResultSet getSpecialAuthority() throws CustomizeException, SQLException {
        String specialAuthorities = i_user.getSpecialAuthority();
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, specialAuthorities, false);
        metaDataColumns[0] = new SCColumn("", specialAuthorities.length(), "SPECIALAUTHORITY",
                                          "SPECIALAUTHORITY", null, null,
                                          Types.CHAR, "CHAR", specialAuthorities.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the internal host version from VersionSpace, whereas getSettings reports a fixed
     * "1.0" for HOSTVERSION.
     */
    private ResultSet getHostVersion() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        String value = versionSpace.getSCHostInternalVersion();
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", value.length(), "HOSTVERSION",
                                          "HOSTVERSION", null, null,
                                          Types.CHAR, "CHAR", value.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * A missing brarerex.appname gives a single blank, so the column is one character wide.
     */
    private ResultSet getApplication() throws CustomizeException, SQLException {
        String application = i_config.getValue("brarerex.appname", " ");
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, application, false);
        metaDataColumns[0] = new SCColumn("", application.length(), "APPLICATION",
                                          "APPLICATION", null, null,
                                          Types.CHAR, "CHAR", application.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Always answers 0 as a SMALLINT.
     */
    private ResultSet getAdminLicExp() throws CustomizeException, SQLException {
        int ADMIN_LICENSE_NOT_EXP = 0;
        Integer value = new Integer(ADMIN_LICENSE_NOT_EXP);
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "ADMIN_LIC_EXP",
                                          "ADMIN_LIC_EXP", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the license type string held by VersionSpace.
     */
    private ResultSet getWhsLicenseType() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        String value = versionSpace.getSCWhsLicenseType();
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", value.length(), "WHS_LICENSE_TYPE",
                                          "WHS_LICENSE_TYPE", null, null,
                                          Types.CHAR, "CHAR", value.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Always answers 0 as a SMALLINT.
     */
    private ResultSet getAosInstalled() throws CustomizeException, SQLException {
        Integer value = new Integer(0);
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "AOS_INSTALLED",
                                          "AOS_INSTALLED", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Reshapes the driver version without the ODBC and OS/400 test used by
     * getDBMSVersionAttribute; "V7R3M0" gives "07.03.0000".
     */
    private ResultSet getDbmsVersion() throws CustomizeException, SQLException {
        String version = i_con.getMetaData().getDatabaseProductVersion();
        StringBuffer dbmsVersion = new StringBuffer();
        dbmsVersion.append("0");
        // Reads fixed positions 1, 3 and 5 only, so the version needs at least six characters and
        // anything after position 5 is dropped.
        dbmsVersion.append(version.charAt(1));
        dbmsVersion.append(".0");
        dbmsVersion.append(version.charAt(3));
        dbmsVersion.append(".000");
        dbmsVersion.append(version.charAt(5));
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, dbmsVersion.toString(), false);
        metaDataColumns[0] = new SCColumn("", dbmsVersion.length(), "DBMSVER",
                                          "DBMSVER", null, null,
                                          Types.CHAR, "CHAR", dbmsVersion.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the database name kept by VersionSpace.
     */
    private ResultSet getDatabaseName() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        String value = versionSpace.getSCDatabaseName();
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", value.length(), "DATABASE",
                                          "DATABASE", null, null,
                                          Types.CHAR, "CHAR", value.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Repeats the catalog-separator test from getSettings, so "/" answers "1" and any other
     * separator "0".
     */
    private ResultSet getLibListEnv() throws CustomizeException, SQLException {
        String libListEnv;
        if (i_con.getMetaData().getCatalogSeparator().equals("/")) {
            libListEnv = "1";
        } else {
            libListEnv = "0";
        }
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, libListEnv, false);
        metaDataColumns[0] = new SCColumn("", libListEnv.length(), "LIB_LIST_ENV",
                                          "LIB_LIST_ENV", null, null,
                                          Types.CHAR, "CHAR", libListEnv.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the flag from VersionSpace as a SMALLINT.
     */
    private ResultSet getEnforceShowCaseSecurityAllobj() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        Integer value = new Integer(versionSpace.getSCEnfAllobj());
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "ENF_SCSEC_ALLOBJ",
                                          "ENF_SCSEC_ALLOBJ", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Reads the value that executeSpecialSet stores after "SET CLEAR_BATCH_BY_OWNER_ONLY=n".
     */
    private ResultSet getClearBatchByOwnerOnly() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        Integer value = new Integer(versionSpace.getSCClearBatchByOwnerOnly());
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "CLEAR_BATCH_BY_OWNER_ONLY",
                                          "CLEAR_BATCH_BY_OWNER_ONLY", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Reads the value that executeSpecialSet stores after "SET ALLOW_CLEAR_FOR_GROUP=n".
     */
    private ResultSet getAllowClearForGroup() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        Integer value = new Integer(versionSpace.getSCAllowClearForGroup());
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "ALLOW_CLEAR_FOR_GROUP",
                                          "ALLOW_CLEAR_FOR_GROUP", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the default library authority from VersionSpace as a SMALLINT.
     */
    private ResultSet getDefaultLibraryAuthority() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        Integer value = new Integer(versionSpace.getSCDefaultLibraryAuthority());
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "DEFAULT_LIB_AUTHORITY",
                                          "DEFAULT_LIB_AUTHORITY", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the default file authority from VersionSpace as a SMALLINT.
     */
    private ResultSet getDefaultFileAuthority() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        Integer value = new Integer(versionSpace.getSCDefaultFileAuthority());
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "DEFAULT_FILE_AUTHORITY",
                                          "DEFAULT_FILE_AUTHORITY", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the library access string from VersionSpace as a CHAR column sized by its length.
     */
    private ResultSet getLibraryAccess() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        String value = versionSpace.getSCLibraryAccess();
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", value.length(), "LIBRARY_ACCESS",
                                          "LIBRARY_ACCESS", null, null,
                                          Types.CHAR, "CHAR", value.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Reads the value that executeSpecialSet stores after "SET JDE_CACHE_USAGE=n".
     */
    private ResultSet getJdeCacheUsage() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        Integer value = new Integer(versionSpace.getSCJdeCacheUsage());
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "JDE_CACHE_USAGE",
                                          "JDE_CACHE_USAGE", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Returns the stored library list as is, including the 11-character padding that
     * setLibraryList writes; an absent key gives an empty string.
     */
    private ResultSet getUserLibraryList() throws CustomizeException, SQLException {
        String value = i_config.getValue("brarerex.libraryList", "");
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.CHAR);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", value.length(), "USRLIBL",
                                          "USRLIBL", null, null,
                                          Types.CHAR, "CHAR", value.length(), 0,
                                          false, false, false, false,
                                          0, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Reads the counter that executeSpecialSet increments after "SET INVALIDATE_CACHES=n".
     */
    private ResultSet getJdeInvalidateCaches() throws CustomizeException, SQLException {
        VersionSpace versionSpace = VersionSpace.instance();
        Integer value = new Integer(versionSpace.getSCJdeInvalidateCaches());
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.SMALLINT);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "INVALIDATE_CACHES",
                                          "INVALIDATE_CACHES", null, null,
                                          Types.SMALLINT, "SMALLINT", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * Answers the configured client CCSID as an INTEGER.
     */
    private ResultSet getJobCCSID() throws CustomizeException, SQLException {
        // A missing key or non-numeric value throws NumberFormatException out of this query.
        Integer value = new Integer(i_config.getValue("client.connection.ccsid"));
        SCColumn[] metaDataColumns = new SCColumn[1];
        SCResultSetData rsData = new SCResultSetData(1, 1, i_config);
        rsData.setColumn(0, Types.INTEGER);
        rsData.setObject(0, 0, value, false);
        metaDataColumns[0] = new SCColumn("", 1, "JOBCCSID",
                                          "JOBCCSID", null, null,
                                          Types.INTEGER, "INTEGER", 1, 0,
                                          false, false, false, false, 0,
                                          true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet         resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
    }

    /**
     * A column is authorized only if every customizer allows it; the first refusal stops the loop,
     * so later customizers are not asked.
     */
    public boolean isAuthorized(QualifiedColumnName columnName) throws CustomizeException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.isAuthorized: Checking authorization to column: " + columnName.toString());
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            if (!customizer.isAuthorized(columnName)) {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.isAuthorized: Not authorized to column for " +
                            customizer.getClass().getName());
                }
                // A manager with no customizers allows every column.
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the table's schema first and then the table itself, both across all customizers.
     */
    public boolean isAuthorized(QualifiedTableName tableName) throws CustomizeException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.isAuthorized: Checking authorization to table: " + tableName.toString());
        }
        // Fills in the local database name on the caller's object, so the catalog stays set after
        // this call returns.
        if (tableName.getCatalogName() == null) {
            tableName.setCatalogName(i_localDatabaseName);
        }
        QualifiedSchemaName qualSchemaName = 
        			QualifiedSchemaName.createQualifiedSchemaName(tableName.getCatalogName(), tableName.getSchemaName()); 
        // A schema refusal returns false before any customizer is asked about the table.
        if (!isAuthorized(qualSchemaName)) {
            return false;
        }

        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            // The first customizer to refuse decides, and the refusing class is traced.
            if (!customizer.isAuthorized(tableName)) {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.isAuthorized: Not authorized to table for " +
                            customizer.getClass().getName());
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Same all-must-agree rule for a schema; callers append the refused name to their message
     * buffer.
     */
    public boolean isAuthorized(QualifiedSchemaName collectionName) throws CustomizeException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.isAuthorized: Checking authorization to collection: " + collectionName);
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            if (!customizer.isAuthorized(collectionName)) {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.isAuthorized: Not authorized to collection for " +
                            customizer.getClass().getName());
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Each customizer receives the previous one's output, so additions accumulate in list order.
     */
    public SCResultSetData addColumnInfo(SCResultSetData resultSet)
            throws CustomizeException, SQLException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "CustomizerManager.addColumnInfo: ...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            resultSet = customizer.addColumnInfo(resultSet);
        }
        return resultSet;
    }

    /**
     * Joins the non-null row rules of all customizers with AND, each in parentheses, or returns
     * null when no customizer supplied one.
     */
    public String getRowRules(QualifiedTableName tableName, ParseTreeTableRef tableRef)
                                  throws CustomizeException, SQLException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "CustomizerManager.getRowRules: for " +
                      tableName.toString());
        }
        StringBuffer whereClause = new StringBuffer();
        String       tempClause  = null;
        Customizer   customizer  = null;
        boolean      first       = true;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            // A customizer with no rule for this table returns null and is left out.
            tempClause = customizer.getRowRules(tableName, tableRef);
            if (tempClause != null) {
                // Rules "A=1" and "B=2" produce " (A=1) AND (B=2)", including the leading blank.
                if (!first) {
                    whereClause.append(" AND");
                } else {
                    first = false;
                }
                whereClause.append(" (");
                whereClause.append(tempClause);
                whereClause.append(")");
            }
        }
        // The result will be null if the only thing added was whitespace
        String whereString = whereClause.toString();
        // A customizer returning an empty string still adds " ()", which is not blank, so only the
        // no-rule case returns null here.
        if (whereString == null ||
            whereString.trim().length() < 1) {
            return null;
        }
        return whereClause.toString();
    }

/**
 * Alternative interface for Standard CustomizableStatements
 */

    public String customizeSQL(String sql) throws CustomizeException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "CustomizerManager.customizeSQL: for " + sql);
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            // Each customizer rewrites the output of the previous one, so later customizers see
            // earlier changes.
            sql = customizer.customizeSQL(sql);
        }
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "CustomizerManager.customizeSQL: Customized:  " + sql);
        }
        return sql;
    }

    /**
     * Same chaining as the string form, applied to a parse tree.
     */
    public SqlparseYaccStackElement customizeSQL(SqlparseYaccStackElement sqlTree)
                                    throws CustomizeException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "CustomizerManager.customizeSQL: using parse tree...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            sqlTree = customizer.customizeSQL(sqlTree);
        }
        return sqlTree;
    }

    /**
     * Uses the "interactiveStatement" type for callers that do not state one.
     */
    public String customize(String sql, boolean promptStatement)
                               throws CustomizeException, SQLException {
        return customize(sql, promptStatement, "interactiveStatement");
    }

    /**
     * Runs the full customization pipeline and returns only the SQL text, discarding the statement
     * object.
     */
    public String customize(String sql, boolean promptStatement,
                            String statementType) throws CustomizeException, SQLException {
        // Stored before the value-add test, so the type is recorded even when no customization
        // happens.
        i_statementType = statementType;
        // With value-add off the SQL comes back unchanged, and no parsing, authorization or row
        // rules are applied.
        if (!i_valueAdd) {
            return sql;
        }
        CustomizableStatement[] returnedCustomizedStatement = new CustomizableStatement[1];
        String customizedSql = customizeBeforeCallingExitProgram(returnedCustomizedStatement, sql, promptStatement);
        // The array is only an output slot for customizeBeforeCallingExitProgram; this caller has
        // no use for it.
        returnedCustomizedStatement[0] = null;   // Discard customized statement since we dont need it.
        return customizedSql;
    }

    /**
     * Unwraps "PROMPT_STATEMENT(...)" and returns other text unchanged, or null for null input.
     */
    public String checkSpecialPromptSyntax(String sql) {
        String retSql = null;
        if (sql != null) {
            // The prefix is matched case-sensitively; "prompt_statement(x)" comes back unchanged.
            if (sql.startsWith("PROMPT_STATEMENT(")) {
               // The prefix is 17 characters and the final character is dropped, so
               // "PROMPT_STATEMENT(SELECT 1)" gives "SELECT 1" whether or not that character is
               // ")".
               retSql = sql.substring(17,sql.length()-1);
            } else {
              retSql = sql;
            }
        }
        return retSql;
    }

    /**
     * Parses the SQL into a PromptableStatement, hands it back through psObj[0] for the caller to
     * inspect, and returns the regenerated run-time SQL.
     */
    public String getRuntimeSQL(String sql, Object[] psObj) throws CustomizeException {
        PromptableStatement ps = new PromptableStatement(sql, i_trace, i_con, i_config, i_user.getName());
        psObj[0] = ps;
        // Qualified column references are altered before the SQL is regenerated, so the returned
        // text reflects that change.
        ps.alterQualifiedColumns();
        String overRideDriverClassName = "com.brarerex.jdbc.SCDriver";
        // The driver class name is passed explicitly so the SQL is regenerated for this product's
        // own driver.
        String runTimeSQL = ReconstructSQL.generateRunTimeSQL(ps, i_con, overRideDriverClassName);
        return runTimeSQL;
    }

    /**
     * Main pipeline for one statement; the returned SQL is what gets executed, and
     * outputCustomizedStatement[0] receives the customized statement on the prompt and full paths
     * only.
     */
    public String customizeBeforeCallingExitProgram(CustomizableStatement[] outputCustomizedStatement, String sql, boolean promptStatement) throws CustomizeException, SQLException {

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.customizeBeforeCallingExitProgram: " + sql);
        }
        String runTimeSQL = null;
        Object[] psObj = new Object[1];
        // psObj is filled as a side effect and holds the parsed statement used below.
        runTimeSQL = getRuntimeSQL(sql, psObj);
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.customizeBeforeCallingExitProgram: runTimeSQL= " + runTimeSQL);
        }
        PromptableStatement ps = (PromptableStatement)psObj[0];
        // Statements with no SELECT that are not CREATE TABLE, such as an UPDATE, return the
        // run-time SQL here, so none of the checks below apply to them.
        if (!(ps.containsSelect() || ps.isCreateTable())) {
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                                "CustomizerManager.customizeBeforeCallingExitProgram: returning runTimeSQL");
            }
            return runTimeSQL;
        }
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.customizeBeforeCallingExitProgram: creating CustomizableStatement");
        }
        // Parsed from the run-time SQL, not the caller's text, and tagged with the type stored by
        // customize.
        CustomizableStatement customizableStatement = new CustomizableStatement(runTimeSQL, i_trace, i_con, i_config, i_user.getName(), i_statementType);
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.customizeBeforeCallingExitProgram: successfully created CustomizableStatement");
        }
        if (i_traceEnabled) {
            dumpTableRefs(customizableStatement, "After creation of CustomizableStatement");
        }

        // CreateTable returns a runTimeSQL statement immediately after authorization check against the create collection
        if (ps.isCreateTable()) {
            StringBuffer sb = new StringBuffer();
            // For CREATE TABLE only the schema of each referenced table is checked; every refused
            // schema is collected in sb for the message.
            boolean isCollectionAuthorized = verifyCollectionAuthorization(customizableStatement, sb);
            if (isCollectionAuthorized == false) {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 4L, i_user.getName(),
                                    "CustomizerManager.customize:   Not Authorized to Collection exception being thrown");
                }
                // The message key reports a missing library, so a refused user sees the same error
                // as for a library that does not exist.
                throw new CustomizeException("MSG_Library_not_found", sb.toString()); 
            }   
            if (i_traceEnabled) {
               i_trace.println("CUSTOM", 2L, i_user.getName(), 
                  "CustomizerManager.customizeBeforeCallingExitProgram: returning a CREATE STATEMENT: " + runTimeSQL);
            }
			return runTimeSQL;

        }

		// Customize literals
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling customize literals");
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
        }
        // Literals are customized first, before prompts, aliases and authorization see the
        // statement.
        customizeLiterals(customizableStatement, this);
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: returned from calling customize literals");
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
        }

        // Only with prompting requested; a null from customizeForPrompts falls through to the
        // normal path.
        if (promptStatement) {
           if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling customizeForPrompts");
           // The last customizer returning non-null supplies the prompt SQL.
           String promptSql = customizeForPrompts(this, customizableStatement);
           if (promptSql != null) {
              if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizeForPrompts returned: " + promptSql);
              // On this path the prompt SQL goes straight through customizeSQL and the method
              // returns; alias resolution, star expansion, authorization, overrides and row rules
              // below are not applied to it.
              outputCustomizedStatement[0] = customizableStatement;
              String customizedSql = customizeSQL(promptSql);
              if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizeSQL returned: " + customizedSql);
              return customizedSql;
           }
           if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: null returned from customizeForPrompts");
        }

        if (i_traceEnabled) { 
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'resolveSQLAliases");
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
        }
        // Aliases are resolved before authorization, so later checks see system names rather than
        // alias names.
        customizableStatement = resolveSQLAliases(customizableStatement);
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'processStarReferences'");
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
        }
        // May return a new statement rebuilt from SQL with expanded star lists, so the variable is
        // reassigned.
        customizableStatement = processStarReferences(customizableStatement);

        // Make sure the tables referenced are accessible
        // by the current user, get the buffer from verifyTableAuthorization to display
        // to user if there is an authorization problem.
        StringBuffer sb = new StringBuffer();
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'verifyTableAuthorization'");
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
        }
        // Collects every refused table into sb but does not throw yet; the column check runs
        // first.
        boolean isTableAuthorized = verifyTableAuthorization(customizableStatement,sb);   
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: 'verifyTableAuthorization' return=" + isTableAuthorized + " buffer=" + sb.toString());
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
        }
        // An SQLException with error code -666 from the column checks counts as authorized
        boolean isColumnAuthorized = false;
        try {	
            if (i_traceEnabled) {
               i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'processColumnReferences'");
            }
            // Column refusals are appended to the same buffer, so a table failure's message can
            // also list refused columns.
            isColumnAuthorized = processColumnReferences(customizableStatement,sb);
            if (i_traceEnabled) {
               i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: 'processColumnReferences' return=" + isColumnAuthorized + " buffer=" + sb.toString());
               i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
               i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
            }
	} catch (SQLException sqle) {
            // Any other SQLException becomes a CustomizeException carrying only its message text.
            if (sqle.getErrorCode() != -666) {
               throw new CustomizeException(sqle.getMessage());
            } else {
	       isColumnAuthorized = true;
            }
	}
	// Table refusal is reported before column refusal, even when both failed.
	if (isTableAuthorized == false) {
	if (i_traceEnabled) {
	 i_trace.println("CUSTOM", 4L, i_user.getName(), "CustomizerManager.customize:   Not Authorized to Table exception being thrown");
        }
        throw new CustomizeException("MSG_Table_not_found", sb.toString());
     }
				
     // Reached only when all tables passed.
     if (isColumnAuthorized == false) {
	if (i_traceEnabled) {
	 i_trace.println("CUSTOM", 4L, i_user.getName(), "CustomizerManager.customize:   Not Authorized to Column exception being thrown");
	}
	throw new CustomizeException("MSG_Column_not_found", sb.toString());
     }
     if (i_traceEnabled) {
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'processOverrides'");
     }
     // Overrides run after authorization and before row rules.
     processOverrides(customizableStatement);
     if (i_traceEnabled) {
         i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: 'processColumnReferences' returned");
         i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
         i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
     }
     if (i_traceEnabled) {
         i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'addRoleRules'");
     }
     // Row rules are attached per table and become part of the SQL generated by customize() next.
     addRowRules(customizableStatement);
     if (i_traceEnabled) {
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'customizableStatement.customize'");
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
     }
     // Produces the SQL text with star expansion, column rewrites, overrides and row rules
     // applied.
     sql = customizableStatement.customize();
     if (i_traceEnabled) {
         i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: 'customizableStatement.customize' returned: " + sql);
         i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
         i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
     }

     // Set the return customized statement into our output array
     outputCustomizedStatement[0] = customizableStatement;

     // Continue with the rest of the customization
     if (i_traceEnabled) {
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: calling 'customizeSQL'");
     }
     // The customizers' string-level rewrite always runs last, on the fully customized SQL.
     String result = customizeSQL(sql);
     if (i_traceEnabled) {
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: 'customizeSQL' returned: " + result);
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: customizedSQL: " + customizableStatement.getOriginalSql());
        i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeBeforeCallingExitProgram: reconstructed SQL: " + customizableStatement.getReconstructedSql());
     }
     return result;   
    }
    
    /**
     * Every customizer is asked; a later non-null answer replaces an earlier one, so the last
     * non-null in list order wins.
     */
    public String customizeForPrompts(CustomizerManager cm, CustomizableStatement cs) throws CustomizeException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.customizeForPrompts...");
        }
        String retSql = null;
        Customizer customizer = null;
        String newSql = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            newSql = customizer.customizeForPrompts(cm, cs);
            // A null answer keeps any earlier result rather than clearing it.
            if (newSql != null) {
               retSql = newSql;
            }
        }
        return retSql;
    }

/**
 * Parse tree interface for Standard objects
 */

    public void customizeReference(ParseTreeColumnRef columnRef,
                                   QualifiedColumnName columnName)
                                   throws CustomizeException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.customizeReference...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            // Every customizer sees the same reference and resolved name, in list order.
            customizer.customizeReference(columnRef, columnName);
        }
    }

    public void customizeLiterals(CustomizableStatement cs, CustomizerManager cm)
                                 throws CustomizeException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.customizeLiterals...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
           customizer = (Customizer) e.nextElement();
           // This manager is passed to each customizer, not the cm argument, which is not used.
           customizer.customizeLiterals(cs, this);
        }
    }

    /**
     * Replaces each "*" or "T.*" in the select list with the columns the user may see, then
     * rebuilds the statement from the resulting SQL.
     */
    private CustomizableStatement processStarReferences(CustomizableStatement customizableStatement)
                                  throws CustomizeException {
        CustomizableStatement returnStmt = customizableStatement;
        try {
            // Iterates the original statement's security data; rebuilds below do not change what
            // this loop reads.
            for (int i=0; i < customizableStatement.getNumberOfSecurityDatas(); i++) {
                SecurityData data = customizableStatement.getSecurityDataAt(i);
                // Security data without a star needs no expansion and causes no rebuild.
                if (data.hasStar()) {
                    Hashtable columns = data.getStarColumns();
                    for (Enumeration e = columns.elements() ; e.hasMoreElements() ;) {
                        ParseTreeColumnRef columnRef = (ParseTreeColumnRef) e.nextElement();
                        // "T.*" expands only the table bound to correlation name T.
                        if (columnRef.isQualified()) {
                            // getTrueReference maps the qualifier to its table; a qualifier with
                            // no match makes it throw CustomizeException, which propagates from
                            // here.
                            ParseTreeTableRef tableRef = data.getTrueReference(columnRef.getQualifier());
		            Vector authorizedColumnNames = new Vector();
                            getAllTableColumns(tableRef, authorizedColumnNames);
                            Vector authorizationList = new Vector();
                            // Turns the authorized names into qualified select items, falling back
                            // to the star when none were collected.
                            updateAuthorizationVector(tableRef, authorizedColumnNames, authorizationList); 
                            // The star for this reference is replaced by the list of authorized
                            // items.
                            customizableStatement.addSelectLimits(columnRef, authorizationList);
                        } else {
                            // An unqualified "*" covers every table at its own subquery level, so
                            // items from all of them go into one list.
                            int level = columnRef.getSubqueryIdentifier();
                            // A level with no tables leaves this star untouched.
                            Hashtable tables = data.getTablesForSubqueryIdentifier(level);
                            if (tables != null) {
		                Vector authorizationList = new Vector();
                                for(Enumeration et = tables.elements() ; et.hasMoreElements() ;) {
                                    ParseTreeTableRef tableRef = (ParseTreeTableRef) et.nextElement();
                                    Vector authorizedColumnNames = new Vector();
                                    getAllTableColumns(tableRef, authorizedColumnNames);
                                    updateAuthorizationVector(tableRef, authorizedColumnNames, authorizationList);
                                }
                                // One list holds the items of every table at that level, in the
                                // Hashtable's iteration order.
                                customizableStatement.addSelectLimits(columnRef, authorizationList);
                            }
                        }
                    }
                    // Regenerates SQL with the select limits applied; the last rebuild in the loop
                    // is what gets returned.
                    String sql = customizableStatement.customize();
                    // Constructed without a statement type, unlike the statement built in
                    // customizeBeforeCallingExitProgram.
                    returnStmt = new CustomizableStatement(sql, i_trace, i_con, i_config, i_user.getName());
                }
            }
        } catch (SQLException e) {
           SCServerImpl.logException("CUSTOM", i_user.getName(), e, i_trace);
           // Column lookup failures are logged with detail, and the caller gets only this message
           // key.
           throw new CustomizeException("MSG_All_Column_Authorization_Failed");
        }
        if (i_traceEnabled) {
 	   i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.processStarReferences returning with CustomizableStatement: " + returnStmt.getCustomizedSql());
        }
        return returnStmt;
    }

    /**
     * Appends one select item per authorized column to authorizationList, prefixed with the
     * table's correlation name.
     */
    private void updateAuthorizationVector(ParseTreeTableRef tableRef, Vector authorizedColumnNames, Vector authorizationList) {

        // We use the correlation name, not the table name here
        // Qualifiers always take correlation names, but since
        // we are adding words to the select (the star) we need
        // to add the full form here (no as ...)
        String qualifier = tableRef.getCorrelationName();
        // Without a correlation name items are bare names; with correlation T they become T."COL".
        if (qualifier == null) {
            qualifier = "";
        } else {
            qualifier = qualifier + ".";
        }

        // An empty list turns into "T.*" or "*", so the star is kept rather than removing every
        // column.
        if (authorizedColumnNames == null || authorizedColumnNames.size() == 0) { 
             // No column names were collected, so keep the star
             String newname = qualifier + "*";
             authorizationList.addElement(newname);


        } else {
            // Names arrive already quoted from getAllTableColumns, so "CUSTNO" stays quoted after
            // the prefix is added.
            for (Enumeration e= authorizedColumnNames.elements(); e.hasMoreElements() ;) {
                 String newname = qualifier + (String) e.nextElement();
	        authorizationList.addElement(newname);
            }
        }

    }

    private void getAllTableColumns(ParseTreeTableRef tableRef,
                                    Vector columnNames)
	throws SQLException, CustomizeException {

	// Defaults to filtering by column authority, as star expansion needs.
	getAllTableColumns(tableRef, columnNames, true);
    }

    /**
     * Finds the table's columns in one catalog, or tries each catalog of the connection in turn
     * until one yields columns.
     */
    private void getAllTableColumns(ParseTreeTableRef tableRef,
                                   Vector columnNames, boolean checkColumnAuthority)
                                 throws SQLException, CustomizeException {
      String catalogName = tableRef.getCatalogName();
      // When the reference names a catalog, the connection's current catalog is used in its place.
      if (catalogName != null){
         try {
            // Any failure getting the catalog becomes a plain SQLException.
            catalogName = i_scCon.getCatalog();
         } catch(Exception e) {
            throw new SQLException("UNABLE TO RETRIEVE CATALOG NAME");
         }
         getAllTableColumns(tableRef, catalogName, columnNames, checkColumnAuthority);
      } else {
         // No catalog given: each catalog name is tried in list order until one returns at least
         // one column.
         ArrayList catalogNames = i_scCon.getCatalogNames();
         boolean loop = true;
         int i = 0;
         while (loop) {
            catalogName = (String)catalogNames.get(i);
            catalogName = catalogName.toUpperCase();
            // "*LOCAL" maps to the local database name; an unknown name, "*NONE", becomes null,
            // which does not restrict the metadata lookup by catalog.
            if (catalogName.equals("*LOCAL")) {
               // *NONE: no local database name is known (no *LOCAL relational database entry)
               catalogName = "*NONE".equals(i_localDatabaseName) ? null : i_localDatabaseName;
            }
            try {
               getAllTableColumns(tableRef, catalogName, columnNames, checkColumnAuthority);
            } catch (SQLException sqle) {
               // If we haven't found the table by the time we hit the end of the list
               // pass the exception to the caller
               if (i == (catalogNames.size() -1)) { 
                  throw sqle;
               }
            }
            // Stops at the first catalog yielding columns; an empty result moves on to the next
            // catalog.
            if (columnNames.size() > 0) {
               loop = false;	
            } else {
                i++;
            }
         }
         // Reached when every catalog ran without a matching table, or when a failure on a
         // non-final catalog was followed by empty results.
         if (columnNames.size() == 0) {
            throw new SCSQLException("UNABLE TO RETRIEVE COLUMNS FOR " + tableRef.getSchemaName() + "." +
                                    tableRef.getTableName());
         }	
      }
   }

   /**
    * Tries increasingly broad lookups for one catalog: the converted name, then without quotes,
    * then the long name, then a query on the file itself; it throws if all come back empty.
    */
   private void getAllTableColumns(ParseTreeTableRef tableRef,
                                   String catalogName, Vector columnNames, boolean checkColumnAuthority)
                                   throws SQLException, CustomizeException {
        String schemaName = tableRef.getSchemaName().toUpperCase();
        // Applies the OS/400 object-name rules, which may quote a name containing ".", before
        // upper-casing.
        String tableName = convertObjectNameByObjectRules(tableRef.getTableName().trim(), i_config);   
        tableName = tableName.toUpperCase();
        getAllTableColumns(catalogName, schemaName, tableName, columnNames, checkColumnAuthority);
	// A quoted name that found nothing is retried without its quotes, so "\"CUST\"" is retried as
	// CUST.
	if (columnNames.size() == 0 && tableName.startsWith("\"") && tableName.endsWith("\"")) {
            String unquotedTableName = tableName.substring(1, tableName.length()-1);
            if (unquotedTableName != null) {
                getAllTableColumns(catalogName, schemaName, unquotedTableName, columnNames, checkColumnAuthority);
            }
        }
        if (columnNames.size() == 0) {
            // Looks for a long name recorded for this short name in the schema; only when none
            // exists is the direct file query tried.
            String tableNameLong = getLongTableName(tableName, schemaName);
            if (tableNameLong != null) {
                getAllTableColumns(catalogName, schemaName, tableNameLong, columnNames, checkColumnAuthority);
            } else {
                // Try a non-relation table.  There is potential false negative here for non-relational tables
                // which have the same non-relational column in two different members.  However, since no unqualified
                // filenames are allowed it is more secure that way.
                getAllNonRelationTabCol(catalogName, schemaName, tableName, columnNames, checkColumnAuthority);
            }
        }
	// Every strategy failed; the message names catalog, schema and table.
	if (columnNames.size() == 0) {
            throw new SCSQLException("UNABLE TO RETRIEVE COLUMNS FOR " + catalogName + "." + 
                                    schemaName + "." + tableName);
        }
    }
    
    /**
     * Lowest-level lookup through DatabaseMetaData.getColumns with the catalog's own connection
     * and any schema alias resolved.
     */
    private void getAllTableColumns(String catalogName,String schemaName, String tableName, Vector columnNames,  
                                    boolean checkColumnAuthority) throws SQLException, CustomizeException {

        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.getAllTableColumns: Getting column info for " +
                           catalogName + "/" + schemaName + "/" + tableName );
        }
        
        // Each catalog has its own connection; a null means none is open for it.
        Connection con = i_scCon.getConnection(catalogName);
        // Batch jobs fall back to the default connection when no connection exists for the catalog.
        if (con == null && i_scCon.getAppName().equalsIgnoreCase("VISTA_BATCH")) {
            con = i_scCon.getDefaultConnection();
        }
        if (con == null) {
            throw new SCSQLException("UNABLE TO RETRIEVE CONNECTION FOR CATALOG NAME");
        }
        // A schema alias is replaced by its system name; with no customizer match the name is used
        // unchanged.
        String resolvedSchemaName = resolveSysCollectionName(schemaName);
        if (resolvedSchemaName == null) {
           resolvedSchemaName = schemaName;
        }
        // A null column pattern returns every column of the table.
        ResultSet resultSet = con.getMetaData().getColumns(catalogName, resolvedSchemaName, tableName, null);
        // Converts the rows into quoted names in columnNames, filtering by authority when asked.
        getAllTableColumns(resultSet, catalogName, resolvedSchemaName, tableName, columnNames, checkColumnAuthority);
	// If nothing was found, retry with the quotes removed from the schema and table names.
        if (columnNames.size() == 0) {
        	String unQuotedSchemaName = null;
        	String unquotedTableName = null;
        	if (tableName.startsWith("\"")) {
	    		unquotedTableName = tableName.substring(1, tableName.length()-1);
	    	} else {
	    		unquotedTableName = tableName;
	    	}
	    	if (resolvedSchemaName.startsWith("\"")) {
	    		unQuotedSchemaName = resolvedSchemaName.substring(1, resolvedSchemaName.length()-1);
	    	} else {
	    		unQuotedSchemaName = resolvedSchemaName;
	    	}
           	if (tableName.startsWith("\"") ||  resolvedSchemaName.startsWith("\"")) {
        		// The retry runs only if the table or schema started with a quote, uses i_con
        		// rather than the catalog connection, and still labels results with the quoted
        		// table name.
        		resultSet = i_con.getMetaData().getColumns(catalogName, unQuotedSchemaName, unquotedTableName, null);
            	getAllTableColumns(resultSet, catalogName, unQuotedSchemaName, tableName, columnNames, checkColumnAuthority);
           	}
        } 
    }
  
    /**
     * Reads column names from a getColumns result through this product's wrapper, quoting each
     * name and keeping only authorized ones when checkColumnAuthority is true.
     */
    private void getAllTableColumns(ResultSet resultSet, String catalogName, String schemaName, String tableName,
                                   Vector columnNames, boolean checkColumnAuthority)
                                   throws SQLException, CustomizeException {
      SCRemoteResultSet remoteResult = null;
      QualifiedColumnName qualifiedColumnName;
      String definedColumnName = null;
      try {
         // The wrapper receives this manager and the authority flag, so it can consult the
         // customizers while rows are read.
         remoteResult = new SCRemoteGetColumnsResultSetImpl(resultSet, this, i_config, i_trace, false, checkColumnAuthority);
         resultSet = new SCResultSet(remoteResult, i_config, false);
      } catch(RemoteException re) {
         throw new CustomizeException(re.getMessage());
      }
      qualifiedColumnName = null;
      while (resultSet.next()) {
         // Column 4 of a getColumns result is COLUMN_NAME.
         definedColumnName = resultSet.getString(4);
         // Names are stored quoted, so CUSTNO becomes "CUSTNO"; processColumnReferences compares
         // against both forms for this reason.
         definedColumnName = '"' + definedColumnName + '"';
         qualifiedColumnName = QualifiedColumnName.createQualifiedColumnName(definedColumnName, tableName, schemaName, catalogName);
         // Unauthorized columns are simply left out; no error is raised here.
         if (checkColumnAuthority) {
            if (isAuthorized(qualifiedColumnName)) {
               columnNames.addElement(definedColumnName);
            }
	 } else {
            columnNames.addElement(definedColumnName);
         }
      }
      // Closes the wrapping result set, not the resultSet argument passed in.
      resultSet.close();
   }

    /**
     * Looks up a long file name for a short name and library in QADBXLFI; it returns null when
     * there is none, when the stored name equals the input, or on any SQL failure.
     */
    private String getLongTableName(String tableNameIn, String schemaNameIn) {
        String tableName = null;
    		
    	// Parameters are bound, so the table and schema names never become part of the SQL text.
    	String sql = "SELECT DBXLFI FROM QSYS/QADBXLFI WHERE DBXFIL = ? AND DBXLIB = ?";
	PreparedStatement stmt = null;
	ResultSet rs = null;
	try {
            stmt = i_scCon.getDefaultConnection().prepareStatement(sql);
            stmt.setString(1, tableNameIn);
            stmt.setString(2, schemaNameIn);
	    rs = stmt.executeQuery();	
            // Only the first matching row is used.
            if (rs != null && rs.next()) {
                tableName = rs.getString(1);
            }
        } catch (SQLException sqle) {
            // A failed query just means no long name was found, and the caller moves on to its
            // next strategy.
            tableName = null;
	} finally {
	   if (rs != null) {
              try {
      		rs.close();
              } catch (SQLException sqle2) {}
	    }	
            if (stmt != null) {
              try {
      		stmt.close();
              } catch (SQLException sqle2) {}
	    }	
	}
        // A stored name that equals the input after trimming gives nothing new, so null is
        // returned and a lookup with the same name is not repeated.
        if (tableName != null && tableName.trim().equals(tableNameIn)) {
            tableName = null;
	}
        return tableName;
    }

    // Set in the static initializer when running on OS/400, otherwise null.
    private static Method c_as400FormatterWrapperConvertMethod;

    /**
     * Passes a name through the OS/400 formatter found reflectively at class load; where none was
     * found, or the call fails, the name comes back unchanged.
     */
    protected static String convertObjectNameByObjectRules(String objectNameIn, ConfigSet config) {
      String objectName = objectNameIn;
      if (c_as400FormatterWrapperConvertMethod != null) {
          // The "naming" config defaults to "system" here; only system naming quotes dotted names
          // below.
          String setNaming = config.getValue("naming", "system").toUpperCase();
          try {
              // The converter is a static method, so it is invoked with a null target.
              objectName = (String)c_as400FormatterWrapperConvertMethod.invoke(null, new String(objectName));
              // Under system naming a converted name with a dot, such as A.B, is returned as "A.B"
              // in quotes; under other naming the dot is left as is.
              if (objectName != null && objectName.contains(".")) {
                  if (setNaming.equalsIgnoreCase("system")) {
                      objectName = '\"' + objectName + '\"';
                  }
              }
          } catch (Exception e) {
              // Any reflective or formatter failure falls back to the original input.
              objectName = objectNameIn;
          }
      }
      return objectName;
    }	 	 

    /**
     * Checks every column reference against customizer authority, rewriting allowed references
     * through customizeReference and appending each refused qualified name to sb; the return is
     * false if any column was refused.
     */
    private boolean processColumnReferences(CustomizableStatement customizableStatement, StringBuffer sb)
                                            throws CustomizeException, SQLException {
	if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                          "CustomizerManager.processColumnReferences: Checking column names");
            for (int i=0; i < customizableStatement.getNumberOfSecurityDatas( ); i++) {
		Hashtable columns = customizableStatement.getSecurityDataAt(i).getAllColumns();
                for (Enumeration e = columns.elements() ; e.hasMoreElements() ;) {
                    ParseTreeColumnRef columnRef = (ParseTreeColumnRef) e.nextElement();
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                                "CustomizerManager.processColumnReferences: Referenced column " + columnRef.toString());
				}
            }
        }

        // Starts true and only ever turns false, so one refusal fails the statement while the loop
        // keeps collecting every refused name.
        boolean isAuthorized = true;
        // Used for qualified names
        QualifiedColumnName columnName = null;	
	ParseTreeTableRef trueTableRef = null;
	Hashtable columns = null;

        // Each security data covers one part of the statement, and its column references are
        // handled independently.
        for (int i=0; i < customizableStatement.getNumberOfSecurityDatas(); i++) {
		SecurityData data = customizableStatement.getSecurityDataAt(i);
		columns = data.getAllColumns();
                Enumeration et;
                String trueTableRefString;
                for (Enumeration e = columns.elements() ; e.hasMoreElements() ;) {
                        ParseTreeColumnRef columnRef = (ParseTreeColumnRef) e.nextElement();
                        // If the column is qualfied, it should be easy, the qualified is the table
                        // and the column name is the same
                        if (columnRef.isQualified()) {

 		                boolean foundTableRef = false;
				// It is possible that correlation name is higher than the current data.  Search
				// up until we find it.  At the top, if it is still not found, it will be
				// subbed for a CustomizeException which we ignore because we will create
				// a *LIBRARY/QualifiedTableName.
 		                SecurityData dataToFindTable = null;
 		                // Searches this security data and then each lower index down to 0; for i =
 		                // 2 it tries 2, 1, then 0 and stops at the first that resolves the
 		                // qualifier.
 		                for (int j = i ; j >= 0 && !foundTableRef ; j--) {
        		                dataToFindTable = customizableStatement.getSecurityDataAt(j);
					try {
        		            		trueTableRef = dataToFindTable.getTrueReference(columnRef.getQualifier());
						foundTableRef = true;
					} catch (CustomizeException ce) {
						foundTableRef = false;	
					}
				}
                                // If we didnt find it in the list, its probably from an outer select or system can
                                // handle it anyway, skip the checking
				if (!foundTableRef) { continue; }

                                // The schema goes through getSchemaName, so *LIBL, null and
                                // *CURLIB become real library names.
                                String schemaName = getSchemaName(trueTableRef);
           			String tableName = trueTableRef.getTableName();
			        String catalogName = trueTableRef.getCatalogName();
			        // A missing catalog becomes the local database name from the remote
			        // connection.
			        if (catalogName == null) {
                                    catalogName = i_scCon.getI_localDatabaseName();
			        }	
                                // A column alias that resolves is checked under its system name;
                                // otherwise the written name is used, upper-cased.
                                columnName = resolveSysColumnName(schemaName, tableName, columnRef.getColumnName());
                                if (columnName != null){
                                    columnName = QualifiedColumnName.createQualifiedColumnName(
                                                 columnName.getColumnName().toUpperCase(), tableName,
                                                 schemaName, catalogName);
                                } else {
                                    columnName = QualifiedColumnName.createQualifiedColumnName(
                                                 columnRef.getColumnName().toUpperCase(), tableName, 
                                                 schemaName, catalogName);
                                }
                                // Administrative applications reading install-library tables skip
                                // the customizer check.
                                boolean adminAccess = isAdministrativeAccessToControlTables(columnName.getQualifiedTableName()) ;
                                if (adminAccess || isAuthorized(columnName)) {
                                    customizeReference(columnRef,columnName);
                                } else {
                                   // The name is rebuilt from the same parts before it is appended
                                   // to the message.
                                   isAuthorized = false;
				   columnName = QualifiedColumnName.createQualifiedColumnName(
                                                columnName.getColumnName(), tableName, 
                                                schemaName, catalogName);
                                   sb.append(columnName.toString()).append(" ");
                                }
                        } else {

         if (i_traceEnabled) {
             i_trace.println("CUSTOM", 2L, i_user.getName(),
                       "CustomizerManager.processColumnReferences: processing column '" + columnRef.getColumnName() + "' as unqualified column name");	
         }
                            // Unqualified columns are matched against every table at the same
                            // subquery level.
                            int level = columnRef.getSubqueryIdentifier();
                            Hashtable tables = data.getTablesForSubqueryIdentifier(level);
                            //## Process each unqualified column against the i_columnsForTables
                            if (tables != null) {

                                for(et = tables.elements() ; et.hasMoreElements() ;) {

                                    trueTableRef = (ParseTreeTableRef) et.nextElement();
                                    trueTableRefString = trueTableRef.getKey();

                                    if (i_traceEnabled) { 
                                        i_trace.println("CUSTOM", 2L, i_user.getName(),
                                        "CustomizerManager.processColumnReferences: determining if current column exists for table ref: " + trueTableRefString);
                                    }
                                  
                                    // Column lists are fetched once per table key and cached for
                                    // the session.
                                    Vector columnsForTable= (Vector) i_columnsForTables.get(trueTableRefString);
                                    if (columnsForTable == null) {
                                        columnsForTable = new Vector();	
		                    try {
					// Fetched without authority filtering because the list only tests whether the
					// column exists; authority is checked afterwards for that one column.
					getAllTableColumns(trueTableRef,columnsForTable, false);
                                    } catch (SQLException sqle) {
                                        if (i_traceEnabled) {
                                            i_trace.println("JDBC", 4L, i_user.getName(),
			                          "CustomizerManager.processColumnReferences Exception:  " + sqle.getMessage());
                                            StringWriter sw = new StringWriter();
                                            sqle.printStackTrace(new PrintWriter(sw));
                                            sw.flush();
                                            i_trace.println("JDBC", 4L, i_user.getName(), "Stack trace: "					+ sw.getBuffer().toString());
                                        }
                                        SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
                                        // A lookup failure here stops the whole statement with an
                                        // SQLException, which customizeBeforeCallingExitProgram
                                        // turns into a CustomizeException.
                                        throw new SCSQLException(sqle);
                                    }	
                                    // Cached only after a successful fetch, so a failed table is
                                    // fetched again on the next statement.
                                    i_columnsForTables.put(trueTableRefString, columnsForTable);
                                  }
				  // Schema and catalog are resolved the same way as for qualified columns.
				  String schemaName = getSchemaName(trueTableRef);
				  String catalogName = trueTableRef.getCatalogName();
                                  String tableName = trueTableRef.getTableName();
                                  if (catalogName == null) {
                                        catalogName = i_localDatabaseName;
                                  }
                                  columnName = null;
                                  // Alias resolution uses the resolved schema and the table name
                                  // as written in the reference.
                                  columnName = resolveSysColumnName(schemaName, tableName, columnRef.getColumnName());
                                  if (columnName != null){
                                      columnName = QualifiedColumnName.createQualifiedColumnName(
                                                  columnName.getColumnName().toUpperCase(), tableName, 
                                                  schemaName, catalogName);

                                      if (i_traceEnabled) { 
                                          i_trace.println("CUSTOM", 2L, i_user.getName(),
                                                          "CustomizerManager.processColumnReferences: resolved columnName to: catalog=" + 
                                                          columnName.getCatalogName() + " columnName=" + columnName.getColumnName() +
                                                          " schema=" + columnName.getSchemaName() + " table=" + columnName.getTableName());
                                          }
                                   } else {
                                      columnName = QualifiedColumnName.createQualifiedColumnName(
                                                  columnRef.getColumnName().toUpperCase(), tableName, 
                                                  schemaName, catalogName);

				      if (i_traceEnabled) { 
					i_trace.println("CUSTOM", 2L, i_user.getName(),
						    "CustomizerManager.processColumnReferences: created Qualified Column Name: catalog=" + columnName.getCatalogName() + " columnName=" + columnName.getColumnName() +
						    " schema=" + columnName.getSchemaName() + " table=" + columnName.getTableName());		
				      }


                                   }


	                           // Cached names are quoted, so both forms are tried: CUSTNO matches
	                           // either "CUSTNO" or CUSTNO in the list.
	                           String quotedColumnName = columnName.getColumnName().toUpperCase();
				   String unquotedColumnName = columnName.getColumnName().toUpperCase();
				   if (!quotedColumnName.startsWith("\"")) {
                                        quotedColumnName = "\"" + quotedColumnName + "\"";
				   } else {
                                        unquotedColumnName = unquotedColumnName.substring(1,unquotedColumnName.length()-1);
				   }

				   // Unqualified columns that are not in the list are allowed to pass, because
				   // certain added fields are not available for query and so are not in the list,
				   // even though they are valid
				   boolean nameExistsInList = false;
				   OS400ExtraColumnInfo extraColumnInfo = null;
				   if (columnsForTable.contains(quotedColumnName) || 
					columnsForTable.contains(unquotedColumnName)) {
					nameExistsInList = true;

				   } 
				   // Length is measured on the name as held, so quotes count toward it.
				   int currColLen = columnName.getColumnName().length();

					if (i_traceEnabled) {
                   				i_trace.println("CUSTOM", 2L, i_user.getName(),
                                   			"CustomizerManager.processColumnReferences: nameExistsInList=" +  
                                    				nameExistsInList + " currColLen=" + currColLen +
								" currCol='" + columnName.getColumnName() + "'");
					}
					// The cache is consulted for a listed name longer than 10 characters, such as
					// CUSTOMER_NUMBER, to find its short alternate, and for a missing name of 10
					// characters or fewer, which may be a short name not in the list.
					if ((nameExistsInList && currColLen > 10) || (!nameExistsInList && currColLen < 11)) {
    	                                        // Without a cache manager the lookup is skipped;
    	                                        // only a listed name is then checked below.
    	                                        OS400DBCacheManager cacheManager = getOS400DBCacheManager();
	                                        if (cacheManager == null) {
                	                                if (i_traceEnabled) {
        	                                                i_trace.println("JDBC", 4L, i_user.getName(),
                        	                                                "CustomizerManager.processColumnReferences OS400DBCacheManager not available when trying to determine short column name for column " + columnName.toString()); 

						}
  					}
					else{
					
						 // This is the only way to get the short name for tables that have a ten 
                                                 // character order name defined. There might be a more elegant way to do this
                                                 // than comparing the length of the current column name, but this handles  
                                                 // Columns names that are renamed with a length > 10. 
						 try {
                                                       // A non-null answer means the column exists under
                                                       // another name and must still pass the authority
                                                       // check below.
                                                       extraColumnInfo = cacheManager.getColumnInfo(columnName);
							if (extraColumnInfo == null) {
                                                                if (i_traceEnabled) {
                                                                        i_trace.println("JDBC", 4L, i_user.getName(),
                                                                                        "CustomizerManager.processColumnReferences failed to retrieve OS400ExtraColumnInfo for column " + columnName.toString());

                                                                }

							} else {
                                                                if (i_traceEnabled) {
                                                                        i_trace.println("JDBC", 4L, i_user.getName(),
                                                                                        "CustomizerManager.processColumnReferences retrieved column information for column " + columnName.toString() + " Result=" + extraColumnInfo.getQualifiedColumnName().toString());

                                                                }									
								// Add the alternative name for matching in the case
								// where the name is in the list and the column name is longer than 10
					        		if (columnName instanceof OS400QualifiedColumnName && currColLen > 10) {
        		        	                		QualifiedColumnName as400Name = extraColumnInfo.getQualifiedColumnName();
        			        	              		if (as400Name instanceof OS400QualifiedColumnName) {
                						String altName = ((OS400QualifiedColumnName)as400Name).
													getAlternateColumnName();
										((OS400QualifiedColumnName)columnName).setAlternateColumnName(
														altName);
                						}
        						}
							}						
                                           	} catch (Exception y) {
							// This should never happen unless something really bad has gone wrong. 
                                                        // Throwing SQLException upstream would require changes to the override interface.
						        if (i_traceEnabled) {
                                                                i_trace.println("JDBC", 4L, i_user.getName(),
               	                                                                "CustomizerManager.processColumnReferences took exception: " + y.toString() + " while trying to retrieve OS400ExtraColumnInfo for column " + columnName.toString());

				       		}
                        			}
					}


				    }
				    // Only columns found in the list or through the cache are checked and
				    // rewritten; any other unqualified column leaves the statement unchanged here.
				    if (nameExistsInList || extraColumnInfo != null) {
				    if (i_traceEnabled) {
                                       i_trace.println("JDBC", 4L, i_user.getName(), "CustomizerManager.processColumnReferences evaluating security for column " + columnName.toString());
				    }
                                    // Same admin exception as for qualified columns, applied to
                                    // the table of this candidate.
                                    boolean adminAccess = isAdministrativeAccessToControlTables(columnName.getQualifiedTableName()) ;
                                    if (adminAccess || isAuthorized(columnName)) {
				        if (adminAccess) {
				           if (i_traceEnabled) {
					      i_trace.println("CUSTOM", 2L, i_user.getName(),
                                                                  "CustomizerManager.processColumnReferences: determined unqualified column " + columnName.toString() + " is authorized because user has admin access");
					   }
				        } else {
				           if (i_traceEnabled) {
					      i_trace.println("CUSTOM", 2L, i_user.getName(),
                                                                  "CustomizerManager.processColumnReferences: determined unqualified column: " + columnName.toString() + " is authorized because there were no security exclusions for the column and user");
					   } 	
					}
                                        customizeReference(columnRef,columnName);
                                        
                                       } else {
				    	if (i_traceEnabled) {
				  	    i_trace.println("CUSTOM", 2L, i_user.getName(),
                                                                  "CustomizerManager.processColumnReferences: determined unqualified column " + columnName.toString() + " is not authorized because the user is not an admin, and there was a security exclusion for the column and user");
						}
                                        	// The refusal is recorded and the loop continues, so
                                        	// every table at this level gets checked for the
                                        	// column.
                                        	isAuthorized = false;
					columnName = QualifiedColumnName.createQualifiedColumnName(
                                                columnName.getColumnName(), tableName, 
                                                schemaName, catalogName);
                                   		sb.append(columnName.toString()).append(" ");
                                	}
				}
			     }


                         }
                    }

                }
        }
        return isAuthorized;
    }

    /**
     * Checks the schema of every referenced table through isAuthorized(QualifiedSchemaName),
     * appending each refused schema to sb; used on the CREATE TABLE path.
     */
    private boolean verifyCollectionAuthorization(CustomizableStatement customizableStatement,
                                       StringBuffer sb) throws CustomizeException {
        boolean isAuthorized = true;
        QualifiedSchemaName qualSchemaName = null;
        for (int i=0; i < customizableStatement.getNumberOfSecurityDatas( ); i++) {
		Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();
		for (Enumeration e = allTables.elements() ; e.hasMoreElements() ;) {
			ParseTreeTableRef tableRef = (ParseTreeTableRef) e.nextElement();
                	String catalogName = tableRef.getCatalogName(); 
			// A missing catalog defaults to the local database name before the schema check.
			if (catalogName == null) { 
                        	catalogName = i_localDatabaseName;
                	}
                	String schemaName = getSchemaName(tableRef);
			qualSchemaName = QualifiedSchemaName.createQualifiedSchemaName(catalogName, schemaName);	
                	// Every refused schema is listed, not just the first, and one refusal makes
                	// the result false.
                	if (!isAuthorized(qualSchemaName)) {
				isAuthorized = false;
				sb.append(qualSchemaName.toString()).append(" ");
            		}
		}
	}

	return isAuthorized;   
    }

    /**
     * Checks every referenced table, in all security data, through
     * isAuthorized(QualifiedTableName), appending refused names to sb.
     */
    private boolean verifyTableAuthorization(CustomizableStatement customizableStatement,
                                       StringBuffer sb) throws CustomizeException {

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                          "CustomizerManager.customize: Checking table names");
            for (int i=0; i < customizableStatement.getNumberOfSecurityDatas( ); i++) {
		Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();
                for (Enumeration e = allTables.elements() ; e.hasMoreElements() ;) {
                    ParseTreeTableRef tableRef = (ParseTreeTableRef) e.nextElement();
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                                "CustomizerManager.customize: Referenced table " + tableRef.toString());

                }
            }
        }
        
        boolean isAuthorized = true;
        for (int i=0; i < customizableStatement.getNumberOfSecurityDatas( ); i++) {
		Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();
		for (Enumeration e = allTables.elements() ; e.hasMoreElements() ;) {
			ParseTreeTableRef tableRef = (ParseTreeTableRef) e.nextElement();
                	// *LIBL, null and *CURLIB schemas are turned into a concrete library first.
                	String schemaName = getSchemaName(tableRef);
           		// The catalog is passed as written; isAuthorized fills in the local database name
           		// when it is null.
           		QualifiedTableName tableName = QualifiedTableName.createQualifiedTableName(
                                         tableRef.getTableName(), schemaName, tableRef.getCatalogName());

                        boolean adminAccess = isAdministrativeAccessToControlTables(tableName) ;
                	// Admin access to install-library tables skips the check; otherwise any
                	// refusal is recorded and the loop continues.
                	if (!adminAccess && !isAuthorized(tableName)) {
				isAuthorized = false;
                                sb.append(tableName.toString()).append(" ");
                	}
		}
	}
	return isAuthorized;   
    }
    
    /**
     * True only for tables in the install library when the configured application name grants
     * access: DATADIST and VISTA_ADMIN to every table, VISTA and VISTAPRO to SCSQLVIEWS and tables
     * whose names start with "B".
     */
    private boolean isAdministrativeAccessToControlTables(QualifiedTableName tableName) {

        boolean adminAccess = false;
        String lib = tableName.getSchemaName();

        String application = i_config.getValue("brarerex.appname", " ").toUpperCase();

        // The schema must equal the install library exactly; case and quoting are not normalized
        // here.
        if (lib.equals(getInstallLibrary(i_config))) {
            if (application.equals("DATADIST")) {
                 adminAccess = true;
            }
            if (application.equals("VISTA_ADMIN")) {
                 adminAccess = true;
            }
            // For these applications a table named BATCHQ would qualify by its first letter, while
            // SCSQLVIEWS is named explicitly.
            if (application.equals("VISTA") || application.equals("VISTAPRO")) {
                if (tableName.getTableName().equals("SCSQLVIEWS")) {
                    adminAccess = true;
                } else if (tableName.getTableName().startsWith("B")) {
                    adminAccess = true;
                }
            }
        }
        return adminAccess;	 
    }

    /**
     * Turns a table reference's schema into a concrete library: null or *LIBL is looked up through
     * the library list, *CURLIB becomes the current library, and the result is upper-cased when
     * unquoted and short, then converted by the OS/400 naming rules.
     */
    public String getSchemaName(ParseTreeTableRef tableRef) {
        String schemaName = tableRef.getSchemaName();
	if (i_traceEnabled) {
	    i_trace.println("CUSTOM", 2L, i_user.getName(), 
			"CustomizerManager.getSchemaName entered to determine schema for table ref: " +
			"schema='" + tableRef.getSchemaName() + "' table= '" + tableRef.getTableName() + "'");
	}	
        // A null or *LIBL schema starts from the "libraries" config value, then from the user
        // name, before any library-list search.
        if (schemaName == null || "*LIBL".equalsIgnoreCase(schemaName)) {
            schemaName = i_config.getValue("libraries");
	    if (i_traceEnabled) {
  		i_trace.println("CUSTOM", 2L, i_user.getName(), 
			"CustomizerManager.getSchemaName schema name was null or *LIBL so retrieved list of libaries from config 'libraries' returned='" + schemaName + "'");	
	    }

            if (schemaName == null) {
                schemaName = i_user.getName();
	          	    if (i_traceEnabled) {
  		i_trace.println("CUSTOM", 2L, i_user.getName(), 
			"CustomizerManager.getSchemaName schema name was still null so set to user name " + 
			i_user.getName());	
				    }
            }

	    // The library list is searched only under system naming; under other naming the default
	    // from above is used as is.
	    String naming = i_config.getValue("naming");
	    if ("system".equals(naming)) {

	         if (i_traceEnabled) {
  	             i_trace.println("CUSTOM", 2L, i_user.getName(), 
			"CustomizerManager.getSchemaName retrieved config for 'naming' returned='" + naming + "'");	
	         }

                 String libraryList = i_config.getValue("brarerex.libraryList");

	         if (i_traceEnabled) {
  	             i_trace.println("CUSTOM", 2L, i_user.getName(), 
			"CustomizerManager.getSchemaName retrieved library list from property 'brarerex.libraryList' return= '" + libraryList + "'");	
                 }

                 // The default is searched last: with libraryList "LIBA LIBB" and default LIBC,
                 // the tokens tried are LIBA, LIBB, LIBC.
                 if (libraryList == null) {
                     libraryList = schemaName;

	                 if (i_traceEnabled) {
   	                     i_trace.println("CUSTOM", 2L, i_user.getName(), 
				"CustomizerManager.getSchemaName retrieved library list was null so set to '" + schemaName + "'");
                         }
                 } else {
                     libraryList = libraryList + " " + schemaName;

			if (i_traceEnabled) {
	                         i_trace.println("CUSTOM", 2L, i_user.getName(), 
                                     "CustomizerManager.getSchemaName retrieved library list was valid so appended schema name: result= '" + libraryList + "'");	
			}
                 }

                 StringTokenizer st = new StringTokenizer(libraryList);
                 String currentSchema = null;
                 ResultSet rs = null;

                 try {
                       DatabaseMetaData dbMeta = i_con.getMetaData();
                       String tableName = tableRef.getTableName().trim();
                       // Quoted table names keep their case; unquoted ones are upper-cased to
                       // match catalog entries.
                       if (!(tableName.startsWith("\"") && tableName.endsWith("\""))) {
			tableName = tableName.toUpperCase();
                       }	
                       while (st.hasMoreTokens()) {
                            currentSchema = st.nextToken();
                            // Each library is probed with getTables until the first one that
                            // reports the table.
                            rs = dbMeta.getTables(null, currentSchema, tableName, null);
                            // The first library containing the table becomes the schema; when none
                            // does, the default from above is kept.
                            if (rs.next()) {
                                schemaName = currentSchema;
                     		if (i_traceEnabled) {
  	 		  	    i_trace.println("CUSTOM", 2L, i_user.getName(), 
		"CustomizerManager.getSchemaName found file for schema '" + currentSchema + "'");
				}	
                    		break;
                            }
                        }
                        if (schemaName == null) {			
				if (i_traceEnabled) {
  	 		  	i_trace.println("CUSTOM", 2L, i_user.getName(), 
			"CustomizerManager.getSchemaName did not find matching file for schema '" + currentSchema + "' so returned null");	
				}	

                            return null;
                        }

                    } catch (SQLException sqle) {
                        // A metadata failure makes the whole method return null, which callers
                        // must be ready to get.
                        return null;
                    } finally {
                        if (rs != null) {
                            try {
  	                       rs.close();
			    } catch (SQLException sqle) { }
                        }
                    }
            }
        }

        // *CURLIB becomes the user's current library, and null or *CRTDFT falls back to QGPL.
        if (schemaName.trim().toUpperCase().equals("*CURLIB")) {
            schemaName = i_user.getCurrentLibrary();
            if ((schemaName == null) ||
            schemaName.trim().toUpperCase().equals("*CRTDFT")) { // TODO: Constants
                schemaName = "QGPL"; // TODO: Constants
            }
        }

	if (i_traceEnabled) {
  	  i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.getSchemaName ready to leave with schema name set to '" + schemaName + "'");	}

        // Only unquoted names of at most 10 characters are upper-cased, so "mylib" becomes MYLIB
        // while a longer unquoted name keeps its case.
        if (!(schemaName.trim().startsWith("\"") && schemaName.trim().endsWith("\"")) &&
	   (schemaName.trim().length() <= 10)) {
           schemaName = schemaName.toUpperCase();
        }

	if (i_traceEnabled) {
  	    i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.getSchemaName ready to convert schema name '" + schemaName + "'");
	}
        // Conversion happens last, after case folding, and may add quotes around a dotted name.
        schemaName = convertObjectNameByObjectRules(schemaName, i_config);
	if (i_traceEnabled) {
  	    i_trace.println("CUSTOM", 2L, i_user.getName(), "CustomizerManager.getSchemaName called convetrtObjectNameByObjectRules and retured schema name '" + schemaName + "'");
	}
        return schemaName;
    }
    
    
    /**
     * Returns the user's current library: the "*CURLIB" config value if set, otherwise the one
     * reported by SPSCUSER in the install library, with null or *CRTDFT mapped to QGPL.
     */
    static String getCurrentLibrary(Connection con, ConfigSet config,String userName) throws CustomizeException {
        CustomizeException ce = null;
        // A value set earlier, for example by "SET CURLIB=...", is returned without calling the
        // stored procedure.
        String curLib = config.getValue("*CURLIB");
        if (curLib != null) {
            return curLib;
        }
        CallableStatement stmt  = null;
        // Get the default catalog separator from the connection
        String            delimiter = null;
        try {
            delimiter = con.getMetaData().getCatalogSeparator();
        } catch (SQLException metaEx) {
            // Should never happen, but if it does, just default to the AS/400 value of '/'
            delimiter = "/";
        }
        // Strips a leading file separator and trims, so "/MYLIB" gives the call "CALL
        // MYLIB/SPSCUSER(?, ?)" with a "/" catalog separator.
        String installLib = config.getValue("installLib", Global.c_installDir);
        if (installLib.startsWith(File.separator)) {
            installLib = installLib.substring(1).trim();
        }
        String sp = "CALL " + installLib + delimiter + "SPSCUSER(?, ?)";

        try {    	
            stmt = con.prepareCall(sp);
            // The user name is padded with blanks to 10 characters.
            stmt.setString(1, Global.padWithBlanks(userName, 10));  // Padded with blanks to 10 characters
            stmt.registerOutParameter(2, Types.CHAR);
            stmt.execute();
            String usrInfo = stmt.getString(2);
            // Only output starting with "0" is used; characters 16 through 25 are taken as the
            // library, and any other output leaves curLib null, which becomes QGPL.
            if (usrInfo != null && usrInfo.startsWith("0")) {
                curLib = usrInfo.substring(16, 26);
            }
        } catch (SQLException sqle) {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle2) {}
            }
            SCServerImpl.logException("CUSTOM", null, sqle, null);
            // The failure is logged and raised only after the finally block has closed the
            // statement.
            ce = new CustomizeException("GetCurrentLibary_Error");
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle) {}
            }
        }
    
        if (ce != null) {
            throw ce;
        }
    
        // If the *CURLIB is unknown or *CRTDFT, use QGPL.
        if (curLib == null ||
        curLib.trim().toUpperCase().equals("*CRTDFT")) { // TODO: Constants
            curLib = "QGPL"; // TODO: Constants
        }
    
        return curLib;
    }
    
    /**
     * Attaches each customizer's row rule to the matching table reference, resolving a missing
     * schema through the library list, the "libraries" value or the user name.
     */
    private void addRowRules(CustomizableStatement customizableStatement) throws CustomizeException, SQLException {

	if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "CustomizerManager.addRowRules: Adding row rules");	
        }

        // Every table in every security data gets its own rule, so subquery tables are restricted
        // too.
        for (int i=0; i < customizableStatement.getNumberOfSecurityDatas( ); i++) {
		Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();
		for (Enumeration e = allTables.elements() ; e.hasMoreElements() ;) {
			ParseTreeTableRef tableRef = (ParseTreeTableRef) e.nextElement();
                	String schemaName = tableRef.getSchemaName();
                	if (schemaName == null) {
                   		// A missing schema is first looked up as a *FILE object through the job's
                   		// library list.
                   		schemaName = getObjectLibraryFromLibraryList(i_con, tableRef.getTableName().trim(), "*FILE", i_config);

                    		if (i_traceEnabled) {
                        		i_trace.println("CUSTOM", 2L, i_user.getName(),
                              		"CustomizerManager.addRowRules: Called getObjectLibraryFromLibraryList for table '" + tableRef.getTableName().trim() + "' returned= '" + schemaName + "'");

				}
                  
		    	 	// With no library found, the "libraries" config value is used, and then the
		    	 	// user name.
		    	 	if (schemaName == null) {
                        		schemaName = i_config.getValue("libraries");
                        		if (schemaName == null) {
                            			schemaName = i_user.getName();
                        		}
                    		}
																 }
                	if (i_traceEnabled) { i_trace.println("CUSTOM", 2L, i_user.getName(),
                              		"CustomizerManager.addRowRules: Processing shema name '" + schemaName + "'");
                	}
                	// Unquoted schemas are upper-cased regardless of length, unlike the
                	// 10-character rule in getSchemaName.
                	if (!((schemaName.trim().startsWith("\"")) && (schemaName.trim().endsWith("\""))) ) {
                    		schemaName = schemaName.toUpperCase();
                	}
                	String catalogName = tableRef.getCatalogName(); 
			// A missing catalog defaults to the local database name before building the table
			// name.
			if (catalogName == null) { 
                        	catalogName = i_localDatabaseName;
                	}
                	QualifiedTableName tableName = QualifiedTableName.createQualifiedTableName(
                                         tableRef.getTableName(), schemaName, catalogName);
                	// Null when no customizer has a rule for this table, in which case nothing is
                	// attached.
                	String rowRule = getRowRules(tableName, tableRef);   
                	if (i_traceEnabled) {
                    		i_trace.println("CUSTOM", 2L, i_user.getName(),
                              		"CustomizerManager.AddRowRules: Checking row rules for " +
                              		tableName.toString() + " and the rule is " + rowRule);
                	}
                	if (rowRule != null) {
                    		if (i_traceEnabled) {
				      i_trace.println("CUSTOM", 2L, i_user.getName(),
                                	"CustomizerManager.AddRowRules: Found row rules for " + tableName.toString());
                    		}  
                    		// The rule becomes part of the SQL when customize() is called on the
                    		// statement.
                    		customizableStatement.addRowRule(tableRef, rowRule);
                	}
		}
	}

       

    }
    
    /**
     * Changes only the current library by passing *SAME, padded to 10 characters, for the product
     * library and the user library list.
     */
    private static void setCurrentLibrary(Connection con, ConfigSet config,String curLib) throws CustomizeException {
        try {
            setLibraryList(con, curLib, "*SAME     ", "*SAME     ", config);
        } catch (CustomizeException ce) {
            // Any failure is reported with the library that was requested.
            throw new CustomizeException("MSG_Liblist_Not_Set", curLib);
        }
    }

    /**
     * Sets the product library, current library and user library list through SPSETLIBL in the
     * install library, and records the padded list in brarerex.libraryList when a new list is
     * given.
     */
    public static void setLibraryList(Connection con, String curLib, String prodLib,
                                       String usrLibl, ConfigSet config) throws CustomizeException {

        CustomizeException ce = null;

        try {
            String dbName = con.getMetaData().getDatabaseProductName();
            // On databases whose product name lacks "AS/400", or when the name cannot be read, the
            // method returns silently without calling anything.
            if (dbName == null || dbName.toUpperCase().indexOf("AS/400") == -1) {
                return;
            }
        } catch (SQLException dbEx) {
            // Should never happen, but if it does we want to error normally (don't call stored procedure)
            return;
        }

        CallableStatement stmt  = null;

        // Get the default catalog separator from the connection
        String            delimiter = null;
        try {
            delimiter = con.getMetaData().getCatalogSeparator();
        } catch (SQLException metaEx) {
            // Should never happen, but if it does, just default to the AS/400 value of '/'
            delimiter = "/";
        }
    
        String library = getInstallLibrary(config);
        // The install library is trimmed, and the catalog separator falls back to "/" when the
        // metadata call fails.
        String sp = "CALL " + library.trim() + delimiter + "SPSETLIBL(?, ?, ?, ?)";

        // Names with a quote keep their case; other names are upper-cased.
        int quoteIndex = curLib.indexOf('\"');
        if (quoteIndex < 0) {		
           curLib = curLib.toUpperCase();
        }
        quoteIndex = prodLib.indexOf('\"');
        if (quoteIndex < 0) {
            prodLib = prodLib.toUpperCase();
        }

        // For a user library list of *SAME no library list is passed (libNum -1).
        // Otherwise each library is padded to 11 characters.
        int libNum = 0;
        String paddedLibl = new String("");
            // A list that trims to *SAME passes no libraries, so the procedure keeps the current
            // user list.
            if (!usrLibl.trim().equals("*SAME")) {
                StringTokenizer st = new StringTokenizer(usrLibl);
                StringBuffer sb = new StringBuffer();
                String nextLibrary = null;
            while (st.hasMoreElements()) {
                // libNum counts libraries; "lib1 lib2" gives 2 and the string "LIB1" plus 7 blanks
                // followed by "LIB2" plus 7 blanks.
                libNum++;
                nextLibrary = st.nextToken();
                quoteIndex = nextLibrary.indexOf('\"');
                if (quoteIndex < 0) {
                    nextLibrary = nextLibrary.toUpperCase();
                }
                sb.append(nextLibrary);
                    // Every entry is padded to 11 characters; a name already 11 or more characters
                    // long gets no padding.
                    if (nextLibrary.length() < 11) {
                        sb.append("           ".substring(0, 11 - nextLibrary.length()));
                    }
            }
            paddedLibl = sb.toString();
        }
    
        // An empty padded list, from *SAME or from a blank input, is passed as a count of -1.
        if (paddedLibl.length() == 0) {
            libNum = -1;
        }
    
        try {    	
            stmt = con.prepareCall(sp);
            Global.trace.println("STOREPROC", 2L, "", "prodLib:" + prodLib + ",curLib:" + curLib + ",libNum:" + libNum + ",paddedLibl:" + paddedLibl);
            stmt.setString(1, Global.padWithBlanks(prodLib, 10)); // Pads with blanks all the way to 10 chars
            stmt.setString(2, Global.padWithBlanks(curLib, 10)); // Pads with blanks all the way to 10 chars
            stmt.setInt(3, libNum);
            // The list argument is always padded with blanks to 2751 characters.
            stmt.setString(4, Global.padWithBlanks(paddedLibl, 2751)); // Pads with blanks all the way to 2751 chars
            stmt.execute();
    
            // Only an explicit new list is recorded, and the padded form is what later readers
            // get.
            if (usrLibl != null && usrLibl.length() > 0 && !usrLibl.trim().equals("*SAME")) {
                config.setValue("brarerex.libraryList", paddedLibl);
            }
        } catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", null, sqle, null);
            // A failure reports the padded list and is thrown after the statement is closed.
            ce = new CustomizeException("MSG_Liblist_Not_Set", paddedLibl);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle) {}
            }
        }

        if (ce != null) {
            throw ce;
        }
    }

    /**
     * Looks an object up through the job's library list by passing *LIBL, padded to 10 characters,
     * as the library.
     */
    static String getObjectLibraryFromLibraryList(Connection con, String objName, String type, ConfigSet config) throws CustomizeException {
        return getObjectLibrary(con, objName, "*LIBL     ", type, config);
    }

    /**
     * Returns the job's library list as blank-separated names with duplicates removed, or null
     * when none is returned or the database is not AS/400.
     */
    public static String getLibraryList(Connection con, ConfigSet config) throws CustomizeException {
        CustomizeException ce = null;
        // Unlike setLibraryList, the product name comes from the config value, defaulting to
        // "UNKNOWN", not from connection metadata.
        String dbName = config.getValue("brarerex.databaseProductName", "UNKNOWN");
        if (dbName == null || dbName.toUpperCase().indexOf("AS/400") == -1) {
            // Only supported on AS/400.
            return null;
        }
        CallableStatement stmt      = null;
        String            libList   = null;
        String            delimiter = null;
        try {
            delimiter = con.getMetaData().getCatalogSeparator();
        } catch (SQLException metaEx) {
            // Should never happen, but if it does, just default to the AS/400 value of '/'
            delimiter = "/";
        }
        String installLib = getInstallLibrary(config);
        String sp = "CALL " + installLib + delimiter + "SPGETLIBL(?, ?)";
        try {
            stmt = con.prepareCall(sp);
            stmt.registerOutParameter(1, Types.INTEGER);
            stmt.registerOutParameter(2, Types.CHAR);
            stmt.execute();
            int libNum = stmt.getInt(1);
            // A count of zero or less leaves the result null.
            if (libNum > 0) {
                String rtnValue = stmt.getString(2);
                Vector libraries = new Vector(libNum);
                String library = null;
                int index;
                for (int i = 0; i < libNum; i++) {
                    // Entries sit every 11 characters and each name is the first 10 of them,
                    // trimmed: for count 3, positions 0, 11 and 22.
                    index = i * 11;
                    library = rtnValue.substring(index, index+10).trim();
                    // The first occurrence of a repeated library is kept, so "A B A" becomes "A
                    // B".
                    if (!libraries.contains(library)) {
                        libraries.addElement(library);
                    }
                }
                StringBuffer sb = new StringBuffer();
                for (Enumeration e = libraries.elements() ; e.hasMoreElements() ;) {
                    sb.append(e.nextElement()).append(' ');
                }
                // Every name is followed by a blank, so "A B " keeps a trailing blank.
                libList = sb.toString();
            }
          } catch (SQLException sqle) {
              SCServerImpl.logException("CUSTOM", null, sqle, null);
              ce = new CustomizeException("MSG_Unknown_Error", "getLibraryList", sqle.getMessage());
          } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle) {}
              }
          }
      
          if (ce != null) {
              throw ce;
          }
      
          return libList;
      }


    /**
     * Calls SPGTOBJLIB to find the library of an object of the given type, returning null when the
     * database is not AS/400 or the procedure reports any error code.
     */
    static String getObjectLibrary(Connection con, String objName,
                                   String objLibrary, String type, ConfigSet config) throws CustomizeException {

        CustomizeException ce = null;

        try {
            String dbName = con.getMetaData().getDatabaseProductName();
            if (dbName == null || dbName.toUpperCase().indexOf("AS/400") == -1) {
                // Only supported on AS/400.
                return null;
            }
        } catch (SQLException dbEx) {
            // Should never happen, but if it does we want to error normally (don't call stored procedure)
            return null;
        }

        CallableStatement stmt = null;
        String library         = null;
        String errorCode       = null;

        // Get the default catalog separator from the connection
        String            delimiter = null;
        try {
            delimiter = con.getMetaData().getCatalogSeparator();
        } catch (SQLException metaEx) {
            // Should never happen, but if it does, just default to the AS/400 value of '/'
            delimiter = "/";
        }
        String installLib = getInstallLibrary(config);
        String sp = "CALL " + installLib + delimiter + "SPGTOBJLIB(?, ?, ?, ?, ?)";

        // Upper-cased before the quotes are stripped, so "\"cust\"" is passed as CUST.
        objName = objName.toUpperCase();
        if (objName.startsWith("\"") && objName.endsWith("\"")) {
            objName = objName.substring(1, objName.length() - 1);
        }
        try {
            stmt = con.prepareCall(sp);
            // Name, library and type are each padded to 10 characters.
            stmt.setString(1, Global.padWithBlanks(objName, 10));
            stmt.setString(2, Global.padWithBlanks(objLibrary, 10));
            stmt.setString(3, Global.padWithBlanks(type, 10));
            stmt.registerOutParameter(4, Types.CHAR);
            stmt.registerOutParameter(5, Types.CHAR);
            stmt.execute();
            // This code returns CPF9801   (Library not found)
            // or CPF9810   (Library not found in library list)
            // or CPF9811   (Library was last library in library list)
            // or CPF9812   (Library not available in job)
            errorCode = stmt.getString(5).trim();
            // Any non-empty error code yields null, whether or not it is one of the listed codes,
            // since library starts null.
            if (errorCode.length() > 0) {
                if (errorCode.startsWith("CPF9801") ||
                    errorCode.startsWith("CPF9810") ||
                    errorCode.startsWith("CPF9811") ||
                    errorCode.startsWith("CPF9812")) {
                    // Object wasn't found, so just return null for now.
                    library = null;
                }
            } else {
                // The library is read from the output parameter only when the error code is blank.
                library = stmt.getString(4).trim();
            }
        } catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", null, sqle, null);
            // Procedure failures are logged and raised after the statement is closed.
            ce = new CustomizeException("MSG_Unknown_Error", "getObjectLibrary", sqle.getMessage());
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle) {}
            }
        }
    
        if (ce != null) {
            throw ce;
        }
    
        return library;
    }

    public SCResultSetData addCollectionAlias(SCResultSetData resultSet)
            throws CustomizeException, SQLException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.addCollectionAlias: ...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            // Each customizer's output feeds the next, so collection alias rows accumulate in list
            // order.
            resultSet = customizer.addCollectionAlias(resultSet);
        }
        return resultSet;
    }

    /**
     * Chains table-alias additions through all customizers in list order.
     */
    public SCResultSetData addTableAlias(SCResultSetData resultSet)
            throws CustomizeException, SQLException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.addCollectionAlias: ...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            resultSet = customizer.addTableAlias(resultSet);
        }
        return resultSet;
    }
  
    /**
     * Chains column-alias additions through all customizers in list order.
     */
    public SCResultSetData addColumnAlias(SCResultSetData resultSet)
            throws CustomizeException, SQLException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.addCollectionAlias: ...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            resultSet = customizer.addColumnAlias(resultSet);
        }
        return resultSet;
    }

    /**
     * Returns the first customizer's system name for a collection alias, or null when none
     * resolves it.
     */
    public String resolveSysCollectionName(String alias)
                                     throws CustomizeException, SQLException {
        // A null alias returns null without asking any customizer.
        if (alias == null) return null;
	String SysCollectionName = null;
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.resolveSysCollectionName: ...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            SysCollectionName = customizer.resolveSysCollectionName(alias);
            // Later customizers are not asked once one resolves the alias.
            if (SysCollectionName != null) {
                break;
            }
        }
        return SysCollectionName;
    }
  
    /**
     * Returns the first non-null table resolution in list order, or null when no customizer knows
     * the alias in that collection.
     */
    public QualifiedTableName resolveSysTableName(String collection, String alias)
                                   throws CustomizeException, SQLException {
        QualifiedTableName SysTableName = null;
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.resolveSysTableName: to resolve qualified table name for collection: " + 
			   collection + " alias: " + alias);
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
             if (i_traceEnabled) {
           		i_trace.println("CUSTOM", 2L, i_user.getName(),
                           		"CustomizerManager.resolveSysTableName: calling class " + customizer.getClass().toString() +
					", method resolveSysTableName for collection: " + collection + " alias: " + alias);
             }

             SysTableName = customizer.resolveSysTableName(collection, alias);

             // A null answer moves on to the next customizer.
             if (SysTableName != null) {
                break;
            } else if (i_traceEnabled) {
	                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                        	                   "CustomizerManager.resolveSysTableName: customizer returned a null SysTableName");
	      }
         }

	 if (i_traceEnabled) {
	         if (SysTableName != null) {
        	            i_trace.println("CUSTOM", 2L, i_user.getName(),
                	                   "CustomizerManager.resolveSysTableName: SysTableName returned SysTableName: schema='" + 
					   SysTableName.getSchemaName() + "' table=" + 
					   SysTableName.getTableName() + "' catalog='" + 
					   SysTableName.getCatalogName() + "'");
                 } else {
                   i_trace.println("CUSTOM", 2L, i_user.getName(),
                                   "CustomizerManager.resolveSysTableName: returned null SysTableName");
	         }
         }


        return SysTableName;
    }

    /**
     * Returns the first customizer's resolution of a column alias within a collection and table,
     * or null.
     */
    public QualifiedColumnName resolveSysColumnName(String collection, String table,
                                    String alias)
                                    throws CustomizeException, SQLException {
        QualifiedColumnName SysColumnName = null;
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.resolveSysColumnName: ...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer) e.nextElement();
            SysColumnName = customizer.resolveSysColumnName(collection, table, alias);
            if (SysColumnName != null) {
                break;
            }
        }
        return SysColumnName;
    }
  

    /**
     * No-op here; the manager creates its own alias manager in initializeConnection and passes it
     * to each customizer.
     */
    public void setSCAliasManager(SCAliasManager aliasManager) {
    }

    /**
     * Rewrites table references to system schema and table names and column references to system
     * column names, changing the statement in place and returning it.
     */
    public CustomizableStatement resolveSQLAliases(CustomizableStatement customizableStatement) 
    	throws CustomizeException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
		"CustomizerManager.resolveSQLAliases entered for customizable statement: " + 
		customizableStatement.getOriginalSql());
        }

	// With value-add off the method returns null rather than the statement.
	if (!i_valueAdd) {
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
	           	"CustomizerManager.resolveSQLAliases exiting with null because i_valueAdd is null");
            }
            return null;
        }
	String resolvedSchemaName = null;
	QualifiedTableName resolvedQualTableName = null;
	String resolvedTableName = null;
	StringBuffer resolvedQualifiedName = new StringBuffer();
	String delimiter = null;

        try {
	    if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), 
                "CustomizerManager.resolveSQLAliases getting metadata for column separator");
            // The separator joins schema and table below, so "/" gives SCHEMA/TABLE.
            delimiter = i_con.getMetaData().getCatalogSeparator();
	    if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), 
			  	"CustomizerManager.resolveSQLAliases set delimiter to '" + delimiter + "'");
        } catch (SQLException metaEx) {
	    if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), 
                "CustomizerManager.resolveSQLAliases took SQL exception determining delimiter so set to /");
            // On a metadata failure the separator falls back to "/".
            delimiter = "/";
        }

	if (i_traceEnabled) {
                        i_trace.println("CUSTOM", 2L, i_user.getName(), 
                  	"CustomizerManager.resolveSQLAliases determining collection and table aliases. Number of security datas is " + customizableStatement.getNumberOfSecurityDatas());
	}	 

        // Every table of every security data is rewritten, including tables inside subqueries.
        for (int i=0; i < customizableStatement.getNumberOfSecurityDatas( ); i++) {
                Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();
                if (i_traceEnabled) { i_trace.println("CUSTOM", 2L, i_user.getName(), 
		  "CustomizerManager.resolveSQLAliases processing tables for security data " + i);}
		for (Enumeration e = allTables.elements() ; e.hasMoreElements() ;) {
                        ParseTreeTableRef tableRef = (ParseTreeTableRef) e.nextElement();
			String schemaName = tableRef.getSchemaName();
			if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), 
			  "CustomizerManager.resolveSQLAliases resolving references for table: '" + 
			  tableRef.getTableName()+ "' schema: '" + schemaName + "' catalog= '" + 
			  tableRef.getCatalogName());

			try {
 			   // For *LIBL every library named in brarerex.libraryList becomes a candidate.
 			   if ("*LIBL".equalsIgnoreCase(tableRef.getSchemaName())) {
                          	schemaName = i_config.getValue("brarerex.libraryList");
         			if (i_traceEnabled) {i_trace.println("CUSTOM", 2L, i_user.getName(), 
                    			"CustomizerManager.resolveSQLAliases initializing temp schemaName to '" +
                    			schemaName + "' because it was *LIBL in object");
				}
                   	   } else {
                          	// Otherwise a collection alias is replaced by its system name, or kept
                          	// when no customizer resolves it.
                          	resolvedSchemaName = resolveSysCollectionName(schemaName);
					if (i_traceEnabled) {
					 i_trace.println("CUSTOM", 2L, i_user.getName(), 
                                                "CustomizerManager.resolveSQLAliases set resolvedSchemaName to '" + 
                                                resolvedSchemaName + "' as returned from resolveSysCollectionName");
					}
			  	if (resolvedSchemaName == null) {
					resolvedSchemaName = schemaName;
					if (i_traceEnabled) {i_trace.println("CUSTOM", 2L, i_user.getName(),
							"CustomizerManager.resolveSQLAliases set resolvedSchemaName to '" +
							schemaName + "' as null returned from resolveSysCollectionName");
					}
			  	} else {
 					schemaName = resolvedSchemaName;
					if (i_traceEnabled) {
				          i_trace.println("CUSTOM", 2L, i_user.getName(), 
                                                "CustomizerManager.resolveSQLAliases set temp schemaName to '" + 
                                                 schemaName + "' from resolvedSchemaName");
					}
	
			  	}
			   }

	                 // A null schema skips the table-alias search and goes straight to keeping the
	                 // written table name.
	                 if (schemaName != null) {
                           if (i_traceEnabled) {i_trace.println("CUSTOM", 2L, i_user.getName(), 
				"CustomizerManager.resolveSQLAliases processing schema tokens for schemaName '" + 
				schemaName + "'");
			  }
                           // Each blank-separated library is tried in order; "LIBA LIBB" tries
                           // LIBA and then LIBB.
                           StringTokenizer st = new StringTokenizer(schemaName);
                           while (st.hasMoreTokens()) {
                              schemaName = st.nextToken();
                              // The table alias is resolved against each candidate library, and
                              // the first library that resolves it becomes the schema.
                              resolvedQualTableName = resolveSysTableName (schemaName, tableRef.getTableName());
		              if (i_traceEnabled && resolvedQualTableName == null) {
					i_trace.println("CUSTOM", 2L, i_user.getName(),
                                                "CustomizerManager.resolveSQLAliases null returned for schema '" +
						schemaName + "' from resolveSysTableName");
				   }
                              if (resolvedQualTableName != null) { 
		 		 resolvedTableName = resolvedQualTableName.getTableName();
				 resolvedSchemaName = schemaName;
                                 if (i_traceEnabled) {
				 	i_trace.println("CUSTOM", 2L, i_user.getName(), 
				 	  "CustomizerManager.resolveSQLAliases call to resolveSysTableName successful. resolvedTableName='" +
				 	  resolvedTableName + "' and resolvedSchemaName='" + resolvedSchemaName + "'"); 
				 }
                                 break;
                               } 
	                   	}
			     } else  {
                             if (i_traceEnabled) {
                               	i_trace.println("CUSTOM", 2L, i_user.getName(), 
			           "CustomizerManager.resolveSQLAliases bypassed processing schema tokens because schema was null ");
			       } 
                            }
                                 
                            // With no resolution, a *LIBL schema is found through getSchemaName,
                            // and the table keeps its written name.
                            if (resolvedQualTableName == null) {
		               if ("*LIBL".equalsIgnoreCase(tableRef.getSchemaName())) { 
                                  if (i_traceEnabled) i_trace.println("CUSTOM", 2L, i_user.getName(), 
			             "CustomizerManager.resolveSQLAliases failed to resolve schema name from library list, so calling getSchemaName for schema: '" +
			             tableRef.getSchemaName() + "' table: '" + tableRef.getTableName() + "'");
                                  resolvedSchemaName = getSchemaName(tableRef);
				  if (i_traceEnabled) { 
					i_trace.println("CUSTOM", 2L, i_user.getName(), 
				 		"CustomizerManager.resolveSQLAliases set resolvedSchemaName to '" + 
						resolvedSchemaName + "' from call to getSchemaName");
				  }
		               }	
			       resolvedTableName = tableRef.getTableName();
                               if (i_traceEnabled) { 
				 i_trace.println("CUSTOM", 2L, i_user.getName(), 
					"CustomizerManager.resolveSQLAliases set resolvedTableName to '" + 
					resolvedTableName + "' because resolvedQualTableName was null");
				}
		            }

		         } catch (SQLException sqle) {
                            SCServerImpl.logException("CUSTOM", null, sqle, i_trace);
			    // An SQLException during resolution is logged and replaced by a CustomizeException
			    // without a message.
			    throw new CustomizeException();
			 }
                    
			  // The buffer is reused per table, so it is emptied before building each new name.
			  resolvedQualifiedName.delete(0,resolvedQualifiedName.length());
 			  resolvedQualifiedName.append(resolvedSchemaName + delimiter + resolvedTableName);
		          // A table CUST under alias SALES that resolves to SLSLIB and CUSTMAST is
		          // rewritten as SLSLIB/CUSTMAST.
		          tableRef.changeTableReference(resolvedQualifiedName.toString());
				  if (i_traceEnabled) { i_trace.println("CUSTOM", 2L, i_user.getName(),
                                        "CustomizerManager.resolveSQLAliases changed table reference for current table to " +
                                        resolvedQualifiedName.toString() + "'");}

			}
		        if (i_traceEnabled) {
                        	i_trace.println("CUSTOM", 2L, i_user.getName(),
                           		"CustomizerManager.resolveSQLAliases end determining collection and table aliases.");
                	}
	}
		
        boolean columnAliasExist = i_aliasManager.columnAliasExist();
	if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "CustomizerManager.resolveSQLAliases columnAliasExist = " + columnAliasExist + ". Continuing in any case");
	}
	columnAliasExist = true;
        if (!columnAliasExist) {
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.resolveSQLAliases exiting because no column aliases exist.");
            }
            return customizableStatement;
        }
        if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "CustomizerManager.resolveSQLAliases processing column names.");
        }
        QualifiedColumnName columnName = null;
	String qualname = null;
	boolean isQuoted = false;
	        // Column names are rewritten per security data, matching each column against that
	        // data's tables only.
	        for (int i=0; i < customizableStatement.getNumberOfSecurityDatas( ); i++) {
       			SecurityData data = customizableStatement.getSecurityDataAt(i);
        	        Hashtable columns = data.getAllColumns();
 			Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();
        		for (Enumeration e = columns.elements() ; e.hasMoreElements() ;) {
        	        	ParseTreeColumnRef columnRef = (ParseTreeColumnRef) e.nextElement();
				isQuoted = false;
			        // A qualified column is matched to the table whose correlation name equals the
			        // qualifier, ignoring case.
			        if (columnRef.isQualified()) {    
					qualname = columnRef.getQualifier();
   	    			        for(Enumeration et = allTables.elements() ; et.hasMoreElements() ;) {
	                                    ParseTreeTableRef tableRef = (ParseTreeTableRef) et.nextElement();
					   String correlationName = tableRef.getCorrelationName();
					   if (correlationName != null && correlationName.equalsIgnoreCase(qualname)) {
						String schemaName = getSchemaName(tableRef);
						String tableNameFromtableRef = tableRef.getTableName();
						try {
							String unQuotedColumnName = columnRef.getColumnName();
							// A quoted column name is stripped of its quotes for lookup and quoted
							// again when rewritten.
							int firstQuote = unQuotedColumnName.indexOf('"');
							if (firstQuote > 0) {
							  isQuoted = true;
							  unQuotedColumnName = unQuotedColumnName.substring(firstQuote+1,
											unQuotedColumnName.lastIndexOf('"'));
							}
                                                	// Resolution uses the schema from getSchemaName and
                                                	// the table name as it now stands after the table
                                                	// pass above.
                                                	columnName = resolveSysColumnName(schemaName, tableNameFromtableRef, unQuotedColumnName);
	       					} catch (SQLException SQLe) {
							SCServerImpl.logException("CUSTOM", null, SQLe, i_trace);
						}	
						if (columnName != null) {
                                        		// The rewrite keeps the original qualifier:
                                        		// T.CUSTNAME becomes T.CUSTNM when the alias
                                        		// resolves to CUSTNM.
                                        		if (isQuoted) {
                                                		columnRef.changeColumnReference(correlationName +"." + '"' +
								columnName.getColumnName() + '"');
                                        		} else {
                                                		columnRef.changeColumnReference(correlationName + "." + 
								columnName.getColumnName());
                                        		}
								// The first matching table decides, and the rest are not tried.
								break;
						}
					   }
					}
				}else {
	 			   // An unqualified column is tried against each table of the security data until
	 			   // one resolves it.
	 			   for(Enumeration et = allTables.elements() ; et.hasMoreElements() ;) {
					ParseTreeTableRef tableRef = (ParseTreeTableRef) et.nextElement();
                                        String schemaName = getSchemaName(tableRef);
					String tableNameFromtableRef = tableRef.getTableName();
					try {
						String unQuotedColumnName = columnRef.getColumnName();
                                                int firstQuote = unQuotedColumnName.indexOf('"');
						if (firstQuote > 0) {
							isQuoted = true;
							unQuotedColumnName = unQuotedColumnName.substring(firstQuote+1,
                                                                                  unQuotedColumnName.lastIndexOf('"'));
						}
					    	columnName = resolveSysColumnName (schemaName, tableNameFromtableRef, 
							unQuotedColumnName);
					} catch (SQLException SQLe) {
						SCServerImpl.logException("CUSTOM", null, SQLe, i_trace);
					}
					
					// The first table that resolves the alias wins and the reference is rewritten
					// without a qualifier.
					if (!(columnName == null)) 
					{
					    if (isQuoted) {
                                                 columnRef.changeColumnReference('"' + columnName.getColumnName() + '"');
					    } else {
					    	columnRef.changeColumnReference(columnName.getColumnName());
                                            }
				            break;
					}
	    		
				}
		 	}
		}
	}
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
           	"CustomizerManager.resolveSQLAliases exiting after processing column names.");
        }
	return customizableStatement; 
    }

    /**
     * Returns the job as "number/user/name" from SPGETJOBNAME, or null on databases that are not
     * AS/400.
     */
    public static String getJobName(Connection con, ConfigSet config) throws CustomizeException {

        String jobNameString = null;
        CustomizeException ce = null;
        // Same config-based AS/400 test as getLibraryList.
        String dbName = config.getValue("brarerex.databaseProductName", "UNKNOWN");
        if (dbName == null || dbName.toUpperCase().indexOf("AS/400") == -1) {
            // Only supported on AS/400.
            return null;
        }
        CallableStatement stmt      = null;
        String            delimiter = null;
        try {
            delimiter = con.getMetaData().getCatalogSeparator();
        } catch (SQLException metaEx) {
            // Should never happen, but if it does, just default to the AS/400 value of '/'
            delimiter = "/";
        }
        String installLib = getInstallLibrary(config);
        String sp = "CALL " + installLib + delimiter + "SPGETJOBNAME(?, ?, ?)";
        try {
            stmt = con.prepareCall(sp);
            stmt.registerOutParameter(1, Types.CHAR);
            stmt.registerOutParameter(2, Types.CHAR);
            stmt.registerOutParameter(3, Types.CHAR);
            stmt.execute();
            // Missing parts become empty, so null outputs still give "//" with only the slashes.
            StringBuffer qualJobName = new StringBuffer();
            String jobName = stmt.getString(1);
            String jobUser = stmt.getString(2);
            String jobNumber = stmt.getString(3);
            if (jobNumber != null) {
                qualJobName.append(jobNumber.trim());
            }
            qualJobName.append("/");
            if (jobUser != null) {
                qualJobName.append(jobUser.trim());
            }
            qualJobName.append("/");
            if (jobName != null) {
                qualJobName.append(jobName.trim());
            }
            jobNameString = qualJobName.toString();
        } catch (SQLException sqle) {
              SCServerImpl.logException("CUSTOM", null, sqle, null);
              // The error message reuses the "getLibraryList" label, so a failure here reports
              // that name.
              ce = new CustomizeException("MSG_Unknown_Error", "getLibraryList", sqle.getMessage());
          } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle) {}
              }
          }
      
          if (ce != null) {
              throw ce;
          }
      
          return jobNameString;
      }

    /**
     * Runs the SET last recognized by checkSpecialSet; it must follow that check for the same
     * statement, since the attribute and value are kept in fields.
     */
    public void executeSpecialSet(SCRemoteStatementImpl currentStatement) throws CustomizeException {
        // Empty or missing parts do nothing, for example after a check that returned false.
        if (i_setAttribute != null && i_setValue != null &&
            i_setAttribute.length() > 0 && i_setValue.length() > 0) {
            // TODO: Use GlobalHash and contains instead of if...then...
            if (i_setAttribute.equals(c_specialSetCases[0])) {
	      		// CURLIB updates "libraries" and "*CURLIB" in config before calling SPSETLIBL, so
	      		// both stay set even if that call fails.
	      		i_config.setValue("libraries", i_setValue);
			i_config.setValue("*CURLIB", i_setValue);
			setCurrentLibrary(i_con, i_config, i_setValue);
            }
            if (i_setAttribute.equals(c_specialSetCases[1])) {
                // LIBRARY_LIST hands the named list to every customizer rather than calling the
                // procedure directly.
                setLibraryListByName(i_setValue);
            }
            if (i_setAttribute.equals(c_specialSetCases[2])) {
                // PROMPT_STATEMENT turns prompting on only for the value "true" in any case; any
                // other value turns it off for the current statement object.
                currentStatement.setPromptStatement(i_setValue.equalsIgnoreCase("true"));
            }
            if (i_setAttribute.equals(c_specialSetCases[3])) {
                // SECURITY_USER is stored as given, upper-cased by checkSpecialSet, under
                // "showcase.securityuser".
                i_config.setValue("showcase.securityuser", i_setValue);
            }
            if (i_setAttribute.equals(c_specialSetCases[4])) {
                // The integer settings throw NumberFormatException for a non-numeric value, such
                // as one with blanks that checkSpecialSet did not trim.
                int value = (Integer.parseInt(i_setValue));
                VersionSpace versionSpace = VersionSpace.instance();
		versionSpace.setSCClearBatchByOwnerOnly(value);
            }
            if (i_setAttribute.equals(c_specialSetCases[5])) {
                int value = (Integer.parseInt(i_setValue));
		VersionSpace versionSpace = VersionSpace.instance();
                versionSpace.setSCAllowClearForGroup(value);
            }
            if (i_setAttribute.equals(c_specialSetCases[6])) {
                int value = (Integer.parseInt(i_setValue));
		VersionSpace versionSpace = VersionSpace.instance();
                versionSpace.setSCJdeCacheUsage(value);
            }
            if (i_setAttribute.equals(c_specialSetCases[7])) {
                int value = (Integer.parseInt(i_setValue));
		VersionSpace versionSpace = VersionSpace.instance();
                // INVALIDATE_CACHES adds to the shared counter rather than setting it, so "SET
                // INVALIDATE_CACHES=1" twice moves it by 2.
                versionSpace.incrementSCJdeInvalidateCaches(value);
            }
            if (i_setAttribute.equals(c_specialSetCases[8])) {

		// LIBRARY_ROLE is passed unparsed to every customizer.
		setLibraryAndRole(i_setValue);
            }
        }
    }

    /**
     * Every customizer receives the same library and role string, in list order.
     */
    public void setLibraryAndRole(String libraryRole) throws CustomizeException {
	if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                       "CustomizerManager.setLibraryAndRole ...Library and Role:" + libraryRole);
        }
       	Customizer customizer = null;
       	for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            	customizer = (Customizer)e.nextElement();
            	customizer.setLibraryAndRole(libraryRole);
        }
   }


    /**
     * Returns the whole chain gathered since the last clear, or null when there are no warnings.
     */
    public SQLWarning getWarnings() throws SQLException {
        return i_warnings;
    }

    /**
     * Drops the chain; isSpecialCase and getSpecialCase call this at their start.
     */
    public void clearWarnings() {
        i_warnings = null;
    }

    /**
     * The first warning becomes the head, and later ones are appended after it; a null argument on
     * an empty chain leaves it empty.
     */
    private void chainSQLWarning(SQLWarning sqlw) {
        if (i_warnings == null) {
            i_warnings = sqlw;
        }
        else {
            i_warnings.setNextWarning(sqlw);
        }
    }
    /**
     * Every customizer is told the list name; none returns a result.
     */
    public void setLibraryListByName(String libraryListName) throws CustomizeException {
         if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.setLibraryListByName: ...");
         }
         Customizer customizer = null;
         for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
             customizer.setLibraryListByName(libraryListName);
         }
    }

    /**
     * Returns the first non-null result set from the customizers in list order, or null when none
     * provides the names.
     */
    public ResultSet getLibraryListNames() throws CustomizeException, SQLException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.getLibraryListNames: ...");
        }
        Customizer customizer = null;
        ResultSet retRS = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            retRS = customizer.getLibraryListNames();
            // The first customizer that answers wins, and the rest are not asked.
            if (retRS != null) {
                break;
            }
        }
        return retRS;
    }

    /**
     * First non-null result set in list order, or null when no customizer supplies roles.
     */
    public ResultSet getJDERoles() throws CustomizeException, SQLException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.getJDEVersion: ...");
        }
        Customizer customizer = null;
        ResultSet retRS = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            retRS = customizer.getJDERoles();
            if (retRS != null) {
                break;
            }
        }
        return retRS;
    }

    /**
     * First non-null result set in list order, or null when no customizer supplies a version.
     */
    public ResultSet getJDEVersion() throws CustomizeException, SQLException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.getJDEVersion: ...");
        }
        Customizer customizer = null;
        ResultSet retRS = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            retRS = customizer.getJDEVersion();
            if (retRS != null) {
                break;
            }
        }
        return retRS;
    }

    /**
     * Every customizer applies its overrides to the same statement in list order, so later ones
     * see earlier changes.
     */
    public void processOverrides(CustomizableStatement cs) throws CustomizeException {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "CustomizerManager.processOverrides...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            customizer.processOverrides(cs);
        }
    }

    /**
     * The "installLib" value, defaulting to Global.c_installDir, with one leading file separator
     * removed: "/MYLIB" becomes "MYLIB".
     */
    private static String getInstallLibrary(ConfigSet config) {
      String hostLibrary = config.getValue("installLib", Global.c_installDir);
      if (hostLibrary.startsWith(File.separator)) {
          hostLibrary = hostLibrary.substring(1);
      }
      return hostLibrary;
    }   

    /**
     * Each customizer initializes its environment in list order; the first failure stops the loop
     * and is thrown.
     */
    public void initializeEnvironment() throws SCSQLException {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.initializeEnvironment...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            customizer.initializeEnvironment();
        }
    }
  	// End of CustomizerManager.initializeEnvironment 

    public ShowCaseCustomizer getShowCaseCustomizer() {
        if (i_traceEnabled) {
           i_trace.println("CUSTOM", 2L, i_user.getName(),
                           "CustomizerManager.getShowCaseCustomizer...");
        }
        Customizer customizer = null;
        for (Enumeration e = i_customizers.elements() ; e.hasMoreElements() ;) {
            customizer = (Customizer)e.nextElement();
            // Matches on the class name's suffix, so a subclass whose name ends the same way is
            // also returned; the first match wins.
            if (customizer.getClass().getName().endsWith("ShowCaseCustomizer")) {
                return (ShowCaseCustomizer)customizer;
            }
        }
        return null;
    }

   /**
    * Last-resort lookup that reads column names from the metadata of a one-row SELECT * on the
    * file, for files the metadata lookup did not find.
    */
   private void getAllNonRelationTabCol(String catalogName, String schemaName, String tableName, Vector columnNames,
                                  boolean checkColumnAuthority) throws SQLException, CustomizeException {
      Statement stmt = null;
      ResultSet rs = null;
      ResultSetMetaData rsMetaData = null;
      boolean isRelationalTable = true;
      // The same connection rule as the metadata lookup: a catalog connection, or the default one
      // for VISTA_BATCH.
      Connection con = i_scCon.getConnection(catalogName);
      if (con == null && i_scCon.getAppName().equalsIgnoreCase("VISTA_BATCH")) {
          con = i_scCon.getDefaultConnection();
      }
      if (con == null) {
          throw new SCSQLException("UNABLE TO RETRIEVE CONNECTION FOR CATALOG NAME");
      }

      // The "/" separator is hard-coded, so the text reads SCHEMA/TABLE regardless of naming mode.
      StringBuffer SQL = new StringBuffer("SELECT * FROM ");
      SQL.append(schemaName).append("/");
      SQL.append(tableName).append(" FETCH FIRST 1 ROW ONLY");
      // Any SQLException is swallowed and leaves columnNames as it was, so the caller's empty
      // check decides whether to fail.
      try {
         stmt = con.createStatement();
         rs = stmt.executeQuery(SQL.toString());
         if (rs != null) {
            rsMetaData = rs.getMetaData();
            QualifiedColumnName qualifiedColumnName = null;
            String definedColumnName = null;
	    // Metadata columns are numbered from 1, hence i + 1 below.
	    int columncount = rsMetaData.getColumnCount();
            for (int i = 0; i < columncount; i++) {
                definedColumnName = rsMetaData.getColumnName(i + 1);
                definedColumnName = '"' + definedColumnName + '"';
                qualifiedColumnName = QualifiedColumnName.createQualifiedColumnName(
                        definedColumnName, tableName, schemaName, catalogName);
                // As with getColumns results, names are stored quoted and dropped when
                // unauthorized.
                if (checkColumnAuthority) {
                    if (isAuthorized(qualifiedColumnName)) {
                        columnNames.addElement(definedColumnName);
                    }
                } else {
                    columnNames.addElement(definedColumnName);
                }
            }
         }
      } catch (SQLException sqle) {
      } finally {
         if (rs != null) {
            try {
              rs.close();
            } catch (SQLException sqle) { }
         }
         if (stmt != null) {
            try {
   	        stmt.close();
            } catch (SQLException sqle) {}
         }
      }
   }


   /**
    * Traces every key of every config file and stanza; values of keys ending in PASSWORD, in any
    * case, are replaced by asterisks.
    */
   private void dumpConfigSet(ConfigSet configSet) {
      i_trace.println("CUSTOM", 2L, i_user.getName(),
      "CustomizerManager.dumpConfigSet entered");

      Enumeration configFiles = configSet.getConfigFiles();
      if (configFiles != null) {
          while (configFiles.hasMoreElements()) {
              ConfigData file = (ConfigData) configFiles.nextElement();
              String key;
              String value;
              i_trace.println("CUSTOM", 2L, i_user.getName(),
              "CustomizerManager.dumpConfigSet processing config file " + file.getFileName());
              Enumeration keys = file.getEnumeration();
              if (keys != null) {
                  while(keys.hasMoreElements()) {
                      key = (String)keys.nextElement();
                      value = file.getValue(key);
                      // The key is trimmed and upper-cased first, so "db.password " is masked as
                      // well.
                      if (key.trim().toUpperCase().endsWith("PASSWORD")) {
                          value = "**********";
                      }
                      i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "CustomizerManager.dumpConfigSet next entry is " + key + "=" + value);
                  }
              }
              // Stanza entries get the same masking rule as top-level keys.
              Enumeration stanzas = file.getStanzas();
              if (stanzas != null) {
                 String stanza;
                 while (stanzas.hasMoreElements()) {
                        stanza = (String)stanzas.nextElement();
                        keys = file.getEnumeration(stanza);
                        if (keys != null) {
                           while(keys.hasMoreElements()) {
                                 key = (String)keys.nextElement();
                                 value = file.getStanzaValue(stanza,key);
                                 if (key.trim().toUpperCase().endsWith("PASSWORD")) {
                                     value = "**********";
                                 }
                                 i_trace.println("CUSTOM", 2L, i_user.getName(),
                                 "CustomizerManager.dumpConfigSet next entry for stanza " + stanza + " is " + key + 
          						"=" + value);
                           }   
                        }
                 }
              }
              i_trace.println("CUSTOM", 2L, i_user.getName(), 
		"CustomizerManager.dumpConfigSet end processing config file " + file.getFileName());

           }
       }
       i_trace.println("CUSTOM", 2L, i_user.getName(),
       "CustomizerManager.dumpConfigSet exited");
   }

    /**
     * Traces every table reference of the statement with its catalog, schema, correlation name,
     * key and member.
     */
    private void dumpTableRefs(CustomizableStatement stmt, String comment) {
        i_trace.println("CUSTOM", 2L, i_user.getName(), 
		"CustomizerManager.dumpTableRefs entered: " + comment);

  	    // A null collection traces only the entry and exit lines.
  	    Collection refs = stmt.getAllTablesReferences();
       	    if (refs != null) {	
                Iterator iterator = refs.iterator();
       		while (iterator.hasNext()) {
                      ParseTreeTableRef ref = (ParseTreeTableRef)iterator.next();
	              i_trace.println("CUSTOM", 2L, i_user.getName(),
		             "CustomizerManager.dumpTableRefs table: " + ref.getTableName() + 
                             " schema: " + ref.getSchemaName() + " catalog: " + ref.getCatalogName() + " correlation: " +
                             ref.getCorrelationName() + " key: " + ref.getKey() + " mbr: " + ref.getMemberName());
                }
            }
        i_trace.println("CUSTOM", 2L, i_user.getName(), 
		"CustomizerManager.dumpTableRefs exited");
    }

    /**
     * Traces table references and, per security data, every column reference with its qualifier
     * and subquery details.
     */
    private void dumpCustomizableStatement(CustomizableStatement stmt) {
        i_trace.println("CUSTOM", 2L, i_user.getName(),
		"CustomizerManager.dumpCustomizableStatement entered for SQL: " + stmt.getOriginalSql());

	Collection parseTreeTableRefs = stmt.getAllTablesReferences();
        Iterator tableRefs = parseTreeTableRefs.iterator();
    	i_trace.println("CUSTOM", 2L, i_user.getName(),
	"CustomizerManager.dumpCustomizableStatement start dump of ParseTreeTableRefs");

        while (tableRefs.hasNext()) {
            ParseTreeTableRef next = (ParseTreeTableRef) tableRefs.next();
            i_trace.println("CUSTOM", 2L, i_user.getName(),
    	    "CustomizerManager.dumpCustomizableStatement entered catalog=" + next.getCatalogName() + " table="
                + next.getTableName() + " key=" + next.getKey() + " schema=" + next.getSchemaName() + " subqueryid=" +
		next.getSubqueryIdentifier() + " subqueryLevel=" + next.getSubqueryLevel() + " subselectId=" +
                next.getSubselectIdentifier() + " correlation=" + next.getTableName());
        }

	// Security data are dumped in index order, matching the order the processing loops use.
	int count = stmt.getNumberOfSecurityDatas();
    	i_trace.println("CUSTOM", 2L, i_user.getName(),
	"CustomizerManager.dumpCustomizableStatement dumping " + count + " SecurityDatas");

    	for (int i = 0; i < count; i++) {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
            	"CustomizerManager.dumpCustomizableStatement processing SecurityData " + i);
            SecurityData securityData = stmt.getSecurityDataAt(i);
            Hashtable columns = securityData.getAllColumns();
            if (columns != null) {    

                Enumeration colRefs = columns.elements();
                while (colRefs.hasMoreElements()) {
                    ParseTreeColumnRef col = (ParseTreeColumnRef) colRefs.nextElement();
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
		    "CustomizerManager.dumpCustomizableStatement next Col: name=" + col.getColumnName() + " designatedName" + 
 		    col.getDesignatedName() + " key=" + col.getKey() + " qualifier=" + col.getQualifier() +
		    " subQueryId=" + col.getSubqueryIdentifier() + " subQueryLevel=" + col.getSubqueryLevel());
                }
	    } else {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                "CustomizerManager.dumpCustomizableStatement no columns for SecurityData " + count);
	    }


	}
    }

    /**
     * Shared by all managers and null until a caller installs one.
     */
    public static OS400DBCacheManager getOS400DBCacheManager() {
        return c_OS400DBCacheManager;
    }


    /**
     * Replaces the manager for every session at once, since the field is static.
     */
    public static void setOS400DBCacheManager(OS400DBCacheManager newOS400DBCacheManager) {
        c_OS400DBCacheManager = newOS400DBCacheManager;
    }

}
