package com.kt.nfc.mgr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.nfc.mgr.mocatree.si.LogItem;
import com.kt.nfc.mgr.mocatree.si.RequestHeader;
import com.kt.nfc.mgr.scan.CryptoService;
import com.rcm.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CloseDialogCancelListener;
import unnamed.FallbackCancelListener;
import unnamed.FinishActivityDialogListener;
import unnamed.NoOpDialogClickListener;

/**
 * Static helpers plus process-wide state. Only the methods that write to the MoCaTreePref
 * preferences persist anything.
 */
public class MocaUtil {

	// 사용 설명
	public static final String PREF_SERVICE_GUIDE_DATE = "serviceGuideDate";
	// HTTP 요청 시간
	public static final String PREF_LAST_VERSION_CHECK_DATE = "lastVersionCheckDate";
	// 라이프 플러스 포인트 적립일 기록
	public static final String PREF_LIFEPLUS_POINT_EARNED_DATE = "lifePlusPointEarnedDate";
	// 테마 포인트 적립일 기록
	public static final String PREF_THEME_POINT_EARNED_DATE = "themePointEarnedDate";
	
	/** MoCaUtil 태그 */
	public static final String LOG_TAG = "MoCa Tree";
	private static final String className = MocaUtil.class.getSimpleName();
	
	/** 포인트 조회 및 쇼핑 인기 TOP 10 연동 URL */
	public static final String POINT_USE_URL = "http://rewards.example/service/index.jsp";
	
	/** 신규 회원 이벤트 연동 URL */
	public static final String NEW_USER_JOIN_EVENT_URL = "http://rewards.example/service/join.event.jsp";
	
	/** oauth 연동 URL (CB) */
	public static final String SERVER_URL_CB = "https://api-cb.example:444";
	
	/** oauth 연동 URL (TB) */
	public static final String SERVER_URL_TB = "https://api-tb.example:444";
	
	/** 알릭스 pref 파일명*/
	public static final String PREF_NAME = "MoCaTreePref";
	
	/** 설치, 삭제 로그를 남기기 위한 Log 요청 객체 데이터 */
	public static final String PREF_APP_INSTALL_LOG = "appInstallLog";
	
	/** 알릭스 pref 파일에 사용할 UUID key 값 */
	public static final String PREF_UUID = "andUUID";
	/** Preferences Server URL Key */
	public static final String PREF_SERVER_URL = "serverUrl";
	public static final String PREF_INFO_AGREE_CHECK = "infoAgreeCheck";
	public static final String PREF_IS_CALLED_INFO = "isCalledInfo";
	public static final String PREF_IS_FIRST_READ = "isFirstRead";
	/** 등록 유저 여부 key 값 */
	public static final String PREF_IS_REGISTERED_USER = "isRegisteredUser";
	
	/** [PUSH] Push 받을 여부 */
	public static final String PREF_IS_ALLOW_PUSH = "isAllowPush";
	
	
	/** 캐쉬 슬라이드 App ID */
	public static final String CASH_SLIDE_APP_ID = "YOUR_CASH_SLIDE_APP_ID";
	
	/** 테스트 및 알릭스 pref 값을 위한 Context change */
	public static Context context;
	
	/** MoCa Tree 로그 남기기 */
	private static List<LogItem> logItems;
	
	/** 솔루션 서버별 접근 메뉴 아이디 */
	public static final String SAM_MOCATREE_LIFE_TAB_MENU_ID = "P01";
	public static final String SAM_MOCATREE_THEME_TAB_MENU_ID = "P02";
	public static final String SAM_MOCATREE_EVENT_TAB_MENU_ID = "P03";
	public static final String SAM_MOCATREE_MYPAGE_TAB_MENU_ID = "P04";
	
	/** 메인 액티비티가 생성되었는지 여부 */
	public static boolean isMainActivityCreated;
	
