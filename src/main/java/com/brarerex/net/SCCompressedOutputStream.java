/*
 * Buffers written bytes and sends them as blocks in the format SCCompressedInputStream reads: two
 * 4-byte big-endian sizes followed by one complete deflate stream. The write methods fill
 * i_uncompressedBuffer, and compressAndWrite deflates whatever is pending, writes header and body,
 * and flushes the wrapped stream. A block is sent when the buffer fills, after every array write
 * with data, and on flush or close. Single-byte writes otherwise wait in the buffer.
 */
package com.brarerex.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The purpose of this class is to provide an output stream that compresses 
 * all the data written to it on behalf of a specific client.
 * Note that the format of a buffer of data within the SCCompressedOutputStream
 * looks like:
 * Offset 0 - 3:   Length of results compressed
 *        4 - 7:   Length of results uncompressed
 *        8+    :   Compressed Data
 *
 */
public class SCCompressedOutputStream extends FilterOutputStream
{
    private static Logger c_logger =
        LogManager.getLogger(SCCompressedOutputStream.class);

    private byte[] i_uncompressedBuffer = 
        new byte[SCCompressionConstants._MAX_UNCOMPRESSED_BUFFER_SIZE];
    private byte[] i_compressedBuffer = 
        new byte[SCCompressionConstants._MAX_COMPRESSED_BUFFER_SIZE];
    /**
     * Count of pending bytes in i_uncompressedBuffer; compressAndWrite sets it back to 0 after
     * sending.
     */
    private int i_uncompressedBufferCurrentLen = 0;
    private Deflater i_deflater                = null;

    public SCCompressedOutputStream(OutputStream outputStream)
    {
        super(outputStream);
        i_deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
        i_deflater.setStrategy(Deflater.DEFAULT_STRATEGY);
    }

    private void writeIntToStream(int value) throws IOException
    {
        out.write((value >> 24) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write((value >> 0) & 0xFF);
    }

    /**
     * Does nothing when no bytes are pending, so flushing an empty buffer sends no empty block.
     * finish() before deflate makes each block a complete stream that the reader can inflate with
     * a freshly reset Inflater.
     */
    private void compressAndWrite() throws IOException
    {
        if (i_uncompressedBufferCurrentLen > 0)
        {
            i_deflater.reset();
            i_deflater.setInput(i_uncompressedBuffer, 0, i_uncompressedBufferCurrentLen);
            i_deflater.finish();
            int compressedSize = 
                i_deflater.deflate(i_compressedBuffer);
            writeIntToStream(compressedSize);
            writeIntToStream(i_uncompressedBufferCurrentLen);
            out.write(i_compressedBuffer, 0, compressedSize);
            out.flush();

            if (c_logger.isDebugEnabled())
            {
                c_logger.debug("compressAndWrite():  " + 
                               "compressedSize = " + compressedSize +
                               ", uncompressedSize = " + i_uncompressedBufferCurrentLen);
            }

            i_uncompressedBufferCurrentLen = 0;
        }
    }

    public void write(int b) throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("write(int b)");
        }
        
        i_uncompressedBuffer[i_uncompressedBufferCurrentLen++] = (byte)b;
        if (i_uncompressedBufferCurrentLen == i_uncompressedBuffer.length)
            compressAndWrite();
    }

    public void write(byte[] b) throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("write(byte[] b)");
        }

        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len)
        throws IOException
    { 
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("write(byte[] b, int off, int len)");
        }

        // While the data would overflow the buffer, fill the buffer to exactly its capacity and
        // send it. E.g. with 32000 bytes pending and len 2000, 768 bytes are copied and sent, and
        // 1232 are left for the final copy.
        while (i_uncompressedBufferCurrentLen + len > i_uncompressedBuffer.length)
        {
            int bytesToCopy = i_uncompressedBuffer.length - i_uncompressedBufferCurrentLen;
            System.arraycopy(b, off, i_uncompressedBuffer, i_uncompressedBufferCurrentLen, bytesToCopy);
            i_uncompressedBufferCurrentLen += bytesToCopy;
            compressAndWrite();
            off += bytesToCopy;
            len -= bytesToCopy;
        }

        System.arraycopy(b, off, i_uncompressedBuffer, i_uncompressedBufferCurrentLen, len);
        i_uncompressedBufferCurrentLen += len;
        // The tail is sent at once instead of held. The loop only runs while the data overflows,
        // so any write with len above 0 leaves a tail here and ends with nothing pending.
        if (len > 0)
        {
            compressAndWrite();
        }
    }

    public void flush() throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("flush()");
        }
        compressAndWrite();
        out.flush();
    }

    public void close() throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("close()");
        }

        // flush sends any pending block before the wrapped stream is closed.
        flush();
        out.close();
    }

    /**
     * Releases the Deflater's native memory on collection; close never calls end().
     */
    protected void finalize()
    {
        try
        {
            if (i_deflater != null)
                i_deflater.end();
        }
        catch (Exception e)
        {
            // Do nothing
        }
        i_deflater = null;
    }
}
