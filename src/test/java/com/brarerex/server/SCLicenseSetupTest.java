/*
 * Runs the SCLicenseSetup main as a separate tool process with an empty standard input, in a
 * temporary install layout whose bin directory is the working directory, and checks the text it
 * prints.
 */
package com.brarerex.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.ToolProcess;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SCLicenseSetupTest {

  @TempDir Path dir;

  @Test
  void refusedPasswordFailsAndWritesNoLicenseFile() throws Exception {
    File bin = Files.createDirectories(dir.resolve("inst/bin")).toFile();
    // The config directory sits beside bin under inst/proddata, so an empty listing afterwards
    // shows the refused run wrote no license file there.
    Path config = Files.createDirectories(dir.resolve("inst/proddata/config"));
    ToolProcess run = ToolProcess.run(bin, "", "com.brarerex.server.SCLicenseSetup", "12312027", "SER123", "ABCDEF");
    assertEquals("\n\nLICENSE UPDATE FAILED\n\n", run.output);
    try (var files = Files.list(config)) {
      assertEquals(0, files.count());
    }
  }

  @Test
  void missingArgumentIsAFormatFailure() throws Exception {
    File bin = Files.createDirectories(dir.resolve("inst/bin")).toFile();
    // The first test passes three arguments; with only two, the run fails on the absent third and
    // reports ArrayIndexOutOfBoundsException after the FORMAT FAILURE text.
    ToolProcess run = ToolProcess.run(bin, "", "com.brarerex.server.SCLicenseSetup", "*NONE", "SER123");
    assertTrue(run.output.startsWith("\n\nLICENSE UPDATE FAILED DUE TO FORMAT FAILURE: java.lang.ArrayIndexOutOfBoundsException"), run.output);
  }
}
