/*
 * Reads a stream of blocks, each made of two 4-byte big-endian sizes followed by deflate data, and
 * serves the inflated bytes through the ordinary InputStream read methods. readIntFromStream
 * parses each size, readAndDecompress fills i_byteBuffer with one whole inflated block, and each
 * read method drains that buffer, fetching the next block only when it is empty. The pending
 * buffer, the two reusable arrays and the Inflater are per-instance state shared by every read
 * call, and none of the read methods is synchronized. Mark, reset and close act only on the
 * wrapped stream.
 */
package com.brarerex.net;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The purpose of this class is to read an input stream that has compressed 
 * data and handle it in a transparent manner.
 * Note that The format of a buffer of data within the SCCompressedInputStream 
 * looks like:
 * Offset 0 - 3:   Length of results compressed
 *        4 - 7:   Length of results uncompressed
 *        8+    :   Compressed Data
 */
public class SCCompressedInputStream extends FilterInputStream
{
    private static Logger c_logger =
        LogManager.getLogger(SCCompressedInputStream.class);

    private byte[] i_compressedBuffer    = null;
    private byte[] i_uncompressedBuffer  = null;
    private ByteBuffer i_byteBuffer      = null;
    private Inflater i_inflater          = new Inflater();

    public SCCompressedInputStream(InputStream inputStream)
    {
        super(inputStream);
        // A zero-capacity buffer has nothing remaining, so the first read call fetches a block.
        i_byteBuffer = ByteBuffer.allocateDirect(0);
        i_byteBuffer.flip();
    }

    /**
     * Builds the int most significant byte first; e.g. bytes 00 00 80 00 give 32768. If any of the
     * four reads returns -1, the OR is negative, so a stream that ends partway through a header
     * throws EOFException.
     */
    private int readIntFromStream() throws IOException
    {
        int value = -1;
        int ch1 = in.read();
        int ch2 = in.read();
        int ch3 = in.read();
        int ch4 = in.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new EOFException(); 
        value = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
        return value;
    }

    /**
     * Reads one block (compressed size, uncompressed size, then exactly compressedSize bytes) and
     * inflates it into i_byteBuffer, replacing whatever was there. Callers invoke it only once the
     * buffer is drained.
     */
    private void readAndDecompress() throws IOException
    {
        int compressedSize = readIntFromStream();
        int uncompressedSize = readIntFromStream();

        // Sizes are checked before any allocation, so a corrupt header fails here instead of
        // sizing the arrays from it.
        if (compressedSize < 0 ||
            compressedSize > SCCompressionConstants._MAX_COMPRESSED_BUFFER_SIZE ||
            uncompressedSize < 0 ||
            uncompressedSize > SCCompressionConstants._MAX_UNCOMPRESSED_BUFFER_SIZE)
        {
            throw new IOException("INVALID COMPRESSED BLOCK SIZE: compressedSize = " +
                                  compressedSize +
                                  ", uncompressedSize = " +
                                  uncompressedSize);
        }

        // The arrays only ever grow, so a block smaller than an earlier one reuses the larger
        // array.
        if (i_compressedBuffer == null || compressedSize > i_compressedBuffer.length)
            i_compressedBuffer = new byte[compressedSize];
        if (i_uncompressedBuffer == null || uncompressedSize > i_uncompressedBuffer.length)
            i_uncompressedBuffer = new byte[uncompressedSize];

        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("readAndDecompress():  compressedSize = " + 
                           compressedSize + 
                           ", uncompressedSize = " + 
                           uncompressedSize);
        }        

        int totalReadCount = 0;
        int inputOffset = 0;
        // A single read may return fewer bytes than asked, so this loops until the whole
        // compressed body is in; a -1 partway through means the block was cut short.
        while (inputOffset < compressedSize)
        {
            int readCount = in.read(i_compressedBuffer, 
                                    inputOffset, 
                                    compressedSize - inputOffset);
            if (readCount == -1)
                throw new EOFException();
            inputOffset += readCount;
            totalReadCount += readCount;
        }

        // The reset is needed because each block is a separate deflate stream: the writer calls
        // finish() on every block.
        i_inflater.reset();
        i_inflater.setInput(i_compressedBuffer, 0, compressedSize);
        try
        {
            int uncompressedBufferLen = i_inflater.inflate(i_uncompressedBuffer);
            // The inflated length must match the header's uncompressed size, and a mismatch
            // surfaces as an IOException like any other format error.
            if (uncompressedBufferLen != uncompressedSize)
                throw new DataFormatException("DEFLATED BYTE COUNT INCORRECT");
        }
        catch (DataFormatException dfe)
        {
            throw new IOException(dfe.getMessage());
        }

