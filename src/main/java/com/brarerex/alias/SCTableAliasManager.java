/*
 * Declares table-alias lookup in both directions, from a system table name to its alias and from a
 * collection and alias name to the system table, along with setting and removing aliases and a
 * flag telling whether any alias exists.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedTableName;

public interface SCTableAliasManager {

	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";

	
	public SCTableAlias getAlias(QualifiedTableName table);
	public void setAlias(QualifiedTableName table, String alias);
	public void removeAlias(SCTableAlias alias); 
	public void removeAliasBySysName(QualifiedTableName qualTable);
	public QualifiedTableName getSysTableName(String collection, String table); 
	public boolean tableAliasExist();
}
