/*
 * Finds and caches the local relational database name and a map from catalog name to ASP group,
 * using a JDBC connection passed to getLocalDatabaseName(con). That call is the entry point. It
 * stores the connection, builds the map once, queries the local name once, and then assembles
 * c_availableDatabases. The other getters only read these cached values, so they return null or
 * throw until that call has run.
 */
package com.brarerex.util;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

/**
* Description:
*
* Simple class to store database name for this system's iASP.
*
*/

public class LocalDatabaseName
{
    public final static String COPYRIGHT =
        "Licensed Materials - Property of IBM \n\n"
        + "IBM SPSS Products: ShowCase(R) Reporting \n\n"
        + "(C) Copyright IBM Corp. 2005, 2013 \n\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n"
        + "Schedule Contract with IBM Corp.\n";

    /**
     * Cached after the first lookup. A failed lookup yields "*NONE", which is non-null, so a
     * failure is cached as well and never retried.
     */
    private String i_LocalDatabaseName = null;

    private ConfigSet i_config = null;
    private Trace i_trace = null;
    private boolean i_traceEnabled = false;

    /**
     * Library that qualifies the XREFCATALOGS table function in the catalog query.
     */
    private String c_serverLib = null;
    /**
     * Null means not yet built. An empty map means it was built but nothing was found, or the
     * query failed.
     */
    private HashMap c_catalogsAndAspGroups = null;
    /**
     * Filled once, in this order: catalog names, then the configured JDEDriver.dbName value, then
     * the local database name. Duplicates are not removed.
     */
    public ArrayList c_availableDatabases = null;

    /**
     * Set by getLocalDatabaseName(con) and read by getIASPNamesAndAspGroups, which takes no
     * connection parameter.
     */
    private Connection i_con = null;

    public LocalDatabaseName(ConfigSet config) {

        i_config = config;
        i_trace = TraceImpl.createTrace(i_config);
        // Evaluated only here, so a later change to the trace level does not affect this object.
        i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, null);
        c_serverLib = i_config.getValue("installLib",
                                                          Global.c_installDir);

    }
// constructor LocalDatabaseName




    public String getLocalDatabaseName() {

        return i_LocalDatabaseName;

    }
// getLocalDatabaseName()




    public String getLocalDatabaseName(Connection con) {

    	// Must be stored before the map is built below, because getIASPNamesAndAspGroups takes its
    	// connection from this field.
    	i_con = con;

        if (i_traceEnabled) {

            i_trace.println("JDBC", 2L, null,
                               "LocalDatabaseName.getLocalDatabaseName:");

            i_trace.println("JDBC", 2L, null,
                               "  Before getting iASP names:");

            i_trace.println("JDBC", 2L, null,
                               "      c_catalogsAndAspGroups = " + c_catalogsAndAspGroups);

        }
// if i_traceEnabled...

        if (c_catalogsAndAspGroups == null) {

            getIASPNamesAndAspGroups();

        }
// if c_catalogsAndAspGroups == null...

        if (i_traceEnabled) {

            i_trace.println("JDBC", 2L, null,
                               "LocalDatabaseName.getLocalDatabaseName:");

            i_trace.println("JDBC", 2L, null,
                               "  After getting iASP names:");

            i_trace.println("JDBC", 2L, null,
                               "      c_catalogsAndAspGroups = " + c_catalogsAndAspGroups);

        }
// if i_traceEnabled...

        if (i_traceEnabled) {

            i_trace.println("JDBC", 2L, null,
                               "LocalDatabaseName.getLocalDatabaseName:");

            i_trace.println("JDBC", 2L, null,
                               "  Before getting local database name");

            i_trace.println("JDBC", 2L, null,
                               "      i_LocalDatabaseName = " + i_LocalDatabaseName);

        }
// if i_traceEnabled...

        if (i_LocalDatabaseName == null) {

            i_LocalDatabaseName = getDatabaseName(con);

        }
// if i_LocalDatabaseName == null...

        if (i_traceEnabled) {

            i_trace.println("JDBC", 2L, null,
                               "LocalDatabaseName.getLocalDatabaseName:");

            i_trace.println("JDBC", 2L, null,
                               "  After getting local database name");

            i_trace.println("JDBC", 2L, null,
                               "      i_LocalDatabaseName = " + i_LocalDatabaseName);

        }
// if i_traceEnabled...

        if (c_availableDatabases == null) {

            // getIASPNames dereferences the map, which the steps above have already created, so
            // this order must stay.
            c_availableDatabases = getIASPNames();

            c_availableDatabases.add(i_config.getValue("JDEDriver.dbName"));

            c_availableDatabases.add(i_LocalDatabaseName);

        }
// if c_availableDatabases == null...

        return i_LocalDatabaseName;

    }
