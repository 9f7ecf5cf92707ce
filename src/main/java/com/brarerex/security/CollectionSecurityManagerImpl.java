package com.brarerex.security;

import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.Global;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;


/**
 *  Implementation of the collection security manager, which allows security
 *  to be implemented at the collection level.
 *  <p>
 *      This class bases the current user's security on:
 *      <ol>
 *      <li>The groupprofile.
 *      <li>rules in the SCLIBSEC table to set security at the library level.
 *      </ol>
 *  <p>     
 *  This class allows controlling who can access the whole system or which libraries a user can access.
 *
 *  It is an implementation of the CollectionSecurityManager interface.
 *
 */
public class CollectionSecurityManagerImpl implements CollectionSecurityManager {


// View Copyright 
    public static final String COPYRIGHT =	 
        "Licensed Materials - Property of Globex \n" +
        "\n" +
        "Globex Acme Analytics Products: ShowCase(R) Reporting \n" +
        "\n" +
        "(C) Copyright Globex 2005, 2012 \n" +
        "\n" +
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by GSA ADP \n" +
        "Schedule Contract with Globex.\n";


	// 
	// member data
	//

	private SCRemoteConnectionImpl i_scCon;
	private SCUser i_user;
    private String i_dbName = null;

	// Maps of Collections. Used for quick determination whether the user is
	// authorized to the collection specified.

    // The collections field lists all the rules related to the user of this class.
	private HashMap i_collections = new HashMap(); 	// if there, then does have security set up for collection by user name.
	/**
	 * Holds one entry per collection. Rows from several groups for the same collection are merged
	 * into the first one stored.
	 */
	private HashMap i_groupCollections = new HashMap(); // if there, then does have security set up for group
    
    private HashMap i_publicCollections = new HashMap();    		// contains the rules defined for *PUBLIC.
	private HashMap i_systemCollections = new HashMap();
    
    
    // names of all collections that have any security rule loaded so far.
    private HashSet i_collectionList = new HashSet();
        
    /**
     * Used only in on-demand mode. A collection is added only after its rows load, so a failed
     * load is retried on the next check.
     */
    private HashSet i_collectionCheckedList = new HashSet();        // contains the list of collections that we have already looked up rules for.
    
    /**
     * True when JDEDriver.librarySecuritySetting starts with *ALL, matched case-sensitively.
     * Collections with no rule at all are then allowed.
     */
    private boolean i_isAllSetting = false;
    
    private ConfigSet i_config = null;  
    private Trace i_trace = null;
    private boolean i_traceEnabled = false; 
    
    /**
     * Set once any row is loaded and never reset. In on-demand mode it is true from construction,
     * before any row is read.
     */
    private boolean i_hasSecurityRules = false;

	private boolean i_useOnDemandSecurity = true;		// whether to do simple on demand security, or full up front load of the rows.

	
	DatabaseControlTableInformation i_colInfo = null;  // collection security info row

	
	// authority passed to the SPISAUTLIB stored procedure
	static int[] i_authorities = new int[1];
	static {
		// Only element 0 is passed to SPISAUTLIB. The array is static and shared by every
		// instance.
		i_authorities[0] = 14;
	}


