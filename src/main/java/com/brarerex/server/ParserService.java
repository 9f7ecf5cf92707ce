package com.brarerex.server;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.KeyedDataQueue;
import com.ibm.as400.access.KeyedDataQueueEntry;
import com.ibm.as400.access.ObjectAlreadyExistsException;
import com.brarerex.Global;
import com.brarerex.Trace;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
*  Provides access to the CustomizableStatement parser for JDBC clients
*  over a keyed data queue.
**/

//-----------------------------------------------------------------------------
// Methods and classes
//-----------------------------------------------------------------------------

/**
* Listens on the keyed data queue for new clients and starts a ParserClient for each.
**/
public class ParserService extends Thread
{
	// The connections Hashtable is a Hashtable of connections currently being
	// held open by individual ParserClients.
	
	private static Hashtable c_clientConnections = new Hashtable();
	
	private String i_dataQueueName              = null;
	private String i_dataQueueLibrary           = null;
	private String i_systemName                 = null;
	private String i_userName                   = null;
	private String i_password                   = null;
	private String i_dataQueuePath              = null;
	
	// JVM specific...
	
	private AS400 i_system                      = null;
	private KeyedDataQueue i_dataQueue          = null;
	private boolean i_receivingConnections      = false;
	
	// For trace 
	private boolean i_traceEnabled            = false;
	private Trace i_trace                     = null;
	
	/**
	* This is the ParserService constructor.
	* It will be used when the ParserService is started in the integrated
	* JVM in an OS/400 native environment. Take the dataQueueName and the
	* dataQueueLibrary supplied by the command call and initialize the data queue.
	**/
	
