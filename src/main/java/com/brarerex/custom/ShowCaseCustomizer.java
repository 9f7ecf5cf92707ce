package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.OS400QualifiedColumnName;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.alias.SCAliasManager;
import com.brarerex.alias.SCCollectionAlias;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCSecurityManager;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.settings.ApplicationSetting;
import com.brarerex.settings.ApplicationSettingManager;
import com.brarerex.settings.ApplicationSettingManagerImpl;
import com.brarerex.sqlparse.SqlparseYaccStackElement;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  A class which provides security, SQL and metadata customizations for a
 *  connection.
 */
public class ShowCaseCustomizer
    implements Customizer
{

    static final String COPYRIGHT = "Copyright Sample Software Inc. 1999, 2005";

    // Static variables 
    static final String REGISTERED_APPLICATION_NAME = "VISTA"; 
    static final String SERVER_APPLICATION_NAME = "*SHOWCASE";
    static final String INTERACTIVE_JOB_PRIORITY = "INTER_JOB_PRIORITY";
    static final String INTERACTIVE_QUERY_LIMIT = "INTER_QUERY_LIMIT";
    static final String BATCH_QUERY_LIMIT = "BATCH_QUERY_LIMIT";
    static final String BATCH_JOB_PRIORITY = "BATCH_JOB_PRIORITY";   
    static final String SCSECOFR = "SCSECOFR";   
    static final String SAME = "*SAME";  
    static final String SYSVAL = "*SYSVAL";  
    static final String NOMAX = "*NOMAX";  
    static final String INIFILE = "*INIFILE";  
    static final String QUERY_TYPES_ALLOWED = "QUERY_TYPES_ALLOWED"; 
    static final String QUERY_TYPE_INTERACTIVE = "1"; 
    static final String QUERY_TYPE_BATCH = "2"; 
    static final String QUERY_TYPE_BOTH = "3";     
    /**
     * This holds exactly 20 blanks. addColDescription takes substrings of it to pad each column
     * heading to 20 characters.
     */
    static final String APPEND_BLANKS_20 = "                    ";

    // The current user.
    private SCUser i_user = null;

    // The connection used by this class
    private SCRemoteConnectionImpl i_scCon = null;

    // The database product name
    private String i_dbName = null;

    // The security manager for this connections
    private SCSecurityManager i_securityManager = null;
    
    // The extended metadata cache manager
    private OS400DBCacheManager i_cacheManager = null;
    
    // The settings manager for this connection
    private ApplicationSettingManager i_applicationSettingManager = null;

    // The configuration set used for this connection
    private ConfigSet i_config = null;

    // The alias manager for this connection
    private SCAliasManager i_aliasManager = null;

    // The trace routines for this connection
    private Trace i_trace = null;

    // Pre-compute tracing enabled
    private boolean i_traceEnabled = false;

    // Convert decimal dates option
    private boolean i_convertDecimalDates = false;  

    // Format decimals option
    private boolean i_formatDecimals = false;   
    
    // Holds the watershed year to be used by the DATE UDF
    private String i_waterShed = null;

    // Holds the zerodate to be used by the DATE UDF
    private String i_zeroDate = null;

    // Holds the suffix of the DATE UDF
    private String i_dateUDFSuffix = null;

    // Metadata catalog separator
    private String i_delimiter = null;

    // Name of the install library
    private String i_installLib = null;

    // Name of the application using this connection
    private String i_applicationName = null;

    // Initial Special Authority
    private boolean i_LibListAccess = false;
    private boolean i_ALLOBJ = false;
       
    /***********************************************************
     *  Creates the customizer for a user's connection.
     *
     *  @param user  The current User
     *  @param config  The configuration set for this connection
     *  @exception CustomizeException 
     */
    ShowCaseCustomizer(SCUser user, ConfigSet config) throws CustomizeException
    {
        i_user = user;
        i_config = config;
        i_trace = TraceImpl.createTrace(config);
        // Tracing is decided once per customizer from CUSTOM level 2 for this user. Later changes
        // to the level are not picked up.
        i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, i_user.getName());
    }

    /***********************************************************
     *  Foundation to initialize the Customizer for a connection.  
     *
     *  This implementation will get the install library and the catalog seperator.
     *
     *  @param con  The current JDBC connection to the database server
     */
    @Override
    public void initialize(Connection con)
    {
        // Get the install library and the catalog separator
        i_installLib = i_config.getValue("installLib", Global.c_installDir);
        // The install library prefixes every CALL, as in LIB/SP_SET_GID, so one leading separator
        // is dropped: "/LIB" becomes "LIB". Only a single character is removed.
        if (i_installLib.startsWith(File.separator))
        {
           i_installLib = i_installLib.substring(1);
        }        
        try
        {
            // The catalog separator joins the install library and object names in all generated
            // SQL.
            i_delimiter = con.getMetaData().getCatalogSeparator();
        }
        catch (SQLException metaEx)
        {
            // If a meta data exception occurs then assume a '/' is used.
            i_delimiter = "/";
        }
        
        // If no SQL selection value has been set, then set it to 0
        String sqlSelectionValue = i_config.getValue("brarerex.metadata.sql.selection");
        if (sqlSelectionValue == null)
        {
            // Only a missing value is replaced. An existing value is kept even if it is empty.
            i_config.setValue("brarerex.metadata.sql.selection", "0");
        }
    }

    /***********************************************************
     *  This method is called by initializeConnection to initialize the group profiles
     *  as identified by the server.
     */
    private void initializeAddonGroups() throws SQLException
    {
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
            "ShowCaseCustomizer.initializeAddonGroups: Calling initializeAddonGroups for default connection for " +
            "system user " + i_user.getSystemUser());
        }
        
        Connection defaultConnection = i_scCon.getDefaultConnection();       
        // The default connection is always processed. The local one is processed only when it
        // exists and is a different object, so a shared connection gets SP_SET_GID just once.
        initializeAddonGroups(defaultConnection);

        Connection localConnection = i_scCon.getLocalConnection();
        if (localConnection != null)
        {
            if (localConnection != defaultConnection)
            {
                if(i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.initializeAddonGroups: Calling initializeAddonGroups for local " +
                    "connection for system user " + i_user.getSystemUser());
                }
                initializeAddonGroups(localConnection);
            }
            else 
            {
                if(i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.initializeAddonGroups: Bypassed call to initializeAddonGroups for " +
                    "the local connection as it is the same as the default connection for user " + 
                    i_user.getSystemUser());
                }
            }
        }
        else
        {
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.initializeAddonGroups: Bypassed call to initializeAddonGroups for " +
                "the local connection as there is no local connection for user " + i_user.getSystemUser());
            }
        }
    }


    /***********************************************************
     *  This method is called by initializeAddonGroups() to initialize the group profiles
     *  as identified by the server for one connection.
     *
     *  @param con  Either the default or local connection
     */
    private void initializeAddonGroups(Connection con) throws SQLException
    {  
        CallableStatement cs = null;
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            // Call the stored procedure SP_SET_GID
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.initializeAddonGroups: Calling SP_SET_GID for system user " + 
                    i_user.getSystemUser());
            }
            StringBuffer sb = new StringBuffer();
            sb.append("CALL "); 
            sb.append(i_installLib).append(i_delimiter).append("SP_SET_GID(?, ?)");    
            cs = con.prepareCall(sb.toString());
            // The system user is padded to 10 characters for the procedure parameter.
            cs.setString(1, Global.padWithBlanks(i_user.getSystemUser(), 10));
            cs.setString(2, "SP_SET_GID_KEY_HERE");
            cs.execute();
            
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.initializeAddonGroups: Retrieving group names from SP_SET_GID.");
            }
            
            // Get the groups and set them
            String sqlStatement = "SELECT groupName FROM TABLE(" + i_installLib + i_delimiter + 
            "JOB_GID_PROFILE_LIST()) JOB_GID_PROFILE_LIST";
            // The group list is read on the same connection right after SP_SET_GID, and that order
            // is kept.
            stmt = con.createStatement();            
            rs = stmt.executeQuery(sqlStatement);
            if (rs != null)
            {
                int groupsAdded = 0;
                while (rs.next())
                {
                    String groupName = rs.getString(1);
                    // A group is added only when the name is non-null and the driver does not
                    // report SQL NULL.
                    if (groupName != null && !rs.wasNull())
                    {
                        if(i_traceEnabled)
                        {
                            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "ShowCaseCustomizer.initializeAddonGroups: Adding group " +
                            groupName + " to the connection job.");
                        }
                        // Groups added before a failure stay on the user. The SQLException is then
                        // rethrown as SCSQLException and ends initializeConnection.
                        i_user.addAdditiveGroup(groupName); 
                        ++groupsAdded;                  
                    }
                    else
                    { 
                        if(i_traceEnabled)
                        {
                            i_trace.println("CUSTOM", 2L, i_user.getName(),
                            "ShowCaseCustomizer.initializeAddonGroups: Received null group name value from SP_SET_GID.");
                        }
                    }
                }

                if(i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                        "ShowCaseCustomizer.initializeAddonGroups: groupsAdded = " + groupsAdded);
                }
            }
            else
            {
                if(i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                        "ShowCaseCustomizer.initializeAddonGroups: No result set from SP_SET_GID.");
                }
            }            
        }
        catch (SQLException sqle)
        {
            throw new com.brarerex.jdbc.SCSQLException(sqle);
        }       
        finally
        {
            // Each statement is closed in its own try, so one failed close does not skip the
            // others.
            if (cs != null)
            {
               try { cs.close(); } catch (SQLException sqlEx) {}
            }
            if (rs != null)
            {
               try { rs.close(); } catch (SQLException sqlEx) {}
            }
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException sqlEx) {}
            }
        }    
    }    
    
    /*************************************************************************
     *  Allows for initialization of a connection.  
     *
     *  This implementation initializes the additive groups, the date and decimal
     *  options, the server settings, the settings and security managers, the
     *  resource limits and the SQL auditing.
     *
     *  @param con   Contains supported connections.  Combinations of local and default connections are
     *  supported.
     *  @param props Properties from the driver
     *  @exception CustomizeException 
     *  @exception SQLException 
     */
    @Override
    public void initializeConnection(SCRemoteConnectionImpl con, Properties props) 
        throws CustomizeException, SQLException
    {
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.initializeConnection...");
        }

        // The connection must be stored first, because initializeAddonGroups and every later step
        // reach the database through it.
        i_scCon = con;
        
        // Initialize additive groups from execution of SP_SET_GID
        initializeAddonGroups();

        // Determine the type of connection to the database. 
        i_dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN").toUpperCase(); 

        // Create a cache manager for nonstandard database features
        if (i_dbName.indexOf("AS/400") != -1)
        {
             // The cache manager is also registered with CustomizerManager. On other databases
             // i_cacheManager stays null.
             i_cacheManager = new OS400DBCacheManager(i_scCon.getDefaultConnection(), i_config);  
             CustomizerManager.setOS400DBCacheManager(i_cacheManager);
        }
    
        // Both flags are true only for the text TRUE in any letter case. Any other value,
        // including one with surrounding blanks, leaves them false.
        i_convertDecimalDates = i_config.getValue("convert decimal dates", 
          "FALSE").toUpperCase().equals("TRUE");
        
        i_formatDecimals = i_config.getValue("format decimals", 
          "FALSE").toUpperCase().equals("TRUE");  
          
        i_waterShed = i_config.getValue("brarerex.watersheddate", "40");
        i_zeroDate = i_config.getValue("brarerex.zerodate", "0");

        Integer i=null;
        try
        {
          // The watershed and zero date stay as text. Parsing only checks that they are whole
          // numbers, and a value that is not one falls back to 40 or 0.
          if (i_waterShed != null)
          {
            i = new Integer(i_waterShed);
          }
        }
        catch (NumberFormatException e)
        {
          i_waterShed = "40";  // default
        }

        try
        {
          i=null;
          if (i_zeroDate != null)
          {
            i = new Integer(i_zeroDate);
          }
        }
        catch (NumberFormatException e)
        {
          i_zeroDate = "0";  // default
        }

        // Build the DATE UDF suffix      
        if (i_waterShed == null || i_zeroDate == null)
        {
             // If either value is null, the DATE call gets only its closing parenthesis, without
             // watershed or zero date.
             i_dateUDFSuffix = ")";
        }
        else
        {
             // With the defaults the suffix is ,'40','0'), which closes the DATE call built in
             // customizeReference.
             i_dateUDFSuffix = ",'" + i_waterShed + "','" + i_zeroDate + "')";
        }  
               
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.initializeConnection:  Watershed = " + i_waterShed);
        }          
      
        // Set the query/job settings
        retrieveServerSettings();      
       
        // Get server's application name
        i_applicationName = i_config.getValue("brarerex.appname", "*NONE                           ").trim();

        // Initialize the settings information manager for this host
        i_applicationSettingManager = new ApplicationSettingManagerImpl(
                     i_scCon.getLocalConnection(), i_user, i_config);
        
        // Set the data administrator flag before calling the constructor
        ApplicationSetting dataAdministrator = 
             i_applicationSettingManager.getSetting(SERVER_APPLICATION_NAME, SCSECOFR);
        // The data administrator flag is needed by the security manager constructor, so the
        // settings manager is created first and SCSECOFR of *SHOWCASE is read from it. Only the
        // value Y counts.
        boolean isDataAdminstrator = false;
        if (dataAdministrator != null)
        {
          isDataAdminstrator = "Y".equals(dataAdministrator.getValue());
        }

        // Initialize the security manager for this host
        i_securityManager = new SCSecurityManager(i_scCon, i_user, i_config, isDataAdminstrator);
        
        // Apply resource limits for the server, 
        // but use existing driver settings if using ANALYZER_WEB_CLIENT
        if (!i_applicationName.equals("ANALYZER_WEB_CLIENT"))
        {
            // Resource limits also read the settings manager, so this call has to come after it is
            // created.
            applyResourceLimits(); 
        }

        // Initialize special authority settings
        String curSetting  = i_config.getValue("JDEDriver.libraryAccessSetting");  
        // The JDEDriver values read here were normalized by retrieveServerSettings, which must run
        // earlier. *LIBL also switches the ALLOBJ bypass off again in checkSpecialCases.
        if (curSetting != null && curSetting.startsWith("*LIBL"))
        {
            i_LibListAccess = true;
        }
        String allobjSetting   = i_config.getValue("JDEDriver.enforceALLOBJSetting");
        // i_ALLOBJ is set only when the user has hasSpecialAuthority(0) and enforcement is OFF.
        // retrieveServerSettings maps every value except ON to OFF. The value is missing only when
        // the product name could not be read, and then the flag stays false.
        if ( (i_user.hasSpecialAuthority(0)) && (allobjSetting != null) &&
            (allobjSetting.equalsIgnoreCase("OFF")) ) 
        {
            i_ALLOBJ = true;
        }

        // Auditing runs last, after the application name it records has been read.
        initializeSQLAuditing();
    }
    /**
       *
       * Use information to determine if we have to switch to system mode.
       *
       * @return boolean true for system mode. 
       * @exception CustomizeException
    **/    
    @Override
    public boolean requiresSystemMode()
        throws CustomizeException
    {
        // This always returns false, so this customizer never asks for system mode.
        return false;
    } 

    /*************************************************************************
     *  Checks whether the user is authorized to access a column.  
     *
     *  This implementation checks the i_securityManager to determine if access
     *  will be permitted.
     *
     *  @param columnName  the fully qualified column.
     *  @return true if this column can be accessed.
     *  @exception CustomizeException 
     */
    @Override
    public boolean isAuthorized(QualifiedColumnName columnName) throws CustomizeException
    {
        String initialInput = columnName.toString();
        // useColumnName is the same object as columnName, so the name changes below are visible to
        // the caller. initialInput keeps the original text for the trace.
        QualifiedColumnName useColumnName = columnName;
        
        // Long column names are replaced by their alternate (short) name if one is known
        if ( (useColumnName.getColumnName().length() > 10) && 
             (useColumnName instanceof OS400QualifiedColumnName) )
        {               
            // Get the short name
            String altName = ((OS400QualifiedColumnName)useColumnName).getAlternateColumnName();
            // Only OS400 names longer than 10 characters are swapped for a known short name. The
            // alternate is then cleared so that it is set again from the cache manager below.
            if (altName != null)
            {
                // If found use it declare it as the new column name.
                ((OS400QualifiedColumnName)useColumnName).setColumnName(altName);
                
                // Clear the alternate name
                ((OS400QualifiedColumnName)useColumnName).setAlternateColumnNameNull();
            }
        }
        
        // Set the alternate name (the cache manager exists only for AS/400 products)
        if ((useColumnName instanceof OS400QualifiedColumnName) && (i_cacheManager != null))
        {             
            ((OS400QualifiedColumnName)useColumnName).setAlternateColumnName(i_cacheManager);
        }

        // Check the security manager
        boolean result = i_securityManager.isAuthorized(useColumnName, -1879048192);
        
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.isAuthorized to column result=" + result +
                " InitialInput=" + initialInput + " TestedInput=" + useColumnName.toString());
        }

        return result;
    }

    /*************************************************************************
     *  Indicates if the user is authorized to access a returned table or not.
     *  Also used to reject sub-queries that refer to disallowed tables.
     *  @param tableName the fully qualified table to be queried.
     *  @return true if the user has query access for the specified table.
     *  @exception CustomizeException if an invalid table is specified.
     */
    @Override
    public boolean isAuthorized(QualifiedTableName tableName) throws CustomizeException
    {
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.isAuthorized: Checking authorization to table: " + tableName.toString());
        }       
        
        // Check special cases
        if ( checkSpecialCases() == true )
        {
            // The ALLOBJ special case grants access before any other check, including the ADS and
            // system checks below.
            return true;
        }

        // Queries against the dummy table are always allowed
        if ( (tableName.getSchemaName().trim().equalsIgnoreCase("SYSIBM")) &&
                (tableName.getTableName().trim().equalsIgnoreCase("SYSDUMMY1")) )
        {
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.isAuthorized: returning true because schema is " +
                    "SYSIBM and table is SYSDUMMY1");
            }  
            // SYSIBM.SYSDUMMY1 matches after trimming, in any letter case.
            return true;
        }                
        
        // System name may have been requested. If so, switch qualifier with alternate            
        if (tableName instanceof OS400QualifiedTableName)
        {             
            ((OS400QualifiedTableName)tableName).setAlternateTableName(i_scCon.getConnection(tableName.getCatalogName()));
        }        

        // Check the security using the ADS manager
        boolean isAdsAuthorized = i_securityManager.isAuthorized(tableName, -1879048192);
 
        // The alternate name set above changes the caller's table object, using the connection for
        // its catalog. Access needs both the ADS check and the system check on the underlying file
        // to pass.
        if (isAdsAuthorized)
        {
           // If ADS authority was given check for authority on underlying PF.
           boolean isSystemAuthorized = i_securityManager.isSystemAuthorized(tableName);
           if (isSystemAuthorized)
           {
              return true;
           }
           
           if(i_traceEnabled)
           {
              i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.isAuthorized: returning false because system security checking " +
                "failed for table " + tableName.toString());
           }
        }
        else
        {
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.isAuthorized: returning false because ADS security " +
                    "checking failed for table " + tableName.toString());
            }
        }
        
        // One or both checking methods failed, deny access
        return false;
    }    
    
    /*************************************************************************
     *  This method checks for certain conditions that should cause special
     *  treatment.
     *
     *  @return True indicates special conditions.
     */
    private boolean checkSpecialCases()
    {
        // The result is true only when the ALLOBJ bypass is on and library access is not *LIBL.
        // Either condition alone leaves the normal checking in place.
        boolean rc = true;
        
        // If ALLOBJ is not in effect, STD security logic will be invoked
        // Also, if *LIBL was specified, STD security logic will be invoked
        if ( (i_ALLOBJ == false) ||
           (i_LibListAccess == true) )
        {
            rc = false;
        }
        
        return rc;
    }

    /***********************************************************
     *  Checks if the user is authorized to access the collection.
     *
     *  Both the ADS authority and the system authority must be granted.
     *
     *  @param collectionName  the schema to be queried.
     *  @return true if the user has authorization to use the schema.
     *  @exception CustomizeException 
     */
    @Override
    public boolean isAuthorized(QualifiedSchemaName collectionName) 
        throws CustomizeException
    {
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.isAuthorized: Checking authorization to collection: " + 
                collectionName);
        }
        
        // Check the security using the ADS manager
        boolean isAdsAuthorized = i_securityManager.isAuthorized(collectionName, -1879048192);

        // Collections have no ALLOBJ bypass, so both checks must pass.
        if (isAdsAuthorized)
        {
           // If ADS authority was given check for authority on underlying
           // collection.
           boolean isSystemAuthorized = i_securityManager.isSystemAuthorized(collectionName);
           if (isSystemAuthorized)
           {
              return true;
           }

           if(i_traceEnabled)
           {
              i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.isAuthorized: failed system authorization checking for collection " +
                collectionName + " (did pass ADS authority checking)");
           }
        }
        else
        {
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.isAuthorized: failed ADS authority checking to collection " +
                    collectionName);
            }
        }
        return false;
    }


    /***********************************************************
     *  This method hooks into the metadata queries.
     *
     *  This implementation merely returns the metadata unchanged.
     *
     *  @param resultSet The data that the server is returning to the client
     *  @return the customized resultSet
     */
    @Override
    public SCResultSetData addColumnInfo(SCResultSetData resultSet) 
        throws CustomizeException, SQLException
    {
        return resultSet;
    }


    /***********************************************************
     *  Provides optional row restricting based on the user using this connection.
     *
     *  @param tableName contains the collection and table name
     *  @param tableRef The table reference providing the correlation name
     *  @return the where clause.
     *  @exception CustomizeException if an invalid table is specified.
     *  @exception SQLException 
     */
    @Override
    public String getRowRules(QualifiedTableName tableName, 
        ParseTreeTableRef tableRef) 
        throws CustomizeException, SQLException
    {
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.getRowRules: for " + tableName.toString());
        }
        
        // Have the security manager get any row specifications
        String rowRules = i_securityManager.getRowRules(tableName, tableRef.getCorrelationName());
        
        // The rules come from the security manager for the reference's correlation name, so
        // tableRef must not be null.
        return rowRules;

    }

    /***********************************************************
     *  This method hooks into the metadata queries - tables.
     *
     *  This implementation merely returns the metadata unchanged.
     *
     *  @param resultSet The data that the server is returning to the client
     *  @return the customized resultSet
     */
    @Override
    public SCResultSetData addTableAlias(SCResultSetData resultSet) 
        throws CustomizeException, SQLException
    {
        return resultSet;
    }

    /***********************************************************
     *  This method hooks into the metadata queries - columns.
     *
     *  This implementation merely returns the metadata unchanged.
     *
     *  @param resultSet The data that the server is returning to the client
     *  @return the customized resultSet
     */
    @Override
    public SCResultSetData addColumnAlias(SCResultSetData resultSet) 
        throws CustomizeException, SQLException
    {
        return resultSet;
    }

    /***********************************************************
     *  Hooks into the SQL statement.  
     *
     *  For AS/400 databases, adjusts the metadata tree ordering, converts
     *  unsupported data types in CREATE TABLE statements and quotes the
     *  GROUPOID comparison value.
     *
     *  @param sql The SQL statement sent from the client
     *  @return the changed SQL 
     *  @exception CustomizeException 
     */
    @Override
    public String customizeSQL(String sql) throws CustomizeException
    {
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.customizeSQL: for " + sql);
        }
        
        // Do any OS400 specific customizations
        if (i_dbName.indexOf("AS/400") != -1) 
        {
            // Trim the SQL
            sql = sql.trim();
            
            // Looks for the 'order by' and change to be DESC.
            if (sql.endsWith("ORDER BY TREE.PARENTOID,METADATA.TITLE"))
            {
                // The ordering must be the exact, case-sensitive text at the end of the trimmed
                // statement. Everything before it is kept, and only the parent ordering gains
                // DESC.
                int index = sql.lastIndexOf("ORDER BY TREE.PARENTOID,METADATA.TITLE");
                sql =sql.substring(0,index) + "ORDER BY TREE.PARENTOID DESC, METADATA.TITLE";
            }
            else if (sql.toUpperCase().startsWith("CREATE"))
            {
                // Give create statements some special treatment, but make sure it is a CREATE of a table
                String createType = sql.substring(6).trim();
                // The first six characters skipped above are the CREATE keyword. Only CREATE
                // TABLE, in any letter case, gets the type conversions; other CREATE statements
                // pass through unchanged.
                if (createType.substring(0,6).toUpperCase().startsWith("TABLE"))
                {
                    // Convert BINARY and VARBINARY to CHAR and VARCHAR
                    // FOR BIT DATA, respectively.
                    sql = convertBinary(sql); 
                    
                    // Remove the precision from DOUBLE types
                    sql = convertDouble(sql);          
                }
            }
            else
            {
                // Replace ('GROUPOID in (0)') with ('GROUPOID in ('0')') 
                // for comparison to the char column GROUPOID
                String tempSql = sql;
                // Only statements that neither end with the tree ordering nor start with CREATE
                // reach this rewrite. Non-AS/400 databases get no SQL rewrite at all.
                int index = tempSql.indexOf("WHERE GROUPOID IN (0)");
                if (index != -1)
                {
                    tempSql = sql.substring(0,index);
                    tempSql += "WHERE GROUPOID IN ('0')";
                    // 21 is the length of "WHERE GROUPOID IN (0)", so the text after the match is
                    // kept unchanged. Only the first occurrence is replaced, and the match is
                    // case-sensitive.
                    tempSql += sql.substring(index + 21);
                    sql = tempSql; 
                }            
            }
        }
        
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.customizeSQL: customized to: " + sql);
        }
                
        return sql;
    }


    /***********************************************************
     *  Hooks into the SQL statement parse tree.  
     *
     *  This implementation merely returns the parse tree unchanged.
     *
     *  @param sqlTree The sql parse tree
     *  @return the changed SQLParseTree. Return the same Parsetree to to perform
     *  processing though the parsetree methods.  Return a null object to perform
     *  processing though the string methods. 
     *  @exception CustomizeException 
     */
    @Override
    public SqlparseYaccStackElement customizeSQL(
        SqlparseYaccStackElement sqlTree)
        throws CustomizeException
    {
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.customizeSQL: using parse tree...");
        }
        
        return sqlTree;
    }

    /***********************************************************
     *  Modifies the SQL column reference based on the column's extra metadata.
     * 
     *  Decimal dates are wrapped in the DATE UDF, edited decimals in the
     *  DECIMAL UDF, and column headings are added for extended metadata.
     *
     *  @param columnRef The parsetree column reference object.
     *  @param columnName The column name.
     *  @exception CustomizeException 
     */
    @Override
    public void customizeReference(
        ParseTreeColumnRef columnRef, QualifiedColumnName columnName)
        throws CustomizeException
    {
        char editCode = 0x20;  // Default to Space
        String editWord = null;
        short columnLength = 0;
        short columnScale = 0;
        OS400ExtraColumnInfo colinf;
        
        try
        {       
            // If there is no metadata cache, leave the reference unchanged
            if (i_cacheManager == null)
            {
                // The cache manager is created only for AS/400 connections, so on other databases
                // no column reference is rewritten.
                return;
            }
            
            // Get the column info
            colinf = 
                  i_cacheManager.getColumnInfo(columnName); 
                      
            // If no extra column info was returned, then exit
            if (colinf == null)
            {
                return;
            }

            columnLength = colinf.getColumnLength();
            columnScale  = colinf.getColumnScale();
            editWord  = colinf.getEditWord();
            editCode  = colinf.getEditCode();
        }
        catch (SQLException sqle)
        {
            // This trace is written whatever the trace level is, and the reference is left
            // unchanged.
            i_trace.println("CUSTOM", 2L, i_user.getName(),
               "ShowCaseCustomizer.customizeReference: Exception getting col info" +
                sqle.toString());
            return;
        }
        
        // Determine if the extended metadata information is needed
        boolean i_extendedMetadata = i_config.getValue("extended metadata",
             "false").equalsIgnoreCase("true");
        
        // Get the system column name
        String colSysName = columnName.getColumnName().toUpperCase();
        
        // Date edit codes are tested first. A 'Y' or 'W' column is wrapped in DATE only when
        // decimal-date conversion is on, and in that case it never reaches the DECIMAL branches.
        // The extended metadata flag above is read from the configuration on every call.
        if ( ( i_convertDecimalDates        // Does it have a date edit code
                && (editCode == 'Y') ) )    // Is it YYMMDD, CYYMMDD, MMDDYYYY
        {
            // This column is a date object.
            StringBuffer sb = new StringBuffer("DATE(");
            
            if (columnRef.isQualified()) 
            {
              sb.append(columnRef.getQualifier()).append("."); 
            }
            sb.append(colSysName);

            // Use the information about the column to modify the SQL
            switch (columnLength)
            {
                // The format depends on the stored length. With watershed 40 and zero date 0, a
                // six-digit column ORDDT becomes DATE(ORDDT,'YYMMDD','40','0').
                case 6: sb.append(",'YYMMDD'").append(i_dateUDFSuffix);
                        break; 

                case 7: sb.append(",'CYYMMDD'").append(i_dateUDFSuffix);
                        break;

                case 8: sb.append(",'MMDDYYYY'").append(i_dateUDFSuffix);
                        break;

                default: return;
            }
            
            // Modify the column reference
            if(i_extendedMetadata) {
              if(i_traceEnabled) {
                  i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.customizeReference: calling changeColumnReference for " +
                  "extended metadata:  Col=" + sb.toString() + " ColDesc=" + addColDescription(colinf, columnRef.getColumnName()) +
                  " Function=T_DATE_FUNCTION" );
              }
              columnRef.changeColumnReference( sb.toString(), addColDescription(colinf, columnRef.getColumnName()), 
                                           29 );
            }
            else {
              if(i_traceEnabled) {
                  i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.customizeReference: calling changeColumnReference for:  Col=" + 
                  sb.toString() + " ColDesc=" + columnRef.getColumnName() + 
                  " Function=T_DATE_FUNCTION" );
              }
              columnRef.changeColumnReference( sb.toString(), columnRef.getColumnName(), 
                                           29 );
            }
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.customizeSQL: With date wrapper ::" + sb.toString());
            }
        }
        else if ( ( i_convertDecimalDates        // Does it have a date edit code
                && (editCode == 'W') ) )    // Is it YYDDD, YYYYDDD, YYYYMMDD 
        {
            // This column is a date object.
            StringBuffer sb = new StringBuffer("DATE(");
            
            if (columnRef.isQualified()) 
            {
              sb.append(columnRef.getQualifier()).append("."); 
            }
            sb.append(colSysName);

            // Use the information about the column to modify the SQL
            switch (columnLength)
            {
                // For edit code 'W', length 7 means YYYYDDD and length 8 means YYYYMMDD. The same
                // lengths map to different formats under edit code 'Y'.
                case 5: sb.append(",'YYDDD'").append(i_dateUDFSuffix);
                        break; 

                case 7: sb.append(",'YYYYDDD'").append(i_dateUDFSuffix);
                        break;
                        
                case 8: sb.append(",'YYYYMMDD'").append(i_dateUDFSuffix);
                        break;        

                default: return;
            }
            
            // Modify the column reference
            if(i_extendedMetadata) {
              columnRef.changeColumnReference( sb.toString(), addColDescription(colinf, columnRef.getColumnName()), 
                                           29 );
            }
            else {
              columnRef.changeColumnReference( sb.toString(), columnRef.getColumnName(), 
                                           29 );
            }
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.customizeSQL: With date wrapper ::" + sb.toString());
            }
        }
        else if ( (i_formatDecimals)  // If this parameter is set
                  && (editCode == 'K' || editCode == 'M' || editCode == 'J') ){ // Is a decimal type edit code
            // References in GROUP BY are left as they are. Because this branch already matched,
            // the edit-word and extended-metadata branches are not tried for them either.
            if(!columnRef.isInGroupByClause()) {                                          
                StringBuffer sb = new StringBuffer("DECIMAL(");

                if (columnRef.isQualified()) 
                {
                  sb.append(columnRef.getQualifier()).append("."); 
                }
                // For an unqualified column AMT with length 9, scale 2 and edit code 'K', the
                // result is DECIMAL(CAST( AMT AS CHAR(33)),9,2,'K',''). The edit code is the
                // fourth argument, and the edit word slot is empty.
                sb.append("CAST( "); 
                sb.append(colSysName);
                sb.append(" AS CHAR(33)),");
                sb.append(columnLength);
                sb.append(",");
                sb.append(columnScale);
                sb.append(","); 
                sb.append("'");
                sb.append(editCode);
                sb.append("'");
                sb.append(",");
                sb.append("'')");

                // Modify the column reference
                if(i_extendedMetadata) {
                  columnRef.changeColumnReference( sb.toString(),  addColDescription(colinf, columnRef.getColumnName()), 
                                             58 );
                }
                else {
                  // Without extended metadata the DECIMAL wrapper gets no description, whereas the
                  // DATE wrapper keeps the column name.
                  columnRef.changeColumnReference( sb.toString(), null,
                                             58 );
                }
                if(i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "ShowCaseCustomizer.customizeSQL: With DECIMAL EC wrapper :: " + sb.toString());
                }           
            }
        }
        else if ( (i_formatDecimals)
                  && (editWord != null && editWord.trim().length() != 0 && editWord.equals("*NONE") != true) ) {
          
            if(!columnRef.isInGroupByClause()) {      
                StringBuffer sb = new StringBuffer("DECIMAL(");

                if (columnRef.isQualified()) 
                {
                  sb.append(columnRef.getQualifier()).append("."); 
                }
                sb.append("CAST( "); 
                sb.append(colSysName);
                sb.append(" AS CHAR(33)),");
                sb.append(columnLength);
                sb.append(",");
                sb.append(columnScale);
                sb.append(","); 
                sb.append("''");
                sb.append(",");
                sb.append("'");
                sb.append(editWord);
                sb.append("'");
                sb.append(")");

                // Modify the column reference
                if(i_extendedMetadata) {
                  columnRef.changeColumnReference( sb.toString(), addColDescription(colinf, columnRef.getColumnName()), 
                                             58 );
                }
                else {
                  columnRef.changeColumnReference( sb.toString(), null,
                                             58 );
                }
                if(i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(),
                      "ShowCaseCustomizer.customizeSQL: With DECIMAL EW wrapper :: " + sb.toString());
                }
            }
        }
        else if ("TRUE".equals(i_config.getValue("jdedriver.nonJDEEnabled",
                 "FALSE")) && (i_extendedMetadata) && columnRef.getParentYacc() == null)
        {
          // Check if the column reference is within a CAST function
          if (columnRef.isInCast())
          {
            // This branch needs jdedriver.nonJDEEnabled to be exactly TRUE, compared
            // case-sensitively unlike the other flags. It also needs extended metadata and a
            // reference with no parent parse element. References inside CAST, FROM or GROUP BY
            // keep their form.
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.customizeReference: bypassing column reference change because " +
                  "currently in CAST function");
            }
          }
          else if (columnRef.isInFrom())
          {
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.customizeReference: bypassing column reference change because " +
                  "currently in FROM function");
            }
          }
          else if(columnRef.isInGroupByClause())
          {          
            if(i_traceEnabled)
            {
              i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.customizeReference: bypassing column reference change because " +
                "currently in GROUP BY function: ColRef=" + columnRef.toString() + "QualColName=" +
                columnName.toString());
            }
          }
          else
          {
            if (columnRef.getQualifier() != null) 
            {
              // Unlike the DATE and DECIMAL wrappers, this branch uppercases the qualifier, so
              // qualifier t gives T.CUSTNO.
              colSysName = columnRef.getQualifier().toUpperCase() + "." + colSysName;
            }
                
            // The AS clause is the quoted heading text, or the plain column name when the column
            // has neither headings nor description.
            String asClause = addColDescription(colinf, columnRef.getColumnName());
            
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.customizeReference: Processing all other cases for " +
                  "extended metadata: colSysName=" + colSysName + " asClause=" + asClause +
                  " colRef=" + columnRef.toString());
            }
                
            // Modify the column reference
            columnRef.changeColumnReference(colSysName, asClause);

          }
        }
        
    }

    /***********************************************************
     *  Hooks into unparsable SQL.  This implementation does nothing.
     *
     *  @param cs The sql parse tree
     *  @param cm customizer manager used to convert string literals and numbers
     *  @exception CustomizeException if there is a problem.
     */
    @Override
    public void customizeLiterals(CustomizableStatement cs, 
        CustomizerManager cm)
        throws CustomizeException
    {
    }

    /***********************************************************
     *  Converts BINARY and VARBINARY types to CHAR and VARCHAR FOR BIT DATA.
     *
     *  @param sql The CREATE TABLE statement
     *  @return the converted statement
     *  @exception CustomizeException 
     */
    public static String convertBinary(String sql) throws CustomizeException
    {
        int index;
        // "VARBINARY(" is ten characters long, and the size is the text up to the next ")". So
        // "VARBINARY(16)" becomes "VARCHAR(16) FOR BIT DATA". Each pass searches again from the
        // start of the rewritten string, and the loop runs only while the index is above zero, so
        // a match at position 0 is not converted.
        for (index = sql.indexOf("VARBINARY("); index > 0; index = sql.indexOf("VARBINARY("))
        {
            int endIndex = sql.indexOf(")", index);
            if (endIndex > index)
            {
                String size = sql.substring(index + 10, endIndex);
                sql = sql.substring(0, index) + "VARCHAR(" + size + ") FOR BIT DATA" + sql.substring(endIndex + 1);
            }
            else
            {
                break;
            }
        }
        // "BINARY(" is seven characters long, so "BINARY(8)" becomes "CHAR(8) FOR BIT DATA". The
        // VARBINARY columns were already rewritten above and contain no "BINARY(" any more.
        for (index = sql.indexOf("BINARY("); index > 0; index = sql.indexOf("BINARY("))
        {
            int endIndex = sql.indexOf(")", index);
            if (endIndex > index)
            {
                String size = sql.substring(index + 7, endIndex);
                sql = sql.substring(0, index) + "CHAR(" + size + ") FOR BIT DATA" + sql.substring(endIndex + 1);
            }
            else
            {
                break;
            }
        }
        return sql;
    }

    /***********************************************************
     *  Removes the precision from DOUBLE types.
     *
     *  @param sql The CREATE TABLE statement
     *  @return the converted statement
     *  @exception CustomizeException 
     */
    public static String convertDouble(String sql) throws CustomizeException
    {
        // Everything from "DOUBLE(" to the next ")" is replaced by DOUBLE, so "DOUBLE(15)" becomes
        // "DOUBLE". As with the binary conversion, a match at position 0 is left unchanged.
        for (int index = sql.indexOf("DOUBLE("); index > 0; index = sql.indexOf("DOUBLE("))
        {
            int endIndex = sql.indexOf(")", index);
            if (endIndex > index)
            {
                sql = sql.substring(0, index) + "DOUBLE" + sql.substring(endIndex + 1);
            }
            else
            {
                break;
            }
        }
        return sql;
    }
    
    /***********************************************************
     *  This method hooks into the metadata queries for returning collection
     *  aliases.
     *
     *  Each collection name that has an alias is replaced by the alias name.
     *
     *  @param resultSet The data that the server is returning to the client
     *  @return the customized resultSet
     */
    @Override
    public SCResultSetData addCollectionAlias(SCResultSetData resultSet) 
        throws CustomizeException, SQLException
    {
        // Number of rows to process
        int preFetch = resultSet.getNumberRows();
    
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.addCollectionAlias:");
        }

        
        // Loop through setting values
        try{
            // Only the rows present when the method starts are visited, and column 0 must hold the
            // collection name. A row whose name has an alias is changed in place.
            // setSCAliasManager must have been called first.
            for (int i = 0 ; i < preFetch ; i++)
            {
                String collectionName = resultSet.getString(0,i);
                SCCollectionAlias alias = i_aliasManager.getAlias(resultSet.getString(0,i));
                if (alias != null)
                {
                    resultSet.setObject(0, i, alias.getAliasName(), false);
                }
            }
        }catch (SQLException e)
        {
            SCServerImpl.logException("CUSTOM", 
                    i_user.getName(), e, i_trace);
            // The exception is logged and rethrown unchanged. Rows already replaced stay replaced.
            throw e;
        }

        return resultSet;
        
    }

    /***********************************************************
     *  Resolves a collection alias to the system collection name.
     *
     *  @param alias the collection alias
     *  @return the system collection name
     */
    @Override
    public String resolveSysCollectionName(String alias)
        throws CustomizeException, SQLException
    {
        return i_aliasManager.getSysCollectionName(alias);
    }

    /***********************************************************
     *  Resolves a table alias to the system table name.
     *
     *  @param collection the collection name
     *  @param alias the table alias
     *  @return the system table name
     */
    @Override
    public QualifiedTableName resolveSysTableName(String collection, String alias)
        throws CustomizeException, SQLException
    {
        return i_aliasManager.getSysTableName(collection, alias);
    }

    /***********************************************************
     *  Resolves a column alias to the system column name.
     *
     *  @param collection the collection name
     *  @param table the table name
     *  @param alias the column alias
     *  @return the system column name
     */
    @Override
    public QualifiedColumnName resolveSysColumnName(String collection, String table, String alias)
        throws CustomizeException, SQLException
    {
        return i_aliasManager.getSysColumnName(collection, table, alias);
    }

    /***********************************************************
     *  Sets the alias manager for this connection.
     *
     *  @param aliasManager the alias manager
     */
    @Override
    public void setSCAliasManager(SCAliasManager aliasManager)
    {
        i_aliasManager = aliasManager;
    }


    /***********************************************************
     *  This method hooks into the SQL query for resolving aliases.
     *
     *  This implementation merely returns the statement unchanged.
     *
     *  @param customizableStatement The SQL and additional information with the alias
     *  definitions filled into the statement
     *  @return the customizableStatement unchanged.
     */
    @Override
    public CustomizableStatement resolveSQLAliases(
        CustomizableStatement customizableStatement)
        throws CustomizeException
    {      
        return customizableStatement;
    }


    /***
    *  This implementation returns no warnings.
    *
    *  @return null. 
    */
    @Override
    public SQLWarning getWarnings()
        throws SQLException
    {
        return null;
    }

    /***
     *  This implementation returns no library list names.
     *
     *  @return null.
     */
    @Override
    public ResultSet getLibraryListNames()
        throws CustomizeException, SQLException
    {
        return null;
    }

    /***********************************************************
     *  This implementation does nothing.
     *
     *  @param libraryListName  the library list name.
     */
    @Override
    public void setLibraryListByName(String libraryListName)
    throws  CustomizeException
    {
    }

 
    /***********************************************************
     * Provides customized SQL for obtaining prompts.
     *
     * This implementation returns null.
     *
     * @param cm the customizerManager
     * @param customizableStatement contains the collection and table 
     * information for which metadata is needed.
     * @return null.
     * @exception CustomizeException
     */
    @Override
    public String customizeForPrompts(
       CustomizerManager cm, CustomizableStatement customizableStatement)
       throws CustomizeException
    {
       return null;
    } 
    
    /***********************************************************
     *  This method retrieves the ApplicationSettings for 
     *  the registered application.
     *
     *  @return a ApplicationSetting[] array of ApplicationSettings
     *  containing the settings for this application.
     *  @exception CustomizeException
     */
    @Override
    public ApplicationSetting[] getSettings() 
        throws CustomizeException, SQLException
    {
        // Have the settings manager return the settings
        return i_applicationSettingManager.
              getApplicationSettings(REGISTERED_APPLICATION_NAME);
    }    
    
    /***********************************************************
     * Applies the query limit and the job priority for this connection. 
     *  
     * This method is called when the connection is established.
     * *****/
    private void applyResourceLimits()
    throws SQLException
    {
       // Check the if we are connected to AS/400
       if (i_dbName.indexOf("AS/400") == -1)
       {
          return;
       }
       
       /* Determine which setting names should be used.
        * If brarerex.queryBatchConnection is true, then use batch,
        * otherwise use interactive.
        */
       String queryLimitSettingName = INTERACTIVE_QUERY_LIMIT;
       String prioritySettingName = INTERACTIVE_JOB_PRIORITY;
       // Only the text true, in any letter case and ignoring surrounding blanks, selects the batch
       // settings. Anything else uses the interactive ones.
       boolean queryBatchConnection = i_config.getValue(
         "brarerex.queryBatchConnection", "false").trim().equalsIgnoreCase("true");
       if (queryBatchConnection)
       {
          queryLimitSettingName = BATCH_QUERY_LIMIT;  
          prioritySettingName = BATCH_JOB_PRIORITY; 
       }
       
       // Retrieve the ApplicationSettings of the registered application
       ApplicationSetting queryLimit =
         i_applicationSettingManager.getSetting(REGISTERED_APPLICATION_NAME, queryLimitSettingName);
  
       // If queryLimit is null then  the default ApplicationSetting will be *INIFILE
       if (queryLimit == null)
       {
            // A missing query limit becomes *INIFILE. After this, queryLimit is never null and the
            // block below always runs.
            queryLimit = new ApplicationSetting(i_user.getName(), REGISTERED_APPLICATION_NAME, 
                                       queryLimitSettingName, INIFILE);
       }         

       // Get the priority settings used for the job.
       ApplicationSetting priority =
         i_applicationSettingManager.getSetting(REGISTERED_APPLICATION_NAME, prioritySettingName); 
        
       // If a priority value was found or a queryLimit setting was found, then attempt to 
       // set the priority and query limit specified by the use.     
       if ( (priority != null) || (queryLimit != null) )
       {
              String priorityParm = null;
              String queryLimitParm = null;
              
              // If a priority value was set use it, otherwise default to SAME
              if (priority == null)
              {
                  // A missing priority becomes *SAME, padded to 5 characters for SPCHGJOBA.
                  priorityParm = SAME;
              }
              else
              {
                  priorityParm = priority.getValue();
              }
              
              // Set the user query options
              queryLimitParm = queryLimit.getValue();
              // setUserQueryOptions ignores its own failures, so the priority change is still
              // attempted.
              setUserQueryOptions(queryLimitParm);
              
              CallableStatement sp = null;
              try
              {
                  // Call the stored procedure
                  StringBuffer sql= new StringBuffer("CALL ");
                  sql.append(i_installLib);
                  sql.append(i_delimiter);
                  sql.append("SPCHGJOBA(?)");
                  sp = i_scCon.getDefaultConnection().prepareCall(sql.toString());
                  sp.setString(1, Global.padWithBlanks(priorityParm, 5));
                  // A failure here propagates to initializeConnection, and the statement is still
                  // closed.
                  sp.execute();
              }                
              finally
              {
                  if (sp != null)
                  {
                     try { sp.close(); } catch (SQLException e) {}
                  }
              }   
              
       } // end setting priority and/or query limit
       

    }

    /**
     * 
     * Execute an OS/400 command 
     * 
     * @param command  The OS/400 command to be executed.
     * 
     **/
    private void executeOS400Command(String command)
      throws SQLException
    {

      CallableStatement stmt = null;
      try {
        
        // Invoke the SP_EXECUTE_COMMAND stored procedure
        StringBuffer sql = new StringBuffer("CALL ");
        sql.append(i_installLib).append(i_delimiter);
        sql.append("SP_EXECUTE_COMMAND(?)");
        stmt = 
          i_scCon.getDefaultConnection().prepareCall(sql.toString());
        
        // Set the command in the parameter
        stmt.setString(1, command);

        // Call the procedure
        stmt.execute();
      }
      finally
      {   
        if (stmt != null)
          try { stmt.close(); } catch (SQLException sqle) {}
      }
    }
   
    /**
     * Retrieve the server file settings.  These include:
     * JDEDriver.libraryAccessSetting  - *ALL is all libraries, *LIBL is list of libraries in the job
     * JDEDriver.enforceALLOBJSetting  - ON is stated explicitly, All other settings assume OFF
     * JDEDriver.librarySecuritySetting - *EXCLUDE is stated explicitly, All other settings assume *ALL
     * JDEDriver.tableSecuritySetting - *EXCLUDE is stated explicitly, All other settings assume *ALL
     */
    private void retrieveServerSettings()
      throws  CustomizeException 
    {

        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.retrieveServerSettings");
        }
        
        // Check the if we are connected to AS/400
        String dbName = null;
        try
        {
            // The product name is read live from the default connection here, not from the
            // configured databaseProductName used elsewhere.
            dbName = i_scCon.getDefaultConnection().getMetaData().getDatabaseProductName();        
            if ((dbName == null) || (dbName.toUpperCase().indexOf("AS/400") == -1))
            {
                  // Not AS/400, so just set the driver properties 
                  // to default values.
                  i_config.setValue("JDEDriver.libraryAccessSetting", "*ALL");
                  i_config.setValue("JDEDriver.enforceALLOBJSetting", "OFF");
                 
                  i_config.setValue("JDEDriver.librarySecuritySetting", "*ALL");
                  i_config.setValue("JDEDriver.tableSecuritySetting", "*ALL");
           
                  return;
            }
        }
        catch (SQLException dbEx)
        {
            // If the product name cannot be read, the JDEDriver settings are left exactly as
            // configured.
            return; // An Exception means it isn't AS/400
        }
        
        // Initialize library access setting
        String libAccess = null;
        if ( ( libAccess = i_config.getValue("JDEDriver.libraryAccessSetting")) == null )
        {
            i_config.setValue("JDEDriver.libraryAccessSetting", "*ALL");
        }
        else
        {
            // Library access keeps its trimmed text only when it is *LIBL, in any letter case.
            // Every other value becomes *ALL.
            libAccess = libAccess.trim();
            i_config.setValue("JDEDriver.libraryAccessSetting", libAccess);
            if (!libAccess.equalsIgnoreCase("*LIBL"))
            {
                i_config.setValue("JDEDriver.libraryAccessSetting", "*ALL");
            }
        }
        
        // Initialize enforce *ALLOBJ setting
        String l_enforceAllObj = null;
        if ( ( l_enforceAllObj = i_config.getValue("JDEDriver.enforceALLOBJSetting")) != null )
        {
            i_config.setValue("JDEDriver.enforceALLOBJSetting", l_enforceAllObj.trim());
            // The trimmed value is stored first, and the comparison also uses the trimmed text, so
            // a value with blanks around ON stays ON.
            if (!l_enforceAllObj.trim().equalsIgnoreCase("ON"))
            {
                i_config.setValue("JDEDriver.enforceALLOBJSetting", "OFF");
            }
        }
        else
        {
            i_config.setValue("JDEDriver.enforceALLOBJSetting", "OFF");
        }
                  
        // Initialize library security setting (defaults accepted)
        String l_LibSecurity = null;
        if ( ( l_LibSecurity = i_config.getValue("JDEDriver.librarySecuritySetting")) != null )
        {
            i_config.setValue("JDEDriver.librarySecuritySetting", l_LibSecurity.trim());
            // Only *EXCLUDE is kept, and a missing or different value becomes *ALL. The table
            // setting below follows the same rule.
            if (!l_LibSecurity.trim().equalsIgnoreCase("*EXCLUDE"))
            {
                i_config.setValue("JDEDriver.librarySecuritySetting", "*ALL");
            }
        }
        else
        {
            i_config.setValue("JDEDriver.librarySecuritySetting", "*ALL");
        } 

        // Initialize table security setting (defaults accepted)
        String l_TableSecurity = null;
        if ( ( l_TableSecurity = i_config.getValue("JDEDriver.tableSecuritySetting")) != null )
        {
            i_config.setValue("JDEDriver.tableSecuritySetting", l_TableSecurity.trim());
            if (!l_TableSecurity.trim().equalsIgnoreCase("*EXCLUDE"))
            {
                i_config.setValue("JDEDriver.tableSecuritySetting", "*ALL");
            }
        }
        else
        {
            i_config.setValue("JDEDriver.tableSecuritySetting", "*ALL");
        }
    }  
    
    /***********************************************************
     *  Audits SQL statements of this connection.
     *
     *  @exception     SQLException 
     */
    private void initializeSQLAuditing() throws SQLException
    { 
        if(i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.initializeSQLAuditing...");
        }
        
        // Auditing of SQL statements is not performed
        // unless brarerex.auditingSQLSetting is set to "ON".
        String auditSetting = i_config.getValue("brarerex.auditingSQLSetting", "OFF").trim();
        
        // Add table entry to SCAUDINF file
        if(auditSetting.equalsIgnoreCase("ON"))
        {
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.initializeSQLAuditing:  ShowCase SQL Level Auding is enabled...");
            }
            
            String qualifiedJobName = null;
            try
            {
                 qualifiedJobName = CustomizerManager.getJobName(i_scCon.getDefaultConnection(), i_config);
            }
            catch (CustomizeException ce)
            {
                // A failure to get the job name becomes an SQLException, which ends
                // initializeConnection.
                throw new SQLException(ce.getMessage());
            }
            
            // The qualified job name is split on slashes into number, user and name, in that
            // order, so it needs at least three parts.
            StringTokenizer st = new StringTokenizer(qualifiedJobName, "/");
            String jobNumber   = st.nextToken();  
            String jobUser     = st.nextToken();
            String jobName     = st.nextToken();
            
            // Insert a audit entry into the SCAUDINF file
            StringBuffer sqlSb = new StringBuffer("INSERT INTO ");
            sqlSb.append(i_installLib).append(i_delimiter).append("SCAUDINF");
            sqlSb.append("(QQJOB, QQUSER, QQJNUM, USERID, APPNAME, QRYNAME, QQTIME) "); 
            sqlSb.append("VALUES(?, ?, ?, ?, ?, ?, ?)");
            
            // Create a timestamp
            Timestamp ts = new Timestamp(System.currentTimeMillis());
        
            // Prepare the insert
            PreparedStatement prepStmt = i_scCon.getLocalConnection().prepareStatement
                 (sqlSb.toString());
            
            // Populate the parameters
            prepStmt.setString(1, jobName);  
            prepStmt.setString(2, jobUser);
            prepStmt.setString(3, jobNumber);
            prepStmt.setString(4, i_user.getName());
            prepStmt.setString(5, i_applicationName);
            // The query name is a single blank for this connection-start entry.
            prepStmt.setString(6, " ");
            // The timestamp is sent in the Timestamp.toString text form.
            prepStmt.setString(7, ts.toString());
            
            // Make the call
            prepStmt.execute();
                    
            // Release the statement resources
            try
            {
               prepStmt.close();
               prepStmt = null;
            }
            catch (SQLException e)
            {
               // Don't really need to worry about the close
               // throwing an error right a this point
            }
            
            // The monitor starts only after the audit row is written. The insert used the local
            // connection, while the monitor runs on the default one.
            startDatabaseMonitor();    
        }        
    }

    /**
     * 
     * Start the database monitor.
     * 
     **/
    private void startDatabaseMonitor()
      throws SQLException
    {
        CallableStatement stmt = null;
        try
        {
            // Call the stored procedure SP_SC_DBMON('1')
            StringBuffer sql = new StringBuffer("CALL ");
            sql.append(i_installLib).append(i_delimiter);
            sql.append("SP_SC_DBMON('1')");
            stmt = i_scCon.getDefaultConnection().prepareCall(sql.toString());
            stmt.execute();
        }
        finally
        {
            if (stmt != null)
            {
               try { stmt.close(); } catch (SQLException e) {}
            }
        }
    }

    /**
     * Process the member overrides for this connection's access to the database.
     * @param customizableStatement The customizable statement. 
     */    
    @Override
    public void processOverrides(
       CustomizableStatement customizableStatement)
        throws CustomizeException
    {
      if(i_traceEnabled)
      {
          i_trace.println("CUSTOM", 2L, i_user.getName(),
            "ShowCaseCustomizer.processOverrides...");
      }
      
      try
      {
          String ovrCmd = "DLTOVR FILE(*ALL) LVL(*JOB)";
          // Job-level overrides left by earlier statements are removed first, so only this
          // statement's members apply. A failure of this command is ignored.
          executeOS400Command(ovrCmd);
      }
      catch (SQLException e)
      {
      }
      
      Hashtable membersOverridden = new Hashtable();
                 
      for (int i = 0; i < customizableStatement.getNumberOfSecurityDatas(); i++)
      {
        // Get the tables for this security data object.
        Hashtable allTables = 
             customizableStatement.getSecurityDataAt(i).getAllTables();
               
        for (Enumeration e = allTables.elements(); e.hasMoreElements();)
        {
          ParseTreeTableRef tableRef = (ParseTreeTableRef)e.nextElement();
          String memberName  = tableRef.getMemberName();
        
          // The member hasn't been specified, so continue
          if (memberName == null)
          {
            continue;
          }

          String tableName   = tableRef.getTableName();
          String schemaName  = tableRef.getSchemaName(); 
          if (schemaName == null)
          { 
             // Unqualified tables are keyed and overridden under *LIBL.
             schemaName = "*LIBL";
          }

          String qualifiedNameKey = schemaName + "/" + tableName;
        
          // Check for multiple member overrides per table
          String storedMemberName = 
                        (String) membersOverridden.get(qualifiedNameKey);

          // Throw an exception, if a different member was specified already                 
          if (storedMemberName != null)
          {
            // Repeating the same member for a file is allowed. A different member for a file
            // already seen in this statement is rejected before any further override is issued.
            if (storedMemberName.equals(memberName)) continue;

            String errorMessage = 
                "Cannot specify multiple members for the same file in a SQL statement";
            throw new CustomizeException(errorMessage);
          }
        
          // The *FIRST token may be specified, so the default override is
          // exactly to the file.  There is no need to perform it again.        
          if (!memberName.equals("*FIRST"))
          {
            // The names go unquoted into the command text, so each one is checked before the
            // command is built. The *LIBL default passes the check.
            checkOverrideName(tableName);
            checkOverrideName(schemaName);
            checkOverrideName(memberName);

            // For table SALES in MYLIB with member JAN, this builds OVRDBF FILE(SALES)
            // TOFILE(MYLIB/SALES) MBR(JAN) OVRSCOPE(*JOB).
            StringBuffer sb = 
                 new StringBuffer("OVRDBF FILE(").append(tableName).append(") ");
            sb.append("TOFILE(").append(schemaName).append("/").
                              append(tableName).append(") ");
            sb.append("MBR(").append(memberName).append(") OVRSCOPE(*JOB)");

            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                  "ShowCaseCustomizer.processOverrides: Override SQL:" + sb.toString());
            }

            try
            { 
               executeOS400Command(sb.toString());
            }
            catch (SQLException e2)
            {
               throw new CustomizeException(
                  "MSG_Unknown_Error", "processOverrides:", e2.getMessage());
            }
          }
          // *FIRST is recorded as well, although no override is issued for it, so a later
          // different member for the same file is still rejected.
          membersOverridden.put(qualifiedNameKey, memberName);                 
        }
      }
    }    

    /**
     *   Verifies that a name used in an override command holds no characters
     *   that would end or add a command parameter.
     *
     * @param name the file, library or member name
     */
    private static void checkOverrideName(String name)
      throws CustomizeException
    {
      if (name == null)
      {
        return;
      }
      for (int i = 0; i < name.length(); i++)
      {
        char c = name.charAt(i);
        // Whitespace, control characters, parentheses, apostrophes and slashes are rejected. A
        // null name passes.
        if (Character.isWhitespace(c) || Character.isISOControl(c) || "()'/".indexOf(c) >= 0)
        {
          throw new CustomizeException("Invalid name for member override: " + name);
        }
      }
    }

    /**
     *   Change the user query options to use the specified query limit.
     * 
     * @param queryLimit the query limit to set
     */
    private void setUserQueryOptions(String queryLimit)
    {
      // Build the SQL
      StringBuffer sb = new StringBuffer("CALL ");
      sb.append(i_installLib).append(i_delimiter).
                 append("SPCHGUSRQOPT('");
      // Both values are placed in the CALL text as quoted literals, each padded to 10 characters.
      // With install library LIB and separator /, this gives CALL LIB/SPCHGUSRQOPT('USER1
      // ','*INIFILE  ').
      sb.append(Global.padWithBlanks(i_user.getName().trim(),
                                       10)).append("'");
      sb.append(",'").append(Global.padWithBlanks(
                                 queryLimit,10)).append("')");
      CallableStatement cs = null;
      try 
      {
        // Execute the SPCHGUSRQOPT stored procedure
        cs = i_scCon.getDefaultConnection().prepareCall(sb.toString());             
        // Failures are ignored and the caller continues.
        cs.execute();
      }
      catch (SQLException ex)
      {
        // Just go return from this method 
      }
      
      // Release the statement resources
      finally 
      {
        if (cs != null)
        {
          try { cs.close(); } catch (SQLException e) {}
        }
      }
    } 
    
    /**
     *  Initialize the environment for the default and local connections and
     *  retrieve the CCSID of the current job.
     */
    @Override
    public void initializeEnvironment()
      throws SCSQLException
    {
      if(i_traceEnabled)
      {
          i_trace.println("CUSTOM", 2L, i_user.getName(),
            "ShowCaseCustomizer.initializeEnvironment: Entered to set env vars and get current job ccsid");
      }
      
      CallableStatement cs = null;
      try
      {
          // Initialize the environment for the default connection
          initializeEnvironment(i_scCon.getDefaultConnection());
            
          // Initialize the environment for the local connection
          if (i_scCon.getLocalConnection() != null &&
              i_scCon.getLocalConnection() != i_scCon.getDefaultConnection())
          {
              // The local connection is initialized only when it exists and is a different object
              // from the default one.
              initializeEnvironment(i_scCon.getLocalConnection());
          }        

          // Call SP_OLDSP_GET_JOB_CCSID for the CCSID of the current job
          StringBuffer sb = new StringBuffer();
          sb.append("{CALL ").append(i_installLib).append(i_delimiter);
          sb.append("SP_OLDSP_GET_JOB_CCSID( "); 
          // With a single parameter marker, the CCSID output is parameter 1. The value -1 is a
          // literal first argument.
          sb.append("-1, ");
          sb.append("? )}"); // CCSID
          cs = i_scCon.getDefaultConnection().prepareCall(sb.toString(), 
             ResultSet.TYPE_FORWARD_ONLY,
             ResultSet.CONCUR_READ_ONLY);
          cs.registerOutParameter(1, Types.INTEGER);
          cs.execute();
          // The CCSID is saved in the configuration as text under client.connection.ccsid. A
          // failed call leaves that setting unchanged.
          int ccsid = cs.getInt(1);
          
          // Save the CCSID of the connection
          i_config.setValue("client.connection.ccsid", String.valueOf(ccsid));     
      }
      catch (SQLException sqle)
      {
          if(i_traceEnabled)
          {
              i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.initializeEnvironment: Took exception getting CCSID: Message=" +
                sqle.getMessage() + " Details=" + sqle.toString());
          }
          throw new SCSQLException(sqle);            
      }
      finally
      {
          if (cs != null)
          {
             try { cs.close(); } catch (SQLException e) {}
          }               
      }
    }
    
    /**
     *  Initialize the environment space for the provided connection.
     */
    private void initializeEnvironment(Connection con)
    throws SCSQLException
    {      
        StringBuffer sb = new StringBuffer("CALL ");
        sb.append(i_installLib).append(i_delimiter);
        sb.append("SP_INIT_ENV_SPACE(?, ?, ?)");   
        CallableStatement cs = null;
        
        try
        {
            if(i_traceEnabled)
            {
               i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.initializeEnvironment(connection): entered to call SP_INIT_ENV_SPACE");
            }
 
            // Call the stored procedure SP_INIT_ENV_SPACE
            cs = con.prepareCall(sb.toString());
          
            // Set the system user  
            cs.setString(1, "1");  
            // The first call uses operation 1 with the uppercased system user padded to 32
            // characters and a blank value padded to 128.
            cs.setString(2, Global.padWithBlanks(
                i_user.getSystemUser().toUpperCase(), 32)); 
            cs.setString(3, Global.padWithBlanks(" ", 128)); 
                                               
            // Execute the call 
            cs.execute();
            
            if(i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(),
                    "ShowCaseCustomizer.initializeEnvironment: Allowing read/write access for " + 
                    i_applicationName + " connection.");
            }
            
            // Set the trigger setting
            cs.setString(1, "2");  
            // The same statement is reused for name and value pairs with operation 2, here
            // TRIGGER_SETTING set to 2.
            cs.setString(2, Global.padWithBlanks("TRIGGER_SETTING", 32)); 
            cs.setString(3, Global.padWithBlanks("2", 128)); 
               
            // Execute the call 
            cs.execute(); 

            if(i_traceEnabled)
            {
               i_trace.println("CUSTOM", 2L, i_user.getName(),
                "ShowCaseCustomizer.initializeEnvironment(connection): entered to call SP_INIT_ENV_SPACE " +
                "to set LOCAL_DB_NAME to " + i_scCon.getI_localDatabaseName());
            }
 
            // Set the local database name
            cs.setString(1, "2");  
            cs.setString(2, Global.padWithBlanks("LOCAL_DB_NAME", 32)); 
            cs.setString(3, Global.padWithBlanks(i_scCon.getI_localDatabaseName(), 32));   
            
            // Execute the call 
            cs.execute();            
        }
        catch (SQLException sqle)
        {
            if(i_traceEnabled)
            {
               i_trace.println("CUSTOM", 2L, i_user.getName(),
                 "ShowCaseCustomizer.initializeEnvironment(connection): took exception - Message=" + sqle.getMessage() +
                 " Details=" + sqle.toString());
            }
            // A failure in any of the three calls skips the remaining ones and is rethrown as
            // SCSQLException.
            throw new SCSQLException(sqle);                                          
        }
        finally
        {
            // Release the statement resources
            if (cs != null)
            {
                try { cs.close(); } catch (SQLException e) {}
            }         
        }
        
    }
    
    /**
    * Method: getAuthorityString
    *
    * Returns the authority string obtained from the security manager.
    *
    * @param collectionName the identity of the collection.
    * @return the authority string
    */
    public String getAuthorityString(QualifiedSchemaName collectionName) 
    {
        String authority = i_securityManager.getAuthorityString(collectionName);
        
        return authority;
    }
    
    /**
    * Method: getAuthorityString
    *
    * Returns the authority string obtained from the security manager.
    *
    * @param tableName the identity of the table.
    * @return the authority string
    */
    public String getAuthorityString(QualifiedTableName tableName) 
    {
        String authority = i_securityManager.getAuthorityString(tableName);
        
        return authority;
    }
    
    /**
    * Method: getAuthorityString
    *
    * Returns the authority string obtained from the security manager.
    *
    * @param columnName the identity of the column.
    * @return the authority string
    */
    public String getAuthorityString(QualifiedColumnName columnName) 
    {
        String authority = i_securityManager.getAuthorityString(columnName);
        
        return authority;
    } 
    
    /**
    * getDataAdministrator
    *
    * @return boolean Indicating if this user is a data administrator.
    */
    public boolean getDataAdministrator() 
    {
       boolean isDataAdministrator = false;
       
       // Before initializeConnection there is no settings manager and the result is false. After
       // that, the setting is read again on every call.
       if (i_applicationSettingManager != null)
       {
            // Read the data administrator setting
            ApplicationSetting dataAdministrator = 
                 i_applicationSettingManager.getSetting(SERVER_APPLICATION_NAME, SCSECOFR);  
            if (dataAdministrator != null)
            {
              isDataAdministrator = "Y".equals(dataAdministrator.getValue());
            }
       }

      
       return isDataAdministrator;
    }  
    
    /*************************************************************************
     *  This implementation returns no JDE version.
     *
     *  @return null 
     *  @exception CustomizeException
     *  @exception SQLException
     */
    @Override
    public ResultSet getJDEVersion()
    throws CustomizeException, SQLException
    { 
        return null;
    }
    
    /**
    * getJDERoles
    *
    * @return null, no JDE roles are returned by this implementation.
    */
    @Override
    public ResultSet getJDERoles()
    throws CustomizeException, SQLException
    { 
        return null;
    } 
    
    
    /**
    * addColDescription
    * 
    * Builds the quoted column description from the column headings or the
    * column description.
    *
    * @param colinfo OS400ExtraColumnInfo containing metadata for an object
    * @param colName Name of extended metadata column
    * @return the description, or the column name if no headings or description exist
    */
    private String addColDescription(OS400ExtraColumnInfo colinfo, String colName)
    {
        // Start with a double quote
        StringBuilder l_stringBuilder = new StringBuilder("\"");
        
        // Look for the available headers and build the description
        String hdng1 = colinfo.getColumnHeading1();
        String hdng2 = colinfo.getColumnHeading2();
        String hdng3 = colinfo.getColumnHeading3();
        int hdng1Len = 0;
        int hdng2Len = 0;
        int hdng3Len = 0;
        if (hdng1 != null)
        {
            // Lengths are taken from the trimmed headings, so a heading of only blanks counts as
            // absent.
            hdng1Len = hdng1.trim().length();
        }
        if (hdng2 != null)
        {
            hdng2Len = hdng2.trim().length();
        }
        if (hdng3 != null)
        {
            hdng3Len = hdng3.trim().length();
        }

        // Check if there are any column headings... if not use the description
        if (hdng1Len <= 0 && hdng2Len <= 0 && hdng3Len <= 0)
        {
          // Any description?
          if (colinfo.getDescription() != null)
          {
            // The description is used untrimmed, and only when all three headings are blank after
            // trimming. Without a description, the plain column name is returned with no quotes.
            l_stringBuilder.append(colinfo.getDescription());
          }
          else
          {
            // If no description text or column headings, just return the column name
            return colName;
          } 
        }
        else
        {
          // Concatenate all three heading fields with blanks in between
          if (hdng1Len > 0)
          {
            l_stringBuilder.append(hdng1.trim());
          }
          // Each heading is padded with blanks to 20 characters taken from APPEND_BLANKS_20, so
          // the second and third headings start at fixed offsets. With headings "Cust", "Name" and
          // a blank third, the result is a quote, Cust, 16 blanks, Name, 16 blanks and a closing
          // quote. The first and second slots are padded even when empty, the third only when
          // present. A trimmed heading must not exceed 20 characters, because the padding is a
          // substring of the 20-blank constant.
          if (hdng2Len > 0 || hdng3Len > 0)
          {
            // Append blanks between hdng1 and hdng2
            l_stringBuilder.append(APPEND_BLANKS_20.substring(hdng1Len));
 
            if (hdng2Len > 0)
            {
              l_stringBuilder.append(hdng2.trim());
            }

            // Append blanks between hdng2 and hdng3 and then
            // hdng3 if it is defined.
            l_stringBuilder.append(APPEND_BLANKS_20.substring(hdng2Len));
            if (hdng3Len > 0)
            {
              l_stringBuilder.append(hdng3.trim());
              // Append blanks after hdng3 so that the heading keeps a multiple of 20 characters.
              l_stringBuilder.append(APPEND_BLANKS_20.substring(hdng3Len));
            }
          }
        }

        l_stringBuilder.append("\"");
        String desc = l_stringBuilder.toString();
        
        // If the description itself starts with a double quote, remove the
        // added enclosing quotes.
        if (desc.startsWith("\"\""))
        {
            // If the description or the first heading already starts with a double quote, the
            // result begins with two quotes. The added outer pair is then removed, so a
            // description "Total" that carries its own quotes keeps a single pair.
            desc = desc.substring(1, desc.length()-1);            
        }
        
        return desc;
    }
    
    /**
     * Method:setLibraryAndRole
     * 
     * @param libRole The library and role in one string
     * This implementation does nothing.
     *
     */
    @Override
    public void setLibraryAndRole( String libRole )
    throws CustomizeException {
    }    
}
