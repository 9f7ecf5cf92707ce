package com.brarerex.security;

import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class manages row-level security for a user.  It restores the
 * row-level security settings from the SCROWSEC control table.
**/
public class RowSecurityManagerImpl implements RowSecurityManager
{
   static final String COPYRIGHT =
      "Copyright Sample Vendor 1999, 2000";

   private SCRemoteConnectionImpl i_scCon;
   private SCUser i_user;

   /**
    * Tables already fetched in on-demand mode. All of these maps are keyed by QualifiedTableName
    * equality.
    */
   private HashSet  i_rowsCheckedList = new HashSet();
   private Hashtable i_rows = new Hashtable();

   private Hashtable i_groupRows = new Hashtable();
   private Hashtable i_publicRows = new Hashtable();

   private ConfigSet i_config = null;

   private Trace i_trace = null;
   private boolean i_traceEnabled = false;
   private boolean i_hasSecurityRules = false;

   private boolean i_useOnDemandSecurity = false;


   DatabaseControlTableInformation i_rowInfo = null;

   public RowSecurityManagerImpl(SCRemoteConnectionImpl con, SCUser user, ConfigSet config)
      throws IOException, SQLException
   {
      i_scCon = con;
      i_user = user;
      i_config = config;

      i_trace = TraceImpl.createTrace(config);
      i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, i_user.getName());

      i_rowInfo = new RowSecurityControlTableInformation(i_user, i_config);

      i_useOnDemandSecurity = config.getValue("brarerex.rowSecurity.loadOnDemand", "FALSE").equalsIgnoreCase("TRUE");

