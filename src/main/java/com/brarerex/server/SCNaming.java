package com.brarerex.server;

import com.brarerex.Global;
import com.brarerex.SCConstants;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.Socket;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.MarshalException;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.registry.Registry;

/**
 * This class contains the methods of the java.rmi.Naming Class, see javadoc information for these methods there.
 * <br>When a plain RMI lookup fails, the registry is fetched from the server over its own socket protocol.
 * <br>
 */
public class SCNaming {

    static final String COPYRIGHT = "Copyright Example Software Inc. 2000";

    private SCNaming() {
    } // Nobody gets to create this class.

/**
 * @see java.rmi.Naming#bind
 */
    static public void bind(String name, Remote obj)
	throws java.rmi.AlreadyBoundException,
	       java.net.MalformedURLException,
	       java.rmi.UnknownHostException,
	       java.rmi.RemoteException {
	// The catches below only rethrow, so callers see exactly the exceptions Naming.bind raises.
	// UnknownHostException has to be caught before RemoteException because it is a subclass of it.
	try {
            Naming.bind(name,obj);
        }
        catch (java.rmi.UnknownHostException uhe) {
            throw uhe;
        }
        catch (java.rmi.RemoteException re) {
            throw re;
        }
    }

/**
 * @see java.rmi.Naming#unbind
 */
    public static void unbind(String name)
	throws java.rmi.NotBoundException,
	       java.net.MalformedURLException,
	       java.rmi.UnknownHostException,
	       java.rmi.RemoteException {
	// This is the same pass-through as bind: every exception from Naming.unbind reaches the caller
	// unchanged.
	try {
            Naming.unbind(name);
        }
        catch (java.rmi.UnknownHostException uhe) {
            throw uhe;
        }
        catch (java.rmi.RemoteException re) {
            throw re;
        }
    }

/**
 * @see java.rmi.Naming#rebind
 */
    public static void rebind(String name, Remote obj)
	throws java.net.MalformedURLException,
	       java.rmi.UnknownHostException,
	       java.rmi.RemoteException {
	try {
            Naming.rebind(name,obj);
        }
        catch (java.rmi.UnknownHostException uhe) {
            throw uhe;
        }
        catch (java.rmi.RemoteException re) {
            throw re;
        }
    }

/**
 * @see java.rmi.Naming#list
 */
    public static String[] list(String name)
	throws java.net.MalformedURLException,
	       java.rmi.UnknownHostException, java.rmi.RemoteException {
        // This stays null only if Naming.list throws, and then the exception propagates, so the
        // null is never returned.
        String[] objs = null;
	try {
            objs = Naming.list(name);
        }
        catch (java.rmi.UnknownHostException uhe) {
            throw uhe;
        }
        catch (java.rmi.RemoteException re) {
            throw re;
        }
        return objs;
    }

/**
 * @see java.rmi.Naming#lookup
 */
    static public Remote lookup(String name)
	throws java.rmi.NotBoundException,
	       java.net.MalformedURLException,
	       java.rmi.UnknownHostException,
	       java.rmi.RemoteException {
        Remote obj=null;

        // The whole tracing block sits inside a catch-all. Any failure in it, such as an
        // unwritable log file or a refused socket, never keeps the RMI lookup below from running.
        try
        {
           BufferedWriter br=null;

           // Tracing runs only when this system property is set; its value names the directory
           // that receives ScClient.log.
           String ijdeTrace = System.getProperty("brarerex.installlib");
           if(ijdeTrace != null)
           {

              // Backslashes become forward slashes, so a value of C:\lib gives the file
              // C:/lib/ScClient.log.
              String clientLogPath=ijdeTrace.replace("\\","/");

              String fileName = clientLogPath + "/ScClient.log";

              try
              {
                 // The file is opened in append mode, so each traced lookup adds to the earlier
                 // lines instead of overwriting them.
                 br = new BufferedWriter (new FileWriter(fileName, true));
              }
              catch(IOException e){}

              Socket inSocket = null;
              InetAddress inetAddress;
              Class cls;

              String host = getHostName(name);
              int port = getPort(name);

              try
              {
                 // The socket goes to the same host and port the RMI lookup will use. It is opened
                 // only to record which address family it resolved to, and nothing is sent on it.
                 inSocket = new Socket(host, port);
                 inSocket.setSoTimeout(0);
                 inSocket.setTcpNoDelay(true);

                 inetAddress = inSocket.getInetAddress();
                 cls = inetAddress.getClass();

                 // The concrete InetAddress subclass tells IPv6 from IPv4; any other class writes
                 // no line.
                 if (cls.getName().equalsIgnoreCase("java.net.Inet6Address"))
                    br.append("Socket created on port " + port + " is using IPv6 Address\n");
                 else if
                    (cls.getName().equalsIgnoreCase("java.net.Inet4Address"))
                    br.append("Socket created on port " + port + " is using IPv4 Address\n");
              }
              catch (java.net.UnknownHostException e)
              {
                 try {br.append("SCNaming.lookup: UnknownHostException while creating socket on port " + port + "\n");}
                 catch(IOException eIO) {}
              }
              catch (IOException e)
              {
                 try {br.append("SCNaming.lookup: IOException while creating socket on port " + port + "\n");}
                 catch(IOException eIO) {}
              }

              try{br.close();} catch(IOException e) {}

              try{inSocket.close();}
              catch (IOException e)
              {
                 try {br.append("SCNaming.lookup: IOException while closing socket on port " + port + "\n");}
                 catch(IOException eIO){}
              }
           }
        }
        catch (Throwable e)
        { }            // Catch All null pointer, field does not exist, security exception, etc.

        try {
            // MarshalException, ConnectIOException and ConnectException are all RemoteExceptions,
            // so they must be caught before the general RemoteException below. Only these three
            // trigger the socket fallback.
            obj = Naming.lookup(name);
        }
        catch (java.rmi.UnknownHostException uhe) {
            throw uhe;
        }
        catch (MarshalException me) {
            // If lookupAOS itself throws, that exception replaces the original one. The original
            // is rethrown only when lookupAOS returns null.
            obj = lookupAOS(name);
            if (obj == null)
                throw me;
        }
        catch (ConnectIOException ce) {
            obj = lookupAOS(name);
            if (obj == null)
                throw ce;
        }
        catch (ConnectException jrce) {
            obj = lookupAOS(name);
            if (obj == null)
                throw jrce;
        }
        catch (java.rmi.RemoteException re) {
            throw re;
        }
        return obj;
    }

/**
 * Looks up the named object in a registry obtained directly from the server.
 * Used by lookup() when the plain RMI lookup fails.
 */
    public static Remote lookupAOS(String name)
	throws java.rmi.NotBoundException,
	       java.net.MalformedURLException,
	       java.rmi.UnknownHostException,
	       java.rmi.RemoteException {
        String host = getHostName(name);
        if (host == null)
            throw new java.net.MalformedURLException("null");
        int port = getPort(name);
        Registry registry = getRegistry(host,port);
        name = getName(name);
        if (name == null)
            throw new java.net.MalformedURLException("null");
        // A NotBoundException from the fetched registry propagates to the caller unchanged.
        Remote obj = registry.lookup(name);
        return obj;
    }

