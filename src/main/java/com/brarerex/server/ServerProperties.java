package com.brarerex.server;

import com.ibm.as400.access.AS400Text;
import com.brarerex.Global;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

public class ServerProperties 
{
	public static final String COPYRIGHT = "(C)Copyright SPSS Corp. 2004";
	private static volatile ServerProperties c_serverProperties = null;
	
	private Properties i_serverProperties;
	private int i_serverCCSID;
	
	protected ServerProperties() 
	{ 
		i_serverProperties = new Properties();
		i_serverCCSID = -1;
	}
	
	private void initializeInternal()
	{
		String installDir = Global.c_installDir;
		if ( installDir.startsWith( "/" ) )
		{
			installDir = installDir.substring( 1 );
		}
		// The install directory names a library. For example "SCLIB" or "/SCLIB" gives
		// "/QSYS.LIB/SCLIB.LIB/CFG.FILE/SYSTEM.MBR".
		String configFileName = "/QSYS.LIB/" + installDir + ".LIB/CFG.FILE/SYSTEM.MBR";

		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream( configFileName );
			// The member is read as fixed 80-byte records. Each record is converted from CCSID 37,
			// then trimmed and uppercased.
			byte[] bytesIn = new byte[ 80 ];
			while ( fis.read( bytesIn  ) > 0 )
			{
				AS400Text converter = new AS400Text( 80, 37 );
				String convertedBuffer = ( ( String )converter.toObject( bytesIn ) ).trim().toUpperCase();
				addProperty( convertedBuffer );
			}
		}
		catch ( IOException ioe )
		{
			// Do nothing
		}
		finally
		{
			try
			{
				if ( fis != null )
				{
					fis.close();
				}
			}
			catch ( IOException ioe )
			{
				// Do nothing
			}
		}
	}
	
	private void addProperty( String buffer )
	{
		// Only the first two "=" tokens are used, so a value containing "=" is cut there.
		// StringTokenizer skips empty tokens, so a line like "=X" has no value and is ignored.
		StringTokenizer tokenizer = new StringTokenizer( buffer, "=" );
		String propName = null;
		String propVal = null;
		
		try
		{
			propName = tokenizer.nextToken();
			propVal = tokenizer.nextToken();
		}
		catch ( NoSuchElementException nse )
		{
			// Just ignore it
		}
		if ( propName != null && propVal != null )
		{
			i_serverProperties.setProperty( propName, propVal );
		}
	}
	
	private String getProperty( String propName, String defaultValue )
	{
		// Names and defaults are uppercased to match the uppercased records.
		return i_serverProperties.getProperty( propName.toUpperCase(), defaultValue.toUpperCase() );
	}

	private synchronized int getServerCCSIDValue()
	{
		// -1 means not yet read. The value is parsed once and cached, and a value that is not a
		// number falls back to 65535. Without a ServerCCSID record (no CFG.FILE member, as off the
		// IBM i) the CCSID is 37, the one the member and the control-table masks are read in.
		if ( i_serverCCSID == -1 )
		{
			String propValue = getProperty( "ServerCCSID", "37" );
			try
			{
				i_serverCCSID = Integer.parseInt( propValue );
			}
			catch ( NumberFormatException nfe )
			{
				i_serverCCSID = 65535;
			}
		}
		return i_serverCCSID;
	}
	
	static public int getServerCCSID()
	{
		// The single instance is created on first use.
		if ( c_serverProperties == null )
		{
			load();
		}
		return c_serverProperties.getServerCCSIDValue();
	}
	
	protected static synchronized void load()
	{
		if ( c_serverProperties == null)
		{
			ServerProperties serverProperties = new ServerProperties();
			serverProperties.initializeInternal();
			c_serverProperties = serverProperties;
		}
	}
}
