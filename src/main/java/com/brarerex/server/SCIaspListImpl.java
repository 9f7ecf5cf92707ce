/*
 * Remote object that exports itself when constructed; ping does nothing and getAvailableIasps
 * returns null.
 */
package com.brarerex.server;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;

public class SCIaspListImpl implements SCIaspList{
	static final String COPYRIGHT = "Copyright Sample Vendor, Inc. 2007";

	public SCIaspListImpl() throws RemoteException {
		super();
		// Port 0 lets the runtime choose any free port.
		UnicastRemoteObject.exportObject(this, 0);
	}

	public void ping() throws RemoteException {
		return;
	}

	public ArrayList getAvailableIasps() throws RemoteException {
		return null;
	}

}
