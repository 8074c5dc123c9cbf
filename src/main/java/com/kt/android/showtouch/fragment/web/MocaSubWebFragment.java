/*
 * Shows a web page in a single shared fragment and runs the registration and agreement requests
 * that page can start. onCreate reads the Bundle arguments through loadArguments. onCreateView
 * then sets up the WebView and either loads the URL or posts to an endpoint, depending on which
 * URL pattern matches. Each load* method opens a progress dialog and sends a request through
 * MocaVolleyManager, with a Handler wrapping a handler object that is given this fragment and a
 * result bean class. The callback* and error* methods close the progress dialog and act on the
 * bean. After a successful membership registration, the code updates the local DB and then
 * relaunches MocaActivity, registers a multi-barcode, or starts a data sync.
 */
package com.kt.android.showtouch.fragment.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiImproveRegCompleteBean;
import com.kt.android.showtouch.api.bean.ApiMembershipRegBean;
import com.kt.android.showtouch.api.bean.ApiMultiBarRegBean;
import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.api.handler.MembershipRegHandler;
import com.kt.android.showtouch.api.handler.MultiBarRegHandler;
import com.kt.android.showtouch.api.handler.UserExistAgreeUpdateHandler;
import com.kt.android.showtouch.api.handler.UserExistInfoAgreeHandler;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.SubWebSyncListener;
import unnamed.SubWebCloseCallback;
import unnamed.SubWebDismissCallback;
import unnamed.SubWebHandler;
import unnamed.SubWebMessageHandler;
import unnamed.SubWebBarRegListener;

/**
 * Moca sub Web Fragment
 */
public class MocaSubWebFragment extends Fragment {
    /**
     * context
     */
    private Context context;

    /**
     * parent uri
     */
    private String url;

    /**
     * title
     */
    private String title;

    /**
     * id
     */
    private String itemId;

    /**
     * string type
     */
    private String type;

    /**
     * string second Title
     */
    private String secondTitle;

    /**
     * string second Id
     */
    private String secondId;

    /**
     * Comes from the MULTI_BARCODE_ID argument. After a successful membership registration with no
     * secondId, this id is registered next. It is also forwarded in the relaunch intent.
     */
    private String multiBarcodeId;

    /**
     * Shared instance handed out by both newInstance methods, so every caller gets the same object
     * and its fields from earlier use. callbackApiMembershipReg resets it to null before
     * relaunching, so the next newInstance builds a fresh fragment.
     */
    public static MocaSubWebFragment fragment = null;

    /**
     * root view
     */
    private View rootView;

    /**
     * webView
     */
    public WebView moca_webView;

    /**
     * samcode
     */
    private String samCode;

    /**
     * DUMMY code
     */
    private String code;

    /**
     * constants
     */
    private MocaConstants constants;

    /**
     * [Function] Get Fragment context
     */
    public static Context getFragmentContext(MocaSubWebFragment webFragment) {
        // Static accessor so other classes can read the private context. It is null until onCreate
        // has run on that fragment.
        return webFragment.context;
    }

    /**
     * [Function] Get Fragment Id
     */
    public static String getFragmentId(MocaSubWebFragment webFragment) {
        // Returns the value read from the "ID" argument, or null if the key was absent.
        return webFragment.itemId;
    }

    /**
     * [function] Get Fragment Type
     */
    public static String getFragmentType(MocaSubWebFragment webFragment) {
        return webFragment.type;
    }