    /**
     * Fetches a Registry stub from the server over one socket in a fixed order: read a greeting,
     * send a sign-on string, read the reply, send the registry request, then read and parse the
     * answer. UnmarshalException and class rejections are IOExceptions too, so like every other
     * IOException they are rethrown as a RemoteException that carries only the message.
     */
    public static Registry getRegistry(String host,int port)
	throws java.rmi.UnknownHostException, java.rmi.RemoteException {
        Socket inSocket = null;
        try {
            inSocket = new Socket(host,port);
            // A zero timeout makes every read below block until the server answers or closes the
            // connection. Disabling Nagle sends each small command write at once.
            inSocket.setSoTimeout(0);
            inSocket.setTcpNoDelay(true);
            InputStream in  = inSocket.getInputStream();
            OutputStream out= inSocket.getOutputStream();
            // Read the initial packet from the server.
            byte[] data = readResult(in);
            String connect ="<CN;200;0;1;ENU;USA;1252;.;,;$>";
            // The length goes out first as four big-endian bytes, followed by the string with its
            // delimiter characters mapped to control codes.
            sendCommand(out,connect.length()); sendCommand(out,connect);
            // Get the sign-on response from the server.
            data = readResult(in);
            // Now request the registry object.
            sendCommand(out,0x26);
            // The request mixes three encodings, with its bytes sent in exactly this order: 4-byte
            // integers from sendCommand(int), mapped strings from sendCommand(String), and single
            // raw bytes from out.write.
            sendCommand(out,"?95;");
            out.write(0x41);
            sendCommand(out,0x04);
            sendCommand(out,"300>");
            out.write(0x42);
            sendCommand(out,0x14);
            sendCommand(out,1);
            sendCommand(out,0x1004);
            sendCommand(out,1);
            sendCommand(out,1);
            sendCommand(out,0);
            out.flush();
            data = readResult(in);
            // The array still holds the 4-byte length prefix, so a total under 48 bytes cannot
            // contain the fixed fields read next.
            if (data.length<0x30)
                throw new UnmarshalException("Stream not valid");
            ByteArrayInputStream bstream = new ByteArrayInputStream(data);
            DataInputStream dstream = new DataInputStream(bstream);
            // Skips the length prefix that readResult keeps at the front of the array.
            dstream.readInt();
            // The reply must begin with this fixed five-byte header; any mismatch rejects the
            // whole stream.
            byte commandByte = (byte)dstream.read();
            if (commandByte!=0x3f)
                throw new UnmarshalException("Stream not valid");
            commandByte = (byte)dstream.read();
            if (commandByte!=0x39)
                throw new UnmarshalException("Stream not valid");
            commandByte = (byte)dstream.read();
            if (commandByte!=0x35)
                throw new UnmarshalException("Stream not valid");
            commandByte = (byte)dstream.read();
            if (commandByte!=0x11)
                throw new UnmarshalException("Stream not valid");
            commandByte = (byte)dstream.read();
            if (commandByte!='A')
                throw new UnmarshalException("Stream not valid");
            // A length-prefixed version block follows; it is read only to step past it.
            int dataLength = dstream.readInt();
            byte[] version = new byte[dataLength];
            dstream.read(version);
            // The byte and the integers read here are skipped, except the third integer, which
            // must equal the 0x1004 value sent in the request.
            commandByte = (byte)dstream.read();
            dstream.readInt();
            dstream.readInt();
            if (dstream.readInt()!=0x1004)
                throw new UnmarshalException("Stream not valid");
            dstream.readInt();
            dstream.readInt();
            dstream.readInt();
            dstream.readInt();
            // The last length gives the size of the Java-serialized Registry stub that ends the
            // reply.
            dataLength = dstream.readInt();
            byte[] buffer = new byte[dataLength];
            dstream.read(buffer);
            bstream = new ByteArrayInputStream(buffer);
            // resolveClass admits only classes assignable to Remote, or Proxy itself for
            // dynamic-proxy stubs. Any other class named in the stream raises
            // InvalidClassException, which the outer catch turns into a RemoteException.
            ObjectInputStream ostream = new ObjectInputStream(bstream) {
                protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                    Class resolved = super.resolveClass(desc);
                    if (!Remote.class.isAssignableFrom(resolved) && resolved != Proxy.class)
                        throw new InvalidClassException(desc.getName(), "Class not allowed in registry stream");
                    return resolved;
                }
            };
            Registry registry = null;
            try {
                // The cast throws ClassCastException, which nothing here catches, if the object
                // read is Remote but not a Registry.
                registry = (Registry)ostream.readObject();
            }
            catch (ClassNotFoundException cnfe) {
                throw new UnmarshalException("Stream not valid: " + cnfe.getMessage());
            }
            if (registry==null)
                throw new UnmarshalException("Stream not valid");
            inSocket.close();
            return registry;
        }
        catch (IOException ioe) {
            throw new RemoteException(ioe.getMessage());
        }
    }

    public static String getHostAndPortName(String url) {
        String hostName = null;
        String httpName = "rmi://";
        if (url.startsWith(httpName)) {
            int index = url.indexOf(httpName);
            if (index < 0)
                return null; // Automatically a null is returned
            index += httpName.length();
            int endindex = url.indexOf('/',index);
            if (endindex < 0) {
                hostName = url.substring(index);
            }
            else {
                hostName = url.substring(index,endindex);
            }
        }
        return hostName;
    }

    /**
     * Cuts at the last colon, so srv:1099 gives srv, while a bare srv stays srv. Returns null
     * whenever getHostAndPortName does.
     */
    public static String getHostName(String url) {
        String hostName = null;
        String hostAndPort = getHostAndPortName(url);
        if (hostAndPort != null) {
            int lastIndex = hostAndPort.lastIndexOf(':');
            if (lastIndex >=0) {
                hostName = hostAndPort.substring(0,lastIndex);
            }
            else
                hostName = hostAndPort;
        }
        return hostName;
    }

    /**
     * For example, srv:1099 gives 1099. A host with no colon, a non-rmi URL and srv:abc all keep
     * SCConstants._DEFAULT_PORT; only srv:abc also writes a trace message.
     */
    public static int getPort(String url) {
        int port = SCConstants._DEFAULT_PORT;
        String hostAndPort = getHostAndPortName(url);
        if (hostAndPort != null) {
            int lastIndex = hostAndPort.lastIndexOf(':');
            if (lastIndex >=0) {
                String portString = hostAndPort.substring(lastIndex+1);
                try {
                    port = Integer.parseInt(portString);
                }
                catch (NumberFormatException e) {
                    // An invalid port is only traced; the default port is kept.
                    Global.trace.print("JDBC"
                           ,4L
                           ,null
                           ,"Port not valid");
                }
            }
        }
        return port;
    }

    public static String getName(String url) {
        int index;
        String name = null;
        String httpName = "rmi://";
        if (url.startsWith(httpName)) {
            index = url.indexOf(httpName);
            if (index < 0)
                return null;
            index += httpName.length();
            index = url.indexOf('/',index);
            if (index < 0)
                return null;
            name = url.substring(index+1);
        }
        return name;
    }

    // Writes the command, mapping the delimiter characters to their control codes.
    private static void sendCommand(OutputStream out, String cmd)
	throws IOException{
        // Each char is written as one byte through write(int), which keeps only the low eight
        // bits. The five delimiter characters can never be sent as themselves.
        int len = cmd.length();
        char c;
        for (int i=0;i<len;i++) {
            c=cmd.charAt(i);
            switch(c) {
            case ':':
                out.write(0x1e);
                break;
            case ';':
                out.write(0x11);
                break;
            case '<':
                out.write(0x02);
                break;
            case '>':
                out.write(0x03);
                break;
            case '|':
                out.write(0x1D);
                break;
            default:
                out.write(c);
            }
        }
        out.flush();
    }

    private static void sendCommand(OutputStream out, int len)
	throws IOException{
        // Writes len as four big-endian bytes; for example, 0x1004 goes out as 00 00 10 04.
        // write(int) keeps only the low eight bits of each quotient.
        out.write(len/0x1000000);
        out.write((len/0x10000)%0x100);
        out.write((len/0x100)%0x100);
        out.write(len%0x100);
        out.flush();
    }

    // Reads a length-prefixed packet; the returned array includes the 4-byte length.
    private static byte[] readResult(InputStream in) throws IOException{
        int b1;
        int b2;
        int b3;
        int b4;
        int available = 0;
        byte[] b = null;
        b1 = in.read();
        b2 = in.read();
        b3 = in.read();
        b4 = in.read();
        // The four bytes form a big-endian length: 00 00 01 02 means 258 more bytes and a 262-byte
        // array.
        available = b1*0x1000000;
        available += b2*0x10000;
        available += b3*0x100;
        available += b4;
        b = new byte[available+4];
        b[0]=(byte)b1;
        b[1]=(byte)b2;
        b[2]=(byte)b3;
        b[3]=(byte)b4;
        // readFully blocks until all the announced bytes arrive and throws EOFException if the
        // stream ends first, so a short packet is never returned partly filled.
        new DataInputStream(in).readFully(b,4,available);
        return b;
    }
}
