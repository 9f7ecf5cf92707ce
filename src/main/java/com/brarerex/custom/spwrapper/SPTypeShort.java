/*
 * Two-byte integer field. Parameters are parsed from decimal strings as ints and written with
 * writeShort. Results come back as a Short from readShort. The metadata reports SMALLINT, with
 * length and precision 5.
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

public class SPTypeShort extends SPType
{

    public SPTypeShort(String value)
    {
        super(value);
    }

    public SPTypeShort(String value, boolean isNullable)
    {
        super(value, isNullable);
    }

    public SPTypeShort(String value, boolean isNullable, boolean isConstant)
    {
        super(value, isNullable, isConstant);
    }

    /**
     * Length and precision 5 is the number of digits in the largest short, 32767.
     */
    public SCColumn createSCColumn(ConfigSet config) throws SQLException
    {
        String colName = getColumnName();
        SCColumn col = new SCColumn(
            "",                     // Schema
            5,                      // Length
            colName,                // Column label
            colName,                // Column name
            null,                   // Java Classname
            null,                   // Format
            Types.SMALLINT,         // JDBC Data Type
            "SMALLINT",             // JDBC Type Name
            5,                      // Precision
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
            // Parsed as an int, then narrowed by writeShort, which keeps only the low 16 bits:
            // 70000 is sent as 4464.
            i = Integer.parseInt(value);
        }
        stream.writeShort(i);
    }

    protected int getMaxDataSize()
    {
        // Fixed width that matches writeShort and readShort; a nullable field adds 2 more bytes
        // for its indicator.
        return 2;
    }

    public Object readData(DataInputStream stream, CharConverter converter, ByteDataBuffer buff)
        throws IOException
    {
        // Check readNullIndicator first: for a null field its bytes are already skipped, so this
        // read would take the next field's data.
        short value = stream.readShort();
        return new Short(value);
    }
}
