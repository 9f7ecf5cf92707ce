/*
 * Four-byte integer field. Parameters are parsed from decimal strings and written with writeInt.
 * Results come back as an Integer from readInt. The metadata reports INTEGER, with length and
 * precision 10.
 */
package com.brarerex.custom.spwrapper;

import com.ibm.as400.access.CharConverter;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.util.ConfigSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Types;

public class SPTypeInt extends SPType
{
    public SPTypeInt(String value)
    {
        super(value);
    }

    public SPTypeInt(String value, boolean isNullable)
    {
        super(value, isNullable);
    }

    public SPTypeInt(String value, boolean isNullable, boolean isConstant)
    {
        super(value, isNullable, isConstant);
    }

    /**
     * Length and precision 10 is the number of digits in the largest int, 2147483647.
     */
    public SCColumn createSCColumn(ConfigSet config) throws SQLException
    {
        String colName = getColumnName();
        SCColumn col = new SCColumn(
            "",                     // Schema
            10,                     // Length
            colName,                // Column label
            colName,                // Column name
            null,                   // Java Classname
            null,                   // Format
            Types.INTEGER,          // JDBC Data Type
            "INTEGER",              // JDBC Type Name
            10,                     // Precision
            0,                      // Scale
            false,                  // ReadOnly
            false,                  // NumericReadOnly
            false,                  // Signed
            false,                  // DigitOnly
            getNullableAsInt(),     // Nullable
            true,                   // ByPassODBC
            true,                   // Eligible for insertion with default value
            true,                   // This is numeric can not be disallow nulls
            config);                // UseShortFormatName
        return col;
    }

    protected void appendParamValue(DataOutputStream stream, String value, CharConverter converter)
        throws IOException
    {
        int i;
        // Null or empty text sends 0; for a nullable field whose value is null, appendParam has
        // already written the -1 indicator.
        if (value == null || value.length() == 0)
        {
            i = 0;
        }
        else
        {
            // Non-numeric text, or a number outside the int range, makes parseInt throw
            // NumberFormatException, which is unchecked and is not an IOException.
            i = Integer.parseInt(value);
        }
        stream.writeInt(i);
    }

    protected int getMaxDataSize()
    {
        // Fixed width that matches writeInt and readInt; appendParam adds 4 for the length word
        // and 2 for a null indicator.
        return 4;
    }

    public Object readData(DataInputStream stream, CharConverter converter, ByteDataBuffer buff)
        throws IOException
    {
        // Check readNullIndicator first: for a null field its bytes are already skipped, so this
        // read would take the next field's data.
        int value = stream.readInt();
        return new Integer(value);
    }
}
