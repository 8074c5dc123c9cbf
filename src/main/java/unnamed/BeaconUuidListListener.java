/*
 * On a code 1 UUID-list response, replaces the shared pending beacon list with the response's
 * UUIDs and saves that list to preferences; on code 2 it logs and loads the list again.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.BeaconState;
import com.kt.beacon.network.data.UuidItem;
import com.kt.beacon.network.data.UuidList;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.ServerRequester;

public class BeaconUuidListListener implements ResultListener{

	@Override
	public void onResult2(Context context, int returnCode, BaseRequest request) {
		if (returnCode == 1) {
			UuidList data = (UuidList)request.getResult();
			// Clearing first makes this a replacement, not a merge, so an empty response leaves
			// the list empty and saves it empty.
			BeaconState.pendingBeacons.clear();
			for(int i=0;i< data.getUuidList().size(); i++){
				BeaconState.pendingBeacons.add(data.getUuidList().get(i).getUuid());
			}
			Preference.setSettings_beacon_uuid_list(context, BeaconState.pendingBeacons);
		} else if (returnCode == 2) {
			LogBeacon.toDevice("SERVER_FAIL : 2");
			// The reload is issued straight from the failure path, so each code 2 starts another
			// load.
			ServerRequester.loadBeaconUuidList(context);
		}
	}

}
