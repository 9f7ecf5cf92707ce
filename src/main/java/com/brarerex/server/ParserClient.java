package com.brarerex.server;

import com.ibm.as400.access.KeyedDataQueue;
import com.ibm.as400.access.KeyedDataQueueEntry;
import com.brarerex.Global;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizableStatement;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.ParseTreeTableRef;
import com.brarerex.custom.SecurityData;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
*  The ParserClient class contains the resources necessary to keep track of
*  all of the state information related to an individual JDBC connection.
*  These resources include tables, parsers and the parse tree.
**/

//-----------------------------------------------------------------------------
// Methods and classes
//-----------------------------------------------------------------------------

class ParserClient extends Thread
{
	// Data Queue communication keys and interactive connection command codes...
	
	private static final String SERVER_KEY           = "S";      // Used by client to send data to server.
	private static final String CLIENT_KEY           = "C";      // Used by server to send data to client.
	
	private static final short CMD_CONNECT                               = 1;
	private static final short CMD_PARSE                                 = 2;
	private static final short CMD_TABLE_COUNT                           = 3;
	private static final short CMD_TABLE_AT_INDEX                        = 4;
	private static final short CMD_ADD_CONDITION_ENTRY                   = 5;
	private static final short CMD_ADD_WHERE_CLAUSES                     = 6;
	private static final short CMD_GET_RECONSTRUCTED_SQL                 = 7;
	private static final short CMD_GET_TABLE_SPECIAL_JOIN_TYPE           = 8;
	/**
	 * This constant is an int, but it still works as a case label in the short switch because the
	 * constant 99 fits in a short.
	 */
	private static final int CMD_DISCONNECT                              = 99;
	
	/**
	 * Both status values are ten characters long, padded with blanks.
	 */
	private static final String OK                   = "OK        ";
	private static final String ERROR                = "ERROR     ";
	
	private String i_processId                       = null;     // Used for client identification.
	private String i_receiveKey                      = null;     // Indicates which key to use when receiving data from client.
	private String i_responseKey                     = null;     // Indicates which key to use when responding to the client.
	private KeyedDataQueue i_dataQueue               = null;     // The data queue that the client listens on.
	private boolean i_receivingData                ;               // Indicates that the client is currently receiving data.
	
	// For parser
	
	private String i_originalSql                     = null;     // The SQL string that is currently being parsed.
	private String i_reconstructedSql                = null;     // The reconstructed SQL string that results from the parse.
	private CustomizableStatement i_cs               = null;     // The customizable statement that has been parsed.
	private TableList i_tables                       = null;     // Represents the tables contained within the parsed object.
	private int i_currentTableRef                    = -1;
	
	/**
	 * Counts are padded to five digits, so 7 becomes "00007". A value above 99999 comes out with
	 * more than five digits.
	 */
	private DecimalFormat i_integerStringFormat      = new DecimalFormat("00000"); // Used to format integer to string.
	// for trace
	private String i_jobName                         = null;
	private boolean i_traceEnabled                   = false;
	private Trace i_trace                            = null;
	/**
	*  This is the ParserClient constructor.
	*  It will initialize the resources necessary to keep track of all the state information
	*  related to an interactive connection with an invidual client.
	*  @param key - String number indicating the client to the server. Used to make sure data does not get merged.
	*  @param dataQueue - The data queue used to talk to the client.
	**/
	
