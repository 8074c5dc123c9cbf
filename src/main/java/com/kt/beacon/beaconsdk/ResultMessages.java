/*
 * Holds user-facing Korean result descriptions as constants. They cover a success text and errors
 * for partner authentication, an unregistered partner, the network, a missing parameter, an
 * unsupported BLE device, server failure, linkage failure, the temporary and access tokens,
 * service hours and push registration. There are also prompts to upgrade the SDK or agent, and
 * on/off notices for Bluetooth, location and push notification.
 */
package com.kt.beacon.beaconsdk;

public class ResultMessages {
	
	public static final String successMessage = "성공";
	
	public static final String partnerAuthErrorMessage = "제휴사 인증 오류";
	
	public static final String unregisteredPartnerMessage = "미등록 제휴사입니다.";
	
	public static final String networkCheckMessage = "네트워크 연결 상태를 확인해 주십시오.";
	
	public static final String missingParameterMessage = "필수 파라미터가 오지 않았습니다.";
	
	public static final String bleUnsupportedMessage = "BLE 미지원 단말입니다.";
	
	/**
	 * These on/off pairs report a device setting's state rather than a failure.
	 */
	public static final String bluetoothOnMessage = "블루투스 ON";
	
	public static final String bluetoothOffMessage = "블루투스 OFF";
	
	public static final String locationOnMessage = "위치정보 ON";
	
	public static final String locationOffMessage = "위치정보 OFF";
	
	public static final String pushNoticeOnMessage = "푸쉬 노티 서비스 ON";
	
	public static final String pushNoticeOffMessage = "푸쉬 노티 서비스 OFF";
	
	/**
	 * The text itself says this error cannot occur in a normal scenario, so it acts as the
	 * catch-all message.
	 */
	public static final String otherErrorMessage = "기타 오류(정상적인 시나리오에서는 발생할 수 없음)";
	
	public static final String serverErrorMessage = "서버 내부 오류.";
	
	public static final String sdkUpdateRequiredMessage = "SDK 업그레이드 필요.";
	
	public static final String agentUpdateRequiredMessage = "Agent 업그레이드 필요.";
	
	public static final String notKtBeaconMessage = "KT 비콘 아님";
	
	public static final String tempTokenErrorMessage = "임시 토큰 오류";
	
	public static final String connectFailedMessage = "시스템 장애로 연동에 실패했습니다.";
	
	public static final String accessTokenInvalidMessage = "Accecctoken 유효하지 않음";
	
	public static final String accessTokenExpiredMessage = "Accecctoken 만료"; 
	
	public static final String serviceTimeOutMessage = "서비스 시간이 아닙니다";
	
	public static final String gcmRegistrationFailedMessage = "GCM Registration id 등록이 실패하였습니다";
}
