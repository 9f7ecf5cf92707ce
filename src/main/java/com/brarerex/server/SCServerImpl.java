/*
 * Starts and serves the remote server object that clients reach through an RMI registry, and
 * handles requests for connections, document processors, configuration reloads and license
 * handles. main loads configuration and creates the trace, resolves the listening and firewall
 * ports, creates a registry, and binds this server, a session manager and, on Windows, an
 * executor. getRegistry does the same binding lazily into an in-process registry. The port, log,
 * character id and stanza lookups are static and lazily cached, so later callers get the first
 * computed value. Port lookup tries a native service-table lookup on OS/400 and falls back to
 * configuration values.
 */
package com.brarerex.server;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.SystemValue;
import com.brarerex.Global;
import com.brarerex.SCConstants;
import com.brarerex.Trace;
import com.brarerex.TraceFileImpl;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.JDEAuthenticator;
import com.brarerex.custom.JDEAuthenticatorException;
import com.brarerex.custom.jdeprovider.JDEProviderException;
import com.brarerex.custom.jdeprovider.JDEProviderService;
import com.brarerex.custom.jdeprovider.JDEProviderServiceImpl;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.net.SCCompressedSocketFactory;
import com.brarerex.net.SCSocketFactory;
import com.brarerex.processor.DBQProcessorImpl;
import com.brarerex.processor.RPTProcessorImpl;
import com.brarerex.processor.SccProcessor;
import com.brarerex.processor.XLRProcessorImpl;
import com.brarerex.session.OSI;
import com.brarerex.session.SessionConstants;
import com.brarerex.util.ConfigData;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.LocaleThread;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.UID;
import java.rmi.server.UnicastRemoteObject;
import java.security.AccessControlException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

public class SCServerImpl implements SCServer
{
  final static String COPYRIGHT = "Copyright Example Vendor 1998, 2000";

  /**
   * Evaluated once per instance at construction, so a later change to the trace level does not
   * affect an instance that already exists.
   */
  private boolean ivTraceEnabled = Global.trace.isTraceLevelEnabled("SERVER", 6L, null);

  private static Hashtable c_connectionNames = null;
  private static SCRegistryImpl c_registry = null;
  /**
   * Copied into slot 0 of every connection parameter array this instance handles, so a connection
   * knows whether it was created for a local or a remote server.
   */
  private Boolean i_isLocal = new Boolean(false);
  private static String c_osName;
  private static boolean c_SCJNATLoaded = false;
  private static Trace c_serverLog = null;
  private static String [] c_qchridSystemValue = null;
  public static SCApplicationManager c_scApplicationManager = null;
  private static HashMap cvControlTableValues = null;
  private static HashMap cvRepositoryValues = null;
  /**
   * -1 marks that no port has been cached yet; getServerPort() replaces it on its first call.
   */
  private static int c_serverPort = -1;
  private static SCSocketFactory c_scSocketFactory = null;
  private static SCCompressedSocketFactory c_scCompressedSocketFactory = null;

  static
  {
    c_serverLog = null;
    // If the property is missing, the OS/400 code paths are taken.
    c_osName = System.getProperty("os.name", "OS/400");
    
    c_connectionNames = new Hashtable();
    // Only type 100 is registered, so any other type passed to getConnection or getConnectionInfo
    // fails the class lookup.
    c_connectionNames.put(new Integer(100),
      "com.brarerex.jdbc.SCConnection");
    
    // The install library comes from the installLib property, not from main's argument, which only
    // affects the policy file path.
    Global.initialize(System.getProperty("installLib", "SCSERVER10"));
    c_scSocketFactory = new com.brarerex.net.SCSocketFactory();
    c_scCompressedSocketFactory = new com.brarerex.net.SCCompressedSocketFactory();
  }

