package com.kt.android.showtouch.api.bean;

/**
 * 통합 바코드 삭제 응답
 */
public class ApiMultiBarDelBean extends ApiResultBean {
}
