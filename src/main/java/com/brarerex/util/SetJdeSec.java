package com.brarerex.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Command-line tool that adds, changes or deletes one profile entry in a properties file. Keys are
 * upper-cased profile names and values are the output of SccCrypt.as400Encrypt.
 */
public class SetJdeSec {

  /**
   * Command name used in error messages
   */
  private static final String SETJDESEC_NAME = "SETJDESEC";

   private static final String CONFIG_FILE_PATH = "/rio/lib/";

   private static final String CONFIG_FILE_NAME = "JDEOWSEC.cfg";

   /* Constants for function to perform */

   private static final String  FUNCTION_ADD = "*ADD";

   private static final String  FUNCTION_CHANGE = "*CHG";
   
   private static final String  FUNCTION_DELETE = "*DLT";

  /* Constants for parameter number */

  /**
   * Parameter that gives library
   */
  private static final int PARM_NUMBER_INSTALL_LIB = 1;

  /**
   * Parameter for function
   */
  private static final int PARM_NUMBER_FUNCTION = 2;

  /**
   * Parameter for use account
   */
  private static final int PARM_NUMBER_USER_PROFILE = 3;

  /**
   * Parameter for use password
   */
  private static final int PARM_NUMBER_USER_PASSWORD = 4;

  /* Constants for the exit code */

  /**
  * Exit code that signals the profile does not exist
  */
  private static final int EXIT_CODE_PROFILE_DOES_NOT_EXIST = 1;

  /**
  * Exit code that signals the profile already exists
  */
  private static final int EXIT_CODE_PROFILE_EXISTS = 2;

  /**
  * Exit code that signals an error reading the config file
  */
  private static final int EXIT_CODE_ERROR_READING_CONFIG_FILE = 3;

  /**
  * Exit code that signals an error writing the config file
  */
  private static final int EXIT_CODE_ERROR_WRITING_CONFIG_FILE = 4;

  /**
  * Exit code that signals an error creating the config file
  */
  private static final int EXIT_CODE_ERROR_CREATING_CONFIG_FILE = 5;

  /**
  * Exit code that signals an invalid installation library
  */
  private static final int EXIT_CODE_INVALID_INSTALL_LIB = 6;
  
  /**
  * Exit code that signals an invalid function
  */
  private static final int EXIT_CODE_INVALID_FUNCTION = 7;
  
  /**
  * Exit code that signals an invalid user profile
  */
  private static final int EXIT_CODE_INVALID_USER_PROFILE = 8;
  
  /**
  * Exit code that signals an invalid user password
  */
  private static final int EXIT_CODE_INVALID_USER_PASSWORD = 9;
  
  /**
  * Exit code that signals config file does not exist
  */
  private static final int EXIT_CODE_PROPERTY_FILE_NOT_EXIST = 10;



  /**
   * Cached credentials
   */
  private static Properties cachedProperties = null;

  /**
   * Gets the name of the configuration file.
   * @return String
   */
  private static String getConfigName(){ 
    return CONFIG_FILE_PATH + CONFIG_FILE_NAME;
  }

  /**
   * Gets the credentials for a given profile.
   * @param pInstallLib String - Installation library of ShowCase product
   * @param pProfile String - User profile to search on
   * @param pUseCache boolean - false forces reloading the config file
   * @return String - User password.
   */
  public static synchronized String getCredentials(String pInstallLib, String pProfile, boolean pUseCache) {
    // Synchronized because every caller shares the cached file contents. Passing false throws away
    // the cache and rereads the file.
    String lCredentials = null;
    if (!pUseCache) {
      // Request forces reloading the config file
      cachedProperties = null;
    }
    if (cachedProperties == null) {
      cachedProperties = new Properties();
      String lConfigFile = getConfigName();
      int lExitCode = readProperties(cachedProperties, lConfigFile);
      if (lExitCode != 0) {
        // A failed read leaves the cache null, so the next call tries the file again instead of
        // caching an empty result. A missing file fails quietly and returns null.
        cachedProperties = null;
        if (lExitCode != EXIT_CODE_PROPERTY_FILE_NOT_EXIST) {
          System.out.println("Exit code " + lExitCode + " while reading config file " + lConfigFile);
        }
      }
    }
    if (cachedProperties != null) {
      // Upper-cased to match how updateProperties stores keys.
      pProfile = pProfile.toUpperCase();
      lCredentials = cachedProperties.getProperty(pProfile);
    }
    return lCredentials;
  }

