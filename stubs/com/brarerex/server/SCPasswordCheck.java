package com.brarerex.server;

/**
 * STAND-IN: the licence check whose logic is not in the repository and can't be had.
 * It refuses every application and every password; no key is made for it.
 */
public class SCPasswordCheck {

  public static boolean isLicensedApplication(String appName) {
    return false;
  }

  public static boolean isLicensedApplication(String appName, String expDate, String password) {
    return false;
  }
}
