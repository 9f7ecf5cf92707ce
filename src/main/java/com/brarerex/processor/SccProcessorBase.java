/*
 * Lets an RMI-exported adapter hand itself to a remote executor and block until called back.
 * setData or submit(attrs, vars) stores both tables and validates the host. submit() then builds
 * an rmi URL for SccExecutor, looks up the ExecManager there and passes this object to it. It
 * waits on ivWait until finished() sets ivFinished, then returns the status object created for
 * that run. Calling submit() alone needs ivHost from an earlier setData or two-argument submit.
 */
package com.brarerex.processor;

import com.brarerex.Global;
import com.brarerex.server.ExecManager;
import com.brarerex.server.SCNaming;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

/**
 * Base class for processors that are submitted to the executor over RMI.
 */
public abstract class SccProcessorBase implements SccProcessor {
  static final String COPYRIGHT = "(C)Copyright Example Vendor 1999";
  /**
   * Evaluated once at class load against level 6 of SERVER. Every trace call below is gated by
   * this flag, so later trace-level changes have no effect on this class.
   */
  private static boolean ivTraceEnabled =
      Global.trace.isTraceLevelEnabled(
          "SERVER", 6L, null);

  protected String ivMimeType;

  protected boolean ivFinished = false;
  /**
   * Serves only as the lock and wait/notify monitor shared by submit() and finished(); its numeric
   * value is never read.
   */
  protected Integer ivWait = new Integer(0);

  /**
   * Host name.
   */
  protected String ivHost;

  /**
   * Return code.
   */
  protected boolean ivRC = false;

  /**
   * Attribute list.
   */
  protected Hashtable ivAttrs;

  /**
   * Variable list.
   */
  protected Hashtable ivVars;

  /**
   * Processor status.
   */
  protected SccProcessorStatus ivStatus;

  /**
   * Constructor.
   *@exception RemoteException if the object cannot be exported.
   */
  public SccProcessorBase(String mime) throws RemoteException {
    ivMimeType = mime;
    // Port 0 lets the RMI runtime choose the port. Exporting here is what lets em.submit(this)
    // hand the executor a remote reference it can call finished() on.
    java.rmi.server.UnicastRemoteObject.exportObject(this, 0);

    if (ivTraceEnabled) {
      Global.trace.println(
          "SERVER", 2L, null,
          new StringBuffer("SccProcessorBase.SccProcessorBase() -... ")
          .append(toString()).toString());
    }
  }

  public String getType() throws RemoteException {
    return ivMimeType;
  }

  protected void finalize() {
    if (ivTraceEnabled) {
      Global.trace.println(
          "SERVER", 2L, null,
          "SccProcessorBase.finalize()");
    }
  }

  /** Cleans-up the adapter. */
  public void cleanup() {
    if (ivTraceEnabled) {
      Global.trace.println(
          "SERVER", 2L, null,
          "SccProcessorBase.cleanup()");
    }
  }

  /** Tests the object. */
  public void ping() throws RemoteException {
    if (ivTraceEnabled) {
      Global.trace.println("SERVER", 2L, null,
          "SccProcessorBase.ping()");
    }
  }

  /**
   * The host comes from the key enterprise_server_host, not from the HOST_NAME keyword. A null
   * table, a missing key or an empty string each throw IllegalArgumentException.
   */
  private void checkParms() {
    if (ivAttrs == null) {
      throw new IllegalArgumentException("Attributes are null");
    }
    Object obj = ivAttrs.get("enterprise_server_host");

    if (obj == null) {
      throw new IllegalArgumentException("Missing HOST_NAME attribute");
    } else {
    ivHost = obj.toString();
    }
    if (ivHost.length() <= 0) {
      throw new IllegalArgumentException("Missing HOST_NAME attribute");
    }
  }

  public void setData(Hashtable attrs, Hashtable vars)
      throws RemoteException {
    ivAttrs = attrs;
    ivVars = vars;
    checkParms();
  }

  /* Sets the parms and submits this processor */
  public SccProcessorStatus submit(
    Hashtable attrs, Hashtable vars)
      throws RemoteException, NotBoundException,
             InterruptedException, MalformedURLException {

    ivAttrs = attrs;
    ivVars = vars;
    checkParms();

    if (ivTraceEnabled) {
      if (ivAttrs != null) {
        Global.trace.println(
            "SERVER", 2L, null,
            new StringBuffer("SccProcessorBase.submit() Attrs = ")
            .append(ivAttrs.toString()).toString());
      }
      if (ivVars != null) {
        Global.trace.println(
            "SERVER", 2L, null,
            new StringBuffer("SccProcessorBase.submit() Vars = ")
            .append(ivVars.toString()).toString());
      }
    }

    return submit();
  }

  /* Submits this processor to the executor and waits until it has finished */
  public SccProcessorStatus submit()
      throws RemoteException, NotBoundException,
             InterruptedException, MalformedURLException {
    ivStatus = new SccProcessorStatusImpl();

    if (ivTraceEnabled) {
      if (ivAttrs != null) {
        Global.trace.println("SERVER", 2L,
            null,
            "SccProcessorBase.submit()");
      }
    }

    // A host without a colon gets the default port: sched01 becomes sched01:43419, while
    // sched01:2000 is kept as is. The field itself changes, so a repeated submit() does not append
    // the port twice.
    if (ivHost.indexOf(":") < 0) {
      ivHost += ":43419";
    }

    StringBuffer tmpName = new StringBuffer("rmi://");
    tmpName.append(ivHost);
    tmpName.append("/");
    tmpName.append("SccExecutor");

    String serverName = tmpName.toString();

    ExecManager em = (ExecManager) SCNaming.lookup(serverName);
    // Reset before em.submit so that a true left over from an earlier run cannot skip the wait. A
    // finished() call that arrives before waiting begins still leaves the flag true, so it is not
    // lost.
    synchronized (ivWait) {
      ivFinished = false;
    }
    em.submit(this);

    synchronized (ivWait) {
      // The loop rechecks the flag after each wakeup, so a spurious wakeup cannot end the wait; an
      // interrupt ends it with InterruptedException.
      while (!ivFinished) {
        ivWait.wait();
      }
    }

    return ivStatus;
  }

  /* Callback invoked when processing has finished */
  public void finished() throws RemoteException {
    if (ivTraceEnabled) {
      if (ivAttrs != null) {
        Global.trace.println(
            "SERVER", 2L, null,
            "SccProcessorBase.finished()");
      }
    }

    // The flag is written before the synchronized notify, so a waiter that reacquires ivWait after
    // notifyAll sees true.
    ivFinished = true;
    synchronized (ivWait) {
      ivWait.notifyAll();
    }
  }
}
