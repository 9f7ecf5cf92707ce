/*
 * Runs the ConfigData main as a tool process fed the given standard input, and checks what it
 * prints.
 */
package com.brarerex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.ToolProcess;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigDataToolTest {

  @TempDir Path dir;

  @Test
  void loadsTheNamedFileAndPromptsOncePerInputCharacterUntilX() throws Exception {
    // For the input a, newline, x, the a and the newline each get a prompt and x stops the loop,
    // so there are exactly two prompts.
    Files.writeString(dir.resolve("my.cfg"), "# comment\nkey=value\n[STANZA]\nother=1\n");
    ToolProcess run = ToolProcess.run(dir.toFile(), "a\nx", "com.brarerex.util.ConfigData", "my.cfg");
    assertEquals("Hit enter to continue...\nHit enter to continue...\n", run.output);
  }

  @Test
  void missingFileIsReported() throws Exception {
    // With no file argument it looks for test.properties, which is absent here, and prints the
    // FileNotFoundException.
    ToolProcess run = ToolProcess.run(dir.toFile(), "x", "com.brarerex.util.ConfigData");
    assertTrue(run.output.startsWith("java.io.FileNotFoundException: test.properties"), run.output);
  }
}
