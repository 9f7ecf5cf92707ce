package com.brarerex.jdbc;

import java.util.ArrayList;

/**
 * Internal implementation class.  This class provides for storing
 * prefetch buffers and keeps track of how many are available.
 * It is a single producer, single consumer implementation of a
 * bounded FIFO queue of buffers.
 */
public class SCPreFetchResultSetManager {

    static final String COPYRIGHT = "Copyright Sample Analytics 2006";

    private int i_maxFetchBuffers = 1;
    private ArrayList i_fetchBuffers = null;
    private SCPreFetchBufferCount i_bufferCount = new SCPreFetchBufferCount();

    /**
     * Constructs a new instance.
     * @param maxPreFetchBuffers The maximum number of buffers allowed
     * to be queued; values below 1 are treated as 1.
     */
    protected SCPreFetchResultSetManager(int maxPreFetchBuffers) {
        // At least one slot is needed; with a maximum of zero, addBuffer would wait forever
        // because the count could never fall below it.
        if (maxPreFetchBuffers < 1) {
            maxPreFetchBuffers = 1;
        }
        i_maxFetchBuffers = maxPreFetchBuffers;
        i_fetchBuffers = new ArrayList(i_maxFetchBuffers);
    }

    /**
     * This is used when the buffer is unable to be completed
     * due to an error.
     */
    protected void setExceptionFlag () {
        // A buffer with no data marks a failed fetch. addBuffer queues a marker for it, so a
        // waiting consumer wakes and receives null.
        SCResultSetDataBuffer exceptionBuffer = new SCResultSetDataBuffer(null, -1);
        addBuffer(exceptionBuffer);
    }

    /**
     * Add a buffer to the queue. This call will be blocked if the
     * maximum has been reached. When space becomes available,
     * the buffer will be added.
     * @param dataBuffer Buffer that the data is in.
     */
    protected void addBuffer(SCResultSetDataBuffer dataBuffer) {
        // The counter object is the single lock and wait set for both sides; the list is not
        // synchronized itself and is touched only while holding this lock.
        synchronized (i_bufferCount) {
            boolean loop = true;
            boolean interruptedException = false;
            while (loop) {
                // Waits in a loop, so a wakeup without free space waits again. An interrupt does
                // not end the wait; the buffer is only dropped once space exists.
                if (i_bufferCount.value() == i_maxFetchBuffers) {
                    try {
                        i_bufferCount.wait();
                    }
                    catch (InterruptedException ie) {
                        // Once interrupted, the buffer is dropped.
                        interruptedException = true;
                    }
                }
                else {
                    loop = false;
                }
            }
            if (interruptedException == false) {
                // If the buffer holds no data, an exception occured
                // and we just want to strand an Integer obj in the
                // fetch buffer that is only used to get us out of getNextBuffer.
                // Otherwise add the dataBuffer to the queue.
                if (dataBuffer.getDataBuffer() != null) {
                    i_fetchBuffers.add(dataBuffer);
                }
                else {
                    i_fetchBuffers.add(new Integer(200));
                }
                i_bufferCount.increment();
                // notifyAll wakes a consumer blocked on an empty queue.
                i_bufferCount.notifyAll();
            }
        }
    }

    /**
     * Returns the next buffer in the queue, blocking until one is available.
     * Returns null if the queued entry marks an exception or the wait
     * was interrupted.
     */
    protected SCResultSetDataBuffer getNextBuffer() {

        SCResultSetDataBuffer nextBuffer = null;
        synchronized (i_bufferCount) {
            boolean loop = true;
            boolean interruptedException = false;
            while (loop) {
                if (i_bufferCount.value() == 0) {
                    try {
                        i_bufferCount.wait();
                    }
                    catch (InterruptedException ie) {
                        // Once interrupted, nothing is taken from the queue.
                        interruptedException = true;
                    }
                }
                else {
                    loop = false;
                }
            }
            if (interruptedException == false) {
                // Oldest entry first. An Integer marker yields null to the caller but still frees
                // its slot.
                Object nextBufferObject = i_fetchBuffers.remove(0);
                if (!(nextBufferObject instanceof Integer)) {
                    // The buffer is not an interger so it should be a resultSetDataBuffer
                    nextBuffer = (SCResultSetDataBuffer)nextBufferObject;
                }

                i_bufferCount.decrement();
                i_bufferCount.notifyAll();
            }
        }
        return nextBuffer;
    }

    /**
     * Its methods are not synchronized; callers must hold this object's lock.
     */
    class SCPreFetchBufferCount {

        private int i_count = 0;

        SCPreFetchBufferCount() {
            i_count = 0;
        }
        int value() {
            return i_count;
        }
        void decrement() {
            --i_count;
        }
        void increment() {
            ++i_count;
        }
    }
}
