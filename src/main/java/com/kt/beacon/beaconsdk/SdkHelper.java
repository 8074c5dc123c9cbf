package com.kt.beacon.beaconsdk;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * GigaBeaconSDK 공용 도구
 */
public class SdkHelper {

	public static HttpClient createHttpClient() {
		return new DefaultHttpClient();
	}

	/**
	 * 필수 파라미터가 모두 있으면(null 도 빈 문자열도 아니면) true
	 */
	public static boolean hasRequiredParams(List<String> params) {
		for (String param : params) {
			if (param == null || param.equals("")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * GIGABeacon_API 의 메서드 이름을 결과 코드로 바꾼다. 모르는 이름은 0.
	 */
	public static int getApiType(String key) {
		if (MethodKeys.sdkUuidMethod.equals(key)) {
			return ResultCodes.errorCode1000;
		} else if (MethodKeys.setBeaconEventReceptionMethod.equals(key)) {
			return ResultCodes.errorCode2000;
		} else if (MethodKeys.setBeaconAgreeCheckMethod.equals(key)) {
			return ResultCodes.errorCode3000;
		} else if (MethodKeys.getBeaconEventReceptionMethod.equals(key)) {
			return ResultCodes.errorCode4000;
		} else if (MethodKeys.setEventNoticeTypeMethod.equals(key)) {
			return ResultCodes.errorCode5000;
		} else if (MethodKeys.getEventNoticeTypeMethod.equals(key)) {
			return ResultCodes.errorCode6000;
		} else if (MethodKeys.setBeaconEventPointMethod.equals(key)) {
			return ResultCodes.errorCode7000;
		} else if (MethodKeys.getBeaconEventPointMethod.equals(key)) {
			return ResultCodes.errorCode8000;
		}
		return 0;
	}
}
