/*
 * Picks the beacon with the nearest signal from the shared temp list and reports it once as
 * entered. It then resets the RSSI samples of every temp entry for the next round.
 */
package unnamed;

import com.kt.beacon.GIGABeaconManager;
import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.data.DataListBeacon;
import com.kt.beacon.utils.LogBeacon;

public class NearRssiRunnable implements Runnable {
	
	final GIGABeaconManager manager;

	public NearRssiRunnable(GIGABeaconManager gigaBeaconManager) {
		manager = gigaBeaconManager;
	}

	@Override
	public void run() {
		
		
		LogBeacon.e("count scanning : " + GIGABeaconManager.getBeaconCount(manager));
		
		// A beacon count of zero or less skips everything, including the reset.
		if (GIGABeaconManager.getBeaconCount(manager) <=0){}else{
			DataBeacon rssich = DataListBeacon.getInstance(
					manager.getContext()).getNearRSSITempData(
							GIGABeaconManager.getBeaconCount(manager));
			
			if (rssich!=null){
				// The send flag makes each beacon report only once, while later rounds still reset
				// the samples.
				if (!rssich.isSend()) {
					LogBeacon.toServer("beacon Enter");
					manager.getListener().onBeaconUpdated(rssich);
					rssich.setSend(true);
				}
				// The reset runs only when a nearest beacon was found.
				for (int i = 0; i < DataListBeacon.getInstance(
						manager.getContext()).tempDatas.size(); i++) {
					DataListBeacon.getInstance(
							manager.getContext()).tempDatas
							.get(i).rssiDataReset();
				}
			}
			
		}
	}

}
