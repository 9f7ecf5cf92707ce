/*
 * Gives Java code one shared object over settings kept by native code: counters, flags, a cache
 * level string, host and license values, and cache invalidation. instance() creates the single
 * object on its first call, and the private constructor runs the native initialize before any
 * accessor can be reached. Each public set method pairs a native set call with
 * commitChangesToDisk, while the getters read straight through to native code. Every invalidation
 * goes through markCacheAsInvalid, so it runs under a global lock.
 */
package com.brarerex.settings;

import com.brarerex.Global;

import java.text.DecimalFormat;

public class VersionSpace
{
    static final String COPYRIGHT = "Copyright SPSS, Inc 2005";
    
    
    
    /**
     * Private, so instance() is the only way to get an object. initialize runs only once, because
     * instance() builds only one object.
     */
    private VersionSpace()
    {
        initialize();
    }
    
    /**
     * These package-private natives hold the values. Some are wrapped by the public SC methods
     * below, which add the commit step for setters.
     */
    native void setVrsLibSec( int _value );
    native int getVrsLibSec();

    native void setVrsFilSec( int _value );
    native int getVrsFilSec();

    native void setVrsColSec( int _value );
    native int getVrsColSec();

    native void setVrsRowSec( int _value );
    native int getVrsRowSec();

    native void setVrsLibAls( int _value );
    native int getVrsLibAls();

    native void setVrsFilAls( int _value );
    native int getVrsFilAls();

    native void setVrsColAls( int _value );
    native int getVrsColAls();

    native void setVrsLibAtr( int _value );
    native int getVrsLibAtr();

    native void setVrsFilAtr( int _value );
    native int getVrsFilAtr();

    native void setVrsColAtr( int _value );
    native int getVrsColAtr();

    native void setVrsAplIni( int _value );
    native int getVrsAplIni();

    native void setVrsLibSecDft( int _value );
    native int getVrsLibSecDft();

    native void setVrsFilSecDft( int _value );
    native int getVrsFilSecDft();

    native void setVrsClearBatchByOwnerOnly( int _value );
    native int getVrsClearBatchByOwnerOnly();

    native void setVrsAllowClearForGroup( int _value );
    native int getVrsAllowClearForGroup();

    native void setVrsJdeCacheUsage( int _value );
    native int getVrsJdeCacheUsage();

    native String getVrsCacheLevel();
    native void setVrsCacheLevel(String _value);

    native int getVrsAdminLicExp();
    native int getVrsEnfAllobj();
    native String getVrsHostVersion();
    native String getVrsHostExtVersion();
    native String getVrsWhsLicenseType();
    native String getVrsDatabaseName();
    native String getVrsLibraryAccess();
    
    /**
     * Called only from the constructor, so it runs before any other native method reached through
     * instance().
     */
    private native void initialize();
    native void commitChangesToDisk();

    
    /**
     * Assigned only by instance() and never reset.
     */
    private static VersionSpace c_instance = null; 
    
    /**
     * Each cache name is exactly ten characters, padded with trailing spaces, and is passed to
     * setCacheAsInvalid unchanged. The application setting cache name matches the SCAPLINI
     * settings table.
     */
    private static final String  $SPTableCache        = "SPTABCACHE";
    private static final String  $SPUsrGrpCache       = "SCGRPSEC  ";
    private static final String  $SPGrpLibCache       = "SCLIBSEC  ";
    private static final String  $SPGrpFilCache       = "SCFILSEC  ";
    private static final String  $SPGrpColCache       = "SCCOLSEC  ";
    private static final String  $SPGrpRowCache       = "SCROWSEC  ";
    private static final String  $SCColAlsCache       = "SCCOLALS  ";
    private static final String  $SCFilAlsCache       = "SCFILALS  ";
    private static final String  $SCLibAlsCache       = "SCLIBALS  ";
    private static final String  $SCLibAtrCache       = "SCLIBATR  ";
    private static final String  $SCFilAtrCache       = "SCFILATR  ";
    private static final String  $SCColAtrCache       = "SCCOLATR  ";
    private static final String  $SCIconsCache        = "SCICONS   ";
    private static final String  $SCAplIniCache       = "SCAPLINI  ";

    /**
     * Takes the global legacy-code lock before the synchronized native call, so the lock order is
     * always the Global semaphore first, then this object's monitor.
     */
    private void markCacheAsInvalid(String cacheName)
    {
        synchronized(Global.c_singleThreadThoughLegacyCodeSemaphor)
        {
            setCacheAsInvalid(cacheName);
        }
    }

    /**
     * Invalidates the named cache.
     * @param cacheName the cache to invalidate (choose from constants defined above)
     */
    synchronized native void setCacheAsInvalid(String cacheName);
    
