/*
 * Holds one column of binary values for a buffer of rows. Each row has one Object slot holding a
 * byte[] or null, alongside the inherited i_wasNull flags and the i_rows and i_maxRows counters.
 * Values arrive from a ResultSet column, either appended at i_rows or placed at a given row, or
 * from setObject and insertObject, and each write sets i_wasNull whenever the stored array is
 * null. Getters check the row with isValid, then return the array, wrap it in a stream, decode its
 * leading bytes big-endian as a number or date, or refuse with a conversion error. writeExternal
 * and readExternal carry the rows after the superclass state, so their layouts must stay in step.
 */
package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

public class SCByteArrayRowValues extends SCRowValues
{
    static final String COPYRIGHT  = "Copyright Acme Widgets 2000";

    /**
     * One slot per row up to i_maxRows; only entries below i_rows are meaningful, and each is a
     * byte[] or null.
     */
    private Object[]    i_baValue; 
    /**
     * When true, setValue pads short BINARY values or zeroes their trailing 0x40 bytes. The field
     * is transient and readExternal never sets it, so an instance built through the no-arg
     * constructor and then deserialized keeps it false.
     */
    private transient boolean i_matchLength;
    /**
     * Takes effect only when i_matchLength is also true, since the trailing-byte rewrite sits
     * inside that branch.
     */
    private transient boolean i_zeroConvert;

/**
 * Leaves the value array null; readExternal allocates it once the superclass has restored the row
 * counts.
 */
public SCByteArrayRowValues()
{
    i_baValue                    = null;
    i_matchLength                = false;
    i_zeroConvert                = false;
}

public SCByteArrayRowValues(int rows, ConfigSet props)
{
   super(8, rows, props);

   // Sized from i_maxRows as left by the superclass constructor, so every row up to that capacity
   // has a slot.
   i_baValue                    = new Object[i_maxRows];
   String dbName = props.getValue( "brarerex.databaseProductName", "UNKNOWN" );
   // Upper-casing makes the marker test case-insensitive; an absent property yields UNKNOWN, which
   // leaves conversion off.
   dbName = dbName.toUpperCase();
   if( dbName.indexOf( "AS/400" ) != -1 ) {
      i_zeroConvert = true;
   }
   String standard      = props.getValue( "brarerex.standardJDBC", "FALSE" );
   // Any value other than FALSE, ignoring case, turns length matching on; the default keeps it
   // off.
   if( "FALSE".equals( standard.toUpperCase() ) )
      i_matchLength = false;
   else 
      i_matchLength = true;

}

/**
 * Appends the current ResultSet row's value for the zero-based column colIndex at position i_rows,
 * then advances i_rows, so successive calls must follow the cursor row by row. When the buffer is
 * full the array store fails before i_rows moves, and the error is reported as a missing row.
 */
public void setValue(int colIndex, ResultSet resultSet)
                   throws SQLException
{
   try
   {
      // JDBC columns are one-based, hence colIndex+1.
      i_baValue[i_rows] = resultSet.getBytes(colIndex+1);
      i_wasNull[i_rows] = resultSet.wasNull();
      // A null array counts as null even if the driver's wasNull disagreed, which keeps both
      // arrays consistent for the getters and writeExternal.
      if (i_baValue[i_rows] == null) i_wasNull[i_rows] = true;
      else if( i_matchLength )
      {
       try {
         ResultSetMetaData metaData = resultSet.getMetaData();
         // Metadata is fetched for each value; only BINARY columns are adjusted, so other binary
         // types keep the length the driver returned.
         if( metaData.getColumnType(colIndex + 1) == Types.BINARY )
         {
            byte[] b = (byte[]) i_baValue[i_rows];
            int precision = metaData.getPrecision(colIndex + 1);
            // Example: a BINARY(6) value returned as 4 bytes becomes a new 6-byte array whose last
            // two bytes are zero; an array already at full length is not copied.
            if (b.length < precision)
            {
               // pad to the declared column length
               byte[] b2 = new byte[precision];
               System.arraycopy(b, 0, b2, 0, b.length);
               for (int i = b.length; i < b2.length; i++)
                  b2[i] = 0;
               i_baValue[i_rows] = b2;
            } else if (i_zeroConvert) {
               // trailing EBCDIC blanks become zero bytes
               for (int i = b.length-1; i >= 0; i-- ) {
                  // Walks back from the end and stops at the first byte that is not 0x40, changing
                  // the stored array in place: {0x41,0x40,0x40} becomes {0x41,0x00,0x00}, while a
                  // 0x40 followed by another byte is kept.
                  if (b[i] == (byte) 0x40) b[i] = (byte) 0x00;
                  else break;
               }
            }
         }
       } catch( Exception exc ) {
        // metadata problems leave the value unchanged
        ;
       }
      }
      // Reached only after a successful store, so a failed store leaves i_rows unchanged.
      i_rows++;
   }
   catch (ArrayIndexOutOfBoundsException exc)
   {
      throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( i_rows ) );
   }
}

