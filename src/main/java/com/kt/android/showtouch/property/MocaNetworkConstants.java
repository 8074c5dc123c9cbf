/*
 * Picks the server hosts, request paths, feature flags and beacon keys for one build mode, and
 * exposes page addresses, API paths and command names built on them. The static block reads
 * Log.MODE once. Mode 2 and mode 0 each get their own test branch, and every other value gets the
 * live branch. A kt.api.host system property can then replace the scheme and the main hosts. Url's
 * absolute addresses are concatenated from those fields when Url first loads, so they keep
 * whatever hosts the static block left. JavascriptConst holds fixed command names and page file
 * names, plus a stored reference to an outer instance.
 */
package com.kt.android.showtouch.property;

import com.rcm.android.util.Log;

/**
 * Holds the hosts, paths and keys chosen once per build mode. The static block below sets the
 * non-final fields, and Url reads them when it loads.
 */
public class MocaNetworkConstants {

	/**
	 * Starts empty, but each static-block branch overwrites it, so after class init it holds the
	 * mode's SMS path. It is a separate field from the fixed Url.SMS_URI, which Url's own code
	 * reaches under the same simple name.
	 */
	public static String SMS_URI = "";
	public static String SMS_URI_PASSWORD = "";
	public static String URI_USER_REG = "";
	/**
	 * Null until the static block runs. Every branch assigns API_SCHEME and API_IP before the host
	 * fields are concatenated from them, and a kt.api.host property replaces both afterwards.
	 */
	public static String API_SCHEME;
	public static String API_IP;
	
	/**
	 * API_PREFIX2, WAPP_PREFIX and WAPP_PREFIX2 all hold the same "/app_nw", so Url entries built
	 * with either WAPP prefix land under one path.
	 */
	public static final String API_PREFIX = "/wallets";
	public static final String API_PREFIX2 = "/app_nw";
	public static final String WAPP_PREFIX = "/app_nw";
	public static final String WAPP_PREFIX2 = "/app_nw";

	/**
	 * In every branch these four host fields get the same API_SCHEME + "://" + API_IP value, and
	 * the override sets all four to the property value. They differ only in which Url entries read
	 * them.
	 */
	public static String WAPP_HOST_HTTP;
	public static String WAPP_HOST_HTTP_IP;
	/**
	 * A blank final assigned once at the end of the static block from WAPP_HOST_HTTP_IP, so it
	 * also reflects a kt.api.host override. URI_BC_PAY_USE_HISTORY_LIST and
	 * getUrlSearchEventDetail build on it.
	 */
	public static final String WAPP_HOST_HTTP_NEW;
	public static String WAPP_HOST;
	public static String WAPP_HOST_HTTPS;

	/**
	 * Set per mode and also replaced by a kt.api.host override, unlike PARTNER_HOST, DGPLUS_HOST
	 * and STAMP_PANG_HOST, which keep their mode value.
	 */
	public static String SEARCH_HOST;

	public static final int API_PORT = 443;
	public static final String API_HOST;

	/**
	 * Only the static block's mode branch sets these three; the property override leaves them
	 * alone.
	 */
	public static String PARTNER_HOST;
	public static String DGPLUS_HOST;
	public static String STAMP_PANG_HOST;

	/**
	 * The live branch copies BEACON_ID and BEACON_SECRET here, while modes 0 and 2 copy the _TB
	 * pair; nothing else in this class assigns them.
	 */
	public static String BEACON_COMPANY_ID;
	public static String BEACON_COMPANY_SECRET;

	/**
	 * An absolute path into the app's package data directory, written out as a literal rather than
	 * taken from a Context. It ends in "/" so a file name can be appended directly.
	 */
	public static final String IMAGE_PATH = "/data/data/com.kt.android.showtouch/files/";

	// 서버에 API 호출을 갖는 경우 서버 인코딩
	public static final String API_CHARSET = "EUC-KR";

	// 배너 이미지 가져오는 api 이름
	public static final String BANNER = "banner.xml";

	public static final String MOCA_CONFIG = "moca_config.xml";

	// 앱 유형
	public static final String APP_TYPE = "OLLEH";
	/**
	 * APP_TYPE equals APP_TYPE_OLLEH, so a comparison against either gives the same result.
	 */
	public static final String APP_TYPE_OLLEH = "OLLEH";
	public static final String APP_TYPE_ETC = "ETC";

	// ECHOSS 개발계 테스트 여부
	public static boolean ECHOSS_DEV = true;
	// ECHOSS Dev 테스트 서버 여부
	public static boolean ECHOSS_TEST_SERVER = true;

	// 이 기기의 대체 서버를 가리키는 설정 (예: -Dkt.giftshop.host=http://127.0.0.1:8097); 없으면 기프티쇼 호스트
	public static final String MOCA_GIFTISHOP_MAIN = System.getProperty("kt.giftshop.host", "https://gift.example") + "/main/Main.do";

	public static final String MOCA_GIFTISHOP_HISTORY = System.getProperty("kt.giftshop.host", "http://gift.example") + "/order/SendList.do";

	// SCMS 테스트 여부
	public static boolean SCMS_TEST = false;

	public static final String SHARED_FILE_NAME = "TestShared.xml";

