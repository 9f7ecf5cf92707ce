package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.Vector;

/** Extends <code>ParsableStatement</code>.
 * It adds the ability to manipulate the parts of a SQL statement that
 * are affected by using what the user has requested:
 * <dl>
 * <li> Where Clause
 * <li> Having Clause
 * <li> Select List
 * <li> Select Item Constraints:(Order by, Group by, As)
 * </dl>
 *
 * @see	ParsableStatement
 *
 */
public class AnalyzableStatement extends ParsableStatement
  {
    static final String COPYRIGHT
      = "Copyright 1998-2003 SPSS Inc.";
  
    private SqlparseYaccStackElement i_where 		= null;
    /**
     * Set after the first change so later calls append with AND instead of adding the keyword
     * again.
     */
    private boolean 		  i_whereModified   	= false;
    private SqlparseYaccStackElement i_having   	= null;
    private boolean               i_havingModified      	= false;
    /**
     * Holds one entry per collected top-level select item, in tree order. Nothing is removed from
     * it, so it still holds dropped items.
     */
    private Vector                i_selelementVector		
    				  = new Vector();
    /**
     * Dropping an item nulls its slot instead of shifting the array. Indices passed to dropItem
     * therefore always refer to the original select positions.
     */
    private YaccInt[]             i_selelementArray;
    private SqlparseYaccStackElement i_order          = null;
    private SqlparseYaccStackElement i_group          = null;
    private SqlparseYaccStackElement i_select         = null;
    private String		  i_groupByString	= null;
    private String		  i_orderByString	= null;
    private String[]		  i_groupByArray;
    private String[]		  i_orderByArray;
    private int			  i_groupByArrayLength;
    private int			  i_orderByArrayLength;
    /**
     * Holds the result of the search; summaryFunction resets it before each search.
     */
    private boolean		  c_containsSummaryFunction;
    /**
     * Positions are zero-based; each newly collected item takes the next one.
     */
    private int		  	  c_position		= 0;
    /**
     * Depth of nested statement nodes during buildLists. It starts at -1, so the first type-17
     * node brings it to 0, and 0 then means the outermost statement.
     */
    private int		  	  c_levelCounter	= -1;
    /**
     * Set when the select node is reached and cleared at a type-28 node.
     */
    private boolean	  	  c_inSellist		= false;
    private boolean		  debug			= false;
    
    /** Constructor.
     * @param sqlStatement   the SQL statement as given to us by the client,
     *			     CAN'T be NULL.
     * @param trace          a handle to trace.
     * @param conn           a dbms connection.
     * @param configSet      configuration settings.
     * @param user           the user name used for tracing.
     * @throws CustomizeException thrown if SQL statement passed to this
     *                            object does not contain a Select list.
     * @see   com.brarerex.Trace
     * @see   java.sql.Connection
     */
    public AnalyzableStatement(String sqlStatement, Trace trace, 
    				Connection conn, ConfigSet configSet, 
    				String user) 
      throws CustomizeException
      {
        // The superclass builds i_tree, which buildLists walks, so buildLists must run after this
        // call.
        super(sqlStatement, trace, conn, configSet, user);
        buildLists(i_tree.treeRoot());
        if (i_selelementVector.isEmpty())
          {
            //  Nothing to customize.  
            if (i_traceEnabled)
              {
                i_trace.println ("PARSE", 2L, i_user,
                  "ANALYZABLE STATEMENT ATTEMPTING TO MODIFY "
                  + " SQL WITH NO FOUND SELELEMENTS");
              }
            throw new CustomizeException("No_Selection_Criteria_Found");
          }
        i_selelementArray = new YaccInt[i_selelementVector.size()];
        i_selelementVector.copyInto(i_selelementArray);
        // The BY strings exist only when their node was found, so the split arrays are built only
        // then. The drop and modify methods test the same nodes before touching the arrays.
        if (i_order != null)
        {
          buildOrderByArray();
        }
        if (i_group != null)
        {
          buildGroupByArray();
        }
        if (i_traceEnabled)
          {
            writeDebugInfo();
          }
      }
     
    /** Get a stored value.
     * @param elementAt      the element number in the internal array of
     *                       select list items.
     * @return the SQL string in the select list that makes up this 
     *         select list element.
     */
    public String getSelectToken(int elementAt)
      {
        // This reads the vector, so a dropped index still returns its text. An index outside
        // 0..size-1 makes elementAt throw, and that becomes a null return.
        try
        {
          YaccInt yaccer = (YaccInt) i_selelementVector.elementAt(elementAt);
          return yaccer.getColumnToken();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
        return null;
      }
      
    /** Remove an item from our internal list comprising a master list of 
     *  references to SqlparseYaccStackElement objects that make up the
     *  select list setup by our parent object.
     * @param elemToDrop     the index to the internal list of elements
     */
    public void dropItem(int elemToDrop)
    {
      // Order matters here. The ORDER BY and GROUP BY steps read this item from i_selelementArray,
      // so the select slot must be nulled last.
      dropOrderByItem(elemToDrop);
      dropGroupByItem(elemToDrop);
      dropSelectListItem(elemToDrop);
    }
    
    /** Build a SQL statement following all the changes that have been made.
     * This method overrides the superclass reconstructSql() method.
     * This method also makes sure we make changes to the parse tree
     * for any changes made to selelement items.
     * @return the SQL statement.
     */
    public String reconstructSql()
      {
        // These steps push the internal arrays into the tree before the superclass renders it.
        // WHERE and HAVING changes were already made on the tree directly.
        modifyOrderByOnTree();
        modifyGroupByOnTree();
        modifySelectListOnTree();
        return super.reconstructSql();
      }
    
    /** Returns true if a select list item contains summary functions.
     * @param elem	index of the internal array
     * @return 		true, if it contains summary function, otherwise false.
     */
    public boolean summaryFunction(int elem)
      {
        // A null slot means the item was removed with dropItem.
        if (i_selelementArray[elem] == null)
          {
            if (i_traceEnabled)
              {
                i_trace.println ("PARSE", 2L, i_user,
                  "ANALYZABLE STATEMENT ATTEMPTING TO DETERMINE IF PREVIOUSLY "
                  + "DROPPED SELELEMENT CONTAINS SUMMARY FUNCTION");
              }
            return false;
          }
        // Cleared first because the recursive search only ever sets the flag to true.
        c_containsSummaryFunction = false;
        lookForSummaryFunctionInSubtree(i_selelementArray[elem].getYacc());
        return c_containsSummaryFunction;
      }	


    /** Modify the where clause with a new SQL snippet.
     * @param modClause      the SQL snippet to add to the where clause.
     *
     */
    public void modifyWhereClause(String modClause)
      {
        if (modClause == null)
          {
            if (i_traceEnabled)
              {
                i_trace.println("PARSE", 2L, i_user,
                  "ANALYZABLE STATEMENT ATTEMPTING TO MODIFY "
                  + " WHERE CLAUSE WITH NULL STRING");
              }
            return;
          }
        // The flag is passed before it is set, so only the first call takes the new-clause path
        // and every later call appends with AND.
        modifyClause(modClause, i_where, i_whereModified, "WHERE");
        i_whereModified = true;
      }

    /** Modify the having clause with a new SQL snippet.
     * @param modClause      the SQL snippet to add to the having clause.
     *
     */
    public void modifyHavingClause(String modClause)
      {
        if (modClause == null)
          {
            if (i_traceEnabled) 
              {
                i_trace.println("PARSE", 2L, i_user,
                  "ANALYZABLE STATEMENT ATTEMPTING TO MODIFY "
                  + " HAVING CLAUSE WITH NULL STRING");
              }
            return;
          }
        modifyClause(modClause, i_having, i_havingModified, "HAVING");
        i_havingModified = true;
      }


    /** Build a string made up of comma separated items.
     * @param stringArray  array of strings.
     */
    private String buildString(String[] stringArray)
    {
      String returnString;
      int i;
      // Leading null (dropped) entries are skipped so the result never starts with a separator.
      // Example: {null, "a", null, "b"} gives "a, b". When every entry is null the result is null.
      for (i = 0; i < stringArray.length && stringArray[i] == null; i++);
      if (i == stringArray.length)
      {
        return null;
      }
      returnString = stringArray[i];
      for (int j = i + 1; j < stringArray.length; j++)
      {
        if (stringArray[j] != null)
        {
          returnString = returnString + ", " + stringArray[j];
        }
      }
      return returnString;
    }
    
    /** Build a string made up of comma separated items.
     * @param yaccArray  array of back end vparse yacc elements.
     */
    private String buildString(YaccInt[] yaccArray)
    {
      String returnString;
      int i;
      // Follows the same skipping rule as the String version, joining each item's complete text.
      for (i = 0; i < yaccArray.length && yaccArray[i] == null; i++);
      if (i == yaccArray.length)
      {
        return null;
      }
      returnString = yaccArray[i].getCompleteToken();
      for (int j = i+1; j < yaccArray.length; j++)
      {
        if (yaccArray[j] != null)
        {
          returnString = returnString + ", " + 
                         yaccArray[j].getCompleteToken();
         }
      }
      return returnString;
    }
    
    /** Modify the select list on the parse tree.
     * Rather than deal with the various possible select list items, just replace
     * the member yacc stack element data with a string assembled from the 
     * current internal array.
     */
    private void modifySelectListOnTree()
    {
      String tempString = buildString(i_selelementArray);
      // The whole select list node becomes one lexeme holding the joined text, and its children
      // are cleared so the old items no longer sit beneath it.
      i_select.setLexeme(new SSLexLexeme(tempString, -999));
      i_select.m_subTree = null;
      i_select.m_subTreeSize = 0;
    }
    
    /** Modify the order by clause on the parse tree.
     * Rather than deal with the various possible order by items, just replace
     * the member yacc stack element data with a string assembled from the 
     * current internal array.
     */
    private void modifyOrderByOnTree()
    {
      if (i_order == null)
      {
        return;
      }
      String tempString = buildString(i_orderByArray);
      // When every item has been dropped, the node's children are cleared so nothing of the clause
      // remains beneath it.
      if (tempString == null)
      {
        i_order.m_subTree = null;
        i_order.m_subTreeSize = 0;
        return;
      }
      // Child 1 receives "BY " plus the joined list, and the list node (child 2) is emptied so the
      // items appear only once. Example: {"1", null, "3"} gives "BY 1, 3".
      SqlparseYaccStackElement temp = (SqlparseYaccStackElement)i_order.
                                          getSubTree(1);
      tempString = "BY " + tempString;
      temp.lexeme().setLexeme(tempString.toCharArray());
      i_order.getSubTree(2).m_subTree   = null;
      i_order.getSubTree(2).m_subTreeSize = 0;
    }
    
    /** Modify the group by clause on the parse tree.
     * Rather than deal with the various possible group by items, just replace
     * the member yacc stack element data with a string assembled from the
     * current internal array.
     */
    private void modifyGroupByOnTree()
    {
      if (i_group == null)
      {
        return;
      }
      String tempString = buildString(i_groupByArray);
      if (tempString == null)
      {
        i_group.m_subTree = null;
        i_group.m_subTreeSize = 0;
        return;
      }
      // Uses the same child layout and rewrite as the ORDER BY node.
      SqlparseYaccStackElement temp = (SqlparseYaccStackElement)i_group.
                                          getSubTree(1);
      tempString = "BY " + tempString;
      temp.lexeme().setLexeme(tempString.toCharArray());
      i_group.getSubTree(2).m_subTree = null;
      i_group.getSubTree(2).m_subTreeSize = 0;
    }
    
    /** Build array of Order by Items.
     * Splits the order by list, delimited by commas, into a string array.
     */
    private void buildOrderByArray()
    {
      // The array gets one item per comma plus one. Example: "1, 2 DESC" gives {"1", " 2 DESC"}.
      // Items are left untrimmed here because dropOrderByItem trims them before parsing.
      int arraySize = 1;
      for (int i = 0; i < i_orderByString.length(); i++)
      {
        if (i_orderByString.charAt(i) == ',')
        {
          arraySize++;
        }
      }
      i_orderByArray = new String[arraySize];
      String tempString = i_orderByString;
      for (int i = 0; i < arraySize; i++)
      {
        if (i == arraySize - 1)
        {
          i_orderByArray[i] = tempString;
        }
        else
        {
          i_orderByArray[i] = tempString.substring(0, tempString.indexOf(","));
          tempString = tempString.substring(tempString.indexOf(",")+1, tempString.length());
        }
      }
      i_orderByArrayLength = arraySize;
    }
    
    /** Build array of Group by Items.
     * Splits the group by list, delimited by commas, into a string array
     * of trimmed items.
     */
    private void buildGroupByArray()
    {
      // Same split as ORDER BY, but each item is trimmed because dropGroupByItem compares items
      // with exact String.equals. Example: "a , b" gives {"a", "b"}.
      int arraySize = 1;
      for (int i = 0; i < i_groupByString.length(); i++)
      {
        if (i_groupByString.charAt(i) == ',')
        {
          arraySize++;
        }
      }
      i_groupByArray = new String[arraySize];
      String tempString = i_groupByString;
      for (int i = 0; i < arraySize; i++)
      {
        if (i == arraySize - 1)
        {
          i_groupByArray[i] = tempString.trim();
        }
        else
        {
          i_groupByArray[i] = tempString.substring(0, tempString.indexOf(",")).trim();
          tempString = tempString.substring(tempString.indexOf(",")+1, tempString.length()).trim();
        }
      }
      i_groupByArrayLength = arraySize;
    }
    
    /** Look for summary functions in a stack element.
     * A recursive function that looks for summary functions in a stack element.
     * @param passedYacc
     */
    private void lookForSummaryFunctionInSubtree(SSYaccStackElement passedYacc)
      {
        SqlparseYaccStackElement yacc = (SqlparseYaccStackElement) passedYacc;
        int i, subCount;
        // The type test is on this node itself and repeats for each child. A match sets the flag
        // and ends the loop by moving i to subCount; otherwise each child is searched.
        for (i = 0, subCount = yacc.getSubTreeSize(); i < subCount; i++)
          {
            if (yacc.getScType() == 24)
              {
                c_containsSummaryFunction = true;
                i = subCount;
              }
            else
              {
                lookForSummaryFunctionInSubtree(yacc.getSubTree(i));
              }
          }
      }	
      
    /** Add a filter clause to a where or having clause by modifying the
     * parse tree.
     * @param modClause the additional SQL expression to be added.
     * @param clause the where or having sub tree.
     * @param clauseModified flag to signal whether a previous customization
     *          has already been added to the where or having clause.
     * @param clauseName the keyword of the clause.
     * @see    com.brarerex.sqlparse.AnalyzableStatement#modifyWhereClause
     * @see    com.brarerex.sqlparse.AnalyzableStatement#modifyHavingClause
     */
    private void modifyClause(String modClause, SqlparseYaccStackElement clause, 
      boolean clauseModified, String clauseName)
      {
      	SqlparseYaccStackElement wherePortion = clause;
        SSYaccStackElement whereCondition;
        String whereCond;
        // firstMod is local to this call. The lasting flag is kept by the caller, because a
        // boolean parameter cannot be changed from here.
        boolean firstMod = false;
        if (!clauseModified)
          {
            // There was no existing where clause;  We need to stick one on. 
            //
            if (wherePortion.getSubTree(0) == null)
              {
                wherePortion.setLexeme(new SSLexLexeme(" " + clauseName + " ", 999));
                firstMod = true;
              }
            else
              {
                // With an existing clause, the keyword lexeme becomes "WHERE (" and ")" is
                // appended to the last leaf of the condition. This groups the old condition before
                // " AND (...)" is added. Example: WHERE a=1 becomes WHERE (a=1) AND (b=2).
                whereCond = clauseName + " (";
                char temp[] = whereCond.toCharArray();
                wherePortion.getSubTree(0).lexeme().setLexeme(temp);
                
                // Walk down to the last element of the existing condition.
                for (
                  whereCondition = wherePortion.getSubTree(1);
                  whereCondition.getSubTree(whereCondition.getSubTreeSize()-1) != null;
                  whereCondition = whereCondition.getSubTree(whereCondition.getSubTreeSize()-1)
                );
                // A leaf without a lexeme gets a single space so there is text to append ")" to.
                if (whereCondition.lexeme() == null)
                  {
                    whereCondition.setLexeme(new SSLexLexeme(" ", 999));
                  }
                whereCond = new String(whereCondition.lexeme().lexeme());
                whereCond = whereCond + ")";
                temp = whereCond.toCharArray();
                whereCondition.lexeme().setLexeme(temp);
                // The last leaf becomes the node that receives the new condition below.
                wherePortion = (SqlparseYaccStackElement)whereCondition;
              }
          }
        else
          {
            // On later calls, follow the last child down to the first node that has a lexeme, and
            // append after its text.
            while (wherePortion.lexeme() == null)
              {
                wherePortion = 
                  (SqlparseYaccStackElement) wherePortion.getSubTree(wherePortion.getSubTreeSize() - 1);
              }
          }
        String fullWhereClause;
        if (firstMod)
          {
            firstMod = false;
            // The keyword lexeme already ends in a space, so the result reads " WHERE  (b=2)".
            fullWhereClause = new String(wherePortion.lexeme().lexeme()) + " (" + modClause + ")";
          }
        else
          {
            // Each added condition gets its own parentheses, so operators inside it cannot bind to
            // the existing condition.
            String andClause = " AND ";
            fullWhereClause = new String(wherePortion.lexeme().lexeme()) + andClause + "(" + modClause + ")";
          }
        char temp[] = fullWhereClause.toCharArray();
        wherePortion.lexeme().setLexeme(temp);
      }

     
    /** Signal a select list item to be dropped, by removing it from 
     * the internal select list array.
     * @param elemToDrop
     */
    private void dropSelectListItem(int elemToDrop)
    {
      // Nulling keeps every other index valid, and buildString skips null slots when the list is
      // rebuilt.
      i_selelementArray[elemToDrop] = null;
    }

      
    /** Remove a group by item from the internal array.
     * This method removes a group by item from the internal array.
     * If the user elects to remove an item that has been chosen in the group
     * by then we must get its token from the select and see if it occurs in 
     * the array, if so, then null it out.
     * @param elemToDrop the select list item to "drop" from the group by array, if any
     */
    private void dropGroupByItem(int elemToDrop)
    {
      if (i_group == null)
      {
        return;
      }
      // The select item is read here, before dropSelectListItem nulls it. Only the first entry
      // matching its column text or its alias is removed.
      String token = i_selelementArray[elemToDrop].getColumnToken();
      String asQualifier = i_selelementArray[elemToDrop].getAsToken();
      for (int i = 0; i < i_groupByArray.length; i++)
      {
        if (i_groupByArray[i] == null){}
        else if (i_groupByArray[i].equals(token))
        {
          i_groupByArray[i] = null;
          i = i_groupByArray.length;
        }
        else if (asQualifier != null)
        {
          if (i_groupByArray[i].equals(asQualifier))
          {
            i_groupByArray[i] = null;
            i = i_groupByArray.length;
          }
        }
      }
    }
    
    /** Remove an order by item from the internal array.
     * This method removes an order by item from the internal array and
     * renumbers the remaining order by positions.
     * @param elemToDrop the select list item to "drop" from the order by array, if any
     */
    private void dropOrderByItem(int elemToDrop)
    {
      if (i_order == null)
      {
        return;
      }
      YaccInt thisYaccInt = i_selelementArray[elemToDrop];
      int examinedValue = 0;
      for (int i = 0; i < i_orderByArrayLength; i++)
      {
        if (i_orderByArray[i] == null){}
        else
        {
          String direction = "";
          try
          {
            // ORDER BY items are read as 1-based select positions, and the words after the number
            // (DESC, ASC, NULLS FIRST or LAST) are kept. Example: dropping the item at zero-based
            // position 1 removes "2", turns "3 DESC" into "2 DESC" and leaves "1". An item that
            // names a column or an expression is no position and is left as it is.
            examinedValue = new Integer(i_orderByArray[i].trim()).intValue();
          }
          catch (NumberFormatException nfe)
          {
            String tempString = i_orderByArray[i].trim();
            int indexToTrim = tempString.indexOf(" ");
            if (indexToTrim == -1 || !tempString.substring(0, indexToTrim).matches("[0-9]+"))
            {
              continue;
            }
            direction = tempString.substring(indexToTrim);
            tempString = tempString.substring(0, indexToTrim);
            examinedValue = new Integer(tempString.trim()).intValue();
          }
          if (examinedValue == thisYaccInt.getPosition()+1)
          {
            i_orderByArray[i] = null;
          }
          else if (examinedValue > thisYaccInt.getPosition())
          {
            i_orderByArray[i] = new Integer(examinedValue-1).toString() + direction;
          }
        }
      }
      // This item and every later one move down one position, so a later drop compares against the
      // renumbered ORDER BY values. The dropped item's own slot is still set here and is
      // decremented too; dropItem nulls it afterwards.
      for (int i = elemToDrop; i < i_selelementArray.length; i++)
      {
        if (i_selelementArray[i] == null)
        {
        }
        else
        {
          i_selelementArray[i].setPosition(i_selelementArray[i].getPosition() - 1);
        }
      }
    }

    /** Construct an internal array of select list items.
     * Collects the select list items and locates the where, having,
     * select list, order by and group by parts of the parse tree.
     * @param elem the current stack element we are looking at.
     */
    protected void buildLists (SSYaccStackElement elem)
      {
      	SqlparseYaccStackElement yaccElem = (SqlparseYaccStackElement) elem;
        int i, subCount;
        
        if (yaccElem.getSubTreeSize() == 0)
          {
            if (yaccElem.getScType() == 15 && c_levelCounter == 0)
              {
                i_where = yaccElem;
              }
            if (yaccElem.getScType() == 23 && c_levelCounter == 0)
              {
                i_having = yaccElem;
              }
          }
        // The switch tests this node's type but sits inside the child loop, so each branch runs
        // once per child. Branches that collect the whole node compare it with the node of the
        // last collected item to avoid adding it again on every pass, so two adjacent select
        // items with identical text are still kept as two.
        for (i = 0, subCount = yaccElem.getSubTreeSize();  i < subCount; i++)
          {
            switch (yaccElem.getScType())
              {
                case 7:
                  // Type-7 items are collected only inside the select list at the outer level.
                  // Their children are walked one level deeper, so nested items fail the level-0
                  // tests.
                  if (c_inSellist && c_levelCounter == 0 && yaccElem.getSubTreeSize() != 0)
                  {
                    if (!i_selelementVector.isEmpty())
                    {
                      if (((YaccInt)i_selelementVector.lastElement()).getYacc() != yaccElem)
                      {
                        i_selelementVector.addElement
                          (new YaccInt(yaccElem, 
                                       c_position,
                                       true)
                                       );  
                        c_position++;
                      }
                    }
                    else
                    {
                      i_selelementVector.addElement
                        (new YaccInt(yaccElem, 
                                     c_position, 
                                     true)
                                     );
                      c_position++;
                    }
                  }
                  c_levelCounter++;
                  buildLists (yaccElem.getSubTree(i));
                  c_levelCounter--;
                  break;
                // Cases 15 and 22 through 100 do not recurse, so nothing beneath such a node is
                // collected.
                case 15:
                  if (c_levelCounter == 0)
                  {
                    i_where = yaccElem;
                  }
                  break;
                case 16:
                  if (c_levelCounter == 0)
                  {
                    // Child 2 of this node is kept as the select list node that
                    // modifySelectListOnTree rewrites.
                    i_select = (SqlparseYaccStackElement)yaccElem.getSubTree(2);
                  }
                  c_inSellist = true;
                  buildLists (yaccElem.getSubTree(i));
                  break;
                case 22:	//expr
                  if (c_levelCounter == 0)
                    {
                      if (!i_selelementVector.isEmpty())
                      {
                        // Only child 0 is stored, without AS handling.
                        if (((YaccInt)i_selelementVector.lastElement()).getYacc() != yaccElem.getSubTree(0))
                        {
                          i_selelementVector.addElement
                            (new YaccInt((SqlparseYaccStackElement)yaccElem.getSubTree(0), 
                                         c_position,
                                         false)
                                         );
                          c_position++;
                        }
                      }
                      else
                      {
                        i_selelementVector.addElement
                          (new YaccInt((SqlparseYaccStackElement)yaccElem.getSubTree(0), 
                                       c_position,
                                       false)
                                       );
                        c_position++;
                      }
                    }
                  break;
                case 23:
                  if (c_levelCounter == 0)
                    {
                      i_having = yaccElem;
                    }
                  break;
                case 25:
                  // Unlike the other clauses, this one is recorded at any depth, so the last one
                  // visited is kept.
                  i_order = yaccElem;
                  i_orderByString = i_tree.getParsedSql(yaccElem.getSubTree(2));
                  break;
                case 26:
                  if (c_levelCounter == 0)
                  {
                    i_group = yaccElem;
                    i_groupByString = i_tree.getParsedSql(yaccElem.getSubTree(2));
                  }
                  break;
                case 27:
                  if (c_levelCounter == 0)
                    {
                      if (!i_selelementVector.isEmpty())
                      {
                        if (((YaccInt)i_selelementVector.lastElement()).getYacc() != yaccElem)
                        {
                          i_selelementVector.addElement
                            (new YaccInt(yaccElem, 
                                         c_position,
                                         true)
                                         );
                          c_position++;
                        }
                      }
                      else
                      {
                        i_selelementVector.addElement
                          (new YaccInt(yaccElem, 
                                       c_position,
                                       true)
                                       );
                        c_position++;
                      }
                    }
                  break;
                case 28:
                  c_inSellist = false;
                  break;
                case 64:
                  if (c_levelCounter == 0)
                    {
                      if (!i_selelementVector.isEmpty())
                      {
                        if (((YaccInt)i_selelementVector.lastElement()).getYacc() != yaccElem)
                        {
                          i_selelementVector.addElement
                            (new YaccInt(yaccElem, 
                                         c_position,
                                         true)
                                         );
                          c_position++;
                        }
                      }
                      else
                      {
                        i_selelementVector.addElement
                            (new YaccInt(yaccElem, 
                                         c_position, 
                                         true)
                                         );
                        c_position++;
                      }
                    }
                  break;
                case 68:	// built-in
                  if (c_levelCounter == 0)
                    {
                      if (!i_selelementVector.isEmpty())
                      {
                        if (((YaccInt)i_selelementVector.lastElement()).getYacc() != yaccElem)
                        {
                          i_selelementVector.addElement
                            (new YaccInt(yaccElem, 
                                         c_position,
                                         true)
                                         );
                          c_position++;
                        }
                      }
                      else
                      {
                        i_selelementVector.addElement
                            (new YaccInt(yaccElem, 
                                         c_position, 
                                         true)
                                         );
                        c_position++;
                      }
                    }
                  break;
                case 100: // function call
                  if (c_levelCounter == 0)
                    {
                      if (!i_selelementVector.isEmpty())
                      {
                        if (((YaccInt)i_selelementVector.lastElement()).getYacc() != yaccElem)
                        {
                          i_selelementVector.addElement
                            (new YaccInt(yaccElem, 
                                         c_position,
                                         true)
                                         );
                          c_position++;
                        }
                      }
                      else
                      {
                        i_selelementVector.addElement
                            (new YaccInt(yaccElem, 
                            	         c_position, 
                            	         true)                                        
                            	         );
                        c_position++;
                      }
                    }
                  break;
                default:
                  buildLists (yaccElem.getSubTree(i));
                  break;
                case 17: 	// stmt
                  // Entering a statement node deepens the level for everything below it.
                  c_levelCounter++;
                  buildLists (yaccElem.getSubTree(i));
                  c_levelCounter--;
              }
          }
      }
      
      /** Utility function to print the objects in the internal Vector used to store
       *  the SelelementArray.
       */
      public void printSelelementVector()
      {
        System.out.println("=== Selelement Vector Contents ===");
        for (int i = 0; i < i_selelementVector.size(); i++)
        {
          YaccInt x = (YaccInt) i_selelementVector.elementAt(i);
          System.out.println("     element = " + x.getCompleteToken());
        }
      }
      
      /** Utility function to print the objects in the internal array used to store
       *  the SelelementArray.
       */
      public void printSelelementArray()
      {
        System.out.println("=== Selelement Array Contents ===");
        for (int i = 0; i < i_selelementArray.length; i++)
        {
          YaccInt x = i_selelementArray[i];
          System.out.println("     element = " + x.getCompleteToken());
        }
      }
    
      protected void writeDebugInfo() 
      {
        i_trace.println("PARSE",2L, i_user,          	 
          "ORIGNAL SQL STATEMENT: " + i_originalSql );
      }
      
    /**
     * This is an overload, not an override of Object.equals(Object). It is chosen only when the
     * argument's static type is AnalyzableStatement, and collections never call it.
     */
    public boolean equals(AnalyzableStatement compareObj)
    {
      if ((i_reconstructedSql.equals(compareObj.getReconstructedSql())) &&
          (i_originalSql.equals(compareObj.getOriginalSql())))
      {
        return true;
      }
      return false;
    }

    public String toString()
    {
      return ("AnalyzableStatement:#originalSql:" + i_originalSql +
              ":#reconstructedSql:" + i_reconstructedSql);
    }

		// References a particular VectorYacc.  Contains information necessary
		// to properly reconstruct the SQL statement.
		private class YaccInt
		{
			/**
			 * Every field is fixed at construction except the position, which dropOrderByItem
			 * decrements.
			 */
			private SqlparseYaccStackElement in_yacc;
			private int			in_position;
			private String			in_completeToken;
			private String			in_columnToken;
			private String			in_asToken;
			private boolean		in_asQualified;

			private YaccInt (SqlparseYaccStackElement passedYacc, int passedPosition, boolean passedAS)
			{
				in_yacc = passedYacc;
				in_position = passedPosition;
				in_asQualified = passedAS;
				// Figure out what the "complete token" is.
				in_completeToken = i_tree.getParsedSql(in_yacc).trim();
				if (in_asQualified)
				{
					// For AS-qualified items the last child is taken as the alias. The column text
					// is everything before the closing " AS alias" if present, otherwise everything
					// before the last occurrence of the alias, trimmed like the GROUP BY items it is
					// compared with. Example: "SUM(x) AS total" gives "SUM(x)", "CAST(x AS INT) AS n"
					// gives "CAST(x AS INT)" and "price p" gives "price".
					in_asToken = (i_tree.getParsedSql(in_yacc.getSubTree(in_yacc.getSubTreeSize() - 1))).trim();
					if (!in_completeToken.endsWith(" AS " + in_asToken))
					{
						in_columnToken = in_completeToken.substring(0, in_completeToken.lastIndexOf(in_asToken)).trim();
					}
					else
					{
						in_columnToken = in_completeToken.substring(0, in_completeToken.lastIndexOf(" AS "));
					}
				}
				else
				{
					// Without AS handling the column text is the whole item, and in_asToken stays
					// null; dropGroupByItem checks for that null.
					in_columnToken = in_completeToken;
				}
			}

			private SqlparseYaccStackElement getYacc()
			{
				return in_yacc;
			}

			private int getPosition()
			{
				return in_position;
			}

			private String getCompleteToken()
			{
				return in_completeToken;
			}

			private String getColumnToken()
			{
				return in_columnToken;
			}

			private String getAsToken()
			{
				return in_asToken;
			}
			
			private void setPosition(int passedInt)
			{
				in_position = passedInt;
			}
		}
  }
