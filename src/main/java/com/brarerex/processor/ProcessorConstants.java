/*
 * Holds string constants shared across the processor: MIME types that name input and output
 * formats, and the keys under which render options, server connection, credential, data source,
 * output and referenced-file settings are stored and read. Nothing here is computed. Each value
 * must match the exact text, case included, used by whatever writes or reads those settings.
 */
package com.brarerex.processor;

public class ProcessorConstants {

	/**
	 * Input document types, kept apart from the output formats listed below.
	 */
	public static final	String MIME_DBQ	= "application/vnd.scc-dbq";
	public static final	String MIME_RPT	= "application/vnd.scc-rpt";
	public static final	String MIME_SPSS_XLR	= "application/vnd.spss-xlr";

	/**Supported Output Formats
	 */
	public static final	String MIME_HTML		= "text/html";
	public static final	String MIME_PDF			= "application/pdf";
	public static final	String MIME_XLS			= "application/vnd.ms-excel";
	public static final	String MIME_CSV			= "text/csv";
	public static final	String MIME_MHT			= "message/rfc822";  // Excel MHT, HTML + GIFs as one file as MHT
	public static final	String MIME_XML			= "text/xml";
	public static final	String MIME_TXT			= "text/plain";
	public static final	String MIME_LOTUS_123	= "application/vnd.lotus-1-2-3";
	public static final	String MIME_DBASE		= "application/dbf";


	/**
	 * Render option keys; send_to_printer and enterprise_server_host are lower case unlike the
	 * others, and a string lookup in a different case would miss them.
	 */
	public static final String	RENDERPROPERTY_SAVE_COLUMN_HEADINGS_WITH_DATA	= "SAVE_HEADINGS";
	public static final String	RENDERPROPERTY_APPLY_EDIT_MASK_TO_DATA			= "APPLY_EDIT_MASKS";
	public static final String	RENDERPROPERTY_OUTPUT_REPORT_DETAILS_ONLY		= "OUTPUT_DETAILS_ONLY";
	public static final String	RENDERPROPERTY_INCLUDE_SUMMARY_TEXT				= "INCLUDE_SUMMARY_TEXT";	
	public static final String	RENDERPROPERTY_SEND_TO_PRINTER					= "send_to_printer";
	public static final String	RENDERPROPERTY_USE_ENTERPRISE_SERVER_HOST		= "enterprise_server_host";

	//Processor properties
	public static final String      ENTERPRISESERVER_MIME_TYPE					= "REPORT_TYPE";
	/**
	 * Paired user and password keys for the server, a destination, the OLAP load and the ODBC data
	 * source; the values read under them are account credentials.
	 */
	public static final String	ENTERPRISESERVER_SERVER_UID					= "AOS_USER";
	public static final String	ENTERPRISESERVER_SERVERDST_PWD					= "AOS_PWD_DST";
	public static final String	ENTERPRISESERVER_SERVERDST_UID					= "AOS_USER_DST";
	public static final String	ENTERPRISESERVER_SERVER_PWD					= "AOS_PWD";

	public static final String	ENTERPRISESERVER_ESSBASE_UID					= "LOAD_OLAP_UID";
	public static final String	ENTERPRISESERVER_JDE_LIBRARYLIST				= "JDE_LIBRARYLIST";
	public static final String	ENTERPRISESERVER_ESSBASE_PWD					= "LOAD_OLAP_PWD";

	/**
	 * Lower-case keys for the host, port and protocol of the server that handles the request.
	 */
	public static final String	ENTERPRISESERVER_SERVER_HOST					= "server_host";
	public static final String	ENTERPRISESERVER_SERVER_PORT					= "server_port";
	public static final String	ENTERPRISESERVER_SERVER_PROTOCOL				= "server_protocol";

	public static final String	ENTERPRISESERVER_INPUT							= "referenced_file";
	public static final String	ENTERPRISESERVER_DS_NAME						= "data_source_name";
	public static final String	ENTERPRISESERVER_DS_USER						= "ODBC_USER";
	public static final String	ENTERPRISESERVER_DS_PWD							= "ODBC_PWD";

	/**
	 * Keys describing where and how the output is written, including an optional printer.
	 */
	public static final String	ENTERPRISESERVER_OUTPUT_FILE					= "OUTPUT_FILE";
	public static final String	ENTERPRISESERVER_OUTPUT_FORMAT					= "OUTPUT_FORMAT";
	public static final String	ENTERPRISESERVER_OUTPUT_METADATA				= "OUTPUT_METADATA";
	public static final String	ENTERPRISESERVER_OUTPUT_OPTION					= "OUTPUT_OPTION";
	public static final String	ENTERPRISESERVER_OUTPUT_PRINTER					= "OUTPUT_PRINTER";

	/**
	 * Holds the same text as Message._ES_PROCESSED_REQUEST.
	 */
	public static final String	ENTERPRISESERVER_PROCESSED_REQUEST				= "SERVER_PROCESSED_REQUEST"; 
	public static final String	ENTERPRISESERVER_HIERARCHY						= "FOLDER_TYPE"; 

	//Referenced file properties
	public static final String	ENTERPRISESERVER_REFERENCED_FILE				= "REFERENCED_FILE#";
	/**
	 * Plural key, distinct from the REFERENCED_FILE# key just above.
	 */
	public static final String	ENTERPRISESERVER_REFERENCED_FILES				= "REFERENCED_FILES";
}
