/*
 * Shows a web page in a titleless popup activity. onCreate checks network and token, sizes the
 * body panel, and wires a JavaScript-enabled WebView to its clients, a touch listener and the
 * DRApp bridge. It then syncs the TOKEN_VALUE cookie, starts NoticeLoadTask on a new thread and
 * schedules a repeating NoticeTimeoutTask. The WebView, the current instance and the receipt code
 * are static, so SetChangeURL and SetFinish act on whichever popup is open. onActivityResult
 * resolves the JsResult kept in the WebView's tag and closes the popup when FINISHD_YN is Y or 1.
 */
package com.fendaro.ktclip.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.fendaro.ktclip.DRPreferences;
import com.fendaro.ktclip.R;
import com.fendaro.ktclip.common.BaseActivity;
import com.fendaro.ktclip.common.ComUtils;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.NoticeChromeClient;
import unnamed.NoticeFocusTouchListener;
import unnamed.NoticeLoadTask;
import unnamed.NoticeTimeoutTask;
import unnamed.NoticeTouchListener;
import unnamed.PopupWebViewClient;

@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
public class PopupNoticeDialog extends BaseActivity {
	/****** 공지 웹팝업 다이얼로그 JAVA ******/
	Context mcontext;
	public boolean bDeviceSlipMode = false;
	private ProgressDialog progressDialog = null;
	DRPreferences prefs;
    private FrameLayout bodyPanel = null;
	private String scrollLock = "N";
	private String tokenValue = "";
	// Static, so the flag is shared across instances; here only SetChangeURL sets it.
	private static Boolean URLCHANGED = false;
	
	public static String getGoUrl(PopupNoticeDialog instance){ return instance.goUrl; }
	private String goUrl = "";
	private String paramData ="";
	private String pendingData ="";
	private Timer timer;
	private TimerTask timerTask;
	public static boolean bAppRunned = false;
	// Set at the start of every onCreate, so the latest instance is the current one even if it
	// then finishes early.
	public static Activity curActivity;
	Intent intent = null;
	String resultData = "";
	public float lpVal = 0;	
	// Static and package-visible so the DRApp bridge can pass it on; each onCreate and each
	// SetChangeURL overwrites it.
	static String recordCd = "";
	
	public static void setUrlChanged(Boolean instance){URLCHANGED = instance; }
	public static Boolean getUrlChanged(){ return URLCHANGED; }
	
	/* Web view */
	private static WebView webView = null;	// The WebView
	private InputStream inputStream = null;

	public static WebView getWebView(){ return webView; }
	private Handler handler;
	public static Handler getHandler(PopupNoticeDialog inst){ return inst.handler; }
	public static void setHandler(PopupNoticeDialog inst, Handler hand) { inst.handler = hand; }
	public static Timer getTimer(PopupNoticeDialog inst){ return inst.timer; }
	
	/** 처음에 액티비티가 시작되었을때 */	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        mcontext = getApplicationContext();
        intent = getIntent();
        
