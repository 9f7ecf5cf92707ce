package com.brarerex.jdbc;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class SCConnectionManager. This class manages JDBC Database connections.
 */
class SCConnectionManager {

	private ArrayList i_dbNames       = null;
	private HashMap   i_connections   = null;


	/**
	 * Constructor for class SCConnectionManager.
	 */
	SCConnectionManager() {
		i_dbNames     = new ArrayList();
		i_connections = new HashMap();
	}


	/**
	 * Add a database connection to the arrays
	 */
	void addDatabaseConnection(String dbName, Connection con) {
		// Names stay unique and keep first-insertion order. Re-adding a name replaces its
		// connection without moving it.
		if (!(i_dbNames.contains(dbName))) {
			i_dbNames.add(dbName);
		}
		i_connections.put( dbName, con );
	}


	/**
	 * This method returns all database names for different 
	 * dbcnames.
	 */
	ArrayList getDatabaseNames() {
		// Returns the live list, so changes by the caller alter this manager.
		return i_dbNames;
	}


	/**
	 * This method returns a database connection for a given 
	 * database name.
	 */
	Connection getDatabaseConnection( String dbName ) {
		Connection con = null;
		// This is null if no connection was added under this name.
		con = (Connection)i_connections.get(dbName);
		return con;
	}
}
