/*
 * Turns the text of a stored-procedure call into a handler object, chosen by the procedure name,
 * and gives those handlers shared helpers. createSPJDBC picks the subclass and stores the SQL
 * text; execute then clears earlier warnings, calls the subclass's runSP and rewraps any failure.
 * The helpers parse authority keywords into 20-position Y/N masks, check system authority, resolve
 * aliased, long or quoted names to system names, copy a JDBC ResultSet into an SCResultSet, and
 * write batch SQL into a newly created user space. Warnings pile up in a per-instance chain that
 * getSqlWarnings exposes. The install library is cached in a static field shared by all instances.
 */
package com.brarerex.custom.spjdbc;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.UserSpace;
import com.brarerex.Global;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.custom.CustomizerUtil;
import com.brarerex.custom.spwrapper.SPSyntaxParser;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSet;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCResultSetMetaData;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.RowSecurityUtil;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.SccCrypt;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Each instance holds state for one call: its SQL text, its parsed parameters, the warning chain
 * and the target user. One object should therefore serve a single procedure call.
 */
abstract public class SPJDBCBase
{
    public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp \n\n" +
    "Example Products: ShowCase(R) Reporting \n\n" +
    "(C) Copyright Example Corp. 2005, 2012 \n\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
    "Schedule Contract with Example Corp.\n";

    /**
     * These names are compared exactly with what SPSyntaxParser.getSPName returns. A handler is
     * reachable only if its name appears both in createSPJDBC and in isJDBCSP.
     */
    private final static String SP_UPDATE_OWNERPRIV = "SP_UPDATE_OWNERPRIV";
    private final static String SP_UPDATE_TABPRIV = "SP_UPDATE_TABPRIV";
    private final static String SP_UPDATE_COLPRIV = "SP_UPDATE_COLPRIV";
    private final static String SP_UPDATE_ROWPRIV = "SP_UPDATE_ROWPRIV";
    private final static String SP_VALIDATE_ROWPRIV = "SP_VALIDATE_ROWPRIV";
    private final static String SP_RETRIEVE_ROWPRIV = "SP_RETRIEVE_ROWPRIV";
    private final static String SP_UPDATE_APPLINI = "SP_UPDATE_APPLICATION_INI";
    private final static String SP_UPDATE_COLATTRIBUTES = "SP_UPDATE_COLATTRIBUTES";
    private final static String SP_UPDATE_OWNALIAS = "SP_UPDATE_OWNALIAS";
    private final static String SP_UPDATE_TABALIAS = "SP_UPDATE_TABALIAS";
    private final static String SP_UPDATE_COLALIAS = "SP_UPDATE_COLALIAS";
    private final static String SP_MEMBERS = "SP_MEMBERS";
    private final static String SP_CHECK_OBJECT = "SP_CHECK_OBJECT";
    private final static String SP_COLUMN_VALUES = "SP_COLUMN_VALUES";
    private final static String SP_DSP_SC_AUT = "SP_DSP_SC_AUT";
    private final static String SP_DSP_SC_ACTIVE = "SP_DSP_SC_ACTIVE";
    private final static String SP_BATCH_RESULT_COLUMN_CCSIDS = "SP_BATCH_RESULT_COLUMN_CCSIDS";
    private final static String SP_LIST_PROFILES = "SP_LIST_PROFILES";
    private final static String SP_BATCH_FILE = "SP_BATCH_FILE";
    private final static String SP_BATCH_SPACE = "SP_BATCH_SPACE";
    private final static String SP_PERF_ANALYZER = "SP_PERF_ANALYZER";
    private final static String SP_SCCATALOG_VIEWDATA = "SP_SCCATALOG_VIEWDATA";
    private final static String SP_EXEC_CATALOG_SQL = "SP_EXEC_CATALOG_SQL";
    /**
     * Fixed width used by the padding helpers. A name already this long or longer is returned
     * unchanged, not cut.
     */
    private final static int MAX_PADDING_LENGTH = 10;

    /**
     * Masks are 20 characters, one Y or N per position. determineAuthorityMask writes into these
     * positions by index. convertAuthorityMap recognises only the READ, MANAGE and CHANGE strings
     * exactly.
     */
    static final String ALL_AUT       = "YYYYYYYYYYYYYYYYYYYY";
    static final String READ_AUT      = "YNNYNNNYNNNNNNNNNNNN";
    static final String MANAGE_AUT    = "YYYYYYYYNNNNNNNNNNYY";
    static final String EXCLUDE_AUT   = "NNNNNNNNNNNNNNNNNNNN";
    static final String CHANGE_AUT    = "YNNYYYYNNNNNNNNNNNNN";

    static final String REGISTERED_APP_DEFAULT = "VISTA";
    static final String PRODUCT_IDENTIFIER = "ShowCase Security Plus";
    static final String SC_CORP_VIEWS = "ShowCase Corporate Views";
    static final String LANG_ID_DEFAULT = "*SY";

