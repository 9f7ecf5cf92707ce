/*
 * Starts the driver's main in a child JVM against an HSQLDB in-memory database, with every trace
 * key set to ALL. It polls the trace log or the captured output until the connection-end trace
 * appears. It then kills the process, which does not exit by itself, and checks what was written.
 */
package com.brarerex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tracing as a user turns it on: trace keys in jdedriver.cfg, then the driver's main connects in a JVM of its own. */
class TraceFileTest {

  @TempDir Path dir;

  /**
   * Writes the config into the temporary directory, points HS_JDE_CONFIG_DIR there and sends both
   * stdout and stderr to out.txt; it returns at once without waiting for the process.
   */
  private Process driverMainTracingTo(Object traceLog) throws Exception {
    Files.writeString(dir.resolve("jdedriver.cfg"), "brarerex.driverClassName=org.hsqldb.jdbc.JDBCDriver\n"
        + "brarerex.driverURL=jdbc:hsqldb:mem:\nJDEDriver.traceService=ALL\nJDEDriver.traceLevel=ALL\n"
        + "JDEDriver.traceUser=ALL\nJDEDriver.traceLog=" + traceLog + "\n");
    return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-DHS_JDE_CONFIG_DIR=" + dir,
        "-cp", System.getProperty("java.class.path"), "com.elratia.jdbc.SCDriver", "jdbc:brarerex://localhost/DB")
        .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile()).start();
  }

  @Test
  void connectionAndItsQueriesAreTracedToTheNamedFile() throws Exception {
    Path trace = dir.resolve("trace.log");
    Process p = driverMainTracingTo(trace);
    // main returns after closing, but the in-process server's connection-activity thread keeps the JVM up
    for (int i = 0; i < 600 && !(Files.exists(trace) && Files.readString(trace).contains("has ended")); i++)
      Thread.sleep(100);
    p.destroy();
    String out = Files.readString(dir.resolve("out.txt"));
    String log = Files.readString(trace);
    // With a named trace file, no JDBC trace line may reach standard output.
    assertTrue(out.contains("Connection successful") && !out.contains("JDBC"), out);
    String user = System.getProperty("user.name");
    assertTrue(log.contains("JDBC INFO " + user + " main") && log.contains("Connection opened to user " + user)
        && log.contains("preparing to run SQL: SELECT UPPER(LACAT),UPPER(LALIB),UPPER(LAALS) FROM SCSERVER10.SCLIBALS")
        && log.contains("Connection for *CURRENT has ended"), log);
  }

  @Test
  void joblogTraceGoesToStandardOutputAndTheConnectionWorks() throws Exception {
    Process p = driverMainTracingTo("JOBLOG");
    Path out = dir.resolve("out.txt");
    // The file redirect creates out.txt when the process starts, so this read does not fail for a
    // missing file.
    for (int i = 0; i < 600 && !Files.readString(out).contains("has ended"); i++)
      Thread.sleep(100);
    p.destroy();
    String text = Files.readString(out);
    // With JOBLOG, the trace text must reach stdout without NUL characters or a
    // NullPointerException.
    assertTrue(text.contains("Connection successful") && text.contains("Connection opened to user ")
        && !text.contains("NullPointerException") && !text.contains("\0"), text);
  }
}
