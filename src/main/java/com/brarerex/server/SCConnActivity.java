/*
 * Keeps one shared registry of remote connections keyed by UID, plus the time each was last heard
 * from. Callers register a connection, call pollConnection periodically to keep it alive, and
 * unregister it when done. Creating the singleton starts a background thread that every five
 * minutes calls closeOrphanedConn, which closes any connection whose last registration or poll is
 * more than five minutes old.
 */
package com.brarerex.server;

import com.brarerex.Global;
import com.brarerex.jdbc.SCRemoteConnectionImpl;

import java.rmi.server.UID;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SCConnActivity {

		  private static SCConnActivity i_ConnActivity = null;
		  private static SCConnActivityThread i_ConnActivityThread;
          /**
           * Both maps always hold the same keys: they are filled together in registerConnection
           * and emptied together in unregisterConnection, under the instance lock.
           */
          private HashMap i_UIDConnHash = new HashMap();
          private HashMap i_UIDTimeHash = new HashMap();
          private static boolean c_traceEnabled = false;
          static {
            c_traceEnabled = Global.trace.isTraceLevelEnabled("JDBC",6L,"*ANY");
          }
      
		  /**
		   * Each new instance starts its own sweeper thread.
		   */
		  private SCConnActivity(){
            i_ConnActivityThread = new SCConnActivityThread();
            i_ConnActivityThread.start();
		  }
		
		  public static SCConnActivity getConnActivity(){
			if(i_ConnActivity == null) {
                if(c_traceEnabled)
                  Global.trace.println("JDBC",2L,null,"Creating ConnAcitivity");
                i_ConnActivity = new SCConnActivity();
            }
		    return i_ConnActivity;
		  }
		
		/**
		 * A handle already present is ignored, so registering twice neither replaces the
		 * connection nor refreshes its timestamp.
		 */
		public synchronized void registerConnection(UID handle,SCRemoteConnectionImpl conn){
            if(!i_UIDConnHash.containsKey(handle))
            {   
                conn.getConnectionProperties();
                 i_UIDConnHash.put(handle,conn);   
                 long timeStampInMills = System.currentTimeMillis();
                 i_UIDTimeHash.put(handle,new Timestamp(timeStampInMills));
             if (conn.isTraceLevelEnabled("JDBC",6L,"*ANY")) //$NON-NLS-1$
               conn.getTrace().println("JDBC",2L,conn.getUser(), "Registering Connection Activity "+conn.getUser()+" for application "+conn.getAppName()+" with unique identifier "+ handle.toString());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 	
            }
        }
		
        /**
         * Returns false for a handle that was never registered or has been unregistered, letting
         * the caller see that the server no longer tracks it.
         */
        public synchronized boolean pollConnection(UID handle)
        {
            if(i_UIDConnHash.containsKey(handle))
            {
                long timeStampInMills = System.currentTimeMillis();
                i_UIDTimeHash.put(handle,new Timestamp(timeStampInMills));
                return true;
            }
            else
            {
                return false;
            }
        }
        
        /**
         * Copies the entry set under the lock, then checks times and closes connections outside
         * it, so a slow close does not block register, poll or unregister calls.
         */
        public void closeOrphanedConn()
        {
          long timestamp = 0;
          Set pairEntries = i_UIDTimeHash.entrySet();          
          Object[] iterSet = null;
          synchronized(this) {
            iterSet = pairEntries.toArray();
          }
          for(int i=0;i<iterSet.length;i++)
          {
            Map.Entry nxt = (Map.Entry) iterSet[i];         
            Timestamp time = (Timestamp) nxt.getValue();
            if(time != null)
            {              
              // Close connections that have not been polled for five minutes
              timestamp = time.getTime();
              // Example: a connection last polled at time T is closed by the first sweep that runs
              // after T + 300000 ms.
              if( timestamp < (System.currentTimeMillis()-(300000)))
              {
                 try
                  {  
                    SCRemoteConnectionImpl conn;
                    synchronized(this) {
                      // If the handle was unregistered after the snapshot, this returns null; the
                      // exception that follows is caught below like any other close error.
                      conn = (SCRemoteConnectionImpl) i_UIDConnHash.get(nxt.getKey());
                    }
                    conn.close();
                  }
                  catch(Exception e)
                  {
                      if(c_traceEnabled)
                        Global.trace.println("JDBC",2L,null,"SCConnActivity:closeOrphanedConn() Error closing connection");
                  }
              }
         }
        }
      }
		
		
		/**
		 * After this, pollConnection returns false for the handle and the sweeper no longer sees
		 * it.
		 */
		public synchronized void unregisterConnection(UID handle){
            if(i_UIDConnHash.containsKey(handle))
            {
              SCRemoteConnectionImpl conn = (SCRemoteConnectionImpl) i_UIDConnHash.get(handle);
              if (conn.isTraceLevelEnabled("JDBC",6L,"*ANY")) //$NON-NLS-1$
                conn.getTrace().println("JDBC",2L,conn.getUser(), "Unregistering Connection Activity "+conn.getUser()+" for application "+conn.getAppName()+" with unique identifier "+ handle.toString());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 	
              i_UIDConnHash.remove(handle);
              i_UIDTimeHash.remove(handle);
            }
        }
		}
