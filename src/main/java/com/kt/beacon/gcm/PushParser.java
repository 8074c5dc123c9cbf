/*
 * Turns a push payload string into the PushMessage held in the message field. parse clears that
 * message, stores the re-serialized JSON and fills the header from the "response" object. It then
 * builds one MsgData per element of "push_contents_list". Each MsgData copies the header's return
 * code, which JsonResponseBuilder later maps. The same PushMessage instance is reused on every
 * call, so getMessage reflects only the latest parse. The helper readers turn missing or JSON-null
 * fields into "", 0 or null.
 */
package com.kt.beacon.gcm;

import com.kt.beacon.utils.LogBeacon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushParser {

	PushMessage message = new PushMessage();

	/**
	 * Returns true only when "response" is an object containing "return_code". Otherwise the
	 * header stays cleared. parse ignores the result, so a payload without a valid header still
	 * parses with empty header fields.
	 */
	private boolean parseHeader(JSONObject jsonObj, GcmResponse header)
			throws JSONException {
		boolean ret = false;

		header.headerClear();

		if (jsonObj.has("response")) {
			JSONObject response = getObjectOrNull(jsonObj, "response");

			if (response != null && response.has("return_code")) {

				header.setReturn_code(getStringOrEmpty(response, "return_code"));
				header.setMessage(getStringOrEmpty(response, "message"));
				header.setDeveloper_message(getStringOrEmpty(response,
						"developer_message"));
				header.setResponse_datetime(getStringOrEmpty(response,
						"response_datetime"));
				header.setMore_info(getStringOrEmpty(response, "more_info"));
				header.setAgent_url(getStringOrEmpty(response, "agent_url"));

				LogBeacon.d("getHeader return true");
				ret = true;
			} else {
				LogBeacon.d("getHeader return false");
			}
		} else {
			LogBeacon.d("getHeader return false2");
		}

		return ret;
	}

	/**
	 * Returns true whenever the key "push_contents_list" is present, even if its value is null or
	 * an empty array. Malformed data throws JSONException after message.clear(), which leaves the
	 * message empty.
	 */
	public boolean parse(String data) throws JSONException {

		message.clear();

		JSONObject jsonObj;
		boolean ret = false;
		jsonObj = new JSONObject(data);
		LogBeacon.d("PushParser : " + jsonObj.toString());
		// The stored text is the org.json re-serialization, not the original input string.
		message.setToJson(jsonObj.toString());

		parseHeader(jsonObj, message);
		LogBeacon.d("getHeader : " + message.toString());

		if (jsonObj.has("push_contents_list")) {
			JSONArray contents = getArrayOrNull(jsonObj, "push_contents_list");
			if (contents != null) {
				int cntLength = contents.length();

				ArrayList<MsgData> contListPushMsgData = new ArrayList<MsgData>();

				for (int i = 0; i < cntLength; i++) {
					JSONObject msgObj = contents.getJSONObject(i);
					MsgData msgData = new MsgData();

					msgData.setToJson(msgObj.toString());
					// This must run after parseHeader, because it reads the return code that call
					// just set.
					msgData.setReturn_code(message.getReturn_code());
					msgData.setPush_id(getStringOrEmpty(msgObj, "push_id"));
					msgData.setPush_type(getStringOrEmpty(msgObj, "push_type"));
					msgData.setScenario_id(getStringOrEmpty(msgObj, "scenario_id"));
					msgData.setTitle(getStringOrEmpty(msgObj, "title"));
					msgData.setText(getStringOrEmpty(msgObj, "text"));
					msgData.setImage(getStringOrEmpty(msgObj, "image"));
					msgData.setEtc(getStringOrEmpty(msgObj, "etc"));
					msgData.setClient_id(getStringOrEmpty(msgObj, "client_id"));
					msgData.setPackage_nm(getStringOrEmpty(msgObj, "package_nm"));
					msgData.setValid_dt(getStringOrEmpty(msgObj, "valid_dt"));
					msgData.setScenario_delay_time(getLongOrZero(msgObj,
							"scenario_delay_time"));

					contListPushMsgData.add(msgData);
				}
				// The new list replaces the cleared one only when the array is non-null. A null
				// value leaves the message with an empty list.
				message.setDataContentsList(contListPushMsgData);
			}
			ret = true;
		} else {
			LogBeacon.e("doParser : push_contents_list 없음");

		}

		return ret;
	}

	public PushMessage getMessage() {
		return message;
	}

	private String getStringOrEmpty(JSONObject jsonobj, String name)
			throws JSONException {
		return jsonobj.has(name) && !jsonobj.isNull(name) ? jsonobj
				.getString(name) : "";
	}

	private long getLongOrZero(JSONObject jsonobj, String name)
			throws JSONException {
		// The value is read as an int and widened to long. A missing or null field gives 0.
		return jsonobj.has(name) && !jsonobj.isNull(name) ? jsonobj
				.getInt(name) : 0;
	}

	private JSONObject getObjectOrNull(JSONObject jsonobj, String name)
			throws JSONException {
		// A value that exists but is not an object makes getJSONObject throw instead of returning
		// null.
		return jsonobj.has(name) && !jsonobj.isNull(name)
				&& jsonobj.getJSONObject(name) != null ? jsonobj
				.getJSONObject(name) : null;
	}

	private JSONArray getArrayOrNull(JSONObject jsonobj, String name)
			throws JSONException {
		return jsonobj.has(name) && !jsonobj.isNull(name) ? jsonobj
				.getJSONArray(name) : null;
	}
}
