/*
 * Turns a device push response into a DataDeviceTotal holding the header, the service type, a POI
 * id, the raw JSON text and one DataDevice per push_contents entry. parse clears the total,
 * records the whole body, fills the header, then walks poi_info and push_contents_list. Each
 * DataDevice copies the total's return code and, when a POI id was found, also the POI id and the
 * poi_info object. Nested objects that are absent leave the matching fields unset, and parse
 * returns true on every path.
 */
package com.kt.beacon.network.parser;

import com.kt.beacon.network.data.DataDevice;
import com.kt.beacon.network.data.DataDeviceTotal;
import com.kt.beacon.utils.LogBeacon;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParser extends ResponseParser {
	DataDeviceTotal deviceTotal = new DataDeviceTotal();

	@Override
	public Object getResult() {

		return getDeviceTotal();
	}

	@Override
	public boolean parse(InputStream in) throws JSONException {

		deviceTotal.clear();
		
		String body = readStream(in);
		JSONObject jsonObject = new JSONObject(body);
		LogBeacon.d("ParserDevice : " + jsonObject.toString());
		
		//기본 json 정보 저장 
		deviceTotal.setToJson(jsonObject.toString());
		
		parseResponse(jsonObject, deviceTotal);
		deviceTotal.setService_type(getString(jsonObject, "service_type"));
		
		// The check skips only a field holding the literal text "null"; an absent or JSON-null
		// poi_info yields null from getJsonObject and is caught by the test below.
		if( !getString(jsonObject, "poi_info").equals("null") ) {
			JSONObject poiInfo = getJsonObject(jsonObject, "poi_info");
			if (poiInfo != null) {
				deviceTotal.setPoi_id(getString(poiInfo, "poi_id"));
			}
		}	

		if( !getString(jsonObject, "push_contents_list").equals("null") ) {

			JSONObject pushContentsList = getJsonObject(jsonObject, "push_contents_list");
			if (pushContentsList != null) {
				
				if( !getString(pushContentsList, "push_contents").equals("null") ) {
					JSONArray array = getJsonArray(pushContentsList, "push_contents");

					if (array != null) {

						int len = array.length();
						ArrayList<DataDevice> contentsList = deviceTotal.getDataContentsList();
						// The list is emptied right before refilling, so entries from an earlier
						// call do not remain when a new array arrives.
						contentsList.clear();

						for( int i=0; i<len; i++) {
							JSONObject json = array.getJSONObject(i);
							DataDevice dataDevice = new DataDevice();
							// The POI id read above is stamped on each entry, and poi_info is put
							// into the entry's JSON before that JSON is saved. The put must
							// therefore stay ahead of setToJson for the stored text to carry the
							// POI.
							if (deviceTotal.getPoi_id() != null && !"".equals(deviceTotal.getPoi_id())) {
								dataDevice.setPoi_id(deviceTotal.getPoi_id());	
							
								json.put("poi_info", getJsonObject(jsonObject, "poi_info"));
							}
							//기본 json
							dataDevice.setToJson(json.toString());
							
							// Each entry takes the header's return code, which parseResponse set
							// above, so parseResponse must run before this loop.
							dataDevice.setReturn_code(deviceTotal.getReturn_code());
							
							dataDevice.setPush_id(getString(json, "push_id"));
							dataDevice.setService_provider(getString(json, "service_provider"));
							dataDevice.setScenario_id(getString(json, "scenario_id"));
							// Numeric fields fall back to 0 through getInt and getLong when they
							// are absent or null.
							dataDevice.setFencezone_stay_time(getInt(json, "fencezone_stay_time"));
							dataDevice.setFencezone_id(getInt(json, "fencezone_id"));
							dataDevice.setScenario_delay_time(getLong(json, "scenario_delay_time"));
							dataDevice.setStart_dt(getString(json, "start_dt"));
							dataDevice.setEnd_dt(getString(json, "end_dt"));

							if( !getString(json, "contents_info").equals("null") ) {

								JSONObject contentsInfo = getJsonObject(json, "contents_info");
								if (contentsInfo != null) {
									dataDevice.setContents_type(getString(contentsInfo, "contents_type"));
									dataDevice.setContents(getString(contentsInfo, "contents"));
								}
							}

							if( !getString(json, "notification_info").equals("null") ) {

								JSONObject notificationInfo = getJsonObject(json, "notification_info");
								if (notificationInfo != null) {
									dataDevice.setStyle_type(getString(notificationInfo, "style_type"));
									dataDevice.setTicker_title(getString(notificationInfo, "ticker_title"));
									dataDevice.setContent_title(getString(notificationInfo, "content_title"));
									dataDevice.setLarge_icon(getString(notificationInfo, "Large_icon"));
									dataDevice.setContent_text(getString(notificationInfo, "content_text"));
									dataDevice.setBig_picture(getString(notificationInfo, "big_picture"));
									dataDevice.setBig_text(getString(notificationInfo, "big_text"));
									dataDevice.setSummary_text(getString(notificationInfo, "summary_text"));
									dataDevice.setInbox(getString(notificationInfo, "inbox"));
									dataDevice.setEtc(getString(notificationInfo, "etc"));
								}
							}
							
							if( !getString(json, "beacon_poi").equals("null") ) {

								JSONObject beaconPoi = getJsonObject(json, "beacon_poi");
								if (beaconPoi != null) {
									dataDevice.setLat(getString(beaconPoi, "lat"));
									dataDevice.setLng(getString(beaconPoi, "lng"));
									dataDevice.setOp_code(getString(beaconPoi, "op_code"));
									dataDevice.setGeneral_poi(getString(beaconPoi, "general_poi"));
								}
							}
							contentsList.add(dataDevice);
						}
						// This return and the one at the end give the same result; this one just
						// leaves right after the loop.
						return true;
					}	
				}	
			}				
		}	
		
		return true;
	}

	public DataDeviceTotal getDeviceTotal() {
		return deviceTotal;
	}

}
