package com.brarerex.security;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Permission;
import com.ibm.as400.access.QSYSPermission;
import com.brarerex.jdbc.SCSQLException;
import com.brarerex.server.AS400Connection;
import com.brarerex.server.SCApplicationManager;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 *	SCObjectSecurity Class
 *	reads the authorities users have on an object in the QSYS file system
 */
public class SCObjectSecurity {
	/*
	 * If the object we're working with is not in the local database, we
	 * need to put its name into the i_objectPath member. To do this we
	 * compare the database name passed into the constructor against the
	 * cached local database name.
	 */
	private static String c_nullValueForArray = "NULL";
	private static String c_localDatabaseName = null;
	
	static {
		if (c_localDatabaseName == null) {
		}
	}

	private AS400    i_as400      = null;
	private String   i_objectPath = null;
	
	/**
	 *	Contructs a SCObjectSecurity for the specified
	 *	object on the server pointed to by "as400".
	 *	Assumes that the object resides in the local
	 *	database.
	 *
	 *	@param as400 AS400 Connection
	 *	@param objectName the name of the object
	 *	@param libraryName the name of the library
	 *	@param objectType the type of the object
	 */
	public SCObjectSecurity (AS400Connection as400 , String objectName, String libraryName, String objectType) {
	    // Only the underlying AS400 object is kept.
	    i_as400 = as400.getConnection();
		buildObjectPath(null,objectName,libraryName,objectType);
	}


	/**
	 *	Contructs a SCObjectSecurity for the specified
	 *	object on the server pointed to by "as400".
	 *
	 *	@param as400 AS400 Connection
	 *	@param aspName the name of the database
	 *	@param objectName the name of the object
	 *	@param libraryName the name of the library
	 *	@param objectType the type of the object
	 */
	public SCObjectSecurity (AS400Connection as400, String aspName, String objectName, String libraryName, String objectType) {
	    i_as400 = as400.getConnection();
		buildObjectPath(aspName,objectName,libraryName,objectType);
	}
	
    /**
     * Names must be non-null. A type of "*FILE" and one of "FILE" give the same path. Examples:
     * OBJ1 in LIB1 of type *FILE gives "/QSYS.LIB/LIB1.LIB/OBJ1.FILE". With aspName "ASP1" it
     * gives "/ASP1/QSYS.LIB/LIB1.LIB/OBJ1.FILE". LIB1 of type *LIB gives "/QSYS.LIB/LIB1.LIB".
     */
    void buildObjectPath(String aspName, String ObjectName, String LibraryName, String ObjectType) {
    
        StringBuffer sb = new StringBuffer("/"); // Root directory
        
        // equalsIgnoreCase(null) is false, so while c_localDatabaseName is null only a null
        // aspName or "*LOCAL", in any case, leaves the path without an ASP prefix.
        if (aspName != null && (!aspName.equalsIgnoreCase(c_localDatabaseName)) && (!aspName.equalsIgnoreCase("*LOCAL")) )
        {
            sb.append(aspName).append("/");    
        } 
        sb.append("QSYS.LIB");
        
        
		/*
         * The QSYS library itself is addressed as /QSYS.LIB only,
         * so we check for this case and leave the path as it is.
		 */
		if ((!ObjectName.equals("QSYS"))
				|| (!LibraryName.equals("QSYS"))
				|| (!(ObjectType.equalsIgnoreCase("*LIB") || ObjectType.equalsIgnoreCase("LIB")))) {
            sb.append("/");
            if(ObjectType.startsWith("*"))
                ObjectType = ObjectType.substring(1);    
            
            if (!ObjectType.equalsIgnoreCase("LIB")){
                sb.append(LibraryName).append(".LIB/").append(ObjectName).append(".").append(ObjectType);
            } else { //it's a LIB
                sb.append(ObjectName).append(".LIB");  
            } //end if/else
        } //end if
        
        i_objectPath = sb.toString();
        
    }
	
	/**
	 * retInfo needs at least two slots. Slot 0 gets the object authority and slot 1 the
	 * seven-letter flag string. Both are cleared first, so after a failure they stay null. Errors
	 * are printed, not thrown, and the same array is returned.
	 */
	public String[] getAuthoritiesAndPrivilages(String userName, String[] retInfo){
		retInfo[0] = null;
		retInfo[1] = null;
		Permission perm = null;
		QSYSPermission qsysPerm = null;
		try{
			
			perm = new  Permission(i_as400,i_objectPath);
			qsysPerm = (QSYSPermission)perm.getUserPermission(userName);
			retInfo[0] = qsysPerm.getObjectAuthority();
			retInfo[1] = getSystemPrivilages(qsysPerm);
			
	  }catch(Exception ex){
		  System.out.println(ex.getMessage());
		  ex.printStackTrace();
	  }
		
		return retInfo;
	}


