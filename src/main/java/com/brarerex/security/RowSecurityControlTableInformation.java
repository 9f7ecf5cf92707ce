/*
 * Builds and runs a SELECT against the SCROWSEC control table that fetches row-security entries
 * for the user, the user's first group profile and *PUBLIC, optionally narrowed to one library and
 * file. Each result row is read through a ControlTableInputStream into a RowSecurity. The
 * constructor captures the user, group profiles, trace setting and on-demand flag once. restore
 * builds the SQL text and keeps it in i_select, rebuilding it only when nothing is held yet or
 * on-demand loading is on. It then binds parameters in the same order as the placeholders it
 * appended. The write methods are empty.
 */
package com.brarerex.security;

import com.ibm.as400.access.AS400Text;
import com.brarerex.ControlTableInputStream;
import com.brarerex.DatabaseControlTableInformation;
import com.brarerex.Global;
import com.brarerex.QualifiedTableName;
import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.util.ConfigSet;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class restores row-level security settings from the
 * SCROWSEC control table.
 **/
public class RowSecurityControlTableInformation implements DatabaseControlTableInformation
{
   static final String COPYRIGHT =
      "Copyright Sample Vendor 1999, 2000";

   /**
    * Positions into C_COLUMNS; only C_GROUP, C_LIBRARY and C_FILE are used to build the WHERE
    * clause.
    */
   static final int     C_GROUP            = 0;
   static final int     C_CATALOG          = 1;
   static final int     C_LIBRARY          = 2;
   static final int     C_FILE             = 3;
   static final int     C_APPID            = 4;
   static final int     C_AUTHORIZATION    = 5;
   static final int     C_RULE             = 6;
   static final int     C_LVLID            = 7;
   static final int     C_CHGID            = 8;
   static final int     C_PRODUCTID        = 9;

   /**
    * The SELECT lists these columns in this order, and RowSecurity reads the row stream field by
    * field in the same order: user, catalog, library, file, app, authority, rule, level id, change
    * id, product id. Reordering this array breaks that read.
    */
   static final String[] C_COLUMNS =
   {"RWGRP", "RWCAT", "RWLIB", "RWFILE", "RWAPP", "RWAUT", "RWRULE", "RWLVLID", "RWCHGID", "RWPID"};

   static final String C_TABLENAME        = "SCROWSEC";

   private String            i_user;
   private String[]          i_groupProfiles = null;
   private ConfigSet         i_config = null;
   private String            i_select;
   private String            i_insert;
   private String            i_update;
   private String            i_delete;

   /**
    * When true, restore rebuilds the SQL on every call, so per-table criteria always get their own
    * library and file placeholders.
    */
   private boolean           i_useOnDemandSecurity = false;

   private Trace             i_trace = null;
   private boolean           i_traceEnabled = false;
   private SCUser            i_traceUser;

   public RowSecurityControlTableInformation(SCUser user, ConfigSet config)
   {
      i_user = user.getSystemUser();
      i_traceUser = user;
      i_groupProfiles = user.getGroupProfiles();
      i_config = config;

      i_trace = TraceImpl.createTrace(config);
      // Evaluated once for the CUSTOM category at level 2, so a later change to the trace level
      // does not affect this instance.
      i_traceEnabled = i_trace.isTraceLevelEnabled("CUSTOM", 2L, user.getName());

      i_useOnDemandSecurity = config.getValue("brarerex.rowSecurity.loadOnDemand", "FALSE").equalsIgnoreCase("TRUE");

   }


