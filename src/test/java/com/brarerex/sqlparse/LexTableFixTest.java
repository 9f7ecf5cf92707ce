package com.brarerex.sqlparse;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarerex.ToolProcess;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LexTableFixTest {

  @TempDir Path dir;

  @Test
  void splitsTheTableIntoInitMethodsThatRebuildIt() throws Exception {
    // 600 lines of 4 values: chunks of 256, 256 and 88 lines.
    StringBuilder src = new StringBuilder("package com.brarerex.sqlparse;\n\npublic class SqlparseLexTable\n{\n    int m_rows0[] =\n    {\n");
    for (int r = 0; r < 600; r++) {
      src.append(String.format("        %d, %d, %d, %d,%n", 4 * r, 4 * r + 1, 4 * r + 2, 4 * r + 3));
    }
    src.append("    };\n\n    public SqlparseLexTable()\n    {\n    }\n}\n");
    Files.writeString(dir.resolve("SqlparseLexTable.java"), src);

    ToolProcess.run(dir.toFile(), "", "com.brarerex.sqlparse.LexTableFix");
    String fixed = Files.readString(dir.resolve("SqlparseLexTable.new"));
    assertTrue(fixed.contains("    int m_rows0[] = null;") && fixed.contains("private int init3(int offset, boolean lengthOnly)")
        && !fixed.contains("init4("), fixed);

    Path out = Files.createDirectories(dir.resolve("out/com/brarerex/sqlparse"));
    Files.writeString(out.resolve("SqlparseLexTable.java"), fixed);
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.resolve("out").toString(),
        out.resolve("SqlparseLexTable.java").toString()));
    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.resolve("out").toUri().toURL()}, null)) {
      Object table = loader.loadClass("com.brarerex.sqlparse.SqlparseLexTable").getConstructor().newInstance();
      var rows = table.getClass().getDeclaredField("m_rows0");
      rows.setAccessible(true);
      assertArrayEquals(IntStream.range(0, 2400).toArray(), (int[]) rows.get(table));
    }
  }
}
