/*
 * Holds one column of short values for a block of rows in a growable array. The array sits beside
 * the inherited per-row null flags i_wasNull, the filled-row count i_rows and the capacity
 * i_maxRows. Rows arrive from a ResultSet through setValue, or from plain objects through
 * setObject and insertObject. insertObject and setRowSize enlarge both arrays together. Each
 * getter calls isValid and then converts the stored short to the requested JDBC type; types with
 * no conversion throw SCSQLException. writeExternal and readExternal move the superclass state
 * first, then one null flag and one short per filled row, in matching order.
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

/** This is an implementation of RowValues for a short column.
 */
public class SCShortRowValues extends SCRowValues {

  final static String COPYRIGHT =   
   "Copyright Acme Widgets Ltd. 2000";

  /**
   * Parallel to i_wasNull: index r holds the value of row r, and only indexes below i_rows count
   * as filled. It stays null after the no-argument constructor until readExternal allocates it.
   */
  private short i_shortValue[] = null;

  /** Default constructor. 
  */
  public SCShortRowValues() {
    super();
  } 

  /** Constructor. 
      @param rows	starting size for number of rows
      @param props is a ConfigSet
  */
  public SCShortRowValues(int rows, ConfigSet props) {
    super(12, rows, props);
    // Sized from i_maxRows after super returns, so it gets whatever capacity the superclass
    // constructor set up.
    i_shortValue = new short[i_maxRows];
  }
    
  @Override
  public void setValue(int columnIndex, ResultSet rs) throws SQLException {
    // append row to the end
    try {
      // columnIndex is zero-based here, hence the +1 for the one-based JDBC getter.
      i_shortValue[i_rows] = rs.getShort(columnIndex + 1);
      // wasNull reports on the last column read, so it must follow getShort directly, before any
      // other read on rs.
      i_wasNull[i_rows] = rs.wasNull();
      // Incremented only after both writes succeed, so an append past capacity leaves the count
      // unchanged and surfaces as MSG_Row_Not_Found with the failing row number.
      i_rows++;
    } catch (ArrayIndexOutOfBoundsException exc) {
      throw new SCSQLException("MSG_Row_Not_Found",
                               String.valueOf(i_rows));
    }
  }

  @Override
  public void setValue(int columnIndex, ResultSet rs, int row) 
    throws SQLException{
    // set a specific row
    try {
      i_shortValue[row] = rs.getShort(columnIndex + 1);
      i_wasNull[row] = rs.wasNull();
      // Writing past the current end raises the count. For example, with i_rows 3, writing row 5
      // makes i_rows 6, and rows 3 and 4 keep whatever the arrays already held.
      if ((row+1) > i_rows)
        i_rows = row + 1;
    } catch (ArrayIndexOutOfBoundsException exc) {
      throw new SCSQLException("MSG_Row_Not_Found",
                               String.valueOf(row));
    }
  }

  @Override
  public void setObject(int row, Object value, boolean wasNull) 
    throws SQLException{
    try {
      // Only null or a Number is accepted; anything else reaches the conversion error below.
      if ( (value == null) || (value instanceof Number) ) {
        if (value == null) {
          // A null value stores 0, and the null flag takes the caller's wasNull rather than being
          // forced to true.
          i_shortValue[row] = (short)0;
          i_wasNull[row] = wasNull;
        } else {
          // Narrowing keeps the low 16 bits, so an Integer 70000 is stored as 4464 (70000 -
          // 65536).
          i_shortValue[row] = ((Number)value).shortValue();
          i_wasNull[row] = wasNull;
        }
        if ((row+1) > i_rows)
          i_rows = row + 1;
      } else {
        throw new SCSQLException("MSG_Conversion_Error",
                                 value.getClass().getName(),
                                 "short");
      }
    } catch (ArrayIndexOutOfBoundsException exc) {
      throw new SCSQLException("MSG_Row_Not_Found",
                               String.valueOf(row));
    }
  }

  /** Insert value at a row number.  The rows from that row number
   * on are moved down by one.
   * @param row row number to insert value
   * @param value the actual value
   * @param wasNull Value was null (true, false)
   */
  @Override
  public void insertObject(int row, Object value, boolean wasNull)
    throws SQLException {
    // The type check runs before any array is touched, so a rejected value leaves rows and
    // capacity unchanged.
    if ( (value != null) && !(value instanceof Number) ) throw new SCSQLException("MSG_Conversion_Error", value.getClass().getName(), "short");

    //
    // make array large enough to fit one additional row
    //
    if (i_rows == i_maxRows) {
      // Grows by exactly one slot when full. Repeated inserts into a full block therefore
      // reallocate and copy both arrays on each call.
      boolean[] temp = new boolean[i_rows+1];
      System.arraycopy(i_wasNull,0,temp,0,i_rows);
      i_wasNull = temp;

      short[] temp2 = new short[i_rows+1];
      System.arraycopy(i_shortValue,0,temp2,0,i_rows);
      i_shortValue = temp2;

      i_maxRows = i_rows+1;
    }

    //
    // there is something to copy, then copy where row is
    // and then everything where row was.
    //
    if (row <= i_rows-1 ) {
      // System.arraycopy handles the overlapping source and target correctly. With i_rows 3 and
      // row 1, entries 1..2 move to 2..3. When row equals i_rows (an append), nothing is shifted.
      System.arraycopy(i_wasNull,row,i_wasNull,(row+1),(i_rows-row));
      System.arraycopy(i_shortValue,row,i_shortValue,(row+1),(i_rows-row));
    }

    // The count is raised before setObject, so setObject's own row+1 check finds nothing to change
    // for an in-range row.
    i_rows += 1;

    // set the row
    setObject(row, value, wasNull);
  }
    
