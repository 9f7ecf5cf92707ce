/*
 * Remote contract for an executor: a caller passes a task's attribute and variable tables and gets
 * a success flag, with details written into the SccProcessorStatus; ping only checks that the
 * remote object can still be reached.
 */
package com.brarerex.processor;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

public interface ClientExecutor extends Remote {
    String COPYRIGHT = "(C)Copyright Acme Labs 1999";

    /**
	 * Process a task considering attributes and variables Uses a SccProcessorStatus to indicate return
	 * status.
	 */
    public boolean process(Hashtable attrs, Hashtable vars, SccProcessorStatus pstat) throws RemoteException;

    /**
	 * Ping method needed to validate the presence of the object
	 */
    public void ping() throws RemoteException;
}
