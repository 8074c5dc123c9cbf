/*
 * Groups numeric status codes as String constants, so callers must compare them with equals
 * against text values, not with ==.
 */
package com.kt.beacon.beaconsdk;

public class StatusCodes {
	
	public static final String code0 = "0";
	
	public static final String code1 = "1";
	
	public static final String code2 = "2";
	
	public static final String code4 = "4";
	/**
	 * The values fall into bands: single digits, twenties to fifties, ninety-nine, the hundreds,
	 * the two hundreds and three hundred. Nothing shown links any band to a meaning.
	 */
	public static final String code9 = "9";
	public static final String code21 = "21";
	public static final String code31 = "31";
	public static final String code50 = "50";
	public static final String code51 = "51";
	public static final String code52 = "52";
	public static final String code53 = "53";
	public static final String code54 = "54";
	public static final String code55 = "55";
	
	public static final String code99 = "99";
	
	public static final String code103 = "103";
	public static final String code104 = "104";
	public static final String code105 = "105";
	
	public static final String code200 = "200";
	public static final String code201 = "201";
	public static final String code202 = "202";
	public static final String code203 = "203";
	public static final String code204 = "204";
	
	public static final String code300 = "300";
}
