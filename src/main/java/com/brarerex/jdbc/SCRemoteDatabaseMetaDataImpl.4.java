package com.brarerex.jdbc;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** SCRemoteDatabaseMetaData implementation.
 */

public class SCRemoteDatabaseMetaDataImpl implements SCRemoteDatabaseMetaData
{
	private String                 		LIKE_PATTERN            = "%";      // odbc style of matching anything


	private SCRemoteConnectionImpl 		i_sccon            	    = null; 
	private DatabaseMetaData       		i_metaData              = null;
	private String                 		i_user                  = null;
	private Trace                  		i_trace                 = null;
	private boolean                		i_traceEnabled          = false;
	private Statement              		i_catalogsStmt          = null;
	private boolean 					i_retrievingODBCCatalogs = false;  
	private CustomizerManager           i_customizerManager     = null;
    private String                      i_serverLib             = null;
	private SCMetaDataSQLSelection      i_metadataSelection     = null;
	private ArrayList                   i_LibList;
	private PreparedStatement           i_TableAliasFromLibListStmt;
	private String                      i_TableAliasSQL1 = "SELECT UPPER(FAFILE), UPPER(FALIB), UPPER(FAALS) FROM ";
	private String                      i_TableAliasSQL2 = "/SCFILALS SCFILALS WHERE ";
	private String                      i_TableAliasSQL3A = " UPPER(SCFILALS.FAUALS)=? ";
	private String                      i_TableAliasSQL4B = "AND UPPER(SCFILALS.FALIB) IN ";
	private PreparedStatement           i_TableLongNameFromLibListStmt;
	private String                      i_TableLongNameSQL1 = "SELECT UPPER(DBXFIL), UPPER(DBXLIB)  FROM ";
	private String                      i_TableLongNameSQL2 = "QSYS/QADBXLFI WHERE ";
	private String                      i_TableLongNameSQL3 = "(UPPER(DBXLFI) = ? OR UPPER(DBXFIL) = ? ";
	private String                      i_TableLongNameSQL4B = "OR UPPER(DBXLFI) = ?) AND UPPER(DBXLIB) IN ";
	private PreparedStatement           i_LibAliasStmt;
	private String                      i_LibAliasSQL1 = "SELECT UPPER(LALIB), UPPER(LAALS) FROM ";
	private String                      i_LibAliasSQL2 = "/SCLIBALS SCLIBALS WHERE ";
	private String                      i_LibAliasSQL3A= "UPPER(SCLIBALS.LAUALS)=? ";

