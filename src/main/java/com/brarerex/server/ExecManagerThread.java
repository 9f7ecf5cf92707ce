package com.brarerex.server;

import com.brarerex.Global;
import com.brarerex.processor.SccProcessor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
 * The ExecManagerThread Class.
 * 
 * <br><p>Worker thread that executes processors taken from a queue.
 */

public class ExecManagerThread extends Thread {

   static final String COPYRIGHT = "(C)Copyright Sample Software Inc. 1999";
	
   /**
    * Flag set to true if tracing is enabled
    */
   private boolean ivTraceEnabled = Global.trace.isTraceLevelEnabled("SERVER", 6L, null);
	
   /**
    * Stores the current processor ivProcessor
    */
   private SccProcessor ivProcessor;
	
   /**
    * Holds commands that are not yet being worked on by a 
    * 		thread, used for synchronization
    */
   private Vector ivQueue;
	
   /**
    * Is this thread executing a processor? 
    */
   private boolean ivBusy = false;
	
   /**
    * Notify or wait for this object 
    */
   private Integer ivWait = new Integer(0);


   /* Constructor
    */
   public ExecManagerThread(Vector queue) {
      // The queue is shared with the other threads of the same pool and with submit. It is also
      // the lock that getProcessor takes.
      ivQueue = queue;
   }

   /**
    * Simple function to check to see if the thread
    * 		is busy or not.
    * 
    * @return ivBusy    returns true or false
    */
   public boolean isBusy() {
      return ivBusy;
   }

   /** 
    * Function to lock the vector when getting the first element
    * 		this way the application does not have two hits on the
    * 		thread face off against the Vector.
    */
   private void getProcessor() {
		
      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L,null,"ExecManagerThread.getProcessor()");
      }
      SccProcessor p;
      // Taking the head under the queue lock keeps two threads from removing the same processor.
      synchronized(ivQueue) {
         if(ivQueue.size() <= 0) {
            if (ivTraceEnabled) {
               Global.trace.println("SERVER", 2L,null,
                                         "Thread " + toString() + " - queue is empty");
            }
            // ivBusy is the flag that run's wait loop checks. False with a null processor means
            // the thread is idle.
            ivBusy = false;
            ivProcessor = null;
         } else {
            p = (SccProcessor)ivQueue.elementAt(0);
            if (ivTraceEnabled) {
               Global.trace.println("SERVER", 2L,null,
                                         "Got processor = " + p.toString() );
            }
            ivQueue.removeElementAt(0);
            ivProcessor = p;
            ivBusy = true;
            if (ivTraceEnabled) {
               Global.trace.println("SERVER", 2L,null,
                                         "queue size is now " + ivQueue.size());
            }
         }
      }
   }

   /**
    * Start the thread, or wake it up if it is waiting
    */
   public void execute() {
		
      // Pick up a processor from the queue
      getProcessor();

      // If nothing was taken, the thread is neither started nor woken.
      if (ivBusy == true) {
         if (!isAlive() ) {  //  Thread is dead so start it
            // A Thread can be started only once, so only the first call starts it and later calls
            // wake it.
            start();
         } else {   //  Thread is waiting so notify it so it can wake up.
            // notifyAll must be called while holding ivWait's lock, or it throws
            // IllegalMonitorStateException.
            synchronized (ivWait) {
               ivWait.notifyAll();	
            }
         }
      }
			
   }
	
   /**
    * This method tells the processor to execute and it also takes care
    * 	of any Errors that the processor might have by catching any Exceptions
    * 	from the processor 
    */
   public void process() {
      try {
         if (ivProcessor == null) {
            System.out.println("ivProcessor is null");
         }

         // A null processor makes this call throw, and the catch below logs it. Only Exception is
         // caught, so an Error ends the run loop and the thread.
         ivProcessor.execute();

      } catch (Exception e) {

         if (ivTraceEnabled) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);

            Global.trace.println("SERVER", 4L,null,
                                      "ExecManagerThread.execute() Exception: "+e.toString()+sw.toString());
         }
      }
   }
	
   /**
    * This method runs continually and if the thread  
    * is busy performing a processor it tells the processor to execute.
    * If it is not busy it looks for another processor.  If none is found
    * it goes to sleep until woken up by execute()
    */
   public void run() {
      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L,null,
                                   "ExecManagerThread.run()");
      }		
		
      if (ivTraceEnabled) {
         Global.trace.println("SERVER", 2L,null,
                                   "Thread " + toString() + " has started." );
      }
      while (true) {
         // On the first pass, ivProcessor was already set by execute before start.
         process();
			
         // The thread takes the next queued processor itself, so it drains the queue without
         // further execute calls.
         getProcessor();
			
         if (ivBusy == false) {
            if (ivTraceEnabled) {
               Global.trace.println("SERVER", 2L,null,
                                         "Thread " + toString() + " - waiting." );
            }
            try {
               synchronized (ivWait) {
                  // ivBusy is rechecked after every wakeup, so a spurious wakeup or a notify with
                  // no work keeps the thread waiting.
                  while (ivBusy == false) {
                     ivWait.wait();
                  }
               }
               if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 2L,null,
                                            "Thread " + toString() + " - done waiting." );
               }
            } catch (Exception e) {
               // An interrupt or other exception is only logged, and the outer loop continues.
               if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 4L,null,
                                            "ExecManagerThread.run() Exception:" + e.toString());
               }
            }
         }
      }		
   }
}
