/*
 * Single entry point for every mobile API call, serialized by a static synchronized method. It
 * lazily builds one instance holding a map from category name to handler, remembers the auth key
 * from bindService, and answers version directly. It records the first-call time, resolves the
 * stored key to a trid through ApiPkgInfo and checks serviceType. It then dispatches by the
 * second-to-last segment of the API id.
 */
package com.ixdedor.mobilecard.hce;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ixdedor.mobilecard.Base;
import com.ixdedor.mobilecard.card.Auth;
import com.ixdedor.mobilecard.card.Pay;
import com.ixdedor.mobilecard.card.Sign;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.common.ApiPkgInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.util.Log;

import java.util.HashMap;

/**
 * 모바일 API를 서비스하기 위해 요청 받은 정보 및 데이터를 관리 및 처리한다.<br>
 * 
 * @flow 1. authKey 저장 (bindService).<br>
 *       2. authKey로 서비스 코드(trid) 확인.(실패 시 return)<br>
 *       3. serviceType 확인<br>
 *       4. 각 클래스별 requestApi<br>
 *       5. 결과 리턴<br>
 */

public final class ApiManager {

    private static final String TAG = ApiManager.class.getCanonicalName();

    private static ApiManager mUniqueInstance;
    private HashMap<String, Object> mApiMap;

    private static String mAppAuthKey;

    /**
     * API 버전 정보.
     */
    public static final String VERSION = "1.0.1";

    private ApiManager() {
        mApiMap = new HashMap<>();
        createApiList();

    }

    /**
     * 모바일 API가 제공하는 기능을 처리한다. 모든 기능은 이 함수를 통해서 처리하며, synchronized로 동시 접근을 막는다.
     * 
     * @param info
     * @return 결과 코드
     */

    public static synchronized String requestApi(ApiInfo info) {
        try {
            // Calling getClass on a null field throws, so the catch acts as a lazy null check;
            // synchronized ensures only one instance is created.
            mUniqueInstance.getClass();
        } catch (NullPointerException e) {
            mUniqueInstance = new ApiManager();
        }

        // The key is kept in a static field, so later calls are authorized without passing it
        // again. bindService itself goes on through the trid check and is dispatched to the "base"
        // handler.
        if (info.getApiId().equals("mobileCard.base.bindService")) {
            if (TextUtils.isEmpty((String) info.get("authkey"))) {
                return ApiResult.FAIL_EMPTY_DATA.getResCode();
            }
            mAppAuthKey = (String) info.get("authkey");
        }

        // Answered before any auth check, so the version is available without bindService.
        if (info.getApiId().equals("mobileCard.base.version")) {
            return VERSION;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(info.getContext());
        // Written only when absent, so it keeps the time of the first call in milliseconds.
        if (sp.getString("appInstallTime", null) == null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("appInstallTime", String.valueOf(System.currentTimeMillis()));
            editor.commit();
        }
        Log.i(TAG, "install Time : " + sp.getString("appInstallTime", null));

        String trid = "";
        // The first ApiPkgInfo value returning a non-empty code wins, so enum order decides
        // between matches.
        for (ApiPkgInfo api : ApiPkgInfo.values()) {
            trid = api.checkServiceCode(mAppAuthKey);
            if (trid.length() > 0) {
                break;
            }
        }

        Log.i(TAG, "trid = " + trid);
        if (trid.length() > 0) {
            DataManager.getInstance().setTrid(trid);
            
            // bindService is exempt from this check. A missing serviceType makes info.get return
            // null, and the NullPointerException is mapped to SERVICE_NOT_AVAILABLE.
            if (!info.getApiId().equals("mobileCard.base.bindService")) {
                try {
                    if (!info.get("serviceType").equals(Define.getData("API_TYPE"))) {
                        Log.d(TAG, " " + Define.getData("API_TYPE"));
                        return ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
                    }
                } catch (NullPointerException e) {
                    return ApiResult.SERVICE_NOT_AVAILABLE.getResCode();
                }
            }

        } else {
            return ApiResult.FAIL_NO_AUTH.getResCode();
        }

        // For example, "mobileCard.card.pay.cancel" splits into four parts and names[2] = "pay"
        // selects the Pay handler.
        String className = mUniqueInstance.getClassName(info.getApiId());
        Log.i(TAG, "RequestAPI class : " + className);
        // instanceof is false for null, so an unknown category throws
        // UnsupportedOperationException instead of returning a code.
        if (mUniqueInstance.mApiMap.get(className) instanceof IBaseApiClass) {
            return ((IBaseApiClass) mUniqueInstance.mApiMap.get(className)).requestApi(info);
        } else {
            throw new UnsupportedOperationException("requestApi 지원하지 않는 Api ID");
        }
    }

    private String getClassName(String apiId) {
        try {
            String[] names = apiId.split("\\.");
            // A one-segment id such as "version" gives length 1 and index -1, which throws, so
            // null is returned.
            return names[names.length - 2];

        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Handlers are created once with the singleton, so one Pay object and its timer and listener
     * state serve all requests.
     */
    private void createApiList() {
        mApiMap.put("base", new Base());
        mApiMap.put("pay", new Pay());
        mApiMap.put("sign", new Sign());
        mApiMap.put("auth", new Auth());
    }

}
