package com.nortadex.echosdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Base64;
import android.widget.ImageView;

import com.nortadex.echosdk.net.NetworkCheck;
import com.nortadex.echosdk.net.NetworkThread;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ManagerTask;
import unnamed.LocationReportTask;
import unnamed.LocationUpdater;
import unnamed.CellLocationListener;
import unnamed.StateKind;

/**
 * SDK 초기화, 로그 전송, 단말 정보 및 위치 정보를 관리하는 클래스.
 */
public class EchossManager {
	/**
	 * EchossManager 초기화 결과를 받기 위한 interface.
	 */
	public interface OnEchossManagerListener
	{
		/**
		 * 초기화 성공시 호출된다.
		 * 
		 * @param authStatus : 인증 가능 상태
		 * @param initStatus : 초기화 상태
		 */
		void OnInit(String authStatus, String initStatus);
		
		/**
		 * 초기화 중 에러가 발생한 경우 에러코드와 에러메시지를 전달한다.
		 * 
		 * @param errorCode :"A001" : 네트워크 연결이 원활하지 않습니다.<br>
		 *     "A002" : App ID 가 올바르지 않아 SDK를 사용할 수 없습니다.<br>
		 *     "9999" : 초기화 처리 중 예외 발생
		 * @param errorMsg
		 */
		void OnInitError(String errorCode, String errorMsg);
	}

	public enum MAGIC_MODE {
		NO_MAGIC_MODE,
		MAGIC_FINGER_MODE,
		MAGIC_FINGER_WITHOUT_GUIDE_BUTTON_MODE,
		MAGIC_SLIDE_MODE,
	}

	// 접속 서버 구분 (StateKind)
	static int region;
	protected static boolean sdkInitialized = false;
	static String nation = "nationKorea";
	
	private static boolean serviceEnabled = true;
	// 재날인 허용 간격(ms), 터치 포인트 집계 간격(ms)
	static long restampInterval = 2000L;
	static int pointerCountInterval = 20;
	
	private static String sdkVersion     = "050003";
	private static boolean systemDivision = true;
	// SDK 키 타입 (SA, AA, BA)
	private static String   equipType = "SA";
	protected static int    retryLimit = 5;
	protected static int bufferSize = 500;
	
	static boolean allowedPackage = false;
	static String initStatus = "X";
	static String authStatus = "X";
	
	private static boolean debugFlag = false;
	public static String mobileCountryCode = "";
	public static String mobileNetworkCode = "";
	public static String cellId = "";
	public static String locationAreaCode = "";
	public static String networkType = "";
	public static String baseStationId = "";
	public static String baseStationLatitude = "";
	public static String baseStationLongitude = "";
	
	protected static int slotCount  = 5;
	static boolean[] slotEnabled = new boolean[5];
	
	static int recognitionScore = 3;
	static int approvalScore = 5;
	static int logSendScore = 3;
	static int messageScore = 3;
	
	static boolean[] matchingRuleEnabled = new boolean[slotCount];
	public static String serviceCode = "";
	private static String cipherKey = "";
	
	static OnEchossManagerListener listener = null;
	private static boolean autoRetry = false;
	private static long retryIntervalMillis = 0;
	private static boolean errorReported = false;
	private static boolean retryStopped = false;
	private static PhoneStateListener registeredCellListener = null;
		
	/* ** 기타 정보통신 담당 변수들  ** */
    private double latitude;
	private double longitude;
	
	HashMap<String, String> messages = null;
	
	private NetworkThread networkThread = null;
	private String equipNo = "";
	private Location location = null;
	private LocationManager locationManager = null;
	
	/** GPS 위치 업데이트 리스너 */
	private LocationListener locationListener = new LocationUpdater(this);

	protected EchossManager() {
		// 0번 슬롯은 기본 활성
		slotEnabled[0] = true;
	}
	
