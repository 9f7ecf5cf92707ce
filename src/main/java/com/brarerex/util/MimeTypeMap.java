package com.brarerex.util;

import java.io.IOException;

/*********************************************************************
 * File:	com.brarerex.util.MimeTypeMap
 *********************************************************************
 * Class Description:
 *
 *   The MimeTypeMap class extends ConfigData to allow you to map 
 *   a file extension to a particular MIME types.
 * 
 * See also: ConfigData
 *********************************************************************/

public class MimeTypeMap extends ConfigData {
// public class MimeTypeMap
    static final String COPYRIGHT = "(C)Copyright ShowCase Corp. 1999";

    public MimeTypeMap(String fn) throws IOException {
    // constructor with the default reload behaviour
    	super(fn);
    } // constructor

    public MimeTypeMap(String fn, boolean autoReload) throws IOException {
    // constructor with automatic reload checks turned on or off
    	super(fn, autoReload);
    } // constructor
    
    public String getMimeType(String file) {
    // get mimetype, based on filename
        int pos = file.lastIndexOf('.');
        // A name without a dot has no extension and no MIME type.
        if (pos < 0)
            return null;
        // The key keeps the leading dot and comes from the last dot only: "a.tar.gz" looks up
        // ".gz".
        return getValue(file.substring(pos));
    } // getMimeType

    public boolean isTextFile(String file) {
    // true if we're dealing with a text file, false if not or if type unknown
        String mimeType = getMimeType(file);
        // Any type starting with "text", such as "text/html", counts as text.
        if (mimeType != null && mimeType.startsWith("text"))
            return true;
        return false;
    } // isTextFile

    /**
     * An unknown type counts as an application file, so this is always the opposite of isTextFile.
     */
    public boolean isApplicationFile(String file) {
    // true if we're dealing with anything but a text file
        String mimeType = getMimeType(file);
        if (mimeType != null && mimeType.startsWith("text"))
            return false;
        return true;
    } // isApplicationFile
} // class MimeTypeMap
