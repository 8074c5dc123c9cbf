package kr.ac.vallavo.isilab.kailos.internal.utils;

import android.os.Build;

public class WifiUtils {

    /**
     * Returns whether the device runs SDK 18 or newer.
     */
    public static boolean isWifiScanAlwaysFunctionSupported(){
        // Checks only the running API level, not any device or setting.
        return Build.VERSION.SDK_INT >= 18;
    }

}
