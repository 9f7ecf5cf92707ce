package com.brarerex.server;

import com.brarerex.session.OSI;
import com.brarerex.util.SccCrypt;

import java.util.Vector;

/**
 * This EServerI class defines the methods used by a scc client.
 * Any errors that are returned by EServerI methods are set in 
 * ivExceptionStr and ivExceptionNum.
 */

public class EServerI {

   /** Contains the current exception message */
   String ivExceptionStr = "";

   /** Contains the current exception number */
   int ivExceptionNum;

   /** Contains a vector of all rmi urls. ivRmiUrls[0] corresponds to 
    * connection id 0.  ivRmiUrls[1] corresponds to connection id 1*/
   Vector ivRmiUrls = new Vector();
    
   /**
    * Every EServerI shares this one connection cache, so releasing a connection here also affects
    * other instances.
    */
   EServerIConnection ivEServerICon = EServerIConnection.getEServerIConnection();
    
   public EServerI() {
   }

   /**
    *
    * public String getExceptionMessage()
    *
    * Returns the current value of ivExceptionStr and 
    * sets ivExceptionStr back to an empty string.
    *
    */
   public String getExceptionMessage() {
      // Read and clear: a second call returns "" until a new error is recorded.
      String retStr = ivExceptionStr;
      ivExceptionStr = "";
      return retStr;
   }

   /**
    *
    * public int exceptionOcurred()
    *
    * Returns the current value of ivExceptionNum and
    * resets ivExceptionNum to 0.
    *
    */
   public int exceptionOcurred() {
      int retNum = ivExceptionNum;
      ivExceptionNum = 0;
      return retNum;
   }

   /**
    *
    * public int getConnection(String rmiURL)
    *
    * Returns a connection id.  
    * If connection is already established, the same id is returned.
    * Use - Get connection id to pass in to XMLRequest method.
    *
    * @param
    *    String rmiURL - the RMI URL of the server i.e.
    *        "rmi://server.example:1099/SessionManager"
    *
    */
   public int getConnection(String rmiURL) {
      // The id is the URL's index in ivRmiUrls, so the same trimmed URL always gets the same id
      // back.
      int conId = -1;   // Default is no connection
		
      if ((rmiURL != null) && (rmiURL != "")) {
         rmiURL = rmiURL.trim();
					
         // Get the connection id of the connection.  If it is not found,
         //    then define a connection
         // ---------------------------------------------------------------
         conId = ivRmiUrls.indexOf(rmiURL);		
         if (conId == -1) {
            // The URL stays registered even if the connection attempt below fails, so a retry
            // returns the same index.
            ivRmiUrls.add(rmiURL);
            conId = ivRmiUrls.indexOf(rmiURL);		
         }
				
         try {
            // Can a connection be made
            // -------------------------
            if (ivEServerICon.getConnection(rmiURL) == null) {
               // A null lookup result gives -1 without setting any message. Only thrown exceptions
               // fill ivExceptionNum and ivExceptionStr.
               conId = -1;
            }
         } catch (Exception e) {
            conId = -1;
            ivExceptionNum = -1;
            ivExceptionStr = e.getMessage();	
         }	
      }
		
      return conId;
   }

   /**
    *
    * public void releaseConnection(int id)
    *
    * Releases the connection specified by connection id.
    *
    * @param
    *    int id - The id of the connection to release.
    *             If -1, then all connections are released.
    *
    */
   public void releaseConnection(int id) {
      if (id == -1) {
         ivEServerICon.releaseAllConnections();
         // This clears the shared cache, including URLs registered through other EServerI
         // instances.
         ivRmiUrls.clear();
      } else {
         ivEServerICon.releaseConnection((String)ivRmiUrls.get(id));
         // The slot is cleared rather than removed, so every other id keeps referring to its own
         // URL.
         ivRmiUrls.set(id, null);
      }
   }

   /**
    *
    * public String XMLRequest(int connectionId, String request)
    *
    * Sends an XML request to the scc server and returns the response
    * as a String.
    *
    * @param
    *    int connectionId - Connection id as returned from getConnection method.
    *    String request - XML request
    * @returns
    *    String.  If no response, then response will be "".
    *             On exception, getExceptionMessage or exceptionOcurred can be called.
    *
    */
   public String XMLRequest(int connectionId, String request) {
      StringBuffer xmlResponse = null;
      StringBuffer xmlRequest = new StringBuffer(request);
		
      // SessionManager object		
      // ---------------------
      OSI sessionMgr = null;
		
      // Make sure that connection id is valid
      // --------------------------------------
      if (connectionId > -1) {
         // An id past the end of the list throws here and is reported through the catch below like
         // any other error.
         try {
            // Look up the connection and send the request
            // -------------------------------------------
            sessionMgr = ivEServerICon.getConnection((String)ivRmiUrls.get(connectionId));
            if (sessionMgr == null) {
               // Only the message is set here. ivExceptionNum keeps its value.
               ivExceptionStr = "Not able to send XML request.  There is no connection to server.";
            } else {
               xmlResponse = sessionMgr.requestXML(xmlRequest);
            }
         } catch (Exception e) {
            ivExceptionNum = -1;
            ivExceptionStr = e.getMessage();
         }
      }
		
      // A negative id also ends here and returns "", with no error recorded.
      if (xmlResponse == null) {
         return "";   // any exceptions will be in getExceptionMessage and exceptionOcurred
      } else {
         return xmlResponse.toString();
      }
   }

   /**
    *
    * public String encryptPassword(String pwd)
    *
    * Encrypts a password using the SCC encryption algorithm.
    *
    * @param
    *    String pwd - The password to encrypt.
    *
    */
   public String encryptPassword(String pwd) {
      return (SccCrypt.pwdEncrypt(pwd));
   }


   /**
    *
    * public void main(String args[])
    *
    * Main function.
    * For testing only!
    */
   static public void main(String args[]) {
		
      String str;
      EServerI server = new EServerI();
		
      int id = server.getConnection("rmi://server.example:43419/SessionManager");
      if (id != -1) {
         str = "String";
         server.XMLRequest(id, str);
      }

      str = server.getExceptionMessage();
      System.out.println(str);

   }
   
}
