package com.brarerex.custom;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.sqlparse.SqlparseYaccClass;
import com.brarerex.sqlparse.SqlparseYaccStackElement;

import java.util.HashMap;
import java.util.Vector;

public class ODBCPortableCustomizer implements ODBCConstants
{
    public final static String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor \n\n" +
      "Sample Vendor SPSS Products: ShowCase(R) Reporting \n\n" +
      "(C) Copyright Sample Vendor 2005, 2013 \n\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
      "Schedule Contract with Sample Vendor.\n";

    // static string constants
    static final String SINGLE_QUOTE = "'";

    // constants for the hashtables based on sql_XXX datatypes
    private static String sqlTypesArray[]    = { "SQL_BIGINT", "SQL_BINARY", "SQL_BIT", "SQL_CHAR",
                                                 "SQL_DECIMAL", "SQL_DOUBLE", "SQL_FLOAT", "SQL_INTEGER",
                                                 "SQL_LONGVARBINARY", "SQL_LONGVARCHAR", "SQL_NUMERIC",
                                                 "SQL_REAL", "SQL_SMALLINT", "SQL_TINYINT", "SQL_TYPE_DATE",
                                                 "SQL_TYPE_TIME", "SQL_TYPE_TIMESTAMP", "SQL_VARBINARY", "SQL_VARCHAR" };
    /**
     * Parallel to sqlTypesArray. Entry i is the native type for SQL type i, so both arrays must
     * stay the same length and order. A shorter array here makes the static initializer throw.
     */
    private static String nativeTypesArray[] = { "DECIMAL(20)", "CHAR(40) FOR BIT DATA",
                                                 "SMALLINT", "CHAR(40)",
                                                 "DECIMAL(31, 4)", "DOUBLE", "FLOAT",
                                                 "INTEGER", "VARCHAR(2048) FOR BIT DATA",
                                                 "VARCHAR(2048)", "NUMERIC(31,4)", "REAL",
                                                 "SMALLINT", "SMALLINT", "DATE",
                                                 "TIME", "TIMESTAMP", "VARCHAR(40) FOR BIT DATA",
                                                 "VARCHAR(40)" };

    // constants for timestampadd intervals
    private static String tsIntervalArray[] = { "SQL_TSI_FRAC_SECOND", "SQL_TSI_SECOND",
                                                "SQL_TSI_MINUTE", "SQL_TSI_HOUR",
                                                "SQL_TSI_DAY", "SQL_TSI_WEEK",
                                                "SQL_TSI_MONTH", "SQL_TSI_QUARTER", "SQL_TSI_YEAR" };
    /**
     * Parallel to tsIntervalArray and read by the same index in changeFunctionTimeStampAdd, so the
     * two orders must match. The QUARTER entry is appended after the count, so a count of 2
     * renders as "2 *3 MONTHS".
     */
    private static String tsDiffNativeArray[] = { "MICROSECONDS", "SECONDS",
                                                  "MINUTES", "HOURS",
                                                  "DAYS", "WEEKS",
                                                  "MONTHS", "*3 MONTHS", "YEARS" };

    // hashtable for lookup up native type from sql type
    private static HashMap sqlNativeTypesMap = new HashMap();
    
    // vector representation for timeStampIntervals array
    private static Vector timeStampIntervals = new Vector();

    // static initialization code
    static
    {
      // load the sqlNativeTypesMap hashmap with values from two parallel arrays
      for (int i=0; i<sqlTypesArray.length; i++) {
        sqlNativeTypesMap.put(sqlTypesArray[i], nativeTypesArray[i]);
      }
      // load the timeStampIntervals vector
      for (int i=0; i<tsIntervalArray.length; i++) {
        timeStampIntervals.addElement(tsIntervalArray[i]);
      }
    }
    
    // member variables
    private SqlparseYaccClass i_tree = null;

    // constructor to initialize member variables
    public ODBCPortableCustomizer( SqlparseYaccClass tree )
    {
      i_tree = tree;
    }

