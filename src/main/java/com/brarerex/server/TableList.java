package com.brarerex.server;

import com.brarerex.custom.ParseTreeTableRef;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A container class that maintains a list of
 * table names and all corresponding
 * ParseTreeTableRef objects in a parsed SQL statement
 * 
 */
class TableList
{
  /**
   * Qualified table names in first-seen order. Each has exactly one entry in i_tableReferences
   * under the identical string.
   */
  private Vector                             i_tableNames      = null;

  private Hashtable                          i_tableReferences = null;

  TableList()
  {
    i_tableNames = new Vector();
    i_tableReferences = new Hashtable();
  }

  /**
   * Add the ParseTreeTableRef object to i_tableReferences, and add the table
   * name to i_tableNames if it isn't already in i_tableNames
   * 
   * @param tableRef the reference to add
   */
  void addTableReference( ParseTreeTableRef tableRef )
  {
    String schemaName = tableRef.getSchemaName();
    String tableName = tableRef.getTableName();
    StringBuffer tableNameBuff = new StringBuffer();

    // Unqualified tables use the bare name, so "ORDERS" and "LIB/ORDERS" are separate entries.
    // Schema LIB and table ORDERS give "LIB/ORDERS".
    if ( schemaName != null )
    {
      tableNameBuff.append( schemaName ).append( "/" );
    }

    tableNameBuff.append( tableName );

    String qualTableName = tableNameBuff.toString();
    //
    // Add the table name to the i_tableNames vector if it isn't already there.
    //
    Vector tableRefs = null;
    // A repeated name appends the reference to the existing vector instead of adding a second
    // name.
    if ( !i_tableNames.contains( qualTableName ) )
    {
      i_tableNames.addElement( qualTableName );
      tableRefs = new Vector();
      i_tableReferences.put( qualTableName, tableRefs );
    }
    else
    {
      tableRefs = ( Vector ) i_tableReferences.get( qualTableName );
    }
    tableRefs.addElement( tableRef );
  }

  /**
   * @return the int size of i_tableNames
   */
  int size()
  {
    return i_tableNames.size();
  }

  /**
   * Get the table name from i_tableNames at index
   * 
   * @param index the index of the table name
   * @return The qualified table name
   */
  String getTableNameAtIndex( int index )
  {
    String tableName = null;
    // An index at or past the end returns null, while a negative index throws from elementAt.
    if ( index <= ( i_tableNames.size() - 1 ) )
    {
      tableName = ( String ) i_tableNames.elementAt( index );
    }
    return tableName;
  }

  /**
   * @param index int index into i_tableNames
   * @return Vector of ParseTreeTableRef objects related to the table name at
   *         index of i_tableNames
   */
  Vector getTableRefsAtIndex( int index )
  {
    Vector tableRefs = null;
    // Unlike getTableNameAtIndex, an out-of-range index throws here.
    String qualTableName = ( String ) i_tableNames.elementAt( index );
    tableRefs = ( Vector ) i_tableReferences.get( qualTableName );
    return tableRefs;
  }

  /**
   * @param qualTableName String qualified table name
   * @return Vector of ParseTreeTableRef objects related to the table name
   */
  Vector getTableRefsByName( String qualTableName )
  {
    // Returns null for a name never added. The name must match case and schema form exactly.
    Vector tableRefs = ( Vector ) i_tableReferences.get( qualTableName );
    return tableRefs;
  }

}
