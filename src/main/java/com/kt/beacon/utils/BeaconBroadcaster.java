/*
 * Turns SDK events into Android broadcasts: each method builds an Intent whose action string comes
 * from a ServiceConstants method called with the given Context, attaches the payload under fixed
 * extra keys, and sends it with Context.sendBroadcast. The extra keys ("beacondata",
 * "beaconjsondata", "eventinfo" and the rest) are what receivers read, so renaming one breaks them
 * without any error. Response payloads are reshaped through BeaconJsonBuilder first, while push
 * and debug payloads go out as the device object's own JSON.
 */
package com.kt.beacon.utils;

import android.content.Context;
import android.content.Intent;

import com.kt.beacon.data.DataBeacon;
import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.service.ServiceConstants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconBroadcaster {
	private static BeaconBroadcaster instance = null;

	/**
	 * Creates the shared sender on the first call; the class keeps no other state, so every caller
	 * gets the same stateless object.
	 */
	public static BeaconBroadcaster getInstance() {
		if (instance == null)
			instance = new BeaconBroadcaster();
		return instance;
	}

	public void sendSensorState(Context context, int state) {
		Intent intent = new Intent(ServiceConstants.ACTION_SENSOR_CALL(context));
		intent.putExtra("sensorstate", state);
		context.sendBroadcast(intent);
	}

	public void sendServiceStart(Context context) {
		Intent intent = new Intent(ServiceConstants.ACTION_SERVICE_START(context));
		context.sendBroadcast(intent);
	}

	public void sendServiceStop(Context context) {
		Intent intent = new Intent(ServiceConstants.ACTION_SERVICE_STOP(context));
		context.sendBroadcast(intent);
	}

	public void sendBeaconKnown(Context context, DataBeacon beaconData) {
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_KNOWN(context));
		// The beacon object travels as an extra, so its type must be one an Intent can marshal
		// (Parcelable or Serializable).
		intent.putExtra("beacondata", beaconData);
		context.sendBroadcast(intent);
	}

	public void sendBeaconLeave(Context context, DataBeacon beaconData, String jsonData) {
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_LEAVE(context));
		intent.putExtra("beacondata", beaconData);
		// Enter and leave carry the beacon object and its JSON under the same two keys; only the
		// action string tells them apart.
		intent.putExtra("beaconjsondata", jsonData);
		context.sendBroadcast(intent);
	}

	public void sendBeaconEnter(Context context, DataBeacon beaconData, String jsonData) {
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_ENTER(context));
		intent.putExtra("beacondata", beaconData);
		intent.putExtra("beaconjsondata", jsonData);
		context.sendBroadcast(intent);
	}

	public void sendGeofenceEnter(Context context, double latitude, double longitude, String jsonData) {
		// Geofence entry reuses the beacon ENTER action but sends latitude and longitude instead
		// of "beacondata", so an ENTER receiver has to check which extras are present.
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_ENTER(context));
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("beaconjsondata", jsonData);
		context.sendBroadcast(intent);
	}

	public void sendBeaconAccurateEnter(Context context, DataBeacon beaconData, DataBeacon.RANGE rangeData) {
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_ACCURATE_ENTER(context));
		intent.putExtra("beacondata", beaconData);
		intent.putExtra("beacondatarange", rangeData);
		context.sendBroadcast(intent);
	}

	public void sendBeaconAccurateLeave(Context context, DataBeacon beaconData, DataBeacon.RANGE rangeData) {
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_ACCURATE_LEAVE(context));
		intent.putExtra("beacondata", beaconData);
		intent.putExtra("beacondatarange", rangeData);
		context.sendBroadcast(intent);
	}

	public void sendBeaconList(Context context, ArrayList<DataBeacon> beaconData) {
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_CHANGE(context));
		// ArrayList has no dedicated putExtra overload, so the list goes through the Serializable
		// one and each DataBeacon in it must itself be serializable.
		intent.putExtra("beacondatalist", beaconData);
		context.sendBroadcast(intent);
	}

	public void sendPoiEvent(Context context, DataDevice data) {
		Intent intent = new Intent(ServiceConstants.ACTION_EVENT_POI(context));
		
		JSONObject jObj = null;
		try {
			// The device JSON is reparsed so the server's "response" block can be dropped from the
			// text; the full DataDevice still goes along under "eventinfo_data".
			jObj = new JSONObject(data.getToJson());
			jObj.remove("response");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		LogBeacon.d("인텐트 전달 : "+ jObj.toString());
		
		intent.putExtra("eventinfo", jObj.toString());
		intent.putExtra("eventinfo_data", data);

		context.sendBroadcast(intent);
	}

	public void sendEventPush(Context context, DataDeviceTotal data) {
		Intent intent = new Intent(ServiceConstants.ACTION_EVENT_PUSH(context));
		// Unlike the POI event, the device JSON is sent as is, response block included.
		intent.putExtra("eventinfo", data.getToJson());
		intent.putExtra("eventinfo_data", data);
		context.sendBroadcast(intent);
	}

	public void sendEventResponseDebug(Context context, DataDeviceTotal data) {
		Intent intent = new Intent(ServiceConstants.ACTION_EVENT_RESPONSE_DEBUG(context));
		intent.putExtra("eventinfo", data.getToJson());
		intent.putExtra("eventinfo_data", data);
		context.sendBroadcast(intent);
	}

	public void sendEventResponse(Context context, DataDevice data) {
		Intent intent = new Intent(ServiceConstants.ACTION_EVENT_RESPONSE(context));
		// With showPoi false, "poi_info" is removed and the result is wrapped as {"push_contents":
		// ..., "response": {...}} with a mapped code; "eventinfo_data_return" below keeps the raw
		// server code, e.g. "B0000".
		String str = BeaconJsonBuilder.getInstance().buildResponseJson(data, false);
		intent.putExtra("eventinfo", str);
		intent.putExtra("eventinfo_data", data);
		intent.putExtra("eventinfo_data_return", data.getReturn_code());
		LogBeacon.i("intent transmit : " + str);
		context.sendBroadcast(intent);
	}
	
	public void sendBeaconIsCatch(Context context, int is_catch){
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_ISCATCH(context));
		intent.putExtra("beacon_iscatch", is_catch);
		context.sendBroadcast(intent);
	}
	
	public void sendBeaconNotification(Context context, String response_json){
		Intent intent = new Intent(ServiceConstants.ACTION_BEACONDATA_NOTIFICATION(context));
		intent.putExtra("response_jsondata", response_json);
		context.sendBroadcast(intent);
	}
}
