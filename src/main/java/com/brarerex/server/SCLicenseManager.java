package com.brarerex.server;

import com.brarerex.Global;
import com.brarerex.Utilities;
import com.brarerex.jdbc.SCRemoteConnectionImpl;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;

/**
 *  SCLicenseManager
 * 		provides isLicensedApplication, license, unLicense
 */
public class SCLicenseManager
{
	static final String COPYRIGHT = "Copyright ShowCase Corp. 1999, 2000";

	/**
	 *	SCLicenseManager
	 *
	 *  Obtains an instance of the SCLicenseManager
	 *
	 */
	// private constructor to enforce a single instance
	private SCLicenseManager() throws LicenseException {
		// Native licensing state is set up only on OS/400. Other systems answer
		// isLicensedApplication through SCPasswordCheck.
		if (c_osName != null && c_osName.equals("OS/400"))
			initialize();
	}

	public static SCLicenseManager getLicenseManager() throws LicenseException
	{
		// Created on first call and returned on every later call.
		if (c_licenseManager == null)
			c_licenseManager = new SCLicenseManager();
		return  c_licenseManager;
	}

	/**
	 * Each call returns a new UID. A licensee's handle is the key for its entry in i_handles, so
	 * license and unLicense must receive the same handle.
	 */
	public static UID getHandle() {
		return new UID();
	}

	private static SCLicenseManager c_licenseManager;
	private static String c_osName;
	private static boolean c_traceEnabled = false;

	static {
		c_traceEnabled = Global.trace.isTraceLevelEnabled("LICENSE", 5, "*ANY");
	}

	private Hashtable i_handles = new Hashtable();


