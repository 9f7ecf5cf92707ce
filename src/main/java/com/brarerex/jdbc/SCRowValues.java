package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.io.Externalizable;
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
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/*
 * Value storage - base class
 */


public abstract class SCRowValues implements Externalizable
{
    static final String COPYRIGHT = "Copyright Sample Vendor 2000";

    /**
     * Changing this value makes previously written streams unreadable.
     */
    static final long serialVersionUID = -1663154876188014362L;


    /**
     * Internal version number for serialised data
     */
    static final int VERSION_NUMBER = 71000;

    /**
     * Object array types
     */
    public static final int O_OTHER = 0;
    /**
     * These codes select the subclass in createRowValues(int). Renumbering one changes which
     * subclass that code produces.
     */
    public static final int O_STRING = 1;
    public static final int O_BIGDECIMAL = 2;
    public static final int O_BOOLEAN = 3;
    public static final int O_INTEGER = 4;
    public static final int O_LONG = 5;
    public static final int O_FLOAT = 6;
    public static final int O_DOUBLE = 7;
    public static final int O_BYTEARRAY = 8;
    public static final int O_DATE = 9;
    public static final int O_TIME = 10;
    public static final int O_TIMESTAMP = 11;
    public static final int O_SHORT = 12;
    public static final int O_BLOB = 13;
    public static final int O_NULL = 14;
    public static final int O_ARRAY = 15;
    public static final int O_CLOB = 16;
    public static final int O_REF = 17;
    /**
     * getType(int) never returns O_FLOAT, O_REF, O_BIGDECIMAL2 or O_DATE2. They reach a subclass
     * only through createRowValues(int).
     */
    public static final int O_BIGDECIMAL2 = 18;
    public static final int O_DATE2 = 19;
    public static final int O_NUMERICBIGDECIMAL = 20;


    /**
     * Which values are null
     */
    protected boolean i_wasNull[] = null;

    /**
     * The type of the object at this node
     */
    protected int i_type = O_NULL;

    /**
     * Allocated rows
     */
    protected int i_maxRows = 0;

    /**
     * Rows for this node
     */
    protected int i_rows = 0;


    /**
     * Creates an SCRowValues having no allocated space
     */
    public SCRowValues()
    {}


    /**
     * Creates a new SCRowValues
     */
    protected SCRowValues(int type, int rows, ConfigSet props)
    {
        // Only the null flags are allocated here, and i_rows stays 0, so isValid rejects every row
        // until the row count is raised. A negative row count fails on allocation.
        this.i_type = type;
        this.i_maxRows = rows;
        i_wasNull = new boolean[i_maxRows];
    }


    /**
     * Sets the value stored for the specified row
     */
    public abstract void setValue(int rowNum, ResultSet input)
        throws SQLException;


    /**
     * Sets the value stored for the specified row and column
     */
    public abstract void setValue(int rowNum, ResultSet input, int column)
        throws SQLException;


    /**
     * Sets an object for the specified row
     */
    public abstract void setObject(int rowNum, Object object, boolean isNavigation)
        throws SQLException;


    /**
     * Inserts an object at the specified row
     */
    public abstract void insertObject(int rowNum, Object object, boolean isNavigation)
        throws SQLException;


    /**
     * Sets the "real size" of the container
     */
    public abstract void setRowSize(int size);


    /**
     * Returns the number of rows held by this node
     */
    public int getRowNum()
    {
        // This is a count, not an index. The last valid row is this value minus one.
        return i_rows;
    }


    /**
     * Returns the type of this container, an O_* constant
     */
    public int getType()
    {
        return i_type;
    }


    /**
     * Returns the Object value for the specified row and column
     */
    public abstract Object getObject(int rowNum)
        throws SQLException;


    /**
     * Retrieves the value of a column in the current row as a Java object.
     * This method uses the given Map for the custom mapping of the SQL
     * structured or distinct type that is being retrieved.
     */
    public abstract Object getObject(int column, Map map)
        throws SQLException;


    /**
     * Retrieves the value of a column in the current row as the
     * requested SQL array.
     */
    public abstract Array getArray(int column)
        throws SQLException;


    /**
     * Returns the InputStream value for the specified row and column
     */
    public abstract InputStream getAsciiStream(int rowNum)
        throws SQLException;


    /**
     * Returns the BigDecimal value for the specified row and column
     */
    public abstract BigDecimal getBigDecimal(int rowNum)
        throws SQLException;


