package com.brarerex.processor;

import java.rmi.RemoteException;

/**
 * This class executes an Excel workbook request by invoking the XLRExecutorImpl.
 */

public class XLRProcessorImpl
                extends SccProcessorBase
{

  static final String COPYRIGHT = "(C)Copyright Acme Widgets Ltd. 1999";


  /**
   * Create an XLRProcessorImpl object.
   */
  public XLRProcessorImpl(String mime)
                   throws RemoteException {
    super(mime);
  }

  /**
   * Execute a data request.
   */
  @Override
  public void execute()
                throws RemoteException {

    // A new executor per request keeps per-run state, such as the referenced-file list and Excel
    // conversation ID, from carrying over.
    ClientExecutor ivClientExecutor = new XLRExecutorImpl();
    ivRC = ivClientExecutor.process(ivAttrs, ivVars, ivStatus);
    finished();
  }
}
