/*
 * Holds one column of query results as strings, one slot per row, and converts a slot on demand
 * into the numeric, date, time, stream and URL types that JDBC getters ask for. Rows are filled by
 * appending from a ResultSet cursor, by writing at a given row, or by inserting and shifting later
 * rows down, and each path sets a null flag beside the value and keeps i_rows as the count of
 * filled rows. Every getter that reads a slot first calls isValid on the row, and most give zero,
 * false or null for a null slot. The externalized form is a null flag per row, followed by the UTF
 * text only for non-null rows.
 */
package com.brarerex.jdbc;

import com.brarerex.Utilities;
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
import java.net.MalformedURLException;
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

public class SCStringRowValues extends SCRowValues
{
    static final String COPYRIGHT = "Copyright Example Software 2000";
    
    /**
     * One entry per row. A null entry is always read back as SQL NULL, whatever the matching
     * i_wasNull flag says.
     */
    private String[]    i_stringValue   = null;    
    /**
     * Transient and set only by the second constructor, so an instance made with the no-arg
     * constructor keeps the initializer value true.
     */
    private transient boolean     i_trim          = true;

	/**
	 * Leaves the value array null. readExternal creates it, so no row may be set or read before
	 * that call.
	 */
	public SCStringRowValues()
	{
		
	}
	
    public SCStringRowValues(int rows, ConfigSet props)
    {
        super(1, rows, props);
        // Sized to i_maxRows as it stands once the superclass constructor has run, so it matches
        // the null-flag capacity.
        i_stringValue = new String[i_maxRows];
        
        String trim = props.getValue("brarerex.standardJDBC", "FALSE");
        
        // Values are right-trimmed unless standard JDBC behaviour is requested
        if ("FALSE".equals(trim.toUpperCase()))
            i_trim = true;
        else
            i_trim = false;        
    }
    
