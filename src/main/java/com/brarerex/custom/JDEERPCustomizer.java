/*
 * Adapts a JDE ERP database to the reporting server. It reads the user's environments (library
 * lists), roles, and object, column, row and application security from the JDE control tables, and
 * keeps them in per-session caches. It also rewrites SQL and column metadata from the data
 * dictionary. initializeConnection reads configuration and then takes one of two paths: for a
 * batch connection it loads the library names and security at once; otherwise it collects the
 * environments the user may choose. setLibraryAndRole then applies the chosen environment and
 * role, sets the job's library list and loads security. The isAuthorized methods, getRowRules,
 * customizeReference, customizeLiterals and addColumnInfo read those caches and the SISYR cache in
 * i_tables, so they depend on the library and security fields being set first. Data dictionary
 * lookups run only when the configured database product name contains AS/400; otherwise security
 * still applies but columns are not rewritten.
 */
package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.Utilities;
import com.brarerex.alias.SCAliasManager;
import com.brarerex.jdbc.JDELibraryListWarning;
import com.brarerex.jdbc.JDEUserWarning;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSet;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCResultSetMetaData;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.settings.ApplicationSetting;
import com.brarerex.sqlparse.SqlparseYaccStackElement;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * JDEERPCustomizer is a Customizer to support features in JD Edwards ERP applications.
 * It controls the following 
 * <ul>
 * <li>Library List
 * <li>Object Level Security
 * <li>Column Security
 * <li>Row Security
 * </ul>
 * It also provides the following enhancements when the database is DB2 for i5/OS
 * <ul>
 * <li>Column headings from the data dictionary
 * <li>Scaling of columns
 * <li>Translating date fields
 * </ul>
 *    
 * JDEERPCustomizer implements the Customizer interface.  
 */  

public class JDEERPCustomizer implements Customizer
{

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. \n\n" +
        "Example Products: Example Reporting \n\n" +
        "(C) Copyright Example Corp. 2005, 2013 \n\n" +
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by GSA ADP \n" +
        "Schedule Contract with Example Corp.\n";

    /**
     * Query prefix naming the 25 LMUL library-list columns. The caller must append a qualified
     * table name after the trailing FROM, and may add a WHERE clause.
     */
    private static final String ERP_LIBRARY_SELECT =
        "SELECT LMUL01, LMUL02, LMUL03, LMUL04, LMUL05, LMUL06, LMUL07, LMUL08, LMUL09, LMUL10, " +
        "LMUL11, LMUL12, LMUL13, LMUL14, LMUL15, LMUL16, LMUL17, LMUL18, LMUL19, LMUL20, " +
        "LMUL21, LMUL22, LMUL23, LMUL24, LMUL25 FROM ";

    /**
     * Picks which family of F00950 column-security queries getColumnSecurity(String,int,int)
     * builds. The application form joins the F980011 cross reference to map application entries
     * onto the tables those applications use. The table form reads table entries directly.
     */
    private static final int 	COLUMN_SECURITY_FOR_APPLICATIONS = 1;
    private static final int 	COLUMN_SECURITY_FOR_TABLES = 2;

    /**
     * Non-global means F00950 entries that name one object. Global means entries whose FSOBNM is
     * '*ALL' padded with blanks to ten characters, which is how the generated SQL matches them.
     */
    private static final int 	NON_GLOBAL_COLUMN_SECURITY = 1;
    private static final int 	GLOBAL_COLUMN_SECURITY = 2;

    /**
     * Maps each role name to its trimmed description for the current environment. getJDERoles
     * clears and refills it, and prepareRoleSet turns it into result rows. Because it is a
     * HashMap, the row order follows hashing, not the query's AUSEQNO order.
     */
    private Map<String, String> 		i_RoleDescMap 			    = new HashMap<String, String>();
    /**
     * Maps an environment name to the roles the user holds in it. Only the first load for an
     * environment is stored. isValidRole and processSelectedRole call getJDERoles when the current
     * environment has no entry yet.
     */
    private Map<String, Vector <String>> 	i_EnvRolesMap 		    = new HashMap<String, Vector <String>>();

    // User information
    private SCUser 			i_user								    = null;
    /**
     * Roles that the security queries bind as parameters. The order matters: getRowSecurity ranks
     * roles by their position in it, and getColumnSecurity and findApplicationSecurityForTable try
     * roles in this order after the user and before *PUBLIC.
     */
    private Vector 			i_JDEUserRoles 						    = new Vector();
    /**
     * Parenthesised, quoted role list such as ('R1','R2'). The security queries test only whether
     * it is non-null, to decide whether to add the role IN clause and bind one parameter per entry
     * of i_JDEUserRoles.
     */
    private String 			i_roleSet 							    = null;
    /**
     * Library list text handed to CustomizerManager.setLibraryList. Each library fills an
     * eleven-character slot, for example "QTEMP      PRODDTA    QGPL". getJDELibraryListNames puts
     * the environment name here when its query returns exactly one row.
     */
    private String 			i_JDELibraryList 						= null;
    /**
     * Control (business data) library. It comes from configuration or from the library holding
     * F0005. It is passed as the last argument of every JDEUDC call and to the data dictionary
     * collector.
     */
    private String 			i_JDELibrary 						    = null;
    private String 			i_JDESystemLibrary 					    = null;
    /**
     * Data dictionary and object librarian libraries. setLibraryNameProperties leaves them as ""
     * when they are neither configured nor found through *LIBL. An empty object librarian library
     * makes getReportingSYCode treat SQL errors as non-JDE tables.
     */
    private String 			i_JDEDDLibrary 						    = null;
    private String 			i_JDEOLLibrary 						    = null;
    private Connection 		i_con 								    = null;
    /**
     * F9860 lookup statement. getReportingSYCode prepares it once with the object librarian
     * library current at that moment and reuses it for every later lookup; only finalize closes
     * it.
     */
    private PreparedStatement 	i_reportSYStmt 						= null;
    private ConfigSet 		    i_config 							    = null;
    private String 			i_dbName 							    = null;
    private Trace			    i_trace 							    = null;
    private boolean 		    i_traceEnabled 						    = false;

    /**
     * Keys differ by caller. addColumnInfo, customizeReference and customizeForPrompts use
     * QualifiedTableName objects, while getRowRulesForTable uses the plain table name String, so
     * entries stored by one group are never found by the other. A value of "*NOTJDE" marks a table
     * absent from F9860.
     */
    private HashMap 			i_tables 							    = new HashMap();                   // hashtable of table names and SISYR codes
    /**
     * The key is the two-character-prefix-free data item followed by the SISYR code, for example
     * "AN8" plus the code. Only successful lookups are stored.
     */
    private HashMap 			i_ddInfo							    = new HashMap();                   // hashtable of JDEERPDataDictionaryInfo objects keyed by column+sisyr

    // Security
    private HashMap 			i_objectSecurity 					    = new HashMap();                  // hashtable of table names and Boolean.  Boolean indicates if access is allowed
    private HashMap 			i_groupObjectSecurity 					= new HashMap();                  // hashtable of table names and Boolean.  Boolean indicates if access is allowed
    private HashMap 			i_publicObjectSecurity 					= new HashMap();                  // hashtable of table names and Boolean.  Boolean indicates if access is allowed
    /**
     * The key is a data item followed by a table name or "*ALL", for example "AN8F0101" or
     * "AN8*ALL". Only the first value stored for a key is kept, so the order in which
     * getColumnSecurity issues its queries sets precedence.
     */
    private HashMap 			i_columnSecurity 					    = new HashMap();                  // hashtable of columns and Boolean   Boolean indicates if access is allowed

    /**
     * Holds row-security entries per user and file, plus the inclusive/exclusive flag.
     * getTableRowSecurity in getRowRulesForTable reads it, using the table name or "*ALL".
     */
    private JDERowSecurity 		i_rowSecurity						= new JDERowSecurity();         // JDE row security cache

    /**
     * Maps a data item followed by a file name to the real column found by getColumnName, for
     * example "MCU"+"F4211" to "SDMCU". Data items with no matching column are not stored, so they
     * are looked up again each time.
     */
    private HashMap 			i_dataItemColumns					    = new HashMap();                  // HashTable of JDE data items and actual column names
    /**
     * Environment name to description, filled by getJDELibraryListNames. isValidEnvironment
     * accepts only names present here, and getLibraryListNames and prepareRoleSet read
     * descriptions from it.
     */
    private JDELibListProperties 			i_JDELibListNames 		= new JDELibListProperties();  // HashTable of JDE Library List Names and Description

    /**
     * Starts as a JDEUserWarning rather than null. chainSQLWarning therefore appends to it, and
     * getWarnings returns a non-null chain even before any warning is added.
     */
    private SQLWarning 			i_warnings 							= new JDEUserWarning();         // List of warnings
    private String 			i_JDEAlternateF0094File 				= null;
    private String 			i_JDEAlternateF0094Lib 					= null;

    /**
     * Set by initializeConnection only when the "convert decimal dates" setting equals TRUE,
     * ignoring case. When set, addColumnInfo reports Y and W edit-code columns as DATE, and
     * customizeReference wraps them in DATE(...) everywhere, including GROUP BY.
     */
    private boolean 		i_convertDecimalDates 					= false;                           // Convert JDE decimal dates (CYYDDD) to DATE values

    /**
     * Environment selected through setLibraryListByName or setLibraryAndRole. It is bound to the
     * OMENHV and LLLL parameters of the security, central-object and role queries, and is the key
     * of i_EnvRolesMap.
     */
    private String 			i_libraryListName 						= null;
    /**
     * Library holding F969861 and F980011. The application-security queries embed it directly into
     * their SQL, so setCentralObjectsLibraryName must run before buildApplicationTableList and the
     * column and application security lookups.
     */
    private String 			i_centralObjectsLibraryName 			= null;
    private boolean 		i_useApplicationSecurity 				= false;
    private boolean 		i_appSecRunSecurityOvr 					= false;

    // Application security
    private Properties 		i_applicationSecurityTables 			= new Properties();
    /**
     * Upper-cased table names referenced by applications in F980011. A table outside this list
     * always passes application security, and global application column security is expanded over
     * exactly these names.
     */
    private Vector 			i_tablesUsedByApplications 				= new Vector();

    /**
     * Install library as a schema name, with a leading path separator removed. It qualifies the
     * stored procedures, the JDEE1LIBLE lookup and the JDEUDC function.
     */
    private String 			i_installLib 							= null;
    /**
     * Catalog separator reported by the driver, or "/" when it cannot be read. Every generated SQL
     * statement places it between library and table names.
     */
    private String 			i_delimiter 							= null;
    private String 			i_waterShed 							= null;
    private String 			i_zeroDate 								= null;
    /**
     * Tail of the DATE(col, 'CYYDDD'...) call that customizeReference builds. With the defaults it
     * is ",'40','0')".
     */
    private String 			i_dateUDFSuffix 						= null;
    /**
     * True when the F00950 EXCLUSIVE record has FSATN3 = 1. It flips the FSVWYN sort direction in
     * getRowSecurity and is passed to each row condition clause.
     */
    private boolean 		i_inclusiveRowSecurity 					= false;
    private boolean 		i_isODBC 							    = false;

    private JDEERPDataDictionaryCollector 	i_ddInfoCollector 		= null;
    private JDEUserPreferences 	i_userPreferences 					= null;

