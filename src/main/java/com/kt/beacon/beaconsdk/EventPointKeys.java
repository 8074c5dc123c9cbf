/*
 * Holds the string key used for the event notice point value.
 */
package com.kt.beacon.beaconsdk;

public class EventPointKeys {
	
	public static final String eventNoticePointKey = "eventNoticePoint";
}
