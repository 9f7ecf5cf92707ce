package com.brarerex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * <p>Description: Class loader for code files in a local file
 * directory.  The contents of the given directory is scanned for
 * JAR/ZIP files.  These JAR/ZIP files are then read into in memory
 * objects in a Hashtable with the Hashtable key strings being the
 * fully qualified class names.
 *
 */


public class LocalFileClassLoader extends FileClassLoader {


    /**
     * Construct through FileClassLoader.getLocalFileClassLoader. Every archive in the directory is
     * read into memory here, before the loader is returned.
     */
    protected LocalFileClassLoader(String rootDirectoryName) {

        initializeInternal(rootDirectoryName);

    }
// constructor LocalFileClassLoader




    /**
    *  Restricts JAR/ZIP files based on the extension of the file name.
    *  The file extenstion must be either 'JAR' or 'ZIP'.
    *
    */
    private class ClasspathFilenameFilter implements FilenameFilter {

        public ClasspathFilenameFilter() {

        }
// constructor ClasspathFilenameFilter




        public boolean accept(File dir, String name) {

            boolean accepted = false;

            // Uses the text after the last dot, ignoring case. "lib.Jar" is accepted; "jar" with
            // no dot and "a.jar.bak" are rejected.
            int extPos = name.lastIndexOf(".");

            if (extPos >= 0) {

                String extension = name.substring(extPos + 1).toUpperCase();

                if (extension.equals("JAR") || extension.equals("ZIP")) {

                    accepted = true;

                }
// if extension...

            }
// if extPos >= 0...

            return accepted;

        }
// accept




    }
// inner class ClasspathFilenameFilter




    protected String[] getFileList(String rootDirectory) {

        File rootDir = new File(rootDirectory);

        ClasspathFilenameFilter cpfnf = new ClasspathFilenameFilter();

        // File.list returns names without the directory, or null when rootDirectory is not a
        // readable directory.
        String fileArray[] = rootDir.list(cpfnf);

        return fileArray;

    }
// getFileList




    /**
    * Reads the given local JAR/ZIP file directly into a byte[],
    * and returns a ByteArrayInputStream object reference.
    * <P>
    *
    * @param jarFileName  The local JAR/ZIP file to load.
    * @return  An in memory ByteArrayInputStream pointer to the JAR/ZIP file data.
    */
    public ByteArrayInputStream jarFileToByteStream(String jarFileName) {

        ByteArrayInputStream bais = null;

        // try-with-resources closes the file whether or not the read succeeds.
        try (FileInputStream fis = new FileInputStream(jarFileName)) {

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            byte[] bytes = new byte[4096];

            int bytesRead = -1;

            while ((bytesRead = fis.read(bytes)) != -1) {

                buffer.write(bytes, 0, bytesRead);

            }
// while bytesRead...

            bais = new ByteArrayInputStream(buffer.toByteArray());

        }
// try reading from the JAR/ZIP file..

        catch (IOException ioe) {

            System.err.println("LocalFileClassLoader.jarFileToByteStream IOException:" + ioe.getMessage());
            ioe.printStackTrace();
            // Callers get null for an unreadable file.
            bais = null;

        }
// catch IOException...

        return bais;

    }
// jarFileToByteStream




}
// class LocalFileClassLoader
