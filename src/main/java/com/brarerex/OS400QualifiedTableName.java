package com.brarerex;

import com.brarerex.custom.OS400DBCacheManager;
import com.brarerex.custom.OS400ExtraTableInfo;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Connection;
import java.sql.SQLException;

/**
*
* This class allows the specification of a fully
* qualified (including schema and catalog name) for an SQL table.
*
* @see com.brarerex.QualifiedColumnName
*
**/
public class OS400QualifiedTableName extends QualifiedTableName
{
    static final String COPYRIGHT =
        "Licensed Materials - Property of Fabrikam \n" +
        "\n" +
        "Fabrikam Contoso Products: Northwind(R) Reporting \n" +
        "\n" +
        "(C) Copyright Fabrikam Group 2005, 2013 \n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
        "Schedule Contract with Fabrikam Group.\n";

    static final long serialVersionUID = -1949879527629376209L;
    
    public static final int MAX_SYSTEM_NAME_LENGTH = 10;
    
    /**
     * None of these fields are written by writeExternal. After deserialization the alternate is
     * null, it counts as a system name again, and the logical-file data is gone.
     */
    private transient String i_alternateTableName;
    private transient boolean i_alternateIsSystemName = true;
    
    private transient boolean i_isLogicalFile = false;
    private transient String i_logicalBaseFileName = null;
    private transient String i_logicalBaseLibraryName = null;
    
    /**
    *
    * Creates an empty QualifiedTableName object.
    *
    **/
    public OS400QualifiedTableName ()
    {
        super();
    }


    /**
    *
    * Creates a QualifiedTableName object with table, schema and catalog specified.
    *
    * @param tableName The non-qualified base name of the table.
    * @param schemaName The schema name this table resides in.
    * @param catalogName The catalog name this table resides in.
    *
    **/
    public OS400QualifiedTableName (String tableName, String schemaName, String catalogName, boolean validateAsIs)
    {
        super(tableName, schemaName, catalogName, validateAsIs);
    }

    
    /**
    *
    * Creates a QualifiedTableName object with table, schema and catalog specified.
    *
    * @param tableName The non-qualified base name of the table.
    * @param schemaName The schema name this table resides in.
    * @param catalogName The catalog name this table resides in.
    *
    **/
    public OS400QualifiedTableName (String tableName, String schemaName, String catalogName, String alternateName, boolean alternateIsSystemName)
    {
        super(tableName, schemaName, catalogName, true);
        // alternateName must not be null, because trim() is called on it. Blanks around it are
        // dropped, e.g. "CUSTMAST  " becomes "CUSTMAST".
        this.i_alternateTableName = alternateName.trim();
        this.i_alternateIsSystemName = alternateIsSystemName;
    }
    
    public String getAlternateTableName()
    {
        return i_alternateTableName;
    }
    
    /**
     * E.g. "CUSTOMER_MASTER" with the system alternate "CUSTMAST" gives "CUSTMAST". When the
     * alternate is a long name, or unresolved, the table name itself is returned.
     */
    public String getShortTableName()
    {
        if (i_alternateTableName == null) return getTableName();
        if (i_alternateIsSystemName) return i_alternateTableName;
        return getTableName();
    }

    /**
     * Resolves at most once. On a cache miss or SQLException the alternate becomes the table's own
     * name, and the system-name flag keeps its current value.
     */
    public void setAlternateTableName(Connection con)
    {
        if (i_alternateTableName != null) return;
        
        try 
        {
            OS400ExtraTableInfo ei = OS400DBCacheManager.getExtraTableInfo(con, this);
            if (ei == null)
            {
                i_alternateTableName = getTableName();
                return;
            }
            
            // If the names match with surrounding quotes ignored, the cache's OS/400 name is the
            // system alternate. Otherwise the cache's name is a long, non-system alternate.
            if (compareIgnoreQuotes(ei.getTableName(), getTableName()))
            {
                i_alternateTableName = ei.getOS400TableName();
                i_alternateIsSystemName = true;
            }
            else 
            {
                i_alternateTableName = ei.getTableName();
                i_alternateIsSystemName = false;
            }
        }
        catch (SQLException sqle)
        {
            i_alternateTableName = getTableName();
        }
    }

