package com.brarerex.jdbc;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.custom.ShowCaseCustomizer;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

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
			UnicastRemoteObject.exportObject( this );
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

			url.append(":").append(i_sccon.getConnectionProperties().getValue("brarerex.port","43419"));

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

}