    /**
     * Creates the JDEERPCustomizer.  
     */
    JDEERPCustomizer(SCUser user, ConfigSet config) throws CustomizeException
    {
        i_user 	= user;
        i_config 	= config;

        // Trace level is checked once here for the CUSTOM component at level 2. Changing the trace
        // configuration later does not affect this customizer's i_traceEnabled.
        i_trace 	= TraceImpl.createTrace(config);		
        i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, i_user.getName());

        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.constructor creating customizer for " + i_user.getName()); 
        }

        // Upper-cased so that getDataDictionaryInfo can test for "AS/400" with a plain indexOf. A
        // missing setting becomes "UNKNOWN", which disables all data dictionary processing.
        i_dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN").toUpperCase();

        // Decides whether getLibraryListNames and prepareRoleSet show descriptions alone (ODBC) or
        // description followed by the name in parentheses.
        i_isODBC = i_config.getValue("isODBC", "false").trim().equalsIgnoreCase("true");

    } // end JDEERPCustomizer


    //*********************************************************************************************
    @Override
    public void initialize(Connection con)
    {   	
        // The install directory doubles as a library name in generated SQL. With "/BRXLIB"
        // configured, the leading separator is removed below so the schema becomes BRXLIB.
        i_installLib = i_config.getValue("installLib", Global.c_installDir);

        if (i_installLib.startsWith(File.separator)) {
            i_installLib = i_installLib.substring(1);
        }

        try {
            // Asks the driver for the separator between library and object names. Every later
            // query building "lib" + separator + "table" depends on this value.
            i_delimiter = con.getMetaData().getCatalogSeparator();
        }

        catch (SQLException metaEx) {
            i_delimiter = "/";
        }

        i_config.setValue("brarerex.metadata.sql.selection", "2"); 

    } // end initialize


    //**********************************************************************************************
    @Override
    public void initializeConnection(SCRemoteConnectionImpl con, Properties props) throws CustomizeException, SQLException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.initializeConnection...");
        }

        i_con = con.getDefaultConnection();

        // Normalises the library access setting. A missing value becomes *LIBL. Any value other
        // than *LIBL, compared after trimming and ignoring case, becomes *ALL. For example " *libl
        // " gives *LIBL and "QGPL" gives *ALL. The result is written under the key
        // JDEDriver.libraryAccessSetting.
        String libAccess = null;

        // If no value, give it the default value which is *LIBL
        if ((libAccess = i_config.getValue("JDEDriver.JDELibraryAccessSetting")) == null) {
            i_config.setValue("JDEDriver.libraryAccessSetting", "*LIBL");
        }

        // If it does not have the "*LIBL" value then give it *ALL
        else {
            libAccess = libAccess.trim();

            if (!libAccess.equalsIgnoreCase("*LIBL")) {
                i_config.setValue("JDEDriver.libraryAccessSetting", "*ALL");
            }

            // otherwise set it to *LIBL
            else {
                i_config.setValue("JDEDriver.libraryAccessSetting", "*LIBL");
            }
        }

        // JDE System Library
        i_JDESystemLibrary = i_config.getValue("JDEOneWorldSystem", "*UNKNOWN");

        // The system library qualifies F00950, F00926, F95921, F0093 and the other security
        // tables. Without it the connection cannot be customized, so initialization stops here
        // with a CustomizeException.
        if (i_JDESystemLibrary.equals("*UNKNOWN")) {
            throw new CustomizeException("JDE System library not set");
        }

        // JDE Alternate F0094 File
        i_JDEAlternateF0094File = i_config.getValue("brarerex.JDEOneWorldF0094File", "F0094");

        // Library of the alternate F0094 file, defaults to the system library
        i_JDEAlternateF0094Lib = i_config.getValue("brarerex.JDEOneWorldF0094Library", i_JDESystemLibrary);

        // Convert decimal dates (CYYDDD to YYYY-MM-DD)
        i_convertDecimalDates = i_config.getValue("convert decimal dates", "FALSE").toUpperCase().equals("TRUE");

        // Application Security
        i_useApplicationSecurity = i_config.getValue("JDEOneWorldAppSecurity", "*DISABLE").toUpperCase().equals("*ENABLE");

        //////////////////////////////////////////////////////////////////////////////////////////////////////
        // Get the watershed date.  If it is not set or not a number then use 40.
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        i_waterShed = i_config.getValue("brarerex.watersheddate", "40");

        // The watershed and zero-date values are passed as quoted strings into the date function.
        // Each is checked below by parsing it as an Integer and replaced by its default ("40" or
        // "0") when it is not a number; the parsed value itself is discarded.
        i_zeroDate = i_config.getValue("brarerex.zerodate", "0");

        Integer i = null;

        try {
            if (i_waterShed != null) {
                i = new Integer(i_waterShed);
            }
        }

        catch (NumberFormatException e) {
            i_waterShed = "40";
        }


        try {
            i = null;

            if (i_zeroDate != null) {
                i = new Integer(i_zeroDate);
            }
        }

        catch (NumberFormatException e) {
            i_zeroDate = "0";
        }

        // This string is only used when a udf call must be built for a date field
        if (i_waterShed != null && i_zeroDate != null) {
            // Produces ",'40','0')" for the defaults. customizeReference appends it after
            // "DATE(COL, 'CYYDDD'", so a converted column becomes DATE(T1.COL, 'CYYDDD','40','0').
            i_dateUDFSuffix = "," + "'" + i_waterShed + "'" + "," + "'" + i_zeroDate + "')";
        }

        else {
            i_dateUDFSuffix = ")"; 
        }

        // Has this connection been opened for batch queries
        boolean queryBatchConnection = i_config.getValue("brarerex.queryBatchConnection", "false").trim().equalsIgnoreCase("true");

        // Batch connections have no user to pick an environment, so library names and security are
        // loaded right away from configuration. Interactive connections only collect the allowed
        // environments, and security is loaded later by setLibraryAndRole.
        if (queryBatchConnection) {
            // Use the configured library names
            setLibraryNameProperties();

            // Process security
            getSecurityInformation();
        }

        // Load up the library list names for the library list dialog box
        else {
            // When more than one library list is available, report them as a warning
            getJDELibraryListNames(i_user.getName());

            // Exactly one environment needs no choice, because getJDELibraryListNames has already
            // stored it in i_JDELibraryList. With two or more, a JDELibraryListWarning carrying
            // the names is chained onto the warnings and the count is published in configuration
            // for the client.
            if (i_JDELibListNames.size() > 0) {
                if (i_JDELibListNames.size() > 1) {
                    SQLWarning sqlw = new JDELibraryListWarning(i_JDELibListNames);
                    chainSQLWarning(sqlw);

                    i_config.setValue("brarerex.JDELibraryListCount", String.valueOf(i_JDELibListNames.size()));
                }
            }
        }

        // Created last because it needs the open connection and the system library.
        // initializeJDEEnvironment later reads the user language from it, so initializeEnvironment
        // depends on initializeConnection having completed.
        i_userPreferences = new JDEUserPreferences(i_con, i_config, i_user, i_JDESystemLibrary);

    } // end initializeConnection

    //**********************************************************************************************
    // Process security
    //**********************************************************************************************
    private void getSecurityInformation() throws CustomizeException
    {
        // Loads every security cache for the current user, roles and environment. The order is
        // required: the central objects library and the application table list come first, because
        // getColumnSecurity uses them. The inclusive flag is read before getRowSecurity, because
        // it decides that query's sort direction. Each step issues SQL on i_con and rethrows SQL
        // failures as CustomizeException.
        i_JDELibrary = i_config.getValue("brarerex.JDEOneWorldBusinessData");

        if (i_JDELibrary == null) {
            // Use the library containing F0005
            i_JDELibrary = CustomizerManager.getObjectLibraryFromLibraryList(i_con, "F0005", "*FILE", i_config);
        }

        // If using application security we need to cache some information
        if (i_useApplicationSecurity) {
            // Only the exact value *YES, ignoring case, turns on the override. It makes
            // findApplicationSecurityForTable sort FSRUN descending, so "Y" rows win over "N"
            // rows.
            i_appSecRunSecurityOvr = i_config.getValue("JDEOneWorldAppSec.RunAuthOverride", "*NO").toUpperCase().equals("*YES");

            // Must come before buildApplicationTableList, whose F980011 query is qualified with
            // i_centralObjectsLibraryName.
            setCentralObjectsLibraryName();

            buildApplicationTableList();
        }

        // Trace the settings used for this session
        if (i_traceEnabled) {
            StringBuffer sb = new StringBuffer("JDEERPCustomizer.getSecurityInformation ");
            sb.append("using control library of ").append(i_JDELibrary);
            sb.append(" with system library of ").append(i_JDESystemLibrary);
            sb.append(" with object librarian library of ").append(i_JDEOLLibrary);
            sb.append(" with data dictionary library of ").append(i_JDEDDLibrary);
            sb.append(" using environment name of ").append(i_libraryListName);

            if (i_centralObjectsLibraryName != null) {
                sb.append(" with central objects library name of ").append(i_centralObjectsLibraryName);
            }

            sb.append(" using application security = ").append(i_useApplicationSecurity);
            sb.append(" using run security override = ").append(i_appSecRunSecurityOvr);

            i_trace.println("CUSTOM", 2L, i_user.getName(), sb.toString());
        }

        // Get the object security
        getObjectSecurity();

        // Get column security
        getColumnSecurity();

        // Get the inclusive / exclusive setting
        setInclusiveOrExclusiveRowSecurity();

        // Get the row security settings
        getRowSecurity();

    } // end getSecurityInformation

    //*********************************************************************************************
    @Override
    public boolean requiresSystemMode() throws CustomizeException
    {
        // This customizer never asks the server to run statements in system mode.
        return false;
    } // end requiresSystemMode

    //**********************************************************************************************
    @Override
    public boolean isAuthorized(QualifiedColumnName columnName) throws CustomizeException
    {	
        // Resolves a column to its data item and checks the column security cache. It tries the
        // table-specific entry first, then the global "*ALL" entry, and allows the column when
        // neither exists or when the table is not a JDE table.
        String name = columnName.getColumnName().trim();
        String columnAlias = null;

        // Remove the leading spaces, double quotes from the column and subtract the sequence number
        if (name.startsWith("\" ") && (name.endsWith("01\"") || name.endsWith("02\"")) && (name.length() > 7)) {
            // Handles UDC description columns shaped like "\" ABAT101\"". Dropping the quote, the
            // space, the two-character prefix and the 01" suffix leaves the data item, so
            // substring(4, 7) of that ten-character name is "AT1".
            columnAlias = name.substring(4, name.length() - 3);
        }

        else {
            // Plain columns lose their two-character table prefix, so ABAN8 becomes AN8. This
            // matches the FSDTAI data item stored in the key by getColumnSecurity.
            columnAlias = name.substring(2);
        }

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.isAuthorized: Checking authorization to column " + columnName.toString() + " columnAlias=" + columnAlias);
        }

        String fileName = columnName.getTableName().trim();

        // Check if the file is a JDE table
        String sisyr = getReportingSYCode(columnName.getQualifiedTableName());

        // getReportingSYCode issues a fresh F9860 query here each time, without the i_tables
        // cache.
        if (sisyr.equals("*NOTJDE")) {
            // Not a JDE table
            return true;
        }

        // Look in the hash table for the column
        String key = columnAlias + fileName;

        // For example, column ABAN8 of F0101 is looked up as "AN8F0101". This finds entries stored
        // from non-global table or application security.
        Boolean isAuth = (Boolean)i_columnSecurity.get(key);

        if (isAuth != null) {
            return isAuth.booleanValue();
        }

        // Look for the global entries
        key = columnAlias + "*ALL";

        // Global table security entries are stored as data item plus "*ALL". Global application
        // entries are instead stored under each table name, so they match the first lookup.
        isAuth = (Boolean)i_columnSecurity.get(key);

        if (isAuth != null) {
            return isAuth.booleanValue();
        }

        return true;

    } // end isAuthorized

    //*********************************************************************************************
    @Override
    public boolean isAuthorized(QualifiedTableName tableName) throws CustomizeException	
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.isAuthorized: Checking authorization to " + tableName.toString());
        }

        boolean isAuthorized = true;
        boolean objSecurityAuthorized = true;
        boolean appSecurityAuthorized = true;

        // Only the trimmed table name is used as the key, so the same table name in different
        // libraries shares one object-security answer.
        String key = tableName.getTableName().trim();

        Boolean isAuthObjSec = (Boolean)i_objectSecurity.get(key);

        // A user-level entry overrides role entries, and role entries override *PUBLIC. For
        // example, with user "N" and *PUBLIC "AV", the table is denied.
        if (isAuthObjSec == null) {
            isAuthObjSec = (Boolean) i_groupObjectSecurity.get(key);

            if (isAuthObjSec == null) {
                isAuthObjSec = (Boolean) i_publicObjectSecurity.get(key);
            }
        }

        // No entry at any level leaves the table allowed.
        if (isAuthObjSec != null) {
            objSecurityAuthorized = isAuthObjSec.booleanValue();
        }

        if (i_useApplicationSecurity) {
            // The table is wrapped as an OS400QualifiedTableName so that
            // isApplicationSecurityAuthorized can follow a logical file to its base file.
            OS400QualifiedTableName os400TableName = new OS400QualifiedTableName(key, tableName.getSchemaName(), tableName.getCatalogName(), true);
            appSecurityAuthorized = isApplicationSecurityAuthorized(os400TableName);
        }

        // Both checks must pass: object security denial or application security denial alone
        // blocks the table.
        isAuthorized = objSecurityAuthorized && appSecurityAuthorized;

        return isAuthorized;

    } // end isAuthorized

    //*********************************************************************************************
    @Override
    public boolean isAuthorized(QualifiedSchemaName collectionName) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.isAuthorized: Checking authorization to " + collectionName);
        }

        // Schemas are never restricted by this customizer; only the trace line is written.
        return true;

    } // end isAuthorized

    //*********************************************************************************************
    @Override
    public SCResultSetData addColumnInfo(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.addColumnInfo: ...");
        }

        QualifiedTableName tableName = null;
        String sisyr = null;
        JDEERPDataDictionaryInfo ddInfo = null;

        // The row count is re-read after UDC rows are inserted, because addUDCColumns grows the
        // result set while this loop runs. The zero-based column indexes match the JDBC getColumns
        // layout: 0 catalog, 1 schema, 2 table, 3 column name, 4 data type, 5 type name, 6 size, 8
        // decimal digits, 9 radix, 11 remarks.
        int numberRows = resultSet.getNumberRows();

        // Go through the result set and add data dictionary information
        for (int i = 0; i < numberRows; i++) {
            // Add the table name 
            tableName = new OS400QualifiedTableName(resultSet.getString(2, i), resultSet.getString(1, i), resultSet.getString(0, i), true);

            // Look to see if the sisyr reporting code has already been identified
            sisyr = (String)i_tables.get(tableName);

            // The SISYR code is cached per QualifiedTableName, so a catalog listing many columns
            // of one table queries F9860 once.
            if (sisyr == null) {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.addColumnInfo: " + tableName + " not found in cache, looking up SISYR");
                }

                sisyr = getReportingSYCode(tableName);

                // Save off the sisyr code in a hash table
                i_tables.put(tableName, sisyr);
            }

            // Non-JDE tables keep the driver's metadata untouched.
            if (!sisyr.equals("*NOTJDE")) {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.addColumnInfo: " + tableName + " is a JDE table, additional processing being performed...");
                }

                // Get the column data dictionary info
                String columnName = resultSet.getString(3, i);

                // Returns null for non-AS/400 databases or unknown data items. The row is then
                // left as reported and the loop moves on.
                ddInfo = getDataDictionaryInfo(columnName, sisyr);

                if (ddInfo == null) {
                    continue;
                }

                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.addColumnInfo: " + ddInfo.toString());
                }

                // The remarks must be replaced before addUDCColumns runs, because the inserted
                // description rows copy column 11 from this row to build " <remarks> Desc1".
                String remarks = ddInfo.i_fieldDesc;

                // Fix the human-friendly description
                if (remarks != null && remarks.trim().length() > 0) {
                    remarks = remarks.trim();
                    resultSet.setObject(11, i, new String(remarks), false);
                }

                // Check if the column is a UDC
                if (ddInfo.i_isUDC) {
                    // addUDCColumns returns the index of the last row it inserted. The loop's i++
                    // then steps past the added rows. For example, with rows [A, B] where A is a
                    // UDC with a second line, rows 1 and 2 are inserted, i becomes 2, and B is
                    // next processed at index 3 with numberRows 4.
                    i = addUDCColumns(ddInfo, resultSet, i);

                    numberRows = resultSet.getNumberRows();
                }

                else {
                    // Set the display decimals for edit codes K and M
                    if (ddInfo.i_editCode == 'K' || ddInfo.i_editCode == 'M') {
                        // Edit codes K and M report the data dictionary display decimals in place
                        // of the stored decimal digits.
                        resultSet.setObject(8, i, new Integer(ddInfo.i_displayDec), false);
                    }

                    // Adjust the i5/OS data type for a date decimal field
                    else {
                        if (i_convertDecimalDates && (ddInfo.i_editCode == 'Y' || ddInfo.i_editCode == 'W' )) {
                            // 91 is java.sql.Types.DATE. The row is rewritten to a DATE of length
                            // 10 with no decimals or radix, matching the DATE(...) expression that
                            // customizeReference places in the SQL for these columns.
                            resultSet.setObject(4, i, new Integer(91), false);
                            resultSet.setObject(5, i, "DATE", false);
                            resultSet.setObject(6, i, new Integer(10), false);
                            resultSet.setObject(8, i, new Integer(0), false);
                            resultSet.setObject(9, i, new Integer(0), false);
                        }
                    }
                }
            }

            else {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.addColumnInfo: " + tableName + " is not a JDE table...");
                }

            }
        }

        return resultSet;

    } // end addColumnInfo

    //*********************************************************************************************
    private QualifiedTableName baseTableName(QualifiedTableName tableName) {

        // Returns null unless the table is an OS400QualifiedTableName for a logical file. For a
        // logical file it names the base physical file and its library, keeping the original
        // catalog.
        QualifiedTableName newTableName = null;

        // For logical files use the base file so that its rules apply

        if (tableName instanceof OS400QualifiedTableName) {
            OS400QualifiedTableName os400QualTableName = (OS400QualifiedTableName) tableName;

            if (os400QualTableName.isLogicalFile()) {
                String baseTable = os400QualTableName.getLogicalBaseFileName();
                String baseSchema = os400QualTableName.getLogicalBaseLibraryName();
                newTableName = QualifiedTableName.createQualifiedTableName(baseTable, baseSchema, tableName.getCatalogName());
            }
        }

        return newTableName;
    }

    //*********************************************************************************************
    @Override
    public String getRowRules(QualifiedTableName tableName, ParseTreeTableRef tableRef) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getRowRules: for " + tableName.toString());
        }

        // Rules written for the named table are tried first. Only when there are none does the
        // base file of a logical file supply them, so a logical file's own rules are never merged
        // with its base file's rules.
        String rowRules = getRowRulesForTable(tableName, tableRef);

        if (rowRules == null) {
            QualifiedTableName baseQualTableName = baseTableName(tableName);

            if (baseQualTableName != null) {
                rowRules = getRowRulesForTable(baseQualTableName, tableRef);
            }
        }

        return rowRules;
    }

    //*********************************************************************************************
    private String getRowRulesForTable(QualifiedTableName tableName, ParseTreeTableRef tableRef) throws CustomizeException
    {
        // Builds a parenthesised AND of row conditions for one table reference, or null when no
        // rule applies. Rules written for this table are taken first, then rules written for
        // "*ALL". A data item already handled at the table level is not applied again from *ALL.
        String rowRules = null;

        // Look up the cached SISYR code of the table
        String sisyr = (String)i_tables.get(tableName.getTableName());

        // Here i_tables is keyed by the plain table name, not by QualifiedTableName.
        if (sisyr == null) {
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getRowRulesForTable: "  + tableName.getTableName() + " not found in cache, looking up SISYR");
            }

            sisyr = getReportingSYCode(tableName);

            i_tables.put(tableName.getTableName(), sisyr);
        }

        if (sisyr.equals("*NOTJDE")) {
            // Not a JDE table
            return null;
        }

        // Conditions on the secondary table of a left outer join or exception join are built with
        // this flag, which getConditionClause receives.
        boolean isSpecialJoined = tableRef.isLOJSecondaryTable() || tableRef.isExceptionJoinSecondaryTable();

        // When the table has a correlation name, each column is written as correlation.column so
        // the condition binds to this reference in a join.
        String correlationName = tableRef.getCorrelationName();

        StringBuffer rowClause = new StringBuffer("(");

        int ruleCount = 0;

        JDETableRowSecurity tableRowSecurity;
        JDEDataItemRowSecurity dataItemRowSecurity;
        // Data items seen so far. Because the table-level pass runs first, a "*ALL" rule on the
        // same data item is skipped.
        Vector rowSecurityFieldsProcessed = new Vector();
        String columnName;
        String qualifiedColumnName;
        Enumeration e;
        // currentTableName takes two values in turn: the table's own name, then "*ALL", then null
        // to end the loop.
        String currentTableName = tableName.getTableName();

        // Process the rules of the table first, then the rules defined for all tables
        while (currentTableName != null) {
            tableRowSecurity = i_rowSecurity.getTableRowSecurity(currentTableName);

            if (tableRowSecurity != null) {
                e = tableRowSecurity.dataItemEntries();

                while (e.hasMoreElements()) {
                    // The data item must be added to rowSecurityFieldsProcessed even when no
                    // matching column exists, so a *ALL rule for that item is also skipped for
                    // this table.
                    dataItemRowSecurity = (JDEDataItemRowSecurity)e.nextElement();

                    // Have we not already processed a higher level match of the security definitions
                    if (!rowSecurityFieldsProcessed.contains(dataItemRowSecurity.getDataItem())) {
                        // Get the column name
                        columnName = getColumnName(dataItemRowSecurity.getDataItem(), tableName.getTableName());

                        // getColumnName returns null when the table has no column whose name minus
                        // its two-character prefix equals the data item. No condition is added in
                        // that case.
                        if (columnName != null) {
                            boolean isAlpha = true;

                            // Is it a character type column
                            if (!(sisyr.equals("*NOTJDE"))) {
                                try {
                                    JDEERPDataDictionaryInfo ddInfo = getDataDictionaryInfo(columnName, sisyr);

                                    // isAlpha tells getConditionClause whether the compared values
                                    // are character data. It stays true when the dictionary has no
                                    // entry or the lookup fails.
                                    if (ddInfo != null && !ddInfo.isCharacterType()) {
                                        isAlpha = false;
                                    }
                                }

                                catch (CustomizeException e1) {
                                    // Assume it is character type on error
                                }
                            }

                            qualifiedColumnName = (correlationName != null ? correlationName + "." : "") + columnName;

                            // Add an "AND" if additional rules to be added
                            if (++ruleCount > 1) {
                                // ruleCount counts only conditions actually appended. For example,
                                // rules on MCU and CO for correlation T1 give "(<MCU clause on
                                // T1.SDMCU> AND <CO clause on T1.SDCO>)".
                                rowClause.append(" AND ");
                            }

                            // Build the row condition
                            rowClause.append(dataItemRowSecurity.getConditionClause(qualifiedColumnName, i_inclusiveRowSecurity, isAlpha, isSpecialJoined));
                        }
                    }

                    rowSecurityFieldsProcessed.addElement(dataItemRowSecurity.getDataItem());
                }
            }

            // Data items already covered by a table specific rule are skipped for the *ALL rules
            if (currentTableName.equals("*ALL")) {
                currentTableName = null;
            }

            else {
                currentTableName = "*ALL";
            }
        }

        rowClause.append(")");

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getRowRules, Appending rule: " +  rowClause.toString());
        }

        String candidateRowClause = rowClause.toString();
        
        // An empty pair of parentheses means no rule produced a condition. Returning null lets
        // getRowRules try the base file.
        if (candidateRowClause.equals("()")) {
            candidateRowClause = null;
        }
        return candidateRowClause;

    } // end getRowRulesForTable

    //**********************************************************************************************
    @Override
    public String customizeSQL(String sql) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeSQL: for " + sql);
        }

        // The textual pass only replaces the '**JDE**UDC**' marker expressions with JDEUDC calls;
        // everything else in the statement is returned unchanged.
        sql = convertJDEToUdf(sql);

        return sql;

    } // end customizeSQL

    //**********************************************************************************************
    @Override
    public SqlparseYaccStackElement customizeSQL(SqlparseYaccStackElement sqlTree) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeSQL: using parse tree...");
        }

        // The parse tree is returned untouched; column rewriting happens through
        // customizeReference instead.
        return sqlTree;

    } // end customizeSQL

    private String addColDescription (JDEERPDataDictionaryInfo ddInfo, String colName, boolean isUDC)
    {
        
        // Builds the quoted AS name used under extended metadata. Non-blank column headings 1 to 3
        // are concatenated with no separator. The field description is used only when all three
        // are blank. For example, headings "Address", "Number" and blank give "\"AddressNumber\"".
        StringBuilder l_stringBuilder = new StringBuilder("\"");
        boolean l_addFldDesc   = true;
        
        if(ddInfo.i_colHdr1!=null && ddInfo.i_colHdr1.trim().length()>0){
            l_stringBuilder.append(ddInfo.i_colHdr1);
            l_addFldDesc = false;
        }
        
        if(ddInfo.i_colHdr2!=null && ddInfo.i_colHdr2.trim().length()>0){
            l_stringBuilder.append(ddInfo.i_colHdr2);
            l_addFldDesc = false;
        }
        
        if(ddInfo.i_colHdr3!=null && ddInfo.i_colHdr3.trim().length()>0){
            l_stringBuilder.append(ddInfo.i_colHdr3);
            l_addFldDesc = false;
        }
        
        if(l_addFldDesc){
            l_stringBuilder.append(ddInfo.i_fieldDesc);
        }

        if (isUDC) {
            l_stringBuilder.append("Description");
            l_stringBuilder.append(" ");
            // For a UDC description column, "Description" and a space are appended, then the
            // second-to-last character of colName. For a quoted name ending in 01" this is 1.
            l_stringBuilder.append(colName.substring(colName.length()-2,colName.length()-1));
        }

        l_stringBuilder.append("\"");

        return l_stringBuilder.toString();
    }

    //*********************************************************************************************
    @Override
    public void customizeReference(ParseTreeColumnRef columnRef, QualifiedColumnName columnName) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: processing column columnName=" + columnName.toString() + 
                    " colRefName=" + columnRef.getColumnName() +
                    " designatedName=" + columnRef.getDesignatedName() +
                    " qualifier=" + columnRef.getQualifier() +
                    " isInCase=" + columnRef.isInCase() + " isInCast=" + columnRef.isInCast() +
                    " isInGroupBy=" + columnRef.isInGroupByClause() + 
                    " isInWhere=" + columnRef.isInWhere() + 
                    " isInFrom=" + columnRef.isInFrom() + 
                    " isQualified=" + columnRef.isQualified());
        }

        QualifiedTableName tableName = null;
        String sisyr = null;
        JDEERPDataDictionaryInfo ddInfo = null;

        // The SISYR cache is keyed here by the QualifiedTableName object.
        tableName = columnName.getQualifiedTableName();

        // Look up the cached SISYR code of the table
        sisyr = (String)i_tables.get(tableName);

        if (sisyr == null) {
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: " + tableName + " not found in cache, looking up SISYR");
            }

            sisyr = getReportingSYCode(tableName);

            i_tables.put(tableName, sisyr);
        }   
        
        // Extended metadata replaces AS names with data dictionary headings. It is read from
        // configuration on every call.
        boolean i_extendedMetadata = i_config.getValue("extended metadata", "false").equalsIgnoreCase("true");

        // The upper-cased name, quotes included, is what the generated DECIMAL, DATE and plain
        // expressions place in the SQL.
        String colSysName = columnName.getColumnName().toUpperCase();

        if (!sisyr.equals("*NOTJDE")) {
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: " + tableName + " is a JDE table, additional processing being performed...");
            }

            // Get the column data dictionary info
            String nameToUse = columnName.getColumnName();

            nameToUse = nameToUse.toUpperCase();

            // Quotes are removed only for the dictionary lookup, so "\" ABAT101\"" is looked up as
            // " ABAT101".
            if (nameToUse.startsWith("\"") && nameToUse.endsWith("\"")) {
                nameToUse = nameToUse.substring(1, nameToUse.length() - 1);	
            }

            ddInfo = getDataDictionaryInfo(nameToUse, sisyr);

            // Columns the dictionary does not know, and every column on a non-AS/400 database, are
            // left unchanged.
            if (ddInfo == null) {
                return;
            }

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: \"" + nameToUse + "\" info: " + ddInfo.toString());
            }

            // Check if the column is a UDC description column (1/2)
            if (nameToUse.charAt(0) == ' ' && ddInfo.i_isUDC) {
                // Pick off the user defined code only, strip off the 01 or 02 so the expression can be wrapped in our udf
                String newRef = getUDCUDFCall(columnRef, columnRef.getColumnName().substring(1, columnRef.getColumnName().length() - 3), ddInfo, nameToUse.substring(nameToUse.length() - 2));

                // A leading space marks a UDC description column added by addUDCColumns.
                // substring(1, length - 3) of "\" ABAT101\"" keeps " ABAT1", the underlying code
                // column, and the last two characters "01" pick the description line.
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: Changing reference \"" + columnRef.getColumnName() + "\" to \"" + newRef + "\"");
                }

                // Substitute our UDC udf for the column reference.  Since a UDC is now
                // an expression, we will have to give it an AS name.

                if (i_extendedMetadata) {
                    // The UDC call is an expression, so it needs an AS name. Without extended
                    // metadata it keeps the upper-cased original column name, so the client still
                    // sees the same name.
                    columnRef.changeColumnReference(newRef, addColDescription(ddInfo, columnRef.getColumnName(), true));
                }

                else {
                    columnRef.changeColumnReference(newRef, columnRef.getColumnName().toUpperCase());
                }
            }

            // Check if the column is a decimal field
            else {
                // Check if we have a implied decimal field
                if (ddInfo.i_displayDec > 0) {	
                    // The column is scaled in a CASE, in a calculation, or anywhere outside GROUP
                    // BY. A plain GROUP BY reference keeps the stored value.
                    if (columnRef.isInCase() || columnRef.isInCalculation() || !columnRef.isInGroupByClause()) {
                        // The stored value carries i_fileDec decimals and must show i_displayDec.
                        // For example, display 2 and file 0 give trueDecimals 2, and with a length
                        // of 15 the expression becomes DECIMAL(T1.COL/100.0,15, 2). Math.pow
                        // returns a double, hence the 100.0.
                        int trueDecimals = ddInfo.i_displayDec - ddInfo.i_fileDec;

                        /////////////////////////////////////////////////////////////////////////////////////////////////
                        // Scale the stored value in the following format:
                        //
                        // DECIMAL(column/10^trueDecimals, frdtas, displayDecimals)
                        //
                        //////////////////////////////////////////////////////////////////////////////////////////////////
                        StringBuffer sb = new StringBuffer("DECIMAL(");

                        if (columnRef.isQualified()) {
                            sb.append(columnRef.getQualifier()).append(".");
                        }

                        sb.append(colSysName);

                        // Always true here, since the enclosing branch already requires
                        // i_displayDec > 0. When display and file decimals are equal, the divisor
                        // is 1.0.
                        if (ddInfo.i_displayDec > 0) {
                            sb.append("/");
                            sb.append(Math.pow(10, trueDecimals));
                        }

                        sb.append(",");

                        sb.append(ddInfo.i_frdtas);


                        sb.append(", ").append(ddInfo.i_displayDec).append(")");

                        if (i_traceEnabled) {
                            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: Changing reference \"" + columnRef.getColumnName() + "\" to \"" + sb.toString() + "\"");
                        }

                        // ODBC APPLICATIONS
                        if ((i_config.getValue("isODBC", "false").trim().equalsIgnoreCase("true"))) {
                            // For ODBC the AS name depends on where the reference sits. Under
                            // extended metadata outside WHERE, CAST and FROM, the dictionary
                            // heading is used. In a CAST or FROM no AS is added. Otherwise the
                            // original name is used.
                            if (i_traceEnabled) {
                                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: isODBC so are updating reference");
                            }

                            if(i_extendedMetadata && !(columnRef.isInWhere()) && !(columnRef.isInCast()) && !(columnRef.isInFrom())) {
                                columnRef.changeColumnReference(sb.toString(), addColDescription(ddInfo, columnRef.getColumnName(), false), 58);
                            }

                            else if (columnRef.isInCast() || columnRef.isInFrom()) {
                                if (i_traceEnabled) {
                                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: changing column reference without adding AS");
                                }
                                columnRef.changeColumnReference(sb.toString(), null, 58);
                            }
                            else {
                                if (i_traceEnabled) {
                                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: changing column reference and adding AS " + columnRef.getColumnName());
                                }
                                columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 58);
                            }
                        }

                        // JDBC APPLICATIONS
                        else {
                            // JDBC callers always keep the original column name as the AS name and
                            // pass one more argument, false, to changeColumnReference.
                            columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 58, false);
                        }

                    }

                }

                else {
                    // Check if we need to convert a decimal date (Y) or date (W) type
                    if (i_convertDecimalDates && (ddInfo.i_editCode == 'Y' || ddInfo.i_editCode == 'W')) {
                        // With conversion on, Y and W columns are wrapped in DATE(...) wherever
                        // they appear, GROUP BY included, matching the DATE type that
                        // addColumnInfo reports. Example: DATE(T1.SDTRDJ, 'CYYDDD','40','0').
                        StringBuffer sb = new StringBuffer("DATE(");

                        if (columnRef.isQualified()) {
                            sb.append(columnRef.getQualifier()).append(".");
                        }

                        sb.append(colSysName);
                        sb.append(", 'CYYDDD'").append(i_dateUDFSuffix);

                        if (i_traceEnabled) {
                            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: Changing reference \"" + columnRef.getColumnName() + "\" to \"" + sb.toString() + "\"");
                        }

                        //////////////////////////////////////////////////////////////////////////
                        // This column reference needs to be renamed to preserve the default 
                        // column name
                        /////////////////////////////////////////////////////////////////////////

                        if (i_extendedMetadata) {
                            // The AS name keeps the column's default name, or under extended
                            // metadata its dictionary heading, so result column names survive the
                            // rewrite.
                            columnRef.changeColumnReference(sb.toString(), addColDescription (ddInfo, columnRef.getColumnName(), false), 29);
                        }
                        
                        else {
                            columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 29);
                        }
                    }

                    // Check if the column is a date decimal (Y) or date (W) type.
                    else {
                        // With conversion off, Y and W columns are still wrapped in DATE(...), but
                        // only outside a GROUP BY clause.
                        if (ddInfo.i_editCode == 'Y' || ddInfo.i_editCode == 'W') {
                            // Dates outside a GROUP BY are converted
                            if (!(columnRef.isInGroupByClause())) {
                                StringBuffer sb = new StringBuffer("DATE(");

                                if (columnRef.isQualified()) {
                                    sb.append(columnRef.getQualifier()).append(".");
                                }

                                sb.append(colSysName);
                                sb.append(", 'CYYDDD'").append(i_dateUDFSuffix);

                                if (i_traceEnabled) {
                                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: Changing reference \"" + columnRef.getColumnName() + "\" to \"" + sb.toString() + "\"");
                                }

                                //////////////////////////////////////////////////////////////////////////
                                // This column reference needs to be renamed to preserve the default 
                                // column name
                                /////////////////////////////////////////////////////////////////////////

                                if (i_extendedMetadata) {
                                    columnRef.changeColumnReference(sb.toString(), addColDescription (ddInfo, columnRef.getColumnName(), false), 29);
                                }

                                else {
                                    columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 29);
                                }
                            }
                        }

                        // Not a date or a decimal
                        else {
                            // Other columns change only under extended metadata and only at the
                            // top level, where getParentYacc is null. Their expression is the
                            // qualified column itself, renamed with the dictionary heading, except
                            // inside CAST or FROM.
                            if (i_extendedMetadata && columnRef.getParentYacc() == null) {
                                // Bypass column references in a CAST
                                if (columnRef.isInCast()) {
                                    if (i_traceEnabled) {
                                        i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: bypassing column reference change because currently in CAST function");
                                    }
                                }

                                // Bypass column references in a FROM clause
                                else if (columnRef.isInFrom()) {
                                    if (i_traceEnabled) {
                                        i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeReference: bypassing column reference change because currently in FROM clause");
                                    }
                                }

                                else {
                                    // Include a qualified column name to take care of ambiguous column names
                                    if (columnRef.getQualifier() != null) {
                                        // The qualifier keeps the expression unambiguous when
                                        // several joined tables share the column name.
                                        colSysName = columnRef.getQualifier() + "." + colSysName;
                                    } 

                                    if (i_traceEnabled) {
                                        i_trace.println("CUSTOM", 2L, i_user.getName(), 
                                                "JDEERPCustomizer.customizeReference: changing Column Reference by adding column description because not in a CAST");
                                    }
                                    
                                    columnRef.changeColumnReference(colSysName, addColDescription (ddInfo, columnRef.getColumnName(), false));
                                }
                            }
                        }
                    }

                }
            }
        }

    } // end customizeReference

    //**********************************************************************************************
    private Hashtable getTableInformation(CustomizableStatement customizableStatement) throws CustomizeException
    {
        if (i_traceEnabled)
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getTableInformation...");

        // Maps the QualifiedTableName of each table reference in every SecurityData to its SISYR
        // code. The same table referenced twice collapses to one entry.
        Hashtable tableInformation = new Hashtable();
        SecurityData data;
        ParseTreeTableRef tableRef = null;
        QualifiedTableName tableName = null;

        // Process the SecurityData objects
        for (int i = 0; i < customizableStatement.getNumberOfSecurityDatas(); i++) {
            data = customizableStatement.getSecurityDataAt(i);
            Hashtable allTables = data.getAllTables();

            // Process the tables
            Enumeration e = allTables.elements();

            while (e.hasMoreElements()) {
                tableRef = (ParseTreeTableRef)e.nextElement();
                String schemaName = tableRef.getSchemaName();

                // When the reference has no schema, the library is resolved in turn from the
                // library list, then the "libraries" setting, then the user name, so a
                // QualifiedTableName can always be built.
                if (schemaName == null) {
                    // Now look in the library list
                    schemaName = CustomizerManager.getObjectLibraryFromLibraryList(i_con, tableRef.getTableName().trim(), "*FILE", i_config);

                    if (i_traceEnabled) {
                        i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getTableInformation called getObjectLibraryFromLibrary for schema: '" + tableRef.getSchemaName() + "' table: " + tableRef.getTableName().trim() + "' and returned " + schemaName);
                    }

                    if (schemaName == null) {
                        schemaName = i_config.getValue("libraries");

                        if (schemaName == null) {
                            schemaName = i_user.getName();
                        }
                    }
                }

                // Schema names not in double quotes are uppercased
                if (!((schemaName.trim().startsWith("\"") && schemaName.trim().endsWith("\"")))) {
                    // Unquoted schema names are upper-cased to match how the system stores them.
                    // Quoted names keep their case.
                    schemaName = schemaName.toUpperCase();
                }

                tableName = QualifiedTableName.createQualifiedTableName(tableRef.getTableName(), schemaName, tableRef.getCatalogName());

                // SISYR is looked up directly here without the i_tables cache.
                String syCode = getReportingSYCode(tableName);

                tableInformation.put(tableName, syCode);
            }
        }

        return tableInformation;

    } // end getTableInformation

    //**********************************************************************************************
    @Override
    public void customizeLiterals(CustomizableStatement cs, CustomizerManager cm) throws CustomizeException
    {
        if (i_traceEnabled)
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeLiterals...");

        // The SY codes of the statement's tables are the only places searched for a condition
        // column's dictionary entry.
        Hashtable tableList = getTableInformation(cs);

        // Process the where conditions and pad alpha literals for *RAB edit routines
        Vector conditionTreeInfoList = cs.getConditionTreeInfoList();

        ConditionTreeInfo cti;
        String columnName;
        boolean foundMatch;
        String syCode;
        JDEERPDataDictionaryInfo ddInfo = null;

        // Pads character literals in WHERE conditions whose column uses the *RAB edit routine, so
        // the literal compares equal to the blank-padded stored value.
        for (int i = 0; i < conditionTreeInfoList.size(); i++) {
            cti = (ConditionTreeInfo)conditionTreeInfoList.elementAt(i);

            columnName = cti.getReferencedColumn();

            if (columnName != null) {
                // Remove the double quotes
                if (columnName.startsWith("\"") && columnName.endsWith("\"")) {
                    columnName = columnName.substring(1, columnName.length() - 1);
                }

                // Find the data dictionary info in any of the statement's tables
                foundMatch = false;

                Enumeration e = tableList.elements();

                // Tables are tried in Hashtable order until one yields a dictionary entry. When
                // several tables define the same data item, which entry wins depends on that
                // order. *NOTJDE codes always return null and are passed over.
                while (e.hasMoreElements() && !foundMatch) {
                    syCode = (String)e.nextElement();

                    ddInfo = getDataDictionaryInfo(columnName, syCode);

                    if (ddInfo != null) {
                        foundMatch = true;
                    }
                }

                if (foundMatch) {
                    if (ddInfo != null) {
                        if (ddInfo.i_editRoutine != null && ddInfo.i_editRoutine.equalsIgnoreCase("*RAB")) {
                            // The field length i_frdtas is passed as the padding size.
                            cti.blankPadLiterals(ddInfo.i_frdtas);
                        }
                    }
                }
            }
        }

    } // end customizeLiterals

    //**********************************************************************************************
    private static String getUnicodeHexLiteral(String s)
    {
        // Encodes each char as four hex digits, zero-padded. For example "AB" becomes UX'00410042'
        // and a blank becomes 0020. The result serves as a Unicode literal inside GRAPHIC(...,
        // 13488).
        StringBuffer hexSB = new StringBuffer();
        char c;
        String hex;

        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);

            hex = Integer.toHexString((int)c);
            hex = hex.length() < 4 ? "0000".substring(hex.length()) + hex : hex;
            hexSB.append(hex);
        }

        return "UX'" + hexSB.toString() + "'";

    } // end getUnicodeHexLiteral

    //**********************************************************************************************
    private String getUDCUDFCall(ParseTreeColumnRef columnRef, String columnName, JDEERPDataDictionaryInfo ddInfo, String descriptionNum) throws CustomizeException
    {
        // Builds a JDEUDC function call that looks up a UDC description. The arguments are the
        // code column, the four-character system code, the two-character record type, the code
        // length, the description line and the control library. Example: JDEUDC(T1.ABAT1,
        // GRAPHIC(UX'0030003100200020',4,13488), GRAPHIC(UX'00530054',2,13488), 3, 01, 'CTL').
        StringBuffer sb = new StringBuffer();

        String library = null;

        // Unless the delimiter is a slash, qualify the udf with the install library
        if (!(i_delimiter.equals("/"))) {
            // With a separator other than "/", the function is qualified with the install library.
            // With "/", it is left unqualified and resolved through the library list.
            library = i_config.getValue("installLib", Global.c_installDir);

            if (library.startsWith(File.separator)) {
                library = library.substring(1);
            }

            sb.append(library.trim()).append(i_delimiter);
        }

        sb.append("JDEUDC").append("(");

        // Need to cast the values for non-character field types
        if (!(ddInfo.isCharacterType())) {
            // Non-character codes are turned into text through CAST(CAST(col AS CHAR(10)) AS
            // GRAPHIC(10) CCSID 13488), so the function always receives a Unicode string.
            sb.append("CAST(");
            sb.append("CAST(");
        }

        if (columnRef.isQualified()) {
            sb.append(columnRef.getQualifier()).append(".");
        }

        sb.append(columnName);

        if (!(ddInfo.isCharacterType())) {
            sb.append(" AS " + "CHAR(10))");
            sb.append(" AS GRAPHIC(10) CCSID 13488)");
        }

        sb.append(", "); 

        // Only use 4 digits 
        String sysCode = "    ";

        // The system code is padded with blanks to four characters, so "01" becomes "01  ". A null
        // code stays four blanks. A code longer than four characters is passed unchanged.
        if (ddInfo.i_sysReportingCode != null) {
            sysCode = ddInfo.i_sysReportingCode.trim();

            // Pad with blanks
            if (sysCode.length() < 4) {
                sysCode = sysCode + "    ".substring(0, 4 - sysCode.length());
            }
        }

        sb.append("GRAPHIC(").append(getUnicodeHexLiteral(sysCode)).append(",").append(4).append(",13488), ");  // 13488 is a Unicode ccsid

        sb.append("GRAPHIC(").append(getUnicodeHexLiteral(ddInfo.i_frrt.trim())).append(",").append(2).append(",13488), "); 		

        // The code length and the description number are written as bare SQL literals, not as
        // parameters.
        sb.append(ddInfo.i_codeLength).append(", ");

        // Add the description number
        sb.append(descriptionNum).append(", ");

        // Add the control library
        sb.append("'").append(i_JDELibrary).append("'");

        sb.append(") ");

        return sb.toString();

    } // end getUDCUDFCall

    //**********************************************************************************************
    private void setLibraryNameProperties() throws CustomizeException
    {
        // data dictionary
        i_JDEDDLibrary = i_config.getValue("brarerex.JDEOneWorldDataDictionary");

        // The data dictionary library comes from configuration, or else from the library holding
        // F9210 in *LIBL. The result, even "", is written back to configuration so later calls
        // skip the search.
        if (i_JDEDDLibrary == null) {
            i_JDEDDLibrary = CustomizerManager.getObjectLibrary(i_con, "F9210", "*LIBL", "*FILE", i_config);

            if (i_JDEDDLibrary == null) {
                i_JDEDDLibrary = "";
            }

            i_config.setValue("brarerex.JDEOneWorldDataDictionary", i_JDEDDLibrary);
        }

        // object librarian
        i_JDEOLLibrary = i_config.getValue("brarerex.JDEOneWorldObjectLibrarian");

        if (i_JDEOLLibrary == null) {
            // The object librarian library is found the same way through F9860. getReportingSYCode
            // qualifies its lookup with it.
            i_JDEOLLibrary = CustomizerManager.getObjectLibrary(i_con, "F9860", "*LIBL", "*FILE", i_config);

            if (i_JDEOLLibrary == null) {
                i_JDEOLLibrary = "";
            }

            i_config.setValue("brarerex.JDEOneWorldObjectLibrarian", i_JDEOLLibrary);
        }

    } // end setLibraryNameProperties

    //**********************************************************************************************
    @Override
    public void setLibraryListByName(String libraryListName) throws CustomizeException
    {
        // Only accepts environment names that getJDELibraryListNames has loaded. An unknown name
        // throws before i_libraryListName changes. Library list and security are not loaded here.
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setLibraryListByName: ... libraryListName: " + libraryListName);
        }

        // Check if the environment exists
        if (isValidEnvironment(libraryListName) == false){
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setLibraryListByName(): Exception caught Invalid JDE Environment...");
            }
            
            throw new CustomizeException("MSG_Invalid_JDE_Environment", "setLibraryListByName", "");
        } 
        
        i_libraryListName = libraryListName;
        
    } // end setLibraryListByName
    
    //**********************************************************************************************    
    private boolean isValidEnvironment (String p_env)
    {
        // Exact, case-sensitive match against the loaded environment names.
        return i_JDELibListNames.containsKey(p_env);
    }
   
    //**********************************************************************************************
    private boolean isValidRole (String p_role)
    {
        // *ALL accepts every role
        if (p_role.equalsIgnoreCase("*ALL")){
            // "*ALL" needs no lookup, because it stands for every role in the environment.
            return true;
        }
        
        // If the roles of the environment are not loaded, load them
        if (i_EnvRolesMap.get(i_libraryListName) == null) {
            // A failure to load roles is only traced. The containment test that follows then
            // depends on whether the map already has an entry for the environment.
            try {
                getJDERoles();
            }
            
            catch (Exception e) {
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.isValidRole  Exception CAUGHT from getJDERoles() ...");
                }
            }
        }
        
        // If the p_role requested is not one of the allowed roles, return false
        return i_EnvRolesMap.get(i_libraryListName).contains(p_role);
    }
    
    //**********************************************************************************************
    private void setJDELibraryList() throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setJDELibraryList...");   	
        }
        
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setJDELibraryList to " + i_JDELibraryList);   	
        }

        // The install library is passed as the server library so that it stays reachable alongside
        // the JDE libraries. "*SAME" is passed as the first list argument.
        String serverLib = i_config.getValue("installLib", Global.c_installDir);

        if (serverLib.startsWith(File.separator)) {
            serverLib = serverLib.substring(1);
        }

        CustomizerManager.setLibraryList(i_con, "*SAME", serverLib, i_JDELibraryList, i_config);

    } // end setJDELibraryList

    //**********************************************************************************************    
    // Cache the user / group level object security using the OMOBNM as the key and a boolean as the value
    private void getObjectSecurity() throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getObjectSecurity...");
        } 

        // Fills the user, role and *PUBLIC object-security maps from F986101 entries of type TBLE
        // for the current environment. OMSTSO "AV" means allowed and any other value means denied.
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            StringBuffer selectStmt = new StringBuffer("SELECT OMUGRP, OMOBNM, OMSTSO FROM ");

            // The statement is qualified with the F0094 library, which defaults to the system
            // library. The null test is on the system library.
            if (i_JDESystemLibrary != null) {
                selectStmt.append(i_JDEAlternateF0094Lib).append(i_delimiter);
            }

            selectStmt.append("F986101 WHERE F986101.OMFUNO = 'TBLE' AND ");
            selectStmt.append("F986101.OMENHV = ? AND ");
            selectStmt.append("(OMUGRP = ? ");

            // Role markers are added only when a role set exists. This keeps the number of "?"
            // equal to the number of setString calls below: environment, user, then one per role.
            if (i_roleSet != null) {
                selectStmt.append(" OR (OMUGRP IN ").append(parameterMarkers(i_JDEUserRoles.size())).append(")");
            }

            selectStmt.append("OR OMUGRP = '*PUBLIC')");

            String tempString = selectStmt.toString();

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getObjectSecurity SQL: \n" + tempString);
            }

            select = i_con.prepareStatement(tempString);

            int parm = 1;
            select.setString(parm++, i_libraryListName);
            select.setString(parm++, i_user.getName());

            if (i_roleSet != null) {
                for (int r = 0; r < i_JDEUserRoles.size(); r++) {
                    select.setString(parm++, (String)i_JDEUserRoles.elementAt(r));
                }
            }

            rs = select.executeQuery();

            String user = null;
            String file = null;
            String dspAuth = null;
            Boolean isAuth = null;
            String thisUser = i_user.getName();

            while (rs.next()) {
                user = rs.getString(1).trim();
                file = rs.getString(2).trim();
                dspAuth = rs.getString(3);

                // Determine if the user has access to the object
                if (dspAuth != null) {
                    // Grant access
                    if (dspAuth.equals("AV")) {
                        isAuth = new Boolean(true);
                    }

                    // Deny access
                    else {
                        isAuth = new Boolean(false);
                    }
                }

                // A later row for the same table and level replaces an earlier one in that map.
                // Any user value other than *PUBLIC or the session user is treated as a role.
                if (user.equals("*PUBLIC")) {
                    i_publicObjectSecurity.put(file, isAuth);
                }

                else {
                    //  Security defined for the user
                    if (user.equals(thisUser)) {
                        i_objectSecurity.put(file, isAuth);
                    }

                    //  Security defined for a role
                    else {
                        i_groupObjectSecurity.put(file, isAuth);
                    }
                }
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getObjectSecurity", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        // The exception is thrown only after the finally block has closed the statement and result
        // set.
        if (ce != null) {
            throw ce;
        }

    } // end getObjectSecurity

    //**********************************************************************************************
    // Load the column security of a user or role; the first entry cached for a column and table is kept
    private void getColumnSecurity(String userOrGroup, int typeOfSecurity, int securityLevel) throws CustomizeException
    {
        // Loads one F00950 column-security query for one user, role or *PUBLIC into
        // i_columnSecurity. putIfAbsent-style logic keeps the first value per key, so earlier
        // calls and earlier rows take precedence.
        StringBuffer sql = new StringBuffer();

        // ***** APPLICATION SECURITY *****
        if (typeOfSecurity == COLUMN_SECURITY_FOR_APPLICATIONS) {
            // ***** NON GLOBAL APPLICATION SECURITY *****
            if (securityLevel == NON_GLOBAL_COLUMN_SECURITY) {
                // Non-global application security returns SIOBJP, a table used by the secured
                // application, as the file, so the entry applies directly to that table.
                sql.append("SELECT SIOBJP, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950, ");
                sql.append(i_centralObjectsLibraryName).append(i_delimiter).append("F980011 ");  
                sql.append("WHERE (FSOBNM = SIOBNM) AND (SIATRP = 'TBLE') AND ");
                sql.append("(SIFUNO = 'APPL') AND (FSFUNO = 'APPL') AND ");
                sql.append("(FSUSER = ?) AND ");
                sql.append("(FSOBNM <> '*ALL      ') AND (FSSETY = '2') ");
                // Sorting by FSVWYN ascending puts "N" before "Y". Since the first value per key
                // is kept, a deny beats an allow for the same data item and table within one
                // query.
                sql.append("ORDER BY 3");
            }

            // ***** GLOBAL APPLICATION SECURITY *****
            else {
                // Global application entries have FSOBNM '*ALL'. The loop below expands them over
                // i_tablesUsedByApplications instead of storing them under "*ALL".
                sql.append("SELECT FSOBNM, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 "); 
                sql.append("WHERE (FSUSER = ?) AND ");
                sql.append("(FSFUNO = 'APPL') AND (FSOBNM = '*ALL      ') AND (FSSETY = '2') ");
                sql.append("ORDER BY 3");
            }
        }

        // ***** TABLE SECURITY ******
        else {
            // ***** NON GLOBAL TABLE SECURITY *****
            if (securityLevel == NON_GLOBAL_COLUMN_SECURITY) {
                sql.append("SELECT FSOBNM, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 "); 
                sql.append("WHERE (FSUSER = ?) AND ");
                sql.append("(FSFUNO = 'TBLE') AND (FSOBNM <> '*ALL      ') AND (FSSETY = '2') ");
                sql.append("ORDER BY 3");
            }

            // ***** GLOBAL TABLE SECURITY *****
            else {
                // Global table entries are stored with "*ALL" as the file name.
                // isAuthorized(QualifiedColumnName) reads them as its fallback.
                sql.append("SELECT FSOBNM, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 "); 
                sql.append("WHERE (FSUSER = ?) AND ");
                sql.append("(FSOBNM = '*ALL      ') AND (FSFUNO = 'TBLE') AND (FSSETY = '2') ");
                // This query orders by data item rather than by FSVWYN.
                sql.append("ORDER BY 2");
            }
        }

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getColumnSecurity: Using SQL: " + sql.toString());
        }   

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            select = i_con.prepareStatement(sql.toString());
            select.setString(1, userOrGroup);

            rs = select.executeQuery();

            String fileName = null;
            String columnAlias = null;
            String dspAuth = null;

            while (rs.next()) {
                fileName   = rs.getString(1).trim();
                columnAlias = rs.getString(2).trim();
                dspAuth    = rs.getString(3);

                // Global application column security is expanded to all tables used by applications
                if (typeOfSecurity == COLUMN_SECURITY_FOR_APPLICATIONS && securityLevel == GLOBAL_COLUMN_SECURITY && fileName.equals("*ALL")) {
                    // A global application rule becomes one entry per application table. For
                    // example, data item AN8 denied for all applications adds "AN8F0101" = false
                    // for each listed table that has no entry yet.
                    for (int i = 0; i < i_tablesUsedByApplications.size(); i++) {
                        String tableUsedByApp = (String)i_tablesUsedByApplications.elementAt(i);
                        String key = columnAlias + tableUsedByApp;

                        if (!i_columnSecurity.containsKey(key)) {
                            // Only "Y" allows the column. Any other FSVWYN value denies it.
                            Boolean isAuth = new Boolean(dspAuth.equals("Y"));
                            i_columnSecurity.put(key, isAuth);
                        }
                    }
                }

                else {
                    String key = columnAlias + fileName;

                    if (!i_columnSecurity.containsKey(key)) {
                        Boolean isAuth = new Boolean(dspAuth.equals("Y"));
                        i_columnSecurity.put(key, isAuth);
                    }
                }
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "JDEERPCustomizer.getColumnSecurity:", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

    } // end getColumnSecurity (private)

    //**********************************************************************************************    
    private void getColumnSecurity() throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getColumnSecurity...");
        }

        // The principals are queried in a fixed order: user first, then each role in
        // i_JDEUserRoles order, then *PUBLIC. Because earlier entries win, user settings override
        // role settings, which override *PUBLIC.
        Vector usersToCheck = new Vector();
        usersToCheck.addElement(i_user.getName());

        for (int i = 0; i < i_JDEUserRoles.size(); i++) {
            usersToCheck.addElement((String)i_JDEUserRoles.elementAt(i));
        }

        usersToCheck.addElement("*PUBLIC");

        String userOrGroup = null;

        int userCount = usersToCheck.size();

        // Within each principal, non-global rules are loaded before global ones, and application
        // rules before table rules, so a specific rule beats a global one for the same key.
        for (int i = 0; i < userCount; i++) {
            userOrGroup = (String)usersToCheck.elementAt(i);

            // Retrieve Application Security for Tables used by Applications
            if (i_useApplicationSecurity) {
                // Application security rules are read only when application security is enabled,
                // and they rely on i_centralObjectsLibraryName and i_tablesUsedByApplications.
                getColumnSecurity(userOrGroup, COLUMN_SECURITY_FOR_APPLICATIONS, NON_GLOBAL_COLUMN_SECURITY);
            }

            // Retrieve Table Security for Tables
            getColumnSecurity(userOrGroup, COLUMN_SECURITY_FOR_TABLES, NON_GLOBAL_COLUMN_SECURITY);

            if (i_useApplicationSecurity) {
                getColumnSecurity(userOrGroup, COLUMN_SECURITY_FOR_APPLICATIONS, GLOBAL_COLUMN_SECURITY);
            }

            getColumnSecurity(userOrGroup, COLUMN_SECURITY_FOR_TABLES, GLOBAL_COLUMN_SECURITY);
        }

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getColumnSecurity:  Security Loaded:\n" + i_columnSecurity.toString());
        }

    } // end getColumnSecurity

    //**********************************************************************************************
    // Make note if the security is inclusive or exclusive
    private void setInclusiveOrExclusiveRowSecurity() throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setInclusiveOrExclusiveRowSecurity...");
        }

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        // A single F00950 record with user EXCLUSIVE and a blank security type holds the setting.
        // When it is missing or FSATN3 is null, the current flag, false by default, is kept.
        try {
            // FSATN3 = 1 on the EXCLUSIVE record means inclusive row security
            StringBuffer selectStmt = new StringBuffer("SELECT FSATN3 FROM ");

            if (i_JDESystemLibrary != null) {
                selectStmt.append(i_JDESystemLibrary).append(i_delimiter);
            }

            selectStmt.append("F00950 WHERE FSSETY = ' ' AND FSUSER = 'EXCLUSIVE'");

            select = i_con.prepareStatement(selectStmt.toString());
            rs = select.executeQuery();

            String fsatn3 = null;

            if (rs.next()) {
                fsatn3 = rs.getString(1);

                if (fsatn3 != null && !rs.wasNull()) {
                    fsatn3 = fsatn3.trim();
                    // FSATN3 is trimmed first, so " 1" also counts as inclusive.
                    i_inclusiveRowSecurity = fsatn3.equals("1");
                }
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "JDEERPCustomizer.setInclusiveOrExclusiveRowSecurity:", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

        // The flag is handed to the row security cache only after a successful read, because a
        // failure throws first.
        i_rowSecurity.setInclusive(i_inclusiveRowSecurity);

    } // end setInclusiveOrExclusiveRowSecurity

    //**********************************************************************************************
    // Cache the row security (FSSETY=4), ordered by the user first, then the roles, then *PUBLIC
    //**********************************************************************************************
    private void getRowSecurity() throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getRowSecurity...");
        }

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            // Loads type 4 (row) security for the user, roles and *PUBLIC. A CASE expression ranks
            // each row by principal so that rows reach addToRowSecurity user first, then roles in
            // list order, then *PUBLIC.
            StringBuffer selectStmt = new StringBuffer("SELECT FSUSER, FSOBNM, FSDTAI, FSFRDV, FSTHDV, FSVWYN, ");

            selectStmt.append("CASE WHEN FSUSER = ? THEN 1 ");

            int i = 0;

            for (i = 0; i < i_JDEUserRoles.size(); i++) {
                selectStmt.append("WHEN FSUSER = ? THEN ").append(i + 2).append(" ");
            }

            // After the loop, i equals the role count, so *PUBLIC gets rank count + 2. With roles
            // R1 and R2, the ranks are user 1, R1 2, R2 3 and *PUBLIC 4. Rows for other users rank
            // 0 but are excluded by the WHERE clause.
            selectStmt.append("WHEN FSUSER = '*PUBLIC' THEN ").append(i + 2).append(" ");
            selectStmt.append("ELSE 0 END AS FSUSER_ORD ");
            selectStmt.append("FROM ");

            if (i_JDESystemLibrary != null) {
                selectStmt.append(i_JDESystemLibrary).append(i_delimiter);
            }

            // The WHERE clause always matches the user and *PUBLIC. The role IN list is added only
            // when a role set exists.
            selectStmt.append("F00950 WHERE (FSSETY ='4') AND ((FSUSER = ?) OR (FSUSER = ?) ");
            if (i_roleSet != null) {
                selectStmt.append("OR (FSUSER IN ").append(parameterMarkers(i_JDEUserRoles.size())).append(")) ");
            } else {
                selectStmt.append(") ");
            }
            selectStmt.append("ORDER BY FSUSER_ORD, FSVWYN");

            // Within each rank, exclusive security sorts FSVWYN descending and inclusive security
            // sorts it ascending.
            if (!(i_inclusiveRowSecurity)) {
                selectStmt.append(" DESC");
            }

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getRowSecurity:  SQL Statement:\n" + selectStmt.toString());
            }

            select = i_con.prepareStatement(selectStmt.toString());

            // Parameters are bound in the order the markers appear: the user for rank 1, one per
            // role for the CASE ranks, the user and *PUBLIC for the WHERE clause, and then the
            // roles again for the IN list when a role set exists.
            int parm = 1;
            select.setString(parm++, i_user.getName());

            for (int r = 0; r < i_JDEUserRoles.size(); r++) {
                select.setString(parm++, (String)i_JDEUserRoles.elementAt(r));
            }

            select.setString(parm++, i_user.getName());
            select.setString(parm++, "*PUBLIC");

            if (i_roleSet != null) {
                for (int r = 0; r < i_JDEUserRoles.size(); r++) {
                    select.setString(parm++, (String)i_JDEUserRoles.elementAt(r));
                }
            }

            rs = select.executeQuery();

            String fromValue = null;
            String toValue = null;
            String file = null;
            String user = null;
            String dataItem = null;
            String viewYN = null;

            while (rs.next()) {
                user 		= rs.getString(1).trim();
                file 		= rs.getString(2);
                dataItem 	= rs.getString(3);
                fromValue 	= rs.getString(4);
                toValue 	= rs.getString(5);
                viewYN 		= rs.getString(6);

                addToRowSecurity(user, file, dataItem, fromValue, toValue, viewYN);
            }

        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getRowSecurity", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

    } // end getRowSecurity

    //**********************************************************************************************
    private static String parameterMarkers(int count)
    {
        // Returns one marker per count inside parentheses, so 3 gives "(?,?,?)" and 0 gives "()".
        StringBuffer sb = new StringBuffer("(");

        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }

            sb.append("?");
        }

        return sb.append(")").toString();
    }


    //**********************************************************************************************
    private void addToRowSecurity(String user, String fileName, String dataItem, String fromValue, String toValue, String viewYN) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.addToRowSecurity...");
        }

        // A null or blank file name becomes "*ALL", making the rule apply to every table.
        // getRowRulesForTable checks "*ALL" after the table's own name.
        if (fileName != null) {
            fileName = fileName.trim();
            if (fileName.length() == 0) {
                fileName = "*ALL";
            }
        } else {
            fileName = "*ALL";
        }

        // Trailing blanks are cut and leading blanks kept. A stored *BLANKS, or a null value,
        // becomes a single space so the condition compares against a blank field.
        if (fromValue != null) {
            fromValue = Utilities.rightTrim(fromValue);
            if (fromValue.trim().equals("*BLANKS")) {
                fromValue = " ";
            }
        } else {
            fromValue = " ";
        }

        if (toValue != null) {
            toValue = Utilities.rightTrim(toValue);
            if (toValue.trim().equals("*BLANKS")) {
                toValue = " ";
            }
        } else {
            toValue = " ";
        }

        i_rowSecurity.addEntry(user, fileName, new JDERowSecurityEntry(
                dataItem, fromValue, toValue, viewYN));

    } // end addToRowSecurity


    //**********************************************************************************************
    // Build the library list from the LMUL columns of the F0094 file
    //**********************************************************************************************
    private String getJDELibraryListByNameFromF0094(String libListName)  throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getJDELibraryListByNameFromF0094...");
        }

        StringBuffer liblList = new StringBuffer();

        String library = null;

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            // Reads the library list stored for one F0094 name as up to 25 LMUL columns. Each
            // non-blank library takes at least eleven characters, for example "PRODDTA" plus one
            // space plus three pad spaces. No matching row gives "*SAME", which keeps the current
            // list.
            StringBuffer librarySelect = new StringBuffer("SELECT LMUL01, LMUL02, LMUL03, LMUL04, LMUL05, ");
            librarySelect.append("LMUL06, LMUL07, LMUL08, LMUL09, LMUL10, ");
            librarySelect.append("LMUL11, LMUL12, LMUL13, LMUL14, LMUL15, ");
            librarySelect.append("LMUL16, LMUL17, LMUL18, LMUL19, LMUL20, ");
            librarySelect.append("LMUL21, LMUL22, LMUL23, LMUL24, LMUL25 FROM ");
            librarySelect.append(i_JDEAlternateF0094Lib).append(i_delimiter);
            // The alternate F0094 table is also used as its own correlation name, which is what
            // the LMLL test in the WHERE clause refers to.
            librarySelect.append(i_JDEAlternateF0094File).append(" ").append(i_JDEAlternateF0094File).append(" ");
            librarySelect.append("WHERE ");
            librarySelect.append(i_JDEAlternateF0094File).append(".LMLL = ?");

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getJDELibraryListByNameFromF0094 SELECT:" + librarySelect.toString());   	
            }

            select = i_con.prepareStatement(librarySelect.toString());

            select.setString(1, libListName);

            rs = select.executeQuery();

            // Process the library names
            if (rs.next()) {
                do {
                    // Rows are processed in result order and columns 1 to 25 in order, so the list
                    // keeps the stored sequence. Libraries longer than ten characters get only the
                    // single separating space.
                    for (int i = 1; i <= 25; i++) {
                        library = rs.getString(i);

                        if (library != null && library.trim().length() > 0) {
                            // Format out to 10 characters
                            liblList.append(library);
                            liblList.append(' ');

                            // Only pad with spaces if total length is less than 10
                            if (library.length() < 10) {
                                int extraSpace = 10 - library.length();

                                for (int j = 0; j < extraSpace; j++) {
                                    liblList.append(' ');
                                }
                            }
                        }
                    }
                }

                while (rs.next());
            }

            // No library list found, keep the current one
            else {
                liblList.setLength(0);
                liblList.append("*SAME");
            }

        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace); 
            ce = new CustomizeException("MSG_Unknown_Error", "getJDELibraryListByNameFromF0094", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();

                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();

                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

        // Trimming drops the trailing pad of the last library.
        library = liblList.toString().trim();

        return library;

    } // end getJDELibraryListByNameFromF0094

    //**********************************************************************************************
    private String getJDELibraryListByName(String libListName) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getJDELibraryListByName...");
        }

        StringBuffer liblList = new StringBuffer();

        String library = null;

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            // Libraries of the environment's control tables, in a fixed order
            StringBuffer librarySelect = new StringBuffer("SELECT OMDATB2 AS LIBNAME,");
            // Ranks the library of each environment control table with a fixed order: DEFAULT 1.0,
            // F0005 2.0, F969861 3.0, F00950 4.0, F9200 5.0, F9861 6.0. ORDER BY LIBNAME_ORD turns
            // these ranks into the library list sequence.
            librarySelect.append("CASE");
            librarySelect.append(" WHEN OMOBNM = 'DEFAULT' THEN 1.0");
            librarySelect.append(" WHEN OMOBNM = 'F0005' THEN 2.0");
            librarySelect.append(" WHEN OMOBNM = 'F969861' THEN 3.0");
            librarySelect.append(" WHEN OMOBNM = 'F00950' THEN 4.0");
            librarySelect.append(" WHEN OMOBNM = 'F9200' THEN 5.0");
            librarySelect.append(" WHEN OMOBNM = 'F9861' THEN 6.0");
            librarySelect.append(" ELSE 0.0");
            librarySelect.append(" END AS LIBNAME_ORD ");
            librarySelect.append("FROM ");
            librarySelect.append(i_JDEAlternateF0094Lib).append(i_delimiter).append("F98611 ");
            librarySelect.append("INNER JOIN ");
            librarySelect.append(i_JDEAlternateF0094Lib).append(i_delimiter).append("F986101 ");
            librarySelect.append("ON F98611.OMDATP = F986101.OMDATP ");
            // F986101 maps each table of the environment to a data source, and F98611 gives that
            // data source's library in OMDATB2.
            librarySelect.append("WHERE F986101.OMENHV = ? AND OMFUNO = 'TBLE' AND ");
            librarySelect.append("OMOBNM IN ('DEFAULT', 'F0005', 'F969861', 'F00950','F9200','F9861') ");
            
            // Add Custom library list entries
            boolean addCustomLiblEntries = CustomizerManager.getObjectLibrary (i_con, "JDEE1LIBLE", i_installLib, "*FILE", i_config) != null;
            
            // Entries from JDEE1LIBLE in the install library are added only when that file exists
            // there. Its WHERE clause adds a second parameter, bound below only in the same case.
            if (addCustomLiblEntries) {
            	librarySelect.append("UNION ");
            	librarySelect.append("SELECT LIBNAME,"); 
            	// A custom entry's rank is 1 + LIBSEQNO/1000, so LIBSEQNO 5 gives 1.005. Custom
            	// libraries sort after the DEFAULT library and before the F0005 library, in
            	// LIBSEQNO order, for sequence numbers up to 999.
            	librarySelect.append("DECIMAL((1 + DECIMAL(LIBSEQNO,4,0)/1000),4,3) AS LIBNAME_ORD ");
            	librarySelect.append("FROM ").append(i_installLib).append(i_delimiter).append("JDEE1LIBLE").append(" ");
            	librarySelect.append("WHERE ENVNAME = ? ");
            }
            
            librarySelect.append("ORDER BY LIBNAME_ORD");

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getJDELibraryListByName SELECT:" + librarySelect.toString());   	
            }

            select = i_con.prepareStatement(librarySelect.toString());

            select.setString(1, libListName);
            
            if (addCustomLiblEntries) { 
            	select.setString(2, libListName);
            }

            rs = select.executeQuery();

            if (rs != null) { 
                int extraSpace;

                // Already seen library names. A library serving several control tables appears
                // only once, at its lowest rank.
                Vector liblEntries = new Vector();

                // Start with QTEMP
                liblList.append("QTEMP      ");

                // The list always starts with QTEMP and ends with QGPL. For example, DEFAULT in
                // PRODDTA and F0005 in PRODCTL give "QTEMP      PRODDTA    PRODCTL    QGPL" once
                // trailing blanks are trimmed.
                while (rs.next()) {
                    library = rs.getString(1);

                    if (library != null && library.trim().length() > 0) {
                        library = library.trim();

                        // Weed out the duplicate library entries
                        if (!(liblEntries.contains(library))) {
                            liblEntries.addElement(library);

                            // Format out to 10 characters
                            liblList.append(library).append(' ');

                            // Only pad with spaces if total length is less than 10
                            if (library.length() < 10) {
                                // Each library fills a ten-character field followed by one space,
                                // the fixed layout the library list call receives.
                                extraSpace = 10 - library.length();

                                for (int j = 0; j < extraSpace; j++) {
                                    liblList.append(' ');
                                }
                            }
                        }
                    }
                }
                // End with QGPL
                liblList.append("QGPL       ");
            }

            // No result, keep the current library list
            else {
                liblList.setLength(0);
                liblList.append("*SAME");
            }

        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace); 
            ce = new CustomizeException("MSG_Unknown_Error", "getJDELibraryListByName", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();

                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();

                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

        // Trimming removes the trailing blanks of the closing "QGPL       " slot.
        library = liblList.toString().trim();

        return library;

    } // end getJDELibraryListByName

    //**********************************************************************************************
    // Look up the reporting system code (SISYR) of a table in F9860
    private synchronized String getReportingSYCode(QualifiedTableName tableName) throws CustomizeException 
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getReportingSYCode...");
        }

        String sisyr = null;
        ResultSet rs = null;

        try {
            // The statement is built once per customizer. Since it is qualified with
            // i_JDEOLLibrary at that moment, a later change to that library does not affect
            // lookups.
            if (i_reportSYStmt == null) {
                StringBuffer sb = new StringBuffer("SELECT SISYR FROM ");

                sb.append(i_JDEOLLibrary).append(i_delimiter); 
                sb.append("F9860 WHERE SIOBNM = ?");

                i_reportSYStmt = i_con.prepareStatement(sb.toString());
            }

            // Only the table name is bound, so the same name in any library gives the same SISYR
            // code.
            i_reportSYStmt.setString(1, tableName.getTableName());

            rs = i_reportSYStmt.executeQuery();

            // If this is in F9860, it is a JDE table.  Return *NOTJDE
            // if not a JDE table.
            if (rs.next()) {
                // A row in F9860 marks a JDE table. Its SISYR value is returned as read,
                // untrimmed, and later becomes part of data dictionary cache keys.
                sisyr = rs.getString(1);
            }

            else {
                sisyr = "*NOTJDE";
            }
        }

        catch (SQLException sqle) {
            // With a known object librarian library an SQL error fails the lookup. Without one it
            // is handled like a missing F9860 row, so the table is treated as non-JDE.
            if (i_JDEOLLibrary != null && i_JDEOLLibrary.length() > 0) {
                // With a known object librarian library, a failing lookup stops the caller instead
                // of silently treating the table as non-JDE.
                throw new CustomizeException("MSG_Unknown_Error", "getReportingSYCode", sqle.getMessage());
            }
            sisyr = "*NOTJDE";
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }
        }

        if (i_traceEnabled) {
            StringBuffer sb = new StringBuffer("JDEERPCustomizer.getReportingSYCode:  SISYR = ");
            sb.append(sisyr);

            i_trace.println("CUSTOM", 2L, i_user.getName(), sb.toString());
        }

        return sisyr;

    } // end getReportingSYCode

    //**********************************************************************************************
    private synchronized JDEERPDataDictionaryInfo getDataDictionaryInfo(String columnName, String sisyr) throws CustomizeException 
    {
        // Column metadata rewriting depends on the JDE data dictionary, which this customizer
        // reads only when the database product name contains AS/400. For any other product every
        // column is treated as unknown.
        if (i_dbName.indexOf("AS/400") == -1) {
            return null;
        }

        // Not a JDE table, nothing to look up
        if (sisyr.equalsIgnoreCase("*NOTJDE")) {
            return null;
        }

        // Pick off the data item
        if (columnName.charAt(0) == ' ') {
            // UDC description names such as " ABAT101" keep the characters between the
            // space-plus-prefix and the two-digit suffix: substring(3, 6) gives "AT1".
            columnName = columnName.substring(3, columnName.length() - 2);
        }

        else {
            // Ordinary names drop their two-character table prefix, so ABAN8 becomes AN8.
            columnName = columnName.substring(2);
        }

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getDataDictionaryInfo for " + columnName);
        }

        // Create the key
        String key = columnName + sisyr;

        // Check if we already have the information
        JDEERPDataDictionaryInfo dInfo = (JDEERPDataDictionaryInfo)i_ddInfo.get(key);

        // The cache key joins the data item and SISYR, for example "AN8" followed by the code, so
        // the same data item under different system codes is cached separately.
        if (dInfo != null) {
            return dInfo;
        }

        // Instantiate a JDE Data Dictionary Collector if necessary
        if (i_ddInfoCollector == null) {
            // The collector is created on first use with the libraries and preferences current at
            // that time, and is kept for the life of the customizer.
            i_ddInfoCollector = new JDEERPDataDictionaryCollector(i_con, i_trace, i_traceEnabled, i_JDELibrary, i_JDEDDLibrary, i_user, i_userPreferences);
        }

        // Get the information
        dInfo = i_ddInfoCollector.getDataDictionaryInfo(columnName);

        // Misses are not cached, so an unknown data item queries the collector again on each call.
        if (dInfo != null) {
            // Save off the information
            i_ddInfo.put(key, dInfo);
        }

        return dInfo;

    } // end getDataDictionaryInfo

    //**********************************************************************************************
    private int addUDCColumns(JDEERPDataDictionaryInfo dInfo, SCResultSetData resultSet, int index)
    throws CustomizeException, SQLException
    { 
        if (i_traceEnabled)
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.addUDCColumns: ...");

        // Adds one description row, or two when the dictionary entry uses a second description
        // line, directly after the code column's row at index. Each new row copies the table
        // identity and types from the original and sets sizes to 30.
        int newRows = 1;

        if (dInfo.i_useLine2) {
            newRows = 2;
        }

        int udcIndex = index + 1;
        JDEERPDataDictionaryInfo dInfo1 = dInfo.i_udcCol1;

        // Set the values for this column
        resultSet.insertObject(0, udcIndex, resultSet.getString(0, index), resultSet.wasNull(0, index));
        // Columns 0 to 2 copy catalog, schema and table so the description row belongs to the same
        // table as the code column.
        resultSet.insertObject(1, udcIndex, resultSet.getString(1, index), resultSet.wasNull(0, index));
        resultSet.insertObject(2, udcIndex, resultSet.getString(2, index), false);

        String columnName = resultSet.getString(3, index);

        // The name is a space, the code column name and the description line, for example "
        // ABAT101". customizeReference and getDataDictionaryInfo recognise description columns by
        // that leading space.
        resultSet.insertObject(3, udcIndex, " " + columnName  + "01", false);
        resultSet.insertObject(4, udcIndex, new Integer(resultSet.getInt(4, index)), false);
        resultSet.insertObject(5, udcIndex, resultSet.getString(5, index), false);
        // The column size, buffer length (7) and character octet length (15) are all set to 30 for
        // the description text.
        resultSet.insertObject(6, udcIndex, new Integer(30), false);
        resultSet.insertObject(7, udcIndex, new Integer(30), false);
        resultSet.insertObject(8, udcIndex, new Integer(resultSet.getInt(8, index)), false);
        resultSet.insertObject(9, udcIndex, new Integer(resultSet.getInt(9, index)), false);
        resultSet.insertObject(10, udcIndex, new Integer(resultSet.getInt(10, index)), false);
        // The caller has already replaced the remarks with the dictionary description, so the
        // label reads, for example, " Address Type Desc1".
        resultSet.insertObject(11, udcIndex, " " + resultSet.getString(11, index) + " Desc1", false);
        resultSet.insertObject(12, udcIndex, null, true);
        resultSet.insertObject(13, udcIndex, new Integer(resultSet.getInt(13, index)), false);
        resultSet.insertObject(14, udcIndex, new Integer(resultSet.getInt(14, index)), false);
        resultSet.insertObject(15, udcIndex, new Integer(30), false);
        resultSet.insertObject(16, udcIndex, new Integer(resultSet.getInt(16, index)), false);
        // Column 17 is "NO", and every column from 18 on, if present, is set to null.
        resultSet.insertObject(17, udcIndex, "NO", false);

        // The remaining columns are null
        for (int i = 18; i < resultSet.getColumnCount(); i++) {
            resultSet.insertObject(i, udcIndex, null, true);
        }

        // Create a second row for the UDC with line 2
        if (dInfo.i_useLine2) {
            // The second row follows at index + 2 and differs from the first only in the "02" name
            // suffix and the "Desc2" label.
            dInfo1 = dInfo.i_udcCol2;

            // Next row
            udcIndex++;

            // Set the values for this column
            resultSet.insertObject(0, udcIndex, resultSet.getString(0, index), resultSet.wasNull(0, index));
            resultSet.insertObject(1, udcIndex, resultSet.getString(1, index), resultSet.wasNull(0, index));
            resultSet.insertObject(2, udcIndex, resultSet.getString(2, index), false);
            resultSet.insertObject(3, udcIndex, " " + columnName  + "02", false);
            resultSet.insertObject(4, udcIndex, new Integer(resultSet.getInt(4, index)), false);
            resultSet.insertObject(5, udcIndex, resultSet.getString(5, index), false);
            resultSet.insertObject(6, udcIndex, new Integer(30), false);
            resultSet.insertObject(7, udcIndex, new Integer(30), false);
            resultSet.insertObject(8, udcIndex, new Integer(resultSet.getInt(8, index)), false);
            resultSet.insertObject(9, udcIndex, new Integer(resultSet.getInt(9, index)), false);
            resultSet.insertObject(10, udcIndex, new Integer(resultSet.getInt(10, index)), false);
            resultSet.insertObject(11, udcIndex, " " + resultSet.getString(11, index) + " Desc2", false);
            resultSet.insertObject(12, udcIndex, null, true);
            resultSet.insertObject(13, udcIndex, new Integer(resultSet.getInt(13, index)), false);
            resultSet.insertObject(14, udcIndex, new Integer(resultSet.getInt(14, index)), false);
            resultSet.insertObject(15, udcIndex, new Integer(30), false);
            resultSet.insertObject(16, udcIndex, new Integer(resultSet.getInt(16, index)), false);
            resultSet.insertObject(17, udcIndex, "NO", false);

            // The remaining columns are null
            for (int i = 18; i < resultSet.getColumnCount(); i++) {
                resultSet.insertObject(i, udcIndex, null, true);
            }
        }

        // Returns the index of the last inserted row, index + 1 or index + 2, so the caller's loop
        // resumes after the inserted rows.
        return udcIndex;

    } // end addUDCColumns

    //**********************************************************************************************
    private String getColumnName(String dataItem, String fileName) throws CustomizeException
    {
        // Remove the extra spaces
        dataItem = dataItem.trim();

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getColumnName for " + dataItem + " in file " + fileName);
        }

        String columnName = null;

        try {
            // The cache key joins the trimmed data item and the file name, for example
            // "MCU"+"F4211".
            columnName = (String)i_dataItemColumns.get(dataItem + fileName);

            if (columnName == null) {
                String fileLibrary = null;

                try {
                    // When the file's library cannot be found, fileLibrary stays null and the
                    // metadata search is not limited to one schema.
                    fileLibrary = CustomizerManager.getObjectLibraryFromLibraryList(i_con, fileName, "*FILE", i_config);
                } 

                catch (CustomizeException e) {
                    // Continue without a library
                }

                // The pattern "%"+dataItem asks the driver for any column ending with the data
                // item. Column 4 of the getColumns result is the column name.
                ResultSet rs = i_con.getMetaData().getColumns(null, fileLibrary, fileName, "%" + dataItem);

                boolean foundMatch = false;
                String alias;

                while (rs.next() && !foundMatch) {
                    // Make sure it is an exact name match because we are using the SQL 'Like' clause
                    columnName = rs.getString(4);

                    if (columnName != null) {
                        // The LIKE pattern can match longer names, so only names whose part after
                        // the two-character prefix equals the data item count. For data item MCU,
                        // SDMCU matches but SDXMCU (giving XMCU) is rejected.
                        alias = columnName.substring(2);

                        if (alias.equalsIgnoreCase(dataItem)) {
                            foundMatch = true;

                            // Save off the match
                            i_dataItemColumns.put(dataItem + fileName, columnName);
                        }
                    }
                }

                rs.close();

                // When nothing matched, columnName may still hold the last name examined, so it is
                // reset to null.
                if (!foundMatch) {
                    columnName = null;
                }
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            throw new CustomizeException("MSG_Unknown_Error", "getColumnName", sqle.getMessage());
        }

        return columnName;

    } // end getColumnName

    //**********************************************************************************************
    static String convertJDEToUdf(String sql) throws CustomizeException
    {
        // Repeatedly replaces each '**JDE**UDC**' marker expression with a JDEUDC call. The
        // expression runs from the marker, through CONCAT <column> CONCAT, to a following quoted
        // control value. Only a marker found after position 0 is processed.
        int index = sql.indexOf("'**JDE**UDC**'");

        StringBuffer sb = new StringBuffer();

        // After each replacement the statement is searched again from the start, so every marker
        // is handled. The loop ends when no marker remains or no CONCAT follows it.
        while (index > 0) {
            // Pick off the column name argument
            int nextIndex = sql.indexOf("CONCAT", index);

            // Did we find the first argument
            if (nextIndex > index) {
                // Strip off the value
                int lastIndex = sql.indexOf("CONCAT", nextIndex + 1);

                // Strip off the argument
                String columnName = sql.substring(nextIndex + 6, lastIndex - 1);

                // Pick off the description
                nextIndex = sql.indexOf("'", lastIndex);

                // value starts at the opening quote and ends before the closing one, so its
                // character positions are offset by one from the text inside the quotes.
                lastIndex = sql.indexOf("'", nextIndex + 1);

                // Fixed positions inside value supply the arguments: 3 to 6 the four-character
                // system code, 9 to 10 the two-character record type, then two-character fields at
                // 13 to 14 and 17 to 18.
                String value = sql.substring(nextIndex, lastIndex);

                // Add the sql up to the hit
                sb.append(sql.substring(0, index));

                // Build the UDF
                sb.append("JDEUDC").append("(");
                // The column text is copied exactly as it appeared between the two CONCAT
                // keywords, less the character just before the second CONCAT.
                sb.append(columnName).append(", ");
                sb.append("GRAPHIC(").append(getUnicodeHexLiteral(value.substring(3, 7))).append(",").append(4).append(",13488), ");
                sb.append("GRAPHIC(").append(getUnicodeHexLiteral(value.substring(9, 11))).append(",").append(2).append(",13488), ");
                sb.append(value.substring(13, 15)).append(", ");
                sb.append(value.substring(17, 19)).append(") ");
                // Everything from the marker through the closing quote is dropped. Only the text
                // before the marker and after the quote survives around the new call.
                sb.append(sql.substring(lastIndex + 1));

                sql = sb.toString();
                sb.setLength(0);
            }

            else {
                // Nothing was replaced, stop searching
                break;
            }

            // Search again
            index = sql.indexOf("'**JDE**UDC**'");
        }

        return sql;

    } // end convertJDEToUdf


    //**********************************************************************************************
    @Override
    public SCResultSetData addCollectionAlias(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        // This customizer defines no aliases. The three alias methods return the metadata
        // unchanged and the resolve methods return null.
        return resultSet;
    }

    //**********************************************************************************************
    @Override
    public SCResultSetData addTableAlias(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        return resultSet;
    }

    //**********************************************************************************************
    @Override
    public SCResultSetData addColumnAlias(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        return resultSet;

    } // end addColumnAlias

    //**********************************************************************************************
    @Override
    public String resolveSysCollectionName(String alias) throws CustomizeException, SQLException
    {
        return null;
    }

    //**********************************************************************************************
    @Override
    public QualifiedTableName resolveSysTableName(String collection, String alias) throws CustomizeException, SQLException
    {
        return null;
    }

    //**********************************************************************************************
    @Override
    public QualifiedColumnName resolveSysColumnName(String collection, String table, String alias) throws CustomizeException, SQLException
    {
        return null;
    }

    //**********************************************************************************************
    @Override
    public void setSCAliasManager(SCAliasManager aliasManager)
    {
    }

    //**********************************************************************************************
    @Override
    public CustomizableStatement resolveSQLAliases(CustomizableStatement customizableStatement) throws CustomizeException
    {
        return customizableStatement;

    } // end resolveSQLAliases

    //**********************************************************************************************
    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        // Never null, because the chain starts with a JDEUserWarning.
        return i_warnings;

    } // end getWarnings

    //**********************************************************************************************
    private void chainSQLWarning(SQLWarning sqlw)
    {
        // setNextWarning appends the new warning at the end of the existing chain.
        if (i_warnings == null) {
            i_warnings = sqlw;
        }

        else {
            // Include the warning
            i_warnings.setNextWarning(sqlw);
        }

    } // end chainSQLWarning

    //*********************************************************************************************
    @Override
    public ResultSet getLibraryListNames() throws CustomizeException, SQLException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getLibraryListNames:");   	
        }

        // Get the number of rows coming back in the libraries
        int resultSetSize = 0;

        // Builds a two-column result of environment names and descriptions from i_JDELibListNames
        // for the client's environment picker.
        if (i_JDELibListNames != null) {
            resultSetSize = i_JDELibListNames.size();
        }

        SCColumn[] metaDataColumns = new SCColumn[2];
        SCResultSetData rsData = new SCResultSetData(metaDataColumns.length, resultSetSize, i_config);

        rsData.setColumn(0, 1);
        rsData.setColumn(1, 1);

        // Rows are filled only when more than one environment is known. Properties enumeration
        // order is not defined, so row order can vary.
        if (resultSetSize > 1 && i_JDELibListNames != null) {  
            int i = 0;

            Enumeration e = i_JDELibListNames.propertyNames();

            while (e.hasMoreElements()) {
                String libListName = (String)e.nextElement();

                String libListDesc = i_JDELibListNames.getProperty(libListName);

                // ODBC clients get the description only
                if (!i_isODBC) {
                    // JDBC clients see both parts, for example "Production (PROD)". ODBC clients
                    // see only "Production".
                    libListDesc = libListDesc + " (" + libListName + ")";
                }

                rsData.setObject(0, i, libListName, false);
                rsData.setObject(1, i, libListDesc, false);

                i++;
            }
        }

        // Declared as CHAR columns of length 10 and 50.
        metaDataColumns[0] = new SCColumn("", 10, "LIBRARYLISTNAMES", "LIBRARYLISTNAMES", null, null, 1, "CHAR", 10, 0, false, false, false, false, 0, true, true, false, i_config);
        metaDataColumns[1] = new SCColumn("", 30, "LIBRARYLISTDESCS", "LIBRARYLISTDESCS", null, null, 1, "CHAR", 50, 0, false, false, false, false, 0, true, true, false, i_config);

        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);

        SCResultSet resultSet = new SCResultSet(rsData, metaData, i_config);

        return resultSet;

    } // end getLibraryListNames

    //*********************************************************************************************
    private String buildUdcPromptAllValues(JDEERPDataDictionaryInfo ddInfo, boolean descending)
    {
        String sql = null;

        // Returns SQL listing every code and description of the column's UDC from F0005, ordered
        // by description. The table name is unqualified, so the library list decides which F0005
        // is read.
        String descNum = "01";

        if (ddInfo.i_useLine2) {
            descNum = "02";
        }

        // Only use 4 digits 
        String sysCode = "    ";

        // The system code is padded to four characters, as stored in DRSY. For example, "00"
        // becomes "00  ".
        if (ddInfo.i_sysReportingCode != null) {
            sysCode = ddInfo.i_sysReportingCode.trim();

            // Pad with blanks
            if (sysCode.length() < 4) {
                sysCode = sysCode + "    ".substring(0, 4 - sysCode.length());
            }
        }

        // DRDL02 is selected only when the second description line is in use. Otherwise an empty
        // literal is returned under the same name, so the result always has three columns.
        StringBuffer sb = new StringBuffer();

        // Blank keys are returned as a single space
        sb.append("SELECT CASE WHEN LENGTH(TRIM(DRKY)) = 0 THEN ' ' ELSE TRIM(DRKY) END AS DRKY, DRDL01, ");

        if (ddInfo.i_useLine2) {
            sb.append("DRDL02");
        }

        else {
            sb.append("'' AS DRDL02");
        }

        sb.append(" FROM F0005 WHERE ");
        // For system code "00" and record type "ST" the statement ends: FROM F0005 WHERE DRSY =
        // '00  ' AND DRRT = 'ST' ORDER BY 2, with DESC added for descending order.
        sb.append("DRSY = '").append(sysCode).append("' AND DRRT = '").append(ddInfo.i_frrt.trim()).append("'");
        sb.append(" ORDER BY 2 ");

        if (descending) {
            sb.append(" DESC");
        }

        sql = sb.toString();

        return sql;
    }


    //*********************************************************************************************
    // Customizes the prompt columns.  For a single UDC prompt column the SQL selecting all
    // UDC values is returned.
    //
    @Override
    public String customizeForPrompts(CustomizerManager cm, CustomizableStatement cs) throws CustomizeException
    {
        if (i_traceEnabled)
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.customizeForPrompts...");

        QualifiedColumnName columnName = null;
        QualifiedTableName tableName = null;

        ParseTreeTableRef trueTableRef = null;
        ParseTreeColumnRef columnRef = null;
        Hashtable columns = null;

        String retSql = null;

        String columnNameString = null;
        JDEERPDataDictionaryInfo ddInfo = null;
        String szSY = null;
        String szRT = null;
        String desc = "01";

        //The first SecurityData will always contain enough information for our analysis
        SecurityData data = cs.getSecurityDataAt(0);

        // Determine if we have one or more prompt columns
        columns = data.getAllColumns();

        // Only the first ORDER BY entry is read. If it contains DESC anywhere, the all-values
        // query is sorted descending.
        Vector orderByValues = cs.getOrderByValues();

        String orderingString = "*NONE";

        if (orderByValues.size() > 0) {
            orderingString = (String)orderByValues.elementAt(0);
        }

        boolean descendingOrder = false;
        String columnOrder = null;
        orderingString = orderingString.trim();

        // If there is an order there will be an entry in columnOrder.
        if (!orderingString.equals("*NONE")) {
            int descIndex = orderingString.indexOf("DESC");

            // See if the order should be descending
            if (descIndex != -1) {
                descendingOrder = true;

                // Pick off the column name but remove the DESC
                columnOrder = orderingString.substring(0, descIndex).trim();
            }

            // take the column name as is, no need to remove the DESC
            else {
                columnOrder = orderingString.trim();
            }
        }

        // The all-values shortcut applies only when the prompt statement references exactly one
        // column.
        boolean singleColumnPrompt = false;

        // Do we have more than one column?
        if (columns.size() == 1) {
            singleColumnPrompt = true;
        }

        // Enumerate through the prompt columns.
        Enumeration e = columns.elements();

        while (e.hasMoreElements()) {
            columnRef = (ParseTreeColumnRef)e.nextElement();

            // Each column is paired with the first table registered for its subquery level, and
            // that pairing decides which table's security and dictionary apply.
            int level = columnRef.getSubqueryIdentifier();

            // Get all the tables associated with this level
            Hashtable tables = data.getTablesForSubqueryIdentifier(level);

            if (tables != null) {
                // Process the tables
                Enumeration et = tables.elements();
                trueTableRef = (ParseTreeTableRef)et.nextElement();

                String schemaName = cm.getSchemaName(trueTableRef);

                // The schema comes from the CustomizerManager, so the name matches how the table
                // was resolved for the statement.
                columnName = QualifiedColumnName.createQualifiedColumnName(columnRef.getColumnName(), trueTableRef.getTableName(), trueTableRef.getCatalogName(), schemaName);
            }

            ////////////////////////////////////////////////////////////////////////////
            // If the column is not authorized, we will not have a return SQL string
            ////////////////////////////////////////////////////////////////////////////
            if (!(isAuthorized(columnName))) {
                // A column the user may not see sets the result to null. A later column in the
                // loop can still assign a new result.
                retSql = null;
            }

            else {
                // Identify the file and the description
                String sisyr = null;

                tableName = columnName.getQualifiedTableName();

                // Get the sisyr value
                sisyr = (String)i_tables.get(tableName);

                if (sisyr == null) {
                    sisyr = getReportingSYCode(tableName);

                    i_tables.put(tableName, sisyr);
                }

                if (!sisyr.equals("*NOTJDE")) {
                    // udcDescColumnState counts one for a leading-space description column and one
                    // for a UDC dictionary entry. Only a plain UDC code column, reaching exactly
                    // 1, in a single-column prompt returns the all-values query.
                    int udcDescColumnState = 0;

                    // Get the column data dictionary info
                    columnNameString = columnName.getColumnName();

                    // For "\" ABAT101\"" the quotes come off first, then the space and the 01
                    // suffix, leaving "ABAT1" for the dictionary lookup.
                    if (columnNameString.startsWith("\"") && columnNameString.endsWith("\"")) {
                        columnNameString = columnNameString.substring(1, columnNameString.length()-1);
                    }

                    if (columnNameString.charAt(0) == ' ') {
                        columnNameString = columnNameString.substring(1, columnNameString.length()-2);
                        udcDescColumnState++;
                    }

                    ddInfo = getDataDictionaryInfo(columnNameString, sisyr);

                    if (ddInfo != null && ddInfo.i_isUDC) {
                        udcDescColumnState++;

                        if (singleColumnPrompt && udcDescColumnState < 2) {
                            retSql = buildUdcPromptAllValues(ddInfo, descendingOrder);
                        }

                        else {
                            // Description columns, and UDC columns in multi-column prompts, are
                            // rewritten in place as JDEUDC expressions through customizeReference.
                            customizeReference(columnRef, columnName);
                        }
                    }
                }
            }
        }

        // The value from the last assignment is returned. Null means the caller keeps the
        // customized statement.
        return retSql;

    } // end customizeForPrompts

    //*********************************************************************************************
    @Override
    public ApplicationSetting[] getSettings() throws CustomizeException, SQLException
    {
        // This customizer exposes no application settings.
        return null;
    }

    //*********************************************************************************************
    @Override
    public void processOverrides(CustomizableStatement cs) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.processOverrides...");
        }

    } // end processOverrides

    //**********************************************************************************************
    // Name of the library containing F969861 and F980011
    //**********************************************************************************************
    private void setCentralObjectsLibraryName() throws CustomizeException
    {	
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setCentralObjectsLibraryName...");
        } 

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        // With a selected environment, the library comes from the data source that F986101 maps
        // F969861 to. Without one, it is the library holding F969861 in the library list.
        if (i_libraryListName != null) {
            try {
                StringBuffer selectCentObj = new StringBuffer("SELECT OMDATB2 FROM ");

                selectCentObj.append(i_JDEAlternateF0094Lib).append(i_delimiter).append("F98611 ");
                selectCentObj.append("WHERE F98611.OMDATP IN ");
                selectCentObj.append("(SELECT F986101.OMDATP FROM ");
                selectCentObj.append(i_JDEAlternateF0094Lib).append(i_delimiter).append("F986101 ");
                selectCentObj.append("WHERE OMENHV = ? AND OMFUNO = 'TBLE' AND OMOBNM = 'F969861')");

                String tempString = selectCentObj.toString();

                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setCentralObjectsLibraryName: SQL Used:\n" + tempString);
                }

                select = i_con.prepareStatement(tempString);
                select.setString(1, i_libraryListName);

                rs = select.executeQuery();

                // The first returned row is used. When no row matches, the name stays unchanged,
                // which is null on the first call.
                if (rs.next()) {
                    String centralObjectsLibName = rs.getString(1);

                    if (centralObjectsLibName != null) {
                        i_centralObjectsLibraryName = centralObjectsLibName.trim();
                    }
                }
            }

            catch (SQLException sqle) {
                SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
                ce = new CustomizeException("MSG_Unknown_Error", "setCentralObjectsLibraryName", sqle.getMessage());
            }

            finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } 

                    catch (SQLException re) {
                    }
                }

                if (select != null) {
                    try {
                        select.close();
                    } 

                    catch (SQLException se) {
                    }
                }
            }
        } 

        else {
            i_centralObjectsLibraryName = CustomizerManager.getObjectLibraryFromLibraryList(i_con, "F969861", "*FILE", i_config);
        }

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setCentralObjectsLibraryName:  Using Central Objects library name of " + i_centralObjectsLibraryName);
        }

        // The exception is thrown after the trace, so the trace shows the library in effect even
        // on failure.
        if (ce != null) {
            throw ce;
        }

    } // end setCentralObjectsLibraryName

    //*********************************************************************************************
    private void buildApplicationTableList() throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.buildApplicationTableList...");
        }

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            // Lists each distinct table (SIOBJP) that applications use, according to the central
            // objects cross reference.
            StringBuffer tableList = new StringBuffer("SELECT DISTINCT SIOBJP FROM ");
            tableList.append(i_centralObjectsLibraryName).append(i_delimiter).append("F980011 ");
            tableList.append("WHERE (SIFUNO = 'APPL') AND (SIATRP = 'TBLE')");

            String tempString = tableList.toString();

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.buildApplicationTableList: SQL Used:\n" + tempString);
            }

            select = i_con.prepareStatement(tempString);

            rs = select.executeQuery();

            String tableName;

            while (rs.next()) {
                tableName = rs.getString(1);

                if (tableName != null) {
                    // Names are trimmed and upper-cased, because isApplicationSecurityAuthorized
                    // compares against the upper-cased table name. New names are appended without
                    // clearing earlier ones.
                    i_tablesUsedByApplications.addElement(tableName.trim().toUpperCase());
                }
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "buildApplicationTableList:", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.buildApplicationTableList: tableList = \n" + i_tablesUsedByApplications.toString());         
        }

    } // end buildApplicationTableList

    //*********************************************************************************************
    private String allAppsSecuredForUser(String currentUserName) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.allAppsSecuredForUser...");
        }

        // "U" means no rule. The caller treats it as not found and moves on to the next principal.
        String fsRun = "U"; // unknown

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            StringBuffer allAppSelect = new StringBuffer("SELECT FSRUN FROM ");

            allAppSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 ");
            // Type 3 application security with FSOBNM '*ALL', blank-padded to ten characters,
            // covers every application for the user.
            allAppSelect.append("WHERE (FSSETY = '3') AND (FSUSER = ?) AND (FSOBNM = '*ALL      ')");  

            String tempString = allAppSelect.toString();

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.allAppsSecuredForUser: SQL Used:\n" + tempString);
            }

            select = i_con.prepareStatement(tempString);

            select.setString(1, currentUserName);

            rs = select.executeQuery();

            // Only the first row's FSRUN is used.
            if (rs.next()) {
                fsRun = rs.getString(1);
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "allAppsSecuredForUser:", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

        return fsRun;

    } // end allAppsSecuredForUser

    //*********************************************************************************************
    private String findApplicationSecurityForTable(String tableName) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.findApplicationSecurityForTable...");
        }

        // Finds the first principal, in the order user, roles, *PUBLIC, that has an application
        // run rule for any application using the table. It returns that FSRUN, or "U" when no
        // principal has one.
        String fsRun = "U"; // unknown

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            // The subquery picks every application that uses the table according to F980011.
            // F00950 then gives this principal's run flags for those applications.
            StringBuffer appSecTable = new StringBuffer("SELECT FSOBNM, FSRUN FROM ");
            appSecTable.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 ");
            appSecTable.append("WHERE FSSETY = '3' AND FSUSER = ? AND FSOBNM IN (");
            appSecTable.append("SELECT SIOBNM FROM ").append(i_centralObjectsLibraryName).append(i_delimiter).append("F980011 ");
            appSecTable.append("WHERE SIFUNO = 'APPL' AND SIATRP = 'TBLE' AND SIOBJP = ?) ");
            // Ascending FSRUN puts "N" first, so any denied application denies the table. With the
            // run override, DESC puts "Y" first and one allowed application is enough. For
            // example, rows N and Y give "N" normally and "Y" with the override.
            appSecTable.append("ORDER BY 2");

            if (i_appSecRunSecurityOvr) {
                appSecTable.append(" DESC");
            }   

            String tempString = appSecTable.toString();

            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.findApplicationSecurityForTable: SQL = " + tempString);
            }

            select = i_con.prepareStatement(tempString);

            // The same statement is re-executed per principal, with only the two parameters
            // rebound.
            Vector usersToCheck = new Vector();
            usersToCheck.addElement(i_user.getName());

            for (int i = 0; i < i_JDEUserRoles.size(); i++) {
                usersToCheck.addElement((String)i_JDEUserRoles.elementAt(i));
            }

            usersToCheck.addElement("*PUBLIC");

            boolean foundAllApplicationsSecured = false;
            boolean foundSecurity = false;
            String currentUser = null;

            int userCount = usersToCheck.size();

            for (int i = 0; i < userCount && !foundSecurity; i++) {
                currentUser = (String)usersToCheck.elementAt(i);

                select.setString(1, currentUser);
                select.setString(2, tableName);

                rs = select.executeQuery();

                if (rs.next()) {
                    fsRun = rs.getString(2);

                    foundSecurity = true;
                }

                if (rs != null) {
                    rs.close();
                    rs = null;
                }

                // When the principal has no table-specific rule, its all-applications rule is
                // checked next. A non-"U" answer there ends the search just like a specific rule.
                if (!foundSecurity && !foundAllApplicationsSecured) {
                    fsRun = allAppsSecuredForUser(currentUser);

                    if (!(fsRun.equals("U"))) {
                        foundAllApplicationsSecured = true;
                        foundSecurity = true;
                    }
                }
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "findApplicationSecurityForTable: ", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

        return fsRun;

    } // end findApplicationSecurityForTable

    //*********************************************************************************************
    private boolean isApplicationSecurityAuthorized(OS400QualifiedTableName table) throws CustomizeException
    {
        boolean isAuth = true;
        String tableName = null;

        // A logical file is judged by its base file's application security.
        boolean isLogical = table.isLogicalFile();

        // If a logical file, we need to check the application security of the base file.
        if (isLogical) {
            tableName = table.getLogicalBaseFileName().trim();
        }

        // Not a logical file
        else {
            tableName =  table.getTableName().trim();
        }

        // Check the list of tables used by applications
        if (!(i_tablesUsedByApplications.contains(tableName.toUpperCase()))) {
            // not found in the list of tables used by applications return true
            return true;
        }

        // Cached answers are keyed by the base file name for logical files. The logical file's own
        // name is also stored below after a lookup.
        String fsRun = i_applicationSecurityTables.getProperty(tableName);

        // If not found check JDE F00950 file
        if (fsRun == null) {
            fsRun = findApplicationSecurityForTable(tableName);

            // if UNKNOWN then allow access
            if (fsRun.equals("U")) {
                // An unknown result allows access, and "Y" is what gets cached.
                fsRun = "Y";
            }

            // save off the result
            i_applicationSecurityTables.setProperty(tableName, fsRun);

            if (isLogical) {
                tableName = table.getTableName().trim();

                i_applicationSecurityTables.setProperty(tableName, fsRun);
            }
        }

        // Only "Y" authorizes. Every cached value is the FSRUN string or "Y".
        isAuth = fsRun.equals("Y");

        return isAuth;

    } // end isApplicationSecurityAuthorized

    //*********************************************************************************************
    @Override
    public void initializeEnvironment() throws SCSQLException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.initializeEnvironment...");
        }

        // CALL <install library>.SP_INIT_ENV_SPACE(?,?,?) 
        StringBuffer sb = new StringBuffer("CALL ");
        // The procedure is qualified with the install library and separator set by initialize, so
        // initialize must have run first.
        sb.append(i_installLib).append(i_delimiter);
        sb.append("SP_INIT_ENV_SPACE(?, ?, ?)");

        CallableStatement cs = null;

        try {        
            cs = i_con.prepareCall(sb.toString());

            // The first argument is "2". The name and value are blank-padded to 32 and 128
            // characters before being passed to the procedure.
            cs.setString(1, "2");
            cs.setString(2, Global.padWithBlanks("JDE_APP_USER", 32));
            cs.setString(3, Global.padWithBlanks(i_user.getName(), 128));

            // JDE_APP_USER is set to the session user before initializeJDEEnvironment runs.
            cs.execute();
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            throw new SCSQLException(sqle);
        }

        finally {
            if (cs != null) {
                try {
                    cs.close();
                } 

                catch (SQLException sqle) {
                }
            }
        }

        // Runs only after the first call succeeded, because a failure has already been rethrown as
        // SCSQLException.
        initializeJDEEnvironment();

    } // end initializeEnvironment

    //*********************************************************************************************
    private void getUserRoles() throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getUserRoles...");
        }

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try {
            // Collects roles linked to the user with type '0', plus roles reached through type '2'
            // links from those roles. Roles come back in descending AUSEQNO order.
            StringBuffer roleSelect = new StringBuffer("SELECT AUUSER, AUSEQNO FROM ");
            roleSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F00926 ");
            roleSelect.append("WHERE AUUSER IN (");
            roleSelect.append("SELECT RLFRROLE FROM ").append(i_JDESystemLibrary).append(i_delimiter).append("F95921 ");
            roleSelect.append("WHERE RLTOROLE = ? AND RLROLETYP = '0') ");
            roleSelect.append("UNION ");
            roleSelect.append("SELECT AUUSER, AUSEQNO FROM ").append(i_JDESystemLibrary).append(i_delimiter).append("F00926 ");
            roleSelect.append("WHERE AUUSER IN ");
            roleSelect.append("(");
            roleSelect.append("SELECT RLTOROLE FROM ").append(i_JDESystemLibrary).append(i_delimiter).append("F95921 ");
            roleSelect.append("WHERE RLFRROLE IN (");
            roleSelect.append("SELECT RLFRROLE FROM ").append(i_JDESystemLibrary).append(i_delimiter).append("F95921 ");
            roleSelect.append("WHERE RLTOROLE = ?) ");
            roleSelect.append("AND RLROLETYP = '2'");
            // UNION removes duplicate role rows, so each role appears once.
            roleSelect.append(") ORDER BY AUSEQNO DESC");

            select = i_con.prepareStatement(roleSelect.toString());
            select.setString(1, i_user.getName());
            select.setString(2, i_user.getName());
            rs = select.executeQuery();

            StringBuffer roleInClause = new StringBuffer("(");
            String role;
            boolean firstRole = true;
            boolean roleAssign = false;

            while (rs.next()) {
                role = rs.getString(1);

                if (role != null && !rs.wasNull()) {
                    role = role.trim();

                    // Roles are appended to the existing vector without clearing it.
                    i_JDEUserRoles.addElement(role);

                    if (!firstRole) {
                        roleInClause.append(","); 
                    }

                    else {
                        firstRole = false;
                        roleAssign = true;
                    }

                    roleInClause.append("'").append(role).append("'");
                }
            }

            roleInClause.append(")");

            // i_roleSet is set only when at least one role was read, so the security queries add
            // role IN lists only in that case.
            if (roleAssign) {
                i_roleSet = roleInClause.toString();
            }

            if (i_traceEnabled) {
                StringBuffer sb = new StringBuffer("JDEERPCustomizer.getUserRoles:  Role set = ");
                sb.append(i_roleSet);

                i_trace.println("CUSTOM", 2L, i_user.getName(), sb.toString());
            }
        }

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getUserRoles", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

    } // end getUserRoles

    //*********************************************************************************************
    private void getJDELibraryListNames(String profileToUse) throws CustomizeException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getJDELibraryListNames...");   	
        } 

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        // Lists the environments the user may choose. An F0093 entry must be assigned to the user,
        // or to a role linked with type '0'. The environment must also appear in F00941/F00942
        // path codes and have a data source in F98611.
        StringBuffer libraryListSelect = new StringBuffer("SELECT DISTINCT ");

        libraryListSelect.append("F0093.LLLL, F0094.LMDL01, F0093.LLSEQ FROM ");
        libraryListSelect.append(i_JDEAlternateF0094Lib).append(i_delimiter).append(i_JDEAlternateF0094File).append(" F0094 ");
        libraryListSelect.append("INNER JOIN ").append(i_JDESystemLibrary).append(i_delimiter).append("F0093 F0093 ");
        libraryListSelect.append("ON F0093.LLLL = F0094.LMLL ");

        libraryListSelect.append("INNER JOIN ");
        libraryListSelect.append("(SELECT LMLL AS ALLOW_ENV, EMDATS FROM ");
        libraryListSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F00941, ");
        libraryListSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F00942 ");
        libraryListSelect.append("WHERE F00941.LMPATHCD = F00942.EMPATHCD) ALLOWED_ENV ");
        libraryListSelect.append("ON F0093.LLLL = ALLOWED_ENV.ALLOW_ENV ");
        libraryListSelect.append("INNER JOIN ").append(i_JDEAlternateF0094Lib).append(i_delimiter).append("F98611 ");
        libraryListSelect.append("ON ALLOWED_ENV.EMDATS = F98611.OMDATP ");

        libraryListSelect.append("WHERE F0093.LLUSER IN ( ");
        libraryListSelect.append("SELECT AUUSER FROM ").append(i_JDESystemLibrary).append(i_delimiter).append("F00926 ");
        libraryListSelect.append("WHERE AUUSER IN ( ");
        libraryListSelect.append("SELECT RLFRROLE FROM ").append(i_JDESystemLibrary).append(i_delimiter).append("F95921 ");
        libraryListSelect.append("WHERE RLTOROLE = ? AND RLROLETYP = '0')) OR ");
        libraryListSelect.append("F0093.LLUSER = ? ");
        // ORDER BY 3 sorts by LLSEQ.
        libraryListSelect.append("ORDER BY 3");

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.getJDELibraryListNames: SQL used = " + libraryListSelect.toString());
        }   

        try {
            select = i_con.prepareStatement(libraryListSelect.toString());
            select.setString(1, profileToUse);
            select.setString(2, profileToUse);
            rs = select.executeQuery();

            String libraryListName = null;
            String libraryListDesc = null;

            int libraryListCount = 0;

            // Names and descriptions are trimmed. A name repeated on several rows keeps its last
            // description, and rows with a null name or description are ignored.
            while (rs.next()) {
                libraryListName = rs.getString(1);
                libraryListDesc = rs.getString(2);

                if (libraryListName != null && libraryListDesc != null) {
                    libraryListName = libraryListName.trim();
                    libraryListDesc = libraryListDesc.trim();

                    i_JDELibListNames.setProperty(libraryListName, libraryListDesc);

                    // Count the library lists found
                    libraryListCount++;
                }
            }

            // If there is only one library list returned then no need for the user to select it
            // from the library list dialog box
            if (libraryListCount == 1) {
                // libraryListCount counts rows, not distinct names. The only environment is chosen
                // automatically only when exactly one row came back.
                i_JDELibraryList = libraryListName;
            }
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getJDELibraryListNames", sqle.getMessage());
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } 

                catch (SQLException re) {
                }
            }

            if (select != null) {
                try {
                    select.close();
                } 

                catch (SQLException se) {
                }
            }
        }

        if (ce != null) {
            throw ce;
        }

    } // end getJDELibraryListNames

    //*********************************************************************************************
    private void initializeJDEEnvironment() throws SCSQLException
    {
        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.initializeJDEEnvironment...");
        }

        // CALL <install library>.SP_INIT_JDE_ENV(?,?,?)
        i_config.setValue("brarerex.JDERelease", "E1");

        // The release is recorded as E1 in configuration before the procedure runs.
        StringBuffer sb = new StringBuffer("CALL ");
        sb.append(i_installLib).append(i_delimiter);
        sb.append("SP_INIT_JDE_ENV(?, ?, ?)");

        CallableStatement cs = null;

        try {        
            cs = i_con.prepareCall(sb.toString());

            // The first call passes "1" with a blank name and the release "E1", blank-padded to 32
            // and 128 characters.
            cs.setString(1, "1");
            cs.setString(2, Global.padWithBlanks(" ", 32));
            cs.setString(3, Global.padWithBlanks("E1", 128));


            cs.execute();

            // Set the user language
            String userLang = i_config.getValue("brarerex.jde.userLanguage", i_userPreferences.getUserLanguage());

            // The statement is reused with new parameters. USER_LANGUAGE comes from the
            // brarerex.jde.userLanguage setting or else the user preferences, so i_userPreferences
            // must already exist.
            cs.setString(1, "2");
            cs.setString(2, Global.padWithBlanks("USER_LANGUAGE", 32));
            cs.setString(3, Global.padWithBlanks(userLang, 128));
            cs.execute();
        } 

        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            throw new SCSQLException(sqle);
        }

        finally {
            if (cs != null) {
                try {
                    cs.close();
                } 

                catch (SQLException sqle) {
                }
            }
        }

    } // end initializeJDEEnvironment


    //*********************************************************************************************
    @Override
    protected void finalize()
    {
        // The cached SISYR statement is closed only here, when the customizer is
        // garbage-collected.
        if (i_reportSYStmt != null) {
            try {
                i_reportSYStmt.close();
            } 

            catch (SQLException e) {
            }
        }
    }

    //*********************************************************************************************
    @Override
    public ResultSet getJDEVersion() throws CustomizeException, SQLException
    {
        if(i_traceEnabled){
            i_trace.println("CUSTOM", 2L,i_user.getName(), "JDEERPCustomizer.getJDEVersion()..");
        }

        // The first character of the configured release is dropped before it is returned.
        String l_JDEERPVersion = i_config.getValue("JDEOneWorldRelease","");

        l_JDEERPVersion = l_JDEERPVersion.substring(1);

        ResultSet resultSet = null;

        try {

            SCColumn[] metaDataColumns = new SCColumn[1] ;
            SCResultSetData rsData = null;

            // Returns a single-row, single-column CHAR(10) result named JDEVERSION.
            rsData = new SCResultSetData(1, 1, i_config);

            rsData.setColumn(0, 1);
            rsData.setObject(0, 0,l_JDEERPVersion, false);
            metaDataColumns[0] = new SCColumn("", 10, "JDEVERSION", "JDEVERSION", null, null, 1, "CHAR", 10, 0, false, false, false, false, 1, true, true, false, i_config);
            SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
            resultSet 	= new SCResultSet(rsData, metaData, i_config);

        }
        catch (Exception e) {
            throw new CustomizeException("MSG_Unknown_Error", "getJDEVersion", e.getMessage());
        }

        i_trace.println("CUSTOM", 2L,i_user.getName(), "JDEERPCustomizer.getJDEVersion().. l_detailVersion:"+l_JDEERPVersion);

        return resultSet;
    }

    //*********************************************************************************************
    @Override
    public ResultSet getJDERoles() throws SQLException,CustomizeException
    {       
        if(i_traceEnabled){
            i_trace.println("CUSTOM", 2L,i_user.getName(), "JDEERPCustomizer.getJDERoles...");
        }

        String            l_role = null;
        String            l_roleDesc = null;
        PreparedStatement select = null;
        ResultSet         rs = null;

        try 
        {

            // Reads the user's roles, both type '0' and type '2' links. An inner join with F0093
            // keeps only roles that are assigned the current environment, and results are ordered
            // by descending AUSEQNO.
            StringBuffer roleSelect = new StringBuffer("SELECT AUUSER,AUROLEDESC, AUSEQNO FROM ( ");
            roleSelect.append(" SELECT  F00926.AUUSER AS  AUUSER , F00926.AUROLEDESC AS AUROLEDESC, F00926.AUSEQNO AS  AUSEQNO  FROM  ");
            roleSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F00926  F00926");
            roleSelect.append(" WHERE F00926.AUUSER IN (");
            roleSelect.append(" SELECT RLFRROLE FROM  ");
            roleSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F95921  F95921 ");
            roleSelect.append(" WHERE RLTOROLE = ? AND RLROLETYP = '0')");
            roleSelect.append(" UNION ");
            roleSelect.append(" SELECT  F00926.AUUSER AS  AUUSER , F00926.AUROLEDESC AS AUROLEDESC, F00926.AUSEQNO AS  AUSEQNO  FROM  ");
            roleSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F00926  F00926");
            roleSelect.append(" WHERE F00926.AUUSER IN (");
            roleSelect.append(" SELECT RLFRROLE FROM  ");
            roleSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F95921  F95921 ");
            roleSelect.append(" WHERE RLTOROLE = ? AND RLROLETYP = '2')");
            roleSelect.append(" ) F00926TAB ");
            roleSelect.append(" INNER   JOIN  ");
            roleSelect.append("(");
            roleSelect.append("SELECT F0093.LLUSER AS LLUSER FROM  ");
            roleSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F0093 F0093 ");
            roleSelect.append(" WHERE F0093.LLLL=?) F0093TAB ");
            roleSelect.append(" ON  F0093TAB.LLUSER=F00926TAB.AUUSER");
            roleSelect.append(" ORDER BY AUSEQNO DESC");
            // Parameters in order: the user twice, once per union branch, then the environment for
            // the F0093 filter.
            select 	  	   = i_con.prepareStatement(roleSelect.toString());
            select.setString(1, i_user.getName());
            select.setString(2, i_user.getName());
            select.setString(3, i_libraryListName);
            rs        	   = select.executeQuery();
            // The description map is cleared so that it holds only the roles of the environment
            // being read.
            i_RoleDescMap.clear();
            Vector l_curEnvRole = new Vector();
            while (rs.next())
            {
                l_role = 	rs.getString(1).trim();
                l_roleDesc = rs.getString(2);
                if (l_roleDesc !=null){
                    l_roleDesc =l_roleDesc.trim();
                }
                else{
                    l_roleDesc ="";
                }
                i_RoleDescMap.put(l_role, l_roleDesc);
                l_curEnvRole.add(l_role);
            }
            // The role list is stored only the first time an environment is read, so a later call
            // for the same environment does not replace it.
            if (i_EnvRolesMap.get(i_libraryListName) == null){
                i_EnvRolesMap.put(i_libraryListName, l_curEnvRole);
            }
            return prepareRoleSet();
        }

        catch (Exception e) 
        {
            // Any failure is printed and rethrown as a CustomizeException, after the finally block
            // closes the statement.
            e.printStackTrace();
            if(i_traceEnabled){
                i_trace.println("CUSTOM", 2L,"", "getJDERoles() EXCEPTION IN CATCH..");
            }
            throw new CustomizeException("MSG_Unknown_Error", "getJDERoles", e.getMessage());
        }
        finally
        {
            if (rs != null) 
            {
                try 
                {
                    rs.close();
                } 
                catch (SQLException re) {}
            }
            if (select != null) 
            {
                try 
                {
                    select.close();
                } 
                catch (SQLException se) {}
            }
        }
    }

    //*********************************************************************************************

    private ResultSet prepareRoleSet () throws CustomizeException, SQLException
    {    
        // Builds four columns: environment, its description, role and role description. The rows
        // are one "*ALL" row followed by one row per role, so the size is the role count plus one.
        int               resultSetSize    = i_RoleDescMap.size();
        SCColumn[]        metaDataColumns  = new SCColumn[4];
        SCResultSetData   rsData           = null;
        rsData = new SCResultSetData(metaDataColumns.length, resultSetSize+1, i_config);
        rsData.setColumn(0, 1);
        rsData.setColumn(1, 1);
        rsData.setColumn(2, 1);
        rsData.setColumn(3, 1);
        // JDBC clients get "description (name)", and ODBC clients get the description only, as in
        // getLibraryListNames.
        String  libListDesc = i_JDELibListNames.getProperty(i_libraryListName);
        if (!i_isODBC)
        {
            libListDesc = libListDesc + " (" + i_libraryListName + ")";
        }

        // With no roles, no row is filled, even the *ALL row.
        if (resultSetSize > 0)
        {
            String  l_roleName = "";
            String  l_roleDesc = "";
            int  l_rowNo = 0;
            rsData.setObject(0, l_rowNo, i_libraryListName, false);
            rsData.setObject(1, l_rowNo, libListDesc, false);
            rsData.setObject(2, l_rowNo, "*ALL", false);
            rsData.setObject(3, l_rowNo, "", false);
            l_rowNo++;
            for (Map.Entry<String, String> entrySet : i_RoleDescMap.entrySet())
            {
                l_roleName = entrySet.getKey();
                // Role names are left-justified to ten characters, so "ADMIN" becomes "ADMIN
                // ".
                l_roleName = padSpaces (l_roleName, 10);		
                l_roleDesc = entrySet.getValue();
                // Descriptions longer than 30 are cut to 27 characters plus "...", 30 in total.
                // Shorter ones are padded to 30.
                if (l_roleDesc.length() > 30 )
                {
                    l_roleDesc = l_roleDesc.substring(0, 27) +"...";
                }
                else{
                    l_roleDesc = padSpaces(l_roleDesc,30);  
                }      
                rsData.setObject(0, l_rowNo, i_libraryListName, false);
                rsData.setObject(1, l_rowNo, libListDesc, false);
                rsData.setObject(2, l_rowNo, l_roleName, false);
                rsData.setObject(3, l_rowNo, l_roleDesc, false);
                l_rowNo++;
            }

        }
        metaDataColumns[0] = new SCColumn("", 10, "LIBRARYLISTNAMES", "LIBRARYLISTNAMES", null, null, 1, "CHAR", 10, 0, false, false, false, false, 0, true, true, false, i_config);
        metaDataColumns[1] = new SCColumn("", 30, "LIBRARYLISTDESCS", "LIBRARYLISTDESCS", null, null, 1, "CHAR", 50, 0, false, false, false, false, 0, true, true, false, i_config);
        metaDataColumns[2] = new SCColumn("", 10, "ROLENAMES", "ROLENAMES", null, null, 1, "CHAR", 10, 0, false, false, false, false, 0, true, true, false, i_config);
        metaDataColumns[3] = new SCColumn("", 30, "ROLEDESCS", "ROLEDESCS", null, null, 1, "CHAR", 30, 0, false, false, false, false, 1, true, true, false, i_config);

        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);

        SCResultSet resultSet = new SCResultSet(rsData, metaData, i_config);

        return resultSet;
    }
    //***************************************************************************************************
    private String padSpaces(String l_string, int l_strLeng)
    {
        // Builds the format "%-10s" for length 10, which left-justifies with trailing blanks.
        // Longer strings are returned whole.
        return String.format("%" + -l_strLeng+ "s", l_string);
    }
    //*********************************************************************************************
    @Override
    public void setLibraryAndRole(String libraryRole) throws CustomizeException
    {
        if(i_traceEnabled){
            i_trace.println("CUSTOM", 2L,i_user.getName(), "JDEERPCustomizer.setLibraryAndRole: ...libraryRole:"+libraryRole);
        }  
        String l_roleSelected = "";
        // Accepts "ENV~ROLE". For "PROD~ADMIN" the environment is PROD and the role ADMIN. "PROD"
        // alone, or any input that does not split into exactly two parts, selects the role *ALL.
        i_libraryListName = libraryRole;
        
        String [] l_strArr =  {null,null};
        
        l_strArr   = libraryRole.split("~");
        // The environment part is validated before anything else changes. An unknown environment
        // throws, but i_libraryListName has already been set.
        libraryRole= l_strArr[0];
        i_libraryListName = libraryRole;

        // Check if the environment exists
        if (isValidEnvironment(i_libraryListName) == false){
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setLibraryAndRole(): Exception caught Invalid JDE Environment...");
            }
            
            throw new CustomizeException("MSG_Invalid_JDE_Environment", "setLibraryAndRole", "");
        }
        
        // split keeps a middle "~" only as extra parts, so "PROD~A~B" has three parts and falls
        // back to *ALL.
        if (l_strArr.length != 2){ 
            l_roleSelected = "*ALL";
        }
        else{
            l_roleSelected = l_strArr[1];
        }
        
        // Check if the role is valid, otherwise throw Exception
        if (isValidRole(l_roleSelected) == false){
            if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.setLibraryAndRole(): Exception caught Invalid JDE Role...");
            }
            
            // After both checks pass, the order below matters. Roles are set before security is
            // loaded, because the security queries bind i_JDEUserRoles. The library list is set
            // before library names are resolved through *LIBL.
            throw new CustomizeException("MSG_Invalid_JDE_Role", "setLibraryAndRole", "");
        } 
        
        // Save the environment and role in the configuration
        setEnvRoleInConfig(libraryRole, l_roleSelected);
        // Process the role
        processSelectedRole(l_roleSelected);
        
        // Get and Set the Library List
        i_JDELibraryList = getJDELibraryListByName(libraryRole);

        // Set the library list
        if (i_JDELibraryList != null) {
            
            // The library list is applied to the job before setLibraryNameProperties and
            // getSecurityInformation look up libraries through it.
            setJDELibraryList();
            
            // Set the library name properties
            setLibraryNameProperties();
            
            // Process security 
            getSecurityInformation();
        }
        
    } //end setLibraryAndRole

    //*********************************************************************************************    
    private void processSelectedRole(String p_roleSelected)
    {
        // Sets i_JDEUserRoles and i_roleSet from the selection. "*ALL" takes every role of the
        // current environment, loading it when needed; any other value becomes a one-role list.
        StringBuffer l_roleInClause = new StringBuffer("(");
        boolean l_firstRole = true;
        if (p_roleSelected.equalsIgnoreCase("*ALL")) 
        {
            // Use all roles of the environment
            i_JDEUserRoles = null;
            // If the roles of the environment are not loaded, load them
            if (i_EnvRolesMap.get(i_libraryListName) == null) 
            {
                try 
                {
                    getJDERoles();
                }
                catch (Exception e) 
                {
                    if (i_traceEnabled) 
                    {
                        i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.processSelectedRole  Exception CAUGHT from getJDERoles() ...");
                    }
                }
            }
            // The environment's stored role vector itself becomes i_JDEUserRoles.
            i_JDEUserRoles = i_EnvRolesMap.get(i_libraryListName);
            for(int i=0;i<i_JDEUserRoles.size();i++){
                if(!l_firstRole){
                    l_roleInClause.append(",");
                }
                else{
                    l_firstRole = false;
                }
                l_roleInClause.append("'").append(i_JDEUserRoles.get(i)).append("'");
            }
        }
        else
        {
            // A single chosen role yields, for example, ('ADMIN').
            i_JDEUserRoles = new Vector();
            i_JDEUserRoles.addElement(p_roleSelected);
            l_roleInClause.append("'").append(p_roleSelected).append("'");
        }
        l_roleInClause.append(")");    
        // The set is always assigned here, so the security queries always add their role IN lists
        // after a selection.
        i_roleSet = l_roleInClause.toString();
        if (i_traceEnabled) 
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPCustomizer.processSelectedRole " + p_roleSelected + " resolved to i_roleSet: " + i_roleSet +
                                                           ", i_JDEUserRoles:" + i_JDEUserRoles.toString());
        }
    }

    //********************************************************************************************* 
    private void setEnvRoleInConfig (String p_env, String p_role)
    {
        //update the user config
        i_config.setValue("JDEEnvironment",p_env);
        // The chosen environment and role are stored under JDEEnvironment and JDERole for other
        // components that read the configuration.
        i_config.setValue("JDERole",p_role);

    }
} 
// end JDEERPCustomizer
