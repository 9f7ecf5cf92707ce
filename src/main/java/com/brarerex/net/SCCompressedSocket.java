/*
 * A socket whose streams are wrapped in SCCompressedInputStream and SCCompressedOutputStream, so
 * both ends must speak the same block format. Each wrapper is created on first request and cached,
 * so later calls return the same instance together with its buffered state.
 */
package com.brarerex.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.UnknownHostException;

public class SCCompressedSocket extends Socket
{
    /**
     * Cached wrappers: a new wrapper on each call would drop bytes already inflated or still
     * waiting to be compressed.
     */
    private InputStream i_inputStream   = null;
    private OutputStream i_outputStream = null;

    public SCCompressedSocket()
    {
        super();
    }
    
    public SCCompressedSocket(Proxy proxy)
    {
        super(proxy);
    }
    
    public SCCompressedSocket(SocketImpl impl)
        throws SocketException
    {
        super(impl);
    }

    public SCCompressedSocket(String host, int port)
        throws UnknownHostException, IOException
    {
        super(host, port);
    }

    public SCCompressedSocket(InetAddress address, int port)
        throws IOException
    {
        super(address, port);
    }

    public SCCompressedSocket(String host, int port, InetAddress localAddr,
                              int localPort)
        throws IOException
    {
        super(host, port, localAddr, localPort);
    }

    public SCCompressedSocket(InetAddress address, int port, 
                              InetAddress localAddr, int localPort)
        throws IOException
    {
        super(address, port, localAddr, localPort);
    }

    public InputStream getInputStream() throws IOException
    {
        if (i_inputStream == null)
            i_inputStream = new SCCompressedInputStream(super.getInputStream());
        return i_inputStream;
    }

    public OutputStream getOutputStream() throws IOException
    {
        // Single-byte writes to this stream stay buffered until a flush, a close or a full buffer,
        // so callers flush before waiting for a reply.
        if (i_outputStream == null)
            i_outputStream = new SCCompressedOutputStream(super.getOutputStream());
        return i_outputStream;
    }

    /**
     * Output is flushed first so its last block is sent before the socket closes. The streams are
     * not closed: the JDK socket streams close their socket, which would call this method again.
     */
    public void close() throws IOException
    {
        if (i_outputStream != null)
            i_outputStream.flush();
        super.close();
    }
}
