package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;
import java.rmi.RemoteException;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Server-side wrapper around a driver DatabaseMetaData for one shadow connection. Every call
 * traces at level 2 under "JDBC" when tracing is on. Any SQLException from the driver is logged
 * for the connection's user and rethrown as an SCSQLException. Result sets are returned wrapped so
 * that they stay tied to i_sccon.
 */
public class SCRemoteDatabaseMetaDataImpl implements SCRemoteDatabaseMetaData
{
    // The shadow connection for this meta data object
    private SCRemoteConnectionImpl i_sccon = null;

    // The database meta data object associated with this database meta data object
    private DatabaseMetaData i_metaData = null;

    // The User associated with the connection
    private String i_user = null;

    // The trace object.
    private Trace i_trace = null;

    // Flag for whether or not we should trace
    private boolean i_traceEnabled = false;

    // Statements kept open by this object; closed in finalize()
    private PreparedStatement i_TablesStmt;
    private Statement i_columnsStmt;
    private Statement i_catalogsStmt = null;

    // Hold any special result sets created so they can be closed with
    // this object
    private ArrayList i_SpecialResultSets = new ArrayList();

    private PreparedStatement i_TableAliasStmt;
    private PreparedStatement i_TableAliasFromLibListStmt;
    private PreparedStatement i_TableLongNameStmt;
    private PreparedStatement i_TableLongNameFromLibListStmt;
    private PreparedStatement i_LibAliasStmt;
    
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
            result =(ResultSet) i_metaData.getUDTs(catalog, 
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
                                                 (ConfigSet)i_sccon.getConnectionProperties());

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
            result =(ResultSet) i_metaData.getSuperTypes(catalog, schemaPattern, typeNamePattern);
        }
        catch(SQLException sqle)
        {
            traceException("getSuperTypes", sqle);

            throw new SCSQLException(sqle);
        }

        SCRemoteResultSet remoteResult = 
            new SCRemoteResultSetImpl(result, i_sccon);
        ResultSet returnResult = new SCResultSet(remoteResult, 
                                                 (ConfigSet)i_sccon.getConnectionProperties());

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
        ResultSet returnResult = new SCResultSet((ConfigSet)i_sccon.getConnectionProperties());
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
            result =(ResultSet) i_metaData.getAttributes(catalog, 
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
                                                 (ConfigSet)i_sccon.getConnectionProperties());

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
        ConfigSet config =(ConfigSet) i_sccon.getConnectionProperties();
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
