/*
 * Turns SQL text into tokens for the parser, using five rule lists that the SSLexTable base class
 * runs. The main list reads whitespace, comments, quotes, names, numbers, &-variables and
 * operators. The other four lists read the inside of block comments, line comments, double-quoted
 * names and single-quoted strings. Opening a comment or quote switches to its list, and the
 * closing text pops back to main. Identifier matches carry a keyword map built by reflection over
 * the SqlparseLexClass token constants, so a new constant whose code is in range adds its spelling
 * with no rule change here.
 */
package com.brarerex.sqlparse;

import com.sandstone.vparse.SSLexTable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The lexer rules of the SQL parser as data, one rule list per subtable (Main, MLComment,
 * SLComment, DQuote, SQuote, in the order of the SqlparseLexExpr numbers). The longest match wins,
 * on a tie the earlier rule. Keywords (codes 100 to 537) are the constant names matched in any
 * case, except AND, OR, NOT, NULL, INTEGER, REAL for ANDKEY ... RREAL and the bare letters for
 * LETTERx; _SA$ _SA# _SA& are PARSEKEY, PARSEKEY2, PARSEKEY3; *LIBL, /*LIBL/ and *CURLIB are LIBL,
 * SLIBL and CURLIB. &NAME is one VARIABLEPART, &&NAME one GLOBALPART. != and ^= are Neq too.
 * PARM, TCOL, PORD, ASSIGN, EOL and UMINUS are never produced. A quoted name or string gives the
 * opening quote, its whole content (doubled quotes kept) as one part, and the closing quote.
 */
public class SqlparseLexTable extends SSLexTable
{
	/**
	 * One name character: a Unicode letter, a decimal digit, underscore, @, # or $. It forms the
	 * tail of identifiers and of &NAME parts. It also forms the negative lookaheads after *LIBL
	 * and *CURLIB, so *LIBLX gives Mult and then the identifier LIBLX, not LIBL followed by X.
	 */
	private static final String NAME_CHARS = "[\\p{L}\\p{Nd}_@#$]";

	public SqlparseLexTable()
	{
		Rule[] main = {
			new Rule(Pattern.compile("\\s+"), IGNORE, STAY, null),
			new Rule("/*", IGNORE, SqlparseLexClass.SqlparseLexExprMLComment),
			new Rule("--", IGNORE, SqlparseLexClass.SqlparseLexExprSLComment),
			new Rule("\"", SqlparseLexClass.SqlparseLexTokenDOUBLEQUOTE, SqlparseLexClass.SqlparseLexExprDQuote),
			new Rule("'", SqlparseLexClass.SqlparseLexTokenSINGLEQUOTE, SqlparseLexClass.SqlparseLexExprSQuote),
			new Rule("/*LIBL/", SqlparseLexClass.SqlparseLexTokenSLIBL, STAY),
			pattern("\\*LIBL(?!" + NAME_CHARS + ")", SqlparseLexClass.SqlparseLexTokenLIBL),
			pattern("\\*CURLIB(?!" + NAME_CHARS + ")", SqlparseLexClass.SqlparseLexTokenCURLIB),
			new Rule("_SA$", SqlparseLexClass.SqlparseLexTokenPARSEKEY, STAY),
			new Rule("_SA#", SqlparseLexClass.SqlparseLexTokenPARSEKEY2, STAY),
			new Rule("_SA&", SqlparseLexClass.SqlparseLexTokenPARSEKEY3, STAY),
			pattern("&&" + NAME_CHARS + "+", SqlparseLexClass.SqlparseLexTokenGLOBALPART),
			pattern("&" + NAME_CHARS + "+", SqlparseLexClass.SqlparseLexTokenVARIABLEPART),
			pattern("[0-9]+", SqlparseLexClass.SqlparseLexTokenINTEGER),
			pattern("(?:[0-9]+\\.[0-9]*|\\.[0-9]+)(?:[Ee][+-]?[0-9]+)?|[0-9]+[Ee][+-]?[0-9]+",
				SqlparseLexClass.SqlparseLexTokenREAL),
			new Rule(Pattern.compile("[\\p{L}_@#$]" + NAME_CHARS + "*"), SqlparseLexClass.SqlparseLexTokenIDENTIFIER,
				STAY, keywords()),
			new Rule(":", SqlparseLexClass.SqlparseLexTokenColon, STAY),
			new Rule(";", SqlparseLexClass.SqlparseLexTokenSemicolon, STAY),
			new Rule(".*", SqlparseLexClass.SqlparseLexTokenDOTSTAR, STAY),
			new Rule(".", SqlparseLexClass.SqlparseLexTokenDot, STAY),
			new Rule(",", SqlparseLexClass.SqlparseLexTokenComma, STAY),
			new Rule("!", SqlparseLexClass.SqlparseLexTokenNot, STAY),
			new Rule("<>", SqlparseLexClass.SqlparseLexTokenNeq, STAY),
			new Rule("!=", SqlparseLexClass.SqlparseLexTokenNeq, STAY),
			new Rule("^=", SqlparseLexClass.SqlparseLexTokenNeq, STAY),
			new Rule("<=", SqlparseLexClass.SqlparseLexTokenLe, STAY),
			new Rule(">=", SqlparseLexClass.SqlparseLexTokenGe, STAY),
			new Rule("<", SqlparseLexClass.SqlparseLexTokenLt, STAY),
			new Rule(">", SqlparseLexClass.SqlparseLexTokenGt, STAY),
			new Rule("(", SqlparseLexClass.SqlparseLexTokenOparen, STAY),
			new Rule(")", SqlparseLexClass.SqlparseLexTokenCParen, STAY),
			new Rule(">>", SqlparseLexClass.SqlparseLexTokenRShift, STAY),
			new Rule("<<", SqlparseLexClass.SqlparseLexTokenLShift, STAY),
			new Rule("|", SqlparseLexClass.SqlparseLexTokenBitor, STAY),
			new Rule("||", SqlparseLexClass.SqlparseLexTokenOr, STAY),
			new Rule("^", SqlparseLexClass.SqlparseLexTokenBitxor, STAY),
			new Rule("&", SqlparseLexClass.SqlparseLexTokenBitand, STAY),
			new Rule("~", SqlparseLexClass.SqlparseLexTokenBitNot, STAY),
			new Rule("`", SqlparseLexClass.SqlparseLexTokenSemantic, STAY),
			new Rule("]", SqlparseLexClass.SqlparseLexTokenCBrack, STAY),
			new Rule("[", SqlparseLexClass.SqlparseLexTokenOBrack, STAY),
			new Rule("=", SqlparseLexClass.SqlparseLexTokenEQ, STAY),
			new Rule("+", SqlparseLexClass.SqlparseLexTokenPlus, STAY),
			new Rule("-", SqlparseLexClass.SqlparseLexTokenMinus, STAY),
			new Rule("*", SqlparseLexClass.SqlparseLexTokenMult, STAY),
			new Rule("**", SqlparseLexClass.SqlparseLexTokenPower, STAY),
			new Rule("/", SqlparseLexClass.SqlparseLexTokenDiv, STAY),
			new Rule("%", SqlparseLexClass.SqlparseLexTokenMod, STAY),
			new Rule("?", SqlparseLexClass.SqlparseLexTokenQuest, STAY),
			new Rule("{", SqlparseLexClass.SqlparseLexTokenOBrace, STAY),
			new Rule("}", SqlparseLexClass.SqlparseLexTokenCBrace, STAY),
		};
		Rule[] mlComment = {
			new Rule("*/", IGNORE, POP),
			new Rule(Pattern.compile("[^*]+|\\*"), IGNORE, STAY, null),
		};
		// The newline that ends a -- comment is not a token.
		Rule[] slComment = {
			new Rule("\n", IGNORE, POP),
			new Rule(Pattern.compile("[^\n]+"), IGNORE, STAY, null),
		};
		// The possessive content pattern takes runs of non-quote characters plus any doubled
		// quote. For "a""b" it takes a""b as one CNAMEPART and stops before the lone closing
		// quote, which gives CNAMEEND and pops. The sQuote list does the same with apostrophes.
		Rule[] dQuote = {
			new Rule(Pattern.compile("[^\"]*+(?:\"\"[^\"]*+)*+"), SqlparseLexClass.SqlparseLexTokenCNAMEPART, STAY, null),
			new Rule("\"", SqlparseLexClass.SqlparseLexTokenCNAMEEND, POP),
		};
		Rule[] sQuote = {
			new Rule(Pattern.compile("[^']*+(?:''[^']*+)*+"), SqlparseLexClass.SqlparseLexTokenSTRINGPART, STAY, null),
			new Rule("'", SqlparseLexClass.SqlparseLexTokenSTRINGEND, POP),
		};
		// Rules switch lists by sub-table number, so reordering these arrays would send each
		// switch to the wrong list.
		m_subTables = new Rule[][] { main, mlComment, slComment, dQuote, sQuote };
	}

