/*
 * Replaces row-level security rules in SCROWSEC for one file and a list of users.
 * prepareRowRuleSyntax runs first and may write an escaped form of the rule back into parms[5],
 * which runSP reads only after that call. The caller must hold *OBJMGT on the file. The file's
 * creation id is then read once, and for each user the user's row for this catalog, library and
 * file is deleted. When a non-empty rule was given, a new row is inserted. Both prepared
 * statements are created on first use, have their per-call columns bound once, and are closed in
 * the finally block.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.RowSecurityUtil;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SPUpdateRowPriv extends SPJDBCBase
{

   @SuppressWarnings("unused")
private static final String COPYRIGHT = 
     "Copyright SPSS Inc. 2005, All rights reserved";

   /**
    * run UPDATETABROWPRV
    */
   @Override
ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
      throws SQLException
   {
      Connection localCon = scCon.getLocalConnection();
      String     installLib = getInstallLibrary(config);
      // Must precede the parameter reads below so that parms[5] already holds the escaped rule.
      prepareRowRuleSyntax(user);
      String[]   parms  = getSPParms();
      String     regApp = (parms[1] != null) ? parms[1] : "VISTA";  // DEFAULT VISTA
      String     tabName = parms[2];
      String     libName = parms[3];
      // Parameter slots: 1 application, 2 file, 3 library, 4 catalog, 5 rule, 6 target users.
      String     catalogName = resolveCatalogName(parms[4]);  
      String     rowConstraint = parms[5];
      String[]   users = buildUserList(parms[6]);

      String catalogSep = getCatalogSeparator(localCon);
      PreparedStatement dltStmt = null;
      PreparedStatement insStmt = null;
      // The caller needs *OBJMGT on the target file
      int[] authorities = {SCUser.SYS_OBJMGT};  //Management Authority     
      try
      {
         // The check is made against the file as a *FILE object in libName, through the local
         // connection.
         boolean isAuthorized = SCUser.
            isSystemAuthorized(user.getSystemUser(),tabName,
                               libName,"*FILE",
                               authorities,localCon,config);
         if (!isAuthorized)
         {
            String errorMsg = "User "+user.getName()+ 
               " is not authorized to change authorities to " + libName + 
               getCatalogSeparator(localCon) + tabName + ". You must have *OBJMGT authority."; 
            throw new SQLException(errorMsg);
         }
         // Read once before the loop because every user's row refers to the same file.
         String fileLevelId = super.getObjCreateDate(installLib, catalogName, tabName, libName, "*FILE");
         for(int i=0;i<users.length;i++)
         {
            // Library and file (markers 3 and 4) are fixed for the call and bound once; user and
            // catalog are rebound on each pass.
            if (dltStmt == null)
            {
               String baseDltSQL = "DELETE FROM "+ installLib + 
                  catalogSep + "SCROWSEC " +
                  "WHERE RWGRP = ? AND RWCAT = ? AND "+
                  "RWLIB = ? AND RWFILE = ?";
               i_trace.println("SERVER",2L, user.getName(), baseDltSQL);
               dltStmt = localCon.prepareStatement(baseDltSQL);
               dltStmt.setString(3, libName);
               dltStmt.setString(4, tabName);
            }
            dltStmt.setString(1, users[i]);
            dltStmt.setString(2, catalogName);
            i_trace.println("SERVER", 2L, user.getName(), 
                  "Deleting for user " + users[i]);
            dltStmt.execute();
                    
            // With a null or empty rule the loop only deletes, which removes the rule for every
            // listed user.
            if (rowConstraint!= null && rowConstraint.length() > 0)
            {
               if (insStmt == null)
               {
                  String baseInsSQL = "INSERT INTO "+ 
                     installLib + catalogSep + "SCROWSEC " +
                     "VALUES (?,?,?,?,?,?,?,?,?,?)";
                  // The string is built only when tracing is on; it is a readable rendering for
                  // the trace, while the executed statement uses parameter markers.
                  if (i_traceEnabled)
                  {
                     String insWithValues = baseInsSQL +
                        " VALUES{" + libName + "," +
                        tabName + "," + regApp + "," +
                        "YNNYNNNYNNNNNNNNNNNN" + "," +
                        rowConstraint + "," +
                        fileLevelId + "," + 
                        user.getName() + "," +
                        "ShowCase Security Plus" + ")";
                     i_trace.println("SERVER", 2L, user.getName(), 
                           insWithValues);
                  }

                  // Columns 2 to 10 are the same for every user and are bound here once; only
                  // column 1 changes per user.
                  insStmt = localCon.prepareStatement(baseInsSQL);
                  insStmt.setString(2, catalogName);
                  insStmt.setString(3, libName);
                  insStmt.setString(4, tabName);
                  insStmt.setString(5, regApp);
                  // 	RWAUT is set to YNNYNNNYNNNNNNNNNNNN
                  insStmt.setString(6, "YNNYNNNYNNNNNNNNNNNN");
                  insStmt.setString(7, rowConstraint);
                  insStmt.setString(8, fileLevelId);
                  insStmt.setString(9, user.getName());
                  insStmt.setString(10, "ShowCase Security Plus");
               }
               insStmt.setString(1, users[i]);
               i_trace.println("SERVER", 2L, user.getName(), 
                  "Inserting for user " + users[i]);
               insStmt.execute();
            }
         }
      }
      finally
      {
         // Close failures are ignored so they cannot hide an exception from the try block.
         if (dltStmt != null)
         {try{dltStmt.close();}catch(SQLException e){}}
         if (insStmt != null)
         {try{insStmt.close();}catch(SQLException e){}}         
      }
      // The procedure produces no result set.
      return null;
   }   

   /**
    * Determines if the row security rule needs 
    * special quoting/character escaping
    * @param user
    * @throws SQLException
    */
   private void prepareRowRuleSyntax(SCUser user) throws SQLException {
       // Any failure while parsing or escaping is logged and turned into an SQLException, which
       // stops runSP before the authorization check.
       try {
            String[] parms  = getSPParms();
            String rowRule = parms[5];
            RowSecurityUtil rowSec = new RowSecurityUtil(rowRule);
           
            // The rule is rewritten only when RowSecurityUtil reports that it needs escaping;
            // otherwise parms[5] is left as given.
            if(rowSec.ruleNeedsEscaping(user)){
                rowRule = rowSec.escapeRule("ux'",user);
                // reset so we can get the rule later
                parms[5] = rowRule;
            }
            
        } catch (Exception e) {
            // Logged under the CUSTOM category with the caller's name before the exception is
            // rethrown.
            SCServerImpl.logException("CUSTOM",user.getName(),e,i_trace);
            throw new SQLException("Error validating row rule syntax: " + e.getMessage());
        } 
    }
   
   

}
