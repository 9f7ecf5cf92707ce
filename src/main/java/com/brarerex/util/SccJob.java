/*
 * Adds or removes a library list entry through native methods, but only when the os.name system
 * property is exactly "OS/400". On any other platform both public methods return 0 and make no
 * native call.
 */
package com.brarerex.util;

public class SccJob
{
   static final String COPYRIGHT =
      "Copyright ShowCase Corp. 1999, 2000";

   //-------------------------------------------------------
   // Class variables
   //-------------------------------------------------------

   public static String  c_installLib = null;
   /**
    * Read once, when the class is loaded.
    */
   private static String c_osName = System.getProperty("os.name");

   //-------------------------------------------------------
   // Private methods
   //-------------------------------------------------------

   private static void initialize()
   {
   }

   public static int addLibListEntry()
   {
      initialize();

      // Case-sensitive match; a missing property also leads to 0.
      if (c_osName != null && c_osName.equals("OS/400"))
         return addOS400LibListEntry();
      else
         return 0;
   }

   private static native int addOS400LibListEntry();

   public static int removeLibListEntry()
   {
      initialize();

      if (c_osName != null && c_osName.equals("OS/400"))
         return removeOS400LibListEntry();
      else
         return 0;
   }

   private static native int removeOS400LibListEntry();

}
