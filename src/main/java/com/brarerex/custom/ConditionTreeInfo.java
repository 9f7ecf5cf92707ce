/*
 * Walks a parsed condition subtree once, in the constructor, and collects the text of type-3 nodes
 * as referenced columns and the type-99 nodes themselves as string literals. Meeting a node of
 * type 55 or 85 sets a flag that stops all further collecting and recursion. getReferencedColumn
 * then reports a column only when exactly one was found and no such node was met. blankPadLiterals
 * rewrites the collected literal nodes in place, turning each one into a leaf that holds the new
 * quoted text.
 */
package com.brarerex.custom;

import com.sandstone.vparse.SSLexLexeme;
import com.sandstone.vparse.SSYaccStackElement;
import com.brarerex.Trace;
import com.brarerex.sqlparse.SqlparseYaccStackElement;

import java.util.Vector;

public class ConditionTreeInfo {
    public static final String COPYRIGHT =
                   "Licensed Materials - Property of Example \n\n" +
                   "Example Products: Sample(R) Reporting \n\n" +
                   "(C) Copyright Example Corp. " +  "2005, 2012" +
                    " \n\nUS Government Users Restricted Rights - Use, duplication or disclosure " + 
                    "restricted by GSA ADP \nSchedule Contract with Example Corp." + "\n";


    /**
     * The root of the condition tree; its own type is never checked, only the types of its
     * subtrees.
     */
    SqlparseYaccStackElement i_treeNode = null;
    Vector i_referencedColumns = new Vector();
    Vector i_stringLiterals = new Vector();
    private Trace i_trace = null;
    private boolean i_traceEnabled = false;
    private String i_user = null;
    /**
     * Shared by the whole walk and never reset, so once it is set, later siblings and all pending
     * recursion collect nothing.
     */
    boolean i_inScalarFunction = false;

