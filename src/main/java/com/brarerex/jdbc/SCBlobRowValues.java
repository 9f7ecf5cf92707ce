/*
 * Stores one column of BLOB values for a set of rows, keeping a Blob slot and a null flag for each
 * row in parallel arrays, with i_maxRows as their capacity and i_rows as the filled count. Rows
 * are filled from a ResultSet through setValue, or from objects through setObject and
 * insertObject; insertObject grows both arrays by one when full and shifts later rows down. Reads
 * return the Blob itself, its bytes as an array or stream, or text derived from those bytes
 * through getString, and every other JDBC type conversion throws. writeExternal and readExternal
 * carry each used row as a null flag followed, when not null, by the Blob object.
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
 * Title:        SCBlobRowValues
 * Description:  Holds BLOB row values.
 *		 Actual values Blob
 */
public class SCBlobRowValues extends SCRowValues {
//Constants------------------------------
	static final String COPYRIGHT = "Copyright Example Software 2000";
//Variables------------------------------
	private Blob[] i_blobValue = null;
//Constructors---------------------------
	public SCBlobRowValues() {
	}

	/**
	 * The value array is allocated only after the superclass constructor runs, sized from
	 * i_maxRows; every method below indexes it in step with i_wasNull, so the two arrays must
	 * always be resized together.
	 */
	public SCBlobRowValues( int rows, ConfigSet props ) {
		super( 13, rows, props );
		i_blobValue = new Blob[ i_maxRows ];
	}
//Methods--------------------------------
	public void setValue( int index, ResultSet resultSet ) throws SQLException {
		// Appends at position i_rows, reading JDBC column index + 1 because index is zero-based.
		// When the result set reports the column as null, the SCBlob just built is dropped and the
		// slot holds null. A full array surfaces as MSG_Row_Not_Found carrying the row that did
		// not fit.
		try {
			i_blobValue[ i_rows ] = new SCBlob(resultSet, ( index + 1 ) );
			i_wasNull[ i_rows ] = resultSet.wasNull();
			if ( i_wasNull[ i_rows ] ) {
				i_blobValue[ i_rows ] = null;
			}
			i_rows++;
		} catch ( ArrayIndexOutOfBoundsException exc ) {
			throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( i_rows ) );
		}
	}

	/**
	 * Writes at a given row instead of appending, and only ever raises i_rows: writing row 4 when
	 * i_rows is 2 makes i_rows 5, while rows 2 and 3 keep whatever they held.
	 */
	public void setValue( int index, ResultSet resultSet, int rowNum ) throws SQLException {
		try {
			i_blobValue[ rowNum ] = new SCBlob(resultSet, ( index + 1 ) );
			i_wasNull[ rowNum ] = resultSet.wasNull();
			if ( i_wasNull[ rowNum ] ) {
				i_blobValue[ rowNum ] = null;
			}
			if ( ( rowNum + 1 ) > i_rows ) {
				i_rows = rowNum + 1;
			}
		} catch ( ArrayIndexOutOfBoundsException exc ) {
			throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( rowNum ) );
		}
	}

	public void setObject( int rowNum, Object obj, boolean wasNull ) throws SQLException {
		try {
			if ( obj != null && !( obj instanceof Blob ) ) {
				throw new SCSQLException( "MSG_Conversion_Error", obj.getClass().getName(), "Blob" );
			}
			i_blobValue[ rowNum ] = (Blob)obj;
			i_wasNull[ rowNum ] = wasNull;
			// A null object forces the null flag on even when wasNull was passed as false, so for
			// this call the flag and the empty slot agree.
			if ( i_blobValue[ rowNum ] == null ) {
				i_wasNull[ rowNum ] = true;
			}
			if ( ( rowNum + 1 ) > i_rows ) {
				i_rows = rowNum + 1;
			}
		} catch ( ArrayIndexOutOfBoundsException exc ) {
			throw new SCSQLException( "MSG_Row_Not_Found", String.valueOf( rowNum ) );
		}
	}

	/**
	 * Inserts by shifting rather than overwriting. Example: with i_rows 3 and i_maxRows 3,
	 * inserting at row 1 grows both arrays to 4, moves rows 1 and 2 to rows 2 and 3, raises i_rows
	 * to 4, then setObject fills row 1. The type check runs first, so a rejected object leaves the
	 * arrays untouched.
	 */
	public void insertObject( int rowNum, Object obj, boolean wasNull ) throws SQLException {
			if ( obj != null && !( obj instanceof Blob ) ) throw new SCSQLException( "MSG_Conversion_Error", obj.getClass().getName(), "Blob" );
			if ( i_rows == i_maxRows ) {
				int size = i_rows + 1;  //grow by one so the inserted item fits
				boolean[] i_wasNullA = new boolean[ size ];
				System.arraycopy( i_wasNull, 0, i_wasNullA, 0, i_rows ); //only copy as much as they've payed for
				this.i_wasNull = i_wasNullA;
				Blob[] i_blobValueA =  new Blob[ size ];
				System.arraycopy( i_blobValue, 0, i_blobValueA, 0, i_rows );
				this.i_blobValue = i_blobValueA;
				i_maxRows = size;
			}
			if ( rowNum <= i_rows  - 1 ) {
				//We inserted into a used spot, not an append
				System.arraycopy( i_wasNull, rowNum, i_wasNull, rowNum + 1, i_rows - rowNum );
				System.arraycopy( i_blobValue, rowNum, i_blobValue, rowNum + 1, i_rows - rowNum );
			}
			// This must happen here: for an insert inside the used range, setObject would not
			// raise i_rows, so the shifted last row would fall outside the count.
			i_rows++;
			setObject( rowNum, obj, wasNull );
	}

	/**
	 * Sets the used row count to size in every case, but reallocates only when size exceeds the
	 * capacity; a smaller size just lowers i_rows and keeps the arrays. On growth only the first
	 * i_rows entries are copied, so new slots start as null Blobs with false flags.
	 */
	public void setRowSize( int size ) {
			if ( size > i_maxRows ) {         // lets be conservative about shrinks
				boolean[] i_wasNullA = new boolean[ size ];
				System.arraycopy( i_wasNull, 0, i_wasNullA, 0, i_rows ); //only copy as much as they've payed for
				this.i_wasNull = i_wasNullA;
				Blob[] i_blobValueA =  new Blob[ size ];
				System.arraycopy( i_blobValue, 0, i_blobValueA, 0, i_rows );
				this.i_blobValue = i_blobValueA;
				i_maxRows = size;
			}
			i_rows = size;
    } //setRowSize


	/**
	 * Returns the stored Blob as is, so a row stored as null comes back as null.
	 */
	public Object getObject( int rowNum ) throws SQLException {
		isValid( rowNum );
		return i_blobValue[ rowNum ];
	}

	/**
	 * Conversions a Blob cannot support throw MSG_Conversion_Error naming the source type and the
	 * requested target; the numeric, date, time, Clob, Ref and URL getters below follow the same
	 * pattern.
	 */
	public Object getObject( int rowNum, Map map ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.lang.Object" );
	}

	public Array getArray( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Array" );
	}

	/**
	 * The stream is built from the text getString produces, not from the blob's raw bytes.
	 */
	public InputStream getAsciiStream(int rowNum) throws SQLException {
		isValid( rowNum );
		if ( i_blobValue[ rowNum ] == null ) {
			return null;
		}
		String value = getString( rowNum );
		try {
			ByteArrayOutputStream ostream = new ByteArrayOutputStream();					// put inside of a byteArrayInputStream
			DataOutputStream dstream = new DataOutputStream( ostream );	// put inside a data where we can write a utf string
			// writeBytes puts the low byte of each character, so the stream holds plain ASCII bytes.
			dstream.writeBytes( value );
			dstream.flush();
			ByteArrayInputStream bstream = new ByteArrayInputStream( ostream.toByteArray() );
			return bstream;
		} catch ( IOException ioe ) {
			throw new SCSQLException( "MSG_Exception_Text", ioe.getMessage() );
		}
	}

	public BigDecimal getBigDecimal( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.math.BigDecimal" );
	}

	public BigDecimal getBigDecimal( int rowNum, int scale ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.math.BigDecimal" );
	}

	/**
	 * Reads the whole blob into memory starting at position 1, since Blob positions are 1-based;
	 * any failure, including one raised by the Blob itself, becomes MSG_Unknown_Conversion_Error.
	 */
	public InputStream getBinaryStream( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_blobValue[ rowNum ] == null ) {
			return null;
		}
		byte[] b = null;
		try {
			int length = (int)i_blobValue[rowNum].length();
			b = i_blobValue[rowNum].getBytes( 1L, length );
		} catch ( Exception exc ) {
			throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
		}
		ByteArrayInputStream bstream = new ByteArrayInputStream( b );
		return bstream;
	}

	public Blob getBlob( int rowNum ) throws SQLException {
		isValid( rowNum );
		return i_blobValue[ rowNum ];
	}

	public boolean getBoolean( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "boolean" );
	}

	public byte getByte( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "byte" );
	}

	public byte[] getBytes( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_blobValue[ rowNum ] == null ) {
			return null;
		}		byte[] b = null;
		try {
			int length = (int)i_blobValue[rowNum].length();
			b = i_blobValue[rowNum].getBytes( 1L, length );
			return b;
		} catch ( Exception exc ) {
			throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
		}
	}

	public Clob getClob( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Clob" );
	}

	public Date getDate( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Date" );
	}

	public Date getDate( int rowNum, Calendar cal ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Date" );
	}

	public double getDouble( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "double" );
	}

	public float getFloat( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "float" );
	}

	public int getInt( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "int" );
	}

	public long getLong( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "long" );
	}

	public Ref getRef( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Ref" );
	}

	public short getShort( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "short" );
	}

	/**
	 * Passes the blob's full contents through Utilities.hexToString; getAsciiStream and
	 * getUnicodeStream both build on this result.
	 */
	public String getString( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_blobValue[ rowNum ] == null ) {
			return null;
		}
		String retStr = null;
		byte[] b = null;
		try {
			int length = (int)i_blobValue[rowNum].length();
			b = i_blobValue[rowNum].getBytes( 1L, length );
			retStr = Utilities.hexToString(b);
			return retStr;
		} catch ( Exception exc ) {
			throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
		}
	}

	public Time getTime( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Time" );
	}

	public Time getTime( int rowNum, Calendar cal ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Time" );
	}

	public Timestamp getTimestamp( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Timestamp" );
	}

	public Timestamp getTimestamp( int rowNum, Calendar cal ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.sql.Timestamp" );
	}

	/**
	 * Each character of getString's result is written as two bytes, high byte first, as
	 * DataOutputStream.writeChar does, so a 10-character string yields 20 bytes.
	 */
	public InputStream getUnicodeStream( int rowNum ) throws SQLException {
		isValid( rowNum );
		if ( i_blobValue[ rowNum ] == null ) {
			return null;
		}
		try {
			ByteArrayOutputStream bstream = new ByteArrayOutputStream();
			DataOutputStream dstream = new DataOutputStream( bstream );
			char[] chars = getString( rowNum ).toCharArray();
			for ( int i = 0; i < chars.length; i++ ) {
				dstream.writeChar( chars[ i ] );
			}
			dstream.flush();
			return new ByteArrayInputStream( bstream.toByteArray() );
		} catch ( Exception exc ) {
			throw new SCSQLException( "MSG_Unknown_Conversion_Error", exc.getMessage() );
		}
	}

	public URL getURL( int rowNum ) throws SQLException {
		throw new SCSQLException( "MSG_Conversion_Error", "java.sql.Blob", "java.net.URL" );
	}

	/**
	 * Deserialize this instance.
	 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		super.readExternal( in ); //Maxrows and rows
		// Both arrays take the restored capacity, but only the first i_rows entries are read back;
		// any later slots stay null and false.
		i_blobValue = new Blob[ i_maxRows ];
		i_wasNull = new boolean[ i_maxRows ];
		for ( int i = 0; i < i_rows; i++ ) {
			i_wasNull[ i ] = in.readBoolean();
			if ( !i_wasNull[ i ] ) {
				// The object is read only when the flag says not null, mirroring writeExternal;
				// the object read must cast to Blob.
				i_blobValue[ i ] = (Blob) in.readObject();
			}
		}
	}

	/**
	 * Each used row is written as its null flag, then the Blob only when not null; readExternal
	 * depends on exactly this order.
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		super.writeExternal( out ); //writes Maxrows and rows
		for ( int i = 0; i < i_rows; i++ ) {
			out.writeBoolean( i_wasNull[ i ] );
			if ( !i_wasNull[ i ] ) {
				out.writeObject( i_blobValue[ i ] );
			}
		}
	}

}
