/*
 * Runs one report job by sending text commands over a DDE conversation and turning each outcome
 * into return codes and coded messages on the status object. processExecution normalizes the file
 * names, reads SERVER_MODE, then calls openFile, executeInstance and publishInstance in that
 * order, each only when the one before returned true, and always ends with finalize, which calls
 * cleanup. openFile sets the DDE instance id, conversation id and ivFileOpen. The later steps read
 * that state, and cleanup uses it to close the report and tear the conversation down. Each command
 * is followed by a ReturnMessage request, and a non-empty reply is treated as failure, with one
 * exception in the save step. Optional per-step pauses and the reopen interval are read once from
 * the global config when the class loads.
 */
package com.brarerex.processor;

import com.brarerex.Global;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/** 
 * RPTExecutorImpl runs a report through the report writer over DDE:
 * it opens the report, sets its variables, runs it, saves the results
 * and closes the report writer again.
 *
 */
public class RPTExecutorImpl extends ClientExecutorBase { 

  /** 
   * copyright statement
   */
  public final static String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Software \n" +
		"\n" +
		"Northwind Software Products: Contoso(R) Reporting \n" +
		"\n" +
		"(C) Copyright Northwind Software 2005, 2011 \n" +
		"\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP \n" +
		"Schedule Contract with Northwind Software.\n";

  /**
   * Computed once at class load; almost every trace call in this class is guarded by it.
   */
  private static boolean ivTraceEnabled = 
		Global.trace.isTraceLevelEnabled("SERVER", 6L, null);

  Integer ivInUse = new Integer(0);

  /**
   * Pauses in milliseconds before each DDE step, set in the static block below; a value of 0 skips
   * the Thread.sleep call.
   */
  private static int cvOpenDelay   = 0;
  private static int cvSetvarDelay = 0;
  private static int cvRunDelay    = 0;
  private static int cvSaveDelay   = 0;
  private static int cvPrintDelay  = 0;
  private static int cvCloseDelay  = 0;
  private static int cvExitDelay   = 0;
  /**
   * How many runs may pass before executeInstance closes the report writer and opens the file
   * again; the configured default is 50.
   */
  private static int cvFileCloseCount   = 0;
  /**
   * Counts RunInstance commands sent since processExecution reset it to 0; it is incremented after
   * every run, failed or not.
   */
  private int        ivExeCount = 0;