    /**
     * Constructor for CollectionSecurityManagerImpl
     * 
     * @param con  The connected SCRemoteConnection to use
     * @param user  The SCUser to be given a security manager
     * @param config  The configuration set to use
     *
     * @throws IOException  If the collection security rows cannot be read.
     * @throws SQLException
     */
	public CollectionSecurityManagerImpl( SCRemoteConnectionImpl con, SCUser user, ConfigSet config ) throws IOException, SQLException {
		i_scCon = con;
        
        try {
            i_dbName = con.getMetaData().getDatabaseProductName();
        }
        catch( java.sql.SQLException dbEx ){
            i_dbName = "UNKNOWN";
        }
        
		i_user = user;
        
        i_config = config;
        i_trace = TraceImpl.createTrace(i_config);
        i_traceEnabled = i_trace.isTraceLevelEnabled( "JDBC", 6L, i_user.getName() ); 
		
        
		String setting = getDefaultCollectionSecurity(i_config);
		
		if (setting.startsWith("*ALL")) {
			i_isAllSetting = true;
		}
		
		
		// Must exist before restore(null) below, which reads through it.
		i_colInfo = new CollectionSecurityControlTableInformation(i_user, i_config);    // info about collection security for this user
		
        
        ////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////
        //  Read the collection security information into memory UNLESS using the 
        //  on-demand security method.
        ////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////
        
		i_useOnDemandSecurity = config.getValue("brarerex.collectionSecurity.loadOnDemand","FALSE").equalsIgnoreCase("TRUE");

		
		// A full load reads every rule for the user, its groups and *PUBLIC now. An IOException
		// from it ends construction.
		if (!i_useOnDemandSecurity){
            restore(null);
		}
		else {
		    i_hasSecurityRules = true;
		}

        if (i_traceEnabled) {
            i_trace.println( "JDBC", 4L, i_user.getName(), "CollectionSecurityManagerImpl.constructor):  i_isAllSetting=" + i_isAllSetting + " i_useOnDemandSecurity=" + i_useOnDemandSecurity + " i_hasSecurityRules=" + i_hasSecurityRules );
        }
        
	}

	/**
	 * Returns the default collections security configured for the
	 * JDEDriver.
	 * 
	 * @return String  the configured library security setting
     */
	public static String getDefaultCollectionSecurity( ConfigSet config ) {
		String setting = config.getValue("JDEDriver.librarySecuritySetting").trim();
		
		return setting;
	}

	/**
	 * Returns true if the user is authorized for the specified collection
	 * and the specified authority, otherwise false.
	 * 
     * @param collectionNameIn  the QualifiedSchemaName for which to check authority
	 * @param authority  the authority (as defined in CollectionSecurity)
	 * 
	 * <p>
	 * The install library is always authorized. Otherwise this method first checks
	 * if the collection is authorized at all, then applies the rules for the user,
	 * the user's groups and *PUBLIC in that order.
	 */
	public boolean isAuthorized(QualifiedSchemaName collectionNameIn, int authority) {

        String installLib = i_config.getValue("installLib", Global.c_installDir );

        // Matched on the schema name alone, ignoring case and catalog, against the raw installLib
        // value. A match skips every rule.
        if (collectionNameIn.getSchemaName().equalsIgnoreCase(installLib)) {
            return true;  
        }
        
        
		// Must run before the map lookups, because in on-demand mode this call loads the
		// collection's rules into them.
		if (!isAuthorized(collectionNameIn)) {
            if (i_traceEnabled) {
               i_trace.println( "JDBC", 4L, i_user.getName(), "CollectionSecurityManagerImpl.isAuthorized:  Authorization failed to " + collectionNameIn.toString()  + " for " + i_user.getSystemUser() );  
            }
			return false;
		}

		// user's collections
		CollectionSecurity colSec = (CollectionSecurity) i_collections.get(collectionNameIn);
		
        //////////////////////////////////////////////////////
        //////////////////////////////////////////////////////
        //  Check if the collection security is defined in rules specific to this user.
        //////////////////////////////////////////////////////
        //////////////////////////////////////////////////////
        
		if (colSec != null) {
            // A user rule decides alone, even when it denies; group and *PUBLIC rules are not
            // consulted.
            boolean isAuthorized = colSec.isAuthorized(authority);
            if (!isAuthorized && i_traceEnabled ) {
               i_trace.println( "JDBC", 4L, i_user.getName(), "CollectionSecurityManagerImpl.isAuthorized:  security error for " + collectionNameIn.toString() + " for user " +  i_user.getSystemUser() + " and authorization=" + authority );  
            }
            return isAuthorized;      
		}

		// group collections
		colSec = (CollectionSecurity) i_groupCollections.get(collectionNameIn);
        
        //////////////////////////////////////////////////////
        //////////////////////////////////////////////////////
        //  Check if the collection security is defined in rules specific to any of the groups that the user belongs to.
        //////////////////////////////////////////////////////
        //////////////////////////////////////////////////////
        
		if (colSec != null) {
            // The group rule holds authorities combined from all the user's groups and takes
            // precedence over *PUBLIC.
            boolean isAuthorized = colSec.isAuthorized(authority);
            if (!isAuthorized && i_traceEnabled) {
               i_trace.println( "JDBC", 4L, i_user.getName(), "CollectionSecurityManagerImpl.isAuthorized:  security error with group collections for collection " + collectionNameIn.toString() + " for user " +  i_user.getSystemUser() + " and authorization=" + authority );  
            }
            return isAuthorized;
		}

        
        //////////////////////////////////////////////////////
        //////////////////////////////////////////////////////
        //  check if the collection security is defined in rules specific to the *PUBLIC user
        //////////////////////////////////////////////////////
        //////////////////////////////////////////////////////

		// public collections
		colSec = (CollectionSecurity) i_publicCollections.get(collectionNameIn); 

		// If this also misses, no map has a rule for the collection. The check above lets that
		// through only under *ALL.
		if (colSec != null) {
		    boolean isAuthorized = colSec.isAuthorized(authority);
            if (!isAuthorized && i_traceEnabled){
               i_trace.println( "JDBC", 4L, i_user.getName(), "CollectionSecurityManagerImpl.isAuthorized:  security error with public collections for collection " + collectionNameIn.toString() + " for user " +  i_user.getSystemUser() + " and authorization=" + authority );  
            }
            return isAuthorized;
		}
        
        
        /////////////////////////////////////////////////////////////
        /////////////////////////////////////////////////////////////
        //  No rule applies to this collection, so the user is authorized.
        /////////////////////////////////////////////////////////////
        ////////////////////////////////////////////////////////////

		return true;	
	}

