/*
 * Holds one INTEGER column of a cached result as an int array and a parallel null-flag array,
 * indexed by row, with i_rows filled slots inside capacity i_maxRows. ResultSet reads, setObject
 * and insertObject fill slots, and insertObject shifts later rows up first. Getters convert one
 * slot to the requested JDBC type or raise a conversion error. Externalization writes a boolean
 * and an int per filled row, and readExternal must read them back in that order.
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
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

public class SCIntegerRowValues
	extends SCRowValues
	{
	public SCIntegerRowValues()
		{
		}

	public SCIntegerRowValues(int rows, ConfigSet props)
		{
		super(Types.INTEGER, rows, props);
		// Capacity comes from i_maxRows as set by the superclass constructor.
		i_intValue = new int[i_maxRows];
		}

	public void setValue(int index, ResultSet resultSet)
		throws SQLException
		{
		// ResultSet columns are one-based, hence index + 1. wasNull is read straight after getInt
		// because it refers to the most recent read. Overflowing the array becomes a row-not-found
		// error carrying i_rows.
		try {
			i_intValue[i_rows] = resultSet.getInt(index + 1);
			i_wasNull[i_rows] = resultSet.wasNull();
			++i_rows;
		} catch (ArrayIndexOutOfBoundsException exc) {
			throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_rows));
			}
		}

	public void setValue(int index, ResultSet resultSet, int rowNum)
		throws SQLException
		{
		try {
			i_intValue[rowNum] = resultSet.getInt(index + 1);
			i_wasNull[rowNum] = resultSet.wasNull();
			// Raises the count to cover the written row, so gaps below it count as filled with 0.
			if(rowNum+1 > i_rows)
				i_rows = rowNum+1;
		} catch (ArrayIndexOutOfBoundsException exc) {
			throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
			}
		}

	public void setObject(int rowNum, Object obj, boolean wasNull)
		throws SQLException
		{
		try {
			// Non-Numbers fail before writing. Number.intValue truncates, so Long 4294967297
			// stores 1 and Double 2.9 stores 2.
			if(obj != null && !(obj instanceof Number))
					throw new SCSQLException("MSG_Conversion_Error",
																	 obj.getClass().getName(),
																	 "int");
			if (obj == null) {
				i_intValue[rowNum] = 0;
				i_wasNull[rowNum] = wasNull;
			} else {
				i_intValue[rowNum] = ((Number)obj).intValue();
				i_wasNull[rowNum] = wasNull;
				}
			if(rowNum+1 > i_rows)
				i_rows = rowNum+1;
		} catch (ArrayIndexOutOfBoundsException exc) {
			throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(rowNum));
			}
		}

	public void insertObject(int rowNum, Object obj, boolean wasNull)
		throws SQLException
		{
		// Checked before any array change, so a failed insert leaves the column as it was.
		if(obj != null && !(obj instanceof Number)) throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "int");
		// A full column grows by one slot per insert, and both arrays are reallocated together to
		// stay parallel.
		if (i_rows == i_maxRows) {
			int size = i_rows+1;
			boolean[] wasNullA = new boolean[size];
			System.arraycopy(i_wasNull, 0, wasNullA, 0, i_rows);
			i_wasNull = wasNullA;

			int[] ba = new int[size];
			System.arraycopy(i_intValue, 0, ba, 0, i_rows);
			i_intValue = ba;

			i_maxRows = size;
			}
		// Moves rows rowNum..i_rows-1 one slot up before the count rises and setObject fills
		// rowNum. A rowNum at or beyond i_rows shifts nothing.
		if (rowNum <= i_rows-1) {
			System.arraycopy(i_wasNull,
					rowNum, i_wasNull, rowNum+1, i_rows-rowNum);
			System.arraycopy(i_intValue,
					rowNum, i_intValue, rowNum+1, i_rows-rowNum);
			}
		++i_rows;
		setObject(rowNum, obj, wasNull);
		}

	public void setRowSize(int size)
		{
		// Only growth reallocates; shrinking just lowers i_rows, and slots past it keep their old
		// values.
		if (size > i_maxRows) {
			boolean[] wasNull = new boolean[size];
			System.arraycopy(i_wasNull, 0, wasNull, 0, i_rows);
			i_wasNull = wasNull;

			int[] ba = new int[size];
			System.arraycopy(i_intValue, 0, ba, 0, i_rows);
			i_intValue = ba;

			i_maxRows = size;
			}
		i_rows = size;
		}


	public Object getObject(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return new Integer(i_intValue[rowNum]);
		}

	public Object getObject(int rowNum, Map map)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "int",
														 "java.lang.Object");
		}

	public Array getArray(int rowNum)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "int",
														 "java.sql.Array");
		}

	public InputStream getAsciiStream(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		String value = this.getString(rowNum);
		try {
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(ostream);
			// writeBytes puts one byte per character, so "42" gives 2 bytes.
			dstream.writeBytes(value);
			dstream.flush();
			ByteArrayInputStream bstream = new ByteArrayInputStream(ostream.toByteArray());
			return bstream;
		} catch (IOException ioe) {
			throw new SCSQLException("MSG_Exception_Text", ioe.getMessage());
			}
		}

	public BigDecimal getBigDecimal(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// The int passes through double, which holds every int exactly, so 7 gives 7.
		return new BigDecimal((double)i_intValue[rowNum]);
		}

	public BigDecimal getBigDecimal(int rowNum, int scale)
		throws SQLException
		{
		isValid(rowNum);
		BigDecimal bd = this.getBigDecimal(rowNum);
		// Half-up rounding applies only to the scale change, as in 7 at scale 2 giving 7.00.
		bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
		return bd;
		}

	public InputStream getBinaryStream(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		byte[] b = null;
		try {
			// try to convert directly to bytes
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			ObjectOutputStream ostream = new ObjectOutputStream(bostream);
			// The object-stream header and block-data markers precede the four int bytes here.
			ostream.writeInt(i_intValue[rowNum]);
			ostream.flush();

			if (b == null)
				b = bostream.toByteArray();
		} catch (Exception exc) {
			throw new SCSQLException("MSG_Unknown_Conversion_Error",
				exc.getMessage());
			}
		ByteArrayInputStream bstream = new ByteArrayInputStream(b);
		return bstream;
		}

	public Blob getBlob(int rowNum)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "int",
														 "java.sql.Blob");
		}


	public boolean getBoolean(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		if (i_intValue[rowNum] != 0)
			return true;
		return false;
		}

	public byte getByte(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// Keeps the low 8 bits: 300 gives 44, and 128 gives -128.
		return (byte) i_intValue[rowNum];
		}

	public byte[] getBytes(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		byte[] b = null;
		try {
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(bostream);
			// Big-endian, four bytes: 42 gives 00 00 00 2A.
			dstream.writeInt(i_intValue[rowNum]);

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

	public Clob getClob(int rowNum)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "int",
														 "java.sql.Clob");
		}

	public Date getDate(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// The int is taken as milliseconds since the epoch, so any value lies within about 25 days
		// of it.
		return new Date(i_intValue[rowNum]);
		}

	public Date getDate(int rowNum, Calendar cal)
		throws SQLException
		{
		isValid(rowNum);
		return this.getDate(rowNum);
		}

	public double getDouble(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return (double) i_intValue[rowNum];
		}

	public float getFloat(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// Widening to float can round above 2^24: 16777217 returns 16777216.0.
		return i_intValue[rowNum];
		}

	public int getInt(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return i_intValue[rowNum];
		}

	public long getLong(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return (long) i_intValue[rowNum];
		}

	public Ref getRef(int rowNum)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "integer",
														 "java.sql.Ref");
		}

	public short getShort(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// Keeps the low 16 bits: 70000 gives 4464.
		return (short) i_intValue[rowNum];
		}

	public String getString(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return String.valueOf(i_intValue[rowNum]);
		}

	public Time getTime(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return new Time(i_intValue[rowNum]);
		}

	public Time getTime(int rowNum, Calendar cal)
		throws SQLException
		{
		isValid(rowNum);
		// The calendar is ignored, matching getTime(rowNum).
		return this.getTime(rowNum);
		}

	public Timestamp getTimestamp(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return new Timestamp(i_intValue[rowNum]);
		}

	public Timestamp getTimestamp(int rowNum, Calendar cal)
		throws SQLException
		{
		isValid(rowNum);

		return this.getTimestamp(rowNum);
		}

	public InputStream getUnicodeStream(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		try {
			ByteArrayOutputStream bstream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(bstream);
			// Two bytes per character through writeChar: 42 gives 00 34 00 32.
			char achar[] = String.valueOf(i_intValue[rowNum]).toCharArray();
			for(int i=0; i < achar.length; i++)
				dstream.writeChar(achar[i]);

			dstream.flush();

			return new ByteArrayInputStream(bstream.toByteArray());
		} catch (Exception exc) {
			throw new SCSQLException("MSG_Unknown_Conversion_Error",
				exc.getMessage());
			}
		}

	public URL getURL(int rowNum)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "int",
														 "java.net.URL");
		}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
		{
		super.readExternal(in);
		// Arrays are rebuilt at full capacity after super restores the counts, so later appends
		// have room.
		i_intValue = new int[i_maxRows];
		i_wasNull = new boolean[i_maxRows];
		for (int i = 0; i < i_rows; i++) {
			i_wasNull[i] = in.readBoolean();
			i_intValue[i] = in.readInt();
			}
		}

	public void writeExternal(ObjectOutput out)
		throws IOException
		{
		super.writeExternal(out);
		for (int i = 0; i < i_rows; i++) {
			out.writeBoolean(i_wasNull[i]);
			out.writeInt(i_intValue[i]);
			}
		}

	static final String COPYRIGHT = "Copyright Sample Vendor 2000";

	/**
	 * Row values parallel to i_wasNull; rows recorded as null hold 0.
	 */
	private int[] i_intValue = null;
	}
