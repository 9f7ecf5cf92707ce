package com.brarerex;

import com.brarerex.util.ConfigData;
import com.brarerex.util.ConfigSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class contains static references to the global Trace and configuration.
 */
public class Global
{
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor \n\nExample Vendor Products: Example Soft(R) Reporting \n\n(C) Copyright Example Vendor Corp. 2005, 2012 \n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Example Vendor Corp.\n";
	
    /**
     * The default trace can be used to trace quick information.
     */
    public static Trace trace = null;
    
    /**
     * String to use for code requiring single access to threads
     */
    public static String c_singleThreadThoughLegacyCodeSemaphor = new String("");

    /**
     * Global configuration. Besides the product settings it can hold
     * the following system properties, which are copied into the
     * System properties on initialization:
     * 
     * java.rmi.server.codebase:  URL from where clients can download class definitions
     * java.rmi.server.diableHttp:  Disable HTTP Tunneling
     * java.rmi.server.hostname:  Value of host name used by RMI runtime.  IP Address
     * java.rmi.dgc.leaseValue:  Lease value in milliseconds
     * java.rmi.server.logCalls:  Logging of calls
     * java.rmi.server.useCodebaseOnly:  Use Code Base only
     */
    private static ConfigSet c_config = null;
    
    /**
     * String contains the installation directory of this product
     */
    public static String c_installDir = null;
    
    /**
     * String contains the installation directory of this product used for IFS files.
     * This installation directory is used by tracing and config files.
     */
    public static String c_IFSInstallDir=null;
    private static boolean c_isInitialized = false;
    
    /**
     * Provides for the ability to determine, outside of the Global Class,
     * if the Initialize call has been made which initializes the c_installDir
     * attribute.
     * @return boolean - true - Global.initialize(String) method has been invoked
     *                 - false - Global.initialize(String) method has not yet been invoked
     */
    public static boolean isC_isInitialized() {
		return c_isInitialized;
	}

	/**
	 * Provides for the ability to indicate, outside of the Global Class,
	 * if the Initialize call has been made which initializes the c_installDir
	 * attribute.
	 * @param initialized - true indicating - Global.initialize(String) method has been invoked
	 *                      false indicating - Global.initialize(String) method did not succeed yet
	 */
	public static void setC_isInitialized(boolean initialized) {
		c_isInitialized = initialized;
	}

	/**
     * Names of system properties setup as system wide properties
     * based upon configuration file items out of main product
     * configuration file.
     */
    static final String[]   SYSTEM_PROPERTY_NAMES =
    {
    	/**
    	* URL from where clients can download class definitions
    	*/
    	"java.rmi.server.codebase",
    	
    	/**
    	* Disable HTTP Tunneling
    	*/
    	"java.rmi.server.diableHttp",
    	
    	/**
    	* Value of host name used by RMI runtime.  IP Address
    	*/
    	"java.rmi.server.hostname",

    	/**
    	* Lease value in milliseconds
    	*/
    	"java.rmi.dgc.leaseValue",
    	
    	/**
    	* Logging of calls
    	*/
    	"java.rmi.server.logCalls",
    	
    	/**
    	* Use Code Base only
    	*/
    	"java.rmi.server.useCodebaseOnly"
     };
     
    /**
     * Name of the ER services log file
     */
    private static final String ER_SERVICES_LOG_FILE = "ER_Services.log";
    
    
	/**
	 * Indicates whether or not init was called.
	 */
	private static boolean cvERInit = false;
	
	
	/**
	 * Used to sync access to the <code>c_config</code> member variable
	 */
	private static Object		c_configLock = new Object();

     
    /**
    * Return the <code>ConfigSet</code> that can be used throughout this JVM.
    */
   public static ConfigSet getGlobalConfig()
   {
      ConfigSet   gc = null;

      /**
      * Lock JVM wide read access to c_config
      */
      synchronized (c_configLock)
      {
         // The same ConfigSet object is handed out each time. It stays null until initializeLogger
         // has run.
         gc = c_config;
      }
      return gc;
   }
 
 
    /**
     * Records the installation directory the first time it is called.
     * 
     * @param installDir String Server Installation directory
     */
    public static void initialize(String installDir)
    {
        // The first call wins. Later calls are ignored, even with a different directory.
        if (!c_isInitialized)
        {
            c_installDir = installDir;
            c_isInitialized = true;
        }
    }
 
