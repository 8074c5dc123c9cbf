/*
 * Holds one area button: mName is its label, and area_cd is compared with the adapter's areaCode
 * to mark it selected.
 */
package com.kt.android.showtouch.adapter_new;

public class LocationChildListData {
	public String mName;
	public int area_cd;
	public String building_id;
	
	public LocationChildListData(String name, int code, String id) {
		mName = "";
		area_cd = 0;
		building_id = "";
		
		mName = name;
		area_cd = code;
		building_id = id;
	}
	public String getName() {
		return mName;
	}

}
