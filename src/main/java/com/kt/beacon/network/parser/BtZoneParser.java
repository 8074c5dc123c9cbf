/*
 * Parses a response carrying the standard header plus a bt_zone string into one reused
 * BtZoneResponse; a missing or null bt_zone is stored as an empty string.
 */
package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.BtZoneResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BtZoneParser extends ResponseParser {

	BtZoneResponse data;

	public BtZoneParser() {
		data = new BtZoneResponse();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		String body = readStream(in);
		JSONObject jsonObject = new JSONObject(body);
		parseResponse(jsonObject, data);
		data.setBtZone(getString(jsonObject, "bt_zone"));

		return true;
	}

	@Override
	public Object getResult() {

		return data;
	}
}