	/**
	 * Each of these keys holds its own name as its value.
	 */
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

	/**
	 * This _TB pair is what modes 0 and 2 copy into BEACON_COMPANY_ID and BEACON_COMPANY_SECRET.
	 * BEACON_ID and BEACON_SECRET go only to the live branch.
	 */
	public static final String BEACON_ID_TB = "YOUR_BEACON_ID_TB";
	public static final String BEACON_SECRET_TB = "YOUR_BEACON_SECRET_TB";
	// ECHOSS Prod 라이브 서버 용 BEACON GUID ID
	public static final String BEACON_ID = "YOUR_BEACON_ID";
	public static final String BEACON_SECRET = "YOUR_BEACON_SECRET";

	/**
	 * BEACON_IS_INIT and the two keys below are key names, not beacon credentials; the static
	 * block never copies them into BEACON_COMPANY_*.
	 */
	public static final String BEACON_IS_INIT = "BEACON_IS_INIT";
	// 설정 - 위치기반서비스 수신동의
	public static final String BEACON_IS_AGREE = "BEACON_IS_AGREE";
	// 설정 - 위치기반서비스 팝업여부
	public static final String BEACON_IS_POPUP = "BEACON_IS_POPUP";


	// 빌드 모드별 호스트 설정
	static {
		// Modes 0 and 2 are excluded here, so every other Log.MODE value, including negatives and
		// values above 2, takes this branch. It uses https, sets SCMS_TEST to true and sets both
		// ECHOSS flags to false.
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

			// Copies the live beacon pair; the other two branches use the _TB pair instead.
			BEACON_COMPANY_ID = BEACON_ID;
			BEACON_COMPANY_SECRET = BEACON_SECRET;

		} else if (Log.MODE == 2) {

			// Mode 2 differs from the mode-0 branch below only in API_IP, SEARCH_HOST and the _ci
			// SMS and registration paths. Its flags, partner hosts and beacon keys match that
			// branch.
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

			// These _ci paths exist only in mode 2; the live branch and mode 0 both use the plain
			// set_sms, set_sms_pass and user_reg paths.
			SMS_URI = "/wallets/set_sms_ci.php";
			SMS_URI_PASSWORD = "/wallets/set_sms_pass_ci.php";

			URI_USER_REG = "/wallets/user_reg_ci.php";

			SCMS_TEST = false;
			ECHOSS_DEV = true;
			ECHOSS_TEST_SERVER = true;

			BEACON_COMPANY_ID = BEACON_ID_TB;
			BEACON_COMPANY_SECRET = BEACON_SECRET_TB;
						
		} else {

			// Reached only when Log.MODE is 0, because the first test already excludes 0 and 2 and
			// the else-if takes 2.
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

		// 이 기기의 대체 서버를 가리키는 설정 (예: -Dkt.api.host=http://127.0.0.1:8097)
		String standIn = System.getProperty("kt.api.host");
		if (standIn != null) {
			API_SCHEME = standIn.substring(0, standIn.indexOf("://"));
			API_IP = standIn.substring(standIn.indexOf("://") + 3);
			// The chained assignment gives all five fields the full property value unchanged, so
			// SEARCH_HOST loses its separate per-mode host while the partner hosts keep theirs.
			WAPP_HOST_HTTP = WAPP_HOST_HTTP_IP = WAPP_HOST = WAPP_HOST_HTTPS = SEARCH_HOST = standIn;
		}

		// Both blank finals are assigned here, after the override, so they pick up the property's
		// host. Java requires each to be assigned exactly once in the static initializer, so they
		// cannot be set in the branches and then corrected here.
		WAPP_HOST_HTTP_NEW = WAPP_HOST_HTTP_IP;
		API_HOST = API_SCHEME + "://" + API_IP;
	}

	// Facebook
	public static final String FACEBOOK_SHARE = "https://m.facebook.com/sharer.php?u=";
	public static final String TWITTER_SHARE = "https://twitter.com/intent/tweet?text=";


/**
 * Holds page addresses and API paths. Entries built from MocaNetworkConstants' non-final hosts are
 * computed once, when Url is first used. Because those hosts are not compile-time constants, that
 * first use forces the outer static block to run first. Later runtime changes to WAPP_HOST and the
 * other public host fields do not reach Url's finals, while pure-literal paths are inlined into
 * callers at compile time.
 */
public static class Url {

	public static final String ADDRESS = MocaNetworkConstants.API_HOST + MocaNetworkConstants.API_PREFIX;

	// BC페이 동의 테스트 페이지 URL
	public static final String BC_PAY_AREE_TEST_URL = "file:///android_asset/www/bcPayAgree.html";

	// BC PAY
	public static final String BC_PAY_AGREE = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/bcpayAgree.php";
	/**
	 * Ends with "cust_id=", so the caller appends the customer id. This entry skips WAPP_PREFIX
	 * and sits directly under /nw_moca.
	 */
	public static final String BC_PAY_AGREE_SERVER = MocaNetworkConstants.WAPP_HOST + "/nw_moca/mpay/ixdedor/user/agree?agree=Y&cust_id=";

	public static final String PHONE_ADDRESS_URL = "file:///android_asset/www/contact.html";

