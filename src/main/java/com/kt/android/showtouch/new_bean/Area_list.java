/*
 * Plain data holder for one area entry; every field starts as an empty string.
 */
package com.kt.android.showtouch.new_bean;

public class Area_list{
	
	public String area_nm	= "";
	public String sido_nm	= "";
	public String depth		= "";
	public String area_cd 	= "";
	public String sido_cd	= "";
	public String building_id	= "";

}
