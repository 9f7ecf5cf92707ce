package com.brarerex.jdbc;

import com.brarerex.QualifiedSchemaName;
import com.brarerex.QualifiedTableName;
import com.brarerex.SCConstants;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.server.SCServerImpl;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Special result set version of getTables with authorization checks.
 */
public class SCRemoteGetTablesResultSetImpl extends SCRemoteResultSetImpl
  implements SCRemoteResultSet
{
  static final String COPYRIGHT = "Copyright SPSS Inc. 1999, 2005";

  private CustomizerManager i_customizerManager = null;

  /**
   * Built once on the first getMetaData call and reused afterwards.
   */
  private SCResultSetMetaData i_metaData = null;

  /**
   * Stays null with the first constructor or a null list. next() then stops when the single result
   * set runs out instead of querying further libraries.
   */
  private String[] i_libraryList = null;

  private String i_catalog = null;

  private String i_rtnCatalog = null;

  private String i_tableName = null;

  private String[] i_types = null;

  /**
   * Index of the library whose rows i_currentResultSet holds. It starts at 0, so the constructor's
   * result set counts as the first library.
   */
  private int i_currentLib = 0;

  private ResultSet i_currentResultSet = null;

  private SCRemoteDatabaseMetaData i_dbMeta = null;

  // 0 = getTables, 1 = getCatalogs, 2 = getSchemas, 3 = getTableTypes
  private int i_resultSetType = 0;

  /**
   * SCRemoteGetTablesResultSetImpl constructor causes creation of result set data
   * object and optionally creation and start of prefetch thread
   * @param rs  Result set
   * @param sccon An SCRemoteConnection wrapper for the real connection class
   * @exception SQLException, RemoteException
   */
  public SCRemoteGetTablesResultSetImpl(ResultSet rs, SCRemoteConnectionImpl sccon,
      SCRemoteDatabaseMetaData dmd)
      throws SQLException, RemoteException
  {
    super(rs, sccon);
    i_customizerManager = sccon.getCustomizerManager();
    i_currentResultSet = rs;
    i_dbMeta = dmd;
    int size = rs.getMetaData().getColumnCount();
    if (size >= 1)
    {
      String colName = rs.getMetaData().getColumnName(1);
      // getTables also begins with TABLE_CAT, so that name means getCatalogs only when it is the
      // sole column. Any unmatched first column leaves type 0, getTables.
      if (colName.equals("TABLE_CAT") && size == 1)
      {   // getCatalogs
        i_resultSetType = 1;
      }
      else if (colName.equals("TABLE_SCHEM"))
      {  // getSchemas
        i_resultSetType = 2;
      }
      else if (colName.equals("SYSQUALIFIER"))
      { // getSchemas
        i_resultSetType = 2;
      }
      else if (colName.equals("TABLE_TYPE"))
      { //  getTableTypes
        i_resultSetType = 3;
      }
    }
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user,
          "SCRemoteGetTablesResultSetImpl.init: Creating result set of type: "
          + i_resultSetType);
    }
    try
    {
      // If the catalog cannot be read, i_rtnCatalog stays null. The *LOCAL catalog is then
      // replaced by null.
      i_rtnCatalog = sccon.getCatalog();
    }
    catch (Exception ex)
    {
    }

    int fetchAheadSize = 0;
    try
    {
      // The default here is 5 rows, not the 10 used for getSchemas.
      fetchAheadSize = Integer.parseInt(i_props.getValue("brarerex.fetchAhead", SCConstants._DEFAULT_FETCH_AHEAD_SIZE));
    }
    catch (NumberFormatException nfe)
    {
      SCServerImpl.logException("JDBC", i_user, nfe, i_trace);
    }
    if (fetchAheadSize > 0)
    {
      // Limit max fetchAheadSize to 20.
      if (fetchAheadSize > SCConstants._FETCH_AHEAD_MAX)
      {
        fetchAheadSize = SCConstants._FETCH_AHEAD_MAX;
      }
      i_preFetchResultSetManager = new SCPreFetchResultSetManager(fetchAheadSize);
      i_rsThread = new GetTablesResultSetThread(this, i_preFetchResultSetManager, i_preFetch,
          i_props, i_trace, i_traceEnabled, i_user, i_customizerManager, i_resultSetType, i_rtnCatalog, i_dbMeta);
      (new Thread(i_rsThread)).start();
    }
  }

  /**
   * SCRemoteGetTablesResultSetImpl constructor is for use when multiple result sets
   * are being returned e.g. getTables.
   * This overloaded version causes creation of result set data
   * object and optionally creation and start of prefetch thread
   * @param rs  Result set
   * @param sccon An SCRemoteConnection wrapper for the real connection class
   * @exception SQLException, RemoteException
   */
  public SCRemoteGetTablesResultSetImpl(ResultSet rs, SCRemoteConnectionImpl sccon,
      String catalog, ArrayList libraryList, String tableName, String types[], SCRemoteDatabaseMetaData dmd)
      throws SQLException, RemoteException
  {
    super(rs, sccon);
    i_customizerManager = sccon.getCustomizerManager();
    i_currentResultSet = rs;
    // This constructor never detects a type, so i_resultSetType is always 0 here. Rows are
    // therefore handled as getTables, and the trace always reports 0.
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user,
          "SCRemoteGetTablesResultSetImpl.init: Creating result set of type: "
          + i_resultSetType);
    }
    i_dbMeta = dmd;
    // catalog, tableName and types are kept only with a list. Without a list, next() never issues
    // further getTables calls.
    if (libraryList != null)
    {
      i_catalog = catalog;
      i_tableName = tableName;
      i_types = types;
      int libListSize = libraryList.size();
      i_libraryList = new String[libListSize];
      for (int i = 0; i < libListSize; i++)
      {
        i_libraryList[i] = libraryList.get(i).toString();
      }
    }
    try
    {
      i_rtnCatalog = sccon.getCatalog();
    }
    catch (Exception ex)
    {
    }

    int fetchAheadSize = 0;
    try
    {
      // Unlike the other constructor, a non-numeric value is not logged here. Prefetch is simply
      // disabled.
      fetchAheadSize = Integer.parseInt(i_props.getValue("brarerex.fetchAhead", SCConstants._DEFAULT_FETCH_AHEAD_SIZE));
    }
    catch (NumberFormatException nfe)
    {
    }
    if (fetchAheadSize > 0)
    {
      // Limit max fetchAheadSize to 20.
      if (fetchAheadSize > SCConstants._FETCH_AHEAD_MAX)
      {
        fetchAheadSize = SCConstants._FETCH_AHEAD_MAX;
      }
      i_preFetchResultSetManager = new SCPreFetchResultSetManager(fetchAheadSize);
      i_rsThread = new GetTablesResultSetThread(this, i_preFetchResultSetManager, i_preFetch,
          i_props, i_trace, i_traceEnabled, i_user, i_customizerManager, i_resultSetType, i_catalog,
          i_libraryList, i_tableName, i_types, i_dbMeta, i_rtnCatalog);
      (new Thread(i_rsThread)).start();
    }
  }

  /**
   * The names map to fixed getTables positions, 1-based, whatever the result set type. Any other
   * name throws.
   */
  @Override
  public int findColumn(String colName)
      throws SQLException, RemoteException
  {
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user,
          "SCRemoteGetTablesResultSetImpl.findColumn: " + colName);
    }
    if (colName.equals("TABLE_CAT"))
    {
      return 1;
    }
    else if (colName.equals("TABLE_SCHEM"))
    {
      return 2;
    }
    else if (colName.equals("TABLE_NAME"))
    {
      return 3;
    }
    else if (colName.equals("TABLE_TYPE"))
    {
      return 4;
    }
    else if (colName.equals("REMARKS"))
    {
      return 5;
    }
    throw new SCSQLException("MSG_Column_not_found", colName );
  }

  /**
   * Return metadata
   * @return SCResultSetMetaData which is object containing Meta Data for ResultSet
   * @exception SQLException, RemoteException
   */
  @Override
  public SCResultSetMetaData getMetaData()
      throws SQLException, RemoteException
  {
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user, "SCRemoteGetTablesResultSetImpl.getMetaData: ...");
    }
    if (i_metaData == null)
    {
      try
      {
        // Only getCatalogs and getTableTypes pass true as the third argument.
        if (i_resultSetType == 0)
        {
          i_metaData = new SCResultSetMetaData(getRealResultSet().getMetaData(), true, false, i_props);
        }
        else if (i_resultSetType == 2)
        {
          i_metaData = new SCResultSetMetaData(getRealResultSet().getMetaData(), true, false, i_props);
        }
        else
        {
          i_metaData = new SCResultSetMetaData(getRealResultSet().getMetaData(), true, true, i_props);
        }
      }
      catch (SQLException sqle)
      {
        SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
        throw new SCSQLException(sqle);
      }
    }
    return i_metaData;
  }

  /**
   * Return the next set of rows
   * @return SCResultSetData holding the next set of authorized rows
   * @exception SQLException, RemoteException
   */
  @Override
  public SCResultSetData next()
      throws SQLException, RemoteException
  {
    if (i_rsThread != null)
    {
      // Prefetch thread active so get next set of rows from it
      SCResultSetData rows = getNextRows();
      if (rows == null)
      {
        // null means the rows are all gone.  e.g. due to auth.  Set meta data.
        ResultSetMetaData rsmd = getMetaData();
        int size = rsmd.getColumnCount();
        rows = new SCResultSetData(size, i_preFetch, i_props);
        for (int i = 0; i < size; i++)
        {
          rows.setColumn(i, rsmd.getColumnType(i + 1));
        }
        rows.setRowSize(0);
      }
      return rows;
    }

    // Prefetch thread not active so do the work here
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user,
          "SCRemoteGetTablesResultSetImpl.next: Returning next set of " + i_preFetch + " rows");
    }

    // Only presence is tested, so even isODBC=false moves the table and schema names to columns 6
    // and 7.
    String isODBC = i_props.getValue("isODBC", null);
    int tableNameCol = 2;
    int schemaNameCol = 1;
    int catalogNameCol = 0;
    if (isODBC != null)
    {
      tableNameCol = 6;
      schemaNameCol = 7;
      catalogNameCol = 0;
    }

    int size = 0;

    // i_nextRows would be null the first time
    if (i_nextRows == null)
    {
      // First time in.  Pick up column count from result set metadata
      ResultSetMetaData rsmd = getMetaData();
      size = rsmd.getColumnCount();
      i_nextRows = new SCResultSetData(size, i_preFetch, i_props);
      // Record each column's type
      for (int i = 0; i < size; i++)
      {
        i_nextRows.setColumn(i, rsmd.getColumnType(i + 1));
      }
    }

    // Get column count from the SCResultSetData
    size = i_nextRows.getColumnCount();
    // Always set new row size to zero ...
    i_nextRows.setRowSize(0);
    try
    {
      // Loop around getting specified num of rows or until no more left or
      // SQLException occurs ...
      int row;
      for (row = 0; row < i_preFetch; )
      {
        // When the current library is exhausted, the next library is queried, and empty libraries
        // are skipped. Leaving this block means the cursor sits on a fresh row.
        if (!i_currentResultSet.next())
        {
          if (i_libraryList == null)
          {
            // No more rows - single table.
            if (i_traceEnabled)
            {
              i_trace.println("JDBC", 2, i_user,
                  "SCRemoteGetTablesResultSetImpl.next: No more rows left.  Stopping at " + row + " rows");
            }
            break;
          }
          else
          {
            // No more rows on current result set so get another if one available.
            i_currentLib++;
            if (i_currentLib >= i_libraryList.length)
            {
              // End of list reached - no more rows to return.
              if (i_traceEnabled)
              {
                i_trace.println("JDBC", 2, i_user,
                    "SCRemoteGetTablesResultSetImpl.next: No more rows left.  Stopping at " + row + " rows");
              }
              break;
            }

            i_currentResultSet =  i_dbMeta.getTables(i_catalog, i_libraryList[i_currentLib], i_tableName, i_types);
            boolean keepLooping = true;
            // The next() in this condition already moves onto the first row of the new library.
            // The copy below must read that row without calling next() again.
            while (!i_currentResultSet.next())
            {
              // No rows on this result set - loop until there is or we have run out of result sets.
              i_currentLib++;
              if (i_currentLib >= i_libraryList.length)
              {
                // End of list reached - no more rows to return.
                keepLooping = false;
                break;
              }
              i_currentResultSet = i_dbMeta.getTables(i_catalog, i_libraryList[i_currentLib], i_tableName, i_types);
            }
            if (!keepLooping)
            {
                if (i_traceEnabled)
                {
                  i_trace.println("JDBC", 2, i_user,
                      "SCRemoteGetTablesResultSetImpl.next: No more rows left.  Stopping at " + row + " rows");
                }
              break;
            }
          }
        }  // End of handling current result set empty.

        if (i_resultSetType == 0)
        {
          // Copy data to SCResultSetData.
    	  for (int i = 0; i < size; i++)
          {
            i_nextRows.setValue(i, i_currentResultSet, row);
          }

          // getTables() always needs a catalog name value
          if (i_nextRows.getString(catalogNameCol, row) == null)
          {
            i_nextRows.setObject(catalogNameCol, row, "", false);
          }

          // Report "BASE TABLE" as "TABLE"
          if ("BASE TABLE".equals(i_nextRows.getString(3, row)))
          {
            // Column 3 is TABLE_TYPE.
            i_nextRows.setObject(3, row, "TABLE", false);
          }

          // if catalog name is *LOCAL, change to true catalog name
          String catalogName = i_nextRows.getString(0, row);
          // *LOCAL is replaced with the connection's catalog before the authorization name is
          // built.
          if (catalogName != null && catalogName.equals("*LOCAL"))
          {
            i_nextRows.setObject(0, row, i_rtnCatalog, false);
          }

          // Quote mixed-case schema names.
          catalogName = i_nextRows.getString(catalogNameCol, row);
          // catalogName is re-read after the *LOCAL replacement, so the check uses the real
          // catalog. A null schema name is passed on unquoted.
          String rowSchemaName = i_nextRows.getString(schemaNameCol, row);
          if (rowSchemaName != null && !rowSchemaName.equals(rowSchemaName.toUpperCase()))
          {
            rowSchemaName = "\"" + rowSchemaName + "\"";
          }

          QualifiedTableName rowQualTableName = QualifiedTableName
              .createQualifiedTableNameAsIs(i_nextRows.getString(tableNameCol, row),
                  rowSchemaName, catalogName);

          // A rejected row's slot is reused by the next row. A block can therefore pull many rows
          // from the library result sets.
          if (!i_customizerManager.isAuthorized(rowQualTableName))
          {
            // Unauthorized row is overwritten by the next one
            i_nextRows.setRowSize(row);
            if (i_traceEnabled)
            {
              i_trace.println("JDBC", 2, i_user,
                  "SCRemoteGetTablesResultSetImpl.next: Not authorized to " + rowQualTableName);
            }
          }
          else
          {
            row++;
          }
        }
        else
        {
          // getSchemas copies all columns; getCatalogs and getTableTypes
          // start with every column null.
          if (i_resultSetType == 2)
          {
            for (int i = 0; i < size; i++)
            {
              i_nextRows.setValue(i, i_currentResultSet, row);
            }
          }
          else
          {
            // getCatalogs and getTableTypes start every column as null. Then only one column is
            // filled from the source's first column.
            for (int i = 0; i < size; i++)
            {
              i_nextRows.setObject(i, row, null, true);
            }
          }

          // User views of database metadata should be limited to schemas the user is authorized to.
          switch (i_resultSetType)
          {
            case 1:
            { // getCatalogs
              i_nextRows.setObject(0, row, i_currentResultSet.getString(1), i_currentResultSet.wasNull());
              row++;
              break;
            }
            case 2:
            { // getSchemas
              // With isODBC set, the schema is read from column 7. Otherwise the positions are
              // schema 1 and catalog 0.
              String rowSchemaName = i_nextRows.getString(schemaNameCol, row);
              String rowCatalogName = i_nextRows.getString(catalogNameCol, row);
              QualifiedSchemaName qualifiedName = QualifiedSchemaName.createQualifiedSchemaName(rowCatalogName, rowSchemaName);
              if (!i_customizerManager.isAuthorized(qualifiedName))
              {
                if (i_traceEnabled)
                {
                  i_trace.println("JDBC", 2, i_user,
                      "SCRemoteGetTablesResultSetImpl.next: Not authorized to " + i_nextRows.getString(1, row));
                }
                i_nextRows.setRowSize(row);
              }
              else
              {
                row++;
              }
              break;
            }
            case 3:
            { // getTableTypes
              // Index 3 matches the TABLE_TYPE position that findColumn reports as 4.
              i_nextRows.setObject(3, row, i_currentResultSet.getString(1), i_currentResultSet.wasNull());
              row++;
              break;
            }
          }
        } // End of processing for views of metadata.
      } // End of loop to process all rows for prefetch (or until have all rows available.)
    }
    catch (SQLException sqle)
    {
      SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
      throw new SCSQLException(sqle);
    }
    catch (CustomizeException ce)
    {
      SCServerImpl.logException("JDBC", i_user, ce, i_trace);
      throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
    }
    return i_nextRows;
  } // next

  /**
   * Close remote result set after execute query issued
   * @exception SQLException, RemoteException
   */
  @Override
  public void close()
      throws SQLException, RemoteException
  {
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user, "SCRemoteGetTablesResultSetImpl.close: ...");
    }
    // Need to make sure result sets from other calls are removed from
    // the special result sets held in DatabaseMetaData.
    i_dbMeta.removeSpecialResultSets(getRealResultSet());
    // If removeSpecialResultSets throws, the base close is skipped.
    super.close();
  }

}
