/*
 * Shows the receipt search web page in a WebView and hosts the JavaScript bridge that page uses.
 * onCreate falls back to a bundled error page when there is no network or stored token. Otherwise
 * initView fetches the page URL from the interface service, the token is written as a cookie for
 * that URL's domain, and a background task loads the page while a progress dialog shows for up to
 * 15 seconds. Screens opened by the page return through onActivityResult, which uses the request
 * code to pick the handling and calls page functions through javascript: URLs. Static getters
 * expose the private fields to the bridge and helper classes.
 */
package com.fendaro.ktclip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import unnamed.ReceiptSearchChromeClient;
import unnamed.ReceiptSearchWebViewClient;
import unnamed.ReceiptSearchTouchListener;
import unnamed.ReceiptSearchReloadTask;
import unnamed.ReceiptSearchDismissTask;
import unnamed.ReceiptSearchResultClickListener;
import unnamed.ReceiptSearchImageDownloader;

@SuppressLint("NewApi")
public class atcReceiptSearch extends BaseActivity {
	/**
	 * Application context, used for string resources and network checks and captured before
	 * super.onCreate.
	 */
	Context context;
	public ComUtils _cUtil;
	private ProgressDialog progressDialog = null;
	/**
	 * Most recent instance, so SetFinish can close it from elsewhere. onDestroy clears it only
	 * while it still points here.
	 */
	public static Activity curActivity;
	/**
	 * Created only when the auto-dismiss is scheduled. HideProgress and onDestroy clear pending
	 * messages and null it.
	 */
	Handler handler;
	private DRInterfaceService interfaceService = null;
	public LinearLayout llTitle ;
	private String token = "";
	private String pageInfo = "";
	private Intent launchIntent = null;
	/**
	 * "key=value;" pairs written by the bridge. A non-empty value is returned to the caller on
	 * back press.
	 */
	String resultData = "";
	/**
	 * Replaced with a new list before each send download. Code 118 deletes the file at each Uri
	 * path it holds.
	 */
	private ArrayList<Uri> fileUris = null;	
	//화면 UI 
	private ImageButton btnBack, btnSearch;	
	private TextView tvTitle;
	private WebView webView = null;
	private Boolean isLoaded = false; 
	private String pendingData = "";
	private String lastUrl = "";	

	public WindowManager.LayoutParams lp = null; 
	public float lpVal = 0;
	private InputStream inputStream = null;	
	
	private DRPreferences prefs;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		context = getApplicationContext();
		curActivity = this;
		launchIntent = this.getIntent();
		
		// The hardware acceleration flag is set on the window before the content view is created.
		if (android.os.Build.VERSION.SDK_INT > 15) {
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		super.onCreate(savedInstanceState);
		
		// A window feature must be requested before setContentView, so this order has to stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.act_webview_activity);
		
		//초기 webview 설정
		webView = (WebView)findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportMultipleWindows(true); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);			
		// Every load goes to the network rather than using cached copies of the page.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
		
