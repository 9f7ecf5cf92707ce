/*
 * Collects log text in a growable char buffer and sends it out as one message per flush: on OS/400
 * through the native internalFlush, elsewhere as a line on System.out. The println variants flush
 * right after appending. The print and write variants only append, so their text waits for the
 * next println, flush or close. Keyed variants put the key's text, or "null", and a space in
 * front; byte data is appended as the hex string from Utilities.hexToString.
 */
package com.brarerex;

public class JoblogOutputStream implements LogOutput {

    /**
     * Holds the pending text; i_offset is both the count of used chars and the index where the
     * next append starts.
     */
    private char[] i_buffer = new char[1024];
    private int i_offset = 0;
    
	private static String c_osName = System.getProperty("os.name");
	
    static final String COPYRIGHT = "Copyright Example Soft Corp. 2000";

    public synchronized void println(String info) {
    	char[] value = info.toCharArray();
    	try {
			// arraycopy checks bounds before copying, so when the text does not fit, nothing is
			// written; the catch grows the buffer and the copy is retried.
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	} catch (ArrayIndexOutOfBoundsException ae) {
    		increaseBufferSize(value.length);
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	}
    	i_offset += value.length;
        flush();
    }

    public synchronized void print(String info) {
    	char[] value = info.toCharArray();
    	try {
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	} catch (ArrayIndexOutOfBoundsException ae) {
    		increaseBufferSize(value.length);
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	}
    	i_offset += value.length;
    }

    // Write out the hex value of the data
    public synchronized void write(byte [] info) {
        // Hex text is only appended, with no separator or newline, so consecutive writes run
        // together until a flush.
        char [] value = Utilities.hexToString(info).toCharArray();
    	try {
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	} catch (ArrayIndexOutOfBoundsException ae) {
    		increaseBufferSize(value.length);
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	}
    	i_offset += value.length;
    }

    public synchronized void println(Object key, String info) {
        String stringValue = null;
        char[] value = null;
        if (key != null) {
        	stringValue = key.toString() + " " + info;
        } else {
        	stringValue = "null" + " " + info;
        }
		value = stringValue.toCharArray();
    	try {
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	} catch (ArrayIndexOutOfBoundsException ae) {
    		increaseBufferSize(value.length);
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	}
    	i_offset += value.length;
        flush();
	}

	public synchronized void print(Object key, String info) {
        String stringValue = null;
        char[] value = null;
        if (key != null) {
			stringValue = key.toString() + " " + info;
        } else {
			stringValue = "null" + " " + info;
        }
		value = stringValue.toCharArray();
    	try {
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	} catch (ArrayIndexOutOfBoundsException ae) {
    		increaseBufferSize(value.length);
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	}
    	i_offset += value.length;
	}
	
	// Write out the hex value of the data
	public synchronized void write(Object key, byte [] info) {
        String stringValue = null;
        char[] value = null;
        if (key != null) {
			stringValue = key.toString() + " " + Utilities.hexToString(info);
        } else {
			stringValue = "null" + " " + Utilities.hexToString(info);
        }
		value = stringValue.toCharArray();
    	try {
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	} catch (ArrayIndexOutOfBoundsException ae) {
    		increaseBufferSize(value.length);
			System.arraycopy(value, 0, i_buffer, i_offset, value.length);
    	}
    	i_offset += value.length;
	}

	/**
	 * Only flushes; nothing is released, and since flush resets the offset the object can still be
	 * used afterwards.
	 */
	public void close() {
        flush();
    }

    // On OS/400 the buffer goes to the job log through native code,
    // elsewhere to System.out
    public synchronized void flush()
	{
    	if (c_osName.equals("OS/400"))
    		internalFlush(i_buffer, i_offset);
    	else
       System.out.println(new String(i_buffer, 0, i_offset));
    	// Resetting the offset empties the buffer but keeps its grown capacity, which never
    	// shrinks.
    	i_offset = 0;
	}

	private native void internalFlush(char[] data, int length);

	private void increaseBufferSize(int minSize) {
		// New size is the old length plus the shortfall plus 1024 spare; e.g. length 1024, offset
		// 1000, 100 chars: 100 - 24 + 1024 + 1024 = 2124.
		int newSize = minSize - (i_buffer.length - i_offset) + i_buffer.length + 1024;
		char[] newBuf = new char[newSize];
		// Copies the whole old array, although only its first i_offset chars are in use.
		System.arraycopy(i_buffer, 0, newBuf, 0, i_buffer.length);
		i_buffer = newBuf;
	}

}
