/*
 * Static entry points that an app calls to drive the beacon SDK. Consent, event, GPS-check, push
 * and timeout settings are stored through InfoPreference and Preference, and GIGAServiceMonitor is
 * started or stopped only when a stored token, the first-service flag and the relevant setting all
 * agree. GIGABeacon_Init makes a blocking OAuth token request and saves the returned token along
 * with the client and consent data. It then optionally registers a GCM id and reports its outcome
 * as "returnCode"/"returnDesc" in a map that the caller supplies. GIGABeacon_API dispatches
 * key-based commands and reports results in the same way. Most other calls hand off directly to
 * NotificationUtils, GIGAInitProcess, ServerRequester or GcmPushHandler.
 */
package com.kt.beacon.beaconsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import com.kt.beacon.GIGAServiceMonitor;
import com.kt.beacon.auth.GpsLocator;
import com.kt.beacon.data.DataListBeacon;
import com.kt.beacon.gcm.GcmPushHandler;
import com.kt.beacon.network.data.BeaconSettings;
import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.network.data.PlainResponse;
import com.kt.beacon.network.parser.GcmRegistrationParser;
import com.kt.beacon.network.parser.TokenLogParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.service.GIGABeaconService;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.BeaconAlarmManager;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.NotificationUtils;
import com.kt.beacon.utils.ServerRequester;
import com.kt.beacon.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;

/**
 * Every member except clearBeaconData is static, so clearBeaconData is the only one that needs an
 * instance.
 */
public class GigaBeaconSDK {

	/**
	 * Only stores the flag; it does not start, stop or restart monitoring.
	 */
	public static void GIGABeacon_SetIsSortEnter(Context context , boolean isSortEnter) {
		InfoPreference.setIsSortEnter(context, isSortEnter);
	}

	public static void GIGABeacon_SetIsEventLeave(Context context , boolean isLeave) {
		InfoPreference.setIsEventLeave(context, isLeave);
	}

