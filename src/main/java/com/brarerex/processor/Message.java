package com.brarerex.processor;

import com.brarerex.Global;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/** Provides methods to access messages
 */
public class Message {

	static final String 	COPYRIGHT	= "Copyright Globex Software 2006";

	// Used for trace
	private static boolean ivTraceEnabled = Global.trace.isTraceLevelEnabled("SERVER", 6L, null);


	/** Resource Bundle property
	 */
	static public final String REPORT_PROPERTY = "com.brarerex.resources.sccexec";

	/*************************
	* public static resource keys
	* must stay in sync with the corresponding keys in the .properties file
	*/

	//Errors, Status and Info messages
	public static final String _SCC0000    = "SCC0000";
	public static final String _SCC0001    = "SCC0001";
	public static final String _SCC0666    = "SCC0666";
	public static final String _SCC0010    = "SCC0010";
	public static final String _SCC0011    = "SCC0011";
	public static final String _SCC0020    = "SCC0020";
	public static final String _SCC0021    = "SCC0021";
	public static final String _SCC0030    = "SCC0030";
	public static final String _SCC0031    = "SCC0031";
	public static final String _SCC0040    = "SCC0040";
	public static final String _SCC0041    = "SCC0041";
	public static final String _SCC0440    = "SCC0440";
	public static final String _SCC0441    = "SCC0441";
	public static final String _SCC0050    = "SCC0050";
	public static final String _SCC0051    = "SCC0051";
	public static final String _SCC0060	   = "SCC0060";
	public static final String _SCC0061     = "SCC0061";
	public static final String _SCC0082    = "SCC0082";
	public static final String _SCC0083    = "SCC0083";
	public static final String _SCC0084    = "SCC0084";
	public static final String _SCC0085    = "SCC0085";
	public static final String _SCC0086    = "SCC0086";
	public static final String _SCC0087    = "SCC0087";
	public static final String _SCC0098    = "SCC0098";
	public static final String _SCC0099    = "SCC0099";
	public static final String _SCC0100    = "SCC0100";
	public static final String _SCC0101    = "SCC0101";
	public static final String _SCC0102    = "SCC0102";


	// startup messages
	public static final String _STARTUP_ERROR = "STARTUP_ERROR";			
	public static final String _RW_STARTUP_ERROR = "RW_STARTUP_ERROR";		

	/**
	 * Same value as ProcessorConstants.ENTERPRISESERVER_PROCESSED_REQUEST, so either constant
	 * finds the same key.
	 */
	public static final String _ES_PROCESSED_REQUEST = "SERVER_PROCESSED_REQUEST";
	public static final String _RS_PROCESSED_REQUEST = "REPORT_SERVICES_PROCESSED_REQUEST";
	public static final String _SCC0079	   = "SCC0079";
	public static final String _SCC0081    = "SCC0081";

	/**
	 * All members are static. An instance carries no state.
	 */
	public Message() {
		super();
	}

	/** Returns the notification message for resource key
	 *  @param <code>String</code> message keyword
	 *  @param <code>Locale</code> localization
	 *  @return <code>String</code> message
	 */
	static public String getResourceString(String key, Locale locale)
	{
		// getBundle sits outside the try, so a missing bundle propagates to the caller. Only a
		// missing key is caught below.
		ResourceBundle msgs = ResourceBundle.getBundle(REPORT_PROPERTY, locale);	
		String value = null;
	    try
    	{
	        value = msgs.getString(key);
    	}
    	catch (Exception e)
    	{
    		Global.trace.println("SERVER", 2L, null, "Could not get translated message for key " + key);
        	// Falls back to the key itself, so the caller always gets a non-null string to show.
        	value = key;
    	}
		return value;
	}


	/** Return the notification message for the resource ID.
	 *  @param <code>String</code> message keyword
	 *  @param <code>Object[]</code> placholder values
	 *  @param <code>Locale</code> localization
	 *  @return <code>String</code> message
	 */
	static public String getFormattedResourceString(
			String key,
			Object[] args,
			Locale locale)
	{
		String s = getResourceString(key, locale);
		// The text is parsed as a MessageFormat pattern, so a single apostrophe in it must be
		// doubled to appear. This also applies to the key when it is used as the fallback.
		MessageFormat mf = new MessageFormat(s);
		// Placeholders with no matching argument, or a null args array, come out literally as
		// "{n}".
		String msg = mf.format(args);
		return msg;
	}
}