	/**
	 * ODBC callers get empty, trimmed arguments and library-list handling. Other callers get
	 * collection-name resolution and optional upper-casing before the call is passed to the
	 * wrapped metadata. The table pattern decides which result set wrapper is returned.
	 */
	public ResultSet getTables(String catalog, String schemaPattern,
							   String tableNamePattern, String types[]) throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getTables for catalog: "
							+catalog+" schemaPattern: "+schemaPattern+
							" tableNamePattern: "+tableNamePattern+" ...");
			if(types!=null)
			{
			  StringBuilder sb=new StringBuilder();
			  for(int k = 0;k < types.length; k++)
				sb.append(types[k]).append("  ");
				
			  i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getTables  types:"+sb.toString());
			}
		}
	
		ResultSet result = null; 
		ArrayList libraryList = null; 

		String isODBC = i_sccon.getConnectionProperties().getValue("isODBC", null);   		

		try
		{
			// ODBC clients resolve tables through the library list
			if(isODBC != null ) 
			{
				// Null arguments become empty strings so the trim and compare calls below cannot
				// fail on null.
				if(catalog == null  )
					catalog="";

				if(schemaPattern == null)
					schemaPattern ="";

				if(tableNamePattern == null)
					tableNamePattern ="";

				catalog = catalog.trim();
				schemaPattern = schemaPattern.trim();    
				tableNamePattern = tableNamePattern.trim();
			
				// Both "%LIBL" and a bare "%" schema pattern mean the user's library list.
				if("%LIBL".equalsIgnoreCase(schemaPattern) || schemaPattern.equalsIgnoreCase(LIKE_PATTERN))
				{ 
					schemaPattern = "*LIBL";
				}
				 	
				if(schemaPattern.equalsIgnoreCase("*LIBL"))
				{	
					// The library list is fetched only for *LIBL. For any other schema it stays
					// null, and the plain table wrapper is chosen below.
					libraryList = getLibraryList(); 
				}
									
				// Without an IASP, a catalog is accepted only when it is empty, "%" or the local
				// database name. Any other catalog is rejected before a query runs.
				if((!i_sccon.isUsingIASP()) && (catalog.length() > 0) && (!catalog.equals(LIKE_PATTERN)) && !catalog.equals(i_sccon.getI_localDatabaseName())) 	                  			            			      				
				{																																
					throw new SCSQLException("MSG_Database_Not_Available",catalog);
				}  

	    		result = getODBCTables(catalog, schemaPattern, tableNamePattern, types); 
			}
			else
			{
				String sysSchemaPattern = null; 

				try
				{
					//Get the system collection name for the given collection name
					sysSchemaPattern = i_customizerManager.resolveSysCollectionName(schemaPattern);            
				}    
				catch(CustomizeException ce)                                    
				{
					traceException("getTables", ce);
					throw new RemoteException();
				} 	

				// A null resolution keeps the caller's pattern as given.
				if( sysSchemaPattern != null )
					schemaPattern = sysSchemaPattern;

				// Upper-casing runs after collection resolution, so a resolved system name is
				// upper-cased as well.
				if(storesUpperCaseIdentifiers())
				{
					schemaPattern = upperCaseIt(schemaPattern);
					tableNamePattern = upperCaseIt(tableNamePattern);
				}
				// Don't send the catalog name when it names the current database or *LOCAL
				// and catalogs are not supported in table definitions.
				if ( catalog != null && !supportsCatalogsInTableDefinitions())               
				{
					String currentCatalog = getDatabaseName();  		
					if(catalog.equals(currentCatalog) || catalog.trim().equals("*LOCAL"))  			
						catalog = null;                       
				}
				result = i_metaData.getTables(catalog, schemaPattern, tableNamePattern, types);
			}
		}
		catch(SQLException sqle)
		{
			traceException("getTables", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = null;
		
		// The ODBC-catalog flag takes precedence. Otherwise a table pattern that is blank after
		// trimming yields a schema-style result. A non-blank pattern yields a table result, which
		// also carries the library list when one was fetched.
		if(i_retrievingODBCCatalogs)
		{
			 remoteResult = new SCRemoteResultSetImpl(result,i_sccon); 
		}
		else if(tableNamePattern.trim().length() > 0)
		{
			if(libraryList == null)
			{
		       remoteResult = new SCRemoteGetTablesResultSetImpl(result,i_sccon, this);
			}
			else
			{
		       remoteResult = new SCRemoteGetTablesResultSetImpl(result,i_sccon, catalog,libraryList,tableNamePattern,types, this);
			} 
		}
		else
			remoteResult = new SCRemoteGetSchemasResultSetImpl(result,i_sccon);

		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	public ResultSet getSchemas() throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getSchemas: ...");
		}

		ResultSet result = null;
		try
		{		  
			 // execute the query returning all schemas. 
			 result = getLibraries(null/* catalog*/, "%"/*schemapattern*/, "%" /*tablePattern*/,null); 
		}
		catch(SQLException sqle)
		{
			traceException("getSchemas", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = new SCRemoteGetSchemasResultSetImpl(result,i_sccon);
		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	public ResultSet getCatalogs() throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getCatalogs: ...");
		}

		ResultSet result = null;
		try
		{		  
			 result = i_metaData.getCatalogs();
		}
		catch(SQLException sqle)
		{
			traceException("getCatalogs", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl(result,i_sccon);
		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	private ResultSet getODBCCatalogs() throws SQLException, java.rmi.RemoteException 
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getODBCCatalogs: ...");
		}

		ResultSet result = null;
		Connection con;
		String selectStmt;
		con = i_sccon.getConnection();
		selectStmt = i_metadataSelection.getSQLCatalogsSQLStatement();


		try
		{

			// The statement is created once and reused. Under JDBC, running a new query on it
			// closes the result set returned by the previous call.
			if(i_catalogsStmt == null )
				i_catalogsStmt = con.createStatement();
			result = i_catalogsStmt.executeQuery(selectStmt);
		}
		catch(SQLException sqle)
		{
			traceException("getCatalogs", sqle);
			throw new SCSQLException(sqle);
		}

		return result;
	}

	public ResultSet getTableTypes() throws SQLException, java.rmi.RemoteException
	{
		if(i_traceEnabled)
		{
			i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.getTableTypes: ...");
		}

		ResultSet result = null;
		try
		{
			 result = i_metaData.getTableTypes();
		}
		catch(SQLException sqle)
		{
			traceException("getTableTypes", sqle);
			throw new SCSQLException(sqle);
		}
		SCRemoteResultSet remoteResult = new SCRemoteResultSetImpl(result,i_sccon);
		ResultSet returnResult = new SCResultSet(remoteResult,i_sccon.getConnectionProperties());

		return returnResult;
	}
	
	/**
	 * True only for the four application names below, compared without regard to case. A null name
	 * gives false.
	 */
	private boolean isQueryApp() {
		boolean rc = false;
		String appName = i_sccon.getAppName();
		if (appName != null
				&& (appName.equalsIgnoreCase("VISTA")
						|| appName.equalsIgnoreCase("VISTAPRO")
						|| appName.equalsIgnoreCase("SCDATADIST") || appName
						.equalsIgnoreCase("DATADIST"))) {
			rc = true;
		}
		return rc;
	}


	/**
	 * Maps a library name through the SCLIBALS alias table. On a hit it returns the real library
	 * and puts the alias into rtnLibAlias. Otherwise it applies the quoting rules at the end.
	 */
	protected String resolveLibName(String schemaPattern, StringBuffer rtnLibAlias) throws SQLException
	{
		boolean foundAlias = false;
		String libname = schemaPattern;
		String libAlias = null;
        ResultSet rs = null;
        int parmIndex = 1;
        String serverLibName = i_serverLib; 

		// Use upper case library name unless the library is quoted.
		// Always check and see if the library is a real alias if a simple alias name.
		if (!libname.startsWith("\""))
		{
		  String tmpLibName = schemaPattern;	
		  if (libname.startsWith("\"")){ // handle quoted library names
			   int last = libname.length();
			   tmpLibName = libname.substring(1, last-1);
		  }
			try {

				// The statement is prepared lazily, but the finally block closes and clears it, so
				// it is prepared again on every call.
				if (i_LibAliasStmt == null) {
					StringBuffer stmt = new StringBuffer(i_LibAliasSQL1);
					// The server library goes between the SQL fragments, giving "... FROM
					// <lib>/SCLIBALS SCLIBALS WHERE ...".
					stmt.append(serverLibName);
					stmt.append(i_LibAliasSQL2);
					stmt.append(i_LibAliasSQL3A);

					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_LibAliasStmt = specialConnection.prepareStatement(sql);
				}
				parmIndex = 1;
				i_LibAliasStmt.setString(parmIndex++, tmpLibName.toUpperCase());
				rs = i_LibAliasStmt.executeQuery();
				// Use the first matching library alias
				if (rs.next()) { 
					// Only the first matching row is used, even if more aliases match.
					libname = rs.getString(1).trim();
					libAlias = rs.getString(2).trim();
					foundAlias = true;
					// rtnLibAlias is replaced only on a hit. On a miss it keeps what the caller
					// passed in.
					rtnLibAlias.setLength(0);
					rtnLibAlias.append(libAlias);
				}
			} finally {
		        if (rs != null)
		          rs.close();
		        if (i_LibAliasStmt != null) 
		        {
		          i_LibAliasStmt.close();
		          i_LibAliasStmt = null;
		        }
			}
		}
		if (!foundAlias) {
			// it must be the real name
			if (!libname.startsWith("\""))
				  libname = libname.toUpperCase();
			 else {
				   int last = libname.length();
				   String tmpLibName = libname.substring(1, last-1);
				   // A quoted name loses its quotes only if its content is already upper case.
				   // "\"ABC\"" becomes ABC, while "\"Abc\"" is returned with its quotes.
				   if (tmpLibName.toUpperCase().equals(tmpLibName))
					    libname = tmpLibName.toUpperCase();
			 }
		}
		return libname;
	}

	
	/*
	 * Returns the user's library list.
	 * 
	 */
	protected synchronized ArrayList getLibraryList()
	{
		// The list is built once per instance and the same object is returned every time. Changes
		// made by a caller are seen by all later callers.
		if(i_LibList != null)
			return i_LibList; 

		i_LibList = new ArrayList();

		String curlib = i_sccon.i_user.getCurrentLibrary();
		if (curlib != null)
		{
			// *CURLIB is replaced by QGPL, and the current library is always first in the list.
			if (curlib.equals("*CURLIB"))
				curlib = "QGPL";
			i_LibList.add(curlib.trim());
		}

		// Now add libraries from the library list property
		try
		{
			String libList = i_sccon.getConnectionProperties().getValue("brarerex.libraryList");
			// Entries are separated by runs of whitespace, so "A  B" gives A and B.
			String[] libs = libList.split("[\\s]+");
			String libname;
			for( int i=0; i<libs.length; i++)
			{
				libname = libs[i];
				// Entries equal to the current library, ignoring case, are not added a second
				// time.
				if(!libname.equalsIgnoreCase(curlib))  // the current library is already in the list
					i_LibList.add(libname);
			}
		}
		catch(Exception e)
		{
			// Any failure here leaves only what was added so far, and that partial list stays
			// cached.
			e.printStackTrace();
		}

		return i_LibList;		
	}    

	/**
	 * Finds a table by alias or long name in the given library list. The match whose library comes
	 * earliest in the list wins. rtnLib and rtnTable always receive the outcome, and rtnTableAlias
	 * only on an alias hit.
	 */
	protected void resolveLibAndTableNameFromLibList(List libList, String tableNamePattern, StringBuffer rtnLib, StringBuffer rtnTable, StringBuffer rtnTableAlias) throws SQLException
	{
		i_trace.println("JDBC",2,i_user,"SCRemoteDatabaseMetaDataImpl.resolveLibAndTableNameFromLibList for *LIBL ");
		boolean foundAlias = false;
		boolean foundLongName = false;
		String libname = null;
		String tablename = tableNamePattern;
		ResultSet rs = null;
		int parmIndex = 1;
		String serverLibName = i_serverLib;
		int numLibs = libList.size();
		// Use upper case table name unless the table is quoted.
		// Always check and see if the table is a real alias if a simple alias name.
		if (!tablename.startsWith("\"")) {
			// Quoted table names skip the alias lookup and go straight to the long-name lookup.
			String tmpTableName = tablename;
			if (tablename.startsWith("\"")) { // handle quoted table names
				int last = tablename.length();
				tmpTableName = tablename.substring(1, last - 1);
			}
			try {

				// One placeholder is added per library. Because the statement is closed after each
				// call, the placeholder count always matches the current list size.
				if (i_TableAliasFromLibListStmt == null) {
					StringBuffer stmt = new StringBuffer(i_TableAliasSQL1);
					stmt.append(serverLibName);
					stmt.append(i_TableAliasSQL2);
					stmt.append(i_TableAliasSQL3A);
					stmt.append(i_TableAliasSQL4B);
					stmt.append("(");

					for (int i = 0; i < numLibs; i++) {
						if (i != 0)
							stmt.append(",");
						stmt.append("?");
					}
					stmt.append(")");

					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_TableAliasFromLibListStmt = specialConnection
							.prepareStatement(sql);
				}
				parmIndex = 1;
				i_TableAliasFromLibListStmt.setString(parmIndex++, tmpTableName
						.toUpperCase());
				for (int i = 0; i < numLibs; i++) {
					
					// Library values are upper-cased for the alias query but passed unchanged to
					// the long-name query.
					String tmplibname = (libList.get(i)).toString().toUpperCase();
					i_TableAliasFromLibListStmt.setString(parmIndex++,
							tmplibname);
				}
				rs = i_TableAliasFromLibListStmt.executeQuery();
				// 9999 marks "no match yet". Only rows whose library index is below it can be
				// chosen.
				int lastLibListIndex = 9999;
				/*
				 * If more than one table is found, we return the table associated
				 * with the library earliest in the library list.
				 */
				while (rs.next()) // return last one with lowest libListIndex
				{
					String tmplibname = rs.getString(2).trim();
					// indexOf compares each row's library with the list entries exactly, including
					// case. A row whose library matches no entry is ignored.
					int libListIndex = libList.indexOf(tmplibname);
					if (libListIndex >= 0 && libListIndex < lastLibListIndex) {
						lastLibListIndex = libListIndex;
						tablename = rs.getString(1).trim();
						libname = rs.getString(2).trim();
						rtnTableAlias.setLength(0);
						rtnTableAlias.append(rs.getString(3).trim());
					}
				}
				if (lastLibListIndex >= 0 && lastLibListIndex < 9999)
					foundAlias = true;
			} finally {
				if (rs != null)
					rs.close();
				if (i_TableAliasFromLibListStmt != null) {
					i_TableAliasFromLibListStmt.close();
					i_TableAliasFromLibListStmt = null;
				}
			}
		}
		if (!foundAlias) {
			// Now check for a long table name
			if (tablename.startsWith("\"")) {
				// For a quoted name, the long-name lookup uses the name with its quotes stripped.
				int last = tablename.length();
				tableNamePattern = tablename.substring(1, last - 1);
			}
			try {

				if (i_TableLongNameFromLibListStmt == null) {
					StringBuffer stmt = new StringBuffer(
							i_TableLongNameSQL1);
					stmt.append(i_TableLongNameSQL2);
					stmt.append(i_TableLongNameSQL3);
					stmt.append(i_TableLongNameSQL4B);
					stmt.append("(");

					for (int i = 0; i < numLibs; i++) {
						if (i != 0)
							stmt.append(",");
						stmt.append("?");
					}
					stmt.append(")");

					String sql = stmt.toString();
					Connection specialConnection = getSpecialConnection();
					i_TableLongNameFromLibListStmt = specialConnection
							.prepareStatement(sql);
				}
				parmIndex = 1;
				// The same name fills all three comparisons against DBXLFI and DBXFIL.
				i_TableLongNameFromLibListStmt.setString(parmIndex++,
						tableNamePattern.toUpperCase());
				i_TableLongNameFromLibListStmt.setString(parmIndex++,
						tableNamePattern.toUpperCase());
				i_TableLongNameFromLibListStmt.setString(parmIndex++,
						tableNamePattern.toUpperCase());
				for (int i = 0; i < numLibs; i++) {
					String tmplibname = (libList.get(i)).toString(); 
					i_TableLongNameFromLibListStmt.setString(parmIndex++,
							tmplibname);
				}
				rs = i_TableLongNameFromLibListStmt.executeQuery();
				int lastLibListIndex = 9999;
				/*
				 * If more than one long table is found, we return the table
				 * associated with the library earliest in the library list.
				 */
				while (rs.next()) {
					String tmplibname = rs.getString(2).trim();
					int libListIndex = libList.indexOf(tmplibname);
					if (libListIndex >= 0 && libListIndex < lastLibListIndex) {
						lastLibListIndex = libListIndex;
						tablename = rs.getString(1).trim();
						libname = rs.getString(2).trim();
					}
				}
				if (lastLibListIndex >= 0 && lastLibListIndex < 9999)
					foundLongName = true;
			} finally {
				if (rs != null)
					rs.close();
				if (i_TableLongNameFromLibListStmt != null) {
					i_TableLongNameFromLibListStmt.close();
					i_TableLongNameFromLibListStmt = null;
				}
			}
		}
		// With neither an alias nor a long name found, the same quoting rules as resolveLibName
		// apply to the table name.
		if ((!foundAlias) && (!foundLongName)) {
			if (!tablename.startsWith("\"")) {
				tablename = tablename.toUpperCase();
			} else {
				int last = tablename.length();
				String tmpTableName = tablename.substring(1, last - 1);
				if (tmpTableName.toUpperCase().equals(tmpTableName))
					tablename = tmpTableName.toUpperCase();
			}
		}
		if (i_traceEnabled) {
			i_trace
					.println(
							"JDBC",
							2,
							i_user,
							"SCRemoteDatabaseMetaDataImpl.resolveLibAndTableNameFromLibList:  liblist: "
									+ libList + " tableNamePattern: "
									+ tableNamePattern + " ...");
			i_trace.println("JDBC",2,i_user, "\t libname: " + libname + "\t tablename: "
					+ tablename);
		}
        // libname stays null when nothing was found, and appending null to a StringBuffer writes
        // the text "null".
        rtnLib.setLength(0);
        rtnLib.append(libname);
        rtnTable.setLength(0);
		rtnTable.append(tablename);

	}    	
	
}
