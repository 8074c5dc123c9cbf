package kr.ac.vallavo.isilab.kailos.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

import kr.ac.vallavo.isilab.kailos.LoggingBehavior;
import kr.ac.vallavo.isilab.kailos.internal.common.Validate;
import kr.ac.vallavo.isilab.kailos.internal.logger.Logger;

/**
 * Wi-Fi scanner. While sensing, every finished scan is handed to the listeners as a
 * List&lt;ScanResult&gt;; with isForever set a new scan starts after each result.
 */
public class WifiSensor extends Sensor {
    private static final String logTag = WifiSensor.class.getSimpleName();

    private WifiManager wifiManager;
    private BroadcastReceiver scanReceiver;

    @Override
    protected void checkPermission() {
        Validate.hasAccessWifiStatePermissions(context, true);
        Validate.hasChangeWifiStatePermissions(context, true);
    }

    @Override
    protected void initInstanceField() {
        checkPermission();
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void initSensorType() {
        this.sensorType = SensorType.WIFI;
    }

    @Override
    protected void initSensorOnOff() {
        this.sensorState = wifiManager.isWifiEnabled() ? SensorState.ON : SensorState.OFF;
        Logger.log(LoggingBehavior.SENSOR, logTag, "%s sensor has been %s", sensorType.name(), sensorState.name());
    }

    @Override
    protected boolean processOn() {
        return wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true);
    }

    @Override
    protected boolean processOff() {
        return !wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(false);
    }

    @Override
    protected boolean processStartSensing() {
        if (scanReceiver == null) {
            scanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    notifyScanResults(wifiManager.getScanResults());
                    if (flagIsForever) {
                        wifiManager.startScan();
                    }
                }
            };
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        return wifiManager.startScan();
    }

    @Override
    protected boolean processStopSensing() {
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        return true;
    }

    private void notifyScanResults(List<ScanResult> results) {
        Logger.log(LoggingBehavior.SENSOR, logTag, "scan results: " + results.size());
        for (SensorListener listener : sensorListeners) {
            listener.onReceivedData(SensorType.WIFI, results);
        }
    }
}
