/*
 * On a failed order-save request, logs the error and sends the caller's Message to refreshHandler
 * with what set to 5. 5 is the code MyShopEditHandler uses to close the Mtic progress dialog and
 * show the save-failed toast.
 */
package unnamed;

import android.os.Message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.rcm.android.util.Log;

public class SendMyShopOrderErrorListener implements ErrorListener
{

	final AroundMyCLiPEditFragment fragment;

	private final Message message;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 * @param messageToSend will resending through Handler {@link AroundMyCLiPEditFragment#refreshHandler}
	 */
	public SendMyShopOrderErrorListener(AroundMyCLiPEditFragment target, Message messageToSend)
	{
		fragment = target;
		
		message = messageToSend;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d("AroundMyCLiPEditFragment", "[sendMyShopOrder][onErrorResponse] VolleyError " + error);
		message.what = 5;
		// The Message given to the constructor is reused here, so it must not have been sent
		// before, because a Message can be queued only once.
		fragment.refreshHandler.sendMessage(message);
	}

}
