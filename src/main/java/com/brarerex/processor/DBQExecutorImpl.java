/*
 * Drives one report job through a DDE conversation: processExecution connects, opens the instance
 * named by the inherited file name, sets its variables, runs it, saves and optionally prints the
 * results, then closes the file and tears the conversation down. Each step builds a bracketed
 * command string, sends it with DDECommand.DDEExecute and then requests the server's
 * ReturnMessage, turning failures into coded messages on the SccProcessorStatus. The instance and
 * conversation ids, ivMsgStr and ivFileOpen are shared by these steps, so they must run in this
 * order on one object. Per-command pauses come from configuration read once when the class loads.
 */
package com.brarerex.processor;

import com.brarerex.Global;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * File names, format, open, run and print parameters, getEncodedFileName and REPORT_SERVER are
 * inherited rather than declared here; this class adds only the DDE command sequence around them.
 */
public class DBQExecutorImpl
        extends ClientExecutorBase
{
    final static String COPYRIGHT =
        "(C)Copyright Sample Software Inc. 1999";

    /**
     * Evaluated once at class load, so a trace level changed later has no effect here; it must
     * stay declared above the static block, which reads it.
     */
    private static boolean ivTraceEnabled = Global.trace.isTraceLevelEnabled("SERVER", 6L, null);

    /**
     * Pause in milliseconds taken before the matching DDE command; 0 means no pause. All seven are
     * set from configuration in the static block below.
     */
    private static int cvOpenDelay = 0;
    private static int cvSetvarDelay = 0;
    private static int cvRunDelay = 0;
    private static int cvSaveDelay = 0;
    private static int cvPrintDelay = 0;
    private static int cvCloseDelay = 0;
    private static int cvExitDelay = 0;

    // DDE Info
    private Hashtable ivAttrs = null;

    /**
     * Timeout passed to every DDEExecute and DDERequest call; nothing in this class changes it
     * from the largest int.
     */
    private int ivTimeout = Integer.MAX_VALUE;
    /**
     * Set by initializeQuery from DDEInitialize and used by every later command and by the
     * DDEUninitialize in finalize.
     */
    private int ivDdeInstID = 0;
    /**
     * Conversation handle from DDEConnectQuery, where 0 means the connection failed; every command
     * and the DDEDisconnect in finalize use it.
     */
    private int ivConvID = 0;
    /**
     * Passed to DDEConnectQuery; processExecution resets it to 1 on each run and then overrides it
     * from the SERVER_MODE attribute.
     */
    protected int ivServerMode = 0;

    /**
     * Text for the failure code of whichever step failed last; publishInstance reports it under
     * SCC0000.
     */
    private String ivMsgStr = null;
    /**
     * True only between a successful openFile and its closeFile, so the normal path and the catch
     * block in processExecution never both close the file.
     */
    private boolean ivFileOpen = false;

    static
    {
        // Each value is read from the REPORT_SERVER stanza with "0" as the default; a non-numeric
        // entry makes parseInt throw, which fails initialization of the class.
        cvOpenDelay =
        Integer.parseInt(Global.getGlobalConfig().getStanzaValue(REPORT_SERVER, "dbq.delay.open", "0"));
        cvSetvarDelay =
        Integer.parseInt(Global.getGlobalConfig().getStanzaValue(REPORT_SERVER, "dbq.delay.setvar", "0"));
        cvRunDelay =
        Integer.parseInt(Global.getGlobalConfig().getStanzaValue(REPORT_SERVER, "dbq.delay.run", "0"));
        cvSaveDelay =
        Integer.parseInt(Global.getGlobalConfig().getStanzaValue(REPORT_SERVER, "dbq.delay.save", "0"));
        cvPrintDelay =
        Integer.parseInt(Global.getGlobalConfig().getStanzaValue(REPORT_SERVER, "dbq.delay.print", "0"));
        cvCloseDelay =
        Integer.parseInt(Global.getGlobalConfig().getStanzaValue(REPORT_SERVER, "dbq.delay.close", "0"));
        cvExitDelay =
        Integer.parseInt(Global.getGlobalConfig().getStanzaValue(REPORT_SERVER, "dbq.delay.exit", "0"));

        // Logs each effective delay once, at load time.
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "dbq.delay.open = " + cvOpenDelay + "ms");
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "dbq.delay.setvar = " + cvSetvarDelay + "ms");
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "dbq.delay.run = " + cvRunDelay + "ms");
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "dbq.delay.save = " + cvSaveDelay + "ms");
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "dbq.delay.print = " + cvPrintDelay + "ms");
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "dbq.delay.close = " + cvCloseDelay + "ms");
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "dbq.delay.exit = " + cvExitDelay + "ms");
    }

    /**
     * Constructor
     * This creates the object
     *
     */
    public DBQExecutorImpl()
        throws RemoteException
    {
        super();

        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "executor created");
    }

    // Service Request Process - Do Everything

    @Override
    public short processExecution(Hashtable attrs, Hashtable vars, SccProcessorStatus pstat)
    {
    	// rc stays 0 until the run ends: 1 when every step returned true, -1 when any step
    	// returned false or an exception was caught.
    	short rc = 0;
        // Kept for publishInstance, which builds the save parameters from these attributes, so it
        // must be stored before that step runs.
        ivAttrs = attrs;
        // Dumps every variable to standard output before the status check and outside the try
        // block; keys and values are cast to String here.
        System.out.println("NTFDBG:");
        if (vars!=null)
        {
            Set varKeys = vars.keySet();
            Iterator keyIterator = varKeys.iterator();
            while (keyIterator.hasNext())
            {
                String key = (String)keyIterator.next();
                String value = (String)vars.get(key);
                System.out.println("Key = " + key);
                System.out.println("Value = " + value);
            }
        }
        else
        {
            System.out.println("NTFDBG: No Vars");
        }
        		
        if (ivTraceEnabled)
            Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution()");

        // A null status is the only input that throws to the caller; every later exception is
        // caught below and turned into rc -1.
        if (pstat == null)
        {
        	throw new IllegalArgumentException("Status is null");
        }

        // cleanedUp is false only from the start of initialize until finalize is called, so the
        // catch block calls finalize exactly when the normal path did not.
        boolean cleanedUp = true;
        try
        {
        	pstat.setReturnCode(rc);
        	
            int nFormat = 15;

            if (ivFormat != null)
            {
                if (ivFormat.equals("csv"))
                {
                    nFormat = 2;
                }
                else if (ivFormat.equals("txt"))
                {
                    nFormat = 3;
                }
            }

            // ivFileName must be non-null, or this throws into the catch block with rc -1. Names
            // not starting with spsscr get forward slashes turned into backslashes, e.g. a/b.x
            // becomes a\b.x.
            if (!ivFileName.startsWith("spsscr"))
            {
                ivFileName = ivFileName.replace('/', '\\');
            }

            String outputFN = "";

            if (ivOutFileName != null)
            {
                // Same slash rule for the output name; a null output name is allowed and simply
                // skipped.
                if (!ivOutFileName.startsWith("spsscr"))
                {
                    ivOutFileName = ivOutFileName.replace('/', '\\');
                }
                outputFN += ivOutFileName;
            }
            
            // Default mode is 1; a SERVER_MODE value that does not parse as an int leaves it at 1
            // and is only traced. attrs must be non-null or the get below throws into the catch
            // block.
            ivServerMode = 1;

            Object serverMode = attrs.get("SERVER_MODE");
            if (serverMode != null)
            {
	            try
	            {
	            	ivServerMode = Integer.parseInt(serverMode.toString());
	            }
	            catch (Exception e)
	            {
	                if (ivTraceEnabled)
	                	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());
	            }
            }

            boolean status = true;
            
            cleanedUp = false;
            // Each step runs only if every earlier one returned true; a false stops the chain but
            // still reaches the close and finalize below.
            status = initialize(pstat);
            
            if (status)
            {
            	status = openFile(getEncodedFileName(),ivOpenParms,pstat);
            	// Records whether the instance is open so that it is closed even when executing or
            	// publishing fails.
            	ivFileOpen = status;
            }
            if (status)
            {
            	status = executeInstance(vars,pstat);
            }
            if (status)
            {
            	status = publishInstance(pstat);
            }

            if (ivFileOpen) 
            {
            	// Cleared before closing so that a closeFile that throws is not tried again in the
            	// catch block.
            	ivFileOpen = false;
            	closeFile(getEncodedFileName(),pstat);
            }
            
            // Set before the call for the same reason, so a finalize that throws is not repeated.
            // This finalize is the one-argument overload below, not the no-argument
            // Object.finalize.
            cleanedUp = true;
            finalize(pstat);
            
            // A false status from any step, including a failed connection, maps to -1 even though
            // cleanup ran.
            if (status)
            {
            	rc = 1;
            }
            else
            {
            	rc = -1;
            }

            pstat.setReturnCode(rc);
            
        }
        catch (Exception e)
        {
            // The status gets rc -1 and an SCC9999 message, then the file is closed and the
            // session torn down if the normal path had not done so; each is wrapped so a second
            // failure is only traced and -1 is still returned.
            if (ivTraceEnabled)
            	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());
        	
        	rc = -1;
        	
            try
            {
            	pstat.setReturnCode(rc);
            	pstat.addMessage("SCC9999", getMessage("SCC9999"),e.toString());
            }
            catch(Exception ee)
            {
                if (ivTraceEnabled)
                	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + ee.toString());
            }

            try
            {
            	if (ivFileOpen)
            	{
            		ivFileOpen = false;
            		closeFile(getEncodedFileName(),pstat);
            	}
            }
            catch(Exception ee)
            {
                if (ivTraceEnabled)
                	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + ee.toString());
            }

            try
            {
            	if (!cleanedUp)
            	{
            		cleanedUp = true;
            		finalize(pstat);
            	}
            }
            catch(Exception ee)
            {
                if (ivTraceEnabled)
                	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + ee.toString());
            }
        }

        return rc;
    }

    public boolean clearGlobalVariables(SccProcessorStatus messages)
    	throws Exception
    {
    	// Sends [Set.Variable("","" )], then reads the ReturnMessage; a rejected command adds
    	// SCC0020 with the command text and returns false. Exceptions add SCC9999 and are
    	// rethrown.
    	boolean rc = true;
    	String msg = null;
        StringBuffer cmd = new StringBuffer();
        
        try
        {
	        if (cvSetvarDelay != 0)
    	        Thread.sleep(cvSetvarDelay);
	
    	    cmd.setLength(0);
	        cmd.append("[Set.Variable(\"\",\"\" )]");
    	    if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Set Global Variable string = " + cmd);
    	    // Execute the set variable
            rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
            
	        // The reply is fetched whatever DDEExecute returned.
	        msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
	        
	        if ((msg != null) && (msg.length() > 0))
            {
                if (ivTraceEnabled)
                {
                    Global.trace.println("SERVER", 2L, null, "Set Variable message = " + msg);
                    messages.addMessage("SCC0021",getMessage("SCC0021"),msg);
                }
            }
	        
	        if (!rc)
	        {
	        	ivMsgStr = getMessage("SCC0020");
                messages.addMessage("SCC0020",ivMsgStr,cmd.toString());
                rc = false;
	        }
            
            return rc;
        }
        catch (Exception e)
        {
            if (ivTraceEnabled)
            	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());

            messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());
            
            throw e;
        }
    }
    
    // Change Variable Values
    public boolean setVariables(String queryName, Hashtable vars, SccProcessorStatus messages)
    	throws Exception
    {
    	// Sends one Set.Variable command per entry of vars and stops at the first one DDEExecute
    	// rejects; null or empty vars send nothing and return true. Exceptions add SCC9999 and are
    	// rethrown.
    	boolean rc = true;
        StringBuffer cmd = new StringBuffer();
        String setvar = null;
        String msg = null;
        
        try
        {
	        if (rc)
	        {
	        	if (cvSetvarDelay != 0) 
		        	Thread.sleep(cvSetvarDelay);
	
	            cmd.setLength(0);
	            cmd.append("[Set.Variable(\"");
	            cmd.append(queryName);
	            cmd.append("\", \"");
	            // setvar keeps the shared prefix [Set.Variable("queryName", " so each entry only
	            // appends its own key and value.
	            setvar = cmd.toString();
					
	            if (vars != null)
		        {
                    String key;
                    String value;
                    // Hashtable enumeration order is unspecified, so the commands are sent in no
                    // fixed order.
                    Enumeration keys = vars.keys();
                    while(keys.hasMoreElements())
                    {
                    	key = (keys.nextElement()).toString();
                    	value = vars.get(key).toString();
                        cmd.setLength(0);
                        cmd.append(setvar);
                        cmd.append(key);
                        cmd.append("\"");
                        // With query Q and key A: value 1 gives [Set.Variable("Q", "A", {1} )], an
                        // empty value gives [Set.Variable("Q", "A",  )] and the text NULL gives
                        // [Set.Variable("Q", "A" )].
                        if(!("NULL".equals(value)))
                        {
                            cmd.append(", ");
                            if (value.length() > 0)
                            {
                            	cmd.append("{");
                                cmd.append(value);
                                cmd.append("}");
                            }
                        }
                        cmd.append(" )]");
                        if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Set Variable string = " + cmd);
                        // Execute the set variable
                        rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
                        
                        msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
                        
                        if ((msg != null) && (msg.length() > 0))
                        {
                        	System.out.println(msg);
                        	if (ivTraceEnabled)
                        	{
                        		Global.trace.println("SERVER", 2L, null, "Set Variable message = " + msg);
                                messages.addMessage("SCC0021",getMessage("SCC0021"),msg);
                        	}
                        }
                        
                        // The first rejected command ends the loop and the remaining entries are
                        // not sent.
                        if (!rc)
                        {
                        	ivMsgStr = getMessage("SCC0020");
                            messages.addMessage("SCC0020",ivMsgStr,cmd.toString());
                            rc = false;
                            return rc;
                        }
                    }
		        }
	        }
            
            return rc;
        }
        catch (Exception e)
        {
            if (ivTraceEnabled)
            	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());

            messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());
            
            throw e;
        }
    }

    // Execute Process, Provide/Generate Results 
    public boolean executeInstance(Hashtable vars, SccProcessorStatus messages)
    	throws Exception
    {
    	// Sets the variables, with the encoded file name as the query name, and runs the instance
    	// only if that succeeded; returns false if either was rejected.
    	boolean rc = true;
        StringBuffer cmd = new StringBuffer();
        String msg = null;

        try
        {
		    rc = setVariables(getEncodedFileName(),vars,messages);
		    
		    if (rc)
		    {
		        // Do The Run
		        if (cvRunDelay != 0) Thread.sleep(cvRunDelay);            					
		
		        // E.g. encoded name r.x with run parameters p gives [RunInstance("r.x", "p" )]; a
		        // null ivRunParms is appended as the text null.
		        cmd.setLength(0);
		        cmd.append("[RunInstance(\"");
		        cmd.append(getEncodedFileName());
		        cmd.append("\", \"");
		        cmd.append(ivRunParms);
		        cmd.append("\" )]");
		        if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Run Instance string = " + cmd);
		        rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
		
		        // The reply is fetched whether or not the run succeeded and is attached to SCC0031
		        // or SCC0030 below.
		        msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
		        
		        if (rc)
		        {
		            if ((msg != null) && (msg.length() > 0))
		            {
		                if (ivTraceEnabled)
		                {
		                    Global.trace.println("SERVER", 2L, null, "Run message = " + msg);
		                	messages.addMessage("SCC0031",getMessage("SCC0031"),msg);
		                }
		            }
		        }
		        else
		        {
	                if (ivTraceEnabled)
	                {
	                	Global.trace.println("SERVER", 2L, null, "Run message = " + msg);
	                	ivMsgStr = getMessage("SCC0030");
	                	messages.addMessage("SCC0030",ivMsgStr,msg);
	                }
		        }
		    }
		    
		    return rc;
        }
        catch (Exception e)
        {
            // Exceptions add SCC9999 and are rethrown to processExecution.
            rc = false;
        	messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());
            throw e;
        }
    }

    // Publish Output, Save Result To File
    public boolean publishInstance(SccProcessorStatus messages)
    	throws Exception
    {
    	// Saves the results, then, if print parameters exist, sends a second SaveResults with
    	// them; a failed local output check skips both. Any failure ends with an SCC0000 summary
    	// carrying ivMsgStr.
    	boolean rc = true;
    	String msg = null;
    	StringBuffer cmd = new StringBuffer();
        String saveParm;
        String saveFileWriteMsg = null;

        try
        {
            // Depends on ivAttrs from processExecution; a null result skips the save step but not
            // the print step.
            saveParm = buildSaveResultsString(ivAttrs);

            if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Save string = " + saveParm);
            
            boolean pdfLocalOutputCheckOk = pdfLocalOutputCheckOk(ivOutFileName);
            
            if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "pdfLocalOutputCheckOk = " + pdfLocalOutputCheckOk);
            
            // On a failed check a formatted LOCAL_OUTPUTFILE_WRITE_FAILED text naming the output
            // file goes under SCC0041, and rc false blocks the save and print commands.
            if (!pdfLocalOutputCheckOk)
            {
            	Object [] objMsg = new Object[] { ivOutFileName };
            	saveFileWriteMsg = Message.getFormattedResourceString("LOCAL_OUTPUTFILE_WRITE_FAILED", objMsg,
                    Locale.getDefault());
            	messages.addMessage("SCC0041",getMessage("SCC0041"),saveFileWriteMsg);
            	rc = false;
            }
                        
            // Do The Save
            if (rc && (saveParm != null))
            {
                if (cvSaveDelay != 0) Thread.sleep(cvSaveDelay);

                cmd.setLength(0);
                cmd.append("[SaveResults(\"");
                cmd.append(getEncodedFileName());
                cmd.append("\", \"");
                cmd.append(saveParm);
                cmd.append("\" )]");
                if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Save Results string = " + cmd);
                rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);

                msg = null;
                msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
                if (rc)
                {
                    if ((msg != null) && (msg.length() > 0))
                    {
		                if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Save message = " + msg);
                        messages.addMessage("SCC0041",getMessage("SCC0041"),msg);
                    }
                }
                else
                {
	                if (ivTraceEnabled)
	                {
	                	Global.trace.println("SERVER", 2L, null, "Save message = " + msg);
		                messages.addMessage("SCC0040",getMessage("SCC0040"),msg);
	                }
                    // A rejected save records SCC0040 with the SCC0081 text and leaves rc false,
                    // so the print step is skipped.
                    ivMsgStr = getMessage("SCC0040");
                    msg = getMessage("SCC0081");
                    messages.addMessage("SCC0040",getMessage("SCC0040"),msg);
                }
            }
            
            // Printing reuses the SaveResults command with ivPrintParms in place of the save
            // string and runs only when everything before it succeeded.
            if (rc && (ivPrintParms != null))
            {
				if (cvPrintDelay != 0) 
					Thread.sleep(cvPrintDelay);

                cmd.setLength(0);
                cmd.append("[SaveResults(\"");
                cmd.append(getEncodedFileName());
                cmd.append("\", \"");
                cmd.append(ivPrintParms);
                cmd.append("\" )]");
                if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Print Results string = " + cmd);
                rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);

                msg = null;
                msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
                // Unlike the save step, the print reply is recorded under SCC0441 whether or not
                // the command succeeded.
                if ((msg != null) && (msg.length() > 0))
                {
	                if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Print message = " + msg);
                    messages.addMessage("SCC0441",getMessage("SCC0441"),msg);
                }

                if (!rc)
                {
	                if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Print message = " + msg);
                	ivMsgStr = getMessage("SCC0440");
                	messages.addMessage("SCC0440",getMessage("SCC0440"),cmd.toString());
                }
            }

            // ivMsgStr holds the text from whichever step last set it, which may be an earlier
            // step.
            if (!rc)
            {
            	messages.addMessage("SCC0000",getMessage("SCC0000"),ivMsgStr);
            }
            
            return rc;
        }
        catch (Exception e)
        {
        	rc = false;
        	messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());
            throw e;
        }
    }

    public void getConnection()
    	throws Exception
    {
    }
    
    // Initialize Processor String
    public boolean initialize(SccProcessorStatus messages)
    		throws Exception
    {
    	// Same as initializeQuery without a process id, which selects the two-argument
    	// DDEConnectQuery.
    	return initializeQuery(messages, null);
    }
    
    // Initialize Processor String
    public boolean initializeQuery(SccProcessorStatus messages, StringBuffer vistaPID)
    		throws Exception
    {
    	// Starts a DDE instance and opens a conversation in ivServerMode, passing vistaPID when
    	// given. A conversation id of 0 adds SCC0666 with the STARTUP_ERROR text and returns
    	// false; processExecution still calls finalize afterwards because cleanedUp is already
    	// false.
    	boolean rc = true;
    	
        try
        {
            // Bring up DDE Interface Here
            ivDdeInstID = DDECommand.DDEInitialize(0);

    		if (vistaPID == null)
        		ivConvID = DDECommand.DDEConnectQuery(ivDdeInstID, ivServerMode);
    		else
    			ivConvID = DDECommand.DDEConnectQuery(ivDdeInstID, ivServerMode, vistaPID);
            if (ivConvID == 0)
            {
                if (ivTraceEnabled)
                	Global.trace.println("SERVER", 2L, null, "Failed to get conversation with VISTA.");

                messages.addMessage("SCC0666",getMessage("SCC0666"),getMessage("STARTUP_ERROR"));
                ivMsgStr = getMessage("SCC0666");
                rc = false;
                return rc;
            }
            else
            {
                if (ivTraceEnabled)
                	Global.trace.println("SERVER", 2L, null, "Got a conversation with VISTA.");
            }

            return rc;
        }
        catch (Exception e)
        {
            if (ivTraceEnabled)
            	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());

            messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());
            
            throw e;
        }
    }
    
    public boolean openFile(String fileName, String openParms, SccProcessorStatus messages)
    		throws Exception
    {
    	// Sends [OpenInstance("fileName", "openParms" )] and reads the reply; on success a
    	// non-empty reply goes under SCC0011, on failure SCC0010 is added twice, once with the
    	// reply and once with the SCC0079 text, and false is returned.
    	boolean rc = true;
        String msg = null;
    	
    	try
        {
    		StringBuffer cmd = new StringBuffer();
            if (rc)
            {
	            // Open the Instance
	            if (cvOpenDelay != 0) Thread.sleep(cvOpenDelay);
	
	            cmd.setLength(0);
	            cmd.append("[OpenInstance(\"");
	            cmd.append(fileName);
	            cmd.append("\", \"");
	            cmd.append(openParms);
	            cmd.append("\" )]");
	            if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Open Instance string = " + cmd);
	            rc = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
	
	            msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
	            if (rc)
	            {
	                if ((msg != null) && (msg.length() > 0))
	                {
	                    if (ivTraceEnabled)
	                    	Global.trace.println("SERVER", 2L, null, "Open message = " + msg);
	                    messages.addMessage("SCC0011",getMessage("SCC0011"),msg);
	                }
	            }
	            else
	            {
	                if (ivTraceEnabled)
	                	Global.trace.println("SERVER", 2L, null, "Open message = " + msg);
	                ivMsgStr = getMessage("SCC0010");
	                messages.addMessage("SCC0010",getMessage("SCC0010"),msg);
	                msg = getMessage("SCC0079");
	                messages.addMessage("SCC0010",getMessage("SCC0010"),msg);
		            rc = false;
	            }
            }
            
            return rc;
        }
        catch (Exception e)
        {
            if (ivTraceEnabled)
            	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());

            messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());

            throw e;
        }
    }
    
    // Close File
    public void closeFile(String fileName, SccProcessorStatus messages)
    		throws Exception
    {
    	// Sends [File.Close("fileName", 2 )]; a rejected close is reported under SCC0050 with the
    	// command text but not signalled to the caller. Only exceptions, after an SCC9999 message,
    	// propagate.
    	boolean closeRC = true;
        String msg = null;
        StringBuffer cmd = new StringBuffer();
        
        try
        {
	        if (cvCloseDelay != 0) Thread.sleep(cvCloseDelay);
	
	        cmd.setLength(0);
	        cmd.append("[File.Close(\"");
	        cmd.append(fileName);
	        cmd.append("\", 2 )]");
	        if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "File Close string = " + cmd);
	        closeRC = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
	
	        msg = DDECommand.DDERequest(ivDdeInstID, ivConvID, "ReturnMessage", 13, ivTimeout);
	        
	        // Any reply is recorded under SCC0051, whether or not the close succeeded.
	        if ((msg != null) && (msg.length() > 0))
	        {
	            if (ivTraceEnabled)
	            	Global.trace.println("SERVER", 2L, null, "File Close message = " + msg);
	            messages.addMessage("SCC0051",getMessage("SCC0051"),msg);
	        }
	
	        if (!closeRC)
	        {
	            ivMsgStr = getMessage("SCC0050");
	            messages.addMessage("SCC0050",getMessage("SCC0050"),cmd.toString());
	            if (ivTraceEnabled)
	            	Global.trace.println("SERVER", 2L, null, "File Close message = " + msg);
	        }
        }
        catch (Exception e)
        {
            if (ivTraceEnabled)
            	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());
            
            messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());
            
            throw e;
        }
    }

    public void finalize(SccProcessorStatus messages)
		throws Exception
    {
    	// Ends the server session and releases the DDE ids in a fixed order: File.Exit, then
    	// disconnect the conversation, then uninitialize the instance.
    	boolean cleanupRC = true;
        StringBuffer cmd = new StringBuffer();
        
        try
        {
	        if (cvExitDelay != 0) Thread.sleep(cvExitDelay);
	
	        cmd.setLength(0);
	        cmd.append("[File.Exit()]");
	        if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "Cleanup string = " + cmd);
	        cleanupRC = DDECommand.DDEExecute(ivDdeInstID, ivConvID, cmd.toString(), ivTimeout);
	
	        if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "DDE Disconnect");
	        // cleanupRC is reassigned by each call, so the SCC0060 check below reflects only the
	        // DDEUninitialize result.
	        cleanupRC = DDECommand.DDEDisconnect(ivConvID);
	        if (ivTraceEnabled) Global.trace.println("SERVER", 2L, null, "DDE Uninitialize");
	        cleanupRC = DDECommand.DDEUninitialize(ivDdeInstID);
	
	        if (!cleanupRC)
	        {
	            messages.addMessage("SCC0060",getMessage("SCC0060"),cmd.toString());
	        }
        }
        catch (Exception e)
        {
            // Exceptions add SCC9999 and are rethrown; processExecution's cleanedUp flag keeps
            // this from being called a second time.
            if (ivTraceEnabled)
            	Global.trace.println("SERVER", 2L, null, "DBQExecutorImpl.processExecution() Exception - " + e.toString());
            
            messages.addMessage("SCC9999",getMessage("SCC9999"),e.toString());
            
            throw e;
        }
    }
}
