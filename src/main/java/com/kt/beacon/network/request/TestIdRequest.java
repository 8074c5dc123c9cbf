/*
 * Builds the bearer-authorized request whose query holds only device_id. A ResponseLogParser reads
 * the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.ResponseLogParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.LogBeacon;

public class TestIdRequest extends BaseRequest {

	public TestIdRequest(Context context) {
		String url = "https://api.service.example/v3/device/testid?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		// The token is read from preferences at construction time, so it must already be stored by
		// then.
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		sb.append("device_id=" + InfoPreference.getDeviceID(context));

		setUrl(sb.toString());

		LogBeacon.d("url : " + sb.toString());

		setParser(new ResponseLogParser());
	}

}
