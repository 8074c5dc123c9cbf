/*
 * Configures a WebView for the app's pages and intercepts its navigation. Both constructors do the
 * same setup. They register a WebAppInterface for page scripts under the name "Android", enable
 * JavaScript and zoom, and apply Func's Lollipop settings on newer systems.
 * shouldOverrideUrlLoading hands each URL to Func.parseMocaUrl. A parsed "gobrowser" command opens
 * its parameter string in an external browser, and an unparsed tel: URL opens the dialer. Load
 * errors show a bundled 404 page, and SSL errors cancel the load.
 */
package com.kt.android.showtouch.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.api.bean.MocaProtocolBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;

public class MoCaPayWebViewCilent extends WebViewClient {
	
	/**
	 * Used to start the dialer intent. In the Context constructor it is the same object as
	 * context, cast.
	 */
	private Activity 	activity;
	private Context		context;
	private WebView 	webView;
	private final String tag = "MoCaPayWebViewCilent";
	
	private MocaConstants mocaConstants;

	/**
	 * The context must be an Activity, because it is cast on the next lines. Any other Context,
	 * such as an application context, throws ClassCastException here.
	 */
	public MoCaPayWebViewCilent(WebView webView, Context context) {
		this.context = context;
		this.activity = (Activity) this.context;		
		this.webView = webView;
		
		// Page JavaScript can reach WebAppInterface methods through the global name "Android" once
		// the page loads.
		this.webView.addJavascriptInterface(new WebAppInterface(webView,context), "Android");
		
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Func.WebViewSettingAfterLollipop(this.webView);
		}
		
		// Stored but not read again by any method in this class.
		mocaConstants = MocaConstants.getInstance(context);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLightTouchEnabled(true);
		// Turns off the WebView's saving of passwords. Form data saving stays on.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(true);
	}
	
	/**
	 * Same setup as the Context constructor, but it takes the Activity directly, so no cast is
	 * needed.
	 */
	public MoCaPayWebViewCilent(WebView webview, Activity activity) {
		this.activity = activity;
		this.context = this.activity;
		this.webView = webview;
		
		this.webView.addJavascriptInterface(new WebAppInterface(webView,activity), "Android");
		
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Func.WebViewSettingAfterLollipop(this.webView);
		}
		
		mocaConstants = MocaConstants.getInstance(activity);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(true);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.d(tag, "errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
		// Replaces the failed page with the bundled asset before the default handling runs. Any
		// later URL load therefore goes to the 404 asset.
		view.loadUrl("file:///android_asset/404.html");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d(tag, "url : " + url);
		Log.d(tag, "url : " + url);
		MocaProtocolBean mocaProtocolBean = null;
		Func.parseMocaUrl(url);
		mocaProtocolBean = Func.parseMocaUrl(url);
		boolean result = false;
		// A non-null bean means Func recognised the URL as the app's own protocol. Only then are
		// its command and parameters examined; otherwise only the tel: check applies.
		if(mocaProtocolBean != null) {
			ArrayList<NameValuePair> paramList = mocaProtocolBean.getParamList();
	
			Log.d(tag, "mocaProtocolBean.getCommand() : " + mocaProtocolBean.getCommand());
			Log.d(tag, "mocaProtocolBean.getParamStr() : " + mocaProtocolBean.getParamStr());
			Log.d(tag, "mocaProtocolBean.getPhpFileName() : " + mocaProtocolBean.getPhpFileName());
	
			for(int i = 0 ; i < paramList.size(); i++) {
				Log.d(tag, "paramList key : " + paramList.get(i).getName());
				Log.d(tag, "paramList value : " + paramList.get(i).getValue());
	
				// Each matched value is kept only in a local variable inside its if block. Only
				// the logging above has any effect in this loop.
				if(paramList.get(i).getName().equals("url")) {
					String linkUrl = paramList.get(i).getValue();
				}
	
				if(paramList.get(i).getName().equals("title")) {
					String title = URLDecoder.decode(paramList.get(i).getValue());
				}
	
				if(paramList.get(i).getName().equals("package_name")) {
					String packageName = paramList.get(i).getValue();
				}
	
				if(paramList.get(i).getName().equals("class_name")) {
					String className = paramList.get(i).getValue();
				}
	
				if(paramList.get(i).getName().equals("post")) {
					String postGetFlag = paramList.get(i).getValue();
				}
	
				if(paramList.get(i).getName().equals("p_id")) {
					String postId = paramList.get(i).getValue();
				}
	
				if(paramList.get(i).getName().equals("n_id")) {
					String postContent = paramList.get(i).getValue();
				}
	
				if(paramList.get(i).getName().equals("jsonStr")) {
					String jsonStr = paramList.get(i).getValue();
				}

				if(url.contains("&post=")) {
					StringTokenizer st = new StringTokenizer(url, "&post=");
					for(int k = 0; k < st.countTokens(); k++)
						Log.d(tag, st.nextToken());
				}
			}
			// For "gobrowser", the parameter string is treated as a URL and opened in an external
			// browsable app. The WebView stays on its page. A null parameter string leaves result
			// false, so the WebView loads the original URL.
			if(mocaProtocolBean.getCommand().equals("gobrowser")) {
				if(mocaProtocolBean.getParamStr() != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mocaProtocolBean.getParamStr()));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					context.startActivity(intent);
					result = true;
				}
			}
		}
		else if(url.startsWith("tel:")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			activity.startActivity(intent);
			result = true;
		}

		return result;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler error, SslError e) {
		// Cancelling stops loading of any page whose certificate fails validation. No SSL error is
		// ever allowed to proceed.
		error.cancel();
	}
}
