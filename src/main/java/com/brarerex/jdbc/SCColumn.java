package com.brarerex.jdbc;

import com.brarerex.QualifiedColumnName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.util.ConfigSet;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
* Class: SCColumn.
* <p>
*
* Describes a column of a result set.
*
* @see       SCRow
* @see       SCResultSet
*/

public class SCColumn implements Externalizable
{

	static final String COPYRIGHT = "Copyright Example Software 1998";
	
	/**
	 * Externalized streams carry this value; changing it makes streams written with the old value
	 * unreadable.
	 */
	static final long serialVersionUID = -4248390434684787769L;

	// version number written at the start of the externalized form
	static final int VERSION_NUMBER = 71000;
	/**
	 * Appended by toString and toNativeString only when i_nullable is 0.
	 */
	public static final String S_NOTNULL = "NOT NULL";
	public static final String S_FOR_BIT_DATA = "FOR BIT DATA";

	/**
	 * The column name.
	 *
	 * @serial The serialized value.
	 */
	private QualifiedColumnName i_name;

	/**
	 * The column label.
	 *
	 * @serial The serialized value.
	 */
	private String i_label;

	/**
	 * The catalog name.
	 *
	 * @serial The serialized value.
	 */
	private String i_catalogName;

	/**
	 * The column type.
	 *
	 * @serial The serialized value.
	 */
	private int i_nativeType;

	/**
	 * Type code derived by SCTypes.coerceSqlType from the driver's code held in i_nativeType.
	 * getType and both string forms use this one.
	 */
	private int i_type;
	/**
	 * The column size.
	 *
	 * @serial The serialized value.
	 */
	private int i_size;

	/**
	 * The column display size.
	 *
	 * @serial The serialized value.
	 */
	private int i_displaySize;

	/**
	 * The column scale.
	 *
	 * @serial The serialized value.
	 */
	private int i_scale;

	/**
	 * The column type name.
	 *
	 * @serial The serialized value.
	 */
	private String i_typeName;

	/**
	 * Holds a ResultSetMetaData nullability constant. The metadata constructor stores
	 * columnNullableUnknown when the driver cannot answer.
	 */
	private int i_nullable;
	private boolean i_isAutoIncrement;
	private boolean i_isCaseSensitive;
	private boolean i_isSearchable;
	private boolean i_isCurrency;
	private boolean i_isSigned;
	private boolean i_isReadOnly;
	private boolean i_isWritable;
	private boolean i_isDefinitelyWritable;

