/*
 * Wraps an SCRemoteSavepoint as a JDBC Savepoint. The id and name getters delegate to it and turn
 * a RemoteException into an SCSQLException. Externalization writes a version int followed by the
 * wrapped object, and reading consumes them in the same order.
 */
package com.brarerex.jdbc;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Savepoint;

public class SCSavepoint implements Savepoint, Externalizable
{
	/////////////////////////////////////////////////////////////////////////////
	//
	// INSTANCE VARIABLES
	//
	/////////////////////////////////////////////////////////////////////////////
	static final String COPYRIGHT = "Copyright Sample Inc. 2002";
	/**
	 * Written first by writeExternal; readExternal reads this int and discards it without checking
	 * it.
	 */
	static final int VERSION_NUMBER = 71000;		// package scope


	/**
	 * Stays null after the no-arg constructor until readExternal assigns it.
	 */
	private SCRemoteSavepoint i_savepoint = null;

	/////////////////////////////////////////////////////////////////////////////
	//
	// CONSTRUCTORS
	//
	/////////////////////////////////////////////////////////////////////////////
	public SCSavepoint()
	{
	}
	
	public SCSavepoint(SCRemoteSavepoint savepoint) throws SQLException
	{
		i_savepoint = savepoint;
	}

	SCRemoteSavepoint getRemoteSavepoint()
	{
		return i_savepoint;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//
	// Provided Savepoint methods
	//
	/////////////////////////////////////////////////////////////////////////////
	public int getSavepointId() throws SQLException
	{
		try
		{
			return i_savepoint.getSavepointId();
		}
		catch (RemoteException re)
		{
			// The key is looked up in the exception bundle; if it is missing, the message becomes
			// "MSG_Remote_Exception: " followed by the remote text.
			throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
		}
	}
	
	public String getSavepointName() throws SQLException
	{
		try
		{
			return i_savepoint.getSavepointName();
		}
		catch (RemoteException re)
		{
			throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//
	// EXTERNALIZABLE METHODS 
	//
	/////////////////////////////////////////////////////////////////////////////
	static final long serialVersionUID = 534008580648539294L;   // package scope

	/**
	 * Must mirror writeExternal exactly, reading the int version first and then the object, or the
	 * stream falls out of step.
	 */
	public void readExternal (ObjectInput in) throws IOException, ClassNotFoundException
	{
		// The version of the class.
		in.readInt();

		//
		// Read the instance variables
		//
		i_savepoint = (SCRemoteSavepoint) in.readObject();
		return;
	}
	
	

	/**
	 * The wrapped savepoint goes through writeObject, so it must be serializable itself or this
	 * call fails with an IOException.
	 */
	public void writeExternal (ObjectOutput out) throws IOException
	{
		// Write the class version.
		out.writeInt(VERSION_NUMBER);

		//
		// Write the instance variables
		//
		out.writeObject(i_savepoint);
		return;
	}
	
}
