package com.brarerex;

import com.brarerex.util.ConfigSet;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/*
 *
 * The <code>TraceImpl</code> class defines the operations that 
 * should be supported by any implementation of a trace class.
 * Trace implementation classes must derive from this class.
 *
 * @see com.brarerex.util.ConfigSet
 */
abstract public class TraceImpl implements Trace
{
	/**
	 * Text constant kept with the class; nothing in this class reads it.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme \n\n" + 
			"Acme Analytics Products: Sample(R) Reporting \n\n(C) Copyright Acme Corp. " + 
			"2005, 2012 \n\nUS Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP "+
			"\nSchedule Contract with Acme Corp.\n";
		
	/**
	 * The default instance, the per-file map and this lock object are shared by every caller of
	 * createTrace. Reads and writes of the first two happen only inside a block locked on
	 * c_traceFileMapSync.
	 */
	private static TraceFileImpl c_defaultTraceFileImpl = null;
	private static HashMap<String, TraceFileImpl> c_traceFileMap = new HashMap<String, TraceFileImpl> ();
	private static Integer c_traceFileMapSync = new Integer (0);

	/**
	 * The keys are enabled service names. When i_allServices is false and this table is empty, no
	 * named service passes. A null service still passes.
	 */
	private Hashtable i_serviceEnabled = new Hashtable ();
	private boolean i_allServices = false;
	private long i_categoryEnabled = 0;
	/**
	 * While true, user checks always pass. i_users keeps its names and is used again once this
	 * turns false.
	 */
	private boolean i_allUsers = true;
	private Hashtable i_users = new Hashtable (1);

	/**
	 * Initializes the trace service, category and user settings
	 * from the given config set.
	 * 
	 * @param config The config set used to initialize trace.
	 */
	public TraceImpl (ConfigSet config)
	{
		String traceService = config.getValue ("JDEDriver.traceService", null);
		String traceLevel = config.getValue ("JDEDriver.traceLevel", null);
		String traceUser = config.getValue ("JDEDriver.traceUser", null);

		setTrace (traceService, traceLevel, traceUser);
	}

	/**
	 * Tests whether the proposed <code>service</code>,
	 * <code>category</code> and <code>user</code> is enabled for trace.
	 * 
	 * @param service The service proposed to test.
	 * @param category The categories proposed to test.  
	 * @param user The user proposed to test.
	 * @return <code>true</code> if any of the trace categories 
	 * specified in <code>category</code> should be traced.
	 */
	public boolean isTraceLevelEnabled (String service, long category, String user)
	{
		// A null service skips the service check entirely. "ALL" passes if at least one service is
		// enabled.
		if ( ! i_allServices && service != null )
		{
			if ( service.equals ("ALL") )
			{
				if ( i_serviceEnabled.size () < 1 ) return false;
			}
			else if ( i_serviceEnabled.get (service) == null ) return false;
		}

		// Passes if any bit overlaps. For example, enabled 0x5 and asked 0x4 passes, while asked
		// 0x2 fails.
		if ( (i_categoryEnabled & category) == 0 ) return false;

		if ( i_allUsers ) return true;

		if ( user == null ) return false;

		// "*ANY" passes whenever a user check is reached, even with an empty user table.
		if ( user.equals ("*ANY") ) return true;

		if ( i_users.get (user) != null ) return true;

		return false;
	}

	/**
	 * Tests whether the proposed <code>service[]</code>,
	 * <code>category</code> and <code>user</code> is enabled for
	 * trace.
	 * 
	 * @param service The service list proposed to test.
	 * @param category The categories proposed to test.  
	 * @param user The user proposed to test.
	 * @return <code>true</code> if any of the trace categories 
	 * specified in <code>category</code> should be traced.
	 */
	public boolean isTraceLevelEnabled (String service[], long category, String user)
	{
		if ( service != null )
		{
			for ( int i = 0; i < service.length; i++ )
			{
				if ( isTraceLevelEnabled (service[i], category, user) ) return true;
			}
		}

		return false;
	}

	/**
	 * Sets the Trace Service level to be used.
	 * 
	 * @param service Sets the Trace Service.
	 */
	public void setServiceTraceLevel (String service)
	{
		// Replaces the whole set rather than adding to it. "ALL" and "NONE" are keywords, not
		// service names.
		i_serviceEnabled.clear ();
		i_allServices = false;

		if ( service != null )
		{
			if ( service.equals ("ALL") )
			{
				i_allServices = true;
				i_serviceEnabled.clear ();
			}
			else if ( service.equals ("NONE") )
			{
				i_allServices = false;
				i_serviceEnabled.clear ();
			}
			else i_serviceEnabled.put (service, service);
		}
	}

	/**
	 * Sets the Trace Category level to be used.
	 * 
	 * @param category Sets the Trace Category level.
	 */
	public void setCategoryTraceLevel (long category)
	{
		i_categoryEnabled = category;
	}

	/**
	 * Sets the user to be traced.
	 * 
	 * @param user Sets the trace user.
	 */
	public void setUserTraceLevel (String user)
	{
		// Null means every user. The old names are left in i_users and come back if a named user
		// is added later.
		if ( user == null ) i_allUsers = true;
		else
		{
			i_allUsers = false;
			i_users.clear ();
			i_users.put (user, user);
		}
	}

