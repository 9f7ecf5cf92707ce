/*
 * Declares the remote counterpart of a JDBC callable statement, adding stored-procedure output
 * parameters and name-based parameter setters to the prepared-statement interface it extends.
 * Every method declares RemoteException, as RMI requires for remote interface methods. A caller
 * registers each output parameter's SQL type, executes, and then reads values back by 1-based
 * index or by parameter name. wasNull reports on the getter called just before it. Stream and
 * large-object setters come in two forms, with and without a length.
 */
package com.brarerex.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public interface SCRemoteCallableStatement
    extends SCRemotePreparedStatement
{

    /**
     * An interface constant, so it is implicitly public, static and final.
     */
    static final String COPYRIGHT =
    "Copyright Sample Vendor 1998";

    /**
     * Under JDBC, each output parameter must be registered before execute. sqlType is a
     * java.sql.Types code.
     */
    public void registerOutParameter(int parameterIndex, int sqlType)
        throws SQLException, RemoteException;
    /**
     * The scale gives the number of digits after the decimal point, which matters for DECIMAL and
     * NUMERIC outputs.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, int scale)
        throws SQLException, RemoteException;
    /**
     * typeName names a user-defined or REF type, which a Types code alone cannot identify.
     */
    public void registerOutParameter (int paramIndex, int sqlType,
                 String typeName)
        throws SQLException, RemoteException;

    /**
     * Only meaningful after a getter. It tells whether the value just read was SQL NULL, since
     * primitive getters cannot return null.
     */
    public boolean wasNull()
        throws SQLException, RemoteException;
    // Getters for the various types
    public String getString(int parameterIndex)
        throws SQLException, RemoteException;
    public boolean getBoolean(int parameterIndex)
        throws SQLException, RemoteException;
    public byte getByte(int parameterIndex)
        throws SQLException, RemoteException;
    public short getShort(int parameterIndex)
        throws SQLException, RemoteException;
    public int getInt(int parameterIndex)
        throws SQLException, RemoteException;
    public long getLong(int parameterIndex)
        throws SQLException, RemoteException;
    public float getFloat(int parameterIndex)
        throws SQLException, RemoteException;
    public double getDouble(int parameterIndex)
        throws SQLException, RemoteException;

    /**
     * Returns the value rounded to the given scale. The one-argument form below leaves the scale
     * as the database returns it.
     */
    public BigDecimal getBigDecimal(int parameterIndex, int scale)
        throws SQLException, RemoteException;
    public byte[] getBytes(int parameterIndex)
        throws SQLException, RemoteException;
    /**
     * JDBC parameter positions count from 1 here as in the other index-based getters.
     */
    public Array getArray(int i)
        throws SQLException, RemoteException;
    /**
     * java.sql.Date is imported as Date, so this return type is the same as the Calendar
     * overload's.
     */
    public java.sql.Date getDate(int parameterIndex)
        throws SQLException, RemoteException;
    /**
     * The Calendar supplies the time zone used to build the date, when the database stores no
     * zone.
     */
    public Date getDate(int parameterIndex, Calendar cal)
        throws SQLException, RemoteException;
    public Time getTime(int parameterIndex)
        throws SQLException, RemoteException;
    public Timestamp getTimestamp(int parameterIndex)
        throws SQLException, RemoteException;
    public Object getObject(int parameterIndex)
        throws SQLException, RemoteException;

    public Blob getBlob(int i)
        throws SQLException, RemoteException;
    public Clob getClob(int i)
        throws SQLException, RemoteException;

    public BigDecimal    getBigDecimal(int paramIndex)
        throws SQLException,RemoteException;
    /**
     * The map tells the driver which Java class to use for each SQL user-defined type it meets in
     * the value.
     */
    public Object        getObject(int i, Map map)
        throws SQLException,RemoteException;
    public Ref            getRef(int i)
        throws SQLException,RemoteException;

    /**
     * Like getTime(int), but the Calendar fixes the time zone used to interpret the stored value.
     */
    public Time getTime(int i, Calendar cal)
        throws SQLException,RemoteException;
    public Timestamp getTimestamp(int i,Calendar cal)
        throws SQLException,RemoteException;

    /**
     * These name-based forms mirror the index-based registrations above. Which parameter a name
     * matches is up to the driver.
     */
    public void registerOutParameter (String parameterName, int sqlType)
        throws SQLException,RemoteException;
    public void registerOutParameter (String parameterName, int sqlType, int scale)
        throws SQLException,RemoteException;
    public void registerOutParameter (String parameterName, int sqlType,
                        String typeName)
        throws SQLException,RemoteException;

    /**
     * Returns a DATALINK-style value as a java.net.URL.
     */
    public java.net.URL getURL (int parameterIndex)
        throws SQLException,RemoteException;
    /**
     * The setters that take a parameter name below mirror the prepared statement's index-based
     * setters, so a value can be bound by name instead of position.
     */
    public void setURL (String parameterName, URL val)
        throws SQLException,RemoteException;
    /**
     * sqlType tells the driver which SQL type the NULL has, since the value itself carries no
     * type.
     */
    public void setNull (String parameterName, int sqlType)
        throws SQLException,RemoteException;
    public void setBoolean (String parameterName, boolean x)
        throws SQLException,RemoteException;
    public void setByte (String parameterName, byte x)
        throws SQLException,RemoteException;
    public void setShort (String parameterName, short x)
        throws SQLException,RemoteException;
    public void setInt (String parameterName, int x)
        throws SQLException,RemoteException;
    public void setLong (String parameterName, long x)
        throws SQLException,RemoteException;
    public void setFloat (String parameterName, float x)
        throws SQLException,RemoteException;
    public void setDouble (String parameterName, double x)
        throws SQLException,RemoteException;
    public void setBigDecimal (String parameterName, BigDecimal x)
        throws SQLException,RemoteException;
    public void setString (String parameterName, String x)
        throws SQLException,RemoteException;
    public void setBytes (String parameterName, byte x[])
        throws SQLException,RemoteException;
    public void setDate (String parameterName, java.sql.Date x)
        throws SQLException,RemoteException;
    public void setTime (String parameterName, Time x)
        throws SQLException,RemoteException;
    public void setTimestamp (String parameterName, Timestamp x)
        throws SQLException,RemoteException;
    /**
     * length is an int here. The later overloads take a long length or none at all.
     */
    public void setAsciiStream (String parameterName, java.io.InputStream x, int length)
        throws SQLException,RemoteException;
    public void setBinaryStream (String parameterName, java.io.InputStream x, int length)
        throws SQLException,RemoteException;
    /**
     * targetSqlType picks the SQL type to convert to. scale applies to DECIMAL and NUMERIC
     * targets.
     */
    public void setObject (String parameterName, Object x, int targetSqlType, int scale)
        throws SQLException,RemoteException;
    public void setObject (String parameterName, Object x, int targetSqlType)
        throws SQLException,RemoteException;
    public void setObject (String parameterName, Object x)
        throws SQLException,RemoteException;
    public void setCharacterStream (String parameterName, java.io.Reader x, int length)
        throws SQLException,RemoteException;
    /**
     * The Calendar gives the time zone used when the date is sent to the database.
     */
    public void setDate (String parameterName, java.sql.Date x, Calendar cal)
        throws SQLException,RemoteException;
    public void setTime (String parameterName, Time x, Calendar cal)
        throws SQLException,RemoteException;
    public void setTimestamp (String parameterName, java.sql.Timestamp x, Calendar cal)
        throws SQLException,RemoteException;
    /**
     * typeName identifies a user-defined or REF type for a typed NULL.
     */
    public void setNull (String parameterName, int sqlType, String typeName)
        throws SQLException,RemoteException;
    /**
     * The getters that take a parameter name below mirror the index-based getters above and read
     * output parameters after execute.
     */
    public String getString (String parameterName)
        throws SQLException,RemoteException;
    public boolean getBoolean (String parameterName)
        throws SQLException,RemoteException;
    public byte getByte (String parameterName)
        throws SQLException,RemoteException;
    public short getShort (String parameterName)
        throws SQLException,RemoteException;
    public int getInt (String parameterName)
        throws SQLException,RemoteException;
    public long getLong (String parameterName)
        throws SQLException,RemoteException;
    public float getFloat (String parameterName)
        throws SQLException,RemoteException;
    public double getDouble (String parameterName)
        throws SQLException,RemoteException;
    public byte[] getBytes (String parameterName)
        throws SQLException,RemoteException;
    public java.sql.Date getDate (String parameterName)
        throws SQLException,RemoteException;
    public Time getTime (String parameterName)
        throws SQLException,RemoteException;
    public Timestamp getTimestamp (String parameterName)
        throws SQLException,RemoteException;
    public Object getObject (String parameterName)
        throws SQLException,RemoteException;
    public BigDecimal getBigDecimal (String parameterName)
        throws SQLException,RemoteException;
    /**
     * User-defined types in the value are mapped to Java classes through the given map.
     */
    public Object getObject (String parameterName, Map map)
        throws SQLException,RemoteException;
    public Ref getRef (String parameterName)
        throws SQLException,RemoteException;
    public Blob getBlob (String parameterName)
        throws SQLException,RemoteException;
    public Clob getClob (String parameterName)
        throws SQLException,RemoteException;
    public Array getArray (String parameterName)
        throws SQLException,RemoteException;
    public java.sql.Date getDate (String parameterName, Calendar cal)
        throws SQLException,RemoteException;
    public Time getTime (String parameterName, Calendar cal)
        throws SQLException,RemoteException;
    public Timestamp getTimestamp (String parameterName, Calendar cal)
        throws SQLException,RemoteException;
    public java.net.URL getURL (String parameterName)
        throws SQLException,RemoteException;

    /**
     * Runs the call. Output parameters must already be registered, and their values can be read
     * only after this returns.
     */
    public boolean execute()
        throws SQLException, RemoteException;

    /**
     * Without a length, the driver reads the stream to its end.
     */
    public void setAsciiStream(int parameterIndex, InputStream x)
        throws SQLException, RemoteException;

    /**
     * The long length lets a stream exceed the int range of the older overload.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, long length)
        throws SQLException, RemoteException;

    public void    setBinaryStream(int parameterIndex, InputStream x)
        throws SQLException, RemoteException;

    public void    setBinaryStream(int parameterIndex, InputStream x, long length)
        throws SQLException, RemoteException;

    /**
     * Sends the stream as a BLOB. Without a length, the stream is read to its end.
     */
    public void setBlob(int parameterIndex, InputStream inputStream)
        throws SQLException, RemoteException;

    public void    setBlob(int parameterIndex, InputStream inputStream, long length)
        throws SQLException, RemoteException;

    public void    setCharacterStream(int parameterIndex, Reader reader)
        throws SQLException, RemoteException;

    public void    setCharacterStream(int parameterIndex, Reader reader, long length)
        throws SQLException, RemoteException;

    /**
     * Sends the reader's characters as a CLOB.
     */
    public void setClob(int parameterIndex, Reader reader)
        throws SQLException, RemoteException;

    public void    setClob(int parameterIndex, Reader reader, long length)
        throws SQLException, RemoteException;

    /**
     * The N forms use the national character set.
     */
    public void setNCharacterStream(int parameterIndex, Reader value)
        throws SQLException, RemoteException;

    public void setNCharacterStream(int parameterIndex, Reader value, long length)
        throws SQLException, RemoteException;

    public void setNClob(int parameterIndex, NClob value)
        throws SQLException, RemoteException;

    public void setNClob(int parameterIndex, Reader reader)
        throws SQLException, RemoteException;

    public void setNClob(int parameterIndex, Reader reader, long length)
        throws SQLException, RemoteException;

    public void setNString(int parameterIndex, String value)
        throws SQLException, RemoteException;

    /**
     * RowId binds a database row address as the parameter value.
     */
    public void setRowId(int parameterIndex, RowId x)
        throws SQLException, RemoteException;

    /**
     * Binds an SQL XML value.
     */
    public void setSQLXML(int parameterIndex, SQLXML xmlObject)
        throws SQLException, RemoteException;

    /**
     * Reads an output parameter as a character stream rather than a whole string.
     */
    public Reader getCharacterStream(int parameterIndex)
        throws SQLException, RemoteException;

    public Reader getCharacterStream(String parameterName)
        throws SQLException, RemoteException;

    public Reader getNCharacterStream(int parameterIndex)
        throws SQLException, RemoteException;

    public Reader getNCharacterStream(String parameterName)
        throws SQLException, RemoteException;

    public NClob getNClob(int parameterIndex)
        throws SQLException, RemoteException;

    public NClob getNClob(String parameterName)
        throws SQLException, RemoteException;

    public String getNString(int parameterIndex)
        throws SQLException, RemoteException;

    public String getNString(String parameterName)
        throws SQLException, RemoteException;

    /**
     * Converts the output value to the given class, so the result needs no cast. For example,
     * passing Integer.class yields an Integer.
     */
    public <T> T getObject(int parameterIndex, Class<T> type)
        throws SQLException, RemoteException;

    public <T> T getObject(String parameterName, Class<T> type)
        throws SQLException, RemoteException;

    /**
     * Reads an output parameter that holds a row address.
     */
    public RowId getRowId(int parameterIndex)
        throws SQLException, RemoteException;

    public RowId getRowId(String parameterName)
        throws SQLException, RemoteException;

    public SQLXML getSQLXML(int parameterIndex)
        throws SQLException, RemoteException;

    public SQLXML getSQLXML(String parameterName)
        throws SQLException, RemoteException;

    /**
     * The name-based stream and large-object setters below mirror the index-based ones. The forms
     * without a length read until the source ends.
     */
    public void setAsciiStream(String parameterName, InputStream x)
        throws SQLException, RemoteException;

    public void setAsciiStream(String parameterName, InputStream x, long length)
        throws SQLException, RemoteException;

    public void setBinaryStream(String parameterName, InputStream x)
        throws SQLException, RemoteException;

    public void setBinaryStream(String parameterName, InputStream x, long length)
        throws SQLException, RemoteException;

    /**
     * Binds an existing Blob by name. The overloads after it take a stream instead.
     */
    public void setBlob(String parameterName, Blob x)
        throws SQLException, RemoteException;

    public void setBlob(String parameterName, InputStream inputStream)
        throws SQLException, RemoteException;

    public void setBlob(String parameterName, InputStream inputStream, long length)
        throws SQLException, RemoteException;

    public void setCharacterStream(String parameterName, Reader reader)
        throws SQLException, RemoteException;

    public void setCharacterStream(String parameterName, Reader reader, long length)
        throws SQLException, RemoteException;

    /**
     * Binds an existing Clob by name. The reader overloads after it stream the characters instead.
     */
    public void setClob(String parameterName, Clob x)
        throws SQLException, RemoteException;

    public void setClob(String parameterName, Reader reader)
        throws SQLException, RemoteException;

    public void setClob(String parameterName, Reader reader, long length)
        throws SQLException, RemoteException;

    public void setNCharacterStream(String parameterName, Reader value)
        throws SQLException, RemoteException;

    public void setNCharacterStream(String parameterName, Reader value, long length)
        throws SQLException, RemoteException;

    /**
     * Binds a national-character-set large object by name.
     */
    public void setNClob(String parameterName, NClob value)
        throws SQLException, RemoteException;

    public void setNClob(String parameterName, Reader reader)
        throws SQLException, RemoteException;

    public void setNClob(String parameterName, Reader reader, long length)
        throws SQLException, RemoteException;

    public void setNString(String parameterName, String value)
        throws SQLException, RemoteException;

    public void setRowId(String parameterName, RowId x)
        throws SQLException, RemoteException;

    /**
     * Binds an SQL XML value by parameter name.
     */
    public void setSQLXML(String parameterName, SQLXML xmlObject)
        throws SQLException, RemoteException;
}
