/*
 * Holds one FLOAT column of a cached result as a float array and a parallel null-flag array, both
 * indexed by row and sized to the capacity i_maxRows, with i_rows counting the filled rows. Rows
 * arrive by appending or random writes from a ResultSet, or from Number objects through setObject
 * and insertObject. The JDBC getters read one slot and narrow, widen, format or serialize it.
 * writeExternal and readExternal carry only the filled rows, as a boolean then a float per row, so
 * the two loops must stay in the same order.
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

public class SCFloatRowValues
	extends SCRowValues
	{
	public SCFloatRowValues()
		{
		}

	public SCFloatRowValues(int rows, ConfigSet props)
		{
		// The superclass sets i_maxRows, which sizes this array; the no-arg constructor leaves it
		// null until readExternal allocates it.
		super(Types.FLOAT, rows, props);
		i_floatValue = new float[i_maxRows];
		}

	public void setValue(int index, ResultSet resultSet)
		throws SQLException
		{
		// Appends at i_rows; index is zero-based, so column 0 is ResultSet column 1. wasNull must
		// follow getFloat directly because it reports the last column read. When the array is
		// full, the index overflow becomes a row-not-found error naming i_rows.
		try {
			i_floatValue[i_rows] = resultSet.getFloat(index + 1);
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
			i_floatValue[rowNum] = resultSet.getFloat(index + 1);
			i_wasNull[rowNum] = resultSet.wasNull();
			// Writing past the end extends the count: writing row 5 when i_rows is 3 makes it 6,
			// leaving rows 3 and 4 as 0 and not null.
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
			// A non-Number is rejected before any slot is written. A null object stores 0 and
			// keeps the caller's wasNull flag. A Double of 1e40 becomes Infinity through
			// floatValue.
			if(obj != null && !(obj instanceof Number))
					throw new SCSQLException("MSG_Conversion_Error",
																	 obj.getClass().getName(),
																	 "float");
			if (obj == null) {
				i_floatValue[rowNum] = (float) 0.0;
				i_wasNull[rowNum] = wasNull;
			} else {
				i_floatValue[rowNum] = ((Number)obj).floatValue();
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
		// The type check runs first, so a rejected object leaves the arrays and counts untouched.
		if(obj != null && !(obj instanceof Number)) throw new SCSQLException("MSG_Conversion_Error", obj.getClass().getName(), "float");
		// Capacity grows by exactly one slot when full, so each insert into a full column copies
		// both arrays.
		if (i_rows == i_maxRows) {
			int size = i_rows+1;
			boolean[] wasNullA = new boolean[size];
			System.arraycopy(i_wasNull, 0, wasNullA, 0, i_rows);
			i_wasNull = wasNullA;

			float[] ba = new float[size];
			System.arraycopy(i_floatValue, 0, ba, 0, i_rows);
			i_floatValue = ba;

			i_maxRows = size;
			}
		// Shifts rows rowNum..i_rows-1 up one place: with i_rows 3 and rowNum 1, slots 1 and 2
		// move to 2 and 3. The count then becomes 4, and slot 1 is overwritten.
		if (rowNum <= i_rows-1) {
			System.arraycopy(i_wasNull,
					rowNum, i_wasNull, rowNum+1, i_rows-rowNum);
			System.arraycopy(i_floatValue,
					rowNum, i_floatValue, rowNum+1, i_rows-rowNum);
			}
		++i_rows;
		setObject(rowNum, obj, wasNull);
		}

	public void setRowSize(int size)
		{
		// Grows both arrays only when size exceeds capacity, copying the first i_rows slots; new
		// slots hold 0 and false. i_rows is set to size even when shrinking, and capacity is kept.
		if (size > i_maxRows) {
			boolean[] wasNull = new boolean[size];
			System.arraycopy(i_wasNull, 0, wasNull, 0, i_rows);
			i_wasNull = wasNull;

			float[] ba = new float[size];
			System.arraycopy(i_floatValue, 0, ba, 0, i_rows);
			i_floatValue = ba;

			i_maxRows = size;
			}
		i_rows = size;
		}


	public Object getObject(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return new Float(i_floatValue[rowNum]);
		}

	public Object getObject(int rowNum, Map map)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "float",
														 "java.sql.Object");
		}

	public Array getArray(int rowNum)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "float",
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
			// writeBytes puts one byte per character, so "1.5" gives 3 bytes.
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
		// Widening to double keeps the exact binary value, so 0.1f gives
		// 0.100000001490116119384765625.
		return new BigDecimal((double)i_floatValue[rowNum]);
		}

	public BigDecimal getBigDecimal(int rowNum, int scale)
		throws SQLException
		{
		isValid(rowNum);
		BigDecimal bd = this.getBigDecimal(rowNum);
		// Rounds half up after the exact conversion: 0.1f at scale 2 gives 0.10.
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
			// ObjectOutputStream adds its stream header and block-data markers, so these bytes are
			// longer than the four from getBytes.
			ostream.writeFloat(i_floatValue[rowNum]);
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
														 "float",
														 "java.sql.Blob");
		}


	public boolean getBoolean(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// Any nonzero value, NaN included, is true.
		if (i_floatValue[rowNum] != 0.0)
			return true;
		return false;
		}

	public byte getByte(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// The float is first narrowed to int, then to byte, so 300.0f gives 300 and then 44.
		return (byte) i_floatValue[rowNum];
		}

	public byte[] getBytes(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		byte[] b = null;
		try {
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream(bostream);
			// Four big-endian bytes of the IEEE bit pattern: 1.0f gives 3F 80 00 00.
			dstream.writeFloat(i_floatValue[rowNum]);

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
														 "float",
														 "java.sql.Clob");
		}

	public Date getDate(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// The float is truncated toward zero and taken as milliseconds since the epoch, so 1.9f is
		// 1 ms.
		return new Date((long) i_floatValue[rowNum]);
		}

	public Date getDate(int rowNum, Calendar cal)
		throws SQLException
		{
		isValid(rowNum);
		// The calendar argument is not consulted; the result is the same as getDate(rowNum).
		return this.getDate(rowNum);
		}

	public double getDouble(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return (double) i_floatValue[rowNum];
		}

	public float getFloat(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return i_floatValue[rowNum];
		}

	public int getInt(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return (int) i_floatValue[rowNum];
		}

	public long getLong(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return (long) i_floatValue[rowNum];
		}

	public Ref getRef(int rowNum)
		throws SQLException
		{
		throw new SCSQLException("MSG_Conversion_Error",
														 "float",
														 "java.sql.Ref");
		}

	public short getShort(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return (short) i_floatValue[rowNum];
		}

	public String getString(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		// Uses Java float formatting, so 1.0E10 and NaN appear in that form.
		return String.valueOf(i_floatValue[rowNum]);
		}

	public Time getTime(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return new Time((long) i_floatValue[rowNum]);
		}

	public Time getTime(int rowNum, Calendar cal)
		throws SQLException
		{
		isValid(rowNum);
		return this.getTime(rowNum);
		}

	public Timestamp getTimestamp(int rowNum)
		throws SQLException
		{
		isValid(rowNum);
		return new Timestamp((long) i_floatValue[rowNum]);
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
			// writeChar emits two big-endian bytes per character, so "1.5" gives 6 bytes.
			char achar[] = String.valueOf(i_floatValue[rowNum]).toCharArray();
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
														 "float",
														 "java.net.URL");
		}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
		{
		super.readExternal(in);
		// Both arrays are sized to the restored capacity, but only the first i_rows slots are
		// read.
		i_floatValue = new float[i_maxRows];
		i_wasNull = new boolean[i_maxRows];
		for (int i = 0; i < i_rows; i++) {
			i_wasNull[i] = in.readBoolean();
			i_floatValue[i] = in.readFloat();
			}
		}

	public void writeExternal(ObjectOutput out)
		throws IOException
		{
		super.writeExternal(out);
		for (int i = 0; i < i_rows; i++) {
			out.writeBoolean(i_wasNull[i]);
			out.writeFloat(i_floatValue[i]);
			}
		}

	static final String COPYRIGHT = "Copyright Sample Vendor 2000";

	/**
	 * Row values parallel to i_wasNull; a null row holds 0.
	 */
	private float[] i_floatValue = null;
	}
