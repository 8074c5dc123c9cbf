package unnamed;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchCardCreditFragment;
import com.rcm.android.util.Log;

public class SearchCardCreditWebChromeClient extends WebChromeClient
{
	final MocaNewSearchCardCreditFragment fragment;
	public SearchCardCreditWebChromeClient(MocaNewSearchCardCreditFragment argFragment)
	{
		super();
		fragment = argFragment;
	}
	@Override
	public boolean onConsoleMessage(ConsoleMessage cm)
	{
		Log.d(MocaNewSearchCardCreditFragment.getLogTag(), "[MocaMobileWebChromeClient][onConsoleMessage] " +
				cm.message() + ((" at " + cm.sourceId()) + ":") + cm.lineNumber());
		// Returning true marks the console message as handled once it has been logged.
		return true;
	}
	@Override
	public void onProgressChanged(WebView webview, int newProgress)
	{
		// The fragment's WebView is shown and the dialog closed only when progress reaches exactly
		// 100.
		if(newProgress == 100)
		{
			MocaNewSearchCardCreditFragment.getWebView(fragment).setVisibility(View.VISIBLE);
			fragment.closeProgressDialog();
		}
		super.onProgressChanged(webview, newProgress);
	}
}
