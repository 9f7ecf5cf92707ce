package com.brarerex.server;

import com.brarerex.Global;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

public class SSOConfigImpl implements SSOConfig
{
    static final String COPYRIGHT = "Copyright SPSS, Inc. 2008";
    
    private Properties i_properties = null;
    
    /**
     * Exporting comes first; if it throws, the properties file is never read.
     */
    public SSOConfigImpl() throws RemoteException {
    	// expose this service via RMI
    	UnicastRemoteObject.exportObject( this, 0 );
        
    	String serverDir = Global.c_installDir;
        // The path is made absolute. With a "/" separator, install directory "opt/sc" gives
        // "/opt/sc/proddata/config/SSO.properties".
        if ( !serverDir.startsWith( File.separator ) ) {
            serverDir = File.separator + serverDir;
        }
        String ssoConfigPath = serverDir + File.separator + "proddata" + File.separator
                + "config" + File.separator + "SSO.properties";
        loadProperties( ssoConfigPath );
    }
    
    /**
     * Load login info into i_properties.
     * 
     * @param ssoConfigFileName file path to "SSO.properties" file
     */
    private void loadProperties(String ssoConfigFileName)
    {
        i_properties = new Properties();
        
        FileInputStream fis = null;
        try {
            fis = new FileInputStream (ssoConfigFileName);
            i_properties.load( fis );
        }
        catch ( IOException ioe ) {
            // A missing or unreadable file yields an empty set, never a partly loaded one, as the
            // interface promises.
            i_properties = new Properties();
        }
        finally {
            if ( null != fis ) {
                try {
                    fis.close();
                }
                catch ( IOException e ) {
                }
            }
        }
    } 
    
    /**
     * @throws RemoteException doesn't automatically throw exception
     *         unless the connection is closed.
     */
    public void ping() throws RemoteException {
        return;
    }
    
    /**
     * Return SSO configuration info.
     * <p>
     * Root of the returned properties contains entries corresponding to SSO.properties from "proddata".
     * @throws RemoteException
     */
    public Properties getProperties() throws RemoteException {
        // The file is read only once, at construction, so later edits are not seen. Local callers
        // share this instance, while remote callers receive a serialized copy.
        return i_properties;
    }
}
