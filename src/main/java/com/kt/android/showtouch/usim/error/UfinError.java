/*
 * Turns numeric error codes from three sources into a two-element String array for display: index
 * 0 is a short code label and index 1 is a Korean user message. Each method fills defaults, then a
 * switch on the code overwrites both entries. Any code without its own case falls to a default
 * branch, which shows a generic message with the source tag and the raw code appended. The methods
 * share no state and can be called in any order.
 */
package com.kt.android.showtouch.usim.error;

public class UfinError {
	
	/**
	 * Maps USIM-side codes to hex labels padded to eight digits, so 10 becomes "0x0000000A" and 18
	 * becomes "0x00000012".
	 */
	public static  String[] errorUfin(Integer errorCode) {

		String[] temps = new String[2];
		temps[0] = "0000";
		temps[1] = "알수없는 이유로 동작이 중지 되었습니다. 다시 시도해 주세요." ;
		
		Integer tt;
		tt = errorCode;
		
		// Switching on the Integer unboxes it, so a null errorCode throws NullPointerException
		// here, and the same holds in the other two methods.
		switch (tt) {
		// Codes 1 to 5, 8 to 10, 12 to 14, 17 and 18 all give a USIM-read-failure message, 6 and 7
		// ask the user to check that the USIM is inserted, and 11 asks them to check its state.
		case 1:
			temps[0] = "0x00000001";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App종료 후 다시 구동하시기 바랍니다.";
			break;
		case 2:
			temps[0] = "0x00000002";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App종료 후 다시 구동하시기 바랍니다.";
			break;
		case 3:
			temps[0] = "0x00000003";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App종료 후 다시 구동하시기 바랍니다.";
			break;
		case 4:
			temps[0] = "0x00000004";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App종료 후 다시 구동하시기 바랍니다.";
			break;
		case 5:
			temps[0] = "0x00000005";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App종료 후 다시 구동하시기 바랍니다.";
			break;
		case 6:
			temps[0] = "0x00000006";
			temps[1] = "USIM 장착 여부를 확인 후 다시 이용하시기 바랍니다.";
			break;
		case 7:
			temps[0] = "0x00000007";
			temps[1] = "USIM 장착 여부를 확인 후 다시 이용하시기 바랍니다.";
			break;
		case 8:
			temps[0] = "0x00000008";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		case 9:
			temps[0] = "0x00000009";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		case 10:
			temps[0] = "0x0000000A";
			temps[1] = "USIM 정보 획득에 실패했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		case 11:
			temps[0] = "0x0000000B";
			temps[1] = "USIM 상태를 확인 후 다시 이용 하시기 바랍니다.";
			break;
		case 12:
			temps[0] = "0x0000000C";
			temps[1] = "USIM 정보 획득에 실패 했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		case 13:
			temps[0] = "0x0000000D";
			temps[1] = "USIM 정보 획득에 실패 했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		case 14:
			temps[0] = "0x0000000E";
			temps[1] = "USIM 정보 획득에 실패 했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		case 17:
			temps[0] = "0x00000011";
			temps[1] = "USIM 정보 획득에 실패 했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		case 18:
			temps[0] = "0x00000012";
			temps[1] = "USIM 정보 획득에 실패 했습니다. 계속 실패할 경우 App 종료 후 다시 구동하시기 바랍니다.";
			break;
		
		// Codes 15 and 16, zero and negatives land here; for example, 15 yields the label "오류" and
		// a message ending in "(UFIN:15)".
		default:
			temps[0] = "오류";
			temps[1] = "처리 중 오류가 발생했습니다. 정상 동작을 위하여 App 종료 후 다시 시도하시기 바랍니다.\n"+"(UFIN:"+errorCode+")";
		}
		
		return temps;
		
	}

