/*
 * Fixed-length character field of i_len bytes. Parameters are converted to bytes with the
 * converter passed to appendParamValue, then cut to i_len or padded with '@' bytes. Results are
 * read as exactly i_len bytes, decoded and right-trimmed. readData decodes with the converter
 * given at construction when there is one, otherwise with the caller's. The column metadata
 * reports CHAR, with length and precision i_len.
 */
package com.brarerex.custom.spwrapper;

import com.ibm.as400.access.CharConverter;
import com.brarerex.Utilities;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.util.ConfigSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Types;

public class SPTypeChar extends SPType
{
    /**
     * Data width in bytes, not characters; both writing and reading use exactly this many.
     */
    private int i_len;
    /**
     * Set only by the converter constructor; when null, readData uses the converter its caller
     * passes.
     */
    private CharConverter i_converter;

    public SPTypeChar(int len, String value)
    {
        super(value);
        i_len = len;
    }

    public SPTypeChar(int len, String value, boolean isNullable)
    {
        super(value, isNullable);
        i_len = len;
    }

    public SPTypeChar(int len, String value, boolean isNullable, boolean isConstant)
    {
        super(value, isNullable, isConstant);
        i_len = len;
    }

    /**
     * This constructor always makes the field non-constant.
     */
    public SPTypeChar(int len, String value, boolean isNullable, CharConverter converter)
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
            Types.CHAR,             // JDBC Data Type
            "CHAR",                 // JDBC Type Name
            i_len,                  // Precision
            0,                      // Scale
            false,                  // ReadOnly
            false,                  // NumericReadOnly
            false,                  // Signed
            false,                  // DigitOnly
            getNullableAsInt(),     // Nullable
            true,                   // ByPassODBC
            true,                   // Eligible for insertion with DefaultValue
            false,                  // DisallowNull
            config);                // UseShortFormatName
        return col;
    }

    protected void appendParamValue(DataOutputStream stream, String value, CharConverter converter)
        throws IOException
    {
        // A null value writes a field that is all padding; any null indicator has already been
        // written by appendParam.
        if (value == null)
        {
            value = "";
        }

        byte[] bytes = converter.stringToByteArray(value);
        // Cutting and padding work on the converted bytes; e.g. i_len 5 with 3 bytes of data
        // writes those 3 bytes, then two '@' bytes.
        if (bytes.length >= i_len)
        {
            stream.write(bytes, 0, i_len);
        }
        else
        {
            stream.write(bytes);
            for (int i = bytes.length; i < i_len; ++i)
            {
                stream.write('@');
            }
        }
    }

    protected int getMaxDataSize()
    {
        return i_len;
    }

    public Object readData(DataInputStream stream, CharConverter converter, ByteDataBuffer buff)
        throws IOException
    {
        byte[] dataBytes = buff.getBytes(i_len);
        // Reads exactly i_len bytes into the array from buff, so the stream ends up at the next
        // field.
        stream.readFully(dataBytes, 0, i_len);

        // Use value specified converter
        CharConverter conv = i_converter == null ? converter : i_converter;
        String value = conv.byteArrayToString(dataBytes, 0, i_len);
        value = Utilities.rightTrim(value);
        return value;
    }
}
