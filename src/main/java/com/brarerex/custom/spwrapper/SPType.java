/*
 * Base for fixed-size fields sent as stored-procedure parameters and read back from result data.
 * Each subclass gives its data width in getMaxDataSize, writes its value in appendParamValue,
 * decodes it in readData, and builds matching SCColumn metadata. appendParam writes each parameter
 * as a length int, then a two-byte null indicator if the field is nullable, then the subclass's
 * data. When reading, call readNullIndicator before readData; if it returns true the data bytes
 * are already skipped and readData must not be called.
 */
package com.brarerex.custom.spwrapper;

import com.ibm.as400.access.CharConverter;
import com.brarerex.jdbc.SCColumn;
import com.brarerex.util.ConfigSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.sql.SQLException;

public abstract class SPType
{
    /**
     * The construction string is both the column name and the value sent when appendParam gets
     * null.
     */
    private String i_value;
    private boolean i_isNullable;
    private boolean i_isConstant;

    protected SPType(String value)
    {
        i_value = value;
    }

    protected SPType(String value, boolean isNullable)
    {
        i_value = value;
        i_isNullable = isNullable;
    }

    protected SPType(String value, boolean isNullable, boolean isConstant)
    {
        i_value = value;
        i_isNullable = isNullable;
        i_isConstant = isConstant;
    }

    public boolean isConstant()
    {
        return i_isConstant;
    }

    public String getColumnName()
    {
        return i_value;
    }

    /**
     * Bytes one field takes in a record: data width plus 2 for the indicator when nullable; e.g. a
     * nullable SPTypeChar of 10 gives 12.
     */
    public int getFieldSize()
    {
        return getMaxDataSize() + getNullSize();
    }

    public abstract SCColumn createSCColumn(ConfigSet config) throws SQLException;

    public void appendParam(DataOutputStream stream, String value, CharConverter defaultConverter)
        throws IOException
    {
        // The length word is getFieldSize() plus 4; for a nullable SPTypeInt that is 4 + 4 + 2 =
        // 10.
        int totalLen = getMaxDataSize() + 4 + getNullSize();
        stream.writeInt(totalLen);

        // Missing values fall back to the value given at construction.
        if (value == null)
        {
            value = i_value;
        }

        // Only nullable fields carry the indicator: -1 if the value is still null after the
        // fallback, 0 otherwise.
        if (i_isNullable)
        {
            // Null Indicator
            stream.writeShort(value == null ? -1 : 0);
        }

        // Called even for a null value so the record keeps its fixed width; each subclass writes a
        // default for null.
        appendParamValue(stream, value, defaultConverter);
    }

    protected abstract void appendParamValue(DataOutputStream stream, String value, CharConverter converter)
        throws IOException;

    protected abstract int getMaxDataSize();

    // If true then the data record has already been skipped.
    public boolean readNullIndicator(DataInputStream stream) throws IOException
    {
        if (!i_isNullable)
        {
            return false;
        }

        boolean isNull = stream.readShort() < 0;

        if (isNull)
        {   // Skip past bytes.
            int bytesToSkip = this.getMaxDataSize();
            int readLen = stream.skipBytes(bytesToSkip);
            // skipBytes may stop early, so fewer bytes than the data width means the stream ended
            // inside the record.
            if (readLen < bytesToSkip)
            {
                throw new EOFException();
            }
        }

        return isNull;
    }

    public abstract Object readData(DataInputStream stream, CharConverter converter, ByteDataBuffer buff)
        throws IOException;

    protected int getNullableAsInt()
    {
        return i_isNullable ? 1 : 0;
    }

    private int getNullSize()
    {
        return i_isNullable ? 2 : 0;
    }
}
