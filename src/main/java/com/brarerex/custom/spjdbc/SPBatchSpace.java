package com.brarerex.custom.spjdbc;

import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.custom.spwrapper.SPSyntaxParser;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * ShowCase Specific SP Wrapper Routine for SP_BATCH_SPACE which utilizes JDBC
 * to make calls to the ShowCase database.
 */
public class SPBatchSpace extends SPJDBCBase 
{

    /** Copyright    */
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Acme \n\nAcme Globex Products: " +
    "ShowCase(R) Reporting \n\n(C) Copyright Acme Corp. 2005, 2013 \n\n" +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP \nSchedule Contract with Acme " +
    "Corp.\n";
    
    /* SQL Statement Default */
    private static final String SELECT_STATEMENT_DEFAULT = "";
    
    
    /**
     * Constructor.
     */
    public SPBatchSpace() 
    {
        super();
    }
    
    /**
     * Abstract method implementation to execute the "wrink" routine required 
     * by this class.
     * @param scCon - ShowCase Connection to the database.
     * @param config - ConfigSet
     * @param user - ShowCase User Object
     * @return The results from the wrink routine that got executed by this SP
     * Wrapper.
     * @throws SQLException If an error occurs executing the SP wrapper.
     */
    @Override
    ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config,SCUser user) 
    throws SQLException 
    {
        ResultSet returnResultSet = null;
        CustomizerManager cm = scCon.getCustomizerManager();

        // setup sql for call
        String spSql = null;
        String[] parms = getSPParms();
        
        // This branch runs only when batchQuery.jdbc is FALSE. With the default TRUE, the else
        // branch runs.
        if (config.getValue("brarerex.batchQuery.jdbc", "TRUE").equalsIgnoreCase("FALSE"))
        {
            String batchSqlStatement = (parms[0] != null) ? parms[0] : SELECT_STATEMENT_DEFAULT;
        
            if (i_traceEnabled)
            {
                i_trace.println("JDBC", 2, user.getName(), 
                            "SPBatchSpace.runSP() Batch SQL = "+batchSqlStatement);
            }

            // Possible Batch query customizing.
            String customSQL = null;
            
            try {
                // Customizing failures are rethrown as SCSQLException, keeping only the message.
                customSQL = cm.customize(batchSqlStatement, false);
            }catch (CustomizeException ce) {
                SCSQLException scsqle = new SCSQLException(ce.getMessage());
                throw scsqle;
            }
            
            // translate SQL per normal
            customSQL = scCon.getDefaultConnection().nativeSQL(customSQL);
            if (i_traceEnabled)
            {
                    i_trace.println("JDBC", 2, user.getName(), 
                            "SPBatchSpace.runSP() Batch Customized SQL = "+customSQL);
            }

            // must escape single ' in SQL since it will be embedded in SP call
            customSQL = customSQL.replaceAll("'", "''");
            
            // rebuild parms
            parms[0] = customSQL;

            // On this path the options argument is added after the rebuild and carries only the
            // client IP address, not zerodate or the JDE values.
            spSql = SPSyntaxParser.rebuildSPCall("SP_BATCH_SPACE", parms);
            
            // Add option parameters(s) to be passed to the SP
            spSql = spSql + ",\'";
            spSql = spSql + "brarerex.clientIPAddress"
                    + "=" + scCon.getClientIPAddr();
            spSql = spSql + "'";
        }
        else
        {
            // Options are built in this order: zerodate, the database name when IASP is used,
            // client IP, then the JDE pair. The closing quote comes last.
            spSql = getSQLText();
        
            // Add option parameters(s) to be passed to the SP
            spSql = spSql
                + ",\'" + "brarerex.zerodate"
                + "=" + config.getValue("brarerex.zerodate", "0");

            // we've got the IASP, so pass it in as an option
            if (scCon.isUsingIASP())
            {
                // The database name is sent only when the connection uses an IASP.
                spSql = spSql
                  + ";" + "JDEDriver.dbName"
                + "=" + scCon.getDefaultConnectionDatabaseName();
            }
        
            // pass in client IP address
            spSql = spSql
            + ";" + "brarerex.clientIPAddress"
            + "=" + scCon.getClientIPAddr();
        
            // JDE Pass in JDE args
            if ((config.getValue("brarerex.JDEWorldEnvironment", null) != null)
            && (config.getValue("brarerex.JDEWorldRole", null) != null))
            {
                // Both JDE values must be configured, otherwise neither is sent.
                spSql = spSql
                  + ";" + "brarerex.JDEWorldEnvironment"
                  + "=" + config.getValue("brarerex.JDEWorldEnvironment");
                spSql = spSql
                  + ";" + "brarerex.JDEWorldRole"
                  + "=" + config.getValue("brarerex.JDEWorldRole");
            }
      
            // finish string
            spSql =spSql+"'";
            
            /* If the batch query length is greater than the parameter limit
             * we use a user space to pass it to the SP. This allows 
             * larger than 23K batch sql statements to be used.
             * */
            spSql = updateSQLForOneMBBatchQuery("SP_BATCH_SPACE", spSql, config);
                i_trace.println("JDBC", 2, user.getName(), 
                        "SPBatchSpace.runSP() spSql = "+spSql);
        }

        // Execute SP and return results...
        returnResultSet = cm.executeOldSp(spSql);
        
        return returnResultSet;        
    }
    
    /**
     * A user space option naming "1-MB-SQL" is always appended, even when the query is short. The
     * text returned for short queries includes it.
     */
    public String updateSQLForOneMBBatchQuery(String spName, String spSql, 
            ConfigSet config) throws SQLException
    {
        String orginalSQLText = "";
    
        spSql = spSql + ",\'" + 
                "brarerex.userspace.name"
                + "=" 
                + "1-MB-SQL"
                + "\'";
    
        orginalSQLText = spSql;

        // reset SQL to support user space
        setSQLText(spSql);
        
        // Parameters are read after setSQLText, so they include the user space option just added.
        String [] parms = getSPParms();
        
        // A null batch statement counts as empty and never uses a user space.
        String batchSqlStatement = (parms[0] != null) ? parms[0] : SELECT_STATEMENT_DEFAULT;
        
        // Determine length of batch query if over 23K
        if (batchSqlStatement.length() > 23552)
        {
            // We have a potential "1 MB" batch query so use a user space for it
            try {
                // create user space on library and put in query length
                // and query statement
                String sqlWithLength = getPaddedNameBefore(String.valueOf(batchSqlStatement.length()), "0")
                        + batchSqlStatement;
                // The space holds the padded length followed by the statement. For example, 30000
                // characters are stored as the padded "30000" and then the query.
                String userSpaceName = createUserSpaceForBatchQuery(config, sqlWithLength);
                
                // set "identifier" for main batchsql parm[0] 
                parms[0] = "1-MB-SQL";
         
                // user space name
                parms[10] = userSpaceName;
            }
            catch (Exception e)
            {
                // report this failure at a higher level
                throw new SQLException(e.getMessage());
            }
           
           spSql = SPSyntaxParser.rebuildSPCall(spName, parms);
               
           return spSql;
        }
        else
        {
            return orginalSQLText;
        }
    }
}
