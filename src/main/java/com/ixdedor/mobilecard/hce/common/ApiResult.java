package com.ixdedor.mobilecard.hce.common;

/**
 * 모바일 API 결과 코드. requestApi 는 getResCode() 문자열을 돌려준다.
 */
public enum ApiResult {
	SUCCESS("0000"),
	FAIL("9999"),
	FAIL_EMPTY_DATA("1001"),
	FAIL_NO_AUTH("1002"),
	FAIL_REQUEST_API("1003"),
	FAIL_PAYMENT("2001"),
	FAIL_PAYMENT_TIMEOUT("2002"),
	EMPTY_PARTNERID("3001"),
	NOT_EQUAL_PARTNERID("3002"),
	SERVICE_AVAILABLE("4000"),
	SERVICE_NOT_AVAILABLE("4001"),
	SERVICE_ACTION_RECOMMENDED("4002"),
	NEED_NFC_ACTIVATE("4003"),
	NEED_HCE_ACTIVATE("4004");

	private final String mResCode;

	ApiResult(String resCode) {
		mResCode = resCode;
	}

	public String getResCode() {
		return mResCode;
	}
}
