package com.brarerex.custom;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class JDELibListProperties extends Properties {
	static final String COPYRIGHT = "(C)Copyright Northwind Labs 2009";

    /**
     * Returns an enumeration of the keys in this property list,
     * including the keys in the default property list, in sorted order.
     *
     * @return  a sorted enumeration of all the keys in this property list, including
     *          the keys in the default property list.
     */
    @Override
    public Enumeration propertyNames() {
      	
    	// Includes keys from the default list as well. Sorting uses natural order, so every key
    	// must be Comparable with every other key, such as all Strings, or a ClassCastException is
    	// thrown.
    	Enumeration e = super.propertyNames();
    	List keyList = Collections.list(e);
    	Collections.sort(keyList);
    	Enumeration sortedEnum = Collections.enumeration(keyList);
    	
        return sortedEnum;
    }

}
