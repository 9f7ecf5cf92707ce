package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.qualara.databaseutil.GenericDatabaseMetadata;

import java.sql.Connection;
import java.util.Iterator;

/**
 * 
 * This class is designed to accept a PromptableStatement, and a Connection from a database
 * and generate "runtime sql" from a parsed tree.
 *
 */
public class ReconstructSQL {
	
	static final String COPYRIGHT = "Copyright 1998-2005 Example Corp.";

    ReconstructSQL() {
        super();
    }

    /**
     * @param promptable the parsed statement
     * @param connection the database connection
     * @return the runtime sql
     */
    public static String generateRunTimeSQL(PromptableStatement promptable,
            Connection connection) {
        return generateRunTimeSQL(promptable,connection,null);
    }
    
    /**
     * @param promptable the parsed statement
     * @param connection the database connection
     * @param overRideDriverClassName driver class name to use instead of the connection's, or null
     * @return the runtime sql
     */
    public static String generateRunTimeSQL(PromptableStatement promptable,
            Connection connection, String overRideDriverClassName ) {

        String myResult = null ;
        
        // Make sure i_orderBy is set if necessary before we do anything.
        promptable.checkOrderByOnTree();
        
        // The passes below change lexemes and child arrays in place, so they run on this clone and
        // not on the statement the caller passed in.
        PromptableStatement promptableStatement = (PromptableStatement) promptable
                .clone();

        // Get the metaData from this presumably open connection
        GenericDatabaseMetadata metaData =
               GenericDatabaseMetadata.getGenericDatabaseMetadata(connection, overRideDriverClassName);

        // Each pass walks the whole tree and sees the edits of the passes before it. For example,
        // a CONVERT rewritten to CAST here is already CAST when function escapes are checked.
        checkDataTypes(promptableStatement, metaData); // Check data conversions
        checkFunctionEscapes(promptableStatement, metaData); // Check function escapes
        checkOuterJoinEscapes(promptableStatement, metaData); // Check outer join escapes
        replaceDelimiters(promptableStatement, metaData); // Change the delimiter for qualified tableNames if necessary

        // The SQL text is rendered from the edited tree, and dropUnusedVariables then works on
        // that text, not on the tree.
        myResult = promptableStatement.getSelect() ;
        myResult = promptableStatement.dropUnusedVariables( myResult ) ;
        
        return( myResult ) ;
    }