		if(Build.VERSION.SDK_INT > 14) {
			// A fixed 100% text zoom keeps the page layout from following the system font size
			// setting.
			webView.getSettings().setTextZoom(100);
		} else {						
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		}	

		
		//인터넷 연결 종료 시 오류 페이지 로딩
		if(!ComUtils.isNetworkCheck(context)) {
			try {
				webView.loadUrl("file:///android_asset/dr_err_404.html");		
			} catch(Exception ex) {}
			
			initView();			
		} else {
			ComUtils.SetNewApiStatistics(context, "btn106");

            prefs = new DRPreferences(getApplicationContext());
			token = prefs.getTokenValue();
			// Without a token the same error page is used. initView sees the empty token and makes
			// no page request.
			if(token.trim().equals("")) {
				try {
					webView.loadUrl("file:///android_asset/dr_err_404.html");
				} catch(Exception ex) {}
				
				initView();				
			} else {
				// Must run before the checks below, because it creates interfaceService and fills
				// pageInfo, which the cookie step and the bridge's popup methods depend on.
				initView();
				
				//JavaScript 함수 호출 객체 정의 및 바인딩 
				webView.setWebChromeClient(new ReceiptSearchChromeClient(this));		
				// Page scripts reach the bridge as the global object DRApp, for example
				// DRApp.ShowProgress().
				webView.addJavascriptInterface(new atcReceiptSearch$JScriptInterface(this), "DRApp");
				webView.setWebViewClient(new ReceiptSearchWebViewClient(this));
				webView.requestFocus(View.FOCUS_DOWN);
				webView.setOnTouchListener(new ReceiptSearchTouchListener(this));			
		        
				// An empty pageInfo means initView has already shown its error dialog, so nothing
				// is loaded here.
				if(!pageInfo.trim().equals("")) {
					//디바이스 토큰을 쿠키 정보에 넣음 (pageInfo Url 의 도메인)
					String sDomain = "";
					try {
						sDomain = this.getDomainName(pageInfo);
					} catch(Exception e) {}
					// A failed or empty domain lookup shows an error dialog and skips the cookie,
					// the load and the progress dialog.
					if(sDomain.trim().equals("")) {
						Intent popIntent = new Intent(this.getApplicationContext(), DialogActivity.class);
						popIntent.putExtra("STR_TITLE", "오류");
						popIntent.putExtra("STR_MSG", context.getString(R.string.err_domain_null));									
						popIntent.putExtra("WIDTH", "-1");
						popIntent.putExtra("HIGHT", "-1");
						popIntent.putExtra("TITLE_IMG_CODE", "0");
						popIntent.putExtra("DIALOG_TYPE", "0");	
						popIntent.putExtra("FINISHD_YN", "Y");								
						startActivityForResult(popIntent, 200);						
					} else {
						try {
							String sCookie = this.getCookie(sDomain.trim(), "TOKEN_VALUE");
							// The cookie is written only when the stored value differs from the
							// current token.
							if(!token.equals(sCookie)) {
								this.setCookie(sDomain.trim(), "TOKEN_VALUE", token);	
							}
						} catch(Exception e) {}						
						
						//로딩
						new Thread(new ReceiptSearchReloadTask(atcReceiptSearch.this)).start();
						
						//프로그래스 실행 및 15초뒤 자동 닫힘
	            		try {
	            			// Reuses an existing dialog instead of making another, mirroring
	            			// ShowProgress in the bridge.
	            			if(customProgressDialog == null) {
	            				customProgressDialog = new CustomProgressDialog(this);
	            			}
	            			customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	            			customProgressDialog.show();
	            		} catch(Exception ex) {}
	            		
	            		handler = new Handler();
	            		// After 15000 ms, or 15 seconds, the dismiss task runs unless HideProgress
	            		// or onDestroy has cleared the handler's messages first.
	            		handler.postDelayed(new ReceiptSearchDismissTask(atcReceiptSearch.this), 15000);  	            		
					}
				}
			}
		}
	}
	
	//화면 처리
	private Boolean initView() {
		// The title and back button are set up on every path. Only a successful page URL fetch
		// returns true.
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		tvTitle.setText(R.string.app_title_name);
		
		btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new ReceiptSearchResultClickListener(this));
		
		btnSearch = (ImageButton)findViewById(R.id.btnSearch);
		// The search button is hidden on every path through this method.
		btnSearch.setVisibility(View.GONE);
		
		if(!ComUtils.isNetworkCheck(context)) {			
			btnSearch.setVisibility(View.GONE);
			return false;
		}
		
		// The service is created only after the network check passes, so interfaceService stays
		// null when offline.
		interfaceService = new DRInterfaceService();
		
		if(token.trim().equals("")) {
			btnSearch.setVisibility(View.GONE);
			return false;
		} else {
			try {
				pageInfo = interfaceService.GetUiPageInfo("RECEIPT_SEARCH", token);
				// An empty URL and a thrown exception both show the same error dialog under
				// request code 200, which onActivityResult ignores.
				if(pageInfo.trim().equals("")) {
					//팝업창 처리, ui call 실패
					Intent popIntent = new Intent(this.getApplicationContext(), DialogActivity.class);
					popIntent.putExtra("STR_TITLE", "오류");
					popIntent.putExtra("STR_MSG", String.format(context.getString(R.string.err_ui_page_call_null), "영수증 목록"));									
					popIntent.putExtra("WIDTH", "-1");
					popIntent.putExtra("HIGHT", "-1");
					popIntent.putExtra("TITLE_IMG_CODE", "0");
					popIntent.putExtra("DIALOG_TYPE", "0");	
					popIntent.putExtra("FINISHD_YN", "Y");								
					startActivityForResult(popIntent, 200);
					return false;
				}
			} catch(Exception ex) {
				Intent popIntent = new Intent(this.getApplicationContext(), DialogActivity.class);
				popIntent.putExtra("STR_TITLE", "오류");
				popIntent.putExtra("STR_MSG", String.format(context.getString(R.string.err_ui_page_call_null), "영수증 목록"));									
				popIntent.putExtra("WIDTH", "-1");
				popIntent.putExtra("HIGHT", "-1");
				popIntent.putExtra("TITLE_IMG_CODE", "0");
				popIntent.putExtra("DIALOG_TYPE", "0");	
				popIntent.putExtra("FINISHD_YN", "Y");								
				startActivityForResult(popIntent, 200);
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		String jsAction = null;	
		Bundle Bun = null;
		// Each request code matches a screen opened by this activity or by the bridge, and the
		// result is routed back into the page as a JavaScript call.
		switch (requestCode) {
			case 200: {
				break;
			}
			case 400: {
				// Completes the JsResult kept in the WebView's tag, so the page's waiting dialog
				// call can continue.
				if(webView.getTag() != null) {
					((JsResult) webView.getTag()).confirm();
				}
				break;
			}
			case 500: {
				// Result codes 1 and 2 confirm the pending JsResult, and any other code cancels
				// it.
				if(resultCode == 1 || resultCode == 2) {
					if (webView.getTag() != null) {
						((JsResult) webView.getTag()).confirm();
					}
				} else {
					if (webView.getTag() != null) {
						((JsResult) webView.getTag()).cancel();
					}
				}
				break;
			}
			case 111: {
				//영수증 상세 화면에서 넘어엇을 경우
				if (data != null) {
					try {
						Bun = data.getExtras();
						if (Bun != null) {
							String sVal = "";
							try {
								// A missing RESULT_DATA makes getString return null and trim
								// throw. The catch leaves sVal empty, and no JavaScript runs.
								sVal = Bun.getString("RESULT_DATA").trim();
							} catch(Exception e) {}
							if (!sVal.trim().equals("")) {
								jsAction = "";
								jsAction += "javascript:fnDetailResult";
								// The value is escaped before being placed inside single quotes in
								// the javascript: URL.
								jsAction += "('" + atcReceiptList.escapeJsString(sVal) + "')";
								webView.loadUrl(jsAction);
							}
						}
					} catch (Exception e) {}
				}
				break;
			}
			case 851: {
				if (data != null) {
					try {
						Bun = data.getExtras();
						if (Bun != null) {
							String sVal = "";
							try {
								sVal = Bun.getString("RESULT_DATA").trim();
							} catch(Exception e) {}
							if (!sVal.trim().equals("")) {
								jsAction = "";
								jsAction += "javascript:fnDetailResult";
								jsAction += "('" + atcReceiptList.escapeJsString(sVal) + "')";
								webView.loadUrl(jsAction);
							}
						}
					} catch (Exception e) {}
				}
				break;
			}
			case 112: {
				//검색 화면에서 넘어엇을 경우
				if (data != null) {
					try {
						Bun = data.getExtras();
						if (Bun != null) {
							String sVal = "";
							try {
								sVal = Bun.getString("RESULT_DATA").trim();
							} catch(Exception e) {}
							if (!sVal.trim().equals("")) {
								jsAction = "";
								jsAction += "javascript:fnDetailResult";
								jsAction += "('" + atcReceiptList.escapeJsString(sVal) + "')";
								webView.loadUrl(jsAction);
							}
						}
					} catch (Exception e) {}
				}
				break;
			}
			case 258: {
				//스토리지 권한 요청
				requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
				break;
			}
			case 702: {
				String sCallMethod = "";
				String sParamData = "";
				String sReFlash = "";
				String sRList = "";
				String sResultData = "";
				if (resultCode == 1 || resultCode == 2) {
					if (data != null) {
						try {
							Bun = data.getExtras();
							if (Bun != null) {
								// If any of these four extras is missing, trim throws and the
								// outer catch skips the callback. A missing RESULT_DATA alone just
								// becomes an empty string.
								sCallMethod = Bun.getString("CALL_METHOD").trim();
								sParamData = Bun.getString("PARAM_DATA").trim();
								sReFlash = Bun.getString("REFLASH_YN").trim();
								sRList = Bun.getString("STR_RECEIPT_LIST").trim();
								
								sResultData = "";
								try {
									sResultData = Bun.getString("RESULT_DATA").trim();
								} catch(Exception ex) {}
								
								jsAction = "";
								// For example CALL_METHOD "fnCb", RESULT_DATA "x", list "r1" and
								// REFLASH_YN "Y" load javascript:fnCb('x','r1','Y').
								jsAction += "javascript:" + sCallMethod;
								jsAction += "('" + atcReceiptList.escapeJsString(sResultData) + "'," +
													"'" + atcReceiptList.escapeJsString(sRList) + "'," +
													"'" + atcReceiptList.escapeJsString(sReFlash) + "'"+
													")";
								
								webView.loadUrl(jsAction);								
							}
						} catch (Exception e) {}
					}
				}
				break;
			}
			case 600: {
				//영수증 전송
				String[] sPageInfo = new String[1];
				String[] sPackageName = new String[1];
				
				// Any nonzero code first tells the page through fnReceiptSendSelect, then fetches
				// the REPORT_DOWN URL with the token.
				if (resultCode != 0) {	
					try {
						jsAction = "";
						jsAction += "javascript:fnReceiptSendSelect()";
						webView.loadUrl(jsAction);						
					} catch(Exception ex) {}
					
					try {
						sPageInfo[0] = interfaceService.GetUiPageInfo("REPORT_DOWN", token);						
					} catch(Exception ex) {}					
					
					//전송할 앱 패키지
					if(resultCode == 1) {
						sPackageName[0] = "";
					} else if(resultCode == 2) {
						sPackageName[0] = "com.kakao.talk";
					} else if(resultCode == 3) {
						sPackageName[0] = "com.nhn.android.band";
					} else if(resultCode == 4) {
						sPackageName[0] = "jp.naver.line.android";
					} else if(resultCode == 5) {
						sPackageName[0] = "com.android.mms";
					} 
					
					if (data != null) {
						try {
							Bun = data.getExtras();
							if (Bun != null) {	
								fileUris = new ArrayList<Uri>();								
								String sRList = Bun.getString("STR_RECEIPT_LIST").trim();
								
								// The one-element arrays carry the report URL and package name
								// into the downloader thread along with the receipt list.
								new Thread(new ReceiptSearchImageDownloader(atcReceiptSearch.this, sRList, sPageInfo, sPackageName)).start();
							}
						} catch (Exception e) {}
					}
				} 
				break;
			}
			case 118: {
				try {
			    	// Code 118 deletes the local file behind each Uri from the last send, then
			    	// tells the page through fnReceiptSendResult.
			    	if(fileUris != null && fileUris.size() > 0) {
			    		for(int i = 0; i < fileUris.size(); i++) {
			    			Uri tmpUri = fileUris.get(i);
			    			File tempFile = new File(tmpUri.getPath());
			    	        if (tempFile.exists()) tempFile.delete();
			    		}
			    	}
				} catch(Exception e) {}				
				try {
					jsAction = "";
					jsAction += "javascript:fnReceiptSendResult()";
					webView.loadUrl(jsAction);					
				} catch(Exception ex) {}
				break;
			}
			default: {
				break;
			}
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
		// The dialog is dismissed before the activity goes away, so its window does not outlive
		// the activity.
		if(customProgressDialog != null) {
			if(customProgressDialog.isShowing()) customProgressDialog.dismiss();
		} 
		
		if(handler != null) {
			handler.removeMessages(0);
			handler = null;
		}
		
		// Cleared only if it still refers to this instance, because vwReceiptSearch can open a
		// newer instance that has replaced it.
		if(curActivity == this) {
			curActivity = null;
		}
		
		super.onDestroy();
    }		    

	@Override
    public void onBackPressed() {
		// The result is put on the launching intent with code 1 only when resultData is non-empty.
		// A caller such as this activity under code 112 reads it as RESULT_DATA.
		if(!resultData.equals("")) {
			launchIntent.putExtra("RESULT_DATA", resultData);			
			setResult(1, launchIntent);
		}
        finish();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	public static void SetFinish() {
		try {		
			if(curActivity != null) {
				curActivity.finish();
			}
		} catch(Exception e) {}
	}
	
	//Android 6.0 이상 스토리지 권한 체크
	final boolean checkStoragePermission() { 
		// Below API 23 permissions are granted at install, so this returns true. Otherwise both
		// read and write are needed, and a missing one shows a dialog under code 258 that leads to
		// the system request.
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED 
				|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { 
				Intent popIntent = new Intent(getApplicationContext(), DialogActivity.class);
				popIntent.putExtra("STR_TITLE", "오류");
				popIntent.putExtra("STR_MSG", context.getString(R.string.err_chk_StoragePermission));									
				popIntent.putExtra("WIDTH", "-1");
				popIntent.putExtra("HIGHT", "-1");
				popIntent.putExtra("TITLE_IMG_CODE", "0");
				popIntent.putExtra("DIALOG_TYPE", "0");	
				popIntent.putExtra("FINISHD_YN", "Y");								
				startActivityForResult(popIntent, 258);
				return false;
			} else return true; 
		} else return true; 
	}
	/**
	 * @return the interfaceService
	 */
	public static DRInterfaceService getInterfaceService(atcReceiptSearch atc) {
		// These static accessors take the instance explicitly, and the bridge calls them as
		// activity.getX(activity).
		return atc.interfaceService;
	}

	/**
	 * @return the token
	 */
	public static String getToken(atcReceiptSearch atc) {
		return atc.token;
	}

	/**
	 * @return the pageInfo
	 */
	public static String getPageInfo(atcReceiptSearch atc) {
		return atc.pageInfo;
	}

	/**
	 * @return the launchIntent
	 */
	public static Intent getLaunchIntent(atcReceiptSearch atc) {
		return atc.launchIntent;
	}

	/**
	 * @return the resultData
	 */
	public static String getResultData(atcReceiptSearch atc) {
		return atc.resultData;
	}

	/**
	 * @return the fileUris
	 */
	public static ArrayList getFileUris(atcReceiptSearch atc) {
		// Returns the live list itself, so the send download can fill it and code 118 can later
		// delete those files.
		return atc.fileUris;
	}

	/**
	 * @return the webView
	 */
	public static WebView getWebView(atcReceiptSearch atc) {
		return atc.webView;
	}
}
