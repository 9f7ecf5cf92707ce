/*
 * Client-side JDBC result set that keeps a cursor over rows held locally, either one complete set
 * or blocks fetched one at a time from a remote result set. next() walks the current block and
 * calls fetchBlock when the block runs out. fetchBlock takes the next block directly from the
 * remote result set, or from a queue filled by a fetch-ahead thread, which is started only on the
 * first fetch of an object read from a stream. Getters read the current block at i_rowIndex, and
 * the row number, last-block flag and after-last flag are all kept on this side. Positioning on a
 * remote result set stops fetch-ahead for good, moves the server cursor one row before the target
 * and fetches again. Serialization carries the remote handle, local data, meta data, properties
 * and two flags, and the cursor fields restart before the first row.
 */
package com.brarerex.jdbc;

import com.brarerex.SCConstants;
import com.brarerex.util.ConfigSet;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Standard JDBC Driver ResultSet Object
 *
 * Reads its rows either from one local <code>SCResultSetData</code> that holds the whole result
 * (the special results built by the customizers), or block by block from a remote
 * <code>SCRemoteResultSet</code>, whose <code>next()</code> returns the next block of rows. A
 * block with fewer rows than its maximum is the last one, and no further <code>next()</code> is
 * sent after it. Every other call that has a remote counterpart is forwarded to it, and a
 * RemoteException becomes an SCSQLException with MSG_Remote_Exception.
 *
 * @see SCRemoteResultSet
 */
public class SCResultSet implements ResultSet, Externalizable {

    static final String COPYRIGHT = "Copyright Sample Vendor 1998, 2000";

    /**
     * Changing this value makes streams written with the old value fail to read back, because the
     * class descriptor is still checked for an Externalizable class.
     */
    static final long serialVersionUID = 6120388730187262047L;

    /**
     * Written first by writeExternal. readExternal reads and discards it.
     */
    static final int VERSION_NUMBER = 71000;

    /**
     * The most buffers the client fetch-ahead may queue, the same cap the server puts on
     * "brarerex.fetchAhead".
     */
    static final int MAX_CLIENT_FETCH_AHEAD = SCConstants._FETCH_AHEAD_MAX;

    /** Remote result set the blocks come from; null for local data. */
    private SCRemoteResultSet i_resultSet = null;

    /** Local data, or the current block of a remote result set. */
    private SCResultSetData i_data = null;

    /** Column descriptions; fetched from the remote result set on first use. */
    private SCResultSetMetaData i_metaData = null;

    /** Connection properties. */
    private ConfigSet i_props = null;

    /** Set by close(). */
    private boolean i_closed = false;

    /** False when the creator does not allow the client fetch-ahead thread. */
    private boolean i_fetchAheadAllowed = true;

    //
    // The fields below are not externalized.
    //

    /** Statement that produced this result set; null for meta data and special results. */
    private Statement i_statement = null;

    /** 0-based row within i_data; -1 before the first row of the block. */
    private int i_rowIndex = -1;

    /** JDBC row number, counted on this side (the server counts its own rows); 0 if no row. */
    private int i_row = 0;

    /** Column read last, for wasNull(). */
    private int i_lastColumn = 0;

    /** True when i_data is the last block, so no further block is asked for. */
    private boolean i_lastBlock = false;

    /** True once the cursor has moved past the last row. */
    private boolean i_afterLast = false;

    /** True once the first block has been asked for. */
    private boolean i_fetched = false;

    /** Fetch size given by the caller. */
    private int i_fetchSize = 0;

    /** True when this object was read from a stream, i.e. the remote result set is in another JVM. */
    private boolean i_readFromStream = false;

    /** Client fetch-ahead: the reading thread, its Thread and its buffer queue. */
    private ClientResultSetThread i_fetchThread = null;
    /**
     * Set and cleared together with i_fetchThread. fetchBlock joins it to wait for the thread's
     * final exception.
     */
    private Thread i_fetchRunner = null;
    /**
     * Shared with the fetch thread, which puts buffers in while fetchBlock takes them out.
     * Draining it in stopFetchThread is what lets a blocked thread finish.
     */
    private SCPreFetchResultSetManager i_preFetchManager = null;

    /** True once the fetch-ahead queue has handed out its end (or error) marker. */
    private boolean i_fetchEnded = false;


    /**
     * Default constructor
     *
     * Used for serialization.  User should not create result sets in this manner.
     */
    public SCResultSet() {
    }