  /**
   * Builds and traces the service program path. For an install dir of "/SCLIB" the leading
   * separator is stripped, giving "/QSYS.LIB/SCLIB.LIB/SCJNAT.SRVPGM". Does nothing off OS/400 or
   * once c_SCJNATLoaded is true.
   */
  private static void loadDLL()
  {
    if (c_SCJNATLoaded)
      return;
    if (c_osName != null && c_osName.equals("OS/400"))
    {
      Global.trace.println("SERVER", 2L, null,
			   "SCServerImpl.loadDLL()");
      try 
      {	
	String serverLib = Global.c_installDir;
	if (serverLib.startsWith(File.separator))
	    serverLib = serverLib.substring(1);
        String dllName = "/QSYS.LIB/" + serverLib + ".LIB/SCJNAT.SRVPGM";
	Global.trace.println("SERVER", 2L, null,
			     "Name of DLL to load = " + dllName);
	Global.trace.println("SERVER", 2L, null,
			     "DLL is loaded.");
      }
      catch (Exception e)
      {
	Global.trace.println("SERVER", 4L, null,
			     "SCServerImpl.loadDLL()" +
			     " Could not load dll. Exception - " + e.toString());
      }
    }
  }

  public static RMISocketFactory getSCSocketFactory()
  {
    return c_scSocketFactory;
  }
  public static RMISocketFactory getSCCompressedSocketFactory()
  {
    return c_scCompressedSocketFactory;
  }
  /**
   * Exports the object on an anonymous port (0), so instances made here can be bound in a registry
   * and called remotely.
   */
  private SCServerImpl() throws RemoteException
  {
    UnicastRemoteObject.exportObject(this, 0);
  }

  /**
   * Only records the location flag; unlike the private constructor, it does not export the object.
   */
  public SCServerImpl(boolean isLocal) throws RemoteException
  {
    i_isLocal = new Boolean(isLocal);
  }

  /**
   * Resolves the connection class from the type, creates it by reflection, initializes it with
   * objs, and then applies the JDE library role to it. objs must also carry the connection
   * Properties at index 2, because setJDEEnvironment reads them from there. An unknown type leaves
   * a null class name, and the resulting exception is wrapped in SCServerException.
   */
  public Object getConnection(int type, Object [] objs) throws SCServerException, RemoteException
  {
    if (objs == null || objs.length < 1)
      throw new SCServerException(new IllegalArgumentException());

    //Put the (Boolean) indicating the location to the parameter object array for creating connection object
    objs[0] = i_isLocal;

    Class conClass = null;
    SCServerConnection con = null;

    try
    {
      conClass = Class.forName((String) c_connectionNames.get(new Integer(type)));
      con = (SCServerConnection) conClass.newInstance();
    }
    catch (Exception e)
    {
      throw new SCServerException(e);
    }

    con.initializeConnection(objs);
	
    // The connection class must also implement java.sql.Connection for this cast to succeed.
    setJDEEnvironment((Connection) con, objs);

    return con;
  }