	/** 공통으로 사용할 다이어로그 버튼 클릭 리스너 */
	public static final DialogInterface.OnClickListener CLOSE_DIALOG_LISTENER = new NoOpDialogClickListener();
	public static final DialogInterface.OnClickListener FINISH_DIALOG_LISTENER = new FinishActivityDialogListener();
	
	
	/** 기기 정보 */
	public static RequestHeader requestHeader;
	
	/** 알릭스 pref 파일에서 등록 유저 여부를 가져온 여부 */
	private static boolean registeredUser = false;
	
	/** 알릭스 pref 파일에서 Server URL 여부를 가져온 결과 값*/
	private static String serverUrl;
	
	
	public static Context getContext(){
		return context;
	}
	
	public static void setContext(Context context){
		MocaUtil.context = context;
	}
	
	public static boolean isMainActivityCreated(){
		return isMainActivityCreated;
	}
	
	public static void setMainActivityCreated(boolean isMainActivityCreated){
		MocaUtil.isMainActivityCreated = isMainActivityCreated;
	}
	
	/**
	 * 등록 유저 여부
	 * @return
	 */
	public static boolean isRegisteredUser() {
		// In-memory flag only. isRegisteredUser(Context) reads the stored preference, and nothing
		// here keeps the two in step.
		return registeredUser;
	}
	
	/**
	 * 등록 유저 여부 저장
	 * @param registeredUser
	 */
	public static void setRegisteredUser(boolean registeredUser) {
		MocaUtil.registeredUser = registeredUser;
	}
	
	/**
	 * Server URL 여부
	 * @return
	 */
	public static String getServerUrl() {
		// In-memory value only. getPrefServerUrl reads the stored one.
		return serverUrl;
	}
	
	/**
	 * Server URL 저장
	 * @param serverUrl
	 */
	public static void setServerUrl(String serverUrl) {
		MocaUtil.serverUrl = serverUrl;
	}
	
	/** MoCa Tree 로그 */
	public static List<LogItem> getLogItems(){
		// Creates the list on first use and returns it directly, so changes by callers affect the
		// shared log.
		if(logItems == null) {
			logItems = new ArrayList<LogItem>();
		}
		return logItems;
	}
	
	public static void addLogItems(LogItem logItem) {
		if(logItems == null){
			logItems = new ArrayList<LogItem>();
		}
		logItems.add(logItem);
	}
	
	public static void clearLogItems(){
		if(logItems != null && logItems.size() > 0){
			logItems.clear();
		}
	}
	
	/**
	 * Unlike getLogItems, this does not create the list.
	 */
	public static int getLogItemsSize(){
		return logItems == null ? 0 : logItems.size();
	}
	
	
	
	
	/**
	 * 로그 수집을 위한 로그 시각을 yyyyMMddHHmmss 형태로 생성
	 * @return String = 20141225123000
	 */
	public static String getCurrentTimeAtLog() {
		// A new formatter is built on every call, so this does not share state across threads.
		String yearMonthAndTimeAtLog =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		return yearMonthAndTimeAtLog;
	}
	
	/**
	 * 설치시 Log Item을 분석하기위한 alixPref 파일에 설치 로그 객체를 저장한다.
	 * @param context
	 * @param logItem
	 */
	public static void setAppInstallLog(Context context, LogItem logItem) {
		if(logItem != null){
			// Stored as JSON under PREF_APP_INSTALL_LOG. A null item leaves any earlier value in
			// place, and commit() blocks until written.
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			String appInstallLogJson = gson.toJson(logItem, LogItem.class);
			SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = alixPref.edit();
			editor.putString(PREF_APP_INSTALL_LOG, appInstallLogJson);
			editor.commit();
		}
	}
	
