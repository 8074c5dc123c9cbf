/*
 * Holds one entry of the Around discount list: shop title, branch name, distance, floor, image and
 * the discount items shown for it. After the constructor sets the basic fields, callers chain the
 * add methods, each of which sets one field or appends one AroundItem and returns this. The
 * TYPE_TOTAL constants name the values stored in mTotalType, which starts as TYPE_TOTAL_NONE.
 */
package com.kt.android.showtouch.adapter_new;

import com.kt.android.showtouch.new_bean.AroundMyMaxBean;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.Vector;

/*
 * Around || AroundDetail할인 리스트 
 */
public class AroundListData {

	public final static int TYPE_TOTAL_NONE = 0 ;
	public final static int TYPE_TOTAL_PERCENT = 1 ;
	public final static int TYPE_TOTAL_TEXT = 2 ;
	public final static int TYPE_TOTAL_NOCARD = 3 ;
	
	/**
	 * Neither the constructor nor any add method sets mIndex, so it stays 0 unless assigned
	 * directly.
	 */
	public int mIndex = 0 ;
	public String mIdx = "" ;
	/**
	 * mItems is filled by addItem and mMyItems by addMyItem, each in insertion order.
	 */
	public Vector<AroundItem> mItems = new Vector<AroundItem>() ;
	
	public Vector<AroundItem> mMyItems = new Vector<AroundItem>() ;
	public AroundMyMaxBean mybean = new AroundMyMaxBean();
	public int mTotalType = TYPE_TOTAL_NONE ;
	public String mTitle = "" ;
	public String mJijum = "" ;
	public String mDistance = "" ;
	public String mFloor = "" ;
	public String mImageUrl = "" ;
	public int mResImage = 0 ;
	public int hit = 0 ;
	public String mTotalText1 = "" ;	// mTotalType에 따라 달라짐
	public String mTotalText2 = "" ;
	public boolean isBCTOP = false ;
	public boolean isBCKOC = false ;
	public boolean isBCPLUS = false ;
	public boolean isUseNow = false ;
	public Branch_list branch = null;

	public AroundListData(String idx, int totalType, String title, String jijum, String distance, String floor)
	{
		mIdx = idx ;
		mTotalType = totalType ;
		mTitle = title ;
		mJijum = jijum ;
		mDistance = distance ;
		mFloor = floor ;
	}
	/**
	 * Returns nothing, unlike the add methods, so it cannot be placed in a chain.
	 */
	public void setBranch(Branch_list branch){
		this.branch = branch;
	}

	/**
	 * Returning this lets calls chain, e.g. new
	 * AroundListData(...).addType(TYPE_TOTAL_TEXT).addText("a").addHit(3) sets three fields in one
	 * expression.
	 */
	public AroundListData addType(int totalType){
		mTotalType = totalType ;
		return this ;
	}
	public AroundListData addBcKoc(boolean isKoc){
		isBCKOC = isKoc ;
		return this ;
	}
	public AroundListData addBcTop(boolean isTop){
		isBCTOP = isTop ;
		return this ;
	}
	public AroundListData addBcPlus(boolean isPlus){
		isBCPLUS = isPlus ;
		return this;
	}
	public AroundListData addUseButton(boolean use){
		isUseNow = use ;
		return this ;
	}
	public AroundListData addDefaultImageRes(int res){
		mResImage = res ;
		return this ;
	}
	public AroundListData addImageUrl(String url){
		mImageUrl = url ;
		return this ;
	}
	/**
	 * The one-argument form leaves mTotalText2 as it was.
	 */
	public AroundListData addText(String text){
		mTotalText1 = text ;
		return this;
	}
	public AroundListData addText(String text1, String text2){
		mTotalText1 = text1 ;
		mTotalText2 = text2 ;
		return this;
	}
	/**
	 * Each overload passes its arguments in order to the AroundItem constructor of the same arity;
	 * the two-argument form leaves the item's mNumber empty.
	 */
	public AroundListData addItem(String number, String range, String unit){
		AroundItem item = new AroundItem(number, range, unit) ;		
		mItems.add(item) ;
		return this ;
	}
	public AroundListData addItem(String range, String unit){
		AroundItem item = new AroundItem(range, unit) ;		
		mItems.add(item) ;
		return this ;
	}	
	public AroundListData addMyItem(String number, String range, String unit){
		AroundItem item = new AroundItem(number, range, unit) ;		
		mMyItems.add(item) ;
		return this ;
	}
	public AroundListData addMyItem(String range, String unit){
		AroundItem item = new AroundItem(range, unit) ;		
		mMyItems.add(item) ;
		return this ;
	}
	public AroundListData addHit(int hitNum){
		hit = hitNum ;
		return this ;
	}

}
