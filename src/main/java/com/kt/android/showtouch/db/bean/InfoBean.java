/*
 * Stores eleven values (seven String, three int, one long) behind getters and setters. Its
 * toString joins all of them into one key=value string separated by ampersands.
 */
package com.kt.android.showtouch.db.bean;

public class InfoBean {

	private String custId;
	private String phoneNo;
	private String operatorName;
	private String deviceId;
	private int screenWidth;
	private int screenHeight;
	private String deviceType;
	private String os;
	private String osVersion;
	private int lastEventId;
	/**
	 * eventHideTime is a long, unlike the int lastEventId, so it can hold values beyond the int
	 * range. It reads 0 until set.
	 */
	private long eventHideTime;
	/**
	 * Appends every field in declaration order with no encoding. A null String prints as "null"
	 * and an unset number as 0. For example, with only custId "A1" set, the result is
	 * "custId=A1&phoneNo=null&operatorName=null&deviceId=null&screenWidth=0&...&eventHideTime=0".
	 * A value containing '&' or '=' is copied in unchanged.
	 */
	@Override
	public String toString() {
		return "custId=" + custId + "&phoneNo=" + phoneNo
				+ "&operatorName=" + operatorName + "&deviceId=" + deviceId
				+ "&screenWidth=" + screenWidth + "&screenHeight="
				+ screenHeight + "&deviceType=" + deviceType + "&os=" + os
				+ "&osVersion=" + osVersion + "&lastEventId=" + lastEventId +"&eventHideTime=" + eventHideTime;
	}
	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public int getScreenWidth() {
		return screenWidth;
	}
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}
	public int getScreenHeight() {
		return screenHeight;
	}
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	public int getLastEventId() {
		return lastEventId;
	}
	public void setLastEventId(int lastEventId) {
		this.lastEventId = lastEventId;
	}
	public long getEventHideTime() {
		return eventHideTime;
	}
	public void setEventHideTime(long eventHideTime) {
		this.eventHideTime = eventHideTime;
	}
}