	/**
	 * Maps server-side codes to labels that are the code in decimal; for example, 3202 gives
	 * "3202" with an unregistered-USIM message.
	 */
	public static  String[] errorScms(Integer errorCode) {
		
		String[] temps = new String[2];
		temps[0] = "0000";
		temps[1] = "알수없는 이유로 동작이 중지 되었습니다. 다시 시도해 주세요." ;
		
		Integer tt;
		tt = errorCode;

		switch (tt) {
		case 1201:
			temps[0] = "1201";
			temps[1] = "서버와의 연결이 원활하지 않습니다. 다시 시도하시기 바랍니다.";
			break;
		case 1202:
			temps[0] = "1202";
			temps[1] = "서버와의 연결이 원활하지 않습니다. 다시 시도하시기 바랍니다.";
			break;

		case 1203:
			temps[0] = "1203";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해 주시기 바랍니다.";
			break;
		case 1204:
			temps[0] = "1204";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해 주시기 바랍니다.";
			break;
		case 1208:
			temps[0] = "1208";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해 주시기 바랍니다.";
			break;
		case 2201:
			temps[0] = "2201";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해 주시기 바랍니다.";
			break;
		// 3001 is the one listed code whose label is the generic "오류" rather than its number, and
		// its message points to the customer center.
		case 3001:
			temps[0] = "오류";
			temps[1] = "사용 중 불편을 드려 죄송합니다. 오류가 발생되었으므로 APP 종료 후  고객센터(114)로 문의 바랍니다. ";
			break;
		case 3201:
			temps[0] = "3201";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해 주시기 바랍니다.";
			break;
		case 3202:
			temps[0] = "3202";
			temps[1] = "등록되지 않은 USIM 입니다. 고객센터에 문의 하시기 바랍니다.";
			break;
		case 3203:
			temps[0] = "3203";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해주시기 바랍니다.";
			break;
		case 3204:
			temps[0] = "3204";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해주시기 바랍니다.";
			break;
		case 3205:
			temps[0] = "3205";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해주시기 바랍니다.";
			break;
		case 3206:
			temps[0] = "3206";
			temps[1] = "서버 오류가 발생하였습니다. 잠시 후 다시 이용해주시기 바랍니다.";
			break;
		case 3207:
			temps[0] = "3207";
			temps[1] = "USIM 오류 입니다. 고객센터에 문의하시기 바랍니다.";
			break;
		case 3515:
			temps[0] = "3515";
			temps[1] = "신용카드 발급 오류입니다. 카드사에 재발급 요청 후 다시 시도하시기 바랍니다.";
			break;
		case 4201:
			temps[0] = "4201";
			temps[1] = "USIM 오류 입니다. 고객센터에 문의하시기 바랍니다.";
			break;
		case 4501:
			temps[0] = "4501";
			temps[1] = "USIM 오류 입니다. 고객센터에 문의 하시기 바랍니다.";
			break;
		case 6400:
			temps[0] = "6400";
			temps[1] = "USIM 오류 입니다. 고객센터에 문의하시기 바랍니다.";
			break;
		// Unlisted codes such as 1205 get the generic message ending in "(SCMS:1205)".
		default:
			temps[0] = "오류";
			temps[1] = "처리 중 오류가 발생했습니다. 정상 동작을 위하여 App 종료 후 다시 시도하시기 바랍니다.\n"+"(SCMS:"+errorCode+")";
		}
		
		return temps;
	}

	/**
	 * Maps network and card-app codes, mostly negative, to labels; -3001 to -3003, -3010, -3011
	 * and -3015 share a server-connection-failure message.
	 */
	public static  String[] errorNet(Integer errorCode) {
		
		String[] temps = new String[2];
		temps[0] = "0000";
		temps[1] = "알수없는 이유로 동작이 중지 되었습니다. 다시 시도해 주세요." ;
		
		Integer tt;
		tt = errorCode;

		switch (tt) {
		// The two BC card codes put a "BC카드 오류 : " prefix before the number in the label, unlike
		// the plain server codes below.
		case -3107:
			temps[0] = "BC카드 오류 : -3107";
			temps[1] = "BC카드 App이 없습니다. BC카드 App을 설치하여 주시기 바랍니다.";
			break;
			
		case -3106:
			temps[0] = "BC카드 오류 : -3106";
			temps[1] = "BC카드 정보를 읽어오는데 실패하였습니다.";
			break;
			
		case -3015:
			temps[0] = "-3015";
			temps[1] = "서버 접속에 실패했습니다. 잠시 후 다시 시도하시기 바랍니다.";
			break;
			
		case -3011:
			temps[0] = "-3011";
			temps[1] = "서버 접속에 실패했습니다. 잠시 후 다시 시도하시기 바랍니다.";
			break;
			
		case -3010:
			temps[0] = "-3010";
			temps[1] = "서버 접속에 실패했습니다. 잠시 후 다시 시도하시기 바랍니다.";
			break;
			
		case -3003:
			temps[0] = "-3003";
			temps[1] = "서버 접속에 실패했습니다. 잠시 후 다시 시도하시기 바랍니다.";
			break;
			
		case -3002:
			temps[0] = "-3002";
			temps[1] = "서버 접속에 실패했습니다. 잠시 후 다시 시도하시기 바랍니다.";
			break;
			
		case -3001:
			temps[0] = "-3001";
			temps[1] = "서버 접속에 실패했습니다. 잠시 후 다시 시도하시기 바랍니다.";
			break;
			
		// 9999 is the only positive code handled here, and its label has no number at all.
		case 9999:
			temps[0] = "BC카드 오류";
			temps[1] = "BC카드 정보 조회시 오류가 발생하였습니다.\nBC카드 App을 통해 확인해 보시기 바랍니다.";
			break;
			
		// Any other code, for example -3004, gets "(NETWORK:-3004)" appended to the generic
		// message.
		default:
			temps[0] = "오류";
			temps[1] = "처리 중 오류가 발생했습니다. 정상 동작을 위하여 App 종료 후 다시 시도하시기 바랍니다.\n"+"(NETWORK:"+errorCode+")";
			break;
		}
		
		return temps;
		
	}

}
