package com.ixdedor.mobilecard.hce.thirdparty.network.json;

import com.google.gson.annotations.SerializedName;

/**
 * 거래로그(APDU 로그) 전송 데이터: 거래 일자, 시각, APDU 로그 JSON.
 */
public class LogInfo {
	@SerializedName("DATE")
	private String mDate = "";
	@SerializedName("TIME")
	private String mTime = "";
	@SerializedName("APDU_LOG")
	private String mApduLog = "";
	@SerializedName("TOKEN_NO")
	private String mTokenNo = "";

	public void setDate(String date) {
		mDate = date;
	}

	public void setTime(String time) {
		mTime = time;
	}

	public void setApduLog(String apduLog) {
		mApduLog = apduLog;
	}

	public void setTokenNO(String tokenNo) {
		mTokenNo = tokenNo;
	}

	@Override
	public String toString() {
		return "date=" + mDate + "&time=" + mTime + "&tokenNo=" + mTokenNo + "&apduLog=" + mApduLog;
	}
}
