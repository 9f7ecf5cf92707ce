package com.brarerex.custom;

import com.brarerex.Trace;
import com.brarerex.security.SCUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Collects data dictionary details for one column from F9200, F9210, F9202 and F0004. Statements
 * are prepared on first use and reused for every column, so calls on one instance share bound
 * parameters and must not overlap.
 */
class JDEOneWorldDataDictionaryCollector
{
	static final String	COPYRIGHT	= "Copyright 1998-2007 Acme Analytics";

	/**
	 * Thirty blanks, the width of the edit words parseEditWord handles.
	 */
	private static final String BLANK_30	= "                              ";
	/**
	 * Twenty-nine blanks followed by '0'.
	 */
	private static final String SPECIAL_EDIT= "                             0";
	
	/**
	 * Supplied by the caller; finalize closes only the cached statements, never this connection.
	 */
	private Connection				i_con;

	private Trace					i_trace 				= null;
	private boolean					i_traceEnabled			= false;
	private String					i_JDELibrary			= null;
	private String					i_JDEDDLibrary			= null;
	private SCUser					i_user					= null;
	private JDEUserPreferences		i_userPreferences		= null;
	private String					i_delimiter				= null;

	// SQL Statements
	private PreparedStatement		i_F9200Stmt				  = null;
	private PreparedStatement		i_F9210Stmt				  = null;
	private PreparedStatement		i_F9202Stmt				  = null;
	private PreparedStatement		i_udcTitleStmt 			  = null;

	JDEOneWorldDataDictionaryCollector(Connection con, Trace trace, boolean traceEnabled, String jdeLibrary, String jdeDDLibrary, SCUser user, JDEUserPreferences userPrefs)
		{
			i_con = con;
			i_trace = trace;
			i_traceEnabled = traceEnabled;
			i_JDELibrary = jdeLibrary;
			i_JDEDDLibrary = jdeDDLibrary;
			i_user = user;
			i_userPreferences = userPrefs;
			
			setDelimiter();
		}
	
	/*
	 * Set the delimiter for libraries 
	 */
	private void setDelimiter() {
		try {
			// Placed between a library and a table name when an unqualified table name cannot be
			// prepared.
			i_delimiter = i_con.getMetaData().getCatalogSeparator();
		}
		catch (SQLException metaEx) {
			// Falls back to "/" when the driver cannot report a separator.
			i_delimiter = "/";
		}
	}

	/*
	 * Get the edit word expected by the parse
	 */
	private String parseEditWord(String editWord, int fieldLength) {
		String newEditWord = null;

		if (SPECIAL_EDIT.equals(editWord)) {
			// special case edit word, if the length of the field is > 1, then use all but the last 2 positions
			// and add on a '0 ' to the end
			if (fieldLength > 1) {
				// Keeps the edit word as wide as the field, with the zero second from the right;
				// for fieldLength 5 this gives three blanks plus "0 ", "   0 ".
				newEditWord = BLANK_30.substring(0, fieldLength - 2) + "0 ";
			}
			else {
				// unformatted field, no edit word 
				newEditWord = null;
			}
		}
		else {
			// A field length of zero or less yields no edit word.
			if (fieldLength > 0) {
				// count until we hit the fieldlength characters, right hand side of space or '0' are valid 
				int digitCount = 0;
				int i = 0;

				// Only spaces and '0' mark digit positions, so the scan stops once fieldLength of
				// them have been seen or 30 characters are used; editWord must hold every position
				// the scan reaches.
				for (i = 0; digitCount < fieldLength && i < 30; i++) {
					char c = editWord.charAt(i);

					if (c == ' ' || c == '0') {
						digitCount++;
					}
				}

				// find the end of the next word
				for (; i < 30; i++) {
					char c = editWord.charAt(i);

					if (c == ' ' || c == '0') {
						break;
					}
				}

				// make a new string from the edit word
				newEditWord = editWord.substring(0, i);

				// if the string contains only spaces, then its invalid
				if (BLANK_30.startsWith(newEditWord)) {
					newEditWord = null;
				}

			}
		}

		return newEditWord;
	}

