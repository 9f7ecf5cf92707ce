/*
 * Defines package-private integer codes for kinds of SQL statement, with the known kinds numbered
 * 0 to 15 in alphabetical order.
 */
package com.brarerex.custom;

/**
 * Constants used to represent different kinds of SQL including UNKNOWN.
 */ 
public class SQLStatement 
{
    static final String COPYRIGHT = "Copyright Example Software Inc. 2000";
    
	/**
	 * UNKNOWN is -1, outside the 0 to 15 range of the known kinds, so it never equals one of them.
	 */
	static final int UNKNOWN = -1;
	static final int ALTER_TABLE = 0;
	static final int CALL = 1;
	static final int COMMENT_ON = 2;
	static final int COMMIT = 3;
	static final int CREATE_INDEX = 4;
	static final int CREATE_TABLE = 5;
	static final int CREATE_VIEW = 6;
	static final int DELETE = 7;
	static final int DROP = 8;
	static final int GRANT = 9;
	static final int INSERT = 10;
	static final int LOCK_TABLE = 11;
	static final int REVOKE = 12;
	static final int ROLLBACK = 13;
	static final int SELECT = 14;
	static final int UPDATE = 15;
}