	/**
	 * Not externalized: after readExternal, i_trace is null and i_traceEnabled is false.
	 */
	private Trace i_trace;
	private boolean i_traceEnabled;


/**
 * Constructs an SCColumn object.
 */
public SCColumn()
{
    // Public no-arg constructor required by Externalizable. Columns start writable, with every
    // other flag false.
    i_isAutoIncrement = false;
    i_isCaseSensitive = false;
	i_isSearchable = false;
	i_isCurrency = false;
	i_isSigned = false;
	i_isReadOnly = false;
	i_isWritable = true;
	i_isDefinitelyWritable = false;
	i_traceEnabled = false;
}

/**
 * Reads column iPos, counted from 1, from driver metadata. Catalog, table and schema, label and
 * the last four flags survive driver failures. Display size, type, precision, scale and the first
 * four flags do not, so their SQLException propagates.
 */
public SCColumn (ResultSetMetaData rsmd, int iPos, ConfigSet cProps) throws SQLException
{
	this();

	String catalogName = null;
	String tableName=null;
	String schemaName = null;
	String colName = null;
	
	try
	{
		i_catalogName = rsmd.getCatalogName(iPos);
	}catch (Throwable thr)
	{
		i_catalogName = null;
	}

	// Kept non-null because writeExternal writes it with writeUTF, which rejects null.
	if(i_catalogName == null)
		i_catalogName = "";

	catalogName = i_catalogName;
	
	i_displaySize = rsmd.getColumnDisplaySize(iPos);
	/*
	  "getColumnName()" throws a SQLException if this function is
	  not supported.

	  If this function is not supported, use "getColumnLabel()"
	*/
	try
	{
		colName = rsmd.getColumnName(iPos);
	}
	catch(SQLException sqle)
	{ 
		colName = rsmd.getColumnLabel(iPos);
	}
		
	/*
	  "getTableName()" or "getSchemaName()" may fail on some drivers;
	  fall back to an unqualified column name.
	*/
	try
	{
		tableName = rsmd.getTableName(iPos);
		schemaName = rsmd.getSchemaName(iPos);
		i_name = QualifiedColumnName.createQualifiedColumnNameAsIs(colName, tableName, schemaName, catalogName);
	}catch(Throwable thr2)
	{
		// If either lookup fails, only the column part is kept, with table, schema and catalog
		// empty even when the catalog was read.
		i_name = QualifiedColumnName.createQualifiedColumnNameAsIs(colName, "", "", "");
	}
	
	// Labels ending in NUL characters have them blanked and trimmed;
	// if no label is available the column name is used.
	try
	{
		i_label = rsmd.getColumnLabel(iPos);
		// Only a trailing NUL triggers cleanup, and then every NUL becomes a blank before
		// trimming: "ABC\0\0" gives "ABC".
		if(i_label != null && i_label.endsWith("\0"))
			i_label = i_label.replace('\0', ' ').trim();
	}catch(Exception sqle)
	{
		// Uses i_name, so the name must be built before the label.
		i_label = i_name.getColumnName();
	}
	
	i_nativeType = rsmd.getColumnType(iPos);
	// Type name and scale are set before coerceSize and coerceSqlType, which take them as inputs.
	i_typeName = SCTypes.coerceSqlTypeName(rsmd, iPos);
	i_size = SCTypes.coerceSize(i_nativeType, i_displaySize,
		rsmd.getPrecision(iPos), i_typeName);
	i_scale = rsmd.getScale(iPos);
	i_type = SCTypes.coerceSqlType(i_nativeType, rsmd.getPrecision(iPos), 
	i_scale, i_typeName, cProps);

	i_isAutoIncrement = rsmd.isAutoIncrement(iPos);
	i_isCaseSensitive = rsmd.isCaseSensitive(iPos);
	i_isCurrency = rsmd.isCurrency(iPos);
	i_isDefinitelyWritable = rsmd.isDefinitelyWritable(iPos);

	try {i_nullable	= rsmd.isNullable(iPos);}
	catch(SQLException sqle)
	{
		i_nullable = ResultSetMetaData.columnNullableUnknown;
	}
	try {i_isReadOnly = rsmd.isReadOnly(iPos);}
	catch(SQLException sqle)
	{
		i_isReadOnly = false;
	}
	try{i_isSearchable = rsmd.isSearchable(iPos);}
	catch(SQLException sqle)
	{
		i_isSearchable = false;
	}
	try{i_isSigned = rsmd.isSigned(iPos);}
	catch(SQLException sqle)
	{
		i_isSigned = false;
	}
	
	i_trace = TraceImpl.createTrace(cProps);
	// The trace level is sampled once here; later level changes do not affect this column.
	i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 2L, null);

	if (i_traceEnabled)
	{
		StringBuffer sb = new StringBuffer("Column name=" + i_name + ",");
		sb.append("Column type="+ i_type + ",");
		sb.append("Column native type="+ i_nativeType + ",");
		sb.append("Column native type name="+ i_typeName);
		sb.append("Column Label="+i_label);
		
		i_trace.println("JDBC", 2L, null, sb.toString() );
	}
}

/**
 * Builds a column from given values without a driver. precision is not kept and only feeds the
 * derived size and type. This constructor writes no trace output.
 */
