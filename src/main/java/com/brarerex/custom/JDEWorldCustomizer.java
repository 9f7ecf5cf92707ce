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
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Customizer for JD Edwards World databases. It applies the JDE column and row security,
 * sets the JDE library lists and roles, and formats columns using the JDE data dictionary.
 */
public class JDEWorldCustomizer implements Customizer
{
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp \n" +
	"\n" +
	"Example Products: Reporting \n" +
	"\n" +
	"(C) Copyright Example Corp. 2005, 2012 \n" +
	"\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
	"Schedule Contract with Example Corp.\n";

	/**
	 * The 25 library columns are read by position 1 to 25.
	 */
	private static final String LIBRARY_SELECT       = "SELECT ULUL01, ULUL02, ULUL03, ULUL04, ULUL05, ULUL06, " +
	                                                   "ULUL07, ULUL08, ULUL09, ULUL10, ULUL11, ULUL12, ULUL13, " +
	                                                   "ULUL14, ULUL15, ULUL16, ULUL17, ULUL18, ULUL19, ULUL20, " +
	                                                   "ULUL21, ULUL22, ULUL23, ULUL24, ULUL25 FROM ";
    private static final String J98INITA_LIBRARY_SELECT = "SELECT LMUL01, LMUL02, LMUL03, LMUL04, LMUL05, LMUL06, " +
                                                          "LMUL07, LMUL08, LMUL09, LMUL10, LMUL11, LMUL12, LMUL13, " +
                                                          "LMUL14, LMUL15, LMUL16, LMUL17, LMUL18, LMUL19, LMUL20, " +
                                                          "LMUL21, LMUL22, LMUL23, LMUL24, LMUL25 FROM ";
    /**
     * Name and description of each environment.
     */
    private static final String JDE_LIBRARY_LIST_NAMES_SELECT = "SELECT F0094.LMLL, F0094.LMDL01 FROM ";
    private static final String JDE_GROUP_SELECT     = "SELECT ULUGRP FROM ";
    private SCUser i_user                            = null;
    private String i_JDEGroupProfile                 = null;
    private String i_JDELibraryList                  = null;
    private String i_initPgm                         = null;
    private String i_JDELibrary                      = null;
    private String i_JDESecurityLibrary              = null;
    private String i_version                         = null;
	private String i_detailVersion                   = null;
    private Connection i_con                         = null;
    private Connection i_customizationCon            = null;  // Same as i_con unless query batches are involved
    private PreparedStatement i_reportSYStmt         = null;
    private ConfigSet i_config                       = null;
    private String i_dbName                          = null;  // Database Product Name
    private Trace i_trace                            = null;
    private boolean i_traceEnabled                   = false;
    /**
     * QualifiedTableName to SISYR, or *NOTJDE for files not in F9801; filled as tables are met.
     */
    private HashMap i_tables                         = new HashMap();
    /**
     * Key is the stripped column name plus the SISYR.
     */
    private HashMap i_ddInfo                         = new HashMap();
    /**
     * Keys are the column name plus the file name, or plus *ALL; values are the display authority.
     */
    private HashMap i_columnSecurity                 = new HashMap();
    private HashMap i_groupColumnSecurity            = new HashMap();
    private HashMap i_publicColumnSecurity           = new HashMap();
    /**
     * File name, or "" for rules on all files, mapped to a Vector of String[2] {from, to}.
     */
    private HashMap i_rowSecurity                    = new HashMap();
    private HashMap i_groupRowSecurity               = new HashMap();
    private HashMap i_publicGroupRowSecurity         = new HashMap();
    /**
     * File name to business unit columns; an empty array marks a file without any.
     */
    private HashMap i_buFields                       = new HashMap();
    private JDELibListProperties i_JDELibListNames 	 = new JDELibListProperties();
    private SQLWarning i_warnings                    = new JDEUserWarning();
    private boolean i_convertDecimalDates            = false;
    private String i_installLib                      = null;
    private String i_delimiter                       = null;
	private String i_waterShed                       = null;
	private String i_zeroDate                        = null;
	private String i_dateUDFSuffix					 = null;
	private boolean i_isODBC						 = false;
	
	private JDEWorldDataDictionaryCollector i_ddInfoCollector = null;
	private JDEUserPreferences i_userPreferences             = null;

	private String i_userRole                                = null;
	private String i_roleEnvironment                         = null;
	private boolean i_rolesPresent                           = false;
	/**
	 * Environment as read, untrimmed, mapped to roles and their descriptions; null until
	 * getJDERoles runs.
	 */
	private HashMap<String, JDELibListProperties> i_JDEEnvRoleMap  = null;

	/**
	 * Groups of the current role; while set, i_JDEGroupProfile is null.
	 */
	private ArrayList<String> i_JDEGroupProfiles              = null;
	/**
	 * File to the groups with a rule for it; used to spread all-files rules.
	 */
	private Map<String, ArrayList<String>> secFileGrpList  = new HashMap<String, ArrayList<String>>();
	/**
	 * Group to its all-files rule pairs.
	 */
	private Map grpAllFileSecMap = new HashMap();
	
    // F009261-User Roles
    // F00926-Role Description
    // F009264-Library Roles
    private static final String ROLE_SELECT = 
                "  SELECT ROLEDATA.* "
            +    "FROM("
            + "     SELECT USERROLE.RUSROL ROLE, "
            + "       USERROLE.RUUSER USER, "
            + "       LIBROLE.RLLL ENVIRONMENT, "
            + "      ROLEMSTR.RODESC\tRODESC, "
            + "      CASE "
            + "        WHEN USERROLE.RUEFFM > LIBROLE.RLEFFM THEN "
            + "     \t( CASE "
            + "    \t    WHEN USERROLE.RUEFFM > ROLEMSTR.ROEFFM THEN  USERROLE.RUEFFM "
            + "    \t    ELSE ROLEMSTR.ROEFFM "
            + "    \t END "
            + "    \t) "
            + "      ELSE "
            + "     \t( CASE "
            + "    \t    WHEN LIBROLE.RLEFFM > ROLEMSTR.ROEFFM THEN LIBROLE.RLEFFM "
            + "    \t     ELSE\t ( CASE "
            + "     \t\t      WHEN ROLEMSTR.ROEFFM = 0 THEN '001001' "
            + "     \t\t      ELSE ROLEMSTR.ROEFFM "
            + "     \t\t  END "
            + "    \t\t) "
            + "    \t END "
            + "     \t) "
            + "     END AS EFDATE, "
            + "     CASE "
            + "      WHEN USERROLE.RUEFTU > LIBROLE.RLEFTU THEN "
            + "   \t( "
            +	"\t\t  CASE "
            +	"\t\t  WHEN LIBROLE.RLEFTU > ROLEMSTR.ROEFTU THEN ROLEMSTR.ROEFTU "
            +	"\t\t  ELSE LIBROLE.RLEFTU "
            +	"\t\tEND "
            + "   \t) "
            + "     ELSE "
            + "   \t( "
            +	"\t\t  CASE "
            +	"\t\t  WHEN USERROLE.RUEFTU > ROLEMSTR.ROEFTU THEN ROLEMSTR.ROEFTU "
            +	"\t\t  ELSE USERROLE.RUEFTU "
            +	"\t\tEND "
            + "     \t) "
            + "     END AS ENDDATE ";

    /**
     * The select above yields one row per user role in the environment. EFDATE is the latest of
     * the user-role, library-role and role-master start dates; when the role-master date wins and
     * is 0, the constant '001001' is used instead. ENDDATE is the earliest of the three end dates.
     * Parameters are 1 user and 2 environment.
     */
    private static final String ROLE_SELECT_FROM = 
              "   FROM {0}.F009261 USERROLE, F00926 ROLEMSTR, F009264 LIBROLE "
            + "    WHERE USERROLE.RUUSER = ? "
            + "     AND USERROLE.RUSROL = LIBROLE.RLSROL "
            + "     AND USERROLE.RUSROL = ROLEMSTR.ROSROL "
            + "     AND LIBROLE.RLSROL = ROLEMSTR.ROSROL "
            + "     AND LIBROLE.RLLL = ? "
            + ")ROLEDATA  ";

    // F009262 -- GROUP and ROLE
    private static final String ROLE_GROUP_SELECT = 
              " SELECT GROUPDATA.* "
            + " FROM ( "
            + " SELECT RGUSER, "
            + " CASE "
            + "    WHEN GROUPROLE.RGEFFM = 0 THEN '001001' "
            + "    ELSE GROUPROLE.RGEFFM "
            + "  END AS EFDATE, "
            + " GROUPROLE.RGEFTU AS ENDDATE "
            + " FROM F009262 GROUPROLE "
            + "\t\t    WHERE RGSROL = ? "
            + " )GROUPDATA ";
    
    /**
     * MessageFormat turns each doubled quote into one. With install library LIB this gives " WHERE
     * LIB.Date (EFDATE,'CYYDDD','40','0') <= CURRENT_DATE AND LIB.Date (ENDDATE,'CYYDDD','40','0')
     * >= CURRENT_DATE", so only roles valid today remain.
     */
    private static final String ROLE_SELECT_DATE_WHERE = 
            " WHERE {0}.Date (EFDATE,''CYYDDD'',''40'',''0'') <= CURRENT_DATE " +
            " AND {1}.Date (ENDDATE,''CYYDDD'',''40'',''0'') >= CURRENT_DATE ";
    
    /**
     * Parameters are 1 user, 2 role and 3 environment.
     */
    private static final String ROLE_VERIFY_FROM = 
      "   FROM {0}.F009261 USERROLE, F00926 ROLEMSTR, F009264 LIBROLE "
    + "    WHERE USERROLE.RUUSER=? "
    + "     AND USERROLE.RUSROL = LIBROLE.RLSROL "
    + "     AND USERROLE.RUSROL = ROLEMSTR.ROSROL "
    + "     AND LIBROLE.RLSROL = ROLEMSTR.ROSROL "
    + "     AND USERROLE.RUSROL = ? "
    + "    AND LIBROLE.RLLL = ? "
    + ")ROLEDATA  ";
    
    /**
     * Appended after the date filter, because that WHERE applies to the GROUPDATA subselect.
     */
    private static final String ROLE_GROUP_SELECT_ORDERBY = " ORDER BY RGUSER ";
    
    private String i_JDELibListNamesString;
    