	// 바코드 관리
	public static final String URI_MULTI_BAR_LIST = "/wallets/multi_bar_list.php"; // 변경
	public static final String URI_MULTI_BAR_REG = "/wallets/multi_bar_reg.php"; // 등록
	public static final String URI_MULTI_BAR_DEL = "/wallets/multi_bar_del.php"; // 삭제

	// SMS
	public static final String SMS_URI = "/wallets/NewSetKmcSms.php";
	public static final String SMS_URI_OLD = "/wallets/NewSetSms.php";
	/**
	 * Shadows the outer SMS_URI_PASSWORD: inside Url this simple name means this fixed path, not
	 * the per-mode value the static block chose, which in mode 2 ends in _ci.
	 */
	public static final String SMS_URI_PASSWORD = "/wallets/set_sms_pass.php";
	public static final String SMS_URI_PASSWORD_NEW = "/wallets/set_sms_pass_new.php"; // 신규사용자
	public static final String URI_SMS_OLLEH = "/wallets/NewSetOllehSms.php";
	public static final String URI_SMS_RE = "/wallets/NewSetKmcSmsRe.php";
	
	public static final String URI_USER_POPU_AGREE_UPDATE = "/app_nw/UserPopuAgreeUpdate.php";
	public static final String URI_WCS_WIFI_REG = "/wallets/WcsWifiReg.php";
	public static final String URL_USER_EXIST_AGREE_UPDATE = "/wallets/user_exist_agreeUpdate.php"; // 계정 동의 업데이트
	public static final String URI_USER_EXIST_CHECK = "/wallets/user_exist_check.php"; // 계정 확인
	public static final String URI_USER_EXIST_DEL = "/wallets/user_exist_del.php"; // 계정 삭제
	public static final String URI_USER_EXIST_UPDATE = "/wallets/user_exist_update.php"; // 계정 업데이트
	
	public static final String JOIN_STAMP_USE_REG = "/app_nw/clippartner/stampRegForUse.php";
	/**
	 * API_HOST and WAPP_HOST always end up equal, so building on API_HOST here gives the same host
	 * as WAPP_HOST. The branches build both from API_SCHEME + "://" + API_IP, and the override
	 * rebuilds API_HOST into the exact property value.
	 */
	public static final String URL_DATA_VERSION_CHECK = MocaNetworkConstants.API_HOST + "/nw_moca/app/version/chk";
	public static final String URL_DATA_APP_STATE = MocaNetworkConstants.API_HOST + "/nw_moca/app/status";
	public static final String JOIN_AGREE = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/join2/JoinAgree.php";
	/**
	 * JOIN_AGREE_REG and JOIN_AUTH_REG carry only an /app_nw path with no host, unlike JOIN_AGREE
	 * and JOIN_AUTH beside them. The two prefix constants they use both resolve to "/app_nw".
	 */
	public static final String JOIN_AGREE_REG = MocaNetworkConstants.WAPP_PREFIX+ "/join2/JoinAgreeReg.php";
	public static final String JOIN_AUTH = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/join2/JoinAuth.php";
	public static final String JOIN_AUTH_REG = MocaNetworkConstants.WAPP_PREFIX2 + "/join2/JoinAuthReg.php";
	
	public static final String URL_NEW_AUTH_COM = "/app_nw/join/NewAuthCom.php";
	public static final String URL_NEW_MEMB_NEW_LOADING = "/wallets/NewLoading.php";
	public static final String URL_AUTH_REG = "/wallets/authReg.php";
	/**
	 * Shadows the outer URI_USER_REG. This one is "/app_nw/NewUserReg.php", while the outer
	 * per-mode value lies under /wallets.
	 */
	public static final String URI_USER_REG = MocaNetworkConstants.WAPP_PREFIX + "/NewUserReg.php";
	public static final String URL_DATA_SYNC = MocaNetworkConstants.WAPP_PREFIX + "/data_sync_20150921.php";
	public static final String USER_EXIST_UPDATE = "/wallets/user_exist_update.php";
	public static final String URL_USER_EXIST_CHG  = "/wallets/NewUserExistChgVer.php";


	public static final String URL_USER_RECM_UPDATE = "/wallets/user_recm_update.php";


	/**
	 * These three use WAPP_HOST_HTTPS, which the static block fills with the same value as
	 * WAPP_HOST. Their scheme therefore comes from API_SCHEME, which is http in modes 0 and 2.
	 */
	public static final String URL_MEMB_AUTH = MocaNetworkConstants.WAPP_HOST_HTTPS + MocaNetworkConstants.WAPP_PREFIX + "/memb/MembAuth.php";
	public static final String URL_MEMB_AUTH_COMPLETE = MocaNetworkConstants.WAPP_HOST_HTTPS + MocaNetworkConstants.WAPP_PREFIX + "/memb/NewMembAuthV2.php";
	public static final String URL_MEMB_AGREE_COM = MocaNetworkConstants.WAPP_HOST_HTTPS + MocaNetworkConstants.WAPP_PREFIX + "/memb/MembAgreeCom.php";
	public static final String URL_MEMB_AGREE = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/memb/MembAgree.php";

	/**
	 * Ends at "name=", so the caller appends the name value.
	 */
	public static final String URL_MEMB_INFO = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/memb/auth_add.php?name=";

