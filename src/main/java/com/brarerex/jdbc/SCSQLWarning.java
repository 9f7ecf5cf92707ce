/*
 * Returns a chain of SQL warnings in which every link is a plain SQLWarning, a JDEUserWarning or a
 * JDELibraryListWarning. A first pass checks the runtime class of each link in the incoming chain.
 * If all of them pass, the original chain is returned untouched. Otherwise a second pass builds a
 * new chain in the same order.
 */
package com.brarerex.jdbc;

import java.sql.SQLWarning;
import java.util.Properties;

/**
 * SCSQLWarning Class.  
 * 
 * This class provides utility methods to aid in handling
 * SQLWarnings.
 */

public class SCSQLWarning
{
	static final String COPYRIGHT = "Copyright 1998-2007 Sample Inc.";


	/**
	 * The private constructor ensures that the compiler does not create
	 * a public constructor.
	 */
	private SCSQLWarning() 
	{}


	public static SQLWarning ConvertNativeWarnings(SQLWarning firstNativeWarning)
	{
		// Stays true only while each link's exact runtime class is one of the two compared; a
		// subclass instance fails the identity test and forces a rebuild.
		boolean isMarshalable = true;
		SQLWarning nativeWarnings = firstNativeWarning;
		Class nativeClass;
		String msg;
		Properties props = new Properties();
		
		
/////////////////DETERMINE IF SQLWARNINGS ARE MARSHALABLE//////////////////////

		while (nativeWarnings != null && isMarshalable)
		{
			nativeClass = nativeWarnings.getClass();
			if (nativeClass != SQLWarning.class && nativeClass != SCSQLWarning.class)
			{
				isMarshalable = false;
			}
			nativeWarnings = nativeWarnings.getNextWarning();
		}

		// if they're all marshalable, we won't need to create new ones
		SQLWarning sqlWarnings = firstNativeWarning;
				
		if (!isMarshalable)
		{
//////////////////////////CREATE NEW NATIVE WARNINGS///////////////////////////
			sqlWarnings = null;			
			nativeWarnings = firstNativeWarning;		
			
			// Each copy is passed to setNextWarning on the head, which SQLException appends to the
			// end of the chain, so the input order is kept.
			while (nativeWarnings != null)
			{
				msg = nativeWarnings.getMessage();
				// A warning with a null message falls back to its toString text so the copy still
				// carries some description.
				if (msg == null)
					msg = nativeWarnings.toString();
				
				if(nativeWarnings instanceof JDEUserWarning) {
					// A user warning is rebuilt from the message alone; its SQL state, error code
					// and stack trace are not carried over.
					JDEUserWarning newUserWarn = new JDEUserWarning(msg);
					if (sqlWarnings == null)
						sqlWarnings = newUserWarn;
					else
						sqlWarnings.setNextWarning(newUserWarn);
				}
				else if (nativeWarnings instanceof JDELibraryListWarning)
				{
					JDELibraryListWarning jdeLLW = (JDELibraryListWarning) nativeWarnings;
					// The library list names are reused in the copy along with the message.
					props = jdeLLW.getJDELibListNames();
					JDELibraryListWarning newLibListWarn = new JDELibraryListWarning(props, msg);
					if (sqlWarnings == null)
						sqlWarnings = newLibListWarn;
					else
						sqlWarnings.setNextWarning(newLibListWarn);
				}
				else {
					// Other warnings keep their message, SQL state, error code and stack trace.
					SQLWarning newSQLWarn = new SQLWarning(msg, nativeWarnings.getSQLState(), nativeWarnings.getErrorCode());
					newSQLWarn.setStackTrace(nativeWarnings.getStackTrace());
					
					if (sqlWarnings == null)
						sqlWarnings = newSQLWarn;
					else
						sqlWarnings.setNextWarning(newSQLWarn);
				}

				nativeWarnings = nativeWarnings.getNextWarning();
			}
		}

		// A null input skips both loops and returns null.
		return sqlWarnings;
	}
	

}
