/*
 * Loads every application setting visible to one user once, at construction, and answers all later
 * lookups from memory. restore sorts each row into one of three tiers by its user field: the
 * user's own system name, *PUBLIC, or anything else as a group row. Each tier maps an application
 * name to a TreeMap of keyword to setting, so arrays come back in keyword order. Lookups try the
 * user tier first, then group, then public.
 */
package com.brarerex.settings;

import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

public class ApplicationSettingManagerImpl implements ApplicationSettingManager {
	static final String COPYRIGHT = "Copyright SPSS Inc. 2002";

	private Connection i_con;
    private SCUser i_user;
	/**
	 * Maps an application name to a TreeMap of keyword to ApplicationSetting. The group tier holds
	 * the rows of all the user's groups together.
	 */
	private Hashtable i_userSettings = new Hashtable();
	private Hashtable i_groupSettings = new Hashtable();
	private Hashtable i_publicSettings = new Hashtable();
	private ConfigSet i_config = null;
	
	/**
	 * Construct a new ApplicationSettingManagerImpl.
	 * @param con JDBC Connection used to interact with database.
	 * @param user <code>SCUser</code> of current user of session.
	 * @param config <code>ConfigSet</code> with configuration information.
	 * @throws SQLException Thrown if an error occurs.
	 */
	public ApplicationSettingManagerImpl(Connection con, SCUser user, ConfigSet config)
	    throws SQLException
	{
		i_con = con;
		i_user = user;
		i_config = config;
		
		try {
			restore();
		} catch (IOException ioe) {
		    // A read failure while loading reaches the caller as an SCSQLException that carries
		    // the IOException's message.
		    throw new SCSQLException("MSG_Error_creating_application_setting_manager", ioe.getMessage());
		}
	}
	
    /*
     * (non-Javadoc)
     * @see com.brarerex.settings.ApplicationSettingManager#getApplicationSettings(java.lang.String)
     */
    public ApplicationSetting[] getApplicationSettings(String application) {
        // The first tier with any settings for the application wins outright, and tiers are not
        // merged. If the user has one setting for application A and *PUBLIC has five, only the
        // user's one is returned.
        Object applicationSettingsObj = i_userSettings.get(application);
        if (applicationSettingsObj != null) {
            TreeMap applicationSettings = (TreeMap) applicationSettingsObj;
            if (!applicationSettings.isEmpty())
                return (ApplicationSetting[]) applicationSettings.values().toArray(new ApplicationSetting[0]);
        }
        applicationSettingsObj = i_groupSettings.get(application);
        if (applicationSettingsObj != null) {
            TreeMap applicationSettings = (TreeMap) applicationSettingsObj;
            if (!applicationSettings.isEmpty())
                return (ApplicationSetting[]) applicationSettings.values().toArray(new ApplicationSetting[0]);
        }
        applicationSettingsObj = i_publicSettings.get(application);
        if (applicationSettingsObj != null) {
            TreeMap applicationSettings = (TreeMap) applicationSettingsObj;
            if (!applicationSettings.isEmpty())
                return (ApplicationSetting[]) applicationSettings.values().toArray(new ApplicationSetting[0]);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.brarerex.settings.ApplicationSettingManager#getSetting(java.lang.String, java.lang.String)
     */
    public ApplicationSetting getSetting(String application, String settingKeyword) {
        // Precedence is decided per keyword. A keyword missing from the user tier falls through to
        // group and then public, so one application's answers can mix tiers. Returns null when no
        // tier has the keyword.
        Object applicationSettingsObj = i_userSettings.get(application);
        if (applicationSettingsObj != null) {
            TreeMap applicationSettings = (TreeMap) applicationSettingsObj;
            Object obj = applicationSettings.get(settingKeyword);
            if (obj != null)
                return (ApplicationSetting) obj;
        }
        applicationSettingsObj = i_groupSettings.get(application);
        if (applicationSettingsObj != null) {
            TreeMap applicationSettings = (TreeMap) applicationSettingsObj;
            Object obj = applicationSettings.get(settingKeyword);
            if (obj != null)
                return (ApplicationSetting) obj;
        }
        applicationSettingsObj = i_publicSettings.get(application);
        if (applicationSettingsObj != null) {
            TreeMap applicationSettings = (TreeMap) applicationSettingsObj;
            Object obj = applicationSettings.get(settingKeyword);
            if (obj != null)
                return (ApplicationSetting) obj;
        }
        return null;
    }

    private void restore()
        throws IOException
    {
        DatabaseControlTableInformation settingInfo = new ApplicationSettingControlTableInformation(i_user, i_config);
		// The rows include the user's own rows, each group's rows and the *PUBLIC rows, ordered by
		// keyword.
		Vector rows = settingInfo.restore(i_con, null);
		ApplicationSetting setting = null;
		String thisUser = i_user.getSystemUser();
		String settingUser = null;
		for(int i = 0; i < rows.size(); i++) {
		    setting = (ApplicationSetting) rows.elementAt(i);
		    settingUser = setting.getUser();
		    // A row counts as a user row only when its user field equals this user's system name
		    // exactly. Every other row that is not *PUBLIC goes to the group tier.
		    if (settingUser.equals(thisUser))
		        addSetting(i_userSettings, setting);
		    else if (settingUser.equals("*PUBLIC"))
		        addSetting(i_publicSettings, setting);
		    else
		        addSetting(i_groupSettings, setting);
		}
    }

    /**
     * Creates the per-application TreeMap on first use. A later row with the same application and
     * keyword replaces an earlier one, so when two groups define the same setting, the one that
     * comes later in the row order is kept.
     */
    private void addSetting(Hashtable userSettings, ApplicationSetting setting) {
        String application = setting.getRegisteredApp();
        String keyword = setting.getKeyword();
        Object applicationSettingsObj = userSettings.get(application);
        if (applicationSettingsObj == null) {
            applicationSettingsObj = new TreeMap();
            userSettings.put(application, applicationSettingsObj);
        }
        TreeMap applicationSettings = (TreeMap) applicationSettingsObj;
        applicationSettings.put(keyword, setting);
    }
}
