/*
 * An RMI socket factory that creates compressed client and server sockets, with a process-wide
 * default port used whenever a server socket is requested on port 0.
 */
package com.brarerex.net;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SCCompressedSocketFactory extends RMISocketFactory implements Serializable
{
	private static final long serialVersionUID = 1L;
    private static Logger c_logger = LogManager.getLogger(SCCompressedSocketFactory.class);

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp \n\n" +
        "Example Products: ShowCase(R) Reporting \n\n" +
        "(C) Copyright " +
        "Example Corp. 2005, 2012 " +
        "\n\n" +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP " +
        "\nSchedule Contract with " + "Example Corp.\n";

    /**
     * A static field, so every instance shares the value set through setDefaultPort. While it is
     * 0, port 0 passes through and the server socket binds any free port.
     */
    private static int c_defaultPort = 0;

    public Socket createSocket(String host, int port) throws IOException
    {
        if (c_logger.isDebugEnabled()) {
            c_logger.debug("createSocket: "
                    + " Creating SCCompressedSocket to host : " + host 
                    + " on port " + port);
        }
        return new SCCompressedSocket(host, port);
    }
	
    /**
     * Prints the requested port to standard output before the substitution, then replaces 0 with
     * c_defaultPort. E.g. after setDefaultPort(1099), a request for 0 binds 1099 and a request for
     * 2000 binds 2000.
     */
    public ServerSocket createServerSocket(int port) throws IOException
	{
       System.out.println("\nCreating ServerSocket on port " + port);
	   if (port == 0) {
		   port = c_defaultPort;
	   }

       if (c_logger.isDebugEnabled()) {
            c_logger.debug("createServerSocket: "
                    + " Creating SCCompressedServerSocket on port " + port);
       }
		
       return new SCCompressedServerSocket(port);
	}

    public static void setDefaultPort(int port)
	{
        c_defaultPort = port;
	}

    /**
     * Returns the configured default, not the port a socket actually bound.
     */
    public static int getServerPortNumber()
	{
        return c_defaultPort;
	}

}
