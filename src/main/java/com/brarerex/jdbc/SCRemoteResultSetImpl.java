/*
 * Exposes one server-side JDBC ResultSet to remote clients over RMI, exporting itself unless the
 * connection is local, and through the compressed socket factory when both compression properties
 * are "true". Most cursor methods forward straight to the wrapped result set. They log any
 * SQLException through SCServerImpl.logException and rethrow it wrapped in SCSQLException. next()
 * returns rows in blocks of i_preFetch packed into an SCResultSetData, not one row per call. For
 * forward-only results built from a statement, a ResultSetThread can fill a shared
 * SCPreFetchResultSetManager ahead of the client, and next() takes buffers from that manager until
 * first(), last() or beforeFirst() drops the thread.
 */
package com.brarerex.jdbc;

import com.brarerex.SCConstants;
import com.brarerex.Trace;
import com.brarerex.net.SCCompressedSocketFactory;
import com.brarerex.server.SCServerImpl;
import com.brarerex.util.ConfigSet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Server-side RMI wrapper around one JDBC ResultSet. It is exported only when the connection is
 * not local. For forward-only results it can run a background thread that fills up to
 * "brarerex.fetchAhead" buffers ahead of the client, and next() then hands those buffers out
 * instead of reading the cursor itself.
 */
public class SCRemoteResultSetImpl
implements SCRemoteResultSet
{
    static final String COPYRIGHT =  "Copyright Examplesoft Ltd. 1998, 2000";
    
    /** Prefetch Buffer is empty */
    static final int EMPTY = 0;
    
    /** Prefetch Buffer is full */
    static final int FULL = 1;
    
    /** Prefetch thread got an exception of some sort */
    static final int ERROR = -1;

    /** Local Handle for the JDBC Result Set */
    private ResultSet   i_resultSet= null;
    
    /** Local Handle for the result set meta data */
    private SCResultSetMetaData i_metaData = null;
    
    /** Local Handle for the JDBC statement used to create the result set */
    private Statement   i_stmt = null;
    
    /** User responsible for creating this RMI object */
    protected String    i_user = null;
	
    /** Number of rows to prefetch */
    protected int       i_preFetch;
	
    /** Local Handle to the ShowCase Trace Object */
    protected Trace     i_trace = null;
    
    /** Is Trace enabled */
    protected boolean   i_traceEnabled = false;
    
    /** Local connection properties */
    protected ConfigSet i_props = null;
    
    /** Local Handle the next rows to be returned */
    protected SCResultSetData i_nextRows = null;
    
    /** Local Handle to the prefetch thread */
    protected ResultSetThread i_rsThread = null;
    
    /** Local Handle to the prefetch result list manager */
    protected SCPreFetchResultSetManager i_preFetchResultSetManager = null;
    
    /** Local Handle to an exception that occurred on a prefetch */
    protected SQLException i_sqle = null;
    
	
    /**
     * Creates the RMI result set for the result of a statement,
     * so this RMI Result Set has to call the underlying JDBC Resultset.
     * @param resultSet the underlying result set object
     * @param stmt the statement object used to create this resultset
     * @param sccon remote connection instance
     * @exception SQLException
     * @exception RemoteException
     */
    public SCRemoteResultSetImpl(ResultSet resultSet, Statement stmt, SCRemoteConnectionImpl sccon)
    throws SQLException, RemoteException
    {
        // A local connection uses this object without RMI, so it is exported only when the
        // connection is remote; the plain export with port 0 lets RMI pick an anonymous port.
        if (!sccon.isLocal())
        {
            ConfigSet conProps = sccon.getConnectionProperties();
            String rmiResultSetCompressionSupported = conProps.
                getValue("brarerex.client.rmi.resultset.compression.supported","false");
            String rmiResultSetCompression = conProps.
                getValue("brarerex.rmi.resultset.compression","true");
            // Both brarerex.client.rmi.resultset.compression.supported (default "false") and
            // brarerex.rmi.resultset.compression (default "true") must equal "true", ignoring
            // case; otherwise the plain export is used, so with no properties set there is no
            // compression.
            if ((rmiResultSetCompressionSupported.equalsIgnoreCase("true")) &&
                (rmiResultSetCompression.equalsIgnoreCase("true")))
            {
                SCCompressedSocketFactory scCompSockFact = 
                    (SCCompressedSocketFactory)SCServerImpl.getSCCompressedSocketFactory();
                // The compressed export binds to SCCompressedSocketFactory.getServerPortNumber()
                // and passes the one factory as both the client and the server socket factory.
                UnicastRemoteObject.exportObject(this, 
                    SCCompressedSocketFactory.getServerPortNumber(),
                    scCompSockFact,
                    scCompSockFact);
            }
            else
                UnicastRemoteObject.exportObject(this, 0);
        }

        // Only this constructor keeps the statement; both meta data constructors leave i_stmt
        // null.
        i_resultSet = resultSet;
        i_stmt = stmt;
	i_props = sccon.getConnectionProperties();
        i_user = i_props.getValue("user");
        // If getType() throws, the result set is treated as forward-only, which enables the
        // configured block size and the fetch-ahead check below.
        int type = ResultSet.TYPE_FORWARD_ONLY;
        try { type = resultSet.getType();  } catch( Exception ignored ) {}
        try
        {
            // Scrollable results use a block of one row, so each next() call moves the server
            // cursor by at most one row; forward-only results read "block size" rows per call.
            if (type == ResultSet.TYPE_FORWARD_ONLY)
            {
                i_preFetch = Integer.parseInt(i_props.getValue("block size", SCConstants._DEFAULT_BLOCK_SIZE));
            }
            else
                i_preFetch = 1;
        }
        catch (NumberFormatException nfe)
        {
            i_preFetch = SCConstants._I_DEFAULT_BLOCK_SIZE;	// default if not a number
        }
        
        // Caps the block at _BLOCK_SIZE_MAX; this value also sets the row capacity of the
        // SCResultSetData buffers built in next().
        if (i_preFetch > SCConstants._BLOCK_SIZE_MAX) i_preFetch = SCConstants._BLOCK_SIZE_MAX;
        
        // Passes the block size to the driver as its fetch size. i_traceEnabled is still false
        // here, so setFetchSize writes no trace. Any exception it throws, including its rewrapped
        // SQLException, is discarded, and construction goes on with i_preFetch already set.
        try { setFetchSize( i_preFetch ); }
        catch( Throwable ignored ) {}
        
        i_trace = sccon.getTrace();
        // Tracing is decided once per object by whether JDBC level 6 is enabled for this user; the
        // trace lines in this class are then written at level 2 or 4 under this one flag.
        i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, i_user);
        
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user,
                "SCRemoteResultSetImpl.init: Creating result set from statement");
        }
        
        // Fetch-ahead is read only for forward-only results; scrollable results keep 0 and never
        // start a background thread.
        int fetchAheadSize = 0;
        try
        {
            if (type == ResultSet.TYPE_FORWARD_ONLY)
            {
                fetchAheadSize = Integer.parseInt(i_props.getValue(
                    "brarerex.fetchAhead",
                    SCConstants._DEFAULT_FETCH_AHEAD_SIZE));
            }
        }
        catch (NumberFormatException nfe)
        {
            fetchAheadSize = 0;	// default if not a number
        }
        
        // After the cap, any value of 0 or less, including the 0 used for a non-number, leaves
        // fetch-ahead off and i_rsThread null.
        if (fetchAheadSize > SCConstants._FETCH_AHEAD_MAX) fetchAheadSize = SCConstants._FETCH_AHEAD_MAX;
        if (fetchAheadSize > 0)
        {
            // The manager is created with the capped fetch-ahead count and shared between the
            // thread, which receives the same block size next() would use, and getNextRows(),
            // which takes buffers from it.
            i_preFetchResultSetManager = new SCPreFetchResultSetManager(fetchAheadSize);
            i_rsThread = new ResultSetThread(this,
                i_preFetchResultSetManager,
                i_preFetch,
                i_props,
                i_trace,
                i_traceEnabled,
                i_user);
            // i_rsThread keeps the Runnable, not the Thread, so stopping fetch-ahead goes through
            // ResultSetThread.close(). The thread starts before the constructor returns and can
            // run before the client's first next() call.
            Thread rsThread = new Thread(i_rsThread);
            rsThread.start();
        }
    }
    
    /**
     * Creates the RMI result set for meta data results
     * @param resultSet the underlying result set object
     * @param sccon remote connection instance
     * @exception SQLException
     * @exception RemoteException
     */
    public SCRemoteResultSetImpl(ResultSet resultSet, SCRemoteConnectionImpl sccon)
    throws SQLException, RemoteException
    {
        if (!sccon.isLocal())
        {
            ConfigSet conProps = sccon.getConnectionProperties();
            String rmiResultSetCompressionSupported = conProps.
                getValue("brarerex.client.rmi.resultset.compression.supported","false");
            String rmiResultSetCompression = conProps.
                getValue("brarerex.rmi.resultset.compression","true");
            if ((rmiResultSetCompressionSupported.equalsIgnoreCase("true")) &&
                (rmiResultSetCompression.equalsIgnoreCase("true")))
            {
                SCCompressedSocketFactory scCompSockFact = 
                    (SCCompressedSocketFactory)SCServerImpl.getSCCompressedSocketFactory();
                UnicastRemoteObject.exportObject(this, 
                    SCCompressedSocketFactory.getServerPortNumber(),
                    scCompSockFact,
                    scCompSockFact);
            }
            else
                UnicastRemoteObject.exportObject(this, 0);
        }
        // This constructor keeps no statement, calls no setFetchSize and starts no fetch-ahead
        // thread, so next() always reads the cursor directly.
        i_resultSet = resultSet;
		
	i_props = sccon.getConnectionProperties();
        i_user = i_props.getValue("user");

	try
        {
            // The block size is taken whatever the result set type is, unlike the statement
            // constructor, which forces 1 for scrollable results.
            i_preFetch = Integer.parseInt(i_props.getValue("block size", SCConstants._DEFAULT_BLOCK_SIZE));
        }
        catch (NumberFormatException nfe)
        {
            i_preFetch = SCConstants._I_DEFAULT_BLOCK_SIZE;	// default if not a number
        }
        
        if (i_preFetch > SCConstants._BLOCK_SIZE_MAX) i_preFetch = SCConstants._BLOCK_SIZE_MAX;
		
	i_trace = sccon.getTrace();
	i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, i_user);
		
	if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user,
                "SCRemoteResultSetImpl.init: Creating result set for meta data");
        }
    }

    /**
     * Creates the RMI result set for meta data results
     * @param resultSet the underlying result set object
     * @param props connection properties
     * @param trace trace object
     * @exception SQLException
     * @exception RemoteException
     */
    public SCRemoteResultSetImpl(ResultSet resultSet, ConfigSet props, Trace trace)
    throws SQLException, RemoteException
    {
        // Without a connection object, locality comes from a property. The object is exported
        // unless "brarerex.localServerConnection" is set to something other than "false".
        if (props.getValue("brarerex.localServerConnection", "false").equalsIgnoreCase("false"))
        {
            // From here on, the export follows the same compression rule as the other
            // constructors, with the flags read from props instead of from a connection.
            ConfigSet conProps = props;
            String rmiResultSetCompressionSupported = conProps.
                getValue("brarerex.client.rmi.resultset.compression.supported","false");
            String rmiResultSetCompression = conProps.
                getValue("brarerex.rmi.resultset.compression","true");
            if ((rmiResultSetCompressionSupported.equalsIgnoreCase("true")) &&
                (rmiResultSetCompression.equalsIgnoreCase("true")))
            {
                SCCompressedSocketFactory scCompSockFact = 
                    (SCCompressedSocketFactory)SCServerImpl.getSCCompressedSocketFactory();
                UnicastRemoteObject.exportObject(this, 
                    SCCompressedSocketFactory.getServerPortNumber(),
                    scCompSockFact,
                    scCompSockFact);
            }
            else
                UnicastRemoteObject.exportObject(this, 0);
        }
        // As in the other meta data constructor, no statement, fetch size or fetch-ahead thread is
        // set up here.
        i_resultSet = resultSet;
		
	i_props = props;
        i_user = i_props.getValue("user");


        try
        {
            i_preFetch = Integer.parseInt(i_props.getValue("block size", SCConstants._DEFAULT_BLOCK_SIZE));        
        }
        catch (NumberFormatException nfe)
        {
            i_preFetch = SCConstants._I_DEFAULT_BLOCK_SIZE;	// default if not a number
        }
        
        if (i_preFetch > SCConstants._BLOCK_SIZE_MAX) i_preFetch = SCConstants._BLOCK_SIZE_MAX;
        
	// The caller's Trace is stored as given; it must not be null, because isTraceLevelEnabled is
	// called on it at once.
	i_trace = trace;
        i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, i_user);
		
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user,
                "SCRemoteResultSetImpl.init: Creating result set for meta data");
        }
    }
    
    /**
     * Return the JDBC result set
     * @return ResultSet the underlying JDBC result set
     */
    public ResultSet getRealResultSet()
    {
        return i_resultSet;
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#absolute
     */
    public boolean absolute(int row)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.absolute: ...");
        }
        
        // Like most methods here, a driver SQLException is logged through
        // SCServerImpl.logException and then rethrown wrapped in SCSQLException.
        try
        {
            return i_resultSet.absolute(row);
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#afterLast
     */
    public void afterLast()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.afterLast: ...");
        }
        
        try
        {
            i_resultSet.afterLast();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#beforeFirst
     */
    public void beforeFirst()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.beforeFirst: ...");
        }
        
        try
        {
            // Stops fetch-ahead and clears i_rsThread before moving the cursor, so later next()
            // calls read the cursor directly. Buffers already queued in the manager are no longer
            // handed out, because getNextRows() is only reached while i_rsThread is set.
            if (i_rsThread != null)
            {
                i_rsThread.close();
                i_rsThread = null;
            }
            i_resultSet.beforeFirst();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#cancelRowUpdates
     */
    public void cancelRowUpdates()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.cancelRowUpdates: ...");
        }
        
        try
        {
            i_resultSet.cancelRowUpdates();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#clearWarnings
     */
    public void clearWarnings()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.clearWarnings: ...");
        }
        
        try
        {
            i_resultSet.clearWarnings();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#close
     */
    public void close()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.close: ...");
        }
        
        try
        {
            // The driver result set is closed before the fetch-ahead thread, and if that close
            // throws, the thread's close() is not reached. i_rsThread stays set, so a later next()
            // still goes to the prefetch manager.
            i_resultSet.close();
            if (i_rsThread != null)
            {
                i_rsThread.close();
            }
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#deleteRow
     */
    public void deleteRow()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.deleteRow: ...");
        }
        
        try
        {
            i_resultSet.deleteRow();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#first
     */
    public boolean first()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.first: ...");
        }
        
        try
        {
            // As in beforeFirst(), fetch-ahead is stopped for good before the cursor moves.
            if (i_rsThread != null)
            {
                i_rsThread.close();
                i_rsThread = null;
            }
            return i_resultSet.first();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#last
     */
    public boolean last()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.last: ...");
        }
        
        try
        {
            // As in beforeFirst(), fetch-ahead is stopped for good before the cursor moves.
            if (i_rsThread != null)
            {
                i_rsThread.close();
                i_rsThread = null;
            }
            return i_resultSet.last();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#findColumn
     */
    public int findColumn(String columnName)
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.findColumn: " + columnName);
        }
        
        try
        {
            return i_resultSet.findColumn(columnName);
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#getCursorName
     */
    public String getCursorName()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.getCursorName: ...");
        }
        
        try
        {
            return i_resultSet.getCursorName();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#getMetaData
     */
    public SCResultSetMetaData getMetaData()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.getMetaData: ...");
        }
        
        // Built on the first call and then cached, so next() and the client share one
        // SCResultSetMetaData. A failure leaves i_metaData null, and the next call tries again.
        if (i_metaData == null)
        {
            try
            {
                i_metaData = new SCResultSetMetaData(i_resultSet.getMetaData(), i_props);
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
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#getRow
     */
    public int getRow()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.getRow: ...");
        }
        
        try
        {
            return i_resultSet.getRow();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#getWarnings
     */
    public SQLWarning getWarnings()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.getWarnings: ...");
        }
        
        try
        {
            // Driver warnings pass through SCSQLWarning.ConvertNativeWarnings before they are
            // returned.
            SQLWarning sqlWarnings = SCSQLWarning.ConvertNativeWarnings(i_resultSet.getWarnings());
            return sqlWarnings;
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }
	
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#next
     */
    public SCResultSetData next()
        throws SQLException, RemoteException
    {            
        // While fetch-ahead is active, rows come only from the prefetch buffers, and this method
        // does not touch the cursor; the trace line below is not written in this branch.
        if( i_rsThread != null )
        {
            SCResultSetData nextRows;
            
            nextRows = getNextRows();
            // A null from getNextRows() means the manager returned no buffer. The client still
            // gets a buffer with the result's column count and types but row size 0; for example,
            // with 3 columns it carries the types of columns 1 to 3.
            if( nextRows == null )
            {
                //
                // Need to create a 0 row buffer to return, but with the necessary columns
                // in the buffer
                //
                ResultSetMetaData metaData = this.getMetaData();
                int columnCount = metaData.getColumnCount();
                nextRows = new SCResultSetData( columnCount, i_preFetch, i_props );
                for( int i=0; i<columnCount; i++ )
                {
                    // JDBC columns are 1-based and buffer columns are 0-based, so buffer column i
                    // gets the type of JDBC column i+1.
                    nextRows.setColumn(i, metaData.getColumnType(i+1));
                }
                nextRows.setRowSize(0);
            }
            return nextRows;
        }
        
        if (i_traceEnabled)
        {
            i_trace.println(
            "JDBC",
            2L,
            i_user,
            "SCRemoteResultSetImpl.next: Returning next set of " + i_preFetch + " rows");
        }

        int columnCount = 0;
				
        // The buffer is built once, with one column per result column and capacity i_preFetch, and
        // then reused: each call refills and returns the same object.
        if (i_nextRows == null)
        {	// only on 1st fetch ...
            ResultSetMetaData meta = getMetaData();
            columnCount = meta.getColumnCount();
            i_nextRows = new SCResultSetData(columnCount, i_preFetch, i_props);
            for (int i=0; i<columnCount; i++)
            {
                i_nextRows.setColumn(i, meta.getColumnType(i+1));
            }
        }
                
	columnCount = i_nextRows.getColumnCount();
	// The row size is reset to 0 before the refill; if the first read finds the cursor exhausted,
	// the buffer goes back with row size 0.
	i_nextRows.setRowSize(0);
        try
        {
            int i;
            // Reads up to i_preFetch rows; for example, with a block of 100 and 250 rows left,
            // successive calls read 100, 100, 50 and then none. Each row is copied column by
            // column into buffer row i.
            for (i=0; i < i_preFetch; i++)
            {
                if (i_resultSet.next() == false)
                {
                    if (i_traceEnabled)
                    {
                        i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.next: No more rows left.  Stopping at " + i + " rows");
                    }
                    break;
                }
                for (int j=0; j < columnCount; j++)
                {
                    i_nextRows.setValue(j, i_resultSet, i);
                }
            }
        }
        catch (SQLException sqle)
        {
            // Here the exception is logged only when tracing is on; it is always rethrown wrapped.
            if (i_traceEnabled)
            {
                SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            }
            throw new SCSQLException(sqle);
        }
        return i_nextRows;
    }
    
    /**
     * @exception SQLException
     * @return null for none
     */
    protected SCResultSetData getNextRows()
        throws SQLException
    {
        SCResultSetData nextRows = null;
        SCResultSetDataBuffer nextRowsBuffer = null;
        
        // A null buffer from the manager is returned as null, and next() turns it into an empty
        // block.
        nextRowsBuffer = i_preFetchResultSetManager.getNextBuffer();
        if ( nextRowsBuffer != null )
        {
            // For an ERROR buffer, the exception stored by the prefetch thread is kept in i_sqle
            // and thrown. If the thread reports none, the buffer's data is returned like any other
            // buffer.
            if( nextRowsBuffer.getStatus() == ERROR )
            {
                i_sqle = i_rsThread.getException();
                if( i_sqle != null ) throw i_sqle;
            }
            
            nextRows = nextRowsBuffer.getDataBuffer();
            if (i_traceEnabled)
                i_trace.println("JDBC", 2L, i_user,
                    "SCRemoteResultSetImpl.getNextRows: Returning next set of " + nextRows.getNumberRows() + " rows");
        }
        return nextRows;
    }
    
    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#wasNull
     */
    public boolean wasNull()
        throws SQLException, RemoteException
    {
        if (i_traceEnabled)
        {
            i_trace.println("JDBC", 2L, i_user, "SCRemoteResultSetImpl.wasNull: ...");
        }
        
        try
        {
            return i_resultSet.wasNull();
        }
        catch (SQLException sqle)
        {
            SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
            throw new SCSQLException(sqle);
        }
    }

    /**
     * @exception SQLException
     * @exception RemoteException
     * @see java.sql.ResultSet#setFetchSize
     */
    public void setFetchSize( int rows ) 
    	throws SQLException, RemoteException
    {
    	if( i_traceEnabled )
            i_trace.println("JDBC", 2L, i_user,
                "SCRemoteResultSetImpl.setFetchSize: ...");

        try
        {
            // i_preFetch is updated before the driver call, so next() uses the new block size even
            // if the driver then throws.
            i_preFetch = rows;
            i_resultSet.setFetchSize(rows);
        } 
        catch( SQLException sqle )
        {
    	    // A driver SQLException is traced with its message and stack at level 4 when tracing
    	    // is on, then always rethrown wrapped. Any other Throwable is only logged, and the
    	    // call returns normally.
    	    if( i_traceEnabled )
            {
                i_trace.println("JDBC", 4L, i_user,
                    "SCRemoteResultSetImpl.setFetchSize Exception:  "+sqle.getMessage());
                StringWriter sw = new StringWriter();
                sqle.printStackTrace(new PrintWriter(sw));
                sw.flush();
                i_trace.println("JDBC", 4L, i_user,
                    "Stack trace: "+sw.getBuffer().toString());
            }
            throw new SCSQLException( sqle );
        }
        catch( Throwable t )
        {
            SCServerImpl.logException("JDBC", i_user, t, i_trace);
        }
    }
	
}
