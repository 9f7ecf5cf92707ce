package com.brarerex.jdbc;

import com.brarerex.QualifiedColumnName;
import com.brarerex.SCConstants;
import com.brarerex.Trace;
import com.brarerex.custom.CustomizeException;
import com.brarerex.custom.Customizer;
import com.brarerex.custom.CustomizerManager;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Result set returning information about columns.  Columns the user is not
 * authorized to use are left out, and the customizer may add column
 * information.
 */
public class SCRemoteGetColumnsResultSetImpl extends SCRemoteResultSetImpl implements SCRemoteResultSet {
	/** 
	 * Copyright notice constant.
	 */
	static final String COPYRIGHT = "Copyright ShowCase Corp. 1999";

	/**
	 * Supplied by the connection or by the caller; used for the per-column authority check and for
	 * addColumnInfo.
	 */
	private Customizer i_customizerManager = null;
	private SCResultSetMetaData i_metaData = null;
	/**
	 * Set only by the JDBC getColumns() constructor; it stays null on the ShowCase path, so
	 * close() then skips removeSpecialResultSets.
	 */
	private SCRemoteDatabaseMetaData i_dbMeta = null;
	private boolean i_isODBC = false;
	/**
	 * Defaults to true; only the ShowCase constructor can turn the authority check off.
	 */
	private boolean i_checkColumnAuthority = true;


	/**
	 * This constructor is used when the JDBC getColumns() method is called.
	 *
	 * @param resultSet The underlying result set.
	 * @param sccon A connection object.
	 * @param dbMeta A database meta data object.
	 * @param isODBC Are we using the ODBC bridge.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public SCRemoteGetColumnsResultSetImpl(ResultSet resultSet, SCRemoteConnectionImpl sccon, 
			SCRemoteDatabaseMetaData dbMeta, boolean isODBC) 
			throws SQLException, RemoteException {
		super(resultSet, sccon);
		i_dbMeta = dbMeta;
		i_isODBC = isODBC;
		i_customizerManager = sccon.getCustomizerManager();
		if (i_traceEnabled)
			i_trace.println("JDBC", 2, i_user, "SCRemoteGetColumnsResultSetImpl.init: " +
				"Creating result set for meta data");


		// See if we will do fetch ahead
		int fetchAheadSize = 0;
		try {
			// A non-numeric value leaves the size at 0, which disables fetch-ahead; this
			// constructor drops the error silently, while the other one logs it.
			fetchAheadSize = Integer.parseInt(i_props.getValue("brarerex.fetchAhead", SCConstants._DEFAULT_FETCH_AHEAD_SIZE));
		} catch (NumberFormatException e) {}
		if (fetchAheadSize > 0) {
			// Sizes above 20 are clamped, so "50" runs with 20; zero or negative sizes create no
			// thread and next() reads the result set directly.
			if (fetchAheadSize > SCConstants._FETCH_AHEAD_MAX)
				fetchAheadSize = SCConstants._FETCH_AHEAD_MAX;
			i_preFetchResultSetManager = new SCPreFetchResultSetManager(fetchAheadSize);
			// The arguments are read at this point, so every field passed here must already be
			// set; this path always checks column authority.
			i_rsThread = new GetColumnsResultSetThread(this,
				i_preFetchResultSetManager,
				i_preFetch,
				i_props,
				i_trace,
				i_traceEnabled,
				i_user,
				i_customizerManager,
				i_dbMeta,
				i_isODBC,
				true);
			// The thread is started before the constructor returns, so it runs concurrently with
			// the first calls on this object.
			Thread thr = new Thread(i_rsThread);
			thr.start();
		}
	}

	/**
	 * This constructor is used when the ShowCase getColumns() method is
	 * called.
	 *
	 * @param resultSet The underlying result set.
	 * @param customizerManager The customizer manager.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public SCRemoteGetColumnsResultSetImpl(ResultSet resultSet, CustomizerManager customizerManager,
			ConfigSet props, Trace trace, boolean isODBC, boolean checkColumnAuthority)
			throws SQLException, RemoteException {
		super(resultSet, props, trace);
		i_customizerManager = customizerManager;
		i_isODBC = isODBC;
		i_checkColumnAuthority = checkColumnAuthority;
		if (i_traceEnabled)
			i_trace.println("JDBC", 2, i_user, "SCRemoteGetColumnsResultSetImpl.init: " +
				"Creating result set for meta data");

		// See if we will do fetch ahead
		int fetchAheadSize = 0;
		try {
			fetchAheadSize = Integer.parseInt(i_props.getValue("brarerex.fetchAhead", SCConstants._DEFAULT_FETCH_AHEAD_SIZE));
		} catch (NumberFormatException nfe) {
			SCServerImpl.logException("JDBC", i_user, nfe, i_trace);
		}
		if (fetchAheadSize > 0) {
			if (fetchAheadSize > SCConstants._FETCH_AHEAD_MAX)
				fetchAheadSize = SCConstants._FETCH_AHEAD_MAX;
			i_preFetchResultSetManager = new SCPreFetchResultSetManager(fetchAheadSize);
			// i_dbMeta is still null here, so on this path the thread gets no database meta data.
			i_rsThread = new GetColumnsResultSetThread(this,
				i_preFetchResultSetManager,
				i_preFetch,
				i_props,
				i_trace,
				i_traceEnabled,
				i_user,
				i_customizerManager,
				i_dbMeta,
				i_isODBC,
				i_checkColumnAuthority);
			Thread thr = new Thread(i_rsThread);
			thr.start();
		}
	}


	/**
	 * Return the meta data for this result set.
	 */
	public SCResultSetMetaData getMetaData() throws SQLException, RemoteException{
		if (i_traceEnabled)
			i_trace.println("JDBC", 2, i_user, "SCRemoteGetColumnsResultSetImpl.getMetaData: ..." );

		// Built once and cached; ODBC results keep the driver's meta data as is, while others are
		// reshaped by setGetColumnsMetaData.
		if (i_metaData == null) {
			try {
				if (i_isODBC)
					i_metaData = new SCResultSetMetaData(getRealResultSet().getMetaData(), i_props);
				else {
					i_metaData = new SCResultSetMetaData();
					i_metaData.setGetColumnsMetaData(getRealResultSet().getMetaData(), i_props);
				}
			} catch (SQLException sqle) {
				SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
				throw new SCSQLException(sqle);
			}
		}
		return i_metaData;
	}


