/*
 * Plain value holder for one search list entry; the only constructor copies all ten arguments into
 * the public fields, so the initial defaults are always replaced and a null argument leaves that
 * field null.
 */
package com.kt.android.showtouch.adapter_new;

public class SearchListData {
	public String mIdx = "";
	public int mType = 0;
	public boolean mIsLock = false;
	public String mTitle = "";
	public int mJoinUser = 0;
	public int mLimitUser = 0;
	public int mMoney = 0;
	public boolean mIsAlpha = false;
	public String mAddr = "";
	public String mDate = "";
	
	public SearchListData(String idx, int type, boolean isLock, String title, int join, int limit, int money, boolean isAlpha, String addr, String date){
		mIdx = idx;
		mType = type;
		mIsLock = isLock;
		mTitle = title;
		mJoinUser = join;
		mLimitUser = limit;
		mMoney = money;
		mIsAlpha = isAlpha;
		mAddr = addr;
		mDate = date;
	}
}