    /**
     * Invalidate the library security cache.
     */
    public void setSCLibrarySecurityCacheInvalid()
    {
      markCacheAsInvalid(VersionSpace.$SPGrpLibCache);
    }
    /*
     * Invalidate the file security cache.
     */
    public void setSCFileSecurityCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SPGrpFilCache);
    }
    /*
     * Invalidate the column security cache.
     */
    public void setSCColumnSecurityCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SPGrpColCache);
    }
    /*
     * Invalidate the row security cache.
     */
    public void setSCRowSecurityCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SPGrpRowCache);
    }
    /*
     * Invalidate the library alias cache.
     */
    public void setSCLibraryAliasCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SCLibAlsCache);
    }
    /*
     * Invalidate the file alias cache.
     */
    public void setSCFileAliasCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SCFilAlsCache);
    }
    /*
     * Invalidate the column alias cache.
     */
    public void setSCColumnAliasCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SCColAlsCache);
    }
    /*
     * Invalidate the column attribute cache.
     */
    public void setSCColumnAttributeCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SCColAtrCache);
    }
    /*
     * Application ini setting cache
     */
    public void setSCApplicationIniSettingCacheInvalid()
    {
        markCacheAsInvalid(VersionSpace.$SCAplIniCache);
    }
    
    
    
    /*
     * Public authority values.
     */
    static final int PUBLIC_LIB_ALL_AUTH       = 0;
    /**
     * Library and file codes are separate scales. 0 is PUBLIC_LIB_ALL_AUTH for a library but
     * PUBLIC_FILE_UNDEF_AUTH for a file, so a code must be read against the kind of object it
     * belongs to.
     */
    static final int PUBLIC_LIB_EXCLUDE_AUTH   = 1;
    static final int PUBLIC_FILE_UNDEF_AUTH    = 0;
    static final int PUBLIC_FILE_ALL_AUTH      = 1;
    static final int PUBLIC_FILE_EXCLUDE_AUTH  = 2;
    
    /*
     * Clear Batch By Owner Only
     */
    public void setSCClearBatchByOwnerOnly( int _value )
    {
        // Each public setter writes the value and then calls commitChangesToDisk. Calling the
        // package-level setVrs method alone skips that step.
        setVrsClearBatchByOwnerOnly( _value );
        commitChangesToDisk();
    }
    public int getSCClearBatchByOwnerOnly()
    {
        return getVrsClearBatchByOwnerOnly();
    }

    /*
     * Allow Clear of Batch Files for Group members other than the owner
     */
    public void setSCAllowClearForGroup( int _value )
    {
        setVrsAllowClearForGroup( _value );
        commitChangesToDisk();
    }
    public int getSCAllowClearForGroup()
    {
        return getVrsAllowClearForGroup();
    }

    /*
    * JDE cache usage
    */
    public void setSCJdeCacheUsage( int _value )
    {
        setVrsJdeCacheUsage( _value );
        commitChangesToDisk();
    }
    public int getSCJdeCacheUsage()
    {
        return getVrsJdeCacheUsage();
    }

    /*
     * Default authority for libraries and files.
     */
    public int getSCDefaultLibraryAuthority()
    {
        return getVrsLibSecDft();
    }

    public int getSCDefaultFileAuthority()
    {
        return getVrsFilSecDft();
    }
    
    public int getSCAdminLicExp()
    {
        return getVrsAdminLicExp();
    }
    
    public int getSCEnfAllobj()
    {
        return getVrsEnfAllobj();
    }
    
    /*
     * Host version and license information
     */
    public String getSCHostExternalVersion()
    {
    	return getVrsHostExtVersion();
    }
    
    public String getSCHostInternalVersion()
    {
    	return getVrsHostVersion();
    }
    
    public String getSCWhsLicenseType()
    {
    	return getVrsWhsLicenseType();
    }
    
    public String getSCDatabaseName()
    {
    	return getVrsDatabaseName();
    }
    
    public String getSCLibraryAccess()
    {
        return getVrsLibraryAccess();
    }

    /*
     * Return the sc jde invalidate caches version stamp.
     */
    public int getSCJdeInvalidateCaches()
    {
        // The level is stored as a string and trimmed before parsing, so " 000042" gives 42. A
        // value that is not numeric throws NumberFormatException.
        String v = getVrsCacheLevel();
        v = v.trim();
        return Integer.parseInt(v);
    }

    /*
     * Increment the invalidate caches version stamp.
     */
    public void incrementSCJdeInvalidateCaches(int i)
    {
        // Reads the current level, adds i, and writes the result back as six digits. From 000998
        // with i = 1 the result is 000999. From 999998 with i = 1 the sum 999999 wraps to 000000,
        // so 999999 itself is never stored.
        int n = getSCJdeInvalidateCaches();
        n += i;

        //once the value reaches 999999 it rolls over to 000000.
        if (n >= 999999)
            n = 0;

        // The pattern pads values with leading zeros to six digits, so 42 becomes 000042.
        DecimalFormat f = new DecimalFormat("000000");
        String v2 = f.format(n);
        setVrsCacheLevel( v2 );

        commitChangesToDisk();
    }
    
    /**
     * Synchronized on the class so that two first calls cannot each build an object.
     */
    public synchronized static VersionSpace instance()
    {
        if(c_instance == null)
            c_instance = new VersionSpace();
  
        return c_instance;
    }
}