	public static final String URL_MEMB_ADD_COMPLETED = ADDRESS + "/complete_auth/auth_complete.php?";
	public static final String URL_MEMB_ADDRESS_SEARCH = ADDRESS + "/get_postaddr.php";

	// 주변찾기


	public static final String AROUND_URI = "/wallets/aff_list.php?";
	/**
	 * The "?" at the end of these relative paths leaves the query to be appended; no host is added
	 * here.
	 */
	public static final String ADDR_URI = "/wallets/aff_search.php?";

	public static final String SHOP_URI = "/wallets/mlist_shop.php?";

	public static final String APP_END_URI = "/wallets/app_end.php?";

	// 쿠폰 API
	public static final String URI_CPN_GIFTY = "/wallets/gift_mylist.php?";
	public static final String CPN_ADD_URI = "/app_nw/cpn_mysave.php?";
	public static final String CPN_DELETE_URI = "/wallets/cpn_mydelete.php";
	public static final String URL_CPN_GUIDE = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/cpn/info_cpn.php?cpn_id=";

	// 쿠폰 API - 모바일 상품권
	public static final String URI_MOBILE_GIFT_SAVE = "/wallets/mgift_add.php?";
	public static final String URI_MOBILE_GIFT_MYDEL = "/wallets/mgift_delete.php";
	public static final String URI_MOBILE_GIFT_USE_HISTORY = "/wallets/mgift_uselist.php?";
	public static final String URI_MOBILE_GIFT_MONEY = "/wallets/mgift_curr.php?";
	public static final String URL_MOBILE_GUIDE = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/gift/info_mgift.php";
	public static final String URL_MOBILE_GIFT_NOTICE = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/gift/notice_giftcard.php";

	

	// 쿠폰 API - 멤버십 이용 포인트
	public static final String URI_SEARCH = "/wallets/search.php";
	public static final String API_GET_POINT_URL = "/wallets/NewMembPoint.php";
	/**
	 * Unlike the neighbouring entries, this one and URI_MEMB_NEW_ADDR have no leading slash, so
	 * they are bare file names.
	 */
	public static final String URI_MEMB_AUTH_COMPLETE = "NewMembAuthV2.php";
	public static final String URI_MEMB_USER_ADD = "/wallets/mlist_userreg.php";
	public static final String URI_MLIST_DEL = "/wallets/mlist_del.php";
	public static final String URI_MEMB_USE_POINT = "/wallets/mlist_point.php?";
	public static final String URI_MEMB_USE_POINTLIST = "/wallets/mlist_pntuse.php?";
	public static final String URI_MEMB_JOIN = "/wallets/NewMlistAdd.php";
	public static final String URI_MEMB_NEW_ADDR = "NewAddrVer001.php";

	public static final String URI_PUSH_ADD = "/wallets/push_add.php";
	public static final String URI_PUSH_DEL = "/wallets/push_delete.php";

	// 쿠폰 API - 대표카드 선택
	public static final String URI_CARD_LIST = "/wallets/card_list.php?";
	public static final String URI_REPRESENTATIVECARD = "/wallets/memb_represent_card.php?";
	public static final String URI_REPRESENTATIVECARD_SETTING = "/wallets/memb_represent_card_setting.php?";

	// 쿠폰 API - 멤버십으로 선물
	public static final String URI_RECOM_GIFT = "/wallets/memb_recom_gift.php";

	// 쿠폰 API - 멤버십 카드 브랜드별 가맹점 검색
	public static final String URI_STORE_BRAND = "/wallets/store_brand.php";
	public static final String URI_STORE_BRAND_SEARCH = "/wallets/store_brand_search.php";

	// 쿠폰 API - BC페이 결제내역 리스트 가져오기
	public static final String URI_BC_PAY_USE_HISTORY_LIST = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/mpay/bcpaylog/";

	// 모카페이
	public static final String URI_MOCAPAY_SLIDER = "/wallets/mocapay_slider.php";
	public static final String URI_PAY_REGIST = "/wallets/pay_regist.php"; // 등록
	public static final String URI_PAY_BARCODE = "/wallets/pay_barcode.php"; // 변경
	public static final String URI_PAY_TRADE_LIST = "/wallets/pay_get_uselist.php"; // 목록
	public static final String URI_PAY_PASSWD_RESET = "/wallets/pay_reset_pwd.php"; // 패스워드
	// 초기화
	public static final String URI_PAY_MYDEL = "/wallets/pay_del.php"; // 삭제

	// 멤버십 갯수
	public static final String URI_ALL_POINT = "/wallets/all_point.php";

	// 통합예치금
	public static final String URI_BEF_INFO_MONEY = "/wallets/bef_money.php";
	public static final String URI_BEF_INFO_BANK = "/wallets/bef_bank_info.php";
	public static final String URI_BEF_HISTORY = "/wallets/bef_uselist.php";

	public static final String URL_NEWS = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/news/NewsAllList.php";
	public static final String URL_NEWS2 = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/news/NewsRecomList.php?os=android";
	public static final String URL_NEWS3 = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/news/NewsEventList.php?os=android";
	public static final String URL_NEWS4 = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/news/NewsNoticeList.php?os=android";
	public static final String URL_EVENT_DETAIL = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/news/NewsEventView.php?os=android";

