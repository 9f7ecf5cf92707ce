/*
 * Declares the operations a client can invoke on a server-side prepared statement through RMI,
 * following the shape of java.sql.PreparedStatement: setters that bind values by 1-based parameter
 * index, execution, batching and metadata. General statement operations are inherited from
 * SCRemoteStatement. Every method declares RemoteException next to SQLException, so callers must
 * handle transport failures as well as database errors.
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
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Remote interface for a server-side prepared statement.
 */
public interface SCRemotePreparedStatement extends SCRemoteStatement {


    /**
     * Interface fields are implicitly public static final, so every implementing class carries
     * this constant.
     */
    String COPYRIGHT =
        "Copyright Sample Software 1998, 2000";

    /**
     * Runs the statement with the parameters bound so far. Because RMI marshals return values, the
     * implementation must return a serializable or exported remote ResultSet.
     */
    ResultSet executeQuery(
                   )    throws SQLException, RemoteException;

    /**
     * Returns the affected row count, as in JDBC.
     */
    int executeUpdate(
                   )    throws SQLException, RemoteException;

    /**
     * sqlType is a java.sql.Types code that tells the server which kind of NULL to bind.
     */
    void setNull(
                   int parameterIndex, 
                   int sqlType
                 )    throws SQLException, RemoteException;

    /**
     * Primitive arguments are sent by value, so each setter call is one remote round trip.
     */
    void setBoolean(
                   int parameterIndex, 
                   boolean x
                 )    throws SQLException, RemoteException;

    void setByte(
                   int parameterIndex, 
                   byte x
                 )    throws SQLException, RemoteException;

    void setShort(
                   int parameterIndex, 
                   short x
                 )    throws SQLException, RemoteException;

    void setInt(
                   int parameterIndex, 
                   int x
                 )    throws SQLException, RemoteException;

    void setLong(
                   int parameterIndex, 
                   long x
                 )    throws SQLException, RemoteException;

    void setFloat(
                   int parameterIndex, 
                   float x
                 )    throws SQLException, RemoteException;

    void setDouble(
                   int parameterIndex, 
                   double x
                 )    throws SQLException, RemoteException;

    void setBigDecimal(
                   int parameterIndex, 
                   BigDecimal x
                 )    throws SQLException, RemoteException;

    void setString(
                   int parameterIndex, 
                   String x
                 )    throws SQLException, RemoteException;

    /**
     * The array is serialized for the call, so the server binds a copy and later changes to the
     * caller's array have no effect.
     */
    void setBytes(
                   int parameterIndex, 
                   byte x[]
                 )    throws SQLException, RemoteException;

    void setDate(
                   int parameterIndex, 
                   Date x
                 )    throws SQLException, RemoteException;

    void setTime(
                   int parameterIndex, 
                   Time x
                 )    throws SQLException, RemoteException;

    void setTimestamp(
                   int parameterIndex, 
                   Timestamp x
                 )    throws SQLException, RemoteException;

    /**
     * The int is the stream length. RMI marshals arguments, so the stream object must be
     * serializable or remote to reach the server.
     */
    void setAsciiStream(
                   int parameterIndex, 
                   InputStream x, 
                   int i
                 )    throws SQLException, RemoteException;

    void setUnicodeStream(
                   int parameterIndex, 
                   InputStream x, 
                   int i
                 )    throws SQLException, RemoteException;

    void setBinaryStream(
                   int parameterIndex, 
                   InputStream x, 
                   int i
                 )    throws SQLException, RemoteException;

    void setURL(
                   int parameterIndex, 
                   URL x
                 )    throws SQLException, RemoteException;

    /**
     * Unbinds all current parameter values so that the next execution starts from an empty set.
     */
    void clearParameters(
                   )    throws SQLException, RemoteException;

    /**
     * scale applies to DECIMAL and NUMERIC targets. targetSqlType is a java.sql.Types code.
     */
    void setObject(
                   int parameterIndex, 
                   Object x, 
                   int targetSqlType, 
                   int scale
                 )    throws SQLException, RemoteException;

    void setObject(
                   int parameterIndex, 
                   Object x, 
                   int targetSqlType
                 )    throws SQLException, RemoteException;

    /**
     * With no target type, the SQL type is chosen from the argument's Java class.
     */
    void setObject(
                   int parameterIndex, 
                   Object x
                 )    throws SQLException, RemoteException;

    /**
     * Returns true when the first result is a ResultSet and false when it is an update count or
     * there is no result.
     */
    boolean execute(
                   )    throws SQLException, RemoteException;
                                                                                
                                                                                
    /**
     * Adds the currently bound parameter set to the statement's batch.
     */
    void addBatch(
                   )    throws SQLException, RemoteException;

    /**
     * The returned metadata crosses RMI, so it must be serializable or remote.
     */
    ResultSetMetaData getMetaData(
                   )    throws SQLException, RemoteException;

    /**
     * Here i is the 1-based parameter index, like parameterIndex in the other setters.
     */
    void setArray(
                   int i, 
                   Array x
                 )    throws SQLException, RemoteException;

    void setBlob(
                   int i, 
                   Blob x
                 )    throws SQLException, RemoteException;

    void setCharacterStream(
                   int parameterIndex, 
                   Reader reader, 
                   int length
                 )    throws SQLException, RemoteException;

    void setClob(
                   int i, 
                   Clob x
                 )    throws SQLException, RemoteException;

    /**
     * The Calendar supplies the time zone used to build the stored date value.
     */
    void setDate(
                   int parameterIndex, 
                   Date x, 
                   Calendar cal
                 )    throws SQLException, RemoteException;

    /**
     * typeName names the user-defined or REF type for NULLs whose SQL type needs it.
     */
    void setNull(
                   int paramIndex, 
                   int sqlType, 
                   String typeName
                 )    throws SQLException, RemoteException;

    void setRef(
                   int i, 
                   Ref x
                 )    throws SQLException, RemoteException;

    void setTime(
                   int parameterIndex, 
                   Time x, 
                   Calendar cal
                 )    throws SQLException, RemoteException;

    void setTimestamp(
                   int parameterIndex, 
                   Timestamp x, 
                   Calendar cal
                 )    throws SQLException, RemoteException;

    /**
     * The returned java.sql.ParameterMetaData crosses RMI as well, so the same marshalling rule
     * applies.
     */
    ParameterMetaData getParameterMetaData(
                   )    throws SQLException, RemoteException;

} // SCRemotePreparedStatement
