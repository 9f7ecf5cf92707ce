package com.brarerex.jdbc;

import com.brarerex.Global;
import com.brarerex.QualifiedTableName;
import com.brarerex.SCConstants;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.custom.ShowCaseCustomizer;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigData;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The ShowCase implementation of the remote database metadata.
 *  <P>
 *  Most methods delegate to the metadata of the underlying JDBC connection.
 *
 * @see DatabaseMetaData
 */
public class SCRemoteDatabaseMetaDataImpl implements SCRemoteDatabaseMetaData
{
	public final static String COPYRIGHT =
		( "Licensed Materials - Property of Acme \n\n" +
		  "Acme SPSS Products: ShowCase(R) Reporting \n\n" +
		  "(C) Copyright Acme Corp. 2005, 2013 \n\n" +
		  "US Government Users Restricted Rights - Use, duplication or disclosure " +
		  "restricted by GSA ADP \nSchedule Contract with Acme Corp.\n" );


	/**Wildcard for populating catalog database metadata **/
	private String    LIKE_PATTERN           = "%";
	/** Connection that was used to create metadata **/
	private SCRemoteConnectionImpl      i_sccon = null;
	/** Metadata of the underlying JDBC connection **/
	private DatabaseMetaData i_metaData = null;

	/** ShowCase userid **/
	private String 	  i_user          = null;

	/** The Trace object used by this class.**/
	private Trace     i_trace         = null;
	/**
	 * Set once in the constructor from the JDBC trace level for this user.
	 */
	private boolean   i_traceEnabled  = false;


	/** The database name **/
	private String    i_dbName        = null;

	/** The OS we're running on, used to figure out if we're running on OS/400 or not **/
	private static String 	c_osName  = System.getProperty("os.name", "OS/400") ;

	/** Keeps track of the statement that was used to retrieve libraries **/
	private Statement           i_LibsStmt;
	/** Keeps track of the statements used to retreive the tables **/
	private PreparedStatement   i_TablesStmt;
	/** Keeps track of the statements used to retreive the columns **/
	private Statement           i_columnsStmt;

	/**Keeps track of the statements used to retrieve catalogs **/
	private Statement           i_catalogsStmt   = null;
	/** Indicates whether the application used the catalog version of getTables() **/
	private boolean          i_retrievingODBCCatalogs = false;
	/** Keeps track of whether we've defined any special non-query result that needed
	 * to be saved instead of recalculated.
	 */
	private ArrayList             i_SpecialResultSets = new ArrayList();

	/** Version of the JDBC driver **/
	private static int c_driverMajorVersion  = 1;
	private static int c_driverMinorVersion  = 0;



	/** Customizer manager of the connection */
	private CustomizerManager i_customizerManager = null;
	/**
	 * Read by the constructor and the application-name lookups. checkForAdminApp writes back into
	 * it.
	 */
	private ConfigSet i_connectionProperties = null;
	/** The name of the InstallLib to use **/
	private String i_serverLib = null;

	/** Object that generates the SQL we use to populate metadata results **/
	private SCMetaDataSQLSelection i_metadataSelection = null;

	/** Tells us whether we were passed libraryAccessSetting=*ALL **/
	private boolean i_isAllSetting = true;

	private ArrayList i_LibList;

	/** Statements and SQL pieces used to resolve table aliases (SCFILALS) **/
	private PreparedStatement i_TableAliasStmt;
	private PreparedStatement i_TableAliasFromLibListStmt;
	/**
	 * Selected names are upper-cased, so callers compare against upper-case values.
	 */
	private String i_TableAliasSQL1  = "SELECT UPPER(FAFILE), UPPER(FALIB), UPPER(FAALS) FROM ";
	/**
	 * Starts with "/", so the text before it must be a library name with no trailing separator.
	 */
	private String i_TableAliasSQL2  = "/SCFILALS SCFILALS WHERE ";
	/**
	 * Starts with a space while SQL3B does not, so the two pieces are not interchangeable when
	 * concatenated after SQL2.
	 */
	private String i_TableAliasSQL3A = " UPPER(SCFILALS.FAUALS)=? ";
	private String i_TableAliasSQL3B = "SCFILALS.FAFILE=? ";
	private String i_TableAliasSQL4A = " AND UPPER(SCFILALS.FALIB)=? ";
	/**
	 * Ends with IN, so a parenthesised list of library names has to be appended after it.
	 */
	private String i_TableAliasSQL4B = "AND UPPER(SCFILALS.FALIB) IN ";

	/** Statements and SQL pieces used to resolve long table names (QADBXLFI) **/
	private PreparedStatement i_TableLongNameStmt;
	private PreparedStatement i_TableLongNameFromLibListStmt;
	/**
	 * The long-name lookup reads the system file-to-long-name table in QSYS. Results are
	 * upper-cased like the alias queries.
	 */
	private String i_TableLongNameSQL1  = "SELECT UPPER(DBXFIL), UPPER(DBXLIB)  FROM ";
	private String i_TableLongNameSQL2  = "QSYS/QADBXLFI WHERE ";
	/**
	 * This piece leaves its opening parenthesis unclosed. The closing parenthesis comes from the
	 * start of SQL4B, so SQL3 must be followed by SQL4B to give balanced SQL. SQL3a and SQL3b are
	 * closed on their own.
	 */
	private String i_TableLongNameSQL3  = "(UPPER(DBXLFI) = ? OR UPPER(DBXFIL) = ? ";
	private String i_TableLongNameSQL3a = "(UPPER(DBXLFI) = ?)";
	private String i_TableLongNameSQL3b = "(UPPER(DBXFIL) = ? )";
	private String i_TableLongNameSQL4A = " AND (UPPER(DBXLIB) = ?) ";
	private String i_TableLongNameSQL4B = "OR UPPER(DBXLFI) = ?) AND UPPER(DBXLIB) IN ";

	/** Statement and SQL pieces used to resolve library aliases (SCLIBALS) **/
	private PreparedStatement i_LibAliasStmt;
	/**
	 * Library alias lookup. The statement is expected to be built from these pieces with the
	 * install library placed before SQL2.
	 */
	private String i_LibAliasSQL1  = "SELECT UPPER(LALIB), UPPER(LAALS) FROM ";
	private String i_LibAliasSQL2  = "/SCLIBALS SCLIBALS WHERE ";
	private String i_LibAliasSQL3A = "UPPER(SCLIBALS.LAUALS)=? ";
	private String i_LibAliasSQL3B = "SCLIBALS.LALIB=? ";

	/** Tells us whether the user is a data administrator **/
	private boolean i_isDataAdministrator = false;

	/**
	 * Constrcutor
	 *
	 * @param sccon - the connection
	 * @throws SQLException - if an erro occured
	 */
	public SCRemoteDatabaseMetaDataImpl( SCRemoteConnectionImpl sccon ) throws SQLException, RemoteException
	{
		//  Save the connection that was used to create
		//  the metadata
		//
		i_sccon              = sccon;
		// Local connections use this object directly, so it is exported for RMI calls only when
		// the connection is remote.
		if (sccon.isLocal() == false)
		{
			//  export the remote object
			//
			UnicastRemoteObject.exportObject( this, 0 );
		}

		// Connection properties must be read first, because the user id and the *ALL and
		// application lookups below all depend on them.
		i_connectionProperties = sccon.getConnectionProperties();

		//  Set the user id
		//
		i_user               = i_connectionProperties.getValue("user");
		i_trace = sccon.getTrace();

		// The trace flag is evaluated once here. A later change to the trace level does not affect
		// the trace lines printed by the methods of this object.
		i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC",6,i_user);


		//   Get the metadata of the default connection
		//
		try
		{
			// Every delegating method uses the metadata of the default connection. A failure here
			// aborts construction with an SCSQLException.
			i_metaData   = i_sccon.getDefaultConnection().getMetaData();
		}
		catch( SQLException sqle )
		{
			traceException("init", sqle);
			throw new SCSQLException(sqle);
		}

		//  Get the installLib;  if not found, use the default installDir
		//
		i_serverLib = i_connectionProperties.getValue("installLib", Global.c_installDir);
		// Removes a single leading separator so the value can be used as a library name, for
		// example "/SCLIB" becomes "SCLIB". File.separator depends on the platform, so on Windows
		// only a leading backslash is removed.
		if (i_serverLib.startsWith(File.separator))
			i_serverLib = i_serverLib.substring(1);


		//   Save off the custimizer
		//
		i_customizerManager = i_sccon.getCustomizerManager();

		//  Now create the object that we'll use to
		//  generate the SQL for the metadata result
		//sets.
		//
		i_metadataSelection = new SCMetaDataSQLSelection( i_sccon,
		                                                  i_connectionProperties,
		                                                  i_sccon.getUser(),
		                                                  i_serverLib,
		                                                  getLanguageID() );

		//  Now check for the *ALL setting in the JDBC properties.
		//
		String setting = i_connectionProperties.getValue("JDEDriver.libraryAccessSetting");
		// A missing setting keeps the default of *ALL. The value is trimmed and tested only by
		// prefix, so " *ALL " and "*ALLUSR" both count as *ALL, while "*LIBL" turns it off.
		if ( setting!=null && !(setting.trim().startsWith("*ALL")) )
		{
			i_isAllSetting = false;
		}

		//  Check to see if this user is a data administrator
		//
		i_isDataAdministrator = getDataAdministrator();

	}

	/**
	 * Finds out if the current user is a data administrator.
	 * @returns - true if the user is a data administer
	 */
	private boolean getDataAdministrator()
	{
		boolean isDataAdministrator = false;

		// The customizer manager must be set before this runs, which the constructor ensures. With
		// no ShowCase customizer, the user is never treated as a data administrator.
		ShowCaseCustomizer scc = i_customizerManager.getShowCaseCustomizer();
		if ( scc != null )
		{
			isDataAdministrator = scc.getDataAdministrator();
		}

		return isDataAdministrator;
	}

	/**
	 * Returns the currently configured language ID
	 *  @returns - the language id (e.g. enu or fra) as a string.  If it can't
	 *             determine the language id, it returns null.
	 */
	public String getLanguageID()
	{
		String langID     = null;
		// Called from the constructor, so i_sccon must already be assigned. Returns null when
		// there is no user object.
		SCUser userObj = i_sccon.getSCUserObject();

		if (userObj != null)
		{
			langID = userObj.getLanguageId();
		}

		return langID;
	}

	/**
	 * Determines whether we're running the Vista Admin application or not
	 * @returns <code>true</code> if we are running
	 *          the VISTA_ADMIN application.
	 */
	public boolean isAdminApp() throws java.rmi.RemoteException
	{
		boolean rc = false;
		String appName = getAppName();

		// Matches VISTA_ADMIN in any letter case. A missing application name gives false.
		if (appName != null && appName.equalsIgnoreCase("VISTA_ADMIN"))
		{
			rc = true;
		}

		return rc;
	}

	/**
	 * Retrieves the identifier of the active application,
	 *  e.g. VISTA_ADMIN for Vista Admin.
	 *
	 *  @return the identifier of the application or <code>null</code>
	 *          if we can't find it.
	 */
	public String getAppName() throws java.rmi.RemoteException
	{
		String appName = null;

		// The lookup order is brarerex.appname, then app, then APP. The first non-null value
		// wins.
		appName = i_connectionProperties.getValue("brarerex.appname", null);

		if (appName == null)
		{
			appName = i_connectionProperties.getValue("app");
		}
		if (appName == null)
		{
			//  setting may be UPPERCASE
			//
			appName = i_connectionProperties.getValue("APP");
		}

		return appName;
	}


	/**
	 * If we are running the Vista Admin application, switches
	 * the library access setting to *ALL.
 	 */
	public void checkForAdminApp() throws RemoteException
	{
		String appname = getAppName();

		// Uses the same case-insensitive VISTA_ADMIN test as isAdminApp.
		if (appname != null && appname.equalsIgnoreCase("VISTA_ADMIN"))
		{
			// The flag and the stored property are both set so that later reads of either one
			// agree. This only ever switches to *ALL and never back.
			i_isAllSetting = true;
			i_connectionProperties.setValue( "JDEDriver.libraryAccessSetting",
			                                 "*ALL");
		}
	}

