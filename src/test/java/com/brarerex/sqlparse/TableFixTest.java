/*
 * Writes a generated table class holding one large int array literal and runs LexTableFix or
 * YaccTableFix on it as a tool in that directory. It then compiles the .new output the tool leaves
 * and checks by reflection that a fresh instance holds the same numbers. The array counts up from
 * 0, four values to a line, so any chunk lost, doubled or reordered changes the result.
 */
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
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class TableFixTest {

  @TempDir Path dir;

  /** LexTableFix: 600 lines of 4 values, chunks of 256, 256 and 88 lines; YaccTableFix: 1100 lines, chunks of 512, 512 and 76. */
  @ParameterizedTest
  @CsvSource({"LexTableFix, SqlparseLexTable, m_rows0, 600", "YaccTableFix, SqlparseYaccTable, m_rowData, 1100"})
  void splitsTheTableIntoInitMethodsThatRebuildIt(String tool, String table, String array, int lines) throws Exception {
    // The source mirrors the shape the tools read: package line, class, the named array
    // declaration, one value line per row, then an empty constructor.
    StringBuilder src = new StringBuilder("package com.brarerex.sqlparse;\n\npublic class " + table + "\n{\n    int " + array + "[] =\n    {\n");
    for (int r = 0; r < lines; r++) {
      src.append(String.format("        %d, %d, %d, %d,%n", 4 * r, 4 * r + 1, 4 * r + 2, 4 * r + 3));
    }
    src.append("    };\n\n    public " + table + "()\n    {\n    }\n}\n");
    Files.writeString(dir.resolve(table + ".java"), src);

    // The tool gets no arguments; it reads the table source by its fixed name in the working
    // directory and writes the result beside it as table.new.
    ToolProcess.run(dir.toFile(), "", "com.brarerex.sqlparse." + tool);
    String fixed = Files.readString(dir.resolve(table + ".new"));
    // The array initializer is replaced by null. An init3 method must be present and no init4,
    // which bounds the number of generated methods.
    assertTrue(fixed.contains("    int " + array + "[] = null;") && fixed.contains("private int init3(int offset, boolean lengthOnly)")
        && !fixed.contains("init4("), fixed);

    Path out = Files.createDirectories(dir.resolve("out/com/brarerex/sqlparse"));
    Files.writeString(out.resolve(table + ".java"), fixed);
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.resolve("out").toString(),
        out.resolve(table + ".java").toString()));
    // With a null parent the loader does not consult the test class path, so the freshly compiled
    // class is the one loaded.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.resolve("out").toUri().toURL()}, null)) {
      Object instance = loader.loadClass("com.brarerex.sqlparse." + table).getConstructor().newInstance();
      var rows = instance.getClass().getDeclaredField(array);
      rows.setAccessible(true);
      // 600 lines of 4 values give 0 to 2399, and 1100 lines give 0 to 4399.
      assertArrayEquals(IntStream.range(0, 4 * lines).toArray(), (int[]) rows.get(instance));
    }
  }
}
