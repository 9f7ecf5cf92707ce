package com.brarerex.jdbc;

import com.brarerex.QualifiedSchemaName;
import com.brarerex.SCConstants;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.server.SCServerImpl;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Special result set version of getSchemas.  This will perform customisation
 * on the schema list.
 */
public class SCRemoteGetSchemasResultSetImpl
    extends SCRemoteResultSetImpl
    implements SCRemoteResultSet
{
  static final String COPYRIGHT = "Copyright ShowCase Corp. 1999, 2000";

  private CustomizerManager i_customizerManager = null;

  private boolean i_isODBC = false;

  /**
   * SCRemoteGetSchemasResultSetImpl constructor causes creation of result set data
   * object and optionally creation and start of prefetch thread
   * @param rs  Result set
   * @param sccon An SCRemoteConnection wrapper for the real connection class
   * @exception SQLException, RemoteException
   */
  public SCRemoteGetSchemasResultSetImpl(ResultSet rs, SCRemoteConnectionImpl sccon)
      throws SQLException, RemoteException
  {
        super(rs, sccon);
        i_customizerManager = sccon.getCustomizerManager();
        if (i_traceEnabled)
        {
          i_trace.println("JDBC", 2, i_user,
              "SCRemoteGetSchemasResultSetImpl.init: Creating result set for meta data");
        }
        // isODBC is true only when the trimmed property equals "true" in any case. A missing
        // property or any other value gives false.
        i_isODBC = i_props.getValue("isODBC","false").trim().equalsIgnoreCase("true");
        int fetchAheadSize = 0;
        // A non-numeric fetchAhead value is logged and leaves fetchAheadSize at 0, which disables
        // prefetch. In that case next() reads rows itself. The default here is 10.
        try { fetchAheadSize = Integer.parseInt(i_props.getValue("brarerex.fetchAhead","10")); }
        catch (NumberFormatException nfe) { SCServerImpl.logException("JDBC", i_user, nfe, i_trace); }
        // Zero or a negative value starts no thread. Values above 20 are capped, so 50 becomes 20.
        if (fetchAheadSize > 0)
        {
          // Limit max fetchAheadSize to 20.
          if (fetchAheadSize > SCConstants._FETCH_AHEAD_MAX)
          {
            fetchAheadSize = SCConstants._FETCH_AHEAD_MAX;
          }
          i_preFetchResultSetManager = new SCPreFetchResultSetManager(fetchAheadSize);
          // Setting i_rsThread is what makes next() take rows from the prefetch manager instead of
          // reading the result set directly.
          i_rsThread = new GetSchemasResultSetThread(this, i_preFetchResultSetManager, i_preFetch, i_props,
              i_trace, i_traceEnabled, i_user, i_customizerManager, i_isODBC);
          (new Thread(i_rsThread)).start();
        }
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
        // The caller still gets a block carrying the column types, but with no rows.
        rows.setRowSize(0);
      }
      return rows;
    }

    // Prefetch thread not active so do the work here
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user,
          "SCRemoteGetSchemasResultSetImpl.next: Returning next set of " + i_preFetch + " rows");
    }
    ResultSet rs = getRealResultSet();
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
      // row only advances on an authorized row. A rejected row's slot is reused, so filling one
      // block can read more than i_preFetch rows from rs.
      for (row = 0; row < i_preFetch; )
      {
        if (rs.next())
        {
          // Copy data to SCResultSetData.
          for (int i = 0; i < size; i++)
          {
            i_nextRows.setValue(i, rs, row);
          }

          // Quote mixed-case schema names.
          String rowSchemaName;
          // A schema name with no lowercase letters is kept as is. Any other name is wrapped in
          // double quotes, so MyLib becomes "MyLib".
          if (i_nextRows.getString(0, row).equals(i_nextRows.getString(0, row).toUpperCase()))
          {
            rowSchemaName = i_nextRows.getString(0, row);
          }
          else
          {
            rowSchemaName = "\"" + i_nextRows.getString(0, row) + "\"";
          }
          String rowCatalogName = i_nextRows.getString(1, row);
          // The authorization check sees the quoted name, but the row returned to the caller keeps
          // the unquoted value.
          if (!i_customizerManager.
              isAuthorized(QualifiedSchemaName.createQualifiedSchemaName(rowCatalogName, rowSchemaName)))
          {
            if (i_traceEnabled)
            {
              i_trace.println("JDBC", 2, i_user,
                  "SCRemoteGetSchemasResultSetImpl.next: Not authorized to " + i_nextRows.getString(0, row));
            }
            // Unauthorized row is overwritten by the next one
            i_nextRows.setRowSize(row);
          }
          else
          {
            row++;
          }
        }
        else
        {
          // No more rows
          if (i_traceEnabled)
          {
            i_trace.println("JDBC", 2, i_user,
                "SCRemoteGetSchemasResultSetImpl.next: No more rows left.  Stopping at " + row + " rows");
          }
          break;
        }
      }
      // Add collection alias.
      i_nextRows = i_customizerManager.addCollectionAlias(i_nextRows);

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
    // Collection aliases are added only after filtering. The block addCollectionAlias returns also
    // becomes i_nextRows and is reused on the next call.
    return i_nextRows;
  } // next

}
