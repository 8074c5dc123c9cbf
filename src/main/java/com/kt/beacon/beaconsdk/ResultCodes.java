/*
 * Holds eight integer error codes, 1000 to 8000 in steps of 1000. The shown code gives no meaning
 * for any single code.
 */
package com.kt.beacon.beaconsdk;

public class ResultCodes {
	
	public static final int errorCode1000 = 1000;
	
	public static final int errorCode2000 = 2000;
	
	public static final int errorCode3000 = 3000;
	
	public static final int errorCode4000 = 4000;
	
	public static final int errorCode5000 = 5000;
	
	public static final int errorCode6000 = 6000;
	
	public static final int errorCode7000 = 7000;
	
	public static final int errorCode8000 = 8000;
}
