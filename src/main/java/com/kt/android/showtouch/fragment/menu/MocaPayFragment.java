/*
 * Shows a payment web page in a WebView after making sure a local copy of the page is present and
 * current. The lifecycle callbacks run in order: onCreate caches the context and MocaConstants,
 * onCreateView inflates the layout and finds webView_event, and onActivityCreated sets up the
 * WebView and cookies, then starts getPay. getPay picks the local page file by app versionCode and
 * either downloads it or hands off to checkPayWebVersion. That method downloads again on a version
 * mismatch, or else loads the page, going through ppseUpgrade first when USIM_YN is "Y". Handler
 * objects built here receive this fragment.
 */
package com.kt.android.showtouch.fragment.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.handler.PPSEUpgradeThread;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.Downloader;
import com.rcm.android.util.Log;

import java.io.File;

import unnamed.PayHandler;
import unnamed.PayWebHandler;
import unnamed.PpseSuccessHandler;
import unnamed.PpseUpgradeDialogHandler;

public class MocaPayFragment extends Fragment {
    private MocaConstants mocaConstants;
    public static boolean isGetCard = false;
    public static String mStrCreditCard;
    private MocaDialog mocaDialog;
    public static boolean isRequiredUsimRefresh;
    /**
     * The single shared instance handed out by newInstance; resetIntent clears it.
     */
    public static MocaPayFragment fragment;
    private Context context;
    public CookieManager cookieManager;
    private View rootView;
    public WebView webView_event;
    /**
     * At most one dialog exists at a time; null means none is showing.
     */
    private ProgressDialog progressDialog;

    // Accessors used by the handler classes
    public static MocaConstants getMocaConstants(MocaPayFragment mocaPayFragment) {
        return mocaPayFragment.mocaConstants;
    }

    public static MocaDialog getMocaDialog(MocaPayFragment mocaPayFragment) {
        return mocaPayFragment.mocaDialog;
    }

    public static Context getContext(MocaPayFragment mocaPayFragment) {
        return mocaPayFragment.context;
    }

    public static void accessCheckPayWebVersion(MocaPayFragment mocaPayFragment, Handler payHandler) {
        mocaPayFragment.checkPayWebVersion(payHandler);
    }

    public static void accessShowProgress(MocaPayFragment mocaPayFragment, String msg) {
        mocaPayFragment.showProgress(msg);
    }

    public static void accessHideProgress(MocaPayFragment mocaPayFragment) {
        mocaPayFragment.hideProgress();
    }

    /** 결제 페이지가 보낸 제목(CHANGE_TITLE, 이벤트 화면)을 화면 제목으로 보인다. */
    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * Reuses the shared instance, creating it only on the first call, and replaces its arguments
     * with data on each call.
     */
    public static MocaPayFragment newInstance(Bundle data) {
        if (fragment == null) {
            fragment = new MocaPayFragment();
        }
        fragment.setArguments(data);
        return fragment;
    }

