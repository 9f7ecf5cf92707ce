package com.sandstone.vparse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the parser runtime's parse table, which can't be had. A subclass calls build()
 * once with the grammar as text; build() makes the LALR(1) tables (LR(0) states, lookaheads by
 * DeRemer and Pennello) and resolves conflicts as yacc does: the precedence of the rule (its last
 * terminal, or %prec) against that of the lookahead, else shift; on reduce/reduce the lower
 * production number. The tables do not change afterwards and may be shared by any number of
 * parses.
 *
 * Text format, line by line: blank lines and # comments are skipped; "%left", "%right",
 * "%nonassoc" followed by terminal names give precedence levels, lowest first; "%start name" once;
 * "%partial" lets production numbers be missing; a production is
 * "number ProdName lhs : symbols [%prec TERMINAL]", where number must be the value of the field
 * prodPrefix + ProdName of the production holder. Terminals are the suffixes of the tokenPrefix
 * fields of the token holder, and "error" (code -2); any other symbol is a nonterminal.
 */
public class SSYaccTable
{
	static final int ERROR = 0;
	static final int ACCEPT = Integer.MIN_VALUE;
	/** No state is numbered so in elements (the project tests this number for something else). */
	private static final int SKIPPED_STATE = 406;
	/** Terminal index = token code + CODE_BASE: error (-2) is 0, end of input (-1) is 1. */
	private static final int CODE_BASE = 2;
	private static final int EOF = 1;
	private static final int LEFT = 1, RIGHT = 2, NONASSOC = 3;

	private int[] m_lhs;
	private int[] m_rhsLength;
	private int[][] m_actionTokens;
	private int[][] m_actions;
	private int[][] m_gotoSymbols;
	private int[][] m_gotoStates;
	private List<String> m_conflicts = Collections.emptyList();

	protected SSYaccTable()
	{
	}

	/** The conflicts that were resolved by default (shift, or the lower production). */
	public List<String> conflicts()
	{
		return m_conflicts;
	}

	int action(int state, int token)
	{
		int k = Arrays.binarySearch(m_actionTokens[state], token + CODE_BASE);
		return k >= 0 ? m_actions[state][k] : ERROR;
	}

	int gotoState(int state, int nonterminal)
	{
		return m_gotoStates[state][Arrays.binarySearch(m_gotoSymbols[state], nonterminal)];
	}

	int rhsLength(int production)
	{
		return m_rhsLength[production];
	}

	int lhs(int production)
	{
		return m_lhs[production];
	}

	/** The number an element pushed in this state carries. */
	int stateNumber(int state)
	{
		return state >= SKIPPED_STATE ? state + 1 : state;
	}

	// ------------------------------------------------------------------ grammar text

	private int nTerm;
	private String[] termNames;
	private int[] termPrec;
	private int[] termAssoc;
	private final Map<String, Integer> ntIndex = new LinkedHashMap<>();
	private final List<String> ntNames = new ArrayList<>();
	private int[][] rhs;
	private int[] prodPrec;

