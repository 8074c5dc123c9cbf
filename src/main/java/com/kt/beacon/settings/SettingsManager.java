package com.kt.beacon.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.kt.beacon.BeaconState;
import com.kt.beacon.network.NetworkTask;
import com.kt.beacon.network.request.BaseRequest.ResultListener;
import com.kt.beacon.network.request.SettingRequest;
import com.kt.beacon.network.data.ServiceDetail;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.ServerRequester;

import unnamed.SettingsResultListener;

/**
 * Setting Manager
 */
public class SettingsManager
{

	// 설정 요청 결과 리스너
	private static ResultListener mListener = new SettingsResultListener();

	// 서버에 요청한 설정 버전: 받은 설정을 적용한 뒤에 저장한다
	private static String mRequestedVersion = null;

	private static SettingsManager instance = null;

	/**
	 * Created lazily on the first call, with no locking.
	 */
	public static SettingsManager getInstance()
	{
		if (instance == null)
		{
			instance = new SettingsManager();
		}

		return instance;
	}

	/**
	 * A null or empty version applies local settings. A new version is fetched from the server and
	 * stored once its settings are applied, so a request that fails or never completes is sent
	 * again on the next call with that version. An unchanged version applies local settings.
	 */
	public void checkBeaconSettingsVersion(Context context, String SettingsVersion)
	{
		LogBeacon.e("new "+SettingsVersion+", install "+InfoPreference.getBeaconSettingsVersion(context));
		// "".equals() accepts null, so a null version reaches the second test instead of throwing.
		if ("".equals(SettingsVersion) || SettingsVersion == null )
		{
			applyLocalSettings(context);
		}
		else if(!InfoPreference.getBeaconSettingsVersion(context).equals(SettingsVersion))
		{
			mRequestedVersion = SettingsVersion;

			// 자동 BLE 설정 값 취득을 위한 네트워크 사용
			requestBeaconSettings(context,mListener);
		}else{
			applyLocalSettings(context);
		}
	}	




