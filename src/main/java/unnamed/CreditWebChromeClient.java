/*
 * Sends page console output to the app log for the credit fragment's web view. When loading
 * reaches 100 percent, it makes the new-tab web view visible and closes the progress dialog that
 * the tab listener opened.
 */
package unnamed;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.rcm.android.util.Log;

public class CreditWebChromeClient extends WebChromeClient {
	
	final CardCreditFragment fragment;
	

	public CreditWebChromeClient(CardCreditFragment fragment) {
		this.fragment = fragment;
	}
	
	//서버측 콘솔 로그가 출력됨.
	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		Log.d(CardCreditFragment.getLogTag(), "[CreditWebChromeClient][onConsoleMessage] " + cm.message() 
		+ " at " + cm.sourceId() +":"+ cm.lineNumber());
		
		// Returning true marks the console message as handled.
		return true;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		if(progress==100){
			CardCreditFragment.getNewTabWebView(fragment).setVisibility(View.VISIBLE);
			fragment.closeProgressDialog();
		}
		
		super.onProgressChanged(view, progress);
	}
}
