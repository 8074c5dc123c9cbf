/*
 * Holds one process-wide object that gathers app, device and account values when it is first used.
 * Beside it sits a large set of static screen IDs, request and result codes, color values and
 * short message codes that other code compares against. getInstance builds the object once; the
 * constructor reads the package version, SIM state, phone number, screen size and Android ID, then
 * loads the customer ID and a persisted UUID from the info database. When the customer ID equals
 * DEFAULT_CUST_ID, the constructor also runs checkUpgrade, which moves older SharedPreferences
 * values into the databases. Later calls to getPhoneNumber, getUsimYnAndInit and getUsimStatus
 * refresh PHONE_NO and OPERATOR_NAME, talk to UsimManager and write their results into
 * UsimStateInfo's static fields. Many instance fields are public and non-final, so every caller
 * holding the singleton shares them and can overwrite them.
 */
package com.kt.android.showtouch.property;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.db.adapter.InfoDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.bean.InfoBean;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.rcm.android.util.SimpleCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import unnamed.MocaUsimInitHandler;

/**
 * Created only through getInstance, because the constructor is private. Static fields live apart
 * from the instance, so clearInstance resets none of them.
 */
public class MocaConstants {

    /**
     * Five-digit operator codes in the MCC+MNC form that TelephonyManager.getSimOperator returns,
     * the value logged near the end of the constructor. Nothing in this class compares against
     * them.
     */
    public static final String SIM_OPERATOR_SKT = "45005";
    public static final String SIM_OPERATOR_KT = "45008";
    public static final String SIM_OPERATOR_LG = "45006";

    public static final String AFFI_TYPE_CLIP_STAMP = "CS";
    public static final String AFFI_TYPE_DG_PLUS = "DP";
    public static final String AFFI_TYPE_STAMP_PANG = "SP";

    public static final String BACK_OFFICE_TYPE_COMP_MEMB = "comp_memb";
    public static final String BACK_OFFICE_TYPE_REQ_USER_REQ_MEMB = "reg_user_reg_memb";
    public static final String BACK_OFFICE_TYPE_USER_REQ_MEMB = "user_reg_memb";

    public static final String HANACARD_MEMBERSHIP_ID = "hanacard";

    /**
     * Tag passed to every Log call in this class.
     */
    private final String logTag = "MocaConstants";

    // GCM
    public final String GCM_PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";

    // 현금카드 타입
    public final int CASH_CARD_TYPE_T_MONEY = 1;
    /**
     * Card-type numbers; 1 and 2 are the only values this class defines for them.
     */
    public final int CASH_CARD_TYPE_CASHBEE = 2;

    // MARKET
    public final String MARKET_URI = "market://details?id=";

    // ubpay
    public final String UBPAY_ID = "ubpay";
    public final String UBPAY_PKG_NAME = "com.harex.android.ubpay";

    public final String UBPAY_REG_URI = "ubpay://register";
    public final String UBPAY_QR_URI = "ubpay://QR";
    public final String UBPAY_BARCODE_URI = "ubpay://barcode";
    public final String UBPAY_NFC_URI = "ubpay://NFC";

    /**
     * Mutable map held by the singleton. Entries one caller puts in stay visible to every other
     * caller that holds the same instance.
     */
    public HashMap<String, String> PAY_PASSWORD = new HashMap<String, String>();

    /**
     * Hex form of the eight palette colors; RGB_COLOR_1 to RGB_COLOR_8 below give the same colors
     * as decimal triples, so a change to one set needs the same change in the other.
     */
    public static final String COLOR_1 = "#2a2a2a";
    public static final String COLOR_2 = "#224958";
    public static final String COLOR_3 = "#0c5d85";
    public static final String COLOR_4 = "#414f74";

    public static final String COLOR_5 = "#226921";
    public static final String COLOR_6 = "#c14c53";
    public static final String COLOR_7 = "#9f519a";
    public static final String COLOR_8 = "#c27321";

    /**
     * Decimal red, green, blue for COLOR_1 to COLOR_8; for example "#2a2a2a" gives 0x2a = 42 for
     * each channel, and "#224958" gives 34, 73, 88. Final fixes only the array reference, so
     * element writes are still possible and would be seen by every user.
     */
    public static final int[] RGB_COLOR_1 = { 42, 42, 42 };
    public static final int[] RGB_COLOR_2 = { 34, 73, 88 };
    public static final int[] RGB_COLOR_3 = { 12, 93, 133 };
    public static final int[] RGB_COLOR_4 = { 65, 79, 116 };

    public static final int[] RGB_COLOR_5 = { 34, 105, 33 };
    public static final int[] RGB_COLOR_6 = { 193, 76, 83 };
    public static final int[] RGB_COLOR_7 = { 159, 81, 154 };
    public static final int[] RGB_COLOR_8 = { 194, 115, 33 };

    public final String HTTP_404_URL = "file:///android_asset/404.html";
    public final String HTTP_BLANK_URL = "file:///android_asset/blank.html";

    /**
     * Static and non-final, so any code can reassign it for the whole process.
     */
    public static String SAM_PORT = "38004";

    // 삼성 테스트 여부
    public final boolean SAM_IS_TEST = false;

    // 앱 CODE
    public final String APP_CODE = "YOUR_APP_CODE";

    // 마켓정보
    final String marketOther = "4";
    /**
     * Values chosen for MARKET at the end of the constructor: marketShowtouch when the package
     * name matches the literal there, marketOther for every other package.
     */
    final String marketShowtouch = "1";

    // 앱 정보
    private Context appContext;

    /**
     * Starts false in the constructor. getUsimYnAndInit sets it true before UsimManager.usimInit
     * runs, so it reads true even when that call throws.
     */
    public boolean isUsimUpgraded;
    /**
     * Fetched in the constructor before getPhoneNumber is first called, which depends on it being
     * set.
     */
    TelephonyManager telephonyManager;

    // 사용자 단말 정보
    public final long INIT_TIME;
    /**
     * Filled from PackageInfo in the constructor, or set to 1 and "1.0" when the package lookup
     * throws NameNotFoundException.
     */
    public int versionCode;
    public String versionName;
    /**
     * Copied from versionName once in the constructor; later writes to versionName do not change
     * it.
     */
    public final String VERSION;
    /**
     * Raw result of TelephonyManager.getSimState at construction; nothing in this class refreshes
     * it.
     */
    public int USIM_STATE;
    /**
     * Set by getPhoneNumber and possibly null. getUsimStatus overwrites it with "notKT" when the
     * USIM state is 5008 or its check throws.
     */
    public String OPERATOR_NAME;
    /**
     * The line number with "+82" replaced by "0", or null when the number or the permission is
     * missing. checkUpgrade looks it up again when it is null, the text "null" or blank.
     */
    public String PHONE_NO;
    /**
     * Settings.Secure.ANDROID_ID, read once at construction.
     */
    public final String DEVICE_ID;
    /**
     * Taken from Display.getWidth and getHeight at construction; being final, they keep the
     * orientation of that moment.
     */
    public final int SCREEN_WIDTH;
    public final int SCREEN_HEIGHT;
    public final int SCREEN_DPI;
    public final String OS;
    public final String OS_VERSION;
    /**
     * A random UUID persisted as the device ID in the info database on the first run and reused
     * afterward. If reading or writing the database throws, a fresh UUID is made and not stored,
     * so it changes on the next process start.
     */
    public String MOCA_UUID;

