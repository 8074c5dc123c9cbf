package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * 이것은 {@code AroundMyCLiPEditFragment#sendMyShopYN(Bundle)} 메서드의 구현 중 일부입니다.
 * <p>
 * 서버 전송이 성공한 경우에 수행됩니다.
 * 
 *
 */
public class SendMyShopYnListener implements Listener<JSONObject>
{

	final AroundMyCLiPEditFragment fragment;

	private final Message message;
	
	private final Bundle data;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 * @param messageToSend will resending through Handler {@link AroundMyCLiPEditFragment#refreshHandler}
	 * @param bundle data attached to the message on success
	 */
	public SendMyShopYnListener(AroundMyCLiPEditFragment target, Message messageToSend, Bundle bundle)
	{
		fragment = target;
		
		message = messageToSend;
		
		data = bundle;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		handleSaveResponse(response);
	}

	/**
	 * JSON 응답을 처리하고, 관계 있는 메시지를 대표 핸들러에게 보냅니다.
	 * 
	 * @param response
	 */
	public void handleSaveResponse(JSONObject response)
	{
		
		try
        {
            final JSONObject jobj = response;
            final String retcode = jobj.getString("retcode");
            
            if (retcode.equals("OK"))
            {
            	// The bundle is attached only on success, because code 2 reads SHOPNAME, SHOPCLIP
            	// and SHOPID from it.
            	message.setData(data);
                message.what = 2;
            }
            else
            {
            	message.what = 3;

            }
        }
		catch (Exception e)
        {
            Log.e("AroundMyCLiPEditFragment", "[sendMyShopYN][onResponse] Exception " + e);
            // A parse failure is reported as 3, the same as a non-OK retcode.
            message.what = 3;
        }

		fragment.refreshHandler.sendMessage(message);

    	// The edit flag and save button are updated after every response, whatever its result.
    	AroundMyCLiPEditFragment.setEditList(fragment, true);
		AroundMyCLiPEditFragment.setSaveButtonState(fragment, AroundMyCLiPEditFragment.isEditList(fragment));
	}

}
