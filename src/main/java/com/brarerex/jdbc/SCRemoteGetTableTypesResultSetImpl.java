package com.brarerex.jdbc;

public class SCRemoteGetTableTypesResultSetImpl {
	static final String COPYRIGHT = "Copyright ShowCase Corp. 1999, 2000";

}