        curActivity = this;
        bAppRunned = true;
        
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.web_diag_popup_notice2);
		webView = (WebView) findViewById(R.id.webview);
        
        // JavaScript must be enabled for the DRApp bridge to work; LOAD_NO_CACHE makes every load
        // skip the cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        // Above API 14 the text zoom is pinned at 100 percent; older versions get a high render
        // priority instead.
        if(Build.VERSION.SDK_INT > 14) webView.getSettings().setTextZoom(100);
        else webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        
		// Without a network connection or a saved token, the popup closes at once, before the
		// timer is set.
		if( !ComUtils.isNetworkCheck(mcontext)){
			finish();
			return;
		}
		
		prefs = new DRPreferences(getApplicationContext());
		this.tokenValue = prefs.getTokenValue();
		
		if(this.tokenValue.trim().equals("")){
			finish();
			return;
		}
		
        this.getWindow().addFlags(0x00280080);
	        	
	    try {
	    	ComUtils.SetSamStatistics(mcontext, "U20");
	    	ComUtils.SetNewApiStatistics(mcontext, "btn101");
	    }catch(Exception ex){;}		    
        
        Bundle b = getIntent().getExtras();
        int width = -1;
        int height = -1;
        
		// With no extras, goUrl stays empty, so neither a page load nor the error dialog happens.
		if (b != null) {
			this.goUrl = b.getString("GO_URL");
			this.paramData = b.getString("PARAM_DATA");
			recordCd = b.getString("RECEIPT_CD");
			
			// getString with a default gives N only when SCROLL_LOCK is absent or null. width and
			// height stay -1 when their extras are missing or not numeric, and the height key is
			// spelled WINDOW_HIGHT.
			try { this.scrollLock = b.getString("SCROLL_LOCK", "N"); } catch(Exception ex) { this.scrollLock = "N"; }
			try { width = Integer.parseInt(b.getString("WINDOW_WIDTH")); } catch(Exception ex) { }
			try { height = Integer.parseInt(b.getString("WINDOW_HIGHT")); } catch(Exception ex) { }
		} else {
			this.goUrl = "";
			this.paramData = "";
			recordCd = "";
			this.scrollLock = "N";
			width = -1;
			height = -1;
		}
        
        this.bodyPanel = (FrameLayout) findViewById(R.id.frmBodyPannel);
        if(width != -1){
        	this.bodyPanel.getLayoutParams().width = DPFromPixel(width);
        }
        
        if(height != -1){
        	this.bodyPanel.getLayoutParams().height = DPFromPixel(height);
        }
        
        // Y hides the scrollbars and installs NoticeTouchListener; any other value keeps the
        // scrollbars, focuses the WebView and uses NoticeFocusTouchListener.
        if(this.scrollLock.equals("Y")){
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setOnTouchListener(new NoticeTouchListener(this));
        } else {
            webView.setHorizontalScrollBarEnabled(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.requestFocus(View.FOCUS_DOWN);
            webView.setOnTouchListener(new NoticeFocusTouchListener(this));
        }
        
        webView.setWebChromeClient(new NoticeChromeClient(this));
        webView.addJavascriptInterface(new PopupNoticeDialog$JScriptInterface(this), "DRApp");
        webView.setWebViewClient(new PopupWebViewClient(this));
                
		if(!this.goUrl.trim().equals("")){
			
			String strDomain = "";
			
			try{
				strDomain = super.getDomainName(this.goUrl);
			}catch(Exception ex){
				strDomain = "";
			}
			
			// An unusable domain shows an error box through DialogActivity with request 200. That
			// box hands back its own starting intent, whose FINISHD_YN of Y makes onActivityResult
			// close this popup.
			if(strDomain.trim().equals("")){
				// loading error의 경우 알림
				Intent intent = new Intent(getApplicationContext(), DialogActivity.class);
				intent.putExtra("STR_TITLE", "오류");
				intent.putExtra("STR_MSG", mcontext.getString(R.string.err_domain_null));
				
				intent.putExtra("WIDTH", "-1");
				intent.putExtra("HIGHT", "-1");
				intent.putExtra("TITLE_IMG_CODE", "0");
				intent.putExtra("DIALOG_TYPE", "0");
				intent.putExtra("FINISHD_YN", "Y");
				
				startActivityForResult(intent, 200);
			} else {
				
				String strCookieToken = super.getCookie(strDomain.trim(), "TOKEN_VALUE");
				
				// The cookie is written only when it differs from the stored token, and a failure
				// here does not stop the load.
				try{
					if(!this.tokenValue.equals(strCookieToken))
						super.setCookie(strDomain.trim(), "TOKEN_VALUE", this.tokenValue);
				}catch(Exception ex){;}
				
	        	// Query parameters are appended once: a goUrl of X with a PARAM_DATA of a=1
	        	// becomes X?a=1.
	        	if( !this.paramData.trim().equals("") ){
	        		this.goUrl = this.goUrl + "?" + paramData;
	        	}
	        	
				Thread thread = new Thread(new NoticeLoadTask(this));
				thread.start();
			}
		}
		
        setTimer();
	}
	
	/** Timer 를 설정한다. */ 
	public void setTimer() {
		
		timerTask = new NoticeTimeoutTask(this);
		timer = new Timer();
		timer.schedule(timerTask, 20*1000, 15*1000);//20초 후에 15초 간격으로 TimerTask를 동작 시킨다.
	}

    // Same 1.5-density conversion as in DialogActivity: 300 on a 3.0-density screen gives 300 /
    // 1.5 * 3.0 = 600.
    public int DPFromPixel(int pixel) {
        float scale = mcontext.getResources().getDisplayMetrics().density;
        float dp = (float)pixel / (float)1.5;
        return (int)(dp * scale);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 200 needs no action here. 400 confirms the JsResult held in the WebView tag,
		// while 500 confirms it for result 1 or 2 and cancels it otherwise.
		if(requestCode == 200 ){ ; } // loading error
		else if(requestCode == 400 ){
    		if(webView.getTag() != null){
    			JsResult result = (JsResult) webView.getTag();
    			result.confirm();
    		} // popup dialog
		} else if(requestCode == 500 ){			
			if(resultCode == 1 || resultCode == 2){
				if(webView.getTag() != null){
					JsResult result = (JsResult) webView.getTag();
					result.confirm();
				}
			}else {
				if(webView.getTag() != null){
					JsResult result = (JsResult) webView.getTag();
					result.cancel();
				}
			}
		} 
		
    	// For every request code, returned data whose FINISHD_YN is Y or 1 (trimmed, any case)
    	// closes this popup; a missing key throws inside the try and is ignored.
    	if ( data != null){
    		try{
	        	Bundle b = data.getExtras();
	        	if ( b != null ) {
	        		if(b.getString("FINISHD_YN").trim().toUpperCase().equals("Y") || b.getString("FINISHD_YN").trim().toUpperCase().equals("1")) {
	        			finish();
	        		}
	    		}
    		}catch(Exception ex){;}
    	}		
	}	

	@Override
	protected void onStart() {
		// bAppRunned is true from onStart or onResume until onStop, back or destroy.
		bAppRunned = true;
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		bAppRunned = false;
		super.onStop();
	}	

	@Override
	public void onDestroy() {
		if (customProgressDialog != null && customProgressDialog.isShowing()) customProgressDialog.dismiss();

		if ( handler != null ) {
			handler.removeMessages(0);
			handler = null;
		}
		
		bAppRunned = false;
		
		// The statics are cleared only if this instance is still the current one, so a newer popup
		// keeps its WebView.
		if (curActivity == this) {
			curActivity = null;
			webView = null;
		}
		
		super.onDestroy();
	}

    @Override
    public void onBackPressed() {
        bAppRunned = false;
        // Back sets no result code and, on Lollipop and later, removes the whole task.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
	        try{
	        	finishAndRemoveTask();
	        }catch(Exception ex){
	        	finish();
	        }
        } else { finish(); }
    }
    
    @Override
    protected void onResume() {
    	bAppRunned = true;
    	super.onResume();
    }

	public static void SetFinish(){
		try{ 
			if (curActivity != null){
		    	curActivity.finish();
			}
		}catch(Exception ex){;}
	}

	// Loads a new page into the open popup: strURL X with strParam a=1 loads X?a=1, and an empty
	// strParam loads X as is. recordCd and the flag are updated even when no WebView exists.
	public static void SetChangeURL(String strURL, String strRecord, String strParam, int nWidth, int nHeight ){
		String url = "";
		String param = "";
		
		if(!strParam.trim().equals("")){
			param = "?" + strParam;
		}
		
		url = strURL + param;
		
		recordCd = strRecord;
		
		if (webView != null) webView.loadUrl(url);
		
		URLCHANGED = true;
	}
}
