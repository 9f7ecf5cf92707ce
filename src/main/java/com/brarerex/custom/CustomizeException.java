/*
 * An exception whose message is looked up by key in a resource bundle loaded once for the class.
 * The one-, two- and three-argument constructors fill the bundle text in with MessageFormat. When
 * the key is not in the bundle, the message becomes the key alone, or the key followed by ": " and
 * the arguments joined with no separator. getMessage and toString both return that text, and
 * getMessageKey returns the key.
 */
package com.brarerex.custom;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CustomizeException extends Exception {

	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";

	/*
	 ****************************************************************
	 * Private Fields
	 ****************************************************************
	 */

	private static ResourceBundle c_messages = ResourceBundle.getBundle("com.brarerex.resources.ExceptionResources");
	private String i_messageText;
	private String i_messageKey = null;

	/*
	 ****************************************************************
	 * Public Methods
	 ****************************************************************
	 */

	public CustomizeException()
	{
	}

	/**
	 * If the bundle has no entry for the key, the key itself becomes the message.
	 */
	public CustomizeException(String key)
	{
		i_messageKey = key;

		try {
			i_messageText = getBundle().getString(key);
		} catch (MissingResourceException mre) {
			i_messageText = key;
		}
	}

	public CustomizeException(String key, String msg1)
	{
		String[] replacementText = null;

		i_messageKey = key;

		try {
			i_messageText = getBundle().getString(key);
			replacementText = new String[1];
			replacementText[0] = msg1;
			// MessageFormat puts msg1 in place of {0}, so the text "Table {0} not found" with "T1"
			// gives "Table T1 not found".
			i_messageText = MessageFormat.format(i_messageText,(Object[]) replacementText);
		} catch (MissingResourceException mre) {
			i_messageText = key + ": " + msg1;
		}
	}

	public CustomizeException(String key, String msg1, String msg2)
	{
		String[] replacementText = null;

		i_messageKey = key;

		try {
			i_messageText = getBundle().getString(key);

			replacementText = new String[2];

			replacementText[0] = msg1;
			replacementText[1] = msg2;
			i_messageText = MessageFormat.format(i_messageText,(Object[]) replacementText);
		} catch (MissingResourceException mre) {
			// The fallback joins the arguments directly, so key "K" with "a" and "b" gives "K:
			// ab".
			i_messageText = key + ": " + msg1 + msg2;
		}
	}

	public CustomizeException(String key, String msg1, String msg2, String msg3)
	{
		String[] replacementText = null;

		i_messageKey = key;

		try {
			i_messageText = getBundle().getString(key);

			replacementText = new String[3];

			replacementText[0] = msg1;
			replacementText[1] = msg2;
			replacementText[2] = msg3;
			i_messageText = MessageFormat.format(i_messageText,(Object[]) replacementText);
		} catch (MissingResourceException mre) {
			i_messageText = key + ": " + msg1 + msg2 + msg3;
		}
	}

	public String getMessageKey()
	{
		return i_messageKey;
	}

	public String getMessage()
	{
		return i_messageText;
	}

	public String toString()
	{
		return getMessage();
	}

	/**
	 * All of the constructors read their text through this method.
	 */
	public ResourceBundle getBundle()
	{
		return c_messages;
	}
}
