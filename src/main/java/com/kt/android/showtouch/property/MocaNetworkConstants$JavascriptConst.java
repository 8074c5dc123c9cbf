package com.kt.android.showtouch.property;

/**
 * Command and page names exchanged with web pages. Every value must match what the pages send
 * exactly, including case, since the names mix snake_case and camelCase. All constants are static,
 * so reading them needs no instance.
 */
public class MocaNetworkConstants$JavascriptConst {

	final MocaNetworkConstants constants;
	
    public MocaNetworkConstants$JavascriptConst(final MocaNetworkConstants constants){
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
	 * Has the same value as JOIN_AGREE_COMPLETE, so both names stand for one command. Using both
	 * as case labels in one switch will not compile.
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
	/**
	 * NEW_AUTH_REG and CMD_AUTH_REG share "NewAuthReg". Likewise NEW_SEND_AUTH_NO and
	 * CMD_NEW_SEND_AUTH_NO share "NewSendAuthNo", and NEW_SEND_AUTH_NO_RE and
	 * CMD_NEW_SEND_AUTH_NO_RE share "NewSendAuthNoRe".
	 */
	public static final String NEW_AUTH_REG = "NewAuthReg";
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
	 * Has the same value as CMD_AUTH_FINISH.
	 */
	public static final String AUTH_FINISH = "authFinish";

	// 보유이용권 팝업페이지
	public static final String URL_MOVE_VIEW_DETAIL = "move_view_detail.php";
	public static final String URL_MOVE_EVENT_DETAIL = "move_event_detail.php";
	public static final String URL_MOVE_NOTICE_DETAIL = "move_notice_detail.php";
	
	/**
	 * MEMB_COM and MEMB_ADD repeat CMD_MEMB_COM and CMD_MEMB_ADD.
	 */
	public static final String MEMB_COM = "memb_com";
	public static final String MEMB_ADD = "memb_add";
	
	/**
	 * Has the same value as CMD_ADDRESS_OK. Likewise CMD_MODIFY_COMPLETE equals
	 * CMD_MEMB_MODIFY_COMPLETE, and CMD_CANCEL_AUTH_ADD equals CMD_AUTH_ADD_CANCEL.
	 */
	public static final String CMD_MODIFY_ADDOK = "addrok";
	public static final String CMD_MODIFY_CANCEL = "memb_modify_cancel";
	public static final String CMD_MODIFY_COMPLETE = "memb_modify_complete";
	public static final String CMD_MODIFY_AGREE_COMPLETE = "membAgrModifyComplete";
	public static final String CMD_MODIFY_AGREE_CANCEL = "membAgrModifyCancel";
	public static final String CMD_IMPROVE_LIST = "improveList";
	public static final String CMD_IMPROVE_ACT = "improveAct";	

	public static final String CMD_COMPLETE_AUTH_ADD = "auth_add_complete";
	public static final String CMD_CANCEL_AUTH_ADD = "auth_add_cancel";
	
	// URL
	public static final String URL_COMPLETE_AGREE = "agree_complete.php";
	/**
	 * The pay agreement names reuse the general agree pages. Changing one constant does not change
	 * its twin.
	 */
	public static final String URL_COMPLETE_MOCAPAY_AGREE = "agree_complete.php";
	public static final String URL_CANCEL_AGREE = "agree_cancel.php";
	public static final String URL_CANCEL_MOCAPAY_AGREE = "agree_cancel.php";
	
	/**
	 * These are bare file names with no directory or host.
	 */
	public static final String URL_SEND_AUTH_NO = "auth_no.php";
	public static final String URL_COMPLETE_AUTH = "auth_complete.php";
	public static final String URL_COMPLETE_AUTH_ADD = "auth_add_complete.php";
	public static final String URL_CANCEL_AUTH_ADD = "auth_add_cancel.php";
	public static final String URL_CANCEL_AUTH = "auth_cancel.php";

	/**
	 * Three agreement lookups name the same page.
	 */
	public static final String URL_GET_COLLECT_AGREE = "get_agree.php";
	public static final String URL_GET_SERVICE_AGREE = "get_agree.php";
	public static final String URL_GET_ADRECEIVE_AGREE = "get_agree.php;";
	public static final String URL_GET_MOCAPAY_AGREE = "get_mocapay_agree.php;";
	
	public static final String URL_COMPLETE_PAY_AGREE = "pay_agree_complete.php";
	public static final String URL_CANCEL_PAY_AGREE = "pay_agree_cancel.php";

	public static final String URL_COMPLETE_PAY_AUTH = "pay_auth_complete.php";
	public static final String URL_CANCEL_PAY_AUTH = "pay_auth_cancel.php";

	public static final String URL_COMPLETE_PAY_ADD = "pay_add_complete.php";
	public static final String URL_CANCEL_PAY_ADD = "pay_add_cancel.php";
	
	public static final String URL_ADDRESSSEARCH_AUTH ="addresssearch_auth.php";
}
