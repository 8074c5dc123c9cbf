/*
 * Runs the membership join flow in a WebView and drives the server APIs the pages ask for. One
 * shared instance is kept in the static field fragment. The WebView client merges page values into
 * paramMap, and the load methods send that map through MocaVolleyManager, whose handlers call back
 * into the matching callback or error methods. Callbacks feed results back to the page through
 * javascript: URLs and store the customer id in constants, the local DB and preferences. They then
 * start data sync, the Mtic status check and finally finishJoinFlow, which either shows the
 * existing-member dialog or broadcasts JOIN_DESTROY and closes the activity. regBean, set in
 * callbackApiUserReg, must be non-null before handleRecmResult or finishJoinFlow runs, since both
 * read it without a check.
 */
package com.kt.android.showtouch.fragment.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fendaro.ktclip.DRUiExecuteCls;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiSetSmsBean;
import com.kt.android.showtouch.api.bean.ApiUserExistUpdateBean;
import com.kt.android.showtouch.api.bean.ApiUserJoinAgreeBean;
import com.kt.android.showtouch.api.bean.ApiUserPopuAgreeUpdateBean;
import com.kt.android.showtouch.api.bean.ApiUserRegBean;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.MocaProtocolBean;
import com.kt.android.showtouch.api.handler.SetSmsHandler;
import com.kt.android.showtouch.api.handler.UserExistUpdateHandler;
import com.kt.android.showtouch.api.handler.UserJoinAgreeHandler;
import com.kt.android.showtouch.api.handler.UserRecmUpdateHandler;
import com.kt.android.showtouch.api.handler.UserRegHandler;
import com.kt.android.showtouch.api.handler.WcsWifiReg;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.fragment.mtic.MticDataAsyncTask;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.gcm.MoCaGCMRegister;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.kt.android.showtouch.receiver.SMSReceiver;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.kt.android.showtouch.util.ProgressUtil;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.telriza.nstracker.android.NSTrackManager;
import com.telriza.nstracker.android.NSTracker;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.MocaJoinHandler;
import unnamed.MocaJoinCloseProgressCallback;
import unnamed.MocaJoinUpdateCallback;
import unnamed.MocaJoinFinishCallback;
import unnamed.MocaJoinGpsSyncListener;
import unnamed.MocaJoinSyncReloadListener;
import unnamed.MocaJoinOhPointSyncListener;
import unnamed.MocaJoinSmsHandler;
import unnamed.MocaJoinWebErrorHandler;
import unnamed.MocaJoinDismissProgressCallback;
import unnamed.MocaJoinSyncCompleteListener;
import unnamed.MocaJoinNoOpCallback;
import unnamed.MocaJoinHideProgressCallback;
import unnamed.MocaJoinRetryCallback;
import unnamed.MocaJoinOhPointReloadCallback;

public class MocaJoinFragment extends Fragment {
    
    /**
     * Read only in MticDataReqFinished. Setting it to false suppresses exactly one Mtic toast,
     * because that method then resets it to true instead of showing the toast.
     */
    public static boolean SHOW_TOAST = true;  // false: 토스트메시지 안띄움, true: 토스트메시지 띄움
    
    /**
     * Holds the shared instance: newInstance creates it lazily and resetInstance clears it.
     * Several load methods pass this static value, not this, to their response handlers.
     */
    public static MocaJoinFragment fragment;
    
    /**
     * Used as the log tag and also as the ProgressUtil key. openProgress and closeProgress only
     * pair up when both use this value.
     */
    private final String tag = getClass().getSimpleName();
    
    private String type;
    
    @Deprecated
    private String membId, sms;
    
    private Context context;
    /**
     * Assigned in onCreate; it supplies PHONE_NO, MOCA_UUID and CUST_ID. CUST_ID is always written
     * through AES256Cipher.setAesMsg.
     */
    MocaConstants constants;
    /**
     * Null until the first JoinAuthReg response. It is then replaced by every response, including
     * failed ones and a null bean.
     */
    private ApiUserRegBean regBean;
    /**
     * Keyed by parameter name, so each name is sent once, with the most recent value winning. It
     * is created lazily in addParamList or onActivityCreated, and getPostBody and the load methods
     * read it without a null check.
     */
    Hashtable<String, NameValuePair> paramMap;
    
    /**
     * Selects the path in callbackApiUserRecmUpdate: true leads to handleRecmResult, false to
     * finishJoinFlow. It is set true only by the web client's memb_com command and never reset in
     * this class.
     */
    boolean recmPending = false;
    boolean recmFlag = false;
    
    /**
     * Set only to true in loadArguments and never reset, so on the reused shared instance a mode
     * stays on once any arguments turned it on.
     */
    private boolean widgetMode = false; // 위젯모드 유무
    /**
     * When true, callbackApiUserReg skips posting the server's return URL to the WebView after a
     * successful registration.
     */
    private boolean directMode = false;
    
    /**
     * Receives messages from the web client, such as code 99 for the authFinish command.
     */
    private Handler handler = new MocaJoinHandler(this); 
    
    // ======================================================================
    // 프로퍼티
    // ======================================================================
    
    private NSTrackManager trackManager;
    private NSTracker tracker;
    
    private View rootView;
    public WebView moca_webView;
    
    /**
     * Set in onCreateView and consumed once in onActivityCreated, so the auth page loads only
     * after the activity is created.
     */
    private boolean needAuthLoad = false;
    
    // ======================================================================
    // Getter / Setter
    // ======================================================================
    
    public static String getTag(MocaJoinFragment fragment) {
        return fragment.tag;
    }
    
    public static Context getContext(MocaJoinFragment fragment) {
        return fragment.context;
    }
    
    public static ApiUserRegBean getRegBean(MocaJoinFragment fragment) {
        return fragment.regBean;
    }
    
    public static boolean isWidgetMode(MocaJoinFragment fragment) {
        return fragment.widgetMode;
    }
    
    public static boolean isDirectMode(MocaJoinFragment fragment) {
        return fragment.directMode;
    }
    
    public static Handler getHandler(MocaJoinFragment fragment) {
        return fragment.handler;
    }
    // 가입 응답(regBean)을 받은 뒤의 동기화는 가입 흐름의 일부: 끝나면 M-tic 상태 확인으로 이어간다
    public static boolean isJoining(MocaJoinFragment fragment) { return fragment.regBean != null; }
    /**
     * Continues the join after a sync by checking Mtic status, which ends in finishJoinFlow via
     * MticDataReqFinished.
     */
    public static void onSyncMessage(MocaJoinFragment fragment) { fragment.loadApiMticStatus(); }
    public static void setAuthNumber(MocaJoinFragment fragment, String authNo) { fragment.sendAuthNo(authNo); }
    public static void requestAgain(MocaJoinFragment fragment, ApiUserRegBean bean) { fragment.loadApiUserExistUpdate(bean); }
    
