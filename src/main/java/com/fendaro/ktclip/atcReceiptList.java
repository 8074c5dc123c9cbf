/*
 * Hosts the receipt list web page in a WebView and connects it to the rest of the app. onCreate
 * checks the network and the stored token, and looks up the page URL through the interface service
 * in initLayout. It then registers the script bridge as DRApp, writes the token into a cookie for
 * the page's domain, and shows a progress dialog with a 15-second fallback task. Screens opened
 * from the page or the bridge report back through onActivityResult, which branches on request code
 * and mostly answers by calling named page functions through javascript: URLs with escaped
 * arguments. Static accessors expose private fields to helper classes, and a static reference to
 * the latest instance lets SetFinish close it.
 */
package com.fendaro.ktclip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.ReceiptListChromeClient;
import unnamed.ReceiptListWebViewClient;
import unnamed.ReceiptListTouchListener;
import unnamed.ReceiptListReloadTask;
import unnamed.ReceiptListDismissTask;
import unnamed.ReceiptListCloseListener;
import unnamed.ReceiptListSearchClickListener;
import unnamed.ReceiptListImageDownloader;

/**
 * Lint warnings for newer-API calls and for enabling JavaScript are suppressed for the whole
 * class.
 */
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class atcReceiptList extends BaseActivity {

	// 클래스 Context
	private Context context;
	private ImageButton backButton;
	private ImageButton searchButton;
	
	// Progress
	private ProgressDialog progressDialog = null;
	private KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private boolean keyguardDisabled = false;
	// Set in onCreate only when the page load starts. It holds the delayed dismiss task and is
	// cleared by the bridge's HideProgress or by onDestroy.
	private Handler handler;

	// Token값 관련 선언
	private DRPreferences preferences;
	// Created in initLayout only when the network check passes, so it stays null when the device
	// is offline.
	private DRInterfaceService interfaceService = null;
	// A blank value means no usable token; onCreate and initLayout both stop early on it.
	private String tokenValue = "";
	// URL of the list page returned by the service. It stays empty when the lookup throws, and
	// onCreate then skips the web load.
	private String uiPageInfo = "";
	
	// Intent 관련 선언
	private Intent launchIntent = null;
	// Semicolon-separated key=value pairs that the bridge edits and onBackPressed returns as
	// RESULT_DATA.
	String resultData = "";

	// 다운로드 파일 관련 선언
	private ArrayList<Uri> fileUris = null;
	
	// WEB View 선언
	private WebView webView = null;
	// Set by the bridge's clearHistory.
	Boolean historyCleared = false;
	private String savedUrl = "";
	private String savedData = "";

	// TITLE
    private TextView titleView;

	// Window
	public WindowManager.LayoutParams lp = null;
	public float lpVal = 0;

	public LinearLayout llTitle;

	private InputStream inputStream = null;

	public ComUtils _cUtil;
	// Latest created instance, set in onCreate. onDestroy clears it only while it still points at
	// that instance, and SetFinish finishes it.
	public static Activity curActivity;

	// These static accessors let the bridge and helper classes read, or for the handler replace,
	// the private fields of a given instance.
	public static Context getContext(atcReceiptList activity) {
		return activity.context;
	}

	public static DRInterfaceService getInterfaceService(atcReceiptList activity) {
		return activity.interfaceService;
	}

	public static String getTokenValue(atcReceiptList activity) {
		return activity.tokenValue;
	}

	public static String getUiPageInfo(atcReceiptList activity) {
		return activity.uiPageInfo;
	}

	public static ArrayList getFileUris(atcReceiptList activity) {
		return activity.fileUris;
	}

	public static WebView getWebView(atcReceiptList activity) {
		return activity.webView;
	}

	// The bridge uses the handler getter and setter to cancel and drop the handler when the
	// progress dialog is hidden.
	public static Handler getHandler(atcReceiptList activity) {
		return activity.handler;
	}

	public static void setHandler(atcReceiptList activity, Handler handler) {
		activity.handler = handler;
	}

	/**
	 * Activity가 생성될 때 호출된다.
	 * 		@param savedInstanceState
	 *            이전에 저장된 상태 값
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Must be set before initLayout runs, because initLayout reads it for resources.
		context = getApplicationContext();
		_cUtil = new ComUtils();
		curActivity = this;
		
		launchIntent = getIntent();
		
		// Hardware acceleration is requested on API levels above 15, before super.onCreate builds
		// the window.
		if (Build.VERSION.SDK_INT > 15)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_webview_activity);
		
		webView = (WebView) findViewById(R.id.webview);
		
        webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// 캐쉬 사용 안 함
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 글자 작게 방지
		if (Build.VERSION.SDK_INT > 14) {
			webView.getSettings().setTextZoom(100);
		} else {
			// Older API levels have no text zoom setting, so only the render priority is raised
			// there.
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		}
		
        // 네트워크 연결 정보 체크로직
        if(ComUtils.isNetworkCheck(context) == false){
        	try {
				// Offline case: a bundled error page is shown, and initLayout runs only to wire
				// the buttons and hide search. No bridge or clients are attached.
				webView.loadUrl("file:///android_asset/dr_err_404.html");
			} catch (Exception ex) {}

            initLayout();
            return;
        }
        
        // Token 값 설정 유무 확인
        preferences = new DRPreferences(getApplicationContext());
        try {
        	// A failed read counts as no token.
        	tokenValue = preferences.getTokenValue();
        } catch (Exception ex) {
        	tokenValue = "";
        }
        
        // Same early exit as the offline case, taken when the token is missing.
        if (tokenValue.trim().equals("")){
        	try {
				webView.loadUrl("file:///android_asset/dr_err_404.html");
			} catch (Exception ex) {}
            
            initLayout();
            return;
        }
		
		// Intent 값
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String strReceiptCd = "";
			try {
				strReceiptCd = bundle.getString("RECEIPT_CD");
			} catch (Exception ex) {}
			
			// A RECEIPT_CD extra opens the detail screen at once with request code 111, while the
			// list still sets up underneath.
			if (strReceiptCd != null && strReceiptCd.trim().equals("") == false) {
				// Intent 값이 존재 할경우 영수증 상세화면 호출
				Intent i = new Intent(getApplicationContext(), atcReceiptDetail.class);
				i.putExtra("RECEIPT_CD", strReceiptCd);
				i.putExtra("FINISHD_YN", "N");
				startActivityForResult(i, 111);
			}
		}
		
		// Widget 호출 초기화 함수 호출
		initLayout();
				
		// Clients and the bridge are attached only after both checks have passed.
		webView.setWebChromeClient(new ReceiptListChromeClient(this));
		webView.addJavascriptInterface(new atcReceiptList$JScriptInterface(this), "DRApp");
		webView.setWebViewClient(new ReceiptListWebViewClient(this));		
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new ReceiptListTouchListener(this));
        
        // UI 페이지 정보가 있을 때만 웹뷰 로딩
		if (!uiPageInfo.trim().equals("")) {
			
			// uiPageInfo was filled by initLayout. If it is blank, initLayout has already opened
			// an error dialog and nothing loads.
			String strDomain = "";
            try{
                strDomain = super.getDomainName(uiPageInfo); 
            } catch(Exception ex){
				strDomain = "";
            }
			
			// A URL with no extractable domain opens an error dialog with FINISHD_YN Y instead of
			// loading the page.
			if (strDomain.trim().equals("")) {
				
				Intent i = new Intent(getApplicationContext(), DialogActivity.class);
				i.putExtra("STR_TITLE", "오류");
				i.putExtra("STR_MSG", this.context.getString(R.string.err_domain_null));
				i.putExtra("WIDTH", "-1");
				i.putExtra("HIGHT", "-1");
				i.putExtra("TITLE_IMG_CODE", "0");
				i.putExtra("DIALOG_TYPE", "0");
				i.putExtra("FINISHD_YN", "Y");
				startActivityForResult(i, 200);
				
			} else {
                
				try {							
					// Writes the token cookie for the domain only when the stored value differs.
					// Any cookie error is ignored and loading goes on.
					String domainToken = super.getCookie(strDomain.trim() , "TOKEN_VALUE");					
					if(!tokenValue.equals(domainToken)){
						super.setCookie(strDomain.trim(), "TOKEN_VALUE", tokenValue);
					}
				} catch (Exception ex) 
				{
				}

				// 웹뷰 로딩 시작 처리
				new Thread(new ReceiptListReloadTask(this)).start();

				// The progress dialog is shown after the load task starts; the bridge's
				// HideProgress dismisses it.
				try {
					if (customProgressDialog == null)
						customProgressDialog = new CustomProgressDialog(this);

					customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					customProgressDialog.show();
				} catch (Exception ex) {
				}

				// 15초 후 로딩 처리
				handler = new Handler();
				// Runs the dismiss task after 15000 ms unless HideProgress or onDestroy removes it
				// first.
				handler.postDelayed(new ReceiptListDismissTask(this), 15000);
                
			} // --<< 도메인 값 NULL Else >>--
		} // --<< 파라미터 검증 >>--

	}

	/**
	 * 초기화
	 * 
	 * @return
	 */
	private Boolean initLayout() {

		// 타이틀 셋팅
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText(R.string.app_title_name);
		
		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new ReceiptListCloseListener(this));

		searchButton = (ImageButton) findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(new ReceiptListSearchClickListener(this));
		
		// Both early exits return false with search hidden; onCreate ignores the return value.
		if (ComUtils.isNetworkCheck(this.context) == false) {
			searchButton.setVisibility(View.GONE);
			
			return false;
		} else {
			interfaceService = new DRInterfaceService();
			
			// Token값 채크
			if (tokenValue.trim().equals("")){
				searchButton.setVisibility(View.GONE);
				return false;
			}else{
                // UI 정보 가져오는 로직 추가
                try{
                    // A null result fails on trim and lands in the catch, so it opens the same
                    // error dialog as a blank value. Either way FINISHD_YN Y is passed.
                    uiPageInfo = interfaceService.GetUiPageInfo("RECEIPT_LIST", tokenValue);
                    if(uiPageInfo.trim().equals("")){
                        
                        Intent i = new Intent(getApplicationContext(), DialogActivity.class);
                        i.putExtra("STR_TITLE", "오류");
                        i.putExtra("STR_MSG", String.format(this.context.getString(R.string.err_ui_page_call_null),"영수증 목록"));
                        i.putExtra("WIDTH", "-1");
                        i.putExtra("HIGHT", "-1");
                        i.putExtra("TITLE_IMG_CODE", "0");
                        i.putExtra("DIALOG_TYPE", "0");
                        i.putExtra("FINISHD_YN", "Y");
                        startActivityForResult(i, 200);
                        
                        return false;
                    }
                } catch (Exception ex){
                    
                    Intent i = new Intent(getApplicationContext(), DialogActivity.class);
                    i.putExtra("STR_TITLE", "오류");
                    i.putExtra("STR_MSG", String.format(this.context.getString(R.string.err_ui_page_call_null),"영수증 목록"));
                    i.putExtra("WIDTH", "-1");
                    i.putExtra("HIGHT", "-1");
                    i.putExtra("TITLE_IMG_CODE", "0");
                    i.putExtra("DIALOG_TYPE", "0");
                    i.putExtra("FINISHD_YN", "Y");
                    startActivityForResult(i, 200);
                    
                    return false;
                }
                
			}
		}
		return true;
	}

	/**
	 * 호출한 Activity의 결과를 처리한다.
	 * 		@param requestCode
	 *            startActivityForResult(Intent, int)
	 *            메소드에 두 번째 매개변수로 넘겼던 값
	 * @param resultCode
	 *            호출된 Activity에서 setResult(int) 메소드에 인자로 넣었던 값
	 * @param intent
	 *            호출된 Activity에서 넘겨진 intent (없는 경우도 포함)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

        // Requests 400 and 500 settle a pending script dialog whose JsResult is kept in the
        // WebView's tag; 400 always confirms.
        if(requestCode == 400)
        {
            if(webView.getTag() != null){
                JsResult result = (JsResult) webView.getTag();
                result.confirm();
            }
        }
        else if(requestCode == 500)
        {
            // Window Alert 처리
            if(resultCode  == 1 || resultCode  == 2)
            {
                // Result codes 1 and 2 confirm the dialog; any other code cancels it.
                if(webView.getTag() != null){
                    JsResult result = (JsResult) webView.getTag();
                    result.confirm();
                }
            }
            else
            {
                if(webView.getTag() != null){
                    JsResult result = (JsResult) webView.getTag();
                    result.cancel();
                }
            }
        }
		else if (requestCode == 111) {// 영수증 상세 CallBack
			// 영수증보기 : 리턴값 전달
			if (intent != null) {
				String strSource = "";
				try {
					Bundle mBundle = intent.getExtras();
					if (mBundle != null) {
						String result = "";
						try {
							// A missing RESULT_DATA throws on trim and is treated as empty, which
							// skips the page callback.
							result = mBundle.getString("RESULT_DATA").trim();
						} catch (Exception ex) {
							result = "";
						}
						if (result.trim().equals("") == false) {
							strSource += "javascript:fnDetailResult";
							strSource += ("('" + escapeJsString(result) + "')");
							webView.loadUrl(strSource);
						}
					}
				} catch (Exception ex) {
				}
			}
		} else if (requestCode == 112) { // 영수증 검색 CallBack
			if (intent != null) {
				String strSource = "";
				try {
					Bundle mBundle = intent.getExtras();
					if (mBundle != null) {
						String result = "";
						try {
							result = mBundle.getString("RESULT_DATA").trim();
						} catch (Exception ex) {
							result = "";
						}
						if (result.trim().equals("") == false) {
							strSource += "javascript:fnDetailResult";
							strSource += ("('" + escapeJsString(result) + "')");
							webView.loadUrl(strSource);
						}
					}
				} catch (Exception ex) {
				}
			}
			
		} else if (requestCode == 600) {// 영수증 전송화면 리턴값 Callback
			// 영수증 전송화면에서 리턴 후 전송건과 건수를 전송한다.
			if (resultCode == 0) {
				// Result code 0 returns at once, which also skips the FINISHD_YN check at the end.
				return;
			}

			String strSource = "";
			try {
				// The page is told first, before the report URL lookup that may end this branch.
				strSource += "javascript:fnReceiptSendSelect()";
				webView.loadUrl(strSource);

			} catch (Exception ex) {
			}

			// One-element arrays carry the report URL and the target package name to the download
			// thread.
			String[] targetUrl = new String[1];

			try {
				targetUrl[0] = interfaceService.GetUiPageInfo(
						"REPORT_DOWN", tokenValue);
			} catch (Exception ex) {
				// A failed lookup ends the branch here, again skipping the FINISHD_YN check.
				return;
			}

			String[] applicationName = new String[1];

			// Each result code from 2 to 5 selects a fixed target package name, and code 1 selects
			// an empty name. Any other code leaves the element null.
			if (resultCode == 1) {
				applicationName[0] = "";
			} else if (resultCode == 2) {
				applicationName[0] = "com.kakao.talk";
			} else if (resultCode == 3) {
				applicationName[0] = "com.nhn.android.band";
			} else if (resultCode == 4) {
				applicationName[0] = "jp.naver.line.android";
			} else if (resultCode == 5) {
				applicationName[0] = "com.android.mms";
			}

			if (intent != null) {

				String strReceiptList = "";
				try {
					Bundle mBundle = intent.getExtras();
					if (mBundle != null) {
						// A new list replaces any earlier one. The downloader thread gets this
						// instance, and the files listed here are deleted when request 118
						// returns.
						fileUris = new ArrayList<Uri>();
						strReceiptList = mBundle.getString("STR_RECEIPT_LIST").trim();
						new Thread(new ReceiptListImageDownloader(this, strReceiptList, targetUrl, applicationName)).start();
					}
				} catch (Exception ex) {
				}
			} // -- Intent != Null
		} else if (requestCode == 118) { // -- 이미지 Android Intent 메시지 호출 후 회신
			try {
				// Request 118 deletes each listed file whose URI path still exists, then tells the
				// page through fnReceiptSendResult.
				if (fileUris != null && fileUris.size() > 0) {
					for (int p = 0; p < fileUris.size(); p++) {
						Uri imgUri = fileUris.get(p);
						File x = new File(imgUri.getPath());
						if (x.exists()) {
							x.delete();
						}
					}
				}
			} catch (Exception ex) {
			}

			try {
				String strSource = "";
				strSource += "javascript:fnReceiptSendResult()";
				webView.loadUrl(strSource);
			} catch (Exception ex) {
			}
		} else if (requestCode == 258) {
			// After the storage error dialog closes, both storage permissions are requested with
			// code 11.
			requestPermissions(new String[]{
				android.Manifest.permission.READ_EXTERNAL_STORAGE,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 11);
		} else if (requestCode == 702) {

			// Only result codes 1 and 2 call back into the page.
			if (resultCode == 1 || resultCode == 2) {

				if (intent != null) {

					try {
						Bundle mBundle = intent.getExtras();
						if (mBundle != null) {

							// If any of these keys is missing, trim throws and the whole callback
							// is dropped; only RESULT_DATA has its own fallback to empty.
							String strCallMethod = mBundle.getString("CALL_METHOD").trim();
							String strParamData = mBundle.getString("PARAM_DATA").trim();
							String strReLoading = mBundle.getString("REFLASH_YN").trim();
							String strReceiptList = mBundle.getString("STR_RECEIPT_LIST").trim();
							String result = "";
							try {
								result = mBundle.getString("RESULT_DATA").trim();
							} catch (Exception ex) {
								result = "";
							}

							String resultSend = "";

							// Builds a call to the function the popup named. For example,
							// CALL_METHOD fnDone with result ok, list 1,2 and reload flag Y gives
							// javascript:fnDone('ok','1,2','Y').
							resultSend += "javascript:" + strCallMethod;
							resultSend += ("('" + escapeJsString(result) + "','"
									+ escapeJsString(strReceiptList) + "','" + escapeJsString(strReLoading)
									+ "')");

							webView.loadUrl(resultSend);
						}
					} catch (Exception ex) {
					}
				}
			}
		} else if (requestCode == 851 && intent != null) { // 외부 웹뷰 CallBack
			// Request 851 follows the same path as requests 111 and 112.
			String strSource = "";
			try {
				Bundle mBundle = intent.getExtras();
				if (mBundle != null) {
					String result = "";
					try {
						result = mBundle.getString("RESULT_DATA").trim();
					} catch (Exception ex) {
						result = "";
					}
					if (result.trim().equals("") == false) {
						strSource += "javascript:fnDetailResult";
						strSource += ("('" + escapeJsString(result) + "')");
						webView.loadUrl(strSource);
					}
				}
			} catch (Exception ex) {
			}
		}
		
		// 호출된 화면에서 종료 요청 시 현재 화면도 종료
		if (intent != null) {
			// Runs after every branch that did not return early. A returned FINISHD_YN of Y or 1,
			// in any case and trimmed, finishes this screen too; a missing key is ignored.
			try {
				Bundle mBundle = intent.getExtras();
				if (mBundle != null) {
					String strFinished = mBundle.getString("FINISHD_YN").trim().toUpperCase();
					if (strFinished.equals("Y") || strFinished.equals("1"))
						this.finish();
				}
			} catch (Exception ex) {
			}
		}

		return;
	}

	/**
	 * 문자열을 JavaScript 문자열 리터럴 내부에 넣을 수 있도록 변환한다.
	 */
	static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int n = 0; n < value.length(); n++) {
			char c = value.charAt(n);
			if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
					|| c < 0x20 || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Activity가 화면에 보이기 시작할 때 호출된다.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Activity가 더이상 보이지 않으면 호출된다.
	 */
	@Override
	protected void onStop() {

		super.onStop();
	}

	/**
	 * Activity가 파괴되기 전에 호출된다.
	 * 		Progress를 닫고 Handler 메시지를 제거한다.
	 */
	@Override
	public void onDestroy() {

        // A dialog that is still showing is dismissed so it does not outlive the window.
        if(customProgressDialog != null){
            if(customProgressDialog.isShowing()){
                customProgressDialog.dismiss();
            }
        }

		// Removes the pending 15-second dismiss task.
		if(handler != null){
			handler.removeMessages(0);
			handler = null;
		}

		// Another instance may already have replaced the static reference, for example when
		// vwReceiptList starts a new list before this one is destroyed. In that case it is left
		// alone.
		if(curActivity == this){
			curActivity = null;
		}

		super.onDestroy();
	}

	/*
	 * 폰 백키 적용 (웹에서 백키 막기)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		
		// When the page has set result data, it goes back to the caller as RESULT_DATA on the
		// launch intent with result code 1. Either way the screen closes instead of stepping back
		// through WebView history.
		if(resultData != ""){
			launchIntent.putExtra("RESULT_DATA", resultData);
			setResult(1, launchIntent);
		}
		
		finish();
	}

	/**
	 * Activity가 활성화 상태가 될 때 호출된다.
	 */
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Activity가 잠시 일시정지 상태가 될때 호출된다.
	 */
	@Override
	protected void onPause() {

		super.onPause();
	}

	/**
	 * 이전에 열린 Activity 정지
	 */	
	public static void SetFinish() {
				
		try {
			// Finishes whichever instance last ran onCreate and has not been destroyed; errors are
			// ignored.
			if(curActivity != null)
				curActivity.finish();				
		} catch (Exception e) {}			
	}

	/**
	 * SD카드 권한 체크
	 *
	 * @return boolean
	 */
    final boolean checkStoragePermission() {
        boolean hasPermission = true;

        // Below API 23 permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            // Both write and read permission must be granted.
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
			} else {
                hasPermission = false;

				// On a missing permission, the caller gets false and this dialog opens with
				// request 258. Its result then triggers the runtime permission request in
				// onActivityResult.
				Intent i = new Intent(getApplicationContext(), DialogActivity.class);
				i.putExtra("STR_TITLE", "오류");
				i.putExtra("STR_MSG", context.getString(R.string.err_chk_StoragePermission));
				i.putExtra("WIDTH", "-1");
				i.putExtra("HIGHT", "-1");
				i.putExtra("TITLE_IMG_CODE", "0");
				i.putExtra("DIALOG_TYPE", "0");
				i.putExtra("FINISHD_YN", "Y");
				startActivityForResult(i, 258);

            }
        }

        return hasPermission;
    }

}
