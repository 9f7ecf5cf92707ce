package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/*
 * ResultSetMetaData implementation
 */


public class SCResultSetMetaData implements ResultSetMetaData, Externalizable
{
    static final String COPYRIGHT = "Copyright Sample Vendor 1998, 2000";
    /**
     * Externalizable streams are checked against this value, so changing it makes streams written
     * with the old value unreadable.
     */
    static final long serialVersionUID = -9031307772912926408L;

    /**
     * Internal version number for serialised data
     */
    static final int VERSION_NUMBER = 71000;

    /**
     * Number of columns in the set
     */
    private int i_columnCount;

    /**
     * Metadata for the columns
     */
    private SCColumn i_columns[] = null;


    /**
     * Creates a new (empty) SCResultSetMetaData
     */
    public SCResultSetMetaData()
    {
    }

    /**
     * Creates a new SCResultSetMetaData based on the given ResultSetMetaData
     */
    public SCResultSetMetaData(ResultSetMetaData result,
                               ConfigSet config)
        throws SQLException
    {
        // If the driver reports zero columns, the result is an empty array and every accessor
        // index is out of range.
        i_columnCount = result.getColumnCount();
        i_columns = new SCColumn[i_columnCount];
        for (int i = 0; i < i_columnCount; i++) {
            // JDBC columns are numbered from 1 and the array from 0, so array slot i describes
            // driver column i + 1.
            i_columns[i] = new SCColumn(result, i + 1, config);
        }
    }


    /**
     * Creates a new SCResultSetMetaData based on a set of column definitions.
     */
    public SCResultSetMetaData(SCColumn[] columns)
        throws SQLException
    {
        // The caller's array is kept as is, not copied, so later changes to it show through this
        // object. A null array fails here with a NullPointerException.
        i_columnCount = columns.length;
        i_columns = columns;
    }

