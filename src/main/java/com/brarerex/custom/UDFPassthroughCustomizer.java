package com.brarerex.custom;

import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.alias.SCAliasManager;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.jdbc.SCResultSetData;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.settings.ApplicationSetting;
import com.brarerex.sqlparse.SqlparseYaccStackElement;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

public class UDFPassthroughCustomizer implements Customizer
{
  static final String COPYRIGHT = "Copyright Globex Analytics 2004";

  /**
   * Both markers include the quote, so removing them also drops the quotes. Example:
   * '**UDF**F(X)**UDF**' becomes F(X).
   */
  private static final String START_UDF = "'**UDF**";
  private static final String END_UDF = "**UDF**'";
  /**
   * Text between a pair of these tags is added to GROUP BY and kept in the select list with the
   * tags stripped.
   */
  private static final String INCLUDE_GROUP_BY = "**GROUPBY**";
  /**
   * A group by column is dropped if its UDF text contains any of these names as a case-sensitive
   * substring.
   */
  private static final String[] REMOVE_GROUP_BY = {"RATIO_TO_REPORT", 
      "SUM", "LAG"};	
 
  private Connection i_con = null;
  private ConfigSet i_props = null;
  private Trace i_trace = null;
  private boolean i_traceEnabled = false;

  UDFPassthroughCustomizer(ConfigSet props) throws CustomizeException
  {
    i_props = props;
    i_trace = TraceImpl.createTrace(i_props);
    // The trace level is read once, so later changes to the trace setting do not affect this
    // instance.
    i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 
                2L, null);
    if (i_traceEnabled)
    {
      i_trace.println("CUSTOM", 2L, null,
                "UDFPassthroughCustomizer.constructor ");
    }
  }

/** ***** Validation & Setup Methods ****** **/
  public void initialize(Connection con)
  {
    i_con = con;
  }

  public void initializeConnection(SCRemoteConnectionImpl con, Properties props) throws CustomizeException, SQLException
  {
    i_con = con.getConnection();
  }

  public boolean requiresSystemMode() throws CustomizeException
  {
    return false;
  }

  /**
   * This customizer never restricts access; it only rewrites SQL text.
   */
  public boolean isAuthorized(QualifiedColumnName columnName) throws CustomizeException
  {
    return true;
  }

  public boolean isAuthorized(QualifiedTableName tableName) throws CustomizeException
  {
    return true;
  }

  public boolean isAuthorized(QualifiedSchemaName collectionName) throws CustomizeException
  {
    return true;
  }

/* -- Result Set Customization Methods -- */
  public SCResultSetData addColumnInfo(SCResultSetData resultSet) throws CustomizeException, SQLException
  {
    return resultSet;
  }

