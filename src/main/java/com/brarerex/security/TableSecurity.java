package com.brarerex.security;

import com.ibm.as400.access.AS400Text;
import com.brarerex.AuthorizationMask;
import com.brarerex.ControlTableInputStream;
import com.brarerex.ControlTableStreamable;
import com.brarerex.OS400QualifiedTableName;
import com.brarerex.QualifiedTableName;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.Connection;

/**
* This class encapsulates the table level security information
* which is kept in custom control table.  The information is
* read from the control table.
*/
public class TableSecurity implements ControlTableStreamable
{
	/**
	* The usual copyright statement.
	*/
	final static String COPYRIGHT = "Copyright Example Systems Ltd. 1999, 2000";

	/**
	 * Replaces a catalog name of "*LOCAL" (any case) while reading, so it must be set before
	 * readFromControlTable runs.
	 */
	private String i_LocalDatabaseName = null;

	/**
	 * Sets the name used in place of a "*LOCAL" catalog name.
	 */
	public void setI_LocalDatabaseName(String i_LocalDatabaseName) {
		this.i_LocalDatabaseName = i_LocalDatabaseName;
	}

	private static int C_EBCDIC_YES = 232;
	private static int C_EBCDIC_NO = 213;
	private static AS400Text c_converter = null;
	private static String c_osName = null;

	static
	{
		c_osName = System.getProperty("os.name", "OS/400");
		// Converts fixed 20-byte text fields using CCSID 37. The authority mask is read and
		// written through it, so both directions depend on the same 20-byte length.
		c_converter = new AS400Text(20, 37);
	}
	/**
	* The user name.
	*/
	private String i_user;

	/**
	* Name of the physical file.
	*/
	private QualifiedTableName i_tableName;
	/**
	* The object authority mask.
	*/
	private AuthorizationMask i_authority;
	/**
	* The registered application.
	*/
	private String i_registeredApp;
	/**
	* The level identifier of the physical file.
	*/
	private String i_fileId;

	/**
	* The name of the user which last updated the security.
	*/
	private String i_changeUser;

	/**
	* The product id.
	*/
	private String i_productId;

	/**
	* Constructor which reads the control table information
	* from the specified stream.
	*
	* @param cStream  the input stream
	* @param catalogName the name of the local catalog
	* @throws IOException if an error occurred reading the data.
	*/
	public TableSecurity(ControlTableInputStream cStream, String catalogName) throws IOException
	{
		// Must run before reading, because readFromControlTable substitutes this name for a
		// "*LOCAL" catalog.
		setI_LocalDatabaseName(catalogName);
		readFromControlTable(cStream);
	}

	/**
	* Checks the table level authorization.
	* @param authorization an authorization code as defined
	* in {@link AuthorizationConstants}
	*/
	public boolean isAuthorized(int authorization)
	{
		return (i_authority.isAuthorized(authorization));
	}

	/**
	 * Returns the table name.
	 * @return the name of the table to which this table security
	 * definition applies. 
	 */
	public QualifiedTableName getTableName()
	{
		try
		{
			// Returns a copy so callers cannot change the name this object is compared and keyed
			// by.
			return (QualifiedTableName)i_tableName.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			throw new RuntimeException(cnse.getMessage());
		}
	}

	/**
	 * Returns the user name.
	 * @return the user name to which this security definition 
	 * applies.
	 */
	public String getUser()
	{
		return i_user;
	}

	/**
	 * Returns the object authority mask.
	 * @return the AuthorizationMask containing the authority bits.
	 */
	public AuthorizationMask getAuthority()
	{
		// A copy, so editing or combining the result leaves this object's mask unchanged.
		return i_authority.copy();
	}

	/**
	 * Returns the file id (aka LEVELID).
	 * @return the file id, see {@link #i_fileId}
	 */
	public String getFileId()
	{
		return i_fileId;
	}

	/**
	 * Returns a product id.
	 * @return the product id associated with
	 * this row, see {@link #i_productId}
	 */
	public String getProductId()
	{
		return i_productId;
	}

	/**
	* Returns the registered application value.
	*
	* @return the registered application value.
	*/
	public String getRegisteredApp()
	{
		return i_registeredApp;
	}

	/**
	 * @return i_changeUser
	 */
	public String getChangeUser() {
		return i_changeUser;
	}

	/**
	 * Updates the authority of this TableSecurity object by adding
	 * in the authority bits from the given tableSecurity parameter
	 * if the parameter contains the same table name as this object.
	 * 
	 * @param tblSec  TableSecurity to combine with.
	 */
	public void combineAuthority(TableSecurity tblSec)
	{
		// Rows for other tables are ignored. Matching bits are set on this object's own mask, so
		// one stored group entry gathers the rights of every group row for its table.
		if (i_tableName.equals(tblSec.getTableName()))
			i_authority.setAuthorityBits(tblSec.getAuthority().getAuthorizationMask(), true);
	}

	public String toString()
	{

		StringBuffer sb = new StringBuffer(i_user);
		sb.append(" ").append(i_tableName.toString());
		sb.append(" ").append(i_authority.toString()).append("\n");
		return sb.toString();
	}

	/**
	 *  Read the contents of this instance of the table security
	 *  object from the data input.  This method is typically used
	 *  internally.
	 */
	public void readFromControlTable(ObjectInput in) throws IOException
	{
		// Fields are read in the column order of C_COLUMNS: group, file, library, catalog,
		// application, authority, level id, change user, product id. writeToControlTable repeats
		// this order, so keep all three in step.
		i_user = in.readUTF();

		String tableName = in.readUTF();
		String schemaName =  in.readUTF();
		String catalogName = in.readUTF();
		if ( catalogName.equalsIgnoreCase("*LOCAL"))
			catalogName = i_LocalDatabaseName;
		i_tableName = QualifiedTableName.createQualifiedTableNameAsIs(tableName, schemaName, catalogName);
		i_registeredApp = in.readUTF();
		String mask = null;
		if(c_converter != null)
		{
			// the authority mask is stored as 20 EBCDIC bytes
			byte[] b = new byte[20];
			// readFully waits for all 20 bytes and fails at end of stream, so a short field raises
			// an error rather than giving a truncated mask.
			in.readFully(b);
			mask = (String) c_converter.toObject(b);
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
	 * Write the contents of this table security object to the
	 * specified data output.
	 * 
	 * @throws IOException if an error occurrs writing the data
	 */
	public void writeToControlTable(ObjectOutput out) throws IOException
	{
		out.writeUTF(i_user);
		out.writeUTF(i_tableName.getTableName());
		out.writeUTF(i_tableName.getSchemaName());
		out.writeUTF(i_tableName.getCatalogName());
		out.writeUTF(i_registeredApp);
		if(c_converter != null)
		{
			// Written as raw bytes with no length prefix, so the reader relies on the converter's
			// fixed 20-byte length.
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
	 * Calls the OS400QualifiedTableName.setAlternateTableName method
	 * if this TableSecurity contains a QualifiedTableName that is
	 * an OS400QualifiedTableName.  A null parameter value does nothing.
	 * @param con connection passed on to setAlternateTableName.
	 */
	void setAlternateTableName(Connection con)
	{
		// Without a connection the alternate name is left as it was. Only OS400 names are updated.
		if (con == null)
			return;
		if (i_tableName instanceof OS400QualifiedTableName)
			((OS400QualifiedTableName)i_tableName).setAlternateTableName(con);
	}
}
