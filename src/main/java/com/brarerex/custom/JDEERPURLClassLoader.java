/*
 * Loads classes by reading their class files straight out of the jar files named by its URLs,
 * trying each URL in order and defining the first match. The URL list is copied once at
 * construction, so findClass searches only the jars known at that point.
 */
package com.brarerex.custom;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLStreamHandlerFactory;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JDEERPURLClassLoader extends URLClassLoader {
	
	private URL[] i_urls = null;
	
    public JDEERPURLClassLoader(URL[] urls) {
        super(urls);
        i_urls = getURLs();
    }
    
    public JDEERPURLClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
        i_urls = getURLs();
    }
    
    public JDEERPURLClassLoader(URL[] urls, ClassLoader parent, URLStreamHandlerFactory factory) {
        super(urls, parent, factory);
       i_urls = getURLs();
    }
    
   @Override
   public Class findClass(String name) throws ClassNotFoundException {
        // Load class bytes
    	 Class c = null;
        byte[] classBytes = getClassBytes(name);
        if (classBytes != null) {
            c = defineClass(name, classBytes, 0, classBytes.length);
        } else {
            throw new ClassNotFoundException(name);
        }
        return c;
    }
        

    private byte[] getClassBytes(String name) {
    	boolean classFound = false;
    	int      currURL = 0;
    	byte[] classBytes = null;
    	while ( !classFound && currURL < i_urls.length ) {
    		// getFile() gives the URL's path, which JarFile opens as a local file; if it fails,
    		// the result is null and the loop moves on.
    		classBytes = getJarEntryBytes(name, i_urls[currURL].getFile());
    		if ( classBytes != null ) {
    			classFound = true;
    		}
    		else {
    			currURL++;
    		}
    	}
    	
    	return classBytes;
    }
    
    private String convertClassToFileName(String className) {
    	// For example, a.b.Foo becomes a/b/Foo.class, the entry path inside the jar.
    	String fileName = className.replace('.', '/') + ".class";
    	return fileName;
    }
    
    private byte[] getJarEntryBytes(String name, String jarFileName) {
    	byte[] retBytes = null;
    	// convert class name to the jar entry file name
    	try {
    		JarFile jarFile = new JarFile(jarFileName);
    		JarEntry jarEntry = jarFile.getJarEntry(convertClassToFileName(name));
    		if ( jarEntry != null ) {
    			// extract class bytes, get entry size
    			int jarEntrySize = (int)jarEntry.getSize();
    			InputStream is = jarFile.getInputStream(jarEntry);
    			byte[] jarEntryBytes = new byte[jarEntrySize];
    			int bytesRead = 0;
    			int offset    = 0;
    			int bytesLeft = jarEntrySize; 
    			// read may return fewer bytes than asked, so offset and bytesLeft advance until
    			// the buffer sized from the entry is full.
    			while ( bytesLeft > 0 ) {
    				bytesRead = is.read(jarEntryBytes, offset, bytesLeft);
    				if ( bytesRead > 0 ) {
    					offset += bytesRead;
    					bytesLeft -= bytesRead;
    				}
    			}
    			retBytes = jarEntryBytes;
    			
    			is.close();
    		}
    		jarFile.close();
    	}
    	catch( Exception e ) {
    		// Any failure opening the jar or reading the entry counts as not found here.
    		retBytes = null;
    	}
    	
    	return retBytes;
    }
}