    /**
     * Fixed once in the constructor from the global trace. A change to the trace level later does
     * not reach an existing instance.
     */
    boolean i_traceEnabled = false;
    Trace i_trace = null;
    /**
     * Head of a chain of warnings. execute sets it to null before each run, and checkAllObjAut and
     * returnRestrictedBySystemWarning append to it.
     */
    private SQLWarning ivSqlWarnings;
    private String ivSQLText;
    /**
     * Parsed on the first getSPParms call and then cached. A later setSQLText does not clear it.
     */
    private String[] ivSPParms;
    private RowSecurityUtil ivRowSecurityUtil;
    private CustomizerUtil ivCustomizerUtil;
    /**
     * Static, so the first ConfigSet passed to getInstallLibrary decides the value for every
     * instance in the process.
     */
    private static String cvHostLibrary;
    private static String c_serverLib = null;


    /**
     * Created on first use by checkRestrictedBySystem from the user name given then. Later checks
     * on the same instance reuse it whatever name they pass.
     */
    protected SCUser i_targetUser;
    public static final int SQL_LIMIT =  23552; // 23KB


    SPJDBCBase()
    {
        // If Global.trace is null, tracing stays off.
        i_trace = Global.trace;
        if( i_trace != null )
            i_traceEnabled = i_trace.isTraceLevelEnabled( "SERVER", 2L, "*ANY" );
    }

    /**
     * Builds the handler for the procedure named in sqlText. A name not in the list throws
     * UnsupportedOperationException. A null name from the parser fails on the first equals call,
     * so callers screen with isJDBCSP first.
     */
    public static SPJDBCBase createSPJDBC(String sqlText)
    {
        String spName = SPSyntaxParser.getSPName( sqlText );
        SPJDBCBase jdbcSP = null;

        if (spName.equals(SP_UPDATE_OWNERPRIV))
            jdbcSP = new SPUpdateOwnerPriv();
        else if (spName.equals(SP_UPDATE_TABPRIV))
            jdbcSP = new SPUpdateTablePriv();
        else if (spName.equals(SP_UPDATE_COLPRIV))
            jdbcSP = new SPUpdateColumnPriv();
        else if (spName.equals(SP_UPDATE_ROWPRIV))
            jdbcSP = new SPUpdateRowPriv();
        else if (spName.equals(SP_VALIDATE_ROWPRIV))
            jdbcSP = new SPValidateRowPriv();
        else if (spName.equals(SP_RETRIEVE_ROWPRIV))
            jdbcSP = new SPRetrieveRowPriv();
        else if (spName.equals(SP_UPDATE_APPLINI))
            jdbcSP = new SPUpdateAppIni();
        else if (spName.equals(SP_UPDATE_OWNALIAS))
            jdbcSP = new SPUpdateOwnAlias();
        else if (spName.equals(SP_UPDATE_TABALIAS))
            jdbcSP = new SPUpdateTabAlias();
        else if (spName.equals(SP_UPDATE_COLALIAS))
            jdbcSP = new SPUpdateColAlias();
        else if (spName.equals(SP_UPDATE_COLATTRIBUTES))
            jdbcSP = new SPUpdateColAttributes();
        else if (spName.equals(SP_MEMBERS))
            jdbcSP = new SPMembers();
        else if (spName.equals(SP_CHECK_OBJECT))
            jdbcSP = new SPCheckObject();
        else if (spName.equals(SP_COLUMN_VALUES))
            jdbcSP = new SPColumnValues();
        else if (spName.equals(SP_DSP_SC_AUT))
            jdbcSP = new SPDisplaySCAuthority();
        else if (spName.equals(SP_DSP_SC_ACTIVE))
            jdbcSP = new SPDisplaySCActive();
        else if (spName.equals(SP_BATCH_RESULT_COLUMN_CCSIDS))
            jdbcSP = new SPBatchResultColumnCcsids();
        else if (spName.equals(SP_LIST_PROFILES))
            jdbcSP = new SPListProfiles();
        else if (spName.equals(SP_BATCH_FILE))
            jdbcSP = new SPBatchFile();
        else if (spName.equals(SP_BATCH_SPACE))
            jdbcSP = new SPBatchSpace();
        else if (spName.equals(SP_PERF_ANALYZER))
            jdbcSP = new SPPerformanceAnalyzer();
        else if (spName.equals(SP_SCCATALOG_VIEWDATA))
            jdbcSP = new SPSCCatalogViewData();
        else if (spName.equals(SP_EXEC_CATALOG_SQL))
            jdbcSP = new SPExecuteCatalogSql();
        else
          throw new UnsupportedOperationException();
        
        // The raw text is kept so that getSPParms can parse the parameters lazily when the
        // subclass asks for them.
        jdbcSP.setSQLText( sqlText );
        return jdbcSP;
    }

