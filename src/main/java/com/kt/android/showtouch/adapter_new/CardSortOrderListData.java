/*
 * Holds one sort option: mName is the row label, and mIsarr decides whether the row's arrow icon
 * is visible.
 */
package com.kt.android.showtouch.adapter_new;

//정렬순 data map
public class CardSortOrderListData {
	public String mIdx;
	public String mName;
	public boolean mIsarr;
	public String mParamValue;

	public CardSortOrderListData(String idx, String name, String paramValue, boolean isarr){
		mIdx = "";
		mName = "";
		mIsarr = false;
		mParamValue = "";

		mIdx = idx;
		mName = name;
		mIsarr = isarr;
		mParamValue = paramValue;
	}
}
