/*
 * Abstract RMI base for executors that prepares a request and then hands it to a subclass. process
 * reads request attributes into instance fields, normalizes the input and output paths with
 * formatFileName, and builds semicolon-separated KEY=""value"" parameter strings through the
 * buildString overloads and addQuotes. It then calls the subclass's processExecution and orders
 * the status messages by the returned code. Printable copies of the parameter strings are logged
 * with passwords replaced by asterisks. Per-request state lives in instance fields, so process is
 * synchronized. ivPrintOpenParms and isEncryptedPwd are static and shared by every instance.
 */
package com.brarerex.processor;

import com.brarerex.Global;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * The class represents the base class for ShowCase client executors.
 */
@SuppressWarnings("unchecked")
public abstract class ClientExecutorBase implements ClientExecutor
{
    /** Report server identifier */
    protected static String REPORT_SERVER = "ReportServer";
    /**
     * Serves both as the StringTokenizer delimiter and as the text that is doubled in
     * getEncodedFileName.
     */
    public static final String cvDoubleQuote = "\"";
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems \n\nNorthwind Systems Products: Acme(R) Reporting \n\n(C) Copyright Northwind Systems 2005, 2012 \n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Northwind Systems.\n";

    /**
     * Shared by every executor in the JVM. buildString sets it to true when an ODBC_PWD value
     * starts with SCCPWDEN, and checkEncryptedPassword then skips masking. Nothing in this class
     * sets it back to false.
     */
    public static boolean isEncryptedPwd = false;
  
    /**
	 * Sets to true when Trace is enabled
	 */
    private boolean ivTraceEnabled = 
            Global.trace.isTraceLevelEnabled("SERVER", 6L, null);
 
    Integer ivInUse = new Integer(0);

    
    /** File names */
    protected String ivEncodedFileName;
    /**
     * Formatted referenced_file, reassigned on every process call. ivOutFileName below holds the
     * formatted OUTPUT_FILE the same way, and a null there makes buildSaveResultsString return an
     * empty string.
     */
    protected String ivFileName;
    /**
     * Assigned only when OUTPUT_FORMAT is present, so a request without it keeps the previous
     * value, or null on the first request. pdfLocalOutputCheckOk reads it.
     */
    protected String ivFormat;
    protected String ivOutFileName;

    /** Parm strings */
    protected String ivOpenParms;
    /**
     * Static printable copy of the open parameters with passwords masked. buildOpenInstanceString
     * and checkEncryptedPassword write it, and it is shared across instances outside the
     * per-instance lock that process holds.
     */
    public static String ivPrintOpenParms;
    protected String ivRunParms;
    protected String ivPrintParms;
    /**
     * host:port built from server_host and server_port, or null when server_host is absent.
     * formatFileName rewrites names into spsscr form only while this is non-null.
     */
    protected String ivOutAos;
    protected String ivAosUser;
    protected String ivAosPwd;

    /** Message bundle */
    protected ResourceBundle ivMsgs;

    /**
	 * Enterprise Server locations
	 */
    protected boolean ivLocalEs = false;
    
    /**
     * Enterprise-server local save and report paths, filled only through the protected setters
     * further down.
     */
    protected String ivEsLocalTempSaveFileName = null;
    protected String ivEsLocalTempSaveFile = null;
    protected String ivEsLocalOriginalSaveFile = null;
    protected String ivEsLocalOriginalSaveFileName = null;
    
    protected String ivEsLocalTempReportFileName = null;
    protected String ivEsLocalTempReportFile = null;
    protected String ivEsLocalOriginalReportFile = null;
    protected String ivEsLocalOriginalReportFileName = null;
    
    /**
     * Cache for getEsLocalEncodedTempReport; null means it has not been computed yet.
     */
    protected String ivEncodedTempReportFile = null;

    /**
	 * Creates a new instance.
	 * 
	 * @throws RemoteException
	 *         An error with rmi
	 */
    public ClientExecutorBase() throws RemoteException
    {
        // The class implements Remote without extending UnicastRemoteObject, so it must export
        // itself. Port 0 lets RMI choose any free port, and an export failure surfaces as this
        // constructor's RemoteException.
        UnicastRemoteObject.exportObject(this, 0);
    }

    /**
	 * Ping method needed to validate the presence of the object
	 */
    public void ping() throws RemoteException
    {
        // Does nothing except optional tracing. A caller learns that the object is gone only when
        // the remote call itself fails.
        if (ivTraceEnabled)
        {
            Global.trace.println("SERVER", 2L, null, "ClientExecutorBase.ping()");
        }
    }

