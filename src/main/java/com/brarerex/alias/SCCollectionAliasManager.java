/*
 * Declares two-way lookup between collection system names and their aliases, together with set and
 * remove operations and a check whether any alias exists.
 */
package com.brarerex.alias;

/**
 * Manages aliases for collections
 * <p>
 * @see SCCollectionAlias
 * @see SCCollectionAliasManagerImpl
 */
 public interface SCCollectionAliasManager {
   static final String COPYRIGHT =
    "Copyright Example Vendor 2000";
   public SCCollectionAlias getAlias(String collection);
   public void setAlias(String collection, String alias);
   
   public void removeAlias(SCCollectionAlias alias);
   public void removeAliasBySysName(String collection);
   public String getSysCollectionName(String alias);
   public boolean collectionAliasExist();
}
