/*
 * Caches table aliases read from the alias store in two hash tables, so getSysTableName can go
 * from a collection and alias to the system table and getAlias can go from a system table to its
 * alias. The constructor reads the whole store once through restore, which is the only method that
 * writes to either table. When the "brarerex.tableAliases.loadOnDemand" setting is TRUE, which is
 * the default, a lookup miss makes restore read the store again, filtered to the missing name, and
 * the lookup is tried once more. Entries are only added or replaced.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedTableName;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SCTableAliasManagerImpl implements SCTableAliasManager {
	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";

	private SCAliasPersistantStoreManager i_pStore;
	/**
	 * Keyed by the upper-cased string "SCHEMA.ALIAS" built in restore, the same form
	 * getSysTableName uses for its lookups.
	 */
	private Hashtable i_tableAliases = new Hashtable();
	/**
	 * Keyed by each alias's system QualifiedTableName, so a hit depends on that class's equals and
	 * hashCode.
	 */
	private Hashtable i_tableSysNames = new Hashtable();
	/**
	 * Set only when a restore call returns a non-empty result, and never cleared.
	 */
	private boolean i_aliasExist = false;
	private ConfigSet i_config = null;
	private boolean i_useOnDemandAliases = true;

	public SCTableAliasManagerImpl(SCAliasPersistantStoreManager pStore, ConfigSet config) {
		i_pStore = pStore;
		i_config = config;
		// Any value other than TRUE, ignoring case, turns off re-reading the store on a miss;
		// config must not be null.
		i_useOnDemandAliases = i_config.getValue("brarerex.tableAliases.loadOnDemand" , "TRUE").equalsIgnoreCase("TRUE"); 

		// The store is read once with no filters in either mode; only with on-demand loading do
		// later misses read it again.
		restore(null,null);
		
	}

	public SCTableAlias getAlias(QualifiedTableName table) {
		SCTableAlias ta = (SCTableAlias) i_tableSysNames.get(table);

		if (ta == null && i_useOnDemandAliases) {		
			// The store is asked only for aliases of this system table; if the name is still
			// missing afterwards, null is returned.
			restore(null,table);
			ta = (SCTableAlias) i_tableSysNames.get(table);			
		} 

		return ta;
	}

	public void setAlias(QualifiedTableName table, String alias) {
	}	
	
	public void removeAlias(SCTableAlias alias) {
	}

	public void removeAliasBySysName(QualifiedTableName qualTable) {
	}

	public QualifiedTableName getSysTableName(String collection, String alias) {
		QualifiedTableName systemTableName = null;
		
        /*
        ** Remove quotes around table-alias
        */
        if (alias.startsWith("\"") && alias.endsWith("\"")) {
            // Quotes are stripped only when the name both starts and ends with a double quote.
            alias = alias.substring(1, alias.length() - 1);
        }

		// For collection "lib" and alias "\"my tab\"", the key is "LIB.MY TAB".
		String qualAlias = collection.toUpperCase() + "." + alias.toUpperCase();

		SCTableAlias ta = (SCTableAlias) i_tableAliases.get(qualAlias);

		if (ta == null && i_useOnDemandAliases) {
			// The filter uses the same upper-cased alias and collection as the key, so the retry
			// looks for exactly what missed.
			QualifiedTableName aliasToFind = QualifiedTableName.createQualifiedTableNameAsIs(alias.toUpperCase(),collection.toUpperCase(),"*LOCAL");
			restore(aliasToFind,null);
			ta = (SCTableAlias) i_tableAliases.get(qualAlias);
		}
	
		if (ta != null) {
			systemTableName = ta.getSysName();	
		}
			
		return systemTableName;
	}
	
	/**
	 * Reads the aliases that match the filters and stores each one under both keys. An IOException
	 * is logged and leaves the tables unchanged.
	 */
	private void restore(QualifiedTableName qualTableAlias, QualifiedTableName qualTableSysName) {
		Vector v = null;
		StringBuffer tableAliasKey = new StringBuffer();

		try { 
			v = i_pStore.retrieveTableAliases(qualTableAlias,qualTableSysName);
		} catch (IOException ioe) {
			SCServerImpl.logException("ALIAS",null,ioe,null);
			return;
		}

		// A null or empty result adds nothing and leaves i_aliasExist as it was; this check also
		// lets the do-while below call nextElement before hasMoreElements.
		if (v == null || v.size() <= 0) {
			return;
		}

		i_aliasExist = true;

		Enumeration e = v.elements();

		do {
			SCTableAlias alias = (SCTableAlias) e.nextElement();
			
			// The buffer is reused, so it is emptied before each key is built.
			tableAliasKey.delete(0,tableAliasKey.length());
			tableAliasKey.append(alias.getSchemaName().toUpperCase() + "." + alias.getTableName().toUpperCase());

			i_tableAliases.put(tableAliasKey.toString(),alias);
			i_tableSysNames.put(alias.getSysName(),alias);
		} while (e.hasMoreElements());
	}

	public boolean tableAliasExist() {
		return i_aliasExist;
	}
}