/**
 * Same conversion as the appending form, but it writes at an explicit rowNum and only raises
 * i_rows to rowNum+1, never lowers it. Writing row 5 into an empty buffer gives i_rows 6 and
 * leaves rows 0 to 4 as they were.
 */
public void setValue(int colIndex, ResultSet resultSet, int rowNum)
                   throws SQLException
{
    try
    {
        i_baValue[rowNum] = resultSet.getBytes(colIndex+1);
        i_wasNull[rowNum] = resultSet.wasNull();
        if (i_baValue[rowNum] == null) i_wasNull[rowNum] = true;
        else if( i_matchLength )
        {
          try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            if( metaData.getColumnType(colIndex + 1) == Types.BINARY )
            {
                byte[] b = (byte[]) i_baValue[rowNum];
                int precision = metaData.getPrecision(colIndex + 1);
                if (b.length < precision) {
                    // pad to the declared column length
                    byte[] b2 = new byte[precision];
                    System.arraycopy(b, 0, b2, 0, b.length);
                    for (int i = b.length; i < b2.length; i++)
                        b2[i] = 0;
                    i_baValue[rowNum] = b2;
                } else if (i_zeroConvert) {
                    // trailing EBCDIC blanks become zero bytes
                    for (int i = b.length-1; i >= 0; i-- ) {
                        if (b[i] == (byte) 0x40) b[i] = (byte) 0x00;
                        else break;
                    }
                }
            }
          } catch( Exception exc ) {
            // metadata problems leave the value unchanged
            ;
          }
        }
        if (rowNum+1 > i_rows) i_rows = rowNum+1;
    }
    catch (ArrayIndexOutOfBoundsException exc)
    {
        throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( rowNum ) );
    }
}

/**
 * Stores a caller-supplied value at rowNum, rejecting anything other than byte[] or null before
 * the slot is touched. A null value marks the row null whatever wasNull says, and i_rows grows to
 * cover rowNum as in setValue.
 */
public void setObject(int rowNum, Object value, boolean wasNull)
                   throws SQLException
{
    try
    {
       if (value != null && !(value instanceof byte[])) throw new SCSQLException( "MSG_Conversion_Error", value.getClass().getName(), "byte []" );
       i_baValue[rowNum] = (byte[]) value;
       i_wasNull[rowNum] = wasNull;
       if (i_baValue[rowNum] == null) i_wasNull[rowNum] = true;
       if (rowNum+1 > i_rows) i_rows = rowNum+1;
    }
    catch (ArrayIndexOutOfBoundsException exc)
    {
       throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( rowNum ) );
    }
}

/**
 * Inserts a row at rowNum and shifts that row and those after it up by one. The type check runs
 * first, so a rejected value leaves the buffer untouched.
 */
