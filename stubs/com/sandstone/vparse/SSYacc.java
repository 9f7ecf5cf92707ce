package com.sandstone.vparse;

/**
 * Stands in for the parser runtime's LR driver, which can't be had. parse() reads the lexer's
 * tokens and runs the tables of an SSYaccTable: a shift pushes a leaf from stackElement() holding
 * the token's text; a reduction calls reduce(production, size), which may look at the right-hand
 * side through elementFromProduction(i) or take it as a new node through addSubTree(), and pushes
 * the element it returns. There is no error recovery: the first error ends the parse.
 */
public class SSYacc
{
	private final SSYaccTable m_table;
	private final SSLex m_lex;
	private SSYaccStackElement[] m_elements = new SSYaccStackElement[64];
	private int[] m_states = new int[64];
	private int m_top;
	private int m_rhsBase;
	private int m_rhsSize;
	private boolean m_error;
	private SSYaccStackElement m_root;

	public SSYacc(SSYaccTable table, SSLex lex)
	{
		m_table = table;
		m_lex = lex;
	}

	/** Parses the whole input; true when a syntax error stopped it. */
	public boolean parse()
	{
		m_top = 0;
		m_states[0] = 0;
		m_error = false;
		m_root = null;
		SSLexLexeme token = m_lex.next();
		while (true)
		{
			int action = token.m_token == -2 ? SSYaccTable.ERROR : m_table.action(m_states[m_top], token.m_token);
			if (action > 0)
			{
				SSYaccStackElement leaf = stackElement();
				leaf.m_lexeme = token;
				leaf.m_subTree = SSYaccStackElement.NO_CHILDREN;
				leaf.m_subTreeSize = 0;
				push(action - 1, leaf);
				token = m_lex.next();
			}
			else if (action < 0 && action != SSYaccTable.ACCEPT)
			{
				int production = -action;
				m_rhsSize = m_table.rhsLength(production);
				m_rhsBase = m_top - m_rhsSize + 1;
				SSYaccStackElement result = reduce(production, m_rhsSize);
				m_top -= m_rhsSize;
				push(m_table.gotoState(m_states[m_top], m_table.lhs(production)), result);
			}
			else if (action == SSYaccTable.ACCEPT)
			{
				m_root = m_elements[m_top];
				return false;
			}
			else
			{
				m_error = true;
				return true;
			}
		}
	}

	private void push(int state, SSYaccStackElement element)
	{
		if (++m_top == m_states.length)
		{
			m_states = java.util.Arrays.copyOf(m_states, m_top * 2);
			m_elements = java.util.Arrays.copyOf(m_elements, m_top * 2);
		}
		m_states[m_top] = state;
		m_elements[m_top] = element;
		if (element != null)
			element.m_state = m_table.stateNumber(state);
	}

	public boolean wasError()
	{
		return m_error;
	}

	/** The element of the start symbol after a successful parse. */
	public SSYaccStackElement treeRoot()
	{
		return m_root;
	}

	/** A new node from stackElement() whose children are the right-hand side of the reduction. */
	protected SSYaccStackElement addSubTree()
	{
		SSYaccStackElement node = stackElement();
		SSYaccStackElement[] children = new SSYaccStackElement[m_rhsSize];
		System.arraycopy(m_elements, m_rhsBase, children, 0, m_rhsSize);
		node.m_subTree = children;
		node.m_subTreeSize = m_rhsSize;
		return node;
	}

	/** Element i (from 0) of the right-hand side of the reduction. */
	protected SSYaccStackElement elementFromProduction(int i)
	{
		return m_elements[m_rhsBase + i];
	}

	/** Called for every reduction; returns the element pushed for the left-hand side. */
	public SSYaccStackElement reduce(int production, int size)
	{
		return addSubTree();
	}

	public SSYaccStackElement stackElement()
	{
		return new SSYaccStackElement();
	}
}
