/*
 * Holds one column of timestamp values for a buffered block of rows and turns each stored value
 * into the other JDBC getter types. Rows are filled from a ResultSet by setValue, or placed by
 * setObject and insertObject. i_rows counts the rows in use, and i_wasNull from SCRowValues flags
 * null rows in step with i_timeStampValue. Each getter first calls isValid on the row and then
 * works from the stored Timestamp, mostly through getLong (epoch milliseconds) or getString, whose
 * output depends on the CLI flag read in the constructor. writeExternal and readExternal carry the
 * flag and every row in the same order, after the superclass state.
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

public class SCTimestampRowValues extends SCRowValues {
    static final String COPYRIGHT = "Copyright 1998-2004 Northwind Analytics";

    /**
     * Source of padding for the CLI string form; its 26 zeroes match the target length, so each
     * substring(0, n) taken in getString has n between 1 and 26.
     */
    private String ALL_ZEROES = "00000000000000000000000000";

    /**
     * One entry per row, in step with i_wasNull; when the arrays grow they are replaced by new
     * ones, not resized in place.
     */
    private Timestamp i_timeStampValue[] = null;

    /**
     * Selects the string form returned by getString, and through it by getAsciiStream and
     * getUnicodeStream; writeExternal also stores it, so a deserialized copy formats the same way.
     */
    private boolean i_isCLIFormat = false;

    public SCTimestampRowValues() {
    }

    /**
     * The arrays are sized from i_maxRows as the superclass constructor leaves it. The
     * "brarerex.cli" setting is matched to "TRUE" ignoring case; any other value, or none,
     * keeps the plain toString form.
     */
    public SCTimestampRowValues(int size, ConfigSet props) {
        // Passes SC_V2TIMESTAMP as this column's type code, the code that SCTypes.coerceSqlType
        // folds into SC_TIMESTAMP.
        super(SCTypes.SC_V2TIMESTAMP, size, props);
        i_timeStampValue = new Timestamp[i_maxRows];

        String format = props.getValue("brarerex.cli", "FALSE").toUpperCase();
        if (format.equals("TRUE")) {
            i_isCLIFormat = true;
        }
    }

    /**
     * Appends the current ResultSet row at position i_rows; index is zero-based and gets one added
     * for the one-based JDBC column index. When i_rows has reached the array length, the store
     * throws before i_rows changes, and the error is reported as row not found with that row
     * number.
     */
    public void setValue(int index, ResultSet rs) throws SQLException {
        try {
            i_timeStampValue[i_rows] = rs.getTimestamp(index+1);
            // wasNull must be read right after getTimestamp, because it reports on the last column
            // read.
            i_wasNull[i_rows] = rs.wasNull();
            // A null reference is flagged null even if the driver said otherwise, so the getters
            // can rely on i_wasNull.
            if (i_timeStampValue[i_rows] == null) {
                i_wasNull[i_rows] = true;
            }
            i_rows++;
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_rows));
        }
    }

    /**
     * Writes at an explicit row instead of the append position; i_rows grows to rowNum+1 when the
     * row lies past it, so writing row 7 into a column of 3 rows makes the count 8 and leaves rows
     * 3 to 6 as they were.
     */
    public void setValue(int index, ResultSet rs, int rowNum) throws SQLException {
        try {
            i_timeStampValue[rowNum] = rs.getTimestamp(index+1);
            i_wasNull[rowNum] = rs.wasNull();
            if (i_timeStampValue[rowNum] == null) {
                i_wasNull[rowNum] = true;
            }
            if (rowNum+1 > i_rows) {
                i_rows = rowNum+1;
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
        }
    }

    /**
     * Accepts only a Timestamp or null, and refuses any other type before storing anything. The
     * caller's wasNull is kept, but a null value is always flagged null, and a negative or
     * too-large rowNum is reported as row not found.
     */
    public void setObject(int rowNum, Object value, boolean wasNull) throws SQLException {
        try {
            if ((value != null) && !(value instanceof Timestamp)) {
                throw new SCSQLException("MSG_Conversion_Error", value.getClass().getName(), "java.sql.Timestamp");
            }
            i_timeStampValue[rowNum] = (Timestamp) value;
            i_wasNull[rowNum] = wasNull;
            if (i_timeStampValue[rowNum] == null) {
                i_wasNull[rowNum] = true;
            }
            if (rowNum+1 > i_rows) {
                i_rows = rowNum+1;
            }
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
        }
    }

    /**
     * Inserts at rowNum by moving rows rowNum onward up one place. The type check runs before any
     * change, so a refused value leaves the column as it was. Example: with 3 rows and rowNum 1,
     * rows 1 and 2 move to 2 and 3, i_rows becomes 4, and setObject fills row 1; with rowNum equal
     * to i_rows nothing moves and the value is appended.
     */
    public void insertObject(int rowNum, Object value, boolean wasNull) throws SQLException
    {
        if ((value != null) && !(value instanceof Timestamp)) throw new SCSQLException("MSG_Conversion_Error", value.getClass().getName(), "java.sql.Timestamp");
        // A full column grows by exactly one slot, and the i_rows live entries are copied into the
        // new arrays.
        if (i_rows == i_maxRows) {
            int length = i_rows + 1;
            boolean[] newWasNull = new boolean[length];
            System.arraycopy(i_wasNull, 0, newWasNull, 0, i_rows);
            i_wasNull = newWasNull;

            Timestamp[] newTimeStampValue = new Timestamp[length];
            System.arraycopy(i_timeStampValue, 0, newTimeStampValue, 0, i_rows);
            i_timeStampValue = newTimeStampValue;

            i_maxRows = length;
        }

        if (rowNum <= i_rows - 1) {
            System.arraycopy(i_wasNull, rowNum, i_wasNull, rowNum + 1, i_rows - rowNum);
            System.arraycopy(i_timeStampValue, rowNum, i_timeStampValue, rowNum + 1, i_rows - rowNum);
        }

        // Counting the row before setObject means its rowNum+1 > i_rows check changes nothing when
        // rowNum is at or before the old end.
        i_rows++;

        setObject(rowNum, value, wasNull);
    }

    /**
     * Sets the row count to size. The arrays grow only when size exceeds i_maxRows, keeping the
     * first i_rows entries, and new slots hold null with a false null flag; a smaller size only
     * lowers i_rows and keeps the values past the new count.
     */
    public void setRowSize(int size) 
    {
        if (size > i_maxRows) {
            boolean[] newWasNull = new boolean[size];
            System.arraycopy(i_wasNull, 0, newWasNull, 0, i_rows);
            i_wasNull = newWasNull;

            Timestamp[] newTimeStampValue = new Timestamp[size];
            System.arraycopy(i_timeStampValue, 0, newTimeStampValue, 0, i_rows);
            i_timeStampValue = newTimeStampValue;

            i_maxRows = size;
        }
        i_rows = size;
    }

    /**
     * Returns the stored Timestamp itself, not a copy, so a caller that changes it changes this
     * row; getTimestamp does the same.
     */
    public Object getObject(int rowNum) throws SQLException {
        isValid(rowNum);
        return i_timeStampValue[rowNum];
    }

    public Object getObject(int rowNum, Map map) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "java.sql.Timestamp", "java.lang.Object");
    }

    public Array getArray(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "java.sql.Timestamp", "java.sql.Array");
    }

    public InputStream getAsciiStream(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }
        // Converts through getString, so the bytes follow the CLI setting.
        String value = getString(rowNum);
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytestream);
            // writeBytes writes the low byte of each char with no length prefix, so the stream
            // starts with the first character.
            dataoutputstream.writeBytes(value);
            dataoutputstream.flush();
            ByteArrayInputStream bytearray_stream = new ByteArrayInputStream(bytestream.toByteArray());
            return bytearray_stream;
        } catch (IOException ioe) {
            throw new SCSQLException("MSG_Exception_Text", ioe.getMessage());
        }
    }

    /**
     * Uses the epoch milliseconds as a whole number, so any fraction finer than a millisecond is
     * dropped.
     */
    public BigDecimal getBigDecimal(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }
        return (new BigDecimal(i_timeStampValue[rowNum].getTime()));
    }

    /**
     * Starts from the scale-0 millisecond value, so a positive scale only adds zero decimals and a
     * negative scale rounds half up: 1500 at scale 2 is 1500.00, and at scale -3 it is 2E+3.
     */
    public BigDecimal getBigDecimal(int rowNum, int scale) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }
        BigDecimal value = getBigDecimal(rowNum);
        value = value.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return value;
    }

    /**
     * Returns the Java serialization of the Timestamp object, readable back with
     * ObjectInputStream; getBytes instead gives the raw 8-byte millisecond value.
     */
    public InputStream getBinaryStream(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            ObjectOutputStream objectoutputstream = new ObjectOutputStream(bytestream);

            objectoutputstream.writeObject(i_timeStampValue[rowNum]);

            objectoutputstream.flush();
            if (bytes == null) {
                bytes = bytestream.toByteArray();
            }
        } catch (Exception exc) {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }

        ByteArrayInputStream bytearray_stream = new ByteArrayInputStream(bytes);

        return bytearray_stream;
    }

    public Blob getBlob(int rowNum) throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.sql.Timestamp", "java.sql.Blob");
    }

    /**
     * False for a null row and for exactly 0 epoch milliseconds; any other instant, negative ones
     * included, is true.
     */
    public boolean getBoolean(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return false;
        }

        if (i_timeStampValue[rowNum].getTime() == 0) {
            return false;
        }

        return true;
    }

    public byte getByte(int rowNum) throws SQLException {
        throw new SCSQLException("MSG_Conversion_Error", "java.sql.Timestamp", "byte");
    }

    /**
     * Writes getLong as a big-endian 8-byte long, so 1 millisecond past the epoch gives seven zero
     * bytes followed by 1.
     */
    public byte[] getBytes(int rowNum) throws SQLException {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }

        byte bytes[] = null;

        try {
            ByteArrayOutputStream bytestream = new java.io.ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new java.io.DataOutputStream(bytestream);

            dataoutputstream.writeLong(getLong(rowNum));

            dataoutputstream.flush();
            if(bytes == null) {
                bytes = bytestream.toByteArray();
            }
        } catch(Exception exc) {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }

        return bytes;
    }

    public java.sql.Clob getClob(int rowNum) throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.sql.Timestamp", "java.sql.Clob");
    }

    public java.sql.Date getDate(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }
        // A new Date is built from the milliseconds on each call, so later changes to it do not
        // reach the stored Timestamp.
        return (new java.sql.Date(getLong(rowNum)));
    }

    public java.sql.Date getDate(int rowNum, Calendar cal) throws SQLException 
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }
        java.sql.Date date = getDate(rowNum);
        // Only the returned copy is adjusted; the row keeps its original value.
        date.setTime(toCalendarMillis(date, cal));
        return date;
    }

    /**
     * A null row needs no check here, because getLong gives 0 for it.
     */
    public double getDouble(int rowNum) throws SQLException
    {
        isValid(rowNum);
        return getLong(rowNum);
    }

    /**
     * float keeps 24 bits of mantissa, so millisecond values above 16777216 come back rounded.
     */
    public float getFloat(int rowNum) throws SQLException
    {
        isValid(rowNum);
        return getLong(rowNum);
    }

    /**
     * The cast keeps the low 32 bits: 4294967297 milliseconds becomes 1, and getShort likewise
     * turns 65537 into 1.
     */
    public int getInt(int rowNum) throws SQLException
    {
        isValid(rowNum);
        return (int) getLong(rowNum);
    }

    public long getLong(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return 0L;
        }
        return (i_timeStampValue[rowNum].getTime());
    }

    public Ref getRef(int rowNum) throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.sql.Timestamp", "java.sql.Ref");
    }

    public short getShort(int rowNum) throws SQLException
    {
        isValid(rowNum);
        return (short) getLong(rowNum);
    }

    public String getString(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }

        if (!i_isCLIFormat) {
            return i_timeStampValue[rowNum].toString();
        } else {
            // The CLI expects a 4-digit year, so years below 1000 get leading zeroes.
            // The result is padded with trailing zeroes to 26 characters, and the
            // separators are changed to the CLI form ('-' between date and time, '.' in the time).
            int year = i_timeStampValue[rowNum].getYear() + 1900;
            // numZeroes tops the year up to four digits: 1 for three digits, 2 for two, 3 for one,
            // and 0 from 1000 on.
            int numZeroes = 0;
            if (year >= 1000) {
                numZeroes = 0;
            } else if (year < 10 && year > -10) { // yr is one digit
                numZeroes = 3;
            } else if (year < 100 && year > -100) { // yr is 2 digits
                numZeroes = 2;
            } else if (year < 1000 && year > -1000) { // yr is exactly 3 digits
                numZeroes = 1;
            }
            
            String str = i_timeStampValue[rowNum].toString();
            if (str != null) {
                if (numZeroes != 0) {
                    str = ALL_ZEROES.substring(0, numZeroes) + str;
                }
                // Example: a 21-character toString of the form yyyy-mm-dd hh:mm:ss.f gets five
                // zeroes appended, giving six fraction digits; a string of 26 or more characters
                // is not shortened.
                if (str.length() < 26) {
                    str = str + ALL_ZEROES.substring(0, (26 - str.length()));
                }
                str = str.replace(' ', '-');
                str = str.replace(':', '.');
            }
            return str;
        }
    }

    public java.sql.Time getTime(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null) {
            return null;
        }
        return (new java.sql.Time(getLong(rowNum)));
    }

    /**
     * Builds the Time through getTime, which already returns null for a null row, then adjusts
     * only that new object.
     */
    public java.sql.Time getTime(int rowNum, Calendar cal) throws SQLException {
        isValid(rowNum);
        java.sql.Time time = getTime(rowNum);
        if (time == null) {
            return null;
        }
        time.setTime(toCalendarMillis(time, cal));
        return time;
    }

    public java.sql.Timestamp getTimestamp(int rowNum) throws SQLException {
        isValid(rowNum);
        return i_timeStampValue[rowNum];
    }

    public java.sql.Timestamp getTimestamp(int rowNum, Calendar cal) throws SQLException {
        isValid(rowNum);
        java.sql.Timestamp timeStamp = getTimestamp(rowNum);
        if (timeStamp == null) {
            return null;
        }
        // new Timestamp(long) keeps only millisecond precision, so the original nanoseconds are
        // copied back afterwards; a value with 123456789 nanos keeps all nine digits.
        java.sql.Timestamp result = new java.sql.Timestamp(toCalendarMillis(timeStamp, cal));
        result.setNanos(timeStamp.getNanos());
        return result;
    }


    /**
     * Each char is written as two big-endian bytes with no length prefix; getAsciiStream writes one byte per char.
     * The text follows the CLI setting through getString.
     */
    public InputStream getUnicodeStream(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if (i_timeStampValue[rowNum] == null)
            return null;
        try
        {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytestream);
            char[] chars = getString(rowNum).toCharArray();

            for (int i = 0; i < chars.length; i++)
            {
                dataoutputstream.writeChar(chars[i]);
            }
            dataoutputstream.flush();

            return new ByteArrayInputStream(bytestream.toByteArray());
        } catch (Exception exc)
        {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }
    }

    public java.net.URL getURL(int rowNum) throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.sql.Timestamp", "java.net.URL");
    }

    /**
     * Reads exactly what writeExternal writes, in the same order: superclass state, the CLI flag,
     * then for each row a null flag and, for non-null rows, a long that is either the marker or
     * epoch milliseconds. The arrays are rebuilt at the i_maxRows length the superclass restored,
     * and slots from i_rows on stay null.
     */
    public void readExternal(ObjectInput objectinput) throws IOException, ClassNotFoundException {
        super.readExternal(objectinput);

        i_isCLIFormat = objectinput.readBoolean();

        i_timeStampValue = new Timestamp[i_maxRows];
        i_wasNull = new boolean[i_maxRows];
        for (int i = 0; i < i_rows; i++) {
            i_wasNull[i] = objectinput.readBoolean();
            if (!i_wasNull[i]) {
                long time = objectinput.readLong();
                // marker value: the timestamp follows as a string
                if (time == -853188770L) {
                    // Timestamp.valueOf parses the toString form, which keeps all nine nanosecond
                    // digits that a millisecond long would lose.
                    i_timeStampValue[i] = Timestamp.valueOf(objectinput.readUTF());
                } else {
                    i_timeStampValue[i] = new Timestamp(time);
                }
            }
        }
    }

    public void writeExternal(ObjectOutput objectoutput) throws IOException {
        super.writeExternal(objectoutput);

        objectoutput.writeBoolean(i_isCLIFormat);

        for (int i = 0; i < i_rows; i++) {
            // A row counts as null when either its flag or its reference says so, so a false null
            // flag is always followed by a value.
            boolean isNull = i_wasNull[i] || i_timeStampValue[i] == null;
            objectoutput.writeBoolean(isNull);
            if (!isNull) {
                // Each non-null row is written as the marker followed by its string form, so
                // readExternal takes the string branch for every row written here.
                objectoutput.writeLong(-853188770L);
                objectoutput.writeUTF(i_timeStampValue[i].toString());
            }
        }
    }
}
