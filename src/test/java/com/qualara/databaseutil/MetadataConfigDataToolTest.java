/*
 * Runs MetadataConfigData on a test.properties file in a temporary directory. The tool must print
 * the top-level keys with their values as read in properties syntax and leave out keys that follow
 * a bracketed section header.
 */
package com.qualara.databaseutil;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.ToolProcess;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetadataConfigDataToolTest {

  @TempDir Path dir;

  @Test
  void dumpsTopLevelKeysOfTestProperties() throws Exception {
    // In the file, path holds two backslashes and then a backslash-t, which read as one backslash
    // and a tab; long ends its line with a backslash, which continues it.
    Files.writeString(dir.resolve("test.properties"),
        "! comment\nlevel : INFO|ERROR\npath=C:\\\\temp\\tx\nlong=one \\\n     two\n[PRODDTA]\ninstallLib=LIB\n");
    // The leading newline answers the "Hit enter to continue..." prompt that the first assertion
    // expects.
    ToolProcess run = ToolProcess.run(dir.toFile(), "\nx", "com.qualara.databaseutil.MetadataConfigData");
    assertTrue(run.output.startsWith("filename = test.properties\nHit enter to continue...\n"), run.output);
    assertTrue(run.output.contains("key=level\t value=INFO|ERROR\n"), run.output);
    assertTrue(run.output.contains("key=path\t value=C:\\temp\tx\n"), run.output);
    // The continuation joins the two lines and drops the next line's leading spaces, so the one
    // space before the backslash remains.
    assertTrue(run.output.contains("key=long\t value=one two\n"), run.output);
    // installLib follows the [PRODDTA] header, so it is not top-level and must not be printed.
    assertFalse(run.output.contains("installLib"), run.output);
  }
}
