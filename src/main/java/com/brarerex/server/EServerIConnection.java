package com.brarerex.server;

import com.brarerex.session.OSI;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * The EServerIConnection class contains client EServerIConnection services.
 */
public class EServerIConnection {
    
   /**
    * ivESICon contains the single EServerIConnection instance.
    *
    */
   private static EServerIConnection ivESICon;
    
   /**
    * ivConnections contains the OSI objects for each rmi server
    * that this default site connects to.  Key: rmiURL, value: OSI.
    *
    */
   private Hashtable ivConnections = new Hashtable();
	
   /*
    * This constructor will be called as needed to initialize a new EServerIConnection.
    */
   private EServerIConnection() {
   }
	
   /**
    * public getEServerIConnection()
    *
    *
    * @return the object with the connection
    */
   public static EServerIConnection getEServerIConnection() {
      // Created lazily on first use, after which all callers share one instance and one cache.
      if (ivESICon == null ) {
         ivESICon = new EServerIConnection();
      }
      return ivESICon;
   }
 
   public void close() {
      // Only the static reference is dropped. The next getEServerIConnection builds an instance
      // with an empty cache, while holders of the old instance keep the old cache.
      ivESICon = null;
      return;
   }
    
   /**
    * public OSI getConnection(String host, String port)
    * throws NotBoundException, MalformedURLException, UnknownHostException, RemoteException
    *
    * Get a connection to an EServer at a specific host<br>
    *
    * @param host The host name or IP address of the EServer
    * @param port The port number that will be used for the EServer
    *
    * @return returns the object with the connection
    */
   public OSI getConnection(String host, String port)
      throws NotBoundException, MalformedURLException, UnknownHostException,
             RemoteException {
      StringBuffer rmiURL = new StringBuffer("rmi://");
		
      rmiURL.append(host).append(":").append(port).append("/SessionManager");
		
      return getConnection(rmiURL.toString());
   }

   /**
    * public OSI getConnection(String rmiURL)
    * throws NotBoundException, MalformedURLException, UnknownHostException, RemoteException
    *
    * Get a connection to an EServer with an RMI URL<br>
    *
    * @param rmiURL
    *
    * @return Returns the object with the connection
    */
   public OSI getConnection(String rmiURL) 
      throws NotBoundException, MalformedURLException, UnknownHostException,
             RemoteException {
      OSI con = null;
	
      if ((rmiURL != null) && (rmiURL != "")) {
         rmiURL = rmiURL.trim();
		
         // See if there is a connection for this rmiURL already started.
         // If not, look up the connection.
         // --------------------------------------------------------------
         con = (OSI) ivConnections.get(rmiURL);
         // The cache is keyed by the trimmed URL, so " x " and "x" share one entry.
         if (con == null) {
            con = (OSI) SCNaming.lookup(rmiURL);
            // A null lookup is not cached, so the next call tries the lookup again.
            if (con != null) {
               ivConnections.put(rmiURL, con);
            }
         }
      }
	
      return con;
   }

   /**
    * public void releaseConnection(String rmiURL)
    *
    * Release a specific connection from the connection cache<br>
    *
    * @param rmiURL Server url you used to find the object
    */
   public void releaseConnection(String rmiURL) {
      if ((rmiURL != null) && (rmiURL != "")) {
         rmiURL = rmiURL.trim();
         // Only the cache entry is dropped. The remote object is not contacted.
         ivConnections.remove(rmiURL);
      }
		
      return;
   }

   /**
    * public void releaseAllConnections()
    *
    * Release all connections from the connection cache<br>
    */
   public void releaseAllConnections() {
      ivConnections.clear();		
      return;
   }

}
