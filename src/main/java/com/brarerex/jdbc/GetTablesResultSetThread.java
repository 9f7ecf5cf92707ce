package com.brarerex.jdbc;

import com.brarerex.QualifiedSchemaName;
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
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Reads getTables-style metadata rows into prefetch buffers and drops any row the customizer does
 * not authorize. When a library list is given, it runs getTables for each library in turn and
 * joins the results.
 */
public class GetTablesResultSetThread extends ResultSetThread
{
	static final String COPYRIGHT = "Copyright Acme Inc. 1999, 2005";

	private Customizer i_customizerManager = null;		// The object that controls authorization
	private String[] i_libraryList = null;
	private String i_catalog = null;
	private String i_rtnCatalog = null;
	private String i_tableName = null;
	private String[] i_types = null;
	private int i_currentLib = 0;
	private SCRemoteDatabaseMetaData i_dbMeta = null;
	private int i_resultSetType = 0;

//	Processes a single result set, without a library list
	public GetTablesResultSetThread(SCRemoteResultSetImpl resultSet, SCPreFetchResultSetManager preFetchResultSetManager,
	int prefetchSize, ConfigSet props, Trace trace, boolean traceEnabled, String user,
	Customizer customizerManager, int resultSetType, String conCatalog,
	SCRemoteDatabaseMetaData dbMeta)
	throws SQLException
	{
		super(resultSet, preFetchResultSetManager, prefetchSize, props, trace, traceEnabled, user);
		i_customizerManager = customizerManager;
		i_resultSetType = resultSetType;
		i_rtnCatalog = conCatalog;
		i_dbMeta = dbMeta;
	}

//	Calls getTables for each library in the library list in turn.
	public GetTablesResultSetThread(SCRemoteResultSetImpl resultSet, SCPreFetchResultSetManager preFetchResultSetManager,
	int prefetchSize, ConfigSet props, Trace trace, boolean traceEnabled, String user,
	Customizer customizerManager, int resultSetType, String catalog,
	String[] libraryList, String tableName, String[] types, SCRemoteDatabaseMetaData dbMeta, String conCatalog)
	throws SQLException
	{
		super(resultSet, preFetchResultSetManager, prefetchSize, props, trace, traceEnabled, user);
		i_customizerManager = customizerManager;
		i_resultSetType = resultSetType;
		i_rtnCatalog = conCatalog;
		i_dbMeta = dbMeta;

		// The catalog, table pattern, types and list are kept only when a list is given. A null
		// list leaves i_libraryList null, so run() stops at the end of the first result set.
		if (libraryList != null)
		{
			i_catalog = catalog;	
			i_tableName = tableName;	
			i_types = types;	
			i_libraryList = libraryList;	
		}
	}

	private ShowCaseCustomizer getShowCaseCustomizer()
	{
		// The customizer passed in must be a CustomizerManager, or this cast throws
		// ClassCastException.
		CustomizerManager cm = (CustomizerManager)i_customizerManager;
		return cm.getShowCaseCustomizer();
	}

	private void releaseResultSet()
	{
		try
		{
			i_dbMeta.removeSpecialResultSets(i_resultSet);
			i_resultSet.close();
		}
		catch (SQLException e) {  }
		catch (Exception e) { e.printStackTrace(); }
	}

