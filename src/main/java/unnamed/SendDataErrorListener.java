/*
 * Error callback for a sendData request. It logs the error, sends an empty message with what 888
 * to the manager's handler and, when the manager needs a progress dialog, closes it.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * Volley Request Listener인 onErrorResponse(VolleyError)
 */
public class SendDataErrorListener implements ErrorListener
{
	final MocaVolleyManager manager;
	
	public SendDataErrorListener(final MocaVolleyManager _manager) {
		this.manager = _manager;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d(MocaVolleyManager.getTag(), "[sendData][onErrorResponse] Message [" + error.getMessage() + "], [" + error + "]"); //$NON-NLS-1$
		// Only the code 888 reaches the handler; the VolleyError itself is not passed on.
		MocaVolleyManager.getHandler(manager).sendEmptyMessage(888);
		if( MocaVolleyManager.isNeedProgress(manager) ) {
			DialogUtil.closeProgress();
		}
	}
}
