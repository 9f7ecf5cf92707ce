package com.brarerex;

import com.brarerex.util.SccResource;

/**
 * A generic class used to create the hierarchy for the product's Exception classes.
 * 
 * @see com.brarerex.util.SccResource
 */
public class SCBaseException extends Exception 
{
	static final String COPYRIGHT = "(C)Copyright Acme Software 2000";
	
	// the exception which caused this exception to be thrown
	private Exception ivSrcException = null;
	
	// default constructor 
	public SCBaseException() 
	{
		super();
	}
	
	// creates an instance with the given string 
	public SCBaseException(String message) {
		super(message);
	}
	
	// creates an exception where the string is retrieved from the properties
	// file given a component and message id
	public SCBaseException(String component, String messageID) 
	{
		// The message text is looked up by component and message ID through SccResource.
		super(SccResource.getString(component, messageID));
	}
	
	// creates an exception where the string is retrieved from the properties
	// file given a component, message id, and an array of object replacements
	public SCBaseException(String component, String messageID,
	                       Object[] replObjs) 
	{
		super(SccResource.formatString(component, messageID, replObjs));
	}
	
	// creates an exception, given a component and another exception, where the
	// message displayed is the string representation of the given exception
	public SCBaseException(String component, Exception exc) 
	{
		// exc must not be null, since its toString becomes this message.
		super(exc.toString());
		// The wrapped exception is kept in its own field, not passed to Exception as the cause, so
		// getCause does not return it. Read it with getSourceException.
		ivSrcException = exc;
	}
	
	// creates an exception where the string displayed is from the properties
	// file given a component and message id, the given exception will be used 
	// as the wrapped exception
	public SCBaseException(String component, String messageID, Exception exc) 
	{
		super(SccResource.getString(component, messageID));
		ivSrcException = exc;
	}
	
	// creates an exception where the string displayed is from the properties
	// file given a component, message id, and an array of object replacements.
	// The given exception will be used as the wrapped exception
	public SCBaseException(String component, String messageID,
	                       Object[] replObjs, Exception exc) 
	{
		super(SccResource.formatString(component, messageID, replObjs));
		ivSrcException = exc;
	}
	
	// get the (possibly) wrapped exception
	public Exception getSourceException()
	{
		return ivSrcException;
	}
	
	// get the string representation of the wrapped exception
	public String getSourceMessage()
	{
		// Null when no exception was wrapped.
		if (ivSrcException != null)
			return ivSrcException.toString();
		else
			return null;
	}
	
}
