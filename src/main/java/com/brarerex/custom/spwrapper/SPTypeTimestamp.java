package com.brarerex.custom.spwrapper;

import com.ibm.as400.access.CharConverter;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.util.ConfigSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * 26-character TIMESTAMP field, passed through the caller's CharConverter in both directions.
 */
public class SPTypeTimestamp extends SPType
{
    public SPTypeTimestamp(String value)
    {
        super(value);
    }

    public SPTypeTimestamp(String value, boolean isNullable)
    {
        super(value, isNullable);
    }

    public SCColumn createSCColumn(ConfigSet config) throws SQLException
    {
        String colName = getColumnName();
        SCColumn col = new SCColumn(
            "",                     // Schema
            26,                     // Length
            colName,                // Column label
            colName,                // Column name
            null,                   // Java Classname
            null,                   // Format
            Types.TIMESTAMP,        // JDBC Data Type
            "TIMESTAMP",            // JDBC Type Name
            26,                     // Precision
            0,                      // Scale
            false,                  // ReadOnly
            false,                  // NumericReadOnly
            false,                  // Signed
            false,                  // DigitOnly
            getNullableAsInt(),     // Nullable
            true,                   // ByPassODBC
            true,                   // Eligible for insertion with default value
            false,                  // DisallowNull
            config);                // UseShortFormatName
        return col;
    }

    protected void appendParamValue(DataOutputStream stream, String value, CharConverter converter)
        throws IOException
    {
        if (value == null)
        {
            // 26 spaces, the full field width.
            value = "                          ";
        }
        else if (value.length() < 26)
        {
            // Pad to the full field width with trailing spaces.
            value = (value + "                          ").substring(0, 26);
        }

        byte[] bytes = converter.stringToByteArray(value);
        // Always writes exactly 26 bytes, so the converted value must be at least 26 bytes long.
        stream.write(bytes, 0, 26);
    }

    protected int getMaxDataSize()
    {
        return 26;
    }

    public Object readData(DataInputStream stream, CharConverter converter, ByteDataBuffer buff)
        throws IOException
    {
        byte[] dataBytes = buff.getBytes(26);
        stream.readFully(dataBytes, 0, 26);
        String strValue = converter.byteArrayToString(dataBytes, 0, 26);

        // Replace the date/time separator and the hour and minute
        // separators with ' ' and ':' so Timestamp can parse it.
        StringBuffer buf = new StringBuffer(strValue);
        // Index 10 follows the ten-character yyyy-mm-dd date, and 13 and 16 follow the hour and
        // minute. Every other character stays as read.
        buf.setCharAt(10, ' ');
        buf.setCharAt(13, ':');
        buf.setCharAt(16, ':');

        // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss[.f...] and throws IllegalArgumentException
        // on any other text.
        java.sql.Timestamp value = Timestamp.valueOf(buf.toString());
        return value;
    }
}
