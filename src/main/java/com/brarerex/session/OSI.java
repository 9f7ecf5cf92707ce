package com.brarerex.session;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Open Server Interface. This interface is used to issue UA/UF requests
 * and to notify the server of things it should preload.
 */
public interface OSI extends Remote {
     /**
      * Every method can also throw RemoteException because this interface extends Remote, so
      * callers must handle transport failures separately from errors raised by the request itself.
      */
     public static final String COPYRIGHT = "(C)Copyright SPSS Inc. 2001,2002";

    /**
     * Issue a UA/UF request.
     *
     * @param ua the raw request xml StringBuffer
     * @return StringBuffer
     * @exception RemoteException
     * @exception IOException
     */
    public StringBuffer requestXML(StringBuffer ua)
			throws RemoteException,IOException;

    /**
     * Allow DSS to notify the server that something has happened
     * that the server needs to act on. Preload could be called 
     * and deliver a comma seperated string of
     * component label like "FT,BEQA" when management actions
     * are taken in the gui.
     *
     * @param name preload string containing descriptions of what to preload
     * @param userProfile user profile the preload applies to
     * @exception RemoteException
     */
     public void preLoad(String name,String userProfile) 
			throws RemoteException;
}