    /**
     * Customer-ID value that makes the constructor run checkUpgrade.
     */
    public final String DEFAULT_CUST_ID = "NEW";
    /**
     * Absolute path ending in "/bank/img/" under the app's internal files directory.
     */
    public final String SECURITY_CARD_IMG_URL;
    /**
     * Starts empty and stays empty if the database read throws. A null from setAesMsg is also
     * turned into "" after the try, so later code can call equals on it.
     */
    public String CUST_ID = "";
    public String USIM_YN;
    public final String AUTH_YN = "Y";
    public boolean isAgree = false;
    public boolean isFirst = true;
    public String giftUselistUrl;
    public String giftBuyUrl;
    public String shopGiftUrl;
    public String giftshowBuyUrl;
    public String giftshowAgree = "";
    public String giftshowAgreeUrl = "";
    public String agr_pop_yn;
    public String agr_pop_url;
    public String a_shop_url;
    public String admixer;

    // multi_membership param
    public String[] multi_recom_seq;
    public int passwdResult;
    public String realcard_no;
    public String voa_url;

    // Smart update param
    public String uq;
    public String newVersion;
    public String newYn;
    /**
     * The two HTTP_PAY_URL fields below are built from PAY_WEB_FILE_UNZIP_DIRECTORY when the
     * instance is created, giving "/pay_web/main.html" and "/pay_web/main_20151030.html".
     */
    public final String PAY_WEB_FILE_NAME = "pay_web.zip";
    public final String PAY_WEB_FILE_UNZIP_DIRECTORY = "/pay_web/";
    public final String HTTP_PAY_URL = PAY_WEB_FILE_UNZIP_DIRECTORY + "main.html";
    public final String HTTP_PAY_URL_20151030 = PAY_WEB_FILE_UNZIP_DIRECTORY + "main_20151030.html";
    /**
     * The file URL scheme prefix, kept apart from the paths so callers can join it to them.
     */
    public final String FILE = "file://";
    public String push_yn = "";
    private String payWebUrl;
    private String payWebVer;

    public Context keyboardOpenmContext;

    /**
     * Public lists that stay null until some other code assigns them; nothing in this class fills
     * them.
     */
    public ArrayList<DataSyncBean.theme_list> theme_list;
    public ArrayList<DataSyncBean.luck_info> luck_info;
    public ArrayList<DataSyncBean.recom_search_list> recom_search_list;

    // WIDGET
    public static final int WIDGET_POSITION_LEFT = 0;
    public static final int WIDGET_POSITION_CENTER = 1;
    public static final int WIDGET_POSITION_RIGHT = 2;

    public final String ADMIXER_OLLEH = "YOUR_ADMIXER_OLLEH_KEY";
    public final String ADMIXER_GOOGLE_PLAY = "YOUR_ADMIXER_GOOGLE_PLAY_KEY";
    public final String ADMIXER_IOS = "YOUR_ADMIXER_IOS_KEY";

    /**
     * Statistics button codes numbered btn092 to btn100 across these three groups of three.
     */
    public static final String NEW_STAT_2016_KAILOS_MENU_KOEX = "btn092";
    public static final String NEW_STAT_2016_KAILOS_MENU_TIMES = "btn093";
    public static final String NEW_STAT_2016_KAILOS_MENU_LOTTE = "btn094";

    public static final String NEW_STAT_2016_KAILOS_LOC_KOEX = "btn095";
    public static final String NEW_STAT_2016_KAILOS_LOC_TIMES = "btn096";
    public static final String NEW_STAT_2016_KAILOS_LOC_LOTTE = "btn097";

    public static final String NEW_STAT_2016_KAILOS_MYLOC_KOEX = "btn098";
    public static final String NEW_STAT_2016_KAILOS_MYLOC_TIMES = "btn099";
    public static final String NEW_STAT_2016_KAILOS_MYLOC_LOTTE = "btn100";

    // 마켓 구분 (1 : com.kt.android.showtouch 패키지, 4 : 그 외)
    public String MARKET;
    /**
     * Process-wide flags and IDs. Because they are static, they survive clearInstance and are
     * shared by all callers.
     */
    public static boolean IS_KILL_RECEIVER_REGISTERED = false;
    public static boolean NEED_CLOSE_PARENT_ACTIVITY = false;

    /**
     * Starts at 0; nothing in this class reads or writes it afterward.
     */
    public long mlongDt = 0;
    public static boolean EXECUTE_FROM_WIDGET = false;
    public static String SECOND_MEMB_TITLE = "";
    public static String SECOND_MEMB_ID = "";
    public static String MULTI_MEMB_ID = "";

    /**
     * Set in the constructor to the package name followed by ".receiver.UPDATE_WIDGET", so the
     * action string differs per package name.
     */
    public String WIDGET_UPDATE_ACTION = "";

    /**
     * The app's internal files directory as a string, set once in the constructor.
     */
    public final String PAY_WEB_FILE_DIRECTORY;

    // O2O push 관련 키
    public static final String O2O_PUSH_COUNT = "O2O_push_cnt";
    public static final String O2O_PUSH_DATE = "O2O_push_date";

    /**
     * Setter and getter pairs for the two private pay-web fields. Neither checks its value, and
     * both getters return null until their setter runs.
     */
    public void setPayWebUrl(String url) {
        this.payWebUrl = url;
    }

    public String getPayWebUrl() {
        return this.payWebUrl;
    }

    public void setPayWebVer(String ver) {
        this.payWebVer = ver;
    }

    public String getPayWebVer() {
        return this.payWebVer;
    }

    /**
     * Key string equal to its own constant name.
     */
    public static final String WCS_MAC_ADDRESS = "WCS_MAC_ADDRESS";

    /**
     * Screen and request IDs. Several are out of order in source; for example 0x2F is declared
     * after 0x30. Sort them by value, not position, when picking a new unused number.
     */
    public static final int MOCA_NEW_SLIDING_MENU_MORE_SETTING = 0x6B;
    public static final int MOCA_NEWAROUND_DETAIL_ACTIVTY = 0x64;
    public static final int MOCA_NEWCOUPON_DETAIL_ACTIVTY = 0x65;
    public static final int MOCA_NEWAROUND_DETAIL_MAP_ACTIVTY = 0x66;
    public static final int MOCA_GIFTISHOP_ACTIVTY = 0x67;
    public static final int MOCA_NEWCARD_BCLOAD_ACTIVTY = 0x68;
    public static final int MOCA_NEWCARD_CREDIT_ACTIVTY = 0x69;
    public static final int MOCA_NEWAROUND_MYCLIP_ACTIVTY = 0x6A;

    /**
     * 0x3F4 is 1012, the value right after MOCA_KAIOLOS_WEB_FRAGMENT's 1011.
     */
    public static final int MOCA_SLIDING_MENU_RECEIPT = 0x3F4;

