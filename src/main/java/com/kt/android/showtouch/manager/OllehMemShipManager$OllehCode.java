/*
 * Declares four one-letter String constants that other code can compare values against by name.
 */
package com.kt.android.showtouch.manager;

public interface OllehMemShipManager$OllehCode {

	public final static String IN_USE = "A";
	public final static String STOP = "S";
	public final static String CANCELLATION = "C";
	public final static String TERMINATION = "D";

}
