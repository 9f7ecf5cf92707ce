/*
 * Serves user lookups and authentication over RMI, reading users, groups and roles from tables
 * reached through the AS400 JDBC driver. The constructor reads the release and system library from
 * the global config, fixes the admin user or role name for that release, and only then exports the
 * object. authenticate checks the password through JDEAuthenticator, then queries the user's
 * groups or roles into the user's own list. getAllUsersAndGroupsOrRoles builds a LIKE query from
 * the caller's filters. Both query paths share addUsersToSCArrayList for row mapping and admin
 * detection, and closeSqlHandles for cleanup.
 */
package com.brarerex.custom.jdeprovider;

import com.brarerex.Global;
import com.brarerex.custom.JDEAuthenticator;
import com.brarerex.custom.JDEAuthenticatorException;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.SCArrayList;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * JDEProviderServiceImpl - Provides access to
 * JD Edwards Users and Authentication Info.
 *
 */
public class JDEProviderServiceImpl implements JDEProviderService 
{
    /**
        * Copyright clause inserted into class files
       */
    public static final String COPYRIGHT = "Licensed Materials - Property of Contoso \n\nContoso Fabrikam Products: Lumen(R) Reporting \n\n(C) Copyright Contoso Corp. 2005, 2012 \n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Contoso Corp.\n";
   
     // ************************************************
    // *** Constants for JD Edwards AS400 platforms ***
    // ************************************************
    final static String c_oneWorldGroupSelect = 	"SELECT ULUGRP, '*GROUP' " +
                                                    "FROM F0092 WHERE ULUSER = ?";
    /**
     * Both placeholders take the same user name. The first branch finds roles linked to the user
     * with type '0'. The second follows type '2' links from roles that point at the user. The
     * constant '*GROUP' column makes every returned row count as a group.
     */
    final static String c_erpRoleSelect = 	"SELECT AUUSER, '*GROUP', AUSEQNO FROM F00926 WHERE " +
                                                        "AUUSER IN " +
                                                            "(SELECT RLFRROLE FROM F95921 " +
                                                             "WHERE RLTOROLE = ? AND RLROLETYP = '0') " +
                                                        "UNION " +
                                                        "SELECT AUUSER, '*GROUP', AUSEQNO FROM F00926 WHERE " +
                                                        "AUUSER IN " +
                                                            "(SELECT RLTOROLE FROM F95921 " +
                                                             "WHERE RLFRROLE IN " +
                                                             "(SELECT RLFRROLE FROM F95921 WHERE RLTOROLE = ?) " + 
                                                             "AND RLROLETYP = '2') ORDER BY AUSEQNO";	                                                        
    // Note: these constants are used together to build the user list statement
    final static String c_userBaseSql1 =  "SELECT ULUSER, RTRIM(ULUGRP) FROM F0092 ";
    /**
     * The full statement is c_userBaseSql1 + c_critiaClause + "? ", an optional type clause, then
     * c_userBaseSql2. For *USERS this gives "... WHERE ULUSER LIKE ? AND RTRIM(ULUGRP) <> '*GROUP'
     * ORDER BY 1".
     */
    final static String c_critiaClause =  "WHERE ULUSER LIKE ";
    final static String c_userBaseSql2 =  "ORDER BY 1";
    // Add on one of the next two constants as needed
    final static String c_allUsersClause =  "AND RTRIM(ULUGRP) <> '*GROUP' ";
    /**
     * The type clauses filter on the second selected column, which addUsersToSCArrayList also uses
     * to tell groups from users.
     */
    final static String c_allGroupsClause =  "AND RTRIM(ULUGRP) = '*GROUP' ";
   
    /**
     * Marked transient so Java serialization skips them; each value is set from the global config
     * in the constructor or on each authenticate call.
     */
    private transient ConfigSet        i_config = null;
    private transient JDEAuthenticator i_authenticator = null;
    private transient String i_jdeRelease = null;
    private transient String i_dbUrl = null;
    private transient String i_JDESystemLibrary = null;
    private transient String i_adminUserOrRole = null;

    static 
	{
        try 
		{
            // If the driver class cannot be loaded, the RuntimeException aborts class
            // initialisation, so no instance can ever be created.
            Class.forName("com.ibm.as400.access.AS400JDBCDriver");
        }
    	catch( ClassNotFoundException cnfe ) 
		{
            throw new RuntimeException(cnfe);
        }
	}

