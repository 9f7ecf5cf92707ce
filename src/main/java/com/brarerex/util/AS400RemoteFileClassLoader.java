/*
 * Supplies a FileClassLoader with archive files held on an IBM i system, reached through the
 * Toolbox AS400 object built from the given system name and credentials. The constructor runs
 * initializeInternal on the root directory and then disconnects all services, while the same AS400
 * object stays in the field for later reads. getFileList names the non-directory entries ending in
 * .JAR or .ZIP, in any letter case. jarFileToByteStream copies one remote file fully into memory
 * and returns null if the read fails.
 */
package com.brarerex.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileFilter;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSJavaFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AS400RemoteFileClassLoader extends FileClassLoader
{
  private AS400 i_as400 = null;
  
  protected AS400RemoteFileClassLoader(String system,
                                       String user,
                                       String password,
                                       String rootDirectory)
  {
    i_as400 = new AS400(system, user, password);
    initializeInternal(rootDirectory);
    i_as400.disconnectAllServices();
  }
  
  @Override
  protected String[] getFileList(String rootDirectory)
  {
    IFSJavaFile rootIfsDir = new IFSJavaFile(i_as400, rootDirectory);
    ClasspathFilenameFilter cpfnf = new ClasspathFilenameFilter();
    // Only names that pass the filter come back, so subdirectories and other file types never
    // reach the loader.
    String[] remoteFiles = rootIfsDir.list(cpfnf);

    return remoteFiles;
  }
  
  @Override
  public ByteArrayInputStream jarFileToByteStream(String jarFileName)
  {
    ByteArrayInputStream bais = null;
    try {
      IFSFileInputStream is = new IFSFileInputStream(i_as400, jarFileName, -1);
            
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            
      byte[] bytes = new byte[4096];

      int bytesRead = -1;
      // The file is read in 4096-byte chunks until read returns -1, and only the bytes actually
      // read each time are appended.
      while ((bytesRead = is.read(bytes)) != -1) {
        buffer.write(bytes, 0, bytesRead);
      }
            
      is.close();
            
      bais = new ByteArrayInputStream(buffer.toByteArray());
    }
    catch (IOException ioe) {
      System.err.println("AS400RemoteFileClassLoader.jarFileToByteStream IOException:" + ioe.getMessage());
      ioe.printStackTrace();
      // Both failure paths return null after logging, so callers must check for null instead of
      // catching an exception.
      bais = null;
    }
    catch (AS400SecurityException as400se) {
      System.err.println("AS400RemoteFileClassLoader.jarFileToByteStream AS400SecurityException:" + as400se.getMessage());
      as400se.printStackTrace();
      bais = null;
    }
    
    return bais;
  }
  
  private class ClasspathFilenameFilter
    implements IFSFileFilter
  { 
    public ClasspathFilenameFilter()
    {
    }
    
    public boolean accept(IFSFile file)
    {
      boolean accepted = false;
      boolean isDirectory = false;
      
      try {
        // If the directory check throws, isDirectory stays false and the entry is still judged by
        // its name.
        isDirectory = file.isDirectory();
      }
      catch (IOException ioe) {
        accepted = false;
      }
      
      if (!isDirectory) {
        // Upper-casing the name lets ".jar" and ".Zip" match the upper-case suffixes below.
        String name = file.getName().toUpperCase();
        
        if (name.endsWith(".JAR") || name.endsWith(".ZIP")) {
          accepted = true;
        }
      }
      
      return accepted;
    }  
  }
}
