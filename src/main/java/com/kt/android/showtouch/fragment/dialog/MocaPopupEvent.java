/*
 * Shows a full-screen translucent dialog holding a web page, with a checkbox the user can tick
 * before closing. The caller assigns mUrl before the dialog is created, because onCreate loads it
 * once, and reads isCheck after dismissal. Only the close button copies the checkbox into isCheck;
 * the back key dismisses without touching it.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.MocaWebChromeClient;

import unnamed.MocaPopupEventHandler;

public class MocaPopupEvent extends Dialog implements View.OnClickListener {

	Handler handler = new MocaPopupEventHandler(this);
	WebView webView = null;
	CheckBox checkBox = null;
	Button closeButton = null;
	Context context;

	/**
	 * Page address to load; it must be assigned before show, since onCreate reads it just once.
	 */
	public String mUrl = "";
	/**
	 * Checkbox state captured on close; it stays false if the dialog was left with the back key.
	 */
	public boolean isCheck = false;
	
	public MocaPopupEvent(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	public MocaPopupEvent(Context context, int theme) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}
	
	protected MocaPopupEvent(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup_event);

		webView = (WebView) findViewById(R.id.view);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		closeButton = (Button) findViewById(R.id.popup_close);
		closeButton.setOnClickListener(this);

		webView.setWebViewClient(new MocaWebViewClient(webView, context, handler));
		webView.setWebChromeClient(new MocaWebChromeClient());

		// Webview 셋팅을 위한 클래스를 설정한다.
		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true); // Javascript 설정
		set.setBuiltInZoomControls(true);
		set.setSupportZoom(true);
		set.setBuiltInZoomControls(true);
		// The no-cache mode applies only on API levels above 18, so older devices keep the default
		// cache behaviour.
		if(Build.VERSION.SDK_INT > 18) {
			set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		
		if(Build.VERSION.SDK_INT >= 21) {
			Func.WebViewSettingAfterLollipop(webView);
		}

		webView.loadUrl(mUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_close:
			isCheck = checkBox.isChecked();
			dismiss();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		dismiss();
	}
}