    /**
     * -1 lies outside every other ID here, all of which are zero or positive.
     */
    public static final int MOCA_NONE = -1;

    public static final int MOCA_JOIN_FRAGMENT = 0x01;
    /**
     * Zero, the lowest ID; MOCA_JOIN_FRAGMENT above is 1.
     */
    public static final int MOCA_PAY_FRAGMENT = 0x00;
    public static final int MOCA_PICTURE_CARD_FRAGMENT = 0x02;
    public static final int MOCA_PICTURE_CARD_ADD_FRAGMENT = 0x03;
    public static final int MOCA_PICTURE_CARD_VIEW_FRAGMENT = 0x04;
    public static final int MOCA_MANAGE_POINT_FRAGMENT = 0x05;

    public static final int MOCA_MANAGE_MEMBERSHIP_FRAGMENT = 0x06;
    public static final int MOCA_MANAGE_USER_CARD_FRAGMENT = 0x07;

    public static final int MOCA_MANAGE_PICTURE_CARD_FRAGMENT = 0x08;
    public static final int MOCA_SETTING_LOCK_FRAGMENT = 0x09;
    public static final int MOCA_SETTING_PUSH_FRAGMENT = 0x0A;
    public static final int MOCA_SETTING_PERSONAL_INFO_FRAGMENT = 0x0B;

    public static final int MOCA_CS_FAQ_FRAGMENT = 0x0C;
    public static final int MOCA_CS_QUESTION_FRAGMENT = 0x0D;
    public static final int MOCA_CS_TERMINATION_FRAGMENT = 0x0E;

    public static final int MOCA_INFO_VERSION_FRAGMENT = 0x0F;

    public static final int MOCA_INFO_FRAGMENT = 0x10;
    public static final int MOCA_INFO_RECOMMEND_FRAGMENT = 0x11;

    /**
     * Shares 0x0B with MOCA_SETTING_PERSONAL_INFO_FRAGMENT, so a new ID must not assume every
     * value in this class is unique.
     */
    public static final int MOCA_RECCEIPT_AGREE_PRI_VERSION = 0x0B;

    public static final int MOCA_WEB_FRAGMENT = 0x12;
    public static final int MOCA_COUPON_MY_FRAGMENT = 0x13;
    public static final int MOCA_COUPON_BRAND_FRAGMENT = 0x14;
    public static final int MOCA_COUPON_DETAIL_FRAGMENT = 0x15;
    public static final int MOCA_COUPON_INFO_FRAGMENT = 0x16;
    public static final int MOCA_COUPON_MEMBERSHIP_FRAGMENT = 0x17;

    public static final int MOCA_SEARCH_FRAGMENT = 0x18;
    public static final int MOCA_FRANCHISE_DETAIL_FRAGMENT = 0x19;

    public static final int MOCA_MEMBERSHIP_ADD_FRAGMENT = 0x1A;

    public static final int MOCA_PICTURE_CARD_BIG_CARD_FRAGMENT = 0x1B;
    public static final int MOCA_SEARCH_COUPON_DETAIL = 0x1C;

    /**
     * 0x1E is declared before 0x1D; both sit between 0x1C and 0x1F.
     */
    public static final int MOCA_MEMBERSHIP_INFO_FRAGMENT = 0x1E;
    public static final int MOCA_LAYER_POPUP_MEMBERSHIP_PACK_FRAGMENT = 0x1D;

    public static final int MOCA_MEMBERSHIP_ADD_WHOLE_FRAGMENT = 0x1F;
    public static final int MOCA_MEMBERSHIP_ADD_DIRECT_FRAGMENT = 0x20;
    public static final int MOCA_MEMBERSHIP_ADD_OTHER_FRAGMENT = 0x21;
    public static final int MOCA_MEMBERSHIP_AUTH_FRAGMENT = 0x22;
    public static final int MOCA_MEMBERSHIP_ADD_PACK_FRAGMENT = 0x23;
    public static final int MOCA_BRAND_FRANCHISE_DETAIL_FRAGMENT = 0x24;
    public static final int MOCA_BRAND_FRANCHISE_SEARCH_FRAGMENT = 0x25;

    public static final int MOCA_MANAGE_MEMBERSHIP_GIFTSHOP = 0x26;
    public static final int MOCA_MANAGE_MEMBERSHIP_GIFTSHOP_DETAIL = 0x27;

    public static final int MOCA_MEMBERSHIP_VIEW_OTHER_FRAGMENT = 0x28;
    public static final int MOCA_MEMBERSHIP_VIEW_DIRECT_FRAGMENT = 0x29;

    public static final int MOCA_BIG_BARCODE = 0x2A;

    public static final int MOCA_COUPON_MOBILE_GIFT_FRAGMENT = 0x2B;
    public static final int MOCA_EXIST_USER_INFO = 0x2C;

    public static final int MOCA_SETTING_LOCK_MANAGEMENT_FRAGMENT = 0x2D;
    public static final int MOCA_SETTING_LOCK_PASSWORD_LOST_FRAGMENT = 0x2E;

    /**
     * 0x31 is not used by any constant in this class; 0x2F is declared after 0x30, and 0x32
     * follows.
     */
    public static final int MOCA_MEMBERSHIP_PACK_ADD_COUPON_FRAGMENT = 0x30;
    public static final int MOCA_MEMBERSHIP_PACK_ADD_DIRECT_FRAGMENT = 0x2F;
    public static final int MOCA_MEMBERSHIP_PACK_ADD_NEW_COUPON_FRAGMENT = 0x32;

    public static final int MOCA_MEMBERSHIP_PACK_DETAIL_FRAGMENT = 0x33;
    public static final int MOCA_MEMBERSHIP_PACK_ADD_FRAGMENT = 0x34;
    public static final int MOCA_MEMBERSHIP_PACK_DETAIL_DIRECT_FRAGMENT = 0x35;
    public static final int MOCA_MEMBERSHIP_PACK_INFO_FRAGMENT = 0x36;

    public static final int MOCA_MEMBERSHIP_BARCODE_VIEW = 0x3A;
    public static final int MOCA_WEB_FULL_SCREEN_FRAGMENT = 0x39;
    public static final int MOCA_COUPON_EDIT_MY_FRAGMENT = 0x3B;
    public static final int MOCA_MEMBERHSIP_EDIT_MY_FRAGMENT = 0x3C;
    public static final int MOCA_MEMBERHSIP_PACK_EDIT_FRAGMENT = 0x3D;
    public static final int MOCA_BRAND_FRANCHISE_FRAGMENT = 0x41;
    /**
     * 0xFA, 0xFB and 0xFC are 250, 251 and 252.
     */
    public static final int MOCA_GIFTSHOW_AGREE = 0xFA;
    public static final int MOCA_BC_AGREE = 0xFB;
    public static final int MOCA_BC_PAY_AGREE = 0xFC;

    public static final int MOCA_SUB_WEB_FRAGMENT = 0x40;

    public static final int MOCA_PAY_SUB_FRAGMENT = 0x43;
    public static final int MOCA_GIFT_MY_FRAGMENT = 0x46;

