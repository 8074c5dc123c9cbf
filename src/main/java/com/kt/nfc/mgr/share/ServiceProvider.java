/*
 * Static shared state: a lock object, a mutable return code and a constant code.
 */
package com.kt.nfc.mgr.share;

public class ServiceProvider {
	public static Object returnLock = new Object();

	public static Integer returnCode = new Integer( -9999 );

	public static final Integer RETURN_CODE_UNKNOWN = 20100204;
}