    /**
     * Returns true if the user is authorized at a system level to the specified collection.
     * 
     * @param collectionName
     *            the collectionName for which to check authority
     * 
     * <p>
     *  Users with the special authority 0 are always authorized; otherwise the user
     *  and the user's additive groups are checked with the SPISAUTLIB stored procedure.
     *  
     */
    public boolean isSystemAuthorized(QualifiedSchemaName collectionName) {
        try {
            boolean isAuth = true;

			if (i_user.hasSpecialAuthority(0)) {
				return true;
			}

			isAuth = false;
	
			String catalogName = collectionName.getCatalogName();
			
	
			// A null catalog, or one equal to brarerex.LocalDatabaseName ignoring case, is
			// passed to the procedure as *LOCAL.
			if (catalogName == null ) {
				catalogName = "*LOCAL";
			}
			else {
				catalogName = catalogName.trim();
				if (catalogName.equalsIgnoreCase( i_config.getValue("brarerex.LocalDatabaseName") )) {
					catalogName = "*LOCAL";
				}
			}
	
		
			if (!catalogName.equalsIgnoreCase("*LOCAL")) {
				// Any other catalog is replaced by the ASP group name the local database maps it
				// to.
				catalogName = i_scCon.getLocalDatabaseName().getAspGroupForCatalog( catalogName );	// map catalog to the given aspgroup name
			}
	
			String libraryName = collectionName.getSchemaName().trim();
	
			// isAuth is false here, so this is just the user's own check.
			isAuth = isAuth || isAuthorizedToLibrary(i_user.getSystemUser(), catalogName, libraryName, i_authorities);
			
			if (!isAuth) { // check if the user's group is authorized.
				
				ArrayList additiveGroups = i_user.getAdditiveGroups();
				
				if ( additiveGroups.size() > 0 ) {
			
					for ( int i=0; i < additiveGroups.size(); i++ ) {
						String groupName = (String) additiveGroups.get(i);
				
						// Once a group is authorized, || skips the procedure call for the
						// remaining groups.
						isAuth = isAuth || isAuthorizedToLibrary( groupName, catalogName, libraryName, i_authorities );
		
					}
				}
			}
			
            if ( i_traceEnabled ) {
                i_trace.println("JDBC", 4L, i_user.getName(), "CollectionSecurityManagerImpl.isSystemAuthorized (schema):  Authorized to " + collectionName.toString() + " for " + i_user.getSystemUser() + " = " + isAuth );
            }
            
            return isAuth;
        }
        catch (java.sql.SQLException sqle) {
			// This method declares no checked exception, so SQL failures surface as
			// RuntimeException with message:SQLState vendorCode.
			throw new RuntimeException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode()));
        }
    }
     

    /**
     * Run a stored procedure to determine if the user is authorized to a library.
     * <p> This method executes the following SQL statement in the install library:
     *
     * <code>CALL SPISAUTLIB ( ? , ? , ? , ? , ?  )</code>
     *
     * <p>with parameters representing the user name, catalog name, library name
     * and required authority; the fifth parameter is an output flag that
     * is "Y" when the user is authorized.
     *
     * @param user the name of the user to examine for authority.
     * @param catalogName the catalog relative to which the library name
     * will be verified.
     * @param libraryName the name of the library to examine.
     * @param authorities the authorities to check; only the first one is passed.
     * @return whether or not the user has access (true) to the given
     * library.
     * @throws java.sql.SQLException
     */
    public boolean isAuthorizedToLibrary(String user, String catalogName, String libraryName, int[] authorities)
        throws java.sql.SQLException {
        
        CallableStatement l_stmt = null;
        String delimiter = null;
        
        Connection con = i_scCon.getLocalConnection(); 

        try {      
            delimiter = con.getMetaData().getCatalogSeparator();
        }
        catch (java.sql.SQLException metaEx) {
            // The fallback here is /. An empty separator returned by the driver is used as is.
            delimiter = "/";
        }  


        String installLib = i_config.getValue("installLib", Global.c_installDir );
        // Strips one leading file separator, then trims.
        if (installLib.startsWith(File.separator)){
            installLib = installLib.substring( 1 ).trim();
        }

        String sp = "CALL " + installLib + delimiter + "SPISAUTLIB" + " ( ? , ? , ? , ? , ?  )";
            
		try {
		
			l_stmt = con.prepareCall(sp);

			l_stmt.setString(1, Global.padWithBlanks(user, 10));
			l_stmt.setString(2, Global.padWithBlanks(catalogName, 19));
			l_stmt.setString(3, Global.padWithBlanks(libraryName, 20));
			l_stmt.setInt(4, authorities[0]);
			
			l_stmt.registerOutParameter(5, java.sql.Types.CHAR );				// registered the output parameter for the result
			l_stmt.execute();	// execute the stored procedure on the server	
			String out = l_stmt.getString(5);			// getting output parameter!
			
			// Any value other than Y, ignoring case, means not authorized; this includes null.
			if (!"Y".equalsIgnoreCase(out)) {
			return false;
			}
		}
        finally {
            try {
                if (l_stmt != null) {
                    l_stmt.close();
                }
            }
            catch (java.sql.SQLException sqle) {
            }
        }


		return true;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("Collection security for user ");
		sb.append(i_user.toString()).append("\n");
		return sb.toString();
	}
	

	/**
	 * Reads rows through i_colInfo and sorts each into the user, group or *PUBLIC map. A null
	 * collection loads all rows; otherwise only rows for that collection are loaded.
	 */
	private void restore( QualifiedSchemaName collectionNameIn ) throws java.io.IOException {	
		
		Vector rows = i_colInfo.restore( i_scCon.getLocalConnection(), collectionNameIn );
		
		if (rows.size() > 0 ){
			i_hasSecurityRules = true;
		}
		
		CollectionSecurity colSec = null;
		String thisUser = i_user.getSystemUser();
		String colUser = null;
		
		// walk the vector and assign each collection security object to it's 
		// proper hashmap.
		Enumeration e = rows.elements();
		
		
		while (e.hasMoreElements()) {
			colSec = (CollectionSecurity) e.nextElement();

			colUser = colSec.getUser();
			
			// Every row, whether it grants or denies, makes its collection known to
			// isAuthorized(QualifiedSchemaName), so any rule passes that first check.
			i_collectionList.add(colSec.getName());
			
			// This is an exact, case-sensitive match. Rows for neither this user nor *PUBLIC are
			// taken as group rows, since the query returns only user, group and *PUBLIC rows.
			if (colUser.equals(thisUser)) {
				i_collections.put( colSec.getName(), colSec ); // user specified
			}
			else {
				if (colUser.equals("*PUBLIC")) {
					i_publicCollections.put( colSec.getName(), colSec ); // *PUBLIC user
				}
				else {
				    // This code is checking to see if a group profile has security for this collection.
					CollectionSecurity currentSec = (CollectionSecurity) i_groupCollections.get( colSec.getName() );
							
					// The first group row is stored, and later ones are merged into that same
					// object, changing it in place.
					if (currentSec == null) {
						// group specified						
						i_groupCollections.put( colSec.getName(), colSec );
					}
					else {
					    //  the user may belong to several groups with rules for this collection,
					    //  so combine their authorities.
						currentSec.combineAuthority( colSec );
					}
				}
			}
		}
	}


	/**
	 * Returns true if the user is authorized for the specified collection, otherwise false.
	 * 
	 * @param collectionNameIn
	 *            the <code>QualifiedSchemaName</code> for which to check
	 *            authority
	 * @return boolean  whether the user is authorized to the provided <code>QualifiedSchemaName</code>
	 * 
	 */
	private boolean isAuthorized(QualifiedSchemaName collectionNameIn) {
		boolean isAuth = false;

		if (i_useOnDemandSecurity) {
		    ////////////////////////////////////////////////
		    ////////////////////////////////////////////////
			//  read the rules for just this collection
		    ////////////////////////////////////////////////
		    ////////////////////////////////////////////////
		    
			if (!i_collectionCheckedList.contains(collectionNameIn)) {

				try {
					// Loads each collection only once. On failure it is not marked as checked, so
					// the next call tries again.
					restore( collectionNameIn );
				}
		        catch ( java.io.IOException ioe ) {
		            // This method cannot throw checked exceptions, so the read failure is wrapped
		            // in an Error.
		            throw new Error(ioe);
				}
			
				i_collectionCheckedList.add( collectionNameIn );		// mark the collection as already checked ...
			}
		}

		
		// *ALL accepts collections that have no rule. Rules that do exist are still applied by the
		// caller.
		if (i_isAllSetting) {
		    isAuth = true;
        }
		else {
			// Without *ALL, a collection with no rule for the user, groups or *PUBLIC is refused.
			// The lookup relies on equals and hashCode matching between the QualifiedSchemaName
			// passed in and the names from getName().
			isAuth = i_collectionList.contains( collectionNameIn );
			
			if (!isAuth) {
                if (i_traceEnabled) {
                   i_trace.println( "JDBC", 4L, i_user.getName(), "CollectionSecurityManagerImpl.isAuthorized: returning false because collection " + collectionNameIn.toString() + " was not found in the SCLIBSEC security tables, and i_isAlletting=" + i_isAllSetting );
                }
			}
		}
		
		return isAuth;
	}

	
	/* (non-Javadoc)
	 * @see CollectionSecurityManager#hasSecurityRules()
	 */
	public boolean hasSecurityRules() {
		return i_hasSecurityRules;
	}

	/* (non-Javadoc)
	 * @see CollectionSecurityManager#getAuthorityString(QualifiedSchemaName)
	 */
	public String getAuthorityString(QualifiedSchemaName collectionName) {
		// This does not trigger on-demand loading, so in that mode a collection not yet checked by
		// isAuthorized returns null. Precedence matches isAuthorized: user, then group, then
		// *PUBLIC.
		CollectionSecurity collectionSec =  (CollectionSecurity) (i_collections.get(collectionName));
		if (collectionSec != null) {
			return collectionSec.getAuthority().toString();
		}
		
		collectionSec = (CollectionSecurity) i_groupCollections.get(collectionName);
		if (collectionSec != null) {
			return collectionSec.getAuthority().toString();
		}
		
		collectionSec = (CollectionSecurity) i_publicCollections.get(collectionName);
		if (collectionSec != null) {
			return collectionSec.getAuthority().toString();
		}
		return null;
	}

}
