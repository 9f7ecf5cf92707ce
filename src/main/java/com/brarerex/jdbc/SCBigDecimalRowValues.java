/*
 * Holds one BigDecimal column's values for a block of cached result-set rows and serves them back
 * through the JDBC getter set. Values enter by row, either read straight from a ResultSet or
 * supplied as objects, and go into a BigDecimal array. Each row also has a null flag in the
 * inherited i_wasNull array, and the inherited i_rows counts the rows in use. Each getter first
 * checks the row with the inherited isValid, then converts the stored value or throws a conversion
 * error for types with no mapping. Externalization writes the inherited state first and then, for
 * each row, a null flag and the value only when it is not null.
 */
package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class SCBigDecimalRowValues extends SCRowValues {
  static final String COPYRIGHT = "Copyright Example Software 2000";

  /**
   * One slot per cached row, kept parallel to i_wasNull; a null slot always has its null flag set.
   */
  private BigDecimal[] i_bdValue = null;

  /*
   * Default constructor
   */
  public SCBigDecimalRowValues() {
  }

  /*
   * @param rows for cache
   *
   */
  public SCBigDecimalRowValues(int rows, ConfigSet props) {
    // The value array is sized from the inherited i_maxRows right after the superclass constructor
    // runs.
    super(2, rows, props);
    i_bdValue = new BigDecimal[i_maxRows];
  }

  /*
   * @param index for cache
   * @param resultSet for cache
   *
   */
  public void setValue(int index, ResultSet resultSet) throws SQLException {
    try {
      // The column index is 0-based here but JDBC columns start at 1, so index 0 reads column 1;
      // the value is appended at row i_rows.
      i_bdValue[i_rows] = resultSet.getBigDecimal(index + 1);
      i_wasNull[i_rows] = resultSet.wasNull();
      // The null flag is forced on when the driver returns null, even if wasNull() said otherwise,
      // so getters and writeExternal can rely on the flag.
      if (i_bdValue[i_rows] == null)
        i_wasNull[i_rows] = true;
      i_rows++;
    }
    catch (ArrayIndexOutOfBoundsException exc) {
      // Appending past the last array slot lands here, and the message carries the row count at
      // the time.
      throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_rows));
    }
  }

  /*
   * @param index for cache
   * @param resultSet for cache
   * @param rowNum for cache
   *
   */
  public void setValue(int index, ResultSet resultSet, int rowNum) throws
      SQLException {
    try {
      i_bdValue[rowNum] = resultSet.getBigDecimal(index + 1);
      i_wasNull[rowNum] = resultSet.wasNull();
      if (i_bdValue[rowNum] == null)
        i_wasNull[rowNum] = true;

      // i_rows only grows, as a high-water mark, so writing row 7 into a 3-row cache makes the
      // count 8 and leaves rows 3 to 6 as null slots.
      if ( rowNum + 1 > i_rows )
        i_rows = rowNum + 1;
    }
    catch (ArrayIndexOutOfBoundsException exc) {
      throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
    }
  }

  /*
   * @param rowNum for cache
   * @param obj for cache
   * @param wasNull for cache
   *
   */
  public void setObject(int rowNum, Object obj, boolean wasNull) throws
      SQLException {
    try {
      // A null or a BigDecimal is stored as it is; other Number types take the conversion path
      // below, and anything else is rejected with a conversion error.
      if ( obj == null || (obj instanceof java.math.BigDecimal) ) {
        i_bdValue[rowNum] = (BigDecimal)obj;
        i_wasNull[rowNum] = wasNull;
        if (i_bdValue[rowNum] == null)
          i_wasNull[rowNum] = true;
        if ( rowNum + 1 > i_rows )
          i_rows = rowNum + 1;
      }
      else {
        if ( obj instanceof Number ) {
          // The conversion goes through double, so an Integer 5 becomes exactly 5, while a Float
          // or Double keeps its exact binary value; 0.1 becomes
          // 0.1000000000000000055511151231257827021181583404541015625.
          i_bdValue[rowNum] = new BigDecimal(((Number)obj).doubleValue());
          i_wasNull[rowNum] = wasNull;
          if (i_bdValue[rowNum] == null)
            i_wasNull[rowNum] = true;
          if ( rowNum + 1 > i_rows )
            i_rows = rowNum + 1;
        }
        else
          throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "BigDecimal");
      }
    }
    catch (ArrayIndexOutOfBoundsException exc) {
      throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
    }
  }

  /*
   * @param rowNum for cache
   * @param obj for cache
   * @param wasNull for cache
   *
   */
  public void insertObject(int rowNum, Object obj, boolean wasNull) throws SQLException {
    // The type check runs before any array is grown or shifted, so a rejected object leaves the
    // cache as it was.
    if ( obj != null && !(obj instanceof Number) ) throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "BigDecimal");
    // When every slot is in use, both arrays grow by exactly one slot, so each insert into a full
    // cache copies the whole column.
    if ( i_rows == i_maxRows ) {
      int size = i_rows + 1;
      boolean[] wasNullA = new boolean[size];
      System.arraycopy(i_wasNull, 0, wasNullA, 0, i_rows);
      i_wasNull = wasNullA;
      BigDecimal[] bd = new BigDecimal[size];
      System.arraycopy(i_bdValue, 0, bd, 0, i_rows);
      i_bdValue = bd;
      i_maxRows = size;
    }
    // Rows from rowNum upward move up by one; with 3 rows, inserting at 1 moves rows 1 and 2 to 2
    // and 3 and frees slot 1. An insert at or past the end moves nothing.
    if ( rowNum <= i_rows - 1 ) {
      System.arraycopy(i_wasNull, rowNum, i_wasNull, rowNum + 1, i_rows - rowNum);
      System.arraycopy(i_bdValue, rowNum, i_bdValue, rowNum + 1, i_rows - rowNum);
    }
    i_rows++;
    // The count is raised first so that setObject sees the new row as already in use and fills the
    // freed slot.
    setObject(rowNum, obj, wasNull);
  }

  /**
   * @param size for cache row array
   *
   */
  public void setRowSize(int size) {
    // The arrays only grow; a smaller size keeps the current arrays, and the values past the new
    // count stay in them.
    if ( size > i_maxRows ) {
      boolean[] wasNull = new boolean[size];
      System.arraycopy(i_wasNull, 0, wasNull, 0, i_rows);
      i_wasNull = wasNull;
      BigDecimal[] bd = new BigDecimal[size];
      System.arraycopy(i_bdValue, 0, bd, 0, i_rows);
      i_bdValue = bd;
      i_maxRows = size;
    }
    // The row count is set to size in every case, so this can shrink the visible rows as well as
    // reserve new empty ones.
    i_rows = size;
  }

  public Object getObject(int rowNum) throws SQLException {
    isValid(rowNum);
    return i_bdValue[rowNum];
  }

  public Object getObject(int rowNum, Map map) throws SQLException {
    throw new SCSQLException("MSG_Conversion_Error", "java.math.BigDecimal", "java.lang.Object");
  }

  public Array getArray(int rowNum) throws SQLException {
    throw new SCSQLException("MSG_Conversion_Error", "java.math.BigDecimal", "java.sql.Array");
  }

  public InputStream getAsciiStream(int rowNum) throws SQLException {
    isValid(rowNum);
    if (i_bdValue[rowNum] == null)
      return null;
    String value = getString(rowNum);
    try {
      ByteArrayOutputStream ostream = new ByteArrayOutputStream();
      DataOutputStream dstream = new DataOutputStream(ostream);
      // writeBytes puts out the low byte of each character, so the stream holds the digits alone.
      dstream.writeBytes(value);
      dstream.flush();
      ByteArrayInputStream bstream = new ByteArrayInputStream(ostream.
          toByteArray());
      return bstream;
    }
    catch (IOException ioe) {
      throw new SCSQLException("MSG_Exception_Text", ioe.getMessage());
    }
  }

  public BigDecimal getBigDecimal(int rowNum) throws SQLException {
    isValid(rowNum);
    return i_bdValue[rowNum];
  }

  public BigDecimal getBigDecimal(int rowNum, int scale) throws SQLException {
    isValid(rowNum);
    BigDecimal bd = getBigDecimal(rowNum);
    if ( bd == null )
      return null;
    // With HALF_UP, 2.345 at scale 2 becomes 2.35, and 2.344 becomes 2.34.
    bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
    return bd;
  }

  public InputStream getBinaryStream(int rowNum) throws SQLException {
    isValid(rowNum);
    byte[] b = null;
    try {
      ByteArrayOutputStream bostream = new ByteArrayOutputStream();
      ObjectOutputStream ostream = new ObjectOutputStream(bostream);
      // The value is written with Java serialization, so the stream holds a serialization header
      // and the BigDecimal object, not its digits; a null row serializes as a null reference.
      ostream.writeObject(i_bdValue[rowNum]);
      ostream.flush();
      if (b == null)
        b = bostream.toByteArray();
    }
    catch (Exception exc) {
      throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
    }
    ByteArrayInputStream bstream = new ByteArrayInputStream(b);
    return bstream;
  }

  public Blob getBlob(int rowNum) throws SQLException {
    throw new SCSQLException("MSG_Conversion_Error", "java.math.BigDecimal", "java.sql.Blob");
  }

  public boolean getBoolean(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return false;
    // Any nonzero value is true, judged after conversion to double, so 0.00 is false and 0.5 is
    // true.
    if ( i_bdValue[rowNum].doubleValue() != 0 )
      return true;
    return false;
  }

  public byte getByte(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return 0;
    // The double is narrowed to int and then to byte, so 300.7 gives 300 and then 44.
    return (byte)i_bdValue[rowNum].doubleValue();
  }

  public byte[] getBytes(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;

    byte[] b = null;
    try {
      ByteArrayOutputStream bostream = new ByteArrayOutputStream();
      DataOutputStream dstream = new DataOutputStream(bostream);
      // The value is converted to double and written as 8 big-endian IEEE 754 bytes; digits beyond
      // double precision are lost.
      dstream.writeDouble(i_bdValue[rowNum].doubleValue());
      dstream.flush();
      if (b == null)
        b = bostream.toByteArray();
      return b;
    } catch (Exception exc) {
      throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
    }
  }

  public Clob getClob(int rowNum) throws SQLException {
    throw new SCSQLException("MSG_Conversion_Error", "java.math.BigDecimal", "java.sql.Clob");
  }

  public Date getDate(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;
    // The number is read as milliseconds since the epoch, with any fraction truncated; the time
    // types below use the same rule.
    return new Date(i_bdValue[rowNum].longValue());
  }

  public java.sql.Date getDate(int rowNum, Calendar cal) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;
    return getDate(rowNum);
  }

  public double getDouble(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return 0;
    return i_bdValue[rowNum].doubleValue();
  }

  public float getFloat(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return 0F;
    return i_bdValue[rowNum].floatValue();
  }

  public int getInt(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return 0;
    return i_bdValue[rowNum].intValue();
  }

  public long getLong(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return 0L;
    return i_bdValue[rowNum].longValue();
  }

  public Ref getRef(int rowNum) throws SQLException {
    throw new SCSQLException("MSG_Conversion_Error", "java.math.BigDecimal", "java.sql.Ref");
  }

  public short getShort(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return 0;
    return i_bdValue[rowNum].shortValue();
  }

  public String getString(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;
    return i_bdValue[rowNum].toString();
  }

  public Time getTime(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;
    return new Time(i_bdValue[rowNum].longValue());
  }

  public java.sql.Time getTime(int rowNum, java.util.Calendar cal) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;
    return getTime(rowNum);
  }

  public Timestamp getTimestamp(int rowNum) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;
    return new Timestamp(i_bdValue[rowNum].longValue());
  }

  public Timestamp getTimestamp(int rowNum, java.util.Calendar cal) throws SQLException {
    isValid(rowNum);
    if ( i_bdValue[rowNum] == null )
      return null;
    return getTimestamp(rowNum);
  }

  public InputStream getUnicodeStream(int rowNum) throws SQLException {
    isValid(rowNum);
    if (i_bdValue[rowNum] == null)
      return null;
    try {
      ByteArrayOutputStream bstream = new ByteArrayOutputStream();
      DataOutputStream dstream = new DataOutputStream(bstream);
      // Each character is written as two bytes, high byte first, so "1.5" gives a 6-byte stream.
      char[] chars = i_bdValue[rowNum].toString().toCharArray();
      for ( int i = 0; i < chars.length; ++i )
        dstream.writeChar(chars[i]);
      dstream.flush();
      return new ByteArrayInputStream(bstream.toByteArray());
    }
    catch (Exception exc) {
      throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
    }
  }

  public URL getURL(int rowNum) throws SQLException {
    throw new SCSQLException("MSG_Conversion_Error", "java.math.BigDecimal", "java.net.URL");
  }

  public void readExternal(ObjectInput in) throws
  java.io.IOException, java.lang.ClassNotFoundException {
    super.readExternal(in);
    // The arrays are rebuilt at the restored i_maxRows, but only the first i_rows entries are
    // read; this must mirror writeExternal step for step.
    i_bdValue = new BigDecimal[i_maxRows];
    i_wasNull = new boolean[i_maxRows];

    for (int i = 0; i < i_rows; ++i) {
      i_wasNull[i] = in.readBoolean();
      if (!i_wasNull[i])
        i_bdValue[i] = (BigDecimal)in.readObject();
    }
  }

  public void writeExternal(ObjectOutput out) throws java.io.IOException {
    super.writeExternal(out);

    for (int i = 0; i < i_rows; ++i) {
      // The flag precedes each value, so null rows take one boolean and no object, and
      // readExternal knows whether to call readObject.
      out.writeBoolean(i_wasNull[i]);
      if (!i_wasNull[i])
        out.writeObject(i_bdValue[i]);
    }
  }
}
