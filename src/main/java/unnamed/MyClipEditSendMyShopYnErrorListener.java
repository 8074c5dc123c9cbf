package unnamed;

import android.os.Message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.rcm.android.util.Log;

/**
 * 이것은 {@code AroundMyCLiPEditFragment#sendMyShopYN(Bundle)} 메서드의 구현 중 일부입니다.
 * <p>
 * 서버 전송 작업이 실패한 경우에 수행됩니다.
 * 
 *
 */
public class MyClipEditSendMyShopYnErrorListener implements ErrorListener
{

	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param target owner fragment
	 */
	public MyClipEditSendMyShopYnErrorListener(AroundMyCLiPEditFragment target)
	{
		fragment = target;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.d("AroundMyCLiPEditFragment", "[sendMyShopYN][onErrorResponse] VolleyError " + error);
		
		// 잘못됨
		Message wrongMsg = Message.obtain();
		// 3 is the same code SendMyShopYnListener sends for a non-OK retcode, so both failures
		// look alike to the handler.
		wrongMsg.what = 3;

		fragment.refreshHandler.sendMessage(wrongMsg);
	}

}
