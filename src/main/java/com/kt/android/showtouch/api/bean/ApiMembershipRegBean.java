package com.kt.android.showtouch.api.bean;

/**
 * 멤버십 등록(NewMlistAdd) 응답
 */
public class ApiMembershipRegBean extends ApiResultBean {
}
