package com.brarerex.custom;

import com.sandstone.vparse.SSLexLexeme;
import com.brarerex.sqlparse.SqlparseYaccStackElement;

import java.util.Objects;
import java.util.Vector;

/**
 * One column reference in a parsed SQL statement, tied to its parse node so the node's text can be
 * rewritten. References added with addReference are rewritten along with it.
 */
public class ParseTreeColumnRef {

	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Corp. \n\nSample Products: Sample(R) Reporting \n\n(C) Copyright Sample Corp. 2005, 2013 \n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \nSchedule Contract with Sample Corp.\n"; //$NON-NLS-1$

	private String i_qualName;
	// column name or '*'
	private String i_columnName;
	// column's 'as' name; null if none (a la select colname as newname)
	private String i_designatedName;
	// parse level for subqueries; 0 for top-level query
	private int i_subqueryLevel;
	// 'true' if there is a qualifier prepending the column name
	// (i.e. expression of the form table.column, where i_qualName
	// =='table' and i_columnName=='column')
	private boolean i_isQualified;

	// 'true' if there is a 'as' name; false if none
	private boolean i_hasDesignatedName;
	// i_columnName+i_subqueryIdentifier+i_inGroupByClause (+i_qualName if
	// qualified column)
	private String i_key;
	// Identifier of Subquery (used for strongly connected in-line views)
	private int i_subqueryIdentifier;
	private SqlparseYaccStackElement i_yacc;
	private SqlparseYaccStackElement i_parentYacc = null;
	// cached hash code; -1 until computed
	private int i_hashValue = -1;

	// ParseTreeColumnRef occurrences of this column that are changed
	// together with this one
	private Vector	 i_refs	= new Vector();

	// true if this columnref was referenced in a select-list
	private boolean	 i_inSellist = false;

	// true if this columnref was referenced in a GroupBy clause
	private boolean i_inGroupByClause= false;

	private boolean	 debug=false;

	// flags telling in which part of the statement the column reference occurs
	private boolean isInCase =false;
	private boolean isInWhere = false;
	private boolean isInCast = false;
	private boolean isInFrom = false;
	private boolean isInCalculation = false;

	public boolean isInCalculation() {
		return isInCalculation;
	}

	public boolean isInWhere() {
		return isInWhere;
	}

	public void setInCalculation(boolean isInCalculation) {
		this.isInCalculation = isInCalculation;
	}

	public void setInWhere(boolean isInWhere) {
		this.isInWhere = isInWhere;
	}

	public boolean isInCase() {
		return isInCase;
	}

	public void setInCase(boolean isInCase) {
		this.isInCase = isInCase;
	}

	public boolean isInCast() {
		return isInCast;
	}

	public void setInCast(boolean isInCast) {
		this.isInCast = isInCast;
	}

	public boolean isInFrom() {
		return isInFrom;
	}

	public void setInFrom(boolean isInFrom) {
		this.isInFrom = isInFrom;
	}

	public ParseTreeColumnRef(SqlparseYaccStackElement elem,
			SqlparseYaccStackElement parent, int levelCounter,
			boolean inSellist, boolean inGroupByClause) {

		this.i_inGroupByClause = inGroupByClause;

		i_inSellist = inSellist;
		i_yacc = elem;
		i_parentYacc= parent;
		i_qualName = null;
		i_columnName = null;
		i_designatedName = null;
		i_subqueryLevel = levelCounter;
		i_isQualified = false;
		i_hasDesignatedName = false;
		i_subqueryIdentifier = elem.getSubqueryIdentifier();

		// qualifier and/or columnName will be set below
		for (int j=0; j<elem.getSubTreeSize(); j++) {

			int elementSubTreeType = ((SqlparseYaccStackElement) elem
					.getSubTree(j)).getScType();


			switch (elementSubTreeType) {
			case 8 : // qualifier
				i_qualName =
					new String(elem.getSubTree(j).lexeme().lexeme());
				i_isQualified = true;
				break;
			case 3: // column name
				i_columnName =
					new String(elem.getSubTree(j).lexeme().lexeme());
				break;
			case 10: // 'as' name
				i_designatedName =
					new String(elem.getSubTree(j).lexeme().lexeme());
				i_hasDesignatedName = true;
				break;
			default:
				break;
			}
		}

		// For example, column CUSNO with subquery identifier 2, outside GROUP BY, qualified by T1,
		// gives "T1CUSNO2false". A null column name appears as "null".
		i_key = i_columnName + new Integer(i_subqueryIdentifier).toString()+ i_inGroupByClause;

		if (i_isQualified) {
			i_key = i_qualName+i_key;
		}


	}

	public ParseTreeColumnRef(SqlparseYaccStackElement elem,
			SqlparseYaccStackElement parent, int levelCounter, boolean inGroupByClause) {
		this(elem, parent, levelCounter, false, inGroupByClause);
	}

