package com.brarerex.jdbc;

import com.brarerex.Trace;
import com.brarerex.security.SCSecurityManager;
import com.brarerex.server.SCServerImpl;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * This class implements the Remote version of the Clob.
 */
public class SCRemoteClobImpl
        extends java.rmi.server.UnicastRemoteObject
        implements SCRemoteClob
{
    static final String COPYRIGHT = "Copyright Example Corp. 2000";

  /**
   * The connection associated with this clob
   */
  protected SCRemoteConnectionImpl i_sccon = null;

  /**
   * The clob 
   */
  private java.sql.Clob i_clob = null;

  /**
   * SCSecurityManager associated with this Clob. 
   */
  protected SCSecurityManager i_securityManager = null;

  /**
   * User associated with this Clob.
   */
  protected String i_user = null;

  /**
   * Trace object associated with this driver.
   */
  protected Trace i_trace = null;

  /**
* Whether a trace file should be written.
*/

protected boolean i_traceEnabled = false;


  /**
     * Construct the remote  object which will represent 
     * Clob on the server.
     * @param clob the local version of the clob object.
     */
    public SCRemoteClobImpl( Clob clob
    ) throws SQLException, java.rmi.RemoteException {
      // The implicit UnicastRemoteObject constructor runs first and exports this object before
      // i_clob is assigned, which is why RemoteException is declared. A null clob is accepted here
      // and only fails with a NullPointerException on the first delegated call.
      i_clob = clob;
    }

	/**
	 * Returns an input stream containing the bytes from this CLOB
     * and their byte column numbers starting at 1.
	 * @return InputStream for the Clob on the server.
     * @throws SQLException if there is an error.
     * @throws java.rmi.RemoteException if there is a remote error.
	 */
  public InputStream getAsciiStream()throws SQLException, 
      java.rmi.RemoteException {

      // The message is built, and i_trace is used, only while i_traceEnabled is true. This lets
      // i_trace and i_user stay null while tracing is off; the constructor sets neither of them.
      if(i_traceEnabled) i_trace.println("JDBC", 2L, i_user, 
          "SCRemoteClobImpl.getAsciiStream()");

    try {
      return i_clob.getAsciiStream();
    } catch (SQLException sqle) {
      traceException("getAsciiStream",sqle);
      // Every delegate here has the same shape: log the driver's exception through the server,
      // then rethrow it wrapped in SCSQLException. Only SQLException is caught, so runtime
      // exceptions from the clob pass through without being logged.
      throw new SCSQLException(sqle);
    } 
  } 

	/**
	 * Returns a reader containing the characters from this CLOB.
	 * @return Reader containing the characters in this CLOB.
     * @throws SQLException if there is an error.
     * @throws java.rmi.RemoteException if there is a remote error.
	 */
  public Reader getCharacterStream()
                     throws SQLException, java.rmi.RemoteException {

      if(i_traceEnabled) i_trace.println("JDBC", 2L, i_user, 
          "SCRemoteClobImpl.getCharacterStream()");

    try {
      return i_clob.getCharacterStream();
    } catch (SQLException sqle) {
      traceException("getCharacterStream",sqle);
      throw new SCSQLException(sqle);
    } 
  } 

  /**
   * Get a Reader object to read the Clob specify by starting position and len.
   * @param pos Position from which to read the Clob starting from 1.
   * @param len Length (in characters) to read in the Clob.
   * @return  Reader containing the characters in this CLOB.
   * @throws SQLException if there is an error.
   * @throws java.rmi.RemoteException if there is a remote error.
   */
  public Reader getCharacterStream(long pos, long len) 
      throws SQLException, java.rmi.RemoteException{

    if(i_traceEnabled) i_trace.println("JDBC", 2L, i_user, 
        "SCRemoteClobImpl.getCharacterStream()");

    try {
      // pos is 1-based and len counts characters. For example, pos 2 with len 3 reads characters 2
      // through 4.
      return i_clob.getCharacterStream(pos, len);
    } catch (SQLException sqle) {
      traceException("getCharacterStream",sqle);
      throw new SCSQLException(sqle);
    } 
  } 

  /**
   * The method free should be called by an application once a CLOB 
   * is no longer needed to enable the return of any resources it holds.
   * @throws SQLException if there is an error.
   */
  public void free() throws SQLException {

    if (i_traceEnabled) i_trace.println("JDBC", 2L, i_user, 
        "SCRemoteBlobImpl.free()");

    try {
      i_clob.free();
    } catch (SQLException sqle) {
      // This has the same effect as traceException, which makes this exact call.
      SCServerImpl.logException("JDBC", i_user, sqle, i_trace);
      throw new SCSQLException(sqle);
    }

  }

	
  /**
   * This method returns a specific length of the Clob starting with 
   * the character specific by the position.
   * @param pos Position in the Clob starting from 1 from where the
   * Clob value is to be read.
   * @param length Length in characters of Clob to be returned.
   * @return A string containing the Clob starting at pos of length length.
   * @throws SQLException if there is an error.
   * @throws java.rmi.RemoteException if there is a remote error.
   */
  public String getSubString(long pos, int length) throws SQLException, 
      java.rmi.RemoteException {

    if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, 
            "SCRemoteClobImpl.getSubString(: FirstPosition "+
            pos + " with length of "+length);

    try {
      // Positions start at 1, so getSubString(1, 5) returns the first five characters.
      return i_clob.getSubString(pos,length);
    } catch (SQLException sqle) {
      traceException("getSubString",sqle);
      throw new SCSQLException(sqle);
    } 
  } 

  /**
   * This method returns the number of characters for this Clob.
   * @return The number of characters on the server.
   * @throws SQLException if there is an error.
   * @throws java.rmi.RemoteException if there is a remote error.
   */
  public long length() throws SQLException, java.rmi.RemoteException {

      if (i_traceEnabled) i_trace.println("JDBC", 2L, i_user, 
          "SCRemoteClobImpl.length()");

    try {
      // The count is in characters, not bytes.
      return i_clob.length();
    } catch (SQLException sqle) {
      traceException("length",sqle);
      throw new SCSQLException(sqle);
    } 

  }

  /**
   * Determines the character position at which a specified substring 
   * appears in a Clob object. The search begins at position start.
   * @param searchstr The substring for which to search.
   * @param start The position within the string from where the 
   * search is to begin.
   * @return The positions at which the specified substring appears, 
   * else -1.
   * @throws SQLException if there is an error.
   * @throws java.rmi.RemoteException if there is a remote error.
   */
  public long position(Clob searchstr, long start) throws SQLException,
    java.rmi.RemoteException {

    if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, "SCRemoteClobImpl.position: SearchString "+
        searchstr+" starting at "+start);

    try {
      // The result is a 1-based position, or -1 when the pattern is not found at or after start.
      // The trace shows searchstr through its toString, not through its contents.
      return i_clob.position(searchstr,start);
    } catch (SQLException sqle) {
      traceException("position",sqle);
      throw new SCSQLException(sqle);
    } 
  } 

  /**
   * Determines the character position at which a specified substring 
   * appears in a Clob object. The search begins at position start.
   * @param searchstr The substring for which to search.
   * @param start The position within this object from where the 
   * search is to begin.
   * @return The positions at which the specified substring appears, 
   * else -1.
   * @throws SQLException if there is an error.
   * @throws java.rmi.RemoteException if there is a remote error.
   */
  public long position(String searchstr, long start) throws SQLException,
      java.rmi.RemoteException {

    if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, "SCRemoteClobImpl.position: SearchString "+
        searchstr+" starting at "+start);

    try {
      // This is the same search with a String pattern; the whole pattern is copied into the trace
      // message.
      return i_clob.position(searchstr,start);
    } catch (SQLException sqle) {
      traceException("position",sqle);
      throw new SCSQLException(sqle);
    } 
  } 

  /**
   * Writes the given Java String to the Clob value that this object 
   * designates at the position pos.
   * @param pos The position at which to start writing to the Clob 
   * object that this object designates.
   * @param str The string to be written to the CLOB value that this 
   * object designates.
   * @throws SQLException if there is an error.
   * @return The number of characters written.
   */
  public int setString(long pos, String str) throws SQLException {

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, "SCRemoteClobImpl.setString: String "+
        str+" starting at "+pos);

    try {
      // This returns the number of characters written, starting at 1-based character pos.
      return i_clob.setString(pos,str);
    } catch (SQLException sqle) {
      traceException("setString",sqle);
      throw new SCSQLException(sqle);
    } 
  } 

  /**
   * Writes len characters of str, starting at character offset, 
   * to the Clob value that this object designates beginning at position pos.
   * @param pos The position at which to start writing to the Clob 
   * object that this object designates.
   * @param str The string to be written to the CLOB value that 
   * this object designates.
   * @param offset The offset into str to start reading the characters to be written.
   * @param len The number of characters to be written.
   * @return The number of characters written.
   * @throws SQLException if there is an error.
   */
  public int setString(long pos, String str, int offset, int len) 
      throws SQLException {

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, "SCRemoteClobImpl.setString: String "+
        str+" starting at "+pos+" offset "+offset+" len "+len);

      try {
      // offset is 0-based within str, while pos is 1-based within the clob. For example,
      // setString(3, "abcdef", 1, 2) writes "bc" as characters 3 and 4.
      return i_clob.setString(pos,str,offset,len);
    } catch (SQLException sqle) {
      traceException("setString",sqle);
      throw new SCSQLException(sqle);
    } 
  } 

  /**
   * Retrieves a stream to be used to write Ascii characters to the 
   * Clob value that this Clob object represents, starting at position pos.
   * @param pos The position at which to start writing to the Clob value.
   * @return A stream to which Ascii encoded characters can be written.
   * @throws SQLException if there is an error.
   */
  public java.io.OutputStream setAsciiStream(long pos) throws SQLException {

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, 
        "SCRemoteClobImpl.setAsciiStream: Position "+pos);
      
      try {
      // pos is 1-based, and characters written to the returned stream go into the clob from that
      // position on.
      return i_clob.setAsciiStream(pos);
    } catch (SQLException sqle) {
      traceException("setAsciiStream",sqle);
      throw new SCSQLException(sqle);
    } 

  }

  /**
   * Retrieves a stream to be used to write a Stream of unicode characters
   * to the Clob value that this Clob object represents, 
   * starting at position pos.
   * @param pos  The position at which to start writing to the Clob value.
   * @return A stream to which Unicode encoded character can be written.
   * @throws SQLException if there is an error.
   */
  public java.io.Writer setCharacterStream(long pos) throws SQLException {

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, 
        "SCRemoteClobImpl.setCharacterStream: Position "+pos);
      
      try {
      // pos is 1-based, and characters written to the returned writer go into the clob from that
      // position on.
      return i_clob.setCharacterStream(pos);
    } catch (SQLException sqle) {
      traceException("setCharacterStream",sqle);
      throw new SCSQLException(sqle);
    } 

  }

  /**
   * Truncates the Clob value that this object designates to have a length of len.
   * @param len The length, in characters, to which this CLOB 
   * object should be truncated.
   * @throws SQLException if there is an error.
   */
  public void truncate(long len) throws SQLException {

      if (i_traceEnabled)
        i_trace.println("JDBC", 2L, i_user, 
        "SCRemoteClobImpl.truncate: Length "+len);
      
      try {
      // len counts characters; truncate(0) leaves the clob empty.
      i_clob.truncate(len);
    } catch (SQLException sqle) {
      traceException("truncate",sqle);
      throw new SCSQLException(sqle);
    } 

  }
	

    /**
     * Log the exception through the server.
     * @param methodName The name of the method that threw an exception.
     * @param ex The exception to be logged.
     */
    private void traceException(String methodName,Exception ex){
        // All delegates except free log through this method under the "JDBC" category, using
        // i_user, which may be null.
        SCServerImpl.logException("JDBC", i_user, ex, i_trace);
    }

}