    /**
     * Loads the configuration files from c_IFSInstallDir and creates the
     * global trace, once.
     */
    private static boolean c_isLogInitialized = false;
    public static void initializeLogger()
    {
    	 if (!c_isLogInitialized)
         {
         	// The flag is set before loading. If loading or trace creation throws, later calls do
         	// not retry.
         	c_isLogInitialized = true;
         			
         	// c_IFSInstallDir should already be set, e.g. by getDefaultConfigDirectory. Appending
         	// a null adds the text "null", giving "null/jdedriver.cfg".
         	initializeInternal(c_IFSInstallDir);
         	// c_config is always non-null here, because initializeInternal falls back to an empty
         	// set.
         	trace = TraceImpl.createTrace(c_config);
         }
     }
    
    /**
     * Reloads the config set and recreates the global trace.
     * Load failures are ignored.
     */
    public static void reinitialize()
    {
        // This only runs after initialize(String). The load happens under c_configLock, so
        // getGlobalConfig waits while a reload is in progress.
        if (!c_isInitialized) return;

        /**
         * Try to load the config again.  Failures are ignored.
         */
        try
        {
            /**
             * Lock JVM wide write access to c_config
             */
            synchronized (c_configLock)
            {
            	c_config.load();
            }
		}
        catch (Exception e) {}
    	// The trace is rebuilt even if the load failed, from whatever the set still holds.
    	trace = TraceImpl.createTrace(c_config);
    }

    /**
     * Builds the config set from the configuration files in c_IFSInstallDir.
     * If the initialization of the config set fails, Sets c_config to an empty config.
     */
    private static void initializeInternal(String installDir)
    {
		StringBuffer prodConfig = new StringBuffer();
		StringBuffer jdeOneWorldConfig = new StringBuffer();
	
		prodConfig.append(c_IFSInstallDir);
		jdeOneWorldConfig.append(c_IFSInstallDir);
	
		// jdedriver.cfg is loaded first and JDEOW.cfg is added to the same set.
		prodConfig.append(File.separator).append("jdedriver.cfg");
		jdeOneWorldConfig.append(File.separator).append("JDEOW.cfg");
    	
       try
        {
            c_config = new ConfigSet(new String[] { prodConfig.toString() });
            c_config.addConfig(jdeOneWorldConfig.toString());
        }
        catch(Exception e)
        {
            // Any failure, including one from the second file, replaces the whole set with an
            // empty config. c_config is therefore never null after this method.
            c_config = new ConfigSet(new ConfigData(new java.util.Properties()));
        }

        /**
        * Copy the selected config values into the system properties.
        */
        setSystemPropertiesFromConfig(c_config);
    }
  
	/**
	 * Closes and releases the global trace.
	 */
	public static void uninitialize()
	{
		// trace must be non-null here, so a second call without reinitializing throws
		// NullPointerException.
		trace.close();
		trace = null;
	}

    /**
     * Indicates if CA is Enabled (i.e. - if installation property file
     * is set up for delivering security on a User Profile Basis)
     * @return true if so, false otherwise.
     */
    public static boolean isCAEnabled() {
    	return caPropFExists();
    }
 
    /**
     * Set shared System properties based upon configuration
     * file items out of main product configuration file.
     *
     * @param config ConfigSet from which to obtain the properties
     */
    private static void setSystemPropertiesFromConfig(ConfigSet config)
    {
        Properties    sysProperties = System.getProperties();
        String            value  = null;

        for (int i = 0; i < SYSTEM_PROPERTY_NAMES.length; i++)
        {
            // Only the listed names are copied. A name missing from the config leaves any existing
            // system property unchanged; it is never removed.
            value = config.getValue(SYSTEM_PROPERTY_NAMES[i]);

            if (null != value)
            {
               // This changes the JVM-wide system properties.
               sysProperties.put(SYSTEM_PROPERTY_NAMES[i], value);
            }
        }
    }


 /**
  * Returns the CA Security specific value of the
  * 'QSECOFRPRF' key/value pair out of the CA security Properties File
  * 
  * @return String 'QSECOFRPRF' key/value pair out of the CA security Properties File
  */
  private static String getCASecOfrPrf() {
    String key="QSECOFRPRF";
    	return getCAPropVal(key); 
  }