	/**
	 * Gathers data dictionary information for the given column.
	 */
	public JDEOneWorldDataDictionaryInfo getDataDictionaryInfo(String columnName) throws CustomizeException
		{
			JDEOneWorldDataDictionaryInfo ddInfo = new JDEOneWorldDataDictionaryInfo();
						
			// F9200 decides whether this is a data dictionary column; without a row the returned
			// info has every field unset, including the column name.
			String sysReportingCode = setF9200Data(columnName);
			
			if (sysReportingCode != null) {
				// this is a data dictionary column
				ddInfo.i_columnName = columnName;
				ddInfo.i_sysReportingCode = sysReportingCode;
				
				// Order matters: F9210 sets frrt and may replace the system code, F0004 needs both
				// to set i_isUDC, and the UDC columns are cloned after F9202 so they carry its
				// headers.
				setF9210Data(ddInfo);
				setF9202Data(ddInfo);
				setF0004Data(ddInfo);
				setUDCDictionaryInfo(ddInfo);
			}

			return ddInfo;
		}

	private String setF9200Data(String columnName)
	{
		// use all upper case sql statements regardless of case sensitivity
		String sysReportingCode = null;
		if (i_traceEnabled)
		{
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryCollector.setF9200Data: retrieving data from table...");
		}
		if (i_F9200Stmt == null)
		{
			try
			{
				// Tried unqualified first; only on failure is the table qualified with the data
				// dictionary library.
				i_F9200Stmt = i_con.prepareStatement("SELECT FRSYR FROM F9200 WHERE FRDTAI = ?");
			}
			catch (SQLException sqle)
			{
				try {
					StringBuffer query = new StringBuffer("SELECT FRSYR FROM ");
					query.append(i_JDEDDLibrary).append(i_delimiter);
					query.append("F9200 WHERE FRDTAI = ?");
					i_F9200Stmt = i_con.prepareStatement(query.toString());
				} catch (SQLException e) {
					// ignore this, the table is only used to check that the column is a data dictionary based column
				}
			}
		}
		ResultSet rs = null;
		// If both prepares failed, the statement stays null, the column counts as
		// non-data-dictionary, and the next call tries to prepare again.
		if (i_F9200Stmt != null)
		{
			try
			{
				i_F9200Stmt.setString(1, columnName);
				rs = i_F9200Stmt.executeQuery();
				if (rs.next())
				{
					sysReportingCode = rs.getString(1);
				}
			}
			catch (SQLException sqle)
			{
				if (i_traceEnabled)
				{
					i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryCollector.setF9200Data: Exception occurred so it mustn't be UDC column: " + sqle.getMessage());
				}
			}
			finally
			{
				if (rs != null)
				{
					try
					{
						rs.close();
					}
					catch (SQLException sqle)
					{}
				}
			}
		}
		else
		{
			sysReportingCode = null;
		}
		return sysReportingCode;
	}

