package com.brarerex.custom;

import java.util.HashMap;
import java.util.Vector;

/**
* A container which holds Row security entries for the JDECustomizer.
* 
* This container provides row security for tables.<br><br>
*
* Row security entries can be either inclusive or exclusive values.
* The container can only handle Row security entries with entries
* that are all inclusive or exclusive but not both.
* <br><br>
* 
* This container object is not synchronized (thread safe).
* <br><br>
*  
* @see JDEOneWorldCustomizer
*/
public class JDERowSecurity {

	/**
	 * Keyed by table name, holding one JDETableRowSecurity per table.
	 */
	private HashMap i_tableEntries = new HashMap();
	/**
	 * Entries that carry no where-clause, shared across all tables and users.
	 */
	private Vector i_nonClauseEntries = new Vector();
	private boolean i_inclusiveOn = false;
	private String i_nonClauseViewValue = null;

	static final String COPYRIGHT = "(C)Copyright Example Analytics 2005";

	/* *
	* Constructs an empty Row Security container.<br>
	* <br>
	* An empty Row security container set for exclusive (exclude) row security.
	* The container can be changed for inclusive row security at any time but cannot
	* be set for both.
	* <br><br>
	*/
	public JDERowSecurity() {
		setInclusive(false);
	}
	
	/* *
	* Constructs an empty Row Security container with a specific row 
	* security type.  
	* <br><br>
	* @param inclusiveOn true for inclusive row security and false exclusive security.
	* @see setInclusive 
	*/	
	public JDERowSecurity(boolean inclusiveOn) {
		setInclusive(inclusiveOn);
	}
	
	/**
	* Set row security to inclusive or exclusive 
	*
	* @param inclusiveOn true for inclusive row security and false exclusive security.
	*/
	public void setInclusive(boolean inclusiveOn) {
		// Exclusive mode treats "Y" entries as non-clause, and inclusive mode treats "N" entries
		// that way. Changing the mode does not move entries already added.
		i_inclusiveOn = inclusiveOn;
		if (!i_inclusiveOn) {
			i_nonClauseViewValue = "Y";
		} else {
			i_nonClauseViewValue = "N";
		}
	}
	
	/**
	* Add an JDERowSecurityEntry to this row security container.<br>
	* 
	* @param user the JDE user profile.
	* @param tableName the table to associate this row security entry. 
	* @param rowSecEntry the Row security entry to add to the container.
	*/
	public void addEntry(String user, String tableName, JDERowSecurityEntry rowSecEntry) {
		// Non-where clause entries are kept apart; other entries go to their table unless a matching non-clause entry exists
		if (rowSecEntry.getViewYN().equals(i_nonClauseViewValue)) {
			i_nonClauseEntries.addElement(rowSecEntry);
		} else if (!i_nonClauseEntries.contains(rowSecEntry)) {
			JDETableRowSecurity tableEntry = (JDETableRowSecurity)i_tableEntries.get(tableName);
			if (tableEntry == null) {
				    tableEntry = new JDETableRowSecurity(tableName);
				    i_tableEntries.put(tableName, tableEntry);
			}
			tableEntry.addRowSecurityEntry(user, rowSecEntry);
		} else {
			rowSecEntry = null;
		}
	}
	
	/**
	 * Returns null for a table with no clause entries.
	 */
	public JDETableRowSecurity getTableRowSecurity(String tableName) {
		return (JDETableRowSecurity)i_tableEntries.get(tableName);
	}
}
