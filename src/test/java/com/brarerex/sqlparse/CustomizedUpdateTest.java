/*
 * Creates a schema and a table directly in HSQLDB, runs an INSERT and an UPDATE through the
 * jdbc:brarerex URL, then reads the rows back directly from HSQLDB to check both changes landed.
 */
package com.brarerex.sqlparse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * With customization on (the URL does not set brarerex.valueAdd=FALSE), an INSERT and an UPDATE
 * sent through DriverManager and com.elratia.jdbc.SCDriver are parsed and rebuilt by
 * CustomizerManager.customize and reach the HSQLDB in-memory database named by the host (H11).
 * The table is schema-qualified: an unqualified one is rebuilt as *LIBL.name (reduce 1245).
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class CustomizedUpdateTest {

  @Test
  void insertAndUpdateReachTheDatabase() throws Exception {
    // All three connections open the same mem:h11 database, so the table created here is still
    // present for the driver and for the final check.
    try (Connection db = DriverManager.getConnection("jdbc:hsqldb:mem:h11", "H11USER", "h11secret");
        Statement st = db.createStatement()) {
      st.execute("CREATE SCHEMA H11S AUTHORIZATION DBA");
      st.execute("CREATE TABLE H11S.T (ID INT, NAME VARCHAR(10))");
    }
    // Loads the driver class so that DriverManager can resolve the jdbc:brarerex URL below.
    Class.forName("com.elratia.jdbc.SCDriver");
    try (Connection con = DriverManager.getConnection("jdbc:brarerex://h11/DB", "H11USER", "h11secret");
        Statement st = con.createStatement()) {
      // A VALUES list of two rows inserts two, so the count is 2; the UPDATE matches only the row
      // with ID 2.
      assertEquals(2, st.executeUpdate("INSERT INTO H11S.T (ID, NAME) VALUES (1, 'a'), (2, 'b')"));
      assertEquals(1, st.executeUpdate("UPDATE H11S.T SET NAME = 'z' WHERE ID = 2"));
    }
    StringBuilder rows = new StringBuilder();
    try (Connection db = DriverManager.getConnection("jdbc:hsqldb:mem:h11", "H11USER", "h11secret");
        ResultSet rs = db.createStatement().executeQuery("SELECT ID, NAME FROM H11S.T ORDER BY ID")) {
      while (rs.next()) {
        rows.append(rs.getInt(1)).append(rs.getString(2)).append(' ');
      }
    }
    // Each row is written as ID, NAME and a blank, so row 1 keeps 'a' and row 2 shows the updated
    // 'z'.
    assertEquals("1a 2z ", rows.toString());
  }
}
