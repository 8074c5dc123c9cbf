package com.nortadex.echosdk;

/**
 * EchossManager 초기화 결과를 받기 위한 interface.
 */
public interface EchossManager$OnEchossManagerListener
{
	/**
	 * 초기화 성공시 호출된다.
	 * 
	 * @param authStatus : 인증 가능 상태
	 * @param initStatus : 초기화 상태
	 */
	void OnInit(String authStatus, String initStatus);
	
	/**
	 * 초기화 중 에러가 발생한 경우 에러코드와 에러메시지를 전달한다.
	 * 
	 * @param errorCode :"A001" : 네트워크 연결이 원활하지 않습니다.<br>
	 *     "A002" : App ID 가 올바르지 않아 SDK를 사용할 수 없습니다.<br>
	 *     "9999" : 초기화 처리 중 예외 발생
	 * @param errorMsg
	 */
	void OnInitError(String errorCode, String errorMsg);
}