    /**
     * 0x1F5 is 501 and 0x1F7 below is 503. MOCA_MTIC_FRAGMENT takes 0x1F6 (502) and
     * MOCA_AROUND_FRAGMENT takes 0x1F4 (500).
     */
    public static final int MOCA_MOBILE_CARD_FRAGMENT = 0x1F5;
    public static final int MOCA_MOBILE_CARD_BCPAYMENT = 0x1F7;
    public static final int MOCA_MOBILE_CARD_ADD_FRAGMENT = 0x48;
    public static final int MOCA_MOBILE_CARD_EDIT_MY_FRAGMENT = 0x47;
    public static final int MOCA_MOBILE_CARD_MANAGE_FRAGMENT = 0x49;

    public static final int MOCA_MY_SHOP_EDIT_FRAGMENT = 0x4A;
    /**
     * 0x7D1 to 0x7D4 are 2001 to 2004.
     */
    public static final int MOCA_STAMP_FRAGMENT = 0x7D1;
    public static final int MOCA_STAMP_MAIN_FRAGMENT = 0x7D2;
    public static final int MOCA_DGPLUS_WEB_FRAGMENT = 0x7D3;
    public static final int MOCA_STAMP_PANG_WEB_FRAGMENT = 0x7D4;
    public static final int MOCA_GIFTISHOP_POPUP = 0x45;
    public static final int MOCA_WIDGET_BIG_BARCODE = 0x44;
    public static final int MOCA_LAYER_POPUP_WIDGET_GUIDE_FRAGMENT = 0x3F;
    public static final int MOCA_LAYER_POPUP_MAIN_GUIDE_FRAGMENT = 0x42;
    public static final int MOCA_LAYER_POPUP_MEMBERSHIP_PACK_GUIDE_FRAGMENT = 0x3E;

    public static final int MOCA_TEST_FRAGMENT = 0xA6;

    public static final int MOCA_BC_PAY_DETAIL = 0xA7;
    public static final int MOCA_BC_PAY_DETAIL_DETAIL = 0xA8;
    public static final int MOCA_BC_CRADETI_DETAIL = 0xA9;

    /**
     * 0x190 to 0x192 are 400 to 402. The entries below continue at 0x193 to 0x197 (403 to 407) in
     * mixed order.
     */
    public static final int MOCA_PASSWORDTYPE_INPUT = 0x190;
    public static final int MOCA_PASSWORDTYPE_SETTING = 0x191;
    public static final int MOCA_PASSWORDTYPE_CHANGE = 0x192;

    public static final int MOCA_MTIC_PASSWORDTYPE_REMOVE = 0x193;
    public static final int MOCA_PASSWORDTYPE_APPLOCK_RELEASE = 0x196;

    public static final int MOCA_MTIC_CARD_DETAIL = 0x195;
    public static final int MOCA_MTIC_REGISTRATION = 0x194;
    public static final int MOCA_BCPAY_BCHOSTAPDU_SERVICE = 0x197;
    public static final int MOCA_MTIC_FRAGMENT = 0x1F6;

    /**
     * 0x3E9 is 1001; each comment below gives the decimal value of the constant that follows it.
     */
    public static final int MOCA_MTIC_DETAIL_FRAGMENT = 0x3E9;
    // 1002
    public static final int MOCA_MTIC_PASSWORD_FRAGMENT = 0x3EA;
    // 1003
    public static final int MOCA_MTIC_REGISTRATION_FRAGMENT = 0x3EB;
    // 1004
    public static final int MOCA_MTIC_AGREEMENT_FRAGMENT = 0x3EC;

    // 1005
    public static final int MOCA_SEARCH_RESULT_GROUP_DETAIL = 0x3ED;
    // 1006
    public static final int MOCA_SEARCH_RESULT_CREDIT_CARD_DETAIL = 0x3EE;
    // 1007
    public static final int MOCA_SEARCH_MYSHOP_FRAGMENT = 0x3EF;
    // 1008
    public static final int MOCA_BENEFIT_CALENDAR_FRAGMENT = 0x3F0;
    // 1009
    public static final int MOCA_BENEFIT_MONTH_CALENDAR_FRAGMENT = 0x3F1;
    // 1010
    public static final int MOCA_BENEFIT_CALENDAR_EVENT_WEB_FRAGMENT = 0x3F2;

    // 1011
    public static final int MOCA_KAIOLOS_WEB_FRAGMENT = 0x3F3;

    public static final int MOCA_AROUND_FRAGMENT = 0x1F4;

    /**
     * Written in decimal, unlike the hex IDs around it.
     */
    public static final int NOTIFICATION_INDEX = 1333; // Notification index

    /**
     * Static bitmaps held for the whole process until they are set back to null; clearInstance
     * does not clear them.
     */
    public static Bitmap CARMERA_REGIST = null;
    public static Bitmap CARMERA_EDIT = null;

    /**
     * 0x37 and 0x38 fill the gap between 0x36 and 0x39 above.
     */
    public static final int MOCA_WIDGET_CONFIG = 0x37;
    public static final int MOCA_WIDGET_BARCODE_VIEW = 0x38;

    /**
     * Result codes 0x12C to 0x130, that is 300 to 304.
     */
    public static final int RESULT_CODE_MOCA_PICTURE_CARD_ADD_COMPLETE = 0x12C;
    public static final int RESULT_CODE_MOCA_PICTURE_CARD_EDITCARD_COMPLETE = 0x12D;
    public static final int RESULT_CODE_MOCA_PICTURE_CARD_EDITLIST_COMPLETE = 0x12E;
    public static final int RESULT_CODE_MOCA_CERTIFICATION_COMPLETE = 0x12F;
    public static final int RESULT_CODE_MOCA_WIDGET_CONFIG = 0x130;
    public static final int MOCA_GIFTSHOW_RESULT_CODE = 0x3E7; // 999

    /**
     * Model-name strings. SAMSUNG_S6 ("SM-G92") is a prefix of SAMSUNG_S6_EDGE ("SM-G928"), so a
     * startsWith or contains test against the first also matches the second.
     */
    public static final String SAMSUNG_S6 = "SM-G92";
    public static final String SAMSUNG_S6_EDGE = "SM-G928";
    public static final String SAMSUNG_J7 = "SM-J700";
    public static final String NEXUS5X_1 = "LG-D820";
    public static final String NEXUS5X_2 = "LG-D821";
    public static final String NEXUS5X_3 = "LG-H791";
    public static final String LG_V10 = "LG-F600";

    // SMART 브랜드 메세지
    public static final String SAM_2015_CARD = "P01";
    /**
     * Message codes are one letter followed by two digits; only the exact string matters to code
     * that compares them.
     */
    public static final String SAM_2015_AROUND_US = "P02";
    public static final String SAM_2015_COUPON = "P03";
    public static final String SAM_2015_SET = "P04";
    public static final String SAM_2015_SEARCH = "P05";
    public static final String SAM_2015_NEWS = "P06";

