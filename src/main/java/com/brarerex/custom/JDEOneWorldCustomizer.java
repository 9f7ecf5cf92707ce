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
import java.util.Properties;
import java.util.Vector;

public class JDEOneWorldCustomizer implements Customizer
{
    /**
     * Customization Object for JDE OneWorld software.
    **/

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. " + "\n\n" + 
                                           "Example Products: Example(R) Reporting " + "\n\n" + 
                                           "(C) Copyright Example Corp. 2005, 2012 " + "\n\n" + 
                                           "US Government Users Restricted Rights - " + 
                                           "Use, duplication or disclosure restricted by GSA ADP " + "\n" + 
                                           "Schedule Contract with Example Corp." + "\n";

    // Constants
    private static final String LIBRARY_SELECT = "SELECT ULUL01, ULUL02, ULUL03, "+
                                                        "ULUL04, ULUL05, ULUL06, "+
                                                        "ULUL07, ULUL08, ULUL09, "+
                                                        "ULUL10, ULUL11, ULUL12, "+
                                                        "ULUL13, ULUL14, ULUL15, "+
                                                        "ULUL16, ULUL17, ULUL18, "+
                                                        "ULUL19, ULUL20, ULUL21, "+
                                                        "ULUL22, ULUL23, ULUL24, "+
                                                        "ULUL25 FROM ";

    private static final String J98INITA_LIBRARY_SELECT = "SELECT LMUL01, LMUL02, LMUL03, "+
                                                        "LMUL04, LMUL05, LMUL06, "+
                                                        "LMUL07, LMUL08, LMUL09, "+
                                                        "LMUL10, LMUL11, LMUL12, "+
                                                        "LMUL13, LMUL14, LMUL15, "+
                                                        "LMUL16, LMUL17, LMUL18, "+
                                                        "LMUL19, LMUL20, LMUL21, "+
                                                        "LMUL22, LMUL23, LMUL24, "+
                                                        "LMUL25 FROM ";
    
    private static final String JDE_GROUP_SELECT = "SELECT ULUGRP FROM ";
                    
    private static final int COLUMN_SECURITY_FOR_APPLICATIONS = 1;
    private static final int COLUMN_SECURITY_FOR_TABLES = 2;
    
    private static final int NON_GLOBAL_COLUMN_SECURITY = 1;
    private static final int GLOBAL_COLUMN_SECURITY = 2;

    //Variables
    private SCUser          i_user = null;
    private String          i_JDEGroupProfile = null;

    private String          i_JDELibraryList = null;
    private String          i_JDELibrary = null;

    private String          i_JDESystemLibrary = null;
    private String          i_JDEDDLibrary = null;
    private String          i_JDEOLLibrary = null;

    private Connection              i_con = null;
    private Connection              i_customizationCon = null;
    private PreparedStatement       i_reportSYStmt = null;
    private ConfigSet               i_config = null;
    private String                  i_dbName = null;
    private Trace                   i_trace = null;
    private boolean                 i_traceEnabled = false;
    private HashMap                 i_tables = new HashMap();
    private HashMap                 i_ddInfo = new HashMap();
    private HashMap                 i_objectSecurity = new HashMap();
    private HashMap                 i_groupObjectSecurity = new HashMap();
    private HashMap                 i_publicObjectSecurity = new HashMap();
    private HashMap                 i_columnSecurity = new HashMap(); // column alias + table -> Boolean dspauth
    private JDERowSecurity          i_rowSecurity = new JDERowSecurity();
    private HashMap                 i_dataItemColumns = new HashMap(); // data item + table/file -> real column name
    private JDELibListProperties    i_JDELibListNames = new JDELibListProperties();
    private SQLWarning              i_warnings = new JDEUserWarning();
    private String                  i_JDEAlternateF0094File = null;
    private String                  i_JDEAlternateF0094Lib = null;
    private String                  i_JDEAlternateF0094LibWithF98611File = null;
    private boolean                 i_convertDecimalDates = false;
    
    private String                  i_libraryListName = null;
    private String                  i_centralObjectsLibraryName = null;
    private boolean                 i_useApplicationSecurity = false;
    private boolean                 i_appSecRunSecurityOvr = false;
    private Properties              i_applicationSecurityTables = new Properties();
    private Vector                  i_tablesUsedByApplications = new Vector();
    private String                  i_installLib = null;
    private String                  i_delimiter = null;
    private String                  i_waterShed = null;
    private String                  i_zeroDate = null;
    private String                  i_dateUDFSuffix = null;
    private boolean                 i_inclusiveRowSecurity = false;
    private boolean                 i_isODBC = false;
    private JDEOneWorldDataDictionaryCollector    i_ddInfoCollector = null;
    
    private JDEUserPreferences      i_userPreferences = null;


    /**
     * Sole Constructor.
     *
     * @param user  the user
     * @param config the config set
    **/

    JDEOneWorldCustomizer(SCUser user, ConfigSet config) throws CustomizeException
    {
        i_user = user;
        i_config = config;
        i_trace = TraceImpl.createTrace( config );
        
        i_traceEnabled = i_trace.isTraceLevelEnabled( "CUSTOM", 2L, i_user.getName() );
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.constructor creating customizer for " + i_user.getName() );

        i_dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN").toUpperCase();
        i_isODBC = (i_config.getValue("isODBC", "false")).trim().equalsIgnoreCase("true");
    }

    /**
     * initialize() - will initialize the Customizer with a connection
     * not associated with the user.  This connection can be used to
     * get metadata concerning the JDE environment.
     *
     * @param con - a connection to the default database
    **/

    @Override
    public void initialize(Connection con)
    {
        i_installLib = Global.c_installDir;
        
        // Make sure we strip off the leading "/" if necessary
        
        if (i_installLib.startsWith(File.separator)) 
        {
        	i_installLib = i_installLib.substring(1);
        }

        try
        {
        	i_delimiter = con.getMetaData().getCatalogSeparator();
        }
        catch (SQLException metaEx)
        {
        	// Assume the forward slash
        	i_delimiter = "/";
        }
        
        i_config.setValue( "brarerex.metadata.sql.selection", "2" );
    }
    
    
    /**
     * initializeConnection - Called when SCRemoteConnection is initializing its connection(s).
     *
     * @param con a SCRemoteConnection object
     * @param connectionProperties Properties object from the client.  This will be the user/password, etc.
     * @exception CustomizeException If an exception occurs
     * @exception SQLException If an exception occurs
    **/

    @Override
    public void initializeConnection(SCRemoteConnectionImpl con, Properties connectionProperties) throws CustomizeException, SQLException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.initializeConnection..." );

        i_con = con.getDefaultConnection();
        boolean queryBatchConnection = (i_config.getValue("brarerex.queryBatchConnection", "false")).trim().equalsIgnoreCase("true");
        if( queryBatchConnection ) 
        {
            Properties customizationProps = new Properties();
            customizationProps.setProperty("translate binary", "true");
            customizationProps.setProperty("extended metadata", "true");
            customizationProps.setProperty("naming","system");
            i_customizationCon = SCUser.getSpecialConnection("jdbc:db2:*LOCAL", customizationProps);
            i_JDELibraryList = connectionProperties.getProperty("brarerex.libraryList");
            setJDELibraryList(i_customizationCon); 
            setLibraryNameProperties();
        }
        else
        {
           i_customizationCon = con.getDefaultConnection();
        }

        i_JDESystemLibrary = i_config.getValue("JDEOneWorldSystem", "*SEARCHSYS");
        i_JDEAlternateF0094File = i_config.getValue("brarerex.JDEOneWorldF0094File", "F0094");
        i_JDEAlternateF0094Lib = i_config.getValue("brarerex.JDEOneWorldF0094Library", i_JDESystemLibrary);
        if (!i_JDEAlternateF0094Lib.equals(i_JDESystemLibrary)) {
            i_JDEAlternateF0094LibWithF98611File = CustomizerManager.getObjectLibrary( i_con, "F98611", i_JDEAlternateF0094Lib, "*FILE", i_config );
            if ( i_JDEAlternateF0094LibWithF98611File == null )
                i_JDEAlternateF0094LibWithF98611File = i_JDESystemLibrary;
        } else {
            i_JDEAlternateF0094LibWithF98611File = i_JDESystemLibrary;
        }
        i_convertDecimalDates = i_config.getValue("convert decimal dates", "FALSE").toUpperCase().equals("TRUE");
        i_useApplicationSecurity = (i_config.getValue("JDEOneWorldAppSecurity", "*DISABLE").toUpperCase()).equals("*ENABLE");
        
        
        // Set up the default water shed and julian start date for the date UDF's
        
        i_waterShed = i_config.getValue("brarerex.watersheddate", "40"); 
        i_zeroDate = i_config.getValue("brarerex.zerodate", "0"); 
        
        // Check to make sure the water shed and zero date are numbers
        
        Integer i = null;
        
        try
        {
        	if (i_waterShed != null)
        	{
        		i = new Integer(i_waterShed);
        	}
        }
        catch (NumberFormatException nfe)
        {
        	i_waterShed = "40";
        }
        
        try
        {
            
        	i = null;
        	
        	if (i_zeroDate != null)
        	{
        		i = new Integer(i_zeroDate);
        	}
        }
        catch (NumberFormatException nfe)
        {
        	i_zeroDate = "0";
        }
        
        // See if we have a water shed and zero date and build up the
        // suffix for the date UDF's
        
        if (i_waterShed != null &&
        		i_zeroDate != null)
        {
        	i_dateUDFSuffix = ",'" + i_waterShed + "','" + i_zeroDate + "')";
        }
        else
        {
        	// Default close to the original date UDF
        	
        	i_dateUDFSuffix = ")";
        }
        
        // Now get the security information we need
        // Get the group profile name
        
        getJDEGroupProfileName();
        
