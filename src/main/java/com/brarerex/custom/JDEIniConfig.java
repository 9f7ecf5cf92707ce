package com.brarerex.custom;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.SequentialFile;

import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/*
 * Retrieves and stores a JDE ini file settings
 */
public class JDEIniConfig {

	/**
	 * Loaded once per JVM. The programLib of the first successful load wins, and later calls with
	 * another library get the same config. If loading fails, this stays null and every call
	 * retries.
	 */
	private static JDEIniConfig c_config = null;
	
	private HashMap i_stanzas = new HashMap();
	
	/*
	 * Static method that returns the JDE config
	 */
	public static JDEIniConfig getConfig(String programLib) {

		if ( c_config == null ) {
			loadConfig(programLib);
		}

		return c_config;
	}

	/*
	 * Static utility method that loads the config from the proper jde.ini file
	 */
	private static void loadConfig(String programLib) {

		AS400        as400 = null;
		AS400File    f     = null;
		Record[]     recs  = null;
		String[]     records = null;
		
		try {
			// connect to the local system as the current user
			as400 = new AS400("localhost","*CURRENT", "*CURRENT");
			
			// read the jde.ini file for data
			f = new SequentialFile(as400, "/QSYS.LIB/"+programLib+".LIB/INI.FILE/JDE.MBR");
			f.setRecordFormat();
			recs = f.readAll();
						
			// if found retrieve the jde.ini file contents into a string array (one element per record)
			if ( recs != null ) {
				records = new String[recs.length];
				for ( int i = 0; i < recs.length; i++ ) {
					records[i] = ((String)recs[i].getField("SRCDTA")).trim();
				}
			}
						
			// create the config object
			c_config = new JDEIniConfig(records);
			
		}
		catch ( Exception e ) {
			e.printStackTrace();
			return;   // all done
		}
		finally {
			// kill connection
			if ( as400 != null ) {
				as400.disconnectAllServices();
				as400 = null;
			}
		}
	}

	/*
	 * private constructor, config stores a HashMap of stanzas where general settings (those
	 * defined outside of a stanza are in the stanza name  = "")  
	 */
	private JDEIniConfig(String[] records) {
		// Settings that appear before the first stanza header go into the "" stanza, which
		// getValue reads.
		String stanzaName = "";
		Properties props = new Properties();
		i_stanzas.put(stanzaName, props);
		if ( records!= null ) {
			for ( int i = 0; i < records.length; i++ ) {
				String record = records[i];
				if ( record.startsWith("[") ) {
					// stanza found, remove enclosing brackets
					stanzaName = record.substring(1, record.length()-1);
					props = new Properties();
					i_stanzas.put(stanzaName, props);
				}
				else if ( record.indexOf("=") > -1 ) {
					//setting found
					StringTokenizer st = new StringTokenizer(record, "=");
					String prop = st.nextToken();
					String value = "";
					if ( st.hasMoreTokens() ) {
						value = st.nextToken();
					}
					
					// set the property
					props.setProperty(prop, value);
				}
			}
		}
	}
	
	/*
	 * return the value of "key" found in stanza "stanzaName" and if not found use the specified
	 * "defaultValue".  if the stanza is not found then "defaultValue" will be returned
	 */
	public String getStanzaValue(String stanzaName, String key, String defaultValue) {
		String value = null;
		if ( stanzaName == null ) {
			stanzaName = "";
		}
		// A null stanza name reads the global stanza.
		Properties props = (Properties)i_stanzas.get(stanzaName);
		if ( props != null ) {
			// get property from the found stanza
			value = props.getProperty(key, defaultValue);
		}
		else {
			value = defaultValue;
		}

		return value;
	}

	/*
	 * return the value of "key" found in stanza "stanzaName", returns NULL if stanza not found
	 */
	public String getStanzaValue(String stanzaName, String key) {
		return getStanzaValue(stanzaName, key, null);
	}
	
	/*
	 * return the value of "key" found in global stanza and if not found use the specified
	 * "defaultValue"
	 */
	public String getValue(String key, String defaultValue) {
		return getStanzaValue(null, key, defaultValue);
	}

	/*
	 * return the value of "key" found in global stanza 
	 */
	public String getValue(String key) {
		return getStanzaValue(null, key, null);
	}
}