    /**
     * Creates a new SCResultSetMetaData for the result of getTables()
     * or getColumns().
     *
     * @param result SQL meta data
     * @param isGetTables True if the result is from getTables()
     * @param coerceToGetTables True if we should return ResultSet required by JDBC 2.
     *        False if we return the result without coercing it to required format.
     *        Ignored for getColumns().
     * @param config Applicable config properties
     */
    public SCResultSetMetaData(ResultSetMetaData result,
                               boolean isGetTables,
                               boolean coerceToGetTables,
                               ConfigSet config)
        throws SQLException
    {
        // There are three modes. getColumns copies the driver's columns. getTables with coercion
        // builds a fixed five-column layout. getTables without coercion copies every column but
        // renames the fifth.
        if (!isGetTables) {
            // We're generating getColumns - just return what the driver
            // has supplied.
            i_columnCount = result.getColumnCount();
            i_columns = new SCColumn[i_columnCount];
            for (int i = 0; i < i_columnCount; i++) {
                i_columns[i] = new SCColumn(result, i + 1, config);
            }
        } else if (coerceToGetTables) {
            // We're generating getTables - we need to coerce the returned
            // data into the JDBC 2 specified form.
            i_columnCount = 5;

            // Only driver column 1 is read in this branch, so the driver result needs at least one
            // column even though all five output columns are synthesised from it.
            String catalogName = result.getCatalogName(1);

            int columnSize = result.getColumnDisplaySize(1);
            // A reported display size of 0 is replaced by 128, so the four name columns always get
            // a usable width.
            if (columnSize == 0) columnSize = 128;

		    int precision = result.getPrecision(1);
            // Precision falls back to the display size. If the driver reports 0 for both, each
            // name column gets width 128 and precision 128.
            if (precision == 0) precision = columnSize;

            i_columns = new SCColumn[i_columnCount];
            // The first four columns share one definition: nullable, read-only, searchable
            // VARCHAR. Only the label and name differ, and the table and schema names are empty.
            i_columns[0] = new SCColumn(catalogName,
                                        columnSize,
                                        "TABLE_CAT" /* label */,
                                        "TABLE_CAT" /* name */,
                                        ""      /* table name*/,
                                        ""      /* schema name */,
                                        Types.VARCHAR /* type */,
                                        "VARCHAR"     /* type name */,
                                        precision,
                                        0       /* scale */,
                                        false /*  isAutoIncrement */,
                                        true /* isCaseSensitive */,
                                        false   /* isCurrency */,
                                        false /* isDefinitelyWritable */,
                                        ResultSetMetaData.columnNullable /* isNullable */,
                                        true    /* isReadOnly */,
                                        true /* isSearchable */,
                                        false /* isSigned */,
                                        config);
            i_columns[1] = new SCColumn(catalogName,
                                        columnSize,
                                        "TABLE_SCHEM"  /* label */,
                                        "TABLE_SCHEM"  /* name */,
                                        ""       /* table name*/,
                                        ""       /* schema name */,
                                        Types.VARCHAR /* type */,
                                        "VARCHAR"     /* type name */,
                                        precision,
                                        0        /* scale */,
                                        false /* isAutoIncrement */,
                                        true /* isCaseSensitive */,
                                        false    /* isCurrency */,
                                        false /* isDefinitelyWritable */,
                                        ResultSetMetaData.columnNullable /* isNullable */,
                                        true     /* isReadOnly */,
                                        true /* isSearchable */,
                                        false /* isSigned */,
                                        config);
            i_columns[2] = new SCColumn(catalogName,
                                        columnSize,
                                        "TABLE_NAME"  /* label */,
                                        "TABLE_NAME"  /* name */,
                                        "" /* table name*/,
                                        "" /* schema name */,
                                        Types.VARCHAR /* type */,
                                        "VARCHAR" /* type name */,
                                        precision,
                                        0 /* scale */,
                                        false /* isAutoIncrement */,
                                        true /* isCaseSensitive */,
                                        false /* isCurrency */,
                                        false /* isDefinitelyWritable */,
                                        ResultSetMetaData.columnNullable /* isNullable */,
                                        true /* isReadOnly */,
                                        true /* isSearchable */,
                                        false /* isSigned */,
                                        config);
            i_columns[3] = new SCColumn(catalogName,
                                        columnSize,
                                        "TABLE_TYPE"  /* label */,
                                        "TABLE_TYPE"  /* name */,
                                        "" /* table name*/,
                                        "" /* schema name */,
                                        Types.VARCHAR /* type */,
                                        "VARCHAR" /* type name */,
                                        precision,
                                        0 /* scale */,
                                        false /* isAutoIncrement */,
                                        true /* isCaseSensitive */,
                                        false /* isCurrency */,
                                        false /* isDefinitelyWritable */,
                                        ResultSetMetaData.columnNullable /* isNullable */,
                                        true /* isReadOnly */,
                                        true /* isSearchable */,
                                        false /* isSigned */,
                                        config);
            // REMARKS uses a fixed width and precision of 254, whatever the driver reports for
            // column 1.
            i_columns[4] = new SCColumn(catalogName,
                                        254,
                                        "REMARKS"  /* label */,
                                        "REMARKS"  /* name */,
                                        ""  /* table name*/,
                                        ""  /* schema name */,
                                        Types.VARCHAR /* type */,
                                        "VARCHAR" /* type name */,
                                        254,
                                        0 /* scale */,
                                        false /* isAutoIncrement */,
                                        true /* isCaseSensitive */,
                                        false /* isCurrency */,
                                        false /* isDefinitelyWritable */,
                                        ResultSetMetaData.columnNullable /* isNullable */,
                                        true /* isReadOnly */,
                                        true /* isSearchable */,
                                        false /* isSigned */,
                                        config);
        } else {
            // Additional columns may be present at the end - just copy
            // these or else they'll be lost when the select of required
            // columns is done. However, regular type names may need
            // to be resolved via the config, so give ourselves a
            // proper definition of them.
            i_columnCount = result.getColumnCount();
            // Every driver column is kept, so any columns after the fifth survive later selection
            // of the required ones.
            i_columns = new SCColumn[i_columnCount];
            String label = null;
            String columnName = null;
            for (int i = 0; i < i_columnCount; i++) {
                // Use the name the driver has returned, except for the remarks column
                columnName = result.getColumnName(i + 1);
                // Index 4 is the fifth column. Its name is forced to REMARKS, but its label still
                // comes from the driver unless reading the label fails.
                if (i == 4) columnName = "REMARKS";

                // Fall back to the column name if the label can't be read
                try {
                    // Any exception here, including a runtime one, falls back to the name. For the
                    // fifth column that name is REMARKS.
                    label = result.getColumnLabel(i + 1);
                } catch (Exception sqle) {
                    label = columnName;
                }

                // Use an empty schema name if the driver fails to supply one
				String schemaName = null;
				try {
					// Only StringIndexOutOfBoundsException is absorbed here. An SQLException from
					// the driver still aborts construction.
					schemaName = result.getSchemaName(i + 1);
				} catch (StringIndexOutOfBoundsException e) {
					schemaName = "";
				}
                // Every other attribute is read straight from the driver, so an SQLException from
                // any of these calls leaves the object half built.
                i_columns[i] = new SCColumn(result.getCatalogName(i + 1),
                                            result.getColumnDisplaySize(i + 1),
                                            label,
                                            columnName,
                                            result.getTableName(i + 1),
                                            schemaName,
                                            result.getColumnType(i + 1),
                                            result.getColumnTypeName(i + 1),
                                            result.getPrecision(i + 1),
                                            result.getScale(i + 1),
                                            result.isAutoIncrement(i + 1),
                                            result.isCaseSensitive(i + 1),
                                            result.isCurrency(i + 1),
                                            result.isDefinitelyWritable(i + 1),
                                            result.isNullable(i + 1),
                                            result.isReadOnly(i + 1),
                                            result.isSearchable(i + 1),
                                            result.isSigned(i + 1),
                                            config);
            }
        }
    }


