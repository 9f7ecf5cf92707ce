/*
 * Decides column authority for one user from the SCCOLSEC rows returned by
 * ColumnSecurityControlTableInformation. The rows are sorted into three tables keyed by qualified
 * column name: the user's own entries, merged group profile entries and *PUBLIC entries. Lookups
 * search them in that order. Unless loadOnDemand is set, all rows are loaded in the constructor;
 * otherwise each column's rows are fetched the first time that column is checked.
 */
package com.brarerex.security;

import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.QualifiedColumnName;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class ColumnSecurityManagerImpl implements ColumnSecurityManager
{
   static final String COPYRIGHT = "Copyright Example Software 1998, 2000";

	private SCRemoteConnectionImpl i_scCon;
	private SCUser i_user;
	/**
	 * Columns already loaded in on-demand mode; a column is added only after its restore succeeds,
	 * so a failed load is retried on the next check.
	 */
	private HashSet i_columnCheckedList = new HashSet();
	private Hashtable i_columns = new Hashtable();
	private Hashtable i_groupColumns = new Hashtable();
	private Hashtable i_publicColumns = new Hashtable();
	private ConfigSet i_config = null;
	private boolean i_hasSecurityRules = false;
	private boolean i_useOnDemandSecurity = false;
	DatabaseControlTableInformation i_colInfo = null;

	public ColumnSecurityManagerImpl(SCRemoteConnectionImpl con, SCUser user, ConfigSet config) throws IOException, SQLException
	{
		i_scCon = con;
		i_user = user;
		i_config = config;
		// In on-demand mode nothing has been read yet, so rules are assumed to exist.
		i_colInfo = new ColumnSecurityControlTableInformation(i_user, i_config);
		i_useOnDemandSecurity = config.getValue("brarerex.columnSecurity.loadOnDemand", "FALSE").equalsIgnoreCase("TRUE");
		if(!i_useOnDemandSecurity)
		{
			restore(null);
		}
		else
		{
			i_hasSecurityRules = true;
		}
	}


	public boolean isAuthorized(QualifiedColumnName columnName, int authority)
	{
		// An IOException from the load is rethrown as an Error, because this method has no checked
		// exception to report it with.
		if(i_useOnDemandSecurity && !i_columnCheckedList.contains(columnName))
		{
			try
			{
				restore(columnName);
				i_columnCheckedList.add(columnName);
			}
			catch(IOException ioe)
			{
				throw new Error(ioe);
			}
		}
		ColumnSecurity colSec = (ColumnSecurity)i_columns.get(columnName);
		if(colSec != null)
		{
			return colSec.isAuthorized(authority);
		}
		colSec = (ColumnSecurity)i_groupColumns.get(columnName);
		if(colSec != null)
		{
			return colSec.isAuthorized(authority);
		}
		colSec = (ColumnSecurity)i_publicColumns.get(columnName);
		if(colSec != null)
		{
			return colSec.isAuthorized(authority);
		}
		// A column with no entry for the user, its groups or *PUBLIC is allowed for every
		// authority.
		return true;
	}

    public String toString()
    {
        StringBuffer sb = new StringBuffer("Column security for user ");
        sb.append(i_user.toString()).append("\n");

        Enumeration e = i_columns.elements();
        while (e.hasMoreElements())
        {
            sb.append(e.nextElement().toString()).append("\n");
        }

        return sb.toString();
    }


   private void restore(QualifiedColumnName qualColumnNameIn) throws IOException
   {
      Vector rows = i_colInfo.restore(i_scCon.getLocalConnection(), qualColumnNameIn);
	  // Rules count as present once any restore returns rows; a later empty restore never resets
	  // the flag.
	  if(rows.size() > 0)
	  {
		  i_hasSecurityRules = true;
	  }

      ColumnSecurity colSec = null;
      String thisUser = i_user.getSystemUser();
      String colUser = null;

      Enumeration e = rows.elements();

      while (e.hasMoreElements())
      {
         colSec = (ColumnSecurity)e.nextElement();
         colUser = colSec.getUser();

         // We sort out all the rows in the Column Security control table:
         // entries for this user, entries for PUBLIC, and entries for the
         // user's group profiles, which are combined per column. The group
         // and PUBLIC entries are checked if the user has no entry of its own
         if (colUser.equals(thisUser))
         {
            // Rows are keyed by a clone of their column name, and a later row for the same user
            // and column replaces the earlier one.
            i_columns.put(colSec.getColumnName(), colSec);
         }
         else if (colUser.equals("*PUBLIC"))
         {
            i_publicColumns.put(colSec.getColumnName(), colSec);
         }
         else
         {
            ColumnSecurity currentSec = (ColumnSecurity)i_groupColumns.get(colSec.getColumnName());
            if (currentSec == null)
            {
               i_groupColumns.put(colSec.getColumnName(), colSec);
            }
            else
            {
               // Group rows for a column are merged rather than replaced, so the authority granted
               // by several groups adds up in the first stored entry.
               currentSec.combineAuthority(colSec);
            }
         }
      }
   }

	public boolean hasSecurityRules()
	{
		return i_hasSecurityRules;
	}

	/**
	 * Uses the same precedence as isAuthorized, but returns null instead of allowing access when
	 * no table holds the column.
	 */
	public String getAuthorityString(QualifiedColumnName columnName)
	{
		ColumnSecurity columnSec = ((ColumnSecurity)i_columns.get(columnName));
		if(columnSec != null)
		{
			return columnSec.getAuthority().toString();
		}
		columnSec = ((ColumnSecurity)i_groupColumns.get(columnName));
		if(columnSec != null)
		{
			return columnSec.getAuthority().toString();
		}
		columnSec = ((ColumnSecurity)i_publicColumns.get(columnName));
		if(columnSec != null)
		{
			return columnSec.getAuthority().toString();
		}
		return null;
	}
}
