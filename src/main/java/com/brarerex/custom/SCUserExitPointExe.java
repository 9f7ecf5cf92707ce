package com.brarerex.custom;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.security.SCUser;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.SccCrypt;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A class used to load and execute the exit programs
 * defined by the user.
 * The sql is passed to the exit programs and the possibly
 * modified sql is returned for processing.
 */
public class SCUserExitPointExe {
   static final String COPYRIGHT = "Copyright Example Software Inc. 2001";
   /**
    * The exit point name comes from the global configuration, so it is the same for every
    * executor; it is also the substitution text written to the job log before a mode 2 program
    * runs.
    */
   static final String SCEXITPOINTNAME = Global.getGlobalConfig().getValue("showcase.exitPointName","SC_QUERY_ROW_SEC");
   static final String SCEXITPOINTFORMAT = "SCRS0100";
   private static String c_osName = System.getProperty("os.name");
   private static String c_osUser = System.getProperty("user.name", "");

   static final int PROFILE_OFFSET = 0;
   static final int APPNAME_OFFSET = 10;
   static final int FUNCTION_OFFSET = 20;
   static final int OBJECTNAME_OFFSET = 30;
   static final int LIBARYNAME_OFFSET = 40;
   static final int MEMBERNAME_OFFSET = 50;
   static final int RECORDFORMAT_OFFSET = 60;
   static final int FORMATNAME_OFFSET = 70;
   static final int CLIENTIPADDRTYPE_OFFSET = 78;
   static final int CLIENTIPADDR_OFFSET = 79;
   /**
    * The length is a 7-digit zoned decimal, one byte per digit, so it fills offsets 124 to 130 and
    * the SQL text starts at 131.
    */
   static final int LENGTH_OFFSET = 124;
   static final int SQL_OFFSET = 131;
   /**
    * The info buffer is SQL_OFFSET + MAX_SQL_LENGTH = 131 + 1052612 = 1052743 bytes, which matches
    * the last offset in the layout table.
    */
   static final int MAX_SQL_LENGTH = 1052612;
   
   private static AS400ZonedDecimal lengthOfSqlZoned = new AS400ZonedDecimal(7,0);
   /**
    * This connection is shared by every executor that calls its programs on the thread, so
    * executePgms never disconnects it.
    */
   private static AS400 c_localSystem = new AS400();
   private AS400 i_localSystem = null;
   private static final String recordFormat = "*ONLY";
   private boolean i_initialized = false;
   private boolean i_rejectAllRequests = false;
   private ArrayList i_programCalls = null;
   
   // Values for modes in which a registered exit pgm is to run
   static final int MLTTHDACN_RUN = 1;
   static final int MLTTHDACN_RUN_WITH_MSG = 2;
   static final int MLTTHDACN_RUN_SINGLE_THREADED = 3;

   /**
    * The return code buffer starts as the reject byte, so an exit program accepts only by writing
    * the accept byte; any other value rejects.
    */
   static final byte EBCDIC_BYTE_RETURN_CODE_ACCEPT = (byte)0xf1; // 0xf1 is '1' the decimal return code to accept sql statement.
   static final byte EBCDIC_BYTE_RETURN_CODE_REJECT = (byte)0xf0;
	private static final String QUSER = "QUSER";
	private Trace i_trace = null;
	private boolean i_traceEnabled = false;
	private SCUser i_user;
	private String i_ipAddr;
	private ConfigSet i_config;
	private boolean i_runOnThread = true;
        
                    
    /**
     * Creates an executor for the given user, configuration
     * and trace.
     */          
    public SCUserExitPointExe(SCUser user, ConfigSet config, Trace trace, boolean traceEnabled ) {
    	i_user=user;
    	i_config=config;
    	i_trace=trace;
    	i_traceEnabled=traceEnabled;
    	// When running as QUSER the exit programs are called on an external process.
    	if (c_osUser.equals(QUSER)) i_runOnThread=false;
    }
    
