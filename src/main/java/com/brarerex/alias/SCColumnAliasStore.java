/*
 * Declares the storage operations for column aliases: saving one, removing one, and retrieving a
 * Vector of aliases selected by an alias-name filter and a system-name filter, which may fail with
 * IOException.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedColumnName;

import java.io.IOException;
import java.util.Vector;

public interface SCColumnAliasStore {
	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";

	public void saveColumnAlias(SCColumnAlias alias);
	public void removeColumnAlias(SCColumnAlias alias);
	public Vector retrieveColumnAliases(QualifiedColumnName qualColAlias,QualifiedColumnName qualColSysName) throws IOException;
}
