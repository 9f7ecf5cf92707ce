package com.brarerex.jdbc;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.util.ConfigData;
import com.brarerex.util.ConfigSet;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

public class SCRemoteDatabaseMetaDataImpl implements SCRemoteDatabaseMetaData {
	
	private String LIKE_PATTERN = "%";
	private SCRemoteConnectionImpl i_sccon = null;
	private DatabaseMetaData i_metaData = null;
	private String i_user = null;
    private Trace i_trace = null;
    private boolean i_traceEnabled = false;

    private Statement i_columnsStmt;

    private CustomizerManager i_customizerManager = null;
	private String i_serverLib = null;
   
    /**
     * Builds the SQL used to select column metadata.
     */
    private SCMetaDataSQLSelection i_metadataSelection = null;
	
	private PreparedStatement i_TableAliasStmt;
	private String i_TableAliasSQL1 =
		"SELECT UPPER(FAFILE), UPPER(FALIB), UPPER(FAALS) " +
		"FROM ";
	private String i_TableAliasSQL2 = "/SCFILALS SCFILALS WHERE "; 
	
	private String i_TableAliasSQL3A = 
		" UPPER(SCFILALS.FAUALS)=? "; 
	private String i_TableAliasSQL4A = " AND UPPER(SCFILALS.FALIB)=? ";

    private PreparedStatement i_TableLongNameStmt; //To support long name tables
	private String i_TableLongNameSQL1 = 
		"SELECT UPPER(DBXFIL), UPPER(DBXLIB)  FROM ";
	private String i_TableLongNameSQL2 = 
		"QSYS/QADBXLFI WHERE ";
	private String i_TableLongNameSQL3a =
		"(UPPER(DBXLFI) = ?)";
	private String i_TableLongNameSQL3b =
		"(UPPER(DBXFIL) = ? )";
	private String i_TableLongNameSQL4A = 
		" AND (UPPER(DBXLIB) = ?) ";	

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
		
}
