package com.brarerex.jdbc;

import com.brarerex.server.SCServerImpl;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.rmi.server.UnicastRemoteObject;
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
 * This class implements the callable statement interface to the Showcase JDBC
 * driver.
 */
public class SCRemoteCallableStatementImpl extends SCRemotePreparedStatementImpl
        implements SCRemoteCallableStatement {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. \n\nExample Products: ShowCase(R) Reporting \n\n(C) Copyright Example Corp. 2005, 2012 \n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Example Corp.\n";

    /**
     * The driver's CallableStatement that every method here forwards to. It is set only when
     * prepareCall succeeds in a constructor, and the same object is handed to the parent through
     * setPreparedStatement, so inherited calls and the calls here work on one statement. It stays
     * null when init returns no SQL.
     */
    private CallableStatement i_callableStmt = null;

    /* ============================== CONSTRUCTOR ============================== */
    public SCRemoteCallableStatementImpl(SCRemoteConnectionImpl con, String sql)
            throws SQLException, java.rmi.RemoteException {
        // Initialize the statement.
        String customizedSQL;

        // Instrument the object if it is to exist on the Server.
        if (!con.isLocal()) {
            // Exporting makes this object reachable through RMI before the constructor returns.
            // For a local connection the caller uses the object in-process, and no export happens.
            UnicastRemoteObject.exportObject(this, 0);
        }

        // Initialize and modify the SQL.
        customizedSQL = init(con, sql,
                "SCRemoteCallableStatementImpl");

        // Prepare the statement.
        if (customizedSQL != null) {
            // Reached only when init produced SQL. With a null result nothing is prepared,
            // i_callableStmt stays null and setPreparedStatement is never called.
            try {
                // The driver receives the SQL text that init returned, not the caller's sql
                // argument, so any rewriting done there is what actually runs.
                i_callableStmt = i_sccon.getConnection().prepareCall(
                        customizedSQL);
            } catch (SQLException sqle) {
                // The failure is written to the server log first, so it is recorded where the
                // statement lives even though the caller only receives the wrapped exception.
                traceException("init", sqle);
                // Wrapping here means a failed prepare reaches the caller as SCSQLException, the
                // same type every other method in this class throws.
                throw new SCSQLException(sqle);
            }

            // This must follow a successful prepareCall. The parent then holds the same
            // CallableStatement, so parameters set through inherited index-based setters and those
            // registered here belong to one call.
            setPreparedStatement(i_callableStmt);
        }
    }

    // Create a remote callable statement with cursor types
    // and concurrency.
    public SCRemoteCallableStatementImpl(SCRemoteConnectionImpl con,
            String sql, int resultSetType, int resultSetConcurrency)
                    throws SQLException, java.rmi.RemoteException {
        // Initialize the statement.
        String customizedSQL;

        // Instrument the object if it is to exist on the Server.
        if (!con.isLocal()) {
            // Same export rule as the first constructor: only a connection that is not local needs
            // this object reachable through RMI.
            UnicastRemoteObject.exportObject(this, 0);
        }

        // As in the other constructors, init decides the SQL. Only the prepareCall below differs,
        // by also passing cursor type and concurrency.
        customizedSQL = init(con, sql,
                "SCRemoteCallableStatementImpl");

        // Prepare the statement.
        if (customizedSQL != null) {
            try {
                // resultSetType and resultSetConcurrency go to the driver unchecked. A value the
                // driver does not accept comes back as SQLException, which is traced and wrapped
                // below.
                i_callableStmt = i_sccon.getConnection().prepareCall(
                        customizedSQL, resultSetType, resultSetConcurrency);
            } catch (SQLException sqle) {
                // Traced under the name init, the same as in the other constructors, so a failed
                // prepare looks the same in the log whichever constructor was used.
                traceException("init", sqle);
                throw new SCSQLException(sqle);
            }

            // Called only after prepareCall returned, so the parent never sees a statement whose
            // prepare failed.
            setPreparedStatement(i_callableStmt);
        }
    }

    // Create a remote callable statement with cursor types,
    // concurrency, and holdability.

    public SCRemoteCallableStatementImpl(SCRemoteConnectionImpl con,
            String sql, int resultSetType, int resultSetConcurrency,
            int resultSetHoldability) throws SQLException,
            java.rmi.RemoteException {
        // Initialize the statement.
        String customizedSQL;

        // Instrument the object if it is to exist on the Server.
        if (!con.isLocal()) {
            // Same export rule: in-process connections skip the export.
            UnicastRemoteObject.exportObject(this, 0);
        }

        // Initialize and modify the SQL.
        customizedSQL = init(con, sql,
                "SCRemoteCallableStatementImpl");

        // Prepare the statement.
        if (customizedSQL != null) {
            // Holdability joins type and concurrency here. All three are passed to the driver
            // unchecked, and its rejection surfaces as SCSQLException.
            try {
                // The SQL is again the text init returned. The three cursor settings apply only to
                // result sets produced by this statement.
                i_callableStmt = i_sccon.getConnection().prepareCall(
                        customizedSQL, resultSetType, resultSetConcurrency,
                        resultSetHoldability);
            } catch (SQLException sqle) {
                // Logged before wrapping, as in the other constructors.
                traceException("init", sqle);
                throw new SCSQLException(sqle);
            }

            // The parent receives the statement only when this prepare succeeded.
            setPreparedStatement(i_callableStmt);
        }
    }

    /* ============================ PUBLIC METHODS ============================= */
    /**
     * Register the position of an OUT parameter of a particular type.
     * 
     * @param parameterIndex
     *            The position of the OUT parameter to register.
     * @param sqlType
     *            The JDBC SQL type of the OUT parameter.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                out parameter is not valid.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Each OUT parameter must be registered before execute, and the getters below read
            // values only for parameters registered this way. The index is 1-based as in JDBC.
            // sqlType is traced as the raw java.sql.Types integer, not a type name.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.registerOutParameter: "
                    + "Parameter " + parameterIndex + " of type " + sqlType);
        }

        // Registration goes straight to the driver. Nothing is recorded in this object, so a
        // second registration of the same index is handled by the driver alone.
        try {
            // Do the operation.
            i_callableStmt.registerOutParameter(parameterIndex, sqlType);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("registerOutParameter", sqle);
            // Every method in this class follows this pattern: the driver's SQLException is logged
            // through traceException and then wrapped in SCSQLException. The caller therefore gets
            // that type rather than the driver's own exception class.
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Register the position of an OUT parameter of a particular type.
     * 
     * @param parameterIndex
     *            The position of the OUT parameter to register.
     * @param sqlType
     *            The JDBC SQL type of the OUT parameter.
     * @param scale
     *            The scale of the parameter. Only applies to DECIMAL and
     *            NUMERIC parameters.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                out parameter is not valid.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, int scale)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The trace records index, raw type code and scale. The scale is forwarded unchanged
            // and has effect only for DECIMAL and NUMERIC types.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.registerOutParameter: "
                    + "Parameter " + parameterIndex + " of type " + sqlType
                    + " with scale " + scale);
        }

        // Like the two-argument form, this replaces any earlier registration of the same index
        // only as far as the driver does so.
        try {
            // Do the operation.
            i_callableStmt.registerOutParameter(parameterIndex, sqlType, scale);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("registerOutParameter", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Was the last parameter of a result set a NULL?
     * 
     * @return True if last parameter was a NULL.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs.
     */
    @Override
    public boolean wasNull() throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Reports on the most recent get call on this statement. It must therefore follow the
            // getter it checks with no other get in between. It is the only way to tell SQL NULL
            // from the 0 or false that the primitive getters return.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.wasNull: ...");
        }

        // Nothing is cached here: the answer comes from the driver each time, so it always
        // reflects the driver's last read.
        try {
            // Do the operation.
            return i_callableStmt.wasNull();
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("wasNull", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a String parameter as a String in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public String getString(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Getters trace only the parameter index or name. Returned values are never written to
            // the trace.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getString: parameter "
                    + parameterIndex);
        }

        // A SQL NULL comes back as a Java null. No wasNull call is needed for reference types.
        try {
            // Do the operation.
            return i_callableStmt.getString(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getString", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Boolean parameter as a boolean in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         false.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public boolean getBoolean(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // SQL NULL comes back as false, which looks like a stored false unless wasNull is
            // checked right after.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBoolean: parameter "
                    + parameterIndex);
        }

        // Any conversion from the column's SQL type to boolean is the driver's. This method adds
        // no rule of its own.
        try {
            // Do the operation.
            return i_callableStmt.getBoolean(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBoolean", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Byte parameter as a byte in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public byte getByte(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Any narrowing from the registered SQL type to byte happens in the driver. This
            // method adds no range check.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getByte: parameter "
                    + parameterIndex);
        }

        // SQL NULL returns 0, so wasNull is needed to tell it from a stored zero.
        try {
            // Do the operation.
            return i_callableStmt.getByte(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getByte", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Short parameter as a short in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public short getShort(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same NULL rule as getByte: 0 for SQL NULL, and wasNull tells the two apart.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getShort: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getShort(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getShort", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Integer parameter as a int in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public int getInt(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // A NULL and a stored 0 both return 0 here. Check wasNull before the next get.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getInt: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getInt(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getInt", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Long parameter as a long in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public long getLong(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The same 0-for-NULL rule applies. Any narrowing of a wider SQL value is the driver's
            // doing.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getLong: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getLong(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getLong", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Float parameter as a float in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public float getFloat(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // A DECIMAL or NUMERIC value read as float keeps only float precision. For example,
            // 0.1 comes back as the nearest float, not exactly 0.1. getBigDecimal keeps every
            // digit.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getFloat: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getFloat(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getFloat", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Double parameter as a double in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public double getDouble(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // A double carries about 15 to 17 significant decimal digits, so longer NUMERIC values
            // lose digits here but not through getBigDecimal.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getDouble: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getDouble(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getDouble", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Numeric parameter as a BigDecimal in the Java
     * programming language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * @param scale
     *            The number of digits to the right of the decimal point.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public BigDecimal getBigDecimal(int parameterIndex, int scale)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // This form takes a fixed scale: with scale 2, a stored 12.345 is returned with two
            // decimals, and the rounding is left to the driver. The overload without scale returns
            // full precision. The scale is passed on but not written to the trace line.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBigDecimal: parameter "
                    + parameterIndex);
        }

        // A SQL NULL returns null whatever the scale.
        try {
            // Do the operation.
            return i_callableStmt.getBigDecimal(parameterIndex, scale);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBigDecimal", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Bytes parameter as a byte array in the Java
     * programming language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public byte[] getBytes(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The array comes straight from the driver. No copy is made in this method.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBytes: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getBytes(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBytes", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Date parameter as a Date in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Date getDate(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Without a Calendar the driver builds the date in the default time zone of the JVM
            // running this object, which for an exported object is the server's JVM.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getDate: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getDate(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getDate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Time parameter as a Time in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Time getTime(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same time zone rule as getDate without a Calendar.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTime: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTime(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTime", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Timestamp parameter as a Timestamp in the Java
     * programming language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Timestamp getTimestamp(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The default time zone of the JVM holding this object is used. Pass a Calendar to
            // choose another.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTimestamp: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTimestamp(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTimestamp", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a SQL3 parameter as an Object in the Java programming
     * language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return As an Object, the parameter value. If the value is SQL NULL, the
     *         result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Object getObject(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Java class is chosen by the driver from the registered SQL type, and callers
            // must cast the result. A NULL gives null.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getObject: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getObject(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a BIGINT, DECIMAL or NUMERIC parameter as a BigDecimal
     * object with full precision
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Full precision, with no scale imposed. Prefer this over the scale-taking form.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBigDecimal: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getBigDecimal(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBigDecimal", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of an ARRAY parameter as an Array object in the Java
     * programming language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return As an Array object, the parameter value. If the value is SQL
     *         NULL, the result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Array getArray(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Array object is the driver's own. It is returned as is, with no conversion or
            // copy here.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getArray: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getArray(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getArray", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a BLOB parameter as a Blob object.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return As a Blob object, the parameter value. If the value is SQL NULL,
     *         the result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Blob getBlob(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Blob is the driver's object, returned unchanged. Its content is read through it
            // later, not here.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBlob: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getBlob(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBlob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a CLOB parameter as a Clob object.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return As a Clob object, the parameter value. If the value is SQL NULL,
     *         the result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Clob getClob(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // As with getBlob, the driver's Clob is handed back unchanged, and reading its text
            // happens through that object.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getClob: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getClob(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of an Date parameter as a Date object, using the given
     * Calendar object to construct the date.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * @param cal
     *            The Calendar for context.
     * 
     * @return As a Date object, the parameter value. If the value is SQL NULL,
     *         the result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Calendar supplies the time zone used to build the date. The trace line prints
            // the whole Calendar through toString, and a null Calendar is traced as "null" and
            // passed on as is.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getDate: parameter "
                    + parameterIndex + " with date of " + cal);
        }

        try {
            // Do the operation.
            return i_callableStmt.getDate(parameterIndex, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getDate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a SQL3 parameter as an Object in the Java programming
     * language. This method uses the given Map to map the SQL3 type to a Java
     * type.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * @param map
     *            The Map used for mapping.
     * 
     * @return As an Object, the parameter value. If the value is SQL NULL, the
     *         result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Object getObject(int parameterIndex, Map map) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The raw Map goes to the driver unchanged. For this one call it maps SQL type names
            // to Java classes, instead of the connection's type map.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getObject: parameter "
                    + parameterIndex + " mapping with " + map);
        }

        try {
            // Do the operation.
            return i_callableStmt.getObject(parameterIndex, map);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a REF(<structured-type>) parameter as a REF object in
     * the Java programming language.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * 
     * @return As a REF object, the parameter value. If the value is SQL NULL,
     *         the result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Ref getRef(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // A REF value is returned as the driver's Ref object, with no wrapping here.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getRef: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getRef(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getRef", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of an Time parameter as a Time object, using the given
     * Calendar object to construct the time.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * @param cal
     *            The Calendar for context.
     * 
     * @return As a Time object, the parameter value. If the value is SQL NULL,
     *         the result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Calendar sets the time zone for building the Time. It is traced in full through
            // toString.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTime: parameter "
                    + parameterIndex + " with time of " + cal);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTime(parameterIndex, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTime", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of an Timestamp parameter as a Timestamp object, using the
     * given Calendar object to construct the time.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * @param cal
     *            The Calendar for context.
     * 
     * @return As a Timestamp object, the parameter value. If the value is SQL
     *         NULL, the result is null.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public Timestamp getTimestamp(int parameterIndex, Calendar cal)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same Calendar rule as getDate and getTime with a Calendar. A null Calendar is
            // forwarded unchanged.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTimestamp: parameter "
                    + parameterIndex + " with timestamp of " + cal);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTimestamp(parameterIndex, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTimestamp", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Register the designated parameter as being of JDBC Type REF(<structured-
     * type>). A REF is an SQL reference type.
     * 
     * @param parameterIndex
     *            The position of the parameter.
     * @param sqlType
     *            The JDBC SQL type of the OUT parameter.
     * @param typeName
     *            The fully qualified name of an SQL struct type.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs or the specified
     *                parameter is not valid.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int sqlType,
            String typeName) throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // For user-defined and REF OUT parameters, where the type code alone does not identify
            // the type. typeName names the SQL type fully qualified and is forwarded without
            // checks.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.registerOutParameter: parameter "
                    + parameterIndex + " of type " + sqlType
                    + " with name " + typeName);
        }

        // Index, type code and type name go to the driver together. Nothing is validated or stored
        // in this class.
        try {
            // Do the operation.
            i_callableStmt.registerOutParameter(parameterIndex, sqlType,
                    typeName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("registerOutParameter", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Register the designated named parameter as having the specified JDBC
     * type.
     * 
     * @param parameterName
     *            This is the Java parameter name of the parameter.
     * @param sqlType
     *            One of java.sql.Types indicating the JDBC datatype of the
     *            parameter.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Named registration goes to the same driver statement as indexed registration. The
            // name is matched by the driver, with no lookup or case folding here.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.registerOutParameter: parameter "
                    + parameterName + " with SQL type " + sqlType);
        }

        // The registration by name must also precede execute for the named getters to return
        // values.
        try {
            // Do the operation.
            i_callableStmt.registerOutParameter(parameterName, sqlType);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("registerOutParameter", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Register the designated named parameter as having the specified JDBC
     * type.
     * 
     * @param parameterName
     *            This is the Java parameter name of the parameter.
     * @param sqlType
     *            One of java.sql.Types indicating the JDBC datatype of the
     *            parameter.
     * @param scale
     *            The number of digits after the decimal. Must be 0 or greater.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType,
            int scale) throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same as the indexed scale form, with the parameter identified by name. The scale
            // matters only for DECIMAL and NUMERIC.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.registerOutParameter: parameter "
                    + parameterName + " with SQL type " + sqlType
                    + " and scale " + scale);
        }

        try {
            // Do the operation.
            i_callableStmt.registerOutParameter(parameterName, sqlType, scale);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("registerOutParameter", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Register the designated named parameter as having the specified JDBC
     * type.
     * 
     * @param parameterName
     *            This is the Java parameter name of the parameter.
     * @param sqlType
     *            One of java.sql.Types indicating the JDBC datatype of the
     *            parameter.
     * @param typeName
     *            The fully qualified name of an SQL structured type.
     * 
     * @exception SQLException
     *                Thrown If a database access error occurs.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType,
            String typeName) throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // For user-defined and REF types identified by name. Both the name and typeName are
            // forwarded untouched.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.registerOutParameter: parameter "
                    + parameterName + " with SQL type " + sqlType
                    + " and type name " + typeName);
        }

        try {
            // Do the operation.
            i_callableStmt.registerOutParameter(parameterName, sqlType,
                    typeName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("registerOutParameter", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the value of the designated JDBC DATALINK parameter as a
     * java.net.URL object.
     * 
     * @param parameterIndex
     *            The index of the parameter.
     * 
     * @return A java.net.URL object that points to the URL referenced by this
     *         DATALINK value.
     * 
     * @exception SQLException
     *                Thrown in one of the following cases: - The JDBC URL
     *                registered with the DATALINK column value is malformed; -
     *                data access error occurred.
     */
    @Override
    public URL getURL(int parameterIndex) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // A stored value that cannot form a java.net.URL makes the driver throw. That failure
            // reaches the caller wrapped like any other.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getURL: parameter "
                    + parameterIndex);
        }

        try {
            // Do the operation.
            return i_callableStmt.getURL(parameterIndex);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getURL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a DATALINK value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param val
     *            The java.net.URL object to be used.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setURL(String parameterName, URL val) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Setters by name put the value itself into the trace line through toString, so when
            // tracing is on the trace holds parameter data.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setURL: parameter "
                    + parameterName + " value " + val);
        }

        // The URL object is forwarded as is. The driver decides how it becomes a DATALINK value.
        try {
            // Do the operation.
            i_callableStmt.setURL(parameterName, val);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setURL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a SQL NULL.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param sqlType
     *            The JDBC SQL type code defined by java.sql.Types.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setNull(String parameterName, int sqlType) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The type code tells the driver which SQL type the NULL has. It is traced as a raw
            // integer.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNull: parameter "
                    + parameterName + " with SQL type " + sqlType);
        }

        try {
            // Do the operation.
            i_callableStmt.setNull(parameterName, sqlType);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setNull", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java boolean value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setBoolean(String parameterName, boolean x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The value is traced and forwarded. Any conversion to the parameter's SQL type is the
            // driver's.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBoolean: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setBoolean(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setBoolean", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java byte value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setByte(String parameterName, byte x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Traced as a signed decimal, so a byte of 0xFF appears as -1.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setByte: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setByte(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setByte", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java short value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setShort(String parameterName, short x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Forwarded unchanged. Any conversion to the parameter's SQL type happens in the
            // driver.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setShort: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setShort(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setShort", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java int value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setInt(String parameterName, int x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Forwarded unchanged. String concatenation for the trace runs only when tracing is
            // enabled.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setInt: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setInt(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setInt", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java long value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setLong(String parameterName, long x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Forwarded unchanged. The full 64-bit value appears in the trace.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setLong: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setLong(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setLong", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java float value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setFloat(String parameterName, float x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The trace shows Java's float text form, for example 0.1 prints as 0.1 even though
            // the stored float is not exact.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setFloat: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setFloat(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setFloat", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java double value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setDouble(String parameterName, double x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same as setFloat, with double precision.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setDouble: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setDouble(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setDouble", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a java.math.BigDecimal value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setBigDecimal(String parameterName, BigDecimal x)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The scale of x is kept as given. No rounding happens in this method. The trace shows
            // BigDecimal.toString, which can use exponent notation, as in 1E+3.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBigDecimal: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setBigDecimal(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setBigDecimal", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java String value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setString(String parameterName, String x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // A null x is traced as "null" and passed to the driver unchanged.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setString: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setString(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setString", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java array of bytes.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setBytes(String parameterName, byte x[]) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The trace prints the array reference, its type and hash code, not its bytes. The
            // array itself goes to the driver uncopied.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBytes: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setBytes(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setBytes", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a java.sql.Date value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setDate(String parameterName, Date x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Without a Calendar the driver uses the default time zone of the JVM holding this
            // object.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setDate: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setDate(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setDate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a java.sql.Time value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setTime(String parameterName, Time x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same time zone rule as setDate without a Calendar.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setTime: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setTime(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setTime", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a java.sql.Timestamp value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setTimestamp(String parameterName, Timestamp x)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Timestamp.toString in the trace shows fractional seconds, for example 2.5 seconds
            // past the minute prints as :02.5.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setTimestamp: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setTimestamp(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setTimestamp", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to an InputStream value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * @param length
     *            The number of bytes in the stream.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x, int length)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The trace prints the stream object, so tracing never reads from it. The stream is
            // handed to the driver unread, and when it is consumed is up to the driver. length is
            // an int here, capping it at 2147483647 bytes.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setAsciiStream: parameter "
                    + parameterName + " value " + x + " length " + length);
        }

        // No bytes are read or counted in this class, so a length that does not match the stream
        // is left for the driver to detect.
        try {
            // Do the operation.
            i_callableStmt.setAsciiStream(parameterName, x, length);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setAsciiStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to an InputStream value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * @param length
     *            The number of bytes in the stream.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setBinaryStream(String parameterName, InputStream x, int length)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same handling as setAsciiStream: traced by reference, forwarded unread, with an int
            // length.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBinaryStream: parameter "
                    + parameterName + " value " + x + " length " + length);
        }

        // The stream is not closed here. Its lifetime stays with the caller and the driver.
        try {
            // Do the operation.
            i_callableStmt.setBinaryStream(parameterName, x, length);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setBinaryStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a Java Object value.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * @param targetSqlType
     *            The sql type of the object.
     * @param scale
     *            The scale for the object. Only applies to DECIMAL and NUMERIC
     *            types.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setObject(String parameterName, Object x, int targetSqlType,
            int scale) throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The full argument set is traced. scale is forwarded even for target types where it
            // has no effect.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setObject: parameter "
                    + parameterName + " value " + x + " target SQL type "
                    + targetSqlType + " scale " + scale);
        }

        // x is converted to targetSqlType by the driver. A conversion it cannot do comes back as
        // SCSQLException.
        try {
            // Do the operation.
            i_callableStmt
                    .setObject(parameterName, x, targetSqlType, scale);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the value of a parameter to a Java object value.
     * 
     * @param parameterName
     *            (String) The name of the parameter to be set.
     * @param x
     *            The object containing the input parameter value.
     * @param targetSqlType
     *            The sql type to be sent to the database.
     * 
     * @exception SQLException
     *                An error occurred accessing the database.
     */
    @Override
    public void setObject(String parameterName, Object x, int targetSqlType)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Without a scale the driver picks one where the target type needs it.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setObject: parameter "
                    + parameterName + " value " + x + " target SQL type "
                    + targetSqlType);
        }

        try {
            // Do the operation.
            i_callableStmt.setObject(parameterName, x, targetSqlType);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the value of a parameter to a Java object value.
     * 
     * @param parameterName
     *            (String) The name of the parameter to be set.
     * @param x
     *            The object containing the input parameter value.
     * 
     * @exception SQLException
     *                An error occurred accessing the database.
     */
    @Override
    public void setObject(String parameterName, Object x) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Without a target type the driver infers the SQL type from the Java class of x. A
            // null x gives it no class to infer from.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setObject: parameter "
                    + parameterName + " value " + x);
        }

        try {
            // Do the operation.
            i_callableStmt.setObject(parameterName, x);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the value of a parameter to a Java stream value.
     * 
     * @param parameterName
     *            (String) The name of the parameter to be set.
     * @param reader
     *            The Java reader containing the parameter value.
     * @param length
     *            The number of characters in the stream to be sent to the
     *            server.
     * 
     * @exception SQLException
     *                An error occurred accessing the database.
     */
    @Override
    public void setCharacterStream(String parameterName, Reader reader,
            int length) throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // length counts characters, not bytes. The Reader is traced by reference and forwarded
            // unread.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setCharacterStream: parameter "
                    + parameterName + " value " + reader + " length " + length);
        }

        // The Reader is not closed here. Reading it is left to the driver.
        try {
            // Do the operation.
            i_callableStmt.setCharacterStream(parameterName, reader, length);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a java.sql.Date value, using the given
     * Calendar object to construct the date.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * @param cal
     *            Specifics about how the date is to be constructed.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setDate(String parameterName, Date x, Calendar cal)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Calendar gives the time zone for converting x. Both are traced through toString.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setDate: parameter "
                    + parameterName + " value " + x + " calendar " + cal);
        }

        try {
            // Do the operation.
            i_callableStmt.setDate(parameterName, x, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setDate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a java.sql.Time value, using the given
     * Calendar object to construct the time.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * @param cal
     *            Specifics about how the time is to be constructed.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setTime(String parameterName, Time x, Calendar cal)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same Calendar rule as setDate with a Calendar.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setTime: parameter "
                    + parameterName + " value " + x + " calendar " + cal);
        }

        try {
            // Do the operation.
            i_callableStmt.setTime(parameterName, x, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setTime", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to a java.sql.Timestamp value, using the
     * given Calendar object to construct the timestamp.
     * 
     * @param parameterName
     *            (String) The value that uniquely identifies the parameter.
     * @param x
     *            The parameter value.
     * @param cal
     *            Specifics about how the timestamp is to be constructed.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Calendar's time zone is used when the driver converts x. Fractional seconds in x
            // are forwarded untouched.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setTimestamp: parameter "
                    + parameterName + " value " + x + " calendar " + cal);
        }

        try {
            // Do the operation.
            i_callableStmt.setTimestamp(parameterName, x, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setTimestamp", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Set the designated parameter to SQL NULL. This version of setNull should
     * be used for user-named types and REF type parameters.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * @param sqlType
     *            The SQL type code defined in java.sql.Types.
     * @param typeName
     *            The type name of the parameter.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public void setNull(String parameterName, int sqlType, String typeName)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // For NULLs of user-defined and REF types, where the type code alone is not enough.
            // typeName is forwarded without checks.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNull: parameter "
                    + parameterName + " with SQL type " + sqlType
                    + " and type name " + typeName);
        }

        try {
            // Do the operation.
            i_callableStmt.setNull(parameterName, sqlType, typeName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("setNull", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a String parameter as a String in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public String getString(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Getters by name mirror the indexed getters above. Only the lookup differs, and it is
            // done by the driver.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getString: parameter "
                    + parameterName);
        }

        // A SQL NULL returns null. No wasNull check is needed for this type.
        try {
            // Do the operation.
            return i_callableStmt.getString(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getString", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Boolean parameter as a boolean in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         false.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public boolean getBoolean(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // SQL NULL comes back as false. Use wasNull to tell it from a stored false.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBoolean: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getBoolean(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBoolean", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Byte parameter as a byte in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public byte getByte(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // SQL NULL returns 0. Any narrowing to byte is the driver's.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getByte: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getByte(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getByte", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Short parameter as a short in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public short getShort(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // SQL NULL returns 0. Check wasNull right after if zero is a valid value.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getShort: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getShort(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getShort", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Integer parameter as a int in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public int getInt(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same 0-for-NULL rule as getInt by index.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getInt: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getInt(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getInt", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Long parameter as a long in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public long getLong(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same 0-for-NULL rule as getLong by index.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getLong: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getLong(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getLong", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Float parameter as a float in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public float getFloat(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Float precision only. Use getBigDecimal to keep every digit of a NUMERIC value.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getFloat: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getFloat(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getFloat", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Double parameter as a double in the Java programming
     * language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is 0.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public double getDouble(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Double precision only, about 15 to 17 significant digits.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getDouble: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getDouble(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getDouble", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Byte parameter as an array of bytes in the Java
     * programming language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public byte[] getBytes(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The driver's array is returned with no copy made here. SQL NULL gives null.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBytes: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getBytes(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBytes", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Date parameter as a java.sql.Date in the Java
     * programming language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Date getDate(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Built in the default time zone of the JVM holding this object, since no Calendar is
            // given.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getDate: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getDate(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getDate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Time parameter as a java.sql.Time in the Java
     * programming language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Time getTime(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same time zone rule as getDate by name.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTime: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTime(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTime", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a Timestamp parameter as a java.sql.Timestamp in the
     * Java programming language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Timestamp getTimestamp(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same time zone rule. Pass a Calendar to choose another zone.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTimestamp: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTimestamp(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTimestamp", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a parameter as a Java object.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return A Java object holding the parameter value. if the value is SQL
     *         NULL, the result is null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Object getObject(String parameterName) throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Java class follows the registered SQL type as chosen by the driver. Callers must
            // cast.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getObject: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getObject(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get the value of a BigDecimal parameter as a BigDecimal in the Java
     * programming language.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public BigDecimal getBigDecimal(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Full precision, with no scale applied here.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBigDecimal: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getBigDecimal(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBigDecimal", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get a parameter as a Java object using the specified mapping.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * @param map
     *            The Map used for mapping.
     * 
     * @return A Java object holding the parameter value. if the value is SQL
     *         NULL, the result is null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Object getObject(String parameterName, Map map) throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The given Map overrides the connection's type map for this call only. It is
            // forwarded unchanged.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getObject: parameter "
                    + parameterName + " map " + map);
        }

        try {
            // Do the operation.
            return i_callableStmt.getObject(parameterName, map);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get as a ref.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return A Ref holding the parameter value. If the value is SQL NULL, the
     *         result is null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Ref getRef(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The driver's Ref is returned unchanged.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getRef: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getRef(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getRef", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get as a blob.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return A Blob holding the parameter value. If the value is SQL NULL, the
     *         result is null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Blob getBlob(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The driver's Blob is returned unchanged. Its content is read through it later.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getBlob: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getBlob(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getBlob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get as a clob.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return A Clob holding the parameter value. If the value is SQL NULL, the
     *         result is null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Clob getClob(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The driver's Clob is returned unchanged.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getClob: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getClob(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get as an array.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * 
     * @return An Array holding the parameter value. If the value is SQL NULL,
     *         the result is null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Array getArray(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The driver's Array is returned unchanged.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getArray: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getArray(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getArray", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get as a java.sql.Date in the java programming language. Use a supplied
     * calendar.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * @param cal
     *            The Calendar
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Date getDate(String parameterName, Calendar cal) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // The Calendar gives the time zone for building the date. It is traced through
            // toString.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getDate: parameter "
                    + parameterName + " calendar " + cal);
        }

        try {
            // Do the operation.
            return i_callableStmt.getDate(parameterName, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getDate", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get as a java.sql.Time in the java programming language. Use a supplied
     * calendar.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * @param cal
     *            The Calendar
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Time getTime(String parameterName, Calendar cal) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same Calendar rule as getDate by name.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTime: parameter "
                    + parameterName + " calendar " + cal);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTime(parameterName, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTime", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Get as a java.sql.Timestamp in the java programming language. Use a
     * supplied calendar.
     * 
     * @param parameterName
     *            (String) The name of the parameter.
     * @param cal
     *            The Calendar
     * 
     * @return The parameter value. If the value is SQL NULL, the result is
     *         null.
     * 
     * @exception SQLException
     *                Thrown if there is a failure in executing the SQL
     *                statement.
     */
    @Override
    public Timestamp getTimestamp(String parameterName, Calendar cal)
            throws SQLException, java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // Same Calendar rule as the other Calendar-taking getters.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getTimestamp: parameter "
                    + parameterName + " calendar " + cal);
        }

        try {
            // Do the operation.
            return i_callableStmt.getTimestamp(parameterName, cal);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getTimestamp", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Retrieves the value of a JDBC DATALINK parameter as a java.net.URL
     * object.
     * 
     * @param parameterName
     *            The name of the parameter.
     * 
     * @return The parameter value as a java.net.URL object in the Java
     *         programming language. If the value was NULL, the value returned
     *         is null.
     * 
     * @exception SQLException
     *                Thrown in one of the following cases: - The JDBC URL
     *                registered with the DATALINK column value is malformed; -
     *                A data access error occurred.
     */
    @Override
    public URL getURL(String parameterName) throws SQLException,
            java.rmi.RemoteException {
        // Trace the call.
        if (i_traceEnabled) {
            // A value that cannot form a java.net.URL makes the driver throw, and the caller
            // receives it wrapped.
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getURL: parameter "
                    + parameterName);
        }

        try {
            // Do the operation.
            return i_callableStmt.getURL(parameterName);
        } catch (SQLException sqle) {
            // Trace and re-throw the exception.
            traceException("getURL", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /* ============================= PRIVATE METHODS =========================== */
    /*
     * Send exception trace information to the server log via SCServerImpl.
     */
    private void traceException(String methodName, Exception ex) {
        // Log the exception.
        SCServerImpl.logException("JDBC", i_user, ex, i_trace);
    }

    /**
     * Execution goes through the CallableStatement, which is what fills the OUT parameters that
     * the getters read. Every registerOutParameter call must come before it. JDBC returns true
     * when the first result is a ResultSet.
     */
    @Override
    public boolean execute() throws SQLException, java.rmi.RemoteException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemotePreparedStatementImpl.execute: ...");
        }

        try {
            // The same driver object received every parameter set through this class and, through
            // setPreparedStatement, through the parent.
            return i_callableStmt.execute();
        } catch (SQLException sqle) {
            // Failures during execution are logged and wrapped like every other call.
            traceException("execute", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Empty and without a super call, so no inherited finalize logic runs when this object is
     * collected.
     */
    @Override
    protected void finalize() {
    }

    /**
     * This group of methods declares only SQLException. Each trace line carries the method name
     * alone, with no index, name or value.
     */
    @Override
    public void setAsciiStream(int parameterIndex, InputStream x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setAsciiStream: ...");
        }

        try {
            // No length is given, so the driver has to find the end of the stream itself. The
            // stream is forwarded unread.
            i_callableStmt.setAsciiStream(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setAsciiStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The long length allows streams over 2147483647 bytes, which the int overloads cannot
     * describe.
     */
    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setAsciiStream: ...");
        }

        try {
            // The stream is handed over unread and is not closed here.
            i_callableStmt.setAsciiStream(parameterIndex, x, length);
        } catch (SQLException sqle) {
            traceException("setAsciiStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Without a length the driver reads to the end of the stream. Nothing is read in this class.
     */
    @Override
    public void setBinaryStream(int parameterIndex, InputStream x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBinaryStream: ...");
        }

        try {
            i_callableStmt.setBinaryStream(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setBinaryStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the int-length form apart from the long length, which is forwarded unchanged.
     */
    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBinaryStream: ...");
        }

        try {
            i_callableStmt.setBinaryStream(parameterIndex, x, length);
        } catch (SQLException sqle) {
            traceException("setBinaryStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The stream becomes BLOB data. Without a length the driver must find its end itself.
     */
    @Override
    public void setBlob(int parameterIndex, InputStream x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBlob: ...");
        }

        try {
            i_callableStmt.setBlob(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setBlob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The long length tells the driver how many bytes of x form the BLOB.
     */
    @Override
    public void setBlob(int parameterIndex, InputStream x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBlob: ...");
        }

        try {
            i_callableStmt.setBlob(parameterIndex, x, length);
        } catch (SQLException sqle) {
            traceException("setBlob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Without a length the Reader is consumed by the driver to its end. Nothing is read here.
     */
    @Override
    public void setCharacterStream(int parameterIndex, Reader x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setCharacterStream: ...");
        }

        try {
            i_callableStmt.setCharacterStream(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters. It is a long, so the int cap of the older overloads does not
     * apply.
     */
    @Override
    public void setCharacterStream(int parameterIndex, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setCharacterStream: ...");
        }

        try {
            i_callableStmt.setCharacterStream(parameterIndex, x, length);
        } catch (SQLException sqle) {
            traceException("setCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The Reader becomes CLOB data and is forwarded unread. The driver finds its end.
     */
    @Override
    public void setClob(int parameterIndex, Reader x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setClob: ...");
        }

        try {
            i_callableStmt.setClob(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters of the CLOB. It is forwarded unchanged.
     */
    @Override
    public void setClob(int parameterIndex, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setClob: ...");
        }

        try {
            i_callableStmt.setClob(parameterIndex, x, length);
        } catch (SQLException sqle) {
            traceException("setClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Meant for national character data. The Reader is forwarded unread.
     */
    @Override
    public void setNCharacterStream(int parameterIndex, Reader x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNCharacterStream: ...");
        }

        try {
            i_callableStmt.setNCharacterStream(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setNCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters, as in setCharacterStream.
     */
    @Override
    public void setNCharacterStream(int parameterIndex, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNCharacterStream: ...");
        }

        try {
            i_callableStmt.setNCharacterStream(parameterIndex, x, length);
        } catch (SQLException sqle) {
            traceException("setNCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * An NClob object already holding the data is passed through unchanged.
     */
    @Override
    public void setNClob(int parameterIndex, NClob x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNClob: ...");
        }

        try {
            i_callableStmt.setNClob(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The Reader becomes NCLOB data, read by the driver to its end.
     */
    @Override
    public void setNClob(int parameterIndex, Reader x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNClob: ...");
        }

        try {
            i_callableStmt.setNClob(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters of the NCLOB.
     */
    @Override
    public void setNClob(int parameterIndex, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNClob: ...");
        }

        try {
            i_callableStmt.setNClob(parameterIndex, x, length);
        } catch (SQLException sqle) {
            traceException("setNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Sent as a national character string. Nothing is converted here.
     */
    @Override
    public void setNString(int parameterIndex, String x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNString: ...");
        }

        try {
            i_callableStmt.setNString(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setNString", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The RowId object is forwarded unchanged.
     */
    @Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setRowId: ...");
        }

        try {
            i_callableStmt.setRowId(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setRowId", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The SQLXML object is forwarded unchanged.
     */
    @Override
    public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setSQLXML: ...");
        }

        try {
            i_callableStmt.setSQLXML(parameterIndex, x);
        } catch (SQLException sqle) {
            traceException("setSQLXML", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The Reader is the driver's own and is returned unread. Closing it is left to the caller.
     */
    @Override
    public Reader getCharacterStream(int parameterIndex) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getCharacterStream: ...");
        }

        try {
            return i_callableStmt.getCharacterStream(parameterIndex);
        } catch (SQLException sqle) {
            traceException("getCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the indexed form, with the parameter looked up by name in the driver.
     */
    @Override
    public Reader getCharacterStream(String parameterName) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getCharacterStream: ...");
        }

        try {
            return i_callableStmt.getCharacterStream(parameterName);
        } catch (SQLException sqle) {
            traceException("getCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Returns the driver's Reader for national character data, unread.
     */
    @Override
    public Reader getNCharacterStream(int parameterIndex) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getNCharacterStream: ...");
        }

        try {
            return i_callableStmt.getNCharacterStream(parameterIndex);
        } catch (SQLException sqle) {
            traceException("getNCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the indexed form, with lookup by name.
     */
    @Override
    public Reader getNCharacterStream(String parameterName) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getNCharacterStream: ...");
        }

        try {
            return i_callableStmt.getNCharacterStream(parameterName);
        } catch (SQLException sqle) {
            traceException("getNCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The driver's NClob is returned unchanged.
     */
    @Override
    public NClob getNClob(int parameterIndex) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getNClob: ...");
        }

        try {
            return i_callableStmt.getNClob(parameterIndex);
        } catch (SQLException sqle) {
            traceException("getNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the indexed form, with lookup by name.
     */
    @Override
    public NClob getNClob(String parameterName) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getNClob: ...");
        }

        try {
            return i_callableStmt.getNClob(parameterName);
        } catch (SQLException sqle) {
            traceException("getNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Reads national character data as a String. SQL NULL gives null.
     */
    @Override
    public String getNString(int parameterIndex) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getNString: ...");
        }

        try {
            return i_callableStmt.getNString(parameterIndex);
        } catch (SQLException sqle) {
            traceException("getNString", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the indexed form, with lookup by name.
     */
    @Override
    public String getNString(String parameterName) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getNString: ...");
        }

        try {
            return i_callableStmt.getNString(parameterName);
        } catch (SQLException sqle) {
            traceException("getNString", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The driver converts to type. A conversion it does not support comes back as SCSQLException,
     * like other failures. type is not traced.
     */
    @Override
    public <T> T getObject(int parameterIndex, Class<T> type)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getObject: ...");
        }

        try {
            return i_callableStmt.getObject(parameterIndex, type);
        } catch (SQLException sqle) {
            traceException("getObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the indexed form, with lookup by name.
     */
    @Override
    public <T> T getObject(String parameterName, Class<T> type)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getObject: ...");
        }

        try {
            return i_callableStmt.getObject(parameterName, type);
        } catch (SQLException sqle) {
            traceException("getObject", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The driver's RowId is returned unchanged.
     */
    @Override
    public RowId getRowId(int parameterIndex) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getRowId: ...");
        }

        try {
            return i_callableStmt.getRowId(parameterIndex);
        } catch (SQLException sqle) {
            traceException("getRowId", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the indexed form, with lookup by name.
     */
    @Override
    public RowId getRowId(String parameterName) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getRowId: ...");
        }

        try {
            return i_callableStmt.getRowId(parameterName);
        } catch (SQLException sqle) {
            traceException("getRowId", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The driver's SQLXML object is returned unchanged.
     */
    @Override
    public SQLXML getSQLXML(int parameterIndex) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getSQLXML: ...");
        }

        try {
            return i_callableStmt.getSQLXML(parameterIndex);
        } catch (SQLException sqle) {
            traceException("getSQLXML", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the indexed form, with lookup by name.
     */
    @Override
    public SQLXML getSQLXML(String parameterName) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.getSQLXML: ...");
        }

        try {
            return i_callableStmt.getSQLXML(parameterName);
        } catch (SQLException sqle) {
            traceException("getSQLXML", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The stream is forwarded unread. The driver reads it to its end, since no length is given.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setAsciiStream: ...");
        }

        try {
            i_callableStmt.setAsciiStream(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setAsciiStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The long length is forwarded unchanged. Nothing in x is read here.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setAsciiStream: ...");
        }

        try {
            i_callableStmt.setAsciiStream(parameterName, x, length);
        } catch (SQLException sqle) {
            traceException("setAsciiStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Without a length the driver must find the end of the stream.
     */
    @Override
    public void setBinaryStream(String parameterName, InputStream x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBinaryStream: ...");
        }

        try {
            i_callableStmt.setBinaryStream(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setBinaryStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Same as the by-name int form above, with a long length.
     */
    @Override
    public void setBinaryStream(String parameterName, InputStream x,
            long length) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBinaryStream: ...");
        }

        try {
            i_callableStmt.setBinaryStream(parameterName, x, length);
        } catch (SQLException sqle) {
            traceException("setBinaryStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * A Blob object already holding the data is passed through unchanged.
     */
    @Override
    public void setBlob(String parameterName, Blob x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBlob: ...");
        }

        try {
            i_callableStmt.setBlob(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setBlob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The stream becomes BLOB data, and its end is found by the driver.
     */
    @Override
    public void setBlob(String parameterName, InputStream x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBlob: ...");
        }

        try {
            i_callableStmt.setBlob(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setBlob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The long length tells the driver how many bytes of x to send.
     */
    @Override
    public void setBlob(String parameterName, InputStream x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setBlob: ...");
        }

        try {
            i_callableStmt.setBlob(parameterName, x, length);
        } catch (SQLException sqle) {
            traceException("setBlob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The Reader is forwarded unread, with no length.
     */
    @Override
    public void setCharacterStream(String parameterName, Reader x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setCharacterStream: ...");
        }

        try {
            i_callableStmt.setCharacterStream(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters. It is forwarded unchanged.
     */
    @Override
    public void setCharacterStream(String parameterName, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setCharacterStream: ...");
        }

        try {
            i_callableStmt.setCharacterStream(parameterName, x, length);
        } catch (SQLException sqle) {
            traceException("setCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * A Clob object already holding the data is passed through unchanged.
     */
    @Override
    public void setClob(String parameterName, Clob x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setClob: ...");
        }

        try {
            i_callableStmt.setClob(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The Reader becomes CLOB data, and its end is found by the driver.
     */
    @Override
    public void setClob(String parameterName, Reader x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setClob: ...");
        }

        try {
            i_callableStmt.setClob(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters of the CLOB.
     */
    @Override
    public void setClob(String parameterName, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setClob: ...");
        }

        try {
            i_callableStmt.setClob(parameterName, x, length);
        } catch (SQLException sqle) {
            traceException("setClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * National character data from a Reader, forwarded unread.
     */
    @Override
    public void setNCharacterStream(String parameterName, Reader x)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNCharacterStream: ...");
        }

        try {
            i_callableStmt.setNCharacterStream(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setNCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters, as in the indexed form.
     */
    @Override
    public void setNCharacterStream(String parameterName, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNCharacterStream: ...");
        }

        try {
            i_callableStmt.setNCharacterStream(parameterName, x, length);
        } catch (SQLException sqle) {
            traceException("setNCharacterStream", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The NClob object is passed through unchanged.
     */
    @Override
    public void setNClob(String parameterName, NClob x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNClob: ...");
        }

        try {
            i_callableStmt.setNClob(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The Reader becomes NCLOB data, read by the driver to its end.
     */
    @Override
    public void setNClob(String parameterName, Reader x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNClob: ...");
        }

        try {
            i_callableStmt.setNClob(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * length counts characters of the NCLOB.
     */
    @Override
    public void setNClob(String parameterName, Reader x, long length)
            throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNClob: ...");
        }

        try {
            i_callableStmt.setNClob(parameterName, x, length);
        } catch (SQLException sqle) {
            traceException("setNClob", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * Sent as a national character string, with no conversion here.
     */
    @Override
    public void setNString(String parameterName, String x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setNString: ...");
        }

        try {
            i_callableStmt.setNString(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setNString", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The RowId object is forwarded unchanged.
     */
    @Override
    public void setRowId(String parameterName, RowId x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setRowId: ...");
        }

        try {
            i_callableStmt.setRowId(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setRowId", sqle);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * The SQLXML object is forwarded unchanged.
     */
    @Override
    public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteCallableStatementImpl.setSQLXML: ...");
        }

        try {
            i_callableStmt.setSQLXML(parameterName, x);
        } catch (SQLException sqle) {
            traceException("setSQLXML", sqle);
            throw new SCSQLException(sqle);
        }
    }

}
