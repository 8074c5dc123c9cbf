package com.kt.android.showtouch.api.bean;

/**
 * 이전 거래 내역 응답
 */
public class ApiBefTradeListBean extends ApiResultBean {
}
