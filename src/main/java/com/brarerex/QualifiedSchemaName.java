/*
 * Holds an optional catalog name and a schema name, uppercasing the schema name unless it begins
 * with a single or double quote. The static factory and the package-private constructor apply that
 * rule, while the no-argument constructor leaves both fields null for readExternal or clone to
 * fill. equals and hashCode both work on the schema name without regard to case, so they stay
 * consistent. Instances are written as a version int followed by the catalog and schema strings.
 */
package com.brarerex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class QualifiedSchemaName implements Cloneable, Externalizable
{
    static final String COPYRIGHT =
    		"Licensed Materials - Property of Sample Holdings \n" +
    	       "\n" +
    	       "Sample Holdings Example Products: Acme(R) Reporting \n" +
    	       "\n" +
    	       "(C) Copyright Sample Holdings 2005, 2013 \n" +
    	       "\n" +
    	       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP \n" +
    	       "Schedule Contract with Sample Holdings.\n";

    static final long serialVersionUID = 0L;
                
       
    // Local Data
    
    static final int CURRENT_VERSION_NUMBER = 80000;
    
    public static final String QUOTE_STRING = "\"";
       
    private static String c_OSSystem = null;    
        
    private String i_catalogName;
    private String i_schemaName;


    private int i_serverVersionInUse;

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------
    
    public QualifiedSchemaName()
    {
    }


    /**
     * The catalog name is stored untouched; the schema name is trimmed, and if the result is empty
     * it stays empty.
     */
    QualifiedSchemaName(String catalogName, String schemaName)
    {
        i_catalogName = catalogName;
        
        if ( schemaName != null )
        {
            i_schemaName = schemaName.trim();
            // Only the first character is checked, so 'Lib' and "Lib" keep their quotes and case
            // while lib becomes LIB.
            if ( i_schemaName.length() > 0 )
            {
                // Unquoted schema names are uppercased
                if (i_schemaName.charAt(0) != '\'' && i_schemaName.charAt(0) != '"')
                    i_schemaName = i_schemaName.toUpperCase();
            }
        }
        else
            i_schemaName = null;

    }


    public String getCatalogName()
    {
        return i_catalogName;        
    }
   
    public String getSchemaName()
    {
        return i_schemaName;              
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        if(i_catalogName != null)
            sb.append(i_catalogName).append(".");

        sb.append(i_schemaName);
        
        return sb.toString();
    }

    
    public boolean equals(Object obj)
    {
        // See if the schema names match
        boolean isEquals = false;
        String thisCatalogName = i_catalogName;
        if ( thisCatalogName == null )
            thisCatalogName = "";

        if ( !(obj instanceof QualifiedSchemaName) )
            return false;
            
        QualifiedSchemaName comparand  = (QualifiedSchemaName)obj;
            
        String catalogName = comparand.getCatalogName();
        String schemaName = comparand.getSchemaName();

        if ( catalogName == null )
            catalogName = "";
            
        
        // Schema names match ignoring case, and two null schema names count as equal; for example,
        // LIB equals lib.
        if (i_schemaName == null ? schemaName == null : i_schemaName.equalsIgnoreCase(schemaName) )
            isEquals = true;
        else 
            isEquals = false;
        

        return isEquals;
    }

    public Object clone() throws CloneNotSupportedException
    {
        QualifiedSchemaName schema = new QualifiedSchemaName();

        schema.i_catalogName = getCatalogName();
        schema.i_schemaName = getSchemaName();

        
        return schema;
    }
    
    public int hashCode()
    {
        int h = 0;
        for (int k = 0; k < i_schemaName.length(); )
        {
            int cp = i_schemaName.codePointAt(k);
            // Folding each code point through upper case and then lower case gives the same hash
            // for names that equalsIgnoreCase treats as equal, such as Lib and LIB.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            k += Character.charCount(cp);
        }
        return h;
    }

    
    // Externalizable interface methods
    
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Reads the fields back in the order writeExternal wrote them; the stored version int goes
        // into i_serverVersionInUse.
        i_serverVersionInUse = in.readInt();
                
        i_catalogName = in.readUTF();
        i_schemaName = in.readUTF();
    }


    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // Always writes CURRENT_VERSION_NUMBER rather than the value read in, followed by the two
        // names as UTF strings.
        out.writeInt(CURRENT_VERSION_NUMBER);

        out.writeUTF(i_catalogName);    
        out.writeUTF(i_schemaName); 
    }

    public static QualifiedSchemaName createQualifiedSchemaName(String catalogName, String schemaName)
    {
        return new QualifiedSchemaName(catalogName, schemaName);
    }

}
