/*
 * Collects SQL type codes and names, mixing java.sql.Types values with driver-specific codes, plus
 * static helpers that normalise what a driver reports. coerceSqlTypeName rewrites a column's type
 * name when a reflective query on the driver's metadata object reports a national-character
 * column. coerceSqlType folds driver codes onto the set used by the rest of the package; one form
 * also weighs precision, scale, type name and configuration, the other takes only the code.
 * coerceSize picks a usable column size, and no member keeps changeable state.
 */
package com.brarerex.jdbc;

import com.brarerex.util.ConfigSet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

public class SCTypes
{
    static final String COPYRIGHT = "Copyright Harbor Data Ltd. 2000";

    public static final int SC_ARRAY = Types.ARRAY;

    public static final String S_ARRAY = "ARRAY";

    public static final int SC_BIGINT = Types.BIGINT;

    public static final String S_BIGINT = "BIGINT";

    public static final int SC_BINARY = Types.BINARY;

    public static final String S_BINARY = "BINARY";

    public static final int SC_BIT = Types.BIT;

    public static final String S_BIT = "BIT";

    public static final int SC_BLOB = Types.BLOB;

    /**
     * Both coerceSqlType overloads fold this code into SC_BLOB.
     */
    public static final int SC_BLOB400 = 13;		// Proprietary type code for BLOB

    public static final String S_BLOB = "BLOB";

    public static final int SC_BOOLEAN = Types.BOOLEAN;

    public static final String S_BOOLEAN = "BOOLEAN";

    public static final int SC_CHAR = Types.CHAR;

    public static final String S_CHAR = "CHAR";

    public static final int SC_CLOB = Types.CLOB;

    public static final String S_CLOB = "CLOB";

    public static final int SC_DATALINK = Types.DATALINK;

    public static final String S_DATALINK = "DATALINK";

    public static final int SC_DATE = Types.DATE;

    public static final String S_DATE = "DATE";

    /**
     * Neither coerceSqlType overload has a case for this code or for SC_V2TIME, so both return
     * them unchanged through default.
     */
    public static final int SC_V2DATE = 9;

    public static final int SC_DBCLOB = 15;	// Proprietary type code for Double Byte Character Large Objects
	
    public static final String S_DDBCLOB = "DBCLOB";
	
    public static final int SC_DECIMAL = Types.DECIMAL;

    public static final String S_DECIMAL = "DECIMAL";

    public static final int SC_DOUBLE = Types.DOUBLE;

    public static final String S_DOUBLE = "DOUBLE";

    public static final int SC_FLOAT = Types.FLOAT;

    public static final String S_FLOAT = "FLOAT";

    /**
     * Mapped to SC_NCHAR by both coerceSqlType overloads; SC_VARGRAPHIC likewise goes to
     * SC_NVARCHAR.
     */
    public static final int SC_GRAPHIC = 95;

    public static final String S_GRAPHIC = "GRAPHIC";
    
    /**
     * SC_WCHAR and SC_WVARCHAR become SC_NCHAR and SC_NVARCHAR in both coerceSqlType overloads.
     */
    public static final int SC_WCHAR = 17;

    public static final String S_WCHAR = "WCHAR";
    
    public static final int SC_WVARCHAR = 18;

    public static final String S_WVARCHAR = "WVARCHAR";

    public static final int SC_INTEGER = Types.INTEGER;

    public static final String S_INTEGER = "INTEGER";

    public static final int SC_JAVA_OBJECT = Types.JAVA_OBJECT;

    public static final String S_JAVA_OBJECT = "JAVA_OBJECT";

    public static final int SC_LONGVARBINARY = Types.LONGVARBINARY;

    public static final String S_LONGVARBINARY = "LONGVARBINARY";

    public static final int SC_LONGVARCHAR = Types.LONGVARCHAR;

    public static final String S_LONGVARCHAR = "LONGVARCHAR";

    public static final int SC_NULL = Types.NULL;

    public static final String S_NULL = "NULL";

    public static final int SC_NUMERIC = Types.NUMERIC;

    public static final String S_NUMERIC = "NUMERIC";

    public static final int SC_OTHER = Types.OTHER;

    public static final String S_OTHER = "OTHER";

