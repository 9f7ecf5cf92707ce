package com.brarerex.security;

import com.brarerex.ControlTableInputStream;
import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.Global;
import com.brarerex.QualifiedSchemaName;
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
 *  This class implements the reporting security tables.
 *  <p>
 *      This class implements only the 'restore' method from the DatabaseControlTableInformation interface,
 *      and only retrieves the rows that are important for the current user.
 *      Therefore, this class does not allow the rows to be inserted, updated or deleted.
 */
public class CollectionSecurityControlTableInformation implements DatabaseControlTableInformation {

	// View Copyright                                                          
	static final String COPYRIGHT = 
               "Copyright Acme Analytics 1999, 2006";

	
	//////////////////////////////////////////////////////////////////////
	//////////////// Constants    ///////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

	final static int C_GROUP = 0;
	/**
	 * These indices, with C_GROUP = 0 above, point into C_COLUMNS. Reordering the array without
	 * them makes the WHERE clause below name the wrong columns.
	 */
	final static int C_LIBRARY = 1;
	final static int C_CATALOG = 2;
	final static int C_APPID = 3;
	final static int C_AUTHORIZATION = 4;
	final static int C_FILEID = 5;
	final static int C_CHANGE_USER = 6;
	final static int C_PRODUCTID = 7;

    /**
     * The SELECT list is built from this array in this order, so result set columns arrive in the
     * same order.
     */
    final static String C_COLUMNS[] = { "LBGRP",
                                        "LBLIB", 
                                        "LBCAT", 
                                        "LBAPP", 
                                        "LBAUT", 
                                        "LBLVLID", 
                                        "LBCHGID", 
                                        "LBPID"}; 

    final static String C_TABLENAME = "SCLIBSEC";
    
	

	/////////////////////////////////////////////////////////////////////
	//////////////// Member Data  and object creation  ///////////////////////////////////////
	/////////////////////////////////////////////////////////////////////

	private String i_user;
	private String []i_groupProfiles = null;
	private ConfigSet i_config = null;  
	private String i_select;
	private String i_insert;
	private String i_update;
	private String i_delete;
	private boolean i_useOnDemandSecurity = false;  // false means to read all rows during cache reload, otherwise read rows for 1 collection.
    private Trace i_trace = null;
    private boolean i_traceEnabled = false; 
    private SCUser i_traceUser;

	/**
	 * Constructor for the control table object
	 * <p>
	 *  @param  user      The user whose collection security rows are read.
	 *  @param  config    A configuration object with the config set that applies to this repository.
	 */
	public CollectionSecurityControlTableInformation( SCUser user, ConfigSet config ) {
		// user must not be null. Its system user and group profiles are read once here and used
		// for every later restore.
		i_user = user.getSystemUser();
		i_groupProfiles = user.getGroupProfiles();
		i_config = config;
        i_traceUser = user;
        
        i_trace = TraceImpl.createTrace(config);
        // Trace output from this class is gated on the CUSTOM category at level 2 for this user.
        i_traceEnabled = i_trace.isTraceLevelEnabled( "CUSTOM", 2L, user.getName() ); 
        
		// Only TRUE, ignoring case, enables on-demand loading. A missing key defaults to FALSE.
		i_useOnDemandSecurity = config.getValue("brarerex.collectionSecurity.loadOnDemand","FALSE").equalsIgnoreCase("TRUE");
        
        if (i_traceEnabled){
            StringBuffer sb = new StringBuffer("CollectionSecurityControlTableInformation.constructor: SystemUser=" + i_user + " onDemandSecurity=" + i_useOnDemandSecurity );
            if (i_groupProfiles != null && i_groupProfiles.length > 0){
                sb.append(" Groups:");
                for (int i = 0; i < i_groupProfiles.length; i++) {
                    sb.append( ' ');
                    sb.append(i_groupProfiles[i]);
                }
            }
            
            i_trace.println("CUSTOM", 2L, i_traceUser.getName(), sb.toString() );
        }
        
	}
	


