/*
 * Starts the RMI server in a child JVM on a free port, using a config folder built under a
 * temporary directory. Setup waits for the server's ready line and then looks it up over RMI.
 * Tests call the server remotely, launch further client JVMs through run(), or build an in-process
 * server when a class exists only in the server's JVM. serverOut collects everything the child
 * prints, so tests can wait for or inspect its log lines. The child is destroyed after all tests
 * have run.
 */
package com.brarerex.server;

import static org.junit.jupiter.api.Assertions.*;

import com.brarerex.Global;
import com.brarerex.jdbc.SCConnection;
import com.brarerex.net.SCCompressedSocketFactory;
import com.brarerex.processor.SccProcessor;
import com.brarerex.util.SccCrypt;
import com.elratia.jdbc.SCDriver;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.NotBoundException;
import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RMI server started as the README does (SCServerImpl.main in a JVM of its own, on a free port
 * given by a config folder made here); this JVM is the client. HSQLDB stands in for the database.
 */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
class RemoteServerTest {

  /**
   * Temporary root that holds the config folders, the install library and the working directory of
   * every child JVM.
   */
  @TempDir static Path dir;
  /**
   * A StringBuffer, because the reader thread appends to it while test threads search it.
   */
  static final StringBuffer serverOut = new StringBuffer();
  static Process server;
  static int port;
  static String hostPort;
  static SCServer scServer;

  @BeforeAll
  static void startServer() throws Exception {
    // Port 0 lets the operating system choose a free port; the socket is closed again so the
    // server can bind that port.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    hostPort = "127.0.0.1:" + port;
    // The repository's config folder, unless the HS_JDE_CONFIG_DIR property names another one.
    Path repoConfig = Path.of(System.getProperty("HS_JDE_CONFIG_DIR", "config"));
    Path config = Files.createDirectories(dir.resolve("config"));
    // Copies the repository config and appends the chosen port, so the server listens on that
    // port.
    Files.writeString(config.resolve("jdedriver.cfg"),
        Files.readString(repoConfig.resolve("jdedriver.cfg")) + "\nbrarerex.port=" + port + "\n");
    // The SSO file goes under inst/proddata/config because installLib below points the server at
    // inst.
    Path sso = Files.createDirectories(dir.resolve("inst/proddata/config"));
    Files.writeString(sso.resolve("SSO.properties"), "brarerex.sso.kerberos.realm=EXAMPLE.ORG\nbrarerex.sso.kerberos.kdc=kdc.example.org\n");
    server = java(config, "-Djava.security.policy=" + repoConfig.resolve("scserver.policy").toAbsolutePath(),
        "-DinstallLib=" + dir.resolve("inst"), "-Djava.rmi.server.hostname=127.0.0.1", SCServerImpl.class.getName());
    // Drains the child's merged output so the child cannot block on a full pipe, and collects the
    // text for awaitServerOutput.
    Thread reader = new Thread(() -> {
      try {
        byte[] b = new byte[4096];
        for (int n; (n = server.getInputStream().read(b)) > 0; )
          serverOut.append(new String(b, 0, n, StandardCharsets.UTF_8));
      } catch (Exception e) {
        // the server was stopped
      }
    });
    // As a daemon, the reader does not keep the test JVM alive after the child is destroyed.
    reader.setDaemon(true);
    reader.start();
    awaitServerOutput("at port " + port + " ready");
    // The lookup runs only after the ready line, when the name has been bound.
    scServer = (SCServer) SCNaming.lookup("rmi://" + hostPort + "/SCServer");
  }

  @AfterAll
  static void stopServer() throws Exception {
    if (server != null) {
      server.destroy();
      server.waitFor(10, TimeUnit.SECONDS);
    }
  }