    public static final String SAM_2015_SIGN_UP_TERMS_OF_AGREEMENT = "Q01";
    public static final String SAM_2015_SIGN_UP_USER_AUTHENTICATION = "Q02";
    public static final String SAM_2015_SIGN_UP_USER_AUTHENTICATION_FAILURE = "Q03";
    public static final String SAM_2015_MY_COUPONS_COUPONS = "Q04";
    public static final String SAM_2015_ALL_COUPONS = "Q05";
    public static final String SAM_2015_SET_MY_COUPONS = "Q06";
    public static final String SAM_2015_MY_POINT_SET = "Q07";
    public static final String SAM_2015_SET_MY_CLIPS = "Q08";
    public static final String SAM_2015_SET_BASED_PETIT_SHOP = "Q09";
    public static final String SAM_2015_COCK_STAMP_SET_BC = "Q10";
    public static final String SAM_2015_SETTINGS_PHOTO_CARD = "Q11";
    public static final String SAM_2015_SET_NFC_TAGS = "Q12";
    public static final String SAM_2015_SET_REGISTER_DIRECTLY_MEMBERSHIP_MANAGEMENT = "Q13";
    public static final String SAM_2015_SETTINGS_PHOTO_CARD_MANAGEMENT = "Q14";
    public static final String SAM_2015_SET_USIM_CREDIT_TRANSPORT_CARD_MANAGEMENT = "Q15";
    public static final String SAM_2015_SETTINGS_LOCK_SETTING = "Q16";
    public static final String SAM_2015_SETTINGS_NOTIFICATION_SETTINGS = "Q17";
    public static final String SAM_2015_SETTING_RECEIVE_NOTIFICATION_SETTINGS_PUSH_NOTIFICATIONS = "Q18";
    public static final String SAM_2015_SETTINGS_NOTIFICATION_SETTINGS_EVENTS_VIEW_AD = "Q19";
    public static final String SAM_2015_SETTINGS_PRIVACY_SETTINGS = "Q20";
    public static final String SAM_2015_SETTINGS_PRIVACY_SETTINGS_PERSONAL_INFORMATION_MANAGEMENT = "Q21";
    public static final String SAM_2015_SETTINGS_PRIVACY_SETTINGS_INFORMATION_MANAGEMENT_AGREEMENT = "Q22";
    public static final String SAM_2015_SETTINGS_SERVICE_FAQ = "Q23";
    public static final String SAM_2015_SET_1_1_CONTACT = "Q24";
    public static final String SAM_2015_SETTINGS_SERVICE_TERMINATION = "Q25";
    public static final String SAM_2015_SETTINGS_SERVICE_TERMINATION_TERMINATION_OF_SERVICE_RESET = "Q26";
    public static final String SAM_2015_SET_APP_VERSION_INFORMATION = "Q27";
    public static final String SAM_2015_SETTINGS_SERVICE_INFORMATION = "Q28";
    public static final String SAM_2015_SET_APP_RECOMMENDATIONS = "Q29";
    public static final String SAM_2015_SET_APP_RECOMMENDATION_KAKAOTALK = "Q30";
    public static final String SAM_2015_SET_APP_RECOMMENDATION_FACEBOOK = "Q31";
    public static final String SAM_2015_SET_APP_RECOMMENDATION_TWITTER = "Q32";
    public static final String SAM_2015_SET_APP_RECOMMENDATION_CHARACTER = "Q33";
    public static final String SAM_2015_CARDS_MEMBERSHIP = "Q34";
    public static final String SAM_2015_CARDS_CREDIT_CARD = "Q35";
    public static final String SAM_2015_AROUND_THE_TIME_ALL = "Q36";
    public static final String SAM_2015_AROUND_THE_TIME_FOOD = "Q37";
    public static final String SAM_2015_AROUND_THE_TIME_DESSERT = "Q38";
    public static final String SAM_2015_AROUND_THE_TIME_DRINK = "Q39";
    public static final String SAM_2015_AROUND_THE_TIME_BEAUTY = "Q40";
    public static final String SAM_2015_AROUND_THE_TIME_LIFE = "Q41";
    public static final String SAM_2015_COUPONS_ALL = "Q42";
    public static final String SAM_2015_COUPON_BRAND = "Q43";
    public static final String SAM_2015_COUPON_VOUCHER = "Q44";
    public static final String SAM_2015_COUPONS_FOOD = "Q45";
    public static final String SAM_2015_COUPONS_DESSERT = "Q46";
    public static final String SAM_2015_COUPONS_DRINK = "Q47";
    public static final String SAM_2015_COUPONS_BEAUTY = "Q48";
    public static final String SAM_2015_COUPONS_LIFE = "Q49";
    public static final String SAM_2015_NEWS_FULL = "Q50";
    public static final String SAM_2015_NEWS_FEATURED = "Q51";
    public static final String SAM_2015_NEWS_EVENTS = "Q52";
    public static final String SAM_2015_NEWS_ANNOUNCEMENTS = "Q53";

    // 메인탭 스마트 메세지 정의
    public static final String SAM_2016_MAIN_TAB_COUPON_MYCOUPON = "Q04";
    /**
     * Reuses 2015 codes: "Q04" equals SAM_2015_MY_COUPONS_COUPONS and "Q07" equals
     * SAM_2015_MY_POINT_SET, so either constant yields the same code.
     */
    public static final String SAM_2016_SELECT_SLIDING_MENU_MYPOINT = "Q07";
    public static final String SAM_2016_SELECT_MOBILE_TAB = "Q54";
    public static final String SAM_2016_SELECT_SLIDING_MENU_MYSHOP = "Q56";

    public static final String SAM_2015_NFC_WRITE_TAG_URL = "J07";
    public static final String SAM_2015_NFC_WRITE_TAG_MEMO = "J08";

    public static final String SAM_2015_NFC_WRITE_TAG_BUSINESS_CARD = "J09";
    public static final String SAM_2015_NFC_WRITE_PHONE_NUMBER = "J10";

    public static final String SAM_2015_NFC_WRITE_SMS_TAG = "J11";
    public static final String SAM_2015_NFC_READ_TAG = "J12";

    public static final String SAM_2015_NFC_DRIVING_MODE = "J01";
    public static final String SAM_2015_NFC_OFFICE_MODE = "J02";

    public static final String SAM_2015_NFC_SLEEP_MODE = "J03";
    public static final String SAM_2015_NFC_CLASS_MODE = "J04";

    public static final String SAM_2015_NFC_USER_MODE = "J05";
    public static final String SAM_2015_NFC_RUN_APP_MODE = "J06";

    public static final String SAM_2015_NFC_TRANSFER_TAG_FILE = "J13";
    public static final String SAM_2015_NFC_TRANSFER_PICTURE = "J14";
    public static final String SAM_2015_NFC_TRANSFER_MOVIE = "J15";

    public static final String SAM_2015_NFC_STORAGE = "J16";

