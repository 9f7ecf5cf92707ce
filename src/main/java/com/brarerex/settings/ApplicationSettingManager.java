package com.brarerex.settings;

public interface ApplicationSettingManager {
	static final String COPYRIGHT = "Copyright SPSS Inc. 2002";
	
    /**
     * Returns an array of <code>ApplicationSettings</code> for the requested application,
     * or <code>null</code> if none found.
     * @param application Application to get settins for.
     * @return <code>ApplicationSetting[]</code> if settings found, else <code>null</code>.
     */
    public ApplicationSetting[] getApplicationSettings(String application);

    /**
     * Returns the single setting for this application and keyword, or null when nothing matches.
     */
    public ApplicationSetting getSetting(String application, String settingKeyword);
    
}