public void insertObject( int rowNum, Object value, boolean wasNull )
throws SQLException
{
    if (value != null && !(value instanceof byte[])) throw new SCSQLException( "MSG_Conversion_Error", value.getClass().getName(), "byte []" );
    // A full buffer grows by exactly one slot, copying the first i_rows entries, so each insert
    // into a full buffer reallocates both arrays.
    if( i_rows == i_maxRows )
    {
        boolean[] wasNullA = new boolean[i_rows + 1];
        System.arraycopy(i_wasNull, 0, wasNullA, 0, i_rows);
        i_wasNull = wasNullA;

        Object[] ba = new Object[i_rows + 1];
        System.arraycopy(i_baValue, 0, ba, 0, i_rows);
        i_baValue = ba;

        i_maxRows = i_rows+1;
    }
        
    // Example: with i_rows 3 and rowNum 1, entries 1 and 2 move to 2 and 3; inserting at rowNum 3
    // or beyond shifts nothing.
    if( rowNum <= i_rows - 1)
    {
          System.arraycopy(i_wasNull, rowNum, i_wasNull, rowNum + 1, i_rows - rowNum);
          System.arraycopy(i_baValue, rowNum, i_baValue, rowNum + 1, i_rows - rowNum);
    }

    // i_rows is raised before setObject so the count already includes the new slot; setObject
    // raises it further only if rowNum lies past the end.
    i_rows++;
    setObject( rowNum, value, wasNull );
}

/**
 * Sets the row count to maxRows, growing both arrays first when they are too small. Only the first
 * i_rows entries are carried over, so with i_rows 2 and maxRows 5, rows 2 to 4 start as null slots
 * with false null flags. A smaller maxRows just lowers i_rows and keeps the arrays.
 */
public void setRowSize( int maxRows ) {
    if( maxRows > i_maxRows )
    {
        boolean[] wasNull = new boolean[maxRows];
        System.arraycopy(i_wasNull, 0, wasNull, 0, i_rows);
        i_wasNull = wasNull;

        Object[] ba = new Object[maxRows];
        System.arraycopy(i_baValue, 0, ba, 0, i_rows);
        i_baValue = ba;

        i_maxRows = maxRows;
    }
    i_rows = maxRows;
}

public Object getObject(int rowNum)
                 throws SQLException
{
    isValid(rowNum);
    // Returns the stored array itself, so changes the caller makes to it show in the buffer.
    return i_baValue[rowNum];
}

public Object getObject(int rowNum, Map map)
                 throws SQLException
{
    // Throws whatever the row or map, since no type mapping applies to binary values.
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.lang.Object" );
}

public Array getArray(int rowNum)
               throws SQLException
{
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.sql.Array" );
}

/**
 * The text is decoded with the platform charset, then written by writeBytes, one byte per char
 * (the low 8 bits) with no length prefix.
 */
public InputStream getAsciiStream(int rowNum)
                           throws SQLException
{

    isValid(rowNum);
    // A null row yields a null stream rather than an empty one.
    if (i_baValue[rowNum] == null) return (InputStream) null;
    String value = getString(rowNum);
    try
    {
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        DataOutputStream dstream = new DataOutputStream(ostream);
        dstream.writeBytes(value);
        dstream.flush();
        ByteArrayInputStream bstream = new ByteArrayInputStream(ostream.toByteArray());
        return bstream;
    }
    catch (IOException ioe)
    {
        throw new SCSQLException( "MSG_Exception_Text",  ioe.getMessage() );
    }
}

public BigDecimal getBigDecimal(int rowNum)
                         throws SQLException
{
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.math.BigDecimal" );
}

public BigDecimal getBigDecimal(int rowNum, int scale)
                         throws SQLException
{
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.math.BigDecimal" );
}

public InputStream getBinaryStream(int rowNum)
                            throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return (InputStream) null;
    // ByteArrayInputStream reads the stored array directly, so later changes to that array show
    // through the stream.
    ByteArrayInputStream bstream = new ByteArrayInputStream((byte[]) i_baValue[rowNum]);
    return bstream;
}

public Blob getBlob(int rowNum)
             throws SQLException
{
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.sql.Blob" );
}

/**
 * Converts only a one-byte array: zero gives false and any other byte gives true. A null row or
 * any other length raises a conversion error, unlike the numeric getters, which return zero for a
 * null row.
 */
