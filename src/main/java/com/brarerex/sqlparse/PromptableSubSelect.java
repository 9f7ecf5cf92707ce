package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.custom.CustomizeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class PromptableSubSelect
{
    public static final String COPYRIGHT = "Licensed Materials - " +
            "Property of Acme Holdings \n\nAcme Holdings Products: ShowCase(R) " +
            "Reporting \n\n(C) Copyright Acme Holdings 2005, " +
            "2013 \n\nUS Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP \nSchedule Contract with Acme Holdings.\n";
    final static String SINGLE_QUOTE = "\'";

    protected PromptableStatement i_promptable;
    protected SSYaccStackElement  i_subRoot;
    private   Vector              havingItemsVector;
    private   boolean             i_whereModified;
    private   boolean             i_havingModified;

/**
* PromptableSubSelect Constructor
* @param node the node of the SubSelect in a SQL grammar tree
* @param promptable class for building promptable arguments
**/
    public PromptableSubSelect(SSYaccStackElement node, PromptableStatement promptable)
    {
        havingItemsVector = new Vector();
        i_whereModified = false;
        i_havingModified = false;
        i_promptable = promptable;
        i_subRoot = node;
    }

/**
* getStackElement will return the root of the indicated clause.
* To do this, the method searches the yacc stack.
* @param sctype  the sctype of the clause or item to find
* @return subtree of the indicated YACC item
**/
    public SqlparseYaccStackElement getStackElement(int sctype)
    {
      // Searches from this sub-select's root. The first element of sctype 17 answers the five
      // clause types by child position: 0 select, 1 from, 2 where, 3 group by, 4 having. Any other
      // sctype returns the first iterated element of that type. Returns null when nothing matches.
      SSYaccStackElement e = i_subRoot;
      SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
      boolean found = false;

    // check for whereClause, groupByClause, etc.
      if (el.getScType() == 17) {
          switch(sctype) {
              case  15: //WHERECLAUSE
                found = true;
                return (SqlparseYaccStackElement) el.getSubTree(2);
              case  16: //SELSELECT
                found = true;
                return (SqlparseYaccStackElement) el.getSubTree(0);
              case  23: //HAVINGCLAUSE
                found = true;
                return (SqlparseYaccStackElement) el.getSubTree(4);
              case  26: //GROUPBYCLAUSE
                found = true;
                return (SqlparseYaccStackElement) el.getSubTree(3);
              case  28: //FROM
                found = true;
                return (SqlparseYaccStackElement) el.getSubTree(1);
          }
      }

      Iterator itr = el.iterator();
      while (itr.hasNext() && !found) {
          el = (SqlparseYaccStackElement) itr.next();

      // check for whereClause, groupByClause, etc.
         if (el.getScType() == 17) {
              switch(sctype) {
                  case  15: //WHERECLAUSE
                    found = true;
                    return (SqlparseYaccStackElement) el.getSubTree(2);
                  case  16: //SELSELECT
                    found = true;
                    return (SqlparseYaccStackElement) el.getSubTree(0);
                  case  23: //HAVINGCLAUSE
                    found = true;
                    return (SqlparseYaccStackElement) el.getSubTree(4);
                  case  26: //GROUPBYCLAUSE
                    found = true;
                    return (SqlparseYaccStackElement) el.getSubTree(3);
                  case  28: //FROM
                    found = true;
                    return (SqlparseYaccStackElement) el.getSubTree(1);
              }
          }

         // For clause types, a sctype 17 element reached during iteration has already returned
         // above, so this match only serves other sctypes such as 65 and 66.
         if (el.getScType() == sctype) {
            found = true;
            return el;
         }
      }
      return null;

    }

/**
* getSelectedItems will return all selected items contained within
* the ''Select Clause''.  The method builds a ''YaccInt''
* object for each selected item.
* @return Vector of YaccInt objects representing the selected items.
**/
    public Vector getSelectedItems()
    {
        SqlparseYaccStackElement selClause = getStackElement(16);
        return getSelectedItems(selClause);
    }

    /**
     * Positions are 0-based and advance only for sctypes 22, 27, 64, 68 and 100. Other children
     * are skipped without using a position.
     */
    private Vector getSelectedItems(SSYaccStackElement e)
    {
        SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
        boolean isCalc = false;
        Vector selElementVector = new Vector();

    // add a YaccInt for each selected item in the select tree

        int c_position = 0;

        Iterator itr = el.iterator();
        while (itr.hasNext())
        {
            el = (SqlparseYaccStackElement) itr.next();

        switch(el.getScType())
        {
            // For sctype 22, the item's first child is stored. The other types store the element
            // itself.
            case 22:
    // the item itself is the first subtree
                isCalc = i_promptable.isCalculatedItem(el.getSubTree(0));
                selElementVector.addElement(new YaccInt((SqlparseYaccStackElement) el.getSubTree(0),
                  c_position,false,isCalc,i_promptable.i_tree));
                c_position ++;
            break;

            case 27:
    // get subTree(0) to pass to isCalculatedItem
                isCalc = i_promptable.isCalculatedItem(el.getSubTree(0));
                selElementVector.addElement(new YaccInt(el,
                  c_position,true,isCalc,i_promptable.i_tree));
                c_position ++;
            break;

            case 64:
                selElementVector.addElement(new YaccInt(el,
                  c_position,true,false,i_promptable.i_tree));
                c_position ++;
            break;

            case 68:
                selElementVector.addElement(new YaccInt(el,
                  c_position,true,true,i_promptable.i_tree));
                c_position ++;
            break;

            case 100:
                selElementVector.addElement(new YaccInt(el,
                  c_position,true,true,i_promptable.i_tree));
                c_position ++;
            break;
        }
      }
      return selElementVector;
    }

/**
* getWhere returns the search conditions in the WHERE clause as a string.
* A WHERE clause without a subtree is read from its lexeme.
* @return where clause expression as a string
**/
    public String getWhere()
    {
        SqlparseYaccStackElement whereClause = getStackElement(15);
        String where = "";

        // indexOf("WHERE ")+5 keeps the trailing space, and trim removes it. For example, "WHERE
        // a=1" gives "a=1".
        if (whereClause.m_subTreeSize > 0)
        {
          where = i_promptable.i_tree.getParsedSql(whereClause);
          where = where.substring(where.indexOf("WHERE ")+5,where.length());
        }
        else if (whereClause.lexeme() != null)
        {
            where = new String(whereClause.lexeme().lexeme());

            if (where.length() > 0)
            {
                where = where.substring(where.indexOf("WHERE ")+5,where.length());
            }
        }
        return where.trim();
    }

/**
* getHaving returns the search conditions in the HAVING clause
* @return having clause as a string
**/
    public String getHaving()
    {
        SqlparseYaccStackElement havingClause = getStackElement(23);
        String having = "";

        if (havingClause.m_subTreeSize > 0)
        {
            having = i_promptable.i_tree.getParsedSql(havingClause);
            // "HAVING " is seven characters, and the +6 offset leaves one space for trim to
            // remove.
            having = having.substring(having.indexOf("HAVING ")+6,having.length());
        }
        else if (havingClause.lexeme() != null)
        {
            having = new String(havingClause.lexeme().lexeme());

            if (having.length() > 0)
            {
                having = having.substring(having.indexOf("HAVING ")+6,having.length());
            }
        }
        return having.trim();
    }

/**
* getHavingItems constructs a vector consisting of elements that are
* compared in the HAVING clause
* @return Vector of items in the having clause
**/
    public Vector getHavingItems()
    {
        SqlparseYaccStackElement having_Tree = getStackElement(23);
        havingItemsVector = getHavingItems(having_Tree);
        return havingItemsVector;
    }

    /**
     * The do-while runs its body once even for a leaf. Setting i to the subtree count ends the
     * loop for that node.
     */
    private Vector getHavingItems(SSYaccStackElement e)
    {
        SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
        boolean isCalc = false;
        int i=0;

        do
        {
          switch(el.getScType())
          {
            // If the first child is a calculated item, the whole node is skipped. Otherwise only
            // child i is searched in this pass.
            case 55:
                isCalc = i_promptable.isCalculatedItem(el.getSubTree(0));
                if (isCalc) {
                  i = el.getSubTreeSize();
                }
                else {
                  havingItemsVector = getHavingItems(el.getSubTree(i));
                }
            break;

            // The search does not descend into an element of sctype 17.
            case 17:
                i = el.getSubTreeSize();
            break;

            case 62:
                String temp = i_promptable.strip(i_promptable.i_tree.getParsedSql(el)).trim();
                havingItemsVector.addElement(temp);
                i = el.getSubTreeSize();
            break;

            default:
                if (el.getSubTreeSize() > 0)
                {
                  havingItemsVector = getHavingItems(el.getSubTree(i));
                }
            break;
          }

          ++i;

        } while (i < el.getSubTreeSize());
        return havingItemsVector;
    }


/**
* replaceSelectedItems replaces the items contained in the select
* clause with the items passed in as arguments.
* @param selectItems  items to be placed into the select clause for
* the active sub-select.
**/
    public void replaceSelectedItems(Vector selectItems)
      throws CustomizeException
    {
        // The old select list is cleared before the new text is parsed. The parsed list is then
        // placed at child 2 of the select clause.
        SqlparseYaccStackElement selClause = getStackElement(16);
        StringBuffer sb = new StringBuffer();

    // find the select tree already residing where the SELECT clause
    // used to be and remove it from selClause
        removeSelectOnTree();

    // build selectItems in a string and create a SubTree from the
    // string - then replace SELSELECT subtree of selClause with the
    // new SubTree which represents the selected items

        sb.append("_SA$ ").append(i_promptable.buildString(selectItems));
        String selectItems1 = sb.toString();
        SqlparseYaccClass sel_tree = i_promptable.parseSQL(selectItems1,null,i_promptable.i_trace);
        SqlparseYaccStackElement select_Tree = getSelTree(sel_tree.treeRoot());

        selClause.addSubTree(2, select_Tree);
    }


/**
* replaceFrom replaces the items contained in the from
* clause with the items passed in as arguments.
* @param fromToken  items to be placed into the from clause for
* the active sub-select.
**/
    public void replaceFrom(String fromToken)
      throws CustomizeException
    {
        SqlparseYaccStackElement from_Key = new SqlparseYaccStackElement();
        // The clause element is fetched before removeFromOnTree resets its sctype. It is then set
        // back to 28 so later lookups by type 28 still apply.
        SqlparseYaccStackElement fromClause = getStackElement(28);
        StringBuffer sb = new StringBuffer();

    // Null or empty input is rejected before the tree is changed, so the existing FROM survives a
    // failed call.
    if ((fromToken == null) || (fromToken.equalsIgnoreCase(""))) {
        throw new CustomizeException("MSG_No_From_Clause_Found");
    }
    else {
    // find the from tree already residing where the FROM clause
    // used to be and remove it from fromClause
      removeFromOnTree();

    // build fromClause in a string and create a SubTree from the
    // string - then replace FROMCLAUSE subtree of fromClause with the
    // new SubTree which represents the from clause

        sb.append("_SA& ").append(fromToken);
        String fromToken1 = sb.toString();
        SqlparseYaccClass frm_tree = i_promptable.parseSQL(fromToken1,null,i_promptable.i_trace);
        SqlparseYaccStackElement from_Tree = getFromTree(frm_tree.treeRoot());
            from_Key.setLexeme(new SSLexLexeme(" FROM ",-1));

            fromClause.setScType(28);
            fromClause.createSubTree(2);
            fromClause.addSubTree(0, from_Key);
            fromClause.addSubTree(1, from_Tree);

    }
}

/**
* replaceWhere replaces the WHERE clause with the conditions
* (sql) passed in as a parameter.
* @param whereClause  the conditions to be placed into the where clause.
*                     This should be a valid SQL where clause.
**/
    public void replaceWhere(String whereClause)
      throws CustomizeException
    {
        // The clause element is fetched before removal, so the same element is refilled whatever
        // resetSCType leaves behind. whereClause must not be null. An empty string only removes
        // the clause.
        SqlparseYaccStackElement where_Key = new SqlparseYaccStackElement();
        SqlparseYaccStackElement whr_Tree = getStackElement(15);
        StringBuffer sb = new StringBuffer();

        removeWhereOnTree();

    if (whereClause.equalsIgnoreCase("")) {
        return;
    }

    // build searchConditions in a string and create a SubTree from the
    // string - then replace SEARCHCONDITION subtree of whrClause with the
    // new SubTree which represents the search conditions of where clause

        sb.append("_SA# ").append(whereClause);
        String searchConditions = sb.toString();
        SqlparseYaccClass whr_tree = i_promptable.parseSQL(searchConditions,null,i_promptable.i_trace);
        SqlparseYaccStackElement where_Tree = getWhereTree(whr_tree.treeRoot());
            where_Key.setLexeme(new SSLexLexeme(" WHERE ",-1));

            whr_Tree.createSubTree(2);
            whr_Tree.addSubTree(0, where_Key);
            whr_Tree.addSubTree(1, where_Tree);

    }

    /**
     * Collects GROUP BY text while it is built: the text so far, whether a separator is still
     * owed, and the items already added.
     */
    private class GroupByClause
    {
        StringBuffer i_buildString;
        boolean i_first;
        Map i_map;

        private GroupByClause(StringBuffer buildString, boolean first, Map map)
        {
            i_buildString = buildString;
            i_first = first;
            i_map = map;
        }
    }

/**
* replaceHaving replaces the HAVING clause with the conditions
* (sql) passed in as a parameter.
* @param havingClause  the conditions to be placed into the having clause.
*                     This should be a valid SQL having clause.
**/
    public void replaceHaving(String havingClause)
      throws CustomizeException
    {
        SqlparseYaccStackElement having_Key = new SqlparseYaccStackElement();
        SqlparseYaccStackElement hvg_Tree = getStackElement(23);
        StringBuffer sb = new StringBuffer();

        // Removal happens before the empty check, so replaceHaving("") clears the HAVING clause.
        removeHavingOnTree();

    if (havingClause.equalsIgnoreCase("")) {
        return;
    }

    // build searchConditions in a string and create a SubTree from the
    // string - then replace SEARCHCONDITION subtree of havingClause with the
    // new SubTree which represents the search conditions of having clause

        sb.append("_SA# ").append(havingClause);
        String searchConditions = sb.toString();
        SqlparseYaccClass hvg_tree = i_promptable.parseSQL(searchConditions,null,i_promptable.i_trace);
        SqlparseYaccStackElement having_Tree = getHavingTree(hvg_tree.treeRoot());
            having_Key.setLexeme(new SSLexLexeme(" HAVING ",-1));

            hvg_Tree.createSubTree(2);
            hvg_Tree.addSubTree(0, having_Key);
            hvg_Tree.addSubTree(1, having_Tree);

    }

/**
* replaceGroupBy rebuilds the group by clause. If the statement contains
* a summary function, each selected item without a summary function, as
* well as the columns used inside summary functions and the having items,
* is added to the group by clause if it does not already appear there
**/
    public void replaceGroupBy()
    {
        // The map is used as a set keyed by stripped, trimmed item text, so no column is appended
        // twice.
        GroupByClause groupBy = new GroupByClause(new StringBuffer(), true, new HashMap());
        SqlparseYaccStackElement groupClause = getStackElement(26);
        // quote the format argument of DATE functions

        modifyUDFFunctionDate(i_subRoot);

        Vector selVector = getSelectedItems();

        // An existing GROUP BY is removed unless it already matches the selection exactly. The
        // clause is then rebuilt only when a summary function is present.
        if (dropGroupByOnTree())
        {
            removeGroupByOnTree();
        }

        if (i_promptable.containsSummaryFunction(i_subRoot))
        {
            Vector colVector = new Vector();
            for (int i = 0; i < selVector.size(); i++)
            {
                String selItem = i_promptable.strip(((YaccInt)selVector.get(i)).getColumnToken()).trim();
                SqlparseYaccStackElement yaccEl = ((YaccInt)selVector.get(i)).getYacc();

                // A plain item is grouped only if it references a column and is not a quoted
                // literal. With the items dept, 'X' and SUM(...), dept is grouped and 'X' is
                // skipped.
                if (!i_promptable.containsSummaryFunction(yaccEl)
                  && !groupBy.i_map.containsKey(selItem)
                  && !i_promptable.hasSubSelect(yaccEl))
                {
                    Vector refs = new Vector();
                    refs = getColumnReferences(yaccEl, refs);
                    if (refs.size() > 0 && !isValue(selItem)) {
                      appendToGroupBy(groupBy, selItem);
                    }
                }
                else if (i_promptable.containsSummaryFunction(yaccEl)
                  && !groupBy.i_map.containsKey(selItem))
                {
                    getColumnsInExpr(yaccEl, colVector);
                    walkVectorToUpdateGroupBy(groupBy,colVector);
                }
            }

            Vector havVector = i_promptable.getHavingItems();
            walkVectorToUpdateGroupBy(groupBy,havVector);

            // No lexeme is set when nothing was collected, so the clause stays as removal left it.
            // Two collected items give " GROUP BY a , b".
            if (groupBy.i_buildString.length() > 0) {
              String groupByClause = " GROUP BY ";
              groupByClause += groupBy.i_buildString;

              groupClause.setLexeme(new SSLexLexeme(groupByClause, -1));
            }
        }
    }

    /**
     * True only when the whole text starts and ends with a single quote. "'a'" matches. "'a' || b"
     * and a lone "'" do not.
     */
    private boolean isValue(String selItem)
    {
      if (!selItem.matches(SINGLE_QUOTE+".*"+SINGLE_QUOTE)) {
          return false; // value not contained in quotes
      }
      return true;
    }
/**
* walkVectorToUpdateGroupBy adds each item of the vector that is not
* yet in the group by clause
* @param groupBy the group by clause being built
* @param vector the items to add
*/
    private void walkVectorToUpdateGroupBy(GroupByClause groupBy, Vector vector)
    {
        if (vector.size() > 0)
        {
            for (int i = 0; i < vector.size(); i++)
            {
                if (!groupBy.i_map.containsKey(vector.elementAt(i)))
                {
                    appendToGroupBy(groupBy,(String)vector.elementAt(i));
                }
            }
        }
    }
/**
* appendToGroupBy appends a column to the group by clause being built
* @param groupBy the group by clause being built
* @param colName the column to append
*/
    private void appendToGroupBy(GroupByClause groupBy, String colName)
    {
          // The separator goes before every item except the first, giving "a , b".
          if (!groupBy.i_first) {
            groupBy.i_buildString.append(" , ");
          }

          groupBy.i_buildString.append(colName);

          groupBy.i_map.put(colName,null);
          groupBy.i_first = false;
    }
/**
* removeSelectOnTree removes the SELECT clause from the
* Select sub-tree.
**/
    public void removeSelectOnTree()
    {
        SqlparseYaccStackElement selClause = getStackElement(16);
        SqlparseYaccStackElement select = (SqlparseYaccStackElement) selClause.getSubTree(2);
        if (select == null)
        {
          // if there is no select, nothing to remove!!
          return;
        }
        // The select element is emptied in place, not detached, so child 2 still exists for
        // replaceSelectedItems to fill.
        select.m_subTree = null;
        select.m_subTreeSize = 0;

        select.resetSCType();
    }


/**
* removeDistinctOnTree removes DISTINCT/ALL clause from the
* Select sub-tree.
**/
    public void removeDistinctOnTree()
    {
        boolean isDstinct = isDistinct();
        SqlparseYaccStackElement distinctClause = getStackElement(65);
        SqlparseYaccStackElement selClause = getStackElement(16);

        if (distinctClause == null && !isDstinct)
        {
          // no DISTINCT or ALL and not SELECT DISTINCT, nothing to remove
          return;
        }

        // A separate DISTINCT element (sctype 65) with children is emptied. Otherwise the DISTINCT
        // lives in the keyword lexeme, which is rewritten to plain "SELECT".
        if (distinctClause != null && distinctClause.m_subTreeSize > 0)
        {
            distinctClause.m_subTree = null;
            distinctClause.m_subTreeSize = 0;

            distinctClause.resetSCType();
            isDstinct = false;
        }
        // handle the SELECT DISTINCT case
        else
        {
          // just replace the existing lexeme
            selClause.getSubTree(0).setLexeme(new SSLexLexeme("SELECT",-1));

            isDstinct = false;
        }
    }


/**
* removeFromOnTree removes the FROM clause from the
* Select sub-tree.
**/
    public void removeFromOnTree()
    {
        SqlparseYaccStackElement fromClause = getStackElement(28);

        if (fromClause == null)
        {
          // if there is no from, nothing to remove!!
          return;
        }

        // An element with children is emptied and its sctype reset. A leaf clause only has its
        // lexeme blanked. The same rule applies in the other remove methods.
        if (fromClause.getSubTreeSize() != 0)
        {
            fromClause.m_subTree = null;
            fromClause.m_subTreeSize = 0;

            fromClause.resetSCType();
        }

        else
        {  // just replace the existing lexeme
            fromClause.setLexeme(new SSLexLexeme("",-1));
        }

    }


/**
* removeWhereOnTree removes the WHERE clause from the
* Select sub-tree.
**/
    public void removeWhereOnTree()
    {
        SqlparseYaccStackElement whereClause = getStackElement(15);

        if (whereClause == null)
        {
          // if there is no where, nothing to remove!!
          return;
        }

        if (whereClause.getSubTreeSize() != 0)
        {
            whereClause.m_subTree = null;
            whereClause.m_subTreeSize = 0;

            whereClause.resetSCType();
        }

        else
        {  // just replace the existing lexeme
            whereClause.setLexeme(new SSLexLexeme("",-1));
        }

    }


/**
* removeHavingOnTree removes the HAVING clause from the
* Select sub-tree.
**/
    public void removeHavingOnTree()
    {
        SqlparseYaccStackElement havingClause = getStackElement(23);

        if (havingClause == null)
        {
          // if there is no having, nothing to remove
          return;
        }

        if (havingClause.getSubTreeSize() != 0)
        {
            havingClause.m_subTree = null;
            havingClause.m_subTreeSize = 0;

            havingClause.resetSCType();
        }

        else
        {   // just replace the existing lexeme
            havingClause.setLexeme(new SSLexLexeme("",-1));
        }
    }

/**
* removeGroupByOnTree removes the GROUP BY clause from the
* Select sub-tree.
**/
    public void removeGroupByOnTree()
    {
        SqlparseYaccStackElement groupClause = getStackElement(26);

        if (groupClause == null)
        {
          // if there is no group by clause, nothing to remove
          return;
        }

        if (groupClause.getSubTreeSize() != 0)
        {
            groupClause.m_subTree = null;
            groupClause.m_subTreeSize = 0;

            groupClause.resetSCType();
        }

        else
        {  // just replace the existing lexeme
            groupClause.setLexeme(new SSLexLexeme("",-1));
        }
    }

/**
  * returns false, so that the group by clause is kept, when no selected
  * item is calculated, there are no having filters and every selected item
  * matches a group by item and every group by item matches a selected item;
  * otherwise returns true
  */
    private boolean dropGroupByOnTree()
    {
      boolean isCalc = false;
      boolean selectedMatches = false;
      boolean groupByMatches = false;

      Vector hf = getHavingFilters();
      boolean isHavingFiltersEmpty = hf.isEmpty();

      for (int i = 0; i < this.getSelectedItems().size(); i++) {
        YaccInt e = (YaccInt)this.getSelectedItems().get(i);
        if (e.getIsCalculated()) {
          isCalc = true;
        }
      }

      SqlparseYaccStackElement groupClause = getStackElement(26);
      Vector colRefVector = new Vector();
      colRefVector = getColumnReferences(groupClause, colRefVector);
// trim surrounding spaces and then test for selected items being equal to group by items
      for(int i=0; i < this.getSelectedItems().size(); i++)
      {
        selectedMatches = false;
        YaccInt yi = (YaccInt)this.getSelectedItems().get(i);
        String category = yi.getColumnToken();
        for (int j=0; j < colRefVector.size(); j++)
        {
          String tmp = (String)colRefVector.get(j);
          if (tmp.trim().equals(category.trim()))
          {
            selectedMatches = true;
            break;
          }
          else {
            continue;
          }
        }
        if (selectedMatches == false) break;
      }
      for(int i=0; i < colRefVector.size(); i++)
      {
        groupByMatches = false;
        String tmp = (String)colRefVector.get(i);
        for (int j=0; j < this.getSelectedItems().size(); j++)
        {
          YaccInt yi = (YaccInt)this.getSelectedItems().get(j);
          String category = yi.getColumnToken();
          if (tmp.trim().equals(category.trim()))
          {
            groupByMatches = true;
            break;
          }
          else {
            continue;
          }
        }
        if (groupByMatches == false) break;
      }
      if (!isCalc && isHavingFiltersEmpty && selectedMatches && groupByMatches)
      {
         return false;
      }

      return true;
    }

/**
* setDistinct inserts the DISTINCT clause from the
* Select sub-tree.
**/
    public void setDistinct()
    {
        boolean isDstinct = isDistinct();
        SqlparseYaccStackElement selClause = getStackElement(16);
        SqlparseYaccStackElement allClause = getStackElement(66);

        // in a SELECT statement, most will not have DISTINCT
        // or ALL in the SQL but instead default to ALL
        // if they have DISTINCT, then it is handled here
        // otherwise if initial default is ALL, then
        // replace the alLClause with null and insert
        // DISTINCT.
        SqlparseYaccStackElement distinctClause = getStackElement(65);
        if (distinctClause != null && distinctClause.getSubTreeSize() != 0)
            isDstinct = true;

        if (!isDstinct)
        {
            // The keyword lexeme is rewritten, and any ALL element (sctype 66) is emptied so ALL
            // does not render beside DISTINCT.
            selClause.getSubTree(0).setLexeme(new SSLexLexeme("SELECT DISTINCT",-1));
            isDstinct = true;

            if (allClause != null)
            {
            // just remove the ALL
                allClause.m_subTree = null;
                allClause.m_subTreeSize = 0;

                allClause.resetSCType();
            }
        }
    }

/**
* isDistinct returns true if the Select sub-tree has the
* DISTINCT clause; otherwise false.
* @return indicator of whether or not is contains distinct
**/
    public boolean isDistinct()
    {
        boolean isDstinct = false;
        SqlparseYaccStackElement selClause = getStackElement(16);
        SqlparseYaccStackElement allClause = getStackElement(66);

        // in a SELECT statement, most will not have DISTINCT
        // or ALL in the SQL but instead default to ALL
        // so check for DISTINCT, but consider default ALLClause
        SqlparseYaccStackElement distinctClause = getStackElement(65);
        if (distinctClause != null)
        {
            if (distinctClause.getSubTreeSize() != 0)
                isDstinct = true;
        }
        else if (allClause != null)
            isDstinct = false;

        // the DISTINCT may be part of the SELECT keyword lexeme
        if (i_promptable.i_tree.getParsedSql(selClause.getSubTree(0)).trim()
            .compareToIgnoreCase("SELECT DISTINCT") == 0)
        {
            isDstinct = true;
        }

        return isDstinct;
    }

/**
* modifyWhereClause adds the selected rule to the where clause with an AND connector
* @param rule the rule to add onto the where clause
**/
    public void modifyWhereClause(String rule)
    {
        SqlparseYaccStackElement whereClause = getStackElement(15);

        // A null rule is ignored and the flag stays unset. After the first rule, later calls
        // append with AND instead of re-wrapping.
        if (rule != null)
        {
            modifyClause(rule, whereClause, i_whereModified, "WHERE ");

            i_whereModified = true;
        }
        else
          return;
    }

/**
* modifyHavingClause adds the selected rule to the having clause with an AND connector
* @param rule the rule to add onto the having clause
**/
    public void modifyHavingClause(String rule)
    {
        SqlparseYaccStackElement havingClause = getStackElement(23);

        if (rule != null)
        {
            modifyClause(rule, havingClause, i_havingModified, "HAVING ");

            i_havingModified = true;
        }
        else
          return;
    }

/**
* getWhereFilters builds filters for the where clause Select sub-tree.
* @return vector of Filter objects
**/
    public Vector getWhereFilters(){
        SqlparseYaccStackElement whereClause = getStackElement(15);
        Vector conditions = new Vector();
        conditions = getFilters(whereClause, conditions);

        return conditions;
    }

/**
* getHavingFilters builds filters for the having clause Select sub-tree.
* @return vector of Filter objects
**/
    public Vector getHavingFilters(){
        SqlparseYaccStackElement havingClause = getStackElement(23);
        Vector conditions = new Vector();
        conditions = getFilters(havingClause, conditions);

        return conditions;
    }

    /**
     * Walks the clause in iterator order and emits one Filter per comparison. A single Filter
     * object is reused until a logic binder (sctype 72) starts a new one. openCount and closeCount
     * are running totals for the whole clause, not per filter. In "(a=1 OR b=2) AND c=3", b=2 and
     * c=3 both see closeCount 1.
     */
    private Vector getFilters(SSYaccStackElement e, Vector conditions)
    {
        SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
        Filter filter = new Filter();
        Iterator itr = el.iterator();
        boolean firstCondition = true;
        int openCount  = 0; // '('
        int closeCount = 0; // ')'

        while (itr.hasNext()) {
          el = (SqlparseYaccStackElement) itr.next();

          switch(el.getScType())
          {
          // A closing parenthesis updates the filter already appended. Vector.lastElement throws
          // NoSuchElementException if no condition precedes it.
          case 71:
              closeCount++;
              Filter temp = (Filter)conditions.lastElement();
              temp.setCloseCount(closeCount);

          break;

        // the first condition has no logic binder
          case 51:
          // Only setLogicBinder is conditional here. firstCondition is cleared on every sctype 51.
          if (firstCondition)
            filter.setLogicBinder(null);
            firstCondition = false;

          break;

          // The operator comes from subtree 1 alone. The right operand joins the text of subtrees
          // 2 and 3.
          case 70:
          filter.setLeftOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(0)).trim()));
          filter.setLeftOperandElement((SqlparseYaccStackElement) el.getSubTree(0));
          filter.setOperator(i_promptable.i_tree.getParsedSql(el.getSubTree(1)).trim());
          filter.setRightOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(2)).trim() + i_promptable.i_tree.getParsedSql(el.getSubTree(3)).trim()));
          filter.setRightOperandElement((SqlparseYaccStackElement) el.getSubTree(3));
          filter.setBetweenOperand(null);
          filter.setBetweenOperandElement(null);
          filter.setOpenCount(openCount);
          filter.setCloseCount(closeCount);
          conditions.addElement(filter);

          break;

          case 74:
          if (firstCondition)
          {
            filter.setLogicBinder(null);
            firstCondition = false;
          }

          filter.setLeftOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(0)).trim()));
          filter.setLeftOperandElement((SqlparseYaccStackElement) el.getSubTree(0));
          filter.setOperator(i_promptable.i_tree.getParsedSql(el.getSubTree(1)) + i_promptable.i_tree.getParsedSql(el.getSubTree(2)));
          filter.setRightOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(3)).trim()));
          filter.setRightOperandElement((SqlparseYaccStackElement) el.getSubTree(3));
          filter.setBetweenOperand(null);
          filter.setBetweenOperandElement(null);
          filter.setOpenCount(openCount);
          filter.setCloseCount(closeCount);
          conditions.addElement(filter);

          break;

          // This form has a third operand, which is taken from subtree 5 as the between operand.
          case 73:
          if (firstCondition)
          {
            filter.setLogicBinder(null);
            firstCondition = false;
          }

          filter.setLeftOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(0)).trim()));
          filter.setLeftOperandElement((SqlparseYaccStackElement) el.getSubTree(0));
          filter.setOperator(i_promptable.i_tree.getParsedSql(el.getSubTree(1)) + i_promptable.i_tree.getParsedSql(el.getSubTree(2)));
          filter.setRightOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(3)).trim()));
          filter.setRightOperandElement((SqlparseYaccStackElement) el.getSubTree(3));
          filter.setBetweenOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(5)).trim()));
          filter.setBetweenOperandElement((SqlparseYaccStackElement) el.getSubTree(5));
          filter.setOpenCount(openCount);
          filter.setCloseCount(closeCount);

          conditions.addElement(filter);

          break;

          case 75:
          if (firstCondition)
          {
            filter.setLogicBinder(null);
            firstCondition = false;
          }

          filter.setLeftOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(0)).trim()));
          filter.setLeftOperandElement((SqlparseYaccStackElement) el.getSubTree(0));
          filter.setOperator(i_promptable.i_tree.getParsedSql(el.getSubTree(1)) + i_promptable.i_tree.getParsedSql(el.getSubTree(2)));
          filter.setRightOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(3)) + i_promptable.i_tree.getParsedSql(el.getSubTree(4))));
          filter.setRightOperandElement((SqlparseYaccStackElement) el.getSubTree(3));
          filter.setBetweenOperand(null);
          filter.setBetweenOperandElement(null);
          filter.setOpenCount(openCount);
          filter.setCloseCount(closeCount);
          conditions.addElement(filter);

          break;

          // The operator is built from three subtrees, and there is no right operand.
          case 76:
          if (firstCondition)
          {
            filter.setLogicBinder(null);
            firstCondition = false;
          }

          filter.setLeftOperand(i_promptable.strip(i_promptable.i_tree.getParsedSql(el.getSubTree(0)).trim()));
          filter.setLeftOperandElement((SqlparseYaccStackElement) el.getSubTree(0));
          filter.setOperator(i_promptable.i_tree.getParsedSql(el.getSubTree(1)) + i_promptable.i_tree.getParsedSql(el.getSubTree(2)) + i_promptable.i_tree.getParsedSql(el.getSubTree(3)));
          filter.setRightOperand(null);
          filter.setRightOperandElement(null);
          filter.setBetweenOperand(null);
          filter.setBetweenOperandElement(null);
          filter.setOpenCount(openCount);
          filter.setCloseCount(closeCount);

          conditions.addElement(filter);

          break;

          case 72:
          filter = new Filter();
          filter.setLogicBinder(i_promptable.i_tree.getParsedSql(el).trim());
          break;

          // Only a first child whose text is exactly "(" counts as an opening parenthesis.
          case 53:

          if (i_promptable.i_tree.getParsedSql(el.getSubTree(0)).trim().compareToIgnoreCase("(") == 0)
          {
            openCount ++ ;
          }

          break;
        }
      }
        return conditions;
    }