	/**
	 * The three lists are filled in step, one entry per user. The Permission comes from the
	 * application manager, not from i_as400. On an error the lists keep what was already added,
	 * and the error is printed, not thrown.
	 */
	public void getUsersAuthoritiesAndPrivilages(ArrayList userNames, ArrayList authorities, ArrayList systemPrivs)
	{
		Permission objectInQSYS = null;
		try{
			SCApplicationManager scApp = SCApplicationManager.getSCApplicationManager();
			objectInQSYS = scApp.getPermissionInstance(i_objectPath);
			Enumeration enumPerm = objectInQSYS.getUserPermissions();

			QSYSPermission qsysPerm = null;
			while (enumPerm.hasMoreElements())
			{
				qsysPerm = (QSYSPermission)enumPerm.nextElement();
				userNames.add(qsysPerm.getUserID());
				authorities.add(qsysPerm.getObjectAuthority());
				systemPrivs.add(getSystemPrivilages(qsysPerm));
			}    

		}catch(Exception ex)
		{        
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * One Y or N for each flag, in this fixed order: operational, management, existence, read,
	 * add, update, delete. For example, "YNNYNNN" means operational and read only.
	 */
	private String getSystemPrivilages(QSYSPermission qsysPerm)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(qsysPerm.isOperational()?"Y":"N");
		sb.append(qsysPerm.isManagement()?"Y":"N");
		sb.append(qsysPerm.isExistence()?"Y":"N");
		sb.append(qsysPerm.isRead()?"Y":"N");
		sb.append(qsysPerm.isAdd()?"Y":"N");
		sb.append(qsysPerm.isUpdate()?"Y":"N");
		sb.append(qsysPerm.isDelete()?"Y":"N");
		String systemPriv = sb.toString();

		return systemPriv;        
	}

	public boolean hasObjectAuthorities(String userProfileName, int [] authorityListArray) throws SCSQLException
	{
		boolean hasAuthorities = true;
		int authorityListArrayLen = authorityListArray.length;
		String [] authorityList = new String[authorityListArrayLen];
		for(int i=0; i < authorityListArrayLen;i++)
		{
			// Each requested value indexes STRING_AUTHORITIES. An index out of range throws before
			// the try, so it is not wrapped.
			authorityList[i] = SCUser.STRING_AUTHORITIES[authorityListArray[i]];
		}
		QSYSPermission qsysPerm = null;
		try
		{
			Permission perm = new  Permission(i_as400,i_objectPath,true);
			qsysPerm = (QSYSPermission)perm.getUserPermission(userProfileName);
			if (qsysPerm != null) {
				ArrayList<String> authArrayList = new ArrayList<String>();
				authArrayList.add(qsysPerm.getObjectAuthority());
				authArrayList.add((qsysPerm.isAuthorizationListManagement()?"*AUTLMGT":c_nullValueForArray));
				authArrayList.add((qsysPerm.isAlter()?"*OBJALTER":c_nullValueForArray));
				authArrayList.add((qsysPerm.isOperational()?"*OBJOPR":c_nullValueForArray));
				authArrayList.add((qsysPerm.isManagement()?"*OBJMGT":c_nullValueForArray));
				authArrayList.add((qsysPerm.isExistence()?"*OBJEXIST":c_nullValueForArray));
				authArrayList.add((qsysPerm.isReference()?"*OBJREF":c_nullValueForArray));
				authArrayList.add((qsysPerm.isRead()?"*READ":c_nullValueForArray));
				authArrayList.add((qsysPerm.isAdd()?"*ADD":c_nullValueForArray));
				authArrayList.add((qsysPerm.isUpdate()?"*UPD":c_nullValueForArray));
				authArrayList.add((qsysPerm.isDelete()?"*DLT":c_nullValueForArray));
				authArrayList.add((qsysPerm.isExecute()?"*EXECUTE":c_nullValueForArray));
				int i=0;
				// All requested authorities must be present. The loop stops at the first one
				// missing. An empty request gives true.
				while(hasAuthorities && i < authorityListArrayLen)
				{
					hasAuthorities = hasAuthorities && authArrayList.contains(authorityList[i]);
					i++;
				}

			} else {
				// When the user has no permission entry, the result is true only if nothing was
				// requested.
				hasAuthorities = (authorityListArrayLen == 0);
			} // end if/else
		} catch (Exception e)
		{
			// Failures are rethrown with the original stack trace.
			SCSQLException scSqlEx = new SCSQLException(e.getMessage());
			scSqlEx.setStackTrace(e.getStackTrace());
			throw scSqlEx;
		}
		return hasAuthorities;
		
	}
	
}