	/**
	 * 설치시 로그 객체를 alixPref 파일에서 읽어온 후 파일에서 로그 데이터를 삭제한다.
	 * @param context
	 * @return LogItem
	 */
	public static LogItem getAppInstallLog(Context context) {
		// Reads the stored install log, then overwrites it with an empty string. Any exception
		// yields null.
		LogItem logItem = null;
		try{
			SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			String appInstallLogJson = alixPref.getString(PREF_APP_INSTALL_LOG, "");
			if(appInstallLogJson == null || "".equals(appInstallLogJson)){
				logItem = null;
			} else{
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				logItem = gson.fromJson(appInstallLogJson, LogItem.class);
				SharedPreferences.Editor editor = alixPref.edit();
				editor.putString(PREF_APP_INSTALL_LOG, "");
				editor.commit();
			}
		} catch(Exception e){
			
		}
		
		return logItem;
	}
	
	
	/**
	 * input inputstream to copy
	 * output outputstream to copy into
	 * returns count of bytes copied
	 * throws IOException if any error
	 */
	public static int copy(InputStream input, OutputStream output)
			throws IOException {
		// Copies in 4096-byte chunks until end of stream and closes neither stream. Returns -1
		// when more than Integer.MAX_VALUE bytes were copied, even though all of them were
		// written.
		byte[] buffer = new byte[4096];
		long count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}
	
	/** 사용자 정보 */
	public static RequestHeader getRequestHeader() {
		return requestHeader;
	}
	
	/** 사용자 정보 초기화 */
	public static void initRequestHeader(int screenWidth, int screenHeight, String osVersion, String modelName, String secureId, String appVersion){
		// Only the first call takes effect. Later calls keep the existing header and ignore their
		// arguments.
		if(requestHeader == null){
			requestHeader = new RequestHeader();
			requestHeader.setSecureId(secureId);
			requestHeader.setOsType(1);
			requestHeader.setOsVersion(osVersion);
			requestHeader.setModelName(modelName);
			requestHeader.setScreenWidth(screenWidth);
			requestHeader.setScreenHeight(screenHeight);
			requestHeader.setAppVersion(appVersion);
		}
	}
	
	/**
	 * 단말에서 번호 조회
	 */
	public static String getPhoneNumber(Context context){
		String myPhoneNumber = null;
		try{
			TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A null number or a missing service ends in the catch below, so the result is null.
			myPhoneNumber = mgr.getLine1Number();
			//단말이 국제전화번호 형태인 경우 +82를 0으로 변환해준다.
			if(myPhoneNumber.startsWith("+82")){
				// e.g. "+821012345678" becomes "01012345678".
				myPhoneNumber = myPhoneNumber.replace("+82", "0");
			}else if(myPhoneNumber.startsWith("82")){
				// replaceFirst changes only the leading "82", e.g. "821082123456" becomes
				// "01082123456".
				myPhoneNumber = myPhoneNumber.replaceFirst("82", "0");
			}
		} catch(Exception e){
			Log.e(className, "[getPhoneNumber] Exception " + e);
			myPhoneNumber = null;
		}
		return myPhoneNumber;
		
	}
	
	/**
	 * getPhoneNumber fun에서 추출한 전화번호를 SHA256 해시한다.
	 */
	public static String getPhoneNumberToSHA256(String myPhoneNumber){
		CryptoService cs = new CryptoService();
		String encryptedPhoneNumber = null;
		try{
			// The hash bytes are rendered by hexToStr. Any failure returns null.
			encryptedPhoneNumber = MocaUtil.hexToStr(cs.getHash(myPhoneNumber));
		} catch(Exception e){
			
		}
		
		return encryptedPhoneNumber;
		
	}
	
	/**
	 * AES 로 암호화된 사용자 정보를 복호화한다.
	 * @param userInfo
	 * @return
	 */
	public static String getUserInfoFromAES(byte[] userInfo) {
		CryptoService cs = new CryptoService();
		byte[] decryptText = null;
		String str = null;
		try {
			// Any decryption failure returns null instead of throwing.
			decryptText = cs.decrypt(userInfo, null);
		} catch (Exception e) {
			return str;
		}
		// Uses the platform default charset, the same one getBytes() uses in
		// getUserInfoEncryptBytes.
		str = new String(decryptText);
		return str;
	}
	
