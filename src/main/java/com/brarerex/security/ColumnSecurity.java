package com.brarerex.security;

import com.ibm.as400.access.AS400Text;
import com.brarerex.AuthorizationMask;
import com.brarerex.ControlTableInputStream;
import com.brarerex.ControlTableStreamable;
import com.brarerex.OS400QualifiedColumnName;
import com.brarerex.QualifiedColumnName;
import com.brarerex.util.ConfigSet;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Connection;

/**
 * Class that holds information about the security profile information
 * for each column that is being controlled
 * and for each user (or group profile)
 */

public class ColumnSecurity implements ControlTableStreamable
{
   static final String COPYRIGHT = "Copyright Example Software 1998, 2000";

    /**
     * Null until set; a '*LOCAL' catalog read while this is still null becomes a null catalog
     * name.
     */
    private String i_LocalDatabaseName = null;

    /**
     Sets the local database name.
     @param databaseName The database name.
     **/
    /*
     * The local database name replaces the catalog name '*LOCAL'
     * read from the SCCOLSEC table
     */
    public void setI_LocalDatabaseName(String databaseName){
        i_LocalDatabaseName = databaseName;
    }

    private static int C_EBCDIC_YES = 0xE8;
    private static int C_EBCDIC_NO = 0xD5;
    private static AS400Text c_converter = null;

    private static String c_osName = null;
    static
    {
        c_osName = System.getProperty("os.name", "OS/400");
        // The authority mask is exchanged as a fixed 20-byte text in CCSID 37. The converter is
        // always set here, so read and write take the fixed-width branch.
        c_converter = new AS400Text(20, 37);
    }

	private String i_user = null;
	private QualifiedColumnName i_columnName = null;
	private AuthorizationMask i_authority = null;
	private String i_registeredApp = null;
	private String i_fileId = null;
	private String i_changeUser = null;
	private String i_productId = null;


	/**
	 * Constructor for the column security information
	 */
	public ColumnSecurity(ControlTableInputStream cStream, String catalogName) throws IOException
	{
        // Must come first, because readFromControlTable uses the local name to replace '*LOCAL'.
        setI_LocalDatabaseName(catalogName); // set the LocalDatabase name
		readFromControlTable(cStream);
	}

    /**
	Returns whether or not the user has the
	authorization to perform the operation
	@param authority the authorization to check.
	@return if the user is authorized.
	*/

    public boolean isAuthorized(int authority)
    {
        return i_authority.isAuthorized(authority);
    }


    /**
	Returns a copy of the qualified name of the column
	that is controlled for the authority described above.
	@return the column being controlled.
	*/

    public QualifiedColumnName getColumnName()
    {
        try
        {
            // Callers get a copy, so changing it cannot alter this entry or a Hashtable key built
            // from it.
            return (QualifiedColumnName)i_columnName.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new RuntimeException(cnse.getMessage());
        }
	}

    /**
	Returns the user that the
	authorization is controlling.
	@return the user being controlled.
	*/

    public String getUser()
    {
		return i_user;
	}
    /**
	Returns the authority for the object
	@return the authority.
	*/

	public AuthorizationMask getAuthority()
    {
		return i_authority.copy();
	}
    /**
	Returns the file id of the object
	@return the file id.
	*/

	public String getFileId()
    {
		return i_fileId;
	}
    /**
	Returns the product id of the object
	@return the product id.
	*/

	public String getProductId()
    {
		return i_productId;
	}
    /**
	Returns the registered application that
	registered the object
	@return the registered application id.
	*/

	public String getRegisteredApp()
    {
		return i_registeredApp;
	}
    /**
	Returns the user who last changed the authority.
	@return the change user.
	*/
	public String getChangeUser()
    {
		return i_changeUser;
	}
    /**
	Adds the authority bits of another entry for the same column.
	@param another the entry whose authority is combined.
	*/

	public void combineAuthority(ColumnSecurity another)
    {
        // Entries for a different column are ignored. The match relies on
        // QualifiedColumnName.equals.
        if (i_columnName.equals(another.getColumnName()))
        {
            i_authority.setAuthorityBits(another.getAuthority().getAuthorizationMask(),true);
        }
    }

	/**
	 *  Override the toString() method
	 *  @return String text of the user, column and authority
	 */
	public String toString()
    {
        // i_user must not be null, since StringBuffer rejects a null initial string.
        StringBuffer sb = new StringBuffer(i_user);
        sb.append(" ").append(i_columnName.toString());
        sb.append(" ").append(i_authority.toString()).append("\n");

        return sb.toString();
    }

	/**
	 * Reads this entry from the control table stream
	 */
	public void readFromControlTable(ObjectInput in) throws IOException
	{
		// Field order must match writeToControlTable and the column order of the SELECT built in
		// ColumnSecurityControlTableInformation.
		i_user = in.readUTF();
		String columnName = in.readUTF();
		String tableName = in.readUTF();
		String schemaName = in.readUTF();
        String catalogName= in.readUTF();
        // change '*LOCAL' to i_LocalDatabaseName
        if ( catalogName.equalsIgnoreCase("*LOCAL") ) {
            catalogName = i_LocalDatabaseName;
        }
		i_columnName = QualifiedColumnName.createQualifiedColumnNameAsIs(columnName, tableName, schemaName, catalogName);
		i_registeredApp = in.readUTF();
        String mask = null;
        if(c_converter != null)
        {
            // Exactly 20 bytes are consumed, matching the converter length. A shorter stream fails
            // in readFully.
            byte[] b= new byte[20];
            in.readFully(b);
            mask = (String)c_converter.toObject(b);
        }
        else
        {
            mask = in.readUTF();
        }
		i_authority = new AuthorizationMask(mask);
		i_fileId = in.readUTF();
		i_changeUser = in.readUTF();
		i_productId = in.readUTF();
    }

	/**
	 * Writes this entry to the control table stream
	 */
	public void writeToControlTable(ObjectOutput out) throws IOException
	{
		// The catalog written is the already substituted local name, so '*LOCAL' does not
		// round-trip.
		out.writeUTF(i_user);
		out.writeUTF(i_columnName.getColumnName());
		out.writeUTF(i_columnName.getTableName());
		out.writeUTF(i_columnName.getSchemaName());
		out.writeUTF(i_columnName.getCatalogName());
		out.writeUTF(i_registeredApp);
        if(c_converter != null)
        {
            // Must yield the same 20-byte form that readFromControlTable consumes, or every later
            // field is misread.
            byte[] b = c_converter.toBytes(i_authority.toString());
            out.write(b);
        }
        else
        {
    		out.writeUTF(i_authority.toString());
        }
		out.writeUTF(i_fileId);
		out.writeUTF(i_changeUser);
		out.writeUTF(i_productId);
    }

	/**
	 * Does nothing without a connection. Only OS/400 qualified names get an alternate name.
	 */
	void setAlternateColumnName(Connection con, ConfigSet config)
	{
		if(con == null)
		{
			return;
		}
		if(i_columnName instanceof OS400QualifiedColumnName)
		{
			((OS400QualifiedColumnName)i_columnName).setAlternateColumnName(con, config);
		}
	}
}
