/*
 * Holds one column of java.sql.Date values for a block of rows, alongside the inherited per-row
 * null flags i_wasNull, row count i_rows and capacity i_maxRows. Rows are appended from a
 * ResultSet at position i_rows, or written at a chosen position by setValue, setObject and
 * insertObject, each of which raises i_rows to cover the row written. Getters call isValid and
 * then convert the stored Date: numeric getters use its millisecond value, text getters use
 * Date.toString, and several target types are refused with a conversion error. writeExternal and
 * readExternal exchange, per row, a null flag followed by the time only for non-null rows, so the
 * two must keep the same order.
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
import java.sql.Array;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class SCDateRowValues extends SCRowValues {
    static final String COPYRIGHT =
   	        "Copyright Sample Software 2000";
    /**
     * Stored dates by row; every method that resizes it resizes i_wasNull to the same length, so a
     * row index valid for one is valid for the other.
     */
    private Date[] i_dateValue = null;

    /**
     * Leaves the arrays unallocated; readExternal allocates them after this constructor is used.
     */
    public SCDateRowValues() {
    }
    public SCDateRowValues(int rows, ConfigSet props) {
        // i_maxRows must already be set by the superclass constructor at this point, because the
        // array below is sized from it.
        super(9, rows, props);
        i_dateValue = new Date[i_maxRows];
    }
    /**
     * Appends at position i_rows, reading JDBC column index + 1 because index is zero-based here
     * while ResultSet columns start at 1.
     */
    public void setValue(int index, ResultSet resultSet) throws SQLException {
        try {
            i_dateValue[i_rows] = resultSet.getDate(index + 1);
            i_wasNull[i_rows] = resultSet.wasNull();
            // A null Date is flagged null even if wasNull reported false, so the flag and the
            // stored value always agree.
            if (i_dateValue[i_rows] == null) {
           	    i_wasNull[i_rows] = true;
            }
            // The count advances only after both arrays are written, so a failed write leaves
            // i_rows unchanged.
            i_rows++;
        } catch (ArrayIndexOutOfBoundsException exc) {
            // Writing past capacity shows up as ArrayIndexOutOfBoundsException and is reported as
            // a missing row with its number.
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(i_rows));
        }
    }
    public void setValue(int index, ResultSet resultSet, int rowNum) throws SQLException {
        try {
            i_dateValue[rowNum] = resultSet.getDate(index + 1);
            i_wasNull[rowNum] = resultSet.wasNull();
            if (i_dateValue[rowNum] == null) {
            	i_wasNull[rowNum] = true;
            }
            // Raises i_rows only for writes past the current end; with i_rows 3 and rowNum 5,
            // i_rows becomes 6 and rows 3 and 4 keep whatever the arrays held.
            if (rowNum+1 > i_rows) {
                i_rows = rowNum+1;
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(rowNum));
        }
    }
    public void setObject(int rowNum, java.lang.Object obj, boolean wasNull)
            throws SQLException {
        try {
            // Accepts only null or a java.sql.Date; any other object raises a conversion error
            // naming its class, and null is stored with its flag forced true whatever wasNull
            // says.
            if ((obj == null) || (obj instanceof Date)) {
                i_dateValue[rowNum] = (Date) obj;
                i_wasNull[rowNum] = wasNull;
                if (i_dateValue[rowNum] == null) {
               	    i_wasNull[rowNum] = true;
                }
                if (rowNum+1 > i_rows) {
                    i_rows = rowNum+1;
                }
            } else {
                throw new SCSQLException("MSG_Conversion_Error",obj.getClass().getName(),"java.sql.Date");
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(rowNum));
        }
    }
    public void insertObject(int rowNum, java.lang.Object obj, boolean wasNull)
            throws SQLException {
        // The type is checked before any growth or shifting, so a rejected object leaves the
        // arrays untouched.
        if ((obj != null) && !(obj instanceof Date)) throw new SCSQLException("MSG_Conversion_Error",obj.getClass().getName(),"java.sql.Date");
        // When full, capacity grows by exactly one row; for example 10 rows in 10 slots become 10
        // rows in 11 slots.
        if (i_rows == i_maxRows) {
            int size = i_rows + 1;
            boolean[] wasNullA = new boolean[size];
            System.arraycopy(i_wasNull, 0, wasNullA, 0, i_rows);
            i_wasNull = wasNullA;
            Date[] ba = new Date[size];
            System.arraycopy(i_dateValue, 0, ba, 0, i_rows);
            i_dateValue = ba;
            i_maxRows = size;
        }
        // Moves rows rowNum to i_rows-1 up one slot; with i_rows 4 and rowNum 1, three rows shift
        // into slots 2 to 4. Inserting at or past the end copies nothing.
        if (rowNum <= i_rows-1) {
            System.arraycopy(i_wasNull, rowNum, i_wasNull,
                             rowNum+1, i_rows-rowNum);
            System.arraycopy(i_dateValue, rowNum, i_dateValue,
                             rowNum+1, i_rows-rowNum);
        }
        // Counting the new row here matters when rowNum lies inside the existing range, since
        // setObject raises i_rows only for writes past the end.
        i_rows++;
        setObject(rowNum,obj,wasNull);
    }
    /**
     * Grows the arrays only when size exceeds capacity. Shrinking just lowers i_rows and keeps the
     * arrays. Rows exposed by growing that hold null are flagged null.
     */
    public void setRowSize(int size) {
	if (size > i_maxRows) {
            boolean[] wasNull = new boolean[size];
            System.arraycopy(i_wasNull, 0, wasNull, 0, i_rows);
            i_wasNull = wasNull;
            Date[] ba = new Date[size];
            System.arraycopy(i_dateValue, 0, ba, 0, i_rows);
            i_dateValue = ba;
            i_maxRows = size;
        }
        for (int i = i_rows; i < size; i++) {
            if (i_dateValue[i] == null) {
                i_wasNull[i] = true;
            }
        }
        i_rows = size;
    }
    /**
     * Returns the stored Date itself, or null for a null row.
     */
    public java.lang.Object getObject(int rowNum) throws SQLException {
        isValid(rowNum);
        return i_dateValue[rowNum];
    }
    public java.lang.Object getObject(int rowNum, java.util.Map map)
                        throws SQLException {
        // Type maps are not supported, so every call fails with a conversion error.
        throw new SCSQLException("MSG_Conversion_Error","java.sql.date","java.lang.Object");
    }
    public Array getArray(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Date","java.sql.Array");
    }
    /**
     * writeBytes puts one byte per character. Example: "2001-02-03" gives 10 bytes.
     */
    public java.io.InputStream getAsciiStream(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        // The text comes from getString, so the bytes follow Date.toString's yyyy-mm-dd form.
        String value = getString(rowNum);
        try {
  	        ByteArrayOutputStream ostream =
		        new ByteArrayOutputStream();
		    DataOutputStream dstream =
                        new DataOutputStream(ostream);
		    dstream.writeBytes(value);
		    dstream.flush();
		    ByteArrayInputStream bstream =
                        new ByteArrayInputStream(ostream.toByteArray());
            return (InputStream) bstream;
	    } catch (java.io.IOException ioe) {
		    throw new SCSQLException("MSG_Exception_Text",ioe.getMessage());
	    }
    }

    public java.math.BigDecimal getBigDecimal(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        // The value is the date's milliseconds since the epoch, not a calendar number such as
        // yyyymmdd.
        return new java.math.BigDecimal(i_dateValue[rowNum].getTime());
    }
    public java.math.BigDecimal getBigDecimal(int rowNum, int scale)
        throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        java.math.BigDecimal bd = getBigDecimal(rowNum);
        // Rounds half up to the requested scale; a whole-millisecond value with a positive scale
        // only gains trailing zeros.
        bd = bd.setScale(scale,java.math.BigDecimal.ROUND_HALF_UP);
        return bd;
    }
    public java.io.InputStream getBinaryStream(int rowNum)
        throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        byte[] b = null;
        try {
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();
            ObjectOutputStream  ostream = new ObjectOutputStream(bostream);
            // Uses Java serialization of the Date object, so the bytes hold a stream header and
            // class description as well as the time.
            ostream.writeObject(i_dateValue[rowNum]);
            ostream.flush();
            if (b == null){
            	b = bostream.toByteArray();
            }
        } catch (Exception exc) {
	        throw new SCSQLException("MSG_Unknown_Conversion_Error",
                                          exc.getMessage());
	    }
        ByteArrayInputStream bstream = new ByteArrayInputStream(b);
        return (InputStream) bstream;
    }
    public java.sql.Blob getBlob(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Date","java.sql.Blob");
    }
    public boolean getBoolean(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null){
            return false;
        }
        // Only the epoch instant itself (0 ms) counts as false; every other non-null date is true.
        if (i_dateValue[rowNum].getTime() == 0) {
            return false;
        }
        return true;
    }
    public byte getByte(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Date","byte");
    }
    public byte[] getBytes(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        byte[] b = null;
        try {
  	        ByteArrayOutputStream bostream = new ByteArrayOutputStream();
  	        DataOutputStream  dstream =  new DataOutputStream(bostream);
		    // Eight big-endian bytes of the millisecond value from getLong.
		    dstream.writeLong(getLong(rowNum));
		    dstream.flush();
            if (b == null) {
                b = bostream.toByteArray();
            }
            return b;
        } catch (Exception exc) {
	        throw new SCSQLException("MSG_Unknown_Conversion_Error",
	                                  exc.getMessage());
	    }
    }
    public java.sql.Clob getClob(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Date","java.sql.Clob");
    }
    public Date getDate(int rowNum) throws SQLException {
        isValid(rowNum);
        return i_dateValue[rowNum];
    }
    public Date getDate(int rowNum, Calendar cal) throws SQLException {
        isValid(rowNum);
        Date date = getDate(rowNum);
        if (date == null) {
            return null;
        }
        // Builds a new Date from toCalendarMillis, leaving the stored Date unchanged.
        return new Date(toCalendarMillis(date, cal));
    }
    public double getDouble(int rowNum) throws SQLException {
        isValid(rowNum);
        return (double) getLong(rowNum);
    }
    public float getFloat(int rowNum) throws SQLException {
        isValid(rowNum);
        return (float) getLong(rowNum);
    }
    public int getInt(int rowNum) throws SQLException {
        isValid(rowNum);
        // Narrowing keeps only the low 32 bits, so a count such as 1000000000000 ms does not fit
        // an int and wraps.
        return (int) getLong(rowNum);
    }
    public long getLong(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            // A null row reads as 0 here, and getDouble, getFloat, getInt and getShort inherit
            // that through this method.
            return 0;
        }
        return i_dateValue[rowNum].getTime();
    }
    public Ref getRef(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.date","java.sql.Ref");
    }
    public short getShort(int rowNum) throws SQLException {
        isValid(rowNum);
        return (short) getLong(rowNum);
    }
    public String getString(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        return i_dateValue[rowNum].toString();
    }
    public Time getTime(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        // Built from the full millisecond value, so the Time still carries the date part.
        return new Time(getLong(rowNum));
    }
    public Time getTime(int rowNum, java.util.Calendar cal) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        Time time = getTime(rowNum);
        // getTime returned a fresh Time, so adjusting it in place leaves the stored Date
        // untouched.
        time.setTime(toCalendarMillis(time, cal));
        return time;
    }
    public Timestamp getTimestamp(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        return new Timestamp(getLong(rowNum));
    }
    public Timestamp getTimestamp(int rowNum, java.util.Calendar cal)
        throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        Timestamp timeStamp = getTimestamp(rowNum);
        // Same pattern as getTime with a Calendar: the Timestamp is new, so setTime changes only
        // the returned copy.
        timeStamp.setTime(toCalendarMillis(timeStamp, cal));
        return timeStamp;
    }
    public java.io.InputStream getUnicodeStream(int rowNum)
        throws SQLException {
        isValid(rowNum);
        if (i_dateValue[rowNum] == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bstream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream(bstream);
            char[] chars = getString(rowNum).toCharArray();
            for (int i=0;i<chars.length;i++) {
                // writeChar emits two big-endian bytes per character, so a 10-character date
                // yields 20 bytes.
                dstream.writeChar(chars[i]);
            }
            dstream.flush();
            return (InputStream) new ByteArrayInputStream(bstream.toByteArray());
        } catch (Exception exc) {
	        throw new SCSQLException("MSG_Unknown_Conversion_Error",
                                          exc.getMessage());
	    }
    }
    public java.net.URL getURL(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Date","java.net.URL");
    }

    public void readExternal(ObjectInput in)
         throws IOException, ClassNotFoundException{
	    super.readExternal(in);
        // Arrays are rebuilt at i_maxRows from the superclass state, so capacity survives the
        // round trip and null rows keep a null Date.
        i_dateValue = new Date[i_maxRows];
	    i_wasNull = new boolean[i_maxRows];
	    for (int i=0;i < i_rows;i++) {
      	    i_wasNull[i] = in.readBoolean();
	        // A long follows the flag only for non-null rows, matching writeExternal's layout.
	        if (!i_wasNull[i]) {
	            i_dateValue[i] = new Date(in.readLong());
	        }
	    }
    }
    public void writeExternal(ObjectOutput out)
       throws IOException {
	    super.writeExternal(out);
	    for (int i=0;i<i_rows;i++) {
	        out.writeBoolean(i_wasNull[i]);
	        // Null rows write the flag alone, which relies on every null Date having its flag set
	        // true, as the setters and setRowSize ensure.
	        if (!i_wasNull[i]) {
	            out.writeLong(i_dateValue[i].getTime());
	        }
	    }
    }
}
