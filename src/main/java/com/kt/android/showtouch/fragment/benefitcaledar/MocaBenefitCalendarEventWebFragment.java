/*
 * Shows an event page from the benefit calendar in a WebView, with the target URL, title and id
 * taken from the fragment arguments. A single shared instance is kept in a static field: asking
 * for it again with new arguments merges them in and sends a local "RELOAD" broadcast, while the
 * popup factories build separate instances. onCreate reads the arguments and registers the reload
 * receiver, onCreateView configures the WebView and loads the URL, and onDestroy unregisters the
 * receiver and stops the Volley queue.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.Log;

import unnamed.CalendarEventHandler;
import unnamed.ReloadReceiver;

public class MocaBenefitCalendarEventWebFragment  extends Fragment
{
    private MocaConstants mocaConstants;
    private View contentView;
    private String url;
    private String title;
    private String id;

    public WebView moca_webView;

    public RequestQueue mRequestQueue;
    /**
     * Passed to the MocaWebViewClient in onCreateView, so the web client can post messages back to
     * this fragment.
     */
    Handler handler = new CalendarEventHandler(this);

    /**
     * Set from getActivity() in onCreate; newInstance(Bundle) uses it to reach
     * LocalBroadcastManager when a shared instance already exists.
     */
    public static Context mContext;
    /**
     * The shared instance returned by both newInstance overloads until resetInstance clears it.
     */
    public static MocaBenefitCalendarEventWebFragment fragment;

    /**
     * The first call creates the shared fragment with args. Later calls keep the same object,
     * merge args into its existing bundle, and broadcast "RELOAD".
     */
    public static MocaBenefitCalendarEventWebFragment newInstance(Bundle args) {
        if(null == fragment) {
            fragment = new MocaBenefitCalendarEventWebFragment();
            fragment.setArguments(args);
        } else {
            if(null != fragment.getArguments()) {
                // putAll overwrites matching keys, so a new "URL" replaces the old one in the
                // bundle. The url field changes only when loadArgments runs again.
                fragment.getArguments().putAll(args);
            }

            // Every created instance registers a receiver for this action in onCreate, so each
            // live instance, popups included, receives the broadcast.
            Intent intent = new Intent("RELOAD");
            LocalBroadcastManager.getInstance(MocaBenefitCalendarEventWebFragment.mContext).sendBroadcast(intent);
        }
        return fragment;
    }

    public static MocaBenefitCalendarEventWebFragment newInstance() {
        if(null == fragment) {
            fragment = new MocaBenefitCalendarEventWebFragment();
        }

        return fragment;
    }

    /**
     * Clearing the field makes the next newInstance call build a fresh fragment. Any instance
     * already attached stays as it is.
     */
    public static void resetInstance() {
        if(null != fragment) {
            fragment = null;
        }
    }

    /**
     * Popup instances are never stored in the static field, so newInstance calls never merge
     * arguments into them.
     */
    public static MocaBenefitCalendarEventWebFragment newPopupInstance(Bundle args) {
        MocaBenefitCalendarEventWebFragment fragment = new MocaBenefitCalendarEventWebFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static MocaBenefitCalendarEventWebFragment newPopupInstance() {
        return new MocaBenefitCalendarEventWebFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);

        Log.d("MocaBenefitCalendarEventWebFragment", "onCreate");

        // Refreshed on every creation, so the static context follows the most recently created
        // instance.
        mContext = getActivity();
        MocaActivity.isErrorWeb = false;

        mRequestQueue = Volley.newRequestQueue(getActivity());

        Log.d("MocaBenefitCalendarEventWebFragment", "abc >>> MOCA_CS_QUESTION_FRAGMENT22 ");

        mocaConstants = MocaConstants.getInstance(mContext);

        // Paired with the unregister call in onDestroy. The receiver field is set during
        // construction, so it exists before this runs.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("RELOAD"));

        // Runs before onCreateView, so url is ready when loadContent is first called.
        loadArgments();
    }

    /**
     * Only stored and returned here, through setBackFromClause and getBackFromClause.
     */
    boolean backFromClause = false;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        Log.d("MocaBenefitCalendarEventWebFragment", "onCreateView");

        // A reused fragment may still hold the view from an earlier creation. Detaching it from
        // its old parent first means that view is not left attached there.
        if(contentView != null) {
            ViewGroup parent = (ViewGroup)contentView.getParent();
            if(parent != null) {
                parent.removeView(contentView);
            }
        }

        try {
            contentView = inflater.inflate(R.layout.moca_benefitcalendar_event_webview, container, false);
        } catch(InflateException e) {
            Log.e("MocaBenefitCalendarEventWebFragment", "[onCreateView] InflateException " + e);
        }
        moca_webView = (WebView) contentView.findViewById(R.id.benefitcalendar_event_WebView);

        moca_webView.setWebViewClient(new MocaWebViewClient(moca_webView, mContext, handler));
        moca_webView.setWebChromeClient(new MocaWebChromeClient());

        moca_webView.getSettings().setJavaScriptEnabled(true);
        moca_webView.getSettings().setBuiltInZoomControls(true);
        moca_webView.getSettings().setSupportZoom(true);
        moca_webView.getSettings().setBuiltInZoomControls(true);
        moca_webView.getSettings().setLoadWithOverviewMode(true);
        moca_webView.getSettings().setUseWideViewPort(true);

        moca_webView.setPadding(0, 0, 0, 0);
        // Scale 1 together with overview mode and a wide viewport makes the page zoom out to fit
        // the screen width.
        moca_webView.setInitialScale(1);

        // Applies only above API 18, where pages are always fetched from the network instead of
        // the cache.
        if(Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT) {
            moca_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Func.WebViewSettingAfterLollipop(moca_webView);
        }

        moca_webView.getSettings().setDefaultTextEncodingName("UTF-8");

        Log.d("MocaBenefitCalendarEventWebFragment", "moca_webView mStrUrl : " + url);
        Log.d("MocaBenefitCalendarEventWebFragment", "moca_webView mStrId : " + id);

        // The WebView and its settings must exist before loading, which is why this runs here
        // rather than in onCreate.
        loadContent();

        return contentView;
    }

    /**
     * Missing keys leave the fields null. A null url later shows the local 404 page.
     */
    public void loadArgments() {
        Log.d("MocaBenefitCalendarEventWebFragment", "[loadArguments] called");

        try {
            Bundle args = getArguments();
            if(null != args) {
                url = args.getString("URL");
                title = args.getString("TITLE");
                id = args.getString("ID");

                Log.d("MocaBenefitCalendarEventWebFragment", "[loadArguments] title : " + title);
                Log.d("MocaBenefitCalendarEventWebFragment", "[loadArguments] url : " + url);
                Log.d("MocaBenefitCalendarEventWebFragment", "[loadArguments] mStrId : " + id);
            } else {
                Log.d("MocaBenefitCalendarEventWebFragment", "[loadArguments] Bundle is NULL");
            }
        } catch(Exception e) {
            Log.e("MocaBenefitCalendarEventWebFragment", "[loadArguments] Exception " + e);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate is removed before the request queue stops.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        if(mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * A static entry point that loads the given fragment's current url into its existing WebView.
     */
    public static void reloadContent(MocaBenefitCalendarEventWebFragment fragment) {
        fragment.loadContent();
    }

    private void  loadContent() {

        Log.d("MocaBenefitCalendarEventWebFragment", "abc >>> MOCA_CS_QUESTION_FRAGMENT " + url);


        // An empty or null url shows the bundled asset page. A URL containing ".jpg", ".png",
        // ".JPG" or ".PNG" anywhere, such as "a.png?v=1", is wrapped in an img tag with its text
        // HTML-encoded. Any other URL, including one ending in ".Jpg", is loaded directly.
        if (url == null || url.length() == 0) {
            moca_webView.loadUrl("file:///android_asset/404.html");
        } else if (url.indexOf(".jpg") != -1 || url.indexOf(".png") != -1
                || url.indexOf(".JPG") != -1 || url.indexOf(".PNG") != -1) {

            // Image URLs are wrapped in a page that scales the image to the view width
            moca_webView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><body style = \"text-align:center\"><img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"pageNo\" width=\"100%\"></body></html>", "text/html", "UTF-8", null);
        } else {
            moca_webView.loadUrl(url);
        }
    }


    private BroadcastReceiver receiver = new ReloadReceiver(this);

    @Override
    public void onResume() {
        super.onResume();

        Log.d("MocaBenefitCalendarEventWebFragment", "onResume");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("MocaBenefitCalendarEventWebFragment", "onActivityCreated");

    }

    /**
     * Loads str as given, skipping the image wrapping, and leaves the url field unchanged.
     */
    public void restartUrl(String str){
        moca_webView.loadUrl(str);
    }

    /**
     * Returns the URL read from the arguments, not whatever page the WebView is currently showing.
     */
    public String getWebviewUrl(){
        return url;
    }


    public void setBackFromClause(boolean backFromClause) {
        this.backFromClause = backFromClause;
    }

    public boolean getBackFromClause() {
        return this.backFromClause;
    }
}
