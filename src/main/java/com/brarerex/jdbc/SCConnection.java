package com.brarerex.jdbc;

import com.brarerex.server.SCServerConnection;
import com.brarerex.server.SCServerException;
import com.brarerex.util.ConfigSet;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * This class is really just a wrapper for the remote SCRemoteConnection
 * object.
 */
public class SCConnection
	implements 	Connection, SCServerConnection, Externalizable {

	/**
	 * Changing this value makes instances written earlier fail to deserialize.
	 */
	static final long serialVersionUID = 6705471956374292553L;
	static final int VERSION_NUMBER	= 71000;
	static final String COPYRIGHT	=
		"Copyright ShowCase Corp. 1998, 2000";
	/**
	 * This is null until the second constructor, initializeConnection or readExternal sets it.
	 * Every wrapper dereferences it without a check.
	 */
	private SCRemoteConnection i_con	= null;
	/**
	 * The meta data is written with the connection in writeExternal, so it travels by value as
	 * part of the connection history.
	 */
	private DatabaseMetaData i_metaData	= null;
	private ConfigSet i_props		= null;


	/**
	 * SCConnection constructor.
	 *
	 * This constructor should only be used for the server side
	 * database connection object.
	 */
	public SCConnection() {
	}


	/**
	 * SCConnection constructor.
	 */
	public SCConnection(SCRemoteConnection con, ConfigSet props)
		throws
			SQLException {
		i_con = con;
		i_props = props;
		// Fetches the meta data eagerly so it is cached before this object can be written out. A
		// RemoteException here makes construction fail with SCSQLException.
		getMetaData();
	}

	/**
	 * Creates a statement - wrapper for remote call.
	 * @see Connection#createStatement
	 */
	public Statement createStatement()
		throws
			SQLException {
		try {
			return i_con.createStatement();
		} catch (RemoteException re) {
			// Only the remote message text is carried into the SCSQLException, under the key
			// MSG_Remote_Exception. Every remote wrapper in this class follows the same pattern.
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a prepared statement - wrapper for remote call.
	 * @see Connection#prepareStatement
	 */
	public PreparedStatement prepareStatement( String sql )
		throws
			SQLException {
		try {
			return i_con.prepareStatement( sql );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a callable statement - wrapper for remote call.
	 * @see Connection#prepareCall
	 */
	public CallableStatement prepareCall( String sql )
		throws
			SQLException {
		try {
			return i_con.prepareCall( sql );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Returns the native SQL statement - wrapper for remote call.
	 * @see Connection#nativeSQL
	 */
	public String nativeSQL( String sql )
		throws
			SQLException {
		try {
			return i_con.nativeSQL( sql );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Sets the auto commit mode - wrapper for remote call.
	 * @see Connection#setAutoCommit
	 */
	public void setAutoCommit( boolean autoCommit )
		throws
			SQLException {
		try {
			i_con.setAutoCommit( autoCommit );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Gets the auto commit mode - wrapper for remote call.
	 * @see Connection#getAutoCommit
	 */
	public boolean getAutoCommit()
		throws
			SQLException {
		try {
			return i_con.getAutoCommit();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Commits the current transaction - wrapper for remote call.
	 * @see Connection#commit
	 */
	public void commit()
		throws
			SQLException {
		try {
			i_con.commit();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Rolls back the current transaction - wrapper for remote call.
	 * @see Connection#rollback
	 */
	public void rollback()
		throws
			SQLException {
		try {
			i_con.rollback();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Closes the connection - wrapper for remote call.
	 * @see Connection#close
	 */
	public void close()
		throws
			SQLException {
		try {
			// Only the remote connection is closed. The cached meta data and properties stay in
			// this object.
			i_con.close();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Checks if the connection is closed - wrapper for remote 
	 * call.
	 * @see Connection#isClosed
	 */
	public boolean isClosed()
		throws
			SQLException {
		try {
			return i_con.isClosed();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Returns the meta data object. In order to store the connection 
	 * history for the server side database object, the meta data
	 * object must also be stored (although it is passed as an object
	 * and not a reference). RemoteException won't be thrown in the
	 * case of the server side database object.
	 */
	public DatabaseMetaData getMetaData()
		throws
			SQLException {
		// The meta data is cached after the first successful call, so later calls never go remote.
		// A failed call leaves the field null, and the next call tries again.
		if ( i_metaData == null ) {
			try {
				i_metaData = i_con.getMetaData();
			} catch (RemoteException re) {
				throw new SCSQLException( "MSG_Remote_Exception",
					re.getMessage() );
			}
		}
		return i_metaData;
	}


	/**
	 * Sets the read only mode - wrapper for remote call.
	 * @see Connection#setReadOnly
	 */
	public void setReadOnly( boolean readOnly )
		throws
			SQLException {
		try {
			i_con.setReadOnly( readOnly );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Checks if this is read only mode - wrapper for remote call.
	 * @see Connection#isReadOnly
	 */
	public boolean isReadOnly()
		throws
			SQLException {
		try {
			return i_con.isReadOnly();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Sets the catalog - wrapper for remote call.
	 * @see Connection#setCatalog
	 */
	public void setCatalog( String catalog )
		throws
			SQLException {
		try {
			i_con.setCatalog( catalog );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Gets the catalog - wrapper for remote call.
	 * @see Connection#getCatalog
	 */
	public String getCatalog()
		throws
			SQLException {
		try {
			return i_con.getCatalog();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Sets the transaction isolation - wrapper for remote call.
	 * @see Connection#setTransactionIsolation
	 */
	public void setTransactionIsolation( int level )
		throws
			SQLException {
		try {
			i_con.setTransactionIsolation( level );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Gets the transaction isolation - wrapper for remote call.
	 * @see Connection#getTransactionIsolation
	 */
	public int getTransactionIsolation()
		throws
			SQLException {
		try {
			return i_con.getTransactionIsolation();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Gets the SQL warnings - wrapper for remote call.
	 * @see Connection#getWarnings
	 */
	public SQLWarning getWarnings()
		throws
			SQLException {
		try {
			return i_con.getWarnings();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Clears the SQL warnings - wrapper for remote call.
	 * @see Connection#clearWarnings
	 */
	public void clearWarnings()
		throws
			SQLException {
		try {
			i_con.clearWarnings();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a statement - wrapper for remote call.
	 * @see Connection#createStatement
	 */
	public Statement createStatement( int resultSetType, int resultSetConcurrency )
		throws
			SQLException {
		try {
			return i_con.createStatement( resultSetType, resultSetConcurrency );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a prepared statement - wrapper for remote call.
	 * @see Connection#prepareStatement
	 */
	public PreparedStatement prepareStatement( String sql,
										int resultSetType,
										int resultSetConcurrency )
		throws
			SQLException {
		try {
			return i_con.prepareStatement( sql,
				resultSetType, resultSetConcurrency );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a callable statement - wrapper for remote call.
	 * @see Connection#prepareCall
	 */
	public CallableStatement prepareCall( String sql,
									int resultSetType,
									int resultSetConcurrency )
		throws
			SQLException {
		try {
			return i_con.prepareCall( sql,
				resultSetType, resultSetConcurrency );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Gets the type map - wrapper for remote call.
	 * @see Connection#getTypeMap
	 */
	public Map getTypeMap()
		throws
			SQLException {
		try {
			return i_con.getTypeMap();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Sets the type map - wrapper for remote call.
	 * @see Connection#setTypeMap
	 */
	public void setTypeMap( Map map )
		throws
			SQLException {
		try {
			i_con.setTypeMap( map );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Initializes the server side connection object.
	 */
	public void initializeConnection( Object[] objs )
		throws
			SCServerException {
		// A fresh implementation is initialized before it is stored, so i_con and i_props change
		// only if initializeConnection returns without throwing.
		SCRemoteConnectionImpl conImpl = new SCRemoteConnectionImpl();
		conImpl.initializeConnection( objs );
		i_props = conImpl.getConnectionProperties();
		i_con   = (SCRemoteConnection)conImpl;
		try {
			// This must run after i_con is assigned, because getMetaData calls through it. Its
			// SQLException is rethrown as SCServerException.
			getMetaData();
		} catch (SQLException sqle) {
			throw new SCServerException( sqle );
		}
	}


	/**
	 * Returns information regarding the connection to the server
	 * side database.
	 */
	public Object[] getConnectionInfo( Object[] objs )
		throws
			SCServerException {
		// This builds its own implementation object and does not use i_con, so it works before
		// initializeConnection has run.
		SCRemoteConnectionImpl conImpl = new SCRemoteConnectionImpl();
		return conImpl.getConnectionInfo( objs );
	}


	/**
	 * Reads the meta data object for this class. Used for connection
	 * history.
	 */
	public void readExternal( ObjectInput in )
		throws
			IOException,
			ClassNotFoundException {
		// The version written by writeExternal is read and discarded. Fields must be read in the
		// same order they are written: version, connection, meta data, properties.
		in.readInt(); // version 
		i_con      = (SCRemoteConnection) in.readObject();
		i_metaData = (DatabaseMetaData)   in.readObject();
		i_props	   = (ConfigSet)		  in.readObject();
	}


	/**
	 * Writes the meta data object for this class. Used for connection
	 * history.
	 */
	public void writeExternal( ObjectOutput out )
		throws
			IOException {
		// This order must match readExternal exactly, or reading will cast the wrong objects.
		out.writeInt( VERSION_NUMBER );
		out.writeObject( i_con );
		out.writeObject( i_metaData );
		out.writeObject( i_props );
	}


	/**
	 * Sets the savepoint - wrapper for remote call.
	 * @see Connection#setSavepoint
	 */
	public Savepoint setSavepoint()
		throws
			SQLException {
		try {
			return i_con.setSavepoint();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Sets the savepoint - wrapper for remote call.
	 * @see Connection#setSavepoint
	 */
	public Savepoint setSavepoint( String name )
		throws
			SQLException {
		try {
			return i_con.setSavepoint( name );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Rolls back the savepoint - wrapper for remote call.
	 * @see Connection#rollback
	 */
	public void rollback( Savepoint savepoint )
		throws
			SQLException {
		try {
			i_con.rollback( savepoint );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Releases the savepoint - wrapper for remote call.
	 * @see Connection#releaseSavepoint
	 */
	public void releaseSavepoint( Savepoint savepoint )
		throws
			SQLException {
		try {
			i_con.releaseSavepoint( savepoint );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Sets the holdability - wrapper for remote call.
	 * @see Connection#setHoldability
	 */
	public void setHoldability( int holdability )
		throws
			SQLException {
		try {
			i_con.setHoldability( holdability );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Gets the holdability mode - wrapper for remote call.
	 * @see Connection#getHoldability
	 */
	public int getHoldability()
		throws
			SQLException {
		try {
			return i_con.getHoldability();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a statement - wrapper for remote call.
	 * @see Connection#createStatement
	 */
	public Statement createStatement( int resultSetType,
								int resultSetConcurrency,
								int resultSetHoldability )
		throws SQLException {
		try {
			return i_con.createStatement( resultSetType,
								resultSetConcurrency,
								resultSetHoldability );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a prepared statement - wrapper for remote call.
	 * @see Connection#prepareStatement
	 */
	public PreparedStatement prepareStatement( String sql,
										int resultSetType,
										int resultSetConcurrency,
										int resultSetHoldability )
		throws
			SQLException {
		try {
			return i_con.prepareStatement( sql,
										resultSetType,
										resultSetConcurrency,
										resultSetHoldability );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a callable statement - wrapper for remote call.
	 * @see Connection#prepareCall
	 */
	public CallableStatement prepareCall( String sql,
									int resultSetType,
									int resultSetConcurrency,
									int resultSetHoldability )
		throws
			SQLException {
		try {
			return i_con.prepareCall( sql,
									resultSetType,
									resultSetConcurrency,
									resultSetHoldability );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a prepared statement - wrapper for remote call.
	 * @see Connection#prepareStatement
	 */
	public PreparedStatement prepareStatement( String sql, int autoGeneratedKeys )
		throws
			SQLException {
		try {
			return i_con.prepareStatement( sql, autoGeneratedKeys );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a prepared statement - wrapper for remote call.
	 * @see Connection#prepareStatement
	 */
	public PreparedStatement prepareStatement( String sql, int[] columnIndexes )
		throws
			SQLException {
		try {
			return i_con.prepareStatement( sql, columnIndexes );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/**
	 * Creates a prepared statement - wrapper for remote call.
	 * @see Connection#prepareStatement
	 */
	public PreparedStatement prepareStatement( String sql, String[] columnNames )
		throws
			SQLException {
		try {
			return i_con.prepareStatement( sql, columnNames );
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Wrapper#isWrapperFor(java.lang.Class)
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		try {
			return i_con.isWrapperFor(iface);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Wrapper#unwrap(java.lang.Class)
	 */
	public <T extends Object> T unwrap(Class<T> iface) throws SQLException {
		try {
			return i_con.unwrap(iface);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#abort(java.util.concurrent.Executor)
	 */
	public void abort(Executor executor) throws SQLException {
		try {
			i_con.abort(executor);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
		
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#createArrayOf(java.lang.String, java.lang.Object[])
	 */
	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		try {
			return i_con.createArrayOf(typeName, elements);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#createBlob()
	 */
	public Blob createBlob() throws SQLException {
		try {
			return i_con.createBlob();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#createClob()
	 */
	public Clob createClob() throws SQLException {
		try {
			return i_con.createClob();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#createNClob()
	 */
	public NClob createNClob() throws SQLException {
		try {
			return i_con.createNClob();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#createSQLXML()
	 */
	public SQLXML createSQLXML() throws SQLException {
		try {
			return i_con.createSQLXML();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#createStruct(java.lang.String, java.lang.Object[])
	 */
	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		try {
			return i_con.createStruct(typeName, attributes);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#getClientInfo()
	 */
	public Properties getClientInfo() throws SQLException {
		try {
			return i_con.getClientInfo();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#getClientInfo(java.lang.String)
	 */
	public String getClientInfo(String name) throws SQLException {
		try {
			return i_con.getClientInfo(name);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#getNetworkTimeout()
	 */
	public int getNetworkTimeout() throws SQLException {
		try {
			return i_con.getNetworkTimeout();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#getSchema()
	 */
	public String getSchema() throws SQLException {
		try {
			return i_con.getSchema();
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#isValid(int)
	 */
	public boolean isValid(int timeout) throws SQLException {
		try {
			return i_con.isValid(timeout);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}


	/* (non-Javadoc)
	 * @see java.sql.Connection#setClientInfo(java.util.Properties)
	 */
	public void setClientInfo(Properties properties)
			throws SQLClientInfoException {
		try {
			i_con.setClientInfo(properties);
		} catch (RemoteException re) {
			SCSQLException e = new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
			throw new SQLClientInfoException( e.getMessage(), null, e );
		}
		
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setClientInfo(java.lang.String, java.lang.String)
	 */
	public void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		try {
			i_con.setClientInfo(name, value);
		} catch (RemoteException re) {
			SCSQLException e = new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
			throw new SQLClientInfoException( e.getMessage(), null, e );
		}
		
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setNetworkTimeout(java.util.concurrent.Executor, int)
	 */
	public void setNetworkTimeout(Executor executor, int milliseconds)
			throws SQLException {
		try {
			i_con.setNetworkTimeout(executor, milliseconds);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
		
	}

	/* (non-Javadoc)
	 * @see java.sql.Connection#setSchema(java.lang.String)
	 */
	public void setSchema(String schema) throws SQLException {
		try {
			i_con.setSchema(schema);
		} catch (RemoteException re) {
			throw new SCSQLException( "MSG_Remote_Exception",
				re.getMessage() );
		}
	}
}
