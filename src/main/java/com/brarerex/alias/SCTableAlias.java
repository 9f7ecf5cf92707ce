/*
 * Represents a table alias as a QualifiedTableName: the schema is copied from the system table,
 * getTableName returns the alias text, and getSysName returns the system table the alias stands
 * for.
 */
package com.brarerex.alias;

import com.brarerex.QualifiedTableName;

public class SCTableAlias extends QualifiedTableName {

	static final String COPYRIGHT =
			"Copyright Sample Corp. 2000";

	static final long serialVersionUID = 7103858577020197571L;
	
	private String alias;	//public accessor is a method call

	private QualifiedTableName qualSysTableName; //public accessor is a method call

	public SCTableAlias (QualifiedTableName qualSysTableName, String alias) {
		this.qualSysTableName = qualSysTableName;
		this.alias = alias;
		// Only the schema is copied from the system name; the table name comes from the
		// getTableName override.
		setSchemaName(qualSysTableName.getSchemaName());
	}

	public String getTableName() {
		return alias;
	}

	public QualifiedTableName getSysName() {
		return qualSysTableName;
	}	
}
