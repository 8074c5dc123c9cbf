package com.kt.android.showtouch.new_bean;

/**
 * 위치 팝업 응답
 */
public class GpsLocationBean {
	public String retcode;
	public String retmsg;
	public GpsLocationInfo gps = new GpsLocationInfo();
}
