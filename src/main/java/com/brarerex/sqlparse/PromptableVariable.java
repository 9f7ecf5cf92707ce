/*
 * Records a promptable variable found in a parsed SQL tree. It keeps the parse node, the
 * identifier text read from the node's first child, an optional enclosing condition node, and
 * flags for select-list placement and for whether a caller has already substituted it. Getters
 * expose each value, and setBeenReplaced is the only mutator.
 */
package com.brarerex.sqlparse;

public class PromptableVariable  {

	static final String COPYRIGHT = "Copyright 1998-2003 Example Vendor";

	private String                        i_identifier;
	/**
	 * Starts false; only setBeenReplaced changes it.
	 */
	private boolean                       i_replaced;
	private boolean                       i_inSelectList;
	private SqlparseYaccStackElement i_yacc;
	private SqlparseYaccStackElement i_condition;
	/**
	 * Stays false unless the four-argument constructor sets it.
	 */
	private boolean i_isBetweenVariableInSelectList = false;

	//====================================================================

	public PromptableVariable( SqlparseYaccStackElement node, SqlparseYaccStackElement condition, boolean inSelectList, boolean isBetweenVariableInSelectList )
	{
		this( node, condition, inSelectList );
		// Assigned after this(...), so the three-argument setup runs first and only this flag is
		// added.
		i_isBetweenVariableInSelectList = isBetweenVariableInSelectList;
	}
	
	//====================================================================

	public PromptableVariable( SqlparseYaccStackElement node, SqlparseYaccStackElement condition, boolean inSelectList )
	{
		i_yacc       = node;
		// Needs a node whose child 0 carries a lexeme; the identifier is that lexeme's text, read
		// once at construction.
		i_identifier = new String( node.getSubTree(0).lexeme().lexeme() );
		i_replaced   = false;
		i_condition  = condition;
		i_inSelectList = inSelectList;
	}

	//====================================================================

	public SqlparseYaccStackElement getConditionYacc() { return i_condition; }

	//====================================================================

	public boolean getBeenReplaced() {	return i_replaced;	}

	//====================================================================
	
	public boolean getIsInSelectList() { return i_inSelectList; }
    //====================================================================
     
     
	public boolean isBetweenVariableInSelect() {
		return i_isBetweenVariableInSelectList;
	}

	//====================================================================
	
	public void setBeenReplaced(boolean passed) {	i_replaced=passed;	}

	//====================================================================
	
	public SqlparseYaccStackElement getYacc() {	return i_yacc;	}

	//====================================================================

	public String getIdentifier() {
		return i_identifier;
	}

	//====================================================================

	public boolean equals(PromptableVariable passedObj) {
		// Matches on identifier text and on the node's own equals; condition and flags are not
		// compared, so two references to the same node with different flags still match.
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
		return new String("PromptableVariable:"+"#Yacc: "+i_yacc.toString()+":"+"#Identifier: "+i_identifier);
	}

	//====================================================================

}
