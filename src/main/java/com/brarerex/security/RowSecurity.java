package com.brarerex.security;

import com.ibm.as400.access.AS400Text;
import com.brarerex.AuthorizationMask;
import com.brarerex.ControlTableInputStream;
import com.brarerex.ControlTableStreamable;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedTableName;
import com.brarerex.server.ServerProperties;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Connection;

/**
 * This class encapsulates the security attributes for a single (user, table, application) triple.
 **/
public class RowSecurity implements ControlTableStreamable
{
   static final String COPYRIGHT =
      "Copyright Sample Vendor 1999, 2000";

   private String i_LocalDatabaseName = null;
   public void setI_LocalDatabaseName(String s)
   {
      i_LocalDatabaseName = s;
   }

   private ConfigSet i_config = null;
   private static int C_EBCDIC_YES = 232;
   private static int C_EBCDIC_NO  = 213;

   /**
    * Read once, when the class loads. It picks the stream format in readFromControlTable and
    * writeToControlTable.
    */
   private static String c_osName = null;

   private String               i_user;
   private QualifiedTableName   i_tableName;
   private AuthorizationMask    i_authority;
   private String               i_registeredApp;
   private String               i_rule;
   private String               i_fileId;
   private String               i_changeUser;
   private String               i_productId;

   /**
    * Stays -1 until the constructor sets it. Every AS400Text converter in this class is built with
    * this CCSID.
    */
   private int i_serverCCSID = -1;

   static
   {
      // Save the operating system name
      c_osName = System.getProperty("os.name", "OS/400");
   }


   /**
   * Constructor used by the RowSecurityControlTableInformation class to read
   * entries from the SCROWSEC table. These entries are used to store the
   * row-level security for an application.
   *
   * @param cStream The input stream from which to read the entry that is
   *                described by this object.
   *
   * @exception IOException
   */
   public RowSecurity(ControlTableInputStream cStream, String catalogName, ConfigSet config) throws IOException
   {
      // The CCSID and config must be set before readFromControlTable runs, because reading uses
      // both the converters and the "translate binary" setting.
      this.i_serverCCSID = ServerProperties.getServerCCSID();
      this.i_config = config;
      setI_LocalDatabaseName(catalogName);
      readFromControlTable(cStream);
   }


   /**
   * Return true if the specified authority is allowed for the
   * <user, table, app> triple.
   *
   * @param authority The authority (use AuthorizationMask.c_SELECT, etc.) to
   *                  check whether it is allowed.
   *
   * @return true if the specified authority is allowed for the
   *              <user, table, app> triple.
   */
   public boolean isAuthorized(int authority)
   {
      return i_authority.isAuthorized(authority);
   }

   /**
   * Get the table name.
   *
   * @return The table name.
   */
   public QualifiedTableName getTableName()
   {
      try
      {
         // Returns a clone, not the stored name. The stored name is used as a Hashtable key by
         // RowSecurityManagerImpl.
         return (QualifiedTableName) i_tableName.clone();
      }
      catch(CloneNotSupportedException cnse)
      {
         // Rethrown unchecked so that callers need no throws clause.
         throw new RuntimeException(cnse.getMessage());
      }
   }


   /**
   * Get the user.
   *
   * @return The user.
   */
   public String getUser()
   {
      return i_user;
   }


   /**
   * Get the authority.
   *
   * @return The authority.
   */
   public AuthorizationMask getAuthority()
   {
      return i_authority.copy();
   }


   /**
   * Get the file id.
   *
   * @return The file id.
   */
   public String getFileId()
   {
      return i_fileId;
   }


   /**
   * Get the product id.
   *
   * @return The product id.
   */
   public String getProductId()
   {
      return i_productId;
   }


   public String getRegisteredApp()
   {
      return i_registeredApp;
   }

   /**
   * Get the change user.
   *
   * @return The change user.
   */
   public String getChangeUser()
   {
      return i_changeUser;
   }


   /**
   * Get the row rule.
   *
   * @return The row rule.
   */
   public String getRule()
   {
      return i_rule;
   }

   /**
   * Logically "OR" the authority into the existing authority
   * This method is used by the RowSecurityManagerImpl class to combine a
   * users existing security with the security provided by their groupProfile.
   *
   * @param rowSec the RowSecurity in which we are combining.
   */

   public void combineAuthority(RowSecurity rowSec)
   {
      // Merges only when the table names are equal. Otherwise the authority and the rule are both
      // left as they are.
      if (i_tableName.equals(rowSec.getTableName()))
      {
         i_authority.setAuthorityBits(rowSec.getAuthority().getAuthorizationMask(), true);
         // Joins the rules. For example, "A" combined with "B" gives "A AND B", and each further
         // combine appends one more AND clause.
         i_rule = i_rule + " AND " + rowSec.getRule();
      }
   }

   /**
   * Create a String that describes the this Object.
   *
   * @return The String that describes this Object.
   */
   public String toString()
   {
      StringBuffer sb = new StringBuffer(i_user);
      sb.append(" ").append(i_tableName.toString());
      sb.append(" ").append(i_rule).append("\n");
      return sb.toString();
   }