/**
* getSelTree locates the select sub-tree from the promptable
* select statement.
* @param e  the statement to inspect
* @return Select sub-tree portion only
**/
    protected SqlparseYaccStackElement getSelTree(SSYaccStackElement e)
    {
      // Depth-first search for the first sctype 63 node, returning its second child. The loop
      // stops at the first hit. The three searches below work the same way for their own sctypes.
      SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
        SqlparseYaccStackElement selTree = null;
        int i=0;

        do
        {
          switch(el.getScType())
          {
            case 63:
                selTree = (SqlparseYaccStackElement) el.getSubTree(1);
            break;

            default:
                if (el.getSubTreeSize() > 0)
                {
                  selTree = getSelTree(el.getSubTree(i));
                }
            break;
          }

          ++i;

        } while (i < el.getSubTreeSize() && selTree == null);

        return selTree;
    }

/**
* getFromTree locates the from sub-tree from the promptable
* select statement.
* @param e  the statement to inspect
* @return From sub-tree portion only
**/
  protected SqlparseYaccStackElement getFromTree(SSYaccStackElement e)
    {
      SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
        SqlparseYaccStackElement fromTree = null;
        int i=0;

        do
        {
          switch(el.getScType())
          {
            case 93:
                fromTree = (SqlparseYaccStackElement) el.getSubTree(1);
            break;

            default:
                if (el.getSubTreeSize() > 0)
                {
                  fromTree = getFromTree(el.getSubTree(i));
                }
            break;
          }

          ++i;

        } while (i < el.getSubTreeSize() && fromTree == null);

        return fromTree;
    }

