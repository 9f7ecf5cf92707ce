package com.brarerex.jdbc;

import com.brarerex.server.SCServer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.rmi.server.UID;

/**
 * SCConnPollThread is used by driver for polling connection with the server. This
 * is a running thread checking after every 60 sec if server side connection is
 * alive or not. ShowCase server when recive a request for polling call then it
 * will check if the respective connection is close or not, if connection close
 * then it will return false else it will return true.
 */
public class SCConnPollThread extends Thread {

	private boolean flag = true;
	private SCServer i_SCServer; // SCServer server object
	private Object[] i_Obj; // Object array
	private String newline = "\n"; //Used for new line in log file.
	private File file = new File ("/SCDriver"+System.currentTimeMillis()+".log");
	private Writer output = null; //used to write in file
	private boolean enablelog = false; // used to enable logging
	private int retryCount = 10; //used for connection retry count

	public SCConnPollThread(UID handle, SCServer server) {
		super();
		i_Obj = new Object[2];
		// Slot 0 stays null; the handle is sent at index 1 on every poll.
		i_Obj[1] = handle;
		i_SCServer = server;
	}
	
	private void OpenLog()
	{
		try {
			output = new BufferedWriter( new FileWriter(file) );
		} catch (Exception e) {
			enablelog = false;
		}
	}
	
	private void writeLog(String str)
	{
		if(enablelog){
			try {
				if(output == null)
					OpenLog();
			    output.write( str );
			    output.write(newline);
			    output.flush();
			  } catch(Exception e) {
				enablelog = false;
			  }
		}
	}
	
	private void writeLog(Exception e)
	{
		try {
			if(output == null)
				OpenLog();
				e.printStackTrace(new PrintWriter(output));
				output.write(newline);
				output.flush();
			} catch(Exception e1) {
				enablelog = false;
		  }
	}

	public void run() {
		//Variable enablelog to enable or disable logging. This is for internal 
		//use only. By default it should be false.
		enablelog = false;
		int retryCounter = 0;
		writeLog("SCConnPollThread started.....");
		while (flag == true) {
			try {
				writeLog("SCConnPollThread going into sleep.....");
				// Each cycle sleeps a full 60 seconds before polling, so the first poll happens a
				// minute after start. An interrupt during the sleep falls into the generic catch
				// and ends the thread.
				sleep(60 * 1000);
				// A false reply ends polling at once, without any retry.
				if (i_SCServer.pollConnection(i_Obj)) {
					retryCounter=0;
				} else {
					writeLog("SCConnPollThread exiting, negative reponse from server.....");
					flag = false;
				}
			} catch (IOException iox) {
				// Only IOException is retried. A successful poll resets the counter, so the thread
				// gives up on the eleventh consecutive failure: counts 0 to 9 are incremented, and
				// at 10 the loop stops.
				if(retryCounter < retryCount){
					retryCounter++;
					writeLog("Connection to server fail and retry count is ....... "+retryCounter);
				}else{
					writeLog("Unable to connect to server connection error, retry fail ......");
					flag = false;
				}
			} catch (Exception e) {
				writeLog("SCConnPollThread exiting, Exception in server polling.....");
				flag = false;
				writeLog(e);
				try {
					output.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