        // A new direct buffer is allocated only for a larger block. clear, put and flip leave
        // position 0 and limit uncompressedSize, so exactly this block's bytes are readable.
        if (uncompressedSize > i_byteBuffer.capacity())
            i_byteBuffer = ByteBuffer.allocateDirect(uncompressedSize);
        i_byteBuffer.clear();
        i_byteBuffer.put(i_uncompressedBuffer, 0, uncompressedSize);
        i_byteBuffer.flip();
    }

    /**
     * Returns the next inflated byte as 0 to 255 and fetches a new block when the current one is
     * used up. An end of stream in a header or body, or a block with zero uncompressed bytes,
     * gives -1.
     */
    public int read() throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("read()");
        }

        int b = -1;
        try
        {
            if (!i_byteBuffer.hasRemaining())
                readAndDecompress();
            b = i_byteBuffer.get() & 0xff;
        }
        catch (EOFException eofe)
        {
            b = -1;
        }
        catch (BufferUnderflowException bue)
        {
            b = -1;
        }

        if (b >= 0)
            b = b & 0xff;

        return b;
    }

    public int read(byte[] b) throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("read(byte[] b)");
        }

        return read(b, 0, b.length);
    }


    /**
     * Copies up to len bytes from off onward and may cross block boundaries. Once at least one
     * byte is copied and the block is exhausted, it returns instead of blocking if the wrapped
     * stream reports nothing available; otherwise it reads the next block. With off 0, an end of
     * stream before any byte is copied returns -1.
     */
    public int read(byte[] b, 
                    int off, 
                    int len)
        throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("read(byte[] b, int off, int len)");
        }

        int totalBytesCopied = 0;
        boolean finished = false;
        while (!finished)
        {
            if (totalBytesCopied >= len)
            {
                finished = true;
            }
            else
            {
                if (!i_byteBuffer.hasRemaining())
                {
                    if (totalBytesCopied > 0 && in.available() == 0)
                    {
                        finished = true;
                    }
                    else
                    {
                        try
                        {
                            readAndDecompress();
                        }
                        catch (EOFException eofe)
                        {
                            if (totalBytesCopied == 0)
                            {
                                totalBytesCopied = -1;
                                finished = true;
                            }
                        }
                    }
                }

                // The copy is bounded by both what the block holds and what the caller still
                // wants; e.g. 100 bytes remaining, len 300 and 250 already copied gives 50.
                int copyCount = Math.min(i_byteBuffer.remaining(), 
                                         len - totalBytesCopied);

                if (totalBytesCopied == -1 && off == 0 && finished)
                    return totalBytesCopied;

                i_byteBuffer.get(b, off + totalBytesCopied, copyCount);
                totalBytesCopied += copyCount;
            }
        }

        return totalBytesCopied;
    }

    /**
     * Adds bytes already inflated to the raw byte count of the wrapped stream. The raw count is
     * compressed data, so it does not match the decoded bytes still to come.
     */
    public int available() throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("available()");
        }

        int avail = i_byteBuffer.remaining() + in.available();
        return avail;
    }

    public boolean markSupported()
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("markSupported()");
        }

        return in.markSupported();
    }

    /**
     * Only the wrapped stream is reset; the inflated bytes held in i_byteBuffer stay as they are.
     */
    public synchronized void reset() throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("reset()");
        }
        in.reset();
    }

    public long skip(long n) throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("skip(long n)");
        }
        // Skips decoded bytes by reading them, so block headers stay in step.
        long skipped = 0;
        byte[] skipBuffer = new byte[512];
        // Ends early when read returns -1 or 0, so the result can be less than n.
        while (skipped < n)
        {
            int count = read(skipBuffer, 0, (int) Math.min(skipBuffer.length, n - skipped));
            if (count <= 0)
                break;
            skipped += count;
        }
        return skipped;
    }

    public synchronized void mark(int readlimit)
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("mark(int readlimit)");
        }

        in.mark(readlimit);
    }

    public void close() throws IOException
    {
        if (c_logger.isDebugEnabled())
        {
            c_logger.debug("close()");
        }
        in.close();
    }

    /**
     * Frees the Inflater's native memory when the object is collected, since close only closes the
     * wrapped stream.
     */
    protected void finalize()
    {
        try
        {
            if (i_inflater != null)
                i_inflater.end();
        }
        catch (Exception e)
        {
            // Do nothing
        }
        i_inflater = null;
    }
}
