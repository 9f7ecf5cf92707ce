/*
 * Stores one column of long values for a block of rows, together with a per-row null flag, and
 * converts them to the other JDBC getter types. Rows are filled from a ResultSet or from Number
 * objects through setValue, setObject and insertObject, each keeping i_longValue, the inherited
 * i_wasNull array and the i_rows count in step. Readers check the row with isValid and then cast,
 * box or encode the stored long. Conversions to Array, Blob, Clob, Ref, URL or a mapped Object
 * always throw. writeExternal and readExternal move the filled rows as a boolean flag followed by
 * the long value.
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
 * This class encapsulates the representation of several long row values
 *
 * @see SCRowValues
 */
public class SCLongRowValues extends SCRowValues {
    static final String COPYRIGHT = "Copyright Sample Ltd. 2000";

    /**
     * holds the long row values
     */
    private long[] i_longValue = null;

    //used for externalization
    public SCLongRowValues() {
        // Leaves i_longValue null; readExternal allocates it after the superclass state is read.
        super();
    }

    /**
     * Constructor
     */
    public SCLongRowValues(int rows, ConfigSet props) {
        super(5, rows, props);
        // Sized from i_maxRows as set by the superclass, so indexes 0 to i_maxRows - 1 are usable
        // before any growth.
        i_longValue = new long[i_maxRows];
    }

