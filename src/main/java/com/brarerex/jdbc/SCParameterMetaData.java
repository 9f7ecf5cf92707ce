package com.brarerex.jdbc;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 *<code>SCParameterMetaData</code> is an object that can be used to get
 *information about the types and properties for each parameter marker
 *in a <code>PreparedStatement</code> object.
 *
 *<p>For some queries and drivers, the information in a
 *<code>ParameterMetaData</code> object may not be available until
 *the <code>PreparedStatement</code> has been executed. Therefore, the values
 *returned from some of the <code>ParameterMetaData</code> methods may not be meaningful
 *until after the statement has been executed.
 *
 */
public class SCParameterMetaData implements ParameterMetaData, Externalizable {

    /** Version identifier.
    * <pre>
    * Example:  Version 5.0
    *                  /--- Built on 500
    *                  |/----  Fixpack 3
    *                  ||/-----  0
    *                  |||
    *  VERSION_NUMBER 500300
    * </pre>
    */

    static final int VERSION_NUMBER = 800300;

    // Implementation.
    private SCRemoteParameterMetaData i_parameterMetaData = null;

    /**
     * Constructor needed for serialization.
     */
    public SCParameterMetaData() {
    }

    /**
     * Constructs a new <code>SCParameterMetaData</code> object.
     *@param parameterMetaData SCRemoteParameterMetaData implementation Object
     */
    public SCParameterMetaData(SCRemoteParameterMetaData parameterMetaData){
       // The delegate is kept as given and every metadata call is forwarded to it; with a null
       // delegate each forwarded call throws NullPointerException.
       i_parameterMetaData  = parameterMetaData;
    }

    /**
     * Retrieves the fully-qualified name of the Java class whose instances
     * should be passed to the method <code>PreparedStatement.setObject</code>.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return the fully-qualified name of the class in the Java programming
     *         language that would be used by the method
     *         <code>PreparedStatement.setObject</code> to set the value
     *         in the specified parameter. This is the class name used
     *         for custom mapping.
     * @exception SQLException throws SQLException
     */
    public String getParameterClassName(int param) throws SQLException
    {
       try {
              // Forwards to the remote implementation. A RemoteException is turned into
              // SCSQLException carrying only its message, because ParameterMetaData methods may
              // throw SQLException alone.
              return i_parameterMetaData.getParameterClassName(param);
           } catch(RemoteException re) {
              throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
           }

    }

    /**
     * Retrieves the number of parameters in the <code>PreparedStatement</code>
     * object for which this <code>SCParameterMetaData</code> object contains
     * information.
     *
     * @return the number of parameters
     * @exception SQLException throws SQLException
     */
    public int getParameterCount() throws SQLException
    {
		try {
              // Same conversion as the other methods, so transport failures reach the caller as
              // SQLException.
              return i_parameterMetaData.getParameterCount();
            } catch(RemoteException re) {
              throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
            }

    }

    /**
     * Retrieves the designated parameter's mode.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return mode of the parameter; one of
     *         <code>ParameterMetaData.parameterModeIn</code>,
     *         <code>ParameterMetaData.parameterModeOut</code>, or
     *         <code>ParameterMetaData.parameterModeInOut</code>
     *         <code>ParameterMetaData.parameterModeUnknown</code>.
     * @exception SQLException throws SQLException
     */
    public int getParameterMode(int param) throws SQLException
    {
		 try {
            // The parameter number is passed through unchanged, so it stays one-based as JDBC
            // defines.
            return  i_parameterMetaData.getParameterMode(param);
           } catch(RemoteException re) {
            throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
           }

    }

    /**
     * Retrieves the designated parameter's SQL type.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return SQL type from <code>Types</code>
     * @exception SQLException throws SQLException
     */

    public int getParameterType(int param) throws SQLException
    {
		 try {
             return  i_parameterMetaData.getParameterType(param);
           } catch(RemoteException re) {
             throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
           }

    }