public boolean getBoolean(int rowNum)
               throws SQLException
{
    isValid(rowNum);
    byte[] b = (byte[]) i_baValue[rowNum];
    if (b == null) throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "boolean" );
    if (b.length == 1)
    {
        if (b[0] == 0)
            return false;
        else
            return true;
    }
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "boolean" );
}

public byte getByte(int rowNum)
             throws SQLException
{
    isValid(rowNum);
    // A null row reads as 0; otherwise the first byte is returned and the rest ignored.
    if (i_baValue[rowNum] == null) return 0;
    return ((byte[]) i_baValue[rowNum])[0];
}

public byte[] getBytes(int rowNum)
                throws SQLException
{
    isValid(rowNum);
    return (byte[]) i_baValue[rowNum];
}

public Clob getClob(int rowNum)
             throws SQLException
{
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.sql.Clob" );
}

public Date getDate(int rowNum)
             throws SQLException
{
    isValid(rowNum);
    if( i_baValue[rowNum] == null ) return null;
    // The first eight bytes become milliseconds since the epoch. A non-null array shorter than
    // eight bytes reads as 0 and so gives the epoch itself, while a null row gives null.
    return new Date(getLong(rowNum));
}

public Date getDate(int rowNum, Calendar cal)
             throws SQLException
{
    isValid(rowNum);
    if( i_baValue[rowNum] == null ) return null;
    // The row holds absolute milliseconds, so the calendar is not applied.
    return getDate(rowNum);
}

/**
 * Decodes the leading bytes as a big-endian IEEE double through DataInputStream, and a null row
 * gives 0. A read that runs past the end of the array is reported as a conversion error.
 */
public double getDouble(int rowNum)
                 throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return 0.;
    byte[] b = (byte[]) i_baValue[rowNum];
    if (b.length < 4) return 0.;

    ByteArrayInputStream bstream = new ByteArrayInputStream(b);
    DataInputStream dstream = new DataInputStream(bstream);
    try
    {
        double d = dstream.readDouble();
        bstream.close();
        return d;
    }
    catch (IOException ioe)
    {
        throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "double" );
    }
}

/**
 * Same scheme as getDouble, reading a four-byte float.
 */
public float getFloat(int rowNum)
               throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return (float) 0.;
    byte[] b = (byte[]) i_baValue[rowNum];
    if (b.length < 2) return (float) 0.;

    ByteArrayInputStream bstream = new ByteArrayInputStream(b);
    DataInputStream dstream = new DataInputStream(bstream);
    try
    {
        float f = dstream.readFloat();
        bstream.close();
        return f;
    }
    catch (IOException ioe)
    {
        throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "float" );
    }
}

/**
 * Decodes the first four bytes as a big-endian int, as DataInputStream does, and ignores any
 * further bytes: {0,0,1,0} gives 256. A null row or an array shorter than four bytes gives 0.
 */
public int getInt(int rowNum)
           throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return 0;
    byte[] b = (byte[]) i_baValue[rowNum];
    if (b.length < 4) return 0;

    ByteArrayInputStream bstream = new ByteArrayInputStream(b);
    DataInputStream dstream = new DataInputStream(bstream);
    try
    {
        int i = dstream.readInt();
        bstream.close();
        return i;
    }
    catch (IOException ioe)
    {
        throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "int" );
    }
}

/**
 * Reads the first eight bytes as a big-endian long, and arrays shorter than eight bytes give 0.
 * The date, time and timestamp getters build their values from this result as milliseconds.
 */
public long getLong(int rowNum)
             throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return(long) 0;
    byte[] b = (byte[]) i_baValue[rowNum];
    if (b.length < 8) return(long) 0;

    ByteArrayInputStream bstream = new ByteArrayInputStream(b);
    DataInputStream dstream = new DataInputStream(bstream);
    try
    {
        long l = dstream.readLong();
        bstream.close();
        return l;
    }
    catch (IOException ioe)
    {
        throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "long" );
    }
}

public Ref getRef(int rowNum)
           throws SQLException
{
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.sql.Ref" );
}

/**
 * Big-endian from the first two bytes: {0x01,0x02} gives 258, and fewer than two bytes give 0.
 */
