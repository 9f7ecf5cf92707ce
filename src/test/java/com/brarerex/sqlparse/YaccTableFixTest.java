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

class YaccTableFixTest {

  @TempDir Path dir;

  @Test
  void splitsTheTableIntoInitMethodsThatRebuildIt() throws Exception {
    // 1100 lines of 4 values: chunks of 512, 512 and 76 lines.
    StringBuilder src = new StringBuilder("package com.brarerex.sqlparse;\n\npublic class SqlparseYaccTable\n{\n    int m_rowData[] =\n    {\n");
    for (int r = 0; r < 1100; r++) {
      src.append(String.format("        %d, %d, %d, %d,%n", 4 * r, 4 * r + 1, 4 * r + 2, 4 * r + 3));
    }
    src.append("    };\n\n    public SqlparseYaccTable()\n    {\n    }\n}\n");
    Files.writeString(dir.resolve("SqlparseYaccTable.java"), src);

    ToolProcess.run(dir.toFile(), "", "com.brarerex.sqlparse.YaccTableFix");
    String fixed = Files.readString(dir.resolve("SqlparseYaccTable.new"));
    assertTrue(fixed.contains("    int m_rowData[] = null;") && fixed.contains("private int init3(int offset, boolean lengthOnly)")
        && !fixed.contains("init4("), fixed);

    Path out = Files.createDirectories(dir.resolve("out/com/brarerex/sqlparse"));
    Files.writeString(out.resolve("SqlparseYaccTable.java"), fixed);
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.resolve("out").toString(),
        out.resolve("SqlparseYaccTable.java").toString()));
    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.resolve("out").toUri().toURL()}, null)) {
      Object table = loader.loadClass("com.brarerex.sqlparse.SqlparseYaccTable").getConstructor().newInstance();
      var rows = table.getClass().getDeclaredField("m_rowData");
      rows.setAccessible(true);
      assertArrayEquals(IntStream.range(0, 4400).toArray(), (int[]) rows.get(table));
    }
  }
}
