/*
 * Reads collection, table and column alias rows from three database tables and returns each row as
 * an alias object in a Vector. Each retrieve method builds a SELECT over the upper-cased columns
 * listed in its matching array. It qualifies the table with the configured install library and the
 * connection's catalog separator, adds WHERE filters with parameter markers for whichever
 * arguments are non-null, binds the upper-cased values in order, and reads each row through a
 * ControlTableInputStream in column order. A SQLException is logged and rethrown as IOException
 * once the result set and statement are closed.
 */
package com.brarerex.alias;

import com.brarerex.ControlTableInputStream;
import com.brarerex.Global;
import com.brarerex.OS400QualifiedColumnName;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Persists aliases in the database.
 * 
 */
public class SCAliasPersistantStoreManager 
implements SCCollectionAliasStore, SCTableAliasStore, SCColumnAliasStore 
{
	static final String COPYRIGHT = 
		"Copyright Example Vendor 2000";
	private Trace i_trace = null;
	private boolean i_traceEnabled = false;
	/**
	 * Shared by every retrieve call for metadata and statements; this class never closes it.
	 */
	private Connection con;
	/**
	 * Supplies the "installLib" value used to qualify each alias table name.
	 */
	private ConfigSet i_config;
	/**
	 * Positions 0 to 2 of the entries in C_SELCOLLECTION, matching the order values are read back
	 * from each row.
	 */
	static final int C_LIBCAT =                    0;
	static final int C_LIBLIB =                    1;
	static final int C_LIBALS =                    2;
	
	/**
	 * Positions 0 to 3 of the entries in C_SELTABLE, in row read order.
	 */
	static final int C_FILCAT =                    0;
	static final int C_FILLIB =                    1;
	static final int C_FILFIL =                    2;
	static final int C_FILALS =                    3;	

	/**
	 * Positions 0 to 4 of the entries in C_SELCOLUMN, in row read order.
	 */
	static final int C_COLCAT =                    0;
	static final int C_COLLIB =                    1;
	static final int C_COLFIL =                    2;
	static final int C_COLCOL =                    3;
	static final int C_COLALS =                    4;
	
	/**
	 * The order here fixes the order readUTF must read values back, and WHERE clauses pick entries
	 * by index; UPPER together with upper-cased bound values makes matching case-insensitive.
	 */
	static final String[] C_SELCOLUMN = {
			"UPPER(CACAT)", 
			"UPPER(CALIB)", 
			"UPPER(CAFILE)", 
			"UPPER(CACOL)", 
			"UPPER(CAALS)"
		};
	
	static final String[] C_SELTABLE = {
			"UPPER(FACAT)", 
			"UPPER(FALIB)", 
			"UPPER(FAFILE)", 
			"UPPER(FAALS)"		
		};
	
	static final String[] C_SELCOLLECTION = {
			"UPPER(LACAT)",
			"UPPER(LALIB)",
			"UPPER(LAALS)"
		};
	
	/**
	 * Bare table names, prefixed with the install library and catalog separator when an install
	 * library is configured.
	 */
	static final String C_COLLECTIONALIAS_C_TABLE = "SCLIBALS";
	static final String C_TABLEALIAS_C_TABLE = "SCFILALS";
	static final String C_COLUMNALIAS_C_TABLE = "SCCOLALS";
	
	public SCAliasPersistantStoreManager (Connection con, ConfigSet config, boolean traceEnabled, 
			Trace traceObj) 
	{
		this.con = con;
		this.i_config = config;
		this.i_traceEnabled = traceEnabled;
		i_trace = traceObj;
	}
	
	
	public void saveCollectionAlias (SCCollectionAlias alias) 
	{		
	}
	public void saveTableAlias (SCTableAlias alias) 
	{	
	}
	public void saveColumnAlias (SCColumnAlias alias) 
	{	
	}

	public void removeCollectionAlias (SCCollectionAlias alias) 
	{	
	}
	public void removeTableAlias (SCTableAlias alias) 
	{	
	}
	public void removeColumnAlias (SCColumnAlias alias) 
	{	
	}
	
	/**
	 * Either filter may be null, and with both null every row is returned; for example
	 * aliasToFind="mylib" and collectionToFind=null yields "... WHERE UPPER(LAALS) = ?" bound to
	 * "MYLIB".
	 */
	public Vector retrieveCollectionAliases (String aliasToFind, String collectionToFind) throws IOException 
	{
		if(i_traceEnabled)
	   		i_trace.println("CUSTOM", 2L, "CURRUSER", "SCAliasPersistantStoreManager.retrieveCollectionAliases"
	   				+ " entered with aliasToFind="+aliasToFind+" collectionToFind="+collectionToFind);
		Vector vector = new Vector();
		
		String collectionAliasSql = null;
		// Values bound to the statement's parameter markers, in order
		Vector params = new Vector();
		StringBuffer sb = new StringBuffer("SELECT ");
		for(int i=0;i<SCAliasPersistantStoreManager.C_SELCOLLECTION.length;i++){
			sb.append(SCAliasPersistantStoreManager.C_SELCOLLECTION[i]);
			if(i<SCAliasPersistantStoreManager.C_SELCOLLECTION.length-1){
				sb.append(",");
			}
		}
		sb.append(" FROM ");
		// When this lookup yields null, the bare table name is used without any library prefix.
		String instLib = i_config.getValue("installLib", Global.c_installDir);
		if(instLib==null){
			sb.append(C_COLLECTIONALIAS_C_TABLE);
		}else{
			// Only one leading separator is removed, so "/ALIASLIB" becomes "ALIASLIB".
			if(instLib.startsWith(File.separator)){
				instLib = instLib.substring(1);
			}
			sb.append(instLib);
			String delimiter = null;
			try{
				// The separator comes from JDBC metadata, and "." is used if the metadata call
				// fails.
				delimiter = con.getMetaData().getCatalogSeparator();
			}catch(SQLException metaEx){
				delimiter = ".";
			}
			sb.append(delimiter);
			sb.append(C_COLLECTIONALIAS_C_TABLE);
		}
			if(aliasToFind!=null){
				sb.append(" WHERE ");
				sb.append(C_SELCOLLECTION[2]).append(" = ?");
				params.addElement(aliasToFind.toUpperCase());
			}
			if(collectionToFind!=null){
				// Writes WHERE only when no earlier filter added a parameter, which works because
				// params is empty exactly when no WHERE has been written yet.
				sb.append(params.isEmpty() ? " WHERE " : " AND ");
				sb.append(C_SELCOLLECTION[1]).append(" = ?");
				params.addElement(collectionToFind.toUpperCase());
			}
			
		
		
		if(i_traceEnabled)
	   		i_trace.println("CUSTOM", 2L, "CURRUSER", "SCAliasPersistantStoreManager.retrieveCollectionAliases"
	   				+ " preparing to run SQL: "+sb.toString());
		
		collectionAliasSql = sb.toString();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		IOException ioe = null;
		
		try 
		{
			// Values are bound rather than concatenated into the SQL, with 1-based marker indexes
			// matching the order params was filled.
			stmt = con.prepareStatement (collectionAliasSql);
			for(int i=0;i<params.size();i++){
				stmt.setString(i+1, (String)params.elementAt(i));
			}
			rs = stmt.executeQuery( );
			
			if(i_traceEnabled)
		   		i_trace.println("CUSTOM", 2L, "CURRUSER", "SCAliasPersistantStoreManager.retrieveCollectionAliases"
		   				+ " successfully executed query");
			
			// Values are consumed sequentially, so the three readUTF calls must follow the
			// C_SELCOLLECTION order.
			ControlTableInputStream cStream = new ControlTableInputStream (rs);

			while(cStream.next ()) 
			{
				String LACAT = cStream.readUTF ();
				String LALIB = cStream.readUTF ();
				String LAALS = cStream.readUTF ();
	
				SCCollectionAlias CollectionAlias = new SCCollectionAlias(LACAT, LALIB, LAALS);
	
				vector.addElement (CollectionAlias);
			}
		}
		catch (SQLException sqle) 
		{
			if(i_traceEnabled)
		   		i_trace.println("CUSTOM", 2L, "CURRUSER", "SCAliasPersistantStoreManager.retrieveCollectionAliases"
		   				+ " execute query failed: "+
		   				"message="+sqle.getMessage()+
		   				" errorCode="+sqle.getErrorCode()+
		   				" sqlState="+sqle.getSQLState());
			
			SCServerImpl.logException("ALIAS", null, sqle, null);
			// The exception is kept and thrown only after finally has closed the result set and
			// statement.
			ioe = new IOException(sqle.getMessage()+":"+sqle.getSQLState() + " " + sqle.getErrorCode ());
		}
		finally
		{
			// Close failures are ignored so they cannot replace the result or the pending
			// exception.
			if(rs!=null)try{rs.close();}catch(SQLException sqle){}
			if(stmt!=null)try{stmt.close();}catch(SQLException sqle){}
		}
		if(ioe!=null) throw ioe;
		
		if(i_traceEnabled)
	   		i_trace.println("CUSTOM", 2L, "CURRUSER", "SCAliasPersistantStoreManager.retrieveCollectionAliases"
	   				+ " returning with "+vector.size()+" aliases");
		
		return vector;
	}
	
	/**
	 * qualTableAlias filters on catalog, library and the alias column (index 3), and
	 * qualTableSysName on catalog, library and the file column (index 2); with both given, six
	 * markers are joined by AND.
	 */
	public Vector retrieveTableAliases (QualifiedTableName qualTableAlias, QualifiedTableName qualTableSysName) throws IOException 
	{
		Vector vector = new Vector ();
		String tableAliasSql = null;
		// Values bound to the statement's parameter markers, in order
		Vector params = new Vector();
		StringBuffer sb = new StringBuffer("SELECT ");
		for(int i=0;i<SCAliasPersistantStoreManager.C_SELTABLE.length;i++){
			sb.append(SCAliasPersistantStoreManager.C_SELTABLE[i]);
			if(i<SCAliasPersistantStoreManager.C_SELTABLE.length-1){
				sb.append(",");
			}
		}
		sb.append(" FROM ");
		String instLib = i_config.getValue("installLib", Global.c_installDir);
		if(instLib==null){
			sb.append(C_TABLEALIAS_C_TABLE);
		}else{
			if(instLib.startsWith(File.separator)){
				instLib = instLib.substring(1);
			}
			sb.append(instLib);
			String delimiter = null;
			try{
				delimiter = con.getMetaData().getCatalogSeparator();
			}catch(SQLException metaEx){
				delimiter = ".";
			}
			sb.append(delimiter);
			sb.append(C_TABLEALIAS_C_TABLE);
		}
			if(qualTableAlias!=null){
				sb.append(" WHERE ");
				sb.append(C_SELTABLE[0]).append(" = ? AND ");
				// Each name part has toUpperCase called on it, so a non-null argument must have
				// non-null catalog, schema and table names.
				params.addElement(qualTableAlias.getCatalogName().toUpperCase());
				sb.append(C_SELTABLE[1]).append(" = ? AND ");
				params.addElement(qualTableAlias.getSchemaName().toUpperCase());
				sb.append(C_SELTABLE[3]).append(" = ?");
				params.addElement(qualTableAlias.getTableName().toUpperCase());
			}
			if(qualTableSysName!=null){
				sb.append(params.isEmpty() ? " WHERE " : " AND ");
				sb.append(C_SELTABLE[0]).append(" = ? AND ");
				params.addElement(qualTableSysName.getCatalogName().toUpperCase());
				sb.append(C_SELTABLE[1]).append(" = ? AND ");
				params.addElement(qualTableSysName.getSchemaName().toUpperCase());
				sb.append(C_SELTABLE[2]).append(" = ?");
				params.addElement(qualTableSysName.getTableName().toUpperCase());
			}
			
		
		
		tableAliasSql = sb.toString();
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		IOException ioe = null;
		
		try 
		{
			stmt = con.prepareStatement (tableAliasSql);
			for(int i=0;i<params.size();i++){
				stmt.setString(i+1, (String)params.elementAt(i));
			}
			rs = stmt.executeQuery( );
			// The four readUTF calls below must follow the C_SELTABLE order.
			ControlTableInputStream cStream = new ControlTableInputStream (rs);

			while(cStream.next ()) 
			{
				String FACAT = cStream.readUTF ();
				String FALIB = cStream.readUTF ();
				String FAFILE = cStream.readUTF ();
				String FAALS = cStream.readUTF ();
				
				// The returned object may be a subclass such as OS400QualifiedTableName, which the
				// branch below tests for.
				QualifiedTableName qualTab = QualifiedTableName.createFullyQualifiedTableName(FAFILE, FAFILE, FALIB, FACAT);
				
				try {
					SCTableAlias tableAlias;
					// Picks the constructor by comparing class names; a ClassNotFoundException is
					// logged and only that row is dropped.
					if(qualTab.getClass().getName()==Class.forName("com.brarerex.OS400QualifiedTableName").getName()) {
						OS400QualifiedTableName os400qualTab = (OS400QualifiedTableName)qualTab;
						tableAlias = new SCTableAlias(os400qualTab, FAALS);
					}else {
						tableAlias = new SCTableAlias(qualTab, FAALS);
					}
					vector.addElement(tableAlias);
				}catch (ClassNotFoundException e) {
					SCServerImpl.logException("ALIAS", null, e, null);
				}
			}
		}
		catch (SQLException sqle) 
		{
			SCServerImpl.logException("ALIAS", null, sqle, null);
			ioe = new IOException(sqle.getMessage()+":"+sqle.getSQLState() + " " + sqle.getErrorCode ());
		}
		finally
		{
			if(rs!=null)try{rs.close();}catch(SQLException sqle){}
			if(stmt!=null)try{stmt.close();}catch(SQLException sqle){}
		}
		if(ioe!=null) throw ioe;
		return vector;
	}
	
	/**
	 * qualColAlias filters on catalog, library, file and the alias column (index 4), and
	 * qualColSysName on catalog, library, file and the column column (index 3); all four name
	 * parts of a given argument must be non-null.
	 */
	public Vector retrieveColumnAliases (QualifiedColumnName qualColAlias, QualifiedColumnName qualColSysName) throws IOException 
	{
		Vector vector = new Vector ();
		String columnAliasSql = null;
		// Values bound to the statement's parameter markers, in order
		Vector params = new Vector();
		StringBuffer sb = new StringBuffer("SELECT ");
		for(int i=0;i<SCAliasPersistantStoreManager.C_SELCOLUMN.length;i++){
			sb.append(SCAliasPersistantStoreManager.C_SELCOLUMN[i]);
			if(i<SCAliasPersistantStoreManager.C_SELCOLUMN.length-1){
				sb.append(",");
			}
		}
		sb.append(" FROM ");
		String instLib = i_config.getValue("installLib", Global.c_installDir);
		if(instLib==null){
			sb.append(C_COLUMNALIAS_C_TABLE);
		}else{
			if(instLib.startsWith(File.separator)){
				instLib = instLib.substring(1);
			}
			sb.append(instLib);
			String delimiter = null;
			try{
				delimiter = con.getMetaData().getCatalogSeparator();
			}catch(SQLException metaEx){
				delimiter = ".";
			}
			sb.append(delimiter);
			sb.append(C_COLUMNALIAS_C_TABLE);
		}
			if(qualColAlias!=null){
				sb.append(" WHERE ");
				sb.append(C_SELCOLUMN[0]).append(" = ? AND ");
				params.addElement(qualColAlias.getCatalogName().toUpperCase());
				sb.append(C_SELCOLUMN[1]).append(" = ? AND ");
				params.addElement(qualColAlias.getSchemaName().toUpperCase());
				sb.append(C_SELCOLUMN[2]).append(" = ? AND ");
				params.addElement(qualColAlias.getTableName().toUpperCase());
				sb.append(C_SELCOLUMN[4]).append(" = ?");
				params.addElement(qualColAlias.getColumnName().toUpperCase());
			}
			if(qualColSysName!=null){
				sb.append(params.isEmpty() ? " WHERE " : " AND ");
				sb.append(C_SELCOLUMN[0]).append(" = ? AND ");
				params.addElement(qualColSysName.getCatalogName().toUpperCase());
				sb.append(C_SELCOLUMN[1]).append(" = ? AND ");
				params.addElement(qualColSysName.getSchemaName().toUpperCase());
				sb.append(C_SELCOLUMN[2]).append(" = ? AND ");
				params.addElement(qualColSysName.getTableName().toUpperCase());
				sb.append(C_SELCOLUMN[3]).append(" = ?");
				params.addElement(qualColSysName.getColumnName().toUpperCase());
			}
			
		
		
		columnAliasSql = sb.toString();
		
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try 
		{
			stmt = con.prepareStatement (columnAliasSql);
			for(int i=0;i<params.size();i++){
				stmt.setString(i+1, (String)params.elementAt(i));
			}
			rs = stmt.executeQuery( );
			// The five readUTF calls below must follow the C_SELCOLUMN order.
			ControlTableInputStream cStream = new ControlTableInputStream (rs);

			while(cStream.next ()) 
			{
				String CACAT = cStream.readUTF ();
				String CALIB = cStream.readUTF ();
				String CAFILE = cStream.readUTF ();
				String CACOL = cStream.readUTF ();
				String CAALS = cStream.readUTF ();
				
					// The system column name is built from this row's values before the alias
					// wraps it.
					QualifiedColumnName qualCol = QualifiedColumnName.createFullyQualifiedColumnName
							(CACOL, CACOL, CAFILE, CAFILE, CALIB, CACAT);
					try {
					SCColumnAlias columnAlias;
					// Picks the constructor by comparing class names; a ClassNotFoundException is
					// logged and only that row is skipped.
					if(qualCol.getClass().getName()==Class.forName("com.brarerex.OS400QualifiedColumnName").getName()) {
						OS400QualifiedColumnName os400qualCol = (OS400QualifiedColumnName)qualCol;
						columnAlias = new SCColumnAlias(os400qualCol, CAALS);
					}else {
						columnAlias = new SCColumnAlias(qualCol, CAALS);
					}
					vector.addElement(columnAlias);
					}catch(ClassNotFoundException e) {
						SCServerImpl.logException("ALIAS", null, e, null);
					}
			}
		}
		catch (SQLException sqle) 
		{
			SCServerImpl.logException("ALIAS", null, sqle, null);
			// Unlike the other two retrieve methods, this throws directly; the finally block still
			// closes the result set and statement first.
			throw new IOException(sqle.getMessage()+":"+sqle.getSQLState() + " " + sqle.getErrorCode ());
		}
		finally
		{
			if(rs!=null)try{rs.close();}catch(SQLException sqle){}
			if(stmt!=null)try{stmt.close();}catch(SQLException sqle){}
		}
		
		// An empty Vector means no row matched the filters.
		return vector;
	}
}
