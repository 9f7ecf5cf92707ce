/*
 * Contract for objects that read their fields from an ObjectInput and write them to an
 * ObjectOutput, as the ControlTable stream adapters provide.
 */
package com.brarerex;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public interface ControlTableStreamable
{
  final static String COPYRIGHT = "Copyright Sample Vendor 1998";

  public void readFromControlTable(ObjectInput d)

    throws IOException;

  public void writeToControlTable(ObjectOutput d)

    throws IOException;
}