    // Convert the parsed SQL into a string (ignoring white space)
    private String getParsedSql( SSYaccStackElement elem )
    {
      // The result is never null. A tree without lexemes gives an empty string.
      StringBuffer parsedSql = new StringBuffer();
      getParsedSqlPrivateNoSpace( elem, parsedSql );
      return parsedSql.toString();
    }

    // Convert the parsed SQL into a string (with white space)
    private String getParsedSqlWithSpace( SSYaccStackElement elem )
    {
      StringBuffer parsedSql = new StringBuffer();
      getParsedSqlPrivateWithSpace( elem, parsedSql );
      return parsedSql.toString();
    }

    // Private recursive method to convert parsed SQL into string
    private void getParsedSqlPrivateNoSpace( SSYaccStackElement elem, StringBuffer parsedSql )
    {
      // Children are emitted before the node's own lexeme, and tokens are joined with no
      // separator, so "a b" renders as "ab". A null elem or child renders as nothing.
      if (elem == null) {
        return;
      }
      for (int i = 0; i < elem.getSubTreeSize(); i++) {
        getParsedSqlPrivateNoSpace(elem.getSubTree(i), parsedSql);
      }
      if (elem.lexeme() != null) {
        char[] lexemes = elem.m_lexeme.m_lexeme;
        for (int j = 0; j < lexemes.length; j++) {
          parsedSql.append(lexemes[j]);
        }
      }
    }

    // Private recursive method to convert parsed SQL into string (with whitespace)
    private void getParsedSqlPrivateWithSpace( SSYaccStackElement elem, StringBuffer parsedSql )
    {
      // this may be a NULL subtree on a node, so check for null
      if (elem == null) {
        return;
      }

      for (int i = 0; i < elem.getSubTreeSize(); i++) {
        getParsedSqlPrivateWithSpace(elem.getSubTree(i), parsedSql);
      }
      if (elem.lexeme() != null) {
        char[] lexemes = elem.m_lexeme.m_lexeme;
        for (int j = 0; j < lexemes.length; j++) {
          parsedSql.append(lexemes[j]);
        }
        // A space follows every lexeme, including the last one.
        parsedSql = parsedSql.append(" ");
      }
    }

    // Map a SQL_XXX date type to a native data type
    private String mapSqlTypeToNativeType( String sqlType )
    {
      String nativeType = (String) sqlNativeTypesMap.get(sqlType);
      return nativeType;
    }

    // Map the unit argument of timestampadd into a number interval
    private String mapTimeStampIntervalToNativeInterval( String interval )
    {
      String retValue = null;
      String upperCaseInterval = null;
      if (interval != null) {
        upperCaseInterval = interval.toUpperCase();
      }

      int index = timeStampIntervals.indexOf(upperCaseInterval);
      if (index != -1) {
        // The interval's position in tsIntervalArray becomes a power of two. FRAC_SECOND gives
        // "1", SECOND "2", MINUTE "4" and YEAR (index 8) "256". An unknown or null interval
        // returns null, so reordering the array changes every value.
        retValue = new Integer( (int) java.lang.Math.pow(2.0, (double) index) ).toString();
      }
      return retValue;
    }

    // Method to set a new lexeme on a SqlparseYaccStackElement and clear any subTree
    private void setNewLexeme( SSYaccStackElement element, String token )
    {
      // Get a reference to the SqlparseYaccStackElement
      SqlparseYaccStackElement elem = (SqlparseYaccStackElement) element;

      // Clear the subTree of the node
      elem.m_subTree     = null;
      // Clearing the children means only the new token is emitted. A null token leaves the node
      // with neither lexeme nor children, so it renders as nothing; the callers use this to delete
      // tokens.
      elem.m_subTreeSize = 0;

      // Set the new lexeme
      SSLexLexeme newLexeme = null;
      if (token != null) {
        newLexeme = new SSLexLexeme(token, 0);
      }
      elem.setLexeme(newLexeme);
      elem.setScType(-1);
    }

