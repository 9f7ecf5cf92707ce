package com.sandstone.vparse;

/**
 * Stands in for the parser runtime's lexeme, which can't be had: the text of one token. Each
 * lexeme owns its array, which callers may change in place.
 */
public class SSLexLexeme
{
	public char[] m_lexeme;
	/** Token code; the lexer sets it, the parser reads it. */
	int m_token;

	/** A null text gives an empty array. */
	public SSLexLexeme(String text, int token)
	{
		m_lexeme = text == null ? new char[0] : text.toCharArray();
		m_token = token;
	}

	public char[] lexeme()
	{
		return m_lexeme;
	}

	public void setLexeme(char[] lexeme)
	{
		m_lexeme = lexeme;
	}
}
