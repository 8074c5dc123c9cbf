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
    public static final Map GATEWAY_URLS = new HashMap();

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
    }

    private AgentConfig() {

    }
}
