/*
 * Adapts a JDBC PreparedStatement to ObjectOutput, so a row's values can be bound field by field
 * with writeInt, writeUTF and the like. A cursor, i_index, starts at parameter 1, and each write
 * call binds one parameter and moves the cursor on. Calls must therefore follow the order of the
 * statement's placeholders. flush() runs executeUpdate and resets the cursor to 1, so the same
 * statement can be bound again for the next row. SQL errors are rethrown as IOException carrying
 * the message, SQLState and vendor error code.
 */
package com.brarerex;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * ControlTableOutputStream will provide a wrapper around a PreparedStatement that will make it able to be written to using an ObjectOutput
 * interface such as ObjectOutputStream, ObjectOutputStreamAdapter, DataOutputStream, DataOutput, etc....  Using methods of the ObjectOutput
 * interface instead directly with setters and getters makes the process more generic and streamlined.
 */

public class  ControlTableOutputStream
  implements ObjectOutput
{
  static final String COPYRIGHT = "Copyright Sample Vendor 1998";

  private PreparedStatement   i_stmt;
  /**
   * One-based index of the next parameter. It is incremented before the setter runs, so a bind
   * that throws still moves past its parameter.
   */
  private int                 i_index;

  /**
   * only constructor
   */
  public ControlTableOutputStream(PreparedStatement stmt)
  {
    i_stmt  = stmt;
    i_index = 1;
  }

  /**
   * Binds SQL NULL with a java.sql.Types code and uses up one parameter like any other write.
   */
  public void writeNull(int sqlType)
    throws IOException
  {
    try
    {
      i_stmt.setNull(i_index++, sqlType);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeObject(Object obj)
    throws IOException
  {
    try
    {
      // Uses typed setters for BigDecimal, InputStream and the java.sql Date, Time and Timestamp
      // types, and setObject for any other value. An InputStream is read fully into memory with
      // readAllBytes and bound as bytes, and an IOException from that stream passes through
      // unchanged.
      if (obj instanceof BigDecimal)

        i_stmt.setBigDecimal(i_index++, (BigDecimal)obj);

      else if (obj instanceof InputStream)

        i_stmt.setBytes(i_index++, ((InputStream)obj).readAllBytes());

      else if (obj instanceof Date)

        i_stmt.setDate(i_index++, (Date)obj);

      else if (obj instanceof Time)

        i_stmt.setTime(i_index++, (Time)obj);

      else if (obj instanceof Timestamp)

        i_stmt.setTimestamp(i_index++, (Timestamp)obj);

      else

        i_stmt.setObject(i_index++, obj);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void write(int b)
    throws IOException
  {
    try
    {
      // Only the low 8 bits are kept, so 300 binds as 44.
      i_stmt.setByte(i_index++, (byte)b);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void write(byte[] b)
    throws IOException
  {
    try
    {
      i_stmt.setBytes(i_index++, b);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void write(byte[] b, int off, int len)
    throws IOException
  {
    try
    {
      // Copies the slice into a new array so that only len bytes are bound. For example, off 2 and
      // len 3 binds b[2], b[3] and b[4].
      byte[] tempB = new byte[len];
      System.arraycopy(b, off, tempB, 0, len);
      i_stmt.setBytes(i_index++, tempB);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void flush()
    throws IOException
  {
    try
    {
      // The cursor is reset only after executeUpdate succeeds, so after a failure it still points
      // past the last bound parameter.
      i_stmt.executeUpdate();
      i_index = 1;
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void close()
    throws IOException
  {
    // Only drops the reference; this call does not close the statement.
    i_stmt  = null;
    i_index = 1;
  }

  public void writeBoolean(boolean v)
    throws IOException
  {
    try
    {
      i_stmt.setBoolean(i_index++, v);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeByte(int v)
    throws IOException
  {
    try
    {
      i_stmt.setByte(i_index++, (byte)v);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeShort(int v)
    throws IOException
  {
    try
    {
      // The cast keeps the low 16 bits, so 70000 binds as 4464.
      i_stmt.setShort(i_index++, (short)v);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeChar(int v)
    throws IOException
  {
    try
    {
      // Binds the char as a one-character string.
      i_stmt.setString(i_index++, String.valueOf((char)v));
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeInt(int v)
    throws IOException
  {
    try
    {
      i_stmt.setInt(i_index++, v);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeLong(long v)
    throws IOException
  {
    try
    {
      i_stmt.setLong(i_index++, v);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeFloat(float v)
    throws IOException
  {
    try
    {
      i_stmt.setFloat(i_index++, v);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeDouble(double v)
    throws IOException
  {
    try
    {
      i_stmt.setDouble(i_index++, v);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  /**
   * writeBytes, writeChars and writeUTF all bind the whole string as-is with setString, with no
   * byte-level encoding.
   */
  public void writeBytes(String s)
    throws IOException
  {
    try
    {
      i_stmt.setString(i_index++, s);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeChars(String s)
    throws IOException
  {
    try
    {
      i_stmt.setString(i_index++, s);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }

  public void writeUTF(String s)
    throws IOException
  {
    try
    {
      i_stmt.setString(i_index++, s);
    }
    catch(SQLException sqle)
    {
      throw(new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode())));
    }
  }
}