    /**
	 * Process a task considering attributes and variables. Uses a SccProcessorStatus to indicate return
	 * status.
	 */
    public synchronized boolean process(Hashtable attrs, Hashtable vars, SccProcessorStatus pstat) throws RemoteException
    {
    	// Every step below writes instance fields that the subclass reads during processExecution.
    	// The method is synchronized so that two concurrent requests on one executor cannot
    	// interleave those fields.
    	System.out.println("Starting to process request.");
    	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    	System.out.println("Date:  " + df.format(new Date()));
        /** return code of the processing */
        short rc = 0;
        /** printer for the run */
        String printerName;
        /** File name strings */
        String fileName;

        if (ivTraceEnabled)
        {
            Global.trace.println("SERVER", 2L, null, "---------------------------------------------------");
            Global.trace.println("SERVER", 2L, null, "ClientExecutorBase.process()");
        }

        // attrs is required. pstat is also dereferenced below without a check, so it must be
        // non-null as well.
        if (attrs == null)
        {
            throw new IllegalArgumentException();
        }
        
        // get some server settings
        ivOutAos = (String) attrs.get("server_host");
        
        if (ivOutAos != null)
        {
            // Example: server_host h and server_port 8080 give h:8080. A missing port is
            // concatenated as the text null.
            ivOutAos += ":" + (String) attrs.get("server_port");
        }
        
        ivAosUser = (String) attrs.get("AOS_USER");
        ivAosPwd = (String) attrs.get("AOS_PWD");
        
        // The status starts at 0 before processExecution runs; it receives the same pstat and may
        // set another code.
        rc = 0;
        pstat.setReturnCode(rc);

        if (ivTraceEnabled)
        {
            Global.trace.println("SERVER", 2L, null, "Extract attributes.");
        }

        // get and set the file
        // /////////////////////
        printerName = null;

        fileName = (String) attrs.get("referenced_file");

        // test to see we are going client/server or not
        boolean repository = true;
        // A null referenced_file leaves repository true. A parseable URI counts as a repository
        // file only with the spsscr scheme, and an unparseable string counts as local only when it
        // starts with file:/.
        if (fileName != null)
        {
            try
            {
                URI uri = new URI(fileName);
                // now test regarding the protocol, if it is
                // 'spsscr' then we are repository file, else we
                // are a local file
                repository = "spsscr".equals(uri.getScheme());
            }
            catch (URISyntaxException e)
            {
                // trying to cover for a windows path here
                // just in case it comes in this way, this
                // should mean it is a 'local' or 'file' uri
                if (fileName.startsWith("file:/"))
                {
                    repository = false;
                }
            }
        }

        // now format the filename for appropriate use
        // client/server or not of course
        ivFileName = formatFileName(fileName);

        // get the format for the run
        Object obj = attrs.get("OUTPUT_FORMAT");

        if (obj != null)
        {
            ivFormat = obj.toString();
        }

        // get the output file
        fileName = (String) attrs.get("OUTPUT_FILE");

        // now format the filename for appropriate use
        // client/server or not of course
        ivOutFileName = formatFileName(fileName);

        // get the printer id for the run

        obj = attrs.get("OUTPUT_PRINTER");

        if (obj != null)
        {
            printerName = obj.toString();
        }

        if (ivTraceEnabled)
        {
            Global.trace.println("SERVER", 2L, null, "ivFilename    = " + ivFileName);
            Global.trace.println("SERVER", 2L, null, "ivFormat      = " + ivFormat);
            Global.trace.println("SERVER", 2L, null, "ivOutFileName = " + ivOutFileName);
            Global.trace.println("SERVER", 2L, null, "printerName = " + printerName);
        }

        System.out.println("File Name:  " + ivFileName);
        
        // setup parms for instance creation

        StringBuffer parms = new StringBuffer();
        // Must run after ivOutAos, ivAosUser and ivAosPwd are set above, because the open string
        // embeds the AOS credentials for repository files. The call also refreshes the static
        // ivPrintOpenParms that is printed next.
        ivOpenParms = buildOpenInstanceString(attrs);
        System.out.println("Open parms = " + ivPrintOpenParms);
        // setup parms run instance
        parms.setLength(0);
        // The run string is always RUN_MODE=INTERACTIVE, with the value unquoted, unlike entries
        // built by buildString.
        parms.append("RUN_MODE=INTERACTIVE");
        ivRunParms = parms.toString();
        System.out.println("Run parms = " + ivRunParms);

        // setup parms for printing to printer
        if (printerName != null && printerName.length() > 0 && !printerName.equals("0"))
        {
            // Printer parameters are built only for a non-empty printer name other than 0;
            // otherwise ivPrintParms keeps whatever value it already had. The buffer is cleared
            // first because it still holds the run parameters.
            parms.setLength(0);
            parms.append("OUTPUT_OPTION");
            parms.append("=");
            parms.append("PRINTER");

            // Example: with only OUTPUT_FORMAT PDF present, the result is
            // OUTPUT_OPTION=PRINTER;OUTPUT_FORMAT=""PDF"";SAVE_HEADINGS=""1"";APPLY_EDIT_MASKS=""1"";OUTPUT_DETAILS_ONLY=""0"";INCLUDE_SUMMARY_TEXT=""1"".
            buildString(attrs, "OUTPUT_FORMAT", parms);
            buildString(attrs, "SAVE_HEADINGS", parms, "1");
            buildString(attrs, "APPLY_EDIT_MASKS", parms, "1");
            buildString(attrs, "OUTPUT_DETAILS_ONLY", parms, "0");
            buildString(attrs, "INCLUDE_SUMMARY_TEXT", parms, "1");
            ivPrintParms = parms.toString();
            System.out.println("Print parms = " + ivPrintParms);
        }

        // off to the processor for action
        rc = processExecution(attrs, vars, pstat);
        // we handle our own use of the return code in 'pstat', so if
        // return code was = -1, remove last messageaddition and add
        // the ER message as the last item so that SC computes success
        // on any but last message
        if(rc == -1)
        {
            // save the last message
            String lastMsg = pstat.getMessage(pstat.getMessageCount()-1);
            // remove last message from array  
            pstat.removeMessage(pstat.getMessageCount()-1);
            // add the er message
            addERHostToMessage(attrs, pstat);
            // add last message to the end of array
            pstat.addMessage(lastMsg);
        }
        else
        {
            // just add the ER message and we'll test based on last message
            addERHostToMessage(attrs, pstat);
        }
        // For rc -1 the previous last status message was moved after the host message, so it stays
        // last. Only -1 makes process return false; 3 is logged as partial errors but still
        // returns true, like 0 or any other code.
        if (rc == 3)
        {
        	System.out.println("Processing complete with partial errors.\n");
        }
        else if (rc == -1)
        {
        	System.out.println("Processing complete WITH errors.\n");
        }
        else
        {
        	System.out.println("Processing complete with NO errors.\n");
        }
        
        if (rc == -1)
        {
            return false;
        }
        return true;
    }