    public static final int SC_REAL = Types.REAL;

    public static final String S_REAL = "REAL";

    public static final int SC_REF = Types.REF;

    public static final String S_REF = "REF";

    public static final int SC_SMALLINT = Types.SMALLINT;

    public static final String S_SMALLINT = "SMALLINT";

    public static final int SC_STRUCT = Types.STRUCT;

    public static final String S_STRUCT = "STRUCT";

    public static final int SC_TIME = Types.TIME;

    public static final String S_TIME = "TIME";

    public static final int SC_V2TIME = 10;

    public static final int SC_TIMESTAMP = Types.TIMESTAMP;

    public static final String S_TIMESTAMP = "TIMESTAMP";

    /**
     * Type code given to SCTimestampRowValues columns; both coerceSqlType overloads turn it into
     * SC_TIMESTAMP, and S_V2TIMESTAMP is its name.
     */
    public static final int SC_V2TIMESTAMP = 11;

    public static final String S_V2TIMESTAMP = "DATETIME";

    public static final int SC_TINYINT = Types.TINYINT;

    public static final String S_TINYINT = "TINYINT";

    public static final int SC_VARBINARY = Types.VARBINARY;

    public static final String S_VARBINARY = "VARBINARY";

    public static final int SC_VARCHAR = Types.VARCHAR;

    public static final String S_VARCHAR = "VARCHAR";

    public static final int SC_VARGRAPHIC = 96;
    
    public static final String S_VARGRAPHIC = "VARGRAPHIC";
    
    /**
     * SC_NCHAR, SC_NVARCHAR and SC_NLONGVARCHAR are the targets of the national-character mappings
     * in coerceSqlType, and S_NCHAR and S_NVARCHAR are the names coerceSqlTypeName puts in.
     */
    public static final int SC_NCHAR = -8;

    public static final String S_NCHAR = "NCHAR";

    public static final int SC_NVARCHAR = -9;

    public static final String S_NVARCHAR = "NVARCHAR";
    
    public static final int SC_NLONGVARCHAR = -10;
    
    public static final String S_NLONGVARCHAR = "NLONGVARCHAR";
    
    /**
     * This method returns the SQL type name reported by the database accounting
     * for specifics about the implementations of various drivers and databases.
     *
     * @param meta  ResultSetMetaData object.
     * @param i     column index.
     * @return      Returns the actual database column type name.
     */
    public static String coerceSqlTypeName(ResultSetMetaData meta, int i) throws SQLException 
    {
        // The reported name is compared ignoring case, and the reflective check runs only after a
        // name matches, so other columns never reach it. Any other name, or a column the check
        // rejects, is returned exactly as the driver reported it.
        String name = meta.getColumnTypeName(i);
        // directly support Oracle NCHAR and NVARCHAR2
		if (name.equalsIgnoreCase(S_CHAR) && isOracleUnicode(meta, i)) {
			name = S_NCHAR;
		}
		else if (name.equalsIgnoreCase("VARCHAR2") && isOracleUnicode(meta, i)) {
			name = S_NVARCHAR;
		}
        return name;
    }

    /**
     * This method returns true if the column type is Oracle NCHAR or NVARCHAR2
     *
     * @param meta ResultSetMetaData object
     * @param idx index of the column
     * @return true if the column is either Oracle NCHAR or NVARCHAR2
     */
    public static boolean isOracleUnicode(ResultSetMetaData meta, int idx) throws SQLException
    {
		// The exact class name is compared, so a subclass of that metadata class or a wrapper
		// around it returns false without any reflection.
		Class impl = meta.getClass();
		if (!impl.getName().equals("oracle.jdbc.driver.OracleResultSetMetaData")) {
			return false;
		}

		// call Oracle driver method isNCHAR on the ResultSetMetaData object
		// using introspection instead to avoid source code dependency on Oracle driver
		boolean result = false;
		try {
			// getMethod finds only a public method named isNCHAR with one int parameter; the index
			// is boxed for invoke, which unboxes it for the call.
			Method method = impl.getMethod("isNCHAR", new Class[] { Integer.TYPE });
			Object obj = method.invoke(meta, new Object[] { new Integer(idx) });
			// A result that is not a Boolean, null included, leaves the answer false.
			if (obj instanceof Boolean) {
				result = ((Boolean)obj).booleanValue();
			}
		} catch (NoSuchMethodException ex) {
		} catch (InvocationTargetException ex) {
		} catch (IllegalAccessException ex) {
		}

		// A missing or inaccessible method, or an exception thrown inside isNCHAR, ends here as
		// false, because the handlers above are empty.
		return result;
	}

