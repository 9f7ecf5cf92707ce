/*
 * Runs one DBQ job by handing the inherited attributes, variables and status to a new
 * DBQExecutorImpl, storing its result in ivRC, then calling finished().
 */
package com.brarerex.processor;

import java.rmi.RemoteException;

public class DBQProcessorImpl
        extends SccProcessorBase
{
    final static String COPYRIGHT =
        "(C)Copyright Sample Software Inc. 1999";

    /**
     * DBQ Processor Implementation Constructor
     *
     * @param mimeType
     */
    public DBQProcessorImpl(String mimeType)
        throws RemoteException
    {
        super(mimeType);
    }

    /**
     * execute for the DBQ Processor is the method to give the service to perform 
     *	for this particular processor
     *	
     */
    @Override
    public void execute()
            throws RemoteException
    {
        // A new executor for every call, so its DDE ids and flags never carry over between
        // executions.
        ClientExecutor ivClientExecutor = new DBQExecutorImpl();

        ivRC = ivClientExecutor.process(ivAttrs, ivVars, ivStatus);

        finished();

        return;
    }
}
