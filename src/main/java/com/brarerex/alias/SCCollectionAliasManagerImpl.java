package com.brarerex.alias;

import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements management functions for collection aliases
 * <p/>
 * Collection aliases can be retrieved by either the alias name
 * or the system name of the collection.
 * <p>
 * @see SCCollectionAliasManager
 */
public class SCCollectionAliasManagerImpl implements SCCollectionAliasManager {
   static final String COPYRIGHT =
    "Copyright Example Vendor 2000";
   // The passed in store where we get all our alias information
   private SCAliasPersistantStoreManager i_pStore;

   // Our two HashTables for fast access to the aliases
   private Hashtable i_collectionAliases = new Hashtable();
   private Hashtable i_collectionSysNames = new Hashtable();
   
   //When we are operating in the faster, load on demand state,
   //we still want our getSysCollectionName method to be fast 
   //in the non-failure case. To do this we simply keep track of
   //whether or not we've loaded any aliases at all.
   //This field starts out as false and the restore() method
   //will set it to true if any aliases are found.
   private boolean i_aliasExist = false;
   private ConfigSet i_config = null;
   
   //This field indicate whether or not this implementation is
   //a faster "loadOnDemand" implementation.
   private boolean i_useOnDemandAliases = true;

   /**
    * Any loadOnDemand value other than TRUE, ignoring case, turns on-demand loading off.
    */
   public SCCollectionAliasManagerImpl(SCAliasPersistantStoreManager pStore,
									   ConfigSet config) 
									   {

	i_pStore = pStore;
	i_config = config;
	
	//If brarerex.collectionAliases.loadOnDemand is not found in configuration,
	//it defaults to TRUE
	String useOnDemandStr =
		i_config.getValue("brarerex.collectionAliases.loadOnDemand", "TRUE");
    i_useOnDemandAliases = useOnDemandStr.equalsIgnoreCase("TRUE");
    
	//In either mode, so that the common case does not go to the
	//database every time getSysCollectionName is called, we do
	//a simple restore which will retrieve all aliases and put
	//them in our hashtables.
	restore(null, null);
   }

   /*
    * Public interface
    */
   public SCCollectionAlias getAlias(String collection) {
	  SCCollectionAlias ca =
	  	(SCCollectionAlias)i_collectionSysNames.get(collection);

	  if (ca == null && i_useOnDemandAliases) {
		//Not cached yet; load it from the store
	  	restore(null, collection);
	  	ca = (SCCollectionAlias)i_collectionSysNames.get(collection);
	  }
	  
	  return ca;
   }

   public void setAlias(String collection, String alias) {
      // Aliases are not changed through this manager.
   }

   public void removeAlias(SCCollectionAlias alias) {
      // Aliases are not changed through this manager.
   }

   public void removeAliasBySysName(String collection) {
      // Aliases are not changed through this manager.
   }

   /**
    * Returns null when no alias matches or the store query fails. alias must not be null.
    */
   public String getSysCollectionName(String alias) {
	   
      String sysCollectionName = null;

      // Handle delimited strings
	  if (alias.startsWith("\"") && alias.endsWith("\""))
 	     alias = alias.substring(1, alias.length()-1);
 	   
      // Cache keys are the uppercased store values, so a mixed-case alias misses here and is
      // retried in uppercase after the store query.
      SCCollectionAlias ca =
        (SCCollectionAlias)i_collectionAliases.get(alias);
      
	  if (ca == null && i_useOnDemandAliases) {
		//Not cached yet; load it from the store
	  	restore(alias.toUpperCase(), null);
	  	ca = (SCCollectionAlias)i_collectionAliases.get(alias.toUpperCase());
	  }
	  
      if (ca != null) {
        sysCollectionName = ca.getSysName();
	  }

      return sysCollectionName;
   }
   
	/**
	 * Adds returned rows to both caches; entries are never removed and a repeated key keeps the
	 * last row. On failure the caches stay as they were, so the next miss queries again.
	 */
	private void restore(String aliasToFind, String collectionToFind) {
		Vector v = null;
		
		try {
			v = i_pStore.retrieveCollectionAliases(aliasToFind, collectionToFind);
		} catch (IOException ioe) {
			SCServerImpl.logException("ALIAS", null, ioe, null);
			return;
		}
	
		if ( (v != null) && (v.size() > 0) ) {
			// We had aliases -- make sure we have our fast bit set
			i_aliasExist = true;
	
			Enumeration e = v.elements();
	
			while (e.hasMoreElements()) {
				SCCollectionAlias alias = (SCCollectionAlias) e.nextElement();
	
				i_collectionAliases.put(alias.getAliasName(), alias);
				i_collectionSysNames.put(alias.getSysName(), alias);
			}
		}
	
	}

	/**
	 * In on-demand mode this is true only once some restore has found rows.
	 */
	public boolean collectionAliasExist() {
		return i_aliasExist;
	}
}