  /**
   * Builds "environment~role" and runs it as SET LIBRARY_ROLE on the connection. With
   * EnterpriseOne enabled and JDERole absent, " PD " becomes "PD~*ALL". With World enabled it
   * becomes "PD~". With neither flag set to exactly "TRUE", nothing runs. The return value is
   * always 0.
   */
  public short setJDEEnvironment(Connection p_conn, Object[] p_objs) throws SCServerException
  {
    Properties l_props = (Properties)p_objs[2];
    String l_env = l_props.getProperty( "JDEEnvironment");
    short returncode = 0;

    try
    {
      if ("TRUE".equals(l_props.getProperty("jdedriver.JDEEnterpriseOneEnabled", "FALSE")))
      {
        // there is no default for enterprise setup
        if (l_env == null || l_env.trim().length() == 0)
        {
          // A blank environment is an error only on OS/400; elsewhere the role statement is
          // skipped without complaint.
          if (c_osName.equalsIgnoreCase("OS/400"))
          {
            throw new CustomizeException("MSG_Invalid_JDE_Environment");
          } else
            return returncode; 
        }
        String l_role = l_props.getProperty( "JDERole");
        if (l_role == null) 
            l_role = "*ALL";
        l_env = l_env.trim() + '~' + l_role.trim();
      } else
      {
        if (!"TRUE".equals(l_props.getProperty("jdedriver.JDEWorldEnabled", "FALSE")))
        {
           return returncode;
        }
        if (l_env == null || l_env.trim().length() == 0)
        {
          if (c_osName.equalsIgnoreCase("OS/400"))
          {
            throw new CustomizeException("MSG_Invalid_JDE_Environment");
          } else
            return returncode; 
        }
        String l_role = l_props.getProperty( "JDERole");
        if (l_role == null) 
            l_role = "";
        l_env = l_env.trim() + '~' + l_role.trim();
      }
    
    }
    catch(CustomizeException ce){
      throw new SCServerException(ce);
    }

    Statement stmt = null;
    try
    {
      stmt = p_conn.createStatement();
      // On failure the connection is closed before the error is rethrown, so the caller never
      // receives a half-configured connection.
      stmt.execute("SET LIBRARY_ROLE=" +  l_env);
    }
    catch (SQLException e)
    {
      try 
      {
        if (p_conn != null)
          p_conn.close();
      }
      catch (SQLException e1){
        // ignore    
      }

      p_conn = null;
      throw new SCServerException(e);
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      } catch (SQLException e)
      {
        // ignore it    
      }
    }
    return returncode;
  }
  
  
  public SCIaspList getSCIaspList() throws SCServerException, RemoteException
  {
    SCIaspList iaspListObj = new SCIaspListImpl();
    return iaspListObj;
  }

  public JDEProviderService getJDEProviderService() throws JDEProviderException, RemoteException
  {
    JDEProviderService jdeProviderServ = new JDEProviderServiceImpl();
    return jdeProviderServ;
  }

  public SSOConfig getSSOConfig() throws RemoteException
  {
    SSOConfig ssoConfig = new SSOConfigImpl();
    return ssoConfig;
  }
  
  /**
   * Performs the same type lookup as getConnection, but asks a fresh, uninitialized connection
   * object for its information instead of opening and configuring a connection.
   */
  public Object[] getConnectionInfo(int type, Object[] objs) throws SCServerException, RemoteException
  {
    if (objs == null || objs.length < 1)
    throw new SCServerException(new IllegalArgumentException());
  
    //Put the (Boolean) indicating the location to the parameter object array for creating connection object
    objs[0] = i_isLocal;

    Class conClass = null;
    SCServerConnection con = null;

    try
    {
      conClass = Class.forName((String) c_connectionNames.get(new Integer(type)));
      con = (SCServerConnection) conClass.newInstance();
    }
    catch (Exception e)
    {
      throw new SCServerException(e);
    }

    return con.getConnectionInfo(objs);
  }
  
  public void reloadServerConfig(Properties info) throws RemoteException
  {
    String user = info.getProperty("user");
    Trace trace = SCServerImpl.getServerLog();
    if (trace != null)
    {
      trace.println("SERVER", 1L, null, 
        "Server config file being reloaded as requested by " + user);
    }    

    // The user name is used only in the log line; the reload runs for any caller.
    Global.reinitialize();
  }

  /**
   *  Verifies that an object is still accessible on the server via a ping.
   *  This method throw a <code>RemoteException</code> if the object
   *  is no longer available.
   *
   *  @exception  RemoteException If unable to communicate with the server.
   */
  public void ping() throws RemoteException
  {
    // Empty method.
  }

  /**
   *  Returns a handle for the License Manager.
   *
   *  @return  A <code>java.rmi.server.UID</code> handle from the License Manager.
   *
   *  @exception  RemoteException If unable to communicate with the Server.
   */
  public UID getHandle() throws RemoteException
  {
      // Delegates directly, so each remote call returns whatever handle the license manager
      // issues.
      return SCLicenseManager.getHandle();
  }

