/*
 * Carries a message text to the client and serializes it through Externalizable as an int version,
 * a boolean presence flag, then the text only when present. readExternal must consume fields in
 * exactly the order writeExternal emits them.
 */
package com.brarerex.custom;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This exception is returned to the client.
 * 
 * The message body value is carried along when the
 * exception is serialized.
 *
 */
public class JDEAuthenticatorException extends Exception
    implements Externalizable
{
   static final long serialVersionUID = 0x50L;
   static final int VERSION_NUMBER = 80000;

   private String i_messageText = null;

    public JDEAuthenticatorException()
    {
        super();
    }

    public JDEAuthenticatorException(String message)
    {
        super();
        i_messageText = message;
    }

    public JDEAuthenticatorException(Throwable cause)
    {
        super(cause);
        i_messageText = cause.getMessage();
    }



    public void readExternal(final ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Version number, not checked
        in.readInt();

        if(in.readBoolean()) i_messageText = in.readUTF();
    }

    public void writeExternal(final ObjectOutput out)
        throws IOException
    {
         out.writeInt(VERSION_NUMBER);

         // The flag is needed because writeUTF cannot write null; a false flag tells the reader to
         // leave the text null.
         if(i_messageText != null)
         {
            out.writeBoolean(true);
            out.writeUTF(i_messageText);
         }
         else
         {
            out.writeBoolean(false);
         }
    }

    /**
     * Returns only the stored text, so the no-argument constructor yields null.
     */
    public String getMessage()
    {
        return i_messageText;
    }
}
