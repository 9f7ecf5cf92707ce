package com.sandstone.vparse;

/**
 * Stands in for the parser runtime's string input, which can't be had: the lexer reads the string
 * given here.
 */
public class SSLexStringConsumer extends SSLexConsumer
{
	private final String m_text;

	public SSLexStringConsumer(String text)
	{
		m_text = text;
	}

	String text()
	{
		return m_text;
	}
}
