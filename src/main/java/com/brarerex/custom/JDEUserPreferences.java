/*
 * Reads one user's language, date format, date separator and decimal format from the F00921 table
 * in the given library, once, when the object is constructed. The values are kept in fields that
 * start as blank-filled defaults. A null column or an SQL failure leaves or restores those
 * defaults, so the language returned is never null. Only the language is exposed, through
 * getUserLanguage.
 */
package com.brarerex.custom;

import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
* The JDEUserPreferences object holds the JDE user settings (language, date format,
* date separator and decimal format) read from the F00921 table in the security library.
* <br><br>
* 
* Defaults are used when the user has no entry or the table cannot be read.
* <br><br>
* 
* @see CustomizerFactory
*/
public class JDEUserPreferences {
	
	/**
	 * Each default is a blank string whose width matches the GRAPHIC length in the query: two for
	 * language, three for date format, and one each for the separator and the decimal format.
	 */
	private static String c_defaultLanguage = "  ";
	private String c_defaultDateFormat = "   ";
	private String c_defaultDateSeparator = " ";
	private String c_defaultDecimalFormat =  " ";
	
	private String i_language = c_defaultLanguage;
	private String i_dateFormat = c_defaultDateFormat;
	private String i_dateSeparator = c_defaultDateSeparator;
	private String i_decimalFormat = c_defaultDateSeparator;

	private Connection i_con  = null;
	private ConfigSet i_config = null;
	private SCUser i_user = null;
	private String i_securityLibrary = null;
	private Trace          i_trace          = null;
	private boolean        i_traceEnabled   = false;
	
	/**
	 * The query runs inside the constructor, so con must already be open and user non-null. The
	 * security library is stored before load() is called because the query needs it.
	 */
	public JDEUserPreferences(Connection con, ConfigSet config, SCUser user, String securityLibrary) {
		i_con = con;
		i_config = config;
		i_user = user;
		i_trace        = TraceImpl.createTrace(config);
		i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, i_user.getName());
		i_securityLibrary = securityLibrary;
		load();
	}
	
	private void load() {
		PreparedStatement stmt = null;
		ResultSet rs         = null;
		String delimiter = null;
		try {
			try {
			    delimiter = i_con.getMetaData().getCatalogSeparator();
			} catch (SQLException metaEx) {
				// Assume getMetaData failed due to unsupported JDBC method
				delimiter = "/";
			}			
			// The table is qualified with the connection's catalog separator. For example, library
			// LIB with separator "/" gives LIB/F00921.
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT ");
			sb.append("GRAPHIC(ULLNGP, 2, 13488) AS ULLNGP, ");
			sb.append("GRAPHIC(ULFRMT, 3, 13488) AS ULFRMT, ");
			sb.append("GRAPHIC(ULDSEP, 1, 13488) AS ULDSEP, ");
			sb.append("GRAPHIC(ULDECF, 1, 13488) AS  ULDECF ");
			sb.append("FROM ");
			sb.append(i_securityLibrary).append(delimiter).append("F00921 ");
			sb.append("WHERE ULUSER = ?");
			stmt     = i_con.prepareStatement(sb.toString());
			stmt.setString(1, i_user.getName());
			rs       =  stmt.executeQuery();
			// Only the first row for the user is read. With no row, the defaults set at
			// construction remain.
			if (rs      != null &&
		        rs.next() == true) {
				i_language = rs.getString(1);
				// Each field falls back to its own default on its own, so a partly null row still
				// keeps the values that were present.
				if (rs.wasNull() || i_language == null) {
					i_language = c_defaultLanguage;
				}
				i_dateFormat = rs.getString(2);
				if (rs.wasNull() || i_dateFormat == null) {
					i_dateFormat = c_defaultDateFormat;
				}
				i_dateSeparator = rs.getString(3);
				if (rs.wasNull() || i_dateSeparator == null) {
					i_dateSeparator = c_defaultDateSeparator;
				}
				i_decimalFormat = rs.getString(4);
				if (rs.wasNull() || i_decimalFormat == null) {
					i_decimalFormat = c_defaultDecimalFormat;
				}
			}
		} catch (SQLException sqle) {
			// A failure at any step resets all four fields, even ones already read, so read values
			// and defaults are never mixed.
			i_language = c_defaultLanguage;
			i_dateFormat = c_defaultDateFormat;
			i_dateSeparator = c_defaultDateSeparator;
			i_decimalFormat = c_defaultDateSeparator;
		} finally {
			// Close everything
			if (rs         != null) try { rs.close();         } catch (SQLException ignoreEx) { }
			if (stmt       != null) try { stmt.close();       } catch (SQLException ignoreEx) { }			
		}
	}
	
	public String getUserLanguage() {
		return i_language;
	}
}
