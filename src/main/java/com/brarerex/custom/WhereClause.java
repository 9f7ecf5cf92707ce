package com.brarerex.custom;

import com.brarerex.sqlparse.SqlparseYaccStackElement;

/**
 * WhereClause records whether a SqlparseYaccStackElement has been modified yet.
 * For example, since a SQL statement might include many predicates, we keep
 * track of which ones have already been modified/merged.
 *
 */
public class WhereClause 
{
    static final String COPYRIGHT =
            "Copyright Lumen Corp. 2000";

/**
 * WhereClause
 * Constructor
 *
 * @param yacc sqlparse yacc parse tree from Lexer_sqlparse and Parser_sql.
 */
public WhereClause(SqlparseYaccStackElement yacc)
{
	// A new clause always starts unmodified until setModified records that it was handled.
	i_yacc = yacc;
    i_modified = false;
}

// _______________________________________________________________
// PRIVATE FIELDS
// _______________________________________________________________

private SqlparseYaccStackElement i_yacc;
private boolean i_modified;	

// _______________________________________________________________
// PUBLIC ACCESSOR METHODS
// _______________________________________________________________
public SqlparseYaccStackElement getYacc()
{
	return i_yacc;
}

public boolean alreadyModified()
{
	return i_modified;
}

public int getSubqueryIdentifier()
{
	// The constructor does not check yacc for null, so these delegating calls, toString and equals
	// throw NullPointerException when it is.
	return i_yacc.getSubqueryIdentifier();
}

public int getSubqueryLevel()
{
	return i_yacc.getSubQueryLevel();
}

// _______________________________________________________________
// PUBLIC MUTATOR METHODS
// _______________________________________________________________

/**
 * Must be called after processing to indicate that we have handled
 * modification of this predicate.
 *
 * @param modified should be true or false
 */
public void setModified(boolean modified)
{
	i_modified = modified;
}

// _______________________________________________________________
// PUBLIC BASIC METHODS
// _______________________________________________________________

public String toString()
{
	return "WhereClause:" + 
               "Node: " + 
               i_yacc.toString() +
               ":#Modified: " +
               i_modified;
}

/**
 * Taking a WhereClause overloads rather than overrides Object.equals, so collections calling
 * equals(Object) still compare by identity. A null argument throws NullPointerException.
 */
public boolean equals(WhereClause obj)
{
	if (i_modified == obj.alreadyModified() &&
		i_yacc.equals(obj.getYacc()))
	{
		return true;
	}
	else
	{
		return false;
	}
}

}
