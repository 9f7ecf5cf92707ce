package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.util.ConfigSet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Drains a result set into buffers of up to i_preFetch rows and hands each one to the prefetch
 * manager. Errors are reported through getException, not thrown.
 */
public class ResultSetThread implements Runnable
{
	static final String COPYRIGHT = "Copyright Sample Corp. 2000";

	protected ResultSet i_resultSet;
	protected ResultSetMetaData i_metaData = null;
	protected int i_preFetch;
	protected SCPreFetchResultSetManager i_preFetchResultSetManager = null;
	protected ConfigSet i_props;
	protected SQLException i_exception = null;
	protected boolean i_done = false;
	protected Trace i_trace = null;
	protected boolean i_traceEnabled = false;
	protected String i_user = null;

	public ResultSetThread(SCRemoteResultSetImpl resultSet, SCPreFetchResultSetManager preFetchResultSetManager,
							int prefetchSize, ConfigSet props, Trace trace, boolean traceEnabled,
							String user)
		throws SQLException
	{
		// Rows come from the underlying result set, while metadata comes from the wrapper. A
		// RemoteException is reported to the caller as an SQLException.
		i_resultSet = resultSet.getRealResultSet();
		try
		{
			i_metaData = resultSet.getMetaData();
		}
		catch (RemoteException e)
		{
			throw new SQLException(e.getMessage(), e);
		}
		i_preFetch = prefetchSize;
		i_preFetchResultSetManager = preFetchResultSetManager;
		i_props = props;
		i_trace = trace;
		i_traceEnabled = traceEnabled;
		i_user = user;
	}

	public void run()
	{
		if (i_traceEnabled)
			i_trace.println("JDBC", 2L, i_user, "ResultSetThread.run: Starting to process result set ");

		// Iterate through the result set, saving the results in preFetch size buffers for later use

		int nextOne = 0;
		int columnCount;
		try
		{
			columnCount = i_metaData.getColumnCount();
		}
		catch (SQLException sqle)
		{
			if (i_traceEnabled)
			{
				i_trace.println("JDBC", 4L, i_user, "ResultSetThread.run Exception:  "+sqle.getMessage());
				StringWriter sw = new StringWriter();
				sqle.printStackTrace(new PrintWriter(sw));
				sw.flush();
				// Dump the stack trace at the same trace level as the exception
				i_trace.println("JDBC", 4L, i_user, "Stack trace: " + sw.getBuffer().toString());
			}
			// Signal to the caller that there was a problem and what it was
			if (i_preFetchResultSetManager != null)
				i_preFetchResultSetManager.setExceptionFlag();
			i_exception = new SCSQLException(sqle);
			return;
		}

		i_done = false;
		while (i_done == false)
		{
			if (i_traceEnabled)
				i_trace.println("JDBC", 2L, i_user, "ResultSetThread.run: Returning next set of "+i_preFetch+" rows");

			SCResultSetData nextRows = null;
			try
			{
				nextRows = new SCResultSetData(columnCount, i_preFetch, i_props);
	
				// Get the type of each column
				for (int j = 0; j < columnCount; j++)
					nextRows.setColumn(j, i_metaData.getColumnType(j+1));
	
				// i is declared outside the loop so that after a break it holds the number of rows
				// filled.
				int i;
				for (i = 0; i < i_preFetch; i++)
				{
					if (i_resultSet.next() == false)
					{
						if (i_traceEnabled)
							i_trace.println("JDBC", 2L, i_user, "ResultSetThread.run: No more rows left.  Stopping at "+i+" rows");
						// A short buffer does not end the loop; only a pass that finds no row sets
						// i_done and sends a null buffer. With prefetch 10 and 25 rows, the
						// buffers are 10, 10, 5, then null.
						if (i == 0)
							i_done = true;
						break;
					}
					// Copy in the column data.
					for (int j = 0; j < columnCount; j++)
						nextRows.setValue(j, i_resultSet, i);
				}

				// If there are no rows to return, just return null
				if (i == 0)
					nextRows = null;
				i_preFetchResultSetManager.addBuffer(new SCResultSetDataBuffer(nextRows));
			}
			catch (SQLException sqle)
			{
				if (i_traceEnabled)
				{
					i_trace.println("JDBC", 4L, i_user, "ResultSetThread.run Exception:  "+sqle.getMessage());
					StringWriter sw = new StringWriter();
					sqle.printStackTrace(new PrintWriter(sw));
					sw.flush();
					// Dump the stack trace at the same trace level as the exception
					i_trace.println("JDBC", 4L, i_user, "Stack trace: " + sw.getBuffer().toString());
				}
	
				// On error no null buffer is sent, so the consumer relies on the flag and
				// getException.
				if (i_preFetchResultSetManager != null)
					i_preFetchResultSetManager.setExceptionFlag();
				// Signal to the caller that there was a problem and what it was
				i_exception = new SCSQLException(sqle);
				return;
			}
		}

		if (i_traceEnabled)
			i_trace.println("JDBC", 2L, i_user, "ResultSetThread.run: All done processing result set");
	}

	/**
	 * Returns null unless run() stopped on an error.
	 */
	public SQLException getException()
	{
		return i_exception;
	}

	/**
	 * This only sets the flag, which run() checks at the start of each pass. The result set is not
	 * closed here.
	 */
	public void close()
	{
		i_done = true;
	}
}
