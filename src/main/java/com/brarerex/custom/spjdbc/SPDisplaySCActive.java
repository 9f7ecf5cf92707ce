package com.brarerex.custom.spjdbc;

import com.brarerex.custom.spwrapper.SPType;
import com.brarerex.custom.spwrapper.SPTypeChar;
import com.brarerex.custom.spwrapper.SPTypeShort;
import com.brarerex.custom.spwrapper.SPTypeTimestamp;
import com.brarerex.custom.spwrapper.SPTypeVarChar;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSet;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCResultSetMetaData;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCApplicationManager;
import com.brarerex.util.ConfigSet;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * SP wrapper returning the active applications and their jobs, as provided
 * by the application manager.
 *
 */
public class SPDisplaySCActive extends SPJDBCBase
{
    /** */    
    private static final String COPYRIGHT = 
        "Copyright Globex Inc. 2006, All rights reserved";
    
    /* Application Default */
    private static final String APPLICATION_NAME_DEFAULT = "*ALL";
    
    /* UserName Default */
    private static final String USER_NAME_DEFAULT = "*ALL";


    // Set up result set definition
    // Column Width, Column Name
    private static final SPType SP_DSP_SC_ACT_RESULT_SET_DEFINITION[] =
    {
        new SPTypeChar(32,
            "ACTIVE_APP_NAME"),
        new SPTypeVarChar(50,
            "REMARKS"),
        new SPTypeChar(32,
            "REQUESTED_APP_NAME"),
        new SPTypeChar(10,
            "USER_NAME"),
        new SPTypeChar(26,
            "JOB_NAME"),
        new SPTypeChar(32,
            "JOB_ID"),
        new SPTypeShort("JOB_STATUS"),
        new SPTypeShort("CMDID"),
        new SPTypeTimestamp("CMDID_START_TIME", true),
        new SPTypeVarChar(32,
            "CMDID_ADDITIONAL_INFO"),
        new SPTypeChar(10, 
            "HOST_LIB"),
        new SPTypeChar(10, 
            "HOST_VERSION")
    };
    
    /**
     * Constructor.
     */
    public SPDisplaySCActive()
    {
        super();
    }

    
    /**
     * Executes the SP call and returns the active application data as a
     * result set.
     */
    @Override
    ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config,SCUser user)
    throws SQLException
    {
        ResultSet returnResultSet = null;
        
        // Get our connection
        scCon.getConnection();
      
        // parameter setup for our function...
        String[] parms = getSPParms();
        
        // get parm objects. if Application or User Name is null set to *ALL as wildcard default
        String applicationNameIn = (parms[0] != null) 
            ? parms[0] 
            : APPLICATION_NAME_DEFAULT;                       
        
        // A null application or user name becomes *ALL, which matches everything.
        String userNameIn = (parms[1] != null) 
            ? parms[1]
            : USER_NAME_DEFAULT;
        
        // Get the number of columns we need based on our table definition
        int colCount = SP_DSP_SC_ACT_RESULT_SET_DEFINITION.length;
            
        // Create our meta data columns
        SCColumn[] metaDataColumns = new SCColumn[colCount];
            
        // Create our result set data object
        SCResultSetData rsData = new SCResultSetData(colCount, 0, config);
        
        // Now create each result set column based on our temp table definition
        for (int i=0; i<colCount; i++)
        {
            // Column i takes its type from entry i of the definition. The order of the definition
            // therefore fixes which row value lands in which column.
            metaDataColumns[i] = SP_DSP_SC_ACT_RESULT_SET_DEFINITION[i].createSCColumn(config);
            
            // Insert the column into the result set data object
            rsData.setColumn(i, metaDataColumns[i].getType());                
        }
        
        // Get the application manager
        SCApplicationManager appMgr = SCApplicationManager.getSCApplicationManager();
        
        // Get the active application data
        Object[][] data = appMgr.getSPDisplaySCActiveData(scCon,
            applicationNameIn, userNameIn);
        
        // Now populate the data object
        for (int rowIndex=0; rowIndex<data.length; rowIndex++)
        {
            // Value k of each row from the application manager fills definition column k. The row
            // values must follow the definition order. No rows gives an empty result set that
            // still has full metadata.
            Object[] rowValues = data[rowIndex];
            for (int colIndex=0; colIndex<rowValues.length; colIndex++)
            {
                Object columnData = rowValues[colIndex];
                // Null values are inserted with the null flag set, so they read as SQL NULL rather
                // than as an object.
                if (columnData == null)
                    rsData.insertObject(colIndex, rowIndex, columnData, true);                    
                else
                    rsData.insertObject(colIndex, rowIndex, columnData, false);                    
            }
        }

        // Now create the result set meta data object
        SCResultSetMetaData metaData = 
            new SCResultSetMetaData(metaDataColumns);
            
        // Finally, create the result set
        returnResultSet = new SCResultSet(rsData, metaData, config); 
      
        return returnResultSet;
    }
}