    public static final String SAM_2015_CARDS_MEMBERSHIP_ADD = "R01";
    public static final String SAM_2015_CARDS_MEMBERSHIP_ADD_FULL_MEMBERSHIP = "R02";
    public static final String SAM_2015_CARDS_MEMBERSHIP_ADD_MEMBERSHIP_PACK = "R03";
    public static final String SAM_2015_CARDS_CREDIT_CARDS_CARDS_DELETED = "R04";
    public static final String SAM_2015_CARD_CREDIT_CARD_REGISTER_YOUR_CARD = "R05";
    public static final String SAM_2015_CARDS_CREDIT_CARDS_IMPORT_YOUR_BC_CARD = "R06";
    public static final String SAM_2015_ALL_CLIP_AROUND_THE_STORE_BENEFITS = "R07";
    public static final String SAM_2015_FOOD_CLIP_AROUND_THE_STORE_BENEFITS = "R08";
    public static final String SAM_2015_DESS_CLIP_AROUND_THE_STORE_BENEFITS = "R09";
    public static final String SAM_2015_DRINK_CLIP_AROUND_THE_STORE_BENEFITS = "R10";
    public static final String SAM_2015_BEAUTY_CLIP_AROUND_THE_STORE_BENEFITS = "R11";
    public static final String SAM_2015_LIFE_CLIP_AROUND_THE_STORE_BENEFITS = "R12";
    public static final String SAM_2015_CLIPS_ALL_SHOP_AROUND_DETAILS = "R13";
    public static final String SAM_2015_CLIPS_FOOD_SHOP_AROUND_DETAILS = "R14";
    public static final String SAM_2015_CLIPS_DESS_SHOP_AROUND_DETAILS = "R15";
    public static final String SAM_2015_CLIPS_DRINK_SHOP_AROUND_DETAILS = "R16";
    public static final String SAM_2015_CLIPS_BEAUTY_SHOP_AROUND_DETAILS = "R17";
    public static final String SAM_2015_CLIPS_LIFE_SHOP_AROUND_DETAILS = "R18";
    public static final String SAM_2015_ALL_STORE_COUPONS = "R19";
    public static final String SAM_2015_COUPON_BRAND_INDIVIDUAL = "R20";
    public static final String SAM_2015_COUPONS_VOUCHERS_INDIVIDUAL = "R21";
    public static final String SAM_2015_FOOD_STORE_COUPONS = "R22";
    public static final String SAM_2015_DESSERT_STORE_COUPONS = "R23";
    public static final String SAM_2015_DRINK_STORE_COUPONS = "R24";
    public static final String SAM_2015_BEAUTY_STORE_COUPONS = "R25";
    public static final String SAM_2015_LIFE_STORE_COUPONS = "R26";
    public static final String SAM_2015_EASY_SET_USIM_CARD_APPLICATION = "R27";
    public static final String SAM_2015_SET_USIM_USIM_CREDIT_CARD = "R28";

    /**
     * S07 to S14 are declared before S01 to S06; together the S codes run from S01 to S14.
     */
    public static final String SAM_2015_ALL_STORE_COUPONS_COUPONS_ISSUED = "S07";
    public static final String SAM_2015_COUPON_BRAND_INDIVIDUAL_ISSUED_COUPONS = "S08";
    public static final String SAM_2015_COUPON_VOUCHER_THE_INDIVIDUAL_BUYING_WITH_US = "S09";
    public static final String SAM_2015_FOOD_STORE_COUPONS_COUPONS_ISSUED = "S10";
    public static final String SAM_2015_DESSERT_STORE_COUPONS_COUPONS_ISSUED = "S11";
    public static final String SAM_2015_DRINK_STORE_COUPONS_COUPONS_ISSUED = "S12";
    public static final String SAM_2015_BEAUTY_STORE_COUPONS_COUPONS_ISSUED = "S13";
    public static final String SAM_2015_LIFE_STORE_COUPONS_COUPONS_ISSUED = "S14";

    public static final String SAM_2015_CARD_CREDIT_CARD_REGISTER_YOUR_CARD_REGISTER = "S06";
    public static final String SAM_2015_CARDS_MEMBERSHIP_MEMBERSHIP_PACK_DIRECT_REGISTRATION = "S05";

    public static final String SAM_2015_CARDS_MEMBERSHIP_FULL_MEMBERSHIP_COMPLETE = "S01";
    public static final String SAM_2015_CARDS_MEMBERSHIP_FULL_MEMBERSHIP_TOP = "S02";
    public static final String SAM_2015_CARDS_MEMBERSHIP_FULL_MEMBERSHIP_NEW = "S03";
    public static final String SAM_2015_CARDS_MEMBERSHIP_FULL_MEMBERSHIP_DIRECT = "S04";

    public static final String SAM_2015_WIDGET_CONFIG = "G03";
    public static final String SAM_2015_WIDGET_MEMBERSHIP = "G04";
    public static final String SAM_2015_WIDGET_MEMBERSHIP_PACK = "G05";
    public static final String SAM_2015_WIDGET_COUPON = "G06";

    public static final String SAM_2015_WIDGET_DISPLAY_THE_REGISTRATION_CARD = "T01";
    public static final String SAM_2015_WIDGETS_REGISTRATION_CARD_SHOW_CARDS_REGISTER = "T02";
    public static final String SAM_2015_WIDGET_DISPLAY_THE_REGISTRATION_CARD_MEMBERSHIP_CARD_SELECTION = "T04";
    public static final String SAM_2015_WIDGET_SETTINGS_ADDITIONAL_MEMBERSHIP = "T06";
    public static final String SAM_2015_ADDITIONAL_MEMBERSHIP_PACK_WIDGET_SET = "T07";
    public static final String SAM_2015_SELECT_THE_WIDGET_4X2_VERSION = "T10";
    public static final String SAM_2015_SELECT_THE_WIDGET_3X1_VERSION = "T11";
    public static final String SAM_2015_SELECT_THE_WIDGET_2X1_VERSION = "T12";
    public static final String SAM_2015_WIDGET_SETTINGS_BACKGROUND_SETTINGS = "T09";

    // 메인탭 스마트 메세지 정의
    public static final String SAM_2016_SELECT_SLIDING_MENU_STAMP = "R30";
    public static final String SAM_2016_SELECT_SLIDING_MENU_MYSTAMP = "R29";
    /**
     * "Q01" to "Q03" repeat the SAM_2015_SIGN_UP_* codes, so the 2015 and 2016 constants send
     * identical values.
     */
    public static final String SAM_2016_REGISTRATION_JOIN_AGREE = "Q01";
    public static final String SAM_2016_REGISTRATION_JOIN_AUTH = "Q02";
    public static final String SAM_2016_REGISTRATION_JOIN_AUTH_FAIL = "Q03";

    // 메인탭 스마트 메세지 정의
    public static final String SAM_2016_KAILOS_MENU_KOEX = "U10";
    public static final String SAM_2016_KAILOS_MENU_TIMES = "U11";
    public static final String SAM_2016_KAILOS_MENU_LOTTE = "U12";

    public static final String SAM_2016_KAILOS_LOC_KOEX = "U13";
    public static final String SAM_2016_KAILOS_LOC_TIMES = "U14";
    public static final String SAM_2016_KAILOS_LOC_LOTTE = "U15";

    public static final String SAM_2016_KAILOS_MYLOC_KOEX = "U16";
    public static final String SAM_2016_KAILOS_MYLOC_TIMES = "U17";
    public static final String SAM_2016_KAILOS_MYLOC_LOTTE = "U18";