/**
* getWhereTree locates the where sub-tree from the promptable
* select statement.
* @param e  the statement to inspect
* @return Where sub-tree portion only
**/
  protected SqlparseYaccStackElement getWhereTree(SSYaccStackElement e)
    {
      SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
      SqlparseYaccStackElement whereTree = null;
      int i=0;

        do
        {
          switch(el.getScType())
          {
            case 69:
                whereTree = (SqlparseYaccStackElement) el.getSubTree(1);
            break;

            default:
                if (el.getSubTreeSize() > 0)
                {
                  whereTree = getWhereTree(el.getSubTree(i));
                }
            break;
          }

          ++i;

        } while (i < el.getSubTreeSize() && whereTree == null);

        return whereTree;
    }

/**
* getHavingTree locates the having sub-tree from the promptable
* select statement.
* @param e  the statement to inspect
* @return Having sub-tree portion only
**/
  protected SqlparseYaccStackElement getHavingTree(SSYaccStackElement e)
    {
      SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
      SqlparseYaccStackElement havingTree = null;
      int i=0;

        do
        {
          switch(el.getScType())
          {
            // WHERE and HAVING input are both parsed with the same "_SA# " prefix, so both
            // searches look for sctype 69.
            case 69:
                havingTree = (SqlparseYaccStackElement) el.getSubTree(1);
            break;

            default:
                if (el.getSubTreeSize() > 0)
                {
                  havingTree = getHavingTree(el.getSubTree(i));
                }
            break;
          }

          ++i;

        } while (i < el.getSubTreeSize() && havingTree == null);

        return havingTree;
    }


