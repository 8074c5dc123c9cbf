/*
 * Shows the receipt calendar page in a WebView and connects it to native screens. onCreate loads a
 * bundled error page when the network check fails or no stored token exists. Otherwise
 * initTitleAndPageInfo sets up the title bar and fetches page info for "RECEIPT_CALENDER".
 * onCreate then writes the TOKEN_VALUE cookie for that domain, starts a reload runnable on a new
 * thread, and shows a progress dialog guarded by a 15-second delayed runnable. Page JavaScript
 * calls the DRApp bridge to open other activities, most with a request code. onActivityResult
 * turns each code back into a JavaScript call or a JsResult answer.
 */
package com.fendaro.ktclip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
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

import java.io.InputStream;

import unnamed.CalenderChromeClient;
import unnamed.CalenderCloseClickListener;
import unnamed.CalenderDismissRunnable;
import unnamed.CalenderReloadRunnable;
import unnamed.CalenderSearchClickListener;
import unnamed.CalenderTouchListener;
import unnamed.ReceiptWebViewClient;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class atcReceiptCalender extends BaseActivity {
	public ComUtils _cUtil;
	public LinearLayout llTitle;
	// Holds the most recently created instance so the static SetFinish can close it from outside;
	// onCreate assigns it.
	public static Activity curActivity=null;
	private DRPreferences prefs = null;
	Context appContext;
	private ProgressDialog progressDialog = null;	
	public WindowManager.LayoutParams lp = null;
	public float lpVal = 0;
	
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton searchButton;
	
	DRInterfaceService interfaceService =null;
	// Stays "" unless the network check passes and preferences hold a token; an empty value makes
	// initTitleAndPageInfo stop early and keeps the calendar page from loading.
	String token ="";
	
	// Page info string returned by GetUiPageInfo for "RECEIPT_CALENDER". onCreate derives the
	// cookie domain from it, and a blank value skips the whole page setup.
	private String uiPageInfo = "";
	private WebView webView = null;
	Boolean historyCleared = false;	 
	
	private String mUrl = "";
	private String mMessage = "";

	private InputStream is = null;

	// Static accessors that take an instance, so code outside this class can reach these private
	// fields.
	public static String getUiPageInfo(atcReceiptCalender stc){
		return stc.uiPageInfo;
	}

	public static WebView getWebView(atcReceiptCalender stc){
		return stc.webView;
	}

	// Created on the main thread in onCreate only when the page loads. HideProgress and onDestroy
	// null it, so every use checks for null first.
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		appContext = this.getApplicationContext();   
		curActivity = this;
        // Window flags are set before super.onCreate and before any content exists, so hardware
        // acceleration applies from the first frame on API 16 and up.
        if (android.os.Build.VERSION.SDK_INT > 15) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
	    super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_webview_activity);
		
    	webView = (WebView)this.findViewById(R.id.webview);		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(PluginState.ON);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE makes every load go to the network, so the page always reflects current
		// server data.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		if(android.os.Build.VERSION.SDK_INT > 14){
			webView.getSettings().setTextZoom(100);
		}else{
			webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		}		
		// With no network, only the bundled error page loads. initTitleAndPageInfo still runs so
		// the back button works, and it hides the search button because the same check fails there
		// too.
		if (!ComUtils.isNetworkCheck(appContext)) 
		{
			try{
				webView.loadUrl("file:///android_asset/dr_err_404.html");
			}catch(Exception err){}
			initTitleAndPageInfo();
		}else{
			prefs = new DRPreferences(getApplicationContext());
			token = prefs.getTokenValue();			
			// A blank token also falls back to the error page. The bridge and WebView clients are
			// installed only in the token branch, so the error page never sees DRApp.
			if(token.trim().equals("")){
				try{
					webView.loadUrl("file:///android_asset/dr_err_404.html");
				}catch(Exception err){}
				initTitleAndPageInfo();
			}else{
				// This must run before the check below, because it is what fills uiPageInfo; if it
				// fails it has already launched an error dialog and left uiPageInfo blank.
				initTitleAndPageInfo();
				
				webView.setWebChromeClient(new CalenderChromeClient(this));
				// Registers JScriptInterface as window.DRApp for page scripts.
				webView.addJavascriptInterface(new JScriptInterface(),"DRApp");
				webView.setWebViewClient(new ReceiptWebViewClient(this));
				webView.requestFocus(View.FOCUS_DOWN);			
				
				webView.setOnTouchListener(new CalenderTouchListener(this));
					
				if(!uiPageInfo.trim().equals("")){
					String domainName ="";
					try{
						// Any exception from domain parsing leaves domainName as "", which falls
						// into the error branch below.
						domainName = super.getDomainName(uiPageInfo);
					}catch(Exception err){}
					if(domainName.trim().equals("")){
						Intent popup = new Intent(getApplicationContext(), DialogActivity.class);
						popup.putExtra("STR_TITLE",  "오류");								
						popup.putExtra("STR_MSG",  appContext.getString(R.string.err_domain_null));   
						popup.putExtra("WIDTH", "-1");
						popup.putExtra("HIGHT", "-1");
						popup.putExtra("TITLE_IMG_CODE", "0");
						popup.putExtra("DIALOG_TYPE", "0");
						// FINISHD_YN "Y" asks for this activity to close; onActivityResult
						// finishes when the returned data carries Y or 1.
						popup.putExtra("FINISHD_YN", "Y");							
						startActivityForResult(popup, 200);
					}else{
						try{  
							// The cookie is rewritten only when it differs from the stored token,
							// so a matching cookie is left as is; cookie failures are ignored and
							// loading continues.
							String tokenCookie = super.getCookie(domainName.trim(),"TOKEN_VALUE");
							if(!token.equals(tokenCookie)){
								super.setCookie(domainName.trim(),"TOKEN_VALUE", token);
							}
						}catch(Exception err){}						
						
						new Thread(new CalenderReloadRunnable(this)).start();						
						try{
							// The dialog is reused when one exists; HideProgress nulls it, so a
							// later ShowProgress creates a fresh one.
							if(customProgressDialog == null){
								customProgressDialog = new CustomProgressDialog(this);
							}
							customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							customProgressDialog.show();
						} catch (Exception e) {}	
						
						handler = new Handler();
						// Runs CalenderDismissRunnable after 15000 ms. HideProgress and onDestroy
						// call removeMessages(0) first, and a posted Runnable has what 0, so that
						// call drops this pending task.
						handler.postDelayed(new CalenderDismissRunnable(this), 15000);    															
					}
				}
			}			
		}
	}


	// Returns true only when network, token and non-blank page info are all present. Each failure
	// returns false; a failed or empty page-info lookup also opens an error dialog with FINISHD_YN
	// "Y" so the screen closes afterwards.
	private Boolean initTitleAndPageInfo(){
		titleView = (TextView)this.findViewById(R.id.tvTitle);
		titleView.setText(R.string.app_title_name);

		backButton = (ImageButton)this.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new CalenderCloseClickListener(this));
				
        searchButton = (ImageButton)this.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new CalenderSearchClickListener(this));
		
        if (!ComUtils.isNetworkCheck(appContext))
        {
        	searchButton.setVisibility(View.GONE);
        	return false;
        }
        
        // The service is created after the network check but before the token check, so the bridge
        // popups have a non-null service whenever this point is reached.
        interfaceService = new DRInterfaceService();        
        		
        if(token.trim().equals("")){
        	searchButton.setVisibility(View.GONE);
        	return false;
        }
        
        try{
			uiPageInfo = interfaceService.GetUiPageInfo("RECEIPT_CALENDER",token);
			if(uiPageInfo.trim().equals("")){
				Intent popup = new Intent(getApplicationContext(), DialogActivity.class);
				popup.putExtra("STR_TITLE",  "오류");								
				popup.putExtra("STR_MSG",  String.format(appContext.getString(R.string.err_ui_page_call_null),"영수증 목록"));   
				popup.putExtra("WIDTH", "-1");
				popup.putExtra("HIGHT", "-1");
				// This branch passes title image code "99" while the exception branch passes "0";
				// the message text is the same in both.
				popup.putExtra("TITLE_IMG_CODE", "99");
				popup.putExtra("DIALOG_TYPE", "0");
				popup.putExtra("FINISHD_YN", "Y");							
				startActivityForResult(popup, 200);
				return false;
			}
		}catch (Exception e) {
			Intent popup = new Intent(getApplicationContext(), DialogActivity.class);
			popup.putExtra("STR_TITLE",  "오류");								
			popup.putExtra("STR_MSG",  String.format(appContext.getString(R.string.err_ui_page_call_null),"영수증 목록"));   
			popup.putExtra("WIDTH", "-1");
			popup.putExtra("HIGHT", "-1");
			popup.putExtra("TITLE_IMG_CODE", "0");
			popup.putExtra("DIALOG_TYPE", "0");
			popup.putExtra("FINISHD_YN", "Y");							
			startActivityForResult(popup, 200);
        	return false;
		}
		return true;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes come from the launches in this class: 200 error dialogs, 111 receipt
		// detail, 112 search, 600 send selection, 702 popup dialogs, 851 external web view. 400
		// and 500 answer the JsResult stored as the WebView's tag.
		switch(requestCode){
			case 200:
				break;
			case 400:
                if(webView.getTag() != null){
                    ((JsResult)webView.getTag()).confirm();
                }				
                break;
			case 500:
                // Result codes 1 and 2 confirm the pending JavaScript dialog; any other code,
                // including a back-out, cancels it.
                if (resultCode == 1 || resultCode == 2) {
                    if(webView.getTag() != null){
                        ((JsResult)webView.getTag()).confirm();
                    }				
                }else{
                    if(webView.getTag() != null){
                        ((JsResult)webView.getTag()).cancel();
                    }				
                }
                break;
			case 111:	
			case 600:			
				break;
			case 702:
				// Only successful popup results with data get a callback; anything else falls
				// through to the FINISHD_YN check.
				if((resultCode != 1 && resultCode != 2) || data == null){
					break;
				}
				try
				{
					Bundle extras = data.getExtras();
					if(extras != null){
						// A missing CALL_METHOD, PARAM_DATA, REFLASH_YN or STR_RECEIPT_LIST throws
						// a NullPointerException on trim, which the outer catch swallows, so no
						// callback runs. RESULT_DATA alone is optional and defaults to "".
						String CALL_METHOD = extras.getString("CALL_METHOD").trim();
						// read only so that a missing extra aborts the callback
						extras.getString("PARAM_DATA").trim();
						String REFLASH_YN = extras.getString("REFLASH_YN").trim();
						String STR_RECEIPT_LIST = extras.getString("STR_RECEIPT_LIST").trim();
						String RESULT_DATA = "";
						try{
							RESULT_DATA = extras.getString("RESULT_DATA").trim();
						}catch(Exception err){}
						String method = "javascript:";
						method += CALL_METHOD;
						method += "('"+jsString(RESULT_DATA)+"','"+jsString(STR_RECEIPT_LIST)+"','"+jsString(REFLASH_YN)+"')";
						webView.loadUrl(method);
					}			
				}
				catch(Exception err)
				{
				}
				break;
			case 112:
				if(data == null){
					break;
				}
				try
				{
					Bundle extras = data.getExtras();
					if(extras != null){
						String RESULT_DATA = "";
						try{
							RESULT_DATA = extras.getString("RESULT_DATA").trim();
						}catch(Exception err){}
						// The search screen's result reaches the page only when non-blank; an
						// empty result leaves the page untouched.
						if(! RESULT_DATA.trim().equals("")){
							String method = "javascript:";
							method += "fnDetailResult";
							method += "('"+jsString(RESULT_DATA)+"')";
							webView.loadUrl(method);
						}
					}			
				}
				catch(Exception err)
				{
				}
				break;
			case 851:
				if(data == null){
					break;
				}
				try
				{
					Bundle extras = data.getExtras();
					if(extras != null){
						String RESULT_DATA = "";
						try{
							RESULT_DATA = extras.getString("RESULT_DATA").trim();
						}catch(Exception err){}
						// Results from the external web view reuse the same fnDetailResult
						// callback as search.
						if(! RESULT_DATA.trim().equals("")){
							String method = "javascript:";
							method += "fnDetailResult";
							method += "('"+jsString(RESULT_DATA)+"')";
							webView.loadUrl(method);
						}
					}			
				}
				catch(Exception err)
				{
				}
				break;
		}
		// Runs after every request code, so any child that returns FINISHD_YN of Y or 1
		// (case-insensitive) closes this screen too. A missing key throws inside the try and
		// leaves the activity open.
		if(data != null){
			try
			{
				Bundle extras = data.getExtras();
				if(extras != null){
					if(extras.getString("FINISHD_YN").trim().toUpperCase().equals("Y")
						|| extras.getString("FINISHD_YN").trim().toUpperCase().equals("1")){
						finish();
					}
				}			
			}
			catch(Exception err)
			{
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
		// Dismissing here keeps a showing dialog from outliving the destroyed window.
		if(customProgressDialog != null && customProgressDialog.isShowing()){
			customProgressDialog.dismiss();	
		}
		if(handler != null){
			handler.removeMessages(0);
			handler = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back always closes the activity and never walks back through the WebView history.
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
	private static String jsString(String value){
		StringBuilder sb = new StringBuilder(value.length());
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == ' ' || c == ',' || c == '.' || c == '_' || c == '-'){
				sb.append(c);
			}else{
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	// Closes whichever instance was created last; exceptions from finish are ignored.
	public static void SetFinish(){
		try{
			if(curActivity != null){
				curActivity.finish();
			}
		}catch(Exception err){}
	} 	

	// Methods run on the WebView's JavaScript bridge thread, not the main thread. Code that
	// touches dialogs or the WebView is therefore re-posted with runOnUiThread, while launching
	// activities is called directly.
	public class JScriptInterface {
		@JavascriptInterface
		public void ShowProgress(){
			// Re-enters itself on the main thread, because dialogs must be created and shown
			// there.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				runOnUiThread(new Runnable() { public void run() { ShowProgress(); } });
				return;
			}
        	try{ 
				if(customProgressDialog == null){
					customProgressDialog = new CustomProgressDialog(atcReceiptCalender.this);
				}
				customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				customProgressDialog.show();
			} catch (Exception e) {}	
		}
		@JavascriptInterface
		public void HideProgress(){
			if (Looper.myLooper() != Looper.getMainLooper()) {
				runOnUiThread(new Runnable() { public void run() { HideProgress(); } });
				return;
			}
			try{
				// If no dialog exists, the NullPointerException is swallowed, and the finally
				// block still clears the reference and cancels the delayed task.
				customProgressDialog.dismiss();        	
			}
			catch(Exception IE){}
			finally{
				customProgressDialog = null;
				if(handler != null){
					handler.removeMessages(0);
					handler = null;
				}
			}
		}
		@JavascriptInterface
		public void onFinishd(){				 
			finish();
		}		
		
		@JavascriptInterface
		public void pageBack(){
			finish();
		}
		
		@JavascriptInterface
        public void clearHistory() {
			// The flag is set right away on the bridge thread; the actual clearHistory must run on
			// the UI thread because WebView methods require it.
			historyCleared = true;
			runOnUiThread(new Runnable() {
				public void run() { atcReceiptCalender.getWebView(atcReceiptCalender.this).clearHistory(); }
			});
        }
		
		@JavascriptInterface
		public void vwUrlOpen(String url){
			Intent goWebView = new Intent(getApplicationContext(), atcExWebVw.class);					
			goWebView.putExtra("GO_URL",  url);   
			// Its result returns under 851, where a non-blank RESULT_DATA is passed to
			// fnDetailResult.
			startActivityForResult(goWebView,851);
		}		
		
		@JavascriptInterface
		public void vwReceiptDetail(String strReceiptCd){
			Intent goWebView = new Intent(getApplicationContext(), atcReceiptDetail.class);					
			goWebView.putExtra("RECEIPT_CD",  strReceiptCd);   
			// Passing "N" keeps this screen open when the detail screen returns.
			goWebView.putExtra("FINISHD_YN", "N");            			
			startActivityForResult(goWebView, 111);            		
		}
		
		@JavascriptInterface
		public void vwReceiptSend(String strReceiptList){    
			
			Intent popup = new Intent(getApplicationContext(), com.fendaro.ktclip.ui.dialog.SendSelectActivity.class);
			popup.putExtra("STR_RECEIPT_LIST", strReceiptList);
			popup.putExtra("FINISHD_YN", "N");
			startActivityForResult(popup,600);
		}
		
		@JavascriptInterface
		public void vwReceiptList(){

			Intent goWebView = new Intent(getApplicationContext(), atcReceiptList.class);					
			startActivity(goWebView);		
			// Replaces this screen with the list screen instead of stacking them, so no result
			// comes back here.
			finish();		
		}
		
		@JavascriptInterface
		public void vwReceiptSearch(){

			Intent goWebView = new Intent(getApplicationContext(), atcReceiptSearch.class);					
			goWebView.putExtra("FINISHD_YN", "N");            			
			startActivityForResult(goWebView, 112);            		
		}
		
		@JavascriptInterface
		public void vwCategoryPopup(String STR_RECEIPT_LIST,String CALL_METHOD, String PARAM_DATA,String REFLASH_YN, String FINISHD_YN, int WINDOW_WIDTH,int WINDOW_HIGHT,String SCROLL_LOCK){
			String url = "";
			try {
				// Page info is fetched on the bridge thread each time a popup is requested; any
				// exception leaves url as "" and takes the error branch.
				url = interfaceService.GetUiPageInfo("CATEGORY_VIEW",token);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(url.trim().equals("")){				
				Intent popup = new Intent(getApplicationContext(), DialogActivity.class);
				popup.putExtra("STR_TITLE",  "오류");								
				popup.putExtra("STR_MSG",  String.format(appContext.getString(R.string.err_ui_page_call_null),"카테고리 목록"));   
				popup.putExtra("WIDTH", "-1");
				popup.putExtra("HIGHT", "-1");
				popup.putExtra("TITLE_IMG_CODE", "0");
				popup.putExtra("DIALOG_TYPE", "0");
				// Unlike the startup errors, "N" keeps the calendar open after this dialog.
				popup.putExtra("FINISHD_YN", "N");
				startActivityForResult(popup, 200);		
			}else{
	            Intent goWebView = new Intent(getApplicationContext(), PopupWebDialogTypeB.class);					
	            goWebView.putExtra("GO_URL",  url);  
	            goWebView.putExtra("STR_RECEIPT_LIST",  STR_RECEIPT_LIST);
	            goWebView.putExtra("SCROLL_LOCK",  SCROLL_LOCK);
	            goWebView.putExtra("CALL_METHOD",  CALL_METHOD);
	            goWebView.putExtra("PARAM_DATA",  PARAM_DATA);
	            goWebView.putExtra("REFLASH_YN",  REFLASH_YN);
	            goWebView.putExtra("WINDOW_WIDTH",  String.valueOf(WINDOW_WIDTH));
	            goWebView.putExtra("WINDOW_HIGHT",  String.valueOf(WINDOW_HIGHT));
	            goWebView.putExtra("FINISHD_YN", FINISHD_YN);  
	            // The popup's result comes back under 702, where CALL_METHOD is invoked with the
	            // result and the list.
	            startActivityForResult(goWebView, 702);
			}			
		}

		@JavascriptInterface
		public void vwCardListPopup(String STR_RECEIPT_LIST,String CALL_METHOD, String PARAM_DATA,String REFLASH_YN, String FINISHD_YN, int WINDOW_WIDTH,int WINDOW_HIGHT,String SCROLL_LOCK){
			String url = "";
			try {
				// Same flow as vwCategoryPopup, but for the "CARD_LIST_VIEW" page, with its own
				// error message.
				url = interfaceService.GetUiPageInfo("CARD_LIST_VIEW",token);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(url.trim().equals("")){				
				Intent popup = new Intent(getApplicationContext(), DialogActivity.class);
				popup.putExtra("STR_TITLE",  "오류");								
				popup.putExtra("STR_MSG",  String.format(appContext.getString(R.string.err_ui_page_call_null),"카드목록"));   
				popup.putExtra("WIDTH", "-1");
				popup.putExtra("HIGHT", "-1");
				popup.putExtra("TITLE_IMG_CODE", "0");
				popup.putExtra("DIALOG_TYPE", "0");
				popup.putExtra("FINISHD_YN", "N");
				startActivityForResult(popup, 200);		
			}else{
	            Intent goWebView = new Intent(getApplicationContext(), PopupWebDialogTypeB.class);					
	            goWebView.putExtra("GO_URL",  url);  
	            goWebView.putExtra("STR_RECEIPT_LIST",  STR_RECEIPT_LIST);
	            goWebView.putExtra("SCROLL_LOCK",  SCROLL_LOCK);
	            goWebView.putExtra("CALL_METHOD",  CALL_METHOD);
	            goWebView.putExtra("PARAM_DATA",  PARAM_DATA);
	            goWebView.putExtra("REFLASH_YN",  REFLASH_YN);
	            goWebView.putExtra("WINDOW_WIDTH",  String.valueOf(WINDOW_WIDTH));
	            goWebView.putExtra("WINDOW_HIGHT",  String.valueOf(WINDOW_HIGHT));
	            goWebView.putExtra("FINISHD_YN", FINISHD_YN);  
	            startActivityForResult(goWebView, 702);
			}			
		}

		
		
		@JavascriptInterface
		public void vwCurUrlPopup(String GO_URL,String STR_RECEIPT_LIST,String DIALOG_TYPE,String CALL_METHOD, String PARAM_DATA,String REFLASH_YN, String FINISHD_YN, int WINDOW_WIDTH,int WINDOW_HIGHT,String SCROLL_LOCK){
			Intent goWebView;
			// The match ignores case and surrounding spaces: "a" opens type A, " B " opens type B,
			// and any other value, including "", opens type C.
			if(DIALOG_TYPE.trim().toUpperCase().equals("A")){
				goWebView = new Intent(getApplicationContext(), PopupWebDialogTypeA.class);
			}else if(DIALOG_TYPE.trim().toUpperCase().equals("B")){
				goWebView = new Intent(getApplicationContext(), PopupWebDialogTypeB.class);
			}else{
				goWebView = new Intent(getApplicationContext(), PopupWebDialogTypeC.class);
			}
            goWebView.putExtra("GO_URL",  GO_URL);  
            goWebView.putExtra("STR_RECEIPT_LIST",  STR_RECEIPT_LIST);
            goWebView.putExtra("SCROLL_LOCK",  SCROLL_LOCK);
            goWebView.putExtra("CALL_METHOD",  CALL_METHOD);
            goWebView.putExtra("PARAM_DATA",  PARAM_DATA);
            goWebView.putExtra("REFLASH_YN",  REFLASH_YN);
            goWebView.putExtra("WINDOW_WIDTH",  String.valueOf(WINDOW_WIDTH));
            goWebView.putExtra("WINDOW_HIGHT",  String.valueOf(WINDOW_HIGHT));
            goWebView.putExtra("FINISHD_YN", FINISHD_YN);  
            // The page supplies GO_URL directly here, with no GetUiPageInfo lookup.
            startActivityForResult(goWebView, 702);
		}

		@JavascriptInterface
	    public String getAndroidVersion() {
			return android.os.Build.VERSION.RELEASE;
	    }

		@JavascriptInterface
	    public int getAndroidVerCode() {
			// major version: everything before the first dot
			String release = android.os.Build.VERSION.RELEASE;
			int dot = release.indexOf('.');
	    	// For example, "8.1.0" has its dot at index 1 and gives 8, and "11" has no dot and
	    	// gives 11. A release whose leading part is not digits makes parseInt throw
	    	// NumberFormatException.
	    	return Integer.parseInt(dot > 0 ? release.substring(0, dot) : release);
	    }
	}

}