	protected final String getMessage(String id) {
		if (messages == null) {
			messages = new HashMap<String, String>();
			if (nation.equals("nationJapan")) {
				messages.put("A001", "接続中のネットワークがありません Wi-Fiかモバイルデータを実行してからリトライしてください。");
				messages.put("A002", "App IDが正しくないため SDKはご利用いただけません。初期化を実施し、再度お試しください。");
				messages.put("A003", "支援されていない携帯電話です 利用に不便をお掛けして申し訳ありません。");
				messages.put("S001", "正確な承認のために再入力が必要です 改めて押してください。");
				messages.put("S002", "認証中です。結果を確認した後スタンプをください。");
				messages.put("S003", "ネットワーク状態が不安定です。ネットワーク状態を再確認し再度試してください。");
				messages.put("B001", "SDKが正常に初期化されず、SDK使用できません。");
				messages.put("B002", "支援されていない携帯電話です 利用に不便をお掛けして申し訳ありません。");
				
			} else {
				messages.put("A001", "네트워크 연결이 원활하지 않습니다.\n3G, LTE 또는 Wifi 연결을 확인하세요.");
				messages.put("A002", "App ID 가 올바르지 않아 SDK를 사용할 수 없습니다.\n초기화를 다시 시도해 주시기 바랍니다.");
				messages.put("A003", "echoss Stamp서비스가 지원되지 않는 휴대폰단말입니다.\n이용에 불편을 드려 죄송합니다.");
				messages.put("S001", "정확한 승인을 위해 도장을 1초간 지그시 눌러 다시 찍어주세요.");
				messages.put("S002", "인증 중입니다. 결과를 확인한 후 도장을 찍어주세요.");
				messages.put("S003", "네트워크 연결이 원활하지 않습니다. 네트워크 연결상태를 확인 후 다시 시도해 주세요.");
				messages.put("B001", "SDK가 정상적으로 초기화되지 않아 SDK 사용할 수 없습니다.");
				messages.put("B002", "echoss Stamp서비스가 지원되지 않는 휴대폰단말입니다.\n이용에 불편을 드려 죄송합니다.");
			}
		}
		String message = messages.get(id);
		return message == null ? "" : message;
	}
	
	/** SDK 버전을 반환한다. */
	public static String getSdkVersion() {
		return sdkVersion;
	}
	
	/** 저장된 어플리케이션 컨텍스트를 반환한다. */
	public static Context getAppContext() {
		return appContext;
	}
	
	/** 서비스가 비활성 상태인지 여부 */
	protected static boolean isServiceDisabled() {
		return !serviceEnabled;
	}
	
	/** 테스트 모드 여부 (항상 false) */
	protected static boolean isTestMode() {
		return false;
	}

	/* [##] getter, setter */
	/**
	 * 인덱스 슬롯이 활성되어 있는지 확인한다.
	 * 
	 * @param index : 슬롯 인덱스
	 * @return 슬롯 개수 이상의 인덱스는 false
	 */
	protected static boolean isSlotEnabled(int index) {
		if (index < slotCount) return slotEnabled[index] ;
		return false;
	}

	/** 인식 허용 점수를 반환한다. */
	protected static int getRecognitionScore() {
		return recognitionScore;
	}

	/** 승인 처리 점수를 반환한다. */
	protected static int getApprovalScore() {
		return approvalScore;
	}

	/** 메시지 출력 점수를 반환한다. */
	protected static int getMessageScore() {
		return messageScore;
	}

	/**
	 * @param index : 슬롯 인덱스
	 * @return 해당 슬롯의 매칭규칙 실행 대상 여부
	 */
	protected static boolean isMatchingRuleEnabled(int index) {
		if (index >= slotCount) return false;
		return matchingRuleEnabled[index];
	}

	/** 허용된 패키지인지 여부 */
	protected static boolean isAllowedPackage() { 
		return allowedPackage;
	}
	
	/**
	 * 개발 서버 모드로 초기화한다.
	 * 
	 * @param context : 어플리케이션 컨텍스트
	 * @param appId : 프로젝트 App Id
	 * @param isDebug : 시스템 구분 (true: D, false: R)
	 * @param listener : 초기화 결과를 받을 리스너
	 */
	public static void initEchossLibForDev(Context context, String appId, boolean isDebug, OnEchossManagerListener listener) {
		autoRetry = false;
		initEchossLibWithPackageName(context, appId, 0, isDebug, "SA", null, listener);
	}
	
