/*
 * Reads the application setting rows visible to one user from the SCAPLINI table. The constructor
 * captures the user's system name, group profiles and configuration. restore builds the SELECT
 * once and caches it, binds the user and group names, and turns each result row into an
 * ApplicationSetting through a ControlTableInputStream. A failed query gives an empty list when
 * the table cannot be found in the catalog, and an IOException when it is there.
 */
package com.brarerex.settings;

import com.brarerex.ControlTableInputStream;
import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.Global;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ApplicationSettingControlTableInformation implements DatabaseControlTableInformation {
	static final String COPYRIGHT = "Copyright SPSS Inc. 2006";

	// Column values.
	static final int C_USER = 0;
	static final int C_APPLICATION = 1;
	static final int C_KEYWORD = 2;
	static final int C_VALUE = 3;
	static final int C_TYPE = 4;
	static final int C_ALLOW_CHANGE = 5;
	static final int C_CHANGE_USER = 6;
	static final int C_PRODUCTID = 7;

    /**
     * Rows are read by position, so this order must match ApplicationSetting.readFromControlTable:
     * user, application, keyword, value, type, change flag as int, change user, product id. The C_
     * constants index this array. The value column is wrapped in a CASE so that a NULL value comes
     * back as a single space.
     */
    static final String[] C_COLUMNS = {
		"AIGRP",
		"AIAPP",
		"AIKEYWD",
		"CASE WHEN AIVALUE IS NULL THEN ' ' ELSE AIVALUE END AS AIVALUE",
		"AITYPE",
		"AICHGALW",
		"AICHGID",
		"AIPID"
    };

    /** Name of control table for application settings. */
    static final String C_TABLENAME = "SCAPLINI";
    
	// Private data.
	private String i_user;	
	private String[] i_groupProfiles = null;
	private ConfigSet i_config = null;

	/**
	 * Built by the first restore and reused after that. The number of ? placeholders in it depends
	 * on i_groupProfiles, which is set only in the constructor.
	 */
	private String i_select;
	private String i_insert;
	private String i_update;
	private String i_delete;
	
	/**
	 * Construct a ControlTableInformation for the SCAPLINI database table.
	 * @param user <code>SCUser</code> that should be used when restoring rows of the control table.
	 * @param config <code>ConfigSet</code> with configuration information.
	 */
	public ApplicationSettingControlTableInformation(SCUser user, ConfigSet config) {
		i_user = user.getSystemUser();
		i_groupProfiles = user.getGroupProfiles();
		i_config = config;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.brarerex.DatabaseControlTableInformation#restore(java.sql.Connection, java.lang.Object)
	 */
	public Vector restore(Connection con, Object criteriaIn)
		throws IOException {
	    int numberOfGroups = 0;
	    if (i_groupProfiles != null)
	        numberOfGroups = i_groupProfiles.length;
			
		Vector rows = null;
		if (i_select == null)
			i_select = generateSelectStatement(con);
		IOException ioe = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.prepareStatement(i_select);
			// Parameter 1 is the system user, and groups take 2 through n+1 in the order the WHERE
			// clause lists them. With two groups there are three placeholders. The *PUBLIC match
			// is a literal, not a parameter.
			stmt.setString(1, i_user);
            if (i_groupProfiles != null) {
                int startIndex = 2;
                for (int i = 0; i < numberOfGroups; i++) {
                    stmt.setString(startIndex, i_groupProfiles[i]);
                    startIndex++;
                }
            }
            rs = stmt.executeQuery();
			
			// Each next() moves to the next row, and the ApplicationSetting constructor reads its
			// columns in C_COLUMNS order. Rows keep the keyword order from the ORDER BY.
			ControlTableInputStream cStream = new ControlTableInputStream(rs);
			ApplicationSetting appSetting = null;
			rows = new Vector();
			while(cStream.next()) {
			    appSetting = new ApplicationSetting(cStream);
			    rows.addElement(appSetting);
			}
			cStream.close();
		} catch (SQLException sqle) {
		    // Check to make sure table actually does exist, otherwise assume there are just no settings.
		    String schemaName = i_config.getValue("installLib", Global.c_installDir);
		    if (schemaName.startsWith(File.separator))
		        schemaName = schemaName.substring(1);
		    DatabaseMetaData metaData;
            try {
                metaData = con.getMetaData();
                // If the catalog lists the table, the query failure is kept and thrown after
                // cleanup. Otherwise the user simply has no settings and an empty Vector is
                // returned.
                rs = metaData.getTables(null, schemaName, C_TABLENAME, null);
                if (rs.next()) {
                    ioe = new IOException(sqle.getMessage() + ":" + sqle.getSQLState() + " " + String.valueOf(sqle.getErrorCode()));
                } else {
                    // Nothing wrong, just no settings.
                    rows = new Vector();
                }
                
            } catch (SQLException gte) {
                // Had trouble getting catalog to check, but it still seems logical to assume Nothing wrong, just no settings.
                rows = new Vector();
            } finally {
                // Nulling rs keeps the outer finally from closing this catalog result set a second
                // time.
                if (rs != null) {
                    try {rs.close();} catch (SQLException e) {}
                    rs = null;
                }
            }
            
		} finally {
			if (rs	!= null) { try {rs.close();} catch (SQLException e) {} }
			if (stmt	!= null) { try {stmt.close();} catch (SQLException e) {} }
		}
		
		// Thrown only after both finally blocks have closed the statement and result sets.
		if (ioe != null)
			throw ioe;
		
		return rows;
	}

	/*
	 * (non-Javadoc)
	 * @see com.brarerex.DatabaseControlTableInformation#insert(java.sql.Connection, java.util.Vector)
	 */
	public void insert(Connection con, Vector rows)
		throws IOException {
			throw new UnsupportedOperationException("Method insert() not yet implemented.");
	}

	/*
	 * (non-Javadoc)
	 * @see com.brarerex.DatabaseControlTableInformation#update(java.sql.Connection, java.util.Vector)
	 */
	public void update(Connection con, Vector rows)
		throws IOException {
			throw new UnsupportedOperationException("Method update() not yet implemented.");
		}

	/*
	 * (non-Javadoc)
	 * @see com.brarerex.DatabaseControlTableInformation#delete(java.sql.Connection, java.util.Vector)
	 */
	public void delete(Connection con, Vector rows)
		throws IOException {
	        throw new UnsupportedOperationException("Method delete() not yet implemented.");
	}
	
	/**
	 * Produces SELECT columns FROM [schema<separator>]SCAPLINI WHERE AIGRP=? with one OR AIGRP=?
	 * per group, then OR AIGRP='*PUBLIC' ORDER BY AIKEYWD ASC. With one group the WHERE part reads
	 * AIGRP=? OR AIGRP=? OR AIGRP='*PUBLIC'.
	 */
	private String generateSelectStatement(Connection con) {
	    // Upper-casing makes the later product check case-insensitive. A missing setting gives
	    // UNKNOWN, which never adds the read-only clause.
	    String dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN").toUpperCase();
	    
	    int numberOfGroups = 0;
	    if (i_groupProfiles != null)
	        numberOfGroups = i_groupProfiles.length;
	    
		StringBuffer sb = new StringBuffer("SELECT ");
		sb.append(C_COLUMNS[C_USER]);
		for(int i = 1; i < C_COLUMNS.length; i++) {
			sb.append(",");
			sb.append(C_COLUMNS[i]);
		}
		sb.append(" FROM ");

		String schemaName = i_config.getValue("installLib", Global.c_installDir);		
		if (schemaName == null) {
		    sb.append(C_TABLENAME);
		} else {
	        if (schemaName.startsWith(File.separator))
	            schemaName = schemaName.substring(1);
		    sb.append(schemaName);
		    String delimiter = null;
		    try {
		        // Uses the driver's catalog separator, or "." when the metadata call fails.
		        delimiter = con.getMetaData().getCatalogSeparator();
		    } catch (SQLException metaEx) {
		        delimiter = ".";		        
		    }
		    sb.append(delimiter).append(C_TABLENAME);
		}
		
		sb.append(" WHERE ");
		
		// Do only explicit and group restrictions.
		sb.append(C_COLUMNS[C_USER]).append("=?");
		if (i_groupProfiles != null) {
			for(int i = 0; i < numberOfGroups; i++)
				sb.append(" OR ").append(C_COLUMNS[C_USER]).append("=?");
		}
		// In addition, allow the "public" records to be retrieved.
		sb.append(" OR ").append(C_COLUMNS[C_USER]).append("='").append("*PUBLIC").append("'");
		// Order by keyword.
		sb.append(" ORDER BY " + C_COLUMNS[C_KEYWORD] + " ASC");
        // AS/400 only: read-only cursor.
        if (dbName.indexOf("AS/400") != -1)
            sb.append(" FOR READ ONLY");           
        
		return sb.toString();
	}
}
