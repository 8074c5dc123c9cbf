/*
 * Holds the values for one row of a list: the constructor arguments plus UI state for expansion
 * and position. Two constructors fill different subsets of the fields and log each value they set
 * at debug level. The no-argument constructor leaves every field at its default.
 */
package com.kt.android.showtouch.adapter_new;

import com.rcm.android.util.Log;

public class MyBCListData {

	public String mIdx = "";
	/**
	 * mBcYn has no initializer, so after the no-argument constructor it is null, while the other
	 * String fields start as empty strings.
	 */
	public String mBcYn;
	public String mCardNm = "";
	public boolean mIsCheck = false;
	public boolean mIsMy = false;
	public String mImageURL = "";
	public String mDiscount = "";
	public String mDate = "";
	public boolean mMyBcPayYn = false;
	public String mState = "";
	public boolean mType = false;
	public boolean isExpand = false;
	/**
	 * Starts at -1, and no constructor changes it, so any real position has to be assigned after
	 * construction.
	 */
	public int mPosition = -1;
	
	/**
	 * Fills every field except isExpand and mPosition. The log tag prefix "2" marks this
	 * constructor, and mType is assigned but not logged.
	 */
	public MyBCListData(String idx, String bc_barcd_yn, String imageURL, String discount, String cpnDate,
			boolean isCheck, boolean isMy, boolean isPay,  String cardNm, String state, boolean type ){
		mIdx = idx;
		mBcYn = bc_barcd_yn;
	    mIsCheck = isCheck;
	    mIsMy = isMy;
		mImageURL = imageURL;
		mDiscount = discount;
		mDate = cpnDate;
		mMyBcPayYn = isPay;
		mCardNm = cardNm;
		mState = state;
		mType = type;
		
		Log.d("2MyBCListData", " mIdx :" + mIdx);
		Log.d("2MyBCListData", " mBcYn :" + mBcYn);
		Log.d("2MyBCListData", " mIsCheck :" + mIsCheck);
		Log.d("2MyBCListData", " mIsMy :" + mIsMy);
		Log.d("2MyBCListData", " mImageURL :" + mImageURL);
		Log.d("2MyBCListData", " mDiscount :" + mDiscount);
		Log.d("2MyBCListData", " mDate :" + mDate);
		Log.d("2MyBCListData", " mMyBcPayYn :" + mMyBcPayYn);
		Log.d("2MyBCListData", " mCardNm :" + mCardNm);
		Log.d("2MyBCListData", " mState :" + mState);
	}


	/**
	 * Leaves mCardNm and mState as "" and mMyBcPayYn and mType as false. Its log lines use the tag
	 * prefix "1".
	 */
	public MyBCListData(String idx, String bc_barcd_yn, String imageURL, String discount, String cpnDate, boolean isCheck, boolean isMy){
		mIdx = idx;
		mBcYn = bc_barcd_yn;
	    mIsCheck = isCheck;
	    mIsMy = isMy;
		mImageURL = imageURL;
		mDiscount = discount;
		mDate = cpnDate;
		
		Log.d("1MyBCListData", " mIdx :" + mIdx);
		Log.d("1MyBCListData", " mBcYn :" + mBcYn);
		Log.d("1MyBCListData", " mIsCheck :" + mIsCheck);
		Log.d("1MyBCListData", " mIsMy :" + mIsMy);
		Log.d("1MyBCListData", " mImageURL :" + mImageURL);
		Log.d("1MyBCListData", " mDiscount :" + mDiscount);
		Log.d("1MyBCListData", " mDate :" + mDate);
	}

	public MyBCListData() {
	}
	
	public boolean isExpand() {
	    return isExpand;
	}

	public void setExpand(boolean isExpand) {
	    this.isExpand = isExpand;
	}
}
