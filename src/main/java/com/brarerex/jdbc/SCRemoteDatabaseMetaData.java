/*
 * Exposes the java.sql.DatabaseMetaData queries as a Java RMI remote interface, so a client
 * holding a stub can ask the server about the database's capabilities, limits and catalog. Every
 * method declares RemoteException, and all but the last two also declare SQLException, so callers
 * must handle both transport failures and database errors. Besides the one-property methods, it
 * offers bulk getters that return arrays of boolean, int and String values, plus methods that
 * release catalog result sets and report the calling application. The column result set in this
 * document keeps a reference to this interface and, when closed, passes its underlying result set
 * to removeSpecialResultSets before closing itself.
 */
package com.brarerex.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Remote interface for database meta data.  The getXXX() and supportsXXX()
 * methods of the java.sql.DatabaseMetaData interface are recreated in this
 * interface.
 */
public interface SCRemoteDatabaseMetaData extends Remote {
        /**
         * Interface fields are implicitly public, static and final, so this string is a
         * compile-time constant that every implementing class sees without qualification.
         */
        static final String COPYRIGHT = "Copyright ShowCase Corp. 1998, 2000";
	// From DatabaseMetaData interface
	public boolean allProceduresAreCallable() throws SQLException, RemoteException;
	/**
	 * Like the other single-property methods, each call here is a separate remote round trip, so a
	 * client reading many properties pays one network call per property.
	 */
	public boolean allTablesAreSelectable() throws SQLException, RemoteException;
	public String getURL() throws SQLException, RemoteException;
	public String getUserName() throws SQLException, RemoteException;
	public boolean isReadOnly() throws SQLException, RemoteException;
	/**
	 * This method and the next three each answer one question about where NULL values sort; the
	 * JDBC contract lets a driver report its own combination, so a caller should check each one
	 * rather than infer one answer from another.
	 */
	public boolean nullsAreSortedHigh() throws SQLException, RemoteException;
	public boolean nullsAreSortedLow() throws SQLException, RemoteException;
	public boolean nullsAreSortedAtStart() throws SQLException, RemoteException;
	public boolean nullsAreSortedAtEnd() throws SQLException, RemoteException;
	public String getDatabaseProductName() throws SQLException, RemoteException;
	public String getDatabaseProductVersion() throws SQLException, RemoteException;
	public String getDriverName() throws SQLException, RemoteException;
	public String getDriverVersion() throws SQLException, RemoteException;
	/**
	 * The major and minor numbers are returned as separate ints, while getDriverVersion gives the
	 * same information as a free-form string.
	 */
	public int getDriverMajorVersion() throws SQLException, RemoteException;
	public int getDriverMinorVersion() throws SQLException, RemoteException;
	public boolean usesLocalFiles() throws SQLException, RemoteException;
	public boolean usesLocalFilePerTable() throws SQLException, RemoteException;
	public boolean supportsMixedCaseIdentifiers() throws SQLException, RemoteException;
	public boolean storesUpperCaseIdentifiers() throws SQLException, RemoteException;
	public boolean storesLowerCaseIdentifiers() throws SQLException, RemoteException;
	public boolean storesMixedCaseIdentifiers() throws SQLException, RemoteException;
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException, RemoteException;
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException, RemoteException;
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException, RemoteException;
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException, RemoteException;
	/**
	 * Under the JDBC contract this returns a single space when the database does not support
	 * quoting identifiers.
	 */
	public String getIdentifierQuoteString() throws SQLException, RemoteException;
	/**
	 * The result is one comma-separated string, not an array, so a client must split it itself;
	 * the same applies to the four function-list methods that follow.
	 */
	public String getSQLKeywords() throws SQLException, RemoteException;
	public String getNumericFunctions() throws SQLException, RemoteException;
	public String getStringFunctions() throws SQLException, RemoteException;
	public String getSystemFunctions() throws SQLException, RemoteException;
	public String getTimeDateFunctions() throws SQLException, RemoteException;
	/**
	 * Within the pattern arguments of the catalog methods below, this string escapes a literal %
	 * or _ so that it is not treated as a wildcard.
	 */
	public String getSearchStringEscape() throws SQLException, RemoteException;
	public String getExtraNameCharacters() throws SQLException, RemoteException;
	public boolean supportsAlterTableWithAddColumn() throws SQLException, RemoteException;
	public boolean supportsAlterTableWithDropColumn() throws SQLException, RemoteException;
	public boolean supportsColumnAliasing() throws SQLException, RemoteException;
	public boolean nullPlusNonNullIsNull() throws SQLException, RemoteException;
	public boolean supportsConvert() throws SQLException, RemoteException;
	/**
	 * Both ints are java.sql.Types codes; the overload without arguments only asks whether CONVERT
	 * is supported at all.
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException, RemoteException;
	public boolean supportsTableCorrelationNames() throws SQLException, RemoteException;
	public boolean supportsDifferentTableCorrelationNames() throws SQLException, RemoteException;
	public boolean supportsExpressionsInOrderBy() throws SQLException, RemoteException;
	public boolean supportsOrderByUnrelated() throws SQLException, RemoteException;
	public boolean supportsGroupBy() throws SQLException, RemoteException;
	public boolean supportsGroupByUnrelated() throws SQLException, RemoteException;
	public boolean supportsGroupByBeyondSelect() throws SQLException, RemoteException;
	public boolean supportsLikeEscapeClause() throws SQLException, RemoteException;
	public boolean supportsMultipleResultSets() throws SQLException, RemoteException;
	public boolean supportsMultipleTransactions() throws SQLException, RemoteException;
	public boolean supportsNonNullableColumns() throws SQLException, RemoteException;
	public boolean supportsMinimumSQLGrammar() throws SQLException, RemoteException;
	public boolean supportsCoreSQLGrammar() throws SQLException, RemoteException;
	public boolean supportsExtendedSQLGrammar() throws SQLException, RemoteException;
	public boolean supportsANSI92EntryLevelSQL() throws SQLException, RemoteException;
	public boolean supportsANSI92IntermediateSQL() throws SQLException, RemoteException;
	public boolean supportsANSI92FullSQL() throws SQLException, RemoteException;
	public boolean supportsIntegrityEnhancementFacility() throws SQLException, RemoteException;
	public boolean supportsOuterJoins() throws SQLException, RemoteException;
	public boolean supportsFullOuterJoins() throws SQLException, RemoteException;
	public boolean supportsLimitedOuterJoins() throws SQLException, RemoteException;
	public String getSchemaTerm() throws SQLException, RemoteException;
	public String getProcedureTerm() throws SQLException, RemoteException;
	public String getCatalogTerm() throws SQLException, RemoteException;
	public boolean isCatalogAtStart() throws SQLException, RemoteException;
	public String getCatalogSeparator() throws SQLException, RemoteException;
	public boolean supportsSchemasInDataManipulation() throws SQLException, RemoteException;
	public boolean supportsSchemasInProcedureCalls() throws SQLException, RemoteException;
	public boolean supportsSchemasInTableDefinitions() throws SQLException, RemoteException;
	public boolean supportsSchemasInIndexDefinitions() throws SQLException, RemoteException;
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException, RemoteException;
	public boolean supportsCatalogsInDataManipulation() throws SQLException, RemoteException;
	public boolean supportsCatalogsInProcedureCalls() throws SQLException, RemoteException;
	public boolean supportsCatalogsInTableDefinitions() throws SQLException, RemoteException;
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException, RemoteException;
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException, RemoteException;
	public boolean supportsPositionedDelete() throws SQLException, RemoteException;
	public boolean supportsPositionedUpdate() throws SQLException, RemoteException;
	public boolean supportsSelectForUpdate() throws SQLException, RemoteException;
	public boolean supportsStoredProcedures() throws SQLException, RemoteException;
	public boolean supportsSubqueriesInComparisons() throws SQLException, RemoteException;
	public boolean supportsSubqueriesInExists() throws SQLException, RemoteException;
	public boolean supportsSubqueriesInIns() throws SQLException, RemoteException;
	public boolean supportsSubqueriesInQuantifieds() throws SQLException, RemoteException;
	public boolean supportsCorrelatedSubqueries() throws SQLException, RemoteException;
	public boolean supportsUnion() throws SQLException, RemoteException;
	public boolean supportsUnionAll() throws SQLException, RemoteException;
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException, RemoteException;
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException, RemoteException;
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException, RemoteException;
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException, RemoteException;
	/**
	 * For this and the following getMax methods, JDBC defines a result of zero to mean there is no
	 * limit or the limit is unknown.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException, RemoteException;
	public int getMaxCharLiteralLength() throws SQLException, RemoteException;
	public int getMaxColumnNameLength() throws SQLException, RemoteException;
	public int getMaxColumnsInGroupBy() throws SQLException, RemoteException;
	public int getMaxColumnsInIndex() throws SQLException, RemoteException;
	public int getMaxColumnsInOrderBy() throws SQLException, RemoteException;
	public int getMaxColumnsInSelect() throws SQLException, RemoteException;
	public int getMaxColumnsInTable() throws SQLException, RemoteException;
	public int getMaxConnections() throws SQLException, RemoteException;
	public int getMaxCursorNameLength() throws SQLException, RemoteException;
	public int getMaxIndexLength() throws SQLException, RemoteException;
	public int getMaxSchemaNameLength() throws SQLException, RemoteException;
	public int getMaxProcedureNameLength() throws SQLException, RemoteException;
	public int getMaxCatalogNameLength() throws SQLException, RemoteException;
	public int getMaxRowSize() throws SQLException, RemoteException;
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException, RemoteException;
	public int getMaxStatementLength() throws SQLException, RemoteException;
	public int getMaxStatements() throws SQLException, RemoteException;
	public int getMaxTableNameLength() throws SQLException, RemoteException;
	public int getMaxTablesInSelect() throws SQLException, RemoteException;
	public int getMaxUserNameLength() throws SQLException, RemoteException;
	/**
	 * The result is one of the Connection.TRANSACTION_* constants, which is also the range of
	 * values that supportsTransactionIsolationLevel expects.
	 */
	public int getDefaultTransactionIsolation() throws SQLException, RemoteException;
	public boolean supportsTransactions() throws SQLException, RemoteException;
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException, RemoteException;
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException, RemoteException;
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException, RemoteException;
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException, RemoteException;
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException, RemoteException;
	/**
	 * Arguments named Pattern take SQL LIKE wildcards; under the JDBC contract a null catalog or
	 * schema means that criterion is not used to narrow the search.
	 */
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException, RemoteException;
	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException, RemoteException;
	/**
	 * Under JDBC a null types array means that tables of every type are returned; the names
	 * allowed in it are those listed by getTableTypes.
	 */
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String types[]) throws SQLException, RemoteException;
	public ResultSet getSchemas() throws SQLException, RemoteException;
	public ResultSet getCatalogs() throws SQLException, RemoteException;
	public ResultSet getTableTypes() throws SQLException, RemoteException;
	/**
	 * Rows follow the DatabaseMetaData.getColumns layout. The column result set in this document
	 * reads the type code from column 5, the type name from column 6 and the ints in columns 7 and
	 * 9. When a type code is Types.OTHER and the type name is FLOAT, it reports DOUBLE instead;
	 * any other code goes through SCTypes.coerceSqlType. Databases whose product name contains
	 * AS/400 bypass this step.
	 */
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException, RemoteException;
	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException, RemoteException;
	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException, RemoteException;
	/**
	 * The scope argument is one of the DatabaseMetaData.bestRow* scope constants, and nullable
	 * says whether columns that can be null may be part of the answer.
	 */
	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException, RemoteException;
	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException, RemoteException;
	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException, RemoteException;
	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException, RemoteException;
	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException, RemoteException;
	/**
	 * This returns only the foreign keys in the foreign table that refer to the primary or unique
	 * key of the parent table, so both table triples must be supplied.
	 */
	public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException, RemoteException;
	public ResultSet getTypeInfo() throws SQLException, RemoteException;
	/**
	 * A true value for unique limits the rows to unique indexes, and a true value for approximate
	 * lets the database return cached or estimated statistics.
	 */
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException, RemoteException;

	/**
	 * Returns many flags at once, so a client gets them in one remote call instead of one call per
	 * property. This interface does not define which property sits at which index, so the client
	 * and the implementation must agree on the order; the same holds for the int and String
	 * variants below.
	 */
	public boolean[] getBooleanMetaData()
		throws SQLException, RemoteException; 
	public int[] getIntMetaData()
		throws SQLException, RemoteException;
	public String[] getStringMetaData()
		throws SQLException, RemoteException;
	/**
	 * The type argument is a ResultSet.TYPE_* constant, as it is for the other visibility and
	 * detection methods that follow.
	 */
	public boolean deletesAreDetected(int type)
		throws SQLException, RemoteException; 
	/**
	 * Returns the connection that produced this meta data.
	 */
	public Connection getConnection()
		throws SQLException, RemoteException;
	/**
	 * Under JDBC the types array holds Types.JAVA_OBJECT, STRUCT or DISTINCT codes, and a null
	 * array means that all user-defined types are returned.
	 */
	public ResultSet getUDTs(String catalog, String schemaPattern,
		String typeNamePattern, int[] types)
		throws SQLException, RemoteException; 
	public boolean insertsAreDetected(int type)
		throws SQLException, RemoteException; 
	public boolean othersDeletesAreVisible(int type)
		throws SQLException, RemoteException; 
	public boolean othersInsertsAreVisible(int type)
		throws SQLException, RemoteException; 
	public boolean ownDeletesAreVisible(int type)
		throws SQLException, RemoteException; 
	public boolean ownInsertsAreVisible(int type)
		throws SQLException, RemoteException; 
	public boolean ownUpdatesAreVisible(int type)
		throws SQLException, RemoteException; 
	public boolean supportsBatchUpdates()
		throws SQLException, RemoteException; 
	/**
	 * The concurrency argument is a ResultSet.CONCUR_* constant, and the question is asked for
	 * this type and concurrency together.
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency)
		throws SQLException, RemoteException; 
	public boolean supportsResultSetType(int type)
		throws SQLException, RemoteException; 
	public boolean updatesAreDetected(int type)
		throws SQLException, RemoteException; 
	public boolean supportsSavepoints()
		throws SQLException, RemoteException; 
	public boolean supportsNamedParameters()
		throws SQLException, RemoteException; 
	public boolean supportsMultipleOpenResults()
		throws SQLException, RemoteException; 
	public boolean supportsGetGeneratedKeys()
		throws SQLException, RemoteException; 
	public ResultSet getSuperTypes(String catalog, String schemaPattern,
		String typeNamePattern)
		throws SQLException, RemoteException; 
	public ResultSet getSuperTables(String catalog, String schemaPattern,
		String tableNamePattern)
		throws SQLException, RemoteException; 
	public ResultSet getAttributes(String catalog, String schemaPattern,
		String typeNamePattern, String attributeNamePattern)
		throws SQLException, RemoteException; 
	/**
	 * The holdability argument is either ResultSet.HOLD_CURSORS_OVER_COMMIT or
	 * ResultSet.CLOSE_CURSORS_AT_COMMIT; getResultSetHoldability returns the default, which is one
	 * of the same two values.
	 */
	public boolean supportsResultSetHoldability(int holdability)
		throws SQLException, RemoteException; 
	public int getResultSetHoldability()
		throws SQLException, RemoteException;
	public int getDatabaseMajorVersion()
		throws SQLException, RemoteException;
	public int getDatabaseMinorVersion()
		throws SQLException, RemoteException;
	public int getJDBCMajorVersion()
		throws SQLException, RemoteException;
	public int getJDBCMinorVersion()
		throws SQLException, RemoteException;
	/**
	 * The result is a DatabaseMetaData constant that tells whether the SQLSTATE values in an
	 * SQLException follow the X/Open convention or the SQL standard.
	 */
	public int getSQLStateType()
		throws SQLException, RemoteException;
	/**
	 * A true result means that updates made through a LOB are applied to a copy, while false means
	 * they change the LOB directly.
	 */
	public boolean locatorsUpdateCopy()
		throws SQLException, RemoteException;
	public boolean supportsStatementPooling()
		throws SQLException, RemoteException;

	// ShowCase-specific
	public void removeSpecialResultSets(ResultSet rs) throws SQLException, RemoteException;
	/**
	 * Unlike the JDBC-derived methods, this method and isAdminApp declare only RemoteException, so
	 * an implementation cannot raise SQLException from them and callers need to handle only
	 * transport failures.
	 */
	public String getAppName() throws RemoteException;
	public boolean isAdminApp() throws RemoteException;
}