    /**
     * Retrieves the designated parameter's database-specific type name.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return type the name used by the database. If the parameter type is
     *         a user-defined type, then a fully-qualified type name is returned.
     * @exception SQLException throws SQLException
     */

    public String getParameterTypeName(int param) throws SQLException
    {
		 try {
             return  i_parameterMetaData.getParameterTypeName(param);
           } catch(RemoteException re) {
             throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
           }

    }

    /**
     * Retrieves the designated parameter's number of decimal digits.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return precision
     * @exception SQLException throws SQLException
     */
    public int getPrecision(int param) throws SQLException
    {
		 try {
             // Precision and scale come straight from the remote side; no default is substituted
             // here.
             return  i_parameterMetaData.getPrecision(param);
           } catch(RemoteException re) {
             throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
           }

    }

    /**
     * Retrieves the designated parameter's number of digits to right of the
     * decimal point.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return scale
     * @exception SQLException throws SQLException
     */

    public int getScale(int param) throws SQLException
    {
		 try {
             return  i_parameterMetaData.getScale(param);
           } catch(RemoteException re) {
             throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
           }

    }

    /**
     * Retrieves whether null values are allowed in the designated parameter.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return the nullability status of the given parameter; one of
     *         <code>ParameterMetaData.parameterNoNulls</code>,
     *         <code>ParameterMetaData.parameterNullable</code>, or
     *         <code>ParameterMetaData.parameterNullableUnknown</code>.
     * @exception SQLException throws SQLException
     */

    public int isNullable(int param) throws SQLException
    {
		try {
            // The result is whichever nullability constant the remote side returns; nothing is
            // mapped locally.
            return  i_parameterMetaData.isNullable(param);
          } catch(RemoteException re) {
            throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
          }

    }

    /**
     * Retrieves whether values for the designated parameter can be signed numbers.
     *
     * @param param the first parameter is 1, the second is 2, ...
     *
     * @return <code>true</code> if so; <code>false</code> otherwise
     * @exception SQLException throws SQLException
     */

    public boolean isSigned(int param) throws SQLException
    {
		try {
            return  i_parameterMetaData.isSigned(param);
          } catch(RemoteException re) {
            throw new SCSQLException ("MSG_Remote_Exception", re.getMessage());
          }

    }


    /** Read an implementation of this class from a serialized stream.
     *
     * @param  in  The input stream.
     * @exception  IOException  Read error.  
     * @exception  ClassNotFoundException  Class error.
     * @see         com.brarerex.jdbc.SCParameterMetaData 
     */
    public void readExternal (ObjectInput in)
            throws IOException, ClassNotFoundException {
        // Version number, read and ignored.
        in.readInt();
        // The version written by writeExternal is discarded before this read, so the object must
        // come second; a stream holding another type fails with ClassCastException.
        i_parameterMetaData = (SCRemoteParameterMetaData)in.readObject();
    }

    /** 
    * Writes serialized data from the object into the stream.
    * 
    * @param  out The output stream.
    * @exception  IOException  Writer error.
    * @see          com.brarerex.jdbc.SCParameterMetaData
    */
    public void writeExternal (ObjectOutput out) throws IOException {
       // Version first, then the delegate, the same order readExternal reads. The delegate must be
       // serializable for writeObject to succeed.
       out.writeInt(VERSION_NUMBER);
       out.writeObject(i_parameterMetaData);
    }

    /**
     * Reports whether this is a wrapper for the given interface.
     * @param iface A Class defining an interface.
     * @return always false; this object wraps nothing.
     * @exception SQLException SQLException if an error occurs 
     * while determining  whether this is a wrapper for an object 
     * with the given interface
     */
	 public boolean isWrapperFor(java.lang.Class<?> iface)throws SQLException{
		// Nothing is wrapped, so the answer is false for every interface.
		return false;
	 }


	/**
	 * Unwrapping is not supported.
	 * @param iface A Class defining an interface that the result must implement.
	 * @return  always null.
	 */
	 public <T> T unwrap(java.lang.Class<T> iface)throws SQLException {
		// Returns null instead of throwing, so callers must check the result.
		return null;
	 }
}