    /**
     * We need to coerce the returned data into the JDBC 2
     * specified form.
     *
     * @param result SQL meta data
     * @param config Applicable config properties
     */
    void setGetColumnsMetaData(ResultSetMetaData result,
                               ConfigSet config)
        throws SQLException
    {
        // We're generating getColumns - we need to coerce the returned
        // data into the JDBC 2 specified form.
        i_columnCount = result.getColumnCount();
        // This replaces any column set already held. On an exception partway through, the new
        // array is left partly null.
        i_columns = new SCColumn[i_columnCount];
        String columnName = null;
        String label = null;

        // Positions 1 to 18 get the fixed getColumns names. Positions beyond 18 keep the driver's
        // names. A driver returning fewer than 18 columns just gets the first names in the list.
        for (int i = 0; i < i_columnCount; i++) {
            // Ensure an exact match to what the JDBC 2 spec expects
            switch(i + 1) {
                case  1: columnName = "TABLE_CAT"; break;
                case  2: columnName = "TABLE_SCHEM"; break;
                case  3: columnName = "TABLE_NAME"; break;
                case  4: columnName = "COLUMN_NAME"; break;
                case  5: columnName = "DATA_TYPE"; break;
                case  6: columnName = "TYPE_NAME"; break;
                case  7: columnName = "COLUMN_SIZE"; break;
                case  8: columnName = "BUFFER_LENGTH"; break;
                case  9: columnName = "DECIMAL_DIGITS"; break;
                case 10: columnName = "NUM_PREC_RADIX"; break;
                case 11: columnName = "NULLABLE"; break;
                case 12: columnName = "REMARKS"; break;
                case 13: columnName = "COLUMN_DEF"; break;
                case 14: columnName = "SQL_DATA_TYPE"; break;
                case 15: columnName = "SQL_DATETIME_SUB"; break;
                case 16: columnName = "CHAR_OCTET_LENGTH"; break;
                case 17: columnName = "ORDINAL_POSITION"; break;
                case 18: columnName = "IS_NULLABLE"; break;
                default: columnName = result.getColumnName(i + 1);
            }

            // Fall back to the column name if the label can't be read
            try {
                // The label is still the driver's, so it can differ from the fixed name. The fixed
                // name is used only when reading the label fails.
                label = result.getColumnLabel(i + 1);
            } catch (Exception sqle) {
                label = columnName;
            }

            // Fixed types for the standard columns
            int columnType;
            String columnTypeName = null;
            // For positions 1 to 18 the type and type name are fixed and the driver's are ignored.
            // Precision, scale and the flags below still come from the driver. Example: position 5
            // is always SMALLINT even if the driver reports INTEGER.
            switch(i + 1) {
                case  1:
                case  2:
                case  3:
                case  4:
                case  6:
                case 12:
                case 13:
                case 18:
                    columnType = Types.VARCHAR;
                    columnTypeName = "VARCHAR";
                    break;
                case  5:
                    columnType = Types.SMALLINT;
                    columnTypeName = "SMALLINT";
                    break;
                case  7:
                case  8:
                case  9:
                case 10:
                case 11:
                case 14:
                case 15:
                case 16:
                case 17:
                    columnType = Types.INTEGER;
                    columnTypeName = "INTEGER";
                    break;
                default: columnType = result.getColumnType(i + 1);
                    columnTypeName = result.getColumnTypeName(i + 1);
            }

            // Use an empty schema name if the driver fails to supply one
            String schemaName = null;
            // Same rule as in the constructor: only StringIndexOutOfBoundsException becomes an
            // empty schema name.
            try {
                schemaName = result.getSchemaName(i + 1);
            } catch (StringIndexOutOfBoundsException e) {
                schemaName = "";
            }

            i_columns[i] = new SCColumn(result.getCatalogName(i + 1),
                                        result.getColumnDisplaySize(i + 1),
                                        label,
                                        columnName,
                                        result.getTableName(i + 1),
                                        schemaName,
                                        columnType,
                                        columnTypeName,
                                        result.getPrecision(i + 1),
                                        result.getScale(i + 1),
                                        result.isAutoIncrement(i + 1),
                                        result.isCaseSensitive(i + 1),
                                        result.isCurrency(i + 1),
                                        result.isDefinitelyWritable(i + 1),
                                        result.isNullable(i + 1),
                                        result.isReadOnly(i + 1),
                                        result.isSearchable(i + 1),
                                        result.isSigned(i + 1),
                                        config);
        }
    }