    /**
     * [Function] Create MocaSubWebFragment
     */
    public static MocaSubWebFragment newInstance(Bundle bundle) {
        // Reuses the shared instance when one exists and replaces its arguments. The new bundle
        // only takes effect when onCreate calls loadArguments again.
        Log.d("MocaSubWebFragment", "newInstance(Bundle bundle)");
        if (fragment == null) {
            Log.d("MocaSubWebFragment", "bundle fragment = new MocaWebFragment()");
            fragment = new MocaSubWebFragment();
        } else {
            Log.d("MocaSubWebFragment", "bundle fragment not null");
        }
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Returns the shared instance without touching its arguments, so whatever bundle was set
     * before stays in place.
     */
    public static MocaSubWebFragment newInstance() {
        if (fragment == null) {
            Log.d("MocaSubWebFragment", "newInstance fragment = new MocaWebFragment()");
            fragment = new MocaSubWebFragment();
        } else {
            Log.d("MocaSubWebFragment", "newInstance fragment not null");
        }
        return fragment;

    }

    /**
     * [Function] onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MocaSubWebFragment", "onCreate");

        // The hosting activity is used as the context for toasts, DB adapters and the web view
        // client.
        context = getActivity();

        constants = MocaConstants.getInstance(context);

        // Must run here, before onCreateView, because onCreateView chooses the web view client and
        // the load path from url and itemId.
        loadArguments();

    }

    /**
     * [Function] onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("MocaSubWebFragment", "onCreateView");

        // A previously inflated root view may still sit in its old container, so it is detached
        // before a new view replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.activity_moca_sub_web, container, false);
        } catch (InflateException e) {
            Log.e("MocaSubWebFragment", "[onCreateView] InflateException " + e);
        }

        moca_webView = (WebView) rootView.findViewById(R.id.webView);
        // With an itemId the web view client also receives that id; otherwise the two-argument
        // constructor is used.
        if (itemId != null) {
            moca_webView.setWebViewClient(new MocaWebViewClient(moca_webView, context, itemId));
        } else {
            moca_webView.setWebViewClient(new MocaWebViewClient(moca_webView, context));
        }

        moca_webView.setWebChromeClient(new MocaWebChromeClient());
        moca_webView.setVerticalScrollBarEnabled(false);
        WebSettings mSettings = moca_webView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBuiltInZoomControls(true);
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(true);
        // JELLY_BEAN_MR2 is API 18, so the cache is disabled only from API 19 upward.
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT) {
            mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // On API 21 and above, Func applies further WebView settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Func.WebViewSettingAfterLollipop(moca_webView);
        }
        mSettings.setDefaultTextEncodingName("UTF-8");

        Log.d("MocaSubWebFragment", "moca_webView mStrUrl : " + url);
        Log.d("MocaSubWebFragment", "moca_webView mStrId : " + itemId);

        // The news URL is posted rather than fetched. The body is "cust_id=<AES-encrypted customer
        // id>&os=android". Every other URL is opened with loadUrl.
        if (url != null && url.equals(MocaNetworkConstants.Url.URL_NEWS)) {
            String postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) +
                    "&os=android";
            moca_webView.postUrl(url, postData.getBytes());
        } else {
            moca_webView.loadUrl(url);
        }

        // A non-empty samCode is opened here and closed again in onDestroyView with the same code.
        if (samCode != null && samCode.length() > 0) {
            Log.d("MocaSubWebFragment", "mStrSamCode : " + samCode);
            Func.openSam(samCode, getActivity());
        }

        // The checks from here on are independent ifs, not else branches. One url can match
        // several of them, and each match issues another load or post in the order shown.
        if (url != null && url.contains(MocaNetworkConstants.Url.URL_FAQ)) {
            moca_webView.loadUrl(url);
        }

        if (url != null && constants.voa_url != null && url.contains(constants.voa_url)) {
            moca_webView.loadUrl(url);
        }

        if (url != null && url.contains(MocaNetworkConstants.Url.INFO_URL)) {
            moca_webView.loadUrl(url);
        }

        //멤버쉽 가맹점 이용약관 URL에 postData 보냄
        if (url != null && url.contains("memb_add") && itemId != null) {

            String postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) +
                    "&memb_id=" + itemId;
            moca_webView.postUrl(MocaNetworkConstants.Url.URL_MEMB_AGREE, postData.getBytes());

        }

        // Same pattern for "memb_com", posting to the agreement-completion endpoint instead.
        if (url != null && url.contains("memb_com") && itemId != null) {

            String postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) +
                    "&memb_id=" + itemId;
            moca_webView.postUrl(MocaNetworkConstants.Url.URL_MEMB_AGREE_COM, postData.getBytes());

        }

        // 개인정보변경 URL에 postData 보냄
        if (url != null && url.contains(MocaNetworkConstants.Url.MODIFY_INFO)) {
            Log.d("MocaSubWebFragment", "MODIFY_INFO");
            // Unlike the cust_id posts, here the customer id is sent as user_id, URL-encoded with
            // the single-argument (platform default charset) encoder, not AES-encrypted.
            String postData = "user_id=" + URLEncoder.encode(constants.CUST_ID);
            moca_webView.postUrl(MocaNetworkConstants.Url.MODIFY_INFO, postData.getBytes());

        }
        // 회원약관동의 URL에 postData 보냄
        if (url != null && url.contains(MocaNetworkConstants.Url.USER_AGREE)) {
            Log.d("MocaSubWebFragment", "USER_AGREE");
            String postData = "user_id=" + URLEncoder.encode(constants.CUST_ID);
            moca_webView.postUrl(MocaNetworkConstants.Url.USER_AGREE, postData.getBytes());

        }

        // 기프트 구매 URL에 postData 보냄
        if (url != null && constants.giftBuyUrl != null && url.contains(constants.giftBuyUrl)) {

            // The gift purchase page disables zoom, uses a wide viewport and takes focus before
            // the post. code comes from the "DUMMY" argument; if it is null, Java string
            // concatenation sends the text "null".
            moca_webView.setWebChromeClient(new MocaWebChromeClient());
            moca_webView.getSettings().setSupportZoom(false);
            moca_webView.getSettings().setJavaScriptEnabled(true);
            moca_webView.getSettings().setUseWideViewPort(true);
            if (Build.VERSION.SDK_INT >= 21) {
                Func.WebViewSettingAfterLollipop(moca_webView);
            }

            moca_webView.requestFocus();

            String postData = "cust_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) +
                    "&code=" + code;
            moca_webView.postUrl(url, postData.getBytes());
        }

        return rootView;
    }

    /**
     * [Function] loadArguments
     */
    private void loadArguments() {
        // Reads each field from its own key, and a missing key yields null. With no bundle, every
        // field keeps its previous value, which matters because the fragment instance is shared.
        Log.d("MocaSubWebFragment", "[loadArgments] ");
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                url = bundle.getString("URL");
                title = bundle.getString("TITLE");
                itemId = bundle.getString("ID");
                type = bundle.getString("TYPE");
                code = bundle.getString("DUMMY");
                secondTitle = bundle.getString("SECOND_TITLE");
                secondId = bundle.getString("SECOND_ID");
                multiBarcodeId = bundle.getString("MULTI_BARCODE_ID");

                Log.d("MocaSubWebFragment", "[loadArgments] title : " + title);
                Log.d("MocaSubWebFragment", "[loadArgments] url : " + url);
                Log.d("MocaSubWebFragment", "[loadArgments] mStrId : " + itemId);
            } else {
                Log.d("MocaSubWebFragment", "[loadArgments] Bundle is NULL");
            }
        } catch (Exception e) {
            Log.e("MocaSubWebFragment", "[loadArgments] Exception " + e);
        }
    }

    /**
     * [API - membershipreg] membershipreg API
     */
    public void loadApiMembershipReg(Hashtable<String, NameValuePair> params) {
        // Params are cleared before the new ones are appended, so values from an earlier request
        // on the same manager are not resent.
        Log.d("MocaSubWebFragment", "loadApiMembershipReg ");

        // The handler is built with this fragment and the bean class the response should be parsed
        // into. Wrapping it in an Android Handler lets the volley manager post to it.
        MembershipRegHandler handler = new MembershipRegHandler(this, ApiMembershipRegBean.class);
        MocaVolleyManager volleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));

        DialogUtil.openProgress(getActivity());

        try {
            volleyManager.setApiUri("/wallets/NewMlistAdd.php")
                    .clearParams()
                    .appendParamList(params)
                    .read();
        } catch (Exception e) {
            Log.e("MocaSubWebFragment", "[loadApiMembershipReg] Exception " + e);
        }
    }

    /**
     * [Callback - membershipreg] membershipreg Result
     */
    public void callbackApiMembershipReg(ApiMembershipRegBean json) {
        final String TAG = "MocaSubWebFragment";

        MembDbAdapter dbAdapter = new MembDbAdapter(context);

        // Success requires the return code to be exactly "OK". A null bean or a null code goes to
        // the failure branch.
        if (json != null && json.getRetcode() != null && "OK".equals(json.getRetcode())) {
            Toast.makeText(context, R.string.setting_vas_reg_complete, Toast.LENGTH_SHORT).show();

            try {
                // shiftSeq runs on TbMemb first. Then this membership (itemId) is marked my_yn = Y
                // and given seq 0.
                dbAdapter.open();
                dbAdapter.shiftSeq("TbMemb");
                dbAdapter.updateMyMemb("my_yn", "Y", itemId);
                dbAdapter.updateMyMemb("seq", "0", itemId);
            } catch (Exception e) {
                Log.e(TAG, "callbackApiMembershipReg fail");
                DialogUtil.closeProgress();
            } finally {
                // Closes the progress dialog and the DB on both paths. On a DB exception,
                // closeProgress therefore runs twice.
                DialogUtil.closeProgress();
                dbAdapter.close();
            }

            // This is a three-way follow-up. A non-empty secondId relaunches MocaActivity (FLAG
            // 18) on that membership's detail page and finishes the current activity. Otherwise a
            // non-empty multiBarcodeId starts the multi-barcode registration, whose callback runs
            // the sync. Otherwise the data sync starts here.
            if (secondId != null && secondId.length() > 0) {
                // Clearing the shared instance makes the relaunched activity get a new fragment
                // instead of this one with its old fields.
                fragment = null;
                Log.d("MocaSubWebFragment", "fragment null");
                Intent intent = new Intent(getActivity(), MocaActivity.class);
                intent.putExtra("FLAG", 18);
                intent.putExtra("ID", secondId);
                intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(secondId,
                        constants.SCREEN_WIDTH,
                        AES256Cipher.getAesMsg(constants.CUST_ID))); // 멤버십 가맹점 상세정보시
                intent.putExtra("TITLE", secondTitle);
                intent.putExtra("IS_MULTI_BARCODE_MEMBERSHIP", true);
                intent.putExtra("MULTI_BARCODE_ID", multiBarcodeId);
                startActivity(intent);
                getActivity().finish();
            } else if (multiBarcodeId != null && multiBarcodeId.length() > 0) {
                loadApiMultiBarReg(multiBarcodeId);
            } else {
                DataSyncManager.getInstance(getActivity(), new SubWebSyncListener(this))
                        .loadApiDataSync();
            }
        } else {
            // 값 받기 실패
            DialogUtil.closeProgress();
            // A failed bean shows its server message. A null bean only closes the progress dialog.
            if (json != null) {
                Toast.makeText(context, json.getRetmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the openSam call in onCreateView so the SAM opened for this view is closed with
        // it.
        if (samCode != null && samCode.length() > 0) {
            Func.closeSam(samCode, getActivity());
        }
    }

    /**
     * [API - membership  Error]
     */
    public void errorApiMembershipReg() {
        // Closes the progress dialog and shows a network error alert. The alert's Handler wraps a
        // SubWebCloseCallback given this fragment.
        DialogUtil.closeProgress();
        String msg = getString(R.string.network_error);
        DialogUtil.alert(getActivity(), "", msg, new Handler(new SubWebCloseCallback(this)));
    }

    /**
     * [API - userExistChg] userExistChg API
     */
    public void loadApiUserExistChg(List<NameValuePair> params) {
        // Unlike loadApiMembershipReg, params are appended without clearParams. The progress
        // dialog opens inside the try, so the exception path can close it.
        Log.d("MocaSubWebFragment", "loadApiUserExistAgreeUpdate");
        UserExistAgreeUpdateHandler loginHandler = new UserExistAgreeUpdateHandler(this, ApiImproveRegCompleteBean.class);
        MocaVolleyManager volleyManager = new MocaVolleyManager(context, new Handler(loginHandler));

        try {
            DialogUtil.openProgress(getActivity());
            volleyManager.setApiUri("/wallets/NewUserExistChgVer.php")
                    .appendParamList(params)
                    .read();

        } catch (Exception e) {
            Log.e("MocaSubWebFragment", "loadApiUserExistChg fail");
            DialogUtil.closeProgress();
        }
    }

    /**
     * [Callback - userExistChg] userExistChg Result
     */
    public void callbackApiUserExistChg(ApiImproveRegCompleteBean params) {
        Log.d("MocaSubWebFragment", "bean : " + params);

        DialogUtil.closeProgress();

        // On "OK" the server message, if any, is toasted and the host activity is finished. On any
        // other code only the message is shown and the page stays open.
        if (params.getRetcode() != null && params.getRetcode().equals("OK")) {
            if (params.getRetmsg() != null) {
                Toast.makeText(context, params.getRetmsg(), Toast.LENGTH_LONG).show();
            }

            getActivity().finish();

        } else {// 에러

            if (params.getRetmsg() != null) {
                Toast.makeText(context, params.getRetmsg(), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * [API - userExistChg Error]
     */
    public void errorApiUserExisChg() {
        DialogUtil.closeProgress();
        String msg = getString(R.string.network_error);
        // The alert's Handler wraps a SubWebDismissCallback given this fragment.
        DialogUtil.alert(getActivity(), "", msg,
                new Handler(new SubWebDismissCallback(this)));
    }

    /**
     * [API - userChg] userChg API
     */
    public void loadApiUserAgreeChg(Hashtable<String, NameValuePair> params) {
        // Sends the given params to the user agreement update endpoint, opening the progress
        // dialog first and closing it if sending throws.
        Log.d("MocaSubWebFragment", "loadApiUserExistAgreeUpdate");
        UserExistInfoAgreeHandler userAgreeHandler = new UserExistInfoAgreeHandler(this, ApiUserPopuAgreeUpdateBean.class);
        MocaVolleyManager volleyManager = new MocaVolleyManager(context, new Handler(userAgreeHandler));

        try {
            DialogUtil.openProgress(getActivity());
            volleyManager.setApiUri("/wallets/user_exist_agreeUpdate.php")
                    .appendParamList(params)
                    .read();

        } catch (Exception e) {
            Log.e("MocaSubWebFragment", "loadApiUserExistChg fail");
            DialogUtil.closeProgress();
        }
    }

    /**
     * [Callback - userChg] userChg Result
     */
    public void callbackApiUserAgreeChg(ApiImproveRegCompleteBean params) {
        Log.d("MocaSubWebFragment", "bean : " + params);

        DialogUtil.closeProgress();

        // Success finishes the host activity without a toast, unlike callbackApiUserExistChg.
        // Failure toasts the server message when present.
        if (params.getRetcode() != null && params.getRetcode().equals("OK")) {

            getActivity().finish();

        } else {// 에러

            if (params.getRetmsg() != null) {
                Toast.makeText(context, params.getRetmsg(), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void loadApiMultiBarReg(String multiBarcodeId) {
        MultiBarRegHandler userAgreeHandler = new MultiBarRegHandler(this, ApiMultiBarRegBean.class);
        MocaVolleyManager volleyManager = new MocaVolleyManager(getActivity(), new Handler(userAgreeHandler));
        // The request is sent only when CheckNetwork reports a connection. Otherwise nothing
        // happens and no dialog is opened.
        boolean isNetOK = new CheckNetwork(getActivity()).checkNetwork();
        if (isNetOK) {
            try {
                DialogUtil.openProgress(getActivity());
                volleyManager.setApiUri("/wallets/multi_bar_reg.php")
                        .appendParam("multi_id", multiBarcodeId)
                        .read();

            } catch (Exception e) {
                Log.e("MocaSubWebFragment", "loadApiMultiBarReg fail");
                DialogUtil.closeProgress();
            }
        }
    }

    /**
     * [Callback - multi_bar_reg] multi_bar_reg Result
     */
    public void callbackApiMultiBarReg(ApiMultiBarRegBean params) {
        // The progress dialog opened in loadApiMultiBarReg is closed before either branch.
        DialogUtil.closeProgress();
        if (params.getReal_retcode() != null && params.getReal_retcode().equals("OK")) {
            // On "OK", element 0 of the list is read for logging, so the list is expected to hold
            // at least one entry.
            Log.d("MocaSubWebFragment", "multi_id : " + params.getMy_multi_list().get(0).getMulti_id());

            int size = params.getMy_multi_list().size();

            MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(getActivity());
            dbAdapter.open();

            // Each returned entry updates the TbMultiBarcode row with its multi_id, storing seq
            // and reg_day and setting my_yn to Y. For example, an entry with multi_id A1 and seq 3
            // produces UPDATE TbMultiBarcode SET seq = '3', reg_day = '…', my_yn = 'Y' WHERE
            // multi_id = 'A1'.
            for (int i = 0; i < size; i++) {
                String updateSql = "UPDATE TbMultiBarcode " +
                        "SET " +
                        "   seq = " + " '" + params.getMy_multi_list().get(i).getSeq() + "' , " +
                        "reg_day = " + " '" + params.getMy_multi_list().get(i).getReg_day() + "' , " +
                        "my_yn = 'Y' " +
                        "WHERE multi_id = '" + params.getMy_multi_list().get(i).getMulti_id() + "'";
                dbAdapter.execSQL(updateSql);
            }

            dbAdapter.close();

        } else {
            // On failure the server message is shown in a MocaDialog, or a generic communication
            // error if there is none. Both paths return, so no toast or sync follows.
            if (params.getRetmsg() != null) {
                MocaDialog dialog = new MocaDialog(getActivity());
                dialog.setTitle(getActivity().getString(R.string.dialog_title_default));
                dialog.setMessage(params.getRetmsg());
                dialog.setActionButton(getActivity().getString(R.string.okbtn_txt));
                dialog.show();
                return;
            }
            DialogUtil.alert(getActivity(), R.string.server_communication_error);
            return;
        }

        new SubWebHandler(this);
        new SubWebMessageHandler(this);

        // Only reached after the DB update: a success toast, then a data sync with a
        // SubWebBarRegListener built on this fragment.
        Toast.makeText(getActivity(), getString(R.string.multi_barcode_reg_membership_success),
                Toast.LENGTH_SHORT).show();

        DataSyncManager sync = DataSyncManager.getInstance(getActivity(), new SubWebBarRegListener
                (this));
        sync.loadApiDataSync();

    }

    /**
     * [API - multi_bar_reg  Error]
     */
    public void errorApiMultiBarReg() {
        Log.d("MocaSubWebFragment", "errorApiMultiBarReg()");
        // Closes the progress dialog from loadApiMultiBarReg and shows the generic server
        // communication error.
        DialogUtil.closeProgress();
        DialogUtil.alert(getActivity(), R.string.server_communication_error);
    }

}
