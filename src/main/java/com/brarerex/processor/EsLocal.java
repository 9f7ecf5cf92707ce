/*
 * Builds unique local file names and paths under the install directory's cache folder for reports
 * and save files, and records each derived name on the passed ClientExecutorBase. It also maps
 * repository paths onto URLs under a loopback webdav base. The static initializer fixes that base
 * once, at class load, from the session stanza's REPOSITORY_PORT, so later changes to the config
 * do not reach it. Temp files are removed through deleteFile, which logs a failure instead of
 * throwing.
 */
package com.brarerex.processor;

import com.brarerex.Global;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Hashtable;

/**
 * Helpers for the local temp report and save files of the enterprise server,
 * and for mapping repository paths to the local webdav resources.
 */
public class EsLocal {
	
	/**
	 * The leading and trailing slashes let it sit between Global.c_installDir and a bare file name
	 * to form a full path.
	 */
	private final static String cvTempSubDir = "/userdata/private/cachedir/";

	private static String cvRepositoryPort = null;
	private static String cvBaseUrl = null;
	
	static {
		cvRepositoryPort = Global.getGlobalConfig().getStanzaValue("session", "REPOSITORY_PORT", "80");
		
		StringBuffer tmp = new StringBuffer();
		tmp.append("http");
		tmp.append("://");
		tmp.append("127.0.0.1");
		tmp.append(":");
		tmp.append(cvRepositoryPort);
		tmp.append("/sv/webdav");
		cvBaseUrl = tmp.toString();

	}

	public static void publishEsLocalTempOutputFile (InputStream is, Hashtable attributes, 
			String originalFile, String outputFileName, String tempFile, boolean submittedReport, String metadata) throws Throwable
	{
	}

	public static String copyReportToEs (String aosFile, ClientExecutorBase ceb, Hashtable attrs) throws Exception
	{
		return null;
	}
	
	private static synchronized String generateTempReportFile(String aosFile, ClientExecutorBase ceb)
	{
		int index = aosFile.lastIndexOf("/");									// get the original report name to store
		String fileName = aosFile.substring(index+1);

		// If a oid file, then the report name is just the oid, otherwise its the file name
		if (fileName.indexOf("oid:") >= 0)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("oid");
			int oidIndex = fileName.lastIndexOf(":");
			String oidString = fileName.substring(oidIndex+1);
			sb.append(oidString);
			fileName = sb.toString();
		}
		ceb.setEsLocalOriginalReportFileName(fileName);

		Date d = new Date();													// current time in milliseconds
		long seconds = d.getTime();												// to produce unique local Temp file	
		// Prefixing the millisecond clock value, say 1000, turns "oid123" into "1000oid123".
		String tempReportFileName = seconds + fileName;							
		ceb.setEsLocalTempReportFileName(tempReportFileName);
			
		StringBuffer sb = new StringBuffer();
		sb.append(Global.c_installDir);
		sb.append(cvTempSubDir);
		sb.append(tempReportFileName);

		String tempReportFile = sb.toString();
		ceb.setEsLocalTempReportFile(tempReportFile);

		Global.trace.println("SERVER", 2L, null, "Local ES Temp Report FileName = " + tempReportFileName);
		Global.trace.println("SERVER", 2L, null, "Local ES Temp Report File = " + tempReportFile);
		return tempReportFile;

	}

	private static String getSubmittedReportsPublishMetadata(Hashtable attributes)
	{
		return null;
	}

		
	public static synchronized String generateTempSaveFile(String outputFile, ClientExecutorBase ceb)
	{
		// The full original path is stored before it is cut down to the bare name after the last
		// slash.
		ceb.setEsLocalOriginalSaveFile(outputFile);
		int index = outputFile.lastIndexOf("/");								// get the original save file name
		String fileName = outputFile.substring(index+1);

		String originalSaveFileName = fileName;
		ceb.setEsLocalOriginalSaveFileName(originalSaveFileName);
				
		Date d = new Date();													// current time in milliseconds
		long seconds = d.getTime();												// to produce unique local Temp file

		String tempSaveFileName = seconds + fileName;			
		ceb.setEsLocalTempSaveFileName(tempSaveFileName);

		StringBuffer sb = new StringBuffer();
		sb.append(Global.c_installDir);
		sb.append(cvTempSubDir);
		sb.append(tempSaveFileName);

		String tempSaveFile = sb.toString();
		ceb.setEsLocalTempSaveFile(tempSaveFile);

		Global.trace.println("SERVER", 2L, null, "Local ES Temp Save File = " + tempSaveFile);

		return tempSaveFile;

	}
	
	private static String convertAosToResource(String aosFile, ClientExecutorBase ceb)
	{
		StringBuffer tmp = new StringBuffer();
		tmp.append(cvBaseUrl);
		
		String virtual = "*PRIVATE";
		int privateIndex = aosFile.indexOf(virtual);
		// A match at index 0 falls to the else branch, because only a positive index selects the
		// private category.
		if (privateIndex > 0)
		{
			tmp.append("/Your Private Category/");
			int fileNameIndex = aosFile.lastIndexOf("/");
			String fileName = aosFile.substring(fileNameIndex);
			tmp.append(fileName);
		}
		else
		{
			int index = aosFile.lastIndexOf(":/");
			// Keeps the slash after the colon, so "srv:/dir/f.rpt" appends "/dir/f.rpt"; with no
			// ":/" present the index is -1 and the whole path is appended.
			tmp.append(aosFile.substring(index+1));
		}
		String target = tmp.toString();
		return target;
	}
	
	/**
	 *  Delete the file specified by path name (specified as a string)
	 * @param file
	 */
	protected static void deleteFile (String file)
	{
		try
		{
			File f = new File(file);
			// File.delete returns false rather than throwing for a missing or undeletable file, so
			// both outcomes are only traced.
			boolean rc = f.delete();
			if (rc)
				Global.trace.println("SERVER", 2L, null, "file deleted "+ file);
			else
				Global.trace.println("SERVER", 2L, null, "file not deleted "+ file);
	
		}
		catch (Throwable t)
		{
			// Any throwable, such as a SecurityException, is logged at level 4 with its stack
			// trace and then swallowed, so callers never see the failure.
			Global.trace.println("SERVER", 4L, null, "Could not delete temp es local file");
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			Global.trace.println("SERVER", 4L, null, sw.toString());
	
		}
	}

}
