/*
 * Chrome client for the map WebView that copies page console output into the app log; alert and
 * confirm dialogs fall through to the default WebChromeClient behavior.
 */
package com.kt.android.showtouch.kailos;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rcm.android.util.Log;

public class ClipkailosWebChromeClient extends WebChromeClient
{
    /** Logging */
    private final String tag                = ClipkailosWebChromeClient.class.getSimpleName();
    /** Context */
    private Context context;
    
    public ClipkailosWebChromeClient(Context aContext)
    {
        this.context = aContext;
    }
    
    @Override
    public boolean onJsAlert(WebView aWebView, String aUrl, String aMessage, JsResult aJsResult)
    {
        return super.onJsAlert(aWebView, aUrl, aMessage, aJsResult);
    }
    
    @Override
    public boolean onJsConfirm(WebView aWebView, String aUrl, String aMessage, JsResult aJsResult)
    {
        return super.onJsConfirm(aWebView, aUrl, aMessage, aJsResult);
    }
    
    @Override
    public boolean onConsoleMessage(ConsoleMessage aConsoleMessage)
    {
        // Each console line is logged with its source and line, for example [kailos]x at
        // main.js:12; returning the super result keeps the default handling.
        Log.d(tag, "[kailos]" + aConsoleMessage.message() + " at " + aConsoleMessage.sourceId() + ":" + aConsoleMessage.lineNumber());
        return super.onConsoleMessage(aConsoleMessage);
    }
    
}
