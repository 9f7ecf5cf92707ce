/*
 * Parses a join the way ParserClient does, collects its table references and attaches a row rule
 * to two of them. It then checks the rebuilt SQL text.
 */
package com.brarerex.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.Global;
import com.brarerex.custom.CustomizableStatement;
import com.brarerex.custom.ParseTreeTableRef;
import java.util.Collections;
import org.junit.jupiter.api.Test;

/** The rewrite ParserClient wraps (PARSE, ADD_CONDITION_ENTRY, ADD_WHERE_CLAUSES), without its IBM i data queue. */
class ParserClientRewriteTest {

  @Test
  void rowRulesAreAddedToTheParsedStatementsWhereClause() throws Exception {
    // Global.trace and the logger must be set up first, because the statement is constructed with
    // Global.trace.
    Global.getDefaultConfigDirectory(null);
    Global.initializeLogger();
    // no connection or config, as ParserClient.parse passes; a schema-qualified table then fails (config null)
    CustomizableStatement cs = new CustomizableStatement(
        "SELECT O.ID FROM ORDERS O LEFT OUTER JOIN PAY P ON O.ID = P.ID WHERE O.AMOUNT > 5", Global.trace, null, null, null);
    // Gathers the tables of every security data into one list so they can be found by name.
    TableList tables = new TableList();
    for (int i = 0; i < cs.getNumberOfSecurityDatas(); i++)
      for (Object ref : Collections.list(cs.getSecurityDataAt(i).getAllTables().elements()))
        tables.addTableReference((ParseTreeTableRef) ref);
    ParseTreeTableRef orders = (ParseTreeTableRef) tables.getTableRefsByName("ORDERS").get(0);
    ParseTreeTableRef pay = (ParseTreeTableRef) tables.getTableRefsByName("PAY").get(0);
    assertTrue(pay.isLOJSecondaryTable() && !orders.isLOJSecondaryTable());
    cs.addRowRule(orders, "O.CUST = 'A'");
    cs.addRowRule(pay, "((P.DEPT = 'X') OR (P.DEPT IS NULL))");
    // Each rule is ANDed into the WHERE clause in its own parentheses, and the rebuilt text drops
    // the spaces around operators. The IS NULL branch keeps ORDERS rows that have no matching PAY
    // row.
    assertEquals("SELECT O.ID FROM ORDERS O LEFT OUTER JOIN PAY P ON O.ID=P.ID"
        + " WHERE (O.AMOUNT>5) AND (O.CUST='A') AND (((P.DEPT='X') OR (P.DEPT IS NULL)))", cs.customize().trim());
  }
}
