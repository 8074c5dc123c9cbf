package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.BeaconHeader;

import org.json.JSONException;
import org.json.JSONObject;

public class PlainParser extends ResponseParser {
	BeaconHeader data = null;
	public PlainParser() {
		data  = new BeaconHeader();
	}

	/**
	 * Only the header fields are read. The same BeaconHeader is reused on every call, and the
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
