/*
 * Static helpers for the map screen. One sets up the WebView with its clients, settings and a
 * JavaScript bridge named "Android". One rebuilds shop-list JSON through ClipKailosShopListBean
 * and URL-encodes it, and one closes the progress dialog and, in one log mode, shows a toast.
 */
package com.kt.android.showtouch.kailos;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ShopListTypeToken;

public class ClipKailosFunc {

	// for static context
	private static final String logTag = ClipKailosFunc.class.getSimpleName();

	/**
	 * Sets up the web view with JavaScript and DOM storage on, zoom and scroll bars off and no
	 * caching. The bridge object gets the view, context, fragment, building id and handler, so
	 * page scripts calling Android.* reach this app's code.
	 */
	public static void setKailosWebViewSetting(Context context, WebView webView, ClipKailosFragment fragment, String buildingId, String shopId, 
												boolean inServiceBoundary, Handler handler){
		
		webView.setWebChromeClient(new ClipkailosWebChromeClient(context));
        webView.setWebViewClient(new ClipKailosWebViewClient(context, buildingId, shopId, inServiceBoundary));
        webView.getSettings().setJavaScriptEnabled(true);
        
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        webView.addJavascriptInterface(new ClipKailosWebAppInterface(webView, context, fragment, buildingId, handler), "Android");
        
        // Uses a hardware layer from API 19 and a software layer below that.
        if (Build.VERSION.SDK_INT >= 19) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
        
        if (Build.VERSION.SDK_INT >= 16 ) {
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		}
	    
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Func.WebViewSettingAfterLollipop(webView);
		}
	}
	
	/**
	 * Parses a JSON array into ClipKailosShopListBean objects and writes them back out, so only
	 * the seven bean fields survive and null fields are left out. For example,
	 * [{"shopId":"1","x":2}] becomes [{"shopId":"1"}] and then %5B%7B%22shopId%22%3A%221%22%7D%5D.
	 * Any parse failure, including empty or "null" input that gives a null list, returns "".
	 */
	public static String parsingJsonData(String jsonStr){
		String retStr = "";
		try {
			Gson gson = new Gson();
			ArrayList<ClipKailosShopListBean> bean = gson.fromJson(jsonStr, new ShopListTypeToken().getType());
// for debug
			Log.d(logTag,"[kailos][parsingJsonData]bean size = "+bean.size());
			for(int i=0 ; i<bean.size() ; i++){
				Log.d(logTag,"bean["+i+"]getShopId "+bean.get(i).getShopId());
				Log.d(logTag,"bean["+i+"]getShopName "+bean.get(i).getShopName());
				Log.d(logTag,"bean["+i+"]getBranchCd "+bean.get(i).getBranchCd());
				Log.d(logTag,"bean["+i+"]getFloorNumber "+bean.get(i).getFloorNumber());
				Log.d(logTag,"bean["+i+"]getPhoneNumber "+bean.get(i).getPhoneNumber());
				Log.d(logTag,"bean["+i+"]getCategoryCode "+bean.get(i).getCategoryCode());
				Log.d(logTag,"bean["+i+"]getAddress "+bean.get(i).getAddress());
			}

			retStr = gson.toJson(bean);
			Log.d(logTag,"[kailos][parsingJsonData]retStr = "+retStr);
		} catch (Exception e) {
			Log.e(logTag, "[parsingJsonData] Exception " + e);
			return "";
		}
		try {
			// If UTF-8 is reported as unsupported, the JSON is returned without URL encoding.
			retStr = URLEncoder.encode(retStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(logTag, "[parsingJsonData] UnsupportedEncodingException " + e);
		}
		return retStr;
	}
	
	/**
	 * The progress dialog is always closed; the toast shows only when Log.MODE is 2.
	 */
	public static void showDebugToast(Context context, String str){
		DialogUtil.closeProgress();
		if (Log.MODE == 2){
			Toast toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
	        toast.show();
		}
	}

}
