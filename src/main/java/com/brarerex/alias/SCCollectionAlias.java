package com.brarerex.alias;

/**
 * A Collection Alias is a user-defined name for a library in an OS/400 DBMS
 * @see SCTableAlias
 * @see SCTableAliasManager
 *
 */
public class SCCollectionAlias {
   static final String COPYRIGHT =
    "Copyright Example Vendor 2000";
   private String catalogName;
   private String collection;
   private String alias;

   /**
    * The store builds these from UPPER columns, so catalog, collection and alias arrive
    * uppercased.
    */
   public SCCollectionAlias(String catalogName, String collection, String alias) {
      this.catalogName = catalogName;
      this.collection = collection;
      this.alias = alias;
   }

   public String getAliasName() {
      return alias;
   }

   public String getSysName() {
      return collection;
   }
   
   
   
}
