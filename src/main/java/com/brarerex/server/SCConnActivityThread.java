/*
 * Runs the sweep loop: sleeps five minutes, then asks the shared SCConnActivity to close stale
 * connections.
 */
package com.brarerex.server;

import com.brarerex.Global;

public class SCConnActivityThread extends Thread{
  private boolean flag = true;
  private static boolean c_traceEnabled = false;

  public void run()
  {
    while(flag)
    {
      try
      {
        this.sleep(300000);
        SCConnActivity.getConnActivity().closeOrphanedConn();
      }
      catch(Exception e)
      {
        flag = false;
        c_traceEnabled = Global.trace.isTraceLevelEnabled("JDBC",6L,"*ANY");
        if(c_traceEnabled)
        {
          Global.trace.println("JDBC",2L,null,"Error in SCConnActivityThread");
          SCServerImpl.logException("JDBC", "QUSER", e, Global.trace);
        }
      }
    }
  }
  
}
