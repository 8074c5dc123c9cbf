/*
 * Carries one card entry between processes as a Parcelable, holding five string fields with a
 * getter and setter each. Four of them go through the parcel, and readFromParcel and writeToParcel
 * use the same order, so both must change together.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BRCardInfoEntryCreator;

public class BRCardInfoEntry implements Parcelable {

	public static final Parcelable.Creator<BRCardInfoEntry> CREATOR = new BRCardInfoEntryCreator();

	private String mAID;
	private String mCardID;
	private String mBrandClass;
	private String mBankDiv;
	private String mCardName;
	
	public BRCardInfoEntry() {
		super();
	}
	
	private BRCardInfoEntry(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The second argument is ignored; the instance is filled from the parcel alone.
	 */
	public BRCardInfoEntry(Parcel in, BRCardInfoEntry entry) {
		this(in);
	}
	
	/**
	 * mCardName is not part of the parcel layout, so an instance rebuilt from a parcel has a null
	 * card name.
	 */
	private void readFromParcel(Parcel in) {
		this.mAID = in.readString();
		this.mCardID = in.readString();
		this.mBrandClass = in.readString();
		this.mBankDiv = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mAID);
		dest.writeString(this.mCardID);
		dest.writeString(this.mBrandClass);
		dest.writeString(this.mBankDiv);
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
	
	public String getmBrandClass() {
		return this.mBrandClass;
	}

	public void setmBrandClass(String mBrandClass) {
		this.mBrandClass = mBrandClass;
	}
	
	public String getmBankDiv() {
		return this.mBankDiv;
	}
	
	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}
	
	public String getmCardName() {
		return this.mCardName;
	}

	public void setmCardName(String mCardName) {
		this.mCardName = mCardName;
	}

	/**
	 * The text lists the four parcelled fields and leaves out mCardName.
	 */
	@Override
	public String toString() {
		return "BRCardInfoEntry [mAID=" + mAID + ", mCardID=" + mCardID
				+ ", mBrandClass=" + mBrandClass + ", mBankDiv=" + mBankDiv
				+ "]";
	}
	
}
