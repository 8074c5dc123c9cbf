/*
 * Holds the JsResult of one JavaScript dialog from the mobile-gift WebChromeClient. When a message
 * arrives it calls confirm, which answers that dialog as accepted, then returns false.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;

import com.kt.android.showtouch.fragment.coupon.MocaCouponMobileGiftFragment.MocaMobileWebChromeClient;

public class WebChromeConfirmHandler implements Handler.Callback {
	final MocaMobileWebChromeClient clientOwner;
	private final JsResult result;
	public WebChromeConfirmHandler(
			MocaMobileWebChromeClient mocaMobileWebChromeClient, JsResult result2) {
		this.clientOwner=mocaMobileWebChromeClient;
		this.result=result2;
	}

	@Override
	public boolean handleMessage(Message msg) {
		result.confirm();
		return false;
	}
}
