/*
 * Loads the column security rows of the SCCOLSEC control table that apply to one user, that user's
 * group profiles and *PUBLIC, and turns each result row into a ColumnSecurity entry. The
 * constructor captures the user's system name, group list, trace setting and the loadOnDemand
 * flag. restore then builds a parameterized SELECT, binds the user, the groups and the optional
 * library and file filters in placeholder order, and reads the rows through a
 * ControlTableInputStream. An SQL failure comes back to the caller as an IOException.
 */
package com.brarerex.security;

import com.brarerex.ControlTableInputStream;
import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.Global;
import com.brarerex.QualifiedColumnName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ColumnSecurityControlTableInformation implements DatabaseControlTableInformation {
    static final String COPYRIGHT = "Copyright Sample Analytics 1999, 2006";

    /**
     * Positions of the fields in C_COLUMNS; the SELECT list keeps this order, which is the order
     * ColumnSecurity.readFromControlTable reads them: owner (user, group or *PUBLIC), column,
     * file, library, catalog, application, authority, file id, change user, product id.
     */
    static final int C_GROUP = 0;
    static final int C_COLUMN = 1;
    static final int C_FILE = 2;
    static final int C_LIBRARY = 3;
    static final int C_CATALOG = 4;
    static final int C_APPID = 5;
    static final int C_AUTHORIZATION = 6;
    static final int C_FILEID = 7;
    static final int C_CHANGE_USER = 8;
    static final int C_PRODUCTID = 9;

    static final String[] C_COLUMNS = { "COGRP", "COCOL", "COFILE", "COLIB",
            "COCAT", "COAPP", "COAUT", "COLVLID", "COCHGID", "COPID" };

    /**
     * Unqualified table name; restore prefixes it with a schema and separator for the query, and
     * uses it bare for the metadata lookup after a failure.
     */
    static final String C_TABLENAME = "SCCOLSEC";

    private String i_user;
    private String[] i_groupProfiles = null;
    private ConfigSet i_config = null;
    /**
     * SELECT text built by restore; it is kept across calls unless on-demand loading is on, in
     * which case it is rebuilt on each call because the number of placeholders follows the
     * criteria.
     */
    private String i_select;
    private String i_insert;
    private String i_update;
    private String i_delete;
    private boolean i_useOnDemandSecurity = false;
    private Trace i_trace = null;
    private boolean i_traceEnabled = false;
    private SCUser i_traceUser;

    /**
     * The system user and group profiles are read once here, so later changes to the SCUser's
     * groups do not reach the query; tracing is on only when CUSTOM level 2 is enabled for this
     * user's name.
     */
    public ColumnSecurityControlTableInformation(SCUser user, ConfigSet config) {
        i_user = user.getSystemUser();
        i_groupProfiles = user.getGroupProfiles();
        i_config = config;
        i_traceUser = user;

        i_trace = TraceImpl.createTrace(config);
        i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM",
                2L, user.getName());

        // Reads the same configuration key as ColumnSecurityManagerImpl, so both agree on whether
        // rows are loaded per column.
        i_useOnDemandSecurity = config.getValue(
                "brarerex.columnSecurity.loadOnDemand", "FALSE")
                .equalsIgnoreCase("TRUE");
    }

    /**
     * Method which returns the Vector of ControlTableStreamable objects
     * 
     * @param Connection
     * 
     * @return Vector
     */
    public Vector restore(Connection con, Object criteriaIn) throws IOException {
        String catalog = null;
        // The catalog is fetched only for the trace text; if the call fails it stays null.
        try {
            catalog = con.getCatalog();
        } catch (Throwable ignore) {
            // in case there is an error getting the catalog from the connection
        }
        if (i_traceEnabled) {
            if (criteriaIn == null) {
                i_trace.println("CUSTOM", 2L,
                        i_traceUser.getName(),
                        "ColumnSecurityControlTableInformation.restore: restore rows for "
                                + con.toString() + " catalog=" + catalog);
            } else {
                i_trace
                        .println(
                                "CUSTOM",
                                2L,
                                i_traceUser.getName(),
                                "ColumnSecurityControlTableInformation.restore: restore rows for "
                                        + con.toString() + " catalog="
                                        + catalog + " table="
                                        + criteriaIn.toString());
            }
        }

        // criteriaIn must be null or a QualifiedColumnName; null leaves every filter null, so all
        // rows for the user, its groups and *PUBLIC are selected.
        QualifiedColumnName qualColumnNameIn = (QualifiedColumnName) criteriaIn;

        String catalogNameIn = null;
        String collectionNameIn = null;
        String tableNameIn = null;

        if (qualColumnNameIn != null) {
            catalogNameIn = qualColumnNameIn.getCatalogName();
            collectionNameIn = qualColumnNameIn.getSchemaName();
            tableNameIn = qualColumnNameIn.getTableName();
        }

        Vector rows = null;
        ResultSet rs = null;
        String dbName = i_config.getValue("brarerex.databaseProductName",
                "UNKNOWN").toUpperCase();
        // The AS/400 case is chosen by a substring match on the upper-cased configured product
        // name, so a configured "DB2 for as/400" counts, while the default "UNKNOWN" does not.
        boolean usesAS400 = (dbName.indexOf("AS/400") != -1);
        int numberOfGroups = 0;
        if (i_groupProfiles != null) {
            numberOfGroups = i_groupProfiles.length;
        }

        if ((i_select == null) || (i_useOnDemandSecurity)) {
            // Create select criteria if not already built
            // In this case, the table name is the SQL table name
            StringBuffer sb = new StringBuffer("SELECT ");

            for (int i = 0; i < C_COLUMNS.length; i++) {
                sb.append(C_COLUMNS[i]);
                if (i < C_COLUMNS.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(" FROM ");
            // The install library is the default schema; only on non-AS/400 databases can
            // brarerex.controlschemaname override it.
            String schemaName = i_config.getValue("installLib",
                    Global.c_installDir);

            String delimiter = null;

            if (!usesAS400) // if this is not AS/400
            {
                /**
                 * if brarerex.controlschemaname is not set
                 * the install library is used.
                 **/
                schemaName = i_config.getValue(
                        "brarerex.controlschemaname", schemaName);

            }

            // without a schema name the table name is not qualified
            if (schemaName == null) {
                sb.append(C_TABLENAME);
            } else {
                // A leading file separator is dropped, so with "/" as separator an install library
                // of "/QGPL" becomes "QGPL".
                if (schemaName.startsWith(File.separator)) {
                    schemaName = schemaName.substring(1);
                }
                sb.append(schemaName);

                Connection myCon = con;

                try {
                    // The separator comes from the driver's metadata; a null, empty or failing
                    // answer falls back to ".".
                    delimiter = myCon.getMetaData().getCatalogSeparator();
                    if (delimiter == null || delimiter.length() == 0) {
                        delimiter = ".";
                    }
                } catch (SQLException metaEx) {
                    delimiter = ".";
                }
                sb.append(delimiter).append(C_TABLENAME);
            }

            sb.append(" WHERE (");

            String columnname = C_COLUMNS[0];
            sb.append(columnname);
            sb.append("=?");

            // One extra placeholder per group profile follows the user's placeholder, giving 1 +
            // numberOfGroups owner placeholders.
            if (i_groupProfiles != null) {
                for (int i = 0; i < numberOfGroups; i++) {
                    sb.append(" OR ").append(columnname);
                    sb.append("=?");
                }
            }

            // The closing parenthesis groups all owner tests so that the library and file
            // conditions added below apply to every owner alike.
            sb.append(" OR ").append(columnname).append("='*PUBLIC')");

            // With two groups and a requested column in library L and file F, the statement reads
            // "... WHERE (COGRP=? OR COGRP=? OR COGRP=? OR COGRP='*PUBLIC') AND COLIB = ? AND
            // COFILE = ?"; the column name itself is not part of the filter.
            if (collectionNameIn != null) // restrict to the library of the requested column
            {
                sb.append(" AND ").append(C_COLUMNS[3]).append(" = ?");
            }

            if (tableNameIn != null) // restrict to the file of the requested column
            {
                sb.append(" AND ").append(C_COLUMNS[2]).append(" = ?");
            }

            // Read-only cursor on the AS/400
            if (usesAS400) {
                sb.append(" FOR READ ONLY");
            }

            i_select = sb.toString(); // create the select statement to retrieve
            // columns

            if (i_traceEnabled) {
                i_trace
                        .println("CUSTOM", 2L, i_traceUser
                                .getName(),
                                "ColumnSecurityControlTableInformation.restore: the select statement is "
                                        + i_select);
            }
        }

        PreparedStatement stmt = null;
        rs = null;
        IOException ioe = null;

        try {

            // Restore the column security profile for this user from the
            // catalog
            Connection myCon = con;
            stmt = myCon.prepareStatement(i_select);

            // Parameters are bound in the same order the placeholders were appended: for the
            // example above, 1 is the user, 2 and 3 the groups, 4 the library and 5 the file.
            int startIndex = 1;
            stmt.setString(startIndex, i_user);

            if (i_groupProfiles != null) {
                for (int i = 0; i < numberOfGroups; i++) {
                    stmt.setString(++startIndex, i_groupProfiles[i]);
                }
            }

            if (collectionNameIn != null)
            {
                stmt.setString(++startIndex, collectionNameIn);
            }

            if (tableNameIn != null)
            {
                stmt.setString(++startIndex, tableNameIn);
            }

            rs = stmt.executeQuery();

            ControlTableInputStream cStream = new ControlTableInputStream(rs);

            ColumnSecurity colSec = null;
            rows = new Vector();
            // This catalog replaces the '*LOCAL' catalog read from each row, so those entries
            // compare equal to names carrying the real catalog.
            String catalogName = (myCon.getCatalog());

            while (cStream.next()) {
                colSec = new ColumnSecurity(cStream, catalogName); // replaces *LOCAL

                // This only acts when the row's name is an OS400QualifiedColumnName; other names
                // are kept as read.
                colSec.setAlternateColumnName(
                        con, i_config);
                rows.addElement(colSec);
            }

            cStream.close();

        }

        // If the query fails, look whether the control table exists;
        // the error is reported in either case
        catch (SQLException sqle) {
            // After a failed query, the table's presence is looked up under the install library,
            // not under brarerex.controlschemaname.
            String schemaName = i_config.getValue("installLib",
                    Global.c_installDir);

            if (schemaName.startsWith(File.separator)) {
                schemaName = schemaName.substring(1);
            }

            try {
                DatabaseMetaData metaData = con.getMetaData();
                rs = metaData.getTables(null, schemaName, C_TABLENAME, null);

                if (!rs.next()) {
                    // Close the resultset if it's open
                    if (rs != null) {
                        try {
                            rs.close();
                        } catch (java.sql.SQLException e) {
                        }
                        rs = null;

                    }

                    rows = new Vector();

                }

            } catch (SQLException gte) {
                rows = new Vector();
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (java.sql.SQLException e) {
                    }
                }

                rows = null;
            }

            // Whatever the lookup finds, the failure is reported as an IOException whose message
            // joins the SQL message, the SQLState and the vendor error code as "message:state
            // code".
            ioe = new IOException(sqle.getMessage() + ":" + sqle.getSQLState()
                    + " " + String.valueOf(sqle.getErrorCode()));
        } finally {
            // The result set and statement are closed on both the success and failure paths, and
            // close errors are ignored.
            if (rs != null) {
                try {
                    rs.close();
                } catch (java.sql.SQLException e) {
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                } catch (java.sql.SQLException e) {
                }
            }

        }

        if (ioe != null) {
            throw ioe;
        }
        // rows is non-null here because every path that leaves it null has already thrown the
        // IOException.
        if (i_traceEnabled) {
            i_trace
                    .println("CUSTOM", 2L, i_traceUser
                            .getName(),
                            "ColumnSecurityControlTableInformation.restore: the number of rows is "
                                    + rows.size());
        }
        return rows;
    }

    /**
     * Inserting rows is not supported; does nothing.
     */
    public void insert(Connection con, Vector rows) throws IOException {
        // Insert is not used at this time.
        return;
    }

    /**
     * Updating rows is not supported; does nothing.
     */
    public void update(Connection con, Vector rows) throws IOException {
        // Update is not used at this time.
        return;
    }

    /**
     * Deleting rows is not supported; does nothing.
     */
    public void delete(Connection con, Vector rows) throws IOException {
        // Delete is not used at this time.
        return;
    }

}
