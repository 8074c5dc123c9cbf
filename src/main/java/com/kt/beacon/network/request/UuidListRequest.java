/*
 * Builds the bearer-authorized UUID list request, sending device, registration and version fields.
 * An UuidListParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.UuidListParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class UuidListRequest extends BaseRequest {
	public UuidListRequest(Context context, String regId) {
		String url = "https://api.service.example/v3/device/uuidlist?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		// registration_id is omitted rather than sent empty when regId is null or empty.
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}
		sb.append("&app_version=" + InfoPreference.getApkVersion(context));
		sb.append("&sdk_version=1.4.6");

		setUrl(sb.toString());
		// The full query URL is logged here.
		LogBeacon.d("RequestUUIDList : " + sb.toString());

		setParser(new UuidListParser());
	}
}
