/*
 * String values for toggle settings; OFF is the GPS auto check default.
 */
package com.kt.beacon.preference;

public class ToggleValues {
	public static final String ON = "On";
	public static final String OFF = "Off";
    public static  final String SERVER = "SERVER"; //서버 통신
}
