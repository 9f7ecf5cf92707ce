/*
 * Holds one column of decimal values for a block of rows, keeping each value as the byte form of
 * its text along with a per-row null flag that the superclass supplies. Rows are filled from a
 * ResultSet, set or inserted directly as byte arrays, or rebuilt by externalization. Every getter
 * checks the row with isValid and then parses the stored text into the requested type. The column
 * scale is read once, on the first ResultSet fill, and with the ODBC flag it decides whether
 * trailing fractional zeros are trimmed before storing.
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

/**
 * This class contains BIG DECIMAL_2 data from result sets for query results
 * and CallableStatement procedures.
 */
public class SCBigDecimal2RowValues extends SCRowValues {
   static final String COPYRIGHT = "Copyright ShowCase Corp. 2000";
   
   /** an Array of byte arrays containing data */
   private   Object []  i_baValue = null;
   /**
    * Stays -1 until the first setValue call reads the column scale from the result set metadata;
    * after that it is kept and written out by writeExternal.
    */
   private   int        i_scale   = -1;
   /**
    * True when the configuration has any value for isODBC; the value itself is not examined.
    */
   private boolean      i_isODBC;
   /**
    * Constructor.  Required for externalization.
    */
   public SCBigDecimal2RowValues(){}
   /**
    * Normal constructor.
    * @param rows the max number of rows for this set of values
    */
   public SCBigDecimal2RowValues(int rows, com.brarerex.util.ConfigSet props){
      // Storage is sized from i_maxRows as the superclass constructor leaves it, so it must run
      // before the array is allocated.
      super(18, rows, props);
      i_isODBC = props.getValue ("isODBC", null) != null;
      i_baValue = new Object[i_maxRows];
   }

