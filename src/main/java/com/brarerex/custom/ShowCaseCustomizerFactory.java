package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.Properties;

public class ShowCaseCustomizerFactory implements CustomizerFactory
{
   static final String COPYRIGHT = "Copyright Acme Software 2000";
   protected Trace i_trace = null;
   private boolean i_traceEnabled = false;


/**
  * Returns the customizer for this login, or null if security is not
  * enforced.
  */
   public Customizer getCustomizer( SCUser user,
                                    ConfigSet config,
                                    Connection con,
                                    String dbName)
                                    throws CustomizeException
   {
      // A null customizer means security customization is off for this login.
      if (false == this.isRegistered( user, config, con, dbName))
      {
         return null;
      }
      ShowCaseCustomizer customizer = new ShowCaseCustomizer(user, config);
    
      return customizer;
   }
   
   /**
    * This method is used to determine if security customization
    * applies to this login
    */
    public boolean isRegistered( SCUser user,
                                 ConfigSet config,
                                 Connection con, 
                                 String dbName)
                                 throws CustomizeException
    {
      // AS/400 databases always use the ShowCaseCustomizer
      String dbProduct = config.getValue("brarerex.databaseProductName", "UNKNOWN");
      
      // Any product name containing AS/400 turns customization on, whatever valueAdd says; an
      // unset name reads as UNKNOWN and falls through.
      if (dbProduct.indexOf("AS/400") != -1)
      {	
         return true;
      }

      // Otherwise the valueAdd property turns security on or off
      String valueAdd = Global.getGlobalConfig().getValue("brarerex.valueAdd", "FALSE");
    
      // valueAdd comes from the global configuration, not the config passed in. Only TRUE, in any
      // letter case, enables it; unset means FALSE.
      if ("TRUE".equalsIgnoreCase(valueAdd))
      {
         return true;
      }

      return false;      
    }
    
   /**
    *   No connection is established on behalf of the application user.
    */
    public Connection applicationUserConnection( String user, 
              String driverClassName, String driverUrl,
              String dbName, Properties props, ConfigSet config) 
              throws CustomizeException
    {
      // Always null; this factory never opens a connection.
      return null;
    }
      

};
