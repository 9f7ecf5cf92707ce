/*
 * Wraps text in double quotes with each embedded quote doubled, and reverses that by dropping the
 * outer quotes and collapsing each doubled pair to one quote.
 */
package com.brarerex.util;

public class StringFormat {
  static final String COPYRIGHT = "(C)Copyright Example Software 2000";
  public static String addQuotes(String pIn) {
    char lQuote = '"';
    StringBuffer lBuff = new StringBuffer();
    lBuff.append(lQuote);
    int lLen = pIn.length();
    for (int i = 0; i < lLen; i++) {
      lBuff.append(pIn.charAt(i));
      if (pIn.charAt(i) == lQuote) { // need to repeat quotes if any
        lBuff.append(lQuote);
      }
    }
    lBuff.append(lQuote);
    return lBuff.toString();
  }

  public static String removeQuotes(String pIn) {
    char lQuote = '"';
    StringBuffer lBuff = new StringBuffer();
    if (pIn.startsWith("\"") && pIn.endsWith("\"")) {
    // we will remove the quotes on the outside
      int lLen = pIn.length() - 1;
      boolean lFound = true;
      // The loop stops before the last inner character so charAt(i + 1) never reads the closing
      // quote; that character is appended after the loop. Example: "a""b" gives a"b.
      for (int i = 1; i < lLen - 1; i++) {
        if (pIn.charAt(i) == lQuote && pIn.charAt(i + 1) == lQuote && lFound) {
          lFound = false;
        } else {
          lBuff.append(pIn.charAt(i));
          lFound = true;
        }
      }
      // an empty quoted string has no last inner character
      if (lLen > 1) {
        lBuff.append(pIn.charAt(lLen - 1));
      }
      return lBuff.toString();
    } else {
      return pIn;
    }
  }
}
