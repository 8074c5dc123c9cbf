/*
 * Enum mapping each web screen key to a URL, read from Define when the enum is initialized. getURL
 * returns that URL only when it is asked with its own key.
 */
package unnamed;

import com.ixdedor.mobilecard.hce.common.Define;

public enum ServiceUrlMode {
	PAY_MODE("pay", Define.getData("PAY_URL")), 
	MANAGE_MODE("manage", Define.getData("MANAGE_URL")),
	REGISTER_MODE("register", Define.getData("REGISTER_URL")), 
	REFUND_MODE("refund", Define.getData("CANCEL_URL"));
	
	private String mRequestWebView = "";
	private String mUrl = "";
	private String mID;
	
	ServiceUrlMode(String value, String url) {
		mRequestWebView = value;
		mUrl = url;
	}
	
	public String getURL(String value) {
		// The comparison ignores case, so "PAY" matches PAY_MODE. A key that does not match
		// returns "", and a null key throws NullPointerException.
		if (value.equalsIgnoreCase(mRequestWebView)) {
			return mUrl;
		}
		return "";
	}
}
