package com.brarerex.custom;

import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.Properties;

/**
 * Registers users on AS/400 whose initial program starts with J98INIT, or whose library list
 * contains program J98INITA.
 */
public class JDEWorldCustomizerFactory implements CustomizerFactory {
	static final String COPYRIGHT = "Copyright Acme Software 2000";

	protected Trace      i_trace          = null;
	private   boolean    i_traceEnabled   = false;
	
	public JDEWorldCustomizerFactory() {
	}


	/**
	 * 
	 * See CustomizerFactory for documentation
	 */
	public Customizer getCustomizer(SCUser     user,
	                                ConfigSet config,
	                                Connection con,
	                                String     dbName) throws CustomizeException {

		if (!isRegistered(user, config, con, dbName)) {
			// Registration and jdedriver.JDEWorldEnabled must agree. Unregistered with "TRUE"
			// throws, and registered with "FALSE" throws. Unregistered with anything but "TRUE"
			// returns null. Registered with a value such as "yes" passes.
			if("TRUE".equalsIgnoreCase(config.getValue("jdedriver.JDEWorldEnabled", "FALSE"))) {
				Global.trace.println("CUSTOM", 4L, user.getName(), 
				"JDEWorldCustomizerFactory.getCustomizer().. User is NOT regiestered but protocol is World Enabled");
				throw new CustomizeException("MSG_User_URL_Mismatch");
			} 

			return null;
		} else {
			if("FALSE".equalsIgnoreCase(config.getValue("jdedriver.JDEWorldEnabled", "FALSE"))) {
				Global.trace.println("CUSTOM", 4L, user.getName(), 
				"JDEWorldCustomizerFactory.getCustomizer().. User is regiestered but protocol is NOT World Enabled");
				throw new CustomizeException("MSG_User_URL_Mismatch");
			} 
		}

		JDEWorldCustomizer customizer = new JDEWorldCustomizer(user, config);

		return (Customizer) customizer;
	}

	/**
	 * Determine if JDE World logic applies to these parameters.
	 * 
	 * Checks:
	 *  -  The DBMS product must be AS/400
	 *  -  Either user's initial program starts with J98INIT, or program
	 *     J98INITA is found in the library list
	 * 
	 * See CustomizerFactory for documentation
	 */
	public boolean isRegistered(SCUser     user,
	                            ConfigSet config,
	                            Connection con,
	                            String     dbName) throws CustomizeException {

		// JDE World only supported on AS400
		String dbProduct = config.getValue("brarerex.databaseProductName", "UNKNOWN");
		if (dbProduct.indexOf("AS/400") == -1) {
			return false;
		}

		// User initial program = J98INIT ?
		String[] initPgm = user.getInitialProgram();
		// The 7-character prefix matches ignoring case, so an initial program of J98INITA also
		// registers here.
		if (initPgm    != null    &&
		    initPgm[0] != null    &&
		    initPgm[0].regionMatches(true, 0, "J98INIT", 0, 7)) {
			return true;
		}

		// Try to find program J98INITA in the library list -- if found, assume package is installed
		String library = CustomizerManager.getObjectLibraryFromLibraryList(con, "J98INITA", "*PGM", config);
		if (library != null) {
			return true;
		}

		return false;
	} // isRegistered
	


	/**
	 * 
	 * See CustomizerFactory for documentation
	 */
	public Connection applicationUserConnection(String     user,
												String     driverClassName,
												String     driverUrl,
												String     dbName,
												Properties props,
												ConfigSet  config) throws CustomizeException {
		// Always null, so this factory never supplies an application-user connection.
		return null;
	}
		
}
