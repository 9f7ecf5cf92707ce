/*
 * Declares static native entry points with no Java bodies, so every call runs in a native library
 * that must already be loaded into the JVM, or it throws UnsatisfiedLinkError. The int values that
 * the initialize and connect calls return are handles, passed back as the idInst or hConv argument
 * of later calls.
 */
package com.brarerex.processor;

/** JNI DDE Commands for server side components 
 */
public class DDECommand {

	static final String 	COPYRIGHT	= "(C)Copyright Acme Widgets 1999";

	//native DDE commands
	public native static int DDEInitialize(int dwCallbackFilterFlags);
	public native static boolean DDEUninitialize(int idInst);
	public native static int DDEConnectQuery(int idInst, int hsz2);
	/**
	 * The StringBuffer is a mutable out-parameter that the native side can fill, which a String
	 * argument could not allow.
	 */
	public native static int DDEConnectQuery(int idInst, int hsz2, StringBuffer errormessage);
	public native static int DDEConnectReportWriter(int idInst, int hsz2);
	public native static int DDEConnect(int idInst, String server, String topic);
	public native static boolean DDEDisconnect(int hConv);
	public native static boolean DDEExecute(int hConv, int idCf, String data, int len);
	public native static String DDERequest(int idInst, int hsz2, String szItem, int uTimeout, int uFmt);
	public native static boolean traySetup();

	//native DDE ExpressMode Wrapper
	public native static int ConnectToExcel(String serverdsn, String serveruid, String serverpwd, String qdbpath);
	public native static String OpenExcelWorkBook(int idInst, String qdbname);
	public native static String ExecuteExcelWorkBook(int idInst);
	/**
	 * xlssavefile is likewise a buffer the native code can write into, alongside the returned
	 * String.
	 */
	public native static String SaveExcelWorkBook(int idInst, String saveas, String saveerror, String updateqdberror, StringBuffer xlssavefile);
	public native static void ExitExcel(int idInst);
}
