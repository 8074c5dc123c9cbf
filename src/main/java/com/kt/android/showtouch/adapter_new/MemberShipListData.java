/*
 * Holds one membership-card entry for one or two cards, keeping each per-card value as a numbered
 * pair such as mName1 and mName2. An entry is built from one card, a pair of cards, or a
 * comma-separated string, and the big logo paths are set afterward through chained setters.
 * saveData writes the fields into the card_data store under the same fixed keys on every call.
 * LoadData reads those keys back into an existing instance. toString gives a labelled dump for
 * logging.
 */
package com.kt.android.showtouch.adapter_new;

import android.content.Context;
import android.util.Log;

import com.rcm.android.util.Preparence;

/*
* 회원카드 리스트 데이타. 
*/
public class MemberShipListData {
	private static final String TAG = MemberShipListData.class.getSimpleName();
	
	public int nCount = 0; // 1장인지 2장인지 체크
	public boolean mOnOff = false; // 온오프 T/F 로 판단
	public boolean mRecom = false; // 추천 카드인지 아닌지 판단
	public String mMultiName = ""; // 멀티바코드, 통합바코드 명
	public String mMultiMembership = ""; // 통합 멤버십 명
	public String mMembership1 = ""; // 멤버십1
	public String mName1 = ""; // 멤버십명1
	public String mMembership2 = ""; // 멤버십2
	public String mName2 = ""; // 멤버십명2
	public String mCode1 = ""; // 카드1의 코드
	public String mCode2 = ""; // 카드2의 코드
	public String mBigCode1 = ""; // 카드1의 큰 이미지 코드
	public String mBigCode2 = ""; // 카드2의 큰 이미지 코드
	/**
	 * Colors are ARGB ints. When a key is missing, LoadData falls back to 0, not to these
	 * defaults.
	 */
	public int mColor1 = 0xFF231F20; // 카드1의 대표색
	public int mColor2 = 0xFFFFD800; // 카드2의 대표색
	public String mBarcodeUrl1 = ""; // 카드1의 url
	public String mBarcodeUrl2 = ""; // 카드2의 url
	public String mInfo1 = ""; // 카드1의 정보
	public String mInfo2 = ""; // 카드2의 정보
	public int stamp = 0;//보유 스탬프 수
	public int coupon = 0;//보유 쿠폰 수
	public boolean isUserCard = false;
	public boolean isOtherCard = false;
	
	/**
	 * Leaves every field at its declared default, including nCount 0.
	 */
	public MemberShipListData(){
		nCount = 0;
	}
	
	/**
	 * 콤마로 구분된 문자열로부터 생성.
	 */
	public MemberShipListData(String saveStr){
		// Expects at least 23 fields in the order read below; fewer fields throw
		// ArrayIndexOutOfBoundsException. Trailing empty fields are kept and read as empty
		// strings. Values themselves cannot contain commas.
		String array[] = saveStr.split(",", -1);
		// Numeric fields go through Integer.parseInt, which throws NumberFormatException on text
		// such as FF231F20. Colors must therefore be written in signed decimal, so the default
		// 0xFF231F20 appears as -14475488.
		nCount = Integer.parseInt(array[0]);
		// Only the exact lowercase text true gives true; True, 1 or an empty field all give false.
		mOnOff = array[1].equals("true")?true:false;
		mRecom	= array[2].equals("true")?true:false;
	    mMultiName	= array[3];
	    mMultiMembership	= array[4]; 
	    mMembership1	= array[5]; 
	    mName1	= array[6];
	    mMembership2 = array[7];
	    mName2	= array[8];
	    mCode1 = array[9];
	    mCode2 = array[10];
	    mBigCode1 = array[11];
	    mBigCode2 = array[12];
	    mColor1 = Integer.parseInt(array[13]);
	    mColor2 = Integer.parseInt(array[14]);
	    mBarcodeUrl1 = array[15];
	    mBarcodeUrl2 = array[16];
	    mInfo1 = array[17];
	    mInfo2 = array[18];
	    stamp = Integer.parseInt(array[19]);
	    coupon = Integer.parseInt(array[20]);
	    isUserCard = array[21].equals("true")?true:false;
	    isOtherCard = array[22].equals("true")?true:false;
	}
	
	/**
	* 컨스트럭터.
	*/
	public MemberShipListData(boolean onOff, String str_catecode, String name1, String check,
			           boolean isReco)
	{
		// Single-card form: nCount is 1, only the card-1 fields are filled, and check becomes
		// mCode1, while every card-2 field keeps its default.
		nCount = 1;
		mMembership1 = str_catecode;
		mName1 = name1;
		mOnOff = onOff;
		mRecom = isReco;
		mCode1 = check;
	}
	
	/**
	 * 컨스트럭터.
	 */
	public MemberShipListData(boolean onOff, String str_catecode1, String name1, String check1,
			           String str_catecode2, String name2, String check2, boolean isReco)
	{
		// Two-card form: nCount is 2 and check1 and check2 become the two card codes, while multi
		// names, big logos, URLs, info and counts keep their defaults.
		nCount = 2;
		mMembership1 = str_catecode1;
		mName1 = name1;
		mMembership2 = str_catecode2;
		mName2 = name2;
		mOnOff = onOff;
		mRecom = isReco;
		mCode1 = check1;
		mCode2 = check2;
	}
	
	/**
	 * Returns this so both setters can be chained after a constructor, for example new
	 * MemberShipListData(...).setBigLogo1(a).setBigLogo2(b).
	 */
	public MemberShipListData setBigLogo1(String imagePath){
		mBigCode1 = imagePath;
		return this;
	}
	
	public MemberShipListData setBigLogo2(String imagePath){
		mBigCode2 = imagePath;
		return this;
	}
	
