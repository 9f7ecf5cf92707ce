/*
 * Runs MetadataConfigSet with parent, child and grandchild property files and compares its whole
 * report. Each file's own key must be found, and common, which all three files define, takes the
 * grandchild's value.
 */
package com.qualara.databaseutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarerex.ToolProcess;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetadataConfigSetToolTest {

  @TempDir Path dir;

  @Test
  void lastFileWinsOverEarlierOnes() throws Exception {
    Files.writeString(dir.resolve("parent.properties"), "parent=P\ncommon=from parent\n");
    Files.writeString(dir.resolve("child.properties"), "child=C\ncommon=from child\n");
    Files.writeString(dir.resolve("grandchild.properties"), "grandchild=G\ncommon=from grandchild\n");
    // The grandchild file exists here, so its key prints G and not null.
    ToolProcess run = ToolProcess.run(dir.toFile(), "", "com.qualara.databaseutil.MetadataConfigSet");
    assertEquals("parent key: P\nchild  key: C\ngrandchild key: G\ncommon key: from grandchild\n", run.output);
  }
}
