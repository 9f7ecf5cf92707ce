/*
 * Runs the SetJdeSec tool as a separate process and checks its exit codes, its error text and the
 * properties file it keeps at a fixed absolute path. One test needs no file. The other adds a
 * profile's password and reads the file back to check that the stored value is encrypted. It then
 * tries a duplicate add and deletes the entry, and finally removes the file and any directories it
 * made.
 */
package com.brarerex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.brarerex.ToolProcess;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class SetJdeSecTest {

  /** The tool's fixed credentials file. */
  private static final File CFG = new File("/rio/lib/JDEOWSEC.cfg");

  /**
   * The tool writes to its fixed path whatever the working directory, so every run starts from the
   * current directory.
   */
  private static ToolProcess setJdeSec(String... args) throws Exception {
    return ToolProcess.run(new File("."), "", "com.brarerex.util.SetJdeSec", args);
  }

  /**
   * Reads the file again on each call, so it sees what the latest tool run wrote; an absent file
   * raises FileNotFoundException.
   */
  private static Properties stored() throws Exception {
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(CFG)) {
      p.load(in);
    }
    return p;
  }

  @Test
  void missingProfileParameterEndsWithItsOwnError() throws Exception {
    // The third parameter, the user profile, is left out, and this error ends the run with exit
    // code 8.
    ToolProcess run = setJdeSec("SCSERVER10", "*ADD");
    assertEquals(8, run.exitCode);
    assertTrue(run.output.contains("Error running SETJDESEC command: Parameter 3 did not specify a user profile"), run.output);
  }

  @Test
  void addStoresTheEncryptedPasswordAndDeleteRemovesIt() throws Exception {
    // The tool writes only /rio/lib/JDEOWSEC.cfg: run where that can be created, never over an existing file.
    assumeFalse(CFG.exists(), "existing " + CFG + " is left alone");
    File lib = CFG.getParentFile();
    // Recorded before mkdirs, so the finally block removes only the directories this test made and
    // leaves existing ones alone.
    boolean madeRio = !lib.getParentFile().exists();
    boolean madeLib = !lib.exists();
    // If the directory can't be made, the test is skipped rather than failed.
    assumeTrue(lib.isDirectory() || lib.mkdirs(), "cannot create /rio/lib");
    try {
      // The profile is given in lower case and the password holds a space; the value is then
      // looked up under the upper-case key.
      assertEquals(0, setJdeSec("SCSERVER10", "*ADD", "jdeuser", "Pass word1").exitCode);
      String value = stored().getProperty("JDEUSER");
      assertTrue(!value.contains("Pass word1") && SccCrypt.as400Decrypt(value).equals("Pass word1"), value);
      // The second add uses the upper-case profile and is refused with exit code 2, so the
      // lower-case first add counts as the same profile.
      assertEquals(2, setJdeSec("SCSERVER10", "*ADD", "JDEUSER", "x").exitCode);
      assertEquals(0, setJdeSec("SCSERVER10", "*DLT", "jdeuser").exitCode);
      assertNull(stored().getProperty("JDEUSER"));
    } finally {
      // Runs even after a failed assertion. Directories go innermost first, because File.delete
      // removes only empty directories.
      CFG.delete();
      if (madeLib) lib.delete();
      if (madeRio) lib.getParentFile().delete();
    }
  }
}
