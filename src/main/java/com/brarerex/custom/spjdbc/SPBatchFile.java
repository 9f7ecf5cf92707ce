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
 * ShowCase Specific SP Wrapper Routine for SP_BATCH_FILE which utilizes JDBC
 * to make calls to the ShowCase database.
 */
public class SPBatchFile extends SPJDBCBase 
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
    public SPBatchFile() 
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
    ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
    throws SQLException 
    {
        ResultSet returnResultSet = null;
        CustomizerManager cm = scCon.getCustomizerManager();

        // setup sql for call
        String spSql = null;
        // Options are appended as one extra quoted argument after the text from getSQLText, for
        // example ,'brarerex.zerodate=0;brarerex.clientIPAddress=<ip>'. Entries are
        // separated by ";" and the quote is closed only after the last one.
        spSql = getSQLText();
        
        // Add option parameters(s) to be passed to the SP
        spSql = spSql
        + ","
        + "'" + "brarerex.zerodate"
        + "=" + config.getValue("brarerex.zerodate", "0");
        
        // pass in client IP address
        spSql = spSql
        + ";" + "brarerex.clientIPAddress"
        + "=" + scCon.getClientIPAddr();
        
        // JDE Pass in JDE args
        if ((config.getValue("brarerex.JDEWorldEnvironment", null) != null)
        && (config.getValue("brarerex.JDEWorldRole", null) != null))
        {
            // The JDE options are added only when both environment and role are configured. If
            // only one is set, neither is sent.
            spSql = spSql
              + ";" + "brarerex.JDEWorldEnvironment"
              + "=" + config.getValue("brarerex.JDEWorldEnvironment");
            spSql = spSql
              + ";" + "brarerex.JDEWorldRole"
              + "=" + config.getValue("brarerex.JDEWorldRole");
        }
      
        // finish string
        spSql =spSql+"'";
        
        // reset SQL text with the options
        setSQLText(spSql);

        // Parameters are read after setSQLText, so the last one is the options string built above.
        String [] parms = getSPParms();
        
        String batchSqlStatement;  
        
        // With the original CCSIDs or without the JDBC batch query, the batch
        // statement is customized here before it is passed to the SP.
        if (config.getValue("brarerex.batchQuery.useOriginalCCSIDs", "FALSE").equalsIgnoreCase("TRUE")
                    || config.getValue("brarerex.batchQuery.jdbc", "TRUE").equalsIgnoreCase("FALSE"))
        {
            // This branch runs only when original CCSIDs are requested or the JDBC batch query is
            // turned off. With the default settings (FALSE and TRUE), the else branch runs. A null
            // batch statement is treated as an empty one.
            batchSqlStatement = (parms[0] != null) ? parms[0] : SELECT_STATEMENT_DEFAULT;
        
            if (i_traceEnabled)
            {
                i_trace.println("JDBC", 2, user.getName(), 
                            "SPBatchFile.runSP() Batch SQL = "+batchSqlStatement);
            }

            // Possible Batch query customizing.
            String customSQL = null;
        
            try {
                // Customizing failures are rethrown as SCSQLException so callers only deal with
                // SQLException. Only the message is kept.
                customSQL = cm.customize(batchSqlStatement, false, "batchStatement");
            }catch (CustomizeException ce) {
                SCSQLException scsqle = new SCSQLException(ce.getMessage());
                throw scsqle;
            }
            
            // translate SQL per normal
            customSQL = scCon.getDefaultConnection().nativeSQL(customSQL);
            if (i_traceEnabled)
            {
                    i_trace.println("JDBC", 2, user.getName(), 
                            "SPBatchFile.runSP() Batch Customized SQL = "+customSQL);
            }

            // must escape single ' in SQL since it will be embedded in SP call
            customSQL = customSQL.replaceAll("'", "''");
            
            // rebuild parms
            parms[0] = customSQL;
            // Nothing calls setSQLText on this rebuilt call before parameters are read again
            // below.
            spSql = SPSyntaxParser.rebuildSPCall("SP_BATCH_FILE", parms);
        }
        else
        {
            // we've got the IASP, so pass it in as an option
            if (scCon.isUsingIASP())
            {
                // must escape single ' in SQL since it will be embedded in SP call
                String modifiedBATCHSQL = parms[0];
                
                // Quotes in the batch SQL are doubled before it goes back into the call, for
                // example O'Brien becomes O''Brien.
                if (modifiedBATCHSQL.indexOf("\'")>=0)
                {
                    modifiedBATCHSQL = modifiedBATCHSQL.replace("\'","\'\'");
                    parms[0] = modifiedBATCHSQL;
                }
                
                // The database name is added as one more ";key=value" entry in the options
                // parameter.
                parms[parms.length-1] = parms[parms.length-1]
                  + ";" + "JDEDriver.dbName"
                  + "=" + scCon.getDefaultConnectionDatabaseName();
                
                spSql = SPSyntaxParser.rebuildSPCall("SP_BATCH_FILE", parms);
                // The SQL text is stored so that getSQLText below returns the IASP version.
                setSQLText(spSql);
            }
            
            spSql = getSQLText();
            
            // batch queries over the parameter length limit are passed in a user space
            spSql = updateSQLForOneMBBatchQuery("SP_BATCH_FILE", spSql, config); 
        }        

        // parms[3] is the reserved parameter. When it is null, it is filled in and the call is
        // rebuilt.
        parms = getSPParms();
        // Set the reserved parameter if it was not passed in
        if (parms[3] == null)
        {

            // re-escape single quotes unless the original CCSIDs are used
            if (!config.getValue("brarerex.batchQuery.useOriginalCCSIDs", "FALSE").equalsIgnoreCase("TRUE"))
            {
                // Quotes are doubled again before rebuilding, except when original CCSIDs are
                // used.
                String modifiedBATCHSQL = parms[0];
                
                if (modifiedBATCHSQL.indexOf("\'")>=0)
                {
                    modifiedBATCHSQL = modifiedBATCHSQL.replace("\'","\'\'");
                    parms[0] = modifiedBATCHSQL;
                }
            }
            
            // An empty string makes the rebuilt call carry an explicit reserved argument.
            parms[3] = "";
            
            // rebuild SQL text and re-call routine
            spSql = SPSyntaxParser.rebuildSPCall("SP_BATCH_FILE", parms);
            setSQLText(spSql);
            
            spSql = getSQLText();
        }

        // Execute SP and return results...
        returnResultSet = cm.executeOldSp(spSql);
       
        return returnResultSet;
    }
    
    /**
     * Batch statements longer than 23552 characters (23 * 1024) are moved into a user space.
     * Parameter 0 then holds the marker "1-MB-SQL" and parameter 16 holds the user space name.
     * Shorter or null statements return spSql unchanged.
     */
    public String updateSQLForOneMBBatchQuery(String spName, String spSql, 
            ConfigSet config)
    throws SQLException
    {
        
        String retSql = null;
        
        String orginalSQLText = spSql;

        String [] parms = getSPParms();
        
        String batchSqlStatement = (parms[0] != null) ? parms[0] : SELECT_STATEMENT_DEFAULT;
    
        // Determine length of batch query if over 23K
        if (batchSqlStatement.length() > 23552)
        {
            // We have a potential "1 MB" batch query so use a user space for it
            try {
                // The space holds the statement length, padded with leading zeros, followed by the
                // statement itself. For example, a 30000-character query is stored as its padded
                // length "30000" and then the 30000 characters.
                String sqlWithLength = getPaddedNameBefore(String.valueOf(batchSqlStatement.length()), "0") 
                        + batchSqlStatement;
                
                // create user space on library and put in query length
                // and query statment
                String userSpaceName = createUserSpaceForBatchQuery(config, sqlWithLength);
                
                // set "identifier" for the batch sql parm
                parms[0] = "1-MB-SQL";
                
                // user space name
                parms[16] = userSpaceName;
            }
            catch (Exception e)
            {
                // report this failure at a higher level
                throw new SQLException(e.getMessage());
            }
            
           // Parameters 13 and 14 must be non-null here; their quotes are doubled before the call
           // is rebuilt.
           parms[13] = parms[13].replaceAll("'", "''");
           parms[14] = parms[14].replaceAll("'", "''");                   
                      
           spSql = SPSyntaxParser.rebuildSPCall(spName, parms);
               
           retSql = spSql;
        }
        else
        {
            // return original string
            retSql = orginalSQLText;
        }

        return retSql;
    }
}
