package com.vallatia.lib.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * <PRE>
 * CBS Agent의 환경 설정을 정의한다.
 * </PRE>
 */
public class AgentConfig {
    public static final String TAG = "[CBS_AGENT]";

    // 통신사별 게이트웨이 URL 정보를 미리 설정한다.
    public static final Map<Carrier, String> GATEWAY_URLS = new HashMap<Carrier, String>();

    /**
     * Must be set before CbsLog.init(), which reads the package name from it.
     */
    public static Context context = null;

    public static final int PORT = 44800;

    // 서버 통신시에 사용될 문자셋
    public static final String CHARSET = "EUC-KR";

    public static final int TIMEOUT = 5000;

    static {
        // LGU has no entry, so a lookup for it returns null.
        GATEWAY_URLS.put(Carrier.KT, "http://gateway.example/");
        GATEWAY_URLS.put(Carrier.SKT, "http://203.0.113.10/mobileGW");
        GATEWAY_URLS.put(Carrier.UNKNOWN, "http://203.0.113.20:9180/mobile_gw/");
        // 설정 "kt.cbs.gateway" (예: http://127.0.0.1:8095/) 가 있으면 모든 통신사의 게이트웨이를 그 주소로 바꾼다.
        String gateway = System.getProperty("kt.cbs.gateway");
        if (gateway != null && gateway.length() > 0) {
            for (Carrier carrier : Carrier.values()) GATEWAY_URLS.put(carrier, gateway);
        }
    }

    private AgentConfig() {

    }
}
