/*
 * Reads a column-metadata result set in blocks of i_preFetch rows and queues each block on the
 * prefetch manager, dropping rows for tables or columns the customizer does not authorize. Each
 * row's DATA_TYPE is rewritten from its type name, size and scale unless the configured product
 * name contains AS/400. For the admin application, authorized rows may also carry an authority
 * string, and non-ODBC blocks get extra column info from the customizer before they are queued. A
 * null buffer ends the stream. On a SQL or customization error the manager's exception flag is set
 * and the error is kept in i_exception instead.
 */
package com.brarerex.jdbc;

import com.brarerex.QualifiedColumnName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.Customizer;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.custom.ShowCaseCustomizer;
import com.brarerex.util.ConfigSet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Prefetches the rows of a getColumns() result set, leaving out the
 * columns the user is not authorized to see.
 */
public class GetColumnsResultSetThread extends ResultSetThread
{
    static final String COPYRIGHT = "Copyright Example Software 2000";

    private Customizer i_customizerManager = null;

    private SCRemoteDatabaseMetaData i_dbMeta = null;
    private boolean i_isODBC = false;
    /**
     * When false, every row of an authorized table is kept without a per-column check.
     */
    private boolean i_checkColumnAuthority = true;


    public GetColumnsResultSetThread(SCRemoteResultSetImpl resultSet,
                                     SCPreFetchResultSetManager preFetchResultSetManager,
                                     int prefetchSize,
                                     ConfigSet props,
                                     Trace trace,
                                     boolean traceEnabled,
				     String user,
                                     Customizer customizerManager,
				     SCRemoteDatabaseMetaData dbMeta,
				     boolean isODBC,
                                     boolean checkColumnAuthority)
        throws SQLException
    {
        super(resultSet, preFetchResultSetManager, prefetchSize, props, 
              trace, traceEnabled, user);

        i_customizerManager = customizerManager;
	i_dbMeta = dbMeta;
	i_isODBC = isODBC;
	i_checkColumnAuthority = checkColumnAuthority;
    }


