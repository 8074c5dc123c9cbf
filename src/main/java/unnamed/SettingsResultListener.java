/*
 * Saves a downloaded ServiceDetail into the settings Preference, then applies it through
 * SettingsManager.applyBeaconSettings. Most fields are copied as strings, each getter feeding the
 * setter on its line. The two check cycles are parsed first and fall back to 15. On type 2 the
 * failure is logged and shown as a toast; other types are ignored.
 */
package unnamed;

import android.content.Context;

import com.kt.beacon.network.data.ServiceDetail;
import com.kt.beacon.network.request.BaseRequest;
import com.kt.beacon.settings.Preference;
import com.kt.beacon.settings.SettingsManager;
import com.kt.beacon.utils.LogBeacon;

public class SettingsResultListener implements BaseRequest.ResultListener {

	@Override
	public void onResult2(Context context, int type, BaseRequest request) {
		if(type == 1) {
					    	ServiceDetail dataSettings = (ServiceDetail) request.getResult();
					    	LogBeacon.i("setting data : " + dataSettings.toString());

					    	Preference.setSettings_auto_ble_enable(context, dataSettings.getServiceName()); // 자동 BLE 설정
							Preference.setSettings_rssi_range(context,dataSettings.getServiceType());
							try {
								// Falls back to 15 when the service id is null or parses below 1.
								// An empty or non-numeric string makes Integer.valueOf throw
								// NumberFormatException, which the catch also turns into 15. For
								// example, "0" and "-3" store 15, while "30" stores 30.
								if (dataSettings.getServiceId() == null || Integer.valueOf(dataSettings.getServiceId()) < 1 || "".equals(dataSettings.getServiceId())) {
									Preference.setSettings_geofence_check_cycle(context, "15"); // 지오펜스 점검 주기
								} else {
									Preference.setSettings_geofence_check_cycle(context, dataSettings.getServiceId());
								}
							} catch (NumberFormatException e){
								Preference.setSettings_geofence_check_cycle(context, "15"); // 지오펜스 점검 주기
							}
					    	Preference.setSettings_beacon_service_time(context,dataSettings.getStartTime());
					    	Preference.setSettings_scan_window_setting(context,dataSettings.getEndTime());
					    	Preference.setSettings_leave_decision_ios(context,dataSettings.getTargetUrl());
					    	Preference.setSettings_leave_decision_android(context,dataSettings.getImageUrl());
					    	Preference.setSettings_level_retry_count(context,dataSettings.getTitle());
					    	Preference.setSettings_level_max_time(context,dataSettings.getContents());
					    	Preference.setSettings_level_retry_increase(context,dataSettings.getSubtitle());
					    	Preference.setSettings_pns_enable(context,dataSettings.getCategory());

					    	
					    	// Set to the constant "true", whatever the server data holds.
					    	Preference.setSettings_gps_campaign_enable(context,"true");
					    	
					    	// 설정 GPS 캠페인 점검 주기
					    	try {
                                LogBeacon.e("step2 : dataSettings.getGps_campaign_check_cycle() : " + dataSettings.getMemo());
                                // Same rule as the geofence cycle: a null memo, a value below 1,
                                // or an empty or unparsable value stores 15, while "20" is stored
                                // as is.
                                if (dataSettings.getMemo() == null || Integer.valueOf(dataSettings.getMemo()) < 1 || "".equals(dataSettings.getMemo())) {
                                    LogBeacon.e("step2-1 : 0보다 같거나 작은수 복구 900000");
                                    Preference.setSettings_gps_campaign_chack_cycle(context, "15");
                                } else {
                                    Preference.setSettings_gps_campaign_chack_cycle(context, dataSettings.getMemo());
                                }
                            }catch(NumberFormatException e){
								Preference.setSettings_gps_campaign_chack_cycle(context,"15");
							}
					    			
					    	// Runs last, after every preference above has been written.
					    	SettingsManager.applyBeaconSettings(context,dataSettings);
		} else if(type == 2) {
			LogBeacon.toDevice("SERVER_FAIL : 2");
			LogBeacon.Toast(context, "셋팅 정보 다운로드 실패");
		}
	}
}
