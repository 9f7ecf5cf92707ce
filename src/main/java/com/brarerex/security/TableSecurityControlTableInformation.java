package com.brarerex.security;

import com.brarerex.ControlTableInputStream;
import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.Global;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedTableName;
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

/**
* This class manages the information used to read
* data from the database control tables.
*/
public class TableSecurityControlTableInformation implements DatabaseControlTableInformation
{
    /**
     * The usual copyright statement.
     */
    final static String COPYRIGHT = "Copyright Sample Analytics Ltd. 1999, 2006";

    // indices of the various columns in this Control Table
	final static int C_GROUP = 0;
	/**
	 * These indices must equal the positions of the matching names in C_COLUMNS. The select lists
	 * the columns in that order, and TableSecurity reads them in it.
	 */
	final static int C_FILE = 1;
	final static int C_LIBRARY = 2;
	final static int C_CATALOG = 3;
	final static int C_APPID = 4;
	final static int C_AUTHORIZATION = 5;
	final static int C_FILEID = 6;
	final static int C_CHANGE_USER = 7;
	final static int C_PRODUCTID = 8;

    // column names of this Control Table
    final static String[] C_COLUMNS = {
	    "FLGRP",
	    "FLFILE",
	    "FLLIB",
	    "FLCAT",
	    "FLAPP",
	    "FLAUT",
	    "FLLVLID",
	    "FLCHGID",
	    "FLPID",
    };

	private String i_user;
	private String[] i_groupProfiles = null;
	private ConfigSet i_config = null;
  
    /**
     * Built once and reused unless on-demand loading is on. Its WHERE clause depends on which
     * criteria were present when it was built.
     */
    private String i_select;
    
    private String i_insert;
    private String i_update;
    private String i_delete;

    // true if the security rules are loaded per table on demand;
    // the select statement is then rebuilt on every restore
    private boolean i_useOnDemandSecurity = false;
    
	private Trace i_trace = null;
	private boolean i_traceEnabled = false;
	private SCUser i_traceUser;

	static final String C_TABLENAME = "SCFILSEC";
  
	/**
	* Constructor creates this object from the
	* specified user, group profiles, and ConfigSet object.
	* 
	* @param user the current user.
	* @param config the ConfigSet
	*/
	public TableSecurityControlTableInformation(SCUser user, ConfigSet config)
	{
		i_user = user.getSystemUser();
		i_groupProfiles = user.getGroupProfiles();
		i_config = config;
		i_traceUser = user;
		i_trace = TraceImpl.createTrace(config);
		i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, user.getName());
    
