package com.kt.android.showtouch.new_bean;

import java.util.List;

/**
 * 티커 응답
 */
public class TickerBean {
	public String retcode;
	public String retmsg;
	public List<TickerInfo> ticker_list;
}
