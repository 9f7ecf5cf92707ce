/*
 * Adapts a JDBC ResultSet to ObjectInput, so a row can be read field by field with readInt,
 * readUTF and the like. A shared column cursor, i_index, starts at 1, and each read call uses one
 * column and moves the cursor on. Values must therefore be read in the same order as the query's
 * columns. next() moves to the following row and resets the cursor, and it is needed before the
 * first read because a fresh ResultSet sits before its first row. SQL errors are rethrown as
 * IOException carrying the message, SQLState and vendor error code.
 */
package com.brarerex;

import java.io.IOException;
import java.io.ObjectInput;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * ControlTableInputStream will provide a wrapper around a ResultSet that will make it able to be read using an ObjectInput interface
 * such as ObjectInputSteam, ObjectInputStreamAdapter, DataInputStream, DataInput, etc....  Using methods of the ObjectInput interface instead
 * directly with setters and getters makes the process more generic and streamlined.
 */

public class  ControlTableInputStream
  implements ObjectInput
{
  static final String COPYRIGHT = "Copyright Sample Vendor 1998";

  private ResultSet   i_rs;
  /**
   * One-based index of the next column to read. It is incremented before the getter runs, so a
   * read that throws still moves past its column.
   */
  private int         i_index;

  /**
   * only constructor
   */
  public ControlTableInputStream(ResultSet resultSet)
  {
    i_rs    = resultSet;
    i_index = 1;
  }

  /**
   * Should be called before reading from this stream.  Calls next()  on the underlying ResultSet and returns it
   * value.
   */

  public boolean  next()
    throws IOException
  {
    try
    {
      // Reset before advancing so that every row is read again from column 1.
      i_index = 1;
      return(i_rs.next());
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public Object readObject()
    throws ClassNotFoundException, IOException
  {
    try
      {
        // getObject returns the Java type the driver maps the column to, and null for SQL NULL.
        return(i_rs.getObject(i_index++));
      }
    catch(SQLException sqle)
      {
        throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
      }
  }

  public int read()
    throws IOException
  {
    try
    {
      // getByte gives a signed value from -128 to 127, and 0 for a NULL column.
      return(i_rs.getByte(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public int read(byte[] b)
    throws IOException
  {
    byte[] dbBytes = null;
    try
    {
      dbBytes = i_rs.getBytes(i_index++);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }

    // A NULL column is treated as zero bytes, so nothing is copied and 0 is returned.
    if (dbBytes == null)
      dbBytes = new byte[0];

    // At most b.length bytes are copied, but the return is the column's full length. For example,
    // a 10-byte column read into a 4-byte array copies 4 bytes and returns 10.
    if (dbBytes.length > b.length)
      System.arraycopy(dbBytes, 0, b, 0, b.length);
    else
      System.arraycopy(dbBytes, 0, b, 0, dbBytes.length);

    return(dbBytes.length);
  }

  public int read(byte[] b, int off, int len)
    throws IOException
  {
    byte[] dbBytes = null;
    try
    {
      dbBytes = i_rs.getBytes(i_index++);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }

    if (dbBytes == null)
      dbBytes = new byte[0];

    // At most len bytes are copied, starting at b[off], and the return is still the full column
    // length.
    if (dbBytes.length > len)
      System.arraycopy(dbBytes, 0, b, off, len);
    else
      System.arraycopy(dbBytes, 0, b, off, dbBytes.length);

    return(dbBytes.length);
  }

  public long skip(long n)
    throws IOException
  {
    return(0);
  }

  public int available()
    throws IOException
  {
    return(0);
  }

  public void close()
    throws IOException
  {
    // Only drops the reference; this call does not close the ResultSet.
    i_rs    = null;
    i_index = 1;
  }

  public void readFully(byte[] b)
    throws IOException
  {
    byte[] dbBytes = null;
    try
    {
      dbBytes = i_rs.getBytes(i_index++);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }

    // Same copy rule as read(byte[]) with no return value, so a column shorter than b leaves the
    // rest of b unchanged.
    if (dbBytes == null)
      dbBytes = new byte[0];

    if (dbBytes.length > b.length)
      System.arraycopy(dbBytes, 0, b, 0, b.length);
    else
      System.arraycopy(dbBytes, 0, b, 0, dbBytes.length);
  }

  public void readFully(byte[] b, int off, int len)
    throws IOException
  {
    byte[] dbBytes = null;
    try
    {
      dbBytes = i_rs.getBytes(i_index++);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }

    if (dbBytes == null)
      dbBytes = new byte[0];

    if (dbBytes.length > len)
      System.arraycopy(dbBytes, 0, b, off, len);
    else
      System.arraycopy(dbBytes, 0, b, off, dbBytes.length);
  }

  public int skipBytes(int n)
    throws IOException
  {
    return(n);
  }

  public boolean readBoolean()
    throws IOException
  {
    try
    {
      // getBoolean gives false for a NULL column.
      return(i_rs.getBoolean(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public byte readByte()
    throws IOException
  {
    try
    {
      return(i_rs.getByte(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public int readUnsignedByte()
    throws IOException
  {
    try
    {
      // The mask turns a signed byte such as -1 into 255.
      return(i_rs.getByte(i_index++) & 0xFF); // return this as an unsigned 8 bit number
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public short readShort()
    throws IOException
  {
    try
    {
      return(i_rs.getShort(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public int readUnsignedShort()
    throws IOException
  {
    try
    {
      // The mask turns -1 into 65535.
      return(i_rs.getShort(i_index++) & 0xFFFF); // return this as an unsigned 16 bit number
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public char readChar()
    throws IOException
  {
    try
    {
      String tempString = i_rs.getString(i_index++);
      // A NULL column reads as char 0. Otherwise only the first character of the string is
      // returned.
      if (i_rs.wasNull())
        return (char)0;
      return(tempString.charAt(0));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public int readInt()
    throws IOException
  {
    try
    {
      // As with the other primitive readers, a NULL column reads as 0 and looks the same as a real
      // zero.
      return(i_rs.getInt(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public long readLong()
    throws IOException
  {
    try
    {
      return(i_rs.getLong(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public float readFloat()
    throws IOException
  {
    try
    {
      return(i_rs.getFloat(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public double readDouble()
    throws IOException
  {
    try
    {
      return(i_rs.getDouble(i_index++));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public String readLine()
    throws IOException
  {
    return(null);
  }

  public String readUTF()
    throws IOException
  {
    try
    {
      String tempString = i_rs.getString(i_index++);
      // Trims leading and trailing whitespace, such as the blank padding of fixed-width CHAR
      // columns, and leaves NULL as null.
      return(tempString == null ? null : tempString.trim());
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }
}