    /**
     * Reports whether createSPJDBC would accept the text. A null procedure name gives false here
     * instead of an exception.
     */
    public static boolean isJDBCSP(String sqlText)
    {
        String spName = SPSyntaxParser.getSPName( sqlText );

        if  (spName != null && (
            spName.equals( SP_UPDATE_OWNERPRIV ) || spName.equals( SP_UPDATE_TABPRIV ) ||
            spName.equals( SP_UPDATE_COLPRIV ) || spName.equals( SP_UPDATE_ROWPRIV ) ||
            spName.equals( SP_VALIDATE_ROWPRIV ) || spName.equals( SP_RETRIEVE_ROWPRIV ) ||
            spName.equals( SP_UPDATE_APPLINI ) || spName.equals( SP_UPDATE_OWNALIAS ) ||
            spName.equals( SP_UPDATE_TABALIAS ) || spName.equals( SP_UPDATE_COLALIAS ) ||
            spName.equals( SP_UPDATE_COLATTRIBUTES ) || spName.equals( SP_MEMBERS ) ||
            spName.equals( SP_CHECK_OBJECT ) || spName.equals( SP_COLUMN_VALUES ) ||
            spName.equals( SP_DSP_SC_AUT ) || spName.equals( SP_DSP_SC_ACTIVE ) ||
            spName.equals( SP_BATCH_RESULT_COLUMN_CCSIDS ) || spName.equals( SP_LIST_PROFILES ) ||
            spName.equals( SP_BATCH_SPACE ) || spName.equals( SP_BATCH_FILE ) ||
            spName.equals( SP_PERF_ANALYZER ) ||
            spName.equals( SP_SCCATALOG_VIEWDATA ) ||
            spName.equals( SP_EXEC_CATALOG_SQL ) ))
          return true;
        else
          return false;
    }

    public SQLWarning getSqlWarnings()
    {
          return ivSqlWarnings;
    }

    /**
     * Adds a warning only when both hold: the user has special authority *ALLOBJ and the setting
     * JDEDriver.enforceALLOBJSetting is "OFF" in any letter case. A missing setting adds nothing.
     */
    void checkAllObjAut(String user, ConfigSet config) throws SQLException
    {
        SCUser scUser = new SCUser( user, null );
        String allobjSetting = config.getValue( "JDEDriver.enforceALLOBJSetting" );

        // special authority offset 0 is *ALLOBJ
        if( scUser.hasSpecialAuthority( 0 ) &&
            allobjSetting != null && allobjSetting.equalsIgnoreCase( "OFF" ) )
        {

            // The first warning starts the chain. Later ones go through setNextWarning so that
            // earlier warnings from the same run are kept.
            if (ivSqlWarnings == null)
            {
                ivSqlWarnings = new SQLWarning( "Security Information: User " + user +
                " has special authority *ALLOBJ." );
            }
            else {
              ivSqlWarnings.setNextWarning( new SQLWarning( "Security Information: User " + user +
              " has special authority *ALLOBJ." ));
            }
          }
    }

    /**
     * Maps a whole mask to an array of numbers only on an exact match. For example READ_AUT gives
     * {6, 10}. ALL_AUT, EXCLUDE_AUT, any keyword-built mask and null all give null, which
     * checkRestrictedBySystem treats as nothing to check.
     */
    static int[] convertAuthorityMap(String authorityMap)
    {
    	if (authorityMap == null)
          return null;
    	
        int[] os400AuthoritiesNeeded = null;
        if (authorityMap.equals(READ_AUT))
        {
          os400AuthoritiesNeeded = new int[2];
          os400AuthoritiesNeeded[0] =  6;
          os400AuthoritiesNeeded[1] =  10;
        }
        else if ( authorityMap.equals(MANAGE_AUT))
        {
          os400AuthoritiesNeeded = new int[4];
          os400AuthoritiesNeeded[0] =  6;
          os400AuthoritiesNeeded[1] =  7;
          os400AuthoritiesNeeded[2] =  8;
          os400AuthoritiesNeeded[3] =  10;
        }
        else if (authorityMap.equals(CHANGE_AUT))
        {
          os400AuthoritiesNeeded = new int[5];
          os400AuthoritiesNeeded[0] =  6;
          os400AuthoritiesNeeded[1] =  10;
          os400AuthoritiesNeeded[2] =  11;
          os400AuthoritiesNeeded[3] =  12;
          os400AuthoritiesNeeded[4] =  13;
        }
        return os400AuthoritiesNeeded;
    }