    /**
     * Form used when the column's precision, scale and type name are known. Most codes come back
     * unchanged, and the rest are folded onto a standard or national-character code as the cases
     * below show. props is read only for the three binary codes.
     */
    static int coerceSqlType(int type, int precision, int scale, String typeName, ConfigSet props)
    {
        int coercedType = type;

        // Every case label must be a distinct constant, so giving a new or changed SC_ code the
        // value of another listed code stops this switch from compiling.
        switch (type)
        {
            case SCTypes.SC_ARRAY:		// 2003
            case SCTypes.SC_BIT:
            case SCTypes.SC_TINYINT:
            case SCTypes.SC_SMALLINT:
            case SCTypes.SC_INTEGER:
            case SCTypes.SC_BIGINT:
            case SCTypes.SC_NCHAR:
            case SCTypes.SC_NVARCHAR:
            case SCTypes.SC_NLONGVARCHAR:
            case SCTypes.SC_FLOAT:
            case SCTypes.SC_REAL:
            case SCTypes.SC_DOUBLE:
            case SCTypes.SC_DECIMAL:    // 3
            case SCTypes.SC_NULL:   // 0
            case SCTypes.SC_JAVA_OBJECT: // 2000
            case SCTypes.SC_DATE:
            case SCTypes.SC_TIME:
            case SCTypes.SC_TIMESTAMP:
            case SCTypes.SC_CLOB:
            case SCTypes.SC_BLOB:
            case SCTypes.SC_BOOLEAN:
            case SCTypes.SC_DATALINK:
            case SCTypes.SC_DBCLOB:	// 15 Proprietary type code for Double Byte Character Large Objects
                break;

            case SCTypes.SC_CHAR:
                break;

            case SCTypes.SC_LONGVARCHAR: // -1
                // The type name is matched ignoring case, so ntext and NTEXT both become
                // SC_NLONGVARCHAR.
                if (typeName != null && typeName.equalsIgnoreCase("ntext"))
                {
                    coercedType = SCTypes.SC_NLONGVARCHAR;
                }
                break;

            case SCTypes.SC_BLOB400:
                coercedType = SCTypes.SC_BLOB;
                break;

            case SCTypes.SC_NUMERIC: // 2
                // A NUMERIC with neither precision nor scale, or with scale -127, is reported as
                // DOUBLE; NUMERIC(10,2) stays NUMERIC.
                if (precision == 0 && scale == 0) {
                        coercedType = SCTypes.SC_DOUBLE;
                }
                else if (scale == -127)
                {
                    coercedType = SCTypes.SC_DOUBLE;
                }
                break;

            case SCTypes.SC_GRAPHIC:  // 95
		coercedType = SCTypes.SC_NCHAR;
                break;

            case SCTypes.SC_VARGRAPHIC: // 96
                coercedType = SCTypes.SC_NVARCHAR;
                break;

            case SCTypes.SC_VARBINARY: // -3
            case SCTypes.SC_LONGVARBINARY: // -4
            {
                // The setting defaults to "true" and is compared after uppercasing, so any
                // spelling of true, or no setting, gives character data (VARCHAR here, CHAR for
                // BINARY below), while any other value keeps the binary code.
                String translate_binary = props.getValue("translate binary", "true");
                if (translate_binary.toUpperCase().equals("TRUE"))
                {
                    coercedType = SCTypes.SC_VARCHAR;
                }
                break;
            }

            case SCTypes.SC_BINARY: // -2
            {
                String translate_binary = props.getValue("translate binary", "true");
                if (translate_binary.toUpperCase().equals("TRUE"))
                {
                    coercedType = SCTypes.SC_CHAR;
                }
                break;
            }

            case SCTypes.SC_VARCHAR:
                break;

            case SCTypes.SC_OTHER: // 1111
            {
                // Only the exact, case-sensitive name ROWID becomes SC_NCHAR; other columns of
                // this code keep 1111.
                if (typeName != null && typeName.equals("ROWID"))
                {
                    coercedType = SCTypes.SC_NCHAR;
                }
                break;
            }

            case SCTypes.SC_V2TIMESTAMP:
                coercedType = SC_TIMESTAMP;
                break;
                
            case SCTypes.SC_WCHAR:
                coercedType = SCTypes.SC_NCHAR;
                break;
            
            case SCTypes.SC_WVARCHAR:
                coercedType = SCTypes.SC_NVARCHAR;
                break;

            // Unknown codes, SC_STRUCT and SC_REF come back unchanged.
            case SCTypes.SC_STRUCT:
            case SCTypes.SC_REF:
            default:
                break;
        }

        return coercedType;
    }

