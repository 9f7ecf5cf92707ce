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
import java.sql.CallableStatement;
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

/**
 * Standard JDBC Driver CallableStatement Object
 *
 * Makes all method calls to remote <code>SCRemoteCallableStatement</code> objects.
 * Remote object is returned by the server upon creation of
 * a callablestatement by remote SCRemoteConnection.
 *
 * @see SCRemoteCallableStatement
 */
public class SCCallableStatement
    extends SCPreparedStatement
    implements CallableStatement, Externalizable {

    static final String COPYRIGHT = "Copyright Sample Vendor 1998, 2000";

    /**
     * Changing this value makes streams written with the old value fail to read back, because the
     * class descriptor is still checked for an Externalizable class.
     */
    static final long serialVersionUID = -85240001589963719L;

    /**
     * Typed handle to the same remote object the superclass receives. Every callable-specific call
     * goes through it. It is null after the no-argument constructor until readExternal runs.
     */
    private SCRemoteCallableStatement i_callableStmt = null;

    /**
     * Allocate a SCCallableStatement object, passing parent connection,
     * links to remote object, and configuration data.
     *
     * @param con            parent connection
     * @param stmt           remote object
     * @param props configuration data
     * @throws SQLException if communication failure occurs.
     */
    public SCCallableStatement(SCRemoteConnection con,
        SCRemoteCallableStatement stmt, ConfigSet props) throws SQLException {

        // The superclass is given the same remote object, so the statement-level calls it handles
        // and the calls made here reach one server-side statement.
        super(con, stmt, props);
        // This is assigned only after the superclass constructor returns. Any override reached
        // from that constructor would still see null here.
        i_callableStmt = stmt;
    }

    /**
     * Default constructor
     *
     * Used for serialization.  User should not create statement in this manner.
     */
    public SCCallableStatement() {
    }

    /**
     * Registers the OUT parameter in ordinal position <i>parameterIndex</i> to the JDBC type <i>sqlType</i>.  All OUT parameters must be
     * registered before a stored procedure is executed.
     * <p>
     * The JDBC type specified by <i>sqlType</i> for an OUT parameter determines the java type that must be used in the <i>get</i> method to read the
     * value of that parameter.
     * <p>
     * If the JDBC type expected to be returned to this output parameter is a generic SQL type (e.g. OTHER), the fully-qualified SQL type name must also be specified using an overloaded method.
     * @param parameterIndex the first parameter is 1, the second is 2,...
     * @param sqlType the SQL type code defined by <i>java.sql.Types</i>
     */
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {

        try {
            // The index is passed on unchanged and is not range-checked here. Registration has to
            // happen before execute, or the OUT value cannot be read afterwards.
            i_callableStmt.registerOutParameter(parameterIndex, sqlType);

        } catch (RemoteException re) {
            // Only the message text of the remote failure is carried into the SCSQLException,
            // under the key MSG_Remote_Exception. Every wrapped call in this class follows the
            // same pattern.
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Registers the parameter in ordinal position <I>parameterIndex</i> to be of JDBC type
     *  <i>sqlType</i>.  This method must be called
     * before a stored procedure is executed.
     * <p>
     * The JDBC type specified by <i>sqlType</i> for an OUT parameter determines the Java type that must be used
     * in the <i>get</i> method to read the value of that parameter.
     * <p>
     * This version of <I>registerOutParameter</i> should be used when the parameter is of JDBC type
     * <i>NUMERIC</i> or <i>DECIMAL</i>.
     * <p>
     * If the JDBC type expected to be returned to this output parameter is a generic SQL type (e.g. OTHER), the fully-qualified SQL type name must also be specified using the overloaded method <i>registerOutParameter (int parameterIndex, int sqlType, String <i>typeName)</i>.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on
     * @param sqlType the SQL type code defined by <i>java.sql.Types</i>
     * @param scale  the desired number of digits to the right of the decimal point.  It must be greater than or equal to zero.
     */
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {

        try {
            // The scale is forwarded as given. A negative value is not rejected on this side.
            i_callableStmt.registerOutParameter(parameterIndex, sqlType, scale);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * An OUT parameter may have the value of SQL NULL; <i>wasNull</i> reports whether the last value read has this special value.
     * <p>
     * Note that you must first call getXXX on a parameter to read its value and then call <i>wasNull()</i> to see if
     * the value was SQL NULL.
     */
    public boolean wasNull() throws SQLException {
        try {
            // This reports on the last value read from the remote statement. It only means
            // something after a get call for that parameter, as with the primitive getters that
            // return 0 or false for SQL NULL.
            return i_callableStmt.wasNull();

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Get the value of a CHAR, VARCHAR, or LONGVARCHAR parameter as a Java String.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is "null"
     */
    public String getString(int parameterIndex) throws SQLException {
        try {
            // An SQL NULL string comes back as whatever the remote statement returns. Call wasNull
            // to tell NULL apart from a real value.
            return i_callableStmt.getString(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a BIT parameter as a Java boolean.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is false
     */
    public boolean getBoolean(int parameterIndex) throws SQLException {
        try {
            // For a primitive return, SQL NULL and a real false or 0 look the same. The caller
            // must check wasNull right after this call to tell them apart.
            return i_callableStmt.getBoolean(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a TINYINT parameter as a Java byte.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is 0
     */
    public byte getByte(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getByte(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SMALLINT parameter as a Java short.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is 0
     */
    public short getShort(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getShort(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of an INTEGER parameter as a Java Int.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is 0
     */
    public int getInt(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getInt(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a BIGINT parameter as a Java long.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is 0
     */
    public long getLong(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getLong(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a FLOAT parameter as a Java float.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is 0
     */
    public float getFloat(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getFloat(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a DOUBLE parameter as a Java double.
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is 0
     */
    public double getDouble(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getDouble(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a NUMERIC parameter as a java.math.BigDecimal object.
     * @param parameterIndex The first parameter is 1, the second is 2, ...
     * @param scale The number of digits after the decimal point
     * @return the parameter value (full precision).  If the value is SQL NULL,
     * the result is null.
     */
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {

        try {
            // The scale is passed to the remote statement unchanged. Any rounding to that many
            // digits happens there, not here.
            return i_callableStmt.getBigDecimal(parameterIndex, scale);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SQL BINARY or VARBINARY parameter as a Java byte[]
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is null.
     */
    public byte[] getBytes(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getBytes(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SQL DATE parameter as a java.sql.Date object.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is null.
     */
    public Date getDate(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getDate(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SQL TIME parameter as a java.sql.Time object.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is null.
     */
    public Time getTime(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getTime(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SQL TIMESTAMP parameter as a java.sql.Timestamp object.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result is null.
     */
    public Timestamp getTimestamp(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getTimestamp(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a parameter as a Java object.
     * <p>
     * This method returns a Java object whose type corresponds to the SQL type that was registered for this parameter using <I>registerOutParameter</i>.
     * <p>
     * Note that this method may be used to read database-specific, abstract data types.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @return A java.lang.Object holding the OUT parameter value.
     */
    public Object getObject(int parameterIndex) throws SQLException {

        try {
            // The Java type of the result depends on the SQL type registered for this index
            // through registerOutParameter.
            return i_callableStmt.getObject(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Get the value of a DECIMAL parameter as a Bigdecimal object.
     * <p>
     * @param parameterIndex the first parameter is 1, the second is 2, and so on.
     * @return the parameter value.  If the value is SQL NULL, the result will be "null".
     */
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {

        try {
            return i_callableStmt.getBigDecimal(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * This method returns a Java object whose type corresponds to the
     * JDBC type that was registered for this parameter using <I>registerOutParameter</i>,
     * passing the given type map to the remote statement.
     * <p>
     * Note that this method may be used to read database-
     * specific, abstract data types.
     * @param i the first parameter is 1, the second is 2, and so on
     * @param map The mapping from SQL type names to Java classes.
     * @return the parameter value as a java.lang.Object in the Java programming language.  If the value was SQL NULL, the value null is returned.
     */
    public Object getObject(int i, Map map) throws SQLException {

        try {
            // The raw map is handed over as is. Passing a bare null as the second argument will
            // not compile, because getObject(int, Class) also accepts it; the caller must cast.
            return i_callableStmt.getObject(i, map);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * This method returns a Java object representing a SQL reference type.  A REF may be used to locate or reference a record across a distributed JDBC connection.
     * @param i the first parameter is 1, the second is 2, ...
     * @return a reference object representing the SQL REF value in the specified OUT parameter.  The parameter value must be of JDBC dataype REF when it is registered using registerOutParameter()
     *
     */
    public Ref getRef(int i) throws SQLException {

        try {
            return i_callableStmt.getRef(i);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * This method returns a Java object representing a SQL BLOB.
     * @param i the first parameter is 1, the second is 2, ...
     * @return a blob object representing the SQL BLOB value in the specified OUT parameter.  The parameter value must be of JDBC dataype BLOB when it is registered using registerOutParameter()
     */
    public Blob getBlob(int i) throws SQLException {

        try {
            return i_callableStmt.getBlob(i);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * This method returns a Java object representing a SQL CLOB.
     * @param i the first parameter is 1, the second is 2, ...
     * @return a clob object representing the SQL CLOB value in the specified OUT parameter.  The parameter value must be of JDBC dataype CLOB when it is registered using registerOutParameter()
     */
    public Clob getClob(int i) throws SQLException {

        try {
            return i_callableStmt.getClob(i);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * This method returns a Java object representing a SQL ARRAY.
     * @param i the first parameter is 1, the second is 2, ...
     * @return an array object representing the SQL ARRAY value in the specified OUT parameter.  The parameter value must be of JDBC dataype ARRAY when it is registered using registerOutParameter()
     */
    public Array getArray(int i) throws SQLException {

        try {
            return i_callableStmt.getArray(i);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SQL DATE parameter as a java.sql.Date object, using the given Calendar object to construct the date.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @param cal the Calendar object used to construct the date
     * @return the parameter value.  If the value is SQL NULL, the result is null.
     */
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException {

        try {
            // The Calendar is forwarded together with the index. This class never reads or changes
            // it.
            return i_callableStmt.getDate(parameterIndex, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SQL TIME parameter as a java.sql.Time object, using the given Calendar object to construct the time.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @param cal the Calendar object used to construct the time
     * @return the parameter value.  If the value is SQL NULL, the result is null.
     */
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException {

        try {
            return i_callableStmt.getTime(parameterIndex, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Gets the value of a SQL TIMESTAMP parameter as a java.sql.Timestamp object, using the given Calendar object to construct the timestamp.
     * @param parameterIndex The first parameter is 1, the second is 2, and so on.
     * @param cal the Calendar object used to construct the timestamp
     * @return the parameter value.  If the value is SQL NULL, the result is null.
     */
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {

        try {
            return i_callableStmt.getTimestamp(parameterIndex, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Registers the OUT parameter in ordinal position <i>parameterIndex</i> to be of JDBC type
     * <i>sqlType</i>, naming its SQL type with <i>typeName</i>.  All OUT parameters must be registered
     * before a stored procedure is executed.
     * <p>
     * This version of <i>registerOutParameter</i> should be used for parameters whose SQL type
     * must be given by name, such as user-defined or REF types.
     * @param parameterIndex the first parameter is 1, the second is 2,...
     * @param sqlType SQL type code defined by <i>java.sql.Types</i>
     * @param typeName the fully-qualified name of the SQL type
     *
     */
    public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {

        try {
            // The type name is forwarded as given. A null or unknown name is left for the remote
            // statement to handle.
            i_callableStmt.registerOutParameter(parameterIndex, sqlType, typeName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Serialization, load data from  stream.
     *
     * @param in ObjectInput stream to load from
     */
    public void readExternal(ObjectInput in) throws IOException,
        ClassNotFoundException {

        // The superclass state must be read first and this field second. That is the same order
        // writeExternal writes them; swapping either side breaks reading.
        super.readExternal(in);
        // The cast throws ClassCastException if the next object in the stream is not an
        // SCRemoteCallableStatement. The field stays null if the stream holds null.
        i_callableStmt = (SCRemoteCallableStatement) in.readObject();
    }

    /**
    * Serialization, save data to stream
    *
    * @param out ObjectOutput stream to save to
    */
    public void writeExternal(ObjectOutput out) throws IOException {

        // The superclass fields go first so that readExternal can consume them in the same order.
        super.writeExternal(out);
        // Written after the superclass data and read back in that position. A null field is
        // written as null.
        out.writeObject(i_callableStmt);
    }

    /**
     * Named registration forwards the name unchanged. Matching the name to a procedure parameter
     * is left to the remote statement.
     */
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        try {
            i_callableStmt.registerOutParameter(parameterName, sqlType);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        try {
            i_callableStmt.registerOutParameter(parameterName, sqlType, scale);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        try {
            i_callableStmt.registerOutParameter(parameterName, sqlType, typeName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Same wrapping as the index getters above. A RemoteException becomes an SCSQLException
     * carrying its message.
     */
    public URL getURL(int parameterIndex) throws SQLException {
        try {
            return i_callableStmt.getURL(parameterIndex);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The named setters below only forward the name and value. Nothing is checked or stored on
     * this side, so a bad name is reported by the remote statement.
     */
    public void setURL(String parameterName, URL val) throws SQLException {
        try {
            i_callableStmt.setURL(parameterName, val);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The SQL type code matters even though the value is NULL. The remote statement receives it to
     * type the parameter.
     */
    public void setNull(String parameterName, int sqlType) throws SQLException {
        try {
            i_callableStmt.setNull(parameterName, sqlType);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBoolean(String parameterName, boolean x) throws SQLException {
        try {
            i_callableStmt.setBoolean(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setByte(String parameterName, byte x) throws SQLException {
        try {
            i_callableStmt.setByte(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setShort(String parameterName, short x) throws SQLException {
        try {
            i_callableStmt.setShort(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setInt(String parameterName, int x) throws SQLException {
        try {
            i_callableStmt.setInt(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setLong(String parameterName, long x) throws SQLException {
        try {
            i_callableStmt.setLong(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setFloat(String parameterName, float x) throws SQLException {
        try {
            i_callableStmt.setFloat(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setDouble(String parameterName, double x) throws SQLException {
        try {
            i_callableStmt.setDouble(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
        try {
            i_callableStmt.setBigDecimal(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * A null String is forwarded as is. Whether that becomes SQL NULL is decided remotely.
     */
    public void setString(String parameterName, String x) throws SQLException {
        try {
            i_callableStmt.setString(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBytes(String parameterName, byte[] x) throws SQLException {
        try {
            i_callableStmt.setBytes(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setDate(String parameterName, java.sql.Date x) throws SQLException {
        try {
            i_callableStmt.setDate(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTime(String parameterName, java.sql.Time x) throws SQLException {
        try {
            i_callableStmt.setTime(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTimestamp(String parameterName, java.sql.Timestamp x) throws SQLException {
        try {
            i_callableStmt.setTimestamp(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * This overload takes an int length. The long-length overload further down is a separate
     * remote call and is not wrapped for RemoteException.
     */
    public void setAsciiStream(String parameterName, java.io.InputStream x, int length) throws SQLException {
        try {
            i_callableStmt.setAsciiStream(parameterName, x, length);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBinaryStream(String parameterName, java.io.InputStream x, int length) throws SQLException {
        try {
            i_callableStmt.setBinaryStream(parameterName, x, length);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The scale is forwarded with the target type. Whether it is used is left to the remote
     * statement.
     */
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        try {
            i_callableStmt.setObject(parameterName, x, targetSqlType, scale);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        try {
            i_callableStmt.setObject(parameterName, x, targetSqlType);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setObject(String parameterName, Object x) throws SQLException {
        try {
            i_callableStmt.setObject(parameterName, x);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setCharacterStream(String parameterName, java.io.Reader reader, int length) throws SQLException {
        try {
            i_callableStmt.setCharacterStream(parameterName, reader, length);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setDate(String parameterName, java.sql.Date x, Calendar cal) throws SQLException {
        try {
            i_callableStmt.setDate(parameterName, x, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTime(String parameterName, java.sql.Time x, Calendar cal) throws SQLException {
        try {
            i_callableStmt.setTime(parameterName, x, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setTimestamp(String parameterName, java.sql.Timestamp x, Calendar cal) throws SQLException {
        try {
            i_callableStmt.setTimestamp(parameterName, x, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        try {
            i_callableStmt.setNull(parameterName, sqlType, typeName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The named getters mirror the index getters. The primitive ones still need wasNull to tell
     * SQL NULL from 0 or false.
     */
    public String getString(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getString(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public boolean getBoolean(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getBoolean(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public byte getByte(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getByte(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public short getShort(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getShort(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public int getInt(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getInt(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public long getLong(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getLong(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public float getFloat(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getFloat(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public double getDouble(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getDouble(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public byte[] getBytes(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getBytes(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public java.sql.Date getDate(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getDate(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public java.sql.Time getTime(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getTime(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public java.sql.Timestamp getTimestamp(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getTimestamp(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public Object getObject(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getObject(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getBigDecimal(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public Object getObject(String parameterName, Map map) throws SQLException {
        try {
            return i_callableStmt.getObject(parameterName, map);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public Ref getRef(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getRef(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public Blob getBlob(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getBlob(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public Clob getClob(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getClob(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public Array getArray(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getArray(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public java.sql.Date getDate(String parameterName, Calendar cal) throws SQLException {
        try {
            return i_callableStmt.getDate(parameterName, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public java.sql.Time getTime(String parameterName, Calendar cal) throws SQLException {
        try {
            return i_callableStmt.getTime(parameterName, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public java.sql.Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        try {
            return i_callableStmt.getTimestamp(parameterName, cal);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public URL getURL(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getURL(parameterName);

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Overrides the method in the parent class and directly calls the method within
     * the remote callable statement.
     *
     * @return true if the first result is a ResultSet object; false if the first result is an update count or there is no result
     */
    public boolean execute() throws SQLException {
        try {
            // This goes straight to the callable remote object instead of through the superclass.
            // OUT parameter values read afterwards then come from the same statement that ran.
            return i_callableStmt.execute();

        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    //
    // Index-based stream, LOB and national character setters; these are
    // forwarded directly to the remote statement.
    //

    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        try {
            i_callableStmt.setAsciiStream(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * The long-length form is forwarded without narrowing. A length above the int range reaches
     * the remote statement unchanged.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        try {
            i_callableStmt.setAsciiStream(parameterIndex, x, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        try {
            i_callableStmt.setBinaryStream(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        try {
            i_callableStmt.setBinaryStream(parameterIndex, x, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Passing a bare null here and in setBlob with a Blob cannot compile for the name-based pair,
     * since both overloads accept it. Cast to pick one.
     */
    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        try {
            i_callableStmt.setBlob(parameterIndex, inputStream);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        try {
            i_callableStmt.setBlob(parameterIndex, inputStream, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        try {
            i_callableStmt.setCharacterStream(parameterIndex, reader);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        try {
            i_callableStmt.setCharacterStream(parameterIndex, reader, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        try {
            i_callableStmt.setClob(parameterIndex, reader);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        try {
            i_callableStmt.setClob(parameterIndex, reader, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        try {
            i_callableStmt.setNCharacterStream(parameterIndex, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        try {
            i_callableStmt.setNCharacterStream(parameterIndex, value, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        try {
            i_callableStmt.setNClob(parameterIndex, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        try {
            i_callableStmt.setNClob(parameterIndex, reader);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        try {
            i_callableStmt.setNClob(parameterIndex, reader, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        try {
            i_callableStmt.setNString(parameterIndex, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        try {
            i_callableStmt.setRowId(parameterIndex, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        try {
            i_callableStmt.setSQLXML(parameterIndex, xmlObject);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given input stream.
     * When a very large ASCII value is input to a <code>LONGVARCHAR</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.InputStream</code>.
     * Data will be read from the stream
     * as needed until end-of-file is reached.  The JDBC driver will
     * do any necessary conversion from ASCII to the database char format.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * <p>The byte format of the Ascii stream must be JDBC
     * driver-defined.
     *
     * @param parameterName the parameter name
     * @param x the Java input stream that contains the ASCII parameter value
     * @throws SQLException if the columnName is not valid;
     * if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setAsciiStream(String parameterName, java.io.InputStream x) throws SQLException {
        try {
            i_callableStmt.setAsciiStream(parameterName, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given input stream, which will have
     * the specified number of bytes.
     * When a very large ASCII value is input to a <code>LONGVARCHAR</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.InputStream</code>.
     * Data will be read from the stream
     * as needed until end-of-file is reached.  The JDBC driver will
     * do any necessary conversion from ASCII to the database char format.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * <p>The byte format of the Ascii stream must be JDBC
     * driver-defined.
     *
     * @param parameterName the parameter name
     * @param x the Java input stream that contains the ASCII parameter value
     * @param length the number of bytes in the stream
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setAsciiStream(String parameterName, java.io.InputStream x,
            long length) throws SQLException {
        try {
            i_callableStmt.setAsciiStream(parameterName, x, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given input stream.
     *
     * When a very large binary value is input to a <code>LONGVARBINARY</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.InputStream</code> object. The data will be read from the stream
     * as needed until end-of-file is reached.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterName the parameter name
     * @param x the java input stream which contains the binary parameter value
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setBinaryStream(String parameterName, java.io.InputStream x)
            throws SQLException {
        try {
            i_callableStmt.setBinaryStream(parameterName, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given input stream, which will have
     * the specified number of bytes.
     * When a very large binary value is input to a <code>LONGVARBINARY</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.InputStream</code> object. The data will be read from the
     * stream as needed until end-of-file is reached.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterName the parameter name
     * @param x the java input stream which contains the binary parameter value
     * @param length the number of bytes in the stream
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setBinaryStream(String parameterName, java.io.InputStream x,
            long length) throws SQLException {
        try {
            i_callableStmt.setBinaryStream(parameterName, x, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given <code>java.sql.Blob</code> object.
     *
     * @param parameterName the parameter name
     * @param x a <code>Blob</code> object that maps an SQL <code>BLOB</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setBlob(String parameterName, Blob x)
            throws SQLException {
        // A literal null for the second argument is ambiguous between this and setBlob(String,
        // InputStream). The caller must cast to Blob or InputStream.
        try {
            i_callableStmt.setBlob(parameterName, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a InputStream object.
     *
     * @param parameterName the parameter name
     * @param inputStream An object that contains the data to set the parameter
     * value to.
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setBlob(String parameterName, InputStream inputStream)
            throws SQLException {
        try {
            i_callableStmt.setBlob(parameterName, inputStream);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a InputStream object.  The inputstream must contain  the number
     * of characters specified by length otherwise a SQLException will be
     * generated when the CallableStatement is executed.
     * This method differs from the <code>setBinaryStream (int, InputStream, int)</code>
     * method because it informs the driver that the parameter value should be
     * sent to the server as a <code>BLOB</code>.  When the <code>setBinaryStream</code> method is used,
     * the driver may have to do extra work to determine whether the parameter
     * data should be sent to the server as a <code>LONGVARBINARY</code> or a <code>BLOB</code>
     *
     * @param parameterName the parameter name
     * @param inputStream An object that contains the data to set the parameter
     * value to.
     * @param length the number of bytes in the parameter data.
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs;
     * this method is called on a closed <code>PreparedStatement</code> or
     * if the length specified is less than zero; if the number of bytes in the inputstream does not match
     * the specified length.
     */
    public void setBlob(String parameterName, InputStream inputStream, long length)
            throws SQLException {
        // The length is forwarded unchanged. A mismatch between it and the stream contents is
        // detected remotely, not here.
        try {
            i_callableStmt.setBlob(parameterName, inputStream, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given <code>java.io.Reader</code>
     * object.
     *
     * When a very large UNICODE value is input to a <code>LONGVARCHAR</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.Reader</code> object. The data will be read from the stream
     * as needed until end-of-file is reached.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterName the parameter name
     * @param reader the <code>java.io.Reader</code> object that contains the
     * Unicode data
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setCharacterStream(String parameterName, Reader reader)
            throws SQLException {
        try {
            i_callableStmt.setCharacterStream(parameterName, reader);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given <code>java.io.Reader</code>
     * object, which is the given number of characters long.
     * When a very large UNICODE value is input to a <code>LONGVARCHAR</code>
     * parameter, it may be more practical to send it via a
     * <code>java.io.Reader</code> object. The data will be read from the stream
     * as needed until end-of-file is reached.
     *
     * <P><B>Note:</B> This stream object can either be a standard
     * Java stream object or your own subclass that implements the
     * standard interface.
     *
     * @param parameterName the parameter name
     * @param reader the <code>java.io.Reader</code> object that contains the
     * Unicode data
     * @param length the number of characters in the stream
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setCharacterStream(String parameterName, Reader reader,
            long length) throws SQLException {
        try {
            i_callableStmt.setCharacterStream(parameterName, reader, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given <code>java.sql.Clob</code> object.
     *
     * @param parameterName the parameter name
     * @param x a <code>Clob</code> object that maps an SQL <code>CLOB</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setClob(String parameterName, Clob x)
            throws SQLException {
        // A literal null is ambiguous between this and setClob(String, Reader), so a cast is
        // needed.
        try {
            i_callableStmt.setClob(parameterName, x);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>Clob</code> object.
     *
     * @param parameterName the parameter name
     * @param reader An object that contains the data to set the parameter
     * value to.
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setClob(String parameterName, Reader reader)
            throws SQLException {
        try {
            i_callableStmt.setClob(parameterName, reader);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>Clob</code> object which
     *  reads the number of characters specified by length otherwise a
     *
     * <code>SQLException</code> will be generated when the
     * <code>CallableStatement</code> is executed.
     * This method differs from the <code>setCharacterStream (int, Reader, int)</code> method
     * because it informs the driver that the parameter value should be sent to
     * the server as a <code>CLOB</code>.  When the <code>setCharacterStream</code> method is used, the
     * driver may have to do extra work to determine whether the parameter
     * data should be send to the server as a <code>LONGVARCHAR</code> or a <code>CLOB</code>
     *
     * @param parameterName the parameter name
     * @param reader An object that contains the data to set the parameter
     * value to.
     * @param length the number of characters in the parameter data.
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs;
     * this method is called on a closed <code>PreparedStatement</code>
     * or if the length specified is less than zero.
     */
    public void setClob(String parameterName, Reader reader, long length)
            throws SQLException {
        try {
            i_callableStmt.setClob(parameterName, reader, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>Reader</code> object whose
     * data is sent as national character data.
     *
     * @param parameterName the parameter name
     * @param value the parameter value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setNCharacterStream(String parameterName, Reader value)
            throws SQLException {
        try {
            i_callableStmt.setNCharacterStream(parameterName, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>Reader</code> object whose
     * data is sent as national character data.
     *
     * @param parameterName the parameter name
     * @param value the parameter value
     * @param length the number of characters in the parameter data.
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public void setNCharacterStream(String parameterName, Reader value, long length)
            throws SQLException {
        try {
            i_callableStmt.setNCharacterStream(parameterName, value, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>java.sql.NClob</code> object.
     *
     * @param parameterName the parameter name
     * @param value the parameter value
     * @throws SQLException if the driver does not support national
     *         character sets;  if the driver can detect that a data conversion
     *  error could occur;  if a database access error occurs; or
     * this method is called on a closed <code>PreparedStatement</code>
     */
    public void setNClob(String parameterName, NClob value)
            throws SQLException {
        // A literal null is ambiguous between this and setNClob(String, Reader), so a cast is
        // needed.
        try {
            i_callableStmt.setNClob(parameterName, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>Reader</code> object.
     *
     * @param parameterName the parameter name
     * @param reader An object that contains the data to set the parameter value to.
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if a database access error occurs or
     * this method is called on a closed <code>PreparedStatement</code>
     */
    public void setNClob(String parameterName, Reader reader) throws SQLException {
        try {
            i_callableStmt.setNClob(parameterName, reader);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>Reader</code> object.
     * The <code>reader</code> must contain  the number
     * of characters specified by length otherwise a <code>SQLException</code> will be
     * generated when the <code>PreparedStatement</code> is executed.
     * This method differs from the <code>setCharacterStream (int, Reader, int)</code> method
     * because it informs the driver that the parameter value should be sent to
     * the server as a <code>NCLOB</code>.  When the <code>setCharacterStream</code> method is used, the
     * driver may have to do extra work to determine whether the parameter
     * data should be send to the server as a <code>LONGNVARCHAR</code> or a <code>NCLOB</code>
     * @param parameterName the parameter name
     * @param reader An object that contains the data to set the parameter value to.
     * @param length the number of characters in the parameter data.
     * @throws SQLException if parameterName does not correspond to a parameter
     * in the SQL statement; if the length specified is less than zero;
     * if the driver does not support national character sets;  if the driver can detect that a data conversion
     * error could occur;  if a database access error occurs or
     * this method is called on a closed <code>PreparedStatement</code>
     */
    public void setNClob(String parameterName, Reader reader, long length)
            throws SQLException {
        try {
            i_callableStmt.setNClob(parameterName, reader, length);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to a <code>String</code> object.
     * The driver converts this to a SQL <code>NCHAR</code> or
     * <code>NVARCHAR</code> or <code>LONGNVARCHAR</code> value
     * (depending on the argument's
     * size relative to the driver's limits on <code>NVARCHAR</code> values)
     * when it sends it to the database.
     *
     * @param parameterName of the parameter
     * @param value the parameter value
     * @throws SQLException if the driver does not support national
     *         character sets;  if the driver can detect that a data conversion
     *  error could occur; if a database access error occurs or
     * this method is called on a closed <code>PreparedStatement</code>
     */
    public void setNString(String parameterName, String value)
            throws SQLException {
        try {
            i_callableStmt.setNString(parameterName, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given <code>java.sql.RowId</code> object. The
     * driver converts this to a SQL <code>ROWID</code> when it sends it to the
     * database
     *
     * @param parameterName the parameter name
     * @param value the parameter value
     * @throws SQLException if a database access error occurs
     * this method is called on a closed <code>CallableStatement</code>
     *
     */
    public
    void setRowId(String parameterName, RowId value)
            throws SQLException {
        // The RowId object is passed across as is. No conversion happens on this side.
        try {
            i_callableStmt.setRowId(parameterName, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Sets the designated parameter to the given <code>java.sql.SQLXML</code> object. The
     * driver converts this to an SQL <code>XML</code> value when it sends it to the
     * database.
     *
     * @param parameterName the parameter name
     * @param value the <code>SQLXML</code> object that maps an SQL <code>XML</code> value
     * @throws SQLException if a database access error occurs, the <code>java.xml.transform.Result</code>
     * , <code>Writer</code> or <code>OutputStream</code> has not been closed for
     * the <code>SQLXML</code> object or
     * this method is called on a closed <code>PreparedStatement</code>
     */
    public
    void setSQLXML(String parameterName, SQLXML value)
            throws SQLException {
        // Forwarded as is. The caller must have finished writing the SQLXML object beforehand.
        try {
            i_callableStmt.setSQLXML(parameterName, value);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>CHAR</code>, <code>VARCHAR</code>,
     * or <code>LONGVARCHAR</code> parameter as a <code>java.io.Reader</code>
     * object in the Java programming language. The JDBCDriver provides
     * the stream of data to a <code>Reader</code> object upon call of this method.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, and so on
     * @return the parameter value as a stream of characters in the Java programming
     * language; if the value is SQL <code>NULL</code>, the result is <code>null</code>
     * @throws SQLException if a database access error occurs or this method is called on
     * a closed <code>CallableStatement</code>
     */
    public
    java.io.Reader getCharacterStream(int parameterIndex)
            throws SQLException {
        try {
            return i_callableStmt.getCharacterStream(parameterIndex);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>CHAR</code>, <code>VARCHAR</code>,
     * or <code>LONGVARCHAR</code> parameter as a <code>java.io.Reader</code>
     * object in the Java programming language. The JDBCDriver provides
     * the stream of data to a <code>Reader</code> object upon call of this method.
     *
     * @param parameterName the name of the parameter
     * @return the parameter value as a stream of characters in the Java programming
     * language; if the value is SQL <code>NULL</code>, the result is <code>null</code>
     * @throws SQLException if a database access error occurs or this method is called on
     * a closed <code>CallableStatement</code>
     */
    public
    java.io.Reader getCharacterStream(String parameterName)
            throws SQLException {
        try {
            return i_callableStmt.getCharacterStream(parameterName);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>NCHAR</code>, <code>NVARCHAR</code>
     * or <code>LONGNVARCHAR</code> parameter as
     * a <code>java.io.Reader</code> object
     * in the Java programming language. The JDBC driver provides
     * the stream of data to a <code>Reader</code> object upon call of this method.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, and so on
     * @return the parameter value as a stream of characters in the Java programming
     * language; if the value is SQL <code>NULL</code>, the result is <code>null</code>
     * @throws SQLException if a database access error occurs or this method is called on
     * a closed <code>CallableStatement</code>
     */
    public
    java.io.Reader getNCharacterStream(int parameterIndex)
            throws SQLException {
        try {
            return i_callableStmt.getNCharacterStream(parameterIndex);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>NCHAR</code>, <code>NVARCHAR</code>
     * or <code>LONGNVARCHAR</code> parameter as
     * a <code>java.io.Reader</code> object
     * in the Java programming language. The JDBC driver provides
     * the stream of data to a <code>Reader</code> object upon call of this method.
     *
     * @param parameterName the name of the parameter
     * @return the parameter value as a stream of characters in the Java programming
     * language; if the value is SQL <code>NULL</code>, the result is <code>null</code>
     * @throws SQLException if a database access error occurs or this method is called on
     * a closed <code>CallableStatement</code>
     */
    public
    java.io.Reader getNCharacterStream(String parameterName)
            throws SQLException {
        try {
            return i_callableStmt.getNCharacterStream(parameterName);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Returns an object representing the value of OUT parameter
     * <code>parameterIndex</code>, converted to the requested Java type.
     * @param parameterIndex which is the first parameter is 1, the second is 2, and
     * so on
     * @param type the class representing the Java data type to convert to
     * @return an instance of <code>type</code> holding the
     * OUT parameter value
     * @exception SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    <T> T getObject(int parameterIndex, Class<T> type)
            throws SQLException {
        // The requested class is forwarded. If the remote statement cannot convert to it, that
        // failure comes back unchanged.
        try {
            return i_callableStmt.getObject(parameterIndex, type);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Returns an object representing the value of OUT parameter
     * <code>parameterName</code>, converted to the requested Java type.
     * @param parameterName the parameter name
     * @param type the class representing the Java data type to convert to
     * @return an instance of <code>type</code> holding the OUT parameter value
     * @exception SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    <T> T getObject(String parameterName, Class<T> type)
            throws SQLException {
        try {
            return i_callableStmt.getObject(parameterName, type);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>NCHAR</code>, <code>NVARCHAR</code>
     * or <code>LONGNVARCHAR</code> parameter as a <code>String</code> in
     * the Java programming language.
     * <p>
     * For the fixed-length type JDBC <code>NCHAR</code>,
     * the <code>String</code> object returned has exactly the same value the
     * SQL <code>NCHAR</code> value had in the
     * database, including any padding added by the database.
     * @param parameterIndex of the first parameter is 1, the second is 2, and so on
     * @return a <code>String</code> object that maps an SQL <code>NCHAR</code>,
     * <code>NVARCHAR</code> or <code>LONGNVARCHAR</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    String getNString(int parameterIndex) throws SQLException {
        // Returned as the remote statement gives it, including any NCHAR padding.
        try {
            return i_callableStmt.getNString(parameterIndex);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>NCHAR</code>, <code>NVARCHAR</code>
     * or <code>LONGNVARCHAR</code> parameter as a <code>String</code> in
     * the Java programming language.
     * <p>
     * For the fixed-length type JDBC <code>NCHAR</code>,
     * the <code>String</code> object returned has exactly the same value the
     * SQL <code>NCHAR</code> value had in the
     * database, including any padding added by the database.
     * @param parameterName the name of the parameter
     * @return a <code>String</code> object that maps an SQL <code>NCHAR</code>,
     * <code>NVARCHAR</code> or <code>LONGNVARCHAR</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    String getNString(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getNString(parameterName);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>NCLOB</code> parameter as a
     * <code>java.sql.NClob</code> object in the Java programming language.
     * @param parameterIndex the first parameter is 1, the second is 2, and
     * so on
     * @return a <code>NClob</code> object that maps an SQL <code>NCLOB</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    NClob getNClob(int parameterIndex) throws SQLException {
        try {
            return i_callableStmt.getNClob(parameterIndex);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>NCLOB</code> parameter as a
     * <code>java.sql.NClob</code> object in the Java programming language.
     * @param parameterName the name of the parameter
     * @return a <code>NClob</code> object that maps an SQL <code>NCLOB</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    NClob getNClob(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getNClob(parameterName);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     *
     * Retrieves the value of the designated parameter as a
     * <code>java.sql.SQLXML</code> object in the Java programming language.
     *
     * @param parameterIndex index of the first parameter is 1, the second is 2, and so on
     * @return a SQLXML object that maps an SQL <code>XML</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    SQLXML getSQLXML(int parameterIndex) throws SQLException {
        try {
            return i_callableStmt.getSQLXML(parameterIndex);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of the designated parameter as a
     * <code>java.sql.SQLXML</code> object in the Java programming language.
     *
     * @param parameterName the name of the parameter
     * @return a <code>SQLXML</code> object that maps an SQL <code>XML</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    SQLXML getSQLXML(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getSQLXML(parameterName);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>ROWID</code> parameter as a
     * <code>java.sql.RowId</code> object in the Java programming language.
     * @param parameterIndex the first parameter is 1, the second is 2, and
     * so on
     * @return a <code>RowId</code> object that maps an SQL <code>ROWID</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    RowId getRowId(int parameterIndex) throws SQLException {
        try {
            return i_callableStmt.getRowId(parameterIndex);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    /**
     * Retrieves the value of a JDBC <code>ROWID</code> parameter as a
     * <code>java.sql.RowId</code> object in the Java programming language.
     * @param parameterName the name of the parameter
     * @return a <code>RowId</code> object that maps an SQL <code>ROWID</code> value
     * @throws SQLException if a database access error occurs or
     * this method is called on a closed <code>CallableStatement</code>
     */
    public
    RowId getRowId(String parameterName) throws SQLException {
        try {
            return i_callableStmt.getRowId(parameterName);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }
}
