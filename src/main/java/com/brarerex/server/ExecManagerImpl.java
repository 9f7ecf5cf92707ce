package com.brarerex.server;

import com.brarerex.Global;
import com.brarerex.processor.SccProcessor;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Observable;
import java.util.Vector;

/**
 * The ExecManagerImpl Class.
 * 
 * <br><p>This Class is used by the SessionManager 
 * <br> - To submit a processor.
 * <br> - To get Queue size.
 * <br> - To clean up threads and memory.
 */
public class ExecManagerImpl extends Observable implements ExecManager {
   static final String COPYRIGHT = "(C)Copyright Sample Software Inc. 1999";
		
   /** Flag set to true if tracing is enabled */
   private boolean ivTraceEnabled = Global.trace.isTraceLevelEnabled("SERVER", 6L, null);
	
   /**  Holds processors that are not yet being worked on */
   private Vector ivQueue;

   /**  Threads used to execute processors in queue */
   private Vector ivThreads;

   /**  Max number of threads allowed to execute simultaneously */
   private int ivMaxThreads;

   /**  Holds Read/write processors that are not yet being worked on */
   private Vector ivRWQueue;

   /**  Threads used to execute read/write processors in queue */
   private Vector ivRWThreads;

   /**  Max number of Read/write threads allowed to execute simultaneously */
   private int ivRWMaxThreads;

   /**  Holds SPSS XLR processors that are not yet being worked on */
   private Vector ivXLRQueue;

   /**  Threads used to execute SPSS XLR processors in queue */
   private Vector ivXLRThreads;

   /**  Max number of SPSS XLR threads allowed to execute simultaneously */
   private int ivXLRMaxThreads;

   /** Maximum number of read-only long running query processors at a time */
   private final int MAX_THREADS = 5;

   /** Maximum number of read-write long running queries processors at a time */
   private final int RW_MAX_THREADS = 1;

   /** Maximum number of SPSS XLR long running report processors at a time */
   private final int XLR_MAX_THREADS = 1;

   /** Used by the servlet to determine if the request to be processed is 
    *	a long running report.
    */
   public static final String MIME_DBQ = "application/vnd.scc-dbq";

   /** Used by the servlet to determine if the request to be processed is 
    *	a read/write long running report
    */
   public static final String MIME_RPT = "application/vnd.scc-rpt";

   /** Used by the servlet to determine if the request to be processed is 
    *	a read/only long running report to be run with SPSS XLR
    */
   public static final String MIME_SPSS_XLR = "application/vnd.spss-xlr";

