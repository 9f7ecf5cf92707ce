/*
 * Exposes a prepared statement's parameter metadata to remote callers over RMI. The constructor
 * takes the metadata and the connection from the given server-side statement, reads the user name
 * and trace object from that connection, and caches whether JDBC tracing is on for that user. Each
 * query method then writes an optional trace line and passes its 1-based parameter index straight
 * to the wrapped java.sql.ParameterMetaData, returning the answer unchanged.
 */
package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.util.ConfigSet;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Remote wrapper around the parameter metadata of a prepared statement.
 */
public class SCRemoteParameterMetaDataImpl extends UnicastRemoteObject implements SCRemoteParameterMetaData {

    /**
     * Taken from the owning statement; the constructor rejects null, so the methods below can
     * dereference it without checks.
     */
    private ParameterMetaData i_parameterMetaData = null;
    private ConfigSet  i_config           = null;
    /**
     * Set only in the constructor, so a later change to the trace level is not seen by this
     * object.
     */
    private boolean    i_traceEnabled     = false;
    private Trace      i_trace            = null;
    /**
     * Value of the connection's "user" property, passed to every trace call along with the "JDBC"
     * component name.
     */
    private String     i_user             = null;

    /**
     * The no-argument UnicastRemoteObject constructor exports this object for remote calls, which
     * is why RemoteException is declared. The statement's package-visible metadata and connection
     * fields must be set before this runs.
     */
    public SCRemoteParameterMetaDataImpl ( SCRemotePreparedStatementImpl remoteStatement ) throws SQLException, RemoteException {
        i_parameterMetaData = remoteStatement.i_parameterMetaData;

        // A statement with no parameter metadata fails here with SCSQLException, instead of
        // yielding a wrapper whose every call would throw NullPointerException.
        if (i_parameterMetaData == null) {
            throw(new SCSQLException("Parameter MetaData is null"));
        } // if

        SCRemoteConnectionImpl scCon = remoteStatement.i_sccon;

        i_config = scCon.getConnectionProperties();

        i_user = i_config.getValue("user");

        i_trace = scCon.getTrace();

        // The check uses level 6 for the "JDBC" component. When this flag is true, the messages
        // below are written at level 2.
        i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, i_user);

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.SCRemoteParameterMetaDataImpl: ...");
        } // if
    } // SCRemoteParameterMetaDataImpl

    /**
     * Errors from the wrapped metadata, such as an index outside 1..getParameterCount(), propagate
     * to the remote caller as SQLException.
     */
    public String getParameterClassName(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.getParameterClassName: ...");
        } // if

        return(i_parameterMetaData.getParameterClassName(param));
    } // getParameterClassName

    public int getParameterCount()
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.getParameterCount: ...");
        } // if

        return(i_parameterMetaData.getParameterCount());
    } // getParameterCount

    /**
     * Returns one of the ParameterMetaData mode constants (in, out, inOut or unknown) as the
     * driver reports it.
     */
    public int getParameterMode(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.getParameterMode: ...");
        } // if

        return(i_parameterMetaData.getParameterMode(param));
    } // getParameterMode

    /**
     * The result is a java.sql.Types code, not a database-specific type number.
     */
    public int getParameterType(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.getParameterType: ...");
        } // if

        return(i_parameterMetaData.getParameterType(param));
    } // getParameterType

    public String getParameterTypeName(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.getParameterTypeName: ...");
        } // if

        return(i_parameterMetaData.getParameterTypeName(param));
    } // getParameterTypeName

    public int getPrecision(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.getPrecision: ...");
        } // if

        return(i_parameterMetaData.getPrecision(param));
    } // getPrecision

    public int getScale(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.getScale: ...");
        } // if

        return(i_parameterMetaData.getScale(param));
    } // getScale

    /**
     * Returns parameterNoNulls, parameterNullable or parameterNullableUnknown, not a boolean,
     * despite the name.
     */
    public int isNullable(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.isNullable: ...");
        } // if

        return(i_parameterMetaData.isNullable(param));
    } // isNullable

    public boolean isSigned(int param)
        throws SQLException, RemoteException {

        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteParameterMetaDataImpl.isSigned: ...");
        } // if

        return(i_parameterMetaData.isSigned(param));
    } // isSigned

} // SCRemoteParameterMetaDataImpl
