/*
 * Gathers constants shared across the NFC manager: preference names and keys, numeric content-type
 * codes, reader kinds, intent action strings, tag type bytes and SQL filter fragments. Fields in
 * an interface are implicitly public, static and final, so the ones below without modifiers are
 * constants as well.
 */
package com.kt.nfc.mgr;

import java.text.SimpleDateFormat;

public interface Const {
	public String LOG_TAG = "ollehtouchNFC";
	
	/**
	 * One formatter is shared by every user of this interface. Its pattern is twelve digits: four
	 * for the year and two each for month, day, hour and minute.
	 */
	public SimpleDateFormat PARSER = new SimpleDateFormat("yyyyMMddHHmm");

	/* properties */
	public final static String PREF_NAME = "ollehtouchNFC";
	/**
	 * Preference keys match by exact string, so changing one stops reads from finding values
	 * already saved under the old key.
	 */
	public final static String PREF_TAG = "SituationTag";
	public final static String PREF_ACT = "TagAct";
	public final static String PREF_DIRECT = "Direct";
	public final static String PREF_NOTI = "NFC_Noti";
	public final static String PREF_PACKAGE = "Package_Log";
	public final static String PREF_KEY_ENABLE_TAGSHARE = "enableTagShare";
	
	/* values */
	public int CONTENT_ERROR = -1;
 	/**
 	 * Content codes are grouped by range: 10 to 12 for links and email, then multiples of ten up
 	 * to 120, hundreds from 200 to 500, and 1001 for p2p. Errors are below zero and unknown is
 	 * zero.
 	 */
 	public int CONTENT_UNKNOWN = 0;
	public int CONTENT_BROWSER = 10;     // http url
    public int CONTENT_URI = 11;         // non-http url
    public int CONTENT_EMAIL = 12;
    public int CONTENT_CALL = 20;
    public int CONTENT_MCODE = 30;
    public int CONTENT_EPC = 40;
    public int CONTENT_EAN = 50;
    public int CONTENT_ISBN = 60;        // 국제표준도책번호
    public int CONTENT_VCARD = 70;       // vcard type
    public int CONTENT_MECARD = 80;      // mecard type
    public int CONTENT_MEMO = 90;        // memo type
    public int CONTENT_COUPON = 110;     // coupon type
    public int CONTENT_COUPON_NO = 111;  // coupon type, but parse is error.
    public int CONTENT_KT = 120;
    public int CONTENT_TAGATTR = 100;    // tag attribute
    public int CONTENT_SMART_POSTER = 200; // smart poster
    public int CONTENT_SITUATION = 300;  // situation
    public int CONTENT_SMS = 400;        // sms
    public int CONTENT_APP = 500;        // app
    
    public int CONTENT_P2P = 1001;		 // p2p
    

    /**
     * Name-card field codes start at 10001, above every other content code, so a field code never
     * equals a content code.
     */
    public int CONTENT_NAMECARD_NAME = 10001;
    public int CONTENT_NAMECARD_TEL = 10002;
    public int CONTENT_NAMECARD_EMAIL = 10003;
    public int CONTENT_NAMECARD_ROLE = 10004;
    public int CONTENT_NAMECARD_ORG = 10005;
    public int CONTENT_NAMECARD_ADDR = 10006;
    public int CONTENT_NAMECARD_MEMO = 10007;
    public int CONTENT_NAMECARD_BIRTHDAY = 10008;
    public int CONTENT_NAMECARD_URL = 10009;
    public int CONTENT_NAMECARD_NICKNAME = 10010;
    	
	String VOA_APP_ID = "YOUR_VOC_APP_ID";
	String VOA_CUSTOMER_URL =  "https://voc.example:442/mobile/fr/web/FR01_List.asp?R_app_id=YOUR_VOC_APP_ID&r_phone_num=XXXXXXX";
    
	String BUILD_NUMBER = "14082601";
	boolean IS_OLLEH_MARKET = true;
	
	int ANDROID_MIN_VER = 10;
	int ANDROID_TARGET_VER = 14;
	
	// setting
	String PREF_TELEPHONE_NAME = "NFCManager";
	String PREF_TELEPHONE_NAME_KEY = "NFCManagerKey";

	// kind definition.
	int KIND_RFID_READ = 10;
	int KIND_RFID_WRITE = 20;
	int KIND_BARCODE_READ = 30;
	int KIND_QRCODE_READ = 40;

	// operation id (deep link)
	String ACTION_ISBN = "com.kt.nfc.ACTION_ISBN";
	String ACTION_URI = "com.kt.nfc.ACTION_URI";
	String ACTION_EPC = "com.kt.nfc.ACTION_EPC";
	String ACTION_EAN = "com.kt.nfc.ACTION_EAN";
	String ACTION_MEMO = "com.kt.nfc.ACTION_MEMO";
	String ACTION_CALL = "com.kt.nfc.ACTION_CALL";		
	String ACTION_BROWSER = "com.kt.nfc.ACTION_BROWSER";		
	String ACTION_MCODE = "com.kt.nfc.ACTION_MCODE";	
	String ACTION_NAMECARD = "com.kt.nfc.ACTION_NAMECARD";	
	String ACTION_COUPON = "com.kt.nfc.ACTION_COUPON";	
	
	// broadcast file type
	public byte TAG_TYPE_UNKNOWN = 0;
	public byte TAG_TYPE_MCODE = 0x01;
	public byte TAG_TYPE_PHONENO = 0x02;
	public byte TAG_TYPE_NAMECARD = 0x03;
	public byte TAG_TYPE_MEMO = 0x04;
	public byte TAG_TYPE_URL = 0x05;
	public byte TAG_TYPE_COUPON = 0x06;

	// broadcast id
	public final static String BT_ACL_DISCONNECTED = "android.bluetooth.device.action.ACL_DISCONNECTED";
	
	/**
	 * 리드로그 저장에 사용되는 파라메터값
	 */
	public final static String DB_INOUT_IN = "where inout = 1";//리더기의 태그로그 식별
	/**
	 * Each value already carries the WHERE keyword, so it stands as a whole clause and cannot
	 * follow another WHERE in the same statement.
	 */
	public final static String DB_INOUT_OUT = "where inout = 2";//리더기의 리드로그 식별
}
