/*
 * Builds the push reaction request. It sends a JSON content type and bearer token as headers,
 * device and version fields in the query, and uses a PlainParser for the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.PlainParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class PushReactionRequest extends BaseRequest {
	public PushReactionRequest(Context context, String regId) {
		String url = "https://api.service.example/v2/sdk/push/reaction?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		// The body stays empty unless setBody is called after construction, although JSON is
		// declared.
		getHeaders().add(new KeyValue("Content-Type", "application/json"));
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		// regId is included only when non-null and non-empty.
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}
		sb.append("&app_version=" + InfoPreference.getApkVersion(context));
		sb.append("&sdk_version=1.4.6");

		setUrl(sb.toString());
		LogBeacon.d("url : " + sb.toString());

		setParser(new PlainParser());
	}
}