public SCColumn (String catalogName, int displaySize, String label, String name,
				 String tableName, String schemaName,
				 int type, String typeName, int precision, int scale,
				 boolean isAutoIncrement, boolean isCaseSensitive, boolean isCurrency, boolean isDefinitelyWritable, int isNullable, 
				 boolean isReadOnly, boolean isSearchable, boolean isSigned, ConfigSet cProps)
					throws SQLException
{
	this();

	i_catalogName = catalogName;
	
	if(i_catalogName == null)
		i_catalogName = "";
		
	i_displaySize = displaySize;
	
	i_label = label;
	if(i_label!= null && i_label.endsWith("\0"))
		i_label = i_label.replace('\0',' ').trim();
		
	i_name = QualifiedColumnName.createQualifiedColumnNameAsIs(name, tableName, schemaName, catalogName);
	
	i_nativeType = type;
	i_typeName = typeName;
	i_size = SCTypes.coerceSize(i_nativeType, i_displaySize, precision, i_typeName);
	i_scale = scale;
	i_type = SCTypes.coerceSqlType(i_nativeType, precision, i_scale, i_typeName, cProps);
	i_isAutoIncrement = isAutoIncrement;
	i_isCaseSensitive = isCaseSensitive;
	i_isCurrency = isCurrency;
	i_isDefinitelyWritable = isDefinitelyWritable;
	i_nullable = isNullable;
	i_isReadOnly = isReadOnly;
	i_isSearchable = isSearchable;
	i_isSigned = isSigned;
	i_isWritable = true;


	i_trace = TraceImpl.createTrace(cProps);
	i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 2L, null);

	
}

public boolean isAutoIncrement()
{
	return i_isAutoIncrement;
}

public boolean isCaseSensitive()
{
	return i_isCaseSensitive;
}

public boolean isSearchable()
{
	return i_isSearchable;
}

public boolean isCurrency()
{
	return i_isCurrency;
}

public boolean isSigned()
{
	return i_isSigned;
}

/**
 * Returns the display size of the column.
 *
 * @return The display size.
 */
public int getDisplaySize()
{
    return i_displaySize;
}

public String getLabel()
{
    return i_label;
}

/**
 * Returns the name of the column.
 *
 * @return The name.
 */
public String getName()
{
    return i_name.getColumnName();
}

public String getTableName()
{
    return i_name.getTableName();
}

public String getSchemaName()
{
    return i_name.getSchemaName();
}

public String getCatalogName()
{
    return i_catalogName;
}

/**
 * Returns the size of the column.
 *
 * @return The size.
 */
public int getPrecision()
{
    // Returns the size derived by SCTypes.coerceSize, not the raw precision.
    return i_size;
}

/**
 * Returns the scale of the column.
 *
 * @return The scale.
 */
public int getScale()
{
    return i_scale;
}

/**
 * Returns the type of the column.
 *
 * @return The type.
 */
public int getType()
{
    return i_type;
}

/**
 * Returns the type name of the column.
 *
 * @return The type name.
 */
public String getTypeName()
{
    return i_typeName;
}

public int isNullable()
{
    return i_nullable;
}

public boolean isReadOnly()
{
    return i_isReadOnly;
}

public boolean isWritable()
{
    return i_isWritable;
}

public boolean isDefinitelyWritable()
{
    return i_isDefinitelyWritable;
}

    
/**
 * Returns the contents of the SCColumn as a String.
 * @return The String.
 */
public String toString ()
{
    StringBuffer sb = new StringBuffer(i_name.getColumnName());
	sb.append(" ");
    sb.append(i_typeName).append(" ");
    // Codes -9, -8, -3, -2, 1 and 12 add the size; 2 and 3 add size and scale; other codes add
    // nothing. A column C with code 3, size 10, scale 2 and i_nullable 0 gives "C <type name> 10 2
    // NOT NULL".
    switch (i_type) {
      case -9:
      case -8:
      case -3:
      case -2:
      case 1:
      case 12:
              sb.append(i_size).append(" ");
              break;
      case 2:
      case 3:
            sb.append(i_size).append(" ").append(i_scale).append(" ");
            break;
      default:
            break;
    }
    if ( i_nullable == 0 )
        sb.append(S_NOTNULL);
    
    return sb.toString();
}

