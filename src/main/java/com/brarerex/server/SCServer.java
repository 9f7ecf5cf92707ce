/*
 * Remote contract of the server object that clients reach through an RMI stub, so every method
 * declares RemoteException for transport failures. Failures raised inside the server itself arrive
 * as SCServerException. getConnection and getConnectionInfo pick the kind of connection by an int
 * connection_type such as CONNECTION_ID_JDBC and take an untyped Object[] whose meaning depends on
 * that type. RMI can pass the returned objects only if they are Serializable or exported remote
 * objects.
 */
package com.brarerex.server;

import com.brarerex.custom.jdeprovider.JDEProviderException;
import com.brarerex.custom.jdeprovider.JDEProviderService;
import com.brarerex.processor.SccProcessor;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UID;
import java.util.Properties;

/**
 * Remote interface of the server that hands out processors and connections to clients.
 */
public interface SCServer extends Remote {

    static final String COPYRIGHT = "Copyright Example Software Inc. 1998";
/**
 * Connection type id for a JDBC connection.
 */
    static final int CONNECTION_ID_JDBC = 100;

/**
 * Returns a processor for the given session handle.
 */
    public SccProcessor getProcessor(String i_sessionHandle) throws java.rmi.RemoteException;

    /**
     * Unlike getProcessor, which takes only a session handle, this method also needs the
     * connection type.
     */
    public boolean removeProcessor(int connection_type,String handle	) throws java.rmi.RemoteException;

/**
 * Returns a connection of the given type.
 * @param connection_type Integer constant value that identifies the connection type.
 * @param i_parameters An array of object parameters.
 * @return The connection cast to type Object.
 * @exception SCServerException An exception thrown from within the service.
 * @exception java.rmi.RemoteException Indication that there was a network transport problem.
 * @see com.brarerex.server.SCServerConnection#initializeConnection(Object[])
 */
    public Object getConnection(int connection_type,Object[] i_parameters) throws SCServerException,java.rmi.RemoteException;

/**
 * Returns information about a connection of the given type.
 * @param connection_type Integer constant value that identifies the connection type.
 * @param i_parameters An array of object parameters.
 * @return The connection information.
 * @exception SCServerException An exception thrown from within the service.
 * @exception java.rmi.RemoteException Indication that there was a network transport problem.
 * @see com.brarerex.server.SCServerConnection#getConnectionInfo(Object[])
 */
    public Object[] getConnectionInfo(int connection_type,Object[] i_parameters) throws SCServerException,java.rmi.RemoteException;

/**
 * Returns the IASP list.
 */
    public SCIaspList getSCIaspList() throws SCServerException,java.rmi.RemoteException;

/**
 * Returns the JDE provider service.
 * @exception java.rmi.RemoteException Indication that there was a network transport problem.
 */
    public JDEProviderService getJDEProviderService() throws JDEProviderException,java.rmi.RemoteException;

/**
 * Returns the SSO configuration.
 */
    public SSOConfig getSSOConfig() throws java.rmi.RemoteException;

/**
 * Checks that the server can be reached.
 */
    public void ping() throws java.rmi.RemoteException;

/**
 * Reloads the server configuration from the given properties.
 */
    public void reloadServerConfig(Properties i_config) throws java.rmi.RemoteException;

/**
 * Returns the handle of the server.
 * @exception java.rmi.RemoteException Indication that there was a network transport problem.
 */
    public UID getHandle() throws java.rmi.RemoteException;

/**
 * Checks whether the connection described by the given information is still alive.
 * @exception java.rmi.RemoteException Indication that there was a network transport problem.
 */
   public boolean pollConnection(Object[] pollInfo) throws SCServerException, java.rmi.RemoteException;

/**
 * Releases the licenses held for the given user.
 * @exception java.rmi.RemoteException Indication that there was a network transport problem.
 */
   public void releaseLicenses(String userName)  throws java.rmi.RemoteException;

}
