/*
 * Carries one card's details between processes as a Parcelable: five string fields, each with a
 * getter and setter. The parcel order starts with the expiry date and then the card number, which
 * differs from the order the fields are declared in. readFromParcel and writeToParcel must keep
 * that same order.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BrCardInfoCreator;

public class BrCardInfo implements Parcelable {

	public static final Parcelable.Creator<BrCardInfo> CREATOR = new BrCardInfoCreator();

	/**
	 * 카드번호
	 */
	private String mPAN;
	/**
	 * 유효기간
	 */
	private String mExpireDate;
	/**
	 * CVC
	 */
	private String mCVC;
	/**
	 * 카드사 구분
	 */
	private String mIssuerID;
	/**
	 * 어플리케이션 구분
	 */
	private String mAID;
	
	public BrCardInfo() {
		super();
	}
	
	private BrCardInfo(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The second argument is ignored; the instance comes from the parcel alone.
	 */
	public BrCardInfo(Parcel in, BrCardInfo info) {
		this(in);
	}
	
	/**
	 * The expiry date comes before the card number to match writeToParcel; reordering only one
	 * side would swap these two values.
	 */
	private void readFromParcel(Parcel in) {
		this.mExpireDate = in.readString();
		this.mPAN = in.readString();
		this.mCVC = in.readString();
		this.mIssuerID = in.readString();
		this.mAID = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mExpireDate);
		dest.writeString(this.mPAN);
		dest.writeString(this.mCVC);
		dest.writeString(this.mIssuerID);
		dest.writeString(this.mAID);
	}

	public String getmPAN() {
		return this.mPAN;
	}

	public void setmPAN(String mPAN) {
		this.mPAN = mPAN;
	}

	public String getmExpireDate() {
		return this.mExpireDate;
	}

	public void setmExpireDate(String mExpireDate) {
		this.mExpireDate = mExpireDate;
	}

	public String getmCVC() {
		return this.mCVC;
	}

	public void setmCVC(String mCVC) {
		this.mCVC = mCVC;
	}

	public String getmIssuerID() {
		return this.mIssuerID;
	}

	public void setmIssuerID(String mIssuerID) {
		this.mIssuerID = mIssuerID;
	}

	public String getmAID() {
		return this.mAID;
	}

	public void setmAID(String mAID) {
		this.mAID = mAID;
	}

	/**
	 * The text includes all five fields.
	 */
	@Override
	public String toString() {
		return "BrCardInfo [mPAN=" + mPAN + ", mExpireDate=" + mExpireDate
				+ ", mCVC=" + mCVC + ", mIssuerID=" + mIssuerID + ", mAID="
				+ mAID + "]";
	}
	
}
