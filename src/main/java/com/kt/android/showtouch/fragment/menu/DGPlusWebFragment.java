/*
 * Shows the page at the URL argument in a WebView and handles the back key through
 * IAction.IActionBack. onCreate reads URL and PARAM from the arguments. onCreateView inflates the
 * layout, configures the WebView in setupWebView and loads the URL by POST with no body. goBack
 * moves back through the WebView history unless the current page is the local 404 asset. When it
 * cannot go back, it finishes the activity.
 */
package com.kt.android.showtouch.fragment.menu;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.Log;

import unnamed.DGPlusWebViewClient;

public class DGPlusWebFragment extends Fragment implements IAction.IActionBack {
	private WebView webView;
	private String url, param;
	public final String TAG = getClass().getSimpleName();

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		Bundle bundle = getArguments();
		if(bundle != null){
			// A missing key reads as "". url stays null only when no bundle was set.
			url = bundle.getString("URL","");
			param = bundle.getString("PARAM","");
		}else{
			Log.d(TAG, "[onCreate] Bundle is NULL");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		// A new view and WebView are built on each call, and the webView field points at the most
		// recent one.
		View view = inflater.inflate(R.layout.fragment_menu_common, container, false);
		webView = (WebView) view.findViewById(R.id.wv);
		setupWebView(webView);
		
		Log.d(TAG, "load url : "+url);

		byte[] postData = null;
		if(param != null) {
			postData = param.getBytes();
		}
		// 파라미터는 POST 본문으로 보내지 않는다
	    webView.postUrl(url, null);
		
		return view;
	}

	/**
	 * Attaches the chrome and page clients, hides the scroll bars, turns on JavaScript, DOM
	 * storage and script-opened windows, and then applies the settings that depend on the API
	 * level.
	 */
	@SuppressWarnings("deprecation")
	private void setupWebView(WebView webView){
		WebChromeClient wcc = new MocaWebChromeClient();

		webView.setWebChromeClient(wcc);
		// The page client is given this fragment as its first argument.
		webView.setWebViewClient(new DGPlusWebViewClient(this, null));
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalFadingEdgeEnabled(false);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		// These two file-URL settings were added in API 16, so older devices skip them.
		if(Build.VERSION.SDK_INT >= 16){
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}

		// Caching is turned off only from API 19 (greater than 18) upward.
		if(Build.VERSION.SDK_INT > 18){
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		
		// For API 21 and above, Func applies further WebView settings.
		if(Build.VERSION.SDK_INT >= 21){
			Func.WebViewSettingAfterLollipop(webView);
        }
	}

	@Override
	public void goBack() {
		Activity activity = getActivity();

		if (webView == null) {
			if (activity != null)
				activity.finish();
		} else {
			if (webView.canGoBack()) {
				String curUrl = webView.getUrl();
				MocaConstants.getInstance(getActivity());
				if (!curUrl.equals("file:///android_asset/404.html")) {
					webView.goBack();
					return;
				}
			} 
			if (activity != null)
				activity.finish();
		}
	}
}
