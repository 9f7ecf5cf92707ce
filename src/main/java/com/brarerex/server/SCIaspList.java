/*
 * Remote interface letting clients ping the server and request its available IASP list.
 */
package com.brarerex.server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

public interface SCIaspList extends Remote{
	final String COPYRIGHT = "Copyright Sample Vendor, Inc. 2007";
	
	void ping() throws RemoteException;
	ArrayList getAvailableIasps() throws RemoteException;

}
