package com.kt.android.showtouch.property;

import com.rcm.android.util.Log;

/**
 * Holds the hosts, paths and keys chosen once per build mode. The static block below sets the
 * non-final fields, and MocaNetworkConstants$Url reads them when it loads.
 */
public class MocaNetworkConstants {

	/**
	 * These "" initializers run before the static block, and every branch of that block overwrites
	 * all three.
	 */
	public static String SMS_URI = "";
	public static String SMS_URI_PASSWORD = "";
	public static String URI_USER_REG = "";
	/**
	 * In two branches API_IP holds a host name and in one a bare address. API_HOST and all WAPP
	 * hosts are built from it.
	 */
	public static String API_SCHEME;
	public static String API_IP;
	
	public static final String API_PREFIX = "/wallets";
	public static final String API_PREFIX2 = "/app_nw";
	public static final String WAPP_PREFIX = "/app_nw";
	public static final String WAPP_PREFIX2 = "/app_nw";

	public static String WAPP_HOST_HTTP;
	public static String WAPP_HOST_HTTP_IP;
	/**
	 * This is a blank final. It is assigned once at the end of the static block because it depends
	 * on values picked there.
	 */
	public static final String WAPP_HOST_HTTP_NEW;
	public static String WAPP_HOST;
	/**
	 * Built from API_SCHEME like the other WAPP hosts, so it always equals WAPP_HOST.
	 */
	public static String WAPP_HOST_HTTPS;

	public static String SEARCH_HOST;

	public static final int API_PORT = 443;
	public static final String API_HOST;

	public static String PARTNER_HOST;
	public static String DGPLUS_HOST;
	public static String STAMP_PANG_HOST;

	public static String BEACON_COMPANY_ID;
	public static String BEACON_COMPANY_SECRET;

	public static final String IMAGE_PATH = "/data/data/com.kt.android.showtouch/files/";

	// 서버에 API 호출을 갖는 경우 서버 인코딩
	public static final String API_CHARSET = "EUC-KR";

	// 배너 이미지 가져오는 api 이름
	public static final String BANNER = "banner.xml";

	public static final String MOCA_CONFIG = "moca_config.xml";

	// 앱 유형
	public static final String APP_TYPE = "OLLEH";
	/**
	 * APP_TYPE has the same value as this constant.
	 */
	public static final String APP_TYPE_OLLEH = "OLLEH";
	public static final String APP_TYPE_ETC = "ETC";

	// ECHOSS 개발계 테스트 여부
	public static boolean ECHOSS_DEV = true;
	// ECHOSS Dev 테스트 서버 여부
	public static boolean ECHOSS_TEST_SERVER = true;

	public static final String MOCA_GIFTISHOP_MAIN = "https://gift.example/main/Main.do";

	public static final String MOCA_GIFTISHOP_HISTORY = "http://gift.example/order/SendList.do";

	// SCMS 테스트 여부
	public static boolean SCMS_TEST = false;

	public static final String SHARED_FILE_NAME = "TestShared.xml";

	public static final String GUIDE = "GUIDE";
	public static final String MAIN_GUIDE = "MAIN_GUIDE";
	public static final String WIDGET_SETTING = "WIDGET_SETTING";
	public static final String GPS_DELAY = "GPS_DELAY";
	public static final String WIFI_DELAY = "WIFI_DELAY";
	public static final String WIDGET = "WIDGET";

	/** E영수증-뒷배경 클릭 시 여부 */
	public static final String E_RECEIPT_POPUP_ALARM = "E_RECEIPT_POPUP_ALARM";
	/** E영수증-수신 받을 영수증 설정 값 */
	public static final String E_RECEIPT_CENTER_ALARM = "E_RECEIPT_CENTER_ALARM";
	/** E영수증-수신 배지 설정 값 */
	public static final String E_RECEIPT_ALL_ALARM = "E_RECEIPT_ALL_ALARM";

	public static final String MTIC = "MTIC";
	public static final String WIDGET_CONFIG = "widget_config";
	public static final String MEMBERSHIP_VALUE = "MEMBERSHIP";
	public static final String COUPON_VALUE = "COUPON";
	public static final String PAY_VALUE = "PAY";
	public static final String MEMBER_LIST = "member_list";// moca_user_info 에
															// "member_list"가
															// key값 인
															// 멤버십들.
	public static final String COUPON_LIST = "coupon_list";// moca_user_info 에
															// "coupon_list"가
															// key값 인
															// 쿠폰들.
	public static final String PAY_LIST = "pay_list";// moca_user_info 에
														// "pay_list"가 key값
														// 인 페이들.

	public static final String BC_CARD = "IXDEDOR"; // BC페이 관련 스트링

	// ECHOSS 관련 코드
	public static final String ECHOSS_SVCCD = "YOUR_ECHOSS_SERVICE_CODE";

