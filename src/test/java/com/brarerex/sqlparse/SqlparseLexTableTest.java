package com.brarerex.sqlparse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sandstone.vparse.SSLexStringConsumer;
import com.sandstone.vparse.SSYacc;
import com.sandstone.vparse.SSYaccStackElement;
import com.sandstone.vparse.SSYaccTable;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The lexer rules of SqlparseLexTable, read through small grammars that expect a given token
 * sequence, and the table rules of the runtime (conflicts, production numbers).
 */
class SqlparseLexTableTest {

  // production numbers of the small grammars below
  static final int PA = 1, PB = 2, PC = 3, PD = 4;

  static class Table extends SSYaccTable {
    Table(String... grammar) {
      build(SqlparseLexClass.class, "SqlparseLexToken", SqlparseLexTableTest.class, "P", grammar);
    }
  }

  /** Records the productions it reduces. */
  static class Parser extends SSYacc {
    final List<Integer> reduced = new ArrayList<>();

    Parser(SSYaccTable table, String sql) {
      super(table, new SqlparseLexClass(ParseTableManager.getLexTable(), new SSLexStringConsumer(sql)));
    }

    @Override
    public SSYaccStackElement reduce(int production, int size) {
      reduced.add(production);
      return addSubTree();
    }
  }

  /** The tree as text: leaves as typed, nodes of several children in brackets; null on an error. */
  static String parse(String sql, String... grammar) {
    SSYacc yacc = new Parser(new Table(grammar), sql);
    return yacc.parse() ? null : show(yacc.treeRoot());
  }

  static String show(SSYaccStackElement e) {
    if (e.lexeme() != null) {
      return new String(e.lexeme().lexeme());
    }
    List<String> parts = new ArrayList<>();
    for (int i = 0; i < e.getSubTreeSize(); i++) {
      parts.add(show(e.getSubTree(i)));
    }
    return parts.size() == 1 ? parts.get(0) : "[" + String.join(" ", parts) + "]";
  }

  /** The leaves of sql when it lexes to exactly the given tokens, else null. */
  static String lex(String sql, String tokens) {
    return parse(sql, "%partial", "%start s", "1 A s : " + tokens);
  }

  @Test
  void keywordsIgnoreCaseAndKeepTheirText() {
    assertEquals("[select a From b WHERE x AnD NOT c Is null]",
        lex("select a From b\tWHERE x AnD NOT c Is null", "SELECT IDENTIFIER FROM LETTERB WHERE LETTERX ANDKEY NOTKEY IDENTIFIER IS NULLN"));
    assertEquals("[Integer real current_date]", lex("Integer real current_date", "IINTEGER RREAL CURRENT_DATE"));
    assertEquals("[12 1.5E3 .5]", lex("12 1.5E3 .5", "INTEGER REAL REAL"));
  }

  @Test
  void quotedNamesAndStringsAreOnePart() {
    assertEquals("[\" My \"\"x\"\" \" ' It''s ' ' ']",
        lex("\"My \"\"x\"\"\" 'It''s' ''", "DOUBLEQUOTE CNAMEPART CNAMEEND SINGLEQUOTE STRINGPART STRINGEND SINGLEQUOTE STRINGEND"));
    assertEquals("[X ' 0A ']", lex("X'0A'", "LETTERX SINGLEQUOTE STRINGPART STRINGEND"));
  }

  @Test
  void commentsAreSkipped() {
    assertEquals("[A B C]", lex("A /* x -- ' */ B -- y 'z\nC", "IDENTIFIER LETTERB IDENTIFIER"));
    assertEquals("[L /*LIBL/ T]", lex("L/*LIBL/T", "LETTERL SLIBL LETTERT"));
    assertEquals("[*LIBL . T]", lex("*LIBL.T", "LIBL Dot LETTERT"));
  }

  @Test
  void variablesAndPrefixesAreOneToken() {
    assertEquals("[&AValue = &&G _SA$ _SA# _SA& A]",
        lex("&AValue = &&G _SA$ _SA# _SA&A", "VARIABLEPART EQ GLOBALPART PARSEKEY PARSEKEY2 PARSEKEY3 IDENTIFIER"));
  }

  @Test
  void operatorsTakeTheLongestMatch() {
    assertEquals("[T .* ** * || | <> != <= < / -]",
        lex("T.* ** * || | <> != <= < / -", "LETTERT DOTSTAR Power Mult Or Bitor Neq Neq Le Lt Div Minus"));
    assertNull(lex("A ¬ B", "IDENTIFIER IDENTIFIER"));
  }

  static final String EXPR = """
      %left Plus
      %left Mult
      %right Power
      %start e
      1 A e : e Plus e
      2 B e : e Mult e
      3 C e : e Power e
      4 D e : INTEGER
      """;

  @Test
  void precedenceDecidesShiftOrReduce() {
    Table table = new Table(EXPR);
    assertEquals(List.of(), table.conflicts());
    assertEquals("[[1 + [2 * 3]] + [4 ** [5 ** 6]]]", parse("1 + 2 * 3 + 4 ** 5 ** 6", EXPR));
  }

  @Test
  void unresolvedConflictsShiftOrTakeTheLowerProduction() {
    String dangling = "%start s\n1 A s : IF s\n2 B s : IF s ELSE s\n3 C s : IDENTIFIER\n4 D s : IDENTIFIER Comma";
    assertEquals("[IF [IF A ELSE C]]", parse("IF IF A ELSE C", dangling));
    assertTrue(new Table(dangling).conflicts().get(0).contains("shift/reduce on ELSE"));

    String twice = "%start s\n1 A s : x\n2 B x : IDENTIFIER\n3 C s : y\n4 D y : IDENTIFIER";
    Parser parser = new Parser(new Table(twice), "A");
    parser.parse();
    assertEquals(List.of(2, 1), parser.reduced);
    assertEquals(1, new Table(twice).conflicts().size());
  }

  @Test
  void badProductionNumbersFailTheBuild() {
    String ok = "%start s\n1 A s : x\n2 B x : IDENTIFIER\n3 C s : y\n4 D y : INTEGER\n";
    assertThrows(IllegalStateException.class, () -> new Table(ok + "2 B x : INTEGER"));
    assertThrows(IllegalStateException.class, () -> new Table(ok.replace("3 C s : y\n", "")));
    assertThrows(IllegalStateException.class, () -> new Table(ok.replace("3 C", "5 C")));
    assertThrows(IllegalStateException.class, () -> new Table(ok.replace("INTEGER", "integer")));
  }
}
