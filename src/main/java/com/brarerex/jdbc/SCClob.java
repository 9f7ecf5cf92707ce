/*
 * Stands in for a Clob read from a ResultSet. The full value is reached through an SCRemoteClob
 * built around the driver's Clob, while up to SIZE leading characters are copied into i_firstPart
 * at construction. getSubString answers from that local copy when the requested range fits and
 * otherwise calls the remote object; the other reads and all writes go straight to the remote
 * object, with RemoteException turned into SCSQLException. Each write empties the local copy first
 * so later substring reads go remote, and serialization sends a version number, the remote object
 * and, when present, the local copy.
 */
package com.brarerex.jdbc;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SCClob implements Clob, Externalizable
{
    static final String COPYRIGHT  = "Copyright Acme Widgets 2000";
    static final long   serialVersionUID = -3602701809601182477L;
    /**
     * Written first by writeExternal; readExternal reads it and discards it.
     */
    static final int    VERSION_NUMBER   =  71000;

    /**
     * Handle to the full value; null after the no-arg constructor or when the column was SQL NULL.
     */
    private SCRemoteClob  i_clob;
    /**
     * Local copy of the leading characters, at most SIZE long when set by the constructor, and
     * emptied by every write method.
     */
    private String        i_firstPart;
    private static final int     SIZE = 4096;

public SCClob()
{
    i_clob               = null;
    i_firstPart          = null;
}

/**
 * Reads column colIndex as passed, so it follows one-based JDBC numbering; a SQL NULL leaves both
 * fields null.
 */
public SCClob(ResultSet resultSet, int colIndex) 
    throws SQLException
{
    Clob clob = resultSet.getClob(colIndex);
    if (clob != null)
    {
        try
        {
            i_clob = new SCRemoteClobImpl( clob );
        }
        catch (RemoteException e)
        {
            throw new SCSQLException("MSG_Remote_Exception", "SCClob()");
        }
        // keep the beginning of the value locally
        int length = (int) clob.length();
        // Example: a 10,000-character value keeps characters 1 to 4096, while a 100-character
        // value is copied whole; Clob positions start at 1.
        if (length < SIZE)
            i_firstPart = clob.getSubString(1, length);
        else
            i_firstPart = clob.getSubString(1, SIZE);
    }
}

public InputStream getAsciiStream()
                            throws SQLException
{    
    try
    {
        return i_clob.getAsciiStream();
    }
    catch (RemoteException re)
    {
        throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
    }
}

public Reader getCharacterStream()
                          throws SQLException
{    
    try
    {
        return i_clob.getCharacterStream();
    }
    catch (RemoteException re)
    {
        throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
    }
}

/**
 * pos is one-based. With a 4096-character local copy, pos 1 and length 100 sum to 101, which fits,
 * so the characters come from the local text; pos 4000 and length 100 sum to 4100, so the call
 * goes remote. Once a write has emptied the local copy, any positive range goes remote.
 */
public String getSubString(long pos, int length)
                    throws SQLException
{
    String temp;

    // beyond the locally held part, ask the remote clob
    if ((pos+length) > i_firstPart.length())
    {
        try
        {
            temp = i_clob.getSubString(pos, length);
            return temp;
        }
        catch (RemoteException re)
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }

    if((pos==1)&&(length == i_firstPart.length()))
        return i_firstPart;

    temp = new String();
    char[] ca = i_firstPart.toCharArray();
    // Converts pos to the zero-based offset that copyValueOf expects.
    return String.copyValueOf(ca,(int)pos - 1,length);
}

public long length()
             throws SQLException
{    
    try
    {
        return i_clob.length();
    }
    catch (RemoteException re)
    {
        throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
    }
}

public long position(Clob searchstr,
                       long start)
               throws SQLException
{
    try
    {
        return i_clob.position(searchstr, start);
    }
    catch (RemoteException re)
    {
        throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
    }
}

public long position(String searchstr,
                       long start)
               throws SQLException
{
    try
    {
        return i_clob.position(searchstr, start);
    }
    catch (RemoteException re)
    {
        throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
    }
}

/**
 * Reads in the order writeExternal writes: the version, the remote object, then a length that is
 * -1 when no local text follows.
 */
public void readExternal(ObjectInput in)
                  throws IOException, ClassNotFoundException
{
    // version number, not used
    in.readInt();
    // Cleared first so a -1 length leaves no text from an earlier state.
    i_firstPart = null;
    i_clob = (SCRemoteClob) in.readObject();
    int length = in.readInt();
    if (length >= 0)
        i_firstPart = (String) in.readObject();
}

/**
 * A null i_firstPart or text longer than SIZE is not sent, and -1 tells readExternal
 * to leave it null. The constructor never stores more than SIZE.
 */
public void writeExternal(ObjectOutput out)
                   throws IOException
{
    out.writeInt(VERSION_NUMBER);
    out.writeObject(i_clob);
    int length = (i_firstPart == null) ? -1 : i_firstPart.length();
    if (length >= 0 && length <= SIZE)
    {
        out.writeInt(length);
        out.writeObject(i_firstPart);
    }
    else
    {
        length = -1;
        out.writeInt(length);
    }
}

/**
 * Emptying the local copy before the remote call means later getSubString calls go remote even if
 * this write fails, so old leading text is not served after the value may have changed.
 */
public int setString(long pos, String str)
throws SQLException
{
	i_firstPart = "";
	try
	{
    	return i_clob.setString(pos, str);
	}
	catch( RemoteException re )
	{
		throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
	}
}

public int setString(long pos, String str, int offset, int len)
throws SQLException
{
	i_firstPart = "";
	try
	{
		return i_clob.setString(pos, str, offset, len);
	}
	catch( RemoteException re )
	{
		throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
	}
}

public OutputStream setAsciiStream(long pos)
throws SQLException
{
	i_firstPart = "";
	try
	{
		return i_clob.setAsciiStream(pos);
	}
	catch( RemoteException re )
	{
		throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
	}
}

public Writer setCharacterStream(long pos)
throws SQLException
{
	i_firstPart = "";
	try
	{
		return i_clob.setCharacterStream(pos);
	}
	catch( RemoteException re )
	{
		throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
	}
}

/**
 * Truncation empties the local copy for the same reason as the setString methods.
 */
public void truncate(long len)
throws SQLException
{
	i_firstPart = "";
	try
	{
		i_clob.truncate(len);
	}
	catch( RemoteException re )
	{
		throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
	}
}

public Reader getCharacterStream(long pos, long len)
throws SQLException
{
	try
	{
		return i_clob.getCharacterStream(pos,len);
	}
	catch( RemoteException re )
	{
		throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
	}
}

/**
 * Releases the remote value; the local copy is left as it is.
 */
public void free() throws SQLException
{
	try
	{
		i_clob.free();
	}
	catch( RemoteException re )
	{
		throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
	}
}


}