    /**
     * Masks the ODBC password in the printable open parameters unless the
     * password is already encrypted.
     */
    
    protected void checkEncryptedPassword()
    {
        // Runs only when buildString has not flagged ODBC_PWD as already encrypted. It works on
        // the static ivPrintOpenParms, so buildOpenInstanceString must assign that field before
        // calling here.
        if(!isEncryptedPwd)
        {
            // get the position of ODBC_PWD and mask the password portion
            String strPwdKey = new String("ODBC_PWD");            
            String strPwdEnd = new String("\"\";");
            int pwdStartIndex = -1;
            int pwdEndIndex = -1;
            int counter = -1;
            int pwdTempEndIndex = -1;
            
            if(ivPrintOpenParms.indexOf(strPwdKey)!= -1)
            {
                // The +3 skips the = and the two opening quotes that buildString writes, so start
                // lands on the first password character. Example: ODBC_PWD=""abc"";... puts start
                // on a and end on the "";" that follows c.
                pwdStartIndex = ivPrintOpenParms.indexOf(strPwdKey) + strPwdKey.length() + 3;
                pwdEndIndex = ivPrintOpenParms.indexOf(strPwdEnd, pwdStartIndex);

                // A triple quote comes from an embedded quote that addQuotes expanded, and it can
                // form an earlier "";" inside the password. While such a sequence lies at or
                // before the current end, the end moves on to the next terminator.
                counter = ivPrintOpenParms.indexOf("\"\"\"",pwdStartIndex);
                while ((counter != -1) && (counter <= pwdEndIndex) && (pwdEndIndex != -1))
                {
                    // get another terminal -> pwdEndIndex
                    pwdTempEndIndex = pwdEndIndex;
                    pwdEndIndex = ivPrintOpenParms.indexOf(strPwdEnd, pwdEndIndex + 1);
                    counter = ivPrintOpenParms.indexOf("\"\"\"",counter + 1);
                    // If no later terminator exists, the last one found is kept and the search
                    // stops.
                    if(pwdEndIndex == -1)
                    {
                        pwdEndIndex = pwdTempEndIndex;
                        break;
                    }
                }
            }
            else
            {
                // ODBC_PWD not found, nothing to mask
                return;
            }
                
            StringBuffer tempStrBuf = new StringBuffer(ivPrintOpenParms);
            
            try
            {
                // Characters are overwritten in place, so the length is unchanged; ""abc"" becomes
                // ""***"". When the first terminator search found nothing, end is -1 and nothing
                // is masked.
                for(int i = pwdStartIndex; i< pwdEndIndex; i++)
                {
                    tempStrBuf.setCharAt(i, '*');
                }
                ivPrintOpenParms = tempStrBuf.toString();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        }
    }
    
    /**
     * Builds the parameters used for open instance from the attributes.
     * 
     * @param attrs
     *            The request attributes
     * @return The open instance parameters
     */
    protected String buildOpenInstanceString(Hashtable attrs)
    {
        /** information about the file object */
        String fileName;

        // get the file name

        Object obj = attrs.get("referenced_file");
        fileName = null;

        // test for client/server or remote call
        boolean repository = true;
        // Same repository test as in process: a missing referenced_file, or one with the spsscr
        // scheme, counts as a repository file.
        if (obj != null)
        {
            fileName = obj.toString();
            if (fileName != null)
            {
                try
                {
                    URI uri = new URI(fileName);
                    // now test regarding the protocol, if it is
                    // 'spsscr' then we are repository file, else we
                    // are a local file
                    repository = "spsscr".equals(uri.getScheme());
                }
                catch (URISyntaxException e)
                {
                    // trying to cover for a windows path here
                    // just in case it comes in this way, this
                    // should mean it is a 'local' or 'file' uri
                    if (fileName.startsWith("file:/"))
                    {
                        repository = false;
                    }
                }
            }
        }

        System.out.println("File Name:  " + fileName);
        
        // open parms will be passed as initialization parameters
        
        StringBuffer parms = new StringBuffer();
        parms.setLength(0);
        
        // Entries appear in call order: LOAD_OLAP_UID, LOAD_OLAP_PWD, ODBC_USER, ODBC_PWD, the AOS
        // entries for repository files, REPORT_TYPE, JDE_LIBRARYLIST, then APPNAME. Missing
        // attributes are simply skipped.
        buildString(attrs, "LOAD_OLAP_UID", parms);
        buildString(attrs, "LOAD_OLAP_PWD", parms);

        String ds_user = (String) attrs.get("ODBC_USER");
        String ds_pwd = (String) attrs.get("ODBC_PWD");
        
        if (ivTraceEnabled)
        {
            Global.trace.println("SERVER", 2L, null, "ClientExecutorBase : Data Source User " + ds_user);
            
        }
        String pwd = ds_pwd;
        if (ivTraceEnabled)
        {
        	
        }
        if (pwd != null) 
        {
        	attrs.put("ODBC_PWD", pwd);

        }
        buildString(attrs, "ODBC_USER", parms);
        // This call also sets isEncryptedPwd when the value starts with SCCPWDEN, which
        // checkEncryptedPassword tests later in this method.
        buildString(attrs, "ODBC_PWD", parms);

        // ivAosUser and ivAosPwd are filled by process from AOS_USER and AOS_PWD. For repository
        // files both must be non-null, because addQuotes calls length() on its argument.
        if (repository)
        {
            // pass the repository credentials
            buildString("AOS_USER", ivAosUser, parms);
            buildString("AOS_PWD", ivAosPwd, parms);
            buildString(attrs, "server_protocol", parms);
        }
        System.out.println("in here");
        // REPORT_TYPE is sent as a file extension rather than the MIME type. For example,
        // application/vnd.scc-rpt becomes REPORT_TYPE="".rpt"", and a missing type becomes .dbq.
        buildString("REPORT_TYPE",getExtension((String) attrs.get("REPORT_TYPE")),parms);
        
        buildString(attrs, "JDE_LIBRARYLIST", parms);
        
	    // Append the application name to the parms
   		StringBuffer appName = new StringBuffer(";APPNAME=");
   		// APPNAME is appended raw with its own leading separator, so its value is unquoted and it
   		// is always the last entry. The value comes from the global config key, with a fallback
   		// default.
   		appName.append(Global.getGlobalConfig().getValue("enterprise_server.vista_name","INFO_DIR_WEB"));
   		                  		
   		parms.append(appName.toString());
        
   		// The printable copy is taken from the finished string and masked in three steps. The
   		// returned string is rebuilt from the buffer, so every password in it stays in clear text.
   		ivPrintOpenParms = parms.toString();
   		ivPrintOpenParms = maskParm(ivPrintOpenParms, "LOAD_OLAP_PWD", attrs.get("LOAD_OLAP_PWD"));
   		ivPrintOpenParms = maskParm(ivPrintOpenParms, "AOS_PWD", ivAosPwd);
        checkEncryptedPassword();
        System.out.println("Open parms = " + ivPrintOpenParms);

        return parms.toString();
    }

    /**
     * Replaces the quoted value of a parameter with asterisks so the
     * parameter string can be printed.
     */
    private static String maskParm(String parms, String key, Object value)
    {
        // Finds the exact text buildString wrote by quoting the value the same way. Example: key
        // AOS_PWD with value pw turns AOS_PWD=""pw"" into AOS_PWD=""********"". Every match is
        // replaced, and a null value or no match returns parms unchanged.
        if (value == null)
        {
            return parms;
        }
        return parms.replace(key + "=" + addQuotes(value.toString()), key + "=" + addQuotes("********"));
    }

    /**
	 * When processing a file for client/server this will take the passed in
	 * filename and format it for use on the server and give back the foramted
	 * name.
	 * 
	 * @param fileName
	 *            The file name passed into the web service
	 * @return The formatted file name
	 */
    public String formatFileName(String fileName)
    {
        // A null name stays null, so a missing attribute leaves the matching file field null.
        if (fileName == null)
        {
            return null;
        }

        // format the passed in file name for use on the server
        // if local path give it the scr url address
        // put the file name into the url
        String newFile = fileName;

        try
        {
            URI uri = new URI(fileName);
            if ("file".equals(uri.getScheme()))
            {
                StringBuffer newPath = new StringBuffer();
                if (uri.getHost() != null)
                {
                    // for UNC paths only
                    newPath.append("\\\\").append(uri.getHost());
                }
                newPath.append(uri.getPath());

                newFile = newPath.toString();

                // A : at index 2 marks a path like /C:/...; the leading slash is dropped so the
                // drive letter comes first, giving C:/dir/a.rpt in the example above.
                if (newFile.charAt(2) == ':')
                {
                    newFile = newFile.substring(1);
                }

                String fileSeparator = System.getProperty("file.separator");

                // the result of this replace is not used
                newFile.replace('/', fileSeparator.charAt(0));
            }
            else
            {
                // a uri without the repository scheme is pointed at the repository server
                if (ivOutAos != null && !"spsscr".equals(uri.getScheme()))
                {
                    // A non-file URI without the spsscr scheme is pointed at the repository server
                    // built from ivOutAos, keeping the same path. A URISyntaxException from this
                    // constructor also lands in the catch below.
                    URI newURI = new URI("spsscr", ivOutAos, uri.getPath(), null);
                    newFile = newURI.toASCIIString();
                }
            }
        }
        catch (URISyntaxException e)
        {
            // allow for the variations of file paths coming from browsers
            if (fileName.startsWith("file:///"))
            {
                // path in form 'file:///filepath'
                fileName = fileName.substring(8);
                newFile = fileName;
            }
            else if (fileName.startsWith("file://"))
            {
                // path in form 'file://filepath'
                fileName = fileName.substring(5);
                // Dropping only file: keeps the two slashes, which the leading-separator step at
                // the end then normalizes.
                newFile = fileName;
            }
            else if (fileName.startsWith("file:/"))
            {
                // path in form 'file:/filepath'
                fileName = fileName.substring(6);
                newFile = fileName;
            }
            else if (fileName.startsWith("file:\\"))
            {
                // path in form 'file:\filepath'
                fileName = fileName.substring(6);
                newFile = fileName;
            }
            // put the file name into the url
            else
            {
                // by default whatever the path was put from request
                // this is a server side file at this point
                if (ivOutAos != null && !fileName.startsWith("spsscr://"))
                {
                    StringBuffer outFlNm = new StringBuffer();
                    outFlNm.append("spsscr://").append(ivOutAos).append(fileName);
                    newFile = outFlNm.toString();
                }
            }
        }

        // paths may start with one or more / or separator
        // characters; replace them with a double separator

        if (newFile.startsWith("/") || newFile.startsWith(File.separator))
        {
            // now lets chop and append it all together
            for(int i=0; i<newFile.length(); i++)
            {
                // Finds the first character that is neither / nor the platform separator, and
                // replaces everything before it with exactly two platform separators. Example on a
                // / platform: ///share/x becomes //share/x. A name made only of separators is left
                // as it is.
                if( (newFile.charAt(i) != '/')  &&
                        (newFile.charAt(i) != File.separatorChar) )
                {
                    String tempFile = newFile;
                    StringBuffer sb = new StringBuffer();
                    sb.append(File.separator).append(File.separator);
                    sb.append(tempFile.substring(i));
                    newFile = sb.toString();
                    break;
                }
            }

        }

        return newFile;
    }

    /**
	 * Appends a parameter from the attributes, or the default value when
	 * the attribute is missing.
	 * 
	 * @param attrs
	 *            The message passed in
	 * @param key
	 *            The key
	 * @param parms
	 *            The string buffer of strings to append to
	 * @param defVal
	 *            The default value to use here to append
	 */
    public static void buildString(Hashtable attrs, String key, StringBuffer parms, String defVal)
    {
        // A missing attribute falls back to defVal, so this key is always emitted. Example: an
        // absent SAVE_HEADINGS with default 1 gives SAVE_HEADINGS=""1"".
        Object obj = attrs.get(key);

        if (obj != null)
        {
            buildString(key, obj.toString(), parms);
        }
        else
        {
            buildString(key, defVal, parms);
        }
    }

    /**
	 * Appends a parameter from the attributes if it is present.
	 * 
	 * @param attrs
	 *            The message passed in
	 * @param key
	 *            The key
	 * @param parms
	 *            The string buffer of strings to append to
	 */
    public static void buildString(Hashtable attrs, String key, StringBuffer parms)
    {
        // Unlike the overload with a default value, a missing attribute adds nothing here.
        Object obj = attrs.get(key);
        // flag an already encrypted database password
        if(key.equals("ODBC_PWD") && obj != null) 
        {
            String val = obj.toString();
            // This prefix check can only set the shared flag; it never clears it.
            if(val.startsWith("SCCPWDEN"))
            {
                isEncryptedPwd = true;
            }
        }
        	
        if (obj != null)
        {
        	buildString(key, obj.toString(), parms);
        }
    }

    /**
	 * Build a parm string for passed in key and parm.
	 * 
	 * @param key
	 *            The key
	 * @param value
	 *            The value
	 * @param parms
	 *            The string buffer of strings to append to
	 */
    public static void buildString(String key, String value, StringBuffer parms)
    {
        // The ; is written before every entry except the first, so no separator trails the string.
        // Example: appending A with x, then B with y, to an empty buffer gives A=""x"";B=""y"".
        if (parms.length() > 0)
        {
            parms.append(";");
        }

        parms.append(key);
        parms.append("=");
        parms.append(addQuotes(value));
    }

    /**
	 * Appends an attribute as key=value; without quoting the value.
	 * 
	 * @param attrs
	 *            The attributes
	 * @param key
	 *            The key
	 * @param parms
	 *            The string buffer of strings to append to
	 */
    public static void buildStringWithoutQuotes(Hashtable attrs, String key, StringBuffer parms)
    {
        // Writes K=v; with the separator after the entry, unlike buildString, which writes it
        // before. A missing key adds nothing.
        Object obj = attrs.get(key);
        
        if (obj != null)
        {
            parms.append(key);
            parms.append("=");
            parms.append(obj.toString());
            parms.append(";");
        }
    }

    /**
	 * Quotes a string value. The value is enclosed in two double quotes on
	 * each side and every embedded double quote is followed by three more.
	 * 
	 * @param str
	 *            - The string to quote
	 * @return The quoted string
	 */
    public static String addQuotes(String str)
    {
        // Example: a"b becomes ""a""""b"", with two quotes on each side and three more after the
        // embedded quote. An empty string gives four quotes, and a null str cannot be quoted.
        char chQuote = '"';
        StringBuffer buff = new StringBuffer();
        buff.append(chQuote);
        buff.append(chQuote);

        int len = str.length();
        for (int i = 0; i < len; i++)
        {
            buff.append(str.charAt(i));

            if (str.charAt(i) == chQuote)
            {
                buff.append(chQuote);
                buff.append(chQuote);
                buff.append(chQuote);
            }
        }

        buff.append(chQuote);
        buff.append(chQuote);
        return buff.toString();
    }

    /**
	 * Process the task with the native components.
	 * 
	 * @param attrs
	 *            The request attributes
	 * @param vars
	 *            The request variables
	 * @param pstat
	 *            The return status
	 * @return the return status
	 */
    protected abstract short processExecution(Hashtable attrs, Hashtable vars, SccProcessorStatus pstat);

    /**
     * Will return a string message based on a message key.
     * 
     * @param key
     *            Key of message to get
     * @return value Value of message based on key
     */
    protected String getMessage(String key)
    {

        // check to see if we have been initialized
        if (ivMsgs == null)
        {
            // get string bundle based on name
            ivMsgs = ResourceBundle.getBundle("com.brarerex.resources.sccexec");
        }

        // The bundle is loaded once per instance on first use, outside the try, so a missing
        // bundle is not handled here. A key missing from the bundle comes back as the key text
        // itself.
        String value = null;
        try
        {
            if (ivMsgs != null)
            {
                value = ivMsgs.getString(key);
            }
            else
            {
                value = key;
            }
        }
        catch (Exception e)
        {
            value = key;
        }

        return value;
    }

    /**
	 * init method for adding Showcase server to registry.
	 */
    public boolean addSCServer(Object oServerName, Object oIpAddr, Object oPort)
    {
        // Returns false unless all three values are non-null and non-empty. Only then is the
        // native registration called, with two fixed extra arguments.
        boolean retCode = false;
        // This trace and the next one are written regardless of ivTraceEnabled.
        Global.trace.println("SERVER", 2L, null, "ClientExecutorBase.addSCServer()");
        StringBuffer sb = new StringBuffer();
        sb.append("oServerName = ").append(oServerName);
        sb.append("oIpAddr = ").append(oIpAddr);
        sb.append("oPort = ").append(oPort);
        Global.trace.println("SERVER", 2L, null, sb.toString());

        if (oServerName != null && oIpAddr != null && oPort != null)
        {
            String serverName = oServerName.toString();
            String ipAddr = oIpAddr.toString();
            String port = oPort.toString();

            if (serverName.length() > 0 && ipAddr.length() > 0 && port.length() > 0)
            {
                // add the server to the registry
                retCode = addShowCaseServer(serverName, ipAddr, port, "200", "15000");
            }
            if (ivTraceEnabled)
            {
                Global.trace.println("SERVER", 2L, null, "Added server " + serverName + " to registry.");
            }
        }
        else
        {
            if (ivTraceEnabled)
            {
                Global.trace.println("SERVER", 2L, null, "Did NOT add server to registry.");
            }
        }
        return retCode;
    }

    protected String getEncodedFileName()
    {
        // Computed from ivFileName on the first call, then returned unchanged on later calls while
        // the field is non-null.
        if (ivEncodedFileName != null)
        {
            return ivEncodedFileName;
        }
        else
        {
            ivEncodedFileName = getEncodedFileName(ivFileName);
            return ivEncodedFileName;
        }
    }

    protected String getEsLocalEncodedTempReport()
    {
        // Same caching for the temp report path: setting ivEsLocalTempReportFile after the first
        // call does not change the cached value.
        if (ivEncodedTempReportFile != null)
        {
            return ivEncodedTempReportFile;
        }
        else
        {
            ivEncodedTempReportFile = getEncodedFileName(ivEsLocalTempReportFile);
            return ivEncodedTempReportFile;
        }
    }

    protected String getEncodedFileName(String fileName)
    {
        // Returning delimiters makes each double quote its own token, which is then doubled, so
        // a"b gives a""b. fileName must be non-null.
        StringTokenizer tz = new StringTokenizer(fileName, cvDoubleQuote, true);
        StringBuffer sb = new StringBuffer();
        String token;
        while (tz.hasMoreElements())
        {
            token = (String) tz.nextElement();
            if (token.equals(cvDoubleQuote))
            {
                sb.append(cvDoubleQuote).append(cvDoubleQuote);
            }
            else
            {
                sb.append(token);
            }
        }
        return sb.toString();
    }

    /**
	 * Builds the save to file parameters used from the attributes
	 * 
	 * @param attrs
	 *            The passed in attributes
	 * @return The parameters string to send along
	 */
    protected String buildSaveResultsString(Hashtable attrs)
    {
        /** information about the object in the response */
        StringBuffer parms = new StringBuffer();

        // setup parms for save to file

        parms.setLength(0);
        // With no output file the result is empty. Entry order: OUTPUT_OPTION=FILE unquoted, the
        // destination AOS entries for repository targets, OUTPUT_METADATA, FOLDER_TYPE,
        // OUTPUT_FORMAT, OUTPUT_FILE, the four options with defaults, then send_to_printer
        // defaulting to 0.
        if (ivOutFileName != null)
        {
            parms.append("OUTPUT_OPTION");
            parms.append("=");
            parms.append("FILE");

            getExtension((String) attrs.get("REPORT_TYPE"));
            
            boolean repository = false;

            if (ivOutFileName.startsWith("spsscr://") || ivOutFileName.startsWith("spsscr:\\"))
            {
                repository = true;
            }

            if (repository)
            {
                // need to handle client/server retrieval
                buildString("AOS_USER_DST", (String) attrs.get("AOS_USER"), parms);
                buildString("AOS_PWD_DST", (String) attrs.get("AOS_PWD"), parms);
                buildString(attrs, "server_protocol", parms);
            }

            // Writing output metadata to scr file
            String metadata = (String) attrs.get("OUTPUT_METADATA");
                
            if(metadata != null)
            {       
                // The first CRLF anywhere is removed and every later one becomes a space. Example:
                // A\r\nB\r\nC becomes AB C, and \r\nA\r\nB becomes A B.
                metadata = metadata.replaceFirst("\r\n", "");
                metadata = metadata.replaceAll("\r\n", " ");
                buildString("OUTPUT_METADATA", metadata, parms);
            }

            buildString(attrs, "FOLDER_TYPE", parms);
            buildString(attrs, "OUTPUT_FORMAT", parms);
            buildString("OUTPUT_FILE", ivOutFileName, parms);

            buildString(attrs, "SAVE_HEADINGS", parms, "1");
            buildString(attrs, "APPLY_EDIT_MASKS", parms, "1");
            buildString(attrs, "OUTPUT_DETAILS_ONLY", parms, "0");
            buildString(attrs, "INCLUDE_SUMMARY_TEXT", parms, "1");

            buildString(attrs, "send_to_printer", parms, "0");
            // Only the printed copy hides the destination password; the returned string is not
            // masked.
            System.out.println("Save parms = " + maskParm(parms.toString(), "AOS_PWD_DST", attrs.get("AOS_PWD")));
        }

        return parms.toString();
    }

    /**
     * Adds a message and populate the "message" and "translated_message" fields
     * in a message.
     * 
     * @param pstat
     *            The status the message is added to
     * @param msgID
     *            The id value of the message to retrieve
     * @param value
     *            The parms string array of parameter variables to pass to the
     *            message
     */
    private void addMessage(SccProcessorStatus pstat, StringBuffer msgID, Object[] value)
    {
        try
        {
            // Looks up the text for msgID, falling back to the key itself, and fills in arguments
            // only when there are any. The same text goes into both message fields. An exception
            // is only traced, and the status then gets no message.
            String msg = null;
            String msgId = null;
            if (msgID != null)
            {
                msgId = msgID.toString();
            }
            if ((value != null) && value.length > 0)
            {
                msg = Message.getFormattedResourceString(getMessage(msgId), value, Locale.getDefault());
            }
            else
            {
                msg = getMessage(msgId);
            }
            pstat.addMessage(msgId, msg, msg);
        }
        catch (Exception e)
        {
            if (ivTraceEnabled)
            {
                Global.trace.println("SERVER", 2L, null, "ClientExecutorBase.process() Exception - " + e.toString());
            }
        }
    }

    
    
    /**
     * Adds the enterprise server host name to the processor status message
     * 
     * @param attrs
     *            The request attributes
     * @param pstat
     *            The SccProcessorStatus that we are marking success on
     */
    protected void addERHostToMessage(Hashtable attrs, SccProcessorStatus pstat)
    {
        // add a message with the enterprise server host name to report on
        // no translated message, it's based on the server
        try
        {
            // The host comes from enterprise_server_host and may be null, and the translated text
            // is left empty. Exceptions are traced and otherwise ignored, so process continues
            // either way.
            String[] value = new String[1];
            value[0] = (String) attrs.get("enterprise_server_host");
            String transMsg = Message.getFormattedResourceString("SERVER_PROCESSED_REQUEST", value, Locale.getDefault());
            pstat.addMessage("SERVER_PROCESSED_REQUEST", transMsg, "");
        }
        catch (Exception e)
        {
            if (ivTraceEnabled)
            {
                Global.trace.println("SERVER", 2L, null, "ClientExecutorBase.process() Exception - " + e.toString());
            }
        }
    }

    /** Determine if the filename is for a server file or client file */
    protected boolean isServerFile(String file)
    {
        if (!(file.toLowerCase().startsWith("spsscr://") || file.toLowerCase().startsWith("spsscr:\\")))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Checks that the directory of a local PDF output file is writable.
     * Other formats and server files always pass.
     */
    protected boolean pdfLocalOutputCheckOk(String outputFile)
    {
        // Only the single PDF format name compared here is checked. ivFormat must be non-null, so
        // this relies on process having set it.
        if (!ivFormat.equalsIgnoreCase("PDFAmyuni"))
        {
            return true;
        }

        if (isServerFile(outputFile))
        {
            return true; // If attempting to put PDF on server, allow it.
        }

        // Determine if the output path allows writing
        int slashIndex = outputFile.lastIndexOf("\\");
        // Uses whichever of \ or / occurs last, so mixed paths work; example: C:\out/r.pdf checks
        // C:\out. File.canWrite also returns false when the directory does not exist.
        int backIndex = outputFile.lastIndexOf("/");
        int index = slashIndex;
        if (backIndex > slashIndex)
        {
            index = backIndex;
        }
        String outputFileDir = outputFile.substring(0, index);
        File f = new File(outputFileDir);
        return f.canWrite();
    }

    /**
	 * init method for adding Showcase server to registry.
	 */
    private native boolean addShowCaseServer(String serverName, String ipAddr, String port, String option3, String option4);

   
    protected void setEsLocalOriginalSaveFileName(String fileName)
    {
        ivEsLocalOriginalSaveFileName = fileName;
    }
    protected void setEsLocalOriginalSaveFile(String file)
    {
        ivEsLocalOriginalSaveFile = file;
    }
    protected void setEsLocalTempSaveFile(String file)
    {
        ivEsLocalTempSaveFile = file;
    }
    protected void setEsLocalTempSaveFileName(String fileName)
    {
        ivEsLocalTempSaveFileName = fileName;
    }
    

    protected void setEsLocalOriginalReportFileName(String fileName)
    {
        ivEsLocalOriginalReportFileName = fileName;
    }
    protected void setEsLocalOriginalReportFile(String file)
    {
        ivEsLocalOriginalReportFile = file;
    }
    /**
     * Set this before the first getEsLocalEncodedTempReport call, because the encoded form is
     * cached.
     */
    protected void setEsLocalTempReportFile(String file)
    {
        ivEsLocalTempReportFile = file;
    }
    protected void setEsLocalTempReportFileName(String fileName)
    {
        ivEsLocalTempReportFileName = fileName;
    }
    
    private String getExtension(String mimeType)
    {
        // A null type is treated as the dbq MIME type and yields .dbq. Known types map
        // case-insensitively to .dbq, .rpt, .xlr or .xls; any other string is returned unchanged,
        // so text/plain stays text/plain.
        if (null == mimeType)
        {
            mimeType = "application/vnd.scc-dbq";
        }
        String ext = mimeType;
        if (mimeType.equalsIgnoreCase("application/vnd.scc-dbq"))
        {
            ext = ".dbq";
        }
        else if (mimeType.equalsIgnoreCase("application/vnd.scc-rpt"))
        {
            ext = ".rpt"; 
        }
        else if (mimeType.equalsIgnoreCase("application/vnd.spss-xlr"))
        {
            ext = ".xlr";
        }      
        else if (mimeType.equalsIgnoreCase("application/vnd.ms-excel"))
        {
            ext = ".xls";	
        }
        return ext;
    }
   
}
