/*
 * Reads a schema-list result set in blocks of i_preFetch rows and queues each block on the
 * prefetch manager, keeping only rows whose catalog and schema the customizer authorizes. Row
 * values are copied unchanged, and a rejected row's slot is reused by the next row read. Non-ODBC
 * blocks pass through addCollectionAlias before they are queued, and a null buffer ends the
 * stream. A SQL or customization error instead sets the manager's exception flag, keeps the error
 * in i_exception and stops without the end marker.
 */
package com.brarerex.jdbc;

import com.brarerex.QualifiedSchemaName;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.Customizer;
import com.brarerex.util.ConfigSet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

/**
 * Prefetches the rows of a getSchemas() result set, leaving out the
 * schemas the user is not authorized to see.
 */
public class GetSchemasResultSetThread extends ResultSetThread
{
    static final String COPYRIGHT = "Copyright Example Software 2000";

    private Customizer i_customizerManager = null;
    /**
     * Selects where the system schema name is read: a third column for ODBC rows, otherwise the
     * schema name itself.
     */
    private boolean i_isODBC = false;

    public GetSchemasResultSetThread(SCRemoteResultSetImpl resultSet,
                                     SCPreFetchResultSetManager preFetchResultSetManager,
                                     int prefetchSize,
                                     ConfigSet props,
                                     Trace trace,
                                     boolean traceEnabled,
				     String user,
                                     Customizer customizerManager,
				     boolean isODBC)
        throws SQLException
    {
        super(resultSet, preFetchResultSetManager, prefetchSize, props, 
              trace, traceEnabled, user);

        i_customizerManager = customizerManager;
        i_isODBC = isODBC;
    }


    public void run() 
    {
        if(i_traceEnabled)
            i_trace.println("JDBC", 2L, i_user,
                            "GetSchemasResultSetThread.run: Starting to "+
                            "process result set " );

        SCResultSetData nextRows = null;
        int i, j, columnCount, nextOne = 0;
        try 
        {
            // If this fails, nothing is queued, not even the end marker.
            columnCount = i_metaData.getColumnCount();
        } 
        catch (SQLException sqle) 
        {
            if(i_traceEnabled) 
            {
                i_trace.println("JDBC", 4L, i_user,
                                "GetSchemasResultSetThread.run Exception:  " + 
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
        i_done = false;
        while(!i_done) 
        {
            nextRows = null;
            if(i_traceEnabled)
                i_trace.println("JDBC", 2L, i_user,
                                "GetSchemasResultSetThread.run: Returning next"+
                            " set of "+i_preFetch+" rows");
            
            try 
            {
                // Each pass builds a new block sized for i_preFetch rows, with the metadata's
                // column types.
                nextRows = new SCResultSetData(columnCount, i_preFetch, 
                                                  i_props);
                for (j = 0; j < columnCount; j++) 
                {
                    nextRows.setColumn(j, i_metaData.getColumnType(j+1));
                } 
                // i only advances for rows that are kept
                for(i = 0; i < i_preFetch; ) 
                {
                    // Example: with i_preFetch 3 and rows A, B (rejected), C, D, E, the block
                    // holds A, C and D, and E waits for the next pass.
                    if(i_resultSet.next()) 
                    {
                        for (j = 0; j < columnCount; j++) 
                        {
                                nextRows.setValue(j, i_resultSet, i);
			}

                        String catalogName = null;
		        String schemaName = null;
			String sysSchemaName = null;

			// Both layouts put the schema name at index 0 and the catalog at index 1.
			if (i_isODBC)
			{
			    catalogName = nextRows.getString(1, i);
                            schemaName = nextRows.getString(0, i);
			    sysSchemaName = nextRows.getString(2, i);
			}
			else
			{
			    catalogName = nextRows.getString(1, i);
			    schemaName = nextRows.getString(0, i);
			    sysSchemaName = schemaName;
			}

			String quote = "\"";
		        // The quoted form, such as sales becoming "sales", is used only in the trace
		        // message below; the authority check uses sysSchemaName, which is not quoted.
		        if (!schemaName.equals(schemaName.toUpperCase()) 
		            && !schemaName.startsWith("\"")) 
			{
			    schemaName = quote + schemaName + quote;
		        }

                        QualifiedSchemaName qualSchemaName =
			    QualifiedSchemaName.createQualifiedSchemaName(
			        catalogName,
			        sysSchemaName);

			// A kept row advances i; a rejected one leaves i in place, so the next row read
			// overwrites its slot.
			if (i_customizerManager.isAuthorized(qualSchemaName))
			{
			    i++;
			}
			else
                        {
                            if(i_traceEnabled)
                                i_trace.println("JDBC", 2L, 
                                                i_user, 
						"GetSchemasResultSetThread.run: Not "+
						"authorized " +
						"to " + catalogName + "." + 
						schemaName);
			    // setRowSize is given i, the number of rows kept so far in this block.
			    nextRows.setRowSize(i);
			}
                    } 
                    else 
                    {
                        if(i_traceEnabled)
                            i_trace.println("JDBC", 2L, 
                                            i_user,"GetSchemasResultSetThread.run:"+
                                         " No more rows left.  Stopping at "+i+
                                         " rows");
                        // No more rows ends both loops, and the partly filled block is still
                        // queued.
                        i_done = true;
                        break;
                    }
                }

		// ODBC blocks skip addCollectionAlias and are queued as read.
		if (!i_isODBC && nextRows != null)
		{
		    nextRows = i_customizerManager.addCollectionAlias(nextRows);
		}
                // A block is queued even when none of its rows were kept.
                i_preFetchResultSetManager.addBuffer( 
                                                new SCResultSetDataBuffer(nextRows) );
            } 
            catch (SQLException sqle) 
            {
                if(i_traceEnabled) 
                {
                    i_trace.println("JDBC", 4L, i_user,
                                    "GetSchemasResultSetThread.run Exception:  " + 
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
                // Returning here skips the end marker, so the exception flag is the only signal
                // the manager gets.
                return;
            } 
            catch(CustomizeException ce) 
            {
                if(i_traceEnabled) 
                {
                    i_trace.println("JDBC", 4L, i_user,
                                    "GetSchemasResultSetThread.run Exception:  " + 
                                    ce.getMessage());
                    StringWriter sw = new StringWriter();
                    ce.printStackTrace(new PrintWriter(sw));
                    sw.flush();
                    i_trace.println("JDBC", 4L, i_user,
                                    "Stack trace: " + sw.getBuffer().toString());
                }
                if(i_preFetchResultSetManager != null)
                    i_preFetchResultSetManager.setExceptionFlag();
                // Customization errors keep only their message, under the MSG_Exception_Text key.
                i_exception = new SCSQLException("MSG_Exception_Text", 
                                                     ce.getMessage());
                return;
            }
        }
        // Queued only after the loop ends without an error.
        i_preFetchResultSetManager.
            addBuffer(new SCResultSetDataBuffer(null));
        
        if(i_traceEnabled)
            i_trace.println("JDBC", 2L, i_user,
                            "GetSchemasResultSetThread.run: All done "+
                            "processing result set");
    }
}