public short getShort(int rowNum)
               throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return (short) 0;
    byte[] b = (byte[]) i_baValue[rowNum];
    if (b.length < 2) return (short) 0;

    ByteArrayInputStream bstream = new ByteArrayInputStream(b);
    DataInputStream dstream = new DataInputStream(bstream);
    try
    {
        short s = dstream.readShort();
        bstream.close();
        return s;
    }
    catch (IOException ioe)
    {
        throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "short" );
    }
}

public String getString(int rowNum)
                 throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return (String) null;
    // Decodes with the platform default charset, so the same bytes can give different text on
    // differently configured machines.
    return new String ((byte[]) i_baValue[rowNum]);
}

public Time getTime(int rowNum)
             throws SQLException
{
    isValid(rowNum);
    if( i_baValue[rowNum] == null ) return null;
    // Uses the same millisecond decoding as getDate.
    return new Time(getLong(rowNum));
}

public Time getTime(int rowNum, Calendar cal)
             throws SQLException
{
    isValid(rowNum);
    if( i_baValue[rowNum] == null ) return null;
    // As with getDate, the calendar is not applied.
    return getTime(rowNum);
}

public Timestamp getTimestamp(int rowNum)
                       throws SQLException
{
    isValid(rowNum);
    if( i_baValue[rowNum] == null ) return null;
    return new Timestamp(getLong(rowNum));
}

public Timestamp getTimestamp(int rowNum, Calendar cal)
                       throws SQLException
{
    isValid(rowNum);
    if( i_baValue[rowNum] == null ) return null;
    return getTimestamp(rowNum);
}

/**
 * Re-encodes the decoded string as two bytes per char, high byte first, as writeChar does, so "A"
 * becomes 0x00 0x41.
 */
public InputStream getUnicodeStream(int rowNum)
                             throws SQLException
{
    isValid(rowNum);
    if (i_baValue[rowNum] == null) return (InputStream) null;
    try
    {
        ByteArrayOutputStream bstream = new ByteArrayOutputStream();
        DataOutputStream dstream = new DataOutputStream(bstream);
        char[] chars = getString(rowNum).toCharArray();
        for (int i=0; i < chars.length; i++)
        {
            dstream.writeChar(chars[i]);
        }
        dstream.flush();
        return new ByteArrayInputStream(bstream.toByteArray());
    }
    catch (Exception exc)
    {
        throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
    }
}

public URL getURL(int rowNum)
           throws SQLException
{
    throw new SCSQLException( "MSG_Conversion_Error", "byte[]", "java.net.URL" );
}

/**
 * Relies on super.readExternal to restore i_rows and i_maxRows, then allocates both arrays at full
 * capacity. For each row below i_rows it reads a null flag and, for non-null rows only, an int
 * length followed by that many bytes; null rows keep a null slot.
 */
public void readExternal(ObjectInput in)
                  throws IOException, ClassNotFoundException
{
    super.readExternal(in);

    i_baValue = new Object[i_maxRows];
    i_wasNull = new boolean[i_maxRows];

    byte[] b = (byte[]) null;
    for (int i = 0; i < i_rows; i++)
    {
        i_wasNull[i] = in.readBoolean();
        if (!i_wasNull[i])
        {
            int blength = in.readInt();
            // A fresh array for each row, so rows never share storage.
            b = new byte[blength];
            in.readFully(b);
            i_baValue[i] = b;
        }
    }
}

/**
 * Writes the superclass state first, then each row below i_rows in the layout readExternal
 * expects.
 */
public void writeExternal(ObjectOutput out)
                   throws IOException
{
    super.writeExternal(out);

    for (int i = 0; i < i_rows; i++)
    {
        boolean isNull = i_wasNull[i] || i_baValue[i] == null;
        out.writeBoolean(isNull);
        // A row holding no array is written as null, since a length is written only for arrays.
        if (!isNull)
        {
            byte[] b = (byte[]) i_baValue[i];
            out.writeInt(b.length);
            out.write(b);
        }
    }
}

}
