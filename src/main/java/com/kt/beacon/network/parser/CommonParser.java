/*
 * Parses only the standard response header into a SimpleResponse, which is cleared and refilled on
 * every parse call and returned as is by getResult.
 */
package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.SimpleResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParser extends ResponseParser {

	private SimpleResponse data;

	public CommonParser() {
		data = new SimpleResponse();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		JSONObject jsonObject = new JSONObject(readStream(in));
		parseResponse(jsonObject, data);

		return true;
	}

	@Override
	public Object getResult() {
		return data;
	}

}
