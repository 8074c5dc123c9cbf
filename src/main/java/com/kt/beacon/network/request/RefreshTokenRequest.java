/*
 * Builds the token request with grant_type=refresh_token and scope=sdk. Client credentials and the
 * refresh token go in the query string. No headers are sent. A TokenParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.parser.TokenParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class RefreshTokenRequest  extends BaseRequest {

	public RefreshTokenRequest(Context context, String regId, String client_id, String client_secret, String refresh_token) {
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
		sb.append("&client_secret=" + client_secret);
		sb.append("&scope=sdk");
		sb.append("&grant_type=refresh_token");
		// refresh_token is appended as passed, so a null token is sent as the text null.
		sb.append("&refresh_token=" + refresh_token);

		// Only the base address is logged; the query carries the client secret and refresh token
		LogBeacon.e("refresh_token : " + url);
		
		setUrl(sb.toString());

		// This request uses TokenParser, while the password request uses TokenLogParser.
		setParser(new TokenParser());
	}

}
