/*
 * Callback for IApiCallbackListener that only logs what it receives under MocaWebFragment's log
 * tag: the result string, the success flag and the params array. No state is changed.
 */
package unnamed;

import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

public class WebApiCallbackListener implements IApiCallbackListener {

	final MocaWebFragment fragment;

	public WebApiCallbackListener(MocaWebFragment f) {
		fragment = f;
	}

	@Override
	public void onResult(String result, boolean success, Object... params) {
		Log.d(MocaWebFragment.getLogTag(), " >>>>>>>> IApiCallbackListener arg0 : " + result);
		Log.d(MocaWebFragment.getLogTag(), " >>>>>>>> IApiCallbackListener arg1 : " + success);
		Log.d(MocaWebFragment.getLogTag(), " >>>>>>>> IApiCallbackListener arg2 : " + params.toString());
	}

}