      // In eager mode every row is loaded now. In on-demand mode nothing is read, so rules are
      // assumed to exist.
      if( i_useOnDemandSecurity == false )
      {
         restore(null);
      }
      else
      {
         i_hasSecurityRules = true;
      }
   }


   /**
    * Return the row rules for the specified application and user.
    * @param tableName The name of the table for which the row rules
    *                  are needed.
    */
    public String getRowRules(QualifiedTableName tableName, String tableCorrelator)
      throws SQLException
    {
      if (i_traceEnabled)
      {
         i_trace.println("CUSTOM", 2L, i_user.getName(),
         "RowSecurityManagerImpl.getRowRules: getting row rules for " + tableName.toString());
         i_trace.println("CUSTOM", 2L, i_user.getName(),
         "RowSecurityManagerImpl.getRowRules: Hashtable size is " + i_rows.size());
      }

      String quoteString = null;
      try
      {
         // By the JDBC contract, a driver without identifier quoting returns a space, and that
         // space then replaces the backslashes.
         quoteString = i_scCon.getDefaultConnection().getMetaData().getIdentifierQuoteString();
      }
      catch( SQLException sqle )
      {
         quoteString = "\"";
      }

      char quoteChar = quoteString.charAt(0);

      String rowRule = getRowRulesForTable( tableName );

      if (rowRule == null)
      {
          if( tableName instanceof OS400QualifiedTableName )
          {
              OS400QualifiedTableName os400QualTableName = (OS400QualifiedTableName)tableName;
              QualifiedTableName newTableName = null;

              // A logical file with no rule of its own falls back to its base file's rule. The
              // catalog of the original name is kept.
              if( os400QualTableName.isLogicalFile() )
              {
                  String baseTable = os400QualTableName.getLogicalBaseFileName();
                  String baseSchema = os400QualTableName.getLogicalBaseLibraryName();
                  String baseCatalog = os400QualTableName.getCatalogName();

                  newTableName = QualifiedTableName.createQualifiedTableName( baseTable, baseSchema, baseCatalog );

                  rowRule = getRowRulesForTable( newTableName );
              }
          }
      }

      if (rowRule != null )
      {
          if( tableCorrelator == null )
          {
              tableCorrelator = tableName.getTableName();
          }

          // The field names must be qualified first, because getTableQualifiedRule finds them by
          // their backslash delimiters. The backslashes become quotes only afterwards.
          rowRule = getTableQualifiedRule( rowRule, tableCorrelator );
          
          // For example, "\DEPT\ = 'A'" with correlator EMP and quote " becomes EMP."DEPT" = 'A'.
          rowRule = rowRule.replace( '\\', quoteChar );
      }

      return rowRule;
    }
    
    private String getRowRulesForTable( QualifiedTableName tableName )
    {
      // Each table is fetched at most once, and it is recorded only after the restore succeeds. An
      // IOException is rethrown as an unchecked Error.
      if( i_useOnDemandSecurity && !i_rowsCheckedList.contains( tableName ) )
      {
        try
        {
            restore( tableName );
            i_rowsCheckedList.add( tableName );
        }
        catch ( java.io.IOException ioe )
        {
            throw new Error( ioe );
        }
      }

      //  First, try for a match with this user.
      RowSecurity rowSec = (RowSecurity)i_rows.get(tableName);
      String rowRule = null;
      if( rowSec != null )
      {
          rowRule = rowSec.getRule();
          return rowRule;
      }

      // No match for this user, try looking at the group profile
      rowSec = (RowSecurity)i_groupRows.get(tableName);
      if( rowSec != null )
      {
          rowRule = rowSec.getRule();
          return rowRule;
      }

      // No match for the group profile, try *PUBLIC
      rowSec = (RowSecurity)i_publicRows.get(tableName);
      if( rowSec != null )
      {
          rowRule = rowSec.getRule();
          return rowRule;
      }
      return null;
    }

    private String getTableQualifiedRule( String rule, String tableName )
    {
        if( rule == null )
        {
            return null;
        }

        StringBuffer sb = new StringBuffer(rule);
        int startingSearchPos = 0;
        int startIndex = -1;
        int endIndex = -1;
        String stringToReplace = null;

        // Each pair of backslashes encloses one field. A lone opening backslash ends the loop
        // through the caught IndexOutOfBoundsException and leaves the rest of the rule as it is.
        while( startingSearchPos >= 0 )
        {
            try
            {
                startIndex = sb.indexOf( "\\", startingSearchPos );

                if( startIndex >= 0 )
                {
                    // Find the closing tag.
                    endIndex = sb.indexOf( "\\", startIndex + 1 );

                    if( endIndex >= 0 )
                    {
                        startingSearchPos = endIndex + 1;
                    }
                    else
                    {
                        startingSearchPos = -1;
                    }

                    // n.b. substring goes to endIndex - 1
                    stringToReplace = sb.substring( startIndex, endIndex );
                    // Qualify the field only if it is not already qualified
                    if( stringToReplace.indexOf( '.' ) < 0 )
                    {
                        String newFieldName = tableName.trim() + "." + stringToReplace;
                        sb = sb.replace( startIndex, endIndex, newFieldName );
                        // Skips past the inserted correlator and dot so that the search resumes
                        // after the closing backslash.
                        startingSearchPos += tableName.trim().length() + 1;
                    }
                }
                else
                {
                    startingSearchPos = -1;
                }
            }
            catch( NullPointerException npe )
            {
                startingSearchPos = -1;
            }
            catch( IndexOutOfBoundsException iobe )
            {
                startingSearchPos = -1;
            }
        }
        return sb.toString();
    }

    /**
    * Create a String that describes the this Object.
    *
    * @return The String that describes this Object.
    */
    public String toString()
    {
      StringBuffer sb = new StringBuffer("Row security for user ");
      sb.append(i_user.toString()).append("\n");

      Enumeration e = i_rows.elements();
      while (e.hasMoreElements())
      {
         sb.append(e.nextElement().toString()).append("\n");
      }

      return sb.toString();
    }


   /**
   * Restore the rows, either for all tables or only for the given table.
   *
   * @param qualTableNameIn The table to restore the rows for, or null for all tables.
   *
   * @exception IOException
   */
   private void restore(QualifiedTableName qualTableNameIn)
      throws IOException
   {
      if (i_traceEnabled)
      {
         i_trace.println("CUSTOM", 2L, i_user.getName(),
         "RowSecurityManagerImpl.restore: restore rows");
      }

      Vector rows = i_rowInfo.restore(i_scCon.getLocalConnection(), qualTableNameIn);
      // An empty result leaves the flag unchanged. Once any restore returns a row, the flag stays
      // true.
      if (rows.size() > 0)
      {
         i_hasSecurityRules = true;
      }

      RowSecurity rowSec = null;

      String thisUser = i_user.getSystemUser();
      String rowUser = null;

      // Now, create individual tables for each row.  The one for this user should
      // have priority if the user is listed twice.  This also should not happen, but
      // it is technically possible.

      // Create an enumeration of all the elements
      Enumeration e = rows.elements();

      while(e.hasMoreElements())
      {
         rowSec = (RowSecurity) e.nextElement();
         rowUser = rowSec.getUser();

         // Users are matched exactly and case-sensitively. A later row for the same table replaces
         // an earlier one, and so does a later *PUBLIC row.
         if(rowUser.equals(thisUser))
         {
            i_rows.put(rowSec.getTableName(), rowSec);
         }

         else if(rowUser.equals("*PUBLIC"))
         {
            i_publicRows.put(rowSec.getTableName(), rowSec);
         }

         else // group rows
         {
            // Group rows for the same table are merged into the first one stored. Their authority
            // bits are ORed and their rules are joined with AND.
            RowSecurity currentSec = (RowSecurity)i_groupRows.get(rowSec.getTableName());

            if(currentSec == null)
            {
               i_groupRows.put(rowSec.getTableName(), rowSec);
            }

            else
            {
            // Logically OR the two security rows
               currentSec.combineAuthority(rowSec);
            }
         }
      }
   }

   public boolean hasSecurityRules()
   {
       return i_hasSecurityRules;
   }
}
