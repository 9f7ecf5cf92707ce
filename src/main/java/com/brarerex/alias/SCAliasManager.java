/*
 * Presents collection, table and column alias management through one object by forwarding each
 * call, unchanged, to one of three managers held in fields. The constructor builds a single
 * persistent store manager from the connection, config and trace settings, and hands that same
 * store to all three managers, so they share it. Overloads pick the manager by argument type: a
 * String collection goes to the collection manager, a QualifiedTableName to the table manager, and
 * a QualifiedColumnName to the column manager. Return values and exceptions come straight from the
 * delegate.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;

/**
 * The SCAliasManager implements all of the SCAlias management
 * interfaces by delegating them to the appropriate managers.
 */
public class SCAliasManager implements SCCollectionAliasManager, 
                                       SCTableAliasManager,
                                       SCColumnAliasManager
{
    static final String COPYRIGHT = "Copyright Sample Corp. 2000";

	private SCCollectionAliasManager i_collectionAliasManager;
	private SCTableAliasManager i_tableAliasManager;
	private SCColumnAliasManager i_columnAliasManager;
	/**
	 * The one store instance passed to each of the three managers below.
	 */
	private SCAliasPersistantStoreManager pStore;

	public SCAliasManager (Connection con, ConfigSet config, boolean traceEnabled, Trace traceObj)
	{
		// The store must be built first, since each manager takes it in its constructor; all three
		// receive this same instance rather than separate stores.
		pStore = new SCAliasPersistantStoreManager (con, config, traceEnabled, traceObj);
		i_collectionAliasManager = new SCCollectionAliasManagerImpl (pStore, config);
		i_tableAliasManager = new SCTableAliasManagerImpl (pStore, config);
		i_columnAliasManager = new SCColumnAliasManagerImpl (pStore, config);
	}

	/**
	 * Overloads are chosen at compile time by the declared argument type, so which manager answers
	 * depends on that type, not on the runtime value.
	 */
	public SCCollectionAlias getAlias (String collection)
	{
		return i_collectionAliasManager.getAlias (collection);
	}

	public SCTableAlias getAlias (QualifiedTableName table)
	{
		return i_tableAliasManager.getAlias (table);
	}

	public SCColumnAlias getAlias (QualifiedColumnName column)
	{
		return i_columnAliasManager.getAlias (column);
	}

	public void setAlias (String collection, String alias)
	{
		i_collectionAliasManager.setAlias (collection, alias);
	}

	public void setAlias (QualifiedTableName table, String alias)
	{
		i_tableAliasManager.setAlias (table, alias);
	}

	public void setAlias (QualifiedColumnName column, String alias)
	{
		i_columnAliasManager.setAlias (column, alias);
	}

	public void removeAlias (SCCollectionAlias alias)
	{
		i_collectionAliasManager.removeAlias (alias);
	}

	public void removeAlias (SCTableAlias alias)
	{
		i_tableAliasManager.removeAlias (alias);
	}

	public void removeAlias (SCColumnAlias alias)
	{
		i_columnAliasManager.removeAlias (alias);
	}

	/**
	 * Removes by system name rather than by an alias object; each overload forwards to the
	 * matching manager.
	 */
	public void removeAliasBySysName (String collection)
	{
		i_collectionAliasManager.removeAliasBySysName (collection);
	}

	public void removeAliasBySysName (QualifiedTableName qualTable)
	{
		i_tableAliasManager.removeAliasBySysName (qualTable);
	}

	public void removeAliasBySysName (QualifiedColumnName qualColumn)
	{
		i_columnAliasManager.removeAliasBySysName (qualColumn);
	}

	public String getSysCollectionName (String alias)
	{
		return i_collectionAliasManager.getSysCollectionName (alias);
	}
	
	/**
	 * Reverse lookups map an alias back to a system name; the table and column forms take the
	 * enclosing names as plain strings.
	 */
	public QualifiedTableName getSysTableName (String collection,
	                                           String alias)
	{
		return i_tableAliasManager.getSysTableName (collection, alias);
	}
	
	public QualifiedColumnName getSysColumnName (String collection,
	                                             String table, 
	                                             String alias)
	{
		return i_columnAliasManager.getSysColumnName (collection, table, alias);
	}

	/**
	 * Each existence check is answered by its own manager alone, so the three kinds are reported
	 * separately.
	 */
	public boolean collectionAliasExist () { return i_collectionAliasManager.collectionAliasExist (); }
	public boolean tableAliasExist () { return i_tableAliasManager.tableAliasExist (); }
	public boolean columnAliasExist () { return i_columnAliasManager.columnAliasExist (); }
}
