/*
 * Parses a SQL string into a tree using the tables from ParseTableManager and can turn that tree
 * back into SQL text. Each constructor stores the caller context: user, config, and optionally a
 * trace plus either a connection or a delimiter. It then calls parseSQL, on a copy upper-cased
 * outside quotes when asked. A parse failure surfaces as CustomizeException. Subclasses implement
 * buildLists to walk the tree and may edit nodes. reconstructSql then reads the tree back,
 * tightens spacing through strip and records whether the result differs from the original text.
 */
package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexStringConsumer;
import com.sandstone.vparse.SSLexTable;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class ParsableStatement {


    public static final String COPYRIGHT ="Licensed Materials - Property of Sample Holdings \n\n" + "Sample Holdings Example Vendor Products: Demo Systems(R) Reporting \n\n" + "(C) Copyright Sample Holdings 2005, 2013 \n\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP \n" + "Schedule Contract with Sample Holdings.\n";

    protected Trace            i_trace;
    /**
     * False when no trace is given; the constructors that receive a trace ask it whether PARSE
     * level 6 is on.
     */
    protected boolean          i_traceEnabled;
    protected String           i_user;
    protected ConfigSet        i_config;
    protected Connection       i_connection;
    /**
     * When non-null, parseSQL builds the tree with this delimiter instead of the connection and
     * config; only the two delimiter constructors set it.
     */
    protected String           i_delimeterString   = null;
    protected SqlparseYaccClass           i_tree;
    protected String           i_originalSql;
    protected String           i_reconstructedSql  = null;
    /**
     * Set by reconstructSql when the rebuilt text differs from the original; nothing here resets
     * it to false.
     */
    protected boolean          i_sqlChanged        = false;

    protected abstract void buildLists( SSYaccStackElement element );

    protected abstract void writeDebugInfo(                   );
    //===========================================================================    

    public ParsableStatement( String sql, Trace trace, Connection connection, ConfigSet config, String user ) throws CustomizeException 
    { 
        i_user          = user;
        i_trace         = trace;
        i_config        = config;
        i_connection    = connection;
        i_originalSql   = sql;

        if (trace == null) i_traceEnabled=false;
        else i_traceEnabled = i_trace.isTraceLevelEnabled("PARSE",6,i_user);

        // Always upper-cases outside quotes; no delimiter is set, so parseSQL uses the connection
        // and config.
        i_tree = parseSQL( toUpper( i_originalSql ), i_connection, i_trace );
    }

    //===========================================================================    

    public ParsableStatement( String sql, Trace trace, String delimeter, ConfigSet config, String user, boolean upperCase )  throws CustomizeException 
    { 
        i_user          = user;
        i_trace         = trace;
        i_config        = config;
        // Must be assigned before parseSQL runs, because parseSQL reads it to choose how the tree
        // is built.
        i_delimeterString= delimeter;
        i_originalSql   = sql;

        if (trace == null) i_traceEnabled=false;
        else i_traceEnabled = i_trace.isTraceLevelEnabled("PARSE",6,i_user);

        // Connection is passed as null; with the delimiter set, parseSQL would not use it.
        if( upperCase  )
            i_tree = parseSQL( toUpper( i_originalSql ), null, i_trace );
        else
            i_tree = parseSQL( i_originalSql, null, i_trace );
    }

    //===========================================================================    

    public ParsableStatement( String sql, Trace trace,  Connection connection, ConfigSet config, String user, boolean upperCase ) throws CustomizeException 
    { 
        i_user          = user;
        i_trace         = trace;   
        i_config        = config;
        i_connection    = connection;
        i_originalSql   = sql;
	
        if ( trace == null ) 
            i_traceEnabled = false;	
        else 
        {
            i_traceEnabled = i_trace.isTraceLevelEnabled( "PARSE", 6, i_user ); 
        }
	
        // Only this constructor logs its entry, and only when the level 6 check above passed.
        if ( i_traceEnabled )
            i_trace.println("PARSE",2,i_user,"ParsableStatement constructor entered: sql="+sql+" user="+user+" upperCase="+upperCase);    

        if( upperCase  )
            i_tree = parseSQL( toUpper( i_originalSql ), i_connection, i_trace );
        else
            i_tree = parseSQL( i_originalSql, i_connection, i_trace );
    }

    //===========================================================================

    public ParsableStatement( String sql, String delimeter, ConfigSet config, String user, boolean upperCase )  throws CustomizeException { 

        // No trace in this form: i_trace stays null, i_traceEnabled stays false, and parseSQL gets
        // a null trace.
        i_user          = user;

        i_config        = config;
        i_delimeterString= delimeter;
        i_originalSql   = sql;


        if( upperCase  )
            i_tree = parseSQL( toUpper( i_originalSql ), null, null );
        else
            i_tree = parseSQL( i_originalSql, null, null );
    }

    //===========================================================================

    public ParsableStatement( String sql, Connection connection, ConfigSet config, String user, boolean upperCase ) throws CustomizeException { 
        // Same as the connection constructor with a trace, but without logging and with a null
        // trace passed to the parser.
        i_user          = user;
        i_config        = config;
        i_connection    = connection;
        i_originalSql   = sql;


        if( upperCase  )
            i_tree = parseSQL( toUpper( i_originalSql ), i_connection, null );
        else
            i_tree = parseSQL( i_originalSql, i_connection, null );
    }

    //===========================================================================

    public boolean sqlModified() {
        return i_sqlChanged;
    }

    //===========================================================================

    public String reconstructSql() {
        // Reads the whole tree back as text and passes it through strip; the result is cached for
        // getReconstructedSql and equals.
        i_reconstructedSql = strip( i_tree.getParsedSql( i_tree.treeRoot() ) );
        // Compared against the text the caller passed, before any upper-casing.
        if ( !i_originalSql.equals( i_reconstructedSql ) ) 
            i_sqlChanged = true;
        return i_reconstructedSql;     
    } 

    //===========================================================================

    public String getOriginalSql() {
        return i_originalSql;
    }

    //===========================================================================

    public String getReconstructedSql() {
        return i_reconstructedSql;
    }

    //===========================================================================

    // upper-cases everything outside single and double quotes
    private String toUpper( String str ) {

        StringBuffer newStr    = new StringBuffer( str ); 
        boolean      quote     = false;
        boolean      dquote    = false;

        // Each quote kind toggles its own flag unless the other flag is set, and text is upper-cased
        // only while neither flag is set. A doubled '' toggles twice, so 'it''s' stays as written.
        for (int i=0; i<newStr.length(); i++) {
            if ( newStr.charAt(i) == '\'' && !dquote ) 
                quote = !quote;
            if ( newStr.charAt(i) == '"' && !quote ) 
                dquote = !dquote;
            if ( quote || dquote ) 
                continue;
            newStr.setCharAt(i,Character.toUpperCase(newStr.charAt(i)));
        }
        // Returns a new string; the argument is left as passed.
        return new String(newStr);
    }

    //===========================================================================

    // removes blanks around operators and punctuation outside quoted strings,
    // and collapses doubled quote characters inside them
    String strip( String str ) { 

        StringBuffer oldStr      = new StringBuffer( str );
        // Sized to the input because each pass writes at most as many characters as it consumes;
        // index is the next write position and may step back over blanks already written.
        char[]       newStr      = new char[str.length()];
        char         startQuote  = 0;
        boolean      inString    = false;
        boolean      prevBlank   = false;
        int          index       = 0;
    
        for (int i=0; i< oldStr.length(); i++) {
            // A quote of either kind opens a string when outside one; inside, only the opening
            // kind matters, so 'a"b' stays one string.
            if ( oldStr.charAt(i) == '\'' || oldStr.charAt(i) == '"' ) {
                if ( !inString ) {
                    startQuote = oldStr.charAt(i);
                    inString = true;
                } else if ( oldStr.charAt(i) == startQuote && i+1 < oldStr.length() && 
                            oldStr.charAt(i+1) == startQuote ) {
                    // Writes one quote, steps i onto the second, and the copy below then writes
                    // that second quote too, so a doubled quote passes through as two characters
                    // and the string stays open.
                    newStr[index] = startQuote;
                    index++;
                    i++;
                } else if ( oldStr.charAt(i) == startQuote && i+1 < oldStr.length() && 
                            oldStr.charAt(i+1) != startQuote ) {
                    // The closing quote itself is then copied by the switch's default case.
                    inString = false;
                }
            }
      
            if ( inString ) {
                newStr[index] = oldStr.charAt(i);
                index++;
            } else {
                switch ( oldStr.charAt(i) ) {
                // Blanks after + are dropped but not those before it: "A + B" becomes "A +B".
                case '+' :
                    newStr[index] = '+';
                    index++;
                    while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                        i++;
                    }
                    break;
                case '-' :
                    newStr[index] = '-';
                    index++;
                    // Stops before a blank that is followed by another -, so "5 - -3" keeps its
                    // blank instead of becoming "5 --3", which SQL reads as the start of a
                    // comment.
                    while ( i+2 < oldStr.length() && oldStr.charAt(i+1) == ' ' && 
                            oldStr.charAt(i+2) != '-' ) {
                        i++;
                    }
                    break;
                case '=' : 
                    // Backs over blanks already written and overwrites from the first of them: for
                    // "A = 1", index is 2 after "A ", steps back to 0 on 'A', = goes to 1 and the
                    // following blank is skipped, giving "A=1".
                    index--;
                    while ( newStr[index] == ' ' ) {
                        index--;
                    }
                    index++;
                    newStr[index] = '=';
                    index++;
                    while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                        i++;
                    }
                    break; 
                case  '>' : 
                    // Same trimming on both sides as for =, which also applies to <, :, \, / and
                    // the comma; "A >= 1" becomes "A>=1".
                    index--;
                    while ( newStr[index] == ' ' ) {
                        index--;
                    }
                    index++;
                    newStr[index] = '>';
                    index++;
                    while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                        i++;
                    }
                    break; 
                case  '<' : 
                    index--;
                    while ( newStr[index] == ' ' ) {
                        index--;
                    }
                    index++;
                    newStr[index] = '<';
                    index++;
                    while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                        i++;
                    }
                    break; 
                case  '.' : 
                    index--;
                    // The index check lets a leading dot pass; prevBlank records whether blanks
                    // were removed before the dot.
                    if ( index != -1 ) {
                        while ( newStr[index] == ' ' ) {
                            index--;
                            prevBlank = true;
                        }
                    }
                    index++;
                    newStr[index] = '.';
                    index++;
	    
                    // Blanks after the dot are dropped only if blanks before it were, so "T . C"
                    // becomes "T.C" while "T. C" is kept as is.
                    while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' && prevBlank ) {
                        i++;
                    } 
                    prevBlank = false;
                    break;
                case  ':' : 
                    index--;
                    while ( newStr[index] == ' ' ) {
                        index--;
                    }
                    index++;
                    newStr[index] = ':';
                    index++;
                    while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                        i++;
                    }
                    break; 
                case  '\\' : 
                    index--;
                    while ( newStr[index] == ' ' ) {
                        index--;
                    }
                    index++;
                    newStr[index] = '\\';
                    index++;
                    while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                        i++;
                    }
                    break; 
        case  '/' : 
            index--;
            while ( newStr[index] == ' ' ) {
                index--;
            }
            index++;
            newStr[index] = '/';
            index++;
            while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                i++;
            }
            break; 
        case  '(' : 
            // Blanks after ( are dropped and those before kept: "F ( A" becomes "F (A".
            newStr[index] = '(';
            index++;
            while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                i++;
            }
            break; 
        case  ')' : 
            // Trims blanks before ) only, so "(A )" becomes "(A)".
            index--;
            while ( newStr[index] == ' ' ) {
                index--;
            }
            index++;
            newStr[index] = ')';
            index++;
            break; 
        case  ',' : 
            index--;
            while ( newStr[index] == ' ' ) {
                index--;
            }
            index++;
            newStr[index] = ',';
            index++;
            while ( i+1 < oldStr.length() && oldStr.charAt(i+1) == ' ' ) {
                i++;
            }
            break; 
        case 'x' : // fall thru 
        case 'X' : 
            newStr[index] = oldStr.charAt(i);
            index++;
            // Joins the letter to a quoted literal that follows after exactly one blank: "X 'FF'"
            // becomes "X'FF'".
            if ( i+2 < oldStr.length() && oldStr.charAt(i+1) == ' ' && 
                 oldStr.charAt(i+2) == '\'' ) {
                i++;
            }
            break;
        case 'u' : // fall thru 
        case 'U' : 
            newStr[index] = oldStr.charAt(i);
            index++;
            if ( i+2 < oldStr.length() && oldStr.charAt(i+1) == ' ' && 
                 oldStr.charAt(i+2) == '\'' ) {
                i++;
            }
            break;
        case 'n' : // fall thru 
        case 'N' : 
            newStr[index] = oldStr.charAt(i);
            index++;
            if ( i+2 < oldStr.length() && oldStr.charAt(i+1) == ' ' && 
                 oldStr.charAt(i+2) == '\'' ) {
                // keep the blank when the N ends a word after an E (e.g. THEN 'x')
                if(i-1 >= 0 && (oldStr.charAt(i-1)=='e' || oldStr.charAt(i-1)=='E')){
                }
                else{
                    i++;
                }
            }
            break;
	default:
	    newStr[index] = oldStr.charAt(i);
	    index++;
	    break;
        }
      }
    }
    // Only the first index characters are kept; the rest of the array is discarded.
    return ( new String(newStr,0,index) );
  }

  //===========================================================================

  SqlparseYaccClass parseSQL( String sql, Connection con, Trace trace ) throws CustomizeException {

    SqlparseYaccTable               yTable = null;
    SSLexTable                   zTable = null;
    SSLexStringConsumer          zString = null;
    SqlparseLexClass                zClass = null;
    SqlparseYaccClass               yacc = null;

    try { 
      // the parse tables are built once and shared
      yTable = ParseTableManager.getYaccTable();
      // Each call gets its own lexer over the given text, while the yacc table is the one instance
      // ParseTableManager holds.
      zTable = ParseTableManager.getLexTable();     

      zString = new SSLexStringConsumer( sql );

      zClass = new SqlparseLexClass (zTable, zString);

      // Without a delimiter the tree uses the connection, which may be null, together with the
      // config.
      if ( i_delimeterString == null )
          yacc = new SqlparseYaccClass( yTable, zClass, con, trace, i_config );
      else
	  yacc = new SqlparseYaccClass( yTable, zClass, i_delimeterString, trace, null );

      yacc.parse();

    }
    catch ( SQLException sqle ) {
      // Database errors during parsing become a CustomizeException carrying the driver message;
      // runtime errors are printed and rethrown unchanged.
      throw new CustomizeException( "MSG_Exception_Text", sqle.getMessage() );
    }
    catch( RuntimeException re ) {
      re.printStackTrace();
      throw re;
    }

    // Errors the parser records rather than throws become a generic parse-failure
    // CustomizeException.
    if ( yacc.wasError() ) {
      throw new CustomizeException( "MSG_Error_parsing_SQL" );
    } else {
      return yacc;
    }
  }

  //===========================================================================

  public boolean equals( ParsableStatement passedObj ) 
  {
    // False until this object has run reconstructSql, because its reconstructed text must be
    // non-null; a null on the other side also gives false.
    if  ( (i_originalSql.equals( passedObj.getOriginalSql() ) ) && 
	  ( i_reconstructedSql != null ) && 
	  ( i_reconstructedSql.equals( passedObj.getReconstructedSql() ) ) ) {
      return true;
    }
    else 
      return false;
  }

  //===========================================================================
  
  public String toString() { 
    return new String( "ParsableStatement:"+"#originalSql:"+i_originalSql+":"+"#reconstructedSql:"+i_reconstructedSql ); 
  }

  //===========================================================================	

  public SqlparseYaccClass getSqlparseTree() { return i_tree; }

}
