/*
 * String codes stored for event settings: enter, leave, or both.
 */
package com.kt.beacon.preference;

public class EventTypes {
    public static final String ENTER = "1";
    public static final String LEAVE = "2";
    public static final String BOTH  = "3";
}
