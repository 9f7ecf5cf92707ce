/*
 * Builds a connection to the local system that signs on with a profile token instead of a
 * password. The constructor checks the caller's key and fills in default credentials.
 * createSpecialAs400Connection gets a token through SCUser and builds the AS400 object that
 * getConnection returns. destroySpecialAs400Connection releases the credential and services, and
 * getConnection returns null until create has run.
 */
package com.brarerex.server;

import com.ibm.as400.access.AS400;
import com.ibm.as400.security.auth.AS400Credential;
import com.ibm.as400.security.auth.ProfileTokenCredential;
import com.brarerex.Global;
import com.brarerex.security.SCUser;

import java.util.Properties;

/**
 * The AS400Connection Class.
 * 
 * <br><p>This class creates an as400 object required for processor.
 */

public class AS400Connection {

   private Properties i_credentials = null;

   /**  The iSeries Server connection - as400 */
   private AS400 i_as400 = null;

   private ProfileTokenCredential i_profTokenCred = null;

   private AS400Credential i_as400Cred = null;
    
   /**
    * Callers must pass this exact value as securityKey, or the constructor throws.
    */
   private static String c_usageKey = "SecurityPasswordNot4You";

   /**
    * Constructor
    * 
    * @param securityKey  must match the usage key, otherwise a RuntimeException is thrown
    * @param credentials  user and password; if null, default credentials are used
    */
   public AS400Connection(String securityKey, Properties credentials) {
      if (securityKey != null) {
         if (securityKey != null && securityKey.equals(c_usageKey)) {
            i_credentials = credentials;
            // With no credentials supplied, the user is the MINAUTHPRF config value when
            // Global.isCAEnabled() is true, otherwise a fixed profile, and the password is set to
            // the same fixed value in both cases.
            if (i_credentials == null) {
               i_credentials = new Properties();
               if (Global.isCAEnabled() ) {
                  i_credentials.setProperty("user",Global.getGlobalConfig().getValue("MINAUTHPRF"));
               } else {
                  i_credentials.setProperty("user","QSECOFR");               
               }
               i_credentials.setProperty("password","*NOPWDCHK");               
            }
         } else {
            throw new RuntimeException();
         }   
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * public getConnection.
    */
   public AS400 getConnection() {
      return i_as400;
   }

   /**
    * createSpecialAs400Connection.
    */
   public void createSpecialAs400Connection() {
      
      byte[] token = null;
      
      try {
         token = SCUser.getProfileToken(i_credentials);
         // The token credential is tied to a connection that signs on with the current job's
         // profile.
         AS400 as400Current = new AS400("localhost", "*CURRENT", "*CURRENT");
         // The credential gets a timeout interval of 3600 seconds.
         i_profTokenCred = new ProfileTokenCredential(as400Current,token,3,3600);
         i_as400 = new AS400("localhost",i_profTokenCred);
      } catch (Exception e) {
         // Any failure from token retrieval onward is rethrown unchecked, with the cause kept.
         throw new RuntimeException(e);
      }         
         
   }

   /**
    * destroySpecialAs400Connection.
    */
   public void destroySpecialAs400Connection() {
      try {
         if (i_as400Cred != null) {
            i_as400Cred.swap();
            i_as400Cred.destroy();
         }
         i_profTokenCred.destroy();
      } catch (Exception e) {
         //Ignore.
      }
      // Runs even when destroying the credentials failed, because those errors are swallowed
      // above.
      i_as400.resetAllServices();

   }

   /**
    * finalize - calls destroySpecialAs400Connection().
    */
   protected void finalize() throws Throwable {
      // Releases the connection at garbage collection if the owner never called destroy.
      destroySpecialAs400Connection();
   }

}
