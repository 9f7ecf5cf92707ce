/*
 * Holds the Clob values of one column for a block of rows, together with the per-row null flags
 * kept in the base class, and converts them when a caller asks for them. Rows are filled from a
 * ResultSet, either appended at the i_rows cursor or written at an explicit index, or set and
 * inserted from plain objects. Reads check the row with isValid and return the Clob, its full
 * text, or byte streams built in memory; other target types throw a conversion error.
 * Externalization writes the base state, then a null flag per filled row followed by the Clob only
 * when it is present.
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
* Class: SCClobRowValues.
* <p>
*
* Contains rows of Clob data retrieved
* from the server.
*/
public class SCClobRowValues extends SCRowValues {
     
    static final String COPYRIGHT = "Copyright Example Software 2000";
    
/**
 * The Clob value.
 * @serial Serialized.
 */
private Clob[] i_clobValue = null;

/**
 * Constructs an empty SCClobRowValues object.
 */
public SCClobRowValues () {
}

/**
 * The Clob array is sized from i_maxRows, which is set by the base constructor, so super must run
 * first; appending beyond that capacity is reported as MSG_Row_Not_Found rather than growing the
 * array.
 */
public SCClobRowValues (int iRows, ConfigSet cProps) {
	// 16 is the row value type code for Clob data
	super(16, iRows, cProps);
	i_clobValue = new Clob[i_maxRows];
}

