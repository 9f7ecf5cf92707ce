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

/**
 *
 * SCResultSetData is a class used to store the values within a result set within
 * the JDBC driver.
 */
public class SCResultSetData implements Externalizable {

    static final String COPYRIGHT =
        "Copyright Sample Vendor 1998, 2000";

    /**
     * Externalizable still checks this value when reading a stream, so changing it stops streams
     * written with the old value from being read back.
     */
    static final long serialVersionUID = -8369082570483287476L;

    /**
     * writeExternal always writes this first, but readExternal reads and discards it, so a change
     * in layout is not detected through this number.
     */
    static final int VERSION_NUMBER = 71000;

    /** SCRowValues used to hold the column values */
    private SCRowValues[] i_rowValues = null;

    /* Number of rows in result set */
    private int i_rows = 0;

    /** Maximum number of rows that should be fetched at one time */
    private int i_maxRows = 0;

    /** Configuration properties */
    private transient ConfigSet i_props = null;

    /**
       Constructs the result set.  Used only by Externalizable
       implementation
    */
    public SCResultSetData() {
    }

    /**
     * Constructs the result set data with the specified column count.
     */
    public SCResultSetData(int columnCount, int maxRows, ConfigSet props) {

        // Every slot stays null until setColumn fills it. setValue, setObject and insertObject
        // reject a null slot with MSG_Column_number_not_valid. maxRows is kept as the size hint
        // handed to each column.
        i_rowValues = new SCRowValues[columnCount];
        i_maxRows = maxRows;
        i_props = props;
    }

