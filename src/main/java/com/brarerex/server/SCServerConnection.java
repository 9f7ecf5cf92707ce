/*
 * Contract for server-side connection providers: initializeConnection takes the connection
 * parameters and getConnectionInfo answers requests about the connection. Both report failures as
 * SCServerException. It does not extend Remote, so its methods declare no RemoteException.
 */
package com.brarerex.server;

/**
 * Interface implemented by the connection providers of the server.
 */
public interface SCServerConnection {
    static final String COPYRIGHT = "Copyright Example Software Inc. 2000";

/**
 * Initializes the connection from the given parameters.
 * @param i_parameters The parameters of the connection.
 */
    public void initializeConnection(Object[] i_parameters) throws SCServerException;

/**
 * Returns information about the connection.
 * @param i_parameters The parameters of the request.
 * @return The connection information.
 * @exception SCServerException An exception thrown from within the service.
 */
    public Object[] getConnectionInfo(Object[] i_parameters) throws SCServerException;

}
