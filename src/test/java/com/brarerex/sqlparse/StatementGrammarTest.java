/*
 * Reads statements.sql from the class path into named groups in file order. Each statement is
 * parsed with PromptableStatement, and the rebuilt text must match the input once blanks are
 * removed and case is folded. Some tests also check what the parse found: whether a statement is a
 * CREATE TABLE, and how CustomizableStatement rewrites two scalar functions. groups() rereads the
 * resource on every call.
 */
package com.brarerex.sqlparse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Parses every statement of statements.sql (grouped by "-- name" lines) and rebuilds it. */
class StatementGrammarTest {

  private static Map<String, List<String>> groups() throws Exception {
    // LinkedHashMap keeps groups in file order; a repeated heading replaces the earlier group of
    // that name.
    Map<String, List<String>> groups = new LinkedHashMap<>();
    List<String> current = null;
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        StatementGrammarTest.class.getResourceAsStream("statements.sql"), StandardCharsets.UTF_8))) {
      for (String line; (line = in.readLine()) != null; ) {
        // A line starting with "-- " opens a group named by the rest of the line. Any other
        // non-blank line is one whole statement, so statements cannot span lines. The file must
        // begin with a heading, since current stays null until one is seen.
        if (line.startsWith("-- ")) {
          groups.put(line.substring(3).trim(), current = new ArrayList<>());
        } else if (!line.isBlank()) {
          current.add(line.trim());
        }
      }
    }
    return groups;
  }

  private static String find(String group, String prefix) throws Exception {
    // orElseThrow fails the test when no statement in the group starts with the prefix.
    return groups().get(group).stream().filter(sql -> sql.startsWith(prefix)).findFirst().orElseThrow();
  }

  private static String squeeze(String sql) {
    // Comparison ignores all whitespace and case, so "A = 1" and "a=1" count as equal.
    return sql.replaceAll("\\s+", "").toUpperCase();
  }

  /** Each statement parses and reconstructSql() gives it back (blanks and case aside). */
  private static void parsesAndRebuilds(String... names) throws Exception {
    Map<String, List<String>> groups = groups();
    for (String name : names) {
      // A group that exists but holds no statements fails here instead of passing with nothing
      // checked.
      assertFalse(groups.get(name).isEmpty(), name);
      for (String sql : groups.get(name)) {
        PromptableStatement st = new PromptableStatement(sql, null, null, null, null);
        assertEquals(squeeze(sql), squeeze(st.getSelect()), sql);
      }
    }
  }

  @Test
  void callInsertUpdateDelete() throws Exception {
    parsesAndRebuilds("call", "insert", "update", "delete");
  }

  @Test
  void createAndAlter() throws Exception {
    parsesAndRebuilds("create", "alter");
    assertTrue(new PromptableStatement(find("create", "CREATE TABLE"), null, null, null, null).isCreateTable());
    assertFalse(new PromptableStatement(find("create", "CREATE VIEW"), null, null, null, null).isCreateTable());
  }

  @Test
  void dropGrantRevokeCommentLabel() throws Exception {
    parsesAndRebuilds("drop", "grant", "comment");
  }

  @Test
  void lockCommitRollback() throws Exception {
    parsesAndRebuilds("lock");
  }

  @Test
  void functionsCastsAndWindows() throws Exception {
    parsesAndRebuilds("functions");
  }

  /** TIMESTAMPDIFF (8 children) and INSERT(multi) have the shapes the customizer rewrites read. */
  @Test
  void timestampDiffAndInsertFunctionsAreRewritten() throws Exception {
    String sql = new com.brarerex.custom.CustomizableStatement(
        "SELECT TIMESTAMPDIFF(SQL_TSI_DAY, A, B), INSERT('abc', 2, 1, 'X') FROM T1", null, null, null, null)
        .reconstructSql();
    // TIMESTAMPDIFF with SQL_TSI_DAY becomes a difference of DAYS values. INSERT('abc', 2, 1, 'X')
    // becomes the part before position 2, then 'X', then a further SUBSTR whose arguments this
    // check leaves open.
    assertTrue(sql.startsWith("SELECT (DAYS(A)-DAYS(B)),SUBSTR('abc',1,2 -1) CONCAT 'X' CONCAT SUBSTR("), sql);
  }
}
