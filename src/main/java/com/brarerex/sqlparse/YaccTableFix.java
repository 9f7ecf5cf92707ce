package com.brarerex.sqlparse;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Splits the large integer array in the SqlparseYaccTable class into
 * chunks of at most 512 lines, each filled by its own init method.
 *
 * Reads SqlparseYaccTable.java from the current directory and writes
 * SqlparseYaccTable.new, which replaces the original source before
 * rebuilding.
 *
 */
public class YaccTableFix {

    /**
     * Each chunk's initializer lives in its own method, so no single method has to hold the whole
     * table.
     */
    public static void main(String[] args) throws IOException {
        BufferedReader in = new BufferedReader(new
                      FileReader("SqlparseYaccTable.java"));
        PrintWriter out = new PrintWriter(new FileWriter
                                      ("SqlparseYaccTable.new"));
        // Copy the source file up to the m_rowData declaration.
        int ARRAYSIZE = 512;
        int j;
        String line = in.readLine();
        // readLine returns null at end of file, so a missing declaration ends in a
        // NullPointerException.
        while (line.indexOf("int m_rowData[] =") == -1) {
            out.println(line);
            line = in.readLine();
        }
        out.println("    int m_rowData[] = null;");
        in.readLine(); // skip the line following the declaration of m_rowData,
        // the array is rewritten elsewhere
        int i = 1;
        boolean endOfArray = false;

        // Loop invariant: no more than 512 lines to be written
        // i == arrayNumber
        while (!endOfArray) {
            // Declare an init method for this array
            j = 0;
            out.println("    private int init" + i +
                        "(int offset, boolean lengthOnly) {");
            out.println("      int m_rowData" + i + "[] = {");

            while (j < ARRAYSIZE) {
                // Load up the next 512 lines of m_rowData
                line = in.readLine();
                // Any line holding '}' ends the array and is not copied, so data lines must not
                // contain braces. If the data ends exactly on a 512-line boundary, the next method
                // gets an empty array of length 0.
                if (line.indexOf('}') != -1) {
                    endOfArray = true;
                    break;
                } else
                    out.println(line);
                ++j;
            }
            out.println("      };");
            out.println(
                    "      if (!lengthOnly) System.arraycopy(m_rowData" +
                    i + ", 0, m_rowData, offset, m_rowData" + i +
                    ".length);");
            out.println("      return m_rowData" + i +
                        ".length; \n    }\n");
            ++i;
        }
        // i was advanced past the last method written. Example: 1200 data lines give init1..init3,
        // and i becomes 3.
        --i;

        // seek forward to the constructor
        line = in.readLine();
        while (line.indexOf("public SqlparseYaccTable()") == -1) {
            out.println(line);
            line = in.readLine();
        }
        out.println(line);
        // The opening brace is assumed to be on the line right after the constructor signature.
        line = in.readLine(); // should equal "{"
        out.println(line);
        // The lengthOnly calls sum the chunk lengths, so m_rowData is sized before anything is
        // copied into it.
        out.println("        m_rowData = new int[");
        int k = 1;
        for (; k < i; ++k)
            out.println("        init" + k + "(0, true) +");
        out.println("        init" + k + "(0, true)];");

        // calculate and pass the right offset to each array
        out.println("        int offset = 0;");

        // Each init copies at the running offset and returns its element count. The chunks
        // therefore land back to back in their original order.
        for (k = 1; k <= i; ++k)
            out.println("        offset += init" + k + "(offset, false);");

        // now copy the rest of the source file
        while ((line = in.readLine()) != null)
            out.println(line);
        // Without this, buffered output may never reach SqlparseYaccTable.new.
        out.flush();
    }

}
