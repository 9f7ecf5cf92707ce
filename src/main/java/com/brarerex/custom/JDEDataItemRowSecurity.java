package com.brarerex.custom;

import java.util.Vector;

public class JDEDataItemRowSecurity
{
    private String i_dataItem;
    private Vector              i_rowSecEntries = new Vector();

    public JDEDataItemRowSecurity(String dataItem)
    {
        i_dataItem = dataItem;
    }

    /**
     * Get the data item
     */
    public String getDataItem()
    {
        return i_dataItem;
    }

    /**
     * Add a row security object
     */
    public void addRowSecurityEntry(JDERowSecurityEntry rowSecEntry)
    {
        // Entries already present, as judged by their equals, are skipped, so the clause never
        // repeats them.
        if (!i_rowSecEntries.contains(rowSecEntry))
            i_rowSecEntries.addElement(rowSecEntry);
    }

    /**
     * Build the SQL clause for the items filter
     * @param columnName String
     * @param inclusiveRowSecurity boolean
     * @param isAlpha boolean
     * @param isSpecialJoined boolean, also accept NULL values in the column
     * @return String
     */

    public String getConditionClause(String columnName, boolean inclusiveRowSecurity, boolean isAlpha, boolean isSpecialJoined)
    {
        String conditionClause = null;
        // Inclusive security ORs positive tests. Exclusive security negates each test and ANDs
        // them, so a row must fall outside every entry.
        String notClause       = (inclusiveRowSecurity ? "" : "NOT");
        // Alpha columns get single-quoted values, while numeric columns get bare values.
        String quoteString     = (isAlpha ? "'" : "");
        String joiningClause   = (inclusiveRowSecurity ? "OR" : "AND");

        StringBuffer sb        = new StringBuffer("(");

        /** Loop through all the objects and build the returning
        *   condition clause.  Exclude Row Security will value
        *   "((NOT X ...) AND (NOT Y ...))"
        */
        for (int i=0; i<i_rowSecEntries.size(); i++)
        {
            // For example, inclusive alpha column CO with entries 00001-00005 and 00010 gives "((
            // CO BETWEEN '00001' AND '00005') OR ( CO  = '00010'))".
            sb.append("(").append(notClause).append(" ").append(columnName).append(" ");

            // When the from and to values are equal, '=' replaces BETWEEN. The from value must be
            // non-null.
            JDERowSecurityEntry rowSecEntry = (JDERowSecurityEntry) i_rowSecEntries.elementAt(i);

            // IF THE FROM AND TO ARE NOT EQUAL, THEN USE 'BETWEEN' CLAUSE
            // OTHERWISE, USE '=' CLAUSE
            if (!rowSecEntry.getFromValue().equals(rowSecEntry.getToValue()))
            {
                sb.append("BETWEEN ");
                sb.append(quoteString).append(rowSecEntry.getFromValue()).append(quoteString);
                sb.append(" AND ");
                sb.append(quoteString).append(rowSecEntry.getToValue()).append(quoteString);
            }
            else
            {
                sb.append(" = ").append(quoteString).append(rowSecEntry.getFromValue()).append(quoteString);
            }


            // IF ANOTHER ROW SECURITY ENTRY EXISTS, ADD THE JOINING STRING
            if (i < i_rowSecEntries.size()-1)
                sb.append(") ").append(joiningClause).append(" ");
            else
                sb.append(")");
        }

        // The NULL test is always ORed onto the entry tests, even for exclusive security, so null
        // column values pass the filter.
        if (isSpecialJoined)
        {
            sb.append(" OR (");
            sb.append(columnName);
            sb.append(" IS NULL)");
        }

        sb.append(")"); // CLOSING PARENTHESIS

        return sb.toString();
    }
}
