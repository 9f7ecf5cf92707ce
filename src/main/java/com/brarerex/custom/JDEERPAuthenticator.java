/*
 * Signs users in to an ERP system through connector classes reached only by reflection, and reads
 * back the security user and password tied to a session. The constructor reads connection settings
 * from the ConfigSet, points the config_file system property at the interop file, and resolves the
 * connector's methods and instance once. login, getSecurityUser, getSecurityPassword and logoff
 * then invoke those cached handles. Before each login, getEnvironmentName opens a JDBC connection
 * chosen from the settings and queries for the environment to log in to. The session id returned
 * by login is the key for the later calls, so login must come first.
 */
package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.SccCrypt;
import com.brarerex.util.SetJdeSec;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class JDEERPAuthenticator extends JDEAuthenticator 
{
  /**
   * Class and method names used for reflective lookup in initializeMethods; a mismatch with the
   * connector library fails at construction time, not at compile time.
   */
  private static String c_StringClassName = "java.lang.String";
  private static String c_conClassName = "com.jdedwards.system.connector.dynamic.Connector";
  private static String c_userSessionClassName = "com.jdedwards.system.connector.dynamic.UserSession";
  private static String c_getInstanceMethodName = "getInstance";
  private static String c_loginMethodName = "login";
  private static String c_logoffMethodName = "logoff";
  private static String c_getUserSessionMethodName = "getUserSession";
  private static String c_getSecurityUserMethodName = "getSecurityUser";
  private static String c_getSecurityPasswordMethodName = "getSecurityPassword";
  /**
   * Query with one parameter, bound to the upper-cased user name and matched against RLTOROLE. It
   * returns F0093.LLLL values whose LLUSER appears in F00926 and is linked from that name in
   * F95921 with RLROLETYP '0'. Rows are kept only where LLLL has a path code in F00941/F00942
   * whose EMDATS matches an F98611 OMDATP. ORDER BY 2 sorts on LLSEQ, so getEnvironmentName's
   * first row has the lowest sequence.
   */
  private static String c_envSQL = 
    "SELECT DISTINCT F0093.LLLL, F0093.LLSEQ FROM F0093 INNER JOIN (SELECT LMLL AS ALLOW_ENV, EMDATS FROM F00941,F00942 WHERE F00941.LMPATHCD = F00942.EMPATHCD) ALLOWED_ENV ON F0093.LLLL = ALLOWED_ENV.ALLOW_ENV INNER JOIN F98611 ON ALLOWED_ENV.EMDATS = F98611.OMDATP WHERE F0093.LLUSER IN ( SELECT AUUSER FROM F00926 WHERE AUUSER IN ( SELECT RLFRROLE FROM F95921 WHERE RLTOROLE = ? AND RLROLETYP = '0')) ORDER BY 2";
  private ConfigSet i_config = null;
  private Trace i_trace = null;
  private boolean i_traceEnabled = false;
  /**
   * Settings for the JDBC routes in getEnvironmentName; the "*LOCAL" and "*NONE" defaults set in
   * the constructor are the values that decide which route runs.
   */
  private String i_authenticationSystemName = null;
  private String i_authenticationSystemUser = null;
  private String i_authenticationSystemPassword = null;
  private String i_iaspSystemName = null;
  private String i_iaspSystemUser = null;
  private String i_iaspSystemPassword = null;
  /**
   * Reflective handles filled in by initializeMethods; a failed lookup leaves it and every handle
   * after it null, which login and logoff test before use.
   */
  private Class<?> i_connectorClass = null;
  private Class<?> i_userSessionClass = null;
  private Method i_getInstanceMethod = null;
  private Method i_loginMethod = null;
  private Method i_getUserSessionMethod = null;
  private Method i_logoffMethod = null;
  private Method i_getSecurityUserMethod = null;
  private Method i_getSecurityPasswordMethod = null;
  private Object i_connectorInstance = null;
  
  public JDEERPAuthenticator(ConfigSet config) 
  {
    i_config = config;
    i_trace = TraceImpl.createTrace(i_config);
    i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM",6L,"*ANY");    
    i_authenticationSystemName = i_config.getValue("JDEOneWorldAuthenticationSystem","*LOCAL");
    i_authenticationSystemUser = i_config.getValue("JDEOneWorldAuthenticationUser","*NONE");
    String authSysPwd = i_config.getValue("JDEOneWorldAuthenticationPassword","*NONE");
    i_iaspSystemName = i_config.getValue("JDEOneWorld.IASP.name", "*NONE");
    i_iaspSystemUser = i_config.getValue("JDEOneWorld.IASP.user", "*NONE");
    String iaspAuthPwd = i_config.getValue("JDEOneWorld.IASP.pass", "*NONE");
    // A stored password beginning with "**" is treated as encrypted: the two-character prefix is
    // stripped and the rest passed to SccCrypt.as400Decrypt. Any other value, including the
    // "*NONE" default, is used as is.
    if (authSysPwd.startsWith("**")) 
    {
      i_authenticationSystemPassword = SccCrypt.as400Decrypt(authSysPwd.substring(2));
    } 
    else 
    {
      i_authenticationSystemPassword = authSysPwd;
    }
    if (iaspAuthPwd.startsWith("**")) 
    {
      i_iaspSystemPassword = SccCrypt.as400Decrypt(iaspAuthPwd.substring(2));
    } 
    else 
    {
      i_iaspSystemPassword = iaspAuthPwd;
    }
    String serverDir = Global.c_IFSInstallDir;
    // Makes a relative install path absolute unless it carries a drive letter: "brarerex" becomes
    // "/brarerex", while "C:/brarerex" is left alone because its second character is ':'.
    if (!serverDir.startsWith("/") && (serverDir.charAt(1) != ':')) 
    {
      serverDir = "/" + serverDir;
    }
    String interopFilePath = "";
    interopFilePath = serverDir + "/ssinterop.ini";
    // The interop file location is published as a JVM-wide system property before
    // initializeMethods resolves and instantiates the connector, so it is in place for that step.
    System.setProperty("config_file", interopFilePath);
    if (i_traceEnabled) 
    {
      StringBuffer sb = new StringBuffer("JDEERPAuthenticator.JDEERPAuthenticator: ");
      sb.append("JDE Interop File set to ").append(interopFilePath);
      i_trace.println("CUSTOM",2L,null,sb.toString());
      // Only when tracing, reports which class-path location supplies the connector class, as seen
      // by the ConfigSet's class loader.
      URL url = config.getClass().getClassLoader().getResource("com/jdedwards/system/connector/dynamic/Connector.class"); 
      if (url == null)
      {
        i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.JDEERPAuthenticator: retrieved null URL for the Connector class");
      }
      else
      {
        String file = url.getFile();
        i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.JDEERPAuthenticator: retrieved following file for the Connector class: " + file);
      }
    }
    // Lookup failures are printed, not rethrown, so the object is still built and later calls meet
    // the null handles.
    try 
    {
      this.initializeMethods();
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Loads both connector classes by name and caches their Method objects: login takes four
   * Strings, getUserSession and logoff take a primitive int, and the two getters take no
   * arguments. getInstance is static, so it is invoked with a null target and its result is kept
   * as the receiver for every later call. Any exception propagates to the constructor.
   */
  private void initializeMethods() throws Exception
  {
    String pgmLibName = i_config.getValue("JDEOneWorldProgramLibrary");
    this.getReleaseVersion(i_config);
    String systemClassDir = File.separator + pgmLibName + File.separator + "Classes";
    i_connectorClass = Class.forName(c_conClassName);
     i_getInstanceMethod = i_connectorClass.getMethod(c_getInstanceMethodName,(Class[])null);
     i_loginMethod = i_connectorClass.getMethod(c_loginMethodName,Class.forName(c_StringClassName),Class.forName(c_StringClassName),
                                                                    Class.forName(c_StringClassName),Class.forName(c_StringClassName));
     i_getUserSessionMethod = i_connectorClass.getMethod(c_getUserSessionMethodName,new Class[]{Integer.TYPE});
     i_logoffMethod = i_connectorClass.getMethod(c_logoffMethodName,new Class[]{Integer.TYPE});
     i_userSessionClass = Class.forName(c_userSessionClassName);
     i_getSecurityUserMethod = i_userSessionClass.getMethod(c_getSecurityUserMethodName,(Class[])null);
     i_getSecurityPasswordMethod = i_userSessionClass.getMethod(c_getSecurityPasswordMethodName,(Class[])null);
     i_connectorInstance = i_getInstanceMethod.invoke(null,(Object[])null);
  }
    
  /**
   * Returns the connector's session id, or null when the handles are missing. It also returns null
   * when the connector fails with no cause, or with a cause whose text names the invalid-login
   * exception; any other failure is wrapped in JDEAuthenticatorException.
   */
  public Integer login(String userName, String password) throws JDEAuthenticatorException 
  {
    if (i_traceEnabled) 
    {
      i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.login entered: user=" + userName);
    }
    Integer sessionId = null;
    if (userName != null) 
    {
      // The name is upper-cased before both the environment query and the connector login, so
      // "abc" is looked up as "ABC".
      userName = userName.toUpperCase();
    }
    try 
    {
      if ((i_loginMethod != null) && (i_connectorInstance != null)) 
      {
        // A null environment, from no matching row or a failed query, is still passed as the third
        // login argument.
        String env = this.getEnvironmentName(userName); 
        String[] loginParams = new String[4];
        loginParams[0] = userName;
        loginParams[1] = password;
        if (env != null) 
        {
          loginParams[2] = env;
        } 
        else 
        {
          loginParams[2] = null;
        }
        loginParams[3] = new String("*ALL");
        if (i_traceEnabled) 
        {
          StringBuffer sb = new StringBuffer("JDEERPAuthenticator.login: ");
          sb.append("UserName=").append(loginParams[0]).append(",");
          // The password is masked in the trace line.
          sb.append("Password=").append("**********").append(",");
          sb.append("Env=").append(loginParams[2]).append(",");         
          sb.append("Role=").append(loginParams[3]);
          i_trace.println("CUSTOM",2L,null,sb.toString());
        }
        // The String array is passed as the argument array, so its four elements map in order to
        // login's four String parameters.
        sessionId = (Integer)i_loginMethod.invoke(i_connectorInstance,(Object[])loginParams);
        if (i_traceEnabled) 
        {
          if (sessionId != null) 
          {
             i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.login successfully received sessionID");
          } 
          else 
          {
            i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.login received null sessionID");
          }
        }
      }
    } 
    catch (Exception e) 
    {
      if (i_traceEnabled) 
      {
        StringBuffer sb = new StringBuffer("JDEERPAuthenticator.login took exception getting sessionID: Following is Exception stack:");
        Throwable current = e;
        while (current != null) 
        {
           sb.append("\nClass=" + current.getClass().toString() + " Msg=" + current.getMessage());
           current = current.getCause();
        }
        i_trace.println("CUSTOM",2L,null,sb.toString());
      }
      // Only the direct cause is tested, by text match on its toString, while the trace above
      // walks the whole cause chain.
      String cause = null;
      Throwable th = e.getCause();
      if (th != null) 
      {
        cause = th.toString();
      }
      //Check to see if the cause of the exception is due to invalid username and/or password 
      //Since that is one failure case, no need to be grossly noisy about it
      if ((cause != null) && (cause.indexOf("com.jdedwards.system.connector.dynamic.InvalidLoginException") == -1)) 
      {
        throw new JDEAuthenticatorException(e);
      } 
    }
    return sessionId;
  }
  
  /**
   * Fetches the session object for the id and reads its security user. Reflection unboxes the id
   * to getUserSession's int parameter. A null handle, a non-Integer id or a connector failure all
   * surface as JDEAuthenticatorException.
   */
  public String getSecurityUser(Object sessionId) throws JDEAuthenticatorException 
  {
    String securityUser = null;
    Object[] getUserSessionParams = new Object[1];
    getUserSessionParams[0]=sessionId;
    try 
    {  
      Object userSessionInstance = i_getUserSessionMethod.invoke(i_connectorInstance,getUserSessionParams);
      securityUser = (String)i_getSecurityUserMethod.invoke(userSessionInstance,(Object[])null);
    } 
    catch (Exception e) 
    {
      throw new JDEAuthenticatorException(e);
    }
    return securityUser;
  }
  
  /**
   * Asks the session for its security password first, and falls back to stored credentials for the
   * session's user profile only when that returns null.
   */
  public String getSecurityPassword(Object sessionId) throws JDEAuthenticatorException 
  {
    String securityPassword = null;
    Object[] getUserSessionParams = new Object[1];
    getUserSessionParams[0]=sessionId;
    try 
    {  
      Object userSessionInstance = i_getUserSessionMethod.invoke(i_connectorInstance,getUserSessionParams);
      securityPassword = (String)i_getSecurityPasswordMethod.invoke(userSessionInstance,(Object[])null);
      if (securityPassword == null) 
      {
          if (i_traceEnabled) 
          {
            i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getSecurityPassword failed to retrieve password from Oracle API so will look in JDEOWSEC.cfg");
          }
          // Looks up the session again to get the profile name that keys the stored credentials.
          String userProfile = this.getSecurityUser(sessionId);
          if (i_traceEnabled) 
          {
            i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getSecurityPassword retrieved user profile of " + userProfile + ", will attempt to retrieve cached password");
          }
          String credential = SetJdeSec.getCredentials(null, userProfile, true); // look in memory cache
          if (credential == null) 
          {
            if (i_traceEnabled) 
            {
              i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getSecurityPassword retrieved null credentials from the cache for user profile " + userProfile + ", will attempt to retrieve from configuration file");
            }
            // The false flag makes this second lookup read the file; if both lookups return null,
            // the method returns null without throwing.
            credential = SetJdeSec.getCredentials(null, userProfile, false); // look in jdeowsec.cfg 
            if (credential != null) 
            {
              if (i_traceEnabled) 
              {
                i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getSecurityPassword retrieved encrypted password for user profile " + userProfile);
              }
              // Credentials from either source are decrypted the same way.
              securityPassword =  SccCrypt.as400Decrypt(credential);
            } 
            else 
            {
              if (i_traceEnabled) 
              {
                i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getSecurityPassword retrieved null credentials from the config file for user profile " + userProfile);
              }
            }
          } 
          else 
          {
            if (i_traceEnabled) 
            {
              i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getSecurityPassword retrieved encrypted password for user profile " + userProfile);
            }
            securityPassword =  SccCrypt.as400Decrypt(credential);
          }
        }
    } 
    catch (Exception e) 
    {
      if (i_traceEnabled) 
      {
        i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getSecurityPassword took exception: class=" + e.getClass() + " Message=" + e.getMessage());
      }   
      // Any failure here is wrapped, including failures from decryption or from the nested
      // getSecurityUser call.
      throw new JDEAuthenticatorException(e);
    }
    return securityPassword;
  }
  
  /**
   * Ends the session when the handles exist; failures are printed and not passed on, so this
   * method never throws.
   */
  public void logoff(Integer sessionId) 
  {
    if ((i_logoffMethod != null) && (i_connectorInstance != null)) 
    {
      Object[] logoffParams = new Object[1];
      logoffParams[0] = sessionId;
      try 
      {
        i_logoffMethod.invoke(i_connectorInstance,logoffParams);
      } 
      catch (Exception e) 
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Opens a connection chosen from the settings, runs the environment query for the user, and
   * returns the first environment trimmed. It returns null if there is no row, or if the driver
   * cannot be loaded or a SQL call fails.
   */
  private String getEnvironmentName(String userName) 
  {
    String envName = null;
    Connection con = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try 
    {
      // Routes are tried in order. A named remote authentication system wins; otherwise a
      // configured IASP name uses the db2 URL with the IASP credentials; otherwise the local path
      // below runs.
      if (!i_authenticationSystemName.equals("*LOCAL")) 
      {
        String remoteConUrl =  "jdbc:as400://" + i_authenticationSystemName + ";extended metadata=true;translate binary=true;naming=system;libraries=" + i_config.getValue("JDEOneWorldRemoteSystemLibrary");
        Properties props = new Properties();
        props.setProperty("user",i_authenticationSystemUser);
        props.setProperty("password",i_authenticationSystemPassword);
        con = DriverManager.getConnection(remoteConUrl,props);
      }
      else if (!i_iaspSystemName.equals("*NONE")) 
      {
        String iaspConUrl =  "jdbc:db2:" + i_iaspSystemName + ";extended metadata=true;translate binary=true;naming=system;libraries=" + i_config.getValue("JDEOneWorldSystem");
        Properties props = new Properties();
        props.setProperty("user", i_iaspSystemUser);
        props.setProperty("password", i_iaspSystemPassword);
        con = DriverManager.getConnection(iaspConUrl,props);

      }
      else if (i_authenticationSystemName.equals("*LOCAL")) 
      {   
        // os.name defaults to "OS/400" when unset. On that platform the local db2 URL goes through
        // SCUser.getSpecialConnection with empty properties. Elsewhere the as400 driver class is
        // loaded explicitly and connects to hostName with ERPUser and ERPPassword.
        String c_osName = System.getProperty("os.name","OS/400");
        if (c_osName.equalsIgnoreCase("OS/400")) 
        {
          String driverURL = "jdbc:db2:*LOCAL;extended metadata=true;translate binary=true;naming=system;libraries=" + i_config.getValue("JDEOneWorldSystem");
          con = SCUser.getSpecialConnection(driverURL,new Properties());
        }
        else {
          Properties l_prop = new Properties();
          String driverURL = "jdbc:as400://" + i_config.getValue("hostName") + ";naming=system;prompt=false;extended metadata=true;translate binary=true;libraries=" + i_config.getValue("JDEOneWorldSystem");
          l_prop.setProperty("user",i_config.getValue("ERPUser"));
          l_prop.setProperty("password",i_config.getValue("ERPPassword"));
          Class.forName("com.ibm.as400.access.AS400JDBCDriver");
          con = DriverManager.getConnection(driverURL,l_prop);
        }  
        
      }
      stmt = con.prepareStatement(c_envSQL);
      stmt.setString(1,userName);
      rs = stmt.executeQuery();
      // Only the first row is read, which is the lowest LLSEQ given the ORDER BY; trim strips
      // surrounding spaces from the value.
      if ((rs != null) && rs.next()) 
      {
        envName = rs.getString(1);
        if ((envName != null) && !rs.wasNull()) 
        {
          envName = envName.trim();
        }
      }
    } 
    catch (SQLException sqle) 
    {
      if (i_traceEnabled) 
      {
        i_trace.println("CUSTOM",2L,null,"JDEERPAuthenticator.getEnvironmentName took exception getting connection: class=" + sqle.getClass().toString() + " Msg=" + sqle.getMessage());
      }
      // A failed connection or query leaves envName null, so login still goes ahead without an
      // environment.
      envName = null;
    } 
    catch (ClassNotFoundException cnfe) 
    {
      envName = null;
    } 
    finally 
    {
      // Closes in reverse order of opening; each close failure is ignored so that one failing
      // close does not skip the others.
      if (rs != null) 
      {
        try 
        {
          rs.close();
        } 
        catch (SQLException e) 
        {
          ;
        }
      }
      if (stmt != null) 
      {
        try 
        {
          stmt.close();
        } 
        catch (SQLException e) 
        {
          ;
        }
      }
      if (con != null) 
      {
        try 
        {
         con.close();
         con = null;
        } 
        catch (SQLException e) 
        {
          ;
        }
      }
    }
    return envName;
  }
}