  /**
   * This method updates the credentials info file.
   * @param pProperties Properties - Credentials info
   * @param pConfigFileName String - Name of credential config file
   * @return int - Exit code - 0 is success, other codes are a failure
   */
  private static int writeProperties(Properties pProperties, String pConfigFileName){
    // Rewrites the whole file from the properties. Failures to open and failures to store both
    // return 4, and close errors are ignored.
    int lExitCode = 0;
    FileOutputStream lFos = null;
    try {
      lFos = new FileOutputStream(pConfigFileName);
      try {
        pProperties.store(lFos,"Credentials for Mapped JDE Users");
      } catch (Throwable e) {
        System.out.println("Error running " + SETJDESEC_NAME + " command: Failed trying to write configuration file. Class=" + e.getClass().toString() + " Message=" + e.getMessage());
        lExitCode = EXIT_CODE_ERROR_WRITING_CONFIG_FILE;
      }
    } catch (Throwable e) {
      System.out.println("Error running " + SETJDESEC_NAME + " command: Failed trying to open configuration file for write. Class=" + e.getClass().toString() + " Message=" + e.getMessage());
      lExitCode = EXIT_CODE_ERROR_WRITING_CONFIG_FILE;
    }
    if (lFos != null){
      try {
        lFos.close();
      } catch (Throwable e) {
        // Ignore close errors
      }
    }
    return lExitCode;
  }

  /**
   * This method updates the credentials info.
   * @param pProperties Properties - Credentials info
   * @param pFunction String - *ADD, *CHG or *DLT command as given by user
   * @param pUserProfile String - User profile as given by user
   * @param pUserPassword String - User password as given by user
   * @return int - Exit code - 0 is success, other codes are a failure
   */
  private static int updateProperties(Properties pProperties, String pFunction, String pUserProfile, String pUserPassword){
    // Only *ADD is checked explicitly. Every other function goes to the change-or-delete branch,
    // and any function other than *CHG there removes the entry. main lets only *ADD, *CHG or *DLT
    // reach this method.
    int lExitCode = 0;
    // Keys are always upper-cased, so "abc" and "ABC" are the same profile for lookup, add, change
    // and delete.
    String lPropertyPassword = pProperties.getProperty(pUserProfile.toUpperCase());
    if (pFunction.equalsIgnoreCase(FUNCTION_ADD)){
      if (lPropertyPassword != null) {
        System.out.println("Error running " + SETJDESEC_NAME + " command: *ADD request but profile already existed");
        lExitCode = EXIT_CODE_PROFILE_EXISTS;
      } else {
        pProperties.setProperty(pUserProfile.toUpperCase(), com.brarerex.util.SccCrypt.as400Encrypt(pUserPassword));
      }
    } else {
      if (lPropertyPassword == null){
        System.out.println("Error running " + SETJDESEC_NAME + " command: *UPD or *DLT request but profile did not exist");
        lExitCode = EXIT_CODE_PROFILE_DOES_NOT_EXIST;
      } else {
        if (pFunction.equalsIgnoreCase(FUNCTION_CHANGE)){
          pProperties.setProperty(pUserProfile.toUpperCase(), com.brarerex.util.SccCrypt.as400Encrypt(pUserPassword));
        } else {
          pProperties.remove(pUserProfile.toUpperCase());
        }
      }
    }
    return lExitCode;
  }

  /**
   * This method reads the information from the credentials info file.
   * @param pProperties Properties - Object to load the credentials info
   * @param pConfigFileName String - Name of credential config file
   * @return int - Exit code - 0 is success, other codes are a failure
   */
  private static int readProperties(Properties pProperties, String pConfigFileName){
    // A missing file returns 10 without printing, and callers decide whether that matters. Open or
    // load failures return 3. After a load failure the properties may be partly filled.
    int lExitCode = 0;
    FileInputStream lFis = null;
    try {
      lFis = new FileInputStream(pConfigFileName);
    } catch (FileNotFoundException e) {
      lExitCode = EXIT_CODE_PROPERTY_FILE_NOT_EXIST;
    } catch (Throwable e) {
      System.out.println("Error running " + SETJDESEC_NAME + " command: Failed to open configuration file. Class=" + e.getClass().toString() + " Message=" + e.getMessage());
      lExitCode = EXIT_CODE_ERROR_READING_CONFIG_FILE;
    }
    if (lFis != null){
      try {
        pProperties.load(lFis);
      } catch (Throwable e) {
        lExitCode = EXIT_CODE_ERROR_READING_CONFIG_FILE;
        System.out.println("Error running " + SETJDESEC_NAME + " command: Failed to read configuration file. Class=" + e.getClass().toString() + " Message=" + e.getMessage());
      }
      try {
        lFis.close();
      } catch (Throwable e) {
        // Ignore close errors
      }
    }
    return lExitCode;
  }

