/*
 * One card discount entry with upper-case field names, holding String descriptions and flags and
 * Number rates and cash amounts.
 */
package com.kt.android.showtouch.new_bean;

public class Card_discount_list {
	public String BRAND_LIST;
	public String BC_COMP_CD;
	public String CARD_TOKEN;
	public String BENEFIT_CASH_LIMIT;
	public String COMP_BRAND;
	public String CARD_NM;
	public String BENEFIT_NM;
	public String COMP_NM;
	public String LIMITS_RECORDS;
	public String MTIC_YN;
	public String BC_MEM_NUM;
	public String MILEAGE_INFO;
	public String EVENT_TYPE;
	public String REAL_BENEFIT_TYPE;
	
	/**
	 * The rate and cash fields are Number and null when absent, so arithmetic needs a null check
	 * and a conversion such as doubleValue.
	 */
	public Number EVENT_RATE_SAVE;
	public Number EVENT_RATE_DSCT;
	public Number CARD_RATE_SAVE;
	public Number CARD_RATE_DSCT;
	public Number RATE_DSCT;
	public Number CASH_DSCT;
	public Number RATE_SAVE;
	
	public Number CARD_CASH_DSCT;
	public Number EVENT_CASH_DSCT;
	
	public String CARD_DUPL_YN;
	public String MBS_DUPL_YN;
	public String CPN_DUPL_YN;
	
	public String BC_PAY_YN;
	public String CARD_ID;
	public String MY_BC_PAY_YN;
	public String CATEGORY;
	public String EVENT_LINK_YN;
	public String EVENT_LINK_URL;
	public String EVENT_NM;
	/**
	 * SORT_NUM is a String, so ordering by it as text puts "10" before "9" unless it is converted
	 * first.
	 */
	public String SORT_NUM;
	public String IS_MY_CARD;
	public String BENEFIT_TYPE;
	
}
