package com.kt.android.showtouch.new_bean;

/**
 * 최대 혜택
 */
public class Max_benefit {
	public String BENEFIT_DESC;
	public String IS_USE;
	public String COUPON_COUNT;
	public String GIFT_COUNT;
	public String CARD_CASH_DSCT;
	public String CASH_DSCT;
	public String MEMB_CAST_DSCT;
	public Double RATE_DSCT;
	public Double RATE_SAVE;
	public Double CARD_RATE_DSCT;
	public Double CARD_RATE_SAVE;
	public Double MEMB_RATE_DSCT;
	public Double MEMB_RATE_SAVE;
}
