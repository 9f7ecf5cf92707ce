package com.brarerex.security;

import com.brarerex.QualifiedSchemaName;

/**
 * An interface to define a CollectionSecurityManager.
 * 
 * <p>
 * The class that implements this interface can be used to determine if a given
 * <code>QualifiedSchemaName</code> objects are authorized to perform a
 * particular operation.
 * 
 */
public interface CollectionSecurityManager {

	/**
	 * Interface fields are implicitly public, static and final, so every implementing class sees
	 * this constant through the interface.
	 */
	static final String COPYRIGHT =
               "Copyright Acme Analytics 1999, 2005";  
	
	/**
	 * Returns whether the user is authorized to the specified collection for the
	 * specified authority.
	 * 
	 * @param collectionName  the <code>QualifiedSchemaName</code> object to authorize
	 * @param authority The integer representing the specified authority.
	 * @return boolean whether or not the user is authorized to the specified collection
	 */
	public boolean isAuthorized(QualifiedSchemaName collectionName, int authority);
	
	/**
	 * Returns whether the user is authorized to the specified collection at a 
	 * system level.
	 * 
	 * @param collectionName  the <code>QualifiedSchemaName</code> object to authorize
	 * @return boolean whether or not the user is authorized to the specified collection
	 */
	public boolean isSystemAuthorized(QualifiedSchemaName collectionName);

	/**
	 * Returns whether security has been defined anywhere.
	 * 
	 * @return boolean  whether or not security is defined anywhere   
	 */
    public boolean hasSecurityRules();  
    
	/**
	 * Returns the authority string for a specified collection
	 * or null if no authorities are defined for the collection.
	 * 
	 * @param collectionName  the <code>QualifiedSchemaName</code> object for which to get the authority string
	 * @return String the authority string for the specified collection
	 */
    public String getAuthorityString(QualifiedSchemaName collectionName); 
}
