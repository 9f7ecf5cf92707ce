package com.brarerex.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
  * Loads and formats resources from the resource bundle
  */
public class SccResource {
  static final String COPYRIGHT = "(C)Copyright Example Software 2000";

  /**
    * Default resource list
    */
  public final static String EXCEPTION_RESOURCES = "com.brarerex.resources.ExceptionResources";

  /**
    * Default resource list for AOS exceptions
    */
  public final static String AOS_EXCEPTION_RESOURCES = "com.brarerex.resources.aos";

  /**
    * Cache for resource bundles we create when there is no locale or session in place
    */
  private static Hashtable cvDefaultResources = null;

  static {
    cvDefaultResources = new Hashtable(1);
  }

  /**
    * Cache for resource bundles we create when there is a locale or session in place
    */
  private static Hashtable cvLocaleResources = null;

  static {
    cvLocaleResources = new Hashtable(1);
  }

  /**
    * Cache for message formatter we create when there is no locale or session in place
    */
  private static MessageFormat cvDefaultFormatter = null;

  static {
    cvDefaultFormatter = new MessageFormat("");
  }

  /**
    * Cache for message formatter when we there is a locale or session in place
    */
  private static Hashtable cvFormatters = null;

  static {
    cvFormatters = new Hashtable(1);
  }

  /**
    * Cache for resource lists, keyed by component
    */
  private static Hashtable cvResourceLists = null;

  static {
    cvResourceLists = new Hashtable(1);
  }

  /**
    * Cache for default resource list
    */
  private static Vector cvDefaultResourceList = null;

  static {
    cvDefaultResourceList = new Vector(1);
    cvDefaultResourceList.add(EXCEPTION_RESOURCES);
    cvDefaultResourceList.add(AOS_EXCEPTION_RESOURCES);
  }

  /*
    This method adds a resource file to the list of resource files for a
    component. If you want this resource to be included for all components
    the first parameter should be null. Otherwise the resource is added to
    the component's own list, which starts as a copy of the default list.
    The new resource is inserted at the second position of the list.
  */
  public static void addResourceFile(String pOverrideResource, String pName) {
    // Inserting at index 1 keeps the first entry first in lookups. New files are searched before
    // older additions. Example: [Exception, aos] plus X gives [Exception, X, aos], then plus Y
    // gives [Exception, Y, X, aos].
    Vector lResources = null;
    if (pOverrideResource == null) {
      lResources = cvDefaultResourceList;
    } else {
      lResources = (Vector)cvResourceLists.get(pOverrideResource);
      if (lResources == null) {
        // A component list copies the default list as it is now, so default additions made later
        // do not reach it.
        lResources = (Vector)cvDefaultResourceList.clone();
        cvResourceLists.put(pOverrideResource, lResources);
      }
    }
    // A duplicate name is ignored and keeps its earlier position.
    if (!lResources.contains(pName)) {
      lResources.add(1, pName);
    }
  }

  /*
    This method gets a list of resource bundles. The pOverrideResource is the
    component name used to look up its list of resources; null uses the
    default list. Bundles are loaded for the current thread's locale if set.
  */
  public static ArrayList getResources(String pOverrideResource) {
    // Bundles come back in list order, and getString takes the first match. A name that fails to
    // load is skipped and not cached, so it is retried on every call and the result may be shorter
    // than the name list.
    Vector lResources = null;
    ArrayList lOutputList = null;
    if (pOverrideResource == null) {
      lResources = cvDefaultResourceList;
    } else {
      lResources = (Vector)cvResourceLists.get(pOverrideResource);
      if (lResources == null) {
        lResources = (Vector)cvDefaultResourceList.clone();
        cvResourceLists.put(pOverrideResource, lResources);
      }
    }
    lOutputList = new ArrayList(lResources.size());
    for (int i = 0; i < lResources.size(); i++) {
      String lName = (String)lResources.get(i);
      ResourceBundle lRB = null;
      Locale lLocale = com.brarerex.util.LocaleThread.getLocale();
      if (lLocale != null) {
        // Bundles are cached by name and then by locale, so each locale loads a bundle once.
        Hashtable lMap = (Hashtable)cvLocaleResources.get(lName);
        if (lMap == null) {
          lMap = new Hashtable(1);
          cvLocaleResources.put(lName, lMap);
        }
        lRB = (ResourceBundle)lMap.get(lLocale);
        if (lRB == null) {
          try {
            lRB = ResourceBundle.getBundle(lName, lLocale);
          } catch (Exception lE) {
            continue; // Try to load as many resource files as possible
          }
          lMap.put(lLocale, lRB);
        }
      } else {
        // With no thread locale, getBundle uses the JVM default locale. These bundles are cached
        // apart from locale-specific ones.
        lRB = (ResourceBundle)cvDefaultResources.get(lName);
        if (lRB == null) {
          try {
            lRB = ResourceBundle.getBundle(lName);
          } catch (Exception lE) {
            continue; // Try to load as many resource files as possible
          }
          cvDefaultResources.put(lName, lRB);
        }
      }
      lOutputList.add(lRB);
    }
    return lOutputList;
  }

  /**
    * This method returns a message format.
    * @return Message format
    */
  public static MessageFormat getFormatter() {
    // One formatter per locale, created with an empty pattern and shared by every caller for that
    // locale.
    MessageFormat lF;
    Locale lLocale = com.brarerex.util.LocaleThread.getLocale();
    if (lLocale != null) {
      lF = (MessageFormat)cvFormatters.get(lLocale);
      if (lF == null) {
        lF = new MessageFormat("");
        lF.setLocale(lLocale);
        cvFormatters.put(lLocale, lF);
      }
    } else {
      lF = cvDefaultFormatter;
    }
    return lF;
  }

  /**
    * This method returns a message from a resource bundle.
    * @return Resource value, or null of not found
    * @param pResources String - Resource name for list of override resources
    * @param pKey String - Key in resource
    */
  public static String getString(String pResources, String pKey) {
    // An earlier list position overrides later ones for the same key. Returns null when no bundle
    // has the key.
    ArrayList lResources = getResources(pResources);
    String lMessage = null;
    for (int i = 0; i < lResources.size(); i++) {
      try {
        ResourceBundle lRB = (ResourceBundle)lResources.get(i);
        lMessage = lRB.getString(pKey);
        if (lMessage != null)
          return lMessage;
      } catch (MissingResourceException lE) {
        // This value does not exist in the resource, will try next resource
      }
    }
    return null;
  }

  /**
    * This method formats a message template with the given arguments.
    * @param pTemplate String - Template
    * @param pBinding Object[] - Arguments for the template
    * @return Formatted value
    */
  public static String formatString(String pTemplate, Object[] pBinding) {
    Locale lLocale = getFormatter().getLocale();
    // Template syntax follows MessageFormat: {0} is the first binding, and a literal single quote
    // must be written twice.
    return new MessageFormat(pTemplate, lLocale).format(pBinding);
  }

  /**
    * This method formats a message from a resource with the given arguments.
    * @param pResources String - Resource name for list of overridden resources
    * @param pTemplate String - Key of the template in the resource
    * @param pBinding Object[] - Arguments for the template
    * @return Formatted value, or null of not found
    */
  public static String formatString(String pResources, String pTemplate, Object[] pBinding) {
    String lResourceString = SccResource.getString(pResources, pTemplate);
    if (lResourceString != null) {
      return formatString(lResourceString, pBinding);
    }
    return null;
  }
}
