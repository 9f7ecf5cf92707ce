package com.brarerex.jdbc;

/**
 *
 * SCResultSetDataBuffer is a container class for a SCResultSetData object.
 * It also contains a status code for the SCResultSetData data buffer.
 */

public class SCResultSetDataBuffer {
    /**
     * The data buffer status ok.
     */
    final public static int _STATUS_OK = 0;

    /**
     * The data buffer status is in an error state.
     */
    final public static int _STATUS_ERROR = -1;


    /* Contains the result set data */
    private SCResultSetData i_resultSetData = null;

    /* status of this buffer */
    private int i_bufferStatus = _STATUS_OK;

    /**
     * Constructs an SCResultSetDataBuffer
     *
     * @param results SCResultSetData containing the data
     * @param retCode status of this buffer
     */
    protected SCResultSetDataBuffer(SCResultSetData results, int retCode) {
        // retCode is stored as given. Only _STATUS_OK and _STATUS_ERROR are defined here, and
        // nothing checks the value.
        i_resultSetData = results;
        i_bufferStatus = retCode;
    }

    /**
     * Constructs an SCResultSetDataBuffer with status ok
     *
     * @param results SCResultSetData containing the data
     */
    protected SCResultSetDataBuffer(SCResultSetData results) {
        // Same as passing _STATUS_OK to the two-argument constructor.
        i_resultSetData = results;
        i_bufferStatus = _STATUS_OK;
    }

     /**
      * Gets the SCResultSetData
      *
      * @return SCResultSetData contained in this SCResultSetDataBuffer
      */
    protected SCResultSetData getDataBuffer() {
        // The stored instance itself is returned, so changes made through it are seen by every
        // holder of this buffer.
        return i_resultSetData;
    }


    /**
     * Gets the status code of this SCResultSetDataBuffer
     *
     * @return int representation of this buffer's status code
     */
    protected int getStatus() {
        // Compare the result against _STATUS_OK or _STATUS_ERROR.
        return i_bufferStatus;
    }

}
