/*
 * Client-side prepared statement that forwards every parameter setter, execute call and meta-data
 * request to one remote prepared statement and returns what it answers. Each forwarded call turns
 * a RemoteException into an SCSQLException keyed MSG_Remote_Exception, which carries only the
 * remote message. The superclass gets the same remote object, so statement-level calls and the
 * calls here act on one server-side statement. JDBC 4 setters with no remote form either narrow a
 * long length to the int form or throw SQLFeatureNotSupportedException. Serialization writes the
 * superclass state and then the remote handle, and reading restores them in that order.
 */
package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Standard JDBC Driver PreparedStatement Object
 *
 * Makes all method calls to remote <code>SCRemotePreparedStatement</code> objects.
 * Remote object is returned by the server upon creation of
 * a preparedstatement by remote SCRemoteConnection.
 *
 * @see SCRemotePreparedStatement
 */
public class SCPreparedStatement
    extends SCStatement
    implements PreparedStatement, Externalizable {

    static final String COPYRIGHT = "Copyright Sample Vendor 1998, 2000";

    /**
     * Changing this value makes streams written with the old value fail to read back, because the
     * class descriptor is still checked for an Externalizable class.
     */
    static final long serialVersionUID = -2817593360449172208L;

    /**
     * Typed handle to the same remote object the superclass receives. Every prepared-statement
     * call goes through it. It is null after the no-argument constructor until readExternal runs.
     */
    private SCRemotePreparedStatement i_pstmt = null;

    /**
     * Allocate a SCPreparedStatement object, passing parent connection,
     * links to remote object, and configuration data.
     *
     * @param con            parent connection
     * @param stmt           remote object
     * @param props configuration data
     * @throws SQLException if communication failure occurs.
     */
    public SCPreparedStatement(SCRemoteConnection con,
        SCRemotePreparedStatement stmt, ConfigSet props) throws SQLException {

        // The superclass is given the same remote object, so the statement-level calls it handles
        // and the calls made here reach one server-side statement.
        super(con, stmt, props);
        // From here the superclass and this field name the same object. Replacing one without the
        // other would split calls between two server statements.
        i_pstmt = stmt;
    }

    /**
     * Default constructor
     *
     * Used for serialization.  User should not create statement in this manner.
     */
    public SCPreparedStatement() {
    }

    /**
     * Executes the prepared query. As in SCStatement.executeQuery, the result is linked to this
     * client statement. A special SET returns no result set, so null is passed back as is.
     *
     * @return the result set of the query
     */
    public ResultSet executeQuery() throws SQLException {
        // Stays null when the remote side reports no result set. The check below then skips
        // linking and null is returned.
        SCResultSet result = null;
        try {
            // The remote answer is cast to SCResultSet. Any other ResultSet type from the remote
            // side ends in ClassCastException rather than SQLException.
            result = (SCResultSet) i_pstmt.executeQuery();
            // Linking makes getStatement on the result return this prepared statement. Until
            // setStatement is called, the result set holds null there.
            if (result != null)
                result.setStatement(this);
            return result;
        } catch (RemoteException re) {
            // Only the message of the remote failure goes into the new exception; the
            // RemoteException itself is not passed on here.
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        try {
            // The parameter index is passed unchanged, counting from 1 as JDBC does. No range
            // check is made on this side, so any check of a bad index is left to the remote call.
            i_pstmt.setNull(parameterIndex, sqlType);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        try {
            // Each typed setter follows one pattern: forward the index and value, then map a
            // RemoteException to MSG_Remote_Exception. Changing that mapping means changing every
            // copy in this class.
            i_pstmt.setBoolean(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        try {
            i_pstmt.setByte(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        try {
            i_pstmt.setShort(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        try {
            i_pstmt.setInt(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        try {
            // long, float and double values are passed in their Java types; no conversion to the
            // column type is done here.
            i_pstmt.setLong(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        try {
            i_pstmt.setFloat(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        try {
            i_pstmt.setDouble(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        try {
            // A null BigDecimal is forwarded as it is; this side does not turn it into setNull.
            i_pstmt.setBigDecimal(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        try {
            // A null String likewise goes through unchanged. setNString below also ends up here.
            i_pstmt.setString(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        try {
            i_pstmt.setBytes(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        try {
            // The one-argument date, time and timestamp setters pass no Calendar. The Calendar
            // forms further down forward theirs alongside the value.
            i_pstmt.setDate(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        try {
            i_pstmt.setTime(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        try {
            i_pstmt.setTimestamp(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        try {
            // The int length is forwarded with the stream. The long-length overloads below reach
            // this method after narrowing their length.
            i_pstmt.setAsciiStream(parameterIndex, x, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        try {
            // setUnicodeStream has no long-length overload in this class, so only this int form
            // reaches the remote side.
            i_pstmt.setUnicodeStream(parameterIndex, x, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        try {
            // Also the target of setBinaryStream with a long length, once that length has passed
            // the Integer.MAX_VALUE check.
            i_pstmt.setBinaryStream(parameterIndex, x, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        try {
            // The URL object is forwarded as given; it is not turned into a string on this side.
            i_pstmt.setURL(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void clearParameters() throws SQLException {
        try {
            // No parameter values are held on this side, so clearing is done only by the remote
            // statement and there is no local state to reset.
            i_pstmt.clearParameters();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        try {
            // The three setObject forms map one to one onto remote forms; the target type and
            // scale are not checked here.
            i_pstmt.setObject(parameterIndex, x, targetSqlType, scale);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        try {
            i_pstmt.setObject(parameterIndex, x, targetSqlType);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        try {
            i_pstmt.setObject(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public boolean execute() throws SQLException {
        try {
            // Returns the remote flag unchanged. Unlike executeQuery, no result set is fetched or
            // linked to this statement here.
            return i_pstmt.execute();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void addBatch() throws SQLException {
        try {
            // The batch entry is added on the remote statement; no batch list is kept on this
            // side.
            i_pstmt.addBatch();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        try {
            // Nothing is cached, so each call asks the remote prepared statement again.
            return i_pstmt.getMetaData();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setArray(int parameterIndex, Array x) throws SQLException {
        try {
            // Array, Blob, Clob and Ref arguments are forwarded as the objects the caller passed;
            // none is read or converted on this side.
            i_pstmt.setArray(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        try {
            i_pstmt.setBlob(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        try {
            // Also reached from setCharacterStream and setNCharacterStream with a long length,
            // once that length fits in an int.
            i_pstmt.setCharacterStream(parameterIndex, reader, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException {
        try {
            i_pstmt.setClob(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        try {
            // The Calendar forms of the date, time and timestamp setters pass cal with the value
            // and leave its use to the remote statement.
            i_pstmt.setDate(parameterIndex, x, cal);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        try {
            // This form, used for user-defined and REF types, forwards the type name with sqlType
            // unchanged.
            i_pstmt.setNull(parameterIndex, sqlType, typeName);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setRef(int parameterIndex, Ref x) throws SQLException {
        try {
            i_pstmt.setRef(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        try {
            i_pstmt.setTime(parameterIndex, x, cal);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        try {
            i_pstmt.setTimestamp(parameterIndex, x, cal);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        try {
            // Not cached either; every call is a remote request.
            return i_pstmt.getParameterMetaData();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public int executeUpdate() throws SQLException {
        try {
            // The update count is returned exactly as the remote statement gives it.
            return i_pstmt.executeUpdate();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    //
    // JDBC 4 setters that SCRemotePreparedStatement does not offer. A long length is narrowed
    // to the int form when it fits; the rest is not supported.
    //

    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        // Without a length there is no int form to narrow to, so every no-length stream setter
        // always throws.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        // For example, a length of 3000000000 exceeds 2147483647 and throws, while 4096 becomes
        // int 4096 and goes to the int overload. A negative length passes this check, so -1L is
        // narrowed to -1.
        if (length > Integer.MAX_VALUE)
            throw new SQLFeatureNotSupportedException("Not Supported");
        setAsciiStream(parameterIndex, x, (int) length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        if (length > Integer.MAX_VALUE)
            throw new SQLFeatureNotSupportedException("Not Supported");
        setBinaryStream(parameterIndex, x, (int) length);
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        if (length > Integer.MAX_VALUE)
            throw new SQLFeatureNotSupportedException("Not Supported");
        setCharacterStream(parameterIndex, reader, (int) length);
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        // Unlike the stream setters, Blob and Clob from a stream are never narrowed, even for a
        // small length, and always throw.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        // Clob from a Reader is unsupported with or without a length, unlike setCharacterStream
        // with a length.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        // Goes through setCharacterStream with a long length, so the same Integer.MAX_VALUE check
        // applies. National character data is sent as an ordinary character stream.
        setCharacterStream(parameterIndex, value, length);
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        // Every NClob form throws, including the Reader forms below, so national large objects
        // cannot be set.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        // National strings are sent through setString; no separate national form reaches the
        // remote side.
        setString(parameterIndex, value);
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        // RowId and SQLXML parameters always throw.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    /**
     * Serialization, load data from  stream.
     *
     * @param in ObjectInput stream to load from
     */
    public void readExternal(ObjectInput in) throws IOException,
        ClassNotFoundException {

        // The superclass state comes first and this field second, the order writeExternal uses.
        super.readExternal(in);
        // After the superclass data, the stream must hold an SCRemotePreparedStatement or null.
        // Any other object fails this cast with ClassCastException.
        i_pstmt = (SCRemotePreparedStatement) in.readObject();
    }

    /**
    * Serialization, save data to stream
    *
    * @param out ObjectOutput stream to save to
    */
    public void writeExternal(ObjectOutput out) throws IOException {

        super.writeExternal(out);
        // Written after the superclass state to match the read order. Reversing either side would
        // make the other read the wrong object.
        out.writeObject(i_pstmt);
    }
}
