/*
 * Intercepts navigation in the stamp page. URLs with the "clip" scheme and "web" host are treated
 * as commands: guide popup, close, map, fullscreen partner page, call confirmation and the
 * agreement dialog. Those URLs are never loaded, and other schemes get the default behaviour. A
 * load error raises MocaActivity.isErrorWeb and shows a bundled 404 page, and every finished page
 * sets GlobalApps.isStampBack. The map command goes to the Handler passed in, and the agreement
 * dialog reports to an internal handler built from this client.
 */
package com.kt.android.showtouch.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.ClipStampAgreephoneDialog;
import com.kt.android.showtouch.fragment.dialog.StampGuideDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.ClipStampPhoneCallListener;
import unnamed.ClipStampWebViewClientHandler;

public class ClipStampWebViewClient extends WebViewClient {
	private static final String TAG = ClipStampWebViewClient.class.getSimpleName();
	public static boolean stampLoading = false;

	public ClipStampAgreephoneDialog mDialog;
	private boolean isBackKeyClose = true;
	public Activity mActivity;
	private Handler mHandler;

	public static int STAMP_GOTO_MAP = 1;

	public ClipStampWebViewClient(Context context, Handler handler, boolean isBackKeyClose) {
		this.mActivity = (Activity) context;
		this.isBackKeyClose = isBackKeyClose;
		this.mHandler = handler;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		MocaActivity.isErrorWeb = true;
		MocaConstants.getInstance(mActivity);
		// The failing page is replaced by the packaged 404 page; the error flag is set first so
		// MocaActivity can see it.
		view.loadUrl("file:///android_asset/404.html");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Uri uri = Uri.parse(url);

		Log.d("ClipStampWebViewClient", "[shouldOverrideUrlLoading]url = " + url);

		// Stays true for every clip URL, including unknown hosts and paths, so WebView never tries
		// to load them.
		boolean result = true;
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();

		if (scheme.equals("clip")) {
			if (host.equals("web")) {
				// A contains test rather than equals, so both "/stampguidepopup" and
				// "/a/stampguidepopup" open the guide.
				if(path.contains("stampguidepopup")){
					StampGuideDialog dialog = new StampGuideDialog(mActivity);
					dialog.show();
				}else if (path.equals("/close")) {
					if (mActivity != null && isBackKeyClose) {
						mActivity.finish();
					}
				} else if (path.equals("/map")) {
					// With no handler given to the constructor, the map command is silently
					// dropped; otherwise message what 0 goes to it.
					if (mHandler != null) {
						mHandler.sendEmptyMessage(0);
					}

				} else if (path.equals("/fullscreen")) {
					String type = uri.getQueryParameter("type");

					// Only type "partner" opens a screen; any other type is ignored.
					if (type.equals("partner")) {

						String urlString = "";
						try {
							// getQueryParameter already decodes once, so this second decode
							// unwraps a doubly encoded value, e.g. "http%253A" → "http%3A" →
							// "http:". If decoding fails, urlString stays "".
							urlString = URLDecoder.decode(uri.getQueryParameter("url"), "utf-8");
						} catch (UnsupportedEncodingException e) {
							Log.e(TAG, "[shouldOverrideUrlLoading] UnsupportedEncodingException " + e);
						}

						String title = uri.getQueryParameter("title");

						Intent intent = new Intent(mActivity, MocaActivity.class);
						intent.putExtra("URL", urlString);
						intent.putExtra("TYPE", "POINT");
						intent.putExtra("TITLE", title);
						MocaConstants.getInstance(mActivity);
						intent.putExtra("FLAG", 2001);
						mActivity.startActivity(intent);
					}
				} else if (path.equals("/phonecall")) {
					String phoneNumber = uri.getQueryParameter("num");

					// A missing or empty num parameter shows no dialog; otherwise the confirm text
					// is the number followed by a Korean "call?" prompt.
					if (phoneNumber != null && !phoneNumber.equals("")) {
						String message = phoneNumber + " \n 전화하시겠습니까?";
						DialogUtil.confirm(mActivity, message, new ClipStampPhoneCallListener(this, phoneNumber));
					}
				} else if (path.equals("/agreepopup")) {
					String itemname = uri.getQueryParameter("title");
					String phoneNo = uri.getQueryParameter("phoneNo");
					mDialog = new ClipStampAgreephoneDialog(mActivity, mStampHandler, phoneNo);
					// Not cancelable, so the user must leave through the dialog's own buttons,
					// which report to mStampHandler.
					mDialog.setCancelable(false);
					mDialog.show();
				}

			}
		} else {
			// Non-clip URLs use the base WebViewClient result, which returns false so WebView
			// loads them itself.
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;

	}

	@Override
	public void onPageFinished(WebView view, String url) {

		String cookie = CookieManager.getInstance().getCookie(url);

		// Set on every finished load, including the 404 page shown after an error.
		GlobalApps.isStampBack = true;

		super.onPageFinished(view, url);

	}

	/**
	 * A field initializer, so it exists before the constructor body runs and before any agreement
	 * dialog receives it.
	 */
	private Handler mStampHandler = new ClipStampWebViewClientHandler(this);
}
