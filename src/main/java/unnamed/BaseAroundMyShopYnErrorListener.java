package unnamed;

import android.os.Message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;
import com.rcm.android.util.Log;

public class BaseAroundMyShopYnErrorListener implements ErrorListener {

final BaseAroundFragment fragment;

	public BaseAroundMyShopYnErrorListener(BaseAroundFragment baseAroundFragment) {
		fragment = baseAroundFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
		Log.d(BaseAroundFragment.getClassTag(), "[sendMyShopYN][onErrorResponse] VolleyError " + error);
		
		// A fresh message is used here because the caller's message is not available. What 3 takes
		// the failure toast path.
		Message m1 = Message.obtain();
		m1.what = 3;
		fragment.loadHandler.sendMessage(m1);	
	}

}
