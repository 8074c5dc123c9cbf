/*
 * Carries six strings describing one change entry between processes as a Parcelable. writeToParcel
 * writes them in declaration order, and the private constructor reads them back through
 * readFromParcel in that same order. The accessors drop the mstr prefix from the field names, and
 * toString prints every field unmasked.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SyncChangeHistoryCreator;

public class SyncChangeHistory implements Parcelable {
	
	private String mstrJobClss;
	private String mstrStatCode;
	private String mstrBrndClss;
	private String mstrBankDiv;
	private String mstrAID;
	private String mstrSlotNo;

	public SyncChangeHistory() {
	}
	
	private SyncChangeHistory(Parcel parcel) {
		readFromParcel(parcel);
	}

	// Used by the creator, which cannot reach the private constructor
	public SyncChangeHistory(Parcel parcel, SyncChangeHistory history) {
		// Delegates to the private constructor so that the creator can build instances from a
		// Parcel. The history argument is never read.
		this(parcel);
	}

	public static final Parcelable.Creator<SyncChangeHistory> CREATOR = new SyncChangeHistoryCreator();

	@Override
	public int describeContents() {
		// Zero, because only strings are written and there are no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Values are matched to fields by position only. If a write is added before mstrAID
		// without a matching read in readFromParcel, mstrAID receives the new value and mstrSlotNo
		// receives the AID.
		dest.writeString(mstrJobClss);
		dest.writeString(mstrStatCode);
		dest.writeString(mstrBrndClss);
		dest.writeString(mstrBankDiv);
		dest.writeString(mstrAID);
		dest.writeString(mstrSlotNo);
		
	}
	
	/**
	 * Must mirror writeToParcel line for line. The private constructor calls this once on a fresh
	 * instance.
	 */
	private void readFromParcel(Parcel src) {
		mstrJobClss = src.readString();
		mstrStatCode = src.readString();
		mstrBrndClss = src.readString();
		mstrBankDiv = src.readString();
		mstrAID = src.readString();
		mstrSlotNo = src.readString();
		
	}

	public String getJobClss() {
		return mstrJobClss;
	}

	public void setJobClss(String mstrJobClss) {
		this.mstrJobClss = mstrJobClss;
	}

	public String getStatCode() {
		return mstrStatCode;
	}

	public void setStatCode(String mstrStatCode) {
		this.mstrStatCode = mstrStatCode;
	}

	public String getBrndClss() {
		return mstrBrndClss;
	}

	public void setBrndClss(String mstrBrndClss) {
		this.mstrBrndClss = mstrBrndClss;
	}

	public String getAID() {
		return mstrAID;
	}

	public void setAID(String mstrAID) {
		this.mstrAID = mstrAID;
	}

	public String getSlotNo() {
		return mstrSlotNo;
	}

	public void setSlotNo(String mstrSlotNo) {
		this.mstrSlotNo = mstrSlotNo;
	}
	
	public String getBankDiv() {
		return mstrBankDiv;
	}

	public void setBankDiv(String mstrBankDiv) {
		this.mstrBankDiv = mstrBankDiv;
	}

	@Override
	public String toString() {
		return "SyncChangeHistory::toString [mstrJobClss=" + mstrJobClss
				+ ", mstrStatCode=" + mstrStatCode + ", mstrBrndClss="
				+ mstrBrndClss + ", mstrBankDiv=" + mstrBankDiv + ", mstrAID="
				+ mstrAID + ", mstrSlotNo=" + mstrSlotNo + "]";
	}

}
