package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

/**
 * 지역 목록 응답
 */
public class LocationBean {
	public String retcode;
	public String retmsg;
	public ArrayList<Area_list> area_list;
}