	/**
	 * Writes isSave true and then each field under a key equal to its name. LoadData depends on
	 * that flag and on those exact key strings, so a key renamed here but not there is lost on the
	 * next load.
	 */
	public void saveData(Context context){
		Log.d(TAG, "[saveData] called");
		
		Preparence _preparence;		
		_preparence = new Preparence(context, "card_data", Context.MODE_PRIVATE);
		_preparence.putPrefrenceData("isSave", true);
		_preparence.putPrefrenceData("nCount", nCount);
		_preparence.putPrefrenceData("mOnOff", mOnOff);
		_preparence.putPrefrenceData("mRecom", mRecom);
		_preparence.putPrefrenceData("mMultiName", mMultiName);
		_preparence.putPrefrenceData("mMultiMembership", mMultiMembership);
		_preparence.putPrefrenceData("mMembership1", mMembership1);
		_preparence.putPrefrenceData("mName1", mName1);
		_preparence.putPrefrenceData("mMembership2", mMembership2);
		_preparence.putPrefrenceData("mName2", mName2);
		_preparence.putPrefrenceData("mCode1", mCode1);
		_preparence.putPrefrenceData("mCode2", mCode2);
		_preparence.putPrefrenceData("mColor1", mColor1);
	    _preparence.putPrefrenceData("mColor2", mColor2);
	    _preparence.putPrefrenceData("mBigCode1", mBigCode1);
	    _preparence.putPrefrenceData("mBigCode2", mBigCode2);
	    _preparence.putPrefrenceData("mBarcodeUrl1", mBarcodeUrl1);
	    _preparence.putPrefrenceData("mBarcodeUrl2", mBarcodeUrl2);
	    _preparence.putPrefrenceData("mInfo1", mInfo1);
	    _preparence.putPrefrenceData("mInfo2", mInfo2);
	    _preparence.putPrefrenceData("isUserCard", isUserCard);
	    _preparence.putPrefrenceData("stamp", stamp);
	    _preparence.putPrefrenceData("coupon", coupon);

	}
	
	public boolean LoadData(Context context){
		Preparence _preparence;
		_preparence = new Preparence(context, "card_data", Context.MODE_PRIVATE);
		// Without the isSave flag nothing is read, the fields stay as they were, and false is
		// returned.
		if(_preparence.getPrefrenceData("isSave", false)){
			// Missing keys fall back in two ways: strings, coupon and stamp keep the object's
			// current values, while nCount, colors and booleans drop to 0 or false.
			nCount = _preparence.getPrefrenceData("nCount", 0);
			mOnOff = _preparence.getPrefrenceData("mOnOff", false);
			mRecom = _preparence.getPrefrenceData("mRecom", false);
			mMultiName = _preparence.getPrefrenceData("mMultiName", mMultiName);
			mMultiMembership = _preparence.getPrefrenceData("mMultiMembership", mMultiMembership);
			mMembership1 = _preparence.getPrefrenceData("mMembership1", mMembership1);
			mName1 = _preparence.getPrefrenceData("mName1", mName1);
			mMembership2 = _preparence.getPrefrenceData("mMembership2", mMembership2);
			mName2 = _preparence.getPrefrenceData("mName2", mName2);
			mCode1 = _preparence.getPrefrenceData("mCode1", mCode1);
			mCode2 = _preparence.getPrefrenceData("mCode2", mCode2);
			mBigCode1 = _preparence.getPrefrenceData("mBigCode1", mBigCode1);
			mBigCode2 = _preparence.getPrefrenceData("mBigCode2", mBigCode2);
		    mColor1 = _preparence.getPrefrenceData("mColor1", 0);
		    mColor2 = _preparence.getPrefrenceData("mColor2", 0);
		    mBarcodeUrl1 = _preparence.getPrefrenceData("mBarcodeUrl1", mBarcodeUrl1);
		    mBarcodeUrl2 = _preparence.getPrefrenceData("mBarcodeUrl2", mBarcodeUrl2);
		    mInfo1 = _preparence.getPrefrenceData("mInfo1", mInfo1);
		    mInfo2 = _preparence.getPrefrenceData("mInfo2", mInfo2);
		    isUserCard = _preparence.getPrefrenceData("isUserCard", false);
		    coupon = _preparence.getPrefrenceData("coupon", coupon);
		    stamp = _preparence.getPrefrenceData("stamp", stamp);
			 
			return true;
		}
		return false;
	}
	
	@Override
	public String toString(){
		// Produces a labelled name=value debug string, not the comma form the String constructor
		// parses.
		return new StringBuffer("[MemberShipListData]")
			.append("ncount="+nCount)
			.append(", mOnOff="+mOnOff)
			.append(", mRecom="+mRecom)
			.append(", mMultiName="+mMultiName)
			.append(", mMultiMembership="+mMultiMembership)
			.append(", mMembership1="+mMembership1)
			.append(", mName1="+mName1)
			.append(", mMembership2="+mMembership2)
			.append(", mName2="+mName2)
			.append(", mCode1="+mCode1)
			.append(", mCode2="+mCode2)
			.append(", mBigCode1="+mBigCode1)
			.append(", mBigCode2="+mBigCode2)
			.append(", mColor1="+mColor1)
			.append(", mColor2="+mColor2)
			.append(", mBarcodeUrl1="+mBarcodeUrl1)
			.append(", mBarcodeUrl2="+mBarcodeUrl2)
			.append(", mInfo1="+mInfo1)
			.append(", mInfo2="+mInfo2)
			.append(", stamp="+stamp)
			.append(", coupon="+coupon)
			.append(", isUserCard="+isUserCard)
			.append(", isOtherCard="+isOtherCard)
			.toString();
	}
}
