/*
 * Runnable that records the WebView's height in density-independent units in DataManager. It then
 * posts header and body data from the JavaScript native interface to the activity's URL as the
 * request body.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.BodyInfo;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.HeaderInfo;
import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewActivity;
import com.google.gson.Gson;

import org.apache.http.util.EncodingUtils;

public class BcWebViewPostTask implements Runnable {

	final BCWebViewActivity activity;
	public BcWebViewPostTask(BCWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Pixels divided by density gives dp: 1920 px at density 3.0 stores "640", and the int
		// cast drops any fraction. Run this after layout, because before measuring
		// getMeasuredHeight is 0 and "0" is stored.
		DataManager.getInstance().setWebHeight( String.valueOf( (int)(activity.mWebView.getMeasuredHeight() / metrics.density) ) );

		String header = activity.mJsNativeInterface.reqHeaderInfo();
		String body = activity.mJsNativeInterface.reqBodyInfo();

		Gson gson = new Gson();
		// Both JSON strings are parsed, turned back into text with toString, joined by "&" and
		// encoded as UTF-8 for postUrl. Gson returns null for null or empty input, and the
		// toString call would then throw.
		HeaderInfo headerInfo = gson.fromJson(header, HeaderInfo.class);
		BodyInfo bodyInfo = gson.fromJson(body, BodyInfo.class);

		activity.mWebView.postUrl(activity.mUrl, EncodingUtils.getBytes((headerInfo.toString() + "&" + bodyInfo.toString()), "UTF-8"));
	}

}