  static {
	// Each stanza value goes through Integer.parseInt, so a non-numeric setting makes the static
	// initializer throw and the class fails to load.
	cvOpenDelay = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.delay.open", "0")); 
	cvSetvarDelay = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.delay.setvar", "0")); 
	cvRunDelay = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.delay.run", "0")); 
	cvSaveDelay = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.delay.save", "0")); 
	cvPrintDelay = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.delay.print", "0")); 
	cvCloseDelay = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.delay.close", "0")); 
	cvExitDelay = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.delay.exit", "0")); 
	cvFileCloseCount = Integer.parseInt(Global.getGlobalConfig().
		getStanzaValue(REPORT_SERVER, "rpt.count.close", "50")); 
	if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,  
		    "rpt.delay.open = "+cvOpenDelay+"ms");
	}
	if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,  
		    "rpt.delay.setvar = "+cvSetvarDelay+"ms");
	}
	if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,  
		    "rpt.delay.run = "+cvRunDelay+"ms");
	}
	if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,  
		    "rpt.delay.save = "+cvSaveDelay+"ms");
	}
	if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,  
		    "rpt.delay.print = "+cvPrintDelay+"ms");
	}
	if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,  
		    "rpt.delay.close = "+cvCloseDelay+"ms");
	}
	if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,  
		    "rpt.delay.exit = "+cvExitDelay+"ms");
	}
  }


  /**
   * Kept so publishInstance can build the save parameters from the same attributes
   * processExecution received.
   */
  private Hashtable    ivAttrs      = null;
  private String	   ivOutputFileName = null;
  /**
   * Passed as the timeout to every DDEExecute and DDERequest call.
   */
  private int 		   ivTimeout = Integer.MAX_VALUE;
  /**
   * Set by openFile from DDEInitialize and used by cleanup for DDEUninitialize.
   */
  private int          ivDdeInstID = 0;
  /**
   * A value of 0 from DDEConnectReportWriter means no conversation, and openFile then returns
   * false.
   */
  private int          ivConvID = 0;
  /**
   * Passed to DDEConnectReportWriter; processExecution sets it to 1 unless SERVER_MODE parses as
   * an integer.
   */
  private int          ivServerMode = 0;
  private String	   ivMsgStr = null;
  /**
   * True only when OpenInstance executed and returned an empty reply; it gates the SetVariable
   * loop and CloseInstance.
   */
  private boolean      ivFileOpen = false;
   

  /**
   *
   * constructor
   *
   * @exception  RemoteException
   * 
   */
  public RPTExecutorImpl() throws RemoteException {
		super();
  }


  /**
   * reality check to make sure object is alive
   *
   * @exception  RemoteException  For any remote exception
   */

  @Override
  public void ping() throws RemoteException {
	// Only traces the call; no DDE traffic is involved.
	if (ivTraceEnabled) {
	    Global.trace.println("SERVER", 2L, null,  
		"RPTExecutorImpl.ping()");
	}
  }

  /**
   * Returns 1 when open, run and publish all succeed, and -1 otherwise. Any exception, including
   * one thrown by cleanup, is caught below and recorded as an SCC9999 message instead of reaching
   * the caller.
   */
  @Override
  protected short processExecution(Hashtable attrs, Hashtable vars,
                         SccProcessorStatus pstat) {
	if (ivTraceEnabled) {
	    Global.trace.println("SERVER", 2L, null,  
		    "RPTExecutorImpl.processExecution()");
	}
	// Checked before the try block, so this exception reaches the caller instead of being turned
	// into a -1 return code.
	if (pstat == null) {
		throw new IllegalArgumentException("Status is null");
	}
  
	short rc = 0;
	boolean closeRC = true;
        boolean cleanupRC = true;
        boolean status = true;
	ivAttrs = attrs;
	// Resetting the count per call means the reopen check in executeInstance starts from zero for
	// each job.
	ivExeCount = 0;
	String msgstr = "";
	try {
		pstat.setReturnCode(rc);
		
		// Names starting with "aos" are left unchanged. Others get forward slashes turned into
		// backslashes, so "reports/q1.rpt" becomes "reports\q1.rpt".
		if (!ivFileName.startsWith("aos")) {
		  ivFileName = ivFileName.replace('/','\\');
		}
		String outputFN = "";
		if (ivOutFileName != null) {
		  if (!ivOutFileName.startsWith("aos")) {
                    ivOutFileName = ivOutFileName.replace('/','\\');
		  }
		  outputFN = ivOutFileName;
		}

                // A SERVER_MODE value that is not an integer leaves the mode at 1 and is only
                // traced.
                ivServerMode = 1;
                Object obj = attrs.get("SERVER_MODE");
                if (obj != null) {
                   try {
                       ivServerMode = Integer.parseInt(obj.toString());
                   } catch (Exception e) {
                       if (ivTraceEnabled) {
                           Global.trace.println("SERVER", 2L, 
				null,  
				"RPTExecutorImpl.processExecution() Exception - " + 
				e.toString());
                           e.printStackTrace();
                       }
                    } 
            }

            // Open the file and execute all the instances
            try {
            // A step that throws skips the remaining steps, passes through the finally cleanup,
            // and lands in the outer catch with rc -1.
            status = openFile(pstat);
            if (status) {
                // go get the files data and run the file.
                status = executeInstance(vars, pstat);
            }

            // Send results to publishing engine
            if (status) {
              // Read here and passed on, while the save parameters themselves are built from
              // ivAttrs inside publishInstance.
              String outputFile = (String)attrs.get("OUTPUT_FILE");
              String metaXML = (String)attrs.get("OUTPUT_METADATA");
              status = publishInstance(outputFile, metaXML, pstat);
            }

            } finally {
            // Cleanup runs whether or not the steps above succeeded, even when one of
            // them throws.
            finalize(pstat);
            }

            // Any false from open, run, publish or their checks yields -1; only an unbroken chain
            // of true results yields 1.
            if (status) {
                rc = 1;
            } else {
                rc = -1;
            }
						
	    pstat.setReturnCode(rc);
	} catch (Exception e) {
		if (ivTraceEnabled) {
		    Global.trace.println("SERVER", 2L, null,  
			"RPTExecutorImpl.processExecution() Exception - "+
			e.toString());
		    e.printStackTrace();
		}
      		rc = -1;
		try {
			pstat.setReturnCode(rc);
			// The step that threw has usually already added its own SCC9999 entry, so the status
			// can carry this code twice.
			pstat.addMessage("SCC9999", "Exception", e.toString());
		} catch (Exception ee) {
		      if (ivTraceEnabled) {
		  	    Global.trace.println("SERVER", 2L, null,  
				"RPTExecutorImpl.processExecution() Exception - "+
				ee.toString());
		  	    e.printStackTrace();
		      }
		}
	}
	return rc;
  }
	
  /**
   * Starts DDE, connects to the report writer and sends OpenInstance. It returns false when no
   * conversation is obtained or the reply is non-empty. An exception is recorded as SCC9999 and
   * rethrown.
   */
  public boolean openFile(SccProcessorStatus messages) throws Exception  {
        boolean rc = true;
	String msg;
	try {

		if (ivTraceEnabled) {
			Global.trace.println("SERVER", 2L, null,
				"NTFDBG: RW call DDEInitialize");
		}
		ivDdeInstID = DDECommand.DDEInitialize(0);
		if (ivTraceEnabled) {
			Global.trace.println("SERVER", 2L, null,
				"NTFDBG: RW call DDEConnectReportWriter");
		}
		ivConvID = DDECommand.DDEConnectReportWriter(ivDdeInstID, ivServerMode);

		if (ivTraceEnabled) {
			Global.trace.println("SERVER", 2L, null,
				"NTFDBG: convID = "+ivConvID);
		}

		// Two SCC0666 entries are added with different detail texts, and the method returns before
		// ivFileOpen is touched.
		if (ivConvID == 0) {
	    		if (ivTraceEnabled) {
		        	Global.trace.println("SERVER", 2L, 
					null, "Failed to get conversation with VISTA.");
	    		}
        		ivMsgStr = getMessage("SCC0666");
			messages.addMessage("SCC0666", ivMsgStr, getMessage("STARTUP_ERROR"));
			messages.addMessage("SCC0666", ivMsgStr, getMessage("RW_STARTUP_ERROR"));
                        return false;
		} 

    		if (ivTraceEnabled) {
        		Global.trace.println("SERVER", 2L, null,
			    "Got a conversation with VISTA.");
	    	}


		// Open Instance
	    	StringBuffer cmd = new StringBuffer();
		ivFileOpen = false;
	    	if (rc) {

        		if (cvOpenDelay != 0) {
        			Thread.sleep(cvOpenDelay);
        		}

	    		cmd.setLength(0);
            		// Builds a command such as OpenInstance "<encoded name>", "<open parms>" from
            		// the encoded file name and ivOpenParms.
            		cmd.append("OpenInstance \"");
			System.out.println(getEncodedFileName());
            		cmd.append(getEncodedFileName());
            		cmd.append("\", \"");
            		cmd.append(ivOpenParms);
            		cmd.append("\" ");

	    		if (ivTraceEnabled) {
		        	Global.trace.println("SERVER", 2L, null,
			    		"Open Instance string = "+cmd);
	    		}
	    		rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
	    		if (ivTraceEnabled) {
				Global.trace.println("SERVER", 2L, null,
					"NTFDBG: RW Open Instance DDE Execute.  RC = "+rc);
	    		}
			// The execute result only sets the first value here; a non-empty reply below still
			// forces ivFileOpen and rc to false.
			ivFileOpen = rc;
	    		// After every command the reply text is fetched; an empty or null reply means the
	    		// command was accepted.
	    		msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, 
					"ReturnMessage", 13, ivTimeout);
               		if (ivTraceEnabled) {
                 		Global.trace.println("SERVER", 2L, null,
                 			"NTFDBG: RW Open Instance DDE Request returned");
               		}
	    		if (msg != null && msg.length() > 0) {
				ivFileOpen = false;
				rc = false;
		    		if (ivTraceEnabled) {
					Global.trace.println("SERVER", 2L, 
						null, "Open message = "+msg);
			    	}
        			// On an open failure the status gets two SCC0010 entries, one with the reply
        			// text and one with the SCC0079 text.
        			ivMsgStr = getMessage("SCC0010");
				messages.addMessage("SCC0010", ivMsgStr, msg);
        			msg = getMessage("SCC0079");
				messages.addMessage("SCC0010", 
						getMessage("SCC0010"), msg);
			} 
	    	} 
		return rc;
	} catch (Exception e) {
		if (ivTraceEnabled) {
		   Global.trace.println("SERVER", 2L, null,  
			"RptExecutorImpl.processExecution() Exception - "+
			e.toString());
		   e.printStackTrace();
		}
		messages.addMessage("SCC9999", getMessage("SCC9999") , e.toString());
		throw e;
	}

  }

  public void getConnection() throws Exception {
  }

  /**
   * Sets each report variable and then runs the report. It returns false on the first rejected
   * SetVariable or a rejected RunInstance. Exceptions are recorded as SCC9999 and rethrown.
   */
  public boolean executeInstance(Hashtable vars,
                           SccProcessorStatus messages) throws Exception {
	
	boolean rc = true;
	String  msg;
	StringBuffer cmd = new StringBuffer();
	StringBuffer varbuff = new StringBuffer();

	try {


                /*
                ** Every cvFileCloseCount executions close the report
                ** writer and open the file again.
                */
                if (ivFileOpen && ivExeCount > 0 &&
                     (ivExeCount%cvFileCloseCount) == 0) {
                       // Passing false keeps the encoded temp report so the reopened file uses the
                       // same name. openFile's return value is ignored here, so ivFileOpen alone
                       // decides whether the variables are set.
                       cleanup(messages, false);

                       openFile(messages);
                }


		// Set variables one by one until done
		if (ivFileOpen && rc && vars != null) {
			// When no file is open or vars is null, the loop is skipped but RunInstance is still
			// sent below.
			if (cvSetvarDelay != 0) {
				Thread.sleep(cvSetvarDelay);
			}
			cmd.setLength(0);

	                // The prefix SelectReport "<name>"||SetVariable " is built once and reused as
	                // setvar for every variable.
	                cmd.append("SelectReport \"");
			// In local mode the temp report name is used instead of the encoded file name; the
			// Run, Save and Close commands make the same choice.
			if (!ivLocalEs)
                        	cmd.append(getEncodedFileName());
			else 
				cmd.append(getEsLocalEncodedTempReport());
                        cmd.append("\"||");
	    		cmd.append("SetVariable \"");
			String setvar = cmd.toString();

	    		// Hashtable keys come back in no fixed order, so the order of SetVariable commands
	    		// is unspecified.
	    		for (Enumeration k=vars.keys(); k.hasMoreElements(); ) {
	        		String key   = k.nextElement().toString();
	        		String value = vars.get(key).toString();
				// A value of exactly "," is sent as an empty value.
				if (value.equals(",")) {
					value = "";
				}
				cmd.setLength(0);
				cmd.append(setvar); 
				cmd.append("&");
				cmd.append(key);
				cmd.append("\", ");

				cmd.append("\"");
				// A value of "NULL" is sent as empty quotes. Other values have each double quote
				// doubled, so key REGION with a"b gives SetVariable "&REGION", "a""b".
				if (!"NULL".equals(value)) {
					varbuff.setLength(0);
					varbuff.ensureCapacity(value.length());
					for (int i=0; i < value.length(); i++) {
						varbuff.append(value.charAt(i));
						if (value.charAt(i) == '"') {
							varbuff.append('"');
						}
					}
					cmd.append(varbuff.toString());
				}

				cmd.append("\"");

	   			if (ivTraceEnabled) {
		        		Global.trace.println("SERVER", 2L, null,
			    			"Set Variable string = "+cmd);
	    			}
            			rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
            			msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, 
								"ReturnMessage", 13, ivTimeout);
        			// A rejection records SCC0021 with the reply and SCC0020 with the failing
        			// command, then stops setting the remaining variables.
        			if (msg != null && msg.length() > 0) {
				   rc = false;
		   		   if (ivTraceEnabled) {
					Global.trace.println("SERVER", 2L, null,
						"Set Variable message = "+msg);
			    	   }
				   messages.addMessage("SCC0021", getMessage("SCC0021"), msg);
        		   	   ivMsgStr = getMessage("SCC0020");
				   messages.addMessage("SCC0020", ivMsgStr, cmd.toString());

	        		   // Force stop out here....
				   break;

				} 
	    		}
	    	}

		// Run Instance
		if (rc) {
        		if (cvRunDelay != 0) {
     	   			Thread.sleep(cvRunDelay);
     			}

			cmd.setLength(0);
	    		// Sends RunInstance "<name>", "<run parms>" using ivRunParms.
	    		cmd.append("RunInstance \"");
			if (!ivLocalEs)
	    			cmd.append(getEncodedFileName());
			else 
				cmd.append(getEsLocalEncodedTempReport());
	    		cmd.append("\", \"");
	    		cmd.append(ivRunParms);
	    		cmd.append("\" ");

			if (ivTraceEnabled) {
			      Global.trace.println("SERVER", 2L, null,
				   "Run Instance string = "+cmd);
	    		}
	    		rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
	    		msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
			// Incremented before the reply is checked, so failed runs also count toward the reopen
			// interval.
			ivExeCount++;
	    		if (msg != null && msg.length() > 0) {
				rc = false;
		    		if (ivTraceEnabled) {
				       Global.trace.println("SERVER", 2L, null,
					   	    "Run message = "+msg);
			    	}
         			ivMsgStr = getMessage("SCC0030");
			 	messages.addMessage("SCC0030", ivMsgStr, msg);
			} 
		}

		return rc;
	} catch (Exception e) {
		rc = false;
		messages.addMessage("SCC9999", getMessage("SCC9999") , e.toString());
		throw e;
	}
  }

  /**
   * Builds the save parameters from ivAttrs, checks the output file, and sends SaveResults. When
   * the save succeeds and print parameters are set, it sends a second SaveResults carrying
   * ivPrintParms.
   */
  public boolean publishInstance(
		 String outputFile, String metadata, SccProcessorStatus messages) 
		throws Exception {
	boolean rc = true;
        String msg;
	StringBuffer cmd = new StringBuffer();
	// Local mode here needs both ivLocalEs and a non-null ivOutAos, which is stricter than the
	// check the command-name choices below use.
	boolean localEs = (ivLocalEs && (ivOutAos != null));

	try {
		String originalOutputFile = null;	
		if (localEs) { 
                   if (ivTraceEnabled) {
                       Global.trace.println("SERVER", 2L, null,  
                              "original outputFile = " + outputFile);
		   }
		   originalOutputFile = outputFile;
                   if (ivTraceEnabled) {
                       Global.trace.println("SERVER", 2L, null,  
                              "New outputFile = " + outputFile);
		   }
		}
 
                if (ivTraceEnabled) {
                     Global.trace.println("SERVER", 2L, null,
                           "Metadata = " + metadata);
                }

                // A null result skips both the save and the print commands, and the method then
                // returns true unless the output check failed.
                String saveParms = buildSaveResultsString(ivAttrs);

               

		if (localEs) { 	
			// Done before the output check, so in local mode the check examines
			// ivEsLocalOriginalSaveFile.
			ivOutFileName = ivEsLocalOriginalSaveFile;
		}

	   	if (ivTraceEnabled) {
	        	Global.trace.println("SERVER", 2L, null,
		    			"Save string = "+saveParms);
	   	}

               
		// A failed check adds SCC0041 with a localized text naming the file and sets rc false,
		// which skips the save.
		boolean pdfLocalOutputCheckOk = pdfLocalOutputCheckOk(ivOutFileName);
                Global.trace.println("SERVER", 2L, null,
			"pdfLocalOutputCheckOk = "+pdfLocalOutputCheckOk);
                if (!pdfLocalOutputCheckOk) {
                   Object[] objMsg = {ivOutFileName};
                   String saveFileWriteMsg = Message.getFormattedResourceString
				("LOCAL_OUTPUTFILE_WRITE_FAILED", objMsg, 
				 Locale.getDefault());
                   messages.addMessage("SCC0041", getMessage("SCC0041") , 
					saveFileWriteMsg);
		   rc = false;
                } 
		
           		

		// Save Results
		if (rc && saveParms != null) {
       			if (cvSaveDelay != 0) {
                  		Thread.sleep(cvSaveDelay);
       			}

			cmd.setLength(0);
	    		// Sends SaveResults "<name>", "<save parms>".
	    		cmd.append("SaveResults \"");
			if (!ivLocalEs)
	    			cmd.append(getEncodedFileName());
			else 
				cmd.append(getEsLocalEncodedTempReport());
	    		cmd.append("\", \"");
	    		cmd.append(saveParms);
	    		cmd.append("\" ");


	    		if (ivTraceEnabled) {
		        	Global.trace.println("SERVER", 2L, null,
			    			"Save Results string = "+cmd);
	    		}
	    		rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);

	    		msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
	    		if (msg != null && msg.length() > 0 && !msg.startsWith("spsscr:///?id")) {
				rc = false;
		    		if (ivTraceEnabled) {
		        		Global.trace.println("SERVER", 2L, null,
			    			"Save message = "+msg);
	    			}
        			ivMsgStr = getMessage("SCC0040");
				messages.addMessage("SCC0040", ivMsgStr, msg);
				msg = getMessage("SCC0081");
				messages.addMessage("SCC0041",getMessage("SCC0041"), msg);
			} else if (msg != null && msg.startsWith("spsscr:///?id")) {
				if (ivTraceEnabled) {
		        		Global.trace.println("SERVER", 2L, null,
			    			"Save message = "+msg);
				}
				messages.addMessage("SCC0041", getMessage("SCC0041") , msg);
			}

			if (localEs) {

			   InputStream   is = null;
			   try {
				// A submitted report run has no metadata
				boolean submittedReport = false;
				if (metadata == null) 
				   	submittedReport = true;
			   } catch (Throwable t) {
		        	   if (ivTraceEnabled) {
                                	Global.trace.println("SERVER", 2L, null,
						"Error saving file to local ES");
                              		Global.trace.println("SERVER", 2L, null, t.getMessage());
		           	}
                	   	StringWriter sw = new StringWriter();
                	   	PrintWriter pw = new PrintWriter(sw);
                	   	t.printStackTrace(pw);
                	   	if (ivTraceEnabled) {
                                   Global.trace.println("SERVER", 2L, null, sw.toString());
		           	}

			        ivMsgStr = getMessage("SCC0040");
				messages.addMessage("SCC0040", ivMsgStr, msg);
				msg = getMessage("SCC0081");
				messages.addMessage("SCC0041",getMessage("SCC0041"), msg);
				rc = false;
			   } finally {
				if (is != null) {
		            		is.close();
			   	}
			   }
			}

			
			// The print command reuses the SaveResults verb with ivPrintParms. The name is chosen
			// by localEs rather than ivLocalEs.
			if (rc && ivPrintParms != null) {
        			if (cvPrintDelay != 0) {
                  			Thread.sleep(cvPrintDelay);
       				}

		   		cmd.setLength(0);
	    	   		cmd.append("SaveResults \"");
				if (!localEs)
		   			cmd.append(getEncodedFileName());
				else 
					cmd.append(getEsLocalEncodedTempReport());
		   		cmd.append("\", \"");
		   		cmd.append(ivPrintParms);
		   		cmd.append("\" ");
	    	   		if (ivTraceEnabled) {
		       			Global.trace.println("SERVER", 2L, null,
			   			"Print Results string = "+cmd);
	    		   	}
	    	  		rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
	    		   	msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
	    		   	if (msg != null && msg.length() > 0) {
				      rc = false;
		              	   if (ivTraceEnabled) {
		           		Global.trace.println("SERVER", 2L, null,
		              			"Print message = "+msg);
	    			   }
			   	}
        			// These two entries are recorded after each print command, carrying the reply
        			// and the command text.
        			messages.addMessage("SCC0441", getMessage("SCC0441"), msg);
	        		ivMsgStr = getMessage("SCC0440");
				messages.addMessage("SCC0440", ivMsgStr, cmd.toString());

			} 

		}
		return rc;
	} catch (Exception e) {	
		rc = false;
		messages.addMessage("SCC9999", getMessage("SCC9999") , e.toString());
		throw e;
	}

  }

  /**
   * An overload taking a status argument, not an override of Object.finalize. processExecution
   * calls it from its finally block so the report writer is always shut down, and the temp report
   * reference is cleared.
   */
  public void finalize(SccProcessorStatus messages) throws Exception {

	cleanup(messages, true);

  }

  /**
   * Closes the open report, sends CloseApp 0, then disconnects and uninitializes DDE. A reply to
   * CloseInstance only adds messages and does not stop the shutdown.
   */
  public void cleanup(SccProcessorStatus messages, 
			boolean deleteTempFile) throws Exception {
        boolean rc = true;
        boolean closeRC = true;
        boolean cleanupRC = true;
        StringBuffer cmd = new StringBuffer();
	String msg;
	try {

	// Close Instance
	if (ivFileOpen) {
       	    if (cvCloseDelay != 0) {
              	Thread.sleep(cvCloseDelay);
       	    }

	    cmd.setLength(0);
       	    // Sends CloseInstance "<name>", "" with empty parameters.
       	    cmd.append("CloseInstance \"");
	    if (!ivLocalEs)
	    	cmd.append(getEncodedFileName());
	    else
		cmd.append(getEsLocalEncodedTempReport());
            cmd.append("\", \"\" ");

            if (ivTraceEnabled) {
		Global.trace.println("SERVER", 2L, null,
		    "File Close string = "+cmd);
            }
            closeRC = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);

            msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
            // Records SCC0051 with the reply and SCC0050 with the command, then continues with the
            // shutdown.
            if (msg != null && msg.length() > 0) {
           	if (ivTraceEnabled) {
                     Global.trace.println("SERVER", 2L, null,
                        "File Close message = "+msg);
	   	}
	   	messages.addMessage("SCC0051", getMessage("SCC0051"), msg);
           	ivMsgStr = getMessage("SCC0050");
	   	messages.addMessage("SCC0050", ivMsgStr, cmd.toString());
	    } 
	}

        // Cleanup
        if (cvExitDelay != 0) {
            Thread.sleep(cvExitDelay);
        }
        cmd.setLength(0);
        cmd.append("CloseApp 0");

        if (ivTraceEnabled) {
            Global.trace.println("SERVER", 2L, null,
                    "Cleanup string = " + cmd);
        }
        // cleanupRC is reassigned by each of the next three calls, so only DDEUninitialize's
        // result decides the SCC0060 message below.
        cleanupRC = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);

        if (ivTraceEnabled) {
            Global.trace.println("SERVER", 2L, null,
                    "DDE Disconnect");
        }

        // Uses the conversation id from openFile; after a reopen it refers to the new
        // conversation.
        cleanupRC = DDECommand.DDEDisconnect(ivConvID);

        if (ivTraceEnabled) {
            Global.trace.println("SERVER", 2L, null,
                    "DDE Uninitialize");
        }

        cleanupRC = DDECommand.DDEUninitialize(ivDdeInstID);

	// The message carries the CloseApp command text, since cmd was last set to that.
	if (!cleanupRC) {
        	messages.addMessage("SCC0060", getMessage("SCC0060"), cmd.toString());
	}

	
	/*
	** The encoded temp report is kept when deleteTempFile is
	** false, since the file is opened again afterwards.
	*/

	if (ivLocalEs && deleteTempFile) {
		// Cleared only for local mode with deleteTempFile true; the reopen path in executeInstance
		// passes false so the name survives.
		ivEncodedTempReportFile = null;
	}
	} catch (Exception e) {
		if (ivTraceEnabled) {
		   Global.trace.println("SERVER", 2L, null,  
			"RptExecutorImpl.processExecution() Exception - "+
			e.toString());
		   e.printStackTrace();
		}
		messages.addMessage("SCC9999", getMessage("SCC9999") , e.toString());
		throw e;
	}


  }

}
