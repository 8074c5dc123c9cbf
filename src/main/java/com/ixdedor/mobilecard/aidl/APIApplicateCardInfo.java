/*
 * Carries one card application record of ten string fields between processes as a Parcelable, with
 * a getter and setter per field. writeToParcel emits the fields in one fixed order and
 * readFromParcel reads them back in that same order, so any field added or moved must change in
 * both methods at the same position. The agree field falls back to a 13-character default when it
 * is null on read, or when a setter argument is null or has another length.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.APIApplicateCardInfoCreator;

public class APIApplicateCardInfo implements Parcelable {

	/**
	 * Android uses this field to rebuild instances from a Parcel; the creator logic lives in a
	 * separate class.
	 */
	public static final Parcelable.Creator<APIApplicateCardInfo> CREATOR = new APIApplicateCardInfoCreator();

	private String mApplyDiv;
	private String mBrndclss;
	private String mCardID;
	private String mBankDiv;
	private String mAuthSeq;
	private String mAgree;
	private String mMobileBrndClss;
	private String mCardType;
	private String mCardNo;
	private String mAuthMeth;
	
	public APIApplicateCardInfo() {
		super();
	}
	
	private APIApplicateCardInfo(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The second argument is never used; the instance is filled from the parcel alone, and this
	 * public form gives outside code a route to the private parcel constructor.
	 */
	public APIApplicateCardInfo(Parcel in, APIApplicateCardInfo info) {
		this(in);
	}
	
	/**
	 * Reads the strings in exactly the order writeToParcel writes them; swapping two lines here
	 * would put each value into the wrong field without any error.
	 */
	private void readFromParcel(Parcel in) {
		this.mApplyDiv = in.readString();
		this.mBrndclss = in.readString();
		this.mCardID = in.readString();
		this.mBankDiv = in.readString();
		this.mAuthSeq = in.readString();
		this.mAgree = in.readString();
		this.mMobileBrndClss = in.readString();
		this.mCardType = in.readString();
		this.mCardNo = in.readString();
		this.mAuthMeth = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mApplyDiv);
		dest.writeString(this.mBrndclss);
		dest.writeString(this.mCardID);
		dest.writeString(this.mBankDiv);
		dest.writeString(this.mAuthSeq);
		dest.writeString(this.mAgree);
		dest.writeString(this.mMobileBrndClss);
		dest.writeString(this.mCardType);
		dest.writeString(this.mCardNo);
		dest.writeString(this.mAuthMeth);
	}

	public String getApplyDiv() {
		return this.mApplyDiv;
	}

	public void setApplyDiv(String mApplyDiv) {
		this.mApplyDiv = mApplyDiv;
	}

	public String getBrndclss() {
		return this.mBrndclss;
	}

	public void setBrndclss(String mBrndclss) {
		this.mBrndclss = mBrndclss;
	}

	public String getCardID() {
		return this.mCardID;
	}

	public void setCardID(String mCardID) {
		this.mCardID = mCardID;
	}

	public String getBankDiv() {
		return this.mBankDiv;
	}

	public void setBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}

	public String getAuthSeq() {
		return this.mAuthSeq;
	}

	public void setAuthSeq(String mAuthSeq) {
		this.mAuthSeq = mAuthSeq;
	}

	public String getAgree() {
		// A missing value reads as the 13-character default rather than as null.
		if(this.mAgree == null) {
			return "2222222222222";
		} else {
			return this.mAgree;
		}
	}

	public void setAgree(String mAgree) {
		// A null value, or any value whose length is not 13, is replaced by the default, so for
		// example "22" is stored as the default string; a value from a parcel skips this check.
		if((mAgree == null) || (mAgree.length() != "2222222222222".length())) {
			this.mAgree = "2222222222222";
		} else {
			this.mAgree = mAgree;
		}
	}

	public String getMobileBrndClss() {
		return this.mMobileBrndClss;
	}

	public void setMobileBrndClss(String mMobileBrndClss) {
		this.mMobileBrndClss = mMobileBrndClss;
	}

	public String getCardType() {
		return this.mCardType;
	}

	public void setCardType(String mCardType) {
		this.mCardType = mCardType;
	}

	public String getCardNo() {
		return this.mCardNo;
	}

	public void setCardNo(String mCardNo) {
		this.mCardNo = mCardNo;
	}
	
	public String getAuthMeth() {
		return this.mAuthMeth;
	}

	public void setAuthMeth(String mAuthMeth) {
		this.mAuthMeth = mAuthMeth;
	}
}
