/*
 * Stores one column of boolean values for a set of rows in a primitive array kept in parallel with
 * the per-row null flags, with i_maxRows as the capacity and i_rows as the filled count. Values
 * arrive from a ResultSet through setValue, or from Boolean objects through setObject and
 * insertObject; insertObject grows both arrays by one when full and shifts later rows down. Reads
 * turn the value into 1 or 0 for numbers, into the text true or false, or into byte streams, while
 * date, time, LOB, Ref, Array and URL conversions throw. writeExternal and readExternal carry each
 * used row as two booleans, the null flag and then the value.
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
 * Holds boolean row values.
 */
public class SCBooleanRowValues extends SCRowValues  {
//Constants------------------------------
	static final String COPYRIGHT = "Copyright Example Software 2000";
//Variables------------------------------
	private boolean[] i_booleanValue = null;
//Constructors---------------------------
	public SCBooleanRowValues() {
	}

	/**
	 * With a primitive array the value slot cannot hold a null, so only i_wasNull records that a
	 * row is null.
	 */
	public SCBooleanRowValues( int rows, ConfigSet props ) {
		super( 3, rows, props );
		i_booleanValue = new boolean[ i_maxRows ];
	}
//Methods--------------------------------
	public void setValue( int index, ResultSet resultSet ) throws SQLException {
		// Appends at i_rows, reading JDBC column index + 1. For an SQL NULL, JDBC getBoolean
		// returns false, so the slot holds false while i_wasNull carries the null.
		try {
			i_booleanValue[ i_rows ] = resultSet.getBoolean( ( index + 1 ) );
			i_wasNull[ i_rows ] = resultSet.wasNull();
			i_rows++;
		} catch ( ArrayIndexOutOfBoundsException exc ) {
			throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( i_rows ) );
		}
	}

	/**
	 * Writes at a given row and only ever raises i_rows: writing row 6 when i_rows is 3 makes
	 * i_rows 7.
	 */
	public void setValue( int index, ResultSet resultSet, int rowNum ) throws SQLException {
		try {
			i_booleanValue[ rowNum ] = resultSet.getBoolean( ( index + 1 ) );
			i_wasNull[ rowNum ] = resultSet.wasNull();
			if ( ( rowNum + 1 ) > i_rows ) {
				i_rows = rowNum + 1;
			}
		} catch ( ArrayIndexOutOfBoundsException exc ) {
			throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( rowNum ) );
		}
	}

	public void setObject( int rowNum, Object obj, boolean wasNull ) throws SQLException {
		try {
			// Only a Boolean or null is accepted; null stores false. The wasNull flag is stored as
			// passed, whatever the value.
			if ( obj != null && !( obj instanceof Boolean ) ) {
				throw new SCSQLException( "MSG_Conversion_Error", obj.getClass().getName(), "boolean" );
			}
			i_booleanValue[ rowNum ] = obj != null && ( (Boolean)obj ).booleanValue();
			i_wasNull[ rowNum ] = wasNull;
			if ( ( rowNum + 1 ) > i_rows ) {
				i_rows = rowNum + 1;
			}
		} catch ( ArrayIndexOutOfBoundsException exc ) {
			throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( rowNum ) );
		}
	}

	/**
	 * Example: with i_rows 2 and i_maxRows 2, inserting at row 0 grows both arrays to 3, moves
	 * rows 0 and 1 to rows 1 and 2, raises i_rows to 3, then setObject fills row 0. Inserting at
	 * row i_rows skips the shift. The type check runs first, so a rejected object changes nothing.
	 */
	public void insertObject( int rowNum, Object obj, boolean wasNull ) throws SQLException {
			if ( obj != null && !( obj instanceof Boolean ) ) throw new SCSQLException( "MSG_Conversion_Error", obj.getClass().getName(), "boolean" );
			if ( i_rows == i_maxRows ) {
				int size = i_rows + 1;  //grow by one so the inserted item fits
				boolean[] i_wasNullA = new boolean[size];
				System.arraycopy( i_wasNull, 0, i_wasNullA, 0, i_rows ); //only copy as much as they've payed for
				this.i_wasNull = i_wasNullA;
				boolean[] i_booleanValueA =  new boolean[size];
				System.arraycopy( i_booleanValue, 0, i_booleanValueA, 0, i_rows );
				this.i_booleanValue = i_booleanValueA;
				i_maxRows = size;
			}
			if ( rowNum <= i_rows  - 1 ) {
				//We inserted into a used spot, not an append
				System.arraycopy( i_wasNull, rowNum, i_wasNull, rowNum + 1, i_rows - rowNum );
				System.arraycopy( i_booleanValue, rowNum, i_booleanValue, rowNum + 1, i_rows - rowNum );
			}
			// This must happen here: for an insert inside the used range, setObject would not
			// raise i_rows, so the shifted last row would fall outside the count.
			i_rows++;
			setObject( rowNum, obj, wasNull );
	}

	/**
	 * Only growth reallocates; shrinking just lowers i_rows. Grown slots start with a false value
	 * and a false null flag, so they read as a non-null false.
	 */
	public void setRowSize( int size ) {
			if ( size > i_maxRows ) {         // lets be conservative about shrinks
				boolean[] i_wasNullA = new boolean[size];
				System.arraycopy( i_wasNull, 0, i_wasNullA, 0, i_rows ); //only copy as much as they've payed for
				this.i_wasNull = i_wasNullA;
				boolean[] i_booleanValueA =  new boolean[size];
				System.arraycopy( i_booleanValue, 0, i_booleanValueA, 0, i_rows );
				this.i_booleanValue = i_booleanValueA;
				i_maxRows = size;
			}
			i_rows = size;
    } //setRowSize


	/**
	 * Boxes the stored value alone; i_wasNull is not consulted here, so a null row yields false.
	 */
	public Object getObject( int rowNum ) throws SQLException {
		isValid( rowNum );
		return new Boolean( i_booleanValue[ rowNum ] );
	}

	/**
	 * Conversions with no boolean meaning throw MSG_Conversion_Error naming boolean and the
	 * requested type.
	 */
	public Object getObject( int rowNum, Map map ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Object" );
	}

	public Array getArray( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Array" );
	}

	public InputStream getAsciiStream(int rowNum) throws SQLException {
		isValid( rowNum );
		String value = getString( rowNum );
		try {
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();					// put inside of a byteArrayInputStream
			DataOutputStream dstream = new DataOutputStream( ostream ); // put inside a data where we can write a utf string
			// writeBytes puts the low byte of each character, so "true" becomes 4 bytes.
			dstream.writeBytes( value );
			dstream.flush();
			ByteArrayInputStream bstream = new ByteArrayInputStream( ostream.toByteArray() );
			return bstream;
		} catch ( IOException ioe ) {
			throw new SCSQLException( "MSG_Exception_Text", ioe.getMessage() );
		}
	}  //getAscii

	/**
	 * true maps to 1 and false to 0; the double constructor is exact for these two values and
	 * gives scale 0.
	 */
	public BigDecimal getBigDecimal( int rowNum ) throws SQLException {
		isValid( rowNum );
		BigDecimal bd = null;
		if ( i_booleanValue[ rowNum ] ) {
			bd = new BigDecimal( 1.0 );
		} else {
			bd = new BigDecimal( 0.0 );
		}
		return bd;
	}

	/**
	 * Rescales the 1 or 0 result, so with scale 2 true gives 1.00; for a scale of 0 or more there
	 * is no fraction to round, so HALF_UP does not change the digits.
	 */
	public BigDecimal getBigDecimal( int rowNum, int scale ) throws SQLException {
		isValid( rowNum );
		BigDecimal bd = getBigDecimal( rowNum );
		bd = bd.setScale( scale, BigDecimal.ROUND_HALF_UP );
		return bd;
	}

	/**
	 * ObjectOutputStream writes its stream header before the boolean, so this stream is longer
	 * than the single byte that getBytes returns.
	 */
	public InputStream getBinaryStream( int rowNum ) throws SQLException {
		isValid( rowNum );
		byte[] b = null;
		try {
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			ObjectOutputStream ostream = new ObjectOutputStream ( bostream );
			ostream.writeBoolean( i_booleanValue[ rowNum ] );
			ostream.flush();
			if ( b == null ) {
				b = bostream.toByteArray();
			}
		} catch ( Exception exc ) {
			throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
		}
		ByteArrayInputStream bstream = new ByteArrayInputStream( b );
		return bstream;
	} //getBinaryStream

	public Blob getBlob( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Blob" );
	}

	public boolean getBoolean( int rowNum ) throws SQLException {
		isValid( rowNum );
		return i_booleanValue[ rowNum ] ;
	}

	/**
	 * This getter and the double, float, int, long and short getters below share one mapping: true
	 * returns 1 and false returns 0.
	 */
	public byte getByte( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_booleanValue[ rowNum ] ) {
			return 1;
		}
		return 0;
	}

	/**
	 * DataOutputStream writes a boolean as one byte, 1 for true and 0 for false, so the array has
	 * length 1.
	 */
	public byte[] getBytes( int rowNum ) throws SQLException {
		isValid( rowNum );
		byte[] b = null;
		try {
			ByteArrayOutputStream bostream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream( bostream );
			dstream.writeBoolean( i_booleanValue[ rowNum ] );
			dstream.flush();
			if ( b == null ) {
				b = bostream.toByteArray();
			}
			return b;
		} catch ( Exception exc ) {
			throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
		}
	}

	public Clob getClob( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Clob" );
	}

	public Date getDate( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Date" );
	}

	public Date getDate( int rowNum, Calendar cal ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Date" );
	}

	public double getDouble( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_booleanValue[ rowNum ] ) {
			return 1;
		}
		return 0;
	}

	public float getFloat( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_booleanValue[ rowNum ] ) {
			return 1;
		}
		return 0;
	}

	public int getInt( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_booleanValue[ rowNum ] ) {
			return 1;
		}
		return 0;
	}

	public long getLong( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_booleanValue[ rowNum ] ) {
			return 1L;
		}
		return 0L;
	}

	public Ref getRef( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Ref" );
	}

	public short getShort( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_booleanValue[ rowNum ] ) {
			return 1;
		}
		return 0;
	}

	/**
	 * Returns the text true or false; both the ASCII and the Unicode stream are built from this
	 * same text.
	 */
	public String getString( int rowNum ) throws SQLException {
		isValid( rowNum );
		return String.valueOf( i_booleanValue[ rowNum ] );
	}

	public Time getTime( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Time" );
	}

	public Time getTime( int rowNum, Calendar cal ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Time" );
	}

	public Timestamp getTimestamp( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Timestamp" );
	}

	public Timestamp getTimestamp( int rowNum, Calendar cal ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.sql.Timestamp" );
	}

	/**
	 * Two bytes per character, high byte first, so true gives 8 bytes and false gives 10.
	 */
	public InputStream getUnicodeStream( int rowNum ) throws SQLException {
		isValid( rowNum );
		try {
			ByteArrayOutputStream bstream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream( bstream );
			char[] chars = String.valueOf( i_booleanValue[ rowNum ] ).toCharArray();  //copy out the string into an array of chars
			for ( int i = 0; i < chars.length; i++ ) {
				dstream.writeChar( chars[ i ] );  //Force a Unicode character
			}
			dstream.flush();
			return new ByteArrayInputStream( bstream.toByteArray() );
		} catch ( Exception exc ) {
			throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
		}
	}

	public URL getURL( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "boolean", "java.net.URL" );
	}


/**
 * Deserialize this instance.
 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		super.readExternal( in ); //Maxrows and rows
		// Both arrays take the restored capacity, but only the first i_rows pairs are read back,
		// so any later slots stay false.
		i_booleanValue = new boolean[ i_maxRows ];
		i_wasNull = new boolean[ i_maxRows ];
		for ( int i = 0; i < i_rows; i++ ) {
			i_wasNull[ i ] = in.readBoolean();
			i_booleanValue[ i ] = in.readBoolean();
		}
	}

	/**
	 * Each used row is written as its null flag and then its value, the order in which
	 * readExternal reads them back.
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		super.writeExternal( out ); //writes Maxrows and rows
		for ( int i = 0; i < i_rows; i++ ) {
			out.writeBoolean( i_wasNull[ i ] );
			out.writeBoolean( i_booleanValue[ i ] );
		}
	}
} //SCBooleanRowValues
