/*
 * Command-line check that looks up the remote SCServer at the host and port given as the first two
 * arguments and prints its available IASP list.
 */
package com.brarerex.server;

import java.util.ArrayList;

public class TestSCIaspList {
    static final String COPYRIGHT = "Copyright SPSS, Inc. 2007";

    public static void main(String[] args)
    {
        if (args.length < 2) {
            System.out.println("Error:  Host and port required");
            return;
        }
        ArrayList iaspArrayList = null;
        SCIaspList iaspListServer = null;
        try {
            String iaspServerName = args[0]+":"+args[1];
            SCServer scserver = (SCServer)SCNaming.lookup("rmi://" + iaspServerName + "/SCServer");
            iaspListServer = scserver.getSCIaspList();
            if (iaspListServer != null) {
                iaspArrayList = iaspListServer.getAvailableIasps();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        // After any exception or a null IASP server the list stays null and nothing is printed.
        if (iaspArrayList != null) {
            System.out.println(iaspArrayList);
        }
    }
}