    // Change a convert() function to a CAST with a native SQL type
    public void changeFunctionConvert( SSYaccStackElement element )
    {
      getParsedSql(element.getSubTree(2));
      // Subtree 2 is the expression, 3 the comma and 4 the SQL_XXX type name. Upper-casing lets a
      // lowercase name match the map.
      String sqlType = getParsedSql(element.getSubTree(4));

      // Uppercase the sqlType
      if (sqlType != null) {
        sqlType = sqlType.toUpperCase();
      }

      // Perform a map lookup to get the native type
      String nativeType = mapSqlTypeToNativeType(sqlType);

      // Set the new lexemes in the convert function
      setNewLexeme(element.getSubTree(0), "CAST");
      setNewLexeme(element.getSubTree(3), "AS");
      // An unknown type returns null from the map, and the original type text is kept. A known one
      // gives e.g. "CAST(x AS DECIMAL(31, 4))".
      if (nativeType != null) {
        setNewLexeme(element.getSubTree(4), nativeType);
      }
    }

    // Change timestampdiff function to a native SQL expression
    public void changeFunctionTimeStampDiff( SSYaccStackElement elem )
    {
      SqlparseYaccStackElement element = (SqlparseYaccStackElement) elem;
      
      // Get the units of the timestampdiff function
      String tsInterval = getParsedSql(element.getSubTree(2));

      // Remove everything but the two timestamp expressions
      element.removeNodeOnTree(5);            // )
      element.removeNodeOnTree(3);            // ,
      element.removeNodeOnTree(2);           // unit
      element.removeNodeOnTree(0);           // timestampdiff
      SqlparseYaccStackElement expression1 = (SqlparseYaccStackElement) ((SqlparseYaccStackElement) element.getSubTree(1)).clone();
      SqlparseYaccStackElement expression2 = (SqlparseYaccStackElement) ((SqlparseYaccStackElement) element.getSubTree(2)).clone();

      // Removal runs from the highest index down so each index still names its original position.
      // Subtrees 1 and 2 are then the two timestamp expressions; they are cloned so the copies
      // inserted below are separate from the originals. Each insert shifts later nodes right, so
      // every insert index counts the inserts before it.
      if (tsInterval.compareToIgnoreCase("SQL_TSI_YEAR") == 0 ) {
          element.insertNodeOnTree(1,"INTEGER(DATE(");
          element.insertNodeOnTree(3,")-DATE(");
          element.insertNodeOnTree(5,"))/10000");
      } else if (tsInterval.compareToIgnoreCase("SQL_TSI_MONTH") == 0 ) {
          element.insertNodeOnTree(1,"MOD(INTEGER(DATE(");
          element.insertNodeOnTree(3,")-DATE(");
          element.insertNodeOnTree(5,"))/100,100)+(INTEGER(DATE(");
          element.insertNodeOnTree(6,expression1);
          element.insertNodeOnTree(7,")-DATE(");
          element.insertNodeOnTree(8,expression2);
          element.insertNodeOnTree(9,"))/10000)*12");
      } else if (tsInterval.compareToIgnoreCase("SQL_TSI_DAY") == 0 ) {
          element.insertNodeOnTree(1,"DAYS(");
          element.insertNodeOnTree(3,")-DAYS(");
          element.insertNodeOnTree(5,")");
      } else if (tsInterval.compareToIgnoreCase("SQL_TSI_HOUR") == 0 ) {
          element.insertNodeOnTree(1,"(DAYS(");
          element.insertNodeOnTree(3,")-DAYS(");
          element.insertNodeOnTree(5,"))*24+MOD(INTEGER((TIME(");
          element.insertNodeOnTree(6,expression1);
          element.insertNodeOnTree(7,"))-(TIME(");
          element.insertNodeOnTree(8,expression2);
          element.insertNodeOnTree(9,")))/10000,100)");
      } else if (tsInterval.compareToIgnoreCase("SQL_TSI_MINUTE") == 0 ) {
          element.insertNodeOnTree(1,"(DAYS(");
          element.insertNodeOnTree(3,")-DAYS(");
          element.insertNodeOnTree(5,"))*1440+MOD(INTEGER(TIME(");
          element.insertNodeOnTree(6,expression1);
          element.insertNodeOnTree(7,")-TIME(");
          element.insertNodeOnTree(8,expression2);
          element.insertNodeOnTree(9,"))/100,100)+MOD(INTEGER(TIME(");
          element.insertNodeOnTree(10,expression1);
          element.insertNodeOnTree(11,")-TIME(");
          element.insertNodeOnTree(12,expression2);
          element.insertNodeOnTree(13,"))/10000,100)*60");
      } else if (tsInterval.compareToIgnoreCase("SQL_TSI_SECOND") == 0 ) {
          element.insertNodeOnTree(1,"(DAYS(");
          element.insertNodeOnTree(3,")-DAYS(");
          element.insertNodeOnTree(5,"))*86400+MOD(INTEGER(TIME(");
          element.insertNodeOnTree(6,expression1);
          element.insertNodeOnTree(7,")-TIME(");
          element.insertNodeOnTree(8,expression2);
          element.insertNodeOnTree(9,")),100)+MOD((INTEGER(TIME(");
          element.insertNodeOnTree(10,expression1);
          element.insertNodeOnTree(11,")-TIME(");
          element.insertNodeOnTree(12,expression2);
          element.insertNodeOnTree(13,"))/100),100)*60+MOD((INTEGER(TIME(");
          element.insertNodeOnTree(14,expression1);
          element.insertNodeOnTree(15,")-TIME(");
          element.insertNodeOnTree(16,expression2);
          element.insertNodeOnTree(17,"))/10000),100)*3600");
      } else if (tsInterval.compareToIgnoreCase("SQL_TSI_FRAC_SECOND") == 0 ) {
          element.insertNodeOnTree(1,"(((DAYS(");
          element.insertNodeOnTree(3,")-DAYS(");
          element.insertNodeOnTree(5,"))*86400+MOD(INTEGER(");
          element.insertNodeOnTree(6,expression1);
          element.insertNodeOnTree(7,"-");
          element.insertNodeOnTree(8,expression2);
          element.insertNodeOnTree(9,"),100)+MOD(INTEGER(");
          element.insertNodeOnTree(10,expression1);
          element.insertNodeOnTree(11,"-");
          element.insertNodeOnTree(12,expression2);
          element.insertNodeOnTree(13,")/100,100)*60+MOD(INTEGER(");
          element.insertNodeOnTree(14,expression1);
          element.insertNodeOnTree(15,"-");
          element.insertNodeOnTree(16,expression2);
          element.insertNodeOnTree(17,")/10000,100)*3600)*1000000+INTEGER(MOD(");
          element.insertNodeOnTree(18,expression1);
          element.insertNodeOnTree(19,"-");
          element.insertNodeOnTree(20,expression2);
          element.insertNodeOnTree(21,",1.0)*1000000.0))*1000");
      }
    }