	protected void build(Class<?> tokenHolder, String tokenPrefix, Class<?> prodHolder, String prodPrefix, String... parts)
	{
		Map<String, Integer> tokens = constants(tokenHolder, tokenPrefix);
		Map<String, Integer> prods = constants(prodHolder, prodPrefix);
		int maxCode = 0;
		for (int code : tokens.values())
			maxCode = Math.max(maxCode, code);
		tokens.put("error", -2);
		nTerm = maxCode + 1 + CODE_BASE;
		termNames = new String[nTerm];
		termPrec = new int[nTerm];
		termAssoc = new int[nTerm];
		for (Map.Entry<String, Integer> e : tokens.entrySet())
			termNames[e.getValue() + CODE_BASE] = e.getKey();
		termNames[EOF] = "eof";
		int maxProd = 0;
		for (int number : prods.values())
			maxProd = Math.max(maxProd, number);

		Map<Integer, String> lines = new HashMap<>();
		Map<Integer, String[]> prodText = new HashMap<>();
		Map<Integer, String> precOf = new HashMap<>();
		String start = null;
		boolean partial = false;
		int level = 0;
		for (String raw : String.join("\n", parts).split("\n"))
		{
			String line = raw.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] w = line.split("\\s+");
			if (w[0].equals("%left") || w[0].equals("%right") || w[0].equals("%nonassoc"))
			{
				level++;
				for (int i = 1; i < w.length; i++)
				{
					Integer code = tokens.get(w[i]);
					if (code == null)
						throw new IllegalStateException("not a terminal: " + w[i] + " in: " + line);
					termPrec[code + CODE_BASE] = level;
					termAssoc[code + CODE_BASE] = w[0].equals("%left") ? LEFT : w[0].equals("%right") ? RIGHT : NONASSOC;
				}
			}
			else if (w[0].equals("%start") && w.length == 2)
			{
				if (start != null)
					throw new IllegalStateException("second %start: " + line);
				start = w[1];
			}
			else if (w[0].equals("%partial") && w.length == 1)
				partial = true;
			else
			{
				int number;
				try
				{
					number = Integer.parseInt(w[0]);
				}
				catch (NumberFormatException e)
				{
					throw new IllegalStateException("bad line: " + line);
				}
				if (w.length < 4 || !w[3].equals(":"))
					throw new IllegalStateException("bad production: " + line);
				Integer value = prods.get(w[1]);
				if (value == null || value.intValue() != number || number < 1)
					throw new IllegalStateException("production number does not match " + prodPrefix + w[1] + ": " + line);
				if (lines.put(number, line) != null)
					throw new IllegalStateException("production " + number + " defined twice: " + line);
				int end = w.length;
				if (end >= 6 && w[end - 2].equals("%prec"))
				{
					if (!tokens.containsKey(w[end - 1]))
						throw new IllegalStateException("not a terminal: " + w[end - 1] + " in: " + line);
					precOf.put(number, w[end - 1]);
					end -= 2;
				}
				if (tokens.containsKey(w[2]))
					throw new IllegalStateException("terminal on the left: " + line);
				prodText.put(number, Arrays.copyOfRange(w, 2, end));
			}
		}
		if (start == null)
			throw new IllegalStateException("no %start");
		if (!partial)
			for (int p = 1; p <= maxProd; p++)
				if (!lines.containsKey(p))
					throw new IllegalStateException("production " + p + " (" + nameOf(prods, p) + ") not defined");

