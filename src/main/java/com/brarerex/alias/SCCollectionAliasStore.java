/*
 * Declares storage for collection aliases: save, remove, and a retrieve taking two filter strings
 * that throws IOException when the store cannot be read.
 */
package com.brarerex.alias;

import java.io.IOException;
import java.util.Vector;

/**
 * Stores Collection Aliases
 * <p>
 * @see SCCollectionAlias
*/
public interface SCCollectionAliasStore {
   static final String COPYRIGHT =
    "Copyright Example Vendor 2000";
   public void saveCollectionAlias(SCCollectionAlias alias);
   public void removeCollectionAlias(SCCollectionAlias alias);
   public Vector retrieveCollectionAliases (String aliasToFind, String collectionToFind) throws IOException;
}
