package com.brarerex.server;

import com.brarerex.Global;

/**
 * SCLicenseData class that will maintain license data for a particular instance 
 * of a application defined by the unique combination of machine + application. 
 */

public class SCLicenseData
{
	/**
	 * volatile makes each write visible to other threads, but it does not make read-modify-write
	 * updates of these counters atomic.
	 */
	volatile int maxUsage;
	volatile int currUsage;
	volatile int thresholdCnt;
	volatile boolean allowConnect;
	volatile boolean unlimitedLic;
	volatile String appName;
	
	/**
	 * Starts with no usage, connections allowed and a limited license.
	 */
	SCLicenseData(String p_appName) {
		Global.trace.println("LICENSE", 1L,null,"SCLicenseData() object creation for appName:" + p_appName); //$NON-NLS-1$
		appName = p_appName;
		maxUsage = 0;
		currUsage = 0;
		thresholdCnt = 0;
		allowConnect = true;
		unlimitedLic = false;
	}
}
