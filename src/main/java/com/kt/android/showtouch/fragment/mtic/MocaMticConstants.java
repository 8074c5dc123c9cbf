package com.kt.android.showtouch.fragment.mtic;

import android.view.View;

import org.json.JSONArray;

/**
 * 각종 상수값을 저장하는 Class
 * <p/>
 * MocaMticConstants
 */
public class MocaMticConstants {
    /**
     * BarcodeInfo 화면의 Tag로 flag 값으로 사용하기 위해 0~
     */
    public static final int PASSWORD_FRAGMENT_TYPE_NONE = -1; // 초기 값
    /**
     * Real screen types run from 0 to 3, so -1 can never be mistaken for a real screen.
     */
    public static final int PASSWORD_FRAGMENT_TYPE_MTIC = 0; // 현재 MTIC화면
    public static final int PASSWORD_FRAGMENT_TYPE_COMMON = 1; // 공통Password 화면
    public static final int PASSWORD_FRAGMENT_TYPE_SETTING_LOCK = 2; // Barcode화면에서 셋팅을 누른경우
    public static final int PASSWORD_FRAGMENT_TYPE_PICTURE_CARD = 3; // 그림지갑카드 비밀번호 입력 화면

    /**
     * Process-wide mutable state, not a constant. It starts at PASSWORD_FRAGMENT_TYPE_NONE and
     * keeps whatever screen type was last assigned until code resets it.
     */
    public static int PASSWORD_FRAGMENT_TYPE = PASSWORD_FRAGMENT_TYPE_NONE;

    /**
     * These flags start false and stay set across screens until code assigns them again.
     */
    public static boolean MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC = false;

    public static boolean MTIC_BARCODE_PARAM_GS25 = false; //param으로 만들지 말지 여부(grid에서 gs25를 선택했는지 여부)

    public static boolean MTIC_CARD_USE_START_CHECKOUT = false; //카드 이용시작(모카) 버튼 클릭됬는지 여부

    public static boolean MTIC_CARD_USE_REMOVE_PASSWORD = false; //mtic 비밀번호 삭제를 선택했는지 여부

    /*기본 그림지갑 카드임을 구분하기 위한 기본 카드 고객 아이디*/
    public static final String BC_DEFAULT_CARD_NAME = "defalut_card";

    /**
     * 카드의 이름(`Password Input` 화면에서 카니발1 or Blank card 보여주기)
     */
    public static final String BC_BLANK_CARD_NAME = "blank_card";

    /* 주민등록번호 Error */
    public static final String EAC = "주민등록번호 입력 오류입니다.";

    /* 인증번호 Error */
    public static final String EC7 = "승인번호가 일치하지 않습니다.";

    /* 비밀번호 Error */
    public static final String EC8        = "비밀번호 오류입니다.";
    /**
     * This customer centre number also appears in EC1 and EF1, so change all three together.
     */
    public static final String EC9        = "비밀번호 오류횟수 초과입니다. 고객센터(1600-0000)로 문의하십시오.";
    public static final String EC1        = "현재 휴대폰 번호로 이용이 불가능 합니다. 고객센터(1600-0000)로 문의하십시오.";


    public static final String INTENT_KEY_PWD_FRAGMENT_TYPE      = "INTENT_KEY_PWD_FRAGMENT_TYPE";      //현재 어떤 화면에서 호출되어 사용되는 지
    public static final String INTENT_KEY_OLD_PWD                = "INTENT_KEY_OLD_PWD";                //그림지갑(Barcode View)에서 호출된 경우, 기존 비밀번호
    public static final String INTENT_KEY_NEW_PWD                = "INTENT_KEY_NEW_PWD";                //그림지갑(Barcode View)에서 호출된 경우, 입력한 새 비밀번호
    public static final String INTENT_KEY_DUPLICATE_PASSWORD     = "INTENT_KEY_DUPLICATE_PASSWORD";     //mtic 서비스를 이용할 때, mtic 비밀번호와 그림지갑 비밀번호가 일치해야 하므로 그림지갑 비밀번호 전달
    public static final String INTENT_KEY_PWD_ACTIONTYPE         = "INTENT_KEY_PWD_ACTIONTYPE";         //MTIC BARCODE VIEW에서 삭제버튼을 누르는 경우
    public static final String INTENT_KEY_PWD_PARENT_FRAGMENT    = "INTENT_KEY_PWD_PARENT_FRAGMENT";    //어떤 FRAGMENT에서 넘어왔는지 구분
    public static final String INTENT_KEY_PWD_REMOVED            = "INTENT_KEY_PWD_REMOVED";            //비밀번호가 삭제됬는지 여부


    /*
    API 결과값 저장을 위한 변수
     */
    public static String RESULT_CODE = "";
    /**
     * Holds the latest API response only. Each call overwrites these fields, and strings start as
     * "" rather than null.
     */
    public static String RESULT_MSG = "";
    public static String REGISTRATION_YN = "";
    public static String ENCRYPTED_BARCODE = "";
    public static String BALANCE = "";   //잔액 or 즐겨찾기 cid
    public static String VALID_SEC = "";