	// 스탬프 제휴사 페이지
	public static final String CLIP_STAMP_DESC = MocaNetworkConstants.PARTNER_HOST + "/wvclip/stampdesc";
	/**
	 * Format templates filled with String.format. DG_PLUS_POINT_VIEW takes the store key then the
	 * user key for its two %s, and STAMP_PANG_VIEW uses the same order. Both start from hosts the
	 * kt.api.host override does not touch.
	 */
	public static final String DG_PLUS_POINT_VIEW = MocaNetworkConstants.DGPLUS_HOST + "/mobile/user/clipPointView.nice?storeKeyVal=%s&userKeyVal=%s";
	public static final String STAMP_PANG_VIEW = MocaNetworkConstants.STAMP_PANG_HOST + "/clip/shop/view?store_key=%s&user_key=%s";
	
	public static final String STAMP_SAVE = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/psc";
	/**
	 * The two %s after /shopid/ are filled left to right by String.format; passing fewer arguments
	 * makes it throw MissingFormatArgumentException.
	 */
	public static final String STAMP_AUTH_CHECK_TOUCH = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/auth/shopid/%s/%s";

	// 주변 스탬프 가맹점 검색
	public static final String STAMP_AROUND_STORE = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/area/storelist/AL/latitude/%s/longitude/%s/";
	
	/**
	 * Needs five format arguments in this order: the segment after storelist, latitude, longitude,
	 * page_num and sort. Passing only latitude and longitude makes String.format throw
	 * MissingFormatArgumentException.
	 */
	public static final String STAMP_STORE_LIST_V2 = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/v2/area/storelist/%s/latitude/%s/longitude/%s/?page_num=%s&sort=%s";
	// 스탬프 내 스탬프 목록
	public static final String STAMP_MY_LIST = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/mystamp/%s";
	
	//도도포인트  내 스탬프 목록
	public static final String DODOPOINT_MY_LIST = MocaNetworkConstants.WAPP_HOST + "/nw_moca/dodopoint/mydodopoint/%s";
	
	// 스탬프 가맹점 목록 조회
	public static final String STAMP_STORE_LIST = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/storelist";
	// 스템프 이용
	public static final String STAMP_USE_REG = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/issue/%s/%s";
	// 가맹점 전화번호 클릭에 대한 동의
	public static final String STAMP_AGREE_PHONE = MocaNetworkConstants.WAPP_HOST + "/nw_moca/stamp/agree/%s/%s/%s";

	public static final String INFO_URL = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/guide/guide.php";
	public static final String MODIFY_INFO = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/PublicUserInfo.php";
	public static final String USER_AGREE = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/PublicUserAgree.php";
	public static final String BANNER_URL = ADDRESS + "/get_image_list.php";
	public static final String MEMBERSHIP_NOTI = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/memb/MembNotice.php";

	/**
	 * SEARCH_POINT and MEMB_SHOP are the ADDRESS-based absolute forms of the same files that
	 * URI_MEMB_USE_POINT and SHOP_URI name as relative paths.
	 */
	public static final String SEARCH_POINT = ADDRESS + "/mlist_point.php";
	public static final String MEMB_SHOP = ADDRESS + "/mlist_shop.php";

	public static final String URL_IMPROVE_REG_COMPLETE = "/wallets/user_offer_insert.php";
	public static final String URL_IMPROVE_UPDATE = "/wallets/user_offer_update.php";
	
	public static final String URL_IMPROVE_DELETE_COMPLETE = "/wallets/user_offer_delete.php";
	public static final String URL_IMPROVE_ACT = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/improveAct.php";
	public static final String URL_IMPROVE_MAIN = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/improveMain.php";

	// 공지사항

	public static final String NOTICE_URL = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/notice_list.php?os=android";
	public static final String NEW_EVENT_URL = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/NewEventList.php?os=android";

	// 정보 수정
	public static final String URL_MEM_MODIFY = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/NewPriInfoModi.php";

	

	// FAQ
	public static final String URL_FAQ = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/guide/FaqList.php";

	/**
	 * Concatenates the arguments as given: id "12", width 720 and deviceRootId "d" give WAPP_HOST
	 * + "/app_nw/memb/membership.php?gps=y&memb_id=12&devtype=r4&width=720&user_id=d". Nothing is
	 * URL-encoded, so an & in id would start a new parameter, and a null id prints "null".
	 */
	public static String getUrlMembAddBeforeDetail(String id, int width, String deviceRootId) {
		return MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/memb/membership.php?gps=y&memb_id=" + id + "&devtype=r4&width=" + String.valueOf(width) + "&user_id=" + deviceRootId;
	}

	public static String getUrlMobileCardforDetail(String id, int width, String deviceRootId) {
		return "http://m.naver.com";
	}

	public static String getUrlMembDetailGuide(String id, int width) {
		return MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/memb/info_add.php?memb_id=" + id + "&width=" + String.valueOf(width);
	}
	
