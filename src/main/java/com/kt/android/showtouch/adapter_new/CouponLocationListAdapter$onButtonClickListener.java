package com.kt.android.showtouch.adapter_new;

/**
 * Callback for a tap on a location button, given the group's data and a position.
 */
public interface CouponLocationListAdapter$onButtonClickListener {
	
	void onButtonClick(LocationGroupListData data, int position);
}