	ParserClient(String key, KeyedDataQueue dataQueue)
	{
		i_trace = Global.trace;
		i_traceEnabled = i_trace.isTraceLevelEnabled("SERVER", 2L, "*ANY");
		// The job name is used only to tag trace lines.
		i_jobName = key+ "/QUSER/SCTCPSRV"; //job name currently runs in QUSER and SCTCPSRV
		
		i_processId            = key;
		// Each client reads only entries keyed with its id plus "S" and writes replies under its
		// id plus "C", so many clients can share one data queue without taking each other's
		// packets. For example, id "A1" reads "A1S" and answers on "A1C".
		i_receiveKey           = key + SERVER_KEY;
		i_responseKey          = key + CLIENT_KEY;
		i_dataQueue            = dataQueue;
		
		// This must be true before run() starts. A failed read, a failed write or CMD_DISCONNECT
		// sets it false, which ends the loop.
		i_receivingData        = true;
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					"ParserClient.ParserClient:  Client " + i_processId + " created.");
	}
	
	/**
	*  Return the key that this client is listening on.
	*  This is the key that data packets originating from the JDBC driver client
	*  will use to indicate themselves to the host server.
	**/
	
	String getKey()
	{
		return i_receiveKey;
	}
	
	/**
	*  Wait for the next data packet sent with this client's receive key.
	*  Returns null and stops the client if reading fails.
	**/
	
	private DataQueuePacket listenForData()
	{
		DataQueuePacket dataPacket = null;
		
		try
		{
			// Waits with no timeout (-1) for an entry whose key equals the receive key. A read
			// failure stops the client instead of retrying.
			KeyedDataQueueEntry entry = i_dataQueue.read(i_receiveKey, -1, "EQ");
			dataPacket = new DataQueuePacket(new StringBuffer(entry.getString()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			i_receivingData = false;
		}
		
		return dataPacket;
	}
	
	/**
	*  Send data to the JDBC driver client. The data will be sent across
	*  the data queue to which the JDBC driver driver is listening.
	**/
	
	private void sendData(DataQueuePacket dataPacket)
	{
		try
		{
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"ParserClient.sendData:  Client " + i_processId + " sending packet:" + dataPacket.toString());
			
			// A failed write also ends the client's loop, and the reply is not resent.
			i_dataQueue.write(i_responseKey, dataPacket.toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			i_receivingData = false;
		}
	}
	
	/**
	*  Send an error message to the JDBC driver.
	**/
	
	private void sendError()
	{
		DataQueuePacket dataPacket = new DataQueuePacket(i_processId);
		// Replies always carry command id 0; they never echo the request's command.
		dataPacket.setCommandId((short)0);
		dataPacket.setStatus(ERROR);
		dataPacket.setData(null);
		
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					"ParserClient.sendError:  Client " + i_processId + " sending error:" + dataPacket.toString());
		
		this.sendData(dataPacket);
		
	}
	/**
	*  Send the response to a request made of the host server.
	*  @param response - String the driver server responding.
	**/
	
	private void sendResponse(String response)
	{
		DataQueuePacket dataPacket = new DataQueuePacket(i_processId);
		dataPacket.setCommandId((short)0);
		dataPacket.setStatus(OK);
		dataPacket.setData(response);
		
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					"ParserClient.sendResponse:  Client " + i_processId + " sending response:" + dataPacket.toString());
		
		this.sendData(dataPacket);
		
	}
	
	/**
	*  This is the body of this thread; where it lives.
	*  The main thread of operation is to listen and reply to requests made of the driver server.
	**/
	
	public void run()
	{
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName,
					"ParserClient.run:  Client " + i_processId + " listening...");
		
		// The first reply, an OK with no data, is sent before any request is read.
		this.sendResponse(null);
		
		while (i_receivingData)
		{
			DataQueuePacket packet = listenForData();
			// A null packet means the read failed and i_receivingData is already false, so the
			// loop ends here.
			if (packet != null)
			{
				try
				{
					handleRequest(packet);
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();
					sendError();
				}
			}
		}
		
		// The client is removed from the service's table however the loop ended.
		ParserService.removeClient(this);
	}
	
	/**
	*  Respond to any request made to the driver server.
	*  Each branch of this switch statement is a different command that can be made of the driver server.
	**/
	
	private void handleRequest(DataQueuePacket packet)
	{
		short commandId = -1;
		String data = null;
		String response = null;
		
		commandId = packet.getCommandId();
		data = packet.getData();
		
		switch (commandId)
		{
		case (CMD_CONNECT):
			
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CONNECT command from " + i_receiveKey);
			
			sendResponse(OK);
			break;
		case (CMD_PARSE):
			
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_PARSE command from " + i_receiveKey);
			
			this.parse(data);
			break;
		case (CMD_TABLE_COUNT):
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_TABLE_COUNT command from " + i_receiveKey);
			
			this.tableCount();
			break;
		case (CMD_TABLE_AT_INDEX):
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_TABLE_AT_INDEX command from " + i_receiveKey);
			
			this.tableAtIndex(data);
			break;
		case (CMD_ADD_CONDITION_ENTRY):
			if (i_traceEnabled)
				
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_ADD_CONDITION_ENTRY command from " + i_receiveKey);
			this.addConditionEntry(data);
			break;
		case (CMD_ADD_WHERE_CLAUSES):
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_ADD_WHERE_CLAUSES command from " + i_receiveKey);
			this.addWhereClauses();
			break;
		case (CMD_GET_RECONSTRUCTED_SQL):
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_GET_RECONSTRUCTED_SQL command from " + i_receiveKey);
			this.getReconstructedSql();
			break;
			
		case (CMD_GET_TABLE_SPECIAL_JOIN_TYPE):
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_GET_TABLE_SPECIAL_JOIN_TYPE command from " + i_receiveKey);
			this.getSpecialJoinedTableType(data);
			break;
		case(CMD_DISCONNECT):
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received CMD_DISCONNECT command from " + i_receiveKey);
			// The loop ends after this request, but the empty OK reply is still sent first.
			i_receivingData = false;
			
			sendResponse(null);
			break;
		default:
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"Client " + i_processId + " received an unknown command from " + i_receiveKey);
			
			// An unknown command gets ERROR, and the client keeps listening.
			sendError();
			break;
		}
	}
	
	/**
	*  Parse a sql string using the CustomizableStatement
	**/
	private void parse(String sql){
		boolean success = true;
		// The SQL text is kept even when parsing fails.
		i_originalSql = sql;
		
		try{
			if (i_traceEnabled)
				i_trace.println("SERVER", 2L, i_jobName, 
						"ParserClient.parse:  Client " + i_processId + " now parsing: " + sql);
			// Each parse replaces the previous statement, so later condition entries and where
			// clauses apply only to the latest one.
			i_cs = new CustomizableStatement( sql, i_trace, null,null,null );
			//populate TableList with the results.
			buildTableList();
			
		}catch (CustomizeException ce){
			if(i_traceEnabled){
				i_trace.println("JDBC", 4L, i_processId, "ParserClient.parse: Exception:  " +ce.getMessage());
				StringWriter sw = new StringWriter();
				ce.printStackTrace(new PrintWriter (sw));
				sw.flush();
				i_trace.println("JDBC", 4L, i_processId, "Stack trace: " + sw.getBuffer().toString() );
			}else{
				System.err.println("ParserClient.parse: Exception:  "+ ce.getMessage());
				ce.printStackTrace();
			}
			success = false;
		}
		if (success){
			sendResponse(null);
		}else{
			sendError();
		}
	}
	
	/**
	*  Build the table list
	**/
	private void buildTableList(){
		
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					 "ParserClient.buildTableList:  Client " + i_processId);
		
		// A fresh list is built on every parse, so counts and indexes never include tables from an
		// earlier statement.
		i_tables = new TableList();
		// populate the table list
		if (i_cs!=null){
			SecurityData data = null;
			// Tables from every security data are added. Hashtable enumeration order is not
			// defined, so table indexes are not tied to the order in the SQL text.
			for( int i=0; i<i_cs.getNumberOfSecurityDatas(); i++){
				data = i_cs.getSecurityDataAt( i );
				Hashtable dataTables =  data.getAllTables();
				
				Enumeration tableRefs = dataTables.elements();
				while (tableRefs.hasMoreElements()){
					ParseTreeTableRef tableRef = (ParseTreeTableRef)tableRefs.nextElement();
					i_tables.addTableReference( tableRef );
					
				}
			}
		}
		
		
	}
	/**
	*  Get the number of tables in the Parse tree
	**/
	private void tableCount(){
		
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					 "ParserClient.tableCount:  Client " + i_processId);
		
		// format to meet host server requirements.
		String tableCountString = i_integerStringFormat.format(i_tables.size());
		// For example, three tables are sent as "00003".
		sendResponse(tableCountString);
	}
	
	/**
	*  Get the table at a specific index in the Parse tree
	*  @param indexString. Index of table to look for
	**/
	private void tableAtIndex(String indexString){
		
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					"ParserClient.tableAtIndex(string):  Client " + i_processId);
		
		// convert index so it can be used with a table reference.
		try{
			// Null or blank-padded text throws NumberFormatException, and the driver gets ERROR.
			int index = Integer.parseInt( indexString );
			tableAtIndex(index);
			
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
			sendError();
		}
	}
	
	/**
	*  Get the table at a specific index in the Parse tree
	*  @param index. Index of table to look for
	**/
	private void tableAtIndex(int index){
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					 "ParserClient.tableAtIndex(int):  Client " + i_processId);
		String qualifiedTableName = null;
		qualifiedTableName = i_tables.getTableNameAtIndex( index );
		// A null name is answered with ERROR, not with an OK that has no data.
		if (qualifiedTableName==null){
			sendError();
		}else{
			sendResponse(qualifiedTableName);
		}
		
		
	}
	
	/** 
	*  Add a condition entry to a table in the parse tree. 
	**/
	private void addConditionEntry(String rowRuleData ){
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					"ParserClient.addConditionEntry:  Client " + i_processId + " adding " + rowRuleData);
		// extract the table name and row rule from rowRuleData
		int commaPos = rowRuleData.indexOf(",");
		// The data must be "<qualified table name>,<row rule>" and must contain a comma. The split
		// is at the first comma, so commas inside the rule stay with the rule. For example,
		// "LIB.T,T1.DEPT = 'A'" gives table "LIB.T" and rule "T1.DEPT = 'A'".
		String qualifiedTableName = rowRuleData.substring(0,commaPos);
		String rowRule = rowRuleData.substring(commaPos +1);
		
		// Get the column name from the row rule. We need the column name so the correlation name can be applied to it
		// if needed. The row rule is split on spaces and parentheses; the column name is the first token
		// that is not NOT.
		
		String columnName = null;
		// For example, "NOT (T1.DEPT = 'A')" gives the tokens "NOT", "T1.DEPT", "=" and "'A'", so
		// the column name is "T1.DEPT".
		StringTokenizer st = new StringTokenizer(rowRule, " ()");
		boolean columnNameFound = false;
		
		while (st.hasMoreTokens() && !columnNameFound)
		{
			columnName = st.nextToken().trim();
			
			if (!columnName.equals("NOT"))
			{
				columnNameFound = true;
			}
		}
		
		// Need to do more then just use the table reference name because we need to use correlation name if there is one.
		// Also need to add an IS NULL alternative to the condition if table ref is exception join table or LOJ secondary table reference.
		Vector tableRefs = i_tables.getTableRefsByName( qualifiedTableName);
		ParseTreeTableRef tableRef =null;
		// Every table reference starts from the unmodified rule, so one reference's rename or IS
		// NULL wrap does not carry into the next.
		String savedRowRule = rowRule;
		String columnNameToUse;
		// A table name with no references adds no rule and still gets an OK reply.
		for (int i=0; i< tableRefs.size(); i++){
			rowRule = savedRowRule;
			tableRef = (ParseTreeTableRef)tableRefs.elementAt(i);
			
			// Use the correlation name if the column is qualified with something else.
			columnNameToUse = columnName;
			// Only a qualified column is rewritten; an unqualified one is used as given.
			int qualDelimPos = columnName.indexOf(".");
			
			if (qualDelimPos != -1)
			{
				String oldcolumnQualifier = columnName.substring(0,qualDelimPos);
				String correlationName = tableRef.getCorrelationName();
				
				if (!oldcolumnQualifier.equals(correlationName))
				{
					String unqualifiedColumnName = columnName.substring(qualDelimPos + 1);
					// For example, "T1.DEPT" with correlation name "X" becomes "X.DEPT".
					columnNameToUse = correlationName + "." + unqualifiedColumnName;
					// replaceAll reads columnName as a regular expression and replaces every match
					// in the rule.
					rowRule = rowRule.replaceAll(columnName, columnNameToUse);
				}
			}
			
			// If table reference is exception join table, append OR to row rule.
			// If table reference is LOJ secondary table, append OR to row rule.
			if (tableRef.isExceptionJoinSecondaryTable() || tableRef.isLOJSecondaryTable())
			{
				// For example, "X.DEPT = 'A'" becomes "((X.DEPT = 'A') OR (X.DEPT IS NULL))", so
				// rows whose secondary columns are null are not filtered out.
				rowRule = "((" + rowRule + ") OR (" + columnNameToUse + " IS NULL))"; // append "OR {Correlation Name}.{Column Name} IS NULL" to row rule
			}
			
			// Each matching reference gets its own copy of the rule.
			i_cs.addRowRule( tableRef, rowRule );
			
		}
		// pass back an OK to the client
		sendResponse( null);
	}
	
	/**
	*  Tell the security engine to regenerate the resulting sql statement.
	**/
	private void addWhereClauses(){
		
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					"ParserClient.addWhereClauses:  Client " + i_processId );
		
		boolean errorOccured = false;
		
		try{
			// The result is trimmed before it is stored. On failure the previously reconstructed
			// SQL is kept.
			i_reconstructedSql = i_cs.customize().trim();
		}catch (CustomizeException ce){
			ce.printStackTrace();
			errorOccured=true;
		}
		
		if (errorOccured){
			sendError();
		}else{
			sendResponse(null);
		}
	}
	
	/**
	*  Retrieve the sql statement reconstructed by the parser.
	**/
	private void getReconstructedSql(){
		
		// This is null until addWhereClauses first succeeds. After that it is the last successful
		// result, even after a new parse.
		sendResponse(i_reconstructedSql);
	}
	
	
	/**
	*  Report the special join type of a table; always answers *NONE.
	**/
	private void getSpecialJoinedTableType(String indexString){
		if (i_traceEnabled)
			i_trace.println("SERVER", 2L, i_jobName, 
					"ParserClient.getSpecialJoinedTableType:  Client " + i_processId + "requesting index " + indexString);
		
		// indexString is only traced; it does not affect the answer.
		sendResponse("*NONE");
	}
	
}
