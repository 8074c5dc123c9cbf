package com.ixdedor.mobilecard.hce.util;

import com.google.gson.annotations.SerializedName;

public class ApduLogData {
	public enum TYPE{REQUEST, RESPONSE};
	
	@SerializedName("TYPE")
	private TYPE mType;
	@SerializedName("APDU")
	private String mLogData;
	@SerializedName("ATON")
	private String mDate;
	
	public TYPE getType() {
		return mType;
	}
	public void setType(TYPE mType) {
		this.mType = mType;
	}
	public String getLogData() {
		return mLogData;
	}
	public void setLogData(String mLogData) {
		this.mLogData = mLogData;
	}
	public String getDate() {
		return mDate;
	}
	public void setDate(String mDate) {
		this.mDate = mDate;
	}	
	
}