 /**
  * Returns the CA Security specific value of the
  * 'MINAUTHPRF' key/value pair out of the CA security Properties File
  * 
  * @return String 'MINAUTHPRF' key/value pair out of the CA security Properties File
  */
  @SuppressWarnings("unused")
  private static String getCAMinAUthPrf() {
    String key="MINAUTHPRF";
    	return getCAPropVal(key); 
  }

   /**
   * Returns the value denoted by the passed key
   * out of the CA security Properties File
   * 
   * @param key - String for which to get the corresponding 
   *        value out of the CA security Properties File
   *        
   * @return String value for the passed key from the CA security Properties File
   */
  @SuppressWarnings("unused")
  private static String getCAPropVal(String key) {
  	
  	String propValue          =null;
  	String line              =null;
  	String []spliRslt    =null;
  	String splitExpr  ="=";

  	BufferedReader instPropIn=null;
  	    	
    if (caPropFExists() && (instPropIn=getCAPropFBuffRStream())!=null) {
		try {
			while ((line=instPropIn.readLine())!=null) {
		
			  // Lines without '=' are skipped, and the first matching key wins. Keys are compared
			  // exactly, without trimming. split uses every '=', so "A=B=C" yields "B" for key
			  // "A".
			  if (line.indexOf('=') != -1) {
				spliRslt= line.split(splitExpr);
				  if (spliRslt[0].equals(key)) {
                   propValue=new String(spliRslt[1]) ;
                   break;
                 }
			  }
		    }
		} catch (IOException e) {
		  // no exception handling, since the caller validates against
		  // the null value of propValue
		}
    }
		  
    return propValue;
    
  }

 /**
  * Returns if CA Security files are available and ready to be delivered
  *  
  * @return true if the CA security Properties File exists
  */
  private static boolean caPropFExists() {
  	
  	File prop_file  = new File(getCAPropFPath());

  	return prop_file.exists();
  }

 /**
  * Returns a BufferReader object corresponding to the CA Security File
  * if the file exist, and null otherwise.
  *  
  * @return BufferReader object corresponding to the CA Security File
  *         if the file exist otherwise null
  */
  private static BufferedReader getCAPropFBuffRStream() {
  	
  	BufferedReader caPropBuffR = null;

  	File prop_file  = new File(getCAPropFPath());
  	
  	try {
  		// The properties file is decoded as EBCDIC (Cp037), not in the platform default. Any
  		// IOException, including a missing file or an unsupported encoding, gives null.
  		caPropBuffR = new BufferedReader(
                        new InputStreamReader( new FileInputStream(prop_file),"Cp037")
                                 );
	  } catch (IOException e) {
		  return null;
	  }
  	
  	return caPropBuffR;
  }
 

/**
 * Returns the CA Security specific path, consisting of
 * the install product data dir and the name 'custaut.properties', all as the separator
 * as the os requires
 * 
 * @return String Path entails the install product data dir and the name 'custaut.properties', all as the separator
 *                as the os requires
 */
  private static String getCAPropFPath() {

  	String instDirProp = "com.qualara.databaseutil.installDir" ;
  	// The path always starts with a separator. With the property "opt/app" the result is
  	// "/opt/app/proddata/config/custaut.properties". If the property is unset, that segment reads
  	// "null".
  	String caPropFPath = File.separator + System.getProperty(instDirProp) 
                           + File.separator + "proddata"
                           + File.separator + "config"
                           + File.separator + "custaut.properties";
  	
  	return caPropFPath;
  }

  
    /**
     * Pad with blanks the source string until it reached the padded length.
     *
     * @param source String basis for the pad
     * @param paddedLength length to which to pad the source
     * @return String result
     */
    public static String padWithBlanks(String source, int paddedLength)
    {
        // null is returned unchanged.
        if(source == null)
        {
            return source;
        }

        int curLength = source.length();
        // A longer source is truncated: ("ABCDEF",4) gives "ABCD", and ("AB",4) gives "AB  ".
        // paddedLength must not be negative.
        if(curLength >= paddedLength)
        {
            return source.substring(0, paddedLength);
        }
        else
        {
            int addLength = paddedLength - curLength;
            StringBuffer buffer = new StringBuffer(source);
            for(int i=0; i<addLength; i++)
            {
                buffer.append(' ');
            }
            return buffer.toString();
        }
    }