	/**
	 * Builds ".../public/notice_tab.php?id=ID&noti_target=T&noti_type=N". getUrilNoticeTab builds
	 * the same query with no host.
	 */
	public static String getUrlNoti(String id, String target, String noti) {
		// Each append adds one key=value pair with its separator. Arguments go in unencoded, and a
		// null becomes the text "null".
		String url = "";
		url = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/notice_tab.php?";
		url = url + "id=" + id + "&";
		url = url + "noti_target=" + target + "&";
		url = url + "noti_type=" + noti;

		return url;
	}
	

	/**
	 * The first argument becomes user_id and the second becomes memb_id. For example, "d" and "5"
	 * give WAPP_HOST + "/app_nw/memb/NewTicketTab.php?user_id=d&memb_id=5".
	 */
	public static String getWmpTicket(String deviceRootId, String id) {
		String url = "";
		url = MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/memb/NewTicketTab.php?";
		url = url + "user_id=" + deviceRootId + "&";
		url = url + "memb_id=" + id;

		return url;
	}

	public static String getUrlNotiDetail(String idx, String os) {
		return MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/notice_detail.php" + "?os=" + os + "&idx=" + idx;
	}

	/**
	 * Takes os first and idx second, the reverse of getUrlNotiDetail, though both emit
	 * ?os=...&idx=.... Since both parameters are Strings, swapped arguments at a call site still
	 * compile.
	 */
	public static String getUrlEventDetail(String os, String idx) {
		return MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX + "/public/NewEventView.php" + "?os=" + os + "&idx=" + idx;
	}

	/**
	 * Uses WAPP_HOST_HTTP_NEW and puts the fixed os=android after idx, so it takes no os argument.
	 */
	public static String getUrlSearchEventDetail(String idx) {
		return MocaNetworkConstants.WAPP_HOST_HTTP_NEW + MocaNetworkConstants.WAPP_PREFIX + "/news/NewsEventView.php" + "?idx=" + idx + "&os=android";
	}
	
	/**
	 * getMembStamp and getMileage share one shape: id becomes user_id and target becomes memb_id,
	 * under /memb/stamp.php and /memb/MembMileage.php respectively.
	 */
	public static String getMembStamp(String id, String target) {
		String url = "";
		url =  MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX  + "/memb/stamp.php?";
		url = url + "user_id=" + id + "&";
		url = url + "memb_id=" + target;
		
		return url;
	}
	
	
	public static String getMileage(String id, String target) {
		String url = "";
		url =  MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX  + "/memb/MembMileage.php?";
		url = url + "user_id=" + id + "&";
		url = url + "memb_id=" + target;
		
		return url;
	}
	
	
	// 본인인증 URL
	
	public static String getJoinUrl(String phone){
		// All three branches return the same WAPP_HOST_HTTPS +
		// "/app_nw/join/NewJoinAuthTwo.php?phone=" + phone. Log.MODE changes the result only
		// through the host the static block chose.
		if(Log.MODE == 0){
			return MocaNetworkConstants.WAPP_HOST_HTTPS + MocaNetworkConstants.WAPP_PREFIX + "/join/NewJoinAuthTwo.php?phone="+phone;
		}else if(Log.MODE == 2){
			return MocaNetworkConstants.WAPP_HOST_HTTPS + MocaNetworkConstants.WAPP_PREFIX + "/join/NewJoinAuthTwo.php?phone="+phone;
		}else{
			return MocaNetworkConstants.WAPP_HOST_HTTPS + MocaNetworkConstants.WAPP_PREFIX + "/join/NewJoinAuthTwo.php?phone="+phone;
		}
	}

	/**
	 * The two getCustURI overloads differ only in the extra r_phone_num parameter appended after
	 * cust_id.
	 */
	public static String getCustURI(String cust_id, String number) {
		String url = "";
		url =  MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX  + "/customer/tab.php?cust_id="+cust_id+"&r_phone_num="+number;

		return url;
	}

	public static String getCustURI(String cust_id) {
		String url = "";
		url =  MocaNetworkConstants.WAPP_HOST + MocaNetworkConstants.WAPP_PREFIX  + "/customer/tab.php?cust_id="+cust_id;

		return url;
	}

	/**
	 * This helper and the getUri* helpers below return host-less paths under /app_nw, built from
	 * literals rather than WAPP_PREFIX.
	 */
	public static final String getUriNoticeDetail(String noti_id) {
		return "/app_nw/public/NewNoticeView.php?noti_id=" + noti_id;
	}

	/**
	 * Writes "/app_nw" as a literal where getUrlNoti uses WAPP_PREFIX; the two are equal, so the
	 * paths match.
	 */
	public static final String getUrilNoticeTab(String id, String noti_target, String noti_type) {
		return "/app_nw/public/notice_tab.php?" + "id=" + id + "&" + "noti_target=" + noti_target + "&" + "noti_type=" + noti_type;
	}

	public static String getUriPayMocapayAgree(String cust_id) {
		return "/app_nw/mocapay/agree.php?cust_id=" + cust_id;
	}

	public static final String getUriPayInfo(String pay_id) {
		return "/app_nw/cpn/info_pay.php?pay_id=" + pay_id;
	}

	// 등록시 동의가 필요한 결재 서비스
	public static final String getUriPayReg(String pay_id, String cust_id) {
		return "/app_nw/pay/pay_reg.php?pay_id=" + pay_id + "&cust_id=" + cust_id;
	}