    /**
     * Creates an executor for the given client IP address, user,
     * configuration and trace.
     */          
    public SCUserExitPointExe(String ipAddr, SCUser user, ConfigSet config, Trace trace, boolean traceEnabled ) {
    	i_ipAddr=ipAddr;
    	i_user=user;
    	i_config=config;
    	i_trace=trace;
    	i_traceEnabled=traceEnabled;
		// When running as QUSER the exit programs are called on an external process.
    	if (c_osUser.equals(QUSER)) i_runOnThread=false;
    }
   
    /**
     * Used to execute the user exit point programs.
     */
    public String executeUserExitPGMs(String sql, 
    		                          CustomizableStatement theVictimStatement) throws SCSQLException, CustomizeException
{
        // On any other operating system the SQL is returned unchanged and no exit program is
        // called.
        if (c_osName==null || !c_osName.equals("OS/400")) return sql;
        String function = "UNKNOWN";
        // The trimmed copy is used only to find the function word; the untrimmed sql is what the
        // exit programs receive. For example, "SELECT * FROM T" gives SELECT, and a single word
        // with no space leaves UNKNOWN.
        String sqlTrimmed = trimAndTruncateString(sql,MAX_SQL_LENGTH); // Need to do this since the SQL may contain spaces in trailing bytes and the SQL may be greater than the exit pgm can deal with.
        int firstSpace = sqlTrimmed.indexOf(' ');
        if (firstSpace != -1)
        	function = sqlTrimmed.substring(0,firstSpace);
        

        // The padded default becomes "*NONE" once trimAndTruncateString trims it.
        String appName = i_config.getValue("brarerex.appname","*NONE                           "); // Default when no application name is configured
        // All Vista application names are reported as *VISTA.
        if (appName.equalsIgnoreCase("VISTA") || appName.equalsIgnoreCase("VISTA_BATCH") || appName.equalsIgnoreCase("VISTAPRO"))
          appName = "*VISTA";
        
        i_user.getName();
        if (i_traceEnabled)
			i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.Application Name... "+appName);
		
        Collection tableRefs = theVictimStatement.getAllTablesReferences();
        if (tableRefs.size()>1)
           function = "JOIN";
        
        // The calls are made once per referenced table, and each call gets the SQL returned by the
        // previous one, so one table's changes are seen by the next.
        Iterator i = tableRefs.iterator();
        while (i.hasNext()){
    		ParseTreeTableRef ref = (ParseTreeTableRef) i.next();
    		String memberName = ref.getMemberName();
    		if (memberName==null)
    		  memberName = "*FIRST";
    		if (i_traceEnabled)
    			i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.Client IP Address... "+i_ipAddr);
    		String	clientIPAddrType = "0";
    		// Each value is trimmed and cut to its field width in the info buffer: 10 bytes for
    		// the names, 1 for the address type and 45 for the address.
    		sql = executePgms(trimAndTruncateString(i_user.getName(),10), trimAndTruncateString(appName,10), trimAndTruncateString(function,10), trimAndTruncateString(ref.getTableName(),10),
    		trimAndTruncateString(ref.getSchemaName(),10),trimAndTruncateString(memberName,10),
    		trimAndTruncateString(clientIPAddrType,1),trimAndTruncateString(i_ipAddr,45),sql);
    	}
        
        
        return sql;
}

    /**
     * Used to trim a string and make sure that it does not
     * exceed maxLength.
     */   
     private String trimAndTruncateString(String inputString, int maxLength)
{
		  // A null input gives "". For example, "  ABCDEFGHIJKL " with maxLength 10 gives
		  // "ABCDEFGHIJ".
		  String trimmed = inputString;
		  if (inputString==null) 
		     trimmed = "";
		  trimmed = trimmed.trim();
		  if(trimmed.length()>maxLength)
		    trimmed = trimmed.substring(0,maxLength);
		  return trimmed;
}
      
    /**
     * Returns the value of the PCSACC network attribute.
     */    
    static native String retrivePCSACCValue();
  /**
     * Returns the exit programs registered for the given
     * exit point and format.
     */    
    static native String retrieveExitPrograms(String exitPointName, String exitFormatName);
    
