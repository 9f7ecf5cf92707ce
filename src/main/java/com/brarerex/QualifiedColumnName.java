/*
 * Holds a column name together with an optional QualifiedTableName, and normalizes how the column
 * name is quoted and cased. The package-private constructor runs setColumnName first. It then
 * builds the table part through one of QualifiedTableName's static factories, choosing the as-is
 * or the normalizing variant by the same useNameExactly flag. The public static factories build
 * OS400QualifiedColumnName instances, and toString, equals and hashCode read the column name and
 * the table part. Instances are written and read through Externalizable as a version int, the
 * column name and the table object, in that order.
 */
package com.brarerex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class QualifiedColumnName implements Cloneable, Externalizable
{
    static final String COPYRIGHT =
    "Copyright Acme Software 1998, 2003";
    
    /**
     * Fixed stream identifier that Java serialization checks to match stored instances against
     * this class.
     */
    static final long serialVersionUID = -2195663593986208968L;
                
       
    // Local Data
    
    static final int CURRENT_VERSION_NUMBER = 80000;
    
    public static final String QUOTE_STRING = "\"";
       
    /**
     * Filled once, when the class loads, by the static block below.
     */
    private static String c_OSSystem = null;    
        
    /**
     * Null when the column has no table; the table, schema and catalog getters below then return
     * null.
     */
    private QualifiedTableName i_qualifiedTableName;
    private String i_columnName;

    /**
     * Set only by readExternal; writeExternal writes back whatever value it holds.
     */
    private int i_serverVersionInUse;

    //-------------------------------------------------------------------------

    static
    {
        // Reads the os.name system property, falling back to the given default string when the
        // property is absent.
        c_OSSystem = System.getProperty("os.name", "OS/400");
    }
    


    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------
    
    public QualifiedColumnName()
    {
    }


    /**
     * columnName must not be null because setColumnName trims it; a null tableName leaves the
     * table part null and ignores schemaName and catalogName.
     */
    QualifiedColumnName(String columnName,
                        String tableName,
                        String schemaName,
                        String catalogName,
                        boolean useNameExactly)
    {
        setColumnName(columnName, useNameExactly);

        if(tableName != null)
        {
            // The same flag that chose how the column name is stored also picks the as-is or the
            // normalizing table factory, so table, schema and catalog follow the column's choice.
            if(useNameExactly)
                setQualifiedTableName(
                    QualifiedTableName.createQualifiedTableNameAsIs(tableName,
                                                                    schemaName,
                                                                    catalogName));
            else
                setQualifiedTableName(
                    QualifiedTableName.createQualifiedTableName(tableName,
                                                                schemaName,
                                                                catalogName));
        }
    }


    public String getColumnName()
    {
        return i_columnName;
    }
    
    public String getTableName()
    {
        if(i_qualifiedTableName != null)
            return i_qualifiedTableName.getTableName();
        
        return null;        
    }
   
    public String getSchemaName()
    {
        if(i_qualifiedTableName != null)
            return i_qualifiedTableName.getSchemaName();
                    
        return null;        
    }

    public String getCatalogName()
    {
        if(i_qualifiedTableName != null)
            return i_qualifiedTableName.getCatalogName();
        
        return null;        
    }

    /**
     * Returns a clone, so callers cannot change this object's table part through the returned
     * reference.
     */
    public QualifiedTableName getQualifiedTableName()
    {
        if(i_qualifiedTableName != null)
        {
            try
            {
                return((QualifiedTableName)i_qualifiedTableName.clone());
            }
            catch(CloneNotSupportedException cnse)
            {
                // QualifiedTableName implements Cloneable and its clone calls Object.clone, so
                // this branch only turns the checked exception into an unchecked one.
                throw new RuntimeException("Should have never happened");        		
            }
        }

        return null;
    }

    
    protected void setQualifiedTableName(QualifiedTableName qualifiedTableName)
    {
        i_qualifiedTableName = qualifiedTableName;    
    }
    
    /**
     * Trims first, so leading and trailing blanks never survive either branch. With useNameExactly
     * false, abc becomes ABC, "abc" becomes abc with its quotes removed, and "my col" keeps its
     * quotes because it contains a blank.
     */
    protected void setColumnName(String columnName, boolean useNameExactly)
    {
        columnName = columnName.trim();

        if(useNameExactly)
            i_columnName = columnName;
        else
        {
            // See if the column name was quoted
            if(columnName.startsWith(QUOTE_STRING) &&
               columnName.endsWith(QUOTE_STRING))
            {
                // Any blank between the quotes keeps the quotes in the stored name, so "my col"
                // stays "my col" while "Col" becomes Col with its case intact.
                int index = columnName.indexOf(' ');
                if(index != -1)
                {
                    // A quoted column name with a blank in it keeps its quotes
                    i_columnName = columnName;
                }
                else
                {
                    // Quoted column names are case sensitive

                    i_columnName =
                        columnName.substring(1, columnName.length() - 1);
                }
            }
            else
            {
                // not quoted

                // Uppercase unquoted column names. DBMSs are case sensitive
                // where quoted names are involved.
                i_columnName = columnName.toUpperCase();
            }
        }
    }
    
    /**
     * Stores the trimmed name without the quote stripping or uppercasing that the two-argument
     * overload applies.
     */
    public void setColumnName(String columnName)
    {
        i_columnName = columnName.trim();
    }

    /**
     * Builds table.column from QualifiedTableName.toString, such as LIB.ORDERS.ID, or just ID when
     * there is no table part.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        if(i_qualifiedTableName != null)
            sb.append(i_qualifiedTableName.toString()).append(".");

        sb.append(i_columnName);
        
        // Only OS400QualifiedColumnName instances carry an alternate name; a non-blank one is
        // added after the name, as in LIB.ORDERS.ID (alternate name=ORDID).
        if(this instanceof OS400QualifiedColumnName)
        {
            String altName =
                ((OS400QualifiedColumnName)this).getAlternateColumnName();
            
            if(altName != null)
            {
                altName = altName.trim();
                
                if(altName.length() > 0)
                    sb.append(" (alternate name=" + altName + ")");
            }
        }

        return sb.toString();   
    }
    
    /**
     * Two names are equal only when their table parts are equal under QualifiedTableName.equals or
     * are both absent, and their column names match exactly, case included. hashCode uses just the
     * column name, which equal objects share.
     */
    public boolean equals(Object obj)
    {
        // See if the column names match
        
        if(obj instanceof QualifiedColumnName)
        {
            QualifiedColumnName comparand  = (QualifiedColumnName)obj;
            
            String columnName = comparand.getColumnName();
            // The comparand's getter returns a clone, so this comparison does not touch the other
            // object's state.
            QualifiedTableName qualifiedTableName =
                comparand.getQualifiedTableName();

            if(qualifiedTableName != null && i_qualifiedTableName != null)
            {            	
                if(!i_qualifiedTableName.equals(qualifiedTableName))
                    return false;
            }
            else if((qualifiedTableName == null && i_qualifiedTableName != null)
                ||
                (qualifiedTableName != null && i_qualifiedTableName == null))
            {
                // Only one is filled in
                
                return false;        	
            }

            if(i_columnName.equals(columnName))
                return true;
        }

        return false;        
    }

    /**
     * Builds a plain QualifiedColumnName copy; the table part comes from getQualifiedTableName and
     * is therefore a separate clone rather than a shared reference.
     */
    public Object clone() throws CloneNotSupportedException
    {
        QualifiedColumnName column = new QualifiedColumnName();

        column.i_columnName = getColumnName();
        column.i_qualifiedTableName = getQualifiedTableName();

        return column;
    }
    
    public int hashCode()
    {
        return i_columnName.hashCode();
    }

    
    // Externalizable interface methods
    
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Fields are read in the order writeExternal writes them: version int, column name, then
        // the table object, which may be null.
        i_serverVersionInUse = in.readInt();
                
        i_columnName = in.readUTF();    
        i_qualifiedTableName = (QualifiedTableName)in.readObject(); 
    }


    /**
     * The order here must stay in step with readExternal; the table part goes through writeObject,
     * so a null table is written as null.
     */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        out.writeInt(i_serverVersionInUse);

        out.writeUTF(i_columnName);    
        out.writeObject(i_qualifiedTableName); 
    }

    
    /**
     * Normalizing factory: quotes and case are handled as in setColumnName and in the table
     * factory without the AsIs suffix.
     */
    public static QualifiedColumnName createQualifiedColumnName
        (String columnName,
         String tableName,
         String schemaName,
         String catalogName)
    {
        return new OS400QualifiedColumnName(columnName,
                                            tableName,
                                            schemaName,
                                            catalogName,
                                            false);
    }

    /**
     * Keeps the column and table names as given apart from trimming, by passing true as the flag.
     */
    public static QualifiedColumnName createQualifiedColumnNameAsIs
        (String columnName,
         String tableName,
         String schemaName,
         String catalogName)
    {
        return new OS400QualifiedColumnName(columnName,
                                            tableName,
                                            schemaName,
                                            catalogName,
                                            true);
    }

    /**
     * Passes the column and table alternate names to the six-argument OS400QualifiedColumnName
     * constructor, which decides how they are stored.
     */
    public static QualifiedColumnName createFullyQualifiedColumnName
        (String columnName,
         String alternateName,
         String tableName,
         String alternateTable,
         String schemaName,
         String catalogName)
    {
        return new OS400QualifiedColumnName(columnName,
                                            alternateName,
                                            tableName,
                                            alternateTable,
                                            schemaName,
                                            catalogName);    
    }   
}
