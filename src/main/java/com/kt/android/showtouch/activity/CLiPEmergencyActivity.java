/*
 * Full-screen page that shows a title and loads a URL, both taken from intent extras under
 * ARGS_TITLE and ARGS_URL, in a WebView using EmergencyWebViewClient; in onStart, when
 * Func.isDeviceMarshmallow() is true and a permission check fails, it calls
 * AppPermissionUtil.killProcess.
 */
package com.kt.android.showtouch.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.base.MocaBaseActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;

import unnamed.EmergencyWebViewClient;

public class CLiPEmergencyActivity extends MocaBaseActivity {
	public static final String ARGS_TITLE = "title";
	public static final String ARGS_URL = "url";
	private TextView mTvTitle;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_emergency);

		mTvTitle = (TextView)findViewById(R.id.txt_title);
		mWebView = (WebView)findViewById(R.id.wv);

		mTvTitle.setText(getIntent().getStringExtra(ARGS_TITLE));
		mWebView.setWebViewClient(new EmergencyWebViewClient(this));
		mWebView.loadUrl(getIntent().getStringExtra(ARGS_URL));

	}

	@Override
	protected void onStart() {
		super.onStart();

		if (Func.isDeviceMarshmallow()) {
			if (!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
				AppPermissionUtil.killProcess(getApplicationContext());
			}
		}
	}
}
