/*
 * Builds the bearer-authorized request that sends the location_yn flag together with the SIM
 * country code and device fields. A CommonParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.CommonParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;
import com.kt.beacon.utils.Utils;

public class LocationRequest extends BaseRequest {
	public LocationRequest(Context context, String regId, String locationYn) {
		String url = "https://api.service.example/v3/device/location?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		// country_cd opens the query, so device_id here is prefixed with an ampersand.
		sb.append("country_cd=" + Utils.getInstance().getSimCountryIso(context));
		sb.append("&device_id=" + InfoPreference.getDeviceID(context));
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}
		sb.append("&sdk_version=1.4.6");
		// locationYn is appended as passed; a null value becomes the text null in the query.
		sb.append("&location_yn=" + locationYn);

		setUrl(sb.toString());
		LogBeacon.d("url : " + sb.toString());

		setParser(new CommonParser());
	}
}
