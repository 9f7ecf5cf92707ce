package com.brarerex.server;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>Description: The LicenseException Class.
 * 
 * <br><p>This class exists as a container for License related
 * Exceptions that occur in the licensing software.
 */

public class LicenseException extends Exception implements Externalizable { 

   static final String COPYRIGHT = "Copyright Sample Software Inc. 1999, 2000";
   
   /**
    * Fixed UID: changing it makes previously serialized instances unreadable.
    */
   static final long serialVersionUID = 3756584342170179523L;

   /**
    * Loaded once when the class initializes. A missing bundle fails class initialization, not a
    * single constructor.
    */
   private static ResourceBundle c_messages = ResourceBundle.getBundle
       ("com.brarerex.resources.ExceptionResources");

   /**
    * The message lives here rather than in Throwable's detail message, which is why getMessage is
    * overridden and super() gets no text.
    */
   private String i_messageText;

   /**
    * This constructor must exist as it is required by the serialization 
    * process
    */
   public LicenseException() {
      // Externalizable needs a public no-argument constructor. The message stays null until
      // readExternal sets it.
      super();
   }

   /**  
    * This constructor with one string parameter simply sets the not 
    * subsituable String as the message associated with the Exception
    * 
    * @param messageKey
    */
   public LicenseException(String messageKey) {
      super();
      try {
         i_messageText = getBundle().getString(messageKey);
      } catch (MissingResourceException  mre) {
         // When the key is not in the bundle, the key itself becomes the message.
         i_messageText = messageKey;
      }
   }

   /**  
    * This constructor gets a message text based on a key where the 
    * key my contain one subsituable String.  The one subsituable String
    * is represented by {0}.
    * 
    * @param messageKey
    * @param msg1
    */
   public LicenseException(String messageKey, String msg1) {
      super();
      try {
         i_messageText = getBundle().getString(messageKey);

         // Now we have the message text with place holders {0} etc.
         // Build an array with the substitutable strings to fill the
         // place holders, then format the message.
         // ---------------------------------------------------------
         String[] replacementText = new String[1];           
         replacementText[0] = msg1;
               
         // {0} is replaced by msg1. For example, "License {0} expired" with "ABC" gives "License
         // ABC expired". Single quotes in the bundle text act as quoting characters.
         i_messageText =  MessageFormat.format(i_messageText, (Object[])replacementText);

      } catch (MissingResourceException  mre) {
         // With no bundle entry, the message is the key, ": " and msg1.
         i_messageText = messageKey + ": " + msg1;
      }
   }

   /**  This constructor gets a message text based on a key where the 
    * key my contain two subsituable Strings.  The two subsituable 
    * Strings are represented by {0} and {1}.
    * 
    * @param messageKey
    * @param msg1
    * @param msg2
    */
   public LicenseException(String messageKey, String msg1, String msg2) {
      super();
      try {
         i_messageText = getBundle().getString(messageKey);

         // Now we have the message text with place holders {0} {1} etc.
         // Build an array with the substitutable strings to fill the
         // place holders, then format the message.
         // ---------------------------------------------------------
         String[] replacementText = new String[2];           
         replacementText[0] = msg1;
         replacementText[1] = msg2;
               
         i_messageText =  MessageFormat.format(i_messageText, (Object[])replacementText);

      } catch (MissingResourceException  mre) {
         i_messageText = messageKey + ": " + msg1;
      }
   }

   /**  Returns the message text formatted with the substituted Strings 
    */
   public String getMessage() {
      return i_messageText;
   }

   /**  Returns the message text formatted with the substituted Strings 
    */
   public String toString() {
      return getMessage();
   }


   /** Return the bundle for this Exception instance. The subclass
    * will override this if necessary.
    */
   public ResourceBundle getBundle() {
      // Constructors call this, so an override runs before subclass fields are initialized and
      // must not depend on them.
      return c_messages;
   }

   /**
    * To support serialization of LicenseException, the readExternal() and
    * writeExternal() methods are implemented.  These are inherited
    * by derived classes utilizing this to serialize.
    */
   public void readExternal(ObjectInput in) 
      throws IOException, ClassNotFoundException {
      // Only the message text crosses the stream. The stack trace and cause are not restored.
      i_messageText = in.readUTF();
   }

   /**
    * To support serialization of LicenseException, the readExternal() and
    * writeExternal() methods are implemented.  These are inherited
    * by derived classes utilizing this to serialize.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      // writeUTF throws NullPointerException on null, so an instance from the no-argument
      // constructor cannot be written until it has a message.
      out.writeUTF(i_messageText);
   }
}
