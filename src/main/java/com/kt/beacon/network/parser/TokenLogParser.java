/*
 * Reads a token response into a reused BeaconSettings: the standard header, the settings and UUID
 * list version strings, the request type, the access and refresh tokens, scope and the expires_in
 * number. Absent strings are stored as empty and a missing expires_in as 0, and the filled
 * object's toString is then written to the info log.
 */
package com.kt.beacon.network.parser;

import com.kt.beacon.utils.LogBeacon;

import java.io.InputStream;

import com.kt.beacon.network.data.BeaconSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenLogParser extends ResponseParser {

	private BeaconSettings data;
	public TokenLogParser() {
		data = new BeaconSettings();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		JSONObject jsonObject = new JSONObject(readStream(in));
		parseResponse(jsonObject, data);
		// beacon 설정 정보 version
		data.setBeaconSettingsVersion(getString(jsonObject, "beacon_settings_version"));
		// uuid 목록 정보 version
		data.setUuidListVersion(getString(jsonObject, "uuid_list_version"));
		data.setRequestType(getString(jsonObject, "request_type"));
		data.setAccessToken(getString(jsonObject, "access_token"));
		data.setRefreshToken(getString(jsonObject, "refresh_token"));
		data.setExpiresIn(getLong(jsonObject, "expires_in"));
		data.setScope(getString(jsonObject, "scope"));

		LogBeacon.i("request type :" +data.toString());
		return true;
	}



	@Override
	public Object getResult() {
		return data;
	}
}
