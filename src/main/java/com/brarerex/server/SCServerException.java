/*
 * Carries a root Throwable and forwards message, localized message, stack trace printing and
 * toString to it. The wrapper's own message stays unset and its own stack trace is never printed.
 */
package com.brarerex.server;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception that wraps the root exception raised in the server and delegates
 * message and stack trace calls to it.
 */
public class SCServerException extends Exception {
static final String COPYRIGHT="Copyright Example Software Inc. 2000";
	/**
	 * The fixed value keeps the serialized form stable between the two sides of an RMI call.
	 */
	static final long serialVersionUID = 8354637642499999329L;

	/**
	 * Every method dereferences this field, so the constructor argument must not be null. getCause
	 * does not return it; only getRoot does.
	 */
	private Throwable i_root;

/**
 * @param exception The root exception.
 */
   public SCServerException(Throwable exception) {
      this.i_root = exception;
   }

   /**
    * Method gets the message of the root exception.
    */
   public String getMessage() {
      return i_root.getMessage();
   }

   /**
    * Method gets the localized message of the root exception.
    */
   public String getLocalizedMessage() {
      return i_root.getLocalizedMessage();
   }

   public void printStackTrace() {
      i_root.printStackTrace();
   }

   public void printStackTrace(PrintStream ps) {
      i_root.printStackTrace(ps);
   }

   public void printStackTrace(PrintWriter pw) {
      i_root.printStackTrace(pw);
   }

   /**
    * Unlike the default Throwable.toString, the class name is left out and only the root's message
    * is returned, which may be null.
    */
   public String toString() {
      return getMessage();
   }

   public Throwable getRoot() {
      return i_root;
   }

}
