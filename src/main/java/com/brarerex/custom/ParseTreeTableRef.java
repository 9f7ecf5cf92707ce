/*
 * Records one table reference from a parsed SQL statement: it reads catalog, schema, table, member
 * and correlation names from the parse subtree and, in some cases, rewrites the subtree's lexemes
 * to match what it extracted. Each instance built from the parse tree registers itself in the
 * true-name table held by SecurityData. Later references check that shared table to decide whether
 * a bare name is a correlation name, so the order in which references are built changes the
 * result. A second constructor builds a reference from a column reference with no connection at
 * all. changeTableReference later swaps in a mapped library and table, and equals and hashCode
 * compare references by their names and nesting levels.
 */
package com.brarerex.custom;

import com.sandstone.vparse.SSLexLexeme;
import com.brarerex.sqlparse.SqlparseYaccStackElement;
import com.brarerex.util.ConfigSet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

public class ParseTreeTableRef
{
    static final String COPYRIGHT = "Copyright Example Vendor 2005";

    private String i_catalogName = null;
    private String i_schemaName = null;
    private String i_tableName = null;
    /**
     * Set only for interactive statements: the text after ':' in the table lexeme, or *FIRST when
     * the lexeme has no member.
     */
    private String i_memberName = null;
    private String i_corrName = null;
    /**
     * Built at the end of the constructor as schema.table:corr, leaving out whichever of schema
     * and corr is absent.
     */
    private String i_key;
    private String i_statementType = "interactiveStatement";
    private int i_subqueryLevel;
    private int i_subqueryIdentifier;
    /**
     * -1 means not yet computed; hashCode fills it on its first call, and the value stays fixed
     * after that.
     */
    private int i_hashValue = -1;
    /**
     * True when a bare name already maps, in the true-name table, to a key other than itself.
     */
    private boolean i_isCorrelationName = false;
    private int i_subselectLevel;
    private boolean i_isQualified = false;
    private boolean i_LOJSecondaryTable = false;
    private boolean i_exceptionJoinSecondaryTable = false;
    private SqlparseYaccStackElement i_yacc = null;
    private boolean debug = false;
    /**
     * Filled lazily by is400JdbcConnection.
     */
    private Boolean i_isOS400Jdbc = null;

    public ParseTreeTableRef(Connection con, ConfigSet config, SqlparseYaccStackElement elem, int levelCounter,
                             SecurityData data, boolean LOJSecondaryTable, boolean exceptionJoinSecondaryTable)
    {
        // Uses the interactive statement type, so the table:member split in the main constructor
        // applies.
        this(con,
             config,
             elem,
             levelCounter,
             data,
             LOJSecondaryTable,
             exceptionJoinSecondaryTable,
             "interactiveStatement");
    }

