package com.brarerex.processor;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
*SccProcessor is an interface which should be implemented for all adapters
*that run under the scc server.
*/
public interface SccProcessor extends Remote
{
  /**
   * An interface field is implicitly public, static and final, so every implementer and caller
   * sees this constant. Each method declares RemoteException because the interface extends Remote
   * and can be called through an RMI stub.
   */
  static final String COPYRIGHT = "(C)Copyright Example Vendor 1999";

  /** Pings remote object. */
  public void ping()
      throws RemoteException;

  /** Sets parms. */
  public void setData(Hashtable attrs, Hashtable vars)
      throws RemoteException;

  /** Submits parms. */
  public SccProcessorStatus submit(Hashtable attrs, Hashtable vars)
      throws RemoteException,
             NotBoundException,
             InterruptedException,
             MalformedURLException;

  /** Submits parms. */
  public SccProcessorStatus submit()
      throws RemoteException,
             NotBoundException,
             InterruptedException,
             MalformedURLException;

  /** Executes parms. */
  public void execute()
      throws RemoteException;

  /** Cleans up. */
  public void cleanup()
      throws RemoteException;

  /** Get Adapter Type. */
  public String getType()
      throws RemoteException;
}
