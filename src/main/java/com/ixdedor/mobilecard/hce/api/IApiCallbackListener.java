package com.ixdedor.mobilecard.hce.api;

/**
 * 비동기 API 결과(결제, 웹 요청)를 받는 리스너.
 */
public interface IApiCallbackListener {

	void onResult(String apiName, boolean isSuccess, Object... data);
}
