package com.kt.android.showtouch.api.bean;

/**
 * 모바일 상품권 금액 응답
 */
public class ApiMobileGiftMoneyBean extends ApiResultBean {
}