    // Change timestampadd function to a native SQL expression
    public void changeFunctionTimeStampAdd( SSYaccStackElement element )
    {
      // Get the units of the timestampadd function
      String tsInterval = getParsedSql(element.getSubTree(2));

      // Get the constant value for the timestampadd function
      String constantValue = getParsedSql(element.getSubTree(4));

      // Uppercase the interval
      String nativeConstant;
      if (tsInterval != null) {
        tsInterval = tsInterval.toUpperCase();
      }

      // Lookup the correct native keyword
      int index = timeStampIntervals.indexOf(tsInterval);
      // The interval must be one of the nine names. Otherwise indexOf returns -1 and this array
      // read throws.
      nativeConstant = tsDiffNativeArray[index];

      // Set the new lexeme and attach it to the function node
      StringBuffer nodeBuffer = new StringBuffer(getParsedSqlWithSpace(element.getSubTree(6)) + " + ");
      // FRAC_SECOND counts are divided by 1000 before being added as MICROSECONDS, matching the
      // *1000 scaling in changeFunctionTimeStampDiff. A count of 5000 becomes "(5000 / 1000)
      // MICROSECONDS".
      if (tsInterval.equals("SQL_TSI_FRAC_SECOND")) {
          nodeBuffer.append("(").append(constantValue).append(" / 1000) ").append(nativeConstant);
      } else {
          nodeBuffer.append(constantValue).append(" ").append(nativeConstant);
      }
      // The whole function node becomes one lexeme and its children are dropped.
      setNewLexeme(element, nodeBuffer.toString());
    }

