/*
 * Gathers the app's numeric request and result codes, intent extra keys, dialog titles and swipe
 * thresholds as static constants, plus a block of non-final static Strings holding login, location
 * and receipt state. The final ints are compile-time constants, so callers copy their values in.
 * The non-final Strings are one process-wide copy that any code can overwrite at any time. Values
 * repeat across groups, so a code only has meaning within the group it is checked against.
 */
package com.fendaro.ktclip;

public class Constant {

    public static final int SET_LOCATION = 53;
    public static final int POINT_LOGIN = 67;
    public static final int POINT_JOIN = 68;
    public static final int POINT_REVIEW_REFRESH = 69;
    public static final int POINT_REVIEW_WRITE = 70;
    public static final int POINT_REVIEW_VIEW = 71;
    public static final int POINT_REVIEW_MODIFY = 72;
    public static final int POINT_USE = 73;

    public static final int INPUT_ACBOOK = 54;
    public static final int VIEW_PICTURE = 50;

    public static final int VIEW_PICTURE_RE = 51;
    public static final int VIEW_PICTURE_DEL = 52;

    /**
     * These are the picture-source codes (54, 55) and the period codes (56 to 59). DAY is 59 while
     * MONTH is 56, so the period values are not in calendar order and must be compared for
     * equality, not by size.
     */
    public static final int CAMERA = 54;
    public static final int ALBUM = 55;
    public static final int MONTH = 56;
    public static final int QUARTER = 57;
    public static final int YEAR = 58;
    public static final int DAY = 59;

    /**
     * Age-bracket codes run 60 to 66 in ascending order, with ETC as the last value.
     */
    public static final int TEENAGER = 60;
    public static final int TWENTY = 61;
    public static final int THIRTY = 62;
    public static final int FORTY = 63;
    public static final int FIFTY = 64;
    public static final int SIXTY = 65;
    public static final int ETC = 66;

    /** Swipe Min Distnace */
    public static final int SWIPE_MIN_DISTANCE = 120;
    /** Swipe Threshold Velocity */
    public static final int SWIPE_THRESHOLD_VELOCITY = 200;
    public static final int SWIPE_MAX_OFF_PATH = 250;
    public static final String EXTRA_PACKAGE = "extra_package";
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String PREF_NAME = "setting";
    /** 로그인여부판단하는 값 */
    public static final int MEMBER = 1;
    /**
     * NONMEMBER 0 and MEMBER 1 give the login state; CONN_ERROR is the only negative code in this
     * class.
     */
    public static final int NONMEMBER = 0;
    public static final int CONN_ERROR = -2;
    public static final int ERROR = 2;
    public static final int LIST_REFRESH = 9;
    public static final int VIEW_ITEM_PAGE = 10;
    public static final int PICK_FROM_CAMERA = 12;
    public static final int PICK_FROM_ALBUM = 13;
    public static final int IMAGE_CHANGE = 14;
    public static final int IMAGE_DELETE = 15;
    public static final int RECEIVER = 16;
    public static final int MAIN = 17;
    public static final int FINISH = 18;
    /**
     * These are mutable and not constants: each starts empty and is shared by every reader, so a
     * write from one place is seen everywhere.
     */
    public static String RECEIPT_CD = "";
    /**
     * Coordinates are kept as decimal strings and read "0.0" until something assigns them.
     */
    public static String LATITUDE = "0.0";
    public static String LONGITUDE = "0.0";
    public static String UserLoginChk = "";
    public static String UserLoginID = "";
    public static String UserLoginPwd = "";
    public static String UserLoginUserName = "";
    public static String UserEmailAddr = "";
    public static String UserInfoContext = "";
    public static String UserGCMKey = "";
    public static String UserIpAddress = "";

    public static final String ACTION_CATCH_NOTIFICATION = "com.digitalreceipt2.prog.CATCH_NOTIFICATION";
    public static final String ACTION_CATCH_TOAST = "com.digitalreceipt2.prog.CATCH_TOAST";

    // 화면 분류 CODE
    public static final int NativVoidDialogCode 	= 200;
    public static final int NativDataDialogCode     = 300;
    public static final int WebPageVoidDialogCode 	= 400;
    public static final int WebPageDataDialogCode   = 500;
    public static final int ReceiptSendDialogCode   = 600;

    public static final int WebPopupDialogCodeA 	= 700;
    public static final int WebPopupDialogCodeB 	= 701;
    public static final int WebPopupDialog 	        = 702;

    /**
     * Dialog outcomes run 0 to 3; DialogCancle is 0, the same value as NONMEMBER, so compare these
     * only against dialog results.
     */
    public static final int DialogCancle            = 0;
    public static final int DialogResultConfirm     = 1;
    public static final int DialogResultYes         = 2;
    public static final int DialogResultNo          = 3;

    /**
     * Korean dialog titles meaning error, notice and delete.
     */
    public static final String DialogErrorTitle     = "오류";
    public static final String DialogAlertTitle     = "알림";
    public static final String DialogDeleteTitle    = "삭제";

    public static final int ReceiptListViewCode     = 110;

    public static final int ReceiptDetailViewCode     = 111;
    public static final int ReceiptSearchViewCode     = 112;
    public static final int ReceiptSendResult         = 118;

    public static final int ExecWabPageOpenCode     = 851;
    /**
     * This is the only code in the class written in hex.
     */
    public static final int ChkStoragePermissionCode     = 0x102;

}
