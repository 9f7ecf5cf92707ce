/*
 * Callbacks to trace, log or resolve a named template variable.
 */
package com.brarerex.util;

import java.io.IOException;

public interface TemplateVariable {
  public void trace(String pVariable);
  public void log(String pVariable);
  public String getTemplateVariable(String pVariable) throws IOException;
}
