package com.ixdedor.mobilecard.hce.util;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HCELogData implements Cloneable {
	@SerializedName("APDU_LIST")
	private ArrayList<ApduLogData> mApduLogList;
	@SerializedName("ARQC")
	private String mARQC;
	@SerializedName("ARQC_VERIFICATION")
	private String mARQCVerification;
	
	
	public HCELogData() {
		mApduLogList = new ArrayList<ApduLogData>();
		mARQC = "";
		mARQCVerification = "";
	}
	
	public ArrayList<ApduLogData> getApduLogList() {
		return mApduLogList;
	}
	public void setApdyLogList(ArrayList<ApduLogData> mApduLogList) {
		this.mApduLogList = mApduLogList;
	}
	public String getARQC() {
		return mARQC;
	}
	public void setARQC(String mARQC) {
		this.mARQC = mARQC;
	}
	public String getARQCVerification() {
		return mARQCVerification;
	}
	public void setARQCVerification(String mARQCVerification) {
		this.mARQCVerification = mARQCVerification;
	}	
	
	public void clear() {
		mApduLogList.clear();
		mARQC = "";
		mARQCVerification = "";
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected HCELogData clone() throws CloneNotSupportedException {
		HCELogData result = (HCELogData)super.clone();
		result.setApdyLogList((ArrayList<ApduLogData>)(mApduLogList.clone()));
		result.setARQC(mARQC);
		result.setARQCVerification(mARQCVerification);
		
		return result;
	}	
	
}
