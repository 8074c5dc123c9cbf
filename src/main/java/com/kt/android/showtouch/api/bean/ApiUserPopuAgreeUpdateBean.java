package com.kt.android.showtouch.api.bean;

/**
 * 팝업 동의 갱신 응답
 */
public class ApiUserPopuAgreeUpdateBean extends ApiResultBean {
}