	/**
	 * 개발 서버 모드로 초기화하며, 네트워크 오류시 지정된 간격으로 재시도한다.
	 * 
	 * @param context : 어플리케이션 컨텍스트
	 * @param appId : 프로젝트 App Id
	 * @param isDebug : 시스템 구분 (true: D, false: R)
	 * @param listener : 초기화 결과를 받을 리스너
	 * @param retryInterval : 재시도 간격(ms)
	 */
	public static void initEchossLibAutoRetryForDev(Context context, String appId, boolean isDebug, OnEchossManagerListener listener, long retryInterval) {
		retryStopped = false;
		autoRetry = true;
		retryIntervalMillis = retryInterval;
		initEchossLibWithPackageName(context, appId, 0, isDebug, "SA", null, listener);
	}
	
	/**
	 * @param context : 어플리케이션 컨텍스트
	 * @param appId : 프로젝트 App Id
	 * @param isDebug : true 이면 개발 서버, false 이면 운영 서버
	 * @param isLoadSDKConf : 시스템 구분 (true: D, false: R)
	 * @param listener : 초기화 결과를 받을 리스너
	 */
	public static void initEchossLib(Context context, String appId, boolean isDebug, boolean isLoadSDKConf, OnEchossManagerListener listener) {
		int region = isDebug ? 1 : 2;
		initEchossLibWithPackageName(context, appId, region, isLoadSDKConf, "SA", null, listener);
	}

	/**
	 * 네트워크 오류시 지정된 간격으로 재시도한다.
	 * 
	 * @param context : 어플리케이션 컨텍스트
	 * @param appId : 프로젝트 App Id
	 * @param isDebug : true 이면 개발 서버, false 이면 운영 서버
	 * @param isLoadSDKConf : 시스템 구분 (true: D, false: R)
	 * @param listener : 초기화 결과를 받을 리스너
	 * @param retryInterval : 재시도 간격(ms)
	 */
	public static void initEchossLibAutoRetry(Context context, String appId, boolean isDebug, boolean isLoadSDKConf, 
	                                            OnEchossManagerListener listener, long retryInterval) {
		retryStopped = false;
		autoRetry = true;
		retryIntervalMillis = retryInterval;
		int region = !isDebug ? 2 : 1;
		initEchossLibWithPackageName(context, appId, region, isLoadSDKConf, "SA", null, listener);
	}
	
	/**
	 * @param context : 어플리케이션 컨텍스트
	 * @param appId : 프로젝트 App Id
	 * @param isDebug : true 이면 개발 서버, false 이면 운영 서버
	 * @param isLoadSDKConf : 시스템 구분 (true: D, false: R)
	 * @param isEncKeyType_AA : 키 타입 (true: AA, false: BA)
	 * @param listener : 초기화 결과를 받을 리스너
	 */
	public static void initEchossLibForDoubleEncKey(Context context, String appId, boolean isDebug, boolean isLoadSDKConf, 
			boolean isEncKeyType_AA, OnEchossManagerListener listener) {
		int region = isDebug ? 1 : 2;
		final String s_encType_A = "AA";
		final String s_encType_B = "BA";
		String _pk_type = isEncKeyType_AA? s_encType_A : s_encType_B;
		initEchossLibWithPackageName(context, appId, region, isLoadSDKConf, _pk_type, null, listener);
	}
	

