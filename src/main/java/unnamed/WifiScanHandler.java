/*
 * On any message, starts a Wi-Fi scan on the service's WifiManager and queues a second scan
 * through a new DelayedScanHandler 10000 ms, ten seconds, later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.service.O2OService;

public class WifiScanHandler extends Handler {
	
	final O2OService service;

	public WifiScanHandler(O2OService o2oService)
    {
		super();
        service = o2oService;
    }

	@Override
    public void handleMessage(Message message)
    {
		service.wifiManager.startScan();
	 
		DelayedScanHandler handler = new DelayedScanHandler(this);
		handler.sendEmptyMessageDelayed(0, 10000);
	
	
    }
}
