/*
 * Shows a web page in a WebView, using either the stamp start URL held in Func or a URL passed in
 * the arguments, and sends it by POST with the PARAM string as the body. One static instance is
 * shared: newInstance creates or reuses it, and resetInstance clears it. onCreate reads TYPE, URL
 * and PARAM, and onCreateView uses them to set cookies and load the page. backClick and
 * stampRegist call JavaScript functions in the loaded page, and onDestroy clears
 * ClipStampWebViewClient.stampLoading.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.ClipStampWebViewClient;
import com.rcm.android.util.Log;

public class ClipStampFragment extends Fragment {
		
	public final String TAG = getClass().getSimpleName();
	private Context activity;
	private View rootView;
	private String type,url,param;
	public WebView mWebView;
	/**
	 * The one instance that both newInstance methods return until resetInstance sets it to null.
	 */
	public static ClipStampFragment fragment;
	
	public static ClipStampFragment newInstance(){
		if(ClipStampFragment.fragment == null ) {
			ClipStampFragment.fragment = new ClipStampFragment();			
		}
		return ClipStampFragment.fragment;
	}
	
	/**
	 * Each call puts a new bundle on the shared instance, but the bundle is read only in onCreate.
	 * A new bundle therefore takes effect only when the fragment is created again.
	 */
	public static ClipStampFragment newInstance(Bundle data){
		if(ClipStampFragment.fragment == null ) {
			ClipStampFragment.fragment = new ClipStampFragment();			
		}
		
		ClipStampFragment.fragment.setArguments(data);
		return ClipStampFragment.fragment;
	}
	
	public static void resetInstance(){
		if( ClipStampFragment.fragment != null ) {
			ClipStampFragment.fragment = null;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		activity = getActivity();

		Bundle bundle = getArguments();
		if(bundle != null) {
			// A missing key reads as "", so the check in onCreateView treats an absent value and
			// an empty value the same way. These fields stay null only when there is no bundle.
			type  = bundle.getString("TYPE","");
			url   = bundle.getString("URL","");
	        param = bundle.getString("PARAM","");
		} else {
			Log.d(TAG, "[onCreate] Bundle is NULL");
		}
	}
	
	@Override
    public void onDestroy() {
		ClipStampWebViewClient.stampLoading = false;
        super.onDestroy();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		
		// If an earlier root view is still attached, it is removed from its parent before a new
		// root is inflated in its place.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		
		try {
			rootView = inflater.inflate(R.layout.fragment_menu_common, container, false);
			mWebView = (WebView)rootView.findViewById(R.id.wv);
			Func.setStampWebViewSetting(activity, mWebView);
			// This runs before Func.mStampInitUrl is read below, so the order of these two steps
			// is kept.
			Func.getStampInfo(activity);
			
			String initUrl =  Func.mStampInitUrl;
			// The URL argument replaces the start URL only when both TYPE and URL are non-empty.
			// For example, TYPE "A" with URL "" keeps Func.mStampInitUrl.
			if(type != null && !type.equals("") && url != null && !url.equals("")){
				initUrl = url;
			}
			
			// All cookies are removed before Func.setStampCookie runs for the chosen URL, so the
			// removal cannot clear what that call sets.
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			Func.setStampCookie(activity,initUrl);
			
			Log.d(TAG, "load url : "+initUrl);
			
			byte[] postData = null;
			// A bundle without PARAM gives "", which posts an empty body. postData stays null only
			// when there was no bundle.
			if(param != null) {
				postData = param.getBytes();
			}
		    mWebView.postUrl(initUrl, postData);
			
		} catch (InflateException e) {
			Log.e(TAG, "[onCreateView] InflateException " + e);
		}
		return rootView;
	}
	
	public void backClick(){
		try{
			// Calls the page's BKController. If the call throws, for example because mWebView is
			// still null, the host activity is finished instead.
			mWebView.loadUrl("javascript:BKController()");
		}catch(Exception e){
			getActivity().finish();
		}
	}

	/**
	 * 스탬프 등록 호출 함수 
	 * @param sn 스탬프번호 
	 */
	public void stampRegist(String sn){
		// 스크립트 문자열 안에 들어가므로 따옴표와 역슬래시를 escape 한다
		String escaped = sn == null ? null : sn.replace("\\", "\\\\").replace("'", "\\'");
		// Concatenation turns a null sn into the literal null. For example, sn a'b becomes
		// javascript:stampRegist('a\'b').
		mWebView.loadUrl("javascript:stampRegist('"+escaped+"')");
	}
}
