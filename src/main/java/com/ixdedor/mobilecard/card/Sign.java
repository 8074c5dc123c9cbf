/*
 * Routes the single signature API id to HceApplet.setSignatureData, mapping a false return to
 * FAIL_EMPTY_DATA and true to SUCCESS; any other id gives FAIL_REQUEST_API.
 */
package com.ixdedor.mobilecard.card;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.applet.HceApplet;
import com.ixdedor.mobilecard.hce.common.ApiResult;

/**
 * 사인 관련된 클래스
 *
 */
public class Sign implements IBaseApiClass {

    /**
     * 서명에 관한 클래스.
     */
    public Sign() {
    }

    @Override
    public String requestApi(ApiInfo info) {
        if (info.getApiId().equals("mobileCard.card.sign.setUserSignature")) {
            return setUserSignature((String) info.get("signImage"));
        }

        return ApiResult.FAIL_REQUEST_API.getResCode();
    }

    /**
     * 유저의 서명 이미지를 사용할 수 있도록 하는 함수.
     */
    private String setUserSignature(String signImage) {
        // The "signImage" entry is cast to String, so a value of another type throws
        // ClassCastException here.
        if (HceApplet.getInstance().setSignatureData(signImage) == false) {
            return ApiResult.FAIL_EMPTY_DATA.getResCode();
        }

        return ApiResult.SUCCESS.getResCode();
    }

}
