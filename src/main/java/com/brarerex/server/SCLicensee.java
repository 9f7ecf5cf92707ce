package com.brarerex.server;

import com.brarerex.Trace;

import java.rmi.server.UID;

/**
 * Implemented by connection objects passed to SCLicenseManager. getHandle must return the same UID
 * for license and unLicense, because that handle is the key for the held license.
 */
public interface SCLicensee {
	
static final String COPYRIGHT = "Copyright ShowCase Corp. 1998";


	/**
	 * Returns the application name
	 * @returns java.lang.String
	 *
	 */
	public java.lang.String getAppName();
	/**
	 * Returns the user name of the user seeking a license
	 * @returns java.lang.String
	 *
	 */
	public java.lang.String getUser();

	/**
	 * Returns the unique handle for this instance
	 * @returns java.rmi.server.UID
	 *
	 */
	public UID getHandle();

	/**
	 * Returns a reference to the trace utility
	 * @returns Trace
	 *
	 */
	public Trace getTrace();

	/**
	 * Determines if specified level of tracing is active
	 * @param String Category
	 * @param long Level
	 * @param String Name filter value for trace
	 * @returns boolean
	 *
	 */
	public boolean isTraceLevelEnabled(String category, long level, String target);

	/**
	 * Determines if license was successfully acquired
	 */
	public boolean isLicenseAcquired();

	/**
	 * Tells client license holder whether or not the license was acquired.
	 */
	public void setLicenseAcquired(boolean success);

}
