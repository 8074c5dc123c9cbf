/*
 * Holds ten string fields for transfer between processes as a Parcelable, with the same layout
 * rule as PersoCardInfo: writeToParcel and readFromParcel must list the fields in the same order.
 * CREATOR is the entry Android uses to rebuild an instance. Unlike a fresh PersoCardInfo, a fresh
 * instance starts with every field set to an empty string.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PersoNMSlotInfo implements Parcelable{
	private String mstrIssueDiv;
	private String mstrProductNo;
	private String mstrBrndClss;
	private String mstrBankDiv;
	private String mstrAuthMesh;
	private String mstrAuthSeq;
	private String mstrGPIN;
	private String mstrAgree;
	private String mstrJobSeq;
	private String mstrCardNumber;
	
	/**
	 * Empty strings instead of null mean that getters on a locally built instance return a
	 * non-null value until a setter stores null.
	 */
	public PersoNMSlotInfo(){
		
		mstrIssueDiv = "";
		mstrProductNo = "";
		mstrBrndClss = "";
		mstrBankDiv = "";
		mstrAuthMesh = "";
		mstrAuthSeq = "";
		mstrGPIN = "";
		mstrAgree = "";
		mstrJobSeq = "";
		mstrCardNumber = "";
		
	}
	
	/**
	 * This path skips the empty-string defaults, so a field written as null on the sending side
	 * arrives as null here.
	 */
	private PersoNMSlotInfo(Parcel source){
		readFromParcel(source);
	}
	
	/**
	 * Here mstrJobSeq comes before mstrCardNumber, matching writeToParcel even though the getters
	 * list them the other way round. Only the wire order matters.
	 */
	private void readFromParcel(Parcel source){
		mstrIssueDiv = source.readString();
		mstrProductNo = source.readString();
		mstrBrndClss = source.readString();
		mstrBankDiv = source.readString();
		mstrAuthMesh = source.readString();
		mstrAuthSeq = source.readString();
		mstrGPIN = source.readString();
		mstrAgree = source.readString();
		mstrJobSeq = source.readString();
		mstrCardNumber = source.readString();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Each writeString call appends one string with no field tag. The reader cannot realign, so a
	 * mismatch in count or order corrupts all later fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mstrIssueDiv);
		dest.writeString(this.mstrProductNo);
		dest.writeString(this.mstrBrndClss);
		dest.writeString(this.mstrBankDiv);
		dest.writeString(this.mstrAuthMesh);
		dest.writeString(this.mstrAuthSeq);
		dest.writeString(this.mstrGPIN);
		dest.writeString(this.mstrAgree);
		dest.writeString(this.mstrJobSeq);
		dest.writeString(this.mstrCardNumber);		
	}
	
	public static final Parcelable.Creator<PersoNMSlotInfo> CREATOR = new Creator<PersoNMSlotInfo>(){
		
		public PersoNMSlotInfo createFromParcel(Parcel source) {			
			return new PersoNMSlotInfo(source);
		}

		public PersoNMSlotInfo[] newArray(int size) {
			return new PersoNMSlotInfo[size];
		}
		
	};


	/**
	 * Getters and setters pass values through unchanged, with no trimming or validation.
	 */
	public String getIssueDiv() {
		return mstrIssueDiv;
	}


	public void setIssueDiv(String mstrIssueDiv) {
		this.mstrIssueDiv = mstrIssueDiv;
	}


	public String getProductNo() {
		return mstrProductNo;
	}


	public void setProductNo(String mstrProductNo) {
		this.mstrProductNo = mstrProductNo;
	}


	public String getBrndClss() {
		return mstrBrndClss;
	}


	public void setBrndClss(String mstrBrndClss) {
		this.mstrBrndClss = mstrBrndClss;
	}


	public String getBankDiv() {
		return mstrBankDiv;
	}


	public void setBankDiv(String mstrBankDiv) {
		this.mstrBankDiv = mstrBankDiv;
	}


	public String getAuthMesh() {
		return mstrAuthMesh;
	}


	public void setAuthMesh(String mstrAuthMesh) {
		this.mstrAuthMesh = mstrAuthMesh;
	}


	public String getAuthSeq() {
		return mstrAuthSeq;
	}


	public void setAuthSeq(String mstrAuthSeq) {
		this.mstrAuthSeq = mstrAuthSeq;
	}


	public String getGPIN() {
		return mstrGPIN;
	}


	public void setGPIN(String mstrGPIN) {
		this.mstrGPIN = mstrGPIN;
	}


	public String getAgree() {
		return mstrAgree;
	}


	public void setAgree(String mstrAgree) {
		this.mstrAgree = mstrAgree;
	}


	public String getCardNumber() {
		return mstrCardNumber;
	}


	public void setCardNumber(String mstrCardNumber) {
		this.mstrCardNumber = mstrCardNumber;
	}


	public String getJobSeq() {
		return mstrJobSeq;
	}


	public void setJobSeq(String mstrJobSeq) {
		this.mstrJobSeq = mstrJobSeq;
	}

	/**
	 * Prints all ten fields under their member names, reading the fields directly rather than
	 * through the getters.
	 */
	@Override
	public String toString() {
		return "PersoNMSlotInfo::toString [mstrIssueDiv=" + mstrIssueDiv
				+ ", mstrProductNo=" + mstrProductNo + ", mstrBrndClss="
				+ mstrBrndClss + ", mstrBankDiv=" + mstrBankDiv
				+ ", mstrAuthMesh=" + mstrAuthMesh + ", mstrAuthSeq="
				+ mstrAuthSeq + ", mstrGPIN=" + mstrGPIN + ", mstrAgree="
				+ mstrAgree + ", mstrJobSeq=" + mstrJobSeq
				+ ", mstrCardNumber=" + mstrCardNumber + "]";
	}
	
	
}