		// Only the value TRUE, in any case, turns on per-table loading. A missing key gives FALSE.
		i_useOnDemandSecurity = config.getValue("brarerex.tableSecurity.loadOnDemand", "FALSE").equalsIgnoreCase("TRUE");
	}


    /**
     * @see DatabaseControlTableInformation#restore(Connection, Object)
     * the optional object should be an instance of QualifiedTableName
     */
    public Vector restore(Connection con, Object criteriaIn) throws IOException
    {
		String catalog = null;
        
		try
		{
			// The catalog is fetched here for trace output only. A failure leaves it null.
			catalog = con.getCatalog();
		}
		catch (Throwable t)
		{}
		if (i_traceEnabled)
		{
			if (criteriaIn == null)
			i_trace.println("CUSTOM",
							2L,
							i_traceUser.getName(),
							"TableSecurityControlTableInformation.restore: restore rows " +
							"for " + con.toString() + " catalog=" + catalog);
			else
			i_trace.println("CUSTOM",
							2L,
							i_traceUser.getName(),
							"TableSecurityControlTableInformation.restore: restore rows " +
							"for " + con.toString() + " catalog=" + catalog + " table=" + criteriaIn.toString());
		}

		// The criteria must be a QualifiedTableName or null. Null selects every row for the user,
		// the groups and *PUBLIC.
		QualifiedTableName qualTableNameIn = (QualifiedTableName) criteriaIn;
		String catalogNameIn = null;
		String collectionNameIn = null;
		String tableNameIn = null;
		String altTableNameIn = null;
		if (qualTableNameIn != null)
		{
			catalogNameIn = qualTableNameIn.getCatalogName();
			collectionNameIn = qualTableNameIn.getSchemaName();
			tableNameIn = qualTableNameIn.getTableName();
			if (qualTableNameIn instanceof OS400QualifiedTableName)
			{
				altTableNameIn = ((OS400QualifiedTableName)qualTableNameIn).getAlternateTableName();
			}
		}			
			

		Vector rows = null;

		// Upper-cased so the AS/400 checks below match however the product name is cased.
		String dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN").toUpperCase();

		int numberOfGroups = 0;
		if (i_groupProfiles != null)
			numberOfGroups = i_groupProfiles.length;

		// initilize the sql statement and put this in
	   // instance variable so it can be re-used
	   if ((i_select == null)  || (i_useOnDemandSecurity) ) 
	   {
		  // create the SELECT statement
		  StringBuffer sb = new StringBuffer("SELECT ");
		  for (int i=0; i<C_COLUMNS.length; i++) 
		  {
			 sb.append(C_COLUMNS[i]);
			 if (i<C_COLUMNS.length-1) sb.append(",");
		  }
		  sb.append(" FROM ");
          
          // the table is in the install library or schema
          String schemaName = i_config.getValue("installLib", Global.c_installDir);

		  if (dbName.indexOf("AS/400") == -1 )
		  {
			 // other databases may name a separate control schema
			 schemaName = i_config.getValue( "brarerex.controlschemaname", schemaName);
          }


		  if (schemaName == null)
			 sb.append(C_TABLENAME);
		  else
		  {
			 // A leading separator is dropped; for example, "/MYLIB" becomes "MYLIB" where the
			 // separator is "/".
			 if (schemaName.startsWith(File.separator ))
			 {
				schemaName = schemaName.substring(1);
			 }

			 sb.append(schemaName);

			 // use the catalog seperator; instead forcing a '.'
			 String delimiter = null;
			 try
			 {
				delimiter = con.getMetaData().getCatalogSeparator() ;
				// A null or empty catalog separator falls back to ".", as does a metadata failure.
				if (delimiter == null || delimiter.length() == 0)
					delimiter = ".";
			}
			 catch (SQLException metaEx)
			 {
                delimiter = ".";
			 }
			 sb.append(delimiter).append(C_TABLENAME);

		  }

		  // insert the WHERE clause, i.e. WHERE (FLGRP=? OR FLGRP=? OR FLGRP='*PUBLIC') AND FLLIB=? AND FLFILE=?
		  sb.append(" WHERE (");
		  // Placeholders are one for the user, one per group, then the *PUBLIC literal. With two
		  // groups this gives (FLGRP=? OR FLGRP=? OR FLGRP=? OR FLGRP='*PUBLIC'), and library and
		  // file then take markers 4 and 5 when present.
		  sb.append(C_COLUMNS[C_GROUP]).append("=?");
		  if (i_groupProfiles != null )
		  {
			 for (int i=0; i<numberOfGroups; i++) 
			 {
				sb.append(" OR ").append(C_COLUMNS[C_GROUP]).append("=?");
			 }
		  }

		  // *PUBLIC does not need to be defined as part of a group.
		  sb.append(" OR ").append(C_COLUMNS[C_GROUP]).append("='*PUBLIC')");
         
		  if (collectionNameIn != null)   // for a specific library
		  sb.append(" AND ").append(C_COLUMNS[C_LIBRARY]).append(" = ?");

		  if (tableNameIn != null)    // for a specific table
		  sb.append(" AND ").append(C_COLUMNS[C_FILE]).append(" = ?");

		  // lock down the result set if it is an AS/400
		  if (dbName.indexOf("AS/400") != -1 )
			 sb.append( " FOR READ ONLY" );

		  i_select = sb.toString();

		  if (i_traceEnabled)
			i_trace.println("CUSTOM",
							2L,
							i_traceUser.getName(),
							"TableSecurityControlTableInformation.restore: the select statement is " + i_select);
	   }

	   // issue the select
	   PreparedStatement stmt = null;
	   ResultSet rs = null;
		IOException ioe = null;
	   try
	   {
		  // on databases other than AS/400, make sure the security table exists
		  if (dbName.indexOf("AS/400") == -1 )
		  {
          // The existence check looks in the control schema, or the install library if none is
          // configured. If the table is not found, an empty list is returned without running the select.
          String schemaName = i_config.getValue("installLib", Global.c_installDir);
          schemaName = i_config.getValue( "brarerex.controlschemaname", schemaName);

  		  if (schemaName.startsWith(File.separator ))
  		  {
  			 schemaName = schemaName.substring(1);
  		  }


              DatabaseMetaData metaData = con.getMetaData();
              // A null catalog argument means the catalog is not used to narrow the search.
              rs = metaData.getTables(null, schemaName, C_TABLENAME, null);

              if (rs.next()) {
                  rs.close();
                  
              } else {
                  System.out.println("Security table " + C_TABLENAME + " not found");
                  rs.close();
                  rows = new Vector();
                  return rows;
              }
	   }
		  
		  stmt = con.prepareStatement(i_select);

		  // Markers are bound in the order the WHERE clause was built: user, each group, library,
		  // then file. Changing one order means changing the other.
		  int startIndex = 1;

		  // add the system user name to the query
		  stmt.setString(startIndex, i_user);

		  // add the group profile to the query
		  if (i_groupProfiles != null)
		  {
			 for (int i=0; i<numberOfGroups; i++) 
			 {
				startIndex++;
				stmt.setString(startIndex, i_groupProfiles[i]);
			 }
		  }

		  if (collectionNameIn != null)
		  {
			 startIndex++;
			 stmt.setString(startIndex, collectionNameIn);
		  }
		  if (tableNameIn != null)
		  {
              // A table name longer than 10 characters is matched by its alternate name when that
              // has at most 10. For example, a 15-character name with an 8-character alternate
              // binds the alternate.
              String useName = tableNameIn;
              // use the alternate (short) name for long table names
              if (tableNameIn.trim().length()>10 && altTableNameIn != null && altTableNameIn.trim().length()<11)
                  useName = altTableNameIn;
              startIndex++;
			 stmt.setString(startIndex, useName);
		  }

		  rs = stmt.executeQuery();

		  // convert the result set to a ControlTableInputStream object
		  ControlTableInputStream cStream = new ControlTableInputStream(rs);

		  // create the return Vector and a TableSecurity object
		  TableSecurity tableSec = null;

		  //do this once and get the catalog
		  String catalogName = con.getCatalog();
		  
		  // Each row gets the connection's catalog for any "*LOCAL" entry and, for OS400 names,
		  // its alternate name.
		  rows = new Vector();

		  while (cStream.next())
		  {
			 tableSec = new TableSecurity(cStream, catalogName);
			 tableSec.setAlternateTableName(con);
			 rows.addElement(tableSec);
		  }
		  cStream.close();
	   }
	   catch (SQLException sqle)
	   {
		  // check whether the security table exists
          
          try { if (rs != null) rs.close(); } catch (SQLException sqle2) {}
             
          String schemaName = i_config.getValue("installLib", Global.c_installDir);
    		 if (schemaName.startsWith(File.separator ))
    		 {
    			schemaName = schemaName.substring(1);
    		 }

          try {
              DatabaseMetaData metaData = con.getMetaData();
              rs = metaData.getTables(null, schemaName, C_TABLENAME, null);

              if (!rs.next())
              {
                    if (rs != null) { try { rs.close(); } catch (SQLException sqle2) {} }
                    rows = new Vector();
              }
          }
          catch (SQLException gte)
          {
             rows = new Vector();
          }
          finally
          {
              if (rs != null) { try { rs.close(); } catch (SQLException sqle2) {} }
          }
          // The exception is thrown only after the finally block has closed the statement and
          // result set. Its message has the form "text:SQLSTATE code".
          ioe = new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode()) );
	   }
      finally
	   {
		  // close the resources
		  if (rs != null) { try { rs.close(); } catch (SQLException sqle) {} }
       if (stmt != null) { try { stmt.close(); } catch (SQLException sqle) {} }
	   }
		if (ioe != null)
		  throw ioe;

		if (i_traceEnabled)
		  i_trace.println("CUSTOM",
		                  2L,
						  i_traceUser.getName(),
						  "TableSecurityControlTableInformation.restore: the number of rows is " + rows.size());
		return rows;
    }

	/**
	 * 'Insert into' is not implemented for TableSecurity.
	 */
	public void insert(Connection con, Vector rows) throws IOException 
	{
		
	}
    
	/**
	 * 'Update' is not implemented for TableSecurity.
	 */
	public void update(Connection con, Vector rows) throws IOException 
	{
		
	}
    
	/**
	 * 'Delete from' is not implemented for TableSecurity.
	 */
	public void delete(Connection con, Vector rows) throws IOException 
	{
		
	}

}
