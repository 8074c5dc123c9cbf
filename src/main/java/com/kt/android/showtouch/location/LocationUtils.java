/*
 * Location helpers built on the Android LocationManager: they check whether a provider is on,
 * fetch a current fix, and persist the last position in preferences as text. getLocation delivers
 * its result only through the listener, either at once from a recent cached fix or later from a
 * single update request. Its return value only says whether a request could be made. Saved
 * coordinates are read back, falling back to the LocationConstants defaults when nothing is
 * stored.
 */
package com.kt.android.showtouch.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

import com.rcm.android.util.Preparence;

import unnamed.LocationUpdateListener;

public final class LocationUtils
{
    
    /**
     * Get a location manager
     * 
     * @param aContext
     * @return
     */
    public static LocationManager getLoacationManager(Context aContext)
    {
        return (LocationManager) aContext.getSystemService(Context.LOCATION_SERVICE);
    }
    
    /**
     * Check enable location service
     * 
     * @param aContext
     * @return boolean, enable : true, other : false
     */
    public static boolean checkLocationService(Context aContext)
    {
        return checkLocationService(getLoacationManager(aContext));
    }
    
    /**
     * Check enable location service
     * 
     * @param aLocationManager
     * @return boolean, enable : true, other : false
     */
    public static boolean checkLocationService(LocationManager aLocationManager)
    {
        boolean lIsGpsEnabled = aLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        
        boolean lIsNetworkEnabled = aLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        
        // True if either GPS or network is enabled, so a device with only network location on
        // still passes.
        return (lIsGpsEnabled || lIsNetworkEnabled);
    }
    
    /**
     * Get a current location
     * 
     * @param aLocationManager
     * @param aListener
     * @return
     */
    public static boolean getLocation(LocationManager aLocationManager, LocationChangedListener aListener)
    {
        boolean result = false;
        Criteria lCriteria = null;
        String lProvider = null;
        Location lLocation = null;
        
        // A null manager or listener returns false and the listener is never called.
        if (aLocationManager != null && aListener != null)
        {
            lCriteria = new Criteria();
            lCriteria.setAccuracy(Criteria.ACCURACY_FINE);
            lCriteria.setPowerRequirement(Criteria.POWER_HIGH);
            lCriteria.setAltitudeRequired(false);
            lCriteria.setBearingRequired(false);
            lCriteria.setSpeedRequired(false);
            lCriteria.setCostAllowed(true);
            
            // With enabledOnly true, only enabled providers are considered, so null means no
            // enabled provider matched the fine-accuracy criteria.
            lProvider = aLocationManager.getBestProvider(lCriteria, true);
            
            /* if not available, try obtaining any other LocationProviders */
            if(lProvider == null)
            {
                // The fallback prefers network over GPS; with neither enabled it returns false
                // without calling the listener.
                if(aLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) lProvider = LocationManager.NETWORK_PROVIDER;
                else if(aLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) lProvider = LocationManager.GPS_PROVIDER;
                else return result;
            }
            
            if (lProvider != null)
            {
                lLocation = aLocationManager.getLastKnownLocation(lProvider);
                
                // A cached fix counts as fresh for five minutes (60*1000*5 = 300000 ms): a fix
                // taken 4 minutes ago goes straight to the listener, while one taken 6 minutes ago
                // triggers requestSingleUpdate. Passing a null looper there makes the update
                // arrive on the calling thread's looper, so that thread needs one.
                if (lLocation != null && lLocation.getTime() + (60 * 1000 * 5) >= System.currentTimeMillis())
                {
                    aListener.onLocationChanged(lLocation);
                }
                else
                {
                    aLocationManager.requestSingleUpdate(lProvider, new LocationUpdateListener(aListener), null);
                }
                
            }
            
            // True means a location was delivered or requested; a requested update arrives later
            // through the listener.
            result = true;
        }
        
        return result;
    }
    
    /**
     * Save the last location
     * 
     * @param aContext
     * @param aLatlng
     */
    public static void savePreparenceLocation(Context aContext, Pair<Double, Double> aLatlng)
    {
        Preparence lPrefs = new Preparence(aContext, LocationConstants.PREFERENCE_USER_LOCATION_KEY, 0);
        
        // Stored as text, so 37.5 is saved as "37.5"; the empty-string prefix leaves the value
        // unchanged.
        lPrefs.putPrefrenceData(LocationConstants.PREFERENCE_LATITUDE_KEY, "" + String.valueOf(aLatlng.first));
        lPrefs.putPrefrenceData(LocationConstants.PREFERENCE_LONGITUDE_KEY, "" + String.valueOf(aLatlng.second));
        
    }
    
    /**
     * Load the last location
     * 
     * @param aContext
     */
    public static Pair<Double, Double> loadPreparenceLocation(Context aContext)
    {
        Pair<Double, Double> lOutLatlng = null;
        double lLatitude = 0.0;
        double lLongitude = 0.0;
        String lLatitudeString = "";
        String lLongitudeString = "";
        
        Preparence lPrefs = new Preparence(aContext, LocationConstants.PREFERENCE_USER_LOCATION_KEY, 0);
        
        lLatitudeString = lPrefs.getPrefrenceData(LocationConstants.PREFERENCE_LATITUDE_KEY, LocationConstants.DEFAULT_LATITUDE_STRING);
        lLongitudeString = lPrefs.getPrefrenceData(LocationConstants.PREFERENCE_LONGITUDE_KEY, LocationConstants.DEFAULT_LONGITUDE_STRING);
        
        // parseDouble throws NumberFormatException if a stored value is not numeric; with nothing
        // stored, the defaults parse to 37.5570313 and 126.9257227.
        lLatitude = Double.parseDouble(lLatitudeString);
        lLongitude = Double.parseDouble(lLongitudeString);
        
        lOutLatlng = new Pair<Double, Double>(lLatitude, lLongitude);
        
        return lOutLatlng;
    }
    
    /**
     * Location changed callback
     */
    public interface LocationChangedListener
    {
        /**
         * Get a location changed.
         *
         * @param aLocation
         */
        public void onLocationChanged(Location aLocation);
    }
    
}
