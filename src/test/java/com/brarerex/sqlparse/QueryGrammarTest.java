package com.brarerex.sqlparse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.custom.CustomizeException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The query part of SqlparseYaccTable, driven through the statement classes that read its trees. */
class QueryGrammarTest
{
	private static String rebuild(String sql) throws CustomizeException
	{
		return new PromptableStatement(sql, null, null, null, null).getSelect();
	}

	/** Joins, both separators, BETWEEN, IN subquery, grouping and the closing clauses all survive a rebuild. */
	@Test
	void parsesAndReconstructsAQuery() throws Exception
	{
		String sql = "SELECT A.X, COUNT(*) AS N FROM LIB1/T1 A LEFT OUTER JOIN LIB2.T2 B ON A.K = B.K "
			+ "WHERE A.X BETWEEN ? AND 10 AND B.Y IN (SELECT Z FROM T3) GROUP BY A.X HAVING COUNT(*) > 1 "
			+ "ORDER BY 2 DESC FETCH FIRST 5 ROWS ONLY";
		String rebuilt = "SELECT A.X,COUNT (*) AS N FROM LIB1/T1 A LEFT OUTER JOIN LIB2/T2 B ON A.K=B.K "
			+ "WHERE A.X BETWEEN ? AND 10 AND B.Y IN (SELECT Z FROM T3) GROUP BY A.X HAVING COUNT (*)>1 "
			+ "ORDER BY 2 DESC FETCH FIRST 5 ROWS ONLY";
		assertEquals(rebuilt, rebuild(sql));
		// the rebuilt text (system naming) parses again to the same text
		assertEquals(rebuilt, rebuild(rebuilt));
	}

	/** A grouped query: summary columns are found, and dropping one renumbers ORDER BY and prunes GROUP BY. */
	@Test
	void analysesAGroupedQuery() throws Exception
	{
		AnalyzableStatement st = new AnalyzableStatement(
			"SELECT A, B, SUM(C) AS S, MAX(D) + 1 FROM LIB/T GROUP BY A, B ORDER BY 2, 3", null, null, null, null);
		assertFalse(st.summaryFunction(0));
		assertFalse(st.summaryFunction(1));
		assertTrue(st.summaryFunction(2));
		assertTrue(st.summaryFunction(3));
		st.dropItem(0);
		assertEquals("SELECT B,SUM (C) AS S,MAX (D) +1 FROM LIB/T GROUP BY B ORDER BY 1,2 ", st.reconstructSql());
		// an alias without AS, ASC/DESC and a column name in ORDER BY, AS inside CAST, a repeated column
		st = new AnalyzableStatement("SELECT A X, B FROM T GROUP BY A, B", null, null, null, null);
		st.dropItem(0);
		assertEquals("SELECT B FROM T GROUP BY B ", st.reconstructSql());
		st = new AnalyzableStatement("SELECT A, B, C FROM T ORDER BY 3 DESC, C, 2 ASC", null, null, null, null);
		st.dropItem(0);
		assertEquals("SELECT B,C FROM T ORDER BY 2 DESC,C,1 ASC ", st.reconstructSql());
		st = new AnalyzableStatement("SELECT CAST(A AS INT) AS Z, CAST(B AS INT) Y, C, C FROM T "
			+ "GROUP BY CAST(A AS INT), CAST(B AS INT), C ORDER BY 4", null, null, null, null);
		st.dropItem(0);
		st.dropItem(1);
		assertEquals("SELECT C,C FROM T GROUP BY C ORDER BY 2 ", st.reconstructSql());
	}

	/** Prompt variables are single tokens; turned into markers the text parses again. */
	@Test
	void findsPromptVariables() throws Exception
	{
		PromptableStatement st = new PromptableStatement("SELECT ORDNUM, SKU FROM SCSAMPLE.ORDERDET ORDERDET "
			+ "WHERE ORDNUM = &ORDNUM AND SKU IN (SELECT SKU FROM ITEMS WHERE STYL = &STYL)", null, null, null, null);
		List<String> names = new ArrayList<>();
		for (Object v : st.getPromptableVariables())
			names.add(((PromptableVariable) v).getIdentifier());
		assertEquals(List.of("&ORDNUM", "&STYL"), names);
		st.toAllParameterMarkers();
		String markers = st.getSelect();
		assertEquals("SELECT ORDNUM,SKU FROM SCSAMPLE/ORDERDET ORDERDET "
			+ "WHERE ORDNUM=? AND SKU IN (SELECT SKU FROM ITEMS WHERE STYL=?)", markers);
		assertEquals(markers, rebuild(markers));
	}

