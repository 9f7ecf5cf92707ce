/*
 * Records one variable reference found in a parsed SQL tree. It keeps the parse node, the
 * identifier text read from that node's first child, an optional enclosing condition node, and
 * flags for select-list placement and replacement. Callers read these through getters and flip the
 * replaced flag once they have substituted the variable.
 */
package com.brarerex.sqlparse;

public class GlobalVariable  {

	static final String COPYRIGHT = "Copyright 1998-2003 Example Vendor";

	private String              i_identifier;
	private boolean             i_inSelectList;
	private SqlparseYaccStackElement        i_yacc;
	private boolean             i_replaced;
	private SqlparseYaccStackElement        i_condition;
	/**
	 * Stays false unless the four-argument constructor sets it.
	 */
	private boolean i_isBetweenVariableInSelectList = false;
   //====================================================================

	public GlobalVariable( SqlparseYaccStackElement node, SqlparseYaccStackElement condition, boolean isInSelectList, boolean isBetweenVariableInSelectList )
	{
		this(node, condition, isInSelectList);
		// Assigned after delegating, so the three-argument constructor's setup is kept and only
		// this flag is added.
		i_isBetweenVariableInSelectList = isBetweenVariableInSelectList;
	}

	public GlobalVariable( SqlparseYaccStackElement node, SqlparseYaccStackElement condition, boolean isInSelectList )
	{
		i_yacc = node;
		i_replaced = false;
		// Requires the node to have a child 0 carrying a lexeme; the identifier is that lexeme's
		// text, taken once here.
		i_identifier = new String( node.getSubTree(0).lexeme().lexeme() );
		i_inSelectList = isInSelectList;
		i_condition = condition;
	}

	//====================================================================

	public SqlparseYaccStackElement getConditionYacc() {
		return i_condition;
	}

	//====================================================================

	public SqlparseYaccStackElement getYacc() {
		return i_yacc;
	}

	//====================================================================

	public String getIdentifier() {
		return i_identifier;
	}
	//====================================================================

	public boolean equals(PromptableVariable passedObj) {
		// The other side is a PromptableVariable; a match needs the same identifier text and a
		// node equal under the node's own equals, while condition and flags are ignored.
		if ( (i_identifier.equals(passedObj.getIdentifier()) ) &&
			(i_yacc.equals(passedObj.getYacc()))     ) {
			return true;
		} else {
			return false;
		}
	}

	//====================================================================
	
	public String toString() {
		// Text form combines the node's toString with the identifier.
		return new String("GlobalVariable:"+"#Yacc: "+i_yacc.toString()+":"+"#Identifier: "+i_identifier);
	}

	//====================================================================
	
	public boolean getIsInSelectList() {
		return i_inSelectList;
	}
  //====================================================================
	
	public boolean isBetweenVariableInSelect() {
		return i_isBetweenVariableInSelectList;
	}

	//------------------------------------------------------------------------
	public boolean   getBeenReplaced() {
		// Starts false from the constructor; only setBeenReplaced changes it.
		return i_replaced;
	 } 

	//------------------------------------------------------------------------
	public void setBeenReplaced( boolean boo )
	{
		i_replaced = boo;
	}

}
