package com.brarerex.sqlparse;

import com.brarerex.util.ConfigData;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/** 
 * 
 * This class holds properties of the database behind a connection.
 * To start with is returns the character that the specific database uses to separate in a fully
 * qualified column name.
 */
 
public class GetDataBaseProperties
{

	static final String COPYRIGHT = "Copyright SPSS 2002";
	/**
	 * Key under which the separator is stored; readers must use this same key text.
	 */
	public static final String CATALOG_SEPARATOR = "DELIMETER"; 

 	
 	/**
	 * Builds a configuration set holding the catalog separator of the database.
	 * @param passedConnection java.sql.Connection
	 * @return com.brarerex.util.ConfigSet
	 */
	public static ConfigSet getDataBaseProperties(Connection passedConnection) throws SQLException
	{
		// A new set is built on every call and holds only this one key.
		com.brarerex.util.ConfigSet ivConfigSet = new com.brarerex.util.ConfigSet(new ConfigData(new Properties()));
		String databaseProductName = passedConnection.getMetaData().getDatabaseProductName();
		// The JDBC spec makes no mention of the case of the string returned by
		// the driver.
		if( databaseProductName.equalsIgnoreCase("Microsoft SQL Server") || databaseProductName.equalsIgnoreCase("ORACLE") ){
			ivConfigSet.setValue(GetDataBaseProperties.CATALOG_SEPARATOR, ".");
		} else {
			ivConfigSet.setValue(GetDataBaseProperties.CATALOG_SEPARATOR, passedConnection.getMetaData().getCatalogSeparator());			
		}
		return ivConfigSet;			
	}
}
