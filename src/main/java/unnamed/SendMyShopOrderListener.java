package unnamed;

import android.os.Message;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class SendMyShopOrderListener implements Listener<JSONObject>
{

	final AroundMyCLiPEditFragment fragment;
	
	private final Message message;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 * @param messageToSend will resending through Handler {@link AroundMyCLiPEditFragment#refreshHandler}
	 */
	public SendMyShopOrderListener(AroundMyCLiPEditFragment target, Message messageToSend)
	{
		fragment = target;
		
		message = messageToSend;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		handleOrderResponse(response);
	}

	/**
	 * 순서 저장 응답의 결과에 따라 메시지를 핸들러에게 보냅니다.
	 * 
	 * @param response
	 */
	public void handleOrderResponse(JSONObject response)
	{
		
		// If retcode is missing, the exception is only logged and the message still goes out with
		// the what it was built with.
		try
		{
			final String retcode = response.getString("retcode");
			// 4 means the order was saved and 5 that it was rejected; 5 is also what the error
			// listener sends.
			if (retcode.equals("OK"))
			{
				// 성공
				message.what = 4;
			}
			else
			{
				// 잘못됨
				message.what = 5;
			}
		}
		catch (Exception e)
		{
			Log.e("AroundMyCLiPEditFragment", "[sendMyShopOrder][onResponse] Exception " + e);
		}

		fragment.refreshHandler.sendMessage(message);
	}

}
