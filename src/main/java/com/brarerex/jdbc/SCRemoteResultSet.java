/*
 * Declares the cursor-movement and housekeeping operations a client can call on a server-side
 * result set through RMI, extending java.rmi.Remote directly. next returns an SCResultSetData
 * object rather than the boolean of java.sql.ResultSet, and no column getters are declared here.
 */
package com.brarerex.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Remote interface for a server-side result set.
 */
public interface SCRemoteResultSet extends Remote {

    String COPYRIGHT =
        "Copyright Sample Software 1998";

    /**
     * As in JDBC, a positive row counts from the first row and a negative one counts from the
     * last.
     */
    boolean absolute(
                   int row
                 )    throws SQLException, RemoteException;

    void afterLast(
                   )    throws SQLException, RemoteException;

    void beforeFirst(
                   )    throws SQLException, RemoteException;

    void cancelRowUpdates(
                   )    throws SQLException, RemoteException;

    void clearWarnings(
                   )    throws SQLException, RemoteException;

    void close(
                   )    throws SQLException, RemoteException;

    void deleteRow(
                   )    throws SQLException, RemoteException;

    boolean first(
                   )    throws SQLException, RemoteException;

    boolean last(
                   )    throws SQLException, RemoteException;

    String getCursorName(
                   )    throws SQLException, RemoteException;

    SCResultSetMetaData getMetaData(
                   )    throws SQLException, RemoteException;

    /**
     * Returns the current 1-based row number, or 0 when no row is current.
     */
    int getRow(
                   )    throws SQLException, RemoteException;

    SQLWarning getWarnings(
                   )    throws SQLException, RemoteException;

    SCResultSetData next(
                   )    throws SQLException, RemoteException;

    boolean wasNull(
                   )    throws SQLException, RemoteException;

    /**
     * A hint for how many rows to fetch at a time. It does not limit the result.
     */
    void setFetchSize(
                   int rows
                 )    throws SQLException, RemoteException;

} // SCRemoteResultSet
