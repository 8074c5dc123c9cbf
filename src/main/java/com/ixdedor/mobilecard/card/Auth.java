/*
 * Routes authentication and registration API ids to their handlers and returns a result code
 * string at once. Only the registered-cards request does work: for one service code it first
 * checks that customer numbers are stored in DataManager, then starts a web request whose result
 * reaches the caller later through the listener carried in ApiInfo.
 */
package com.ixdedor.mobilecard.card;

import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.common.ApiPkgInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;
import com.ixdedor.mobilecard.hce.util.Log;

/**
 * 인증, 등록 관련 apiClass
 *
 */
public final class Auth implements IBaseApiClass {

    public static final String TAG = Auth.class.getSimpleName();

    /**
     * 등록된 카드 정보 조회, 등록된 카드 유무 체크, 해지 등의 클래스.
     */
    public Auth() {
    }

    @Override
    public String requestApi(ApiInfo info) {
        // Ids are compared exactly; any id not listed here falls through to FAIL_REQUEST_API.
        if (info.getApiId().equals("mobileCard.card.auth.getRegisteredCards")) {
            return getRegisteredCards(info);
        } else if (info.getApiId().equals("mobileCard.card.auth.verifyCardRegistered")) {
            return verifyCardRegistered(info);
        } else if (info.getApiId().equals("mobileCard.card.auth.requestClose")) {
            return requestClose(info);
        }

        return ApiResult.FAIL_REQUEST_API.getResCode();
    }

    /**
     * 정상발급된 비씨카드의 리스트를 서버에 요청한다.<br>
     * 결과는 요청 시 전달된 콜백으로 전달된다.
     */
    private String getRegisteredCards(ApiInfo info) {
        Log.i(TAG, "getRegisteredCards");

        // The trid was stored by ApiManager before dispatch. When it matches the KT code, both
        // customer numbers must be set or FAIL_EMPTY_DATA is returned; other trids skip this
        // check.
        if (ApiPkgInfo.KT.getTRID().equals(DataManager.getInstance().getTrid())) {
            if (DataManager.getInstance().getBcCstNo() == null || DataManager.getInstance().getPartnerCstNo() == null) {
                return ApiResult.FAIL_EMPTY_DATA.getResCode();
            }
        }
        
        // SUCCESS here means only that the request was created; the card list itself is delivered
        // through the callback listener.
        new JSWebRequest(info.getContext(), Define.getData("GET_REGISTERED_CARDS_URL"), "reqGetRegisteredCards", info.getApiCallbackListener());
        return ApiResult.SUCCESS.getResCode();
    }

    /**
     * 구현되지 않음. 항상 성공 코드를 리턴한다.
     */
    private String verifyCardRegistered(ApiInfo info) {
        return ApiResult.SUCCESS.getResCode();
    }

    /**
     * 구현되지 않음. 항상 성공 코드를 리턴한다.
     */
    private String requestClose(ApiInfo info) {
        return ApiResult.SUCCESS.getResCode();
    }

}
