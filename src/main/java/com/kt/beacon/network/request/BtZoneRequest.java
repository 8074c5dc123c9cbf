/*
 * Builds the bearer-authorized request that sends the device's latitude and longitude. A
 * BtZoneParser handles the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.BtZoneParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class BtZoneRequest extends BaseRequest {
	public BtZoneRequest(Context context, String regId, Double lat, Double lng) {
		String url = "https://api.service.example/v2/common/btzone?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		// The access token is read once, here, so a token refreshed later does not reach this
		// instance.
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}
		sb.append("&sdk_version=1.4.6");
		// lat and lng are boxed Doubles, so a null coordinate is written into the query as the
		// text null.
		sb.append("&lat=" + lat);
		sb.append("&lng=" + lng);

		setUrl(sb.toString());

		LogBeacon.Toast(context, "url : " + sb.toString());

		setParser(new BtZoneParser());
	}
}