	public ParserService(String name, String library)
	{
		i_trace = Global.trace;
		i_traceEnabled = i_trace.isTraceLevelEnabled("SERVER", 2L, "*ANY");

		i_dataQueueName    = name;
		i_dataQueueLibrary = library;
		// For example, name "PARSQ" in library "MYLIB" gives "/QSYS.LIB/MYLIB.LIB/PARSQ.DTAQ".
		i_dataQueuePath    = "/QSYS.LIB/" + i_dataQueueLibrary + ".LIB/" + i_dataQueueName + ".DTAQ";
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_dataQueuePath,
					"ParserService.ParserService:  Parser service created for server " + i_dataQueueLibrary);
		this.initializeConnection();
	}
	
	/**
	* This is the ParserService constructor.
	* It will be used when the ParserService is started in the JVM outside of an OS/400
	* environment. Take the dataQueueName, the dataQueueLibrary, the systemName, the userName
	* and the password supplied by the command call and initialize the data queue.
	**/
	
	public ParserService(String name, String library, String systemName, String userName, String password)
	{
		i_trace = Global.trace;
		i_traceEnabled = i_trace.isTraceLevelEnabled("SERVER", 2L, "*ANY");
		
		i_dataQueueName    = name;
		i_dataQueueLibrary = library;
		i_dataQueuePath    = "/QSYS.LIB/" + i_dataQueueLibrary + ".LIB/" + i_dataQueueName + ".DTAQ";
		i_systemName       = systemName;
		i_userName         = userName;
		i_password         = password;
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_dataQueuePath, 
				"ParserService.ParserService:  Parser service created for server " + i_dataQueueLibrary
				+ " on system " + i_systemName + " for user " + i_userName);
		
		this.initializeConnection();
	}
	
	/**
	* Commom routine to initialize the data queue. It connects to the system, creates
	* the data queue if it does not exist yet and clears it.
	**/
	
	private void initializeConnection()
	{
		// A host connection is used only when all three values are given. The two-argument
		// constructor leaves them null, so it always takes the native branch.
		if (i_userName != null && i_password != null && i_systemName != null)
		{
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_dataQueuePath, 
											"ParserService.initializeConnection:  Using host server connection.");

			i_system = new AS400(i_systemName, i_userName, i_password);
		}
		else
		{
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_dataQueuePath, 
						"ParserService.initializeConnection:  Using native server connection.");

			i_system = new AS400();
		}
		
		i_dataQueue = new KeyedDataQueue(i_system, i_dataQueuePath);
		
		try
		{
			// Key length 7 matches the seven-character key "0000000" that listen() reads. 0xFC00
			// is 64512 bytes, the largest entry one packet can use.
			i_dataQueue.create(7,                         // 7 key size
					0xFC00,                    // max entry data length
					"*CHANGE",                 // authority
					false,                     // save sender information
					false,                     // FIFO order
					"Parser Service"); // description
		}
		catch (ObjectAlreadyExistsException oaee) {}  // do nothing, data queue exists already
		catch (Exception e)
		{
			// An existing queue is reused; any other creation failure stops startup.
			throw new RuntimeException("Unable to start Parser Service", e);
		}
		
		try
		{
			// Clearing drops entries left in the queue, so none of them is read as a new request.
			i_dataQueue.clear();
		}
		catch (Exception e)
		{
			throw new RuntimeException("Unable to initialize Parser Service data area", e);
		}
	}
	
	/**
	* This is the body of the main thread. It starts listening
	* for new clients.
	**/
	
	public void run()
	{
		i_receivingConnections = true;
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_dataQueuePath,
					"ParserService.run: Parser Service thread started.");
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_dataQueuePath,
					"ParserService.run: Listening on data queue " + i_dataQueueLibrary + "/" + i_dataQueueName + "...");
		listen();
	}
	
	/**
	* This is the body of the listening thread.
	* The main duty of the server is to listen for a new incoming connection
	* and to act on them as they occur.
	**/
	
	private void listen()
	{
		while (i_receivingConnections)
		{
			try
			{
				// New connections arrive under the key "0000000". The read waits with no timeout.
				KeyedDataQueueEntry entry = i_dataQueue.read("0000000", -1, "EQ");
				DataQueuePacket dataPacket = new DataQueuePacket(new StringBuffer(entry.getString()));
				String clientKey = dataPacket.getProcessId();
				if (i_traceEnabled)
					i_trace.println("SERVER", 2L, i_dataQueuePath,
							"ParserService.listen: Creating new client " + clientKey);
				
				// All clients share this one queue object, and their keys keep their traffic
				// apart.
				ParserClient client = new ParserClient(clientKey, i_dataQueue);
				// The client is stored before start(), so its removeClient at the end of run()
				// always comes after the put and no stale entry is left.
				storeClient(client);
				client.start();
			}
			catch (UnsupportedEncodingException uee)
			{
				// An undecodable packet is skipped, and listening continues.
				uee.printStackTrace();
			}
			catch (Exception e)
			{
				// Any other error stops the listener. The exception ends this thread, so the join
				// in main returns.
				i_receivingConnections = false;
				throw new RuntimeException("Unexpected error in ParserServer.listen()", e);
			}
		}
	}
	
	/**
	* This method maintains the connections Hashtable. It stores the given ParserClient
	* under its receive key.
	* @param c - Reference to the calling ParserClient.
	**/
	
	static synchronized void storeClient(ParserClient c)
	{
		// The key is the client's receive key. A second client with the same id replaces the
		// earlier entry.
		c_clientConnections.put(c.getKey(), c);
	}
	
	/**
	* This method removes a key and its associated object in the connections Hashtable.
	* It is called when a conection between the host server and an individual ParserClient
	* is terminated.
	* @param c - Reference to the calling ParserClient.
	**/
	
	static synchronized void removeClient(ParserClient c)
	{
		c_clientConnections.remove(c.getKey());
	}
	
	public static void main(String[] args)
	{
		
		// Takes either a data queue name and library, or those plus system name, user name and password.
		
		ParserService parserService = null;
		int numberOfArgs = args.length;
		
		// Fewer than two, or three or four, arguments exit with status 0 and no message.
		if (numberOfArgs < 2 || (numberOfArgs > 2 && numberOfArgs < 5)) System.exit(0);
		
		Global.getDefaultConfigDirectory(null);
		Global.initializeLogger();
		if (args.length == 2)
		{
			parserService = new ParserService(args[0], args[1]);
		}
		else if (args.length == 5)
		{
			parserService = new ParserService(args[0], args[1], args[2], args[3], args[4]);
		}
		
		parserService.start();
		
		// As long as the parser service is up, cause this thread to wait and keep the server service
		// job alive.
		
		try
		{
			// Keeps the main thread, and so the job, alive until the listener thread ends.
			parserService.join();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}
}
