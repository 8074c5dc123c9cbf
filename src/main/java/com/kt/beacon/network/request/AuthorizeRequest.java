/*
 * Builds the authorization request by appending device, version and client fields to the query
 * string. It sends no headers, since clearHeaders runs and nothing is added. The reply is handed
 * to a CodeParser.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.parser.CodeParser;
import com.kt.beacon.preference.InfoPreference;

public class AuthorizeRequest extends BaseRequest {
	public AuthorizeRequest(Context context, String regId, String clientId, String response_type, String scope, String platform, String packageName, String key_hash) {
		String url = "https://api.service.example/oauth/authorize.jsp?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		// registration_id is added only when regId is non-null and non-empty, so a missing id
		// drops the parameter instead of sending it blank.
		if (!(regId == null) && !(regId.equals(""))) {
			sb.append("&registration_id=" + regId);
		}
		sb.append("&app_version=" + InfoPreference.getApkVersion(context));
		sb.append("&sdk_version=1.4.6");
		sb.append("&client_id=" + clientId);
		sb.append("&response_type=" + response_type);
		sb.append("&scope=" + scope);
		sb.append("&platform=" + platform);
		sb.append("&package_name=" + packageName);
		sb.append("&key_hash=" + key_hash);

		// setUrl may replace the scheme and host here if the host override property is set.
		setUrl(sb.toString());
		setParser(new CodeParser());
	}
}
