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
 * <code>SCObjectRowValues</code> is a class that handles data of any type.
 *
 */
public class SCObjectRowValues extends SCRowValues {

    /**
     * Interface-free class constant; it is package-visible and static, so it adds nothing to the
     * serialized form written by writeExternal.
     */
    static final String COPYRIGHT = "Copyright Example Vendor 2000";

    /**
     * One slot per row, kept parallel to the inherited i_wasNull array; every resize must replace
     * both arrays with the same length, or null flags and values drift apart.
     */
    private Object[] i_oValue = null;

    /**
     * This constructor is needed by the Externalizable interface
     */
    public SCObjectRowValues() {
    }

    /**
     * Constructor.
     * @param  rows  Data rows.
     */
    public SCObjectRowValues(int rows, ConfigSet props) {
        super(0, rows, props);
        // Sized from i_maxRows, which is usable only after the superclass constructor has run;
        // writes past this capacity are reported by the setters as a missing row.
        i_oValue = new Object[i_maxRows];
    }

    /**
     * Identifies how to retrieve a particular piece of data from
     * this object when it is stored in a ResultSet.
     * @param  column     Column number.
     * @param  fromData   Data retrieval context.
     * @exception SQLException Database access error.
     */
    public void setValue(int column, ResultSet fromData) throws SQLException {

        // The column index is zero-based here, hence column + 1 for the one-based JDBC call.
        // wasNull must be read right after getObject, before any other call on the ResultSet. A
        // null object counts as null even if the driver says otherwise. A row past capacity
        // becomes SCSQLException, and i_rows is left unchanged.
        try {
            // Default.
            i_oValue[i_rows] = fromData.getObject(column + 1);
            i_wasNull[i_rows] = fromData.wasNull();
            if (i_oValue[i_rows] == null)
                i_wasNull[i_rows] = true;

            // Increment rows.
            i_rows++;
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf (i_rows));
        }
    }

    /**
     * Identifies how to retrieve a particular piece of data from
     * this object when it is stored in a ResultSet.
     * @param  column     Column number.
     * @param  rowNum     Row number.
     * @param  fromData   Data retrieval context.
     * @exception SQLException Database access error.
     */
    public void setValue(int column, ResultSet fromData, int rowNum) throws SQLException {

        // Writes at an explicit row. i_rows is raised to rowNum + 1 but never lowered, so filling
        // rows out of order leaves the count at the highest row written plus one. Example: writing
        // row 4 into an empty set makes i_rows 5.
        try {
            // Default.
            i_oValue[rowNum] = fromData.getObject(column + 1);
            i_wasNull[rowNum] = fromData.wasNull();
            if (i_oValue[rowNum] == null)
                i_wasNull[rowNum] = true;

            // Increment rows.
            if (rowNum + 1 > i_rows)
                i_rows = rowNum + 1;
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf (rowNum));
        }
    }

    /**
     * Sets the value of a row in the set.
     * @param  wasNull    true if the row was null
     * @param  rowNum     Row number.
     * @exception SQLException Database access error.
     */
    public void setObject(int rowNum, Object oValue, boolean wasNull) throws SQLException {

        // Same rules as setValue with a row number: a null value always sets the null flag,
        // whatever wasNull says, and a row past capacity is reported as not found.
        try {
            // Default.
            i_oValue[rowNum] = oValue;
            i_wasNull[rowNum] = wasNull;
            if (i_oValue[rowNum] == null)
                i_wasNull[rowNum] = true;

            // Increment rows.
            if (rowNum + 1 > i_rows)
                i_rows = rowNum + 1;
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf (rowNum));
        }
    }

    /**
     * Inserts a value into the row set.
     * @param  rowNum    Row number.
     * @param  value     Data to be inserted.
     * @param  wasNull   true if the row is null.
     */
    public void insertObject(int rowNum, Object value, boolean wasNull) throws SQLException {

        // Resize the arrays if needed
        if(i_rows == i_maxRows) {
            // At capacity both arrays grow by exactly one slot, so each insert into a full set
            // copies them; capacity 10 holding 10 rows becomes 11.
            boolean[] tmpArray1 = new boolean[i_rows+1];
            System.arraycopy(i_wasNull, 0, tmpArray1, 0, i_rows);
            i_wasNull = tmpArray1;

            Object[] tmpArray2 = new Object[i_rows+1];
            System.arraycopy(i_oValue, 0, tmpArray2, 0, i_rows);
            i_oValue = tmpArray2;
            i_maxRows = i_rows+1;

        }

        // Shift the other values over
        if(rowNum <= i_rows-1) {
            // Moves rows rowNum through i_rows - 1 up one place. System.arraycopy copies
            // overlapping ranges as if through a temporary array, so nothing is overwritten.
            // Example: with i_rows 5 and rowNum 2, three entries move from index 2 to index 3.
            // When rowNum equals i_rows the value is appended and nothing moves.
            System.arraycopy(i_wasNull, rowNum, i_wasNull, rowNum+1, i_rows-rowNum);
            System.arraycopy(i_oValue, rowNum, i_oValue, rowNum+1, i_rows-rowNum);
        }

        // The count is raised before setObject, so setObject does not raise it again and the set
        // ends exactly one row longer.
        i_rows++;
        setObject(rowNum, value, wasNull);

    }

    /**
     * Resizes the row by removing or increasing the internal arrays
     * to accomodate for the given size.
     * @param size  the number of rows in the RowValues object
     */
    public void setRowSize(int size)
    {
        // Arrays only grow here. A smaller size just lowers i_rows, and entries past it stay in
        // the arrays until overwritten.
        if(size > i_maxRows) {
            boolean[] tmpArray1 = new boolean[size];
            System.arraycopy(i_wasNull, 0, tmpArray1, 0, i_rows);
            i_wasNull = tmpArray1;

            Object[] tmpArray2 = new Object[size];
            System.arraycopy(i_oValue, 0, tmpArray2, 0, i_rows);
            i_oValue = tmpArray2;

            i_maxRows = size;
        }

        // Rows between the old count and size keep whatever the arrays hold; after a fresh
        // allocation that is a null value with a false null flag.
        i_rows = size;

    }


    /**
     * Get the value of a column in the current row as a Java object.
     * @param  row     Row number.
     * @return         Java object or null.
     * @exception SQLException Database access error.
     */
    public Object getObject(int row) throws SQLException {

        isValid(row);
        return i_oValue[row];
    }

    /**
     * Get the value of a column in the current row as a Java object.
     * @param  row     Row number.
     * @param  map     Type map.
     * @return  Java object or null.
     * @exception SQLException Database access error.
     */
    public Object getObject(int row, java.util.Map map) throws SQLException {

        // Error message.
        throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.lang.Object");
    }

    /**
     * Get the value of a column in the current row as a JDBC ARRAY value.
     * @param  row     Row number.
     * @return         Java array or null.
     * @exception SQLException Database access error.
     */
    public Array getArray(int row) throws SQLException {

        // Error message.
        throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.sql.Array");
    }

    /**
     * Get the value of a column in the current row as an Ascii stream.
     * All values are retrieved as a Unicode stream, in the Java programming language.
     * @param  row     Row number.
     * @return         Ascii stream or <code>null</code>.
     * @exception SQLException Database access error.
     */
    public InputStream getAsciiStream(int row) throws SQLException {

        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Convert to String first
        String value = getString(row);
        try {
            // writeBytes puts the low byte of each character: "abc" yields the three letters.
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream (ostream);
            dstream.writeBytes (value);
            dstream.flush();
            ByteArrayInputStream bstream = new ByteArrayInputStream (ostream.toByteArray());
            return  bstream;
        }
        catch (IOException ioe) {
            throw new SCSQLException ("MSG_Exception_Text", ioe.getMessage());
        }
    }

    /**
     * Get the value of a column in the current row as a java.math.BigDecimal object.
     * @param  row     Row number.
     * @return         Java decimal or null.
     * @exception SQLException Database access error.
     */
    public BigDecimal getBigDecimal(int row) throws SQLException {

        // A stored BigDecimal is returned as the same object. Other numbers are converted through
        // their string form, so a Double 0.1 becomes BigDecimal 0.1 rather than its long binary
        // expansion. A Double NaN or infinity has no decimal form, and the BigDecimal constructor
        // throws NumberFormatException.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Instance decimal.
        if (i_oValue[row] instanceof BigDecimal)
            return (BigDecimal)i_oValue[row];

        // Instance number.
        else if (i_oValue[row] instanceof Number)
            return new BigDecimal (((Number)i_oValue[row]).toString());

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.math.BigDecimal");
    }

    /**
     * Get the value of a column in the current row as a java.math.BigDecimal object.
     * @param  row     Row number.
     * @param  scale   Number of digits after the decimal point.
     * @return         Java decimal or null.
     * @exception SQLException Database access error.
     * @deprecated instead use getBigDecimal(int row)
     */
    public BigDecimal getBigDecimal(int row, int scale) throws SQLException {

        // Rounds half up to the requested scale: 2.345 at scale 2 gives 2.35, 2.344 gives 2.34,
        // and 1.5 at scale 3 gives 1.500. Null is handled first because setScale needs an object;
        // non-numeric values fail inside getBigDecimal.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Get the big decimal value
        BigDecimal bd = getBigDecimal(row);

        // Scale.
        bd = bd.setScale (scale, BigDecimal.ROUND_HALF_UP);

        // Return value.
        return bd;
    }

    /**
     * Get the value of a column in the current row as a binary stream.
     * All values are retrieved as a binarystream, in the Java programming language.
     * @param  row     Row number.
     * @return         Java binary stream.
     * @exception SQLException Database access error.
     */
    public InputStream getBinaryStream(int row) throws SQLException {

        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Get bytes.
        byte[] b = null;
        try {
            // The value is written with Java serialization, so the bytes carry the stream header
            // and class data, not the raw value, and reading them back needs ObjectInputStream. A
            // value that is not Serializable fails here and is reported as SCSQLException.
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();
            ObjectOutputStream ostream = new ObjectOutputStream (bostream);
            ostream.writeObject (i_oValue[row]);
            ostream.flush();
            if (b == null)
               b = bostream.toByteArray();
        }
        // General error.
        catch (Exception exc) {
            throw new SCSQLException ("MSG_Unknown_Conversion_Error", exc.getMessage());
        }

        // Stream.
        ByteArrayInputStream bstream = new ByteArrayInputStream (b);

        // Return value.
        return bstream;
    }

    /**
     * Get the value of a column in the current row as a Java Blob .
     * @param  row     Row number.
     * @return         Java Blob.
     * @exception SQLException Database access error.
     */
    public java.sql.Blob getBlob(int row) throws SQLException {

        // Blob not supported, error message.
        throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.sql.Blob");
    }

    /**
     * Get the value of a column in the current row as a Java boolean.
     * @param  row     Row number.
     * @return         Java boolean, false for null.
     * @exception SQLException Database access error.
     */
    public boolean getBoolean(int row) throws SQLException {

        // Only Boolean values convert; numbers and strings such as 1 or "true" are rejected. Null
        // reads as false, so callers must check the null flag to tell the two apart.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return false;
        }

        // Instance boolean.
        if (i_oValue[row] instanceof Boolean)
            return ((Boolean)i_oValue[row]).booleanValue();

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "boolean");
    }

    /**
     * Get the value of a column in the current row as a Java byte.
     * @param  row     Row number.
     * @return         Java byte.
     * @exception SQLException Database access error.
     */
    public byte getByte(int row) throws SQLException {

        // Null reads as 0. Narrowing keeps the low 8 bits: an Integer 300 reads as 44, and 200
        // reads as -56.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return (byte) 0;
        }

        // Instance number.
        if (i_oValue[row] instanceof Number)
            return ((Number)i_oValue[row]).byteValue();

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "byte");
    }

    /**
     * Get the value of a column in the current row as a Java byte array.
     * @param  row     Row number.
     * @return         Java byte array or null.
     * @exception SQLException Database access error.
     */
    public byte[] getBytes(int row) throws SQLException {

        // Only byte[] values convert. The stored array itself is returned, so changes made by the
        // caller show in later reads.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Instance array of byte.
        if (i_oValue[row] instanceof byte[])
            return (byte[])i_oValue[row];

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "byte[]");
    }

    /**
     * Get the value of a column in the current row as a Java Clob.
     * @param  i       Row number.
     * @return         Java Clob.
     * @exception SQLException Database access error.
     */
    public Clob getClob(int i) throws SQLException {

        // Clob not supported, error message.
        throw new SCSQLException ("MSG_Conversion_Error", i_oValue[i].getClass().getName(), "java.sql.Clob");
    }

    /**
     * Get the value of a column in the current row as a Java
     * java.sql.Date object.  The Date will represent the local
     * time zone.
     * @param  row     Row number.
     * @return         Java date or null.
     * @exception SQLException Database access error.
     */
    public Date getDate(int row) throws SQLException {

        // java.sql.Date is tested before java.util.Date because it is a subclass; a Timestamp
        // falls to the java.util.Date branch. Numbers are taken as milliseconds since the epoch,
        // so 86400000 is one day after it.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Instance java.sql.date.
        if (i_oValue[row] instanceof Date)
            return (Date)i_oValue[row];

        // Instance java.util.date.
        else if (i_oValue[row] instanceof java.util.Date) {
            return new Date(((java.util.Date)i_oValue[row]).getTime());
        }

        // Instance number.
        else if (i_oValue[row] instanceof Number) {
            return new Date(((Number)i_oValue[row]).longValue());
        }

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.sql.Date");
    }

    /**
     * Get the value of a column in the current row as a Java java.sql.Date object.
     *  The Date will represent the specified time zone.
     * @param  row     Row number.
     * @param  cal     Calendar.
     * @return         Java date or null.
     * @exception SQLException Database access error.
     */
    public Date getDate(int row, Calendar cal) throws SQLException {

        isValid (row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Get date
        Date date = new Date (getDate(row).getTime());

        // Return java.sql.Date.
        return date;
    }

    /**
     * Get the value of a column in the current row as a Java double.
     * @param  row     Row number.
     * @return         Java double .
     * @exception SQLException Database access error.
     */
    public double getDouble(int row) throws SQLException {

        // Null reads as 0.0. A Long above 2^53 may lose low digits in doubleValue.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return 0.0;
        }

        // Instance number.
        if (i_oValue[row] instanceof Number)
            return ((Number)i_oValue[row]).doubleValue();

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "double");
    }

    /**
     * Get the value of a column in the current row as a Java float.
     * @param  row     Row number.
     * @return         Java float.
     * @exception SQLException Database access error.
     */
    public float getFloat(int row) throws SQLException {

        // floatValue keeps about 7 significant digits: an Integer 16777217 reads as 16777216.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return (float) 0.0;
        }

        // Instance number.
        if (i_oValue[row] instanceof Number)
            return ((Number)i_oValue[row]).floatValue();

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "float");
    }

    /**
     * Get the value of a column in the current row as a Java int.
     * @param  row     Row number.
     * @return         Java int.
     * @exception SQLException Database access error.
     */
    public int getInt(int row) throws SQLException {

        // intValue keeps the low 32 bits and truncates fractions: a Long 4294967297 reads as 1,
        // and a Double 3.9 reads as 3.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return 0;
        }

        // Instance number.
        if (i_oValue[row] instanceof Number)
            return ((Number)i_oValue[row]).intValue();

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "int");
    }

    /**
     * Get the value of a column in the current row as a Java long.
     * @param  row     Row number.
     * @return         Java long .
     * @exception SQLException Database access error.
     */
    public long getLong(int row) throws SQLException {

        // A Double is truncated toward zero: -2.7 reads as -2.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return (long) 0;
        }

        // Instance number.
        if (i_oValue[row] instanceof Number)
            return ((Number)i_oValue[row]).longValue();

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "long");
    }

    /**
     * Get the value of a column in the current row as a Java Ref .
     * @param  i       Row number.
     * @return         Java Ref.
     * @exception SQLException Database access error.
     */
    public Ref getRef(int i) throws SQLException {

        // Ref not supported, error message.
        throw new SCSQLException ("MSG_Conversion_Error", i_oValue[i].getClass().getName(), "java.sql.Ref");
    }

    /**
     * Get the value of a column in the current row as a Java short.
     * @param  row     Row number.
     * @return         Java short .
     * @exception SQLException Database access error.
     */
    public short getShort(int row) throws SQLException {

        // The low 16 bits are kept: 70000 reads as 4464.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return (short) 0;
        }

        // Instance number.
        if (i_oValue[row] instanceof Number)
            return ((Number)i_oValue[row]).shortValue();

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "short");
    }

    /**
     * Get the value of a column in the current row as a Java String.
     * @param  row     Row number.
     * @return         Java String or null.
     * @exception SQLException Database access error.
     */
    public String getString(int row) throws SQLException {

        // Any non-null value converts through toString, so this getter never raises a conversion
        // error.
        isValid(row);

        // Null
        if (i_oValue[row] == null) {
            return null;
        }

        // Get string.
        return i_oValue[row].toString();
    }

    /**
     * Get the value of a column in the current row as a java.sql.Time object.
     * @param  row     Row number.
     * @return         Java time or null.
     * @exception SQLException Database access error.
     */
    public Time getTime(int row) throws SQLException {

        // Time is tested before java.util.Date, which it extends. Other dates and numbers are
        // taken as milliseconds, and the full value is kept inside the Time.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Instance java.sql.time.
        if (i_oValue[row] instanceof Time)
            return (Time)i_oValue[row];

        // Instance java.util.date.
        else if (i_oValue[row] instanceof java.util.Date)
            return new Time (((java.util.Date)i_oValue[row]).getTime());

        // Instance number.
        else if (i_oValue[row] instanceof Number)
            return new Time (((Number)i_oValue[row]).longValue());

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.sql.Time");
    }

    /**
     * Get the value of a column in the current row as a java.sql.Time object.
     * @param  row     Row number.
     * @param  cal     Calendar.
     * @return         Java time or null.
     * @exception SQLException Database access error.
     */
    public Time getTime(int row, Calendar cal) throws SQLException {

        isValid(row);

        // Null
        if (i_oValue[row] == null) {
            return null;
        }

        // Get time.
        Time time = new Time (getTime(row).getTime());

        // Return java.sql.Time.
        return time;
    }

    /**
     * Get the value of a column in the current row as a Java java.sql.Timestamp object.
     * The Timestamp will represent the local time zone.
     * @param  row     Row number.
     * @return         Java Timestamp or null.
     * @exception SQLException Database access error.
     */
    public Timestamp getTimestamp(int row) throws SQLException {

        // Timestamp is tested first. A java.sql.Date or Time lands in the java.util.Date branch
        // and becomes a Timestamp with the same millisecond value.
        isValid(row);

        // Null.
        if (i_oValue[row] == null) {
            return null;
        }

        // Instance java.sql.Timestamp.
        if (i_oValue[row] instanceof Timestamp)
            return (Timestamp)i_oValue[row];

        // Instance java.util.date.
        else if (i_oValue[row] instanceof java.util.Date) {
            return new Timestamp(((java.util.Date)i_oValue[row]).getTime());
        }

        // Instance number.
        else if (i_oValue[row] instanceof Number) {
            return new Timestamp(((Number)i_oValue[row]).longValue());
        }

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.sql.Timestamp");
    }

    /**
     * Get the value of a column in the current row as a java.sql.Timestamp object.
     * The Timestamp will represent the specified time zone.
     * @param  row     Row number.
     * @param  cal     Calendar.
     * @return         Java Timestamp or null.
     * @exception SQLException Database access error.
     */
    public Timestamp getTimestamp(int row, Calendar cal) throws SQLException {

        isValid (row);

        // Null
        if (i_oValue[row] == null) {
            return null;
        }

        // Get timestamp.
        Timestamp source = getTimestamp(row);
        Timestamp timeStamp = new Timestamp (source.getTime());
        timeStamp.setNanos (source.getNanos());

        // Return java.sql.Timestamp.
        return timeStamp;
    }

    /**
     * Get the value of a column in the current row as a stream of two-byte
     * Unicode characters.  The field is converted from the underlying SQL type.
     * @param row      Require row.
     * @return         Require data, null for NULL value.
     * @exception SQLException Database access error.
     * @deprecated Replaced by getCharacterStream.
     */
    public InputStream getUnicodeStream(int row) throws SQLException {

        // Validate row
        isValid(row);

        // Null
        if (i_oValue[row] == null) {
            return null;
        }

        // Get data.
        try {
            // writeChar writes each UTF-16 code unit as two bytes, high byte first, with no length
            // prefix: "ab" gives 00 61 00 62.
            ByteArrayOutputStream bstream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream (bstream);
            char[] chars = getString (row).toCharArray();
            for (int i=0; i<chars.length;i++) {
                dstream.writeChar (chars[i]);
            }
            dstream.flush();

            // Return data stream.
            return new ByteArrayInputStream (bstream.toByteArray());
        }
        // General error.
        catch (Exception exc) {
            throw new SCSQLException ("MSG_Unknown_Conversion_Error", exc.getMessage());
        }
    }

    /**
     * Get the value of a URL column in the current row as a java.net.URL object.
     * @param  row     Row number.
     * @return         Java URL or null.
     * @exception SQLException Database access error.
     */
    public java.net.URL getURL(int row) throws SQLException {

        // Only URL values convert; a string holding a URL is rejected.
        isValid(row);

        // Null
        if (i_oValue[row] == null) {
            return null;
        }

        // Instance java.net.URL.
        if (i_oValue[row] instanceof URL)
            return (URL)i_oValue[row];

        // Error message.
        else throw new SCSQLException ("MSG_Conversion_Error", i_oValue[row].getClass().getName(), "java.net.URL");
    }

    /**
     * Reads serialized data from the stream into the object.
     * Overrides <code>readExternal</code> of the superclass.
     */
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
    {
        // i_maxRows and i_rows are used only after the superclass has read its part. The field
        // order here must mirror writeExternal exactly.
        super.readExternal(in);
        i_oValue = new Object[i_maxRows];
        i_wasNull = new boolean[i_maxRows];
        for (int i = 0; i < i_rows; i++)
        {
            // Each row is a boolean null flag, followed by an object only when the flag is false;
            // null rows stay null in the array.
            i_wasNull[i] = in.readBoolean();
            if (!i_wasNull[i])
            {
                i_oValue[i] = in.readObject();
            }
        }
    }

    /**
     * Writes serialized data from the object into the stream.
     * Overrides <code>writeExternal</code> of the superclass.
     */
    public void writeExternal(ObjectOutput out)
            throws IOException
    {
        super.writeExternal(out);
        // Only the first i_rows entries are written, in the layout readExternal expects: one flag
        // per row and an object for each non-null row. Every non-null value must be serializable,
        // or writeObject throws.
        for (int i = 0; i < i_rows; i++)
        {
            out.writeBoolean(i_wasNull[i]);
            if (!i_wasNull[i])
            {
                out.writeObject(i_oValue[i]);
            }
        }
    }
}
