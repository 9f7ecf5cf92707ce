/*
 * Keeps name-to-object bindings in a Hashtable inside this process and serves them through the
 * Registry interface. The constructor exports the instance and keeps the stub, which getStub hands
 * out so remote callers reach bind, unbind, rebind, lookup and list through RMI. All five
 * operations act on the same table, and Hashtable synchronizes each of its get, put and remove
 * calls.
 */
package com.brarerex.server;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

/**
 * Registry implementation that keeps the bound names in a local table.
 */
public class SCRegistryImpl implements Registry {
    static final String COPYRIGHT = "Copyright Example Software Inc. 2000";

    /** Local cache of names. */
    private Hashtable i_names=new java.util.Hashtable();
    /** The exported stub of this class. */
    private Remote i_thisStub = null;

    /**
     * Exports this registry and keeps its stub.
     */
    SCRegistryImpl() throws RemoteException {
       // Port 0 lets the RMI runtime choose the port. If the export fails, the RemoteException
       // escapes the constructor and no instance is created.
       i_thisStub = UnicastRemoteObject.exportObject(this, 0);
    }

    /**
     * Returns the exported stub of this registry.
     */
    public Remote getStub() throws RemoteException {
       return i_thisStub;
    }

    public void bind(String name, Remote obj)
       throws RemoteException, AlreadyBoundException, java.rmi.AccessException
    {
       // Hashtable rejects null keys and values, so a null name or object throws
       // NullPointerException here and in the other methods.
       if (i_names.get(name) != null)
          throw new AlreadyBoundException(name);
       else
          i_names.put(name, obj);
    }

    public void unbind(String name)
       throws RemoteException, NotBoundException, java.rmi.AccessException
    {
       if (i_names.get(name) == null)
          throw new NotBoundException(name);
       else
          i_names.remove(name);
    }

    public void rebind(String name, Remote obj)
       throws RemoteException, java.rmi.AccessException
    {
       i_names.put(name, obj);
    }

    public java.rmi.Remote lookup(String name)
       throws RemoteException, NotBoundException, java.rmi.AccessException
    {
       Remote obj = (Remote)i_names.get(name);
       if(obj == null)
          throw new NotBoundException(name);
       return obj;
    }

    public java.lang.String[] list()
       throws RemoteException, java.rmi.AccessException
    {
        // The array is sized from the table before enumerating. Names come out in Hashtable order,
        // not sorted, and an empty registry gives an empty array.
        String[] currentNames = new String[i_names.size()];
        java.util.Enumeration e= i_names.keys();
        int i=0;
        while (e.hasMoreElements()) {
	    currentNames[i] = (String)e.nextElement();
            i++;
        }
       return currentNames;
    }
}
