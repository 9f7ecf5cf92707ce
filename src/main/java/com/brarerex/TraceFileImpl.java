package com.brarerex;

import com.brarerex.util.ConfigSet;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A Trace implementation that utilizes a LogOutput object to generate trace output to
 * An output destination based on the input to the constructor.<br><br>
 * 
 * <p>TraceFileImpl uses logic from the TraceImpl class to determine if an input
 * line should be written to the log.  The logic in TraceImpl is called and if 
 * the trace support decides that output is necessary then the trace 
 * request is passed to the LogOutput object.
 */
public class TraceFileImpl extends TraceImpl implements Trace {

	/**
	 * The Copyright notice.
	 */
	final static String COPYRIGHT = "Copyright Acme Software 1999, 2000";


	/**
	 * Stays null when no logger could be built, which is why close checks for null.
	 */
	private LogOutput i_logger = null;
	
	/**
	 * Constructs a TraceFileImpl object.
	 *
	 * The output for this object is sent to the default FileLogOutputStream,
	 * the job log or a Log4jLogger depending on the server configuration
	 *
	 * @param config the configuration object for the server
	 */
	public TraceFileImpl(ConfigSet config) {
		super(config);
		// With no trace log setting the value is null, and the default file stream is used.
		initialize(config, config.getValue("JDEDriver.traceLog", null));
	}

	/**
	 * Creates a TraceFileImpl object.
	 * The output for this object is sent to <code>logger</code>.
	 *
	 * @param config the configuration object for the server
	 * @param logger the file where all the trace output will go
	 */
	public TraceFileImpl(ConfigSet config, String logger) {
		super(config);
		initialize(config, logger);
	}

	/**
	 * Constructs a TraceFileImpl object
	 * The output for this object is sent to <code>ps</code>.
	 *
	 * @param config the configuration object for the server
	 * @param ps the print stream where all the trace output will go
	 */
	public TraceFileImpl(ConfigSet config, PrintStream ps) {
		super(config);
		try {
			i_logger = new FileLogOutputStream(ps);
		}
		catch (Throwable t)	{
			System.out.println("Could not create log file from print stream");
			// i_logger stays null here, so trace is set to no service and no category.
			setServiceTraceLevel(SERVICE_NONE);
			setCategoryTraceLevel(CATEGORY_NONE);
		}
	}

	/**
	 * Null picks the default file stream, and exactly "JOBLOG" (case-sensitive) picks the job log.
	 * Any other value is handed to Log4jLogger. Any failure leaves i_logger null and sets service
	 * and category to none.
	 */
	private void initialize(ConfigSet configSet, String logger) {
		try {
			if(logger == null) {
				i_logger = new FileLogOutputStream();
			} else if (logger.equals("JOBLOG")) {
				i_logger = new JoblogOutputStream();
			} else {
				i_logger = new Log4jLogger(configSet, logger);
			}
		}
		catch (Throwable t)	{
			System.out.println("Could not create log file: " + logger);
			setServiceTraceLevel(SERVICE_NONE);
			setCategoryTraceLevel(CATEGORY_NONE);
		}
	}

	/**
	 * println a message into the trace log.
	 */
	public void println (String service, long category, String user, String toLog) {
		// SimpleDateFormat is not thread-safe, so each call builds its own instead of sharing one.
		DateFormat i_dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS a");
		if (isTraceLevelEnabled (service, category, user)) {
			// The logger key is service, category name and user, separated by blanks. The line is
			// the thread name, a quoted timestamp, then the message.
			String key = service + " "+TraceImpl.getCategoryName( category ) + " " +user;

			StringBuffer sb = new StringBuffer( );
			sb.append( Thread.currentThread().getName() );
			sb.append(" \"").append(i_dateFormat.format (new Date()));
			sb.append("\" ").append(toLog);
			i_logger.println(key, sb.toString());			
		}
	}

	/**
	 * print a message into the trace log.
	 */
	public void print (String service, long category, String user, String toLog) {
		DateFormat i_dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS a");
	    if (isTraceLevelEnabled (service, category, user)) {
			String key = service + " "+TraceImpl.getCategoryName(category) + " " +user;

	        StringBuffer sb = new StringBuffer( );
			sb.append( Thread.currentThread().getName() );
			sb.append(" \"").append(i_dateFormat.format (new Date()));
			sb.append("\" ").append(toLog);
			i_logger.print(key, sb.toString());			
		}
	}
	
	/**
	 * print a byte array into the trace log.
	 */
	public void write (String service, long category, String user, byte[] toLog ) {
		DateFormat i_dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS a");
	    if (isTraceLevelEnabled (service, category, user)) {
			String key = service + " "+TraceImpl.getCategoryName(category) + " " +user;			
			StringBuffer sb = new StringBuffer( );
			sb.append( Thread.currentThread().getName() );
			sb.append(" \"").append(i_dateFormat.format (new Date()));
			// Bytes are written as hex through Utilities.hexToString, using print, so no newline
			// follows.
			sb.append("\" ").append(Utilities.hexToString (toLog));
			i_logger.print(key, sb.toString());
		}

	}
	
	/**
	 * close the output stream
	 */
	public void close () {
		if (i_logger != null) {
			i_logger.close();
		}
	}

	/**
	 * finalize method
	 */
	protected void finalize () throws Throwable {
		// Errors from close are swallowed, since a finalizer has no caller to report them to.
		try { this.close(); } catch (Exception ex) { }
	}
}