	public void run()
	{
		String isODBC = i_props.getValue("isODBC", null);
		// These are zero-based buffer columns used to build qualified names. If an isODBC property
		// is present, whatever its value, the table and schema names are read from columns 10 and
		// 11 instead.
		int tableCol = 2;
		int schemaCol = 1;
		int catalogCol = 0;
		if (isODBC != null)
		{
			tableCol = 10;
			schemaCol = 11;
			catalogCol = 0;
		}
		// If the remote call fails, isAdminApp stays false and no authority strings are filled in,
		// but rows are still returned.
		boolean isAdminApp = false;
		try
		{
			isAdminApp = i_dbMeta.isAdminApp();
		}
		catch (RemoteException re)
		{
			if (i_traceEnabled)
			{
				i_trace.println("JDBC", 4L, i_user, "GetTablesResultSetThread.run Exception:  "+re.getMessage());
				StringWriter sw = new StringWriter();
				re.printStackTrace(new PrintWriter(sw));
				sw.flush();
				// Dump the stack trace at the same trace level as the exception
				i_trace.println("JDBC", 4L, i_user, "Stack trace: " + sw.getBuffer().toString());
			}
		}
		ShowCaseCustomizer scc = getShowCaseCustomizer();
		if (i_traceEnabled)
			i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.run: Starting to process result set ");

		// Iterate through the result set, saving the results in preFetch size buffers for later use

		int nextOne = 0;
		ResultSetMetaData meta = null;
		int columnCount;
		try
		{
			columnCount = i_metaData.getColumnCount(); 
		}
		catch (SQLException sqle)
		{
			if (i_traceEnabled)
			{
				i_trace.println("JDBC", 4L, i_user, "GetTablesResultSetThread.run Exception:  "+sqle.getMessage());
				StringWriter sw = new StringWriter();
				sqle.printStackTrace(new PrintWriter(sw));
				sw.flush();
				// Dump the stack trace at the same trace level as the exception
				i_trace.println("JDBC", 4L, i_user, "Stack trace: " + sw.getBuffer().toString());
			}
			if (i_preFetchResultSetManager != null)
				i_preFetchResultSetManager.setExceptionFlag();
			// Signal to the caller that there was a problem and what it was
			i_exception = new SCSQLException(sqle);
			return;
		}

		//No exception
		i_done = false;
		while (i_done == false)
		{
			if (i_traceEnabled)
				i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.run: Returning next set of "+i_preFetch+" rows");

			SCResultSetData nextRows = null;
			try
			{
				nextRows = new SCResultSetData(columnCount, i_preFetch, i_props);
	
				// Get the type of each column
				for (int j = 0; j < columnCount; j++)
					nextRows.setColumn(j, i_metaData.getColumnType(j+1));
	
				// Each pass fills at most i_preFetch slots. A rejected row decrements i, so the
				// next source row goes into the same slot.
				for (int i = 0; i < i_preFetch; i++)
				{
					if (i_resultSet.next() == false)
					{
						if (i_libraryList == null)
						{
							if (i_traceEnabled)
								i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.run: No more rows left.  Stopping at "+i+" rows");
							i_done = true;
							break;
						}
						else
						{
							// The current library is exhausted, so getTables runs for the next one
							// in the list.
							i_currentLib++;
							if (i_currentLib >= i_libraryList.length)
							{
								if (i_traceEnabled)
									i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.run: No more rows left.  Stopping at "+i+" rows");
								i_done = true;
								break;
							}
							else
							{
								releaseResultSet();
								i_resultSet = i_dbMeta.getTables(i_catalog, i_libraryList[i_currentLib], i_tableName, i_types);
								boolean moreRows = true;
								// Libraries with no matching tables are skipped until a row is
								// found. If every remaining library is empty, the buffer is closed
								// at i rows.
								while (i_resultSet.next() == false)
								{
									i_currentLib++;
									if (i_currentLib >= i_libraryList.length)
									{
										moreRows = false;
										break;
									}
									releaseResultSet();
									i_resultSet = i_dbMeta.getTables(i_catalog, i_libraryList[i_currentLib], i_tableName, i_types);
								}

								if (!moreRows)
								{
									if (i_traceEnabled)
										i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.run: No more rows left.  Stopping at "+i+" rows");
									i_done = true;
									break;
								}
							}
						}
					}

					// getTables result
					if (i_resultSetType == 0)
					{
						SCResultSetData nextRow = nextRows;

						// Copy in the column data.
						for (int j = 0; j < columnCount; j++)
							nextRow.setValue(j, i_resultSet, i);
						// Catalog column 0 is never left null. A "*LOCAL" value is replaced by the
						// connection catalog, which may itself be null.
						if (nextRow.getString(0, i) == null)
							nextRow.setObject(0, i, "", false);		// return empty string if null
						String catalog = nextRow.getString(0, i);
						if (catalog != null && catalog.equals("*LOCAL")) // we don't want to return *LOCAL if it is specified but the value
							nextRow.setObject(0, i, i_rtnCatalog, false);	// from the connection if set.
		
						String catalogName = nextRows.getString(catalogCol, i);
						String schemaName = nextRows.getString(schemaCol, i);
						// Unquoted schema names that are not all upper case get double quotes
						// before the name is built. For example, mylib becomes "mylib", while
						// MYLIB is left as is.
						if (schemaName != null && schemaName.startsWith("\"") == false)
						{
							if (schemaName.equals(schemaName.toUpperCase()) == false)
								schemaName = "\"" + schemaName + "\"";
						}
						QualifiedTableName tableName = QualifiedTableName.createQualifiedTableNameAsIs(nextRow.getString(tableCol, i), schemaName, catalogName);

						// Just check if the authorized method returns true
						if (i_customizerManager.isAuthorized(tableName))
						{
							if (isAdminApp && scc != null)
							{
								String auth = scc.getAuthorityString(tableName);
								// Index 14 is zero-based, so this is the fifteenth column, and the
								// row must have that many columns.
								nextRow.setObject(14, i, auth, false);	// authority string column
							}

						}
						else
						{
							// Not authorized, remove this row
							nextRow.setRowSize(i);
							i--;
							if (i_traceEnabled)
								i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.run: Not authorized to "+tableName);
						}
					}
					else
					{
						// Copy in the column data.
						if (i_resultSetType == 2)
							for (int j = 0; j < columnCount; j++) {
								nextRows.setValue(j, i_resultSet, i);
							}
						else
							for (int j = 0; j < columnCount; j++)
								nextRows.setObject(j, i, null, true);
						// store values according to result set type
						switch (i_resultSetType)
						{
							case 1:
								// catalog
								nextRows.setObject(0, i, i_resultSet.getString(1), i_resultSet.wasNull());
								break;

							case 2:
								// Schema rows are authorized by catalog plus schema, and the
								// authority string goes in column 11.
								String catalogName = nextRows.getString(catalogCol, i);
								String schemaName = nextRows.getString(schemaCol, i);
								QualifiedSchemaName qualSchemaName = QualifiedSchemaName.createQualifiedSchemaName(catalogName,schemaName); 
								if (i_customizerManager.isAuthorized(qualSchemaName))
								{
									if (isAdminApp && scc != null)
									{
										String auth = scc.getAuthorityString(qualSchemaName);
										nextRows.setObject(11, i, auth, false);
									}
								}
								else
								{
									if (i_traceEnabled)
										i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.next: Not authorized to "+schemaName);
									// set the result row size
									nextRows.setRowSize(i);
									i--;
								}
								break;
	
							case 3:
								// table type
								nextRows.setObject(3, i, i_resultSet.getString(1), i_resultSet.wasNull());
								break;

							default:
								// unknown type: the row slot is reused
								i--;
								break;
						} 
	
					} 
				}
	
				
				// The buffer is added even when it holds fewer than i_preFetch rows, including
				// none.
				i_preFetchResultSetManager.addBuffer(new SCResultSetDataBuffer(nextRows));
			}
			catch (SQLException sqle)
			{
				if (i_traceEnabled)
				{
					i_trace.println("JDBC", 4L, i_user, "GetTablesResultSetThread.run Exception:  "+sqle.getMessage());
					StringWriter sw = new StringWriter();
					sqle.printStackTrace(new PrintWriter(sw));
					sw.flush();
					// Dump the stack trace at the same trace level as the exception
					i_trace.println("JDBC", 4L, i_user, "Stack trace: " + sw.getBuffer().toString());
				}
	
				// On any error the flag is set and i_exception recorded, and no closing null
				// buffer is added.
				if (i_preFetchResultSetManager != null)
					i_preFetchResultSetManager.setExceptionFlag();
				// Signal to the caller that there was a problem and what it was
				i_exception = new SCSQLException(sqle);
				return;
			}
			catch (CustomizeException ce)
			{
				if (i_traceEnabled)
				{
					i_trace.println("JDBC", 4L, i_user, "GetTablesResultSetThread.run Exception:  "+ce.getMessage());
					StringWriter sw = new StringWriter();
					ce.printStackTrace(new PrintWriter(sw));
					sw.flush();
					// Dump the stack trace at the same trace level as the exception
					i_trace.println("JDBC", 4L, i_user, "Stack trace: " + sw.getBuffer().toString());
				}
	
				if (i_preFetchResultSetManager != null)
					i_preFetchResultSetManager.setExceptionFlag();
				// Signal to the caller that there was a problem and what it was
				i_exception = new SCSQLException("MSG_Exception_Text", ce.getMessage());
				return;
			}
			catch (RemoteException re)
			{
				if (i_traceEnabled)
				{
					i_trace.println("JDBC", 4L, i_user, "GetTablesResultSetThread.run Exception:  "+re.getMessage());
					StringWriter sw = new StringWriter();
					re.printStackTrace(new PrintWriter(sw));
					sw.flush();
					// Dump the stack trace at the same trace level as the exception
					i_trace.println("JDBC", 4L, i_user, "Stack trace: " + sw.getBuffer().toString());
				}
				
				if (i_preFetchResultSetManager != null) 
					i_preFetchResultSetManager.setExceptionFlag();
				// Signal to the caller that there was a problem and what it was
				i_exception = new SCSQLException("MSG_Exception_Text", re.getMessage()); 
				return;
			}
		}
		// A buffer holding null marks the end of data for the consumer.
		i_preFetchResultSetManager.addBuffer(new SCResultSetDataBuffer(null));
		if (i_traceEnabled)
			i_trace.println("JDBC", 2L, i_user, "GetTablesResultSetThread.run: All done processing result set");
	}

	/**
	 * Removes the result set from the special result sets, then closes it.
	 */
	public void close()
	{
		releaseResultSet();
		// This is set even if closing failed. run() sees it at the top of its next pass.
		i_done = true;
	}
}
