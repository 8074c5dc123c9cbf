/*
 * Holds shared constants: three integer codes and the string keys that index Define's maps.
 */
package com.ixdedor.mobilecard.hce.common;

public class DefineKey {
    /**
     * The values 100, 101 and 102 are distinct, so a handler receiving one can tell the three
     * apart.
     */
    static public final int REQUEST_CODE_HCE_SETTING = 100;
    static public final int REQUEST_CODE_NFC_SETTING = 101;
    static public final int RESULT_CODE_WEB_ACTIVITY = 102;
    
    /**
     * Each key's value is the same text as its constant name; since Define stores them in
     * HashMaps, two keys sharing a value would overwrite each other.
     */
    static public final String JS_INTERFACE_NAME = "JS_INTERFACE_NAME";
    static public final String API_TYPE = "API_TYPE";
    
    // URL 종류들.... 모듈별로 URL이 다를 수 있기 때문에 define
    static public final String SERVER_URL = "SERVER_URL";
    /**
     * HOME_URL through LOG_URL are filled for KT and SPC only; VP and QPASS hold a few of them,
     * and getData returns null for the rest.
     */
    static public final String HOME_URL = "HOME_URL";
    static public final String CARD_LIST_CHECK_URL = "CARD_LIST_CHECK_URL";
    static public final String GET_REGISTERED_CARDS_URL = "GET_REGISTERED_CARDS_URL";
    static public final String VERIFY_CARD_REGISTERED_URL = "VERIFY_CARD_REGISTERED_URL";
    static public final String REQUEST_CLOSE = "REQUEST_CLOSE";
    static public final String PAY_URL = "PAY_URL";
    static public final String MANAGE_URL = "MANAGE_URL";
    static public final String REGISTER_URL = "REGISTER_URL";
    static public final String CANCEL_URL = "CANCEL_URL";
    static public final String LOG_URL = "LOG_URL";
}
