/*
 * Holds one user or group: its upper-cased name, a type ("*USER" or "*GROUP"), an admin flag and a
 * list of related groups or roles. It is written and read by hand through Externalizable.
 * readExternal must read fields in exactly the order writeExternal writes them: version, name,
 * type, admin flag, group count, then each group.
 */
package com.brarerex.custom.jdeprovider;

import com.brarerex.util.SCArrayList;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class JDEProviderUser implements Externalizable 
{
    static final long serialVersionUID = 80L;
    static final int VERSION_NUMBER = 80000;
    
    private String i_name = null;
    private String i_type = null;
    private boolean i_isAdminUser = false;
    /**
     * The list starts empty and is filled in place by callers through getGroupsOrRoles.
     */
    private SCArrayList i_groupsOrRoles = new SCArrayList();
  
    public JDEProviderUser()
    {
        super();
    }
    
    public JDEProviderUser (String name)
    {
    	if (name != null)
    	{
        	// Names are upper-cased on construction so comparisons with stored names are not
        	// affected by letter case.
        	name = name.toUpperCase();
    	}	
        i_name = name;
        i_type = "*USER";
    }

    public JDEProviderUser (String name, String type)
    {
    	if (name != null)
    	{
        	name = name.toUpperCase();
    	}	
        i_name = name;
        i_type = type;
    }
    
    public String getName()
    {
        return i_name;
    }

    public String getType()
    {
        return i_type;
    }

    public SCArrayList getGroupsOrRoles()
    {
        return i_groupsOrRoles;
    }
    
    public void setAdminUser(boolean isAdmin)
    {
        i_isAdminUser = isAdmin;
    }

    public boolean isAdminUser()
    {
        return i_isAdminUser;
    }

    public void readExternal (ObjectInput in) throws IOException, ClassNotFoundException
    {
        // version number, not used
        in.readInt();
        i_name = in.readUTF();
        i_type = in.readUTF();
        i_isAdminUser = in.readBoolean();
        i_groupsOrRoles = new SCArrayList();
        // The count written by writeExternal tells how many nested objects follow; a count of zero
        // leaves the list empty.
        int groupCount = in.readInt();
        if (groupCount > 0)
        {
            for (int i=0; i < groupCount; i++)
            {
                JDEProviderUser grp = (JDEProviderUser) in.readObject();
                i_groupsOrRoles.add(grp);
            }
        }    
    }
    
    public void writeExternal (ObjectOutput out) throws IOException
    {
        out.writeInt(VERSION_NUMBER);
        // Name and type must be non-null here, because writeUTF does not accept null.
        out.writeUTF(i_name);
        out.writeUTF(i_type);
        out.writeBoolean(i_isAdminUser);
        int groupCount = i_groupsOrRoles.size();
        out.writeInt(groupCount);    
        if (groupCount > 0)
        {
            for (int i=0; i < groupCount; i++)
            {
                JDEProviderUser grp = (JDEProviderUser)i_groupsOrRoles.get(i);
                // Each group is written with writeObject, so its own writeExternal runs and any
                // nested groups are written too. The list must hold only JDEProviderUser entries
                // because of the cast.
                out.writeObject(grp);
            }
        }    
    }
    
    public String toString()
    {
        String st = i_name + 
                    "," + i_isAdminUser + 
                    "," + (i_groupsOrRoles != null ? i_groupsOrRoles.toString() : null);
        return st;                    
    }
}
