package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delayed second wifi scan for WifiScanHandler. The message content is ignored.
 */
class DelayedScanHandler extends Handler {
	
	final WifiScanHandler outer;

	  DelayedScanHandler(WifiScanHandler wifiscanhandler)
	  {
	        super();
	        outer = wifiscanhandler;
	  }

	 
	  @Override
	  public void handleMessage(Message message)
	  {
	      outer.service.wifiManager.startScan();
	  }
}