    /**
     * Sets the data type for the specified column.
     */
    public void setColumn(int columnNum, int columnType) throws SQLException {

        // An index below zero or at or above the column count is reported as
        // MSG_Column_number_not_valid with the given number. Calling this again for the same index
        // replaces that column and any values already stored in it.
        try {

            i_rowValues[columnNum] =
                SCRowValues.createRowValues(columnType, i_maxRows, i_props);
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Sets the number of rows in the result set
     */
    public void setRowSize(int rowCount) {

        // Nothing is done when the count is unchanged or no columns exist. Otherwise every slot
        // must already be filled by setColumn, because each column is resized in turn.
        if ((rowCount == i_rows) || (i_rowValues == null))
            return;

        for (int i = 0; i < i_rowValues.length; i++)
            i_rowValues[i].setRowSize(rowCount);

        // i_rows is updated only after every column has been resized. If a column throws, the old
        // count stays.
        i_rows = rowCount;
    }

    /**
     * Sets the value in the specified column for the specified row.
     */
    public void setValue(int columnNum, ResultSet rs,
                                  int rowNum) throws SQLException {

        try {

            // This check runs inside the try so that an index out of range and a column never set
            // both give the same message.
            if (i_rowValues[columnNum] == null)
                throw new SCSQLException("MSG_Column_number_not_valid",
                                                String.valueOf(columnNum));

            i_rowValues[columnNum].setValue(columnNum, rs, rowNum);

            // The row count is the highest zero-based row written plus one. Writing row 4 into an
            // empty set gives i_rows 5, even if rows 0 to 3 were never written. Writing a lower
            // row never shrinks the count.
            if ((rowNum+1) > i_rows)
                i_rows = (rowNum+1);
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Sets the value in the specified column for the specified row.
     */
    public void setObject(int columnNum, int rowNum, Object value,
                                   boolean wasNull) throws SQLException {

        try {

            if (i_rowValues[columnNum] == null)
                throw new SCSQLException("MSG_Column_number_not_valid",
                                                String.valueOf(columnNum));

            this.i_rowValues[columnNum].setObject(rowNum, value, wasNull);

            if ((rowNum+1) > i_rows)
                i_rows = (rowNum+1);
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Inserts the value in the specified column at the specified row.
     */
    public void insertObject(int columnNum, int rowNum, Object value,
                                   boolean wasNull) throws SQLException {

        try {

            if (i_rowValues[columnNum] == null)
                throw new SCSQLException("MSG_Column_number_not_valid",
                                                String.valueOf(columnNum));

            this.i_rowValues[columnNum].insertObject(rowNum, value, wasNull);

            // An insert may shift existing rows, so the count is taken from the column itself
            // rather than from rowNum+1.
            if (i_rows < i_rowValues[columnNum].getRowNum())
                i_rows = i_rowValues[columnNum].getRowNum();

            // This keeps i_maxRows at least i_rows after an insert grows the set, so getMaxRows
            // never reports fewer rows than are stored.
            if (i_rows > i_maxRows)
                i_maxRows = i_rows;
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the number of columns in the result set.
     */
    public int getColumnCount() {

        // The array is null after the no-arg constructor, and after reading a stream with zero
        // columns.
        if (i_rowValues == null)
            return(0);

        return(i_rowValues.length);
    }

    /**
     * Gets the number of rows in the result set.
     */
    public int getNumberRows() {

        return(i_rows);
    }

    /**
       Gets the number of rows that should be fetched at one time
    */
    public int getMaxRows() {

        return (i_maxRows);
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public Object getObject(int columnNum, int rowNum) throws SQLException {

        // Only a column index outside the array is turned into SCSQLException. rowNum is passed
        // through unchecked. Every typed getter below follows this same pattern.
        try {

            return(i_rowValues[columnNum].getObject(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public Object getObject(int columnNum, int rowNum, Map map) throws SQLException {

        try {

            return(i_rowValues[columnNum].getObject(rowNum, map));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Array getArray(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getArray(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  InputStream getAsciiStream(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getAsciiStream(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  BigDecimal getBigDecimal(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getBigDecimal(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  BigDecimal getBigDecimal(int columnNum, int rowNum, int scale) throws SQLException {

        try {

            return(i_rowValues[columnNum].getBigDecimal(rowNum, scale));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  InputStream getBinaryStream(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getBinaryStream(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Blob getBlob(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getBlob(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  boolean getBoolean(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getBoolean(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  byte getByte(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getByte(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  byte[] getBytes(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getBytes(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Clob getClob(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getClob(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Date getDate(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getDate(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Date getDate(int columnNum, int rowNum, Calendar cal)
                                       throws SQLException {

        try {

            return(i_rowValues[columnNum].getDate(rowNum, cal));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  double getDouble(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getDouble(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  float getFloat(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getFloat(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  int getInt(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getInt(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  long getLong(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getLong(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Ref getRef(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getRef(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  short getShort(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getShort(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  String getString(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getString(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Time getTime(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getTime(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Time getTime(int columnNum, int rowNum, Calendar cal)
                                      throws SQLException {

        try {

            return(i_rowValues[columnNum].getTime(rowNum, cal));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Timestamp getTimestamp(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getTimestamp(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  Timestamp getTimestamp(int columnNum, int rowNum, Calendar cal)
                                       throws SQLException {

        try {

            return(i_rowValues[columnNum].getTimestamp(rowNum, cal));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  InputStream getUnicodeStream(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getUnicodeStream(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Gets the object stored at the specified column and row.
     */
    public  URL getURL(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].getURL(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Returns whether the value at the specified column and row was null.
     */
    public boolean wasNull(int columnNum, int rowNum) throws SQLException {

        try {

            return(i_rowValues[columnNum].wasNull(rowNum));
        }
        catch (ArrayIndexOutOfBoundsException exc) {

            throw new SCSQLException("MSG_Column_number_not_valid",
                                            String.valueOf(columnNum));
        }
    }

    /**
     * Returns the result set values as a String.
     * @return the result set values as a String
     */
    public String toString() {
        // Values are quoted and joined with no separator, one line per row. Two columns holding a
        // and b give 'a''b'.
        StringBuffer data = new StringBuffer("Result set:  \n");
        try {
            for (int i = 0; i < i_rows; ++i) {
                for (int j = 0; j < i_rowValues.length; ++j) {
                    data.append("'" + getString(j, i) + "'");
                }
                data.append("\n");
            }
        }
        catch (SQLException sqle) {
            data.append(sqle.getMessage());
        }
        return data.toString();
    }

    /**
     * Read data from the specified ObjectInputStream and instantiate the object
     * being read as an Object. (implements Externalizable)
     *
     * @exception IOException IO Exception occured
     * @exception ClassNotFoundException Class not found exception occured
     */
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException {

        // version number, read but not checked
        in.readInt();

        // Fields must be read in exactly the order writeExternal writes them: version, max rows,
        // row count, column count, then for each column its type followed by its own data. Any
        // change on one side must be mirrored on the other.
        i_maxRows = in.readInt();
        i_rows = in.readInt();

        int colCount = in.readInt();

        // A count of zero or less leaves i_rowValues null. This matches writeExternal, which
        // writes 0 for a null array, so a round trip keeps getColumnCount at 0.
        if (colCount > 0) {

            i_rowValues = new SCRowValues[colCount];

            for (int i = 0; i < colCount; i++) {

                // The type int comes before the column data because it decides what
                // createRowValues builds, and that object then reads its own data. Columns built
                // here get no max rows or properties, and i_props stays null after reading because
                // it is transient.
                i_rowValues[i] = SCRowValues.createRowValues(in.readInt());
                i_rowValues[i].readExternal(in);
            }
        }
    }

    /**
     * Write data to specified ObjectOutputStream. (implements Externalizable)
     *
     * @exception IOException IO Exception occured
     */
    public void writeExternal(ObjectOutput out) throws IOException {

        out.writeInt(VERSION_NUMBER);

        out.writeInt(i_maxRows);
        out.writeInt(i_rows);

        // A null array is written as zero columns with no column data, so the reader stops after
        // the count.
        if (i_rowValues != null) {

            int colCount = i_rowValues.length;

            out.writeInt(colCount);

            for (int i = 0; i < colCount; i++) {

                // getType must give a value that createRowValues(int) accepts on reading, or the
                // stream cannot be read back.
                out.writeInt(i_rowValues[i].getType());
                i_rowValues[i].writeExternal(out);
            }
        }
        else
            out.writeInt(0);
    }
}
