package com.vallatia.lib.common;

/**
 <PRE>
 SMS 관련된 액션 이름을 정의한다.
 </PRE>
 */
public class SmsActions {

    // SMS 메시지가 도착했을 경우
    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    // 셀 브로드캐스트 메시지가 도착했을 경우.
    public static final String SMS_CB_RECEIVED = "android.provider.Telephony.SMS_CB_RECEIVED";

    // CBS 서비스 이벤트를 받기 위한 액션 이름
    public static final String CBS_SERVICE_EVENT = "ACTION.EVENT.CBSService";

    /**
     * Never instantiated. CBS_SERVICE_EVENT, unlike the other two, is not a platform action.
     */
    private SmsActions() {

    }
}
