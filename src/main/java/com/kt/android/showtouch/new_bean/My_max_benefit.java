package com.kt.android.showtouch.new_bean;

/**
 * 내 카드 최대 혜택
 */
public class My_max_benefit {
	public String BENEFIT_DESC;
	public String IS_USE;
	public String CARD_ID;
	public String MEMB_ACC_ID;
	public String MEMB_DISCOUNT_ID;
	public Integer COUPON_COUNT;
	public Integer GIFT_COUNT;
	public Integer CARD_CASH_DSCT;
	public Integer CASH_DSCT;
	public Integer MEMB_CAST_DSCT;
	public Double RATE_DSCT;
	public Double RATE_SAVE;
	public Double CARD_RATE_DSCT;
	public Double CARD_RATE_SAVE;
	public Double MEMB_RATE_DSCT;
	public Double MEMB_RATE_SAVE;
}
