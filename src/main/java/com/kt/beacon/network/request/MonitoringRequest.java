/*
 * Builds the bearer-authorized request that reports an error code and the message ErrorMessages
 * returns for it. A LogResponseParser reads the reply.
 */
package com.kt.beacon.network.request;

import android.content.Context;

import com.kt.beacon.network.data.KeyValue;
import com.kt.beacon.network.parser.LogResponseParser;
import com.kt.beacon.preference.InfoPreference;
import com.kt.beacon.utils.ErrorMessages;
import com.kt.beacon.utils.LogBeacon;

public class MonitoringRequest extends BaseRequest {
	public MonitoringRequest(Context context, String errCode) {
		String url = "https://api.service.example/v3/device/app/monitoring?";
		StringBuilder sb = new StringBuilder();

		clearHeaders();
		getHeaders().add(new KeyValue("Authorization", "Bearer " + InfoPreference.getAccessToken(context)));

		sb.append(url);
		// No device or version fields are sent; the error code and its looked-up message make up
		// the whole query.
		sb.append("error_code=" + errCode);
		sb.append("&error_msg=" + ErrorMessages.getErrorMessage(errCode));

		setUrl(sb.toString());
		LogBeacon.d("url : " + sb.toString());

		setParser(new LogResponseParser());
	}
}
