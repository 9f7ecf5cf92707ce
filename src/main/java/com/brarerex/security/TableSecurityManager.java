package com.brarerex.security;

import com.brarerex.QualifiedTableName;

/**
 * Each check answers one question on its own. In TableSecurityManagerImpl none of them consults
 * another, so callers decide how to combine rule checks, library checks and system authority
 * checks.
 */
public interface TableSecurityManager
{
	static final String COPYRIGHT = "Copyright Sample Analytics Ltd. 1999, 2005";

	/**
	 * Checks specified facets' authorization.
	 * @param table the table to check
	 * @param authorization the type of authorization required,
	 * selected from {@link AuthorizationConstants#C_USE AuthorizationConstants.C_USE}, 
	 * {@link AuthorizationConstants#C_READ AuthorizationConstants.C_READ}, 
	 * {@link AuthorizationConstants#C_CHANGE AuthorizationConstants.C_CHANGE},
	 * and so on.
	 * @return <code>true</code> if authorization allowed
	 */
	public boolean isAuthorized(QualifiedTableName table, int authorization);

	/**
	 * Checks whether the specified table can be accessed, based on 
	 * whether the schema name is in the user's library list or current
	 * library.
	 * @param table the table to check.
	 * @return <code>true</code> if authorization allowed
	 */
	public boolean isAuthorizedByLibl(QualifiedTableName table);

	/**
	 * Checks specified table's level authorization in the database.
	 * @param table the table to check
	 * @return <code>true</code> if authorization allowed
	 */
	public boolean isSystemAuthorized(QualifiedTableName table);

	/**
	 * True if database is secured.
	 * @return <code>true</code> if the database is secured
	 */
	public boolean hasSecurityRules();

	/**
	 * Gets the table security.
	 * @param table the table to check
	 * @return string the table level security information,
	 * or null if no table security has been defined
	 */
	public String getAuthorityString(QualifiedTableName table);
}