	/**
	 * Handles license IDs and unique handles to support multi-user licensing
	 * for OS/400 hosted InfoSource.
	 */
	public void license(SCLicensee licensee) throws LicenseException
	{
		String appName = licensee.getAppName();
		// These applications skip licensing entirely, and isLicensedApplication returns true for
		// them.
		if (appName.equals("JMHLKDSGGSJG") || appName.equals("JMHLKDSGGSJG")
				|| appName.equals("REPORT_SERVICES") || appName.equals("INFO_DIR_WEB")
				|| appName.equals("VISTA_BATCH") || appName.equals("DATADIST_SOURCE")
				|| appName.equals("DATADIST_TARGET") || appName.equals("CLEMLOCAL") || appName.equals("BIRT"))
			return;

		// DATADIST_CONTROL shares the DATADIST cache record and usage count. The native calls
		// still receive the unmapped name from getAppName().
		if (appName.equals("DATADIST_CONTROL"))
			appName = "DATADIST";

		// c_osName must be set before this call, or this throws NullPointerException.
		if (c_osName.equals("OS/400")) {

			// License ID and unique handle, used to support multi-user licensing under
			// OS/400.

			// the unique handle
			UID uniqueId = licensee.getHandle();

			// the license ID as a byte array (if already assigned)
			byte[] LicenseID = (byte[]) i_handles.get(uniqueId);

			boolean IDflag = false;

			// A handle not yet in i_handles is a new consumer. Its 33-byte ID starts with every
			// byte set to the same value, and is then passed to the native license call.
			if (LicenseID == null) {
				// new consumer of the license
				LicenseID = new byte[33];

				// 240 does not fit a signed byte, so byteValue() narrows it to -16.
				Integer ID = new Integer(240);
				for (int i = 0; i < LicenseID.length; i++)
					LicenseID[i] = ID.byteValue();

				// Marked acquired before the count check. A refusal or a native failure below
				// resets it to false.
				licensee.setLicenseAcquired(true);
			} else {
				// This handle already holds a license, so it is neither counted nor checked again.
				IDflag = true;
			}

			if (licensee.isTraceLevelEnabled("LICENSE", 5, "*ANY")) {
				licensee.getTrace().println("LICENSE",
							 1,
							 licensee.getUser(),
							 "Licensing user " + licensee.getUser()
								 + " for application " + licensee.getAppName()
								 + " with unique identifier " + Utilities.hexToString(LicenseID));
			}


			if (!IDflag) {
				// check usage

				// create legal concurrent users

				if (installLib == null)
					installLib = getInstallLibrary();

				/**
				 *  Get the current license object loaded in cache for the application,
				 *  if non existent create one.
				 */
				SCLicenseData l_objLic;
				SCRemoteConnectionImpl l_scCon = null;
				java.sql.Connection l_con = null;
				String l_updateSQL = null;
				PreparedStatement l_updtStmt = null;

				// get the catalog separator
				if (catalogSep == null)
				{
				  // The licensee must be an SCRemoteConnectionImpl. Any other type throws
				  // ClassCastException here and at the other casts below.
				  l_scCon = (SCRemoteConnectionImpl) licensee;
				  l_con = l_scCon.getLocalConnection();
				  catalogSep = this.getCatalogSeparator(l_con);
				}

				// The first request for an application creates its record and seeds thresholdCnt
				// from the stored peak.
				if ( (l_objLic = (SCLicenseData)licDataTab.get(appName)) == null )
				{
				  licDataTab.put(appName, l_objLic = new SCLicenseData(appName));
				  // it is a java caching so go and get the Initial threashold counter
				  l_scCon = (SCRemoteConnectionImpl) licensee;
				  l_con = l_scCon.getLocalConnection();
				  this.loadThreashold(l_objLic, l_con);
				}

				synchronized(l_objLic)
				{

				  // Since allowConnect is already false, this refuses only when usage has reached
				  // maxUsage and the counters are not both zero. For example, max 5 with current 5
				  // is refused, but max 0 with current 0 goes on to the native check.
				  if (!l_objLic.allowConnect &&
					 !l_objLic.unlimitedLic &&
					 (l_objLic.maxUsage <= l_objLic.currUsage) &&
					 (l_objLic.allowConnect || ((l_objLic.maxUsage != 0) ||
					 (l_objLic.currUsage != 0)))
					)
				  {
					licensee.setLicenseAcquired(false);

					throw new LicenseException("MSG_License_count_exceed",
						 licensee.getUser().toUpperCase());
				  }

				  try
				  {
					// The native call returns the maximum number of concurrent users. That value
					// replaces maxUsage on every new license.
					l_objLic.allowConnect = false;
					l_objLic.maxUsage = license(licensee.getAppName(),
						licensee.getUser().toUpperCase(), LicenseID, l_objLic.currUsage);
				  }
				  catch (LicenseException le)
				  {
					licensee.setLicenseAcquired(false);

					throw new LicenseException("MSG_License_not_valid",
						 licensee.getUser().toUpperCase(), le.getMessage());
				  }

				  // A zero maximum marks the application unlimited, so later requests pass the
				  // count test.
				  if (l_objLic.maxUsage == 0)
					l_objLic.unlimitedLic = true;

				  l_objLic.currUsage++;

				  if (licensee.isTraceLevelEnabled("LICENSE", 5, "*ANY")) {
					licensee.getTrace().println("LICENSE",
						1,
						licensee.getUser(),
						"license()..allowConnect:"+l_objLic.allowConnect
						+ "..unlimitedLic:"+l_objLic.unlimitedLic
						+ "..currUsage:"+l_objLic.currUsage
						+ "..maxUsage:"+l_objLic.maxUsage);
				  }

				  // The handle is recorded only after counting succeeds, so unLicense frees only
				  // counted handles.
				  i_handles.put(uniqueId, LicenseID);

				  // Only update the SCLICINF table when usage reaches a new peak
				  if (l_objLic.thresholdCnt <= l_objLic.currUsage)
				  {
					// SCLICINF rows are keyed by the description from appDescMap, not by the
					// application name.
					l_updateSQL =
						   "UPDATE " + installLib + catalogSep + "SCLICINF"
						   + " SET PEAK = ?"
						   + " ,PEAKTIME = CURRENT TIMESTAMP"
						   + " ,USERNAME = ?"
						   + " WHERE APPNAME = ?";
					l_scCon = (SCRemoteConnectionImpl) licensee;
					l_con = l_scCon.getLocalConnection();
					try
					{
					   l_updtStmt = l_con.prepareStatement(l_updateSQL);
					   l_updtStmt.setInt(1, l_objLic.currUsage);
					   l_updtStmt.setString(2, licensee.getUser());
					   l_updtStmt.setString(3, (String)appDescMap.get(l_objLic.appName));
					   l_updtStmt.executeUpdate();

					   // The threshold moves only after the update succeeds. After an SQLException
					   // it stays, so the next license at or above it tries the update again.
					   l_objLic.thresholdCnt = l_objLic.currUsage;
					   if (licensee.isTraceLevelEnabled("LICENSE", 5, "*ANY")) {
						 licensee.getTrace().println("LICENSE",
							   1,
							   licensee.getUser(),
							   "license()..Threshold updated to:"+l_objLic.thresholdCnt);
					   }
					   l_updtStmt = null;
					}
					catch (SQLException se)
					{
					   se.printStackTrace();
					   l_updtStmt = null;
					}
				  }

				}  // synchronized end...

			}   // if (!IDflag) end...

		}  //  if (c_osName.equals("OS/400")) end....

	}

