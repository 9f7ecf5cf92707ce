package com.brarerex.jdbc;

/**
 * The remote marker of this package: SCRemoteClob extends it, so an exported Clob is a
 * java.rmi.Remote that the client can cast back to SCRemoteClob.
 */
public interface Remote extends java.rmi.Remote {
}
