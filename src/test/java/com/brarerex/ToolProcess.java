/*
 * Starts a fresh JVM with this JVM's own java binary and classpath, in the given directory. It
 * feeds the process the given stdin, waits up to 60 seconds and returns the exit code together
 * with stdout and stderr merged into one string. A process still running at the deadline is killed
 * and the call fails.
 */
package com.brarerex;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runs a command-line main the way users do: java -cp CLASSPATH CLASS args, in a given directory. */
public final class ToolProcess {
  public final int exitCode;
  public final String output;

  private ToolProcess(int exitCode, String output) {
    this.exitCode = exitCode;
    this.output = output;
  }

  public static ToolProcess run(File dir, String stdin, String mainClass, String... args) throws Exception {
    List<String> cmd = new ArrayList<>(Arrays.asList(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), mainClass));
    cmd.addAll(Arrays.asList(args));
    ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
    // a terminal without a display, as under CI's xvfb-run: else jt400 asks for an IBM i sign-on in a window
    pb.environment().remove("DISPLAY");
    Process p = pb.start();
    // Stdin is written whole and closed before the wait, so a main that reads until end of input
    // does not block.
    p.getOutputStream().write(stdin.getBytes(StandardCharsets.UTF_8));
    p.getOutputStream().close();
    if (!p.waitFor(60, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      throw new AssertionError(mainClass + " did not end");
    }
    // Line endings become \n so that assertions match on any platform.
    return new ToolProcess(p.exitValue(),
        new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replace("\r\n", "\n"));
  }
}
