package com.brarerex.server;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Permission;
import com.ibm.as400.access.UserSpace;
import com.brarerex.custom.ShowCaseCustomizer;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * SCApplicationManager is the class that will manage all of the applications
 * for the License Manager.
 */
public class SCApplicationManager {

  /**
   * Single shared instance, created on the first call to getSCApplicationManager.
   */
  private static SCApplicationManager c_scApplicationManager = null;
  private static String c_osName = null;

  /**
   * Keyed by application name; adding a second application under the same name replaces the
   * earlier entry.
   */
  private HashMap i_applications = new HashMap();
  /**
   * Snapshot of the i_applications values, rebuilt on every indexed or *ALL access. Its order
   * follows HashMap iteration, not the order applications were added.
   */
  private ArrayList i_applicationsArray = null;
  private AS400 i_as400 = null;
  private AS400Connection i_as400SpecialConnection = null;

  static {
    // When the os.name property is absent this defaults to "OS/400", so the user-space and
    // connection steps run unless the JVM reports another OS name.
    c_osName = System.getProperty("os.name", "OS/400"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Constructor for SCApplicationManager.
   */
  private SCApplicationManager() {
    super();
    initialize();
  }

  /**
   * This method initializes all of the members of SCApplicationManager
   */
  private void initialize() {
    addApplications();
  }

  /**
   * This method creates the special AS400 Connection used to retrieve the Permission/UserSpace Objects
   */
  private void createSpecialAs400Connection() {
    // Replaces i_as400 with the AS400 object of the newly opened connection, so Permission objects
    // built after this call use the new connection.
    i_as400SpecialConnection = new AS400Connection("<SPECIAL_CONNECTION_PASSWORD>", null); //$NON-NLS-1$
    i_as400SpecialConnection.createSpecialAs400Connection();
    i_as400 = i_as400SpecialConnection.getConnection();
  }

  /**
   * This method closes the special AS400 Connection
   */
  private void destroySpecialAs400Connection() {
    // Closes the connection through its wrapper; i_as400 still refers to the same AS400 object
    // afterwards.
    i_as400SpecialConnection.destroySpecialAs400Connection();
  }
  
  /**
   * This method adds all of the applications to the application
   * 
   * This method should never be called longer than it takes to start the 
   * application.  It puts applications in the hashtable to initialize the 
   * applications, user spaces and permissions for these applications.
   *
   */
  private void addApplications() {
    //    TOP level applications
    this.addApplication("VISTA", "Query", SCApplication._APPMGR_APPTYPE_MEMBER_APP, "VISTA_ADMIN", SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_USE ); //$NON-NLS-1$ //$NON-NLS-2$
    this.addApplication("VISTAPRO", "Report Writer", SCApplication._APPMGR_APPTYPE_SINGLE_APP, null, SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_USE ); //$NON-NLS-1$ //$NON-NLS-2$
    this.addApplication("DATADIST", "Warehouse Builder", SCApplication._APPMGR_APPTYPE_SINGLE_APP, null, SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_EXCLUDE ); //$NON-NLS-1$ //$NON-NLS-2$
    // Nine-argument form: records a space name and neither checks nor creates a user space.
    // publicAuthority is not used by this overload.
    this.addApplication("RELATIONAL_SVR", "Relational Server", SCApplication._APPMGR_APPTYPE_GROUP_APP, " ", SCApplication._NO_MAX_USER_COUNT, "0000000", null, null, SCApplication._APP_SECURITY_USE ); //$NON-NLS-1$ ////$NON-NLS-2$ //$NON-NLS-3$
    this.addApplication("VISTA_ADMIN", "Warehouse Manager", SCApplication._APPMGR_APPTYPE_GROUP_APP, null, SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_EXCLUDE ); //$NON-NLS-1$ //$NON-NLS-2$
    this.addApplication("VISTA_COVIEW", "Alias Manager", SCApplication._APPMGR_APPTYPE_MEMBER_APP, "VISTA_ADMIN", SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_EXCLUDE ); //$NON-NLS-1$ //$NON-NLS-2$
    this.addApplication("VISTA_RESMGR", "Resource Manager", SCApplication._APPMGR_APPTYPE_MEMBER_APP, "VISTA_ADMIN", SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_EXCLUDE ); //$NON-NLS-1$ //$NON-NLS-2$
    this.addApplication("VISTA_SECPLS", "Security Manager", SCApplication._APPMGR_APPTYPE_MEMBER_APP, "VISTA_ADMIN", SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_EXCLUDE ); //$NON-NLS-1$ //$NON-NLS-2$
    this.addApplication("DATA_VIEW_MGR", "Data View Manager", SCApplication._APPMGR_APPTYPE_MEMBER_APP, "VISTA_ADMIN", SCApplication._NO_MAX_USER_COUNT, SCApplication._APP_SECURITY_EXCLUDE ); //$NON-NLS-1$ //$NON-NLS-2$
    // Eight-argument form: also passes an expiration date and a password, here null, and creates
    // the user space the same way as the six-argument form.
    this.addApplication("BIRT", "PASW BIRT", SCApplication._APPMGR_APPTYPE_SINGLE_APP, null, SCApplication._NO_MAX_USER_COUNT, SCApplication._EXPIRATION_DATE_NONE, null, SCApplication._APP_SECURITY_USE ); //$NON-NLS-1$ //$NON-NLS-2$
	this.addApplication("CLEMLOCAL", "Clementine", SCApplication._APPMGR_APPTYPE_SINGLE_APP, null, SCApplication._NO_MAX_USER_COUNT, SCApplication._EXPIRATION_DATE_NONE, null, SCApplication._APP_SECURITY_USE ); //$NON-NLS-1$ //$NON-NLS-2$
	// Runs only after every application has been added, so all user-space checks on OS/400 finish
	// before the connection is closed.
	if (c_osName != null && c_osName.equals("OS/400")) { //$NON-NLS-1$
      destroySpecialAs400Connection();
    }
  }

  /**
   * This method adds a single application to a the application
   * 
   * @param name of the application
   * @param description of the application
   */
  private void addApplication(String name, String description, int type, String group, int maximumUsers, String publicAuthority ) {
    // On OS/400, creates a 1024-byte, zero-filled user space with a blank extended attribute if it
    // does not exist. The description becomes its text and publicAuthority its public authority.
    // An existing space is left unchanged. Any failure is rethrown as a RuntimeException, which
    // aborts construction of the manager.
    SCApplication scApp = new SCApplication(name, description, type, group, maximumUsers);
    if (c_osName != null && c_osName.equals("OS/400")) { //$NON-NLS-1$
      String userSpacePath = scApp.getUserSpacePath();
      UserSpace us = new UserSpace(i_as400, userSpacePath);
      try {
        if (!us.exists()) {
          byte initialValue = 0;
          us.create(1024, false, "          ", initialValue, description, publicAuthority); //$NON-NLS-1$
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    // Reached only after the user-space step succeeds, so a failed creation leaves no entry in the
    // map.
    i_applications.put(name, scApp);
  }

  /**
   * This method adds a single application to a the application
   * 
   * @param name of the application
   * @param description of the application
   */
  private void addApplication(String name, String description, int type, String group, int maximumUsers, String expirationDate, String password, String publicAuthority ) {
    // Same user-space handling as the six-argument form, with an expiration date and password
    // added.
    SCApplication scApp = new SCApplication(name, description, type, group, maximumUsers, expirationDate, password);
    if (c_osName != null && c_osName.equals("OS/400")) { //$NON-NLS-1$
      String userSpacePath = scApp.getUserSpacePath();
      UserSpace us = new UserSpace(i_as400, userSpacePath);
      try {
        if (!us.exists()) {
          byte initialValue = 0;
          us.create(1024, false, "          ", initialValue, description, publicAuthority); //$NON-NLS-1$
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    i_applications.put(name, scApp);
  }

  /**
   * This method adds a single application to a the application
   * 
   * @param name of the application
   * @param description of the application
   * @param spaceName of the application
   */
  private void addApplication(String name, String description, int type, String group, int maximumUsers, String expirationDate, String password, String spaceName, String publicAuthority ) {
    SCApplication scApp = new SCApplication(name, description, type, group, maximumUsers, expirationDate, password, spaceName);
    i_applications.put(name, scApp);
  }

  /**
   * This method adds a user to an application within the hashtable
   * 
   * @param scCon
   */
  public void addConnectedUser(SCRemoteConnectionImpl scCon) throws LicenseException {
    // Throws LicenseException if the connection's application name does not resolve.
    SCApplication scApp = getApplicationForUpdate(scCon);
    // Locking the application serializes the authority check and the add for callers that share
    // the same map entry.
    synchronized(scApp) {
      // Pass-through applications skip both the authority check and user counting.
      if (!scApp.i_allowPassThrough ) {
        boolean authorizedToApp = true;
        boolean isDataAdministrator = false;
        ShowCaseCustomizer scc = scCon.getCustomizerManager().getShowCaseCustomizer();
        if (scc != null) {
          isDataAdministrator = scc.getDataAdministrator();
        }
        // Data administrators are added without the system authority check.
        if (!isDataAdministrator) {
          try {
            // Checks the system user against the application's *USRSPC object in the server
            // library. An SQLException becomes a LicenseException that keeps the original message
            // and stack trace.
            authorizedToApp = SCUser.isSystemAuthorized(scCon.getSCUserObject().getSystemUser(), scApp.i_spaceName, SCApplication.c_serverLib, "*USRSPC", new int[]{3}, scCon.getConnection(), scCon.getConnectionProperties());  //$NON-NLS-1$
          }catch(SQLException sqle) {
            LicenseException le = new LicenseException(sqle.getMessage());
            le.setStackTrace(sqle.getStackTrace());
            throw(le);
          }
        }
        // If user isn't authorized to the application, throw an LicenseException
        if (!authorizedToApp) {
          throw new LicenseException("MSG_Not_Authorized_To_Application", scApp.i_description); //$NON-NLS-1$
        }
        scApp.addConnectedUser(scCon);
      }
    }
    return;
  }

  /**
   * This method removes a user from an application within the hashtable
   * 
   * @param scCon
   */
  public void removeConnectedUser(SCRemoteConnectionImpl scCon) throws LicenseException {
    SCApplication scApp = getApplicationForUpdate(scCon);
    synchronized(scApp) {
      // Pass-through applications were never counted, so nothing is removed.
      if (!scApp.i_allowPassThrough ) {
        scApp.removeConnectedUser(scCon);
      }
    }
    return;
  }

  /**
   * This method retrieves the application for an update to the hashtable
   * 
   * @param scCon
   */
  private SCApplication getApplicationForUpdate(SCRemoteConnectionImpl scCon) throws LicenseException {
    // A null application name throws NullPointerException at the first equals call below.
    String appName = scCon.getAppName();
    SCApplication scApp = null;
    // The three DATADIST_ variants resolve to the DATADIST entry, so they are checked and counted
    // as one application.
    if (appName.equals("DATADIST_CONTROL") || appName.equals("DATADIST_SOURCE") || appName.equals("DATADIST_TARGET")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      appName = "DATADIST"; //$NON-NLS-1$
    }
    // These names get a new SCApplication built from the name alone, never stored in the map; each
    // call returns a different object.
    if (appName.equals("JMHLKDSGGSJG") || appName.equals("REPORT_SERVICES") || appName.equals("VISTA_BATCH") || appName.equals("INFO_DIR_WEB")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      scApp = new SCApplication(appName);
    }else {
      scApp = (SCApplication)i_applications.get(appName);
    }
    
    // Names match exactly and case-sensitively; anything not registered raises LicenseException.
    if (scApp == null) {
      throw new LicenseException("MSG_License_Invalid_Application", appName);	 //$NON-NLS-1$
    }
    return(scApp);
  }

  
  private void initializeApplicationArray() {
//  Put all of the applications in an array for traversing them
    i_applicationsArray = new ArrayList(i_applications.values());
    return;
  }
  
  public int getApplicationCount() {
    return(i_applications.size());
  }
  
  /**
   * The index is into a freshly built snapshot; valid values run from 0 to getApplicationCount() -
   * 1, and others throw IndexOutOfBoundsException.
   */
  public SCApplication getApplication(int index) {
    initializeApplicationArray();
    return((SCApplication)i_applicationsArray.get(index));
  }
  
  public Object[][] getSPDisplaySCAuthorityData(SCRemoteConnectionImpl scCon, String appName, String userName ) {
    SPDisplaySCAuthorityData data = new SPDisplaySCAuthorityData(scCon, i_as400SpecialConnection);
    // "*ALL" reports every registered application. An unknown name adds nothing and returns only
    // what the data object holds. Each application is locked while its rows are read, so connects
    // and disconnects cannot change it mid-read.
    if (appName.equals("*ALL")) { //$NON-NLS-1$
      initializeApplicationArray();
      for (int i = 0; i < i_applicationsArray.size(); i++) {
        SCApplication scApp = (SCApplication)i_applicationsArray.get(i);
        synchronized(scApp) {
          data.addApplicationData(scApp, userName);
        }
      }
    }else {
      SCApplication scApp = (SCApplication)i_applications.get(appName);
      if (scApp != null) {
        synchronized(scApp) {
          data.addApplicationData(scApp, userName);
        }
      }
    }
    return(data.getRowValues());
  }

  public Object[][] getSPDisplaySCActiveData(SCRemoteConnectionImpl scCon, String appName, String userName ) {
    SPDisplaySCActiveData data = new SPDisplaySCActiveData(scCon, i_as400SpecialConnection);
    // Selects applications the same way as getSPDisplaySCAuthorityData.
    if (appName.equals("*ALL")) { //$NON-NLS-1$
      initializeApplicationArray();
      for (int i = 0; i < i_applicationsArray.size(); i++) {
        SCApplication scApp = (SCApplication)i_applicationsArray.get(i);
        synchronized(scApp) {
          data.addApplicationData(scApp, userName);
        }
      }
    }else {
      SCApplication scApp = (SCApplication)i_applications.get(appName);
      if (scApp != null) {
        synchronized(scApp) {
          data.addApplicationData(scApp, userName);
        }
      }
    }
    return(data.getRowValues());
  }

  
  public static SCApplicationManager getSCApplicationManager() {
    if (c_scApplicationManager == null) {
      c_scApplicationManager = new SCApplicationManager();
    }
    return(c_scApplicationManager);
  }

  /**
   * Returns the Permission object for the given object path, recreating the
   * special connection once if the first attempt fails.
   * 
   * @param retObjectPath
   * @return
   * @throws Exception
   */
  public Permission getPermissionInstance(String retObjectPath) throws Exception {
    // The constructor yields null only by throwing. The first failure is printed, then the
    // connection is rebuilt and the call retried once. A second failure is thrown to the caller.
    Permission objectInQSYS = null;
    String objectPath = retObjectPath;
    try {
      objectInQSYS = new Permission(i_as400, objectPath);
    }catch(Exception e) {
      // Swallow the exception  but print the exception out if its occured
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
    if (objectInQSYS != null) {
      return (objectInQSYS);
    }else {
      // if we reach here, objectInQSYS is null
      try {
        i_as400SpecialConnection.destroySpecialAs400Connection();
        createSpecialAs400Connection();
        objectInQSYS = new Permission(i_as400, objectPath);
        return (objectInQSYS);
      }catch(Exception e) {
        throw(e);
      }
    }
  }

  /**
   * Closes the special AS400 connection on OS/400.
   */
  protected void finalize() {
    // Closes the connection only on OS/400, matching where it is used.
    if (c_osName != null && c_osName.equals("OS/400")) { //$NON-NLS-1$
      destroySpecialAs400Connection();
    }
  }

}
