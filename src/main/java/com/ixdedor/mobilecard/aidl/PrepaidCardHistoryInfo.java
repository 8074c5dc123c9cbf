/*
 * Packs one transaction record of eight string fields into a Parcel and back. Amounts, dates,
 * times and balances stay as text throughout, and nothing here parses or formats them. The field
 * order in writeToParcel and readFromParcel must stay identical because values are matched by
 * position only.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PrepaidCardHistoryInfo implements Parcelable{
	private String mPrepaidCardNo; //카드 아이디
	private String mMemberShipNo; //가맹점 명
	
	private String mTrnsClss; //거래구분
	private String mTrnsAmt; //거래금액
	private String mTrnsDate; //거래일자
	private String mTrnsTime; //거래시간
	private String mTrnsBranch; //거래지점
	private String mTrnsBalance; //거래 후 잔액
	
	
	/**
	 * All eight fields start as empty strings, so a record built locally never returns null from a
	 * getter unless a setter passes null.
	 */
	public PrepaidCardHistoryInfo(){
		
		mPrepaidCardNo = "";
		mMemberShipNo = "";
		mTrnsClss = "";
		mTrnsAmt = "";
		mTrnsDate = "";
		mTrnsTime = "";
		mTrnsBranch = "";
		mTrnsBalance = "";
		
	}
	
	/**
	 * Bypasses the empty-string defaults, so nulls written by the sender come back as null.
	 */
	private PrepaidCardHistoryInfo(Parcel source){
		readFromParcel(source);
	}
	
	/**
	 * Must consume exactly the eight strings writeToParcel wrote, in that order. Any change to one
	 * list needs the same change to the other.
	 */
	private void readFromParcel(Parcel source){
		mPrepaidCardNo = source.readString();
		mMemberShipNo = source.readString();
		mTrnsClss = source.readString();
		mTrnsAmt = source.readString();
		mTrnsDate = source.readString();
		mTrnsTime = source.readString();					
		mTrnsBranch = source.readString();
		mTrnsBalance = source.readString();	
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mPrepaidCardNo);
		dest.writeString(this.mMemberShipNo);
		dest.writeString(this.mTrnsClss);
		dest.writeString(this.mTrnsAmt);
		dest.writeString(this.mTrnsDate);
		dest.writeString(this.mTrnsTime);					
		dest.writeString(this.mTrnsBranch);
		dest.writeString(this.mTrnsBalance);
	}
	
	/**
	 * Entry point Android uses to rebuild records on the receiving side, including arrays of them
	 * through newArray.
	 */
	public static final Parcelable.Creator<PrepaidCardHistoryInfo> CREATOR = new Creator<PrepaidCardHistoryInfo>(){
		
		public PrepaidCardHistoryInfo createFromParcel(Parcel source) {			
			return new PrepaidCardHistoryInfo(source);
		}

		public PrepaidCardHistoryInfo[] newArray(int size) {
			return new PrepaidCardHistoryInfo[size];
		}
		
	};

	public String getPrepaidCardNo() {
		return mPrepaidCardNo;
	}

	public void setPrepaidCardNo(String prepaidCardNo) {
		this.mPrepaidCardNo = prepaidCardNo;
	}

	public String getMemberShipNo() {
		return mMemberShipNo;
	}

	public void setMemberShipNo(String memberShipNo) {
		this.mMemberShipNo = memberShipNo;
	}

	public String getTrnsClss() {
		return mTrnsClss;
	}

	public void setTrnsClss(String trnsClss) {
		this.mTrnsClss = trnsClss;
	}

	public String getTrnsAmt() {
		return mTrnsAmt;
	}

	public void setTrnsAmt(String trnsAmt) {
		this.mTrnsAmt = trnsAmt;
	}

	public String getTrnsDate() {
		return mTrnsDate;
	}

	public void setTrnsDate(String trnsDate) {
		this.mTrnsDate = trnsDate;
	}

	public String getTrnsTime() {
		return mTrnsTime;
	}

	public void setTrnsTime(String trnsTime) {
		this.mTrnsTime = trnsTime;
	}

	public String getTrnsBranch() {
		return mTrnsBranch;
	}

	public void setTrnsBranch(String trnsBranch) {
		this.mTrnsBranch = trnsBranch;
	}

	public String getTrnsBalance() {
		return mTrnsBalance;
	}

	public void setTrnsBalance(String trnsBalance) {
		this.mTrnsBalance = trnsBalance;
	}

	/**
	 * The labels getmBankDiv(), getmBrndClss() and getmCardId() carry the values of getTrnsClss(),
	 * getMemberShipNo() and getPrepaidCardNo() in that order, so read log lines by position, not
	 * by label.
	 */
	@Override
	public String toString() {
		return "PrepaidCardHistoryInfo::toString() [describeContents()="
				+ describeContents() + ", getmBankDiv()=" + getTrnsClss()
				+ ", getmBrndClss()=" + getMemberShipNo() + ", getmCardId()=" + getPrepaidCardNo()
				+ ", getTrnsDate()=" + getTrnsDate() + ", getTrnsAmt()=" + getTrnsAmt() + ", getTrnsTime()=" + getTrnsTime()
				+ ", getTrnsBranch()=" + getTrnsBranch() + ", getTrnsBalance()=" + getTrnsBalance() + "]";
	}
	
	
}
