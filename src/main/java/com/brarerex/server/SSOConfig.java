package com.brarerex.server;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Server provided SSO configuration info.
 */
public interface SSOConfig extends Remote
{ 
	/**
	 * Interface fields are implicitly public, static and final, so every implementer and caller
	 * sees this value.
	 */
	public static final String COPYRIGHT = "Copyright SPSS, Inc. 2007";
	
    /**
     * Verify connection to SC Server.
     * 
     * @throws RemoteException When connection fails.
     */
    void ping() throws RemoteException;
    
    /**
     * Get SSO configuration info.
     * 
     * @return Properties object containing SSO configuration info.
     *         If no configuration info is available an empty properties object is returned.
     * @throws RemoteException
     */
    Properties getProperties() throws RemoteException;
}
