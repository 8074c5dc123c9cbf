/*
 * When the auth popup reports completion, builds form pairs from the client's member id, the
 * protocol bean's parameters and the customer id, and passes them to the client through
 * addUserRegParams. It then posts the client's post parameter to URL_MEMB_AGREE in the WebView
 * given to the constructor. The client is reached only through MocaWebViewClient's static
 * accessors, with this_ as the argument.
 */
package unnamed;

import android.webkit.WebView;

import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AuthPopupListener implements
			JoinFragmentManager.OnAuthPopupCompleteListener {
	final MocaWebViewClient this_;
	private final WebView webView;
		public AuthPopupListener(MocaWebViewClient aThis, WebView aWebView) {
			this_ = aThis;
			webView = aWebView;
		}

		@Override
		public void onAuthPopupComplete() {
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			
			// memb_id is added only when the client has a member id, so it can be absent from the
			// post.
			if(MocaWebViewClient.getMembId(this_) != null) pairs.add(new BasicNameValuePair("memb_id", MocaWebViewClient.getMembId(this_)));
			
			if(MocaWebViewClient.getProtocolBean(this_).getParamList()!=null){
				for (NameValuePair param : MocaWebViewClient.getProtocolBean(this_).getParamList()) {
					// The parameter named url is left out; every other name and value is copied in
					// the bean's order.
					if (!param.getName().equals("url")) {
						pairs.add(new BasicNameValuePair(param.getName(), param.getValue()));
					}
				}
			}
			
			// The same CUST_ID, passed through AES256Cipher.getAesMsg, is sent as both user_id and
			// cust_id, with user_type alongside; all three are skipped when CUST_ID is null.
			if(MocaWebViewClient.getAppConstants(this_).CUST_ID != null){
				pairs.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(MocaWebViewClient.getAppConstants(this_).CUST_ID)));
				pairs.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(MocaWebViewClient.getAppConstants(this_).CUST_ID)));
				pairs.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(MocaWebViewClient.getContext(this_))));
			}
			MocaWebViewClient.addUserRegParams(this_, pairs);
			
			// The body is read back through getPostParameter, so pairs reaches the request
			// only via addUserRegParams above. Keep that call first.
			webView.postUrl(MocaNetworkConstants.Url.URL_MEMB_AGREE, MocaWebViewClient.getPostParameter(this_));
		}
	}
