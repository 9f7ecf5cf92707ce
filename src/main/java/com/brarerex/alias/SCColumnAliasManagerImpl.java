/*
 * Caches column aliases read from the alias store in two hash tables, so a lookup can go from a
 * system column name to its alias or from a schema, table and alias name back to the system name.
 * The constructor reads the whole store once through restore, which is the only method that writes
 * to either table. When on-demand loading is on, a miss in getAlias or getSysColumnName makes
 * restore read the store again, filtered to the missing name, and the lookup is tried once more.
 * Entries are only added or replaced, so both tables only grow.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedColumnName;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SCColumnAliasManagerImpl implements SCColumnAliasManager {
	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";

	private SCAliasPersistantStoreManager i_pStore;
	/**
	 * Keyed by the upper-cased string "SCHEMA.TABLE.ALIAS" that restore builds; getSysColumnName
	 * must build its key in exactly the same form to get a hit.
	 */
	private Hashtable i_columnAliases = new Hashtable();
	/**
	 * Keyed by each alias's system QualifiedColumnName, so a hit depends on that class's equals
	 * and hashCode.
	 */
	private Hashtable i_columnSysNames = new Hashtable();
	/**
	 * Set to true by restore as soon as any alias is read, and never set back to false.
	 */
	private boolean i_aliasExist = false;
	private ConfigSet i_config = null;
	private boolean i_useOnDemandAliases = true;

	public SCColumnAliasManagerImpl(SCAliasPersistantStoreManager pStore, ConfigSet config) {
		i_config = config;
		i_pStore = pStore;  
		// A missing setting defaults to "TRUE", so on-demand loading stays on unless the setting
		// holds some other value; config must not be null here.
		i_useOnDemandAliases = i_config.getValue("brarerex.columnAliases.loadOnDemand" , "TRUE").equalsIgnoreCase("TRUE");

		// The store is read once with no filters in either mode; only with on-demand loading do
		// later misses read it again.
		restore(null,null);
	}

	public SCColumnAlias getAlias(QualifiedColumnName column) {
		SCColumnAlias ca = (SCColumnAlias) i_columnSysNames.get(column);

		// On a miss, the store is asked only for aliases with this system name, and the table is
		// read again; a name still missing gives null.
		if (ca == null && i_useOnDemandAliases) {
			restore(null,column);
			ca = (SCColumnAlias) i_columnSysNames.get(column);
		}

		return ca;
	}

	public void setAlias(QualifiedColumnName column, String alias) {
	}

	public void removeAlias(SCColumnAlias alias) {
	}

	public void removeAliasBySysName(QualifiedColumnName qualColumn) {
	}

	public QualifiedColumnName getSysColumnName(String collection, String table, String alias) {
		QualifiedColumnName systemColumnName = null;

        /*
        ** Remove quotes around column-alias
        */
        if (alias.startsWith("\"") && alias.endsWith("\"")) {
            // Quotes are stripped only when both the first and the last character are double
            // quotes, so "\"Amt\"" becomes Amt before it is upper-cased.
            alias = alias.substring(1, alias.length() - 1);
        }

		// For collection "lib", table "t1" and alias "amt", this builds the key "LIB.T1.AMT",
		// matching the form restore stores.
		String qualAlias = new String(collection.toUpperCase() + "." + table.toUpperCase() + "." +alias.toUpperCase());

		SCColumnAlias ca = (SCColumnAlias) i_columnAliases.get(qualAlias);

		if (ca == null && i_useOnDemandAliases) {
			// The store filter is built from the same upper-cased parts as the key, so the retry
			// below looks for the exact key that missed.
			QualifiedColumnName aliasToFind = QualifiedColumnName.createQualifiedColumnNameAsIs(alias.toUpperCase(),table.toUpperCase(),collection.toUpperCase(),"*LOCAL");
			restore(aliasToFind,null);
			ca = (SCColumnAlias) i_columnAliases.get(qualAlias);
		}

		if (ca != null) {
			systemColumnName = ca.getSysName();
		}

		return systemColumnName;
	}


	/**
	 * Reads the aliases that match the filters (both null on the constructor's call) and stores
	 * each one under both keys; an equal key replaces the older entry. An IOException is logged
	 * and leaves both tables as they were.
	 */
	private void restore(QualifiedColumnName qualColAlias, QualifiedColumnName qualColSysName) {
		Vector v = null;
		StringBuffer columnAliasKey = new StringBuffer();

		try {
			v = i_pStore.retrieveColumnAliases(qualColAlias, qualColSysName);
		} catch (IOException ioe) {
			SCServerImpl.logException("ALIAS",null,ioe,null);
			return;
		}

		Enumeration e = v.elements();

		while (e.hasMoreElements()) {
			i_aliasExist = true;
			SCColumnAlias alias = (SCColumnAlias) e.nextElement();

			// The buffer is reused for each alias, so it is emptied before the next key is
			// appended.
			columnAliasKey.delete(0,columnAliasKey.length());
			columnAliasKey.append(alias.getSchemaName().toUpperCase() + "." + alias.getTableName().toUpperCase() + "." + alias.getColumnName().toUpperCase());

			i_columnAliases.put(columnAliasKey.toString(),alias);
			i_columnSysNames.put(alias.getSysName(),alias);
		}
	}
	
	/**
	 * True once any restore call, including the constructor's full read, has returned at least one
	 * alias.
	 */
	public boolean columnAliasExist() {
		return i_aliasExist;
	}
}
