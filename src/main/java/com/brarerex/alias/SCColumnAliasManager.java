/*
 * Declares lookup between qualified system column names and column aliases, and resolution of a
 * system column name from collection, table and column alias strings, with set, remove and an
 * existence check.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedColumnName;

/**
 * Manages column aliases for collections.
 *
 * <p>
 * @see SCColumnAlias
 *
 */
public interface SCColumnAliasManager {
  static final String COPYRIGHT =
    "Copyright Example Vendor 2000";
   public SCColumnAlias getAlias(QualifiedColumnName qualSysColumnName);
   public void setAlias(QualifiedColumnName qualSysColumnName, String alias);
   public void removeAlias(SCColumnAlias alias);
   public void removeAliasBySysName(QualifiedColumnName qualSysColumnName);
   public QualifiedColumnName getSysColumnName(String collectionAlias, String tableAlias, String columnAlias);
   public boolean columnAliasExist();
}
