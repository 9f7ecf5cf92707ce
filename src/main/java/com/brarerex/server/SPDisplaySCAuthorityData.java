package com.brarerex.server;

import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCObjectSecurity;
import com.brarerex.security.SCUser;

import java.util.ArrayList;

/**
 * Collects one row per application and user pair into thirteen parallel lists. Every row added
 * must append to all of them so indexes stay aligned.
 */
public class SPDisplaySCAuthorityData 
{
	private SCUser i_scUser = null;
	private AS400Connection i_as400Con = null;
	private ArrayList i_applicationNames = new ArrayList();
	private ArrayList i_remarks = new ArrayList();
	private ArrayList i_applicationTypes = new ArrayList();
	private ArrayList i_applicationGroups = new ArrayList();
	private ArrayList i_datadistSrlNbrs = new ArrayList();
	private ArrayList i_maxUserCounts = new ArrayList();
	private ArrayList i_activeUserCounts = new ArrayList();
	private ArrayList i_expirationDates = new ArrayList();
	private ArrayList i_passwords = new ArrayList();
	private ArrayList i_objectNames = new ArrayList();
	private ArrayList i_userNames = new ArrayList();
	private ArrayList i_authorities = new ArrayList();
	private ArrayList i_sysPrivileges = new ArrayList();
	int i_numberOfRecords = 0;
	
	public SPDisplaySCAuthorityData( SCRemoteConnectionImpl scCon, AS400Connection as400Con )
	{
		i_scUser = scCon.getSCUserObject();
		i_as400Con = as400Con;
	}
	
	public void addApplicationData( SCApplication scApp, String userNameIn )
	{
		String userName = userNameIn;
		// userNameIn must not be null. "*USER" is resolved to the caller's name before the "*ALL"
		// check.
		if ( userName.equals( "*USER" ) )
		{
			userName = i_scUser.getName();
		}
		
		// Handle the userName parameter to determine if we want information for one user or all users
		boolean needAllUsers = false;
		if ( userName.equals( "*ALL" ) )
		{
			needAllUsers = true;
		}
		
		// Get the Authority information from the user space
		ArrayList retUserNames = new ArrayList();
		ArrayList retAuthorities = new ArrayList();
		ArrayList retSystemPrivs = new ArrayList();
		
		// Get the user space name
		String spaceName = scApp.i_spaceName;
		if ( spaceName != null )
		{
			spaceName = spaceName.trim();
		}
			
		// Add application data for this application
		if ( spaceName != null )
		{
			// Get the user authority information
			SCObjectSecurity scObjSec = new SCObjectSecurity( i_as400Con, spaceName, SCApplication.c_serverLib, "*USRSPC" );
			// The special authority check applies only when the requested user is the calling user.
			// Such a caller gets fixed *ALLOBJ values without querying the user space.
			if ( needAllUsers )
			{
				scObjSec.getUsersAuthoritiesAndPrivilages( retUserNames, retAuthorities, retSystemPrivs );
			}
			else if ( i_scUser.hasSpecialAuthority( 0 ) && userName.equalsIgnoreCase( i_scUser.getName() ) )
			{
				// This is a hack to put the *ALLOBJ special authority in the right format
				retUserNames.add( userName );
				retAuthorities.add( new String( "*ALLOBJ" ) );
				retSystemPrivs.add( new String( "YYYYYYY" ) );
			}
			else
			{
				// Get and set the authority and privileges of the single user
				String[] retInfo = new String[2];
				scObjSec.getAuthoritiesAndPrivilages( userName, retInfo );
				retUserNames.add( userName );
				retAuthorities.add( retInfo[0] );
				retSystemPrivs.add( retInfo[1] );
			}			
		}
		else
		{
			// Set a blank value for the user space authority
			retUserNames.add( new String( " " ) );
			retAuthorities.add( new String( " " ) );
			retSystemPrivs.add( new String( " " ) );
		}
		
		// Get the name of SC object associated with this application
		String objectName = scApp.getQualifiedUserSpaceName();
		if ( objectName != null )
		{
			objectName = objectName.trim();
		}
		
		// Get the number of records that we will need to add to the result set 
		int numRecordsToAdd = retUserNames.size();
		for ( int i = 0; i < numRecordsToAdd; i ++ )
		{
			// Application Information
			i_applicationNames.add( scApp.i_name );
			i_remarks.add( scApp.i_description );
			i_applicationTypes.add( new Integer( scApp.i_type ) );
			i_applicationGroups.add( scApp.i_groupName );
			
			// Data Distribution Information
			i_datadistSrlNbrs.add( null );
			
			// Execution Control Information
			i_maxUserCounts.add( new Integer( scApp.i_maximumUsers ) );
			// The connection count is taken at the time of this call and repeated on every row of
			// this application.
			i_activeUserCounts.add( new Integer( scApp.i_connections.size() ) );
			i_expirationDates.add( scApp.i_expirationDate );
			
			// Authority Information
			i_passwords.add( scApp.i_password );
			i_objectNames.add( objectName );
			i_userNames.add( retUserNames.get( i ) );
			i_authorities.add( retAuthorities.get( i ) );
			i_sysPrivileges.add( retSystemPrivs.get( i ) );
			i_numberOfRecords ++;				
		}
	}
	
	public Object[][] getRowValues()
	{
		// Thirteen columns, in the order the lists are read below.
		Object[][] rowValues = new Object[i_numberOfRecords][13];

		for(int rowIndex = 0; rowIndex < i_numberOfRecords; rowIndex++)
		  {
			int colIndex = 0;
			rowValues[rowIndex][colIndex++] = i_applicationNames.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_remarks.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_applicationTypes.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_applicationGroups.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_datadistSrlNbrs.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_maxUserCounts.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_activeUserCounts.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_expirationDates.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_passwords.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_objectNames.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_userNames.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_authorities.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_sysPrivileges.get(rowIndex);
		  }
		return rowValues;
	}
}
