/*
 * Builds the bearer-authorized request that reports whether push is enabled on this device. A
 * PushSettingParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.PushSettingParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class PushReceiveRequest extends BaseRequest {

	public PushReceiveRequest(Context context) {
		String url = "https://api.service.example/v3/device/push/receive/yn?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));
		
		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));
		// No registration id is sent here, only the device id and SDK version.
		sb.append("&sdk_version=1.4.6");
		
		// push_yn is always present: Y when the stored GCM-enabled flag is true, otherwise N.
		if(InfoPreference.getGCMEnabled(context)){
			sb.append("&push_yn=Y");
		}else{
			sb.append("&push_yn=N");
		}

		setUrl(sb.toString());
		LogBeacon.d("GCM 셋팅 url : " + sb.toString());

		setParser(new PushSettingParser());
	}

}
