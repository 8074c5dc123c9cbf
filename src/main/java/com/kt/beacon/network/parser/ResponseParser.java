/*
 * Adds the shared header step that each concrete parser runs: parseResponse copies the fields of
 * the nested response object into a ResponseHeader.
 */
package com.kt.beacon.network.parser;

import java.io.InputStream;

import com.kt.beacon.network.data.ResponseHeader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Parse ( Return Code )
 * 
 */
public abstract class ResponseParser extends BaseParser {

	protected boolean parseResponse(JSONObject response,
			ResponseHeader responseHeader) throws JSONException {

		// headerClear runs before any check, so it applies even when the method returns false.
		// True comes back only when response holds return_code, and then all six fields are
		// copied, with absent ones stored as empty strings.
		responseHeader.headerClear();
		JSONObject responseObject = null;

		boolean ret = false;
		// response
		if (response.has("response")) {

			responseObject = getJsonObject(response,
					"response");

			// return_code
			if (responseObject.has("return_code")) {
				responseHeader.setReturn_code(getString(responseObject,
						"return_code"));
				responseHeader.setMessage(getString(responseObject,
						"message"));
				responseHeader.setDeveloper_message(getString(responseObject,
						"developer_message"));
				responseHeader.setResponse_datetime(getString(responseObject,
						"response_datetime"));
				responseHeader.setMore_info(getString(responseObject,
						"more_info"));
				responseHeader.setAgent_url(getString(responseObject,
						"agent_url"));
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public abstract boolean parse(InputStream in) throws JSONException;

	@Override
	public abstract Object getResult();
}
