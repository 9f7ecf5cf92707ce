package com.brarerex.custom;

import com.brarerex.Trace;
import com.brarerex.security.SCUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is used for collecting JDE column data dictionary information.
 */
class JDEERPDataDictionaryCollector {

	static final String COPYRIGHT = "Copyright 2007 Example Vendor";
	/**
	 * Thirty blanks, matching the 30 positions an edit word is scanned over.
	 */
	private static final String BLANK_30 = "                              ";
	/**
	 * Twenty-nine blanks followed by '0'. parseEditWord handles this mask separately.
	 */
	private static final String SPECIAL_EDIT = "                             0";	
	
	private Connection i_con;
	private Trace i_trace = null;
	private boolean i_traceEnabled = false;
	private String i_JDELibrary = null;
	private String i_JDEDDLibrary = null;
	private SCUser i_user = null;
	private JDEUserPreferences i_userPreferences = null;
	private String i_delimiter = null;

	private PreparedStatement i_F9200Stmt = null;
	private PreparedStatement i_F9210Stmt = null;
	private PreparedStatement i_F9202Stmt = null;
	private PreparedStatement i_udcTitleStmt = null;

	/**
	 * Package-private constructor.
     *
     * @param con A Connection object.
	 * @param trace A Trace object.
	 * @param traceEnabled A boolean that indicates if trace is enabled.
     * @param jdeLibrary A string that contains the library name for the JDE F0004 table.
     * @param jdeDDLibrary A string that contains the library name for the JDE data dictionary tables.
     * @param user An SCUser object.
     * @param userPrefs A JDEUserPreferences object.
	 */
	JDEERPDataDictionaryCollector(Connection con, Trace trace, boolean traceEnabled, String jdeLibrary, String jdeDDLibrary, SCUser user, JDEUserPreferences userPrefs) {
		i_con = con;
		i_trace = trace;
		i_traceEnabled = traceEnabled;
		i_JDELibrary = jdeLibrary;
		i_JDEDDLibrary = jdeDDLibrary;
		i_user = user;
		i_userPreferences = userPrefs;
		setDelimiter();
	}

	/**
	 * Attempts to set the value for the i_delimiter variable.  If the connection metadata cannot be read
	 * then '/' will be defaulted.  Otherwise it will retrieve the 
	 * catalog.schema.table or library/table delimiter.
	 */
	private void setDelimiter() {
		try {
			// Separator reported by the driver, used between library and table name in the
			// qualified queries. "/" is used when metadata cannot be read.
			i_delimiter = i_con.getMetaData().getCatalogSeparator();
		} catch (SQLException metaEx) {
			i_delimiter = "/";
		}
	}

	/**
	 * Retrieves additional data dictionary information for a column.  This method takes a column name as input
	 * and retrieves the data dictionary information.
     *
     * @param columnName A string that contains the column name.
     * @return a JDEERPDataDictionaryInfo object containing data dictionary information.
	 */
	public JDEERPDataDictionaryInfo getDataDictionaryInfo(String columnName) throws CustomizeException {
		JDEERPDataDictionaryInfo ddInfo = new JDEERPDataDictionaryInfo();
		// Order matters. F9210 may replace the reporting code and sets i_frrt, which F0004 needs.
		// F0004 sets i_isUDC, which the UDC description step reads. If F9200 has no row, an empty
		// info object without a column name is returned.
		String sysReportingCode = setF9200Data(columnName);
		if (sysReportingCode != null) {
			ddInfo.i_columnName = columnName;
			ddInfo.i_sysReportingCode = sysReportingCode;
			setF9210Data(ddInfo);
			setF9202Data(ddInfo);
			setF0004Data(ddInfo);
			setUDCDictionaryInfo(ddInfo);
		} 
		return ddInfo;
	}