   /**
   * Read information from the control table and create
   * the RowSecurity object.
   *
   * @param in The stream from which to read.
   *
   * @exception IOException
   */
   public void readFromControlTable(ObjectInput in) throws IOException
   {
      String tempCatalog = null;
      String tempSchema  = null;
      String tempTable   = null;

      // "translate binary" defaults to TRUE. Together with os.name, it decides how the fields that
      // follow are encoded.
      String translateBinary = i_config.getValue("translate binary", "TRUE");

      // Fields are read as UTF only when not running on OS/400 and translate binary is true. In
      // every other case they are fixed-width bytes converted with the server CCSID.
      if ((c_osName != null) && !(c_osName.equals("OS/400")) && translateBinary.equalsIgnoreCase("true"))
      {
         i_user = in.readUTF().trim();
         tempCatalog = in.readUTF();
         tempSchema = in.readUTF();
         tempTable = in.readUTF();
      }

      else
      {
         byte[] b = null;
         AS400Text converter = null;

         // The stream is positional. The widths are user 10, catalog 18, schema 10 and table 10
         // bytes, and both the widths and the order must match the columns selected.
         b = new byte[10];
         converter = new AS400Text(b.length, i_serverCCSID);
         in.readFully(b);
         i_user = ((String) converter.toObject(b)).trim();

         b = new byte[18];
         converter = new AS400Text(b.length, i_serverCCSID);
         in.readFully(b);
         tempCatalog = ((String) converter.toObject(b)).trim();

         b = new byte[10];
         converter = new AS400Text(b.length, i_serverCCSID);
         in.readFully(b);
         tempSchema = ((String) converter.toObject(b)).trim();

         b = new byte[10];
         converter = new AS400Text(b.length, i_serverCCSID);
         in.readFully(b);
         tempTable = ((String) converter.toObject(b)).trim();
      }
      
      // A "*LOCAL" catalog, matched without regard to case, is replaced by the catalog name given
      // to the constructor.
      if (tempCatalog.equalsIgnoreCase("*LOCAL"))
      {
          tempCatalog = i_LocalDatabaseName;
      }

      i_tableName = QualifiedTableName.createQualifiedTableNameAsIs(tempTable, tempSchema, tempCatalog);

      // The registered app sits between the table name and the authority, and it is read as UTF in
      // both formats.
      i_registeredApp = in.readUTF();

      if ((c_osName != null) && !(c_osName.equals("OS/400")) && translateBinary.equalsIgnoreCase("true"))
      {
         i_authority = new AuthorizationMask(in.readUTF());
         i_rule = in.readUTF();
      }

      else
      {
         byte[] b = null;
         AS400Text converter = null;

         // The authority is read at 20 bytes and used untrimmed. The rule is read at 1024 bytes
         // and trimmed.
         b = new byte[20];
         converter = new AS400Text(b.length, i_serverCCSID);
         in.readFully(b);
         String mask = ((String) converter.toObject(b));
         i_authority = new AuthorizationMask(mask);

         b = new byte[1024];
         converter = new AS400Text(b.length, i_serverCCSID);
         in.readFully(b);
         i_rule = ((String)converter.toObject(b)).trim();
      }

      // The last three fields are UTF in both formats, in this order.
      i_fileId = in.readUTF();

      i_changeUser = in.readUTF();

      i_productId = in.readUTF();
   }


   /**
   * Write information from the RowSecurity object to a control table.
   *
   * @param out The stream to which to write.
   *
   * @exception IOException
   */
   public void writeToControlTable(ObjectOutput out) throws IOException
   {
      // Only os.name decides the branch here. The translate binary setting is not consulted.
      if ((c_osName != null) && c_osName.equals("OS/400"))
      {
         // Each converted field is written at the converter's fixed length. User and schema use 10
         // bytes, table uses 32, authority 20 and rule 1024.
         AS400Text converter = new AS400Text(10, i_serverCCSID);
         byte[] b = converter.toBytes(i_user.toString());
         out.write(b);

         // SchemaName is really a library because we are on the iSeries
         b = converter.toBytes(i_tableName.getSchemaName());
         out.write(b);

         converter = new AS400Text(32, i_serverCCSID);
         b = converter.toBytes(i_tableName.getTableName());
         out.write(b);
      }

      else
      {
         out.writeUTF(i_user);
         out.writeUTF(i_tableName.getCatalogName());
         out.writeUTF(i_tableName.getSchemaName());
         out.writeUTF(i_tableName.getTableName());
      }

      out.writeUTF(i_registeredApp);

      if ((c_osName != null) && c_osName.equals("OS/400"))
      {
         AS400Text converter = new AS400Text(20, i_serverCCSID);
         byte[] b = converter.toBytes(i_authority.toString());
         out.write(b);

         converter = new AS400Text(1024, i_serverCCSID);
         b = converter.toBytes(i_rule.toString());
         out.write(b);
      }

      else
      {
         out.writeUTF(i_authority.toString());
         out.writeUTF(i_rule);
      }

      out.writeUTF(i_fileId);
      out.writeUTF(i_changeUser);
      out.writeUTF(i_productId);
   }


    /**
     * Does nothing for a null connection or for table names that are not OS400QualifiedTableName.
     */
    void setAlternateTableName(Connection con)
    {
      if (con == null)
      {
         return;
      }

      if (i_tableName instanceof OS400QualifiedTableName)
      {
         OS400QualifiedTableName tmpName = (OS400QualifiedTableName) i_tableName;
         tmpName.setAlternateTableName(con);
      }
   }
}
