/*
 * Turns the beacon settings response into a ServiceDetail. Each setting is stored as a string in a
 * field whose name differs from its JSON key, and a fixed default is used whenever a key is
 * absent, null or empty. One ServiceDetail is cleared and refilled on each parse, so the object
 * returned by getResult changes under any holder when parse runs again.
 */
package com.kt.beacon.network.parser;

import com.kt.beacon.utils.LogBeacon;

import java.io.InputStream;

import com.kt.beacon.network.data.ServiceDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconSettingParser extends ResponseParser {
	
	private ServiceDetail data;
	
	public BeaconSettingParser() {
		data = new ServiceDetail();
	}


	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		JSONObject jsonObject = new JSONObject(readStream(in));
		parseResponse(jsonObject, data);
		
		String tempString = getString(jsonObject, "auto_ble_enable");
		// Only "On" is stored as "On". An absent or null key, "Off" or any other value gives "Off".
		if( "".equals(tempString) || tempString == null ){
			//service 여부 => default Off
			data.setServiceName("Off");
		} else {
			if( "On".equals(tempString) ){
				data.setServiceName("On");
			} else {
				data.setServiceName("Off");
			}
		}
		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "rssi_range");
		// rssi_range is kept in the serviceType field, with "85" used when it is absent or empty.
		if( "".equals(tempString) || tempString == null ){
			//service RSSI Range => default 85 입력 
			data.setServiceType("85");
		} else {
			data.setServiceType(tempString);
		}
		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "geofence_check_cycle");
		// geofence_check_cycle goes into serviceId, with "15" as the default.
		if( "".equals(tempString) || tempString == null ){
			//Geofence Check Cycle => default 15 입력 
			data.setServiceId("15");
		} else {
			data.setServiceId(tempString);
		}		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "beacon_service_time");
		
		// The service time is stored through setStartTime and also falls back to "0600,2359" when
		// the server sends "00,00".
		if( "".equals(tempString) || tempString == null || "00,00".equals(tempString) ){
			//Service Time => default 0600,2359
			data.setStartTime("0600,2359");
		} else {
			data.setStartTime(tempString);
		}
		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "scan_window_setting");
		// The scan window is stored via setEndTime; "0,0" is treated like a missing value and
		// replaced by "3000,3000".
		if( "".equals(tempString) || tempString == null 
				|| "0,0".equals(tempString) ){
			//Scan Window => default 3000,3000
			data.setEndTime("3000,3000");
		} else {
			data.setEndTime(tempString);
		}
		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "leave_decision_ios");
		// The iOS leave decision lands in targetUrl and the Android one in imageUrl below, each
		// defaulting to "3".
		if( "".equals(tempString) || tempString == null  ){
			//Leave decision (iOS) => default 3 
			data.setTargetUrl("3");
		} else {
			data.setTargetUrl(tempString);
		}

		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "leave_decision_android");
		if( "".equals(tempString) || tempString == null  ){
			//Leave decision (Android) => default 3 
			data.setImageUrl("3");
		} else {
			data.setImageUrl(tempString);
		}
		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "level_retry_count");
		// The retry count goes to title (default "10"), the max time to contents ("10000") and the
		// retry increase to subtitle ("200").
		if( "".equals(tempString) || tempString == null  ){
			//Retry Count => default 10 
			data.setTitle("10");
		} else {
			data.setTitle(tempString);
		}
		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "level_max_time");
		if( "".equals(tempString) || tempString == null  ){
			data.setContents("10000");
		} else {
			data.setContents(tempString);
		}

		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "level_retry_increase");
		if( "".equals(tempString) || tempString == null  ){
			data.setSubtitle("200");
		} else {
			data.setSubtitle(tempString);
		}

		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "pns_enable" );
		// pns_enable is copied as given, so any non-empty text is stored in category; an absent
		// value gives "true".
		if( "".equals(tempString) || tempString == null  ){
			data.setCategory("true");
		} else {
			data.setCategory(tempString);
		}	
		

		//////////////////////////////////////////////////////////
		data.setArea("true");
		
		//////////////////////////////////////////////////////////
		tempString = getString(jsonObject, "gps_campaign_check_cycle");
		LogBeacon.e("step1 : tempString : " + tempString);
		// gps_campaign_check_cycle is stored in memo with a default of "15"; the log line above
		// prints the raw value, which is empty when the key is absent.
		if( "".equals(tempString) || tempString == null  ){
			//GPS Campaign Check Cycle => default 15 
			data.setMemo("15");
		} else {
			data.setMemo(tempString);
		}		
		
		// Always returns true; a body that is not a JSON object fails earlier, with a
		// JSONException from the constructor.
		return true;
	}

	@Override
	public Object getResult() {
		return data;
	}

}