  @Override
  public void setRowSize(int size) {
    // Only growth reallocates, copying just the i_rows filled entries. A smaller size keeps the
    // arrays and their capacity and only lowers the count; for example, size 2 on a 5-row block
    // leaves i_maxRows at 5.
    if (size > i_maxRows) {
      boolean temp[] = new boolean[size];
      System.arraycopy(i_wasNull,0,temp,0,i_rows); 
      i_wasNull = temp;
      
      short temp2[] = new short[size];
      System.arraycopy(i_shortValue,0,temp2,0,i_rows); 
      i_shortValue = temp2;
      i_maxRows = size;
    }
    i_rows = size;
  }

  @Override
  public Object getObject(int row) throws SQLException {
     isValid(row);
     // Reads the stored short without consulting i_wasNull, so a row stored as null comes back as
     // Short 0.
     return new Short(i_shortValue[row]);
   }
  
  @Override
  public Object getObject(int row, Map map) throws SQLException {
	  throw new SCSQLException("MSG_Conversion_Error",
			  "short",
			  "java.lang.Object");
  }
  
  @Override
  public Array getArray(int row) throws SQLException {
	  throw new SCSQLException("MSG_Conversion_Error",
			  "short",
			  "java.sql.Array");
  }
  
  @Override
  public InputStream getAsciiStream(int row) throws SQLException {
     isValid(row);
     // writeBytes puts one byte per character, so "-5" becomes 2D 35.
     String sVal = getString(row);
     ByteArrayOutputStream ostream = null;
     DataOutputStream dstream = null;
     ByteArrayInputStream bstream = null;
     try {
        ostream = new ByteArrayOutputStream();
        dstream = new DataOutputStream(ostream);
		dstream.writeBytes(sVal);
		dstream.flush();
		bstream =  
        		new ByteArrayInputStream(ostream.toByteArray());
	} catch (IOException ioe) {
		throw new SCSQLException("MSG_Exception_Text",
                                 ioe.getMessage()); 
	}
	return bstream;
  }

  @Override
  public BigDecimal getBigDecimal(int row) throws SQLException {
     isValid(row);
     // Goes through double, which represents every short exactly, so 7 becomes a BigDecimal equal
     // to 7.
     return new BigDecimal((double)i_shortValue[row]);
  }

  @Override
  public BigDecimal getBigDecimal(int row, int scale) 
    throws SQLException {
     isValid(row);
     BigDecimal bd = getBigDecimal(row);
     // With scale 2 the value 7 becomes 7.00. Since a short has no fraction, HALF_UP rounding only
     // matters for negative scales.
     bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
     return bd;
  }
  
  @Override
  public InputStream getBinaryStream(int row) throws SQLException {   
     isValid(row);
     byte[] object = null;
     ByteArrayOutputStream bostream;
     ObjectOutputStream ostream;
     try {
       bostream = new ByteArrayOutputStream();
       ostream = new ObjectOutputStream(bostream);
       // ObjectOutputStream prefixes a serialization stream header and block-data framing. The
       // result is therefore longer than the two bytes getBytes returns, and an ObjectInputStream
       // is needed to read it back.
       ostream.writeShort(i_shortValue[row]);
       ostream.flush();

       if (object == null)
         object = bostream.toByteArray();
     } catch (Exception exc) {
         throw new SCSQLException("MSG_Unknown_Conversion_Error",
                exc.getMessage()); 
     }
     ByteArrayInputStream bstream = new ByteArrayInputStream(object);
     return bstream;
  }
  
  @Override
  public Blob getBlob(int row) throws SQLException {
 	  throw new SCSQLException("MSG_Conversion_Error",
			  "short",
			  "java.sql.Blob");
  }
  
  @Override
  public boolean getBoolean(int row) throws SQLException {
    isValid(row);
     // Any nonzero value, including negatives such as -1, maps to true.
     if (i_shortValue[row] != 0) 
        return true;
     else
        return false;
  }

  @Override
  public byte getByte(int row)
    throws SQLException {

    isValid(row);
    // Keeps the low 8 bits, so 300 becomes 44.
    return (byte)i_shortValue[row];
  }

