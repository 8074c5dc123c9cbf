/*
 * Drives the card web view: onResume reads the card UID and a TYPE of 0 to 3 from the intent, and
 * startBcWebView, run once per start, binds the card service and asks ApiManager for the register,
 * pay, manage or refund web view. Payment first needs NFC on and BCHostApduService as the default
 * payment service, or else opens the system change-default screen under request code 407.
 * onActivityResult parses the json extra of request 102, stores or clears the token and reports it
 * through sendToken, or posts numbered messages to handler. bcPayStarted,
 * GlobalApps.isBCHostApduService and MocaMticUtil's pay status are shared across the lifecycle
 * callbacks.
 */
package com.kt.android.showtouch.fragment.mobilecard.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.ClipBcResultHandler;
import unnamed.ClipBcHostChangeReceiver;
import unnamed.ClipBcNfcHandler;
import unnamed.ClipBcWebViewFinishHandler;
import unnamed.ClipBcWebViewCallback;
import unnamed.ClipBcSendTokenListener;
import unnamed.ClipBcSendTokenErrorListener;

public class ClipBcWebViewActivity extends Activity {

    private final String tag = "ClipBcWebViewActivity";

    //카드등록 request uid
    private String uid = "";
    /**
     * Chooses both the request built in startBcWebView and the parsing branch in onActivityResult;
     * it stays -1 until onResume reads TYPE, which falls back to 0, the register flow, when the
     * extra is absent.
     */
    private int type = -1;
    private int path = -1;

    //공통
    private ApiInfo apiInfo = null;
    /**
     * Built in onCreate and used only by sendToken, so a token report needs onCreate to have run
     * first.
     */
    public RequestQueue mRequestQueue;
    private String token  = null;
    /** 카드 기본정보 **/
    private String cardGdsNoDefault             = "";                // 상품코드
    private String issueNoDefault               = "";                // 카드발급번호
    /** 결제요청에 사용될 변수 **/
    private String amountDefault                = "";                // 거래금액
    private String countryCodeDefault           = "";                // 국가코드
    private String currentCodeDefault           = "";                // 통화코드
    private com.kt.android.showtouch.property.MocaConstants mocaConstants = null;
    private GlobalApps globalApps;

    /**
     * These values are compared against the TYPE extra, so they must match the integers the
     * launching intent puts there; 0 to 3 map to the register, pay, manage and refund web views.
     */
    private final int typeRegister  = 0;
    private final int typePay       = 1;
    private final int typeManage    = 2;
    private final int typeRefund    = 3;


    private MocaMticUtil mticUtil;
    // BC PAY 프로세스가 실행되었는지 확인 (Handler 에 대해 한번 실행하기 위함)
    private boolean bcPayStarted = false;
    /**
     * Set to this in onCreate, so it holds the activity itself, not the application context;
     * getinstance depends on that when it casts it back.
     */
    private Context context;

    //bc pay처리 Thread 반환값 Handler 처리
    public Handler handler = new ClipBcResultHandler(this);
    public BroadcastReceiver mReceiver;

    /**
     * The static accessors take the activity as an argument and expose its private state outside
     * the class; they return whatever onResume or onCreate last stored.
     */
    public static String getUid(ClipBcWebViewActivity activity) {
        return activity.uid;
    }

    public static int getType(ClipBcWebViewActivity activity) {
        return activity.type;
    }

    public static Context getContext(ClipBcWebViewActivity activity) {
        return activity.context;
    }

    /**
     * Clearing the flag makes the next onResume run startBcWebView again, because onResume starts
     * the flow only while the flag is false.
     */
    public static void setBcPayStarted(ClipBcWebViewActivity activity, boolean started) {
        activity.bcPayStarted = started;
    }

