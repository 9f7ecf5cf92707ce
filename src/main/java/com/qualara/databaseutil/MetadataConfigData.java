/*
 * Reads a properties-style text file into a top-level table, plus one named table for each
 * [section] header, and answers lookups from them. The public load() compares the file's
 * modification time with the time of the last read. Only when the file is newer does it pass a
 * stream to the private parser, which fills ivProps until the first header and a fresh table for
 * each header after that. With auto reload on, each getValue and getStanzaValue call runs load()
 * first, so edits to the file appear on the next lookup. Values set in memory last only until the
 * file is next reread.
 */
package com.qualara.databaseutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class MetadataConfigData
{
    static final String COPYRIGHT =
    "Copyright 1998-2004 Example Corp."; //$NON-NLS-1$
    
    /**
     * Holds keys found before the first section header, plus those added by setValue; a new object
     * replaces it on every reread.
     */
    protected Properties ivProps = null;
    /**
     * Maps each section name to its own Properties; it is cleared in place and refilled on every
     * reread.
     */
    protected Hashtable i_stanzaProps = new Hashtable();
    protected String ivFileName = null;
    /**
     * Modification time of the file at its last successful read. -1 makes the first load() read
     * any existing file. File.lastModified gives 0 for a missing file, so a missing file is still
     * tried and fails with FileNotFoundException.
     */
    protected long ivLastModified = -1L;
    /**
     * When true, every lookup calls load() first; the Properties constructor turns it off.
     */
    protected boolean ivAutoReload = true;
    
    /**
     * Reads the file at once, so an absent or unreadable file makes the constructor throw.
     */
    public MetadataConfigData( String fileName )
        throws IOException
    {
        ivFileName = fileName;
        ivProps = new Properties();
        load();
    }
    
    public MetadataConfigData( String fileName, boolean autoReload )
        throws IOException
    {
        ivFileName = fileName;
        ivAutoReload = autoReload;
        ivProps = new Properties();
        load();
    }
    
    
    /**
     * Wraps an in-memory table with no file. The given props become the defaults behind a new
     * Properties, so getValue falls back to them while setValue writes only to the new table.
     * load() does nothing here because the file name is null.
     */
    public MetadataConfigData( Properties props )
    {
        ivFileName = null;
        ivProps = new Properties( props );
        ivAutoReload = false;
    }
    
    /**
     * Synchronized, so concurrent auto-reloading lookups cannot run two rereads and swap the
     * tables at the same time.
     */
    public synchronized void load()
        throws IOException
    {
        if ( ivFileName == null )
        {
            return;
        }
        
        File f = new File( ivFileName );
        
        // Only a strictly newer time triggers a read, so a file replaced by an older copy is not
        // reread. A read that throws restores the previous values and time, so the next load()
        // tries again.
        if ( ivLastModified < f.lastModified() )
        {
            //  We have not read in the properties file yet, or it has
            // been modified since the last time it was read in, so
            // read it in again.
            long prevModified = ivLastModified;
            Properties prevProps = ivProps;
            // Cloned because i_stanzaProps is cleared in place below; a plain reference would be
            // emptied as well and leave nothing to restore.
            Hashtable prevStanzas = (Hashtable)i_stanzaProps.clone();
            // Recorded before parsing, so an edit that lands during the read leaves the file newer
            // than this value and triggers another read on the next load().
            ivLastModified = f.lastModified();
            
            ivProps = null;
            
            ivProps = new Properties();
            // Cleared rather than replaced, so the parser's put calls land in the same Hashtable
            // object the clone was taken from.
            i_stanzaProps.clear();
            
            FileInputStream  fs = null;
            
            try
            {
                fs = new FileInputStream( f );
                load( fs );
            }
            catch ( IOException e )
            {
                ivProps = prevProps;
                i_stanzaProps = prevStanzas;
                ivLastModified = prevModified;
                if ( fs != null )
                {
                    try { fs.close(); } catch ( IOException ce ) { }
                }
                throw e;
            }
            fs.close();
            fs = null;
        }
        f = null;
    }

    
    // Reads a properties file with optional [stanza] sections. Keys before
    // the first section go into ivProps, later ones into their section.
    private void load( InputStream input ) throws IOException {
        // Keep reading until we run out of input.
        int ch;
        
        // One buffer serves section names, keys and values. It starts at 80 chars, doubles
        // whenever it is full and never shrinks, so a 200-char value grows it 80 -> 160 -> 320.
        int buflen = 80;
        int bufindx = 0;
        char[] buf = new char[buflen];
        
        // Keys go here until a [section] header switches this to that section's table; within one
        // file nothing switches back to the top level.
        Properties currentProperties = ivProps;
        // Decodes bytes with the platform default charset.
        InputStreamReader in = new InputStreamReader( input );
        
        // At the top of the loop ch always holds the next unconsumed character. Each case must
        // read ahead before it breaks, or the switch would see the same character again and never
        // advance.
        ch = in.read();
        while ( true ) {
            switch ( ch ) {
                case -1:
                    // End of properties file - exit.
                    return;
                    
                // A line starting with '#', '!' or '/' is skipped up to its line break; the break
                // stays in ch and is consumed by the whitespace case.
                case '#': case '!': case '/':
                    // Comment
                    // skip to the end of the line
                    do {
                        ch = in.read();
                    } while ( ( ch >= 0 ) && ( ch != '\n' ) && ( ch != '\r' ) );
                    break;
                    
                case '[':
                    //  Stanza Name
                    ch = in.read();
                    bufindx = 0;
                    
                    // The name is every character up to ']', with no trimming, so '[ db ]' gives
                    // the section ' db '.
                    while ( ( ch >= 0 ) && ( ch != ']' ) )
                    {
                        // expand buffer if we need to
                        if ( bufindx >= buflen ) {
                            buflen *= 2;
                            char nbuf[] = new char[buflen];
                            System.arraycopy( buf,0,nbuf,0,buf.length );
                            buf = nbuf;
                        }
                        
                        // add the character to the buffer.
                        buf[bufindx++] = (char)ch;
                        
                        ch = in.read();
                    }
                    
                    String stanza = new String( buf, 0, bufindx );
                    
                    // A repeated section name gets a fresh table that replaces the earlier one, so
                    // only the keys after its last header remain.
                    currentProperties = new Properties();
                    i_stanzaProps.put( stanza, currentProperties );
                    
                    ch = in.read();
                    break;
                    
                case ' ': case '\t': case '\r': case '\n':
                    // Skip leading white space.
                    ch = in.read();
                    break;
                    
                default:
                    // Read the name field.
                    bufindx = 0;
                    
                    // The key ends at '=', ':' or a line break. A line holding just 'flag' stores
                    // key 'flag' with an empty value, and inner spaces are kept after trim: 'a b =
                    // c' gives key 'a b'.
                    while ( ( ch >= 0 ) && ( ch != '=' ) && ( ch != ':' ) &&
                    ( ch != '\n' ) &&
                    ( ch != '\r' ) ) {
                        // expand buffer if we need to
                        if ( bufindx >= buflen ) {
                            buflen *= 2;
                            char nbuf[] = new char[buflen];
                            System.arraycopy( buf,0,nbuf,0,buf.length );
                            buf = nbuf;
                        }
                        
                        // add the character to the buffer.
                        buf[bufindx++] = (char)ch;
                        
                        ch = in.read();
                    }
                    
                    // skip over the '=' or ':' and any white space after it.
                    if ( ( ch == '=' ) || ( ch == ':' ) ) {
                        ch = in.read();
                    }
                    
                    while ( ( ch == ' ' ) || ( ch == '\t' ) ) {
                        ch = in.read();
                    }
                    
                    // Note: empty property values are allowed.
                    String key = new String( buf, 0, bufindx ).trim();
                    
                    
                    //Read the value field.
                    bufindx = 0;
                    // next holds the character after the one being stored. Every branch that turns
                    // input into a stored char must read it, while the line-continuation cases use
                    // continue and skip the store.
                    int next = 0;
                    
                    while ( ( ch >= 0 ) && ( ch != '\n' ) && ( ch != '\r' ) ) {
                        if ( ch == '\\' ) {
                            // Escape (Parse newlines and unicode etc)
                            ch = in.read();
                            switch ( ch ) {
                                case 't':
                                    ch = '\t';
                                    next = in.read();
                                    break;
                                    
                                case 'r':
                                    ch = '\r';
                                    next = in.read();
                                    break;
                                    
                                case 'n':
                                    ch = '\n';
                                    next = in.read();
                                    break;
                                    
                                case '\n':
                                    // line continuation: skip the line break and leading spaces and tabs
                                    while ( ( ch = in.read() ) == ' ' || ch == '\t');
                                    continue;
                                    
                                case '\r':
                                    // line continuation only if followed by a line feed, space or tab;
                                    // otherwise the next character is read as usual
                                    ch = in.read();
                                    if ( ch != '\n' && ch != ' ' && ch != '\t' )
                                    {
                                        continue;
                                    }
                                    while ( ( ch = in.read() ) == ' ' || ch == '\t');
                                    continue;
                                    
                                // Any number of u's may follow the backslash, then up to four hex
                                // digits build d: 'u0041' gives 4*16 + 1 = 65, the letter 'A'.
                                case 'u':
                                    while ( ( ch = in.read() ) == 'u' );
                                    
                                    // Read in four hex digits:
                                    int d = 0;
                                    
                                    // The update ch=next shifts the read-ahead, so after the last
                                    // digit the following character is already in next for the
                                    // store below.
                                    for ( int i = 0 ; i < 4 ; i++, ch=next ) {
                                        next = in.read();
                                        
                                        switch ( ch ) {
                                            case '0': case '1': case '2': case '3': case '4':
                                            case '5': case '6': case '7': case '8': case '9':
                                                d = ( d << 4 ) + ch - '0';
                                                break;
                                                
                                            case 'a': case 'b': case 'c':
                                            case 'd': case 'e': case 'f':
                                                d = ( d << 4 ) + 10 + ch - 'a';
                                                break;
                                                
                                            case 'A': case 'B': case 'C':
                                            case 'D': case 'E': case 'F':
                                                d = ( d << 4 ) + 10 + ch - 'A';
                                                break;
                                                
                                            default:
                                                // Pushing i past 4 ends the loop at the first
                                                // non-hex character; d keeps only the digits read
                                                // before it.
                                                i = 5;
                                                break;
                                                
                                        }  /* end of switch ( ch ) */
                                     }  /* end of for ( int i = 0 ; i < 4 ; i++, ch=next ) */
                                    
                                    // The built code unit replaces ch, so the shared store below
                                    // writes it like any other character.
                                    ch = d;
                                    break;
                                    
                                // Any other escaped character stands for itself: a backslash
                                // before '=' stores just '='.
                                default:
                                    next = in.read();
                                    break;
                                    
                            }  /* end of switch ( ch ) */
                            
                        }  /* end of if ( ch == '\\' ) */
                        else
                        {
                            next = in.read();
                        }
                        
                        // expand buffer if we need to
                        if ( bufindx >= buflen ) {
                            buflen *= 2;
                            char nbuf[] = new char[buflen];
                            System.arraycopy( buf,0,nbuf,0,buf.length );
                            buf = nbuf;
                        }
                        
                        // add the character to the buffer.
                        buf[bufindx++] = (char)ch;
                        
                        // get the next character.
                        ch = next;
                    }
                    
                    // trim strips every char up to a space, so it also removes leading or trailing
                    // tabs, CRs or LFs that came from escapes.
                    String val = new String( buf, 0, bufindx ).trim();
                    
                    // A later line with the same key in the same table overwrites the earlier
                    // value.
                    currentProperties.put( key, val );
                    break;
            }  /* end of switch ( ch ) */
            
        }  /* end of while ( true ) */
        
    }
    
    /**
     * Takes effect only while no file name is set, as after the Properties constructor. It does
     * not read the file; that happens on the next load() or auto-reloading lookup.
     */
    public void setFileName( String fileName )
    {
        if ( ivFileName == null )
        {
            ivFileName = fileName;
        }
    }
    
    public String getFileName()
    {
        return ivFileName;
    }
    
    public void setAutoReload( boolean autoReload )
    {
        ivAutoReload = autoReload;
    }
    
    public boolean getAutoReload()
    {
        return ivAutoReload;
    }
    
    /**
     * Looks only in the top-level table, never in a section, and returns null for an unknown key.
     */
    public String getValue( String key )
    {
        if ( ivAutoReload )
        {
            try
            {
                load();
            }
            catch ( IOException e )
            {
                //  Ignore exception.  We should just use the last
                // values we had.
            }
        }
        
        String value = ivProps.getProperty( key );
        
        return value;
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
     * Changes memory only; the next reread after the file changes discards it, because ivProps is
     * replaced.
     */
    public void setValue( String key, String value )
    {
        ivProps.setProperty( key, value );
    }
    
    /**
     * Also lists keys from the defaults table given to the Properties constructor, since
     * propertyNames includes defaults.
     */
    public Enumeration getEnumeration()
    {
        return ivProps.propertyNames();
    }
    
    public void trace( PrintStream ps )
    {
        ivProps.list( ps );
    }
    
    /**
     * A null or empty section name means the top-level table. An unknown section or key gives
     * null, with no fallback to top-level keys.
     */
    public String getStanzaValue( String stanza, String key )
    {
        if ( ivAutoReload )
        {
            try
            {
                load();
            }
            catch ( IOException e )
            {
                //  Ignore exception.  We should just use the last
                // values we had.
            }
        }
        
        String value = null;
        
        if ( stanza == null || stanza.length() == 0 )
        {
            return getValue( key );
        }
        
        Properties props = (Properties)i_stanzaProps.get( stanza );
        
        if ( props != null )
        {
            value = props.getProperty( key );
        }
        
        return value;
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
     * Null or empty section names are ignored, and a missing section is created. The change lasts
     * only until the file is reread, because load() clears i_stanzaProps.
     */
    public void setStanzaValue( String stanza, String key, String value )
    {
        if ( stanza == null || stanza.length() == 0 )
        {
            return;
        }
        
        Properties props = (Properties)i_stanzaProps.get( stanza );
        
        if ( props == null )
        {
            props = new Properties();
            i_stanzaProps.put( stanza, props );
        }
        
        props.put( key, value );
    }
    
    /**
     * Only null selects the top-level names; an empty string is looked up as a section name. An
     * unknown section returns null rather than an empty enumeration.
     */
    public Enumeration getEnumeration( String stanza )
    {
        if ( stanza == null )
        {
            return ivProps.propertyNames();
        }
        
        Properties props = (Properties)i_stanzaProps.get( stanza );
        
        if ( props != null )
        {
            return props.propertyNames();
        }
        
        return null;
    }
    
    public Enumeration getStanzas()
    {
        // Names come in Hashtable order, not file order.
        return i_stanzaProps.keys();
    }
    
    /**
     * Interactive check that prints every top-level key and value once per character read from
     * standard input, line breaks included, until 'x' is read. Auto reload is on, so edits made to
     * the file between prints show up.
     */
    public static void main( String[] args )
    {
        String fn = "test.properties";
        
        if ( args.length > 0 )
        {
            fn = args[0];
        }
        
        System.out.println( "filename = " + fn );
        
        try
        {
            MetadataConfigData p = new MetadataConfigData( fn );
            int ch = 0;
            
            System.out.println( "Hit enter to continue..." );
            
            while ( ( ch = System.in.read() ) != 'x' )
            {
                Enumeration enumeration = p.getEnumeration();
                
                System.out.println( "----------------------------------" );
                
                while ( enumeration.hasMoreElements() )
                {
                    String key = enumeration.nextElement().toString();
                    String value = p.getValue( key );
                    
                    System.out.println( "key=" + key + "\t value="+value );
                }
                
                System.out.println( "----------------------------------" );
                System.out.println( "Hit enter to continue..." );
            }
        }
        catch ( IOException e )
        {
            System.out.println( e.toString() );
        }
    }
    
}
