package com.brarerex.alias;

import com.brarerex.QualifiedColumnName;

/**
 * A Column Alias is a user-defined name for a column in an OS/400 DBMS
 * @see SCTableAlias
 * @see SCCollectionAlias
 *
 */
public class SCColumnAlias extends QualifiedColumnName {
   static final String COPYRIGHT =
    "Copyright Example Vendor 2000";
   static final long serialVersionUID = 5265688479159802529L;

   private String alias;
   private QualifiedColumnName qualSysColumnName;

   
   /**
    * qualSysColumnName must not be null; its table name is copied into this object.
    */
   public SCColumnAlias(QualifiedColumnName qualSysColumnName, String alias) {
      this.qualSysColumnName = qualSysColumnName;
      this.alias = alias;
      setQualifiedTableName(qualSysColumnName.getQualifiedTableName());
   }

   /**
    * Reports the alias instead of the system column name, while the table name stays the system
    * table.
    */
   public String getColumnName() {
	      return alias;
	   }

   public QualifiedColumnName getSysName() {
	      return qualSysColumnName;
	   }
   
}