/**
 * Returns the column as a native column definition.
 * @return The String.
 */
public String toNativeString ()
{
    StringBuffer sb = new StringBuffer(i_name.getColumnName());
    sb.append(" ");

	// Codes -4, -3 and -2 emit fixed keywords with FOR BIT DATA instead of i_typeName, so code -3
	// with size 20 gives "C VARCHAR(20) FOR BIT DATA". Unlisted codes produce only the column
	// name.
	switch (i_type)
	{
	case -10:
	case -7:
	case -6:
	case -5:
	case -1:
	case 0:
	case 4:
	case 5:
	case 6:
	case 7:
	case 8:
	case 15:
	case 16:
	case 70:
	case 91:
	case 92:
	case 93:
	case 1111:
	case 2004:
	case 2005:
        sb.append(i_typeName).append(" ");
        break;

	case -9:
	case -8:
	case 1:
	case 12:
		sb.append(i_typeName).append("(");
		sb.append(i_size).append(")");
		break;

	case -4:
		sb.append("LONG VARCHAR").append(" ");
		sb.append(S_FOR_BIT_DATA);
		break;

	case -3:
		sb.append("VARCHAR").append("(");
		sb.append(i_size).append(") ");
		sb.append(S_FOR_BIT_DATA);
		break;

	case -2:
		sb.append("CHAR").append("(");
		sb.append(i_size).append(") ");
		sb.append(S_FOR_BIT_DATA);
		break;

	case 2:
	case 3:
		sb.append(i_typeName).append("(");
		sb.append(i_size).append(",").append(i_scale).append(")");
		break;

	default:
		break;
	}
	if (i_nullable == 0)
		sb.append(" ").append(S_NOTNULL);
    return sb.toString();
}
    
	public void readExternal(ObjectInput oi)
						 throws IOException, ClassNotFoundException
	{

		// The version is read and discarded. Every field after it must keep writeExternal's order
		// and types.
		oi.readInt();

		i_name = (QualifiedColumnName)oi.readObject();
		i_label = oi.readUTF();
		i_catalogName = oi.readUTF();
		i_typeName = oi.readUTF();
		i_nativeType = oi.readInt();
		i_type = oi.readInt();
		i_size = oi.readInt();
		i_displaySize = oi.readInt();
		i_scale = oi.readInt();
		i_nullable = oi.readInt();
		i_isAutoIncrement = oi.readBoolean();
		i_isCaseSensitive = oi.readBoolean();
		i_isSearchable = oi.readBoolean();
		i_isCurrency = oi.readBoolean();
		i_isSigned = oi.readBoolean();
		i_isReadOnly = oi.readBoolean();
		i_isWritable = oi.readBoolean();
		i_isDefinitelyWritable = oi.readBoolean();
		
	}

	public void writeExternal(ObjectOutput oo)
						  throws IOException
	{

		// writeUTF rejects a null label or type name, and strings over 65535 encoded bytes,
		// failing the whole write.
		int version = VERSION_NUMBER;
		oo.writeInt(version);

		
		oo.writeObject(i_name);
		oo.writeUTF(i_label);
		oo.writeUTF(i_catalogName);
		oo.writeUTF(i_typeName);
		oo.writeInt(i_nativeType);
		oo.writeInt(i_type);
		oo.writeInt(i_size);
		oo.writeInt(i_displaySize);
		oo.writeInt(i_scale);
		oo.writeInt(i_nullable);
		oo.writeBoolean(i_isAutoIncrement);
		oo.writeBoolean(i_isCaseSensitive);
		oo.writeBoolean(i_isSearchable);
		oo.writeBoolean(i_isCurrency);
		oo.writeBoolean(i_isSigned);
		oo.writeBoolean(i_isReadOnly);
		oo.writeBoolean(i_isWritable);
		oo.writeBoolean(i_isDefinitelyWritable);
	}
}
