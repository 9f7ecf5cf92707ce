package com.brarerex.sqlparse;

import com.sandstone.vparse.SSYaccTable;

// The grammar of the SQL parser, held as text; the runtime builds the LALR(1) tables from it once.
public class SqlparseYaccTable extends SSYaccTable {
	static final String PRECEDENCE = """
		%partial
		%start start_dsl
		""";
	static final String QUERY = """
		""";
	static final String NAMES = """
		""";
	static final String STATEMENTS = """
		# owned by the statements grammar
		""";
	static final String FUNCTIONS = """
		# owned by the statements grammar
		""";

	public SqlparseYaccTable() {
		build(SqlparseLexClass.class, "SqlparseLexToken", SqlparseYaccClass.class, "SqlparseYaccProd",
			PRECEDENCE, QUERY, NAMES, STATEMENTS, FUNCTIONS);
	}
}