    public ParseTreeTableRef(Connection con, ConfigSet config, SqlparseYaccStackElement elem, int levelCounter,
                             SecurityData data, boolean LOJSecondaryTable, boolean exceptionJoinSecondaryTable,
                             String statementType)
    {
        i_statementType = statementType;
        i_yacc = elem;
        i_subqueryIdentifier = elem.getSubqueryIdentifier();
        i_subselectLevel = data.getIdentifier();
        i_subqueryLevel = levelCounter;
        i_LOJSecondaryTable = LOJSecondaryTable;
        i_exceptionJoinSecondaryTable = exceptionJoinSecondaryTable;
        // Shared with every other reference built from the same SecurityData, and written to at
        // the end of this constructor.
        Hashtable trueNameHashtable = data.getTrueNames();
        SqlparseYaccStackElement schemaElement = null;
        SqlparseYaccStackElement seperatorElement = null;

        // Children are handled in order, so a case can only see fields set by earlier children;
        // the table case tests i_schemaName, which is set only if the schema child comes before
        // it.
        for (int j = 0; j < elem.getSubTreeSize(); j++)
        {
            switch (((SqlparseYaccStackElement)elem.getSubTree(j)).getScType())
            {
                // schema name
                case 1:
                    i_schemaName = new String(elem.getSubTree(j).lexeme().lexeme()).trim();

                    if (is400JdbcConnection(con))
                    {
                        // Defaults to system naming when the config has no naming value.
                        String setNaming = config.getValue("naming","system");

                        int catalogSepIndex = i_schemaName.indexOf(".");

                        // Under sql naming, "CAT.LIB" gives catalog CAT and schema LIB, and the
                        // schema lexeme is rewritten to LIB. Under system naming a '.' is not
                        // split, and only '/' is tried, so "CAT/LIB" gives the same result.
                        if (catalogSepIndex >= 0 && setNaming.equalsIgnoreCase("sql"))
                        {
                            i_catalogName = i_schemaName.substring(0, catalogSepIndex).trim();
                            i_schemaName = i_schemaName.substring(catalogSepIndex + 1).trim();
                            changeSchemaReference((SqlparseYaccStackElement)elem.getSubTree(j), i_schemaName);
                        }
                        else
                        {
                            catalogSepIndex = i_schemaName.indexOf("/");

                            if (catalogSepIndex >= 0)
                            {
                                i_catalogName = i_schemaName.substring(0, catalogSepIndex).trim();
                                i_schemaName = i_schemaName.substring(catalogSepIndex + 1).trim();
                                changeSchemaReference((SqlparseYaccStackElement)elem.getSubTree(j), i_schemaName);
                            }
                        }

                        // If there is a LIBL in the singled-out position, it belongs in the schemaName place
                        if (elem.getSubTree(j + 1).getSubTree(0) != null)
                        {
                           String sLIBL = new String(elem.getSubTree(j + 1).getSubTree(0).lexeme().lexeme()).trim();

                           // Compared ignoring case. If it matches, schema LIB moves to the
                           // catalog and the schema becomes *LIBL, and the schema lexeme is
                           // rewritten to read *LIBL.
                           if (sLIBL.equalsIgnoreCase("/*LIBL/"))
                           {
                               i_catalogName = i_schemaName;
                               i_schemaName = "*LIBL";
                               changeSchemaReference((SqlparseYaccStackElement)elem.getSubTree(j), i_schemaName);
                           }
                       }
                    }

                    // Any schema child marks the reference as qualified, whether or not a catalog
                    // was split off.
                    i_isQualified = true;
                    schemaElement = (SqlparseYaccStackElement)elem.getSubTree(j);
                    break;

                // table reference
                case 2:
                {
                    String tableName = new String(elem.getSubTree(j).lexeme().lexeme());

                    if (is400JdbcConnection(con) && statementType.equals("interactiveStatement"))
                    {
                        int stripPoint = tableName.indexOf(":");
                        // "FILE:MBR" gives member MBR and table FILE, and the table lexeme is
                        // rewritten to FILE. A colon in first position fails the > 0 test, so the
                        // colon stays in the table name.
                        if (stripPoint > 0)
                        {
                            i_memberName = tableName.substring(stripPoint + 1).trim();
                            tableName = tableName.substring(0, stripPoint).trim();

                            if (tableName.startsWith(" "))
                            {
                                tableName = tableName.substring(1);
                            }

                            elem.getSubTree(j).setLexeme(new SSLexLexeme(tableName, 0));
                        }
                        else
                        {
                            i_memberName = "*FIRST";
                        }
                    }

                    i_tableName = tableName.trim();

                    // Example: an earlier "EMP E" stored E -> "EMP:E", so a later bare E maps to a
                    // different key and is flagged as a correlation name. An unqualified table
                    // stored as EMP -> EMP maps to itself and is not flagged. A schema-qualified
                    // name is never flagged.
                    if ((trueNameHashtable.containsKey(i_tableName) && !trueNameHashtable.get(i_tableName).equals(i_tableName)) && i_schemaName == null)
                    {
                        i_isCorrelationName = true;
                    }
                    break;
                }

                // correlation name
                case 4:
                    // Taken from the second child of the correlation node, without trimming.
                    i_corrName = new String(elem.getSubTree(j).getSubTree(1).lexeme().lexeme());
                    break;

                // separator between schema and table
                case 59:
                    // Kept so its lexeme can be blanked if *CURLIB cannot be resolved.
                    seperatorElement = (SqlparseYaccStackElement)elem.getSubTree(j);
                    break;

                default:
                    // do nothing
            }
        }

        // *CURLIB, in any case, is replaced by the current library that CustomizerManager looks up
        // for the connection's user name. If the user-name lookup fails, user stays null and
        // getCurrentLibrary is still called with it.
        if (i_schemaName != null && con != null && config != null && i_schemaName.trim().toUpperCase().equals("*CURLIB"))
        {
            String user = null;

            try
            {
                user = con.getMetaData().getUserName();
            }
            catch (SQLException se)
            {
                i_schemaName = null;
            }

            try
            {
                i_schemaName = CustomizerManager.getCurrentLibrary(con, config, user);
            }
            catch (CustomizeException ce)
            {
                i_schemaName = null;
            }

            // On success, the schema lexeme is rewritten to the library name. Otherwise both the
            // schema and separator lexemes are cleared, so the subtree no longer reads as
            // qualified.
            if (i_schemaName != null)
            {
                i_schemaName = i_schemaName.trim();
                schemaElement.setLexeme(new SSLexLexeme(i_schemaName, 0));
            }
            else
            {
                // Just making sure securedata and the rest of the processing is clean
                schemaElement.setLexeme(null);
                seperatorElement.setLexeme(null);
            }
        }

        // *LIBL is kept as the schema. Only its surrounding spaces are trimmed, and the schema
        // lexeme is rewritten with the trimmed value.
        if (i_schemaName != null && con != null && config != null && i_schemaName.trim().toUpperCase().equals("*LIBL"))
        {
            if (i_schemaName != null)
            {
                i_schemaName = i_schemaName.trim();
                schemaElement.setLexeme(new SSLexLexeme(i_schemaName, 0));
            }
            else
            {
                schemaElement.setLexeme(null);
                seperatorElement.setLexeme(null);
            }
        }

        // Examples: EMP, EMP:E, LIB.EMP and LIB.EMP:E. The schema used here is the one left after
        // *CURLIB is resolved.
        if (i_schemaName == null && i_corrName == null)
        {
            i_key = i_tableName;
        }
        else if (i_schemaName == null && i_corrName != null)
        {
            i_key = i_tableName + ":" + i_corrName;
        }
        else if (i_schemaName != null && i_corrName == null)
        {
            i_key = i_schemaName + "." + i_tableName;
        }
        else
        {
            i_key = i_schemaName + "." + i_tableName + ":" + i_corrName;
        }

        // A reference flagged as a correlation name registers nothing. With a correlation name,
        // only that name is mapped to the key. Without one, the key maps to itself, and a
        // qualified table's bare name maps to the key too.
        if (!i_isCorrelationName)
        {
            if (i_corrName != null)
            {
                trueNameHashtable.put(i_corrName, i_key);
            }
            else
            {
                trueNameHashtable.put(i_key, i_key);

                if (i_schemaName != null)
                {
                    trueNameHashtable.put(i_tableName, i_key);
                }
            }
        }
    }