	public static byte[] getUserInfoEncryptBytes(String input) {
		CryptoService cs = new CryptoService();
		byte[] encryptText = null;
		try {
			// Returns null if encryption fails.
			encryptText = cs.encrypt(input.getBytes(), null);
		} catch (Exception e) {
			
		}
		return encryptText;
	}
	
	/**
	 * byte 배열을 16진수 string 으로 변환
	 * 
	 * @param hexData
	 * @return
	 */
	 public static String hexToStr(byte[] hexData){
		// Converts the whole array. hexData must not be null.
		return hexToStr(hexData, hexData.length);
	}
 
	/**
	 * Converts the first nLength bytes. If nLength falls outside 1..hexData.length, the whole
	 * array is converted.
	 */
	public static String hexToStr(byte[] hexData, int nLength) {
		int i, pos;
		int nTmpLength = nLength;
		INITimezin:
		{
	
			byte idx;
			byte[] bTable =
				{
					(byte)0x30, (byte)0x31, (byte)0x32, (byte)0x33, (byte)0x34, (byte)0x35, (byte)0x36, (byte)0x37,
					(byte)0x38, (byte)0x39, (byte)0x41, (byte)0x42, (byte)0x43, (byte)0x44, (byte)0x45, (byte)0x46
				};
	
			if(0x00 < nTmpLength && nTmpLength <= hexData.length)	nTmpLength = nLength;
			else													nTmpLength = hexData.length;
	
			// Two output characters per input byte, e.g. 32 bytes -> 64 characters.
			byte[] outputByte = new byte[nTmpLength * 2];
			pos = 0;
	
			for(i=0; i<nTmpLength; i++) {
				// The low nibble fills the second slot and the high nibble the first. Masking with
				// 0xF0 before the shift keeps the index in 0..15 even for negative bytes.
				idx = (byte) (hexData[i] & (byte)0x0F); outputByte[pos+1] = bTable[idx];
				idx = (byte) ((hexData[i] & 0xF0) >> 4); outputByte[pos] = bTable[idx];
				pos = pos + 2;
			}
	
			return new String(outputByte);
	
		}
	}
	
	public static int dpToPixel(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, e.g. 3 dp at density 1.5 -> 4.5 + 0.5 -> 5.
		int pixel = (int)(dp * scale + 0.5f);
		return pixel;
	}
	
	/**
	 * 팝업 창을 생성한다.
	 */
	public static AlertDialog alert(final Context context, final String title,
			final String messageText,
			final String buttonText, final DialogInterface.OnClickListener onClick,
			final String cancelButtonText, final DialogInterface.OnClickListener onCancel) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog cannot be dismissed with back or an outside touch, so one of the buttons has
		// to close it.
		builder.setCancelable(false);
		
