package com.brarerex.custom;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Groups one table's entries by data item. It enumerates those groups only after dataItemEntries()
 * has been called.
 */
public class JDETableRowSecurity implements Enumeration {
	private String i_user = null;
	private String i_tableName = null;
	private HashMap i_dataItemEntries = new HashMap();
	/**
	 * Maps each data item to the user whose entry first created it.
	 */
	private HashMap i_userDataItem = new HashMap();
	private Enumeration i_enum = null;
	
	static final String COPYRIGHT = "(C)Copyright Example Analytics 2005";
	
	/* *
	* Constructs a Row Security container for JDERowSecurityEntry objects. 
	* <br><br>
	* 
	* @param tableName the name of the table which the row security applies to.
	* 
	*/
	public JDETableRowSecurity(String tableName) {
		i_tableName = tableName;
	}
	
	public void addRowSecurityEntry(String user, JDERowSecurityEntry rowSecEntry) {
		JDEDataItemRowSecurity dataItemRowSec = (JDEDataItemRowSecurity)i_dataItemEntries.get(rowSecEntry.getDataItem());
		
		if (dataItemRowSec == null) {
			dataItemRowSec = new JDEDataItemRowSecurity(rowSecEntry.getDataItem());
			i_dataItemEntries.put(rowSecEntry.getDataItem(), dataItemRowSec);
		}
		
		// Only the first user seen for a data item may add entries to it
		String userForDataItem = (String)i_userDataItem.get(rowSecEntry.getDataItem());
		if (userForDataItem == null || 
			(userForDataItem != null && userForDataItem.equals(user))) {
			dataItemRowSec.addRowSecurityEntry(rowSecEntry);
			// A null user is stored as null, so the data item stays open to the next user who adds
			// an entry.
			if (userForDataItem == null) {
				i_userDataItem.put(rowSecEntry.getDataItem(), user);
			}
		}
	}
	
	public Enumeration dataItemEntries() {
		// Each call restarts the enumeration over the current groups. hasMoreElements and
		// nextElement throw NullPointerException before the first call.
		i_enum = Collections.enumeration(i_dataItemEntries.values());
		return i_enum;
	}
	

	public boolean hasMoreElements() {
		return i_enum.hasMoreElements();
	}
	
	public Object nextElement() {
		return i_enum.nextElement();
	}

}