    /**
     * Result set over local data that is complete as given; used for the special results built
     * on the server. The maximum row count of the data plays no part here.
     *
     * @param data   all the rows
     * @param meta   the column descriptions
     * @param config configuration data
     * @throws SQLException not thrown here
     */
    public SCResultSet(SCResultSetData data, SCResultSetMetaData meta, ConfigSet config)
        throws SQLException {

        // Holds every row, so i_lastBlock is set below and next() never asks for another block.
        // i_resultSet stays null, which sends absolute, afterLast and the warning calls to their
        // local branches.
        i_data = data;
        i_metaData = meta;
        i_props = config;
        i_lastBlock = true;
    }

    /**
     * Result set whose rows come block by block from a remote result set. Nothing is asked of
     * the remote result set here: the first block is fetched by the first next(), the meta data
     * on first use.
     *
     * @param rs     remote result set
     * @param config configuration data
     * @throws SQLException not thrown here
     */
    public SCResultSet(SCRemoteResultSet rs, ConfigSet config) throws SQLException {
        // Fetch-ahead is allowed by default. Whether it runs still depends on deserialization and
        // on the configured buffer count.
        this(rs, config, true);
    }

    /**
     * Result set whose rows come block by block from a remote result set.
     *
     * @param rs                remote result set
     * @param config            configuration data
     * @param fetchAheadAllowed false to forbid the client fetch-ahead thread; it runs only when
     *                          this object has crossed to another JVM and
     *                          "brarerex.clientFetchAhead" is above 0
     * @throws SQLException not thrown here
     */
    public SCResultSet(SCRemoteResultSet rs, ConfigSet config, boolean fetchAheadAllowed)
        throws SQLException {

        // Neither i_data nor i_metaData is set here. i_data stays null until the first fetchBlock,
        // so getters called before next() fail with MSG_Row_Not_Found.
        i_resultSet = rs;
        i_props = config;
        i_fetchAheadAllowed = fetchAheadAllowed;
    }

    /**
     * Empty result set: no rows and no columns.
     *
     * @param config configuration data
     */
    public SCResultSet(ConfigSet config) {
        // An empty block and column-less meta data. next() finds zero rows and returns false
        // without any fetch, and findColumn rejects every label because the column count is 0.
        i_data = new SCResultSetData();
        i_metaData = new SCResultSetMetaData();
        i_props = config;
        i_lastBlock = true;
    }

    /**
     * Links this result set to the client statement that produced it.
     *
     * @param statement the statement returned by getStatement()
     */
    void setStatement(Statement statement) {
        // Called on the statement side after execution. The link is not externalized, so a result
        // set read from a stream has none.
        i_statement = statement;
    }

