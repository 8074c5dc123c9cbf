package com.kt.android.showtouch.api.bean;

/**
 * 멤버십 바코드 이미지 응답. 기타 멤버십 등록 응답과 같은 필드(retcode, retmsg, host, url, big_url)다.
 */
public class MembershipBarcodeBean extends ApiMlistUserregBean {
}
