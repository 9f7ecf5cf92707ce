package com.brarerex.security;

import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.Global;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

/**
 * This class is used to provide access to the table security information.
 * The information is automatically read from the custom table; thus there is no
 * need to perform a get() with this class.
 */
public class TableSecurityManagerImpl implements TableSecurityManager
{
	public static final String COPYRIGHT =
	    "Licensed Materials - Property of Placeholder Holdings \n" +
	    "\n" +
	    "Placeholder Holdings Sample Analytics Products: Example Systems(R) Reporting \n" +
	    "\n" +
	    "(C) Copyright Placeholder Holdings Ltd. 2005, 2012 \n" +
	    "\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
	    "Schedule Contract with Placeholder Holdings Ltd.\n";

	private SCRemoteConnectionImpl i_scCon;
	private SCUser i_user;
	private CallableStatement i_chkAuth = null;
	private String i_dbName = null;

	// separate hash maps hold table security data for the current user
	private HashMap i_tables = new HashMap(); // name
	/**
	 * Each group entry holds the combined rights of every group row for that table.
	 */
	private HashMap i_groupTables = new HashMap(); // name
	private HashMap i_publicTables = new HashMap(); // name
	private HashMap i_systemTables = new HashMap(); // name

	/**
	 * Keys are all tables with any rule row for this user, a group or *PUBLIC. Only the keys are
	 * used; the empty-string values are never read.
	 */
	private HashMap i_tableList = new HashMap(); // name

	// record in this set all tables that have been checked for securty
	private HashSet i_tableCheckedList = new HashSet();

	// true if the default table security setting is *ALL
	private boolean i_isAllSetting = false;

	private ConfigSet i_config = null;
	// instance of the Trace Utility
	private Trace i_trace = null;
	private boolean i_traceEnabled = false;

	private boolean i_hasSecurityRules = false;

	// The library list; will be initialized in getLibraryList
	private ArrayList i_LibList = null;
	// The current library, initialized in getCurLib().
	private String i_curLib = null;


	private boolean i_useOnDemandSecurity = true;


DatabaseControlTableInformation i_tabInfo = null;

	/**
	 * Create the table security manager for the given connection,
	 * user and configuration.  The user and group names are supplied
	 * by the SCUser object.
	 */
	public TableSecurityManagerImpl(SCRemoteConnectionImpl con, SCUser user, ConfigSet config) throws IOException, SQLException
	{
		i_scCon = con;
		try
		{
			i_dbName = con.getMetaData().getDatabaseProductName();
		}
		catch (SQLException dbEx)
		{
			i_dbName = "UNKNOWN";
		}
		i_user = user;
		i_config = config;
		i_trace = TraceImpl.createTrace(i_config);
		i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, i_user.getName());

		String setting = getDefaultTableSecurity(i_config);
		// Any setting starting with *ALL lets tables without rules be accessed. Every other value
		// denies them.
		if (setting.startsWith("*ALL"))
		{
			i_isAllSetting = true;
		}

		// Must exist before restore(null) below, which reads through it.
		i_tabInfo = new TableSecurityControlTableInformation(i_user, i_config);

