package com.brarerex.custom.spwrapper;

/**
 * An instance of this object is generally maintained by a primary object and
 * provides an expandable buffer you can use for reading/writing/converting data.
 * 
 */
public class ByteDataBuffer {

    /**
     * Grows only and is never cleared, so a returned array may still hold bytes from an earlier
     * use.
     */
    private byte[] i_dataBytes;

    /**
     * Get the buffer with at least size of minSize. This method may return a
     * previously allocated buffer if it is large enough, if it is not a new
     * buffer is allocated.
     * 
     * @param minSize
     *            the minimum size required for the returned buffer
     * @return the allocated buffer
     */
    public byte[] getBytes(int minSize) {
        // A larger request replaces the array without copying; a smaller one returns the existing,
        // possibly longer, array.
        if (i_dataBytes == null || minSize > i_dataBytes.length) {
            i_dataBytes = new byte[minSize];
        }
        return i_dataBytes;
    }
}
