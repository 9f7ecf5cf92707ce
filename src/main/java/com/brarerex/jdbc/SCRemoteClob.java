/*
 * Declares the remote form of a character large object. Each method matches one java.sql.Clob
 * method and also declares java.rmi.RemoteException, so callers must handle both exceptions.
 * Positions are counted in characters from 1, as in java.sql.Clob.
 */
package com.brarerex.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.sql.SQLException;

/**
 *
 * This interface define the Clob representation used between
 * the client and the server. 
 *<br>
 *The Remote version of Clob extends Remote.
 *
 *
 */
public interface SCRemoteClob extends Remote {

    static final String COPYRIGHT = "Copyright Example Corp. 2000";

    InputStream getAsciiStream() throws SQLException, java.rmi.RemoteException;

    Reader getCharacterStream()
            throws SQLException, java.rmi.RemoteException;

  Reader getCharacterStream(long pos, long len)
      throws SQLException, java.rmi.RemoteException;

  void free() throws SQLException, java.rmi.RemoteException;

  /**
   * pos is a long but length is an int, so one call returns at most Integer.MAX_VALUE characters;
   * pos 1 with length 5 yields the first five.
   */
  String getSubString(long pos, int length) throws SQLException, 
      java.rmi.RemoteException;

  long length() throws SQLException,java.rmi.RemoteException;

  long position(java.sql.Clob searchstr, long start) throws SQLException,
    java.rmi.RemoteException;

  long position(String searchstr, long start) throws SQLException,
      java.rmi.RemoteException;
  
  int setString(long pos, String str) throws SQLException,
      java.rmi.RemoteException;
  
  /**
   * pos counts from 1 in the Clob, and len characters are taken from str at offset; the result is
   * the number of characters written.
   */
  int setString(long pos, String str, int offset, int len) 
      throws SQLException,
      java.rmi.RemoteException;
  
  java.io.OutputStream setAsciiStream(long pos) throws SQLException,
      java.rmi.RemoteException; 
  
  java.io.Writer setCharacterStream(long pos) throws SQLException,
    java.rmi.RemoteException;

  /**
   * len is the new length in characters.
   */
  void truncate(long len) throws SQLException, java.rmi.RemoteException;
}
