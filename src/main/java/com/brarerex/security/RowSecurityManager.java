package com.brarerex.security;

import com.brarerex.QualifiedTableName;

import java.sql.SQLException;

/**
 * This interface is used to manage row-level security.
**/
public interface RowSecurityManager
{
   static final String COPYRIGHT =
      "Copyright Sample Vendor 1999";

   /**
    * Returns the rule text for the table, or null when no rule applies. tableCorrelator qualifies
    * the field references in the rule.
    */
   public String getRowRules(QualifiedTableName tableName, String tableCorrelator)
      throws SQLException;
   public boolean hasSecurityRules();
}
