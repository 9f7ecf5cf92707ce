package com.brarerex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * <p>Description: Base class for loading classes from either a local
 * directory or an AS400 Integrated File System
 * directory.  The JAR/ZIP files in the given directory
 * are scanned for classes which are loaded into memory at initialization.</p>
 */

public abstract class FileClassLoader extends ClassLoader {

     /**
      * Maps a fully qualified class name to its raw class bytes. A later JAR holding the same
      * class name replaces the earlier entry, so the last archive scanned wins.
      */
     protected Hashtable i_classBytes = new Hashtable();

     /**
      * One loader of each kind per JVM. Each is created lazily under the class lock by its getter.
      */
     private static LocalFileClassLoader c_localFileClassLoader = null;
     private static AS400RemoteFileClassLoader c_as400RemoteFileClassLoader = null;


     /**
     * Returns a local class loader, creating it if necessary.
     *
     * @param rootDirectory  Local root directory to load classes from.
     * @return The LocalClassLoader.
     */
     public static synchronized LocalFileClassLoader getLocalFileClassLoader(String rootDirectory) {

          // rootDirectory is used only on the first call. Later calls return the existing loader
          // whatever directory they pass.
          if (c_localFileClassLoader == null) {
               c_localFileClassLoader = new LocalFileClassLoader(rootDirectory);
          }
          return c_localFileClassLoader;

     }
// getLocalFileClassLoader

    /**
    * Returns an AS400 remote class loader, creating it if necessary.  Once
    * the loader exists, the parameters of later calls are ignored.
    *
    * @param system  AS400 system to load files from.
    * @param user  User name on this system.
    * @param password  Password on this system.
    * @param rootDirectory  Integrated File System root directory to load classes from.
    * @return The AS400RemoteFileClassLoader.
    */
     public static synchronized AS400RemoteFileClassLoader getAS400RemoteFileClassLoader(
          String system,
          String user,
          String password,
          String rootDirectory)
     {

          if (c_as400RemoteFileClassLoader == null) {
               c_as400RemoteFileClassLoader = new AS400RemoteFileClassLoader(system, user, password, rootDirectory);
          }
          return c_as400RemoteFileClassLoader;

     }
// getAS400RemoteFileClassLoader


     protected abstract String[] getFileList(String rootDirectory);

     public abstract ByteArrayInputStream jarFileToByteStream(String jarFileName);


     /**
     * Loads classes files from the given directory into
     * memory.
     * <P>All JAR/ZIP files contained in the given directory
     * are processed.
     *
     * @param rootDir Root directory to load classes from.
     */
     protected void initializeInternal(String rootDir) {

          // getFileList returns bare file names, or null when the directory cannot be listed. Null
          // or empty loads no classes.
          String fileArray[] = getFileList(rootDir);

          if (fileArray != null && fileArray.length > 0) {

               for (int i = 0; i < fileArray.length; i++) {

                    // The names carry no directory, so the root is prefixed here, e.g. "lib" and
                    // "a.jar" give "lib/a.jar".
                    String jarFileFullName = rootDir + "/" + fileArray[i];

                    ByteArrayInputStream bais = jarFileToByteStream(jarFileFullName);

                    retrieveClassesByteCode(bais);

               }

          }

     }
// initializeInternal


     /**
     * Converts a JAR file entry name to a class name for loading
     * the class.
     *
     * @param fileName  The JAR file name (ie. com/brarerex/util/SccLocator.class)
     * @return  The class name (ie. com.brarerex.util.SccLocator)
     */
     protected String fileNameToClassName(String fileName) {

          String className = null;

          // Only called for names ending in ".class", so the index is never negative.
          // "com/x/Foo.class" gives "com.x.Foo".
          int classIndex = fileName.lastIndexOf(".class");

          className = fileName.substring(0, classIndex);

          className = className.replace('/', '.');

          className = className.replace('\\', '.');

          return className;

     }
// fileNameToClassName


     protected void retrieveClassesByteCode(ByteArrayInputStream bais) {

          JarInputStream jis = null;

          try {

               jis = new JarInputStream(bais); // contents of a JAR/ZIP file

               // The loop ends when getNextJarEntry returns null after the last entry.
               boolean hasMoreJarEntries = true; // force at least one iteration

               while (hasMoreJarEntries) {

                    JarEntry jarEntry = jis.getNextJarEntry();

                    if (jarEntry != null) {

                         String className = null;

                         String jarEntryName = jarEntry.getName();

                         if (!jarEntry.isDirectory()) {

                              if (jarEntryName.endsWith(".class")) {

                                   className = fileNameToClassName(jarEntryName);

                                   byte[] jarEntryBytes = null;

                                   ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                   byte[] bytes = new byte[4096];
                                   int bytesRead = -1;

                                   // read returns -1 at the end of the current entry, not the end
                                   // of the archive, so this copies exactly one class.
                                   while ((bytesRead = jis.read(bytes)) != -1) {

                                        buffer.write(bytes, 0, bytesRead);

                                   }
// while bytesRead...

                                   jarEntryBytes = buffer.toByteArray();

                                   // Bytes are only stored here. The class is defined later, on
                                   // demand, in findClass.
                                   i_classBytes.put(className, jarEntryBytes);

                              }
// if jarEntryName ends with .class...

                         }
// if not a directory...

                    }
// if there is a jarEntry...

                    else {

                         hasMoreJarEntries = false;

                    }
// else no more jarEntries...

               }
// while hasMoreJarEntries...

          }
// try

          catch (IOException ignore) {}

          try {

               if (jis != null) {

                    jis.close();

               }

          }
// try

          catch (IOException ignore) {}

     }
// retrieveClassesByteCode


     @Override
     public Class findClass(String name) throws ClassNotFoundException {

          Class retClass = null;

          // defineClass may run only once per name in a loader. loadClass checks findLoadedClass
          // first so that a repeated request does not reach it.
          byte[] classBytes = (byte[])i_classBytes.get(name);

          if (classBytes != null) {

               retClass = defineClass(name, classBytes, 0, classBytes.length);

               return retClass;

          }
          else {

               throw new ClassNotFoundException(name);

          }

     }

     @Override
     public Class loadClass(String name) throws ClassNotFoundException {

          return loadClass(name, false);

     }
// loadClass(name)


     @Override
     public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {

          Class retClass = null;

          // Lookup order is already loaded, then bytes from the scanned JARs, then the system
          // loader. A class in the JARs therefore takes precedence over a same-named class on the
          // system classpath.
          retClass = findLoadedClass(name);

          if (retClass == null) {

               try {

                    retClass = findClass(name);

               }
               catch (ClassNotFoundException e) {}

          }

          if (retClass == null) {

               try {

                    retClass = super.findClass(name);

               }
// try

               catch (ClassNotFoundException cnfe) {}

          }

          if (retClass == null) {

               try {

                    // Last resort is the system class loader. Each failed step leaves retClass
                    // null rather than throwing.
                    retClass = findSystemClass(name);

               }
// try

               catch (ClassNotFoundException cnfe) {}

          }

          if (retClass == null) {

               throw new ClassNotFoundException(name);

          }
          else {

               if (resolve) {

                    resolveClass(retClass);

               }

               return retClass;

          }

     }
// loadClass(name, resolve)


}
