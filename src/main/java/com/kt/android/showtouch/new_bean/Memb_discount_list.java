package com.kt.android.showtouch.new_bean;

/**
 * 멤버십 할인 혜택
 */
public class Memb_discount_list {
	public String BENEFIT_DESC;
	public String BENEFIT_TYPE;
	public String DUPL_MEMB_ID;
	public String IS_MY_CARD;
	public String IS_NEW_NAME;
	public String IS_SELF_MEMB;
	public String MEMB_GRADE;
	public String MEMB_ID;
	public String NAME;
	public String NEW_NAME;
	public Integer CASH_DSCT;
	public Double RATE_DSCT;
	public Double RATE_SAVE;
}