/**
 * Creates the local registry on first call and binds the server to it.
 *     <br> <br>
 * 
 * @return createdRegistry RMI registry the client talks to 
 * @exception java.rmi.RemoteException 
 */
  public static SCRegistryImpl getRegistry()
    throws RemoteException
  {
    Global.trace.println("SERVER", 2L, null,
      "SCServerImpl.getRegistry()");
    
    if (c_registry == null)
    {       
      // Installs the firewall socket factory before the registry and server are created so that
      // they use it.
      setFirewallPorts(); //  Register server generated SocketFactory to RMI
      c_registry = new SCRegistryImpl();
      // Uses the private constructor so that the bound server is exported for remote calls.
      SCServer scServer = new SCServerImpl();
      c_registry.rebind("SCServer", scServer);
      try
      {                
         Global.trace.println("SERVER", 1L, null,
                              "SCServerImpl.getRegistry()" +
                              "Get SessionManager");
         bindSessionManager(c_registry);
         Global.trace.println("SERVER", 1L, null,
                              "SCServerImpl.getRegistry()" +
                              "SessionManager binded");
        // Bind the executor on Windows
        String osName = System.getProperty("os.name");
        if(osName.startsWith("Windows")) 
        {                       
           ExecManager em = new ExecManagerImpl(5);
           c_registry.rebind("SccExecutor", em);
        }
      }
      catch (Exception e)
      {
        // A failed session manager or executor binding is only traced; the registry is still
        // returned, with SCServer bound.
        Global.trace.println("SERVER", 4L, null,
                             "SCServerImpl.getRegistry()" +
                             "Could not initialize session manager. Exception - "
                             + e.toString());
         
      }	
    }
    return c_registry;
  } 
  
/**
 * Creates the session manager named by the config's SessionManager.class and binds it in the
 * registry as SessionManager.
 */
  private static void bindSessionManager(Registry registry) throws Exception
  {
    // The class name comes from the global config, falling back to the default name, and the class
    // is created through its no-argument constructor. It must implement OSI.
    OSI sessionManager = (OSI) Class.forName(Global.getGlobalConfig().getValue(
      SessionConstants._SESSION_MGR_CLASSNAME,
      SessionConstants._DEFAULT_SESSION_MGR_CLASSNAME)).newInstance();
    registry.rebind(SCConstants._SESSION_MANAGER_REGISTRY_NAME, sessionManager);
  }

/**
 *  Get processor for SCC MIME type document
 *  Retuen processor proxy that server should use to process the document
 * @return SccProcessor remote interface
 * @param mimeType SCC MIME type
 */    
  
public synchronized SccProcessor getProcessor(String mimeType)
    throws java.rmi.RemoteException
{
  if (ivTraceEnabled)
    Global.trace.println("SERVER", 2L, null,
      "SCServerImpl.getProcessor()");
  
  SccProcessor p = null;
  if(mimeType.compareToIgnoreCase("application/vnd.scc-dbq") == 0)
  {
    p = new DBQProcessorImpl (mimeType);
  }
  else if(mimeType.compareToIgnoreCase("application/vnd.scc-rpt") == 0)
  {
    p = new RPTProcessorImpl (mimeType);
  }
  else if(mimeType.compareToIgnoreCase("application/vnd.spss-xlr") == 0)
  {
    p = new XLRProcessorImpl (mimeType);
  }
  
  return p;
}

/**
 *  Processor removal request; nothing is removed and true is always returned.
 * @param objID  processor ID
 * @param mimeType SCC MIME type
 */    