    /**
     * Form for when only the code is known. Unlike the five-argument form, it always maps SC_OTHER
     * to SC_CHAR and leaves NUMERIC, the binary codes and LONGVARCHAR unchanged.
     */
    public static int coerceSqlType(int type) 
    {
        int coercedType = type;

        switch (type) 
        {
            // No change
            case SC_ARRAY:		// 2003
            case SC_BIT:
            case SC_CHAR:
            case SC_FLOAT:
            case SC_REAL:
            case SC_DOUBLE:
            case SC_NULL:		// 0
            case SC_DATE:
            case SC_TIME:
            case SC_TIMESTAMP:
            case SC_CLOB:
            case SC_BLOB:
            case SC_BOOLEAN:
            case SC_DATALINK:
            case SC_DBCLOB:	// 15 Proprietary type code for Double Byte Character Large Objects

            case SC_TINYINT:
            case SC_SMALLINT:
            case SC_LONGVARBINARY:
            case SC_VARBINARY:
            case SC_LONGVARCHAR:
            case SC_BIGINT:
            case SC_DECIMAL:
            case SC_INTEGER:
            case SC_VARCHAR:
            case SC_NLONGVARCHAR:
            case SC_NCHAR:
            case SCTypes.SC_NVARCHAR:
            case SC_STRUCT:
            case SC_REF:
                break;

            // Change
            case SC_GRAPHIC:  // 95
                coercedType = SCTypes.SC_NCHAR;
                break;

            case SC_BLOB400:
                coercedType = SC_BLOB;
                break;
                
            case SC_VARGRAPHIC: // 96
                coercedType = SCTypes.SC_NVARCHAR;
                break;

            case SC_NUMERIC:    // 2
                break;


            case SC_OTHER: // 1111
            {
                coercedType = SC_CHAR;
                break;
            }

            case SCTypes.SC_V2TIMESTAMP:
                coercedType = SC_TIMESTAMP;
                break;
	    
            case SC_WCHAR:
            {
                coercedType = SCTypes.SC_NCHAR;
                break;
            }
                    
            case SC_WVARCHAR:
                coercedType = SCTypes.SC_NVARCHAR;
                break;

            default:
                break;
        }
        return coercedType;
    }

    /**
     * Takes size when it is positive, else displaySize. Only a column named exactly ROWID with
     * code SC_OTHER or SC_NCHAR is then adjusted, and a size below 2 becomes 20. Example: size 0,
     * displaySize 1, SC_OTHER, ROWID gives 20, while the same with displaySize 18 gives 18.
     */
    static int coerceSize(int type, int displaySize, int size, String typeName) {

        int coercedSize = size;
        if (coercedSize <= 0)
        {
            coercedSize = displaySize;
        }

        switch (type) 
        {
            case SC_OTHER: // 1111
            {
                if (typeName != null && typeName.equals("ROWID") && coercedSize < 2)
                {
                    coercedSize = 20;
                }
                break;
            }
            
			// The same rule covers SC_NCHAR, the code that the five-argument coerceSqlType gives a
			// ROWID column reported as SC_OTHER.
			case SC_NCHAR:
			{
				if (typeName != null && typeName.equals("ROWID") && coercedSize < 2)
				{
				    coercedSize = 20;
				}
				break;
			}

            default:
                break;
        }

        return coercedSize;
    }



}