    /**
     * Returns the BigDecimal value for the specified row and column
     */
    public abstract BigDecimal getBigDecimal(int rowNum, int scale)
        throws SQLException;


    /**
     * Returns the InputStream value for the specified row and column
     */
    public abstract InputStream getBinaryStream(int rowNum)
        throws SQLException;


    /**
     * Returns the Blob value for the specified row and column
     */
    public abstract Blob getBlob(int rowNum)
        throws SQLException;


    /**
     * Returns the boolean value for the specified row and column
     */
    public abstract boolean getBoolean(int rowNum)
        throws SQLException;


    /**
     * Returns the byte value for the specified row and column
     */
    public abstract byte getByte(int rowNum)
        throws SQLException;


    /**
     * Returns the byte[] value for the specified row and column
     */
    public abstract byte[] getBytes(int rowNum)
        throws SQLException;


    /**
     * Returns the Clob value for the specified row and column
     */
    public abstract Clob getClob(int rowNum)
        throws SQLException;


    /**
     * Returns the Date value for the specified row and column
     */
    public abstract Date getDate(int rowNum)
        throws SQLException;


    /**
     * Returns the Date value for the specified row and column
     */
    public abstract Date getDate(int rowNum, Calendar cal)
        throws SQLException;


    /**
     * Returns the double value for the specified row and column
     */
    public abstract double getDouble(int rowNum)
        throws SQLException;


    /**
     * Returns the float value for the specified row and column
     */
    public abstract float getFloat(int rowNum)
        throws SQLException;


    /**
     * Returns the int value for the specified row and column
     */
    public abstract int getInt(int rowNum)
        throws SQLException;


    /**
     * Returns the long value for the specified row and column
     */
    public abstract long getLong(int rowNum)
        throws SQLException;


    /**
     * Returns the Ref value for the specified row and column
     */
    public abstract Ref getRef(int rowNum)
        throws SQLException;


    /**
     * Returns the short value for the specified row and column
     */
    public abstract short getShort(int rowNum)
        throws SQLException;


    /**
     * Returns the String value for the specified row and column
     */
    public abstract String getString(int rowNum)
        throws SQLException;


    /**
     * Returns the Time value for the specified row and column
     */
    public abstract Time getTime(int rowNum)
        throws SQLException;


    /**
     * Returns the Time value for the specified row and column
     */
    public abstract Time getTime(int rowNum, Calendar cal)
        throws SQLException;


    /**
     * Returns the Timestamp value for the specified row and column
     */
    public abstract Timestamp getTimestamp(int rowNum)
        throws SQLException;


    /**
     * Returns the Timestamp value for the specified row and column
     */
    public abstract Timestamp getTimestamp(int rowNum, Calendar cal)
        throws SQLException;


    /**
     * Returns the unicode stream for the specified row and column
     */
    public abstract InputStream getUnicodeStream(int rowNum)
        throws SQLException;


    /**
     * Returns the URL for the specified row and column
     */
    public abstract URL getURL(int rowNum)
        throws SQLException;


    /**
     * Returns whether the value in the given row is null.
     *
     * @param rowNum row to check
     * @return true if the value in the row is null
     * @exception SQLException if rowNum  is out of bounds
     */
    public boolean wasNull(int rowNum)
        throws SQLException
    {
        // The check runs first, so a bad index yields SCSQLException instead of
        // ArrayIndexOutOfBoundsException, including for allocated slots at or beyond i_rows.
        isValid(rowNum);
        return i_wasNull[rowNum];
    }


