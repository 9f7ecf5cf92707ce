package com.brarerex.sqlparse;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/* Tool that splits the m_rows0 array of SqlparseLexTable.java into a series of smaller
   arrays, each filled by its own init method, and writes the result to SqlparseLexTable.new.
   The original table is then rebuilt in the constructor by copying the contents of these
   arrays into one larger array.                                                              */

public class LexTableFix
{

  public static void main(String s[]) throws IOException
  {

    BufferedReader in;
    PrintWriter out;

    in = new BufferedReader(new FileReader("SqlparseLexTable.java"));
    out = new PrintWriter(new FileWriter("SqlparseLexTable.new"));

    final int ARRAYSIZE = 256;
    int i;
    int i2;
    boolean endOfArray;
    String sLine;

    i2 = 1;
    endOfArray = false;

    sLine = in.readLine();
    // If the marker line is absent, readLine returns null and indexOf throws NullPointerException.
    while (sLine.indexOf("int m_rows0[] =") == -1)
    {
      out.println(sLine);
      sLine = in.readLine();
    }

	out.println( "    int m_rows0[] = null;" );
    sLine = in.readLine();
    while (!endOfArray)
    {
      //start a new array...
      i = 0;
      out.println( "    private int init" + i2 + "(int offset, boolean lengthOnly) {" );
      out.println( "      int m_rows0" + i2 + "[] = {" );

      while (i < ARRAYSIZE)
      {
        sLine = in.readLine();
        // The first line holding '}' ends the table and is not copied. The generated "};" closes
        // each chunk instead.
        endOfArray = sLine.indexOf('}') != -1;
        if (endOfArray)
          break;

        //Print the array data...
        out.println( sLine );

        //Count the lines in this array...
        i++;
      }
      //make sure an array brace ends the array...
      out.println( "      };" );
      out.println( "      if (!lengthOnly) System.arraycopy(m_rows0" + i2 + ", 0, m_rows0, offset, m_rows0" + i2 + ".length);" );
      out.println( "      return m_rows0" + i2 + ".length; \n    }\n" );

      i2 = i2 + 1;
    }

	// i2 was advanced past the last chunk. For example, 600 data lines give init1..init3 holding
	// 256, 256 and 88 lines, so i2 ends at 3. A line count that is an exact multiple of 256 leaves
	// a last, empty chunk.
	i2 = i2-1;

	
	//Get to the start of the constructor...
	sLine = in.readLine();
    while (sLine.indexOf("public SqlparseLexTable()") == -1)
    {
      out.println(sLine);
      sLine = in.readLine();
    }
	out.println(sLine);
	
    sLine = in.readLine();
	out.println( sLine );
    // The size is the sum of every init called with lengthOnly true, which returns a chunk's
    // length without copying.
    out.println( "        m_rows0 = new int[" );

	int x;
	for( x=1; x<i2; x++ )
		out.println( "        init" + x + "(0, true) +");
	out.println( "        init" + x + "(0, true)];" );

    out.println( "        int offset = 0;" );

	// Each call returns its length, so every chunk lands right after the previous one.
	for( x=1; x<=i2; x++ )
		out.println( "        offset += init" + x + "(offset, false);" );

    sLine = in.readLine();
    while ( sLine != null )
    {
      out.println( sLine );
		sLine = in.readLine();
    }

	out.flush();
  }

}