	/**
	* loadThreashold
	*
	* Reads the peak usage of the application from the SCLICINF table as the
	* initial thresholdCnt. If the read fails, thresholdCnt is reset to zero.
	*/
	private void loadThreashold(SCLicenseData p_licData, Connection p_con)
	{
	  PreparedStatement l_ps = null;
	  ResultSet l_rs = null;

	  try
	  {
		l_ps = p_con.prepareStatement(" SELECT PEAK FROM " + installLib + catalogSep +
		  "SCLICINF WHERE APPNAME = ? ");
		l_ps.setString(1, (String)appDescMap.get(p_licData.appName));
		l_rs = l_ps.executeQuery();
		if (l_rs.next())
		{
		  // With no matching row, thresholdCnt keeps its previous value.
		  p_licData.thresholdCnt = l_rs.getInt("PEAK");
		}
		if (c_traceEnabled)
		{
		  Global.trace.println("LICENSE", 1, null,
			 "For AppName:" + p_licData.appName + " ..Initial value of Threshold:" + p_licData.thresholdCnt);

		}
	  }
	  catch (SQLException se)
	  {
		se.printStackTrace();
		// return gracefully, though licensed will not be communicated!
		p_licData.thresholdCnt = 0;
	  }
	  finally
	  {
		l_ps = null;
		l_rs = null;
	  }
	}

	/**
	*  getCatalogSeparator
	*
	*  Get the catalog separator for using catalogs instead of collections
	*  to name table and/or data files.
	*/
	private String getCatalogSeparator(Connection p_con)
	{
	  String l_catalogSep = null;
	  try
	  {
		// If the metadata lookup throws, "." is used instead.
		l_catalogSep = p_con.getMetaData().getCatalogSeparator();
	  }
	  catch (Exception e)
	  {
		l_catalogSep = ".";
	  }
	  return l_catalogSep;
	}

	/**
	*  getInstallLibrary
	*
	*  Install directory without a leading file separator.
	*/
	private String getInstallLibrary()
	{
	  String l_installLib = null;
	  l_installLib = Global.c_installDir;
	  // Only one leading separator is removed, e.g. "/ABC" becomes "ABC".
	  if (l_installLib.startsWith(java.io.File.separator))
		l_installLib = l_installLib.substring(1);
	  return l_installLib;
	}

