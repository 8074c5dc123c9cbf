/*
 * Carries twelve string fields across an Android Binder call as a Parcelable. writeToParcel
 * flattens the fields in declaration order, and the private Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must be edited together. The
 * remaining methods are plain getters and setters that check nothing.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PersoCardInfo implements Parcelable{
	private String mProductID;
	private String mType;
	private String mBrndClss;
	private String mBankDiv;
	private String mCommand;
	private String mSeq;
	private String mAgreeYn;
	private String mCardType;
	private String mCardno;
	
	private String mAuthMesh;
	private String mAuthSeq;
	private String mCardNumber;
	
	
	/**
	 * Leaves every field null. A null string survives a parcel round trip, since
	 * Parcel.writeString records null and readString returns it.
	 */
	public PersoCardInfo() {}
	
	
	private PersoCardInfo(Parcel source){
		readFromParcel(source);
	}
	
	/**
	 * Reads strictly by position, not by name. Adding, removing or reordering a line here without
	 * the matching change in writeToParcel shifts every later value into the wrong field.
	 */
	private void readFromParcel(Parcel source){
		this.mProductID = source.readString();
		this.mType = source.readString();
		this.mBrndClss = source.readString();
		this.mBankDiv = source.readString();
		this.mCommand = source.readString();
		this.mSeq = source.readString();					
		this.mAgreeYn = source.readString();
		this.mCardType = source.readString();
		this.mCardno = source.readString();
		
		this.mAuthMesh = source.readString();
		this.mAuthSeq = source.readString();
		this.mCardNumber= source.readString();
		
	}

	/**
	 * Zero means the parcel holds no file descriptors, which holds because only strings are
	 * written.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored, so the output is the same whether or not the object is a
	 * return value.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mProductID);
		dest.writeString(this.mType);
		dest.writeString(this.mBrndClss);
		dest.writeString(this.mBankDiv);
		dest.writeString(this.mCommand);
		dest.writeString(this.mSeq);					
		dest.writeString(this.mAgreeYn);
		dest.writeString(this.mCardType);
		dest.writeString(this.mCardno);
		
		dest.writeString(this.mAuthMesh);
		dest.writeString(this.mAuthSeq);
		dest.writeString(this.mCardNumber);
		
	}
	
	/**
	 * Android looks up a public static field named CREATOR to rebuild the object on the receiving
	 * side, and newArray lets it allocate typed arrays.
	 */
	public static final Parcelable.Creator<PersoCardInfo> CREATOR = new Creator<PersoCardInfo>(){
		
		public PersoCardInfo createFromParcel(Parcel source) {			
			return new PersoCardInfo(source);
		}

		public PersoCardInfo[] newArray(int size) {
			return new PersoCardInfo[size];
		}
		
	};


	public String getmProductID() {
		return mProductID;
	}


	public void setmProductID(String mProductID) {
		this.mProductID = mProductID;
	}


	public String getmType() {
		return mType;
	}


	public void setmType(String mType) {
		this.mType = mType;
	}


	public String getmBrndClss() {
		return mBrndClss;
	}


	public void setmBrndClss(String mBrndClss) {
		this.mBrndClss = mBrndClss;
	}

	
	public String getmBankDiv() {
		return mBankDiv;
	}


	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}


	public String getmCommand() {
		return mCommand;
	}


	public void setmCommand(String mCommand) {
		this.mCommand = mCommand;
	}


	public String getmSeq() {
		return mSeq;
	}


	public void setmSeq(String mSeq) {
		this.mSeq = mSeq;
	}


	public String getmAgreeYn() {
		return mAgreeYn;
	}


	public void setmAgreeYn(String mAgreeYn) {
		this.mAgreeYn = mAgreeYn;
	}


	public String getmCardType() {
		return mCardType;
	}


	public void setmCardType(String mCardType) {
		this.mCardType = mCardType;
	}


	/**
	 * The accessor pair spells CardNo while the field is mCardno. Both refer to the same value,
	 * which is separate from mCardNumber.
	 */
	public String getmCardNo() {
		return mCardno;
	}


	public void setmCardNo(String mCardNo) {
		this.mCardno = mCardNo;
	}


	public String getmAuthMesh() {
		return mAuthMesh;
	}


	public void setmAuthMesh(String mAuthMesh) {
		this.mAuthMesh = mAuthMesh;
	}


	public String getmAuthSeq() {
		return mAuthSeq;
	}


	public void setmAuthSeq(String mAuthSeq) {
		this.mAuthSeq = mAuthSeq;
	}


	public String getmCardNumber() {
		return mCardNumber;
	}


	public void setmCardNumber(String mCardNumber) {
		this.mCardNumber = mCardNumber;
	}
		
	/**
	 * Prints only the first nine fields, so mAuthMesh, mAuthSeq and mCardNumber never appear in
	 * the output. describeContents() always contributes 0.
	 */
	@Override
	public String toString() {		
		return "PersoCardInfo [describeContents()=" + describeContents() + ", getmProductID()=" + getmProductID()	
				+ ", getmType()=" + getmType() + ", getmBrndClss()=" + getmBrndClss() + ", getmBankDiv()=" + getmBankDiv() 
				+ ", getmCommand()=" + getmCommand() + ", getmSeq()=" + getmSeq() + ", getmAgreeYn()=" + getmAgreeYn() 
				+ ", getmCardType()=" + getmCardType() + ", getmCardNo()=" + getmCardNo() + "]";
	}	
	
}