    // ======================================================================
    // 프래그먼트 생성부
    // ======================================================================

    /**
     * 공유 인스턴스를 반환한다. 없으면 새로 생성한다.
     *
     * @param bundle
     *            페이지 이동에 필요한 데이터 값이 있으면 이를 번들로 받을 수 있음
     * @return MocaJoinFragment 공유 인스턴스
     */
    public static MocaJoinFragment newInstance(Bundle bundle) {
        // The arguments are replaced on the shared instance on every call, so the next onCreate
        // reads whichever bundle was passed last.
        if(fragment == null) fragment = new MocaJoinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 공유 인스턴스를 반환한다. 없으면 새로 생성한다.
     *
     * @return MocaJoinFragment 공유 인스턴스
     */
    public static MocaJoinFragment newInstance() {
        // Unlike the Bundle overload, this leaves the existing arguments in place.
        if(fragment == null) fragment = new MocaJoinFragment();
        return fragment;
    }
    
    public static void resetInstance() {
        // After this, the next newInstance call constructs a fresh fragment with default field
        // values.
        if(fragment != null) fragment = null;
    }
    
    // ======================================================================
    // 기타
    // ======================================================================
    
    static void addParamListFor(MocaJoinFragment fragment, ArrayList<NameValuePair> parmList) {
        fragment.addParamList(parmList);
    }
    
    /**
     * Works in two passes over the same list. The first copies a "name" value, URL-decoded as
     * UTF-8, into GlobalApps.sync_bean as the user name. The second merges every pair into
     * paramMap. For example, {a=1} merged with [a=2, b=3] becomes {a=2, b=3}.
     */
    private void addParamList(ArrayList<NameValuePair> parmList) {
        
        int i = 0;
        
        if (paramMap == null) {
            paramMap = new Hashtable<String, NameValuePair>();
        }
        
        if(parmList != null) {
            int size = parmList.size();
            Log.d(tag, "addUserRegParamList size : " + size);
            
            for (int j = 0; j < size; j++) {
                Log.d(tag, "addUserRegParamList getName() : " + parmList.get(j).getName());
                Log.d(tag, "addUserRegParamList getvalue() : " + parmList.get(j).getValue());
                // For example, "A%20B" is stored as "A B". A decoding exception is swallowed, so
                // the sync bean just keeps its previous name.
                if("name".equals(parmList.get(j).getName())) {
                    try {
                        String str = URLDecoder.decode(parmList.get(j).getValue(), "UTF-8");
                        // Creates the global sync bean if no earlier sync has made one, so the
                        // name can be stored before any data sync.
                        if(GlobalApps.sync_bean == null) {
                            GlobalApps.sync_bean = new DataSyncBean();
                        }
                        GlobalApps.sync_bean.setUser_name(str);
                    } catch (Exception e) {
                    }
                }
            }
            
            // The null check here repeats the outer one; the loop runs exactly size times.
            while (parmList != null && i < size) {
                NameValuePair param = parmList.get(i);
                Log.d(tag, "addUserRegParamList param : " + param);
                // Removing and then putting has the same effect as a single put: the new pair
                // replaces the old one under the same key.
                if (paramMap.containsKey(param.getName())) {
                    Log.d(tag, "addUserRegParamList contains param.getName() : " + param.getName());
                    paramMap.remove(param.getName());
                    paramMap.put(param.getName(), param);
                } else {
                    Log.d(tag, "addUserRegParamList no contains param.getName() : " + param.getName());
                    paramMap.put(param.getName(), param);
                }
                i++;
            }
            Log.d(tag, "userRegParamList.size() : " + paramMap.size());
        }
    }
    
    /**
     * Builds a form-style body by joining each pair's toString with "&". BasicNameValuePair prints
     * "name=value", or just the name when the value is null. Values are not encoded here, and the
     * order follows Hashtable enumeration, not insertion. For example, {phone=P, kmccode=K} may
     * yield "kmccode=K&phone=P".
     */
    private byte[] getPostBody() {

        Log.d(tag, "getPostParameter");

        String s = "";
        Enumeration<NameValuePair> elements = paramMap.elements();
        
        while (elements.hasMoreElements()) {
            NameValuePair nameValuePair = elements.nextElement();
            s += nameValuePair;
            if (elements.hasMoreElements()) {
                s += "&";
            }
        }
        
        Log.d(tag, "param: "+s);
        
        String result = s;
        
        // Uses the platform default charset, which is UTF-8 on Android.
        byte[] postData = result.getBytes();
        
        return postData;
    }
    
    // ======================================================================
    // 프래그먼트 관련
    // ======================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // onAttach has already set context; this reassigns it from the host activity.
        context = getActivity();
        constants = MocaConstants.getInstance(context);
        
        loadArguments();
        
    }
    