  /**
   * Get parameter value from array of input parameters
   * @param pParms String[]
   * @param pParmNumber int
   * @return String
   */
  private static String getParameter(String[] pParms, int pParmNumber){
    // Parameters are numbered from 1. A missing, blank or whitespace-only argument gives null.
    // Example: {" LIB ", " "} gives "LIB" for 1, null for 2, null for 3.
    String lParameter = null;
    if (pParms != null && pParms.length >= pParmNumber){
      lParameter = pParms[pParmNumber-1];
      if (lParameter != null){
        lParameter = lParameter.trim();
        if (lParameter.length() == 0){
          lParameter = null;
        }
      }
    }
    return lParameter;
  }

  /**
   * Main program for the command
   * @param args String[]
   */
  public static void main(String args[]) {
    // Parameters are checked in order and the first failure decides the exit code.
    System.out.println("Entering main");
    // Exit code zero means success, positive number means failure
    int lExitCode = 0;
    System.out.println("Calling getParameter 1");
    // Get and check the given installation lib
    String lInstallLib = getParameter(args, PARM_NUMBER_INSTALL_LIB);
    if (lInstallLib == null){
      System.out.println("Error running " + SETJDESEC_NAME + " command: Parameter 1 did not specify an installation library");
      lExitCode = EXIT_CODE_INVALID_INSTALL_LIB;
    } else {
      // Get and check the given function to perform
      System.out.println("Calling getParameter 2");
      String lFunction = getParameter(args, PARM_NUMBER_FUNCTION);
      if (lFunction == null){
        System.out.println("Error running " + SETJDESEC_NAME + " command: Parameter 2 did not specify the function to perform");
        lExitCode = EXIT_CODE_INVALID_FUNCTION;
      } else {
        // Get and check the given user profile
        String lUserProfile = getParameter(args, PARM_NUMBER_USER_PROFILE);
        if (lUserProfile == null){
          System.out.println("Error running " + SETJDESEC_NAME + " command: Parameter 3 did not specify a user profile");
          lExitCode = EXIT_CODE_INVALID_USER_PROFILE;
        } else {
          // Get and check the given user password if function is add or change
          String lUserPassword = null;
          // Only *ADD and *CHG need parameter 4; for *DLT the password stays null and is never
          // used.
          if (lFunction.equalsIgnoreCase(FUNCTION_ADD) || lFunction.equalsIgnoreCase(FUNCTION_CHANGE)){
            lUserPassword = getParameter(args, PARM_NUMBER_USER_PASSWORD);
            if (lUserPassword == null){
              lExitCode = EXIT_CODE_INVALID_USER_PASSWORD;
              System.out.println("Error running " + SETJDESEC_NAME + " command: Parameter 4 did not specify a user password");
            }
          } else {
            if (!lFunction.equalsIgnoreCase(FUNCTION_DELETE)){
              lExitCode = EXIT_CODE_INVALID_FUNCTION;
              System.out.println("Error running " + SETJDESEC_NAME + " command: Parameter 2 was not one of *ADD, *UPD, or *DLT");
            }
          }
          if (lExitCode == 0){
            // Update the credentials file
            String lConfigFileName = getConfigName();
            Properties lProperties = new Properties();
            lExitCode = readProperties(lProperties, lConfigFileName);
            // A missing file counts as an empty one, so the first *ADD creates the file. A file
            // that exists but cannot be read stops the command before anything is written.
            if (lExitCode == 0 || lExitCode == EXIT_CODE_PROPERTY_FILE_NOT_EXIST){
              lExitCode = updateProperties(lProperties, lFunction, lUserProfile, lUserPassword);
              if (lExitCode == 0){
                lExitCode = writeProperties(lProperties, lConfigFileName);
              }
            }
          }
        }
      }
    }
    // Success returns normally without calling System.exit.
    if (lExitCode > 0){
      System.out.println("Exiting with exit code " + lExitCode);
      System.exit(lExitCode);
    }
  }

}
