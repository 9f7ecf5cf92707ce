package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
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

/**
 * Holds one column of Array values across rows. i_wasNull runs parallel to i_aValue, i_rows counts
 * the rows in use and i_maxRows is the allocated capacity.
 */
public class SCArrayRowValues extends SCRowValues
{
    static final String COPYRIGHT = "Copyright Acme Software 2000";
    private Array[] i_aValue = null;


    public SCArrayRowValues()
    {
    }


    public
    SCArrayRowValues( int rows, ConfigSet p )
    {
        super( 15, rows, p );
        // Storage is sized from the capacity that the superclass constructor set up.
        i_aValue = new Array[i_maxRows];
    }


    /**
     *  Set this column's value from a ResultSet
     *  @param columnIndex column index within rs
     *  @param rs results set to read
     *  @exception SQLException failure
     */
    public void
    setValue( int columnIndex, ResultSet rs )
      throws SQLException
    {
        try
        {
            // columnIndex is zero-based here, and JDBC columns are one-based, hence the + 1.
            i_aValue[i_rows] = new SCArray( rs, columnIndex + 1 );
            // The SCArray constructor performs the rs.getArray read, so wasNull() reflects this
            // column only if nothing else reads rs in between.
            i_wasNull[i_rows] = rs.wasNull();
            if ( i_aValue[i_rows] == null )
                i_wasNull[i_rows] = true;
            // i_rows advances only after a successful store, so an out-of-range row leaves the
            // count unchanged.
            i_rows++;
        }
        catch ( ArrayIndexOutOfBoundsException exc )
        {
            // Writing past capacity is reported as a missing row, using the row number.
            throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf(i_rows) );
        }
    }  // setValue()


    /**
     *  Set this column's value at rowIndex number from a ResultSet
     *  @param columnIndex column index within rs
     *  @param rs result set to read
     *  @param rowIndex index for where to assign value
     *  @exception SQLException failure
     */
    public void
    setValue( int columnIndex, ResultSet rs, int rowIndex )
      throws SQLException
    {
        try
        {
            i_aValue[rowIndex] = new SCArray( rs, columnIndex + 1 );
            i_wasNull[rowIndex] = rs.wasNull();
            if ( i_aValue[rowIndex] == null )
                i_wasNull[rowIndex] = true;
            // i_rows becomes the highest written index plus one. Rows below it that were never
            // written stay null with wasNull false.
            if ( rowIndex + 1 > i_rows )
                i_rows = rowIndex + 1;
        }
        catch ( ArrayIndexOutOfBoundsException exc )
        {
            throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf(rowIndex) );
        }
    }  // setValue()


    /**
     *  Set Object value
     *  @param rowIndex index of which row to set
     *  @param obj Object to set value to
     *  @param wasNull did this field have a NULL value
     *  @exception SQLException failure
     */
    public void
    setObject( int rowIndex, Object obj, boolean wasNull )
      throws SQLException
    {
        try
        {
            // Null is accepted as well as any Array. Other types are rejected before any state
            // changes.
            if ( obj == null || obj instanceof Array )
            {
                i_aValue[rowIndex] = (Array)obj;
                i_wasNull[rowIndex] = wasNull;
                // When wasNull is true the stored value is forced to null whatever obj was, so the
                // two arrays never disagree on a NULL row.
                if ( i_wasNull[rowIndex] )
                    i_aValue[rowIndex] = null;
            }
            else
                throw new SCSQLException( "MSG_Conversion_Error", obj.getClass().getName(), "java.sql.Array" );
            if ( rowIndex + 1 > i_rows )
                i_rows = rowIndex + 1;
        }
        catch ( ArrayIndexOutOfBoundsException exc )
        {
            throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf(rowIndex) );
        }
    }  // setObject()


    /**
     *  Insert an Object value
     *  @param rowIndex index of which row to set
     *  @param obj Object to set value to
     *  @param wasNull did this field have a NULL value
     *  @exception SQLException failure
     */
    public void
    insertObject( int rowIndex, Object obj, boolean wasNull )
      throws SQLException
    {
        if ( obj != null && !( obj instanceof Array ) ) throw new SCSQLException( "MSG_Conversion_Error", obj.getClass().getName(), "java.sql.Array" );
        // At full capacity the storage grows by exactly one slot. Each insert at capacity
        // therefore copies both arrays.
        if ( i_rows == i_maxRows )
        {
            // Make bigger array
            int newSize = i_rows + 1;

            // boolean array
            boolean[] newArray = new boolean[newSize];
            System.arraycopy( i_wasNull, 0, newArray, 0, i_rows );
            i_wasNull = newArray;

            Array[] aArray = new Array[newSize];
            System.arraycopy( i_aValue, 0, aArray, 0, i_rows );
            i_aValue = aArray;

            i_maxRows = newSize;
        }

        // Rows from rowIndex onward shift down one place. For example, with i_rows = 3 and
        // rowIndex = 1, rows 1..2 move to 2..3.
        if ( rowIndex <= i_rows - 1 )
        {
            System.arraycopy( i_wasNull, rowIndex, i_wasNull, rowIndex + 1, i_rows - rowIndex );
            System.arraycopy( i_aValue, rowIndex, i_aValue, rowIndex + 1, i_rows - rowIndex );
        }
        // The count is raised before setObject, because setObject only raises i_rows when rowIndex
        // + 1 exceeds it, and so would not count the inserted row.
        i_rows++;
        setObject( rowIndex, obj, wasNull );
    }  // insertObject()


    /**
     *  Set number of rows, growing storage if needed
     *  @param rowCount number of rows
     */
    public void
    setRowSize( int rowCount )
    {
        // Storage grows to exactly rowCount. Only the first i_rows entries are carried over, and
        // the new slots start as null and false.
        if ( rowCount > i_maxRows )
        {
            // boolean array
            boolean[] newArray = new boolean[rowCount];
            System.arraycopy( i_wasNull, 0, newArray, 0, i_rows );
            i_wasNull = newArray;

            Array[] aArray = new Array[rowCount];
            System.arraycopy( i_aValue, 0, aArray, 0, i_rows );
            i_aValue = aArray;

            i_maxRows = rowCount;
        }
        // Shrinking only lowers the count. Entries past it remain in storage and are no longer
        // written by writeExternal.
        i_rows = rowCount;
    }  // setRowSize()


    /**
     *  Get Object value
     *  @param rowIndex index of which row get value from
     *  @return the Object value
     *  @exception SQLException failure
     */
    public Object
    getObject( int rowIndex )
        throws SQLException
    {
        isValid( rowIndex );
        if ( i_aValue[rowIndex] == null )
            return null;
        return i_aValue[rowIndex].getArray();
    }

    /**
     * Conversion through a type map is not supported for this column type and always throws.
     */
    public Object
    getObject( int rowIndex, java.util.Map map )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "java.lang.Object" );
    }  // getObject()


    /**
     *  Get Array value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public Array
    getArray( int rowIndex )
        throws SQLException
    {
        isValid( rowIndex );
        // Returns null for SQL NULL rows, because setObject clears the value whenever wasNull is
        // set.
        return i_aValue[rowIndex];
    }


    /**
     *  Get InputStream value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public InputStream
    getAsciiStream( int rowIndex )
        throws SQLException
    {
        isValid( rowIndex );
        // SQL NULL rows return null without attempting any string conversion.
        if ( i_aValue[rowIndex] == null )
            return null;
        String value = getString( rowIndex );

        try
        {
            ByteArrayOutputStream ostream = new ByteArrayOutputStream( );
            DataOutputStream dstream = new DataOutputStream( ostream );

            dstream.writeBytes( value );
            dstream.flush( );
            ByteArrayInputStream bstream = new ByteArrayInputStream( ostream.toByteArray( ) );

            return bstream;
        }
        catch( IOException ioe )
        {
            throw new SCSQLException( "MSG_Exception_Text", ioe.getMessage( ) );
        }
    }  // getAsciiStream()


    /**
     *  Get BigDecimal value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public BigDecimal
    getBigDecimal( int rowIndex )
        throws SQLException
    {
        // All conversions of an array column to scalar, stream, LOB, date or URL types throw
        // MSG_Conversion_Error, naming the source and target types.
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "java.math.BigDecimal" );
    }  // getBigDecimal()


    /**
     *  Get BigDecimal value
     *  @param rowIndex index of which row get value from
     *  @param scale scale of the rounding
     *  @return the value
     *  @exception SQLException failure
     */
    public BigDecimal
    getBigDecimal( int rowIndex, int scale )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "java.math.BigDecimal" );
    }  // getBigDecimal()


    /**
     *  Get InputStream value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public InputStream
    getBinaryStream( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "binaryStream" );
    }


    /**
     *  Get Blob value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public Blob
    getBlob( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "java.sql.Blob" );
    }  // getBlob()


    /**
     *  Get boolean value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public boolean
    getBoolean( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "boolean" );
    }  // getBoolean()


    /**
     *  Get byte value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public byte
    getByte( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "byte" );
    }  // getByte()


    /**
     *  Get byte[] value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public byte[]
    getBytes( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "byte[]" );
    }  // getBytes()


    /**
     *  Get Clob value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public Clob
    getClob( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "java.sql.Clob" );
    }  // getClob()


    /**
     *  Get Date value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public Date
    getDate( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "date" );
    }  // getDate()

    public Date
    getDate( int rowIndex, Calendar cal )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "date" );
    }  // getDate()


    /**
     *  Get double value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public double
    getDouble( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "double" );
    }  // getDouble()


    /**
     *  Get float value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public float
    getFloat( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "float" );
    }  // getFloat()


    /**
     *  Get int value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public int
    getInt( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "int" );
    }  // getInt()


    /**
     *  Get long value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public long
    getLong( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "long" );
    }  // getLong()


    /**
     *  Get Ref value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public Ref
    getRef( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "ref" );
    }  // getRef()


    /**
     *  Get short value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public short
    getShort( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "short" );
    }  // getShort()


    /**
     *  Get String value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public String
    getString( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "string" );
    }  // getString()


    /**
     *  Get Time value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public Time
    getTime( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "time" );
    }  // getTime()

    public Time
    getTime( int rowIndex, Calendar cal )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "time" );
    }  // getTime()


    /**
     *  Get Timestamp value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public Timestamp
    getTimestamp( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "timeStamp" );
    }  // getTimestamp()

    public Timestamp
    getTimestamp( int rowIndex, Calendar cal )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "timeStamp" );
    }  //getTimestamp()


    /**
     *  Get InputStream value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public InputStream
    getUnicodeStream( int rowIndex )
        throws SQLException
    {
        isValid( rowIndex );
        // SQL NULL rows return null without attempting any string conversion.
        if ( i_aValue[rowIndex] == null )
            return null;

        try
        {
            ByteArrayOutputStream bstream = new ByteArrayOutputStream( );
            DataOutputStream dstream = new DataOutputStream( bstream );

            String value = getString( rowIndex );
            char [] c = value.toCharArray( );
            for( int i = 0; i < c.length; i++ )
            {
                dstream.writeChar( c[i] );
            }
            dstream.flush( );

            return new ByteArrayInputStream( bstream.toByteArray( ) );
        }
        catch( Exception exc )
        {
            throw new SCSQLException( "MSG_Unknown_Conversion_Error",
                                      exc.getMessage( ) );
        }
    }  // getUnicodeStream()


    /**
     *  Get URL value
     *  @param rowIndex index of which row get value from
     *  @return the value
     *  @exception SQLException failure
     */
    public URL
    getURL( int rowIndex )
        throws SQLException
    {
        throw new SCSQLException( "MSG_Conversion_Error", "Array[]", "java.net.URL" );
    }  // getURL()


    /**
     *  Read the block from an External source
     *  @param in stream to read from
     *  @exception IOException failure
     *  @exception ClassNotFoundException failure
     */
    public void
    readExternal( ObjectInput in )
      throws IOException, ClassNotFoundException
    {
        // The superclass restores i_rows and i_maxRows first. The arrays below are sized from
        // those values.
        super.readExternal( in );
        // Both arrays are rebuilt at full capacity. Slots past i_rows stay null and false.
        i_aValue = new Array[i_maxRows];
        i_wasNull = new boolean[i_maxRows];
        for ( int y = 0; y < i_rows; y++ )
        {
            // Each row is a null flag followed by the Array only when the flag is false. This
            // order must match writeExternal exactly, or the stream misaligns.
            i_wasNull[y] = in.readBoolean();
            if ( !i_wasNull[y] )
                i_aValue[y] = (Array)in.readObject();
        }
    }  // readExternal()


    /**
     *  Write this block to an External source
     *  @param out stream to write to
     *  @exception IOException failure
     */
    public void
    writeExternal( ObjectOutput out )
      throws IOException
    {
        // Superclass state is written first so that readExternal knows the row count before it
        // reads the rows.
        super.writeExternal( out );
        for ( int y = 0; y < i_rows; y++ )
        {
            out.writeBoolean( i_wasNull[y] );
            // NULL rows write only their flag, which keeps null values out of the object stream.
            if ( !i_wasNull[y] )
                out.writeObject( i_aValue[y] );
        }
    }  // writeExternal()


}
