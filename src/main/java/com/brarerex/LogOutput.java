/*
 * Declares the trace sink that Log4jLogger implements: text or byte output, each with or without a
 * key object, plus close and flush.
 */
package com.brarerex;

public interface LogOutput
{
    static final String COPYRIGHT =
        "Copyright Northwind Ltd. 1999";

    public abstract void println(String s);
    public abstract void print(String s);
    public abstract void write(byte data[]);

    public abstract void println(Object key, String s);
    public abstract void print(Object key, String s);
    public abstract void write(Object key, byte data[]);

    public abstract void close();
    public abstract void flush();
}
