/*
 * Command-line tool that looks up the remote server on the local host at the port given as the
 * first argument and passes the second argument to its releaseLicenses call. Every failure,
 * including a rejected identifier raised by the server, is only traced under the LICENSE service.
 */
package com.brarerex.server;

import com.brarerex.Global;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 *  Service side utility for UnLicense application.
 */
public class SCUnLicense
{
    final static String COPYRIGHT = "Copyright Example Vendor 1998, 2000";

    public static void main(String[] argv)
    {
	Global.getDefaultConfigDirectory(null);
	Global.initializeLogger();
	int argvCnt = argv.length;
	String serverHost = "LOCALHOST";           
	String serverPort = null;               
        String ShowCaseServerIdentifier = null;  

	if (argvCnt > 1)
	{
	    serverPort = argv[0];
	    ShowCaseServerIdentifier = argv[1];
	}
	else
	{
          Global.trace.println("LICENSE", 4L, null,
            "Insufficient argument to the Main method");
	}
        
        String hostAndPortName = serverHost + ":" + serverPort;
        
	try
	{  
          Global.trace.println("LICENSE", 2L, null,
            "Looking up server at " + "rmi://" + hostAndPortName + "/SCServer");
          
	  SCServer server = (SCServer)SCNaming.lookup("rmi://" + hostAndPortName + "/SCServer");
                  
	  //  Pass the server identifier to the server to release its licenses
	  server.releaseLicenses(ShowCaseServerIdentifier);
	}
	catch (NotBoundException nbe)
	{
          Global.trace.println("LICENSE", 4L, null,
            "SCUnLicense.main()" +
            " Exception - " + nbe.toString());                          
	}
	catch (RemoteException re)
	{
          Global.trace.println("LICENSE", 4L, null,
            "SCUnLicense.main()" +
            " Exception - " + re.toString());                          
	}
	catch (Exception nbe)
	{
          Global.trace.println("LICENSE", 4L, null,
            "SCUnLicense.main()" +
            " Exception - " + nbe.toString());                          
	}
    }
}
