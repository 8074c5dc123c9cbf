/*
 * Holds one card company's id, name, brand and the mIsarr flag that the card company adapters use
 * to show a check icon.
 */
package com.kt.android.showtouch.adapter_new;

public class CardCompanyListData {

	public String mIdx = "" ;
	public String mName = "" ;
	public String mBrand = "" ;
	public boolean mIsarr = false ;
	
	public CardCompanyListData(String idx, String name, String brand, boolean isarr)
	{
		mIdx = idx ;
		mName = name ;
		mBrand = brand ;
		mIsarr = isarr ;
	}
}
