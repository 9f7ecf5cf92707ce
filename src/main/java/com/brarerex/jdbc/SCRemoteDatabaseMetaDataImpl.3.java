package com.brarerex.jdbc;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.util.ConfigSet;
import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class SCRemoteDatabaseMetaDataImpl
    implements SCRemoteDatabaseMetaData {

    private String LIKE_PATTERN = "%";

    // Instance variables
    private SCRemoteConnectionImpl i_sccon = null;
    private DatabaseMetaData i_metaData = null;
    private String i_user = null;
    private Trace i_trace = null;
    private boolean i_traceEnabled = false;
    
    private Statement i_LibsStmt;
    private PreparedStatement i_TablesStmt;
    
    private boolean i_retrievingODBCCatalogs = false;
    private ConfigSet i_connectionProperties = null;
    
    private String i_serverLib = null;
    
    private SCMetaDataSQLSelection i_metadataSelection = null;
    
    private boolean i_isAllSetting = true;
    
    private boolean i_isDataAdministrator = false;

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
}