    /**
     * Executes the exit program returning the possibly modified 
     * sql or throws an error if the program rejects the request
     * or cannot be run.
     */
    private String executePgm(AS400 system, ProgramCall pgmCall, ProgramParameter[] parameterList) throws SCSQLException
{
		String sql = null;
	    boolean programRan = false; 
		
		// If the parameter list is vetoed, the failure is only printed and the call still runs.
		try {
		    pgmCall.setParameterList(parameterList);
		} catch (PropertyVetoException e1) {
			e1.printStackTrace();
		}

		try {
		   if (i_traceEnabled)
			  i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.Exit Before running the program... "+programRan);
		   programRan = pgmCall.run();
		   if (i_traceEnabled)
			  i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.Exit Program Ran... "+programRan);
		} catch (Exception e){
  		   SCServerImpl.logException("JDBC", null, e, i_trace);
			SCSQLException sce = new SCSQLException("MSG_Error_Processing_User_Exit",pgmCall.getProgram());
			SCServerImpl.getServerLog().println("JDBC",4L,null,sce.getLocalizedMessage());		
			if (i_traceEnabled)
				sce.printStackTrace();
			throw sce;
		} catch(Throwable t){
   	    	if (i_traceEnabled)
			  t.printStackTrace();
		}
		
		if (programRan) {
			if (i_traceEnabled)
				i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.Exit Program Ran... "+programRan);			
			byte outBytes[] = parameterList[0].getOutputData();
			byte returnCode = outBytes[0];
		    if (i_traceEnabled)
					i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.Exit Program Ran... "+programRan);
			
		    if (returnCode == EBCDIC_BYTE_RETURN_CODE_ACCEPT ){
				byte returnBytes[] = parameterList[1].getOutputData();
				// The length is read back from the program's output at offset 124, the same place
				// as LENGTH_OFFSET, so an exit program may return SQL of a different length.
				int lengthOfSql = (int) lengthOfSqlZoned.toDouble(returnBytes,124);
				AS400Text convertSql = new AS400Text(lengthOfSql,system);
				sql = (String)convertSql.toObject(returnBytes,SQL_OFFSET);
			} else {
			 throw new SCSQLException("MSG_Rejected_By_Exit_Program");
			}
		} else {
			AS400Message[] messageList=pgmCall.getMessageList();
			for (int idx = 0; idx < messageList.length; ++idx) {
				String errorMsg = messageList[idx].getText();
				try {
					// The message is loaded so that getHelp has the help text to add to the log
					// line.
					messageList[idx].load();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				errorMsg = errorMsg + "\n" + messageList[idx].getHelp();
				SCServerImpl.getServerLog().println(
					"JDBC",
					4L,
					null,
					errorMsg);
			}     
			SCSQLException sce = new SCSQLException("MSG_Error_Processing_User_Exit",pgmCall.getProgram());
			SCServerImpl.getServerLog().println("JDBC",4L,null,sce.getLocalizedMessage());		
            throw sce;
		} 
		return sql;
}
            
  /**
   * Used to run all of the exit programs registered for the
   * user exit point.
   * The table below describes the parm data structure.
   * ---------------------------------------------------------------------
   * Offset    Display        C      Description
   *   0        1 -   10           - User profile name.
   *  10        11 -   20          - Application ID.
   *  20        21 -   30          - Function.
   *  30        31 -   40          - Referenced object name.
   *  40        41 -   50          - Referenced object library name
   *  50        51 -   60          - Referenced member name
   *  60        61 -   70          - Record format name
   *  70        71 -   78          - Format name.
   *  78        79 -   79          - ClientIPAddrType
   *  79        80 -   124 (45 bytes)- ClientIPAddr
   * 124       125 -  131          - Length of the SQL request.
   * 131       132 - 1052743       - The text of the SQL request.
   * ---------------------------------------------------------------------
   * 
   * All of the the character fields are left justified and padded out with blanks.
   * 
   * The function is the first word of the SQL request, or JOIN when
   * the request references more than one table.
   */          
  public String executePgms(String profile, String appName, String function, String objectName, String libraryName, String memberName, String clientIPAddrType, String clientIPAddr, String sql) throws SCSQLException, CustomizeException
{
      // Exit programs are loaded once for each executor and then reused by every later call.
      if (!i_initialized){
       loadExitPrograms();
       i_initialized = true;
      }
      
       // This is checked before the empty list test, so *REJECT refuses every request even though
       // no program was loaded.
       if(i_rejectAllRequests) {
       	throw new SCSQLException("MSG_Rejected_By_NETATR");
       } 
       
       if (i_programCalls==null) return sql; // No exit programs are assigned to the exit point so just return the sql
      if (i_traceEnabled)
		i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.executePgms... SQL:"+sql);
      
      // Reject sql containing unicode data unless substitution is allowed
      boolean containsUnicode = CustomizerUtil.containsUnicodeData(sql,i_traceEnabled,i_trace,i_user);
      if (containsUnicode) {
        String substitutionAllowed = Global.getGlobalConfig().getValue("brarerex.useSubstitionForExitPrograms","FALSE").trim();
        if (substitutionAllowed.equalsIgnoreCase("FALSE")) {
      	  SCSQLException sce = new SCSQLException("MSG_Error_User_Exit_Unicode");
		  SCServerImpl.getServerLog().println("JDBC",4L,null,sce.getLocalizedMessage());		
          throw sce;
        }
      }
      
      
      
      // One parameter array is built and shared by all the registered programs in turn.
      AS400 system = getSystem();
      ProgramParameter[] params = buildParameters(system, profile, appName, function, objectName, libraryName, memberName,
                    clientIPAddrType,  clientIPAddr, sql);

      Iterator i = i_programCalls.iterator();
      try {
      while (i.hasNext()) {
      	ExitProgram ep = (ExitProgram) i.next();
      	ProgramCall pgmCall = ep.getProgramCall();
      	 if (i_traceEnabled)
            i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.executePgms... executing exit program "+pgmCall.getProgram());
          if (ep.getMode() == MLTTHDACN_RUN_WITH_MSG)
          {
            try {
               // The substitution text is the 10-byte program name followed by the 256-byte exit
               // point name, 266 bytes in all. A failure to write the message is logged and the
               // program still runs.
               byte[] substitutionTextBytes = new byte[266];
	           QSYSObjectPathName ifsName = new QSYSObjectPathName(pgmCall.getProgram());
	            // Fill in the value for the substitution text
               AS400Text convert10 = new AS400Text(10,getSystem());
               convert10.toBytes(ifsName.getObjectName(), substitutionTextBytes,0);
	           AS400Text convert256 = new AS400Text(256, getSystem());
	           convert256.toBytes(SCEXITPOINTNAME, substitutionTextBytes, 10);
	           JobLog.writeMessage(getSystem(), "CPI3C80", 4, substitutionTextBytes);
            }
            catch(Exception e1) {
			    SCServerImpl.logException("JDBC", null, e1, i_trace);
            }
          }
          sql = executePgm(system, pgmCall, params);
          // Copying the output back into the input means the next program receives the SQL and
          // return code left by the one before it.
          byte returnBytes[] = params[1].getOutputData();
		  try {
			   params[1].setInputData(returnBytes);
		  } catch (PropertyVetoException e) {
		      SCServerImpl.logException("JDBC", null, e, i_trace);
		  }
      }// end of while
      } finally {
	        // If we ran this on a separate process than we need to disconnect the connection to the AS400.
	        if (!i_runOnThread) {
	        	// Only the connection made for external process calls is ended here; the shared
	        	// on-thread connection stays open.
	        	i_localSystem.disconnectAllServices();
      	    }
      }
      if (i_traceEnabled)
		i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.executePgms... returning SQL:"+sql);
			
      return sql;

		}
            
    /**
     * Used to load the exit programs for all of the user
     * exit point program.
     */          
      private void loadExitPrograms() {
        if (i_traceEnabled)
    		i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.loadExitPrograms... ");
        String PCSACCValue = null;	
        try
        {
             PCSACCValue =  new String(retrivePCSACCValue().trim());
        } catch (Exception e) {
	      SCServerImpl.logException("JDBC", null, e, i_trace);
        }
        
        
        // Any other value means a single program, described in the else branch.
        if (PCSACCValue.equals("*OBJAUT")) {
        // No exit programs are loaded.
        } else if (PCSACCValue.equals("*REJECT")) {
        	i_rejectAllRequests = true;
        } else if (PCSACCValue.equals("*REGFAC")) {
            // Each entry is 21 characters: program name (10), library (10) and job action (1).
       	    String allRegFacPgms = retrieveExitPrograms(SCEXITPOINTNAME, SCEXITPOINTFORMAT);
       	    allRegFacPgms = allRegFacPgms.trim();
       	    int mode;
    		String name, lib;

        	// If any of the pgms does not run with mode MLTTHDACN_RUN or MLTTHDACN_RUN_WITH_MSG
       	    // then all of them are run on an external process.
            for (int i = 0; i<allRegFacPgms.length(); i+=21){  
               String jobAction = allRegFacPgms.substring(20+i,21+i);
        	   // A job action that is not a digit makes parseInt throw.
        	   mode = Integer.parseInt(jobAction);
               if (mode != MLTTHDACN_RUN_WITH_MSG && mode != MLTTHDACN_RUN)
            	 i_runOnThread = false;
            }
        
            // Instantiate program calls.
            for (int i = 0; i<allRegFacPgms.length(); i+=21){  
            	int offsetPgm = 0 + i;
 				name = allRegFacPgms.substring(offsetPgm, offsetPgm + 10).trim();
 				int offsetLib = 10+i;
 				lib = allRegFacPgms.substring(offsetLib, offsetLib + 10).trim();
 				String jobAction = allRegFacPgms.substring(20+i,21+i);
       	 		addExitProgram(name, lib, Integer.parseInt(jobAction));
             }
        } else {
            // If it is not *OBJAUT and not *REJECT and not *REGFAC the value of PCSACC
    		// names a single program followed by its library, run on an external process.
       	    i_runOnThread = false;
    		// The first 10 characters are the program name and the rest is the library, so the
    		// value must be at least 10 characters long.
    		String name, lib;
 				name = PCSACCValue.substring(0, 0 + 10).trim();
       	 		lib = PCSACCValue.substring(10, PCSACCValue.length()).trim();
       	 		addExitProgram(name, lib,MLTTHDACN_RUN_SINGLE_THREADED);
        }
        
      }
 
    /**
     * Used to load the exit program for all of the user
     * exit point program.
     */    
     void addExitProgram(String name, String lib, int mode) {
     	// For example, library MYLIB and name PGM1 give "/QSYS.LIB/MYLIB.LIB/PGM1.PGM".
     	String qualPgm = "/QSYS.LIB/" + lib + ".LIB/" + name + ".PGM";
		ProgramCall pgmCall = new ProgramCall();
		// Only programs with mode MLTTHDACN_RUN or MLTTHDACN_RUN_WITH_MSG are called as thread safe.
		if (mode != MLTTHDACN_RUN_WITH_MSG && mode != MLTTHDACN_RUN)
	      pgmCall.setThreadSafe(false);
		else 
		  pgmCall.setThreadSafe(true);

		try {
			// If the system or program is vetoed, this is only logged and the entry is still
			// added.
			pgmCall.setSystem(getSystem());
			pgmCall.setProgram(qualPgm);
		} catch (PropertyVetoException e) {
		   SCServerImpl.logException("JDBC", null, e, i_trace);
		}
		
		if(i_programCalls == null)
		  i_programCalls = new ArrayList();
        ExitProgram ep = new ExitProgram(pgmCall,mode);	  
	  	i_programCalls.add(ep);
     }
                 
     /**
      * Builds the return code and information parameters for the
      * invocation of the exit program.
      */  
     
     public ProgramParameter[] buildParameters(AS400 system, String profile, String appName, String function, String objectName, String libraryName, String memberName,String clientIPAddrType, String clientIPAddr, String sql) {
		// The return code starts as reject, so a program that ends without setting it rejects the
		// request.
		byte returnCode = EBCDIC_BYTE_RETURN_CODE_REJECT;
		byte[] returnCodeBytes = new byte[1];
		returnCodeBytes[0] = returnCode; 
			
		// This local converter hides the static one, which is used only when reading the length
		// back.
		AS400ZonedDecimal lengthOfSqlZoned = new AS400ZonedDecimal(7,0);
		int lengthOfSql = sql.length();

		String warnMsg=null;

		AS400Text convert10 = new AS400Text(10, system);
		AS400Text convert45 = new AS400Text(45,system);
		AS400Text convert8 = new AS400Text(10, system);
		AS400Text convert1 = new AS400Text(10, system);
		
		// builds a ProgramParameter objects
		ProgramParameter returnCodeParameter = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, returnCodeBytes, returnCodeBytes.length);
		   
		// The buffer is always the full maximum size, whatever the SQL length, so an exit program
		// can return longer SQL in the same buffer.
		byte[] infoBytes = new byte[MAX_SQL_LENGTH+131]; 

		convert10.toBytes(profile.trim(), infoBytes, PROFILE_OFFSET);
		convert10.toBytes(appName, infoBytes, APPNAME_OFFSET);
		convert10.toBytes(function, infoBytes, FUNCTION_OFFSET);
		convert10.toBytes(objectName.trim(), infoBytes, OBJECTNAME_OFFSET);
		convert10.toBytes(libraryName.trim(), infoBytes, LIBARYNAME_OFFSET);
		convert10.toBytes(memberName.trim(), infoBytes, MEMBERNAME_OFFSET);
		convert10.toBytes(recordFormat, infoBytes, RECORDFORMAT_OFFSET);
		convert8.toBytes(SCEXITPOINTFORMAT, infoBytes, FORMATNAME_OFFSET);
		convert1.toBytes(clientIPAddrType, infoBytes, CLIENTIPADDRTYPE_OFFSET);
		convert45.toBytes(clientIPAddr.trim(), infoBytes, CLIENTIPADDR_OFFSET);
		lengthOfSqlZoned.toBytes(lengthOfSql, infoBytes, LENGTH_OFFSET);
		convert10.toBytes(recordFormat, infoBytes, RECORDFORMAT_OFFSET);

		AS400Text convertSql = new AS400Text(lengthOfSql, system);
		convertSql.toBytes(sql, infoBytes, SQL_OFFSET);

		ProgramParameter infoParameter = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, infoBytes, infoBytes.length);

