/*
 * Fills a reused BeaconRecord from a token response with the standard header, the two version
 * strings, the request type, the access and refresh tokens, scope and expires_in as a long. Absent
 * text fields become empty strings and an absent expires_in becomes 0.
 */
package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.BeaconRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenParser extends ResponseParser {

	private BeaconRecord data;
	public TokenParser() {
		data = new BeaconRecord();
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

		return true;
	}



	@Override
	public Object getResult() {
		return data;
	}
}
