/*
 * Layers several MetadataConfigData files into one lookup: the first file is the required base,
 * and each later file overrides the ones before it. Lookups walk the list from the last file to
 * the first and return the first hit. Inside each file they check the current stanza and then the
 * top-level keys before moving to an earlier file. The auto-reload flag is pushed down to each
 * file, so any lookup may reread changed files. The stanza set by setStanza steers getValue,
 * setValue and getStanzas.
 */
package com.qualara.databaseutil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class MetadataConfigSet
{
    static final String COPYRIGHT =
    "Copyright 1998-2004 Example Corp."; //$NON-NLS-1$
    
    /**
     * Ordered from the base at index 0 to the highest priority last; indices shift when a later
     * file fails to load or is removed.
     */
    protected Vector ivConfigs;
    protected boolean ivAutoReload = true;
    protected String i_stanza = null;
    
    public MetadataConfigSet( String parent, String child )
        throws IOException
    {
        String[] names = new String[2];
      
        names[0] = parent;
        names[1] = child;

        init( names );
    }
    
    public MetadataConfigSet( String[] names )
        throws IOException
    {
        init( names );
    }
    
    public MetadataConfigSet( String[] names, boolean autoReload ) 
        throws IOException
    {
        ivAutoReload = autoReload;
        init( names );
    }
    
    /**
     * Leaves the given config's auto-reload flag unchanged, unlike addConfig.
     */
    public MetadataConfigSet( MetadataConfigData config )
    {
        ivConfigs = new Vector( 1 );
        ivConfigs.addElement( config );
    }

    /**
     * Shares the same MetadataConfigData objects and copies the stanza, so loads and setValue
     * calls through either set affect both; ivAutoReload keeps its default instead of being
     * copied.
     */
    public MetadataConfigSet( MetadataConfigSet config )
    {
        ivConfigs = new Vector( config.getSize() );
        
        for ( int i = 0; i < config.getSize(); i++ )
        {
            ivConfigs.addElement( config.ivConfigs.elementAt( i ) );
        }

        i_stanza = config.getStanza();
    }
    
    /**
     * names must hold at least one entry. If names[0] fails to load, its IOException leaves the
     * constructor. Any later name that fails is skipped, so the list can hold fewer files than
     * names.
     */
    private void init( String[] names ) 
        throws IOException
    {
        MetadataConfigData cd = null;
        
        ivConfigs = new Vector( names.length );

        cd = new MetadataConfigData( names[0], ivAutoReload );
        
        ivConfigs.addElement( cd );
        
        for ( int i = 1; i < names.length; i++ )
        {
            try
            {
                cd = new MetadataConfigData( names[i], ivAutoReload );
            
                ivConfigs.addElement( cd );
            }
            catch ( FileNotFoundException e )
            {
                //  Ignore file not found exception for 2nd and subsequent
                // properties file since we only want to throw an exception
                // for the base (first) properties file.
            }
            catch ( IOException e )
            {
                //  Ignore IO exception for the same reasons as above.
            }
        }
    }

    /**
     * Rereads changed files from the base to the last; the first failure stops the loop and leaves
     * the later files unread.
     */
    public void load()
        throws IOException
    {
        MetadataConfigData cd = null;
        
        for ( int i = 0; i < ivConfigs.size(); i++ )
        {
            cd = (MetadataConfigData)ivConfigs.elementAt( i );
            cd.load();
        }
    }

    /**
     * Appended last, so it overrides every earlier file; a missing or unreadable file is left out
     * without an error.
     */
    public void addConfig( String config )
    {
        try
        {
            MetadataConfigData cd = new MetadataConfigData( config, ivAutoReload );
            
            ivConfigs.addElement( cd );
        }
        catch ( IOException e )
        {
            //  Ignore IO exception and just don't add the file.
        }
    }
    
    public void addConfig( MetadataConfigData config )
    {
        ivConfigs.addElement( config );
        config.setAutoReload( ivAutoReload );
    }
    
    /**
     * Removes only the first config whose file name equals the argument.
     */
    public void removeConfig( String config )
    {
        MetadataConfigData cd = null;
        
        for ( int i = 0; i < ivConfigs.size(); i++ )
        {
            cd = (MetadataConfigData)ivConfigs.elementAt( i );
            
            if ( cd.getFileName().equals( config ) )
            {
                ivConfigs.removeElementAt( i );
                return;
            }
        }
    }
    
    public void removeConfig( MetadataConfigData config )
    {
        ivConfigs.removeElement( config );
    }
    
    public void removeConfig( int config )
    {
        ivConfigs.removeElementAt( config );
    }
    
    public int getSize()
    {
        return ivConfigs.size();
    }
    
    public void setAutoReload( boolean autoReload )
    {
        MetadataConfigData cd = null;
        ivAutoReload = autoReload;
        
        for ( int i = 0; i < ivConfigs.size(); i++ )
        {
            cd = (MetadataConfigData)ivConfigs.elementAt( i );
            cd.setAutoReload( autoReload );
        }
    }
    
    public boolean getAutoReload()
    {
        return ivAutoReload;
    }

    public void setStanza( String stanza )
    {
        i_stanza = stanza;
    }

    public String getStanza()
    {
        return i_stanza;
    }
    
    /**
     * Within one file the stanza beats top-level keys, but any hit in a later file beats an
     * earlier file. With stanza 's', a top-level 'common' in the child wins over '[s] common' in
     * the parent. With no stanza, each file's getStanzaValue already falls back to its top-level
     * table.
     */
    public String getValue( String key )
    {
        String value = null;
        MetadataConfigData dataValue = null;
        
        for ( int i = ivConfigs.size()-1; i >=0; i-- )
        {
            dataValue = (MetadataConfigData) ivConfigs.elementAt( i );
            
            value = dataValue.getStanzaValue( i_stanza, key );
            
            if ( value != null )
            {
                return value;
            }
            else
            {
                value = dataValue.getValue( key );
                
                if ( value != null )
                {
                    return value;
                }
            }
        }
        
        return null;
    }
    
    public String getValue( String key, String defaultValue )
    {
        String value = getValue( key );
        
        if ( value == null )
        {
            value = defaultValue;
        }
        
        return value;
    }
    
    /**
     * Writes into every file, not just the last. With a stanza set it writes only into that
     * section of each file, otherwise only into each top-level table; the changes are lost when a
     * file is reread.
     */
    public void setValue( String key, String value )
    {
        MetadataConfigData dataValue = null;
        
        for ( int i = ivConfigs.size()-1; i >=0; i-- )
        {
            dataValue = (MetadataConfigData) ivConfigs.elementAt( i );
            dataValue.setStanzaValue( i_stanza, key, value );
            
            if ( i_stanza == null )
            {
                dataValue.setValue( key, value );
            }
        }
    }
    
    /**
     * Uses the given section name and ignores the current stanza; only a null or empty name falls
     * back to top-level keys within each file.
     */
    public String getStanzaValue( String stanza, String key )
    {
        String value = null;
        MetadataConfigData dataValue = null;
        
        for ( int i = ivConfigs.size()-1; i >=0; i-- )
        {
            dataValue = (MetadataConfigData) ivConfigs.elementAt( i );
            
            value = dataValue.getStanzaValue( stanza, key );
            
            if ( value != null )
            {
                return value;
            }
        }
        
        return null;
    }
    
    public String getStanzaValue( String stanza, String key, String defaultValue )
    {
        String value = getStanzaValue( stanza, key );
        
        if ( value == null )
        {
            value = defaultValue;
        }
        
        return value;
    }

    /**
     * The current stanza comes first, even when it is null. Each file's section names follow, from
     * the last file to the first, with the current one skipped; a name found in several files
     * appears once per file.
     */
    public Enumeration getStanzas()
    {
        Vector stanzas = new Vector();
        
        stanzas.addElement( i_stanza );
        
        MetadataConfigData dataValue = null;
        Enumeration e = null;
        String stanzaName = null;
        
        for ( int i = ivConfigs.size()-1; i >=0; i-- )
        {
            dataValue = (MetadataConfigData) ivConfigs.elementAt( i );
            
            e = dataValue.getStanzas();
            
            while ( e.hasMoreElements() )
            {
                stanzaName = (String) e.nextElement();
                
                if ( !stanzaName.equals( i_stanza ) )
                {
                    stanzas.addElement( stanzaName );
                }
            }
        }
        
        return stanzas.elements();
    }
    
    /**
     * Layers three files, where only parent.properties must exist; the 'common' key shows which
     * file wins.
     */
    public static void main( String[] args )
    {
        String parent = "parent.properties";
        String child = "child.properties";
        String grandchild = "grandchild.properties";
        String[] names = new String[3];
        
        names[0] = parent;
        names[1] = child;
        names[2] = grandchild;

        MetadataConfigSet cs = null;

        try {
            cs = new MetadataConfigSet( names );
            
            System.out.println( "parent key: " + cs.getValue( "parent" ) );
            System.out.println( "child  key: " + cs.getValue( "child" ) );
            System.out.println( "grandchild key: " + cs.getValue( "grandchild" ) );
            System.out.println( "common key: " + cs.getValue( "common" ) );
        }
        catch ( Exception e )
        {
            System.out.println( "EXCEPTION: " + e.toString() );
        }
    }
}
