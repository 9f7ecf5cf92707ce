/*
 * Declares, as an RMI Remote interface, parameter metadata queries named as in
 * java.sql.ParameterMetaData; every method but getParameterCount takes a parameter index, and each
 * may throw SQLException or RemoteException.
 */
package com.brarerex.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

public interface SCRemoteParameterMetaData
    extends Remote
{

  public String getParameterClassName(int param)
      throws SQLException, RemoteException;

  public int getParameterCount()
      throws SQLException, RemoteException;

  public int getParameterMode(int param)
      throws SQLException, RemoteException;

  public int getParameterType(int param)
      throws SQLException, RemoteException;

  public String getParameterTypeName(int param)
      throws SQLException, RemoteException;

  public int getPrecision(int param)
      throws SQLException, RemoteException;

  public int getScale(int param)
      throws SQLException, RemoteException;

  /**
   * Nullability comes back as an int code rather than a boolean, as in the JDBC method of that
   * name.
   */
  public int isNullable(int param)
      throws SQLException, RemoteException;

  public boolean isSigned(int param)
      throws SQLException, RemoteException;

}
