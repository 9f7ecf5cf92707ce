/*
 * Collects one row per matching active connection into twelve parallel lists and hands them out as
 * a table. The constructor keeps the calling user, which resolves "*USER", and the host
 * connection, which is used to look up jobs. Each addApplicationData call appends rows for one
 * application's connections. For each row it builds a padded job name and a hexadecimal internal
 * job identifier from the connection's host job. getRowValues then reads the lists back as rows in
 * insertion order.
 */
package com.brarerex.server;

import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.Job;
import com.brarerex.jdbc.SCRemoteConnectionImpl;
import com.brarerex.security.SCUser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SPDisplaySCActiveData 
{
	/**
	 * Ten blanks, cut to length to pad each job-name part to a fixed width of ten.
	 */
	private static String c_blank10 = "          ";
	
	private SCUser i_scUser = null;
	private AS400Connection i_as400Con = null;
	private ArrayList i_applicationNames = new ArrayList();
	private ArrayList i_remarks = new ArrayList();
	private ArrayList i_requestedApplicationNames = new ArrayList();
	private ArrayList i_userNames = new ArrayList();
	private ArrayList i_jobNames = new ArrayList();
	private ArrayList i_jobIds = new ArrayList();
	private ArrayList i_jobStatuses = new ArrayList();
	private ArrayList i_cmdIds = new ArrayList();
	private ArrayList i_cmdIdStartTimes = new ArrayList();
	private ArrayList i_cmdIdAdditionalInfos = new ArrayList();
	private ArrayList i_hostLibs = new ArrayList();
	private ArrayList i_hostVersions = new ArrayList();
	/**
	 * Each call that adds a row appends one entry to every list, so this count equals the size of
	 * each list.
	 */
	int i_numberOfRecords = 0;
	
	public SPDisplaySCActiveData( SCRemoteConnectionImpl scCon, AS400Connection as400Con )
	{
		i_scUser = scCon.getSCUserObject();
		i_as400Con = as400Con;
	}
	
	public void addApplicationData( SCApplication scApp, String userNameIn )
	{
		String userName = userNameIn;
		// "*USER" stands for the calling user and is swapped for that name; the result is then
		// checked for "*ALL".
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
		
		// Add application data for active connections
		ArrayList activeConnections = scApp.getActiveConnections();
		// The lock on the application's list is held for the whole loop, so code that synchronizes
		// on the same list cannot change it mid-scan.
		synchronized ( activeConnections )
		{
			// Get the number of records that we will need to add to the result set 
			int numRecordsToAdd = activeConnections.size();
			for ( int i = 0; i < numRecordsToAdd; i ++ )
			{
				SCRemoteConnectionImpl scCon = ( SCRemoteConnectionImpl )activeConnections.get( i );
				// The match below is on the trimmed name and is case-sensitive.
				String conUserName = scCon.getUser().trim();
				
				// If the connection is to be kept, add a record to the result set
				if ( needAllUsers || conUserName.equals( userName ) )
				{
					// Application Information
					i_applicationNames.add( scApp.i_name );
					i_remarks.add( scApp.i_description );
					
					
					i_requestedApplicationNames.add( scApp.i_name );
					
					// Credential Information
					i_userNames.add( conUserName );
					
					// Server Job Information
					String[] jobInfo = getJobInformation( scCon );
					i_jobNames.add( jobInfo[0] );
					i_jobIds.add( jobInfo[1] );
					short jobStatus = 1;
					i_jobStatuses.add( new Short( jobStatus ) );
					
					// Command Information
					short cmdId = 0;
					i_cmdIds.add( new Short( cmdId ) );
					i_cmdIdStartTimes.add( null );
					String cmdIdAdditionalInfo = "*ACTIVE";
					i_cmdIdAdditionalInfos.add( cmdIdAdditionalInfo );
					
					// Host Information
					i_hostLibs.add( SCApplication.c_serverLib );
					String hostVersion = " ";
					i_hostVersions.add( hostVersion );
					i_numberOfRecords ++;
				}
			}
		}	
	}
	
	/**
	 * Returns the padded qualified job name in slot 0 and the hex internal job identifier, or
	 * null, in slot 1.
	 */
	private String[] getJobInformation( SCRemoteConnectionImpl scCon )
	{
		String[] jobInfo = new String[2];
		
		String qualJobName = scCon.getConnectionJobName();
		// The connection job name is read as number/user/name, so it must hold at least three
		// "/"-separated parts.
		StringTokenizer st = new StringTokenizer( qualJobName, "/" );
		String jobNumber = ( String )st.nextElement();
		String jobUser = ( String )st.nextElement();
		String jobName = ( String )st.nextElement();
		StringBuffer sb = new StringBuffer();
		// Each part must be at most ten characters for the substring to work; for example
		// "123456/USR1/JOBA" becomes "JOBA      USR1      123456".
		sb.append( jobName ).append( c_blank10.substring( 0, 10 - jobName.length() ) );
		sb.append( jobUser ).append( c_blank10.substring( 0, 10 - jobUser.length() ) );
		sb.append( jobNumber );
		qualJobName = sb.toString();
		
		// Failures while loading the job leave its internal identifier unset
		Job conJob = new Job( i_as400Con.getConnection(), jobName, jobUser, jobNumber );
		try
		{
			conJob.loadInformation();
		}
		catch ( Exception e )
		{
		}
		// Null is kept as null rather than converted.
		byte[] internalJobIdBytes = conJob.getInternalJobIdentifier();
		String internalJobId = ( internalJobIdBytes != null ) ? toHexString( internalJobIdBytes ) : null;
		
		jobInfo[0] = qualJobName;
		jobInfo[1] = internalJobId;
		
		return jobInfo; 
	}

    /**
     * Convert internalJobIdentifier bytes into hexadecimal values 
     * @param bytes internaljobIdentifier byte array
     * @return hexadecimal value
     */
    public String toHexString( byte[] bytes )
    {
        StringBuffer sb = new StringBuffer();
        for ( int i = 0; i < bytes.length; i ++ )
        {
            // Masking with 0xFF maps negative bytes to 0..255, so byte -1 gives "FF" and byte 10
            // gives "A", padded to "0A" below.
            String hexString = Integer.toHexString( bytes[i] & 0xFF ).toUpperCase();
            if ( hexString.length() < 2 )
            {
                hexString = "0" + hexString;
            }
            sb.append( hexString );
        }
        return sb.toString();
    }
		
	public Object[][] getRowValues()
	{
		// Columns are filled in the same order the lists are declared, with all lists indexed by
		// the same row.
		Object[][] rowValues = new Object[i_numberOfRecords][12];

		for(int rowIndex = 0; rowIndex < i_numberOfRecords; rowIndex++)
		  {
			int colIndex = 0;
			rowValues[rowIndex][colIndex++] = i_applicationNames.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_remarks.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_requestedApplicationNames.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_userNames.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_jobNames.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_jobIds.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_jobStatuses.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_cmdIds.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_cmdIdStartTimes.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_cmdIdAdditionalInfos.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_hostLibs.get(rowIndex);
			rowValues[rowIndex][colIndex++] = i_hostVersions.get(rowIndex);
		  }
		return rowValues;
	}
}
