/*
 * Handles a push setting response by reading just the standard header into a reused
 * GenericResponse and logging the full JSON at debug level; parse returns true whenever the body
 * is valid JSON.
 */
package com.kt.beacon.network.parser;

import com.kt.beacon.utils.LogBeacon;

import java.io.InputStream;

import com.kt.beacon.network.data.GenericResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingParser extends ResponseParser {

	private GenericResponse data;

	public PushSettingParser() {
		data = new GenericResponse();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		String body = readStream(in);
		JSONObject jsonObject = new JSONObject(body);
		parseResponse(jsonObject, data);
		
		LogBeacon.d("ParserPushSetting : " + jsonObject.toString());
	
		return true;
	}

	@Override
	public Object getResult() {

		return data;
	}

}