    /**
     * Subselect level is -1 here, the column name stands in for the table name, and the qualifier
     * stands in for the schema. Registration skips the correlation check and always writes key ->
     * key.
     */
    public ParseTreeTableRef(ParseTreeColumnRef colref, SecurityData data)
    {
        // please note that when this object is created, there isn't any Jdbc connection
        // information available; thus, currently if you're going to be putting in a PTCR,
        // just make sure that it doesn't have a fully qualified name

        i_yacc = colref.getYacc();
        i_subqueryIdentifier = colref.getSubqueryIdentifier();
        i_subselectLevel = -1;
        i_subqueryLevel = colref.getSubqueryLevel();
        Hashtable trueNameHashtable = data.getTrueNames();

        if (colref.isQualified())
        {
            i_schemaName = colref.getQualifier();
            i_isQualified = true;
        }

        i_tableName = colref.getColumnName();

        if (i_schemaName == null)
        {
            i_key = i_tableName;
        }
        else
        {
            i_schemaName = i_schemaName.trim();
            i_key = i_schemaName + "." + i_tableName;
        }

        trueNameHashtable.put(i_key, i_key);

        if (i_schemaName != null)
        {
            trueNameHashtable.put(i_tableName, i_key);
        }
    }

    // The connection is always treated as an OS/400 one
    private boolean is400JdbcConnection(Connection con)
    {
        if (i_isOS400Jdbc == null)
        {
            // The connection argument is never read; the result is cached after the first call.
            i_isOS400Jdbc = new Boolean(true);
        }

        return i_isOS400Jdbc.booleanValue();
    }

    private void changeSchemaReference(SqlparseYaccStackElement elem, String name)
    {
        // Lexeme type 0 is used for every rewrite in this class.
        elem.setLexeme(new SSLexLexeme(name, 0));
    }

