/*
 * Holds the string key used for the event notice type value.
 */
package com.kt.beacon.beaconsdk;

public class EventTypeKeys {
	
	public static final String eventNoticeTypeKey = "eventNoticeType";
}
