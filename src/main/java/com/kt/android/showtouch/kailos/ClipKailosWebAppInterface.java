/*
 * Bridges a WebView page to the app: the page calls these methods to open a shop screen, ask for
 * the current location, or close the hosting activity. A shop opening becomes an Intent to
 * MocaActivity that carries the shop fields from the page plus the building ID fixed at
 * construction. A location request either signals the handler passed in, when GPS is on, or asks
 * GlobalApps to turn GPS on with locationHandler as its callback. If that request returns false,
 * the fragment is marked for refresh.
 */
package com.kt.android.showtouch.kailos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import unnamed.GpsCallbackHandler;

public class ClipKailosWebAppInterface
{
    /** Logging */
    private final String tag            = ClipKailosWebAppInterface.class.getSimpleName();
    /** context */
    private Context context;
    /** Fragment */
    private ClipKailosFragment fragment;
    /** WebView */
    private WebView webView;
    /** Constants */
    private MocaConstants constants;
    /** 건물 ID */
    private String buildingId           = "";
    /**
     * Receives an empty message with what 0 when the page asks for a location and GPS is already
     * on; if it is null, that request is dropped.
     */
    private Handler handler             = null;
    
    public ClipKailosWebAppInterface(WebView aWebView, Context aContext, ClipKailosFragment aFragment, String aBuildingId, Handler aHandler)
    {
        this.webView = aWebView;
        this.context = aContext;
        this.fragment = aFragment;
        this.constants = MocaConstants.getInstance(context);
        this.buildingId = aBuildingId;
        this.handler = aHandler;
    }
    
    /**
     * Logging tag of the given interface
     */
    public static String getTag(ClipKailosWebAppInterface aInterface)
    {
        return aInterface.tag;
    }
    
    /**
     * WebView of the given interface
     */
    public static WebView getWebView(ClipKailosWebAppInterface aInterface)
    {
        return aInterface.webView;
    }
    
    /**
     * Show a touk in a shop.
     */
    @JavascriptInterface
    public void openShop(String aShopId, String aBranchCd, String aShopName, String aBranchName, String aShopCode)
    {
        Log.d(tag, "[kailos][openShop] shopId = " + aShopId);
        Log.d(tag, "[kailos][openShop] branchCd = " + aBranchCd);
        Log.d(tag, "[kailos][openShop] shopName = " + aShopName);
        Log.d(tag, "[kailos][openShop] branchName = " + aBranchName);
        Log.d(tag, "[kailos][openShop] category = " + aShopCode);
        Log.d(tag, "[kailos][openShop] mBuildingId = " + this.buildingId);
        
        Intent lIntent      = new Intent();
        
        // Builds an explicit Intent for MocaActivity; the branch code is sent twice, as BRANCH_CD
        // and as KAILOS_SHOP_ID, and the building ID comes from the constructor rather than from
        // the page.
        lIntent.setClass(this.context, MocaActivity.class);
        lIntent.putExtra("ID", aShopId); // 상가 ID
        lIntent.putExtra("BRANCH_CD", aBranchCd); // 지점 코드
        lIntent.putExtra("TITLE", aShopName); // 상가명
        lIntent.putExtra("CATEGORY", aShopCode); // 업종
        lIntent.putExtra("JIJUM", aBranchName);
        lIntent.putExtra("IS_TOP", false);
        lIntent.putExtra("IS_KOC", false);
        lIntent.putExtra("IS_KAILOS_MAP", true);
        lIntent.putExtra("KAILOS_SHOP_ID", aBranchCd);
        lIntent.putExtra("BUILDING_ID", this.buildingId);
        lIntent.putExtra("INVISIBLE_GO_MAP", true);
        lIntent.putExtra("FLAG", 100);
        
        this.context.startActivity(lIntent);
        
    }
    
    @JavascriptInterface
    public void goToAroundDetail()
    {
    }
    
    /**
     * 가이드 맵 현재위치 요청
     */
    @JavascriptInterface
    public void getLocation()
    {
        Log.d(tag, "[javascript][getLocation]");
        
        // With GPS on, the host handler gets message 0 and the lookup happens elsewhere; with GPS
        // off, TurnOnGPS is asked with locationHandler as callback, and a false return marks the
        // fragment for refresh instead.
        if(GlobalApps.getInstance().isGPSEnable())
        {
            // GPS ON상태임
            if(this.handler != null)
            {
                handler.sendEmptyMessage(0);
            }
        }
        else
        {
            // GPS OFF임
            if(!GlobalApps.getInstance().TurnOnGPS(this.context, true, locationHandler))
            {
                this.fragment.needRefresh(true);
            }
        }
        
    }
    
    /**
     * Callback handler given to TurnOnGPS; it is built with a reference back to this interface.
     */
    Handler                          locationHandler        = new GpsCallbackHandler(this);
    
    /**
     * 가이드 맵을 종료
     */
    @JavascriptInterface
    public void goBack()
    {
        Log.d(tag, "[kailos][goBack] mFragment = " + this.fragment);
        Log.d(tag, "[kailos][goBack] mFragment.getActivity() = " + fragment.getActivity());
        // Finishing the fragment's activity closes the whole hosting screen, not only the
        // fragment.
        if(this.fragment != null)
        {
            this.fragment.getActivity().finish();
        }
    }
}
