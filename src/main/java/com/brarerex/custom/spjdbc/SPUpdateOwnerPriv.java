/*
 * Replaces library-level authority rows in SCLIBSEC for a list of users and libraries within one
 * catalog. The caller's object management authority over each library, as a QSYS *LIB object, is
 * confirmed first. Then, for each user and library pair, the existing row is deleted and, when an
 * authority mask was supplied, a new row is inserted. The new row carries the mask, the
 * registering application, the library's creation id and the caller's name. Two prepared
 * statements are created on first use, reused for every pair, and closed in the finally block; the
 * method returns null rather than a result set.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SPUpdateOwnerPriv extends SPJDBCBase
{
   @SuppressWarnings("unused")
private static final String COPYRIGHT = 
     "Copyright SPSS Inc. 2005, All rights reserved";

  private static final String QSYS    = "QSYS";
  private static final String LIB     = "*LIB";
  
  
   @Override
ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
      throws SQLException
   {
      Connection con = scCon.getLocalConnection();
      String     installLib = getInstallLibrary(config);
      String[]   parms  = getSPParms();
      // Parameter slots: 1 application, 2 catalog, 3 library list with authority, 4 target users;
      // slot 0 is not read here.
      String     regApp = (parms[1] != null) ? parms[1] : "VISTA";  // DEFAULT VISTA
      String     catalogName = resolveCatalogName(parms[2]);
      // The same parameter string gives both the library names and the mask, and a null mask means
      // rows are only deleted, never inserted.
      String[]   libNames = parseObjectAutList(parms[3]);
      String     auth = determineAuthorityMask(parms[3]);
      String[]   users = buildUserList(parms[4]);

      String catalogSep = getCatalogSeparator(con);
      // The converted authorities are checked per library by checkRestrictedBySystem before each
      // insert.
      int[] os400AuthoritiesNeeded = convertAuthorityMap(auth);
      // Every library is checked, as a QSYS *LIB object, before any row is changed, so a refusal
      // leaves SCLIBSEC as it was.
      for(int j=0;j<libNames.length;j++)
      {
         int[] authorities = {SCUser.SYS_OBJMGT};  //Management Authority
         if (!SCUser.isSystemAuthorized(user.getSystemUser(),libNames[j],
                                        QSYS,LIB,authorities,con,config))
         {
            String errorMsg = "User "+user.getName()+ " is not authorized to change authorities to " + 
               libNames[j] + ". You must have *OBJMGT authority or the authorities that are being given or taken away.";
            throw new SQLException(errorMsg);
         }
      }
      PreparedStatement dltStmt = null;
      PreparedStatement insStmt = null;
      try
      {
         for(int i=0;i<users.length;i++)
         {
            SCUser targetUser = null;
            boolean checkUser = true;
            for(int j=0;j<libNames.length;j++)
            {
               // The SQL text does not depend on the loop, so one statement serves every pair; all
               // three markers are rebound on each pass.
               if (dltStmt == null)
               {
                  String baseDltSQL = "DELETE FROM "+ installLib +
                     catalogSep + "SCLIBSEC WHERE LBGRP = ? AND LBCAT = ? " +
                     "AND LBLIB = ?";
                  dltStmt = con.prepareStatement(baseDltSQL);
               }
               dltStmt.setString(1, users[i]);
               dltStmt.setString(2, catalogName);
               dltStmt.setString(3, libNames[j]);
                    
               dltStmt.execute();
                    
               if (auth != null)
               {
                  // checkUser is reset for each user, so checkAllObjAut runs once per user, on
                  // that user's first library.
                  if (checkUser)
                  {
                     checkUser = false;
                     checkAllObjAut(users[i],config);
                  }
                  // The file argument is null because these rules apply to a whole library.
                  checkRestrictedBySystem(os400AuthoritiesNeeded,users[i],
                                          catalogName,libNames[j],null);
                  if (insStmt == null)
                  {
                     String baseInsSQL = "INSERT INTO "+
                        installLib + catalogSep + "SCLIBSEC " +
                        "VALUES (?,?,?,?,?,?,?,?)";
                     insStmt = con.prepareStatement(baseInsSQL);
                     // Columns 4, 5, 7 and 8 are the same for every row, so they are bound only
                     // when the statement is created; columns 1, 2, 3 and 6 are rebound for each
                     // row.
                     insStmt.setString(4, regApp);
                     insStmt.setString(5, auth);
                     insStmt.setString(7, user.getName());
                     insStmt.setString(8, "ShowCase Security Plus");
                  }
                  
                  insStmt.setString(1, users[i]);
                  insStmt.setString(2, catalogName);
                  insStmt.setString(3, libNames[j]);
                  // Column 6 takes the library's creation id, looked up as a *LIB object in QSYS.
                  String libraryId = super.getObjCreateDate(installLib, catalogName, libNames[j], "QSYS", "*LIB");
                  insStmt.setString(6, libraryId);
                  insStmt.execute();
               }
            }
         }
      }
      finally
      {
         // Close failures are swallowed so they do not replace an exception thrown by the loop.
         if (dltStmt != null)
         {try{dltStmt.close();}catch(SQLException e){}}
         if (insStmt != null)
         {try{insStmt.close();}catch(SQLException e){}}
         
      }
      return null;
   }
}
