/*
 * Carries one card inquiry result of ten string fields between processes as a Parcelable, with a
 * getter and setter per field and no checks on any value. writeToParcel emits all ten fields in
 * declaration order and readFromParcel reads them back in that same order. A field added to the
 * class must be inserted at the same position in both methods, or every later field would be
 * shifted by one when read. toString prints all ten fields for logging.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BRCardInfoInquiryCreator;

public class BRCardInfoInquiry implements Parcelable{

	/**
	 * Android looks up this static field to rebuild instances from a Parcel; the creator logic
	 * sits in a separate class.
	 */
	public static final Parcelable.Creator<BRCardInfoInquiry> CREATOR = new BRCardInfoInquiryCreator();

	private String mAID;
	private String mCardID;
	private String mBrandDiv;
	private String mBankDiv;
	private String mCardProductName;
	private String mCardProductNo;
	private String mCardApltStat;
	private String mCardFiller;
	private String mUICCID;
	private String mTSMTime;
	
	public BRCardInfoInquiry() {
		super();
	}
	
	private BRCardInfoInquiry(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The second argument is never read; the state comes only from the parcel, and this public
	 * form gives outside code access to the private parcel constructor.
	 */
	public BRCardInfoInquiry(Parcel in, BRCardInfoInquiry inquiry) {
		this(in);
	}
	
	/**
	 * The ten reads must match the ten writes one for one; a missing read would shift every later
	 * field, so the last field would end up null or hold bytes from a following object.
	 */
	private void readFromParcel(Parcel in) {
		this.mAID = in.readString();
		this.mCardID = in.readString();
		this.mBrandDiv = in.readString();
		this.mBankDiv = in.readString();
		this.mCardProductName = in.readString();
		this.mCardProductNo = in.readString();
		this.mCardApltStat = in.readString();
		this.mCardFiller = in.readString();
		this.mUICCID = in.readString();
		this.mTSMTime = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all ten fields in declaration order, matching readFromParcel; null strings are
	 * written as nulls and read back as nulls.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mAID);
		dest.writeString(this.mCardID);
		dest.writeString(this.mBrandDiv);
		dest.writeString(this.mBankDiv);
		dest.writeString(this.mCardProductName);
		dest.writeString(this.mCardProductNo);
		dest.writeString(this.mCardApltStat);
		dest.writeString(this.mCardFiller);
		dest.writeString(this.mUICCID);
		dest.writeString(this.mTSMTime);
	}

	public String getmAID() {
		return this.mAID;
	}

	public void setmAID(String mAID) {
		this.mAID = mAID;
	}

	public String getmCardID() {
		return this.mCardID;
	}

	public void setmCardID(String mCardID) {
		this.mCardID = mCardID;
	}

	public String getmBrandDiv() {
		return this.mBrandDiv;
	}
	
	public void setmBrandDiv(String mBrandDiv) {
		this.mBrandDiv = mBrandDiv;
	}

	public String getmBankDiv() {
		return mBankDiv;
	}

	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}

	public String getmCardProductName() {
		return this.mCardProductName;
	}
	
	public void setmCardProductName(String mCardProductName) {
		this.mCardProductName = mCardProductName;
	}

	public String getmCardProductNo() {
		return this.mCardProductNo;
	}

	public void setmCardProductNo(String mCardProductNo) {
		this.mCardProductNo = mCardProductNo;
	}

	public String getmCardApltStat() {
		return this.mCardApltStat;
	}

	public void setmCardApltStat(String mCardApltStat) {
		this.mCardApltStat = mCardApltStat;
	}

	public String getmCardFiller() {
		return this.mCardFiller;
	}

	public void setmCardFiller(String mCardFiller) {
		this.mCardFiller = mCardFiller;
	}

	public String getmUICCID() {
		return this.mUICCID;
	}

	public void setmUICCID(String mUICCID) {
		this.mUICCID = mUICCID;
	}

	public String getmTSMTime() {
		return this.mTSMTime;
	}

	public void setmTSMTime(String mTSMTime) {
		this.mTSMTime = mTSMTime;
	}

	/**
	 * Every field is printed, with each value shown as "null" when it is unset.
	 */
	@Override
	public String toString() {
		return "BRCardInfoInquiry::toString mAID(" + mAID + "), mCardID("
				+ mCardID + "), mBrandDiv(" + mBrandDiv + "), mBankDiv("
				+ mBankDiv + "), mCardProductName(" + mCardProductName
				+ "), mCardProductNo(" + mCardProductNo + "), mCardApltStat("
				+ mCardApltStat + "), mCardFiller(" + mCardFiller + "), mUICCID("
				+ mUICCID + "), mTSMTime(" + mTSMTime + ")";
	}
}
