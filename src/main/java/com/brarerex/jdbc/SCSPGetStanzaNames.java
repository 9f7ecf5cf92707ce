package com.brarerex.jdbc;

import com.elratia.jdbc.SCDriver;
import com.brarerex.Global;

import java.sql.DriverPropertyInfo;
import java.sql.SQLException;

// Driver level class for building the result set from a stored procedure result table

public class SCSPGetStanzaNames
{
	static final String COPYRIGHT = "Copyright Example Corp. 2000";
	
	// The result table that the Stanza properties are put in
	private SCSPUsrSpcRslt TheResultSpace;
	
	// URL string sans stanza name
	private String url = new String();
	
	// URL bits and pieces
	private String HostName;
	private String PortName;
	private String InvLib;

	// Property Info container location
	private DriverPropertyInfo[] PropInfo;

	// SCDriver object used for the getPropertyInfo call
	private SCDriver TheDriver;

	// Stanza Name Array and Property name array
	private String[] StanzaNameArray = null;
	private String[] StanzaPropArray = null;

	// Number of stanza names found
	int numStanzaNames = 0;

	
	////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////
	public SCSPGetStanzaNames(String UserSpaceName, String UserSpaceLib, String InvLib, String HostName, String PortName)
	{
		// The installLib system property, when set, takes precedence over the InvLib argument.
		Global.initialize(System.getProperty("installLib", InvLib));
		
		// Create the UserSpace Object
		TheResultSpace = new SCSPUsrSpcRslt(UserSpaceName, UserSpaceLib);
		
		// Create the local string containing the unadorned URL
		this.HostName = new String(HostName.trim());
		this.PortName = new String(PortName.trim());
		
		TheDriver = new SCDriver();

		// Base URL with no stanza name; SPRtvProperties queries it to learn the stanza list.
		url = "jdbc:brarerex://" + this.HostName + ":" + this.PortName;
	}
	


	////////////////////////////////////////////////////////////////
	// Runs the getPropertyInfo call against the url string
	// and stores the resulting array of properties and values
	////////////////////////////////////////////////////////////////
	
	public void SPRtvProperties()
	{
		System.out.println(url);
		try 
		{
			PropInfo = TheDriver.getPropertyInfo(url, null);
		}
		catch (SQLException e)
		{
			// Exits with status 3 when the driver rejects the URL.
			System.exit(3);
		}
		System.out.println("SPGetProperties success");
	}



	////////////////////////////////////////////////////////////////
	// Builds an array of stanza names from the PropInfo array
	////////////////////////////////////////////////////////////////
		

	public void SPBldStanzaNameList()
	{
		int i = 0;
		int y = 0;
		int x = 0;
		
		int StNameArIndex = 0;
		
		String Name = new String();
		String Value = new String();
		
		try
		{
			// Ends only when i runs past the end of PropInfo and the outer catch takes the
			// ArrayIndexOutOfBoundsException.
			while (true)
			{
				Name = PropInfo[i].name.toString();
				if (PropInfo[i].choices != null)
				{ if (Name.equals("brarerex.stanza"))
					{
						// Entry 0 of choices is not copied; names come from
						// choices[1..numStanzaNames]. Example: choices {c0, "A", "B"} gives count
						// 2 and the array {"A", "B"}.
						numStanzaNames = CountStanzaNames(PropInfo[i].choices);

						if (numStanzaNames > 0)
						{
							StanzaNameArray = new String[numStanzaNames];
							for (y = 1; y <= numStanzaNames; y++)
							{
								try
								{
									StanzaNameArray[StNameArIndex] = PropInfo[i].choices[y].toString();
									StNameArIndex++;
								}
								catch (ArrayIndexOutOfBoundsException e)
								{
									break;
								}
								catch (NullPointerException e)
								{
									// A null entry leaves its slot unfilled.
									System.out.println("Null pointer");
								}
							}
						}
					}
				}
				i++;
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
		}
		
	}
		
	public void SPBldStanzaProperties()
	{
		int i = 0;
		int x = 0;
		
		// Each pass overwrites the url and PropInfo fields with the data for stanza i.
		for (i = 0; i < numStanzaNames; i++)
		{
			try 
			{
				System.out.println(StanzaNameArray[i].toString());


				String ResultString = new String();
				
				url = "jdbc:brarerex://" + HostName + ":" + PortName + "/" + StanzaNameArray[i];
				System.out.println(url);
				
				try 
				{
					PropInfo = TheDriver.getPropertyInfo(url, null);
				}
				catch (SQLException e)
				{
					System.exit(3);
				}

				x=0;
				while (true)
				{
					try 
					{
						// Row text is name TAB value TAB per property. Example: "a\t1\tb\t2\t". A
						// null name or value is appended as "null" before the println below
						// throws.
						ResultString = ResultString + PropInfo[x].name + "\t" + PropInfo[x].value + "\t"  ;
						System.out.println(PropInfo[x].name.toString());
						System.out.println(PropInfo[x].value.toString());
					}
					catch (NullPointerException e){;}
					catch (ArrayIndexOutOfBoundsException e)
					{
						// End of the properties: store the collected row
						try
						{
							// Reached once per stanza, when x passes the last property. Exits with
							// status 2 if the row cannot be written.
							TheResultSpace.AddRow(StanzaNameArray[i].toString(), ResultString.toString());
						}
						catch(Exception e1)
						{
							e1.printStackTrace();
							System.exit(2);
						}
						break;				
					}
					x++;
				}
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
			}
		}	
	}
		
	/**
	 * Returns the array length minus one, or the index of the first null entry. Examples: {"x",
	 * "A", "B"} gives 2, a null array gives 0, and an empty array gives -1, which callers treat as
	 * no names.
	 */
	public int CountStanzaNames(String[] StanzaNames)
	{
		int i = 0;
		
		try
		{
			while (true)
			{
				String TestString = StanzaNames[i];
				i++;
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			return i-1;
		}
		catch (NullPointerException e)
		{
			return i;
		}
	}
	
	
	/**
	 * The arguments are user space name, user space library, install library, host, and port. The
	 * three calls must run in this order, because each one reads the fields the previous one set.
	 */
	public static void main(String[] args) 
	{
		SCSPGetStanzaNames Driver = new SCSPGetStanzaNames(args[0], args[1], args[2], args[3], args[4]);

		Driver.SPRtvProperties();
		
		Driver.SPBldStanzaNameList();

		Driver.SPBldStanzaProperties();
	}

}
