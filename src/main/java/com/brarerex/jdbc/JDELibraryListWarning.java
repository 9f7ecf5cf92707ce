/*
 * An SQLWarning that also carries a Properties object of library list names; getJDELibListNames
 * returns that same stored reference, which may be null.
 */
package com.brarerex.jdbc;

import java.sql.SQLWarning;
import java.util.Properties;

public class JDELibraryListWarning extends SQLWarning
{
   	static final String COPYRIGHT = "Copyright 1998-2007 Acme Inc.";

	private Properties i_JDELibListNames = null;

    public JDELibraryListWarning(Properties libListNames)
    {
        super();
		i_JDELibListNames = libListNames;
    }

    public JDELibraryListWarning(Properties libListNames, String msg)
    {
        super(msg);
		i_JDELibListNames = libListNames;
    }

    public Properties getJDELibListNames()
    {
		return i_JDELibListNames;
    }
}
