package com.brarerex.custom;

import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.Properties;

/**
 * UDFPassthroughCustomizerFactory creates an instance of UDFPassthroughCustomizer.
 *
 */
public class UDFPassthroughCustomizerFactory implements CustomizerFactory 
{
    static final String COPYRIGHT =
            "Copyright Fabrikam Inc. 2004";

	public UDFPassthroughCustomizerFactory()
	{
	}

    /**
	 * @return boolean
	 * @param user SCUser
	 * @param con Connection
	 * @param dnName String
	 */
	public boolean isRegistered(SCUser user, ConfigSet config, 
  			java.sql.Connection con, String dnName) throws CustomizeException
	{
		// Every user, config and data source counts as registered; none of the arguments is
		// examined.
		return true;
	}

	/**
	 * @return Customizer
	 * @param user SCUser
	 * @param con Connection
	 * @param dnName String
	 */
	public Customizer getCustomizer(SCUser user, ConfigSet config, 
		java.sql.Connection con, String dnName) throws CustomizeException
	{
        UDFPassthroughCustomizer customizer = new UDFPassthroughCustomizer(config);
        return customizer;
	}

	/**
	 * @return Customizer
	 */
	public Customizer getCustomizer() throws CustomizeException
	{
        // The no-argument form passes a null ConfigSet, so that customizer is built without
        // configuration.
        UDFPassthroughCustomizer customizer = new UDFPassthroughCustomizer(null);
        return customizer;
	}

    public java.sql.Connection applicationUserConnection(String loginName, 
            String dtDriver, String dtUrl, String dsName, Properties dtProps,
            ConfigSet config)
        throws CustomizeException
    {
        // This factory supplies no application user connection and always returns null.
        return null;
    }

}