   /**
    * The constructor method.
    * Define arrays
    * @param numThreads Maximum number of long running report processors at a time
    * @exception RemoteException 
    */
   public ExecManagerImpl(int numThreads)
      throws RemoteException {

      // Export this object for remote calls.
      // ------------------------------------
      UnicastRemoteObject.exportObject(this, 0);

      // toString is traced before the queues and limits are set up.
      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L,
                                   null, "ExecManagerImpl() " + "\t " + toString());
      }

      // Create vectors.
      // ----------------
      ivQueue = new Vector();
      // There are three independent pools. Threads in each list take work only from the queue they
      // were built with.
      ivThreads = new Vector();

      // Precedence is the default of 5, then numThreads if it is above 0, then QUERY_INSTANCES.
      // For example, numThreads 8 with QUERY_INSTANCES=3 gives 3.
      ivMaxThreads = MAX_THREADS;

      // Define Read/Write queue.
      // ------------------------
      ivRWQueue = new Vector();
      ivRWThreads = new Vector();

      // The RW and XLR defaults of 1 can be replaced only from the config file.
      ivRWMaxThreads = RW_MAX_THREADS;

      // Define SPSS XLR queue.
      // ----------------------------
      ivXLRQueue = new Vector();
      ivXLRThreads = new Vector();

      ivXLRMaxThreads = XLR_MAX_THREADS;

      // Use the value supplied, if it is greater than 0.
      // ------------------------------
      if (numThreads > 0) {
         ivMaxThreads = numThreads;
      }
		
      // Get Values from sccexec.cfg file
      // --------------------------------
      Global.getGlobalConfig().addConfig( Global.c_installDir
                                          + File.separator +"ProdData"+ File.separator +"Config"+File.separator +"sccexec.cfg");
      String value = null;
		
      value = Global.getGlobalConfig().getValue("QUERY_INSTANCES");
		
      if (value != null) {
         try {
            // An unparsable value keeps the earlier limit. A parsed value is used as is, even 0 or
            // negative, but processRequest still creates the first thread of an empty pool.
            ivMaxThreads = Integer.parseInt(value);
         } catch (Exception e) {
            if (ivTraceEnabled) {
               Global.trace.println("SERVER", 4L, null,
                                         "Invalid number found in config file for QUERY_INSTANCES.  " +
                                         "value = " + value);
            }
         }
      }

      value = Global.getGlobalConfig().getValue("RW_INSTANCES");

      if (value != null) {
         try {
            ivRWMaxThreads = Integer.parseInt(value);
         } catch (Exception e) {
            if (ivTraceEnabled) {
               Global.trace.println("SERVER", 4L, null,
                                         "Invalid number found in config file for RW_INSTANCES.  " +
                                         "value = " + value);
            }
         }
      }
        
      value = Global.getGlobalConfig().getValue("XLR_INSTANCES");

      if (value != null) {
         try {
            ivXLRMaxThreads = Integer.parseInt(value);
         } catch (Exception e) {
            if (ivTraceEnabled) {
               Global.trace.println("SERVER", 4L, null,
                                         "Invalid number found in config file for XLR_INSTANCES.  "+
                                         "value = " + value);
            }
         }
      }

      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L, null,
                                   "Query Instances = " + ivMaxThreads + 
                                   "    RW Instances = " + ivRWMaxThreads +
                                   "    XLR Instances = " +
                                   "    XLR Instances = " + ivXLRMaxThreads);
      }
   }

   /**
    * Stops any worker threads that are still alive.
    *
    * @exception Throwable
    */
   protected void finalize()
      throws Throwable {
		
      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L,null,"ExecManagerImpl.finalize()");
      }
      ExecManagerThread runThread = null;
		
      for (int i=0; i< ivThreads.size(); i++) {
         runThread = (ExecManagerThread)ivThreads.elementAt(i);
         // Any worker still alive in any of the three pools is stopped.
         if (runThread.isAlive()) {runThread.stop();}
      }
      for (int i=0; i< ivRWThreads.size(); i++) {
         runThread = (ExecManagerThread)ivRWThreads.elementAt(i);
         if (runThread.isAlive()) {runThread.stop();}
      }

      for (int i=0; i< ivXLRThreads.size(); i++) {
         runThread = (ExecManagerThread)ivXLRThreads.elementAt(i);
         if (runThread.isAlive()) {runThread.stop();}
      }
   }

   /**
    * Look at the type of the processor and place the processor in the 
    * appropriate queue
    * 
    * @param  processor         This is the report processor that is to be stored
    *                           in the appropriate queue
    *
    * @Exception RemoteException
    */
   public void submit(SccProcessor processor) throws RemoteException {
      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L,null,"ExecManagerImpl.submit()");
      }

      // If processor is read/write processor, hang on RW queue and
      // update the queue.
		
      if (processor.getType().equalsIgnoreCase(MIME_RPT)) {
         // The processor is queued before a thread is chosen. The chosen thread takes the head of
         // the queue, which may be an older processor.
         ivRWQueue.addElement(processor);
         processRequest(ivRWQueue, ivRWThreads, ivRWMaxThreads);
      } else {

         // Read only processor
         //-------------------------------------------------
         if (processor.getType().equalsIgnoreCase(MIME_DBQ)) {
            ivQueue.addElement(processor);
            processRequest(ivQueue, ivThreads, ivMaxThreads);
         } else {

            // SPSS XLR processor.
            //-----------------------------------------
            if (processor.getType().equalsIgnoreCase(MIME_SPSS_XLR)) {
               // Types are compared ignoring case. A type that matches none of the three constants
               // is neither queued nor run, and no error is raised.
               ivXLRQueue.addElement(processor);
               processRequest(ivXLRQueue, ivXLRThreads, ivXLRMaxThreads);
            }
         }
      }
   }

   /**
    * Check to see if the thread can process the request immediately or if
    * must hang the request on the queue.
    * 
    * @param  queue     This parameter is the name of the Queue supplied by  
    *                   the call it couldbe a RW/Query/XLR queue
    * @param  threadList        The threads that work on the queue
    * @param  maxThreads        The maximum number of threads allowing processing
    *                           at the same time.
    */
   private static void processRequest(Vector queue, Vector threadList, int maxThreads) {
      Global.trace.println("SERVER", 2L, null,
                                "ExecManagerImpl.processRequest()");

      // Holding the thread list keeps two concurrent submits from both creating threads past
      // maxThreads.
      synchronized(threadList) {
         ExecManagerThread runThread = null;	
         if (threadList.size() != 0) {  // We have threads
				
            // Some may be busy so we have to check and see
            for (int i=0; i< threadList.size(); i++) {
               Global.trace.println("SERVER", 2L, null,
                                         "looking at thread = " + Integer.toString(i) );
               runThread = (ExecManagerThread)threadList.elementAt(i);
               if (! runThread.isBusy() ) {
                  Global.trace.println("SERVER", 2L, null,
                                            "Found an idle thread." );
                  break;
               }
               // Cleared on every busy thread, so null after the loop means no thread was idle.
               runThread = null;
            }

            if (runThread == null) { // We may create a new thread
               if (threadList.size() < maxThreads) {
                  Global.trace.println("SERVER", 2L, null,
                                            "Creating a new thread." );
                  runThread = new ExecManagerThread(queue);
                  threadList.addElement(runThread);			
               } else {
                  // The processor stays queued. A busy thread picks it up after its current one,
                  // because run calls getProcessor before waiting.
                  Global.trace.println("SERVER", 2L, null,
                                            "There are NO threads available!" );
               }
            }
				
         } else {  // There are no threads so we must build one
            Global.trace.println("SERVER", 2L, null,
                                      "No threads.  Create first thread" );
            // The first thread is created regardless of maxThreads.
            runThread = new ExecManagerThread(queue);
            threadList.addElement(runThread);			
         }
			
         if (runThread != null) {  // If there is a thread, tell it to execute.
            // If another thread already took the queued processor, execute finds the queue empty
            // and does nothing.
            runThread.execute();
         }
      }
   }

   /** 
    * Returns the queue and thread size.  This function just 
    * adds queue and threads together to give a number.
    * 
    * @return size    Current thread/queue size
    */
   public int getQueueSize()
      throws RemoteException{

      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L,
                                   null, "ExecManagerImpl.getQueueSize()");
      }

      // Waiting processors plus busy threads. For example, 2 queued and 3 busy gives 5, and idle
      // threads add nothing.
      int size = ivQueue.size() + ivRWQueue.size() + ivXLRQueue.size();
      int i;
		
      ExecManagerThread eMThd;
		
      for (i=0; i< ivThreads.size(); i++) {
         eMThd = (ExecManagerThread)ivThreads.elementAt(i);
         if (eMThd.isBusy()) { size++; }
      }
		
      for (i=0; i< ivRWThreads.size(); i++) {
         eMThd = (ExecManagerThread)ivRWThreads.elementAt(i);
         if (eMThd.isBusy()) {size++;}
      }

      for (i=0; i< ivXLRThreads.size(); i++) {
         eMThd = (ExecManagerThread)ivXLRThreads.elementAt(i);
         if (eMThd.isBusy()) {size++;}
      }

      return size;
   }
}