    /**
     * Customizer Constructor.
     * 
     * @param user The SCUser object representing the current user
     * @param config The ConfigSet object containing the configuration settings
     */
	JDEWorldCustomizer(SCUser user, ConfigSet config) throws CustomizeException
    {
        i_user = user;
        i_config = config;
        i_trace = TraceImpl.createTrace(config);
        // Decided once per customizer; later trace setting changes do not affect this instance.
        i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, i_user.getName());
        
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.constructor creating customizer for " + i_user.getName());
        }
        
        // Upper-cased so the later AS/400 tests do not depend on case.
        i_dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN").toUpperCase();
        String[] initPgm = i_user.getInitialProgram();

        // Element 0 is the initial program and element 1 its library. The case-insensitive prefix
        // test accepts J98INIT and J98INITA; anything else falls back to J98INITA found through
        // *LIBL.
        if ((initPgm != null) && (initPgm[0] != null) && initPgm[0].regionMatches(true, 0, "J98INIT", 0, 7))
        {
        	// Trim up the information in this, before we keep it
        	i_initPgm = initPgm[0].trim();
            i_JDELibrary = initPgm[1].trim();
        }
        else
        {
        	// Use default values for the initial program information
        	i_initPgm = "J98INITA";
        	i_JDELibrary = "*LIBL";
        }
        
        i_isODBC = i_config.getValue("isODBC","false").trim().equalsIgnoreCase("true");
    }
    

    /**
     * Customizer initialization.  This method is called to initialize the object.
     * 
     * @param con This connection is a useable connection, but when doing customization
     * activities, the initializeConnection() method is a better choice.
     */
    @Override
    public void initialize(Connection con)
    {
		if (i_traceEnabled)
        {
			i_trace.println("JDBC", 2L, i_user.getName(), "JDEWorldCustomizer.initialize()...");
        }
		
        i_installLib = i_config.getValue("installLib", Global.c_installDir);
        
        // The installLib is expected NOT to have a leading separator, strip it if present
        if (i_installLib.startsWith(File.separator)) {
        	// installLib is used as a library qualifier, so "/LIB" becomes "LIB", giving CALL
        	// LIB/SPJWSECLIB(?, ?, ?) with the / separator.
        	i_installLib = i_installLib.substring(1);
        }
        
        try
        {
            // The catalog separator joins library and file in the built SQL; "/" is used when the
            // metadata call fails.
            i_delimiter = con.getMetaData().getCatalogSeparator();
        }
        catch (SQLException metaEx)
        {
            i_delimiter = "/";
        }

        i_config.setValue("brarerex.metadata.sql.selection", "1");
        
    }

    /**
     * The Customizer initialization.  All customizer initialization related setup should be done here.
     * 
     * @param con The remote connection for the user, this is the connection that will serve the
     * user's session.
     * @param props the properties used when establishing the connection
     * @throws CustomizeException
     * @throws SQLException
     */
    @Override
    public void initializeConnection(SCRemoteConnectionImpl con, Properties props) throws CustomizeException, SQLException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.initializeConnection...");
        }
        
        // Need to initialize the JDELibraryAccessSetting, so it can be used elsewhere
        String libAccess = null;
        
        // Library lists for the session are set on i_con; lookups run on i_customizationCon.
        i_con = con.getDefaultConnection();

        // Any value other than *LIBL maps to *ALL; no value maps to *LIBL.
        if ((libAccess = i_config.getValue("JDEDriver.JDELibraryAccessSetting")) == null)
        {
        	// Set Driver setting to default value, *LIBL
            i_config.setValue("JDEDriver.libraryAccessSetting", "*LIBL");
        }
        else
        {
        	libAccess.trim();

        	if (!libAccess.equalsIgnoreCase("*LIBL"))
        	{
        		// Set Driver setting to *ALL
        		i_config.setValue("JDEDriver.libraryAccessSetting", "*ALL");
        	}
        	else
        	{
            	// Set Driver setting to default value, *LIBL
                i_config.setValue("JDEDriver.libraryAccessSetting", "*LIBL");
        	}
        }

        // With query batches a separate *LOCAL connection with system naming is opened. The
        // library list from the properties is set on it before any lookup.
        boolean queryBatchConnection = i_config.getValue("brarerex.queryBatchConnection", "false").trim().equalsIgnoreCase("true");
            
        if (queryBatchConnection)
        {
        	// Create a special query batch connection, don't use Driver to create the connection
            Properties customizationProps = new Properties();

            customizationProps.setProperty("translate binary", "true");
            customizationProps.setProperty("extended metadata", "true");
            customizationProps.setProperty("naming", "system");
            i_customizationCon = SCUser.getSpecialConnection("jdbc:db2:*LOCAL", customizationProps);
            
            i_JDELibraryList = props.getProperty("brarerex.libraryList");
            setJDELibraryList(i_customizationCon);
        }
        else
        {
            i_customizationCon = con.getDefaultConnection();
        }
        
        // Gather the JDE information
        if ("*LIBL".equals(i_JDELibrary))
        {
            // Needs the library list of i_customizationCon, so it must follow the connection
            // setup. For J98INITA it yields the library where that program is found.
            i_JDELibrary = CustomizerManager.getObjectLibraryFromLibraryList(i_customizationCon, i_initPgm, "*PGM", i_config);
        }
        
        // The security library and version come only from the stored procedure, and only when the
        // product name contains AS/400.
        if (i_dbName.indexOf("AS/400") != -1)
        {
            StringBuffer securityLibrary = new StringBuffer();
        	StringBuffer version = new StringBuffer();
        	
        	// Populate the security library and version with a stored procedure call
            getSecurityLibraryAndVersion(i_JDELibrary, securityLibrary, version);
            
            i_JDESecurityLibrary = securityLibrary.toString();
            
			i_version = version.toString();
			i_detailVersion = i_version;
            
            // i_detailVersion keeps the full value, e.g. A93. i_version becomes A9 for anything
            // starting with A9 and A8 otherwise.
            if (i_version.substring(0, 2).equals("A9"))
            {
            	i_version = "A9";                
            }
            else
            {
                i_version = "A8";                
            }
        }
                
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.initializeConnection using JDE library of " + i_JDELibrary + 
                            " with security library of " + i_JDESecurityLibrary);
        }

        i_convertDecimalDates = i_config.getValue("convert decimal dates", "FALSE").toUpperCase().equals("TRUE");
        i_waterShed = i_config.getValue("brarerex.watersheddate");
        i_zeroDate = i_config.getValue("brarerex.zerodate", "0");
        Integer i = null;
        
        // The parse only checks the value. A non-numeric watershed becomes 40; a missing one stays
        // null.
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
        	
        	// The zero date defaults to 0 and a non-numeric value becomes 0, so it is never null
        	// here.
        	if (i_zeroDate != null) {
        		i = new Integer(i_zeroDate);
        	}
        } 
        catch (NumberFormatException e) {
        	i_zeroDate = "0";
        }
        
        // Worked suffix: watershed 40 and zero date 0 give ",'40','0')", so DATE(col, 'CYYDDD'
        // plus suffix) reads DATE(col, 'CYYDDD','40','0'). Without a watershed the suffix is just
        // ")".
        if ((i_waterShed != null) && (i_zeroDate != null)) {
            i_dateUDFSuffix = ",'" + i_waterShed + "','" + i_zeroDate + "')";
        }
        else {
        	i_dateUDFSuffix = ")";
        }
        
        // Loaded before the branches below because the group profile is the fallback for the
        // user's library list and environments.
        getJDEGroupProfileName();
        
        if (!queryBatchConnection)
        {
            getJDEGroupProfileName();

            // For J98INIT, A8 reads the list from F0092 and other versions from F0093/F0094. The
            // user's own list is tried before the group's, and security is loaded only when a list
            // is found.
            if (i_initPgm.equals("J98INIT"))
            {
            	// The group profile information in this case is used.
            	if (i_version.substring(0,  2).equals("A8"))
            	{
            		// Get the library list of the user, or else of the group
            	    getF0092Data(i_user.getName());

            		if ((i_JDELibraryList == null) && (i_JDEGroupProfile != null))
            		{
            		    getF0092Data(i_JDEGroupProfile);
            		}
            	}
            	else
            	{
            		getF0093AndF0094Data(i_user.getName());

            		if ((i_JDELibraryList == null) && (i_JDEGroupProfile != null))
					{
            		    getF0093AndF0094Data(i_JDEGroupProfile);
		            }
            	}

            	if (i_JDELibraryList != null)
            	{
            	    setJDELibraryList(i_con);
            	    getSecurityInformation();
            	}
            }
            else if (i_initPgm.equals("J98INITA"))
            {
                // Get a list of the available environments of the user
                getJDELibraryListNames(i_user.getName());
                
                // If no environments are found, check the Group (provided, if one is specified)
                if (i_JDELibListNames.size() == 0)
                {
                	if (i_JDEGroupProfile != null) {
                		getJDELibraryListNames(i_JDEGroupProfile);
                	}
                }

                // If more than one environment was found, log a warning stating that an environment will
                // need to be chosen, otherwise if none was found populate the default library list
                if (i_JDELibListNames.size() > 0)
                {
                	// With several environments one has to be chosen through setLibraryListByName
                	// or setLibraryAndRole. The warning carries the names and the count goes into
                	// the config.
                	if (i_JDELibListNames.size() > 1)
                	{
                	    chainSQLWarning(new JDELibraryListWarning(i_JDELibListNames));
                	    i_config.setValue("brarerex.JDELibraryListCount", String.valueOf(i_JDELibListNames.size()));
                	}
                }
                else
                {
                	// Get the library list of the user, or else of the group
                	getF0092Data(i_user.getName());
                	
            		if ((i_JDELibraryList == null) && (i_JDEGroupProfile != null))
                	{
                	    getF0092Data(i_JDEGroupProfile);
                	}
            	
                	if (i_JDELibraryList != null)
                	{
                    	setJDELibraryList(i_con);
                    	getSecurityInformation();
                	}
                }
            }
        }
        else
        {
            // Get users role and environment from connection properties
            i_userRole = props.getProperty("brarerex.JDEWorldRole", null);
            // In the query batch path, role and environment come from the connection properties,
            // and security is loaded whether or not a role was validated.
            String l_env = props.getProperty("brarerex.JDEWorldEnvironment", null);
          
            if ((l_env != null) && (l_env.trim().length() > 0) && (i_userRole != null) && (i_userRole.trim().length() > 0)) 
			{
                // Role groups load only for a role valid today for this user and environment;
                // otherwise isValidRole clears i_userRole.
                if( isValidRole(l_env) ) {
                    getGroupsAsPerRole(); // it will load JDEGroupProfiles
                }
            }

            getSecurityInformation();
        }

        // Created last; getDataDictionaryInfo and initializeJDEEnvironment rely on it.
        i_userPreferences = new JDEUserPreferences(i_customizationCon, i_config, i_user, i_JDESecurityLibrary);
    }
    
    /**
     * Runs the role query for the user and environment, filtered to today. Returns true if
     * i_userRole matches a role (case-insensitive, trimmed), or if the user has no roles there and
     * asked for none. Otherwise it clears i_userRole and returns false. Any row sets
     * i_rolesPresent.
     */
    private boolean isValidRole(String p_env) throws CustomizeException {
    	if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.isValidRole()..");
        }
    	
    	PreparedStatement l_ps = null;
    	ResultSet l_rs = null;
    	StringBuilder l_sb = new StringBuilder(ROLE_SELECT);
        l_sb.append(MessageFormat.format(ROLE_SELECT_FROM, i_JDESecurityLibrary));
  	  	
        l_sb.append(MessageFormat.format(ROLE_SELECT_DATE_WHERE, i_installLib, i_installLib));
        
        try {
  		  if (i_traceEnabled)
          {
              i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.isValidRole()..QUERY:" + l_sb.toString());
          }
  		  	
            l_ps = i_customizationCon.prepareStatement(l_sb.toString());
  		  	
            l_ps.setString(1, i_user.getName());
  		  	
            l_ps.setString(2, p_env);
  		  	
            l_rs = l_ps.executeQuery();

            // A blank requested role never matches a row, so when roles exist an empty request
            // fails.
            while (l_rs.next()) {
            	i_rolesPresent = true;
                String l_role = l_rs.getString(1).trim();

                if (!i_userRole.equalsIgnoreCase("") && (i_userRole.equalsIgnoreCase(l_role))) {
                    return true;
                }
            }

            if (!i_rolesPresent && i_userRole.equalsIgnoreCase("")) {
                return true;
            }
            
            i_userRole = null;
            return false;
  	  	} 
  	  	catch (Exception e)
        {
  	  		e.printStackTrace();
            throw new CustomizeException("MSG_Unknown_Error", "isValidRole", e.getMessage());
        } 
  	  	finally {

            if (l_rs != null)
            {
                try { l_rs.close(); } catch (SQLException e) { }
            }
            if (l_ps != null)
            {
                try { l_ps.close(); } catch (SQLException e) { }
            }
        }
    }


    /**
     * Names match as trimmed at load time, case included.
     */
    private boolean isValidEnvironment(String p_env) {
        return i_JDELibListNames.containsKey(p_env);
    }


    /**
     * Only the exact detail version A93 supports roles.
     */
    private boolean isRolesSupportedVersion() {

        // Check for A9.3 version
        if (i_detailVersion.equals("A93")) {
            return true;
        }

        return false;
    }

    /**
     * Builds i_JDEEnvRoleMap (environment, then role, then description) for i_roleEnvironment,
     * which setLibraryListByName or setLibraryAndRole sets. A single role in a single environment
     * becomes i_userRole.
     */
    @Override
    public ResultSet getJDERoles() throws CustomizeException {
        PreparedStatement l_ps = null;
        ResultSet l_rs = null;
        String l_environment = null;
        String l_role = null;
        String l_roleDesc = null;
        JDELibListProperties l_roleProp = null;
        int l_envCount  = 0;
        int l_roleCount = 0;
        
        if (i_traceEnabled){
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getJDERoles()..");
        }
        
        StringBuilder l_sb = new StringBuilder(ROLE_SELECT);
        l_sb.append(MessageFormat.format(ROLE_SELECT_FROM, i_JDESecurityLibrary));
        l_sb.append(MessageFormat.format(ROLE_SELECT_DATE_WHERE, i_installLib, i_installLib));

        // Rebuilt on every call, so roles that ended since the last call drop out.
        i_JDEEnvRoleMap = new HashMap<String, JDELibListProperties>();
        // No roles found yet
        i_rolesPresent = false;

        try {
            if (i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getJDERoles()..QUERY:" + l_sb.toString());
            }
            
            l_ps = i_customizationCon.prepareStatement(l_sb.toString());

            l_ps.setString(1, i_user.getName());
            l_ps.setString(2, i_roleEnvironment);

            l_rs = l_ps.executeQuery();

            while (l_rs.next()) {

            	l_roleProp = null;
                l_environment = l_rs.getString("ENVIRONMENT");
                l_role = l_rs.getString("ROLE");
                l_roleDesc = l_rs.getString("RODESC");
                
                // Each row counts as one role. A repeated role in the same environment overwrites
                // its description but is counted again.
                if (i_JDEEnvRoleMap.get(l_environment) == null) {               	
                	l_roleProp = new JDELibListProperties();
					l_roleProp.setProperty(l_role , l_roleDesc);
					
					i_JDEEnvRoleMap.put(l_environment, l_roleProp);
					
					l_envCount = l_envCount + 1 ;
                    l_roleCount  = l_roleCount + 1;
				}
                else {
                	l_roleProp = i_JDEEnvRoleMap.get(l_environment);
                	l_roleProp.setProperty(l_role , l_roleDesc);
                    l_roleCount  = l_roleCount + 1;
                }

                i_rolesPresent = true;
            }
            // Set default role. If only one role present.
            if(l_envCount==1 && l_roleCount ==1){
                i_userRole = l_role;
            }
            i_trace.println("CUSTOM", 2L, "", "getJDERoles() i_JDEEnvRoleMap :"+ i_JDEEnvRoleMap.toString());
            return prepareRoleSet ( i_roleEnvironment);

        } catch (Exception e) {
            e.printStackTrace();

            if (i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, "", "getJDERoles() EXCEPTION IN CATCH..");
            }

            throw new CustomizeException("MSG_Unknown_Error", "getJDERoles", e.getMessage());

        } finally {

            if (l_rs != null)
            {
                try { l_rs.close(); } catch (SQLException e) { }
            }
            if (l_ps != null)
            {
                try { l_ps.close(); } catch (SQLException e) { }
            }
        }
    }

    
    /**
     * Loads the groups of i_userRole that are valid today into i_JDEGroupProfiles, ordered by
     * name. It clears i_JDEGroupProfile so the security queries use only these groups.
     */
    private void getGroupsAsPerRole() throws CustomizeException {
        PreparedStatement l_ps = null;
        ResultSet l_rs = null;
        String l_profile = null;

        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getGroupsAsPerRole()..");
        }

        i_JDEGroupProfiles = new ArrayList<String>();
        
        StringBuilder l_sb = new StringBuilder(ROLE_GROUP_SELECT);
        l_sb.append(MessageFormat.format(ROLE_SELECT_DATE_WHERE, i_installLib, i_installLib));
        l_sb.append(ROLE_GROUP_SELECT_ORDERBY);

        try
        {
            if (i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getGroupsAsPerRole().." +
                		"QUERY:" +  l_sb.toString() + " .. PARAM:" + i_userRole );
            }

            l_ps = i_customizationCon.prepareStatement(l_sb.toString());
            l_ps.setString(1, i_userRole);
            l_rs = l_ps.executeQuery();

            while (l_rs.next()) {
            	
            	l_profile = null;
                l_profile = l_rs.getString("RGUSER");
                 
                if (l_profile != null) {
                    l_profile = l_profile.trim();
                    i_JDEGroupProfiles.add(l_profile);
                }
            }
            i_JDEGroupProfile = null;

        } catch (Exception e) {
            e.printStackTrace();
            throw new CustomizeException("MSG_Unknown_Error", "getGroupsAsPerRole", e.getMessage());
        } finally {

            if (l_rs != null)
            {
                try { l_rs.close(); } catch (SQLException e) { }
            }
            if (l_ps != null)
            {
                try { l_ps.close(); } catch (SQLException e) { }
            }
        }
    }
	

	private void setEnvRoleInConfig(String p_env) {
    	i_config.setValue("brarerex.JDEWorldEnvironment", p_env);
        i_config.setValue("brarerex.JDEWorldRole", i_userRole);
	}


    /**
     * Loads the column and row security information for the user.
     */
    private void getSecurityInformation() throws CustomizeException
    {
        getColumnSecurity();
        getRowSecurity();
    }


    /**
     * Specifies if the methods in this class will require system mode at any
     * point for their successful operation.
     * 
     * @return true
     * @throws CustomizeException
     */
    @Override
    public boolean requiresSystemMode() throws CustomizeException
    {
        return true;
    }


    /**
     * Tests if the user is allowed access to this column.
     * 
     * @param columnName the column to check
     * @return whether or not the user is allowed to access this column, true or false.
     * @throws CustomizeException 
     */
    @Override
    public boolean isAuthorized(QualifiedColumnName columnName) throws CustomizeException
    {
        // Precedence is user, group, then *PUBLIC for this file, followed by the same three for
        // *ALL; the first stored value decides. A *PUBLIC rule for the file therefore beats a user
        // *ALL rule. A column without any entry is allowed.
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.isAuthorized: Checking authorization to " + columnName.toString());
        }
        
        // If a value has been set for the user, return it, otherwise check for a setting for the group or all users
        String key = columnName.getColumnName().trim();

        // Worked key: column ABC in file TAB gives "ABCTAB". A null table name leaves just the
        // column name.
        String fileName = columnName.getTableName();

        if (fileName != null) {
        	key += fileName.trim();
        }
        
        Boolean isAuth = (Boolean)i_columnSecurity.get(key);
        
        if (isAuth != null) {
            return isAuth.booleanValue(); 
        }

        isAuth = (Boolean)i_groupColumnSecurity.get(key);
        
        if (isAuth != null) {
            return isAuth.booleanValue(); 
        }

        isAuth = (Boolean)i_publicColumnSecurity.get(key);
        
        if (isAuth != null)
        {
            return isAuth.booleanValue();
        }

        // Rows stored with the file *ALL apply to every file.
        key = columnName.getColumnName().trim() + "*ALL";
        
        isAuth = (Boolean)i_columnSecurity.get(key);
        
        if (isAuth != null) {
            return isAuth.booleanValue(); 
        }

        isAuth = (Boolean)i_groupColumnSecurity.get(key);
        
        if (isAuth != null) {
            return isAuth.booleanValue(); 
        }

        isAuth = (Boolean)i_publicColumnSecurity.get(key);
        
        if (isAuth != null) {
            return isAuth.booleanValue(); 
        }
        
        return true;
    }


    /**
     * Tests if the user is allowed access to this table.
     * 
     * @param tableName the fully qualified table name
     * @return True if user is allowed access to this table
     * @throws CustomizeException
     */
    @Override
    public boolean isAuthorized(QualifiedTableName tableName) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.isAuthorized: Checking authorization to " + tableName.toString());
        }
        
        // Tables are not restricted here; only column and row security apply.
        return true;
    }

    
    /**
     * Tests if the user is allowed access to this collection.
     * 
     * @param collectionName the fully qualified schema name
     * @return True if user is allowed access to this collection
     * @throws CustomizeException
     */
    @Override
    public boolean isAuthorized(QualifiedSchemaName collectionName) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.isAuthorized: Checking authorization to " +  collectionName);    
        }
        
        return true;
    }
    
    /**
     * This method allows for information regarding the columns in the result set to be
     * altered. It sets the remarks to the JDE field description, adds UDC description
     * columns and adjusts decimal and date columns.
     * 
     * @param resultSet SCResultSetData object representing the result set of the query
     * @return Updated SCResultSetData object with the column names and description fields
     * @throws CustomizeException
     * @throws SQLException
     */
    @Override
    public SCResultSetData addColumnInfo(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        // Rows follow DatabaseMetaData.getColumns counted from 0: 3 column name, 4 data type, 5
        // type name, 6 size, 8 decimal digits, 9 radix, 11 remarks.
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.addColumnInfo: ...");
        }

        QualifiedTableName tableName = null;
        String sisyr = null;
        JDEWorldDataDictionaryInfo ddInfo = null;
        int numberRows = resultSet.getNumberRows();
        int i = 0;

        while (i < numberRows)
        {
            // Columns 2, 1 and 0 are table, schema and catalog name of row i.
            tableName = new OS400QualifiedTableName(resultSet.getString(2, i), resultSet.getString(1, i), resultSet.getString(0, i), true);
            sisyr = (String) i_tables.get(tableName);

            if (sisyr == null)
            {
                if (i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.addColumnInfo: " + tableName + " not found in cache, looking up SISYR");
                }
                
                // Select the SISYR from the DB
                sisyr = getReportingSYCode(tableName);
                i_tables.put(tableName, sisyr);
            }

            // If it is a *NOTJDE table, do not add any extra column information
            // else, check for UDC column
            if (sisyr.equals("*NOTJDE"))
            {
                if (i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.addColumnInfo: " + tableName + " is not a JDE table...");
                }
            }
            else
            {
                if (i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.addColumnInfo: " + tableName
                                               + " is a JDE table, additional processing being performed...");
                }
                String columnName = resultSet.getString(3, i);
                ddInfo = getDataDictionaryInfo(columnName, sisyr);

                if (i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.addColumnInfo: " + ddInfo.toString());
                }

                
                // Set the remarks column to the field description, if there is one
                String remarks = ddInfo.i_fieldDesc;
				if(remarks != null && remarks.trim().length() > 0) {
					remarks = remarks.trim();
					resultSet.setObject(11, i, new String(remarks), false);
				}
                
                if (ddInfo.i_isUDC)
                {   
                    // Add the UDC description columns after this column
                    i = addUDCColumns(ddInfo, resultSet, i);
                    // addUDCColumns returns the last inserted row, so after i++ the loop moves
                    // past the added rows and does not process them. numberRows is refreshed for
                    // the larger size.
                    numberRows = resultSet.getNumberRows();
                }
                else if ((ddInfo.i_editCode == 'K') || (ddInfo.i_editCode == 'M'))
                {
                    // Edit codes K and M report the display decimals as decimal digits, matching
                    // the DECIMAL call that customizeReference builds.
                    resultSet.setObject(8, i, new Integer(ddInfo.i_displayDec), false);
                }
                else if (i_convertDecimalDates)
                {
                    if ((ddInfo.i_editCode == 'Y') || (ddInfo.i_editCode == 'W'))
                    {
                        // Metadata matches the DATE call that customizeReference builds: type
                        // DATE, size 10, decimal digits 0, radix 0.
                        resultSet.setObject(4, i, new Integer(Types.DATE), false);
                        resultSet.setObject(5, i, "DATE", false);
                        resultSet.setObject(6, i, new Integer(10), false);
                        resultSet.setObject(9, i, new Integer(0), false);
                        resultSet.setObject(8, i, new Integer(0), false);
                    }
                }
            }
            i++;
        }
        return resultSet;
    }

    /**
    * Returns the table name this table is based on
    * If the table is not a logical file, this will return null
    * 
    * @param tableName The table to locate the base table name for 
    * @return The base table name of the logical file, or null if none is present
    */
    private QualifiedTableName baseTableName (QualifiedTableName tableName) {
        // Only an OS400QualifiedTableName flagged as a logical file yields a base name; the
        // catalog is kept.
        QualifiedTableName newTableName = null;
        String baseTable = null;
        String baseSchema = null;

        if (tableName instanceof OS400QualifiedTableName) {
            OS400QualifiedTableName os400QualTableName = (OS400QualifiedTableName)tableName;

            if (os400QualTableName.isLogicalFile()) {
                baseTable  = os400QualTableName.getLogicalBaseFileName();
                baseSchema = os400QualTableName.getLogicalBaseLibraryName();
                newTableName = QualifiedTableName.createQualifiedTableName (baseTable, baseSchema, tableName.getCatalogName());
            }
        }

        return newTableName;
    }
    
    /**
     * Returns any additional rules for this table which should appear in the SQL where clause
     * for this reference.
     * 
     * @param tableName the fully qualified table name
     * @param tableRef the parse tree table reference for this particular query
     * @return clause which contains the row security information
     * @throws CustomizeException If an error occurs attempting to generate the security
     */
    @Override
    public String getRowRules(QualifiedTableName tableName, ParseTreeTableRef tableRef) throws CustomizeException
    {
        // Rules only apply to tables whose SISYR is not *NOTJDE. A logical file without rules of
        // its own takes those of its base file; A93 then falls back to the default rule. Null
        // means no condition.
        String rowRules = null;

        // Get the SISYR so that decisions can be made
        String sisyr = null;
        sisyr = (String) i_tables.get(tableName);

        if (sisyr == null)
        {
            if (i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getRowRules: " + tableName + " not found in cache, looking up SISYR");
            }

            // Select the SISYR from the DB
            sisyr = getReportingSYCode(tableName);
        }

        // If it is a *NOTJDE table, do not add any extra row rule information
        if (!sisyr.equals("*NOTJDE"))
        {
        	// Rules that apply to the table
            rowRules = getRowRulesForTable(tableName, tableRef);

            // If the table is a logical file, use the rules of its base table
            if (rowRules == null) {
        	    QualifiedTableName baseQualTableName = baseTableName (tableName);
        	
        	    if (baseQualTableName != null) {
        	    	rowRules = getRowRulesForTable(baseQualTableName, tableRef);
        	    }
            }

            // If there are still no rules, add the default rule for A93
            if (rowRules == null) {
            	// i_detailVersion is the full version from the stored procedure, e.g. A93, while
            	// i_version only holds A8 or A9.
            	if (i_detailVersion.trim().equals("A93")) {
            		rowRules = getDefaultRowRulesForTable(tableName, tableRef);
            	}
            }
        }

        return rowRules;
    }

    /**
     * Builds the row condition for one table from the first rule list found. Returns null when no
     * list applies or the table has no business unit field. Every business unit field must pass
     * (AND); within a field any one value or range may match (OR).
     */
    private String getRowRulesForTable(QualifiedTableName tableName, ParseTreeTableRef tableRef) throws CustomizeException {

    	if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getRowRules: for " + tableName.toString());
        }

		// Look for the rules of the user, then of the group, then of *PUBLIC;
		// rules for this file come before rules for all files
        Vector rowSecurity = (Vector)i_rowSecurity.get(tableName.getTableName()); // USER specific file name
        
        // The first non-null list wins and lists are never merged. The order is user for this
        // file, user for all files, group for this file, group for all files, *PUBLIC for this
        // file, *PUBLIC for all files. A user's all-files rule therefore hides a group's rule for
        // this file.
        if (rowSecurity == null) {
            rowSecurity = (Vector)i_rowSecurity.get(""); //USER * 
            
            if (rowSecurity == null) {
        	    rowSecurity = (Vector)i_groupRowSecurity.get(tableName.getTableName()); //GROUP specific file name
        	
        	    if (rowSecurity == null) {
        		    rowSecurity = (Vector)i_groupRowSecurity.get(""); //GROUP *
        	
        		    if (rowSecurity == null) {
        			    rowSecurity = (Vector)i_publicGroupRowSecurity.get(tableName.getTableName());//PUBLIC specific file name
        		
        			    if (rowSecurity == null) {
        				    rowSecurity = (Vector)i_publicGroupRowSecurity.get("");//PUBLIC *
        			
        				    if (rowSecurity == null) {
        					    return null;
        				    }
        			    }
        		    }
        	    }
            }
        }
        
		// See if the file contains a business unit field, if it does not return null
      	String[] fields = getBusinessUnitFields(tableName.getTableName());
      			  
      	// An empty array is the cached marker for a file without business unit fields, so it gives
      	// null just like a missing entry.
      	if (fields == null || (fields != null && fields.length == 0)) {
      	    return null;
      	}
      	
      	// For the secondary table of a left outer or exception join, unmatched rows carry nulls,
      	// which an equality or BETWEEN test alone would remove.
      	boolean isSpecialJoined = tableRef.isLOJSecondaryTable() || tableRef.isExceptionJoinSecondaryTable();
         
      	// Worked example with field XXMCU, correlation T1 and rules ('A','A') and ('B','C'):
      	// (((T1.XXMCU='A') OR (T1.XXMCU BETWEEN 'B' AND 'C'))). A second field adds " AND (...)"
      	// inside the outer parentheses.
      	StringBuffer rowClause = new StringBuffer("(");
      	String[] values = null;
      	String correlationName = tableRef.getCorrelationName();

        // Build a condition for each business unit field
      	for (int i = 0; i < fields.length; i++) 
      	{
          	if (i == 0)
          	{
          		rowClause.append('(');
          	}
          	
          	else
          	{
          	    rowClause.append(" AND (");
          	}
        	
      		// One String[2] {from, to} per rule, in the order the rules were loaded.
      		for (int j = 0; j < rowSecurity.size(); j++) // one value or range per rule
      		{
      		    values = (String[])rowSecurity.elementAt(j);
      		    
                    if (j > 0)
                    {
                        rowClause.append(" OR (");
                    }
                    
                    else
                    {
                        rowClause.append('(');
                    }
                                
      			if (correlationName != null)
      			{
      				rowClause.append(correlationName).append('.');
      			} 
      			
      			rowClause.append(fields[i]);
      			
      			// Equal bounds give an equality test; other bounds give a BETWEEN that includes
      			// both ends. The values go between quotes as stored, so a *BLANKS bound compares
      			// as a single blank.
      			if (values[0].equals(values[1])) { // single value
      			    rowClause.append("='").append(values[0]).append("'");
      			}
      			
      			else
      			{
      			    rowClause.append(" BETWEEN '");
      			    rowClause.append(values[0]);
      			    rowClause.append("' AND '");
      			    rowClause.append(values[1]);
      			    rowClause.append("'");
      			}

      			rowClause.append(')');
      		}
      		
			// Placed after this field's OR list, so in the join case the field passes when it
			// matches a rule or is null.
			if (isSpecialJoined) // allow nulls for the secondary table of an outer or exception join
			{
				rowClause.append(" OR (");

				if (correlationName != null) 
				{
					rowClause.append(correlationName).append('.');
				}

				rowClause.append(fields[i]);
				rowClause.append(" IS NULL)");
			}

      		rowClause.append(')');
      	}

      	// Closes the parenthesis opened at construction, so the whole result is one parenthesized
      	// unit.
      	rowClause.append(")");

      	if (i_traceEnabled) 
      	{
      	    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getRowRules, Appending rule: " + rowClause.toString());
      	}

      	return rowClause.toString();
    }

    /**
     * Only reached for A93 when neither the table nor its base file has a rule list. Only the
     * first business unit field is used.
     */
    private String getDefaultRowRulesForTable(QualifiedTableName tableName, ParseTreeTableRef tableRef) throws CustomizeException {

    	if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getDefaultRowRules: for " + tableName.toString());
        }

		// First see if the file contains a default business unit field, if it does not return null
    	String[] fields = getBusinessUnitFields(tableName.getTableName());
    	
		if (fields == null || (fields != null && fields.length == 0)) 
		{
			return null;
		}
		
	    // Worked result for field XXMCU and correlation T1: (((T1.XXMCU='          -1'))), that is
	    // ten blanks followed by -1 inside the quotes.
	    StringBuffer rowClause = new StringBuffer("(((");
	    String correlationName = tableRef.getCorrelationName();

	    if (correlationName != null) {
	        rowClause.append(correlationName).append('.');
	    }
	    rowClause.append(fields[0]).append("='");

	    for (int i = 0; i < 10; i++) {
		    rowClause.append(" ");
	    }

	    rowClause.append("-1").append("')))");

	    if (i_traceEnabled) {
		    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getDefaultRowRules, Appending rule: " + rowClause.toString());
	    }

	    return rowClause.toString();
    }
    
    /**
	 * This method is called just prior to the SQL being passed to DB2 for processing.
	 * Any rules which are not table specific can be added here.
     * 
     * @param sql the SQL which will be passed to DB2
     * @return SQL String to processed by the driver
	 * @throws CustomizeException 
     */
    @Override
    public String customizeSQL(String sql) throws CustomizeException
    {
    	if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeSQL: for " + sql);
        }
    	
        // Only the string form is rewritten; the parse-tree form is returned unchanged.
        sql = convertJDEToUdf(sql);

    	return sql;
    }


    /**
     * This method allows the customizer to alter the parse tree processed by the driver.
     * 
     * @param sqlTree Parse tree which represents the SQL which the driver is currently
     * customizing
	 * @return Parse tree which represents the SQL which the driver should continue
	 * customizing
	 * @throws CustomizeException 
     */
    @Override
    public SqlparseYaccStackElement customizeSQL(SqlparseYaccStackElement sqlTree) throws CustomizeException
    {
    	if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeSQL: using parse tree...");
        }
    	
    	return sqlTree;
    }
    

    /**
     * Builds the quoted column description from the column headings, or from the
     * field description if there are no headings.
     */
    private String addColDescription(JDEWorldDataDictionaryInfo ddInfo, String colName, boolean isUDC) {
    	StringBuilder l_stringBuilder = new StringBuilder("\"");
    	
    	boolean l_addFldDesc = true;
    	
		if (ddInfo.i_colHdr1 != null && ddInfo.i_colHdr1.trim().length() > 0) {
			l_stringBuilder.append(ddInfo.i_colHdr1);
			l_addFldDesc = false;
		}
		if (ddInfo.i_colHdr2 != null && ddInfo.i_colHdr2.trim().length() > 0) {
			l_stringBuilder.append(ddInfo.i_colHdr2);
			l_addFldDesc = false;
		}
		if (ddInfo.i_colHdr3 != null && ddInfo.i_colHdr3.trim().length() > 0) {
			l_stringBuilder.append(ddInfo.i_colHdr3);
			l_addFldDesc = false;
		}

		if (l_addFldDesc) {
			l_stringBuilder.append(ddInfo.i_fieldDesc);
		}

		if (isUDC) {

			l_stringBuilder.append("Description");
			l_stringBuilder.append(" ");
			l_stringBuilder.append(colName.substring((colName.length() - 2), (colName.length() - 1))); // Indicating first or second row of description
		}

		l_stringBuilder.append("\"");

    	return l_stringBuilder.toString();
    }

    /**
     * This method allows for customization of every column reference. UDC description,
     * decimal and date columns of JDE tables are replaced with the appropriate expressions.
     * 
     * @param columnRef ParseTreeColumnRef
     * @param columnName QualifiedColumnName
     */
    @Override
    public void customizeReference(ParseTreeColumnRef columnRef, QualifiedColumnName columnName) throws CustomizeException
    {
        // Checked in this order: UDC description column, display decimals, decimal-date
        // conversion, date outside GROUP BY, extended-metadata heading. Only the first matching
        // case changes the reference, and non-JDE tables are left untouched.
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference...");
        }

        QualifiedTableName tableName = null;
        String sisyr = null;
        JDEWorldDataDictionaryInfo ddInfo = null;

        // Get the table of the referenced column
        tableName = columnName.getQualifiedTableName();

        sisyr = (String) i_tables.get(tableName);

        if (sisyr == null)
        {
            if (i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference: " + tableName + " not found in cache, looking up SISYR");
            }
                
            // Select the SISYR from the DB
            sisyr = getReportingSYCode(tableName);
            i_tables.put(tableName, sisyr);
        }
        
        // Read per reference. When true, changed references get the data dictionary heading as
        // their name.
        boolean i_extendedMetadata = i_config.getValue("extended metadata", "false").equalsIgnoreCase("true");

        String colSysName = columnName.getColumnName().toUpperCase();       
        
        // If it is a *NOTJDE table, do not add any extra decimal alignment information
        // else, check for fractional and date columns
        if (!sisyr.equals("*NOTJDE"))
        {
            if (i_traceEnabled)
            {
                i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference: " + tableName
                                                   + " is a JDE table, additional processing being performed...");
            }
            
            String nameToUse = columnName.getColumnName();
            
            nameToUse = nameToUse.toUpperCase();
    
            // Quoted names are looked up without their quotes; the case is already upper.
            if (nameToUse.startsWith("\"") && nameToUse.endsWith("\""))
            {
            	nameToUse = nameToUse.substring(1, nameToUse.length() - 1);
            }

            ddInfo = getDataDictionaryInfo(nameToUse, sisyr);
    
            if (i_traceEnabled)
            {
            	i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference: \"" + nameToUse + "\" info: " + ddInfo.toString());
            }
            
            // A reference to a UDC description column starts with a blank
 	        if ((nameToUse.charAt(0) == (char)32) && ddInfo.i_isUDC)
	        {
                // Add the necessary call to the JDEUDC user defined function
	        	String newRef = getUDCUDFCall(columnRef, (columnRef.getColumnName().substring(1, (columnRef.getColumnName().length() -3))), ddInfo, nameToUse.substring(nameToUse.length()-2));

                if (i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference: Changing reference \""
                            + columnRef.getColumnName() + "\" to " + "\"" + newRef + "\"");
                }
                
                // With extended metadata the new name is the heading plus "Description" and the
                // description digit; otherwise it is the upper-cased name.
                if (i_extendedMetadata)
                {
                    columnRef.changeColumnReference(newRef, addColDescription(ddInfo, columnRef.getColumnName(), true));
                }
                else
                {
                    columnRef.changeColumnReference(newRef, columnRef.getColumnName().toUpperCase());	
                }
	        }
            else if (ddInfo.i_displayDec > 0)
            {
            	// The column is left as is only when it is in GROUP BY and in neither a CASE nor a
            	// calculation.
            	if (columnRef.isInCase() || columnRef.isInCalculation() || !columnRef.isInGroupByClause()) // Change reference
            	{
            		// Add the necessary division call to the SQL
                    // Example: DECIMAL(column/100.0, 15, 2)
            		StringBuffer sb = new StringBuffer("DECIMAL(");

            		if (columnRef.isQualified())
            		{
            			sb.append(columnRef.getQualifier()).append(".");
            		} 
                
            		sb.append(colSysName);
            		sb.append("/");
            		// Math.pow returns a double, so two display decimals append "100.0" and keep
            		// the division decimal. With i_frdtas 15 the result is DECIMAL(T1.XXAMT/100.0,
            		// 15, 2).
            		sb.append(Math.pow(10, ddInfo.i_displayDec));
            		sb.append(",");

                	// frdtas contains the length of the column
            		sb.append(ddInfo.i_frdtas);

            		sb.append(", ");
            		sb.append(ddInfo.i_displayDec);
            		sb.append(")");

            		if (i_traceEnabled)
            		{
            			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference: Changing reference \""
                                + columnRef.getColumnName() + "\" to " + "\"" + sb.toString() + "\"");
            		}
            		
            		// For ODBC the name is quoted, and with extended metadata the heading is used
            		// outside WHERE. Other clients get the name unquoted.
            		if (i_config.getValue("isODBC", "false").trim().equalsIgnoreCase("true"))
            		{
                        if (i_extendedMetadata && !columnRef.isInWhere())
                        {
                    	    columnRef.changeColumnReference(sb.toString(), addColDescription(ddInfo, columnRef.getColumnName(), false), 58);
                        }
                        else
                        {
                    	    columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 58);
                        }
            		}
            		else
            		{
            			// Do not quote the new name
            			columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 58, false);
            		}
            	}
            }
            else if (i_convertDecimalDates && ((ddInfo.i_editCode == 'Y') || (ddInfo.i_editCode == 'W')))
            {
                // Only with 'convert decimal dates'; edit codes Y and W are converted everywhere,
                // GROUP BY included. With the suffix ",'40','0')" this gives DATE(T1.XXDT,
                // 'CYYDDD','40','0').
                StringBuffer sb = new StringBuffer("DATE(");
        
                if (columnRef.isQualified())
                {
                    sb.append(columnRef.getQualifier()).append(".");
                }
        
                sb.append(colSysName);
        
                sb.append(", \'CYYDDD\'").append(i_dateUDFSuffix);
                
                if (i_traceEnabled)
                {
                    i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference: Changing reference \""
                                                        + columnRef.getColumnName() + "\" to " + "\"" + sb.toString() + "\"");
                }
                
                if (i_extendedMetadata)
                {
                    columnRef.changeColumnReference(sb.toString(), addColDescription(ddInfo, columnRef.getColumnName(), false), 29);
                }
                else
                {
                    columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 29);	
                }
            }
            else if ((ddInfo.i_editCode == 'Y') || (ddInfo.i_editCode == 'W'))
            {
				// If we have a Date column and it is not in a group by clause, convert it with the DATE function
            	if (!columnRef.isInGroupByClause())
            	{
            		{
            			// The same DATE call as above, but GROUP BY references keep the raw
            			// column.
            			StringBuffer sb = new StringBuffer("DATE(");

            	        if (columnRef.isQualified())
            	        {
            	            sb.append(columnRef.getQualifier()).append(".");
            	        }

            	        sb.append(colSysName);

            	        sb.append(", \'CYYDDD\'").append(i_dateUDFSuffix);
            	        
            	        if (i_traceEnabled)
            	        {
            	            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeReference: Changing reference \""
            	                                                + columnRef.getColumnName() + "\" to " + "\"" + sb.toString() + "\"");
            	        }
            	        
            	        if (i_extendedMetadata)
            	        {
            	            columnRef.changeColumnReference(sb.toString(), addColDescription(ddInfo, columnRef.getColumnName(), false), 29);
            	        }
            	        else
            	        {
            	            columnRef.changeColumnReference(sb.toString(), columnRef.getColumnName(), 29);	
            	        }
            		}
            	}
            }
			else if (i_extendedMetadata)
			{
				// Add the column description unless the reference is inside a CAST or in the FROM
				if ((columnRef.getParentYacc() == null))
				{
					// Only references without a parent parse element are renamed; one inside a
					// CAST or FROM keeps its name.
					if (columnRef.isInCast())
					{
						if (i_traceEnabled)
						{
							i_trace.println("CUSTOM", 2L, i_user.getName(), 
									"JDEWorldCustomizer.customizeReference: bypassing column reference change because currently in CAST function");
						}
					}
					else if (columnRef.isInFrom())
					{
						if (i_traceEnabled)
						{
							i_trace.println("CUSTOM", 2L, i_user.getName(), 
									"JDEWorldCustomizer.customizeReference: bypassing column reference change because currently in FROM function");
						}
					}
					else
					{
						// The qualifier is kept so the renamed reference still points at the same
						// table.
						if (columnRef.getQualifier() != null)
						{ 
						    colSysName = columnRef.getQualifier()+"."+colSysName;
						}
						
						if (i_traceEnabled)
						{
							i_trace.println("CUSTOM", 2L, i_user.getName(), 
									"JDEWorldCustomizer.customizeReference: changing Column Reference by adding column description because not in a CAST or FROM");
						}
						columnRef.changeColumnReference(colSysName, addColDescription(ddInfo, columnRef.getColumnName(), false));
					}
				}
			}
        }
    }


	/**
	 * 
	 * @param customizableStatement
	 * @return a Hashtable mapping each table in the query to its reporting system code
	 * @throws CustomizeException 
	 */
	private Hashtable getTableInformation(CustomizableStatement customizableStatement) throws CustomizeException
	{
		if (i_traceEnabled)
		{
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getTableInformation...");
		}
		
		// Maps each table of every security data to its SISYR; a table seen twice keeps one entry.
		Hashtable tableInformation = new Hashtable();
		ParseTreeTableRef tableRef = null;
		QualifiedTableName tableName = null;

        for (int i = 0; i < customizableStatement.getNumberOfSecurityDatas(); i++)
        {
            Hashtable allTables = customizableStatement.getSecurityDataAt(i).getAllTables();

            Enumeration e = allTables.elements();

            while (e.hasMoreElements())
            {
            	tableRef = (ParseTreeTableRef)e.nextElement();

            	String schemaName = tableRef.getSchemaName();

            	// Without a schema, look the table up in the library list
            	if (schemaName == null) 
            	{
            		// An unqualified table is looked for in the library list, then in the
            		// 'libraries' setting, and finally the user name is used as its schema.
            		schemaName = CustomizerManager.getObjectLibraryFromLibraryList(i_customizationCon, tableRef.getTableName().trim(), "*FILE", i_config);

            		if (schemaName == null)
            		{
            			// Use the library property from the connection, if it exists.
            			schemaName = i_config.getValue("libraries");
            			
            			if (schemaName == null) 
            			{
            				schemaName = i_user.getName();	
            			}
            		}
            	}

            	// Delimited names keep their case; others are upper-cased.
            	if (!(schemaName.trim().startsWith("\"") && schemaName.trim().endsWith("\"")))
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
	
    /**
     * 
     * This method looks at all columns which are referenced in any condition tree
     * of the query and will blank pad any alphanumeric clauses 
     * 
     * @param cs A CustomizableStatement representing the statement which is processing
     * @param cm The CustomizerManager
     * @throws CustomizeException
     */
    @Override
	public void customizeLiterals(CustomizableStatement cs, CustomizerManager cm) throws CustomizeException
    {
    	if (i_traceEnabled)
    	{
    		i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeLiterals...");
    	}

    	// Get a table info for all tables in the query
    	Hashtable tableList = getTableInformation(cs);

    	// Now look at the conditions of the query, and see if we need to pad it out.
    	Vector conditionTreeInfoList = cs.getConditionTreeInfoList();

    	for (int i = 0; i < conditionTreeInfoList.size(); i++)
    	{
    		ConditionTreeInfo cti = (ConditionTreeInfo)conditionTreeInfoList.elementAt(i);
    		String columnName = cti.getReferencedColumn();

    		if (columnName != null)
    		{
    			if (columnName.startsWith("\"") && columnName.endsWith("\""))
    			{
    				columnName = columnName.substring(1, columnName.length() - 1);
    			}
    			// Iterate through all the tables until data dictionary information for the column is found
    			boolean foundMatch = false;
    			JDEWorldDataDictionaryInfo ddInfo = null;

    			Enumeration e = tableList.elements();

    			// Stops at the first table with dictionary information; *NOTJDE tables give null
    			// and are passed over. The lookup itself depends only on the column name, so any
    			// JDE table in the query gives the same result.
    			while (e.hasMoreElements() && (!foundMatch))
    			{
    				String syCode = (String)e.nextElement();

    				ddInfo = getDataDictionaryInfo(columnName, syCode);

    				if (ddInfo != null)
    				{
    					foundMatch = true;
    				}
    			}

    			if (foundMatch && (ddInfo != null) && (ddInfo.i_editRoutine != null))
    			{
    				// Literals compared with *RAB columns are blank-padded to the dictionary
    				// length i_frdtas.
    				if (ddInfo.i_editRoutine.equalsIgnoreCase("*RAB"))
    				{
    					cti.blankPadLiterals(ddInfo.i_frdtas);
    				}
    			}
    		}
    	} 
    }

   
    /**
     * This method returns the UDF call for the column specified
     *
     * @param columnRef The column reference being processed
     * @param columnName The name of the UDC column which stores the reference
     * @param ddInfo The object containing the information from the data dictionary
     * @param descriptionNum The number of the description, 01 or 02 generally
     * 
     * @return A String containing the UDF call necessary to get the description 
    */
    private String getUDCUDFCall(ParseTreeColumnRef columnRef, String columnName, JDEWorldDataDictionaryInfo ddInfo, String descriptionNum) throws CustomizeException
    {
    	// Worked result for a numeric column T1.XXCOL with system code H, record type RT and code
    	// length 3: JDEUDC(CAST(T1.XXCOL AS CHAR(10)), 'H   ', 'RT', 3, 01).
    	StringBuffer sb = new StringBuffer("JDEUDC(");
    	
        // Non-alphanumeric columns are cast to characters
    	if (ddInfo.i_dataType != 'A')
        {
            // Only data type A is passed as is; any other type is cast to CHAR(10) so the function
            // always receives characters.
            sb.append("CAST(");
        }
    	
        if (columnRef.isQualified())
        {
            sb.append(columnRef.getQualifier()).append(".");
        }
        
        sb.append(columnName);

    	if (ddInfo.i_dataType != 'A')
        {
            sb.append(" AS CHAR(10))");
        }

        sb.append(", ");
        
        sb.append("\'");

        if (ddInfo.i_sysReportingCode != null)
        {
            // The SISYR may be shorter than 4 characters, e.g. H
            // so pad it with blanks so that the length is always 4
            String sysCode = ddInfo.i_sysReportingCode.trim();
            sb.append(sysCode);
            
            if (sysCode.length() < 4)
            {
                sb.append("    ".substring(0, 4 - sysCode.length()));
            }
        }
        else
        {
        	sb.append("    ");
        }

    	sb.append("\', ");

    	sb.append("\'").append(ddInfo.i_frrt.trim()).append("\', ");
    	sb.append(ddInfo.i_codeLength).append(", ");
    	sb.append(descriptionNum);
    	sb.append(") ");

    	return sb.toString();
    }


	
    /**
     * This method allows the customizer to modify the library list that the query will
     * be run against, using the library list of the given name.
     * 
     * @param libraryListName the name of the library list which will be used for processing the query
     */
    @Override
    public void setLibraryListByName(String libraryListName) throws CustomizeException
    {
        if (i_traceEnabled)
        { 
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setLibraryListByName: ..." + libraryListName);
        }

        // Only names read by getJDELibraryListNames are accepted.
        if (!isValidEnvironment(libraryListName))
        {
            if (i_traceEnabled)
            {
            	i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setLibraryListByName(): Exception caught Invalid JDE Environment...");
            }

            throw new CustomizeException("MSG_Invalid_JDE_Environment", "setLibraryListByName", "");
        }

        // Recorded so that getJDERoles and prepareRoleSet query this environment; security is not
        // reloaded here.
        i_roleEnvironment = libraryListName;
        i_JDELibraryList = getJDELibraryListByName(libraryListName);

        if (i_JDELibraryList != null)
        {
            setJDELibraryList(i_con);
        }
    }

    /**
     * Queries the database when no role map has been loaded; otherwise it checks the map built by
     * getJDERoles.
     */
    private boolean isValidRole() throws CustomizeException

    {   

        JDELibListProperties l_roleProp = new JDELibListProperties();
        if (i_JDEEnvRoleMap == null || i_JDEEnvRoleMap.size() == 0)
        {
            return isValidRole(i_roleEnvironment);
        }

        // Map keys come untrimmed from the query, so environment and role are left-justified to 10
        // characters to match. For example, "ENV1" becomes "ENV1" followed by six blanks.
        l_roleProp = i_JDEEnvRoleMap.get(padSpaces(i_roleEnvironment, 10));
        if (l_roleProp == null)
        {
            i_rolesPresent = false;
            return isValidRole(i_roleEnvironment);
        }
        return l_roleProp.containsKey(padSpaces(i_userRole, 10));

    }

    /**
     * Sets the JDE library list on the given connection.
     */
    private void setJDELibraryList(Connection con) throws CustomizeException
    {
        // Requires i_JDELibraryList to be set. The server library loses a leading separator as in
        // initialize and is passed along with *SAME.
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setJDELibraryList...");
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setJDELibraryList to " + i_JDELibraryList);
        }

        String serverLib = i_config.getValue("installLib", Global.c_installDir);
                
        if (serverLib.startsWith(File.separator)) 		
        {
        	serverLib = serverLib.substring(1);
        }
        
        CustomizerManager.setLibraryList(con, "*SAME", serverLib, i_JDELibraryList, i_config);
    }

    /**
     * Loads the column security of the user, the *PUBLIC user and the groups.
     */
    private void getColumnSecurity() throws CustomizeException
    {
        // Reads each column's display authority for the user, *PUBLIC, the group profile and every
        // role group.
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getColumnSecurity...");
        }

        PreparedStatement 	select   = null;
        ResultSet        	rs       = null;
        CustomizeException  ce		 = null;
		int l_grpPrfCnt = 0;
		String selectStmt = null;
		int l_grpPrfIndex = 3;

        try{
        	selectStmt = "";

            // Get the security for the user, and the *PUBLIC user, OR the group profile
            if (i_detailVersion.equals("A93"))
            {
            	// A93 reads F8202; other versions read F9401.
            	selectStmt = "SELECT @FMUSE, @FFILE, @FDTAI, @FDSPL FROM F8202 " +
                    "WHERE @FMUSE=? OR @FMUSE=?";
            }
            else
            {
            	selectStmt = "SELECT @FUSER, @FFILE, @FDTAI, @FDSPL FROM F9401 " +
                    "WHERE @FUSER=? OR @FUSER=?";
            }

            // If the user belongs to a group profile, add that profile.
            if (i_JDEGroupProfile != null)	
            {
            	if (i_detailVersion.trim().equals("A93"))
            		selectStmt = selectStmt + " OR @FMUSE=?";
            	else
            		selectStmt = selectStmt + " OR @FUSER=?";
            }

            // One extra OR term per role group; the number of terms must match the parameters
            // bound below.
            if(i_JDEGroupProfiles != null && (l_grpPrfCnt = i_JDEGroupProfiles.size()) > 0) {
                for(int l_i=0; l_i < l_grpPrfCnt; l_i++) {
                	selectStmt = selectStmt + " OR @FMUSE=?";
                }
            }
            
            select = i_customizationCon.prepareStatement(selectStmt);
            // Parameter order is 1 user, 2 *PUBLIC, 3 the group profile when present, then the
            // role groups.
            select.setString(1, i_user.getName());
            select.setString(2, "*PUBLIC");
            
            if (i_JDEGroupProfile != null) 
            {
            	select.setString(l_grpPrfIndex, i_JDEGroupProfile);
            	l_grpPrfIndex = l_grpPrfIndex + 1;
            }

            if(i_JDEGroupProfiles != null && l_grpPrfCnt > 0) {
            	int l_i = 0;
                while(l_i < l_grpPrfCnt) {
                	select.setString(l_grpPrfIndex, i_JDEGroupProfiles.get(l_i));
                    l_i = l_i + 1 ;
                 	l_grpPrfIndex = l_grpPrfIndex + 1;
                }
            }
            
            rs = select.executeQuery();

            String dspAuth = null;
            String file = null;
            String column = null;
            Boolean isAuth = null;
            Boolean spaceAllowed = new Boolean(false);
            String user = null;
            String thisUser = i_user.getName();

            while (rs.next())
            {
            	user = rs.getString(1).trim();
                file = rs.getString(2);
                column = rs.getString(3).trim();
                dspAuth = rs.getString(4);
				

                // Only Y grants display; any other value, including null, denies it.
                if (!(dspAuth == null) && dspAuth.equals("Y"))
                {
                    isAuth = new Boolean(true);
                }
                else
                {
                    isAuth = new Boolean(false);
                }

                // Keys are the column name plus the trimmed file name, the form isAuthorized
                // builds. A later user row for the same key overwrites an earlier one.
                if (user.equals("*PUBLIC"))
                {
                    i_publicColumnSecurity.put(column + file.trim(), isAuth);
                }
                else if (user.equals(thisUser))
                {
                	i_columnSecurity.put(column + file.trim(), isAuth);
                }
                else
                {
                	// Group security
                	if (i_groupColumnSecurity.containsKey(column + file.trim()))
                	{
                		// Only use true values, you only need one TRUE to allow access
                		if (isAuth)
                		{
                    		i_groupColumnSecurity.put(column + file.trim(), isAuth);
                        }
                	}
                	else
                	{
                		// Does not contain the value, store the value, whatever it is
                        i_groupColumnSecurity.put(column + file.trim(), isAuth);
                	}
                } 
            }
            
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getColumnSecurity", sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
            if (select != null)
            {
                try { select.close(); } catch (SQLException e) { }
            }
        }

        if (ce != null)
        {
            throw ce;
        }
    }
    
    /**
     * Loads the row security of the user, the *PUBLIC user and the groups.
     */
    private void getRowSecurity() throws CustomizeException
    {
        // Loads F0001 ranges for the user, *PUBLIC, the F0092 group profile and every role group.
        // It then spreads each role group's all-files rules onto files for which other role groups
        // have file-specific rules.
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getRowSecurity...");
        }

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;
        int l_grpPrfCnt = 0;
        String selectStmt = null;
        int l_grpPrfIndex = 3;

        try
        {
        	// Parameters are bound in the order the OR terms are appended: user, *PUBLIC, the
        	// group profile if set, then the role groups in list order.
        	selectStmt = "SELECT MSUSER, MSFILE, MSMCUF, MSMCUT FROM F0001 " +
                         "WHERE MSUSER=? OR MSUSER=?";

            if (i_JDEGroupProfile != null) {
                selectStmt = selectStmt + " OR MSUSER=?";
            }
          
            if(i_JDEGroupProfiles != null && (l_grpPrfCnt = i_JDEGroupProfiles.size()) > 0) {
                for(int l_i=0; l_i < l_grpPrfCnt; l_i++) {
                	selectStmt = selectStmt + " OR MSUSER=?";
                }
            }            	

            select = i_customizationCon.prepareStatement(selectStmt);
            select.setString(1, i_user.getName());
            select.setString(2, "*PUBLIC");
            
            if (i_JDEGroupProfile != null) {
            	select.setString(l_grpPrfIndex, i_JDEGroupProfile);
            	l_grpPrfIndex = l_grpPrfIndex + 1;
            }
              
            if(i_JDEGroupProfiles != null && l_grpPrfCnt > 0) {
            	int l_i = 0;
                while(l_i < l_grpPrfCnt) {
                  select.setString(l_grpPrfIndex, i_JDEGroupProfiles.get(l_i));
                  l_i = l_i + 1 ;
                  l_grpPrfIndex = l_grpPrfIndex + 1;
                }
            }

            rs = select.executeQuery();

            String fromValue = null;
            String toValue = null;
            String file = null;
            String user = null;
            while (rs.next()) {
                user = rs.getString(1).trim();
                file = rs.getString(2);
                fromValue = rs.getString(3);
                toValue = rs.getString(4);

                // Each row goes to the user, group or *PUBLIC map by its trimmed MSUSER value.
                addToRowSecurity(user, file, fromValue, toValue);
            }
            
            // For groups check if any of the selection rules which were captured have to be added to any file that is accessed
			if(i_JDEGroupProfiles != null && l_grpPrfCnt > 0) {
				// Go through all files that have selection rules for the groups the user belongs to
				
				Iterator<Map.Entry<String, ArrayList<String>>> l_itert = secFileGrpList.entrySet().iterator();
				
                // Runs only when role groups were loaded. getRowRulesForTable checks a group entry
                // for the file before the group all-files entry, so once one group has a rule for
                // a file, another group's all-files rules would be hidden for it. Copying them
                // into the file's list ORs both groups' ranges.
                while (l_itert.hasNext()) {
                	Map.Entry<String, ArrayList<String>> l_pair = l_itert.next();
                	String l_fileName = l_pair.getKey();
                	ArrayList<String> l_fileGrpList = l_pair.getValue();
                	
					Vector l_newWhereClauses = null;
					Vector l_whereClauses = null;
					int l_i = 0;
					// A group with its own rule for this file keeps only that rule. Only groups
					// without one contribute their all-files pairs.
					while(l_i < l_grpPrfCnt) {
						// If the group used is not found in the list
						if (!l_fileGrpList.contains(i_JDEGroupProfiles.get(l_i)))
						{
							// Check if there was a rule of the group which applies to all files
							if  (grpAllFileSecMap.containsKey(i_JDEGroupProfiles.get(l_i)))
							{
								l_newWhereClauses = (Vector) grpAllFileSecMap.get(i_JDEGroupProfiles.get(l_i));
								
								if (l_newWhereClauses != null && l_newWhereClauses.size() > 0)
								{
									// The Vector is the one stored in the map, so addAll changes
									// the stored list in place.
									l_whereClauses = (Vector) (i_groupRowSecurity.get(l_fileName));

									if (l_whereClauses == null) {
									    l_whereClauses = new Vector(2);
									    i_groupRowSecurity.put(l_fileName, l_whereClauses);
									}
									
									// Append everything to this file, for the range of values
									l_whereClauses.addAll(l_newWhereClauses);
								}
							}
						}
						
						l_i = l_i + 1 ;
					 	l_grpPrfIndex = l_grpPrfIndex + 1;
					}
				}
			}

        }
        catch (SQLException sqle) {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getRowSecurity", sqle.getMessage());
        } finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException e) { }
            }
            if (select != null) {
                try { select.close(); } catch (SQLException e) { }
            }
        }

        if (ce != null) {
            throw ce;
        }
    }
    
    /**
     * Stores one {from, to} pair under the trimmed file name, or "" when the rule has no file. For
     * groups it also records which files each group restricts and the group's all-files pairs, for
     * the merge in getRowSecurity.
     */
    private void addToRowSecurity(String user, String fileName, String fromValue, String toValue) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.addToRowSecurity...");
        }

        HashMap rowSecurity = null;
		boolean l_grpSec = false;

		// Exact comparison; the only caller trims MSUSER, so any name other than the user and
		// *PUBLIC is treated as a group.
		if (i_user.getName().equals(user)) {
			rowSecurity = i_rowSecurity;
		}
		else if (user.equals("*PUBLIC")) {
		    rowSecurity = i_publicGroupRowSecurity;
		}
		else {
			rowSecurity = i_groupRowSecurity;
			l_grpSec = true;
		}
        
        // Add the from and to values as a value pair to the list of values for this file
        // (an empty file name if the rule applies to all files)

		// A missing file name becomes an empty string
        if (fileName != null)	
        {
        	fileName = fileName.trim();
        }
        else
        {
        	fileName = "";	
        }
        
        // Precondition the from and to value, to reflect the values that we need to consider for BLANKS.
        if (fromValue != null)
        {
            // Only trailing blanks are removed, so leading blanks stay part of the value. *BLANKS
            // and null both become one blank.
            fromValue = Utilities.rightTrim(fromValue);
            
            if (fromValue.trim().equals("*BLANKS"))
            {
            	fromValue = " ";
            }
        }
        else
        {
        	fromValue = " ";	
        }

        if (toValue != null)
        {
        	toValue = Utilities.rightTrim(toValue);
        	
            if (toValue.trim().equals("*BLANKS"))
            {
            	toValue = " ";
            }
        }
        else
        {
        	toValue = " ";	
        }

        // For a group's all-files rule, the same array is shared by the per-file list and
        // grpAllFileSecMap.
        String[] values = new String[2];

        values[0] = fromValue;
        values[1] = toValue;

		// Get the list of values which are allowed for this file
        Vector whereClauses = (Vector) (rowSecurity.get(fileName));

        if (whereClauses == null) {
            whereClauses = new Vector(2);
            rowSecurity.put(fileName, whereClauses);
        }

        whereClauses.addElement(values);
		

		// For groups track which FILENAME the selection was for
		if (l_grpSec)
		{
			// An empty file name means the rule applies to all files
			if (fileName.length() == 0)
			{
				// Record the rule of the group for all files
				Vector l_allFileClauses =  (Vector) (grpAllFileSecMap.get(user.trim()));

				// Keyed by the trimmed group name, the same form as the entries of
				// i_JDEGroupProfiles.
				if (l_allFileClauses == null) {
					l_allFileClauses = new Vector(2);
					grpAllFileSecMap.put(user.trim(), l_allFileClauses);
				}
				
				l_allFileClauses.addElement(values);
			}
			else if (secFileGrpList.containsKey(fileName))
			{
				// Checking existence of Group profile in file specific list
				ArrayList<String> l_grpList =  secFileGrpList.get(fileName);
				if (!l_grpList.contains(user.trim()))
				{
					  l_grpList.add(user.trim()); 
				}
			}
			else
			{
				ArrayList<String> l_arr = new ArrayList<String>();
				l_arr.add(user); 				
				secFileGrpList.put(fileName, l_arr);
			}
		}
    
    }
    
    /**
     * Returns the columns whose name after the two-character prefix is exactly MCU. Results are
     * cached per file name, with an empty array when there are none.
     */
    private String[] getBusinessUnitFields(String fileName) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getBusinessUnitFields...");
        }

        ResultSet rs = null;
        String[] fields = null;

        try
        {
        	fields = (String[])i_buFields.get(fileName);
        
        	if (fields == null) 
        	{
        	    String fileLibrary = null;

        	    try {
        	        // If the library is not found, the metadata search runs with a null schema,
        	        // which JDBC treats as not narrowing by schema.
        	        fileLibrary = CustomizerManager.getObjectLibraryFromLibraryList(i_customizationCon, fileName, "*FILE", i_config);
        	    }
        	    catch (CustomizeException ce) {
        		    // Just fall through, the columns are then searched without a library
        	    }
        		// Find the XXMCU fields of the file
        		rs = i_customizationCon.getMetaData().getColumns(null, fileLibrary, fileName, "%MCU");
        	    Vector fieldList = new Vector();


        	    while (rs.next())
        	    {
        		    String columnName = rs.getString(4);

        		    // The %MCU pattern also matches longer names; this check keeps ABMCU but not
        		    // ABCMCU.
        		    if (columnName.trim().toUpperCase().substring(2).equals("MCU"))
        		    {
        			    fieldList.addElement(columnName);
        		    }
        	    }

        	    if (fieldList.size() == 0)
        	    {
        	    	fields = new String[0]; // So search can be avoided in the future
        	    }
        	    else
        	    {
        		    fields = new String[fieldList.size()];

        		    for (int i = 0; i < fields.length; i++)
        		    {
        		    	fields[i] = (String) fieldList.elementAt(i);
        		    }
        	    }
        
        	    i_buFields.put(fileName, fields);
        	}
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            throw new CustomizeException("MSG_Unknown_Error", "addToRowSecurity", sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
        }
        
        return fields;
    }


    /**
     * Loads the group profile name for the user currently logged in.
     */
    private void getJDEGroupProfileName() throws CustomizeException
    {
        // Reads ULUGRP from F0092 for the user; a blank value becomes null.
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getJDEGroupProfileName...");
        }

        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try
        {
            StringBuffer groupSelect = new StringBuffer(JDE_GROUP_SELECT);
            
            groupSelect.append(i_JDESecurityLibrary);
            groupSelect.append(i_delimiter).append("F0092 WHERE ULUSER = ?");

            select = i_customizationCon.prepareStatement(groupSelect.toString());

            select.setString(1, i_user.getName());
            rs = select.executeQuery();
			
            if (rs.next())
            {
                i_JDEGroupProfile = rs.getString(1);
            }
            
            if (i_JDEGroupProfile != null)
            {
                i_JDEGroupProfile = i_JDEGroupProfile.trim();
                
                if (i_JDEGroupProfile.length() == 0)
                {
                    i_JDEGroupProfile = null;
                }
            }
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getJDEGroupProfileName", sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
            if (select != null)
            {
                try { select.close(); } catch (SQLException e) { }
            }
        }
        
        if (ce != null)
        {
            throw ce;
        }
    }


	/**
	 * Reads up to 25 libraries of a profile from F0092 into a blank-separated list. The result is
	 * null when there is no row or every entry is blank, so callers can fall back to the group
	 * profile.
	 */
	private void getF0092Data(String profileToUse) throws CustomizeException
	{
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getF0092Data...");
        }

        PreparedStatement 	select   = null;
        ResultSet        	rs       = null;
        CustomizeException  ce		 = null;

        try 
        {
        	// F0092
        	StringBuffer liblList = new StringBuffer();
        	String library = null;
		
		StringBuffer librarySelect = new StringBuffer(LIBRARY_SELECT);

		librarySelect.append(i_JDESecurityLibrary);
		librarySelect.append(i_delimiter).append("F0092 WHERE ULUSER = ?");

		select = i_customizationCon.prepareStatement(librarySelect.toString());
            
		select.setString(1, profileToUse);		// What profile is used to get the appropriate JDELibrarylist
            
		rs = select.executeQuery();

		// Retrieve the library list for the user
		if (rs.next())
		{
		    // There are 25 library fields
            for (int i = 1; i <= 25; i++)
		    {
                library = rs.getString(i);

                if ( (library != null) && (library.trim().length() > 0) )
                {
		            // Each library plus one blank is padded to at least 11 characters. For
		            // example, LIBA and LIBB give "LIBA", seven blanks, then "LIBB" after the
		            // final trim.
		            liblList.append(library);
		            liblList.append(' ');

		            // Pad the library name to 10 characters
		            if (library.length() < 10)
		            {
		            	// Need to pad out with extra spaces
		                int extraSpace = 10 - library.length();

		                for (int j = 0; j < extraSpace; j ++)
		                {
		                	liblList.append(' ');
		                }
		            }
                }
            } 
		}
	      
            i_JDELibraryList = liblList.toString().trim();
            
            if (i_JDELibraryList.length() == 0)
            {
            	i_JDELibraryList = null;
            }
		} 
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getF0092Data", sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
            if (select != null)
            {
                try { select.close(); } catch (SQLException e) { }
            }
        }

        if (ce != null)
        {
            throw ce;
        }
	}

	/**
	 * Takes the environment with the lowest LLSEQ among the profile's F0093 rows and reads its
	 * libraries from F0094. The result is null when there is none.
	 */
	private void getF0093AndF0094Data(String profileToUse) throws CustomizeException
	{
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getF0093AndF0094Data...");
        }

        PreparedStatement 	select   	  		= null;
		PreparedStatement 	libListSelect 		= null;
        ResultSet        	rs       	  		= null;
		ResultSet           libListResultSet 	= null;
        CustomizeException  ce		 	  		= null;

        try 
        {
    		StringBuffer liblList = new StringBuffer();
        	String library = null;

    		StringBuffer envSelect = new StringBuffer();

    		// Both parameters take the profile. Rows come back in ascending LLSEQ order and only
    		// the first is read.
    		envSelect.append("SELECT LLLL FROM ");
    		envSelect.append(i_JDESecurityLibrary);
    		envSelect.append(i_delimiter).append("F0093 WHERE LLSEQ IN (SELECT LLSEQ FROM ");
    		envSelect.append(i_JDESecurityLibrary);
    		envSelect.append(i_delimiter).append("F0093 WHERE LLUSER = ?) AND LLUSER = ? ORDER BY LLSEQ ASC");

    		select = i_customizationCon.prepareStatement(envSelect.toString());
        
    		// What profile is used to get the appropriate JDELibrarylist
    		select.setString(1, profileToUse);
    		select.setString(2, profileToUse);
		
    		rs = select.executeQuery();

    		if ( (rs != null) && rs.next() )
    		{
    			if (rs.getString(1) != null && rs.getString(1).length() > 0)
    			{	
    	    		StringBuffer librarySelect = new StringBuffer(J98INITA_LIBRARY_SELECT);

    	    		librarySelect.append(i_JDESecurityLibrary);
    	    		librarySelect.append(i_delimiter).append("F0094 F0094 ");
    	    		librarySelect.append("WHERE F0094.LMLL = ?");

    	    		libListSelect = i_customizationCon.prepareStatement(librarySelect.toString());
        
    	    		// The library list name found for the profile
    	    		libListSelect.setString(1, rs.getString(1));

    				libListResultSet = libListSelect.executeQuery();

    				// Retrieve the library list for the user
    				if ((libListResultSet != null) && libListResultSet.next())
    				{
    					// There are 25 library fields
    			    	for (int i = 1; i <= 25; i++)
    					{
    			    		library = libListResultSet.getString(i);

    			    		if ( (library != null) && (library.trim().length() > 0) )
    				    	{
    				        	liblList.append(library);
    				        	liblList.append(' ');

    				        	// Pad the library name to 10 characters
    				            if (library.length() < 10)
    				            {
    				            	// Need to pad out with extra spaces
    				                int extraSpace = 10 - library.length();

    				                for (int j = 0; j < extraSpace; j ++)
    				                {
    				                	liblList.append(' ');
    				                }
    				            }
    				    	}
    				    } 
    				}
    			}
    		}

            i_JDELibraryList = liblList.toString().trim();
            
            if (i_JDELibraryList.length() == 0)
            {
            	i_JDELibraryList = null;
            }
		} 
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getF0093AndF0094Data", sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
            if (libListResultSet != null)
            {
                try { libListResultSet.close(); } catch (SQLException e) { }
            }
            if (select != null)
            {
                try { select.close(); } catch (SQLException e) { }
            }
            if (libListSelect != null)
            {
                try { libListSelect.close(); } catch (SQLException e) { }
            }
        }

        if (ce != null)
        {
            throw ce;
        }
	}
    
    /**
     * Joins the libraries of every F0094 row for the name into one list; with no row the result is
     * *SAME.
     */
    private String getJDELibraryListByName(String libListName) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getJDELibraryListByName...");
        }

        StringBuffer liblList = new StringBuffer();
        String library = null;
        PreparedStatement select = null;
        ResultSet rs = null;
        CustomizeException ce = null;

        try
        {
            StringBuffer librarySelect = new StringBuffer(J98INITA_LIBRARY_SELECT);
            librarySelect.append(i_JDESecurityLibrary);
            librarySelect.append(i_delimiter).append("F0094 F0094 ");
            librarySelect.append("WHERE F0094.LMLL = ?");

            select = i_customizationCon.prepareStatement(librarySelect.toString());
            select.setString(1, libListName);
            rs = select.executeQuery();

            if (rs.next())
            {
            	// Retrieve the library list for the user
            	do
            	{
                	for (int i = 1; i <= 25; i++)
                	{
                    	library = rs.getString(i);

                    	if ( (library != null) && (library.trim().length() > 0) )
                    	{
                        	liblList.append(library);
                        	liblList.append(' ');

                        	// Pad the library name to 10 characters
                        	if (library.length() < 10)
                        	{
                        		// Need to pad out with extra spaces
                        		int extraSpace = 10 - library.length();

                        		for (int j = 0; j < extraSpace; j ++) {
                        			liblList.append(' ');
                        		}
                        	}
                    	}
                	}
            	} while (rs.next());
            }
            else
            {
            	liblList.setLength(0);
            	liblList.append("*SAME");
            }
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getJDELibraryListByName: ", sqle.getMessage());
        }
        finally
        {
        	if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
            if (select != null)
            {
                try { select.close(); } catch (SQLException e) { }
            }
        }

        if (ce != null)
        {
            throw ce;
        }

        library = liblList.toString().trim();
        
        return library;
    }

    /**
     * Adds each F0093/F0094 environment of the profile, with its description, to
     * i_JDELibListNames. Rows with a null name or description are skipped, and entries from
     * earlier calls are kept.
     */
    private void getJDELibraryListNames(String profileToUse) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getJDELibraryListNames...");
        }

        PreparedStatement 	select   = null;
        ResultSet        	rs       = null;
        CustomizeException	ce		 = null;

        try
        {
            StringBuffer libraryListSelect = new StringBuffer(JDE_LIBRARY_LIST_NAMES_SELECT);
            libraryListSelect.append(i_JDESecurityLibrary).append(i_delimiter);
            libraryListSelect.append("F0093 F0093, ");
            libraryListSelect.append(i_JDESecurityLibrary).append(i_delimiter);
            libraryListSelect.append("F0094 F0094 WHERE F0094.LMLL = F0093.LLLL AND ");
            libraryListSelect.append("F0093.LLUSER = ?");

            select = i_customizationCon.prepareStatement(libraryListSelect.toString());
            select.setString(1, profileToUse);
            rs = select.executeQuery();

            String libraryListName = null;
            String libraryListDesc = null;
            int libraryListCount = 0;
            // Rebuilt on each call, e.g. 'ENV1','ENV2' once the trailing comma is removed.
            i_JDELibListNamesString = "";

            while (rs.next())
            {
               	// Library list names may have trailing spaces
            	libraryListName = rs.getString(1);
            	libraryListDesc = rs.getString(2);
            	
            	if ( (libraryListName != null) && (libraryListDesc != null) )
            	{
        			libraryListName = libraryListName.trim();
                	libraryListDesc = libraryListDesc.trim();

                	i_JDELibListNames.setProperty(libraryListName, libraryListDesc);
                
                	// Create a string containing all of the library list names
                	i_JDELibListNamesString += "'" + libraryListName + "',";
                
                	libraryListCount += 1;
            	}
            }
 
            // Remove trailing comma from string
            if (i_JDELibListNamesString != null && i_JDELibListNamesString.length() > 0) {
            	i_JDELibListNamesString = i_JDELibListNamesString.substring(0, i_JDELibListNamesString.lastIndexOf(","));
            }
            
            // With a single library list, use it directly
        	if (libraryListCount == 1) {
    			// With exactly one environment, i_JDELibraryList holds its name, not its
    			// libraries.
    			i_JDELibraryList = libraryListName;
    		}
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            ce = new CustomizeException("MSG_Unknown_Error", "getJDELibraryListNames: ", sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
            if (select != null)
            {
                try { select.close(); } catch (SQLException e) { }
            }
        }

        if (ce != null)
        {
            throw ce;
        }
    }

    /**
     * Looks up SISYR in F9801 by file name only; the library of tableName plays no part.
     * Synchronized because the prepared statement is shared and reused. No row gives *NOTJDE.
     */
    private synchronized String getReportingSYCode(QualifiedTableName tableName) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getReportingSYCode...");
        }

        // Select the SISYR from the DB

        String sisyr = null;
        ResultSet rs = null;

        try
        {
            // Prepared once on the customization connection and closed in finalize.
            if (i_reportSYStmt == null)
            {
                i_reportSYStmt = i_customizationCon.prepareStatement("SELECT SISYR FROM F9801 WHERE SIMID = ?");
            }

            i_reportSYStmt.setString(1, tableName.getTableName());
            rs = i_reportSYStmt.executeQuery();
            
            if (rs.next())
            {
                sisyr = rs.getString(1);
            }
            else
            {
                // If the record does not exist, then a non-JDE table is being accessed
                // return the string "*NOTJDE"
                sisyr = "*NOTJDE";
            }
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            throw new CustomizeException("MSG_Unknown_Error", "getReportingSYCode", sqle.getMessage());
        }
        finally
        {
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException e) { }
            }
        }

        return sisyr;
    }


    /**
     * Returns the JDEWorldDataDictionaryInfo object containing information on a specific column
     * 
     * @param columnName String containing the name of the column to obtain information for
     * @param sisyr String containing the JDE SISYR
     * @return JDEWorldDataDictionaryInfo object containing information on the column
     */
    private synchronized JDEWorldDataDictionaryInfo getDataDictionaryInfo(String columnName, String sisyr) throws CustomizeException
    {
        // Returns null when the product name lacks AS/400 and for *NOTJDE tables; callers reaching
        // those cases must handle null.
        if (i_dbName.indexOf("AS/400") == -1)
        {
            return null;
        }
        
        // Check if the table is a JDE table
        if (sisyr.equalsIgnoreCase("*NOTJDE"))
        {
            return null;
        }

        // Remove the two character prefix of the column name; a UDC description
        // column also has a leading blank and a two character suffix
        if (columnName.charAt(0) == (char)32)
	    {
            // Drops the two-character prefix. A UDC description name also loses its leading blank
            // and two-digit suffix, so " ABMCU01" and "ABMCU" both give "MCU".
            columnName = columnName.substring(3, (columnName.length() - 2));
		}
		else
	    {
            columnName = columnName.substring(2);
		}

        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getDataDictionaryInfo for " + columnName);
        }

        // The cache key combines the stripped name and SISYR, but the collector is asked with the
        // name only.
        String key = columnName + sisyr;

        JDEWorldDataDictionaryInfo dInfo = (JDEWorldDataDictionaryInfo) i_ddInfo.get(key);
        if (dInfo != null)
        {
            return dInfo;
        }

        // Created on first use because it needs i_userPreferences, which initializeConnection sets
        // last.
        if (i_ddInfoCollector == null)
        {
            i_ddInfoCollector = new JDEWorldDataDictionaryCollector(i_customizationCon, i_trace, i_traceEnabled, i_JDESecurityLibrary, i_user, i_userPreferences, i_config);
        }

        dInfo = i_ddInfoCollector.getDataDictionaryInfo(columnName);
        // Null results are not cached, so a column unknown to the dictionary is looked up again on
        // each call.
        if (dInfo != null)
        {
            i_ddInfo.put(key, dInfo);
        }

        return dInfo;
    }
    
    /**
     * Adds the description columns of a UDC column after it in the result set.
     * The result set columns follow the layout of DatabaseMetaData.getColumns, counted from 0.
     * 
     * @param dInfo JDEWorldDataDictionaryInfo object containing information on the UDC column
     * @param resultSet The result set containing the UDC column
     * @param index The row of the resultSet which describes the UDC column
     * @return The index of the last row added
     */
    private int addUDCColumns(JDEWorldDataDictionaryInfo dInfo, SCResultSetData resultSet, int index) throws CustomizeException, SQLException
    {        
    	// Inserts one description row right after index, or two when i_useLine2 is set. Each
    	// copies catalog, schema and table and is named with a blank, the column and 01 or 02.
    	if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.addUDCColumns: ...");
        }

        int newRows = 1;

        if (dInfo.i_useLine2)
        {
            newRows = 2;
        }
        
        int udcIndex = index + 1;
        JDEWorldDataDictionaryInfo dInfo2 = null;

        dInfo2 = dInfo.i_udcCol1;
        
        resultSet.insertObject(0, udcIndex, resultSet.getString(0, index), resultSet.wasNull(0, index));
        resultSet.insertObject(1, udcIndex, resultSet.getString(1, index), resultSet.wasNull(0, index));
        resultSet.insertObject(2, udcIndex, resultSet.getString(2, index), false);
        String columnName = resultSet.getString(3, index);

        // The leading blank and the 01/02 suffix are the form that customizeReference,
        // customizeForPrompts and getDataDictionaryInfo recognise. For example, ABMCU gives "
        // ABMCU01".
        resultSet.insertObject(3, udcIndex, " " + columnName + "01", false);
        resultSet.insertObject(4, udcIndex, new Integer(resultSet.getInt(4, index)), false);
        resultSet.insertObject(5, udcIndex, resultSet.getString(5, index), false);
        // Description rows report 30 as column size, buffer length and character octet length, and
        // "NO" as IS_NULLABLE.
        resultSet.insertObject(6, udcIndex, new Integer(30), false);
        resultSet.insertObject(7, udcIndex, new Integer(30), false);
        resultSet.insertObject(8, udcIndex, new Integer(resultSet.getInt(8, index)), false);
        resultSet.insertObject(9, udcIndex, new Integer(resultSet.getInt(9, index)), false);
        resultSet.insertObject(10, udcIndex, new Integer(resultSet.getInt(10, index)), false);
        resultSet.insertObject(11, udcIndex, " " + resultSet.getString(11, index) + " Desc1", false);
        resultSet.insertObject(12, udcIndex, null, true);
        
        resultSet.insertObject(13, udcIndex, new Integer(resultSet.getInt(13, index)), false);
        resultSet.insertObject(14, udcIndex, new Integer(resultSet.getInt(14, index)), false);
        resultSet.insertObject(15, udcIndex, new Integer(30), false);
        resultSet.insertObject(16, udcIndex, new Integer(resultSet.getInt(16, index)), false);
        resultSet.insertObject(17, udcIndex, "NO", false);

        // Columns past the 18 standard getColumns columns are set to null.
        for (int i = 18; i < resultSet.getColumnCount(); i++)
        {
            resultSet.insertObject(i, udcIndex, null, true);
        }

        if (dInfo.i_useLine2)
        {
            dInfo2 = dInfo.i_udcCol2;
            
            udcIndex++;
            resultSet.insertObject(0, udcIndex, resultSet.getString(0, index), resultSet.wasNull(0, index));
            resultSet.insertObject(1, udcIndex, resultSet.getString(1, index), resultSet.wasNull(0, index));
            resultSet.insertObject(2, udcIndex, resultSet.getString(2, index), false);
            resultSet.insertObject(3, udcIndex, " " + columnName + "02", false);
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

            for (int i = 18; i < resultSet.getColumnCount(); i++)
            {
                resultSet.insertObject(i, udcIndex, null, true);
            }
        }
        
        // This is index+1, or index+2 with a second line.
        return udcIndex;
    }
    

    /**
     * Retrieves the JDE security library and version with a stored procedure call.
     * 
     * @param jdeLibrary
     * @param securityLibraryOut
     * @param versionOut
     */
    private void getSecurityLibraryAndVersion(String jdeLibrary, StringBuffer securityLibraryOut, StringBuffer versionOut) 
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getSecurityLibraryAndVersion: "
                                               + " Retrieving Information...");
        }

        CallableStatement stmt = null;
        String library = null;
        String version = null;

        // On failure the error is only logged and both buffers stay empty.
        securityLibraryOut.setLength(0);
        versionOut.setLength(0);

        String sp = "CALL " + i_installLib + i_delimiter + "SPJWSECLIB(?, ?, ?)";

        jdeLibrary = jdeLibrary.toUpperCase();

        try
        {
            stmt = i_customizationCon.prepareCall(sp);

            // The library is upper-cased and blank-padded to 10 for the CHAR parameter.
            stmt.setString(1, Global.padWithBlanks(jdeLibrary, 10));
            stmt.registerOutParameter(2, Types.CHAR);
            stmt.registerOutParameter(3, Types.CHAR);

            stmt.execute();
            library = stmt.getString(2).trim();
            version = stmt.getString(3).trim();
            
            securityLibraryOut.append(library);
            versionOut.append(version);
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
            if (i_traceEnabled)
            {
                i_trace.println("CUSTOM", 4L, i_user.getName(), "JDEWorldCustomizer.getSecurityLibraryAndVersion: Error attempting to call stored procedure:  " + sqle.getMessage());
                
                StringWriter sw = new StringWriter();
                sqle.printStackTrace(new PrintWriter(sw));
                sw.flush();
                i_trace.println("CUSTOM", 4L, i_user.getName(), "Stack trace: " + sw.getBuffer().toString());
            }
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException e) { }
            }
        }
    }

    
    /**
    * This method returns a SQL statement with the UDC pseudo-calls converted 
    * to JDEUDC UDF calls
    * 
    * @param sql The SQL to check
    * 
    * @return A String containing the possibly converted SQL
    */
   	static String convertJDEToUdf(String sql) throws CustomizeException
   	{
   		// Rewrites each '**JDE**UDC**' CONCAT column CONCAT 'value' pseudo-call into
   		// JDEUDC(column, a, b, c, d), taking the arguments from fixed offsets in the value. After
   		// each rewrite the search starts again from the beginning, since the string has changed.
   		int index = sql.indexOf("'**JDE**UDC**'");
        StringBuffer sb = new StringBuffer();

        // Runs only while the marker is found after position 0.
        while (index > 0)
        {
            int nextIndex = sql.indexOf("CONCAT", index);
			
            if (nextIndex > index)
            {
            	// The column is the text after the first CONCAT up to one character before the
            	// second. For "CONCAT ABC CONCAT" that is " ABC".
            	int lastIndex = sql.indexOf("CONCAT", nextIndex + 1);

				// The column name is between the two CONCATs
				String columnName = sql.substring(nextIndex + 6, lastIndex - 1);

				// The quoted value follows the second CONCAT
				nextIndex = sql.indexOf("'", lastIndex);
                lastIndex = sql.indexOf("'", nextIndex + 1);

                // value keeps its opening quote but not the closing one, so offsets count from the
                // quote.
                String value = sql.substring(nextIndex, lastIndex);
                sb.append(sql.substring(0, index));
                sb.append("JDEUDC(");
                // Offsets 3-6, 9-10, 13-14 and 17-18 fill the slots that getUDCUDFCall fills:
                // four-character system code, record type, code length and description number. For
                // example, '??H   ??RT??10??01', with any characters at the ?, gives 'H   ', 'RT',
                // 10, 01.
                sb.append(columnName).append(", '").append(value.substring(3, 7)).append("', '");
                sb.append(value.substring(9, 11)).append("', ").append(value.substring(13, 15));
                sb.append(", ").append(value.substring(17, 19)).append(") ");
                // The text after the value's closing quote is kept. The marker, both CONCATs and
                // the value are replaced.
                sb.append(sql.substring(lastIndex + 1));
                sql = sb.toString();
                sb.setLength(0);
			}
            else
            {
                break;
            }
            
            index = sql.indexOf("'**JDE**UDC**'");
        }
     	
     	return sql;
   	}


	//********************************************************************
    // The methods that follow relate to alias processing
	//********************************************************************
    @Override
    public SCResultSetData addCollectionAlias(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        return resultSet;
    }


	/**
	 * Aliases are not used by this customizer; the result set is returned unchanged.
	 * @param resultSet SCResultSetData object representing the result set of the query
	 * @return the unchanged SCResultSetData object
	 * @throws CustomizeException
	 * @throws SQLException
	 */
    @Override
    public SCResultSetData addTableAlias(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        return resultSet;
    }


	/**
	 * Aliases are not used by this customizer; the result set is returned unchanged.
	 * @param resultSet SCResultSetData object representing the result set of the query
	 * @return the unchanged SCResultSetData object
	 * @throws CustomizeException
	 * @throws SQLException
	 */
    @Override
    public SCResultSetData addColumnAlias(SCResultSetData resultSet) throws CustomizeException, SQLException
    {
        return resultSet;
    }


	/**
	 * Aliases are not used by this customizer.
	 * @param alias the collection alias to resolve
	 * @return null
	 * @throws CustomizeException
	 * @throws SQLException
	 */
    @Override
    public String resolveSysCollectionName(String alias) throws CustomizeException, SQLException
    {
        return null;
    }


	/**
	 * Aliases are not used by this customizer.
	 * @param collection the collection of the alias to resolve
	 * @param alias the table alias to resolve
	 * @return null
	 * @throws CustomizeException
	 * @throws SQLException
	 */
    @Override
    public QualifiedTableName resolveSysTableName(String collection, String alias) throws CustomizeException, SQLException
    {
        return null;
    }


	/**
	 * Aliases are not used by this customizer.
	 * @param collection the resolved collection name of the column to resolve
	 * @param table the resolved table name of the column to resolve
	 * @param alias the column alias to resolve
	 * @return null
	 * @throws CustomizeException
	 * @throws SQLException
	 */
    @Override
    public QualifiedColumnName resolveSysColumnName(String collection, String table, String alias) throws CustomizeException, SQLException
    {
    	return null;
    }


	/**
	 * Gives the customizer the alias manager used for the current statement; it is not used.
	 *  
	 * @param aliasManager the SCAliasManager for current statement
	 */
    @Override
    public void setSCAliasManager(com.brarerex.alias.SCAliasManager aliasManager)
    {
    }


	//********************************************************************
    // The remaining methods are associated with the Customizable Statement
	//********************************************************************
	/**
	 * Aliases are not used by this customizer; the statement is returned unchanged.
	 * 
	 * @param customizableStatement Representation of the statement
	 * @throws CustomizeException 
	 * @return CustomizableStatement The unchanged statement
	 */
    @Override
    public CustomizableStatement resolveSQLAliases(CustomizableStatement customizableStatement) throws CustomizeException
    {
    	return customizableStatement;
    }


    /**
     * Returns any warnings which occurred during the use of the customizer.
     * 
     * @return warnings The warnings occurring so far.
     * @throws SQLException
     */
    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        return i_warnings;
    }
    

    /**
     * Appends a warning to the existing warning chain.
     * 
     * @param sqlw The warning to append to the warning chain
     */
    private void chainSQLWarning(SQLWarning sqlw)
    {
        // i_warnings starts as a JDEUserWarning, so each new warning is added after it through
        // setNextWarning.
        if (i_warnings == null)
        {
            i_warnings = sqlw;
        }
        else
        {
            i_warnings.setNextWarning(sqlw);
        }
    }


    /**
     * Gets the JDE version and puts it in a ResultSet Object
     * @throws CustomizeException
     * @throws SQLException
     * @return ResultSet
     */
    @Override
    public ResultSet getJDEVersion() throws CustomizeException, SQLException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getJDEVersion()..");
        }

        SCResultSet resultSet = null;
        
        try
        {
            int resultSetSize = 1;
            SCColumn[] metaDataColumns = new SCColumn[1];
            SCResultSetData rsData = null;

            rsData = new SCResultSetData(1, resultSetSize, i_config);
            rsData.setColumn(0, 1);
            // The full version, e.g. A93, as a single CHAR(10) row.
            rsData.setObject(0, 0, i_detailVersion, false);

            metaDataColumns[0] = new SCColumn("", 10, "JDEVERSION", "JDEVERSION", null, null, Types.CHAR, "CHAR", 10, 0, false, false, false, false, ResultSetMetaData.columnNullable, true, true, false, i_config);
            SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);

            resultSet = new SCResultSet(rsData, metaData, i_config);
        }
        catch (Exception e)
        {
            throw new CustomizeException("MSG_Unknown_Error", "getJDEVersion", e.getMessage());
        }

        return resultSet;
    }
    

    /**
     * Gets the JDE Library List Names and puts them in a ResultSet object
     * @throws CustomizeException
     * @throws SQLException
     * @return ResultSet containings string list
     */
    @Override
    public ResultSet getLibraryListNames() throws CustomizeException, SQLException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.getLibraryListNames:");
        }
        
        int resultSetSize = 0;
        
        if (i_JDELibListNames != null)
		{
			// One row per environment read at connect time; empty when none was found.
			resultSetSize = i_JDELibListNames.size();
		}
        
        SCColumn[] metaDataColumns = new SCColumn[2];
        SCResultSetData rsData = new SCResultSetData(2, resultSetSize, i_config);
        rsData.setColumn(0, 1);
        rsData.setColumn(1, 1);

        boolean l_allowEnvSet =  false;

		if ( (resultSetSize > 0 || l_allowEnvSet) && (i_JDELibListNames != null) )
		{
	    	int i = 0;
	    	Enumeration e = i_JDELibListNames.propertyNames();

	    	while (e.hasMoreElements())
    	{
        	String libListName = (String)e.nextElement();
        	String libListDesc = i_JDELibListNames.getProperty(libListName);
            
            if (!i_isODBC)
        	{
            	libListDesc = libListDesc + " (" + libListName + ")";
        	}
            
        	rsData.setObject(0, i, libListName, false);
        	rsData.setObject(1, i, libListDesc, false);

        	i++;
    	}
		}
        
        metaDataColumns[0] = new SCColumn("", 10, "LIBRARYLISTNAMES", "LIBRARYLISTNAMES", null, null, Types.CHAR, "CHAR", 10, 0, false, false, false, false, ResultSetMetaData.columnNoNulls, true, true, false, i_config);
        metaDataColumns[1] = new SCColumn("", 30, "LIBRARYLISTDESCS", "LIBRARYLISTDESCS", null, null, Types.CHAR, "CHAR", 50, 0, false, false, false, false, ResultSetMetaData.columnNoNulls, true, true, false, i_config);
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);

        SCResultSet resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;    	
    	
    }
		
	public ResultSet prepareRoleSet (String p_environment) throws CustomizeException, SQLException {
		
		String l_roleName = null;
		String l_roleDesc = null;
        int resultSetSize = 0;
        int i_rowNo = 0;
        
        SCColumn[] metaDataColumns = new SCColumn[4];
        // Created with no rows; setRowSize sizes it once the role count is known. An environment
        // without roles gives an empty set.
        SCResultSetData rsData = new SCResultSetData(4, resultSetSize, i_config);
        rsData.setColumn(0, 1);
        rsData.setColumn(1, 1);
        rsData.setColumn(2, 1);
        rsData.setColumn(3, 1);

        
        String libListName = i_roleEnvironment;
        String libListDesc = i_JDELibListNames.getProperty(libListName);
        
        if (!i_isODBC)
    	{
        	// Non-ODBC clients see the name after the description, e.g. "Desc (ENV1)".
        	libListDesc = libListDesc + " (" + libListName + ")";
    	}

        // Extract the Roles from the user roles list for the required environment
		JDELibListProperties l_roleProp = i_JDEEnvRoleMap.get(padSpaces(libListName, 10));
		
		if (l_roleProp != null) {
			resultSetSize = l_roleProp.size();
			rsData.setRowSize(resultSetSize);
			
			Enumeration l_propEnu = l_roleProp.propertyNames();
        	while (l_propEnu.hasMoreElements())
        	{
                l_roleName = (String)l_propEnu.nextElement();
                l_roleDesc = l_roleProp.getProperty(l_roleName);
                                
            	rsData.setObject(0, i_rowNo, libListName, false);
            	rsData.setObject(1, i_rowNo, libListDesc, false);
            	rsData.setObject(2, i_rowNo, l_roleName, false);
            	rsData.setObject(3, i_rowNo, l_roleDesc, false);
            	
                i_rowNo++;
        	}
		}
		
		metaDataColumns[0] = new SCColumn("", 10, "LIBRARYLISTNAMES", "LIBRARYLISTNAMES", null, null, Types.CHAR, "CHAR", 10, 0, false, false, false, false, ResultSetMetaData.columnNoNulls, true, true, false, i_config);
        metaDataColumns[1] = new SCColumn("", 30, "LIBRARYLISTDESCS", "LIBRARYLISTDESCS", null, null, Types.CHAR, "CHAR", 50, 0, false, false, false, false, ResultSetMetaData.columnNoNulls, true, true, false, i_config);
        metaDataColumns[2] = new SCColumn("", 10, "ROLENAMES", "ROLENAMES", null,null, Types.CHAR, "CHAR", 10, 0, false, false, false, false, ResultSetMetaData.columnNoNulls, true, true, false, i_config);
        metaDataColumns[3] = new SCColumn("", 30, "ROLEDESCS", "ROLEDESCS", null, null, Types.CHAR, "CHAR", 30, 0, false, false, false, false, ResultSetMetaData.columnNullable, true, true, false, i_config);
        
        SCResultSetMetaData metaData = new SCResultSetMetaData(metaDataColumns);

        SCResultSet resultSet = new SCResultSet(rsData, metaData, i_config);
        return resultSet;
	}
	
	
    private String padSpaces (String l_string, int l_strLeng) {
    	return 	String.format("%" + -l_strLeng + "s",l_string);
    }

    /** 
     * Builds a SQL string that will allow all values to be shown
     * 
     * @param ddInfo JDEWorldDataDictionaryInfo object containing information on the column to build the String for
     * @param descending whether the values are sorted in descending order
     * @return A String containing the built SQL 
   	 * 
   	 * Sample SQL built>
   	 * 
   	 * SELECT CASE WHEN LENGTH(TRIM(DRKY)) = 0 THEN ' ' ELSE TRIM(DRKY) END AS DRKY, DRDL01, DRDL02 FROM F0005 WHERE DRSY = '00  ' AND DRRT = 'XX' ORDER BY 2*/
    private String buildUdcPromptAllValues(JDEWorldDataDictionaryInfo ddInfo, boolean descending) {

        String sql = null;
        String descNum = "01";

        if (ddInfo.i_useLine2) {
            descNum = "02";
        }

        String sysCode = "    ";

        if (ddInfo.i_sysReportingCode != null) {
            // The SISYR may be shorter than 4 characters, e.g. H
            // so pad it with blanks so that the length is always 4
            sysCode = ddInfo.i_sysReportingCode.trim();

            if (sysCode.length() < 4) {
                // For example, system code H becomes "H" followed by three blanks.
                sysCode = sysCode + "    ".substring(0, 4 - sysCode.length());
            }
        }

        StringBuffer sb = new StringBuffer();
		
	    // Blank keys come back as a single blank so they still show as a row.
	    sb.append("SELECT CASE WHEN LENGTH(TRIM(DRKY)) = 0 THEN ' ' ELSE TRIM(DRKY) END AS DRKY, DRDL01, ");
		  
        if (ddInfo.i_useLine2)
        {
            sb.append("DRDL02");
        }
        else
        {
            // Without a second line DRDL02 is an empty literal, so the result always has three
            // columns.
            sb.append("'' AS DRDL02"); 
        }

        sb.append(" FROM F0005 WHERE ");
        sb.append("DRSY = \'").append(sysCode).append("\' AND DRRT = \'").append(ddInfo.i_frrt.trim()).append("\'");
        // Sorted by the key; DESC is added only when requested.
        sb.append(" ORDER BY 2 ");
    
        if (descending)
            sb.append(" DESC");

        sql = sb.toString();
		
        return sql;
    }


    /**
     * Customizes a prompt statement. For a single UDC column, a statement which lists
     * all the UDC values is returned; other UDC columns have their references customized.
     * 
     * @param cm The CustomizerManager being used for this query
     * @param cs CustomizableStatement representation of the SQL to be processed
     * @return an SQL string listing the UDC values, or null
     * @throws CustomizeException 
     */
    @Override
    public String customizeForPrompts(CustomizerManager cm, CustomizableStatement cs) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.customizeForPrompts...");
        }
    
        QualifiedColumnName columnName = null;
        QualifiedTableName tableName = null;
        ParseTreeTableRef trueTableRef = null;
        ParseTreeColumnRef columnRef = null;
        Hashtable columns = null;
        String retSql = null;
        String columnNameString = null;
        JDEWorldDataDictionaryInfo ddInfo = null;
        String szSY = null;
        String szRT = null;
        String desc = "01";

        // Only the first security data is read.
        SecurityData data = cs.getSecurityDataAt(0);
        columns = data.getAllColumns();
        Vector orderByValues = cs.getOrderByValues();

        String orderingString = "*NONE";
        // Only the first ORDER BY entry counts, and any DESC in it makes the listing descending.
        if (orderByValues.size() > 0) {
            orderingString = (String)orderByValues.elementAt(0);
        }
        boolean descendingOrder = false;
        String columnOrder = null;
    
        orderingString = orderingString.trim();

        if (!orderingString.equals("*NONE")) {
            int descIndex = orderingString.indexOf("DESC");
            if (descIndex != -1) {
                descendingOrder = true;
                columnOrder = orderingString.substring(0, descIndex).trim();
            } else {
                columnOrder = orderingString.trim();
            }
        }
        
        boolean singleColumnPrompt = false;
        // The value listing is built only when the prompt selects exactly one column.
        if (columns.size() == 1)
        {
            singleColumnPrompt = true;
        }
        
        Enumeration e = columns.elements();

        while (e.hasMoreElements()) {
            columnRef = (ParseTreeColumnRef) e.nextElement();

    		// Get the fully qualified table name, we can find the actual table name, not the correlation 
    		// name that may have been found if the column reference had a qualifier
    	    int level = columnRef.getSubqueryIdentifier();
    	    // The first table the enumeration returns for the column's subquery level is taken as
    	    // its table.
    	    Hashtable tables = data.getTablesForSubqueryIdentifier(level);

    	    if (tables != null) {
                Enumeration et = tables.elements();
    	        trueTableRef = (ParseTreeTableRef)et.nextElement();
                
                String schemaName = cm.getSchemaName(trueTableRef);
                columnName = QualifiedColumnName.createQualifiedColumnName(columnRef.getColumnName(), trueTableRef.getTableName(), schemaName, trueTableRef.getCatalogName());
    	    }
    
            // Unauthorized columns are skipped and clear any listing built so far.
            if (!isAuthorized(columnName)) {
                retSql = null;
                continue;
            }

            String sisyr = null;
        
            tableName = columnName.getQualifiedTableName();
            sisyr = (String) i_tables.get(tableName);
       
            if (sisyr == null)
            {
                // Select the SISYR from the DB
                sisyr = getReportingSYCode(tableName);
                i_tables.put(tableName, sisyr);
            }
				
        	// If it is a *NOTJDE table, do not add any extra column information
        	// else, check for UDC column
        	if (!sisyr.equals("*NOTJDE")) {
	
                // 0 means not UDC, 1 a UDC code column, 2 a UDC description column. Only a code
                // column in a single-column prompt gets the listing.
                int udcDescColumnState = 0;
    			columnNameString = columnName.getColumnName();
                // Remove the surrounding double quotes
    	        if (columnNameString.startsWith("\"") && columnNameString.endsWith("\"")) {
    			    columnNameString = columnNameString.substring(1, columnNameString.length() - 1);
    	        }

                // A leading blank marks a UDC description column
                if (columnNameString.charAt(0) == (char)32) {
                    // " ABMCU01" becomes "ABMCU"; getDataDictionaryInfo then drops the prefix.
                    columnNameString = columnNameString.substring(1, columnNameString.length() - 2);
                    udcDescColumnState++;
                }

    			// Get the data dictionary information for the column
    	        ddInfo = getDataDictionaryInfo(columnNameString, sisyr);

    	        if (ddInfo.i_isUDC) {
    	            udcDescColumnState++;
    			
    				// If only one UDC column is selected, show all the values
    				if (singleColumnPrompt && (udcDescColumnState < 2)) {
    			    
    					// No listing is returned when the statement contains a scalar function.
    					if (!cs.containsScalerFun()) {
    					    retSql = buildUdcPromptAllValues(ddInfo, descendingOrder);
    					}
    				}
    				else {
    	    			customizeReference(columnRef, columnName);
    				}
    	        }
        	}
        }

    	return retSql;			
    }

    /**
     * Returns the application settings of this customizer.
     * 
     * @return null
     * @throws CustomizeException
     * @throws SQLException
     */
    @Override
    public ApplicationSetting[] getSettings() throws CustomizeException, SQLException
    {
        return null;
    }


    /**
     * Processes overrides for the statement; nothing is done here besides tracing.
     * 
     * @param cs A CustomizableStatement representing the statement which is processing
     * @throws CustomizeException
     */
    @Override
    public void processOverrides(CustomizableStatement cs) throws CustomizeException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.processOverrides...");
        }
    }


	/**
	 * Initializes the JDE environment on the connection.
	 * 
	 * @throws SCSQLException 
	 */
    @Override
    public void initializeEnvironment() throws SCSQLException
    {
        initializeJDEEnvironment();
    }

	/**
	 * Sets the JDE environment and, for versions supporting roles, the role.
	 * The value has the form environment~role.
	 * 
     * @param libraryRole the JDE Environment and Role 
	 * @throws CustomizeException 
	 */
    @Override
    public void setLibraryAndRole( String libraryRole) throws CustomizeException		 
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setLibraryAndRole: ..." + libraryRole);
        }

        // Input is environment~role, e.g. "ENV1~ROLE1"; "ENV1" alone means no role. Roles are read
        // only for version A93; other versions ignore the part after ~.
        String[] l_strArr = {null,null};

        l_strArr = libraryRole.split("~");
        boolean loadGroup = false;

        if(!isRolesSupportedVersion()){
            libraryRole = l_strArr[0];
        }

        if(isRolesSupportedVersion()){
            libraryRole = l_strArr[0];
            loadGroup = true;
            i_userRole = "";

            if(l_strArr.length == 2 && l_strArr[1] != null && !"".equals(l_strArr[1])){
                i_userRole = l_strArr[1].trim();
            }
        }

        // Checked against the environments read at connect time, so an unknown name fails before
        // the library list changes.
        if (!isValidEnvironment(libraryRole))
        {
            if (i_traceEnabled)
            {
            	i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setLibraryAndRole(): Exception caught Invalid JDE Environment...");
            }

            throw new CustomizeException("MSG_Invalid_JDE_Environment", "setLibraryAndRole", "");
        }

        // Order matters: the library list is set before the role is checked, and role groups load
        // before security so that the security queries include them.
        i_roleEnvironment = libraryRole;
        i_JDELibraryList = getJDELibraryListByName(libraryRole);

        if (i_JDELibraryList != null)
        {
            setJDELibraryList(i_con);
        }

        if(loadGroup){
            // An empty role passes only when the user has no role in the environment.
            if(!isValidRole()){
                if (i_traceEnabled)
                {
                	i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setLibraryAndRole(): Exception caught Invalid JDE Role...");
                }

                throw new CustomizeException("MSG_Invalid_JDE_Role", "setLibraryAndRole", "");
            }

            if(i_userRole !=null && i_userRole.length() > 0){
                getGroupsAsPerRole();
            }

            // Environment and role are written to config only after the role passes.
            setEnvRoleInConfig(libraryRole);
        }


        if (i_JDELibraryList != null)
        {
        	if (i_traceEnabled)
        	{
            	i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.setLibraryAndRole: calling getSecurityInformation()");
        	}
            i_columnSecurity.clear();
            i_groupColumnSecurity.clear();
            i_publicColumnSecurity.clear();
            i_rowSecurity.clear();
            i_groupRowSecurity.clear();
            i_publicGroupRowSecurity.clear();
            secFileGrpList.clear();
            grpAllFileSecMap.clear();
            getSecurityInformation();
        }
    }	    
	    
    private void initializeJDEEnvironment() throws SCSQLException
    {
        if (i_traceEnabled)
        {
            i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEWorldCustomizer.initializeJDEEnvironment...");
        }

        // The config gets the short release, A8 or A9.
        i_config.setValue("brarerex.JDERelease",i_version);

    	StringBuffer sb = new StringBuffer("CALL ");

    	sb.append(i_installLib).append(i_delimiter);
    	sb.append("SP_INIT_JDE_ENV(?, ?, ?)");
    	
    	CallableStatement cs = null;
    	
    	try
    	{
    		// Runs on the session connection, once with option 1 and the release, then with option
    		// 2 and USER_LANGUAGE. i_version and i_userPreferences must already be set by
    		// initializeConnection.
    		cs = i_con.prepareCall(sb.toString());
    	    cs.setString(1, "1");
    	    // Names and values are blank-padded to 32 and 128 characters.
    	    cs.setString(2, Global.padWithBlanks(" ", 32));
    	    cs.setString(3, Global.padWithBlanks(i_version, 128));

    	    cs.execute();

            // A configured language takes precedence over the user preference.
            String userLang = i_config.getValue("brarerex.jde.userLanguage", i_userPreferences.getUserLanguage());
    		cs.setString(1, "2");
    	    cs.setString(2, Global.padWithBlanks("USER_LANGUAGE", 32));
    	    cs.setString(3, Global.padWithBlanks(userLang, 128));

            cs.execute();
    	}
    	catch (SQLException sqle)
    	{
            SCServerImpl.logException("CUSTOM", i_user.getName(), sqle, i_trace);
    	    throw new SCSQLException(sqle);
    	}
    	finally
    	{
    		if (cs != null)
    		{
    			try { cs.close(); } catch (SQLException e) { }
    		}
    	}
    }


    @Override
    protected void finalize()
    {
        if (i_reportSYStmt != null)
        {
            try { i_reportSYStmt.close(); } catch (SQLException e) { }
        }

        // The customization connection is closed only when it is the separate query batch
        // connection; otherwise it is the same object as i_con and is left open.
        if (i_customizationCon != i_con)
        {
            try { i_customizationCon.close(); } catch (SQLException e) { }
            i_customizationCon = null;
        }
    }
}