	// reference of the form '*' or <qualifier>.'*'; columnName is either
	// '*' or the qualifier
	public ParseTreeColumnRef(SqlparseYaccStackElement elem,
			SqlparseYaccStackElement parent, String columnName, int levelCounter, boolean inGroupByClause) {

		// columnName must not be null. The column name is always "*", and any other value is taken
		// as the qualifier.
		this.i_inGroupByClause = inGroupByClause;

		i_yacc = elem;
		i_parentYacc= parent;
		i_qualName = null;
		i_isQualified = false;
		i_columnName = "*";
		i_subqueryLevel = levelCounter;
		i_subqueryIdentifier = elem.getSubqueryIdentifier();
		i_designatedName = null;
		i_hasDesignatedName = false;

		if (!columnName.equals("*")) {
			i_qualName = columnName;
			i_isQualified = true;
		}

		i_key = i_columnName + new Integer(i_subqueryLevel).toString()+ i_inGroupByClause;

		if (i_isQualified) {
			i_key = i_qualName+i_key;
		}

	}

	public void addReference(ParseTreeColumnRef ref) {
		i_refs.addElement(ref);
	}

	public void changeColumnReference(String newname){
		internalChangeColumnReference(newname, null, 0, false);
	}

	public void changeColumnReference(String newname, String newAs, int function)
	{
		internalChangeColumnReference(newname, newAs, function, true);
	}

	public void changeColumnReference(String newname, String newAs, int function, boolean checkIfInFunction){
		internalChangeColumnReference(newname, newAs, function, checkIfInFunction);
	}

	public void changeColumnReference(String newname, String newAs)
	{
		internalChangeColumnReference(newname, newAs, 0, false);
	}

	// Replaces the parse node's text with newname (plus an 'AS' name where
	// one applies), unless checking is requested and the reference is nested
	// within 'function'; then does the same for all added references
	private void internalChangeColumnReference(String newname, String newAs, int function, boolean checkIfInFunction)
	{
		// With checking off, the node is always rewritten. With checking on, it is skipped only
		// when the parent's leftmost descent reaches a node of type function. Added references are
		// processed below either way, each with its own check.
		if (!checkIfInFunction || (checkIfInFunction && !isFunction(i_parentYacc, function)))
		{
			String newnameExtended = newname;
			if (newAs != null)
			{
				// An AS name is appended only for a select-list reference that has no parent node
				// and is outside a calculation. An existing AS name takes precedence over newAs.
				if (i_inSellist && (i_parentYacc == null) && (!isInCalculation))
				{
					if (!i_hasDesignatedName) {
						i_designatedName = newAs;
						i_hasDesignatedName = true;
						newnameExtended = newname + " AS " + newAs;
					}
					else
					{
						newnameExtended = newname + " AS " + i_designatedName;
					}
				}
				else
				{
					// Anywhere else the AS name is dropped, because the rewritten node then holds
					// only newname.
					i_designatedName = null;
					i_hasDesignatedName = false;
				}
				// Clearing the subtree turns the node into a single leaf whose lexeme is the new
				// text, replacing the qualifier, name and AS children.
				i_yacc.m_subTree = null;
				i_yacc.m_subTreeSize = 0;
				i_yacc.setLexeme(new SSLexLexeme(newnameExtended, 0));
			}
			else
			{
				// Without newAs, a stored AS name is kept in the rewritten text.
				if (i_hasDesignatedName) {
					newnameExtended = newname + " AS " + i_designatedName;
				}
				i_yacc.m_subTree = null;
				i_yacc.m_subTreeSize = 0;
				i_yacc.setLexeme(new SSLexLexeme(newnameExtended, 0));
			}
		}

		// This runs whether or not this node was rewritten.
		for ( int i=0; i<i_refs.size(); i++ ){
			ParseTreeColumnRef ref = (ParseTreeColumnRef)i_refs.elementAt(i);
			ref.internalChangeColumnReference(newname, newAs, function, checkIfInFunction);
		}
	}



	// true if the leftmost descent below yacc reaches a node of type 'function'
	private boolean isFunction(SqlparseYaccStackElement yacc, int function)
	{
		// A null parent, or a parent without children, counts as not being inside the function.
		if ((yacc != null) && (yacc.getSubTreeSize() != 0))
		{
			SqlparseYaccStackElement child = (SqlparseYaccStackElement)yacc.getSubTree(0);
			while (child != null)
			{
				// At type 56 the descent follows child index 2, at type 57 child index 1, and at
				// any other type child 0.
				int scType = child.getScType();
				if (scType == function)
				{
					return true;
				}
				else if (scType == 56)
				{
					child = (SqlparseYaccStackElement)child.getSubTree(2);
				}
				else if (scType == 57)
				{
					child = (SqlparseYaccStackElement)child.getSubTree(1);
				}
				else
				{
					child = (SqlparseYaccStackElement)child.getSubTree(0);
				}
			}
		}
		return false;
	}

