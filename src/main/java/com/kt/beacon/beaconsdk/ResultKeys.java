package com.kt.beacon.beaconsdk;

/**
 * 응답 결과에 사용하는 키를 담고 있는 클래스이다.
 */
public class ResultKeys {

	/**
	 * 리턴코드 키
	 */
	public static final String returnCodeKey = "returnCode";
	
	/**
	 * 리턴설명 키
	 */
	public static final String returnDescKey = "returnDesc";
}
