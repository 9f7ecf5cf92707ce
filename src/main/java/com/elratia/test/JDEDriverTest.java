package com.elratia.test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * A test class for testing the JDE driver and its environment.
 * 	How to Use this class:
 * 		This class uses a properties file called "JDEDriverTest.properties", this file must be in the current working
 * 			directory. Customize the file as needed with usernames, passwords and query.
 */
public class JDEDriverTest {
	
	/** Name of properties file */
	private static final String PROPS_FILE = "JDEDriverTest.properties";
	/** Set when properties file is read. */
	private static Properties props = null;
	/** Key for property to get driver name */
	private static final String PROP_DRIVER = "jde.test.driver";
	/** Key for property to get JDE username */
	private static final String PROP_USER = "jde.test.user";
	/** Key for property to get JDE password */
	private static final String PROP_PASS = "jde.test.password";
	/** Key for property to get JDBC url */
	private static final String PROP_URL = "jde.test.url";
	/** Key for property to get query */
	private static final String PROP_QUERY = "jde.test.query";
	/** JDBC connection */
	private static Connection conn = null;
	
	public static void main(String[] args) throws Exception {
		// loadProps reports a missing file or key but never stops the run; only a failed verifyEnv
		// ends it here.
		loadProps();
		if(!verifyEnv() ) {
			System.out.println("ERROR: Problems exist in environment, check previous messages.");
			System.exit(-1);
		}
		System.out.println("");
		System.out.println("Environment verified. Attempting to create connection...");
		System.out.println("");
		TimeUnit.SECONDS.sleep(5);

		// All three values come straight from the properties file, so a missing key reaches
		// connect as null.
		ResultSet results = connect(props.getProperty(PROP_USER), props.getProperty(PROP_PASS), props.getProperty(PROP_URL) );
		
		int rowCount = 0;
		// Rows are only counted, never read, so the query's column list does not matter to this
		// test.
		while(results.next()) {
			rowCount++;
		}
		System.out.println("Query returned " + rowCount + " rows.");
		
		System.out.println("Normal Exit");
	}
	
	/**
	 * Create connection.
	 * @param user
	 * 		JDE user name
	 * @param pass
	 * 		JDE password
	 * @param url
	 * 		JDBC url
	 * @throws Exception
	 */
	public static ResultSet connect(String user, String pass, String url) throws Exception {
		try {
		    // Loading the class lets a driver register itself with DriverManager. A missing class
		    // is printed and the run goes on, so getConnection then fails unless another driver
		    // accepts the url.
		    Class.forName(props.getProperty(PROP_DRIVER));
		    System.out.print("Successfully loaded "+ props.getProperty(PROP_DRIVER) + "\n\n");
		  }
		  catch(ClassNotFoundException nfe) {
			  nfe.printStackTrace(System.out);
		  }
		
		  System.out.println("Trying to create connection...");
		  System.out.println(" ");
		  // Only the url is echoed; the user and password are not printed.
		  System.out.println("url = " + url);
		  
		  conn = DriverManager.getConnection(url, user, pass);
		  
		  if (conn == null ) {
			  System.out.println("Error creating connection!");
			  System.exit(-1);
		  }

		  System.out.println("Connection created.\n");
		  
		  
		  System.out.println("");
		  System.out.println("Running query...");
		  System.out.println("");
		  return getResultset();
	}
	
	/**
	 * Get a result set from the configured query.
	 * @throws SQLException
	 */
	private static ResultSet getResultset() throws SQLException  {
		ResultSet results = null;
		String query = props.getProperty(PROP_QUERY);
		// The query is prepared and run with no parameters bound, so it must not contain '?'
		// placeholders.
		PreparedStatement ps = conn.prepareStatement(query);
		System.out.println("Executing query: " + query + "\n");
		
		results = ps.executeQuery();
		
		return results;
	}

	/**
	 * Get in props from file.
	 */
	private static void loadProps() {
		props = new Properties();
		try {
			System.out.println("Opening properties file " + PROPS_FILE);
			// The path is relative, so the file is looked up in the current working directory.
			props.load(new FileInputStream( new File(PROPS_FILE) ));
			
			if(props.getProperty(PROP_DRIVER) == null ) {
				System.out.println("ERROR: " + PROP_DRIVER + " not set in properties file.");
			}
			if(props.getProperty(PROP_USER) == null ) {
				System.out.println("ERROR: " + PROP_USER + " not set in properties file.");
			}
			if(props.getProperty(PROP_PASS) == null ) {
				System.out.println("ERROR: " + PROP_PASS + " not set in properties file.");
			}
			if(props.getProperty(PROP_URL) == null ) {
				System.out.println("ERROR: " + PROP_URL + " not set in properties file.");
			}
			if(props.getProperty(PROP_QUERY) == null ) {
				System.out.println("ERROR: " + PROP_QUERY + " not set in properties file.");
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Verify that the needed files are accessible.
	 */
	private static boolean verifyEnv() {
		System.out.println("Verifying environment...");
		System.out.println("");
		
		// These are absolute paths. Only existence is checked, not readability or whether the jars
		// are on the classpath.
		String[] requiredFiles = { 
				"/rio/lib/jdedriver.jar",
				"/rio/lib/log4j.jar",
				"/rio/lib/ext/Connector.jar",
				"/rio/lib/ext/Base_JAR.jar",
				"/rio/lib/ext/System_JAR.jar",
				"/rio/lib/ext/SystemInterfaces_JAR.jar",
				"/rio/lib/ext/JdbjInterfaces_JAR.jar",
				"/rio/lib/ext/JdeNet_JAR.jar",
				"/rio/lib/ext/ManagementAgent_JAR.jar",
				"/rio/lib/ext/commons-logging.jar",
				"/rio/lib/ext/xmlparserv2.jar",
				"/rio/lib/ext/PMApi_JAR.jar",
				"/rio/lib/ext/JdbjBase_JAR.jar",
				"/rio/lib/ext/Spec_JAR.jar",
				"/rio/lib/ext/httpclient.jar",
				"/rio/lib/ext/httpcore.jar",
				"/rio/lib/vparse.jar"
		};
		
		// Missing optional files only print a warning and never count toward the result.
		String[] optionalFiles = {
				"/rio/lib/jdbj.ini",
				"/rio/lib/jdelog.properties",
				"/rio/lib/ssinterop.ini",
				"/rio/lib/JDEOW.cfg"
		};
		int errCount = 0;
		for(String file : Arrays.asList(requiredFiles)) {
			System.out.println("Checking for required file " + file + "...");
			File f = new File(file);
			if(!f.exists()) {
				System.out.println("ERROR: File not found!");
				errCount++;
			}
		}

		System.out.println("");
		for(String file : Arrays.asList(optionalFiles)) {
			System.out.println("Checking for optional file " + file + "...");
			File f = new File(file);
			if (!f.exists()) {
				System.out.println("WARNING: File not found!");
			}
		}

		// True only when every required file exists.
		return (errCount == 0);
	}

}
