/*
 * Builds a throwaway grammar whose single rule lists the expected token names, and parses the SQL
 * with it, using the real lexer table. It then prints the leaves of the parse tree. An assertion
 * passes only when the lexer cuts the text into exactly those tokens, with that text. A null
 * result means the input did not lex to that sequence, for example when a character belongs to no
 * token.
 */
package com.brarerex.sqlparse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sandstone.vparse.SSLexStringConsumer;
import com.sandstone.vparse.SSYacc;
import com.sandstone.vparse.SSYaccStackElement;
import com.sandstone.vparse.SSYaccTable;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The lexer rules of SqlparseLexTable, read through small grammars that expect a given token
 * sequence.
 */
class SqlparseLexTableTest {

  // production number of the small grammar below
  static final int PA = 1;

  /**
   * Compiles the grammar lines into a parse table at run time. Token names are resolved through
   * SqlparseLexToken, and production constants through this class with the prefix P, as with PA.
   */
  static class Table extends SSYaccTable {
    Table(String... grammar) {
      build(SqlparseLexClass.class, "SqlparseLexToken", SqlparseLexTableTest.class, "P", grammar);
    }
  }

  /** Records the productions it reduces. */
  static class Parser extends SSYacc {
    final List<Integer> reduced = new ArrayList<>();

    Parser(SSYaccTable table, String sql) {
      // Only the parse table is built per test; the lexer table is the shared one from
      // ParseTableManager, reading the SQL from a string.
      super(table, new SqlparseLexClass(ParseTableManager.getLexTable(), new SSLexStringConsumer(sql)));
    }

    @Override
    public SSYaccStackElement reduce(int production, int size) {
      // Returning addSubTree() builds the node for the reduced symbols, which show later walks
      // from treeRoot.
      reduced.add(production);
      return addSubTree();
    }
  }

  /** The tree as text: leaves as typed, nodes of several children in brackets; null on an error. */
  static String parse(String sql, String... grammar) {
    SSYacc yacc = new Parser(new Table(grammar), sql);
    // A true result from parse() is the error case here, so it gives null rather than a tree.
    return yacc.parse() ? null : show(yacc.treeRoot());
  }

  static String show(SSYaccStackElement e) {
    // A leaf carries a lexeme whose characters are the input text as typed, case included.
    if (e.lexeme() != null) {
      return new String(e.lexeme().lexeme());
    }
    List<String> parts = new ArrayList<>();
    for (int i = 0; i < e.getSubTreeSize(); i++) {
      parts.add(show(e.getSubTree(i)));
    }
    // A node with one child is shown as that child, so brackets appear only around nodes of
    // several.
    return parts.size() == 1 ? parts.get(0) : "[" + String.join(" ", parts) + "]";
  }

  /** The leaves of sql when it lexes to exactly the given tokens, else null. */
  static String lex(String sql, String tokens) {
    // The one rule, numbered 1, makes s exactly the given tokens, so the input must lex to that
    // sequence with nothing left over.
    return parse(sql, "%partial", "%start s", "1 A s : " + tokens);
  }

  @Test
  void keywordsIgnoreCaseAndKeepTheirText() {
    // Keywords match in any case and the tab counts as a blank. The single letters b and x get
    // their own token kinds, LETTERB and LETTERX, rather than IDENTIFIER.
    assertEquals("[select a From b WHERE x AnD NOT c Is null]",
        lex("select a From b\tWHERE x AnD NOT c Is null", "SELECT IDENTIFIER FROM LETTERB WHERE LETTERX ANDKEY NOTKEY IDENTIFIER IS NULLN"));
    assertEquals("[Integer real current_date]", lex("Integer real current_date", "IINTEGER RREAL CURRENT_DATE"));
    assertEquals("[12 1.5E3 .5]", lex("12 1.5E3 .5", "INTEGER REAL REAL"));
  }

  @Test
  void quotedNamesAndStringsAreOnePart() {
    // In each part, the doubled quotes are kept inside, and the closing quote is a separate END
    // token. The empty string '' lexes as a quote followed directly by STRINGEND.
    assertEquals("[\" My \"\"x\"\" \" ' It''s ' ' ']",
        lex("\"My \"\"x\"\"\" 'It''s' ''", "DOUBLEQUOTE CNAMEPART CNAMEEND SINGLEQUOTE STRINGPART STRINGEND SINGLEQUOTE STRINGEND"));
    // A hex literal is not one token: X comes first as LETTERX, followed by an ordinary quoted
    // string.
    assertEquals("[X ' 0A ']", lex("X'0A'", "LETTERX SINGLEQUOTE STRINGPART STRINGEND"));
  }

  @Test
  void commentsAreSkipped() {
    // Both comment forms vanish, quotes inside them included, and the -- form runs to the end of
    // the line.
    assertEquals("[A B C]", lex("A /* x -- ' */ B -- y 'z\nC", "IDENTIFIER LETTERB IDENTIFIER"));
    assertEquals("[L /*LIBL/ T]", lex("L/*LIBL/T", "LETTERL SLIBL LETTERT"));
    assertEquals("[*LIBL . T]", lex("*LIBL.T", "LIBL Dot LETTERT"));
  }

  @Test
  void variablesAndPrefixesAreOneToken() {
    // & and && start variable tokens of different kinds. _SA followed by $, # or & gives three
    // separate prefix tokens, and the & prefix ends there, leaving A as an IDENTIFIER.
    assertEquals("[&AValue = &&G _SA$ _SA# _SA& A]",
        lex("&AValue = &&G _SA$ _SA# _SA&A", "VARIABLEPART EQ GLOBALPART PARSEKEY PARSEKEY2 PARSEKEY3 IDENTIFIER"));
  }

  @Test
  void operatorsTakeTheLongestMatch() {
    // Two-character operators win over their one-character starts, so ** is Power rather than two
    // Mult, and both <> and != give Neq.
    assertEquals("[T .* ** * || | <> != <= < / -]",
        lex("T.* ** * || | <> != <= < / -", "LETTERT DOTSTAR Power Mult Or Bitor Neq Neq Le Lt Div Minus"));
    // ¬ belongs to no token, so lexing fails and lex returns null.
    assertNull(lex("A ¬ B", "IDENTIFIER IDENTIFIER"));
  }
}
