/*
 * Models a platform user profile for authority checks. The constructors decide, from the os.name
 * property or from the connection's database product name, whether to load the profile or to fill
 * a default special-authority flag array with all 'Y' or all 'N'. Profiles are loaded either by
 * the native initializeUser or by the SPSCUSER stored procedure. The static isSystemAuthorized and
 * isIFSAuthorized overloads read those flags, return at once when *ALLOBJ is held, and otherwise
 * ask native routines or SPCHKAUTH about the system user and its groups. getSpecialConnection
 * makes a JDBC connection under another profile by swapping native profile handles around
 * DriverManager.getConnection. All instances share the static os name and local database name.
 */
package com.brarerex.security;

import com.ibm.as400.access.AS400;
import com.brarerex.Global;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.server.AS400Connection;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Properties;

public class SCUser
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp \n\nExample Products: Example Reporting \n\n(C) Copyright Example Corp. 2005, 2012 \n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Example Corp.\n";

  /**
   * Indexes into the special-authority flag array and into STRING_SPECIAL_AUTHORITIES. END_AUTH is
   * 7, the highest index that hasSpecialAuthority, getSpecialAuthority and toString use.
   */
  public static final int ALLOBJ = 0;
  public static final int SECADM = 1;
  public static final int JOBCTL = 2;
  public static final int SPLCTL = 3;
  public static final int SAVSYS = 4;
  public static final int SERVICE = 5;
  public static final int AUDIT = 6;
  public static final int IOSYSCFG = 7;
  public static final int END_AUTH = IOSYSCFG;

  public static final String S_PUBLIC = "*PUBLIC";
  /**
   * Printable names in the same order as ALLOBJ..IOSYSCFG. toString appends the entry at each
   * index whose flag is 'Y'.
   */
  public static final String[] STRING_SPECIAL_AUTHORITIES = {"*ALLOBJ", "*SECADM", "*JOBCTL", "*SPLCTL", "*SAVSYS", "*SERVICE", "*AUDIT", "*IOSYSCFG"};

  /**
   * Indexes into STRING_AUTHORITIES. The string form of isSystemAuthorized turns each requested
   * value into its padded name.
   */
  public static final int SYS_EXCLUDE = 0;
  public static final int SYS_ALL = 1;
  public static final int SYS_CHANGE = 2;
  public static final int SYS_USE = 3;
  public static final int SYS_AUTLMGT = 4;
  public static final int SYS_OBJALTER = 5;
  public static final int SYS_OBJOPR = 6;
  public static final int SYS_OBJMGT = 7;
  public static final int SYS_OBJEXIST = 8;
  public static final int SYS_OBJREF = 9;
  public static final int SYS_READ = 10;
  public static final int SYS_ADD = 11;
  public static final int SYS_UPD = 12;
  public static final int SYS_DLT = 13;
  public static final int SYS_EXECUTE = 14;
  /**
   * Each entry is exactly 10 characters, so concatenating several gives fixed 10-character slots
   * for SPCHKAUTH. For example, READ then EXECUTE gives "*READ     *EXECUTE  ".
   */
  static final String[] STRING_AUTHORITIES = { "*EXCLUDE  ", "*ALL      ", "*CHANGE   ", "*USE      ", "*AUTLMGT  ", "*OBJALTER ", "*OBJOPR   ", "*OBJMGT   ", "*OBJEXIST ", "*OBJREF   ", "*READ     ", "*ADD      ", "*UPD      ", "*DLT      ", "*EXECUTE  " };

  /**
   * Values passed in the int array to isAuthorizedToIFSFile. 1, 2 and 4 are distinct powers of
   * two.
   */
  public static final int IFS_EXCLUDE = 0;
  public static final int IFS_READ = 1;
  public static final int IFS_WRITE = 2;
  public static final int IFS_EXECUTE = 4;

  /**
   * Defaults to "OS/400" when the property is absent. Every platform test compares against exactly
   * that string, so any other value takes the non-native branch.
   */
  private static String c_osName = System.getProperty("os.name", "OS/400");
  private static AS400Connection c_as400Con			= null;
  /**
   * Written from brarerex.LocalDatabaseName by the constructors that receive a ConfigSet, so the
   * most recent such construction sets it for every instance. The isSystemAuthorized overloads
   * treat a catalog equal to it, ignoring case, as *LOCAL.
   */
  private static String c_localDatabaseName = null;

  private String i_userName = null;
  private boolean i_applicationUserFlag = false;
  private String i_applicationUserName = null;
  /**
   * One 'Y' or 'N' flag per special authority, indexed by ALLOBJ..IOSYSCFG. It is filled from the
   * SPSCUSER output, by the native initializer, or set uniformly by the constructors.
   */
  private transient char[] i_specialAuthorities = null;
  /**
   * Holds the profile's group first, followed by its supplemental groups when supplemental group
   * support is enabled. It is null when the profile reports *NONE.
   */
  private transient String[] i_groupProfiles = null;
  /**
   * Groups added by callers. combineGroups appends them after the profile groups, and the
   * isSystemAuthorized overloads check them one by one.
   */
  private ArrayList i_additiveGroups = new ArrayList();
  /**
   * Combined list built by combineGroups and returned by getGroupProfiles. It stays null while the
   * combined total is zero.
   */
  private String[] i_allGroupProfiles = null;
  private boolean i_groupsCombined = false;
  private transient String i_curLib = null;
  private transient String i_languageId = null; //Language Id of the user
  /**
   * Entry [0] is the program name and entry [1] its library. toString prints them as
   * library/program when the library is non-blank.
   */
  private transient String[] i_initialProgram = null;
  /**
   * Same two-entry layout as i_initialProgram: [0] is the description name and [1] its library.
   */
  private transient String[] i_jobDescription = null;
  private transient int i_CCSID = -1;
  private boolean i_userInitialized = false;
  private ConfigSet i_config = null;
  private Trace i_trace = null;
  private boolean i_traceEnabled = false;

  static {
    // Loads the native service program only when running on OS/400, building the path from the
    // install directory without its leading separator. For example, an install directory of "/BRX"
    // yields /QSYS.LIB/BRX.LIB/SCJNAT.SRVPGM. Exceptions caught here are printed rather than
    // rethrown.
    if ((c_osName != null) && (c_osName.equals("OS/400")))
    {
      try
      {
//This code should not be executed unless on the iSeries
        String serverLib = Global.c_installDir;
        if (serverLib.startsWith(File.separator)) {
          serverLib = serverLib.substring(1);
        }
        String dllName = "/QSYS.LIB/" + serverLib + ".LIB/SCJNAT.SRVPGM";
        System.load(dllName);
      } catch (Exception e) {
      System.out.println("Could not load dll");
        System.out.println(e.getMessage());
        e.printStackTrace(); 

      }
    }
  }

  /**
   * On OS/400 this reads the profile through the native initializeUser, after uppercasing and
   * trimming the name and password. *CURRENT is replaced by the user.name system property,
   * uppercased. *PUBLIC skips the lookup.
   */
  public SCUser(String inUserName, String password) throws SQLException
  {
    this.i_config = Global.getGlobalConfig();
    if (c_osName.equals("OS/400"))
    {
      if (inUserName != null) {
        this.i_userName = inUserName.toUpperCase().trim();
      }
      if (this.i_userName.equals("*PUBLIC"))
      {
        // *PUBLIC holds no special authorities, so every flag is 'N' and no profile lookup is
        // made.
        this.i_specialAuthorities = new char[15];
        for (int i = 0; i < this.i_specialAuthorities.length; ++i)
          this.i_specialAuthorities[i] = 'N';
      }
      else
      {
        if (this.i_userName.equals("*CURRENT")) {
          this.i_userName = System.getProperty("user.name").toUpperCase();
        }
        if (password != null) {
          password = password.toUpperCase().trim();
        }
        initializeUser(this.i_userName, password); 
      }

    }
    else
    {
      // Off OS/400 every special-authority flag is 'Y', which makes hasSpecialAuthority(ALLOBJ)
      // true.
      this.i_userName = inUserName.trim();
      this.i_specialAuthorities = new char[15];
      for (int i = 0; i < this.i_specialAuthorities.length; ++i) {
        this.i_specialAuthorities[i] = 'Y';
      }
    }
  }

  /**
   * Picks the platform from the connection's product name rather than os.name. An AS/400 product
   * loads the profile through SPSCUSER. Any other product stores the config and grants every flag.
   */
  public SCUser(String inUserName, String password, Connection con, ConfigSet config)
		  	throws SQLException
  {  	
    c_localDatabaseName = config.getValue("brarerex.LocalDatabaseName");
    
    String dbName = con.getMetaData().getDatabaseProductName();
    
    if(dbName.indexOf("AS/400") != -1)
    {
      if (inUserName != null) {
        this.i_userName = inUserName.toUpperCase().trim();
      }
      if (this.i_userName.equals("*PUBLIC"))
      {
        this.i_specialAuthorities = new char[15];
        for (int i = 0; i < this.i_specialAuthorities.length; ++i)
          this.i_specialAuthorities[i] = 'N';
      }
      else
      {
        if (this.i_userName.equals("*CURRENT")) {
          // Resolves *CURRENT to a concrete profile name through the toolbox's AS400 object, using
          // the local system and the current credentials.
          AS400 iSeriesSystem =new AS400("localhost","*CURRENT","*CURRENT");
          this.i_userName =iSeriesSystem.getUserId();
          
        }
        
        initializeUser(this.i_userName, con, config);
      }

    }
    else
    {
      this.i_config = config;
      this.i_userName = inUserName.trim();
      this.i_specialAuthorities = new char[15];
      for (int i = 0; i < this.i_specialAuthorities.length; ++i)
        this.i_specialAuthorities[i] = 'Y';
    }
   }
  
  /**
   * Checks the profile of the given alternative user. The application-user flag stays false, so
   * getName reports that same name. On non-AS/400 products every flag is 'N'.
   */
  public SCUser(String alternativeUser, Connection con, ConfigSet config) throws SQLException
  {
    String dbName = con.getMetaData().getDatabaseProductName();
    if(dbName.indexOf("AS/400") != -1)
    {
    
        this.i_userName = alternativeUser.toUpperCase().trim();
        initializeUser(alternativeUser,con,config);
        this.i_applicationUserFlag = false;
     
    }	
    else
    {
      this.i_userName = alternativeUser.trim();
      this.i_specialAuthorities = new char[15];
      for (int i = 0; i < this.i_specialAuthorities.length; ++i)
        this.i_specialAuthorities[i] = 'N';
    }
  }

  /**
   * Separates the name shown to callers from the profile actually checked. getName returns
   * inAppUserName, while i_userName holds the database user whose authorities are loaded. *CURRENT
   * resolves to the user.name property.
   */
  public SCUser(String inAppUserName, Connection con, ConfigSet config, String databaseUser)
		  throws SQLException
  {
   c_localDatabaseName = config.getValue("brarerex.LocalDatabaseName");

   String dbName = con.getMetaData().getDatabaseProductName();
    if(dbName.indexOf("AS/400") != -1)
    {
      this.i_applicationUserName = inAppUserName.toUpperCase().trim();
      if (databaseUser.trim().equals("*CURRENT")) {
    	  databaseUser = System.getProperty("user.name").toUpperCase();
      }
      this.i_userName = databaseUser;
      initializeUser(databaseUser,con,config);
      // Set only after initializeUser returns, so the trace check inside initializeUser calls
      // getName while it still returns the database user.
      this.i_applicationUserFlag = true;
    }
    else
    {
      this.i_userName = inAppUserName.trim();
      this.i_specialAuthorities = new char[15];
      for (int i = 0; i < this.i_specialAuthorities.length; ++i)
        this.i_specialAuthorities[i] = 'N';
    }
  }
  
  public String getName()   //will return applicationUserName
  {
    String returnedName = null;
    if (!this.i_applicationUserFlag)
      returnedName = this.i_userName;
    else
      returnedName = this.i_applicationUserName;
    return returnedName;
  }

  public String getSystemUser()   //will return systemUserName
  {
    return this.i_userName;
  }

  public String[] getGroupProfiles()
  {
    // Builds the combined list through combineGroups whenever i_groupsCombined is false.
    if (!this.i_groupsCombined) {
      combineGroups();
    }
    return this.i_allGroupProfiles;
  }
  
  /**
   * Profile groups come first and additive groups follow. When JDEDriver.supplementalGroupSupport
   * is not "true", only the first profile group is kept. For example, profile groups [G1, G2] with
   * additive [A] give [G1, A] with support off and [G1, G2, A] with support on.
   */
  private void combineGroups() {
	int	usrPrfGrpLen = 0;
  
	if (this.i_groupProfiles != null) {
		usrPrfGrpLen = this.i_groupProfiles.length;

		//
		// Apply config flag
		//
		if (!(i_config.getValue("JDEDriver.supplementalGroupSupport", 
		    "FALSE").trim().equalsIgnoreCase ("true"))) {
			usrPrfGrpLen = 1; 
		}
	}
		    
    Object[] additiveGroups = this.i_additiveGroups.toArray();
    int	additiveGrpLen = 0;
	if (additiveGroups != null) {
		additiveGrpLen = additiveGroups.length;
	}
    int totalGrpLen = usrPrfGrpLen + additiveGrpLen;

    // With zero groups in total, i_allGroupProfiles is left as it was.
    if (totalGrpLen > 0) {
	    i_allGroupProfiles = new String[totalGrpLen];
    
	    if (usrPrfGrpLen > 0) {
		     System.arraycopy(this.i_groupProfiles, 0, i_allGroupProfiles, 0, usrPrfGrpLen);
	    }
	    
	    if (additiveGrpLen > 0) {
		     System.arraycopy(additiveGroups, 0, i_allGroupProfiles, usrPrfGrpLen, additiveGrpLen);
	    }
    }
    
    
  }

  public boolean hasSpecialAuthority(int specialAuthority)
  {
    // Indexes above 7 report false instead of reading the flag array. A negative index still
    // throws ArrayIndexOutOfBoundsException.
    if (specialAuthority > 7) {
      return false;
    }
    if (this.i_specialAuthorities[specialAuthority] == 'Y') {
      return true;
    }
    return false;
  }

  /**
   * Returns eight 'Y'/'N' characters in ALLOBJ..IOSYSCFG order. A user holding only *ALLOBJ gives
   * "YNNNNNNN".
   */
  public String getSpecialAuthority()
  {
    StringBuffer authorities = new StringBuffer();
    for (int i = 0; i <= 7; ++i) {
      authorities.append(this.i_specialAuthorities[i]);
    }
    return authorities.toString();
  }

  public String getCurrentLibrary() {
    // A "*CURLIB" config value overrides the library read from the profile, which serves only as
    // the default.
    return this.i_config.getValue("*CURLIB", this.i_curLib);
  }

  public String getLanguageId() {
    return this.i_languageId;
  }

  public String[] getInitialProgram() {
    return this.i_initialProgram;
  }

  public String[] getJobDescription() {
    return this.i_jobDescription;
  }
  
  public int getCCSID() {
    return this.i_CCSID;
  }

  public void addAdditiveGroup(String groupName) {
    // No duplicate check is made, so adding a group twice makes it appear twice in the combined
    // list and be checked twice.
    this.i_additiveGroups.add(groupName);
  }

  public ArrayList getAdditiveGroups() {
    return this.i_additiveGroups;
  }

  /**
   * On OS/400, without *ALLOBJ, a null catalog or one equal to the local database name becomes
   * *LOCAL, so "mydb" matches a configured "MYDB". The native library check then runs for the
   * system user and, if that is denied, for each additive group in order. Off OS/400, or with
   * *ALLOBJ, the result is true.
   */
  public static boolean isSystemAuthorized(SCUser user, QualifiedSchemaName qualSchemaName, int[] authorities)
    throws SQLException
  {
    boolean traceEnabled = user.i_traceEnabled;
    Trace trace = user.i_trace;
    boolean isAuth = true;

    if ((c_osName.equals("OS/400")) && 
      (!(user.hasSpecialAuthority(0)))) {
      isAuth = false;
      String catalogName = qualSchemaName.getCatalogName();

      if (catalogName == null)
        catalogName = "*LOCAL";
      else {
        catalogName = catalogName.trim();
        if (catalogName.equalsIgnoreCase(c_localDatabaseName)) {
          catalogName = "*LOCAL";
        }
      }
      boolean local = catalogName.equalsIgnoreCase("*LOCAL");
      
      String libraryName = qualSchemaName.getSchemaName().trim();

      // isAuth is false at this point, so the result is exactly the native answer. In the loop
      // below, || stops further native calls once any group is authorized.
      isAuth = (isAuth) || (isAuthorizedToLibrary(user.getSystemUser(), catalogName, libraryName, authorities));
      if (!isAuth) {
        ArrayList additiveGroups = user.getAdditiveGroups();
        if (additiveGroups.size() > 0) {
          for (int i = 0; i < additiveGroups.size(); ++i) {
            String groupName = (String)additiveGroups.get(i);
            isAuth = (isAuth) || (isAuthorizedToLibrary(groupName, catalogName, libraryName, authorities));
          }
        }
      }

      if (traceEnabled) {
        // Uses the flag computed in initializeUser for trace level 6 to decide whether to write
        // this level-4 line.
        trace.println("JDBC", 4L, user.getName(), "SCUser.isSystemAuthorized (schema):  Authorized to " + qualSchemaName.toString() + " for " + user.getSystemUser() + " = " + isAuth);
      }
    }

    return isAuth;
  }

  /**
   * Same flow as the schema overload, but it checks a single file. The file name is the short name
   * when the table name is an OS400QualifiedTableName, and the SQL table name otherwise.
   */
  public static boolean isSystemAuthorized(SCUser user, QualifiedTableName tableName, int[] authorities)
    throws SQLException
  {
    boolean isAuth = true;
    if ((c_osName.equals("OS/400")) && 
      (!(user.hasSpecialAuthority(0)))) {
      isAuth = false;
      String catalogName = tableName.getCatalogName();

      if (catalogName == null)
        catalogName = "*LOCAL";
      else {
        catalogName = catalogName.trim();
        if (catalogName.equalsIgnoreCase(c_localDatabaseName)) {
          catalogName = "*LOCAL";
        }
      }
      boolean local = catalogName.equalsIgnoreCase("*LOCAL");
      
      String libraryName = tableName.getSchemaName();

      String table = null;
      if (tableName instanceof OS400QualifiedTableName) {
        table = ((OS400QualifiedTableName)tableName).getShortTableName();
      } else {
        table = tableName.getTableName();
      }
      isAuth = (isAuth) || (isAuthorizedToFile(user.getSystemUser(), catalogName, libraryName, table, authorities));
      if (!isAuth) {
        ArrayList additiveGroups = user.getAdditiveGroups();
        if (additiveGroups.size() > 0) {
          for (int i = 0; i < additiveGroups.size(); ++i) {
            String groupName = (String)additiveGroups.get(i);
            isAuth = (isAuth) || (isAuthorizedToFile(groupName, catalogName, libraryName, table, authorities));
          }
        }
      }
    }

    return isAuth;
  }

  /**
   * Only one group is sent to the native check: the first entry of the combined list. That entry
   * is the profile group when one exists, otherwise the first additive group. Ten blanks are sent
   * when there are no groups at all. Off OS/400 the result is true.
   */
  public static boolean isIFSAuthorized(SCUser user, String pathName, int[] authorities)
    throws SQLException
  {
    if (c_osName.equals("OS/400"))
    {
    	// Users with *ALLOBJ special authority are always authorized
      if (user.hasSpecialAuthority(0)) {
        return true;
      }
      String groupName = null;
	      String[] groups = user.getGroupProfiles();
	      if (groups != null && groups.length > 0) {
	        // Always check the first group name for authority 
	        groupName = groups[0];
	      } else {
	        // Use 10 blanks as the group profile name
	        groupName = "          ";
	      } 

      return isAuthorizedToIFSFile(user.getSystemUser(), groupName, pathName, authorities);
    }
    return true;
  }

  public String toString()
  {
    // Produces a multi-line summary that names only the special authorities flagged 'Y' and lists
    // each group, the current library, the initial program and the job description.
    StringBuffer sb = new StringBuffer("getName=" + getName() + 
      " osName=" + c_osName + 
      " lclDbName=" + c_localDatabaseName + 
      " sysUser=" + this.i_userName + 
      " appUser=" + this.i_applicationUserName + 
      " appUserFlag=" + this.i_applicationUserFlag);
    if (this.i_specialAuthorities != null) {
      sb.append(" with special authorities \n    ");
      for (int i = 0; i <= 7; ++i) {
        if (this.i_specialAuthorities[i] == 'Y') {
          sb.append(STRING_SPECIAL_AUTHORITIES[i]);
          sb.append(" ");
        }
      }
    }
    if (this.i_groupProfiles != null) {
      sb.append("\n    Group profiles ");
      for (int i = 0; i < this.i_groupProfiles.length; ++i) {
        sb.append("\n      ").append(this.i_groupProfiles[i]);
      }

    }

    if (this.i_curLib != null) {
      sb.append("\n    Current library: ").append(this.i_curLib);
    }

    if (this.i_initialProgram != null) {
      sb.append("\n    Initial program: ");
      if ((this.i_initialProgram[1] != null) && (this.i_initialProgram[1].trim().length() > 0)) {
        sb.append(this.i_initialProgram[1].trim()).append("/");
      }
      sb.append(this.i_initialProgram[0]);
    }

    if (this.i_jobDescription != null) {
      sb.append("\n    Job Description: ");
      if ((this.i_jobDescription[1] != null) && (this.i_jobDescription[1].trim().length() > 0)) {
        sb.append(this.i_jobDescription[1].trim()).append("/");
      }
      sb.append(this.i_jobDescription[0]);
    }
    sb.append("\n");
    return sb.toString();
  }

  /**
   * On OS/400 this saves a handle for the current profile and obtains one for the target profile.
   * The target is the "user" property, or the configured security officer, or QSECOFR, with
   * QSECOFRPRF as the fallback when CA is enabled. The password defaults to *NOPWDCHK. The target
   * handle is made active and the connection is opened. The finally block always restores the
   * saved handle and frees both, even if the connect throws.
   */
  public static Connection getSpecialConnection(String driverURL, Properties props)
    throws SQLException
  {
    byte[] curHandle = null;
    byte[] secHandle = null;

    if (c_osName.equals("OS/400"))
    {
      // Connect under the security officer profile, then switch back to the current profile
      curHandle = get("*CURRENT", "*NOPWDCHK");

      String securityOfficer = "QSECOFR";

      String userName = props.getProperty("user", 
        !Global.isCAEnabled() ? 
        Global.getGlobalConfig().getValue("brarerex.securityOfficer", securityOfficer) : 
        Global.getGlobalConfig().getValue(
        "brarerex.securityOfficer", 
        Global.getGlobalConfig().getValue("QSECOFRPRF")));

      String specialPwd = props.getProperty("password", "*NOPWDCHK");

      secHandle = get(userName, specialPwd);
      set(secHandle);

      // Removing the credentials makes the driver connect under the profile just made active. This
      // also modifies the caller's Properties object.
      props.remove("user");
      props.remove("password");
    }

    Connection con = null;
    try
    {
      con = DriverManager.getConnection(driverURL, props);
    }
    finally
    {
      // The saved profile is restored before the handles are freed, so the handle being freed is
      // no longer the active one.
      if (c_osName.equals("OS/400"))
      {
        set(curHandle);

        free(secHandle);
        free(curHandle);
      }
    }
    return con;
  }

  public static Connection getSpecialConnection(String driverURL, Properties props, String driverClassName)
    throws SQLException
  {
    try
    {
      // Loads the driver class so that DriverManager can locate it. A missing class is rethrown as
      // an SQLException with the same message.
      Class.forName(driverClassName);
    }
    catch (ClassNotFoundException cnfe) {
      throw new java.sql.SQLException(cnfe.getMessage());
    }

    return getSpecialConnection(driverURL, props);
  }

  /**
   * Resolves the user and password the same way getSpecialConnection does and returns the native
   * token for that profile. It returns null off OS/400.
   */
  public static byte[] getProfileToken(Properties props)
    throws SQLException
  {
    byte[] profileToken = null;

    if (c_osName.equals("OS/400"))
    {
      String userName = null;

      if (!Global.isCAEnabled()) {
        userName = props.getProperty("user", Global.getGlobalConfig().getValue("brarerex.securityOfficer", "QSECOFR"));
      }
      else
      {
        userName = props.getProperty("user", Global.getGlobalConfig().getValue("brarerex.securityOfficer", Global.getGlobalConfig().getValue("QSECOFRPRF")));
      }

      String password = props.getProperty("password", "*NOPWDCHK");

      profileToken = getToken(userName, password);
    }

    return profileToken;
  }

  /**
   * Calls SPSCUSER and slices its fixed-width CHAR output. Position 0 is the success digit and
   * 1-16 the authority flags. Then come the current library at 16-26, the program and its library
   * at 26-46, and the job description and its library at 46-66. The group is at 66-76, the
   * language at 76-86, the supplemental group count at 86-88, and 10-character group names from
   * 88. Any digit other than 0 throws SQLException.
   */
  private void initializeUser(String userName, Connection con, ConfigSet config)
    throws SQLException
  {

  		this.i_config = config;
  		this.i_trace = TraceImpl.createTrace(this.i_config);
  		this.i_traceEnabled = this.i_trace.isTraceLevelEnabled("JDBC", 6L, getName());
  
  		String userInfo = new String();
  		CallableStatement stmt = null;
	  	String serverLib = this.i_config.getValue("installLib", Global.c_installDir);
  		// Strips a leading "/", so an installLib of "/BRX" produces CALL BRX/SPSCUSER(?, ?).
  		if (serverLib.indexOf("/") == 0) {
  			serverLib = serverLib.substring(1);
  		}
	
  		String sp = "CALL " +  serverLib +  "/SPSCUSER(?, ?)";
  		stmt = con.prepareCall(sp);
  		// Profile names are passed as fixed 10-character fields.
  		stmt.setString(1, Global.padWithBlanks(userName, 10));
  		stmt.registerOutParameter(2, Types.CHAR);
  		stmt.execute();
  		userInfo = stmt.getString(2);
	  	// A non-digit first character makes parseInt throw an unchecked NumberFormatException.
	  	int success = Integer.parseInt(userInfo.substring(0, 1));
	  	if (success == 0) { 
  			// The flag array's length is the trimmed length of these 15 characters.
  			String specAuth = userInfo.substring(1, 16).trim();
  			int len = specAuth.length();
  			this.i_specialAuthorities = new char[len];
  			for (int i = 0; i < this.i_specialAuthorities.length; ++i) {
  				this.i_specialAuthorities[i] = specAuth.charAt(i);
  			}
	
  			this.i_curLib =		userInfo.substring(16,  26).trim();
  			this.i_initialProgram = new String[2];
  			this.i_initialProgram[0] = userInfo.substring(26,  36).trim();
  			this.i_initialProgram[1] = userInfo.substring(36,  46).trim();
  			this.i_jobDescription = new String[2];
  			this.i_jobDescription[0] = userInfo.substring(46, 56).trim();
  			this.i_jobDescription[1] = userInfo.substring(56, 66).trim();
  			this.i_languageId = userInfo.substring(76, 86).trim(); 
	
  			int numOfGroupProf = 0;
            String userGroup = userInfo.substring(66, 76).trim();
  			if ("*NONE".equalsIgnoreCase(userGroup)) {
  				this.i_groupProfiles = null;
  			} else {
  				numOfGroupProf = 1;
  				// For example, a count of "03" with support on gives four groups, read from 88-98,
  				// 98-108 and 108-118 after the primary.
  				int noOfSuppGrp = Integer.parseInt(userInfo.substring(86, 88).trim());
  				if (noOfSuppGrp > 0 && 
  						this.i_config.getValue("JDEDriver.supplementalGroupSupport", 
  			    		"FALSE").trim().equalsIgnoreCase ("true")) {
  					numOfGroupProf += noOfSuppGrp;
  					this.i_groupProfiles = new String[numOfGroupProf];
  					this.i_groupProfiles[0] = userGroup;

  					int	groupNo		= 88;
  					for (int i = 1; i < numOfGroupProf; ++i) {
  						this.i_groupProfiles[i] = userInfo.substring(groupNo, groupNo + 10).trim();
  						groupNo += 10; // Next position
  					} 
  				} else {
  					//
  					// Regular case (we are assuming one group profile)
  					//  OR
  					// Do not support multiple group profile
  					// Get only group profile from user profile.
  					//
  					this.i_groupProfiles = new String[1];
  					this.i_groupProfiles[0] = userGroup;
  				}
  			}	
  		} else {
  			throw new SQLException("SPSCUSER failed for user " + userName);
  		}
  }

  /**
   * Returns true for any non-AS/400 product, or when the metadata cannot be read. Otherwise it
   * maps the authority indexes to padded names, skipping out-of-range values, and calls SPCHKAUTH.
   * The result is true only when output parameter 6 (Types.INTEGER) comes back as 1. An
   * SQLException during the call leaves the value at 0, so the result is false.
   */
  public static boolean isSystemAuthorized(String user, String obj, String libraryName, String type, int[] authorities, Connection con, ConfigSet config)
    throws SQLException
  {
    try
    {
      String dbName = con.getMetaData().getDatabaseProductName();
      if ((dbName == null) || (dbName.toUpperCase().indexOf("AS/400") == -1))
        return true; 
    }
    catch (SQLException dbEx)
    {
      return true;
    }
    
    CallableStatement stmt = null;
    String delimiter = null;
    try
    {
      // Joins the library and procedure with the driver's catalog separator, falling back to "/"
      // when the metadata call fails.
      delimiter = con.getMetaData().getCatalogSeparator(); } catch (SQLException metaEx) {
      delimiter = "/";
    }

    String installLib = config.getValue("installLib", Global.c_installDir);
    if (installLib.startsWith(File.separator)) {
      installLib = installLib.substring(1).trim();
    }
    String sp = "CALL " + installLib + delimiter + "SPCHKAUTH(?, ?, ?, ?, ?, ?)";

    libraryName = libraryName.toUpperCase().trim();
    obj = obj.toUpperCase().trim();
    StringBuffer authority = new StringBuffer();

    for (int i = 0; i < authorities.length; ++i) {
      if ((authorities[i] < 0) || (authorities[i] >= STRING_AUTHORITIES.length))
        continue;
      authority.append(STRING_AUTHORITIES[authorities[i]]);
    }

    int isAuth = 0;
    try
    {
      stmt = con.prepareCall(sp);
      stmt.setString(1, Global.padWithBlanks(user, 10));
      stmt.setString(2, Global.padWithBlanks(obj, 10));
      stmt.setString(3, Global.padWithBlanks(libraryName, 10));
      stmt.setString(4, Global.padWithBlanks(type, 10));
      stmt.setString(5, Global.padWithBlanks(authority.toString(), 110));
      stmt.registerOutParameter(6, 4);
      stmt.execute();
      isAuth = stmt.getInt(6);
    } catch (SQLException e) {
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException sqlEx) {
        }
      }
    }
    return isAuth == 1;
  }

  /**
   * Implemented in the service program loaded by the static block. The get, set and free methods
   * below work together in getSpecialConnection: get returns a handle, set makes it active, and
   * free releases it.
   */
  private native void initializeUser(String userName, String password)
    throws SQLException;

  private static native byte[] get(String userName, String password)
    throws SQLException;

  private static native void free(byte[] handle)
    throws SQLException;

  private static native void set(byte[] handle)
    throws SQLException;

  private static native byte[] getToken(String userName, String password)
    throws SQLException;

  private static native boolean isAuthorizedToLibrary(String userName, String catalogName, String libraryName, int[] authorities)
    throws SQLException;

  private static native boolean isAuthorizedToFile(String userName, String catalogName, String libraryName, String fileName, int[] authorities)
    throws SQLException;

  private static native boolean isAuthorizedToIFSFile(String userName, String groupName, String pathName, int[] authorities)
    throws SQLException;

  private static native void initialize()
    throws SQLException;

  private static native void release(); 
}
