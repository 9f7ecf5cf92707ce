package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Wrapper implementing the BATCH_RESULT_COLUMN_CCSIDS stored procedure/UDTF 
 * for DB2/AS400.
 * SP Usage (synonymous to parameter types for SP call).
 *     BATCH_HANDLE               CHAR(20)
 *
 */

public class SPBatchResultColumnCcsids extends SPJDBCBase
{
    /** */    
    private static final String COPYRIGHT = 
        "Copyright Globex Inc. 2006, All rights reserved";

    
    /**
     * Constructor.
     */
    public SPBatchResultColumnCcsids()
    {
        super();
    }

    
    /**
     * Executes the SP call. Constructs the appropriate sql call to the 
     * BATCH_RESULT_COLUMN_CCSIDS routine in the designated DB2/AS400  
     * SHOWCASE library, creates a results table and retuns a result set 
     * with the column CCSIDs of the batch result.
     *
     * @param scCon - A ShowCase Connection to the target system.
     * @param config - ConfigSet
     * @param user - User object.
     *
     * @return ResultSet: Result set containing the column CCSIDs.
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
            // If the metadata lookup fails, "/" is used as the separator between library and
            // function.
            delimiter = con.getMetaData().getCatalogSeparator();
        }
        catch (SQLException metaEx)
        {
            delimiter = "/";
        }
        
        String serverLib = getInstallLibrary(config);
        
        // parameter setup for our function...
        String[] parms = getSPParms();
        
        String batchHandle = parms[0];
        
        // result set
        Statement stmt = null;
        ResultSet rs = null;
        
        // form SQL statement
        StringBuffer sqlBuffer = new StringBuffer("SELECT COLUMN_CCSID FROM TABLE(");
        // For library SHOWCASE and separator "/", this builds SELECT COLUMN_CCSID FROM
        // TABLE(SHOWCASE/BATCH_RESULT_COLUMN_CCSIDS(CAST('h' AS CHAR(20)))) CCSID_TABLE.
        sqlBuffer.append(serverLib).append(delimiter).append("BATCH_RESULT_COLUMN_CCSIDS(");
       
        // parms
        sqlBuffer.append("CAST('");
        // The handle is placed inside a string literal, so its quotes are doubled. A null handle
        // is appended as the text null.
        sqlBuffer.append(escapeQuotes(batchHandle));
        sqlBuffer.append("' AS CHAR(20))");
        
        // close sql
        sqlBuffer.append(")) CCSID_TABLE");
        
        try
        {
            stmt = con.createStatement();
            // The rows are handed to createResults before the finally block closes rs and stmt.
            rs = stmt.executeQuery(sqlBuffer.toString());
            
            // Call the standard JDBC createResults method. This should take care
            // of the result set and pass it into the internal ShowCase temp table and return 
            // a temp table as a result set.
            returnResultSet = createResults(rs, config);
        }
        finally
        {
            // Close failures are ignored so they cannot replace the result or an exception already
            // thrown.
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