	/**
	 * Builds a case-insensitive regex rule that stays in the current list and has no keyword map,
	 * so *libl or *Curlib match as well.
	 */
	private static Rule pattern(String regex, int token)
	{
		return new Rule(Pattern.compile(regex, Pattern.CASE_INSENSITIVE), token, STAY, null);
	}

	/**
	 * Spelling to code for the keyword constants (100 to 537); the ones with their own rules above
	 * are left out.
	 */
	private static Map<String, Integer> keywords()
	{
		// Maps the constant names that are not the typed word to the word itself. Every other
		// constant name is its own spelling.
		Map<String, String> spelling = Map.of("ANDKEY", "AND", "ORKEY", "OR", "NOTKEY", "NOT", "NULLN", "NULL",
			"IINTEGER", "INTEGER", "RREAL", "REAL");
		Map<String, Integer> words = new HashMap<>();
		// getInt(null) reads a static field. The type and prefix test skip every other member,
		// including the SqlparseLexExpr sub-table numbers.
		for (Field f : SqlparseLexClass.class.getDeclaredFields())
		{
			String name = f.getName();
			if (f.getType() != int.class || !name.startsWith("SqlparseLexToken"))
				continue;
			int code;
			try
			{
				code = f.getInt(null);
			}
			catch (IllegalAccessException e)
			{
				// A field that cannot be read stops construction of the table, rather than
				// silently losing that keyword.
				throw new IllegalStateException(e);
			}
			name = name.substring("SqlparseLexToken".length());
			// For SqlparseLexTokenPARSEKEY the key would be "PARSEKEY", which no query types; its
			// text "_SA$" comes from a literal rule in main. The same holds for LIBL, SLIBL and
			// CURLIB.
			if (code < 100 || code > 537 || name.startsWith("PARSEKEY") || name.equals("LIBL") || name.equals("SLIBL")
				|| name.equals("CURLIB"))
				continue;
			// LETTERX becomes the key X, and LETTERUX becomes UX.
			if (name.startsWith("LETTER"))
				name = name.substring("LETTER".length());
			// NULLN is stored under NULL and IINTEGER under INTEGER. put replaces an earlier
			// entry, so two constants with one spelling would leave only the one reflected later,
			// and getDeclaredFields gives no fixed order.
			words.put(spelling.getOrDefault(name, name), code);
		}
		return words;
	}
}
