package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.TraceImpl;
import com.brarerex.util.ConfigSet;
import com.brarerex.util.SccCrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

/**
 * The ScEimWrapper class holds the EIM configuration used for single sign-on,
 * read from the SSO.properties file of the installation.
 */
public class ScEimWrapper
{ 
    private Trace  i_trace            = null;
    private boolean i_traceEnabled      = false;
    private boolean  i_okToUse 		= true;   
	private String i_iSeries            = null;
	private String i_ldapPort           = null;
	private String i_eimDomainName      = null;
	private String i_eimUser           	= null;
	private String i_eimPwd            	= null;
	private String i_kerberosDomain		= null;
	private String i_os400RegistryName  = null;
	private String i_url                = null;

	/**
	 * The initialize method is used to setup configuration for the ScEimWrapper implementation.
	 * 
	 * @param  installDir   String, the installation directory of ShowCase
	 */
	public void initialize(String installDir, ConfigSet connectionProperties) throws SCSQLException
	{
		// The trace comes from the connection properties and is set up first so every later step
		// can log. Level 6 decides whether detail is written at all.
		i_trace = TraceImpl.createTrace(connectionProperties);
		i_traceEnabled = i_trace.isTraceLevelEnabled("JDBC", 6L, null);

		if (i_traceEnabled)
		    i_trace.println("JDBC", 2L, null, "ScEimWrapper.initialize: Start...");

        // Holds a read failure so it is rethrown only after the finally block has closed the file.
        Exception savedException = null;

		//
		// If (the installDir is null) then use built-in default values
		//
		if (installDir == null) {
			// With no install directory, built-in values are used and i_okToUse stays true.
			i_iSeries = "eimhost.example";
			i_ldapPort = "389";
			i_eimDomainName = "EIM";
			i_eimUser = "cn=administrator";
			i_eimPwd = "password";
			i_os400RegistryName = "eimhost.example";
			i_kerberosDomain = "SSO.EXAMPLE";
		} else {
			//
			// read from the properties file
			//
			String propsFile = installDir  + File.separator +
							   "proddata"  + File.separator +
							   "config"    + File.separator +
							   "SSO.properties";

			Properties ssoProps = new Properties();
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(propsFile);
				ssoProps.load(fis);
				i_iSeries = ssoProps.getProperty("brarerex.eim.system.name");
				i_ldapPort = ssoProps.getProperty("brarerex.eim.ldap.port");
				i_eimDomainName = ssoProps.getProperty("brarerex.eim.domain.name");
				i_eimUser = ssoProps.getProperty("brarerex.eim.admin.user");
				i_eimPwd = ssoProps.getProperty("brarerex.eim.admin.pass");
				i_os400RegistryName = ssoProps.getProperty("brarerex.eim.os400.registry.name");
				i_kerberosDomain = ssoProps.getProperty("brarerex.sso.kerberos.realm");
				// All seven keys must be present. If any is missing, i_okToUse becomes false but
				// initialize still returns normally without an exception.
				if (i_iSeries != null &&
					i_ldapPort != null &&
					i_eimDomainName != null &&
					i_eimUser != null &&
					i_eimPwd != null &&
					i_os400RegistryName != null &&
					i_kerberosDomain != null) 
				{
					// a leading "**" marks an encrypted password
					if (i_eimPwd.startsWith("**"))
						i_eimPwd = SccCrypt.as400Decrypt(i_eimPwd.substring(2));
				} else {
					i_okToUse = false;
				}
			} 
			catch (IOException ioe) 
			{
				// Any IOException, including a missing SSO.properties, marks the wrapper unusable.
				// It is rethrown below after cleanup.
				if (i_traceEnabled)
				{
					i_trace.println("JDBC", 4L, null, ioe.getMessage());
				    StringWriter sw = new StringWriter();
			        ioe.printStackTrace(new PrintWriter(sw));
			        sw.flush();
		            i_trace.println("JDBC", 4L, null, sw.getBuffer().toString());
				}
				i_okToUse = false;
				savedException = ioe;
			} 
			finally
			{
				// close the file stream
				if (fis != null) 
				{
					// A close failure is ignored so it cannot replace the exception saved from the
					// read.
					try 
					{
						fis.close();
					} 
					catch (IOException e) {}
				}
			}
		}

        // Only the IOException path throws. Missing keys leave savedException null.
        if (savedException != null)
        {
            throw new SCSQLException(savedException.getMessage());
        }
	}
	/**
	 * The getTargetUser method looks up the target OS400 user for a source user.
	 * No lookup is performed; it always returns null.
	 * 
	 * @param  sourceUserIn   String, the userid to look up EIM info for
	 * 
	 * @return always null.
	 */
	public String getTargetUser(String sourceUserIn) throws SCSQLException
	{
		String targetUser   	= null;
		return targetUser;
	}
}
