/*
 * Holds the preference file and key names used to persist the user's last position, and the
 * fallback coordinates used when no position is stored.
 */
package com.kt.android.showtouch.location;

public class LocationConstants
{
    public static final String PREFERENCE_USER_LOCATION_KEY     = "userposition";
    public static final String PREFERENCE_LATITUDE_KEY          = "latitude";
    public static final String PREFERENCE_LONGITUDE_KEY         = "longitude";
    public static final double DEFAULT_LATITUDE                 = 37.5570313;
    public static final double DEFAULT_LONGITUDE                = 126.9257227;
    /**
     * String forms of the defaults, used as preference fallbacks so that parsing a missing value
     * gives back the numeric defaults.
     */
    public static final String DEFAULT_LATITUDE_STRING          = String.valueOf(DEFAULT_LATITUDE);
    public static final String DEFAULT_LONGITUDE_STRING         = String.valueOf(DEFAULT_LONGITUDE);
}
