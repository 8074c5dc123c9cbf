/*
 * Builds the JSON strings the SDK sends to its server and to broadcast receivers: beacon event and
 * status records, a geofence record, a push acknowledgement, an empty beacon list and a reshaped
 * server response. Each builder returns the JSON text, or an empty string when its input is null
 * or org.json throws, so callers must treat an empty result as failure. buildResponseJson runs the
 * device JSON through stripResponseFields to drop display and fence fields, then appends a
 * response block whose code is mapped from the server's return code.
 */
package com.kt.beacon.utils;

import android.content.Context;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.network.data.DataDevice;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class BeaconJsonBuilder {

	private static BeaconJsonBuilder instance = null;

	public static BeaconJsonBuilder getInstance() {
		if (instance == null)
			instance = new BeaconJsonBuilder();
		return instance;
	}

	/**
	 * Produces {"beacon":{...}} with ten fields; a null beacon yields an empty string.
	 */
	public String buildBeaconEventJson(DataBeacon beacon, String event) {
		String result = "";
		if (beacon != null) {
			JSONStringer jsonStringer = new JSONStringer();
			try {
				// object() returns the same stringer, so bsObj and jsonStringer are one writer:
				// the two endObject calls below close the inner "beacon" object and then the outer
				// one, and must stay in that order.
				JSONStringer bsObj = jsonStringer.object().key("beacon").object();

				bsObj.key("uuid").value(beacon.getUuid());
				bsObj.key("major").value(beacon.getMajor());
				bsObj.key("minor").value(beacon.getMinor());

				bsObj.key("event").value(event);
				bsObj.key("battery_status").value(beacon.getBatteryLevel());
				// RSSI is negated before sending, e.g. -67 becomes 67.
				bsObj.key("rssi").value(beacon.getRssi() * -1);
				// m_power and range are fixed strings, not values read from the beacon.
				bsObj.key("m_power").value("-10000");
				bsObj.key("range").value("30");
				bsObj.key("event_datetime").value(Utils.getInstance().getCurrentTimeString());

				// Integer.toHexString gives unpadded lowercase hex and treats the int as unsigned:
				// 255 becomes "ff", -1 becomes "ffffffff".
				String hexBeaconData = Integer.toHexString(beacon.getBeacon_data());
				bsObj.key("beacon_data").value(hexBeaconData);

				bsObj.endObject();
				jsonStringer.endObject();

				result = jsonStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Writes the same object shape and fields as buildBeaconEventJson, with the event string
	 * passed in.
	 */
	public String buildBeaconStatusJson(DataBeacon beacon, String event) {
		String result = "";
		if (beacon != null) {
			JSONStringer jsonStringer = new JSONStringer();
			try {
				JSONStringer bsObj = jsonStringer.object().key("beacon").object();

				bsObj.key("uuid").value(beacon.getUuid());
				bsObj.key("major").value(beacon.getMajor());
				bsObj.key("minor").value(beacon.getMinor());

				bsObj.key("event").value(event);
				bsObj.key("battery_status").value(beacon.getBatteryLevel());
				bsObj.key("rssi").value(beacon.getRssi() * -1);
				bsObj.key("m_power").value("-10000");
				bsObj.key("range").value("30");
				bsObj.key("event_datetime").value(Utils.getInstance().getCurrentTimeString());

				String hexBeaconData = Integer.toHexString(beacon.getBeacon_data());
				bsObj.key("beacon_data").value(hexBeaconData);

				bsObj.endObject();
				jsonStringer.endObject();

				result = jsonStringer.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public String buildGeofenceJson(double latitude, double longitude) {
		String result = "";
		JSONStringer jsonStringer = new JSONStringer();
		try {
			JSONStringer bsObj = jsonStringer.object().key("geofence").object();

			// JSONStringer rejects NaN or infinite doubles with a JSONException, which leaves the
			// result empty.
			bsObj.key("latitude").value(latitude);
			bsObj.key("longitude").value(longitude);

			bsObj.key("event_datetime").value(Utils.getInstance().getCurrentTimeString());

			bsObj.endObject();
			jsonStringer.endObject();
			result = jsonStringer.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * app_id is the running package name and view_code is a fixed string; null data yields an
	 * empty result.
	 */
	public String buildPushJson(Context context, DataDevice data) {
		String result = "";
		if (data != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("push_id", data.getPush_id());
				jsonObject.put("scenario_id", data.getScenario_id());
				jsonObject.put("app_id", context.getPackageName());
				jsonObject.put("view_code", "0001");
				
				result = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

    public String buildEmptyBeaconJson(){
        String result = "";
        JSONStringer jo = new JSONStringer();
        try {
            // Produces {"beacon":[]}, the same top-level key as the event records but holding an
            // empty array.
            jo.object()
                    .key("beacon")
                    .array()
                    .endArray();
            jo.endObject();
            result = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
	
	/**
	 * Removes keys from the given object in place and returns that same object.
	 */
	private JSONObject stripResponseFields(JSONObject json, boolean showPoi) throws JSONException {
        // getString returns "null" for a JSON null, so service_provider and app_id survive when
        // push_contents is absent or null and are removed only when it holds content.
        if (json.has("push_contents") && !json.getString("push_contents").equals("null")) {
            if (json.has("service_provider")) {
                json.remove("service_provider");
            }
            if (json.has("app_id")) {
                json.remove("app_id");
            }
        }
        if (json.has("contents_type")) {
            json.remove("contents_type");
        }
        if (json.has("ticker_title")) {
            json.remove("ticker_title");
        }
        if (json.has("Large_icon")) {
            json.remove("Large_icon");
        }
        if (json.has("big_text")) {
            json.remove("big_text");
        }
        if (json.has("summary_text")) {
            json.remove("summary_text");
        }
        if (json.has("response")) {
            json.remove("response");
        }
        // poi_info is the only field a caller can choose to keep, by passing showPoi true.
        if (!showPoi) {
            if (json.has("poi_info")) {
                json.remove("poi_info");
            }
        }
        if (json.has("fencezone_stay_time")) {
            json.remove("fencezone_stay_time");
        }
        if (json.has("fencezone_id")) {
            json.remove("fencezone_id");
        }
        if (json.has("scenario_delay_time")) {
            json.remove("scenario_delay_time");
        }
		return json;
	}

    /**
     * Produces {"push_contents": <stripped device JSON>, "response": {"returnDesc",
     * "returnCode"}}; returns empty if data or its JSON is null or empty, or if parsing fails.
     */
    public String buildResponseJson(DataDevice data, boolean showPoi) {
        JSONObject remakeJson;
        String result = "";

        if (data != null&&data.getToJson() != null &&
                !data.getToJson().equals("")) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(data.getToJson());
                remakeJson = new JSONObject();
                remakeJson.put("push_contents", stripResponseFields(jo, showPoi));
                // From here jo is the wrapper, so the response block lands beside push_contents
                // rather than inside it.
                jo = remakeJson;
            } catch (JSONException e) {
                e.printStackTrace();
                return result;
            }
            String returnCode = data.getReturn_code();

            String returnTag = "";
            String returnDesc = "";

            // Maps the server code to a tag: B0000 gives "1", B0001, B0002 and B0004 give "2",
            // B0003 "202", B0005 "21", B0008 "200", B0009 "104", B0010 "105", and any other code
            // "99".
            if (returnCode.equals("B0000")) {
                returnTag = "1";
                returnDesc = "성공";
            } else if (returnCode.equals("B0001")) {
                returnTag = "2";
                returnDesc = "제휴사 인증 오류";
            } else if (returnCode.equals("B0002")) {
                returnTag = "2";
                returnDesc = "제휴사 인증 오류";
            } else if (returnCode.equals("B0003")) {
                returnTag = "202";
                returnDesc = "Accecctoken 유효하지 않음";
            } else if (returnCode.equals("B0004")) {
                returnTag = "2";
                returnDesc = "제휴사 인증 오류";
            } else if (returnCode.equals("B0005")) {
                returnTag = "21";
                returnDesc = "필수 파라미터가 오지 않았습니다.";
            } else if (returnCode.equals("B0006")) {
                returnTag = "99";
                returnDesc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
            } else if (returnCode.equals("B0007")) {
                returnTag = "99";
                returnDesc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
            } else if (returnCode.equals("B0008")) {
                returnTag = "200";
                returnDesc = "Acme 비콘 아님";
            } else if (returnCode.equals("B0009")) {
                returnTag = "104";
                returnDesc = "SDK 업그레이드 필요.";
            } else if (returnCode.equals("B0010")) {
                returnTag = "105";
                returnDesc = "Agent 업그레이드 필요.";
            } else if (returnCode.equals("B0011")) {
                returnTag = "99";
                returnDesc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
            } else if (returnCode.equals("B0012")) {
                returnTag = "99";
                returnDesc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
            } else {
                returnTag = "99";
                returnDesc = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
            }

            try {
                stripResponseFields(jo, showPoi);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("returnDesc", returnDesc);
                // "returnCode" holds the mapped tag, not the server's B-code; for B0003 it is
                // "202".
                jsonObject.put("returnCode", returnTag);
                jo.put("response", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogBeacon.d("JsonresponseRemake : " + jo.toString());
            result = jo.toString();
        }
        return result;
	}
}