   /**
    * Appends at position i_rows; rowNum is used as a zero-based column index, so it reads column
    * rowNum + 1 of the current result set row.
    */
   public void setValue(int rowNum, java.sql.ResultSet rs) throws SQLException{
      try {
         // Put the value into the byte array...
         if (i_scale < 0) {
            // Only the first call pays for the metadata lookup, and later calls reuse the cached
            // scale.
            i_scale      = rs.getMetaData().getScale(rowNum + 1);
         }

         String value  = rs.getString(rowNum + 1);
         if (value == null){
            i_baValue[i_rows] = null;
         }
         else {
            // The trim runs before the bytes are stored, so getters and externalization all see
            // the trimmed text.
            value = trimZerosForClient (value);
            i_baValue[i_rows] = value.getBytes ();
         }

         // wasNull must be read right after getString, and a null entry forces the flag true even
         // if the driver reported otherwise.
         i_wasNull[i_rows] = rs.wasNull();
         if (i_baValue[i_rows] == null) {
            i_wasNull[i_rows] = true;
         }

         i_rows ++;
      }
      catch (ArrayIndexOutOfBoundsException exc) {
         // Once i_rows reaches the array capacity the write overflows, and the row count is
         // reported in place of the bounds error.
         throw new com.brarerex.jdbc.SCSQLException ("MSG_Row_Not_Found", String.valueOf (i_rows));
      }
   }
   /**
    * Same as the appending form, but writes at the given position and raises i_rows only when that
    * position lies past the current end, so earlier gaps stay null.
    */
   public void setValue(int rowNum, java.sql.ResultSet rs, int rownum) throws SQLException{
      try {
         if (i_scale < 0) {
            i_scale      = rs.getMetaData().getScale(rowNum + 1);
         }

         String value  = rs.getString(rowNum + 1);
         if (value == null){
            i_baValue[rownum] = null;
         }
         else {
            value = trimZerosForClient (value);
            i_baValue[rownum] = value.getBytes ();
         }
         i_wasNull[rownum] = rs.wasNull();
         if (i_baValue[rownum] == null) {
            i_wasNull[rownum] = true;
         }
         if (rownum + 1 > i_rows) i_rows = rownum + 1;
      }
      catch (ArrayIndexOutOfBoundsException exc){
         throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rownum));
      }
   }
   /**
    * Set the value of row number rownum to obj.
    * @param rownum the row number.
    * @param obj The object.
    * @param wasNull true is the object is null, false otherwise.
    * @exception SQLException thrown when diagnostic is found.
    */
   public void setObject(int rownum, java.lang.Object obj, boolean wasNull) throws SQLException {
      try {
         // Only raw byte arrays, expected to hold decimal text, or null are accepted; any other
         // type is rejected before anything is stored.
         if (obj != null && !(obj instanceof byte[])) {
            throw new com.brarerex.jdbc.SCSQLException ("MSG_Conversion_Error", obj.getClass ().getName (), "byte []");
         }
         i_baValue[rownum] = (byte [])obj;
         i_wasNull[rownum] = wasNull;
         if (i_baValue[rownum] == null) {
            i_wasNull[rownum] = true;
         }
         // Writing at position 5 when i_rows is 3 makes i_rows 6, leaving positions 3 and 4 as
         // they were.
         if (rownum + 1> i_rows) i_rows = rownum + 1;
      }
      catch (ArrayIndexOutOfBoundsException exc){
         throw new com.brarerex.jdbc.SCSQLException ("MSG_Row_Not_Found", String.valueOf(rownum));
      }
   }
   /**
    * Shifts rows from rownum upward one slot and then stores obj at rownum through setObject,
    * which performs the same type check again.
    */
   public void insertObject(int rownum, Object obj, boolean wasNull) throws SQLException {
      if (obj != null && !(obj instanceof byte[])) throw new com.brarerex.jdbc.SCSQLException ("MSG_Conversion_Error", obj.getClass ().getName (), "byte []");
      // When full, capacity grows by exactly one slot, so repeated inserts reallocate both arrays
      // each time.
      if (i_rows == i_maxRows){
         boolean [] wasNullA = new boolean[i_rows + 1];
         System.arraycopy(i_wasNull, 0, wasNullA, 0, i_rows);
         i_wasNull = wasNullA;
         Object [] ba = new Object[i_rows + 1];
         System.arraycopy(i_baValue, 0, ba, 0, i_rows);
         i_baValue = ba;
         i_maxRows = i_rows + 1;
      }
      // With 3 rows and rownum 1, entries 1 and 2 move to 2 and 3, and i_rows becomes 4; inserting
      // at or past the end moves nothing.
      if (rownum <= i_rows - 1){
         System.arraycopy(i_wasNull, rownum, i_wasNull, rownum + 1, i_rows - rownum);
         System.arraycopy(i_baValue, rownum, i_baValue, rownum + 1, i_rows - rownum);
      }
      i_rows ++;
      setObject(rownum, obj, wasNull);
   }
   
   /**
    * Sets the row count to size even when that is smaller, leaving the arrays and the data beyond
    * the new count untouched; growth copies only the first i_rows entries and leaves the new slots
    * null and false.
    */
   public void setRowSize (int size) {
      if (size > i_maxRows){
         boolean [] wasNull = new boolean[size];
         System.arraycopy(i_wasNull, 0, wasNull, 0, i_rows);
         i_wasNull = wasNull;
         Object [] ba = new Object[size];
         System.arraycopy(i_baValue, 0, ba, 0, i_rows);
         i_baValue = ba;
         i_maxRows = size;
      }
      i_rows = size;
   }
   
   public Object getObject(int rownum) throws SQLException {
      isValid (rownum);
      // Returns the value as a BigDecimal parsed from the stored text, or null for a null row.
      return getBigDecimal (rownum);
   }
   public Object getObject(int rownum, Map map) throws SQLException {
      throw new com.brarerex.jdbc.SCSQLException("MSG_Conversion_Error",
                                                    "java.math.BigDecimal",
                                                    "java.lang.Object");
   }
   public Array getArray(int rownum) throws SQLException {
      throw new com.brarerex.jdbc.SCSQLException("MSG_Conversion_Error",
                                                    "java.math.BigDecimal",
                                                    "java.sql.Array");
   }
   public InputStream getAsciiStream(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // The ASCII stream carries the stored text, which may have been trimmed, not a reformatted
      // BigDecimal.
      String value = getString (rownum);
      try {
         ByteArrayOutputStream ostream = new ByteArrayOutputStream ();
         DataOutputStream      dstream = new DataOutputStream (ostream);

         // writeBytes puts the low byte of each character, so the stream holds plain ASCII bytes.
         dstream.writeBytes (value);
         dstream.flush ();
         ByteArrayInputStream bstream =
               new ByteArrayInputStream (ostream.toByteArray ());

         return bstream;
      }
      catch (IOException ioe) {
         throw new com.brarerex.jdbc.SCSQLException ("MSG_Exception_Text", ioe.getMessage ());
      }
   }

   /**
    * Get the current big decimal.
    * @return the current big decimal.
    * @exception SQLException thrown when diagnostic is found.
    */
   public BigDecimal getBigDecimal (int rownum) throws SQLException {
      isValid (rownum);

      if (i_baValue[rownum] == null) {
         return null;
      }

      // Parsing throws NumberFormatException if the stored bytes are not valid decimal text, for
      // example bytes passed in through setObject.
      return new BigDecimal (getString (rownum));
   }

   /**
    * Get the current big decimal.
    * @param scale the number of digits to scale
    * @return the current BigDecimal.
    * @exception SQLException thrown when diagnostic is found.
    */
   public BigDecimal getBigDecimal(int rownum, int scale) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      BigDecimal bd = new BigDecimal(getString (rownum));
      // setScale without a rounding mode throws ArithmeticException when digits would be lost:
      // 12.345 at scale 5 gives 12.34500, but at scale 2 it throws.
      bd = bd.setScale(scale);
      return bd;
   }
   /**
    * Get the current big decimal.
    * @return the input stream for the big decimal.
    * @exception SQLException thrown when diagnostic is found.
    */
   public InputStream getBinaryStream(int rownum) throws SQLException {
      // Produces Java serialization of the BigDecimal object, not the text bytes; a null row
      // serializes as a null reference instead of returning null.
      BigDecimal bd = getBigDecimal(rownum);
      isValid(rownum);

      byte []    b  = null;
      try {
         ByteArrayOutputStream bostream = new ByteArrayOutputStream();
         ObjectOutputStream ostream = new ObjectOutputStream(bostream);
         ostream.writeObject(bd);
         ostream.flush();

         if (b == null) {
            b = bostream.toByteArray();
         }
      }
      catch (Exception exc) {
         throw new SCSQLException ("MSG_Unknown_Conversion_Error", exc.getMessage ());
      }

      ByteArrayInputStream bstream = new ByteArrayInputStream(b);
      return bstream;

   }
   public Blob getBlob(int rownum) throws SQLException {
      throw new com.brarerex.jdbc.SCSQLException("MSG_Conversion_Error",
                                                    "java.math.BigDecimal",
                                                    "java.sql.Blob");
   }
   public boolean getBoolean(int rownum) throws SQLException {
      isValid(rownum);
      BigDecimal value = getBigDecimal(rownum);
      if (value == null) {
         return false;
      }

      // Any nonzero value, including a fraction such as 0.5, counts as true, and a null row gives
      // false.
      if (value.doubleValue() != 0){
         return true;
      }
      else {
         return false;
      }
   }
   public byte getByte (int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return (byte)0;
      }

      BigDecimal bd = getBigDecimal (rownum);
      // Narrowing goes from double to int and then to byte, so 300.7 becomes 300 and then 44.
      return (byte)bd.doubleValue();
   }

   public byte[] getBytes (int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      BigDecimal bd = getBigDecimal (rownum);

      byte []    b  = null;
      try
      {
         ByteArrayOutputStream bostream = new ByteArrayOutputStream ();
         DataOutputStream      dstream = new DataOutputStream (bostream);

         // Writes the value as an 8-byte big-endian IEEE double, so precision beyond a double is
         // lost and the stored text is not returned.
         dstream.writeDouble (bd.doubleValue ());
         dstream.flush ();

         if (b == null) {
            b = bostream.toByteArray ();
         }
      }
      catch (Exception exc) {
         throw new SCSQLException ("MSG_Unknown_Conversion_Error", exc.getMessage ());
      }

      return b;
   }
   public Clob getClob(int rownum) throws SQLException {
      throw new com.brarerex.jdbc.SCSQLException("MSG_Conversion_Error",
                                                    "java.math.BigDecimal",
                                                    "java.sql.Clob");
   }
   public Date getDate (int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // The value is treated as milliseconds since the epoch; getLong drops the fraction, so
      // 1000.9 becomes 1000 ms.
      return new Date (getLong(rownum));
   }
   public Date getDate(int rownum, Calendar cal) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // Delegates without using cal, so the result is the same as the form without a calendar.
      return getDate (rownum);
   }
   public double getDouble(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return 0.0;
      }

      // Parses the text directly as a double instead of going through BigDecimal.
      return Double.valueOf(getString(rownum)).doubleValue();
   }

   public float getFloat (int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return (float)0.0;
      }

      return Float.valueOf(getString(rownum)).floatValue();
   }
   public int getInt (int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return 0;
      }

      // intValue drops the fraction and keeps only the low 32 bits when the value is out of range.
      return new BigDecimal(getString(rownum)).intValue();
   }

   public long getLong(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return (long)0;
      }

      return new BigDecimal(getString (rownum)).longValue();
   }
   public Ref getRef (int rownum) throws SQLException {
      throw new com.brarerex.jdbc.SCSQLException (
         "MSG_Conversion_Error", "java.math.BigDecimal","java.sql.Ref");
   }

   public short getShort(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return (short)0;
      }

      return new BigDecimal(getString (rownum)).shortValue();
   }

   public String getString(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // Decodes with the platform default charset, matching the encoding used when the value was
      // stored.
      return new String ((byte [])i_baValue[rownum]);
   }

   public Time getTime(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // Uses the same millisecond conversion as getDate.
      return new Time (getLong(rownum));
   }

   public Time getTime(int rownum, java.util.Calendar cal) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // The calendar is not consulted here either.
      return getTime (rownum);
   }

   public Timestamp getTimestamp(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // Uses the same millisecond conversion as getDate.
      return new Timestamp(getLong(rownum));
   }

   public Timestamp getTimestamp(int rownum, java.util.Calendar cal) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      // Delegates to the form without a calendar.
      return getTimestamp (rownum);
   }

   public InputStream getUnicodeStream(int rownum) throws SQLException {
      isValid (rownum);
      if (i_baValue[rownum] == null) {
         return null;
      }

      BigDecimal bd = getBigDecimal (rownum);

      try {
         ByteArrayOutputStream bstream = new ByteArrayOutputStream ();
         DataOutputStream      dstream = new DataOutputStream (bstream);

         // Uses BigDecimal.toString, which can differ from the stored text, for example by using
         // exponent notation for very small values.
         char[] chars                  = bd.toString ().toCharArray ();
         for (int i = 0; i < chars.length; i++)
         {
            // Each character becomes two big-endian UTF-16 bytes, so 1.5 yields a six-byte stream.
            dstream.writeChar (chars[i]);
         }
         dstream.flush ();

         return new ByteArrayInputStream (bstream.toByteArray ());
      }
      catch (Exception exc) {
         throw new SCSQLException ("MSG_Unknown_Conversion_Error", exc.getMessage ());
      }
   }

   public java.net.URL getURL (int columnIndex) throws SQLException {
      throw new com.brarerex.jdbc.SCSQLException (
         "MSG_Conversion_Error", "java.math.BigDecimal", "java.net.URL");
   }

   /**
    * The read order must mirror writeExternal: superclass state first, then the scale, then for
    * each row a null flag and, when not null, a length followed by that many bytes.
    */
   public void readExternal (ObjectInput in)
                      throws IOException, ClassNotFoundException {
      super.readExternal (in);
      // Both arrays are rebuilt at the i_maxRows size restored by the superclass, and null rows
      // keep a null entry.
      i_baValue = new Object[i_maxRows];
      i_wasNull = new boolean[i_maxRows];
      i_scale = in.readInt ();
      int blength ;
      byte [] b = null;

      for (int i = 0; i < i_rows; i++) {
         i_wasNull[i] = in.readBoolean ();
         if (!i_wasNull[i]) {
            blength = in.readInt ();
            b       = new byte[blength];
            in.readFully (b);
            i_baValue[i] = b;
         }
      }
   }
   public void writeExternal (java.io.ObjectOutput out) throws java.io.IOException {
      super.writeExternal (out);
      out.writeInt (i_scale);
      byte []b;
      for (int i = 0; i < i_rows; i++) {
         // A row counts as null if either its flag is set or it has no bytes, so a flagged row
         // writes no payload and reads back with a null entry.
         boolean isNull = i_wasNull [i] || i_baValue [i] == null;
         out.writeBoolean (isNull);
         if (!isNull) {
            b = (byte [])i_baValue [i];
            out.writeInt (b.length);
            out.write (b);
         }
      }
   }
   
   /**
    * For ODBC clients with a scale above 1, strips trailing zeros from the
    * fraction while keeping at least one digit after the decimal point.
    */
   private String trimZerosForClient (final String value) {
      // Trimming applies only to ODBC clients, only when the scale is above 1, and only when the
      // text contains a decimal point.
      if (i_scale > 1 && value.indexOf ('.') >= 0 && i_isODBC) {
         // minLen keeps the point and one digit after it: for 12.34000 it is 4, so the loop stops
         // at 12.34, and for 5.000 it stops at 5.0.
         int minLen = value.indexOf ('.') + 2;
         int newLen = value.length ();
   
         // The loop body is empty; the condition alone walks newLen back past the trailing zeros.
         for (; newLen > minLen && value.charAt (newLen-1) == '0'; newLen--);
   
         if (newLen < value.length ()) {
            return value.substring (0, newLen);
         }
      }
      return value;
   }
    
}
