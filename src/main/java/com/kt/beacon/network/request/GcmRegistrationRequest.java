/*
 * Builds the bearer-authorized request that reports the device's registration id. The query holds
 * only device_id and registration_id, and a GcmRegistrationParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.GcmRegistrationParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class GcmRegistrationRequest extends BaseRequest {
	public GcmRegistrationRequest(Context context, String regId) {
		String url = "https://api.service.example/v3/device/app/registration/id?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		// When regId is null or empty, the query holds device_id alone, so no id is sent.
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}

		setUrl(sb.toString());
		LogBeacon.d("GCM 등록 url : " + sb.toString());

		setParser(new GcmRegistrationParser());
	}

}
