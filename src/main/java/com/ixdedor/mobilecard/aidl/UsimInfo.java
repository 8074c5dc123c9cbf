/*
 * Holds five USIM strings and moves them across a Parcel as a Parcelable. writeToParcel writes
 * them in declaration order, and the private constructor restores them through readFromParcel in
 * that same order. The m-prefixed getters and setters are plain field access with no checks.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UsimInfoCreator;

/***********************************************************
 * USIM 정보 동기화  - 단말내 유심 정보 DTO
 * 
 ***********************************************************/

public class UsimInfo implements Parcelable {

	private String mPhoneNumber;
	private String mICCID;
	private String mUsimModel;
	private String mCSN;
	private String mCIN;

	public UsimInfo() {
	}
	
	private UsimInfo(Parcel parcel) {
		readFromParcel(parcel);
	}

	// Used by the creator, which cannot reach the private constructor
	public UsimInfo(Parcel parcel, UsimInfo info) {
		// Delegates to the private constructor, which reads the parcel. The second argument is
		// never read.
		this(parcel);
	}
	
	public static final Parcelable.Creator<UsimInfo> CREATOR = new UsimInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Position in the parcel is the only link to a field, so this order must stay identical to
		// the one in readFromParcel.
		dest.writeString(mPhoneNumber);
		dest.writeString(mICCID);
		dest.writeString(mUsimModel);
		dest.writeString(mCSN);
		dest.writeString(mCIN);
	}
	
	private void readFromParcel(Parcel src) {
		mPhoneNumber = src.readString();
		mICCID = src.readString();
		mUsimModel = src.readString();
		mCSN = src.readString();
		mCIN = src.readString();
	}

	public String getmPhoneNumber() {
		return mPhoneNumber;
	}

	public void setmPhoneNumber(String mPhoneNumber) {
		this.mPhoneNumber = mPhoneNumber;
	}

	public String getmICCID() {
		return mICCID;
	}

	public void setmICCID(String mICCID) {
		this.mICCID = mICCID;
	}

	public String getmUsimModel() {
		return mUsimModel;
	}

	public void setmUsimModel(String mUsimModel) {
		this.mUsimModel = mUsimModel;
	}

	public String getmCSN() {
		return mCSN;
	}

	public void setmCSN(String mCSN) {
		this.mCSN = mCSN;
	}

	public String getmCIN() {
		return mCIN;
	}

	public void setmCIN(String mCIN) {
		this.mCIN = mCIN;
	}

	@Override
	public String toString() {
		// describeContents() always adds 0 to the text. All five fields, including the phone
		// number and ICCID, print unmasked, in an order different from the parcel order.
		return "UsimInfo [describeContents()=" + describeContents()
				+ ", getmCIN()=" + getmCIN() + ", getmCSN()=" + getmCSN()
				+ ", getmICCID()=" + getmICCID() + ", getmPhoneNumber()="
				+ getmPhoneNumber() + ", getmUsimModel()=" + getmUsimModel()
				+ "]";
	}
	
	
}
