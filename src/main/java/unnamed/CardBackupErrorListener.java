/*
 * Volley error callback holding a CardBackupManager; it only logs the VolleyError text under the
 * CardBackupManager tag and neither reads the manager nor sends any handler message.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.rcm.android.util.Log;

public class CardBackupErrorListener implements ErrorListener {
	
	final CardBackupManager manager;

	public CardBackupErrorListener(CardBackupManager manager) {
		this.manager = manager;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("CardBackupManager", "[onErrorResponse] VolleyError " + error.toString());
	}
}