    // 혜택 캘린더 관련 스마트 메세지 정의
    public static final String SAM_2016_SELECT_BENEFIT_CALENDAR = "U00";
    public static final String SAM_2016_SELECT_BENEFIT_CALENDAR_SELECT_CARD = "U01";
    public static final String SAM_2016_SELECT_BENEFIT_CALENDAR_SELECT_SHOP = "U02";
    public static final String SAM_2016_SELECT_BENEFIT_CALENDAR_SELECT_CARD_ALL_CARD = "U03";
    public static final String SAM_2016_SELECT_BENEFIT_CALENDAR_SELECT_CARD_MY_CARD = "U04";

    /**
     * The single shared instance; null until the first getInstance call and again after
     * clearInstance.
     */
    private static MocaConstants instance;

    /**
     * Order matters here: appContext and telephonyManager are set before getPhoneNumber runs, and
     * PHONE_NO is filled before checkUpgrade may need it. The context must be non-null, since it
     * is dereferenced at once.
     */
    private MocaConstants(Context context) {

        this.appContext = context;
        isUsimUpgraded = false;

        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // The adapter is opened only inside the second try below and closed in its finally block.
        InfoDbAdapter infoDbAdapter = new InfoDbAdapter(context);

        INIT_TIME = System.currentTimeMillis();

        // GET_ACTIVITIES is passed, but only versionCode and versionName are read from the result.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException nfe) {
            Log.e(logTag, "NameNotFoundException exception");

            versionCode = 1;
            versionName = "1.0";
        }

        VERSION = versionName;

        USIM_STATE = telephonyManager.getSimState();
        // Fills PHONE_NO and OPERATOR_NAME from telephonyManager; with missing permissions on
        // newer devices both end up null.
        getPhoneNumber();

        DEVICE_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        SCREEN_WIDTH = display.getWidth();
        SCREEN_HEIGHT = display.getHeight();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        SCREEN_DPI = metrics.densityDpi;

        OS = "android";
        OS_VERSION = Build.VERSION.RELEASE;

        try {
            infoDbAdapter.open();
            InfoBean infoBean = infoDbAdapter.getInfo();

            Log.d(logTag, "[생성자] infoBean.getCustId() : "
                    + infoBean.getCustId());

            // The stored customer ID goes through AES256Cipher.setAesMsg before it is kept in
            // CUST_ID.
            CUST_ID = AES256Cipher.setAesMsg(infoBean.getCustId());

            // A null or empty stored device ID counts as absent, so a new UUID is generated and
            // written back with updateInfo.
            if (infoBean.getDeviceId() != null
                    && infoBean.getDeviceId().length() > 0) {
                MOCA_UUID = infoBean.getDeviceId();
            } else {
                MOCA_UUID = UUID.randomUUID().toString();
                infoBean.setDeviceId(MOCA_UUID);
                infoDbAdapter.updateInfo(infoBean);
            }
        } catch (Exception e) {
            Log.e(logTag, "[생성자] Exception " + e);

            MOCA_UUID = UUID.randomUUID().toString();

        } finally {
            // Runs on both paths, so the database is closed even when getInfo or updateInfo
            // throws.
            infoDbAdapter.close();
        }

        if (CUST_ID == null) {
            CUST_ID = "";
        }

        // Only the exact value "NEW" starts the migration; an empty CUST_ID does not.
        if (CUST_ID.equals(DEFAULT_CUST_ID)) {
            checkUpgrade();
        }

        SECURITY_CARD_IMG_URL = context.getFilesDir().getAbsolutePath()
                + "/bank/img/";

        Log.d(logTag, "[생성자] INIT_TIME: " + INIT_TIME);
        Log.d(logTag, "[생성자] CUST_ID: " + CUST_ID);
        Log.d(logTag, "[생성자] USIM_STATE: " + USIM_STATE);
        Log.d(logTag, "[생성자] OPERATOR_NAME: " + OPERATOR_NAME);
        Log.d(logTag, "[생성자] DEVICE_ID: " + DEVICE_ID);
        Log.d(logTag, "[생성자] SCREEN_WIDTH: " + SCREEN_WIDTH);
        Log.d(logTag, "[생성자] OS: " + OS);
        Log.d(logTag, "[생성자] OS_VERSION: " + OS_VERSION);
        Log.d(logTag, "[생성자] USIM_YN: " + USIM_YN);
        Log.d(logTag, "[생성자] application version code: " + versionCode);
        Log.d(logTag, "[생성자] application version name: " + versionName);

        Log.d(logTag, "[생성자] [MCC/MNC]getSimOperator: "
                + telephonyManager.getSimOperator());

        // Compares the exact package name; any other package, such as a renamed build, gets
        // marketOther ("4").
        String mApplicationName = context.getApplicationInfo().packageName;
        if (mApplicationName.equals("com.kt.android.showtouch")) {
            MARKET = marketShowtouch;
        } else {
            MARKET = marketOther;
        }

        PAY_WEB_FILE_DIRECTORY = context.getFilesDir().toString();

