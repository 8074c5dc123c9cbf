/*
 * Parses a response for its standard header into a reused EmptyResponse and writes the full JSON
 * body to the info log; any other fields in the body are ignored.
 */
package com.kt.beacon.network.parser;

import com.kt.beacon.utils.LogBeacon;

import java.io.InputStream;

import com.kt.beacon.network.data.EmptyResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LogResponseParser extends ResponseParser {

	private EmptyResponse data;

	public LogResponseParser() {
		data = new EmptyResponse();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		JSONObject jsonObject = new JSONObject(readStream(in));
		parseResponse(jsonObject, data);

		LogBeacon.i(" >>>>> " +jsonObject.toString());
		return true;
	}

	@Override
	public Object getResult() {
		return data;
	}

}
