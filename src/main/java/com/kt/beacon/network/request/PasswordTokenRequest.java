/*
 * Builds the token request with grant_type=password and scope=sdk. Client id and secret go in the
 * query string. No headers are sent, since clearHeaders runs and no Authorization header is added.
 * A TokenLogParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.parser.TokenLogParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class PasswordTokenRequest  extends BaseRequest {
	public PasswordTokenRequest(Context context, String regId, String client_id, String client_secret) {
		String url = "https://api.service.example/oauth/token?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();

		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}
		sb.append("&app_version=" + InfoPreference.getApkVersion(context));
		sb.append("&sdk_version=1.4.6");
		sb.append("&client_id=" + client_id);
		// client_secret travels in the query string, which is why the full URL is kept out of the
		// log below.
		sb.append("&client_secret=" + client_secret);
		sb.append("&scope=sdk");
		// The fixed grant type is what separates this request from the refresh request, which uses
		// the same token path.
		sb.append("&grant_type=password");

		// Only the base address is logged; the query carries the client secret
		LogBeacon.e("Token : " + url);

		setUrl(sb.toString());

		setParser(new TokenLogParser());
	}
}
