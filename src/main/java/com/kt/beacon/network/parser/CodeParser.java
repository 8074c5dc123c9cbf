/*
 * Reads the standard header and a code string into one CodeResponse that is cleared on each parse;
 * getResult and getData return that same instance, and an absent code is stored as empty.
 */
package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.CodeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeParser extends ResponseParser{
	CodeResponse data = null;
	
	public CodeParser() {
		data = new CodeResponse();
		
	}

	@Override
	public Object getResult() {
		return getData();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {
		data.clear();
		JSONObject jsonObject = new JSONObject(readStream(in));
		
		parseResponse(jsonObject, data);
		data.setCode(getString(jsonObject, "code"));
		
		return true;
	}

	public CodeResponse getData() {
		return data;
	}
	
	

}