    //Activity 리턴
    public ClipBcWebViewActivity getinstance() {
        // Returns null if called before onCreate has set context.
        return (ClipBcWebViewActivity) context;
    }
    /**
     * Activity.OnCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, " onCreate");
        super.onCreate(savedInstanceState);

        context = this;
        // Supplies CUST_ID, which is passed through AES256Cipher.getAesMsg before every ApiManager
        // request and server URL in this class.
        mocaConstants = MocaConstants.getInstance(context);
        mRequestQueue = Volley.newRequestQueue(context);
        new Preparence(this, "token", 0);
        globalApps      = ((GlobalApps)getApplicationContext());

        //현재 화면이 bcpay가 수행중임을 감지하고 있음.
        MocaMticUtil.getInstance(context).setStatusForBcPay(true);
        // The pay status set true above is reset to false by an onPause json result, by focus loss
        // or chgBcHostChanged while the change-default screen is pending, and by onDestroy.
        mticUtil = MocaMticUtil.getInstance(context);

        /*화면 켜짐 감지용 리시버*/
        IntentFilter filter = new IntentFilter();
        // The receiver registered for this action is unregistered in onDestroy; the two calls must
        // stay paired, because unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered.
        filter.addAction("com.kt.android.showtouch.mobilecard.ONSCREEN");