	private void setF9210Data(JDEOneWorldDataDictionaryInfo ddInfo)
	{
		// use all upper case sql statements regardless of case sensitivity
		if (i_traceEnabled)
		{
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryCollector.setF9210Data: retrieving data from table...");
		}
		ResultSet rs = null;
		try
		{
			if (i_F9210Stmt == null)
			{
				try
				{
					String queryF9210 = "SELECT FRCLAS,FROWTP,FRDTAS,FRDVAL,FRLR,FRCDEC,FRDTAD,FRDRUL,FRDRO1,FROWER,FROER1,FROER2 FROM F9210 WHERE FRDTAI = ?";
					i_F9210Stmt = i_con.prepareStatement(queryF9210);
				}
				catch (SQLException sqle)
				{
					try {
						StringBuffer query = new StringBuffer("SELECT ");
						query.append("FRCLAS,FROWTP,FRDTAS,FRDVAL,FRLR,FRCDEC,FRDTAD,FRDRUL,");
						query.append("FRDRO1,FROWER,FROER1,FROER2 FROM ");
						query.append(i_JDEDDLibrary).append(i_delimiter);
						query.append("F9210 WHERE FRDTAI = ?");
						i_F9210Stmt = i_con.prepareStatement(query.toString());
					} catch (SQLException e) {
					}
				}
			}
			if (i_F9210Stmt != null)
			{
				i_F9210Stmt.setString(1, ddInfo.i_columnName);

				rs = i_F9210Stmt.executeQuery();
				if (rs.next())
				{
					// Result columns are read by position and must follow the order of the SELECT
					// list.
					String frclas = rs.getString(1);

					if (frclas != null)
					{
						frclas = frclas.trim();
					}

					String dataType = rs.getString(2);
					if (dataType != null)
					{
						ddInfo.i_dataType = dataType.trim();
					}

					ddInfo.i_frdtas = rs.getInt(3);
					ddInfo.i_defaultValue = rs.getString(4);

					String frlr = rs.getString(5);
					if (frlr != null)
					{
						ddInfo.i_justify = frlr.charAt(0);
					}

					String frcdec = rs.getString(6);
					if (frcdec != null)
					{
						try {
							ddInfo.i_displayDec = Integer.parseInt(frcdec.trim());
						} 
						catch (NumberFormatException nfe) {
							ddInfo.i_displayDec = 0;
						}						
					}

					String frdtad = rs.getString(7);
					// values that are not numbers (e.g. blank) fall back to 0
					if (frdtad != null)
					{
						try {
							ddInfo.i_fileDec = Integer.parseInt(frdtad.trim());
						} 
						catch (NumberFormatException nfe) {
							ddInfo.i_fileDec = 0;
						}						
					}

					ddInfo.i_editRoutine = rs.getString(8);

					if (ddInfo.i_editRoutine != null)
					{
						ddInfo.i_editRoutine = ddInfo.i_editRoutine.trim();
					}

					String frdro1 = rs.getString(9);
					String editRule = rs.getString(10);

					if (editRule != null)
					{
						editRule = editRule.trim();
					}

					String froer1 = rs.getString(11);
					String froer2 = rs.getString(12);
					if ("DATEG".equals(frclas))
					{
						ddInfo.i_editCode = 'Y';
					}
					else if ("DATEW".equals(frclas))
					{
						ddInfo.i_editCode = 'W';
					}
					
					if ("CODE".equals(ddInfo.i_editRoutine))
					{
						// Checked after the date classes, so a CODE routine replaces 'Y' or 'W'
						// with the first character of FRDRO1.
						ddInfo.i_editCode = frdro1.charAt(0);
					}

					if ("UDC".equals(editRule))
					{
						// The UDC rule replaces the system code read from F9200 with FROER1, and
						// setF0004Data then looks up this pair.
						ddInfo.i_sysReportingCode = froer1;
						ddInfo.i_frrt = froer2;
					}

					// also want to identify where the edit word is stored (left justified = mask and we want to send the 
					//	information to the proper db function, whereas right justified = edit word
					if ("MASK".equals(ddInfo.i_editRoutine) && (ddInfo.i_justify == 'L'))
					{
						// the field is left justified and a mask edit var
						ddInfo.i_editWord = frdro1;
					}
					else if (frdro1 != null)
					{
						/*
						 * If the first 10 bytes are blank, only use bytes 11-40.
						 * Otherwise use all 40 bytes.
						 */
						String temp = frdro1.substring(0, 10);
						if (temp.equals("          "))
						{
							// Keeps positions 10 to 39, 30 characters, the width parseEditWord
							// scans; frdro1 must then be at least 40 characters long.
							ddInfo.i_editWord = frdro1.substring(10, 40);
						}
						else
						{
							ddInfo.i_editWord = frdro1;
						}
					}

					if ("CHKOBJ".equals(editRule))
					{
						// Builds a ten-character routine name, "*CK" plus the first seven
						// characters of FROER1, so "*USRPRF..." becomes "*CK*USRPRF", the form
						// compared against below.
						ddInfo.i_editRoutine = "*CK" + froer1.substring(0, 7);
					}

					if ("RANGE".equals(editRule))
					{
						ddInfo.i_lowerValue = froer1;
						ddInfo.i_upperValue = froer2;
					}

					if ("FILE".equals(editRule))
					{
						ddInfo.i_value = "*" + froer1;
					}
					
					if ("SERVER".equals(editRule))
					{
						// A leading 'X' not followed by 'S' drops one character, anything else
						// drops two; "XABC" and "XSABC" both give "*FABC".
						if (froer1.charAt(0) == 'X' && froer1.charAt(1) != 'S')
						{
							ddInfo.i_value = "*F" + froer1.substring(1);
						}
						else
						{
							ddInfo.i_value = "*F" + froer1.substring(2);
						}
					}

					// Drop the value when a UDC code list applies to the column
					if (ddInfo.i_value != null)
					{
						if (ddInfo.i_frrt != null)
						{
							// A non-blank UDC type wins over a value of one character or less or
							// one starting with '*', except when the CHKOBJ routine names *LIB or
							// *USRPRF.
							if (ddInfo.i_frrt.trim().length() >= 1 && (ddInfo.i_value.trim().length() <= 1 || ddInfo.i_value.charAt(0) == '*'))
							{
								// Make sure the col doesn't have *LIB as codelist
								if (! "*CK*LIB   ".equals(ddInfo.i_editRoutine))
								{
									// Make sure the list doesn't have *USRPRF as codelist
									if (! "*CK*USRPRF".equals(ddInfo.i_editRoutine))
									{
										// Only have an *F list of codes
										ddInfo.i_value = null;
									}
								}
							}
						}
					}
					
					if (ddInfo.i_editWord != null)
					{
						// Runs after the edit word is chosen and uses FRDTAS as the field length.
						ddInfo.i_editWord = parseEditWord(ddInfo.i_editWord, ddInfo.i_frdtas);
					}
					
					if (ddInfo.i_defaultValue != null) {
						ddInfo.i_defaultValue = ddInfo.i_defaultValue.trim();

						// For non-character types, strip the first two characters and the last one
						if (!ddInfo.isCharacterType() && ddInfo.i_defaultValue.length() > 3) {
							// Drops the first two characters and the last one, so a trimmed
							// "abcdef" becomes "cde"; values of three characters or fewer are kept
							// as they are.
							ddInfo.i_defaultValue = ddInfo.i_defaultValue.substring(2, ddInfo.i_defaultValue.length() - 1);
						}
					}					
				}
			}
		}
		catch (SQLException sqle)
		{
			if (i_traceEnabled)
			{
				i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryCollector.setF9210Data: Exception occurred so it mustn't be data dictionary column: " + sqle.getMessage());
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException sqle)
				{}
			}
		}
	}

	private void setF9202Data(JDEOneWorldDataDictionaryInfo ddInfo)
	{
		// use all upper case sql statements regardless of case sensitivity
		if (i_traceEnabled)
		{
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryInfo.setF9202Data: retrieving data from table...");
		}
		ResultSet rs = null;
		try
		{
			if (i_F9202Stmt == null)
			{
				try
				{
					StringBuffer query = new StringBuffer("SELECT DISTINCT ");
					// Each CASE takes the user's language text and falls back to the
					// blank-language row.
					query.append("CASE WHEN LANG_PRI.FRCH1 IS NOT NULL THEN LANG_PRI.FRCH1 ELSE LANG_DEF.FRCH1 END AS FRCH1,");
					query.append("CASE WHEN LANG_PRI.FRCH2 IS NOT NULL THEN LANG_PRI.FRCH2 ELSE LANG_DEF.FRCH2 END AS FRCH2,");
					query.append("CASE WHEN LANG_PRI.FRCH3 IS NOT NULL THEN LANG_PRI.FRCH3 ELSE LANG_DEF.FRCH3 END AS FRCH3, ");
					query.append("CASE WHEN LANG_PRI.FRDSCR IS NOT NULL THEN LANG_PRI.FRDSCR ELSE LANG_DEF.FRDSCR END AS FRDSCR ");
					query.append("FROM ");
					query.append("(SELECT F9202_1.FRDTAI, F9202_1.FRCH1, F9202_1.FRCH2, F9202_1.FRCH3, F9202_1.FRDSCR FROM F9202 F9202_1 ");
					query.append("WHERE F9202_1.FRLNGP = ? AND F9202_1.FRDTAI = ? ");
					query.append("AND F9202_1.FRSYR = '    ') LANG_PRI ");
					// The right outer join keeps the default-language row when no row exists for
					// the user's language. With no default row, nothing comes back and the headers
					// stay unset.
					query.append("RIGHT OUTER JOIN ");
					query.append("(SELECT F9202_2.FRDTAI, F9202_2.FRCH1, F9202_2.FRCH2, F9202_2.FRCH3, F9202_2.FRDSCR FROM F9202 F9202_2 ");
					query.append("WHERE F9202_2.FRLNGP = '  ' AND F9202_2.FRDTAI = ? ");
					query.append("AND F9202_2.FRSYR = '    ') LANG_DEF ");
					query.append("ON LANG_PRI.FRDTAI = LANG_DEF.FRDTAI");
					i_F9202Stmt = i_con.prepareStatement(query.toString());
				}
				catch (SQLException sqle)
				{
					try {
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
						i_F9202Stmt = i_con.prepareStatement(query.toString());
					} catch (SQLException e) {
					}
				}
			}
			if (i_F9202Stmt != null)
			{
				// Parameter order follows the query: the language, the column for the preferred
				// row, then the column for the default row.
				i_F9202Stmt.setString(1, i_userPreferences.getUserLanguage());
				i_F9202Stmt.setString(2, ddInfo.i_columnName);
				i_F9202Stmt.setString(3, ddInfo.i_columnName);

				rs = i_F9202Stmt.executeQuery();
				if (rs.next())
				{
					ddInfo.i_colHdr1 = rs.getString(1);
					ddInfo.i_colHdr2 = rs.getString(2);
					ddInfo.i_colHdr3 = rs.getString(3);

					ddInfo.i_fieldDesc = rs.getString(4);
				}
			}
		}
		catch (SQLException sqle)
		{
			if (i_traceEnabled)
			{
				i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryInfo.setF9202Data: Exception occurred so it mustn't be data dictionary column: " + sqle.getMessage());
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException sqle)
				{}
			}
		}
	}

	private void setF0004Data(JDEOneWorldDataDictionaryInfo ddInfo)
	{
		if (ddInfo.i_frrt == null || ddInfo.i_frrt.trim().length() < 1 || ddInfo.i_sysReportingCode.trim().length() < 1)
		{
			// no UDC reference, so this is not a UDC column
			return;
		}
		// use all upper case sql statements regardless of case sensitivity
		if (i_traceEnabled)
		{
			i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryCollector.setF0004Data: retrieving UDC info...");
		}
		
		ResultSet rs = null;
		try
		{
			if (i_udcTitleStmt == null)
			{
				try
				{
					// F0004 is qualified with the JDE library, not the data dictionary library
					// used for the other tables.
					i_udcTitleStmt = i_con.prepareStatement("SELECT DTCDL, DTLN2 FROM F0004 WHERE DTSY =? AND DTRT=?");
				}
				catch (SQLException sqle)
				{
					StringBuffer query = new StringBuffer("SELECT DTCDL, DTLN2 FROM ");
					query.append(i_JDELibrary).append(i_delimiter);
					query.append("F0004 WHERE DTSY =? AND DTRT=?");
					try {
						i_udcTitleStmt = i_con.prepareStatement(query.toString());
					} catch (SQLException sqle2) {
						// Rethrows the first failure, which the outer catch only traces, leaving
						// the column as non-UDC.
						throw sqle;
					}
				}
			}

			// The trimmed codes are bound and also stored back on ddInfo.
			ddInfo.i_sysReportingCode = ddInfo.i_sysReportingCode.trim();
			ddInfo.i_frrt = ddInfo.i_frrt.trim();
			i_udcTitleStmt.setString(1, ddInfo.i_sysReportingCode);

			i_udcTitleStmt.setString(2, ddInfo.i_frrt);

			rs = i_udcTitleStmt.executeQuery();

			if (rs.next())
			{
				// the query returned successfully 
				// now interpret the results...
				try {
					ddInfo.i_codeLength = Short.parseShort(rs.getString(1));
				}
				catch (NumberFormatException nfe) {
					if (i_traceEnabled) {
						i_trace.println("CUSTOM", 4L, i_user.getName(), "JDEOneWorldDataDictionaryCollector.setF0004Data: Column "
								+ ddInfo.i_columnName + " could not convert code length " + rs.getString(1) + " to a number");
					}
					// Leaves i_isUDC false but keeps the system code and frrt.
					return;
				}
				
				if (rs.getString(2).charAt(0) == 'Y') {
					ddInfo.i_useLine2 = true;
				} else {
					ddInfo.i_useLine2 = false;
				}
				ddInfo.i_isUDC = true;
				
				if (i_traceEnabled) {
					i_trace.println("CUSTOM", 2L, i_user.getName(), 
						"JDEOneWorldDataDictionaryCollector.setF0004Data: Column " + ddInfo.i_columnName + " is a UDC column...");
				}				
			}	
			else {
				// the query failed, this is not a UDC column we should reset the sysReportingCode and frrt
				//	so that nothing else in the flow handles this as though it is a UDC column
				ddInfo.i_sysReportingCode = null;
				ddInfo.i_frrt = null;
			}
		}
		catch (SQLException sqle)
		{
			if (i_traceEnabled)
			{
				i_trace.println("CUSTOM", 2L, i_user.getName(), "JDEOneWorldDataDictionaryCollector.setF0004Data: Exception occurred so it mustn't be UDC column: " + sqle.getMessage());
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException sqle)
				{}
			}
		}		
	}

	/**
	 * Builds the description columns of a UDC column: one for Description 1,
	 * and one for Description 2 when the UDC uses line 2.
	 * @param ddInfo The typical data dictionary information.  
	 */
	private void setUDCDictionaryInfo(JDEOneWorldDataDictionaryInfo ddInfo)
	{
		if (! ddInfo.i_isUDC) {
			return;
		}
		
		if (i_traceEnabled) {
			i_trace.println("CUSTOM", 2L, i_user.getName(), 
				"JDEOneWorldDataDictionaryCollector.setUDCDictionaryInfo: Setting "
				+ " UDC column information for " + ddInfo.i_columnName);
		}
		
		JDEOneWorldDataDictionaryInfo dInfo1 = null;

		try {
			dInfo1 = (JDEOneWorldDataDictionaryInfo) ddInfo.clone();
		}
		catch (CloneNotSupportedException cnsE) {
		}			
		dInfo1.i_fieldDesc = null;
		dInfo1.i_editCode = ' ';
		dInfo1.i_editWord = null;
		// "Description 1" goes into header 2 when that is empty, otherwise into header 3.
		if (ddInfo.i_colHdr2 == null || ddInfo.i_colHdr2.equals("")) {
			dInfo1.i_colHdr2 = "Description 1";
		} 
		else {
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
		// description columns have no UDC columns of their own
		dInfo1.i_udcCol1 = null;
		dInfo1.i_udcCol2 = null;

		ddInfo.i_udcCol1 = dInfo1;

		// Check UDC Line Two
		if (ddInfo.i_useLine2)
		{
			try {
				dInfo1 = (JDEOneWorldDataDictionaryInfo) ddInfo.clone();
			}
			catch (CloneNotSupportedException cnsE) {
			}			
			dInfo1.i_fieldDesc = null;
			dInfo1.i_editCode = ' ';
			dInfo1.i_editWord = null;
			if (ddInfo.i_colHdr2 == null || ddInfo.i_colHdr2.equals("")) {
				dInfo1.i_colHdr2 = "Description 2";
			} 
			else {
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
			// description columns have no UDC columns of their own
			dInfo1.i_udcCol1 = null;
			dInfo1.i_udcCol2 = null;

			ddInfo.i_udcCol2 = dInfo1;
		}
	}

	@Override
	protected void finalize() {
		if (i_F9200Stmt != null) {
			try {
				i_F9200Stmt.close();
			} catch (SQLException sqle) {}
		}
		if (i_F9210Stmt != null) {
			try {
				i_F9210Stmt.close();
			} catch (SQLException sqle) {}				
		}
		if (i_F9202Stmt != null) {
			try {
				i_F9202Stmt.close();
			} catch (SQLException sqle) {}
		}
		if (i_udcTitleStmt != null) {
			try {
				i_udcTitleStmt.close();
			} catch (SQLException sqle) {}
		}
	}
}
