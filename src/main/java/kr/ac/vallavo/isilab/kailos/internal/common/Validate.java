package kr.ac.vallavo.isilab.kailos.internal.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.KailosSdk;

/**
 * Argument, permission and initialization checks. A missing permission throws only when
 * shouldThrow is set; otherwise it is logged.
 */
public final class Validate {
    private static final String TAG = Validate.class.getName();

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    public static void sdkInitialized() {
        if (!KailosSdk.isInitialized()) {
            throw new KailosException("The SDK has not been initialized, make sure to call KailosSdk.sdkInitialize() first.");
        }
    }

    public static void hasInternetPermissions(Context context, boolean shouldThrow) {
        hasPermission(context, Manifest.permission.INTERNET, shouldThrow);
    }

    public static void hasAccessWifiStatePermissions(Context context, boolean shouldThrow) {
        hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE, shouldThrow);
    }

    public static void hasChangeWifiStatePermissions(Context context, boolean shouldThrow) {
        hasPermission(context, Manifest.permission.CHANGE_WIFI_STATE, shouldThrow);
    }

    public static void hasAccessFineLocationPermissions(Context context, boolean shouldThrow) {
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, shouldThrow);
    }

    public static void hasAccessCoarseLocationPermissions(Context context, boolean shouldThrow) {
        hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION, shouldThrow);
    }

    private static void hasPermission(Context context, String permission, boolean shouldThrow) {
        notNull(context, "context");
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            String message = "No " + permission + " permission in AndroidManifest.xml.";
            if (shouldThrow) {
                throw new KailosException(message);
            }
            Log.w(TAG, message);
        }
    }
}
