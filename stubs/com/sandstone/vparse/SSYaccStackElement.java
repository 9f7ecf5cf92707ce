package com.sandstone.vparse;

/**
 * Stands in for the parser runtime's tree node, which can't be had: one element of the parse
 * stack, and afterwards a node of the parse tree (children in m_subTree, the first m_subTreeSize of
 * them counting; a token's text in m_lexeme).
 */
public class SSYaccStackElement
{
	static final SSYaccStackElement[] NO_CHILDREN = new SSYaccStackElement[0];

	public SSYaccStackElement[] m_subTree = NO_CHILDREN;
	public int m_subTreeSize;
	public SSLexLexeme m_lexeme;
	/** LR state the element was pushed with. */
	public int m_state;

	public SSYaccStackElement()
	{
	}

	/** Child i, or null when i is out of range or there are no children. */
	public SSYaccStackElement getSubTree(int i)
	{
		if (m_subTree == null || i < 0 || i >= m_subTreeSize || i >= m_subTree.length)
			return null;
		return m_subTree[i];
	}

	public int getSubTreeSize()
	{
		return m_subTreeSize;
	}

	public SSLexLexeme lexeme()
	{
		return m_lexeme;
	}

	public void setLexeme(SSLexLexeme lexeme)
	{
		m_lexeme = lexeme;
	}

	/** Puts e in slot i, growing the array if needed; the size becomes at least i + 1. */
	public void addSubTree(int i, SSYaccStackElement e)
	{
		if (m_subTree == null || i >= m_subTree.length)
		{
			SSYaccStackElement[] grown = new SSYaccStackElement[i + 1];
			if (m_subTree != null)
				System.arraycopy(m_subTree, 0, grown, 0, m_subTree.length);
			m_subTree = grown;
		}
		m_subTree[i] = e;
		if (m_subTreeSize < i + 1)
			m_subTreeSize = i + 1;
	}

	/** n new empty slots, all of them counting. */
	public void createSubTree(int n)
	{
		m_subTree = new SSYaccStackElement[n];
		m_subTreeSize = n;
	}
}