    /**
     * Returns the name of the catalog for the column
     */
    public java.lang.String getCatalogName(int column)
        throws SQLException
    {
        // The column argument is 1-based in all accessors. Out-of-range values raise
        // ArrayIndexOutOfBoundsException rather than SQLException. On an instance built with the
        // no-argument constructor and never read, they raise NullPointerException.
        return i_columns[column - 1].getCatalogName();
    }


    /**
     * Returns the number of columns in the set
     */
    public int getColumnCount()
        throws SQLException
    {
        // Returns 0 on an instance that was never filled.
        return i_columnCount;
    }


    /**
     * Returns the number of characters required to display the column
     */
    public int getColumnDisplaySize(int column)
        throws SQLException
    {
        return i_columns[column - 1].getDisplaySize();
    }


    /**
     * Returns the "label" for the column - if set, the alias, otherwise the
     * actual column name.
     */
    public java.lang.String getColumnLabel(int column)
        throws SQLException
    {
        return i_columns[column - 1].getLabel();
    }


    /**
     * Returns the name of the column
     */
    public java.lang.String getColumnName(int column)
        throws SQLException
    {
        return i_columns[column - 1].getName();
    }


    /**
     * Returns the SQL type of the column
     */
    public int getColumnType(int column)
        throws SQLException
    {
        return i_columns[column - 1].getType();
    }


    /**
     * Returns the SQL type name of the column
     */
    public java.lang.String getColumnTypeName(int column)
        throws SQLException
    {
        return i_columns[column - 1].getTypeName();
    }


    /**
     * Returns the total number of digits in this type.
     *
     * For example, for BigDecimal "999.99D" would be 5.
     */
    public int getPrecision(int column)
        throws SQLException
    {
        return i_columns[column - 1].getPrecision();
    }



    /**
     * Returns the total number of digits in the fractional part of this
     * type.
     *
     * For example, for BigDecimal "999.99D" would be 2.
     */
    public int getScale(int column)
        throws SQLException
    {
        return i_columns[column - 1].getScale();
    }


