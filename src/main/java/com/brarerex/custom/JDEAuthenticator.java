package com.brarerex.custom;

import com.brarerex.util.ConfigSet;

/**
 * This is the base for release-specific authenticators, which are chosen by getAuthenticator.
 */
public abstract class JDEAuthenticator
{
	/**
	 * Return the session established via the login method
	 * @param user String
	 * @param password String
	 * @throws JDEAuthenticatorException
	 * @return Integer
	 */
	public abstract Integer login(String user, String password) throws JDEAuthenticatorException;


    /**
	 * Log out of the JDE System
	 * @param session Integer
	 */
	public abstract void logoff(Integer session);



	/**
	 * Get a JDE security user name
	 * @param session Object
	 * @throws JDEAuthenticatorException
	 * @return String
	 */
	public abstract String getSecurityUser(Object session) throws JDEAuthenticatorException;


	/**
	 * Get a JDE security password that is needed to logon to JDE
	 * @param session Object
	 * @throws JDEAuthenticatorException
	 * @return String
	 */
	public abstract String getSecurityPassword(Object session) throws JDEAuthenticatorException;




	 /**
     * Build and return the correct JDEAuthenticator instance based on the
     * JDEOneWorldRelease property.
     * 
     * @param config ConfigSet
     * @throws JDEAuthenticatorException
     * @return JDEAuthenticator
     */
    public static JDEAuthenticator getAuthenticator(ConfigSet config)
        throws JDEAuthenticatorException
    {
        // GET THE RELEASE VERSION FROM THE CONFIGURATION
        String jdeRelease = getReleaseVersion(config);

        JDEAuthenticator authenticator = null;

        // Release matching is exact and case-sensitive. *XE and *ERP8.0 use the OneWorld
        // authenticator.
        if (
            jdeRelease.equals("*XE")
                ||
            jdeRelease.equals("*ERP8.0"))
        {
            authenticator = new JDEOneWorldAuthenticator(config);
        }
        else
            if (
                jdeRelease.startsWith("*ERP8.1")  // *ERP8.1.06
                    ||
                jdeRelease.equals("*ERP9.0")
                    ||
                jdeRelease.equals("*ERP9.1")
                    ||
                jdeRelease.equals("*ERP9.2"))
            {
                // Any release beginning with *ERP8.1 (for example *ERP8.1.06), and exactly
                // *ERP9.0, *ERP9.1 or *ERP9.2, uses the ERP authenticator. Every other value
                // throws.
                authenticator = new JDEERPAuthenticator(config);
            }
            else
                throw new JDEAuthenticatorException("INVALID JDE RELEASE");

        return authenticator;
    }

   public static String getReleaseVersion(ConfigSet config)
   {
	   // Surrounding spaces are trimmed before matching. An empty value matches no release, so
	   // getAuthenticator throws.
	   return config.getValue("JDEOneWorldRelease", "").trim();
   }   
 

}
