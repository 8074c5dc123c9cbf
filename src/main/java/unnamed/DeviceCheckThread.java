/*
 * Polls device state every 10 seconds on a background thread while Loading2 has device checks
 * enabled, and posts a code to DeviceCheckHandler when a check fails. The checks run in a fixed
 * order: roaming, then USIM, then phone number. Only the first failure in a pass is reported, and
 * checkOperator runs only when all three pass. The loop ends only when the thread is interrupted.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.kt.android.showtouch.Loading2;
import com.rcm.android.util.Log;

public class DeviceCheckThread extends Thread {
	final Loading2 loading;
	private ConnectivityManager connectivityManager = null;
	private Handler deviceCheckHandler = null;
	public DeviceCheckThread(Loading2 loading) {
		super();
		this.loading = loading;
		connectivityManager = (ConnectivityManager) loading.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Roaming starts out disallowed for every new thread. RoamingConfirmCallback sets it to
		// true when the user accepts the roaming dialog.
		Loading2.setRoamingAllowed(loading,false);
		deviceCheckHandler = new DeviceCheckHandler(loading);
	}

	@Override
	public void run() {
		Log.v(Loading2.getTag(), "[DeviceCheckThread][run]Device check start!!!");
		
		
		try{
			while(true)
			{
				if ((Loading2.isDeviceCheckEnabled(loading)))
				{
					// Once roaming is allowed, short-circuit evaluation skips isNotRoaming, so the
					// network is no longer queried.
					if ((Loading2.isRoamingAllowed(loading)) || (isNotRoaming()))
					{
						if (Loading2.checkUsim(loading))
						{
							if (Loading2.checkPhoneNo(loading))
							{
								Loading2.checkOperator(loading);
							}
							else
							{
								deviceCheckHandler.sendEmptyMessage(103);
							}
							
						}
						else{
							deviceCheckHandler.sendEmptyMessage(105);
						}
								
					}
				else
				{
					deviceCheckHandler.sendEmptyMessage(102);
				}
				
				}
				// The sleep also runs while checks are disabled. An interrupt during the sleep
				// leaves the loop through the catch below.
				sleep(10000);
			}
		
		} catch (InterruptedException e) {
			Log.d(Loading2.getTag(), "[DeviceCheckThread][run] InterruptedException "+e);
		}
	}
	
		

	  /**
	   * Reports the network as unavailable only when there is no active network and types 0 and 1
	   * (TYPE_MOBILE and TYPE_WIFI) are both neither connected nor connecting. In that case it
	   * also marks the device check as failed.
	   */
	  public boolean isNetworkAvailable() {
		  boolean rtn = true;
		  if (connectivityManager.getActiveNetworkInfo() == null
				  && !connectivityManager.getNetworkInfo(0).isConnectedOrConnecting()
				  && !connectivityManager.getNetworkInfo(1).isConnectedOrConnecting()) {
			  Loading2.setDeviceCheckFailed(loading,true) ;
			  rtn = false;
		  }
		  return rtn;
	  }
		
		private boolean isNotRoaming() {
			boolean rtn = true;
		 // Any exception, such as a null active network, is logged and leaves the result true, so
		 // having no network counts as not roaming.
		 try {
				if (connectivityManager.getActiveNetworkInfo().isRoaming()) {
					Loading2.setDeviceCheckFailed(loading,true) ;
					rtn = false;
				} 
			} catch (Exception e) {
				Log.e(Loading2.getTag(), "[checkRoaming] : Exception " + e);
			} 
		 return rtn;
		}

	// AppEndKillTask asks whether the check loop still runs.
	public boolean isRunning() {
		return isAlive();
	}
}
