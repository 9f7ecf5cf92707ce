package com.brarerex.processor;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
*SccProcessorStatus is an interface which allows users to interrogate the
*return code and message stack returned from an adapter.
*/
public interface SccProcessorStatus extends Remote
{
  static final String COPYRIGHT = "(C)Copyright Example Vendor 1999";

  /** Returns RC as short */
  public short getReturnCode()
      throws RemoteException;

  /** Returns message count. */
  public int getMessageCount()
      throws RemoteException;

  /** Retrieves message id indicated as string */
  public String getMessageID(int mNum)
      throws RemoteException;

  /** Retrieves message text indicated as string */
  public String getMessageText(int mNum)
      throws RemoteException;

  /** Retrieves message help indicated as string */
  public String getMessageHelp(int mNum)
      throws RemoteException;

  /** Set the Return Code */
  public void setReturnCode(short rc)
      throws RemoteException;

  /**
   * Stores id, text and help as one entry, which getMessageID, getMessageText and getMessageHelp
   * read back.
   */
  public void addMessage(String s1,
    String s2,
    String s3) throws RemoteException;

  public void removeMessage(int mNum) throws RemoteException;

  public String getMessage(int mNum) throws RemoteException;

  public void addMessage(String msg) throws RemoteException;

  /**
   * Unlike getMessage(int), this overload returns an int, not the message.
   */
  public int getMessage(String msg) throws RemoteException;
}
