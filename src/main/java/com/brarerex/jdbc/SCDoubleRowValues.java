/*
 * Holds one column of double values for a block of rows, with the inherited null flags i_wasNull,
 * row count i_rows and capacity i_maxRows. Rows are appended from a ResultSet at position i_rows,
 * or written at a chosen position by setValue, setObject and insertObject, each of which raises
 * i_rows to cover the row. Getters call isValid and then cast or format the primitive, treating it
 * as milliseconds for date and time types, while a few target types are refused with a conversion
 * error. writeExternal and readExternal exchange a flag and a double for every row, in the same
 * order.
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

public class SCDoubleRowValues extends SCRowValues {
    static final String COPYRIGHT =
   	        "Copyright Sample Software 2000";
    /**
     * Primitive storage, so a null row holds a number (0 when set through setObject with null) and
     * only i_wasNull tells null apart from zero.
     */
    private double[] i_doubleValue = null;

    public SCDoubleRowValues() {
    }
    public SCDoubleRowValues(int rows, ConfigSet props) {
        // i_maxRows must already be set by the superclass constructor, because the array is sized
        // from it.
        super(7, rows, props);
        i_doubleValue = new double[i_maxRows];
    }
    public void setValue(int index, ResultSet resultSet) throws SQLException {
        try {
            // ResultSet columns start at 1 while index is zero-based, hence index + 1.
            i_doubleValue[i_rows] = resultSet.getDouble(index + 1);
            i_wasNull[i_rows] = resultSet.wasNull();
            // Advances only after both writes succeed; past capacity, the
            // ArrayIndexOutOfBoundsException below reports the missing row.
            i_rows++;
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(i_rows));
        }
    }
    public void setValue(int index, ResultSet resultSet, int rowNum) throws SQLException {
        try {
            i_doubleValue[rowNum] = resultSet.getDouble(index + 1);
            i_wasNull[rowNum] = resultSet.wasNull();
            // With i_rows 3 and rowNum 5, i_rows becomes 6 and rows 3 and 4 keep their old
            // contents.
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
            // Accepts null or any Number; an Integer 3, for example, is stored as 3.0 through
            // doubleValue. For null, the flag comes from wasNull as given.
            if ((obj == null) || (obj instanceof java.lang.Number)) {
                if (obj == null) {
                    i_doubleValue[rowNum] = 0;
                    i_wasNull[rowNum] = wasNull;
                } else {
                    i_doubleValue[rowNum] = ((java.lang.Number) obj).doubleValue();
                    i_wasNull[rowNum] = wasNull;
                }
                if (rowNum+1 > i_rows) {
                    i_rows = rowNum+1;
                }
            } else {
                throw new SCSQLException("MSG_Conversion_Error","double",obj.getClass().getName());
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(rowNum));
        }
    }
    public void insertObject(int rowNum, java.lang.Object obj, boolean wasNull)
            throws SQLException {
        // The type is checked before growing or shifting, so a rejected object changes nothing.
        if ((obj != null) && !(obj instanceof java.lang.Number)) throw new SCSQLException("MSG_Conversion_Error","double",obj.getClass().getName());
        // Capacity grows by exactly one row when full, for example from 8 slots to 9.
        if (i_rows == i_maxRows) {
            int size = i_rows + 1;
            boolean[] wasNullA = new boolean[size];
            System.arraycopy(i_wasNull, 0, wasNullA, 0, i_rows);
            i_wasNull = wasNullA;
            double[] ba = new double[size];
            System.arraycopy(i_doubleValue, 0, ba, 0, i_rows);
            i_doubleValue = ba;
            i_maxRows = size;
        }
        // Shifts rows rowNum to i_rows-1 up one slot; with i_rows 4 and rowNum 1, rows 1 to 3 move
        // to 2 to 4.
        if (rowNum <= i_rows-1) {
            System.arraycopy(i_wasNull, rowNum, i_wasNull,
                             rowNum+1, i_rows-rowNum);
            System.arraycopy(i_doubleValue, rowNum, i_doubleValue,
                             rowNum+1, i_rows-rowNum);
        }
        // Counts the inserted row here, since setObject raises i_rows only for writes past the
        // end.
        i_rows++;
        setObject(rowNum,obj,wasNull);
    }
    /**
     * Grows both arrays only when size exceeds capacity, copying the first i_rows entries; newly
     * allocated slots read 0 with a false flag. Shrinking just lowers i_rows and keeps the arrays.
     */
    public void setRowSize(int size) {
	if (size > i_maxRows) {
            boolean[] wasNull = new boolean[size];
            System.arraycopy(i_wasNull, 0, wasNull, 0, i_rows);
            i_wasNull = wasNull;
            double[] ba = new double[size];
            System.arraycopy(i_doubleValue, 0, ba, 0, i_rows);
            i_doubleValue = ba;
            i_maxRows = size;
        }
        i_rows = size;
    }
    public java.lang.Object getObject(int rowNum) throws SQLException {
        isValid(rowNum);
        // Always returns a Double, even for a null row, so callers need the null flag to detect
        // null.
        return new java.lang.Double(i_doubleValue[rowNum]);
    }
    public java.lang.Object getObject(int rowNum, java.util.Map map)
                        throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","double","java.sql.Object");
    }
    public Array getArray(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","double","java.sql.Array");
    }
    /**
     * writeBytes writes one byte per char. Example: 1.5 becomes "1.5", giving 3 bytes.
     */
    public java.io.InputStream getAsciiStream(int rowNum) throws SQLException {
        isValid(rowNum);
        // The text comes from String.valueOf(double), such as "1.5" or "1.0E10".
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
        // new BigDecimal(double) keeps the exact binary value, so 0.1 gives
        // 0.1000000000000000055511151231257827021181583404541015625.
        return new java.math.BigDecimal(i_doubleValue[rowNum]);
    }
    public java.math.BigDecimal getBigDecimal(int rowNum, int scale)
        throws SQLException {
        isValid(rowNum);
        java.math.BigDecimal bd = getBigDecimal(rowNum);
        // Rounding half up to scale 2 turns that 0.1 value into 0.10.
        bd = bd.setScale(scale,java.math.BigDecimal.ROUND_HALF_UP);
        return bd;
    }
    public java.io.InputStream getBinaryStream(int rowNum)
        throws SQLException {
        isValid(rowNum);
        byte[] b = null;
        try {
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();
            ObjectOutputStream  ostream = new ObjectOutputStream(bostream);
            // Writes the stream header then the eight bytes of the double as block data, not a
            // serialized Double object.
            ostream.writeDouble(i_doubleValue[rowNum]);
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
        throw new SCSQLException("MSG_Conversion_Error","double","java.sql.Blob");
    }
    public boolean getBoolean(int rowNum) throws SQLException {
        isValid(rowNum);
        // Any non-zero value is true, and NaN also compares unequal to 0, so it counts as true.
        if (i_doubleValue[rowNum] != 0) {
            return true;
        }
        return false;
    }
    public byte getByte(int rowNum) throws SQLException {
        isValid(rowNum);
        // Java narrows through int first, so 300.7 becomes 300 and then the low byte 44.
        return (byte) i_doubleValue[rowNum];
    }
    public byte[] getBytes(int rowNum) throws SQLException {
        isValid(rowNum);
        byte[] b = null;
        try {
  	        ByteArrayOutputStream bostream = new ByteArrayOutputStream();
  	        DataOutputStream  dstream =  new DataOutputStream(bostream);
		    // Eight big-endian bytes of the IEEE 754 value.
		    dstream.writeDouble(i_doubleValue[rowNum]);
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
        throw new SCSQLException("MSG_Conversion_Error","double","java.sql.Clob");
    }
    public Date getDate(int rowNum) throws SQLException {
        isValid(rowNum);
        // The value is taken as milliseconds since the epoch; any fraction is dropped by the long
        // cast.
        return new Date((long) i_doubleValue[rowNum]);
    }
    public Date getDate(int rowNum, Calendar cal) throws SQLException {
        isValid(rowNum);
        return getDate(rowNum);
    }
    public double getDouble(int rowNum) throws SQLException {
        isValid(rowNum);
        return i_doubleValue[rowNum];
    }
    public float getFloat(int rowNum) throws SQLException {
        isValid(rowNum);
        return (float) i_doubleValue[rowNum];
    }
    public int getInt(int rowNum) throws SQLException {
        isValid(rowNum);
        // The cast saturates: 3e10 gives Integer.MAX_VALUE and NaN gives 0.
        return (int) i_doubleValue[rowNum];
    }
    public long getLong(int rowNum) throws SQLException {
        isValid(rowNum);
        return (long) i_doubleValue[rowNum];
    }
    public Ref getRef(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error","double","java.sql.Ref");
    }
    public short getShort(int rowNum) throws SQLException {
        isValid(rowNum);
        // Narrowed through int, so 70000.0 becomes 70000 and then 4464.
        return (short) i_doubleValue[rowNum];
    }
    public String getString(int rowNum) throws SQLException {
        isValid(rowNum);
        return String.valueOf(i_doubleValue[rowNum]);
    }
    public Time getTime(int rowNum) throws SQLException {
        isValid(rowNum);
        return new Time((long) i_doubleValue[rowNum]);
    }
    public Time getTime(int rowNum, java.util.Calendar cal) throws SQLException {
        isValid(rowNum);
        return getTime(rowNum);
    }
    public Timestamp getTimestamp(int rowNum) throws SQLException {
        isValid(rowNum);
        return new Timestamp((long) i_doubleValue[rowNum]);
    }
    public Timestamp getTimestamp(int rowNum, java.util.Calendar cal)
        throws SQLException {
        isValid(rowNum);
        return getTimestamp(rowNum);
    }
    public java.io.InputStream getUnicodeStream(int rowNum)
        throws SQLException {
        isValid(rowNum);
        try {
            ByteArrayOutputStream bstream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream(bstream);
            char[] chars = String.valueOf(i_doubleValue[rowNum]).toCharArray();
            for (int i=0;i<chars.length;i++) {
                // Two bytes per character, so "1.5" becomes 6 bytes.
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
        throw new SCSQLException("MSG_Conversion_Error","double","java.net.URL");
    }

    public void readExternal(ObjectInput in)
         throws IOException, ClassNotFoundException{
	    super.readExternal(in);
        i_doubleValue = new double[i_maxRows];
	    i_wasNull = new boolean[i_maxRows];
	    for (int i=0;i < i_rows;i++) {
      	    i_wasNull[i] = in.readBoolean();
            // A double is read for every row, null or not, matching writeExternal.
            i_doubleValue[i] = in.readDouble();
	    }
    }
    public void writeExternal(ObjectOutput out)
       throws IOException {
	    super.writeExternal(out);
	    for (int i=0;i<i_rows;i++) {
	        out.writeBoolean(i_wasNull[i]);
            // Written even for null rows, so each row takes a fixed 1 + 8 bytes.
            out.writeDouble(i_doubleValue[i]);
	    }
    }
}
