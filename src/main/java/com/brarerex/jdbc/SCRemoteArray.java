package com.brarerex.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/** <code>SCRemoteArray</code> is the mapping in the Java programming
 * language for the Remote Array.
 * 
 * Invoking the method <code>getArray</code>  or 
 * <code>getResultSet</code> returns the <i>contents</i> of the array.
 * 
 */
public interface SCRemoteArray extends Remote {

    /**
     * Interface fields are implicitly public, static and final, so this constant is shared by
     * every implementation. The methods declare RemoteException because the interface extends
     * Remote and calls may cross RMI; callers must handle a transport failure apart from
     * SQLException. Element indexes are one-based, so index 2 with count 3 covers the second to
     * fourth elements.
     */
    static final String COPYRIGHT = "Copyright Example Vendor 2000";


    /**
    * Retrieves the contents of the designated array.
    *
    * @return A Java object in the array format appropriate for the
    *    mapping of the base SQL type in the Java programming language.
    * @exception SQLException if a database access error occurs
    */
    public Object getArray()
            throws SQLException,
            RemoteException;

    /**
    * Retrieves a slice of the designated array starting at
    * the specified index for the specified number of consecutive elements.
    * <code> getArray(index, count)</code> is equivalent to <code>getArray( index, count, map)</code>,
    * the only difference is the mapping of user-defined types.
    *
    *
    * @param index      the index into the array of the first element to return --
    *    an <code>index</code>  of <code>1</code>  specifies the first element in the array
    * @param count      The number of consecutive elements to extract
    * @return           A Java object in the array format appropriate for the
    *                   mapping of the base SQL type in the Java programming language.
    * @exception        SQLException if a database access error occurs
    * @see com.brarerex.jdbc.SCRemoteArray#getArray(long, int, Map)
    */
    public Object getArray(long index, int count)
            throws SQLException,
            RemoteException;

    /**
    * Retrieves a slice of the designated array starting at
    * the specified index for the specified number of consecutive elements.  If the
    * elements are user-defined types, the map parameter is used to map each
    * element of the array to a Java object.
    *
    * @param index      The index into the array of the first element to be extracted to return --
    *    an <code>index</code>  of <code>1</code>  specifies the first element in the array
    * @param count      The number of consecutive elements to extract
    * @param map        The type mapping to use for elements that correspond to
    *                   user-defined types
    * @return           A Java object in the array format appropriate for the
    *                   mapping of the base SQL type in the Java programming language.
    * @exception        SQLException      if a database access error occurs
    */
    public Object getArray(long index, int count, Map map)
            throws SQLException,
            RemoteException;

    /**
    * Retrieves the contents of the designated array.
    * <code> getArray()</code> is equivalent to <code>getArray( map)</code>, the only difference is
    * the mapping of user-defined types.
    *
    *
    * @return A Java object in the array format appropriate for the
    *    mapping of the base SQL type in the Java programming language.
    * @exception SQLException if a database access error occurs
    * @see com.brarerex.jdbc.SCRemoteArray#getArray(Map)
    */

    public Object getArray(Map map)
            throws SQLException,
            RemoteException;


    /**
    * Retrieves the <a name="base type"></a><code>base type</code> of the designated array.
    *
    * @return           int that is the <a href="#base type">base type</a> of
    *    the elements stored in the designated array
    *
    * @exception        SQLException if a database access error occurs
    */
    public int getBaseType() throws SQLException,
            RemoteException;

    /**
    * Retrieves the <a name="base type name"></a><code>base type name</code> of the component specified in this
    * array.
    *
    * @return           A String that is the <a href="#base type name">baseTypeName</a> of
    *  the components stored in the source array.
    * @exception        SQLException if a database access error occurs
    */
    public String getBaseTypeName() throws SQLException,
            RemoteException;