    /**
     * Get the data types from the driver and convert them if necessary
     * 
     */
    static void checkDataTypes(PromptableStatement promptableStatement,
            GenericDatabaseMetadata metaData) {
        // The iterator never returns the root itself, only its descendants in depth-first order.
        SSYaccStackElement q_tree = promptableStatement.i_tree.treeRoot();
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement) q_tree; // There's always a top;
        Iterator itr = elem.iterator();
        while (itr.hasNext()) {
            elem = (SqlparseYaccStackElement) itr.next();
            switch (elem.getScType()) {
            // By the production shown below, the children are 0 the function name, 3 the comma and
            // 4 the data type.
            case 79:
            case 104:
                // function('CONVERT' SS_LPAREN A_value_expression SS_COMMA
                // Q_data_type SS_RPAREN) {
                // The only thing we need to do is make sure the
                // "Q_data_type" is native
                if (!metaData.supportsConvert()) {
                    // The driver cannot take CONVERT, so the node is rewritten in place as
                    // CAST(value AS type).
                    changeFunctionConvert(promptableStatement, elem, metaData);
                } else { 
                    // metaData knows if we need this
                    String sqlType = promptableStatement.i_tree.getParsedSql(
                            elem.getSubTree(4)).trim();
                    String nativeType = metaData.convertDataType(sqlType);
                    // A null result means no mapping applies, and the type text is left as parsed.
                    if (nativeType != null) {
                        setNewLexeme(elem.getSubTree(4), nativeType);
                    } 
                }
                break;
            default:
            }
        }
    }

    /**
     * Join escapes are either added or stripped, never both, depending on the driver.
     */
    static void checkOuterJoinEscapes(PromptableStatement promptableStatement,
            GenericDatabaseMetadata metaData) {
        if (metaData.requiresOJEscapes()) {
            // The only case we have to handle here is
            // joined_table: table_reference SS_JOIN table_reference join_specification
            addJoinEscapes(promptableStatement, metaData);
        } else {
            removeOuterJoinEscapes(promptableStatement, metaData);
        }
    }

    /**
     * Only the first type-89 join met in depth-first order can be wrapped. A CROSS join, or an
     * existing type-94 escape node met first, clears first, so nothing later is wrapped. The "{oj"
     * node added here has type 94, so it clears first too.
     */
    static void addJoinEscapes(PromptableStatement promptableStatement,
            GenericDatabaseMetadata metaData) {
        SSYaccStackElement q_tree = promptableStatement.i_tree.treeRoot();
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement) q_tree; // There's always a top;
        Iterator itr = elem.iterator();
        String joinType =null;
        boolean first = true;
        while (itr.hasNext()) {
            elem = (SqlparseYaccStackElement) itr.next();
            switch (elem.getScType()) {
            case 89:
                //table_reference SS_JOIN table_reference join_specification
                if (first) {
                    joinType = promptableStatement.i_tree
                            .getParsedSql(
                                    elem.getSubTree(1)).trim();
                    // Child 1 is the join keyword text, trimmed and compared ignoring case.
                    if (joinType.compareToIgnoreCase(SQLParserConstants.CROSS) == 0) {
                        // A CROSS join gets no "{oj"
                        first = false;
                        continue;
                    } 
                    if (first) { // if no change to the flag.
                       // Only the first joined statement, if it is not
                       // a CROSS join, is capped with a join escape.
                       addJoinEscape(elem); 
                       first = false;
                    }
                }
                break;
            case 94:
                first = false;
                break;
                
            default:
            }
        }
    }

    /**
     * Rebuilds the child array with "{oj" in front and "}" at the end. For example, 4 children
     * become 6, with the old ones at 1 to 4. The "{oj" node gets type 94 so the removal pass would
     * recognise it.
     */
    static void addJoinEscape(SSYaccStackElement elem) {
        SqlparseYaccStackElement elemIn = (SqlparseYaccStackElement) elem;
        //"{oj"
        SqlparseYaccStackElement ojElement = new SqlparseYaccStackElement();
        // "}";
        SqlparseYaccStackElement closeElem = new SqlparseYaccStackElement();
        ojElement.setLexeme(new SSLexLexeme(SQLParserConstants.OPEN_BRACKET_OJ, -1));
        ojElement.setScType(94);
        closeElem.setLexeme(new SSLexLexeme(SQLParserConstants.CLOSE_BRACKET, -1));
        int currSize = elemIn.getSubTreeSize();
        SSYaccStackElement[] tempSubTree = new SSYaccStackElement[currSize + 2];
        System.arraycopy(elemIn.m_subTree, 0, tempSubTree, 1, currSize);
        tempSubTree[0] = ojElement;
        tempSubTree[tempSubTree.length - 1] = closeElem;
        elemIn.m_subTree = tempSubTree;
        elemIn.m_subTreeSize = currSize + 2;
    }
    
    /**
     * Precondition: a type-94 node has at least two children. Only when child 1 reads OJ are the
     * first, second and last lexemes nulled. The nodes stay, so no sibling index shifts.
     */
    static void removeOuterJoinEscapes(PromptableStatement promptableStatement,
            GenericDatabaseMetadata metaData) {
        SSYaccStackElement q_tree = promptableStatement.i_tree.treeRoot();
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement) q_tree;
        Iterator itr = elem.iterator();
        while (itr.hasNext()) {
            elem = (SqlparseYaccStackElement) itr.next();
            switch (elem.getScType()) {
            case 94: {
                SqlparseYaccStackElement subElem = (SqlparseYaccStackElement) elem.getSubTree(1);
                int currSize2 = elem.getSubTreeSize();
                if (subElem.lexeme() != null) {
                    String token = new String(subElem.lexeme().lexeme()).trim();
                    if (token.equalsIgnoreCase(SQLParserConstants.OJ)) {
                        // blank out "{", "oj" and the closing "}"
                        elem.getSubTree(0).setLexeme(null);
                        elem.getSubTree(1).setLexeme(null);
                        elem.getSubTree(currSize2 - 1).setLexeme(null);
                    }
                }
                break;
            }
            default:
            }
        }
    }
    
    /**
     * haveFNs and functionName are reset for every node, so no state leaks from one function node
     * to the next.
     */
    static void checkFunctionEscapes(PromptableStatement promptableStatement, 
            GenericDatabaseMetadata metaData) {
        boolean haveFNs = false;
        boolean FNEnabled = metaData.requiresFunctionEscapes();
        String functionName = "";
        SSYaccStackElement q_tree = promptableStatement.i_tree.treeRoot();
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement) q_tree;
        Iterator itr = elem.iterator();
        while (itr.hasNext()) {
            elem = (SqlparseYaccStackElement) itr.next();
            haveFNs = false;
            functionName = "";
            switch (elem.getScType()) {
            case 55: 
            case 100: {
                
                // The function call can be inside of a function escape or a simple function call.
                // The function escape would be the subTree
                SqlparseYaccStackElement sub = (SqlparseYaccStackElement)elem.getSubTree(0); 
                // At this point subTree should be either:
                // simple_function_call, function_escape, or aggregate_function
                SqlparseYaccStackElement subAgain = (SqlparseYaccStackElement)sub.getSubTree(0);
                // Type 57 is skipped without any escape change.
                if ( subAgain.getScType() == 57 ) { 
                    // leave this one alone
                    continue;
                }
                
                // Types 78 and 56 mean the call is already inside an escape. 78 is the type
                // addEscape gives its "{fn" node. The name is then found at child 2, child 0.
                if ( subAgain.getScType() == 78 || subAgain.getScType() == 56) {
                    // already inside a function escape
                    haveFNs = true;
                    functionName = promptableStatement.i_tree.getParsedSql(subAgain.getSubTree(2).getSubTree(0)).trim();
                } else {
                    functionName = promptableStatement.i_tree.getParsedSql(sub.getSubTree(0)).trim();
                }
                // We need to know if the function has a child that is
                // "ALL|DISTINCT" and if the function is in our exception map
                if ((sub.getSubTreeSize() > 0) &&
                    (((SqlparseYaccStackElement)sub.getSubTree(0)).getScType() == 24) ||
				        (( subAgain.getSubTreeSize() > 0) && 
				        ( ((SqlparseYaccStackElement)subAgain.getSubTree(0)).getScType() == 117) )){
                    // if there's an all or distinct as the first child, don't even try!
                    continue;
                }
                
                // A function in the driver's exception list gets the opposite escaping of the
                // driver default.
                boolean inExceptionList = metaData.isFunctionAnException(functionName);
                // if this is an escaped function, adjust it: 
                if (haveFNs){
                    adjustFunctionEscapes(subAgain, haveFNs, FNEnabled, inExceptionList);
                // otherwise, adjust the outer function: 
                } else {
                    adjustFunctionEscapes(elem, haveFNs, FNEnabled, inExceptionList);
                }
                break;
            }
            default:
            }
        }
    }
    
    /**
     * An escape is wanted when FNEnabled differs from inExceptionList, that is (true, false) or
     * (false, true). An escaped call that is not wanted loses its brackets, and an unescaped call
     * that is wanted gains them. Every other combination is left as is.
     */
    static void adjustFunctionEscapes(SSYaccStackElement elem, boolean haveFNs, 
            boolean FNEnabled, boolean inExceptionList){
        
        if (haveFNs){
            if ((!FNEnabled && !inExceptionList) ||
              (FNEnabled && inExceptionList)){
                // Remove all function escape brackets.
                removeEscape(elem);
            } 
        } else {
            if ((FNEnabled && !inExceptionList) ||
                (!FNEnabled && inExceptionList)){
                // Add function escape brackets.
                addEscape(elem);
            }
        }
    }
    
    /**
     * The brackets wrap the children of elem's child 0, not elem's own children. That child array
     * grows by 2.
     */
    static void addEscape(SSYaccStackElement elem) {
        SqlparseYaccStackElement elemIn = (SqlparseYaccStackElement) elem;
        //"{fn"
        SqlparseYaccStackElement fnElement = new SqlparseYaccStackElement();
        // "}";
        SqlparseYaccStackElement closeElem = new SqlparseYaccStackElement();
        fnElement.setLexeme(new SSLexLexeme("{fn", -1));
        fnElement.setScType(78);
        closeElem.setLexeme(new SSLexLexeme(SQLParserConstants.CLOSE_BRACKET, -1));
        int currSize = elemIn.getSubTree(0).getSubTreeSize();
        SSYaccStackElement[] tempSubTree = new SSYaccStackElement[currSize + 2];
        System.arraycopy(elemIn.getSubTree(0).m_subTree, 0, tempSubTree, 1, currSize);
        tempSubTree[0] = fnElement;
        tempSubTree[tempSubTree.length - 1] = closeElem;
        elemIn.getSubTree(0).m_subTree = tempSubTree;
        elemIn.getSubTree(0).m_subTreeSize = currSize + 2;
    }

    /**
     * Same rule as the OJ removal: if child 1 reads FN, the first, second and last lexemes are
     * nulled and the nodes remain in place.
     */
    static void removeEscape(SSYaccStackElement elem) {
        SqlparseYaccStackElement subElem = (SqlparseYaccStackElement) elem.getSubTree(1);
        int currSize2 = elem.getSubTreeSize();
        if (subElem.lexeme() != null) {
            String token = new String(subElem.lexeme().lexeme()).trim();
            if (token.equalsIgnoreCase(SQLParserConstants.FN)) {
                // blank out "{", "fn" and the closing "}"
                elem.getSubTree(0).setLexeme(null);
                elem.getSubTree(1).setLexeme(null);
                elem.getSubTree(currSize2 - 1).setLexeme(null);
            }
        }
    }

    static void replaceDelimiters(PromptableStatement promptableStatement, 
            GenericDatabaseMetadata metaData){
        SSYaccStackElement q_tree = promptableStatement.i_tree.treeRoot();
        String metaDataDelimiter = metaData.getSeparator();
        // A null, empty or "." separator leaves names unchanged.
        if ((metaDataDelimiter == null) || (metaDataDelimiter.length() == 0) || metaDataDelimiter.equals(SQLParserConstants.DECIMAL_POINT)){
            // Don't do anything;
            return;
        }
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement) q_tree;
        Iterator itr = elem.iterator();
        while (itr.hasNext()) {
            elem = (SqlparseYaccStackElement) itr.next();
            switch (elem.getScType()) {
            case 1: 
                // REGULARATOM
                if (elem.lexeme() != null) {
                    StringBuffer qualifiedName = new StringBuffer(
                            new String(elem.lexeme().lexeme()).trim());
                    // Only the last "." of a qualified name is replaced. With "/" as the
                    // separator, "A.B.C" becomes "A.B/C". An index of 0 or less leaves the name as
                    // it is.
                    int index = SqlparseYaccClass.findLastDelimiter(qualifiedName, SQLParserConstants.DECIMAL_POINT_CHAR);
                    if (index > 0) {
                        qualifiedName.replace(index, index
                                + metaDataDelimiter.length(), metaDataDelimiter);
                    }
                    // The lexeme is reset even when the name is unchanged, so it always ends up
                    // trimmed.
                    elem.setLexeme(new SSLexLexeme(qualifiedName.toString(), -1));
                }
                break;
            case 59: 
                // separator
                if (elem.lexeme() != null) {
                    // Separator nodes have their whole lexeme replaced.
                    elem.setLexeme(new SSLexLexeme(String.valueOf(metaDataDelimiter), -1));
                }
                break;

            default:
            }
        }
    }
    /**
     * Rewrites CONVERT(value, type) as CAST(value AS type) by changing the lexemes
     * of the function name, the separator and the data type.
     */

    static void changeFunctionConvert(PromptableStatement promptableStatement,
            SSYaccStackElement q_tree,
            GenericDatabaseMetadata metaData) {
        // We already know the lexemes of this tree, we'll just change them
        String sqlType = promptableStatement.i_tree.getParsedSql(
                q_tree.getSubTree(4)).trim();
        String nativeType = metaData.convertDataType(sqlType);
        // CONVERT(x, INTEGER) becomes CAST(x AS INTEGER). The parentheses and the value child are
        // kept.
        setNewLexeme(q_tree.getSubTree(0), "CAST");
        setNewLexeme(q_tree.getSubTree(3), "AS");
        if (nativeType != null) {
            setNewLexeme(q_tree.getSubTree(4), nativeType);
        }
    }

    /**
     * Drops the node's children so it renders as the single token. scType -1 keeps later passes
     * from matching the node again. A null token leaves no lexeme.
     */
    private static void setNewLexeme(SSYaccStackElement q_tree, String token) {
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement)q_tree;
        elem.m_subTree = null;
        elem.m_subTreeSize = 0;
        SSLexLexeme newLexeme = null;
        if (token != null) {
            newLexeme = new SSLexLexeme(token,0);
        }
        elem.setLexeme(newLexeme);
        elem.setScType(-1);
    }
}