    /**
     * Asks SCUser whether the target user holds every listed system authority on the object. A
     * null array skips the check entirely. A failed check adds a warning rather than throwing, so
     * the caller's update still goes ahead.
     */
    protected void checkRestrictedBySystem(int[] os400AuthoritiesNeeded,
                                      String user, String catalogName, String lib, String file)
                                      throws SQLException
    {
      if (os400AuthoritiesNeeded != null )
      {
        // Lazily created, so the first user name seen by this instance is the one checked from
        // then on.
        if( i_targetUser == null )
          i_targetUser = new SCUser(user, null);

        boolean systemAuthorized = false;
        // With a file name the check is against the table lib/file in the catalog. Without one it
        // is against the library itself as a schema.
        if (file != null)
        {
          QualifiedTableName qtable =
            QualifiedTableName.createQualifiedTableName( file, lib, catalogName );

          systemAuthorized = SCUser.isSystemAuthorized (i_targetUser,
                                                        qtable,
                                                        os400AuthoritiesNeeded);
        }
          else
        {
          systemAuthorized = SCUser.isSystemAuthorized (i_targetUser,
                                                        (QualifiedSchemaName.
                                                          createQualifiedSchemaName(
                                                            catalogName, lib )),
                                                          os400AuthoritiesNeeded);
        }
          if (!systemAuthorized)
          returnRestrictedBySystemWarning(user);
        }
    }

    /**
     * Uses SCSQLException only to obtain the localized text for the message key with the user
     * filled in. That text is then appended as an SQLWarning, never thrown.
     */
    void returnRestrictedBySystemWarning(String user)
    {
        SCSQLException sce =
          new  SCSQLException("MSG_System_Authority_Restricts", user);
        String msg = sce.getLocalizedMessage();
        if (ivSqlWarnings == null)
          ivSqlWarnings = new SQLWarning(msg);
        else
          ivSqlWarnings.setNextWarning(new SQLWarning(msg));
    }

    /**
     * Any failure, including a driver that does not support the call, falls back to ".".
     */
    String getCatalogSeparator(Connection con)
    {
      String catalogSep = null;
      try {
          catalogSep = con.getMetaData().getCatalogSeparator();
      } catch (Exception e)
      {
            // looks like host driver doesn't support it use default
            catalogSep = ".";
      }

       return catalogSep;
    }


    /**
     * installLib is not used; the call goes straight to the native lookup.
     */
    String getObjCreateDate(String installLib, String catalogName, String objName,
      String libName, String objType) throws SQLException  {

      return getObjCreateDate(catalogName, objName, libName, objType);
  	}
  //-------------------------------------------------------------------------
  // Get the creation date of an object
  //-------------------------------------------------------------------------
    private native String getObjCreateDate(String catalogName, String objName, String libName, String objType);

    /**
     * Entry point for every handler. Warnings are reset before runSP, so getSqlWarnings afterwards
     * reflects only this run. Failures are logged under CUSTOM with the user's name before being
     * rethrown.
     */
    public ResultSet execute(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user) throws SQLException
    {
        ivSqlWarnings = null;
        ResultSet resultSet = null;
        SQLException e1 = null;
        try {
            resultSet = runSP(scCon, config, user);
        }
        catch (SQLException e)
        {
            e1 = e;
            SCServerImpl.logException( "CUSTOM", user.getName(), e1, i_trace );

            // The exact class name is compared, so subclasses of SQLException (for example
            // SQLSyntaxErrorException) are wrapped in SCSQLException. The two named classes pass
            // through as they are.
            String className = e1.getClass().getName();
            if (!className.equals("java.sql.SQLException") &&
               !className.equals("com.brarerex.jdbc.SCSQLException"))
                e1 = new SCSQLException( e1 );
            throw e1;
        }
        return resultSet;
    }

