/*
 * Hosts a resizable WebView popup whose page talks to the app through the DRApp bridge and returns
 * a key=value; result string to the caller. onCreate checks the network and the stored token, then
 * reads the GO_URL, PARAM_DATA, SCROLL_LOCK and window size extras. It wires the buttons, touch
 * handling, chrome client and page client, sets the token cookie for receipt domains, and starts
 * PopupTypeCReloadRunnable on a new thread once goUrl is final. Failures open DialogActivity with
 * request code 200 instead of loading a page. onActivityResult answers pending JavaScript dialogs
 * and closes the popup when a child screen returns FINISHD_YN Y or 1.
 */
package com.fendaro.ktclip.ui.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dhinosys.receiptlinklib.DRInterfaceService;
import com.fendaro.ktclip.DRPreferences;
import com.fendaro.ktclip.R;
import com.fendaro.ktclip.common.BaseActivity;
import com.fendaro.ktclip.common.ComUtils;

import java.io.InputStream;

import unnamed.PopupTypeCCancelClickListener;
import unnamed.PopupTypeCResultClickListener;
import unnamed.PopupTypeCMoveTouchListener;
import unnamed.PopupTypeCFocusTouchListener;
import unnamed.PopupTypeCChromeClient;
import unnamed.DialogWebViewClient;
import unnamed.PopupTypeCReloadRunnable;

/**
 * WebView 팝업 다이얼로그
 *
 */
@SuppressLint ( {"NewApi", "SetJavaScriptEnabled" }) 
public class PopupWebDialogTypeC extends BaseActivity { 
	private ProgressDialog progressDialog = null;
	private FrameLayout bodyPanel = null;
	private DRInterfaceService interfaceService = null;
	private Context appContext;
	private DRPreferences prefs;
	private String token = "";
	private String goUrl = ""; //Loading URL (GET)
	private String paramData = ""; //Loading URL의 파라미터값
	private String scrollLock = "N"; //팝업의 Scroll 잠금 (Y, N)
	// Package-private so the bridge can attach RESULT_DATA to it and pass it to setResult.
	Intent intent = null;
	
	private Button cancelButton = null;
	private Button confirmButton = null;
	// Holds pairs written as key=value; by the bridge, returned to the caller on confirm.
	String resultData = "";
    
	private WebView webView = null;
	private Boolean pendingFlag = false;

	public ComUtils _cUtil;
	public WindowManager.LayoutParams lp = null;
	public float lpVal = 0;
	InputStream inputStream = null;

	// These static accessors let helper classes outside this type read the private URL and
	// WebView.
	public static String getGoUrl(PopupWebDialogTypeC popup) {
		return popup.goUrl;
	}

	public static WebView getWebView(PopupWebDialogTypeC popup) {
		return popup.webView;
	}

