/*
 * A server socket whose accept returns an SCCompressedSocket, so each accepted connection reads
 * and writes through the compressed block streams.
 */
package com.brarerex.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class SCCompressedServerSocket extends ServerSocket
{
    public SCCompressedServerSocket() throws IOException
    {
        super();
    }

    public SCCompressedServerSocket(int port) throws IOException
    {
        super(port);
    }

    public SCCompressedServerSocket(int port, int backlog) throws IOException
    {
        super(port, backlog);
    }

    public SCCompressedServerSocket(int port, int backlog, InetAddress bindAddr)
        throws IOException
    {
        super(port, backlog, bindAddr);
    }

    /**
     * implAccept connects the new, unconnected socket to the incoming client, and the return type
     * is narrowed to SCCompressedSocket.
     */
    public SCCompressedSocket accept() throws IOException
    {
        SCCompressedSocket socket = new SCCompressedSocket();
        implAccept(socket);
        return socket;
    }
}