    private void loadArguments() {
        
        Bundle bundle = getArguments();
        
        if (bundle != null) {
            type = bundle.getString("TYPE");
            
            // Only the exact values "WIDGET" and "DIRECT" set a mode; anything else, or a missing
            // TYPE, leaves both flags unchanged.
            if(type != null) {
                if(type.equals("WIDGET")) widgetMode = true;
                else if(type.equals("DIRECT")) directMode = true;
            }
        }
        else {
            Log.d(tag, "[loadArguments] Bundle is NULL");
        }
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        // Inflate the layout for this fragment
        if (rootView != null) {
            // Detaches a view left over from an earlier onCreateView before the layout is inflated
            // again.
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        
        try {
            rootView = inflater.inflate(R.layout.fragment_moca_join, container, false);
            
        } catch (InflateException e) {
            // If inflation fails, rootView keeps its previous value, which is null on the first
            // call.
            Log.e(tag, "[onCreateView] InflateException " + e);
        }
        
        moca_webView = (WebView)rootView.findViewById(R.id.moca_webview);
        
        // This client routes app command URLs back into this fragment. JavaScript must be enabled
        // for the javascript: calls used throughout this class.
        moca_webView.setWebViewClient(new MocaJoinFragment$MocaJoinWebViewClient(this));
        moca_webView.setWebChromeClient(new MocaWebChromeClient());
        moca_webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = moca_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        
        // No cache, so each join page is fetched fresh from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        if(Build.VERSION.SDK_INT >= 21){
            Func.WebViewSettingAfterLollipop(moca_webView);
        }
        
        // Non-members start on the terms page. Members who are not full members get the auth page,
        // posted later in onActivityCreated. Full members get no page load here.
        if(JoinFragmentManager.getInstance(getActivity()).isNotMember()) {
            Log.d(tag, " >>>>>> 초기 이용약관 호출");
            moca_webView.loadUrl(MocaNetworkConstants.Url.JOIN_AGREE);
        }
        else if(!JoinFragmentManager.getInstance(getActivity()).isFullMember()) {
            // 인증 페이지 요청은 onActivityCreated 에서 수행
            needAuthLoad = true;
        }
        
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        
        if(needAuthLoad) {
            
            needAuthLoad = false;
            
            if (paramMap == null) {
                paramMap = new Hashtable<String, NameValuePair>();
            }
            
            // Falls back to the device's number when the stored one is null, blank or the text
            // "null".
            if (constants.PHONE_NO == null
                    || constants.PHONE_NO.equalsIgnoreCase("null")
                    || constants.PHONE_NO.trim().length() <= 0) {
                constants.PHONE_NO = Func.getTelephoneNumber(getActivity());
            }

            Log.d(tag, "[join_auth][onCreateView]mMocaConstants.PHONE_NO = " + constants.PHONE_NO);

            if (constants.PHONE_NO != null
                    && !constants.PHONE_NO.equalsIgnoreCase("null")
                    && constants.PHONE_NO.trim().length() > 0) {
                // The phone goes into paramMap and not only into this body, so later API calls
                // also carry it.
                paramMap.put("phone", new BasicNameValuePair("phone", constants.PHONE_NO));
                moca_webView.postUrl(MocaNetworkConstants.Url.JOIN_AUTH, getPostBody());
            } else {
                // Without a usable phone number, the auth page is posted with a null body.
                moca_webView.postUrl(MocaNetworkConstants.Url.JOIN_AUTH, null);
            }
              
        }
        
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        
        Log.d(tag, "onDestroy");
        
        FragmentActivity activity = getActivity();
        
        if(activity != null) {
            // Skipped once the fragment is detached, since the manager needs the activity.
            JoinFragmentManager.getInstance(activity).sendBroadCast("JOIN_DESTROY");
        }
        
        // Progress 종료
        ProgressUtil.getInstance().closeProgress(tag);
        
        super.onDestroy();
    }
    
    // ######################################################################
    // <API> /wallets/NewSetKmcSms.php
    // ######################################################################
    