    public static String DECRYPTED_BARCODE = "";
    /**
     * Defaults to 0 until a response sets it.
     */
    public static int LIST_COUNT;

    /**
     * These arrays are null until a response assigns them, so read them only after a result has
     * arrived.
     */
    public static JSONArray YMD;       //사용날짜
    public static JSONArray PRD_PRICE; //사용금액
    public static JSONArray BRANCH_NM; //가맹점명
    public static JSONArray STATUS;    //결제상태
    public static JSONArray STATUS_NM;    //결제상태명
    public static JSONArray EVENT_GUBN;
    public static JSONArray EVENT_PRICE;
    public static JSONArray PRD_DETAIL;

    public static View AROUND_ROOTVIEW;      //주변상점 RootView
    public static int AROUND_LISTVIEW_CELL_HEIGHT;   //주변상점 리스트 높이

    /**
     * MTIC 카드 사용여부 Preference Key
     */
    public static final String MTIC_YN_KEY = "MTIC_YN_KEY";

    public static final String MITC_APP_SYMBOL_LG = "mup.mobilians.co.kr";
    public static final String MITC_APP_SYMBOL_KT = "mp.k-merce.com";
    public static final String MITC_APP_SYMBOL_SKT = "m2.tworld.co.kr";

    public static final String MTIC_OPERATOR_KEY     = "MTIC_OPERATOR_KEY";      //사업자 프리퍼런스
    public static final String MTIC_PASSWORD_KEY     = "mtic_pwd";               //비밀번호 프리퍼런스
    public static final String MTIC_DEFAULT_PWD      = "0000";

    public static final String MTIC_CARD_ID         = "CID100000001";     //그림지갑 mtic 카드아이디
    public static final String MTIC_CARD_NAME       = "엠틱(휴대폰결제)";       //그림지갑 mtic 카드명
    public static final String MTIC_CARD_BENEFIT    = "모바일 결제";          //그림지갑 mtic 혜택내용


    /**
     * Each key's value is its own name, so no two keys collide.
     */
    public static final String PARAM_PERATOR_SKT = "SKT";
    public static final String PARAM_PERATOR_KTF = "KTF";
    public static final String PARAM_PERATOR_LGT = "LGT";

    /**
     * These equal the Android API levels for Lollipop (21) and Lollipop MR1 (22), for comparison
     * with Build.VERSION.SDK_INT.
     */
    public static final int OS_VERSION_LOLLIPOP = 21;
    public static final int OS_VERSION_LOLLIPOP_MR1 = 22;

    /** ERROR CODES START **/

	/* Mtic Server 에러 */
    public static final String E00 = "정상 처리되었습니다.";
    public static final String E11 = "해당하는 휴대폰 번호가 없습니다. 통신사 구분및 휴대폰 번호를 정확히 입력하십시오.";
    public static final String E12 = "주민번호가 틀립니다. 다시 시도해 주십시오.";
    public static final String E13 = "사용정지된 폰입니다.";
    public static final String E14 = "해지된 휴대폰 번호 입니다.";
    public static final String E15 = "법인명의 휴대폰은 소액결제 사용이 불가합니다.";
    public static final String E97 = "요청자료에 문제가 있습니다. 해당 서비스업체에 문의하십시오.";
    public static final String E98 = "통신사 서버점검 중입니다. 잠시후 다시 사용해 주십시오.";
    public static final String E99 = "사용자가 많아서 서비스가 지연되고 있습니다. 잠시후 다시 사용해 주십시오.";
    public static final String E71 = "등록되지 않은 서비스입니다. 해당 서비스업체에 문의하십시오.";
    public static final String EA2 = "이미 해지된 고객입니다.";
    /**
     * EA3 and EA6 have identical text, and E99 differs only slightly, so the user cannot tell
     * these codes apart from the message.
     */
    public static final String EA3 = "사용자가 많아 서비스가 지연되고 있습니다. 잠시후 다시 사용해 주십시오.";
    public static final String EA4 = "미가입된 고객입니다.";
    public static final String EA6 = "사용자가 많아 서비스가 지연되고 있습니다. 잠시후 다시 사용해 주십시오.";
    public static final String EA7 = "조회된 내용이 없습니다.";
    public static final String EA8 = "재용을 조회하는 중 오류가 발생하였습니다. 잠시후 사용해 주십시오.";
    public static final String E39 = "반복적인 실패시 서비스 이용이 제한됩니다.";


    /* 처리 오류 : GS25*/
    public static final String EEE = "해당 작업에 실패하였습니다.";
    public static final String EF1 = "주민등록번호 기준으로 휴대폰 2개 초과시 가입 불가입니다. 고객센터(1600-0000)로 문의하십시오.";
    public static final String EF2 = "미성년자는 가입할 수 없습니다.";
    public static final String EF3 = "서버접속에 실패했습니다. 다시 시도해 주십시오.";

    /* ERROR CODES END */

}