	public void unLicense(SCLicensee licensee) throws LicenseException
	{
		String appName = licensee.getAppName();
		if (appName.equals("JMHLKDSGGSJG") || appName.equals("JMHLKDSGGSJG")
				|| appName.equals("REPORT_SERVICES") || appName.equals("INFO_DIR_WEB")
				|| appName.equals("VISTA_BATCH") || appName.equals("DATADIST_SOURCE")
				|| appName.equals("DATADIST_TARGET") || appName.equals("CLEMLOCAL") || appName.equals("BIRT"))
			return;

		// same cache key as used by license()
		if (appName.equals("DATADIST_CONTROL"))
			appName = "DATADIST";

		if (c_osName.equals("OS/400")) {
			// unique handle
			UID uniqueId = licensee.getHandle();

			byte[] LicenseID = (byte[]) i_handles.get(uniqueId);

			if (LicenseID != null) {
				if (licensee.isTraceLevelEnabled("LICENSE", 5, "*ANY")) {
					licensee.getTrace().println("LICENSE",
								 1,
								 licensee.getUser(),
								 "Freeing license for " + licensee.getUser()
									 + " for application " + licensee.getAppName()
									 + " with unique identifier " + Utilities.hexToString(LicenseID));
				}

				// Only an acquired license decrements the count. The record was created by
				// license() under the same mapped name.
				if (licensee.isLicenseAcquired()) {
				  SCLicenseData l_objLic = (SCLicenseData)licDataTab.get(appName);
				  synchronized(l_objLic)
				  {
					unLicense(licensee.getAppName(), licensee.getUser().toUpperCase(), LicenseID, l_objLic.currUsage);

					// If the native unLicense throws, neither the count nor the handle is
					// released.
					l_objLic.currUsage--;

					if (licensee.isTraceLevelEnabled("LICENSE", 5, "*ANY")) {
					 licensee.getTrace().println("LICENSE",
						1,
						licensee.getUser(),
						"unLicense()..allowConnect:"+l_objLic.allowConnect
						+ "..unlimitedLic:"+l_objLic.unlimitedLic
						+ "..currUsage:"+l_objLic.currUsage
						+ "..maxUsage:"+l_objLic.maxUsage);
				   }

					// Removing the handle makes a later license call from it count as new.
					i_handles.remove(uniqueId);
				  }
				}

			}	//	if (LicenseID != null) {   end...
		}		//	if (c_osName.equals("OS/400")) { end...


	}

	public boolean isLicensedApplication(String appName) {
		if (appName.equals("JMHLKDSGGSJG")
				|| appName.equals("REPORT_SERVICES") || appName.equals("INFO_DIR_WEB")
				|| appName.equals("VISTA_BATCH") || appName.equals("DATADIST_SOURCE")
				|| appName.equals("DATADIST_TARGET") || appName.equals("CLEMLOCAL") || appName.equals("BIRT"))
			return true;
		else {
			if (c_osName.equals("OS/400")) {

				return isLicensedAppPrivate(appName);
			} else {
				boolean result = SCPasswordCheck.isLicensedApplication(appName);
				return result;
			}
		}
	}

	/**
	 * finalize
	 *
	 */
	@Override
	protected void finalize() throws Throwable
	{
	}

	// JNI Methods
	private native int license(String appName, String user, byte[] licenseID, int currUsage) throws LicenseException;
	private native void unLicense(String appName, String user, byte[] licenseID, int currUsage) throws LicenseException;
	private native boolean isLicensedAppPrivate(String appName);
	private native void initialize() throws LicenseException;
	private native void provideNativeCleanup();

	/**
	 *  Static variables
	 */
	static {
		// Licensing data per application name
		licDataTab = new Hashtable(6);
	}
	private static Hashtable licDataTab;
	private static String catalogSep = null;
	private static String installLib = null;
	// Maps application names to the descriptions stored in SCLICINF
	private static HashMap appDescMap = new HashMap(6);
	static
	{
		// Keys are cache names after mapping; values are the APPNAME stored in SCLICINF.
		appDescMap.put("VISTA", "Query/ReportWriter");
	  	appDescMap.put("DATADIST", "Warehouse Builder");
	  	appDescMap.put("VISTA_ADMIN", "Warehouse Manager");
	}

}
