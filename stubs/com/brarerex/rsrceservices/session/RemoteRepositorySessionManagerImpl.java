package com.brarerex.rsrceservices.session;

import com.brarerex.session.OSI;
import com.brarerex.session.SessionConstants;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * STAND-IN: the session manager that SCServerImpl binds as SessionManager. The repository services
 * that answer UA/UF requests are not in this repository and can't be had; this one does none of
 * that work. It answers each request with a small XML reply that carries the request it got and the
 * status "failed".
 */
public class RemoteRepositorySessionManagerImpl implements OSI {

  public RemoteRepositorySessionManagerImpl() throws RemoteException {
    UnicastRemoteObject.exportObject(this, 0);
  }

  public StringBuffer requestXML(StringBuffer ua) throws RemoteException, IOException {
    String request = ua.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    return new StringBuffer("<" + SessionConstants._RESPONSE + ">")
        .append("<" + SessionConstants._REQUEST + ">").append(request)
        .append("</" + SessionConstants._REQUEST + ">")
        .append("<" + SessionConstants._STATUS + ">").append(SessionConstants._OPERATION_FAILED)
        .append("</" + SessionConstants._STATUS + ">")
        .append("</" + SessionConstants._RESPONSE + ">");
  }

  public void preLoad(String name, String userProfile) throws RemoteException {
    // nothing to preload without the repository services
  }
}
