package com.brarerex.settings;

import com.brarerex.ControlTableInputStream;
import com.brarerex.ControlTableStreamable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One row of the SCAPLINI control table. The field order used for streaming must match the column
 * order of the select statement that loads it.
 */
public class ApplicationSetting implements ControlTableStreamable, Comparable {
	static final String COPYRIGHT = "Copyright SPSS Inc. 2002";

    public static final String CLIENT_SETTING = "PC";
    public static final String SERVER_SETTING = "SC";
    public static final String USER_SETTING = "UD";
    
    public static final int CHANGE_NONE        = 0;
    public static final int CHANGE_ONCE        = 1;
    public static final int CHANGE_ALLOWED     = 2;
    
    private String i_user = null;
    private String i_registeredApp = null;
    private String i_settingKeyword = null;
    private String i_settingValue = null;
    private String i_settingType = null;
    private int    i_allowChange = 0;
    private String i_changeUser = null;
    private String i_productId = null;
    
    /**
     * Construct a new ApplicationSetting object from a ControlTableInputStream.
     * 
     * @param in The ControlTableInputStream being used to load this object.
     * @exception IOException Thrown if an error occurs reading from the ControlTableInputStream.
     */
    public ApplicationSetting(ControlTableInputStream in) 
        throws IOException
    {
        // Reads all eight fields in column order. A short stream surfaces as IOException.
        readFromControlTable(in);
    }
    
    /**
     * Construct a new ApplicationSetting object with the specified user, application, 
     * keyword and value.
     * @param user
     * @param application
     * @param keyword
     * @param value
     */
    public ApplicationSetting(String user, String application, String keyword, String value)
    {
        i_user = user;
        i_registeredApp = application;
        i_settingKeyword = keyword;
        i_settingValue = value;
        // Built in memory as a changeable user setting. The change user and product id stay null.
        i_settingType = USER_SETTING;
        i_allowChange = CHANGE_ALLOWED;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) {
        ApplicationSetting comparee = (ApplicationSetting) o;
        // Orders by keyword alone, so settings from different users or applications that share a
        // keyword compare as equal. An argument that is not an ApplicationSetting throws
        // ClassCastException.
        return i_settingKeyword.compareTo(comparee.i_settingKeyword);
    }

    /**
     * @return Returns the user.
     */
    public String getUser() {
        return i_user;
    }
    
    /**
     * @return Returns the registeredApp.
     */
    public String getRegisteredApp() {
        return i_registeredApp;
    }
    
    /**
     * @return Returns the settingKeyword.
     */
    public String getKeyword() {
        return i_settingKeyword;
    }

    /**
     * @return Returns the settingValue.
     */
    public String getValue() {
        return i_settingValue;
    }
    
    /**
     * @return Returns the settingType.
     */
    public String getType() {
        return i_settingType;
    }
    
    /**
     * @return Returns the allowChange.
     */
    public int getAllowChange() {
        return i_allowChange;
    }
    
    /**
     * @return Returns the changeUser.
     */
    public String getChangeUser() {
        return i_changeUser;
    }
    
    /**
     * @return Returns the productId.
     */
    public String getProductId() {
        return i_productId;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Space-separated, for example user "U1", application "A", keyword "K", value "V" gives
        // "U1 A K V".
        StringBuffer sb = new StringBuffer(i_user);
        sb.append(' ').append(i_registeredApp);
        sb.append(' ').append(i_settingKeyword);
        sb.append(' ').append(i_settingValue);
        
        return sb.toString();
    }
    
    public void readFromControlTable(ObjectInput in)
        throws IOException
    {
        // This order must match C_COLUMNS in ApplicationSettingControlTableInformation and
        // writeToControlTable. Reordering any line shifts every later field.
        i_user = in.readUTF();
        i_registeredApp = in.readUTF();
        i_settingKeyword = in.readUTF();
        i_settingValue = in.readUTF();
        i_settingType = in.readUTF();
        i_allowChange = in.readInt();
        i_changeUser = in.readUTF();
        i_productId = in.readUTF();
    }

    public void writeToControlTable(ObjectOutput out)
        throws IOException
    {
        // Mirrors readFromControlTable field for field, so a written row reads back unchanged.
        out.writeUTF(i_user);
        out.writeUTF(i_registeredApp);
        out.writeUTF(i_settingKeyword);
        out.writeUTF(i_settingValue);
        out.writeUTF(i_settingType);
        out.writeInt(i_allowChange);
        out.writeUTF(i_changeUser);
        out.writeUTF(i_productId);
    }
}