	// Returns the node in the parse tree associated with this column
	// reference that must be replaced
	public SqlparseYaccStackElement getYacc() {
		return i_yacc;
	}

	public SqlparseYaccStackElement getParentYacc() {
		return i_parentYacc;
	}

	public int getSubqueryIdentifier(){
		return i_subqueryIdentifier;
	}

	public String getKey(){

		// The key is recomputed on every call, overwriting the constructor's value, and adds the
		// CASE, WHERE and FROM flags. For example, a WHERE reference gives
		// "T1CUSNO2falsefalsetruefalse".
		i_key = i_columnName + new Integer(i_subqueryIdentifier).toString()+ i_inGroupByClause + this.isInCase + this.isInWhere + this.isInFrom;

		if (i_isQualified) {
			i_key = i_qualName+i_key;
		}

		return i_key;
	}

	public boolean isQualified() {
		return i_isQualified;
	}

	public boolean hasDesignatedName() {
		return i_hasDesignatedName;
	}

	// Returns the name of this column's 'qualifier' or null if there is none
	// (i.e. Col name == 'Y.Z', then getQualifier returns 'Y'
	public String getQualifier() {
		return i_qualName;
	}

	// Returns the name of this column (i.e. for a col name='Y.Z',
	// getColumnName returns 'Z'
	public String getColumnName() {
		return i_columnName;
	}

	// Returns the designated name (i.e. for case select Y.Z as 'foo', returns
	// 'foo'
	public String getDesignatedName() {
		return i_designatedName;
	}

	// Returns the subquery level at which this column reference occurred
	// (i.e. if
	// 0 means at the top level of the parse tree, not within any subqueries;
	// 1 means within a subquery;
	// 2 means within a subquery nested within another subquery, etc.
	public int getSubqueryLevel() {
		return i_subqueryLevel;
	}

	public boolean isInGroupByClause() {
		return i_inGroupByClause;
	}

	public String toString() {

		String yacc = "Null";
		String yaccParent = "Null";

		if (i_yacc != null) {
			yacc = i_yacc.toString();
		}

		if (i_parentYacc != null) {
			yaccParent = i_parentYacc.toString();
		}

		String TS = " #";
		return "QualifierName: " + i_qualName
		+ TS + "ColumnName: " + i_columnName
		+ TS + "DesignatedName: " + i_designatedName
		+ TS + "SubqueryLevel: " + i_subqueryLevel
		+ TS + "SubqueryIdentifier: " + i_subqueryIdentifier
		+ " IsInGroup: " + i_inGroupByClause
		+ " IsInCase: " + this.isInCase
		+ " IsInCast: " + this.isInCast
		+ " IsInFrom: " + this.isInFrom
		+ " IsInCalculation: " + this.isInCalculation
		+ " i_yacc=" + yacc
		+ " i_parentYacc=" + yaccParent
		;
	}

	// true if this obj and the passed obj refer to the same column within the
	// same subquery level
	public boolean equals(ParseTreeColumnRef passedObj) {
		if (passedObj==null) {
			return false;
		}
		// Compares the names, qualifier, AS name, subquery level and identifier, and the CASE,
		// FROM and GROUP BY flags. The WHERE, CAST and calculation flags are not compared.
		if (i_isQualified == passedObj.isQualified()
				&& i_hasDesignatedName == passedObj.hasDesignatedName()
				&& i_subqueryLevel == passedObj.getSubqueryLevel()
				&& Objects.equals(i_designatedName, passedObj.getDesignatedName())
				&& Objects.equals(i_columnName, passedObj.getColumnName())
				&& Objects.equals(i_qualName, passedObj.getQualifier())

				&& i_subqueryIdentifier == passedObj.getSubqueryIdentifier()
				&& this.isInCase() == passedObj.isInCase
				&& this.isInFrom() == passedObj.isInFrom
				&& this.isInGroupByClause() == passedObj.isInGroupByClause()
		) {
			return true;
		}
		return false;

	}

	public int hashCode() {
		// The hash is computed once and cached. Only the length of the column name enters, not its
		// text. Example: CUSNO, unqualified, no AS name, level 0, identifier 3 gives (32*5+400) %
		// (1960-818) = 560, then 560 - 0 + 3 = 563. The remainder keeps the sign of its left
		// operand, so an overflowing product can give a negative hash.
		if (i_hashValue == -1) {
			int column= i_columnName.trim().length();
			int qual= i_qualName==null?32:i_qualName.hashCode();
			int designated= i_designatedName==null?400:i_designatedName.hashCode();
			int qualTumbler= i_isQualified? 1219:818;
			int desigTumbler= i_hasDesignatedName? 1967:1960;

			// note: works even if i_isQualified = false, i_hasDesignatedName =
			// false
			i_hashValue = ((qual* column) + (designated)) % (desigTumbler -
					qualTumbler) - i_subqueryLevel+ i_subqueryIdentifier;
		}
		return i_hashValue;
	}
}