		i_useOnDemandSecurity = config.getValue("brarerex.tableSecurity.loadOnDemand", "FALSE").equalsIgnoreCase("TRUE");
		if (!i_useOnDemandSecurity)
		{
			// Eager mode loads every rule for the user and groups once. On-demand mode cannot yet
			// know whether rules exist, so it reports that they do.
			restore(null);
		}
		else
		{
			i_hasSecurityRules = true;
		}
    }

	public static String getDefaultTableSecurity(ConfigSet config)
	{
		String setting =
			config.getValue("JDEDriver.tableSecuritySetting").trim();

		return setting;
	}

    /**
     * Checks specified facet's level authorization.
     * @param table the table to check
     * @param authorization the type of authorization required,
     * selected from {@link AuthorizationConstants#C_USE AuthorizationConstants.C_USE},
     * {@link AuthorizationConstants#C_READ AuthorizationConstants.C_READ}, and
     * so on.
     * @return <code>true</code> is authorization allowed
     */
    public boolean isAuthorized(QualifiedTableName tableName, int authorization)
    {
		boolean secRulesExist = i_tableList.containsKey(tableName);
		if (!secRulesExist && i_useOnDemandSecurity)
		{
			// Each table is queried at most once. The name is recorded only after a successful
			// restore, so a failed lookup is retried on the next call.
			if (!i_tableCheckedList.contains(tableName))
			{
				try
				{
					restore(tableName);
					i_tableCheckedList.add(tableName);

					secRulesExist = i_tableList.containsKey(tableName);

				} catch (IOException ioe)
				{
					// isAuthorized cannot throw IOException, so a load failure surfaces as an
					// Error.
					throw new Error(ioe);
				}
			}
		}

		if (!secRulesExist && (! i_isAllSetting))
		{
			// no security established for this table and the
			// default setting is not *ALL: deny access
			return false;
		}

		if (! secRulesExist)
		{
			//there were no object security established for the table
			// the user is free to access the table
			return true;
		}

		// is there an entry for this particular user?
		TableSecurity tableSec = (TableSecurity) i_tables.get(tableName);
		// Precedence is user, then groups, then *PUBLIC. The first entry found decides, even when
		// it denies and a later one would allow.
		if (tableSec != null)
		{
			return tableSec.isAuthorized(authorization);
		}

		// is there an entry for a group?
		tableSec = (TableSecurity) i_groupTables.get(tableName);
		if (tableSec != null)
		{
			return tableSec.isAuthorized(authorization);
		}

		//there were no user or group table security
		// is there an entry for the "public" user?
		tableSec = (TableSecurity) i_publicTables.get(tableName);
		if (tableSec != null)
		{
			return tableSec.isAuthorized(authorization);
		}
		
		// Reached only for a listed table with no user, group or public entry. The default setting
		// then decides.
		return i_isAllSetting;

	}

    /**
     * Checks specified object's level authorization in
     * the database.
     * @param table the table to check
     * @return <code>true</code> if authorization allowed
     */
    public boolean isSystemAuthorized(QualifiedTableName tableName)
      {

		  String table = null;
		  // OS400 names are checked by their short name, and others by the plain table name. The
		  // connection is chosen by the table's catalog.
		  if(tableName instanceof OS400QualifiedTableName)
		  {
			  OS400QualifiedTableName os400QualTableName = (OS400QualifiedTableName)tableName;
			  table = os400QualTableName.getShortTableName();
		  }
		  else
		  {
			  table = tableName.getTableName();
		  }
			String library = tableName.getSchemaName();
		  try
			{
				boolean isAuthorized = SCUser.isSystemAuthorized
          		(
			  		i_user.getSystemUser(),
			  		table,
              library,
			  		"*FILE",
			  		i_authorities,
			  		i_scCon.getConnection(tableName.getCatalogName()),
			  		i_config
          		);

				return isAuthorized;
			}
			catch (SQLException sqle)
			{
				throw new RuntimeException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode()) );
			}

      }

	/**
	 * The authority codes checked by isSystemAuthorized.
	 */
	static int[] i_authorities = new int[2];
	/**
	 * Shared by every instance. Both codes are passed to each system authority check.
	 */
	static
	{
		i_authorities[0] = 6;
		i_authorities[1] = 10;
	}

	/**
	 * Dump this object to a string.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer("Table security for user ");
		sb.append(i_user.toString()).append("\n");
		return sb.toString();
	}

	/**
	 * Set the tables array.
	 */
	private void restore(QualifiedTableName qualTableNameIn) throws IOException
	{
		// Rules always come from the local connection and are merged into the existing maps, so
		// on-demand loads add to what earlier loads stored.
		Vector rows = i_tabInfo.restore(i_scCon.getLocalConnection(), qualTableNameIn);

		// Set once any row is found and never cleared.
		if (rows.size() > 0)
			i_hasSecurityRules = true;

		TableSecurity tableSec = null;
		String thisUser = i_user.getSystemUser();
		String tableUser = null;
		String emptyString = "";
		QualifiedTableName tableName = null;
      for (Enumeration e = rows.elements(); e.hasMoreElements(); )
		{

			tableSec = (TableSecurity) e.nextElement();

			tableUser = tableSec.getUser();

			// set in tablelist to be used when checking security information
			tableName = tableSec.getTableName();
			i_tableList.put(tableName, emptyString);

			// is this record for the current user?
			if (tableUser.equals(thisUser))
			{
				// A second row for the same table and user replaces the first. Group rows are
				// combined instead.
				i_tables.put(tableSec.getTableName(), tableSec);
			}
			// is this a public record?
			else
         if (tableUser.equals("*PUBLIC"))
			{
			   i_publicTables.put(tableSec.getTableName(), tableSec);
			}
			// this record is for a group
			else
			{
				TableSecurity currentSec = (TableSecurity) i_groupTables.get(tableSec.getTableName());
				if (currentSec == null)
					i_groupTables.put(tableSec.getTableName(), tableSec);
				else
					currentSec.combineAuthority(tableSec);
			}

		}

	}

	protected synchronized String getCurLib()
	{
		// Looked up once. A missing library becomes "" so the comparisons in isAuthorizedByLibl
		// never see null.
		if (i_curLib == null)
		{
		i_curLib = i_user.getCurrentLibrary();

		// plug in blank if missing
		if(i_curLib == null)
		{
			i_curLib = "";
		}
		else
		{
			i_curLib = i_curLib.trim();
		}
		}
		return i_curLib;
	}

	protected synchronized ArrayList getLibraryList()
	{
		if (i_LibList != null)
			return i_LibList;

		{
			i_LibList = new ArrayList();

			try
			{
				// the library list is read from the configuration
				String libList = i_config.getValue("brarerex.libraryList");
				// Splits on each single whitespace character, so "A  B" gives "A", "" and "B".
				String[] libs = libList.split("\\s");
				for(int i=0; i<libs.length; i++)
				{
					String libname = libs[i];
					i_LibList.add(libname);
				}

			}
			catch (Exception e)
			{
				// A failure leaves the list empty or partly filled. Because the list is already
				// cached, it is not read again.
				e.printStackTrace();
			}

		}

		return i_LibList;

	}

	/**
	 * Checks whether the specified object can be accessed, based on
	 * whether the schema name is in the user's library list or current
	 * library.
	 * @param table the table to check.
	 * @return <code>true</code> if authorization allowed
	 */
	public boolean isAuthorizedByLibl(QualifiedTableName tableName)
	{
		String curSetting = i_config.getValue("JDEDriver.libraryAccessSetting");
		String installLib = i_config.getValue("installLib", Global.c_installDir);


		// Any setting not starting with *LIBL allows every library.
		if (curSetting.startsWith("*LIBL"))
		{
			boolean isInLibList = false;

			String library = tableName.getSchemaName();
			if(getCurLib().equalsIgnoreCase(library))
			{
				return true;
			}

			// The library list match is exact and case-sensitive, unlike the current-library and
			// install-library checks.
			if (getLibraryList().indexOf(library) >=0)
			{
				isInLibList = true;
			}
			// also process the install lib name.
			else if (library.equalsIgnoreCase(installLib))
			{
				isInLibList = true;
			}

			return isInLibList;
		}

		return true;
	}


	private boolean hasSecuritySettings(String tableName)
	{
		boolean rc = false;

		if (i_isAllSetting)
			rc = true;

		if ((rc == false) && (i_isAllSetting))
		{
			rc = true;
		}
		return rc;
	}

	public boolean hasSecurityRules()
	{
		// Always true in on-demand mode, since the constructor sets it before any table is loaded.
		return i_hasSecurityRules;
	}

	/**
	 * Uses the same precedence as isAuthorized but reads only rules already loaded. In on-demand
	 * mode, a table that isAuthorized has not yet checked gives null.
	 */
	public String getAuthorityString(QualifiedTableName tableName)
	{

		// Is there an entry for this particular user?
		TableSecurity tableSec = (TableSecurity) i_tables.get(tableName);
		if (tableSec != null)
		{
			return tableSec.getAuthority().toString();
		}

		// Is there an entry for a group?
		tableSec = (TableSecurity) i_groupTables.get(tableName);
		if (tableSec != null)
		{
			return tableSec.getAuthority().toString();
		}

		//there were no user or group table security
		// is there an entry for the "public" user?
		tableSec = (TableSecurity) i_publicTables.get(tableName);
		if (tableSec != null)
		{
			return tableSec.getAuthority().toString();
		}

		return null;

	}
}
