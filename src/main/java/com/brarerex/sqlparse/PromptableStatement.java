package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

/**
 * Subclass of ParsableStatement - handles promptable and global variables
 */
public class PromptableStatement extends ParsableStatement implements Cloneable {
    static final String COPYRIGHT = "Copyright 1998-2006 Example Corp.";

    private Connection i_con = null;

    private Vector i_selElementVector = new Vector();

    private Vector i_subSelectVector = new Vector();

    private Vector i_promptList = new Vector();

    private Vector i_globalList = new Vector();

    private Vector i_insertedOrderBy = null;

    private String[] i_orderByArray;

    private SqlparseYaccStackElement i_order = null;

    /**
     * The last filter top node seen by buildLists. New variables take it as their condition node.
     */
    private SqlparseYaccStackElement currentCondition = null;

    private boolean i_orderExists;

    private boolean parseGroup = true;

    // tells new promptable and global variables whether they are in the select list
    public boolean isInSelectList = true;

    private boolean c_inSellist = false;

    public boolean firstCondition = true;

    /**
     * Defaults to true and is only recomputed when a connection is passed in.
     */
    private boolean i_isOS400DB2 = true;

    private String i_orderByString = null;

    private int c_position = 0;

    /**
     * Starts at -1 so that the outermost select sits at level 0.
     */
    private int c_levelCounter = -1;

    /**
	 * Constructor which takes a SQL String to parse.
	 * <p>
	 * 
	 * @param sql
	 *         a SQL string
	 * @param trace
	 *         trace object
	 * @param con
	 *         JDBC connection
	 * @param configSet
	 *         configuration settings
	 * @param user
	 *         user name used for tracing
	 * @exception CustomizeException
	 */
    public PromptableStatement(String sql, Trace trace, Connection con, ConfigSet configSet, String user)
            throws CustomizeException {
        // super must run first: it builds i_tree, which rebuildAllLists walks.
        super(sql, trace, con, configSet, user, false);

        // detect DB2 drivers
        if (con != null) {
            // The OS400 DB2 handling in alterQualifiedColumns is chosen by whether the driver
            // class name contains "DB2". Without a connection, the flag keeps its default of true.
            i_isOS400DB2 = (con.getClass().getName().indexOf("DB2") > -1);
        }
        i_con = con;

        // let's attempt to find our variables & things
        rebuildAllLists(true, true);

        if (i_traceEnabled) writeDebugInfo();
    }

    /**
	 * Constructor which takes a SQL String to parse.
	 * <p>
	 * 
	 * @param sql
	 *         a SQL string
	 * @param trace
	 *         trace object
	 * @param delimeter
	 *         character used end a SQl statement
	 * @param user
	 *         user name used for tracing
	 * @exception CustomizeException
	 */
    public PromptableStatement(String sql, Trace trace, String delimeter, String user) throws CustomizeException {
        super(sql, trace, delimeter, null, user, false);

        // let's attempt to find our variables & things
        rebuildAllLists(true, true);

        if (i_traceEnabled) this.writeDebugInfo();
    }

    public PromptableStatement(String sql, Trace trace, Connection con, ConfigSet configSet, String user,
            boolean isToUpper) throws CustomizeException {
        super(sql, trace, con, configSet, user, isToUpper);

        // detect DB2 drivers
        if (con != null) {
            i_isOS400DB2 = (con.getClass().getName().indexOf("DB2") > -1);
        }
        i_con = con;

        // let's attempt to find our variables & things
        rebuildAllLists(true, true);

        if (i_traceEnabled) this.writeDebugInfo();
    }

    public PromptableStatement(String sql, String delimeter, String user) throws CustomizeException {
        super(sql, delimeter, null, user, false);

        // let's attempt to find our variables & things
        this.rebuildAllLists(true, true);
    }

    public PromptableStatement(String sql, Connection con, ConfigSet configSet, String user, boolean isToUpper)
            throws CustomizeException {
        super(sql, con, configSet, user, isToUpper);

        // detect DB2 drivers
        if (con != null) {
            i_isOS400DB2 = (con.getClass().getName().indexOf("DB2") > -1);
        }
        i_con = con;

        // let's attempt to find our variables & things
        this.rebuildAllLists(true, true);
    }

    /**
	 * Clones the statement <p>
	 * 
	 * @return a PromptableStatment object.
	 */
    public Object clone() {
        // The copy is built by reparsing the current text, so it has its own tree and lists. It
        // has no connection or user, and a parse failure surfaces as a RuntimeException.
        String sqlText = getSelect();
        PromptableStatement sqlTree;
        try {
            sqlTree = new PromptableStatement(sqlText, this.i_trace, ".", null);
        }
        catch (CustomizeException e) {
            throw new RuntimeException(e);
        }
        return sqlTree;
    }

    /**
	 * Returns Vector of selected items as YaccInt objects.
	 * <p>
	 *
	 * @return Vector
	 */
    public Vector getSelectedItems() {
        return i_selElementVector;
    }

    /**
	 * Returns Vector of promptable items as PromptableVariable objects.
	 * <p>
	 *
	 * @return Vector
	 */
    public Vector getPromptableVariables() {
        return i_promptList;
    }

    /**
	 * Returns Vector of global variables as GlobalVariable objects.
	 * <p>
	 *
	 * @return Vector
	 */
    public Vector getGlobalVariables() {
        return i_globalList;
    }

    /**
	 * Returns order by items in Array.
	 * <p>
	 *
	 * @return array of order items
	 */
    public String[] getOrderByArray() {
        return i_orderByArray;
    }

    /**
	 *  Returns the select as a String
	 *
	 */
    public String getSelect() {

        /** Returns the current select statement as string different from the original */
        // trim any white space from the end
        String select = super.reconstructSql().trim();

        return select;
    }

    /**
	 * Returns the subselect at the given position
	 * <p>
	 * 
	 * @param index
	 *         position of the subselect
	 * @return SubSelect
	 */
    public PromptableSubSelect getSubSelect(int index) {
        PromptableSubSelect subselect = (PromptableSubSelect) i_subSelectVector.get(index);
        return subselect;
    }

    public int getSubSelectCount() {
        return i_subSelectVector.size();
    }

    /**
	 *  Returns the where clause as a String
	 *
	 */
    public String getWhere() {
        // All whole-query accessors and editors here use subselect 0. Vector.get throws if no
        // subselect was found.
        String whereClause = ((PromptableSubSelect) (i_subSelectVector.get(0))).getWhere();
        whereClause = this.strip(whereClause);
        return whereClause;
    }

    /**
	 *  Returns the having clause as a String
	 *
	 */
    public String getHaving() {
        return ((PromptableSubSelect) (i_subSelectVector.get(0))).getHaving();
    }