    public static MocaPayFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaPayFragment();
        }
        return fragment;
    }

    /**
     * After this, the next newInstance call builds a fresh fragment instead of returning the old
     * one.
     */
    public static void resetIntent() {
        if (fragment != null) {
            fragment = null;
        }
    }

    public static void setRequiredUsimRefresh(boolean state, String callPosition) {
        Log.d("MocaPayFragment", "[usim/transport][setRequiredUsimRefresh] = " + state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the host activity, and the dialog, cookies, downloads and preferences all use
        // it, so it must be set before onActivityCreated runs.
        this.context = getActivity();
        this.mocaConstants = MocaConstants.getInstance(this.context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        this.mocaDialog = new MocaDialog(this.context);
        // Relies on onCreateView, which the framework calls before this method, having assigned
        // webView_event.
        this.webView_event.setWebViewClient(new MoCaPayWebViewCilent(this.webView_event, getActivity()));
        this.webView_event.setWebChromeClient(new MocaWebChromeClient());
        this.webView_event.setVerticalScrollBarEnabled(false);
        // A failure in cookie setup is only logged, so the page loading in appletCheck still
        // starts.
        try {
            CookieSyncManager.createInstance(this.context);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().acceptCookie();
        } catch (Exception e) {
            Log.e("MocaPayFragment", "[onActivityCreated] Exception " + e);
        }
        // Starts the getPay chain once the WebView and the dialog are ready.
        appletCheck();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because newInstance reuses one fragment, a view from an earlier creation may still sit
        // in an old parent, so it is detached before a new view is inflated.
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

    public void appletCheck() {
        getPay();
    }

    public void getPay() {
        Log.d("MocaPayFragment", "[usim/transport][getPay] Called");
        this.mocaConstants = MocaConstants.getInstance(this.context);
        Log.d("MocaPayFragment", "[usim/transport][getPay] mMocaConstants.USIM_YN = " + this.mocaConstants.USIM_YN);
        // USIM_YN is filled on demand here because checkPayWebVersion later compares it with "Y".
        if (this.mocaConstants.USIM_YN == null) {
            this.mocaConstants.getUsimYnAndInit();
        }
        isRequiredUsimRefresh = true;
        PayHandler payHandler = new PayHandler(this);
        // PayWebHandler wraps payHandler and goes to downloads started because the page file is
        // missing, while checkPayWebVersion gives payHandler directly to downloads started by a
        // version change.
        PayWebHandler payWebHandler = new PayWebHandler(this, payHandler);
        File currentPayWebFile = new File(this.mocaConstants.PAY_WEB_FILE_DIRECTORY, "/pay_web/main.html");
        File newPayWebFile = new File(this.mocaConstants.PAY_WEB_FILE_DIRECTORY, "/pay_web/main_20151030.html");
        Log.d("MocaPayFragment", "[usim/transport][getPay] file name : " + currentPayWebFile.getName());
        Log.d("MocaPayFragment", "[usim/transport][getPay] file path : " + currentPayWebFile.getPath());
        Log.d("MocaPayFragment", "[usim/transport][getPay] mMocaConstants.versionCode : " + this.mocaConstants.versionCode);
        Log.d("MocaPayFragment", "[usim/transport][getPay] mMocaConstants.versionName : " + this.mocaConstants.versionName);
        Log.d("MocaPayFragment", "[usim/transport][getPay] mMocaConstants.VERSION : " + this.mocaConstants.VERSION);
        // Example: versionCode 50024 checks for main_20151030.html and, if it is absent, downloads
        // with the "MocaPayFragment" tag; 50023 or lower checks main.html and uses the
        // two-argument Downloader instead.
        if (this.mocaConstants.versionCode > 50023) {
            Log.d("MocaPayFragment", "[usim/transport][getPay] \ucd5c\uc2e0 \ubc84\uc804\uc774\ubbc0\ub85c, file download\ud560\uac83.");
            if (!newPayWebFile.exists()) {
                new Downloader(this.context, payWebHandler, "MocaPayFragment").startDownload();
            } else {
                // An existing file still goes through the version check, which may download it
                // again.
                checkPayWebVersion(payHandler);
            }
        } else if (!currentPayWebFile.exists()) {
            Log.d("MocaPayFragment", "[usim/transport][getPay]file is not exist");
            new Downloader(this.context, payWebHandler).startDownload();
        } else {
            checkPayWebVersion(payHandler);
        }
    }

    private void checkPayWebVersion(Handler payHandler) {
        String pay_web_ver = this.mocaConstants.getPayWebVer();
        SharedPreferences sp = this.context.getSharedPreferences("PAY_WEB_VER", 0);
        Log.d("MocaPayFragment", "[usim/transport][getCredit] pay_web_ver : " + pay_web_ver);
        Log.d("MocaPayFragment", "[usim/transport][getCredit] sp.getString : " + sp.getString("VERSION", "0"));
        // Example: with nothing saved, the stored VERSION reads "0", so any reported version such
        // as "3" differs and triggers a download; a null reported version also downloads.
        if (pay_web_ver == null || !pay_web_ver.equals(sp.getString("VERSION", "0"))) {
            // Same versionCode split as in getPay: above 50023 the tagged Downloader is used.
            if (this.mocaConstants.versionCode > 50023) {
                new Downloader(this.context, payHandler, "MocaPayFragment").startDownload();
            } else {
                new Downloader(this.context, payHandler).startDownload();
            }
        } else {
            // The versions match, so the local main.html is used as it is.
            Log.d("MocaPayFragment", "[usim/transport]skip pay web download");
            if (this.mocaConstants.USIM_YN.equals("Y")) {
                ppseUpgrade();
            } else {
                this.webView_event.loadUrl(String.valueOf("file://") + this.mocaConstants.PAY_WEB_FILE_DIRECTORY + "/pay_web/main.html");
            }
        }
    }

    public void ppseUpgrade() {
        // Upgrade the PPSE applet only if the USIM is not in state 5006-5008 and the applet check fails
        if (UsimStateInfo.usimState != 5006 && UsimStateInfo.usimState != 5007 && UsimStateInfo.usimState != 5008 && !UsimManager.usim.ppseAppletCheck()) {
            Log.d("MocaPayFragment", "[usim/transport][ppseUpgrade]applet check false");
            // The thread gets a success handler and a dialog handler, both bound to this fragment,
            // and this path returns without loading the page itself.
            new PPSEUpgradeThread(this.context, new PpseSuccessHandler(this), new PpseUpgradeDialogHandler(this)).start();
            return;
        }
        Log.d("MocaPayFragment", "[usim/transport][ppseUpgrade]applet check true");
        this.webView_event.loadUrl(String.valueOf("file://") + this.mocaConstants.PAY_WEB_FILE_DIRECTORY + "/pay_web/main.html");
    }

    private void showProgress(String msg) {
        try {
            // A second call while a dialog is open keeps the first dialog and its message.
            if (this.progressDialog == null) {
                this.progressDialog = ProgressDialog.show(this.context, "", msg, true);
            }
        } catch (Exception e) {
            Log.e("MocaPayFragment", "[openProgress] Exception " + e);
        }
    }

    private void hideProgress() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                // Cleared so that the next showProgress creates a new dialog.
                this.progressDialog = null;
            }
        } catch (Exception e) {
            Log.e("MocaPayFragment", "[closeProgress] Exception " + e);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("MocaPayFragment", "[usim/transport][onDestroy]onDestroy()");
        super.onDestroy();
        // Released after super.onDestroy, using the context cached in onCreate.
        UsimManager.usim.releaseBCFramework(this.context);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MocaPayFragment", "[usim/transport][onResume]onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("MocaPayFragment", "[usim/transport][onPause]onPause");
    }

    @Override
    public void onStart() {
        Log.d("MocaPayFragment", "[usim/transport][onStart]onStart");
        super.onStart();
    }

    public void reLoadWeb() {
        // Reruns the whole chain, including the file check and the version comparison, rather than
        // only reloading the WebView.
        getPay();
    }

    public void callTrafficBalanceRefresh() {
        Log.d("MocaPayFragment", "[usim/transport][callTrafficBalanceRefresh]callTrafficBalanceRefresh");
        // Calls the loaded page's global getTrafficBalance function through a javascript: URL;
        // this needs webView_event from onCreateView.
        this.webView_event.loadUrl("javascript:getTrafficBalance()");
    }

    public void callUsimCreditCardRefresh() {
        Log.d("MocaPayFragment", "[usim/transport][callUsimCreditCardRefresh]callTrafficBalanceRefresh");
        // Same mechanism, calling getCardListPPSE on the page.
        this.webView_event.loadUrl("javascript:getCardListPPSE()");
    }
}
