package com.sandstone.vparse;

import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Stands in for the parser runtime's lexer, which can't be had. It reads the consumer's text with
 * the rules of the table's current subtable: the longest match wins, on a tie the earlier rule.
 * End of input is token -1; a character no rule matches is token -2.
 */
public class SSLex
{
	private final SSLexTable m_table;
	private final String m_text;
	private int m_pos;
	private final IdentityHashMap<SSLexTable.Rule, Matcher> m_matchers = new IdentityHashMap<>();

	public SSLex(SSLexTable table, SSLexConsumer consumer)
	{
		m_table = table;
		m_text = consumer.text();
	}

	public String tokenToString(int token)
	{
		return Integer.toString(token);
	}

	/** The next token, its text in a new array; token -1 with empty text at the end. */
	SSLexLexeme next()
	{
		int length = m_text.length();
		while (m_pos < length)
		{
			SSLexTable.Rule[] rules = m_table.currentRules();
			int best = -1;
			int bestEnd = m_pos;
			for (int i = 0; i < rules.length; i++)
			{
				int end = match(rules[i]);
				if (end > bestEnd)
				{
					best = i;
					bestEnd = end;
				}
			}
			if (best < 0)
			{
				SSLexLexeme bad = new SSLexLexeme(m_text.substring(m_pos, m_pos + 1), -2);
				m_pos++;
				return bad;
			}
			SSLexTable.Rule rule = rules[best];
			String text = m_text.substring(m_pos, bestEnd);
			m_pos = bestEnd;
			if (rule.m_action == SSLexTable.POP)
				m_table.popSubtable();
			else if (rule.m_action >= 0)
				m_table.pushSubtable(rule.m_action);
			if (rule.m_token != SSLexTable.IGNORE)
			{
				int token = rule.m_token;
				if (rule.m_keywords != null)
				{
					Integer keyword = rule.m_keywords.get(text.toUpperCase(Locale.ROOT));
					if (keyword != null)
						token = keyword.intValue();
				}
				return new SSLexLexeme(text, token);
			}
		}
		return new SSLexLexeme(null, -1);
	}

	/** End of the rule's match at the current position, or the position itself for none. */
	private int match(SSLexTable.Rule rule)
	{
		if (rule.m_literal != null)
		{
			int n = rule.m_literal.length();
			return m_text.regionMatches(true, m_pos, rule.m_literal, 0, n) ? m_pos + n : m_pos;
		}
		Matcher m = m_matchers.get(rule);
		if (m == null)
			m_matchers.put(rule, m = rule.m_pattern.matcher(m_text));
		m.region(m_pos, m_text.length());
		return m.lookingAt() ? m.end() : m_pos;
	}
}
