package com.brarerex.custom;

import com.brarerex.OS400QualifiedColumnName;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedColumnName;

public class OS400ExtraColumnInfo
{
 static final String COPYRIGHT = "Copyright Sample Corp. 2000";
 
    private OS400QualifiedColumnName i_name;
    private String i_description;
    private String[] i_colHeadings;
    private String i_editWord;
    private char i_editCode;
    private short i_columnLength;
    private short i_columnScale;

    OS400ExtraColumnInfo(String col, String colOS400, String table, String tableOS400, String schema, String catalog, String colHeading, String description)
    {
        i_name = new OS400QualifiedColumnName(col, colOS400, table, tableOS400, schema, catalog);

        // keep only the first sentence of the description
        i_description = description;
        if (i_description != null)
        {
            int index = i_description.indexOf(".");
            // Cuts only when a period follows at least one character, so "Order total. Net of tax"
            // becomes "Order total"; text with no period, or starting with one, is kept whole and
            // untrimmed.
            if (index > 0)
                i_description = i_description.substring(0, index).trim();
        }

        // split the heading into up to three 20-character parts
        i_colHeadings = new String[3];
        
        for (int i = 0; i < 3; i++)
        {
            // A null heading leaves every remaining slot null.
            if (colHeading == null)
                break;

            colHeading = colHeading.trim();
            // Trimming first drops spaces carried over from the previous cut. A heading of exactly
            // 20 characters takes the else branch and leaves an empty remainder, so the next slot
            // holds an empty string.
            if (colHeading.length() < 20)
            {
                i_colHeadings[i] = colHeading;
                colHeading = null;
            }
            else
            {
                // Example: a 45-character heading yields parts of 20, 20 and 5 characters; any
                // text beyond the third slot is discarded.
                i_colHeadings[i] = colHeading.substring(0, 20);
                i_colHeadings[i] = i_colHeadings[i].trim();

                colHeading = colHeading.substring(20);
            }
        }
    }

    QualifiedColumnName getQualifiedColumnName()
    {
        return i_name;
    }


    public String getDescription()
    {
        return i_description;
    }

    public String getColumnHeading1()
    {
        return i_colHeadings[0];
    }

    public String getColumnHeading2()
    {
        return i_colHeadings[1];
    }

    public String getColumnHeading3()
    {
        return i_colHeadings[2];
    }

    public String getOS400Name()
    {
        return i_name.getColumnName();
    }

    public String getName()
    {
        return i_name.getAlternateColumnName();
    }

    public String getOS400TableName()
    {
        // The cast requires the table part of i_name to be an OS400QualifiedTableName; otherwise
        // it throws ClassCastException.
        OS400QualifiedTableName tableName = (OS400QualifiedTableName)i_name.getQualifiedTableName();
        return tableName.getAlternateTableName();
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
        return i_name.getCatalogName(); 
    }

    public String toString()
    {
        return i_description + ":  " + i_name.toString();
    }

    public boolean equals(Object obj)
    {
        // Description, headings and edit settings play no part in equality.
        if (obj instanceof OS400ExtraColumnInfo)
        {
            return i_name.equals(((OS400ExtraColumnInfo)obj).i_name);
        }
        else
            return false;
    }

    public int hashCode()
    {
        // A constant hash agrees with equals for any names, since equal objects always share it.
        return 0;
    }

    public void setEditWord(String editWord)
    {
        i_editWord = editWord;
    }

    public void setEditCode(char editCode)
    {
        i_editCode = editCode;
    }

    public String getEditWord()
    {
        return i_editWord;
    }

    public char getEditCode()
    {
        return i_editCode;
    }


    public void setColumnLength(short len)
    {
        i_columnLength = len;
    }
    
    public short getColumnLength()
    {
        return i_columnLength;
    }

    public void setColumnScale(short len)
    {
        i_columnScale = len;
    }
    
    public short getColumnScale()
    {
        return i_columnScale;
    }
}
