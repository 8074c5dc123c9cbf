/*
 * Reads only the standard response header into a BasicResponse that the parser owns and clears at
 * the start of each parse; getResult returns that instance.
 */
package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoParser extends ResponseParser {

	private BasicResponse data;

	public InfoParser() {
		data = new BasicResponse();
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
