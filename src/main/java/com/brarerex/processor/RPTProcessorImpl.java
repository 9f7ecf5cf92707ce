package com.brarerex.processor;

import java.rmi.RemoteException;

/** 
 * RPTProcessorImpl is the implementation of the remote object
 *
 * It extends the <code>SccProcessorBase</code> and runs each request
 * through an <code>RPTExecutorImpl</code>.
 *
 */
public class RPTProcessorImpl extends SccProcessorBase { 

  /** 
   * copyright statement
   */
  final static String COPYRIGHT = "(C)Copyright Contoso Ltd. 1999" ;

  /** 
   *
   * constructor for RPTProcessorImpl
   *
   * @param mime -- String specifying mime type
   * @exception  RemoteException
   * 
   */
  public RPTProcessorImpl(String mime) throws RemoteException {
	super(mime);
  }

  @Override
  public void execute() throws RemoteException {

	// A new executor per request, so its per-run counters start at zero each time.
	ClientExecutor ivClientExecutor = new RPTExecutorImpl();
	ivRC = ivClientExecutor.process(ivAttrs, ivVars, ivStatus);
	// Reached only when process returns normally.
	finished();
  }

}
