package com.kt.android.showtouch.api.bean;

/**
 * 사용자 정보 갱신 응답
 */
public class ApiUserExistUpdateBean extends ApiResultBean {
}
