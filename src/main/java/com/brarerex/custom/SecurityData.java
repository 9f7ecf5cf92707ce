package com.brarerex.custom;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a class to keep track of the read columns and tables in a select
 * statement.  It is used so that security objects can add read-only columns to
 * a select statement and not affect the security filtering of the data.
 */

public class SecurityData
{
   /**
    * Shared counter for instance identifiers; each constructor call takes the current value and
    * advances it, so ids run 0, 1, 2 and on in creation order across all instances.
    */
   static final String COPYRIGHT = "Copyright Acme Software 2000";

   private static int subselectIdentificationNumber = 0;

   private Vector i_whereClauses;
   /**
    * Maps alias to true table name; getTrueReference resolves an alias through this table into
    * i_allTables.
    */
   private Hashtable i_trueName;
   /**
    * Maps a subquery identifier, held as its decimal string, to a table of that subquery's table
    * references keyed by table key.
    */
   private Hashtable i_subqueryIdentifierTables;
   /**
    * Keyed by column key; "*" references never go here, they go to i_starColumns.
    */
   private Hashtable i_allColumns;
   private Hashtable i_starColumns;
   private Hashtable i_allTables;
   private int i_idNum;
   private boolean i_star = false;
   private int i_numberOfSubqueryLevels = 0;
   private boolean i_previouslySwitched = false;

   private boolean debug = false;

   public SecurityData()
   {
      i_whereClauses = new Vector();
      i_trueName = new Hashtable();
      i_subqueryIdentifierTables = new Hashtable();
      i_allColumns = new Hashtable();
      i_starColumns = new Hashtable();
      i_allTables = new Hashtable();
      i_idNum = subselectIdentificationNumber;
      subselectIdentificationNumber += 1;
   }

   /**
    * This method looks to see if the given column to add has a key that
    * has already been added.  If so, it adds the reference to the existing
    * ParseTreeColumnRef.  This method is necessary to handle the case where
    * the object is coming from the Yacc object where we cannot intuit the
    * referred to column.
    */

   public boolean addColumnReferenceYaccOnly(ParseTreeColumnRef columnToAdd)
   {
      boolean success = false;
      String key = columnToAdd.getKey();

      // An unknown key is not added; false tells the caller the reference was not merged into an
      // existing column.
      if (i_allColumns.containsKey(key))
      {
         success = true;
         ParseTreeColumnRef existingColumn =
                        (ParseTreeColumnRef)i_allColumns.get(key);
         existingColumn.addReference(columnToAdd);
      }
      return success;
   }

   /**
   ** This method switches a column reference such as T.COL in
   ** T IN (subselect) to a table reference by moving the column ref
   ** to a table ref
   */
   public boolean switchColrefTableref()
   {
      /*
      ** There must be 1 and only 1 column ref
      */
      if (this.i_allColumns.size() != 1)
      {
         return false;
      }

      // The size check above guarantees exactly one element, so nextElement cannot run out.
      Enumeration e = i_allColumns.elements();
      ParseTreeColumnRef colref = (ParseTreeColumnRef)e.nextElement();

      // Ok create the table reference
      this.addTableReference(new ParseTreeTableRef( colref, this ));

      // Remove all column references so that we don't accidentally try to
      // process this column more than once
      this.i_allColumns.clear();

      // Keep track if we have already done a switch
      this.i_previouslySwitched = true;

      return true;
   }

   // Determine if we have already done a switch on this SecurityData
   public boolean previouslySwitched()
   {
      return this.i_previouslySwitched;
   }

   public void addColumnReference(ParseTreeColumnRef columnToAdd)
   {
      // Repeated "*" references with the same key overwrite each other in i_starColumns.
      if (columnToAdd.getColumnName().equals("*"))
      {
         i_starColumns.put(columnToAdd.getKey(), columnToAdd);
         i_star = true;
      }
      else
      {

         // Hashtable.put returns the column this key held before, or null for a new key.
         ParseTreeColumnRef prevValue =
               (ParseTreeColumnRef)i_allColumns.put(columnToAdd.getKey(),
                                 columnToAdd);

         if (prevValue != null)
         {
            // The earlier column records the new reference whether or not it stays in the table.
            prevValue.addReference(columnToAdd);
            // Restore the previous column unless the new one is only a
            // plain group by reference
            if (!columnToAdd.isInGroupByClause() ||
                 columnToAdd.isInCalculation() || columnToAdd.isInCase()
                 || columnToAdd.isInCast())
            {
               i_allColumns.put(prevValue.getKey(), prevValue);
            }
         }
      }
   }

   public boolean hasStar()
   {
      return i_star;
   }

   public int getIdentifier()
   {
      return i_idNum;
   }

   public Hashtable getTrueNames()
   {
      return i_trueName;
   }

   public void printTrueNames()
   {
      System.out.println(" Subselect " + i_idNum + " TrueNames:");
      Enumeration e = i_trueName.keys();

      while (e.hasMoreElements())
      {
         String tableRef = (String)e.nextElement();
         System.out.println("     ParseTreeTableRef: " + tableRef );
      }
   }

   public int getNumberOfSubqueryLevels()
   {
      return i_numberOfSubqueryLevels;
   }

