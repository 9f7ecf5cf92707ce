/*
 * Runs a spreadsheet request over DDE. It first converts the input and output file names to
 * backslash form, then opens each referenced file and sets its variables. After that it connects
 * to Excel and opens, runs and saves the workbook. Each step returns a boolean, and the next step
 * runs only if every earlier step returned true. A step that throws has already recorded an
 * SCC9999 message before rethrowing. The finally block exits Excel if a conversation was made,
 * closes the files recorded in ivReferencedFiles, and then calls finalize. processExecution stores
 * attrs and vars in fields that the helpers read later, and connectToExcel sets the conversation
 * handle that the later DDE calls use.
 */
package com.brarerex.processor;

import com.brarerex.Global;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class opens the referenced files, runs an Excel workbook through DDE and saves its output.
 */

public class XLRExecutorImpl
                extends DBQExecutorImpl
                {

  static final String COPYRIGHT = "(C)Copyright Acme Widgets Ltd. 1999";

  private static boolean ivTraceEnabled = Global.trace.isTraceLevelEnabled("SERVER", 6L, null);

  /**
   * Set at the start of processExecution, so the helpers that read it are valid only when called
   * after that point.
   */
  private Hashtable ivAttrs = null;
  private Hashtable ivVars = null;
  /**
   * Conversation handle returned by ConnectToExcel, where 0 means no conversation; the open, run,
   * save and exit calls all pass it.
   */
  private int ivExcelID = 0;

  /**
   * Names of referenced files whose open succeeded, so that the finally block closes only files
   * that were actually opened.
   */
  ArrayList ivReferencedFiles = new ArrayList();
    /**
   * Create an XLRExecutorImpl object.
   */
  public XLRExecutorImpl()
    throws RemoteException
  {
 
    if (ivTraceEnabled){
      Global.trace.println("SERVER", 2L, null,
                           "executor created");
    }
    
  }

  /**
   * Opens the referenced files, runs the Excel workbook and saves its output.
   */
  @Override
  public short processExecution(Hashtable attrs,
                                Hashtable vars,
                                SccProcessorStatus pstat)
  {
    // Starts at 0 and is written to the status before any work begins; it ends as 1 on success or
    // -1 on failure or exception.
    short rc = 0;
    ivAttrs = attrs;
    ivVars = vars;

    if (ivTraceEnabled) {
        Global.trace.println("SERVER", 2L, null,
                           "XLRExecutorImpl.processExecution()");
    }

    // Thrown outside the try, so a null status reaches the caller rather than becoming a -1 return
    // code.
    if (pstat == null)
      throw new IllegalArgumentException ("Status is null");


    try {
      pstat.setReturnCode(rc);

      int nFormat = 15;

      if (ivFormat != null) {
        if (ivFormat.equals("csv"))
          nFormat = 2;
        else if (ivFormat.equals("txt"))
          nFormat = 3;
      }

      // FileName could be an AOS Filename or a fully qualified path name
      if (!ivFileName.startsWith("spsscr"))
        ivFileName = ivFileName.replace('/', '\\');

      String outputFN = "";
      if (ivOutFileName != null) {
        // Names starting with spsscr are left as they are; others get backslash separators, so
        // dir/out.xls becomes dir\out.xls before being passed to SaveExcelWorkBook.
        if (!ivOutFileName.startsWith("spsscr"))
          ivOutFileName = ivOutFileName.replace('/', '\\');

        outputFN += ivOutFileName;
      }

      // Defaults to 1; a SERVER_MODE value that cannot be parsed leaves it at 1 and is only
      // traced.
      ivServerMode = 1;
      Object obj = attrs.get("SERVER_MODE");
      if (obj != null) {
        try {
          ivServerMode = Integer.parseInt(obj.toString());
        } catch ( Exception e) {
          if (ivTraceEnabled) {
              Global.trace.println("SERVER", 2L, null,
                                 "DBQExecutorImpl.processExecution() Exception - " +  e.toString());
          }
        }
      }
        boolean status = true;
        // Filled in by initializeQuery, then upper-cased and used to identify the Excel
        // conversation.
        StringBuffer vistaID = new StringBuffer();
        // Becomes true only once a conversation exists, so the finally block knows whether
        // exitExcel must run.
        boolean excelOpen = false;
        try {
        status = initializeQuery(pstat, vistaID);
        
        if(status)
            status = clearGlobalVariables(pstat);
        
        Hashtable ht = new Hashtable();
        Hashtable var = new Hashtable();
        // REFERENCED_FILES must be present and numeric. If it is missing, Integer.parseInt throws
        // NumberFormatException, which runs the cleanup and then ends in the outer catch with -1.
        String num = ((String)ivAttrs.get("REFERENCED_FILES"));
        int size = Integer.parseInt(num);
        System.out.println("Number of referenced files"+ size);
        // Stops at the first failed open or setVariables. For example, with size 3 and a failed
        // second open, only the first file is recorded and later closed.
        for(int i=0;status && i<size;i++)
        {
            // Entries are keyed REFERENCED_FILE#0, REFERENCED_FILE#1, and so on. The attrs entry
            // supplies the open parameters and file name, and the vars entry supplies the
            // variables.
            ht = (Hashtable)ivAttrs.get("REFERENCED_FILE#".concat(Integer.toString(i)));
            var = (Hashtable)ivVars.get("REFERENCED_FILE#".concat(Integer.toString(i)));
            String openParm = buildOpenInstanceString(ht);
            String filename = (String)(ht.get("referenced_file")); 
            filename = formatFileName(filename);
            System.out.println("input "+filename);
            filename = filename.replace('/', '\\');
            
            status = openFile(filename, openParm, pstat);
            if(!status)
                break;
            // Added only after openFile succeeds, so a file whose open failed is never passed to
            // closeFile.
            ivReferencedFiles.add(filename);
            status = setVariables(filename, var, pstat);
            System.out.println("Setting Variables"+ var);
        }
        if(status)
            status = connectToExcel(vistaID.toString(), pstat);
        if(status)
        {
            // Set right after connecting and before the workbook opens, so a failed open, run or
            // save still exits Excel.
            excelOpen = true;
            status = openExcelFile( pstat);        
        }
        if(status)
            status = executeExcelFile(  pstat);
        if(status)
        {
          Global.trace.println("SERVER", 2L, null, "about to save.");
          status = saveExcelFile(  pstat);  
        }
        } finally {
        // Excel exits first, then the files are closed, then finalize runs; this happens on both
        // normal and exceptional paths.
        if(excelOpen)
            exitExcel(pstat);
        
        for(int i=0; i<ivReferencedFiles.size(); i++)
           closeFile( (String)ivReferencedFiles.get(i), pstat);
        
       finalize(pstat);
        }
       if(status)
           rc = 1;
       else
           rc = -1;
       pstat.setReturnCode(rc);
     return rc;
    } catch (Exception e) {

      if (ivTraceEnabled) {
          Global.trace.println("SERVER", 2L, null,
                           "XLRExecutorImpl.processExecution() Exception - " +  e.toString());
      }

      // Any exception from the steps arrives here after the finally cleanup. It records SCC9999
      // with the exception text, and a failure while recording is only traced.
      rc = -1;
      try {
        pstat.setReturnCode(rc);
        pstat.addMessage("SCC9999", getMessage("SCC9999"), e.toString());
      } catch (Exception ee) {
        if (ivTraceEnabled) {
            Global.trace.println("SERVER", 2L, null,
                             "XLRExecutorImpl.processExecution() Exception - " +  ee.toString());
        }
      }
    }

    return rc;
  }
  
  /**
   * A missing AOS_USER or AOS_PWD is sent as an empty string. A zero handle produces SCC0666 with
   * the STARTUP_ERROR text and returns false; any other exception is recorded as SCC9999 and
   * rethrown.
   */
  private boolean connectToExcel( String vistaID, SccProcessorStatus messages) 
    throws Exception
  {
        boolean rc = true;

        try {
          String user = ((String)ivAttrs.get("AOS_USER"));
          if (user == null)
            user = "";
          String pwd = ((String)ivAttrs.get("AOS_PWD"));
          if (pwd == null)
            pwd = "";
          ivExcelID = DDECommand.ConnectToExcel( vistaID.toUpperCase(), ivOutAos, user, pwd);
          if (ivExcelID == 0)
          {
            if (ivTraceEnabled) {
              Global.trace.println("SERVER", 2L, null, "Failed to get conversation with Excel.");
            }

            messages.addMessage("SCC0666", getMessage("SCC0666"), getMessage("STARTUP_ERROR"));
            rc = false;
            return rc;
          }
            
          if (ivTraceEnabled) {
              Global.trace.println("SERVER", 2L, null, "Got a conversation with Excel.");
          }
          
        } 
         catch (Exception e) 
        {
          if (ivTraceEnabled) {
            Global.trace.println("SERVER", 2L, null,
                                 "XLRExecutorImpl.processExecution() Exception - " +  e.toString());
          }
          messages.addMessage("SCC9999", getMessage("SCC9999"), e.toString());
          throw e;
        }
       return rc;
  }
  
  
  /**
   * Opens the workbook named by getEncodedFileName on the current conversation. Any reply other
   * than NOERROR, compared without regard to case, adds two SCC0010 messages: one carrying the DDE
   * reply and one carrying the SCC0079 text.
   */
  private boolean openExcelFile( SccProcessorStatus messages)
    throws Exception
  {
        boolean rc = true;

        try {
        
          if (rc)
          {
            String msg = DDECommand.OpenExcelWorkBook( ivExcelID, getEncodedFileName());
            System.out.println("open ExcelFile"+ getEncodedFileName()+ msg);
          if (msg.equalsIgnoreCase("NOERROR"))
              rc = true;
          else
              rc = false;
                  
            if (!rc) {
              if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 2L, null,
                                   "Open message = " + msg);
              }
              messages.addMessage("SCC0010", getMessage("SCC0010"), msg);
              msg = getMessage("SCC0079");
              messages.addMessage("SCC0010", getMessage("SCC0010"), msg);
              rc = false;
            }
            else {
              if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 2L, null,
                                   "Opened Excel File");
              }
            }
          }

        } catch (Exception e) {
          if (ivTraceEnabled) {
              Global.trace.println("SERVER", 2L, null,
                               "XLRExecutorImpl.processExecution() Exception - " +  e.toString());
          }
          messages.addMessage("SCC9999", getMessage("SCC9999"), e.toString());
          throw e;
        }

       return rc;
  }

  /**
   * Runs the open workbook. A reply other than NOERROR adds SCC0030 with that reply and returns
   * false, and exceptions are recorded as SCC9999 and rethrown.
   */
  private boolean executeExcelFile( SccProcessorStatus messages)
    throws Exception
  {
        boolean rc = true;

        try {
        
          if (rc)
          { 
            System.out.println("about to execute");
            String msg = DDECommand.ExecuteExcelWorkBook( ivExcelID);
            System.out.println("Execute ExcelFile"+ivExcelID+msg);
            Global.trace.println("SERVER", 2L, null, "Run message = " + msg);

          if (msg.equalsIgnoreCase("NOERROR"))
              rc = true;
          else
              rc = false;
                  
             
            if (!rc) {
              if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 2L, null,
                                   "Run message = " + msg);
              }
              messages.addMessage("SCC0030", getMessage("SCC0030"), msg);
              rc = false;
            } else {
              if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 2L, null,
                                   "Executed Excel File.");
              }
            }
          }

        } catch (Exception e) {
          if (ivTraceEnabled) {
              Global.trace.println("SERVER", 2L, null,
                               "XLRExecutorImpl.processExecution() Exception - " +  e.toString());
          }
          messages.addMessage("SCC9999", getMessage("SCC9999"), e.toString());
          throw e;
        }

        return rc;
  }
  
  
  private boolean saveExcelFile( SccProcessorStatus messages)
    throws Exception
  {
        boolean rc = true;

        try {

          // The first CR/LF pair is removed and the rest become spaces. For example, "\r\nA\r\nB"
          // becomes "A\r\nB" and then "A B". A null value is sent as an empty string.
          String metadata = (String)ivAttrs.get("OUTPUT_METADATA");
          if (metadata != null) {
              // drop the leading CR/LF
              metadata = metadata.replaceFirst("\r\n", "");
              // turn the remaining CR/LFs into spaces
              metadata = metadata.replaceAll("\r\n", " ");
          }

            if (rc)
          {
            System.out.println("about to save"+ ivExcelID+ ivOutFileName+ metadata+ ivFormat);
            if (metadata == null)
              metadata = "";
            // Receives the location of the saved output from SaveExcelWorkBook. If it is
            // non-empty, SCC0041 is added whether or not the reply was NOERROR.
            StringBuffer savedUrl = new StringBuffer();
            savedUrl.setLength(0);
            String msg = DDECommand.SaveExcelWorkBook( ivExcelID, ivOutFileName, metadata, ivFormat, savedUrl);

            Global.trace.println("SERVER", 2L, null, msg);
            System.out.println(msg);
            if (msg.equalsIgnoreCase("NOERROR"))
              rc = true;
            else
              rc = false;
            if (!rc) {
              if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 2L, null,
                                   "Open message = " + msg);
              }
              // A failed save adds two SCC0040 messages: one with the DDE reply and one with the
              // SCC0081 text.
              messages.addMessage("SCC0040", getMessage("SCC0040"), msg);
              msg = getMessage("SCC0081");
              messages.addMessage("SCC0040", getMessage("SCC0040"), msg);
              rc = false;
            }
            else {
              if (ivTraceEnabled) {
                  Global.trace.println("SERVER", 2L, null,
                                   "Saved Excel Output.");
                  Global.trace.println("SERVER", 2L, null, "Output URL" + savedUrl.toString() );  
            }
        }
            if (savedUrl.length() > 0)
              messages.addMessage("SCC0041", getMessage("SCC0041"), savedUrl.toString() );
          }
        } catch (Exception e) {
       if (ivTraceEnabled) {
            Global.trace.println("SERVER", 2L, null,
                             "XLRExecutorImpl.processExecution() Exception - " +  e.toString());
          }
          messages.addMessage("SCC9999", getMessage("SCC9999"), e.toString());
          throw e;
        }
     return rc;
  }
  
   /**
    * Ends the conversation held in ivExcelID. An exception is recorded as SCC9999 and rethrown;
    * because this runs from the finally block, it replaces any exception already propagating.
    */
   private void exitExcel( SccProcessorStatus messages) throws Exception
  {
       try{  System.out.println("Exited");  
        DDECommand.ExitExcel(ivExcelID); 
        if (ivTraceEnabled){
        Global.trace.println("SERVER", 2L, null,
                               "Excel Exited.");
            }
       }catch (Exception e) {
            if (ivTraceEnabled) {
                Global.trace.println("SERVER", 2L, null,
                       "XLRExecutorImpl.processExecution() Exception - " +  e.toString());
            }
            messages.addMessage("SCC9999", getMessage("SCC9999"), e.toString());
            throw e;
           }
    }

  
}