    public void setAlternateTableName(OS400DBCacheManager csMgr)
    {
        if (i_alternateTableName != null) return;
        
        try 
        {
            OS400ExtraTableInfo ei = csMgr.getTableInfo(this);
            if (ei == null)
            {
                i_alternateTableName = getTableName();
                return;
            }

            if (compareIgnoreQuotes(ei.getTableName(), getTableName()))
            {
                i_alternateTableName = ei.getOS400TableName();
                i_alternateIsSystemName = true;
            }
            else 
            {
                i_alternateTableName = ei.getTableName();
                i_alternateIsSystemName = false;
            }
            
            //make sure the catalog and schema are right
            if (getCatalogName() == null)
            {
                ei.getCatalogName();
            }

            // The schema is filled in only when missing; one that is already set is never
            // replaced.
            if (getSchemaName() == null)
            {
                String sname = ei.getSchemaName();
                setSchemaName(sname);
            }
        }
        catch (SQLException sqle)
        {
            i_alternateTableName = getTableName();
        }
    }
    
    /**
     * Marks the table as a logical file; nothing here clears that mark.
     */
    public void setLogicalFileInfo (String logicalBaseFileName, String logicalBaseLibraryName) 
    {
        i_logicalBaseFileName = logicalBaseFileName;
        i_logicalBaseLibraryName = logicalBaseLibraryName;
        i_isLogicalFile = true;
    }
    
    public boolean isLogicalFile () 
    {
        return i_isLogicalFile;
    }
    
    public String getLogicalBaseFileName ()
    {
        return i_logicalBaseFileName;
    }
    
    public String getLogicalBaseLibraryName ()
    {
        return i_logicalBaseLibraryName;
    }
    
    /**
     * Catalogs never decide the result. Schemas are compared only when both are set and this
     * catalog is set too; if exactly one schema is set, the tables are unequal. Unlike the column
     * class, having no alternate on either side gives false rather than an exception.
     */
    public boolean equals(Object obj)
    {
        boolean retVal = false;
        
        String otherTable, thisTable;
        String otherSchema, thisSchema;
        String thisCatalog;
        if (obj instanceof OS400QualifiedTableName)
        {
            OS400QualifiedTableName comparand = (OS400QualifiedTableName) obj;
            otherTable = comparand.getTableName();
            otherSchema = comparand.getSchemaName();
            comparand.getCatalogName();
            thisTable = getTableName();
            thisSchema = getSchemaName();
            thisCatalog = getCatalogName();
        
            //can we compare schemas?
            if (otherSchema != null && thisSchema != null && thisCatalog != null)
            {
                //not the same schema
                if (!thisSchema.equals(otherSchema))
                    return false;
            }
            //one doesn't have a schema, that's a not-equal
            else if ((otherSchema == null && thisSchema != null) ||
                    (otherSchema != null && thisSchema == null))
                {
                    return false;
                }
            //check for table simple match
            if (compareIgnoreQuotes(thisTable, otherTable)) return true;
            
            //we have to use the cache table or one that has been set
            //otherwise, we won't get a legit match if using native names
            //in OS/400

            String otherAlternate = comparand.getAlternateTableName();
            String thisAlternate = getAlternateTableName();
            
            if (thisAlternate == null && otherAlternate == null)
            {
                return false; //we should always have an alternate name
            }
            
            // A missing alternate falls back to the table name, e.g. "CUSTOMER_MASTER" with the
            // alternate "CUSTMAST" equals "CUSTMAST" with none. These comparisons are exact, so
            // quotes count here.
            if (thisAlternate == null) thisAlternate = thisTable;
            if (otherAlternate == null) otherAlternate = otherTable;
            
            if (thisTable.equals(otherAlternate)) 
                return true;
            if (thisAlternate.equals(otherAlternate)) 
                return true;			
        }
        return retVal;
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
    
    /**
     * One pair of enclosing double quotes is stripped from each side, then the names are compared
     * exactly: "\"ABC\"" matches "ABC" but not "abc". If either side is null, the result is true.
     */
    private boolean compareIgnoreQuotes(String one, String two)
    {
        boolean retVal = false;
        
        //check for table simple match
        if (one != null && two != null)
        {
            if (one != null && one.startsWith("\"") && one.endsWith("\""))
                one = one.substring(1, one.length() - 1);
            
            if (two != null && two.startsWith("\"") && two.endsWith("\""))
                two = two.substring(1, two.length() - 1);
            
                retVal = one.equals(two);
        }
        else
        {
            retVal = true;
        }
        
        return retVal;
    }
    
    // -----------------------------------------------------------------------
    //		Methods to deal with Serialization.
    // -----------------------------------------------------------------------
    
    /**
     * Reads this object's state via the superclass.
     * 
     * @param in ObjectInput to be read from.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
    	super.readExternal(in);
    }
    
    /**
     * Writes this object's state via the superclass.
     * 
     * @param out ObjectOutput to write to.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
    	super.writeExternal(out);
    }
    
    public String toString() {
    	// An unresolved alternate shows as "alternateTableName=null".
    	return super.toString() + " alternateTableName=" + getAlternateTableName();
    }
}
