/*
 * Shows a web page in a popup panel with separate cancel and confirm buttons and passes a result
 * back to its opener. onCreate sets up the WebView, then stops early when offline (bundled error
 * page), when the saved token is blank, or when the URL has no domain (error dialog, request 200).
 * Otherwise it reads the launch extras, sizes the panel, wires the buttons, touch listener,
 * clients and DRApp bridge, and syncs the TOKEN_VALUE cookie. It then appends PARAM_DATA and
 * starts a reload runnable on a new thread. onActivityResult settles a JsResult kept in the web
 * view's tag and closes the popup on FINISHD_YN. Static accessors, including getResultData, share
 * private state with helper classes.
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
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dhinosys.receiptlinklib.DRInterfaceService;
import com.fendaro.ktclip.DRPreferences;
import com.fendaro.ktclip.R;
import com.fendaro.ktclip.common.BaseActivity;
import com.fendaro.ktclip.common.ComUtils;

import java.io.InputStream;

import unnamed.PopupTypeBCancelClickListener;
import unnamed.PopupTypeBConfirmClickListener;
import unnamed.PopupTypeBMoveTouchListener;
import unnamed.PopupTypeBFocusTouchListener;
import unnamed.PopupTypeBChromeClient;
import unnamed.PopupTypeBWebViewClient;
import unnamed.PopupTypeBReloadRunnable;

@SuppressLint ( { "NewApi", "SetJavaScriptEnabled" })
public class PopupWebDialogTypeB extends BaseActivity {

	

	public ComUtils _cUtil; // 유틸리티 인스턴스
	
	
	// ===========================================================================
	// 통신용 변수선언.
	// ===========================================================================
	
	private ProgressDialog progressDialog = null;
	private FrameLayout bodyPanel = null;
	private DRInterfaceService interfaceService = null;
	
	private DRPreferences prefs;
	
	private Context appContext;
	
	private String tokenValue = "";
	private String url = "";
	private String paramData = "";
	private String scrollLock = "N";
	
	// The launch intent, returned by getLaunchIntent; the bridge writes RESULT_DATA into it and
	// sends it back as the result intent.
	private Intent intent = null;
	
	
	private Button cancelButton = null;
	private Button confirmButton = null;
	
	// Package-private and shared with the bridge, which assigns it directly and reads it via
	// getResultData; it holds name=value; pairs.
	String resultData = "";

	
	
	
	// 화면상 컨트롤 인스턴스
	private WebView webView = null;
	private Boolean flag = false;
	
	// 화면 속성값
	public WindowManager.LayoutParams lp = null;
	public float lpVal = 0;
	
	private InputStream inputStream = null;


		
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		appContext = getApplicationContext();
		intent = getIntent();
				
        
		super.onCreate(savedInstanceState);

		// 화면 타이틀바 제거
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must come after requestWindowFeature above, since window features are rejected once
		// content has been set.
		setContentView(R.layout.web_diag_popup_type_b);
		
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(PluginState.ON);
		// Multiple-window support routes window.open calls to the chrome client's onCreateWindow;
		// with caching off, every load goes to the network.
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// SDK 15 이상 버전에서는 Zoom기능 제거 
		if(Build.VERSION.SDK_INT > 14) webView.getSettings().setTextZoom(100);
		else webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		// 네트워크 접속 상태를 체크 한다.
		if(ComUtils.isNetworkCheck(appContext) == false){
			
			try{
				// When offline, the bundled page is the only content; the buttons, panel size and
				// bridge are never set up, and only the back key closes the popup.
				webView.loadUrl("file:///android_asset/dr_err_404.html");
			} catch(Exception e){
			}
			
		} else {
			
			// 환경 설정값을 로드한다.
			prefs = new DRPreferences(getApplicationContext());
			tokenValue = prefs.getTokenValue();
			// A blank token opens an error dialog (request 200) and loads nothing; the popup
			// closes when that dialog returns FINISHD_YN Y or 1. The local intent below shadows
			// the launch intent field.
			if(tokenValue.trim().equals("") == true){
				
				// 다이얼로그를 호출한다.
				Intent intent = new Intent(getApplicationContext(), DialogActivity.class);
				intent.putExtra("STR_TITLE", "오류");
				intent.putExtra("STR_MSG", appContext.getString(R.string.err_token_null));
				intent.putExtra("WIDTH", "-1");
				intent.putExtra("HIGHT", "-1");
				intent.putExtra("TITLE_IMG_CODE", "0");
				intent.putExtra("DIALOG_TYPE", "0");
				intent.putExtra("FINISHD_YN", "Y");
		        startActivityForResult(intent, 200);
				
			} else {
			
				
				// 파라미터 설정값을 세팅한다.
				int windowWidth = -1;
				int windowHight = -1;
				
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					url = extras.getString("GO_URL");
					paramData = extras.getString("PARAM_DATA", "");
					try{
						// Without a default, a missing SCROLL_LOCK makes scrollLock null here,
						// overwriting the field's initial "N"; the null reaches the branch test
						// below.
						scrollLock = extras.getString("SCROLL_LOCK");
					} catch(Exception e){
						scrollLock = "N";
					}
					try{
						// A missing or non-numeric WINDOW_WIDTH throws in parseInt and becomes -1,
						// which leaves the layout's width alone.
						windowWidth = Integer.parseInt(extras.getString("WINDOW_WIDTH"));
					} catch(Exception e){
						windowWidth = -1;
					}
					try{
						windowHight = Integer.parseInt(extras.getString("WINDOW_HIGHT"));
					} catch(Exception e){
						windowHight = -1;
					}
				} else {
					url = "";
					paramData = "";
					scrollLock = "N";
					windowWidth = -1;
					windowHight = -1;
				}
			
				bodyPanel = (FrameLayout) findViewById(R.id.frmBodyPannel);
				
				// DPFromPixel scales the value, e.g. 240 at density 1.5 stays 240, and at density
				// 3.0 it becomes 480.
				if(windowWidth != -1) bodyPanel.getLayoutParams().width = DPFromPixel(windowWidth);
				if(windowHight != -1) bodyPanel.getLayoutParams().height = DPFromPixel(windowHight);
				
				// 텍스트 형식의 확인 버튼 위하면...
				cancelButton = (Button) findViewById(R.id.btnCancle);
				cancelButton.setOnClickListener(new PopupTypeBCancelClickListener(PopupWebDialogTypeB.this));
				confirmButton = (Button) findViewById(R.id.btnConfirm);
				// Each button gets its own listener class that receives this popup; they are wired
				// only on the online path with a token.
				confirmButton.setOnClickListener(new PopupTypeBConfirmClickListener(PopupWebDialogTypeB.this));
				
				// Scroll 을 막아야 한다면...
				if("Y".equals(scrollLock) == true){
					// 스크롤을 막는다.
					webView.setHorizontalScrollBarEnabled(false);
			    	// "Y".equals(scrollLock) above is false for null, so a missing SCROLL_LOCK
			    	// leaves scrolling enabled.
			    	webView.setVerticalScrollBarEnabled(false);
			    	webView.setOnTouchListener(new PopupTypeBMoveTouchListener(PopupWebDialogTypeB.this));
			    	
			    // 스크롤을 막지 않는 경우에는...
				} else {
					
					webView.setHorizontalScrollBarEnabled(true);
			    	webView.setVerticalScrollBarEnabled(true);
			    	webView.requestFocus(View.FOCUS_DOWN);
			    	webView.setOnTouchListener(new PopupTypeBFocusTouchListener(PopupWebDialogTypeB.this));
				}
				
			
				// WebView 설정 
				webView.setWebChromeClient(new PopupTypeBChromeClient(PopupWebDialogTypeB.this));
				// The bridge becomes window.DRApp for pages. It is added before the reload thread
				// starts, and only its annotated methods are callable on API 17 and later.
				webView.addJavascriptInterface(new PopupWebDialogTypeB$JScriptInterface(PopupWebDialogTypeB.this), "DRApp");
				webView.setWebViewClient(new PopupTypeBWebViewClient(this));
			    
			    // 파라미터 값을 확인한다.
			    if (url.trim().equals("") != true) {

			    	// 세션값이 일치하는지 check
		    		String domainName = "";
		    		try{
		    			// A failing getDomainName is treated as an empty domain, which opens the
		    			// err_domain_null dialog and loads nothing.
		    			domainName = super.getDomainName(url);
		    		} catch(Exception e){
		    			domainName = "";
		    		}
		    		
		    		if(domainName.trim().equals("") == true){
		    			
		    			Intent intent = new Intent(getApplicationContext(), DialogActivity.class);
						intent.putExtra("STR_TITLE", "오류");
						intent.putExtra("STR_MSG", appContext.getString(R.string.err_domain_null));
						intent.putExtra("WIDTH", "-1");
						intent.putExtra("HIGHT", "-1");
						intent.putExtra("TITLE_IMG_CODE", "0");
						intent.putExtra("DIALOG_TYPE", "0");
						intent.putExtra("FINISHD_YN", "Y");
				        startActivityForResult(intent, 200);
		    			
		    		} else {
		    		
			    		String oldTokenValue = super.getCookie(domainName.trim(), "TOKEN_VALUE");
			    		
			    		try{
			    			// 영수증 서버의 페이지이고 토근값이 일치하지 않으면 토근값 설정
			    			if (tokenValue.equals(oldTokenValue) == false && isReceiptDomain(domainName.trim())) {
			    				// The cookie is updated only when it differs from the saved token
			    				// and isReceiptDomain accepts the domain, and always before the
			    				// reload thread starts.
			    				super.setCookie(domainName.trim(), "TOKEN_VALUE", tokenValue);
			    			}
			    		} catch(Exception e){
			    		}
			    		
			    		// 전달받은 파라미터가 있으면 URL 뒤에 붙인다.
			    		if (paramData.trim().equals("") != true) {
			    			url = url + "?" + paramData;
			    		}
				        
			    		(new Thread(new PopupTypeBReloadRunnable(PopupWebDialogTypeB.this))).start();
			    		
		    		}
		    		
			    	
			    }
			
			}  // 토큰값 처리...
		} // 네트워크 처리...
		
		
	}

	


	
	public int DPFromPixel(int pixel) {
	    // Rescales a value meant for a 1.5-density screen to this device and truncates: 100 on a
	    // 2.0 screen gives 133.
	    return (int) (appContext.getResources().getDisplayMetrics().density * (pixel / 1.5f));
	}
	
	
	
	
	// Request 400 always confirms the JsResult held in the web view's tag; request 500 confirms it
	// for result codes 1 and 2 and cancels it for anything else. A null tag is skipped.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 웹뷰 태그에 저장된 JsResult 를 요청코드에 따라 처리한다.
		if (requestCode == 400){
			if(webView.getTag() != null) ((JsResult) webView.getTag()).confirm();
			
			
		} else if (requestCode == 500){

			if (resultCode == 1 || resultCode == 2) {

				if(webView.getTag() != null) ((JsResult) webView.getTag()).confirm();

			} else {

				if(webView.getTag() != null) ((JsResult) webView.getTag()).cancel(); 

			}

		}
		
		// Applies to every request code: a returned FINISHD_YN of Y or 1 closes the popup. A
		// missing key throws inside the try, and the popup stays open.
		try{
			if(data != null){
				Bundle bundle = data.getExtras();
				if(bundle != null){
					
					// 응답값을 처리 한다.
					if(bundle.getString("FINISHD_YN").trim().toUpperCase().equals("Y")
							||
					   bundle.getString("FINISHD_YN").trim().toUpperCase().equals("1")){
						finish(); // 액티비티 종료.
					}
				}
			}
		} catch(Exception e){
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
		
		// A dialog still showing is dismissed before super.onDestroy so its window is not leaked.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// No result is set here, so the opener receives RESULT_CANCELED unless a result was set
		// earlier.
		this.finish();
	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
		
	}
	
	
	public static String getUrl(PopupWebDialogTypeB contextObj) {
		return contextObj.url;
	}

	public static Intent getLaunchIntent(PopupWebDialogTypeB contextObj) {
		return contextObj.intent;
	}
	
	// The bridge reads the result string through this accessor before editing it.
	public static String getResultData(PopupWebDialogTypeB contextObj) {
		return contextObj.resultData;
	}

	public static WebView getWebView(PopupWebDialogTypeB contextObj) {
		return contextObj.webView;
	}
	

}