/* -- Query Preparation Methods -- */
  public String getRowRules(QualifiedTableName tableName,
                            ParseTreeTableRef tableRef)
                            throws CustomizeException, SQLException
  {
    return null;
  }

  /** Removes the UDF markers and fix the group bys if using one of the 
   * un-supported UDFs
   */
  public String customizeSQL(String sql) throws CustomizeException
  {
    if (i_traceEnabled)
    {
      i_trace.println("CUSTOM", 2L, null,
                "UDFPassthroughCustomizer.customizeSQL  ");
    }
    
    // Check for the special security user variable

    int index = sql.indexOf("&SECURITY_USER");
    // Replacement happens only when the token is found after the first character, and then every
    // occurrence is replaced. The value goes through replaceAll, so '$' and '\' in it act as
    // replacement syntax.
    if (index > 0)
    {
      // Defaults to 1 when the property is unset.
      String user = i_props.getValue("showcase.securityuser", "1");
      if (i_traceEnabled)
      {
        i_trace.println("CUSTOM", 2L, null,
                "UDFPassthroughCustomizer.customizeSQL: Replacing security user with " + user);
      }
      sql = sql.replaceAll("&SECURITY_USER", user);
    }
    
    // Check if we have any UDFs
    index = sql.indexOf(START_UDF);
    // Without any UDF marker the statement comes back untouched, including any GROUP BY tags.
    if (index < 0)
    {
      if (i_traceEnabled)
      {
        i_trace.println("CUSTOM", 2L, null,
                  "UDFPassthroughCustomizer.customizeSQL  No UDFs  End");
      }
      return sql;
    }

    // Break up the sql statement in case it's part of a union
    // we'll have to clean it up one at a time, but then re-assemble
    // them when we're done
    
    String baseSql = sql;
    String rest = null;
    // Splits on the exact, case-sensitive text " UNION ". Example: "A UNION B UNION C" is rebuilt
    // as t(A) + " UNION " + t(B) + " UNION " + t(C), where t is transformSQL.
    int unionIndex = baseSql.indexOf(" UNION ");
    if (unionIndex > -1)
    {
      StringBuffer fullSql = new StringBuffer();
      rest = baseSql.substring(unionIndex);
      baseSql = baseSql.substring(0, unionIndex);
      baseSql = transformSQL(baseSql);
      fullSql.append(baseSql);
      while (rest != null)
      {
        fullSql.append(" UNION ");
        // rest still begins with " UNION ", so that text is skipped to reach the next segment.
        baseSql = rest.substring(" UNION ".length());
        rest = null;
        unionIndex = baseSql.indexOf(" UNION ");
        if (unionIndex > -1)
        {
          rest = baseSql.substring(unionIndex);
          baseSql = baseSql.substring(0, unionIndex);
        }
        baseSql = transformSQL(baseSql);
        fullSql.append(baseSql);        
      }
      baseSql = fullSql.toString();
    }
    else
    {
      baseSql = transformSQL(baseSql);
    }  
    
    if (i_traceEnabled)
    {
      i_trace.println("CUSTOM", 2L, null,
                "UDFPassthroughCustomizer.customizeSQL  End");
    }
    
    return baseSql;
  }
  
  /**
   * Transforms a given sql statement and returns the new string value.  
   * The original sql is unchanged.
   */
  private String transformSQL(String sql) throws CustomizeException
  {
     String baseSql = sql;
     // Group by clean-up must run first. It finds the UDFs to drop by their START_UDF markers,
     // which transformUDF then removes.
     baseSql = cleanUpGroupBy(sql);
     
     baseSql = transformUDF(baseSql); 
     return baseSql;  
  }

  private String transformUDF(String sql) throws CustomizeException
  {        
    if (i_traceEnabled)
    {
      i_trace.println("CUSTOM", 2L, null,
                "UDFPassthroughCustomizer.customizeSQL: Remove UDF strings ");
    }
    
    // remove each UDF marker from the sql statement
    String baseSql = removeSpecialStrings(sql, START_UDF, END_UDF);   

    return baseSql;    
  }

  /**
   * Removes the given start and end tags from the specifed sql statement,
   * keeping the text between them.
   * 
   * @param sql a String representing a sql statement
   * @param startTag a String representing the start tag
   * @param endTag a String representing the end tag
   * @return a String representing the sql statement, with the given tags
   *   removed, or the original sql if an end tag is missing
   * @throws CustomizeException if an error occurs
   */
  private String removeSpecialStrings(String sql, String startTag, 
      String endTag) throws CustomizeException
  {
    String baseSql = sql;
    int index = baseSql.indexOf(startTag);
    StringBuffer newSql = new StringBuffer();
    
    while(index > -1)
    {
      // The end tag is searched for only after the start tag, so identical start and end tags pair
      // up as open and close.
      int startIndex = index +startTag.length();
      int endIndex = baseSql.indexOf(endTag, startIndex);
      // A missing end tag returns the original input, discarding any pairs already removed.
      if ( endIndex < index)
      {
        return sql;
      }

      String udf = baseSql.substring(startIndex,endIndex);
      endIndex += endTag.length();
      
      newSql.setLength(0);
      newSql.append(baseSql.substring(0,index)).append(udf);
      newSql.append(baseSql.substring(endIndex));
      baseSql = newSql.toString();
            
      // Rescans from the start; each pass removes both tags, so the loop ends.
      index = baseSql.indexOf(startTag);
    }
    
    return baseSql;
    
  }

  private String cleanUpGroupBy(String sql) throws CustomizeException
  {
    String baseSql = sql;
    String rest = "";
    // Only the first " GROUP BY " is handled, and everything after it is treated as this
    // statement's clause.
    int groupByIndex = baseSql.indexOf(" GROUP BY ");

    if (groupByIndex < 0)
    {
      if (i_traceEnabled)
      {
        i_trace.println("CUSTOM", 2L, null,
                  "UDFPassthroughCustomizer.cleanUpGroupBy:  No GROUP BY so return");
      }
      return sql;
    }
      
    String groupBy = baseSql.substring(groupByIndex);      
    StringBuffer newSql = new StringBuffer();
    String mainSql = baseSql.substring(0, groupByIndex);
    
    // ORDER BY is taken off first and HAVING second, each prepended to rest, so rest keeps the
    // original HAVING ... ORDER BY order.
    int endIndex = groupBy.indexOf(" ORDER BY ");
    if (endIndex > 0)
    {
      rest = groupBy.substring(endIndex) +  " " + rest;
      groupBy = groupBy.substring(0, endIndex);
    }
    
    endIndex = groupBy.indexOf(" HAVING ");
    if (endIndex > 0)
    {
      rest = groupBy.substring(endIndex) +  " " + rest;
      groupBy = groupBy.substring(0, endIndex);
    }

    // get the list of group by columns
    Vector columns = getGroupByColumns(groupBy, baseSql);
    
    // Remove the tags so the statment is usable
    mainSql = removeSpecialStrings(mainSql, INCLUDE_GROUP_BY, INCLUDE_GROUP_BY);
    
    // mainSql no longer has its INCLUDE_GROUP_BY tags, but the tagged expressions were already
    // collected from baseSql as group by columns.
    newSql.append(mainSql).append(" ");
    
    columns = cleanUpGroupByColumns(columns);
    
    String column = null;
  
    // If every column was dropped, GROUP BY is left out altogether.
    if (columns.size() > 0)
    {
      newSql.append(" GROUP BY ");
      for (int i=0; i < columns.size(); i++)
      {
        column = (String) columns.elementAt(i);
        newSql.append(column);
        if (i < columns.size() - 1)
        {
          newSql.append(',');
        }
      }
    }

    // Remove any tags from the additional sql
    if (rest!= null)
    {
      // HAVING and ORDER BY text may carry tags too, so they are stripped the same way.
      rest = removeSpecialStrings(rest, INCLUDE_GROUP_BY, INCLUDE_GROUP_BY);
      newSql.append(rest);
    }

      
    if (i_traceEnabled)
    {
      i_trace.println("CUSTOM", 2L, null,
                "UDFPassthroughCustomizer.cleanUpGroupBy:  New sql is"  + newSql.toString());
    }
    
    return newSql.toString();   
  }
      
  private String handlePOT(String sql) throws CustomizeException
  {
     return null;
  }
  
  /**
   * Returns the first column of the first row as a double. No row, or an SQLException, raises
   * MSG_Error_Getting_Total, thrown only after the result set and statement are closed. Close
   * failures are ignored.
   */
  private double getTotal(String sql) throws CustomizeException
  {
    CustomizeException ce = null;
    Statement stmt = null;
    ResultSet rs = null;
    double totalValue = 1.0;
    
    try
    {
      stmt = i_con.createStatement();
      rs = stmt.executeQuery(sql);
      if (!rs.next())
      {
        ce = new CustomizeException("MSG_Error_Getting_Total");
      }
      else
      {
        totalValue = rs.getDouble(1);
      }
    }
    catch (SQLException sqle)
    {
      System.out.println("Could not get total: " + sqle.getMessage());
      sqle.printStackTrace();
      ce = new CustomizeException("MSG_Error_Getting_Total");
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
        {        
        }
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException sqle) 
        {        
        }
  
      }
    }
    if ( ce != null)
    {
      throw ce;
    }
    return totalValue;    
  }
  
  
  private boolean shouldRemoveFromGroupBy(String udf)
  {
    for (int i = 0; i < REMOVE_GROUP_BY.length; i++)
    {
      // Case-sensitive substring test, so any UDF text containing SUM, for example, matches.
      if (udf.indexOf(REMOVE_GROUP_BY[i]) >=0)
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Gets a list of group by columns and puts them in a Vector
   * 
   * @param groupBy a String representing the group by clause
   * @param mainSql a String representing the sql statement that is
   *   searched for additional group by columns
   */
  private Vector getGroupByColumns(String groupBy, String mainSql)
  {
    Vector columns = new Vector();
    // Expects the clause to start with " GROUP BY ". Without it, no columns are returned and
    // tagged columns are not collected either.
    int groupByIndex = groupBy.indexOf(" GROUP BY ");
    if (groupByIndex < 0)
    {
      return columns;
    }
    
    groupBy = groupBy.substring(groupByIndex + " GROUP BY ".length());
    StringBuffer sb = new StringBuffer(groupBy);
      
    // parse the group by columns
    int quoteCount = 0;
    int parenCount = 0;
    
    int index = 0;
    String token = null;

    // Splits on commas outside quotes and parentheses, and tokens keep their surrounding spaces.
    // Example: "A, F(B, C)" gives "A" and " F(B, C)".
    for (index = 0; index < sb.length(); index++)
    {
      if ( sb.charAt(index) == ',' )
      {
        if ((quoteCount == 0) && (parenCount == 0))
        {
          token = sb.substring(0,index);
          sb.delete(0,index+1);
          index = 0;
          columns.add(token);
        }
      }
      if (sb.charAt(index) == '\'')
      {
        // Quote state toggles between 0 and 1, so a doubled quote inside a literal closes it and
        // reopens it.
        if (quoteCount == 0)
        {
          quoteCount++;
        }
        else
        {
          quoteCount--;
        }
      }
      if (sb.charAt(index) == '(')
      {
        parenCount++;
      }
      if (sb.charAt(index) == ')')
      {
        // A stray ')' never drives the count below zero.
        if (parenCount > 0)
        {
          parenCount--;
        }
      }
    }

    if (sb.length() > 0)
    {
      token = sb.toString();
      columns.add(token);    
    }
    
    // Check for additional group by columns
    index = mainSql.indexOf(INCLUDE_GROUP_BY);
    int endIndex = -1;
    // Each INCLUDE_GROUP_BY pair in the full statement adds the text between the tags as one more
    // column. An unpaired last tag is ignored.
    while( index > -1)
    {
      endIndex = mainSql.indexOf(INCLUDE_GROUP_BY, index + INCLUDE_GROUP_BY.length());
      if ( endIndex >= 0 )
      {
        token = mainSql.substring(index + INCLUDE_GROUP_BY.length(), 
            endIndex);
        columns.add(token);
        mainSql = mainSql.substring(endIndex + INCLUDE_GROUP_BY.length());
        index = mainSql.indexOf(INCLUDE_GROUP_BY);
      }
      else
      {
        index = -1;
      }
    }
    return columns;
  }

  // Drops group by columns that use one of the REMOVE_GROUP_BY UDFs
  private Vector cleanUpGroupByColumns(Vector columns)
  {
    Vector newColumns = new Vector(columns.size());
    String column = null;
    int index = -1;
    int endIndex = -1;
    
    for (int i = 0; i < columns.size(); i++)
    {
      column = (String)columns.elementAt(i);
      // Only the text from START_UDF up to END_UDF is tested against REMOVE_GROUP_BY.
      index = column.indexOf(START_UDF);
      if ( index >= 0)
      {
        endIndex = column.indexOf(END_UDF, index);
        if ( endIndex < 0 )
        {
          // Without an end marker the column is kept as written.
          newColumns.add(column);
        }
        else if ( !shouldRemoveFromGroupBy(column.substring(index, endIndex)) )
        {
          // A kept UDF column has each marker replaced by a space, which also drops the
          // surrounding quotes.
          column = column.replace(START_UDF, " ");
          column = column.replace(END_UDF, " ");
          newColumns.add(column);
        }
      }
      else
      {
        // Columns without a UDF marker are always kept.
        newColumns.add(column);
      }
    }
    
    return newColumns;
  }
  
  /**
   * Gets the ending index of a parethetical expression given the string and 
   * starting index of the expression.  
   * 
   * @param sql a String representing the sql statement
   * @param index the starting index of the sql statement that contains the '('
   * @return an int representing the index where the ending parenthesis occurs
   *   of the expression.
   */
  private int getEndIndex(String sql, int index)
  {
    int count = 0;
    int curIndex = 0;
    
    // move the string to make life easy
    sql = sql.substring(index);

    // search the string for the ending index
    for( curIndex = 0; curIndex < sql.length(); curIndex++)
    {
      if (sql.charAt(curIndex)== ')')
      {
        if (count == 0)
        {
          break;
        }
        count--;
      }    
      if (sql.charAt(curIndex)== '(')
      {
        count++;
      }          
    }
    
    return index + curIndex;
  }
  
  public SqlparseYaccStackElement customizeSQL(SqlparseYaccStackElement sqlTree)
    throws CustomizeException
  {
    // The parse tree passes through unchanged; only the string form of the SQL is rewritten.
    return sqlTree;
  }

	public void customizeReference(ParseTreeColumnRef columnRef,
			QualifiedColumnName columnName) throws CustomizeException {
		
	}


	public void customizeLiterals(CustomizableStatement cs, CustomizerManager cm)
			throws CustomizeException {
		
	}



	public SCResultSetData addCollectionAlias(SCResultSetData resultSet)
			throws CustomizeException, SQLException {
		return resultSet;
	}


	public SCResultSetData addTableAlias(SCResultSetData resultSet)
			throws CustomizeException, SQLException {
		return resultSet;
	}


	public SCResultSetData addColumnAlias(SCResultSetData resultSet)
			throws CustomizeException, SQLException {
		return resultSet;
	}


	public String resolveSysCollectionName(String alias)
			throws CustomizeException, SQLException {
		return null;
	}


	public QualifiedTableName resolveSysTableName(String collection, String alias)
			throws CustomizeException, SQLException {
		return null;
	}


	public QualifiedColumnName resolveSysColumnName(String collection, String table, String alias)
			throws CustomizeException, SQLException {
		return null;
	}


	public void setSCAliasManager(SCAliasManager aliasManager) {
		
	}


	public CustomizableStatement resolveSQLAliases(CustomizableStatement customizableStatement)
			throws CustomizeException {
		return customizableStatement;
	}


	public SQLWarning getWarnings() throws SQLException {
		return null;
	}


	public void setLibraryListByName(String libraryListName) throws CustomizeException {
		
	}

	public ResultSet getLibraryListNames() throws CustomizeException, SQLException
	{
	  return null;
	}


	public String customizeForPrompts(CustomizerManager cm, CustomizableStatement cs) throws CustomizeException {
		return null;
	}


	public ApplicationSetting[] getSettings() throws CustomizeException, SQLException
	{
		return null;
	}


	public void processOverrides(CustomizableStatement cs) throws CustomizeException {
		
	}


	public void initializeEnvironment() throws SCSQLException {
		
	}

	public ResultSet getJDEVersion() throws CustomizeException, SQLException
	{
	  return null;
	}

	public ResultSet getJDERoles() throws CustomizeException, SQLException
	{
	  return null;
	}

	public void setLibraryAndRole(String libraryRole) throws CustomizeException
	{
  }
};
