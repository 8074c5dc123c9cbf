/*
 * Holds a trade-list response: return code, message, trade count and a list of trade entries, all
 * behind plain accessors, plus a toString that flattens them into one ampersand-joined text.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

public class ApiTradeListBean {
	
	private String retcode;
	private String retmsg;
	
	private int tradCnt;
	private ArrayList<ApiTradeInfoBean> tradList = null;
	
	/**
	 * Wraps each entry's toString in braces and adds a trailing comma, so two entries give
	 * "{a},{b},"; a null list gives empty text, and tradCnt is printed as stored, not taken from
	 * the list size.
	 */
	public String toString() {
		String tradText = "";
		for(int i = 0;tradList != null && i < tradList.size(); i++) {
			tradText += "{" + tradList.get(i).toString() + "},";
		}
		
		return  new StringBuilder().append("retcode=" ).append(retcode)
					  .append( "&regmsg=").append(retmsg)
					  .append( "&tradCnt=").append(tradCnt)
					  .append( "&tradList=").append(tradText)
					  .toString();
	}
	
	public String getRetcode() {
		return retcode;
	}
	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}
	public String getRetmsg() {
		return retmsg;
	}
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public int getTradCnt() {
		return tradCnt;
	}

	public void setTradCnt(int tradCnt) {
		this.tradCnt = tradCnt;
	}
	public ArrayList<ApiTradeInfoBean> getTradList() {
		return tradList;
	}
	public void setTradList(ArrayList<ApiTradeInfoBean> tradList) {
		this.tradList = tradList;
	}


	/**
	 * Has no fields or toString of its own, so entries print with Object's default
	 * class-name-and-hash text.
	 */
	public static class ApiTradeInfoBean {
	}
}