		// symbols: terminals 0..nTerm-1, nonterminal n is nTerm + n; nonterminal 0 is the accept symbol
		ntNumber("$accept");
		int nProd = maxProd + 1;
		rhs = new int[nProd][];
		m_lhs = new int[nProd];
		m_rhsLength = new int[nProd];
		prodPrec = new int[nProd];
		for (Map.Entry<Integer, String[]> e : prodText.entrySet())
		{
			int p = e.getKey();
			String[] w = e.getValue();
			m_lhs[p] = ntNumber(w[0]);
			int[] r = new int[w.length - 2];
			for (int i = 2; i < w.length; i++)
			{
				Integer code = tokens.get(w[i]);
				r[i - 2] = code != null ? code + CODE_BASE : nTerm + ntNumber(w[i]);
				if (code != null)
					prodPrec[p] = termPrec[code + CODE_BASE];
			}
			if (precOf.containsKey(p))
				prodPrec[p] = termPrec[tokens.get(precOf.get(p)) + CODE_BASE];
			rhs[p] = r;
			m_rhsLength[p] = r.length;
		}
		if (!ntIndex.containsKey(start))
			throw new IllegalStateException("%start names no nonterminal: " + start);
		rhs[0] = new int[] { nTerm + ntIndex.get(start), EOF };
		m_rhsLength[0] = 2;
		boolean[] hasProduction = new boolean[ntNames.size()];
		for (int p = 0; p < nProd; p++)
			if (rhs[p] != null)
				hasProduction[m_lhs[p]] = true;
		for (int n = 0; n < hasProduction.length; n++)
			if (!hasProduction[n])
				throw new IllegalStateException("undefined symbol (no production, no terminal): " + ntNames.get(n));
		makeTables();
	}

	private int ntNumber(String name)
	{
		Integer n = ntIndex.get(name);
		if (n == null)
		{
			n = ntNames.size();
			ntIndex.put(name, n);
			ntNames.add(name);
		}
		return n;
	}

	private static String nameOf(Map<String, Integer> constants, int value)
	{
		for (Map.Entry<String, Integer> e : constants.entrySet())
			if (e.getValue() == value)
				return e.getKey();
		return "?";
	}

	private static Map<String, Integer> constants(Class<?> holder, String prefix)
	{
		Map<String, Integer> map = new HashMap<>();
		for (Field f : holder.getDeclaredFields())
		{
			if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class || !f.getName().startsWith(prefix))
				continue;
			try
			{
				f.setAccessible(true);
				map.put(f.getName().substring(prefix.length()), f.getInt(null));
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return map;
	}

	// ------------------------------------------------------------------ LALR(1)

	private static final class Key
	{
		final int[] items;
		final int hash;

		Key(int[] items)
		{
			this.items = items;
			hash = Arrays.hashCode(items);
		}

		public int hashCode()
		{
			return hash;
		}

		public boolean equals(Object o)
		{
			return o instanceof Key && Arrays.equals(items, ((Key) o).items);
		}
	}

	private static final class IntList
	{
		int[] a = new int[4];
		int n;

		void add(int v)
		{
			if (n == a.length)
				a = Arrays.copyOf(a, n * 2);
			a[n++] = v;
		}

		int[] toArray()
		{
			return Arrays.copyOf(a, n);
		}
	}

	private void makeTables()
	{
		int nProd = rhs.length;
		int nNt = ntNames.size();
		// items: item = itemBase[p] + dot
		int[] itemBase = new int[nProd];
		int nItems = 0;
		for (int p = 0; p < nProd; p++)
		{
			itemBase[p] = nItems;
			if (rhs[p] != null)
				nItems += rhs[p].length + 1;
		}
		int[] itemNext = new int[nItems];
		int[] itemProd = new int[nItems];
		boolean[] restNullable = new boolean[nItems];
		boolean[] nullable = new boolean[nNt];
		for (boolean changed = true; changed;)
		{
			changed = false;
			for (int p = 0; p < nProd; p++)
			{
				if (rhs[p] == null || nullable[m_lhs[p]])
					continue;
				boolean all = true;
				for (int s : rhs[p])
					all &= s >= nTerm && nullable[s - nTerm];
				if (all)
					changed = nullable[m_lhs[p]] = true;
			}
		}
		IntList[] prodsOfList = new IntList[nNt];
		for (int n = 0; n < nNt; n++)
			prodsOfList[n] = new IntList();
		for (int p = 0; p < nProd; p++)
		{
			if (rhs[p] == null)
				continue;
			prodsOfList[m_lhs[p]].add(p);
			int[] r = rhs[p];
			boolean rest = true;
			for (int d = r.length; d >= 0; d--)
			{
				int item = itemBase[p] + d;
				itemProd[item] = p;
				itemNext[item] = d < r.length ? r[d] : -1;
				restNullable[item] = rest;
				if (d > 0)
					rest &= r[d - 1] >= nTerm && nullable[r[d - 1] - nTerm];
			}
		}
		int[][] prodsOf = new int[nNt][];
		for (int n = 0; n < nNt; n++)
			prodsOf[n] = prodsOfList[n].toArray();

		// LR(0) states
		List<int[]> kernels = new ArrayList<>();
		Map<Key, Integer> stateOf = new HashMap<>();
		List<int[]> transSyms = new ArrayList<>();
		List<int[]> transTargets = new ArrayList<>();
		List<int[]> reductions = new ArrayList<>();
		int[] first = { itemBase[0] };
		kernels.add(first);
		stateOf.put(new Key(first), 0);
		int[] ntStamp = new int[nNt];
		int[] symStamp = new int[nTerm + nNt];
		IntList[] bucket = new IntList[nTerm + nNt];
		IntList closure = new IntList();
		IntList syms = new IntList();
		IntList reds = new IntList();
		for (int s = 0; s < kernels.size(); s++)
		{
			closure.n = 0;
			syms.n = 0;
			reds.n = 0;
			for (int item : kernels.get(s))
				closure.add(item);
			for (int i = 0; i < closure.n; i++)
			{
				int item = closure.a[i];
				int next = itemNext[item];
				if (next < 0)
				{
					reds.add(itemProd[item]);
					continue;
				}
				if (symStamp[next] != s + 1)
				{
					symStamp[next] = s + 1;
					syms.add(next);
					if (bucket[next] == null)
						bucket[next] = new IntList();
					bucket[next].n = 0;
				}
				bucket[next].add(item + 1);
				if (next >= nTerm && ntStamp[next - nTerm] != s + 1)
				{
					ntStamp[next - nTerm] = s + 1;
					for (int q : prodsOf[next - nTerm])
						closure.add(itemBase[q]);
				}
			}
			int[] symArray = syms.toArray();
			Arrays.sort(symArray);
			int[] targets = new int[symArray.length];
			for (int k = 0; k < symArray.length; k++)
			{
				int[] kernel = bucket[symArray[k]].toArray();
				Arrays.sort(kernel);
				Key key = new Key(kernel);
				Integer t = stateOf.get(key);
				if (t == null)
				{
					t = kernels.size();
					kernels.add(kernel);
					stateOf.put(key, t);
				}
				targets[k] = t;
			}
			transSyms.add(symArray);
			transTargets.add(targets);
			int[] r = reds.toArray();
			Arrays.sort(r);
			reductions.add(r);
		}
		int nStates = kernels.size();

		// nonterminal transitions
		int[][] ntTrans = new int[nStates][];
		IntList xFromL = new IntList(), xToL = new IntList(), xSymL = new IntList();
		for (int s = 0; s < nStates; s++)
		{
			int[] sy = transSyms.get(s);
			ntTrans[s] = new int[sy.length];
			for (int k = 0; k < sy.length; k++)
			{
				if (sy[k] < nTerm)
					ntTrans[s][k] = -1;
				else
				{
					ntTrans[s][k] = xFromL.n;
					xFromL.add(s);
					xSymL.add(sy[k] - nTerm);
					xToL.add(transTargets.get(s)[k]);
				}
			}
		}
		int nX = xFromL.n;
		int[] xTo = xToL.a;
		int words = (nTerm + 63) >>> 6;
		long[] set = new long[nX * words];
		int[][] reads = new int[nX][];
		IntList tmp = new IntList();
		for (int x = 0; x < nX; x++)
		{
			int to = xTo[x];
			int[] sy = transSyms.get(to);
			tmp.n = 0;
			for (int k = 0; k < sy.length; k++)
			{
				if (sy[k] < nTerm)
					set[x * words + (sy[k] >>> 6)] |= 1L << sy[k];
				else if (nullable[sy[k] - nTerm])
					tmp.add(ntTrans[to][k]);
			}
			reads[x] = tmp.toArray();
		}
		digraph(reads, set, words);

		// includes and lookback
		IntList[] includes = new IntList[nX];
		IntList[][] lookback = new IntList[nStates][];
		for (int s = 0; s < nStates; s++)
			lookback[s] = new IntList[reductions.get(s).length];
		for (int x = 0; x < nX; x++)
		{
			int from = xFromL.a[x];
			for (int q : prodsOf[xSymL.a[x]])
			{
				int s = from;
				int[] r = rhs[q];
				for (int i = 0; i < r.length; i++)
				{
					int k = Arrays.binarySearch(transSyms.get(s), r[i]);
					if (r[i] >= nTerm && restNullable[itemBase[q] + i + 1])
					{
						int y = ntTrans[s][k];
						if (includes[y] == null)
							includes[y] = new IntList();
						includes[y].add(x);
					}
					s = transTargets.get(s)[k];
				}
				int ri = Arrays.binarySearch(reductions.get(s), q);
				if (lookback[s][ri] == null)
					lookback[s][ri] = new IntList();
				lookback[s][ri].add(x);
			}
		}
		int[][] includesArr = new int[nX][];
		for (int x = 0; x < nX; x++)
			includesArr[x] = includes[x] == null ? new int[0] : includes[x].toArray();
		digraph(includesArr, set, words);

		// actions
		List<String> conflicts = new ArrayList<>();
		m_actionTokens = new int[nStates][];
		m_actions = new int[nStates][];
		m_gotoSymbols = new int[nStates][];
		m_gotoStates = new int[nStates][];
		int[] act = new int[nTerm];
		boolean[] noShift = new boolean[nTerm];
		boolean[] explicitError = new boolean[nTerm];
		int acceptState = transTargets.get(0)[Arrays.binarySearch(transSyms.get(0), rhs[0][0])];
		for (int s = 0; s < nStates; s++)
		{
			Arrays.fill(act, 0);
			Arrays.fill(noShift, false);
			Arrays.fill(explicitError, false);
			int[] sy = transSyms.get(s);
			int[] tg = transTargets.get(s);
			int[] shiftTo = new int[nTerm];
			Arrays.fill(shiftTo, -1);
			for (int k = 0; k < sy.length; k++)
				if (sy[k] < nTerm)
					shiftTo[sy[k]] = tg[k];
			int[] red = reductions.get(s);
			long[][] la = new long[red.length][words];
			for (int ri = 0; ri < red.length; ri++)
				if (lookback[s][ri] != null)
					for (int j = 0; j < lookback[s][ri].n; j++)
					{
						int x = lookback[s][ri].a[j];
						for (int w = 0; w < words; w++)
							la[ri][w] |= set[x * words + w];
					}
			// precedence decides shift/reduce where both the rule and the token have one
			for (int ri = 0; ri < red.length; ri++)
			{
				int q = red[ri];
				if (prodPrec[q] == 0 || q == 0)
					continue;
				for (int t = 0; t < nTerm; t++)
				{
					if ((la[ri][t >>> 6] & (1L << t)) == 0 || shiftTo[t] < 0 || noShift[t] || termPrec[t] == 0)
						continue;
					boolean reduce = prodPrec[q] > termPrec[t] || prodPrec[q] == termPrec[t] && termAssoc[t] == LEFT;
					boolean shift = prodPrec[q] < termPrec[t] || prodPrec[q] == termPrec[t] && termAssoc[t] == RIGHT;
					if (!shift)
						noShift[t] = true;
					if (!reduce)
						la[ri][t >>> 6] &= ~(1L << t);
					if (!shift && !reduce)
						explicitError[t] = true;
				}
			}
			for (int ri = 0; ri < red.length; ri++)
			{
				int q = red[ri];
				if (q == 0)
					continue;
				for (int t = 0; t < nTerm; t++)
				{
					if ((la[ri][t >>> 6] & (1L << t)) == 0 || explicitError[t])
						continue;
					if (act[t] == 0)
						act[t] = -q;
					else
						conflicts.add("state " + stateNumber(s) + ": reduce/reduce on " + termNames[t] + ": production "
							+ (-act[t]) + " over " + q);
				}
			}
			for (int t = 0; t < nTerm; t++)
			{
				if (shiftTo[t] < 0 || noShift[t])
					continue;
				if (act[t] != 0)
					conflicts.add("state " + stateNumber(s) + ": shift/reduce on " + termNames[t] + ": shift over production "
						+ (-act[t]));
				act[t] = t == EOF && s == acceptState ? ACCEPT : shiftTo[t] + 1;
			}
			IntList keys = new IntList(), values = new IntList();
			for (int t = 0; t < nTerm; t++)
				if (act[t] != 0)
				{
					keys.add(t);
					values.add(act[t]);
				}
			m_actionTokens[s] = keys.toArray();
			m_actions[s] = values.toArray();
			keys.n = 0;
			values.n = 0;
			for (int k = 0; k < sy.length; k++)
				if (sy[k] >= nTerm)
				{
					keys.add(sy[k] - nTerm);
					values.add(tg[k]);
				}
			m_gotoSymbols[s] = keys.toArray();
			m_gotoStates[s] = values.toArray();
		}
		m_conflicts = Collections.unmodifiableList(conflicts);
		// the text form is no longer needed
		rhs = null;
		termNames = null;
	}

	/**
	 * DeRemer/Pennello's digraph: afterwards set(x) holds its start value joined with set(y) of
	 * every y reachable from x along edges (strongly connected parts share one set).
	 */
	private static void digraph(int[][] edges, long[] set, int words)
	{
		int n = edges.length;
		int[] mark = new int[n];
		int[] stack = new int[n];
		int sp = 0;
		int[] callX = new int[n], callEdge = new int[n], callDepth = new int[n];
		for (int root = 0; root < n; root++)
		{
			if (mark[root] != 0)
				continue;
			int csp = 0;
			stack[sp++] = root;
			mark[root] = sp;
			callX[csp] = root;
			callEdge[csp] = 0;
			callDepth[csp++] = sp;
			while (csp > 0)
			{
				int x = callX[csp - 1];
				int e = callEdge[csp - 1];
				if (e < edges[x].length)
				{
					callEdge[csp - 1]++;
					int y = edges[x][e];
					if (mark[y] == 0)
					{
						stack[sp++] = y;
						mark[y] = sp;
						callX[csp] = y;
						callEdge[csp] = 0;
						callDepth[csp++] = sp;
						continue;
					}
					if (mark[y] < mark[x])
						mark[x] = mark[y];
					or(set, x, y, words);
					continue;
				}
				int depth = callDepth[--csp];
				if (mark[x] == depth)
				{
					int top;
					do
					{
						top = stack[--sp];
						mark[top] = Integer.MAX_VALUE;
						if (top != x)
							System.arraycopy(set, x * words, set, top * words, words);
					}
					while (top != x);
				}
				if (csp > 0)
				{
					int parent = callX[csp - 1];
					if (mark[x] < mark[parent])
						mark[parent] = mark[x];
					or(set, parent, x, words);
				}
			}
		}
	}

	private static void or(long[] set, int to, int from, int words)
	{
		for (int w = 0; w < words; w++)
			set[to * words + w] |= set[from * words + w];
	}
}
