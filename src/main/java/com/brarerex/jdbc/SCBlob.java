/*
 * Wraps a Blob taken from a ResultSet in an RMI remote object and keeps up to the first 4096 bytes
 * locally. Reads that fall inside that local copy are answered without a remote call, and larger
 * reads go to the remote object. Every other operation is forwarded to the remote object, and a
 * RemoteException is rethrown as an SCSQLException. Each write or truncate replaces the local copy
 * with an empty array, so later reads go remote. Externalization sends the remote reference
 * together with the local bytes.
 */
package com.brarerex.jdbc;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SCBlob implements java.sql.Blob, java.io.Externalizable {
   static final String COPYRIGHT = "Copyright Example Software 2000";
   static final long serialVersionUID = 4852238820526981598L;
   static final int VERSION_NUMBER = 71000;

   /**
    * Remote handle for the underlying Blob; it stays null when the column value was SQL NULL.
    */
   private SCRemoteBlob i_blob;
   /**
    * Local copy of the leading bytes, at most SIZE long; position 1 of the Blob is index 0 here.
    */
   private byte i_firstPart[];

   private static final int SIZE = 4096;

   public SCBlob()
   {
      i_blob = null;
      i_firstPart = null;
   }

   public SCBlob(ResultSet resultSet, int index)
                  throws SQLException
   {
      i_blob = null;
      i_firstPart = null;

      Blob blob = resultSet.getBlob(index);
      if (blob != null)
      {
         try {
            i_blob = new SCRemoteBlobImpl(blob);
         }
         catch (RemoteException e) {
            throw new SCSQLException("MSG_Remote_Exception", "SCBlob()");
         }
         // The length is cast to int, and min(length, 4096) bytes are copied from Blob position 1.
         int length = (int)blob.length();
         if (length < SIZE)
            i_firstPart = blob.getBytes(1L, length);
         else
            i_firstPart = blob.getBytes(1L, SIZE);
      }
   }

   public InputStream getBinaryStream()
                         throws SQLException
   {
      try {
         return i_blob.getBinaryStream();
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public byte[] getBytes(long pos,
                          int length)
                   throws SQLException
   {
      /*=============================================*/
      /* if the request is greater than the amount   */
      /* of data we have locally, go remote          */
      /*=============================================*/
      if (pos - 1 + length > i_firstPart.length)
         try {
            // Ranges ending past the local copy go remote; with 4096 bytes cached, pos 4000 and
            // length 200 reach 4199, so the remote object serves them.
            return i_blob.getBytes(pos, length);
         }
         catch (RemoteException re) {
            throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
         }
      
      /*=============================================*/
      /* if the request is exactly the same as our   */
      /* local data, send it                         */
      /*=============================================*/
      if (pos == 1L && (length == i_firstPart.length))
         return i_firstPart;
      /*=============================================*/
      /* the request is less than our local buffer   */
      /*=============================================*/
      byte[] retBytes = new byte[length];
      // A request for the whole copy from position 1 returns the cached array itself; here pos 10
      // with length 5 copies indexes 9 to 13 into a new array.
      System.arraycopy(i_firstPart, (int)pos - 1, retBytes, 0, length);
      return retBytes;
   }

   public long length()
               throws SQLException
   {
      try {
         return i_blob.length();
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public long position(Blob pattern,
                        long start)
                 throws SQLException
   {
      try {
         return i_blob.position(pattern, start);
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public long position(byte[] pattern,
                        long start)
                 throws SQLException
   {
      try {
         return i_blob.position(pattern, start);
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public void readExternal(ObjectInput in)
              throws IOException,
                     ClassNotFoundException
   {
      // version number, not used
      in.readInt();

      i_firstPart = null;

      // The order of reads, an int, the remote object, then a length and its bytes, must match
      // writeExternal.
      i_blob = (SCRemoteBlob) in.readObject();
            
      /*=============================================*/
      /* get the first part of the stream, if any    */
      /*=============================================*/
      int length = in.readInt();
      // A negative length means no bytes followed, and the local copy is left null.
      if (length >= 0)
      {
         i_firstPart = new byte[length];
         in.readFully(i_firstPart);
      }
   }

   public void writeExternal(ObjectOutput out)
               throws IOException
   {
      out.writeInt(VERSION_NUMBER);

      /*=============================================*/
      /* Write the remote blob                       */
      /*=============================================*/
      out.writeObject(i_blob);

      /*=============================================*/
      /* Write the first part, if available          */
      /*=============================================*/
      int length = i_firstPart.length;

      // A copy longer than SIZE is not written; -1 tells readExternal to expect no bytes.
      if (length <= SIZE)
      {
         out.writeInt(length);
         out.write(i_firstPart);
      }
      else
      {
         length = -1;
         out.writeInt(length);
      }
   }

   public int setBytes(long pos,
                        byte[] bytes)
                 throws SQLException
   {
      // Emptying the local copy before the remote write means any later getBytes with a positive
      // length goes remote instead of returning bytes that were cached before the write.
      i_firstPart = new byte[0];
      try {
         return i_blob.setBytes(pos, bytes);
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }


   public int setBytes(long pos,
                        byte[] bytes,
                        int offset,
                        int len)
                 throws SQLException
   {
      i_firstPart = new byte[0];
      try {
         return i_blob.setBytes(pos, bytes, offset, len);
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public OutputStream setBinaryStream(long pos)
                 throws SQLException
   {
      i_firstPart = new byte[0];
      try {
         return i_blob.setBinaryStream(pos);
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public void truncate(long len)
                 throws SQLException
   {
      i_firstPart = new byte[0];
      try {
         i_blob.truncate(len);
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public InputStream getBinaryStream(long pos, long len)
                         throws SQLException
   {
      try {
         return i_blob.getBinaryStream(pos, len);
      }
      catch (RemoteException re) {
        throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

   public void free()
                 throws SQLException
   {
      try {
         i_blob.free();
      }
      catch (RemoteException re) {
         throw new SCSQLException("MSG_Remote_Exception", re.getMessage());
      }
   }

}
