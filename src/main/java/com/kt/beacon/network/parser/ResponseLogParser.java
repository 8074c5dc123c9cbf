/*
 * Reads the standard header of a response into a ResponseLog that is cleared and reused on every
 * call, then logs the whole JSON body at info level; other fields are ignored.
 */
package com.kt.beacon.network.parser;

import com.kt.beacon.utils.LogBeacon;

import java.io.InputStream;

import com.kt.beacon.network.data.ResponseLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseLogParser extends ResponseParser {
	private ResponseLog data = null;
	public ResponseLogParser() {
		data  = new ResponseLog();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		String body = readStream(in);
		JSONObject jsonObject = new JSONObject(body);
		parseResponse(jsonObject, data);
		
		LogBeacon.i(" >>>>> " +jsonObject.toString());
		
		return true;
	}

	@Override
	public Object getResult() {

		return data;
	}

}
