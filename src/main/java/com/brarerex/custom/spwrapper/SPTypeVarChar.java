/*
 * Variable-length character field stored in a fixed slot: a two-byte length, then i_len data
 * bytes. Unused bytes are padded with '@' when writing and skipped when reading. Parameters are
 * converted with the caller's CharConverter and cut to i_len bytes. readData decodes only the used
 * length, with the converter given at construction if there is one. The metadata reports VARCHAR,
 * with length and precision i_len.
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

public class SPTypeVarChar extends SPType
{
    /**
     * Size of the data area in bytes, not counting the two-byte length prefix.
     */
    private int i_len;
    private CharConverter i_converter;

    public SPTypeVarChar(int len, String value)
    {
        super(value);
        i_len = len;
    }

    public SPTypeVarChar(int len, String value, boolean isNullable)
    {
        super(value, isNullable);
        i_len = len;
    }

    public SPTypeVarChar(int len, String value, boolean isNullable, boolean isConstant)
    {
        super(value, isNullable, isConstant);
        i_len = len;
    }

    public SPTypeVarChar(int len, String value, boolean isNullable, CharConverter converter)
    {
        super(value, isNullable, false);
        i_len = len;
        i_converter = converter;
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
            false,                  // DisallowNull not applicalble to varchar fields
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

        byte[] bytes = converter.stringToByteArray(value);
        int bytesToWrite = bytes.length;
        // Cut to the slot size: e.g. i_len 4 with 6 converted bytes gives a length of 4, and only
        // the first 4 bytes are written.
        if (bytesToWrite > i_len)
        {
            bytesToWrite = i_len;
        }

        // The length prefix counts bytes, not characters.
        stream.writeShort(bytesToWrite);
        if (bytesToWrite == i_len)
        {
            stream.write(bytes, 0, bytesToWrite);
        }
        else
        {
            // A shorter value, e.g. 2 bytes with i_len 4, writes the 2 bytes and then two '@'
            // bytes, so the slot is filled to i_len.
            stream.write(bytes);
            for (int i = bytes.length; i < i_len; ++i)
            {
                stream.write('@');
            }
        }
    }

    protected int getMaxDataSize()
    {
        // The data width includes the two-byte length prefix, so the slot is i_len + 2 bytes.
        return i_len + 2;
    }

    public Object readData(DataInputStream stream, CharConverter converter, ByteDataBuffer buff)
        throws IOException
    {
        // The length read here decides how many bytes are decoded.
        int varLen = stream.readShort();
        byte[] dataBytes = buff.getBytes(varLen);
        stream.readFully(dataBytes, 0, varLen);

        // Use value specified converter
        CharConverter conv = i_converter == null ? converter : i_converter;
        Object value = conv.byteArrayToString(dataBytes, 0, varLen);

        // Skipping the unused padding leaves the stream at the next field; e.g. a length of 2 in a
        // slot of 4 skips 2 bytes.
        if (varLen < i_len)
        {
            stream.skipBytes(i_len - varLen);
        }

        return value;
    }
}
