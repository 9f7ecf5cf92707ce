/*
 * Declares how customizers are obtained: getCustomizer returns one for a user, configuration,
 * connection and client application version, isRegistered checks the same inputs, and
 * applicationUserConnection returns a Connection built from library and user names, properties and
 * configuration.
 */
package com.brarerex.custom;

import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.Properties;

public interface CustomizerFactory {
	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";
	
	Customizer getCustomizer(SCUser user, ConfigSet config,Connection connection,String clientApplicationVersion) throws CustomizeException;	

	boolean isRegistered(SCUser user, ConfigSet config,Connection connection,String clientApplicationVersion) throws CustomizeException;

	Connection applicationUserConnection(String prefix, String webSecVerifyLibName, String webSecUserLibName, String webSecUserName, Properties configProps, ConfigSet config) throws CustomizeException;

}
