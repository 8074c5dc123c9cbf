/*
 * A Handler callback that, while the service has a WifiManager, requests a Wi-Fi scan, reads the
 * current results and then posts a delayed message 0 to the service's scan handler, using the
 * service's scan delay.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.service.WifiScanService;
import com.rcm.android.util.Log;

import java.util.List;

public class WifiScanCallback implements Handler.Callback
{
    final WifiScanService service;
    
    public WifiScanCallback(WifiScanService service) {
        this.service = service;
    }
    
    @Override
    public boolean handleMessage(final Message msg) {
        // Without a WifiManager nothing is scanned and no delayed message is posted.
        if (WifiScanService.getWifiManager(service) != null) {
            Log.d(WifiScanService.getTag(), "[permission]startScan");
            WifiScanService.getWifiManager(service).startScan();
            // getScanResults returns the results held at this moment, which may come from before
            // the scan just requested, because startScan only asks for a new one.
            final List<ScanResult> scanResults = WifiScanService.getWifiManager(service).getScanResults();
            if (scanResults != null) {
                for (final ScanResult scanResult : scanResults) {}
            }
            WifiScanService.getScanHandler(service).sendEmptyMessageDelayed(0, WifiScanService.getScanDelayMillis(service));
        }
        // Returning false means the Handler also runs its own handleMessage for this message.
        return false;
    }
}
