/*
 * Runs one more Wi-Fi scan through the outer handler's service; WifiScanHandler queues its message
 * ten seconds after its own scan.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class DelayedScanHandler extends Handler {
	
	final WifiScanHandler outer;

	  DelayedScanHandler(WifiScanHandler wifiScanHandler)
	  {
	        super();
	        outer = wifiScanHandler;
	  }

	 
	  @Override
	  public void handleMessage(Message message)
	  {
	      outer.service.wifiManager.startScan();
	  }
}
