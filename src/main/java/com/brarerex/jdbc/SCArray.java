/*
 * Wraps one SQL array column value so that its calls go through an SCRemoteArray, while keeping a
 * local copy of at most the first SIZE elements. The ResultSet constructor fills both fields, and
 * the no-argument constructor, or a SQL NULL column, leaves both null. Only getArray(long, int)
 * reads the local copy, serving slices that fit inside it without a remote call. Every other
 * method forwards to the remote object and reports a RemoteException as an SCSQLException carrying
 * the remote message.
 */
package com.brarerex.jdbc;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class SCArray implements java.sql.Array
{
    static final String COPYRIGHT = "Copyright Acme Software 2000";
    private SCRemoteArray i_array = null;
    /**
     * Leading elements copied from the driver's array; it has the same runtime array type, so it
     * may hold primitives.
     */
    private Object i_firstPart = null;

    /**
     * Upper bound on how many leading elements the constructor copies into i_firstPart.
     */
    private static final int SIZE = 4096;

    /**
     *  Simple immutable Array class
     */
    public
    SCArray( ResultSet rs, int columnIndex )
      throws SQLException
    {
        Array a = rs.getArray( columnIndex );
        if ( a != null )
        {
            try
            {
                // The wrapper is built before the local copy is taken. A RemoteException here is
                // reported with the constructor's name in place of the remote message.
                i_array = new SCRemoteArrayImpl( a );
            }
            catch ( java.rmi.RemoteException re )
            {
                throw new SCSQLException( "MSG_Remote_Exception", "SCArray()" );
            }

            // The whole array is fetched once, only to measure its length and choose how much to
            // copy.
            Object tempArray = a.getArray();
            int length = java.lang.reflect.Array.getLength( tempArray );
            // For a 100-element array all 100 elements are copied; for 5000 elements only elements
            // 1 to 4096 are copied.
            if ( length < SIZE )
                i_firstPart = a.getArray(1, length );
            else
                i_firstPart = a.getArray(1, SIZE );
        }
    }

    public
    SCArray()
    {
    }


    public Object
    getArray()
      throws SQLException
    {
        try
        {
            return i_array.getArray();
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }  // getArray()
    
    
    public java.lang.Object
    getArray(long l, int i)
      throws SQLException
    {
        // The start index l is 1-based, as in java.sql.Array. The local copy is used only when l +
        // i is at most the cached length. With 4096 elements cached, l=10 and i=100 gives 110,
        // which is served locally; l=4000 and i=200 gives 4200, which goes to the remote object.
        if ( 
             (l + (long)i) > 
             (long)(java.lang.reflect.Array.getLength(i_firstPart)) 
           )
        {
            try
            {
                return i_array.getArray( l, i );
            }
            catch ( java.rmi.RemoteException re )
            {
                throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
            }
        }
        else
        {
            if ( l == 1 && i == java.lang.reflect.Array.getLength(i_firstPart) )
                return i_firstPart;
            else
            {
                // A new array of the cached component type keeps primitive element types.
                // Subtracting 1 turns the 1-based l into the 0-based copy offset, so l=10 copies
                // from index 9.
                Object retArray = java.lang.reflect.Array.newInstance(i_firstPart.getClass().getComponentType(), i);
                System.arraycopy(i_firstPart, ((int)l-1), retArray, 0, i);
                return retArray;
            }
        }
    }  // getArray()
    
    
    public Object
    getArray( long l, int i, Map x )
      throws SQLException
    {
        try
        {
            return i_array.getArray( l, i, x );
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }  // getArray()
    

    public Object
    getArray( Map x )
      throws SQLException
    {
        try
        {
            return i_array.getArray( x );
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }
    
    
    public int
    getBaseType()
      throws SQLException
    {
        try
        {
            return i_array.getBaseType();
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }
    
    
    public String
    getBaseTypeName()
      throws SQLException
    {
        try
        {
            return i_array.getBaseTypeName();
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }
    
    
    public ResultSet
    getResultSet()
      throws SQLException
    {
        try
        {
            return i_array.getResultSet();
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }  // getResultSet()
    
    
    public ResultSet
    getResultSet( long l, int i )
      throws SQLException
    {
        try
        {
            return i_array.getResultSet( l, i );
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }  // getResultSet()
    
    
    public ResultSet
    getResultSet( long l, int i, Map x )
      throws SQLException
    {
        try
        {
            return i_array.getResultSet( l, i, x );
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }  // getResultSet()
    

    public ResultSet
    getResultSet( Map x )
      throws SQLException
    {
        try
        {
            return i_array.getResultSet( x );
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }
    
    
    public void
    free()
      throws SQLException
    {
        try
        {
            i_array.free();
        }
        catch ( java.rmi.RemoteException re )
        {
            throw new SCSQLException( "MSG_Remote_Exception", re.getMessage() );
        }
    }
    

}