	public static final String BEACON_ID_TB = "YOUR_BEACON_ID_TB";
	public static final String BEACON_SECRET_TB = "YOUR_BEACON_SECRET_TB";
	// ECHOSS Prod 라이브 서버 용 BEACON GUID ID
	public static final String BEACON_ID = "YOUR_BEACON_ID";
	public static final String BEACON_SECRET = "YOUR_BEACON_SECRET";

	public static final String BEACON_IS_INIT = "BEACON_IS_INIT";
	// 설정 - 위치기반서비스 수신동의
	public static final String BEACON_IS_AGREE = "BEACON_IS_AGREE";
	// 설정 - 위치기반서비스 팝업여부
	public static final String BEACON_IS_POPUP = "BEACON_IS_POPUP";


	// 빌드 모드별 호스트 설정
	static {
		// Any mode other than 0 and 2 takes this branch, negative values included. Only this
		// branch uses https, the live beacon keys and SCMS_TEST = true.
		if (Log.MODE != 0 && Log.MODE != 2) {
				
			MocaNetworkConstants.API_SCHEME = "https";
			MocaNetworkConstants.API_IP = "api.example";
			
			MocaNetworkConstants.WAPP_HOST_HTTP = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST_HTTP_IP = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST_HTTPS = API_SCHEME + "://" + API_IP;

			MocaNetworkConstants.SEARCH_HOST = "http://geo.example";

			MocaNetworkConstants.PARTNER_HOST = "https://partner.example";
			MocaNetworkConstants.DGPLUS_HOST = "https://points.example";
			MocaNetworkConstants.STAMP_PANG_HOST = "https://stamp.example";

			SMS_URI = "/wallets/set_sms.php";
			SMS_URI_PASSWORD = "/wallets/set_sms_pass.php";

			URI_USER_REG = "/wallets/user_reg.php";
			
			SCMS_TEST = true;
			ECHOSS_DEV = false;
			ECHOSS_TEST_SERVER = false;

			BEACON_COMPANY_ID = BEACON_ID;
			BEACON_COMPANY_SECRET = BEACON_SECRET;

		} else if (Log.MODE == 2) {

			// Mode 2 uses plain http to a fixed address, the *_ci.php SMS and registration paths,
			// and the test beacon keys.
			MocaNetworkConstants.API_SCHEME = "http";
			MocaNetworkConstants.API_IP = "203.0.113.48";

			MocaNetworkConstants.WAPP_HOST_HTTP = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST_HTTP_IP = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST_HTTPS = API_SCHEME + "://" + API_IP;

			MocaNetworkConstants.SEARCH_HOST = "http://geo-dev.example";

			MocaNetworkConstants.PARTNER_HOST = "https://partner-test.example";
			MocaNetworkConstants.DGPLUS_HOST = "https://points-test.example";
			MocaNetworkConstants.STAMP_PANG_HOST = "https://stamp-test.example";

			SMS_URI = "/wallets/set_sms_ci.php";
			SMS_URI_PASSWORD = "/wallets/set_sms_pass_ci.php";

			URI_USER_REG = "/wallets/user_reg_ci.php";

			SCMS_TEST = false;
			ECHOSS_DEV = true;
			ECHOSS_TEST_SERVER = true;

			BEACON_COMPANY_ID = BEACON_ID_TB;
			BEACON_COMPANY_SECRET = BEACON_SECRET_TB;
						
		} else {

			// Mode 0 uses the same test partner hosts and beacon keys as mode 2, but with the
			// non-ci paths and a test host name.
			MocaNetworkConstants.API_SCHEME = "http";
			MocaNetworkConstants.API_IP = "api-test.example";

			MocaNetworkConstants.WAPP_HOST_HTTP = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST_HTTP_IP = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST = API_SCHEME + "://" + API_IP;
			MocaNetworkConstants.WAPP_HOST_HTTPS = API_SCHEME + "://" + API_IP;

			MocaNetworkConstants.SEARCH_HOST = "http://geo.example";

			MocaNetworkConstants.PARTNER_HOST = "https://partner-test.example";
			MocaNetworkConstants.DGPLUS_HOST = "https://points-test.example";
			MocaNetworkConstants.STAMP_PANG_HOST = "https://stamp-test.example";

			SMS_URI = "/wallets/set_sms.php";
			SMS_URI_PASSWORD = "/wallets/set_sms_pass.php";

			URI_USER_REG = "/wallets/user_reg.php";

			SCMS_TEST = false;
			ECHOSS_DEV = true;
			ECHOSS_TEST_SERVER = true;

			BEACON_COMPANY_ID = BEACON_ID_TB;
			BEACON_COMPANY_SECRET = BEACON_SECRET_TB;
		}

		WAPP_HOST_HTTP_NEW = WAPP_HOST_HTTP_IP;
		API_HOST = API_SCHEME + "://" + API_IP;
	}

	// Facebook
	public static final String FACEBOOK_SHARE = "https://m.facebook.com/sharer.php?u=";
	public static final String TWITTER_SHARE = "https://twitter.com/intent/tweet?text=";

}
