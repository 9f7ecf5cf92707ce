/*
 * Drives a client through the JDBC API against the server running in this JVM. A one-time setup
 * creates schema H9, fills H9_ROWS with 600 rows and adds a stored procedure. Each test then opens
 * its own connection and checks one area: update counts, block-wise reading, updatable results,
 * typed parameters, calls, LOBs, transactions, metadata or error messages. Tests that change data
 * create tables with distinct names, so they share only H9_ROWS and the procedure.
 */
package com.brarerex.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * JDBC jobs of a client through DriverManager and com.elratia.jdbc.SCDriver, which runs the server
 * in the same JVM; HSQLDB (config/jdedriver.cfg) stands in for the IBM i database. The host names
 * the HSQLDB in-memory database (H9JOBS), so this class has a database of its own. Customization is
 * on (brarerex.valueAdd default): every statement is parsed and rebuilt, so tables are schema-qualified
 * (an unqualified name becomes *LIBL.T) and the column DAY, a keyword of the grammar, is quoted.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class DriverJobsTest {

    /**
     * connect() and the direct HSQLDB connection at setup both use these credentials.
     * wrongPasswordIsRefused relies on them being the accepted pair.
     */
    static final String URL = "jdbc:brarerex://h9jobs/DB";
    static final String USER = "H9USER";
    static final String PASSWORD = "h9secret";

    @BeforeAll
    static void loadDriverAndFillTable() throws Exception {
        // Loading the driver class before any DriverManager call lets DriverManager choose it for
        // the URLs below.
        Class.forName("com.elratia.jdbc.SCDriver");
        try (Connection con = connect(URL); Statement st = con.createStatement()) {
            // The schema must exist first, since every table name in this class is qualified with
            // H9.
            st.executeUpdate("CREATE SCHEMA H9");
            st.executeUpdate("CREATE TABLE H9.H9_ROWS (ID INT PRIMARY KEY, NAME VARCHAR(20),"
                + " AMOUNT DECIMAL(9,2), \"DAY\" DATE, STAMP TIMESTAMP)");
            // One prepared insert is reused for all 600 rows. Each executeUpdate must report
            // exactly one row, so a lost insert stops setup at once.
            try (PreparedStatement ps = con.prepareStatement("INSERT INTO H9.H9_ROWS VALUES (?,?,?,?,?)")) {
                for (int i = 1; i <= 600; i++) {
                    ps.setInt(1, i);
                    // Every tenth name is null (rows 10, 20, up to 600, which makes 60 nulls); the
                    // read tests check these with wasNull.
                    ps.setString(2, i % 10 == 0 ? null : "N" + i);
                    // The amount is the id moved two places left, with scale 2 to match
                    // DECIMAL(9,2): row 150 stores 1.50 and row 1 stores 0.01.
                    ps.setBigDecimal(3, new BigDecimal(i).movePointLeft(2));
                    ps.setDate(4, Date.valueOf("2024-01-01"));
                    ps.setTimestamp(5, Timestamp.valueOf("2024-01-01 10:00:00"));
                    assertEquals(1, ps.executeUpdate());
                }
            }
        }
        // The grammar has no CREATE PROCEDURE: a plain HSQLDB connection to the same database creates it
        try (Connection db = DriverManager.getConnection("jdbc:hsqldb:mem:H9JOBS", USER, PASSWORD);
             Statement st = db.createStatement()) {
            // The procedure looks up the NAME of row P_ID and returns it with twice the id, so id
            // 7 yields N7 and 14.
            st.execute("CREATE PROCEDURE H9.H9_NAME_OF(IN P_ID INT, OUT P_NAME VARCHAR(20), OUT P_DOUBLE INT)"
                + " READS SQL DATA BEGIN ATOMIC"
                + " SELECT NAME INTO P_NAME FROM H9.H9_ROWS WHERE ID = P_ID; SET P_DOUBLE = P_ID * 2; END");
        }
    }

    /**
     * Every test connects with the fixed user and varies only the URL and its ;key=value options.
     */
    static Connection connect(String url) throws SQLException {
        return DriverManager.getConnection(url, USER, PASSWORD);
    }

    @Test
    void statementUpdateCountsOnBothUrlForms() throws SQLException {
        // DriverManager must hand the brarerex URL to SCDriver. The connection below uses the
        // hslocal form of the same host and database, so both URL forms must be accepted.
        assertTrue(DriverManager.getDriver(URL) instanceof com.elratia.jdbc.SCDriver);
        try (Connection con = connect("jdbc:hslocal://h9jobs/DB");
             Statement st = con.createStatement()) {
            assertTrue(con instanceof SCConnection);
            // DDL reports 0. The statements below report the rows they touched: 1 insert, then 2
            // for the two-row VALUES list, 2 rows with K above 1, and all 3 on delete.
            assertEquals(0, st.executeUpdate("CREATE TABLE H9.H9_COUNTS (K INT, V VARCHAR(10))"));
            assertEquals(1, st.executeUpdate("INSERT INTO H9.H9_COUNTS VALUES (1, 'a')"));
            assertEquals(2, st.executeUpdate("INSERT INTO H9.H9_COUNTS VALUES (2, 'b'), (3, 'c')"));
            assertEquals(2, st.executeUpdate("UPDATE H9.H9_COUNTS SET V = 'z' WHERE K > 1"));
            assertEquals(3, st.executeUpdate("DELETE FROM H9.H9_COUNTS"));
            // execute returns false for a non-query, and the statement then has no result set and
            // an update count of 0.
            assertFalse(st.execute("DROP TABLE H9.H9_COUNTS"));
            assertNull(st.getResultSet());
            assertEquals(0, st.getUpdateCount());
            // execute returns true for a query, and the rows are fetched separately through
            // getResultSet. The count of 600 shows that setup stored every row.
            assertTrue(st.execute("SELECT COUNT(*) FROM H9.H9_ROWS"));
            try (ResultSet rs = st.getResultSet()) {
                assertTrue(rs.next());
                assertEquals(600, rs.getInt(1));
                assertFalse(rs.next());
            }
        }
    }

    /** 600 rows in blocks of 256: 256, 256, then a short block of 88 that ends the result. */
    @Test
    void selectReadsEveryBlockWithTypedGettersAndNulls() throws Exception {
        // The block size option is appended to the URL after a semicolon.
        try (Connection con = connect(URL + ";block size=256");
             Statement st = con.createStatement();
             ResultSet rs = st.executeQuery("SELECT ID, NAME, AMOUNT, \"DAY\", STAMP FROM H9.H9_ROWS ORDER BY ID")) {
            ResultSetMetaData md = rs.getMetaData();
            assertEquals(5, md.getColumnCount());
            assertEquals("NAME", md.getColumnName(2));
            assertEquals(Types.DECIMAL, md.getColumnType(3));
            // findColumn matches the label without regard to case, so "amount" finds AMOUNT at 3.
            assertEquals(3, rs.findColumn("amount"));
            // The result set must report the Statement the caller created.
            assertSame(st, rs.getStatement());
            int n = 0;
            while (rs.next()) {
                n++;
                assertEquals(n, rs.getInt(1));
                // getRow counts from 1 and keeps counting across block boundaries, so row 257 is
                // the first row of the second block.
                assertEquals(n, rs.getRow());
                if (n % 10 == 0) {
                    assertNull(rs.getString("NAME"));
                    assertTrue(rs.wasNull());
                } else {
                    assertEquals("N" + n, rs.getString(2));
                    assertFalse(rs.wasNull());
                }
                // assertEquals uses BigDecimal.equals, which also compares scale, so row n must
                // come back as n/100 with scale 2 intact.
                assertEquals(new BigDecimal(n).movePointLeft(2), rs.getBigDecimal(3));
                if (n == 1) {
                    // a calendar names the zone of the stored wall-clock value; the row keeps its value
                    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    // With a UTC calendar, the stored midnight is read as midnight UTC rather than
                    // midnight in the JVM's default zone.
                    assertEquals(Instant.parse("2024-01-01T00:00:00Z"), Instant.ofEpochMilli(rs.getDate("DAY", utc).getTime()));
                    assertEquals(Instant.parse("2024-01-01T10:00:00Z"), rs.getTimestamp(5, utc).toInstant());
                    // an ASCII stream holds the text's bytes only
                    assertEquals("N1", new String(rs.getAsciiStream(2).readAllBytes(), "US-ASCII"));
                    // A DECIMAL column streams as its text form, so row 1's amount gives "0.01".
                    assertEquals("0.01", new String(rs.getAsciiStream(3).readAllBytes(), "US-ASCII"));
                }
                // Without a calendar, the date and timestamp equal the values set at insert, read
                // in the default zone.
                assertEquals(Date.valueOf("2024-01-01"), rs.getDate("DAY"));
                assertEquals(Timestamp.valueOf("2024-01-01 10:00:00"), rs.getTimestamp(5));
            }
            // 256 + 256 + 88 rows, with no row lost or repeated at the block edges.
            assertEquals(600, n);
            assertFalse(rs.next());
        }
    }

    /** A full last block is not the end: one more (empty) block ends it, with and without server prefetch. */
    @Test
    void rowCountAtExactMultipleOfBlockSizeEnds() throws SQLException {
        // The same check runs with server prefetch off and with prefetch set to 5.
        for (String fetchAhead : new String[] {"0", "5"}) {
            try (Connection con = connect(URL + ";block size=100;brarerex.fetchAhead=" + fetchAhead);
                 Statement st = con.createStatement();
                 ResultSet rs = st.executeQuery("SELECT ID FROM H9.H9_ROWS WHERE ID <= 200 ORDER BY ID")) {
                int n = 0;
                while (rs.next())
                    assertEquals(++n, rs.getInt(1));
                // 200 rows in blocks of 100 make exactly two full blocks, and reading must stop
                // after the second.
                assertEquals(200, n);
                // Calling next after the end keeps returning false.
                assertFalse(rs.next());
                // With no current row, a getter throws, and its message starts with "Row ".
                assertTrue(assertThrows(SQLException.class, () -> rs.getInt(1)).getMessage().startsWith("Row "));
            }
        }
    }

    @Test
    void deleteRowDeletesTheCurrentRow() throws SQLException {
        try (Connection con = connect(URL); Statement st = con.createStatement()) {
            // A table of its own keeps this delete away from H9_ROWS, whose count other tests
            // check.
            st.executeUpdate("CREATE TABLE H9.H9_DEL (ID INT PRIMARY KEY, NAME VARCHAR(10))");
            // Copies rows 1 to 10, so row 10 carries a null name.
            st.executeUpdate("INSERT INTO H9.H9_DEL SELECT ID, NAME FROM H9.H9_ROWS WHERE ID <= 10");
            // deleteRow is only allowed on a result from this scroll-insensitive, updatable
            // statement.
            try (Statement up = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
                 ResultSet rs = up.executeQuery("SELECT ID, NAME FROM H9.H9_DEL")) {
                // Asks for the ten rows five at a time.
                rs.setFetchSize(5);
                // Two next calls place the cursor on id 2, the row that is deleted.
                assertTrue(rs.next() && rs.next());
                assertEquals(2, rs.getInt(1));
                rs.deleteRow();
            }
            // Only id 2 is gone; the other ids, including null-named row 10, remain in order.
            assertEquals("1,3,4,5,6,7,8,9,10", ids(st, "SELECT ID FROM H9.H9_DEL ORDER BY ID"));
            // a read-only result refuses the delete and keeps the rows still to come
            try (ResultSet rs = st.executeQuery("SELECT ID FROM H9.H9_DEL ORDER BY ID")) {
                // With row 2 gone, two next calls land on id 3.
                assertTrue(rs.next() && rs.next());
                assertThrows(SQLException.class, rs::deleteRow);
                // After the refused delete, the cursor still moves on to id 4.
                assertTrue(rs.next());
                assertEquals(4, rs.getInt(1));
            }
        }
    }

    /**
     * Joins the first column of every row with commas and no trailing separator, so an empty
     * result gives "". It closes the result but leaves the statement open for reuse.
     */
    static String ids(Statement st, String sql) throws SQLException {
        StringBuilder sb = new StringBuilder();
        try (ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) sb.append(sb.length() == 0 ? "" : ",").append(rs.getInt(1));
        }
        return sb.toString();
    }

    @Test
    void findColumnOfUnknownLabelGivesBundleMessage() throws SQLException {
        try (Connection con = connect(URL); Statement st = con.createStatement();
             ResultSet rs = st.executeQuery("SELECT ID FROM H9.H9_ROWS WHERE ID = 1")) {
            SQLException e = assertThrows(SQLException.class, () -> rs.findColumn("NOPE"));
            // The message text comes from the driver and ends with the unknown label exactly as
            // the caller passed it.
            assertEquals("Column not found or not authorized: NOPE", e.getMessage());
        }
    }

    @Test
    void preparedStatementWithTypedParameters() throws SQLException {
        try (Connection con = connect(URL);
             PreparedStatement ps = con.prepareStatement(
                 "SELECT ID, NAME FROM H9.H9_ROWS WHERE ID BETWEEN ? AND ? AND AMOUNT >= ? AND \"DAY\" = ?"
                 + " AND STAMP = ? AND (NAME = ? OR NAME IS NULL) ORDER BY ID")) {
            // Parameter metadata is available before any value is bound.
            ParameterMetaData pmd = ps.getParameterMetaData();
            assertEquals(6, pmd.getParameterCount());
            assertEquals(Types.INTEGER, pmd.getParameterType(1));
            assertEquals(Types.DATE, pmd.getParameterType(4));
            ps.setInt(1, 10);
            // A long is accepted as the upper bound of the BETWEEN on an INTEGER column.
            ps.setLong(2, 20);
            // Ids 10 to 20 with an amount of at least 0.11 leave out row 10 (0.10), so 11 to 20
            // remain.
            ps.setBigDecimal(3, new BigDecimal("0.11"));
            ps.setDate(4, Date.valueOf("2024-01-01"));
            ps.setTimestamp(5, Timestamp.valueOf("2024-01-01 10:00:00"));
            // Of ids 11 to 20, only 15 has the name N15 and only 20 has a null name, so the query
            // returns 15 and then 20.
            ps.setString(6, "N15");
            try (ResultSet rs = ps.executeQuery()) {
                assertSame(ps, rs.getStatement());
                assertTrue(rs.next());
                assertEquals(15, rs.getInt(1));
                assertTrue(rs.next());
                assertEquals(20, rs.getInt(1));
                assertFalse(rs.next());
            }
            // NAME = NULL is never true, so only the null-named row 20 remains.
            ps.setNull(6, Types.VARCHAR);
            try (ResultSet rs = ps.executeQuery()) {
                assertTrue(rs.next());
                assertEquals(20, rs.getInt(1));
                assertFalse(rs.next());
            }
            assertEquals("NAME", ps.getMetaData().getColumnName(2));
            try (PreparedStatement up = con.prepareStatement("UPDATE H9.H9_ROWS SET NAME = ? WHERE ID = ?")) {
                // Sets row 1's name to the value it already holds, so H9_ROWS stays as the other
                // tests expect.
                up.setString(1, "N1");
                up.setInt(2, 1);
                // An update run through execute gives false, no result set and an update count of
                // 1.
                assertFalse(up.execute());
                assertNull(up.getResultSet());
                assertEquals(1, up.getUpdateCount());
            }
        }
    }

    @Test
    void callableStatementWithInAndOutParameters() throws SQLException {
        try (Connection con = connect(URL); CallableStatement cs = con.prepareCall("{call H9.H9_NAME_OF(?, ?, ?)}")) {
            cs.setInt(1, 7);
            // Out parameters are registered with their SQL types before execute.
            cs.registerOutParameter(2, Types.VARCHAR);
            cs.registerOutParameter(3, Types.INTEGER);
            // After execute, the out values are read by index: id 7 gives the name N7 and 7 * 2 =
            // 14.
            cs.execute();
            assertEquals("N7", cs.getString(2));
            assertEquals(14, cs.getInt(3));
        }
    }

    @Test
    void blobAndClobReadBack() throws Exception {
        // The last byte is negative as a Java byte, so the round trip also covers byte values
        // above 127.
        byte[] bytes = {1, 2, 3, (byte) 0xFF};
        try (Connection con = connect(URL); Statement st = con.createStatement()) {
            st.executeUpdate("CREATE TABLE H9.H9_LOBS (ID INT, B BLOB, C CLOB)");
            try (PreparedStatement ps = con.prepareStatement("INSERT INTO H9.H9_LOBS VALUES (1, ?, ?)")) {
                ps.setBytes(1, bytes);
                ps.setString(2, "clob text");
                assertEquals(1, ps.executeUpdate());
            }
            try (ResultSet rs = st.executeQuery("SELECT B, C FROM H9.H9_LOBS")) {
                assertTrue(rs.next());
                Blob b = rs.getBlob(1);
                // Blob positions start at 1, so the whole value is read from position 1 for its
                // full length.
                assertArrayEquals(bytes, b.getBytes(1, (int) b.length()));
                Clob c = rs.getClob("C");
                assertEquals("clob text", c.getSubString(1, (int) c.length()));
                assertFalse(rs.next());
            }
        }
    }

    @Test
    void commitRollbackAndSavepoint() throws SQLException {
        try (Connection con = connect(URL); Statement st = con.createStatement()) {
            st.executeUpdate("CREATE TABLE H9.H9_TX (K INT)");
            // With auto-commit off, the inserts below stay in an open transaction until the next
            // commit or rollback.
            con.setAutoCommit(false);
            st.executeUpdate("INSERT INTO H9.H9_TX VALUES (1)");
            con.commit();
            st.executeUpdate("INSERT INTO H9.H9_TX VALUES (2)");
            // Row 2 is undone, and row 1 stays because it was already committed.
            con.rollback();
            st.executeUpdate("INSERT INTO H9.H9_TX VALUES (3)");
            // The savepoint is taken after row 3, so rolling back to it undoes only row 4.
            Savepoint sp = con.setSavepoint("H9SP");
            st.executeUpdate("INSERT INTO H9.H9_TX VALUES (4)");
            con.rollback(sp);
            // An unnamed savepoint can be created and released at once without changing the data.
            con.releaseSavepoint(con.setSavepoint());
            con.commit();
            // Only 1 and 3 survive: 2 was rolled back and 4 was undone through the savepoint.
            try (ResultSet rs = st.executeQuery("SELECT K FROM H9.H9_TX ORDER BY K")) {
                assertTrue(rs.next());
                assertEquals(1, rs.getInt(1));
                assertTrue(rs.next());
                assertEquals(3, rs.getInt(1));
                assertFalse(rs.next());
            }
            // Auto-commit is restored before the connection closes.
            con.setAutoCommit(true);
        }
    }

    @Test
    void databaseMetaDataCapabilitiesAndNativeCatalogCalls() throws SQLException {
        try (Connection con = connect(URL)) {
            DatabaseMetaData md = con.getMetaData();
            // The product name is HSQLDB's, so the metadata reflects the backing database.
            assertEquals("HSQL Database Engine", md.getDatabaseProductName());
            assertTrue(md.supportsSavepoints());
            assertTrue(md.supportsUnion());
            // The test only requires a non-negative value, since 0 means the limit is unknown.
            assertTrue(md.getMaxColumnsInTable() >= 0);
            assertEquals(".", md.getCatalogSeparator());
            try (ResultSet rs = md.getTypeInfo()) {
                boolean integer = false;
                // Scans every type row and sets the flag once any row names INTEGER with the
                // matching JDBC code.
                while (rs.next())
                    integer |= "INTEGER".equals(rs.getString("TYPE_NAME")) && rs.getInt("DATA_TYPE") == Types.INTEGER;
                assertTrue(integer);
            }
            // Finds the procedure that setup created through the plain HSQLDB connection.
            try (ResultSet rs = md.getProcedures(null, null, "H9_NAME_OF")) {
                assertTrue(rs.next());
                assertEquals("H9_NAME_OF", rs.getString("PROCEDURE_NAME"));
                assertFalse(rs.next());
            }
            try (ResultSet rs = md.getCatalogs()) {
                assertTrue(rs.next());
                assertEquals("PUBLIC", rs.getString("TABLE_CAT"));
            }
            try (ResultSet rs = md.getTableTypes()) {
                assertTrue(rs.next());
            }
        }
    }

    /** SCDriver sets isODBC=true, so these take the ODBC branch, which reads IBM i objects only. */
    @Test
    void odbcCatalogCallsNeedIbmIObjects() throws SQLException {
        try (Connection con = connect(URL)) {
            DatabaseMetaData md = con.getMetaData();
            // Each message names the object that its call needed and could not read.
            assertTrue(assertThrows(SQLException.class, () -> md.getTables(null, null, "H9_ROWS", null))
                .getMessage().contains("/SCLIBALS"));
            assertTrue(assertThrows(SQLException.class, () -> md.getColumns(null, null, "H9_ROWS", null))
                .getMessage().contains("/SCFILALS"));
            assertTrue(assertThrows(SQLException.class, md::getSchemas).getMessage().contains("/SPCR8LIBSP"));
            // A named catalog is refused with a message of its own.
            assertEquals("The database PUBLIC is not available.",
                assertThrows(SQLException.class, () -> md.getTables("PUBLIC", null, "%", null)).getMessage());
        }
    }

    @Test
    void badStatementGivesBundleMessage() throws SQLException {
        try (Connection con = connect(URL); Statement st = con.createStatement()) {
            // The misspelt keyword makes the statement fail.
            SQLException e = assertThrows(SQLException.class, () -> st.execute("SELEC 1 FROM H9.H9_ROWS"));
            assertTrue(e.getMessage().startsWith("An exception occurred: "), e.getMessage());
            // The SQL state is the generic 99999.
            assertEquals("99999", e.getSQLState());
            // The same statement is still usable after the failure.
            try (ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM H9.H9_ROWS")) {
                assertTrue(rs.next());
                assertEquals(600, rs.getInt(1));
            }
        }
    }

    @Test
    void wrongPasswordIsRefused() {
        // Closing inside the lambda means no connection stays open if the login succeeds.
        SQLException e = assertThrows(SQLException.class,
            () -> DriverManager.getConnection(URL, USER, "wrong").close());
        assertTrue(e.getSQLState().startsWith("28"), e.getSQLState());   // invalid authorization
    }
}
