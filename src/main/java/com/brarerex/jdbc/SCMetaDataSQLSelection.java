/*
 * Builds the SQL text for JDBC-style metadata queries against a server library of table functions
 * (UDFLIBS, XREFTABLES, XREFCOLUMNS, UDFCOLINFO, XREFCATALOGS, JDECOLTUDFU/E) and alias files
 * (SCPFLALS, SCPFFALS, SCPFCALS, SCCOLATR). The public getters pick a builder from the
 * "brarerex.metadata.sql.selection" setting and return the statement as a string; the caller runs
 * it. The tables statements still hold eleven JDBC placeholders the caller must bind; the library,
 * column and catalog statements carry all their values inline. Only isJDETable, resolveMemberAlias
 * and isRelationalTable run queries themselves, through the default connection taken at
 * construction.
 */
package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class SCMetaDataSQLSelection 
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor \n\n" +
            "Acme Vendor Products: ShowCase(R) Reporting \n\n" +
            "(C) Copyright Acme Vendor Corp. 2005, 2013 \n\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
            "Schedule Contract with Acme Vendor Corp.\n";

    /**
     * Remote connection that supplies the default JDBC connection and, in
     * getSQLCatalogsSQLStatement, reports whether an IASP is in use.
     */
    private SCRemoteConnectionImpl i_scCon = null;
    /**
     * Used only by the three lookup helpers (isJDETable, resolveMemberAlias, isRelationalTable),
     * which prepare and close their own statements on it and never close it.
     */
    private Connection      i_con               = null; //JDBC defaultconnection opened to server
    private ConfigSet	    i_config			= null;
    private String	        i_user				= null;
    private String	        i_serverLib			= null;
    private Trace           i_trace             = null;
    /**
     * Computed once in the constructor, so a trace level changed after construction does not
     * affect this instance.
     */
    private boolean         i_traceEnabled      = false;
    private String          i_languageID        = null;
    private String          i_appName           = null;
    private String          i_jdeVersion        = null;
    /**
     * Read as a string with default "-1" and written as-is, unquoted, as the third argument of
     * XREFCOLUMNS, so it must be a bare numeric literal.
     */
    private String 			i_convCCSID			= null;
    
    /**
     * SCMetaDataSQLSelection constructor
     * 
     * @param scCon
     * @param configSet
     * @param user
     * @param serverLib
     * @param languageID
     */
    public SCMetaDataSQLSelection(SCRemoteConnectionImpl scCon,ConfigSet configSet,String user,String serverLib,
    	String languageID) 
    {
        i_scCon     = scCon;
    	// The connection is fetched eagerly, so a null scCon makes construction fail with a
    	// NullPointerException rather than a later call.
    	i_con 		= i_scCon.getDefaultConnection();
        i_config 	= configSet;
        i_user 		= user;
        i_serverLib = serverLib;
        i_languageID = languageID;
        // Tracing is checked at JDBC level 2 for this user; every trace line in the class uses the
        // same category, level and user.
        i_trace     = TraceImpl.createTrace(i_config);
        i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 2L, i_user);
        i_appName   = i_config.getValue("brarerex.appname");
        i_jdeVersion = i_config.getValue("brarerex.JDERelease");
        // "brarerex.JDERelease" drives the JDE branches: null disables them, "E1" and "B7" use
        // F9860, "A8" and "A9" use F9801.
        i_convCCSID = i_config.getValue("brarerex.translationXREFCCSID", "-1");
    }
		
    /**
     * Doubles every single quote so the value can sit inside a SQL string literal, for example A'B
     * becomes A''B. Null comes back as null, and StringBuffer.append then writes the four letters
     * null into the SQL.
     */
    private static String escapeQuotes(String value)
    {
        return (value == null) ? null : value.replace("'", "''");
    }

	/**
	 * Lists the libraries that UDFLIBS returns for spaceName, with each library's display name and
	 * description replaced by an alias when SCPFLALS holds one. The result can be limited to the
	 * system names in libList. The three output columns are TABLE_SCHEM, TABLE_CATALOG and
	 * LIB_SYS_NAME, and the inner columns not selected there are dropped.
	 */
	public String getSQLTablesLibrariesSQLStatement(String spaceName, String catalog, String schemaPattern, ArrayList libList)
	{
		StringBuffer sql = new StringBuffer();

		// Only catalog, schemaPattern and the libList entries are quote-escaped here; spaceName,
		// i_serverLib and i_languageID are written into the SQL unchanged.
		catalog = escapeQuotes(catalog);
		schemaPattern = escapeQuotes(schemaPattern);
		sql.append("SELECT  TABLE_SCHEM, ");
        sql.append("   TABLE_CATALOG ");
        sql.append(" , LIB_SYS_NAME ");
		sql.append(" FROM ( ");
		sql.append("SELECT ");
		// The catalog is not read from the server; it is echoed back as a constant on every row.
		sql.append("    ").append("'").append(catalog).append("' AS TABLE_CATALOG,");
		sql.append("    TABLE_SCHEM ");
        sql.append("    , '' AS TABLENAME ");
        sql.append("    , '' AS TYPE ");
        sql.append("    , REMARKS ");
        sql.append("    ,'' AS PROFILE ");
        sql.append("    ,'' AS TABLE_SYS_NAME ");
        sql.append("    , LIB_SYS_NAME ");
        sql.append("    ,'' AS TABLE_SYS_PRIVS ");
        sql.append("    ,'' AS TABLE_SC_PRIVS ");
        sql.append("    ,'' AS OWNER_SYS_PRIVS ");
        sql.append("    ,'YYYYYYYYYYYYYYYYYYYY' AS OWNER_SC_PRIVS ");
        sql.append("    ,'' AS ROW_CONSTRAINT ");
        sql.append("    ,'' AS CACHE_HANDLE ");
        sql.append("FROM ");
		sql.append("( ");
			sql.append("SELECT ");
			sql.append("    CASE  ");
			// The alias wins over the real library name for TABLE_SCHEM, while LIB_SYS_NAME always
			// keeps the trimmed real name, so callers can still reach the physical library.
			sql.append("        WHEN SCLIBALIASES.ALIASNAME IS NOT NULL THEN TRIM(SCLIBALIASES.ALIASNAME) ");
			sql.append("        ELSE TRIM(rtnLibName) ");
			sql.append("    END AS TABLE_SCHEM  ");
			sql.append("    ,CASE  ");
			sql.append("        WHEN SCLIBALIASES.ALIASDESC IS NOT NULL THEN SCLIBALIASES.ALIASDESC ");
			sql.append("        ELSE rtnDesc ");
			sql.append("    END AS REMARKS ");
			sql.append("    ,TRIM(rtnLibName) AS LIB_SYS_NAME ");
			sql.append("FROM  ");
			sql.append("    TABLE (").append(i_serverLib).append("/UDFLIBS('").append(spaceName).append("'").append(")").append(") UDFLIBS ");
			sql.append("    LEFT OUTER JOIN  ");
			sql.append("    ( ");
			sql.append("        SELECT   ");
			sql.append("            SCPFLALS11.LALIB  AS LIBNAME,  ");
			// Language override pattern: rows with LALNG '*SY' are the base set and a row for
			// i_languageID replaces the description or alias for the same library. Because the
			// join is driven from the '*SY' rows, a language row with no '*SY' partner is never
			// used.
			sql.append("            CASE ");
			sql.append("                WHEN SCPFLALS22.LADESC IS NOT NULL THEN SCPFLALS22.LADESC ");
			sql.append("                ELSE SCPFLALS11.LADESC  ");
			sql.append("            END AS ALIASDESC, ");
			sql.append("            CASE ");
			sql.append("                WHEN SCPFLALS22.LAALS IS NOT NULL THEN SCPFLALS22.LAALS ");
			sql.append("                ELSE SCPFLALS11.LAALS  ");
			sql.append("            END AS ALIASNAME ");
			sql.append("        FROM  ");
			sql.append("            ( ");
			sql.append("                SELECT  ");
			sql.append("                    SCPFLALS1.LALIB,  ");
			sql.append("                    SCPFLALS1.LADESC,  ");
			sql.append("                    SCPFLALS1.LAALS  ");
			sql.append("                FROM  ").append(i_serverLib).append("/SCPFLALS SCPFLALS1 ");
			sql.append("                WHERE SCPFLALS1.LALNG='*SY' ");
			sql.append("            ) SCPFLALS11 ");
			sql.append("        LEFT OUTER JOIN ");
			sql.append("            ( ");
			sql.append("                SELECT  ");
			sql.append("                    SCPFLALS2.LALIB,  ");
			sql.append("                    SCPFLALS2.LADESC,  ");
			sql.append("                    SCPFLALS2.LAALS  ");
			sql.append("                FROM  ").append(i_serverLib).append("/SCPFLALS SCPFLALS2 ");
			sql.append("                WHERE SCPFLALS2.LALNG='").append(i_languageID).append("'");
			sql.append("            ) SCPFLALS22 ");
			sql.append("        ON SCPFLALS11.LALIB=SCPFLALS22.LALIB ");
			sql.append("    ) SCLIBALIASES  ");
			// Left outer join keeps every library from UDFLIBS; libraries without an alias get
			// null alias columns and fall back to rtnLibName and rtnDesc.
			sql.append("    ON UDFLIBS.rtnLibName=SCLIBALIASES.LIBNAME  ");
			sql.append(") ALL_LIBS ");
			
			// A null libList adds no filter, so every library UDFLIBS returns is kept. The filter
			// compares against the system name, not the alias.
			if(libList!=null){
				sql.append("WHERE ALL_LIBS.LIB_SYS_NAME IN ( ");
	  		
				int numLibs = libList.size();
				for (int i=0; i<numLibs ; i++){
					
					// Each element is converted with toString, so the list may hold any objects
					// whose text form is a library system name.
					String tmplibname = escapeQuotes((libList.get(i)).toString());
					
					sql.append("'").append(tmplibname).append("'");
					// Adds a comma between entries only, so three entries give 'A','B','C' with no
					// trailing comma.
					if (i+1 < numLibs)
						sql.append(",");
				}
			
				sql.append(") ");
			}

		sql.append(") MYLIBS ");

		// The pattern is tested against both the alias and the system name, so a library is listed
		// if either one matches; for example, 'MY%' finds a library named MYLIB and also one whose
		// alias is MYSALES.
		sql.append(" WHERE MYLIBS.TABLE_SCHEM LIKE '").append(schemaPattern).append("'");
		
		sql.append(" OR MYLIBS.LIB_SYS_NAME LIKE '").append(schemaPattern).append("'");
		
		sql.append("ORDER BY MYLIBS.TABLE_SCHEM ");
		
		return(sql.toString());
	}
	
	/**
	 * Returns the tables statement for the configured selection: "0" or "1" use the base builder,
	 * "2" adds the JDE object librarian join, and any other value returns null. The result holds
	 * eleven placeholders in this order: two FALIB library names, seven DBXATR attribute codes,
	 * then the table-name and system-name LIKE patterns.
	 */
	public String getSQLTablesSQLStatement(String catalog, String schemaPattern, String libAlias) 
	{
        String sqlStatement = null;
		// The setting is read again on every call, so a change to the configuration takes effect
		// on the next statement built.
		String sqlSelectionValue = i_config.getValue("brarerex.metadata.sql.selection", "0");
        
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.getSQLTablesSQLStatement... sqlSelectionValue:" + sqlSelectionValue);
        }
        
        // The libAlias escaping here has the same effect as escapeQuotes. The builders do not
        // escape again, so this must run before they are called.
        if (libAlias != null)
        	libAlias = libAlias.replaceAll("'", "''");
        
        catalog = escapeQuotes(catalog);
        schemaPattern = escapeQuotes(schemaPattern);
        if (sqlSelectionValue.equals("0") || sqlSelectionValue.equals("1")) {
		    sqlStatement = getBaseSQLTablesSQLStatement(catalog, schemaPattern, libAlias);
        } else if (sqlSelectionValue.equals("2")) {
            sqlStatement = getJDEOneWorldSQLTablesSQLStatement(catalog, schemaPattern, libAlias);
        }
        
        return sqlStatement;
	}

	/**
	 * Picks the columns statement: "0" always uses the base builder. "1" and "2" use the JDE
	 * builder only when isJDETable finds tableNamePattern in the object librarian, and otherwise
	 * the base builder. Any other value returns null. Catalog and the patterns are escaped inside
	 * the builders, while libAlias and tableAlias are escaped here.
	 */
	public String getSQLColumnsSQLStatement(	String catalog,
												String schemaPattern,
												String tableNamePattern,
												String columnNamePattern,
												String libAlias,
												String tableAlias) 
	{
		String sqlStatement = null;
        String sqlSelectionValue = i_config.getValue("brarerex.metadata.sql.selection", "0");
        
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.getSQLColumnsSQLStatement... sqlSelectionValue:" + sqlSelectionValue);
        }
		
        if (libAlias != null)
        	libAlias = libAlias.replaceAll("'", "''");
        
        if (tableAlias != null)
        	tableAlias = tableAlias.replaceAll("'", "''");
        
		if (sqlSelectionValue.equals("0")) {
            sqlStatement = getBaseSQLColumnsSQLStatement(catalog, schemaPattern, tableNamePattern,
					                                     columnNamePattern, libAlias, tableAlias);
        } else if (sqlSelectionValue.equals("1") || sqlSelectionValue.equals("2")) {
            
            // isJDETable runs a query on every call and is passed the unescaped table name, which
            // is correct because it binds it as a parameter.
            if (isJDETable(tableNamePattern))
			{
                sqlStatement = getJDESQLColumnsSQLStatement(catalog, schemaPattern, tableNamePattern, 
					                                        columnNamePattern, libAlias, tableAlias);
			}
            else 
			{
                sqlStatement = getBaseSQLColumnsSQLStatement(catalog, schemaPattern, tableNamePattern,
						                                     columnNamePattern, libAlias, tableAlias);
			}
        }
        
        return sqlStatement;
    }

    /**
     * Lists catalogs from XREFCATALOGS, padding the other result columns with typed nulls. Only
     * catalogs whose ASP_NUMBER is 32 or lower, or null, are kept, plus the current stanza's
     * catalog when an IASP is in use.
     */
    public String getSQLCatalogsSQLStatement() 
	{
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.getSQLCatalogsSQLStatement...");
        }             

        StringBuffer sql = new StringBuffer();
        
		sql.append("SELECT XREFCATALOGS.CATALOG_NAME AS CATALOG_NAME, ");
		// NULLIF(1,1) always yields SQL NULL but gives the column an integer type, which a bare
		// NULL in a select list would not have.
		sql.append("NULLIF(1,1) AS TABLE_CAT, ");
		sql.append("NULLIF(1,1) AS TABLE_SCHEM, ");
		sql.append("NULLIF(1,1) AS TABLE_NAME, ");
		sql.append("NULLIF(1,1) AS TABLE_TYPE, ");
		sql.append("NULLIF(1,1) AS REMARKS ");
        
		sql.append("FROM TABLE (") ;
		sql.append(i_serverLib).append("/XREFCATALOGS()) XREFCATALOGS ");
        sql.append("WHERE ASP_NUMBER <= 32 OR ASP_NUMBER IS NULL");
        
        // The stanza name is appended unescaped and matched as an extra OR term, so the
        // connection's own IASP catalog appears even if its ASP number is above 32.
        if (i_scCon.isUsingIASP()) {
            String curDbName = i_config.getStanza();
            sql.append(" OR CATALOG_NAME = '").append(curDbName).append("'");
        }
        
        return sql.toString();
    }
	
    
    /*
     * Builds the tables query based on XREFTABLES() and SCPFFALS tables for alias info
     */
    private String getBaseSQLTablesSQLStatement(String catalog, String schemaPattern, String libAlias) {
        
        // Tables statement with no JDE join; catalog, schemaPattern and libAlias arrive already
        // quote-escaped from getSQLTablesSQLStatement.
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.getBaseSQLTablesSQLStatement...");
        }
        
        StringBuffer sql = new StringBuffer();
        
		sql.append("SELECT TABLE_CAT,"); 
		sql.append(" TABLE_SCHEM, TABLENAME,  TABLE_TYPE, REMARKS," ); 
		sql.append(" '' AS TYPE_CAT,'null' AS TYPE_SCHEM,'' AS TYPE_NAME, ");
		sql.append(" '' AS SELF_REFERENCING_COL_NAME, '' AS REF_GENERATION ");

		
		sql.append(", TABLE_SYS_NAME, LIB_SYS_NAME ");
		
		sql.append(" FROM ( ");
		sql.append("SELECT ");
		// A non-empty libAlias forces the same TABLE_SCHEM on every row, whatever library the row
		// came from.
		sql.append("    ").append("'").append(catalog).append("' AS TABLE_CAT,");
		
        // Use the DBXLB2 if not null as the library name
        if (libAlias != null && libAlias.length() > 0) {
			sql.append("    '").append(libAlias).append("' AS TABLE_SCHEM, ");
        } else {
            sql.append("    CASE ");
            sql.append("        WHEN DBXLB2 IS NOT NULL THEN DBXLB2 ");
            sql.append("        ELSE DBXLIB  ");
            sql.append("    END AS TABLE_SCHEM, ");
        }
		
		// Table name priority: a SCPFFALS alias, then the long SQL name (wrapped in double quotes
		// when DBXLFQ is 'Y'), then the system file name. For example, DBXLFI 'Order Lines' with
		// DBXLFQ 'Y' yields "Order Lines" with the quotes included.
		sql.append("    CASE ");
		sql.append("        WHEN ALIASNAME IS NOT NULL THEN TRIM(ALIASNAME) ");
		sql.append("        WHEN DBXLFI IS NOT NULL AND DBXLFQ = 'Y' THEN  CONCAT('\"', CONCAT(TRIM(DBXLFI), '\"'))  ");
        sql.append("        WHEN DBXLFI IS NOT NULL AND DBXLFQ = 'N' THEN  TRIM(DBXLFI) ");
		sql.append("        ELSE TRIM(DBXFIL)  ");
		sql.append("    END AS TABLENAME, ");
		// The short attribute codes become JDBC table type words. Both TB and PF map to TABLE, and
		// any other code, such as LF, passes through unchanged.
		sql.append("    CASE DBXATR ");
		sql.append("        WHEN 'TB' THEN 'TABLE' ");
		sql.append("        WHEN 'PF' THEN 'TABLE' ");
		sql.append("        WHEN 'VW' THEN 'VIEW' ");
		sql.append("        WHEN 'AL' THEN 'MEMBER ALIAS' ");
		sql.append("        ELSE DBXATR ");
		sql.append("    END AS TABLE_TYPE,  ");
		// Remarks fall back from the alias description, to non-blank object text, to the alias
		// name, to the long name, and finally to the system file name, so REMARKS is never empty
		// when DBXFIL is set.
		sql.append("    CASE ");
		sql.append("        WHEN ALIASDESC IS NOT NULL THEN ALIASDESC ");
		sql.append("        WHEN DBXTXT IS NOT NULL AND DBXTXT<>'' THEN DBXTXT ");
		sql.append("        WHEN ALIASNAME IS NOT NULL THEN ALIASNAME ");
		sql.append("        WHEN DBXLFI IS NOT NULL THEN DBXLFI ");
		sql.append("        ELSE DBXFIL  ");
		sql.append("    END AS REMARKS, ");
        
        // The upper-cased user is written literally; a null i_user would throw a
        // NullPointerException here.
        sql.append("    '").append(i_user.toUpperCase()).append("' AS PROFILE,");
        sql.append("    TRIM(DBXFIL) AS TABLE_SYS_NAME,  ");
		sql.append("    TRIM(DBXLIB) AS LIB_SYS_NAME, ");
        sql.append("    '' AS TABLE_SYS_PRIVS, ");
        sql.append("    'YYYYYYYYYYYYYYYYYYYY' AS TABLE_SC_PRIVS, ");
        sql.append("    '' AS OWNER_SYS_PRIVS, ");
        sql.append("    'YYYYYYYYYYYYYYYYYYYY' AS OWNER_SC_PRIVS, ");
        sql.append("    '' AS ROW_CONSTRAINT, ");
        sql.append("    '' AS CACHE_HANDLE ");
		
		sql.append("FROM TABLE (") ;
		// XREFTABLES is given the schema pattern and '%' for every table; table filtering is left
		// to the outer LIKE placeholders so it can match either the alias or the system name.
		sql.append(i_serverLib).append("/XREFTABLES('").append(schemaPattern).append("','%'");
		sql.append(")) QADBXREF");
		
		sql.append("    LEFT OUTER JOIN  ");
		sql.append("    ( ");
		sql.append("        SELECT   ");
		sql.append("            SCPFFALS11.FALIB  AS LIBNAME,  ");
		sql.append("            SCPFFALS11.FAFILE AS FILENAME,  ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFFALS22.FADESC IS NOT NULL THEN SCPFFALS22.FADESC ");
        sql.append("                ELSE SCPFFALS11.FADESC  ");
        sql.append("            END AS ALIASDESC, ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFFALS22.FAALS IS NOT NULL THEN SCPFFALS22.FAALS ");
        sql.append("                ELSE SCPFFALS11.FAALS  ");
        sql.append("            END AS ALIASNAME ");
		sql.append("        FROM  ");
		sql.append("            ( ");
		sql.append("                SELECT  ");
		sql.append("                    SCPFFALS1.FALIB,  ");
		sql.append("                    SCPFFALS1.FAFILE,  ");
        sql.append("                    SCPFFALS1.FADESC,  ");
        sql.append("                    SCPFFALS1.FAALS  ");
		sql.append("                FROM  ").append(i_serverLib).append("/SCPFFALS SCPFFALS1 ");
		// The first two placeholders bind the library name into both halves of the file-alias
		// subquery; both must get the same value or language overrides will not line up with their
		// '*SY' rows.
		sql.append("                WHERE SCPFFALS1.FALNG='*SY' AND SCPFFALS1.FALIB=? ");
		sql.append("            ) SCPFFALS11 ");
		sql.append("        LEFT OUTER JOIN ");
		sql.append("            ( ");
        sql.append("                SELECT  ");
        sql.append("                    SCPFFALS2.FALIB,  ");
        sql.append("                    SCPFFALS2.FAFILE,  ");
        sql.append("                    SCPFFALS2.FADESC,  ");
        sql.append("                    SCPFFALS2.FAALS  ");
		sql.append("                FROM  ").append(i_serverLib).append("/SCPFFALS SCPFFALS2 ");
		sql.append("                WHERE SCPFFALS2.FALNG='").append(i_languageID).append("' AND SCPFFALS2.FALIB=? ");
		sql.append("            ) SCPFFALS22 ");
		// The language row overrides the '*SY' row for the same file; the language value is used
		// wherever it is non-null.
		sql.append("        ON SCPFFALS11.FAFILE=SCPFFALS22.FAFILE ");
		sql.append("    ) SCFILEALIASES  ");
		// The join needs both library and file to match, so an alias defined for the same file
		// name in another library is not applied.
		sql.append("    ON QADBXREF.DBXLIB=SCFILEALIASES.LIBNAME  ");
        sql.append("        AND QADBXREF.DBXFIL=SCFILEALIASES.FILENAME ");
		
		sql.append("WHERE  ");
		// Placeholders three to nine are the seven DBXATR codes to include; the caller must bind
		// exactly seven values.
		sql.append("    DBXATR IN (?,?,?,?,?,?,?) ");
        
        // Limits rows to the auxiliary storage pool of the named catalog; a null ASP_NUMBER is
        // turned into 0 so it can match DBX_PASP.
        sql.append("AND QADBXREF.DBX_PASP IN (");
        sql.append("SELECT ");
        sql.append("CASE ");
        sql.append("  WHEN XREFCATALOGS.ASP_NUMBER IS NULL THEN 0 ");
        sql.append("  ELSE XREFCATALOGS.ASP_NUMBER ");
        sql.append("END AS ASP_NUMBER ");
        sql.append("FROM ");
        sql.append("TABLE (") ;
        sql.append(i_serverLib).append("/XREFCATALOGS()) XREFCATALOGS ");
        sql.append("WHERE XREFCATALOGS.CATALOG_NAME = '").append(catalog).append("')");
		sql.append(") MYSQLTABLES ");
		// The last two placeholders are the LIKE patterns. The table name is upper-cased before
		// the compare but the system name is not, so the bound pattern should be upper case for
		// the first test to match.
		sql.append("WHERE ((UPPER(MYSQLTABLES.TABLENAME) LIKE ?) OR (MYSQLTABLES.TABLE_SYS_NAME LIKE ?)) ");
		sql.append("ORDER BY TABLENAME ");
		
		return(sql.toString());		
    }
    
    /*
     * Builds the JDE OneWorld tables query based on XREFTABLES() and the F9860 object librarian table
     */
    private String getJDEOneWorldSQLTablesSQLStatement(String catalog, String schemaPattern, String libAlias) {
            
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.getJDEOneWorldSQLTablesSQLStatement...");
        }
        
        // An empty setting leaves F9860 unqualified, so the server's library list decides where it
        // is found.
        String objectLibrarianLib = i_config.getValue("brarerex.JDEOneWorldObjectLibrarian", "");
        
        StringBuffer sql = new StringBuffer();
        
        sql.append("SELECT TABLE_CAT,");
        sql.append(" TABLE_SCHEM, TABLENAME,  TABLE_TYPE, REMARKS,");
        sql.append(" '' AS TYPE_CAT, '' AS TYPE_SCHEM, '' AS TYPE_NAME, ''  AS SELF_REFERENCING_COL_NAME, ''  AS REF_GENERATION");

        sql.append(", TABLE_SYS_NAME, LIB_SYS_NAME ");
        
        sql.append(" FROM ( ");
        sql.append("SELECT ");
        sql.append("    ").append("'").append(catalog).append("' AS TABLE_CAT,");
        
        // Use the DBXLB2 if not null as the library name
        if (libAlias != null && libAlias.length() > 0) {
            sql.append("    '").append(libAlias).append("' AS TABLE_SCHEM, ");
        } else {
            sql.append("    CASE ");
            sql.append("        WHEN DBXLB2 IS NOT NULL THEN DBXLB2 ");
            sql.append("        ELSE DBXLIB  ");
            sql.append("    END AS TABLE_SCHEM, ");
        }
        
        sql.append("    CASE ");
        sql.append("        WHEN ALIASNAME IS NOT NULL THEN TRIM(ALIASNAME)  ");
        sql.append("        WHEN DBXLFI IS NOT NULL AND DBXLFQ = 'Y' THEN  CONCAT('\"', CONCAT(TRIM(DBXLFI), '\"'))  ");
        sql.append("        WHEN DBXLFI IS NOT NULL AND DBXLFQ = 'N' THEN  TRIM(DBXLFI) ");
        sql.append("        ELSE TRIM(DBXFIL)  ");
        sql.append("    END AS TABLENAME, ");
        sql.append("    CASE DBXATR ");
        sql.append("        WHEN 'TB' THEN 'TABLE' ");
        sql.append("        WHEN 'PF' THEN 'TABLE' ");
        sql.append("        WHEN 'VW' THEN 'VIEW' ");
        sql.append("        WHEN 'AL' THEN 'MEMBER ALIAS' ");
        sql.append("        ELSE DBXATR ");
        sql.append("    END AS TABLE_TYPE,  ");
        sql.append("    CASE ");
        sql.append("        WHEN ALIASDESC IS NOT NULL THEN ALIASDESC ");
        // SIMD from the F9860 row ranks above the object text, so a JDE object description
        // replaces the system text whenever it is non-blank.
        sql.append("        WHEN SIMD IS NOT NULL AND SIMD <> '' THEN SIMD ");
        sql.append("        WHEN DBXTXT IS NOT NULL AND DBXTXT<>'' THEN DBXTXT ");
        sql.append("        WHEN ALIASNAME IS NOT NULL THEN ALIASNAME ");
        sql.append("        WHEN DBXLFI IS NOT NULL THEN DBXLFI ");
        sql.append("        ELSE DBXFIL  ");
        sql.append("    END AS REMARKS, ");
        
        sql.append("    '").append(i_user.toUpperCase()).append("' AS PROFILE,");
        sql.append("    TRIM(DBXFIL) AS TABLE_SYS_NAME,  ");
        sql.append("    TRIM(DBXLIB) AS LIB_SYS_NAME, ");
        sql.append("    '' AS TABLE_SYS_PRIVS, ");
        sql.append("    'YYYYYYYYYYYYYYYYYYYY' AS TABLE_SC_PRIVS, ");
        sql.append("    '' AS OWNER_SYS_PRIVS, ");
        sql.append("    'YYYYYYYYYYYYYYYYYYYY' AS OWNER_SC_PRIVS, ");
        sql.append("    '' AS ROW_CONSTRAINT, ");
        sql.append("    '' AS CACHE_HANDLE ");
        
        sql.append("FROM TABLE (") ;
        sql.append(i_serverLib).append("/XREFTABLES('").append(schemaPattern).append("','%'");
        sql.append(")) QADBXREF");
        
        sql.append("    LEFT OUTER JOIN  ");
        sql.append("    ( ");
        sql.append("        SELECT   ");
        sql.append("            SCPFFALS11.FALIB  AS LIBNAME,  ");
        sql.append("            SCPFFALS11.FAFILE AS FILENAME,  ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFFALS22.FADESC IS NOT NULL THEN SCPFFALS22.FADESC ");
        sql.append("                ELSE SCPFFALS11.FADESC  ");
        sql.append("            END AS ALIASDESC, ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFFALS22.FAALS IS NOT NULL THEN SCPFFALS22.FAALS ");
        sql.append("                ELSE SCPFFALS11.FAALS  ");
        sql.append("            END AS ALIASNAME ");
        sql.append("        FROM  ");
        sql.append("            ( ");
        sql.append("                SELECT  ");
        sql.append("                    SCPFFALS1.FALIB,  ");
        sql.append("                    SCPFFALS1.FAFILE,  ");
        sql.append("                    SCPFFALS1.FADESC,  ");
        sql.append("                    SCPFFALS1.FAALS  ");
        sql.append("                FROM  ").append(i_serverLib).append("/SCPFFALS SCPFFALS1 ");
        sql.append("                WHERE SCPFFALS1.FALNG='*SY' AND SCPFFALS1.FALIB=? ");
        sql.append("            ) SCPFFALS11 ");
        sql.append("        LEFT OUTER JOIN ");
        sql.append("            ( ");
        sql.append("                SELECT  ");
        sql.append("                    SCPFFALS2.FALIB,  ");
        sql.append("                    SCPFFALS2.FAFILE,  ");
        sql.append("                    SCPFFALS2.FADESC,  ");
        sql.append("                    SCPFFALS2.FAALS  ");
        sql.append("                FROM  ").append(i_serverLib).append("/SCPFFALS SCPFFALS2 ");
        sql.append("                WHERE SCPFFALS2.FALNG='").append(i_languageID).append("' AND SCPFFALS2.FALIB=? ");
        sql.append("            ) SCPFFALS22 ");
        sql.append("        ON SCPFFALS11.FAFILE=SCPFFALS22.FAFILE ");
        sql.append("    ) SCFILEALIASES  ");
        sql.append("    ON QADBXREF.DBXLIB=SCFILEALIASES.LIBNAME  ");
        sql.append("        AND QADBXREF.DBXFIL=SCFILEALIASES.FILENAME ");
        // Left outer join keeps tables that have no F9860 entry; they get a null SIMD and fall
        // through to the next REMARKS choice.
        sql.append("    LEFT OUTER JOIN ").append(objectLibrarianLib.trim().length() > 0 ? objectLibrarianLib.trim() + "/" : "").append("F9860 F9860 ");
        sql.append("    ON QADBXREF.DBXFIL = F9860.SIOBNM ");
        
        sql.append("WHERE  ");
        // The placeholder layout matches the base builder exactly, so callers bind the same eleven
        // values whichever selection is active.
        sql.append("    DBXATR IN (?,?,?,?,?,?,?) ");
        
        sql.append("AND QADBXREF.DBX_PASP IN (");
        sql.append("SELECT ");
        sql.append("CASE ");
        sql.append("  WHEN XREFCATALOGS.ASP_NUMBER IS NULL THEN 0 ");
        sql.append("  ELSE XREFCATALOGS.ASP_NUMBER ");
        sql.append("END AS ASP_NUMBER ");
        sql.append("FROM ");
        sql.append("TABLE (") ;
        sql.append(i_serverLib).append("/XREFCATALOGS()) XREFCATALOGS ");
        sql.append("WHERE XREFCATALOGS.CATALOG_NAME = '").append(catalog).append("')");
        sql.append(") MYSQLTABLES ");
        sql.append("WHERE ((UPPER(MYSQLTABLES.TABLENAME) LIKE ?) OR (MYSQLTABLES.TABLE_SYS_NAME LIKE ?)) ");
        sql.append("ORDER BY TABLENAME ");
        
        return(sql.toString());
    }
    /**
     * getBaseSQLColumnsSQLStatement
     * 
     * @param catalog
     * @param schemaPattern
     * @param tableNamePattern
     * @param columnNamePattern
     * @param libAlias
     * @param tableAlias
     * @return
     */
    private String getBaseSQLColumnsSQLStatement(String catalog, String schemaPattern, String tableNamePattern,
    											 String columnNamePattern, String libAlias, String tableAlias) {
        
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.getBaseSQLColumnsSQLStatement...");

        }
        
		// Filled by resolveMemberAlias; they must start empty because it appends to them.
		StringBuffer udfTableName   = new StringBuffer();
		StringBuffer udfLibraryName = new StringBuffer();

		//Resolve the passed in table name if it is a member alias
		resolveMemberAlias(tableNamePattern, schemaPattern, udfTableName, udfLibraryName);		
		
		//We will query the member alias instead
		boolean memberAliasInUse = (!udfLibraryName.toString().equals(schemaPattern) ||
					                !udfTableName.toString().equals(tableNamePattern));
        	
        // When the resolved names differ from the passed ones, the table is a member alias. For
        // example, alias SALES in LIBB may resolve to physical ORDERS in LIBA; the columns then
        // come from LIBA/ORDERS, while TABLE_SCHEM and TABLE_NAME still report LIBB and SALES.
        StringBuffer sql = new StringBuffer();	
        
		sql.append("SELECT ");
		// This check and resolveMemberAlias use the raw names, because both bind them as
		// parameters. The escaping that follows is for the literals only; escaping first would
		// double quotes in the names being looked up, and in the equality test above.
		boolean relationalTable = isRelationalTable(schemaPattern, tableNamePattern);
		catalog = escapeQuotes(catalog);
		schemaPattern = escapeQuotes(schemaPattern);
		tableNamePattern = escapeQuotes(tableNamePattern);
		columnNamePattern = escapeQuotes(columnNamePattern);
		sql.append("    TABLE_CAT, TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, ");
		sql.append("    DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH, DECIMAL_DIGITS, NUM_PREC_RADIX, ");
		sql.append("    NULLABLE, REMARKS, COLUMN_DEF, ");

		sql.append("   SQL_DATA_TYPE,");
		sql.append("   SQL_DATETIME_SUB,");
		sql.append("   CHAR_OCTET_LENGTH,");
		sql.append("   ORDINAL_POSITION,");
		sql.append("   IS_NULLABLE,");

		sql.append("  SCOPE_CATALOG,");
        sql.append("  SCOPE_SCHEMA,");
        sql.append("  SCOPE_TABLE,");
        sql.append("  SOURCE_DATA_TYPE,");
        sql.append("  IS_AUTOINCREMENT ");
		sql.append(", IS_GENERATEDCOLUMN ");
					
		sql.append(", SYSTEM_LIB_NAME, SYSTEM_TABLE_NAME, SYSTEM_COLUMN_NAME ");
		  	 
		sql.append("FROM ( ");		
		sql.append("SELECT ");		

		sql.append("   ").append("'").append(catalog).append("' AS TABLE_CAT,");
		
		// Schema choice: an explicit libAlias first, then the passed schema for a member alias,
		// otherwise the library XREFCOLUMNS reports, with the passed schema as the fallback when
		// the join found nothing.
		if (libAlias != null && libAlias.length() > 0) {
			sql.append("    '").append(libAlias).append("' AS TABLE_SCHEM, ");
		} else if (memberAliasInUse){
			sql.append("    '").append(schemaPattern).append("' AS TABLE_SCHEM, ");
		} else {
			sql.append("    CASE ");
			sql.append("        WHEN DBILIB IS NOT NULL THEN TRIM(DBILIB)  ");
			sql.append("        ELSE  '").append(schemaPattern).append("'");
            sql.append("    END  AS TABLE_SCHEM,  ");
        }
		
		// Same precedence for the table name; outside the alias cases the long name DBILFI is
		// preferred over the system name DBIFIL.
		if (tableAlias != null && tableAlias.length() > 0) {
			sql.append("    '").append(tableAlias).append("' AS TABLE_NAME, ");
		} else if (memberAliasInUse) {
			sql.append("    '").append(tableNamePattern).append("' AS TABLE_NAME, ");
		} else {
			sql.append("    CASE ");
			sql.append("        WHEN DBILFI IS NOT NULL THEN TRIM(DBILFI) ");
			sql.append("        WHEN DBIFIL IS NOT NULL THEN TRIM(DBIFIL) ");
			sql.append("        ELSE '").append(tableNamePattern).append("' ");
			sql.append("    END  AS TABLE_NAME,  ");
		}

		// Column name priority mirrors the tables query: SCPFCALS alias, then the long name
		// (double-quoted when DBILFQ is 'Y'), then the system field name from XREFCOLUMNS, then
		// the name UDFCOLINFO reports.
		sql.append("    CASE   ");
		sql.append("        WHEN ALIASNAME IS NOT NULL THEN TRIM(ALIASNAME) ");
        sql.append("        WHEN DBILFL IS NOT NULL AND DBILFQ = 'Y' THEN  CONCAT('\"', CONCAT(TRIM(DBILFL), '\"')) ");
        sql.append("        WHEN DBILFL IS NOT NULL AND DBILFQ = 'N' THEN  TRIM(DBILFL) ");
		sql.append("        WHEN DBIFLD IS NOT NULL THEN TRIM(DBIFLD) ");
		sql.append("        ELSE TRIM(MYCOLINFO.columnName) ");
		sql.append("    END AS COLUMN_NAME, ");
		
		sql.append("    MYCOLINFO.datatype AS DATA_TYPE,  ");
		
		sql.append("    CASE  ");
		// FLOAT is split by byte length, so 8 gives DOUBLE PRECISION and 4 gives REAL. A missing
		// type defaults to CHAR, and other types are trimmed and passed through.
		sql.append("        WHEN DBITYP = 'FLOAT' AND DBIFLN = 8 THEN 'DOUBLE PRECISION'  ");
		sql.append("        WHEN DBITYP = 'FLOAT' AND DBIFLN = 4 THEN 'REAL' ");
		sql.append("        WHEN DBITYP = 'TIMESTMP' THEN 'TIMESTAMP' ");
        sql.append("        WHEN DBITYP = 'VARG' THEN 'VARGRAPHIC' ");
        sql.append("\t\tWHEN DBITYP IS NULL THEN 'CHAR'");
		sql.append("        ELSE TRIM(DBITYP) ");
		sql.append("    END AS TYPE_NAME, ");
		
		sql.append("    MYCOLINFO.precision AS COLUMN_SIZE, ");
		sql.append("    MYCOLINFO.length    AS BUFFER_LENGTH, ");
		sql.append("    MYCOLINFO.scale     AS DECIMAL_DIGITS, ");
		sql.append("    MYCOLINFO.radix     AS NUM_PREC_RADIX, ");		
        
		// Only DBINUL 'Y' counts as nullable; a null DBINUL from an unmatched join gives 0 and
		// 'NO'.
		sql.append("    CASE ");
		sql.append("        WHEN DBINUL = 'Y' THEN 1 ");
		sql.append("        ELSE 0 ");
		sql.append("    END AS NULLABLE, ");
		
		sql.append("    CASE ");
		sql.append("        WHEN ALIASDESC IS NOT NULL THEN TRIM(ALIASDESC) ");
		sql.append("        ELSE TRIM(MYCOLINFO.fieldDescription) ");
		sql.append("    END AS REMARKS, ");
		sql.append("    DBIDFT AS COLUMN_DEF, ");
		
		// These JDBC fields are constant placeholders; ORDINAL_POSITION is always 0 rather than
		// the column's real position.
		sql.append("  0 AS  SQL_DATA_TYPE,");
		sql.append("  0 AS  SQL_DATETIME_SUB,");
		sql.append("  0 AS  CHAR_OCTET_LENGTH,");
		sql.append("  0 AS  ORDINAL_POSITION,");
		
		sql.append("    CASE ");
		sql.append("        WHEN DBINUL = 'Y' THEN 'YES' ");
		sql.append("        ELSE 'NO' ");
		sql.append("    END AS IS_NULLABLE, ");
		
		sql.append("  '' AS  SCOPE_CATALOG,");
		sql.append("  '' AS  SCOPE_SCHEMA,");
		sql.append("  '' AS  SCOPE_TABLE,");
        sql.append("  '' AS  SOURCE_DATA_TYPE,");
        sql.append("  'NO' AS  IS_AUTOINCREMENT, ");
		
		sql.append("  '' AS  IS_GENERATEDCOLUMN ");
		
		// The system names come from XREFCOLUMNS when it matched; otherwise the passed schema and
		// table are echoed back and the column name from UDFCOLINFO is used.
		sql.append(" ,   CASE ");
		sql.append("    WHEN DBILIB IS NOT NULL THEN TRIM(DBILIB) ");
		sql.append("    ELSE '").append(schemaPattern).append("' ");
        sql.append("    END  AS SYSTEM_LIB_NAME,  ");
        sql.append("    CASE ");
		sql.append("    WHEN DBIFIL IS NOT NULL THEN TRIM(DBIFIL) ");
		sql.append("    ELSE '").append(tableNamePattern).append("' ");
        sql.append("    END  AS SYSTEM_TABLE_NAME,  ");
		sql.append("    CASE ");
		sql.append("    WHEN DBIFLD IS NOT NULL THEN TRIM(DBIFLD) ");
		sql.append("    ELSE TRIM(MYCOLINFO.columnName) ");
        sql.append("    END  AS SYSTEM_COLUMN_NAME  ");

		sql.append(" FROM  ");		
		// UDFCOLINFO takes the table first and the library second; XREFCOLUMNS below takes them in
		// the opposite order. Both get the resolved names, escaped here because they are written
		// as literals.
		sql.append("    TABLE (").append(i_serverLib).append("/UDFCOLINFO('").append(escapeQuotes(udfTableName.toString())).append("','").append(escapeQuotes(udfLibraryName.toString())).append("')) MYCOLINFO ");

		//in member alias, convert left join to inner join
		if (memberAliasInUse) {
			// For a member alias, an inner join drops UDFCOLINFO columns that XREFCOLUMNS does not
			// report for the resolved file; otherwise every UDFCOLINFO column is kept.
			sql.append("    INNER JOIN ");
		} else {
			sql.append("    LEFT OUTER JOIN ");	
		}
		sql.append("    ( ");
		sql.append("        SELECT ");
		
		// Overriding DBILIB and DBIFIL with the passed names keeps the system name columns and the
		// DBXFILEREF join pointed at the alias rather than the physical file.
		if (memberAliasInUse){ //use passed in library and file instead of member aliases from XREFCOLUMNS
			sql.append("'").append(schemaPattern).append("' AS DBILIB, ");
			sql.append("'").append(tableNamePattern).append("' AS DBIFIL, ");
		}else{
			sql.append("DBILIB, DBIFIL, ");
		}
		
		sql.append("DBIFLD, DBILFI, DBIDFT, DBITXT, ");
		sql.append("DBINUL, DBITYP, DBIFLN, DBILFL, DBILFQ ");
		sql.append("FROM TABLE (") ;
		sql.append(i_serverLib).append("/XREFCOLUMNS('").append(escapeQuotes(udfLibraryName.toString())).append("','").append(escapeQuotes(udfTableName.toString())).append("'");
		sql.append(",").append(i_convCCSID);
		sql.append(")) QADBIFLD");		
		sql.append("    ) QADBIFLD ");
		sql.append("        ON MYCOLINFO.columnName=QADBIFLD.DBIFLD ");
		
		//use inner join for relational tables
		if (relationalTable) {
			// For relational tables the inner join keeps only columns whose file appears in
			// XREFTABLES for this catalog's storage pool. For others (DBXREL 'N' or null) the left
			// join keeps every column.
			sql.append("INNER JOIN ");
		} else {
			sql.append("LEFT OUTER JOIN ");
		}
		sql.append("(");
		sql.append("SELECT QADBXREF.DBXFIL AS DBXFIL ");
		sql.append("FROM TABLE (") ;
		sql.append(i_serverLib).append("/XREFTABLES('");
		sql.append(schemaPattern).append("','").append(tableNamePattern).append("'");
		sql.append(")) QADBXREF ");
		sql.append("WHERE DBX_PASP IN (");
		sql.append("SELECT ");
        sql.append("CASE ");
        sql.append("  WHEN XREFCATALOGS.ASP_NUMBER IS NULL THEN 0 ");
        sql.append("  ELSE XREFCATALOGS.ASP_NUMBER ");
        sql.append("END AS ASP_NUMBER ");
        sql.append("FROM ");
        sql.append("TABLE (") ;
        sql.append(i_serverLib).append("/XREFCATALOGS()) XREFCATALOGS ");
        sql.append("WHERE XREFCATALOGS.CATALOG_NAME = '").append(catalog).append("'");
        sql.append(")");
        sql.append(") DBXFILEREF ");
        // DBIFIL is the overridden alias name when a member alias is in use, so the XREFTABLES
        // lookup must also be on the passed table name, which it is.
        sql.append("ON DBXFILEREF.DBXFIL = DBIFIL");

		sql.append("    LEFT OUTER JOIN  ");
		sql.append("    ( ");
		sql.append("        SELECT   ");
		sql.append("            SCPFCALS11.CALIB  AS LIBNAME,  ");
		sql.append("            SCPFCALS11.CAFILE AS FILENAME,  ");
		sql.append("            SCPFCALS11.CACOL AS COLNAME,  ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFCALS22.CADESC IS NOT NULL THEN SCPFCALS22.CADESC ");
        sql.append("                ELSE SCPFCALS11.CADESC  ");
        sql.append("            END AS ALIASDESC, ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFCALS22.CAALS IS NOT NULL THEN SCPFCALS22.CAALS ");
        sql.append("                ELSE SCPFCALS11.CAALS  ");
        sql.append("            END AS ALIASNAME, ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFCALS22.CAHDG1 IS NOT NULL THEN TRIM(SCPFCALS22.CAHDG1) ");
        sql.append("                ELSE TRIM(SCPFCALS11.CAHDG1)  ");
        sql.append("            END AS ALIASHDG1, ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFCALS22.CAHDG2 IS NOT NULL THEN TRIM(SCPFCALS22.CAHDG2) ");
        sql.append("                ELSE TRIM(SCPFCALS11.CAHDG2)  ");
        sql.append("            END AS ALIASHDG2, ");
        sql.append("            CASE ");
        sql.append("                WHEN SCPFCALS22.CAHDG3 IS NOT NULL THEN TRIM(SCPFCALS22.CAHDG3) ");
        sql.append("                ELSE TRIM(SCPFCALS11.CAHDG3)  ");
        sql.append("            END AS ALIASHDG3 ");
		sql.append("        FROM  ");
		sql.append("            ( ");
		sql.append("                SELECT  ");
		sql.append("                    SCPFCALS1.CALIB,  ");
		sql.append("                    SCPFCALS1.CAFILE,  ");
		sql.append("                    SCPFCALS1.CACOL,  ");
        sql.append("                    SCPFCALS1.CADESC,  ");
        sql.append("                    SCPFCALS1.CAALS,  ");
        sql.append("                    SCPFCALS1.CAHDG1,  ");
        sql.append("                    SCPFCALS1.CAHDG2,  ");
        sql.append("                    SCPFCALS1.CAHDG3  ");
		sql.append("                FROM  ").append(i_serverLib).append("/SCPFCALS SCPFCALS1 ");
		// The column-alias subquery is filtered by the passed schema and table, not the resolved
		// ones, so aliases defined on a member alias apply to its columns.
		sql.append("                WHERE SCPFCALS1.CALNG='*SY'  ");
		sql.append("                    AND SCPFCALS1.CALIB = '").append(schemaPattern).append("' ");
		sql.append("                    AND SCPFCALS1.CAFILE = '").append(tableNamePattern).append("' ");
		sql.append("            ) SCPFCALS11 ");
		sql.append("        LEFT OUTER JOIN ");
		sql.append("            ( ");
		sql.append("                SELECT  ");
		sql.append("                    SCPFCALS2.CALIB,  ");
		sql.append("                    SCPFCALS2.CAFILE,  ");
		sql.append("                    SCPFCALS2.CACOL,  ");
        sql.append("                    SCPFCALS2.CADESC,  ");
        sql.append("                    SCPFCALS2.CAALS,  ");
        sql.append("                    SCPFCALS2.CAHDG1,  ");
        sql.append("                    SCPFCALS2.CAHDG2,  ");
        sql.append("                    SCPFCALS2.CAHDG3  ");
		sql.append("                FROM  ").append(i_serverLib).append("/SCPFCALS SCPFCALS2 ");
		sql.append("                WHERE SCPFCALS2.CALNG='").append(i_languageID).append("'");
		sql.append("                    AND SCPFCALS2.CALIB = '").append(schemaPattern).append("' ");
		sql.append("                    AND SCPFCALS2.CAFILE = '").append(tableNamePattern).append("' ");
		sql.append("            ) SCPFCALS22 ");
		sql.append("        ON SCPFCALS11.CACOL=SCPFCALS22.CACOL ");
		sql.append("    ) SCCOLALIASES ");
		// The outer join repeats the library and file filter and matches on the UDFCOLINFO column
		// name, so one alias row attaches to at most one column per language pair.
		sql.append("    ON SCCOLALIASES.LIBNAME='").append(schemaPattern).append("' ");
		sql.append("        AND SCCOLALIASES.FILENAME='").append(tableNamePattern).append("' ");
		sql.append("        AND SCCOLALIASES.COLNAME=MYCOLINFO.columnName  ");
		sql.append("    LEFT OUTER JOIN  ");
		// SCCOLATR is joined but none of its columns is selected, so it cannot change any value;
		// duplicate keys in it would repeat rows.
		sql.append("        ").append(i_serverLib).append("/SCCOLATR SCCOLATR ");
		sql.append("        ON SCCOLATR.CTLIB='").append(schemaPattern).append("' ");
		sql.append("            AND SCCOLATR.CTFILE='").append(tableNamePattern).append("' ");
		sql.append("            AND SCCOLATR.CTCOL=MYCOLINFO.columnName ");

		sql.append(") MYCOLUMNS");   		
        
		// The pattern is matched against the display column name and also the upper-cased system
		// name, so either the alias or the real field name finds a column.
		sql.append(" WHERE MYCOLUMNS.COLUMN_NAME LIKE '").append(columnNamePattern).append("'");
        sql.append(" OR UPPER(MYCOLUMNS.SYSTEM_COLUMN_NAME) LIKE '").append(columnNamePattern).append("'");

		return(sql.toString());
	}

    /**
     * Builds the columns query for a table found in the JDE object librarian. The JDE UDF supplies
     * the column rows, and UDFCOLINFO is joined per row through the UDF's own DBIFIL and DBILIB.
     * JDE type, size, decimals, text and default win when present, otherwise the system values are
     * used. Returns null when no JDE release is configured; the caller only gets here after
     * isJDETable returned true, which already needs one.
     */
    private String getJDESQLColumnsSQLStatement(String catalog, String schemaPattern, String tableNamePattern,
                                                String columnNamePattern, String libAlias, String tableAlias) {
        if (i_traceEnabled) {
            i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.getJDESQLColumnsSQLStatement...");
        }
        
		if (i_jdeVersion == null)
			return null;
		
		// Runs before escaping so the lookup binds the real name; the literals below use the
		// escaped copies.
		boolean relationalTable = isRelationalTable(schemaPattern, tableNamePattern);
		catalog = escapeQuotes(catalog);
		schemaPattern = escapeQuotes(schemaPattern);
		tableNamePattern = escapeQuotes(tableNamePattern);
		columnNamePattern = escapeQuotes(columnNamePattern);
		StringBuffer jdeUDFExpression = new StringBuffer("TABLE (");
		// Release "E1" uses JDECOLTUDFU without a release argument. Every other release value uses
		// JDECOLTUDFE and passes the release string as the fourth argument, written unescaped.
		// Both end with an empty-string argument.
		if (i_jdeVersion.equals("E1")) {
			jdeUDFExpression.append(i_serverLib).append("/JDECOLTUDFU(");
			jdeUDFExpression.append("'").append(schemaPattern).append("','").append(tableNamePattern).append("',");
			jdeUDFExpression.append("'").append(columnNamePattern).append("',''");
			jdeUDFExpression.append(")) JDECOLINFO ");
		} else {	
			jdeUDFExpression.append(i_serverLib).append("/JDECOLTUDFE(");
			jdeUDFExpression.append("'").append(schemaPattern).append("','").append(tableNamePattern).append("',");
			jdeUDFExpression.append("'").append(columnNamePattern).append("','").append(i_jdeVersion).append("',''");
			jdeUDFExpression.append(")) JDECOLINFO");
		}
		
        StringBuffer sql = new StringBuffer();   		

		sql.append("SELECT ");
		sql.append("   ").append("'").append(catalog).append("' AS TABLE_CAT,");
				
		// There is no member-alias handling here; without libAlias the schema is whatever library
		// the JDE UDF returns.
		if (libAlias != null && libAlias.length() > 0) {
			sql.append("    '").append(libAlias).append("' AS TABLE_SCHEM, ");
		} else {
            sql.append("    TRIM(DBILIB) AS TABLE_SCHEM,  ");
		}

		if (tableAlias != null && tableAlias.length() > 0) {
			sql.append("    '").append(tableAlias).append("' AS TABLE_NAME, ");
		} else {
			sql.append("    CASE ");
			sql.append("      WHEN DBILFI IS NOT NULL THEN TRIM(DBILFI) ");
			sql.append("        ELSE TRIM(DBIFIL) ");
			sql.append("    END  AS TABLE_NAME,  ");
		}
				
		// Unlike the base builder, the last fallback is DBIFLD, so a row where the UDF gave no
		// field name has a null COLUMN_NAME.
		sql.append("    CASE   ");
		sql.append("        WHEN ALIASNAME IS NOT NULL THEN TRIM(ALIASNAME) ");
        sql.append("        WHEN DBILFL IS NOT NULL AND DBILFQ = 'Y' THEN  CONCAT('\"', CONCAT(TRIM(DBILFL), '\"')) ");
        sql.append("        WHEN DBILFL IS NOT NULL AND DBILFQ = 'N' THEN  TRIM(DBILFL) ");
		sql.append("        ELSE TRIM(DBIFLD) ");
		sql.append("    END AS COLUMN_NAME, ");
		
		//Map JDE info column data info if it exists, otherwise use system column info	
		sql.append("    CASE");
		sql.append("        WHEN JDECOLINFO.dataType IS NOT NULL THEN JDECOLINFO.dataType");
		sql.append("\t\tELSE MYCOLINFO.datatype");
		sql.append("    END AS DATA_TYPE,");
		
		sql.append("    CASE  ");
		sql.append("        WHEN DBITYP = 'FLOAT' AND DBIFLN = 8 THEN 'DOUBLE PRECISION'  ");
		sql.append("        WHEN DBITYP = 'FLOAT' AND DBIFLN = 4 THEN 'REAL' ");
		sql.append("        WHEN DBITYP = 'TIMESTMP' THEN 'TIMESTAMP' ");
		sql.append("        WHEN DBITYP = 'VARG' THEN 'VARGRAPHIC' ");
		sql.append("\tWHEN DBITYP IS NULL THEN 'CHAR' ");
		sql.append("        ELSE TRIM(DBITYP) ");
		sql.append("    END AS TYPE_NAME, ");
		
		//Map JDE info column size info if it exists, otherwise use system column info
		sql.append("    CASE");
		// A non-zero JDE precision is used directly. Zero means no precision, so the length is
		// used instead. For example, precision 0 with JDE length 10 gives 10, and precision 0 with
		// a null JDE length falls back to the system length. A null JDE precision uses the system
		// precision.
		sql.append("        WHEN JDECOLINFO.precision IS NOT NULL THEN ");
		sql.append("        CASE WHEN JDECOLINFO.precision = 0 THEN ");
		sql.append("               CASE");
		sql.append("                 WHEN JDECOLINFO.length IS NOT NULL THEN JDECOLINFO.length");
		sql.append("                     ELSE MYCOLINFO.length");
		sql.append("                 END ");
		sql.append("             ELSE JDECOLINFO.precision");
		sql.append("        END");
		sql.append("        ELSE MYCOLINFO.precision");
		sql.append("    END AS COLUMN_SIZE,");
	
		sql.append("    CASE");
		sql.append("        WHEN JDECOLINFO.length IS NOT NULL THEN JDECOLINFO.length");
		sql.append("        ELSE MYCOLINFO.length");
		sql.append("    END AS BUFFER_LENGTH,");
	
		//Map JDE decimal digits if it exists, otherwise use system decimal digits
		sql.append("    CASE");
		// JDE display decimals replace the system scale, so DECIMAL_DIGITS reports what JDE shows
		// rather than what is stored.
		sql.append("        WHEN JDECOLINFO.jdeDisplayDecimals IS NOT NULL THEN JDECOLINFO.jdeDisplayDecimals");
		sql.append("        ELSE MYCOLINFO.scale");
		sql.append("    END AS DECIMAL_DIGITS,");

		sql.append("    MYCOLINFO.radix     AS NUM_PREC_RADIX, ");
		sql.append("    CASE ");
		sql.append("        WHEN DBINUL = 'Y' THEN 1 ");
		sql.append("        ELSE 0 ");
		sql.append("    END AS NULLABLE, ");
		
		//Map JDE field description info if it exists, otherwise use system field description
		sql.append("    CASE ");
		// A SCPFCALS alias description still outranks the JDE field text.
		sql.append("        WHEN ALIASDESC IS NOT NULL THEN TRIM(ALIASDESC)");
		sql.append("        WHEN JDECOLINFO.jdeFieldText IS NOT NULL THEN JDECOLINFO.jdeFieldText");
		sql.append("        ELSE TRIM(MYCOLINFO.fieldDescription) ");
		sql.append("    END AS REMARKS, ");
		
		//Map JDE default value column info if it exists, otherwise use system default value column info
		sql.append("    CASE");
		sql.append("        WHEN JDECOLINFO.jdeDefaultValue IS NOT NULL THEN JDECOLINFO.jdeDefaultValue");
		sql.append("        ELSE DBIDFT");
		sql.append("    END AS COLUMN_DEF,");
		
		sql.append("  0 AS  SQL_DATA_TYPE,");
		sql.append("  0 AS  SQL_DATETIME_SUB,");
		sql.append("  0 AS  CHAR_OCTET_LENGTH,");
		sql.append("  0 AS  ORDINAL_POSITION,");
		
		sql.append("    CASE ");
		sql.append("        WHEN DBINUL = 'Y' THEN 'YES' ");
		sql.append("        ELSE 'NO' ");
		sql.append("    END AS IS_NULLABLE, ");
		
		sql.append("  '' AS  SCOPE_CATALOG,");
		sql.append("  '' AS  SCOPE_SCHEMA,");
		sql.append("  '' AS  SCOPE_TABLE,");
        sql.append("  '' AS  SOURCE_DATA_TYPE,");
        sql.append("  'NO' AS  IS_AUTOINCREMENT, ");
		
		sql.append("  '' AS  IS_GENERATEDCOLUMN, ");
		
		sql.append("    CASE ");
		sql.append("    WHEN DBILIB IS NOT NULL THEN TRIM(DBILIB) ");
		sql.append("    ELSE '").append(schemaPattern).append("' ");
		sql.append("    END  AS SYSTEM_LIB_NAME,  ");
		sql.append("    CASE ");
		sql.append("    WHEN DBIFIL IS NOT NULL THEN TRIM(DBIFIL) ");
		sql.append("    ELSE '").append(tableNamePattern).append("' ");
		sql.append("    END  AS SYSTEM_TABLE_NAME,  ");
		sql.append("    CASE ");
		sql.append("    WHEN DBIFLD IS NOT NULL THEN TRIM(DBIFLD) ");
		sql.append("    ELSE TRIM(MYCOLINFO.columnName) ");
		sql.append("    END  AS SYSTEM_COLUMN_NAME  ");

		sql.append(" FROM  ");	
		// Column filtering is done inside the JDE UDF call through columnNamePattern, so this
		// query has no outer WHERE or wrapping select.
		sql.append(jdeUDFExpression);
		sql.append("    LEFT OUTER JOIN ");
		// The left outer join keeps JDE columns that UDFCOLINFO does not report; their
		// system-derived fields are null.
		sql.append("    TABLE (").append(i_serverLib).append("/UDFCOLINFO(JDECOLINFO.DBIFIL, JDECOLINFO.DBILIB)) MYCOLINFO ");
		sql.append("        ON JDECOLINFO.DBIFLD=MYCOLINFO.columnName  ");
		
		//use inner join for relational tables
		if (relationalTable) {
			// Same relational/non-relational rule as the base builder, keyed on the JDE UDF's
			// DBIFIL.
			sql.append("INNER JOIN ");
		} else {
			sql.append("LEFT OUTER JOIN ");
		}

		sql.append("(");
		sql.append("SELECT QADBXREF.DBXFIL AS DBXFIL ");
		sql.append("FROM TABLE (") ;
		sql.append(i_serverLib).append("/XREFTABLES('");
		sql.append(schemaPattern).append("','").append(tableNamePattern).append("'");
		sql.append(")) QADBXREF ");
		sql.append("WHERE DBX_PASP IN (");
		sql.append("SELECT ");
        sql.append("CASE ");
        sql.append("  WHEN XREFCATALOGS.ASP_NUMBER IS NULL THEN 0 ");
        sql.append("  ELSE XREFCATALOGS.ASP_NUMBER ");
        sql.append("END AS ASP_NUMBER ");
        sql.append("FROM ");
        sql.append("TABLE (") ;
        sql.append(i_serverLib).append("/XREFCATALOGS()) XREFCATALOGS ");
        sql.append("WHERE XREFCATALOGS.CATALOG_NAME = '").append(catalog).append("'");
		sql.append(")");
        sql.append(") DBXFILEREF ");
        sql.append("ON DBXFILEREF.DBXFIL = DBIFIL");

		sql.append("    LEFT OUTER JOIN  ");
		sql.append("    ( ");
		sql.append("        SELECT   ");
		sql.append("            SCPFCALS11.CALIB  AS LIBNAME,  ");
		sql.append("            SCPFCALS11.CAFILE AS FILENAME,  ");
		sql.append("            SCPFCALS11.CACOL AS COLNAME,  ");
		sql.append("            CASE ");
		sql.append("                WHEN SCPFCALS22.CADESC IS NOT NULL THEN SCPFCALS22.CADESC ");
		sql.append("                ELSE SCPFCALS11.CADESC  ");
		sql.append("            END AS ALIASDESC, ");
		sql.append("            CASE ");
		sql.append("                WHEN SCPFCALS22.CAALS IS NOT NULL THEN SCPFCALS22.CAALS ");
		sql.append("                ELSE SCPFCALS11.CAALS  ");
		sql.append("            END AS ALIASNAME, ");
		sql.append("            CASE ");
		sql.append("                WHEN SCPFCALS22.CAHDG1 IS NOT NULL THEN TRIM(SCPFCALS22.CAHDG1) ");
		sql.append("                ELSE TRIM(SCPFCALS11.CAHDG1)  ");
		sql.append("            END AS ALIASHDG1, ");
		sql.append("            CASE ");
		sql.append("                WHEN SCPFCALS22.CAHDG2 IS NOT NULL THEN TRIM(SCPFCALS22.CAHDG2) ");
		sql.append("                ELSE TRIM(SCPFCALS11.CAHDG2)  ");
		sql.append("            END AS ALIASHDG2, ");
		sql.append("            CASE ");
		sql.append("                WHEN SCPFCALS22.CAHDG3 IS NOT NULL THEN TRIM(SCPFCALS22.CAHDG3) ");
		sql.append("                ELSE TRIM(SCPFCALS11.CAHDG3)  ");
		sql.append("            END AS ALIASHDG3 ");
		sql.append("        FROM  ");
		sql.append("            ( ");
		sql.append("                SELECT  ");
		sql.append("                    SCPFCALS1.CALIB,  ");
		sql.append("                    SCPFCALS1.CAFILE,  ");
		sql.append("                    SCPFCALS1.CACOL,  ");
		sql.append("                    SCPFCALS1.CADESC,  ");
		sql.append("                    SCPFCALS1.CAALS,  ");
		sql.append("                    SCPFCALS1.CAHDG1,  ");
		sql.append("                    SCPFCALS1.CAHDG2,  ");
		sql.append("                    SCPFCALS1.CAHDG3  ");
		sql.append("                FROM  ").append(i_serverLib).append("/SCPFCALS SCPFCALS1 ");
		sql.append("                WHERE SCPFCALS1.CALNG='*SY'  ");
		sql.append("                    AND SCPFCALS1.CALIB = '").append(schemaPattern).append("' ");
		sql.append("                    AND SCPFCALS1.CAFILE = '").append(tableNamePattern).append("' ");
		sql.append("            ) SCPFCALS11 ");
		sql.append("        LEFT OUTER JOIN ");
		sql.append("            ( ");
		sql.append("                SELECT  ");
		sql.append("                    SCPFCALS2.CALIB,  ");
		sql.append("                    SCPFCALS2.CAFILE,  ");
		sql.append("                    SCPFCALS2.CACOL,  ");
		sql.append("                    SCPFCALS2.CADESC,  ");
		sql.append("                    SCPFCALS2.CAALS,  ");
		sql.append("                    SCPFCALS2.CAHDG1,  ");
		sql.append("                    SCPFCALS2.CAHDG2,  ");
		sql.append("                    SCPFCALS2.CAHDG3  ");
		sql.append("                FROM  ").append(i_serverLib).append("/SCPFCALS SCPFCALS2 ");
		sql.append("                WHERE SCPFCALS2.CALNG='").append(i_languageID).append("'");
		sql.append("                    AND SCPFCALS2.CALIB = '").append(schemaPattern).append("' ");
		sql.append("                    AND SCPFCALS2.CAFILE = '").append(tableNamePattern).append("' ");
		sql.append("            ) SCPFCALS22 ");
		sql.append("        ON SCPFCALS11.CACOL=SCPFCALS22.CACOL ");
		sql.append("    ) SCCOLALIASES ");
		// Column aliases are matched by the library, file and field the JDE UDF returns, while the
		// alias subquery was already limited to the passed schema and table; both must agree for
		// an alias to apply.
		sql.append("    ON JDECOLINFO.DBILIB=SCCOLALIASES.LIBNAME  ");
		sql.append("        AND JDECOLINFO.DBIFIL=SCCOLALIASES.FILENAME  ");
		sql.append("        AND JDECOLINFO.DBIFLD=SCCOLALIASES.COLNAME  ");
		sql.append("    LEFT OUTER JOIN  ");
		sql.append("        ").append(i_serverLib).append("/SCCOLATR SCCOLATR ");
		sql.append("        ON JDECOLINFO.DBILIB=SCCOLATR.CTLIB ");
		sql.append("            AND JDECOLINFO.DBIFIL=SCCOLATR.CTFILE ");
		sql.append("            AND JDECOLINFO.DBIFLD=SCCOLATR.CTCOL ");   		

        // No ORDER BY is added, so row order is whatever the server returns.
        return sql.toString();
    }
	
	/*
	 * Checks whether the table is known to the JDE object librarian for the configured release
	 */
	private boolean isJDETable(String tableName)
	{
		// Reports true only when the object librarian row for tableName exists and its SISYR is
		// not null. A query failure, an unknown release or a missing row all give false.
		String sqlStatement = null;
		
		if (i_jdeVersion == null)
			return false;
		// The release picks the librarian file: E1 and B7 use F9860 keyed by SIOBNM, while A8 and
		// A9 use F9801 keyed by SIMID. Any other value leaves sqlStatement null, so the method
		// returns false without querying.
		if  (i_jdeVersion.equals("E1") ||
			(i_jdeVersion.equals("B7")) )
		{
			String objLibName = i_config.getValue("brarerex.JDEOneWorldObjectLibrarian");
			
			if (objLibName != null && objLibName.trim().length() > 0)
			{
				// The configured object librarian library qualifies F9860 when it is set; the JDE
				// tables builder reads the same setting for its F9860 join.
				sqlStatement = "SELECT SISYR FROM " + objLibName.trim() + "/F9860 WHERE SIOBNM = ?";
			}
			else
			{
				sqlStatement = "SELECT SISYR FROM F9860 WHERE SIOBNM = ?";
			}
		}
		else if ((i_jdeVersion.equals("A8")) ||
				(i_jdeVersion.equals("A9")))
		{
			// No library qualifier is added for F9801, so the connection's library list must be
			// able to find it.
			sqlStatement = "SELECT SISYR FROM F9801 WHERE SIMID = ?";
		}
		
		Statement stmt = null;
		ResultSet rs = null;
		String sisyr = null;
		
		try
		{
			if (sqlStatement != null)
			{
				PreparedStatement jdeStmt = i_con.prepareStatement(sqlStatement);
				stmt = jdeStmt;
				jdeStmt.setString(1, tableName);
				rs = jdeStmt.executeQuery();
				// The first row decides; a row whose SISYR is SQL null counts the same as no row.
				if (rs.next())
					sisyr = rs.getString(1);
				else
					sisyr = null;
			}
		}
		catch (SQLException sqle)
		{
			if (i_traceEnabled) {
				i_trace.println("JDBC", 2L, i_user, "SCMetaDataSQLSelection.isJDETable() catch(SQLException) message:" + sqle.getMessage());
			}
			// The error is only traced, and the table is then treated as non-JDE, so the columns
			// query falls back to the base builder.
			sisyr = null;
		}
		finally 
		{
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {}
			}

			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {}
			}		
		}
		
		return (sisyr != null);
	}	
	 
    /**
     * resolveMemberAlias()
     * 
     * @param tableName The member alias name to be resolved
     * @param libraryName The library name containing the member alias
     * @param resolvedTableName [out] This is the physical table name that the alias points to
     * @param resolvedLibraryName [out] This is the library that contains the aliased physical table  
     */
	private void resolveMemberAlias(String tableName, String libraryName, StringBuffer resolvedTableName, StringBuffer resolvedLibraryName) {
		
		Statement stmt = null;
		ResultSet rs = null;
        	
		// Finds the physical file behind a member alias by matching the alias entry in QADBXLFI
		// (by system name, or by long name without quotes) and following DBXALB/DBXAFL back to the
		// target. Each result is appended to its out buffer. When no row is found, a value is
		// null, or an SQLException occurs, the passed names are appended instead, so the caller
		// can tell alias use by comparing.
		String resolvedTableNameString = null;
		String resolvedlibraryNameString = null;
		
		//strip the surrounding quotes from a quoted name
		String unquotedFileName = tableName;
		// A name such as "My Table" with surrounding double quotes is bound unquoted for the
		// long-name test, while the original, with quotes, is used for the system-name test.
		if (tableName.startsWith("\"") && tableName.endsWith("\"")) {
			unquotedFileName = tableName.substring(1,tableName.length() - 1);
		}
		
        StringBuffer aliasSQL = new StringBuffer();
        // QADBXLFI is unqualified here, unlike isRelationalTable, which names QSYS, so this lookup
        // depends on the connection's library list.
        aliasSQL.append("SELECT DBXFIL, DBXLIB FROM QADBXLFI QADBXLFI ");
        aliasSQL.append("INNER JOIN ");
        aliasSQL.append("( ");
        aliasSQL.append(" SELECT DBXALB, DBXAFL FROM QADBXLFI ");
        aliasSQL.append(" WHERE DBXLIB = ? ");
        aliasSQL.append("AND (DBXFIL = ? ");
        aliasSQL.append("OR DBXLFI = ?)");
        aliasSQL.append(") ALIAST ");
        aliasSQL.append("ON QADBXLFI.DBXLB2 = ALIAST.DBXALB AND ");
        aliasSQL.append("QADBXLFI.DBXLFI = ALIAST.DBXAFL");
        
		try
		{			
			PreparedStatement aliasStmt = i_con.prepareStatement(aliasSQL.toString());
			stmt = aliasStmt;
			// Order of binding: library, then system name as given, then the unquoted long name.
			aliasStmt.setString(1, libraryName);
			aliasStmt.setString(2, tableName);
			aliasStmt.setString(3, unquotedFileName);
			rs = aliasStmt.executeQuery();
			
			// Only the first row is used; if several alias entries matched, the rest are ignored.
			if (rs != null) {
				if (rs.next()) {
					resolvedTableNameString = rs.getString(1);
					// Each column falls back on its own, so a null library with a non-null file
					// gives the resolved file in the passed library.
					if (rs.wasNull() || resolvedTableNameString == null)
						resolvedTableNameString = tableName; //Use original
					resolvedlibraryNameString = rs.getString(2);
					if (rs.wasNull() || resolvedlibraryNameString == null)
						resolvedlibraryNameString = libraryName;
					
					resolvedTableName.append(resolvedTableNameString);
					resolvedLibraryName.append(resolvedlibraryNameString);
				} else { //Use the original info
					resolvedTableName.append(tableName);
					resolvedLibraryName.append(libraryName);
				}
			} else { //Use the original info
				// The same fallback covers a null ResultSet, so both buffers always receive
				// exactly one value per call.
				resolvedTableName.append(tableName);
				resolvedLibraryName.append(libraryName);
			}
		}
		catch (SQLException sqle)
		{
			//Use the original info
			resolvedTableName.append(tableName);
			resolvedLibraryName.append(libraryName);
		}
		finally 
		{
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {}
			}		
		}
	}
	
    /**
     * isRelationalTable()
     * 
     * @param libraryName
     * @param tableName
     * @return boolean
     */
    private boolean isRelationalTable(String libraryName, String tableName) 
	{	
		Statement stmt = null;
		ResultSet rs = null;		
        
		// Defaults to true; only a found row whose DBXREL is null or 'N' (any case) makes it
		// false. No row or an SQLException keeps true, which makes the columns query use the inner
		// join.
		boolean isRelationalTable = true;
        
		// Binds the table first and the library second, matching the order of the two
		// placeholders.
		StringBuffer SQL = new StringBuffer("SELECT DBXREL FROM QSYS/QADBXLFI ");
		SQL.append("WHERE DBXFIL = ? AND ");
		SQL.append("DBXLIB = ?");
        
		try
		{
			PreparedStatement relStmt = i_con.prepareStatement(SQL.toString());
			stmt = relStmt;
			relStmt.setString(1, tableName);
			relStmt.setString(2, libraryName);
			rs = relStmt.executeQuery();
			
			// Only the first row is read, which assumes the file and library pair identifies a
			// single entry.
			if ( (rs != null) && (rs.next()) ) {
                
				String relationalTable = rs.getString(1);
                
                if (rs.wasNull() || relationalTable == null)
                    isRelationalTable = false;
				
                // The null check repeats the wasNull case above; either way a missing DBXREL ends
                // as false.
                if (relationalTable != null && relationalTable.equalsIgnoreCase("N"))
                    isRelationalTable = false;
			}			
		} catch (SQLException sqle) {
            //cannot determine, assume a relational table
            isRelationalTable = true;
        }
        finally 
		{
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {}
			}		
		}
        
		// The returned value chooses between an inner and a left outer join in both columns
		// builders.
		return isRelationalTable;
	}
}