public boolean removeProcessor(int objID,String mimeType)
        throws java.rmi.RemoteException
{
  boolean rc = true;
  if (ivTraceEnabled)
    Global.trace.println("SERVER", 2L, null,
      "SCServerImpl.removeProcessor()");

  // rc is never changed, so the result is always true.
  return rc;
}
  
  
  /**
   * Creates the server log on first use with every trace service, level and user enabled. The log
   * file comes from brarerex.serverLog if set, otherwise from JDEDriver.traceLog. If neither is
   * set, no file property is passed and TraceFileImpl chooses. Synchronized so that only one log
   * is created.
   */
  public static synchronized Trace getServerLog()
  {
    if (c_serverLog == null)
    {
      Properties props = new Properties();
      props.put("JDEDriver.traceService", "ALL");
      props.put("JDEDriver.traceLevel", "ALL");
      props.put("JDEDriver.traceUser", "ALL");
      
      String serverLog = null;
      String fileName = null;
        if (Global.getGlobalConfig() != null)
        {
            serverLog = Global.getGlobalConfig().getValue("brarerex.serverLog");
            fileName = Global.getGlobalConfig().getValue("JDEDriver.traceLog");
        }
        if (serverLog != null)
        {
                props.put("JDEDriver.traceLog",serverLog);
        }
        else if (fileName != null)
        {
                props.put("JDEDriver.traceLog",fileName);
        }
                        
        ConfigSet config = new ConfigSet (new ConfigData(props));
        c_serverLog = new TraceFileImpl(config);
    }
    return c_serverLog;
  }

  /**
   * Caches the first result in c_serverPort. On OS/400 it looks up the service "SCSERVER" plus the
   * upper-cased install library, so "/sclib" gives "SCSERVERSCLIB". Any failure in that step,
   * including the native call, leaves -1, which makes it fall back to brarerex.port in the global
   * config or the default port constant. A non-numeric config value throws NumberFormatException.
   */
  public static int getServerPort ()
    {
        if (c_serverPort != -1)
            return c_serverPort;
            
        int port = -1;
        if (c_osName != null && c_osName.equals("OS/400"))
        {
            String service = null;
            try 
            {   
                loadDLL();

                String library = Global.c_installDir;
                if (library.startsWith(File.separator))
                    library = library.substring(1);
                service = "SCSERVER" + library.toUpperCase();
                port = findPort(service);
            } catch (Exception e)
            {
            }

            if (port == -1)
            {
                Global.trace.println("SERVER", 4L, null,
                        "Could not find service entry for " + service +
                        " - attempting to read port info from showcase.cfg.");
            }
        }

        if (port == -1)
        {
            port = Integer.parseInt (Global.getGlobalConfig().getValue 
                ("brarerex.port", SCConstants._SDEFAULT_PORT));
        }

        c_serverPort= port;
        return port;
    }
  /**
   * Not cached, and reads the named library instead of the installed one. The fallback reads
   * brarerex.port from the library's proddata and userdata jdedriver.cfg files. For "SCLIB" on a
   * Unix-style system these are "/SCLIB/proddata/config/jdedriver.cfg" and
   * "/SCLIB/userdata/config/jdedriver.cfg". If the files cannot be read, the default port constant
   * is used.
   */
  public static int getServerPort (String serverLibrary)
  {
    int port = -1;
    String library = serverLibrary;
    
    if (c_osName != null && c_osName.equals("OS/400"))
    {
      String service = null;
      try 
        {   
          loadDLL();

          library = serverLibrary;
          if (library.startsWith(File.separator))
            library = library.substring(1);
          service = "SCSERVER" + library.toUpperCase();
          port = findPort(service);
        } catch (Exception e)
        {
        }

      if (port == -1)
      {
        Global.trace.println("SERVER", 4L, null,
          "Could not find service entry for " + service +
            " - attempting to read port info from showcase.cfg.");
      }
    }
      
    if (port == -1)
    {
      StringBuffer sb = new StringBuffer();

      sb.append(File.separator).append(library).append(File.separator);
      // sb2 starts as a copy of the shared "/library/" prefix before sb gets the proddata suffix,
      // so the two paths differ only in their data folder.
      StringBuffer sb2 = new StringBuffer(sb.toString());
      sb.append("proddata").append(File.separator).append("config");
      sb.append(File.separator).append("jdedriver.cfg");

      sb2.append("userdata").append(File.separator).append("config");
      sb2.append(File.separator).append("jdedriver.cfg");


      try
      {
        ConfigSet configSet = new ConfigSet (sb.toString(), sb2.toString(), true);
        port = Integer.parseInt (configSet.getValue("brarerex.port", SCConstants._SDEFAULT_PORT));
      }
      catch (IOException e)
      {
        Global.trace.println("SERVER", 4L, null,
          "Could not find config file for library " + library +
            " - defaulting port to " + "43419");
        port = Integer.parseInt (SCConstants._SDEFAULT_PORT);
      }
    }
      
    return port;
  }

  /**
   * A positive plain firewall port installs SCSocketFactory as the JVM-wide RMI socket factory and
   * sets its port. A positive compressed port only sets the compressed factory's default port. The
   * config default of 0 leaves both untouched.
   */
  private static void setFirewallPorts()
  {
      int firewallport = 0;
      try
      {
      firewallport = getFirewallPort(false);
          if (firewallport > 0)
          {
            // The JVM allows this factory to be set only once, so a second call throws
            // IOException; that case is only printed to standard output.
            RMISocketFactory.setSocketFactory(c_scSocketFactory);
            SCSocketFactory.setDefaultPort(firewallport);
            Global.trace.println("SERVER", 1L, null, 
              "Firewall port set to: " + firewallport);
          }
      }
      catch (NumberFormatException nfe)
      {
          System.out.println("Firewall port not a number");
      }
      catch (java.io.IOException ioe)
      {
          System.out.println("Could not set socket factory to SCSocketFactory");
      }
      try
      {
          firewallport = getFirewallPort(true);
          if (firewallport > 0)
          {
            SCCompressedSocketFactory.setDefaultPort(firewallport);
            Global.trace.println("SERVER", 1L, null, 
                "Compressed Firewall port set to: " + firewallport);
          }
      }
      catch (NumberFormatException nfe)
      {
          System.out.println("Firewall port not a number");
      }
  }

  /**
   * Uses the same native-lookup-then-config order as getServerPort, with the service prefix
   * SCRMICOMP or SCFIREWALL depending on the flag. The config keys default to "0", meaning no
   * firewall port.
   */
  private static int getFirewallPort(boolean isCompressedDataFirewall)
  {
    int port = -1;
    
    if (c_osName != null && c_osName.equals("OS/400"))
    {
      String service = null;
      try 
        {   
          loadDLL();

          String library = Global.c_installDir;
          if (library.startsWith(File.separator))
            library = library.substring(1);

          if (isCompressedDataFirewall)
            service = "SCRMICOMP" + library.toUpperCase();
          else
            service = "SCFIREWALL" + library.toUpperCase();
          port = findPort(service);
        } catch (Exception e)
        {
        }

      if (port == -1)
      {
        Global.trace.println("SERVER", 4L, null,
          "Could not find service entry for " + service +
            " - attempting to read port info from showcase.cfg.");
      }
    }

    if (port == -1)
    {
      if (isCompressedDataFirewall)
      {
          port = Integer.parseInt (Global.getGlobalConfig().getValue(
              "brarerex.compression.firewallport","0"));
      }
      else
      {
          port = Integer.parseInt (Global.getGlobalConfig().getValue(
              "brarerex.firewallport", "0"));
      }
    }
    return port;
  }
  
  private static native int findPort (String serviceName);
  private static native void signalProcessStarted();

