package com.kt.android.showtouch.api.bean;

/**
 * 기존 사용자 확인 응답
 */
public class ApiUserExistCheckBean extends ApiResultBean {
}
