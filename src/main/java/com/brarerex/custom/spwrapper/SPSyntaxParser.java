package com.brarerex.custom.spwrapper;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Static helpers that split a stored procedure call string into an upper-cased name and a list of
 * parameter values, and build such a string back.
 */
public class SPSyntaxParser 
{
    /**
     * Matches a doubled quote inside a quoted parameter. fixupInputParms collapses each pair to
     * one quote.
     */
    private static Pattern c_quotePattern = Pattern.compile("''");

    /**
     * Returns the name for the "SP name ...", "CALL name(...)" or "{CALL name(...)}" forms.
     * Returns null for text shorter than four characters or text that starts any other way. Only
     * the first two characters are checked.
     */
    public static String getSPName(String sqlText)
    {
        // Guards the two charAt reads below.
        if (sqlText.length() < 4)
        {
            return null;
        }

        char firstChar = Character.toUpperCase(sqlText.charAt(0));
        char secondChar = Character.toUpperCase(sqlText.charAt(1));
        String name = null;

        if (firstChar == 'S' && secondChar == 'P')
        {
            // Call SP xxx, End with first space.
            int end = sqlText.indexOf(' ');
            if (end < 0)
            {
                end = sqlText.length();
            }

            name = sqlText.substring(0, end);
        }
        else if (firstChar == '{' && secondChar == 'C' // Complex call syntax.
            || firstChar == 'C' && secondChar == 'A')
        {
            // The name starts after the first space. For "{CALL X(1)}", start is 6 and end is 7,
            // which gives "X".
            int start = sqlText.indexOf(' ') + 1;
            int end = sqlText.indexOf('(');
            if (end < 0)
            {
                // Without parentheses, the name runs to the closing brace or to the end of the
                // text.
                end = sqlText.indexOf('}');
                if (end < 0)
                {
                    end = sqlText.length();
                }
            }

            name = sqlText.substring(start, end);
        }

        if (name != null)
        {
            // Trimming removes a space between the name and the parenthesis, as in "CALL X (1)".
            name = name.toUpperCase().trim();
        }

        return name;
    }

    /**
     * The SP form takes everything after the first space as the list; the other forms take the
     * text between the first '(' and the last ')'. Values come back unquoted, and an unquoted NULL
     * becomes a null element.
     */
    public static String[] getSPParms(String spcall)
    {
        // Hunt for start and end of parameters.
        String parmSection;

        // Case 1:- CA sp_name ('parm1','parm2')
        // Case 2:- call sp_name ('parm1','parm2')
        // Case 3:- sp parm1,parm2,'parm3',...,'parmn'

        if( (spcall.charAt(0) == 's') || (spcall.charAt(0) == 'S') )
        {
            // The SP form with no space has no parameters.
            int startParm = spcall.indexOf(' ');
            if (startParm > 0)
            {
                parmSection = spcall.substring(startParm);
            }
            else
            {
                parmSection = "";
            }
        }
        else
        {
            parmSection = "";
            if (spcall.indexOf('(') > 0)
            {
                parmSection = spcall.substring(spcall.indexOf('(') + 1 , spcall.lastIndexOf(')'));
            }
        }

        // Normalize the parm list to a character string of individual
        // input values.  Anything enclosed in single quotes is acceptable
        // with embedded single quotes passed as double single quotes. If
        // no single quotes enclosure then the input must be numeric.
        ArrayList parms = extractParms(parmSection);

        // Copies into a typed array because the list is raw.
        String spParms[] = new String[parms.size()];
        System.arraycopy(parms.toArray(), 0, spParms, 0, parms.size());

        return spParms;
    }

    /**
     * Produces "NAME 'a','b'", the SP form getSPParms reads back. Every non-null value is quoted,
     * with embedded quotes doubled; a null value is written as unquoted NULL.
     */
    public static String rebuildSPCall(String spName, String[] spParms)
    {
        StringBuffer sb = new StringBuffer(spName);
        sb.append(" ");

        for (int i = 0; i < spParms.length; ++i)
        {
            // Escape embedded single quotes as double single quotes.
            String parm = spParms[i];
            sb.append(parm == null ? "NULL" : "'" + parm.replace("'", "''") + "'");

            if (i + 1 < spParms.length)
            {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    /**
     * Splits on commas outside single quotes. A doubled quote inside quotes stays doubled here and
     * does not close the quote. Empty input gives an empty list, but "a," gives two entries, the
     * last one empty.
     */
    private static ArrayList extractParms(String parmStr)
    {
        parmStr = parmStr.trim();
        ArrayList parms = new ArrayList();
        if (parmStr.length() == 0)
        {
            // Zero parmeters.
            return parms;
        }

        StringBuffer thisParm = new StringBuffer();
        boolean inQuotes = false;
        int len = parmStr.length();
        for (int i = 0; i < len; ++i)
        {
            char thisChar = parmStr.charAt(i);
            if (thisChar == ',' && !inQuotes)
            {
                // Store any in process parameter.
                parms.add(fixupInputParms(thisParm.toString()));
                thisParm.setLength(0); // Reset.

            }
            else
            {
                thisParm.append(thisChar);
                if (thisChar == '\'' && !inQuotes)
                {
                    inQuotes = true;
                }
                else if (thisChar == '\'')
                {
                    // Consumes both quotes of a pair so the second is not taken as closing, which
                    // keeps 'it''s' as one parameter.
                    if (i + 1 < len && parmStr.charAt(i + 1) == '\'')
                    {
                        thisParm.append('\'');
                        ++i;
                    }
                    else
                    {
                        inQuotes = false;
                    }
                }
            }
        }

        // Take last parameter in process.
        parms.add(fixupInputParms(thisParm.toString()));

        return parms;
    }

    /**
     * Trims, then strips the enclosing quotes and collapses '' to '. Unquoted NULL in any case
     * becomes null, so quoted 'NULL' stays a string. Other unquoted text is returned trimmed.
     */
    private static String fixupInputParms(String parm)
    {
        String fixedParm = parm.trim();
        int len = fixedParm.length();
        if (fixedParm.length() >= 2
            && fixedParm.charAt(0) == '\''
            && fixedParm.charAt(len - 1) == '\'')
        {
            // Remove quotes
            fixedParm = fixedParm.substring(1, len - 1);
            // Unescape double to single quotes.
            fixedParm = c_quotePattern.matcher(fixedParm).replaceAll("'");
        }
        else if (fixedParm.compareToIgnoreCase("NULL") == 0)
        {
            // Convert NULL to null.
            fixedParm = null;
        }

        return fixedParm;
    }

}
