/*
 * Holds two string keys used for the info and position agreement values.
 */
package com.kt.beacon.beaconsdk;

public class AgreeKeys {

	public static final String infoAgreeKey = "infoagree";
	
	public static final String positAgreeKey = "positagree";
}
