/*
 * OK-button callback for LocationCheckAuthListener's dialog. It opens the system location settings
 * screen for a result with request code 2002 and returns false, so the Handler also runs its own
 * handleMessage.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class OpenLocationSettingsCallback implements Handler.Callback {
    final LocationCheckAuthListener listener;
	OpenLocationSettingsCallback(LocationCheckAuthListener input) {
	    listener = input;
	}
	@Override
	public boolean handleMessage(Message msg) {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        listener.loading.startActivityForResult(gpsOptionsIntent, 2002);
        return false;
    }
}
