package com.brarerex.processor;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * Holds the return code and message stack returned from an adapter.
 */
public class SccProcessorStatusImpl implements  SccProcessorStatus {
  static final String COPYRIGHT = "(C)Copyright Example Vendor 1999";

  private short ivRC;        // Return Code
  private Vector ivMsgs;     // Message Stack

  /**
   * Constructor.
   *@exception RemoteException if the object cannot be exported.
   */
  public SccProcessorStatusImpl() throws RemoteException {
    super();
    // Exported so that callers over RMI get a remote reference to this status.
    UnicastRemoteObject.exportObject(this, 0);
    ivMsgs = new Vector();
  }

  /** Returns RC as short */
  public short getReturnCode() throws RemoteException {
    return ivRC;
  }

  /** Returns message count. */
  public int getMessageCount()
      throws RemoteException {
    return ivMsgs.size();
  }

  /** Retrieves message id indicated as string */
  public String getMessageID(int i)
      throws RemoteException {
    String msg = ivMsgs.elementAt(i).toString();
    int idx1 = msg.indexOf('\n');
    // The id is everything before the first newline. An entry with no newline, such as one from
    // addMessage(String), gives null.
    if (idx1 < 0) {msg = null;} else {msg = msg.substring(0, idx1);}
    return msg;
  }

  /** Retrieves message text indicated as string */
  public String getMessageText(int i)
      throws RemoteException {
    String msg = ivMsgs.elementAt(i).toString();
    int idx1 = msg.indexOf('\n');
    // For "SCC0010\nText\nHelp" the id is "SCC0010", the text "Text" and the help "Help". Text
    // must not contain a newline, or its tail is read as help. With fewer than two newlines, text
    // and help are null.
    int idx2 = msg.indexOf('\n', idx1 + 1);
    if (idx2 < 0) {msg = null;} else {msg = msg.substring(idx1 + 1, idx2);}
    return msg;
  }

  /** Retrieves message help indicated as string */
  public String getMessageHelp(int i)
      throws RemoteException {
    String msg = ivMsgs.elementAt(i).toString();
    int idx1 = msg.indexOf('\n');
    int idx2 = msg.indexOf('\n', idx1 + 1);
    if (idx2 < 0) {msg = null;} else {msg = msg.substring(idx2 + 1);}
    return msg;
  }

  /** Set the Return Code */
  public void setReturnCode(short rc)
      throws RemoteException {
    ivRC = rc;
  }

  /** Stores the message as id, text and help separated by newlines. */
  public void addMessage(String id, String text, String help)
      throws RemoteException {
    // A null id throws NullPointerException here, while a null text or help is stored as "null".
    StringBuffer buf = new StringBuffer(id);
    buf.append("\n");
    buf.append(text);
    buf.append("\n");
    buf.append(help);
    ivMsgs.addElement(buf.toString());
  }

  public void removeMessage(int i) throws RemoteException {
    // Later entries shift down one index, so indexes saved before the removal no longer point at
    // the same entries.
    ivMsgs.remove(i);
  }

  public String getMessage(int i) throws RemoteException {
    return (String) ivMsgs.get(i);
  }

  /**
   * Returns the index of the first entry whose id matches, ignoring case, or -1. Entries without a
   * newline never match.
   */
  public int getMessage(String msg) throws RemoteException {
    String id = null;
    for (int i = 0; i < ivMsgs.size(); i++) {
      id = getMessageID(i);
      if (id != null && id.equalsIgnoreCase(msg)) {
        return i;
      }
    }
    return -1;
  }

  public void addMessage(String msg) throws RemoteException {
    ivMsgs.addElement(msg);
  }

}