	/** Division in expressions, `/` and `.` only as separators of object names. */
	@Test
	void divisionAndSeparators() throws Exception
	{
		assertEquals("SELECT C +90/82,T.C/2 FROM L/T T,M/U,*LIBL/V", rebuild("SELECT C + 90 / 82, T.C / 2 FROM L/T T, M.U, *LIBL/V"));
		// a column qualifier keeps its dot (it is no separator), a two-part qualifier stays joined
		assertEquals("SELECT LIB.T.C FROM LIB/T", rebuild("SELECT LIB.T.C FROM LIB.T"));
	}

	/** Keywords that are not reserved serve as table, column and correlation names. */
	@Test
	void keywordsAsNames() throws Exception
	{
		assertEquals("SELECT D,U,IN,DATA FROM B G WHERE G.BY=1 ORDER BY IN DESC",
			rebuild("SELECT D, U, IN, DATA FROM B G WHERE G.BY = 1 ORDER BY IN DESC"));
		// FETCH after a table starts the FETCH FIRST clause, it is not taken for a correlation name
		assertEquals("SELECT A FROM T FETCH FIRST 1 ROWS ONLY", rebuild("SELECT A FROM T FETCH FIRST 1 ROWS ONLY"));
	}

	/** CASE, CAST, special registers with labeled durations and the ODBC date escape. */
	@Test
	void caseCastAndDates() throws Exception
	{
		String sql = "SELECT CASE WHEN A > 1 THEN 'x' ELSE 'y' END, CASE A WHEN 1 THEN B END, CAST(A AS DATE), "
			+ "CURRENT DATE + 1 DAY, {d '2001-01-01'} FROM T";
		assertEquals("SELECT CASE WHEN A>1 THEN 'x' ELSE 'y' END,CASE A WHEN 1 THEN B END,CAST (A AS DATE),"
			+ "CURRENT DATE +1 DAY,{ d '2001-01-01' } FROM T", rebuild(sql));
	}

	/** Parenthesised search conditions, NOT, LIKE, IS NULL, EXISTS and a scalar subquery. */
	@Test
	void searchConditions() throws Exception
	{
		String sql = "SELECT A FROM T WHERE (2+3)=5 AND NOT (B = 1 OR C NOT LIKE 'a%') AND D IS NOT NULL "
			+ "AND EXISTS (SELECT 1 FROM U) AND E = (SELECT MAX(F) FROM V) AND G = ANY (SELECT H FROM W)";
		assertEquals("SELECT A FROM T WHERE (2 +3)=5 AND NOT (B=1 OR C NOT LIKE 'a%') AND D IS NOT NULL "
			+ "AND EXISTS (SELECT 1 FROM U) AND E=(SELECT MAX (F) FROM V) AND G=ANY (SELECT H FROM W)", rebuild(sql));
	}

	/** NULLS FIRST/LAST in ORDER BY, parenthesised AND/OR with a LIKE, a one-argument UDF call. */
	@Test
	void orderByNullsAndParenthesisedConditions() throws Exception
	{
		assertEquals("SELECT A,MYFUNC (B) FROM T WHERE (B=1 AND C LIKE 'x%') OR (D=2 OR E=3) ORDER BY A DESC NULLS LAST,B NULLS FIRST",
			rebuild("SELECT A, MYFUNC(B) FROM T WHERE (B = 1 AND C LIKE 'x%') OR (D = 2 OR E = 3) ORDER BY A DESC NULLS LAST, B NULLS FIRST"));
	}

	/** A statement the grammar rejects ends in the parser's own error. */
	@Test
	void syntaxErrorIsReported()
	{
		CustomizeException e = assertThrows(CustomizeException.class, () -> rebuild("SELECT A FROM T WHERE"));
		assertEquals("MSG_Error_parsing_SQL", e.getMessageKey());
		e = assertThrows(CustomizeException.class, () -> rebuild("SELECT A + FROM T"));
		assertEquals("MSG_Error_parsing_SQL", e.getMessageKey());
	}
}