	/**
	 * Adjusts an edit word mask to the field length.  The special mask of blanks ending in '0' becomes
	 * blanks followed by "0 " for the field length.  Otherwise the mask is cut after the digit positions
	 * needed for the field length; an all-blank result gives null.
	 *
     * @param editWord A string that contains the edit word mask
     * @param fieldLength An integer that contains the length of the field
	 * @return A string that contains the edit word mask
	 */	
	private String parseEditWord(String editWord, int fieldLength) {
		String newEditWord = null;
		if (SPECIAL_EDIT.equals(editWord)) {
			if (fieldLength > 1) {
				// Special mask of 29 blanks and a final '0' becomes field length minus 2 blanks
				// plus "0 ", so its length equals the field length. For length 5 this gives "   0
				// ". For length 1 or less it gives null.
				newEditWord = BLANK_30.substring(0, fieldLength - 2) + "0 ";
			} else {
				newEditWord = null;
			}
		} else if (fieldLength > 0) { 
			int digitCount = 0;
			int i = 0;
			// Counts blanks and '0's as digit positions until there is one per digit of the field.
			// The mask is scanned over at most 30 positions.
			for (i = 0; digitCount < fieldLength && i < 30; i++ ) {
				char c = editWord.charAt(i);
				if (c == ' ' || c == '0') {
					digitCount++;
				}
			}
			// Carries on past the punctuation that follows the last digit position, up to the next
			// blank or '0'.
			for (; i < 30 && editWord.charAt(i)  != ' ' && editWord.charAt(i) != '0'; i++);
			// With three digits and a mask starting "   ," followed by a blank, i ends at 4 and the
			// result is "   ,".
			newEditWord = editWord.substring(0, i);	
			if (BLANK_30.startsWith(newEditWord)) {
				newEditWord = null;
			}
		} 
		return newEditWord;
	}


