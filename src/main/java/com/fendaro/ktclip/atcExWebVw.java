/*
 * Hosts a JavaScript-enabled WebView screen that loads the page named in the GO_URL extra and lets
 * that page drive native screens through a bridge object registered as DRApp. onCreate first
 * checks the network and a stored token, falling back to a bundled error page if either fails.
 * Otherwise it sets a token cookie for the page's domain, starts a reload thread and shows a
 * progress dialog with a 15-second timed dismissal. Bridge calls launch other activities under
 * request codes, and onActivityResult maps each code back to a JavaScript callback in the page or
 * to the JsResult kept as the WebView tag. Page script builds a name=value; result string that is
 * handed back to the caller when the screen closes.
 */
package com.fendaro.ktclip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dhinosys.receiptlinklib.DRInterfaceService;
import com.fendaro.ktclip.common.BaseActivity;
import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.ui.dialog.CustomProgressDialog;
import com.fendaro.ktclip.ui.dialog.DialogActivity;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeA;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeB;
import com.fendaro.ktclip.ui.dialog.PopupWebDialogTypeC;
import com.fendaro.ktclip.ui.dialog.SendSelectActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.ExWebChromeClient;
import unnamed.ExWebViewClient;
import unnamed.WebViewFocusTouchListener;
import unnamed.ReloadRunnable;
import unnamed.ProgressDismissRunnable;
import unnamed.ResultOkClickListener;
import unnamed.ImageDownloadRunnable;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class atcExWebVw extends BaseActivity {
	// Most recently created instance, set in onCreate and not cleared here; SetFinish closes
	// whichever instance this points to, so with nested pages opened by vwUrlOpen it is the newest
	// one.
	public static Activity curActivity = null;

	public ComUtils _cUtil;

	public LinearLayout llTitle;

	private ProgressDialog progressDialog = null;
	Context appContext;

	private DRPreferences prefs;
	// Created in initViews only once the network check passes; it stays null on the offline path,
	// where no bridge is registered.
	private DRInterfaceService serviceInterface = null;

	private TextView titleView;
	private ImageButton backButton;
	private ImageButton searchButton;

	// Stored token loaded in onCreate; it stays empty when the network check fails before it is
	// read.
	private String token = "";
	private String tempText = "";
	// Page address from the GO_URL extra; empty when the launch intent carries no extras.
	private String goUrl = "";
	// Launch intent, reused as the result intent by onBackPressed and onFinishd.
	private Intent launchIntent = null;
	// Accumulated result in the form name=value; as built by the bridge's result methods, for
	// example a=1;b=2;.
	String resultData = "";
	// Replaced by an empty list each time a send target is chosen under request 600; request 118
	// deletes the files at its paths.
	private ArrayList<Uri> fileUris = null;
	private WebView webView = null;

	// Created only on the online GO_URL path of onCreate; HideProgress and onDestroy clear its
	// code-0 messages and drop the reference.
	Handler handler;
	// Set by the bridge's clearHistory call.
	Boolean historyCleared = false;

	private String pendingA = "";
	private String pendingB = "";

	public WindowManager.LayoutParams lp = null;
	public float lpVal = 0.0f;

	private InputStream inputStream = null;

	// These static accessors expose private fields to code that holds only an activity reference,
	// such as the nested bridge class.
	public static DRInterfaceService getService(atcExWebVw activity) {
		return activity.serviceInterface;
	}

	public static String getToken(atcExWebVw activity) {
		return activity.token;
	}

	public static String getGoUrl(atcExWebVw activity) {
		return activity.goUrl;
	}

	public static Intent getLaunchIntent(atcExWebVw activity) {
		return activity.launchIntent;
	}

	public static String getResultData(atcExWebVw activity) {
		return activity.resultData;
	}

	public static ArrayList getFileUris(atcExWebVw activity) {
		return activity.fileUris;
	}

	public static WebView getWebView(atcExWebVw activity) {
		return activity.webView;
	}

	private static String jsQuote(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '.' || c == ',') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	// Runs network and token checks before attaching any client or bridge, so a failed check
	// leaves only the local error page with no DRApp object.
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		appContext	= this.getApplicationContext();
		// The hardware-acceleration flag is set on the window before super.onCreate and before any
		// content view exists.
		if (Build.VERSION.SDK_INT > 15) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		super.onCreate(savedInstanceState);
		curActivity			= this;
		launchIntent		= getIntent();

		// requestWindowFeature has to run before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_webview_activity);

		webView = (WebView)findViewById(R.id.webview);
		// JavaScript has to be on for page script to reach the DRApp bridge at all; LOAD_NO_CACHE
		// sends every load to the network instead of the cache.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// On API 15 and up, text zoom is pinned at 100% so system font scaling does not resize
		// page text; older versions get high render priority instead.
		if(Build.VERSION.SDK_INT > 14) {
			webView.getSettings().setTextZoom(100);
		} else {
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		}

		// Offline: show the bundled error page, set up the title bar and return without a bridge
		// or clients.
		if (!ComUtils.isNetworkCheck(appContext)) {
			try { webView.loadUrl("file:///android_asset/dr_err_404.html");	} catch (Exception e2) { }
			initViews();
			return;
		}

		prefs = new DRPreferences(getApplicationContext());
		token = prefs.getTokenValue();
		// An empty or whitespace-only token takes the same fallback path as being offline.
		if (token.trim().equals("")) {
			try { webView.loadUrl("file:///android_asset/dr_err_404.html");	} catch (Exception e2) { }
			initViews();
			return;
		}

		Bundle extras = getIntent().getExtras();
		// Missing extras, or a failing read, leave goUrl empty, which skips the loading block
		// below.
		if (extras!= null) { try { goUrl = extras.getString("GO_URL"); } catch (Exception e) { goUrl = ""; } } else { goUrl = ""; }

		initViews();

		// Clients and the DRApp bridge are attached only after both checks have passed.
		webView.setWebChromeClient(new ExWebChromeClient(this));
		webView.addJavascriptInterface(new JScriptInterface(this), "DRApp");
		webView.setWebViewClient(new ExWebViewClient(this));
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebViewFocusTouchListener(this));

		if (!goUrl.trim().equals("")) {
			String fullPath = "";
			// getDomainName is inherited; if it throws, fullPath stays empty and the error dialog
			// below is shown.
			try { fullPath = super.getDomainName(goUrl); } catch (Exception e) { }
			if (fullPath.trim().equals("")) {
				// The error dialog goes out with FINISHD_YN Y under request 200; onActivityResult
				// finishes this screen only if the returned data carries FINISHD_YN Y or 1.
				Intent searchIntent = new Intent(getApplicationContext(), DialogActivity.class);
				searchIntent.putExtra("STR_TITLE", "오류");
				searchIntent.putExtra("STR_MSG", appContext.getString(R.string.err_domain_null));
				searchIntent.putExtra("WIDTH", "-1");
				searchIntent.putExtra("HIGHT", "-1");
				searchIntent.putExtra("TITLE_IMG_CODE", "0");
				searchIntent.putExtra("DIALOG_TYPE", "0");
				searchIntent.putExtra("FINISHD_YN", "Y");
				startActivityForResult(searchIntent, 200);
			} else {
				try {
					// The token cookie is rewritten only when the stored value differs and the
					// domain passes isReceiptDomain; any failure is ignored and loading still
					// continues.
					String fullPath2 = super.getCookie(fullPath.trim(), "TOKEN_VALUE");
					if (!token.equals(fullPath2) && isReceiptDomain(fullPath.trim())) {
						super.setCookie(fullPath.trim(), "TOKEN_VALUE", token);
					}
				}
				catch (Exception e) { }
				// ReloadRunnable runs on its own thread and is given this activity.
				new Thread(new ReloadRunnable(this)).start();
				try {
					// An existing dialog is reused, and its window background is made transparent
					// before each show.
					if (customProgressDialog == null) {
						customProgressDialog = new CustomProgressDialog(this);
					}
					customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					customProgressDialog.show();
				}
				catch (Exception e) {
				}
				handler = new Handler();
				// Queues ProgressDismissRunnable to run after 15000 ms, which is 15 s.
				handler.postDelayed(new ProgressDismissRunnable(this), 15000L);
			}
		}
	}

	/**
	 * 사용자 UI 설정
	 */
	private Boolean initViews() {
		// Returns false when offline or when the token is empty, and true otherwise. The search
		// button ends hidden on every path, and the service object is created only past the
		// network check.
		titleView = (TextView)findViewById(R.id.tvTitle);
		titleView.setText(R.string.app_title_name);

		backButton = (ImageButton)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new ResultOkClickListener(this));

		searchButton = (ImageButton)findViewById(R.id.btnSearch);
		searchButton.setVisibility(View.GONE);

		if (!ComUtils.isNetworkCheck(appContext)) {
			searchButton.setVisibility(View.GONE);
			return false;
		}

		serviceInterface = new com.dhinosys.receiptlinklib.DRInterfaceService();

		if (token.trim().equals("")) {
			searchButton.setVisibility(View.GONE);
			return false;
		}

		return true;
	}

	// Each request code sets its own handling; after that, any returned data is checked for a
	// FINISHD_YN close request.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Bundle extras 		= null;
		String returnData 	= "";
		String fullPath		= "";

		// Request 200, the plain error dialog, needs nothing beyond the shared FINISHD_YN check at
		// the end.
		if (requestCode == 200)	{
		} else if (requestCode == 400) {
			// Requests 400 and 500 settle the JsResult kept as the WebView tag: 400 always
			// confirms, while 500 confirms on result 1 or 2 and cancels on anything else.
			if (webView.getTag() != null) {
				((JsResult)webView.getTag()).confirm();
			}
		} else if (requestCode == 500) {
			if (resultCode == 1 || resultCode == 2) {
				if (webView.getTag() != null) {
					((JsResult)webView.getTag()).confirm();
				}
			} else {
				if (webView.getTag() != null) {
					((JsResult)webView.getTag()).cancel();
				}
			}
		} else if (requestCode == 111) { // 영수증 상세
			if (data != null) {
				try {
					extras = data.getExtras();
					if (extras != null) {
						try { returnData = extras.getString("RESULT_DATA").trim(); } catch (Exception eq) { returnData = ""; }
						if (!returnData.trim().equals("")) {
							fullPath = "";
							fullPath += "javascript:fnDetailResult";
							fullPath += "('" + jsQuote(returnData) + "')";
							webView.loadUrl(fullPath);
						}
					}
				}
				catch (Exception e) {
				}
			}
		} else if (requestCode == 258) { // 파일 사용자 동의
			// Request 258 asks for storage read and write permissions under request code 11,
			// whatever the result code.
			String permissions[] = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
			requestPermissions(permissions, 11);
		} else if (requestCode == 600) { // 영수증 발송 매체 선택
			// Result 0 means nothing was chosen; returning here also skips the FINISHD_YN check at
			// the end.
			if (resultCode == 0) { return; }
			try {
				fullPath = "";
				// The page is told a target was chosen before the download starts.
				fullPath += "javascript:fnReceiptSendSelect()";
				webView.loadUrl(fullPath);
			} catch (Exception e2) { }

			String[] reportDownUrl = new String[1];
			// The download URL and package name are each passed as one-element arrays; if the
			// service call fails, the URL entry stays null.
			try { reportDownUrl[0] = serviceInterface.GetUiPageInfo("REPORT_DOWN", token); } catch (Exception egg) { }

			String[] packageName = new String[1];
			// Result 1 maps to an empty package name and results 2 to 5 each to a fixed package;
			// any other code leaves the entry null.
			if (resultCode == 1) { packageName[0] = ""; }
			else if (resultCode == 2) { packageName[0] = "com.kakao.talk"; }
			else if (resultCode == 3) { packageName[0] = "com.nhn.android.band"; }
			else if (resultCode == 4) { packageName[0] = "jp.naver.line.android"; }
			else if (resultCode == 5) { packageName[0] = "com.android.mms"; }

			if (data != null) {
				try {
					extras = data.getExtras();
					if (extras != null) {
						// fileUris is replaced before the download thread starts; a missing
						// STR_RECEIPT_LIST throws on trim, is caught, and no thread is started.
						fileUris = new ArrayList<Uri>();
						String itemList = extras.getString("STR_RECEIPT_LIST").trim();

						new Thread(new ImageDownloadRunnable(atcExWebVw.this, itemList, reportDownUrl, packageName)).start();
					}
				} catch (Exception e) { }
			}
		} else if (requestCode == 118) {
			// 발송 후 임시 파일 삭제
			try {
				// Request 118 treats each Uri in fileUris as a file path and deletes the file if
				// it exists; fnReceiptSendResult is then called even if the deletion failed.
				if (fileUris != null && fileUris.size() > 0) {
					Uri tempUri;
					for (int x = 0 ; x < fileUris.size() ; x++) {
						tempUri = fileUris.get(x);
						File tFile = new File(tempUri.getPath());
						if (tFile.exists()) tFile.delete();
					}
				}
			} catch (Exception eg) { }

			try {
				fullPath = "";
				fullPath += "javascript:fnReceiptSendResult()";
				webView.loadUrl(fullPath);
			} catch (Exception e2) { }
		} else if (requestCode == 702) {
			try {
				// Request 702 acts only on results 1 and 2. CALL_METHOD names the page function,
				// which is called with escaped RESULT_DATA, STR_RECEIPT_LIST and REFLASH_YN, for
				// example fnX('r','1','Y'). If any of the first four keys is missing, trim throws
				// and no call is made; a missing RESULT_DATA on its own just becomes empty.
				if (resultCode == 1 || resultCode == 2) {
					if (data != null) {
						String callMethod = "";
						String paramData  = "";
						String reflashYn  = "";
						String itemList	  = "";
						try {
							extras = data.getExtras();
							if (extras != null) {
								callMethod = extras.getString("CALL_METHOD").trim();
								paramData = extras.getString("PARAM_DATA").trim();
								reflashYn = extras.getString("REFLASH_YN").trim();
								itemList  = extras.getString("STR_RECEIPT_LIST").trim();
								try { returnData = extras.getString("RESULT_DATA").trim(); } catch (Exception eq) { returnData = ""; }

								fullPath = "";
								fullPath += "javascript:" + callMethod;
								fullPath += "('" + jsQuote(returnData) + "','" + jsQuote(itemList) + "','" + jsQuote(reflashYn) + "')";
								webView.loadUrl(fullPath);
							}
						} catch (Exception e) { }
					}
				}
			} catch (Exception eg) {
			}
		} else if (requestCode == 112) { // 영수증 검색
			if (data != null) {
				try {
					extras = data.getExtras();
					if (extras != null) {
						try { returnData = extras.getString("RESULT_DATA").trim(); } catch (Exception eq) { returnData = ""; }
						if (!returnData.trim().equals("")) {
							fullPath = "";
							fullPath += "javascript:fnDetailResult";
							fullPath += "('" + jsQuote(returnData) + "')";
							webView.loadUrl(fullPath);
						}
					}
				}
				catch (Exception e) {
				}
			}
		} else if (requestCode == 851) { // 일반페이지 결과
			if (data != null) {
				try {
					extras = data.getExtras();
					if (extras != null) {
						try { returnData = extras.getString("RESULT_DATA").trim(); } catch (Exception eq) { returnData = ""; }
						if (!returnData.trim().equals("")) {
							fullPath = "";
							fullPath += "javascript:fnDetailResult";
							fullPath += "('" + jsQuote(returnData) + "')";
							webView.loadUrl(fullPath);
						}
					}
				}
				catch (Exception e) {
				}
			}
		}

		// Runs for every request code that reaches this point: a trimmed, case-insensitive
		// FINISHD_YN of Y or 1 in the returned data closes this screen, and a missing key throws
		// and is ignored.
		if (data != null) {
			try {
				extras = data.getExtras();
				if (extras != null) {
					if (extras.getString("FINISHD_YN").trim().toUpperCase().equals("Y") || extras.getString("FINISHD_YN").trim().toUpperCase().equals("1")) {
						finish();
					}
				}
			}
			catch (Exception e) {
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		// A visible dialog is dismissed before the window goes away, and the handler's code-0
		// messages are cleared.
		if (customProgressDialog != null && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}

		if (handler != null) {
			handler.removeMessages(0);
			handler = null;
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Returns the accumulated result under result code 1, where a parent instance's request
		// 851 step passes it on to fnDetailResult.
		if (resultData != "") {
			launchIntent.putExtra("RESULT_DATA", resultData);
			setResult(1, launchIntent);
		}
		finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

    @Override
    protected void onPause()
    {
		super.onPause();
    }

	// Finishes the instance held in curActivity; errors are swallowed.
	public static void SetFinish() {
		try {
			if (curActivity != null) {
				curActivity.finish();
			}
		}
		catch(Exception e) { }
	}

    // Bridge registered as DRApp. Page script calls each annotated method, and each works on the
    // fields of the activity it holds.
    public static class JScriptInterface {
		final atcExWebVw activity;

		public JScriptInterface(atcExWebVw activity) {
			this.activity = activity;
		}

		/**
		* 프로그래스바 실행
		*/
		@JavascriptInterface
		public void ShowProgress() {
			// Bridge calls arrive on a WebView background thread, so the call re-posts itself to
			// the UI thread before it touches the dialog.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				activity.runOnUiThread(new Runnable() { public void run() { ShowProgress(); } });
				return;
			}
			try {
				if (activity.customProgressDialog == null) {
					activity.customProgressDialog = new CustomProgressDialog(activity);
				}
				activity.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				activity.customProgressDialog.show();
			}
			catch (Exception e) {
			}
		}

		/**
		* 프로그래스바 멈춤
		*/
		@JavascriptInterface
		public void HideProgress() {
			// Re-posted to the UI thread for the same reason as ShowProgress.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				activity.runOnUiThread(new Runnable() { public void run() { HideProgress(); } });
				return;
			}
			try {
				// Dismissing a null dialog throws, and the error is swallowed; the finally block
				// still clears the dialog and handler, so the next ShowProgress builds a fresh
				// dialog.
				activity.customProgressDialog.dismiss();
			}
			catch (Exception e) {
			}
			finally {
				activity.customProgressDialog = null;
				if (activity.handler != null) {
					activity.handler.removeMessages(0);
					activity.handler = null;
				}
			}
		}

		/**
		* 액티비티 종료
		*/
		@JavascriptInterface
		public void onFinishd() {
			// Sets result code 1 with the launch intent whatever resultData holds, and does not
			// add RESULT_DATA the way onBackPressed does.
			activity.setResult(1, getLaunchIntent(activity));
			activity.finish();
		}

        /**
         * 히스토리 제거
         */
        @JavascriptInterface
        public void clearHistory() {
			// The flag is set right away on the bridge thread, but WebView.clearHistory has to run
			// on the UI thread, so it is posted there.
			activity.historyCleared = true;
			activity.runOnUiThread(new Runnable() {
				public void run() { getWebView(activity).clearHistory(); }
			});
        }

		/**
		* 리턴 데이터 초기화
		*/
		@JavascriptInterface
		public void clearResultData() { activity.resultData = ""; }

		/**
		* 리턴 데이터 등록
		*/
		@JavascriptInterface
		public void setResultData(String name, String val) { activity.resultData = name + "=" + val + ";"; }

		/**
		* 리턴 데이터 등록
		*/
		@JavascriptInterface
		public void addResultData(String name, String val) { activity.resultData = getResultData(activity) + name + "=" + val + ";"; }

		/**
		* 리턴 데이터 삭제
		*/
		@JavascriptInterface
		public void delResultData(String name) {
			// setResultData replaces the whole string and addResultData appends to it. This method
			// rebuilds it without entries whose trimmed, lower-cased name matches: removing A from
			// a=1;b=2; gives b=2;. Blank segments are skipped, and values keep any later = signs
			// because each entry splits only at the first one.
			String resultA[] = getResultData(activity).split("\\;");
			String resultB[];
			if (resultA.length > 0) {
				String newText = "";
				for (int x = 0 ; x < resultA.length ; x++) {
					if (!resultA[x].trim().equals("")) {
						resultB = resultA[x].split("\\=", 2);
						if (resultB[0].trim().toLowerCase().equals(name.trim().toLowerCase())) { }
						else {
							newText = newText + resultB[0] + "=" + resultB[1] + ";";
						}
					}
				}
				activity.resultData = newText;
			}
		}

        /**
         * 일반페이지 오픈
         */
        @JavascriptInterface
        public void vwUrlOpen(String goUrl) {
			// Opens another instance of this activity on the given address under request 851; that
			// child's back press returns its RESULT_DATA here.
			Intent searchIntent = new Intent(activity.getApplicationContext(), atcExWebVw.class);
			searchIntent.putExtra("GO_URL", goUrl);
			activity.startActivityForResult(searchIntent, 851);
        }

        /**
         * 영수증 상세
         */
        @JavascriptInterface
        public void vwReceiptDetail(String receiptCode) {
			// Detail screen under request 111, sent FINISHD_YN N; a non-empty RESULT_DATA comes
			// back to fnDetailResult.
			Intent searchIntent = new Intent(activity.getApplicationContext(), atcReceiptDetail.class);
			searchIntent.putExtra("RECEIPT_CD", receiptCode);
			searchIntent.putExtra("FINISHD_YN", "N");
			activity.startActivityForResult(searchIntent, 111);
        }

        /**
         * 영수증 발송
         */
        @JavascriptInterface
        public void vwReceiptSend(String receiptCode) {
			// Target picker under request 600; its result code picks the package in
			// onActivityResult.
			Intent searchIntent = new Intent(activity.getApplicationContext(), SendSelectActivity.class);
			searchIntent.putExtra("STR_RECEIPT_LIST", receiptCode);
			searchIntent.putExtra("FINISHD_YN", "N");
			activity.startActivityForResult(searchIntent, 600);
        }

        /**
         * 영수증 리스트
         */
        @JavascriptInterface
        public void vwReceiptList() {
			// The list screen replaces this one: it is started without a result and this activity
			// then finishes.
			Intent searchIntent = new Intent(activity.getApplicationContext(), atcReceiptList.class);
			activity.startActivity(searchIntent);
			activity.finish();
        }

        /**
         * 영수증 달력
         */
        @JavascriptInterface
        public void vwReceiptCalender() {
			// Same replace-and-finish step as vwReceiptList, for the calendar screen.
			Intent searchIntent = new Intent(activity.getApplicationContext(), atcReceiptCalender.class);
			activity.startActivity(searchIntent);
			activity.finish();
        }

        /**
         * 영수증 검색
         */
        @JavascriptInterface
        public void vwReceiptSearch() {
			// Search screen under request 112; a non-empty RESULT_DATA goes to fnDetailResult.
			Intent searchIntent = new Intent(activity.getApplicationContext(), atcReceiptSearch.class);
			searchIntent.putExtra("FINISHD_YN", "N");
			activity.startActivityForResult(searchIntent, 112);
        }

        /**
         * 영수증 카테고리 팝업
         */
        @JavascriptInterface
        public void vwCategoryPopup(String receiptCode, String callMethod, String callFunction, String reloadYn, String closeYn, int wSize, int hSize, String hideYn) {
			String returnVal = "";

			// The popup URL comes from the service for the CATEGORY_VIEW key and the token. An
			// exception is printed and leaves returnVal empty, which shows the error dialog under
			// request 200 instead of the popup.
			try { returnVal = getService(activity).GetUiPageInfo("CATEGORY_VIEW", getToken(activity)); } catch (Exception e) { e.printStackTrace(); }
			if (returnVal.trim().equals("")) {
				Intent searchIntent = new Intent(activity.getApplicationContext(), DialogActivity.class);
				searchIntent.putExtra("STR_TITLE", "오류");
				String errormsg = String.format(activity.appContext.getString(R.string.err_ui_page_call_null), "카테고리 목록");
				searchIntent.putExtra("STR_MSG", errormsg);
				searchIntent.putExtra("WIDTH", "-1");
				searchIntent.putExtra("HIGHT", "-1");
				searchIntent.putExtra("TITLE_IMG_CODE", "0");
				searchIntent.putExtra("DIALOG_TYPE", "0");
				searchIntent.putExtra("FINISHD_YN", "N");
				activity.startActivityForResult(searchIntent, 200);
			} else {
				// Callback details and sizes go out as string extras; the 702 step in
				// onActivityResult reads CALL_METHOD from the data the popup returns.
				Intent searchIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);

				searchIntent.putExtra("GO_URL", returnVal);
				searchIntent.putExtra("STR_RECEIPT_LIST", receiptCode);
				searchIntent.putExtra("SCROLL_LOCK", hideYn);
				searchIntent.putExtra("CALL_METHOD", callMethod);
				searchIntent.putExtra("PARAM_DATA", callFunction);
				searchIntent.putExtra("REFLASH_YN", reloadYn);
				searchIntent.putExtra("WINDOW_WIDTH", String.valueOf(wSize));
				searchIntent.putExtra("WINDOW_HIGHT", String.valueOf(hSize));
				searchIntent.putExtra("FINISHD_YN", closeYn);

				activity.startActivityForResult(searchIntent, 702);
			}
        }

        /**
         * 카드 목록 팝업
         */
        @JavascriptInterface
        public void vwCardListPopup(String receiptCode, String callMethod, String callFunction, String reloadYn, String closeYn, int wSize, int hSize, String hideYn) {
			String returnVal = "";

			// Same steps as vwCategoryPopup, with the CARD_LIST_VIEW key and its own error text.
			try { returnVal = getService(activity).GetUiPageInfo("CARD_LIST_VIEW", getToken(activity)); } catch (Exception e) { e.printStackTrace(); }
			if (returnVal.trim().equals("")) {
				Intent searchIntent = new Intent(activity.getApplicationContext(), DialogActivity.class);
				searchIntent.putExtra("STR_TITLE", "오류");
				String errormsg = String.format(activity.appContext.getString(R.string.err_ui_page_call_null), "카드목록");
				searchIntent.putExtra("STR_MSG", errormsg);
				searchIntent.putExtra("WIDTH", "-1");
				searchIntent.putExtra("HIGHT", "-1");
				searchIntent.putExtra("TITLE_IMG_CODE", "0");
				searchIntent.putExtra("DIALOG_TYPE", "0");
				searchIntent.putExtra("FINISHD_YN", "N");
				activity.startActivityForResult(searchIntent, 200);
			} else {
				Intent searchIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);

				searchIntent.putExtra("GO_URL", returnVal);
				searchIntent.putExtra("STR_RECEIPT_LIST", receiptCode);
				searchIntent.putExtra("SCROLL_LOCK", hideYn);
				searchIntent.putExtra("CALL_METHOD", callMethod);
				searchIntent.putExtra("PARAM_DATA", callFunction);
				searchIntent.putExtra("REFLASH_YN", reloadYn);
				searchIntent.putExtra("WINDOW_WIDTH", String.valueOf(wSize));
				searchIntent.putExtra("WINDOW_HIGHT", String.valueOf(hSize));
				searchIntent.putExtra("FINISHD_YN", closeYn);

				activity.startActivityForResult(searchIntent, 702);
			}
        }

        /**
         * 설정된 주소로 팝업
         */
        @JavascriptInterface
        public void vwCurUrlPopup(String goUrl, String receiptCode, String popupType, String callMethod, String callFunction, String reloadYn, String closeYn, int wSize, int hSize, String hideYn) {
        	Intent searchIntent;
			// The type is matched after trim and upper-casing, so " b " selects type B; anything
			// other than A or B, empty included, selects type C.
			if (popupType.trim().toUpperCase().equals("A")) {
				searchIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeA.class);
			} else if (popupType.trim().toUpperCase().equals("B")) {
				searchIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeB.class);
			} else {
				searchIntent = new Intent(activity.getApplicationContext(), PopupWebDialogTypeC.class);
			}

			// The extras match the other popups, but the URL comes straight from the caller
			// instead of the service.
			searchIntent.putExtra("GO_URL", goUrl);
			searchIntent.putExtra("STR_RECEIPT_LIST", receiptCode);
			searchIntent.putExtra("SCROLL_LOCK", hideYn);
			searchIntent.putExtra("CALL_METHOD", callMethod);
			searchIntent.putExtra("PARAM_DATA", callFunction);
			searchIntent.putExtra("REFLASH_YN", reloadYn);
			searchIntent.putExtra("WINDOW_WIDTH", String.valueOf(wSize));
			searchIntent.putExtra("WINDOW_HIGHT", String.valueOf(hSize));
			searchIntent.putExtra("FINISHD_YN", closeYn);

			activity.startActivityForResult(searchIntent, 702);
        }

		/**
		* OS 버젼
		*/
        @JavascriptInterface
        public String getAndroidVersion() { return Build.VERSION.RELEASE; }

		/**
		* OS 주 버젼 코드
		*/
        @JavascriptInterface
        public int getAndroidVerCode() {
			// The major version is the text before the first dot: 8.1.0 gives 8, and a release
			// with no dot, such as 10, is parsed whole.
			String release = Build.VERSION.RELEASE;
			int dot = release.indexOf('.');
			return Integer.parseInt(dot > 0 ? release.substring(0, dot) : release);
		}
    }
}