    /**
     * Private helper function to pad the buffer if the count is not 0
     * @param sb buffer to pad
     * @param currentCount number of characters since last time that the
     *                     buffer was padded.
     */
    private static void padToLength10(StringBuffer sb, int currentCount)
    {
        // A count of 0 means the name is already on a 10-character boundary. Repeated separators
        // therefore add no blank entries.
        while(currentCount > 0 && currentCount < 10)
        {
            sb.append(' ');
            currentCount++;
        }
    }

    /**
     * Method to parse out a list of library names into name sized elements and each
     * name expanded to 10 characters.
     * @param libraries of the form LIB1,LIB2,LIB3,LIB4,LIB5,LIB6,LIB7,LIB8,LIB9,LIB10,LIB11
     */
    public static String[] parseLibraries(String libraries)
    {
        StringBuffer sb = new StringBuffer();

        if(libraries != null)
        {
            int currentCount = 0;
            for(int inOffset = 0; inOffset < libraries.length(); inOffset++)
            {
                // Spaces and commas both separate names.
                if (libraries.charAt(inOffset) != ' ' && libraries.charAt(inOffset) != ',')
                {
                    sb.append(libraries.charAt(inOffset));
                    currentCount++;

                    // A name longer than 10 characters wraps into the next entry: "ABCDEFGHIJKL"
                    // gives "ABCDEFGHIJ" and "KL        ".
                    if(currentCount == 10)
                    {
                        currentCount = 0;
                    }
                }
                else
                {
                    padToLength10(sb, currentCount);
                    currentCount = 0;
                }
            }

            // Check to see if we have any straggling data in the buffer that possibly needs to be padded
            padToLength10(sb, currentCount);
        }

        // After the final pad the length is always a multiple of 10. "LIB1, LIB2" gives {"LIB1
        // ","LIB2      "}. Null or empty input gives an empty array.
        int count = sb.length() / 10;
        String[] returnLibraries = new String[count];
        for(int i=0; i<count; i++)
        {
            returnLibraries[i] = sb.substring(i*10, (i+1)*10);
        }

        return returnLibraries;
    }
      
    /**
	 * Returns the cached copy of the default configuration directory,
	 * determining it on the first call.
	 */
	public static String getDefaultConfigDirectory(Properties urlAndProperties)
	{
		String error=null;
		// The first result is cached. Once it is set, later calls ignore urlAndProperties. The
		// order is: the "installDir" property, then the HS_JDE_CONFIG_DIR system property, then
		// the per-OS default.
		if(c_IFSInstallDir==null)
		{
			String propInstallDir = null;
			if (urlAndProperties != null) {
				propInstallDir=urlAndProperties.getProperty("installDir");
			}
			// Whitespace-only values count as unset, but a non-blank value is stored untrimmed.
			if((propInstallDir!=null) && (propInstallDir.trim().length()>0))
			{
				//installDir explicitly set in the connect Properties;
				//  validate that it is an existing directory
				error=doesDirectoryExist(propInstallDir);
				if(error!=null)
				{
					//installDir property does not evaluate to a valid directory
					System.out.println("Custom JDE driver detected error processing Configuration " +
							"Directory retrieved from 'installDir' property value: " + error);
				}
				// The directory is kept even when validation fails. The error is only printed.
				c_IFSInstallDir=propInstallDir;
			}
			else	
			{
				//Check to see if HS_JDE_CONFIG_DIR system property has been specified
				String sysInstallDir=System.getProperty("HS_JDE_CONFIG_DIR");
				if((sysInstallDir!=null) && (sysInstallDir.trim().length()>0))
				{
					// validate that the HS_JDE_CONFIG_DIR directory is an existing directory
					error=doesDirectoryExist(sysInstallDir);
					if(error!=null)
					{
						//HS_JDE_CONFIG_DIR system property does not evaluate to a valid directory
						System.out.println("Custom JDE driver detected error processing Configuration " +
								"Directory retrieved from 'HS_JDE_CONFIG_DIR' System Property value: " + error);
					}
					c_IFSInstallDir=sysInstallDir;
				}
				else
				{
					String osName=System.getProperty("os.name");	
					if((osName!=null) && (osName.equals("OS/400")))
					{
						//Default configuration directory for OS/400 systems
						c_IFSInstallDir="/rio/lib";
						//then check the file system to see if this hardcode directory exists
						error=Global.doesDirectoryExist(c_IFSInstallDir);
						if(error!=null)
						{
							//default directory is not a valid directory
							System.out.println("Custom JDE driver detected error processing " +
									"Defaulted Configuration Directory retrieved for OS/400 system: " + error);
						}
					}	
					else	
					{
						//Default configuration directory for any non OS/400 platform
						c_IFSInstallDir="C:/Program Files (x86)/SEQUEL/SEQUELWebServer/webapps/sequel/WEB-INF/classes/jdeConfigs";
						//then check the file system to see if this hard coded directory exists
						error=Global.doesDirectoryExist(c_IFSInstallDir);
						if(error!=null)
						{
							//default directory is not a valid directory
							System.out.println("Custom JDE driver detected error processing " +
									"Defaulted Configuration Directory retrieved for non OS/400 system: " + error);
						}
					}
				}
			}
		}
		return c_IFSInstallDir;
	}
	