   /**
   * Get the rows for the user, its first group profile and *PUBLIC,
   * optionally restricted to the given table.
   *
   * @param con        The connection from which to get the rows.
   * @param criteriaIn The criteria used to get the rows.  The
   *                   criteria is a QualifiedTableName.
   *
   * @return The Vector containing the rows.
   */
   public Vector restore(Connection con, Object criteriaIn) throws IOException
   {
      String catalog = null;

      // The catalog is fetched only for the trace text; any failure is ignored and leaves it null.
      try
      {
         catalog = con.getCatalog();
      }
      catch(Throwable e)
      {
      }

      if (i_traceEnabled)
      {
         if (criteriaIn == null)
         {
            i_trace.println("CUSTOM", 2L, i_traceUser.getName(),
            "RowSecurityControlTableInformation.restore: restore rows for " +
            con.toString() + " catalog=" + catalog);
         }
         else
         {
	     	i_trace.println("CUSTOM", 2L, i_traceUser.getName(),
            "RowSecurityControlTableInformation.restore: restore rows for " +
            con.toString() + " catalog=" + catalog +
	    			" table=" + criteriaIn.toString());
         }
      }

      // The criteria must be a QualifiedTableName or null; null means no library or file filter.
      QualifiedTableName qualTableNameIn = (QualifiedTableName) criteriaIn;

      String catalogNameIn = null;
      String collectionNameIn = null;
      String tableNameIn = null;

      if (qualTableNameIn != null)
      {
         catalogNameIn = qualTableNameIn.getCatalogName();
         collectionNameIn = qualTableNameIn.getSchemaName();
         tableNameIn = qualTableNameIn.getTableName();
      }

      Vector rows = null;

      // Upper-cased so the "AS/400" substring checks below do not depend on the case of the
      // configured product name.
      String dbName = i_config.getValue("brarerex.databaseProductName", "UNKNOWN").toUpperCase();

      if ((i_select == null) || i_useOnDemandSecurity)
      {
         // Create the SQL to restore the rows for
         // the table in.
         StringBuffer sb = new StringBuffer("SELECT ");

         // Add the columns to get
         for (int i = 0; i < C_COLUMNS.length; ++i)
         {
            sb.append(C_COLUMNS[i]);
            if (i < C_COLUMNS.length - 1)
            {
               sb.append(",");
            }
         }

         sb.append(" FROM ");

         // Defaults to installLib. For products other than AS/400, brarerex.controlschemaname may
         // override it.
         String schemaName = i_config.getValue("installLib", Global.c_installDir);

         if (dbName.indexOf("AS/400") == -1)
         {
             schemaName = i_config.getValue("brarerex.controlschemaname", schemaName);
         }

         // With no schema, the table name is used unqualified and resolves against the
         // connection's default schema.
         if (schemaName == null)
         {
            sb.append(C_TABLENAME);
         }

         else
         {
            // A leading path separator is dropped, so on a system using "/" a value of "/LIB"
            // becomes "LIB".
            if (schemaName.startsWith(File.separator))
            {
               schemaName = schemaName.substring(1);
            }

            sb.append(schemaName);

            // Uses the driver's catalog separator and falls back to "." when the driver returns
            // null or an empty string, or throws.
            String delimiter = null;
            try
            {
               delimiter = con.getMetaData().getCatalogSeparator();
               if (delimiter == null || delimiter.length() == 0)
               {
                   delimiter = ".";
               }
            }
            catch( SQLException metaEx )
            {
               delimiter = ".";
            }

            sb.append(delimiter);
            sb.append(C_TABLENAME);
         }

         // With a group profile the clause reads "(RWGRP= ? OR RWGRP=? OR RWGRP='*PUBLIC')". The
         // user is parameter 1 and the group is parameter 2.
         sb.append(" WHERE (");
         sb.append(C_COLUMNS[C_GROUP]).append("= ?");

         // The loops run only for index 0, so a non-null group array must have at least one
         // element.
         if (i_groupProfiles != null)
         {
         	if(i_traceEnabled)
         	{
         		for (int i = 0; i < 1; i++ )
         		{
		         i_trace.println("CUSTOM",
					2L, i_traceUser.getName(),
	         "RowSecurityControlTableInformation.restore: the groupProfile is "+
					i_groupProfiles[i]);

				}
			}

		        // Only the first group profile is used
			for (int i = 0; i < 1; i++ )
			{
				sb.append(" OR ").append(C_COLUMNS[C_GROUP]).append("=?");
			}
	             }

			// *PUBLIC is written as a literal, so it takes no parameter position.
			sb.append(" OR ").append(C_COLUMNS[C_GROUP]).append("=" + "'*PUBLIC'");
			sb.append(")");

         // These filters add placeholders after the user and group ones, in library-then-file
         // order, which the binding code below repeats.
         if (collectionNameIn != null)
         {
            sb.append(" AND ").append(C_COLUMNS[C_LIBRARY]).append(" = ?");
         }

         if (tableNameIn != null)
         {
            sb.append(" AND ").append(C_COLUMNS[C_FILE]).append(" = ?");
         }

         // The read-only clause is appended only when the product name contains AS/400.
         if (dbName.indexOf("AS/400") != -1)
         {
            sb.append(" FOR READ ONLY");
         }

         i_select = sb.toString();
         if(i_traceEnabled)
	 {
            i_trace.println("CUSTOM",
	    2L, i_traceUser.getName(),
	    "RowSecurityControlTableInformation.restore: the select statement is "+
	    i_select);
         }
      }

      // Now go get all the rows and create the table columns...
      PreparedStatement stmt = null;
      ResultSet rs = null;
      IOException ioe = null;

      try
      {

          AS400Text converter = null;

          // A converter exists only on AS/400 with binary translation turned off. The user and
          // group are then bound as 10-byte CCSID 37 text, while library and file are always bound
          // as strings.
          if (dbName.indexOf("AS/400") != -1)
          {
             // Without binary translation the user and group parameters are passed as CCSID 37 bytes
             String translateBinary = i_config.getValue("translate binary", "TRUE").toUpperCase();
             if (!"TRUE".equals(translateBinary))
             {
                converter = new AS400Text(10, 37);
             }
          }

          stmt = con.prepareStatement(i_select);

          // Each later bind pre-increments this index. Without a group and with both filters, for
          // example, library gets position 2 and file gets position 3.
          int startIndex = 1;

          if (converter != null)
          {
             byte[] b = converter.toBytes(i_user);
             stmt.setBytes(1, b);
          }

          else
          {
             stmt.setString(startIndex, i_user);
          }

          if (i_groupProfiles != null)
          {
	        // Only the first group profile is used
		for (int i = 0; i < 1; i++ )
      		{
      			if (converter != null)
	                {
          		byte[] b = converter.toBytes(i_groupProfiles[i]);
               		stmt.setBytes(++startIndex, b);
            		}

            		else
            		{
               		stmt.setString(++startIndex, i_groupProfiles[i]);
            		}
      		}
         }

         if (collectionNameIn != null)
         {
            stmt.setString(++startIndex, collectionNameIn);
         }

         if (tableNameIn != null)
         {
            stmt.setString(++startIndex, tableNameIn);
         }

         rs = stmt.executeQuery();

         // Create an input stream
         ControlTableInputStream cStream = new ControlTableInputStream(rs);

         RowSecurity rowSec = null;
         rows = new Vector();

         // Passed to each RowSecurity so that a stored catalog of *LOCAL is replaced by this
         // connection's catalog.
         String catalogName = con.getCatalog();

         while (cStream.next())
         {
              rowSec = new RowSecurity(cStream, catalogName, i_config);
              // Each entry's table name gets its alternate name resolved through the same
              // connection before it is added.
              rowSec.setAlternateTableName(con);
              rows.addElement(rowSec);
         }

         cStream.close();
      }
      catch (SQLException sqle)
      {
         // On a query failure, this block checks whether the control table exists under the
         // install schema. The IOException built at the end is thrown either way.
         if (i_traceEnabled)
         {
            i_trace.println("CUSTOM", 2L, i_traceUser.getName(),
            "RowSecurityControlTableInformation.restore: SQLException is " + sqle.toString());
         }

         String schemaName = i_config.getValue("installLib", Global.c_installDir);
         if (schemaName.startsWith(File.separator))
         {
            schemaName = schemaName.substring(1);
         }

         try
         {
            DatabaseMetaData metaData = con.getMetaData();
            // Check whether the control table exists
            rs = metaData.getTables(null, schemaName, C_TABLENAME, null);

            if (!rs.next())
            {
               rs.close();
               rows = new Vector();
            }
         }
         catch (SQLException gte)
         {
            rows = new Vector();
         }
         finally
         {
            if (rs != null)
            {
               try
               {
                  rs.close();
               } catch (SQLException sqle2) {}
               rs = null;
            }
         }

         // The message combines the driver message, SQLState and vendor error code, separated by
         // ":" and a space.
         ioe = new IOException(sqle.getMessage() + ":" + sqle.getSQLState()  + " " + sqle.getErrorCode());
      }
      finally
      {
         if (rs != null)
         {
            try
            {
               rs.close();
            } catch (SQLException sqle2) {}
         }

         if (stmt != null)
         {
            try
            {
               stmt.close();
            } catch (SQLException sqle2) {}
         }
      }

      // The exception is rethrown only after cleanup, so no statement stays open on the failure
      // path.
      if (ioe != null)
      {
         throw ioe;
      }

      // rows is non-null here, because the only path that leaves it unset also sets ioe.
      if (i_traceEnabled)
      {
         i_trace.println("CUSTOM", 2L, i_traceUser.getName(),
         "RowSecurityControlTableInformation.restore: the number of rows is " + rows.size());
      }

      return rows;
   }


   /**
   * Not supported; the rows are not written.
   *
   * @param con  The connection to which to which to write the rows.
   * @param rows The rows to write.
   */
   public void insert(Connection con, Vector rows) throws IOException
   {
   }


   /**
   * Not supported; the rows are not updated.
   *
   * @param con  The connection to which to which to write the rows.
   * @param rows The rows to write.
   */
   public void update(Connection con, Vector rows) throws IOException
   {
   }


   /**
   * Not supported; the rows are not deleted.
   *
   * @param con  The connection to which to which to write the rows.
   * @param rows The rows to write.
   */
   public void delete(Connection con, Vector rows) throws IOException
   {
   }
}