        if( queryBatchConnection ) 
        	getSecurityInformation();
        else
        {
            getF0092Data(i_user.getName());
        	if( i_JDELibraryList == null && i_JDEGroupProfile != null )
        	{
        		getF0092Data(i_JDEGroupProfile);
        	}
        	if( i_JDELibraryList != null )
        	{
        		setJDELibraryList(i_con); 
        		setLibraryNameProperties();
            	getSecurityInformation();
        	}
        	else
        	{
        		getJDELibraryListNames(i_user.getName());
        		if( i_JDELibListNames.size() == 0 && i_JDEGroupProfile != null )
        		{
        			getJDELibraryListNames(i_JDEGroupProfile);
        		}
        		if( i_JDELibListNames.size() > 0 )
        		{
        			if( i_JDELibListNames.size() > 1 )
        			{
        				chainSQLWarning(new JDELibraryListWarning(i_JDELibListNames));
        				i_config.setValue("brarerex.JDELibraryListCount", String.valueOf(i_JDELibListNames.size()));
        			}
        			else
        			{
        				setLibraryListByName(i_JDELibraryList);
        			}
        		}
        	}
        }
        
        
        // create the user prefs object through which a customizer method can easily access
        // specific user preferences
        i_userPreferences = new JDEUserPreferences(i_customizationCon,i_config,i_user,i_JDESystemLibrary);
    }

    /**
     * getSecurityInformation - Retrieves the security information
     * for the user and updates the internal variables.
    **/

    private void getSecurityInformation() throws CustomizeException
    {
        // Now get the control library, if any - control library is a generic name for business data
        // Preferably get it from configset.    

        i_JDELibrary = i_config.getValue("brarerex.JDEOneWorldBusinessData");
        if( i_JDELibrary == null )
        	i_JDELibrary = CustomizerManager.getObjectLibraryFromLibraryList(i_customizationCon, "F0005", "*FILE", i_config);
        
        if( i_useApplicationSecurity )
        {
            i_appSecRunSecurityOvr = (i_config.getValue("JDEOneWorldAppSec.RunAuthOverride", "*NO").toUpperCase()).equals("*YES");
            setCentralObjectsLibraryName();
            buildApplicationTableList();
        }
        if( i_traceEnabled )
        {
            StringBuffer sb = new StringBuffer("JDEOneWorldCustomizer.getSecurityInformation ");
            sb.append("using control library of ").append(i_JDELibrary);
            sb.append(" with system library of ").append(i_JDESystemLibrary);
            sb.append(" with object librarian library of ").append(i_JDEOLLibrary);
            sb.append(" with data dictionary library of ").append(i_JDEDDLibrary);
            sb.append(" using environment name of ").append(i_libraryListName);
            
            if( i_centralObjectsLibraryName != null )
                sb.append(" with central objects library name of ").append(i_centralObjectsLibraryName);
            
            sb.append(" using application security = ").append(i_useApplicationSecurity);
            sb.append(" using run security override = ").append(i_appSecRunSecurityOvr);
            i_trace.println( "CUSTOM", 2L, i_user.getName(), sb.toString() );
        }
        
        getObjectSecurity();
        getColumnSecurity();
        setInclusiveOrExclusiveRowSecurity();
        getRowSecurity();
    }

    /**
     * getDefaultEnvironmentName - Gets the environment name to be used
     *           to retrieve security information
     * @return null if none is configured, otherwise the DefaultEnvironment
     *         value of the SECURITY stanza of the JDE ini configuration
    **/

    private String getDefaultEnvironmentName()
    {
        String defaultLibListName = null;
        String owProgramLib = i_config.getValue("JDEOneWorldProgramLibrary");
        
        if( owProgramLib != null )
        {
        	JDEIniConfig conf = JDEIniConfig.getConfig( owProgramLib );
        	if( conf != null )
        	{
        		defaultLibListName = conf.getStanzaValue("SECURITY", "DefaultEnvironment");
        	}
        }
        
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getDefaultEnvironmentName: Default env = " + defaultLibListName );

        return defaultLibListName;
    }

    /**
     * requiresSystemMode() - will return a boolean value indicating
     * whether the customizer wants to operate in system mode
     *
     * @return a boolean value indicating whether customizer
     * wants to operate in system mode
    **/

    @Override
    public boolean requiresSystemMode() throws CustomizeException
    {
        return false;
    }

    /**
     * isAuthorized() - will return a boolean value indicating
     * whether the supplied column name is authorized.  This
     * can be a fully qualified column name, including schema
     * and table name
     *
     * @param columnName - QualifiedColumnName object
     *
     * @return whether the column name is authorized
    **/

    @Override
    public boolean isAuthorized(QualifiedColumnName columnName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.isAuthorized: Checking authorization to " + columnName.toString() );
        
        // Strip off the leading two characters to obtain the alias
        // and get the assumed OW file name
        
        String columnAlias = columnName.getColumnName().substring(2).trim();
        String fileName = columnName.getTableName().trim();
        String sisyr = getReportingSYCode(columnName.getQualifiedTableName());

        // The columns isn't an OW column, it is authorized in this check
        
        if( sisyr.equals("*NOTJDE") )
        {
            return true;
        }
        
        String key = columnAlias + fileName;
        Boolean isAuth = (Boolean)i_columnSecurity.get(key);
        
        // If the table and column is found, return the authorization
        if( isAuth != null )
        {
            return isAuth.booleanValue();
        }

        // Now check for the *ALL file name
        key = columnAlias + "*ALL";
        isAuth = (Boolean)i_columnSecurity.get(key);
        
        // If the table and column is found, return the authorization
        if( isAuth != null )
        {
            return isAuth.booleanValue();
        }
        
        // No entry found, the table was not set up for column security,
        // therefore the column is authorized
        
        return true;
    }

    /**
     * isAuthorized() - will return a boolean value indicating
     * whether the supplied table name is authorized
     *
     * @param tableName - QualifiedTableName object
     *
     * @return a boolean value indicating whether the table name is authorized
    **/

    @Override
    public boolean isAuthorized(QualifiedTableName tableName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.isAuthorized: Checking authorization to " + tableName.toString() );
        
        boolean isAuthorized = true;

        boolean objSecurityAuthorized = true;
        boolean appSecurityAuthorized = true;
        
        String key = tableName.getTableName().trim();
        
        Boolean isAuthObjSec = (Boolean)i_objectSecurity.get(key);
        
        // Use top level security
        if( isAuthObjSec == null )
        {
            // Not found in top level, check group level
            isAuthObjSec = (Boolean)i_groupObjectSecurity.get(key);
            if( isAuthObjSec == null )
            {
                // Not found in group level, check *PUBLIC group level
                isAuthObjSec = (Boolean)i_publicObjectSecurity.get(key);
            }
        }
        
        // If the table was found, set the authorization to what was found
        if( isAuthObjSec != null )
        {
            objSecurityAuthorized = isAuthObjSec.booleanValue();
        }
         
        if( i_useApplicationSecurity )
        {
            OS400QualifiedTableName os400TableName = new OS400QualifiedTableName(key, tableName.getSchemaName(), tableName.getCatalogName(), true);
            appSecurityAuthorized = isApplicationSecurityAuthorized(os400TableName);
        }

        i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.isAuthorized:  " + tableName.toString() + " :  Object security authorization is " + objSecurityAuthorized + ", Application Security authorization is " + appSecurityAuthorized );
        isAuthorized = objSecurityAuthorized && appSecurityAuthorized;
        return isAuthorized;
    }

    /**
     * isAuthorized() - will return a boolean value indicating
     * whether the supplied collection (schema) name is authorized
     *
     * @param collectionName - QualifiedSchemaName object
     *
     * @return a boolean value indicating whether the collection name is authorized
    **/
    @Override
    public boolean isAuthorized(QualifiedSchemaName collectionName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.isAuthorized: Checking authorization to " + collectionName );
        return true;
    }

    /**
     * addColumnInfo - Adds column information for a table
     *
     * @param resultSet - column metadata to modify
    **/

    @Override
    public SCResultSetData addColumnInfo(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.addColumnInfo: ..." );
        
        QualifiedTableName tableName = null;
        String sisyr = null;
        JDEOneWorldDataDictionaryInfo  ddInfo = null;
        int numberRows = resultSet.getNumberRows();

        for( int i = 0; i < numberRows; ++i )
        {
            // columns 2, 1 and 0 are table, schema and catalog name
            tableName = new OS400QualifiedTableName(resultSet.getString(2,i), resultSet.getString(1,i), resultSet.getString(0,i), true);
            sisyr = (String)i_tables.get(tableName);
            if( sisyr == null )
            {
                if( i_traceEnabled )
                    i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.addColumnInfo: " + tableName + " not found in cache, looking up SISYR" );
                sisyr = getReportingSYCode(tableName);
                i_tables.put(tableName, sisyr);
            }
            if( sisyr.equals("*NOTJDE") )
            {
                if( i_traceEnabled )
                    i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.addColumnInfo: " + tableName + " is not a JDE table..." );
            }
            else
            {
                if( i_traceEnabled )
                    i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.addColumnInfo: " + tableName + " is a JDE table, additional processing being performed..." );
                String columnName = resultSet.getString(3,i);
                ddInfo = getDataDictionaryInfo(columnName, sisyr);
                if( ddInfo == null )
                    continue;
                if ( i_traceEnabled )
                    i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.addColumnInfo: " + ddInfo.toString() );
                
                // Set the column remarks, if available (otherwise leave default (null)
                String remarks = ddInfo.i_fieldDesc;
                if( remarks != null && remarks.trim().length() > 0 )
                {
                    remarks = remarks.trim();
                    resultSet.setObject( 11, i, new String(remarks), false );
                }
                
                if( ddInfo.i_isUDC )
                {
                    // Insert the UDC description rows after this column
                    i = addUDCColumns(ddInfo, resultSet, i);
                    numberRows = resultSet.getNumberRows();
                }
                else if( ddInfo.i_editCode == 'K' || ddInfo.i_editCode == 'M' )

                {
                    // Set decimal places to ddInfo.i_displayDec
                    resultSet.setObject(8, i, new Integer(ddInfo.i_displayDec), false);
                } else if( i_convertDecimalDates && ( ddInfo.i_editCode == 'Y' || ddInfo.i_editCode == 'W' ) )
                {
                    // Modify the metadata to return a date (java.sql.Types.DATE)
                    resultSet.setObject(4, i, new Integer(91), false);
                    resultSet.setObject(5, i, "DATE", false);
                    resultSet.setObject(6, i, new Integer(10), false);
                    resultSet.setObject(8, i, new Integer(0), false);
                    resultSet.setObject(9, i, new Integer(0), false);
                }
            }
        }

        return resultSet;
    }
    
    private QualifiedTableName baseTableName(QualifiedTableName tableName)
    {
        QualifiedTableName newTableName = null;
        if( tableName instanceof OS400QualifiedTableName )
        {
            OS400QualifiedTableName os400QualTableName = (OS400QualifiedTableName)tableName;
            if( os400QualTableName.isLogicalFile() )
            {
               String baseTable  = os400QualTableName.getLogicalBaseFileName();
               String baseSchema = os400QualTableName.getLogicalBaseLibraryName();
               newTableName = QualifiedTableName.createQualifiedTableName(baseTable,baseSchema,tableName.getCatalogName() );
            }
        }
        return newTableName;
    }

    /**
     * getRowRules - Returns any row rules
     *
     * @param tableName - the name of the table to get row rules for
     * @param tableRef - the table reference in the statement
     *
     * @return A String representing the row level security could be processed in any manner.
    **/

    @Override
    public String getRowRules(QualifiedTableName tableName, ParseTreeTableRef tableRef) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getRowRules: for " + tableName.toString() );
        String rowRules = getRowRulesForTable(tableName, tableRef);
        if( rowRules == null )
        {
            // Fall back to the base table of a logical file
            QualifiedTableName baseQualTableName = baseTableName(tableName);
            if( baseQualTableName != null )
                rowRules = getRowRulesForTable(baseQualTableName, tableRef);
        }
        return rowRules;
    }

    private String getRowRulesForTable(QualifiedTableName tableName, ParseTreeTableRef tableRef) throws CustomizeException
    {
        String rowRules = null;
        
        String sisyr = (String)i_tables.get(tableName.getTableName());
        if( sisyr == null )
        {
            if( i_traceEnabled )
                i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getRowRulesForTable: " + tableName.getTableName() + " not found in cache, looking up SISYR" );
            sisyr = getReportingSYCode(tableName);
            i_tables.put(tableName.getTableName(), sisyr);
        }
        if( sisyr.equals("*NOTJDE") )
        {
            // Not a valid OW Table
            return null;
        }

        // Ok, this is Row Level Security information being requested for a valid OW table
        
        boolean isSpecialJoined = tableRef.isLOJSecondaryTable() || tableRef.isExceptionJoinSecondaryTable();
        String correlationName = tableRef.getCorrelationName();

        StringBuffer rowClause = new StringBuffer("(");

        int ruleCount = 0;
        
        Vector rowSecurityFieldsProcessed = new Vector();

        // Loop through the two levels: the specific table first, then *ALL
        
        String currentTableName = tableName.getTableName();
        
        while( currentTableName != null )
        {
            JDETableRowSecurity  tableRowSecurity = i_rowSecurity.getTableRowSecurity(currentTableName);
            if( tableRowSecurity != null )
            {
                //Get Row Level Security
                Enumeration e = tableRowSecurity.dataItemEntries();
                while (e.hasMoreElements())
                {
                    JDEDataItemRowSecurity dataItemRowSecurity = (JDEDataItemRowSecurity)e.nextElement();
                    
                    // If the data item hasn't been looked at yet
                    if (!rowSecurityFieldsProcessed.contains(dataItemRowSecurity.getDataItem()))
                    {
                        // Get the column name
                        
                        String columnName = getColumnName(dataItemRowSecurity.getDataItem(), tableName.getTableName());
                        
                        if( columnName != null )
                        {
                            boolean isAlpha = true;
                            // If we have a OneWorld column, find out if the column is alpha or not.
                            
                            if( !sisyr.equals("*NOTJDE") )
                            {
                                try
                                {
                                    JDEOneWorldDataDictionaryInfo  ddInfo = getDataDictionaryInfo(columnName, sisyr);
                                    if( ddInfo != null && !ddInfo.isCharacterType() )
                                        isAlpha = false;
                                }
                                catch( CustomizeException ce )
                                {
                                    // Assume it is an alpha for this check
                                }
                            }
                            
                            // If there is a correlation name, then prepend the fully qualified column name with
                            // the correlation name.
                            
                            String qualifiedColumnName = (correlationName != null ? correlationName+"." : "") + columnName;
                            
                            if( ++ruleCount > 1 )
                                rowClause.append(" AND ");
                            
                            rowClause.append(dataItemRowSecurity.getConditionClause(qualifiedColumnName, i_inclusiveRowSecurity, isAlpha, isSpecialJoined));
                        }
                    }
                    
                    // We have looked at the data item
                    
                    rowSecurityFieldsProcessed.addElement(dataItemRowSecurity.getDataItem());
                }
            }
            if( currentTableName.equals("*ALL") )
                currentTableName = null;
            else
                currentTableName = "*ALL";
        }
        
        rowClause.append(")");
        
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getRowRules, Appending rule: " + rowClause.toString() );
        
        String candidateRowClause = rowClause.toString(); 
        
        if( candidateRowClause.equals("()") )
            candidateRowClause = null;
            
        return candidateRowClause;
    }

    /**
     * customizeSQL() - will modify the incoming sql query, using
     * the SQL statement
     *
     * @param sql - SQL statement to modify
     *
     * @return customized SQL statement
    **/

    @Override
    public String customizeSQL(String sql) throws CustomizeException
    {
         if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeSQL: for " + sql );
        
        // Turn JDE UDC syntax into one suitable for the select calls
        // "Where SCIN.SYCODE = '**JDE**UDC**' concat 'EV' concat F0005.DRKY concat 'AllValring' concat 'NONE   ' concat '01'"

        sql = convertJDEToUdf( sql );

        return sql;
    }

    /**
     * customizeSQL() - will modify the incoming sql query, by
     * modifying the SQL parse tree of the select statement
     *
     * @param sqlTree - SQL Parse tree for the select statement
     *
     * @return customized SQL parse tree
    **/

    @Override
    public SqlparseYaccStackElement customizeSQL(SqlparseYaccStackElement sqlTree) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeSQL: using parse tree..." );
        return sqlTree;
    }

    /**
     * customizeReference() - will modify the column reference in
     * the given column parse tree.  The customized portion will only
     * appear in the select clause.
     *
     * @param columnRef - ParseTreeColumnRef to modify.  The columnRef
     * table name and schema name do not contain the proper table and schema that
     * the columnName came from.
     * @param columnName - QualifiedColumnName object that has the correct (from metadata)
     * name of the column, correlation name and fully qualified schema name.
     *
    **/

    @Override
    public void customizeReference(ParseTreeColumnRef columnRef, QualifiedColumnName columnName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeReference..." );

        // First, we assume some values:
        // 1. If the column name begins with a space, we will assume
        //    that it is a reference to a JDE UDC description column
        // 2. Otherwise it may be a decimal field or a decimal date

        QualifiedTableName tableName = null;
        String sisyr = null;
        JDEOneWorldDataDictionaryInfo  ddInfo = null;
        
        tableName = columnName.getQualifiedTableName();
        
        sisyr = (String)i_tables.get(tableName);
        if( sisyr == null )
        {
            if( i_traceEnabled )
                i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeReference: " + tableName + " not found in cache, looking up SISYR" );
            sisyr = getReportingSYCode(tableName);
            i_tables.put(tableName, sisyr);
        }
            
        if( !sisyr.equals("*NOTJDE") )
        {
            if( i_traceEnabled )
                i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeReference: " + tableName + " is a JDE table, additional processing being performed..." );
    
                    String nameToUse = columnName.getColumnName();
                    
                    if( nameToUse.startsWith("\"") && nameToUse.endsWith("\"") )
                        nameToUse = nameToUse.substring(1,nameToUse.length()-1);
                        
                    ddInfo= getDataDictionaryInfo( nameToUse, sisyr );
                    if( ddInfo == null )
                        return;
                    if( i_traceEnabled )
                        i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeReference: \"" + nameToUse + "\" info: " + ddInfo.toString() );
                
                    if( ( nameToUse.charAt(0) == ' ' ) && ddInfo.i_isUDC )
                    {
                        String newRef = getUDCUDFCall(columnRef, columnRef.getColumnName().substring(1,columnRef.getColumnName().length()-3), ddInfo, 
                                nameToUse.substring(nameToUse.length()-2) );
                        
                        if( i_traceEnabled )
                             i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeReference: Changing reference \"" + columnRef.getColumnName() + "\" to \"" + newRef + "\"" );
                        columnRef.changeColumnReference(newRef, columnRef.getColumnName());
                       
                    }
                    else if( ddInfo.i_displayDec > 0 )
                    {
                        // Only rewrite when in a CASE or calculation, or when not in the GROUP BY clause
    
                        if( columnRef.isInCase() || columnRef.isInCalculation() || !columnRef.isInGroupByClause() )
                        {
                            int trueDecimals = ddInfo.i_displayDec - ddInfo.i_fileDec;
                            StringBuffer sb = new StringBuffer("DECIMAL(");
    
                            if( columnRef.isQualified() )
                                 sb.append(columnRef.getQualifier()).append(".");
                            
                            sb.append(columnRef.getColumnName());
                            
                            if( ddInfo.i_displayDec > 0 ) 
                            {
                                sb.append("/");
                                sb.append(Math.pow(10,trueDecimals));
                            }
                            sb.append(",");
                            sb.append(ddInfo.i_frdtas);
                            sb.append(", ");
                            sb.append(ddInfo.i_displayDec);
                            sb.append(")");
    
                            if( i_traceEnabled )
                                i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeReference: Changing reference \"" + columnRef.getColumnName() + "\" to \"" + sb.toString() + "\"" );
                            
                            if ( ((i_config.getValue("isODBC", "false")).trim()).equalsIgnoreCase("true") )
                            {
                                columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 58);
                            }
                            else
                            {
                                columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 58, false);
                            }
                        }
                    }
                    else if( i_convertDecimalDates && ( ddInfo.i_editCode == 'Y' || ddInfo.i_editCode == 'W' ) )
                    {
                        StringBuffer sb = new StringBuffer("DATE(");
                        
                        if( columnRef.isQualified() )
                            sb.append(columnRef.getQualifier()).append(".");
                            
                        sb.append(columnRef.getColumnName());
                        sb.append(", 'CYYDDD'").append(i_dateUDFSuffix);
                        if( i_traceEnabled )
                            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeReference: Changing reference \"" + columnRef.getColumnName() + "\" to \"" + sb.toString() + "\"" );
                        
                        columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 29);
                    }
                }
    }

    // Goes through the customizable statement, looking up the SISYR code of each table
    // and placing the table and its code into a Hashtable.
    private Hashtable getTableInformation(CustomizableStatement customizableStatement) throws CustomizeException 
    {
        if (i_traceEnabled)
        {
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getTableInformation..." );
        }

        Hashtable tableInformation = new Hashtable();
        
        //Retrieve a list of tables.
        ParseTreeTableRef tableRef = null;
        QualifiedTableName tableName = null;
        for( int i = 0; i < customizableStatement.getNumberOfSecurityDatas(); ++i )
        {
            Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();
            Enumeration e = allTables.elements();
            
            while( e.hasMoreElements() )
            {
                tableRef = (ParseTreeTableRef)e.nextElement();

                
                String schemaName = tableRef.getSchemaName();
                if( schemaName == null )
                {
                    // Didn't figure it out, try the library list.
                    schemaName = CustomizerManager.getObjectLibraryFromLibraryList(i_customizationCon, tableRef.getTableName().trim(), "*FILE", i_config);
                    if( schemaName == null )
                    {
                        // Couldn't find it in library list, try the 'configuration file'.libraries
                        // If libraries property exists, use that value
                        // Otherwise - use userName as schema name
                        // at least the failure message will be more relevant.
                        schemaName = i_config.getValue("libraries");
                        if( schemaName == null )
                            schemaName = i_user.getName();
                    }
                }
                
                // Make sure we don't uppercase the library value if it was already quoted....
                if ( !(schemaName.trim()).startsWith("\"") || !(schemaName.trim()).endsWith("\"") )
                {
                    schemaName = schemaName.toUpperCase();
                }
                
                tableName = QualifiedTableName.createQualifiedTableName(tableRef.getTableName(), schemaName, tableRef.getCatalogName());
                String syCode = getReportingSYCode(tableName);
                tableInformation.put(tableName, syCode);
            }
        }

        return tableInformation;
    }

    // Blank pads the literals in the condition trees, if the tables need it.
    @Override
    public void customizeLiterals(CustomizableStatement cs, CustomizerManager cm) throws CustomizeException 
    {
        if (i_traceEnabled)
        {
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeLiterals..." );
        }
        
        // First, for each table in the customizable statement, add the table details to a temporary list,
        // with the SISYR code for the corresponding table, or '*NOTJDE' if it doesn't correspond 
        // to a valid JDE table.
        
        String columnName = null;
        String syCode = null;
        JDEOneWorldDataDictionaryInfo  ddInfo = null;
        boolean foundMatch;
        
        Hashtable tableList = getTableInformation(cs);

        Vector conditionTreeInfoList = cs.getConditionTreeInfoList();
        
        for(int i = 0; i < conditionTreeInfoList.size(); ++i )
        {
            ConditionTreeInfo cti = (ConditionTreeInfo)conditionTreeInfoList.elementAt(i);
            columnName = cti.getReferencedColumn();
            
            if( columnName != null )
            {
                if( columnName.startsWith("\"") && columnName.endsWith("\"") )
                    columnName = columnName.substring(1,columnName.length()-1);

                foundMatch = false;
                ddInfo = null;
                Enumeration e = tableList.elements();
                
                while( e.hasMoreElements() && !foundMatch )
                {
                    syCode = (String)e.nextElement();
	                ddInfo = getDataDictionaryInfo( columnName, syCode );
	                if( ddInfo != null )
	                    foundMatch = true;
                }
                
                if( foundMatch )    // Only needed for validation checking of a column found
                {
		            if( ddInfo != null && ddInfo.i_editRoutine != null && ddInfo.i_editRoutine.equalsIgnoreCase("*RAB") )
		            {
		                // There is a field in the list that is right justified and requires blank padding
		                cti.blankPadLiterals(ddInfo.i_frdtas);
		            }
                }
            }
        }
    }

    /**
     * getUDCUDFCall
     *
     * @param columnRef - Column Reference being translated
     * @param columnName - Column name without the alias initial characters
     * @param ddInfo - Data Dictionary Information about the field
     * @param descriptionNum - String to append to the end of the UDF call
     *   for the description, '01' for Desc01, '02' for Desc02
    **/

    private String getUDCUDFCall(ParseTreeColumnRef columnRef, String columnName, JDEOneWorldDataDictionaryInfo  ddInfo, String descriptionNum) throws CustomizeException
    {
        StringBuffer sb = new StringBuffer();
        
        String library;

        if( !i_delimiter.equals("/") )
        {
        	library = i_config.getValue("installLib", Global.c_installDir);
            
        	//Make sure that we strip off the leading slash if there is one
        	
        	if (library.startsWith(File.separator))
        	{
        		library = library.substring(1);
        	}
        	
        	sb.append(library.trim()).append(i_delimiter);
        }
        sb.append("JDEUDC(");
        if( !ddInfo.isCharacterType() )
            sb.append("CAST(");
        if( columnRef.isQualified() )
            sb.append(columnRef.getQualifier()).append(".");
        sb.append(columnName);
        if( !ddInfo.isCharacterType() )
            sb.append(" AS CHAR(10))");
        sb.append(", ");
        sb.append("'");
        if( ddInfo.i_sysReportingCode != null )
        {
            String sysCode = ddInfo.i_sysReportingCode.trim();
            sb.append(sysCode);
            if( sysCode.length() < 4 ) {
                // Add Trailing spaces
                sb.append("    ".substring(0,4-sysCode.length()));
            }
        }
        else
            sb.append("    "); // 4 spaces
        sb.append("', ");
        sb.append("'").append(ddInfo.i_frrt.trim()).append("', ");
        sb.append(ddInfo.i_codeLength).append(", ");
        sb.append(descriptionNum);
        
        // Add the library if we are not using *LIBL
        
        if( i_JDELibrary != null )
        {
            sb.append(", ");
            sb.append("'").append(i_JDELibrary).append("'");
        }
        sb.append(") ");
        return sb.toString();
    }

    private void setLibraryNameProperties() throws CustomizeException
    {
        i_JDEDDLibrary = i_config.getValue("brarerex.JDEOneWorldDataDictionary");
            
        if( i_JDEDDLibrary == null )
        {
        	i_JDEDDLibrary = CustomizerManager.getObjectLibrary( i_con, "F9210", "*LIBL", "*FILE", i_config );
        	if( i_JDEDDLibrary == null )
        	{
        		i_JDEDDLibrary = "";
        	}
        
        	i_config.setValue("brarerex.JDEOneWorldDataDictionary", i_JDEDDLibrary);
        }

        
        //Initialize i_JDEOLLibrary.  This is needed for data dictionary table metadata object
        //lookup
        i_JDEOLLibrary = i_config.getValue("brarerex.JDEOneWorldObjectLibrarian");
            
        if( i_JDEOLLibrary == null )
        {
            i_JDEOLLibrary = CustomizerManager.getObjectLibrary(i_con,"F9860","*LIBL", "*FILE", i_config );
            if( i_JDEOLLibrary == null )
            {
                i_JDEOLLibrary = "";
            }
            i_config.setValue("brarerex.JDEOneWorldObjectLibrarian", i_JDEOLLibrary);
        }
    }

    /**
     * setLibraryListByName
     *
     * @param libraryListName - the environment (library list) name to use
    **/
    
    @Override
    public void setLibraryListByName(String libraryListName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.setLibraryListByName: ..." );
        
        i_libraryListName = libraryListName;
        i_JDELibraryList = getJDELibraryListByName(libraryListName);
        if( i_JDELibraryList != null )
        {
            setJDELibraryList(i_con); 
            setLibraryNameProperties( );
            getSecurityInformation();
        }
    }

    /**
     * setJDELibraryList
     *
    **/

    private void setJDELibraryList(Connection con) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.setJDELibraryList..." );

        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.setJDELibraryList to " + i_JDELibraryList);

        // Get current library for server
    	String serverLib = i_config.getValue("installLib", Global.c_installDir);
        
    	//Make sure that we strip off the leading slash if there is one
    	if (serverLib.startsWith(File.separator))
    	{
    		serverLib = serverLib.substring(1);
    	}

        // Pass in the library so that we return to our previous library or to a
        // specific library that is in our library list.
        
        CustomizerManager.setLibraryList(con, "*SAME", serverLib, i_JDELibraryList, i_config);
    }

    /**
     * getObjectSecurity - Retrieves object (file or table) security
     *           It should be noted that this is 'global' per user.
     *
    **/

    private void getObjectSecurity() throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getObjectSecurity..." );

        String envName = i_libraryListName;
        if( envName == null )
            envName = getDefaultEnvironmentName();

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            StringBuffer selectStmt = new StringBuffer("SELECT OMUGRP, OMOBNM, OMSTSO FROM ");
            if( i_JDESystemLibrary != null )
                selectStmt.append(i_JDESystemLibrary).append(i_delimiter);
            selectStmt.append("F986101 WHERE F986101.OMFUNO = 'TBLE' AND ");
            
            // Without an environment name, security for all environments is checked
            
            if( envName != null )
                selectStmt.append("F986101.OMENHV = '").append(envName.replace("'", "''")).append("' AND ");
            
            selectStmt.append("(OMUGRP = ? ");

            if( i_JDEGroupProfile != null )
                selectStmt.append("OR OMUGRP = ? ");
            
            //Now add '*PUBLIC' - check for *PUBLIC security

            selectStmt.append("OR OMUGRP = '*PUBLIC')");

            String tempString = selectStmt.toString();

            if( i_traceEnabled )
                i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getObjectSecurity SQL: \n" + tempString );

            select = i_customizationCon.prepareStatement(tempString);
            select.setString(1, i_user.getName());

            if( i_JDEGroupProfile != null )
                select.setString(2, i_JDEGroupProfile);

            // Executed the select
            rs = select.executeQuery();
            
            // Now read all the security entries
            String user = null;
            String file = null;
            String dspAuth = null;
            Boolean isAuth = null;
            String thisUser = i_user.getName();

            while( rs.next() )
            {
                user = (rs.getString(1)).trim();
                file = (rs.getString(2)).trim();
                dspAuth = rs.getString(3);
                if( dspAuth != null )
                {
                    if( dspAuth.equals("AV") )
                        isAuth = new Boolean(true);
                    else
                        isAuth = new Boolean(false);
                }
                if( user.equals("*PUBLIC") )
                    i_publicObjectSecurity.put(file, isAuth);
                else if( user.equals(thisUser) )
                    i_objectSecurity.put(file, isAuth);
                else
                    i_groupObjectSecurity.put(file, isAuth);
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","getObjectSecurity",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }

        if( ce != null )
            throw ce;

        if( i_traceEnabled )
        {
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getObjectSecurity: User Level Security: \n" + i_objectSecurity.toString() );
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getObjectSecurity: Group Level Security: \n" + i_groupObjectSecurity.toString() );
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getObjectSecurity: Public Group Level Security: \n" + i_publicObjectSecurity.toString() );
        }
    }

    /**
     * getColumnSecurity - Retrieves column security for a specific
     *       user, loads security into the local hash table.
     *
     * @param userOrGroup String representing the *user or *group
     * @param typeOfSecurity indicates the type of security being
     *        requested ((COLUMN_SECURITY_FOR_APPLICATIONS), 
     *        (COLUMN_SECURITY_FOR_TABLES)
     * @param securityLevel indicates whether column security should
     *        be loaded  (NON_GLOBAL_COLUMN_SECURITY), 
     *        (GLOBAL_COLUMN_SECURITY)
     *
     * @throws CustomizeException indicates database error from 
     *        retrieval attempt.
    **/

    private void getColumnSecurity( String userOrGroup, int typeOfSecurity, int securityLevel ) throws CustomizeException
    {
        StringBuffer sql = new StringBuffer();
        String quotedUserOrGroup = userOrGroup.replace("'", "''");
        
        if( typeOfSecurity == COLUMN_SECURITY_FOR_APPLICATIONS )
        {
            if( securityLevel == NON_GLOBAL_COLUMN_SECURITY )
            {
                sql.append("SELECT SIOBJP, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950, ");
                sql.append(i_centralObjectsLibraryName).append(i_delimiter).append("F980011 ");
                sql.append("WHERE (FSOBNM = SIOBNM) AND (SIATRP = 'TBLE') AND ");
                sql.append("(SIFUNO = 'APPL') AND (FSFUNO = 'APPL') AND ");
                sql.append("(FSUSER = '").append(quotedUserOrGroup).append("') AND ");
                sql.append("(FSOBNM <> '*ALL      ') AND (FSSETY = '2') ");
                sql.append("ORDER BY 3");
            }
            else
            {
                //GLOBAL_COLUMN_SECURITY
                sql.append("SELECT FSOBNM, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 ");
                sql.append("WHERE (FSUSER = '").append(quotedUserOrGroup).append("') AND ");
                sql.append("(FSFUNO = 'APPL') AND (FSOBNM = '*ALL      ') AND (FSSETY = '2') ");
                sql.append("ORDER BY 3");
            }
        }
        else
        {
            //for COLUMN_SECURITY_FOR_TABLES
            if( securityLevel == NON_GLOBAL_COLUMN_SECURITY )
            {
                sql.append("SELECT FSOBNM, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 ");
                sql.append("WHERE (FSUSER = '").append(quotedUserOrGroup).append("') AND ");
                sql.append("(FSFUNO = 'TBLE') AND (FSOBNM <> '*ALL      ') AND (FSSETY = '2') ");
                sql.append("ORDER BY 3");
            }
            else
            {
                //GLOBAL_COLUMN_SECURITY
                sql.append("SELECT FSOBNM, FSDTAI, FSVWYN FROM ");
                sql.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 ");
                sql.append("WHERE (FSUSER = '").append(quotedUserOrGroup).append("') AND ");
                sql.append("(FSOBNM = '*ALL      ') AND (FSFUNO = 'TBLE') AND (FSSETY = '2') ");
                sql.append("ORDER BY 2");
            }
        }
        
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getColumnSecurity: Using SQL: " + sql.toString() );
        
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            select = i_customizationCon.prepareStatement(sql.toString());

            // Executed the select
            rs = select.executeQuery();
            
            // Now read all the column security entries
            String fileName = null;
            String columnAlias = null;
            String dspAuth = null;
            Boolean isAuth = null;

            while( rs.next() )
            {
                fileName = (rs.getString(1)).trim();
                columnAlias = (rs.getString(2)).trim();
                dspAuth = rs.getString(3);
                
                if( typeOfSecurity == COLUMN_SECURITY_FOR_APPLICATIONS && securityLevel == GLOBAL_COLUMN_SECURITY && fileName.equals("*ALL") )
                {
                    // Apply the *ALL application entry to every table used by applications
                    for( int i = 0; i < i_tablesUsedByApplications.size(); ++i )
                    {
                        String key = columnAlias + (String)i_tablesUsedByApplications.elementAt(i);
                        if( i_columnSecurity.containsKey(key) == false )
                        {
                            isAuth = new Boolean(dspAuth.equals("Y"));
                            i_columnSecurity.put(key, isAuth);
                        }
                    }
                }
                else
                {
                    String key = columnAlias + fileName;
                    if( i_columnSecurity.containsKey(key) == false )
                    {
                        isAuth = new Boolean(dspAuth.equals("Y"));
                        i_columnSecurity.put(key, isAuth);
                    }
                }
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","JDEOneWorldCustomizer.getColumnSecurity:",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }

        if( ce != null )
            throw ce;
    }

    /**
     * getColumnSecurity - Retrieves column security for the user, the
     *           group profile and *PUBLIC, loads security into the local hashtable.
     *
    **/

    private void getColumnSecurity() throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getColumnSecurity..." );

        // User level security is first, if not specified than group second
        String userOrGroup = null;
        
        for( int i = 0; i < 3; ++i )
        {
            if( i == 0 )
            {
                userOrGroup = i_user.getName();
            }
            else if( i == 1 )
            {
                if( i_JDEGroupProfile !=null )
                    userOrGroup = i_JDEGroupProfile;
                else 
                {
                    userOrGroup = "*PUBLIC";
                    i = 2; //Skip querying below dummy group level
                }
            }
            else
            {
                userOrGroup = "*PUBLIC";
            }
            
            // Retrieve application security only if application security is enabled
            
            if( i_useApplicationSecurity )
            {
                getColumnSecurity( userOrGroup, COLUMN_SECURITY_FOR_APPLICATIONS, NON_GLOBAL_COLUMN_SECURITY );
            }
            
            // Now retrieve the table level column security
            getColumnSecurity( userOrGroup, COLUMN_SECURITY_FOR_TABLES, NON_GLOBAL_COLUMN_SECURITY );
            
            // Retrieve any Global (*ALL) level column application security
            if( i_useApplicationSecurity )
            {
                getColumnSecurity( userOrGroup, COLUMN_SECURITY_FOR_APPLICATIONS, GLOBAL_COLUMN_SECURITY );
            }
            
            // Retrieve the global (*ALL) level column table security - placed last
            getColumnSecurity( userOrGroup, COLUMN_SECURITY_FOR_TABLES, GLOBAL_COLUMN_SECURITY );
        }
        
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getColumnSecurity:  Security Loaded:\n" +i_columnSecurity.toString());
    }

    /**
     * setInclusiveOrExclusiveRowSecurity - Sets whether we
     * use inclusive or exclusive row security for this implementation.
     * This results in setting up the 'i_inclusiveRowSecurity' variable.
     *
    **/

    private void setInclusiveOrExclusiveRowSecurity() throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.setInclusiveOrExclusiveRowSecurity..." );

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            StringBuffer selectStmt = new StringBuffer("SELECT FSATN3 FROM ");
            if( i_JDESystemLibrary != null )
                selectStmt.append(i_JDESystemLibrary).append(i_delimiter);
            selectStmt.append("F00950 WHERE FSSETY = ' ' AND FSUSER = 'EXCLUSIVE'");

            select = i_customizationCon.prepareStatement(selectStmt.toString());
            rs = select.executeQuery();
            String fsatn3 = null;
            if( rs.next() )
            {
                fsatn3 = rs.getString(1);
                
                if( fsatn3 != null && !rs.wasNull() )
                {
                    fsatn3 = fsatn3.trim();
                    i_inclusiveRowSecurity = (fsatn3.equals("1"));
                }
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","JDEOneWorldCustomizer.setInclusiveOrExclusiveRowSecurity:",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }

        i_rowSecurity.setInclusive(i_inclusiveRowSecurity);
        
        if( ce != null )
            throw ce;
    }

    /**
     * getRowSecurity - Retrieves row security for a specific
     *           user, loads security into the local hashtable.
     *
    **/

    private void getRowSecurity() throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getRowSecurity..." );

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            StringBuffer selectStmt = new StringBuffer("SELECT FSUSER, FSOBNM, FSDTAI, FSFRDV, FSTHDV, FSVWYN, ");
            
            // Now add in the priorities, 1 User, 2 Group, 3 *PUBLIC
            selectStmt.append("CASE WHEN FSUSER = '").append(i_user.getName().replace("'", "''")).append("' THEN 1 "); 

            selectStmt.append("WHEN FSUSER = '*PUBLIC' THEN 3 ");

            if( i_JDEGroupProfile != null )
                selectStmt.append("WHEN FSUSER = '").append(i_JDEGroupProfile.replace("'", "''")).append("' THEN 2 ");

            selectStmt.append("ELSE 0 END AS FSUSER_ORD ");
            
            selectStmt.append("FROM ");
            
            if( i_JDESystemLibrary != null )
                selectStmt.append(i_JDESystemLibrary).append(i_delimiter);
            
            selectStmt.append("F00950 WHERE FSSETY ='4' AND FSUSER IN (?,?");
            
            if( i_JDEGroupProfile != null )
                selectStmt.append(",?");
            
            selectStmt.append(") ");

            // Order by the case in ascending or descending order based on 
            // whether we are using inclusive or exclusive (translates into whether
            // we overwrite the '0' of a row security entry made, or leave the last entry in there)

            selectStmt.append("ORDER BY FSUSER_ORD, FSVWYN");
            
            if( !i_inclusiveRowSecurity )
                selectStmt.append(" DESC");
                
            // Prepare and execute the statement
            select = i_customizationCon.prepareStatement(selectStmt.toString());
                    
            select.setString(1, i_user.getName());
            select.setString(2, "*PUBLIC");
            
            if( i_JDEGroupProfile != null )
                select.setString(3, i_JDEGroupProfile);

            // Executed the select
            rs = select.executeQuery();                
            
            String fromValue = null;
            String toValue = null;
            String file = null;
            String user = null;
            String dataItem = null;
            String viewYN = null;

            while( rs.next() )
            {
                user = (rs.getString(1)).trim();
                file = rs.getString(2);
                dataItem = rs.getString(3);
                fromValue = rs.getString(4);
                toValue = rs.getString(5);
                viewYN = rs.getString(6);
                addToRowSecurity(user, file, dataItem, fromValue, toValue, viewYN);
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","getRowSecurity",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }

        if( ce != null )
            throw ce;
    }

    /**
     * addToRowSecurity - Adds entry to row level security
     *
     * @param user the user profile (or *PUBLIC) for the user
     * @param fileName the file name to link to (or *ALL for any)
     * @param dataItem the data item to place row security on
     * @param fromValue the from value for row security
     * @param toValue the to value for row security
     * @param viewYN the Yes (Y), No (N) or All Values (Blank)
     *        for the row security
    **/

    private void addToRowSecurity(String user, String fileName, String dataItem,
            String fromValue, String toValue, String viewYN) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.addToRowSecurity..." );

        if( fileName != null )
        {
            fileName = fileName.trim();
            if( fileName.length() == 0 )
                fileName = "*ALL";
        }
        else
        {
            fileName = "*ALL";
        }

        if( fromValue != null )
        {
            fromValue = Utilities.rightTrim(fromValue);
            if( fromValue.trim().equals("*BLANKS") )
                fromValue = " ";
        }
        else
            fromValue = " ";

        if( toValue != null )
        {
            toValue = Utilities.rightTrim(toValue);
            if( toValue.trim().equals("*BLANKS") )
                toValue = " ";
        }
        else
            toValue = " ";

        i_rowSecurity.addEntry(user, fileName, new JDERowSecurityEntry(dataItem, fromValue, toValue, viewYN));
    }

    /**
     * getJDEGroupProfileName
     *
     * @throws CustomizeException - if there is a database
     *           access error
    **/

    private void getJDEGroupProfileName() throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getJDEGroupProfileName..." );

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            StringBuffer groupSelect = new StringBuffer(JDE_GROUP_SELECT);
            groupSelect.append(i_JDESystemLibrary);
            groupSelect.append(i_delimiter).append("F0092 WHERE ULUSER = ?");

            select = i_customizationCon.prepareStatement(groupSelect.toString());
            select.setString(1, i_user.getName());
            rs = select.executeQuery();
            
            // Read the group profile of the user
            if( rs.next() )
                i_JDEGroupProfile = rs.getString(1);
            
            if( i_JDEGroupProfile != null )
            {
                i_JDEGroupProfile = i_JDEGroupProfile.trim();
                if( i_JDEGroupProfile.length() == 0 )
                    i_JDEGroupProfile = null;
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","getJDEGroupProfileName",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }
        
        if( ce != null )
            throw ce;
    }

    /**
     * getF0092Data
     *
     * @throws CustomizeException - if there is a database
     *           access error
    **/

    private void getF0092Data(String profileToUse) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getF0092Data..." );
        
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            StringBuffer liblList = new StringBuffer();
            String library = null;
            StringBuffer librarySelect = new StringBuffer(LIBRARY_SELECT);
            librarySelect.append(i_JDESystemLibrary);
            librarySelect.append(i_delimiter).append("F0092 WHERE ULUSER = ?");
            select = i_customizationCon.prepareStatement(librarySelect.toString());
            select.setString(1, profileToUse);
            
            rs = select.executeQuery();
            // Now read all the libraries into the list
            if( rs.next() )
            {
              for(int i=1;i<=25;++i)
              {
                library = rs.getString(i);
                if( library != null && library.trim().length() > 0 )
                {
                    liblList.append(library);
                    liblList.append(' ');
                    // Add trailing spaces
                    if( library.length() < 10 )
                    {
                        int extraSpace = 10 - library.length();
                        for( int j = 0; j < extraSpace; ++ j )
                            liblList.append(' ');
                    }
                }
              }
            }
            i_JDELibraryList = liblList.toString().trim();
            
            if( i_JDELibraryList.length() == 0 )
                i_JDELibraryList = null;
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","getF0092Data",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }
        
        if( ce != null )
            throw ce;
    }

    /**
     * getJDELibraryListByName
     *
     * @param libListName - Library List Name to retrieve
     *          library list for the user.
     *
     * @throws CustomizeException - if there is a database
     *           access error
    **/

    private String getJDELibraryListByName(String libListName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getJDELibraryListByName..." );
        
        StringBuffer liblList = new StringBuffer();
        String library = null;
        
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            StringBuffer librarySelect = new StringBuffer(J98INITA_LIBRARY_SELECT);
            librarySelect.append(i_JDEAlternateF0094Lib).append(i_delimiter);
            librarySelect.append(i_JDEAlternateF0094File).append(" ");
            librarySelect.append(i_JDEAlternateF0094File).append(" ");
            librarySelect.append("WHERE ");
            librarySelect.append(i_JDEAlternateF0094File).append(".LMLL = ?");

            if( i_traceEnabled )
                i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getJDELibraryListByName SELECT:" + librarySelect.toString() );
            
            select = i_customizationCon.prepareStatement(librarySelect.toString());
            select.setString(1, libListName);
            rs = select.executeQuery();
            // Now read all the libraries into the list
            if( rs.next() )
            {
                do {
                    for(int i=1;i<=25;++i)
                    {
                        library = rs.getString(i);
                        if( library != null && library.trim().length() > 0 )
                        {
                            liblList.append(library);
                            liblList.append(' ');
                            // Add trailing spaces
                            if( library.length() < 10 )
                            {
                                int extraSpace = 10 - library.length();
                                for( int j = 0; j < extraSpace; ++ j )
                                    liblList.append(' ');
                            }
                        }
                    }
                } while( rs.next() );
            }
            else
            {
                liblList.setLength(0);
                liblList.append("*SAME");
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","getJDELibraryListByName",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }
        library = liblList.toString().trim();
        
        if( ce != null )
            throw ce;
        
        return library;
    }
    
    /**
     * getJDELibraryListNames
     *
     * @param profileToUse - either the single user profile, or the
     *          group profile to use for retrieving library list.
     *
     * @throws CustomizeException - if there is a database
     *           access error
    **/

    private void getJDELibraryListNames(String profileToUse) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getJDELibraryListNames..." );

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        try
        {
            StringBuffer libraryListSelect = new StringBuffer("SELECT ");
            libraryListSelect.append(i_JDEAlternateF0094File);
            libraryListSelect.append(".LMLL, ");
            libraryListSelect.append(i_JDEAlternateF0094File);
            libraryListSelect.append(".LMDL01 FROM ");
            libraryListSelect.append(i_JDESystemLibrary).append(i_delimiter);
            libraryListSelect.append("F0093 F0093, ");
            libraryListSelect.append(i_JDEAlternateF0094Lib).append(i_delimiter);
            libraryListSelect.append(i_JDEAlternateF0094File).append(" ");
            libraryListSelect.append(i_JDEAlternateF0094File).append(" ");
            libraryListSelect.append("WHERE ");
            libraryListSelect.append(i_JDEAlternateF0094File).append(".LMLL = F0093.LLLL AND ");
            libraryListSelect.append("F0093.LLUSER = ?");

            if( i_traceEnabled )
                i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getJDELibraryListNames SELECT:" + libraryListSelect.toString() );
            
            select = i_customizationCon.prepareStatement(libraryListSelect.toString());

            select.setString(1, profileToUse);
            
            rs = select.executeQuery();
            // Now read all the F0094 entries, one by one
            
            String libraryListName = null;
            String libraryListDesc = null;
            int libraryListCount = 0;
            
            while( rs.next() )
            {
                libraryListName = rs.getString(1);
                libraryListDesc = rs.getString(2);
                
                if (libraryListName != null && libraryListDesc != null)
                {
                    libraryListName = libraryListName.trim();
                    libraryListDesc = libraryListDesc.trim();

                    i_JDELibListNames.setProperty(libraryListName, libraryListDesc);
                    ++libraryListCount;
                }
            }
            
            // If there was only one choice, then initialize using the one and only
            // environment name.
            
            if( libraryListCount == 1 )
            {
                i_JDELibraryList = libraryListName;
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","getJDELibraryListNames: ",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }
        
        if( ce != null )
            throw ce;
    }

    /**
     * getReportingSYCode
     *
     * @param tableName - Qualified Table Name to get SYCode for
     *
     * @return the SISYR code, or *NOTJDE if the table is not found
     *           or the lookup fails with no object librarian library known
    **/

    private synchronized String getReportingSYCode(QualifiedTableName tableName) throws CustomizeException 
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getReportingSYCode..." );

        String sisyr = null;

        ResultSet rs = null;
        try
        {
            if( i_reportSYStmt == null )
            {
                StringBuffer sb = new StringBuffer("SELECT SISYR FROM ");
                sb.append(i_JDEOLLibrary).append(i_delimiter);
                sb.append("F9860 WHERE SIOBNM = ?");
                i_reportSYStmt = i_customizationCon.prepareStatement(sb.toString());
            }

            i_reportSYStmt.setString(1, tableName.getTableName());
            rs = i_reportSYStmt.executeQuery();
            if( rs.next() )
            {
                sisyr = rs.getString(1);
            }
            else
            {
                // Not found, assume *NOTJDE
                sisyr = "*NOTJDE";
            }
        }
        catch (SQLException sqle)
        {
            // Only without a known object librarian library does a failed lookup mean *NOTJDE
            if( i_JDEOLLibrary != null && i_JDEOLLibrary.length() > 0 )
                throw new CustomizeException("MSG_Unknown_Error", "getReportingSYCode", sqle.getMessage());
            sisyr = "*NOTJDE";
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
        }

        return sisyr;
    }

    /**
     * getDataDictionaryInfo
     *
     * @param columnName - Column Name to get Data Dictionary
     *        information for.
     * @param sisyr - Reporting Code associated with the column
     *        being processed
     *
     * @throws CustomizeException - if there is a database
     *           access error or column is not found in data dictionary
    **/

    private synchronized JDEOneWorldDataDictionaryInfo  getDataDictionaryInfo(String columnName, String sisyr ) throws CustomizeException
    {
        if( i_dbName.indexOf("AS/400") == -1 )
        {
            return null; // Only supported via AS/400
        }
                
        if( sisyr.equalsIgnoreCase("*NOTJDE") )
        {
            return null;
        }

        // Strip off the first two characters for the 'DI'
        
        if( columnName.charAt(0) == ' ' ) // For UDC(EXT) alias beginning with a blank
            columnName = columnName.substring(3,columnName.length()-2);
        else
            columnName = columnName.substring(2);

        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getDataDictionaryInfo for " + columnName );
            
        String key = columnName + sisyr;
        JDEOneWorldDataDictionaryInfo  dInfo = (JDEOneWorldDataDictionaryInfo)i_ddInfo.get(key);
        
        if( dInfo != null )
        {
            return dInfo;
        }
        
        if( i_ddInfoCollector == null )
        {
            i_ddInfoCollector = new JDEOneWorldDataDictionaryCollector( i_customizationCon, i_trace, i_traceEnabled
                                                                      , i_JDELibrary, i_JDEDDLibrary, i_user, i_userPreferences);
        }
        
        dInfo = i_ddInfoCollector.getDataDictionaryInfo(columnName);
        
        if( dInfo != null )
        {
            i_ddInfo.put(key, dInfo);
        }
   
        return dInfo;
    }

    /**
     * addUDCColumns
     *
     * @param dInfo - data dictionary information of the column being processed
     * @param resultSet - resultset modified to place in an additional
     *        column (the UDC's Desc1, and Desc2) if Line2 exists
     * @param index - The current column being processed
     *
     * @return - The current row number of the last UDC desc line inserted.
     *
     * @throws CustomizeException - if there is a database
     *           access error
    **/

    private int addUDCColumns(JDEOneWorldDataDictionaryInfo dInfo, SCResultSetData resultSet, int index) throws CustomizeException, SQLException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.addUDCColumns: ..." );
        
        // There can either be 1, or 2 udc description columns to add
        // 1 = Desc01, 2 = Desc01 and Desc02
        
        int newRows = 1;
        
        if( dInfo.i_useLine2 ) 
            newRows = 2;
        
        int udcIndex = index+1;
        JDEOneWorldDataDictionaryInfo  dInfo1 = dInfo.i_udcCol1;
        
        resultSet.insertObject(0, udcIndex, 
            resultSet.getString(0, index), resultSet.wasNull(0, index));   // catalog name
        resultSet.insertObject(1, udcIndex, 
            resultSet.getString(1, index), resultSet.wasNull(0, index));   // schema name
        resultSet.insertObject(2, udcIndex, 
            resultSet.getString(2, index), false);                         // table name

        String columnName = resultSet.getString(3, index);
        
        resultSet.insertObject(3, udcIndex, " "+columnName+"01", false);   // column name
        resultSet.insertObject(4, udcIndex, new Integer(resultSet.getInt(4, index)), false); // data type
        resultSet.insertObject(5, udcIndex, resultSet.getString(5, index), false); // type name
        resultSet.insertObject(6, udcIndex, new Integer(30), false);    // Column Size (X(30))
        resultSet.insertObject(7, udcIndex, new Integer(30), false);    // buffer length
        
        resultSet.insertObject(8, udcIndex, new Integer(resultSet.getInt(8, index)), false);  // decimal digits
        resultSet.insertObject(9, udcIndex, new Integer(resultSet.getInt(9, index)), false);  // num prec radix
        resultSet.insertObject(10, udcIndex, new Integer(resultSet.getInt(10, index)), false); // nullable

        resultSet.insertObject(11, udcIndex, 
            " "+resultSet.getString(11, index)+
                         " Desc1", false); // remarks
        resultSet.insertObject(12, udcIndex, null, true); // column default
        resultSet.insertObject(13, udcIndex, new Integer(resultSet.getInt(13, index)), false); // sql data type
        resultSet.insertObject(14, udcIndex, new Integer(resultSet.getInt(14, index)), false); // sql datetime sub
        resultSet.insertObject(15, udcIndex, new Integer(30), false); // char octet length
        resultSet.insertObject(16, udcIndex, new Integer(resultSet.getInt(16, index)), false); // ordinal position
        resultSet.insertObject(17, udcIndex, "NO", false); // is nullable
        // Clear the rest of the columns, as they are blank and not used for UDC Columns.
        for( int i = 18; i < resultSet.getColumnCount(); ++i )
            resultSet.insertObject(i, udcIndex, null, true);

        // We have one desc col, that is all...
        if( !dInfo.i_useLine2 ) 
            return udcIndex;
        
        //
        // Enablement for desc2 column
        //
        
        dInfo1 = dInfo.i_udcCol2;

        ++udcIndex;
        
        resultSet.insertObject(0, udcIndex, resultSet.getString(0, index), resultSet.wasNull(0, index));
        resultSet.insertObject(1, udcIndex, resultSet.getString(1, index), resultSet.wasNull(0, index));
        resultSet.insertObject(2, udcIndex, resultSet.getString(2, index), false);

        resultSet.insertObject(3, udcIndex, " "+columnName+"02", false);
        resultSet.insertObject(4, udcIndex, new Integer(resultSet.getInt(4, index)), false); // data type
        resultSet.insertObject(5, udcIndex, resultSet.getString(5, index), false); // type name
        resultSet.insertObject(6, udcIndex, new Integer(30), false);    // Column Size (X(30))
        resultSet.insertObject(7, udcIndex, new Integer(30), false);    // buffer length
        
        resultSet.insertObject(8, udcIndex, new Integer(resultSet.getInt(8, index)), false);  // decimal digits
        resultSet.insertObject(9, udcIndex, new Integer(resultSet.getInt(9, index)), false);  // num prec radix
        resultSet.insertObject(10, udcIndex, new Integer(resultSet.getInt(10, index)), false); // nullable

        resultSet.insertObject(11, udcIndex, " " + resultSet.getString(11, index) +
                         " Desc2", false); // remarks

        resultSet.insertObject(12, udcIndex, null, true); // column default
        resultSet.insertObject(13, udcIndex, new Integer(resultSet.getInt(13, index)), false); // sql data type
        resultSet.insertObject(14, udcIndex, new Integer(resultSet.getInt(14, index)), false); // sql datetime sub
        resultSet.insertObject(15, udcIndex, new Integer(30), false); // char octet length
        resultSet.insertObject(16, udcIndex, new Integer(resultSet.getInt(16, index)), false); // ordinal position
        resultSet.insertObject(17, udcIndex, "NO", false); // is nullable

        // Clear the rest of the columns, as they are blank and not used for UDC Columns.
        for( int i = 18; i < resultSet.getColumnCount(); ++i )
            resultSet.insertObject(i, udcIndex, null, true);
        
        return udcIndex;
    }

    /**
     * getColumnName
     *
     * @param dataItem - Data Item alias (without the leading two characters)
     * @param fileName - File name to use to find a data item by
     *
     * @return String - full column name for the data item specified.
     *
     * @throws CustomizeException - if there is a database
     *           access error
    **/

    private String getColumnName(String dataItem, String fileName) throws CustomizeException
    {
        dataItem = dataItem.trim();

        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getColumnName for " + dataItem + " in file " + fileName );

        String columnName = null;
        try
        {
            columnName = (String)i_dataItemColumns.get(dataItem+fileName);
            if( columnName == null )
            {
                String fileLibrary = null;
                try
                {
                    fileLibrary = CustomizerManager.getObjectLibraryFromLibraryList(i_customizationCon, fileName, "*FILE", i_config);
                }
                catch( CustomizeException ce )
                {
                }
                ResultSet rs = i_customizationCon.getMetaData().getColumns(null, fileLibrary, fileName, "%"+dataItem);
                boolean foundMatch = false;
                
                while( rs.next() && !foundMatch )
                {
                    columnName = rs.getString(4);
                    if( columnName != null )
                    {
                        columnName = columnName.trim();
                        String alias = columnName.substring(2);
                        if( alias.equalsIgnoreCase(dataItem) )
                        {
                            foundMatch = true;
                            i_dataItemColumns.put(dataItem+fileName, columnName);
                        }
                    }
                }
                rs.close();
                if( !foundMatch )
                {
                    columnName = null;
                }
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            throw new CustomizeException("MSG_Unknown_Error","getColumnName",sqle.getMessage());
        }
        return columnName;
    }

    /**
     * convertJDEToUdf
     *
     * Convert the JDE UDC syntax into a call of the JDEUDC UDF
     *
    **/

    static String convertJDEToUdf(String sql) throws CustomizeException
    {
        // "Where SCIN.SYCODE = '**JDE**UDC**' concat 'EV' concat F0005.DRKY concat 'AllValring' concat 'NONE   
        // ' concat '01'"

        // Get the index of the string
        int index = sql.indexOf("'**JDE**UDC**'");
        StringBuffer sb = new StringBuffer();

        // Parse until done
        while (index > 0) {
            int nextIndex = sql.indexOf("CONCAT", index);
            String columnName = ""; 

            if(nextIndex > index) {
                // Get the column name ... start after the concat, and end before the next concat
                int lastIndex = sql.indexOf("CONCAT", nextIndex + 1);

                // Capture the column name
                columnName = sql.substring(nextIndex + 6, lastIndex - 1);

                String value;

                // Skip to the next quote after this concat
                nextIndex = sql.indexOf("'", lastIndex);

                // Find the ending quote
                lastIndex = sql.indexOf("'", nextIndex + 1);

                // Get the value
                value = sql.substring(nextIndex, lastIndex);

                // Save the string up to the JDE UDC syntax
                sb.append(sql.substring(0, index));

                // Re-write the SQL
                sb.append("JDEUDC(");
                sb.append(columnName).append(", '");
                sb.append(value.substring(3, 7)).append("', '");
                sb.append(value.substring(9, 11)).append("', ");
                sb.append(value.substring(13, 15)).append(", ");
                sb.append(value.substring(17, 19)).append(") ");
                sb.append(sql.substring(lastIndex + 1));

                // Reset
                sql = sb.toString();
                sb.setLength(0);
            } else {
                // No CONCAT follows, nothing more can be converted
                break;
            }

            // Repeat
            index = sql.indexOf("'**JDE**UDC**'");
        }

        return sql;
    }


    @Override
    public SCResultSetData addCollectionAlias(SCResultSetData schemaInfoSet) throws CustomizeException, SQLException
    {
        return schemaInfoSet;
    }

    @Override
    public SCResultSetData addTableAlias(SCResultSetData metadata) throws CustomizeException, SQLException
    {
        return metadata;
    }
    
    @Override
    public SCResultSetData addColumnAlias(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        return resultSet;
    }

    @Override
    public String resolveSysCollectionName(String alias) throws CustomizeException, SQLException
    {
        return null;
    }
    
    @Override
    public QualifiedTableName resolveSysTableName(String collection, String alias) throws CustomizeException, SQLException
    {
        return null;
    }
    
    @Override
    public QualifiedColumnName resolveSysColumnName(String collection, String table, String alias) throws CustomizeException, SQLException
    {
        return null;
    }
    
    @Override
    public void setSCAliasManager(SCAliasManager aliasManager)
    {
    }
    
    @Override
    public CustomizableStatement resolveSQLAliases(CustomizableStatement customizableStatement) throws CustomizeException
    {
        return customizableStatement;
    }  
    
    /**=======================================================================
     * Method that returns any warnings
     * 
     * @return SQLWarning - any warnings
     * @throws SQLException - thrown on database errors
    =======================================================================**/

    @Override
    public SQLWarning getWarnings() throws SQLException 
    {
        return i_warnings;
    }

    private void chainSQLWarning(SQLWarning sqlw)
    {
        if( i_warnings == null )
            i_warnings = sqlw;
        else
            i_warnings.setNextWarning(sqlw);
    }
    
    @Override
    public ResultSet getLibraryListNames() throws CustomizeException, SQLException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.getLibraryListNames:" );
        
        int resultSetSize = 0;
        if( i_JDELibListNames != null )
        {
            resultSetSize = i_JDELibListNames.size();
        }
            
        SCColumn[] metaDataColumns = new SCColumn[2];

        SCResultSetData rsData = new SCResultSetData(2, resultSetSize, i_config);
        rsData.setColumn(0,1);
        rsData.setColumn(1,1);
        
        if( resultSetSize > 1 )
        {
            if( i_JDELibListNames != null )
            {
                int i = 0;
                String libListName = null;
                String libListDesc = null;
                Enumeration e = i_JDELibListNames.propertyNames();
                
                while(e.hasMoreElements())
                {
                    libListName = (String)e.nextElement();
                    libListDesc = i_JDELibListNames.getProperty(libListName);
                    
                    if( !i_isODBC )
                        libListDesc = libListDesc + " (" + libListName + ")";
                    
                    rsData.setObject(0, i, libListName, false);
                    rsData.setObject(1, i, libListDesc, false);
                    ++i;
                }
            }
        }

        metaDataColumns[0]  = new SCColumn("", 10, "LIBRARYLISTNAMES", "LIBRARYLISTNAMES", null, null, 
                1, "CHAR", 10, 0, false, false, false, false, 0, true, true, false, i_config);
        metaDataColumns[1]  = new SCColumn("", 30, "LIBRARYLISTDESCS", "LIBRARYLISTDESCS", null, null, 
                1, "CHAR", 50, 0, false, false, false, false, 0, true, true, false, i_config);
    
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);
        SCResultSet resultSet = new SCResultSet(rsData, metaData, i_config);

        return resultSet;
    }
    
    /**
     * Builds the sql that selects all values (key and descriptions) of the
     * UDC of the given data dictionary item from F0005.
    **/
    
    private String buildUdcPromptAllValues(JDEOneWorldDataDictionaryInfo ddInfo, boolean descending)
    {
        String sql = null;
        
        String descNum = "01";

        if( ddInfo.i_useLine2 )
            descNum = "02";

        String sysCode = "    ";
        
        if( ddInfo.i_sysReportingCode != null )
        {
            sysCode = ddInfo.i_sysReportingCode.trim();
            if( sysCode.length() < 4 )
            {
                // Add Trailing spaces
                sysCode = sysCode + "    ".substring(0,4-sysCode.length());
            }
        }
        
        StringBuffer sb = new StringBuffer();
        
        // Select the key
        sb.append("SELECT CASE WHEN LENGTH(TRIM(DRKY)) = 0 THEN ' ' ELSE TRIM(DRKY) END AS DRKY, DRDL01, ");
        if( ddInfo.i_useLine2 )
            sb.append("DRDL02");
        else
            sb.append("'' AS DRDL02");
        
        sb.append(" FROM F0005 WHERE ");
        
        // Add the where clause
        sb.append("DRSY = '").append(sysCode).append("' AND DRRT = '").append(ddInfo.i_frrt.trim()).append("'");

        sb.append(" ORDER BY 2 ");
        if( descending )
            sb.append(" DESC");
        
        // set the sql as return value
        sql = sb.toString();
        return sql;
    }
    
    @Override
    public String customizeForPrompts(CustomizerManager cm, CustomizableStatement cs) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.customizeForPrompts..." );
        
        QualifiedColumnName columnName = null;
        QualifiedTableName tableName = null;
        ParseTreeTableRef trueTableRef = null;
        ParseTreeColumnRef columnRef = null;
        Hashtable columns = null;
        
        String retSql = null;
        String columnNameString = null;
        JDEOneWorldDataDictionaryInfo ddInfo = null;
        String szSY = null;
        String szRT = null;
        String desc = "01";

        SecurityData data = cs.getSecurityDataAt(0);
        columns = data.getAllColumns();
        Vector orderByValues = cs.getOrderByValues();
        String orderingString = "*NONE";
        
        if( orderByValues.size() > 0 )
            orderingString = (String)orderByValues.elementAt(0);
        
        boolean descendingOrder = false;
        String columnOrder = null;
        orderingString = orderingString.trim();
        if( !orderingString.equals("*NONE") )
        {
            int descIndex = orderingString.indexOf("DESC");
            if( descIndex != -1 )
            {
                descendingOrder = true;
                columnOrder = orderingString.substring(0,descIndex).trim();
            }
            else
                columnOrder = orderingString.trim();
        }
        
        boolean singleColumnPrompt = false;
        if( columns.size() == 1 )
            singleColumnPrompt = true;
        
        // A single UDC column prompts with the list of all UDC values
        Enumeration e = columns.elements();
        
        while( e.hasMoreElements() )
        {
            columnRef = (ParseTreeColumnRef)e.nextElement();
            int level = columnRef.getSubqueryIdentifier();
            Hashtable tables = data.getTablesForSubqueryIdentifier(level);
            
            // Use the first table of the column's subquery level
            if (tables != null) {
                Enumeration et = tables.elements();
                trueTableRef = (ParseTreeTableRef)et.nextElement();
                String schemaName = cm.getSchemaName(trueTableRef);
                columnName = QualifiedColumnName.createQualifiedColumnName(columnRef.getColumnName(), trueTableRef.getTableName(), 
                                                                           schemaName, trueTableRef.getCatalogName());
            }

            if( !isAuthorized(columnName)) 
            {
                retSql = null; // Not authorized, do not generate prompt sql.
            } 
            else 
            {
                String sisyr = null;
                tableName = columnName.getQualifiedTableName();
                sisyr = (String)i_tables.get(tableName);
                if( sisyr == null )
                {
                    sisyr = getReportingSYCode(tableName);
                    i_tables.put(tableName, sisyr);
                }
                if( !sisyr.equals("*NOTJDE") )
                {
                    int udcDescColumnState = 0; // Not a UDC; a leading blank and a UDC each add one
                    columnNameString = columnName.getColumnName();
        
                    if( columnNameString.startsWith("\"") && columnNameString.endsWith("\"") )
                        columnNameString = columnNameString.substring(1,columnNameString.length()-1);
                    
                    if( columnNameString.charAt(0) == ' ' )
                    {
                        // Strip off the leading blank and the trailing description number
                        columnNameString = columnNameString.substring(1,columnNameString.length()-2);
                        udcDescColumnState++;
                    }
                    
                    ddInfo = getDataDictionaryInfo( columnNameString, sisyr );
                    if( ddInfo != null && ddInfo.i_isUDC )
                    {
                        udcDescColumnState++;
                                        
                        if( singleColumnPrompt && udcDescColumnState < 2 ) {
                            retSql = buildUdcPromptAllValues(ddInfo, descendingOrder);
                        } else {
                            customizeReference(columnRef, columnName);
                        }
                    }
                }
            }
        }

        return retSql;
    }

    @Override
    public ApplicationSetting[] getSettings() throws CustomizeException, SQLException
    {
        return null;
    }
     
    @Override
    public void processOverrides(CustomizableStatement cs) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.processOverrides..." );
    }
    
    private void setCentralObjectsLibraryName() throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.setCentralObjectsLibraryName..." );
        
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        
        if( i_libraryListName != null )
        {
            // The central objects library of the environment is found by joining
            // F00941, F00942 and F98611 on the path code and data source.
            
            try
            {
                StringBuffer selectCentObj = new StringBuffer("SELECT F98611.OMLIB FROM ");
                selectCentObj.append(i_JDESystemLibrary).append(i_delimiter).append("F00941,");
                selectCentObj.append(i_JDESystemLibrary).append(i_delimiter).append("F00942,");
                selectCentObj.append(i_JDEAlternateF0094LibWithF98611File).append(i_delimiter).append("F98611 ");
                selectCentObj.append("WHERE (F00941.LMPATHCD = F00942.EMPATHCD) AND ");
                selectCentObj.append("(F00942.EMDATS = F98611.OMDATP) AND (F00941.LMLL = ?)");
                
                String tempString = selectCentObj.toString();
                if( i_traceEnabled )
                     i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.setCentralObjectsLibraryName: SQL Used:\n" + tempString );
                
                select = i_customizationCon.prepareStatement(tempString);
                select.setString(1, i_libraryListName);
                
                rs = select.executeQuery();
                if( rs.next() )
                {
                	String centralObjectsLibName = rs.getString(1);
                	
                	if (centralObjectsLibName != null)
                		
                		i_centralObjectsLibraryName = centralObjectsLibName.trim();
                }
            }
            catch( SQLException sqle )
            {
                SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
                ce = new CustomizeException("MSG_Unknown_Error","setCentralObjectsLibraryName",sqle.getMessage());
            }
            finally
            {
                if (rs != null)
                {
                    try {
                        rs.close();
                    } catch( SQLException sqle ) {
                    }
                }
                if (select != null)
                {
                    try {
                        select.close();
                    } catch( SQLException sqle ) {
                    }
                }
            }
        }
        else
        {
            // The environment name is not set, obtain F980011 from the library list search.
            
        	i_centralObjectsLibraryName = CustomizerManager.getObjectLibraryFromLibraryList(i_customizationCon, "F980011", "*FILE", i_config);
        }
        
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.setCentralObjectsLibraryName:  Using Central Objects library name of " + i_centralObjectsLibraryName );
        
        if( ce != null )
            throw ce;
    }

    private void buildApplicationTableList() throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.buildApplicationTableList..." );
        
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        
        try
        {
            StringBuffer tableList = new StringBuffer("SELECT DISTINCT SIOBJP FROM ");
            tableList.append(i_centralObjectsLibraryName).append(i_delimiter).append("F980011 ");
            tableList.append("WHERE (SIFUNO = 'APPL') AND (SIATRP = 'TBLE')");
            
            String tempString = tableList.toString();
            if( i_traceEnabled )
                 i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.buildApplicationTableList: SQL Used:\n" + tempString );

            select = i_customizationCon.prepareStatement(tempString);
            rs = select.executeQuery();
            
            while( rs.next() )
            {
                String tableName = rs.getString(1);
                
                if (tableName != null) 
                    i_tablesUsedByApplications.addElement(tableName.trim().toUpperCase());
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","buildApplicationTableList:",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }
        
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.buildApplicationTableList: tableList = \n" + i_tablesUsedByApplications.toString() );
        
        if( ce != null )
            throw ce;
    }
    
    private String allAppsSecuredForUser(String currentUserName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.allAppsSecuredForUser:  Checking " + currentUserName + "..." );
        
        String fsRun = "U";
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        
        try
        {
            StringBuffer allAppSelect = new StringBuffer("SELECT FSRUN FROM ");
            allAppSelect.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 ");
            allAppSelect.append("WHERE (FSSETY = '3') AND (FSUSER = ?) AND (FSOBNM = '*ALL      ')");
            
            String tempString = allAppSelect.toString();
            if( i_traceEnabled )
                 i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.allAppsSecuredForUser: SQL = " + tempString );
            
            select = i_customizationCon.prepareStatement(tempString);
            select.setString(1, currentUserName);
            rs = select.executeQuery();
            
            if( rs.next() )
            {
                fsRun = rs.getString(1);
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","allAppsSecuredForUser:",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }

        if( ce != null )
            throw ce;

        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.allAppsSecuredForUser: currentUserName is " + currentUserName + " , FSRUN = " + fsRun );  
        
        return fsRun;
    }
    
    private String findApplicationSecurityForTable(String tableName) throws CustomizeException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.findApplicationSecurityForTable..." );
        
        String fsRun = "U";
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try
        {
            StringBuffer appSecTable = new StringBuffer("SELECT FSOBNM, FSRUN FROM ");
            appSecTable.append(i_JDESystemLibrary).append(i_delimiter).append("F00950 ");
            appSecTable.append("WHERE FSSETY = '3' AND FSUSER = ? AND FSOBNM IN (");
            appSecTable.append("SELECT SIOBNM FROM ");
            appSecTable.append(i_centralObjectsLibraryName).append(i_delimiter).append("F980011 ");
            appSecTable.append("WHERE SIFUNO = 'APPL' AND SIATRP = 'TBLE' AND SIOBJP = ?) ");
            appSecTable.append("ORDER BY 2");
            
            if( i_appSecRunSecurityOvr )
                appSecTable.append(" DESC");
            
            String tempString = appSecTable.toString();
            if( i_traceEnabled )
                 i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.findApplicationSecurityForTable: SQL = " + tempString );

            select = i_customizationCon.prepareStatement(tempString);
            
            //Loop through user, group and *PUBLIC
            boolean foundAllApplicationsSecured = false;
            boolean foundSecurity = false;
            
            for( int i = 0; i < 3 && !foundSecurity; ++i )
            {
                String currentUser = null;
                if( i == 0 ) 
                {
                    currentUser = i_user.getName();
                }
                else if( i == 1 )
                {
                    if( i_JDEGroupProfile != null )
                        currentUser = i_JDEGroupProfile;
                    else
                    {
                        currentUser = "*PUBLIC";
                        i = 2;//Don't check group
                    }
                }
                else
                {
                    currentUser = "*PUBLIC";
                }
                               
                if( i_traceEnabled )
                    i_trace.println( "CUSTOM", 2L, i_user.getName(),"JDEOneWorldCustomizer.findApplicationSecurityForTable: Looking for user " + currentUser + " and table " + tableName );
                
                select.setString(1, currentUser);
                select.setString(2, tableName);
                
                rs = select.executeQuery();
                if( rs != null )
                {
                    if( rs.next() )
                    {
                        fsRun = rs.getString(2);
                        foundSecurity = true;
                        if( i_traceEnabled )
                            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.findApplicationSecurityForTable: Found FSRUN = " + fsRun + " for user " + currentUser + " and table "+ tableName );
                    }
                    else if( i_traceEnabled )
                        i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.findApplicationSecurityForTable: Did not find FSRUN entry for user " + currentUser + " and table " + tableName );
                }
                if( rs != null )
                {
                    rs.close();
                    rs = null;
                }
                
                if( !foundSecurity )
                {
                    if( i_traceEnabled )
                        i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.findApplicationSecurityForTable: foundSecurity = false" );
                    if( !foundAllApplicationsSecured ) 
                    {
                        if( i_traceEnabled )
                            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.findApplicationSecurityForTable: foundAllApplicationsSecured = false" );
                        
                        fsRun = allAppsSecuredForUser(currentUser);
                        // If not 'U', then we know security *ONLY* allowed from this entry
                        // therefore, stop looking for user, group, *PUBLIC.
                        if( !fsRun.equals("U") )
                        {
                            foundAllApplicationsSecured = true;
                            foundSecurity = true;
                        }
                    }
                }
            }
        }
        catch( SQLException sqle )
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error","findApplicationSecurityForTable: ",sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try {
                    rs.close();
                } catch( SQLException sqle ) {
                }
            }
            if (select != null)
            {
                try {
                    select.close();
                } catch( SQLException sqle ) {
                }
            }
        }
        
        if( ce != null )
            throw ce;
        
        return fsRun;
    }
    
    private boolean isApplicationSecurityAuthorized(OS400QualifiedTableName table) throws CustomizeException
    {
        boolean isAuth = true;
        String tableName = null;

        boolean isLogical = table.isLogicalFile();
        
        if( isLogical )
        {
            tableName = table.getLogicalBaseFileName().trim();
        }
        else
        {
            tableName = table.getTableName().trim();
        }
        
        // If the tableName is not in the list of tables used by applications,
        // then return authorized
        
        if( !i_tablesUsedByApplications.contains(tableName.toUpperCase()) ) 
        {
            return true;
        }
        
        // If the tableName is not in the hash table, find
        // Its security and add it to the hash table
        
        String fsRun = i_applicationSecurityTables.getProperty(tableName);
        if( fsRun == null )
        {
            fsRun = findApplicationSecurityForTable(tableName);
            if( fsRun.equals("U") )
                fsRun = "Y"; // No security found, allow reporting
            
            i_applicationSecurityTables.setProperty(tableName, fsRun);
            
            // If it was a logical file, add an entry using the logical file's name as well,
            // so the logical file gets the security of its base file.
            
            if( isLogical )
            {
                tableName = table.getTableName().trim();
                i_applicationSecurityTables.setProperty(tableName, fsRun);
            }
        }
        
        // fsRun must either be Y for authorized, or
        // N for unauthorized
        
        isAuth = fsRun.equals("Y");
        
        return isAuth;
    }
    
    /** 
     * initializeEnvironment - Initializes the environment space with the
     * JDE application user and then the JDE environment.
     * 
    **/
    @Override
    public void initializeEnvironment() throws SCSQLException
    {
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.initializeEnvironment..." );
        
        StringBuffer sb = new StringBuffer("CALL ");
        sb.append(i_installLib).append(i_delimiter);
        sb.append("SP_INIT_ENV_SPACE(?, ?, ?)");
        
        CallableStatement cs = null;
        
        try
        {
            cs = i_con.prepareCall(sb.toString());
            
            cs.setString(1, "2");
            
            // Key (32 characters)
            cs.setString(2, Global.padWithBlanks("JDE_APP_USER", 32));
            
            // Value (128 characters)
            cs.setString(3, Global.padWithBlanks(i_user.getName(), 128));
            
            cs.execute();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            throw new SCSQLException(sqle);
        }
        finally
        {
            if (cs != null)
            {
                try
                {
                   cs.close();
                }
                catch (SQLException sqle)
                {
                }
            }
        }
        
        initializeJDEEnvironment();
    }
    
    
    private void initializeJDEEnvironment() throws SCSQLException
    {
        
        if( i_traceEnabled )
            i_trace.println( "CUSTOM", 2L, i_user.getName(), "JDEOneWorldCustomizer.initializeJDEEnvironment..." );
        
        i_config.setValue("brarerex.JDERelease", "B7");
        
        // First call the SP_INIT_JDE_ENV
        
        StringBuffer sb = new StringBuffer("CALL ");
        sb.append(i_installLib).append(i_delimiter);
        sb.append("SP_INIT_JDE_ENV(?, ?, ?)");
        
        CallableStatement cs = null;
        
        try
        {
            cs = i_con.prepareCall(sb.toString());
            
            cs.setString(1, "1");
            
            // Key (32 characters)
            cs.setString(2, Global.padWithBlanks(" ", 32));
            
            // Value (128 characters)
            cs.setString(3, Global.padWithBlanks("B7", 128));
            
            cs.execute();
            
            // Now we need to override user language
            
            String userLang = i_config.getValue("brarerex.jde.userLanguage", i_userPreferences.getUserLanguage());
            cs.setString(1, "2");
            
            // Key (32 characters)
            cs.setString(2, Global.padWithBlanks("USER_LANGUAGE", 32));
            
            // Value (128 characters)
            cs.setString(3, Global.padWithBlanks(userLang, 128));
            cs.execute();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException( "CUSTOM", i_user.getName(), sqle, i_trace);
            throw new SCSQLException(sqle);
        }
        finally
        {
            if (cs != null)
            {
                try
                {
                   cs.close();
                }
                catch (SQLException sqle)
                {
                }
            }
        }
    }

    @Override
    protected void finalize()
    {
        if( i_reportSYStmt != null ) 
        {
            try {
                i_reportSYStmt.close();
            } catch( SQLException sqle ) { }
        }
        
        if( i_customizationCon != i_con )
        {
            try {
                i_customizationCon.close();
            } catch( SQLException sqle ) { }
            
            i_customizationCon = null;
        }
    }
    
    @Override
    public ResultSet getJDEVersion() throws CustomizeException, SQLException 
    {
        return null;
    }
    
    @Override
    public ResultSet getJDERoles() throws CustomizeException, SQLException 
    {
        return null;
    }

    @Override
    public void setLibraryAndRole(String libraryRole) throws CustomizeException
    {
    }
}
