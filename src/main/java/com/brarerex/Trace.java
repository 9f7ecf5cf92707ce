package com.brarerex;

/**
 * Base interface for Tracing/Logging access.
 *
 * Trace is essentially a little more robust than a log.  Trace
 * will allow the tuning of putting out information based on the
 * service, the specific category of information and the user.
 */
public interface Trace {

	/**
	 * The Copyright notice.
	 */
	final static String COPYRIGHT = "Copyright Acme Software 1999, 2000";

	// ***********************************************************************
	// **********************  ALL OF the services ***************************
	// ***********************************************************************

	final static String SERVICE_NONE	=	"NONE";
	final static String SERVER			=	"SERVER";
	final static String JDBC			=	"JDBC";
	final static String SECURITY		= 	"SECURITY";
	final static String LICENSE 		= 	"LICENSE";
	final static String PARSE			=	"PARSE";
	final static String METADATA 		=	"METADATA";
	final static String AOS				=	"AOS";
	final static String DOCUMENT		=	"DOCUMENT";
	final static String SESSION			=	"SESSION";
	final static String REPORT			=	"REPORT";
	final static String SCHEDULE		=	"SCHEDULE";
	final static String CATALOG			=	"CATALOG";
	final static String CTRLTBLS		=	"CTRLTBLS";
	final static String CUSTOM			=	"CUSTOM";

	final static String SWDF_ER_REPORTBEAN			= 	"SWDF_ER_REPORTBEAN";
	final static String SWDF_ER_DIRECTREPORTS		=	"SWDF_ER_DIRECTREPORTS";
	final static String SWDF_ER_SUBMITTEDREPORTS	=	"SWDF_ER_SUBMITTEDREPORTS";
	final static String SWDF_ER_PREFERENCES			=	"SWDF_ER_PREFERENCES";
	final static String SWDF_ER_VIEWERBEAN			=	"SWDF_ER_VIEWERBEAN";
	final static String SWDF_ER_ADMIN				=	"SWDF_ER_ADMIN";
	
	final static String WEBREPORT	=	"WEBREPORT";
	final static String SWDF_ER		=	"SWDF_ER";
	final static String CWC 		= 	"CWC";
	
    // indicates if trace is on for all services
	final static String SERVICE_ALL         = "ALL";

	// **********************************************************************
	// *************************** Categories ***************************
	// **********************************************************************

	final static long CATEGORY_NONE			= 0x00000000; 	// Trace is Off
	/**
	 * Categories are bit flags and can be combined; e.g. INFO | ERROR is 5.
	 */
	final static long INFO					= 0x00000001;	// Information Only
	final static long DEBUG					= 0x00000002;	// Debug Category
	final static long ERROR					= 0x00000004;
	/**
	 * 0xFFFFFFFF is an int literal equal to -1, so this long is -1 with all 64 bits set. ANDed
	 * with any category it gives that category back.
	 */
	final static long CATEGORY_ALL			= 0xFFFFFFFF;
												// It is a wildcard and would put out
												// all traces within this level of detail.

	/**
	 * List of Categories and their names 
	 */
	final static long[] CATEGORYVALUES =
		{INFO,
		 DEBUG,
		 ERROR,
		 CATEGORY_ALL,
		 CATEGORY_NONE};
				
	/**
	 * Index-aligned with CATEGORYVALUES: each name sits at the same position as its value, so both
	 * arrays must change together.
	 */
	final static String[] CATEGORYNAMES = 	{
												"INFO",
												"DEBUG",
												"ERROR",
												"ALL",
												"NONE"};


	// ************************************************************************
	// ******** Trace Interface  ******************************
	// ************************************************************************
	/**
	 * Will there be any tracing on for a given service and category
	 * of trace call.
	 * @param service - A Service for the trace as defined above.
	 * @param category - A Category for the trace as defined above.
	 * @param user - A Name associated with the trace.
	 * @return boolean - Whether the trace logic will happen.
	 */
	boolean isTraceLevelEnabled (String service,
								 long category,
								 String user);

	/**
	 * Will there be any tracing on for a given service and category
	 * of trace call.
	 * @param serviceArray - A list of Services for the trace as defined above.
	 * @param category - A Category for the trace as defined above.
	 * @param user - A Name associated with the trace.
	 * @return boolean - Whether the trace logic will happen.
	 */
	boolean isTraceLevelEnabled (String[] serviceArray,
								 long category,
								 String user);
	
	/**
	 * This is a settor method for the traceService.
	 * 
	 * @param service - A Service for the trace as defined above.
	 */
	void setServiceTraceLevel (String service);

	/**
	 * This is a settor method for the traceCategory.
	 * 
	 * @param category - A Category for the trace as defined above.
	 */
	void setCategoryTraceLevel (long category);

	/**
	 * This is a settor method for the traceUser.
	 * 
	 * @param user - A Name that is associated with a trace statement
	 */
	void setUserTraceLevel (String user);


	/**
	 * Add an additional service to the list already ready
	 * to trace.
	 * 
	 * @param service - Another service to add to the list
	 */
	void addServiceTraceLevel (String service);

	/**
	 * Add another trace category to the content that will be traced.
	 * 
	 * @param category - A Category for the trace as defined above
	 */
	void addCategoryTraceLevel (long category);

	/**
	 * Add another User Name to the list of users being traced.
	 * 
	 * @param user - A Name associated with the trace.
	 */
	void addUserTraceLevel (String user);

	/**
	 * Remove a service from the list of services being traced.
	 * 
	 * @param service - A Service for the trace as defined above.
	 */
	void removeServiceTraceLevel (String service);

	/**
	 * Remove a Category from the list of currently being traced.
	 * 
	 * @param category - A Category for the trace as defined above.
	 */
	void removeCategoryTraceLevel (long category);

	/**
	 * Remove a User Name from the list of Users being Traced.
	 * 
	 * @param user - A Name associated with the trace.
	 */
	void removeUserTraceLevel (String user);


	/**
	 * The exact behavior of this will be determined by the type
	 * of implementation of trace that is being used.  Calling will
	 * mean that the trace will put out a property formatted line
	 * on its stream. 
	 * @param service - A Service for the trace as defined above.
	 * @param category - A Category for the trace as defined above.
	 * @param user - A Name associated with the trace.
	 * @param toLog - The string that the trace logging mechanism
	 *					should put out to the stream.
	 */
	void println (String service,
				  long category,
				  String user,
				  String toLog);

	/**
	 * No new line on the end of the statement.
	 * @param service - A Service for the trace as defined above.
	 * @param category - A Category for the trace as defined above.
	 * @param user - A Name associated with the trace.
	 * @param toLog - The string that the trace logging mechanism
	 *					should put out to the stream.
	 */
	void print (String service,
			    long category,
			    String user,
			    String toLog);

	/**
	 * Byte-array counterpart of print, taking the same service, category and user arguments.
	 */
	void write (String service,
				long category,
				String user,
				byte[] array);


	/**
	 * Cleanup and close any resources associated
	 * with this trace mechanism.
	 */
	void close();
}