	/**
	 * Adds a Trace Service level to be used.
	 * 
	 * @param service Adds a Trace Service.
	 */
	public void addServiceTraceLevel (String service)
	{
		// Once all services are enabled, named additions are ignored. Only set or remove can
		// narrow the set.
		if ( i_allServices ) return;

		if ( service != null )
		{
			if ( service.equals ("ALL") )
			{
				i_allServices = true;
				i_serviceEnabled.clear ();
			}
			else if ( service.equals ("NONE") )
			{
				i_allServices = false;
				i_serviceEnabled.clear ();
			}
			else i_serviceEnabled.put (service, service);
		}
	}

	/**
	 * Adds a Trace Category level to be used.
	 * 
	 * @param category Adds a Trace Category level.
	 */
	public void addCategoryTraceLevel (long category)
	{
		i_categoryEnabled |= category;
	}

	/**
	 * Adds a user to be traced.
	 * 
	 * @param user Adds a trace user.
	 */
	public void addUserTraceLevel (String user)
	{
		if ( user == null ) i_allUsers = true;
		else
		{
			i_allUsers = false;
			i_users.put (user, user);
		}
	}

	/**
	 * Removes a Trace Service level to be used.
	 * 
	 * @param service Removes a Trace Service.
	 */
	public void removeServiceTraceLevel (String service)
	{
		// Has no effect while all services are enabled, because there is no list to remove from.
		if ( i_allServices ) return;

		if ( service != null )
		{
			i_serviceEnabled.remove (service);
		}
	}

	/**
	 * Removes a Trace Category level to be used.
	 * 
	 * @param category Removes a Trace Category level.
	 */
	public void removeCategoryTraceLevel (long category)
	{
		i_categoryEnabled &= ~category;
	}

	/**
	 * Removes a user to be traced.
	 * 
	 * @param user Removes a trace user.
	 */
	public void removeUserTraceLevel (String user)
	{
		if ( user == null )
		{
			// Null turns off every named user. After this only "*ANY" passes the user check.
			i_allUsers = false;
			i_users.clear ();
		}
		else i_users.remove (user);
	}

	// Returns the name of the first known category whose bit is set, or null.
	protected static String getCategoryName (long category)
	{
		// When several bits are set, the first match in CATEGORYVALUES order decides the name.
		for ( int i = 0; i < Trace.CATEGORYVALUES.length; i++ )
		{
			if ( (category & Trace.CATEGORYVALUES[i]) != 0 )
				return Trace.CATEGORYNAMES[i];
		}
		return null;
	}

	// Parses the '|' separated service, category and user lists from the config.
	private void setTrace (String traceService, String traceCategory, String traceUser)
	{
		// A null value leaves the current setting. An empty value resets to none, since the
		// tokenizer yields no tokens. For example, "A|B" enables services A and B.
		if ( traceService != null )
		{
			StringTokenizer st = new StringTokenizer (traceService, "|");
			String name = null;
			setServiceTraceLevel ("NONE");
	
			while ( st.hasMoreTokens () )
			{
				name = st.nextToken ();
	
				if ( name.equals ("ALL") )
				{
					setServiceTraceLevel ("ALL");
					// Tokens after "ALL" or "NONE" are ignored.
					break;
				}
				else if ( name.equals ("NONE") )
				{
					setServiceTraceLevel ("NONE");
					break;
				}
				else addServiceTraceLevel (name);
			}
		}
	
		if ( traceCategory != null )
		{
			StringTokenizer st = new StringTokenizer (traceCategory, "|");
			String name = null;
			setCategoryTraceLevel (0);
	
			while ( st.hasMoreTokens () )
			{
				name = st.nextToken ();

				if ( name.equals ("ALL") )
				{
					// -1 sets all 64 bits.
					setCategoryTraceLevel (-1);
					break;
				}
				else if ( name.equals ("NONE") )
				{
					setCategoryTraceLevel (0);
					break;
				}
	
				// Category names that do not match are ignored.
				for ( int i = 0; i < Trace.CATEGORYNAMES.length; i++ )
				{
					if ( name.equals (Trace.CATEGORYNAMES[i]) )
					{
						addCategoryTraceLevel (Trace.CATEGORYVALUES[i]);
						break;
					}
				}
			}
		}
	
		if ( traceUser != null )
		{
			StringTokenizer st = new StringTokenizer (traceUser, "|");
			String name = null;
			// Starts from no users so that only the listed names are traced. "ALL" restores
			// tracing for every user.
			removeUserTraceLevel (null);
	
			while ( st.hasMoreTokens () )
			{
				name = st.nextToken ();
	
				if ( name.equals ("NONE") )
				{
					removeUserTraceLevel (null);
					// These returns also end setTrace, which is safe only because user parsing is
					// the last step.
					return;
				}
	
				if ( name.equals ("ALL") )
				{
					addUserTraceLevel (null);
					return;
				}
	
				addUserTraceLevel (name);
			}
			return;
		}
	}

	// Returns one shared trace object per trace log file name (or the default one).
	public static Trace createTrace (ConfigSet config)
	{
		Trace trace = null;

		String fileName = config.getValue ("JDEDriver.traceLog");

		// Check and create happen under one lock, so each file name gets a single instance. Later
		// callers with the same name get that instance, and their config is not applied.
		synchronized (c_traceFileMapSync)
		{
			if ( fileName == null )
			{
				if ( c_defaultTraceFileImpl == null )
					c_defaultTraceFileImpl = new TraceFileImpl (config);

				trace = c_defaultTraceFileImpl;
			}
			else
			{
				trace = (Trace) c_traceFileMap.get (fileName);
				if ( trace == null )
				{
					trace = new TraceFileImpl (config);
					c_traceFileMap.put (fileName, (TraceFileImpl) trace);
				}
			}
		}

		return trace;
	}
}