    /**
     * Implemented by each handler. It may return null when the procedure produces no rows.
     */
    abstract ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user)
                             throws SQLException;

    /**
     * Checks alias, then description, then heading, and throws on the first one that contains
     * Unicode data, with the message for that field. The SQLExceptions thrown inside the try are
     * not caught by the CustomizeException handler. Only a failure of the check itself is logged
     * and reported as an unknown error.
     */
    void verifyNoUnicodeAliasDataExist(SCUser user,
                                       String alias,
                                       String description,
                                       String heading) throws SQLException
    {
        try
          {
            //Gather the resources from the resource bundle for exception
            if (getCustomizerUtil().containsUnicodeData(alias, user) )
              {
                // A CustomizeException is built here only to reach its resource bundle for the
                // localized text.
                String localizedMsg = new CustomizeException().getBundle().getString("MSG_Alias_Name_Unicode");
                throw new SQLException(localizedMsg);
              }

            if (getCustomizerUtil().containsUnicodeData(description, user))
            {
              String localizedMsg = new CustomizeException().getBundle().getString("MSG_Alias_Description_Unicode");
              throw new SQLException(localizedMsg);
            }

            if (getCustomizerUtil().containsUnicodeData(heading, user))
            {
              String localizedMsg = new CustomizeException().getBundle().getString("MSG_Alias_Heading_Unicode");
              throw new SQLException(localizedMsg);
            }

          } catch (CustomizeException e)
          {
        	  SCServerImpl.logException( "CUSTOM", user.getName(), e, i_trace );

        	String localizedMsg = e.getBundle().getString("MSG_Unknown_Error");
            throw new SQLException(localizedMsg + ": " +  e.getMessage());
          }
    }

    /**
     * Relies on setSQLText having been called first, as createSPJDBC does. Otherwise the parser
     * gets null.
     */
    String[] getSPParms()
    {
      if (ivSPParms == null)
        ivSPParms = SPSyntaxParser.getSPParms( getSQLText() );
      return ivSPParms;
    }

    protected String getSQLText()
    {
      return ivSQLText;
    }

    protected void setSQLText(String ivSqlText)
    {
      this.ivSQLText = ivSqlText;
    }

    //Used by individual SP handlers to convert an "*OWNLIST" string into its
    //authority bitmap.  It produces only one of four possible
    //authority combinations: CHANGE, MANAGE, READ or EXCLUDE, or null if none matches.
    String determineAuthorityMaskOld(String ownerList)
    {
      //start with the "("
      ownerList = ownerList.substring(ownerList.indexOf("("));
      // The order of the tests matters. The full four-keyword string must be tested before SELECT,
      // or a change list would come out as READ. Any text containing "ALL" counts as MANAGE. The
      // input must contain "(", because indexOf returns -1 otherwise and substring(-1) throws.
      if (ownerList.indexOf("SELECT INSERT UPDATE DELETE") > -1)
        return CHANGE_AUT;
      else if (ownerList.indexOf("GRANT") > -1 ||
        ownerList.indexOf(MANAGE_AUT) > -1 || ownerList.indexOf("ALL") > -1)
        return MANAGE_AUT;
      else if (ownerList.indexOf("SELECT") > -1 ||
        ownerList.indexOf(READ_AUT) > -1)
        return READ_AUT;
      else if (ownerList.indexOf("EXCLUDE") > -1 ||
        ownerList.indexOf(EXCLUDE_AUT) > -1)
        return EXCLUDE_AUT;
      else
        return null;
    }

    // Builds a Y/N authority mask from the authority keywords in parentheses,
    // or takes an explicit Y/N mask as given.
    String determineAuthorityMask(String ownerList)
    {
        // Starts from all N and sets positions for each keyword. For example "T1 (SELECT UPDATE)":
        // SELECT sets positions 0 and 3, UPDATE sets 0 and 5, giving YNNYNYNNNNNNNNNNNNNN. As in
        // the older method, the input must contain "(".
        String authMask = null;
        // toCharArray returns a new array, so setting positions never changes the shared constant.
        char[] authMaskChar = EXCLUDE_AUT.toCharArray();

        //start with the "("
        ownerList = ownerList.substring(ownerList.indexOf("("));
        // Splitting on parentheses and spaces leaves only the keywords that follow the first "(".
        // Any text after ")" is tokenized too.
        StringTokenizer st = new StringTokenizer(ownerList, "() ");
        // Text such as "()" yields no tokens and so gives a null mask.
        if (st.countTokens() > 0)
        {
          String token = null;
          boolean loop = true;
          while (loop && st.hasMoreTokens())
          {
            // A NoSuchElementException ends the loop. The mask built so far is still returned.
            try {
              token = st.nextToken();
              if (token != null)
                token = token.toUpperCase();
            }
            catch (NoSuchElementException nsee)
            {
              loop = false;
              continue;
            }

            // A token starting with Y or N is taken as the whole explicit mask and ends parsing,
            // so keywords after it are ignored. ALL and EXCLUDE below replace the whole array,
            // which drops earlier keywords, but later keywords still add to it. Unknown keywords
            // change nothing.
            if (token.charAt(0) == 'Y' || token.charAt(0) == 'N')
            {
              authMaskChar = token.toCharArray();
              loop = false;
            }
            else
              if (token.equals("SELECT"))
              {
                authMaskChar[0] = 'Y';
                authMaskChar[3] = 'Y';
              }
              else
                if (token.equals("INDEX"))
                {
                  authMaskChar[18] = 'Y';
                }
                else
                  if (token.equals("INSERT"))
                  {
                    authMaskChar[0] = 'Y';
                    authMaskChar[4] = 'Y';
                  }
                  else
                    if (token.equals("DELETE"))
                    {
                      authMaskChar[0] = 'Y';
                      authMaskChar[6] = 'Y';
                    }
                    else
                      if (token.equals("UPDATE"))
                      {
                        authMaskChar[0] = 'Y';
                        authMaskChar[5] = 'Y';
                      }
                      else
                        if (token.equals("REFERENCE"))
                        {
                          authMaskChar[19] = 'Y';
                        }
                        else
                          if (token.equals("GRANT"))
                          {
                            authMaskChar[1] = 'Y';
                            authMaskChar[2] = 'Y';
                          }
                          else
                            if (token.equals("ALTER"))
                            {
                              authMaskChar[18] = 'Y';
                            }
                            else
                              if (token.equals("ALL"))
                                authMaskChar = ALL_AUT.toCharArray();
                              else
                                if (token.equals("EXCLUDE"))
                                  authMaskChar = EXCLUDE_AUT.toCharArray();
                                else
                                  // allow verification that the object exists
                                  if (token.equals("EXIST"))
                                  {
                                    authMaskChar[2] = 'Y';
                                  }
                                  else
                                     if (token.equals("EXECUTE"))
                                     {
                                         authMaskChar[0] = 'Y';
                                         authMaskChar[7] = 'Y';
                                     }
            }
            // Rebuilt after every token, so the result is the state after the last token read.
            authMask = new String(authMaskChar);
          }
       else
          authMask = null;
        return authMask;
    }

    //Used to parse out the space delimited names in front of the authority list "(...)"
    String[] parseObjectAutList( String ownerList )
    {
      // Takes the names before "(" and splits them on single spaces. Double spaces give empty
      // entries: "A  B (SELECT)" yields ["A", "", "B"]. A missing "(" throws.
      String list = ownerList.substring(0, ownerList.indexOf("("));
      list = list.trim();
      return list.split( " " );
    }

    //Used to parse out a space delimited user list into an array of user names
    String[] buildUserList( String users )
    {
        // Trims the ends, then splits on single spaces. "  U1 U2 " gives ["U1", "U2"], while an
        // empty string gives a one-element array holding "".
        return users.trim().split( " " );
    }

    /**
     * Read once from the installLib setting, defaulting to Global.c_installDir. One leading
     * separator is removed, so "/QGPL" becomes "QGPL" where the separator is "/".
     */
    String getInstallLibrary(ConfigSet config)
    {
      if (cvHostLibrary == null)
      {
        cvHostLibrary =  config.getValue("installLib", Global.c_installDir);
        if (cvHostLibrary.startsWith(File.separator))
          cvHostLibrary = cvHostLibrary.substring(1);
      }

      return cvHostLibrary;
    }

    /**
     * Lazily created and kept for the life of this instance.
     */
    private CustomizerUtil getCustomizerUtil()
    {
      if(ivCustomizerUtil == null)
        ivCustomizerUtil = new CustomizerUtil();

      return ivCustomizerUtil;
     }

    //Form an SCResultSet from a normal ResultSet
    protected SCResultSet createResults(ResultSet rs, ConfigSet config) throws SQLException
    {
       // A null input gives null. Otherwise every row is read into memory before returning, and
       // the source ResultSet is left open for the caller to close.
       SCResultSet resultSet = null;
       if (rs == null)
         resultSet = null;
       else
       {
        try
        {
         //
         // Build the SCResultSet
         //
         ResultSetMetaData rsmd = rs.getMetaData();

         // The SCResultSetData starts with zero rows; rows are added by index in the loop below.
         int             colCount = rsmd.getColumnCount();
         SCColumn[]      metaDataColumns = new SCColumn[ colCount ];
         SCResultSetData rsData = new SCResultSetData( colCount, 0, config);

         for( int i = 0; i < colCount; i++ )
         {
           metaDataColumns[i] = new SCColumn(
             "",
             rsmd.getColumnDisplaySize( i + 1 ),
             rsmd.getColumnLabel( i + 1 ),
             rsmd.getColumnLabel( i + 1 ),
             null,
             null,
             rsmd.getColumnType( i + 1 ),
             rsmd.getColumnTypeName( i + 1 ),
             rsmd.getColumnDisplaySize( i + 1 ),
             0,
             false,
             false,
             false,
             false,
             0,
             true,
             true,
             false, config);
           // Each column's data type is registered before any values are inserted.
           rsData.setColumn(i, metaDataColumns[i].getType());
         }

         int rowIndex = 0;
         // Each column label is passed twice to SCColumn, and so is the display size. Row and
         // column indexes here are zero-based, while JDBC getters are one-based, hence the +1.
         while( rs.next() )
         {
           for( int colIndex = 0; colIndex < colCount; colIndex++ )
           {
             Object columnData = rs.getObject( colIndex + 1 );
             // Both branches store the value. Only the flag differs: true marks a SQL NULL.
             if( columnData == null )
               rsData.insertObject( colIndex, rowIndex, columnData, true );
             else {
               rsData.insertObject( colIndex, rowIndex, columnData, false );
             }
           }
           rowIndex++;
         }
         SCResultSetMetaData metaData  = new SCResultSetMetaData( metaDataColumns );
         resultSet = new SCResultSet( rsData, metaData, config );
        }
        catch( Exception e )
        {
          // Any failure, including a SQLException from the driver, is rethrown as a plain
          // SQLException with only the message; the SQL state and cause are lost.
          throw new SQLException( e.getMessage() );
        }
       }

       return resultSet;
    }

    /**
     * An alias found by the CustomizerManager is returned as it is. Otherwise an unquoted name is
     * upper-cased, so mylib becomes MYLIB. A quoted name loses its quotes only if it is already
     * all upper case, so "MYLIB" becomes MYLIB, while "MyLib" is returned still quoted.
     */
    protected String resolveSystemCollectionName(SCRemoteConnectionImpl scCon, String collectionNameIn)
      throws SQLException
    {
       String resolvedCollection = null;
       boolean foundAlias = false;
       CustomizerManager cm = scCon.getCustomizerManager();

       try {
           resolvedCollection = cm.resolveSysCollectionName(collectionNameIn);
           if (resolvedCollection == null)
           {
             resolvedCollection = collectionNameIn;
           }
           else
           {
             // we have alias for this collection
             foundAlias = true;
           }

       } catch( CustomizeException ce ) {
         throw new SQLException( ce.getMessage() );
       }

       // if didn't find an alias then need to upper-case the resolved collection name
       if (!foundAlias)
       {

         // if the name had mixed case and was quoted ("MyMixedCaseLib1") then we don't
         // need to upper-case the name
         if (!resolvedCollection.startsWith("\""))
           resolvedCollection = resolvedCollection.toUpperCase();
         else
         {
           // Assumes the name also ends with a quote; the first and last characters are dropped. A
           // name that is only one quote character would throw here.
           int length = resolvedCollection.length();
           String tmpresolvedCollection = resolvedCollection.substring(1, length - 1);
           if (tmpresolvedCollection.toUpperCase().equals(tmpresolvedCollection))
             resolvedCollection = tmpresolvedCollection.toUpperCase();
         }
       }

       return resolvedCollection;
    }

    /**
     * Tries a file alias first, then a long-name lookup in QSYS/QADBXLFI using the collection
     * exactly as given. Only if both fail is the name case-folded. Any SQLException from the
     * lookup propagates to the caller.
     */
    protected String resolveSystemTableName(SCRemoteConnectionImpl scCon, String collectionNameIn, String tableNameIn)
      throws SQLException
    {
       String resolvedTable = null;
       boolean foundAlias = false;
       boolean foundLongName = false;
       CustomizerManager cm = scCon.getCustomizerManager();

       try {
           QualifiedTableName qualTableName = cm.resolveSysTableName(collectionNameIn, tableNameIn);
           if (qualTableName == null)
           {
             resolvedTable = tableNameIn;
           }
           else
           {
             // When an alias is found, only the table part of the qualified name is returned; its
             // collection is not used.
             resolvedTable = qualTableName.getTableName();
             // we have file alias for this file
             foundAlias = true;
           }
       } catch( CustomizeException ce ) {
         throw new SQLException( ce.getMessage() );
       }

       // if didn't find alias then need to see if file is long name file (sql name is not = file name)
       if (!foundAlias)
       {
         boolean foundQuote = false;
         // strip the quotes from a quoted name before looking it up
         if (resolvedTable.startsWith("\""))
         {
           // The quotes are stripped before the lookup. A name that was quoted once therefore no
           // longer starts with a quote in the later case check and is upper-cased: "myTab"
           // becomes MYTAB.
           int last = resolvedTable.length();
           resolvedTable = resolvedTable.substring(1,last-1);
           foundQuote = true;
         }
         Connection con = scCon.getConnection();

         PreparedStatement stmt = null;
         ResultSet rs = null;
         // The first matching row's DBXFIL, trimmed, replaces the name. Other matching rows are
         // ignored.
         try {
          // long name pre-req file is in QSYS
          String resolveLongTableSql = 
            "SELECT DBXFIL, DBXLIB FROM QSYS/QADBXLFI WHERE DBXLFI = ? AND DBXLIB = ?";
          stmt = con.prepareStatement(resolveLongTableSql);
          int parmIndex = 1;
          stmt.setString(parmIndex++, resolvedTable);
          stmt.setString(parmIndex++, collectionNameIn);
          rs = stmt.executeQuery();
          if (rs.next())
          {
            // found long name so lookup real table that is being pointed to
            resolvedTable = rs.getString(1).trim();
            foundLongName = true;
          }
         } finally {
            // Closing both objects in finally frees them whether or not the query succeeds.
            if( rs != null )
              rs.close();
            if( stmt != null ) {
              stmt.close();
              stmt = null;
            }
         }

       } 
       // neither an alias nor a long name was found
       if (!foundAlias && !foundLongName)
       {
         // if file name had mixed case and was quoted ("MyMixedCaseTable1") then we don't
         // need to upper-case the name
         if (!resolvedTable.startsWith("\""))
           resolvedTable = resolvedTable.toUpperCase();
         else
         {
           // Reached only when the name still starts with a quote after the earlier stripping. The
           // inner text is unquoted only if it is already upper case.
           int len = resolvedTable.length();
           String tmpresolvedTable = resolvedTable.substring(1, len - 1);
           if (tmpresolvedTable.toUpperCase().equals(tmpresolvedTable))
             resolvedTable = tmpresolvedTable.toUpperCase();
         }
       }
       return resolvedTable;
    }

    /**
     * Null means the local system, "*LOCAL". Otherwise only surrounding whitespace is removed.
     */
    protected String resolveCatalogName(String catalogNameIn) {
        String catalogName = catalogNameIn;
        if (catalogName == null)
            catalogName = "*LOCAL";
        else
            catalogName = catalogName.trim();
        return catalogName;
    } // endof resolveCatalogName

    /**
     * Writes the SQL into a new user space in the install library and returns the space and
     * library names, each padded to 10 characters. The connection uses the local host name and the
     * true-database credentials from the config, with the password decrypted first. All services
     * are disconnected in finally, even when creation fails.
     */
    protected String createUserSpaceForBatchQuery(ConfigSet config, String sql) throws AS400SecurityException,
                                                                                  ErrorCompletingRequestException,
                                                                                  InterruptedException,
                                                                                  IOException,
                                                                                  ObjectDoesNotExistException
    {
      String sysName = "";
      try
      {
        // If the host name cannot be found, the error is printed and the empty name is passed on
        // to AS400.
        sysName = InetAddress.getLocalHost().getHostName();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      String user = config.getValue ("brarerex.trueDatabaseUser", "");
      String password = SccCrypt.pwdDecrypt( config.getValue( "brarerex.trueDatabasePassword", "" ));

      AS400 sys = new AS400(sysName, user, password);
      try {
      String libName = getInstallLibrary(config);
      boolean isUserSpaceCreated =    false;
      int loopCount = 0;
      String spaceName = "T";
      // try time based names until one is found that does not exist yet
      while(isUserSpaceCreated == false)
      {
        Calendar calendar = new GregorianCalendar();
        // Keeps the low nine decimal digits of the millisecond clock plus the attempt count. A
        // name is then "T" followed by at most nine digits, which fits the 10-character width used
        // for padding.
        long baseNum = (calendar.getTimeInMillis()+loopCount)%1000000000;
        spaceName = "T"+baseNum;
        String userSpaceName = "/QSYS.LIB/"+libName+".LIB/"+spaceName+".USRSPC";
        UserSpace batchSqlSpace = new UserSpace(sys,userSpaceName);
        // Loops until it finds a name that does not exist yet. Adding loopCount makes each retry
        // differ even when the clock has not moved.
        if(batchSqlSpace.exists()==false)
        {
          // The space is sized at the SQL length plus 2000. The text is written starting at offset
          // 0.
          int sqlSize =sql.length() +2000;
          batchSqlSpace.create("*USER", sqlSize, false, " ", (byte)0, "Created for 1MB Sql support for batch queries", "*ALL");
          batchSqlSpace.write(sql, 0);
          isUserSpaceCreated=true;
        }
        loopCount++;
      }

      // For example "T12345" and "MYLIB" give "T12345    MYLIB     ", two 10-character fields.
      return getPaddedNameAfter(spaceName, " ")+getPaddedNameAfter(libName, " ");
      } finally {
        sys.disconnectAllServices();
      }
    }
    
    /**
     * Left-pads by repeating padding once for each missing character. For example "AB" with " "
     * gives eight spaces then "AB". A multi-character padding string makes the result longer than
     * 10.
     */
    protected String getPaddedNameBefore(String name, String padding) {
        int paddingLen = MAX_PADDING_LENGTH - name.length();
        String paddedName = "";
        for( int i = 1; i <= paddingLen; i ++ ) {
            paddedName= paddedName+padding;
        }
        name = paddedName+name;
        return name;
    }
    
    /**
     * Right-pads the same way. "MYLIB" with " " becomes "MYLIB" followed by five spaces. A name of
     * 10 or more characters is returned unchanged.
     */
    protected String getPaddedNameAfter(String name, String padding) {
        int paddingLen = MAX_PADDING_LENGTH - name.length();
        String paddedName = "";
        for( int i = 1; i <= paddingLen; i ++ ) {
            paddedName= paddedName+padding;
        }
        name = name+paddedName;
        return name;
    }   
}