    /**
     * Appends at row i_rows. The zero-based column index becomes JDBC's one-based index through
     * index+1.
     */
    public void setValue(int index, ResultSet resultSet)  throws SQLException
    {
        try
        {
            i_stringValue[i_rows] = resultSet.getString(index+1);
            i_wasNull[i_rows] = resultSet.wasNull();
            // A null string forces the null flag on even if the driver's wasNull reported false.
            if(i_stringValue[i_rows] == null)
                i_wasNull[i_rows] = true;
            else
            {
                if(i_trim)
                    i_stringValue[i_rows] = Utilities.rightTrim(i_stringValue[i_rows]);
            }
            // The count grows only after a successful store. When i_rows already equals the array
            // length, the store throws an out-of-bounds error, which becomes a row-not-found
            // SQLException and leaves the count unchanged.
            i_rows++;
        }
        catch(java.lang.ArrayIndexOutOfBoundsException exc)
        {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_rows));
        }
    }
    
    /**
     * Writes at an explicit row. Writing row 5 into a column holding 3 rows raises i_rows to 6,
     * and rows 3 and 4 keep whatever they held.
     */
    public void setValue(int index, ResultSet resultSet, int rowNum) throws SQLException
    {
        try
        {
            i_stringValue[rowNum] = resultSet.getString(index+1);
            i_wasNull[rowNum] = resultSet.wasNull();
            if(i_stringValue[rowNum] == null)
                i_wasNull[rowNum] = true;
			else
			{
                if(i_trim)
                    i_stringValue[rowNum] = Utilities.rightTrim(i_stringValue[rowNum]);				
			}
            if(rowNum+1 > i_rows)
                i_rows = rowNum+1;
        }
        catch(ArrayIndexOutOfBoundsException exc)
        {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
        }
    }
    
    public void setObject(int rowNum, Object obj, boolean wasNull)
          throws SQLException
    {
        try
        {
            // The type check comes before any write, so a non-String value is refused even when
            // rowNum is out of range. Values stored this way are not right-trimmed.
            if(obj != null && !(obj instanceof String))
                throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "String"); 
            i_stringValue[rowNum] = (String) obj;
            i_wasNull[rowNum] = wasNull;
            if(i_stringValue[rowNum] == null)
                i_wasNull[rowNum] = true;
            if(rowNum+1 > i_rows)
                i_rows = rowNum+1;
        }
        catch(java.lang.ArrayIndexOutOfBoundsException exc)
        {
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
        }
    }
    
    public void insertObject(int rowNum, Object obj, boolean wasNull)
           throws SQLException
    {
        // Rejects a non-String value before the arrays are grown or shifted, so a refused insert
        // changes nothing.
        if(obj != null && !(obj instanceof String)) throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "String");
        // A full column grows by exactly one slot. With i_rows = i_maxRows = 4, both arrays are
        // copied into arrays of length 5.
        if(i_rows == i_maxRows)
        {
            int size = i_rows + 1;
            boolean[] newWasNull = new boolean[size];        
            System.arraycopy(i_wasNull, 0, newWasNull, 0,  i_rows);        
            i_wasNull = newWasNull;
            String[] newStrings = new String[size];        
            System.arraycopy(i_stringValue, 0, newStrings, 0, i_rows);        
            i_stringValue = newStrings;
            i_maxRows = size;
       }
       // Shifts rows rowNum to i_rows-1 down by one to open the slot. With rowNum 1 and 4 rows,
       // three entries move from positions 1..3 to 2..4.
       if(rowNum <= (i_rows-1))
       {
            System.arraycopy(i_wasNull, rowNum, i_wasNull, rowNum+1, i_rows-rowNum);
            System.arraycopy(i_stringValue, rowNum, i_stringValue, rowNum+1, i_rows-rowNum);
       }
       // Counted before setObject, so setObject sees the slot as already inside the filled range.
       i_rows++;
        setObject(rowNum, obj, wasNull);          
    }

    /**
     * Grows both arrays to exactly size when needed, copying only the first i_rows entries. It
     * then sets the count to size even when shrinking, and leaves capacity and any slots past the
     * new count untouched.
     */
    public void setRowSize(int size)
    {
        if(size > i_maxRows)
        {
            boolean[] wasNull = new boolean[size];        
            System.arraycopy(i_wasNull, 0, wasNull, 0,  i_rows);        
            i_wasNull = wasNull;
            String[] newStrings = new String[size];     
            System.arraycopy(i_stringValue, 0, newStrings, 0, i_rows);        
            i_stringValue = newStrings;
            i_maxRows = size;
        }
        i_rows = size;
    }
    
    public Object getObject(int rowNum)  throws SQLException
    {
        isValid(rowNum);
        return i_stringValue[rowNum];
    }
    /**
     * Every call with a type map is refused.
     */
    public Object getObject(int rowNum,
               Map map)
           throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.lang.String", "java.lang.Object");
    }
    public Array getArray(int rowNum)
           throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.lang.String", "java.sql.Array");
    }

    /**
     * writeBytes puts the low byte of each character, so the stream holds plain ASCII bytes.
     */
    public InputStream getAsciiStream(int rowNum) throws SQLException
    {
        isValid(rowNum);

        // A null value gives a null stream, not an empty one.
        if(i_stringValue[rowNum] == null)
            return null;
            
        String value = i_stringValue[rowNum];
        
        try
        {
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream(ostream);
            dstream.writeBytes(value);
            dstream.flush();
            ByteArrayInputStream bstream = new ByteArrayInputStream(ostream.toByteArray());
            return bstream;   
        }
        catch (java.io.IOException ioe)
        {
            throw new SCSQLException("MSG_Exception_Text", ioe.getMessage());
        }
        
    }

    public BigDecimal getBigDecimal(int rowNum)    throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;
        // A value that is not numeric text makes the BigDecimal constructor throw
        // NumberFormatException, which is not wrapped in an SQLException.
        return new BigDecimal(i_stringValue[rowNum]);        
    }
    public BigDecimal getBigDecimal(int rowNum,
                   int scale)         throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;
        BigDecimal bd = new BigDecimal(i_stringValue[rowNum]);        
        // Rounds half up to the requested scale: "2.345" at scale 2 gives 2.35, and "2.344" gives
        // 2.34.
        bd = bd.setScale(scale,BigDecimal.ROUND_HALF_UP );
        return bd;
    }
    
    public InputStream getBinaryStream(int rowNum) throws SQLException
    {        
        isValid(rowNum);

        if(i_stringValue[rowNum] == null)
            return null;
      
        byte[] bytes = null;
        
        try
        {
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();
            ObjectOutputStream ostream = new ObjectOutputStream(bostream);
            // The bytes hold ObjectOutputStream's stream header and block framing before the
            // length-prefixed modified UTF-8 text, so only ObjectInputStream.readUTF gets the
            // string back. Text over 65535 encoded bytes fails here and becomes a conversion
            // error.
            ostream.writeUTF(i_stringValue[rowNum]);
            ostream.flush();
            if(bytes == null)
                bytes = bostream.toByteArray();
        }
        catch(Exception exc)
        {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }

        ByteArrayInputStream bstream = new ByteArrayInputStream(bytes);
              
        return bstream;     
    }

    public Blob getBlob(int rowNum)
           throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.lang.String", "java.sql.Blob");
    }

    public boolean getBoolean(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return false;        
        // Only "true", in any case, gives true. "1" or "yes" gives false.
        return Boolean.valueOf(i_stringValue[rowNum]).booleanValue();
    }
    
    public byte getByte(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return (byte) 0;
        // Non-numeric or out-of-range text such as "300" or "1.0" makes parseByte throw
        // NumberFormatException. The other integer getters below behave the same way.
        return Byte.parseByte(i_stringValue[rowNum]);
    }
    
    public byte[] getBytes(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;
        
        byte[] bytes = null;
        try
        {
            // Encodes with the platform default charset, so the byte result can differ between
            // machines.
            bytes = i_stringValue[rowNum].getBytes();
        }
        catch (Exception exc)
        {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }
        return bytes;          
    }

    public java.sql.Clob getClob(int rowNum) throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.lang.String", "java.sql.Clob");
    }

    public Date getDate(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;
        // Expects the yyyy-[m]m-[d]d form. Other text makes Date.valueOf throw
        // IllegalArgumentException.
        return Date.valueOf(i_stringValue[rowNum]);
    }
    
    public Date getDate(int rowNum, Calendar cal) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;

        // Parses a fresh Date and then moves its millisecond value through toCalendarMillis with
        // the given calendar. Only this copy changes, never the stored string.
        Date date = getDate(rowNum);
        date.setTime(toCalendarMillis(date, cal));
        return date;       
    }

    public double getDouble(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return 0.0;
        // Double.valueOf also accepts forms such as "1e3" and "NaN".
        return Double.valueOf(i_stringValue[rowNum]).doubleValue();
    }

    public float getFloat(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return (float) 0.0;
        return Float.valueOf(i_stringValue[rowNum]).floatValue();
    }

    public int getInt(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return 0;
        return Integer.parseInt(i_stringValue[rowNum]);
    }

    public long getLong(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return (long) 0;
        return Long.parseLong(i_stringValue[rowNum]);
    }

    public Ref getRef(int rowNum) throws SQLException
    {
        throw new SCSQLException("MSG_Conversion_Error", "java.lang.String", "java.sql.Ref");
    }

    public short getShort(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return (short) 0;
        return Short.parseShort(i_stringValue[rowNum]);
    }
    
    public String getString(int rowNum)     throws SQLException
    {
        isValid(rowNum);
        return i_stringValue[rowNum];
    }

    public Time getTime(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;
        // Expects hh:mm:ss.
        return Time.valueOf(i_stringValue[rowNum]);
    }
    
    public Time getTime(int rowNum, Calendar cal) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;    
            
        Time time = getTime(rowNum);
        time.setTime(toCalendarMillis(time, cal));
        return time;       
    }

    public Timestamp getTimestamp(int rowNum) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;        
        // Expects yyyy-mm-dd hh:mm:ss with an optional fraction of up to nine digits.
        return Timestamp.valueOf(i_stringValue[rowNum]);
    }

    public Timestamp getTimestamp(int rowNum, Calendar cal) throws SQLException
    {
        isValid(rowNum);
        if(i_stringValue[rowNum] == null)
            return null;    
            
        Timestamp timeStamp = getTimestamp(rowNum);
        // setTime resets the nanosecond field from the milliseconds, so the parsed nanos are saved
        // and put back. A fraction of .123456789 keeps all nine digits rather than dropping to
        // .123.
        int nanos = timeStamp.getNanos();
        timeStamp.setTime(toCalendarMillis(timeStamp, cal));
        timeStamp.setNanos(nanos);
        return timeStamp;       
    }
    
    public InputStream getUnicodeStream(int rowNum) throws SQLException
    {
        isValid(rowNum);

        if (i_stringValue[rowNum] == null)
            return null;
        
        try
        {
            ByteArrayOutputStream bstream = new ByteArrayOutputStream();
            DataOutputStream dstream = new DataOutputStream(bstream);
            char[] chars = i_stringValue[rowNum].toCharArray();
            // writeChar writes each UTF-16 unit as two bytes, high byte first. "Ab" becomes the
            // four bytes 00 41 00 62, and a surrogate pair becomes two units.
            for (int i = 0; i < chars.length; i++)
                 dstream.writeChar(chars[i]);
            dstream.flush();
            return new ByteArrayInputStream(bstream.toByteArray());
      
        }
        catch(Exception exc)
        {
            throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());
        }
    }
    
    public java.net.URL getURL(int rowNum )     throws java.sql.SQLException
    {
    	try
		{
            isValid(rowNum);
            if(i_stringValue[rowNum] == null)
                return null;        
            return new java.net.URL(i_stringValue[rowNum]);
		}
        catch(java.net.MalformedURLException e)
		{
            throw new SCSQLException("MSG_Conversion_Error", "java.lang.String", "java.net.URL");
		}
    }
      
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {  
        // The superclass must restore i_rows and i_maxRows first, because both arrays and the loop
        // below are sized from them.
        super.readExternal(in);
        // Sized to i_maxRows so capacity survives the round trip, though only the first i_rows
        // slots are filled.
        i_stringValue = new String[i_maxRows];
        i_wasNull = new boolean[i_maxRows];    
        
        for(int i=0; i<i_rows; i++)
        {                
            i_wasNull[i] = in.readBoolean();

            // The text is read only when the flag is false, matching writeExternal. A null row is
            // left as a null entry.
            if(!i_wasNull[i])            
                i_stringValue[i] = in.readUTF();
        }      
    } 

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        super.writeExternal(out);
        
        for(int i=0; i<i_rows; i++)
        {                
            // A row is written as null when either its flag is set or its value is null. This
            // keeps a null value from reaching writeUTF and keeps reading in step with writing.
            boolean isNull = i_wasNull[i] || i_stringValue[i] == null;
            out.writeBoolean(isNull);            
            
            // Text longer than 65535 encoded bytes makes writeUTF throw an IOException, which ends
            // the write.
            if(!isNull)            
               out.writeUTF(i_stringValue[i]); 
        }    
    }
}