		if (title != null) {
			builder.setTitle(title);
		}
		if (messageText != null) {
			builder.setMessage(messageText);
		}
		// Up to API level 10 the main button takes the positive slot and the cancel button the
		// negative one. Later versions swap the slots. A null listener falls back to
		// CLOSE_DIALOG_LISTENER.
		if (Build.VERSION.SDK_INT <= 10) {
			if (buttonText != null) {
				builder.setPositiveButton(buttonText, (onClick == null ? CLOSE_DIALOG_LISTENER : onClick));
			}
			if (cancelButtonText != null) {
				builder.setNegativeButton(cancelButtonText, (onCancel == null ? CLOSE_DIALOG_LISTENER : onCancel));
				builder.setOnCancelListener(new CloseDialogCancelListener(onCancel));
			}
		} else {
			if (buttonText != null) {
				builder.setNegativeButton(buttonText, (onClick == null ? CLOSE_DIALOG_LISTENER : onClick));
			}
			if (cancelButtonText != null) {
				builder.setPositiveButton(cancelButtonText, (onCancel == null ? CLOSE_DIALOG_LISTENER : onCancel));
				builder.setOnCancelListener(new FallbackCancelListener(onCancel));
			}
		}
		AlertDialog alert = null;
		try {
			// If show() throws, null is returned, so callers must check the result.
			alert = builder.show();
		} catch (Exception e) {
		}
		return alert;
	}
	
	/**
	 * Wi-Fi 연결 여부
	 * @param context
	 * @return
	 */
	public static boolean isWifi(Context context) {
		boolean isWifi = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A connection that is still being set up counts as connected.
			isWifi = info != null && info.isConnectedOrConnecting();
		}
		return isWifi;
	}
	
	/**
	 * 모바일 네트워크 연결 여부
	 * @param context
	 * @return
	 */
	public static boolean usingMobileNetwork(Context context) {
		boolean isUseMobile = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			isUseMobile = info != null && info.isConnectedOrConnecting();
		}
		return isUseMobile;
	}

	
	
	/**
	 * 로밍 여부
	 * @param context
	 * @return
	 */
	public static boolean isNetworkRoaming(Context context) {
		TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tel.isNetworkRoaming();
	}
	
	/**
	 * 등록 유저 여부 값을 저장한다.
	 * @param context
	 */
	public static void setIsRegisteredUser(Context context, boolean isRegisterdUser){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = alixPref.edit();
		editor.putBoolean(PREF_IS_REGISTERED_USER, isRegisterdUser);
		editor.commit();
	}
	
	/**
	 * 등록 유저 여부 값을 리턴한다.
	 * @param context
	 * @return boolean
	 */
	public static boolean isRegisteredUser(Context context){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Defaults to false when nothing has been stored, as do the other boolean preferences
		// below.
		return alixPref.getBoolean(PREF_IS_REGISTERED_USER, false);
	}
	
	/**
	 * 기기 목록 설정에서 Push 알림 수신을 받을 것인지 보낼 것인지 설정한다.
	 * @param context
	 * @param isAllowPush
	 */
	public static void setIsAllowPush(Context context, boolean isAllowPush){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = alixPref.edit();
		editor.putBoolean(PREF_IS_ALLOW_PUSH, isAllowPush);
		editor.commit();
	}
	
	/**
	 * 기기 목록 설정에서 Push 알림 수산 여부를 리턴한다.
	 * @param context
	 * @return boolean
	 */
	public static boolean isAllowPush(Context context){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return alixPref.getBoolean(PREF_IS_ALLOW_PUSH, false);
	}
	
	/**
	 * 등록 유저 BenefitDetail액티비티에서 정보제공 동의 체크 여부 값을 저장한다.
	 * @param context
	 */
	public static void setInfoAgreeCheck(Context context, boolean isInfoAgreeChecked){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = alixPref.edit();
		editor.putBoolean(PREF_INFO_AGREE_CHECK, isInfoAgreeChecked);
		editor.commit();
	}
	
	/**
	 * 등록 유저 BenefitDetail액티비티에서 정보제공 동의 체크 여부 값을 리턴한다.
	 * @param context
	 * @return boolean
	 */
	public static boolean isInfoAgreeCheck(Context context){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return alixPref.getBoolean(PREF_INFO_AGREE_CHECK, false);
	}
	
	/**
	 * Server URL 값을 저장하기
	 */
	public static void setPrefServerUrl(Context context, String serverUrl){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = alixPref.edit();
		editor.putString(PREF_SERVER_URL, serverUrl);
		editor.commit();
	}
	
	/**
	 * 등록된 Server URL 여부 체크
	 */
	public static String getPrefServerUrl(Context context){
		SharedPreferences alixPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Falls back to SERVER_URL_CB when nothing has been stored.
		String registedServerUrl = alixPref.getString(PREF_SERVER_URL, SERVER_URL_CB);
		return registedServerUrl;
	}
	
	/**
	 * url(?key=value&key1=value1) parsing util.
	 */
	public static Map<String, String> parseParam(String param){
		// Returns null unless param starts with "?". The "?" is dropped, e.g. "?a=1&b"
		// -> {"a"="1", "b"=""}. A later duplicate key overwrites an earlier one, and text after a
		// second "=" is dropped.
		if(param == null || param.startsWith("?") == false){
			return null;
		}
		Map<String, String> output = new HashMap<String, String>();
		String splits[] = param.substring(1).split("\\&");
		String temp[];
		for(int i = 0 ; i < splits.length ; i++){
			temp = splits[i].split("\\=");
			output.put(temp.length > 0 ? temp[0] : null, temp.length > 1 ? temp[1] : "");
		}
		return output;
	}
	
	/**
	 * 이메일 형식 체크하기 
	 * @param email
	 * @return
	 */
	public static boolean isValidEmail(String email){
		try {
			// A null email throws inside matcher and ends up as false.
			if(Patterns.EMAIL_ADDRESS.matcher(email).matches()){
				return true;
			}
		} catch (Exception e) {
			Log.e(className, "[isValidEmail] Exception " + e);
		}
		return false;
	}
	
	
	/**
	 * KT 단말 여부
	 * @param context
	 * @return
	 */
	public static boolean isKtCarrier(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operatorCode = tm.getSimOperator();
			
			// An empty SIM operator code falls back to the network operator name. That is why both
			// the numeric code and the name prefixes are matched below.
			if (operatorCode == null || "".equals(operatorCode)) {
				// 에뮬레이터 또는 wifi시 나타남, 에뮬레이터의 네트워크는 Android 로 설정된다.
				operatorCode = tm.getNetworkOperatorName(); 
			}
			
			if (operatorCode != null) {
				return "45008".equals(operatorCode) || operatorCode.startsWith("KT") || operatorCode.startsWith("olleh");
			}
		} catch (Exception e) {
			Log.e(className, "[isKtCarrier] Exception " + e);
		}
		return false;
	}
	
	/**
	 * 
	 * 텍스트뷰에 들어가야할 글자 크기 구하기
	 * @param width TextView의 Width 값
	 * @param height TextView의 Height 값
	 * @param text 텍스트
	 * @param curTextSize 현재 텍스트 크기
     */
	public static float getViewMaxTextSize(int width, int height, String text, float curTextSize){
		Paint paint = new Paint();

		paint.setTextSize(curTextSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		
		//현재 넣어야할 텍스트의 길이
		float actualBodyFontHeight = Math.abs(fm.top) + Math.abs(fm.descent);
		float actualBodyFontWidth = paint.measureText(text);
		
		// Shrinks one size step at a time until the text fits both width and height, and never
		// returns less than 10. A size that already fits is returned unchanged.
		while(height < actualBodyFontHeight || width < actualBodyFontWidth){
			if (curTextSize <= 10) {
				return 10;
			}
			paint.setTextSize(--curTextSize);
			fm = paint.getFontMetrics();
			actualBodyFontHeight = Math.abs(fm.top) + Math.abs(fm.descent);
			actualBodyFontWidth = paint.measureText(text);
		}
		return curTextSize;
	}
	
	/**
	 * 화면 대각선 길이(인치)를 구한다.
	 * @param activity
	 * @return
	 */
	public static double deviceInch(Activity activity){

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float widthDpi = metrics.xdpi;
		float heightDpi = metrics.ydpi;
		// Uses the physical dpi of each axis, e.g. 1080x1920 at 480 dpi -> 2.25 x 4.0 in -> about
		// 4.59 in diagonal.
		float widthInches = widthPixels / widthDpi;
		float heightInches = heightPixels / heightDpi;
		double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));

		return diagonalInches;
	}
	
	
    /**
     * 10인치 태블릿 여부
     * @param context
     * @return
     */
    public static boolean isTenInch(Context context) { 
    	// Works because the masked SCREENLAYOUT_SIZE values rise with screen size. Only XLARGE
    	// counts here, while isTablet also accepts LARGE.
    	return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE; 
    }
	
    /**
     * 태블릿 여부
     * @param context
     * @return
     */
    public static boolean isTablet(Context context) { 
    	return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE; 
    }	
}