    /**
     * Returns the name of the column's "schema" (really table owner)
     */
    public java.lang.String getSchemaName(int column)
        throws SQLException
    {
        return i_columns[column - 1].getSchemaName();
    }


    /**
     * Returns the name of the table for the column
     */
    public java.lang.String getTableName(int column)
        throws SQLException
    {
        return i_columns[column - 1].getTableName();
    }


    /**
     * Returns whether the column is automatically numbered and therefore
     * read-only
     */
    public boolean isAutoIncrement(int column)
        throws SQLException
    {
        return i_columns[column - 1].isAutoIncrement();
    }


    /**
     * Returns whether the column is case sensitive (for sorting)
     */
    public boolean isCaseSensitive(int column)
        throws SQLException
    {
        return i_columns[column - 1].isCaseSensitive();
    }


    /**
     * Returns whether the column is a cash value
     */
    public boolean isCurrency(int column)
        throws SQLException
    {
        return i_columns[column - 1].isCurrency();
    }


    /**
     * Returns whether a write on the column will definitely succeed
     */
    public boolean isDefinitelyWritable(int column)
        throws SQLException
    {
        return i_columns[column - 1].isDefinitelyWritable();
    }


    /**
     * Returns whether the column may contain NULL values or not
     */
    public int isNullable(int column)
        throws SQLException
    {
        return i_columns[column - 1].isNullable();
    }


    /**
     * Returns whether the column is read-only
     */
    public boolean isReadOnly(int column)
        throws SQLException
    {
        return i_columns[column - 1].isReadOnly();
    }


    /**
     * Returns whether the column is searchable (i.e. can be used in a WHERE
     * clause)
     */
    public boolean isSearchable(int column)
        throws SQLException
    {
        return i_columns[column - 1].isSearchable();
    }


    /**
     * Returns whether the column is a signed number
     */
    public boolean isSigned(int column)
        throws SQLException
    {
        return i_columns[column - 1].isSigned();
    }


    /**
     * Returns whether a write on the column may succeed
     */
    public boolean isWritable(int column)
        throws SQLException
    {
        return i_columns[column - 1].isWritable();
    }


    /**
     * Reads field values from an input stream
     */
    public void readExternal(ObjectInput i)
        throws IOException, ClassNotFoundException
    {
        // Get version number
        i.readInt();

        // Column count
        i_columnCount = i.readInt();

        // The column descriptions
        i_columns = new SCColumn[i_columnCount];
        // The read order must match writeExternal: version, count, then one column object per
        // slot. A negative count fails when the array is allocated.
        for (int c = 0; c < i_columnCount; c++) {
            i_columns[c] = (SCColumn)i.readObject();
        }
    }


    /**
     * Writes field values to an output stream
     */
    public void writeExternal(ObjectOutput o)
        throws IOException
    {
        // Write version number
        o.writeInt(VERSION_NUMBER);

        // Column count
        o.writeInt(i_columnCount);

        // The column descriptions
        for (int c = 0; c < i_columnCount; c++) {
            // The loop is bounded by i_columnCount, not the array length. Both constructors and
            // both readers keep the two equal.
            o.writeObject(i_columns[c]);
        }
    }


    /*
     * Additional methods
     */


    /**
     * Returns the index (1..n) of the column
     *
     * @exception SQLException if no column by that name
     */
    public int getColumnIndex(String columnName) throws SQLException {
        // Matching is exact and case-sensitive against the column name, not the label. With
        // duplicate names the first match wins. The result is 1-based.
        for (int cols=0;cols<i_columns.length;++cols)
            if (i_columns[cols].getName().equals(columnName))
                return(cols + 1);
        // Reached for any name not present, including null and names on an instance with no
        // columns.
        throw new SCSQLException("MSG_Column_not_found",columnName);
    }


    /*
     * Later JDBC methods
     */

    // Not implemented


    public String getColumnClassName(int column) throws SQLException { return null; }
    public boolean isWrapperFor(java.lang.Class<?> iface) throws SQLException { return false; }
    public <T> T unwrap(java.lang.Class<T> iface) throws SQLException { return null; }
}