    /**
     * sets the next row value with a long
     */
    @Override
    public void setValue(int index, ResultSet resultSet) throws SQLException {
        try {
            // JDBC columns are 1-based, so index 0 reads column 1.
            i_longValue[i_rows] = resultSet.getLong(index + 1);
            // wasNull reports on the last getter called, so it must follow getLong directly.
            i_wasNull[i_rows] = resultSet.wasNull();
            // The count advances only after both arrays are written, so a full array throws below
            // without counting a row.
            i_rows++;
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_rows));
        }
    }

    /**
     * sets an existing row value with a long
     *
     * @param rowNum
     *               the row to modify
     */
    @Override
    public void setValue(int index, ResultSet resultSet, int rowNum) throws SQLException {
        try {
            i_longValue[rowNum] = resultSet.getLong(index + 1);
            i_wasNull[rowNum] = resultSet.wasNull();
            // Writing beyond the current count extends it, e.g. i_rows 2 and rowNum 5 gives i_rows
            // 6, with rows 2 to 4 keeping their earlier contents.
            if (rowNum + 1 > i_rows) {
                i_rows = rowNum + 1;
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
        }
    }

    @Override
    public void setObject(int rowNum, Object obj, boolean wasNull) throws SQLException {
        try {
            // Only Number values are accepted; a String such as "7" is rejected rather than
            // parsed.
            if (obj != null && !(obj instanceof Number)) {
                throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "long");
            }

            if (obj == null) {
                // A null object stores 0, and the null flag comes from the caller's wasNull, not
                // from obj.
                i_longValue[rowNum] = 0;
                i_wasNull[rowNum] = wasNull;
            } else {
                // Non-integral numbers are truncated by longValue, e.g. 3.9 is stored as 3.
                i_longValue[rowNum] = ((Number) obj).longValue();
                i_wasNull[rowNum] = wasNull;
            }
            if (rowNum + 1 > i_rows) {
                i_rows = rowNum + 1;
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
        }
    }

    /**
     * inserts a row value at a particular location
     *
     * @param rowNum
     *               the row to populate
     * @param obj
     *               the object to insert
     */
    @Override
    public void insertObject(int rowNum, Object obj, boolean wasNull) throws SQLException {
        // The type check comes before any growth or shifting, so a rejected object leaves the
        // arrays and count unchanged.
        if (obj != null && !(obj instanceof Number)) throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "long");
        // When full, capacity grows by exactly one row, copying only the i_rows filled entries
        // into the new arrays.
        if (i_rows == i_maxRows) {
            int size = i_rows + 1;
            boolean[] wasNullValues = new boolean[size];
            System.arraycopy(i_wasNull, 0, wasNullValues, 0, i_rows);
            i_wasNull = wasNullValues;
            long[] longValues = new long[size];
            System.arraycopy(i_longValue, 0, longValues, 0, i_rows);
            i_longValue = longValues;
            i_maxRows = size;
        }

        // Shifts rows rowNum to i_rows - 1 up by one; with i_rows 3 and rowNum 1, rows 1 and 2
        // move to 2 and 3. A rowNum at or past the end shifts nothing.
        if (rowNum <= i_rows - 1) {
            System.arraycopy(i_wasNull, rowNum, i_wasNull, rowNum + 1, i_rows - rowNum);
            System.arraycopy(i_longValue, rowNum, i_longValue, rowNum + 1, i_rows - rowNum);
        }
        // Counting the new row first means setObject's own count check does not raise i_rows a
        // second time.
        i_rows++;
        setObject(rowNum, obj, wasNull);
    }

    @Override
    public void setRowSize(int size) {
        // Growth allocates exactly size slots; rows above i_rows start as 0 and not null.
        if (size > i_maxRows) {
            boolean[] wasNullValues = new boolean[size];
            System.arraycopy(i_wasNull, 0, wasNullValues, 0, i_rows);
            i_wasNull = wasNullValues;
            long[] longValues = new long[size];
            System.arraycopy(i_longValue, 0, longValues, 0, i_rows);
            i_longValue = longValues;
            i_maxRows = size;
        }
        // Shrinking only lowers the count; the arrays keep their length and old values.
        i_rows = size;
    }

    /**
     * @param rowNum
     *                   the row to retrieve
     * @exception SQLException
     */
    @Override
    public Object getObject(int rowNum) throws SQLException {
        isValid(rowNum);
        // The stored value is boxed even when the row's null flag is set, so a null row gives 0.
        return new Long(i_longValue[rowNum]);
    }

    @Override
    public Object getObject(int rowNum, Map map) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "long", "java.lang.Object");
    }

    @Override
    public Array getArray(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "long", "java.sql.Array");
    }

    @Override
    public InputStream getAsciiStream(int rowNum) throws SQLException {
        isValid(rowNum);
        String value = getString(rowNum);
        try {
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream(bostream);
            // writeBytes puts one byte per character, so the stream for "42" is 2 bytes long.
            dstream.writeBytes(value);
            dstream.flush();
            ByteArrayInputStream bstream = new ByteArrayInputStream(bostream.toByteArray());
            return bstream;
        } catch (IOException ioe) {
            throw new SCSQLException("MSG_Exception_Text", ioe.getMessage());
        }
    }

    @Override
    public BigDecimal getBigDecimal(int rowNum) throws SQLException {
        isValid(rowNum);
        // The long is widened to double before building the BigDecimal.
        return new BigDecimal((double) i_longValue[rowNum]);
    }

    @Override
    public BigDecimal getBigDecimal(int rowNum, int scale) throws SQLException {
        isValid(rowNum);
        BigDecimal bd = getBigDecimal(rowNum);
        // The value is integral, so a positive scale only appends zeros, e.g. 42 with scale 2
        // gives 42.00, while a negative scale rounds, e.g. 45 with scale -1 gives 5E+1.
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    @Override
    public InputStream getBinaryStream(int rowNum) throws SQLException {
        isValid(rowNum);
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();
            // ObjectOutputStream writes its stream header before the long, so this stream is
            // longer than the 8 bytes that getBytes returns.
            ObjectOutputStream ostream = new ObjectOutputStream(bostream);
            ostream.writeLong(i_longValue[rowNum]);
            ostream.flush();
            if (bytes == null) {
                bytes = bostream.toByteArray();
            }
        } catch (Exception exc) {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }
        ByteArrayInputStream bstream = new ByteArrayInputStream(bytes);
        return bstream;
    }

    @Override
    public Blob getBlob(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "long", "java.sql.Blob");
    }

    @Override
    public boolean getBoolean(int rowNum) throws SQLException {
        isValid(rowNum);
        // Any nonzero value, including negatives such as -1, reads as true.
        if (i_longValue[rowNum] != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public byte getByte(int rowNum) throws SQLException {
        isValid(rowNum);
        // The cast keeps only the low 8 bits, e.g. 300 becomes 44.
        return (byte) i_longValue[rowNum];
    }

    @Override
    public byte[] getBytes(int rowNum) throws SQLException {
        isValid(rowNum);
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream(bostream);
            // DataOutputStream writes the long as 8 bytes, high byte first.
            dstream.writeLong(i_longValue[rowNum]);
            dstream.flush();
            if (bytes == null) {
                bytes = bostream.toByteArray();
            }
        } catch (Exception exc) {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }
        return bytes;
    }

    @Override
    public Clob getClob(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "long", "java.sql.Clob");
    }

    @Override
    public Date getDate(int rowNum) throws SQLException {
        isValid(rowNum);
        // The long is taken as milliseconds since the epoch; the same holds for getTime and
        // getTimestamp.
        return new Date(i_longValue[rowNum]);
    }

    @Override
    public Date getDate(int rowNum, Calendar cal) throws SQLException {
        isValid(rowNum);
        // Delegates to the one-argument form, so the result matches it for any cal.
        return getDate(rowNum);
    }

    @Override
    public double getDouble(int rowNum) throws SQLException {
        isValid(rowNum);
        return i_longValue[rowNum];
    }

    @Override
    public float getFloat(int rowNum) throws SQLException {
        isValid(rowNum);
        // Widening to float can round large values, since float holds fewer significant bits than
        // long.
        return i_longValue[rowNum];
    }

    @Override
    public int getInt(int rowNum) throws SQLException {
        isValid(rowNum);
        // Only the low 32 bits are kept, so values outside the int range wrap.
        return (int) i_longValue[rowNum];
    }

    @Override
    public long getLong(int rowNum) throws SQLException {
        isValid(rowNum);
        return i_longValue[rowNum];
    }

    @Override
    public Ref getRef(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "long", "java.sql.Ref");
    }

    @Override
    public short getShort(int rowNum) throws SQLException {
        isValid(rowNum);
        // Only the low 16 bits are kept, e.g. 70000 becomes 4464.
        return (short) i_longValue[rowNum];
    }

    @Override
    public String getString(int rowNum) throws SQLException {
        isValid(rowNum);
        return String.valueOf(i_longValue[rowNum]);
    }

    @Override
    public Time getTime(int rowNum) throws SQLException {
        isValid(rowNum);
        return new Time(i_longValue[rowNum]);
    }

    @Override
    public Time getTime(int rowNum, Calendar cal) throws SQLException {
        isValid(rowNum);
        return getTime(rowNum);
    }

    @Override
    public Timestamp getTimestamp(int rowNum) throws SQLException {
        isValid(rowNum);
        return new Timestamp(i_longValue[rowNum]);
    }

    @Override
    public Timestamp getTimestamp(int rowNum, Calendar cal) throws SQLException {
        isValid(rowNum);
        return getTimestamp(rowNum);
    }

    @Override
    public InputStream getUnicodeStream(int rowNum) throws SQLException {
        isValid(rowNum);
        try {
            ByteArrayOutputStream bstream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream(bstream);
            char[] chars = String.valueOf(i_longValue[rowNum]).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // writeChar emits two bytes per character, high byte first, so "42" yields 4 bytes
                // with a zero byte before each digit.
                dstream.writeChar(chars[i]);
            }
            dstream.flush();
            return new ByteArrayInputStream(bstream.toByteArray());
        } catch (Exception exc) {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }
    }

    @Override
    public URL getURL(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "long", "java.net.URL");
    }

    /**
     * This method will be called to initialize or populate:
     *   this object with values read in from an external source.  It can be used by
     *   Serializable/Externalizable classes to read data from a stream to populate
     *   its internal SCRowValues object.
     *
     * @param  in  the stream from which to read the data
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The arrays below are sized from i_maxRows and filled up to i_rows as left by the
        // superclass read, so it must run first.
        super.readExternal(in);
        i_longValue = new long[i_maxRows]; // reallocate the array (exactly the prev. size)
        i_wasNull = new boolean[i_maxRows];

        for (int i = 0; i < i_rows; i++) {
            // Each row is read as the flag and then the value, the order writeExternal uses; slots
            // from i_rows up stay 0 and false.
            i_wasNull[i] = in.readBoolean();
            i_longValue[i] = in.readLong();
        }
    }

    /**
     * This method will be called to write
     *   this object's values to an output stream.  It can be used by
     *   Serializable/Externalizable classes to write data to a stream from
     *   its internal SCRowValues object.
     *
     * @param  out  the stream to which to write the data
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Only the i_rows filled rows are written, not the full capacity.
        for (int i = 0; i < i_rows; i++) {
            out.writeBoolean(i_wasNull[i]);
            out.writeLong(i_longValue[i]);
        }
    }
}
