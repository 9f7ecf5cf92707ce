/*
 * Per-block size limits shared by the compressed input and output streams: 32768 uncompressed
 * bytes and 32832 compressed bytes.
 */
package com.brarerex.net;

public class SCCompressionConstants
{
    public static int _MAX_UNCOMPRESSED_BUFFER_SIZE = 32768;
    public static int _MAX_COMPRESSED_BUFFER_SIZE   = 
        SCCompressionConstants._MAX_UNCOMPRESSED_BUFFER_SIZE + 64;
}
