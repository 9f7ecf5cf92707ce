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
 * This class represents a column of java.sql.Time objects in a result set.  All
 * values are stored in the object array Time[].
 *
 */
public class SCTimeRowValues extends SCRowValues {

   static final String COPYRIGHT =
      "Copyright Acme Widgets Inc. 2000";

   private Time i_timeValue[] = null;

/**
 * Constructs a new SCTimeRowValues with default values.
 *
 */
public SCTimeRowValues() {
}

	/**
	 * Constructor for SCTimeRowValues.
	 */
	public SCTimeRowValues(
		int maxRows,
		ConfigSet props
		) {

	// 10 is the column type code for java.sql.Time
	super(10, maxRows, props);

	// Sized to the capacity held in i_maxRows. The one-argument setValue cannot store more rows
	// than this; the other writers reach past it only through insertObject or setRowSize.
	i_timeValue = new Time[i_maxRows];
}

/**
 * Sets the value of the column denoted by <code>column</code> to the next row
 * of the <code>ResultSet</code> denoted by <code>resultSet</code>.
 *
 * @param column An index representing the column in <code>resultSet</code>
 * @param resultSet The java.sql.ResultSet object to use as the data source
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public void setValue(
	int column,
	ResultSet resultSet
	) throws java.sql.SQLException {

	try {
		i_timeValue[i_rows] = resultSet.getTime(column + 1);
		// wasNull is only meaningful right after the getTime call on the same column, so this
		// order must be kept.
		i_wasNull[i_rows] = resultSet.wasNull();
		// A null Time always marks the row null, whatever wasNull reported, so the getters can
		// test the Time alone.
		if (i_timeValue[i_rows] == null) {
			i_wasNull[i_rows] = true;
		}

		// Advanced only after both stores succeed. Once i_rows reaches the array length, the store
		// throws and is reported as a missing row with the index that was tried.
		++i_rows;

	} catch (ArrayIndexOutOfBoundsException exc) {
		throw new SCSQLException(
			"MSG_Row_Not_Found",
			String.valueOf(i_rows)
		);
	
	}
}

/**
 * Sets the value of the column denoted by <code>column</code> to the value at
 * row <code>row</code> within the <code>ResultSet</code> denoted by
 * <code>resultSet</code>.
 *
 * @param column An index representing the column in <code>resultSet</code>
 * @param resultSet The java.sql.ResultSet object to use as the data source
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public void setValue(
	int column,
	ResultSet resultSet,
	int row
	) throws java.sql.SQLException {

	try {
		i_timeValue[row] = resultSet.getTime(column + 1);
		i_wasNull[row] = resultSet.wasNull();
		if (i_timeValue[row] == null) {
			i_wasNull[row] = true;
		}

		// i_rows is a high-water mark. Writing row 9 into an empty column gives i_rows 10, and the
		// skipped rows hold null with wasNull false.
		if (row + 1 > i_rows) {
			i_rows = row + 1;
		}

	} catch (ArrayIndexOutOfBoundsException exc) {
		throw new SCSQLException(
			"MSG_Row_Not_Found",
			String.valueOf(row)
		);
	
	}
}

/**
 * Sets the object value at row <code>row</code> to the object referenced by
 * <code>o</code>.
 *
 * @param row An index representing the row
 * @param o An object representing a TIME value
 * @param wasNull Indicates whether the value was NULL
 * @exception java.sql.SQLException An uncommon event occurred
 */
public void setObject(
	int row,
	Object o,
	boolean wasNull
	) throws java.sql.SQLException {

	try {
		// null is accepted; any other non-Time type is rejected before anything is stored, so the
		// row keeps its old value.
		if ((o != null) && !(o instanceof java.sql.Time)) {
			throw new SCSQLException(
				"MSG_Conversion_Error",
				o.getClass().getName(),
				"java.sql.Time"
			);
		}

		i_timeValue[row] = (java.sql.Time)o;
		i_wasNull[row] = wasNull;
		if (i_timeValue[row] == null) {
			i_wasNull[row] = true;
		}

		if (row + 1 > i_rows) {
			i_rows = row + 1;
		}

	} catch (ArrayIndexOutOfBoundsException exc) {
		throw new SCSQLException(
			"MSG_Row_Not_Found",
			String.valueOf(row)
		);
	
	}
}

/**
 * Inserts the value o at row <code>row</code>.
 *
 * @param row An index representing the row
 * @param o The object value to be inserted
 * @param wasNull true indicates a SQL NULL was inserted
 */
public void insertObject(
	int row,
	Object o,
	boolean wasNull
	) throws java.sql.SQLException {

	if ((o != null) && !(o instanceof java.sql.Time)) {
		throw new SCSQLException(
			"MSG_Conversion_Error",
			o.getClass().getName(),
			"java.sql.Time"
		);
	}

	// When full, capacity grows by exactly one. For example, i_rows = i_maxRows = 4 gives arrays
	// of length 5, so every insert into a full column copies both arrays.
	if (i_rows == i_maxRows) {
		boolean newWasNull[] = new boolean[i_rows + 1];
		System.arraycopy(i_wasNull, 0, newWasNull, 0, i_rows);
		i_wasNull = newWasNull;

		java.sql.Time newTimeValue[] = new java.sql.Time[i_rows + 1];
		System.arraycopy(i_timeValue, 0, newTimeValue, 0, i_rows);
		i_timeValue = newTimeValue;

		i_maxRows = i_rows + 1;
	}

	// Shifts rows row..i_rows-1 up by one; arraycopy copes with the overlapping ranges. For
	// example, with i_rows 3 and row 1, two entries move from index 1 to 2. When row equals
	// i_rows, nothing shifts and the value is appended.
	if (row <= i_rows - 1) {
		System.arraycopy(
			i_wasNull,
			row,
			i_wasNull,
			row + 1,
			i_rows - row
		);

		System.arraycopy(
			i_timeValue,
			row,
			i_timeValue,
			row + 1,
			i_rows - row
		);
	}

	// The count is raised before setObject, so setObject's high-water check leaves i_rows alone
	// for any row up to the old count.
	++i_rows;
	setObject(row, o, wasNull);
}

/**
 * Sets the overall size of this column.
 *
 */
public void setRowSize(
	int rows
	) {

	// Only growth reallocates, and only the first i_rows entries are copied. A smaller size just
	// lowers i_rows, and the values past it stay in the arrays.
	if (rows > i_maxRows) {
		boolean newWasNull[] = new boolean[rows];
		System.arraycopy(i_wasNull, 0, newWasNull, 0, i_rows);
		i_wasNull = newWasNull;

		java.sql.Time newTimeValue[] = new java.sql.Time[rows];
		System.arraycopy(i_timeValue, 0, newTimeValue, 0, i_rows);
		i_timeValue = newTimeValue;

		i_maxRows = rows;
	}

	i_rows = rows;
}

/**
 * Gets the object value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Object getObject(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	return i_timeValue[row];
}

/**
 * Gets the object value stored at row <code>row</code> and converts it
 * according to the type mapping information in <code>map</code>
 *
 * @param row The row of data that is being retrieved
 * @param map A SQLData implementation instance with type mapping information
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Object getObject(
	int row,
	java.util.Map map
	) throws java.sql.SQLException {

	// This conversion is never supported. It throws without checking row, so even an out-of-range
	// row reports a conversion error.
	throw new SCSQLException(
		"MSG_Conversion_Error",
		"java.sql.Time",
		"java.lang.Object"
	);
}

/**
 * Gets the java.sql.Array value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Array getArray(
	int row
	) throws java.sql.SQLException {

	throw new SCSQLException(
		"MSG_Conversion_Error",
		"java.sql.Time",
		"java.sql.Array"
	);
}

/**
 * Gets the java.io.InputStream value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public InputStream getAsciiStream(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	String value = getString(row);
	try {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(o);
		// writeBytes writes the low byte of each char with no length prefix, so "10:30:00" becomes
		// 8 bytes.
		ds.writeBytes(value);
		ds.flush();
		ByteArrayInputStream bs = new ByteArrayInputStream(
			o.toByteArray()
		);
		return bs;

	} catch (IOException ioe) {
		throw new SCSQLException(
			"MSG_Exception_Text",
			ioe.getMessage()
		);
	}
}

/**
 * Gets the java.math.BigDecimal value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public BigDecimal getBigDecimal(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	// The value is the millisecond count from getTime, with scale 0.
	return new BigDecimal(i_timeValue[row].getTime());
}

/**
 * Gets the java.math.BigDecimal value stored at row <code>row</code> and
 * scale.
 *
 * @param row The row of data that is being retrieved
 * @param scale The number of digits to the right of the decimal
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public BigDecimal getBigDecimal(
	int row,
	int scale
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	BigDecimal bd = getBigDecimal(row);
	// The value is already whole, so a positive scale only adds zeros. A negative scale rounds;
	// for example, 37,800,500 at scale -3 gives 37801E+3.
	bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
	return bd;
}

/**
 * Gets the java.io.InputStream value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public java.io.InputStream getBinaryStream(
	int row
	) throws java.sql.SQLException {
		isValid(row);

		if (i_timeValue[row] == null) {
			return null;
		}

		byte[] b = null;
		try {
			ByteArrayOutputStream bytes = 
				new ByteArrayOutputStream();
			// The stream holds the Java serialized form of the Time object, so it can only be read
			// back with an ObjectInputStream.
			ObjectOutputStream oOut = new ObjectOutputStream(bytes);
			oOut.writeObject(i_timeValue[row]);

			// Make sure the stream is flushed
			oOut.flush();

			// Set the byte array if necessary
			if (b == null) {
				b = bytes.toByteArray();
			}
		} catch (Exception exc) {
			throw new SCSQLException(
				"MSG_Unknown_Conversion_Error",
				exc.getMessage()
			);
		}

		java.io.ByteArrayInputStream in =
			new java.io.ByteArrayInputStream(b);

		return in;
	}

/**
 * Gets the java.sql.Blob value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public java.sql.Blob getBlob(
	int row
	) throws java.sql.SQLException {

	throw new SCSQLException(
		"MSG_Conversion_Error",
		"java.sql.Time",
		"java.sql.Blob"
	);
}

/**
 * Gets the boolean value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public boolean getBoolean(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return false;
	}

	// Only null or exactly 0 ms gives false.
	if (i_timeValue[row].getTime() == 0) { 
		return false;
	}
	return true;
}

/**
 * Gets the byte value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public byte getByte(
	int row
	) throws java.sql.SQLException {

	throw new SCSQLException(
		"MSG_Conversion_Error",
		"java.sql.Time",
		"byte"
	);
}

/**
 * Gets the byte array value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public byte[] getBytes(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	byte[] b = null;
	try {
		ByteArrayOutputStream bytes = 
			new ByteArrayOutputStream();
		DataOutputStream dOut = new DataOutputStream(bytes);
		// Eight big-endian bytes holding the millisecond count.
		dOut.writeLong(getLong(row));
		dOut.flush();

		// Set the byte array if necessary
		if (b == null) {
			b = bytes.toByteArray();
		}
	} catch (Exception exc) {
		throw new SCSQLException(
			"MSG_Unknown_Conversion_Error",
			exc.getMessage()
		);
	}

	return b;
}

/**
 * Gets the java.sql.Clob value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public java.sql.Clob getClob(
	int row
	) throws java.sql.SQLException {

	throw new SCSQLException(
		"MSG_Conversion_Error",
		"java.sql.Time",
		"java.sql.Clob"
	);
}

/**
 * Gets the java.sql.Date value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Date getDate(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	// Keeps the full millisecond value; the time-of-day part is not cleared.
	return new Date(getLong(row));
}

/**
 * Gets the java.sql.Date value stored at row <code>row</code> and converts
 * it from the default time zone/locale to the specified calendar.
 *
 * @param row The row of data that is being retrieved
 * @param calendar The calendar to use
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Date getDate(
	int row,
	Calendar calendar
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	Date d = getDate(row);
	d.setTime(toCalendarMillis(d, calendar));
	return d;
}

/**
 * Gets the double value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public double getDouble(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	// A null row gives 0.0 through getLong.
	return getLong(row);
}

/**
 * Gets the float value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public float getFloat(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	return getLong(row);
}

/**
 * Gets the int value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public int getInt(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	// Keeps the low 32 bits of the millisecond count, so values above 2,147,483,647 ms wrap.
	return (int)getLong(row);
}

/**
 * Gets the long value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public long getLong(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		// A null row reads as 0, the same as a Time at the epoch, so callers must check wasNull to
		// tell them apart.
		return 0;
	}

	return i_timeValue[row].getTime(); 
}

/**
 * Gets the java.sql.Ref value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Ref getRef(
	int row
	) throws java.sql.SQLException {

	throw new SCSQLException(
		"MSG_Conversion_Error",
		"java.sql.Time",
		"java.sql.Ref"
	);
}

/**
 * Gets the short value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public short getShort(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	// Keeps the low 16 bits. For example, 37,800,000 ms becomes -14,272.
	return (short)getLong(row);
}

/**
 * Gets the String value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public String getString(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	return i_timeValue[row].toString();
}

/**
 * Gets the java.sql.Time value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Time getTime(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	return i_timeValue[row];
}

/**
 * Gets the java.sql.Time value stored at row <code>row</code> and converts
 * it from the default time zone/locale to the specified calendar.
 *
 * @param row The row of data that is being retrieved
 * @param calendar The calendar to use
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Time getTime(
	int row,
	Calendar calendar
	) throws java.sql.SQLException {

	isValid(row);
	Time t = getTime(row);
	if (t == null) {
		return null;
	}

	return new Time(toCalendarMillis(t, calendar));
}

/**
 * Gets the java.sql.Timestamp value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Timestamp getTimestamp(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	return new Timestamp(getLong(row));
}

/**
 * Gets the java.sql.Timestamp value stored at row <code>row</code> and
 * converts it from the default time zone/locale to the specified calendar.
 *
 * @param row The row of data that is being retrieved
 * @param calendar The calendar to use
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public Timestamp getTimestamp(
	int row,
	Calendar calendar
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	Timestamp t = getTimestamp(row);
	t.setTime(toCalendarMillis(t, calendar));
	return t;
}

/**
 * Gets the java.io.InputStream value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public InputStream getUnicodeStream(
	int row
	) throws java.sql.SQLException {

	isValid(row);
	if (i_timeValue[row] == null) {
		return null;
	}

	try {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(o);
		// Writes two big-endian bytes per char with no length prefix, so "10:30:00" becomes 16
		// bytes.
		char c[] = getString(row).toCharArray();
		for(int i = 0; i < c.length; i++) {
			ds.writeChar(c[i]);
		}
		ds.flush();
		return new ByteArrayInputStream(o.toByteArray());

	} catch (Exception exc) {
		throw new SCSQLException(
			"MSG_Unknown_Conversion_Error",
			exc.getMessage()
		);
	}
}

/**
 * Gets the java.net.URL value stored at row <code>row</code>.
 *
 * @param row The row of data that is being retrieved
 * @exception java.sql.SQLException An uncommon event occurred
 *
 */
public URL getURL(
	int row
	) throws java.sql.SQLException {

	throw new SCSQLException(
		"MSG_Conversion_Error",
		"java.sql.Time",
		"java.net.URL"
	);
}

/**
 * Reads in the values and wasNull arrays from <code>in</code>.
 *
 * @param in The ObjectInput stream to read from
 */
public void readExternal(
	ObjectInput in
	) throws IOException, ClassNotFoundException {

	super.readExternal(in);

	// Both arrays are rebuilt at the capacity restored by super.readExternal. Rows from i_rows up
	// to that capacity stay null with wasNull false. The loop must read exactly what writeExternal
	// wrote: one boolean per row, then a string only when that flag is false.
	i_timeValue = new java.sql.Time[i_maxRows];
	i_wasNull = new boolean[i_maxRows];

	for (int i = 0; i < i_rows; ++i) {
		i_wasNull[i] = in.readBoolean();
		if (!i_wasNull[i]) {
			i_timeValue[i] = java.sql.Time.valueOf(in.readUTF());
		}
	}
}

/**
 * Write the values and wasNull arrays to <code>out</code>
 *
 * @param out The ObjectOutput stream to write to
 */
public void writeExternal(
	ObjectOutput out
	) throws IOException {

	super.writeExternal(out);

	for (int i = 0; i < i_rows; ++i) {
		boolean isNull = i_wasNull[i] || (i_timeValue[i] == null);
		out.writeBoolean(isNull);
		if (!isNull) {
			// Time.toString writes hh:mm:ss, so the date part and milliseconds are not carried
			// across. For example, a value of 37,800,250 ms in UTC is read back as 10:30:00 local
			// time.
			out.writeUTF(i_timeValue[i].toString());
		}
	}
}
}