    public void run() 
    {
        if(i_traceEnabled)
            i_trace.println("JDBC", 2L, i_user,
                            "GetColumnsResultSetThread.run: Starting to "+
                            "process result set " );

	// Zero-based positions of the catalog, schema, table and column names in a row, as in the
	// standard getColumns layout; ODBC rows carry the schema, table and column names at 24 to 26
	// instead.
	int columnCol = 3;
	int tableCol = 2;
	int schemaCol = 1;
	int catalogCol = 0;
	if (i_isODBC)
	{
	    columnCol = 26;
	    tableCol = 25;
	    schemaCol = 24;
	    catalogCol = 0;
	}
	boolean isAdminApp = false;
	try
	{
	    // A RemoteException here is only traced and leaves isAdminApp false, so no authority
	    // strings are added in that case.
	    isAdminApp = (i_dbMeta != null && i_dbMeta.isAdminApp());
	}
	catch(RemoteException re)
	{
	    if (i_traceEnabled)
	    {
		i_trace.println("JDBC", 4L, i_user,
				"GetColumnsResultSetThread.run Exception:  " + 
				    re.getMessage());
		StringWriter sw = new StringWriter();
		re.printStackTrace(new PrintWriter(sw));
		sw.flush();
		i_trace.println("JDBC", 4L, i_user,
				"Stack trace: " + sw.getBuffer().toString());
	    }
	}

	// The cast assumes the customizer is a CustomizerManager; scc may be null, and then no
	// authority string is set.
	CustomizerManager cm = (CustomizerManager)i_customizerManager;
	ShowCaseCustomizer scc = cm.getShowCaseCustomizer();

        SCResultSetData nextRows = null;
        int i, j, columnCount, nextOne = 0;
        try {
            // If the column count cannot be read, no buffer is queued at all, not even the end
            // marker; the exception flag alone signals the failure.
            columnCount = i_metaData.getColumnCount();
        } catch (SQLException sqle) {
            if(i_traceEnabled) {
                i_trace.println("JDBC", 4L, i_user,
                                "GetColumnsResultSetThread.run Exception:  " + 
					 sqle.getMessage());
                StringWriter sw = new StringWriter();
                sqle.printStackTrace(new PrintWriter(sw));
                sw.flush();
                i_trace.println("JDBC", 4L, i_user,
                                "Stack trace: " + sw.getBuffer().toString());
            }
            if(i_preFetchResultSetManager != null)
                i_preFetchResultSetManager.setExceptionFlag();
            i_exception = new SCSQLException(sqle);
            return;
        }
        // Declared outside the block loop, so the table authority check runs once per table, when
        // its first row is read, and its result is kept for the table's other rows.
        QualifiedTableName tableName = null;
        // Starts false but is set by the first row's check, since tableName is still null then.
        boolean tableAuthorized = false;
        i_done = false;
        // Read once per run; with no product name configured, the default UNKNOWN takes the
        // coercing branch below.
        String dbProduct = 
            i_props.getValue("brarerex.databaseProductName", "UNKNOWN");
        while(!i_done) {
            if(i_traceEnabled)
                i_trace.println("JDBC", 2L, i_user,
                                "GetColumnsResultSetThread.run: Returning next"+
                            " set of "+i_preFetch+" rows");
            
            nextRows = null;
            try {
                // A fresh block on each pass, with each column's SQL type copied from the result
                // set metadata.
                nextRows = new SCResultSetData(columnCount, i_preFetch, 
                                                  i_props);
                for (j = 0; j < columnCount; j++) {
                    nextRows.setColumn(j, i_metaData.getColumnType(j+1));
                } 
                // i only advances for rows that are kept
                for(i = 0; i < i_preFetch; ) {
                    if(i_resultSet.next()) {
                        if(dbProduct.indexOf("AS/400") !=-1) {
                            for (j = 0; j < columnCount; j++) 
                            {
                                nextRows.setValue(j, i_resultSet, i);
                            }
                        } else {
                            for (j = 0; j < columnCount; j++) {
                                if (j == 4) // DATA_TYPE
                                {
                                    // A FLOAT column reported as OTHER is
                                    // sent as DOUBLE; any other type is
                                    // coerced from its size, scale and
                                    // TYPE_NAME.
                                    String typeName = i_resultSet.getString(6);
                                    // Indexes here are one-based into the source row: 5 is
                                    // DATA_TYPE, 6 TYPE_NAME, 7 COLUMN_SIZE and 9 DECIMAL_DIGITS,
                                    // while j is zero-based, so j == 4 is the same DATA_TYPE
                                    // column.
                                    int sqlType = 
                                      i_resultSet.getShort(5);
                                    if (sqlType == Types.OTHER && 
                                        "FLOAT".equals(typeName))
                                    {
                                        sqlType = Types.DOUBLE;
                                    }
                                    else
                                    {
                                        sqlType =
                                          SCTypes.coerceSqlType
						(sqlType, 
						 i_resultSet.getInt(7),
						 i_resultSet.getInt(9), 
						 typeName, i_props);
                                    }
                                    // Written in place of the source value for this column.
                                    nextRows.setObject(j, i,
                                                       new Integer(sqlType),
                                                       false);
                                }
                                else
                                    nextRows.setValue(j, i_resultSet, i);
                            }
                        }
			String catalogName = null;
			catalogName = nextRows.getString(catalogCol, i);
                        String schemaName = nextRows.getString(schemaCol, i);
			if (schemaName != null)
			{
			    // Add double quotes to the schemaName
			    // if they have not already been placed
			    // there and it is not all upper case.
			    if (!schemaName.startsWith("\"") && 
				!schemaName.equals(schemaName.toUpperCase()))
			    {
				// For example, sales becomes "sales" with quotes, while SALES and an already
				// quoted name stay unchanged.
				schemaName = "\"" + schemaName + "\"";
			    }
			}
                        QualifiedColumnName qualName =
			    QualifiedColumnName.
			    createQualifiedColumnNameAsIs
			    (nextRows.getString(columnCol, i), 
			     nextRows.getString(tableCol, i),
                             schemaName,
                             catalogName);
                        // Example: consecutive rows of T1, T1, T2 cost two table checks; rows of
                        // one table that are not adjacent are checked again.
                        if (tableName == null ||
                            !tableName.equals(qualName.getQualifiedTableName()))
			{
                            tableName = qualName.getQualifiedTableName();
                            tableAuthorized = i_customizerManager.isAuthorized(tableName);
			}
                        // The rows of an unauthorized table are left out: i is not advanced, so the
                        // next row read overwrites this row's slot.
                        if (!tableAuthorized)
			{
			    // setRowSize is given i, the number of rows kept so far in this block.
			    nextRows.setRowSize(i);
			    continue;
			}
                        if (i_checkColumnAuthority)
			{
			    if (i_customizerManager.isAuthorized(qualName)) 
			    {
				if (isAdminApp)
				{
				    if (scc != null)
				    {
					// The admin application also gets the
					// column's authority string.
					String auth =
					    scc.getAuthorityString(qualName);
					// The string goes into column index 45 of the kept row.
					nextRows.setObject(45, i, auth, false);
				    }
				}
				// In the column-check path, only this step counts a row as kept.
				i++;
			    }
			    else
			    {
				// An unauthorized column is dropped the same way as an unauthorized table: i stays
				// put and the slot is reused.
				nextRows.setRowSize(i);
				if (i_traceEnabled)
				{
				    i_trace.println("JDBC", 2L, i_user,
                                               "GetColumnsResultThread.run: " +
					       "Not authorized to " + 
				    qualName);
				}
			    }
			}
			else
			    i++;
                    } else {
                        if(i_traceEnabled)
                            i_trace.println("JDBC", 2L, 
                                            i_user,"GetColumnsResultSetThread.run:"+
                                         " No more rows left.  Stopping at "+i+
                                         " rows");
                        // Running out of rows also ends the outer loop, after this partly filled
                        // block is queued.
                        i_done = true;
                        break;
                    }
                }
		// ODBC blocks skip addColumnInfo and are queued as read.
		if (!i_isODBC)
		{
		    nextRows = i_customizerManager.addColumnInfo(nextRows);
		}
                // A block is queued even when none of its rows were kept.
                i_preFetchResultSetManager.addBuffer( 
                                                new SCResultSetDataBuffer(nextRows) );
            } catch (SQLException sqle) {
                if(i_traceEnabled) {
                    i_trace.println("JDBC", 4L, i_user,
                                    "GetColumnsResultSetThread.run Exception:  " + 
                                    sqle.getMessage());
                    StringWriter sw = new StringWriter();
                    sqle.printStackTrace(new PrintWriter(sw));
                    sw.flush();
                    i_trace.println("JDBC", 4L, i_user,
                                    "Stack trace: " + sw.getBuffer().toString());
                }
                if(i_preFetchResultSetManager != null)
                    i_preFetchResultSetManager.setExceptionFlag();
                i_exception = new SCSQLException(sqle);
                return;
            } catch(CustomizeException ce) {
                if(i_traceEnabled) {
                    i_trace.println("JDBC", 4L, i_user,
                                    "GetColumnsResultSetThread.run Exception:  " + 
                                    ce.getMessage());
                    StringWriter sw = new StringWriter();
                    ce.printStackTrace(new PrintWriter(sw));
                    sw.flush();
                    i_trace.println("JDBC", 4L, i_user,
                                    "Stack trace: " + sw.getBuffer().toString());
                }
                if(i_preFetchResultSetManager != null)
                    i_preFetchResultSetManager.setExceptionFlag();
                i_exception = new SCSQLException("MSG_Exception_Text", 
                                                     ce.getMessage());
                return;
            }
        }
        // A buffer holding null marks the end of the stream; it is queued only when the loop ends
        // without an error.
        i_preFetchResultSetManager.
            addBuffer(new SCResultSetDataBuffer(null));
        
        if(i_traceEnabled)
            i_trace.println("JDBC", 2L, i_user,
                            "GetColumnsResultSetThread.run: All done "+
                            "processing result set");
    }


    /**
     * Unregisters the result set from the metadata object, closes it, then sets the done flag;
     * run() checks that flag only between blocks.
     */
    public void close()
    {
	try
	{
	    if (i_dbMeta != null)
	    {        
		i_dbMeta.removeSpecialResultSets(i_resultSet);
	    }
	    i_resultSet.close();
	}
	catch(SQLException e)
        {
	    // Errors on close are ignored.
        }
	catch(Exception e)
        {
	    e.printStackTrace();
	}
        i_done = true;
    }

}
