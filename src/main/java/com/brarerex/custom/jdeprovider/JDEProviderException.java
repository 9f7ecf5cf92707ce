/*
 * Carries a provider error across remote calls, writing its message text by hand through
 * Externalizable. The receiving side rebuilds it with the no-argument constructor and then
 * readExternal.
 */
package com.brarerex.custom.jdeprovider;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class JDEProviderException extends Exception implements Externalizable 
{
    static final long serialVersionUID = 80L;
    static final int VERSION_NUMBER = 80000;
   
    private String i_messageText = null;

    public JDEProviderException()
    {
        super();
    }

    public JDEProviderException (String message)
    {
        // The text is kept in this field rather than passed to super, so the overridden getMessage
        // returns it.
        i_messageText = message;
    }

    public JDEProviderException (Throwable cause)
    {
        super (cause);
        i_messageText = cause.getMessage();
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // version number, not used
        in.readInt();
        // A boolean flag comes before the text because writeUTF cannot take null. The cause is
        // never written, so only the message crosses the wire.
        if (in.readBoolean())
        {
            i_messageText = in.readUTF();
        }
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeInt(VERSION_NUMBER);
        if (i_messageText != null)
        {
            out.writeBoolean(true);
            out.writeUTF(i_messageText);
        }    
        else
        {
            out.writeBoolean(false);
        }    
    }

    public String getMessage()
    {
        return i_messageText;
    }
}