// getLocalDatabaseName(con)




    private String getDatabaseName(Connection conIn) {

        // Returned when the connection is null, the query finds no row, or any SQLException
        // occurs.
        String databaseName = "*NONE";

        Statement stmt = null;
        ResultSet rs = null;

        try {

            if (conIn != null) {

                stmt = conIn.createStatement();

                String sqlText =
                "SELECT DBXRDBN FROM QSYS/QADBXRDBD WHERE DBXRMTN = '*LOCAL'";

                rs = stmt.executeQuery(sqlText);

                if (rs.next()) {

                    databaseName = rs.getString(1);

                    // A null column value is returned as null. The caller then caches nothing and
                    // queries again on its next call.
                    if (databaseName != null) {

                        databaseName = databaseName.trim();

                    }

                }
// if rs.next()...

            }
// if conIn != null...

        }
// try getting database name...

        catch (SQLException ignore) {

            // if there are any SQL errors while getting this value,
            // consider it to be '*NONE'...

        }



        finally {

            if (rs != null) {

                try {

                    rs.close();

                }

                catch (SQLException ignore) {}

            }
// if rs != null...

            if (stmt != null) {

                try {

                    stmt.close();

                }

                catch (SQLException ignore) {}

            }
// if stmt != null...

        }
// finally close the query and statement...


        return databaseName;

    }
// getDatabaseName(conIn)




    public ArrayList getIASPNames() {

        ArrayList iaspNames = new ArrayList();

        // Throws NullPointerException if the map has not been built yet. The order follows HashMap
        // iteration, not the query's ORDER BY.
        Object[] catalogs = c_catalogsAndAspGroups.keySet().toArray();


        for (int i = 0; i < catalogs.length; i++) {

            String catalogName = (String)catalogs[i];

            iaspNames.add(catalogName);

        }
// for i...


        return iaspNames;

    }
// getIASPNames()




    //
    //  Build a HashMap here for quick reference so
    //  this table function is only run once.
    //


	private void getIASPNamesAndAspGroups() {

		String iaspName = null;
		String aspGroup = null;

		Connection con = i_con;
		Statement stmt = null;
		ResultSet rs = null;

		StringBuffer iaspSQLBuffer = new StringBuffer();

		iaspSQLBuffer.append("SELECT CATALOG_NAME, ");
		iaspSQLBuffer.append("CASE ");
		// A null ASP group comes back as '*SYSBAS', so the trim of column 2 below never meets a
		// null.
		iaspSQLBuffer.append("WHEN CATALOG_ASPGROUP IS NULL THEN '*SYSBAS' ");
		iaspSQLBuffer.append("ELSE CATALOG_ASPGROUP ");
		iaspSQLBuffer.append("END AS CATALOG_ASPGROUP ");
		iaspSQLBuffer.append("FROM TABLE(");
		iaspSQLBuffer.append(c_serverLib).append("/XREFCATALOGS()) XREFCATALOGS ");
		iaspSQLBuffer.append("WHERE ASP_NUMBER > 32 AND CATALOG_NAME IS NOT NULL ");
		iaspSQLBuffer.append("ORDER BY 1");

		String iaspSQL = iaspSQLBuffer.toString();

		// Created before the query runs. A null connection or a failed query therefore still
		// leaves an empty, non-null map, and it is never rebuilt.
		c_catalogsAndAspGroups = new HashMap();

		if (con != null) {

			try {

				stmt = con.createStatement();

				rs = stmt.executeQuery(iaspSQL);

				if (rs != null) {

					while (rs.next()) {

						// For a row (" IASP1 ", null) the map gets "IASP1" -> "*SYSBAS". A
						// repeated catalog name keeps the group from the last row.
						iaspName = rs.getString(1).trim();
						aspGroup = rs.getString(2).trim();

						c_catalogsAndAspGroups.put(iaspName, aspGroup);

					}
// while next...

				}
// if rs != null...

			}
// try

			catch (SQLException ignore) {}
// catch

			finally {

				if (rs != null) {

					try {

						rs.close();

					}
// try

					catch (SQLException ignore) {}

				}
// if rs != null...

				if (stmt != null) {

					try {

						stmt.close();

					}
// try

					catch (SQLException ignore) {}

				}
// if stmt != null...

			}
// finally

		}
// if con != null...

	}
// getIASPNamesAndAspGroups




    public String resolveCatalogName(String catalogNameIn) {

        // Null input, or input equal to the cached local name ignoring case, gives "*LOCAL"; any
        // other input is returned unchanged. With local name "SYSA", "sysa" gives "*LOCAL" and
        // "IASP1" gives "IASP1". Before any lookup the cached name is null, so every non-null
        // input comes back as is.
        String catalogName = "*LOCAL";

        if (catalogNameIn != null) {

            if (!catalogNameIn.equalsIgnoreCase(this.getLocalDatabaseName())) {

                catalogName = catalogNameIn;

            }

        }
// if catalogNameIn != null...

        return catalogName;

    }
// resolveCatalogName




	public String getAspGroupForCatalog(String catalogName) {

		String aspGroup = null;

		// Exact, case-sensitive match against the trimmed catalog names. An unknown name yields
		// null.
		aspGroup = (String)c_catalogsAndAspGroups.get(catalogName);

		return aspGroup;

	}


}
// class LocalDatabaseName
