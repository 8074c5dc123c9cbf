package com.kt.beacon.beaconsdk;

/**
 * 요청 메서드 이름을 담고있는 클래스이다.
 */
public class MethodKeys {

	/**
	 * SDK UUID 요청
	 */
	public static final String sdkUuidMethod = "getSdkUuid";
	
	/**
	 * Beacon 이벤트 수신 설정
	 */
	public static final String setBeaconEventReceptionMethod = "setBeaconEventReception";
	
	/**
	 * Beacon 이벤트 수신값 요청
	 */
	public static final String getBeaconEventReceptionMethod = "getBeaconEventReception";
	
	/**
	 * Beacon 이벤트 수신 방식 설정
	 */
	public static final String setEventNoticeTypeMethod = "setEventNoticeType";
	
	/**
	 * Beacon 이벤트 수신 방식값 요청
	 */
	public static final String getEventNoticeTypeMethod = "getEventNoticeType";
	
	/**
	 * 비콘 동의여부 설정
	 */
	public static final String setBeaconAgreeCheckMethod = "setbeaconagreecheck";
	
	/**
	 * Beacon 이벤트 발생 시점 설정
	 */
	public static final String setBeaconEventPointMethod = "setBeaconEventPoint";
	
	/**
	 * Beacon 이벤트 발생 시점 값 요청
	 */
	public static final String getBeaconEventPointMethod = "getBeaconEventPoint";
}
