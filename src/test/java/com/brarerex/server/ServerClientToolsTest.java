/*
 * Starts one server JVM for the whole class, points it at a generated config file and waits until
 * its log reports readiness. It then runs client mains against that server as separate processes.
 * The config copies the repository's jdedriver.cfg and appends a free port, full tracing to
 * trace.log, a server log file, and an H12DB stanza whose fetchAhead value the stanza test reads
 * back. The static fields are set only in startServer and shared by every test, and stopServer
 * ends the process.
 */
package com.brarerex.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.ToolProcess;
import com.brarerex.jdbc.SCSPGetStanzaNames;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** The client mains run against SCServerImpl.main in a JVM of its own, with its trace and server log in files. */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
class ServerClientToolsTest {

  @TempDir static Path dir;
  static Process server;
  static String port;

  @BeforeAll
  static void startServer() throws Exception {
    // Binding port 0 makes the system pick an unused port; the socket is closed at once so the
    // server can take that port.
    try (ServerSocket s = new ServerSocket(0)) {
      port = String.valueOf(s.getLocalPort());
    }
    // When HS_JDE_CONFIG_DIR is unset the relative directory config is used; the policy file below
    // comes from the same directory.
    Path repoConfig = Path.of(System.getProperty("HS_JDE_CONFIG_DIR", "config"));
    Files.writeString(dir.resolve("jdedriver.cfg"), Files.readString(repoConfig.resolve("jdedriver.cfg"))
        + "\nbrarerex.port=" + port + "\nJDEDriver.traceService=ALL\nJDEDriver.traceLevel=ALL\nJDEDriver.traceUser=ALL\n"
        + "JDEDriver.traceLog=" + dir.resolve("trace.log") + "\nbrarerex.serverLog=" + dir.resolve("server.log")
        + "\n[H12DB]\nbrarerex.fetchAhead=7\n");
    // The child JVM reuses this JVM's java home and class path, and reads its config from the temp
    // directory through HS_JDE_CONFIG_DIR. Its stdout and stderr go together to console.txt, which
    // the first test expects to hold no ready message.
    server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-DHS_JDE_CONFIG_DIR=" + dir,
        "-Djava.security.policy=" + repoConfig.resolve("scserver.policy").toAbsolutePath(), "-Djava.rmi.server.hostname=127.0.0.1",
        "-cp", System.getProperty("java.class.path"), SCServerImpl.class.getName())
        .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("console.txt").toFile()).start();
    // Polls at most 300 times at 100 ms, about 30 seconds, failing at once with the console text
    // if the server dies. If the server never gets ready the loop simply ends, and the tests then
    // fail on their own assertions.
    for (int i = 0; i < 300 && !log("server.log").contains("at port " + port + " ready"); i++) {
      assertTrue(server.isAlive(), log("console.txt"));
      Thread.sleep(100);
    }
  }

  static String log(String name) throws Exception {
    // Gives an empty string for a file not yet written, so polling can start before the server has
    // created server.log.
    return Files.exists(dir.resolve(name)) ? Files.readString(dir.resolve(name)) : "";
  }

  @AfterAll
  static void stopServer() throws Exception {
    // The wait is capped at 10 seconds and its result is not checked.
    server.destroy();
    server.waitFor(10, TimeUnit.SECONDS);
  }

  @Test
  void serverLogAndTraceGoToTheirFilesNotTheConsole() throws Exception {
    // Both log files must begin with the same server INFO line, showing the readiness message
    // reaches each of them.
    String ready = "SERVER INFO null main \"";
    assertTrue(log("server.log").startsWith(ready) && log("server.log").contains("at port " + port + " ready"), log("server.log"));
    assertTrue(log("trace.log").startsWith(ready) && log("trace.log").contains("at port " + port + " ready"), log("trace.log"));
    assertTrue(!log("console.txt").contains("ready"), log("console.txt"));
  }

  @Test
  void iaspListAsksForHostAndPortAndPrintsNothingForTheServersNullList() throws Exception {
    // Without arguments the client prints a usage error; given host and port it exits 0 and prints
    // nothing.
    assertEquals("Error:  Host and port required\n", ToolProcess.run(dir.toFile(), "", TestSCIaspList.class.getName()).output);
    ToolProcess run = ToolProcess.run(dir.toFile(), "", TestSCIaspList.class.getName(), "127.0.0.1", port);
    assertEquals(0, run.exitCode);
    assertEquals("", run.output);
  }

  @Test
  void stanzaNamesAndPropertiesComeFromTheServerThenTheUserSpaceWriteNeedsAnIbmI() throws Exception {
    ToolProcess run = ToolProcess.run(dir.toFile(), "", SCSPGetStanzaNames.class.getName(), "H12SPC", "H12LIB", "SCSERVER10", "127.0.0.1", port);
    // Exit code 2 and a stack trace through UserSpace.write come after the stanza name, its JDBC
    // URL and the stanza's properties have been printed, including fetchAhead 7 from the generated
    // config.
    assertEquals(2, run.exitCode, run.output);
    assertTrue(run.output.contains("SPGetProperties success\nH12DB\njdbc:brarerex://127.0.0.1:" + port + "/H12DB\n")
        && run.output.contains("brarerex.stanza\nH12DB\nbrarerex.fetchAhead\n7\n")
        && run.output.contains("at com.ibm.as400.access.UserSpace.write("), run.output);
  }
}
