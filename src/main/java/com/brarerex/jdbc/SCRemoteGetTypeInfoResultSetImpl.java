package com.brarerex.jdbc;

import com.brarerex.server.SCServerImpl;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Special result set version of getTypeInfo
 */
public class SCRemoteGetTypeInfoResultSetImpl extends SCRemoteResultSetImpl
    implements SCRemoteResultSet
{
  static final String COPYRIGHT = "Copyright ShowCase Corp. 2000";

  /**
   * SCRemoteGetTypeInfo result set constructor causes creation of result set data
   * object
   * @param rs  Result set
   * @param sccon An SCRemoteConnection wrapper for the real connection class
   * @exception SQLException, RemoteException
   */
  public SCRemoteGetTypeInfoResultSetImpl(ResultSet rs, SCRemoteConnectionImpl sccon)
      throws SQLException, RemoteException
  {
    // No prefetch thread is started, so next() always reads the real result set itself and no rows
    // are filtered.
    super(rs, sccon);
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user,
          "SCRemoteGetTypeInfoResultSetImpl.init: Creating result set for meta data");
    }
  }

  /**
   * Return the next set of rows
   * @return SCResultSetData holding the next set of rows
   * @exception SQLException, RemoteException
   */
  @Override
  public SCResultSetData next()
      throws SQLException, RemoteException
  {
    if (i_traceEnabled)
    {
      i_trace.println("JDBC", 2, i_user,
          "SCRemoteGetTypeInfoResultSetImpl.next: Returning next set of " + i_preFetch + " rows");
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
      for (int row = 0; row < i_preFetch; row++)
      {
        // Each source row fills exactly one slot, so a block holds at most i_preFetch rows.
        if (rs.next())
        {
          // Copy data to SCResultSetData.
          for (int i = 0; i < size; i++)
          {
            i_nextRows.setValue(i, rs, row);
          }

          // Map bit data character types to binary types.
          if ("CHAR() FOR BIT DATA".equals(i_nextRows.getString(0, row)))
          {
            // Column 3 is the literal prefix, which is set to x' for the binary types.
            i_nextRows.setObject(0, row, "BINARY", false);
            i_nextRows.setObject(3, row, "x\'", false);
          }
          else if ("VARCHAR() FOR BIT DATA".equals(i_nextRows.getString(0, row)))
          {
            i_nextRows.setObject(0, row, "VARBINARY", false);
            i_nextRows.setObject(3, row, "x\'", false);
          }

          String v = i_props.getValue("isODBC");
          // The property is compared case-insensitively, so "true" and "TRUE" both switch on the
          // mapping. Column 1 holds the type code, and 91, 92 and 93 are the java.sql.Types codes
          // for DATE, TIME and TIMESTAMP. The mapped values 9 to 11 never match the later checks.
          if (v != null && "TRUE".equals(v.toUpperCase()))
          {
            // Map date/time type codes to their ODBC 2 values.
            if (i_nextRows.getShort(1, row) == 91)
            {
              // DATE
              i_nextRows.setObject(1, row, new Short((short) 9), false);
            }
            if (i_nextRows.getShort(1, row) == 92)
            {
              // TIME
              i_nextRows.setObject(1, row, new Short((short) 10), false);
            }
            if (i_nextRows.getShort(1, row) == 93)
            {
              // TIMESTAMP
              i_nextRows.setObject(1, row, new Short((short) 11), false);
            }
          }
        }
        else
        {
          // No more rows
          if (i_traceEnabled)
          {
            i_trace.println("JDBC", 2, i_user,
                "SCRemoteGetTypeInfoResultSetImpl.next: No more rows left.  Stopping at " + row + " rows");
          }
          break;
        }
      }
    }
    catch (SQLException sqle)
    {
      SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
      throw new SCSQLException(sqle);
    }
    // The same block is cleared and refilled on every call.
    return i_nextRows;
  } // next
}