    /**
     * API 호출 메소드
     */
    final void loadApiSetSms() {
        Log.d(tag, "loadApiSetSms");

        // Sends the whole paramMap. A failure while building or sending the request is only
        // logged, and the SMS receiver is installed either way.
        SetSmsHandler jsonHandler = new SetSmsHandler(fragment, ApiSetSmsBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(context, new Handler(jsonHandler));

        try {
            volleyMgr
            .setApiUri("/wallets/NewSetKmcSms.php")
            .clearParams()
            .appendParamList(paramMap)
            .read();
        } catch (Exception e) {
            Log.e(tag, "loadApiSetSms fail");
        }
        
        setSmsReceiverHandler();
    }
    
    final void loadApiSetSmsRe() {
        Log.d(tag, "loadApiSetSmsRe");

        // Same as loadApiSetSms except for the resend endpoint; the response also goes to
        // callbackApiSetSms.
        SetSmsHandler jsonHandler = new SetSmsHandler(fragment, ApiSetSmsBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(context, new Handler(jsonHandler));

        try {
            volleyMgr
            .setApiUri("/wallets/NewSetKmcSmsRe.php")
            .clearParams()
            .appendParamList(paramMap)
            .read();
        } catch (Exception e) {
            Log.e(tag, "loadApiSetSmsRe fail");
        }
        
        setSmsReceiverHandler();
    }
    
    private void setSmsReceiverHandler() {
        Log.d(tag, "setSmsReceiverHandler");
        
        // Replaces whatever handler SMSReceiver held, so from now on incoming SMS messages are
        // routed to this fragment.
        MocaJoinSmsHandler smsReceiverHandler = new MocaJoinSmsHandler(this);
        
        SMSReceiver.setSmsReceiveHandler(new Handler(smsReceiverHandler));
    }
    
    public static void setAuthNo2(MocaJoinFragment fragment, String authNo) {
        fragment.sendAuthNo(authNo);
    }
    
    private void sendAuthNo(String authNo) {
        Log.d(tag, "authNo received");
        if (moca_webView != null) {
            // 자바스크립트 문자열 리터럴 안에 들어가므로 escape 처리
            String safeAuthNo = String.valueOf(authNo).replace("\\", "\\\\").replace("'", "\\'");
            moca_webView.loadUrl("javascript:setAuthNo('" + safeAuthNo + "')");
        }
    }
    
    static void loadApiSetSmsOllehFor(MocaJoinFragment fragment, MocaProtocolBean mocaProtocolBean) {
        fragment.loadApiSetSmsOlleh(mocaProtocolBean);
    }
    
    private void loadApiSetSmsOlleh(MocaProtocolBean mocaProtocolBean) {
        Log.d(tag, "loadApiSetSmsOlleh");
        
        // Builds the request from paramMap alone; the protocol bean argument is not used in the
        // request.
        SetSmsHandler jsonHandler = new SetSmsHandler(fragment, ApiSetSmsBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(context, new Handler(jsonHandler));

        try {
            volleyMgr
            .setApiUri("/wallets/NewSetOllehSms.php")
            .clearParams()
            .appendParamList(paramMap)
            .read();
        } catch (Exception e) {
            Log.e(tag, "loadApiSetSmsOlleh fail");
        }

        setSmsReceiverHandler();
    }
    
    public void callbackApiSetSms(ApiSetSmsBean apiBean) {
        
        Log.d(tag, "callbackSetSms: " + apiBean);
        
        String retmsg = "";
        
        // Success requires retcode "OK"; a null bean, a missing retcode or any other code takes
        // the failure branch.
        if (apiBean != null && apiBean.getRetcode() != null && "OK".equals(apiBean.getRetcode())) {
            
            String sms = apiBean.getSms();
            Log.d(tag, "sms: " + sms);
            
            String getKmccode = apiBean.getKmccode();
            Log.d(tag, "getKmccode: " + getKmccode);
            
            String getKmcmsg = apiBean.getKmcmsg();
            Log.d(tag, "getKmcmsg: " + getKmcmsg);
            
            String getMobile = apiBean.getMobile();
            Log.d(tag, "getMobile: " + getMobile);

            String getRetCheck1 = apiBean.getRetCheck1();
            Log.d(tag, "getRetCheck1: " + getRetCheck1);

            String getRetCheck2 = apiBean.getRetCheck2();
            Log.d(tag, "getRetCheck2: " + getRetCheck2);

            String getRetCheck3 = apiBean.getRetCheck3();
            Log.d(tag, "getRetCheck3: " + getRetCheck3);
            
            // Error code "30" shows an alert but does not stop the method. The kmccode and
            // retCheck values are still stored, and the page script is still called below.
            if(apiBean.getErrCode() != null && apiBean.getErrCode().equals("30")) {
                Log.d(tag, "errCode: " + apiBean.getErrCode());
                if (apiBean.getRetmsg() != null && apiBean.getRetmsg().length() > 0) {
                    retmsg = apiBean.getRetmsg();
                } else {
                    retmsg = "SMS발송에 실패했습니다. 잠시 후 다시 시도해 주세요.";
                }
                Log.d(tag, "error: "+retmsg);
                MocaJoinWebErrorHandler negativeListener = new MocaJoinWebErrorHandler(this);
                DialogUtil.alert(context, retmsg , negativeListener);
            }
            
            // Storing these four values in paramMap makes the later NewAuthReg or result command
            // send them to JoinAuthReg.
            ArrayList<NameValuePair> arr = new ArrayList<NameValuePair>();
            NameValuePair p1 = new BasicNameValuePair("kmccode", apiBean.getKmccode());
            NameValuePair p2 = new BasicNameValuePair("retCheck1", apiBean.getRetCheck1());
            NameValuePair p3 = new BasicNameValuePair("retCheck2", apiBean.getRetCheck2());
            NameValuePair p4 = new BasicNameValuePair("retCheck3", apiBean.getRetCheck3());
            arr.add(p1);
            arr.add(p2);
            arr.add(p3);
            arr.add(p4);
            addParamList(arr);
            this.sms = apiBean.getSms();

            // Only kmccode "KISQ0000" switches the page to the normal auth step. Any other value,
            // including null, switches it to the re-auth step.
            if (apiBean.getKmccode() != null && apiBean.getKmccode().equals("KISQ0000")) {
                Log.d(tag, "javascript:sendAuthChange()");
                moca_webView.loadUrl("javascript:sendAuthChange()");
            } else {
                moca_webView.loadUrl("javascript:sendReAuthChange()");
            }
        }
        else {
            // failure condition
            if (apiBean != null && apiBean.getRetmsg() != null && apiBean.getRetmsg().length() > 0) {
                retmsg = apiBean.getRetmsg();
            } else {
                // Fallback text used when the server gives no message.
                retmsg = "SMS발송에 실패했습니다. 잠시 후 다시 시도해 주세요.";
            }
            Log.d(tag, "error: "+retmsg);
            DialogUtil.alert(context, retmsg);
        }
    }
    
    public void errorApiSetSms() {
        // Called for transport errors, as opposed to the failure responses handled in
        // callbackApiSetSms.
        DialogUtil.closeProgress();
        Toast.makeText(getActivity(), "SMS 발송 실패", Toast.LENGTH_LONG).show();
    }
    
    // ######################################################################
    // <API> /app_nw/join2/JoinAgreeReg.php
    // ######################################################################
    
    final void loadApiJoinAgreeReg() {
        
        // paramMap must already exist; the web client merges the page's parameters before calling
        // this, which creates the map. The UUID is appended after the map.
        UserJoinAgreeHandler jsonHandler = new UserJoinAgreeHandler(this, ApiUserJoinAgreeBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(getActivity(), new Handler(jsonHandler));
        
        Log.d(tag, "paramList size: "+paramMap.size());
        
        try {
            volleyMgr
            .setApiUri("/app_nw/join2/JoinAgreeReg.php")
            .clearParams()
            .appendParamList(paramMap)
            .appendParam("voa_uuid", constants.MOCA_UUID)
            .read();
        } catch (Exception e) {
            Log.e(tag, "loadApiUserReg fail");
        }
    }
    
    public void callbackApiUserJoinAgreeReg(ApiUserJoinAgreeBean apiBean) {
        
        // Closes the progress before either branch, so both the success and failure paths start
        // with it dismissed.
        DialogUtil.closeProgress();
        
        if (apiBean != null && apiBean.getRetcode() != null && "OK".equals(apiBean.getRetcode())) {
            
            Log.d(tag, "bean.getCust_id() : "+apiBean.getCust_id());
            
            trackManager = NSTrackManager.getInstance();
            tracker = trackManager.getTracker(context, "YOUR_NAS_APP_ID");
            tracker.track("CLIP_JUN_JOIN");
            Log.d(tag, "auth OK  NAS TRACK START");
            tracker.trackConversion("CLIP_JUN_CONVERSION");
            Log.d(tag, "NAS CLIP_CONVERSION");
            
            Log.d(tag, "LSD getMac return : "+getMACAddress());
            
            if(apiBean.getCust_id() != null) {
                // A real customer id is stored encrypted, and the Around screen is re-initialized.
                // That screen not existing is logged and ignored.
                constants.CUST_ID = AES256Cipher.setAesMsg(apiBean.getCust_id());
                
                // 주변 화면 초기화
                try {
                    Loading2.isFirstStart = false;
                    AroundFragment.getInstance().Init();
                } catch (Exception e) {
                    Log.e(tag, "AroundFragment not exist error : "+e);
                }
            } else {
                // With no id, both the bean and constants get "NEW". The DB update below is then
                // skipped, and loadApiWcsWifiReg returns early after decrypting CUST_ID.
                apiBean.setCust_id("NEW");
                constants.CUST_ID = AES256Cipher.setAesMsg("NEW");
            }
            
            // Registers the Wi-Fi MAC only when the device reports one. iscancel is false, so this
            // call never finishes the activity itself.
            if(getMACAddress() !=null && 0 < getMACAddress().length()) {
                Log.d("LSD", "JUN OK MAC addr up");
                loadApiWcsWifiReg(getMACAddress(), false);
            }
            

            // DB 업데이트
            InfoDbAdapter dbAdapter = new InfoDbAdapter(getActivity());
            try {

                if (apiBean.getCust_id() != null && (!apiBean.getCust_id().equals("NEW"))) {
                    // Refreshes PHONE_NO before it is saved when it is null, blank or the text
                    // "null".
                    if(constants.PHONE_NO == null ||
                            (constants.PHONE_NO != null
                            && (constants.PHONE_NO.equals("null")||TextUtils.isEmpty(constants.PHONE_NO.trim())))) {
                        constants.getPhoneNumber();
                    }
                    
                    dbAdapter.open();
                    InfoBean bean = dbAdapter.getInfo();
                    bean.setCustId(apiBean.getCust_id());
                    bean.setPhoneNo(constants.PHONE_NO);
                    dbAdapter.updateInfo(bean);
                    MocaSharedPreference.getInstance(context)
                    .setPrefString("user_type", apiBean.getUser_type());
                    Toast.makeText(context, "회원가입이 완료되었습니다.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e(tag, "callbackApiUserJoinAgreeReg fail");
            } finally {
                // This finally block runs even when the DB update throws. So after any successful
                // response, SHOW_EVENT is broadcast, the activity is asked to finish and data sync
                // starts.
                dbAdapter.close();
                
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("SHOW_EVENT"));

                // finish only schedules closing the activity, so the sync call, widget
                // notification and GCM registration below still run.
                getActivity().finish();

                dataSyncReloadJoinAgree();
                
            }

            if (Build.VERSION.SDK_INT >= 17) {
                // The widget notification is shown only on API 17 and above.
                WidgetNotification.showWidgetFromUI(context);
            }
            new MoCaGCMRegister(context).registerInBackground();

            
        } else {
            
            // The server's message is shown only when it is non-empty; a failure with no message
            // just closes the progress.
            if(apiBean != null && apiBean.getRetmsg() != null && apiBean.getRetmsg().length() > 0) {
                MocaDialog mDialog = new MocaDialog(context);
                mDialog.setMessage(apiBean.getRetmsg());
                mDialog.setActionButton(R.string.join_confirm);
                mDialog.show();
                
                Log.d(tag, "bean : "+apiBean.getRetmsg());
            }
            
            DialogUtil.closeProgressForMtic();
        }
        
    }
    
    public void errorApiUserJoinAgreeReg() {
        DialogUtil.closeProgress();
        String errorMsg = getString(R.string.msg_network_error_retry);
        // The dismiss-progress callback runs when the user answers the retry alert.
        DialogUtil.alert(getActivity(), "", errorMsg , new Handler(new MocaJoinDismissProgressCallback(this)));
    }
    
    // ######################################################################
    // <API> /app_nw/join2/JoinAuthReg.php
    // ######################################################################
    
    final void loadApiUserReg() {
        
        UserRegHandler jsonHandler = new UserRegHandler(this, ApiUserRegBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(getActivity(), new Handler(jsonHandler));
        // Turns off the volley manager's own progress so that the ProgressUtil dialog keyed by tag
        // is the only one shown.
        volleyMgr.setNeedProgress(false);   // CUSTOM Progress 를 사용하기 위함
        
        Log.d(tag, "paramList size: "+paramMap.size());
        
        try {
            // Opened before the request. callbackApiUserReg and errorApiUserReg close it on their
            // failure and error paths.
            ProgressUtil.getInstance().openProgress(getActivity(), tag);
            
            volleyMgr
            .setApiUri("/app_nw/join2/JoinAuthReg.php")
            .clearParams()
            .appendParamList(paramMap)
            .appendParam("voa_uuid", constants.MOCA_UUID)
            .read();
        } catch (Exception e) {
            Log.e(tag, "loadApiUserReg fail");
        }
    }
    
    public void callbackApiUserReg(ApiUserRegBean apiBean) {
        
        Log.d(tag, "callbackApiUserReg bean : "+(apiBean != null ? apiBean.getRet() : null));
        
        String smsYn = "Y";
        
        // A missing smsYn is treated as "Y", so only an explicit other value blocks the success
        // path.
        smsYn = apiBean != null ? apiBean.getSmsYn() : null;
        if(smsYn == null) smsYn = "Y";
        
        // Stored before the success check, so a failed or null response also replaces regBean.
        regBean = apiBean;
        membId = apiBean != null ? apiBean.getMemb_id() : null;
        

        // SMS 인증 완료
        if (apiBean != null && apiBean.getRetcode() != null && "OK".equals(apiBean.getRetcode()) && "Y".equals(smsYn)) {
            trackManager = NSTrackManager.getInstance();
            tracker = trackManager.getTracker(context, "YOUR_NAS_APP_ID");
            tracker.track("CLIP_JUNG_JOIN");
            Log.d(tag, "auth OK  NAS TRACK START");
            tracker.trackConversion("CLIP_JUNG_CONVERSION");
            Log.d(tag, "NAS CLIP_CONVERSION");
            
            // 임직원 인증요청시 에러의 경우에 대한 처리
            if(apiBean.getRet().equals("ERR")) {
                
                moca_webView.postUrl(MocaNetworkConstants.WAPP_HOST_HTTP_IP+apiBean.getReturl(),getPostBody());
                ProgressUtil.getInstance().closeProgress(tag);
                
            }
            else {
                if (!directMode) {
                    
                    // The return URL is relative and is appended to WAPP_HOST_HTTP_IP. Direct mode
                    // skips loading it and keeps the current page.
                    moca_webView.postUrl(MocaNetworkConstants.WAPP_HOST_HTTP_IP+apiBean.getReturl(),getPostBody());
                    
                }
                
                Log.d(tag, "bean.getCust_id() : "+apiBean.getCust_id());
                
                if(apiBean.getCust_id() != null) {
                    constants.CUST_ID = AES256Cipher.setAesMsg(apiBean.getCust_id());
                    
                    if(GlobalApps.sync_bean != null && GlobalApps.sync_bean.getAgree_pri_ver() != null)
                    {
                        // The version string must be numeric. For example, "11" or higher saves
                        // the encrypted id and the version under receipt_cust, while "10" saves
                        // nothing there.
                        int mAgreePriVersion = Integer.valueOf(GlobalApps.sync_bean.getAgree_pri_ver());
                        Log.d(tag,"[callbackApiUserReg] mAgreePriVersion : "+mAgreePriVersion);
                        if(mAgreePriVersion >= 11) {
                            Preparence mPrivacyPref = new Preparence(context, "receipt_cust", Context.MODE_PRIVATE);
                            mPrivacyPref.putPrefrenceData("cust",constants.CUST_ID);
                            mPrivacyPref.putPrefrenceData("receipt_terms", GlobalApps.sync_bean.getAgree_pri_ver());
                            Log.d(tag,"[callbackApiUserReg] cust_id saved");
                        }
                    }
                    
                    MocaSharedPreference shared = MocaSharedPreference.getInstance(context);
                    // Turns on both e-receipt alarm preferences for a newly identified customer.
                    shared.setPrefBool("E_RECEIPT_ALL_ALARM", true);
                    shared.setPrefBool("E_RECEIPT_POPUP_ALARM", true);
                    
                    DRUiExecuteCls mDrUi = new DRUiExecuteCls(context);
                    try {
                        
                        Log.d(tag,"[callbackApiUserReg] SetConfigNotiPopConfig call");
                        
                        // Failures from these two calls are logged and do not stop the
                        // registration.
                        mDrUi.SetConfigNotiPopConfig("1", 0);
                        mDrUi.SetConfigNotiPopConfig("2", 1);
                    }
                    catch (Exception e) {
                        Log.e(tag,"[callbackApiUserReg] Exception "+e);
                    }
                    
                } else {
                    apiBean.setCust_id("NEW");
                    constants.CUST_ID = AES256Cipher.setAesMsg("NEW");
                }
                
                // DB 업데이트
                InfoDbAdapter dbAdapter = new InfoDbAdapter(getActivity());
                try {
                    // As in callbackApiUserJoinAgreeReg, only a real id (not "NEW") updates the DB
                    // row and user_type.
                    if (apiBean.getCust_id() != null && (!apiBean.getCust_id().equals("NEW"))) {
                        
                        if(constants.PHONE_NO == null ||
                                (constants.PHONE_NO != null
                                && (constants.PHONE_NO.equals("null")||TextUtils.isEmpty(constants.PHONE_NO.trim())))) {
                            constants.getPhoneNumber();
                        }
                        
                        dbAdapter.open();
                        InfoBean bean = dbAdapter.getInfo();
                        bean.setCustId(apiBean.getCust_id());
                        bean.setPhoneNo(constants.PHONE_NO);
                        dbAdapter.updateInfo(bean);
                        MocaSharedPreference.getInstance(context)
                        .setPrefString("user_type", apiBean.getUser_type());
                    }
                    
                    Func.requestIxdeDorList(context, 1);
                    
                    // The sync runs with a listener that carries on after the sync completes. The
                    // progress is closed only if this block throws.
                    dataSyncReload(new MocaJoinSyncCompleteListener(this));
                    
                } catch (Exception e) {
                    Log.e(tag, "callbackApiUserReg fail");
                    ProgressUtil.getInstance().closeProgress(tag);
                } finally {
                    dbAdapter.close();
                }
                // Ends the success path here, so the failure handling below runs only for a null
                // bean, a retcode other than OK, or smsYn other than "Y".
                return;
            } // else
        } else {
            
            if(apiBean != null && apiBean.getRetmsg() != null && apiBean.getRetmsg().length() > 0) {
                MocaDialog mDialog = new MocaDialog(context);
                mDialog.setMessage(apiBean.getRetmsg());
                mDialog.setActionButton(R.string.join_confirm);
                mDialog.show();
                
                Log.d(tag, "bean : "+apiBean.getRetmsg());
            }
            
            ProgressUtil.getInstance().closeProgress(tag);
            // Opens and then closes the "Q03" SAM item on registration failure.
            Func.openSam("Q03", context);
            Func.closeSam("Q03", context);
        }
    }
    
    public void errorApiUserReg() {
        
        // Closes the progress opened in loadApiUserReg before the alert is shown.
        ProgressUtil.getInstance().closeProgress(tag);
        
        String errorMsg = getString(R.string.msg_network_error_retry);
        
        Handler handler = new Handler(new MocaJoinNoOpCallback(this));
        

        DialogUtil.alert(getActivity(), "", errorMsg ,handler);
    }
    
    // ######################################################################
    // <API> UserRecmUpdate
    // ######################################################################
    
    final void loadApiUserRecmUpdate() {
        
        Log.d(tag, "loadApiUserRecmUpdate");
        
        // The recommendation endpoint reuses ApiSetSmsBean as its response type.
        UserRecmUpdateHandler jsonHandler = new UserRecmUpdateHandler(fragment, ApiSetSmsBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(context, new Handler(jsonHandler));

        try {
            volleyMgr
            .setApiUri("/wallets/user_recm_update.php") 
            .clearParams()
            .appendParamList(paramMap)
            .read();
        } catch (Exception e) {
            Log.e(tag, "errorApiNewAuthCom fail");
        }
    }
    
    public void callbackApiUserRecmUpdate(ApiSetSmsBean apiBean) {
        Log.d(tag, "callbackSetSms: " + apiBean);
        
        // The response body is only logged. The flag set by the web client decides between the
        // recommendation result and the end of the join flow.
        if(recmPending) handleRecmResult(recmFlag);
        else            finishJoinFlow();
    }
    
    // ######################################################################
    // <API> UserExistUpdate
    // ######################################################################
    
    /**
     * 기존회원 업데이트
     * 
     * @param bean
     */
    public static void loadApiUserExistUpdateFor(MocaJoinFragment fragment, ApiUserRegBean bean) {
        fragment.loadApiUserExistUpdate(bean);
    }
    
    private void loadApiUserExistUpdate(ApiUserRegBean bean) {
        // Sends only the two customer ids from the bean; paramMap is not included in this request.
        UserExistUpdateHandler jsonHandler = new UserExistUpdateHandler(fragment, ApiUserExistUpdateBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(context, new Handler(jsonHandler));

        try {
            volleyMgr
            .setApiUri("/wallets/user_exist_update.php")
            .clearParams()
            .appendParam("cust_id", bean.getCust_id())
            .appendParam("old_cust_id", bean.getOld_cust_id())
            .read();
        } catch (Exception e) {
            Log.e(tag, "errorApiUserReg fail");
        }
    }
    
    public void callbackApiUserExistUpdate(ApiUserExistUpdateBean apiBean) {
        
        // The response content is not checked; any reply starts a data sync with no extra
        // listener.
        dataSyncReload(null);
    }
    
    public void errorApiUserExistUpdate() {
        DialogUtil.closeProgress();
        String errorMsg = getString(R.string.msg_network_error_retry);
        DialogUtil.alert(getActivity(), "", errorMsg , new Handler(new MocaJoinHideProgressCallback(this)));
    }
    
    static void handleRecmResultFor(MocaJoinFragment fragment, boolean recmFlag) {
        fragment.handleRecmResult(recmFlag);
    }
    
    // 기존회원이면 안내 팝업, 아니면 데이터 동기화
    private void handleRecmResult(boolean recmFlag) {
        
        ApiUserRegBean bean = regBean;
        
        // Reads regBean without a null check, so a registration response must have arrived first.
        // The inner test repeats this one, so the dialog always shows when Old_user is "Y".
        if ("Y".equals(bean.getOld_user())) {
            // 기존회원
            if ("Y".equals(bean.getOld_user())) {
                MocaJoinRetryCallback positiveListener = new MocaJoinRetryCallback(this); 
                // The cancel button carries recmFlag into the Oh-point reload; the confirm button
                // runs the retry callback.
                MocaJoinOhPointReloadCallback negativeListener = new MocaJoinOhPointReloadCallback(this, recmFlag);
                
                MocaDialog dialog = new MocaDialog(context);
                dialog.setMessage(R.string.join_rentry_join);
                dialog.setActionButton(R.string.join_confirm, new Handler(positiveListener));
                dialog.setCancelButton(R.string.mainlist_oh_item_recommend_dialog_recm_reload,  new Handler(negativeListener));
                dialog.show();
            }
        }
        else {
            // 일반 회원
            dataSyncReloadOhPoint(recmFlag);
        }
    }
    
    public void errorApiUserRecmUpdate() {
        DialogUtil.closeProgress();
        String errorMsg = getString(R.string.msg_network_error_retry);
        DialogUtil.alert(getActivity(), "", errorMsg , new Handler(new MocaJoinCloseProgressCallback(this)));
    }
    
    private void finishJoinFlow() {
        
        // Also reads regBean unchecked; this method is reached from the recommendation callback
        // and from MticDataReqFinished.
        ApiUserRegBean bean = regBean;
        
        if ("Y".equals(bean.getOld_user())) {
            // 기존회원
            if ("Y".equals(bean.getOld_user())) {
                
                // For an existing member, the dialog's buttons decide how the flow ends: update on
                // confirm, finish on cancel.
                MocaJoinUpdateCallback positiveListener = new MocaJoinUpdateCallback(this); 
                MocaJoinFinishCallback negativeListener = new MocaJoinFinishCallback(this);
                
                MocaDialog dialog = new MocaDialog(context);
                dialog.setMessage(R.string.join_rentry_join);
                dialog.setActionButton(R.string.join_confirm, new Handler(positiveListener));
                dialog.setCancelButton(R.string.mainlist_oh_item_recommend_dialog_recm_reload,  new Handler(negativeListener));
                dialog.show();
            }
        }
        else {
            // 일반 회원
            if (getActivity() != null) {
                Log.d(tag,  " >>> getActivity() != null");
                
                Activity activity = getActivity();
                if(activity != null) {
                    JoinFragmentManager manager = JoinFragmentManager.getInstance(activity);
                    // onDestroy sends the same broadcast when the fragment is torn down, so
                    // receivers may see JOIN_DESTROY twice on this path.
                    manager.sendBroadCast("JOIN_DESTROY");
                    activity.finish();
                }
            }
        }
        
    }
    
    // ======================================================================
    // 프래그먼트 (라이프 사이클) 관련 ( 2 )
    // ======================================================================

    @Override
    public void onAttach(Activity activity) {
        // Set before super so that context is available as soon as the fragment attaches, ahead of
        // onCreate.
        context = activity;
        super.onAttach(activity);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }

    
    // ======================================================================
    // DataSync 로직부
    // ======================================================================
    
    public void dataSyncReloadJoinAgree() {
        // Uses the GPS-sync listener; it follows agreement registration, whose callback has
        // already asked the activity to finish.
        final DataSyncManager dsm = DataSyncManager.getInstance(context, new MocaJoinGpsSyncListener(this));
        dsm.loadApiDataSync();
    }
    
    public void dataSyncReload(DataSyncManager.OnDataSyncListener listener) {
        // Wraps the caller's listener, which may be null as in callbackApiUserExistUpdate, in the
        // join-specific reload listener.
        final DataSyncManager dsm = DataSyncManager.getInstance(context, new MocaJoinSyncReloadListener(this, listener));
        dsm.loadApiDataSync();
    }
    
    public static void showAgreeContentFor(MocaJoinFragment fragment, MocaProtocolBean bean) {
        fragment.showAgreeContent(bean);
    }
    
    private void showAgreeContent(MocaProtocolBean bean) {
        
        String title = "";
        String url = "";
        Intent intent;
        
        ArrayList<NameValuePair> paramList = bean.getParamList();
        
        // Scans for the title and url parameters; the last match for each wins, and missing ones
        // stay empty.
        for (int i = 0; i < paramList.size(); i++) {
            if (paramList.get(i).getName().equals("title")) {
                title = paramList.get(i).getValue();
            } else if (paramList.get(i).getName().equals("url")) {
                url = paramList.get(i).getValue();
            }
        }

        Log.d(tag, "Build.MANUFACTURER : "+Build.MANUFACTURER);
        Log.d(tag, "Build.MODEL : "+Build.MODEL);
        Log.d(tag, "Build.VERSION : "+Build.VERSION.SDK_INT);
        
        intent = new Intent(context, MocaActivity.class);
        // FLAG 18 tells MocaActivity which screen to open for this terms content.
        intent.putExtra("FLAG", 18);  // 파라미터 전달
        Log.d(tag,  "title : " + title);
        Log.d(tag,  "title : " + URLDecoder.decode(title));

        // The first two clauses also require SDK below 19, so the whole condition reduces to
        // SDK_INT < 19. For example, SDK 18 decodes the title as EUC-KR, while SDK 21 uses the
        // single-argument decoder with the platform default charset.
        if ((Build.MANUFACTURER.equals("PANTECH") && Build.VERSION.SDK_INT < 19)
                || (Build.MODEL.contains("E330K") && Build.VERSION.SDK_INT != 17 && Build.VERSION.SDK_INT != 17 && Build.VERSION.SDK_INT < 19)
                || (Build.VERSION.SDK_INT < 19))

        {
            try {
                intent.putExtra("TITLE", URLDecoder.decode(title, "EUC-KR"));
            } catch (UnsupportedEncodingException e) {
                Log.e(tag, "[displayAgreeContent] UnsupportedEncodingException " + e);
            }
        } else {
            intent.putExtra("TITLE", URLDecoder.decode(title));
        }

        // The URL is passed on exactly as received, without decoding.
        intent.putExtra("URL", url);
        startActivity(intent);
    }
    
    public void dataSyncReloadOhPoint(final boolean recmFlag) {
        
        // The listener is built from this fragment only; the recmFlag argument is not passed to
        // it.
        final DataSyncManager dsm = DataSyncManager.getInstance(context, new MocaJoinOhPointSyncListener(this));
        dsm.loadApiDataSync();
    }
    
    public String getMACAddress() {
        
        Log.d("LSD","getMacAddr! MocaJoinFragment");

        String addr = "";
        
        WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = manager.getConnectionInfo();
        // Reads the address of the current Wi-Fi connection from WifiManager.
        addr = wifiinfo.getMacAddress();
        
        if(addr != null && addr.length() != 0){
            // For example, "01:23:45:67:89:ab" becomes "0123456789ab"; a null or empty address
            // becomes "".
            addr = addr.replace(":","");
        }
        else{
            addr = "";
        }
        
        Log.d("LSD","getMacAddr finish FIRST method addr= "+addr);
        
        return addr;
    }
    
    
    public void loadApiWcsWifiReg(final String mac_addr, boolean iscancel) {
        Log.d("LSD","mocajoin loadApiWcsWifiReg : "+mac_addr);
        
        // The guards run in order: a "NEW" customer, no network, and a MAC already registered each
        // stop the request. After any stop, the activity finishes only when iscancel is true and
        // the fragment is still attached.
        if(AES256Cipher.getAesMsg(MocaConstants.getInstance(context).CUST_ID).equals("NEW")) {
            
            if(getActivity() != null && iscancel) {
                getActivity().finish();
            }
            
            Log.d("LSD","mocajoin cust_ID new ..return!!!");
            return;
        }
        
        // The handler is built before the network check, so it exists even when the request is
        // never sent.
        WcsWifiReg customJsonHandler = new WcsWifiReg(this, ApiUserPopuAgreeUpdateBean.class);
        MocaVolleyManager volleyMgr = new MocaVolleyManager(context, new Handler(customJsonHandler));
        
        if(new CheckNetwork(context).checkNetwork() == false) {
            if(getActivity() != null && iscancel) {
                getActivity().finish();
            }
            return;
        }
        
        SharedPreferences pref1 = context.getSharedPreferences("WCS_MAC_ADDRESS",Context.MODE_PRIVATE);
        // Compares the stored MAC with a fresh getMACAddress reading rather than with mac_addr. A
        // match means the server already has this device.
        if(pref1.getString("WCS_MAC_ADDRESS", "").length() > 0 &&
                pref1.getString("WCS_MAC_ADDRESS", "").equals(getMACAddress())) {
            if(getActivity() != null && iscancel) {
                getActivity().finish();
            }
            return;
        }

        try {
            // Unlike the other load methods, this request has no clearParams call and sends only
            // wifi_mac.
            volleyMgr
            .setApiUri("/wallets/WcsWifiReg.php")
            .appendParam("wifi_mac", mac_addr)
            .read();
            Log.d("LSD","mocajoin Mac Addr send to server");
        } catch (Exception e) {
            Log.e(tag, "loadApiWcsWifiReg fail");
            if(getActivity() != null && iscancel) {
                getActivity().finish();
            }
        }
    }
    
    public void callbackApiWcsWifiReg(ApiUserPopuAgreeUpdateBean apiBean) {
        
        Log.d(tag, "callbackApiWcsWifiReg : "+apiBean);
        
        // Remembering the MAC only after an OK reply makes later calls skip registration for the
        // same device; a failed reply leaves it unset so the next call sends again.
        if(apiBean.getRetcode() !=null && apiBean.getRetcode().equals("OK")) {
            SharedPreferences pref1 = context.getSharedPreferences("WCS_MAC_ADDRESS",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref1.edit();
            
            editor.putString("WCS_MAC_ADDRESS", getMACAddress());
            editor.commit();
        }
    }
    
    public void errorApiWcsWifiReg() {
        Log.d(tag, "errorApiWcsWifiReg()");
        if(getActivity() != null) {
            // Finishes the activity on any transport error, whatever iscancel was.
            getActivity().finish();
        }
    }
    
    // ======================================================================
    // Mtic 종합로직부
    // ======================================================================
    
    public static void checkMticStatus(MocaJoinFragment fragment) {
        fragment.loadApiMticStatus();
    }
    
    private void loadApiMticStatus() {
        
        Log.d(tag, "[mtic_api][checkMticStatus] start");
        
        MticDataAsyncTask mtic = null;
        
        try {

            // Mode 1 is passed to the task. The result is delivered to MticDataReqFinished on the
            // shared instance.
            mtic = new MticDataAsyncTask(fragment, context, 1);

            // 결과는 MticDataReqFinished 로 전달됨
            mtic.execute();
        }
        catch (Exception e) {
            Log.e(tag, "[checkMticStatus] Exception "+e);
            
            // If the task cannot start, only the progress closes; finishJoinFlow is not reached on
            // this path.
            ProgressUtil.getInstance().closeProgress(tag);
        }
    }
    
    public void MticDataReqFinished(String returnCode, String returnMsg) {
        
        Log.d(tag, "[mtic_api][MticDataReqFinished] resultCode = " + returnCode);
        Log.d(tag, "[mtic_api][MticDataReqFinished] resultMsg = " + returnMsg);
        
        // Only a FAIL code whose message contains the Mtic registration-required text clears
        // MTIC_YN_KEY. Every other result leaves the preference as it is.
        if(returnCode.equalsIgnoreCase("FAIL") && returnMsg.length() > 0 &&
           returnMsg.contains("Mtic 등록 절차가 필요합니다")) {
            
            MocaSharedPreference.getInstance(context).setPrefBool("MTIC_YN_KEY", false);

        }


        // Always closes the join progress and ends the flow, whatever the Mtic result was.
        ProgressUtil.getInstance().closeProgress(tag);
        
        finishJoinFlow();
        
        // Shows the Mtic notice unless SHOW_TOAST was cleared, in which case the flag is restored
        // for the next call.
        if(SHOW_TOAST) {
            Toast.makeText(context, context.getResources().getString(R.string.mtic_prepare), Toast.LENGTH_LONG).show();
        }
        else {
            SHOW_TOAST = true;
        }
        
    }
    
}