		ProgramParameter[] parameterList = new ProgramParameter[2];
		parameterList[0]=returnCodeParameter;
		parameterList[1]=infoParameter;
		return parameterList;	  
    }

	

	/**
	 * This pairs a program call with the job action mode it was registered with; the mode decides
	 * whether the program is called as thread safe and whether a job log message is written first.
	 */
	class ExitProgram {
		    private int i_mode;
		    private ProgramCall i_pgmCall;
		    
		    ExitProgram(ProgramCall pgmCall, int mode){
		    	i_mode = mode;
		    	i_pgmCall = pgmCall;
		    }
		    
		    ProgramCall getProgramCall(){
		    	return i_pgmCall;
		    }
		    
		    int getMode(){
		    	return i_mode;
		    }
    
	}


	/**
	 * Obtain the System object used to call the exit programs: the shared
	 * local system when running on thread, otherwise a new connection to
	 * the local system as the configured database user.
	 */
	private synchronized AS400 getSystem() {
		// The connection is created once for each executor, so i_runOnThread must already be final
		// when this is first called.
		if (i_localSystem==null){
		   if (i_runOnThread) {
		   	  if (i_traceEnabled)
			    i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.getSystem... running on thread");			
		      i_localSystem = c_localSystem;
		   } else {
   	          if (i_traceEnabled)
			     i_trace.println("CUSTOM",2L,i_user.getName(),"SCUserExitPointExe.getSystem... running on external process.");			

       		  // Both values default to empty when they are not configured; the password is stored
       		  // encrypted and decrypted here.
       		  String user = i_config.getValue("brarerex.trueDatabaseUser", "");
       		  String password = SccCrypt.pwdDecrypt(i_config.getValue("brarerex.trueDatabasePassword", ""));
        	  i_localSystem = new AS400("localhost", user, password);
		   }
		}
		return i_localSystem;
	}
}
