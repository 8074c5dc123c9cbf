package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.StatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PlainParser extends ResponseParser {
	StatusResponse data = null;
	public PlainParser() {
		data  = new StatusResponse();
	}

	/**
	 * Only the header fields are read. The same StatusResponse is reused on every call, and the
	 * result is always true.
	 */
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