  /**
   * Runs the same JDK and class path as this JVM, with the given config folder and the temporary
   * root as working directory. stderr is merged into stdout.
   */
  static Process java(Path configDir, String... args) throws Exception {
    List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
        "-DHS_JDE_CONFIG_DIR=" + configDir, "-cp", System.getProperty("java.class.path")));
    cmd.addAll(Arrays.asList(args));
    return new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
  }

  static String run(Path configDir, String... args) throws Exception {
    Process p = java(configDir, args);
    // The output is read only after the child has ended, and all of it is returned.
    assertTrue(p.waitFor(60, TimeUnit.SECONDS), "client did not end");
    return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  static void awaitServerOutput(String text) throws InterruptedException {
    // Polls every 100 ms for at most 300 tries, about 30 seconds. It fails early, showing the log
    // so far, if the server process has exited.
    for (int i = 0; i < 300 && serverOut.indexOf(text) < 0; i++) {
      assertTrue(server.isAlive(), serverOut::toString);
      Thread.sleep(100);
    }
    assertTrue(serverOut.indexOf(text) >= 0, serverOut::toString);
  }

  /** Connection properties as SCDriver.connect fills them, for the URL's host and database. */
  static Object[] connectObjects(String host, UID handle, String clientFetchAhead) {
    // The password is stored encrypted by SccCrypt.
    Properties info = new Properties();
    info.setProperty("user", "H10USER");
    info.setProperty("password", SccCrypt.pwdEncrypt("h10secret"));
    // brarerex.valueAdd FALSE switches customization off, unlike DriverJobsTest, so the
    // unqualified table names below are not rewritten.
    info.setProperty("brarerex.valueAdd", "FALSE");
    info.setProperty("hostName", host);
    info.setProperty("JDEDriver.dbName", "DB");
    info.setProperty("jdedriver.nonJDEEnabled", "TRUE");
    info.setProperty("isODBC", "true");
    // A block size of 3 makes even ten rows span several blocks.
    info.setProperty("block size", "3");
    info.setProperty("brarerex.clientFetchAhead", clientFetchAhead);
    info.setProperty("brarerex.client.rmi.resultset.compression.supported", "true");
    // The handle passed here is the one that pollConnection and the activity tracker are later
    // asked about.
    return new Object[] {null, "DB", info, handle, "jdbc:brarerex://" + host + "/DB", Boolean.TRUE};
  }

  @Test
  void serverStartsReadyOnTheConfiguredPortAndStaysUp() throws Exception {
    // The ready line names the install library, the host and the port.
    assertTrue(serverOut.indexOf("ShowCase Server \"" + dir.resolve("inst") + "\" on \"127.0.0.1\" at port " + port + " ready") >= 0,
        serverOut::toString);
    scServer.ping();
    // The server must still be alive a second after the ping.
    Thread.sleep(1000);
    assertTrue(server.isAlive());
  }

  @Test
  void remoteConnectionRunsSqlAndBringsRowsBackInCompressedBlocks() throws Exception {
    UID handle = scServer.getHandle();
    // The handle from the server ties the connection to its polling; client fetch-ahead 2 turns on
    // the client-side read-ahead.
    try (Connection con = (Connection) scServer.getConnection(SCServer.CONNECTION_ID_JDBC, connectObjects("127.0.0.1", handle, "2"));
         Statement st = con.createStatement()) {
      assertTrue(con instanceof SCConnection);
      st.executeUpdate("CREATE TABLE H10_ROWS (ID INT, NAME VARCHAR(20))");
      try (PreparedStatement ps = con.prepareStatement("INSERT INTO H10_ROWS VALUES (?, ?)")) {
        for (int i = 1; i <= 10; i++) {
          ps.setInt(1, i);
          ps.setString(2, "N" + i);
          assertEquals(1, ps.executeUpdate());
        }
      }
      // block size 3: four blocks, read ahead by the client thread
      try (ResultSet rs = st.executeQuery("SELECT ID, NAME FROM H10_ROWS ORDER BY ID")) {
        for (int i = 1; i <= 10; i++) {
          assertTrue(rs.next());
          assertEquals(i, rs.getInt(1));
          assertEquals("N" + i, rs.getString("NAME"));
        }
        assertFalse(rs.next());
      }
    }
  }

  @Test
  void closingACompressedSocketSendsItsLastBlockOnce() throws Exception {
    try (ServerSocket peer = new ServerSocket(0)) {
      Socket s = new SCCompressedSocketFactory().createSocket("127.0.0.1", peer.getLocalPort());
      try (Socket in = peer.accept()) {
        s.getOutputStream().write("last".getBytes(StandardCharsets.UTF_8));
        // Closing must flush the buffered bytes as a final block.
        s.close();
        assertTrue(s.isClosed());
        DataInputStream data = new DataInputStream(in.getInputStream());
        // The first int is skipped; the second must be 4, the byte length of "last".
        data.readInt();
        assertEquals(4, data.readInt());
      }
    }
  }

  @Test
  void propertyInfoReloadAndConnectionPolling() throws Exception {
    DriverPropertyInfo[] info = new SCDriver().getPropertyInfo("jdbc:brarerex://" + hostPort + "/DB", new Properties());
    // The property list comes from this JVM's config, where driverURL is the HSQLDB in-memory
    // prefix.
    assertEquals("brarerex.driverURL", info[1].name);
    assertEquals("jdbc:hsqldb:mem:", info[1].value);
    assertEquals("brarerex.SSO.enabled", info[10].name);

    // The reload is requested from a separate client JVM, through SCDriver's main and a
    // brarerex:reload URL.
    String out = run(dir, SCDriver.class.getName(), "brarerex:reload://" + hostPort);
    assertTrue(out.contains("Server config file reloaded"), out);
    // The server logs the request together with the requesting user's name.
    awaitServerOutput("Server config file being reloaded as requested by " + System.getProperty("user.name"));

    UID handle = scServer.getHandle();
    Connection con = (Connection) scServer.getConnection(SCServer.CONNECTION_ID_JDBC, connectObjects("127.0.0.1", handle, "0"));
    // A live connection's handle answers true; an unknown UID, and the handle after close, both
    // give false.
    assertTrue(scServer.pollConnection(new Object[] {null, handle}));
    assertFalse(scServer.pollConnection(new Object[] {null, new UID()}));
    con.close();
    assertFalse(scServer.pollConnection(new Object[] {null, handle}));
  }

  @Test
  void connActivityClosesAConnectionNotPolledForFiveMinutes() throws Exception {
    // SCConnActivity lives in the server's JVM, so it is driven here on an in-process server
    Global.getDefaultConfigDirectory(null);
    Global.initializeLogger();
    UID handle = new UID();
    // Builds an in-process server with the true argument and a fresh UID as the handle.
    Connection con = (Connection) new SCServerImpl(true).getConnection(SCServer.CONNECTION_ID_JDBC, connectObjects("H10ACTIVITY", handle, "0"));
    SCConnActivity activity = SCConnActivity.getConnActivity();
    // A sweep right after connecting leaves the connection open.
    activity.closeOrphanedConn();
    assertFalse(con.isClosed());
    Field times = SCConnActivity.class.getDeclaredField("i_UIDTimeHash");
    times.setAccessible(true);
    ((Timestamp) ((Map) times.get(activity)).get(handle)).setTime(System.currentTimeMillis() - 300001);
    activity.closeOrphanedConn();
    assertTrue(con.isClosed());
    // Once closed, the connection's handle no longer polls as live.
    assertFalse(activity.pollConnection(handle));
  }

  @Test
  void unLicenseSsoConfigAndIaspList() throws Exception {
    Path traceConfig = Files.createDirectories(dir.resolve("trace"));
    // This config traces the LICENSE service for all users at every level.
    Files.writeString(traceConfig.resolve("jdedriver.cfg"),
        "JDEDriver.traceService=LICENSE\nJDEDriver.traceLevel=ALL\nJDEDriver.traceUser=ALL\n");
    // An unknown identifier is refused with an AccessControlException, which shows up in the
    // client's output.
    String out = run(traceConfig, SCUnLicense.class.getName(), String.valueOf(port), "UNKNOWN_ID");
    assertTrue(out.contains("Exception - java.security.AccessControlException: Unauthorized Access to the ShowCase Server"), out);
    scServer.releaseLicenses("SERVER_IDENTIFIER_PLACEHOLDER");

    // The SSO settings come back as they were written at startup.
    Properties sso = scServer.getSSOConfig().getProperties();
    assertEquals("EXAMPLE.ORG", sso.getProperty("brarerex.sso.kerberos.realm"));
    assertEquals("kdc.example.org", sso.getProperty("brarerex.sso.kerberos.kdc"));
    // The server reports no available IASPs and returns null.
    assertNull(scServer.getSCIaspList().getAvailableIasps());
  }

  @Test
  void sessionManagerAnswersXmlRequestsThroughEServerI() {
    EServerI client = new EServerI();
    // EServerI numbers connections from 0. On failure it returns -1 and sets the message to the
    // name of the missing binding.
    int id = client.getConnection("rmi://" + hostPort + "/SessionManager");
    assertEquals(0, id, client::getExceptionMessage);
    // The request is echoed back XML-escaped inside the response, with status failed.
    assertEquals("<RESPONSE><REQUEST>&lt;UA&gt;LIST&lt;/UA&gt;</REQUEST><STATUS>failed</STATUS></RESPONSE>",
        client.XMLRequest(id, "<UA>LIST</UA>"));
    assertEquals(-1, client.getConnection("rmi://" + hostPort + "/NoSessionManager"));
    assertEquals("NoSessionManager", client.getExceptionMessage());
    client.releaseConnection(-1);
    // releasing a connection leaves the ids of the others as they were
    id = client.getConnection("rmi://" + hostPort + "/SessionManager");
    // The same server reached through localhost gets id 1.
    int second = client.getConnection("rmi://localhost:" + port + "/SessionManager");
    assertEquals(1, second, client::getExceptionMessage);
    client.releaseConnection(id);
    assertTrue(client.XMLRequest(second, "<UA>LIST</UA>").endsWith("<STATUS>failed</STATUS></RESPONSE>"),
        client::getExceptionMessage);
  }

  @Test
  void ssoConnectGetsTheServersRealmThenFailsAtTheKerberosLogin() throws Exception {
    String url = "jdbc:brarerex://" + hostPort + "/DB";
    try (Connection con = new SCDriver().connect(url, new Properties())) {
      // Without the SSO option, no Kerberos realm is set.
      assertNull(System.getProperty("java.security.krb5.realm"), "no single sign-on without the property");
    }
    // With SSO on, the driver copies the realm and KDC from the server's SSO config into system
    // properties before the login fails.
    SQLException e = assertThrows(SQLException.class, () -> new SCDriver().connect(url + ";brarerex.SSO.enabled=TRUE", new Properties()));
    assertEquals("EXAMPLE.ORG", System.getProperty("java.security.krb5.realm"));
    assertEquals("kdc.example.org", System.getProperty("java.security.krb5.kdc"));
    // no ticket cache and no KDC here: the JDK's Kerberos login module gives up
    assertTrue(e.getMessage().contains("Unable to obtain Principal Name"), e.getMessage());
  }

  @Test
  void processorsAreHandedOutAndSubmitNeedsTheWindowsExecutor() throws Exception {
    // Each supported MIME type yields a processor that reports that type, and an unknown type
    // gives null.
    for (String mime : new String[] {"application/vnd.scc-dbq", "application/vnd.scc-rpt", "application/vnd.spss-xlr"})
      assertEquals(mime, scServer.getProcessor(mime).getType());
    assertNull(scServer.getProcessor("application/vnd.scc-xlr"));
    SccProcessor dbq = scServer.getProcessor("application/vnd.scc-dbq");
    Hashtable<String, String> attrs = new Hashtable<>(Map.of("enterprise_server_host", hostPort));
    // submit looks up SccExecutor on the host given in the attributes and throws NotBoundException
    // because nothing is bound under that name.
    NotBoundException e = assertThrows(NotBoundException.class, () -> dbq.submit(attrs, new Hashtable()));
    assertEquals("SccExecutor", e.getMessage());
  }
}
