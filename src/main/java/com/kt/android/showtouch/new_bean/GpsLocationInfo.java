package com.kt.android.showtouch.new_bean;

/**
 * 위치 팝업 정보
 */
public class GpsLocationInfo {
	public LocatioPopupPayLoad payload;

	public static class LocatioPopupPayLoad {
		public String sido_cd;
		public String sgg_cd;
		public String sgg_nm;
	}
}
