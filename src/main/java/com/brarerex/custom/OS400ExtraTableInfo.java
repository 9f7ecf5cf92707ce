/*
 * Holds a table's qualified name together with its column count, both fixed at construction. Name
 * getters, toString, equals and hashCode delegate to the held OS400QualifiedTableName, so two
 * instances compare equal and hash alike whenever their names do.
 */
package com.brarerex.custom;

import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedTableName;

public class OS400ExtraTableInfo
{
  static final String COPYRIGHT = "Copyright Sample Corp. 2000";
  
    private OS400QualifiedTableName i_name;
    private int i_columnCount;

    OS400ExtraTableInfo(String tableName, String OS400TableName, String schemaName, String catalogName, int columnCount)
    {
        // The OS400 name is passed as the fourth argument, after schema and catalog, which differs
        // from the order of this constructor's parameters.
        i_name = new OS400QualifiedTableName(tableName, schemaName, catalogName, OS400TableName, true);
        i_columnCount = columnCount;
    }

    QualifiedTableName getQualifiedTableName()
    {
        return i_name;
    }

    public int getColumncount() 
    { 
        return i_columnCount; 
    }

    public String getOS400TableName()
    {
        return i_name.getAlternateTableName();
    }

    public String getTableName() 
    { 
        return i_name.getTableName(); 
    }

    public String getSchemaName() 
    { 
        return i_name.getSchemaName(); 
    }

    public String getCatalogName()
    {  
        return i_name.getCatalogName(); 
    }

    public String toString()
    {
        return i_name.toString();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof OS400ExtraTableInfo)
            return i_name.equals(((OS400ExtraTableInfo)obj).i_name);
        else
            return false;
    }

    public int hashCode()
    {
        return i_name.hashCode();
    }
}