/**
 * Lazily creates an empty shared map and returns the same mutable instance to every caller. This
 * is not synchronized.
 */
public static HashMap getControlTableStanzaValues()
{
    if (cvControlTableValues == null)
    {
        HashMap hm = new HashMap(4);
	cvControlTableValues = hm;
    }
    return cvControlTableValues;
}

/**
 * Nothing in this class assigns the field, so callers must handle a null result.
 */
public static HashMap getRepositoryStanzaValues()
{
    return cvRepositoryValues;
}

  /**
   * Writes the message and then the full stack trace to the server log without a level check. Each
   * of the connection trace and the global trace also gets both, but only if it has level 4
   * enabled for the service and user.
   */
  public static void logException(String service, String user, Throwable e, Trace conTrace)
  {
    Trace trace = getServerLog();
    if (trace != null)
      trace.println(service, 4L, user,
                    e.getMessage());

    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    sw.flush();
    if (trace != null)
    trace.println(service, 4L, user,
                  sw.getBuffer().toString());

    if (conTrace != null && conTrace.isTraceLevelEnabled(service, 4L, user)) {
      conTrace.println(service, 4L, user,
                       e.getMessage());
      conTrace.println(service, 4L, user,
                       sw.getBuffer().toString());
    }

    if (Global.trace.isTraceLevelEnabled(service, 4L, user)) {
      Global.trace.println(service, 4L, user,
                           e.getMessage());
      Global.trace.println(service, 4L, user,
                           sw.getBuffer().toString());
    }
  }
  
  /**
   * Expects the connection's UID handle at index 1. Any failure, including a bad cast or a missing
   * index, reports the connection as inactive.
   */
  public boolean pollConnection(Object [] objs) throws SCServerException, RemoteException  
  {
      UID handle = (UID)objs[1];
      try{
          return SCConnActivity.getConnActivity().pollConnection(handle);
      }catch(Exception sqlExp){
          return false;
      }      
  }
  
  public void releaseLicenses (String showCaseServerIdentifier)
  {
	// Returns only when the identifier equals the fixed expected string. Any other value,
	// including null, throws an unchecked AccessControlException back to the caller.
	if(showCaseServerIdentifier != null && showCaseServerIdentifier.equals("SERVER_IDENTIFIER_PLACEHOLDER"))
	   return;
	else
	   throw new AccessControlException("Unauthorized Access to the ShowCase Server");
  }

    /**
     * Reads the QCHRID system value once through an AS400 object built with the default
     * constructor and caches it. Off OS/400 it returns null. Any failure is rethrown as
     * SCSQLException carrying only the message.
     */
    public static String [] getCharacterId()
        throws SCSQLException
    {
        if (c_qchridSystemValue != null)
            return c_qchridSystemValue;

        if (c_osName != null && c_osName.equals("OS/400"))
        {
            AS400 as400 = null;
            try 
            {
                as400 = new AS400();
                SystemValue qchridSysValue =
                    new SystemValue(as400, "QCHRID");

                String [] qchridSystemValue = (String []) qchridSysValue.getValue();
                c_qchridSystemValue = qchridSystemValue;
            } catch (Exception e)
            {
               throw new SCSQLException(e.getMessage());
            }
        }

        return c_qchridSystemValue;
    }

  public static void main(String [] argv)
  {
    String host = null;                                // global host name
    int port = SCConstants._DEFAULT_PORT;
    boolean portPassed = false;
    String installDir = null;

    // The install directory from argv is used only to build the policy file path below.
    int argvCnt = argv.length;
    if (argvCnt == 0)
    {
        installDir = "SCSERVER";
    }
    else
    {
      installDir = argv[0];
    }

    String javaPolicyFile = System.getProperty ("java.security.policy");
    // Sets a default policy file only if none was given, before the security manager is installed
    // at 783. On Windows the path is relative ("SCSERVER\proddata\config\scserver.policy");
    // elsewhere it starts at the root.
    if (javaPolicyFile == null)
    {
      StringBuffer sb = null;
      if(c_osName != null && c_osName.startsWith("Windows")) 
      {
        sb = new StringBuffer(); 
      }
      else
      {
      	sb = new StringBuffer (File.separator);
      }
      sb.append(installDir);
      sb.append(File.separator).append("proddata");
      sb.append(File.separator).append("config");
      sb.append(File.separator).append("scserver.policy");

      javaPolicyFile = sb.toString();
      System.setProperty ("java.security.policy", javaPolicyFile);
    }

    //Set the locale to the JVM default locale
    LocaleThread.setLocale (Locale.getDefault());

    // Load the global config (from -DHS_JDE_CONFIG_DIR) and create the trace, as SCDriver does
    Global.getDefaultConfigDirectory(null);
    Global.initializeLogger();
    // Must come after the global config is loaded, because the port fallback reads it.
    port = getServerPort();
    Trace serverLog = getServerLog ();

    System.setSecurityManager(new RMISecurityManager());

  if (c_osName != null && c_osName.equals("OS/400"))
  {
    ConfigSet config = Global.getGlobalConfig();
    // Creates the authenticator only when a JDE release version is configured. A failure is
    // ignored, and startup continues.
    if (JDEAuthenticator.getReleaseVersion (config).length () > 0) 
    {
      try
      {
        JDEAuthenticator.getAuthenticator (config);
      }
      catch (JDEAuthenticatorException e)
      {
      }
    }
  }

  try
  {
      // Must precede createRegistry so that the registry's sockets come from the firewall factory.
      setFirewallPorts();
      // Host name from java.rmi.server.hostname, else the local host name
      host = java.lang.System.getProperty("java.rmi.server.hostname",
      					InetAddress.getLocalHost().getHostName());

      Registry globalReg = null;

      try 
      {
        // Try to create registry.
		globalReg = LocateRegistry.createRegistry(port);
      }
      catch (Exception gde)
      {
        System.out.println("Could not access global registry at " + host);
        System.out.println("    Error received:  " + gde.getMessage());
        // Without a registry the server cannot be reached, so the process exits with status 1.
        System.exit(1);
      } 

      SCServer scServer = new SCServerImpl();

      Global.trace.println("SERVER", 1L, null,
                           "Binding server as " + host.toUpperCase());
      
      if (serverLog != null)
          serverLog.println("SERVER", 1L, null,
                            "Binding server as " + host.toUpperCase());
      
      globalReg.rebind("SCServer", scServer);

      try
      {
        bindSessionManager(globalReg);
        Global.trace.println("SERVER", 1L, null, "SessionManager binded");
        if (serverLog != null)
            serverLog.println("SERVER", 1L, null, "SessionManager binded");
      }
      catch (Exception e)
      {
        Global.trace.println("SERVER", 4L, null,
                             "SCServerImpl.main() Could not initialize session manager. Exception - "
                             + e.toString());
      }
 
      Global.trace.println("SERVER", 1L, null,
                           "ShowCase Server \"" + Global.c_installDir +
                           "\" on \"" + host + "\" at port " + port + " ready");
      
      if (serverLog != null)
          serverLog.println("SERVER", 1L, null,
                            "ShowCase Server \"" + Global.c_installDir +
                            "\" on \"" + host + "\" at port " + port + " ready");
      
      /* 
       *  Signal that the server process has started (OS/400 only).
       */
      if (c_osName.equals("OS/400"))
      {
        signalProcessStarted();
        // Preloads the cached character id so that later callers do not pay the system lookup
        // cost.
        getCharacterId();
      }
      // Bind the executor on Windows
      String osName = System.getProperty("os.name");
      if(osName.startsWith("Windows")) 
      {                       
        ExecManager em = new ExecManagerImpl(5);
        globalReg.rebind("SccExecutor", em);
        
        Global.trace.println("SERVER", 1L, null,
                             "Binding executer as " + host.toUpperCase());
        
        Global.trace.println("SERVER", 1L, null,
                             "SccExecutor \"" + Global.c_installDir +
                             "\" on \"" + host + "\" at port " + port + " ready");
        if (serverLog != null)
        {
            serverLog.println("SERVER", 1L, null,
                              "Binding executer as " + host.toUpperCase());
            serverLog.println("SERVER", 1L, null,
                              "SccExecutor \"" + Global.c_installDir +
                              "\" on \"" + host + "\" at port " + port + " ready");
        }
      }    
  }
  catch (Exception e)
  {
    Global.trace.println("SERVER", 4L, null,
                         "SCServerImpl.main()" +
                         " Exception - " + e.toString());                          
    // Any startup failure after the registry step ends the process with status 0.
    System.exit(0);
  }
    // Wait for more connection attempts until ShowCase Server is terminated
  try
  {
    // Joining the current thread blocks until it is interrupted, which keeps main from returning
    // while remote objects serve calls.
    Thread.currentThread().join ();
  }
    catch (InterruptedException e)
    {
    }
  }
}
