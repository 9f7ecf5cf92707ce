/*
 * Keeps the stored statement text of one view in SCSQLVIEWS, keyed by schema (VUCOLLECT) and view
 * name (VUNAME). runSP reads five parameters and dispatches on the option: ADD updates an existing
 * row and inserts one only when no row matched, while DELETE removes the row. Both helpers hold
 * any SQLException until their statements are closed and then rethrow it. runSP also records the
 * connection user in i_user, which the helpers' trace calls read, so those calls only see it after
 * runSP has set it.
 */
package com.brarerex.custom.spjdbc;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SPSCCatalogViewData extends SPJDBCBase {
	
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Labs \n" +
		"\n" +
		"Acme Labs Globex Software Products: ShowCase(R) Reporting \n" +
		"\n" +
		"(C) Copyright Acme Labs 2005, 2012 \n" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
		"Schedule Contract with Acme Labs.\n";
	
	// Name of catalog to be assigned if catalog side file view parameter is null.
	private static final String DEFAULT_CATALOG_NAME = "";
	
	/**
	 * Per-instance state that is written at the start of runSP and read only by the trace calls in
	 * the helpers.
	 */
	private String i_user = null;

    /**
    * Add catalog view data to side file by replacing existing view data or adding a new row.
    */
    private void addCatalogViewData(Connection con, String installLib, String catalogName, String schemaName,
    		String viewName, String viewStatement) throws SQLException {

    	PreparedStatement updateStmt = null;
    	PreparedStatement insertStmt = null;
    	StringBuffer sb = new StringBuffer();
    	String sql = null;
    	int updateCount = 0;
    	SQLException savedException = null;
    	
    	try {
    		// See if view data elements exist on side file and update if so.
    	    sb.append("UPDATE SCSQLVIEWS ");
    	    // Status is set back to 'A', and the changer and time come from the database's USER
    	    // and CURRENT_TIMESTAMP, not from any parameter.
    	    sb.append("SET VUCHGID = USER, VUCHGDATE = CURRENT_TIMESTAMP, VUSTATUS = 'A', ");
    	    sb.append("VUDSPTXT = ? ");
	    	sb.append("WHERE VUCOLLECT = ? ");
	    	sb.append("AND VUNAME = ?");
	    	sql = sb.toString();
	    	if (i_traceEnabled) i_trace.println("JDBC", 2L, i_user,
	    			"SPSCCatalogViewData.addCatalogViewData:  SQL = \n  " + sql);
	    	updateStmt = con.prepareStatement(sql);
	    	updateStmt.setString(1, viewStatement);
	    	updateStmt.setString(2, schemaName);
	    	updateStmt.setString(3, viewName);
	    	updateCount = updateStmt.executeUpdate();
	    	
	    	// An update count of zero means no row exists for this schema and view; e.g. the first
	    	// ADD for view V in schema S updates 0 rows and then inserts one whose creator and
	    	// changer are both USER.
	    	if (updateCount <= 0) {
	    		// If update failed, add new view data to side file.
	    		sb.setLength(0);
	    	    sb.append("INSERT INTO SCSQLVIEWS ");
	    	    sb.append("(VUCOLLECT, VUNAME, VUCRTID, VUCRTDATE, VUCHGID, VUCHGDATE, VUDSPTXT, VUSTATUS) ");
	    	    sb.append("VALUES (?, ?, ");
	    	    sb.append("USER, CURRENT_TIMESTAMP, USER, CURRENT_TIMESTAMP, ");
	    	    sb.append("?, 'A')");
	    	    sql = sb.toString();
	    		if (i_traceEnabled) i_trace.println("JDBC", 2L, i_user,
	        			"SPSCCatalogViewData.addCatalogViewData:  SQL = \n  " + sql);
	    		insertStmt = con.prepareStatement(sql);
		    	insertStmt.setString(1, schemaName);
		    	insertStmt.setString(2, viewName);
		    	insertStmt.setString(3, viewStatement);
		    	updateCount = insertStmt.executeUpdate();
		    	// An insert that reports no rows is turned into an SQLException, so it goes
		    	// through the same catch-and-rethrow path as a driver error.
		    	if (updateCount <= 0) {
		    		throw new SQLException("SPSCCatalogViewData.addCatalogViewData():  Unknown error");
		    	}
	    	}
    	}
    	catch (SQLException sqle) {
    		// Held instead of thrown so both statements are closed first; errors from close are
    		// ignored so they cannot replace this one.
    		savedException = sqle;
    	}
    	finally {
    		if (updateStmt != null) {
	    		try {
	    			updateStmt.close();
	    		}
	    		catch (SQLException sqle) {
	    			// Ignore.
	    		}
    		}
    		if (insertStmt != null) {
	    		try {
	    			insertStmt.close();
	    		}
	    		catch (SQLException sqle) {
	    			// Ignore.
	    		}
    		}
    	}
    	if (savedException != null) {
    		throw savedException;
    	}
    }

    /**
     * Delete catalog view from side file.
     */
    private void deleteCatalogViewData(Connection con, String installLib, String catalogName, String schemaName,
    		String viewName) throws SQLException {

    	PreparedStatement stmt = null;
    	StringBuffer sb = new StringBuffer();
    	String sql = null;
    	SQLException savedException = null;
    	
    	try {
	    	sb.append("DELETE FROM SCSQLVIEWS");
    	    sb.append(" WHERE VUCOLLECT = ?");
	    	sb.append(" AND VUNAME = ?");
    		sql = sb.toString();
	    	if (i_traceEnabled) i_trace.println("JDBC", 2L, i_user,
	    			"SPSCCatalogViewData.deleteCatalogViewData:  SQL = \n  " + sql);
    		stmt = con.prepareStatement(sql);
    		stmt.setString(1, schemaName);
    		stmt.setString(2, viewName);
    		// No row has to exist; deleting a missing view simply affects nothing and raises no
    		// error.
    		stmt.execute();
    	}
    	catch (SQLException sqle) {
    		savedException = sqle;
    	}
    	finally {
    		if (stmt != null) {
    			try {
    				stmt.close();
    			}
    			catch (SQLException sqle) {
    				// Ignore.
    			}
    		}
    	}
    	if (savedException != null) {
    		throw savedException;
    	}
    }

    @Override
    ResultSet runSP(SCRemoteConnectionImpl scCon, ConfigSet config, SCUser user) throws SQLException {
    	
    	// Determine the install library for the ShowCase Corporate objects
	    String installLib = getInstallLibrary(config);
	    
	    i_user = scCon.getUser();
	    
	    // Save the parameter values.
	    String[] parms = getSPParms();
	    String option = parms[0];
	    // A null catalog parameter is replaced by DEFAULT_CATALOG_NAME; schema, view and statement
	    // text are passed on as given, null included.
	    String catalogName = parms[1] != null ? parms[1] : DEFAULT_CATALOG_NAME;
	    String schemaName = parms[2];
	    String viewName = parms[3];
	    String viewStatement = parms[4];
	    
	    // Get local connection.
	    Connection con = scCon.getLocalConnection();
	    
	    String sqlStatement = null;
	    
	    // Based on option parameter, determine what to do.
	    if (option.equals("ADD")) {
	    	addCatalogViewData(con, installLib, catalogName, schemaName, viewName, viewStatement);
	    }
	    else if (option.equals("DELETE")) {
	    	deleteCatalogViewData(con, installLib, catalogName, schemaName, viewName);
	    }
	    else {
	    	throw new SQLException("UNSUPPORTED OPTION FOR SP_SCCATALOG_VIEWDATA:" + option);
	    }

	    // Neither option produces a result set.
	    return null;
   }
}
