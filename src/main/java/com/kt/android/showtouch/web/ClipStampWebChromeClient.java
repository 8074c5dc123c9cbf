/*
 * Console messages are logged, and one specific script error closes the hosting screen; alerts and
 * confirms fall through to the shared MocaWebChromeClient dialogs.
 */
package com.kt.android.showtouch.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.rcm.android.util.Log;

public class ClipStampWebChromeClient extends MocaWebChromeClient {
	private static final String TAG = ClipStampWebChromeClient.class.getSimpleName();
	/**
	 * Must be an Activity, because onConsoleMessage casts it to one to finish the screen.
	 */
	private Context mContext;
	
	public ClipStampWebChromeClient(Context context) {
		mContext = context;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		Log.d(TAG, "[ClipStampWebChromeClient][onConsoleMessage] " + cm.message() + " at "
				+ cm.sourceId() + ":" + cm.lineNumber());

		// A page whose script cannot find BKController finishes the host Activity; a non-Activity
		// context makes this cast throw ClassCastException.
		if (cm.message().contains("BKController is not defined")) {
			((Activity) mContext).finish();
		}

		// Returning false leaves WebView's own console handling in place after the log.
		return false;
	}
}