	/**
	 * Relaxes the StrictMode thread policy with permitAll, because GIGABeacon_Init and
	 * registerGcmId run blocking HTTP on whatever thread calls them. On the main thread, Android
	 * would otherwise reject that network access.
	 */
	public static void init() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}

	/**
	 * Always returns true, whatever clickBroadcast does.
	 */
	public static boolean GIGABeacon_ClickBroadCast(Context context , DataDevice item){
		NotificationUtils.getInstance().clickBroadcast(context, item);
		return true;
	}

	public static PendingIntent GIGABeacon_GetNotiPendingIntent(Context context, DataDevice item, int requestCode) {
		return NotificationUtils.getInstance().getNotiPendingIntent(context, item , requestCode);
	}

	// 모니터링을 시작 또는 중지 시요청

	private static void startOrStopEventMonitoring(Context context) {
		// Nothing happens unless a token is stored and the first-service flag is set, so toggling
		// events before init never starts the service. The isRunning checks keep a running service
		// from being started twice, or a stopped one from being stopped again.
		if(InfoPreference.isTokenCheck(context) && InfoPreference.getServiceFirstGo(context)) {
			if(InfoPreference.isEvent(context)) {
				if(!GIGABeaconService.isRunning) {
					GIGAServiceMonitor.startMonitoring(context);
				}
			} else {
				if(GIGABeaconService.isRunning) {
					GIGAServiceMonitor.stopMonitoring(context);
				}
			}
		}
	}

	/**
	 * Same gating as startOrStopEventMonitoring, but keyed on the combined consent check rather
	 * than the event flag.
	 */
	private static void syncMonitoringWithAgree(Context context) {
		if(InfoPreference.isTokenCheck(context) && InfoPreference.getServiceFirstGo(context)) {
			if(InfoPreference.isAgree(context)) {
				if(!GIGABeaconService.isRunning) {
					GIGAServiceMonitor.startMonitoring(context);
				}
			} else {
				if(GIGABeaconService.isRunning) {
					GIGAServiceMonitor.stopMonitoring(context);
				}
			}
		}
	}

	//info , posit 동의 설정
	public static void GIGABeacon_SetInfoAgree(Context context, String agree){
		// The preference is written before syncMonitoringWithAgree runs so that isAgree sees the
		// new value. The server is only told when a token exists, because before init there is no
		// session to update.
		InfoPreference.setInfoAgree(context, agree);

		if(GIGABeacon_HasToken(context)) {
			NotificationUtils.getInstance().updateInfoAgree(context, agree);
		}

		syncMonitoringWithAgree(context);
	}
	public static void GIGABeacon_SetPositAgree(Context context, String agree){
		// Same sequence as GIGABeacon_SetInfoAgree: store locally, push to the server if a token
		// exists, then resync monitoring.
		InfoPreference.setPositAgree(context, agree);

		if(GIGABeacon_HasToken(context)) {
			NotificationUtils.getInstance().updatePositAgree(context, agree);
		}

		syncMonitoringWithAgree(context);
	}

	public static boolean GIGABeacon_HasToken(Context context){
		return InfoPreference.isTokenCheck(context);
	}

	//info , posit 동의 체크
	public static boolean GIGABeacon_IsAgree(Context context){
		return InfoPreference.isAgree(context);
	}

	public static String GIGABeacon_GetInfoAgree(Context context){
		return InfoPreference.getInfoAgree(context);
	}

	public static String GIGABeacon_GetPositAgree(Context context){
		return InfoPreference.getPositAgree(context);
	}

	public static void GIGABeacon_SetGpsAutoCheck(Context context, Boolean isEnable) {
		// isEnable is a boxed Boolean, so passing null throws a NullPointerException during
		// unboxing.
		String val = (isEnable) ? "On" : "Off";
		LogBeacon.i("GPS is enable!" + isEnable);

		InfoPreference.setIsGpsAutoCheck(context, val);  //SDK에 셋팅함
		// Marks the setting as owned by the SDK caller: it clears the from-server flag and sets
		// the from-SDK flag to "On".
		InfoPreference.setIsGpsAutoCheckFromServer(context, false); //Server에서 받아서 셋팅했다는 flag 제거
		Preference.setSettings_auto_ble_enable_from_sdk(context,"On");
		// The GPS catch alarm is only touched while scanning and events are both on and the
		// service is running; otherwise only the stored values change.
		if (InfoPreference.isUseScanningAndISEvent(context) && GIGABeaconService.isRunning) {
			if (isEnable)
				GIGAServiceMonitor.registerGpsCatchAlarm(context);
			else {
				GIGAServiceMonitor.cancelGpsCatchAlarm(context);
			}
		}
	}

	/**
	 * isEnable only sets the from-server flag; the stored on/off value is copied from
	 * Preference.getSettings_auto_ble_enable, and the from-SDK flag is set to "Off".
	 */
	public static void GIGABeacon_SetGpsAutoCheckFromServer(Context context, Boolean isEnable) {

		InfoPreference.setIsGpsAutoCheckFromServer(context, isEnable); //server 정보임. 서버에서 받았다는 플래그
		InfoPreference.setIsGpsAutoCheck(context, Preference.getSettings_auto_ble_enable(context));  //server에서 받은 setting값을 sdk 설정에 저장
		Preference.setSettings_auto_ble_enable_from_sdk(context,"Off");


		if (InfoPreference.isUseScanningAndISEvent(context) && GIGABeaconService.isRunning) {
			// The branch follows the server-provided value, not isEnable. For example, isEnable
			// true with a stored "Off" cancels the alarm.
			if ("On".equals(Preference.getSettings_auto_ble_enable(context)))
				GIGAServiceMonitor.registerGpsCatchAlarm(context);
			else {
				GIGAServiceMonitor.cancelGpsCatchAlarm(context);
			}
		}
	}

	public static boolean GIGABeacon_GetGpsAutoCheck(Context context){
		// Only the exact string "On" counts as enabled; null, "Off" or any other value yields
		// false.
		return "On".equals(InfoPreference.getIsGpsAutoCheck(context));
	}

	// 초기화 호출 단계 인터페이스
	public static void GIGABeacon_Init(Context Cx, String client_id, String client_secret, String registration_id,
			String secret_key, String agreeInfo, String agreePosit, HashMap<String, String> resultMap){

		// The network-error defaults survive only when BLE is supported and there is no
		// connection, since every other path overwrites them.
		String result_code = "9", result_desc = "네트워크 연결 상태를 확인해 주십시오.";

		String beaconSettingsVersion = "";
		String uuidListVersion = "";

		boolean isNet = Utils.getInstance().isNetworkConnected(Cx);

		// The BLE checks run before the network check. API levels below 18 and devices without the
		// BLE feature both report "31".
		if(Build.VERSION.SDK_INT < 18) {
			result_code = "31";
			result_desc = "BLE 미지원 단말입니다.";
		} else if (!Utils.getInstance().hasBleFeature(Cx)) {//BLE 미지원 단말이면
			result_code = "31";
			result_desc = "BLE 미지원 단말입니다.";
		} else {

			if (isNet) {

				// This early return writes "1" but skips the post-success steps at the end: no
				// settings version checks, no consent push, and the passed parameters are not
				// re-stored.
				if (InfoPreference.isTokenCheck(Cx)) {//이미 등록된 단말이면
					result_code = "1";
					result_desc = "성공";
					LogBeacon.d("유효 토큰");
					resultMap.put("returnCode", result_code);
					resultMap.put("returnDesc", result_desc);
					return;
				}
				Preference.setSettings_auto_ble_enable_from_sdk(Cx,"Off");

				ArrayList<String> list = new ArrayList<String>();
				list.add(client_id);
				list.add(client_secret);
				list.add(secret_key);
				list.add(agreeInfo);
				list.add(agreePosit);

				// registration_id is not in the required list, so it may be empty or null at this
				// point.
				if(SdkHelper.hasRequiredParams(list)) {

					try {
						String deviceID = Utils.getInstance().getDeviceId(Cx);
						// The device id is saved before the request, so it stays stored even when
						// the token request fails.
						InfoPreference.setDeviceID(Cx, deviceID);
						HttpClient client = SdkHelper.createHttpClient();
						HttpPost post = new HttpPost("https://api.service.example/oauth/token");
						HttpParams params = client.getParams();
						// Both the connect and read timeouts come from the value set by
						// GIGABeacon_setNetworkTimeout.
						HttpConnectionParams.setConnectionTimeout(params, InfoPreference.getNetworkTimeout(Cx));
						HttpConnectionParams.setSoTimeout(params, InfoPreference.getNetworkTimeout(Cx));

						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

						nameValuePairs.add(new BasicNameValuePair("device_id", deviceID));
						nameValuePairs.add(new BasicNameValuePair("registration_id", registration_id));
						nameValuePairs.add(new BasicNameValuePair("app_version", InfoPreference.getApkVersion(Cx)));
						nameValuePairs.add(new BasicNameValuePair("sdk_version", "1.4.6"));
						nameValuePairs.add(new BasicNameValuePair("client_id", client_id));
						nameValuePairs.add(new BasicNameValuePair("client_secret", client_secret));
						nameValuePairs.add(new BasicNameValuePair("scope", "sdk"));
						nameValuePairs.add(new BasicNameValuePair("grant_type", "password"));
						post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
						HttpResponse response = client.execute(post);
						HttpEntity responseEntity = response.getEntity();
						// The log line re-reads the device id and masks client_secret as "****".
						LogBeacon.toServer("token\nhttps://api.service.example/oauth/token"
								+ "?device_id=" + Utils.getInstance().getDeviceId(Cx)
								+ "&registration_id=" + registration_id
								+ "&app_version=" + InfoPreference.getApkVersion(Cx)
								+ "&sdk_version=1.4.6"
								+ "&client_id=" + client_id + "&client_secret=****"
								+ "&scope=sdk&grant_type=password");
						if (responseEntity != null) {
							InputStream is = responseEntity.getContent();
							BeaconSettings tokenLog;
							try {
								TokenLogParser tokenParser = new TokenLogParser();
								tokenParser.parse(is);
								tokenLog = (BeaconSettings) tokenParser.getResult();

								LogBeacon.toDevice("token\n" + tokenLog.toString());
							} finally {
								// The stream is closed even if parsing throws; the exception then
								// reaches the catch blocks below and yields "103".
								is.close();
							}

							// A non-empty access token is the success signal. A null token would
							// throw here and also end as "103".
							if (!tokenLog.getAccessToken().equals("")) {

								beaconSettingsVersion = tokenLog.getBeaconSettingsVersion();
								uuidListVersion = tokenLog.getUuidListVersion();

								InfoPreference.setRequestType(Cx, tokenLog.getRequestType());
								InfoPreference.setUseInfo(Cx, secret_key, agreeInfo, agreePosit);
								InfoPreference.setClientInfo(Cx, client_id, client_secret);
								InfoPreference.setRegistration_id(Cx, registration_id);
								// The token must be stored before registerGcmId, which reads it
								// back for its Bearer header.
								InfoPreference.setTokenInfo(Cx, tokenLog.getAccessToken(), tokenLog.getRefreshToken(), tokenLog.getExpiresIn());

								// "".equals(null) is false, so a null id reaches the null check
								// without throwing and then takes the plain success branch.
								if(!"".equals(registration_id) && registration_id != null) {
									boolean isGcm = registerGcmId(Cx,registration_id);
									if(isGcm) {
										result_code = "1";
										result_desc = "성공";
									} else {
										result_code = "300";
										result_desc = "GCM Registration id 등록이 실패하였습니다";
									}
								} else {
									result_code = "1";
									result_desc = "성공";
								}
							} else {
								String return_code = tokenLog.getReturn_code();
								if(return_code != null && !return_code.equals("")) {
									// Server codes map as follows: "B0001" becomes "2", "B0002"
									// becomes "4", any other non-empty code leaves both fields
									// empty, and a missing code becomes "103".
									if(return_code.equals("B0001"))  {
										result_code = "2";
										result_desc = "제휴사 인증 오류";
									} else if(return_code.equals("B0002"))  {
										result_code = "4";
										result_desc = "미등록 제휴사입니다.";
									} else {
										result_code = "";
										result_desc = "";
									}
								} else {
									result_code = "103";
									result_desc = "서버 내부 오류.";
								}
							}

						}else {
							// A response with no body leaves both code and description empty.
							result_code = "";
							result_desc = "";
						}
					} catch (JSONException e) {
						result_code = "103";
						result_desc = "서버 내부 오류.";
						e.printStackTrace();
					} catch (Exception e){
						result_code = "103";
						result_desc = "서버 내부 오류.";
						e.printStackTrace();
					}
				} else {
					result_code ="21";
					result_desc = "필수 파라미터가 오지 않았습니다.";
				}
			}

		}

		resultMap.put("returnCode", result_code);
		resultMap.put("returnDesc", result_desc);

		// Both fields must match, so a GCM registration failure ("300") or any error skips the
		// settings version checks and the consent push.
		if(result_code.equals("1") && result_desc.equals("성공")) {
			SettingsManager.getInstance().checkBeaconSettingsVersion(Cx, beaconSettingsVersion);
			SettingsManager.getInstance().checkUuidListVersion(Cx, uuidListVersion);
			NotificationUtils.getInstance().updateInfoAgree(Cx, InfoPreference.getInfoAgree(Cx));
			NotificationUtils.getInstance().updatePositAgree(Cx, InfoPreference.getPositAgree(Cx));
		}
	}

	// 초기화 호출 단계 인터페이스 (비동기)
	public static void GIGABeacon_InitAsync(final Context context, final String client_id, final String client_secret,
											final String registration_id, final String secret_key, final String agreeInfo,
											final String agreePosit, final GIGAInitProcess.OnResultListener resultListener) {
		// Same registration flow, but run by GIGAInitProcess and reported through resultListener
		// instead of a result map.
		GIGAInitProcess.getInstance().initialize(context, client_id, client_secret, registration_id, secret_key,
				agreeInfo, agreePosit, resultListener);
	}

	public static void GIGABeacon_API(Context context , String key, String value, HashMap<String, String> inputMap, HashMap<String, String> resultMap){

		String returnCode = "";
		String returnDesc = "";


		ArrayList<String> list = new ArrayList<String>();
		list.add(key);
		list.add(value);

		// Only key and value are required; inputMap entries are not checked, so a missing entry
		// reaches the setters as null.
		if(SdkHelper.hasRequiredParams(list)) {

			try {
				// Runs before every command, storing value in the secret-key slot with empty
				// strings in the two consent slots, where GIGABeacon_Init passes real consent
				// values.
				InfoPreference.setUseInfo(context, value, "", "");
				// An unknown type falls to the default branch and leaves both result fields as
				// empty strings. Any exception in a branch is reported as "4".
				switch (SdkHelper.getApiType(key)) {
					case 1000: {// 수신단말 id 를 받아온다.
						String deviceId = InfoPreference.getDeviceID(context);

						returnCode = "1";
						returnDesc = "성공";
						resultMap.put("KtbeaconUuid", deviceId);
						break;
					}

					case 2000: { //광고 이벤트 수신 여부
						// Monitoring is resynced immediately after storing the flag, so the new
						// value decides whether the service starts or stops.
						InfoPreference.setISEvent(context, inputMap.get("beaconEventReception"));
						startOrStopEventMonitoring(context);
						returnCode = "1";
						returnDesc = "성공";
						break;
					}

					case 3000: { //동의 여부 설정
						// The stored consent is then applied to monitoring in the same way as the
						// individual consent setters.
						InfoPreference.setAgree(context, inputMap.get("infoagree") , inputMap.get("positagree"));
						syncMonitoringWithAgree(context);
						returnCode = "1";
						returnDesc = "성공";
						break;
					}

					case 4000: {	//광고 이벤트 수신 여부 불러오기
						returnCode = "1";
						returnDesc = "성공";
						resultMap.put("beaconEventReception", InfoPreference.getISEvent(context));
						break;
					}

					case 5000: {	//이벤트 알림 방식 설정
						String eventNoticeType = inputMap.get("eventNoticeType");

						LogBeacon.i("eventnoticetype :" + eventNoticeType);

						InfoPreference.setEventWay(context, eventNoticeType);
						returnCode = "1";
						returnDesc = "성공";
						break;
					}

					case 6000: { //이벤트 알림 방식 불러오기
						returnCode = "1";
						returnDesc = "성공";
						resultMap.put("eventNoticeType", InfoPreference.getEventWay(context));
						break;
					}

					default:
						break;
				}
			}catch(Exception e){
				returnCode = "4";
				returnDesc = "미등록 제휴사입니다.";
			}
		} else {
			returnCode ="21";
			returnDesc = "필수 파라미터가 오지 않았습니다.";
		}

		// The result fields are written on every path, even when the command was unknown.
		resultMap.put("returnCode", returnCode);
		resultMap.put("returnDesc", returnDesc);
	}

	public static void GIGABeacon_BLEAUTH(Context context) {
		// Acts only when GpsLocator reports BLE disabled: it marks the setting as SDK-owned, then
		// asks the monitor for a zone request.
		if (GpsLocator.getInstance().isBleDisabled(context)) {
			Preference.setSettings_auto_ble_enable_from_sdk(context,"On");
			GIGAServiceMonitor.requestZone(context);
		}
 	}


	public static void GIGABeacon_regTestDevice(Context context) {
		ServerRequester.getInstance().requestBeaconConfig(context);
	}

	/**
	 * Clears both the main list and tempDatas, then cancels every beacon alarm.
	 */
	public void clearBeaconData(Context context) {
		DataListBeacon.getInstance(context).clear();
		DataListBeacon.getInstance(context).tempDatas.clear();
		BeaconAlarmManager.getInstance().cancelAllAlarm();
	}


	public static void GIGABeacon_SetGCMRegistrationId(Context context,String registrationId, GIGAInitProcess.OnResultListener resultListener) {
		GIGAInitProcess.getInstance().registerGcmId(context, registrationId, resultListener);
	}


	public static boolean GIGABeacon_IsBeaconGCM(Context context, Bundle data) {
		return GcmPushHandler.getInstance().handleGcm(context,data);
	}

	// 비콘 서버 Push 수신 여부 설정
	public static void GIGABeacon_SetPushEnable(Context Cx, boolean enable) {
		LogBeacon.i("GIGABeacon_SetPushEnable :" + enable);
		// Only a real change is stored and triggers a server session refresh, so repeating the
		// current value sends no request.
		if(enable != InfoPreference.getGCMEnabled(Cx)) { //기존과 다른 경우만 처리함
			InfoPreference.setGCMEnabled(Cx, enable);
			ServerRequester.getInstance().requestSessionRefresh(Cx);
		}
	}

	public static boolean GIGABeacon_GetPushEnable(Context Cx) {
		return InfoPreference.getGCMEnabled(Cx);
	}

	/**
	 * Returns true only when the server answers "B0000". An empty body, another code or any
	 * exception yields false, and exceptions are printed, not thrown.
	 */
	private static boolean registerGcmId(Context Cx, String registrationId) {

		boolean isSuccess = false;

		try {
			String deviceId = InfoPreference.getDeviceID(Cx);

			// The id is stored before the request, so it persists even if registration fails.
			InfoPreference.setGCMRegistrationID(Cx, registrationId);
			HttpClient client = SdkHelper.createHttpClient();
			HttpPost post = new HttpPost("https://api.service.example/v3/device/app/registration/id");
			HttpParams params = client.getParams();
			// Uses the access token saved by setTokenInfo, so this must run after a token has been
			// stored.
			post.addHeader("Authorization", "Bearer "+InfoPreference.getAccessToken(Cx));
			// Uses fixed 5000 ms timeouts rather than the configurable network timeout.
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 5000);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));
			nameValuePairs.add(new BasicNameValuePair("registration_id", registrationId));
			UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");

			LogBeacon.e("Registration url :"+urlEntity.toString());
			post.setEntity(urlEntity);
			HttpResponse response = client.execute(post);
			HttpEntity responseEntity = response.getEntity();

			if (responseEntity != null) {

				InputStream is = responseEntity.getContent();
				PlainResponse gcmRegistrationLog;
				try {
					GcmRegistrationParser registrationParser = new GcmRegistrationParser();
					registrationParser.parse(is);
					gcmRegistrationLog = (PlainResponse) registrationParser.getResult();
				} finally {
					is.close();
				}
				String returnCode = gcmRegistrationLog.getReturn_code();

				if(returnCode != null && !returnCode.equals("")) {
					if(returnCode.equals("B0000")) isSuccess = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public static void GIGABeacon_setLocationPermission(Context context, boolean permission) {
		InfoPreference.setPermissionGranted(context, permission);
	}

	public static boolean GIGABeacon_getLocationPermission(Context context) {
		return InfoPreference.getPermissionGranted(context);
	}

	public static boolean GIGABeacon_isInitialized(Context context) {
		// Uses the same stored-token check as GIGABeacon_HasToken.
		return InfoPreference.isTokenCheck(context);
	}

	/* timeout 설정 */
	public static void GIGABeacon_setNetworkTimeout(Context context, int timeout) {
		// The value is read by GIGABeacon_Init for its connection and socket timeouts;
		// registerGcmId does not use it.
		InfoPreference.setNetworkTimeout(context, timeout);
	}

	public static int GIGABeacon_getNetworkTimeout(Context context) {
		return InfoPreference.getNetworkTimeout(context);
	}
}