    /**
     * newname must contain the catalog separator, '/' or else '.'. The part before it becomes the
     * schema and the part after it the table. Any further part is dropped from the fields but kept
     * in the lexeme.
     */
    public void changeTableReference(String newname)
    {
        // newname is expected in the form library/table (library.table with a '.' separator).
        // If there's no member in the table name, or the statement is interactive, the mapped
        // table replaces the whole reference, with the corrname after it
        String trueTableName = i_tableName;
        // Read from the table name before it is overwritten below. Names built by an interactive
        // constructor have already lost their member, so for them this index is -1.
        int stripPoint = trueTableName.indexOf(":");

        // Take care of the schema name

        String[] libTab = newname.split(newname.indexOf('/') != -1 ? "/" : "\\.");
        // "LIB/EMP" gives schema LIB and table EMP, and "LIB.EMP" splits on the escaped dot in the
        // same way.
        i_schemaName = libTab[0];
        i_tableName = libTab[1];

        // The element's children are dropped and its lexeme becomes, for example, "LIB/EMP E". For
        // a non-interactive name that still holds a member, only the fields change and the parse
        // tree is left as it was.
        if (stripPoint == -1 || i_statementType.equals("interactiveStatement"))
        {
            if (i_corrName != null)
            {
                newname = newname + " " + i_corrName;
            }

            i_yacc.m_subTree = null;
            i_yacc.m_subTreeSize = 0;
            i_yacc.setLexeme(new SSLexLexeme(newname, 0));
        }
    }

    public boolean isQualified()
    {
        return i_isQualified;
    }

    public boolean isLOJSecondaryTable()
    {
        return i_LOJSecondaryTable;
    }

    public boolean isExceptionJoinSecondaryTable()
    {
        return i_exceptionJoinSecondaryTable;
    }

    public int getSubqueryIdentifier()
    {
        return i_subqueryIdentifier;
    }

    public int getSubselectIdentifier()
    {
        return i_subselectLevel;
    }

    public String getKey()
    {
        return i_key;
    }

    public boolean isCorrelator()
    {
        return i_isCorrelationName;
    }

    public String getCatalogName()
    {
        return i_catalogName;
    }

    public String getSchemaName()
    {
        return i_schemaName;
    }

    public String getTableName()
    {
        // If we're running under interactive, we always want to pass back the table name
        // or rather, we never want to pass back the tablename:member
        if (i_statementType.equals("interactiveStatement"))
        {
            return i_tableName;
        }

        // If we're not running interactive, then we'll take off the member
        String trueTableName = i_tableName;
        int stripPoint = trueTableName.indexOf(":");

        // Non-interactive statements never split the member in the constructor, so "FILE:MBR"
        // becomes "FILE" here.
        if (stripPoint > 0)
        {
            trueTableName = trueTableName.substring(0,stripPoint).trim();
        }

        return trueTableName;
    }

    public String getMemberName()
    {
        return i_memberName;
    }

    public String getCorrelationName()
    {
        return i_corrName;
    }

    public int getSubqueryLevel()
    {
        return i_subqueryLevel;
    }

    public String toString()
    {
        // Catalog, member and key are not included.
        return "SchemaName:" + i_schemaName +
               ":#TableName:" + i_tableName +
               ":#CorrelationName:" + i_corrName +
               ":#SubselectId:" + i_subselectLevel +
               ":#SubqueryLevel:" + i_subqueryLevel +
               ":#SubqueryIdentifier:" + i_subqueryIdentifier;
    }

    public boolean equals(ParseTreeTableRef passedObj)
    {
        if ((passedObj) == null)
        {
            return false;
        }
        else if (i_subqueryLevel == passedObj.getSubqueryLevel()
                 && (i_schemaName == null ? passedObj.getSchemaName() == null : i_schemaName.equals(passedObj.getSchemaName()))
                 && (i_corrName == null ? passedObj.getCorrelationName() == null : i_corrName.equals(passedObj.getCorrelationName()))
                 && i_tableName.equals(passedObj.getTableName())
                 && i_subselectLevel == passedObj.getSubselectIdentifier()
                 && i_isCorrelationName == passedObj.isCorrelator()
                 && i_subqueryIdentifier == passedObj.getSubqueryIdentifier())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        if (i_hashValue == -1)
        {
            int table = i_tableName.trim().length();
            int corTumbler, schema, cor;

            if (i_isCorrelationName)
            {
                corTumbler = 1225;
            }
            else
            {
                corTumbler = 1231;
            }

            if (i_schemaName == null)
            {
                schema = 420;
            }
            else
            {
                schema = i_schemaName.hashCode();
            }

            if (i_corrName == null)
            {
                cor = 327;
            }
            else
            {
                cor = 614;
            }

            // Example: table "EMP" (length 3), not a correlator (1231), no schema (420) and no
            // correlation name (327) gives (327 + 420*3) % 1231 = 1587 % 1231 = 356; with subquery
            // level 0, subselect 1 and identifier 0, the result is 355. A negative schema hash can
            // make the remainder negative.
            i_hashValue = ((cor + (schema * table)) % corTumbler) - i_subqueryLevel - i_subselectLevel + i_subqueryIdentifier;
        }

        return i_hashValue;
    }
}