	/**
	 * Can all the procedures returned by getProcedures be called by the
	 * current user?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean allProceduresAreCallable() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.allProceduresAreCallable: ...");
		}

		try
		{
			// Delegating methods trace a failure and rethrow it wrapped in SCSQLException, so
			// callers always receive that type.
			return i_metaData.allProceduresAreCallable();
		} catch ( SQLException sqle )
		{
			traceException("allProceduresAreCallable", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Can all the tables returned by getTable be retrieved by the current
	 * user?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean allTablesAreSelectable() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.allTablesAreSelectable: ...");
		}

		try
		{
			return i_metaData.allTablesAreSelectable();
		} catch ( SQLException sqle )
		{
			traceException("allTablesAreSelectable", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * What's the URL for this database?
	 *
	 * @return the url
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public String getURL() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getURL: ...");
		}

		try
		{
			String conUrl = i_sccon.getURL();
			if (conUrl != null)
			{
				return conUrl;
			}

			StringBuffer url = new StringBuffer("jdbc:brarerex://");
			try
			{
				// The getLocalHost() argument is evaluated even when java.rmi.server.hostname is
				// set. So if the host lookup fails, the URL gets *LOCALHOST even though a hostname
				// property was available.
				url.append(System.getProperty("java.rmi.server.hostname",
						InetAddress.getLocalHost().getHostName()));
			} catch (Exception e)
			{
				url.append("*LOCALHOST");
			}

			url.append(":").append(i_sccon.getConnectionProperties().getValue("brarerex.port",SCConstants._SDEFAULT_PORT));

			url.append(";").append("brarerex.driverClassName").append("=");
			// DriverManager.getDriver throws SQLException if no registered driver accepts the
			// underlying URL. That exception is wrapped like any other in the catch below.
			url.append(DriverManager.getDriver(i_metaData.getURL()).getClass().getName());

			//  attach the driver's URL
			//
			url.append(";").append("brarerex.driverURL").append("=").append(i_metaData.getURL());

			return url.toString();

		} catch ( SQLException sqle )
		{
			traceException("getURL", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * What's our user name as known to the database?
	 * @return our database user name
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException  if an error occurs
	 */
	public String getUserName() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getUserName: ...");
		}

    try {
			return i_metaData.getUserName();
		} catch ( SQLException sqle )
		{
			traceException("getUserName", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Is the database in read-only mode?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean isReadOnly() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.isReadOnly: ...");
		}

		try
		{
			return i_metaData.isReadOnly();
		} catch ( SQLException sqle )
		{
			traceException("isReadOnly", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Are NULL values sorted high?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean nullsAreSortedHigh() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.nullsAreSortedHigh: ...");
		}

		try
		{
			return i_metaData.nullsAreSortedHigh();
		} catch ( SQLException sqle )
		{
			traceException("nullsAreSortedHigh", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Are NULL values sorted low?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean nullsAreSortedLow() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.nullsAreSortedLow: ...");
		}

		try
		{
			return i_metaData.nullsAreSortedLow();
		} catch ( SQLException sqle )
		{
			traceException("nullsAreSortedLow", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Are NULL valies sorted at start?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean nullsAreSortedAtStart() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.nullsAreSortedAtStart: ...");
		}

		try
		{
			return i_metaData.nullsAreSortedAtStart();
		} catch ( SQLException sqle )
		{
			traceException("nullsAreSortedAtStart", sqle);
			throw new SCSQLException(sqle);
		}
	}

	/**
	 * Are NULL values sorted at end?
   *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean nullsAreSortedAtEnd() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.nullsAreSortedAtEnd: ...");
		}

		try
		{
			return i_metaData.nullsAreSortedAtEnd();
		} catch ( SQLException sqle )
		{
			traceException("nullsAreSortedAtEnd", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * What's the name of this database product?
	 *
	 * This method returns the product name reported by the underlying driver.
	 *
	 * @return database product name
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public String getDatabaseProductName() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getDatabaseProductName: ...");
		}

		try
		{
			return i_metaData.getDatabaseProductName();
		} catch ( SQLException sqle )
		{
			traceException("getDatabaseProductName", sqle);
			throw new SCSQLException(sqle);
		}
	}

	/**
	 * What's the version of this database product?
	 *
	 * This method returns the version reported by the underlying driver;
	 * in ODBC mode on OS/400 it is reformatted as 0V.0R.0M00.
	 *
	 * @return the version of this database product
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public String getDatabaseProductVersion() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getDatabaseProductVersion: ...");
		}

		// The isODBC property defaults to "false", is trimmed, and is compared without regard to
		// case.
		boolean isODBC = i_sccon.getConnectionProperties().getValue("isODBC","false").trim().equalsIgnoreCase("true");

		String dbProductVersion = null;
		try
		{
			String nativeVersion = i_metaData.getDatabaseProductVersion();
			dbProductVersion     = nativeVersion;

			// Only ODBC connections on OS/400 are reformatted, and only when the native version
			// has at least 6 characters. The characters at indexes 1, 3 and 5 onward are kept, and
			// those at 0, 2 and 4 are dropped. For example, "V5R4M0" becomes "05.04.0000".
			// Everything from index 5 to the end is copied, so "V7R1M10" becomes "07.01.01000".
			// All other cases return the native string unchanged, including null.
			if (isODBC && c_osName.equals("OS/400") && nativeVersion != null && nativeVersion.length() >= 6)
			{
				StringBuffer sb = new StringBuffer();
				sb.append("0").append(nativeVersion.substring(1,2));
				sb.append(".0").append(nativeVersion.substring(3,4));
				sb.append(".0").append(nativeVersion.substring(5)).append("00");
				dbProductVersion = sb.toString();
			}
		} catch ( SQLException sqle )
		{
			traceException("getDatabaseProductVersion", sqle);
			throw new SCSQLException(sqle);
		}
		return dbProductVersion;
	}

	/**
	 * What's the name of this JDBC driver?
	 *
	 * This method returns "ShowCase JDBC with " followed by the
	 * name of the underlying driver.
	 *
	 * @return JDBC driver name
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public String getDriverName() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getDriverName: ...");
		}

		try
		{
			// The underlying driver name is appended after the ShowCase prefix. If that name is
			// null, the text "null" is appended.
			String driver = "ShowCase JDBC with " + i_metaData.getDriverName();
			return driver;
		} catch ( SQLException sqle )
		{
			traceException("getDriverName", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * What's the version of this JDBC driver?
	 *
	 * This will return the ShowCase driver version number concatenated
	 * with the underlying driver version information.
   *
	 * @return JDBC driver version
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public String getDriverVersion() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getDriverVersion: ...");
		}

		try
		{
			// Produces, for example, "ShowCase STRATEGY 1.0 with " followed by the underlying
			// driver's version, using the static major and minor numbers.
			StringBuffer version = new StringBuffer("ShowCase STRATEGY ");
			// Goes through the public getters, so each call may write its own trace line as well.
			version.append(getDriverMajorVersion()).append(".");
			version.append(getDriverMinorVersion()).append(" with ");
			version.append(i_metaData.getDriverVersion());
			return version.toString();
		} catch ( SQLException sqle )
		{
			traceException("getDriverVersion", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Gets the ShowCase JDBC driver's major version number.
	 *
	 * @return the ShowCase JDBC driver's major version number.
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public int getDriverMajorVersion() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getDriverMajorVersion:...");
		}

		// The version numbers are static, so all instances report the same values.
		return c_driverMajorVersion;
	}

	/**
	 * What's the minor version of this JDBC driver?
	 *
	 * @return JDBC driver minor version
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public int getDriverMinorVersion() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getDriverMinorVersion...");
		}

		return c_driverMinorVersion;
	}

	/**
	 * Does the database store tables in a local file?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean usesLocalFiles() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.usesLocalFiles:...");
		}

		try
		{
			return i_metaData.usesLocalFiles();
		} catch ( SQLException sqle )
		{
			traceException("usesLocalFiles", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database use a file for each table?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean usesLocalFilePerTable() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.usersLocalFilePerTable: ...");
		}

		try
		{
			return i_metaData.usesLocalFilePerTable();
		} catch ( SQLException sqle )
		{
			traceException("usesLocalFilePerTable", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as
	 * case sensitive and as a result store them in mixed case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.supportsMixedCaseIdentifiers: ...");
		}

		try
		{
			return i_metaData.supportsMixedCaseIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("supportsMixedCaseIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as
	 * case insensitive and store them in upper case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean storesUpperCaseIdentifiers() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.storesUpperCaseIdentifiers: ...");
		}

		try
		{
			return i_metaData.storesUpperCaseIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("storesUpperCaseIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as
	 * case insensitive and store them in lower case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean storesLowerCaseIdentifiers()  throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.storesLowerCaseIdentifiers: ...");
		}

		try
		{
			return i_metaData.storesLowerCaseIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("storesLowerCaseIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as
	 * case insensitive and store them in mixed case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean storesMixedCaseIdentifiers() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.storesMixedCaseIdentifiers: ...");
		}

		try
		{
			return i_metaData.storesMixedCaseIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("storesMixedCaseIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}


	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as
	 * case sensitive and as a result store them in mixed case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.supportsMixedCaseQuotedIdentifiers: ...");
		}

		try
		{
			return i_metaData.supportsMixedCaseQuotedIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("supportsMixedCaseQuotedIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as
	 * case insensitive and store them in upper case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.storesUpperCaseQuotedIdentifiers: ...");
		}

		try
		{
			return i_metaData.storesUpperCaseQuotedIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("storesUpperCaseQuotedIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as
	 * case insensitive and store them in lower case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.storesLowerCaseQuotedIdentifiers: ...");
		}

		try
		{
			return i_metaData.storesLowerCaseQuotedIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("storesLowerCaseQuotedIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as case
	 * insensitive and store them in mixed case?
	 *
	 * @return <code>true</code> if so; <code>false</code> otherwise
	 * @exception SQLException if an error occurs
	 * @exception RemoteException if an error occurs
	 */
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.storesMixedCaseQuotedIdentifiers: ...");
		}

		try
		{
			return i_metaData.storesMixedCaseQuotedIdentifiers();
		} catch ( SQLException sqle )
		{
			traceException("storesMixedCaseQuotedIdentifiers", sqle);
			throw new SCSQLException(sqle);
		}

	}

	/**
	 * What's the string used to quote SQL identifiers?
	 * This returns a space " " if identifier quoting is not supported.
	 *
	 * @return the quoting string
	 * @exception SQLException if a database access error occurs
	 * @exception RemoteException if an error occurs
	 */
	public String getIdentifierQuoteString() throws SQLException, RemoteException
	{
		if (i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getIdentifierQuoteString: ...");
		}

		try
		{
			return i_metaData.getIdentifierQuoteString();
		} catch ( SQLException sqle )
		{
			traceException("getIdentifierQuoteString", sqle);
			throw new SCSQLException(sqle);
		}

	}


    // Implementation of SCRemoteDatabaseMetaData

    /**
     * Retrieves a comma-separated list of all of this database's SQL keywords that are NOT also SQL92 keywords
     *
     */
    @Override
    public String getSQLKeywords() throws SQLException, RemoteException {
        // i_trace must be non-null whenever i_traceEnabled is true. Every method checks the flag
        // first, so with tracing off the trace object is never touched and no message is built.
        if (i_traceEnabled) {
            // The trailing "..." is literal text. None of the no-argument methods add values to
            // their trace line.
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSQLKeywords: ...");
        }
        // i_metaData must be set before any method here runs. On null the call throws
        // NullPointerException, which the catch below does not wrap.
        try {
            // The driver's list is passed on unchanged, including a null or empty answer.
            return i_metaData.getSQLKeywords();
        } catch (SQLException sqle) {
            // The failure is recorded under the method name before wrapping, so the trace shows
            // which metadata call failed.
            traceException("getSQLKeywords", sqle);
            // Only SQLException is translated into SCSQLException, and the original is handed to
            // it. Runtime exceptions from the driver are not caught and pass through unwrapped.
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of math functions available with this database
     *
     */
    @Override
    public String getNumericFunctions() throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getNumericFunctions: ...");
        }
        // Same order as getSQLKeywords: trace if enabled, delegate to the driver, and on
        // SQLException trace the failure and rethrow it as SCSQLException.
        try {
            return i_metaData.getNumericFunctions();
        } catch (SQLException sqle) {
            traceException("getNumericFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of string functions available with this database
     *
     */
    @Override
    public String getStringFunctions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getStringFunctions: ...");
        }
        try {
            // The driver's list is returned as is. No splitting, trimming or default is applied.
            return i_metaData.getStringFunctions();
        } catch (SQLException sqle) {
            traceException("getStringFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of system functions available with this database
     *
     */
    @Override
    public String getSystemFunctions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSystemFunctions: ...");
        }
        try {
            return i_metaData.getSystemFunctions();
        } catch (SQLException sqle) {
            traceException("getSystemFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves a comma-separated list of time and date functions available with this database
     *
     */
    @Override
    public String getTimeDateFunctions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getTimeDateFunctions: ...");
        }
        try {
            return i_metaData.getTimeDateFunctions();
        } catch (SQLException sqle) {
            traceException("getTimeDateFunctions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the string that can be used to escape wildcard characters
     *
     */
    @Override
    public String getSearchStringEscape() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSearchStringEscape: ...");
        }
        try {
            // The escape string is returned exactly as the driver gives it, null or empty
            // included. No default is applied, unlike getCatalogSeparator.
            return i_metaData.getSearchStringEscape();
        } catch (SQLException sqle) {
            traceException("getSearchStringEscape", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves all the "extra" characters that can be used in unquoted identifier names
     *
     */
    @Override
    public String getExtraNameCharacters() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getExtraNameCharacters: ...");
        }

        try {
            // The driver's characters are returned unchanged; an empty answer stays empty.
            return i_metaData.getExtraNameCharacters();
        } catch (SQLException sqle) {
            traceException("getExtraNameCharacters", sqle);
            throw new SCSQLException(sqle);
        }
    }

    //-------------------------------------------------------------------------------------------------
    // Functions describing which features are supported.
    //-------------------------------------------------------------------------------------------------

    /**
     * Retrieves whether this database supports ALTER TABLE with add column
     *
     */
    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsAlterTableWithAddColumn: ...");
        }

        try {
            // A false here is always the driver's own answer. A failed lookup never turns into
            // false; it throws SCSQLException instead.
            return i_metaData.supportsAlterTableWithAddColumn();
        } catch (SQLException sqle) {
            traceException("supportsAlterTableWithAddColumn", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports ALTER TABLE with drop column
     *
     */
    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsAlterTableWithDropColumn: ...");
        }

        try {
            return i_metaData.supportsAlterTableWithDropColumn();
        } catch (SQLException sqle) {
            traceException("supportsAlterTableWithDropColumn", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports column aliasing
     *
     */
    @Override
    public boolean supportsColumnAliasing() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsColumnAliasing: ...");
        }

        try {
            return i_metaData.supportsColumnAliasing();
        } catch (SQLException sqle) {
            traceException("supportsColumnAliasing", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports concatenations between NULL and non-NULL values being NULL
     *
     */
    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.nullPlusNonNullIsNull: ...");
        }

        try {
            // The boolean is passed through unchanged; this class adds no defaults for feature
            // checks.
            return i_metaData.nullPlusNonNullIsNull();
        } catch (SQLException sqle) {
            traceException("nullPlusNonNullIsNull", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the JDBC scalar function CONVERT for the conversion of one JDBC type to
     * another
     *
     */
    @Override
    public boolean supportsConvert() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsConvert: ...");
        }

        try {
            // This overload asks about CONVERT in general. The two-argument overload below asks
            // about one specific pair of JDBC types.
            return i_metaData.supportsConvert();
        } catch (SQLException sqle) {
            traceException("supportsConvert", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the JDBC scalar function CONVERT for conversions between the JDBC types
     * <code>fromType</code> and <code>toType</code>
     *
     * @param fromType   the type to convert from
     * @param toType     the type to convert to
     * @see java.sql.Types
     */
    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException, RemoteException {
        // This is the only method here whose trace text carries arguments. With fromType 4
        // (Types.INTEGER) and toType 12 (Types.VARCHAR) the line reads
        // "SCRemoteDatabaseMetaDataImpl.supportsConvert:  from 4 to 12". There are two spaces
        // after the colon because ": " and " from " are joined. The message is built only when
        // tracing is on.
        if (i_traceEnabled)
            i_trace.println("JDBC", 2L, i_user,
                "SCRemoteDatabaseMetaDataImpl.supportsConvert: " + " from " + String.valueOf(fromType) + " to "
                + String.valueOf(toType));

        // The type codes go to the driver unchecked. A code outside java.sql.Types is left for the
        // driver to accept, reject or answer false.
        try {
            return i_metaData.supportsConvert(fromType, toType);
        } catch (SQLException sqle) {
            // Both supportsConvert overloads report failures under the same name, so a failure
            // entry alone does not say which one ran. The entry trace above tells them apart by
            // its from/to text.
            traceException("supportsConvert", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports table correlation names
     *
     */
    @Override
    public boolean supportsTableCorrelationNames() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsTableCorrelationNames: ...");
        }

        try {
            return i_metaData.supportsTableCorrelationNames();
        } catch (SQLException sqle) {
            traceException("supportsTableCorrelationNames", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether, when table correlation names are supported, they are restricted to being different from the
     * names of the tables
     *
     */
    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            // The trace call is split over two lines only for length; the pattern is the same as
            // in the other methods.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteDatabaseMetaDataImpl.supportsDifferentTableCorrelationNames: ...");
        }

        try {
            return i_metaData.supportsDifferentTableCorrelationNames();
        } catch (SQLException sqle) {
            traceException("supportsDifferentTableCorrelationNames", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports expressions in <code>ORDER BY</code> lists
     *
     */
    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsExpressionsInOrderBy: ...");
        }

        try {
            return i_metaData.supportsExpressionsInOrderBy();
        } catch (SQLException sqle) {
            traceException("supportsExpressionsInOrderBy", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports using a column that is not in the <code>SELECT</code> statement in an
     * <code>ORDER BY</code> clause
     *
     */
    @Override
    public boolean supportsOrderByUnrelated() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOrderByUnrelated: ...");
        }

        try {
            return i_metaData.supportsOrderByUnrelated();
        } catch (SQLException sqle) {
            traceException("supportsOrderByUnrelated", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports some form of <code>GROUP BY</code> clause
     *
     */
    @Override
    public boolean supportsGroupBy() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsGroupBy: ...");
        }

        try {
            return i_metaData.supportsGroupBy();
        } catch (SQLException sqle) {
            traceException("supportsGroupBy", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports using a column that is not in the <code>SELECT</code> statement in a
     * <code>GROUP BY</code> clause
     *
     */
    @Override
    public boolean supportsGroupByUnrelated() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsGroupByUnrelated: ...");
        }

        try {
            return i_metaData.supportsGroupByUnrelated();
        } catch (SQLException sqle) {
            traceException("supportsGroupByUnrelated", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports using columns not included in the <code>SELECT</code> statement in a
     * <code>GROUP BY</code> clause provided that all of the columns in the <code>SELECT</code> statement are included in
     * the <code>GROUP BY</code> clause
     *
     */
    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsGroupByBeyondSelect: ...");
        }

        try {
            return i_metaData.supportsGroupByBeyondSelect();
        } catch (SQLException sqle) {
            traceException("supportsGroupByBeyondSelect", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports specifying a <code>LIKE</code> escape clause
     *
     */
    @Override
    public boolean supportsLikeEscapeClause() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsLikeEscapeClause: ...");
        }

        try {
            return i_metaData.supportsLikeEscapeClause();
        } catch (SQLException sqle) {
            traceException("supportsLikeEscapeClause", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports getting multiple <code>ResultSet</code> objects from a single call to the
     * method <code>execute</code>
     *
     */
    @Override
    public boolean supportsMultipleResultSets() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsMultipleResultSets: ...");
        }

        try {
            return i_metaData.supportsMultipleResultSets();
        } catch (SQLException sqle) {
            traceException("supportsMultipleResultSets", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database allows having multiple transactions open at once (on different connections)
     *
     */
    @Override
    public boolean supportsMultipleTransactions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsMultipleTransactions: ...");
        }

        try {
            return i_metaData.supportsMultipleTransactions();
        } catch (SQLException sqle) {
            traceException("supportsMultipleTransactions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether columns in this database may be defined as non-nullable
     *
     */
    @Override
    public boolean supportsNonNullableColumns() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsNonNullableColumns: ...");
        }

        try {
            return i_metaData.supportsNonNullableColumns();
        } catch (SQLException sqle) {
            traceException("supportsNonNullableColumns", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ODBC Minimum SQL grammar
     *
     */
    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsMinimumSQLGrammar: ...");
        }

        try {
            // Each grammar level is a separate driver question. This class does not derive one
            // level's answer from another.
            return i_metaData.supportsMinimumSQLGrammar();
        } catch (SQLException sqle) {
            traceException("supportsMinimumSQLGrammar", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ODBC Core SQL grammar
     *
     */
    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCoreSQLGrammar: ...");
        }

        try {
            return i_metaData.supportsCoreSQLGrammar();
        } catch (SQLException sqle) {
            traceException("supportsCoreSQLGrammar", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ODBC Extended SQL grammar
     *
     */
    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsExtendedSQLGrammar: ...");
        }

        try {
            return i_metaData.supportsExtendedSQLGrammar();
        } catch (SQLException sqle) {
            traceException("supportsExtendedSQLGrammar", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ANSI92 entry level SQL grammar
     *
     */
    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsANSI92EntryLevelSQL: ...");
        }

        try {
            // The ANSI92 checks are independent calls as well; a true here does not lead this
            // class to assume anything about the intermediate or full levels.
            return i_metaData.supportsANSI92EntryLevelSQL();
        } catch (SQLException sqle) {
            traceException("supportsANSI92EntryLevelSQL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ANSI92 intermediate SQL grammar supported
     *
     */
    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsANSI92IntermediateSQL: ...");
        }

        try {
            return i_metaData.supportsANSI92IntermediateSQL();
        } catch (SQLException sqle) {
            traceException("supportsANSI92IntermediateSQL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the ANSI92 full SQL grammar supported
     *
     */
    @Override
    public boolean supportsANSI92FullSQL() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsANSI92FullSQL: ...");
        }

        try {
            return i_metaData.supportsANSI92FullSQL();
        } catch (SQLException sqle) {
            traceException("supportsANSI92FullSQL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports the SQL Integrity Enhancement Facility
     *
     */
    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteDatabaseMetaDataImpl.supportsIntegrityEnhancementFacility: ...");
        }

        try {
            return i_metaData.supportsIntegrityEnhancementFacility();
        } catch (SQLException sqle) {
            traceException("supportsIntegrityEnhancementFacility", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports some form of outer join
     *
     */
    @Override
    public boolean supportsOuterJoins() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOuterJoins: ...");
        }

        try {
            // The outer join checks each go to the driver separately; none is inferred from
            // another here.
            return i_metaData.supportsOuterJoins();
        } catch (SQLException sqle) {
            traceException("supportsOuterJoins", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports full nested outer joins
     *
     */
    @Override
    public boolean supportsFullOuterJoins() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsFullOuterJoins: ...");
        }

        try {
            return i_metaData.supportsFullOuterJoins();
        } catch (SQLException sqle) {
            traceException("supportsFullOuterJoins", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database provides limited support for outer joins
     *
     */
    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsLimitedOuterJoins: ...");
        }

        try {
            return i_metaData.supportsLimitedOuterJoins();
        } catch (SQLException sqle) {
            traceException("supportsLimitedOuterJoins", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the database vendor's preferred term for "schema"
     *
     */
    @Override
    public String getSchemaTerm() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getSchemaTerm: ...");
        }

        try {
            // The term is returned as the driver gives it, null included.
            return i_metaData.getSchemaTerm();
        } catch (SQLException sqle) {
            traceException("getSchemaTerm", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the database vendor's preferred term for "procedure"
     *
     */
    @Override
    public String getProcedureTerm() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getProcedureTerm: ...");
        }

        try {
            return i_metaData.getProcedureTerm();
        } catch (SQLException sqle) {
            traceException("getProcedureTerm", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the database vendor's preferred term for "catalog"
     *
     */
    @Override
    public String getCatalogTerm() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getCatalogTerm: ...");
        }

        try {
            return i_metaData.getCatalogTerm();
        } catch (SQLException sqle) {
            traceException("getCatalogTerm", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a catalog appears at the start of a fully qualified table name. If not, the catalog appears at
     * the end
     *
     */
    @Override
    public boolean isCatalogAtStart() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.isCatalogAtStart: ...");
        }

        try {
            // Only the driver's answer is returned here. No default applies, unlike
            // getCatalogSeparator.
            return i_metaData.isCatalogAtStart();
        } catch (SQLException sqle) {
            traceException("isCatalogAtStart", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the <code>String</code> that this database uses as the separator between a catalog and table name
     *
     */
    @Override
    public String getCatalogSeparator() throws SQLException, RemoteException {
        // The trace line is written before the driver call, so a failing call still leaves its
        // entry line in the log ahead of the failure entry.
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getCatalogSeparator: ...");
        }

        // Unlike the other getters here, this one never hands back null or an empty string. The
        // default applies only on a normal return; a driver SQLException still leaves through the
        // catch below.
        try {
            String separator = i_metaData.getCatalogSeparator();
            // fall back to "." when the database reports no separator
            if (separator == null || separator.length() == 0) {
                // For example, a driver answer of "" or null yields ".", while "@" is kept as is.
                // So is a single space, because its length is 1.
                separator = ".";
            }
            // Callers building a qualified name from catalog, separator and table always get a
            // non-empty separator from this method.
            return separator;
        } catch (SQLException sqle) {
            traceException("getCatalogSeparator", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in a data manipulation statement
     *
     */
    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInDataManipulation: ...");
        }

        try {
            return i_metaData.supportsSchemasInDataManipulation();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInDataManipulation", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in a procedure call statement
     *
     */
    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInProcedureCalls: ...");
        }
        try {
            // The body follows the same trace, delegate and wrap order as the other feature
            // checks.
            return i_metaData.supportsSchemasInProcedureCalls();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInProcedureCalls", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in a table definition statement
     *
     */
    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInTableDefinitions: ...");
        }

        try {
            return i_metaData.supportsSchemasInTableDefinitions();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInTableDefinitions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in an index definition statement
     *
     */
    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInIndexDefinitions: ...");
        }

        try {
            return i_metaData.supportsSchemasInIndexDefinitions();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInIndexDefinitions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a schema name can be used in a privilege definition statement
     *
     */
    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSchemasInPrivilegeDefinitions: ...");
        }

        try {
            return i_metaData.supportsSchemasInPrivilegeDefinitions();
        } catch (SQLException sqle) {
            traceException("supportsSchemasInPrivilegeDefinitions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a catalog name can be used in a data manipulation statement
     *
     */
    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCatalogsInDataManipulation: ...");
        }

        try {
            return i_metaData.supportsCatalogsInDataManipulation();
        } catch (SQLException sqle) {
            traceException("supportsCatalogsInDataManipulation", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a catalog name can be used in a procedure call statement
     *
     */
    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCatalogsInProcedureCalls: ...");
        }

        try {
            return i_metaData.supportsCatalogsInProcedureCalls();
        } catch (SQLException sqle) {
            traceException("supportsCatalogsInProcedureCalls", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a catalog name can be used in a table definition statement
     *
     */
    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCatalogsInTableDefinitions: ...");
        }

        try {
            return i_metaData.supportsCatalogsInTableDefinitions();
        } catch (SQLException sqle) {
            traceException("supportsCatalogsInTableDefinitions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a catalog name can be used in an index definition statement
     *
     */
    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCatalogsInIndexDefinitions: ...");
        }

        try {
            return i_metaData.supportsCatalogsInIndexDefinitions();
        } catch (SQLException sqle) {
            traceException("supportsCatalogsInIndexDefinitions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether a catalog name can be used in a privilege definition statement
     *
     */
    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCatalogsInPrivilegeDefinitions: ...");
        }

        try {
            return i_metaData.supportsCatalogsInPrivilegeDefinitions();
        } catch (SQLException sqle) {
            traceException("supportsCatalogsInPrivilegeDefinitions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports positioned DELETE statements
     *
     */
    @Override
    public boolean supportsPositionedDelete() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsPositionedDelete: ...");
        }

        try {
            return i_metaData.supportsPositionedDelete();
        } catch (SQLException sqle) {
            traceException("supportsPositionedDelete", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports positioned UPDATE statements
     *
     */
    @Override
    public boolean supportsPositionedUpdate() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsPositionedUpdate: ...");
        }

        try {
            return i_metaData.supportsPositionedUpdate();
        } catch (SQLException sqle) {
            traceException("supportsPositionedUpdate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports SELECT FOR UPDATE statements
     *
     */
    @Override
    public boolean supportsSelectForUpdate() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSelectForUpdate: ...");
        }

        try {
            return i_metaData.supportsSelectForUpdate();
        } catch (SQLException sqle) {
            traceException("supportsSelectForUpdate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports stored procedure calls that use the stored procedure escape syntax
     *
     */
    @Override
    public boolean supportsStoredProcedures() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsStoredProcedures: ...");
        }

        try {
            return i_metaData.supportsStoredProcedures();
        } catch (SQLException sqle) {
            traceException("supportsStoredProcedures", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports subqueries in comparison expressions
     *
     */
    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSubqueriesInComparisons: ...");
        }

        try {
            return i_metaData.supportsSubqueriesInComparisons();
        } catch (SQLException sqle) {
            traceException("supportsSubqueriesInComparisons", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports subqueries in EXISTS expressions
     *
     */
    @Override
    public boolean supportsSubqueriesInExists() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSubqueriesInExists: ...");
        }

        try {
            return i_metaData.supportsSubqueriesInExists();
        } catch (SQLException sqle) {
            traceException("supportsSubqueriesInExists", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports subqueries in IN expressions
     *
     */
    @Override
    public boolean supportsSubqueriesInIns() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSubqueriesInIns: ...");
        }

        try {
            return i_metaData.supportsSubqueriesInIns();
        } catch (SQLException sqle) {
            traceException("supportsSubqueriesInIns", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports subqueries in quantified expressions
     *
     */
    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsSubqueriesInQuantifieds: ...");
        }

        try {
            return i_metaData.supportsSubqueriesInQuantifieds();
        } catch (SQLException sqle) {
            traceException("supportsSubqueriesInQuantifieds", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports correlated subqueries
     *
     */
    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsCorrelatedSubqueries: ...");
        }

        try {
            return i_metaData.supportsCorrelatedSubqueries();
        } catch (SQLException sqle) {
            traceException("supportsCorrelatedSubqueries", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports SQL UNION
     *
     */
    @Override
    public boolean supportsUnion() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsUnion: ...");
        }

        try {
            return i_metaData.supportsUnion();
        } catch (SQLException sqle) {
            traceException("supportsUnion", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports SQL UNION ALL
     *
     */
    @Override
    public boolean supportsUnionAll() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsUnionAll: ...");
        }

        try {
            return i_metaData.supportsUnionAll();
        } catch (SQLException sqle) {
            traceException("supportsUnionAll", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports keeping cursors open across commits
     *
     */
    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOpenCursorsAcrossCommit: ...");
        }

        try {
            return i_metaData.supportsOpenCursorsAcrossCommit();
        } catch (SQLException sqle) {
            traceException("supportsOpenCursorsAcrossCommit", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports keeping cursors open across rollbacks
     *
     */
    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOpenCursorsAcrossRollback: ...");
        }

        try {
            return i_metaData.supportsOpenCursorsAcrossRollback();
        } catch (SQLException sqle) {
            traceException("supportsOpenCursorsAcrossRollback", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports keeping statements open across commits
     *
     */
    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOpenStatementsAcrossCommit: ...");
        }

        try {
            return i_metaData.supportsOpenStatementsAcrossCommit();
        } catch (SQLException sqle) {
            traceException("supportsOpenStatementsAcrossCommit", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether this database supports keeping statements open across rollbacks
     *
     */
    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsOpenStatementsAcrossRollback: ...");
        }

        try {
            return i_metaData.supportsOpenStatementsAcrossRollback();
        } catch (SQLException sqle) {
            traceException("supportsOpenStatementsAcrossRollback", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of hex characters this database allows in an inline binary literal
     *
     */
    @Override
    public int getMaxBinaryLiteralLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxBinaryLiteralLength: ...");
        }

        try {
            return i_metaData.getMaxBinaryLiteralLength();
        } catch (SQLException sqle) {
            traceException("getMaxBinaryLiteralLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters this database allows for a character literal
     *
     */
    @Override
    public int getMaxCharLiteralLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxCharLiteralLength: ...");
        }

        try {
            return i_metaData.getMaxCharLiteralLength();
        } catch (SQLException sqle) {
            traceException("getMaxCharLiteralLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters this database allows for a column name
     *
     */
    @Override
    public int getMaxColumnNameLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxColumnNameLength: ...");
        }

        try {
            return i_metaData.getMaxColumnNameLength();
        } catch (SQLException sqle) {
            traceException("getMaxColumnNameLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of columns this database allows in a GROUP BY clause
     *
     */
    @Override
    public int getMaxColumnsInGroupBy() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxColumnsInGroupBy: ...");
        }

        try {
            return i_metaData.getMaxColumnsInGroupBy();
        } catch (SQLException sqle) {
            traceException("getMaxColumnsInGroupBy", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of columns this database allows in an index
     *
     */
    @Override
    public int getMaxColumnsInIndex() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxColumnsInIndex: ...");
        }

        try {
            return i_metaData.getMaxColumnsInIndex();
        } catch (SQLException sqle) {
            traceException("getMaxColumnsInIndex", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of columns this database allows in an ORDER BY clause
     *
     */
    @Override
    public int getMaxColumnsInOrderBy() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxColumnsInOrderBy: ...");
        }

        try {
            return i_metaData.getMaxColumnsInOrderBy();
        } catch (SQLException sqle) {
            traceException("getMaxColumnsInOrderBy", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of columns this database allows in a SELECT list
     *
     */
    @Override
    public int getMaxColumnsInSelect() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxColumnsInSelect: ...");
        }

        try {
            return i_metaData.getMaxColumnsInSelect();
        } catch (SQLException sqle) {
            traceException("getMaxColumnsInSelect", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of columns this database allows in a table
     *
     */
    @Override
    public int getMaxColumnsInTable() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxColumnsInTable: ...");
        }

        try {
            return i_metaData.getMaxColumnsInTable();
        } catch (SQLException sqle) {
            traceException("getMaxColumnsInTable", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of concurrent connections to this database that are possible
     *
     */
    @Override
    public int getMaxConnections() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxConnections: ...");
        }

        try {
            return i_metaData.getMaxConnections();
        } catch (SQLException sqle) {
            traceException("getMaxConnections", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters that this database allows in a cursor name
     *
     */
    @Override
    public int getMaxCursorNameLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxCursorNameLength: ...");
        }

        try {
            return i_metaData.getMaxCursorNameLength();
        } catch (SQLException sqle) {
            traceException("getMaxCursorNameLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of bytes this database allows for an index, including all of the parts of the index
     *
     */
    @Override
    public int getMaxIndexLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxIndexLength: ...");
        }

        try {
            return i_metaData.getMaxIndexLength();
        } catch (SQLException sqle) {
            traceException("getMaxIndexLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters that this database allows in a schema name
     *
     */
    @Override
    public int getMaxSchemaNameLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxSchemaNameLength: ...");
        }

        try {
            return i_metaData.getMaxSchemaNameLength();
        } catch (SQLException sqle) {
            traceException("getMaxSchemaNameLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters that this database allows in a procedure name
     *
     */
    @Override
    public int getMaxProcedureNameLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxProcedureNameLength: ...");
        }

        try {
            return i_metaData.getMaxProcedureNameLength();
        } catch (SQLException sqle) {
            traceException("getMaxProcedureNameLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters that this database allows in a catalog name
     *
     */
    @Override
    public int getMaxCatalogNameLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxCatalogNameLength: ...");
        }

        try {
            return i_metaData.getMaxCatalogNameLength();
        } catch (SQLException sqle) {
            traceException("getMaxCatalogNameLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of bytes this database allows in a single row
     *
     */
    @Override
    public int getMaxRowSize() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxRowSize: ...");
        }

        try {
            return i_metaData.getMaxRowSize();
        } catch (SQLException sqle) {
            traceException("getMaxRowSize", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves whether the return value for the method getMaxRowSize includes the SQL data types LONGVARCHAR and LONGVARBINARY
     *
     */
    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.doesMaxRowSizeIncludeBlobs: ...");
        }

        try {
            return i_metaData.doesMaxRowSizeIncludeBlobs();
        } catch (SQLException sqle) {
            traceException("doesMaxRowSizeIncludeBlobs", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters this database allows in an SQL statement
     *
     */
    @Override
    public int getMaxStatementLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxStatementLength: ...");
        }

        try {
            return i_metaData.getMaxStatementLength();
        } catch (SQLException sqle) {
            traceException("getMaxStatementLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of active statements to this database that can be open at the same time
     *
     */
    @Override
    public int getMaxStatements() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxStatements: ...");
        }

        try {
            return i_metaData.getMaxStatements();
        } catch (SQLException sqle) {
            traceException("getMaxStatements", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of characters this database allows in a table name
     *
     */
    @Override
    public int getMaxTableNameLength() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxTableNameLength: ...");
        }

        try {
            return i_metaData.getMaxTableNameLength();
        } catch (SQLException sqle) {
            traceException("getMaxTableNameLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the maximum number of tables this database allows in a SELECT statement
     *
     */
    @Override
    public int getMaxTablesInSelect() throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxTablesInSelect: ...");
        }

        try {
            return i_metaData.getMaxTablesInSelect();
        } catch (SQLException sqle) {
            traceException("getMaxTablesInSelect", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the maximum user name length.
     */
    public int getMaxUserNameLength()
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getMaxUserNameLength: ...");
        }
        try {
            return i_metaData.getMaxUserNameLength();
        }
        catch (SQLException sqle) {
            traceException("getMaxUserNameLength", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the default transaction isolation level.
     */
    public int getDefaultTransactionIsolation()
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getDefaultTransactionIsolation: ...");
        }
        try {
            return i_metaData.getDefaultTransactionIsolation();
        }
        catch (SQLException sqle) {
            traceException("getDefaultTransactionIsolation", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Check to see if transactions supported?
     */
    public boolean supportsTransactions()
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsTransactions: ...");
        }
        try {
            return i_metaData.supportsTransactions();
        }
        catch (SQLException sqle) {
            traceException("supportsTransactions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Check to see if specified transaction isolation level supported?
     */
    public boolean supportsTransactionIsolationLevel(int level)
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsTransactionIsolationLevel: " + String.valueOf(level) + "...");
        }
        try {
            return i_metaData.supportsTransactionIsolationLevel(level);
        }
        catch (SQLException sqle) {
            traceException("supportsTransactionIsolationLevel", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Check to see if both DDL and DML supported in transactions?
     */
    public boolean supportsDataDefinitionAndDataManipulationTransactions()
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsDataDefinitionAndDataManipulationTransactions: ...");
        }
        try {
            return i_metaData.supportsDataDefinitionAndDataManipulationTransactions();
        }
        catch (SQLException sqle) {
            traceException("supportsDataDefinitionAndDataManipulationTransactions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Check to see if only DML supported in transactions?
     */
    public boolean supportsDataManipulationTransactionsOnly()
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.supportsDataManipulationTransactionsOnly: ...");
        }
        try {
            return i_metaData.supportsDataManipulationTransactionsOnly();
        }
        catch (SQLException sqle) {
            traceException("supportsDataManipulationTransactionsOnly", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Check to see if data definition causes transaction commit
     */
    public boolean dataDefinitionCausesTransactionCommit()
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.dataDefinitionCausesTransactionCommit: ...");
        }
        try {
            return i_metaData.dataDefinitionCausesTransactionCommit();
        }
        catch (SQLException sqle) {
            traceException("dataDefinitionCausesTransactionCommit", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Check to see if data definitions are ignored in transactions?
     */
    public boolean dataDefinitionIgnoredInTransactions()
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.dataDefinitionIgnoredInTransactions: ...");
        }
        try {
            return i_metaData.dataDefinitionIgnoredInTransactions();
        }
        catch (SQLException sqle) {
            traceException("dataDefinitionIgnoredInTransactions", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the stored procedures available in the specified catalog.
     */
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getProcedures for catalog: " + catalog + 
                                                                                                   " schemaPattern: " + schemaPattern +
                                                                                                   " procedureNamePattern: " + procedureNamePattern + " ...");
        }
        // Check if we need to send null for catalog instead of a zero length string.
        if (catalog != null) {
            if (catalog.length() == 0)
                catalog = null;
            else if (!supportsCatalogsInProcedureCalls()) { // Only check catalog if caller specified it.
                // If we are not supporting catalogs, then a catalog naming the
                // current database or *LOCAL is sent as null.
                String currentCatalog = getDatabaseName();
                if (catalog.equals(currentCatalog) ||
                    catalog.trim().equals("*LOCAL"))
                    catalog = null;
            } 
        }

        // Resolve a null schemaPattern to a schema name.
        if (schemaPattern == null)
            schemaPattern = getSchemaName(schemaPattern);

        // Check if we need to convert schemaPattern to uppercase.
        if (storesUpperCaseIdentifiers())
            schemaPattern = upperCaseIt(schemaPattern);

        // Use the normal metadata connection rather than a special connection.
        ResultSet result = null;
        try {
            result = i_metaData.getProcedures(catalog, schemaPattern, procedureNamePattern);    
        }
        catch (SQLException sqle) {
            traceException("getProcedures", sqle);
            throw new SCSQLException(sqle);
        }
        SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl(result, i_sccon);
        ResultSet returnResult = new SCResultSet(remoteResult, i_sccon.getConnectionProperties());
        return returnResult;
    }

    /**
     * Get the stored procedure columns available in the specified catalog and/or schema.
     */
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern)
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getProcedureColumns for catalog: " + catalog + 
                                                                                                         " schemaPattern: " + schemaPattern +
                                                                                                         " procedureNamePattern: " + procedureNamePattern +
                                                                                                         " columnNamePattern: " + columnNamePattern + " ...");
        }
        // Check if we need to send null for catalog instead of a zero length string.
        if (catalog != null) {
            if (catalog.length() == 0)
                catalog = null;
            else if (!supportsCatalogsInProcedureCalls()) { // Only check catalog if caller specified it.
                // If we are not supporting catalogs, then a catalog naming the
                // current database or *LOCAL is sent as null.
                String currentCatalog = getDatabaseName();
                if (catalog.equals(currentCatalog) ||
                    catalog.trim().equals("*LOCAL"))
                    catalog = null;
            } 
        }

        // Resolve a null schemaPattern to a schema name.
        if (schemaPattern == null)
            schemaPattern = getSchemaName(schemaPattern);

        // Check if we need to convert schemaPattern to uppercase.
        if (storesUpperCaseIdentifiers())
            schemaPattern = upperCaseIt(schemaPattern);

        // Use the normal metadata connection rather than a special connection.
        ResultSet result = null;
        try {
            result = i_metaData.getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern);
        }
        catch (SQLException sqle) {
            traceException("getProcedureColumns", sqle);
            throw new SCSQLException(sqle);
        }
        SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl(result, i_sccon);
        ResultSet returnResult = new SCResultSet(remoteResult, i_sccon.getConnectionProperties());
        return returnResult;
    }
    
    
    private String getSelectLibsSQL(String spaceName, String catalog, String schemaPattern) {
        ArrayList libList = null;
        try {
            if (isAdminApp() && i_isDataAdministrator) {
                // Check to see if library schema name is null or "*LIBL".
                // We need to include the library list for this special case.
                if (schemaPattern == null)
                    schemaPattern = LIKE_PATTERN;
                else if (schemaPattern.equals("*LIBL")) {
                    // Use library list ...
                    libList = getLibraryList();
                    schemaPattern = LIKE_PATTERN;
                }
            }
            else if (!i_isAllSetting || (schemaPattern != null) && (schemaPattern.equals("*LIBL"))) {
                // Use library list ...
                libList = getLibraryList();
                if (schemaPattern != null &&
                    schemaPattern.equals("*LIBL"))
                    schemaPattern = LIKE_PATTERN;
            } 
        }
        catch (RemoteException re) {
            traceException("getSelectLibsSQL", re);
        }
        final String sql = i_metadataSelection.getSQLTablesLibrariesSQLStatement(spaceName, catalog, schemaPattern, libList);
        return sql;
    }
    
    private String getCreateLibSpaceSQL() {
        StringBuffer sql = new StringBuffer("{CALL ");
        sql.append(i_serverLib);
        sql.append("/SPCR8LIBSP(?, ?)}");
        return sql.toString();
    }

    
    /**
     * Get the libraries available in the specified catalog and/or schema.
     */
    private ResultSet getLibraries(String catalog, String schemaPattern, String tableNamePattern, String[] types)
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getLibraries for catalog: " + catalog + 
                                                                                                      " schemaPattern: " + schemaPattern +
                                                                                                      " tableNamePattern: " + tableNamePattern + " ...");
        }
        ResultSet rs = null;
        String createLibSpaceSQL = getCreateLibSpaceSQL();    
        Connection specialConnection = getSpecialConnection(catalog);
        CallableStatement stmt = null;

        // Catalog name sent to the stored procedure: *LOCAL, or the ASP group
        // of the target IASP catalog.
        String spCallCatalogName = "*LOCAL";

        i_connectionProperties.getValue("brarerex.appname", "");
        final String s_isNonJDEEnabled = i_connectionProperties.getValue("jdedriver.nonJDEEnabled", "FALSE");
        final boolean l_isNonJDEEnabled = s_isNonJDEEnabled.toUpperCase().equals("TRUE") ? true : false;

        if (catalog == null) {
            // Default to the JDEDriver.dbName connection property, then to the local database.
            catalog = i_sccon.getConnectionProperties().getValue("JDEDriver.dbName", "*LOCAL");
            if (catalog.equalsIgnoreCase("*LOCAL")) {
                catalog = i_sccon.getI_localDatabaseName();
            }
        }
        else {
            catalog = catalog.trim();
            if (catalog.length() == 0)
                catalog = i_sccon.getI_localDatabaseName();
        }

        if (!(catalog.equalsIgnoreCase(i_sccon.getI_localDatabaseName())) && i_sccon.isUsingIASP()) {
            i_trace.println("JDBC", 2L, i_user, "catalog:" + catalog + ",i_sccon.getI_localDatabaseName(): " + i_sccon.getI_localDatabaseName());
            spCallCatalogName = i_sccon.getLocalDatabaseName().getAspGroupForCatalog(catalog);
        }

        SQLException savedExceptionCS = null;
        String spaceName = null;
        try {
            // Call stored procedure to sync on and create the user library
            // space and return its name.
            stmt = specialConnection.prepareCall(createLibSpaceSQL);

            stmt.setString(1, Global.padWithBlanks(spCallCatalogName, 10));
            stmt.registerOutParameter(2, java.sql.Types.CHAR);
            stmt.execute();
            spaceName = stmt.getString(2);
        }
        catch (SQLException sqle) {
            savedExceptionCS = sqle; // Remember this SQLException.
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException sqle) {
                    ; // Ignore exception thrown by close.
                }
            }
        }

        // Rethrow the exception from the failed stored procedure call.
        if (savedExceptionCS != null) {
            throw savedExceptionCS;
        }

        if (i_LibsStmt != null) {
            try {
                i_LibsStmt.close();
            }
            catch (SQLException e) {}
        }

        i_LibsStmt = specialConnection.createStatement();

        if (schemaPattern.length() == 0)
            schemaPattern = LIKE_PATTERN;

        // Building sql with library list
        String sql = getSelectLibsSQL(spaceName, catalog, schemaPattern);
        
        // For a non-JDE IASP catalog, list the schemas from QSYS2.SYSSCHEMAS.
        if (!(catalog.equalsIgnoreCase(i_sccon.getI_localDatabaseName())) && l_isNonJDEEnabled && i_sccon.isUsingIASP()) {            
            sql = "SELECT S.SCHEMA_NAME AS TABLE_SCHEM, " + " CASE WHEN S.IASP_NUMBER = 0 THEN " + " (SELECT CATALOG_NAME FROM QSYS2.SYSCATALOGS " + "  WHERE (CATALOG_ASPNUM IS NULL OR CATALOG_ASPNUM = 0) " + "  AND CATALOG_TYPE = 'LOCAL') " + " ELSE (SELECT CATALOG_NAME FROM QSYS2.SYSCATALOGS " + "  WHERE CATALOG_ASPNUM = S.IASP_NUMBER AND CATALOG_TYPE = 'LOCAL') " + " END AS TABLE_CATALOG, " + " SYSTEM_SCHEMA_NAME AS LIB_SYS_NAME FROM QSYS2.SYSSCHEMAS S";            
        }
        
        if (i_traceEnabled) {
            StringBuffer sb = new StringBuffer("SCRemoteDatabaseMetaDataImpl.getLibraries:  ");
            sb.append("SQL used is:\n").append(sql);
            i_trace.println("JDBC", 2L, i_user, sb.toString());
        }

        rs = i_LibsStmt.executeQuery(sql);
        return rs;
    }
    
    
    private String getSelectTablesSQL(String catalog, String schemaPattern, String libAlias) {
        final String sql = i_metadataSelection.getSQLTablesSQLStatement(catalog, schemaPattern, libAlias);

        return sql;
    }

    private Connection getSpecialConnection()
        throws SQLException {
        // The connection to be used is the default open connection.
        Connection retCon = null;
        retCon = i_sccon.getDefaultConnection();

        return retCon;
    }
    
    private Connection getSpecialConnection(String catalogName)
        throws SQLException {
        // The connection to be used is the open connection for the given catalog.
        Connection retCon = null;
       
        retCon = i_sccon.getConnection(catalogName);
        
        return retCon;
    }
    
    private PreparedStatement getTablesStatement(String catalog, String schemaPattern, String libAlias)
        throws SQLException, RemoteException {
        if (i_TablesStmt != null) {
            try {
                i_TablesStmt.close();
            }
            catch (SQLException e) {}
        }
        
        String sql = getSelectTablesSQL(catalog, schemaPattern, libAlias);
        
        if (i_traceEnabled) {
            StringBuffer sb = new StringBuffer("SCRemoteDatabaseMetaDataImpl.getTablesStatement:  ");
            sb.append("SQL used is:\n").append(sql);
            i_trace.println("JDBC", 2L, i_user, sb.toString());
        }

        Connection specialConnection = getSpecialConnection(catalog);
        i_TablesStmt = specialConnection.prepareStatement(sql);
        return i_TablesStmt;
    }
    
    private int setTypeParameters(int parmIndex, String [] types)
        throws SQLException {
        final int maxTypeMarkers = 7;
        int i, j;
        if ((types == null) || (types.length == 0))  {
            i_TablesStmt.setString(parmIndex++, "TB");
            i_TablesStmt.setString(parmIndex++, "VW");
            i_TablesStmt.setString(parmIndex++, "LF");
            i_TablesStmt.setString(parmIndex++, "PF");
            i_TablesStmt.setString(parmIndex++, "AL");
            for (i = 5; i < maxTypeMarkers; i++)
                i_TablesStmt.setString(parmIndex++, "");    

        } else {
            int numTypeMarkers = types.length;
            int markerCount = 0;
            for (i = 0; i < numTypeMarkers; i++)  {
                if (types[i] != null) {
                    if (types[i].equalsIgnoreCase("TABLE")) {
                        i_TablesStmt.setString(parmIndex++, "TB");
                        ++markerCount;
                        i_TablesStmt.setString(parmIndex++, "AL");
                        ++markerCount;
                    } else if (types[i].equalsIgnoreCase("VIEW")) {
                        i_TablesStmt.setString(parmIndex++, "VW");
                        ++markerCount;
                        i_TablesStmt.setString(parmIndex++, "LF");
                        ++markerCount;
                        i_TablesStmt.setString(parmIndex++, "PF");
                        ++markerCount;
                    } else if (types[i].equalsIgnoreCase("SQL VIEW")) {            
                        i_TablesStmt.setString(parmIndex++, "VW");
                        ++markerCount;
                    } else if (types[i].equalsIgnoreCase("LOGICAL FILE")) {            
                        i_TablesStmt.setString(parmIndex++, "LF");
                        ++markerCount;
                    } else if (types[i].equalsIgnoreCase("SOURCE FILE")) {            
                        i_TablesStmt.setString(parmIndex++, "PF");
                        ++markerCount;
                    }
                }
            }
            for (j = markerCount; j < maxTypeMarkers; j++)
                i_TablesStmt.setString(parmIndex++, "");    
        }
        return parmIndex;
    }
    
    /**
     * Get a table description from catalog, schema name and
     * table name.
     */
    private ResultSet getTablesFromSpecifiedLibrary(String catalog, String schemaPattern, String tableNamePattern, String[] types, String libAlias)
        throws SQLException, RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getTablesFromSpecifiedLibrary for catalog: " + catalog + 
                                                                                                                    " schemaPattern: " + schemaPattern +
                                                                                                                    " tableNamePattern: " + tableNamePattern + " ...");
        }

        ResultSet rs = null;

        i_TablesStmt = getTablesStatement(catalog, schemaPattern, libAlias);
        if (tableNamePattern == null)
            tableNamePattern = LIKE_PATTERN;

        // Schema pattern is bound twice
        int parmIndex = 1;
        i_TablesStmt.setString(parmIndex++, schemaPattern);
        i_TablesStmt.setString(parmIndex++, schemaPattern);

        // Bind the table type markers
        parmIndex = setTypeParameters(parmIndex, types);

        // Table name pattern is bound twice
        i_TablesStmt.setString(parmIndex++, tableNamePattern);
        i_TablesStmt.setString(parmIndex++, tableNamePattern);
        rs = i_TablesStmt.executeQuery();

        saveSpecialResultSets(rs);

        return rs;
    }
    

    
    private ResultSet getODBCTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)
        throws SQLException, RemoteException  {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteDatabaseMetaDataImpl.getODBCTables for catalog: " + catalog + 
                                                                                                       " schemaPattern: " + schemaPattern +
                                                                                                       " tableNamePattern: " + tableNamePattern + " ...");
        }
        i_retrievingODBCCatalogs = false;
        ResultSet result = null;
        String libAlias = null;

        if (catalog.equals(LIKE_PATTERN) &&
            schemaPattern.length() == 0 &&
            tableNamePattern.length() == 0) {

            // Return a list of catalogs names
            i_retrievingODBCCatalogs = true;
            result = getODBCCatalogs();
        }
        else if (catalog.length() == 0 &&
                 schemaPattern.length() == 0 &&
                 tableNamePattern.length() == 0 &&
                 types != null && types[0].equals(LIKE_PATTERN)) {

            // Return a list of table types
            result = i_metaData.getTableTypes();
        }
        else if (schemaPattern.length() > 0 && tableNamePattern.length() == 0) {

            // Schema pattern with no table pattern: return the libraries.
            validateCatalogName(catalog);
            result = getLibraries(catalog, schemaPattern, tableNamePattern, types);
        }
        else {
            // If schemaPattern is empty, *CURLIB or *LIBL, use current library
            if (schemaPattern.length() == 0 ||
                schemaPattern.equalsIgnoreCase("*CURLIB") ||
                schemaPattern.equalsIgnoreCase("*LIBL")) {
                schemaPattern = i_sccon.i_user.getCurrentLibrary();
                if (schemaPattern == null || schemaPattern.equals("*CRTDFT"))
                    schemaPattern = "QGPL";
                else
                    schemaPattern = schemaPattern.trim();
            }

            // Check if schema name contains library to alias lookup
            if (schemaPattern.length() > 0 &&
                schemaPattern.indexOf(LIKE_PATTERN) < 0 &&
                !(schemaPattern.equalsIgnoreCase("*LIBL"))) {
                StringBuffer rtnLibAlias = new StringBuffer();
                schemaPattern = resolveLibName(schemaPattern, rtnLibAlias);
                libAlias = rtnLibAlias.toString();
            }

            // Resolve a table name alias, or uppercase a table name pattern.
            if (tableNamePattern.length() > 0 && tableNamePattern.indexOf(LIKE_PATTERN) < 0) {
                StringBuffer rtnTableAlias = new StringBuffer();
                tableNamePattern = resolveTableName(schemaPattern, tableNamePattern, rtnTableAlias);
            }
            else if (tableNamePattern.length() > 0)
                tableNamePattern = tableNamePattern.toUpperCase();

            // An empty catalog means the current database.
            if (catalog.length() == 0)
                catalog = getDatabaseName();
            else {
                validateCatalogName(catalog);
            }

            result = getTablesFromSpecifiedLibrary(catalog, schemaPattern, tableNamePattern, types, libAlias);

        }
        return result;
    }

	/**
	 * ODBC callers get empty, trimmed arguments and library-list handling. Other callers get
	 * collection-name resolution and optional upper-casing before the call is passed to the
	 * wrapped metadata. The table pattern decides which result set wrapper is returned.
	 */
	public ResultSet getTables(String catalog, String schemaPattern,
							   String tableNamePattern, String types[]) throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getTables for catalog: "
							+catalog+" schemaPattern: "+schemaPattern+
							" tableNamePattern: "+tableNamePattern+" ...");
			if(types!=null)
			{
			  StringBuilder sb=new StringBuilder();
			  for(int k = 0;k < types.length; k++)
				sb.append(types[k]).append("  ");
				
			  i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getTables  types:"+sb.toString());
			}
		}
	
		ResultSet result = null; 
		ArrayList libraryList = null; 

		String isODBC = i_sccon.getConnectionProperties().getValue("isODBC", null);   		

		try
		{
			// ODBC clients resolve tables through the library list
			if(isODBC != null ) 
			{
				// Null arguments become empty strings so the trim and compare calls below cannot
				// fail on null.
				if(catalog == null  )
					catalog="";

				if(schemaPattern == null)
					schemaPattern ="";

				if(tableNamePattern == null)
					tableNamePattern ="";

				catalog = catalog.trim();
				schemaPattern = schemaPattern.trim();    
				tableNamePattern = tableNamePattern.trim();
			
				// Both "%LIBL" and a bare "%" schema pattern mean the user's library list.
				if("%LIBL".equalsIgnoreCase(schemaPattern) || schemaPattern.equalsIgnoreCase(LIKE_PATTERN))
				{ 
					schemaPattern = "*LIBL";
				}
				 	
				if(schemaPattern.equalsIgnoreCase("*LIBL"))
				{	
					// The library list is fetched only for *LIBL. For any other schema it stays
					// null, and the plain table wrapper is chosen below.
					libraryList = getLibraryList(); 
				}
									
				// Without an IASP, a catalog is accepted only when it is empty, "%" or the local
				// database name. Any other catalog is rejected before a query runs.
				if((!i_sccon.isUsingIASP()) && (catalog.length() > 0) && (!catalog.equals(LIKE_PATTERN)) && !catalog.equals(i_sccon.getI_localDatabaseName())) 	                  			            			      				
				{																																
					throw new SCSQLException("MSG_Database_Not_Available",catalog);
				}  

	    		result = getODBCTables(catalog, schemaPattern, tableNamePattern, types); 
			}
			else
			{
				String sysSchemaPattern = null; 

				try
				{
					//Get the system collection name for the given collection name
					sysSchemaPattern = i_customizerManager.resolveSysCollectionName(schemaPattern);            
				}    
				catch(CustomizeException ce)                                    
				{
					traceException("getTables", ce);
					throw new RemoteException();
				} 	

				// A null resolution keeps the caller's pattern as given.
				if( sysSchemaPattern != null )
					schemaPattern = sysSchemaPattern;

				// Upper-casing runs after collection resolution, so a resolved system name is
				// upper-cased as well.
				if(storesUpperCaseIdentifiers())
				{
					schemaPattern = upperCaseIt(schemaPattern);
					tableNamePattern = upperCaseIt(tableNamePattern);
				}
				// Don't send the catalog name when it names the current database or *LOCAL
				// and catalogs are not supported in table definitions.
				if ( catalog != null && !supportsCatalogsInTableDefinitions())               
				{
					String currentCatalog = getDatabaseName();  		
					if(catalog.equals(currentCatalog) || catalog.trim().equals("*LOCAL"))  			
						catalog = null;                       
				}
				result = i_metaData.getTables(catalog, schemaPattern, tableNamePattern, types);
			}
		}
		catch(SQLException sqle)
		{
			traceException("getTables", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = null;
		
		// The ODBC-catalog flag takes precedence. Otherwise a table pattern that is blank after
		// trimming yields a schema-style result. A non-blank pattern yields a table result, which
		// also carries the library list when one was fetched.
		if(i_retrievingODBCCatalogs)
		{
			 remoteResult = new SCRemoteResultSetImpl(result,i_sccon); 
		}
		else if(tableNamePattern == null || tableNamePattern.trim().length() > 0)
		{
			if(libraryList == null)
			{
		       remoteResult = new SCRemoteGetTablesResultSetImpl(result,i_sccon, this);
			}
			else
			{
		       remoteResult = new SCRemoteGetTablesResultSetImpl(result,i_sccon, catalog,libraryList,tableNamePattern,types, this);
			} 
		}
		else
			remoteResult = new SCRemoteGetSchemasResultSetImpl(result,i_sccon);

		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	public ResultSet getSchemas() throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getSchemas: ...");
		}

		ResultSet result = null;
		try
		{		  
			 // execute the query returning all schemas. 
			 result = getLibraries(null/* catalog*/, "%"/*schemapattern*/, "%" /*tablePattern*/,null); 
		}
		catch(SQLException sqle)
		{
			traceException("getSchemas", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = new SCRemoteGetSchemasResultSetImpl(result,i_sccon);
		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	public ResultSet getCatalogs() throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getCatalogs: ...");
		}

		ResultSet result = null;
		try
		{		  
			 result = i_metaData.getCatalogs();
		}
		catch(SQLException sqle)
		{
			traceException("getCatalogs", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl(result,i_sccon);
		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	private ResultSet getODBCCatalogs() throws SQLException, java.rmi.RemoteException 
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getODBCCatalogs: ...");
		}

		ResultSet result = null;
		Connection con;
		String selectStmt;
		con = i_sccon.getConnection();
		selectStmt = i_metadataSelection.getSQLCatalogsSQLStatement();


		try
		{

			// The statement is created once and reused. Under JDBC, running a new query on it
			// closes the result set returned by the previous call.
			if(i_catalogsStmt == null )
				i_catalogsStmt = con.createStatement();
			result = i_catalogsStmt.executeQuery(selectStmt);
		}
		catch(SQLException sqle)
		{
			traceException("getCatalogs", sqle);
			throw new SCSQLException(sqle);
		}

		return result;
	}

	public ResultSet getTableTypes() throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getTableTypes: ...");
		}

		ResultSet result = null;
		try
		{
			 result = i_metaData.getTableTypes();
		}
		catch(SQLException sqle)
		{
			traceException("getTableTypes", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl(result,i_sccon);
		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	
	/**
	 * True only for the four application names below, compared without regard to case. A null name
	 * gives false.
	 */
	private boolean isQueryApp() {
		boolean rc = false;
		String appName = i_sccon.getAppName();
		if (appName != null
				&& (appName.equalsIgnoreCase("VISTA")
						|| appName.equalsIgnoreCase("VISTAPRO")
						|| appName.equalsIgnoreCase("SCDATADIST") || appName
						.equalsIgnoreCase("DATADIST"))) {
			rc = true;
		}
		return rc;
	}


	/**
	 * Maps a library name through the SCLIBALS alias table. On a hit it returns the real library
	 * and puts the alias into rtnLibAlias. Otherwise it applies the quoting rules at the end.
	 */
	protected String resolveLibName(String schemaPattern, StringBuffer rtnLibAlias) throws SQLException
	{
		boolean foundAlias = false;
		String libname = schemaPattern;
		String libAlias = null;
        ResultSet rs = null;
        int parmIndex = 1;
        String serverLibName = i_serverLib; 

		// Use upper case library name unless the library is quoted.
		// Always check and see if the library is a real alias if a simple alias name.
		if (!libname.startsWith("\""))
		{
		  String tmpLibName = schemaPattern;	
		  if (libname.startsWith("\"")){ // handle quoted library names
			   int last = libname.length();
			   tmpLibName = libname.substring(1, last-1);
		  }
			try {

				// The statement is prepared lazily, but the finally block closes and clears it, so
				// it is prepared again on every call.
				if (i_LibAliasStmt == null) {
					StringBuffer stmt = new StringBuffer(i_LibAliasSQL1);
					// The server library goes between the SQL fragments, giving "... FROM
					// <lib>/SCLIBALS SCLIBALS WHERE ...".
					stmt.append(serverLibName);
					stmt.append(i_LibAliasSQL2);
					stmt.append(i_LibAliasSQL3A);

					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_LibAliasStmt = specialConnection.prepareStatement(sql);
				}
				parmIndex = 1;
				i_LibAliasStmt.setString(parmIndex++, tmpLibName.toUpperCase());
				rs = i_LibAliasStmt.executeQuery();
				// Use the first matching library alias
				if (rs.next()) { 
					// Only the first matching row is used, even if more aliases match.
					libname = rs.getString(1).trim();
					libAlias = rs.getString(2).trim();
					foundAlias = true;
					// rtnLibAlias is replaced only on a hit. On a miss it keeps what the caller
					// passed in.
					rtnLibAlias.setLength(0);
					rtnLibAlias.append(libAlias);
				}
			} finally {
		        if (rs != null)
		          rs.close();
		        if (i_LibAliasStmt != null) 
		        {
		          i_LibAliasStmt.close();
		          i_LibAliasStmt = null;
		        }
			}
		}
		if (!foundAlias) {
			// it must be the real name
			if (!libname.startsWith("\""))
				  libname = libname.toUpperCase();
			 else {
				   int last = libname.length();
				   String tmpLibName = libname.substring(1, last-1);
				   // A quoted name loses its quotes only if its content is already upper case.
				   // "\"ABC\"" becomes ABC, while "\"Abc\"" is returned with its quotes.
				   if (tmpLibName.toUpperCase().equals(tmpLibName))
					    libname = tmpLibName.toUpperCase();
			 }
		}
		return libname;
	}

	
	/*
	 * Returns the user's library list.
	 * 
	 */
	protected synchronized ArrayList getLibraryList()
	{
		// The list is built once per instance and the same object is returned every time. Changes
		// made by a caller are seen by all later callers.
		if(i_LibList != null)
			return i_LibList; 

		i_LibList = new ArrayList();

		String curlib = i_sccon.i_user.getCurrentLibrary();
		if (curlib != null)
		{
			// *CURLIB and *CRTDFT are replaced by QGPL, and the current library is always first in the list.
			if (curlib.equals("*CURLIB") || curlib.trim().equals("*CRTDFT"))
				curlib = "QGPL";
			i_LibList.add(curlib.trim());
		}

		// Now add libraries from the library list property
		try
		{
			String libList = i_sccon.getConnectionProperties().getValue("brarerex.libraryList");
			// Entries are separated by runs of whitespace, so "A  B" gives A and B.
			String[] libs = libList.split("[\\s]+");
			String libname;
			for( int i=0; i<libs.length; i++)
			{
				libname = libs[i];
				// Entries equal to the current library, ignoring case, are not added a second
				// time.
				if(!libname.equalsIgnoreCase(curlib))  // the current library is already in the list
					i_LibList.add(libname);
			}
		}
		catch(Exception e)
		{
			// Any failure here leaves only what was added so far, and that partial list stays
			// cached.
			e.printStackTrace();
		}

		return i_LibList;		
	}    

	/**
	 * Finds a table by alias or long name in the given library list. The match whose library comes
	 * earliest in the list wins. rtnLib and rtnTable always receive the outcome, and rtnTableAlias
	 * only on an alias hit.
	 */
	protected void resolveLibAndTableNameFromLibList(List libList, String tableNamePattern, StringBuffer rtnLib, StringBuffer rtnTable, StringBuffer rtnTableAlias) throws SQLException
	{
		i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.resolveLibAndTableNameFromLibList for *LIBL ");
		boolean foundAlias = false;
		boolean foundLongName = false;
		String libname = null;
		String tablename = tableNamePattern;
		ResultSet rs = null;
		int parmIndex = 1;
		String serverLibName = i_serverLib;
		int numLibs = libList.size();
		// Use upper case table name unless the table is quoted.
		// Always check and see if the table is a real alias if a simple alias name.
		if (!tablename.startsWith("\"")) {
			// Quoted table names skip the alias lookup and go straight to the long-name lookup.
			String tmpTableName = tablename;
			if (tablename.startsWith("\"")) { // handle quoted table names
				int last = tablename.length();
				tmpTableName = tablename.substring(1, last - 1);
			}
			try {

				// One placeholder is added per library. Because the statement is closed after each
				// call, the placeholder count always matches the current list size.
				if (i_TableAliasFromLibListStmt == null) {
					StringBuffer stmt = new StringBuffer(i_TableAliasSQL1);
					stmt.append(serverLibName);
					stmt.append(i_TableAliasSQL2);
					stmt.append(i_TableAliasSQL3A);
					stmt.append(i_TableAliasSQL4B);
					stmt.append("(");

					for (int i = 0; i < numLibs; i++) {
						if (i != 0)
							stmt.append(",");
						stmt.append("?");
					}
					stmt.append(")");

					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_TableAliasFromLibListStmt = specialConnection
							.prepareStatement(sql);
				}
				parmIndex = 1;
				i_TableAliasFromLibListStmt.setString(parmIndex++, tmpTableName
						.toUpperCase());
				for (int i = 0; i < numLibs; i++) {
					
					// Library values are upper-cased for the alias query but passed unchanged to
					// the long-name query.
					String tmplibname = (libList.get(i)).toString().toUpperCase();
					i_TableAliasFromLibListStmt.setString(parmIndex++,
							tmplibname);
				}
				rs = i_TableAliasFromLibListStmt.executeQuery();
				// 9999 marks "no match yet". Only rows whose library index is below it can be
				// chosen.
				int lastLibListIndex = 9999;
				/*
				 * If more than one table is found, we return the table associated
				 * with the library earliest in the library list.
				 */
				while (rs.next()) // return last one with lowest libListIndex
				{
					String tmplibname = rs.getString(2).trim();
					// indexOf compares each row's library with the list entries exactly, including
					// case. A row whose library matches no entry is ignored.
					int libListIndex = libList.indexOf(tmplibname);
					if (libListIndex >= 0 && libListIndex < lastLibListIndex) {
						lastLibListIndex = libListIndex;
						tablename = rs.getString(1).trim();
						libname = rs.getString(2).trim();
						rtnTableAlias.setLength(0);
						rtnTableAlias.append(rs.getString(3).trim());
					}
				}
				if (lastLibListIndex >= 0 && lastLibListIndex < 9999)
					foundAlias = true;
			} finally {
				if (rs != null)
					rs.close();
				if (i_TableAliasFromLibListStmt != null) {
					i_TableAliasFromLibListStmt.close();
					i_TableAliasFromLibListStmt = null;
				}
			}
		}
		if (!foundAlias) {
			// Now check for a long table name
			if (tablename.startsWith("\"")) {
				// For a quoted name, the long-name lookup uses the name with its quotes stripped.
				int last = tablename.length();
				tableNamePattern = tablename.substring(1, last - 1);
			}
			try {

				if (i_TableLongNameFromLibListStmt == null) {
					StringBuffer stmt = new StringBuffer(
							i_TableLongNameSQL1);
					stmt.append(i_TableLongNameSQL2);
					stmt.append(i_TableLongNameSQL3);
					stmt.append(i_TableLongNameSQL4B);
					stmt.append("(");

					for (int i = 0; i < numLibs; i++) {
						if (i != 0)
							stmt.append(",");
						stmt.append("?");
					}
					stmt.append(")");

					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_TableLongNameFromLibListStmt = specialConnection
							.prepareStatement(sql);
				}
				parmIndex = 1;
				// The same name fills all three comparisons against DBXLFI and DBXFIL.
				i_TableLongNameFromLibListStmt.setString(parmIndex++,
						tableNamePattern.toUpperCase());
				i_TableLongNameFromLibListStmt.setString(parmIndex++,
						tableNamePattern.toUpperCase());
				i_TableLongNameFromLibListStmt.setString(parmIndex++,
						tableNamePattern.toUpperCase());
				for (int i = 0; i < numLibs; i++) {
					String tmplibname = (libList.get(i)).toString(); 
					i_TableLongNameFromLibListStmt.setString(parmIndex++,
							tmplibname);
				}
				rs = i_TableLongNameFromLibListStmt.executeQuery();
				int lastLibListIndex = 9999;
				/*
				 * If more than one long table is found, we return the table
				 * associated with the library earliest in the library list.
				 */
				while (rs.next()) {
					String tmplibname = rs.getString(2).trim();
					int libListIndex = libList.indexOf(tmplibname);
					if (libListIndex >= 0 && libListIndex < lastLibListIndex) {
						lastLibListIndex = libListIndex;
						tablename = rs.getString(1).trim();
						libname = rs.getString(2).trim();
					}
				}
				if (lastLibListIndex >= 0 && lastLibListIndex < 9999)
					foundLongName = true;
			} finally {
				if (rs != null)
					rs.close();
				if (i_TableLongNameFromLibListStmt != null) {
					i_TableLongNameFromLibListStmt.close();
					i_TableLongNameFromLibListStmt = null;
				}
			}
		}
		// With neither an alias nor a long name found, the same quoting rules as resolveLibName
		// apply to the table name.
		if ((!foundAlias) && (!foundLongName)) {
			if (!tablename.startsWith("\"")) {
				tablename = tablename.toUpperCase();
			} else {
				int last = tablename.length();
				String tmpTableName = tablename.substring(1, last - 1);
				if (tmpTableName.toUpperCase().equals(tmpTableName))
					tablename = tmpTableName.toUpperCase();
			}
		}
		if (i_traceEnabled) {
			i_trace
					.println(
							"JDBC",
							2,
							i_user,
							"SCRemoteDatabaseMetaDataImpl.resolveLibAndTableNameFromLibList:  liblist: "
									+ libList + " tableNamePattern: "
									+ tableNamePattern + " ...");
			i_trace.println("JDBC",2,i_user, "\t libname: " + libname + "\t tablename: "
					+ tablename);
		}
        // libname stays null when nothing was found, and appending null to a StringBuffer writes
        // the text "null".
        rtnLib.setLength(0);
        rtnLib.append(libname);
        rtnTable.setLength(0);
		rtnTable.append(tablename);

	}    	

    /**
     * Builds the SQL statement that selects the column descriptions.
     *
	 * @param catalog
	 * @param schemaPattern
	 * @param tableNamePattern
	 * @param columnNamePattern
	 * @param libAlias
	 * @param tableAlias
	 * @return the SQL statement
	 */
    private String getSelectColumnsSQL(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern,
			String libAlias, String tableAlias) {
		String sql = i_metadataSelection.getSQLColumnsSQLStatement(catalog, schemaPattern, tableNamePattern, columnNamePattern, libAlias, tableAlias);
		
		return sql;
	}

	/**
     * Retrieves a description of the table columns that are available
     * in the specified catalog.
     * 
     * Only column descriptions matching the catalog, schema, table
     * and column name criteria are returned.  They are ordered by   
     * TABLE_SCHEM, TABLE_NAME and ORDINAL_POSITION.
     * 
     * Each column description has the following columns:
     * <OL> 
     * <LI><B>TABLE_CAT</B> String => table catalog (may be null) 
     * <LI><B>TABLE_SCHEM</B> String => table schema (may be null)
     * <LI><B>TABLE_NAME</B> String => table name 
     * <LI><B>COLUMN_NAME</B> String => column name 
     * <LI><B>DATA_TYPE</B> short => SQL type from java.sql.Types 
     * <LI><B>TYPE_NAME</B> String => Data source dependent type name 
     * <LI><B>COLUMN_SIZE</B> int => column size.  For char or date
     * 	types this is the maximum number of characters, for numeric or
     *  decimal types this is precision. 
     * <LI><B>BUFFER_LENGTH</B> is not used.
     * <LI><B>DECIMAL_DIGITS</B> int => the number of fractional digits 
     * <LI><B>NUM_PREC_RADIX</B> int => Radix (typically either 10 or 2) 
     * <LI><B>NULLABLE</B> int => is NULL allowed? 
     *      <UL>
     *      <LI> columnNoNulls - might not allow NULL values 
     *      <LI> columnNullable - definitely allows NULL values 
     *      <LI> columnNullableUnknown - nullability unknown 
     *      </UL>
     * <LI><B>REMARKS</B> String => comment describing column (may be null) 
     * <LI><B>COLUMN_DEF</B> String => default value (may be null) 
     * <LI><B>SQL_DATA_TYPE</B> int => unused
     * <LI><B>SQL_DATETIME_SUB</B> int => unused
     * <LI><B>CHAR_OCTET_LENGTH</B> int => for char types the
     *       maximum number of bytes in the column 
     * <LI><B>ORDINAL_POSITION</B> int	=> index of column in table
     *      (starting at 1) 
     * <LI><B>IS_NULLABLE</B> String => "NO" means column definitely 
     * 	does not allow NULL values; "YES" means the column might 
     * 	allow NULL values.  An empty string means nobody knows. 
     * </OL>
     * 
     * @param catalog a catalog name; "" retrieves those without a catalog 
     * @param schemaPattern a schema name pattern; "" retrieves those 
     *  without a schema 
     * @param tableNamePattern a table name pattern 
     * @param columnNamePattern a column name pattern 
     * @return <code>ResultSet</code> - each row is a column description
     */ 
    @Override
    public ResultSet getColumns(String catalog, String schemaPattern,
    	String tableNamePattern, String columnNamePattern)
		throws SQLException, RemoteException {
    	
			if(i_traceEnabled) {
				i_trace.println (
					"JDBC",
					2L,
					i_user,
					"SCRemoteDatabaseMetaDataImpl."
						+"getColumns for catalog: "
						+catalog
						+" schemaPattern: "
						+schemaPattern
						+" tableNamePattern: "
						+tableNamePattern
						+" columnNamePattern: "
						+columnNamePattern
						+" ..." );
			}

    	   if (catalog != null) {
    		   if (catalog.length() == 0) {
    			   catalog = null; //If "" passed convert to null
    		   } else if (supportsCatalogsInTableDefinitions() == false) {
    			   String currentCatalog = null;
    			   currentCatalog = getDatabaseName();
    			   // The current database or *LOCAL is passed on as no catalog.
    			   if (catalog.equals(currentCatalog) ||
    			       catalog.trim().equals("*LOCAL")) {
    				   catalog = null;
    			   }
    		   }
    	   }
    	   
    	   if (schemaPattern == null) { 
    		   schemaPattern = getSchemaName(schemaPattern);
    	   }
    	   else if ("%LIBL".equalsIgnoreCase(schemaPattern) ||
    			schemaPattern.equalsIgnoreCase(LIKE_PATTERN)) {
    		   schemaPattern = "*LIBL";
    		}
    	   
    	   boolean isODBC = i_sccon.getConnectionProperties()
					.getValue("isODBC", "false").trim().equalsIgnoreCase("true");

    	   ResultSet result = null;
    	   try {
    		   if (isODBC) {
    			   result = getODBCColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
    		   } else {
    			String sysSchemaPattern = null;
    			try {
    				sysSchemaPattern = 
    					i_customizerManager.resolveSysCollectionName(schemaPattern);
    					if(sysSchemaPattern !=null)
    					{	
    						 schemaPattern = sysSchemaPattern;// to get sysname usage
    					}
    					
    				QualifiedTableName qualTableName =
    					i_customizerManager.resolveSysTableName(schemaPattern, tableNamePattern);
    				if (qualTableName != null) {
    					tableNamePattern = qualTableName.getTableName();//to get sysname usage
    				}
    			} catch (CustomizeException ce) {
    				traceException("getColumns", ce);
    				throw new RemoteException();
    			}

    			if (storesUpperCaseIdentifiers()) {
    				schemaPattern = upperCaseIt(schemaPattern);
    				tableNamePattern = upperCaseIt(tableNamePattern);
    				columnNamePattern = upperCaseIt(columnNamePattern);
    			}
    			result = i_metaData.getColumns(catalog, 
    				schemaPattern, tableNamePattern, columnNamePattern);

    		   }
    	   }
    	   catch (java.sql.SQLException sqle) {
    		   traceException("getColumns", sqle);
    		   sqle.printStackTrace();
    		   throw new SCSQLException(sqle);
    	   } 
    	  
    	   SCRemoteResultSet remoteResult = null;
    	   remoteResult = new SCRemoteGetColumnsResultSetImpl(result,i_sccon, this, isODBC);
    	   
    	   // Mark the connection properties as standard JDBC so that the
    	   // result set reports real JDBC data types.
    	   ConfigSet props = i_sccon.getConnectionProperties();
    	   ConfigData cd = 
    		   new ConfigData(new Properties());
    	   cd.setValue("brarerex.standardJDBC", "true");
    	   props.addConfig(cd); // We add it to ConnectionProperties
    	   
    	   ResultSet returnResult = new SCResultSet(
    		 remoteResult, 
    		i_sccon.getConnectionProperties());
    	   return returnResult;
       }

	/**
     * Retrieves a description of the access rights for a table's columns.
     * 
     * Only privileges matching the column name criteria are returned.
     * They are ordered by COLUMN_NAME and PRIVILEGE.
     *    
     * Each privilige description has the following columns:
     * <OL> 
     * <LI><B>TABLE_CAT</B> String => table catalog (may be null) 
     * <LI><B>TABLE_SCHEM</B> String => table schema (may be null) 
     * <LI><B>TABLE_NAME</B> String => table name 
     * <LI><B>COLUMN_NAME</B> String => column name 
     * <LI><B>GRANTOR</B> => grantor of access (may be null) 
     * <LI><B>GRANTEE</B> String => grantee of access 
     * <LI><B>PRIVILEGE</B> String => name of access (SELECT, 
     *      INSERT, UPDATE, REFRENCES, ...) 
     * <LI><B>IS_GRANTABLE</B> String => "YES" if grantee is permitted 
     *      to grant to others; "NO" if not; null if unknown 
     * </OL>
     * 
     * @param catalog a catalog name; "" retrieves those without a catalog 
     * @param schema a schema name; "" retrieves those without a schema 
     * @param table a table name 
     * @param columnNamePattern a column name pattern 
     * @return <code>ResultSet</code> - each row is a column privilege description
     */ 
    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema,
	    String table, String columnNamePattern)
		throws SQLException, RemoteException {

    	if (i_traceEnabled) {
    		i_trace.println (
    			"JDBC",
    			2L,
    			i_user,
    			"SCRemoteDatabaseMetaDataImpl."
    				+"getColumnPrivileges for catalog: "
    				+catalog
    				+" schema: "
    				+schema
    				+" table: "
    				+table
    				+" columnNamePattern: "
    				+columnNamePattern
    				+" ..." );
    	}
		
    	if (catalog != null) {
    		if (catalog.length() == 0) {
    			catalog = null; //If "" passed convert to null
    		} else if (supportsCatalogsInPrivilegeDefinitions() == false) {
    			String currentCatalog = null;
    			currentCatalog = getDatabaseName();
    			// The current database or *LOCAL is passed on as no catalog.
    			if (catalog.equals(currentCatalog) ||
    				catalog.trim().equals("*LOCAL")) {
    			    catalog = null;
    			}
    		}
	    }
	
    	if (schema == null) {
    			schema = getSchemaName(schema);
    	}
    		
    	if (storesUpperCaseIdentifiers()) {
    			schema = upperCaseIt(schema);
    			table = upperCaseIt(table);
    			columnNamePattern = upperCaseIt(columnNamePattern);
    	}
    		  
    		ResultSet result = null;
    	try {
    		result = i_metaData.getColumnPrivileges(catalog, 
    			schema, table, columnNamePattern);
    	}
    	catch (java.sql.SQLException sqle) {
    		traceException("getColumnPrivileges", sqle);
    		throw new SCSQLException(sqle);
    	}

    	SCRemoteResultSet remoteResult = 
    		new SCRemoteResultSetImpl(result,i_sccon);
    	ResultSet returnResult = 
    		new SCResultSet(remoteResult, i_sccon.getConnectionProperties());
    	return returnResult;
	
    }

    /**
     * Retrieves a description of the access rights for each table 
     * available in a catalog.
     *
     * Only privileges matching the schema and table name criteria are
     * returned.  They are ordered by TABLE_SCHEM, TABLE_NAME, and
     * PRIVILEGE.
     *   
	 * Each privilige description has the following columns:
	 * <OL> 
	 * <LI><B>TABLE_CAT</B> String => table catalog (may be null) 
	 * <LI><B>TABLE_SCHEM</B> String => table schema (may be null) 
	 * <LI><B>TABLE_NAME</B> String => table name 
	 * <LI><B>GRANTOR</B> => grantor of access (may be null) 
	 * <LI><B>GRANTEE</B> String => grantee of access 
	 * <LI><B>PRIVILEGE</B> String => name of access (SELECT, 
	 *      INSERT, UPDATE, REFRENCES, ...) 
	 * <LI><B>IS_GRANTABLE</B> String => "YES" if grantee is permitted 
	 *      to grant to others; "NO" if not; null if unknown 
	 * </OL>
	 * 
	 * @param catalog a catalog name; "" retrieves those without a catalog   
     * @param schemaPattern a schema name pattern; "" retrieves those 
     *         without a schema
	 * @param tableNamePattern a table name pattern 
	 * @return <code>ResultSet</code> - each row is a table privilege description
     */
    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern,
	    String tableNamePattern) 
		throws SQLException, RemoteException {

    	if (i_traceEnabled) {
    		i_trace.println (
    			"JDBC",
    			2L,
    			i_user,
    			"SCRemoteDatabaseMetaDataImpl."
    				+"getTablePrivileges for catalog: "
    				+catalog
    				+" schemaPattern: "
    				+schemaPattern
    				+" tableNamePattern: "
    				+tableNamePattern
    				+" ..." );
    	}

    	if (catalog != null) {
    		if (catalog.length() == 0) {
    			catalog = null; //If "" passed convert to null
    		} else if (supportsCatalogsInPrivilegeDefinitions() == false) {
    			String currentCatalog = null;
    			currentCatalog = getDatabaseName();
    			// The current database or *LOCAL is passed on as no catalog.
    			if (catalog.equals(currentCatalog) ||
    				catalog.trim().equals("*LOCAL")) {
    			    catalog = null;
    			}
    		}
	    }

    	if (schemaPattern == null) {
    			schemaPattern = getSchemaName(schemaPattern);
    	}
		
    	if (storesUpperCaseIdentifiers()) {
    			schemaPattern = upperCaseIt(schemaPattern);
    			tableNamePattern = upperCaseIt(tableNamePattern);
    	}
    	
    	ResultSet result = null;
    	try {
	    result = i_metaData.getTablePrivileges(catalog, 
		    schemaPattern, tableNamePattern);
    	}
    	catch (java.sql.SQLException sqle) {
    		traceException("getTablePrivileges", sqle);
    		throw new SCSQLException(sqle);
    	}

    	SCRemoteResultSet remoteResult = 
    		new SCRemoteResultSetImpl(result,i_sccon);
    	ResultSet returnResult = 
    		new SCResultSet(remoteResult, i_sccon.getConnectionProperties());
    	return returnResult;
    }

	
	/**
	 * Retrieves a description of a table's optimal set of columns that 
	 * uniquely identifies a row.
	 * 
	 * Only the BEST row identifier is returned. It is returned in 
	 * column index order.
	 * 
	 * Each column description has the following columns:
	 * <OL>
	 * <LI><B>SCOPE</B> short => actual scope of result 
	 *      <UL> 
	 * 		<LI> bestRowTemporary - very temporary, while using row
	 * 		<LI> bestRowTransaction - valid for remainder of current
	 * 		<LI> bestRowSession - valid for remainder of current session
	 * 		</UL>
	 * <LI><B>COLUMN_NAME</B> String => column name 
	 * <LI><B>DATA_TYPE</B> short => SQL data type, as in java.sql.Types
	 * <LI><B>TYPE_NAME</B> String => Data source dependent type name
	 * <LI><B>COLUMN_SIZE</B> int => precision 
	 * <LI><B>BUFFER_LENGTH</B> int => not used 
	 * <LI><B>DECIMAL_DIGITS<B> short => scale 
	 * <LI><B>PSEUDO_COLUMN</B> short => is this a pseudo column like an Oracle ROWID 
	 *      <UL>
	 * 		<LI> bestRowUnknown - may or may not be pseudo column 
	 * 		<LI> bestRowNotPseudo - is NOT a pseudo column 
	 * 		<LI> bestRowPseudo - is a pseudo column 
	 * 		</UL>
	 * </OL>
	 * 
	 * @param catalog a catalog name; "" retrieves those without a catalog 
	 * @param schema a schema name; "" retrieves those without a schema 
	 * @param table a table name 
     * @param scope the scope of interest; use same values as SCOPE
	 * @param nullable include columns that are nullable.  
	 * @return <code>ResultSet</code> - each row is a column description 
	 */
	@Override
	public ResultSet getBestRowIdentifier (
		String catalog, String schema, String table, 
		int scope, boolean nullable)
		throws SQLException, RemoteException {

		if (i_traceEnabled) {
			i_trace.println (
				"JDBC",
				2L,
				i_user,
				"SCRemoteDatabaseMetaDataImpl."
					+"getBestRowIdentifier for catalog: "
					+catalog
					+" schema: "
					+schema
					+" table: "
					+table
					+" scope: "
					+String.valueOf(scope)
					+" nullable: "
					+nullable
					+" ..." );
		}

			if (catalog != null) {
			if (catalog.length() == 0) {
				catalog = null; //If "" passed convert to null
			} else if (supportsCatalogsInDataManipulation() == false) {
				String currentCatalog = null;
				currentCatalog = getDatabaseName();
				// The current database or *LOCAL is passed on as no catalog.
				if (catalog.equals(currentCatalog) ||
				catalog.trim().equals("*LOCAL")) {
				catalog = null;
				}
			}
		}
			
		if (schema == null) {
			schema = getSchemaName(schema);
		}
			
		if (storesUpperCaseIdentifiers()) {
			schema = upperCaseIt(schema);
			table = upperCaseIt(table);
		}
			
		ResultSet result = null;
		try {
		result = i_metaData.getBestRowIdentifier (
			catalog, schema, table, scope, nullable);
		}
		catch (java.sql.SQLException sqle) {
			traceException("getBestRowIdentifier", sqle);
			throw new SCSQLException(sqle);
		}

		SCRemoteResultSet remoteResult = 
			new SCRemoteResultSetImpl(result,i_sccon);
		ResultSet returnResult = 
			new SCResultSet(remoteResult, i_sccon.getConnectionProperties());
		return returnResult;


			}

	/**
	 * Retrieves a description of a table's columns that are 
	 * automatically updated when any value in a row is updated.
	 * 
	 * They are unordered.
	 * 
	 * Each column description has the following columns:
	 * <OL>
	 * <LI><B>SCOPE</B> short => is not used 
	 * <LI><B>COLUMN_NAME</B> String => column name 
	 * <LI><B>DATA_TYPE</B> short => SQL data type from java.sql.Types 
	 * <LI><B>TYPE_NAME</B> String => Data source dependent type name 
	 * <LI><B>COLUMN_SIZE</B> int => precision 
	 * <LI><B>BUFFER_LENGTH</B> int => length of column value in bytes
	 * <LI><B>DECIMAL_DIGITS</B> short => scale 
	 * <LI><B>PSEUDO_COLUMN</B> short => is this a pseudo column like an Oracle ROWID 
	 *      <UL>
	 * 		<LI> versionColumnUnknown - may or may not be pseudo column 
	 * 		<LI> versionColumnNotPseudo - is NOT a pseudo column 
	 * 		<LI> versionColumnPseudo - is a pseudo column 
	 * 		</UL>
	 * </OL>
	 * 
	 * @param catalog a catalog name; "" retrieves those without a catalog 
	 * @param schema a schema name; "" retrieves those without a schema 
	 * @param table a table name 
	 * @return <code>ResultSet</code> - each row is a column description
	 */
	@Override
	public ResultSet getVersionColumns(
		String catalog, String schema, String table)
		throws SQLException, RemoteException {

		if (i_traceEnabled) {
			i_trace.println (
				"JDBC",
				2L,
				i_user,
				"SCRemoteDatabaseMetaDataImpl."
					+"getVersionColumns for catalog: "
					+catalog
					+" schema: "
					+schema
					+" table: "
					+table
					+" ..." );
		}

			if (catalog != null) {
			if (catalog.length() == 0) {
				catalog = null; //If "" passed convert to null
			} else if (supportsCatalogsInDataManipulation() == false) {
				String currentCatalog = null;
				currentCatalog = getDatabaseName();
				// The current database or *LOCAL is passed on as no catalog.
				if (catalog.equals(currentCatalog) ||
				catalog.trim().equals("*LOCAL")) {
				catalog = null;
				}
				}
				}
			if (schema == null) {
				schema = getSchemaName(schema);
			}
			if (storesUpperCaseIdentifiers()) {
				schema = upperCaseIt(schema);
				table = upperCaseIt(table);
			}
			
			ResultSet result = null;
		try {
		result = i_metaData.getVersionColumns (catalog, schema, table);
		}
		catch (java.sql.SQLException sqle) {
			traceException("getVersionColumns", sqle);
			throw new SCSQLException(sqle);
		}

		SCRemoteResultSet remoteResult = 
			new SCRemoteResultSetImpl(result,i_sccon);
		ResultSet returnResult = 
			new SCResultSet(remoteResult, i_sccon.getConnectionProperties());
		return returnResult;


			}
		
		/**
		 * Resolves a table alias name or a long table name to the real file name.
		 * 
		 * @param schemaPattern the library to search in
		 * @param tableNamePattern the table name, alias or long name
		 * @param rtnTableAlias receives the alias when one is found
		 * @return the real file name
		 */		
		protected String resolveTableName(
				String schemaPattern,
				String tableNamePattern,
				StringBuffer rtnTableAlias)
			throws SQLException {
			
				if (i_traceEnabled) {
				i_trace.println (
					"JDBC",
					2L,
					i_user,
					"SCRemoteDatabaseMetaDataImpl."
						+"resolveTableName: "
						+" schemaPattern: "
						+schemaPattern
						+" tableNamePattern: "
						+tableNamePattern
						+" ..." );
				}
			boolean foundAlias = false;
			boolean foundLongName = false;
		    String tablename = tableNamePattern;
		    String tableAlias = null;
			ResultSet rs = null;
		    int parmIndex = 1;
		    
		    String serverLibName = i_serverLib;

		    if (tablename.startsWith("\"")){
				// Quoted names are not looked up as aliases.
			} else {
				// A name starting with a digit must be quoted before
				// looking up an alias.
				String tmpTableName = tablename;
				if(tablename.startsWith("\"")){
					char firstChar =
					tablename.charAt(1);
					if(!Character.isDigit(firstChar) && !hasSpecialCharacters(tmpTableName)){
					 int last = tablename.length();
					 tmpTableName = tablename.substring(1,(last-1));
					}
					else{
					tmpTableName = tablename;	
					}
				}
				else if ( Character.isDigit(tablename.charAt(0)) ){
					tmpTableName = "\"" + tablename + "\"";
					
				}
			 try { //Locate a possible table alias
				if (i_TableAliasStmt == null) {
					StringBuffer stmt =
					new StringBuffer(i_TableAliasSQL1);
					stmt.append(serverLibName);
					stmt.append(i_TableAliasSQL2);
					stmt.append(i_TableAliasSQL3A);
					stmt.append(i_TableAliasSQL4A);
					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_TableAliasStmt = specialConnection.prepareStatement(sql);
				}
				parmIndex=1;
				i_TableAliasStmt.setString(parmIndex++, tmpTableName.toUpperCase());
				i_TableAliasStmt.setString(parmIndex++, schemaPattern.toUpperCase());
				
				rs = i_TableAliasStmt.executeQuery();
	                       
				if (rs.next()) {
					tablename = rs.getString(1).trim();
					tableAlias = rs.getString(3).trim();
					rtnTableAlias.setLength(0);
					rtnTableAlias.append(tableAlias);
					foundAlias = true;
				} 
			                   
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (i_TableAliasStmt != null) {
					i_TableAliasStmt.close();
					i_TableAliasStmt = null;
				}
			}
			}
			if (!foundAlias) {
				// Attempt to locate a long name. A name starting with a digit
				// must be quoted first.
				if (tablename.startsWith("\""))
				{
				 char firstChar = tablename.charAt(1);
				 if(!Character.isDigit(firstChar) && !hasSpecialCharacters(tablename)){
				 int last = tablename.length();
                 tableNamePattern = tablename.substring(1,(last-1));
				}
				} 
				else if ( Character.isDigit(tablename.charAt(0)) )
				{
					tableNamePattern = "\"" + tablename + "\"";
				}
				try { //Locate a possible table with a long name
				if (i_TableLongNameStmt == null) {
					StringBuffer stmt =
					new StringBuffer(i_TableLongNameSQL1);
					stmt.append(i_TableLongNameSQL2);
					if(tableNamePattern.length() > 10) {stmt.append(i_TableLongNameSQL3a);}
					else {stmt.append(i_TableLongNameSQL3b);}
					stmt.append(i_TableLongNameSQL4A);
					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_TableLongNameStmt = specialConnection.prepareStatement(sql);
				}
				      parmIndex=1;
					  i_TableLongNameStmt.setString(parmIndex++, tableNamePattern.toUpperCase());
					  i_TableLongNameStmt.setString(parmIndex++, schemaPattern.toUpperCase());
					  
					  rs = i_TableLongNameStmt.executeQuery();
	                       
					  if (rs.next()) {
						 tablename = rs.getString(1).trim();
						 foundLongName = true;
				        } 
			                   
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (i_TableLongNameStmt != null) {
					i_TableLongNameStmt.close();
					i_TableLongNameStmt = null;
				}
			}				
			}

			if((foundAlias || foundLongName)){
				//Do Nothing TableName has been found!	  		    		    	
			} else {
				if ( !tablename.startsWith("\"") )
				{
					// A name starting with a digit needs quotes and upper case.
					if ( Character.isDigit(tablename.charAt(0)) )
					{
						tablename = "\"" + tablename + "\"";
					}
					
					tablename = tablename.toUpperCase();
					
				} else {
					int last = tablename.length();
					String tmpTableName = tablename.substring(1,(last-1));
					if(tmpTableName.toUpperCase().equals(tmpTableName)){
					tablename = tmpTableName.toUpperCase(); // An upper case quoted name loses its quotes
					}
					// Otherwise the quoted name is used as given.
				}
			}
			if (i_traceEnabled) {
				i_trace.println (
					"JDBC",
					2L,
					i_user,
					"SCRemoteDatabaseMetaDataImpl."
						+"resolveTableName: "
						+" tableName returned: "
						+tablename
						);
				}

			return tablename;
						
		}
	
		/**
		 * Checks a table name for characters that require quoting.
		 * @param tablename
		 * @return true if the name contains special chars, false otherwise
		 */
		private boolean hasSpecialCharacters(String tablename) {
			if(
		    tablename.contains("-") ||
			tablename.contains("!") ||
			tablename.contains("&") ||
			tablename.contains("%") ||
			tablename.contains("(") ||
			tablename.contains(")") ||
			tablename.contains("*") ||
			tablename.contains("^") ||
			tablename.contains("[") ||
			tablename.contains("]") ||
			tablename.contains("{") ||
			tablename.contains("}") ||
			tablename.contains("~") ||
			tablename.contains("?") ||
			tablename.contains("<") ||
			tablename.contains(">") 
			)
			{
				return true;
			}
		    return false;
		}
		
		/**
		 * Retrieves the column descriptions with an SQL query, resolving
		 * library and table aliases first.
		 * @param catalog
		 * @param schemaPattern
		 * @param tableNamePattern
		 * @param columnNamePattern
		 * @return the column descriptions
		 */
		private ResultSet getODBCColumns( 
			String catalog,
			String schemaPattern,
			String tableNamePattern,
			String columnNamePattern
		)	throws SQLException, RemoteException {
			String libAlias = null;
			String tableAlias = null;
			   
			if(schemaPattern == null || schemaPattern.length() == 0){
			   schemaPattern = "*LIBL"; 	
			}else{
				schemaPattern = schemaPattern.trim();
			}
			if(tableNamePattern!= null) {
				tableNamePattern = tableNamePattern.trim();
			}
			if(columnNamePattern!= null) {
				columnNamePattern = columnNamePattern.trim();
			}
				// *CURLIB stands for the user's current library.
				if("*CURLIB".equalsIgnoreCase(schemaPattern))
				{
					 schemaPattern = 
					 i_sccon.i_user.getCurrentLibrary();
					 if(schemaPattern.equals("*CRTDFT")) schemaPattern = "QGPL";
				}
			
			ArrayList liblist = getLibraryList(); //*LIBL
			if	(!schemaPattern.equalsIgnoreCase("*LIBL")) 
			{
				StringBuffer rtnLibAlias = new StringBuffer();
				schemaPattern = 
				resolveLibName(
							schemaPattern,
							rtnLibAlias);	//For One library just resolve it!
				libAlias = rtnLibAlias.toString();
				StringBuffer rtnTableAlias = new StringBuffer();
				tableNamePattern = 
				resolveTableName(schemaPattern, tableNamePattern, rtnTableAlias);
				tableAlias = rtnTableAlias.toString();
				
			} else { 
				StringBuffer rtnLib =  new StringBuffer();
				StringBuffer rtnTable = new StringBuffer();
				StringBuffer rtnLibAlias =  new StringBuffer();
				StringBuffer rtnTableAlias = new StringBuffer();
				resolveLibAndTableNameFromLibList(
						liblist,
						tableNamePattern,
						rtnLib,
						rtnTable,
						rtnTableAlias);
				
				String tableNameParameter = tableNamePattern;
				schemaPattern =  rtnLib.toString();
				tableNamePattern =  rtnTable.toString();
				tableAlias = rtnTableAlias.toString();
				// When the name passed in was not the alias, look the
				// alias up for the resolved library and table.
				if (!tableAlias.equalsIgnoreCase(tableNameParameter))
				{
				resolveTableName(schemaPattern, tableNamePattern, rtnTableAlias);
				tableAlias = rtnTableAlias.toString();
				}
				resolveLibName(schemaPattern,rtnLibAlias);
				libAlias = rtnLibAlias.toString();
			}
		
			ResultSet rs = null;
			if(i_columnsStmt != null){
					try {
					i_columnsStmt.close();
					} catch (SQLException ignore2) {}
				 
					i_columnsStmt = null;
			 }
			
			if(i_columnsStmt == null){
				 Connection specialConnection = getSpecialConnection();
				 i_columnsStmt = 
				 				specialConnection.createStatement();
			}

			if (columnNamePattern == null) {
				columnNamePattern = LIKE_PATTERN;
			}
			else{
				columnNamePattern = columnNamePattern.toUpperCase();
			}
			
			if (catalog == null) {
				catalog = "";
			}
			
			if (catalog.length() == 0) {catalog = getDatabaseName();}
			else{ validateCatalogName(catalog); }	
		    
			String sql=
			getSelectColumnsSQL(
				    catalog,schemaPattern,tableNamePattern,columnNamePattern,
				    libAlias, tableAlias);

			if(i_traceEnabled){
				  StringBuffer sb = new StringBuffer("SCRemoteDatabaseMetaDataImpl.getODCBColumns:  ");
				  sb.append("SQL used is:\n").append(sql);
				  i_trace.println ("JDBC", 2L, i_user, sb.toString());
			}

			rs = i_columnsStmt.executeQuery(sql);
			// Saved so that it is closed when the connection closes.
			saveSpecialResultSets(rs);
		   
		    return rs;
		}

  @Override
  public ResultSet getPrimaryKeys(String catalog,
                                  String schema,
                                  String table) throws SQLException,
                                                       RemoteException {

    // The message is only built when tracing is on, so the string concatenation costs nothing
    // otherwise.
    if (i_traceEnabled) {
      i_trace.
          println("JDBC",
                  2L,
                  i_user,
                  "SCRemoteDatabaseMetaDataImpl.getPrimaryKeys for catalog: " +
                  catalog + " schema: " + schema + " table: " + table + " ...");
    }

    // An empty catalog becomes null so the driver does not filter on catalog. A non-empty catalog
    // is only dropped when the driver cannot take catalogs in table definitions and the name is
    // either the current catalog or "*LOCAL". The catalog test is exact and case-sensitive. The
    // "*LOCAL" test ignores surrounding blanks. Any other catalog passes through unchanged.
    if ((catalog != null) && (catalog.length() == 0)) {
      catalog = null;
    } else {
      if ((catalog != null) && (!supportsCatalogsInTableDefinitions())) {
        // This is null unless the product name contains "AS/400". In that case only the "*LOCAL"
        // spelling can clear the catalog.
        String currentCatalog = getDatabaseName();
        if (catalog.equals(currentCatalog) ||
            (catalog.trim().equals("*LOCAL"))) {
          catalog = null;
        }
      }
    }

    // Only null is replaced. An empty schema string is passed on unchanged.
    if (schema == null) {
      schema = getSchemaName(schema);
    }

    // Upper-casing runs after the schema default so a resolved schema is upper-cased too. The
    // catalog is never upper-cased.
    if (storesUpperCaseIdentifiers()) {
      schema = upperCaseIt(schema);
      table = upperCaseIt(table);
    }

    ResultSet result = null;
    try {
      // Driver errors are traced and rethrown as SCSQLException. Callers only ever see that type
      // from this call.
      result = i_metaData.getPrimaryKeys(catalog, schema, table);
    } catch (SQLException sqle) {
      traceException("getPrimaryKeys", sqle);
      throw new SCSQLException(sqle);
    }

    // The driver result set is wrapped for remote access on i_sccon and then wrapped again with
    // that connection's properties. Callers never get the driver's result set directly.
    SCRemoteResultSet remoteResult =
      new SCRemoteResultSetImpl(result, i_sccon);
    ResultSet returnResult =
      new SCResultSet(remoteResult, i_sccon.getConnectionProperties());

    return returnResult;
  } // method getPrimaryKeys


  @Override
  public ResultSet getImportedKeys(String catalog,
                                   String schema,
                                   String table) throws SQLException,
                                                        RemoteException {

    if (i_traceEnabled) {
      i_trace.
          println("JDBC",
                  2L, 
                  i_user,
                  "SCRemoteDatabaseMetaDataImpl.getImportedKeys for catalog: " + 
                  catalog + " schema: " + schema + " table: " + table + " ...");
    }

    if ((catalog != null) && (catalog.length() == 0)) {
      catalog = null;
    } else {
      if ((catalog != null) && (!supportsCatalogsInTableDefinitions())) {
        String currentCatalog = getDatabaseName();
        if (catalog.equals(currentCatalog) ||
            (catalog.trim().equals("*LOCAL"))) {
          catalog = null;
        }
      }
    }

    if (schema == null) {
      schema = getSchemaName(schema);
    }

    if (storesUpperCaseIdentifiers()) {
      schema = upperCaseIt(schema);
      table = upperCaseIt(table);
    }

    ResultSet result = null;
    try {
      result = i_metaData.getImportedKeys(catalog, schema, table);
    } catch (SQLException sqle) {
      traceException("getImportedKeys", sqle);
      throw new SCSQLException(sqle);
    }

    SCRemoteResultSet remoteResult =
      new SCRemoteResultSetImpl(result, i_sccon);
    ResultSet returnResult =
      new SCResultSet(remoteResult, i_sccon.getConnectionProperties());

    return returnResult;
  } // method getImportedKeys


  @Override
  public ResultSet getExportedKeys(String catalog,
                                   String schema,
                                   String table) throws SQLException,
                                                        RemoteException {

    if (i_traceEnabled) {
      i_trace.
          println("JDBC",
                  2L, 
                  i_user,
                  "SCRemoteDatabaseMetaDataImpl.getExportedKeys for catalog: " + 
                  catalog + " schema: " + schema + " table: " + table + " ...");
    }

    if ((catalog != null) && (catalog.length() == 0)) {
      catalog = null;
    } else {
      if ((catalog != null) && (!supportsCatalogsInTableDefinitions())) {
        String currentCatalog = getDatabaseName();
        if (catalog.equals(currentCatalog) ||
            (catalog.trim().equals("*LOCAL"))) {
          catalog = null;
        }
      }
    }

    if (schema == null) {
      schema = getSchemaName(schema);
    }

    if (storesUpperCaseIdentifiers()) {
      schema = upperCaseIt(schema);
      table = upperCaseIt(table);
    }

    ResultSet result = null;
    try {
      result = i_metaData.getExportedKeys(catalog, schema, table);
    } catch (SQLException sqle) {
      traceException("getExportedKeys", sqle);
      throw new SCSQLException(sqle);
    }

    SCRemoteResultSet remoteResult =
      new SCRemoteResultSetImpl(result, i_sccon);
    ResultSet returnResult =
      new SCResultSet(remoteResult, i_sccon.getConnectionProperties());

    return returnResult;
  } // method getExportedKeys


  @Override
  public ResultSet getCrossReference(String primaryCatalog,
                                     String primarySchema,
                                     String primaryTable,
                                     String foreignCatalog,
                                     String foreignSchema,
                                     String foreignTable) throws SQLException,
                                                                 RemoteException {

    if (i_traceEnabled) {
      i_trace.
          println("JDBC",
                  2L, 
                  i_user,
                  "SCRemoteDatabaseMetaDataImpl.getCrossReference for primaryCatalog: " + 
                  primaryCatalog + " primarySchema: " + primarySchema + " primaryTable: " + 
                  primaryTable + " foreignCatalog: " + foreignCatalog + " foreignSchema: " + 
                  foreignSchema + " foreignTable: " + foreignTable + " ...");
    }

    // Each catalog is normalised independently. The current catalog name may be looked up once per
    // side.
    if ((primaryCatalog != null) && (primaryCatalog.length() == 0)) {
      primaryCatalog = null;
    } else {
      if ((primaryCatalog != null) &&
          (!supportsCatalogsInTableDefinitions())) {
        String currentCatalog = getDatabaseName();
        if (primaryCatalog.equals(currentCatalog) ||
            (primaryCatalog.trim().equals("*LOCAL"))) {
          primaryCatalog = null;
        }
      }
    }

    if ((foreignCatalog != null) && (foreignCatalog.length() == 0)) {
      foreignCatalog = null;
    } else {
      if ((foreignCatalog != null) &&
          (!supportsCatalogsInTableDefinitions())) {
        String currentCatalog = getDatabaseName();
        if (foreignCatalog.equals(currentCatalog) ||
            (foreignCatalog.trim().equals("*LOCAL"))) {
          foreignCatalog = null;
        }
      }
    }

    // Each schema is defaulted independently, so a null on one side does not affect the other.
    if (primarySchema == null) {
      primarySchema = getSchemaName(primarySchema);
    }

    if (foreignSchema == null) {
      foreignSchema = getSchemaName(foreignSchema);
    }

    // All four names are upper-cased together so both sides of the reference match the stored
    // case.
    if (storesUpperCaseIdentifiers()) {
      primarySchema = upperCaseIt(primarySchema);
      primaryTable = upperCaseIt(primaryTable);
      foreignSchema = upperCaseIt(foreignSchema);
      foreignTable = upperCaseIt(foreignTable);
    }

    ResultSet result = null;
    try {
      result =
          i_metaData.getCrossReference(primaryCatalog, primarySchema, primaryTable,
                                       foreignCatalog, foreignSchema,
                                       foreignTable);
    } catch (SQLException sqle) {
      traceException("getCrossReference", sqle);
      throw new SCSQLException(sqle);
    }

    SCRemoteResultSet remoteResult =
      new SCRemoteResultSetImpl(result, i_sccon);
    ResultSet returnResult =
      new SCResultSet(remoteResult, i_sccon.getConnectionProperties());

    return returnResult;
  } // method getCrossReference


  @Override
  public ResultSet getTypeInfo() throws SQLException, RemoteException {

    if (i_traceEnabled) {
      i_trace.
          println("JDBC",
                  2L, 
                  i_user,
                  "SCRemoteDatabaseMetaDataImpl.getTypeInfo: ...");
    }

    ResultSet result = null;
    try {
      result = i_metaData.getTypeInfo();
    } catch (SQLException sqle) {
      traceException("getTypeInfo", sqle);
      throw new SCSQLException(sqle);
    }

    // Type info uses its own remote result set class instead of SCRemoteResultSetImpl.
    SCRemoteResultSet remoteResult =
      new SCRemoteGetTypeInfoResultSetImpl(result, i_sccon);
    ResultSet returnResult =
      new SCResultSet(remoteResult, i_sccon.getConnectionProperties());

    return returnResult;
  } // method getTypeInfo


  @Override
  public ResultSet getIndexInfo(String catalog,
                                String schema,
                                String table,
                                boolean unique,
                                boolean approximate) throws SQLException,
                                                            RemoteException {

    if (i_traceEnabled) {
      i_trace.
          println("JDBC",
                  2L, 
                  i_user,
                  "SCRemoteDatabaseMetaDataImpl.getIndexInfo for catalog: " + catalog +
                  " schema: " + schema + " table: " + table + " unique: " +
                  String.valueOf(unique) + " approximate: " +
                  String.valueOf(approximate) + " ...");
    }

    if ((catalog != null) && (catalog.length() == 0)) {
      catalog = null;
    } else {
      // Index lookups check catalog support for index definitions, not table definitions.
      // Otherwise the same normalisation as getPrimaryKeys applies.
      if ((catalog != null) && (!supportsCatalogsInIndexDefinitions())) {
        String currentCatalog = getDatabaseName();
        if (catalog.equals(currentCatalog) ||
            (catalog.trim().equals("*LOCAL"))) {
          catalog = null;
        }
      }
    }

    if (schema == null) {
      schema = getSchemaName(schema);
    }

    if (storesUpperCaseIdentifiers()) {
      schema = upperCaseIt(schema);
      table = upperCaseIt(table);
    }

    ResultSet result = null;
    try {
      result = i_metaData.getIndexInfo(catalog, schema, table, unique, approximate);
    } catch (SQLException sqle) {
      traceException("getIndexInfo", sqle);
      throw new SCSQLException(sqle);
    }

    SCRemoteResultSet remoteResult =
      new SCRemoteResultSetImpl(result, i_sccon);
    ResultSet returnResult =
      new SCResultSet(remoteResult, i_sccon.getConnectionProperties());

    return returnResult;
  } // method getIndexInfo


  /**
   * Collects every boolean capability into one array so a remote caller gets them in a single
   * round trip instead of one call each.
   */
  @Override
  public boolean[] getBooleanMetaData() throws SQLException, RemoteException {

    if (i_traceEnabled)
      i_trace.println("JDBC", 2L, i_user, 
                      "SCRemoteDatabaseMetaDataImpl.getBooleanMetaData: ...");
    try {

      // Create array.
      boolean[] booleanMetaData = new boolean[81];
      booleanMetaData[0] = supportsAlterTableWithAddColumn();
      booleanMetaData[1] = supportsAlterTableWithDropColumn();
      booleanMetaData[2] = supportsANSI92EntryLevelSQL();
      booleanMetaData[3] = supportsANSI92FullSQL();
      booleanMetaData[4] = supportsANSI92IntermediateSQL();
      booleanMetaData[5] = supportsCatalogsInDataManipulation();
      booleanMetaData[6] = supportsCatalogsInIndexDefinitions();
      booleanMetaData[7] = supportsCatalogsInPrivilegeDefinitions();
      booleanMetaData[8] = supportsCatalogsInProcedureCalls();
      booleanMetaData[9] = supportsCatalogsInTableDefinitions();
      booleanMetaData[10] = supportsColumnAliasing();
      booleanMetaData[11] = supportsConvert();
      booleanMetaData[12] = supportsCoreSQLGrammar();
      booleanMetaData[13] = supportsCorrelatedSubqueries();
      booleanMetaData[14] = supportsDataDefinitionAndDataManipulationTransactions();
      booleanMetaData[15] = supportsDataManipulationTransactionsOnly();
      booleanMetaData[16] = supportsDifferentTableCorrelationNames();
      booleanMetaData[17] = supportsExpressionsInOrderBy();
      booleanMetaData[18] = supportsExtendedSQLGrammar();
      booleanMetaData[19] = supportsFullOuterJoins();
      booleanMetaData[20] = supportsGroupBy();
      booleanMetaData[21] = supportsGroupByBeyondSelect();
      booleanMetaData[22] = supportsGroupByUnrelated();
      booleanMetaData[23] = supportsIntegrityEnhancementFacility();
      booleanMetaData[24] = supportsLikeEscapeClause();
      booleanMetaData[25] = supportsLimitedOuterJoins();
      booleanMetaData[26] = supportsMinimumSQLGrammar();
      booleanMetaData[27] = supportsMixedCaseIdentifiers();
      booleanMetaData[28] = supportsMixedCaseQuotedIdentifiers();
      booleanMetaData[29] = supportsMultipleResultSets();
      booleanMetaData[30] = supportsMultipleTransactions();
      booleanMetaData[31] = supportsNonNullableColumns();
      booleanMetaData[32] = supportsOpenCursorsAcrossCommit();
      booleanMetaData[33] = supportsOpenCursorsAcrossRollback();
      booleanMetaData[34] = supportsOpenStatementsAcrossCommit();
      booleanMetaData[35] = supportsOpenStatementsAcrossRollback();
      booleanMetaData[36] = supportsOrderByUnrelated();
      booleanMetaData[37] = supportsOuterJoins();
      booleanMetaData[38] = supportsPositionedDelete();
      booleanMetaData[39] = supportsPositionedUpdate();
      booleanMetaData[40] = supportsSchemasInDataManipulation();
      booleanMetaData[41] = supportsSchemasInIndexDefinitions();
      booleanMetaData[42] = supportsSchemasInPrivilegeDefinitions();
      booleanMetaData[43] = supportsSchemasInProcedureCalls();
      booleanMetaData[44] = supportsSchemasInTableDefinitions();
      booleanMetaData[45] = supportsSelectForUpdate();
      booleanMetaData[46] = supportsStoredProcedures();
      booleanMetaData[47] = supportsSubqueriesInComparisons();
      booleanMetaData[48] = supportsSubqueriesInExists();
      booleanMetaData[49] = supportsSubqueriesInIns();
      booleanMetaData[50] = supportsSubqueriesInQuantifieds();
      booleanMetaData[51] = supportsTableCorrelationNames();
      booleanMetaData[52] = supportsTransactions();
      booleanMetaData[53] = supportsUnion();
      booleanMetaData[54] = supportsUnionAll();
      booleanMetaData[55] = allProceduresAreCallable();
      booleanMetaData[56] = allTablesAreSelectable();
      booleanMetaData[57] = dataDefinitionCausesTransactionCommit();
      booleanMetaData[58] = dataDefinitionIgnoredInTransactions();
      booleanMetaData[59] = doesMaxRowSizeIncludeBlobs();
      booleanMetaData[60] = isCatalogAtStart();
      booleanMetaData[61] = isReadOnly();
      booleanMetaData[62] = nullPlusNonNullIsNull();
      booleanMetaData[63] = nullsAreSortedAtEnd();
      booleanMetaData[64] = nullsAreSortedAtStart();
      booleanMetaData[65] = nullsAreSortedHigh();
      booleanMetaData[66] = nullsAreSortedLow();
      booleanMetaData[67] = storesLowerCaseIdentifiers();
      booleanMetaData[68] = storesLowerCaseQuotedIdentifiers();
      booleanMetaData[69] = storesMixedCaseIdentifiers();
      booleanMetaData[70] = storesMixedCaseQuotedIdentifiers();
      booleanMetaData[71] = storesUpperCaseIdentifiers();
      booleanMetaData[72] = storesUpperCaseQuotedIdentifiers();
      booleanMetaData[73] = usesLocalFilePerTable();
      booleanMetaData[74] = usesLocalFiles();
      booleanMetaData[75] = supportsSavepoints();
      booleanMetaData[76] = supportsNamedParameters();
      booleanMetaData[77] = supportsMultipleOpenResults();
      booleanMetaData[78] = supportsGetGeneratedKeys();
      booleanMetaData[79] = locatorsUpdateCopy();
      booleanMetaData[80] = supportsStatementPooling();

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user,
                        "SCRemoteDatabaseMetaDataImpl.getBooleanMetaData: Returning " +
                        "values");
      return booleanMetaData;

    } catch (SQLException sqle) {
      traceException("getBooleanMetaData", sqle);
      throw new SCSQLException(sqle);
    } // try-catch block

  }
  // method getBooleanMetaData


  @Override
  public int[] getIntMetaData() throws SQLException, RemoteException {

    if (i_traceEnabled)
      i_trace.println("JDBC", 2L, i_user, 
                      "SCRemoteDatabaseMetaDataImpl.getIntMetaData: ...");

    try {

      // Create array.

      int[] intMetaData = new int[29];
      intMetaData[0] = getDefaultTransactionIsolation();
      intMetaData[1] = getDriverMajorVersion();
      intMetaData[2] = getDriverMinorVersion();
      intMetaData[3] = getMaxBinaryLiteralLength();
      intMetaData[4] = getMaxCatalogNameLength();
      intMetaData[5] = getMaxCharLiteralLength();
      intMetaData[6] = getMaxColumnNameLength();
      intMetaData[7] = getMaxColumnsInGroupBy();
      intMetaData[8] = getMaxColumnsInIndex();
      intMetaData[9] = getMaxColumnsInOrderBy();
      intMetaData[10] = getMaxColumnsInSelect();
      intMetaData[11] = getMaxColumnsInTable();
      intMetaData[12] = getMaxConnections();
      intMetaData[13] = getMaxCursorNameLength();
      intMetaData[14] = getMaxIndexLength();
      intMetaData[15] = getMaxProcedureNameLength();
      intMetaData[16] = getMaxRowSize();
      intMetaData[17] = getMaxSchemaNameLength();
      intMetaData[18] = getMaxStatementLength();
      intMetaData[19] = getMaxStatements();
      intMetaData[20] = getMaxTableNameLength();
      intMetaData[21] = getMaxTablesInSelect();
      intMetaData[22] = getMaxUserNameLength();
      intMetaData[23] = getResultSetHoldability();
      intMetaData[24] = getDatabaseMajorVersion();
      intMetaData[25] = getDatabaseMinorVersion();
      intMetaData[26] = getJDBCMajorVersion();
      intMetaData[27] = getJDBCMinorVersion();
      intMetaData[28] = getSQLStateType();

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user,
                        "SCRemoteDatabaseMetaDataImpl.getIntMetaData: Returning " +
                        "values");
      return intMetaData;

    } catch (SQLException sqle) {
      traceException("getIntMetaData", sqle);
      throw new SCSQLException(sqle);
    } // try-catch block

  } // method getIntMetaData


  @Override
  public String[] getStringMetaData() throws SQLException, RemoteException {

    if (i_traceEnabled)
      i_trace.println("JDBC", 2L, i_user, 
                      "SCRemoteDatabaseMetaDataImpl.getStringMetaData: ...");
    try {

      // Create array.
      String[] stringMetaData = new String[18];
      stringMetaData[0] = getCatalogSeparator();
      stringMetaData[1] = getCatalogTerm();
      stringMetaData[2] = getDatabaseProductName();
      stringMetaData[3] = getDatabaseProductVersion();
      stringMetaData[4] = getDriverName();
      stringMetaData[5] = getDriverVersion();
      stringMetaData[6] = getExtraNameCharacters();
      stringMetaData[7] = getIdentifierQuoteString();
      stringMetaData[8] = getNumericFunctions();
      stringMetaData[9] = getProcedureTerm();
      stringMetaData[10] = getSchemaTerm();
      stringMetaData[11] = getSearchStringEscape();
      stringMetaData[12] = getSQLKeywords();
      stringMetaData[13] = getStringFunctions();
      stringMetaData[14] = getSystemFunctions();
      stringMetaData[15] = getTimeDateFunctions();
      stringMetaData[16] = getURL();
      stringMetaData[17] = getUserName();

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user,
                        "SCRemoteDatabaseMetaDataImpl.getStringMetaData: Returning " +
                        "values");
      return stringMetaData;

    } catch (SQLException sqle) {
      traceException("getStringMetaData", sqle);
      throw new SCSQLException(sqle);
    } // try-catch block

  }
  // method getStringMetaData


  // Only AS/400 systems get a catalog name; for others this stays null.
  private String getDatabaseName() throws SQLException {

    if (i_traceEnabled)
      i_trace.println("JDBC", 2L, i_user, 
                      "SCRemoteDatabaseMetaDataImpl.getDatabaseName: ...");

    try {
      // The cache only sticks once a non-null name is found. For non-AS/400 products, and whenever
      // getCatalog returns null, the product name is looked up again on every call.
      if (i_dbName == null) {
        String dbProduct = null; 
        // A failure reading the product name is swallowed and treated as "not AS/400". The method
        // then returns null instead of throwing.
        try { dbProduct = getDatabaseProductName(); }
        catch (Exception e) {}

        // This is a case-sensitive substring match on the product name.
        if ((dbProduct != null) && (dbProduct.indexOf("AS/400") != -1)) {
          // With IASP in use, the catalog comes from the default connection rather than the local
          // one.
          if (i_sccon.isUsingIASP())
            i_dbName = i_sccon.getDefaultConnection().getCatalog();
          else
            i_dbName = i_sccon.getLocalConnection().getCatalog();
        }
      } // if (i_dbName == null)


      return i_dbName;
    } catch (SQLException sqle) {
      traceException("getDatabaseName", sqle);
      throw new SCSQLException(sqle);
    } // try-catch block

  }

  @Override
  public boolean deletesAreDetected(int type) throws SQLException,
                                                     RemoteException {

    if (i_traceEnabled)
      i_trace.println("JDBC", 2L, i_user, 
                      "SCRemoteDatabaseMetaDataImpl.deletesAreDetected: With type " + 
                      type);

    try {
      // This passes through to the driver unchanged. Only the exception type is converted.
      return i_metaData.deletesAreDetected(type);
    } catch (SQLException sqle) {
      traceException("deletesAreDetected", sqle);
      throw new SCSQLException(sqle);
    } // try-catch block

  } // method deletesAreDetected


  @Override
  public Connection getConnection() throws SQLException, RemoteException {

    if (i_traceEnabled)
      i_trace.println("JDBC", 2L, i_user, 
                      "SCRemoteDatabaseMetaDataImpl.getConnection: ... ");

    try {
      // Each call builds a new SCConnection around the same i_sccon. The driver's own connection
      // is never exposed.
      return new SCConnection(i_sccon, i_sccon.getConnectionProperties());
    } catch (SQLException sqle) {
      traceException("getConnection", sqle);
      throw new SCSQLException(sqle);
    }
  }
    
    /**
     * Retrieves a description of the user-defined types (UDTs) defined
     * in a particular schema.
     *
     * @param catalog a catalog name; "" or the current database name (when
     *  catalogs are not supported in table definitions) drops the catalog
     *  name from the selection criteria
     * @param schemaPattern a schema name pattern; null uses the first entry
     *  of the configured library list, if any
     * @param typeNamePattern a type name pattern
     * @param types a list of user-defined types to include
     * @return <code>ResultSet</code> - each row is a type description
     */
    @Override
    public ResultSet getUDTs(String catalog, 
                             String schemaPattern, 
                             String typeNamePattern,
                             int[] types)
           throws SQLException, RemoteException
    {

        // The message is concatenated only when tracing is enabled, so a disabled trace costs one
        // boolean test.
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getUDTs for catalog: " +
                                    catalog +
                                    " schemaPattern: " + 
                                    schemaPattern +
                                    " patternType: " +
                                    typeNamePattern + 
                                    " user named types: " +
                                    types +
                                    " ...");

        // Catalog normalization: a null catalog is passed through unchanged, so the driver is not
        // asked to narrow by catalog. The same block is repeated in getSuperTypes and
        // getAttributes, and the three must stay in step.
        if (catalog != null)
        {
            // An empty string is turned into null. It therefore drops the catalog from the
            // criteria instead of being handed to the driver as "".
            if (catalog.length() == 0)
                catalog = null;
            else if (!supportsCatalogsInTableDefinitions())
            {
                // This is reached only when catalogs cannot appear in table definitions. Naming
                // the current database is then the same as naming no catalog, so the name is
                // dropped.
                String currentCatalog = getDatabaseName();
                // The database name comparison is exact and case-sensitive on the untrimmed
                // argument. Only the "*LOCAL" test trims, so " *LOCAL " matches while " MYDB" does
                // not match "MYDB".
                if (catalog.equals(currentCatalog) || catalog.trim().equals("*LOCAL"))
                    catalog = null;
            }
        }
        // A null schema is replaced from the connection's library list when that is configured. It
        // can still be null afterwards.
        if (schemaPattern == null)
            schemaPattern = getSchemaName(schemaPattern);
        // This runs after the defaulting above, so a schema taken from the library list is also
        // passed through upperCaseIt. upperCaseIt returns null for null, so no check is needed
        // here.
        if (storesUpperCaseIdentifiers())
            schemaPattern = upperCaseIt(schemaPattern);
        ResultSet result = null;
        try
        {
            // The driver sees the already normalized catalog and schema. typeNamePattern and types
            // are passed through untouched.
            result = i_metaData.getUDTs(catalog, 
                                                   schemaPattern, 
                                                   typeNamePattern,
                                                   types);
        }
        catch(SQLException sqle)
        {
            // The exception is logged on the server before being rethrown, so it reaches the
            // server trace even if the remote caller discards it.
            traceException("getUDTs", sqle);

            throw new SCSQLException(sqle);
        }

        // The driver result is wrapped twice: first for the remote connection, then as an
        // SCResultSet that carries the connection's ConfigSet.
        SCRemoteResultSet remoteResult = 
            new SCRemoteResultSetImpl(result, i_sccon);
        ResultSet returnResult = new SCResultSet(remoteResult, 
                                                 i_sccon.getConnectionProperties());

        return returnResult;
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#insertsAreDetected
     */
    @Override
    public boolean insertsAreDetected(int type)
        throws SQLException, RemoteException
    {
        // Capability queries below follow one pattern: trace when enabled, pass the argument
        // straight to the driver, and convert SQLException to SCSQLException after logging it.
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user,
                                    "SCRemoteDatabaseMetaDataImpl.insertsAreDetected: With type " + 
                                    type);
        try {
            return i_metaData.insertsAreDetected(type);
        } catch(SQLException sqle)
        {
            traceException("insertsAreDetected", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#othersDeletesAreVisible
     */
    @Override
    public boolean othersDeletesAreVisible(int type)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user,
                                    "SCRemoteDatabaseMetaDataImpl.othersDeletesAreVisible: With type " + 
                                    type);
        try {
            return i_metaData.othersDeletesAreVisible(type);
        } catch(SQLException sqle)
        {
            traceException("othersDeletesAreVisible", sqle);

            throw new SCSQLException(sqle);
        }
    }


    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#othersInsertsAreVisible
     */
    @Override
    public boolean othersInsertsAreVisible(int type)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.othersInsertsAreVisible: With type " + 
                                    type);
        try {
            return i_metaData.othersInsertsAreVisible(type);
        } catch(SQLException sqle)
        {
            traceException("othersInsertsAreVisible", sqle);

            throw new SCSQLException(sqle);
        }
    }


    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#ownDeletesAreVisible
     */
    @Override
    public boolean ownDeletesAreVisible(int type)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user,
                                    "SCRemoteDatabaseMetaDataImpl.ownDeletesAreVisible: With type " + 
                                    type);
        try {
            return i_metaData.ownDeletesAreVisible(type);
        } catch(SQLException sqle)
        {
            traceException("ownDeletesAreVisible", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#ownInsertsAreVisible
     */
    @Override
    public boolean ownInsertsAreVisible(int type)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user,
                                    "SCRemoteDatabaseMetaDataImpl.ownInsertsAreVisible: With type " + 
                                    type);
        try {
            return i_metaData.ownInsertsAreVisible(type);
        } catch(SQLException sqle)
        {
            traceException("ownInsertsAreVisible", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#ownUpdatesAreVisible
     */
    @Override
    public boolean ownUpdatesAreVisible(int type)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user,
                                    "SCRemoteDatabaseMetaDataImpl.ownUpdatesAreVisible: With type " + 
                                    type);
        try {
            return i_metaData.ownUpdatesAreVisible(type);
        } catch(SQLException sqle)
        {
            traceException("ownUpdatesAreVisible", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsBatchUpdates
     */
    @Override
    public boolean supportsBatchUpdates()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user,
                                    "SCRemoteDatabaseMetaDataImpl.supportsBatchUpdates: ...");
        try {
            return i_metaData.supportsBatchUpdates();
        } catch(SQLException sqle)
        {
            traceException("supportsBatchUpdates", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsResultSetConcurrency
     */
    @Override
    public boolean supportsResultSetConcurrency(int type,
                                                int concurrency)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.supportsResultSetConcurrency: With type " + 
                                    type +
                                    " compared to " + 
                                    concurrency);
        try {
            return i_metaData.supportsResultSetConcurrency(type, concurrency);
        } catch(SQLException sqle)
        {
            traceException("supportsResultSetConcurrency", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsResultSetType
     */
    @Override
    public boolean supportsResultSetType(int type)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.supportsResultSetType: With type " + 
                                    type);
        try {
            return i_metaData.supportsResultSetType(type);
        } catch(SQLException sqle)
        {
            traceException("supportsResultSetType", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#updatesAreDetected
     */
    @Override
    public boolean updatesAreDetected(int type)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.updatesAreDetected: With type " + 
                                    type);
        try {
            return i_metaData.updatesAreDetected(type);
        } catch(SQLException sqle)
        {
            traceException("updatesAreDetected", sqle);

            throw new SCSQLException(sqle);
        }
    }




    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsSavepoints
     */
    @Override
    public boolean supportsSavepoints()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
            i_trace.println("JDBC",
                            2L, 
                            i_user, 
                            "SCRemoteDatabaseMetaDataImpl.supportsSavepoints: ...");

        try {
            return i_metaData.supportsSavepoints();
        } catch(SQLException sqle)
        {
            traceException("supportsSavepoints", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsNamedParameters
     */
    @Override
    public boolean supportsNamedParameters()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.supportsNamedParameters: ...");
        try {
            return i_metaData.supportsNamedParameters();
        } catch(SQLException sqle)
        {
            traceException("supportsNamedParameters", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsMultipleOpenResults
     */
    @Override
    public boolean supportsMultipleOpenResults()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.supportsMultipleOpenResults: ...");
        try {
            return i_metaData.supportsMultipleOpenResults();
        } catch(SQLException sqle)
        {
            traceException("supportsMultipleOpenResults", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsGetGeneratedKeys
     */
    @Override
    public boolean supportsGetGeneratedKeys()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.supportsGetGeneratedKeys: ...");
        try {
            return i_metaData.supportsGetGeneratedKeys();
        } catch(SQLException sqle)
        {
            traceException("supportsGetGeneratedKeys", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getSuperTypes
     */
    @Override
    public ResultSet getSuperTypes(String catalog, 
                                   String schemaPattern, 
                                   String typeNamePattern)
           throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getSuperTypes for catalog: " +
                                    catalog +
                                    " schemaPattern: " +
                                    schemaPattern + 
                                    " patternType: " + 
                                    typeNamePattern + 
                                    " ...");
        // Same catalog and schema normalization as getUDTs.
        if (catalog != null)
        {
            if (catalog.length() == 0)
                catalog = null;
            else if (!supportsCatalogsInTableDefinitions())
            {
                String currentCatalog = getDatabaseName();
                if (catalog.equals(currentCatalog) || catalog.trim().equals("*LOCAL"))
                    catalog = null;
            }
        }
        if (schemaPattern == null)
            schemaPattern = getSchemaName(schemaPattern);
        if (storesUpperCaseIdentifiers())
            schemaPattern = upperCaseIt(schemaPattern);
        ResultSet result = null;
        try
        {
            result = i_metaData.getSuperTypes(catalog, schemaPattern, typeNamePattern);
        }
        catch(SQLException sqle)
        {
            traceException("getSuperTypes", sqle);

            throw new SCSQLException(sqle);
        }

        SCRemoteResultSet remoteResult = 
            new SCRemoteResultSetImpl(result, i_sccon);
        ResultSet returnResult = new SCResultSet(remoteResult, 
                                                 i_sccon.getConnectionProperties());

        return returnResult;
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getSuperTables
     */
    @Override
    public ResultSet getSuperTables(String catalog,
                                    String schemaPattern, 
                                    String tableNamePattern)
           throws SQLException, RemoteException
    {
        // This always returns an empty SCResultSet built only from the connection properties. The
        // arguments are ignored, the driver is never asked, and nothing is traced.
        ResultSet returnResult = new SCResultSet(i_sccon.getConnectionProperties());
        return returnResult;
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getAttributes
     */
    @Override
    public ResultSet getAttributes(String catalog,
                                   String schemaPattern, 
                                   String typeNamePattern,
                                   String attributeNamePattern)
           throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getAttributes for catalog: " +
                                    catalog +
                                    " schemaPattern: " + 
                                    schemaPattern + 
                                    " patternType: " + 
                                    typeNamePattern +
                                    " attributePattern: " + 
                                    attributeNamePattern + 
                                    " ...");
        // Same catalog and schema normalization as getUDTs.
        if (catalog != null)
        {
            if (catalog.length() == 0)
                catalog = null;
            else if (!supportsCatalogsInTableDefinitions())
            {
                String currentCatalog = getDatabaseName();
                if (catalog.equals(currentCatalog) || catalog.trim().equals("*LOCAL"))
                    catalog = null;
            }
        }
        if (schemaPattern == null)
            schemaPattern = getSchemaName(schemaPattern);
        if (storesUpperCaseIdentifiers())
            schemaPattern = upperCaseIt(schemaPattern);
        ResultSet result = null;
        try
        {
            result = i_metaData.getAttributes(catalog, 
                                                         schemaPattern,
                                                         typeNamePattern,
                                                         attributeNamePattern);
        }
        catch(SQLException sqle)
        {
            traceException("getAttributes", sqle);

            throw new SCSQLException(sqle);
        }

        SCRemoteResultSet remoteResult = 
            new SCRemoteResultSetImpl(result, i_sccon);
        ResultSet returnResult = new SCResultSet(remoteResult, 
                                                 i_sccon.getConnectionProperties());

        return returnResult;
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#supportsResultSetHoldability
     */
    @Override
    public boolean supportsResultSetHoldability(int holdability)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.supportsResultSetHoldability: ...");
        try {
            return i_metaData.supportsResultSetHoldability(holdability);
        } catch(SQLException sqle)
        {
            traceException("supportsResultSetHoldability", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getResultSetHoldability
     */
    @Override
    public int getResultSetHoldability()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getResultSetHoldability: ...");
        try {
            return i_metaData.getResultSetHoldability();
        } catch(SQLException sqle)
        {
            traceException("getResultSetHoldability", sqle);

            throw new SCSQLException(sqle);
        }
    }
    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getDatabaseMajorVersion
     */
    @Override
    public int getDatabaseMajorVersion()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getDatabaseMajorVersion: ...");
        try {
            return i_metaData.getDatabaseMajorVersion();
        } catch(SQLException sqle)
        {
            traceException("getDatabaseMajorVersion", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getDatabaseMinorVersion
     */
    @Override
    public int getDatabaseMinorVersion()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getDatabaseMinorVersion: ...");
        try {
            return i_metaData.getDatabaseMinorVersion();
        } catch(SQLException sqle)
        {
            traceException("getDatabaseMinorVersion", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getJDBCMajorVersion
     */
    @Override
    public int getJDBCMajorVersion()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getJDBCMajorVersion: ...");
        try {
            return i_metaData.getJDBCMajorVersion();
        } catch(SQLException sqle)
        {
            traceException("getJDBCMajorVersion", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getJDBCMinorVersion
     */
    @Override
    public int getJDBCMinorVersion()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getJDBCMinorVersion: ...");
        try {
            return i_metaData.getJDBCMinorVersion();
        } catch(SQLException sqle)
        {
            traceException("getJDBCMinorVersion", sqle);

            throw new SCSQLException(sqle);
        }
    }

    /* (non-Javadoc)
     * @see SCRemoteDatabaseMetaData#getSQLStateType
     */
    @Override
    public int getSQLStateType()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled) i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.getSQLStateType: ...");
        try {
            return i_metaData.getSQLStateType();
        } catch(SQLException sqle)
        {
            traceException("getSQLStateType", sqle);

            throw new SCSQLException(sqle);
        }
    }

    @Override
    public boolean locatorsUpdateCopy()
    throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
            i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.locatorsUpdateCopy: ...");
        boolean rc = false;
        try {
            rc = i_metaData.locatorsUpdateCopy();
        } catch(SQLException sqle) {
            traceException("locatorsUpdateCopy", sqle);
            throw new SCSQLException(sqle);
        } 
        // in case the underlying driver does not implement this
        catch(java.lang.AbstractMethodError ame) {
        	// The catch exists for drivers built against an older JDBC level. Such a driver has no
        	// body for this method, so the JVM throws AbstractMethodError at the call. Reporting
        	// false keeps the remote caller from receiving an Error. Only AbstractMethodError is
        	// absorbed here; SQLException is still logged and rethrown above.
        	rc = false;
        }
        return rc;
    }

    @Override
    public boolean supportsStatementPooling()
    throws SQLException, RemoteException
    {
        if (i_traceEnabled) 
            i_trace.println("JDBC",
                                    2L, 
                                    i_user, 
                                    "SCRemoteDatabaseMetaDataImpl.supportsStatementPooling: ...");
        boolean rc = false;
        try {
            rc = i_metaData.supportsStatementPooling();
        } catch(SQLException sqle) {
            traceException("supportsStatementPooling", sqle);
            throw new SCSQLException(sqle);
        } 
     // in case the underlying driver does not implement this
        catch(java.lang.AbstractMethodError ame) {
        	// Same as locatorsUpdateCopy: a driver without this method reports false instead of
        	// raising AbstractMethodError to the caller.
        	rc = false;
        }
        return rc;
    }

    /**
     * Upper cases the name, or strips the quotes from a quoted name
     */
    private String upperCaseIt(String name)
    {
	// Null in, null out, which lets callers upper-case a schema that may still be unset.
	if (name == null)
	    return null;
        // Check if the name being used is a quoted name
        if (name.trim().startsWith("\"") && name.trim().endsWith("\""))
        {
            // A name quoted at both ends keeps its case with the outer quotes removed, e.g.
            // "\"myLib\"" becomes myLib.
            int last = name.length();
            String changedName = name.substring(1, last -1);
            return changedName; 
        }
        else
        {
            // An unquoted name is upper-cased, e.g. myLib becomes MYLIB.
            String changedName = name.toUpperCase();
            return changedName;
        }
    }
    
    /**
     * Get the schema name
     * @return String schema name
     */
    private String getSchemaName(String name)
    {
	// A caller-supplied name always wins; the configuration is read only for null.
	if (name != null)
	    return name;
	
        // get connection configuration
        ConfigSet config = i_sccon.getConnectionProperties();
        // The flag defaults to "FALSE" and is compared case-insensitively, so "true" and "True"
        // also enable the library list.
        String useLibraryList = config.getValue("brarerex.useLibraryList", "FALSE");

        if ("TRUE".equals(useLibraryList.toUpperCase()))
        {
            String schemaName = i_sccon.getConnectionProperties().getValue("libraries");

            // The brarerex.libraryList setting is consulted only when the "libraries"
            // connection property is not set.
            if (schemaName == null)
            {
                String libraryList = config.getValue("brarerex.libraryList");
                if (libraryList != null)
                {
                    // Entries are separated by single spaces, and only the first one is used. For
                    // example, "LIB1 LIB2 LIB3" gives index 4 and the schema LIB1.
                    int firstSchema = libraryList.indexOf(' ');

                    if (firstSchema == -1)
                    {
                        // A list with no space is taken as a single library in its entirety.
                        name = upperCaseIt(libraryList);
                        libraryList = null;
                    }
                    else
                    {
                        name = upperCaseIt(libraryList.substring(0, firstSchema));
                    }
                }
            }
        }
        // Returns null when the flag is not TRUE, when "libraries" is set, or when no library list
        // is configured.
        return name;
    }

    /**
     * Log the exception so it can be traced
     */
    private void traceException(String methodName, Exception ex)
    {
        // Logging goes through the server's shared exception logger with this connection's user
        // and trace object. methodName is not included in what is logged here.
        SCServerImpl.logException("JDBC", i_user, ex, i_trace);
    }

    // This is where we will save the special result sets if any are created.
    protected void saveSpecialResultSets(ResultSet rs)
    {
        // Adds and removals lock the same list, so concurrent callers cannot corrupt it. A result
        // set saved twice is held twice.
        synchronized (i_SpecialResultSets)
        {
            i_SpecialResultSets.add(rs);
        }
    }
    
    @Override
    public void removeSpecialResultSets(ResultSet rs)
	 throws SQLException, RemoteException
    {
        synchronized (i_SpecialResultSets)
        {
            // indexOf matches with equals() and only the first match is removed. A result set that
            // was never saved is silently ignored.
            int idx = i_SpecialResultSets.indexOf(rs);
            if (idx >= 0)
              i_SpecialResultSets.remove(idx);
        }
    }

    /**
     * A method to check whether catalogName is currently available.
     */
    private void validateCatalogName(String catalogName) throws SQLException
    {
	boolean catalogNameValid = true;
	
        // A null connection for the catalog means it is no longer available. A valid name returns
        // normally with no side effect.
        if(i_sccon.getConnection(catalogName) == null)
        {
            // A null value indicates the catalogName is no longer available.
	    throw new SCSQLException("MSG_Database_Not_Available",
					    catalogName);
        }
    }

    // Close any saved result sets and open statements
    @Override
    protected void finalize() throws Throwable
    {
        // finalize runs only when the collector reclaims this object, so saved result sets and
        // statements stay open until then.
        int lastItem = i_SpecialResultSets.size() - 1;
        while (!i_SpecialResultSets.isEmpty())
        {
            try
            {
                // Removing from the end keeps lastItem equal to size - 1 on every pass. This
                // avoids shifting the remaining entries and keeps the index valid.
                ResultSet rs =(ResultSet) i_SpecialResultSets.remove(lastItem--);
                rs.close();
            }
            catch (Exception e)
            {
                // A failed close is printed and the loop continues, so one bad result set does not
                // leave the others open.
                e.printStackTrace();
            }
        }
        // Each statement is closed in its own try block, so a failure on one does not prevent
        // closing the rest. Null means the statement was never prepared.
        if (i_TablesStmt != null)
        {
            try
            {
                i_TablesStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
        if (i_columnsStmt != null)
        {
            try
            {
                i_columnsStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
        if (i_catalogsStmt != null)
        {
            try
            {
                i_catalogsStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
        if (i_LibAliasStmt != null)
        {
            try
            {
                i_LibAliasStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
        if (i_TableAliasStmt != null)
        {
            try
            {
                i_TableAliasStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
        if (i_TableAliasFromLibListStmt != null)
        {
            try
            {
                i_TableAliasFromLibListStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
        if (i_TableLongNameStmt != null)
        {
            try
            {
                i_TableLongNameStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }
        if (i_TableLongNameFromLibListStmt != null)
        {
            try
            {
                i_TableLongNameFromLibListStmt.close();
            }
            catch(SQLException e)
            {
                e.printStackTrace();
            }
        }

    }

}
// class SCRemoteDatabaseMetaDataImpl
