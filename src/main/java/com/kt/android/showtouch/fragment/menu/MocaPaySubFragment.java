/*
 * Shows a web page whose address comes from the fragment arguments, with none of the local file or
 * version checks of MocaPayFragment. The URL must be in the arguments under "URL" before onCreate,
 * where loadArguments copies it into mStrUrl. onCreateView then inflates the same fragment_pay
 * layout and finds webView_event, and onActivityCreated sets up the WebView and cookies and loads
 * mStrUrl. Instances are shared through the static fragment field.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.base.MoCaPayWebViewCilent;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.Log;

public class MocaPaySubFragment extends Fragment {
    private MocaConstants mocaConstants;
    public static boolean isGetCard = false;
    public static String mStrCreditCard;
    private MocaDialog mocaDialog;
    public static boolean isRequiredUsimRefresh;
    /**
     * The single shared instance; newInstance creates it once and resetIntent clears it.
     */
    public static MocaPaySubFragment fragment;
    /**
     * Copied from the "URL" argument in onCreate; it stays null when there are no arguments or no
     * such key.
     */
    public String mStrUrl;
    private Context context;
    public CookieManager cookieManager;
    private View rootView;
    public WebView webView_event;

    /**
     * Arguments reach the page only through loadArguments in onCreate, so they must be set before
     * the fragment is created.
     */
    public static MocaPaySubFragment newInstance(Bundle data) {
        if (fragment == null) {
            fragment = new MocaPaySubFragment();
        }
        fragment.setArguments(data);
        return fragment;
    }

    public static MocaPaySubFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaPaySubFragment();
        }
        return fragment;
    }

    public static void resetIntent() {
        if (fragment != null) {
            fragment = null;
        }
    }

    /**
     * Only logs the requested state, tagged with callPosition.
     */
    public static void setRequiredUsimRefresh(boolean state, String callPosition) {
        Log.d("MOCA_Wallet PayFragment", "[" + callPosition + "]setRequiredUsimRefresh: " + state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        this.mocaConstants = MocaConstants.getInstance(this.context);
        // Must run here, before onActivityCreated loads mStrUrl.
        loadArguments();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        this.mocaDialog = new MocaDialog(this.context);
        this.webView_event.setWebViewClient(new MoCaPayWebViewCilent(this.webView_event, getActivity()));
        this.webView_event.setWebChromeClient(new MocaWebChromeClient());
        this.webView_event.setVerticalScrollBarEnabled(false);
        // Unlike in MocaPayFragment, cookie setup is not wrapped in a try, so an exception here
        // stops onActivityCreated before the page loads.
        CookieSyncManager.createInstance(this.context);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().acceptCookie();
        // Loads the URL read in onCreate; if none was given, mStrUrl is null at this point.
        this.webView_event.loadUrl(this.mStrUrl);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view from an earlier creation of the shared instance is detached from its old parent
        // before a new one is inflated.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        try {
            this.rootView = inflater.inflate(R.layout.fragment_pay, container, false);
        } catch (InflateException e) {
            Log.e("MocaPayFragment", "[onCreateView] InflateException " + e);
        }
        this.webView_event = (WebView) this.rootView.findViewById(R.id.webview_event);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        Log.d("MocaPayFragment", "onDestroy()");
        super.onDestroy();
        // Released after super.onDestroy, using the context cached in onCreate.
        UsimManager.usim.releaseBCFramework(this.context);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MocaPayFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("MocaPayFragment", "onPause");
    }

    @Override
    public void onStart() {
        Log.d("MocaPayFragment", "onStart");
        super.onStart();
    }

    public void callTrafficBalanceRefresh() {
        Log.d("MocaPayFragment", "callTrafficBalanceRefresh");
        // Calls the page's global getTrafficBalance function through a javascript: URL.
        this.webView_event.loadUrl("javascript:getTrafficBalance()");
    }

    private void loadArguments() {
        try {
            Bundle args = getArguments();
            if (args != null) {
                this.mStrUrl = args.getString("URL");
            } else {
                Log.d("MocaPayFragment", "[loadArgument] Bundle is NULL");
            }
        } catch (Exception e) {
            Log.e("MocaPayFragment", "[loadArgument] Exception " + e);
        }
    }
}
