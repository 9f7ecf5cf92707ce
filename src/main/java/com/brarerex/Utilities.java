package com.brarerex;

public class Utilities
{
	static final String COPYRIGHT = "Copyright Sample Corp. 1999, 2000";

	// Returns "0x" followed by four hex digits per character (high byte first).
	public static String stringToHex (String inString)
	{
		// Null input throws NullPointerException from toCharArray.
		StringBuffer sb = new StringBuffer ("0x");
		char [] c = inString.toCharArray ();
		for (int i = 0; i < c.length; i++)
		{
			int low = (int) (c[i]) & 0xff;
			int high = ((short) c[i] >>> 8) & 0xff;
			if ( high == 0 )
				sb.append ("00");
			else
			{
				// Pads to two digits, so every character always takes exactly four hex digits.
				if ( high <= 0x0f )
					sb.append ("0");
				sb.append (Integer.toHexString (high));
			}

			if ( low == 0 )
				sb.append ("00");
			else
			{
				if ( low <= 0x0f )
					sb.append ("0");
				sb.append (Integer.toHexString (low));
			}
		}
		return sb.toString ();
	}

	// Returns "0x" followed by two hex digits per byte.
	public static String hexToString (byte [] b)
	{
		StringBuffer sb = new StringBuffer ("0x");
		for (int i = 0; i < b.length; i++)
		{
			// Masking removes sign extension. For example, byte -1 gives "ff" and byte 5 gives
			// "05".
			int value = (b[i] & 0xff);
			if ( value == 0 )
				sb.append ("00");
			else
			{
				if ( value <= 0x0f )
					sb.append ("0");

				sb.append (Integer.toHexString (value));
			}
		}
		return sb.toString ();
	}

	/**
	 * Trims of white space from the right side of the string
	 * 
	 * @param inString The string that will be trimmed of spaces on the
	 *                 right side.
	 * @return The <code>inString</code> trimmed of spaces on the 
	 *         right side, a single space if it is all white space,
	 *         or <code>null</code> if it is <code>null</code>.
	 */
	public static String rightTrim (String inString)
	{
		if ( inString == null )
			return null;

		if ( inString.trim ().length () == 0 )
			return " ";

		String trimmedString = null;
		int index;
		char firstChar = inString.charAt (0);

		// When the first character is not whitespace, trim can strip only the right side.
		if ( (firstChar > ' ') )
		{
			trimmedString = inString.trim ();
		}
		else
		{
			char [] charValue = inString.toCharArray ();
			// The loop stops before index -1 because the check above guarantees a non-whitespace
			// character. For example, "  ab  " gives "  ab".
			for (index = charValue.length - 1; (charValue[index] <= ' '); index--)
			{
				// Nothing to do here.  The work gets done in the for statement.
			}

			trimmedString = inString.substring (0, index + 1);
		}

		return trimmedString;
	}
}
