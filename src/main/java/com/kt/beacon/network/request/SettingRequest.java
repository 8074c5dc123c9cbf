/*
 * Builds the bearer-authorized request for device settings, sending device and SDK version fields.
 * A BeaconSettingParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.BeaconSettingParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class SettingRequest extends BaseRequest {
	public SettingRequest(Context context, String regId) {
		String url = "https://api.service.example/v3/device/setting?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		// registration_id is left out entirely when regId is null or empty.
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}
		sb.append("&sdk_version=1.4.6");

		setUrl(sb.toString());

		LogBeacon.d("Request Settings : " + sb.toString());

		setParser(new BeaconSettingParser());
	}
}