        // Built from getPackageName, which on a normal install matches the applicationInfo package
        // name read above.
        WIDGET_UPDATE_ACTION = context.getPackageName() + ".receiver.UPDATE_WIDGET";
    }

    /**
     * Creates the instance on the first call only. On every call a non-null context replaces
     * appContext, so later methods use the most recent context. Fields set in the constructor keep
     * the values from the first context.
     */
    public static MocaConstants getInstance(Context context) {
        if (MocaConstants.instance == null) {
            MocaConstants.instance = new MocaConstants(context);
        }

        if (context != null) {
            MocaConstants.instance.appContext = context;
        }

        return MocaConstants.instance;
    }

    /**
     * Drops the static reference only. The next getInstance call runs the constructor again,
     * re-reading the database and device values; callers still holding the old object keep using
     * it.
     */
    public void clearInstance() {
        MocaConstants.instance = null;
    }

    /**
     * Marks isUsimUpgraded, then starts USIM initialization with PHONE_NO (possibly null), the
     * MocaNetworkConstants.SCMS_TEST flag and a MocaUsimInitHandler tied to this instance and
     * context. Any exception from usimInit is swallowed, so callers get no sign of failure from
     * this method.
     */
    public void getUsimYnAndInit() {

        appContext.getApplicationContext().getPackageName();

        isUsimUpgraded = true;

        Log.d(logTag, "[getUsimYnAndInit] MODEL : " + Build.MODEL);
        Log.d(logTag, "[getUsimYnAndInit] PRODUCT : " + Build.PRODUCT);

        MocaUsimInitHandler mUsimInitHandler = new MocaUsimInitHandler(MocaConstants.this,
                this.appContext);

        try {
            UsimManager.usimInit(PHONE_NO, MocaNetworkConstants.SCMS_TEST,
                    mUsimInitHandler, this.appContext);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Waits, asks UsimManager for the service state, stores that state and the derived "Y" or "N"
     * in UsimStateInfo's static fields, and returns the "Y" or "N".
     */
    public String getUsimStatus(int interval) {

        try {
            // The pause is interval × 10 milliseconds; for example, interval 50 waits 500 ms. An
            // interruption is logged, and the method goes on.
            Thread.sleep(interval * 10);
        } catch (Exception e) {
            Log.e(logTag, "[getUsimStatus] Exception " + e);
        }

        appContext.getApplicationContext().getPackageName();

        try {
            Log.d(logTag, "[getUsimStatus] usim state");
            Log.d(logTag, "5000 : 정상 서비스 환경, 5001 : 1chip upgrade 필요, 5002 : ollehtouch applet upgrade 필요");
            Log.d(logTag, "5003 : 1chip, ollehtouch applet upgrade 필요, 5004 : ollehtouch applet 다운로드 필요");
            Log.d(logTag, "5005 : 1chip upgrade 및 ollehtouch applet 다운로드 필요, 5006 : 교통만 지원");
            Log.d(logTag, "5007 : 금융서비스 미지원 USIM, 5008 : 타사 단말기, USIM칩 X");

            // Any exception from this call or the lines after it goes to the catch block below.
            UsimStateInfo.usimState = UsimManager.usim.CheckServiceAvailable();

            Log.d(logTag, "[getUsimStatus] usim 현재 state:"
                    + UsimStateInfo.usimState);

            // 5000 ~ 5005 : USIM 사용 가능
            UsimStateInfo.usimYn = ((UsimStateInfo.usimState == 5000)
                    || (UsimStateInfo.usimState == 5001)
                    || (UsimStateInfo.usimState == 5002)
                    || (UsimStateInfo.usimState == 5003)
                    || (UsimStateInfo.usimState == 5004) || (UsimStateInfo.usimState == 5005)) ? "Y"
                    : "N";

            // Per the existing rule above, 5006 and 5007 give "N". State 5008 also sets
            // OPERATOR_NAME to "notKT".
            if (UsimStateInfo.usimState == 5008) { // 타사 단말기

                OPERATOR_NAME = "notKT";
            } else if (OPERATOR_NAME.equals("olleh")) {
                OPERATOR_NAME = "olleh";
            }
            // Returns the value just stored, so the caller and UsimStateInfo.usimYn agree.
            return UsimStateInfo.usimYn;

        } catch (Exception e) {

            // On any exception, OPERATOR_NAME becomes "notKT" and the method returns whatever
            // UsimStateInfo.usimYn already held, which may come from an earlier call.
            Log.e(logTag, "[getUsimStatus] Exception " + e);
            OPERATOR_NAME = "notKT";

            return UsimStateInfo.usimYn;
        }
    }

    /**
     * Moves a customer ID and a lock password from the "CustInfo" and "Password" SharedPreferences
     * files into the info and settings databases. The constructor calls it only when CUST_ID
     * equals DEFAULT_CUST_ID.
     */
    private void checkUpgrade() {

        SharedPreferences myWalletPreference = appContext
                .getSharedPreferences("CustInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor myWalletEditor = myWalletPreference.edit();

        // With no stored value, the default "NEW" comes back, which ends the method below.
        String custId = myWalletPreference.getString("Cust_id", "NEW");
        // Putting null removes the key, and commit writes at once, so later runs read the default
        // "NEW". This happens before the database write, so the stored ID is not offered again
        // whether or not that write succeeds.
        myWalletEditor.putString("Cust_id", null);
        myWalletEditor.commit();

        Log.d(logTag, "[checkUpgrade] my wallet cust ID: " + custId);

        // "NEW" and "NEW2" mean there is no ID to move; the password step is skipped as well.
        if (custId.equals("NEW") || custId.equals("NEW2")) {
            return;
        }

        String password;
        InfoDbAdapter infoDbAdapter = new InfoDbAdapter(appContext);

        try {
            // A null value, the literal text "null" or a whitespace-only string triggers a fresh
            // phone-number lookup.
            if (PHONE_NO == null
                    || (PHONE_NO != null && (PHONE_NO.equals("null") || TextUtils
                    .isEmpty(PHONE_NO.trim())))) {
                getPhoneNumber();
            }

            infoDbAdapter.open();
            InfoBean infoBean = infoDbAdapter.getInfo();
            infoBean.setCustId(custId);
            infoBean.setPhoneNo(PHONE_NO);
            infoDbAdapter.updateInfo(infoBean);

            // CUST_ID changes only after updateInfo returns without throwing.
            CUST_ID = custId;
        } catch (Exception e) {
            Log.e(logTag, "[checkUpgrade] Exception " + e);
        } finally {
            infoDbAdapter.close();
        }

        SharedPreferences passPreference = appContext.getSharedPreferences(
                "Password", Context.MODE_PRIVATE);

        // The password step runs whether or not the info-database update succeeded.
        password = passPreference.getString("Pass", "");
        Log.d(logTag, "[checkUpgrade] password exists: "
                + (password != null && password.length() > 0));

        if (password != null && password.length() > 0) {

            SettingDbAdapter settingDbAdapter = new SettingDbAdapter(appContext);

            try {
                settingDbAdapter.open();
                SettingsBean settingsBean = settingDbAdapter.getSettings();

                // The stored value goes through SimpleCrypto.decrypt with the fixed first argument
                // shown, and the result becomes the settings password. If decrypt or the database
                // throws, the settings row is left as it was.
                settingsBean.setPassword(SimpleCrypto.decrypt("PASS_01",
                        password));
                // Both lock flags are switched on together with the moved password.
                settingsBean.setLockYn("Y");
                settingsBean.setSecurityLockYn("Y");

                settingDbAdapter.updateSettings(settingsBean);
            } catch (Exception e) {
                Log.e(logTag, "[checkUpgrade] Exception " + e);
            } finally {
                settingDbAdapter.close();
            }

        }
    }

    /**
     * Reads the line number and the network operator name into PHONE_NO and OPERATOR_NAME. When
     * Func.isDeviceMarshmallow is true, each is read only if AppPermissionUtil reports all
     * permissions granted; otherwise it becomes null. Otherwise both are read directly.
     */
    public void getPhoneNumber() {
        if (Func.isDeviceMarshmallow() == true) {
            if (AppPermissionUtil.isAllPermissionAvailable(appContext)
                    && telephonyManager.getLine1Number() != null) {
                // replace changes every "+82" in the string to "0"; for example "+821000000000"
                // becomes "01000000000". Numbers without it pass through unchanged.
                PHONE_NO = telephonyManager.getLine1Number().replace("+82",
                        "0");
            } else {
                PHONE_NO = null;
            }
            if (AppPermissionUtil.isAllPermissionAvailable(appContext)
                    && telephonyManager.getNetworkOperatorName() != null) {
                OPERATOR_NAME = telephonyManager.getNetworkOperatorName();
            } else {
                OPERATOR_NAME = null;
            }
        } else {
            // Same conversion as above, with no permission check; a null line number gives null.
            PHONE_NO = (telephonyManager.getLine1Number() != null) ? telephonyManager
                    .getLine1Number().replace("+82", "0") : null;
            OPERATOR_NAME = (telephonyManager.getNetworkOperatorName() != null) ? telephonyManager
                    .getNetworkOperatorName() : null;
        }
        // Logs both values, including null results, so the permission outcome shows up in the log.
        Log.d(logTag, "[getPhoneNumber] Phone No[" + PHONE_NO
                + "], OPERATOR_NAME[" + OPERATOR_NAME + "]");
    }
}
