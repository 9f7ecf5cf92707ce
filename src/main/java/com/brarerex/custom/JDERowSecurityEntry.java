package com.brarerex.custom;

/**
* An entry class for a Row Security.
* 
* @see JDERowSecurity
* @see JDEOneWorldCustomizer
*/
class JDERowSecurityEntry {

	private String i_dataItem = null;
	private String i_fromValue = null;
	private String i_toValue = null;
	private String i_viewYN = null;
	
	static final String COPYRIGHT = "(C)Copyright Example Analytics 2005";

	/* *
	* Constructs a Row Security Entry using the specified field in the row security entry table
	* (either the exclusive or inclusive row security table).
	* <br><br>
	* 
	* @param dataItem the name of the data item (specified in the DESC
	*        field) in the row security table.
	* @param fromValue the "from range" of values (specified in the RSELVL
	*        field) in the row security table.
	* @param toValue the "to range" of values (specified in the RSXLVL
	        field) in the row security table.
	* @param viewYN the "view" value for the row security.
	*        Valid values are "Y" or "N" (specified by the VIEW field) 
	*        in the row security table.
	* 
	*/
	JDERowSecurityEntry(String dataItem, String fromValue, String toValue, String viewYN) {
		// Values are stored as given, without trimming. getViewYN must be non-null for
		// JDERowSecurity.addEntry.
		i_dataItem = dataItem;
		i_fromValue = fromValue;
		i_toValue = toValue;
		i_viewYN = viewYN;
	}
	
	/**
	* Return the DESC field (data item) for this entry within the row security table.
	* <br><br>
	* 
	* @return the value in the data item description (DESC) field in the row security table. 
	*/
	String getDataItem() {
		return i_dataItem;
	}
	/**
	* Return the RSELVL field (From value) for this entry within the row security table.
	* <br><br>
	* 
	* @return the value in the from value (RSELVL) field in the row security table. 
	*/
	String getFromValue() {
		return i_fromValue;
	}
	/**
	* Return the RSXLVL field (To value or range) for this entry within the row security table.
	* This is used for range value checking in the where clause.
	* <br><br>
	* 
	* @return the value in the to value (RSXLVL) field in the row security table. 
	*/
	String getToValue() {
		return i_toValue;
	}
	
	/**
	* Return the VIEW field (Y or N) for this entry within the row security table.
	* <br><br>
	* 
	* @return the value in the VIEW field in the row security table. 
	*/
	String getViewYN() {
		return i_viewYN;
	}
	
	/**
	* Compares this JDERowSecurityEntry to the specified JDERowSecurityEntry.
	* The result is true if and only if the values of the DESC (i_dataItem),
	* RSELVL (i_fromValue) and RSXLVL fields are identical (null entries are 
	* allowed).
	*
	* @param obj the row security entry to compare to this entry.
	*
	* @return true if this entry is the same as the specified entry, and false 
	*	otherwise.
	*/
	public boolean equals(Object obj) {
		// Precondition: obj must be a non-null JDERowSecurityEntry, or the cast or the field
		// access throws.
		JDERowSecurityEntry entryToCompare = (JDERowSecurityEntry)obj;
		// assume they're not equal
		boolean eq = false;
		// The same object is always equal
		if (this == entryToCompare) {
			eq = true;
		} else {
			// VIEW is not part of the key. A null field concatenates as "null", so two entries
			// with null in the same field still compare equal.
			String key = i_dataItem + i_fromValue + i_toValue;
			String compareKey = entryToCompare.i_dataItem + entryToCompare.i_fromValue + entryToCompare.i_toValue;
			eq = key.equals(compareKey);
		}
		return eq;
	}

}