/**
* getColumnsInExpr will find all columns is an expression
* @param e the expression to inspect
* @param v vector the columns are added to
* @return true if the traversal of the enclosing expression should stop
*/
    protected boolean getColumnsInExpr(SSYaccStackElement e, Vector v)
    {
      // Returns true only for sctype 24. That makes the immediate parent stop scanning its
      // remaining children. This method itself still returns false afterwards, so the stop does
      // not propagate further.
      SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
      // For production 760, the columns come from the OVER ordering list at
      // subtree(4).subtree(0).subtree(2), and the rest of the expression is not scanned.
      if (el.getProduction() == 760)
      {
        Vector temp = new Vector();
        getOverOrderByColumns((SqlparseYaccStackElement) el.getSubTree(4).getSubTree(0).getSubTree(2),temp);
        for (int j=0; j<temp.size();j++)
        {
          v.add(temp.elementAt(j));
        }
          return false;
      }
      int i = 0;
        do
        {
          switch(el.getScType())
          {
            case 24:
              //function of the form count(*), the * denotes that
              //no groupby is required so break the traversal
                return true;

            // A column node is recorded as stripped, trimmed text and is not descended into.
            case 62:
              String temp = i_promptable.strip(i_promptable.i_tree.getParsedSql(el)).trim();
              v.addElement(temp);
              i = el.getSubTreeSize();
            break;

            default:
                if (el.getSubTreeSize() > 0)
                {
                  boolean continueVal = getColumnsInExpr(el.getSubTree(i),v);
                  if (continueVal)
                  {
                      i = el.getSubTreeSize();
                  }
                }
            break;
          }

          ++i;

        } while (i < el.getSubTreeSize());

        return false;
    }