	@Override
	public void onCreate(Bundle saveInstanceState) {

		appContext = getApplicationContext();
		intent = getIntent();

		super.onCreate(saveInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_diag_popup_type_c);

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		//No Cache
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// From API 15 the text zoom is pinned at 100% so system font scaling does not resize the
		// page. Older levels only raise the render priority.
		if (Build.VERSION.SDK_INT > 14) {
			webView.getSettings().setTextZoom(100);
		} else {
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		}

		//네트워크 상태확인
		boolean networkCheck = ComUtils.isNetworkCheck(appContext);
		// When offline, only the bundled error page is shown, and no buttons, bridge or clients
		// are wired.
		if (networkCheck == false) {
			try {
				webView.loadUrl("file:///android_asset/dr_err_404.html");
			} catch (Exception e) {}
		} else {
			prefs = new DRPreferences(getApplicationContext());
			token = prefs.getTokenValue();
			// An empty token stops setup here. The error dialog is sent FINISHD_YN Y, so if it
			// hands that flag back, onActivityResult closes this popup.
			if (token.trim().equals("")) {
				Intent diagint = new Intent(getApplicationContext(), DialogActivity.class);
				diagint.putExtra("STR_TITLE", "오류");
				diagint.putExtra("STR_MSG", appContext.getString(R.string.err_token_null));
				diagint.putExtra("WIDTH", "-1");
				diagint.putExtra("HIGHT", "-1");
				diagint.putExtra("TITLE_IMG_CODE", "0");
				diagint.putExtra("DIALOG_TYPE", "0");
				diagint.putExtra("FINISHD_YN", "Y"); //finish 사용구분 (Y:사용 & N:사용안함)
				startActivityForResult(diagint, 200);	
			} else {
				 int intWindowWidth = -1;
				 int intWindowHeight = -1;
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					goUrl = extras.getString("GO_URL"); //GOLoading URL (GET)
					paramData = extras.getString("PARAM_DATA", ""); //Loading URL의 파라미터값
					try {
						// A missing SCROLL_LOCK yields null rather than "N", so only an explicit Y
						// turns on the scroll lock below.
						scrollLock = extras.getString("SCROLL_LOCK"); //팝업의 Scroll 잠금 (Y, N)
					} catch (Exception ee) {
						scrollLock = "N";
					}
					try {
						// Sizes that are absent or not numeric throw and are swallowed, leaving
						// -1, which keeps the layout's own size.
						intWindowWidth = Integer.parseInt(extras.getString("WINDOW_WIDTH").toString());
					} catch (Exception e) {}
					try {
						intWindowHeight = Integer.parseInt(extras.getString("WINDOW_HIGHT").toString());
					} catch (Exception e) {}
				} else {
					goUrl = "";
					paramData = "";
					scrollLock = "N";
				}
				
				//Popup 창사이즈 조정
				
				bodyPanel = (FrameLayout) findViewById(R.id.frmBodyPannel);
				if (intWindowWidth != -1) {
					bodyPanel.getLayoutParams().width = DPFromPixel(intWindowWidth);
				}
				if (intWindowHeight != -1) {
					bodyPanel.getLayoutParams().height = DPFromPixel(intWindowHeight);
				}
				
				cancelButton = (Button) findViewById(R.id.btnCancle);
				cancelButton.setOnClickListener(new PopupTypeCCancelClickListener(this));
				confirmButton = (Button) findViewById(R.id.btnConfirm);
				confirmButton.setOnClickListener(new PopupTypeCResultClickListener(this));	
				
				//스크롤 처리
				if ("Y".equals(scrollLock)) {
					webView.setHorizontalScrollBarEnabled(false);
					webView.setVerticalScrollBarEnabled(false);
					//스크롤 이동 금지 (Y인 경우만 처리)
					webView.setOnTouchListener(new PopupTypeCMoveTouchListener(this));
				} else {
					webView.setHorizontalScrollBarEnabled(true);
					webView.setVerticalScrollBarEnabled(true);
					webView.requestFocus(View.FOCUS_DOWN);
					webView.setOnTouchListener(new PopupTypeCFocusTouchListener(this));
				}
				
				//WebChromeClient 설정 (alert, confirm)
				webView.setWebChromeClient(new PopupTypeCChromeClient(this));
				// Page scripts see this object as window.DRApp; on API 17 and later they can reach
				// only its annotated methods.
				webView.addJavascriptInterface(new PopupWebDialogTypeC$JScriptInterface(this), "DRApp");
				webView.setWebViewClient(new DialogWebViewClient(this));
			
				if (!goUrl.trim().equals("")) {
					String domainName = "";
					try {
						// A URL whose domain cannot be read, whether by exception or empty result,
						// is refused with the same error dialog.
						domainName = super.getDomainName(goUrl);
					} catch (Exception es) {
						domainName = "";
					}
					if (domainName.trim().equals("")) {
						Intent diagint = new Intent(getApplicationContext(), DialogActivity.class);
						diagint.putExtra("STR_TITLE", "오류");
						diagint.putExtra("STR_MSG", appContext.getString(R.string.err_domain_null));
						diagint.putExtra("WIDTH", "-1");
						diagint.putExtra("HIGHT", "-1");
						diagint.putExtra("TITLE_IMG_CODE", "0");
						diagint.putExtra("DIALOG_TYPE", "0");
						diagint.putExtra("FINISHD_YN", "Y"); //finish 사용구분 (Y:사용 & N:사용안함)
						startActivityForResult(diagint, 200);	
					} else {
						//Cookie 지정 (영수증 서버의 페이지에만 Token을 지정함)
							String strCookie = "";
							strCookie = super.getCookie(domainName.trim(), "TOKEN_VALUE");
							try {
								// The token cookie is written only when it differs from the stored
								// token and isReceiptDomain accepts the domain, so this code gives
								// the token to no other site.
								if (!token.equals(strCookie) && isReceiptDomain(domainName.trim())) {
									super.setCookie(domainName.trim(), "TOKEN_VALUE", token);
								}
							} catch (Exception e) {}
							
							if (!paramData.trim().equals("")) {
								goUrl = goUrl + "?" + paramData;
							}
							
							// goUrl is complete before this thread starts, so the runnable can
							// read it through getGoUrl.
							new Thread(new PopupTypeCReloadRunnable(this)).start();
					} 
				}
			}
		}
	}

	// Treats the input as pixels at density 1.5 and rescales to this screen: 300 at density 3.0
	// gives (300 / 1.5) * 3.0 = 600.
	public int DPFromPixel(int pixel) {
	    float scale = appContext.getResources().getDisplayMetrics().density;
	    return (int) (((float)pixel / 1.5f) * scale);
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 200) {
			
		} else if (requestCode == 400) {
			// Request 400 always confirms the JsResult kept in the WebView's tag. Request 500
			// confirms on result 1 or 2 and cancels otherwise, releasing the page's waiting dialog
			// call.
			if (webView.getTag() != null) {
				((JsResult) webView.getTag()).confirm();
			}
		} else if (requestCode == 500) {
			if (resultCode == 1 || resultCode == 2) {
				if (webView.getTag() != null) {
					((JsResult) webView.getTag()).confirm();
				}
			} else {
				if (webView.getTag() != null) {
					((JsResult) webView.getTag()).cancel();
				}
			}
		}
		// Runs for every request code: FINISHD_YN Y or 1, trimmed and case-insensitive, closes the
		// popup. A missing flag throws inside the try and is ignored, so the popup stays open.
		if (data != null) {
			try {
				Bundle extras = data.getExtras();
				if (extras != null) {
					if (extras.getString("FINISHD_YN").trim().toUpperCase().equals("Y") || extras.getString("FINISHD_YN").trim().toUpperCase().equals("1")) {
						finish();
					}
				}
			} catch (Exception e) {}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Closes without setResult, so the caller sees the platform default RESULT_CANCELED and no
		// RESULT_DATA.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