  @Override
  public byte[] getBytes(int row) throws SQLException {   
     isValid(row);
     byte[] object = null;
     ByteArrayOutputStream bostream;
     DataOutputStream dstream;
     try {
       bostream = new ByteArrayOutputStream();
       dstream = new DataOutputStream(bostream);
       // Two big-endian bytes, high byte first, so 258 yields 01 02.
       dstream.writeShort(i_shortValue[row]);
       dstream.flush();

       if (object == null)
         object = bostream.toByteArray();
     } catch (Exception exc) {
         throw new SCSQLException("MSG_Unknown_Conversion_Error",
                exc.getMessage()); 
     }
     return object;
  }
  
  @Override
  public Clob getClob(int row) throws SQLException {
 	  throw new SCSQLException("MSG_Conversion_Error",
			  "short",
			  "java.sql.Clob");
  }
  
  @Override
  public Date getDate(int row) throws SQLException {
     isValid(row);
     // The short is taken as milliseconds since the epoch, so 1000 gives a moment one second after
     // it.
     return new Date(i_shortValue[row]);
  }

  @Override
  public Date getDate(int row, Calendar cal) 
    throws SQLException {
    isValid(row);
    // The Calendar is ignored; the result equals getDate(row).
    return getDate(row);
  }
	
  @Override
  public double getDouble(int row) throws SQLException {
    isValid(row);
    return i_shortValue[row];
  }
  
  @Override
  public float getFloat(int row) throws SQLException {  
     isValid(row);
     return i_shortValue[row];
  }
  	
  @Override
  public int getInt(int row) throws SQLException {  
     isValid(row);
     return (int)i_shortValue[row];
  }
  
  @Override
  public long getLong(int row) throws SQLException {  
    isValid(row);
    return (long)i_shortValue[row];
  }
  
  @Override
  public Ref getRef(int row) throws SQLException {
	  throw new SCSQLException("MSG_Conversion_Error",
			  "short",
			  "java.sql.Ref");
  }
  
  @Override
  public short getShort(int row) throws SQLException {  
     isValid(row);
     return i_shortValue[row];
  }
  
  @Override
  public String getString(int row) throws SQLException {
     isValid(row);
     return String.valueOf(i_shortValue[row]);
  }
  	
  @Override
  public Time getTime(int row) throws SQLException {
     isValid(row);
     // Same millisecond reading as getDate, widened to long first.
     return new Time((long)i_shortValue[row]);
  }
  	
  @Override
  public Time getTime(int row, Calendar cal) 
    throws SQLException {
    isValid(row);
    return getTime(row);
  }
  
  @Override
  public Timestamp getTimestamp(int row) throws SQLException {
    isValid(row);
    // Same millisecond reading as getDate; the Calendar overload below delegates here unchanged.
    return new Timestamp((long)i_shortValue[row]);
  }

  @Override
  public Timestamp getTimestamp(int row, Calendar cal) 
    throws SQLException {
    isValid(row);
    return getTimestamp(row);
  }
  
  @Override
  @Deprecated
  public InputStream getUnicodeStream(int row) throws SQLException {   
     isValid(row);
     ByteArrayOutputStream bstream = null;
     DataOutputStream dstream = null;
     try {
        bstream = new ByteArrayOutputStream();
        dstream = new DataOutputStream(bstream);
        // Each char is written as two big-endian bytes with no length prefix, so "12" becomes 00
        // 31 00 32. getAsciiStream, by contrast, writes one byte per char.
        char []cVal = (String.valueOf(i_shortValue[row])).toCharArray();
        for (int i=0;i<cVal.length;i++) dstream.writeChar(cVal[i]);
        dstream.flush();
        return new ByteArrayInputStream(bstream.toByteArray());
     } catch (Exception exc) {
         throw new SCSQLException("MSG_Unknown_Conversion_Error",
                exc.getMessage()); 
     }
  }
  
  @Override
  public URL getURL(int row) throws SQLException {
	  throw new SCSQLException("MSG_Conversion_Error",
			  "short",
			  "java.net.URL");
  }
  
  @Override
  public void readExternal(ObjectInput i) 
    throws IOException, ClassNotFoundException {
    
      // The superclass state must be read first because it restores i_rows and i_maxRows, which
      // size and bound the loops below.
      super.readExternal(i);
      // Both arrays are allocated at full capacity. Slots from i_rows up to i_maxRows stay at 0
      // and false.
      i_shortValue = new short[i_maxRows];
      i_wasNull = new boolean[i_maxRows];
      
      for (int r=0;r<i_rows;r++) {
        // The per-row order, flag then value, must match writeExternal exactly.
        i_wasNull[r] = i.readBoolean();
        i_shortValue[r] = i.readShort();
      }
    }
  
  @Override
  public void writeExternal(ObjectOutput o) 
    throws IOException {
    
    // Superclass state goes first, matching the read order in readExternal.
    super.writeExternal(o);
    
    for (int r=0;r<i_rows;r++) {
      o.writeBoolean(i_wasNull[r]);
      o.writeShort(i_shortValue[r]);
    }    
  }
}