/**
* getColumnReferences compiles a vector of references to
* all columns contained in the indicated sub-tree.
* @param e the sub-tree to inspect
* @param v vector the references are added to
* @return Vector of column references
**/
  protected Vector getColumnReferences(SSYaccStackElement e, Vector v)
  {
      // Depth-first search. Elements of sctype 27, 62 and 64 are recorded as trimmed text without
      // strip, and are not descended into. Results accumulate into v.
      SqlparseYaccStackElement el = (SqlparseYaccStackElement) e;
      int i=0;

      do
      {
        switch(el.getScType())
        {
          case 27:
          case 62:
          case 64:
            v.addElement(i_promptable.i_tree.getParsedSql(el).trim());
            i = el.getSubTreeSize();
          break;

          default:
            if (el.getSubTreeSize() > 0)
            {
              v = getColumnReferences(el.getSubTree(i),v);
            }
          break;
        }

        ++i;

    } while (i < el.getSubTreeSize());

      return v;
    }

      /**
       * Appends a rule to a WHERE or HAVING clause. The first call on a clause wraps the existing
       * condition in parentheses so the AND added after it binds to the whole condition. Later
       * calls only append. For example, "WHERE a=1 OR b=2" plus rule c=3 becomes roughly "WHERE  (
       * a=1 OR b=2) AND (c=3)". The caller must set its own modified flag, because the boolean is
       * passed by value.
       */
      private void modifyClause(String rule, SqlparseYaccStackElement elem, boolean modified,
        String nameOfClause)
      {
        SqlparseYaccStackElement clauseElem = elem;
        boolean newClause = false;

        if (!modified)
        {
          // There is no keyword child, so the clause is empty. The element's own lexeme becomes "
          // WHERE  " (two spaces, since nameOfClause already ends in one), and the rule is added
          // below without AND.
          if (clauseElem.getSubTree(0) == null)
          {

            StringBuffer sb = new StringBuffer();
            sb.append(" ").append(nameOfClause).append(" ");
            String clauseName = sb.toString();

            clauseElem.setLexeme(new SSLexLexeme(clauseName, 999));
            newClause = true;
          }
          else
          {
            // modify the tree in case of nesting to wrap the clause in parens
            // cond A and cond B or cond C and cond D --> where (cond A and cond B or cond C and cond D)

            SSYaccStackElement walker;

            char[] nameParen = (nameOfClause + " (").toCharArray();

            clauseElem.getSubTree(0).lexeme().setLexeme(nameParen);
            walker = clauseElem.getSubTree(1);

            // Follows the last child down to the rightmost leaf, where the closing parenthesis has
            // to go.
            for (; walker.getSubTree(walker.getSubTreeSize()-1) != null;
                  walker = walker.getSubTree(walker.getSubTreeSize()-1))
                            ;

            // A leaf with no lexeme gets a single-space lexeme so there is text to append ")" to.
            if (walker.lexeme() == null)
            {
                walker.setLexeme(new SSLexLexeme(" ",999));
            }

            String clauseCond = new String(walker.lexeme().lexeme());
            clauseCond += ")";

            walker.lexeme().setLexeme(clauseCond.toCharArray());

            // The AND rule is appended to the same leaf, after the ")", so it falls outside the
            // parentheses.
            clauseElem = (SqlparseYaccStackElement) walker;

          }
        }
        else
        {
          // This is a later call. The rightmost element that carries a lexeme already ends with
          // the previous rule, so the next " AND (rule)" follows it.
          for (; clauseElem.lexeme() == null;)
            clauseElem = (SqlparseYaccStackElement) clauseElem.getSubTree(clauseElem.getSubTreeSize()-1);
        }

        String addingClause;

        if (newClause)
        {
          addingClause = new String(clauseElem.lexeme().lexeme()) + " (" + rule + ")";

          newClause = false;
        }
        else
        {
          addingClause = new String(clauseElem.lexeme().lexeme()) + " AND (" + rule + ")";
        }

        clauseElem.lexeme().setLexeme(addingClause.toCharArray());
    }

    /**
     * Checks every element the iterator yields for a DATE call of sctype 85.
     */
    private void modifyUDFFunctionDate(SSYaccStackElement e)
  {
      SqlparseYaccStackElement el = (SqlparseYaccStackElement)e;
      Iterator itr = el.iterator();

      while (itr.hasNext())
      {
          el = (SqlparseYaccStackElement)itr.next();

          switch(el.getScType())
          {
              default: break;

              case 85:
                  String fname = this.getFunctionToken(el.getSubTree(0));
                  if (fname.equals("DATE"))
                      changeUDFFunctionDate(el);
                  break;
          }
      }
  }


    /**
     * Handles only DATE calls with five children whose argument list has "," at position 1. The
     * second argument is uppercased, wrapped in single quotes unless it already starts with one,
     * and collapsed into one leaf. For example, a leaf x becomes 'X'.
     */
    public void changeUDFFunctionDate(SSYaccStackElement e)
    {
        int origSubTreeSize = e.getSubTreeSize();
        String currentLexeme = null;

        if (origSubTreeSize != 5)
        {
          return;
        }
        else if ((e.getSubTree(3).getSubTree(2) != null))
        {
            if ((getParsedSql(e.getSubTree(3).getSubTree(1)).equals(",")))
              {
                // Leaves are quoted before the text is read back, so a single-leaf argument
                // already starts with a quote and is not wrapped again.
                checkToAddQuote(e.getSubTree(3).getSubTree(2));

                currentLexeme = this.getParsedSql(e.getSubTree(3).getSubTree(2)).trim();

                currentLexeme = currentLexeme.toUpperCase();

                if ((currentLexeme != null) && (currentLexeme.length() > 0))

                {
                if (!currentLexeme.startsWith("'"))
                    currentLexeme = "'" + currentLexeme + "'";

                this.setNewLexeme(e.getSubTree(3).getSubTree(2),currentLexeme);
                }
            }
            return;
            }
    }

    private void addSingleQuote(SqlparseYaccStackElement e)
    {
         String currentLexeme = new String(e.m_lexeme.m_lexeme);

         if ((currentLexeme != null) && (currentLexeme.length() > 0))
         {
             if (!currentLexeme.startsWith("'"))
                 currentLexeme = "'" + currentLexeme + "'";

             setNewLexeme(e,currentLexeme);
         }
    }

    /**
     * Quotes every leaf except ",". The whole subtree is left as is when the element's m_state is
     * 406.
     */
    private void checkToAddQuote(SSYaccStackElement e)
    {
         SqlparseYaccStackElement el = (SqlparseYaccStackElement)e;
         if (el.getSubTreeSize() == 0)
         {
             if(el.m_lexeme != null)
             {
                 String lexemeStr = new String(el.m_lexeme.m_lexeme);

                 if (!lexemeStr.equals(","))
                     addSingleQuote(el);
             }
         }
         else
         {
             for (int i = 0; i < el.getSubTreeSize(); i++)
                 if (el.m_state == 406)
                     return;
                 else
                     checkToAddQuote(el.getSubTree(i));
         }
    }

    /**
     * Collapses the element into a single leaf. sctype -1 keeps it out of searches by positive
     * sctype. A null token leaves no lexeme.
     */
    private void setNewLexeme(SSYaccStackElement e, String token)
    {
       SqlparseYaccStackElement el = (SqlparseYaccStackElement)e;
       el.m_subTree = null;
       el.m_subTreeSize = 0;

       SSLexLexeme newLexeme = null;

       if (token != null)
           newLexeme = new SSLexLexeme(token,0);

       el.setLexeme(newLexeme);
       el.setScType(-1);
    }

    /**
     * Returns the first lexeme on the leftmost path, trimmed and uppercased, so "date" also
     * matches "DATE". Returns null if there is no lexeme on that path.
     */
    private String getFunctionToken(SSYaccStackElement e)
    {
        String token = null;

        if (e.lexeme() != null)
            token = new String(e.lexeme().lexeme()).trim().toUpperCase();
        else if (e.getSubTreeSize() > 0)
            token = getFunctionToken(e.getSubTree(0));

            return token;
    }



    private String getParsedSql(SSYaccStackElement elem)
    {
        StringBuffer temp = new StringBuffer();
        getParsedSqlPrivateNoSpace(elem,temp);

        return temp.toString();
    }

    /**
     * Children come first, then the element's own lexeme, with no separators. Leaves "a", ",", "b"
     * give "a,b", so exact comparisons such as equals(",") rely on this.
     */
    private void getParsedSqlPrivateNoSpace(SSYaccStackElement elem, StringBuffer temp)
   {
        for (int i=0; i<elem.getSubTreeSize(); i++)
            getParsedSqlPrivateNoSpace(elem.getSubTree(i),temp);

        if (elem.lexeme() != null)
        {
            char[] lexChar = elem.m_lexeme.m_lexeme;
            for (int i = 0; i < lexChar.length; i++)
                temp.append(lexChar[i]);
         }
   }






