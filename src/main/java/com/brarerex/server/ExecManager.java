package com.brarerex.server;

import com.brarerex.processor.SccProcessor;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The ExecManager Interface.
 * 
 * <br><p>This Interface is used by the SessionManager (Can be RMI and Local both)
 * to give processors to be executed in queues
 */
public interface ExecManager extends Remote {
   static final String COPYRIGHT = "(C)Copyright Sample Software Inc. 1999";

   /**
    * public void submit()
    *		This method is used to transfer a processor to the
    *		ExecManager object 
    * @param processor 
    * @exception RemoteException 
    */
   public void submit(SccProcessor processor)
      throws RemoteException;

   /**
    * public int getQueueSize()
    * 		This method returns the number of waiting processors plus
    * 	the number of busy threads.  It is a good reflection of wait
    * 	states at the server level.
    * @exception RemoteException 
    */	
   public int getQueueSize()
      throws RemoteException;
}