    // Change the user() SQL function
    public void changeFunctionUser( SSYaccStackElement element )
    {
      // Remove the 'LBRACE' or 'RBRACE' from the subTree
      setNewLexeme(element.getSubTree(1), null);
      // Blanking children 1 and 2 leaves only the function name, so "user()" renders as "USER".
      setNewLexeme(element.getSubTree(2), null);
    }

    // Change the database() SQL function
    public void changeFunctionDatabase( SSYaccStackElement element )
    {
      // Replace the function name and remove the 'LBRACE' or 'RBRACE' from the subTree
      setNewLexeme(element.getSubTree(0), "CURRENT SERVER");
      setNewLexeme(element.getSubTree(1), null);
      setNewLexeme(element.getSubTree(2), null);
    }

    /**
     * @brief This method changes the Date UDF, such as
     * to_date('80/4/1','YY/MM/DD'),
     * because every string must be text with enclose with
     * single quote.
     *
     * @param element
     */
    public void changeUDFFunctionDate( SSYaccStackElement element )
    {
      int subTreeSize = element.getSubTreeSize();
      // If there exists a second parameter then add single
      //                quote to it.
      if(subTreeSize != 5)
      {
          return;
      }

      // Only a call with exactly five children and a second argument after a comma is changed. Any
      // other shape returns with the tree untouched.
      if(element.getSubTree(3).getSubTree(2) == null)
      {
          return;
      }

      // The first element of the second parameter
      // is a comma
      if(!getParsedSql(element.getSubTree(3).getSubTree(1)).equals(","))
      {
          return;
      }

      checkToAddQuote((element.getSubTree(3).getSubTree(2)));
      // check if the parameter enclose with single quote
      String currentLexeme = getParsedSql(element.getSubTree(3).getSubTree(2)).trim().toUpperCase();
      if(currentLexeme == null || currentLexeme.length() <= 0)
      {
        return;
      }

      // single quote the lexeme if need.
      if(!currentLexeme.startsWith(SINGLE_QUOTE))
      {
           currentLexeme =  SINGLE_QUOTE + currentLexeme + SINGLE_QUOTE;
      }

      // Set the new lexeme
      SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element.getSubTree(3).getSubTree(2);

      // Set the new lexeme
      setNewLexeme(elem,currentLexeme);
    }

    /**
     * @brief This method add an extra parameter to an
     * UDF, such as "date" function.
     *
     * @param element
     * @param waterShed the date watershed value
     * @param zeroDate the zero date value
     */
    public void addExtraParaDateUDF( SSYaccStackElement element, String waterShed, String zeroDate )
    {
      int subTreeSize = element.getSubTreeSize();
      // Only handle a date UDF that has a second parameter
      if(subTreeSize != 5)
      {
          return;
      }

      // The call must have the same shape as in changeUDFFunctionDate. A null waterShed or
      // zeroDate also leaves the node unchanged.
      if((element.getSubTree(3).getSubTree(2)) == null){
        return;
      }

      // The first element of the second parameter
      // is a comma
      if(!getParsedSql(element.getSubTree(3).getSubTree(1)).equals(","))
      {
          return;
      }

      if(waterShed == null || zeroDate == null)
      {
          return;
      }

      // Assemble the parameters into appended string:
      //     ,'waterShed','zeroDate')
      String water =  "," +
        SINGLE_QUOTE + waterShed + SINGLE_QUOTE +
        "," +
        SINGLE_QUOTE +zeroDate +SINGLE_QUOTE +
        ")";

      // add the parameter
      setNewLexeme(element.getSubTree(subTreeSize-1), water);
    }