    /**
	 *  Replace selected  clause with given news list of selected
	 *
	 */
    public void replaceSelectedItems(java.util.Vector newSelectedItems) throws CustomizeException {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).replaceSelectedItems(newSelectedItems);
        // Rebuilds without reparsing the group and without touching the order-by array, so the
        // lists point at the edited nodes.
        this.rebuildAllLists(false, false); //paranoia!
    }

    /**
	 *  Replace from  clause with given news list of from
	 *
	 */
    public void replaceFrom(String newFrom) throws CustomizeException {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).replaceFrom(newFrom);
        this.rebuildAllLists(false, false); //paranoia!
    }

    /**
	 *  Replace where clause with given new where conditions
	 *
	 */
    public void replaceWhere(String newConditions) throws CustomizeException {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).replaceWhere(newConditions);
        this.rebuildAllLists(false, false); //paranoia!
    }

    /**
	 *  Remove where clause and all where where conditions from query tree
	 *
	 */
    public void removeWhereOnTree() {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).removeWhereOnTree();
    }

    /**
	 *  Replace having clause with given new having conditions
	 *
	 */
    public void replaceHaving(String newConditions) throws CustomizeException {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).replaceHaving(newConditions);
        this.rebuildAllLists(false, false); //paranoia!
    }

    /**
	 *  Remove having clause and all where having conditions from query tree
	 *
	 */
    public void removeHavingOnTree() {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).removeHavingOnTree();
    }

    /**
	 *  Get having clause items
	 *
	 */
    public Vector getHavingItems() {
        return ((PromptableSubSelect) (i_subSelectVector.get(0))).getHavingItems();
    }

    /**
	 *  Replace group by clause with the list of selected items
	 *
	 */
    public void replaceGroupBy() {
        for (int i = 0; i < i_subSelectVector.size(); i++) {
            ((PromptableSubSelect) (i_subSelectVector.get(i))).replaceGroupBy();
        }
    }

    /**
	 *  Remove Distinct clause on the query tree
	 *
	 */
    public void removeDistinctOnTree() {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).removeDistinctOnTree();
    }

    /**
	 *  Remove OrderBy clause on the query tree
	 *
	 */
    public void removeOrderByOnTree() {
        /*
		 * i_order will be null if there is no order by node in the tree
		 */
        if (this.i_order == null) return;

        /* Check if orderBy was created (when you select promptable ordering )*/

        if (this.i_order.getSubTreeSize() != 0) {
            /*
			 * Order By was created, so delete the subset because we don't
			 * want to insert extra commar
			 */
            this.i_order.m_subTree = null;
            // An ORDER BY built earlier through the tree is emptied here. An untouched original
            // leaf instead has its lexeme set to empty.
            this.i_order.m_subTreeSize = 0;
            this.i_order.resetSCType();
        }
        else {
            /* OrderBy clause was not created, so set Lexeme to empty */
            this.i_order.setLexeme(new SSLexLexeme("", -1));
        }
    }

    /**
	 *  Replace Order by clause with the given orderby list 
	 *
	 */
    public void replaceOrderByOnTree(Vector vic) {
        // Unlike modifyOrderBy, this replaces the original items instead of adding to them, and it
        // updates i_orderByString and the array right away.
        this.removeOrderByOnTree();

        // There is "ORDER BY" statement, but there are no
        // items.  That happens when you deselect all items in the
        // order by in the order by displayer.
        if (vic.size() < 1) {
            // An empty list leaves a zero-length array and no order string, and the tree node has
            // already been cleared above.
            this.i_orderByString = null;
            this.i_orderByArray = new String[vic.size()];
            return;
        }
        String buildString = buildString(vic);
        String newOrderClause = " ORDER BY ";

        newOrderClause += buildString;
        // When vic is non-empty, an ORDER BY node must exist (i_order set by buildLists).
        this.i_order.setLexeme(new SSLexLexeme(newOrderClause, -1));
        this.i_orderByString = buildString;
        this.buildOrderByArray();
    }

    /**
	 * sets Distinct
	 */
    public void setDistinct() {

        ((PromptableSubSelect) (i_subSelectVector.get(0))).setDistinct();

    }

    /**
	 *check if distinct is on
	 */
    public boolean isDistinct() {
        return ((PromptableSubSelect) (i_subSelectVector.get(0))).isDistinct();
    }

    /**
	 * Modify the where clause with the given rule.
	 */
    public void modifyWhereClause(String rule) {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).modifyWhereClause(rule);
    }

    /**
	 *  Modify the having clause with the given rule.
	 */
    public void modifyHavingClause(String rule) {
        ((PromptableSubSelect) (i_subSelectVector.get(0))).modifyHavingClause(rule);
    }

    /**
	 * Modify the order by clause.
	 */
    public void modifyOrderBy(Vector vic) {
        // Only queued here. The tree is changed when reconstructSQLOnTree or checkOrderByOnTree
        // runs.
        this.i_insertedOrderBy = vic;
    }

    /**
	 * Reconstructs the sql and turns it into the run time sql
	 *
	 */
    public String reconstructSql() {

        /* We need to check here because we sanatize the sql statements before
		 * we set the filters in the query tree.  Reconstruct removes all the
		 * SILENT nodes from the query tree and the original sanatized where
		 * clause doesn't match the current where clause.
		 */
        String reconstructed = this.reconstructSQLOnTree();

        this.dropUnusedVariables(reconstructed);

        String select = null;

        try {
            // The reparse uses no trace and no user, and its own lists reflect only the variables
            // left after reconstruction.
            PromptableStatement statement = new PromptableStatement(reconstructed, null, null, null);
            select = ReconstructSQL.generateRunTimeSQL(statement, this.i_con);
        }
        catch (CustomizeException e) {
            // select stays null
        }

        return select;
    }

    /**
	 * Traverses the query tree and reconstruct the sql
	 * 
	 * @return Reconstructed Sql;
	 */
    public String reconstructSQLOnTree() {
        /* Here we want to check if this is promptable.  If so, then we want
		 * to remove the worthless tokens (like promptactions or template
		 * text)
		 */

        if (this.i_insertedOrderBy != null) this.modifyOrderByOnTree(this.i_insertedOrderBy);

        // Any ORDER BY items queued by modifyOrderBy are written into the tree before the text is
        // produced.
        String reconstructed = super.reconstructSql().trim();

        // Predicates of variables that were never given a value are removed from the returned text
        // only. The tree itself keeps them.
        return this.dropUnusedVariables(reconstructed);
    }

    /**
	 * Replaces the identifier in the SQL string with "?"
	 */
    public void toAllParameterMarkers() {

        // Each unreplaced and replaced prompt becomes a "?" marker and is marked replaced, so
        // dropUnusedVariables keeps all of their predicates.
        char[] parameterMarker = {'?'};
        Enumeration e = i_promptList.elements();
        PromptableVariable pv = null;
        SqlparseYaccStackElement node = null;
        while (e.hasMoreElements()) {
            pv = (PromptableVariable) e.nextElement();
            node = pv.getYacc();
            node.getSubTree(0).lexeme().setLexeme(parameterMarker);
            pv.setBeenReplaced(true);
        }
    }

    /**
	 * Replaces the identifier in the SQL string with another string but it
	 * does not reparse the SQL yet
	 */
    public void replacePromptVariable(PromptableVariable pv, String newValue) {

        // Only the first child's lexeme carries the variable text. Marking it replaced keeps its
        // predicate from being dropped at reconstruction.
        SqlparseYaccStackElement node = pv.getYacc();
        node.getSubTree(0).lexeme().setLexeme(newValue.toCharArray()); // set the
        // replacement
        // value
        pv.setBeenReplaced(true); // mark us as replaced

        // this is the key that replaces the SQL TEXT
        pv.getYacc().resetSCType(); // reset the text
    }

    /**
     * Rewrites matching column names in place, then reparses the text and rebuilds the lists. The
     * rebuild is needed because the old list entries point into the tree that the reparse
     * replaces.
     */
    public void replaceColumnReferences(Map map) throws CustomizeException {
        replaceColumnRefs(this.i_tree.treeRoot(), map);

        String reconstructed = super.reconstructSql().trim();
        try {
            // If parsing fails, i_tree stays the old tree, which already holds the rewritten
            // names, and the exception is passed on.
            this.i_tree = parseSQL(reconstructed, null, this.i_trace); // need to reparse
        }
        catch (CustomizeException e) {
            if (i_traceEnabled) {
                i_trace.println("PARSE", 2L, i_user, "PARSESQL FAILED Select: " + reconstructed);
            }
            throw e;
        }

        this.rebuildAllLists(false, false); // paranoia!
    }

    /**
	 * Replaces the identifier in the SQL string with another string but it
	 * does not reparse the SQL yet
	 */
    public void replaceGlobalVariable(GlobalVariable pv, String newValue) {

        SqlparseYaccStackElement node = pv.getYacc();
        node.getSubTree(0).lexeme().setLexeme(newValue.toCharArray()); // set the
        // replacement
        // value
        pv.setBeenReplaced(true); // mark us as replaced

        // this is the key that replaces the SQL TEXT
        pv.getYacc().resetSCType(); // reset the text
    }

    /**
     * Cuts one condition out of a WHERE or HAVING text along with exactly one connector. If the
     * condition text is not found, the string comes back unchanged, so callers can pass conditions
     * that are already gone. Both arguments are expected to have been through strip() so that
     * their spacing matches.
     */
    private String dropPredicate(String str, String condition) {
        // remove the entire condition and remove one instance of operator
        // on whichever side

        boolean done = false;

        // this is the starting point
        int startindex = str.indexOf(condition);
        if (startindex == -1) return str;

        int endindex = startindex + condition.length();

        // search for extended parens -- these were present with the original
        // conditions from page to page
        while (!done) {
            // Widen the cut outward for as long as a "NOT " sits just before it or a "(" and ")"
            // pair wraps it exactly. For example, in "WHERE (Y = :P) AND X = 1" the range grows
            // from "Y = :P" to "(Y = :P)".
            if (str.substring(startindex - 4, startindex).equalsIgnoreCase("NOT ")) {
                // start removing NOT clauses ahead of the condition
                startindex -= 4;
            }
            else if ((str.substring(startindex - 1, startindex)).equals("(")
                    && (str.substring(endindex, endindex + 1)).equals(")")) {
                // start removing parens around the condition
                startindex--;
                endindex++;
            }
            else {
                done = true;
            }
        }

        // now look for connecting conditions removing either the one
        // before or after
        if ((str.substring(startindex - 4, startindex)).equalsIgnoreCase("AND ")) {
            // remove the prefaced AND and back up over the space preceding
            // the condition
            startindex -= 5;
        }
        else if ((str.substring(startindex - 3, startindex)).equalsIgnoreCase("OR ")) {
            // remove the prefaced OR and back up over the space
            startindex -= 4;
        }
        else if ((endindex < (str.length() - 5))
                && ((str.substring(endindex + 1, endindex + 5)).equalsIgnoreCase("AND "))) {
            // remove the following AND clause including the space
            endindex += 5;
        }
        else if ((endindex < (str.length() - 4))
                && ((str.substring(endindex + 1, endindex + 4)).equalsIgnoreCase("OR "))) {
            // remove the following OR clause including space
            endindex += 4;
        }
        else if ((str.substring(startindex - 6, startindex)).equalsIgnoreCase("WHERE ")) {
            // last condition precedes WHERE
            startindex -= 6;

        }
        else if ((str.substring(startindex - 7, startindex)).equalsIgnoreCase("HAVING ")) {
            // last condition precedes HAVING
            startindex -= 7;

        }
        // The chain above removes at most one connector. A preceding AND/OR wins over a following
        // one, and a following AND/OR wins over WHERE/HAVING, so the keyword itself goes only when
        // no AND/OR is adjacent. Continuing the example: " AND " after "(Y = :P)" is taken, which
        // leaves "WHERE X = 1". For "WHERE Y = :P" alone, the result is the text with "WHERE Y =
        // :P" removed.
        return str.substring(0, startindex) + str.substring(endindex, str.length());
    }

    /**
     * Removes the predicate of every prompt and global variable that was not marked replaced, so
     * an unanswered prompt drops its whole condition instead of leaving a placeholder. str is
     * reassigned on each pass, so the drops accumulate. The text removed is the variable's
     * condition node, i.e. the filter top node that was current when buildLists created the
     * variable.
     */
    String dropUnusedVariables(String str) {
        String gCndSql = "";
        String pCndSql = "";
        PromptableVariable pv = null;

        for (int i = 0; i < i_promptList.size(); i++) {
            pv = (PromptableVariable) i_promptList.elementAt(i);
            // Variables given a value through replacePromptVariable or toAllParameterMarkers are
            // marked replaced and keep their predicate.
            if (pv.getBeenReplaced()) continue;

            // dropPredicate will remove any leading or following AND OR
            pCndSql = strip(str);

            // the condition text of the unreplaced variable
            gCndSql = strip(this.i_tree.getParsedSql(pv.getConditionYacc())).trim();

            // Both sides went through strip() so the condition text can be found inside the
            // statement text.
            str = this.dropPredicate(pCndSql, gCndSql);

        }

        GlobalVariable gv = null;

        for (int i = 0; i < i_globalList.size(); i++) {
            gv = (GlobalVariable) i_globalList.elementAt(i);
            if (gv.getBeenReplaced()) continue;

            // dropPredicate will remove any leading or following AND OR
            pCndSql = strip(str);
            gCndSql = strip(this.i_tree.getParsedSql(gv.getConditionYacc())).trim();

            str = this.dropPredicate(pCndSql, gCndSql);
        }

        return str;
    }

    /*
	 * buildString accepts a Vector and builds a comma delimited string out of
	 * the elements, without the surrounding brackets of Vector.toString().
	 */
    protected String buildString(Vector vic) {
        // Uses Vector.toString() and strips the brackets. For example, [X, Y] becomes "X, Y", and
        // an empty vector gives "". The element texts come from each element's toString().
        String str = vic.toString();
        str = str.substring(1, str.length() - 1);
        return str;
    }

    void checkOrderByOnTree() {
        /*
		 * Algorithm used to set up order by clause There is a global private
		 * SqlparseYaccStackElement i_order, which points to an order by tree
		 * node if it exists (otherwise this is null) ORDER BY is a double
		 * leaf. It looks like
		 * 
		 * ORDER BY
		 *                        /   |   \
		 *                       /    |    \
		 *                      /     |     \
		 *                     /      |      \  
		 *                  Order    BY        Stuff added to orderBy  Clause
		 */
        if (this.i_insertedOrderBy != null) {
            this.modifyOrderByOnTree(this.i_insertedOrderBy);
        }
    }

    /**
     * Applies the items queued by modifyOrderBy to the ORDER BY node. i_order must have been found
     * by buildLists. An empty vector leaves the tree as it is.
     */
    private void modifyOrderByOnTree(Vector vic) {

        // Don't need to do anything if no elements.
        if (vic.size() < 1) return;

        String buildString = buildString(vic);
        String newOrderClause = " ORDER BY ";

        // Reuse the leaf from the original query:
        // we start by resetting the complete tree from i_order
        this.i_order.m_subTree = null;
        this.i_order.m_subTreeSize = 0;
        this.i_order.resetSCType();

        // New items go first and any original ORDER BY items follow. For example, items [X, Y]
        // with original "A" give " ORDER BY X, Y , A". Each call rebuilds the lexeme from scratch,
        // so repeating it gives the same text.
        if (i_orderExists == false) {
            newOrderClause += buildString;
        }
        else {
            newOrderClause += buildString + " , " + i_orderByString;
        }

        this.i_order.setLexeme(new SSLexLexeme(newOrderClause, -1));
    }

    /* ---------------------------------------------------
	 * rebuildAllLists clears and refills the selected items, the subselects,
	 * the local prompt variables and the global variables by walking the
	 * query tree, then rebuilds the order by array if requested.
	 */
    protected void rebuildAllLists(boolean reparseGroup, boolean rebuildOrder) throws CustomizeException {
        // started with select
        this.parseGroup = reparseGroup;
        // All four lists are emptied before the walk, so every call rebuilds them from scratch
        // from the current i_tree. Any caller that reparses i_tree must call this afterwards,
        // because the old entries point at nodes of the previous tree.
        this.i_selElementVector.removeAllElements();
        this.i_promptList.removeAllElements();
        this.i_globalList.removeAllElements();
        this.i_subSelectVector.removeAllElements();
        this.c_position = 0;

        // c_levelCounter is not reset here. It relies on each descent in buildLists being matched
        // by a decrement.
        buildLists(this.i_tree.treeRoot()); // parse

        // type 49 marks an empty order by leaf
        if (this.i_order != null && rebuildOrder && this.i_order.getScType() != 49) {
            // When rebuildOrder is true and an ORDER BY node with items exists, i_orderByString
            // must already have been set by buildLists.
            this.buildOrderByArray();
        }
    }

    // buildLists is a recursive helper method of rebuildAllLists. It fills
    // i_selElementVector, i_subSelectVector, i_promptList and i_globalList.
    protected void buildLists(SSYaccStackElement startNode) {
        // One level of the tree walk: every child of startMe is handled in turn by the do/while,
        // and each case recurses into the child at index i. A case that sets i to getSubTreeSize()
        // stops the loop, so that node's remaining children are neither visited nor recorded
        // twice.
        SqlparseYaccStackElement startMe = (SqlparseYaccStackElement) startNode; // sqlparse

        int i = 0;
        int SCTYPE = startMe.getScType();

        // an empty order by leaf
        if (startMe.getSubTreeSize() == 0 && startMe.getScType() == 49) {
            this.i_order = startMe;
            this.i_orderExists = false;
        }

        // The body runs once even when startMe has no children, so cases that recurse guard on
        // getSubTreeSize() first.
        do {
            // returns element type for Parse tree node
            SCTYPE = startMe.getScType();

            switch (SCTYPE) {
                case 7: {
                    // Select-list columns are only recorded while c_inSellist is set, which
                    // happens between a type 16 node and a type 28 node.
                    if (c_inSellist && startMe.getSubTreeSize() != 0) {
                        // c_levelCounter starts at -1 and is raised on each type 7/17 descent, so
                        // items directly under the outermost select are at level 0 and items of a
                        // nested subselect are at 1 or deeper. Only level 0 items become selected
                        // elements and advance c_position.
                        if (this.c_levelCounter == 0) {
                            boolean isCalc = isCalculatedItem(startMe.getSubTree(i));
                            YaccInt elem =
                                    new YaccInt(startMe, c_position, true, isCalc, i_tree);
                            this.i_selElementVector.addElement(elem);
                            c_position++;
                            i = startMe.getSubTreeSize(); // don't cascade
                        }
                        checkForVariables(startMe);
                    }
                }
                    // falls through
                case 17: {
                    /*
					 * Incremented in order to handle subselects' subselects
					 * (sub^2select)
					 */
                    this.c_levelCounter++;

                    // Make sure we analyze every part of the choice and its
                    // subnodes.
                    this.parseGroup = true;

                    // Case 7 falls through to here so its children are still walked, with the
                    // level raised, for nested selects. The decrement below must stay paired with
                    // this increment, or the level-0 test breaks for later siblings.
                    buildLists(startMe.getSubTree(i));

                    /*
					 * Decrement because we are done with this recursion iteration.
					 */
                    this.c_levelCounter--;
                }
                    break;
                // IN SELECT LIST - Bit hack
                case 14: {
                    isInSelectList = true;
                }
                    break;

                case 15: {
                    if (startMe.getSubTreeSize() > 0) {
                        // Make sure we analyze every part of the choice and
                        // its
                        // subnodes.
                        this.parseGroup = true;

                        buildLists(startMe.getSubTree(i));
                    }
                }
                    break;

                case 16: {
                    this.c_inSellist = true;
                    this.parseGroup = true;
                    buildLists(startMe.getSubTree(i));
                }
                    break;

                case 18: {
                    if (startMe.getSubTreeSize() > 0
                            && ((SqlparseYaccStackElement) startMe.getSubTree(0)).getScType() == 17) {
                        // Subselects are stored in the order the walk meets them. Every
                        // whole-query method in this class works on entry 0, the first one
                        // registered.
                        this.i_subSelectVector.addElement(new PromptableSubSelect(startMe.getSubTree(0), this));
                    }
                    buildLists(startMe.getSubTree(i));
                }
                    break;

                case 23: {
                    if (startMe.getSubTreeSize() > 0) {

                        // Make sure we analyze every part of the choice and
                        // its
                        // subnodes.
                        this.parseGroup = true;

                        buildLists(startMe.getSubTree(i));
                    }
                }
                    break;

                // Leaving the select list. The flags are cleared before the FROM side is probed,
                // so variables created from here on are recorded as outside the select list.
                case 28: {
                    /*
					 * Leaving the select list; continue in order to search
					 * for sub selects
					 */
                    this.c_inSellist = false;
                    this.isInSelectList = false;
                    boolean found =
                            probeSubSelectsInFromClause(startMe.getSubTree(1));
                    if (found) {
                        buildLists(startMe.getSubTree(i));
                    }
                    int scType =
                            ((SqlparseYaccStackElement) startMe.getSubTree(i)).getScType();
                    if (scType == 94
                            || scType == 89) {
                        buildLists(startMe.getSubTree(i));
                    }
                }

                    break;

                // Need to dive into the table reference for variables
                case 89: {
                    int scType =
                            ((SqlparseYaccStackElement) startMe.getSubTree(i)).getScType();
                    if (scType == 89) {
                        buildLists(startMe.getSubTree(i));
                    }
                    if (scType == 53) {
                        probeJoinTableInFromClause(startMe.getSubTree(i));
                    }
                }
                    break;

                case 20: {
                    i_selElementVector.addElement(new YaccInt(
                            startMe,
                            this.c_position,
                            true,
                            false,
                            this.i_tree));
                    // Not cascading keeps variables under this node from being collected a second
                    // time by the generic recursion.
                    i = startMe.getSubTreeSize(); // don't cascade - VERY IMPORTANT!
                }
                    break;
                case 21: {
                    // pass the state of the local variables indicating if they are
                    // in select list or not
                    PromptableVariable pv = new PromptableVariable(startMe, currentCondition, isInSelectList);

                    i_promptList.addElement(pv);
                    i = startMe.getSubTreeSize(); // don't cascade - VERY IMPORTANT!

                }
                    break;

                case 22: {
                    if (this.c_levelCounter == 0) {
                        boolean isCalc = isCalculatedItem(startMe.getSubTree(i));
                        YaccInt elem =
                                new YaccInt((SqlparseYaccStackElement) startMe.getSubTree(0), this.c_position,
                                        false, isCalc, this.i_tree);
                        this.i_selElementVector.addElement(elem);
                        this.c_position++;
                        i = startMe.getSubTreeSize(); // don't cascade
                    }
                    checkForVariables(startMe);
                }
                    break;

                case 50: {
                    GlobalVariable gv = new GlobalVariable(startMe, currentCondition, isInSelectList);

                    i_globalList.addElement(gv);
                    i = startMe.getSubTreeSize(); // don't cascade - VERY IMPORTANT!
                }
                    break;

                case 64: {
                    if (c_levelCounter == 0) {
                        i_selElementVector.addElement(new YaccInt(
                                startMe,
                                this.c_position,
                                true,
                                false,
                                this.i_tree));
                        this.c_position++;
                        i = startMe.getSubTreeSize(); // don't cascade
                    }
                    checkForVariables(startMe);
                }
                    break;

                case 25: {
                    i_order = startMe;
                    i_orderExists = true;
                    i_orderByString =
                            this.i_tree.getParsedSql(startMe.getSubTree(2));
                }
                    break;
                case 26: {
                    if (startMe.getSubTreeSize() > 0) {
                        buildLists(startMe.getSubTree(i));
                    }
                }
                    // falls through
                case 77:
                    // When parseGroup is false, a type 26 or 77 node ends the walk of the current
                    // node's remaining children. Most other cases set parseGroup back to true
                    // before recursing, so this only takes effect until the next such case runs.
                    if (parseGroup == false) return;
                    break;

                case 27: {
                    if (this.c_levelCounter == 0) {
                        boolean isCalc = isCalculatedItem(startMe.getSubTree(i));
                        YaccInt elem =
                                new YaccInt(startMe, this.c_position, true, isCalc, this.i_tree);
                        this.i_selElementVector.addElement(elem);
                        this.c_position++;
                        i = startMe.getSubTreeSize(); // don't cascade
                    }
                    checkForVariables(startMe);
                }
                    break;

                case 67: {
                    checkForVariables(startMe);
                    i = startMe.getSubTreeSize();
                }

                    break;

                case 68:
                case 100: {
                    if (this.c_levelCounter == 0) {
                        boolean isCalc = true;
                        YaccInt elem =
                                new YaccInt(startMe, this.c_position, true, isCalc, this.i_tree);
                        this.i_selElementVector.addElement(elem);
                        this.c_position++;
                        i = startMe.getSubTreeSize(); // don't cascade
                    }
                    checkForVariables(startMe);
                }
                    break;

                case 51:
                case 73:
                case 74:
                case 75:
                case 76:
                    // we are keeping track of the current filter top-node
                    currentCondition = startMe;

                    if (startMe.getSubTreeSize() > 0) {
                        this.parseGroup = true;
                        buildLists(startMe.getSubTree(i));
                    }
                    break;

                default: {
                    if (startMe.getSubTreeSize() > 0) {
                        this.parseGroup = true;
                        buildLists(startMe.getSubTree(i));
                    }
                }
            }

            i++;
        } while (i < startMe.getSubTreeSize()); // loop while we have siblings
    }

    private boolean foundSubSelectInFromClause = false;

    /**
     * Walks the left-deep chain of three-child nodes (see the grammar note) and registers every
     * right-hand operand of type 17 as a subselect.
     */
    private boolean probeSubSelectsInFromClause(SSYaccStackElement startNode) {
        if (startNode.getSubTreeSize() == 3 /*
			 * <tableRefLP> ::= <tableRefLP>
			 * <joinTypeSP><tableRefP>
			 */
        ) {
            if (startNode.getSubTree(0).getSubTreeSize() == 3) {
                probeSubSelectsInFromClause(startNode.getSubTree(0));
            }
            int scType =
                    ((SqlparseYaccStackElement) startNode.getSubTree(2)).getScType();
            if (scType == 17) {
                foundSubSelectInFromClause = true;
                ((SqlparseYaccStackElement) startNode.getSubTree(2)).setScType(-1);
                // Retyping the node to -1 keeps later walks from matching it as type 17 and
                // registering it again. Its child at index 1 is what becomes the subselect.
                this.i_subSelectVector.addElement(new PromptableSubSelect(
                        startNode.getSubTree(2).getSubTree(1),
                        this));
            }

        }
        return foundSubSelectInFromClause;
    }

    /**
     * Only direct children of type 53 or 51 are searched for variables.
     */
    private void probeJoinTableInFromClause(SSYaccStackElement startNode) {
        int scType;
        for (int j = 0; j < startNode.getSubTreeSize(); j++) {
            scType =
                    ((SqlparseYaccStackElement) startNode.getSubTree(j)).getScType();
            if (scType == 53
                    || scType == 51) {
                checkForVariables(startNode.getSubTree(j));
            }
        }
    }

    /*
	 * containsSelect accepts nothing and returns one or more select tokens
	 * were found in the query tree.
	 */
    public boolean containsSelect() {
        return containsSelect(this.i_tree.treeRoot());
    }

    /*
	 * containsSelect accepts a SSYaccStackElement and returns one or more select
	 * tokens were found in the query tree.
	 */
    private boolean containsSelect(SSYaccStackElement element) {
        SqlparseYaccStackElement startNode = (SqlparseYaccStackElement) element;

        // set up an Iterator to be used for flattening the sub-tree
        Iterator itr = startNode.iterator();

        // Flatten sub-tree
        SqlparseYaccStackElement elem = null;
        boolean containsSelect = false;

        while (itr.hasNext()) {
            elem = (SqlparseYaccStackElement) itr.next();

            // select_list
            switch (elem.getScType()) {
                // Bit hack
                case 14: {
                    containsSelect = true;
                }
                    break;
            }
        }

        return containsSelect;
    }

    public boolean isCreateTable() {
        SqlparseYaccStackElement root =
                (SqlparseYaccStackElement) this.i_tree.treeRoot();

        return (root.getScType() == 35);
    }

    public boolean hasSubSelect(SSYaccStackElement element) {
        return containsSubSelect(element);

    }

    /**
	 * Checks whether the query has a subselect
	 * <p>
	 * 
	 * @return true if the query has a subselect false otherwise
	 */
    public boolean containsSubSelect() {
        return containsSubSelect(this.i_tree.treeRoot());
    }

    private boolean containsSubSelect(SSYaccStackElement element) {
        SqlparseYaccStackElement startNode = (SqlparseYaccStackElement) element;

        // set up an Iterator to be used for flattening the sub-tree
        Iterator itr = startNode.iterator();

        // Flatten sub-tree
        SqlparseYaccStackElement elem = null;
        boolean subSelect = false;

        while (itr.hasNext()) {
            elem = (SqlparseYaccStackElement) itr.next();

            // subSelect
            if (elem.getSubqueryIdentifier() > 0) {
                subSelect = true;
            }
        }

        return subSelect;
    }

    /*
	 * check for promptable or global variables in the subtree
	 */
    protected void checkForVariables(SSYaccStackElement element) {
        // Flattens the subtree and records every prompt (type 21) and global (type 50) variable in
        // it. Each one takes the current condition and select-list state, plus whether the node
        // visited two steps earlier was a BETWEEN or AND keyword.
        SqlparseYaccStackElement elem;
        SqlparseYaccStackElement elemPrev1 = null;
        SqlparseYaccStackElement elemPrev2 = null;

        SqlparseYaccStackElement startNode = (SqlparseYaccStackElement) element;
        elem = startNode;

        // set up an Iterator to be used for flattening the sub-tree
        Iterator itr = startNode.iterator();

        while (itr.hasNext()) {
            elemPrev2 = elemPrev1;
            elemPrev1 = elem;
            elem = (SqlparseYaccStackElement) itr.next();

            // dispatch variable logic
            switch (elem.getScType()) {
                case 21: {
                    PromptableVariable pv =
                            new PromptableVariable(elem, currentCondition, isInSelectList,
                                    isBetweenVariableInSelect(elemPrev2));
                    i_promptList.addElement(pv);
                }
                    break;

                case 50: {
                    GlobalVariable gv =
                            new GlobalVariable(elem, currentCondition, isInSelectList,
                                    isBetweenVariableInSelect(elemPrev2));
                    i_globalList.addElement(gv);
                }
                    break;
            }
        }
    }

    /**
	 *  Method to check if a variable is set in between condition
	 */
    private boolean isBetweenVariableInSelect(SqlparseYaccStackElement elemPrev2) {
        // The keyword check is case-insensitive, and any missing node or lexeme counts as not
        // between.
        boolean isInBetweenCondition = false;
        if (elemPrev2 != null
                && elemPrev2.m_lexeme != null
                && elemPrev2.m_lexeme.lexeme() != null
                && ("between".equalsIgnoreCase(String.copyValueOf(elemPrev2.m_lexeme.lexeme()))
                        || "and".equalsIgnoreCase(String.copyValueOf(elemPrev2.m_lexeme.lexeme())))) {
            isInBetweenCondition = true;
        }
        return isInBetweenCondition;
    }

    protected boolean isCalculatedItem(SSYaccStackElement element) {
        SqlparseYaccStackElement startMe = (SqlparseYaccStackElement) element;

        int i = 0;
        boolean isCalItem = true;
        do {
            // dispatch variable logic
            switch (startMe.getScType()) {
                case 55: {
                    isCalItem = true;
                    i = startMe.getSubTreeSize();
                }

                    break;

                case 62: {
                    isCalItem = false;
                }

                    break;

                case 67: {
                    isCalItem = true;
                    i = startMe.getSubTreeSize();
                }
                    break;

                case 70: {
                    isCalItem = true;
                    i = startMe.getSubTreeSize();
                }

                    break;

                default: {
                    if (startMe.getSubTreeSize() > 0) {
                        isCalItem = isCalculatedItem(startMe.getSubTree(i));
                    }
                }
                    break;

            }
            i++;
        } while (i < startMe.getSubTreeSize());

        return isCalItem;
    }

    /**
     * True as soon as any type 24 node is reached. The loop stops at the first hit, and type 114
     * and 116 nodes are not searched.
     */
    public boolean containsSummaryFunction(SSYaccStackElement element) {
        SqlparseYaccStackElement startMe = (SqlparseYaccStackElement) element;

        boolean c_containsSummaryFunction = false;
        int i = 0;
        do {
            // dispatch variable logic
            switch (startMe.getScType()) {
                case 24: {
                    c_containsSummaryFunction = true;
                }
                    break;

                case 114:
                case 116: {
                    // not searched
                }
                    break;

                default: {
                    if (startMe.getSubTreeSize() > 0) {
                        c_containsSummaryFunction =
                                containsSummaryFunction(startMe.getSubTree(i));
                    }
                }
                    break;
            }
            i++;
        } while (i < startMe.getSubTreeSize() && !c_containsSummaryFunction);

        return c_containsSummaryFunction;
    }

    /**
	 * Build Filter vector for Where clause and return
	 */
    public Vector getWhereFilters() {
        return ((PromptableSubSelect) this.i_subSelectVector.get(0)).getWhereFilters();
    }

    /**
	 * Build Filter vector for Having clause and return
	 */
    public Vector getHavingFilters() {
        return ((PromptableSubSelect) this.i_subSelectVector.get(0)).getHavingFilters();
    }

    /**
	 *  Method to process all wheres and having
	 */
    private Vector getFilters(SSYaccStackElement element, Vector conditions) {

        // Walks a condition subtree in iterator order and appends one Filter per predicate node
        // (types 70, 73, 74, 75, 76) to conditions, which is also the return value.
        SqlparseYaccStackElement startNode = (SqlparseYaccStackElement) element;

        // A fresh Filter is started only at a binder (type 72). A predicate that follows a binder
        // fills in the Filter that carries that binder's text.
        Filter filter = new Filter();

        // Filter has an open counter and close counter to maintain the parens.
        // Number of open parenthesis before the current evaluated predicate
        // and number of parenthesis after the current predicate. Open parens
        // are parsed on SCType 53. open Count and close count is set on the predicate
        // node so that the open parens and close count will be in the condition
        // that caused it.
        //
        int openCount = 0;
        // openCount and closeCount are running totals over the whole subtree, not per predicate.
        // For "(A = 1 AND B = 2)", A gets open 1 and close 0. When the closing paren arrives, B,
        // the last filter added, is updated to close 1.
        int closeCount = 0;

        // set up an Iterator to be used for flattening the sub-tree
        Iterator itr = startNode.iterator();

        // Flatten sub-tree
        SqlparseYaccStackElement t = null;

        while (itr.hasNext()) {
            t = (SqlparseYaccStackElement) itr.next();

            switch (t.getScType()) {
                case 51: {
                    // firstCondition is an instance field. Once cleared, later calls keep their
                    // first binder unless a caller sets the field back to true.
                    if (firstCondition) {
                        filter.setLogicBinder(null); // clear the logic binder
                        firstCondition = false;
                    }
                }
                    break;

                case 70: {
                    filter.setLeftOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(0)).trim()));
                    filter.setLeftOperandElement((SqlparseYaccStackElement) t.getSubTree(0));
                    filter.setOperator(this.i_tree.getParsedSql(t.getSubTree(1)).trim());
                    filter.setRightOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(2)).trim()
                            + this.i_tree.getParsedSql(t.getSubTree(3)).trim()));
                    filter.setRightOperandElement((SqlparseYaccStackElement) t.getSubTree(3));
                    filter.setBetweenOperand(null);
                    filter.setBetweenOperandElement(null);

                    filter.setOpenCount(openCount);
                    filter.setCloseCount(closeCount);
                    conditions.addElement(filter);
                    break;

                }
                    // open count
                case 53: {
                    String openOp = i_tree.getParsedSql(t.getSubTree(0)).trim();
                    if (openOp.compareToIgnoreCase("(") == 0) {
                        openCount++;
                    }
                }
                    break;
                // The binder text, e.g. AND or OR, belongs to the predicate that follows it.
                case 72:
                    // binder
                    filter = new Filter(); // reset the filter object
                    filter.setLogicBinder(this.i_tree.getParsedSql(t).trim());
                    break;
                case 74: {

                    if (firstCondition) {
                        filter.setLogicBinder(null); // clear the logic binder
                        firstCondition = false;
                    }

                    filter.setLeftOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(0)).trim()));
                    filter.setLeftOperandElement((SqlparseYaccStackElement) t.getSubTree(0));

                    filter.setOperator(this.i_tree.getParsedSql(t.getSubTree(1))
                            + this.i_tree.getParsedSql(t.getSubTree(2)));
                    filter.setRightOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(3)).trim()));
                    filter.setRightOperandElement((SqlparseYaccStackElement) t.getSubTree(3));
                    filter.setBetweenOperand(null);
                    filter.setBetweenOperandElement(null);

                    filter.setOpenCount(openCount);
                    filter.setCloseCount(closeCount);
                    conditions.addElement(filter);

                    break;
                }
                    // close count

                case 71: {
                    // The closing count is written onto the most recently added Filter, so a close
                    // node is expected only after at least one predicate has been added.
                    closeCount++;
                    Filter f = (Filter) conditions.lastElement();
                    f.setCloseCount(closeCount);
                }

                    break;

                case 75: {
                    if (firstCondition) {
                        filter.setLogicBinder(null); // clear the logic binder
                        firstCondition = false;
                    }
                    filter.setLeftOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(0)).trim()));
                    filter.setLeftOperandElement((SqlparseYaccStackElement) t.getSubTree(0));
                    filter.setOperator(this.i_tree.getParsedSql(t.getSubTree(1))
                            + this.i_tree.getParsedSql(t.getSubTree(2)));
                    filter.setRightOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(3))
                            + this.i_tree.getParsedSql(t.getSubTree(4))));
                    filter.setRightOperandElement((SqlparseYaccStackElement) t.getSubTree(3));
                    filter.setBetweenOperand(null);
                    filter.setBetweenOperandElement(null);
                    filter.setOpenCount(openCount);
                    filter.setCloseCount(closeCount);
                    conditions.addElement(filter);
                    break;
                }

                case 76: {
                    if (firstCondition) {
                        filter.setLogicBinder(null); // clear the logic binder
                        firstCondition = false;
                    }
                    filter.setLeftOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(0)).trim()));
                    filter.setLeftOperandElement((SqlparseYaccStackElement) t.getSubTree(0));
                    String op =
                            this.i_tree.getParsedSql(t.getSubTree(1)) + this.i_tree.getParsedSql(t.getSubTree(2))
                                    + this.i_tree.getParsedSql(t.getSubTree(3));
                    filter.setOperator(op);

                    // no right operand for this predicate
                    filter.setRightOperand(null);
                    filter.setRightOperandElement(null);
                    filter.setBetweenOperand(null);
                    filter.setBetweenOperandElement(null);
                    filter.setOpenCount(openCount);
                    filter.setCloseCount(closeCount);
                    conditions.addElement(filter);
                    break;
                }

                case 73: {
                    if (firstCondition) {
                        filter.setLogicBinder(null); // clear the logic binder
                        firstCondition = false;
                    }

                    filter.setLeftOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(0)).trim()));
                    filter.setLeftOperandElement((SqlparseYaccStackElement) t.getSubTree(0));

                    filter.setOperator(this.i_tree.getParsedSql(t.getSubTree(1))
                            + this.i_tree.getParsedSql(t.getSubTree(2)));
                    filter.setRightOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(3)).trim()));
                    filter.setRightOperandElement((SqlparseYaccStackElement) t.getSubTree(3));

                    filter.setBetweenOperand(this.strip(this.i_tree.getParsedSql(t.getSubTree(5)).trim()));
                    filter.setBetweenOperandElement((SqlparseYaccStackElement) t.getSubTree(5));

                    filter.setOpenCount(openCount);
                    filter.setCloseCount(closeCount);
                    conditions.addElement(filter);
                    break;
                }
            }
        }

        return conditions;
    }

    /**
	 * Get Table vector for the from clause and return
	 */
    public Vector getTables() {
        // Lists only the tables below the first type 28 node found from the root.
        SqlparseYaccStackElement rootElem =
                (SqlparseYaccStackElement) this.i_tree.treeRoot();
        SqlparseYaccStackElement fromClause =
                rootElem.findScType(28);

        return getAllTables(fromClause);
    }

    /**
	 * Returns all tables found in the query tree.
	 */
    public Vector getAllTables() {
        return getAllTables(this.i_tree.treeRoot());
    }

    /** 
	  *	Method accepts a tree node and constructs a Vector
	  *	of the SqlTables found below it.  Recursion for nested (derived)
	  *	tables is out of scope for now
	  */
    private Vector getAllTables(SSYaccStackElement root) {
        // Collects one SqlTable per type 6 node, in iterator order, and attaches join information
        // from the type 89 join nodes seen before it.
        boolean crossJoin = false;
        boolean firstTable = false;
        Vector emptyVector = new Vector(); // empty join conditions vector
        Vector joinConditionsVector = new Vector();
        Vector result = new Vector();
        Stack joinConditionsStack = new Stack();
        Stack joinTypeStack = new Stack();
        String empty = null;
        String joinType = null;
        String space = " ";
        SqlparseYaccStackElement startNode = (SqlparseYaccStackElement) root;

        // get the node iterator for this branch
        Iterator itr = startNode.iterator();

        SqlparseYaccStackElement elem = null;
        while (itr.hasNext()) {
            // get node
            elem = (SqlparseYaccStackElement) itr.next();
            SqlTable table;
            switch (elem.getScType()) {
                case 6: {
                    table = createTable(elem);
                    result.add(table);
                    // mark after each table - if any
                    if (firstTable) {
                        table.setJoinType(empty);
                        table.setJoinConditions(emptyVector);
                        firstTable = false;
                    }
                    else {
                        // Join types and condition vectors are pushed by join nodes and popped by
                        // later tables. Both pops depend on the conditions stack being non-empty,
                        // so a join that pushed a type but no conditions (such as CROSS) leaves
                        // its type on the stack.
                        if (!joinConditionsStack.empty()) {
                            joinType = (String) joinTypeStack.pop();
                            table.setJoinType(joinType);
                            joinType = null;
                        }
                        else {
                            table.setJoinType(empty);
                        }

                        if (!joinConditionsStack.empty()) {
                            joinConditionsVector =
                                    (Vector) joinConditionsStack.pop();
                            table.setJoinConditions(joinConditionsVector);
                        }
                        else {
                            table.setJoinConditions(emptyVector);
                        }
                    }
                }
                    break;
                case 89: {
                    // get join type here
                    joinType =
                            this.i_tree.getParsedSql(elem.getSubTree(1)).trim();
                    // For CROSS the next token is appended, e.g. "CROSS" plus the following word,
                    // and no ON conditions are read.
                    if (joinType.compareToIgnoreCase("CROSS") == 0) {
                        joinType += space
                                + this.i_tree.getParsedSql(elem.getSubTree(2)).trim();
                        crossJoin = true;
                    }
                    joinTypeStack.push(joinType);
                    if (elem.getSubTreeSize() >= 4 && !crossJoin) {
                        SqlparseYaccStackElement tempClause =
                                (SqlparseYaccStackElement) elem.getSubTree(4);
                        if (tempClause.getScType()
                                == 53) {
                            Vector conditions = new Vector();
                            joinConditionsVector = getFilters(tempClause, conditions);
                            joinConditionsStack.push(joinConditionsVector);
                        }
                    }
                    // The table that comes right after a join node gets an empty join type and
                    // empty conditions. Only the tables after it pop join data.
                    firstTable = true;
                }
            } // end switch
        } // end while
        return result;
    }

    /**
	  *	Method accepts a table reference subtree
	  *	and creates a table object which it returns.
	  */
    private SqlTable createTable(SqlparseYaccStackElement tableRef) {

        SqlTable table = new SqlTable(); // new table for this pass
        // table ref is a non-term that has kids - process
        // them
        Iterator termItr = tableRef.iterator(); // get terminals if any
        while (termItr.hasNext()) {
            SqlparseYaccStackElement term =
                    (SqlparseYaccStackElement) termItr.next();
            String termText =
                    this.i_tree.getParsedSql(term).trim(); // trim the terminal
            switch (term.getScType()) {
                case 1: {
                    // Text left of the last delimiter becomes the qualifier and text right of it
                    // becomes the owner. With no delimiter, the whole text is the owner.
                    int sepPos = this.i_tree.findLastDelimiter(termText);
                    if (sepPos >= 0) { // found, new qualifier
                        table.setQualifier(termText.substring(0, sepPos).trim());
                        table.setOwner(termText.substring(sepPos + 1).trim());
                    }
                    else {
                        table.setOwner(termText); // nothing to parse on left
                    }
                }
                    break;

                case 2: {
                    table.setTableName(termText);
                }
                    break;

                case 4: {
                    table.setCorrelator(termText);
                }
                    break;
            }

        } // end terminal handler

        return table;
    }

    //******************************************************************

    /**
	  * Algorithm used to remove owner from qualified columns
	  */
    public void alterQualifiedColumns() {
        this.alterQualifiedColumns(this.i_tree.treeRoot());
    }

    /**
	  * This method walks the query tree below the given node and replaces
	  * column qualifiers that match a table of the query with the table
	  * name or its correlator.  It only acts on an OS400 DB2 database.
	  */
    private void alterQualifiedColumns(SSYaccStackElement root) {
        // Rewrites each column qualifier (type 8) that names a table of this query to that table's
        // correlator, or to the table name when there is none. It does nothing unless i_isOS400DB2
        // is set.
        SqlparseYaccStackElement startNode = (SqlparseYaccStackElement) root;
        // get node iterator
        Iterator itr = startNode.iterator();

        // handle nodes as they come along
        SqlparseYaccStackElement elem = null;
        String columnQualifier = null;
        String refKey = null;

        // Get all tables in this query.  Find the columns in this
        // query and "fix" them if they are qualified w/ a table
        // object found in the query.
        Vector tableRefs = this.getAllTables();

        while (itr.hasNext()) {

            // get next node
            elem = (SqlparseYaccStackElement) itr.next();

            // dispatch to the appropriate code for cleansing
            switch (elem.getScType()) {
                case 8:
                    // ***************************************
                    // column qualifier node found.  Figure
                    // out if we want to replace the
                    // qualifier.
                    // ***************************************
                    if (this.i_isOS400DB2) {
                        // get the column qualifier string
                        columnQualifier = this.getToken(elem);

                        // now let's see if we have a table ref
                        // for this qualifier.
                        if (tableRefs.size() > 0) {
                            SqlTable ref = null;
                            String i_tableName = "";
                            String i_schemaName = "";
                            String i_corrName = "";

                            for (int i = 0; i < tableRefs.size(); i++) {
                                // get the next table reference
                                ref = (SqlTable) tableRefs.elementAt(i);

                                //get all names from table reference
                                i_tableName = ref.getTableName();
                                i_schemaName = ref.getOwner();
                                i_corrName = ref.getCorrelator();

                                // now create a key that mimmics the
                                // column qualifier
                                if (i_schemaName == null && i_corrName == null) {
                                    refKey = i_tableName;
                                }
                                else if (i_schemaName == null && i_corrName != null) {
                                    refKey = i_tableName + ":" + i_corrName;
                                }
                                else if (i_schemaName != null && i_corrName == null) {
                                    refKey = i_schemaName + "." + i_tableName;
                                }
                                else {
                                    refKey =
                                            i_schemaName + "." + i_tableName + ":" + i_corrName;
                                }

                                // drop the correlator part of the key
                                int colonIndex;

                                // The correlator is dropped from the key, so a qualifier matches
                                // on the schema plus table, or on the table alone. For example,
                                // owner LIB, table ORDERS and correlator O give "LIB.ORDERS:O",
                                // which becomes "LIB.ORDERS". A qualifier LIB.ORDERS, compared
                                // case-insensitively, is then rewritten to O.
                                colonIndex = refKey.indexOf(':');
                                if (colonIndex > 0) {
                                    refKey = refKey.substring(0, colonIndex);
                                }

                                // we have a match! Cleanse
                                if (refKey.compareToIgnoreCase(columnQualifier)
                                        == 0) {
                                    // use the correlator if there is one,
                                    // otherwise the table name
                                    if (ref.getCorrelator() == null) {
                                        setNewLexeme(elem, ref.getTableName());
                                    }
                                    else {
                                        setNewLexeme(elem, ref.getCorrelator());
                                    }
                                }
                            }
                        }
                    }
            } // end switch
        } // end while
    }

    /**
	  *	Method to navigate from a node in the tree to a terminal
	  *	role and then return the terminal's value
	  */
    private String getToken(SSYaccStackElement element) {
        // Takes the leftmost leaf below element, trimmed and upper-cased. It returns null if there
        // is no leaf.
        String token = null;
        // Already on a leaf
        if (element.lexeme() != null) {
            token = new String(element.lexeme().lexeme()).trim().toUpperCase();
        }
        else if (element.getSubTreeSize() > 0) {
            token = this.getToken(element.getSubTree(0));
        }
        return token;
    }

    /**
     * Turns element into a plain text leaf. The subtree is discarded and the type is set to -1, so
     * later walks no longer see it as a column qualifier. A null token leaves the node with no
     * lexeme.
     */
    private void setNewLexeme(SSYaccStackElement element, String token) {
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement) element;

        // Release all subtree objects to garbage collector
        elem.m_subTree = null;
        elem.m_subTreeSize = 0;
        SSLexLexeme newLexeme = null;

        // set up the lexeme and lexType - revert to text node
        if (token != null) {
            newLexeme = new SSLexLexeme(token, 0);
        }
        elem.setLexeme(newLexeme);
        elem.setScType(-1);
    }

    /**
	 * replaces the column names found as keys in the map with the
	 * mapped values
	 */
    protected void replaceColumnRefs(SSYaccStackElement element, Map map) {
        // Replaces type 3 leaves whose exact text, case-sensitive, is a key in map with the mapped
        // String. It does not descend below a type 3 node.
        SqlparseYaccStackElement startNode = (SqlparseYaccStackElement) element;
        int SCTYPE = startNode.getScType();
        int i = 0;
        String temp = "";
        do {
            switch (SCTYPE) {
                case 3: {
                    if (startNode.lexeme() == null) break;
                    temp = new String(startNode.lexeme().lexeme());
                    if (map.containsKey(temp)) {
                        startNode.m_subTree = null;
                        startNode.m_subTreeSize = 0;
                        startNode.resetSCType();
                        temp = (String) map.get(temp);
                        startNode.setLexeme(new SSLexLexeme(temp, -1));
                    }
                    i = startNode.getSubTreeSize(); // don't cascade
                }

                    break;
                default: {
                    if (startNode.getSubTreeSize() > 0) {
                        replaceColumnRefs(startNode.getSubTree(i), map);
                    }
                }
            }
            i++;
        }

        while (i < startNode.getSubTreeSize());
    }

    /**
     * Splits i_orderByString on every comma and trims each piece. For example, "A, B DESC" gives
     * {"A", "B DESC"}. A comma inside parentheses also splits, so "COALESCE(A,B)" yields two
     * pieces. i_orderByString must be non-null.
     */
    private void buildOrderByArray() {
        int numberOfTokens = 1;
        for (int i = 0; i < this.i_orderByString.length(); i++) {
            if (this.i_orderByString.charAt(i) == ',') numberOfTokens++;
        }
        this.i_orderByArray = new String[numberOfTokens];

        String tempString = this.i_orderByString;

        for (int i = 0; i < numberOfTokens; i++) {
            if (i == numberOfTokens - 1) {
                i_orderByArray[i] = tempString.trim();
            }
            else {
                i_orderByArray[i] =
                        tempString.substring(0, tempString.indexOf(",")).trim();
                tempString =
                        tempString.substring(tempString.indexOf(",") + 1,
                                tempString.length());
            }
        }
    }

    /* ---------------------------------------------------
	 * printSelElementVector accepts a Vector and writes
	 * its contents to stdout.
	 */
    public void printSelElementVector(Vector selElementVector) {
        if (selElementVector.size() > 0) {
            System.out.println("==================================");
            System.out.println("=== SelElement Vector Contents ===");

            for (int i = 0; i < selElementVector.size(); i++) {
                // Each element is cast to String, so the vector must hold Strings.
                String x = (String) (selElementVector.elementAt(i));

                System.out.println("     element = " + x);
            }
        }
    }

    /* ---------------------------------------------------
	 * printFilterVector accepts a Vector and writes
	 * its contents to stdout.
	 */
    public void printFilterVector(Vector conditions) {
        if (conditions.size() > 0) {
            System.out.println("\n=== Filter Vector Contents ===");

            for (int i = 0; i < conditions.size(); i++) {
                Filter x = (Filter) conditions.elementAt(i);
                System.out.println("++ Conditon +++++++ " + i);
                System.out.println(" condition logicbinder  = "
                        + x.getLogicBinder());
                System.out.println(" condition leftOperand  = "
                        + x.getLeftOperand());
                System.out.println(" condition operator     = "
                        + x.getOperator());
                System.out.println(" condition rightOperand = "
                        + x.getRightOperand());
                System.out.println(" condition betweenOperan= "
                        + x.getBetweenOperand());
                System.out.println(" condition openCount    = "
                        + x.getOpenCount());
                System.out.println(" condition closeCount   = "
                        + x.getCloseCount());

                SqlparseYaccStackElement temp = null;
                temp = x.getLeftOperandElement();
                System.out.println(" condition leftOperandEl= "
                        + this.i_tree.getParsedSql(temp));
                SqlparseYaccStackElement temp2 = null;
                temp2 = x.getRightOperandElement();
                if (temp2 != null) {
                    System.out.println(" condition rightOperandE= "
                            + this.i_tree.getParsedSql(temp2));
                }
                SqlparseYaccStackElement temp3 = null;
                temp3 = x.getBetweenOperandElement();
                if (temp3 != null) {
                    System.out.println(" condition BetweenOperandE= "
                            + this.i_tree.getParsedSql(temp3));
                }
            }
        }
    }

    /* ---------------------------------------------------
	 * printOrderByArray writes the order by array
	 * to stdout.
	 */
    public void printOrderByArray() {
        // i_orderByArray must have been built, because it is null until then.
        if (this.i_orderByArray.length > 0) {
            System.out.println("\n=== OrderBy Array Contents ===");

            for (int i = 0; i < this.i_orderByArray.length; i++) {
                String x = this.i_orderByArray[i];
                System.out.println(" order By = " + x);
            }
        }
    }

    /* ---------------------------------------------------
	 * printGlobalVariableVector writes the global variables
	 * to stdout.
	 */
    public void printGlobalVariableVector() {
        if (this.i_globalList.size() > 0) {
            System.out.println("\n=== Global Variable Vector Contents ===");

            for (int i = 0; i < this.i_globalList.size(); i++) {
                GlobalVariable gv =
                        (GlobalVariable) this.i_globalList.elementAt(i);

                System.out.println("   Global variable = " + gv.getIdentifier());
            }
        }
    }

    /* ---------------------------------------------------
	 * printLocalVariableVector writes the local variables
	 * to stdout.
	 */
    public void printLocalVariableVector() {
        if (this.i_promptList.size() > 0) {
            System.out.println("\n=== Local Variable Vector Contents ===");

            for (int i = 0; i < this.i_promptList.size(); i++) {
                PromptableVariable pv =
                        (PromptableVariable) this.i_promptList.elementAt(i);

                System.out.println("   Local Variable = " + pv.getIdentifier());
            }
        }
    }

    protected void writeDebugInfo() {

        i_trace.println("PARSE", 2L, i_user, "ORIGNAL SQL STATEMENT: " + this.i_originalSql);
        i_trace.println("PARSE", 2L, i_user, "PROMPT VARIABLES: " + i_promptList.size());
        if (i_promptList.size() > 0) {
            Enumeration e = i_promptList.elements();
            PromptableVariable ref;
            while (e.hasMoreElements()) {
                ref = (PromptableVariable) e.nextElement();
                i_trace.println("PARSE", 2L, i_user, ref.getIdentifier());
            }
        }
    }

    /**
     * This overloads equals instead of overriding equals(Object), so collections and other callers
     * that use equals(Object) do not reach it.
     */
    public boolean equals(PromptableStatement passedObj) {

        if (this.i_reconstructedSql.equals(passedObj.getReconstructedSql())
                && this.i_originalSql.equals(passedObj.getOriginalSql())
                && this.i_promptList.equals(passedObj.getPromptableVariables())) {
            return true;
        }
        else {
            return false;
        }
    }

    public String toString() {
        return "PromptableStatement:#originalSql:"
                + this.i_originalSql
                + ":#reconstructedSql:"
                + this.i_reconstructedSql
                + ":#prompList:"
                + this.i_promptList.toString();
    }
}
