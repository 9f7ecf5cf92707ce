/*
 * Drives SQL through the customizing driver against a shared HSQLDB in-memory database. It checks
 * the statement rewrites, the special statements, the stored procedures and the control-table
 * security the driver applies. A one-time setup writes a global config with the value-add
 * switches, runs the control-table script and seeds users, schemas and control rows. Every test
 * then opens its own driver connection as SA, ALICE or BOB. All tests share one database, so tests
 * that change control rows touch only rows that no other test reads. The raw HSQLDB connection
 * reads back what the procedures stored.
 */
package com.brarerex.custom;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.brarerex.Global;

/**
 * Statements through the customizers (brarerex.valueAdd=TRUE in the global config), connecting
 * through DriverManager and com.elratia.jdbc.SCDriver. The host names the HSQLDB in-memory
 * database (H8CUSTOM), which gets config/controltables.sql and the test data first. Off the IBM i
 * every connecting user has *ALLOBJ, so control-table rules only apply to the security user
 * named by showcase.securityuser (global brarerex.allowAlternateSecurityUser=TRUE).
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class CustomizedStatementTest {

    /**
     * The raw HSQLDB URL, used for setup and for reading back stored rows without any rewriting.
     */
    static final String DB_URL = "jdbc:hsqldb:mem:H8CUSTOM";
    static final String URL = "jdbc:brarerex://h8custom/DB;brarerex.driverClassName=org.hsqldb.jdbc.JDBCDriver"
        + ";brarerex.driverURL=jdbc:hsqldb:mem:;installLib=SCSERVER10;brarerex.controlschemaname=SCSERVER10"
        + ";naming=sql;client.connection.ccsid=37";
    /**
     * Appended to URL so that control-table rules are checked for ALICE instead of for the
     * connecting user.
     */
    static final String AS_ALICE = ";showcase.securityuser=ALICE";
    /**
     * One password serves both SA, the database's first user, and BOB.
     */
    static final String PASSWORD = "h8secret";
    /** 20 EBCDIC 'N': no authority. */
    static final byte[] EXCLUDE = new byte[20];
    /**
     * Twenty Y/N flags like EXCLUDE, but kept as Java text; it is stored as the SCROWSEC rule's
     * authority value.
     */
    static final String READ = "YNNYNNNYNNNNNNNNNNNN";

    /**
     * Runs once for the class in a fixed order: the config first, then the database content, then
     * the first driver connection, which needs both.
     */
    @BeforeAll
    static void loadControlTablesAndData() throws Exception {
        // This test class runs in a JVM of its own: its global config adds the value-add switch
        Path config = Files.createTempDirectory("customized");
        // The project config is copied with two keys appended; the project file must end in a
        // newline, or the first appended key joins its last line.
        Files.writeString(config.resolve("jdedriver.cfg"), Files.readString(Paths.get("config", "jdedriver.cfg"))
            + "brarerex.valueAdd=TRUE\nbrarerex.allowAlternateSecurityUser=TRUE\n");
        // Points the driver at the copied config; it must be set before the first driver
        // connection below.
        System.setProperty("HS_JDE_CONFIG_DIR", config.toString());
        // EXCLUDE stays all zero until this fill, which comes before every insert that binds it.
        Arrays.fill(EXCLUDE, (byte) 0xD5);
        // The first HSQLDB connection creates the in-memory database with SA's password;
        // database() later reuses that same database.
        try (Connection db = DriverManager.getConnection(DB_URL, "SA", PASSWORD); Statement st = db.createStatement()) {
            // As sqlline's !run: a line starting with -- is a comment, a statement ends at each ; outside quotes
            StringBuilder sb = new StringBuilder();
            // Holds the open quote character, or 0 when outside any quote.
            char quote = 0;
            for (String line : Files.readAllLines(Paths.get("config", "controltables.sql"))) {
                // A -- line is skipped only between statements; inside a statement it is kept.
                if (quote == 0 && sb.length() == 0 && line.trim().startsWith("--")) continue;
                // The newline is put back so that words on adjacent lines stay apart.
                for (char c : (line + '\n').toCharArray()) {
                    // The ; ends the statement and is not sent along with it.
                    if (quote == 0 && c == ';') {
                        st.execute(sb.toString());
                        sb.setLength(0);
                        continue;
                    }
                    // Only the opening kind of quote closes it: in 'a"b' the double quote is plain
                    // text. 'O''Brien' closes and reopens the quote, so it ends outside quotes.
                    if (c == '\'' || c == '"') quote = quote == c ? 0 : quote == 0 ? c : quote;
                    // Leading whitespace is dropped, so the empty-buffer check for comment lines
                    // sees each new statement.
                    if (sb.length() > 0 || !Character.isWhitespace(c)) sb.append(c);
                }
            }
            // Text left after the last ; fails setup instead of being silently lost.
            assertEquals("", sb.toString().trim(), "a statement without its ;");
            // BOB is made a database admin for the SCAPLINI override test; HR.PAY and
            // SALES.EXECLOG start empty, and later results rely on that.
            for (String sql : new String[] { "CREATE USER BOB PASSWORD '" + PASSWORD + "' ADMIN",
                    "CREATE SCHEMA SALES", "CREATE SCHEMA HR",
                    "CREATE TABLE SALES.ORDERS (ID INT, CUST VARCHAR(10), AMOUNT INT, SECRET VARCHAR(10))",
                    "INSERT INTO SALES.ORDERS VALUES (1, 'A', 10, 's1'), (2, 'B', 20, 's2')",
                    "CREATE TABLE SALES.EXECLOG (ID INT)", "CREATE TABLE HR.PAY (ID INT)" })
                st.execute(sql);
            // Values go in table column order because insert binds them by position; the CAROL and
            // TMP rows serve only the privilege-removal test.
            insert(db, "SCLIBSEC", "ALICE", "*LOCAL", "HR", "VISTA", EXCLUDE, "L", "SA", "TEST");
            insert(db, "SCLIBSEC", "CAROL", "*LOCAL", "TMP", "VISTA", EXCLUDE, "L", "SA", "TEST");
            insert(db, "SCFILSEC", "SA", "*LOCAL", "SALES", "ORDERS", "VISTA", EXCLUDE, "L", "SA", "TEST");
            insert(db, "SCFILSEC", "CAROL", "*LOCAL", "TMP", "T", "VISTA", EXCLUDE, "L", "SA", "TEST");
            // SA gets the same column and row rules as ALICE, so the SA test shows *ALLOBJ
            // overriding them.
            for (String user : new String[] { "SA", "ALICE" }) {
                insert(db, "SCCOLSEC", user, "*LOCAL", "SALES", "ORDERS", "SECRET", "VISTA", EXCLUDE, "L", "SA", "TEST");
                insert(db, "SCROWSEC", user, "*LOCAL", "SALES", "ORDERS", "VISTA", READ, "CUST = 'A'", "L", "SA", "TEST");
            }
            // COLOR BLUE is the application setting that @@ATTRIBUTE_LIST returns; BOB's
            // SCSECOFR=Y marks him as the data administrator.
            insert(db, "SCAPLINI", "VISTA", "*PUBLIC", "COLOR", "BLUE", "PC", 1, "TEST", "SA");
            insert(db, "SCAPLINI", "*SHOWCASE", "BOB", "SCSECOFR", "Y", "PC", 1, "TEST", "SA");
            // The alias rows are VENTES for SALES, COMMANDES for ORDERS and MONTANT for AMOUNT;
            // TEMP for TMP is deleted by the alias procedure test.
            insert(db, "SCPFLALS", "*LOCAL", "SALES", "*SY", "VENTES", null, null, null, null);
            insert(db, "SCPFLALS", "*LOCAL", "TMP", "*SY", "TEMP", null, null, null, null);
            insert(db, "SCPFFALS", "*LOCAL", "SALES", "ORDERS", "*SY", "COMMANDES", null, null, null, null);
            insert(db, "SCPFCALS", "*LOCAL", "SALES", "ORDERS", "AMOUNT", "*SY", "MONTANT", null, null, null, null, null, null, null);
        }
        // Loading the class lets the driver register with DriverManager before connect uses it.
        Class.forName("com.elratia.jdbc.SCDriver");
        // Checks once that the driver's global config carries the switch, so a wrong config fails
        // setup rather than every test.
        try (Connection con = connect("")) {
            assertEquals("TRUE", Global.getGlobalConfig().getValue("brarerex.valueAdd", "").toUpperCase(),
                "the global config (jdedriver.cfg) must set brarerex.valueAdd=TRUE");
        }
    }

    /**
     * Builds one ? per value, eight for the SCLIBSEC rows above, and binds the values in order,
     * including nulls, through setObject.
     */
    static void insert(Connection db, String table, Object... values) throws SQLException {
        String marks = String.join(",", java.util.Collections.nCopies(values.length, "?"));
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO SCSERVER10." + table + " VALUES (" + marks + ")")) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
    }

    /**
     * Connects through the driver as SA; extra appends ;key=value properties to URL.
     */
    static Connection connect(String extra) throws SQLException {
        return connect("SA", extra);
    }

    static Connection connect(String user, String extra) throws SQLException {
        return DriverManager.getConnection(URL + extra, user, PASSWORD);
    }

    /** First column of every row, joined by commas. */
    static String column(Statement st, String sql) throws SQLException {
        StringBuilder sb = new StringBuilder();
        try (ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1).trim());
        }
        return sb.toString();
    }

    /**
     * Reads only the first row, so the query must return exactly one.
     */
    static int count(Connection db, String sql) throws SQLException {
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * A raw connection for checking stored rows without the customizers' rewriting or security.
     */
    static Connection database() throws SQLException {
        return DriverManager.getConnection(DB_URL, "SA", PASSWORD);
    }

    @Test
    void selectSpecialValuesAnsweredByTheCustomizer() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            // Each @@ value is answered by the customizer rather than the database: the user, the
            // install library, the authorities and URL's ccsid.
            assertEquals("SA", column(st, "SELECT @@USERNAME"));
            assertEquals("SCSERVER10", column(st, "SELECT @@HOSTLIBRARY"));
            // every user has all special authorities off the IBM i
            assertEquals("YYYYYYYY", column(st, "select @@SpecialAuthority"));
            assertEquals("37", column(st, "SELECT @@JOBCCSID"));
            // no library list sent and no SET CURLIB yet: empty values
            assertEquals("", column(st, "SELECT @@USRLIBL"));
            assertEquals("", column(st, "SELECT @@CURLIB"));
        }
    }

    @Test
    void specialSetStatementsAreTakenByTheCustomizer() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            // false means no result set was returned; the CURLIB value comes back uppercased.
            assertFalse(st.execute("SET CURLIB=sales"));
            assertEquals("SALES", column(st, "SELECT @@CURLIB"));
            assertFalse(st.execute("SET PROMPT_STATEMENT=TRUE"));
            assertFalse(st.execute("SET SECURITY_USER=a"));
            // Prepared statements take the same path and report an update count of 0.
            try (PreparedStatement ps = con.prepareStatement("SET SECURITY_USER=a")) {
                assertEquals(0, ps.executeUpdate());
            }
        }
    }

    @Test
    void securityUserTokenAndUdfMarkersAreReplaced() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            st.execute("SET SECURITY_USER=a");
            // &SECURITY_USER became A, the only CUST of ID 1, so the token is replaced by the
            // uppercased security user.
            assertEquals("1", column(st, "SELECT ID FROM SALES.ORDERS WHERE CUST = '&SECURITY_USER'"));
            // The markers and their quotes are stripped, leaving UCASE(CUST) to run, so row 2
            // gives B.
            assertEquals("B", column(st, "SELECT '**UDF**UCASE(CUST)**UDF**' FROM SALES.ORDERS WHERE ID = 2"));
            // a marker with no end tag is passed through as it is
            assertEquals("A,B", column(st, "SELECT CUST FROM SALES.ORDERS GROUP BY CUST, '**UDF**X' ORDER BY CUST"));
        }
    }

    @Test
    void promptStatementRunsItsInnerStatement() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            // The wrapper is removed and the rows of the inner SELECT come back.
            assertEquals("1,2", column(st, "PROMPT_STATEMENT(SELECT ID FROM SALES.ORDERS ORDER BY ID)"));
        }
    }

    @Test
    void allObjUserIsNotRestrictedByTableColumnOrRowRules() throws SQLException {
        // SA has an excluding SCFILSEC and SCCOLSEC row and a SCROWSEC rule on SALES.ORDERS
        try (Connection con = connect(""); Statement st = con.createStatement();
             ResultSet rs = st.executeQuery("SELECT * FROM SALES.ORDERS ORDER BY ID")) {
            // All four columns and both rows arrive even though SA's rules exclude SECRET and keep
            // only CUST 'A'.
            assertEquals(4, rs.getMetaData().getColumnCount());
            assertTrue(rs.next());
            assertEquals("s1", rs.getString("SECRET"));
            assertTrue(rs.next());
            assertFalse(rs.next());
        }
    }

    @Test
    void securityUserIsRefusedALibraryBySclibsec() throws SQLException {
        try (Connection con = connect(AS_ALICE); Statement st = con.createStatement()) {
            // A refused read gives the table message; a refused create gives the library message.
            SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("SELECT COUNT(*) FROM HR.PAY"));
            assertTrue(e.getMessage().contains("Table not found or not authorized"), e.getMessage());
            e = assertThrows(SQLException.class, () -> st.execute("CREATE TABLE HR.NEWPAY (ID INT)"));
            assertTrue(e.getMessage().contains("Library not found or not authorized"), e.getMessage());
        }
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            // SA can reach HR.PAY, which has no rows, so the result is empty rather than an error.
            assertEquals("", column(st, "SELECT ID FROM HR.PAY"));
        }
    }

    @Test
    void dataAdministratorSettingBypassesTheControlTables() throws SQLException {
        // BOB has *SHOWCASE SCSECOFR=Y in SCAPLINI: ALICE's SCLIBSEC exclusion no longer applies
        try (Connection con = connect("BOB", AS_ALICE); Statement st = con.createStatement()) {
            // The result is empty, not the SCLIBSEC refusal that ALICE gets on her own.
            assertEquals("", column(st, "SELECT ID FROM HR.PAY"));
        }
    }

    @Test
    void securityUserIsRefusedAnExcludedColumnAndSelectStarLeavesItOut() throws SQLException {
        // ALICE's SCCOLSEC row excludes SALES.ORDERS.SECRET
        try (Connection con = connect(AS_ALICE); Statement st = con.createStatement()) {
            SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("SELECT ID, SECRET FROM SALES.ORDERS"));
            assertTrue(e.getMessage().contains("Column not found or not authorized") && e.getMessage().contains("SECRET"),
                e.getMessage());
            try (ResultSet rs = st.executeQuery("SELECT * FROM SALES.ORDERS")) {
                // SECRET, the last column, is dropped, leaving ID, CUST and AMOUNT.
                assertEquals(3, rs.getMetaData().getColumnCount());
                assertEquals("AMOUNT", rs.getMetaData().getColumnName(3));
            }
        }
    }

    @Test
    void securityUserRowRuleIsAddedToTheWhereClause() throws SQLException {
        // ALICE's SCROWSEC rule on SALES.ORDERS is CUST = 'A'
        try (Connection con = connect(AS_ALICE); Statement st = con.createStatement()) {
            String sql = con.nativeSQL("SELECT ID FROM SALES.ORDERS WHERE AMOUNT > 0");
            // The original condition is put in parentheses and the rule is ANDed after it, with
            // the spaces around operators removed.
            assertTrue(sql.contains("WHERE (AMOUNT>0) AND ((CUST='A'))"), sql);
            // Only ID 1 has CUST A, so ID 2 is filtered out.
            assertEquals("1", column(st, "SELECT ID FROM SALES.ORDERS WHERE AMOUNT > 0"));
        }
    }

    @Test
    void aliasesResolveToSystemNames() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            // Library, table and column aliases all resolve, so VENTES.COMMANDES.MONTANT reads
            // SALES.ORDERS.AMOUNT and gives 10 and 20.
            assertEquals("10,20", column(st, "SELECT MONTANT FROM VENTES.COMMANDES ORDER BY 1"));
        }
        // Runs the same query with on-demand loading turned off for all three alias levels.
        try (Connection con = connect(";brarerex.collectionAliases.loadOnDemand=FALSE"
                + ";brarerex.tableAliases.loadOnDemand=FALSE;brarerex.columnAliases.loadOnDemand=FALSE");
             Statement st = con.createStatement()) {
            assertEquals("10,20", column(st, "SELECT MONTANT FROM VENTES.COMMANDES ORDER BY 1"));
        }
    }

    @Test
    void applicationSettingsComeFromScaplini() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement();
             ResultSet rs = st.executeQuery("SELECT @@ATTRIBUTE_LIST")) {
            assertTrue(rs.next());
            assertEquals("BLUE", rs.getString("COLOR"));
        }
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            // Stores COLOR RED for application VISTA, which the next connection then reads.
            assertFalse(st.execute("CALL SP_UPDATE_APPLICATION_INI('', 'VISTA', 'SA', 'PC', '1', 'COLOR \"RED\"')"));
        }
        try (Connection con = connect(""); Statement st = con.createStatement();
             ResultSet rs = st.executeQuery("SELECT @@ATTRIBUTE_LIST")) {
            assertTrue(rs.next());
            assertEquals("RED", rs.getString("COLOR"));
        }
    }

    @Test
    void odbcInsertFunctionIsRewritten() throws SQLException {
        try (Connection con = connect("")) {
            String sql = con.nativeSQL("SELECT {fn INSERT(CUST, 1, 1, 'Z')} FROM SALES.ORDERS");
            assertTrue(sql.contains("SUBSTR") && sql.contains("CONCAT") && !sql.contains("{fn"), sql);
        }
    }

    @Test
    void catalogViewDataIsAddedReplacedAndDeleted() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement(); Connection db = database()) {
            st.execute("CALL SP_SCCATALOG_VIEWDATA('ADD', '', 'SALES', 'V1', 'SELECT 1')");
            // A second ADD of V1 replaces the first, leaving one row that holds SELECT 2.
            st.execute("CALL SP_SCCATALOG_VIEWDATA('ADD', '', 'SALES', 'V1', 'SELECT 2')");
            assertEquals(1, count(db, "SELECT COUNT(*) FROM SCSERVER10.SCSQLVIEWS WHERE VUNAME = 'V1' AND VUDSPTXT = 'SELECT 2'"));
            st.execute("CALL SP_SCCATALOG_VIEWDATA('DELETE', '', 'SALES', 'V1', '')");
            // This count covers the whole table, so SCSQLVIEWS must start empty.
            assertEquals(0, count(db, "SELECT COUNT(*) FROM SCSERVER10.SCSQLVIEWS"));
        }
    }

    @Test
    void rowRulesAreRetrievedAndPrivilegesRemoved() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement(); Connection db = database()) {
            // Both row rules on SALES.ORDERS are listed, one user per row.
            assertEquals("SA,ALICE", column(st, "CALL SP_RETRIEVE_ROWPRIV('*LOCAL', 'SALES', 'ORDERS')"));
            // "()" grants nothing: only the delete runs (an insert needs the native object date)
            st.execute("CALL SP_UPDATE_OWNERPRIV('', 'VISTA', '*LOCAL', 'TMP ()', 'CAROL')");
            // Added after the owner call, so the table call finds a second user's row on TMP.T
            // that it must leave alone.
            insert(db, "SCFILSEC", "DAVE", "*LOCAL", "TMP", "T", "VISTA", EXCLUDE, "L", "SA", "TEST");
            st.execute("CALL SP_UPDATE_TABPRIV('0', 'VISTA', 'TMP', '*LOCAL', 'T ()', 'CAROL')");
            assertEquals(0, count(db, "SELECT COUNT(*) FROM SCSERVER10.SCLIBSEC WHERE LBGRP = 'CAROL'"));
            assertEquals(0, count(db, "SELECT COUNT(*) FROM SCSERVER10.SCFILSEC WHERE FLGRP = 'CAROL'"));
            // only the named user's row goes
            assertEquals(1, count(db, "SELECT COUNT(*) FROM SCSERVER10.SCFILSEC WHERE FLGRP = 'DAVE'"));
        }
    }

    @Test
    void aliasProcedureChecksUnicodeAndDeletes() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement(); Connection db = database()) {
            // A CJK character in the alias name sets off the Unicode check.
            SQLException e = assertThrows(SQLException.class,
                () -> st.execute("CALL SP_UPDATE_OWNALIAS('*LOCAL', 'TMP', '*SY', 'TEMP\u4e2d', 'x')"));
            assertTrue(e.getMessage().contains("The alias name contains Unicode data."), e.getMessage());
            // A NULL alias and NULL text delete the TMP library alias.
            st.execute("CALL SP_UPDATE_OWNALIAS('*LOCAL', 'TMP', '*SY', NULL, NULL)");
            assertEquals(0, count(db, "SELECT COUNT(*) FROM SCSERVER10.SCLIBALS WHERE LALIB = 'TMP'"));
        }
    }

    @Test
    void catalogSqlRunsCustomized() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement(); Connection db = database()) {
            // The inner INSERT runs through the driver, and the raw count confirms that row 7
            // exists.
            st.execute("CALL SP_EXEC_CATALOG_SQL('*LOCAL', 'INSERT INTO SALES.EXECLOG VALUES (7)')");
            assertEquals(1, count(db, "SELECT COUNT(*) FROM SALES.EXECLOG WHERE ID = 7"));
        }
    }

    @Test
    void unclosedTypeLengthsEndTheRewriteLoops() {
        // the IBM i CREATE TABLE rewrites and the JDE UDC marker scan stop when nothing more matches
        assertTimeoutPreemptively(java.time.Duration.ofSeconds(5), () -> {
            assertEquals("CREATE TABLE S.T (C VARBINARY(", ShowCaseCustomizer.convertBinary("CREATE TABLE S.T (C VARBINARY("));
            assertEquals("CREATE TABLE S.T (C DOUBLE(", ShowCaseCustomizer.convertDouble("CREATE TABLE S.T (C DOUBLE("));
            assertEquals("SELECT '**JDE**UDC**' FROM S.T", JDEWorldCustomizer.convertJDEToUdf("SELECT '**JDE**UDC**' FROM S.T"));
        });
    }

    @Test
    void procedureMistakesGetTheirOwnMessages() throws SQLException {
        try (Connection con = connect(""); Statement st = con.createStatement()) {
            SQLException e = assertThrows(SQLException.class,
                () -> st.execute("CALL SP_SCCATALOG_VIEWDATA('LIST', '', 'SALES', 'V1', '')"));
            assertTrue(e.getMessage().contains("UNSUPPORTED OPTION FOR SP_SCCATALOG_VIEWDATA:LIST"), e.getMessage());
            e = assertThrows(SQLException.class,
                () -> st.execute("CALL SP_VALIDATE_ROWPRIV('*LOCAL', 'SALES', 'ORDERS', '')"));
            assertTrue(e.getMessage().contains("The Row Security Rule is empty"), e.getMessage());
            e = assertThrows(SQLException.class, () -> st.execute(
                "CALL SP_VALIDATE_ROWPRIV('*LOCAL', 'SALES', 'ORDERS', 'CUST = ''" + "A".repeat(1024) + "''')"));
            assertTrue(e.getMessage().contains("exceeds the 1024 non-Unicode character limit"), e.getMessage());
            // a missing parameter is not checked: the procedure fails on its absent value
            assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> st.execute("CALL SP_UPDATE_APPLICATION_INI('', 'VISTA')"));
            // an unknown procedure name is ordinary SQL for the database
            e = assertThrows(SQLException.class, () -> st.execute("CALL SP_NO_SUCH_PROCEDURE('x')"));
            assertTrue(e.getMessage().contains("SP_NO_SUCH_PROCEDURE"), e.getMessage());
        }
    }
}
