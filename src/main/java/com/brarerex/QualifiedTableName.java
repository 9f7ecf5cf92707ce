/*
 * Holds a table name with optional schema and catalog names, and normalizes quoting and case for
 * each. The constructor normalizes the table name unless told to keep it as given, then hands
 * schema and catalog to their setters, which strip quotes only from all-uppercase quoted names.
 * The static factories return OS400QualifiedTableName instances, and QualifiedColumnName builds
 * its table part through them. Serialization writes a version int, the table name and the schema,
 * and adds the catalog only when the version equals CURRENT_VERSION_NUMBER, so reading and writing
 * must follow the same rule.
 */
package com.brarerex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class QualifiedTableName implements Cloneable, Externalizable
{
    static final String COPYRIGHT =
    "Copyright Example Analytics 1999, 2005";
    
    static final long serialVersionUID = -3579281058669558252L;
                
       
    // Local Data
    
    static final int CURRENT_VERSION_NUMBER = 80000;
    
    public static final String QUOTE_STRING = "\"";
       
    private static String c_OSSystem = null;    
        
    /**
     * Schema and catalog may be null; toString skips them when they are null or empty.
     */
    private String i_catalogName;
    private String i_schemaName;
    private String i_tableName;

    /**
     * Decides in readExternal and writeExternal whether the catalog name is part of the stream.
     */
    private int i_serverVersionInUse;

    //-------------------------------------------------------------------------

    static
    {
        // Reads os.name once at class load, with a default string when the property is missing.
        c_OSSystem = System.getProperty("os.name", "OS/400");
    }
    
    public QualifiedTableName()
    {
    }

    /** 
     * When useNameExactly is true the table name is kept as given (trimmed);
     * otherwise quoting and case are normalized.
     */
    QualifiedTableName(String tableName,
                       String schemaName,
                       String catalogName,
                       boolean useNameExactly)
    {
        // tableName must not be null since it is trimmed. With normalization, orders becomes
        // ORDERS, "Orders" becomes Orders, and "my table" keeps its quotes because of the blank.
        tableName = tableName.trim();

        if(useNameExactly)
            i_tableName = tableName;        
        else
        {
            // See if the table name was quoted
            if(tableName.startsWith(QUOTE_STRING) &&
               tableName.endsWith(QUOTE_STRING))
            {
                int index = tableName.indexOf(' ');
                if(index != -1)
                {
                    // A quoted table name with a blank in it keeps its quotes
                    i_tableName = tableName;
                }
                else
                {
                    // Quoted table names are case sensitive

                    i_tableName =
                        tableName.substring(1, tableName.length() - 1);
                }                
            }
            else
            {
                // Was not quoted
                
                // Uppercase unquoted table names. DBMSs are case sensitive
                // where quoted names are involved.
                i_tableName = tableName.toUpperCase();
            }            
        }

        // Schema and catalog go through their setters whatever the useNameExactly flag says.
        setSchemaName(schemaName);
        setCatalogName(catalogName);         
    }

   public String getTableName()
   {
      return i_tableName;        
   }
   
   public String getSchemaName()
   {
      return i_schemaName;              
   }

   public String getCatalogName()
   {
       return i_catalogName;
   }


    public void setSchemaName(String schemaName)
    {
        if(schemaName == null)
            i_schemaName = null;
        else
        {
            schemaName = schemaName.trim();

            if(schemaName.startsWith(QUOTE_STRING) &&
               schemaName.endsWith(QUOTE_STRING))
            {
                // Quotes are stripped only when the quoted text is already all uppercase: "LIB"
                // becomes LIB, "Lib" keeps its quotes, and an unquoted lib becomes LIB.
                if(schemaName.equals(schemaName.toUpperCase()))
                {
                    i_schemaName =
                        schemaName.substring(1, schemaName.length() - 1);                
                }
                else
                    i_schemaName = schemaName;
            }
            else
            {
                i_schemaName = schemaName.toUpperCase();
            }       	
        }
    }

    public void setCatalogName(String catalogName)
    {
        if(catalogName == null)
            i_catalogName = null;
        else
        {
            catalogName = catalogName.trim();

            if(catalogName.startsWith(QUOTE_STRING) &&
               catalogName.endsWith(QUOTE_STRING))
            {
                // Same rule as setSchemaName: "CAT" becomes CAT, "Cat" stays quoted, and cat
                // becomes CAT.
                if(catalogName.equals(catalogName.toUpperCase()))
                {
                    i_catalogName =
                        catalogName.substring(1, catalogName.length() - 1);                
                }
                else
                    i_catalogName = catalogName;
            }
            else
            {
                i_catalogName = catalogName.toUpperCase();
            }       	
        }    	
    }
   
    /**
     * Joins the non-empty parts with dots, giving CAT.LIB.ORDERS, LIB.ORDERS when there is no
     * catalog, or just ORDERS.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        if (i_catalogName != null && i_catalogName.length() > 0)
        {
            sb.append(i_catalogName).append(".");
        }
        if (i_schemaName != null && i_schemaName.length() > 0)
        {
            sb.append(i_schemaName).append(".");
        }

        sb.append(i_tableName);
            
        return sb.toString();   
    }
    
    /**
     * Equal when the schema names are both null or match exactly, and the table names match
     * exactly, case included.
     */
    public boolean equals(Object obj)
    {
        // See if the table names match
        
        if(obj instanceof QualifiedTableName)
        {
            QualifiedTableName comparand  = (QualifiedTableName)obj;
            
            String tableName = comparand.getTableName();
            String schemaName = comparand.getSchemaName();
            
            if(schemaName != null && i_schemaName != null)
            {            	
                if(!i_schemaName.equals(schemaName))
                    return false;
            }
            else if((schemaName == null && i_schemaName != null) ||
                    (schemaName != null && i_schemaName == null))
            {
                // Only one is filled in
                
                return false;        	
            }

            if(i_tableName.equals(tableName))
                return true;
        }

        return false;        
    }

    /**
     * Object.clone gives a field-by-field copy; the fields declared here are Strings and an int,
     * so the copy shares only immutable values with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
    
    public int hashCode()
    {
        if(this instanceof OS400QualifiedTableName)
        {
            String altName =
                ((OS400QualifiedTableName)this).getAlternateTableName();
            
            if(altName != null)
            {             
                if(altName.length() > i_tableName.length())
                    return altName.hashCode();
            }        	
        }

        return i_tableName.hashCode();
    }

    
    // Externalizable interface methods
    
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Reads the catalog only when the stored version equals CURRENT_VERSION_NUMBER, mirroring
        // writeExternal. A stream written with another version number has no catalog entry, and
        // i_catalogName keeps its current value.
        i_serverVersionInUse = in.readInt();
                
        i_tableName = in.readUTF();        
        i_schemaName = (String)in.readObject();

        if ( i_serverVersionInUse == CURRENT_VERSION_NUMBER)
            i_catalogName = in.readUTF();    
    }


    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        out.writeInt(i_serverVersionInUse);

        out.writeUTF(i_tableName);
        // writeObject lets a null schema name pass through, whereas the table name goes through
        // writeUTF.
        out.writeObject(i_schemaName);
        
        if ( i_serverVersionInUse == CURRENT_VERSION_NUMBER)
            out.writeUTF(i_catalogName);
    }

    /**
     * Normalizing factory: the table name goes through the quote and case rules, with false passed
     * as the flag.
     */
    public static QualifiedTableName createQualifiedTableName
        (String tableName, String schemaName, String catalogName)
    {
        return new OS400QualifiedTableName(tableName,
                                           schemaName,
                                           catalogName,
                                           false);
    }
	
	/**
	 * Passes the alternate name and a true flag to the five-argument OS400QualifiedTableName
	 * constructor, which decides how they are stored.
	 */
	public static QualifiedTableName createFullyQualifiedTableName (
		String tableName,
		String alternateName,
		String schemaName,
		String catalogName)
	{
		return new OS400QualifiedTableName(tableName,
												  schemaName,
												  catalogName,
												  alternateName, 
												  true);
	}
    

    /**
     * Asks for the table name to be kept as given apart from trimming, by passing true as the last
     * argument.
     */
    public static QualifiedTableName createQualifiedTableNameAsIs
        (String tableName, String schemaName, String catalogName)
    {
        return new OS400QualifiedTableName(tableName,
                                           schemaName,
                                           catalogName,
                                           true);
    }
   
}