        //등록
        context.registerReceiver(screenReceiver, filter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        //마시멜로 이상일때 퍼미션 체크
        if(Func.isDeviceMarshmallow()){
            // If any required permission is missing, the whole process is killed rather than only
            // this activity being finished.
            if(!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())){
                //퍼미션 거부시 종료.
                AppPermissionUtil.killProcess(getApplicationContext());
            }
        }
    }




    /**
     * Activity.OnResume
     */
    @Override
    protected void onResume() {
        Log.d(tag, " onResume");
        super.onResume();
        // The extras are read again on every resume, before the guard below, so uid and type
        // always reflect the current intent when the flow starts.
        uid     = getIntent().getStringExtra("UID");
        type    = getIntent().getIntExtra("TYPE", 0);
        path    = getIntent().getIntExtra("PATH", 0);

        Log.d(tag, " ============ mUid :" + uid + " mType:" + type + " setBcPay:" + bcPayStarted);

        // Returning from the settings screen or the web view resumes this activity too; the guard
        // keeps those returns from starting the flow a second time.
        if (! bcPayStarted) {
            startBcWebView(type);

        }

    }



    /**
     * Activity.KeyDown Event
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // HOME is consumed by returning true; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.d(tag, " onKeyDown HOME BUTTON ~~~ ");
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }




    /**
     * startBCWebView.BCPay 프로세스를 처리한다.
     * @param type
     */
    private void startBcWebView(int type) {
        Log.d(tag, " startBCWebView");

        // A null or empty UID skips the whole flow and leaves bcPayStarted false, so each later
        // resume tries again.
        if (uid != null && !uid.equals("")) {
            /*************************/
            /*** BC카드 Service 등록 ***/
            /*************************/
            ApiInfo bindInfo = new ApiInfo((Activity) ClipBcWebViewActivity.this, "mobileCard.base.bindService", null);
            // The bind request goes out before setUserData and the type-specific request, in that
            // order, on every start that has a UID.
            bindInfo.put("authkey", Func.getKey(1));
            // BCPay Service 를 등록한다.
            ApiManager.requestApi(bindInfo);
            /********************************/
            /*** BC카드 SetUserData 매핑 ***/
            /*******************************/
            ApiInfo userDataInfo = new ApiInfo((Activity) ClipBcWebViewActivity.this, "mobileCard.base.setUserData", null);
            // The customer number is sent encrypted, the same value used as partnerCstNo in each
            // web view request below.
            userDataInfo.put("serviceType",          "HCE");
            userDataInfo.put("partnerCstno",         AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
            ApiManager.requestApi(userDataInfo);
            // The bean for uid and its token, company code and member number must be non-null,
            // since they are trimmed when the requests are built.
            MobileCardListBean mobileCardBean = Func.getMobileCardBean(ClipBcWebViewActivity.this, uid);
            String temp_cust_id   = "";
            String temp_card_token  = "";
            String temp_bc_comp_cd = "";
            String temp_bc_mem_num = "";
            String temp_card_cd     = "";
            String temp_stat        = "";
            String temp_card_nm     = "";
            temp_cust_id  = mocaConstants.CUST_ID;
            temp_card_token         = mobileCardBean.getCard_token();          //card_tokendef
            temp_bc_comp_cd = mobileCardBean.getBc_comp_cd();    //card_gds_numdef
            temp_bc_mem_num = mobileCardBean.getBc_mem_num();  //issue_numdef
            temp_card_cd            = mobileCardBean.getCard_cd();
            temp_stat               = mobileCardBean.getStat();
            temp_card_nm            = mobileCardBean.getCard_nm();
            Log.d(tag, " @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            Log.d(tag, " @@@@@@@@@@@ cust_id : " + temp_cust_id);
            Log.d(tag, " @@@@@@@@@@@ card_token : " + temp_card_token.trim());
            Log.d(tag, " @@@@@@@@@@@ bc_comp_cd : " + temp_bc_comp_cd.trim());
            Log.d(tag, " @@@@@@@@@@@ bc_mem_num : " + temp_bc_mem_num.trim());
            Log.d(tag, " @@@@@@@@@@@ cd 카드 cd: " + temp_card_cd);
            Log.d(tag, " @@@@@@@@@@@ st 카드 상태: " + temp_stat);
            Log.d(tag, " @@@@@@@@@@@ nm 카드 명: " + temp_card_nm);
            Log.d(tag, " @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

            Log.d("MocaActivity", " >>>>>>>>>>>>> Func.getKey() : ****");
            /*******************************/
            /*** BC카드 Service Mapping  ***/
            /*******************************/

            switch (type) {
                // Only register omits tokenNo; its token arrives later in the request 102 result,
                // where it is saved to preferences and the card DB.
                case typeRegister:
                    apiInfo = new ApiInfo((Activity) ClipBcWebViewActivity.this, "mobileCard.base.requestWebView", null);
                    apiInfo.put("serviceType", "HCE");
                    apiInfo.put("requestWebView", "register");
                    apiInfo.put("activity", ClipBcWebViewActivity.this);
                    apiInfo.put("cardGdsNo",    temp_bc_comp_cd.trim()); //card_gds_numdef
                    apiInfo.put("issueNo", temp_bc_mem_num.trim()); //issue_numdef
                    apiInfo.put("partnerCstNo", AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
                    ApiManager.requestApi(apiInfo);
                    Log.d(tag, " register");
                    // Every flow except a pending change-default screen clears the flag, so focus
                    // loss does not close a settings screen that was never opened.
                    GlobalApps.isBCHostApduService = false;
                    break;
                case typePay:

                    /** NFC 상태값 확인 **/
                    boolean isEnableNfc = Func.settingNfc(context, 0);
                    Log.d(tag, " retFlag : " + isEnableNfc);
                    // When NFC is off, the confirm dialog receives the two handler objects and no
                    // web view is requested on this start, though bcPayStarted is still set below.
                    if (! isEnableNfc) {
                        DialogUtil.confirm(context,
                                R.string.MOCA_COMMON_NFC_ALERT,
                                R.string.MOCA_COMMON_NFC_ALERT_MSG,
                                R.string.MOCA_COMMON_NFC_ALERT_CANCEL,
                                new ClipBcNfcHandler(this),
                                new ClipBcWebViewFinishHandler(this));
                    } else {
                        // Any answer other than serviceAvailable takes the change-default path
                        // below instead of paying directly.
                        String chk = Func.settingCardEmulatationStr(context);
                        Log.d(tag, " chk : " + chk);
                        if (chk.equals("serviceAvailable")) {
                            Log.d(tag, "########################## chk : " + chk);
                            // Host card emulation needs API level 19 (KitKat); on older devices
                            // only an alert is shown and no payment request is made.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Log.d(tag, "########################## Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT");
                                paymentSend(mobileCardBean);
                            } else {
                                GlobalApps.isBCHostApduService = false;
                                DialogUtil.alert(context, context.getString(R.string.MOCA_SETTING_NFCVERSIONMESSAGE));
                            }
                        } else {
                            Log.d(tag, "########################## chk else : " + chk);
                            // Set before launching so onWindowFocusChanged and chgBcHostChanged
                            // know a change-default screen under request 407 is open and may close
                            // it.
                            GlobalApps.isBCHostApduService = true;
                            /** BCHostApduService 를 기본 결제 서비스로 바꾸도록 설정 화면을 띄운다. **/
                            Intent intent = new Intent();
                            intent.setAction("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT");
                            intent.putExtra(android.nfc.cardemulation.CardEmulation.EXTRA_SERVICE_COMPONENT, new ComponentName(context, BCHostApduService.class));
                            intent.putExtra(android.nfc.cardemulation.CardEmulation.EXTRA_CATEGORY, android.nfc.cardemulation.CardEmulation.CATEGORY_PAYMENT);
                            // A RESULT_OK for 407 sends the payment from onActivityResult; any
                            // other result code for it posts message 2 to handler.
                            startActivityForResult(intent, 407);
                        }
                        Log.d(tag, "########################## ApiManager.requestApi pay call");
                        Log.d(tag, " pay");
                    }
                    break;
                case typeManage:
                    apiInfo = new ApiInfo((Activity) ClipBcWebViewActivity.this, "mobileCard.base.requestWebView", null);
                    apiInfo.put("serviceType",      "HCE");
                    apiInfo.put("requestWebView",   "manage");
                    apiInfo.put("activity", ClipBcWebViewActivity.this);
                    apiInfo.put("tokenNo", temp_card_token.trim()); //card_tokendef
                    apiInfo.put("cardGdsNo",    temp_bc_comp_cd.trim()); //card_gds_numdef
                    apiInfo.put("issueNo", temp_bc_mem_num.trim()); //issue_numdef
                    apiInfo.put("partnerCstNo", AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
                    ApiManager.requestApi(apiInfo);
                    GlobalApps.isBCHostApduService = false;
                    Log.d(tag, " manage");
                    break;
                case typeRefund:
                    apiInfo = new ApiInfo((Activity) ClipBcWebViewActivity.this, "mobileCard.base.requestWebView", null);
                    apiInfo.put("serviceType",      "HCE");
                    apiInfo.put("requestWebView",   "refund");
                    apiInfo.put("activity", ClipBcWebViewActivity.this);
                    apiInfo.put("tokenNo", temp_card_token.trim()); //card_tokendef
                    apiInfo.put("cardGdsNo",    temp_bc_comp_cd.trim()); //card_gds_numdef
                    apiInfo.put("issueNo", temp_bc_mem_num.trim()); //issue_numdef
                    apiInfo.put("partnerCstNo", AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
                    ApiManager.requestApi(apiInfo);
                    GlobalApps.isBCHostApduService = false;
                    Log.d(tag, " refund");
                    break;
            }
            // Set after any type, including values outside 0 to 3 that match no case, so no later
            // resume restarts the flow until setBcPayStarted clears the flag.
            bcPayStarted = true;
        }
    }


    /**
     * paymentSend.
     * BC Pay 결제 요청 처리
     * @param mobileCardBean
     */
    private void paymentSend(MobileCardListBean mobileCardBean) {
        Log.d(tag, " paymentSend call ");
        // Clearing the flag first means focus loss during the payment web view no longer closes
        // activities under request 407.
        GlobalApps.isBCHostApduService = false;
        // Uses the same keys as manage and refund, with requestWebView set to pay; reached
        // directly from startBcWebView or after the change-default screen returns OK.
        apiInfo = new ApiInfo((Activity) ClipBcWebViewActivity.this, "mobileCard.base.requestWebView", null);
        apiInfo.put("serviceType",      "HCE");
        apiInfo.put("requestWebView",   "pay");
        apiInfo.put("activity", ClipBcWebViewActivity.this);
        apiInfo.put("tokenNo", mobileCardBean.getCard_token().trim()); //card_tokendef
        apiInfo.put("cardGdsNo",    mobileCardBean.getBc_comp_cd().trim()); //card_gds_numdef
        apiInfo.put("issueNo", mobileCardBean.getBc_mem_num().trim()); //issue_numdef
        apiInfo.put("partnerCstNo", AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
        ApiManager.requestApi(apiInfo);
    }




    /**
     * Activity.OnActivityResult
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //now screenlock available

        // The token preference store; on a register result the new token is saved here under the
        // key getToken.
        Preparence pref     = new Preparence(this, "token", 0);
        String temp_tknNo 	= "";
        String temp_tknState= "";
        String temp_cardGdsNo 		= "";
        String temp_issueNo 		= "";
        String temp_amount 			= "";
        String temp_countryCode 	= "";
        String temp_currentCode 	= "";
        String temp_date 			= "";
        JSONObject json;

        Log.d("onActivityResult", "resultCode: " + resultCode);
        Log.d("onActivityResult", "requestCode: " + requestCode);

        if (resultCode == Activity.RESULT_OK) {
            //BCPay

            if (requestCode == 407) {		// BC 호스트 서비스 설정 화면에서 돌아온 경우

                Log.d("requestCode == MocaConstants.MOCA_BCPAY_BCHOSTAPDU_SERVICE", "requestCode: " + requestCode);

                // The bean is loaded again from uid, since the bean from startBcWebView was not
                // kept in a field.
                paymentSend(Func.getMobileCardBean(ClipBcWebViewActivity.this, uid));

            } else if (requestCode == 102) {
                Log.d("BcWeb HCE","requestCode: " + requestCode);
                Log.d("BcWeb HCE","data: " + (data != null ? data.toString() : ""));
                Log.d("BcWeb HCE","json: " + (data != null ? data.getStringExtra("json") : ""));
                Log.d("BcWeb HCE","getExtras: " + (data != null && data.getExtras() != null ? data.getExtras().toString() : ""));
                // With no result intent the method returns without posting any message to handler.
                if (data == null || data.equals("undefined")) {
                    return;
                }

                Log.d("HCE","DATA: " + data.getStringExtra("json"));
                String strJson = data.getStringExtra("json");
                Log.d(tag, " json:" + strJson);
                // A missing or undefined json extra posts message 3 and skips parsing.
                if (strJson == null || strJson.equals("undefined")) {
                    Log.d(tag, " ======================== Json undefined !!");
                    handler.sendEmptyMessage(3);
                } else {
                    /**
                     * 웹 화면을 닫는 경우 json 값에 onPause 값이 넘어오게 된다
                     */
                    try {
                        // Closing the web view reports onPause instead of JSON; that resets the
                        // pay status and finishes the activity before any parsing.
                        if (strJson.equals("onPause")) {
                            Log.d(tag, " onPause : " + strJson);
                            MocaMticUtil.getInstance(context).setStatusForBcPay(false); //화면 시작하고 종료되었다고 보고
                            finish(); //화면을 종료
                            return;
                        }
                        // org.json isNull is true both for a missing key and for a JSON null, so
                        // an absent field keeps its empty default instead of throwing.
                        json = new JSONObject(strJson);
                        // Example: type 0 with {"tknNo":"T1","tknState":"01"} stores T1 under
                        // getToken, writes T1 to the card row for uid and calls
                        // sendToken("T1","01"); a missing tknState would send stat empty.
                        if (type == typeRegister || type == 0) {
                            Log.d(tag, " ======================== mType==0");
                            temp_tknNo 		= json.isNull("tknNo")?temp_tknNo:json.getString("tknNo");
                            temp_tknState 	= json.isNull("tknState")?temp_tknState:json.getString("tknState");
                            temp_cardGdsNo 	= json.isNull("cardGdsNo")?temp_cardGdsNo:json.getString("cardGdsNo");//card_gds_numdef
                            temp_issueNo 	= json.isNull("issueNo")?temp_issueNo:json.getString("issueNo"); //issue_numdef
                            Log.d(tag, " ========================");
                            Log.d(tag, " tknNo : " 	+ temp_tknNo);
                            Log.d(tag, " tknState : " + temp_tknState);
                            Log.d(tag, " cardGdsNo : "+ temp_cardGdsNo);
                            Log.d(tag, " issueNo : " 	+ temp_issueNo);
                            Log.d(tag, " ========================");

                            pref.putPrefrenceData("getToken", temp_tknNo);

                            /*****************************************************/
                            /** MOCA Card 관리 기등록된 DB데이터에 토큰 저장  **/
                            /*****************************************************/
                            Func.updateIxdeDorAddToken(ClipBcWebViewActivity.this, uid, temp_tknNo);

                            // The state is passed through unchanged, so the server receives
                            // whatever tknState the web view returned.
                            sendToken(temp_tknNo, temp_tknState);

                        } else if (type == typePay||type == 1 || type == typeManage||type == 2 || type == typeRefund||type == 3) {

                            // Amount, country, currency and date are parsed for these types but
                            // only logged; just tknNo and tknState drive the outcome.
                            Log.d(tag, " ======================== mType==1 || mType==2 || mType==3");

                            temp_tknNo 		= json.isNull("tknNo")?temp_tknNo:json.getString("tknNo");
                            temp_tknState 	= json.isNull("tknState")?temp_tknState:json.getString("tknState");
                            temp_cardGdsNo 	= json.isNull("cardGdsNo")?temp_cardGdsNo:json.getString("cardGdsNo");
                            temp_issueNo 	= json.isNull("issueNo")?temp_issueNo:json.getString("issueNo");
                            temp_amount 	= json.isNull("amount")?temp_amount:json.getString("amount");
                            temp_countryCode= json.isNull("countryCode")?temp_countryCode:json.getString("countryCode");
                            temp_currentCode= json.isNull("currentCode")?temp_currentCode:json.getString("currentCode");
                            temp_date 		= json.isNull("date")?temp_date:json.getString("date");

                            Log.d(tag, " ========================");
                            Log.d(tag, " tknNo : " 		+ temp_tknNo);
                            Log.d(tag, " tknState : " 	+ temp_tknState);
                            Log.d(tag, " cardGdsNo : " 	+ temp_cardGdsNo);
                            Log.d(tag, " issueNo : " 		+ temp_issueNo);
                            Log.d(tag, " amount : " 		+ temp_amount);
                            Log.d(tag, " countryCode : " 	+ temp_countryCode);
                            Log.d(tag, " currentCode : " 	+ temp_currentCode);
                            Log.d(tag, " date : " 		+ temp_date);
                            Log.d(tag, " ========================");

                            Log.d(tag, " ======================== mType==2");
                            // Example: type 2 with {"tknNo":"T9","tknState":"04"} clears the
                            // stored token for uid and sends T9 with stat N; any other state,
                            // including a missing one, posts message 0 instead.
                            if (temp_tknState != null && temp_tknState.equals("04")) {
                                Log.d(tag, " ======================== tknState==04");

                                /*******************************************/
                                /** MOCA Card 관리 기등록된 DB데이터 삭제  **/
                                /*******************************************/
                                Func.updateIxdeDorToken(ClipBcWebViewActivity.this, uid);
                                sendToken(temp_tknNo, "N");
                            } else {
                                handler.sendEmptyMessage(0);
                            }

                        } else {
                            // Reached only for a type outside 0 to 3; the fields are parsed for
                            // logging and message 1 is posted whatever they contain.
                            Log.d(tag, " ======================== mType==0 else");
                            temp_tknNo 		= json.isNull("tknNo") ? temp_tknNo : json.getString("tknNo");
                            temp_tknState 	= json.isNull("tknState") ? temp_tknState : json.getString("tknState");
                            temp_cardGdsNo 	= json.isNull("cardGdsNo") ? temp_cardGdsNo : json.getString("cardGdsNo");//card_gds_numdef
                            temp_issueNo 	= json.isNull("issueNo") ? temp_issueNo : json.getString("issueNo"); //issue_numdef
                            temp_amount 	= json.isNull("amount") ? temp_amount : json.getString("amount");
                            temp_countryCode= json.isNull("countryCode") ? temp_countryCode : json.getString("countryCode");
                            temp_currentCode= json.isNull("currentCode") ? temp_currentCode : json.getString("currentCode");
                            temp_date 		= json.isNull("date") ? temp_date : json.getString("date");

                            Log.d(tag, " ========================");
                            Log.d(tag, " tknNo : " 		+ temp_tknNo);
                            Log.d(tag, " tknState : " 	+ temp_tknState);
                            Log.d(tag, " cardGdsNo : " 	+ temp_cardGdsNo);
                            Log.d(tag, " issueNo : " 		+ temp_issueNo);
                            Log.d(tag, " amount : " 		+ temp_amount);
                            Log.d(tag, " countryCode : " 	+ temp_countryCode);
                            Log.d(tag, " currentCode : " 	+ temp_currentCode);
                            Log.d(tag, " date : " 		+ temp_date);
                            Log.d(tag, " ========================");
                            handler.sendEmptyMessage(1);
                        }

                    } catch(JSONException e) {
                        // Any malformed JSON or non-string field lands here and shows an alert
                        // whose dismissal goes to the ClipBcWebViewCallback handler.
                        Log.e(tag, "[onActivityResult] JSONException " + e);
                        DialogUtil.alert(context, "BC Pay 카드 발급 중 장애가 발생했습니다.", new Handler(new ClipBcWebViewCallback(this)));
                    }
                }
                Log.d(tag, " ======================== onActivityResult End!!");
            }

            else if (requestCode == 400) {		// 비밀번호를 입력하는 화면 호출
                // A successful return from the password screen only releases the screen lock
                // state; no message is posted.
                mticUtil.setScreenLockStatus(false);
            }
        } else {
            Log.d(tag, " ======================== onActivityResult resultCode == Activity.RESULT_OK else");
            // A cancelled password screen finishes the activity directly.
            if (requestCode == 400) {		// 비밀번호를 입력하는 화면 호출
                Log.d(tag, " ======================== requestCode == MocaConstants.MOCA_PASSWORDTYPE_INPUT");
                finish();
            } else {
                Log.d(tag, " ======================== requestCode == MocaConstants.MOCA_PASSWORDTYPE_INPUT else");
                // Every other non-OK result, including a cancelled request 102 or 407, posts
                // message 2.
                handler.sendEmptyMessage(2);
            }
        }

    }


    /**
     * Activity.OnPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(tag, " onPause()");
        // Only logs; the pay status and flags are left unchanged here and reset in onDestroy or on
        // focus loss.
        Log.d(tag, " onPause topactivityname : " + Func.getTopActivityName(context).contains("BCHostApduService"));
        Log.d(tag, " onPause mApps.isBCHostApduService : " + GlobalApps.isBCHostApduService);
    }


    /**
     * sendToken
     * @param token BC Card 의 Token값
     * @param tokenState BC Card 의 Token State
     */
    private void sendToken(String token, String tokenState) {
        // Called after a register result, and after a state 04 result for the other types with
        // stat N.
        String pretoken = token;
        Log.d(tag, " >>>>>>>>>>> sendToken  token : " + token + " tokenState : " + tokenState + " mUid :" + uid + " real CUST_ID = " + mocaConstants.CUST_ID + " CUST_ID : " + AES256Cipher.getAesMsg(mocaConstants.CUST_ID));
        // Example: uid C1, token T1 and state 01 give the host followed by
        // /nw_moca/mpay/ixdedor/Regcomplete/post?cust_id=<encrypted
        // id>&card_id=C1&token_id=T1&stat=01, with the values concatenated as they are.
        String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW+
                "/nw_moca/mpay/ixdedor/Regcomplete/post"+
                "?cust_id="+ AES256Cipher.getAesMsg(mocaConstants.CUST_ID)+
                "&card_id="+uid+
                "&token_id="+pretoken+
                "&stat="+tokenState;
        Log.d(tag, "[sendToken] param:" + url);
        Response.Listener<JSONObject> loginListener = new ClipBcSendTokenListener(this);
        Response.ErrorListener loginError = new ClipBcSendTokenErrorListener(this);

        // A null request body makes this Volley constructor send a GET, so all data travels in the
        // query string.
        JsonObjectRequest request = new JsonObjectRequest(url, null, loginListener, loginError);
        // 30000 ms timeout, 1 retry and backoff 1.0: the retry waits 30000 + 30000 × 1.0 = 60000
        // ms, so one report can take up to about 90 seconds before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0F));
        // The response is delivered to ClipBcSendTokenListener or ClipBcSendTokenErrorListener on
        // the main thread.
        mRequestQueue.add(request);
    }

    /**
     * 화면 켜짐 감지용 리시버
     */
    private BroadcastReceiver screenReceiver = new ClipBcHostChangeReceiver(this);


    /**
     * Activity.OnDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(tag, " >>>>>>>> onDestory mApps.isBCHostApduService : " + GlobalApps.isBCHostApduService);
        // Clearing the static flag keeps a later instance from closing a change-default screen
        // this one opened.
        GlobalApps.isBCHostApduService = false;
        //화면 리셋
        MocaMticUtil.getInstance(context).setStatusForBcPay(false);

        //등록해제
        unregisterReceiver(screenReceiver);

        /** 위젯을 통해 BC Pay 서비스에 왔을 경우 - 해당 미니바 사라지도록 한다. **/
        if(GlobalApps.isAccessWidget){
            // Only launches that set GlobalApps.isAccessWidget broadcast CLOSE and KILL locally;
            // clearing the flag first keeps them from being sent twice.
            GlobalApps.isAccessWidget = false;
            Intent closeIntent = new Intent("CLOSE");
            LocalBroadcastManager.getInstance(context).sendBroadcast(closeIntent);
            Intent killIntent = new Intent("KILL");
            LocalBroadcastManager.getInstance(context).sendBroadcast(killIntent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing focus while the change-default screen is pending triggers the close logic below;
        // gaining focus does nothing.
        if (!hasFocus) {
            Log.d(tag, "<<<<<<<<<<<<<< !hasFocus ");
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> info;

            // Only the top task is requested, and it is used solely for logging its package.
            info = am.getRunningTasks(1);

            Log.d(tag, " onWindowFocusChanged topactivityname : " + info.get(0).topActivity.getPackageName());
            Log.d(tag, " mApps.isBCHostApduService : " + GlobalApps.isBCHostApduService);

            // True only between opening the change-default screen and paymentSend,
            // chgBcHostChanged or onDestroy.
            if(GlobalApps.isBCHostApduService){
                //화면서비스 초기화 하고
                MocaMticUtil.getInstance(context).setStatusForBcPay(false);

                try{
                    //아주 짧은 시간의 슬립 후 BC 호스트 서비스 설정 화면을 닫는다.
                    Thread.sleep(300);
                    // Finishes the activity this one started with request code 407; when none is
                    // open the call has no effect.
                    finishActivity(407);
                }catch(InterruptedException e){
                    System.out.println(e.getMessage());
                }
            }
        }
    }


    /**
     * Does the same close as onWindowFocusChanged without the 300 ms pause, and also clears the
     * flag.
     */
    public void chgBcHostChanged(){
        if(GlobalApps.isBCHostApduService){
            MocaMticUtil.getInstance(context).setStatusForBcPay(false);
            finishActivity(407);
            // Clearing the flag makes repeated calls do nothing until startBcWebView opens the
            // change-default screen again.
            GlobalApps.isBCHostApduService = false;
        }

    }

}