    /**
     * add single quote around a parameter lexeme.
     *
     * @param elem
     */
    private void addSingleQuote( SqlparseYaccStackElement elem)
    {
      // check if the parameter enclose with single quote
      String currentLexeme = new String(elem.m_lexeme.m_lexeme);
      // elem.m_lexeme must be non-null; checkToAddQuote tests this before calling.
      if(currentLexeme == null || currentLexeme.length() <= 0)
      {
        return;
      }

      // single quote the lexeme if need.
      if(!currentLexeme.startsWith(SINGLE_QUOTE))
      {
           currentLexeme =  SINGLE_QUOTE + currentLexeme + SINGLE_QUOTE;
      }

      // Set the new lexeme
      setNewLexeme(elem, currentLexeme);
    }

    /**
     * This method walks the subTree and adds single quotes around every
     *   leaf lexeme that is not a comma, skipping nodes in parser state 406.
     */
    private void checkToAddQuote( SSYaccStackElement element )
    {
      SqlparseYaccStackElement elem = (SqlparseYaccStackElement) element;

      // If this is a leaf node then check if it is a comma
      if (elem.getSubTreeSize() == 0) {
          if(elem.m_lexeme != null)
          {
              String lexemeStr = new String(elem.m_lexeme.m_lexeme);
              // Commas are left bare so they still separate arguments.
              if (!lexemeStr.equals(","))
              {
                  addSingleQuote(elem);
              }
          }
      } else {
        for( int i =0; i < elem.getSubTreeSize();i++ ) {
          // The state is tested on the parent inside the loop, so a node in state 406 has none of
          // its children visited.
          if( elem.m_state == 406) {
            continue;
          } else {
            checkToAddQuote( elem.getSubTree(i));
          }
        }
      }
    }

    public void setPIConstant( SSYaccStackElement element )
    {
      setNewLexeme( element, "3.1415926535897936" );
    }

    public void changeFunctionDegrees( SSYaccStackElement element )
    {
      // Replace the function name and append the conversion factor
      setNewLexeme(element.getSubTree(0), "FLOAT");
      // The factor node is added after all existing children, so it renders after everything
      // already under the node. Degrees of 3.1415926535897936 gives 3.1415926535897936 /
      // 3.1415926535897936 * 180.0 = 180.
      SqlparseYaccStackElement lastElement = new SqlparseYaccStackElement();
      lastElement.setLexeme(new SSLexLexeme(" / 3.1415926535897936 " + "* 180.0 ", -1));
      int currSize = element.getSubTreeSize();
      SSYaccStackElement[] tempSubTree = new SSYaccStackElement[currSize+1];

      // The child array has a fixed size, so it is regrown by one. m_subTreeSize must then equal
      // the new length for the added node to be visited.
      System.arraycopy(element.m_subTree,0,tempSubTree,0,currSize);
      tempSubTree[(tempSubTree.length-1)] = lastElement;
      element.m_subTree = tempSubTree;
      element.m_subTreeSize = currSize+1;
      }

    public void changeFunctionRadians( SSYaccStackElement element )
    {
      // Replace the function name and append the conversion factor
      setNewLexeme(element.getSubTree(0), "FLOAT");
      SqlparseYaccStackElement lastElement = new SqlparseYaccStackElement();
      lastElement.setLexeme(new SSLexLexeme(" / 180.0 " + "* 3.1415926535897936 " , -1));
      int currSize = element.getSubTreeSize();
      SSYaccStackElement[] tempSubTree = new SSYaccStackElement[currSize+1];
      System.arraycopy(element.m_subTree,0,tempSubTree,0,currSize);
      tempSubTree[(tempSubTree.length-1)] = lastElement;
      element.m_subTree = tempSubTree;
      element.m_subTreeSize = currSize+1;
      }