	/**
	 * 자동 BLE 설정 값 취득 요청
	 * 
	 * @param context
	 * @param listener
	 */
	private static void requestBeaconSettings(Context context,
			ResultListener listener)
	{
		String registerationId = InfoPreference.getRegistration_id(context);

		SettingRequest beaconsettingRequest = new SettingRequest(context,
				registerationId);
		beaconsettingRequest.setListener(listener);
		LogBeacon.Toast(context, "셋팅 데이터 요청");
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one. THREAD_POOL_EXECUTOR lets the request run alongside other AsyncTasks instead of
		// queueing behind them.
		new NetworkTask(context, new Handler()).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, beaconsettingRequest);
	}



	/**
	 * Copies server values into BeaconState. Each block falls back to a default on a parse failure
	 * or an out-of-range value, and only that default is written to Preference. A valid server
	 * value is kept in BeaconState only. The requested settings version is stored last, and only
	 * when the server answered with return code "B0000".
	 */
	public static void applyBeaconSettings(final Context context, ServiceDetail serviceDetail)
	{

		// The server's auto-check value is applied only when InfoPreference allows server control.
		if (InfoPreference.getIsGpsAutoCheckFromServer(context))
		{
			InfoPreference.setIsGpsAutoCheck(context, serviceDetail.getServiceName());
		}

		/**
		 * 서비스범위(RSSI) : 서버 값 적용
		 * - 0 이하이거나 숫자가 아니면 기본값 사용
		 */

		try
		{

			// RSSI is read from getServiceType(). Null or non-numeric text throws
			// NumberFormatException, which is handled below.
			BeaconState.rssiThreashold = Integer.valueOf(serviceDetail.getServiceType());

			if (BeaconState.rssiThreashold <= 0)
			{
				Preference.setSettings_rssi_range(context,
						"85");
				BeaconState.rssiThreashold = 85;
			}

		} catch (NumberFormatException e)
		{
			Preference.setSettings_rssi_range(context,
					"85");
			BeaconState.rssiThreashold = 85;
		}

		/**
		 * GPS 세션 주기 : 저장된 값이 1분 미만이거나 숫자가 아니면 기본값 사용
		 */

		try
		{
			// MS 변환
			long preference_time = (Integer.valueOf(Preference
					.getSettings_geofence_check_cycle(context))) * 60 * 1000;

			// This checks the stored geofence cycle, not a server value. It is in minutes and is
			// reset when below one minute.
			if (preference_time < 60000)
			{
				Preference.setSettings_geofence_check_cycle(context,
						"15");
			}

		} catch (NumberFormatException e)
		{
			LogBeacon.e("step2-2 : NumberFormatException 처리 : "
					+ Preference.getSettings_geofence_check_cycle(context));

			Preference.setSettings_geofence_check_cycle(context,
					"15");
		}

		/**
		 * 서비스 시작/종료 시간
		 */
		try
		{

			// Service time comes from getStartTime(). catch(Exception) covers a null value and a
			// missing second part.
			String[] service_time = serviceDetail.getStartTime().split(",");

			BeaconState.activeStart = service_time[0].toString();
			BeaconState.activeEnd = service_time[1].toString();

		} catch (Exception e)
		{
			Preference.setSettings_beacon_service_time(context,
					"0600,2359");
			BeaconState.activeStart = "0600";
			BeaconState.activeEnd = "2359";
		}

		/**
		 * 스캔 윈도우 / 슬립 시간
		 */

		try
		{

			// The scan window comes from getEndTime(). For example, "3000,2000" gives interval
			// 3000 and timeout 2000.
			String[] active_time = serviceDetail.getEndTime().split(",");

			BeaconState.gpsIntervalMs = Long.valueOf(active_time[0].toString());
			BeaconState.gpsTimeoutMs = Long.valueOf(active_time[1].toString());

		} catch (Exception e)
		{
			Preference.setSettings_scan_window_setting(context,
					"3000,3000");
			BeaconState.gpsIntervalMs = 3000L;
			BeaconState.gpsTimeoutMs = 3000L;
		}

		/**
		 * Android 비콘 이탈 판단 횟수
		 */
		try
		{

			// The leave count comes from getImageUrl(). Values below 1 become 3.
			if (1 > Integer.valueOf(serviceDetail.getImageUrl()))
			{
				Preference.setSettings_leave_decision_android(context,
						"3");
				BeaconState.retryCount = 3;
			}else{
				BeaconState.retryCount = Integer.valueOf(serviceDetail.getImageUrl());
			}
		} catch (NumberFormatException e)
		{
			Preference.setSettings_leave_decision_android(context,
					"3");

			BeaconState.retryCount = 3;
		}

		/**
		 * Level 3 재시도 횟수
		 */

		try
		{

			// The level retry count comes from getTitle(). Values below 3 become 10.
			BeaconState.scanSeconds = Integer.valueOf(serviceDetail.getTitle());

			if (BeaconState.scanSeconds < 3)
			{
				Preference.setSettings_level_retry_count(context,
						"10");
				BeaconState.scanSeconds = 10;
			}

		} catch (NumberFormatException e)
		{
			Preference.setSettings_level_retry_count(context,
					"10");
			BeaconState.scanSeconds = 10;
		}

		/**
		 * Level 3 재시도 MAX(MS)
		 */
		try
		{
			// The level max time comes from getContents(). Values below 3000 ms become 10000.
			BeaconState.beaconTimeoutMs = Long.valueOf(serviceDetail.getContents());

			if (BeaconState.beaconTimeoutMs < 3000)
			{
				Preference.setSettings_level_max_time(context,
						"10000");

				BeaconState.beaconTimeoutMs = 10000L;
			}

		} catch (NumberFormatException e)
		{
			Preference.setSettings_level_max_time(context,
					"10000");

			BeaconState.beaconTimeoutMs = 10000L;
		}

		/**
		 * Level 3 w/s 증가
		 */
		try
		{
			// The increase comes from getSubtitle(). Only negative values are replaced, so zero is
			// kept.
			BeaconState.batchSize = Long.valueOf(serviceDetail.getSubtitle());

			if (BeaconState.batchSize < 0)
			{
				Preference.setSettings_level_retry_increase(context,
						"200");

				BeaconState.batchSize = 200L;
			}

		} catch (NumberFormatException e)
		{
			Preference.setSettings_level_retry_increase(context,
					"200");

			BeaconState.batchSize = 200L;
		}

		/**
		 * PNS 연동 설정
		 */

		if ("true".equals(serviceDetail.getCategory()))
		{
			// getCategory() must be exactly "true"; null or any other text turns debugMode off.
			BeaconState.debugMode = true;
		} else
		{
			BeaconState.debugMode = false;
		}

		/**
		 * BLE Engine 설정
		 */
		BeaconState.enabled = true;

		/**
		 * GPS 캠페인 설정
		 */

		long prefernce_time2 = 0L;

		try
		{

			// prefernce_time2 stays 0 when parsing fails, so the toast shows 0. A value under one
			// minute is reset in Preference but is still shown as it was read.
			prefernce_time2 = (Integer.valueOf(Preference
					.getSettings_gps_campaign_chack_cycle(context))) * 60 * 1000;

			if (prefernce_time2 < 60000)
			{

				Preference.setSettings_gps_campaign_chack_cycle(context,
						"15");
			}

		} catch (NumberFormatException e)
		{
			LogBeacon.e("step2-2 : NumberFormatException 처리 : "
					+ Preference.getSettings_gps_campaign_chack_cycle(context));

			Preference.setSettings_gps_campaign_chack_cycle(context,
					"15");
		}

		/**
		 * 디버깅 토스트 메시지
		 */
		LogBeacon.Toast(
				context,
				"BLE_AUTO:" + InfoPreference.getIsGpsAutoCheck(context) + "\n"
						+ "RSSI:" + BeaconState.rssiThreashold + ", "
						+ "GPS interval:" + BeaconState.sessionTimeoutMs + "\n"
						+ " service time:" + BeaconState.activeStart + "~"
						+ BeaconState.activeEnd + "\n" + " scan time:"
						+ BeaconState.gpsIntervalMs + ", " + "sleep time:"
						+ BeaconState.gpsTimeoutMs + "\n" + " leave count:"
						+ BeaconState.retryCount + "\n" + " level retry:"
						+ BeaconState.scanSeconds + ", " + "level max:"
						+ BeaconState.beaconTimeoutMs + ", "
						+ "increase sleep:" + BeaconState.batchSize + "\n"
						+ " GPS 캠페인 : " + prefernce_time2);

		if ("B0000".equals(serviceDetail.getReturn_code()))
		{
			InfoPreference.setBeaconSettingsVersion(context, mRequestedVersion);
		}
	}

	/**
	 * Reads Preference and repairs invalid entries in place. Unlike applyBeaconSettings,
	 * retryCount, scanSeconds, beaconTimeoutMs and batchSize fall back only on a parse failure,
	 * with no lower bound.
	 */
	public void applyLocalSettings(Context context)
	{
		/**
		 * GPS 자동 체크 사용 확인
		 */
		String enable_gps_auto = InfoPreference.getIsGpsAutoCheck(context);

		// Anything other than exactly "On" or "Off" is stored as "Off".
		if ("".equals(enable_gps_auto) || enable_gps_auto == null)
		{
			// 기본값 적용
			InfoPreference
					.setIsGpsAutoCheck(
							context,
							"Off");
		} else if (!"On".equals(InfoPreference.getIsGpsAutoCheck(context))
				&& !"Off".equals(InfoPreference.getIsGpsAutoCheck(context)))
		{
			InfoPreference.setIsGpsAutoCheck(context,
					"Off");
		}

		/**
		 * 단말 내부 설정 값 취득 및 기본값 설정
		 * 서비스범위(RSSI) : 데이터베이스 확인
		 * - 특정값 없을때 기본값 적용
		 * - 설정값 0이하 : 기본값 적용
		 */
		try
		{

			// Zero and negative values are reset to 85 in both BeaconState and Preference.
			BeaconState.rssiThreashold = Integer.valueOf(Preference.getSettings_rssi_range(context));

			if (BeaconState.rssiThreashold < 1)
			{
				BeaconState.rssiThreashold = Integer.valueOf("85");
				Preference.setSettings_rssi_range(context, "85");
				
			}
		} catch (NumberFormatException e)
		{
			BeaconState.rssiThreashold = Integer.valueOf("85");
			Preference.setSettings_rssi_range(context, "85");
		}

		/**
		 * 단말 내부 설정 값 취득 및 기본값 설정
		 * GPS 세션 주기 : 데이터베이스 확인
		 * 특정값 없을때 기본값 적용
		 */
		try
		{
			// MS 변환
			long prefernce_time = (Integer.valueOf(Preference
					.getSettings_geofence_check_cycle(context))) * 60 * 1000;
			if (prefernce_time < 60000)
			{
				Preference.setSettings_geofence_check_cycle(context,
						"15");
			}
		} catch (NumberFormatException e)
		{
			Preference.setSettings_geofence_check_cycle(context,
					"15");
		}

		/*
		 * 서비스 시간 설정값 적용
		 */
		try
		{

			String[] service_time = Preference
					.getSettings_beacon_service_time(context).split(",");

			BeaconState.activeStart = service_time[0].toString();
			BeaconState.activeEnd = service_time[1].toString();
		} catch (Exception e)
		{

			BeaconState.activeStart = "0600";
			BeaconState.activeEnd = "2359";

			Preference.setSettings_beacon_service_time(context,
					"0600,2359");
		}

		/**
		 * 스캔 윈도우 설정값 적용
		 */
		try
		{

			String[] active_time = Preference
					.getSettings_scan_window_setting(context).split(",");
			
			BeaconState.gpsIntervalMs = Long.valueOf(active_time[0].toString());
			BeaconState.gpsTimeoutMs = Long.valueOf(active_time[1].toString());
		} catch (Exception e)
		{
			BeaconState.gpsIntervalMs = 3000L;
			BeaconState.gpsTimeoutMs = 3000L;
			Preference.setSettings_scan_window_setting(context,
					"3000,3000");
		}

		/**
		 * 안드로이드 남아있음 판단 기본값 설정
		 */

		try
		{
			BeaconState.retryCount = Integer.valueOf(Preference
					.getSettings_leave_decision_android(context));
		} catch (NumberFormatException e)
		{
			BeaconState.retryCount = Integer.valueOf("3");
			Preference
					.setSettings_leave_decision_android(context, "3");
		}

		/**
		 * Level 3 재시도 횟수 설정
		 */
		try
		{
			BeaconState.scanSeconds = Integer.valueOf(Preference
					.getSettings_level_retry_count(context));
		} catch (NumberFormatException e)
		{
			BeaconState.scanSeconds = Integer.valueOf("10");
			Preference.setSettings_level_retry_count(context,
					"10");
		}

		/**
		 * Level 3 재시도 최대 시간 설정
		 */
		try
		{
			BeaconState.beaconTimeoutMs = Long.valueOf(Preference.getSettings_level_max_time(context));
		} catch (NumberFormatException e)
		{
			BeaconState.beaconTimeoutMs = Long.valueOf("10000");
			Preference.setSettings_level_max_time(context,
					"10000");
		}

		/**
		 * Level 3 W/S 설정
		 */
		try
		{
			BeaconState.batchSize = Long.valueOf(Preference.getSettings_level_retry_increase(context));
		} catch (NumberFormatException e)
		{
			BeaconState.batchSize = Long.valueOf("200");
			Preference.setSettings_level_retry_increase(context,
					"200");
		}

		/**
		 * PNS 연동 설정
		 */
		if ("true".equals(Preference.getSettings_pns_enable(context)))
		{
			BeaconState.debugMode = true;
		} else
		{
			BeaconState.debugMode = false;
		}

		/**
		 * BLE Engine 설정
		 */
		BeaconState.enabled = true;

		/**
		 * GPS 캠페인 설정
		 */
		Preference
				.setSettings_gps_campaign_enable(context, "true");

		// GPS campaign consent was just forced to "true" before the cycle check.
		long prefernce_time2 = 0L;

		try
		{
			// As in applyBeaconSettings, the logged value is in ms: "15" logs 900000, and a failed
			// parse logs 0.
			prefernce_time2 = (Integer.valueOf(Preference
					.getSettings_gps_campaign_chack_cycle(context))) * 60 * 1000;

			if (prefernce_time2 < 60000)
			{

				Preference.setSettings_gps_campaign_chack_cycle(context,
						"15");
			}

		} catch (NumberFormatException e)
		{
			Preference.setSettings_gps_campaign_chack_cycle(context,
					"15");
		}

		/**
		 * 기본 설정값 로깅
		 */
		LogBeacon.i("BLE_AUTO:" + InfoPreference.getIsGpsAutoCheck(context)
				+ ", " + "RSSI:" + BeaconState.rssiThreashold + ", "
				+ "GPS interval:" + BeaconState.sessionTimeoutMs + "\n"
				+ " service time:" + BeaconState.activeStart + "~"
				+ BeaconState.activeEnd + "\n" + " scan time:"
				+ BeaconState.gpsIntervalMs + ", " + "sleep time:"
				+ BeaconState.gpsTimeoutMs + "\n" + " leave count:"
				+ BeaconState.retryCount + "\n" + " level retry:"
				+ BeaconState.scanSeconds + ", " + "level max:"
				+ BeaconState.beaconTimeoutMs + ", " + "increase sleep:"
				+ BeaconState.batchSize + "\n" + " GPS 캠페인 : " + prefernce_time2);

	}

	/**
	 * An empty version does nothing. A new version is stored and triggers requestPushRegister. An
	 * unchanged version loads the list already held.
	 */
	public void checkUuidListVersion(Context context, String uuidListVersion)
	{
		if ("".equals(uuidListVersion))
		{
			return;
		}

		if (!InfoPreference.getUUIDListVersion(context).equals(
				uuidListVersion))
		{
			InfoPreference.setUUIDListVersion(context, uuidListVersion);
			ServerRequester.getInstance().requestPushRegister(context);
		} else
		{

			ServerRequester.loadBeaconUuidList(context);
		}
	}

}