   /**
    * Like the other getters, this returns the internal table itself, so changes made by the caller
    * show up in this object.
    */
   public Hashtable getAllTables()
   {
      return i_allTables;
   }

   public Hashtable getAllColumns()
   {
      return i_allColumns;
   }

   public Hashtable getStarColumns()
   {
      return i_starColumns;
   }

   public Hashtable getTablesForSubqueryIdentifier(int subqueryIdentifier)
   {
      return (Hashtable)i_subqueryIdentifierTables.get(
                     (new Integer(subqueryIdentifier)).toString());
   }

   /*
   ** The Trues Names hashtable:
   ** key = alias,       value = proper name
   **
   ** So, if the alias is present, we will
   ** return the TrueReference for the alias
   */
   public ParseTreeTableRef getTrueReference(String tableName) throws CustomizeException
   {
      // An alias with no entry means the table was not named in the FROM clause. A known alias
      // whose true name is not in i_allTables yields null.
      String trueName = (String)i_trueName.get(tableName);

      if (trueName == null)
      {
         throw new CustomizeException("MSG_Referenced_Table_Not_Defined_In_From_Clause");
      }

      return (ParseTreeTableRef) i_allTables.get(trueName);
   }

   public void addTableReference(ParseTreeTableRef newTable)
   {
      // Correlators stay out of i_allTables but are still recorded under their subquery identifier
      // below.
      if (!newTable.isCorrelator())
      {
         i_allTables.put(newTable.getKey(), newTable);
      }

      //
      // See if the identifier is present
      //
      Hashtable thisIdHashtable;
      // Decimal string key, matching the lookup in getTablesForSubqueryIdentifier.
      String subqueryKey = (new Integer(newTable.getSubqueryIdentifier())).toString();

      if (!i_subqueryIdentifierTables.containsKey(subqueryKey))
      {
         thisIdHashtable = new Hashtable();
         i_subqueryIdentifierTables.put(subqueryKey, thisIdHashtable);
      }
      else
      {
         thisIdHashtable = (Hashtable)i_subqueryIdentifierTables.get(subqueryKey);
      }

      // Within one subquery the first reference with a given key is kept, while i_allTables keeps
      // the last.
      if (!thisIdHashtable.containsKey(newTable.getKey()))
      {
         thisIdHashtable.put(newTable.getKey(), newTable);
      }

      // Holds the deepest subquery level seen so far; it stays 0 if no table is deeper.
      if (newTable.getSubqueryLevel() > i_numberOfSubqueryLevels)
      {
         i_numberOfSubqueryLevels = newTable.getSubqueryLevel();
      }
   }

   /**
    * Adds a WhereClause to the listing of WhereClauses.
    *
    * @param newWhereClause The where clause to be added
    */

   public void addWhereClause(WhereClause newWhereClause)
   {
      // Vector.contains uses equals, so a clause equal to one already present is not added again.
      if (!i_whereClauses.contains(newWhereClause))
      {
         i_whereClauses.addElement(newWhereClause);
      }
   }

   public WhereClause getWhereClauseForIdentifier(int identifier)
   {
      boolean exit = false;
      WhereClause returnValue = null;

      // Scans in insertion order and stops at the first clause whose subquery identifier matches.
      Enumeration e = i_whereClauses.elements();
      while (!exit)
      {
         if (e.hasMoreElements())
         {
            returnValue = (WhereClause)e.nextElement();

            if (returnValue.getSubqueryIdentifier() == identifier)
            {
               exit = true;
            }
         }
         else
         {
            returnValue = null;
            exit = true;
         }
      }
      return returnValue;
   }

   public Vector getWhereClauses()
   {
      return i_whereClauses;
   }

   public String toString()
   {
      return ( "SubselectData " + i_idNum + ":"
            + "#Contains *=" + i_star + ":" +
            "#NumberOfWhereClauses" + i_whereClauses.size() + ":"
      + "#NumberOfTrueNames" + i_trueName.size() + ":" +
      "#NumberOfAllColumns" + i_allColumns.size() + ":" +
      "#NumberOfStarColumns" + i_starColumns.size() + ":" +
      "#NumberOfAllTables" + i_allTables.size() + ":" +
      "#NumberOfSubqueryIdentifierTables" + i_subqueryIdentifierTables.size()
      );
   }


   public boolean equals(SecurityData passedObj)
   {
      if (i_whereClauses.equals(passedObj.getWhereClauses())
            && i_trueName.equals(passedObj.getTrueNames())
            && i_allColumns.equals(passedObj.getAllColumns())
            && i_starColumns.equals(passedObj.getStarColumns())
            && i_allTables.equals(passedObj.getAllTables())
            && i_idNum == passedObj.getIdentifier()
            && i_star == passedObj.hasStar())
      {
         // Also compares the per-subquery tables, looked up by identifiers 0 through the number of
         // identifiers minus one.
         boolean equals = true;
         //
         // Individually check the tables
         //
         for (int i = 0; i < i_subqueryIdentifierTables.size() ; i++)
         {
            if (!getTablesForSubqueryIdentifier(i).equals(
            passedObj.getTablesForSubqueryIdentifier(i)))
            {
               equals = false;
            }
         }
         return equals;
      }
      else
      {
         return false;
      }
   }
};
