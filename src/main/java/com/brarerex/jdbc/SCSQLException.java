package com.brarerex.jdbc;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SCSQLException extends SQLException implements Externalizable
{
	/////////////////////////////////////////////////////////////////////////////
	//
	// INSTANCE VARIABLES
	//
	/////////////////////////////////////////////////////////////////////////////
	
    static final String COPYRIGHT = "Copyright Example Corp. 1999";

	/**
	 * The bundle is loaded once, when the class initializes. If the bundle is missing, the class
	 * fails to load.
	 */
	private static ResourceBundle c_messages = ResourceBundle.getBundle("com.brarerex.resources.ExceptionResources");

	private String i_messageText;            // the text for the exception
	private String i_sqlState;					// the five-digit SQL State
	private int i_vendorCode;					// vendor code

	/////////////////////////////////////////////////////////////////////////////
	//
	// CONSTRUCTORS
	//
	/////////////////////////////////////////////////////////////////////////////
	
	public SCSQLException()
	{
	}

	/**
	 * getMessage returns the copied text, not the superclass message. The original exception is
	 * chained as the next exception.
	 */
	public SCSQLException (SQLException exception)
	{
		i_messageText = exception.getMessage();
		i_sqlState = exception.getSQLState();
		i_vendorCode = exception.getErrorCode();
		setNextException(exception);
	}
	

	/////////////////////////////////////////////////////////////////////////////
	//
	// CONSTRUCTOR HELP METHODS
	//
	/////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 */
	public SCSQLException (String key)
	{
		try
		{
			// If the key is not in the bundle, the key itself becomes the message.
			i_messageText = getBundle().getString (key);
		}
		catch (MissingResourceException mre)
		{
			// fall back to the key when the message is not in the resource bundle
			i_messageText = key;																							   
		}
	}

	public SCSQLException (String key, String msg1)
	{
		try
		{
			i_messageText = getBundle().getString (key);
			String replacementText[] = new String[1];
			replacementText[0] = msg1;
			// msg1 fills {0} in the bundle pattern. Example: "Failed: {0}" with "timeout" gives
			// "Failed: timeout".
			i_messageText = MessageFormat.format (i_messageText, replacementText);
		}
		catch (MissingResourceException mre)
		{
			// fall back to the key when the message is not in the resource bundle
			i_messageText = key + ": " + msg1;																							   
		}
	}

	public SCSQLException (String key, String msg1, String msg2)
	{
		try
		{
			i_messageText = getBundle().getString(key);
			String replacementText[] = new String[2];
			replacementText[0] = msg1;
			replacementText[1] = msg2;
			i_messageText = MessageFormat.format(i_messageText, replacementText);
		}
		catch (MissingResourceException mre)
		{
			// fall back to the key when the message is not in the resource bundle
			i_messageText = key + ": " + msg1 + " " + msg2;																							   
		}
	}

	/**
	 * msg1 fills {0}. If the key is missing, only the key is kept and msg1 is dropped. sqlState
	 * and vendorCode are set either way.
	 */
	public SCSQLException (String key, String msg1, String sqlState, int vendorCode)
	{
		try
		{
			i_messageText = getBundle().getString(key);
			String replacementText[] = new String[1];
			replacementText[0] = msg1;
			i_messageText = MessageFormat.format(i_messageText, replacementText);
		}
		catch (MissingResourceException mre)
		{
			// fall back to the key when the message is not in the resource bundle
			i_messageText = key;																							   
		}
		
		i_sqlState = sqlState;
		i_vendorCode = vendorCode;
	}

	
	// Return the SQL properties of the exception
	public String getSQLState ()
    {
        // These overrides return only the fields set here. The key-only constructors therefore
        // report a null state and code 0.
        return i_sqlState;
    }

    public int getErrorCode()
    {
        return i_vendorCode;
    }
	
	public String getMessage()  
	{
		return i_messageText;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//
	// UTILITY METHODS
	//
	/////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the bundle with the text for the exception messages.
	 */
	public ResourceBundle getBundle()
	{
		return c_messages;
	}
    
	
	/////////////////////////////////////////////////////////////////////////////
	//
	// EXTERNALIZABLE METHODS 
	//
	/////////////////////////////////////////////////////////////////////////////
	static final long serialVersionUID = 5200109793748962008L;   // package scope
	static final int VERSION_NUMBER = 71000;		// package scope


	/**
	 * Deserialization runs the public no-arg constructor first, then this method. The read order
	 * must mirror writeExternal: version int, flag and message, flag and state, vendor code. The
	 * version is read and ignored. The chained exception is not part of the stream.
	 */
	public void readExternal (ObjectInput in) throws IOException, ClassNotFoundException
	{
		// The version of the class.
		in.readInt();

		//
		// Read the instance variables
		//
		if (in.readBoolean())
		{
			i_messageText = in.readUTF();
		}
		if (in.readBoolean())
		{
			i_sqlState = in.readUTF();
		}
        i_vendorCode = in.readInt();
		return;
	}
	
	

	/**
	 * A false flag marks a null field, so writeUTF never receives null. writeUTF fails on text
	 * longer than 65535 encoded bytes.
	 */
	public void writeExternal (ObjectOutput out) throws IOException
	{
		// Write the class version.
		out.writeInt(VERSION_NUMBER);

		//
		// Write the instance variables
		//
		if (i_messageText != null)
		{
			out.writeBoolean(true);
			out.writeUTF(i_messageText);
		}
		else
		{
			out.writeBoolean(false);
		}
		if (i_sqlState != null)
		{
			out.writeBoolean(true);
			out.writeUTF(i_sqlState);
		}
		else
		{
			out.writeBoolean(false);
		}
		out.writeInt(i_vendorCode);
		return;
	}
	
}
