/*
 * Holds the state of one selected mobile card and persists it to a preference store named
 * "card_data". saveData writes every field except mCardState, plus the page passed to it and a
 * card_isSave flag. LoadData restores the fields only when that flag is set, so it returns false
 * until saveData has run at least once. A null Context sends either method to
 * Func.restartApplication instead of reading or writing.
 */
package com.kt.android.showtouch.fragment.mobilecard.adapter;

import android.content.Context;

import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

public class MobileCardListData {
	/**
	 * Set to 1 by the full constructor and 0 by the empty one.
	 */
	public int nCount = 0;
	public boolean mOnOff = false;
	public boolean mRecom = false;
	public String mCardId = "";
	public String mCardName = "";
	public String mCardUrl = "";
	public boolean isUserCard = false;
	public boolean isMtic = false;
	public String mCardState = "";
	public int mCurrentPage = 0;
	public String mCardToken = "";
	
	public MobileCardListData(boolean a_onoff, String a_card_id, String a_card_nm, String a_m_url, boolean a_current_card, boolean c_isMtic, boolean c_isUserCard, String c_token, String c_cardState)
	{
		nCount = 1;
		mCardId = a_card_id;
		mCardName = a_card_nm;
		mOnOff = a_onoff;
		mRecom = a_current_card;
		mCardUrl = a_m_url;
		isMtic = c_isMtic;
		isUserCard = c_isUserCard;
		mCardToken = c_token;
		mCardState = c_cardState;
		
	}
	
	public MobileCardListData()
	{
		nCount = 0;
	}
	
	public void saveData(Context con, int currentPage)
	{
		Log.d("MobileCardListData", " saveData call currentPage : " + currentPage);
		if(con == null )
		{
			Log.d("MobileCardListData", " >>>>>>>>>>>>> saveData con == null ");
			// Nothing is written on this path.
			Func.restartApplication(con);
		}
		else
		{
			Preparence pref = new Preparence(con, "card_data", 0);
			// LoadData checks this flag before reading anything else.
			pref.putPrefrenceData("card_isSave", true);
			pref.putPrefrenceData("card_nCount", nCount);
			pref.putPrefrenceData("card_mOnOff", mOnOff);
			pref.putPrefrenceData("card_mRecom", mRecom);
			pref.putPrefrenceData("card_mCardId", mCardId);
			pref.putPrefrenceData("card_mCardName", mCardName);
			pref.putPrefrenceData("card_mCardUrl", mCardUrl);
			pref.putPrefrenceData("card_isUserCard", isUserCard);
			// Stores the argument, not the mCurrentPage field.
			pref.putPrefrenceData("card_mCurrentPage", currentPage);  //마지막 화면 정보 저장
			pref.putPrefrenceData("card_isMtic",isMtic);
			pref.putPrefrenceData("card_token",mCardToken);
			pref.putPrefrenceData("card_token",mCardToken);
			
		}
	}
	
	public boolean LoadData(Context con)
	{
		if(con == null )
		{
			Log.d("MobileCardListData", " >>>>>>>>>>>>> LoadData con == null ");
			Func.restartApplication(con);
			return false;
		}
		else
		{					
			Preparence pref = new Preparence(con, "card_data", 0);
			
			boolean isSave = pref.getPrefrenceData("card_isSave", false);
			if(isSave)
			{
				nCount = pref.getPrefrenceData("card_nCount", 0);
				mOnOff = pref.getPrefrenceData("card_mOnOff", false);
				mRecom = pref.getPrefrenceData("card_mRecom", false);
				// String keys default to the field's current value, so a missing key leaves the
				// field unchanged, while boolean and int keys fall back to false or 0.
				mCardId = pref.getPrefrenceData("card_mCardId", mCardId);
				mCardName = pref.getPrefrenceData("card_mCardName", mCardName);
				mCardUrl = pref.getPrefrenceData("card_mCardUrl", mCardUrl);
				
				isUserCard = pref.getPrefrenceData("card_isUserCard", false);
				mCurrentPage = pref.getPrefrenceData("card_mCurrentPage", 0);  //마지막 화면 정보
				isMtic = pref.getPrefrenceData("card_isMtic",false);
				// mCardState has no key, so it keeps whatever value the object already had.
				mCardToken = pref.getPrefrenceData("card_token",mCardToken);
				return true;
			}
			
		}
		return false;
	}
}