    public JDEProviderServiceImpl() throws RemoteException, JDEProviderException 
    {
        i_config = Global.getGlobalConfig();
        // The value is trimmed and defaults to empty. An empty or unrecognised release reaches the
        // INVALID RELEASE branch below.
        i_jdeRelease = i_config.getValue("JDEOneWorldRelease", "").trim();
        i_JDESystemLibrary = i_config.getValue("JDEOneWorldSystem", "");
        // The URL is built from the system library before the emptiness check and before any
        // alternate library replaces the field. i_dbUrl therefore keeps the library read here.
        i_dbUrl = "jdbc:as400://*LOCAL;naming=system;libraries=" + i_JDESystemLibrary;
		if (i_JDESystemLibrary.length() == 0)
		{
			throw new JDEProviderException("JDE System library not set");
		}
	   
        // When this key is set, only the i_JDESystemLibrary field changes; i_dbUrl, built above,
        // is left as it was.
        String alternateF0094Lib = i_config.getValue("brarerex.JDEOneWorldF0094Library");
        if (alternateF0094Lib != null)
        {
            i_JDESystemLibrary = alternateF0094Lib;   
        }    
        // The release decides which name checkAdmin treats as the admin: CNCADMIN for *XE and
        // *ERP8.0, SYSADMIN for any *ERP8.1 prefix and the listed 9.x values. Because these checks
        // run before exportObject, a bad release fails construction before the object is exported.
        if ((i_jdeRelease.equals("*XE")) || (i_jdeRelease.equals("*ERP8.0")))
        {
            i_adminUserOrRole = "CNCADMIN";
        }    
        else if ((i_jdeRelease.startsWith("*ERP8.1")) || 
                (i_jdeRelease.equals("*ERP9.0")) || 
                (i_jdeRelease.equals("*ERP9.1")) ||
                (i_jdeRelease.equals("*ERP9.2")))
		{
			i_adminUserOrRole = "SYSADMIN";
		}
		else
		{
			throw new JDEProviderException("INVALID RELEASE");
		}
       
        // export a remote object so that it can be accessed by the caller
        UnicastRemoteObject.exportObject(this, 0);
    }

    /**
     * @param userName
     * @param password
     * @throws RemoteException
     * @throws JDEProviderException
     */
    public JDEProviderUser authenticate(String userName, String password) throws RemoteException, JDEProviderException   
    {
        JDEProviderUser providerUser = null;
        Integer sessionId = null;
       
        if (userName != null)
       	{
       		// Upper-casing here matches the upper-cased names built from result rows, so admin and
       		// name comparisons stay case-consistent.
       		userName = userName.toUpperCase();
       	}	
        try
        {
            i_authenticator = JDEAuthenticator.getAuthenticator(i_config);
            // A non-null session id means the credentials were accepted. The session is logged off
            // at once, because only the check is needed, and then groups or roles are loaded for
            // the new user.
            sessionId = i_authenticator.login(userName, password);
            if (sessionId != null)
            {
                i_authenticator.logoff(sessionId);
                providerUser = new JDEProviderUser(userName);
                getRelatedGroupsOrRoles(providerUser);
            }
            else
            {
                throw new JDEAuthenticatorException("INVALID USER OR PASSWORD");       
            }    
        }
        catch (JDEAuthenticatorException jdeAuthE)
        {
            // The wrapper copies the cause's getMessage text, so a bad-password failure reaches
            // the remote caller as a JDEProviderException with that text.
            throw new JDEProviderException (jdeAuthE);
        }
        return providerUser;
    }

	/**
	 * @param providerUser puser
	 * @throws JDEProviderException
	 */
	private void getRelatedGroupsOrRoles(JDEProviderUser providerUser) throws JDEProviderException
	{
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
        String dbUrl = "jdbc:as400://*LOCAL;naming=system;libraries=" + i_JDESystemLibrary;
        try
		{
            con = SCUser.getSpecialConnection(i_dbUrl, new Properties());
            // The same release strings as the constructor pick the query. *XE and *ERP8.0 use one
            // placeholder, while the ERP role query binds the user name twice.
            if ((i_jdeRelease.equals("*XE")) || (i_jdeRelease.equals("*ERP8.0")))
            {
                stmt = con.prepareStatement(c_oneWorldGroupSelect);
                stmt.setString(1, providerUser.getName());
            }
	        else if ((i_jdeRelease.startsWith("*ERP8.1")) || 
                     (i_jdeRelease.startsWith("*ERP9.0")) ||
                     (i_jdeRelease.startsWith("*ERP9.1")) ||
                     (i_jdeRelease.startsWith("*ERP9.2")))
            {
                stmt = con.prepareStatement(c_erpRoleSelect);
                stmt.setString(1, providerUser.getName());
                stmt.setString(2, providerUser.getName());
            }
            else
            {
                throw new JDEProviderException("INVALID RELEASE");
            }    
		    rs  = stmt.executeQuery();
            // The rows go into the user's own groups-or-roles list, and passing the user as parent
            // lets its admin flag be set if any returned name matches the admin name.
            addUsersToSCArrayList(providerUser, providerUser.getGroupsOrRoles(), rs);
	    }
        catch(SQLException sqle)
        {
            throw new JDEProviderException(sqle);
        }
	    finally
	    {
            closeSqlHandles(con, stmt, rs);
        }
    }