    /**
     * Returns the current block, or throws MSG_Row_Not_Found when there is none yet.
     */
    private SCResultSetData currentData() throws SQLException {
        // i_data is null before the first block of a remote result set, after dropBlock, and once
        // the fetch-ahead queue has ended. Each getter then fails here before any column is read.
        if (i_data == null)
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_rowIndex));
        return i_data;
    }

    /**
     * Replaces the current block by the next one. In-process the server refills and returns the
     * same SCResultSetData for each block, so the old block must be finished before this is
     * called. A block with fewer rows than its maximum, or with none, is the last.
     */
    private void fetchBlock() throws SQLException {

        // The fetch-ahead thread only runs when the remote object lives in another JVM, where each
        // block arrives as a copy of its own.
        if (!i_fetched && i_fetchAheadAllowed && i_readFromStream)
            startFetchThread();
        // Set even when no thread was started, so later calls never try to start one and
        // setFetchSize stops forwarding.
        i_fetched = true;

        // Once a thread exists, every block comes from its queue, and the remote result set is not
        // asked directly until stopFetchThread clears the thread.
        if (i_fetchThread != null) {
            SCResultSetDataBuffer buffer = i_preFetchManager.getNextBuffer();
            if (buffer == null) {
                // End or error marker. The thread sets its exception just after queuing the
                // error marker, so wait for it to finish before asking.
                i_fetchEnded = true;
                i_data = null;
                i_lastBlock = true;
                try {
                    // Waits at most 1000 ms for the thread to end before its exception is read.
                    i_fetchRunner.join(1000);
                } catch (InterruptedException ie) {
                    // ignored
                }
                // A remote fetch failure on the thread is rethrown here on the caller's thread.
                // i_data is already null and i_lastBlock is true, so a later next() just returns
                // false.
                SQLException sqle = i_fetchThread.getException();
                if (sqle != null)
                    throw sqle;
                return;
            }
            // The handed-over block becomes current, and the last-block rule below applies to it
            // as to a directly fetched block.
            i_data = buffer.getDataBuffer();
        } else {
            try {
                i_data = i_resultSet.next();
            } catch (RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
        // Both paths start before the block's first row; next() then sets the index to 0 itself.
        i_rowIndex = -1;
        // For example, with a maximum of 50, blocks of 50, 50 and 20 rows end after the third. 100
        // rows in blocks of 50 need a third fetch that returns 0 rows to find the end.
        if ((i_data == null) || (i_data.getNumberRows() == 0)
            || (i_data.getNumberRows() < i_data.getMaxRows()))
            i_lastBlock = true;
    }

    /**
     * Starts the client fetch-ahead thread if "brarerex.clientFetchAhead" asks for buffers.
     */
    private void startFetchThread() throws SQLException {
        // 0 means no thread, which is also the result when no properties were given.
        int buffers = 0;
        try {
            if (i_props != null)
                buffers = Integer.parseInt(i_props.getValue(SCConstants._CLIENT_FETCH_AHEAD, "0"));
        } catch (NumberFormatException nfe) {
            buffers = 0;    // not a number: no fetch-ahead
        }
        // A configured value above _FETCH_AHEAD_MAX is lowered to it. A negative value stays
        // negative and starts no thread.
        if (buffers > MAX_CLIENT_FETCH_AHEAD) buffers = MAX_CLIENT_FETCH_AHEAD;
        if (buffers > 0) {
            // The manager, the reading thread and its Thread are created together and live until
            // stopFetchThread clears all three.
            i_preFetchManager = new SCPreFetchResultSetManager(buffers);
            i_fetchThread = new ClientResultSetThread(i_resultSet, i_preFetchManager, i_props);
            i_fetchEnded = false;
            i_fetchRunner = new Thread(i_fetchThread);
            // From here the thread reads the remote result set on its own. Nothing else may move
            // the remote cursor until stopFetchThread has run.
            i_fetchRunner.start();
        }
    }

    /**
     * Stops the fetch-ahead thread and drains its queue, so that a thread waiting for a free
     * buffer can end. An interrupt does not end that wait, so draining is the only way out.
     */
    private void stopFetchThread() {
        if (i_fetchThread != null) {
            i_fetchThread.close();
            // getNextBuffer returns null for the end or error marker, which the thread queues last.
            if (!i_fetchEnded) {
                while (i_preFetchManager.getNextBuffer() != null) {
                }
            }
            // All three references are cleared, so fetchBlock goes to the remote result set
            // directly from now on. The thread never starts again because i_fetched is already
            // true.
            i_fetchThread = null;
            i_fetchRunner = null;
            i_preFetchManager = null;
            i_fetchEnded = true;
        }
    }

    /**
     * Drops the current block after the remote cursor has been moved; the cursor is then before
     * the rows that the next block will hold.
     */
    private void dropBlock() {
        // i_lastBlock becomes false, so the next next() asks the remote cursor for a block.
        // Callers that know no rows follow set it back to true after this.
        i_data = null;
        i_rowIndex = -1;
        i_row = 0;
        i_lastBlock = false;
        i_afterLast = false;
    }

    /**
     * Moves to the next row, fetching the next block when the current one is used up.
     *
     * @return false after the last row
     */
    public boolean next() throws SQLException {

        // For example, in a 50-row block at index 48, the next call moves to index 49 with no
        // remote call; at index 49 the block is used up.
        if ((i_data != null) && (i_rowIndex + 1 < i_data.getNumberRows())) {
            i_rowIndex++;
            i_row++;
            return true;
        }
        // Once the last block is used up, no further fetch is made, so repeated next() calls after
        // the end stay local.
        if (!i_lastBlock) {
            fetchBlock();
            // A fetched block with no rows means the end, though it still becomes i_data.
            if ((i_data != null) && (i_data.getNumberRows() > 0)) {
                i_rowIndex = 0;
                i_row++;
                return true;
            }
        }
        // After the last row: getters now fail with MSG_Row_Not_Found.
        if (i_data != null)
            i_rowIndex = i_data.getNumberRows();
        // Only a result that delivered at least one row counts as after last. An empty result is
        // neither before first nor after last, as JDBC reports it.
        if (i_row > 0)
            i_afterLast = true;
        // Row number 0 means there is no current row, which isFirst, relative and deleteRow all
        // rely on.
        i_row = 0;
        return false;
    }

    /**
     * Stops the fetch-ahead thread, then closes the remote result set. A second call does
     * nothing.
     */
    public void close() throws SQLException {
        if (i_closed)
            return;
        // Marked closed before the remote call, so a failing remote close still makes a second
        // close return at once.
        i_closed = true;
        // The fetch thread is stopped first, so it is no longer reading the remote result set when
        // that result set is closed.
        stopFetchThread();
        if (i_resultSet != null) {
            try {
                i_resultSet.close();
            } catch (RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
    }

    /**
     * Reports whether the column read last was SQL NULL. This is read from the local block; the
     * remote wasNull() would describe the server cursor, which is a whole block ahead.
     */
    public boolean wasNull() throws SQLException {
        // The stored 1-based column is turned into the 0-based index of SCResultSetData, the same
        // as in the getters.
        return currentData().wasNull(i_lastColumn - 1, i_rowIndex);
    }

    //
    // Getters by column number: JDBC counts columns from 1, SCResultSetData from 0.
    //

    public String getString(int columnIndex) throws SQLException {
        // Stored before the read, so a getter that throws still leaves wasNull pointing at this
        // column.
        i_lastColumn = columnIndex;
        // For example, getString(1) on the third row of a block reads SCResultSetData column 0 at
        // row index 2.
        return currentData().getString(columnIndex - 1, i_rowIndex);
    }

    public boolean getBoolean(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getBoolean(columnIndex - 1, i_rowIndex);
    }

    public byte getByte(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getByte(columnIndex - 1, i_rowIndex);
    }

    public short getShort(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getShort(columnIndex - 1, i_rowIndex);
    }

    public int getInt(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getInt(columnIndex - 1, i_rowIndex);
    }

    public long getLong(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getLong(columnIndex - 1, i_rowIndex);
    }

    public float getFloat(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getFloat(columnIndex - 1, i_rowIndex);
    }

    public double getDouble(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getDouble(columnIndex - 1, i_rowIndex);
    }

    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        i_lastColumn = columnIndex;
        // The scale is handed to SCResultSetData along with the position; the one-argument form
        // below passes no scale.
        return currentData().getBigDecimal(columnIndex - 1, i_rowIndex, scale);
    }

    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getBigDecimal(columnIndex - 1, i_rowIndex);
    }

    public byte[] getBytes(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getBytes(columnIndex - 1, i_rowIndex);
    }

    public Date getDate(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getDate(columnIndex - 1, i_rowIndex);
    }

    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        i_lastColumn = columnIndex;
        // The Calendar is passed to SCResultSetData with the position, as in the Calendar forms of
        // getTime and getTimestamp.
        return currentData().getDate(columnIndex - 1, i_rowIndex, cal);
    }

    public Time getTime(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getTime(columnIndex - 1, i_rowIndex);
    }

    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getTime(columnIndex - 1, i_rowIndex, cal);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getTimestamp(columnIndex - 1, i_rowIndex);
    }

    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getTimestamp(columnIndex - 1, i_rowIndex, cal);
    }

    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getAsciiStream(columnIndex - 1, i_rowIndex);
    }

    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getUnicodeStream(columnIndex - 1, i_rowIndex);
    }

    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getBinaryStream(columnIndex - 1, i_rowIndex);
    }

    public Object getObject(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getObject(columnIndex - 1, i_rowIndex);
    }

    public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
        i_lastColumn = columnIndex;
        // The type map goes to SCResultSetData unchanged.
        return currentData().getObject(columnIndex - 1, i_rowIndex, map);
    }

    public Ref getRef(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getRef(columnIndex - 1, i_rowIndex);
    }

    public Blob getBlob(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        // Blob and Clob values come from the current block like any other column.
        return currentData().getBlob(columnIndex - 1, i_rowIndex);
    }

    public Clob getClob(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getClob(columnIndex - 1, i_rowIndex);
    }

    public Array getArray(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getArray(columnIndex - 1, i_rowIndex);
    }

    public URL getURL(int columnIndex) throws SQLException {
        i_lastColumn = columnIndex;
        return currentData().getURL(columnIndex - 1, i_rowIndex);
    }

    /**
     * The character getters are built on getString.
     */
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        // A SQL NULL gives a null Reader rather than an empty one. getString has already set
        // i_lastColumn, so wasNull works after this call too.
        String value = getString(columnIndex);
        return (value == null) ? null : new StringReader(value);
    }

    public String getNString(int columnIndex) throws SQLException {
        // National strings are read the same way as ordinary strings.
        return getString(columnIndex);
    }

    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        // getNCharacterStream therefore also yields a StringReader over getString, or null.
        return getCharacterStream(columnIndex);
    }

    /**
     * The JDBC 4 types below have no counterpart in SCResultSetData.
     */
    public RowId getRowId(int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public NClob getNClob(int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        // The typed getObject always throws, even for types the other getters return.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    //
    // Getters by column label: each goes through findColumn.
    //

    public String getString(String columnLabel) throws SQLException {
        // The label is resolved on every call. findColumn uses the kept meta data, so only the
        // first label lookup on a remote result set makes a remote call.
        return getString(findColumn(columnLabel));
    }

    public boolean getBoolean(String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    public byte getByte(String columnLabel) throws SQLException {
        return getByte(findColumn(columnLabel));
    }

    public short getShort(String columnLabel) throws SQLException {
        return getShort(findColumn(columnLabel));
    }

    public int getInt(String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    public long getLong(String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    public float getFloat(String columnLabel) throws SQLException {
        return getFloat(findColumn(columnLabel));
    }

    public double getDouble(String columnLabel) throws SQLException {
        return getDouble(findColumn(columnLabel));
    }

    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        // The label form passes the scale through unchanged.
        return getBigDecimal(findColumn(columnLabel), scale);
    }

    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return getBigDecimal(findColumn(columnLabel));
    }

    public byte[] getBytes(String columnLabel) throws SQLException {
        return getBytes(findColumn(columnLabel));
    }

    public Date getDate(String columnLabel) throws SQLException {
        return getDate(findColumn(columnLabel));
    }

    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        return getDate(findColumn(columnLabel), cal);
    }

    public Time getTime(String columnLabel) throws SQLException {
        return getTime(findColumn(columnLabel));
    }

    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        return getTime(findColumn(columnLabel), cal);
    }

    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        return getTimestamp(findColumn(columnLabel), cal);
    }

    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        return getAsciiStream(findColumn(columnLabel));
    }

    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        return getUnicodeStream(findColumn(columnLabel));
    }

    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        return getBinaryStream(findColumn(columnLabel));
    }

    public Object getObject(String columnLabel) throws SQLException {
        return getObject(findColumn(columnLabel));
    }

    public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
        return getObject(findColumn(columnLabel), map);
    }

    public Ref getRef(String columnLabel) throws SQLException {
        return getRef(findColumn(columnLabel));
    }

    public Blob getBlob(String columnLabel) throws SQLException {
        return getBlob(findColumn(columnLabel));
    }

    public Clob getClob(String columnLabel) throws SQLException {
        return getClob(findColumn(columnLabel));
    }

    public Array getArray(String columnLabel) throws SQLException {
        return getArray(findColumn(columnLabel));
    }

    public URL getURL(String columnLabel) throws SQLException {
        return getURL(findColumn(columnLabel));
    }

    public Reader getCharacterStream(String columnLabel) throws SQLException {
        // Chains to getCharacterStream by number, so the null-for-NULL rule applies here too.
        return getCharacterStream(findColumn(columnLabel));
    }

    public String getNString(String columnLabel) throws SQLException {
        return getNString(findColumn(columnLabel));
    }

    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        return getNCharacterStream(findColumn(columnLabel));
    }

    public RowId getRowId(String columnLabel) throws SQLException {
        // The label forms of the JDBC 4 getters throw before findColumn runs, so even an unknown
        // label gives SQLFeatureNotSupportedException.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public NClob getNClob(String columnLabel) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    /**
     * Maps a column label to its 1-based number: first the exact match on the column name that
     * SCResultSetMetaData.getColumnIndex makes, then a match on the label that ignores case, as
     * JDBC asks of findColumn.
     */
    public int findColumn(String columnLabel) throws SQLException {
        // getMetaData returns the field declared as SCResultSetMetaData, so this cast holds. On a
        // remote result set this may be the call that first fetches the meta data.
        SCResultSetMetaData meta = (SCResultSetMetaData) getMetaData();
        // The empty meta data of the ConfigSet-only constructor has no column array at all.
        if (meta.getColumnCount() == 0)
            throw new SCSQLException("MSG_Column_not_found", columnLabel);
        try {
            // When the exact name lookup throws, the case-insensitive label scan below gets a
            // chance before that same exception is rethrown.
            return meta.getColumnIndex(columnLabel);
        } catch (SQLException sqle) {
            for (int i = 1; i <= meta.getColumnCount(); i++) {
                // For example, the label "name" matches a column labelled "NAME". A null label
                // never matches and leads straight to the rethrow.
                if ((columnLabel != null) && columnLabel.equalsIgnoreCase(meta.getColumnLabel(i)))
                    return i;
            }
            // The exact-match exception is rethrown rather than a new one, so the caller sees the
            // message from getColumnIndex.
            throw sqle;
        }
    }

    /**
     * Returns the column descriptions; a remote result set is asked once and the answer kept.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        // Local result sets get their meta data from the constructor, so this branch only serves
        // remote ones. A null answer from the remote side is asked for again on the next call.
        if ((i_metaData == null) && (i_resultSet != null)) {
            try {
                i_metaData = i_resultSet.getMetaData();
            } catch (RemoteException re) {
                throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
            }
        }
        return i_metaData;
    }

    public SQLWarning getWarnings() throws SQLException {
        // A local result set has no warnings. clearWarnings and getCursorName below likewise do
        // nothing or return null for it.
        if (i_resultSet == null)
            return null;
        try {
            return i_resultSet.getWarnings();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void clearWarnings() throws SQLException {
        if (i_resultSet == null)
            return;
        try {
            i_resultSet.clearWarnings();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public String getCursorName() throws SQLException {
        if (i_resultSet == null)
            return null;
        try {
            return i_resultSet.getCursorName();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    //
    // Position. The row number is counted on this side.
    //

    public boolean isBeforeFirst() throws SQLException {
        // A current row or an after-last position rules out before-first without any fetch.
        if ((i_row != 0) || i_afterLast)
            return false;
        // JDBC answers false for a result without rows, so the first block is fetched if
        // needed; the cursor stays before it.
        if ((i_data == null) && !i_lastBlock)
            fetchBlock();
        // The fetched block leaves i_rowIndex at -1 and i_row at 0, so the next next() returns its
        // first row without another fetch.
        return (i_data != null) && (i_data.getNumberRows() > 0);
    }

    public boolean isAfterLast() throws SQLException {
        return i_afterLast;
    }

    public boolean isFirst() throws SQLException {
        // For example, after absolute(1) or the first next() the count is 1. Before first and
        // after last it is 0, so both give false.
        return (i_row == 1);
    }

    /**
     * Known only on the last block: a last row that ends a full block is not recognised, since
     * looking at the next block would overwrite the current one in-process.
     */
    public boolean isLast() throws SQLException {
        // For example, a last block of 20 rows gives true only at i_rowIndex 19, with i_row above
        // 0.
        return (i_row > 0) && i_lastBlock && (i_data != null)
            && (i_rowIndex == i_data.getNumberRows() - 1);
    }

    public void beforeFirst() throws SQLException {
        // Row 0 puts the cursor before the first row in both branches of absolute.
        absolute(0);
    }

    public void afterLast() throws SQLException {
        if (i_resultSet == null) {
            // For local data, the cursor counts as after last only when there are rows, the same
            // rule next() follows.
            int rows = currentData().getNumberRows();
            i_rowIndex = rows;
            i_row = 0;
            i_afterLast = (rows > 0);
            return;
        }
        // The thread is stopped before the remote cursor moves, because the thread reads that same
        // cursor.
        stopFetchThread();
        try {
            i_resultSet.afterLast();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
        dropBlock();
        // Nothing follows the server cursor now, so next() returns false without a remote call,
        // and previous() then goes to last().
        i_lastBlock = true;
        i_afterLast = true;
    }

    public boolean first() throws SQLException {
        // Same as absolute(1): on a remote result set, this puts the server on beforeFirst and
        // fetches the first block again.
        return absolute(1);
    }

    public boolean last() throws SQLException {
        // -1 is resolved from the end: by the local row count, or by the server's row number for a
        // remote result set.
        return absolute(-1);
    }

    public int getRow() throws SQLException {
        // Counted on this side. After a remote repositioning it is set from the target row before
        // next() adds one.
        return i_row;
    }

    /**
     * Local data is all here, so the cursor just moves. For a remote result set next() delivers
     * the rows after the server cursor, so landing on row n puts the server on row n-1
     * (beforeFirst for row 1) and fetches one more block. A negative row is first resolved to its
     * number on the server.
     */
    public boolean absolute(int row) throws SQLException {
        if (i_resultSet == null) {
            int rows = currentData().getNumberRows();
            // For example, with 10 rows, -1 becomes 10, -10 becomes 1, and -11 becomes 0, which
            // lands before first.
            if (row < 0)
                row = rows + row + 1;
            if (row <= 0) {
                i_rowIndex = -1;
                i_row = 0;
                i_afterLast = false;
                return false;
            }
            // For example, with 10 rows, absolute(12) leaves index 10, row 0 and after-last true.
            // With 0 rows the cursor is neither before first nor after last.
            if (row > rows) {
                i_rowIndex = rows;
                i_row = 0;
                i_afterLast = (rows > 0);
                return false;
            }
            // i_rowIndex is 0-based within the block, while i_row is the 1-based JDBC number.
            i_rowIndex = row - 1;
            i_row = row;
            i_afterLast = false;
            return true;
        }

        // The fetch-ahead thread reads the same cursor, so it is stopped for good.
        stopFetchThread();
        try {
            if (row < 0) {
                // The server resolves the negative row itself. A false answer means it moved off
                // the rows, and the cursor is left before the rows of the next block.
                if (!i_resultSet.absolute(row)) {
                    dropBlock();
                    return false;
                }
                // For example, absolute(-1) on 100 rows gives server row 100, and the rest
                // proceeds as for absolute(100).
                row = i_resultSet.getRow();
            }
            // For example, absolute(5) puts the server on row 4, so the next block starts at row
            // 5. Rows 0 and 1 both go to beforeFirst.
            if (row <= 1)
                i_resultSet.beforeFirst();
            else
                i_resultSet.absolute(row - 1);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
        dropBlock();
        // absolute(0) leaves the cursor before first, and the next next() fetches from the start.
        if (row == 0)
            return false;
        // Set one short of the target because next() adds one for the row it fetches; for example,
        // target 5 is set to 4 and next() makes it 5. If the fetched block is empty, next()
        // returns false.
        i_row = row - 1;
        return next();
    }

    public boolean relative(int rows) throws SQLException {
        // Needs a current row. Before first or after last, it throws MSG_Row_Not_Found with row 0.
        if (i_row == 0)
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_row));
        // For example, on row 3, relative(-3) or relative(-5) goes before first and returns false,
        // while relative(2) becomes absolute(5).
        if (i_row + rows <= 0) {
            beforeFirst();
            return false;
        }
        return absolute(i_row + rows);
    }

    public boolean previous() throws SQLException {
        // From after last, the previous row is the last one, which last() resolves through
        // absolute(-1).
        if (i_afterLast)
            return last();
        // On row 1 or with no current row, previous leaves the cursor before first and returns
        // false.
        if (i_row <= 1) {
            beforeFirst();
            return false;
        }
        // Each step back is a full absolute, so on a remote result set it costs a server move and
        // a block fetch.
        return absolute(i_row - 1);
    }

    /**
     * The direction is ignored; getFetchDirection reports FETCH_FORWARD whatever was passed.
     */
    public void setFetchDirection(int direction) throws SQLException {
    }

    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    /**
     * Forwarded only before the first block: the server keeps the maximum of its first block for
     * every later one, so a smaller size afterwards would make a full block look like the last.
     * A size of 0 or less is a hint to ignore.
     */
    public void setFetchSize(int rows) throws SQLException {
        // Kept for getFetchSize even when it is not forwarded.
        i_fetchSize = rows;
        // For example, setFetchSize(100) before the first next() reaches the server. After that,
        // only the stored value changes.
        if ((i_resultSet == null) || i_fetched || (rows <= 0))
            return;
        try {
            i_resultSet.setFetchSize(rows);
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public int getFetchSize() throws SQLException {
        return i_fetchSize;
    }

    public int getType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    public int getConcurrency() throws SQLException {
        return ResultSet.CONCUR_READ_ONLY;
    }

    public int getHoldability() throws SQLException {
        return ResultSet.HOLD_CURSORS_OVER_COMMIT;
    }

    public boolean isClosed() throws SQLException {
        // Only close() sets this flag; the other calls do not check it.
        return i_closed;
    }

    public Statement getStatement() throws SQLException {
        // Null after readExternal, because the statement link is not externalized.
        return i_statement;
    }

    //
    // Changes: only deleteRow and cancelRowUpdates have a remote counterpart.
    //

    public void deleteRow() throws SQLException {
        // A local result set has no remote row to delete.
        if (i_resultSet == null)
            throw new SQLFeatureNotSupportedException("Not Supported");
        // Before first or after last there is no current row to delete.
        if (i_row == 0)
            throw new SCSQLException("MSG_Row_Not_Found", String.valueOf(i_row));
        // The server cursor is a block ahead, so it is moved onto the current row first; the
        // fetch-ahead thread reads the same cursor, so it is stopped for good.
        int row = i_row;
        stopFetchThread();
        try {
            i_resultSet.absolute(row);
            // dropBlock zeroes i_row, so the saved row is put back. i_data stays null, so getters
            // fail until the next next() fetches the block after the server cursor.
            dropBlock();
            i_row = row;
            i_resultSet.deleteRow();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public void cancelRowUpdates() throws SQLException {
        // For a local result set there is nothing to cancel, and the call returns silently.
        if (i_resultSet == null)
            return;
        try {
            i_resultSet.cancelRowUpdates();
        } catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
        }
    }

    public boolean rowUpdated() throws SQLException {
        // Row change detection is not offered, even where deleteRow is forwarded.
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public boolean rowInserted() throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public boolean rowDeleted() throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void insertRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void refreshRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void moveToInsertRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void moveToCurrentRow() throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    /**
     * Every update method below throws before touching the cursor or the block, so a failed update
     * leaves the position and wasNull unchanged.
     */
    public void updateNull(int columnIndex) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateShort(int columnIndex, short x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateString(int columnIndex, String x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateTime(int columnIndex, Time x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateObject(int columnIndex, Object x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNull(String columnLabel) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateByte(String columnLabel, byte x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateShort(String columnLabel, short x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateInt(String columnLabel, int x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateLong(String columnLabel, long x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateFloat(String columnLabel, float x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateDouble(String columnLabel, double x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateString(String columnLabel, String x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateDate(String columnLabel, Date x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateTime(String columnLabel, Time x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateObject(String columnLabel, Object x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateRef(int columnIndex, Ref x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateRef(String columnLabel, Ref x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateClob(int columnIndex, Clob x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateClob(String columnLabel, Clob x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateArray(int columnIndex, Array x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateArray(String columnLabel, Array x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNString(int columnIndex, String x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNString(String columnLabel, String x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNClob(int columnIndex, NClob x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNClob(String columnLabel, NClob x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    /**
     * The JDBC 4 update forms with a long length or none are unsupported too; none is narrowed to
     * an int form.
     */
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBlob(int columnIndex, InputStream x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateBlob(String columnLabel, InputStream x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateClob(String columnLabel, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNClob(int columnIndex, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public void updateNClob(String columnLabel, Reader x) throws SQLException {
        throw new SQLFeatureNotSupportedException("Not Supported");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        return null;
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }

    /**
     * Serialization, load data from  stream.
     *
     * @param in ObjectInput stream to load from
     */
    public void readExternal(ObjectInput in) throws IOException,
        ClassNotFoundException {

        // Same order as writeExternal: version, remote result set, local data, meta data,
        // properties, closed, fetch-ahead allowed.
        in.readInt(); // Currently unused
        // A null remote handle here marks a local result set; i_lastBlock is derived from it
        // below.
        i_resultSet = (SCRemoteResultSet) in.readObject();
        i_data = (SCResultSetData) in.readObject();
        i_metaData = (SCResultSetMetaData) in.readObject();
        i_props = (ConfigSet) in.readObject();
        i_closed = in.readBoolean();
        // Read after i_closed, matching writeExternal, so a closed result set stays closed after
        // crossing.
        i_fetchAheadAllowed = in.readBoolean();
        // The cursor starts before the first row; local data is complete as read.
        i_rowIndex = -1;
        i_row = 0;
        // Local data read from the stream holds every row. A remote result set starts with no
        // block and fetches on the first next().
        i_lastBlock = (i_resultSet == null);
        i_afterLast = false;
        // With i_fetched false and i_readFromStream true, the first fetchBlock may start the
        // fetch-ahead thread on this side.
        i_fetched = false;
        i_readFromStream = true;
    }

    /**
    * Serialization, save data to stream
    *
    * @param out ObjectOutput stream to save to
    */
    public void writeExternal(ObjectOutput out) throws IOException {

        // The version goes first and readExternal reads and drops it. The order of the writes
        // below must match the reads there.
        out.writeInt(VERSION_NUMBER);
        out.writeObject(i_resultSet);
        // Only local data travels; a remote block is fetched again by the reader.
        out.writeObject((i_resultSet == null) ? i_data : null);
        // Written even for a remote result set once it has been fetched. Otherwise null goes, and
        // the reader fetches the meta data on first use.
        out.writeObject(i_metaData);
        out.writeObject(i_props);
        // The row number, the statement link and the thread are not written, and readExternal
        // resets them.
        out.writeBoolean(i_closed);
        out.writeBoolean(i_fetchAheadAllowed);
    }
}
