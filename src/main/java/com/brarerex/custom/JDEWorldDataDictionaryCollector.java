package com.brarerex.custom;

import com.brarerex.Trace;
import com.brarerex.security.SCUser;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class consists of methods that are used for JDE Customization.
 * This class is responsible to get dictionary information from JDE Data Dictionary tables (F9200,F9201,F9202 and F9210).
 *
 * Showcase will have a buffered connection, this connection is passed to this class. The public method goes out against
 * the database and returns dictionary information.
 *
 * 	F9200 is Table Name Attribute File
 * 	F9201 Data Dictionary File
 * 	F9202 is Data Dictionary Text File
 * 	F9210 is Data Dictionary Master File
 * 	F0004 is ReportingCodeConstants
 */
    class JDEWorldDataDictionaryCollector
    {
        static final String COPYRIGHT =
            "Copyright Acme Analytics, Inc. 2007";

        /**
         * 30 blanks, the full width of an edit word
         */
        private static final String BLANK_30 = "                              ";

        /**
         * Edit word made of blanks followed by a single trailing 0
         */
        private static final String SPECIAL_EDIT = "                             0";

        //internal references
        /**
         * Variable for a connection to the JDE database
         */
        private Connection i_con;

        /**
         * Variable for the Showcase trace package
         */
        private Trace      i_trace=null;

        /**
         * Indicates whether or not the trace package is enabled
         */
        private boolean    i_traceEnabled=false;

        /**
         * Only used when the unqualified F0004 query can't be prepared; the library name is then
         * joined to the table name with i_delimiter.
         */
        private String i_JDESecurityLibrary=null; //fully qualified name of the JDE 'library' (ie database/security library) that holds JDE 'tables'

        /**
		 * contains info about the current user
		 */
		private SCUser i_user = null;

		/**
		 * Stores information about the current user language
		 */
		private JDEUserPreferences i_userPreferences = null;
		
		/** 
		 * string representing the delimiter for tables (between the qualifier and the table name
		 */
		private String i_delimiter = null; 

        /**
         * Prepared statement for returning the formatted F9200 external reporting code
         */
        private PreparedStatement i_F9200Stmt = null;

        /**
         * Prepared statement for returning the world attributes data
         * F9201 in release A8, F9210 in release A9
         */
        private PreparedStatement i_worldAttributeStmt =null;

        /**
         * Prepared statement for retreiving F9202 data
         */
        private PreparedStatement i_F9202Stmt=null;

        /**
         * Prepared statement that retrieves information about the UDC dd columns...
         */
        private PreparedStatement i_udcTitleStmt=null;

        //JDE release; "A9" selects the attributes from F9210, anything else from F9201
        private String i_version = "A8";

        /**
         * Property set containing the information from the showcase.properties file
         */
        private ConfigSet i_config = null;

        /**
         * The contructor for this class
         *
         * @param con - showcase buffered connection
         * @param config - configuration holding the JDE release version
         *
         */
        JDEWorldDataDictionaryCollector(Connection con,Trace trace, boolean traceEnabled,
										String jdeSecurityLibrary, SCUser user,
										JDEUserPreferences userPrefs, ConfigSet config)
        {
            // The connection belongs to the caller; this class prepares statements on it but never
            // closes it.
            i_con = con;
            i_trace = trace;
            i_traceEnabled = traceEnabled;
            i_JDESecurityLibrary = jdeSecurityLibrary;
			i_user = user;
			i_userPreferences = userPrefs;
			i_config = config;
			// Read once here. Only "A9" selects F9210; any other value, including the empty
			// default, selects F9201.
			i_version = i_config.getValue("brarerex.JDERelease","");
			
			// Must run after i_con is assigned, because it reads the connection metadata.
			setDelimiter();        	

        } //CONSTRUCTOR

        /**
		* Gets the delimiter between the library name and table name so we don't
		* have to specify values for each vendor
		*
		**/    
		private void setDelimiter()
		{    
			try
			{
				// Only the fully qualified F0004 query uses this separator.
				i_delimiter=i_con.getMetaData().getCatalogSeparator();
			}catch(SQLException metaEx)
			{
				//if the metadata can't be read, just default to a slash
				i_delimiter="/";
			}
			
		}//setDelimiter()

        /**
         * This method parses the raw edit word from the attribute table and
         * trims it to the length of the field.
         *
         */
        private String parseEditWord(String editWord, int fieldLength)
        {
            String newEditWord=null; //what to return
            int i=0; //indexing char

            // SPECIAL_EDIT is 29 blanks and a trailing 0. It is rebuilt to exactly fieldLength
            // characters with the 0 in the next-to-last place, e.g. fieldLength 5 gives "   0 ".
            if(SPECIAL_EDIT.equals(editWord) )
            {
                // A field length of 1 or less yields null rather than a one-character edit word.
                if(fieldLength>1) //zero length is not allowed!
                    newEditWord=BLANK_30.substring(0,fieldLength-2)+"0 ";
                else
                    newEditWord=null;
            }
            else
            {
                // For a field length of 0 or less, null is returned.
                if(fieldLength>0) //zero length is not allowed!
                {
                    //evaluate the edit word - a space or 0 character followed by the edit word, then up to
                    //30 total spaces/0s. Pull out the edit word (or trailing 0 if there is one)
                    //stop at the length of the field, in case someone popped an extra character in there
                    int count=0; //count number of spaces or 0s

                    // Scan until fieldLength blank-or-zero characters have been counted, never
                    // past 30 characters. For fieldLength 3 and " 0,000" followed by blanks,
                    // positions 0, 1 and 3 are counted and i ends at 4.
                    for (i=0;(count<fieldLength && i<30);i++)
                    {
                        char c=editWord.charAt(i);
                        if(c==' ' || c=='0')
                            count++;
                    }//for

                    //go on to the next space or 0 char
                    while(i<30 && editWord.charAt(i)!=' ' && editWord.charAt(i)!='0')
                        i++;

                    // The character the scan stopped on is excluded, so the example above returns
                    // " 0,0".
                    newEditWord=editWord.substring(0,i);

                    if(BLANK_30.startsWith(newEditWord))
                        newEditWord=null;
                }//if
            }//else not SPECIAL_EDIT
            return newEditWord;
        }//parseEditWord()

        /**
         *
         * Method getDataDictionaryInfo
         *
         *  This is the only public method of this class. This method will look up F9200 record
         * for the external reporting code of a given column name.
         * Then it will perform a series of lookups against the
         * F9201/F9210, F9202 and F0004 tables, and populate the data dictionary data.
         *
         * @param columnName the name of the column to look up data dictionary information for...
         * @return the dictionary info...
         * @throws com.brarerex.custom.CustomizeException
         */
        public JDEWorldDataDictionaryInfo getDataDictionaryInfo(String columnName)
        throws CustomizeException
        {
            // A new info object is returned on every call, never null; when the column isn't found
            // in F9200, all of its fields keep their defaults.
            JDEWorldDataDictionaryInfo ddInfo = new JDEWorldDataDictionaryInfo();

            // A failed F9200 query is treated the same as a column that isn't there.
            String sysReportingCode = setF9200Data(columnName);

            if(sysReportingCode!=null)
            {
                // The lookups below run in a fixed order. The attribute step may replace the
                // reporting code and sets the UDC type that the F0004 step needs, and the F0004
                // step sets i_isUDC, which decides whether the last step does anything.
                ddInfo.i_columnName=columnName;
                ddInfo.i_sysReportingCode=sysReportingCode;

                //gather the world attribute data
                setWorldAttributeData(ddInfo);

                //set the f9202 data
                setF9202Data(ddInfo);

                //check if it's a UDC, then update data dictionary info
                setF0004Data(ddInfo);

                setUDCDictionaryInfo(ddInfo); //will return if it's not a UDC
            }//if

            return ddInfo;
        }//getDataDictionaryInfo


        /**
         *
         * Method setF9200Data
         *
         * @param colName
         * @return the system reporting code, or null if the column isn't in the table
         */
        private String setF9200Data(String colName)
        {
            String sysReportingCode=null;

            if(i_traceEnabled)
                i_trace.println("CUSTOM",
                                2L,
                                i_user.getName(),
                                "JDEWorldDataDictionaryCollector.setF9200Data: retrieving data from table...");

            ResultSet rs=null;

            try {
                // Prepared once and reused for every later column; the statement is closed only in
                // finalize.
                if(i_F9200Stmt==null)
                {
                    StringBuffer query=new StringBuffer(150);
                    query.append("SELECT FRSYR FROM ");
                    query.append("F9200 WHERE FRDTAI =?");

                    i_F9200Stmt=i_con.prepareStatement(query.toString());
                }//if

                i_F9200Stmt.setString(1,colName);

                rs=i_F9200Stmt.executeQuery();
                // Only the first matching row is read.
                if(rs.next())
                {
                    sysReportingCode=rs.getString(1);
                }//if
                else
                {
                    sysReportingCode=null;//not in the table
                }

            } catch (SQLException sqle)
            {
                // SQL errors are only traced; the method then returns null, as if the column were
                // absent.
                if(i_traceEnabled)
                    i_trace.println("CUSTOM",
                                    2L,
                                    i_user.getName(),
                                    "JDEWorldDataDictionaryCollector.setF9200Data: Exception occurred so it mustn't be UDC column: "+sqle.getMessage());
            }//catch
            finally
            {
                if(rs!=null)
                {
                    try {rs.close();} catch (SQLException e) {}//ignore
                }//if
            }

            return sysReportingCode;

        } //setF9200Data



        /**
         *
         * Method setF9202Data
         *
         * @param ddInfo - dictionary info that is being populated
         */
        private void setF9202Data(JDEWorldDataDictionaryInfo ddInfo)
        {
            if(i_traceEnabled)
                i_trace.println("CUSTOM",
                                2L,
                                i_user.getName(),
                                "JDEWorldDataDictionaryInfo.setF9202Data: retrieving data from table...");

            ResultSet rs=null;
            String debugSQL=null;
            try {
                if(i_F9202Stmt==null)
                {
                    StringBuffer query=new StringBuffer(200);
                    query.append("SELECT DISTINCT ");
                    // Each text field takes the user-language value when that row exists, else the
                    // blank-language value.
                    query.append("CASE WHEN LANG_PRI.FRCH1 IS NOT NULL THEN LANG_PRI.FRCH1 ELSE LANG_DEF.FRCH1 END AS FRCH1,");
                    query.append("CASE WHEN LANG_PRI.FRCH2 IS NOT NULL THEN LANG_PRI.FRCH2 ELSE LANG_DEF.FRCH2 END AS FRCH2,");
                    query.append("CASE WHEN LANG_PRI.FRCH3 IS NOT NULL THEN LANG_PRI.FRCH3 ELSE LANG_DEF.FRCH3 END AS FRCH3, ");
                    query.append("CASE WHEN LANG_PRI.FRDSCR IS NOT NULL THEN LANG_PRI.FRDSCR ELSE LANG_DEF.FRDSCR END AS FRDSCR ");
                    query.append("FROM ");


                    // Rows for the user's language: the first placeholder is the language code,
                    // the second the column name.
                    query.append("(SELECT F9202_1.FRDTAI, F9202_1.FRCH1, F9202_1.FRCH2, F9202_1.FRCH3, F9202_1.FRDSCR ");
                    query.append("FROM F9202 F9202_1 ");
                    query.append("WHERE F9202_1.FRLNGP = ? AND F9202_1.FRDTAI = ? ");
                    // Both subqueries only use rows whose FRSYR is blank.
                    query.append("AND F9202_1.FRSYR = '    ') LANG_PRI ");

                    // The right outer join keeps the blank-language row even when no user-language
                    // row exists. If the blank-language row is missing, no row comes back and the
                    // headers and description stay null.
                    query.append("RIGHT OUTER JOIN ");

                    query.append("(SELECT F9202_2.FRDTAI, F9202_2.FRCH1, F9202_2.FRCH2, F9202_2.FRCH3, F9202_2.FRDSCR ");
                    query.append("FROM F9202 F9202_2 ");
                    query.append("WHERE F9202_2.FRLNGP = '  ' AND F9202_2.FRDTAI = ? ");
                    query.append("AND F9202_2.FRSYR = '    ') LANG_DEF ");

                    query.append("ON LANG_PRI.FRDTAI = LANG_DEF.FRDTAI");


                    debugSQL=query.toString();

                    i_F9202Stmt=i_con.prepareStatement(query.toString());
                }//if

                // The binding order must match the placeholders: language first, then the column
                // name once for each subquery.
                i_F9202Stmt.setString(1,i_userPreferences.getUserLanguage());
                i_F9202Stmt.setString(2,ddInfo.i_columnName);
                i_F9202Stmt.setString(3,ddInfo.i_columnName);

                rs=i_F9202Stmt.executeQuery();

                if(rs.next())
                {
                    ddInfo.i_colHdr1=rs.getString(1);
                    ddInfo.i_colHdr2=rs.getString(2);
                    ddInfo.i_colHdr3= rs.getString(3);
                    ddInfo.i_fieldDesc=rs.getString(4);

                }//if
            } catch (SQLException sqle)
            {
                if(i_traceEnabled)
                    i_trace.println("CUSTOM",
                                    2L,
                                    i_user.getName(),
                                    "JDEWorldDataDictionaryInfo.setF9202Data: Exception occurred so it mustn't be data dictionary column: "+sqle.getMessage());
            }//catch
            finally
            {
                if(rs!=null)
                {
                    try {rs.close();} catch (SQLException e) {}//ignore
                }//if
            }
        } //setF9202Data



        /**
         *
         * Method setWorldAttributeData
         *
         * 	This will populate the world data attribute data
         * 	for the given record. Fields populated are edit code, edit word,
         * 	display decimals, justification, edit routine code, external reporting
         * 	code, formatting code, lower value, value and upper value.
         *
         * @param ddInfo
         *
         */
        private void setWorldAttributeData(JDEWorldDataDictionaryInfo ddInfo)
        {
            if(i_traceEnabled)
                i_trace.println("CUSTOM",
                                2L,
                                i_user.getName(),
                                "JDEWorldDataDictionaryCollector.setworldAttributeData: retrieving data from table...");

            ResultSet rs=null;
            try {
                // The table is chosen when the statement is first prepared and stays fixed for the
                // life of this instance.
                if(i_worldAttributeStmt==null)
                {
                    StringBuffer query=new StringBuffer(200);
                    query.append("SELECT ");
                    query.append("FRCLAS,FRDTAT,FRDTAS,FRDVAL,FRLR,FRCDEC,FRDRUL,");
                    query.append("FRDRO1,FRERUL,FRERO1,FRERO2");
                    query.append(" FROM ");

                    //choose which version of the table (F9201 or F9210) to select from
                    if (i_version.equals("A9"))
                        query.append("F9210 ");
                    else
                        query.append("F9201 ");

                    query.append("WHERE FRDTAI = ?");

                    i_worldAttributeStmt=i_con.prepareStatement(query.toString());
                }//if

                i_worldAttributeStmt.setString(1,ddInfo.i_columnName);

                rs=i_worldAttributeStmt.executeQuery();

                if(rs.next())
                {

                    // Trimmed so the DATEG and DATEW comparisons below match padded values.
                    String frclas=rs.getString(1); //field class
                    if(frclas!=null)
                        frclas=frclas.trim();

                    String dataType=rs.getString(2);
                    // Only the first character is kept; a null leaves i_dataType at char value 0.
                    if(dataType!=null)
                        ddInfo.i_dataType=dataType.charAt(0);

                    ddInfo.i_frdtas=rs.getInt(3); //field length

                    ddInfo.i_defaultValue=rs.getString(4);

                    String frlr=rs.getString(5); //field justification
                    if(frlr!=null)
                        ddInfo.i_justify=frlr.charAt(0);

                    // A blank or non-numeric value gives 0 decimals; a null leaves the field at
                    // its default.
                    String frcdec=rs.getString(6); //display decimal
                    if(frcdec!=null)
                    {
                        try {
                            ddInfo.i_displayDec=Integer.parseInt(frcdec.trim());
                        } catch (NumberFormatException nfe)
                        {
                            ddInfo.i_displayDec=0;
                        }//catch
                    }//if

                    // Trimmed so it compares equal to "CODE" and "MASK" below.
                    ddInfo.i_editRoutine=rs.getString(7);
                    if(ddInfo.i_editRoutine!=null)
                        ddInfo.i_editRoutine=ddInfo.i_editRoutine.trim();

                    String frdro1=rs.getString(8);

                    String editRule=rs.getString(9);
                    if(editRule!=null)
                        editRule=editRule.trim();

                    String frero1=rs.getString(10);

                    String frero2=rs.getString(11);

                    // The field class sets the edit code first. A CODE edit routine, checked next,
                    // overrides it with the first character of FRDRO1.
                    if("DATEG".equals(frclas))
                        ddInfo.i_editCode='Y';
                    else if ("DATEW".equals(frclas))
                        ddInfo.i_editCode='W';

                    if("CODE".equals(ddInfo.i_editRoutine))
                        ddInfo.i_editCode=frdro1.charAt(0);

                    // A UDC edit rule replaces the reporting code found in F9200 with FRERO1 and
                    // supplies the UDC type that setF0004Data looks up.
                    if("UDC".equals(editRule))
                    {
                        ddInfo.i_sysReportingCode=frero1;
                        ddInfo.i_frrt=frero2;
                    }


                    // A left-justified MASK takes FRDRO1 whole. Otherwise, when the first 10
                    // characters are blank, the edit word is characters 10 to 39; else it is
                    // FRDRO1 whole. Either way it is cut to the field length further down.
                    if("MASK".equals(ddInfo.i_editRoutine) && ddInfo.i_justify=='L')
                        ddInfo.i_editWord=frdro1;
                    else if (frdro1!=null)
                    {
                        String temp=frdro1.substring(0,10);
                        if(temp.equals("          ")) //leading blanks, the edit word is in the next 30 chars
                            ddInfo.i_editWord=frdro1.substring(10,40);
                        else
                            ddInfo.i_editWord=frdro1;
                    }//else


                    //then fill in the values that depend on the edit rule


                    if("CHKOBJ".equals(editRule))
                        ddInfo.i_editRoutine="*CK"+frero1.substring(0,7);

                    if("RANGE".equals(editRule))
                    {
                        ddInfo.i_lowerValue=frero1;
                        ddInfo.i_upperValue=frero2;
                    }//if

                    if("FILE".equals(editRule))
                    {
                        ddInfo.i_value="*"+frero1; //ie the file name
                    }//if

                    // An X not followed by S drops only the X, so "XABC" gives "*FABC". Any other
                    // value drops two characters, so "XSABC" also gives "*FABC".
                    if("SERVER".equals(editRule))
                    {
                        if(frero1.charAt(0)=='X' && frero1.charAt(1)!='S')
                            ddInfo.i_value="*F"+frero1.substring(1);
                        else ddInfo.i_value="*F"+frero1.substring(2);
                    }//if

                    if(ddInfo.i_value!=null)
                    {
                        //something got set in here
                        //for a column with a UDC type, clear it if it is blank, a single char, or starts with '*'
                        //unless the edit routine is *CK*LIB or *CK*USRPRF
                        if(ddInfo.i_frrt!=null && ddInfo.i_frrt.trim().length()>=1)
                        {
                            if((ddInfo.i_value.trim().length()<=1 || ddInfo.i_value.charAt(0)=='*'))
                            {
                                // The CHKOBJ rule builds these routines from the first 7
                                // characters of FRERO1, so "*LIB" padded with blanks gives the
                                // 10-character "*CK*LIB   ", and "*USRPRF" gives "*CK*USRPRF".
                                if(!"*CK*LIB   ".equals(ddInfo.i_editRoutine) &&
                                        !"*CK*USRPRF".equals(ddInfo.i_editRoutine) )
                                    ddInfo.i_value=null;
                            }//if
                        }//if
                    }//if



                    //got the raw edit word, parse it out.
                    if(ddInfo.i_editWord!=null)
                        ddInfo.i_editWord=parseEditWord(ddInfo.i_editWord,ddInfo.i_frdtas); //this adjust the length to be the field length...



                    //trim the raw default value
                    if(ddInfo.i_defaultValue!=null)
                    {
                        // For any data type but 'A', including an unset one, a trimmed value
                        // longer than 3 characters loses its first two and its last character: a
                        // 6-character value keeps characters 2 to 4.
                        ddInfo.i_defaultValue=ddInfo.i_defaultValue.trim();
                        if(ddInfo.i_dataType!='A' && ddInfo.i_defaultValue.length()>3)
                            //this cuts off two chars at the beginning and one at the end of the string
                            ddInfo.i_defaultValue=ddInfo.i_defaultValue.substring(2,ddInfo.i_defaultValue.length()-1);
                    }//if

                }//if
            } catch (SQLException sqle)
            {
                if(i_traceEnabled)
                    i_trace.println("CUSTOM",
                                    2L,
                                    i_user.getName(),
                                    "JDEWorldDataDictionaryCollector.setWorldAttributeData:  Exception occurred so it mustn't be data dictionary column: "+sqle.getMessage());
            }//catch
            finally
            {
                if(rs!=null)
                {
                    try {rs.close();} catch (SQLException e) {}//ignore
                }//if
            }
        } //setWorldAttributeData



        /**
         * Get the UDC data
         * @param ddInfo
         */
        private void setF0004Data(JDEWorldDataDictionaryInfo ddInfo)
        {

            // Nothing is looked up without a non-blank UDC type and reporting code; i_isUDC then
            // stays false and setUDCDictionaryInfo does nothing.
            if(ddInfo.i_frrt==null || ddInfo.i_frrt.trim().length()<1  || ddInfo.i_sysReportingCode.trim().length()<1)
            {
                return;
            }//if

            if(i_traceEnabled)
                i_trace.println("CUSTOM",
                                2L,
                                i_user.getName(),
                                "JDEWorldDataDictionaryCollector.setF0004Data: retrieving UDC info...");

            ResultSet rs=null;

            try {
                if(i_udcTitleStmt==null)
                {
                	// The unqualified form is tried first. Only if it can't be prepared is the
                	// table qualified with i_JDESecurityLibrary and i_delimiter. Whichever form
                	// succeeds is cached for all later columns.
                	try
					{
						//non-fully qualified query (works if default library includes data dictionary tables)
						i_udcTitleStmt=i_con.prepareStatement("SELECT DTCDL, DTLN2 FROM F0004 WHERE DTSY =? AND DTRT=?");
					} catch (SQLException sqle)
					{
						//fully qualified version (needed if data dictionary is stored in a different 'library' than
						//the default env library for this user
						StringBuffer query=new StringBuffer(200);
						query.append("SELECT DTCDL, DTLN2 FROM ");
						query.append(i_JDESecurityLibrary).append(i_delimiter);
						query.append("F0004 WHERE DTSY =? AND DTRT=?");
						
						try
						{
							// If this also fails, the first exception is rethrown and lands in the
							// outer catch, so the column is simply not treated as a UDC.
							i_udcTitleStmt=i_con.prepareStatement(query.toString());
						}
						catch(SQLException e2)
						{
							//Well, fully qualified didn't work, and not fully qualified didn't work, throw the first error
							throw sqle;
						}
								
					}
						
            	}//if
                // The trimmed values are both bound to the query and kept in ddInfo.
                ddInfo.i_sysReportingCode=ddInfo.i_sysReportingCode.trim();
                ddInfo.i_frrt=ddInfo.i_frrt.trim();

                i_udcTitleStmt.setString(1,ddInfo.i_sysReportingCode);
                i_udcTitleStmt.setString(2,ddInfo.i_frrt);

                rs=i_udcTitleStmt.executeQuery();

                //only expecting one row back
                if(rs.next())
                {
                    try {
                        // A code length that isn't a number, including a null, abandons the column
                        // as a UDC. i_isUDC stays false, but the trimmed reporting code and type
                        // are kept.
                        ddInfo.i_codeLength=Short.parseShort(rs.getString(1));
                    } catch (NumberFormatException nfe)
                    {
                        if(i_traceEnabled)
                            i_trace.println("CUSTOM",
                                            4L,
                                            i_user.getName(),
                                            "JDEWorldDataDictionaryCollector.setF0004Data: Column "+
                                            ddInfo.i_columnName+" could not convert code length "
                                            +rs.getString(1)+" to a number");

                        return;
                    }//catch

                    // Only a leading 'Y' turns on the second description line.
                    if(rs.getString(2).charAt(0)=='Y')
                        ddInfo.i_useLine2=true;
                    else
                        ddInfo.i_useLine2=false;

                    // Set last, so it is true only when the code length parsed.
                    ddInfo.i_isUDC = true;

                    if(i_traceEnabled)
                        i_trace.println("CUSTOM",
                                        2L,
                                        i_user.getName(),
                                        "JDEWorldDataDictionaryCollector.setF0004Data: Column "+
                                        ddInfo.i_columnName+" is a UDC column...");
                }//if
                else
                {
                    //not in the table, thus wasn't a UDC column
                    ddInfo.i_sysReportingCode=null;
                    // No F0004 row clears both, so the column carries no UDC lookup data.
                    ddInfo.i_frrt=null;
                }//else
            } catch (SQLException sqle)
            {
                if(i_traceEnabled)
                    i_trace.println("CUSTOM",
                                    2L,
                                    i_user.getName(),
                                    "JDEWorldDataDictionaryCollector.setF0004Data: Exception occurred so it mustn't be UDC column: "+sqle.getMessage());
            }//catch
            finally
            {
                if(rs!=null)
                {
                    try {rs.close();} catch (SQLException e) {}//ignore
                }//if
            }
        } //setF0004Data


        /**
         *
         * Method setUDCDictionaryInfo
         *
         * If this is a UDC column, update the data dictionary object
         *
         *
         * @param ddInfo
         */
        private void setUDCDictionaryInfo(JDEWorldDataDictionaryInfo ddInfo)
        {
            if (!ddInfo.i_isUDC)
                return;

            if(i_traceEnabled)
                i_trace.println("CUSTOM",
                                2L,
                                i_user.getName(),
                                "JDEWorldDataDictionaryCollector.setUDCDictionaryInfo: Setting  UDC column information for "+ddInfo.i_columnName);

            //UDC data, clear out description
            JDEWorldDataDictionaryInfo dInfo1=null;
            try {
                // Each description column starts as a shallow copy of the base column. It keeps
                // the name, headers, length, data type, reporting code and UDC type, and the
                // formatting fields are reset below.
                dInfo1=(JDEWorldDataDictionaryInfo)ddInfo.clone(); //copy all the data from old column
            } catch (CloneNotSupportedException e)
            {
                //this will never happen - just want the compiler to let us have this done in a single statement.
            }//catch

            //this new, UDC description copy will clear the description
            //and set the column header down one.

            dInfo1.i_fieldDesc=null; //get rid of general description

            //some other fields have no meaning for UDC columns
            dInfo1.i_editCode=' ';
            dInfo1.i_editWord=null;

            // The label goes in the first empty header line: line 2 when that is empty, otherwise
            // line 3, replacing any copied third header.
            if(ddInfo.i_colHdr2==null || ddInfo.i_colHdr2.equals(""))
                dInfo1.i_colHdr2="Description 1";
            else
                dInfo1.i_colHdr3="Description 1";

            //clear the default and range values
            dInfo1.i_defaultValue=null;
            dInfo1.i_lowerValue=null;
            dInfo1.i_upperValue=null;

            //some other fields have no meaning for UDC columns
            dInfo1.i_displayDec=0;
            dInfo1.i_justify=' ';

            dInfo1.i_editRoutine=null;
            dInfo1.i_isUDC=false;
            dInfo1.i_useLine2=false;
            // Cleared so a description copy never holds nested UDC columns.
            dInfo1.i_udcCol1=null;
            dInfo1.i_udcCol2=null;

            //set this one into the UDC spot now
            ddInfo.i_udcCol1=dInfo1;

            //do 2, if 'use line2' is indicated
            if(ddInfo.i_useLine2)
            {
                try {
                    // This copy is taken after i_udcCol1 was set on ddInfo, so it carries that
                    // reference until it is cleared below.
                    dInfo1=(JDEWorldDataDictionaryInfo)ddInfo.clone(); //copy all the data from old column
                } catch (CloneNotSupportedException e)
                {
                    //this will never happen - just want the compiler to let us have this done in a single statement.
                }//catch

                //this new, UDC description copy will clear the description
                //and set the column header down one.

                dInfo1.i_fieldDesc=null; //get rid of general description

                //some other fields have no meaning for UDC columns
                dInfo1.i_editCode=' ';
                dInfo1.i_editWord=null;

                if(ddInfo.i_colHdr2==null || ddInfo.i_colHdr2.equals(""))
                    dInfo1.i_colHdr2="Description 2";
                else
                    dInfo1.i_colHdr3="Description 2";

                //clear the default and range values
                dInfo1.i_defaultValue=null;
                dInfo1.i_lowerValue=null;
                dInfo1.i_upperValue=null;

                //some other fields have no meaning for UDC columns
                dInfo1.i_displayDec=0;
                dInfo1.i_justify=' ';

                dInfo1.i_editRoutine=null;
                dInfo1.i_isUDC=false;
                dInfo1.i_useLine2=false;

                //cleanup inner class references

                dInfo1.i_udcCol1=null;
                dInfo1.i_udcCol2=null;

                // The second description column exists only when F0004 marked the type for line 2.
                ddInfo.i_udcCol2=dInfo1;

            }//if - should have a 2nd UDC description
        } //setUDCDictionaryInfo



        /**
         * Close all the cached prepared statements
         */
        @Override
        protected void finalize()
        {
            // Statements are closed only when the collector is garbage collected; the connection
            // itself is left open.
            if (i_F9200Stmt!=null)
            {
                try {
                    i_F9200Stmt.close();
                } catch (SQLException e) {} //ignore
            }//if

            if (i_worldAttributeStmt!=null)
            {
                try {
                    i_worldAttributeStmt.close();
                } catch (SQLException e) {} //ignore
            }//if

            if (i_F9202Stmt!=null)
            {
                try {
                    i_F9202Stmt.close();
                } catch (SQLException e) {} //ignore
            }//if

            if (i_udcTitleStmt!=null)
            {
                try {
                    i_udcTitleStmt.close();
                } catch (SQLException e) {} //ignore
            }//if
        }//finalize

    }//class JDEWorldDataDictionaryCollector
