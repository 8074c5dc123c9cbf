package com.ixdedor.mobilecard.hce.api;

/**
 * ApiManager 가 API id 의 분류(base, pay, sign, auth)별로 부르는 처리 클래스.
 */
public interface IBaseApiClass {

	String requestApi(ApiInfo info);
}
