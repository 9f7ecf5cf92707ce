package com.brarerex;

import com.brarerex.custom.OS400DBCacheManager;
import com.brarerex.custom.OS400ExtraColumnInfo;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Connection;
import java.sql.SQLException;

/**
*
* A fully qualified column name represents the
* unique/fully qualified column name and table from a table.
*
* This subclass exists because of the dual and quadra personality
* of column and table names, as well as the qualified nature of OS/400
* object names.
*
**/
public class OS400QualifiedColumnName extends QualifiedColumnName
{
    static final String COPYRIGHT = "Copyright Northwind Ltd. 1998, 2000";
    static final long serialVersionUID = 1302289387543418003L;
    
    /**
     * This is transient and readExternal only reads the superclass state, so after deserialization
     * it is null until resolved again.
     */
    private transient String i_alternateColumnName;
    
    public OS400QualifiedColumnName()
    {
        super();
    }
    
    /**
     * If tableName is null, no qualified table is set at all.
     */
    OS400QualifiedColumnName(String columnName, String tableName, String schemaName, String catalogName, boolean validate)
    {
        super();
        setColumnName(columnName, validate);
        if (tableName != null)
        {
            setQualifiedTableName(new OS400QualifiedTableName(tableName, schemaName, catalogName, validate));
        }
    }
    
    public OS400QualifiedColumnName(String columnName, String OS400ColumnName, String tableName, String OS400TableName, String schemaName, String catalogName)
    {
        super();
        setColumnName(columnName, true);
        i_alternateColumnName = OS400ColumnName;
        setQualifiedTableName(new OS400QualifiedTableName(tableName, schemaName, catalogName, OS400TableName, true));
    }
    
    public String getAlternateColumnName()
    {
        return i_alternateColumnName;
    }
    
    public void setAlternateColumnName(String altName)
    {
        i_alternateColumnName = altName;
    }
    
    public void setAlternateColumnNameNull()
    {
        i_alternateColumnName = null;
    }
    
    /**
     * Resolves at most once. Every path leaves a non-null alternate, so later calls return at
     * once. On a cache miss the column uses its own name and the table resolves its own alternate;
     * on SQLException the table is left untouched.
     */
    public void setAlternateColumnName(Connection con, ConfigSet config)
    {
        if (i_alternateColumnName != null) return;
        
        try 
        {
            OS400ExtraColumnInfo ei = OS400DBCacheManager.getExtraColumnInfo(con, this, config);
            if (ei == null)
            {
                i_alternateColumnName = getColumnName();
                OS400QualifiedTableName qt = (OS400QualifiedTableName)getQualifiedTableName();
                qt.setAlternateTableName(con);  
                setQualifiedTableName(qt);				
                return;
            }
						
            String columnName = ei.getName();
            // If the cache's name equals ours, our name is the long one and the alternate is the
            // cache's OS/400 name. Otherwise the cache's name becomes the alternate.
            if (columnName.equals(getColumnName()))
            {
                i_alternateColumnName = ei.getOS400Name();
            }
            else 
            {
                i_alternateColumnName = columnName;
            }
						
            String tableName = ei.getTableName();
            // If the table names match, the OS/400 table name is kept as the system alternate.
            // Otherwise that name becomes the table name, and the cache's name is stored as a
            // non-system alternate.
            if (tableName.equals(getTableName()))
            {
                setQualifiedTableName(new OS400QualifiedTableName(tableName, ei.getSchemaName(), ei.getCatalogName(), ei.getOS400TableName(), true)); 
            }
            else 
            {
				
                setQualifiedTableName(new OS400QualifiedTableName(ei.getOS400TableName(), ei.getSchemaName(), ei.getCatalogName(), tableName, false));
            }				
        } 
        catch (SQLException sqle) 
        {
            i_alternateColumnName = getColumnName(); 
        }
    }    

