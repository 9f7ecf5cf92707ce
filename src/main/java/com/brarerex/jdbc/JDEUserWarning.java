/*
 * An SQLWarning subtype that adds no state of its own, so callers can tell it apart only by its
 * class.
 */
package com.brarerex.jdbc;

import java.sql.SQLWarning;

public class JDEUserWarning extends SQLWarning
{
   	static final String COPYRIGHT = "Copyright 1998-2007 Acme Inc.";


    public JDEUserWarning()
    {
        super();
    }

    public JDEUserWarning(String msg)
    {
        super(msg);
    }
   
}
