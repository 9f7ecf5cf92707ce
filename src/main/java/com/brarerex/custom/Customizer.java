/*
 * Declares the operations a customizer provides for a connection: setup through initialize and
 * initializeConnection, authorization checks for a column, a table and a collection, rewriting SQL
 * text and where-condition trees, supplying row-rule text per table reference, and adding column
 * information and alias data to result-set data. It also covers resolving the names a client uses
 * into system names, rewriting aliases in a statement, and exposing warnings, settings, library
 * lists and roles. Most methods can throw CustomizeException, and many can throw SQLException as
 * well.
 */
package com.brarerex.custom;

import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.alias.SCAliasManager;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.settings.ApplicationSetting;
import com.brarerex.sqlparse.SqlparseYaccStackElement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Properties;

public interface Customizer {

    static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";
    
	public void initialize(Connection connection);

	public void initializeConnection(SCRemoteConnectionImpl cntImpl, Properties prop) throws CustomizeException, SQLException;

	public boolean requiresSystemMode() throws CustomizeException;
	
	public boolean isAuthorized(QualifiedColumnName column) throws CustomizeException;
	
	public boolean isAuthorized(QualifiedTableName table) throws CustomizeException;

	public boolean isAuthorized(QualifiedSchemaName collection) throws CustomizeException;

	public SCResultSetData addColumnInfo(SCResultSetData resultSet) throws CustomizeException, SQLException;

	/**
	 * Returns a row rule as text for a table, given that table's reference in the parse tree.
	 */
	public String getRowRules(QualifiedTableName table, ParseTreeTableRef tableRef) throws CustomizeException, SQLException;

	public String customizeSQL(String statement) throws CustomizeException;

	/**
	 * Works on the parse tree rather than on text: it takes a where-condition node and returns a
	 * node.
	 */
	public SqlparseYaccStackElement customizeSQL(SqlparseYaccStackElement whereCond) throws CustomizeException;

	public void customizeReference(ParseTreeColumnRef  rawRef, QualifiedColumnName toc) throws CustomizeException;
	
	public void customizeLiterals(CustomizableStatement stmt, CustomizerManager manager) throws CustomizeException;

	public SCResultSetData addCollectionAlias(SCResultSetData resultSet) throws CustomizeException, SQLException;

	public SCResultSetData addTableAlias(SCResultSetData resultSet) throws CustomizeException, SQLException;

	public SCResultSetData addColumnAlias(SCResultSetData resultSet) throws CustomizeException, SQLException;

	/**
	 * Resolution goes down by level: the table form also takes the collection, and the column form
	 * also takes the collection and the table.
	 */
	public String resolveSysCollectionName(String collection) throws CustomizeException, SQLException;

	public QualifiedTableName resolveSysTableName(String collection, String table) throws CustomizeException, SQLException;	

	public QualifiedColumnName resolveSysColumnName(String collection, String table, String column) throws CustomizeException, SQLException;

	public void setSCAliasManager(SCAliasManager scAliasManager);

	public CustomizableStatement resolveSQLAliases(CustomizableStatement stmt) throws CustomizeException;

	public SQLWarning getWarnings() throws SQLException;

	public ResultSet getLibraryListNames() throws CustomizeException, SQLException;

	public ResultSet getJDEVersion() throws CustomizeException, SQLException;

	public ResultSet getJDERoles() throws CustomizeException, SQLException;

	public void setLibraryListByName(String libName) throws CustomizeException;

	public String customizeForPrompts(CustomizerManager manager, CustomizableStatement cs) throws CustomizeException;

	public ApplicationSetting[] getSettings() throws CustomizeException, SQLException;

	public void processOverrides(CustomizableStatement cs) throws CustomizeException;

	public void initializeEnvironment() throws SCSQLException;

	public void setLibraryAndRole(String statement) throws CustomizeException;

}