    /**
     * Same resolution as above, but read from the given cache manager instead of through a
     * connection.
     */
    public void setAlternateColumnName(OS400DBCacheManager csMgr)
    {
        if (i_alternateColumnName != null) return;
        
        try 
        {
            OS400ExtraColumnInfo ei = csMgr.getColumnInfo(this);
            if (ei == null)
            {
                i_alternateColumnName = getColumnName();
                OS400QualifiedTableName qt = (OS400QualifiedTableName)getQualifiedTableName();
                qt.setAlternateTableName(csMgr);  
                setQualifiedTableName(qt);				
                return;
            }
						
            String columnName = ei.getName();
            if (columnName.equals(getColumnName()))
            {
                i_alternateColumnName = ei.getOS400Name();
            }
            else 
            {
                i_alternateColumnName = columnName;
            }
						
            String tableName = ei.getTableName();
            if (tableName.equals(getTableName()))
            {
                setQualifiedTableName(new OS400QualifiedTableName(tableName, ei.getSchemaName(), ei.getCatalogName(), ei.getOS400TableName(), true)); 
            }
            else 
            {
				
                setQualifiedTableName(new OS400QualifiedTableName(ei.getOS400TableName(), ei.getSchemaName(), ei.getCatalogName(), tableName, false));
            }				
        } 
        catch (SQLException sqle) 
        {
            i_alternateColumnName = getColumnName(); 
        }
    }    
    
    /**
    *
    * Compares this qualified column name with another fully qualified column name
    * <p>
    * 1) if either has a qualified table and both don't have the same one, return false
    * 2) if the column names match, return true
    * 3) attempt to match the column names against the alternate names, if one matches,
    *    return true, no match, return false
    *
    * @param obj An object which is a fully qualified column name to compare
    * @return true/false per 1) - 3) above
    *
    **/
    public boolean equals(Object obj)
    {
        boolean retVal = false;
        
	// Only another OS400QualifiedColumnName can be equal. Both tables must be absent, or both
	// present and equal.
	if (obj instanceof OS400QualifiedColumnName)
	{
	   OS400QualifiedColumnName comparand = (OS400QualifiedColumnName) obj;
	   final QualifiedTableName otherQualifiedTable = comparand.getQualifiedTableName();
	   final QualifiedTableName thisQualifiedTable = getQualifiedTableName();
	   
	   if (otherQualifiedTable != null && thisQualifiedTable != null)
	   {
	      if (!thisQualifiedTable.equals(otherQualifiedTable))
	         return false;
	   }
	   else if ((otherQualifiedTable == null && thisQualifiedTable != null) ||
		    (otherQualifiedTable != null && thisQualifiedTable == null))
	   {
	      return false;
	   }


           final String otherColumn = comparand.getColumnName();
           final String thisColumn = getColumnName();
           
           if (thisColumn.equals(otherColumn)) return true;
           
           String otherAlternate = comparand.getAlternateColumnName();
           String thisAlternate = getAlternateColumnName();
           
           // If the plain names differ and neither side has an alternate, this throws instead of
           // returning false. Alternates must be resolved before such objects are compared or put
           // in collections.
           if (thisAlternate == null && otherAlternate == null)
           {
              throw new RuntimeException("Can't compare");
           }
           
           // A missing alternate falls back to the column's own name. E.g. "CUSTNO" with no
           // alternate equals "CUSTOMER_NUMBER" whose alternate is "CUSTNO".
           if (thisAlternate == null) thisAlternate = thisColumn;
           if (otherAlternate == null) otherAlternate = otherColumn;

           //check for alt. matches
           if (thisColumn.equals(otherAlternate)) return true;
           if (thisAlternate.equals(otherColumn)) return true;
	}
	return retVal;
    }
    
    public Object clone() throws CloneNotSupportedException
    {
    	// The copy gets a new table built from the names alone, so the table's alternate and
    	// logical-file data are not carried over; only the column alternate is.
    	OS400QualifiedColumnName q = new OS400QualifiedColumnName(getColumnName(), getTableName(), getSchemaName(), getCatalogName(), true);
    	q.i_alternateColumnName = getAlternateColumnName();
    	return q;
    }
    
    // -----------------------------------------------------------------------
    //		Methods to deal with Serialization.
    // -----------------------------------------------------------------------
    
    /**
     * Reads this object's state via the superclass.
     * 
     * @param in input stream to read from.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
    	super.readExternal(in);
    }
    
    /**
     * Writes this object's state via the superclass.
     * 
     * @param out output stream to write to.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
    	super.writeExternal(out);
    }
    
}
