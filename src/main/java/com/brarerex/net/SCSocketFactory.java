/*
 * A plain RMI socket factory. Client sockets are ordinary sockets; server sockets replace port 0
 * with a shared default port and report to the server log whether the bound address is IPv6 or
 * IPv4.
 */
package com.brarerex.net;

import com.brarerex.server.SCServerImpl;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

public class SCSocketFactory extends RMISocketFactory implements Serializable 
{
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
	 * Set through setDefaultPort and shared by all instances; it is a separate field from the
	 * default port in SCCompressedSocketFactory.
	 */
	private static int c_defaultPort = 0;

    public Socket createSocket(String host, int port) throws IOException 
	{
		return new Socket(host, port);
	}
	
    public ServerSocket createServerSocket(int port) throws IOException 
	{
	   if (port == 0) {
		   port = c_defaultPort;
	   }
       ServerSocket inServerSocket = new ServerSocket(port);
	   
       // The address family is told apart by the runtime class name of the socket's local address,
       // and any other class logs nothing.
       InetAddress inetAddress = inServerSocket.getInetAddress();
	   Class cls = inetAddress.getClass();
	   
       if ( cls.getName().equalsIgnoreCase("java.net.Inet6Address") ) {
	       SCServerImpl.getServerLog().println("SERVER", 1L, null, "Socket created on port " + port + " is using IPv6 Address");
       }
       else if ( cls.getName().equalsIgnoreCase("java.net.Inet4Address") ){
    	   SCServerImpl.getServerLog().println("SERVER", 1L, null, "Socket created on port " + port +" is using IPv4 Address");
       }

	   return inServerSocket;
	}

    public static void setDefaultPort(int port)
	{
        c_defaultPort = port;
	}

    /**
     * Reports the configured default, not the port the server socket actually bound.
     */
    public static int getServerPortNumber()
	{
        return c_defaultPort;
	}

}