	// 등록 후 이용시 동의가 필요한 결재 서비스
	public static final String getUriPayAgree(String pay_id) {
		return "/app_nw/pay/pay_agree.php?pay_id=" + pay_id;
	}

	public static final String getUriPayAdd(String pay_id) {
		return "/app_nw/pay/pay_add.php?pay_id=" + pay_id;
	}

}

/**
 * A static nested class whose only instance state is the outer instance passed to the constructor.
 * All of its constants are static, so they are read as JavascriptConst.NAME without constructing
 * one.
 */
public static class JavascriptConst {

	/**
	 * Final, so it is set only by the constructor and can never be reassigned.
	 */
	final MocaNetworkConstants constants;
	
    public JavascriptConst(final MocaNetworkConstants constants){
        this.constants = constants;
    }
	
	// JavaScript 호출 메소드
	public static final String CMD_LOAD_URL = "web";
	public static final String CMD_RESULT = "result";
	public static final String CMD_CERT = "cert";

	// 정보 수신동의 - 서비스수신동의
	public static final String CMD_GET_AGREE_INFO = "get_agree_info";
	public static final String CMD_MEMB_COMPLETE_AGREE = "memb_complete_agree";
	/**
	 * CMD_COMPLETE_AGREE and JOIN_AGREE_COMPLETE hold the same string. A string switch cannot list
	 * both as case labels, since that is a duplicate-label compile error, and equals() cannot tell
	 * them apart.
	 */
	public static final String CMD_COMPLETE_AGREE = "join_agree_complete";
	public static final String JOIN_AGREE_COMPLETE = "join_agree_complete";
	public static final String CMD_CANCEL_AGREE = "cancel_agree";
	public static final String CMD_COMPLETE_PAY_AGREE = "pay_agree_complete";
	public static final String CMD_CANCEL_PAY_AGREE = "pay_agree_cancel";
	public static final String CMD_COMPLETE_PAY_AUTH = "pay_auth_complete";
	public static final String CMD_CANCEL_PAY_AUTH = "pay_auth_cancel";
	public static final String CMD_COMPLETE_PAY_ADD = "pay_add_complete";
	public static final String CMD_CANCEL_PAY_ADD = "pay_add_cancel";

	// 정보 수신동의 - 페이서비스 수신동의
	public static final String CMD_GET_MOCAPAY_AGREE_INFO = "get_mocapay_agree_info";
	public static final String CMD_COMPLETE_MOCAPAY_AGREE = "complete_mocapay_agree";
	public static final String CMD_CANCEL_MOCAPAY_AGREE = "cancel_mocapay_agree";

	// 정보 수신동의 - 공공수신동의
	public static final String CMD_MEMB_AGREE_COMPLETE = "memb_agree_complete";
	public static final String CMD_POPU_AGREE_COMPLETE = "popu_agree_complete";
	public static final String CMD_MEMB_CANCEL_AGREE = "memb_cancel_agree";

	public static final String CMD_MEMB_SHOP = "shop";

	// 정보 등록 동의
	public static final String CMD_MEMB_COM = "memb_com";
	public static final String CMD_MEMB_ADD = "memb_add";
	public static final String CMD_MEMB_ADD_PAGE = "memb_add_page";
	public static final String CMD_MEMB_AUTH_COMPLETE = "memb_auth_complete";
	public static final String CMD_MEMB_COMPLETE_AUTH = "memb_complete_auth";
	public static final String CMD_MEMB_CANCEL_AUTH = "memb_cancel_auth";
	public static final String CMD_MEMB_MODIFY_COMPLETE = "memb_modify_complete";
	public static final String CMD_GOTO_PLIST = "goto_plist";
	public static final String CMD_GOTO_CLIST = "goto_clist";
	public static final String CMD_GOTO_MLIST = "goto_mlist";

	// 인증 프로세스
	public static final String NEW_SEND_AUTH_NO = "NewSendAuthNo";
	public static final String NEW_SEND_AUTH_NO_RE = "NewSendAuthNoRe";
	public static final String NEW_AUTH_REG = "NewAuthReg";
	/**
	 * CMD_AUTH_REG equals NEW_AUTH_REG, CMD_NEW_SEND_AUTH_NO equals NEW_SEND_AUTH_NO, and
	 * CMD_NEW_SEND_AUTH_NO_RE equals NEW_SEND_AUTH_NO_RE, so each pair names one command.
	 */
	public static final String CMD_AUTH_REG = "NewAuthReg";
	public static final String CMD_SEND_AUTH_NO = "sendAuthNo";
	public static final String CMD_NEW_SEND_AUTH_NO = "NewSendAuthNo";
	public static final String CMD_NEW_SEND_AUTH_NO_RE = "NewSendAuthNoRe";
	public static final String CMD_COMPLETE_AUTH = "join_auth_complete";
	public static final String CMD_CANCEL_AUTH = "cancel_auth";
	public static final String CMD_AUTH_ADD_CANCEL = "auth_add_cancel";
	public static final String CMD_AUTH_FINISH = "authFinish";
	public static final String CMD_AUTH_REG_CANCEL = "authRegCancel";
	public static final String CMD_NEW_SEND_AUTH_OLLEH_NO = "sendAuthOllehNo";
	public static final String CMD_NEW_AUTH_RE = "newAuthRe";
	public static final String CMD_ADDRESSSEARCH_AUTH = "addresssearch_auth";
	/**
	 * Holds the same "addrok" as CMD_MODIFY_ADDOK below, so a check for one also matches the
	 * other.
	 */
	public static final String CMD_ADDRESS_OK = "addrok";
	public static final String CMD_RECM_MEMB_REG = "recmMembReg";
	public static final String CMD_IMPROVE_REG_COMPLETE = "improveRegComplete";
	public static final String CMD_IMPROVE_REG_CANCEL = "improveRegCancel";
	public static final String CMD_IMPROVE_GOTO_IMP = "goto_imp";
	public static final String CMD_IMPROVE_UPDATE_COMPLETE = "improveUpdComplete";
	public static final String CMD_IMPROVE_DELETE_COMPLETE = "improveDelComplete";
	