    /**
     * Sanity-checks the passed row index
     */
    protected final void isValid(int rowNum)
        throws SQLException
    {
        // Rows are 0-based, unlike JDBC columns. Example: with i_rows 3, indexes 0, 1 and 2 pass,
        // and 3 or -1 throw.
        if ((rowNum >= i_rows) || (rowNum < 0)) {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(rowNum));
        }
    }


    /**
     * Reads field values from an input stream
     */
    public void readExternal(ObjectInput i)
        throws IOException, ClassNotFoundException
    {
        // Get version number
        i.readInt();

        // Container sizes
        i_maxRows = i.readInt();
        // Only the version and the two sizes are read here. i_wasNull and i_type keep whatever
        // this object already held. The order must match writeExternal.
        i_rows = i.readInt();
    }


    /**
     * Writes field values to an output stream
     */
    public void writeExternal(ObjectOutput o)
        throws IOException
    {
        // Write version number
        o.writeInt(VERSION_NUMBER);

        // Container sizes
        o.writeInt(i_maxRows);
        // The field order here must stay in step with readExternal.
        o.writeInt(i_rows);
    }


    /*
     * Additional methods
     */


    /**
     * Returns the row value to use for a given JDBC/SQL data type
     *
     * @param sqlType the JDBC SQL type
     * @return int the appropriate SCRowValue type (an O_* value)
     */
    public static int getType(int sqlType)
    {
        int type;

        // The cases use the numeric java.sql.Types values. Any code not listed falls to O_OTHER.
        switch (sqlType) {
        case  0 /* Types.NULL */:
            type = O_NULL;
            break;

        // NUMERIC gets its own code, separate from DECIMAL. The config-based factory treats the
        // two alike, but createRowValues(int) does not.
        case  2 /* Types.NUMERIC */:
            type = O_NUMERICBIGDECIMAL;
            break;

        case  3 /* Types.DECIMAL */:
            type = O_BIGDECIMAL;
            break;

        case  1 /* Types.CHAR */:
        case 12 /* Types.VARCHAR */:
        case 70 /* Types.DATALINK */:
        case -8 /* Types.ROWID */:
        case -9 /* Types.NVARCHAR */:
        // Both unnamed codes in this group are held as strings.
        case -10:
        case -1 /* Types.LONGVARCHAR */:
        case 15:
            type = O_STRING;
            break;

        case -7 /* Types.BIT */:
        case 16 /* Types.BOOLEAN */:
            type = O_BOOLEAN;
            break;

        // TINYINT shares short storage with SMALLINT.
        case -6 /* Types.TINYINT */:
        case  5 /* Types.SMALLINT */:
            type = O_SHORT;
            break;

        case  4 /* Types.INTEGER */:
            type = O_INTEGER;
            break;

        case -5 /* Types.BIGINT */:
            type = O_LONG;
            break;

        // FLOAT and REAL widen to double storage, so O_FLOAT never comes from this mapping.
        case  6 /* Types.FLOAT */:
        case  7 /* Types.REAL */:
        case  8 /* Types.DOUBLE */:
            type = O_DOUBLE;
            break;

        case -4 /* Types.LONGVARBINARY */:
        case -3 /* Types.VARBINARY */:
        case -2 /* Types.BINARY */:
            type = O_BYTEARRAY;
            break;

        case 91 /* Types.DATE */:
            type = O_DATE;
            break;

        case 92 /* Types.TIME */:
            type = O_TIME;
            break;

        case 2005 /* Types.CLOB */:
            type = O_CLOB;
            break;

        case 2004 /* Types.BLOB */:
            type = O_BLOB;
            break;

        case 2003 /* Types.ARRAY */:
            type = O_ARRAY;
            break;

        case 93 /* Types.TIMESTAMP */:
            type = O_TIMESTAMP;
            break;

        default:
            // Includes: Types.DISTINCT Types.STRUCT Types.REF Types.JAVA_OBJECT Types.OTHER
            type = O_OTHER;
        }

        return type;
    }


    /**
     * Creates a SCRowValues subclass for the given JDBC/SQL type
     */
    static SCRowValues createRowValues(int sqlType,
                                       int maxRows,
                                       ConfigSet props)
    {
        // Only the mapped O_ code matters from here on. For types needing configuration, props
        // must not be null.
        int type = getType(sqlType);
        switch (type) {
        case O_STRING:
            return new SCStringRowValues(maxRows, props);
        case O_BIGDECIMAL:
            {
                // AS/400 databases get their own BigDecimal handling
                String dbName = props.getValue("brarerex.databaseProductName", "UNKNOWN");
                // The test is a case-sensitive substring match. A missing property yields UNKNOWN,
                // which never matches, so the default is the plain BigDecimal storage.
                if (dbName.indexOf("AS/400") != -1) {
                    return new SCBigDecimal2RowValues(maxRows, props);
                } else {
                    return new SCBigDecimalRowValues(maxRows, props);
                }
            }

        case O_NUMERICBIGDECIMAL:
            {
                // Same handling as O_BIGDECIMAL
                String dbName = props.getValue("brarerex.databaseProductName", "UNKNOWN");
                // The selection mirrors the DECIMAL case, so NUMERIC and DECIMAL columns get the
                // same storage here.
                if (dbName.indexOf("AS/400") != -1) {
                    return new SCBigDecimal2RowValues(maxRows, props);
                } else {
                    return new SCBigDecimalRowValues(maxRows, props);
                }
            }

        case O_BOOLEAN:
            return new SCBooleanRowValues(maxRows, props);
        case O_INTEGER:
            return new SCIntegerRowValues(maxRows, props);
        case O_LONG:
            return new SCLongRowValues(maxRows, props);
        case O_FLOAT:
            return new SCFloatRowValues(maxRows, props);
        case O_DOUBLE:
            return new SCDoubleRowValues(maxRows, props);
        case O_BYTEARRAY:
            // Binary data is held as strings unless translation is turned off
            String translateBinary = props.getValue("translate binary", "true");
            // The test ignores case and defaults to true. Example: True gives string storage,
            // while false or any other word such as yes gives raw byte arrays.
            if (translateBinary.toUpperCase().equals("TRUE")) {
                return new SCStringRowValues(maxRows, props);
            } else {
                return new SCByteArrayRowValues(maxRows, props);
            }
        case O_DATE:
            // AS/400 databases get their own date handling
            String dbName = props.getValue("brarerex.databaseProductName", "UNKNOWN");
            if (dbName.indexOf("AS/400") != -1) {
                return new SCDate2RowValues(maxRows, props);
            } else {
                return (new SCDateRowValues(maxRows, props));
            }
        case O_TIME:
            return new SCTimeRowValues(maxRows, props);
        case O_TIMESTAMP:
                return new SCTimestampRowValues(maxRows, props);
        case O_SHORT:
                return new SCShortRowValues(maxRows, props);
        case O_BLOB:
                return new SCBlobRowValues(maxRows, props);
        case O_CLOB:
                return new SCClobRowValues(maxRows, props);
        case O_ARRAY:
                return new SCArrayRowValues(maxRows, props);
        // NULL, OTHER and anything unmapped fall back to generic object storage.
        case O_NULL:
        case O_OTHER:
        default:
            return new SCObjectRowValues(maxRows, props);
        }
    }


    /**
     * Creates an empty SCRowValues subclass for the given O_* type
     */
    static SCRowValues createRowValues(int type)
    {
        // This overload takes an O_ code rather than a JDBC type, reads no configuration, and
        // leaves the instance with no allocated rows.
        switch (type) {
        case O_STRING:
            return new SCStringRowValues();
        case O_BIGDECIMAL:
            return new SCBigDecimalRowValues();
        // O_BIGDECIMAL2 and O_DATE2 are reachable only through this overload.
        case O_BIGDECIMAL2:
            return new SCBigDecimal2RowValues();
        // Here O_NUMERICBIGDECIMAL always gives SCBigDecimal2RowValues, whatever the database
        // name. The sqlType overload checks the database name instead.
        case O_NUMERICBIGDECIMAL:
            return new SCBigDecimal2RowValues();
        case O_BOOLEAN:
            return new SCBooleanRowValues();
        case O_INTEGER:
            return new SCIntegerRowValues();
        case O_LONG:
            return new SCLongRowValues();
        case O_FLOAT:
            return new SCFloatRowValues();
        case O_DOUBLE:
            return new SCDoubleRowValues();
        case O_BYTEARRAY:
            return new SCByteArrayRowValues();
        case O_DATE:
            return new SCDateRowValues();
        case O_DATE2:
            return new SCDate2RowValues();
        case O_TIME:
            return new SCTimeRowValues();
        case O_TIMESTAMP:
                return new SCTimestampRowValues();
        case O_SHORT:
                return new SCShortRowValues();
        case O_BLOB:
                return new SCBlobRowValues();
        case O_CLOB:
                return new SCClobRowValues();
        case O_ARRAY:
                return new SCArrayRowValues();
        // O_REF and any unknown code also land on generic object storage.
        case O_NULL:
        case O_OTHER:
        default:
            return new SCObjectRowValues();
        }
    }

    /**
     * Returns the instant that has the same local date and time fields as value (read in the
     * default zone), rebuilt in the calendar's time zone.
     */
    protected static long toCalendarMillis(java.util.Date value, Calendar cal) {
        Calendar local = Calendar.getInstance();
        local.setTime(value);
        Calendar target = (Calendar) cal.clone();
        target.clear();
        target.set(Calendar.ERA, local.get(Calendar.ERA));
        target.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH),
                   local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE), local.get(Calendar.SECOND));
        target.set(Calendar.MILLISECOND, local.get(Calendar.MILLISECOND));
        return target.getTimeInMillis();
    }
}
