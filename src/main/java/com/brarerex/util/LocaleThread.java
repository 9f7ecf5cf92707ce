package com.brarerex.util;

import java.util.Hashtable;
import java.util.Locale;

public class LocaleThread {

    // This class holds a Java locale, one for each
    // thread running.
    //
    // Call the setLocale method to store the locale
    // for this thread, and the getLocale method to
    // retrieve it. All these methods are synchronized
    // on the class so two threads don't modify the
    // hash table at the same time.
    //
    // Always remember to call the removeLocale method
    // which will remove the hash table entry for this
    // thread.
    
    static final String COPYRIGHT=
        "(C)Copyright ShowCase Corp. 1999";

    /**
     * Keyed by the Thread object. An entry stays, and keeps its thread referenced, until that
     * thread calls removeLocale.
     */
    private static Hashtable ivLocales = null;
    
    static {
        ivLocales = new Hashtable();
    }
    
    // Insert a locale into the hashtable. Since we can only have one entry
    // for this thread, check and make sure we're appropriately
    // in and out of the hashtable.
    
    public static synchronized void setLocale(Locale threadLocale) {
        // Hashtable rejects null values, so null is refused here with a clearer exception.
        if (threadLocale == null) {
            throw new IllegalArgumentException();
        }
        Locale tempLocale = (Locale)ivLocales.get(Thread.currentThread());
        if (tempLocale != null) {
            ivLocales.remove(Thread.currentThread());
        }
        ivLocales.put(Thread.currentThread(),threadLocale);
    }
    // setLocale()

    // Get the locale associated with this thread. 
    
    public static synchronized Locale getLocale() {
        // Null when the current thread has not set a locale.
        return (Locale)ivLocales.get(Thread.currentThread());
    }
    // getLocale()

    // Remove the locale associated with this thread.
    
    public static synchronized void removeLocale() {
        ivLocales.remove(Thread.currentThread());
    }
    // removeLocale()
    
}
