/*
 * Loads a native JNI library during class initialization, only when the ESSAPI_HOME environment
 * variable is set: libscessjni.a on OS/400, SCJNAT elsewhere. Calling the empty initialize() just
 * forces that static block to run.
 */
package com.brarerex;

/**
 * 
 * Loads the JNI library when Essbase is installed.
 *
 */
public class NativeIntialization 
{
    public static final String COPYRIGHT = "Copyright 2007 Contoso, Ltd.";
    
    private static boolean c_isOS400;
    public static boolean IS_ESSBAE_INSTALLED;

    static
    {
    	c_isOS400 = false;
    	IS_ESSBAE_INSTALLED = false;
    	c_isOS400 = System.getProperty("os.name", "").equalsIgnoreCase("OS/400");
    	IS_ESSBAE_INSTALLED = System.getenv("ESSAPI_HOME") != null;
    	if (IS_ESSBAE_INSTALLED)
    	{
	        if (c_isOS400)
            {
	        	System.loadLibrary("libscessjni.a");
            }
	        else
            {	        
	        	System.loadLibrary("SCJNAT");
            }	        
    	}
    }
    
    public static void initialize()
    {
    }
}
