/*
 * Runs JDEDriverTest in a temporary directory whose properties file has no jde.test.query. The
 * test checks that the tool reports the missing key and then verifies its environment, reporting
 * the absent required jar as an error and the absent optional config as a warning. It must then
 * stop with exit code 255 before any connection attempt.
 */
package com.elratia.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.brarerex.ToolProcess;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDEDriverTestToolTest {

  @TempDir Path dir;

  @Test
  void reportsAMissingKeyAndTheMissingInstallFilesThenStops() throws Exception {
    // The expected messages depend on the driver jar being absent, so the test is skipped where it
    // exists.
    assumeFalse(new File("/rio/lib/jdedriver.jar").exists(), "an IBM i driver install is present");
    // Driver, user, password and URL are all set, so the missing query key is the only property
    // error.
    Files.writeString(dir.resolve("JDEDriverTest.properties"), "jde.test.driver=com.elratia.jdbc.SCDriver\n"
        + "jde.test.user=SA\njde.test.password=h12\njde.test.url=jdbc:brarerex://localhost/DB\n");
    ToolProcess run = ToolProcess.run(dir.toFile(), "", JDEDriverTest.class.getName());
    // The output is passed as the failure message, so a wrong exit code shows what the tool
    // printed.
    assertEquals(255, run.exitCode, run.output);
    // The query error is followed directly by the environment check, the final error ends the
    // output, and no connection attempt appears.
    assertTrue(run.output.contains("ERROR: jde.test.query not set in properties file.\nVerifying environment...")
        && run.output.contains("Checking for required file /rio/lib/jdedriver.jar...\nERROR: File not found!")
        && run.output.contains("Checking for optional file /rio/lib/JDEOW.cfg...\nWARNING: File not found!")
        && run.output.endsWith("ERROR: Problems exist in environment, check previous messages.\n")
        && !run.output.contains("Attempting to create connection"), run.output);
  }
}
