/*
 * Holds the string key used for the beacon event reception value.
 */
package com.kt.beacon.beaconsdk;

public class EventReceptionKeys {
	
	public static final String beaconEventReceptionKey = "beaconEventReception";
}
