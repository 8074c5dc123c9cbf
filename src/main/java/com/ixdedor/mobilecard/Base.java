package com.ixdedor.mobilecard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.common.ApiPkgInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;
import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewActivity;
import com.ixdedor.mobilecard.hce.util.Log;

/**
 * Routes each request by its exact, case-sensitive API id to a private handler. Every handler
 * returns an ApiResult code string, not an object.
 */
public final class Base implements IBaseApiClass {

    private static final String TAG = Base.class.getCanonicalName();

    /**
     * mobileCard RequestApi
     * @param apiInfo infomation
     * @return String result
     * @Method : requestApi
     * @Comment : mobileCard RequestApi
     */
    @Override
    public String requestApi(ApiInfo apiInfo) {

        // getApiId() must be non-null, because equals is called on it directly.
        if (apiInfo.getApiId().equals("mobileCard.base.bindService")) {
            //
            //  1. 서비스 바인딩
            //
            Log.i(TAG, "Param Auth key : " + (apiInfo.get("authkey") == null ? "null" : "****"));
            return bindService(apiInfo.getContext(), (String) apiInfo.get("authkey"));
            //
        } else if (apiInfo.getApiId().equals("mobileCard.base.checkServiceAvailability")) {
            //
            //  2. 서비스 가능 여부 확인
            //
            return checkServiceAvailability(apiInfo.getContext());
            //
        } else if (apiInfo.getApiId().equals("mobileCard.base.getRequiredAction")) {
            //
            //  3. 서비스 가능 여부 확인
            //
            return getRequiredAction(apiInfo.getContext());
            //
        } else if (apiInfo.getApiId().equals("mobileCard.base.setUserData")) {
            //
            //  4. 파트너 사용자 정보를 등록한다.
            //
            return setUserData(apiInfo);
            //
        } else if(apiInfo.getApiId().equals("mobileCard.base.requestService")) {
            //
            //  5. HCE 기능에 필요한 요청을 수행한다.
            //
            return requestService(apiInfo.getContext(), apiInfo.getApiCallbackListener());
            //
        } else if(apiInfo.getApiId().equals("mobileCard.base.requestWebView")) {
            //  6. Webview 출력
            return requestWebView(apiInfo);
            //
        }

        // Any id not matched above gets FAIL_REQUEST_API.
        return ApiResult.FAIL_REQUEST_API.getResCode();
    }

    /**
     * (서비스 바인딩) Service 초기 바인딩 호출 메소드.
     * @param context context
     * @return String ResultCode
     * @Method : bindService
     * @Comment : 서비스 바인딩
     */
    private String bindService(Context context, String pAuthKey) {
        Log.i(TAG, "bindService");
        return ApiResult.SUCCESS.getResCode();
    }