    public ConditionTreeInfo(SqlparseYaccStackElement treeNode, Trace trace, String userName) {
        i_treeNode = treeNode;
        i_user = userName;
        i_trace = trace;

        if (i_trace == null) {
            i_traceEnabled = false;
        } else  {
            // Whether tracing is on is decided once here; a null trace turns it off.
            i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 3L, "*CURRENT");
        }

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user, "ConditionTreeInfo.ConditionTreeInfo: ...");

        }

        initializeInternal(i_treeNode);
    }

    /**
     * For subtrees of types [3, 55, 99] in that order, the column is collected first, then the
     * flag is set and the literal is skipped, so the order of children matters.
     */
    private void initializeInternal(SSYaccStackElement tree) {

        // Return immediately if this tree is a parent of a scalar function
        if (i_inScalarFunction) {
            return;
        }

        SqlparseYaccStackElement treeNode = (SqlparseYaccStackElement)tree;

        // Walk the subtrees of this tree
        int n = treeNode.getSubTreeSize();
        if (n > 0 ) {
            for (int i = 0; i < n; i++ ) {
                SqlparseYaccStackElement subTree = (SqlparseYaccStackElement)treeNode.getSubTree(i);
                int nodeType = subTree.getScType();
                switch (nodeType) {
                    case 55:
                        // if we are a scalar function, do not recurse further 
                        i_inScalarFunction = true;
                        break;

                    case 85:
                        // if we are a scalar function, do not recurse further 
                        i_inScalarFunction = true;
                        break;

                    case 3:
                        if (! i_inScalarFunction) {
                            String referencedColumn = getLexeme(subTree);
                            if (referencedColumn != null) {
                                i_referencedColumns.addElement(referencedColumn);
                            }
                        }
                        break;

                    case 99:
                        if (! i_inScalarFunction) {
                            i_stringLiterals.addElement(subTree);
                        }
                        break;

                    default:
                        if (! i_inScalarFunction) {
                            // Any other node type is searched recursively for columns and literals
                            // at deeper levels.
                            initializeInternal(subTree);
                        }
                        break;
                }
            }
        }
    }

    private String getLexeme(SSYaccStackElement elem) {
        StringBuffer parsedSql = new StringBuffer();
        getLexemeRecursive(elem,parsedSql);
        return parsedSql.toString();
    }

    /**
     * Builds the text in post-order, children first and then the node's own lexeme, with no
     * separators, so leaves T1, "." and COL give "T1.COL".
     */
    private void getLexemeRecursive(SSYaccStackElement elem, StringBuffer parsedSql) {
        for (int i = 0; i < elem.getSubTreeSize(); i++) {
            getLexemeRecursive(elem.getSubTree(i),parsedSql);
        }
        if (elem.lexeme() != null) {
            char[] lexemes = elem.m_lexeme.m_lexeme;
            for (int j = 0; j < lexemes.length; j++) {
                parsedSql.append(lexemes[j]);
            }
        }
    }    

    /**
     * Turns the node into a leaf: its children are dropped, its lexeme is replaced (or set to null
     * when token is null), and its type becomes -1, which matches none of the cases handled in
     * initializeInternal.
     */
    private static void setNewLexeme(SSYaccStackElement element, String token) {
        SqlparseYaccStackElement elem = (SqlparseYaccStackElement)element;
        elem.m_subTree = null;
        elem.m_subTreeSize = 0;

        SSLexLexeme newLexeme = null;
        if (token != null) {
            newLexeme = new SSLexLexeme(token,0);
        }
        elem.setLexeme(newLexeme);
        elem.setScType(-1);
    }    

    /**
     * Each collected literal includes its quotes. A literal with a % has its inner text trimmed
     * and is requoted without padding. Any other literal shorter than maxLiteralSize + 2 gets
     * spaces on the left; for example, with a maximum of 5, 'AB' (length 4) becomes '   AB'.
     * Longer literals are left as they are.
     */
    public void blankPadLiterals(int maxLiteralSize) {

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user, "ConditionTreeInfo.blankPadLiterals: ...");
        }


        int numberOfLiterals = i_stringLiterals.size();

        if (numberOfLiterals > 0) {
            for (int i = 0; i < numberOfLiterals; i++) {
                SqlparseYaccStackElement literalNode = (SqlparseYaccStackElement)i_stringLiterals.elementAt(i);
                String literal = getLexeme(literalNode);
                if (literal != null) {
                    int strLen = literal.length();
                    // The quotes are dropped and the inside is trimmed before the wildcard test,
                    // so the test looks only at the content.
                    String tempLiteral = literal.substring(1,strLen - 1).trim();

                    if (! checkForWildCardCharacter(tempLiteral)) {
		                // The length tested includes both quotes and any inner spaces, so padding
		                // is needed only when the quoted text is under the maximum plus its two
		                // quotes.
		                if (strLen < maxLiteralSize + 2) {
		                    literal = literal.substring(1,literal.length() -1).trim();
		                    strLen = literal.length();
		                    StringBuffer sb = new StringBuffer("'");
		                    for (int j = 0; j < maxLiteralSize - strLen; j++) {
		                        sb.append(" ");
		                    }
		                    sb.append(literal).append("'");
		                    setNewLexeme(literalNode,sb.toString());
		                }
                    } else {
                    	 String newLiteral = "'" + tempLiteral + "'";
                    	 setNewLexeme(literalNode, newLiteral);
                    }           
                    
                }
            }

        }       
    }


    /**
     * Only % counts as a wildcard here.
     */
    public boolean checkForWildCardCharacter(String literal) {
        if (literal.contains("%")) {
            return true;
        }

        return false;
    }


    public String getReferencedColumn() {

        if (i_traceEnabled) {
            i_trace.println("CUSTOM", 2L, i_user, "ConditionTreeInfo.getReferencedColumn: ...");
        }


        String referencedColumn = null;
        // Zero columns or more than one, or any scalar-function node seen during the walk, gives
        // null.
        if (i_referencedColumns.size() == 1 && !i_inScalarFunction) {
            referencedColumn = (String)i_referencedColumns.elementAt(0);
        }

        return referencedColumn;
    }
}