/**
* printSelElementVector prints the constents of the YaccInt
* objects stored in a vector corresponding to the selected items in the
* Select sub-tree.
* @param selitems  the YaccInt objects
**/
    public void printSelElementVector(Vector selitems)
    {
        Vector selElementVector = selitems;
        YaccInt x;

        // Prints nothing for an empty vector.
        if (selElementVector.size() > 0)
        {
            System.out.println ("==================================");
            System.out.println ("=== SelElement Vector Contents ===");
            for(int i=0; i< selElementVector.size(); i++)
            {
                x = (YaccInt)selElementVector.elementAt(i);
                System.out.println("     element = " + x.getCompleteToken());
            }
        }
    }

/**
* printFilterVector prints out the Filter objects that correspond
* to the items in the Where or Having clause of the Select sub tree.
* @param conditions  the Filter objects that were built in either
* getWhereFilters() or getHavingFilters().
**/
    public void printFilterVector(Vector conditions){
        Filter x;

        // Prints nothing for an empty vector. The right and between elements may be null and are
        // printed only when present.
        if (conditions.size() > 0)
        {
            System.out.println ("\n=== Filter Vector Contents ===");
            for(int i=0; i< conditions.size(); i++){
                x = (Filter)conditions.elementAt(i);
                System.out.println ("++ Conditon +++++++ " + i);
                System.out.println (" condition logicbinder  = " + x.getLogicBinder());
                System.out.println (" condition leftOperand  = " + x.getLeftOperand());
                System.out.println (" condition operator     = " + x.getOperator());
                System.out.println (" condition rightOperand = " + x.getRightOperand());
                System.out.println (" condition betweenOperan= " + x.getBetweenOperand());
                System.out.println (" condition openCount    = " + x.getOpenCount());
                System.out.println (" condition closeCount   = " + x.getCloseCount());

                SqlparseYaccStackElement temp = x.getLeftOperandElement();
                System.out.println (" condition leftOperandEl= " + i_promptable.i_tree.getParsedSql(temp));
                SqlparseYaccStackElement temp2 = x.getRightOperandElement();
                if (temp2 != null) {
                    System.out.println (" condition rightOperandE= " + i_promptable.i_tree.getParsedSql(temp2));
                }
                SqlparseYaccStackElement temp3 = x.getBetweenOperandElement();
                if (temp3 != null) {
                    System.out.println (" condition BetweenOperandE= " + i_promptable.i_tree.getParsedSql(temp3));
                }
            }
        }
    }

  /**
   * Walks a comma list of three children: the left list, ",", and the item. Recursing left first
   * keeps the columns in list order. A summary item adds the columns inside it, and any other item
   * adds its whole text.
   */
  private void getOverOrderByColumns(SqlparseYaccStackElement elem, Vector columns)
    {
        if (elem == null)
        {
            return;
        }
        Vector tempColumns = new Vector();
        if (elem.getSubTreeSize() == 3)
        {
            if (i_promptable.i_tree.getParsedSql(elem.getSubTree(1)).trim().equals(","))
            {
                getOverOrderByColumns((SqlparseYaccStackElement)elem.getSubTree(0),columns);
            }
            getColumnsInExpr(elem.getSubTree(2).getSubTree(0), tempColumns);
            if (i_promptable.containsSummaryFunction(elem.getSubTree(2).getSubTree(0)))
            {
                System.out.println("found summary "+ i_promptable.i_tree.getParsedSql(elem.getSubTree(2).getSubTree(0)));
                getColumnsInExpr(elem.getSubTree(2).getSubTree(0), tempColumns);
                for (int i=0; i<tempColumns.size(); i++)
                {
                    columns.add(tempColumns.elementAt(i));
                }
                tempColumns.setSize(0);
            }
            else
            {
                columns.add(i_promptable.i_tree.getParsedSql(elem.getSubTree(2).getSubTree(0)));
            }
        }
        else
        {
            if (i_promptable.containsSummaryFunction(elem.getSubTree(0)))
            {
                System.out.println("found summary "+ i_promptable.i_tree.getParsedSql(elem.getSubTree(0)));
                getColumnsInExpr(elem.getSubTree(0), tempColumns);
                for (int i=0; i<tempColumns.size(); i++)
                {
                    columns.add(tempColumns.elementAt(i));
                }
                tempColumns.setSize(0);
            }
            else
            {
                columns.add(i_promptable.i_tree.getParsedSql(elem.getSubTree(0)));
            }
        }
    }
}
