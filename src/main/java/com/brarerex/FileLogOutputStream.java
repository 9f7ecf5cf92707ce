package com.brarerex;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Sends log text to a file or a PrintStream through one PrintWriter. Every write method is
 * synchronized, so text from one call is never interleaved with another thread's call.
 */
public class FileLogOutputStream implements LogOutput {
	// The output stream used to write to the file
    private PrintWriter i_writer;
    // If set to true then the writer wraps System.out and does not get closed.
    private boolean i_systemOut = false;
    // If set to true then messages are flushed after each write
    private boolean i_autoFlush = true; // If not told otherwise always autoFlush

    static final String COPYRIGHT = "Copyright Example Soft Corp. 1999, 2000";

    // This constructor prints to System.out.
    public FileLogOutputStream() {
        // PrintWriter autoflush only covers println. print and write therefore flush themselves
        // through i_autoFlush.
        i_writer = new PrintWriter(System.out, true);
        i_systemOut = true;
    }

    public FileLogOutputStream(String fileName, boolean autoFlush) {        
		try {
			// The file is opened in append mode, so earlier log content is kept. Text is encoded
			// as UTF-8 whatever the platform default is.
			i_writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName, true), "UTF-8"), autoFlush);
		} catch (IOException ioe) {
			// Report the problem on System.out because the log file
			// could not be opened.
			System.out.println("Failure creating log file: " + ioe.getMessage());
			// The IOException becomes an unchecked exception so callers need not declare it. Its
			// message only reaches System.out.
			throw new RuntimeException("Could not create log file");
		}
        i_autoFlush = autoFlush;
    }

    public FileLogOutputStream(PrintStream printStream) {
    	// printStream must not be null, because equals is called on it.
    	if (printStream.equals(System.out))
    		i_systemOut = true;
        i_writer = new PrintWriter(printStream, true);
    }

    public synchronized void println(String info) {
        i_writer.println(info);
    }

    public synchronized void print(String info) {
        i_writer.print(info);
        if (i_autoFlush) flush();
    }

    // Write out the hex value of the data
    public synchronized void write(byte [] info) {
        i_writer.write(Utilities.hexToString(info));
        if (i_autoFlush) flush();
    }

    public synchronized void println(Object key, String info) {
        String value = null;
        if (key != null) {
        	value = key.toString() + " " + info;
        } else {
        	value = "null" + " " + info;
        }
		i_writer.println(value);
	}

	public synchronized void print(Object key, String info) {
        String value = null;
        if (key != null) {
			value = key.toString() + " " + info;
        } else {
			value = "null" + " " + info;
        }
		i_writer.print(value);
        if (i_autoFlush) flush();
	}
	
	// Write out the hex value of the data
	public synchronized void write(Object key, byte [] info) {
        String value = null;
        if (key != null) {
			value = key.toString() + " " + Utilities.hexToString(info);
        } else {
			value = "null" + " " + Utilities.hexToString(info);
        }
		i_writer.write(value);
        if (i_autoFlush) flush();
	}

	/**
	 * Flush first so buffered text is written even when System.out is left open.
	 */
	public void close() {
        flush();

		// Only close the stream if this is not System.out
		if (!i_systemOut) i_writer.close();
	}

    // Flush the contents of the buffer stream
    public void flush() {
        i_writer.flush();
    }
}
