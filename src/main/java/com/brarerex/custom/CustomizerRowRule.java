/*
 * Pairs a row rule's text with the parse-tree table reference it belongs to, for comparing and
 * printing.
 */
package com.brarerex.custom;

public class CustomizerRowRule {
	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";
	
	private String i_rowRule;
	private ParseTreeTableRef i_tableRef;

	public CustomizerRowRule(ParseTreeTableRef qtn, String rule) {			
		i_tableRef = qtn;
		i_rowRule = rule;
	}
	
	public ParseTreeTableRef getTableReference() {
		return i_tableRef;
	}
	
	public String getRowRule() {
		return i_rowRule;
	}

	/**
	 * Two rules match only when both the rule text and the table reference are equal; a null
	 * argument or a null rule in this object throws NullPointerException.
	 */
	public boolean equals(CustomizerRowRule crr) {
		if (i_rowRule.equals(crr.getRowRule()) && i_tableRef.equals(crr.getTableReference())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Produces text such as "CustomizerRowRule:#TableRef: <ref>:#RowRule: <rule>", using the
	 * reference's own toString.
	 */
	public String toString() {
		return "CustomizerRowRule:#TableRef: " + i_tableRef.toString() + ":#RowRule: " + i_rowRule;
	}
}