	/**
	 * SDK 를 초기화한다.
	 * 
	 * @param context : 어플리케이션 컨텍스트
	 * @param appId : 프로젝트 App Id
	 * @param region : 0=테스트 서버, 1=개발 서버, 2=운영 서버
	 * @param isLoadSDKConf : 시스템 구분 (true: D, false: R)
	 * @param _pkType : 키 타입 (null 이면 기존 값 유지)
	 * @param packageName : 사용하지 않음
	 * @param listener : 초기화 결과를 받을 리스너
	 */
	public static void initEchossLibWithPackageName(Context context, String appId, int region, boolean isLoadSDKConf, 
			String _pkType, String packageName, OnEchossManagerListener listener) {
		
		getInstanceWithContext(context);
		/* ** [START] Mobile lac cid  ** */
    	try{
            CellLocation.requestLocationUpdate();
        	TelephonyManager tm =  (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        	CellLocation location  = tm.getCellLocation();
        	// Mobile Country Code, Mobile Network Code
        	String networkOperator = tm.getNetworkOperator();
        	if ( networkOperator != null && !networkOperator.equals("")) {
        		mobileCountryCode = networkOperator.substring(0, 3);
        		mobileNetworkCode = networkOperator.substring(3);
        	}
        	
        	readCellLocation(location);
			
        	if (registeredCellListener == null) {
        		PhoneStateListener cellListener = new CellLocationListener();
        		tm.listen(cellListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        		registeredCellListener = cellListener;
        	}
		} catch(Exception ex) {
			
		}
    	/* ** [END] Mobile lac cid  ** */
		
		// 서명키 해시
		cipherKey = getSignatureHash(context);

		appContext = context;
		
		EchossManager.serviceCode = appId;
		EchossManager.systemDivision = isLoadSDKConf;

		if (_pkType != null) EchossManager.equipType = _pkType;
		
		EchossManager.region = (region == 0) ? 
				StateKind.TEST : ( (region==1) ? StateKind.DEVELOPMENT : StateKind.PRODUCTION);
		EchossManager.listener = listener;
		
		// 네트워크 체크 
		if (!NetworkCheck.isAvailable(appContext)) {
			getInstance().notifyInitError();
			return;
		}
		
		
		ArrayList<NameValuePair> commonParams = new ArrayList<NameValuePair>();
		commonParams.add(new BasicNameValuePair("equipNo", EchossManager.getInstance().getEquipNo()));
		commonParams.add(new BasicNameValuePair("modlNm", Build.MODEL));
		
		ArrayList<NameValuePair> params = EchossManager.getInstance().buildSignedParams(commonParams);
		params.add(new BasicNameValuePair("version", EchossManager.sdkVersion));
		params.add(new BasicNameValuePair("sysGbn", systemDivision ? "D" : "R"));
		params.add(new BasicNameValuePair("equipTyp", equipType));
		params.add(new BasicNameValuePair("svcCd", appId));

		EchossManager.getInstance().checkAndInit();
	}
	
	/**
	 * 저장된 설정으로 초기화 요청을 다시 수행한다.
	 * @param manager
	 */
	public static void requestInit(EchossManager manager) {
		ArrayList<NameValuePair> commonParams = new ArrayList<NameValuePair>();
		commonParams.add(new BasicNameValuePair("equipNo", manager.getEquipNo()));
		commonParams.add(new BasicNameValuePair("modlNm", Build.MODEL));
		
		ArrayList<NameValuePair> params = manager.buildSignedParams(commonParams);
		params.add(new BasicNameValuePair("version", sdkVersion));
		params.add(new BasicNameValuePair("sysGbn", systemDivision ? "D" : "R"));
		params.add(new BasicNameValuePair("equipTyp", equipType));
		params.add(new BasicNameValuePair("svcCd", serviceCode));

		EchossManager.getInstance().checkAndInit();
	}
	
	final void notifyInitError() {
		
		String errorCode = "A001";
		String errorMsg = EchossManager.getInstance().getMessage(errorCode);
		
		if (autoRetry) {
			if (!errorReported) {
				EchossManager.listener.OnInitError(errorCode, errorMsg);
				errorReported = true;
			}
			if (!retryStopped) {
				Handler handler = new Handler();
				handler.postDelayed(new ManagerTask(this), retryIntervalMillis);
			}
		}
		else {
			EchossManager.listener.OnInitError(errorCode, errorMsg);
		}
	}
	
	public static void stopEchossLibAutoRetry() {
		retryStopped = true;
	}
	
	/**
	 * 어플리케이션 서명키 Hash
	 * @param context
	 * @return
	 */
	private static String getSignatureHash(Context context) {

		try {
			PackageInfo info = context.getPackageManager()
			        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			
			for (Signature signature : info.signatures) {                     
				MessageDigest md = null;
				try {
					md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					byte[] digest = md.digest();

					String toRet = Base64.encodeToString(digest, Base64.DEFAULT);
					
					return toRet;
	            } catch (NoSuchAlgorithmException e) {
	                e.printStackTrace();
	            }
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    
		return "";
	}
	
	public static Context getStoredContext() {
		return appContext;
	}
	
	static Context appContext = null;
	private static EchossManager instance = null;
	
	protected static EchossManager getInstance() {
		if (instance == null) {
			synchronized (EchossManager.class) {
				instance = new EchossManager();
			}
		}
		return instance;
	}
		
	public static EchossManager getInstanceWithContext(Context context) {
		appContext = context;
		if (instance == null) {
			synchronized (EchossManager.class) {
				instance = new EchossManager();
			}
		}
		return instance;
	}

	
	public static void setLoc(Location location) {
		EchossManager emm = EchossManager.getInstance();
		emm.location = location;
		if (emm.location != null) {
			emm.latitude = emm.location.getLatitude();
			emm.longitude = emm.location.getLongitude();
		}
	}

	/**
	 * 시도 횟수가 로그 전송 점수 이상이면 로그 전송 작업을 실행한다.
	 * 
	 * @param c : 컨텍스트
	 * @param stampAttempt : 시도 횟수
	 * @param isMagicFingerActivated : 매직핑거 실행 여부
	 * @param stampRecogCode : 인식 코드
	 */
	protected final void reportAttemptLimit(Context c, int stampAttempt, boolean isMagicFingerActivated, String stampRecogCode) {
		
		if( stampAttempt >= logSendScore) {
			String timeStamp = DateFormatUtils.format(System.currentTimeMillis(), "yyyyMMddHHmmss");
			EchossLog.d("LOG -- max Count : " + String.valueOf(stampAttempt) 
	    					+ " Magic Finger : " + String.valueOf(isMagicFingerActivated)
	    					+ " code : " + stampRecogCode);
			
			try {
				Runnable logRunnable = new LocationReportTask(this, stampRecogCode, stampAttempt, isMagicFingerActivated, timeStamp, c);
				Thread logExcuteThread = new Thread(logRunnable);
				logExcuteThread.run();

			} catch(Exception ex) {
				
			}
		}
	}
	
    /******************************************************************
     * EchossManager Helper Methods
     *****************************************************************/
    
	/**
	 * 네트워크가 연결되어 있으면 로그 서버 주소 뒤에 url 을 붙여 params 를 전송한다.
	 * 
	 * @param c : 컨텍스트
	 * @param url : 로그 서버 주소 뒤에 붙일 경로
	 * @param params : 전송할 파라미터
	 */
	public final void sendLog(Context c, String url, ArrayList<NameValuePair> params) {
		if (!NetworkCheck.isAvailable(c)) {
			return;
		}
		
		EchossManager$LogHandler mHandler = new EchossManager$LogHandler(this);
		mHandler._url = url;
		
		String baseUrl = "";
		if (nation=="nationJapan") {
			if (region==StateKind.TEST) 
				baseUrl = "";
			else if (region==StateKind.DEVELOPMENT) 
				baseUrl = "http://203.0.113.20:15300";
			else if (region==StateKind.PRODUCTION) 
				baseUrl = "http://jp-auth.example/log";
		}
		else if (nation=="nationChina") {
			if (region==StateKind.TEST) 
				baseUrl = "";
			else if (region==StateKind.DEVELOPMENT) 
				baseUrl = "http://203.0.113.30:12300";
			else if (region==StateKind.PRODUCTION) 
				baseUrl = "";
		}
		else {
			if (region==StateKind.TEST) baseUrl = "http://203.0.113.10:12300";
			else if (region==StateKind.DEVELOPMENT) baseUrl = "https://kr-log-dev.example";
			else if (region==StateKind.PRODUCTION) baseUrl = "https://kr-log.example";
		}
		
		networkThread = new NetworkThread( baseUrl + url, params, mHandler);
		networkThread.start();

	}

	
	/**
	 * equipNo 값을 sharedPreference 에 저장하고 존재 여부에 따라 return 하는 함수
	 * @return
	 */
	public final String getEquipNo() {	
		SharedPreferences idPrefferences;
		SharedPreferences.Editor editor;
		idPrefferences = appContext.getSharedPreferences("echossPreferences", Context.MODE_PRIVATE);
		equipNo = idPrefferences.getString("echossEquipNo", "");

		/*    		
    	1 저장된 값 조회하여 equipNo 가 있으면 바로 return
    	2 전화기로 얻어오기 시도
    	3 없는 경우 AndroidID
    	4 없는 경우 UUID
    	5 저장된 값 저장 
    		*/
		if (equipNo.equals("")) {
			PackageManager pm = appContext.getPackageManager();
		    int isAllowedPermission = pm.checkPermission( Manifest.permission.READ_PHONE_STATE, appContext.getPackageName());
		    if (isAllowedPermission == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager telManager = (TelephonyManager) appContext.getSystemService(Activity.TELEPHONY_SERVICE);
				if (telManager != null && telManager.getDeviceId() != null) {
					equipNo = telManager.getDeviceId().trim();
				}
		    }
			EchossLog.d("EQUIP NO - TelephonyManager : " + equipNo);
			
			// android id 얻기
			if (equipNo.equals("")) {
		    	equipNo = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			EchossLog.d("EQUIP NO - Android ID : " + equipNo);
			
			// 잘못된 Android ID 이거나 값이 없는 경우 UUID 사용
			if ("9774d56d682e549c".equals(equipNo) || "".equals(equipNo) ) {
				equipNo = UUID.randomUUID().toString();
			}
			
			EchossLog.d("EQUIP NO - randomUUID : " + equipNo);
			
			editor = idPrefferences.edit();
			editor.putString("echossEquipNo", equipNo);
			editor.apply();
		}
		
		return equipNo;
	}
	
	/**
	 * Location 기반의 위도 반환함수
	 * @return
	 */
	public final double getLatitude() {
		
		return latitude;
	}

	/**
	 * Location 기반의 경도 반환함수
	 * @return
	 */
	public final double getLongitude() {
		
		return longitude;
	}
		
	/**
	 * POST 전송용 파라미터 생성
	 * @param params 전송할 데이터
	 * @return
	 */
	protected final ArrayList<NameValuePair> buildSignedParams(ArrayList<NameValuePair> params) {
		String unsignedP = "";
		for (int i = 0; i < params.size(); i++) {
			if (i == 0) {
				unsignedP += (params.get(i).getName() + "=" + params.get(i).getValue());
			} else {
				unsignedP += ("&" + params.get(i).getName() + "=" + params.get(i).getValue());
			}
		}
		
        final String deviceUid = getEquipNo();
		final String version = EchossManager.sdkVersion;
		
		String enTime = String.valueOf(System.currentTimeMillis());
		// 2. 키 생성
		byte[] key = SecureUtil.getMessageDigest().digest((enTime + deviceUid).getBytes());
		// 4. 해시2 생성 (전문해시)
		byte[] signB = SecureUtil.getMessageDigest().digest(key);
		MessageDigest signMd = SecureUtil.getMessageDigest();
		signMd.update(signB);
		signMd.digest(version.getBytes());
		
		// 3. 암호화 전문 생성
		String signedP = "";
		try {
			signedP = AES.encrypt(enTime + unsignedP, cipherKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 5. 전자서명 생성
		MessageDigest md = SecureUtil.getMessageDigest();
		md.update(enTime.getBytes());
		md.update(unsignedP.getBytes());
		md.update(key);
		byte[] cipher = md.digest(version.getBytes());
		
		// 6. Hex 정보 
		String s = SecureUtil.toHexString(key);
		String c = SecureUtil.toHexString(cipher);
		
		ArrayList<NameValuePair> eParams = new ArrayList<NameValuePair>();
		eParams.add(new BasicNameValuePair("version", version));
		eParams.add(new BasicNameValuePair("s", s));
		eParams.add(new BasicNameValuePair("p", signedP));
		eParams.add(new BasicNameValuePair("c", c));
		
		return eParams;
	}
	
	private void checkAndInit() {
		try {
			
			String packageName = appContext.getPackageName();
	        
			if ("com.kt.android.showtouch".equals(packageName)
					|| "com.kt.MOCA".equals(packageName)
					|| "kr.co.show.ollehmywallet".equals(packageName)
					|| "com.kth.mocaclip".equals(packageName)
			) {
				allowedPackage = true;
			}
			
			if (!allowedPackage) {
				if (EchossManager.listener != null) {
					EchossManager.listener.OnInitError("A002", getMessage("A002"));
				}
				return;
			}
		
			EchossManager.initStatus = "N";
			EchossManager.authStatus = "N";
			
			for (int i = 0; i < slotCount; i++) {
				EchossManager.slotEnabled[i] = (("2").indexOf(String.valueOf(i))>=0);
			}
			
			
			EchossManager.recognitionScore = 3;
			EchossManager.approvalScore = 5;
			EchossManager.logSendScore = 3;
			EchossManager.messageScore = 3;
			
			// messages
			if (EchossManager.getInstance().messages==null) EchossManager.getInstance().messages = new HashMap<String, String>();
			EchossManager.getInstance().messages.put("S001", "스마트폰을 손에 쥐고 도장을 1초간 지그시 눌러주세요.");
			
			// matchingRuleEnabled
			for (int i = 0; i < EchossManager.getInstance().matchingRuleEnabled.length; i++) EchossManager.getInstance().matchingRuleEnabled[i] = false;
			String is_matching_rule_enabled = "3,4";
			if ( is_matching_rule_enabled != null ) {
				String[] _valueTemp = is_matching_rule_enabled.split(",");
				for (int _index = 0; _index < _valueTemp.length ; _index++) {
					int slotIdTmp = Integer.valueOf(_valueTemp[_index]);
					if (slotIdTmp <= EchossManager.getInstance().slotCount) {
						EchossManager.getInstance().matchingRuleEnabled[slotIdTmp] = true;
					}
				}
			} 
			
			
			if ( EchossManager.getInstance().authStatus == null || EchossManager.getInstance().authStatus.equals("M") ) {
				// 별도 처리 없음
			} else if ( EchossManager.getInstance().authStatus.equals("O") ) {
				// 별도 처리 없음
			} 

			EchossLog.d("터치 인식 허용 점수 : " + EchossManager.getInstance().recognitionScore + "점 이상\n"
					+ "승인처리 점수 : " + EchossManager.getInstance().approvalScore + "점 이상\n" 
					+ "로그 전송 점수 : " + EchossManager.getInstance().logSendScore + "점 이상\n" 
					+ "메시지 점수 : " + EchossManager.getInstance().messageScore + "점 이상\n" 
					+ "매직핑거 실행 점수들 : " + "3,4" + "\n" 
					+ "전송메시지 : " + EchossManager.getInstance().getMessage("S001")
					);
			
			if (EchossManager.listener!=null)
				EchossManager.listener.OnInit(EchossManager.getInstance().authStatus, EchossManager.getInstance().initStatus);
			
			
		} catch (Exception ex) {
			ex.printStackTrace();
			EchossManager.listener.OnInitError("9999", ex.getMessage());
		}
	}
	
	/**************************************************************************************************************************/
	// GPS Start & End
	/**************************************************************************************************************************/
	/**
	 * GPS 업데이트 리스너 시작함수
	 * @param context
	 */
	public static void startUpdateLocation(Context context) {
		EchossManager em = EchossManager.getInstance();
		
		if (em.locationManager == null) {
			em.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
	    
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		
		String provider = em.locationManager.getBestProvider(criteria, true);
		if (provider != null) {
			em.locationManager.requestLocationUpdates(provider, 1000, 50, em.locationListener, null);
		}
	}
	
	/**
	 * GPS 업데이트 리스너 종료함수
	 */
	public static void endUpdateLocation() {
		EchossManager em = EchossManager.getInstance();
		if (em.locationManager != null) em.locationManager.removeUpdates(em.locationListener);
	}
	
	/**
	 * 기지국 위치 정보를 저장한다.
	 * @param location
	 */
	public static void readCellLocation(CellLocation location) {
		try {
			try {
				GsmCellLocation gsmLocation = (GsmCellLocation) location;
				System.out.println(gsmLocation.getCid());

				cellId = String.valueOf(gsmLocation.getCid());
				locationAreaCode = String.valueOf(gsmLocation.getLac());
				networkType = "GSM";

			} catch (ClassCastException e) 
			{
				CdmaCellLocation cdmaLocation = (CdmaCellLocation) location;

				int networkId = cdmaLocation.getNetworkId();
				int systemId = cdmaLocation.getSystemId();

				baseStationId = String.valueOf(cdmaLocation.getBaseStationId());
				baseStationLatitude = String.valueOf(cdmaLocation.getBaseStationLatitude());
				baseStationLongitude = String.valueOf(cdmaLocation.getBaseStationLongitude());
				
				networkType = "CDMA";
			}
		} catch (Exception ex) {
			
		}

	}

	/**************************************************************************************************************************/
	
	private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	
	protected final Bitmap loadBitmap(String name) {
		Bitmap bitmap = bitmapCache.get(name);
		if (bitmap == null) {
			
			InputStream is = EchossManager.class.getClassLoader().getResourceAsStream(name);
			if (is != null) {
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				bitmapCache.put(name, bitmap);
			}
		}
		
		return bitmap;
	}
	
	protected static void loadImage(String packageName, ImageView imageView, String imageName) {
		if (imageView == null || imageName == null) {
			return ;
		}
		
		Bitmap bitmap = EchossManager.getInstance().loadBitmap(imageName);
		
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			EchossLog.d("Image Load From EchossManager : " + imageName);
		}
		else {
			int imageResourceId = 0;
			try {
				Class<?> classes = Class.forName(packageName + ".R");
				Class<?>[] classArray = classes.getClasses();
				Class<?> theClass = null;
			
				for (int i = 0; i < classArray.length; i++) {
					String className = classArray[i].getName();
					String[] nameArray = className.split("\\$");
					String innerClassName = nameArray[1];
					if (innerClassName.equals("drawable")) {
						theClass = classArray[i];
						break;
					}
				}
			
				if (theClass != null) {
					imageResourceId = theClass.getField(imageName).getInt(theClass);
				}
			}
			catch (ClassNotFoundException e) {}
			catch (IllegalArgumentException e) {}
			catch (SecurityException e) {}
			catch (IllegalAccessException e) {}
			catch (NoSuchFieldException e) {}
			
			if (imageResourceId > 0) {
				Resources res = appContext.getResources();
				bitmap = BitmapFactory.decodeResource(res, imageResourceId);
				imageView.setImageBitmap(bitmap);
				EchossManager em = EchossManager.getInstance();
				if (bitmap != null && imageName != null) {
					em.bitmapCache.put(imageName, bitmap);
				}
				
				EchossLog.d("Image Load From Resource : " + imageResourceId);
			}
			else {
				imageName = "default_" + imageName + ".png";
				imageView.setImageBitmap(EchossManager.getInstance().loadBitmap(imageName));
			}
			
		}
	}
	
	public static void handleEchossUrlScheme(Activity activity) {
		String data = activity.getIntent().getData().toString();
		EchossLog.d("Paramter From Browser : " + data);
		
		String param = data.substring("echoss://getid".length() + 1);
		
		if (param.charAt(param.length() - 1) == '=') {
			param = param.substring(0, param.length() -1)
				.replaceAll("%26", "&")
				.replaceAll("%2F", "/")
				.replaceAll("%3A", ":")
				.replaceAll("%3F", "?")
				.replaceAll("%3D", "=");
		}
		
		String[] bundleIdWithUrl = param.split("//");
		
		if (bundleIdWithUrl.length >= 2) {
			String echossUid = EchossManager.getInstanceWithContext(activity).getEquipNo();
			String returnUrl = new StringBuilder("http://")
				.append(bundleIdWithUrl[1])
				.append("?echossUid=")
				.append(echossUid)
				.toString();
			
			EchossLog.d("Return Url : " + returnUrl);
			
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl));
				intent.setPackage(bundleIdWithUrl[0]);
				activity.startActivity(intent);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		activity.finish();
	}
	
	private static AssetFileDescriptor stampSound = null;
	
	public static void setStampSound(AssetFileDescriptor soundUri) {
		stampSound = soundUri;
	}
	
	protected static AssetFileDescriptor getStampSound() {
		return stampSound;
	}
}
