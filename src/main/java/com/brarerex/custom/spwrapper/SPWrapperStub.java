/*
 * Starts SCSPGetStanzaNames.main directly with fixed connection arguments, and prints any
 * exception and its stack trace instead of passing them on.
 */
package com.brarerex.custom.spwrapper;

import com.brarerex.jdbc.SCSPGetStanzaNames;

/**
 * Stub for starting the stanza name service standalone.
 */
public class SPWrapperStub
{
    public static void main(String[] args)
    {
        try
        {
            SCSPGetStanzaNames.main(new String[] {
                "ZZZSPS0",
                "DEVUSER1",
                "<password>",
                "devhost.example",
                "43419" });
        }
        catch(Exception e)
        {
            // After the report, main returns normally.
            System.out.println("Exception in catch:" + e);
            e.printStackTrace();
        }
    }
}
