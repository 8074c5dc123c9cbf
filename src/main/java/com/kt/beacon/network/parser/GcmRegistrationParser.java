/*
 * Parses a registration response for its standard header into a reused PlainResponse and logs the
 * whole JSON body at debug level. No fields beyond the header are read, and parse returns true
 * once the body parses.
 */
package com.kt.beacon.network.parser;

import com.kt.beacon.utils.LogBeacon;

import java.io.InputStream;

import com.kt.beacon.network.data.PlainResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmRegistrationParser extends ResponseParser {

	private PlainResponse data;

	public GcmRegistrationParser() {
		data = new PlainResponse();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		String body = readStream(in);
		JSONObject jsonObject = new JSONObject(body);
		parseResponse(jsonObject, data);
		
		LogBeacon.d("ParserGCMRegistrationId : " + jsonObject.toString());
	
		return true;
	}

	@Override
	public Object getResult() {

		return data;
	}

}
