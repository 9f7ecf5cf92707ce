/*
 * Variable-length field of two-byte characters: a two-byte character count, then i_len chars
 * written with writeChars and padded with spaces, so the slot is 2 * i_len + 2 bytes. All
 * conversion goes through the data stream's char methods, so neither method uses its CharConverter
 * argument. readData rebuilds only the counted characters and skips the padding. The metadata
 * reports VARCHAR, with length and precision i_len.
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

public class SPTypeVarWide extends SPType
{
    /**
     * Size in characters; each one takes two bytes on the stream.
     */
    private int i_len;

    public SPTypeVarWide(int len, String value)
    {
        super(value);
        i_len = len;
    }

    public SPTypeVarWide(int len, String value, boolean isNullable)
    {
        super(value, isNullable);
        i_len = len;
    }

    public SPTypeVarWide(int len, String value, boolean isNullable, boolean isConstant)
    {
        super(value, isNullable, isConstant);
        i_len = len;
    }

    public SCColumn createSCColumn(ConfigSet config) throws SQLException
    {
        String colName = getColumnName();
        SCColumn col = new SCColumn(
            "",                     // Schema
            i_len,                  // Length
            colName,                // Column label
            colName,                // Column name
            null,                   // Java Classname
            null,                   // Format
            Types.VARCHAR,          // JDBC Data Type
            "VARCHAR",              // JDBC Type Name
            i_len,                  // Precision
            0,                      // Scale
            false,                  // ReadOnly
            false,                  // NumericReadOnly
            false,                  // Signed
            false,                  // DigitOnly
            getNullableAsInt(),     // Nullable
            true,                   // ByPassODBC
            true,                   // Eligible for insertion with default value
            false,                  // DisallowNull not applicable to varchar fields
            config);                // UseShortFormatName
        return col;
    }

    protected void appendParamValue(DataOutputStream stream, String value, CharConverter converter)
        throws IOException
    {
        if (value == null)
        {
            value = "";
        }

        // We can make this "safer" but if you ask for char types,
        // get char types and live with it.
        if (value.length() > i_len)
        {
            value = value.substring(0, i_len);
        }

        // The prefix holds the number of chars, not bytes.
        stream.writeShort(value.length());
        stream.writeChars(value);

        // Each pad space takes two bytes, so the slot always holds i_len chars.
        for (int i = value.length(); i < i_len; ++i)
        {
            stream.writeChar(' ');
        }
    }

    protected int getMaxDataSize()
    {
        // e.g. i_len 10 gives 10 * 2 + 2 = 22 bytes.
        return (i_len) * 2 + 2;
    }

    public Object readData(DataInputStream stream, CharConverter converter, ByteDataBuffer buff)
        throws IOException
    {
        int varLen = stream.readShort();
        StringBuffer strBuf = new StringBuffer(varLen);
        for (int i = 0; i < varLen; ++i)
        {
            strBuf.append(stream.readChar());
        }
        Object value = strBuf.toString();

        if (varLen < i_len)
        {
            // Skips the space padding at 2 bytes per unused char; e.g. a count of 3 with i_len 10
            // skips 14 bytes.
            stream.skipBytes((i_len - varLen) * 2);
        }

        return value;
    }
}
