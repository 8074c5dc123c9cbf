package com.kt.android.showtouch.fragment.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fendaro.ktclip.common.ComUtils;
import com.actionbarsherlock.app.SherlockFragment;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.Log;

import unnamed.GiftiShowWebViewClient;

public class MocaWebFullScreenFragment extends SherlockFragment {
	
	private final String logTag = "MocaWebFullScreenFragment";
	
	private View rootView;
	
	public static MocaWebFullScreenFragment fragment = null;
	
	private Activity activity;
	
	private MocaConstants constants;
	
	public WebView webView_main_giftishop;
	
	private String url;
		
	private String passUrl;
	
	public boolean isMain = false;

	/**
	 * @return the constants
	 */
	public static MocaConstants getFragmentConstants(MocaWebFullScreenFragment webFragment) {
		// Static accessors give other classes the constants and activity stored in onCreate. Both
		// are null before onCreate runs.
		return webFragment.constants;
	}
	
	/**
	 * @return the activity
	 */
	public static Activity getFragmentActivity(MocaWebFullScreenFragment webFragment) {
		return webFragment.activity;
	}

	/**
	 * Always builds a new fragment, so each caller gets its own instance with its own arguments.
	 */
	public static MocaWebFullScreenFragment newInstance(Bundle bundle){	
		MocaWebFullScreenFragment f = new MocaWebFullScreenFragment();
		f.setArguments(bundle);
		return f;		
	}
	
	public static MocaWebFullScreenFragment newInstance(){	
		return new MocaWebFullScreenFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getSherlockActivity requires the host to be a Sherlock activity.
		getSherlockActivity().getSupportActionBar().hide();
		activity = getActivity();
		constants = MocaConstants.getInstance(activity);
		Log.d(logTag, "onCreate");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(logTag, "onCreateView");
		// Detaches a previously inflated root view from its old container before a new one is
		// inflated.
		if(rootView != null){
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null){
				parent.removeView(rootView);
			}
		}
		
		try{
			rootView = inflater.inflate(R.layout.activity_moca_web_full_main_giftishop, container, false);
			// loadArguments must run before setupLayout, because setupLayout ends by loading url.
			loadArguments();
			setupLayout();
		}catch(InflateException e){
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		Log.d(logTag, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * [Function] setupLayout
	 */
	@SuppressWarnings("deprecation")
	private void setupLayout(){
		Log.d(logTag, "setLayout");
		
		// Initialize WebView
        webView_main_giftishop = (WebView) rootView.findViewById(R.id.webView_main_giftishop);

        webView_main_giftishop.getSettings().setSupportZoom(false);
        webView_main_giftishop.getSettings().setJavaScriptEnabled(true);
        webView_main_giftishop.getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	Func.WebViewSettingAfterLollipop(webView_main_giftishop);
        }
        webView_main_giftishop.requestFocus();

        // The client is given this fragment and null as its second argument.
        webView_main_giftishop.setWebViewClient(new GiftiShowWebViewClient(this, null));
        webView_main_giftishop.setWebChromeClient(new MocaWebChromeClient());
        
        String customUA = webView_main_giftishop.getSettings().getUserAgentString();      // 웹뷰의 user Agent를 불러옵니다.
		Log.d(logTag, "userAgent: " + customUA);
        // Appends a marker to the default user agent, e.g. "...Mobile Safari/537.36" becomes
        // "...Mobile Safari/537.36 MOCA".
        customUA += " MOCA";       // 불러온 user Agent 뒤에 붙일 값을 추가합니다.
        webView_main_giftishop.getSettings().setUserAgentString(customUA);    // 불러온 값과 추가할 값을 합쳐서 user Agent로 지정합니다.
        
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The 404 page is shown only when all three signs agree there is no connection: no active
		// network, not online over mobile, and not online over wifi.
		if (cm.getActiveNetworkInfo() == null &&
				(!ComUtils.isOnlineToMobile(activity) && 
						!ComUtils.isOnlineToWifi(activity))) {
			webView_main_giftishop.loadUrl("file:///android_asset/404.html");
		} else {
			payComplete();
		}
	}

	/**
	 * [Function] load Arguments
	 */
	private void loadArguments(){
		Log.d(logTag, "[loadArguments]");
		try{
			Bundle bundle = getArguments();
			if(bundle != null){
				url = bundle.getString("URL");
				Log.d(logTag, "[loadArguments] url : " + url);
			
			}else{
				Log.d(logTag, "[loadArguments] Bundle is NULL");
			}	
		}catch(Exception e){
			Log.e(logTag, "[loadArguments] Exception " + e);
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//전화번호 부르는 Intent
		if(requestCode == 1){
			// For request code 1 with a successful result, reads the phone number column of the
			// contact URI returned by the picker.
			if(resultCode == Activity.RESULT_OK){
				Uri contactData = data.getData();
				String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER };
				Cursor cursor = getActivity().getContentResolver().query(contactData, projection, null, null, null);
				cursor.moveToFirst();

				int num_column_index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				cursor.getString(num_column_index);
				cursor.close();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * If the activity has no intent, or its string does not qualify below, the "URL" argument is
	 * loaded.
	 */
	@JavascriptInterface public void payComplete(){
		Log.d(logTag, "payComplete");

		Intent webIntent = new Intent();
		
		Intent intent = activity.getIntent();
		
		if(intent != null){
			Log.d(logTag, "getIntent not null");
			
			passUrl = Func.getIntentString(intent);
			
			Log.d(logTag, "getwebIntent passurl : "+ passUrl);
			
			if(passUrl.startsWith("mocagifti://") == true && isWebUrl(passUrl.substring(12))) {
				Log.d(logTag, "mocagifti");
				
				passUrl = passUrl.substring(12);
				webView_main_giftishop.loadUrl(passUrl);
				webView_main_giftishop.requestFocus();
			} else {
		        webView_main_giftishop.loadUrl(url);
			}
	        
		}
		else {
			Log.d(logTag, "getIntent null");
			
	        webView_main_giftishop.loadUrl(url);
		}
		
	}

	private static boolean isWebUrl(String target) {
		// Scheme comparison ignores case. A string with no scheme gives null, which matches
		// neither value, so the method returns false.
		String scheme = Uri.parse(target).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

}
