/*
 * Moves five string values through an Android Parcel, always in the order mIAD, mARC, amount,
 * date, time in both readFromParcel and writeToParcel. Every field is a string, so reordering one
 * side would not throw but would silently swap values between fields. The no-argument constructor
 * leaves all five fields null.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CDOL2DataCreator;

/**
 * CDOL2 값
 * */
public class CDOL2Data implements Parcelable {

	private String mIAD;
	private String mARC;
	private String mAmount;
	private String mTransactionDate;
	private String mTransactionTime;

	private CDOL2Data(Parcel parcel) {
		readFromParcel(parcel);
	}

	// 외부 Creator에서 호출하기 위한 생성자
	public CDOL2Data(Parcel parcel, CDOL2Data data) {
		// The data argument is not used; only the parcel supplies values.
		this(parcel);
	}

	public CDOL2Data() {

	}

	/**
	 * Must mirror writeToParcel exactly: mIAD, mARC, amount, date, time.
	 */
	private void readFromParcel(Parcel parcel) {
		this.mIAD = parcel.readString();
		this.mARC = parcel.readString();
		this.mAmount = parcel.readString();
		this.mTransactionDate = parcel.readString();
		this.mTransactionTime = parcel.readString();
	}

	/**
	 * The Parcelable framework looks up this public static CREATOR field by name.
	 */
	public static final Parcelable.Creator<CDOL2Data> CREATOR = new CDOL2DataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// A null string is written as a null marker and read back as null, so unset fields survive
		// the trip.
		parcel.writeString(mIAD);
		parcel.writeString(mARC);
		parcel.writeString(mAmount);
		parcel.writeString(mTransactionDate);
		parcel.writeString(mTransactionTime);
	}

	public String getmIAD() {
		return mIAD;
	}

	public void setmIAD(String mIAD) {
		this.mIAD = mIAD;
	}

	public String getmARC() {
		return mARC;
	}

	public void setmARC(String mARC) {
		this.mARC = mARC;
	}

	public String getmAmount() {
		return mAmount;
	}

	public void setmAmount(String mAmount) {
		this.mAmount = mAmount;
	}

	public String getmTransactionDate() {
		return mTransactionDate;
	}

	public void setmTransactionDate(String mTransactionDate) {
		this.mTransactionDate = mTransactionDate;
	}

	public String getmTransactionTime() {
		return mTransactionTime;
	}

	public void setmTransactionTime(String mTransactionTime) {
		this.mTransactionTime = mTransactionTime;
	}

	@Override
	public String toString() {
		return "CDOL2Data [describeContents()=" + describeContents()
				+ ", getmARC()=" + getmARC() + ", getmAmount()=" + getmAmount()
				+ ", getmIAD()=" + getmIAD() + ", getmTransactionDate()="
				+ getmTransactionDate() + ", getmTransactionTime()="
				+ getmTransactionTime() + "]";
	}

}