    /**
     * Rewrites insert(s, start, len, repl) as SUBSTR(s,1,start-1) CONCAT repl CONCAT SUBSTR(s,
     * MAX(1,MIN(LENGTH(s),start+len)), MAX(0,MIN(LENGTH(s),LENGTH(s)-(start+len-1)))). For
     * insert('abcdef',2,3,'XY') this gives 'a' + 'XY' + SUBSTR(s,5,2) = 'aXYef'.
     */
    public void changeFunctionInsert( SSYaccStackElement elem )
    {
      SqlparseYaccStackElement element = (SqlparseYaccStackElement) elem;

      // Clone subtree nodes that will be used in the insert() expression
      SqlparseYaccStackElement n1 = (SqlparseYaccStackElement) ((SqlparseYaccStackElement) element.getSubTree(2).getSubTree(0).getSubTree(0)).clone();
      SqlparseYaccStackElement n2 = (SqlparseYaccStackElement) ((SqlparseYaccStackElement) element.getSubTree(2).getSubTree(2).getSubTree(0).getSubTree(0)).clone();
      SqlparseYaccStackElement n3 = (SqlparseYaccStackElement) ((SqlparseYaccStackElement) element.getSubTree(2).getSubTree(2).getSubTree(2).getSubTree(0).getSubTree(0)).clone();
      SqlparseYaccStackElement n4 = (SqlparseYaccStackElement) ((SqlparseYaccStackElement) element.getSubTree(2).getSubTree(2).getSubTree(2).getSubTree(2).getSubTree(0).getSubTree(0)).clone();

      // Remove these additional parameters
      element.removeNodeOnTree(3);
      element.removeNodeOnTree(2);
      element.removeNodeOnTree(1);
      element.removeNodeOnTree(0);

      // Insert the substr expressions
      element.insertNodeOnTree(0,     "SUBSTR(");
      element.insertNodeOnTree(1,     n1);
      element.insertNodeOnTree(2,     ", 1,");
      element.insertNodeOnTree(3,     n2);
      element.insertNodeOnTree(4,     "- 1 ) CONCAT");
      element.insertNodeOnTree(5,     n4);
      element.insertNodeOnTree(6,     "CONCAT SUBSTR(");
      // Every reuse of an argument after its first placement gets a fresh clone, so no node object
      // appears twice in the tree.
      element.insertNodeOnTree(7,     (SqlparseYaccStackElement) n1.clone());
      element.insertNodeOnTree(8,     ",MAX(1,MIN(LENGTH(");
      element.insertNodeOnTree(9,     (SqlparseYaccStackElement) n1.clone());
      element.insertNodeOnTree(10,    "),");
      element.insertNodeOnTree(11,    (SqlparseYaccStackElement) n2.clone());
      element.insertNodeOnTree(12,    "+");
      element.insertNodeOnTree(13,    n3);
      element.insertNodeOnTree(14,    ")),MAX(0,MIN(LENGTH(");
      element.insertNodeOnTree(15,    (SqlparseYaccStackElement) n1.clone());
      element.insertNodeOnTree(16,    "),LENGTH(");
      element.insertNodeOnTree(17,    (SqlparseYaccStackElement) n1.clone());
      element.insertNodeOnTree(18,    ")-(");
      element.insertNodeOnTree(19,    (SqlparseYaccStackElement) n2.clone());
      element.insertNodeOnTree(20,    "+");
      element.insertNodeOnTree(21,    (SqlparseYaccStackElement) n3.clone());
      element.insertNodeOnTree(22,    "-1))))");
    }
}
