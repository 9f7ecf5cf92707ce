package com.brarerex.custom;

/**
 * Constants of the ODBC portable customizer; it names no member of its own.
 */
public interface ODBCConstants {
}
