package com.brarerex.custom;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CharConverter;
import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.server.ServerProperties;

/**
 * This Class contains util methods that are useful for the
 * Customizer. 
 */
public class CustomizerUtil
{
	 boolean i_traceEnabled = false;
	 Trace i_trace = null;
	
	/**
	 * CustomizerUtil - Default Constructor
	 */
	public CustomizerUtil()
	{
	     /*###########################
         # Get the global trace
         ###########################*/
	     i_trace = Global.trace;
         // Without a global trace, tracing stays disabled. i_trace stays null, which is safe
         // because every trace call first checks i_traceEnabled.
         if (i_trace!=null)
        	i_traceEnabled = i_trace.isTraceLevelEnabled("SERVER", 2L, "*ANY");
	}

	
	/**
	 * containsUnicodeData - Returns true if the passed string contains data
	 * that does not survive a round trip through the server's CCSID
	 */
	public boolean containsUnicodeData(String testString, SCUser user)
		throws CustomizeException
	{
		// Null and empty strings count as having no such data. They return before any server
		// object or converter is created.
		if (testString == null) return false;

		// Zero length String does not contain unicode data
		if (testString.length() < 1) return false;
	
		// Any failure during lookup, conversion or tracing is logged and rethrown as
		// CustomizeException carrying the original message.
		try
		{
			// Get the server's ccsid
			int ccsid = getServerCCSID();
			
			// Get AS400 server
			AS400 as400 = getAS400();

			// Create a char converter 
			CharConverter converter = new CharConverter(ccsid, as400);

			if (i_traceEnabled)
			{
				i_trace.println("CUSTOM", 2L, user.getName(), "CustomizerUtil.containsUnicodeData() ...CCSID is: " + converter.getCcsid());
			}
			
	      // Convert the supplied String to bytes
	      byte myBytes[] = converter.stringToByteArray(testString);
	      
	      // Convert the byte array back into a String
	      String translatedString = converter.byteArrayToString(myBytes);
	      
	      // Compare the original String with the returned String
          // If the returned String contains any unicode data, it will be different
          
          if( !testString.equals(translatedString) )
             return true;
          else 
          	 return false;
		}
		catch (Exception e)
		{
			 SCServerImpl.logException("CUSTOM", user.getName(), e, null);
             throw new CustomizeException("MSG_Unknown_Error", e.getMessage());
		}
	}
	
	/**
	 * This is protected, so a subclass can supply a different server object or CCSID.
	 */
	protected AS400 getAS400()
	{
		AS400 as400 = new AS400();
		return as400;
	}
	
	protected int getServerCCSID()
	{
		int ccsid = ServerProperties.getServerCCSID();
		return ccsid;
	}

	
	/**
	 * Static variant; the trace arguments are ignored and the global trace is used.
	 */
	public static boolean containsUnicodeData(String testString, boolean traceEnabled, Trace trace, SCUser user)
		throws CustomizeException
	{
		// A new instance is built on each call, so tracing follows the global trace at that
		// moment.
		CustomizerUtil util = new CustomizerUtil();
		return util.containsUnicodeData(testString, user);
	}


	/**
	 * toHexString - Converts Unicode data to Hexadecimal 16-bit by 16-bit.
	 */
	public String toHexString(String unicodeString)
	{
		StringBuffer output = new StringBuffer();
		char[] chars = unicodeString.toCharArray();
		for (int i=0; i<chars.length; i++)
		{
			String hexstr = Integer.toHexString(chars[i]).toUpperCase();
			// Each char is padded to four hex digits so every char takes exactly four characters.
			// For example, 'A' (0x41) becomes "0041".
			if (hexstr.length() == 1) hexstr = "000" + hexstr;
			else if (hexstr.length() == 2) hexstr = "00" + hexstr;
			else if (hexstr.length() == 3) hexstr = "0" + hexstr;
			output.append(hexstr);
		}
		return output.toString();
	}

	/**
	 * toUnicodeString - Converts a hexadecimal 16-bit by 16-bit number to 
	 * unicode character 
	 */
	public String toUnicodeString(String hexString)
	{
		StringBuffer unicodeString = new StringBuffer();
		String subStr = null;
		// This is the inverse of toHexString and reads four hex digits per char, so "0041" gives
		// 'A'. A length that is not a multiple of four makes substring throw, and non-hex digits
		// throw NumberFormatException.
		for(int i=0; i<hexString.length(); i=i+4)
		{
			subStr = hexString.substring(i, i + 4);
			char c = (char)Integer.parseInt(subStr, 16);
			unicodeString.append(c);
		}
		return unicodeString.toString();
	}

}