    /**
    * Retrieves a result set that contains the elements of the SQL <code>ARRAY</code>
    * designated by this <code>Array</code> object. If the elements of the array
    * are user-defined types, the array's type map is
    * used to map the elements of the array.
    * Each row of the result set
    * consists of 2 columns. The first column is the index into the array for that
    * element (the first array element is index 1). The second column is the
    * value of the element.
    * <code>getResultSet()</code> is equivalent to <code>getResultSet( map)</code>, 
    * the only difference is the mapping of user-defined types.
    *
    * @return           A ResultSet object containing one row for each of the
    *    elements in the array designated by this Array object
    * @exception        SQLException if a database access error occurs
    * @see com.brarerex.jdbc.SCRemoteArray#getResultSet(Map)
    */
    public ResultSet getResultSet()
            throws SQLException,
            RemoteException;

    /**
    * Retrieves a result set holding the elements of the subarray that starts at
    * element <code>index</code>  of the SQL <code>ARRAY</code>  designated by this <code>Array</code>
    * object. The number of consecutive elements to be returned is
    * specified by <code>count</code> .  If the elements are user-defined types, the array's type map is
    * used to map the elements of the array.
    * Each row of the result set
    * consists of 2 columns. The first column is the index into the array for that
    * element (the first array element is index 1). The second column is the
    * value of the element.
    * <code>getResultSet( index, count)</code> is equivalent to <code>getResultSet( index, count, map)</code>,
    * the only difference is the mapping of user-defined types.
    *
    * @param index      the index into the array of the first element to be returned so that
    *                   <code>index</code>  of <code>1</code>  specifies the first element in the array
    * @param count      The number of consecutive elements of the JDBC ARRAY value for which to return a
    *                   result set
    * @return           A ResultSet object holding a subarray of the elements
    *                   in the array designated by this Array object
    * @exception        SQLException if a database access error occurs
    * @see              com.brarerex.jdbc.SCRemoteArray#getResultSet(long, int, Map)
    */
    public ResultSet getResultSet(long index, int count)
            throws SQLException,
            RemoteException;

    /**
    * Retrieves a result set holding the elements of the subarray that starts at
    * element <code>index</code>  of the JDBC ARRAY value for which this <code>Array</code> object represents.
    * The number of consecutive elements to be returned is
    * specified by the parameter <code>count</code> .  If the elements are user-defined types, the
    * <code>Map</code>  parameter is used to map the elements.  Each row of the result set
    * consists of 2 columns. The first column is the index into the array for that
    * element (the first array element is index 1). The second column is the
    * value of the element.
    *
    * @param index      the index into the array of the first element to be returned so that
    *                   <code>index</code>  of <code>1</code>  specifies the first element in the array
    * @param count      The number of consecutive elements of the JDBC ARRAY value for which to return a
    *                   result set
    * @param map        The type mapping to use for elements that correspond to
    *                   user-defined types
    * @return           A ResultSet object holding a subarray of the elements
    *                   in the array designated by this Array object
    * @exception        SQLException if a database access error occurs
    */
    public ResultSet getResultSet(long index, int count, Map map)
            throws SQLException,
            RemoteException;


    public void free() throws SQLException, RemoteException;

    /**
    * Retrieves a result set that contains the elements of the SQL <code>ARRAY</code>
    * designated by this <code>Array</code> object. If the elements of the array
    * are user-defined types, the given map is
    * used to map the elements of the array.
    * Each row of the result set
    * consists of 2 columns. The first column is the index into the array for that
    * element (the first array element is index 1). The second column is the
    * value of the element.
    * <code>getResultSet()</code> is equivalent to <code>getResultSet( map)</code>, 
    * the only difference is the mapping of user-defined types.
    *
    * @return A ResultSet object containing one row for each of the
    *    elements in the array designated by this Array object
    * @exception SQLException if a database access error occurs
    *
    * @see com.brarerex.jdbc.SCRemoteArray#getResultSet()
    */

    public ResultSet getResultSet(Map map)
            throws SQLException,
            RemoteException;

}
