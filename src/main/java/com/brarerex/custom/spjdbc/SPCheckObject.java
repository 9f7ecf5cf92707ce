package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Wrapper implementing the SP_CHECK_OBJECT stored procedure/UDTF 
 * for DB2/AS400.
 * SP parameters: collection name, table name.
 *
 */

public class SPCheckObject extends SPJDBCBase
{
    /** */    
    private static final String COPYRIGHT = 
        "Copyright Globex Inc. 2006, All rights reserved";

    /* TABLE Default */
    private static final String TABLE_DEFAULT = "";
    
    /* OWNER Default */
    private static final String OWNER_DEFAULT = "*LIBL";

    
    /**
     * Constructor.
     */
    public SPCheckObject()
    {
        super();
    }

    
    /**
     * Executes the SP call. Constructs the appropriate sql call to the 
     * SP_CHECK_OBJECT routine in the designated DB2/AS400  
     * SHOWCASE library, creates a results table and retuns a result set 
     * reflecting the properties.
     *
     * @param scCon - A ShowCase Connection to the target system.
     * @param config - ConfigSet
     * @param user - User object.
     *
     * @return ResultSet: Result set containing properties of the objects
     * that match the search criterion.
     * 
     * @throws SQLException If an error occurs executing the SP wrapper
     */
    @Override
    ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config,SCUser user)
    throws SQLException
    {
        ResultSet returnResultSet = null;
        
        // Get our connection
        Connection con = scCon.getConnection();
      
        String delimiter = null;
        
        try
        {
            // If the metadata lookup fails, "/" is used as the separator.
            delimiter = con.getMetaData().getCatalogSeparator();
        }
        catch (SQLException metaEx)
        {
            delimiter = "/";
        }
        
        String serverLib = getInstallLibrary(config);
        
        
        // parameter setup for our function...
        String[] parms = getSPParms();
        
        // get parm objects. if Owner/Schema is null set to *LIBL as default
        String ownerIn = (parms[0] != null) 
            ? parms[0] 
            : OWNER_DEFAULT;                       
        
        // A missing table name is sent as an empty string.
        String tableNameIn = (parms[1] != null) 
            ? parms[1] 
            : TABLE_DEFAULT;  // initialize with blank if not specified
        
        // The owner is resolved first because table resolution uses the resolved owner.
        String resolvedOwner = resolveSystemCollectionName(scCon, ownerIn);
        String resolvedTable = resolveSystemTableName(scCon, resolvedOwner, tableNameIn);

        // result set
        Statement stmt = null;
        ResultSet rs = null;
        
        // form SQL statement
        StringBuffer sqlBuffer = new StringBuffer("SELECT ");
        sqlBuffer.append("LIBRARY_NAME, TABLE_NAME, ");
        sqlBuffer.append("SHOWCASE_SECURITY_INFO_FILE, ISERIES_SECURITY_INFO_FILE, ");
        sqlBuffer.append("SHOWCASE_SECURITY_INFO_LIB, ISERIES_SECURITY_INFO_LIB ");
        // Example: SELECT ... FROM TABLE (SHOWCASE/SP_CHECK_OBJECT('LIB','TAB'))
        // SP_CHECK_OBJECT_TABLE. The arguments go in the order owner, then table.
        sqlBuffer.append("FROM TABLE (").append(serverLib).append(delimiter).append("SP_CHECK_OBJECT(");
       
        // parms
        sqlBuffer.append("'");
        // The values are placed inside string literals, so their quotes are doubled.
        sqlBuffer.append(escapeQuotes(resolvedOwner));
        sqlBuffer.append("'");
        sqlBuffer.append(",");
        sqlBuffer.append("'");
        sqlBuffer.append(escapeQuotes(resolvedTable));
        sqlBuffer.append("'");
        
        
        // close sql
        sqlBuffer.append(")) SP_CHECK_OBJECT_TABLE");
        
        try
        {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlBuffer.toString());
            
            // Call the standard JDBC createResults method. This should take care
            // of the result set and pass it into the internal ShowCase temp table and return 
            // a temp table as a result set.
            returnResultSet = createResults(rs, config);
        }
        finally
        {
            // Close failures are ignored so they cannot replace the result or an earlier
            // exception.
            if (rs != null)
            {
                try { rs.close(); } catch (SQLException sqle) { }
            }
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException sqle) { }
            }
        }
        return returnResultSet;
    }
    
    /**
     * Doubles single quotes so the value can be embedded in an SQL string literal.
     */
    private static String escapeQuotes(String value)
    {
        // A null value is returned as null.
        return (value != null) ? value.replace("'", "''") : null;
    }
}

/* end file. */
