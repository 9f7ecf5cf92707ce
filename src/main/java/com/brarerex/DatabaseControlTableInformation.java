/*
 * Contract for loading a Vector of items for a key over a JDBC Connection, and for inserting,
 * updating and deleting a Vector of them, with failures reported as IOException.
 */
package com.brarerex;

import java.io.IOException;
import java.sql.Connection;
import java.util.Vector;

public interface DatabaseControlTableInformation
{
  final static String COPYRIGHT = "Copyright Sample Vendor 1998, 2000";

  public Vector restore(Connection cx, Object key)
    throws IOException;

  public void insert(Connection cx, Vector list)
    throws IOException;

  public void update(Connection cx, Vector list)
    throws IOException;

   public void delete(Connection cx, Vector list)
    throws IOException;

}
