/*
 * Runs the ConfigSet tool with a temporary directory as its working directory and checks its
 * printed report. A key found in both files takes the later file's value, an absent grandchild
 * file only leaves its key null, and an absent parent file ends the run with a
 * FileNotFoundException message.
 */
package com.brarerex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.ToolProcess;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigSetToolTest {

  @TempDir Path dir;

  @Test
  void laterFileWinsAndMissingGrandchildIsSkipped() throws Exception {
    Files.writeString(dir.resolve("parent.properties"), "parent=P\ncommon=from parent\n");
    Files.writeString(dir.resolve("child.properties"), "child=C\ncommon=from child\n");
    // Only parent.properties and child.properties are written, so the grandchild lookup must come
    // back empty.
    ToolProcess run = ToolProcess.run(dir.toFile(), "", "com.brarerex.util.ConfigSet");
    // The whole output is compared, spacing included; "from child" for common shows that the child
    // file is read after the parent.
    assertEquals("parent key: P\nchild  key: C\ngrandchild key: null\ncommon key: from child\n", run.output);
  }

  @Test
  void missingParentFileFailsTheSet() throws Exception {
    Files.writeString(dir.resolve("child.properties"), "child=C\n");
    ToolProcess run = ToolProcess.run(dir.toFile(), "", "com.brarerex.util.ConfigSet");
    // Only the start is matched, so text the tool prints after the exception and file name may
    // vary; run.output becomes the failure message.
    assertTrue(run.output.startsWith("EXCEPTION: java.io.FileNotFoundException: parent.properties"), run.output);
  }
}
