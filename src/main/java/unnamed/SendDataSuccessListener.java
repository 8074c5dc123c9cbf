/*
 * Success callback for a sendData request. The raw response, cast to String, is logged and may be
 * rewritten. It is then sent to the manager's handler under JSON_STR, after which any progress
 * dialog is closed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * Volley Request Listener인 onResponse(Object)
 */
public class SendDataSuccessListener implements Listener
{
	final MocaVolleyManager manager;
	
	public  SendDataSuccessListener(final MocaVolleyManager _manager) {
		this.manager = _manager;
	}
	
	@Override
	public void onResponse(Object response) {
		// The cast expects the request to deliver a String; any other type throws
		// ClassCastException.
		handleResponse((String) response);
	}
	
	public void handleResponse( String json_str ) {
		Message  sendMsg = new Message();
		Bundle data     = new Bundle();
		
		Log.d(MocaVolleyManager.getTag(), "[sendData][onResponse] response : " + json_str); //$NON-NLS-1$
		// Every "walleta" is replaced with "app_nw", but only in responses that contain
		// "JoinAuthCom.php"; all other responses pass through unchanged.
		if( json_str.contains( "JoinAuthCom.php" ) ) { //$NON-NLS-1$
			json_str = json_str.replace( "walleta", "app_nw" ); //$NON-NLS-1$//$NON-NLS-2$
		}
		data.putString("JSON_STR", json_str); //$NON-NLS-1$
		sendMsg.setData(data);
		// The message keeps what at 0, so receivers read the response from getData() under
		// JSON_STR.
		MocaVolleyManager.getHandler(manager).sendMessage(sendMsg); /* Handler으로 전송 */
		if( MocaVolleyManager.isNeedProgress(manager) ) {
			DialogUtil.closeProgress();
		}
	}
}
