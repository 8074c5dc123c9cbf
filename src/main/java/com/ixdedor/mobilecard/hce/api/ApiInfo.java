package com.ixdedor.mobilecard.hce.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * ApiManager.requestApi 에 넘기는 요청: API id, 호출한 Activity, 결과 리스너와 파라미터.
 */
public class ApiInfo {

	private final Activity mActivity;
	private final String mApiId;
	private final IApiCallbackListener mApiCallbackListener;
	private final HashMap<String, Object> mParams = new HashMap<String, Object>();

	public ApiInfo(Activity activity, String apiId, IApiCallbackListener listener) {
		mActivity = activity;
		mApiId = apiId;
		mApiCallbackListener = listener;
	}

	public Object get(String key) {
		return mParams.get(key);
	}

	public void put(String key, Object value) {
		mParams.put(key, value);
	}

	public String getApiId() {
		return mApiId;
	}

	public Context getContext() {
		return mActivity;
	}

	public IApiCallbackListener getApiCallbackListener() {
		return mApiCallbackListener;
	}
}
