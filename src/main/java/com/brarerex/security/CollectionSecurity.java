package com.brarerex.security;

import com.ibm.as400.access.AS400Text;
import com.brarerex.AuthorizationMask;
import com.brarerex.ControlTableInputStream;
import com.brarerex.ControlTableStreamable;
import com.brarerex.QualifiedSchemaName;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A user's authority over a schema, as stored in the control table.
 */
public class CollectionSecurity implements ControlTableStreamable{

    static final String COPYRIGHT = "Copyright Acme Widgets Ltd. 1999, 2000";

    private static int C_EBCDIC_YES = 232;                    //ov_yes

    private static int C_EBCDIC_NO  = 213;                    //ov_no

    private static AS400Text c_converter;

    private static String c_osName;
    
    private String i_LocalDatabaseName = null;
    
    static {

        c_converter = null;

        c_osName = System.getProperty("os.name", "OS/400");

        // A 20-byte text field in CCSID 37. Reading and writing share this converter, so the mask
        // round-trips in the same encoding.
        c_converter = new AS400Text(20, 37);
    }


    public void setI_LocalDatabaseName(String i_LocalDatabaseName) {
        this.i_LocalDatabaseName = i_LocalDatabaseName;
    }

    // parms
    private String                i_user;
    private QualifiedSchemaName   i_qualifiedSchemaName = null;
    private AuthorizationMask     i_authority;
    private String                i_registeredApp;
    private String                i_fileId;
    private String                i_changeUser;
    private String                i_productId;

    /**
     * getData from our streams
     */
    public CollectionSecurity(ControlTableInputStream cStream,String catalogName) throws IOException {
        // The local database name must be set before reading, because readFromControlTable
        // substitutes it for a *LOCAL catalog.
        setI_LocalDatabaseName(catalogName);
        readFromControlTable(cStream);
    }

    /**
     * is this level of security supported.
     */
    public boolean isAuthorized(int authorization)
    {
        return i_authority.isAuthorized(authorization);
    }

    /**
     * get name
     */
    public QualifiedSchemaName getName()
    {
        return i_qualifiedSchemaName;
    }

    /**
     * get user
     */
    public String getUser()
    {
        return i_user;
    }

    /**
     * get a copy of the Authority
     */
    public AuthorizationMask getAuthority()
    {
        return i_authority.copy();
    }

    /**
     * get fileId
     */
    public String getFileId()
    {
        return i_fileId;
    }

    /**
     * get the ProductId
     */
    public String getProductId()
    {
        return i_productId;
    }

    /**
     * get registeredApp
     */
    public String getRegisteredApp()
    {
        return i_registeredApp;
    }

    /**
     * get changeUser
     */
    public String getChangeUser()
    {
        return i_changeUser;
    }

    /**
     * take the authority of this object and or it with another object
     * 
     * @param colSec
     */
    public void combineAuthority(CollectionSecurity colSec)
    {
        // if we match then we can combine
        if (i_qualifiedSchemaName.equals(colSec.getName())) {
            i_authority.setAuthorityBits(colSec.getAuthority().getAuthorizationMask(), true);
        }
        // we do not match then we are just an independent one that gets tested.
    }

    /**
     * show the attributes of this object for debug
     * 
     * @return output line
     */
    @Override
    public String toString()
    {
        StringBuffer sb;

        sb = new StringBuffer(i_user);
        sb.append(" ").append(i_qualifiedSchemaName.toString());
        sb.append(" ").append(i_authority.toString()).append("\n");

        return sb.toString();
    }

    /**
     * readFromControlTable
     */
    @Override
    public void readFromControlTable(ObjectInput in) throws IOException {
        // user
        i_user = in.readUTF();

        // schema
        String schemaName = in.readUTF();

        // catalogName -- if this is a *LOCAL then we fill in what we know
        // as the local name of the database.
        String catalogName = in.readUTF();
        // Matched in any letter case. If no local name was set, the catalog becomes null.
        if ( catalogName.equalsIgnoreCase("*LOCAL") ) {
            catalogName = i_LocalDatabaseName;
        }
        // combined
        i_qualifiedSchemaName = QualifiedSchemaName.createQualifiedSchemaName(catalogName, schemaName);

        // register app
        i_registeredApp = in.readUTF();

        // 20 EBCDIC characters, or UTF when there is no converter
        String mask = null;

        // c_converter is assigned in the static initializer, so the mask is read as exactly 20
        // bytes here. A shorter stream ends in an EOFException from readFully.
        if (c_converter != null) {

            byte[] b = new byte[20];

            in.readFully(b);
            mask = (String) c_converter.toObject(b);
        } else {
            mask = in.readUTF();
        }

        // The authority mask is built from the decoded 20-character text.
        i_authority = new AuthorizationMask(mask);

        // fileId
        i_fileId = in.readUTF();

        // changeUser
        i_changeUser = in.readUTF();

        //productId
        i_productId = in.readUTF();
    }

    /**
     * writeToControlTable
     */
    @Override
    public void writeToControlTable(ObjectOutput out) throws IOException {
        // user id
        out.writeUTF(i_user);

        // schema
        out.writeUTF(i_qualifiedSchemaName.getSchemaName());

        // catalog
        out.writeUTF(i_qualifiedSchemaName.getCatalogName());

        // registered app
        out.writeUTF(i_registeredApp);

        // Fields are written in the order readFromControlTable reads them. The catalog written is
        // the resolved name, so a record read as *LOCAL is written back under the local database
        // name.
        if (c_converter != null) {

            byte[] b = c_converter.toBytes(i_authority.toString());

            out.write(b);
        } else {
            out.writeUTF(i_authority.toString());
        }

        // fileId
        out.writeUTF(i_fileId);

        // changeUser
        out.writeUTF(i_changeUser);

        out.writeUTF(i_productId);
    }
}
