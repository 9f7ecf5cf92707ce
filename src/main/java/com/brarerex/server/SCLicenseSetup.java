/*
 * Installs a license from the command line: it finds the install root from the working directory,
 * builds the path to proddata/config/license.cfg and normalizes the expiration date. It then tries
 * each name in appNames until SCPasswordCheck accepts the password for it. It writes the serial
 * number, password and date into that application's stanza of the config file. Arguments are
 * expected in the order date, serial number, password.
 */
package com.brarerex.server;

import com.brarerex.util.ConfigData;

import java.io.IOException;

public class SCLicenseSetup
{

   static final String COPYRIGHT = "Copyright ShowCase Corp. 2000";

   static final String installedDirLCase = "bin";
   static final String installedDirUCase = "Bin";
   static final String installedDirAllUCase = "BIN";

   static final String[] appNames = { "DATADIST",
          "VISTA",
          "VISTAPRO",
          "VISTALITE",
          "VISTADEMO",
          "GATEWAY",
          "SCDATADIST",
          "ODBCFULL",
          "ODBCREAD",
          "SCCONNECTTEST",
          "SCDEBUG",
          "COGNOS",
          "ADMIN",
          "VISTA_ADMIN",
          "VISTA_COVIEW",
          "VISTA_SECPLS",
          "VISTA_RESMGR",
          "LICENSE_MGR",
          "SCC_APPMGR",
          "ANALYZER",
          "SERVER",
          "QUERY",
          "REPORT_WRITER",
          "DATA_VIEW_MGR",
          "ANALYZER_WEB",
          "INFO_DIR_WEB",
          "RELATIONAL_SVR",
          "NON_DB2",
          "ENTERPRISE_REPORT_DESIGNER",
          "COMPOSITE_DOCS",
          " ",
          "*NONE                           " };


   public static void main(String[] argv)
   {
      try
      {
         String userDir = System.getProperty("user.dir");
         // The spellings are tried in turn; if none is found, lastIndex stays -1 and the substring
         // call throws, which the Throwable handler reports as a format failure.
         int lastIndex = userDir.lastIndexOf(installedDirLCase);
         if (lastIndex == -1)
         {
            lastIndex = userDir.lastIndexOf(installedDirUCase);
         }
         if (lastIndex == -1)
         {
            lastIndex = userDir.lastIndexOf(installedDirAllUCase);
         }
         // Keeps the separator in front of the bin directory, so /opt/app/bin becomes /opt/app/
         // and "proddata" can be appended directly.
         userDir = userDir.substring(0, lastIndex);

         StringBuffer licenseFile = new StringBuffer(userDir);
         licenseFile.append("proddata").append(java.io.File.separator).append("config").append(java.io.File.separator).
            append("license.cfg");

		   // expiration date argument is MMDDYYYY, or starts with '*' for none
		   String expDate;
		   // A missing first argument throws here and ends as a format failure; a leading "*"
		   // means no expiration, coded as "0".
		   if (argv[0].trim().startsWith("*"))
		   {
		   	expDate = "0";
		   }
		   else if (argv[0].trim().length() == 8)
		   {
		   	// Reorders the MMDDYYYY digits into "1" followed by YYYY, MM and DD.
		   	expDate = "1" + argv[0].substring(6) + argv[0].substring(0,2) + argv[0].substring(2, 4);
		   }
		   else
		   {
            System.out.println("EXPIRATION DATE FORMAT MAY BE INCORRECT.");
		   	expDate = "0";
		   }
         String serialNumber = argv[1];
         String password = argv[2];

         int licensedApp = -1;

         // The first name the password validates for wins; later names are never checked.
         for (int i = 0; i < appNames.length; i++)
         {
            if (SCPasswordCheck.isLicensedApplication(appNames[i],
               expDate, password))
            {
               licensedApp = i;
               break;
            }
         }

         if (licensedApp == -1)
         {
            System.out.println("\n\nLICENSE UPDATE FAILED\n");
         }
         else
         {
            ConfigData licenseConfig = null;
            try
            {
               licenseConfig = new ConfigData(licenseFile.toString());
            }
            catch (IOException ioe)
            {
               // An unreadable file gets an empty config bound to the same path, so reWrite
               // creates it.
               licenseConfig = new ConfigData();
               licenseConfig.setFileName(licenseFile.toString());
            }
            licenseConfig.setStanzaValue(appNames[licensedApp],
               "license.serialnumber", serialNumber);
            licenseConfig.setStanzaValue(appNames[licensedApp],
               "license.password", password);
            licenseConfig.setStanzaValue(appNames[licensedApp],
               "license.expirationdate", expDate);
            // An IOException while writing is reported as an I/O failure.
            licenseConfig.reWrite();

            System.out.println("\n\nLICENSE INFORMATION HAS BEEN UPDATED\n");
         }
      }
      catch (IOException e)
      {
         System.out.println("\n\nLICENSE UPDATE FAILED DUE TO I/O FAILURE");
      }
      catch (Throwable t)
      {
         System.out.println("\n\nLICENSE UPDATE FAILED DUE TO FORMAT FAILURE: " + t);
      }
   }
}
