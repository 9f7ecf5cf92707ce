/*
 * Holds one column of DATE values as text, one string per row, beside a per-row null flag, and
 * serves them back through JDBC-style getters. Rows are filled from a ResultSet by decoding the
 * raw column bytes with dateToString, or from Strings through setObject and insertObject. Every
 * getter that returns a date, time or number parses the stored text with Date.valueOf and works
 * from its millisecond value. Rows are serialized as a null flag followed, for non-null rows only,
 * by the UTF string, and readExternal reads them back in that same order.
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
 * Non-ODBC proprietary DATE rowvalues.
 * It is represented internally as a String since this was the easiest
 * way to deal with it.
 *
 */


//
// PRIVATE methods
//
//   private static String dateToString(byte[] value)
//
public class SCDate2RowValues extends SCRowValues 
	{
    static final String COPYRIGHT="Copyright Acme Corp. 2000";

	// appended to the date string to build a Timestamp
	private static final String TIME_VALUE = " 00:00:00.000000000";

	// internal storage
	private String[] i_stringValue = null;


	// for Externalizable;
	public SCDate2RowValues()
		{
		}


	/**
	 * The array is sized from i_maxRows, so it relies on the superclass constructor having set
	 * that field from rows first.
	 */
	public SCDate2RowValues(int rows, ConfigSet props)
		{
		super(19, rows, props);
		i_stringValue = new String[i_maxRows];
		}

	//+---------+
	//| setters |
	//+---------+
	@Override
	public void setValue(int column, ResultSet rs)
	   throws SQLException
		{
		try
			{
	        // The column index is zero-based here and shifted by one for JDBC, and the value is
	        // appended at i_rows; a full array raises ArrayIndexOutOfBoundsException, which is
	        // reported as row not found.
	        i_stringValue[i_rows] = dateToString(rs.getBytes(column+1));
	        // wasNull is read after getBytes because JDBC reports on the last get; a null decoded
	        // string then forces the flag too.
	        i_wasNull[i_rows] = rs.wasNull();
	        if (i_stringValue[i_rows] == null)
	        	{
	    		i_wasNull[i_rows] = true;
	    		}
	        i_rows++;
			}
		catch (ArrayIndexOutOfBoundsException exc)
			{
			throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_rows));			
			}
		}


	@Override
	public void setValue(int column, ResultSet rs, int rows)
	   throws SQLException
		{
		try
			{
			i_stringValue[rows] = dateToString(rs.getBytes(column+1));
	        i_wasNull[rows] = rs.wasNull();
	        if (i_stringValue[rows] == null)
	        	{
	    		i_wasNull[rows] = true;
	    		}
			// Writing at an index past the current count extends the count, e.g. i_rows 2 and rows
			// 5 gives i_rows 6, leaving rows 2 to 4 as they were.
			if (rows+1 > i_rows)
				{
				i_rows = rows + 1;
				}
			}
		catch (ArrayIndexOutOfBoundsException exc)
			{
			throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rows));			
			}
		}


	@Override
	public void setObject(int rows, Object o, boolean wasNull)
	   throws SQLException
		{
		try
			{
	   		// I am not going to allow char to byte conversions
	   		// only a perfect match will be accepted
	   		if (o != null && !(o instanceof String))
	   			{
	   			throw new SCSQLException("MSG_Conversion_Error", o.getClass().getName(), "byte []");
	   			}

			i_stringValue[rows] = (String) o;
	        i_wasNull[rows] = wasNull;
	        if (i_stringValue[rows] == null)
	        	{
	    		i_wasNull[rows] = true;
	    		}
			if (rows+1 > i_rows)
				{
				i_rows = rows + 1;
				}
			}
		catch (ArrayIndexOutOfBoundsException exc)
			{
			throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rows));
			}
		}


	@Override
	public void insertObject(int rows, Object o, boolean wasNull)
	   throws SQLException
		{
		if (o != null && !(o instanceof String)) throw new SCSQLException("MSG_Conversion_Error", o.getClass().getName(), "byte []");
		// When the arrays are full, both grow by exactly one slot, copying the i_rows live
		// entries.
		if (i_rows == i_maxRows)
			{
			boolean[] new_bool = new boolean[i_rows + 1];
			System.arraycopy(i_wasNull, 0, new_bool, 0, i_rows);
			i_wasNull = new_bool;

			String[] new_string = new String[i_rows + 1];
			System.arraycopy(i_stringValue, 0, new_string, 0, i_rows);
			i_stringValue = new_string;

			i_maxRows = i_rows + 1;
			}

		// Rows from the insert point up are shifted one place; e.g. i_rows 3 and rows 1 copies
		// indices 1 and 2 to 2 and 3. An insert at the end skips the shift.
		if (rows <= i_rows-1)
			{
			System.arraycopy(i_wasNull, rows, i_wasNull, rows+1, i_rows-rows);
			System.arraycopy(i_stringValue, rows, i_stringValue, rows+1, i_rows-rows);
			}

		// The count is raised before setObject so that the new slot lies inside the live rows.
		i_rows++;
		setObject(rows, o, wasNull);
		}


	@Override
	public void setRowSize(int newcount)
		{
		// Growing copies only the live rows; shrinking keeps the arrays and just lowers i_rows.
		if (newcount > i_maxRows)
			{
			boolean[] new_bool = new boolean[newcount];
			System.arraycopy(i_wasNull, 0, new_bool, 0, i_rows);
			i_wasNull = new_bool;

			String[] new_string = new String[newcount];
			System.arraycopy(i_stringValue, 0, new_string, 0, i_rows);
			i_stringValue = new_string;

			i_maxRows = newcount;
			}

		i_rows = newcount;
		}


	//+-----------------------------------------------+
	//| Type GETTERS                                  |
	//+-----------------------------------------------+
	@Override
	public Object getObject(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		// Date.valueOf throws IllegalArgumentException if the stored text is not in year-month-day
		// form.
		return Date.valueOf(getString(rows));
		}

	@Override
	public Object getObject(int rows, Map map)
	   throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error", "java.sql.Date", "java.lang.Object");
		}


	@Override
	public Array getArray(int rows)
	   throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error", "java.sql.Date", "java.sql.Array");		
		}


	@Override
	public InputStream getAsciiStream(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		String value = getString(rows);
		try
			{
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(ostream);
			// writeBytes puts one byte per char with no length before the text, so "2001-01-15"
			// becomes 10 bytes.
			dstream.writeBytes(value);
			dstream.flush();

			ByteArrayInputStream bstream =
				new ByteArrayInputStream(ostream.toByteArray());
			return bstream;
			}
		catch (IOException ioe)
			{
			throw new SCSQLException("MSG_Exception_Text", ioe.getMessage());			
			}
		}


	@Override
	public BigDecimal getBigDecimal(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		// The number is the millisecond value from getLong, not the digits of the date.
		return new BigDecimal(getLong(rows));
		}

	@Override
	public BigDecimal getBigDecimal(int rows, int scale)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		BigDecimal bd =  new BigDecimal(getLong(rows));
		// setScale without a rounding mode throws ArithmeticException when the scale is negative
		// and would drop non-zero digits; a positive scale only appends zeros.
		bd = bd.setScale(scale);
		return bd;
		}

	@Override
	public InputStream getBinaryStream(int rows) 
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		byte[] bytes = null;
		try
			{
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			ObjectOutputStream ostream = new ObjectOutputStream(bostream);

			// The stream holds a Java-serialized Date object, not the date text, so a reader needs
			// ObjectInputStream to get it back.
			ostream.writeObject(Date.valueOf(i_stringValue[rows]));
			ostream.flush();
			if (bytes == null)
				{
				bytes = bostream.toByteArray();
				}
			}
		catch (Exception exc)
			{
			throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());			
			}

		ByteArrayInputStream bstream =
			new ByteArrayInputStream(bytes);

		return bstream;
		}


	@Override
	public Blob getBlob(int rows)
	   throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error", "java.sql.Date", "java.sql.Blob");
		}


	@Override
	public boolean getBoolean(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return false;
			}

		// Only a date whose millisecond value is exactly zero, or a null row, reads as false.
		if (Date.valueOf(i_stringValue[rows]).getTime() == 0)
			{
			return false;
			}
		else
			{
			return true;
			}
		}


	@Override
	public byte getByte(int rows)
	   throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error", "java.sql.Date", "byte");
		}

	@Override
	public byte [] getBytes(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		byte[] bytes = null;
		try
			{
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(bostream);
			// The result is always eight big-endian bytes holding the millisecond value from
			// getLong.
			dstream.writeLong(getLong(rows));
			dstream.flush();
			if (bytes == null)
				{
				bytes = bostream.toByteArray();
				}
			}
		catch (Exception exc)
			{
			throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());			
			}
		return bytes;
		}


	@Override
	public Clob getClob(int rows)
	   throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error", "java.sql.Date", "java.sql.Clob");		
		}


	@Override
	public Date getDate (int rows) 
	   throws SQLException 
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		return Date.valueOf(i_stringValue[rows]);
		}

	@Override
	public Date getDate(int rows, Calendar cal)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		Date date = getDate(rows);
		// The Date built from the text is changed in place to the millisecond value that
		// toCalendarMillis returns for the given calendar.
		date.setTime(toCalendarMillis(date, cal));
		return date;
		}


	@Override
	public double getDouble(int rows)
	   throws SQLException
		{
		isValid(rows);
		// The double, float, int and short getters all narrow the same millisecond value; int and
		// short keep only its low bits, so for most dates they do not match the long.
		return (double) getLong(rows);		
		}


	@Override
	public float getFloat(int rows)
	   throws SQLException
		{
		isValid(rows);
		return (float) getLong(rows);
		}


	@Override
	public int getInt(int rows)
	   throws SQLException
		{
		isValid(rows);
		return (int) getLong(rows);
		}


	@Override
	public long getLong(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return 0;
			}

		// Date.valueOf reads the text as midnight in the default time zone, so the result depends
		// on that zone.
		return Date.valueOf(i_stringValue[rows]).getTime();
		}

	@Override
	public Ref getRef(int rows)
	   throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error", "java.sql.Date", "java.sql.Ref");
		}


	@Override
	public short getShort(int rows)
	   throws SQLException
		{
		isValid(rows);
		return (short) getLong(rows);
		}


	@Override
	public String getString(int rows)
	   throws SQLException
		{
		isValid(rows);
		if (i_stringValue[rows] == null)
			{
			return null;
			}

		return i_stringValue[rows];
		}


	@Override
	public Time getTime(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		// The Time carries the full millisecond value of the date's midnight, not a time of day
		// alone.
		return new Time(getLong(rows));
		}


	@Override
	public Time getTime(int rows, Calendar cal)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		Time time = getTime(rows);
		time.setTime(toCalendarMillis(time, cal));
		return time;
		}


	@Override
	public Timestamp getTimestamp(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		// Appending the midnight suffix turns "2001-01-15" into "2001-01-15 00:00:00.000000000",
		// the form Timestamp.valueOf requires.
		return Timestamp.valueOf(i_stringValue[rows] + TIME_VALUE);
		}

	@Override
	public Timestamp getTimestamp(int rows, Calendar cal)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		Timestamp ts = getTimestamp(rows);
		ts.setTime(toCalendarMillis(ts, cal));
		return ts;
		}

	@Override
	public InputStream getUnicodeStream(int rows)
	   throws SQLException
		{
		isValid(rows);

		if (i_stringValue[rows] == null)
			{
			return null;
			}

		try
			{
			ByteArrayOutputStream bstream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(bstream);

			// Each char is written as two big-endian bytes with no length prefix.
			char [] chars = getString(rows).toCharArray();
			for (int i=0; i < chars.length; i++)
				{
				dstream.writeChar(chars[i]);
				}

			dstream.flush();

			return new ByteArrayInputStream(bstream.toByteArray());
			}
		catch (Exception exc)
			{
			throw new SCSQLException("MSG_Unknown_Conversion_Error", exc.getMessage());			
			}		
		}


	@Override
	public URL getURL(int rows)
	   throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error", "java.sql.Date", "java.net.URL");				
		}


	//+-------------------------------------------+
	//| methods for supporting Externalizable     |
	//+-------------------------------------------+
	@Override
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
		{
		super.readExternal(in);
		// Both arrays are rebuilt at i_maxRows after the superclass read, and only the first
		// i_rows slots are filled.
		i_stringValue = new String[i_maxRows];
		i_wasNull = new boolean[i_maxRows];

		for(int i = 0; i < i_rows; i++)
			{
			i_wasNull[i] = in.readBoolean();
			if(!i_wasNull[i])
				{
				i_stringValue[i] = in.readUTF();
				}
			}
		}


	@Override
	public void writeExternal(ObjectOutput out) 
		throws IOException
		{
		super.writeExternal(out);

		for(int i = 0; i < i_rows; i++)
			{
			// A row counts as null if either its flag is set or its string is missing, so no null
			// string ever reaches writeUTF.
			boolean isNull = i_wasNull[i] || i_stringValue[i] == null;
			out.writeBoolean(isNull);
			if(!isNull)
				{
				out.writeUTF(i_stringValue[i]);
				}
			}
		}

	//+-----------------------------------------------+
	//| private helper methods                        |
	//+-----------------------------------------------+
	/**
	 * I don't know of a way convert DATE stream data other than
	 * through a String, but that requires a character to byte
	 * conversion. What makes this hard is that the character
	 * set is not ASCII!
	 */
	private static String dateToString(byte[] value)
		{
		// A null byte array, as JDBC returns for SQL NULL, gives a null string, which the setters
		// turn into a set null flag.
		if (value == null)
		    {
			return null;
		    }

		// Each input byte yields one character, so the output length always equals the input
		// length. The byte is masked to 0 to 255 before each comparison, and a byte value with no
		// branch leaves the array's default character in that slot.
		int characters = value.length;
		char[] bytes = new char[characters];
		int j = 0;
		for (int i = 0; i < characters; i++)
			{
			if ((value[i] & 0xFF ) == 240)
				{
				bytes[j] = '0';
				}
			else if ((value[i] & 0xFF ) == 241)
				{
				bytes[j] = '1';
				}
			else if ((value[i] & 0xFF ) == 242)
				{
				bytes[j] = '2';
				}
			else if ((value[i] & 0xFF ) == 243)
				{
				bytes[j] = '3';
				}
			else if ((value[i] & 0xFF ) == 244)
				{
				bytes[j] = '4';
				}
			else if ((value[i] & 0xFF ) == 245)
				{
				bytes[j] = '5';
				}
			else if ((value[i] & 0xFF ) == 246)
				{
				bytes[j] = '6';
				}
			else if ((value[i] & 0xFF ) == 247)
				{
				bytes[j] = '7';
				}
			else if ((value[i] & 0xFF ) == 248)
				{
				bytes[j] = '8';
				}
			else if ((value[i] & 0xFF ) == 249)
				{
				bytes[j] = '9';
				}
			else if ((value[i] & 0xFF ) == 75)
				{
				bytes[j] = '.';
				}
			else if ((value[i] & 0xFF ) == 96)
				{
				bytes[j] = '-';
				}
			else if ((value[i] & 0xFF ) == 78)
				{
				bytes[j] = '+';
				}

			j++;
			}

		// Only the first j characters are used, and since j rises once per byte it always ends
		// equal to characters.
		return new String(bytes, 0, j);
		}
    }