	/**
	 * Returns null when dirName exists and is a directory, otherwise an error message. dirName
	 * must not be null, since the File is built outside the try.
	 */
	public static String doesDirectoryExist(String dirName)
	{
		String error=null;
		File file = new File(dirName);
		try
		{
			if(file.exists())
			{
				try
				{
					if(!file.isDirectory())
					{
						//dirName does not evaluate to a directory
						error = "Requested Configuration Directory '" + dirName + "' is a file, not a directory.";
					}
				}
				catch(Throwable t)
				{
					error="Exception while determining if Requested Configuration "+
							"Directory '"+dirName+"' is a directory: Class="+
							t.getClass().toString()+" Message="+t.getMessage();	
				}
			}
			else
			{
				error="Requested Configuration directory '"+dirName+
						"' does not exist.";
			}
		}
		catch(Throwable t)
		{
			error="Exception while determining if Requested Configuration "+
					"Directory '"+dirName+"' is a file: Class="+
					t.getClass().toString()+" Message="+t.getMessage();	
		}
		return error;
	}

	
	public static void logStatusRecord(String logRcd)
	{
		try
		{
			// The file is opened in append mode and closed for every record. Any failure drops the
			// record silently.
			java.io.FileWriter writer = new java.io.FileWriter("C:/tmp/systemTrace.log", true);
			writer.write(logRcd+"\n");
			writer.close();
		}
		catch(Exception e)
		{}
	}	
	
	public static void dumpConfigSet(ConfigSet configSet)
	{
		// Callers already end records with "\n" and logStatusRecord adds another, so each record
		// is followed by a blank line.
		Global.logStatusRecord("Global.dumpConfigSet entered"+"\n");
		java.util.Enumeration configFiles=configSet.getConfigFiles();
		if(configFiles!=null)
		{
			while(configFiles.hasMoreElements())
			{
				ConfigData file = (ConfigData)configFiles.nextElement();
				Global.logStatusRecord("Global.dumpConfigSet processing config file " + 
						file.getFileName() + ":"+"\n");
				java.util.Enumeration keys=file.getEnumeration();
				if(keys!=null)
				{
					while(keys.hasMoreElements())
					{
						String key=(String)keys.nextElement();
						String value=file.getValue(key);
						Global.logStatusRecord("Global.dumpConfigSet next entry is " + key + "=" + value+"\n");
					}
				}	
				java.util.Enumeration stanzas=file.getStanzas();
				if(stanzas!=null)
				{
					while(stanzas.hasMoreElements())
					{
						String stanza=(String)stanzas.nextElement();
						// Stanza entries are read separately from the file's top-level keys.
						keys=file.getEnumeration(stanza);
						if(keys!=null)
						{
							while(keys.hasMoreElements())
							{
								String key=(String)keys.nextElement();
								String value=file.getStanzaValue(stanza, key);
								Global.logStatusRecord("Global.dumpConfigSet next entry for stanza " + stanza +
										" is " + key + "=" + value+"\n");
							}
						}
					}
				}
				Global.logStatusRecord("Global.dumpConfigSet end processing config file " + 
						file.getFileName() + "\n");
			}
		}	
		Global.logStatusRecord("Global.dumpConfigSet exited"+"\n");
	}

}