    /**
    * @param typeCriteria - Valid values for this are: *ALL, *USERS, or *GROUPS
    * @param selectionCriteria - Selection filter, can be an exact match or a partial match.
    *                            A '%' is appended when the string contains none.
    *                            Valid values are: *ALL or any user name string.
    * @throws RemoteException
    * @throws JDEProviderException
    */
    public SCArrayList getAllUsersAndGroupsOrRoles(String typeCriteria, String selectionCriteria) throws RemoteException, JDEProviderException   
    {
        SCArrayList allUsersAndGroupsOrRoles = new SCArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        if (typeCriteria == null)
        {
           typeCriteria = "*ALL";
        }
        if (selectionCriteria == null)
        {
           selectionCriteria =  "*ALL";
        }
       
        // The filter becomes a LIKE pattern. A null or "*ALL" value becomes "%". "AB" becomes
        // "AB%". "A%B" is kept as is because it already holds a wildcard. The value is not
        // upper-cased.
        if (!selectionCriteria.equals("*ALL"))
        {
            if (selectionCriteria.indexOf("%") < 0)
            {
                selectionCriteria = selectionCriteria +"%"; 
            }    
        }
        else
        {  
            selectionCriteria =  "%"; 
        }
       
		String sql = c_userBaseSql1 + c_critiaClause + "? ";
       
        if (typeCriteria.equals("*USERS"))
		{
			sql =  sql + c_allUsersClause;
		}
        else if (typeCriteria.equals("*GROUPS"))
		{
			sql =  sql + c_allGroupsClause;
		}
        else if (!typeCriteria.equals("*ALL"))
		{
			// An unknown type is rejected before any connection is opened, so no handles need
			// closing on this path.
			throw new JDEProviderException("INVALID TYPE CRITERIA");
        }	

        sql = sql + c_userBaseSql2;
		try
		{
            con = SCUser.getSpecialConnection(i_dbUrl, new Properties());
            stmt = con.prepareStatement(sql);
            stmt.setString(1, selectionCriteria);
            rs  = stmt.executeQuery();
            // With no parent, each row's admin flag is set only by checkAdmin on that row.
            addUsersToSCArrayList(null, allUsersAndGroupsOrRoles, rs);
		}
		catch(SQLException sqle)
	   	{
			throw new JDEProviderException(sqle);
		}
	    finally
	    {
            closeSqlHandles(con, stmt, rs);
        }
        
       return allUsersAndGroupsOrRoles;
    }
    
    /**
     * @param parentProviderUser parent user, may be null
     * @param usersAndGroupsOrRoles list to add to
     * @param rs
     * @throws SQLException
     */
    private void addUsersToSCArrayList(JDEProviderUser parentProviderUser, SCArrayList usersAndGroupsOrRoles, ResultSet rs) throws SQLException
    {
	    if (rs != null)
	    {
            boolean foundAdmin = false;
		    while (rs.next()) 
		    {	
		        String userName = rs.getString(1).trim().toUpperCase();
			    String userType = rs.getString(2).trim();
		        // Any second-column value other than "*GROUP" is recorded as "*USER". For example,
		        // a row whose trimmed group column holds "ACCT" becomes a user entry.
		        if (!userType.equals("*GROUP"))
		        {
			        userType = "*USER";
			    }	
	            JDEProviderUser providerUser = new JDEProviderUser(userName, userType);
		        // Once any row matches, foundAdmin stays true. After the loop it is copied to the
		        // parent, if one was given, so the parent is admin whenever any group or role row
		        // matches.
		        foundAdmin = foundAdmin || checkAdmin(providerUser);
                usersAndGroupsOrRoles.add(providerUser);
            }
            if (parentProviderUser != null)
            {
                parentProviderUser.setAdminUser(foundAdmin);
          	}	
        }
    }

    /**
     * @param providerUser
     * @return boolean
     */
    private boolean checkAdmin (JDEProviderUser providerUser)
    {
   		boolean admin = false;
		// This is an exact, case-sensitive match against the release's admin name; the row names
		// were already upper-cased.
		if (i_adminUserOrRole.equals(providerUser.getName()))
        {
            providerUser.setAdminUser(true);
            admin = true;
        }

        return admin;
	}    

    /**
     * @param con
     * @param stmt, can be a PreparedStatement or a Statement
     * @param rs
     */
    private void closeSqlHandles(Connection con, Statement stmt, ResultSet rs)
    {
        // Handles close in reverse order of opening: result set, then statement, then connection.
        // Each close error is ignored so the later handles are still closed, and null handles from
        // an early failure are skipped.
        if (rs != null) 
		{
			try 
			{
                rs.close();
		    }
            catch (SQLException sqle) 
		    { 
		        // ignore
		    }	
	    }    
	
	    if (stmt != null) 
	    {
            try 
            {
	            stmt.close();
            }
	        catch (SQLException sqle) 
	        { 
                // ignore
	        }	
	    }    
		    
	    if (con != null)
	    {
	        try 
		    {
		        con.close();
		    }
            catch (SQLException sqle) 
	        { 
        	    // ignore
	        }	
    	}
    }
}
