package com.brarerex.custom.jdeprovider;

import com.brarerex.util.SCArrayList;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface: every method declares RemoteException, and its arguments and results are
 * serialized across the call.
 */
public interface JDEProviderService extends Remote 
{
   final static String COPYRIGHT = "Copyright Fabrikam, Inc. 2008";

   /**
	* @param userName
	* @param password
	* @throws RemoteException
	* @throws JDEProviderException
	* @return com.brarerex.custom.jdeprovider.JDEProviderUser
	* 
	* Authenticates the username/password and returns the user
	*/
   public JDEProviderUser authenticate(String userName, String password) throws java.rmi.RemoteException, JDEProviderException;
   
   /**
    * @param typeCriteria
    * @param selectionCriteria
    * @throws RemoteException
    * @throws JDEProviderException
    * @return com.brarerex.util.SCArrayList
    * 
    * Returns the currently defined JDE Users and Groups/Roles that match the user provided criteria
    */
   public SCArrayList getAllUsersAndGroupsOrRoles(String typeCriteria, String selectionCriteria) throws java.rmi.RemoteException, JDEProviderException;
}
