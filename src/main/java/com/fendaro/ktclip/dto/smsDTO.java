/*
 * Carries one SMS record between parts of the app: message text, receiving phone, receive date,
 * card company name and a check flag, each exposed through a plain getter and setter without
 * validation.
 */
package com.fendaro.ktclip.dto;

public class smsDTO {
	/**
	 * String fields start as empty strings, so a getter called before its setter returns ""
	 * instead of null.
	 */
	private String strSmsMessage	= "";
	private String strSmsRecivePhone= "";
	private String strReciveDate	= "";
	private String strCardCompNm	= "";
	private Boolean strChkFlag		= false;
	
	public String getStrCardCompNm() {
		return strCardCompNm;
	}
	public void setStrCardCompNm(String strCardCompNm) {
		this.strCardCompNm = strCardCompNm;
	}
	
	public String getStrSmsMessage() {
		return strSmsMessage;
	}
	public void setStrSmsMessage(String strSmsMessage) {
		this.strSmsMessage = strSmsMessage;
	}
	public String getStrSmsRecivePhone() {
		return strSmsRecivePhone;
	}
	public void setStrSmsRecivePhone(String strSmsRecivePhone) {
		this.strSmsRecivePhone = strSmsRecivePhone;
	}
	public String getStrReciveDate() {
		return strReciveDate;
	}
	public void setStrReciveDate(String strReciveDate) {
		this.strReciveDate = strReciveDate;
	}
	public Boolean getStrChkFlag() {
		return strChkFlag;
	}
	public void setStrChkFlag(Boolean strChkFlag) {
		this.strChkFlag = strChkFlag;
	}
}