	/**
	 * Queries the F9200 table for the column's system reporting code.  If a reporting 
	 * code is found, then the method returns the reporting code otherwise it returns null.
	 *
     * @param columnName A string that contains the column name.
	 * @return A string with the reporting code.  If not found then it returns null. 
	 */
	private String setF9200Data(String columnName) {
		String sysReportingCode = null;
		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setF9200Data: retrieving data from table...");
		}
		if (i_F9200Stmt == null) {
			try {
				// The table name is tried unqualified first, then qualified with the dictionary
				// library and delimiter. Each prepared statement is cached for the life of this
				// collector.
				i_F9200Stmt = i_con.prepareStatement("SELECT FRSYR FROM F9200 WHERE FRDTAI = ?");
			} catch (SQLException sqle) {
				try{
					StringBuffer query = new StringBuffer("SELECT FRSYR FROM ");
					query.append(i_JDEDDLibrary).append(i_delimiter);
					query.append("F9200 WHERE FRDTAI = ?");
					i_F9200Stmt = i_con.prepareStatement(query.toString() );
				} catch (SQLException sqle2) {
				}
			}
		}
		if (i_F9200Stmt != null) {
			ResultSet rs = null;
			try {
				i_F9200Stmt.setString(1, columnName);
				rs = i_F9200Stmt.executeQuery();
				if (rs.next()) {
					// A missing row or a failed query leaves null, which makes
					// getDataDictionaryInfo skip every other lookup.
					sysReportingCode = rs.getString(1);
				} else {
					sysReportingCode = null;
				}
			} catch (SQLException sqle) {
				if(i_traceEnabled) {
					i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setF9200Data: Exception occurred so it mustn't be UDC column: " + sqle.getMessage());
				}
			} finally {
				if (rs != null) {
					try {rs.close();} catch (SQLException sqle2) {}
				}
			}
		} else {
			sysReportingCode = null;
		}
		return sysReportingCode;
	}


	/**
	 * Queries the F9202 table to get the column headings and the field's description.
	 *
     * @param ddInfo A JDEERPDataDictionaryInfo object.
	 */
	private void setF9202Data(JDEERPDataDictionaryInfo ddInfo) {
		if(i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryInfo.setF9202Data: retrieving data from table...");
		}
		ResultSet rs = null;
		try {
			if (i_F9202Stmt == null) {
				try {
					StringBuffer query = new StringBuffer("SELECT DISTINCT ");
					// Each CASE takes the user's language row (LANG_PRI) if it exists, else the
					// blank-language row (LANG_DEF). The RIGHT OUTER JOIN keeps the default row
					// when no translated row exists.
					query.append("CASE WHEN LANG_PRI.FRCH1 IS NOT NULL THEN LANG_PRI.FRCH1 ELSE LANG_DEF.FRCH1 END AS FRCH1,");
					query.append("CASE WHEN LANG_PRI.FRCH2 IS NOT NULL THEN LANG_PRI.FRCH2 ELSE LANG_DEF.FRCH2 END AS FRCH2,");
					query.append("CASE WHEN LANG_PRI.FRCH3 IS NOT NULL THEN LANG_PRI.FRCH3 ELSE LANG_DEF.FRCH3 END AS FRCH3, ");
					query.append("CASE WHEN LANG_PRI.FRDSCR IS NOT NULL THEN LANG_PRI.FRDSCR ELSE LANG_DEF.FRDSCR END AS FRDSCR ");
					query.append("FROM ");
					query.append("(SELECT F9202_1.FRDTAI, F9202_1.FRCH1, F9202_1.FRCH2, F9202_1.FRCH3, F9202_1.FRDSCR FROM F9202 F9202_1 ");
					query.append("WHERE F9202_1.FRLNGP = ? AND F9202_1.FRDTAI = ? ");
					query.append("AND F9202_1.FRSYR = '    ') LANG_PRI ");
					query.append("RIGHT OUTER JOIN ");
					query.append("(SELECT F9202_2.FRDTAI, F9202_2.FRCH1, F9202_2.FRCH2, F9202_2.FRCH3, F9202_2.FRDSCR FROM F9202 F9202_2 ");
					query.append("WHERE F9202_2.FRLNGP = '  ' AND F9202_2.FRDTAI = ? ");
					query.append("AND F9202_2.FRSYR = '    ') LANG_DEF ");
					query.append("ON LANG_PRI.FRDTAI = LANG_DEF.FRDTAI");
					i_F9202Stmt = i_con.prepareStatement(query.toString());
				} catch (SQLException sqle) {
					try{
						StringBuffer query = new StringBuffer("SELECT DISTINCT ");
						query.append("CASE WHEN LANG_PRI.FRCH1 IS NOT NULL THEN LANG_PRI.FRCH1 ELSE LANG_DEF.FRCH1 END AS FRCH1,");
						query.append("CASE WHEN LANG_PRI.FRCH2 IS NOT NULL THEN LANG_PRI.FRCH2 ELSE LANG_DEF.FRCH2 END AS FRCH2,");
						query.append("CASE WHEN LANG_PRI.FRCH3 IS NOT NULL THEN LANG_PRI.FRCH3 ELSE LANG_DEF.FRCH3 END AS FRCH3, ");
						query.append("CASE WHEN LANG_PRI.FRDSCR IS NOT NULL THEN LANG_PRI.FRDSCR ELSE LANG_DEF.FRDSCR END AS FRDSCR ");
						query.append("FROM ");
						query.append("(SELECT F9202_1.FRDTAI, F9202_1.FRCH1, F9202_1.FRCH2, F9202_1.FRCH3, F9202_1.FRDSCR FROM ");
						query.append(i_JDEDDLibrary).append(i_delimiter);
						query.append("F9202 F9202_1 ");
						query.append("WHERE F9202_1.FRLNGP = ? AND F9202_1.FRDTAI = ? ");						
						query.append("AND F9202_1.FRSYR = '    ') LANG_PRI ");
						query.append("RIGHT OUTER JOIN ");
						query.append("(SELECT F9202_2.FRDTAI, F9202_2.FRCH1, F9202_2.FRCH2, F9202_2.FRCH3, F9202_2.FRDSCR FROM ");
						query.append(i_JDEDDLibrary).append(i_delimiter);
						query.append("F9202 F9202_2 ");
						query.append("WHERE F9202_2.FRLNGP = '  ' AND F9202_2.FRDTAI = ? ");
						query.append("AND F9202_2.FRSYR = '    ') LANG_DEF ");
						query.append("ON LANG_PRI.FRDTAI = LANG_DEF.FRDTAI");
						i_F9202Stmt = i_con.prepareStatement(query.toString() );
					} catch(SQLException sqle2) {
						// no report headings available.
					}
				}
			}
			if(i_F9202Stmt != null) {
				// Parameter order follows the query text: language first, then the column name for
				// LANG_PRI, then again for LANG_DEF.
				i_F9202Stmt.setString(1, i_userPreferences.getUserLanguage());
				i_F9202Stmt.setString(2, ddInfo.i_columnName);
				i_F9202Stmt.setString(3, ddInfo.i_columnName);
				rs = i_F9202Stmt.executeQuery();
				if(rs.next()) {
					ddInfo.i_colHdr1 = rs.getString(1);
					ddInfo.i_colHdr2 = rs.getString(2);
					ddInfo.i_colHdr3 = rs.getString(3);
					ddInfo.i_fieldDesc = rs.getString(4);
				}
			}
		} catch(SQLException sqle) {
			if(i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryInfo.setF9202Data: Exception occurred so it mustn't be data dictionary column: " + sqle.getMessage());
			}
		} finally {
			if(rs != null) {
				try {rs.close(); } catch (SQLException sqle) {}
			}
		}
	}	


	/**
	 * Queries the F9210 table to get the attributes of the column.
	 *
     * @param ddInfo A JDEERPDataDictionaryInfo object.
	 */
	private void setF9210Data(JDEERPDataDictionaryInfo ddInfo) {
		if(i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setF9210Data: retrieving data from table...");
		}
		ResultSet rs = null;
		try {
			if (i_F9210Stmt == null) {
				try {
					String queryF9210 = "SELECT FRCLAS,FROWTP,FRDTAS,FRDVAL,FRLR,FRCDEC,FRDTAD,FRDRUL,FRDRO1,FROWER,FROER1,FROER2 FROM F9210 WHERE FRDTAI = ?";
					i_F9210Stmt = i_con.prepareStatement(queryF9210);
				} catch (SQLException sqle) {
					try{	
						StringBuffer query = new StringBuffer("SELECT ");
						query.append("FRCLAS,FROWTP,FRDTAS,FRDVAL,FRLR,FRCDEC,FRDTAD,FRDRUL,");
						query.append("FRDRO1,FROWER,FROER1,FROER2 FROM ");
						query.append(i_JDEDDLibrary).append(i_delimiter);
						query.append("F9210 WHERE FRDTAI = ?");
						i_F9210Stmt = i_con.prepareStatement(query.toString() );
					} catch (SQLException sqle2) {
					}	
				}
			}
			if (i_F9210Stmt != null) {
				i_F9210Stmt.setString(1, ddInfo.i_columnName);
				rs = i_F9210Stmt.executeQuery();
				if(rs.next()) {
					String frclas = rs.getString(1);
					if (frclas != null) {
						frclas = frclas.trim(); 
					}
					String dataType = rs.getString(2);
					if (dataType != null) {
						ddInfo.i_dataType = dataType.trim();
					}
					ddInfo.i_frdtas = rs.getInt(3);
					ddInfo.i_defaultValue = rs.getString(4);
					String frlr = rs.getString(5);
					if(frlr != null) { 
						ddInfo.i_justify = frlr.charAt(0);
					}
					String frcdec = rs.getString(6);
					if(frcdec != null) {
						try {
							// A non-numeric decimal count becomes 0. A null leaves the field
							// unchanged.
							ddInfo.i_displayDec = Integer.parseInt(frcdec.trim());
						} catch (NumberFormatException nfe) {
							ddInfo.i_displayDec = 0;
						}
					}
					String frdtad = rs.getString(7);
					if(frdtad != null) {
						try {
							ddInfo.i_fileDec = Integer.parseInt(frdtad.trim());
						} catch (NumberFormatException nfe) {
							ddInfo.i_fileDec = 0;
						}
					}
					ddInfo.i_editRoutine = rs.getString(8);
					if(ddInfo.i_editRoutine != null ) {
						ddInfo.i_editRoutine = ddInfo.i_editRoutine.trim();
					}
					String frdro1 = rs.getString(9);
					String editRule = rs.getString(10);
					if(editRule != null ) {
						editRule = editRule.trim();
					}
					String froer1 = rs.getString(11);
					String froer2 = rs.getString(12);
					if("DATEG".equals(frclas)) {
							ddInfo.i_editCode = 'Y';
					} else if("DATEW".equals(frclas)) {
							ddInfo.i_editCode = 'W';
					}
					if("CODE".equals(ddInfo.i_editRoutine)) {
						// CODE takes the edit code from the first character of FRDRO1. This
						// overrides the DATEG/DATEW codes set just above.
						ddInfo.i_editCode = frdro1.charAt(0);
					}
					if("UDC".equals(editRule)) {
						// A UDC edit rule replaces the reporting code read from F9200.
						ddInfo.i_sysReportingCode = froer1;
						ddInfo.i_frrt = froer2;  
					}
					// i_justify is set above from FRLR, so this check must come after it. A
					// left-justified MASK keeps FRDRO1 unchanged.
					if("MASK".equals(ddInfo.i_editRoutine) && ddInfo.i_justify == 'L'){
						ddInfo.i_editWord  = frdro1;
					} else if(frdro1 != null){
						// When the first 10 positions are blank, the edit word is positions 10 to
						// 40. That is the 30 positions parseEditWord scans.
						String temp = frdro1.substring(0,10);
						if(temp.equals("          ")){
							ddInfo.i_editWord= frdro1.substring(10,40);	
						} else {
							ddInfo.i_editWord= frdro1;
						}
					}
					if("CHKOBJ".equals(editRule)) {
						// Keeps the first 7 characters of FROER1. "*LIB" padded to 7 gives
						// "*CK*LIB   ", one of the routines excluded in the check below.
						ddInfo.i_editRoutine = "*CK" + froer1.substring(0, 7);	
					}
					if("RANGE".equals(editRule)) {
						ddInfo.i_lowerValue = froer1;
						ddInfo.i_upperValue = froer2;
					}
					if("FILE".equals(editRule)) {
						ddInfo.i_value = "*" + froer1;
					}
					if("SERVER".equals(editRule)) {
						// An 'X' prefix not followed by 'S' drops one character, otherwise two are
						// dropped. Both "XABC" and "XSABC" give "*FABC".
						if(froer1.charAt(0) == 'X' && froer1.charAt(1) != 'S') {
							ddInfo.i_value = "*F" + froer1.substring(1);
						} else {
							ddInfo.i_value = "*F" + froer1.substring(2);	
						}
					}
					// A value from FILE or SERVER is dropped when the column has a UDC type and
					// the value is at most one character or starts with '*'. The *CK*LIB and
					// *CK*USRPRF routines are the exceptions.
					if(ddInfo.i_value != null && ddInfo.i_frrt != null && ddInfo.i_frrt.trim().length() >= 1 && (ddInfo.i_value.trim().length() <= 1 || ddInfo.i_value.charAt(0) == '*') && !"*CK*LIB   ".equals(ddInfo.i_editRoutine) && !"*CK*USRPRF".equals(ddInfo.i_editRoutine) ){
							ddInfo.i_value = null;	
					}			
					if (ddInfo.i_editWord != null) {
						// Needs i_frdtas, which is read earlier from the same row.
						ddInfo.i_editWord = parseEditWord(ddInfo.i_editWord, ddInfo.i_frdtas);
					}
					if (ddInfo.i_defaultValue != null) {
						// Remove leading and trailing spaces
						ddInfo.i_defaultValue = ddInfo.i_defaultValue.trim();
						// Depending on data type remove leading data type indicator and ending quote if applicable
						// for other data types the default value will be returned without modification (ie. SQL)
						if (!ddInfo.isCharacterType() && ddInfo.i_defaultValue.length() > 3) {
							// Drops the first two characters and the last one. A 7-character value
							// "AB1234Q" becomes "1234". Values of 3 characters or fewer are left
							// as they are.
							ddInfo.i_defaultValue = ddInfo.i_defaultValue.substring(2, ddInfo.i_defaultValue.length() - 1);
						}
					}
				}
			}
		} catch(SQLException sqle) {
			if(i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setF9210Data: Exception occurred so it mustn't be data dictionary column: " + sqle.getMessage());
			}
		} finally{
			if(rs != null){
				try{rs.close();} catch (SQLException e){}
			}
		}
	}


	/**
	 * Queries the F0004 table for the UDC code length and second description line flag.  If a row
	 * is found the column is marked as a UDC column, otherwise its UDC codes are cleared.
	 *
     * @param ddInfo A JDEERPDataDictionaryInfo object.
	 */
	private void setF0004Data(JDEERPDataDictionaryInfo ddInfo) {
		// Runs only when both the UDC type and the reporting code are non-blank.
		if (ddInfo.i_frrt != null && ddInfo.i_frrt.trim().length() >= 1 && ddInfo.i_sysReportingCode.trim().length() >= 1) {
			if (i_traceEnabled) {
				i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setF0004Data: retrieving UDC info...");
			}
			ResultSet rs = null;
			try {
				if(i_udcTitleStmt == null) {
					try{
						i_udcTitleStmt = i_con.prepareStatement("SELECT DTCDL, DTLN2 FROM F0004 WHERE DTSY =? AND DTRT=?");
					} catch(SQLException sqle) {
						StringBuffer query = new StringBuffer("SELECT DTCDL, DTLN2 FROM ");
						query.append(i_JDELibrary).append(i_delimiter);
						query.append("F0004 WHERE DTSY =? AND DTRT=?");
						try {
							i_udcTitleStmt = i_con.prepareStatement(query.toString());						
						} catch (SQLException sqle2) {
							//udc info not available
							throw sqle;
						}
					}
				}
				// Both codes are trimmed and stored trimmed before being bound, so the caller sees
				// the same values used in the lookup.
				ddInfo.i_sysReportingCode = ddInfo.i_sysReportingCode.trim();
				ddInfo.i_frrt = ddInfo.i_frrt.trim();
				i_udcTitleStmt.setString(1, ddInfo.i_sysReportingCode);
				i_udcTitleStmt.setString(2, ddInfo.i_frrt);
				rs = i_udcTitleStmt.executeQuery();
				if (rs.next()) {
					try {
						ddInfo.i_codeLength = Short.parseShort(rs.getString(1));
					} catch (NumberFormatException nfe) {
						if(i_traceEnabled) {
							i_trace.println("CUSTOM", 4L, i_user.getName(), "JDEERPDataDictionaryCollector.setF0004Data: Column " + ddInfo.i_columnName + " could not convert code length " + rs.getString(1) + " to a number");
						}
						// A code length that is not a number leaves i_isUDC false and keeps the
						// codes.
						return;		
					}
					if(rs.getString(2).charAt(0) == 'Y'){
						ddInfo.i_useLine2 = true;
					} else {
						ddInfo.i_useLine2 = false;	
					}
					ddInfo.i_isUDC = true;
					if (i_traceEnabled) {
						i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setF0004Data: Column " + ddInfo.i_columnName + " is a UDC column...");
					}
				} else {
					// No F0004 row means the column is not a UDC column, so its codes are cleared.
					ddInfo.i_sysReportingCode = null;
					ddInfo.i_frrt = null;
				}
			} catch(SQLException sqle) {
				if(i_traceEnabled) {
					i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setF0004Data: Exception occurred so it mustn't be UDC column: " + sqle.getMessage());
				}
			} finally {
				if(rs != null){
					try{rs.close();}catch (SQLException e){}
				}
			}
		}
	}


	/**
	 * Populates the child UDC description columns of a UDC column.  Does nothing
	 * if the column passed in is not a UDC column.
	 *
     * @param ddInfo A JDEERPDataDictionaryInfo object.
	 */
	private void setUDCDictionaryInfo(JDEERPDataDictionaryInfo ddInfo) {
		if(!ddInfo.i_isUDC) {
			return;
		}
		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEERPDataDictionaryCollector.setUDCDictionaryInfo: Setting  UDC column information for " + ddInfo.i_columnName);
		}
		JDEERPDataDictionaryInfo dInfo1 = null;
		try {
			// Each description column starts as a copy of the UDC column, then the fields that do
			// not apply to a description are reset.
			dInfo1 = (JDEERPDataDictionaryInfo)ddInfo.clone();
		} catch (CloneNotSupportedException cnse){}
		// nullify ddInfo data that is not applicable for UDCs
		dInfo1.i_fieldDesc = null;
		dInfo1.i_editCode = ' ';
		dInfo1.i_editWord = null;
		// The label goes in the second heading line if it is empty, otherwise in the third.
		if(ddInfo.i_colHdr2 == null || ddInfo.i_colHdr2.equals("")) {
			dInfo1.i_colHdr2 = "Description 1";		
		} else {
			dInfo1.i_colHdr3 = "Description 1";
		}
		dInfo1.i_defaultValue = null; 
		dInfo1.i_lowerValue = null;
		dInfo1.i_upperValue = null;
		dInfo1.i_displayDec = 0;
		dInfo1.i_fileDec = 0;
		dInfo1.i_justify = ' ';
		dInfo1.i_editRoutine = null;
		dInfo1.i_isUDC = false;
		dInfo1.i_useLine2 = false;
		// ddInfo.i_udcCol1 is set only after this copy, but the second copy below is taken after
		// it. Clearing both links keeps the copies from pointing back into the tree.
		dInfo1.i_udcCol1 = null;
		dInfo1.i_udcCol2 = null;
		ddInfo.i_udcCol1 = dInfo1;

		// A second description column exists only when F0004 flagged line 2 with 'Y'.
		if(ddInfo.i_useLine2) {
			try {
				dInfo1 = (JDEERPDataDictionaryInfo)ddInfo.clone();
			} catch (CloneNotSupportedException cnse){}
			dInfo1.i_fieldDesc = null;
			dInfo1.i_editCode = ' ';
			dInfo1.i_editWord = null;
			if(ddInfo.i_colHdr2 == null || ddInfo.i_colHdr2.equals("")) {
				dInfo1.i_colHdr2 = "Description 2";
			} else {
				dInfo1.i_colHdr3 = "Description 2";
			}
			dInfo1.i_defaultValue = null; 
			dInfo1.i_lowerValue = null;
			dInfo1.i_upperValue = null;
			dInfo1.i_displayDec = 0;
			dInfo1.i_fileDec = 0;
			dInfo1.i_justify = ' ';
			dInfo1.i_editRoutine = null;
			dInfo1.i_isUDC = false;
			dInfo1.i_useLine2 = false;
			dInfo1.i_udcCol1 = null;
			dInfo1.i_udcCol2 = null;
			ddInfo.i_udcCol2 = dInfo1;
		}     
	}	 


	@Override
	protected void finalize() {
		// Closes the cached statements. Result sets are already closed after each query.
		if (i_F9200Stmt != null) { 
			try {i_F9200Stmt.close();} catch (SQLException e) {}
		}
		if (i_F9210Stmt != null) { 
			try {i_F9210Stmt.close();} catch (SQLException e) {}
		}
		if (i_F9202Stmt != null) { 
			try {i_F9202Stmt.close();} catch (SQLException e) {}
		}
		if (i_udcTitleStmt != null) { 
			try {i_udcTitleStmt.close();} catch (SQLException e) {}
		}
	}
}
