/*
 * Pulls row blocks from a remote result set and queues each one, wrapped in a buffer, on the
 * prefetch manager. The loop stops when next() returns null, when a block holds fewer rows than
 * its maximum, or when close() has set the done flag. After a normal stop, a buffer holding null
 * marks the end. On failure, the manager's exception flag is set and the wrapped error is kept for
 * getException() instead of the end marker.
 */
package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.sql.SQLException;

/**
 * Reads row blocks from a remote result set and hands them to the
 * prefetch manager until no more rows are left or the thread is closed.
 */
public class ClientResultSetThread implements Runnable
{
    static final String COPYRIGHT = "Copyright Example Software 2000";

    private SCRemoteResultSet i_resultSet;
    protected SCPreFetchResultSetManager i_preFetchResultSetManager = null;
    private ConfigSet i_props;
    private SQLException i_exception = null;
    /**
     * Checked only between blocks, so close() takes effect once the current next() call has
     * returned.
     */
    private boolean i_done = false;


    public ClientResultSetThread(SCRemoteResultSet resultSet, 
                                 SCPreFetchResultSetManager preFetchResultSetManager, 
                                 ConfigSet props)
        throws SQLException
    {
        i_resultSet = resultSet;
        i_preFetchResultSetManager = preFetchResultSetManager;
        i_props = props;
    }

    
    public void run() 
    {
        SCResultSetData nextRows;
        i_done = false;

        try 
        {
            while(! i_done) 
            {
                nextRows = null;
                nextRows = i_resultSet.next();
                if (nextRows != null) 
                {
                    i_preFetchResultSetManager.addBuffer( 
                              new SCResultSetDataBuffer(nextRows) );

                    // A short block is the last one: with a maximum of 100 rows, a block of 37
                    // ends the loop without another remote call.
                    if(nextRows.getNumberRows() < nextRows.getMaxRows())
                        i_done = true;
                }
                else // No more rows present...
                {
                    i_done = true;
                }
            }
            i_preFetchResultSetManager.addBuffer(
                          new SCResultSetDataBuffer(null));
        } 
        catch (SQLException sqle) 
        {
            i_preFetchResultSetManager.setExceptionFlag();
            i_exception = new SCSQLException(sqle);
        }
        catch(Throwable thre) 
        {
            i_preFetchResultSetManager.setExceptionFlag();
            i_exception = new SCSQLException("MSG_Exception_Text",
                                             thre.getMessage());
        }
    }


    /**
     * Null unless run() failed; a Throwable that is not a SQLException keeps only its message,
     * under the MSG_Exception_Text key.
     */
    public SQLException getException()
    {
        return i_exception;
    }


    public void close()
    {
        i_done = true;
    }

}
