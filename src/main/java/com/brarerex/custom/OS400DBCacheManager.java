/*
 * Looks up and caches IBM i table and column metadata from the QSYS2 catalog views: SQL and system
 * names, column counts, headings, text, edit codes, edit words, precision and scale. An instance
 * keeps two maps, one for tables and one for per-table column maps, both filled lazily on first
 * request while holding a lock object. Every lookup tries the SQL table name first and falls back
 * to the system table name when nothing matches. Column data merges two queries: the
 * SP_COLUMN_INFO table function in the install library, run on the alias-resolved file, and the
 * SYSCOLUMNS view. The public static methods perform the same lookups without caching, and helpers
 * save an SQLException, close their resources, then rethrow it.
 */
package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class OS400DBCacheManager
{
	public static final String COPYRIGHT="Licensed Materials - "
		+"Property of Example Corp \n\nExample Corp"
		+" Products: Example(R) Reporting \n\n"
		+"(C) Copyright Example Corp."
		+" 2005, 2013 \n\n"
		+"US Government Users"
		+" Restricted Rights - Use, duplication"
		+" or disclosure restricted"
		+" by GSA ADP \nSchedule Contract with"
		+" Example Corp.\n";

	//A map of table names to tableInfo objects
	private HashMap i_tables=new HashMap();
	//A map of table names to maps of columnInfo objects
	private HashMap i_columns=new HashMap();
	/**
	 * Shared by every instance lookup; the shown code prepares and closes statements on it but
	 * never closes the connection itself.
	 */
	private Connection i_con=null; 
	/**
	 * Lock object for i_columns; each field is built with new Integer, so the two locks are
	 * distinct objects and table and column lookups don't block each other.
	 */
	private Integer i_columnStmtSync=new Integer(1);
	private Integer i_tableStmtSync=new Integer(1);
	private ConfigSet i_props=null;
	/**
	 * Catalog separator placed between QSYS2 and the view name in instance queries; set once by
	 * initialize().
	 */
	private String i_delimiter=null;
	private String i_user=null;
	private Trace i_trace=null;
	/**
	 * Computed once at construction with level 6, although the messages themselves are printed at
	 * level 2.
	 */
	private boolean i_traceEnabled=false;

	/**
	 * The delimiter is only set by initialize(), so it must run here before any lookup builds a
	 * query.
	 */
	public OS400DBCacheManager(Connection con, ConfigSet props) throws SQLException
	{
		i_con=con;
		i_props=props;
		i_user=props.getValue("user");
		i_trace=TraceImpl.createTrace(props);
		i_traceEnabled=i_trace.isTraceLevelEnabled("JDBC", 6L, i_user);
		initialize();
	}

	private void initialize() throws SQLException
	{
		try
		{
			// If the driver cannot report its separator, "/" is used instead.
			i_delimiter=i_con.getMetaData().getCatalogSeparator();
		}
		catch (SQLException metaEx)
		{
			i_delimiter="/";
		}
		StringBuffer query=new StringBuffer();
		query.setLength(0);
	}

	/**
	 * Returns cached table info, or queries SYSTABLES on a miss; on success it never returns null,
	 * because an unknown table gets a placeholder entry.
	 */
	public OS400ExtraTableInfo getTableInfo(QualifiedTableName tableName) throws SQLException
	{
	    OS400ExtraTableInfo tableInfo=null;
		if (i_traceEnabled)
		{
		    i_trace.println("JDBC", 2L, i_user,"OS400DBCacheManager.getTableInfo(QualifiedTableName):  Start...");
		}

		StringBuffer query=new StringBuffer();
		PreparedStatement tableStmt=null;
		PreparedStatement tableSystemStmt=null;
		synchronized(i_tableStmtSync)
		{
			// The lock is released after this read and taken again for the query, so a caller that
			// finds no entry runs the query block itself.
			tableInfo=(OS400ExtraTableInfo)i_tables.get(tableName);
		}
		if (tableInfo==null)
		{
			synchronized(i_tableStmtSync) 
			{
				// A name without a schema takes the "libraries" property as its schema, so both
				// the query parameter and the cached name carry that value.
				if (tableName.getSchemaName()==null)
				{
					tableName=QualifiedTableName.createQualifiedTableNameAsIs(tableName.getTableName(), i_props.getValue("libraries"),
					        tableName.getCatalogName());
				}
				query.append("SELECT TABLE_NAME, SYSTEM_TABLE_NAME, ");
				query.append("TABLE_SCHEMA, COLUMN_COUNT FROM QSYS2");
				query.append(i_delimiter).append("SYSTABLES WHERE TABLE_SCHEMA = ? AND (");
				query.append("TABLE_NAME= ?) FOR READ ONLY");

				// The helper is called with closeStatement true, so it closes this statement
				// itself.
				tableStmt=i_con.prepareStatement(query.toString());
				tableInfo=getExtraTableInfo(i_con, tableStmt, true, tableName, true);
				// No row by SQL name: retry against SYSTEM_TABLE_NAME, this time keeping any
				// surrounding quotes on the name.
				if (tableInfo==null)
				{
				    query.setLength(0);
					query.append("SELECT TABLE_NAME, SYSTEM_TABLE_NAME, ");
					query.append("TABLE_SCHEMA, COLUMN_COUNT FROM QSYS2");
					query.append(i_delimiter).append("SYSTABLES WHERE TABLE_SCHEMA = ? AND (");
					query.append("SYSTEM_TABLE_NAME= ?) FOR READ ONLY");
					tableSystemStmt=i_con.prepareStatement(query.toString());
					tableInfo=getExtraTableInfo(i_con, tableSystemStmt, true, tableName, false);
					if (tableInfo!=null)
					{
					    // Cached under the name built from the catalog row, which can differ from
					    // the name the caller passed in.
					    i_tables.put(tableInfo.getQualifiedTableName(), tableInfo);
					}
					else
					{
					    // Not found under either name: the requested table name serves as both SQL
					    // and system name, with a column count of 0, and this entry is cached and
					    // returned.
					    tableInfo=new OS400ExtraTableInfo(tableName.getTableName(), tableName.getTableName(), 
					            tableName.getSchemaName(), tableName.getCatalogName(), 0);
					    i_tables.put(tableInfo.getQualifiedTableName(), tableInfo);
					}
				}
				else
				{
				    i_tables.put(tableInfo.getQualifiedTableName(), tableInfo);
				}

			}
		}
		return tableInfo;
	}


	/**
	 * Loads and caches every column of the column's table on first use, then searches that map;
	 * returns null when the table has no catalog columns or the column is not among them.
	 */
	public OS400ExtraColumnInfo getColumnInfo(QualifiedColumnName columnName) throws SQLException
	{
		if (i_traceEnabled)
		{
		    i_trace.println("JDBC", 2L, i_user,"OS400DBCacheManager.getColumnInfo entered for column: "+columnName.toString());
		}

		StringBuffer query=new StringBuffer();
		PreparedStatement columnStmt=null;
		PreparedStatement columnSystemStmt=null;
		OS400ExtraColumnInfo columnInfo=null;
		// Library holding SP_COLUMN_INFO; "SCSERVER10" is used when the property is unset.
		String l_installLib=i_props.getValue("installLib", "SCSERVER10");

		// Get the cached columns of this column's table
		QualifiedTableName tableName=columnName.getQualifiedTableName();
		HashMap columns;
		synchronized(i_columnStmtSync)
		{
			columns=(HashMap)i_columns.get(tableName);
		}
		if (columns==null)
		{
			synchronized(i_columnStmtSync) 
			{
				// The column name is rebuilt with the filled-in schema as well, so the equals
				// search below compares against names that carry a schema.
				if (tableName.getSchemaName()==null)
				{
					tableName=QualifiedTableName.createQualifiedTableNameAsIs(tableName.getTableName(), i_props.getValue("libraries"),
					        tableName.getCatalogName());
					columnName=QualifiedColumnName.createQualifiedColumnNameAsIs(columnName.getColumnName(), tableName.getTableName(),
					        tableName.getSchemaName(), tableName.getCatalogName());
				}
			    query.append("SELECT COLUMN_NAME, SYSTEM_COLUMN_NAME, ");
			    query.append("TABLE_NAME, SYSTEM_TABLE_NAME, ");
			    query.append("TABLE_SCHEMA, COLUMN_HEADING, COLUMN_TEXT FROM QSYS2");
			    query.append(i_delimiter).append("SYSCOLUMNS WHERE TABLE_SCHEMA = ? AND ");
			    query.append("TABLE_NAME= ? FOR READ ONLY");
			    columnStmt=i_con.prepareStatement(query.toString());
			    // Unlike the table lookup, the table name is passed to the helper as given, with
			    // no unquoting.
			    columns=getExtraColumnInfo(i_con, columnStmt, true, tableName, l_installLib);
			    // An empty map means SYSCOLUMNS had no rows for the SQL table name, so the query
			    // is retried with SYSTEM_TABLE_NAME.
			    if (columns.size()<1)
			    {
			        query.setLength(0);
				    query.append("SELECT COLUMN_NAME, SYSTEM_COLUMN_NAME, ");
				    query.append("TABLE_NAME, SYSTEM_TABLE_NAME, ");
				    query.append("TABLE_SCHEMA, COLUMN_HEADING, COLUMN_TEXT FROM QSYS2");
				    query.append(i_delimiter).append("SYSCOLUMNS WHERE TABLE_SCHEMA = ? AND ");
				    query.append("SYSTEM_TABLE_NAME= ? FOR READ ONLY");
				    columnSystemStmt=i_con.prepareStatement(query.toString());
					if (i_traceEnabled)
					{
					    i_trace.println("JDBC", 2L, i_user,"OS400DBCacheManager.getColumnInfo(Query to fetch the column information using system table name): \""+query.toString()+"\"");
					}				    
				    columns=getExtraColumnInfo(i_con, columnSystemStmt, true, tableName, l_installLib);
				    if (columns.size()<1)
				    {
				        // Null marks failure; nothing is cached, so a later call queries again,
				        // and the trace below records it.
				        columns=null;				        
				    }
				    else
				    {
				        // The cache key comes from the first returned column's own qualified table
				        // name rather than the requested name.
				        tableName=((QualifiedColumnName)(columns.keySet().iterator().next())).getQualifiedTableName();
				        i_columns.put(tableName, columns);
				    }
			    }
			    else
			    {
	 		        tableName=((QualifiedColumnName)(columns.keySet().iterator().next())).getQualifiedTableName();
				    i_columns.put(tableName, columns);
			    }
			}
		}
		// Find the column info
		if (columns!=null)
		{
		    Set keys=columns.keySet();
		    Iterator iterator=keys.iterator();
		    // Scans the keys with equals and stops at the first match; columnInfo stays null if no
		    // key matches.
		    while (columnInfo==null && iterator.hasNext())
		    {
		        Object key=iterator.next();
		        if (key.equals(columnName)) 
		        {
		            columnInfo=(OS400ExtraColumnInfo)columns.get(key);
		        }
		    }
		}
		else
		{
			if (i_traceEnabled)
			{
			    i_trace.println("JDBC", 2L, i_user,"OS400DBCacheManager.getColumnInfo failed to retrieve list of column information for column: "+columnName.toString());
			}
		}
		return columnInfo;
	}

	@Override
	public String toString()
	{
	    return null;
	}
	
	/**
	 * Looks up a table in QSYS2/SYSTABLES, first by its (unquoted) SQL table name and then
	 * by its system table name.
	 * 
	 * @param con
	 * @param qualifiedTableName
	 * @return OS400ExtraTableInfo object, or null if the table was not found.
	 * @throws SQLException
	 */
	public static OS400ExtraTableInfo getExtraTableInfo(Connection con, QualifiedTableName qualifiedTableName) throws SQLException
	{
		logTrace("OS400DBCacheManager.getExtraTableInfo(Connection, QualifiedTableName):  Start...");

		// Unlike the instance path, metadata failures here are thrown to the caller with no "/"
		// fallback.
		String delimiter=con.getMetaData().getCatalogSeparator();

		StringBuffer query=new StringBuffer("SELECT TABLE_NAME, SYSTEM_TABLE_NAME, ");
		query.append("TABLE_SCHEMA, COLUMN_COUNT FROM QSYS2");
		query.append(delimiter).append("SYSTABLES WHERE TABLE_SCHEMA = ? AND (");
		query.append("TABLE_NAME= ?) FOR READ ONLY");
		PreparedStatement stmt=con.prepareStatement(query.toString());
		OS400ExtraTableInfo tableInfo=getExtraTableInfo(con, stmt, true, qualifiedTableName, true);
		if (tableInfo==null)
		{
	        query.setLength(0);
		    query=new StringBuffer("SELECT TABLE_NAME, SYSTEM_TABLE_NAME, ");
		    query.append("TABLE_SCHEMA, COLUMN_COUNT FROM QSYS2");
		    query.append(delimiter).append("SYSTABLES WHERE TABLE_SCHEMA = ? AND (");
		    query.append("SYSTEM_TABLE_NAME= ?) FOR READ ONLY");
		    stmt=con.prepareStatement(query.toString());
		    tableInfo=getExtraTableInfo(con, stmt, true, qualifiedTableName, false);
		}

		return tableInfo;
	}

	/**
	 * Runs the supplied table query with the schema and table name and builds the table information
	 * from the first row found.
	 * 
	 * @param con
	 * @param stmt
	 * @param closeStatement whether stmt is closed afterwards
	 * @param qualifiedTableName
	 * @param useUnquotedFileName whether quotes are removed from the table name
	 * @return OS400ExtraTableInfo describing the table, or null if it was not found.
	 * @throws SQLException
	 */
	private static OS400ExtraTableInfo getExtraTableInfo(Connection con, PreparedStatement stmt, boolean closeStatement, 
	        QualifiedTableName qualifiedTableName, boolean useUnquotedFileName) throws SQLException
	{
		// Binds the schema and name to stmt, which must take exactly those two parameters, and
		// builds the info from the first row only.
		logTrace("OS400DBCacheManager.getExtraTableInfo(Connection, PreparedStatement, boolean, QualifiedTableName, boolean):  Start...");

		OS400ExtraTableInfo tableInfo=null;
		ResultSet rs=null;
		SQLException sqleSave=null;

		String fileNameToFind=qualifiedTableName.getTableName();

		if (useUnquotedFileName)
		{
		    // Quotes are stripped only for the SQL-name query; for example "\"Sales\"" is searched
		    // as Sales.
		    fileNameToFind=unquotedName(fileNameToFind);
		}

		try
		{
			stmt.setString(1, qualifiedTableName.getSchemaName());
			stmt.setString(2, fileNameToFind);

			rs=stmt.executeQuery();

			if (rs.next())
			{
			    // Catalog name comes from the request, since SYSTABLES supplies only name, system
			    // name, schema and column count.
			    tableInfo=new OS400ExtraTableInfo(rs.getString(1),rs.getString(2),rs.getString(3),qualifiedTableName.getCatalogName(),rs.getInt(4));
			}
		}
		catch (SQLException sqle)
		{
			// Saved rather than thrown at once, so the result set and statement are closed first;
			// close failures are ignored so they can't replace this error.
			sqleSave=sqle;
		}
		finally
		{
			if (rs!=null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e)
				{}
			}

			// With closeStatement false the caller keeps ownership of stmt and must close it.
			if (stmt!=null && closeStatement)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException e)
				{}
			}
		}

		if (sqleSave!=null)
		{
			throw sqleSave;
		}
		return tableInfo;
	}
	
	/**
	 * Uncached single-column lookup: loads every column of the table, trying the SQL name and then
	 * the system name, and picks out the requested column.
	 */
	public static OS400ExtraColumnInfo getExtraColumnInfo(Connection con, QualifiedColumnName qualifiedColumnName, ConfigSet config) throws SQLException
	{
		logTrace("OS400DBCacheManager.getExtraColumnInfo(Connection, QualifiedColumnName):  Start...");

		QualifiedTableName tableName=qualifiedColumnName.getQualifiedTableName();
		String delimiter=con.getMetaData().getCatalogSeparator();
        String l_installLib=config.getValue("installLib", "SCSERVER10");
        
        OS400ExtraColumnInfo columnInfo=null;
		HashMap columns=null;
		StringBuffer query=null;
		PreparedStatement stmt=null;
		SQLException sqlExceptionSaved=null;
        try
        {
			query=new StringBuffer("SELECT COLUMN_NAME, SYSTEM_COLUMN_NAME, ");
			query.append("TABLE_NAME, SYSTEM_TABLE_NAME, ");
			query.append("TABLE_SCHEMA, COLUMN_HEADING, COLUMN_TEXT FROM QSYS2");
			query.append(delimiter).append("SYSCOLUMNS WHERE TABLE_SCHEMA = ? AND ");
			query.append("TABLE_NAME= ? FOR READ ONLY");
			stmt=con.prepareStatement(query.toString());
			// closeStatement is false here because the finally block below closes the statement.
			columns=getExtraColumnInfo(con, stmt, false, tableName, l_installLib);
        }
		catch (SQLException sqle)
		{
		    sqlExceptionSaved=sqle;
		}
		finally
		{
			if (stmt!=null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException e)
				{}
			}
		}
		//Throw the saved SQLException
		if (sqlExceptionSaved!=null)
		{
		    throw sqlExceptionSaved;
		}
		
		// columns is non-null here: any exception was rethrown above, and the helper always
		// returns a map.
		if (columns.size()<1)
		{
	         try
	         {
				query.setLength(0);
			    query.append("SELECT COLUMN_NAME, SYSTEM_COLUMN_NAME, ");
			    query.append("TABLE_NAME, SYSTEM_TABLE_NAME, ");
			    query.append("TABLE_SCHEMA, COLUMN_HEADING, COLUMN_TEXT FROM QSYS2");
			    query.append(delimiter).append("SYSCOLUMNS WHERE TABLE_SCHEMA = ? AND ");
			    query.append("SYSTEM_TABLE_NAME= ? FOR READ ONLY");
			    stmt=con.prepareStatement(query.toString());
			    columns=getExtraColumnInfo(con, stmt, false, tableName, l_installLib);
	         }
			 catch (SQLException sqle)
			 {
			     sqlExceptionSaved=sqle;
			 }
			 finally
			 {
			     if (stmt!=null)
			     {
			         try
			         {
			             stmt.close();
			         }
			         catch (SQLException e)
			         {}
			     }
			 }
			//Throw the saved SQLException
		    if (sqlExceptionSaved!=null)
		    {
		        throw sqlExceptionSaved;
		    }
			
		}
		
		if (columns.size()>0)
		{
		    // A direct map lookup, so the match depends on QualifiedColumnName equality and hash
		    // codes; it yields null if the column is absent.
		    columnInfo=(OS400ExtraColumnInfo)columns.get(qualifiedColumnName);
		}
		
		return columnInfo;
	}

	/**
	 * Get column information for all columns of a file.
	 *
	 * @param con A Connection to open the file.
	 * @param stmt The column query, taking the schema and table name.
	 * @param closeStatement whether stmt is closed afterwards
	 * @param qualifiedTableName The name of the file to retrieve the column info.
	 * @param installLib The library holding SP_COLUMN_INFO.
	 * @return A map of qualified column names to column info objects.
	 */
	private static HashMap getExtraColumnInfo(Connection con, PreparedStatement stmt, boolean closeStatement, QualifiedTableName qualifiedTableName, String installLib) throws SQLException
	{
		// Builds a map from qualified column name to column info for every SYSCOLUMNS row that
		// stmt returns, enriched with SP_COLUMN_INFO data.
		logTrace("OS400DBCacheManager.getExtraColumnInfo(Connection, PreparedStatement, boolean, QualifiedTableName):  Start...");
		SQLException sqleSave=null;

		//If the installLib starts with the file separator, remove it
		if (installLib.startsWith(File.separator))
		{
		    // Drops a single leading file separator, for example "/LIB" becomes "LIB" when the
		    // separator is "/".
		    installLib=installLib.substring(1);
		}
		
		String fileName=qualifiedTableName.getTableName();
		String library=qualifiedTableName.getSchemaName();
		String retStatus=null;
		ResultSet sprs=null;
        HashMap columnEditWord=new HashMap();
        HashMap columnEditCode=new HashMap();
        HashMap columnPrecision=new HashMap();
        HashMap columnScale=new HashMap();
        String delimiter=null;
        try
        {
            delimiter=con.getMetaData().getCatalogSeparator();
        }
        catch (SQLException metaEx)
        {
            delimiter="/";
        }

		//Resolve the file name and library name from the output parms
        StringBuffer resolvedTableName=new StringBuffer();
        StringBuffer resolvedLibraryName=new StringBuffer();
		// The resolved names are used only for SP_COLUMN_INFO; the SYSCOLUMNS query below still
		// binds the original schema and table name.
		resolveMemberAlias(con, fileName, library, resolvedTableName, resolvedLibraryName);
		fileName=resolvedTableName.toString();
		library=resolvedLibraryName.toString();

		//Retrieve the column information (Edit words, edit codes) for all columns if available.
		StringBuffer sqlStatement=new StringBuffer("SELECT ");
		sqlStatement.append("COLUMN_NAME, EDIT_CODE, EDIT_WORD, ");
		sqlStatement.append("COLUMN_HEADING_1, COLUMN_HEADING_2, COLUMN_HEADING_3, "); 
		sqlStatement.append("DESCRIPTION, LONG_COMMENT, PRECISION, SCALE ");
		sqlStatement.append("FROM TABLE (").append(installLib).append(delimiter).append("SP_COLUMN_INFO(");
		// File and library are written as SQL literals with single quotes doubled, so O'NEIL
		// becomes 'O''NEIL'.
		sqlStatement.append("'").append(fileName.replace("'", "''")).append("', '").append(library.replace("'", "''")).append("')) SPCOLINFO");
		
		PreparedStatement s=null;
		// This block has no catch, so an SQLException from SP_COLUMN_INFO reaches the caller
		// directly, after finally has closed the result set and statement.
		try
		{		
            s=con.prepareStatement(sqlStatement.toString());
			sprs=s.executeQuery();
			if (sprs!=null)
			{
			    while (sprs.next())
			    {
			        String name=sprs.getString(1);
			        //trim name, if column is CHAR, it could have padding
			        if (name!=null)
			        {
			            // Names are trimmed before use as keys in the four maps.
			            name=name.trim();
			        }
			        String editCode=sprs.getString(2);
			        if (editCode!=null)
			        {
			            editCode=editCode.trim();
			            // Blank edit codes and words are not stored, so later lookups see them as
			            // missing.
			            if (!editCode.equalsIgnoreCase(""))
			            {
			                columnEditCode.put(name, editCode);
			            }
			        }
			        String editWord=sprs.getString(3);
			        if (editWord!=null)
			        {
			            editWord=editWord.trim();
			            if (!editWord.equalsIgnoreCase(""))
			            {
			                columnEditWord.put(name, editWord);
			            }
			        }
			        // Stored for every row; getShort returns 0 for SQL NULL, so a null precision
			        // or scale becomes 0.
			        columnPrecision.put(name, new Short(sprs.getShort(9)));
			        columnScale.put(name, new Short(sprs.getShort(10)));
			    }
			}
		}
		finally
		{
		    if (sprs!=null)
		    {
		        try
		        {
		            sprs.close();
		        }
		        catch (SQLException e)
		        {}
		    }
		    if (s!=null)
		    {
		        try
		        {
		            s.close();
		        }
		        catch (SQLException e)
		        {}
		    }
		    sprs=null;
		    s=null;
		}

			ResultSet rs=null;
			HashMap columnInfos=new HashMap();
			try
			{
				// Binds the unresolved schema and table name, matching stmt's two parameters.
				stmt.setString(1,qualifiedTableName.getSchemaName());
				stmt.setString(2,qualifiedTableName.getTableName());

				rs=stmt.executeQuery();

				OS400ExtraColumnInfo columnInfo=null;
				QualifiedColumnName qualifiedColumnName=null;
				while (rs.next())
				{
				    String columnName=rs.getString(1);
				    String OS400ColumnName=rs.getString(2);
				    String tableName=rs.getString(3);
                    String OS400TableName=rs.getString(4);
                    String schemaName=rs.getString(5);
                    String colHeading=rs.getString(6);
                    String description=rs.getString(7);
				    columnInfo=new OS400ExtraColumnInfo(columnName, OS400ColumnName, OS400TableName, tableName, schemaName, qualifiedTableName.getCatalogName(), colHeading, description);

	                	//Set the edit word
	                	Object editWord=columnEditWord.get(columnName);
	                	if (editWord!=null)
	                	{
	                	    columnInfo.setEditWord((String)editWord);
	                	}
	                	else
	                	{
	                	    columnInfo.setEditWord(null);
	                	}

	                	//Set the edit code
	                	Object editCode=columnEditCode.get(columnName);
	                	// Only the first character is used; a missing or empty code, or one
	                	// starting with character 0, becomes a blank ' '.
	                	if (editCode!=null && ((String)editCode).length()>0 && ((String)editCode).charAt(0)!=0)
	                	{
	                	    columnInfo.setEditCode(((String)editCode).charAt(0));
	                	}
	                	else
	                	{
	                	    columnInfo.setEditCode(' ');
	                	}
	                	
	                	// Precision goes into the column length; columns with no SP_COLUMN_INFO
	                	// row get length 0 and scale 0.
	                	Object precision=columnPrecision.get(columnName);
	                	if (precision!=null)
	                	{
	                	    columnInfo.setColumnLength(((Short)precision).shortValue());
	                	}
	                	else
	                	{
	                	    columnInfo.setColumnLength((short)0);
	                	}
	                	
	                	Object scale=columnScale.get(columnName);
	                	if (scale!=null)
	                	{
	                	    columnInfo.setColumnScale(((Short)scale).shortValue());
	                	}
	                	else
	                	{
	                	    columnInfo.setColumnScale((short)0);
	                	}
	                	
	                qualifiedColumnName=columnInfo.getQualifiedColumnName();
	                // Keyed by the column's own qualified name; a later row with an equal name
	                // replaces the earlier one.
	                columnInfos.put(qualifiedColumnName, columnInfo);
				}
			}
			catch (SQLException sqle)
			{
				sqleSave=sqle;
			}
			finally
			{
				if (rs!=null)
				{
					try
					{
						rs.close();
					}
					catch (SQLException e)
					{}
				}

				if (stmt!=null && closeStatement)
				{
					try
					{
						stmt.close();
					}
					catch (SQLException e)
					{}
				}
			}

			if (sqleSave!=null)
			{
				throw sqleSave;
			}

			return columnInfos;
	}

	/**
	 * If we have been passed an alias name, resolve it to the real table and library name.
	 * @param con
	 * @param tableName
	 * @param libraryName
	 * @param resolvedTableName
	 * @param resolvedLibraryName
	 */
	private static void resolveMemberAlias(Connection con, String tableName, String libraryName, StringBuffer resolvedTableName, StringBuffer resolvedLibraryName)
	{
		// Each path appends exactly once to both buffers, so callers can read their whole
		// contents; this relies on the buffers being empty on entry.
		logTrace("OS400DBCacheManager.resolveMemberAlias(Connection, String, String, StringBuffer, StringBuffer):  Start...");

		PreparedStatement stmt=null;
		ResultSet rs=null;
		// The file name uses a fixed "/" separator, not the driver's catalog separator.
		StringBuffer aliasSQL=new StringBuffer("SELECT DBXAFL,DBXALB FROM QSYS/QADBXLFI ");
		aliasSQL.append("WHERE DBXFIL = ? AND ");
		aliasSQL.append("DBXLIB = ?");
		try
		{
			stmt=con.prepareStatement(aliasSQL.toString());
			stmt.setString(1, tableName);
			stmt.setString(2, libraryName);
			rs=stmt.executeQuery();
			if (rs!=null)
			{
				if (rs.next())
				{
					String resolvedTableNameString=rs.getString(1);
					// A null column value falls back to the name that was passed in, so table and
					// library resolve independently.
					if (rs.wasNull() || resolvedTableNameString==null)
					{
						resolvedTableNameString=tableName;
					}

					String resolvedlibraryNameString=rs.getString(2);
					if (rs.wasNull() || resolvedlibraryNameString==null)
					{
						resolvedlibraryNameString=libraryName;
					}

					resolvedTableName.append(resolvedTableNameString);
					resolvedLibraryName.append(resolvedlibraryNameString);
				}
				else
				{
				    //No alias found, so use the given names.
				    resolvedTableName.append(tableName);
				    resolvedLibraryName.append(libraryName);
				}
			}
			else
			{
			    resolvedTableName.append(tableName);
			    resolvedLibraryName.append(libraryName);
			}
		}
		catch (SQLException sqle)
		{
			//This is not a real exception here.  If the lookup fails, the member alias
			//cannot be resolved, so use the given names.
			resolvedTableName.append(tableName);
			resolvedLibraryName.append(libraryName);
		}
		finally
		{
			if (rs!=null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e)
				{}
			}

			if (stmt!=null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException e)
				{}
			}
		}


	}

	/**
	 * Utility method to unquote a name if it starts with a quote.
	 * 
	 * @param originalName - String that may or may not be quoted
	 * @return String - name, unquoted if necessary
	 */
	private static String unquotedName(String originalName)
	{
		// Strips one pair of quotes only when the name both starts and ends with one; inner quotes
		// and names quoted on one side only are left unchanged.
		String retName=originalName;

		if (retName!=null && retName.startsWith("\"") &&
		        retName.endsWith("\""))
		{
			retName=retName.substring(1, retName.length()-1);
		}

		return retName;
	}

	/**
	 * Log an entry in the trace file.
	 * 
	 * @param traceEntry - String that will be logged
	 */
	private static void logTrace(String traceEntry)
	{
		// Builds a trace from the global configuration on each call, checks level 6 with no user,
		// and prints at level 2.
		Trace trace=TraceImpl.createTrace(Global.getGlobalConfig());
		boolean traceEnabled=trace.isTraceLevelEnabled("JDBC", 6L, null);
		if (traceEnabled)
		{
		    trace.println("JDBC", 2L, null, traceEntry);
		}
	}
}