    /** 
     *  This method is called whenever the cache needs to be reloaded, to bring the collection security
     *  rows for this user into the cache.
     *  <p>
     *      This method retrieves all the collection security rows for this user (or for a specific
     *      collection, if the collectionName parameter is specified).
     *      
     * @param con       The JDBC connection to use to read the rows from the library.
     * @param criteriaIn criteria that would point to a given library
     * @return {@link Vector} of CollectionSecurity objects.
     * @throws IOException  If there is a variety of problems, one of which being that the library does not exist yet.
     */
	public Vector restore( Connection con, Object criteriaIn ) throws IOException {

        String catalog = null;
        try {
            // A failure is ignored. catalog is only used in the trace lines below and then stays
            // null.
            catalog = con.getCatalog();
        }
        catch( Throwable e ){
            
        }       
        
        if (i_traceEnabled){
            if (criteriaIn == null){
                i_trace.println("CUSTOM", 2L, i_traceUser.getName(), "CollectionSecurityControlTableInformation.restore: restore rows for " + con.toString() + " catalog=" + catalog );
            }
            else {
               i_trace.println("CUSTOM", 2L, i_traceUser.getName(), "CollectionSecurityControlTableInformation.restore: restore rows for " + con.toString() + " catalog=" + catalog + " collection=" + ((QualifiedSchemaName)criteriaIn).toString()); 
            }
        }
        

        String catalogNameIn = null;
        String collectionNameIn = null;
        // criteriaIn must be null or a QualifiedSchemaName; any other type throws
        // ClassCastException here, or earlier in the trace line when tracing is on. Null means all
        // rows for the user, its groups and *PUBLIC.
        QualifiedSchemaName qualCollectionNameIn = (QualifiedSchemaName)criteriaIn;
		if (qualCollectionNameIn != null) {
            catalogNameIn = qualCollectionNameIn.getCatalogName();
			collectionNameIn = qualCollectionNameIn.getSchemaName();
		}

		Vector rows = null; 	// the results returned from this method

        // Upper-cased so the AS/400 tests below match whatever case is configured.
        String dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN" ).toUpperCase();
		

		int numberOfGroups = 0;
		if (i_groupProfiles != null) {
			numberOfGroups = i_groupProfiles.length;
		}


		//////////////////////////////////////////////////////////////////////
		// This part of the method just constructs the SelectStatement
		// (prior to execution below ...)
		///////////////////////////////////////////////////////////////////////

		if (i_select == null || i_useOnDemandSecurity) {
			//  Create the select statement, including the dynamic set of
			// parameter '?'s for the group profiles.

			StringBuffer sb = new StringBuffer("SELECT ");

			for( int i=0; i<C_COLUMNS.length; i++ ) {
				sb.append(C_COLUMNS[i]);
				if (i < C_COLUMNS.length - 1) {
					sb.append(",");
				}
			}
			sb.append(" FROM ");
            
            
            /////////////////////////////////////////////////////////////////////////////////////////
            //  Append the schema name 
            ////////////////////////////////////////////////////////////////////////////////////////
            String schemaName = i_config.getValue("installLib", Global.c_installDir );
            // Only non-AS/400 databases may override the schema with
            // brarerex.controlschemaname. On AS/400 the install library is always used.
            if( dbName.indexOf("AS/400") == -1 ) {  // it is not an AS/400
                schemaName = i_config.getValue("brarerex.controlschemaname", schemaName );
            }
            // With no schema configured, the table name is left unqualified.
            if( schemaName == null ){
                sb.append("SCLIBSEC");
            }
            else {
                // Drops one leading file separator. For example, /SCLIB names schema SCLIB on a
                // system whose separator is /.
                if (schemaName.startsWith(File.separator)){
                    schemaName = schemaName.substring(1);
                }
                sb.append(schemaName);
                                
				
                String delimiter = null;
                try {
                    // The driver's catalog separator goes between schema and table, giving for
                    // example SCLIB.SCLIBSEC. It falls back to . when the separator is empty or
                    // the metadata call fails.
                    delimiter = con.getMetaData().getCatalogSeparator();
                    if( delimiter == null || delimiter.length() == 0 ){
                        delimiter = ".";
                    }
                }
                catch (java.sql.SQLException metaEx) {
                    delimiter = ".";
                }
    
                
                sb.append(delimiter);
                sb.append("SCLIBSEC");				
            }
            
            /////////////////////////////////////////////////////////////////////////////////////////
            
            sb.append(" WHERE (");
			// Placeholder order is the system user, then one per group profile, then the optional
			// collection. The binding code below must follow the same order; for example, 2 groups
			// and a collection give 4 placeholders.
			sb.append(C_COLUMNS[C_GROUP]).append("=?");			
			
			if (i_groupProfiles != null) {
				for (int i = 0; i < numberOfGroups; i++) {
					sb.append(" OR ");
					sb.append(C_COLUMNS[C_GROUP]).append("=?");
				}
			}

			// *PUBLIC rows always match and take no parameter.
			sb.append(" OR ").append(C_COLUMNS[C_GROUP]).append("='*PUBLIC'");
			sb.append(')');


            // Only the schema name filters LBLIB; it takes the last placeholder.
            if (collectionNameIn != null) {
				sb.append(" AND ").append(C_COLUMNS[C_LIBRARY]).append(" = ?");
            }
			
            
            // FOR READ ONLY is added only when the product name contains AS/400.
            if( dbName.indexOf("AS/400") != -1 ){       // read-only cursor on AS/400
                sb.append( " FOR READ ONLY" );
            }


			// With on-demand loading off, the text is built on the first call only and reused. Its
			// placeholder count is then fixed by the group profiles and by whether that first call
			// had a collection, so later calls must pass the same kind of criteria.
			i_select = sb.toString();

			if (i_traceEnabled) {
                i_trace.println("CUSTOM", 2L, i_traceUser.getName(), "CollectionSecurityControlTableInformation.restore: the select statement is " + i_select );
			}

		}

		//////////////////////////////////////////////////////////////////////
		// Actually do a SQL query of the rows.
		///////////////////////////////////////////////////////////////////////

		PreparedStatement stmt = null; // the SQL statement executed below ..
		ResultSet rs = null; // the result set returned by the statement
		IOException ioe = null;

        try {
			//  Set the user, group profiles and optional collection parameters in a
			// PreparedStatement object.

			int startIndex = 1;		// this is the current parameter index that is being inserted into the prepared statement.

			// Prepared on each call and closed in the finally block below.
			stmt = con.prepareStatement(i_select);

			stmt.setString(startIndex, i_user);		// first parameter is always the system user

			// Built even with tracing off, but printed only when tracing is enabled.
			StringBuffer sbParms = new StringBuffer( "CollectionSecurityControlTableInformation.restore: Input parms are: ");
			sbParms.append( startIndex + "=" + i_user );				// the first parameter that is used


			if (i_groupProfiles != null) {
				for (int i = 0; i < numberOfGroups; i++) {
					startIndex++;
					stmt.setString( startIndex, i_groupProfiles[i]);
					sbParms.append(" " + startIndex + "=" + i_groupProfiles[i] );
				}
			}

			if ( collectionNameIn != null ) {
				startIndex++;
				stmt.setString(startIndex, collectionNameIn);
				sbParms.append(" " + startIndex + "=" + collectionNameIn );
			}
            
            
            if( i_traceEnabled ){
                i_trace.println("CUSTOM", 2L, i_traceUser.getName(), sbParms.toString() );
            }
            
            

            ////////////////////////////////////////////////////////////////////
            // Execute the query
            ////////////////////////////////////////////////////////////////////
            
			rs = stmt.executeQuery();


            ///////////////////////////////////////////////////////////////////
			// Translate the exact rows into CollectionSecurity objects
            ///////////////////////////////////////////////////////////////////

			ControlTableInputStream cStream = new ControlTableInputStream(rs);
			CollectionSecurity colSec = null;
            // Every row is tagged with the connection's current catalog, not the catalog in
            // criteriaIn.
            String catalogName = con.getCatalog();
			
            
            // From here rows is non-null; no matching rows gives an empty Vector.
            rows = new Vector();
            
            while (cStream.next()) {
				colSec = new CollectionSecurity( cStream, catalogName );
				
                if (i_traceEnabled) {
                    i_trace.println("CUSTOM", 2L, i_traceUser.getName(), "CollectionSecurityControlTableInformation.restore: Added CollectionSecurity: " + colSec.toString() );
                }
                
				rows.addElement( colSec );
            }

			cStream.close();
		}
        catch (java.sql.SQLException sqle) {

            // check whether the security table exists in the install library
            
            String schemaName = i_config.getValue("installLib", Global.c_installDir );   
            if (schemaName.startsWith(File.separator)){
                schemaName = schemaName.substring(1);
            }
            
            
			try {
				DatabaseMetaData metaData = con.getMetaData();

				rs = metaData.getTables(null, schemaName, "SCLIBSEC", null);

				if (!rs.next()) { // table does not exist.
		    			rows = new Vector();
				}
			}
			catch( java.sql.SQLException gte ) {
				// Only a failure of this metadata lookup turns the SQL error into an empty result.
				// Otherwise the IOException built below is thrown whether or not the table exists.
				return new Vector();   		// something went wrong with getting the meta data information.
			}
			finally {
				if ( rs != null ) {
					try {
						rs.close();
					}
					catch (java.sql.SQLException sqle2) {
					}
					// Cleared so the outer finally does not close it a second time.
					rs = null;
				}
			}

            // mask the true SQL error by throwing an IOException
			ioe = new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode()));
        }
        finally {
            if (rs != null) {
				try {
					rs.close();
				}
				catch (java.sql.SQLException sqle) {
				}
            }
            if (stmt != null) {
                try {
                    stmt.close();
				}
				catch (java.sql.SQLException sqle) {
				}
            }
		}
		
        // Thrown only after the finally block has closed the result set and statement. Its text
        // has the form message:SQLState vendorCode.
        if( ioe != null ){
            throw ioe;
        }
        
    	if (i_traceEnabled) {
            // rows cannot be null here, because every path that leaves it null has thrown or
            // returned.
            i_trace.println("CUSTOM", 2L, i_traceUser.getName(), "CollectionSecurityControlTableInformation.restore: the number of rows is " + rows.size() );
    	}
	
		return rows;	
	}

	

	/* (non-Javadoc)
	 * @see DatabaseControlTableInformation#insert(java.sql.Connection, java.util.Vector)
	 */
    public void insert(Connection con, Vector rows) throws IOException {
        // rows are read-only; nothing to do
	}

	/* (non-Javadoc)
	 * @see DatabaseControlTableInformation#update(java.sql.Connection, java.util.Vector)
	 */
    public void update(Connection con, Vector rows) throws IOException {
        // rows are read-only; nothing to do
	}

	/* (non-Javadoc)
	 * @see DatabaseControlTableInformation#delete(java.sql.Connection, java.util.Vector)
	 */
    public void delete(Connection con, Vector rows) throws IOException {
        // rows are read-only; nothing to do
	}
}
