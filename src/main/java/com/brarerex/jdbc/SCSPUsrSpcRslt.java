package com.brarerex.jdbc;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.UserSpace;

import java.beans.PropertyVetoException;

/**
 * Result Table class which handles the SCDriver result table spaces, etc
 */

public class SCSPUsrSpcRslt
{
	static final String COPYRIGHT = "Copyright Example Corp. 2000";
	
	// private class variables
	private String UserSpaceName;   // result user space
	private String UserSpaceLib;	// result user space lib
	private String IfsPath;

	private int NumRows = 0;	   // result table current num rows
	/**
	 * Bytes 0 to 31 hold the row count, so rows start at offset 32.
	 */
	private int CurOffset = 32;		// Current Offset into the userspaces
	private UserSpace TheUserSpace;   // user space object
	private AS400 ThisMachine;		// Local machine
		
	/**
	 * Leaves TheUserSpace null, so AddRow needs the two-argument constructor.
	 */
	public SCSPUsrSpcRslt(){;}
		
	// Constructor
	public SCSPUsrSpcRslt(String UserSpaceName, String UserSpaceLib)
	{
		// Copy the user space name to a private member
		this.UserSpaceName   = UserSpaceName.trim();
		this.UserSpaceLib    = UserSpaceLib.trim();
		
		// Build the ifs path to the user space in native jt400 format
		IfsPath = new String("/QSYS.LIB/" + this.UserSpaceLib + ".LIB/" + this.UserSpaceName + ".USRSPC");
		
		// Get a new UserSpace object to write into
		TheUserSpace = new UserSpace();
		
		// Create an AS400 object for the local machine
		ThisMachine = new AS400();
		
		try
		{
			// Tell the user space which path and machine to use
			TheUserSpace.setPath(IfsPath);
			TheUserSpace.setSystem(ThisMachine);
		}
		catch (PropertyVetoException e)
		{
			// Exits with status 15 if the path or system is vetoed.
			System.exit(15);
		}

		NumRows = 0;
	}
	
	
	// Return the userspace name
	public String GetUserSpaceName()
	{
		return UserSpaceName;
	}
	
	public String GetUserSpaceLib()
	{	
		return UserSpaceLib;
	}
	
	public int GetCurrentNumRows()
	{
		return NumRows;
	}
	
	public int AddRow(String StanzaName, String StanzaProps) throws Exception
	{
		int RC = 0;
		try
		{
			// Each row is a fixed 254-byte name field followed by an 8190-byte property field,
			// 8444 bytes in all. Row n starts at 32 + n*8444, so the second row starts at 8476.
			// Longer text runs into the next field.
			TheUserSpace.write(StanzaName, CurOffset); CurOffset = CurOffset + 254;
			TheUserSpace.write(StanzaProps, CurOffset); CurOffset = CurOffset + 8190;
			NumRows++;
			String SNumRows = Integer.toString(NumRows);
			
			// re build the count into the first row of the UserSpace
			TheUserSpace.write(SNumRows, 0);
		}
		catch (Exception e)
		{
			throw e;
		}
		return RC;
	}
}
