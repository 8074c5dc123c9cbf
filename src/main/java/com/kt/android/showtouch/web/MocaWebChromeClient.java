/*
 * Replaces WebView's JavaScript alert and confirm with MocaDialog popups, broadcasts page titles
 * inside the app, and shows a shared progress dialog while pages load. Dialog buttons are wired
 * through Handlers wrapping callbacks that receive the JsResult. canShowProgress keeps one
 * progress dialog open per load until progress reaches 100. Geolocation is granted only to origins
 * that MocaWebViewClient.isOnAppHost accepts, and the grant is not retained.
 */
package com.kt.android.showtouch.web;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import unnamed.MocaWebChromeClientAlertCallback;
import unnamed.MocaWebChromeClientCancelCallback;
import unnamed.MocaWebChromeClientConfirmCallback;
import unnamed.MocaWebChromeClientProgressHandler;

public class MocaWebChromeClient extends WebChromeClient {
	public final String TAG = MocaWebChromeClient.class.getSimpleName();

	/**
	 * True when no progress dialog is open for the current load; cleared when one opens and set
	 * again at 100.
	 */
	private boolean canShowProgress = true;

	public MocaWebChromeClient() {
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		Log.d(TAG, "[MocaWebChromeClient][onConsoleMessage]\n" + "[" + cm.message() + "]\n" + "[sourceId]["
				+ cm.sourceId() + "]\n" + "[lineNumber][" + cm.lineNumber() + "]");

		// Returning true marks the message as handled, so WebView does not log it again.
		return true;
	}

	@JavascriptInterface
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

		Context context = view.getContext();

		MocaWebChromeClientConfirmCallback confirmCallback = new MocaWebChromeClientConfirmCallback(this, result);
		MocaDialog mocaDialog = new MocaDialog(context);
		mocaDialog.setMessage(message);
		mocaDialog.setActionButton(R.string.alert_ok_btn, new Handler(confirmCallback));
		mocaDialog.show();

		// Returning true tells WebView the app owns the alert, so the script stays paused until
		// the JsResult held by the callback is resolved.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		Context context = view.getContext();

		MocaWebChromeClientAlertCallback alertCallback = new MocaWebChromeClientAlertCallback(this, result);

		MocaWebChromeClientCancelCallback cancelCallback = new MocaWebChromeClientCancelCallback(this, result);

		MocaDialog mocaDialog = new MocaDialog(context);
		mocaDialog.setMessage(message);
		mocaDialog.setActionButton(R.string.alert_ok_btn, new Handler(alertCallback));
		// OK and Cancel each wrap their own callback around the same JsResult.
		mocaDialog.setCancelButton(R.string.alert_cancel_btn, new Handler(cancelCallback));
		mocaDialog.show();

		return true;
	}

	@JavascriptInterface
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		Log.d(TAG, "타이틀 >>>>>> " + title);
		Intent intent = new Intent("CHANGE_TITLE");
		// Sends view.getTitle(), not the title argument; LocalBroadcastManager delivers it only to
		// receivers in this app.
		intent.putExtra("TITLE", view.getTitle());
		LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

	}

	@JavascriptInterface
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		MocaWebChromeClientProgressHandler handler = new MocaWebChromeClientProgressHandler(this);
		// Each progress update queues another message 30000 ms later. Earlier ones are not
		// removed, so several can be pending during one load.
		handler.sendEmptyMessageDelayed(0, 30000);
		Log.d(TAG, "[javascriptInterface][onProgressChanged] newProgress : " + newProgress);

		// For example, progress 10 opens the dialog and clears the flag, 60 does nothing, and 100
		// closes it and resets the flag. A load that never reaches 100 leaves the flag false.
		if (newProgress < 100 && canShowProgress) {

			canShowProgress = false;
			try {
				if (view.getContext() != null) {
					DialogUtil.openProgress(view.getContext());
				}
			} catch (Exception e) { 
				// If opening fails, any partly shown progress is closed; the flag stays false
				// until progress reaches 100.
				DialogUtil.closeProgress();
			}
		} else if (newProgress == 100) {
			canShowProgress = true;
			try {
				DialogUtil.closeProgress();
			} catch (Exception e) {
				Log.e(TAG, "[javascriptInterface][onProgressChanged] Exception " + e);
				DialogUtil.closeProgress();
			}
		}

		super.onProgressChanged(view, newProgress);
	}

	@JavascriptInterface
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		// The third argument false means the decision is not remembered, so the prompt recurs for
		// later requests.
		callback.invoke(origin, MocaWebViewClient.isOnAppHost(origin), false);
	}
}
