package com.kt.android.showtouch.api.bean;

/**
 * 사용자 탈퇴 응답
 */
public class ApiUserExistDelBean extends ApiResultBean {
}
