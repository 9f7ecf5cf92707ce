package com.brarerex.server;

import com.brarerex.jdbc.SCRemoteConnectionImpl;

import java.util.ArrayList;

/**
 * Holds one application definition and the list of connections currently using it.
 */
public class SCApplication
{
	// Constants representing various values relative to an SC application...
	
	public static int _NO_MAX_USER_COUNT                          =     0;
	public static int _UNKNOWN_USER_COUNT                         =    -2;
	
	// Constants representing the different types that an SC application can be...
	
	public static int _APPMGR_APPTYPE_SINGLE_APP         = 1;
	public static int _APPMGR_APPTYPE_GROUP_APP          = 2;
	public static int _APPMGR_APPTYPE_MEMBER_APP         = 3;
	
	public static String _EXPIRATION_DATE_NONE                    = "*NONE";
	public static String _PASSWORD_DEFAULT                        = "*SAFENET";

	// ApplicationExit security indicators...
	
	protected static String _APP_SECURITY_USE                     = "*USE      ";
	protected static String _APP_SECURITY_EXCLUDE                 = "*EXCLUDE  ";
	
	// Name of the operating system, and ten blanks used to pad object names to 10 characters...
	private static String c_osName = System.getProperty("os.name", "OS/400");
	/**
	 * Exactly ten blanks. getQualifiedUserSpaceName takes prefixes of this to pad names.
	 */
	private static String c_blank10 = "          ";
	
	// System/subsystem names...
	protected static String c_serverLib = null;
	
	// Instance variables that represent the properties of an application definition...
	
	protected String i_name                     = null;
	protected String i_description              = null;
	protected int i_type                        = -1;
	protected String i_groupName                = null;
	protected String i_spaceName                = null;
	protected int i_maximumUsers                = -1;
	protected String i_expirationDate           = null;
	protected String i_password                 = null;
	/**
	 * Guarded by locking on the list itself; add and remove both do this.
	 */
	protected ArrayList i_connections           = new ArrayList();
	/**
	 * Only the one-argument constructor sets this to true.
	 */
	protected boolean i_allowPassThrough        = false;
	
	// Native and Java methods...
	
	private native String getSpaceName(String osName);
	
	/**
	* Constructor for creating a new blank SCApplication object.
	* @param name - The name of this application.
	**/
	
	public SCApplication(String name)
	{
		// This constructor leaves the space name null, so getQualifiedUserSpaceName returns null
		// for it.
		i_name = name;
		
		// This object always has the ability to pass through.
		
		i_allowPassThrough = true;
	}
	
	/**
	* Constructor for creating an SCApplcation object from the SC application repository.
	* @param name - The name of this application.
	* @param description - The description of this application.
	* @param type - The type of this application.
	* @param groupName - The name of this application's group if this application is itself
	* a member of a group.
	* @param maximumUsers - The maximum number of users that can be connected to this application at any one time.
	**/
	
	public SCApplication(String name, String description, int type, String groupName, int maximumUsers)
	{
		i_name = name;
		i_description = description;
		i_type = type;
		i_groupName = groupName;
		i_maximumUsers = maximumUsers;
		
		// this constructor always sets expiration date to none.
		i_expirationDate = _EXPIRATION_DATE_NONE;
		
		// this constructor always sets password to default.
		i_password = _PASSWORD_DEFAULT;
		
		// Generate the space name from the application name...
		
		i_spaceName = getSpaceName(i_name);
	}
	
	/**
	* Constructor for creating an SCApplcation object from the SC application repository.
	* @param name - The name of this application.
	* @param description - The description of this application.
	* @param type - The type of this application.
	* @param groupName - The name of this application's group if this application is itself
	* a member of a group.
	* @param maximumUsers - The maximum number of users that can be connected to this application at any one time.
	* @param expirationDate - The expiration date of application.
	* @param password - The application password.
	**/
	
	public SCApplication(String name, String description, int type, String groupName, int maximumUsers, String expirationDate, String password)
	{
		i_name = name;
		i_description = description;
		i_type = type;
		i_groupName = groupName;
		i_maximumUsers = maximumUsers;
		i_expirationDate = expirationDate;
		i_password = password;
		
		// Generate the space name from the application name...
		
		i_spaceName = getSpaceName(i_name);
	}
	
	/**
	* Constructor for creating an SCApplcation object from the SC application repository.
	* @param name - The name of this application.
	* @param description - The description of this application.
	* @param type - The type of this application.
	* @param groupName - The name of this application's group if this application is itself
	* a member of a group.
	* @param maximumUsers - The maximum number of users that can be connected to this application at any one time.
	* @param expirationDate - The expiration date of application.
	* @param password - The application password.
	* @param spaceName - The name of this application's command executor user space.
	**/
	
	public SCApplication(String name, String description, int type, String groupName, int maximumUsers, String expirationDate, String password, String spaceName)
	{
		i_name = name;
		i_description = description;
		i_type = type;
		i_groupName = groupName;
		i_maximumUsers = maximumUsers;
		i_expirationDate = expirationDate;
		i_password = password;
		// The space name is taken as given, with no native call.
		i_spaceName = spaceName;
	}
	

	
	/**
	* Get the name of this application's command executor user space object.
	**/
	
	public String getUserSpacePath()
	{
		String userSpacePath = i_spaceName;
		return userSpacePath;
	}
	
	/**
	* Get the qualified name of this application's command executor user space object:
	* the space name followed by the server library, each padded to 10 characters.
	**/
	
	public String getQualifiedUserSpaceName()
	{
		String qualSpaceName = null;
		if (i_spaceName != null)
		{
			StringBuffer sb = new StringBuffer();
			// Both names must be at most ten characters, and c_serverLib, which starts null, must
			// be set before this runs. For example, space "ABC" in library "LIB1" gives "ABC
			// LIB1      ", which is 20 characters.
			sb.append(i_spaceName).append(c_blank10.substring(0, 10-i_spaceName.length()));
			sb.append(c_serverLib).append(c_blank10.substring(0, 10-c_serverLib.length()));
			qualSpaceName = sb.toString();
		}
		
		return qualSpaceName;
	}
	
	/**
	* Add a given connection to this application's list of active user connections.
	* @param scCon - The SC database connection object to add.
	**/
	
	public void addConnectedUser(SCRemoteConnectionImpl scCon)
	{
		// Always use a synchronized block to maintain a common object when accessing multiple threads...
		
		synchronized(i_connections)
		{
			// Add the given connection object...
			
			i_connections.add(scCon);
		}
	}
	
	/**
	* Remove a given connection to this application's list of active user connections.
	* @param scCon - The SC database connection object to remove.
	**/
	
	public void removeConnectedUser(SCRemoteConnectionImpl scCon)
	{
		// Always use a synchronized block to maintain a common object when accessing multiple threads...
		
		synchronized(i_connections)
		{
			// Remove the given connection object...
			
			i_connections.remove(scCon);
		}
	}
	
	/**
	* return the ArrayList of active connections.
	**/
	
	protected ArrayList getActiveConnections()
	{
		// Returns the live list, not a copy. Callers should lock on it the way add and remove do.
		return i_connections;
	}
}
