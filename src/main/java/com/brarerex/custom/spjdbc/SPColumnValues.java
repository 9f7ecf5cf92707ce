package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Wrapper for the SP_COLUMN_VALUES table function. Input parameters are table, owner, qualifier
 * and column, in that order, which is different from SPCheckObject's owner-then-table order.
 */
public class SPColumnValues extends SPJDBCBase
{
    /** */    
    private static final String COPYRIGHT = 
        "Copyright Globex Inc. 2006, All rights reserved";

    /* TABLE Default */
    private static final String TABLE_DEFAULT = "";
    
    /* OWNER Default */
    private static final String OWNER_DEFAULT = "*LIBL";

    /* QUALIFIER Default */
    private static final String QUALIFIER_DEFAULT = "";
    
    /* COLUMN Default */
    private static final String COLUMN_DEFAULT = "";

    
    /**
     * Constructor.
     */
    public SPColumnValues()
    {
        super();
    }

    
    /**
     * Executes the SP call.
     *
     * @param scCon - A ShowCase Connection to the target system.
     * @param config - ConfigSet
     * @param user - User object.
     *
     * @return ResultSet: A hybrid ResultSet. Created by using the 
     * createResults method.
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
        String tableNameIn = (parms[0] != null) 
            ? parms[0] 
            : TABLE_DEFAULT;                       
        
        // A null owner defaults to *LIBL.
        String ownerIn = (parms[1] != null) 
            ? parms[1] 
            : OWNER_DEFAULT;
        
        // A null qualifier or column is sent as an empty string.
        String qualifierIn = (parms[2] != null) 
            ? parms[2] 
            : QUALIFIER_DEFAULT;  // initialize with blank if not specified
        
        String columnIn = (parms[3] != null) 
            ? parms[3]
            : COLUMN_DEFAULT;  // initialize with blank if not specified
               
        // Only owner and table are resolved, owner first because table resolution needs it.
        // Qualifier and column are passed as given.
        String resolvedOwner = resolveSystemCollectionName(scCon, ownerIn);
        String resolvedTable = resolveSystemTableName(scCon, resolvedOwner, tableNameIn);      
        
        // result set
        Statement stmt = null;
        ResultSet rs = null;
        
        // form SQL statement
        StringBuffer sqlBuffer = new StringBuffer("SELECT ");
        sqlBuffer.append("TABLE_QUALIFIER, TABLE_OWNER, TABLE_NAME, COLUMN_NAME, ");
        sqlBuffer.append("COLUMN_VALUE, COLUMN_REMARKS1, COLUMN_REMARKS2 ");
        // Example: FROM TABLE (SHOWCASE/SP_COLUMN_VALUES('TAB','LIB','',''))
        // SP_COLUMN_VALUES_TABLE. The arguments keep the input order.
        sqlBuffer.append("FROM TABLE (").append(serverLib).append(delimiter).append("SP_COLUMN_VALUES(");
       
        // parms
        sqlBuffer.append("'");
        // Each value goes inside a string literal, so its quotes are doubled.
        sqlBuffer.append(escapeQuotes(resolvedTable));
        sqlBuffer.append("'");
        sqlBuffer.append(",");
        sqlBuffer.append("'");
        sqlBuffer.append(escapeQuotes(resolvedOwner));
        sqlBuffer.append("'");
        sqlBuffer.append(",");
        sqlBuffer.append("'");
        sqlBuffer.append(escapeQuotes(qualifierIn));
        sqlBuffer.append("'");
        sqlBuffer.append(",");
        sqlBuffer.append("'");
        sqlBuffer.append(escapeQuotes(columnIn));
        sqlBuffer.append("'");        
        
        // close sql
        sqlBuffer.append(")) SP_COLUMN_VALUES_TABLE");
        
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
