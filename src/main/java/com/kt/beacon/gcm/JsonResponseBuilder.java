/*
 * Turns the JSON text stored on a MsgData into a reply string: it parses the text, strips three
 * internal keys and adds a "response" object whose returnCode and returnDesc are mapped from the
 * message's B-prefixed return code. One lazily created instance is shared through getInstance, and
 * the builder keeps no other state. A null message, a null or empty JSON string, or text that does
 * not parse all produce an empty string.
 */
package com.kt.beacon.gcm;

import com.kt.beacon.utils.LogBeacon;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseBuilder {
	private static JsonResponseBuilder instance = null;

	public static JsonResponseBuilder getInstance() {

		if (instance == null) {
			instance = new JsonResponseBuilder();

		}

		return instance;
	}

	/**
	 * For example, return code "B0003" gives returnCode "202". B0001, B0002 and B0004 all map to
	 * "2", and B0006, B0007, B0011, B0012 and any unlisted code map to "99".
	 */
	public String buildResponse(MsgData mMsgData) {
		if (mMsgData == null || mMsgData.getToJson() == null
				|| mMsgData.getToJson().equals("")) {
			return "";
		}

		// ret_cd 값 가져오기
		JSONObject jsonObjResult;
		String jsonString = mMsgData.getToJson();

		try {
			jsonObjResult = new JSONObject(jsonString);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return "";
		}

		String ret_cd_key = mMsgData.getReturn_code();
		String ret_cd;
		String ret_desc;

		// The return code was copied from the push header by PushParser. The B-code to
		// numeric-string table must stay in step with whatever reads returnCode.
		if (ret_cd_key.equals("B0000")) {
			ret_cd = "1";
			ret_desc = "성공";
		} else if (ret_cd_key.equals("B0001")) {
			ret_cd = "2";
			ret_desc = "제휴사 인증 오류";
		} else if (ret_cd_key.equals("B0002")) {
			ret_cd = "2";
			ret_desc = "제휴사 인증 오류";
		} else if (ret_cd_key.equals("B0003")) {
			ret_cd = "202";
			ret_desc = "Accecctoken 유효하지 않음";
		} else if (ret_cd_key.equals("B0004")) {
			ret_cd = "2";
			ret_desc = "제휴사 인증 오류";
		} else if (ret_cd_key.equals("B0005")) {
			ret_cd = "21";
			ret_desc = "필수 파라미터가 오지 않았습니다.";
		} else if (ret_cd_key.equals("B0006")) {
			ret_cd = "99";
			ret_desc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
		} else if (ret_cd_key.equals("B0007")) {
			ret_cd = "99";
			ret_desc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
		} else if (ret_cd_key.equals("B0008")) {
			ret_cd = "200";
			ret_desc = "Acme 비콘 아님";
		} else if (ret_cd_key.equals("B0009")) {
			ret_cd = "104";
			ret_desc = "SDK 업그레이드 필요.";
		} else if (ret_cd_key.equals("B0010")) {
			ret_cd = "105";
			ret_desc = "Agent 업그레이드 필요.";
		} else if (ret_cd_key.equals("B0011")) {
			ret_cd = "99";
			ret_desc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
		} else if (ret_cd_key.equals("B0012")) {
			ret_cd = "99";
			ret_desc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
		} else {
			ret_cd = "99";
			ret_desc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
		}

		// The internal keys are removed before "response" is added, so the new key is never
		// stripped.
		removeInternalFields(jsonObjResult);

		JSONObject ret_par2 = new JSONObject();

		try {

			ret_par2.put("returnDesc", ret_desc);
			ret_par2.put("returnCode", ret_cd);

			// JSONObject.put replaces any "response" key already present in the stored message
			// JSON.
			jsonObjResult.put("response", ret_par2);

		} catch (JSONException e) {

			// If building the response object fails, the stripped JSON is still returned, just
			// without a "response" key.
			e.printStackTrace();
		}

		LogBeacon.d("JsonresponseRemake : " + jsonObjResult.toString());
		return jsonObjResult.toString();
	}

	/**
	 * Mutates the given object in place and returns that same instance. buildResponse ignores the
	 * return value. Keys that are absent are skipped.
	 */
	private JSONObject removeInternalFields(JSONObject jsonObjResult) {

		if (jsonObjResult.has("push_id")) {
			jsonObjResult.remove("push_id");
		}
		if (jsonObjResult.has("scenario_delay_time")) {
			jsonObjResult.remove("scenario_delay_time");
		}

		if (jsonObjResult.has("client_id")) {
			jsonObjResult.remove("client_id");
		}

		return jsonObjResult;
	}

}
