package com.sandstone.vparse;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stands in for the parser runtime's lexer table, which can't be had. m_subTables holds the rules
 * of each subtable as data (m_subTables[i] = rules of subtable i); the rules are shared and never
 * change. Each table instance keeps its own stack of active subtables.
 */
public class SSLexTable
{
	/** Token code that means: match, but emit nothing. */
	public static final int IGNORE = 0;
	/** Subtable actions of a rule: stay in the current subtable, or pop it; 0 and up: push that one. */
	public static final int STAY = -1;
	public static final int POP = -2;

	public Rule[][] m_subTables;

	private int[] m_stack = new int[8];
	private int m_depth;

	public SSLexTable()
	{
	}

	public void pushSubtable(int index)
	{
		if (m_depth == m_stack.length)
			m_stack = java.util.Arrays.copyOf(m_stack, m_depth * 2);
		m_stack[m_depth++] = index;
	}

	/** Pops the current subtable; the bottom one stays. */
	void popSubtable()
	{
		if (m_depth > 1)
			m_depth--;
	}

	Rule[] currentRules()
	{
		return m_subTables[m_depth == 0 ? 0 : m_stack[m_depth - 1]];
	}

	/**
	 * One lexer rule: a literal (matched ignoring case) or a pattern, the token it emits (IGNORE
	 * for none) and its subtable action. A pattern rule may carry keywords: when its upper-cased
	 * match is a key, the keyword's code is emitted instead.
	 */
	public static final class Rule
	{
		final String m_literal;
		final Pattern m_pattern;
		final int m_token;
		final int m_action;
		final Map<String, Integer> m_keywords;

		public Rule(String literal, int token, int action)
		{
			this(literal, null, token, action, null);
		}

		public Rule(Pattern pattern, int token, int action, Map<String, Integer> keywords)
		{
			this(null, pattern, token, action, keywords);
		}

		private Rule(String literal, Pattern pattern, int token, int action, Map<String, Integer> keywords)
		{
			m_literal = literal;
			m_pattern = pattern;
			m_token = token;
			m_action = action;
			m_keywords = keywords;
		}
	}
}
