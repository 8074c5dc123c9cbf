/*
 * Drives page loading for the map WebView: after each page finishes, it calls a page-side
 * JavaScript function that moves to a building or, if no building is set, to a shop, and passes
 * whether the user is inside the service boundary. Building and shop IDs are static, so every
 * instance shares them, and setShopInfo can switch the target to a shop before the next page
 * finishes. Load errors set a flag on MocaActivity and swap in a bundled error page, and every
 * link navigation stays inside the same WebView.
 */
package com.kt.android.showtouch.kailos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

public class ClipKailosWebViewClient extends WebViewClient
{
    /** Logging */
    private final String tag                = ClipKailosWebViewClient.class.getSimpleName();
    /** Activity */
    private Activity activity;
    /** 건물 ID */
    private static String buildingId        = "";
    /**
     * Static like buildingId; the constructor writes both through this, so a new client overwrites
     * the values every other instance sees.
     */
    private static String shopId            = "";
    private boolean inServiceBoundary       = false;
    
    public ClipKailosWebViewClient(Context aContext, String aBuildingId, String aShopId, boolean aInServiceBoundary)
    {
        this.activity = (Activity) aContext;
        this.buildingId = aBuildingId;
        this.shopId = aShopId;
        this.inServiceBoundary = aInServiceBoundary;
    }
    
    public static void setShopInfo(String aShopId)
    {
        buildingId = "";
        shopId = aShopId;
    }
    
    /**
     * Escapes a value for use inside a single-quoted JavaScript string
     */
    private static String escapeJs(String aValue)
    {
        // Backslashes are doubled first so the ones added before quotes are not doubled again; for
        // example a'b becomes a\'b and a\b becomes a\\b.
        return aValue.replace("\\", "\\\\").replace("'", "\\'");
    }
    
    /**
     * ON FAILURE LOADING PAGE
     */
    @Override
    public void onReceivedError(WebView aWebView, int aErrorCode, String aDescription, String aFailingUrl)
    {
        // Marks the web load as failed on MocaActivity before the bundled error page is loaded;
        // the default handler still runs afterwards.
        MocaActivity.isErrorWeb = true;
        
        // Show the local error page
        MocaConstants.getInstance(activity);
        aWebView.loadUrl("file:///android_asset/404.html");
        
        super.onReceivedError(aWebView, aErrorCode, aDescription, aFailingUrl);
    }
    
    @Override
    public void onPageStarted(WebView aWebView, String aUrl, Bitmap aFavicon)
    {
        Log.d(tag, "[kailos][onPageStarted] url = " + aUrl);
        super.onPageStarted(aWebView, aUrl, aFavicon);
    }
    
    @Override
    public void onPageFinished(WebView aWebView, String aUrl)
    {
        Log.d(tag, "[kailos][onPageFinished] url = " + aUrl);
        Log.d(tag, "[kailos][onPageFinished] mBuildingId = " + buildingId);
        Log.d(tag, "[kailos][onPageFinished] inServiceBoundary = " + inServiceBoundary);
        // The building takes priority, and the shop ID is used only when the building ID is empty.
        // For example, building B1 with inServiceBoundary true runs goBuilding( 'B1', true ). If
        // both IDs are empty, no call is made. This runs on every finished load, including the
        // error page.
        if(!buildingId.equals(""))
        {
            aWebView.loadUrl("javascript:goBuilding( '" + escapeJs(buildingId) + "', " + inServiceBoundary + " )");
        }
        else if(!shopId.equals(""))
        {
            aWebView.loadUrl("javascript:goShop( '" + escapeJs(shopId) + "', " + inServiceBoundary + " )");
        }
        super.onPageFinished(aWebView, aUrl);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView aWebView, String aUrl)
    {
        Log.d(tag, "[kailos][shouldOverrideUrlLoading] url = " + aUrl);
        
        // Loading the URL here and returning true keeps each navigation in this WebView instead of
        // handing it to another app.
        aWebView.loadUrl(aUrl);
        
        return true;
    }
}