	public static final String CMD_BCPAY_AREE_COMPLETE = "moca://IxdeDorAgree";
	public static final String CMD_BCPAY_AREE_CANCEL = "moca://IxdeDorCancel";

	// 보유이용권 팝업페이지
	public static final String CMD_MOVE_VIEW_DETAIL = "move_view_detail";
	public static final String CMD_MOVE_EVENT_DETAIL = "move_event_detail";
	public static final String CMD_MOVE_NOTICE_DETAIL = "move_notice_detail";

	/**
	 * Repeats CMD_AUTH_FINISH's "authFinish".
	 */
	public static final String AUTH_FINISH = "authFinish";

	// 보유이용권 팝업페이지
	public static final String URL_MOVE_VIEW_DETAIL = "move_view_detail.php";
	public static final String URL_MOVE_EVENT_DETAIL = "move_event_detail.php";
	public static final String URL_MOVE_NOTICE_DETAIL = "move_notice_detail.php";
	
	/**
	 * MEMB_COM and MEMB_ADD repeat the values of CMD_MEMB_COM and CMD_MEMB_ADD.
	 */
	public static final String MEMB_COM = "memb_com";
	public static final String MEMB_ADD = "memb_add";
	
	public static final String CMD_MODIFY_ADDOK = "addrok";
	public static final String CMD_MODIFY_CANCEL = "memb_modify_cancel";
	/**
	 * Equals CMD_MEMB_MODIFY_COMPLETE, so both names stand for one command.
	 */
	public static final String CMD_MODIFY_COMPLETE = "memb_modify_complete";
	public static final String CMD_MODIFY_AGREE_COMPLETE = "membAgrModifyComplete";
	public static final String CMD_MODIFY_AGREE_CANCEL = "membAgrModifyCancel";
	public static final String CMD_IMPROVE_LIST = "improveList";
	public static final String CMD_IMPROVE_ACT = "improveAct";	

	/**
	 * CMD_CANCEL_AUTH_ADD below holds the same "auth_add_cancel" as CMD_AUTH_ADD_CANCEL.
	 */
	public static final String CMD_COMPLETE_AUTH_ADD = "auth_add_complete";
	public static final String CMD_CANCEL_AUTH_ADD = "auth_add_cancel";
	
	// URL
	public static final String URL_COMPLETE_AGREE = "agree_complete.php";
	/**
	 * The agree and mocapay-agree completions share "agree_complete.php", and the two cancel names
	 * below share "agree_cancel.php".
	 */
	public static final String URL_COMPLETE_MOCAPAY_AGREE = "agree_complete.php";
	public static final String URL_CANCEL_AGREE = "agree_cancel.php";
	public static final String URL_CANCEL_MOCAPAY_AGREE = "agree_cancel.php";
	
	public static final String URL_SEND_AUTH_NO = "auth_no.php";
	public static final String URL_COMPLETE_AUTH = "auth_complete.php";
	public static final String URL_COMPLETE_AUTH_ADD = "auth_add_complete.php";
	public static final String URL_CANCEL_AUTH_ADD = "auth_add_cancel.php";
	public static final String URL_CANCEL_AUTH = "auth_cancel.php";

	public static final String URL_GET_COLLECT_AGREE = "get_agree.php";
	/**
	 * The collect, service and ad-receive agree names all map to "get_agree.php"; only the mocapay
	 * variant differs.
	 */
	public static final String URL_GET_SERVICE_AGREE = "get_agree.php";
	public static final String URL_GET_ADRECEIVE_AGREE = "get_agree.php";
	public static final String URL_GET_MOCAPAY_AGREE = "get_mocapay_agree.php";
	
	public static final String URL_COMPLETE_PAY_AGREE = "pay_agree_complete.php";
	public static final String URL_CANCEL_PAY_AGREE = "pay_agree_cancel.php";

	public static final String URL_COMPLETE_PAY_AUTH = "pay_auth_complete.php";
	public static final String URL_CANCEL_PAY_AUTH = "pay_auth_cancel.php";

	public static final String URL_COMPLETE_PAY_ADD = "pay_add_complete.php";
	public static final String URL_CANCEL_PAY_ADD = "pay_add_cancel.php";
	
	public static final String URL_ADDRESSSEARCH_AUTH ="addresssearch_auth.php";
}
}