    /**
     * Appends at the i_rows cursor; iPos is zero-based, hence iPos+1 as the JDBC column index, and
     * rs.wasNull() is queried only after SCClob has been built from rs and that index.
     */
    public void setValue(int iPos, ResultSet rs)
          throws SQLException 
    {
        try 
        {
    
            i_clobValue[i_rows] = new SCClob(rs,iPos+1);
        
            i_wasNull[i_rows] = rs.wasNull(); 
            if ( i_clobValue[i_rows] == null )
                i_wasNull[i_rows] = true;
            // A null row stores a null Clob, so getObject, getClob and getString return null for
            // it.
            if ( i_wasNull[i_rows] )
                i_clobValue[i_rows] = null;
            // The cursor advances only after the row is stored; if the cursor is past the array,
            // the index exception becomes MSG_Row_Not_Found carrying the row number and i_rows
            // stays unchanged.
            i_rows++;
        } catch (ArrayIndexOutOfBoundsException exc)
        {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(i_rows)); 
        }
    }

    /**
     * Writes at row iRow without moving other rows; i_rows only rises, e.g. writing row 4 when
     * i_rows is 2 makes i_rows 5 and leaves rows 2 and 3 as they were.
     */
    public void setValue(int iPos, ResultSet rs, int iRow)
          throws SQLException 
    {
        try 
        {
            i_clobValue[iRow] = new SCClob(rs,iPos+1);
        
            i_wasNull[iRow] = rs.wasNull(); 
            if ( i_wasNull[iRow] )
                i_clobValue[iRow] = null;
            if (iRow+1 > i_rows)
            	i_rows = iRow+1;
        } catch (ArrayIndexOutOfBoundsException exc)
        {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(iRow)); 
        }
    }

    public void setObject(int iRow, Object obj, boolean bWasNull)
          throws SQLException 
    {
        try 
        {
            // Null is accepted for any row, while a non-Clob object fails before anything is
            // stored or counted.
            if ( obj != null && !(obj instanceof Clob) )
                throw new SCSQLException("MSG_Conversion_Error",obj.getClass().getName(),"Clob");
    
            i_clobValue[iRow] = (Clob)obj;
        
            i_wasNull[iRow] = bWasNull;
            if ( i_wasNull[iRow] )
                i_clobValue[iRow] = null;
            if (iRow+1 > i_rows)
            	i_rows = iRow+1;
        } catch (ArrayIndexOutOfBoundsException exc)
        {
            throw new SCSQLException("MSG_Row_Not_Found",String.valueOf(iRow)); 
        }
    }

    /**
     * Grows capacity by exactly one slot when full, shifts rows iRow..i_rows-1 up by one, counts
     * the new row, then stores through setObject; e.g. with 3 rows, inserting at 1 moves rows 1
     * and 2 to 2 and 3 and i_rows becomes 4.
     */
    public void insertObject(int iRow, Object obj, boolean bWasNull)
          throws SQLException 
    {
		// The type check happens before any growth or shifting, so a rejected object leaves the
		// arrays and count untouched.
		if ( obj != null && !(obj instanceof Clob) ) throw new SCSQLException("MSG_Conversion_Error",obj.getClass().getName(),"Clob");
		if (i_rows == i_maxRows)
		{
			int i_newRows = i_rows+1;
			boolean[] i_tempWasNull = new boolean [i_newRows];
			System.arraycopy(i_wasNull,0,i_tempWasNull,0,i_rows);
			i_wasNull = i_tempWasNull;
			Clob[] i_tempValue = new Clob [i_newRows];
			System.arraycopy(i_clobValue,0,i_tempValue,0,i_rows);
			i_clobValue = i_tempValue;
		    i_maxRows = i_newRows;
		}
		// Inserting at or beyond i_rows shifts nothing; System.arraycopy on one array copies as if
		// through a temporary, so the overlapping upward shift does not repeat a value.
		if (iRow <= i_rows-1)
		{
			System.arraycopy(i_wasNull,iRow,i_wasNull,iRow+1,i_rows-iRow);
			System.arraycopy(i_clobValue,iRow,i_clobValue,iRow+1,i_rows-iRow);
		}
		i_rows++;
		setObject(iRow,obj,bWasNull);
    }

    /**
     * Grows both arrays to exactly iRow when it exceeds capacity, copying the first i_rows
     * entries, then sets i_rows to iRow in every case; shrinking leaves the later entries in the
     * arrays.
     */
    public void setRowSize(int iRow)
    {
    	if (iRow > i_maxRows)
    	{
			boolean[] i_tempWasNull = new boolean [iRow];
			System.arraycopy(i_wasNull,0,i_tempWasNull,0,i_rows);
			i_wasNull = i_tempWasNull;
			Clob[] i_tempValue = new Clob [iRow];
			System.arraycopy(i_clobValue,0,i_tempValue,0,i_rows);
			i_clobValue = i_tempValue;
		    i_maxRows = iRow;
    	}
    	i_rows = iRow;
    }

    public Object getObject(int iRow)
          throws SQLException 
    {
		isValid(iRow);
        return i_clobValue[iRow];
    }

    /**
     * Type-mapped retrieval is not supported for Clob columns and fails for every row.
     */
    public Object getObject(int iRow, Map map)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.lang.Object");
    }

    public Array getArray(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Array");
    }

    /**
     * writeBytes puts the low byte of each character, so "AB" yields 41 42.
     */
    public InputStream getAsciiStream(int iRow)
          throws SQLException 
    {
		isValid(iRow);
	
		if ( i_clobValue[iRow] == null )
		    return null;
	
		// The whole Clob text is read into memory first, so the stream holds one byte per char of
		// the text.
		String value = getString(iRow);
		ByteArrayInputStream bstream = null;
	
		try 
		{
	    	ByteArrayOutputStream ostream = new ByteArrayOutputStream();
	    	DataOutputStream	 dstream = new DataOutputStream(ostream);
	    	dstream.writeBytes(value);
			dstream.flush();
	    	bstream = new ByteArrayInputStream(ostream.toByteArray());
		} catch ( IOException ioe )
		{
		    throw new SCSQLException("MSG_Exception_Text",ioe.getMessage());
		}
	
		return bstream;
    }

    public BigDecimal getBigDecimal(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.math.BigDecimal");
    }

    public BigDecimal getBigDecimal(int iRow, int iScale)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.math.BigDecimal");
    }

    /**
     * Returns the Java serialization of the Clob object, not its text; if the Clob's class is not
     * serializable, the NotSerializableException surfaces as MSG_Unknown_Conversion_Error.
     */
    public InputStream getBinaryStream(int iRow)
          throws SQLException 
    {
		isValid(iRow);
			
		if ( i_clobValue[iRow] == null )
		    return null;
	
		byte[] 	    b = null;
		ByteArrayInputStream bstream = null;
	
		try 
		{
		    ByteArrayOutputStream b_stream = new ByteArrayOutputStream ();
		    ObjectOutputStream    ostream = new ObjectOutputStream (b_stream);
		    ostream.writeObject (i_clobValue[iRow]);
			ostream.flush();
		    if ( b == null )
				b = b_stream.toByteArray();
		} catch ( Exception exc )
		{
		    throw new SCSQLException("MSG_Unknown_Conversion_Error",exc.getMessage());
		}
	
		bstream = new ByteArrayInputStream(b);
		return bstream;
    }

    public Blob getBlob(int iRow)
          throws SQLException 
    {
        // Like the other typed getters below, this rejects the conversion whatever the row and
        // without checking it.
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Blob");
    }

    public boolean getBoolean(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","boolean");
    }

    public byte getByte(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","byte");
    }

    public byte[] getBytes(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","byte[]");
    }

    public Clob getClob(int iRow)
          throws SQLException 
    {
		isValid(iRow);
        return i_clobValue[iRow];
    }

    public Date getDate(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Date");
    }

    public Date getDate(int iRow, Calendar calendar)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Date");
    }

    public double getDouble(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","double");
    }

    public float getFloat(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","float");
    }

    public int getInt(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","int");
    }

    public long getLong(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","long");
    }

    public Ref getRef(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Ref");
    }

    public short getShort(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","short");
    }

    public String getString(int iRow)
          throws SQLException 
    {
		// Goes through getClob, so the row is validated; Clob positions are 1-based, so (1,
		// length) takes every character, with the long length cast to int.
		Clob c = getClob(iRow);
		if ( c == null )
		    return null;
        return c.getSubString(1, (int) c.length());
    }

    public Time getTime(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Time");
    }

    public Time getTime(int iRow, Calendar calendar)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Time");
    }

    public Timestamp getTimestamp(int iRow)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Timestamp");
    }

    public Timestamp getTimestamp(int iRow, Calendar calendar)
          throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.sql.Timestamp");
    }

    public InputStream getUnicodeStream(int iRow)
          throws SQLException 
    {
		isValid(iRow);
	
		if ( i_clobValue[iRow] == null )
		    return null;
	
		// writeChar emits each char as two bytes, high byte first, so "AB" yields 00 41 00 42.
		ByteArrayOutputStream bstream = new ByteArrayOutputStream();
		DataOutputStream      dstream = new DataOutputStream(bstream);
	
		try 
		{
		    String value;
		    char[] cvalue;
		
		    value = getString(iRow);
		    cvalue = value.toCharArray();
		
		    for ( int i = 0; i < cvalue.length; i++ )
				dstream.writeChar(cvalue[i]);
			dstream.flush();
		    return new ByteArrayInputStream(bstream.toByteArray());
		} catch ( Exception exc )
		{
		    throw new SCSQLException("MSG_Unknown_Conversion_Error",exc.getMessage());
		}
    }

    public URL getURL(int iRow)
       		throws SQLException 
    {
        throw new SCSQLException("MSG_Conversion_Error","java.sql.Clob","java.net.URL");
    }
	/**
	 * @see java.io.Externalizable#readExternal(ObjectInput)
	 */
	public void readExternal(ObjectInput oi)
		throws IOException, ClassNotFoundException 
	{
    	// super.readExternal must run first because it restores i_rows and i_maxRows, which size
    	// the fresh arrays and bound the loop; rows flagged null get no object and stay null.
    	super.readExternal(oi);
    	i_clobValue = new Clob[i_maxRows];
    	i_wasNull = new boolean[i_maxRows];
    	for (int ix=0;ix<i_rows;ix++)
    	{
    		i_wasNull[ix] = oi.readBoolean();
    		if(!i_wasNull[ix])
    			i_clobValue[ix] = (Clob)oi.readObject();
    	}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(ObjectOutput)
	 */
	public void writeExternal(ObjectOutput oo) throws IOException {
    	super.writeExternal(oo);
    	// Per row a boolean is written, then the Clob only when not null; readExternal reads in
    	// exactly this order, so both loops must change together.
    	for (int ix=0;ix<i_rows;ix++)
    	{
    		oo.writeBoolean(i_wasNull[ix]);
    		if(!i_wasNull[ix])
    			oo.writeObject(i_clobValue[ix]);
    	}
	}
}
