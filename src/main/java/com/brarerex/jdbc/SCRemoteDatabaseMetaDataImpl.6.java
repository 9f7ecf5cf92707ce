package com.brarerex.jdbc;

import com.brarerex.Trace;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Server-side metadata for one remote connection. Calls are delegated to i_metaData after catalog,
 * schema and case normalisation, and results are wrapped so they can travel back through i_sccon.
 * Every driver SQLException is traced and rethrown as SCSQLException.
 */
public class SCRemoteDatabaseMetaDataImpl implements SCRemoteDatabaseMetaData {

  private SCRemoteConnectionImpl i_sccon = null;
  private DatabaseMetaData i_metaData = null;
  private String i_user = null;
  private Trace i_trace = null;
  private boolean i_traceEnabled = false;

  // Catalog name of the system we are connected to, resolved lazily.
  private String i_dbName = null;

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
  
}
// class SCRemoteDatabaseMetaDataImpl
