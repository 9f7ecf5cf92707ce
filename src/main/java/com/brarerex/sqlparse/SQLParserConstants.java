/*
 * Holds the fixed strings and one char that the SQL rewriting code compares against or splices
 * into the parse tree. The join and function escape steps wrap nodes in the open and close bracket
 * strings, and the separator step treats the decimal point as the default qualifier delimiter.
 */
package com.brarerex.sqlparse;

public class SQLParserConstants {
	
	static final String COPYRIGHT = "Copyright 1998-2004 Example Corp." ;
	
	// vendor name for "special" sql handling: 
	static final String DATABASE_DB2_ISERIES = "DB2 UDB for AS/400" ;

	static final String DATABASE_ORACLE = "ORACLE" ;
    
	// vendor name for "special" sql handling: 
	static final String DATABASE_SQLSERVER = "Microsoft SQL Server" ;

    static final String SELECT = "SELECT";
    
    static final String DISTINCT = "DISTINCT";
    static final String FROM = " FROM ";
    static final String WHERE = "WHERE ";
    static final String HAVING = "HAVING ";
    static final String ORDERBY = " ORDER BY ";
    static final String GROUPBY = " GROUP BY ";
    static final String OPEN_BRACKET_FN = "{fn";
    static final String OPEN_BRACKET_OJ = "{oj";
    /**
     * Matched without regard to case against the trimmed lexeme of an escape node's second child;
     * only a match lets the brackets be blanked out.
     */
    static final String FN = "FN";
    static final String OJ = "OJ";
    static final String CLOSE_BRACKET = "}";
    static final String COMMA = " , ";
    static final String LEFT_PAREN = "(";
    static final String RIGHT_PAREN = ")";
    /**
     * When the driver's separator is null, empty or equal to this, replaceDelimiters returns
     * without touching the tree.
     */
    static final String DECIMAL_POINT = ".";
    /**
     * Char form used by findLastDelimiter to locate the last qualifier dot in a table name.
     */
    static final char DECIMAL_POINT_CHAR = 46;
    /**
     * Compared without regard to case with the trimmed join type; a match gets no "{oj" wrapper
     * and also stops any later join from getting one.
     */
    static final String CROSS = "CROSS";
    static final String OR = "OR ";     
    static final String AS = " AS ";
    static final String AND = "AND ";     
    static final String NOT = "NOT ";     
    static final String RIGHT = "RIGHT";
    static final String INSERT = "INSERT";
    static final String SPACE = " "; 
    static final String EMPTY_STRING = "";     
}
