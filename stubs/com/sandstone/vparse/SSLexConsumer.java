package com.sandstone.vparse;

/**
 * Stands in for the parser runtime's input source, which can't be had: the text the lexer reads.
 */
public abstract class SSLexConsumer
{
	SSLexConsumer()
	{
	}

	/** The whole input. */
	abstract String text();
}