	/**
	 * Return the next set of rows in the result set.
	 */
	public SCResultSetData next() throws SQLException, RemoteException {
		if (i_rsThread != null) {
			SCResultSetData ret = getNextRows();
			// Callers always get a block: when the fetch-ahead thread hands back none, an empty
			// block with the same column types stands in.
			if (ret == null) {
				// Create dummy empty result set
				ResultSetMetaData meta = getMetaData();
				int columnCount = meta.getColumnCount();
				ret = new SCResultSetData(columnCount, i_preFetch, i_props);
				for (int i = 0; i < columnCount; i++) {
					ret.setColumn(i, meta.getColumnType(i + 1));
				}
				ret.setRowSize(0);
			}
			return ret;
		}
		else {
			if( i_traceEnabled ) { 
				i_trace.println("JDBC", 2, i_user, "SCRemoteGetColumnsResultSetImpl.next: " +
					"Returning next set of " + i_preFetch + " rows"); 
			} 
			i_props.getValue("brarerex.appname", null);
			i_props.getValue("app", null);

			ResultSet rs = getRealResultSet();
			int columnCount = 0;
			// The row block is created on the first call and reused afterwards, which is why its
			// row count is reset to zero each time.
			if (i_nextRows == null) {
				ResultSetMetaData meta = getMetaData();
				columnCount = meta.getColumnCount();
				i_nextRows = new SCResultSetData(columnCount, i_preFetch, i_props);
				for(int i = 0; i < columnCount; i++) 
					i_nextRows.setColumn(i, meta.getColumnType(i+1)); 
			} 
			columnCount = i_nextRows.getColumnCount();
			i_nextRows.setRowSize(0);
			// The default keeps the AS/400 test below from ever seeing null.
			String dbProduct = i_props.getValue("brarerex.databaseProductName", "UNKNOWN");
			try {
				// The row index only advances for rows the user may see;
				// unauthorized rows are overwritten by the next one
				for (int i = 0; i < i_preFetch; ) {
					if (rs.next()) {
						if (dbProduct.indexOf("AS/400") != -1) {
							// Set in result set row
							for (int j = 0; j < columnCount; j++)
								i_nextRows.setValue(j, rs, i);
						}
						else {
							for (int j = 0; j < columnCount; j++) {
								// Index 4 is getColumns column 5, DATA_TYPE; the type name, size
								// and decimal digits read below are columns 6, 7 and 9.
								if (j == 4) {
									String typeName = rs.getString(6);
									int sqlType = rs.getShort(5);
									// A FLOAT reported as Types.OTHER is mapped to DOUBLE; any
									// other type goes through coerceSqlType.
									if (sqlType == java.sql.Types.OTHER && "FLOAT".equals(typeName))
										sqlType = java.sql.Types.DOUBLE;
									else
										sqlType =
											SCTypes.coerceSqlType(sqlType,
												rs.getInt(7), rs.getInt(9), typeName, i_props);
									i_nextRows.setObject(j, i, new Integer(sqlType), false);
								}
								else
									// Set in result set row
									i_nextRows.setValue(j, rs, i);
							}
						} 
						String catalogName = i_nextRows.getString(0, i);
						String schemaName = i_nextRows.getString(1, i);
						// Schema names that are not already all upper case are quoted to keep
						// their case, so Sales becomes "Sales" while SALES is left alone.
						if (schemaName != null && !schemaName.equals(schemaName.toUpperCase()))
							schemaName = "\"" + schemaName + "\"";

						// The argument order is column (index 3), table (index 2), schema,
						// catalog.
						QualifiedColumnName qualName =
							QualifiedColumnName.createQualifiedColumnNameAsIs(
								i_nextRows.getString(3, i), 
								i_nextRows.getString(2, i), 
								schemaName,
								catalogName);
						if (i_checkColumnAuthority) {
							if (i_customizerManager.isAuthorized(qualName)) 
								i += 1; 
							else {
								// The row count drops back to i, so the rejected row is not
								// counted; because i does not advance, one call may read more than
								// i_preFetch rows from the database.
								i_nextRows.setRowSize(i);
								if( i_traceEnabled ) { 
									i_trace.println("JDBC", 2, i_user, "SCRemoteGetColumnsResultSetImpl.next: " +
										"Not authorized to " + qualName); 
								} 
							}
						}
						else
							i += 1; 
					} 
					else {
						if( i_traceEnabled ) { 
							i_trace.println("JDBC", 2, i_user, "SCRemoteGetColumnsResultSetImpl.next: " +
								"No more rows left.  Stopping at " + i + " rows"); 
						} 
						break; 
					}
				} 
				// Ask customizer if columns can have additional attributes
				if (!i_isODBC && i_rsThread == null && i_nextRows.getNumberRows() > 0) {
					i_nextRows = i_customizerManager.addColumnInfo(i_nextRows);
					if( i_traceEnabled ) { 
						i_trace.println("JDBC", 2, i_user, 
							"SCRemoteGetColumnsResultSetImpl.next: Now returning " + 
							i_nextRows.getNumberRows() + " rows after addColumnInfo"); 
					} 
				} 
			} catch (SQLException sqle) {
				SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
				throw new SCSQLException(sqle);
			} catch (CustomizeException ce) {
				SCServerImpl.logException("JDBC", i_user, ce, i_trace);
				// Customizer failures reach the client as SQL exceptions.
				throw new SCSQLException("MSG_Exception_Text", ce.getMessage());
			}
			return i_nextRows;
		} 
	} 

	/**
	 * Close the result set.  This also removes the underlying result set
	 * from the special result sets of the database meta data.
	 */
	public void close() throws SQLException, RemoteException {
		if (i_traceEnabled) 
			i_trace.println("JDBC", 2, i_user, "SCRemoteGetTablesResultSetImpl.close: ..." ); 
		// Runs before super.close(), and only when a meta data object was passed in.
		if (i_dbMeta != null)
			i_dbMeta.removeSpecialResultSets(getRealResultSet());
		super.close();		
	}

}
