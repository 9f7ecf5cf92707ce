/*
 * Declares the storage operations for table aliases: saving one, removing one, and retrieving a
 * Vector selected by an alias filter and a system-name filter, which may fail with IOException.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedTableName;

import java.io.IOException;
import java.util.Vector;

public interface SCTableAliasStore {

	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";    

	public void saveTableAlias(SCTableAlias alias);
	public void removeTableAlias(SCTableAlias alias);
	public Vector retrieveTableAliases(QualifiedTableName qualTableAlias,QualifiedTableName qualTableSysName) throws IOException; 
}