    /**
     * (서비스 가능 여부 확인) 호출 메소드.
     * @return String ResultCode
     * @Method : checkServiceAvailability
     * @Comment : 서비스 가능 여부 확인
     */
    private String checkServiceAvailability(Context context) {
        // Three outcomes. SERVICE_NOT_AVAILABLE when the device has no HCE feature.
        // SERVICE_ACTION_RECOMMENDED when NFC is off, or when this app is not the default payment
        // service and the payment category does not allow foreground preference. SERVICE_AVAILABLE
        // otherwise.
        Log.i(TAG, "checkServiceAvailability");
        String result;
        // 1. Device가 HCE 서비스를 지원하는지 확인
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
            Log.i(TAG, "checkServiceAvailability" + " : error");
            result = ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
            // 2. HCE 서비스가 지원 가능할경우 NFC 모듈 ON인지 확인
        } else {
            if(((NfcManager)(context.getApplicationContext()).getSystemService(Activity.NFC_SERVICE)).getDefaultAdapter().isEnabled()) {
                Log.i(TAG, "NFC Enable");
                // 3.  HCE의 경우 NFC 모듈이 ON 상태일때 디폴트 HCE 앱으로 서비스가 등록되어 있는지 확인
                CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context));
                // This component is what gets compared with the default payment service, so it
                // must name BCHostApduService.
                ComponentName cName = new ComponentName(context.getApplicationContext(), BCHostApduService.class.getCanonicalName());
                try {
                    // If the payment category allows foreground preference, being the default
                    // service is not required.
                    if (!cardEmulation.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT) &&
                            !cardEmulation.isDefaultServiceForCategory(cName, CardEmulation.CATEGORY_PAYMENT)) {
                        result = ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
                    } else {
                        result = ApiResult.SERVICE_AVAILABLE.getResCode();
                    }
                } catch (NoSuchMethodError e) {
                    // Where the platform lacks categoryAllowsForegroundPreference, the call throws
                    // NoSuchMethodError, so only the default-service check decides.
                    if (!cardEmulation.isDefaultServiceForCategory(cName, CardEmulation.CATEGORY_PAYMENT)) {
                        result = ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
                    } else {
                        result = ApiResult.SERVICE_AVAILABLE.getResCode();
                    }
                }
            } else {
                Log.i(TAG, "NFC Disable");
                result = ApiResult.SERVICE_ACTION_RECOMMENDED.getResCode();
            }
        }
        return result;
    }

    /**
     * (필요한 조치 확인) 호출 메소드.
     * @return String ResultCode
     * @Method : getRequiredAction
     * @Comment : 서비스 가능 여부 확인
     */
    private String getRequiredAction(Context context) {
        // Uses the same NFC and default-service tests as checkServiceAvailability, but reports
        // which action is needed. NEED_NFC_ACTIVATE when NFC is off, NEED_HCE_ACTIVATE when this
        // app is not the payment default. It does not check the HCE feature. Keep the branches of
        // both methods in step.
        Log.i(TAG, "getRequiredAction");
        String result;
        //  NFC 모듈 ON인지 확인
        if(((NfcManager)(context.getApplicationContext()).getSystemService(Activity.NFC_SERVICE)).getDefaultAdapter().isEnabled()) {
            Log.i(TAG, "NFC Enable");
            // NFC 모듈이 ON 상태일때 디폴트 HCE 앱으로 서비스가 등록되어 있는지 확인
            CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context));
            ComponentName cName = new ComponentName(context.getApplicationContext(), BCHostApduService.class.getCanonicalName());
            try {
                if (!cardEmulation.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT) &&
                        !cardEmulation.isDefaultServiceForCategory(cName, CardEmulation.CATEGORY_PAYMENT)) {
                    result = ApiResult.NEED_HCE_ACTIVATE.getResCode();
                } else {
                    result = ApiResult.SERVICE_AVAILABLE.getResCode();
                }
            } catch (NoSuchMethodError e) {
                if (!cardEmulation.isDefaultServiceForCategory(cName, CardEmulation.CATEGORY_PAYMENT)) {
                    result = ApiResult.NEED_HCE_ACTIVATE.getResCode();
                } else {
                    result = ApiResult.SERVICE_AVAILABLE.getResCode();
                }
            }
        } else {
            Log.i(TAG, "NFC Disable");
            result = ApiResult.NEED_NFC_ACTIVATE.getResCode();
        }

        return result;
    }

    /**
     * 파트너 사용자 정보를 등록한다.
     * @param apiInfo infomation
     * @return String ResultCode
     * @Method : setUserData
     * @Comment : HCE 사용자 정보를 설정한다.
     */
    private String setUserData(ApiInfo apiInfo) {

        // The rule depends on the TRID already held by DataManager. MISP needs nothing. KT needs
        // partnerCstno. SPC needs partnerCstno and memberCardNo. Any other TRID returns FAIL.
        String pPartnerCstno = (String) apiInfo.get("partnerCstno");
        String pMemberGubun = (String) apiInfo.get("memberGubun");
        String pMemberCardNo = (String) apiInfo.get("memberCardNo");

        if(ApiPkgInfo.MISP.getTRID().equals(DataManager.getInstance().getTrid())) {
            //
            // MISP 인 경우 설정할 정보 없음
            //
        } else if(ApiPkgInfo.KT.getTRID().equals(DataManager.getInstance().getTrid())) {
            //
            // KT TRID 인 경우 파트너 고객번호만 필요
            //
            if(TextUtils.isEmpty(pPartnerCstno)) {
                // A null or empty value returns FAIL_EMPTY_DATA and stores nothing.
                return ApiResult.FAIL_EMPTY_DATA.getResCode();
            } else {
                Log.i(TAG, "setUserData pPartnerCstno = " + pPartnerCstno);
                DataManager.getInstance().setPartnerCstNo(pPartnerCstno);
            }
        } else if(ApiPkgInfo.SPC.getTRID().equals(DataManager.getInstance().getTrid())) {
            //
            // SPC TRID 인 경우 파트너 고객번호와 회원 카드번호가 필요
            //
            if(TextUtils.isEmpty(pPartnerCstno) || TextUtils.isEmpty(pMemberCardNo)) {
                return ApiResult.FAIL_EMPTY_DATA.getResCode();
            } else {
                Log.i(TAG, "setUserData pPartnerCstno = " + pPartnerCstno);
                Log.i(TAG, "setUserData pMemberCardNo = " + pMemberCardNo);
                // Both values are written only after both have passed the empty check, so a failed
                // call never leaves one stored without the other.
                DataManager.getInstance().setPartnerCstNo(pPartnerCstno);
                DataManager.getInstance().setMemberCardNo(pMemberCardNo);
            }
        } else {
            return ApiResult.FAIL.getResCode();
        }

        return ApiResult.SUCCESS.getResCode();
    }
    /**
     * HCE 기능에 필요한 요청을 수행한다.
     * @Method : requestService
     * @Comment : 카드 목록 확인 요청을 보낸다.
     */
    private String requestService(Context context, IApiCallbackListener apiCallbackListener){
        // KT requires the partner number to be non-null in DataManager. SPC requires the partner
        // number and member card number. MISP and any other TRID go straight to the
        // request.
        Log.i(TAG, "requestService");

        if(ApiPkgInfo.MISP.getTRID().equals(DataManager.getInstance().getTrid())) {
            //
            // MISP 인 경우 확인할 정보 없음
            //
        } else if(ApiPkgInfo.KT.getTRID().equals(DataManager.getInstance().getTrid())) {
            //
            // KT TRID 인 경우
            //
            if (DataManager.getInstance().getPartnerCstNo() == null) {
                return ApiResult.FAIL_EMPTY_DATA.getResCode();
            }
        } else if(ApiPkgInfo.SPC.getTRID().equals(DataManager.getInstance().getTrid())) {
            //
            // SPC TRID 인 경우
            //
            if (DataManager.getInstance().getPartnerCstNo() == null
                    || DataManager.getInstance().getMemberCardNo() == null ) {
                return ApiResult.FAIL_EMPTY_DATA.getResCode();
            }
        }

        // The listener is handed to JSWebRequest. The SUCCESS returned here only reports that the
        // request was issued, not what it produced.
        new JSWebRequest(context, Define.getData("CARD_LIST_CHECK_URL"), "reqRequestService", apiCallbackListener);
        return ApiResult.SUCCESS.getResCode();
    }

    /**
     * 파트너 고객번호가 있으면 카드 목록 확인 요청을 보낸다.
     * @Method : getBcCustNo
     * @Comment : 카드 목록 확인 요청을 보낸다.
     */
    private String getBcCustNo(Context context, IApiCallbackListener apiCallbackListener) {
        // Issues the same card-list request, but only once a partner number is stored.
        String result;
        // Partner 고객번호 확인
        if(DataManager.getInstance().getPartnerCstNo() == null) {
            result = ApiResult.FAIL_EMPTY_DATA.getResCode();
        } else {
             // Web 요청 호출
            new JSWebRequest(context, Define.getData("CARD_LIST_CHECK_URL"), "reqRequestService", apiCallbackListener);
            result = ApiResult.SUCCESS.getResCode();
        }

        return result;
    }


    /**
     * Nfc 세팅창 이동
     * @Method : goNfcSetting
     * @Comment : Nfc 세팅창 이동
     */
    private void goNfcSetting(Activity activity) {
        // ACTION_NFC_SETTINGS exists from API 16, so older devices are sent to wireless settings.
        if(Build.VERSION.SDK_INT >= 16) {
            activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        } else {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /**
     * Webview 호출
     * @return String Result Code
     * @Method : requestWebView
     * @Comment : Webview 호출
     */
    private String requestWebView(ApiInfo apiInfo) {
        Log.i(TAG, "requestWebView START");
        // The "activity" entry must hold an Activity, or the cast throws.
        Activity activity = (Activity) apiInfo.get("activity");
        String requestWebView = (String) apiInfo.get("requestWebView");
        String tokenNo = (String) apiInfo.get("tokenNo");
        String cardGdsNo = (String) apiInfo.get("cardGdsNo");
        String issueNo = (String) apiInfo.get("issueNo");
        String partnerCstNo = (String) apiInfo.get("partnerCstNo");
        Log.i(TAG, "requestWebView START2");
        // A missing token, card product or issue number is stored as "" so a value from an earlier
        // call does not carry over. These three are written before the partner checks, so they are
        // stored even when the call is rejected.
        if(TextUtils.isEmpty(tokenNo)) {
            DataManager.getInstance().setTokenNo("");
        } else {
            DataManager.getInstance().setTokenNo(tokenNo);
        }
        Log.i(TAG, "requestWebView START3");
        if(TextUtils.isEmpty(cardGdsNo)) {
            DataManager.getInstance().setCardGdsNo("");
        } else {
            DataManager.getInstance().setCardGdsNo(cardGdsNo);
        }
        Log.i(TAG, "requestWebView START4");
        if(TextUtils.isEmpty(issueNo)) {
            DataManager.getInstance().setIssueNo("");
        } else {
            DataManager.getInstance().setIssueNo(issueNo);
        }
        Log.i(TAG, "requestWebView START5");
        //  WebView Multiple Instance Protect
        if(TextUtils.isEmpty(partnerCstNo)) {
            Log.i(TAG, "requestWebView START6");
            return ApiResult.EMPTY_PARTNERID.getResCode();
        } else {
            Log.i(TAG, "requestWebView START7");
            //  pid Duplicated Instance
            try {
                // On the first call no partner number is stored, so the exception is caught and
                // the call proceeds. Later calls with a different partner number, ignoring case,
                // get NOT_EQUAL_PARTNERID.
                if (!DataManager.getInstance().getPartnerCstNo().equalsIgnoreCase(partnerCstNo)) {
                    Log.i(TAG, "requestWebView START8");
                    return ApiResult.NOT_EQUAL_PARTNERID.getResCode();
                }
            } catch (Exception e) {
                Log.i(TAG, "getPartnerCstNo is NULL , First time");
            }
        }

        Log.i(TAG, "requestWebView START9");
        // Without requestWebView the screen is started plainly. With it, the screen is started for
        // a result under request code 102, which the calling activity must match in
        // onActivityResult.
        if(requestWebView == null) {
            Log.i(TAG, "requestWebView START10");
            activity.startActivity(new Intent(activity, BCWebViewActivity.class));
        } else {
            Log.i(TAG, "requestWebView START11");
            Intent intent = new Intent(activity, BCWebViewActivity.class);
            intent.putExtra("requestWebView", requestWebView);
            activity.startActivityForResult(intent, 102);
        }
        return ApiResult.SUCCESS.getResCode();
    }
}
