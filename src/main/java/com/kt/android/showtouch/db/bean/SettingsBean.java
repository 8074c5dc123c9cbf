/*
 * Holds ten String settings behind plain getter and setter pairs, with a toString that prints them
 * all on one line. Each field is set to "" rather than null, so a fresh instance returns "" from
 * every getter. Only a setter called with null can make a getter return null.
 */
package com.kt.android.showtouch.db.bean;

public class SettingsBean {

	private String lockYn = "";
	private String appLockYn = "";
	private String securityLockYn = "";
	private String password = "";
	private String appVer = "";
	private String eventYn = "";
	private String pushYn = "";
	private String guideYn = "";
	private String helpYn = "";
	private String gpsYn = "";

	@Override
	public String toString()
	{
		String result = "";

		// The result lists all ten fields in declaration order, joined by " & ". The first two use
		// "name = value" with a space before "=" and the rest use "name= value", so a fresh
		// instance prints "lockYn =  & appLockYn =  & securityLockYn=  & ...". Text parsers must
		// allow both spellings.
		result = "lockYn = " + lockYn +
				" & appLockYn = " + appLockYn +
				" & securityLockYn= " + securityLockYn +
				" & password= " + password +
				" & appVer= " + appVer +
				" & eventYn= " + eventYn +
				" & pushYn= " + pushYn +
				" & guideYn= " + guideYn +
				" & helpYn= " + helpYn +
				" & gpsYn= " + gpsYn ;

		return result;
	}


	public String getLockYn() {
		return lockYn;
	}
	/**
	 * Setters replace the "" default with whatever is passed, null included, so code that relies
	 * on never seeing null must not pass null here.
	 */
	public void setLockYn(String lockYn) {
		this.lockYn = lockYn;
	}
	public String getAppLockYn() {
		return appLockYn;
	}
	public void setAppLockYn(String appLockYn) {
		this.appLockYn = appLockYn;
	}
	public String getSecurityLockYn() {
		return securityLockYn;
	}
	public void setSecurityLockYn(String securityLockYn) {
		this.securityLockYn = securityLockYn;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAppVer() {
		return appVer;
	}
	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}
	public String getEventYn() {
		return eventYn;
	}
	public void setEventYn(String eventYn) {
		this.eventYn = eventYn;
	}
	public String getPushYn() {
		return pushYn;
	}
	public void setPushYn(String pushYn) {
		this.pushYn = pushYn;
	}
	public String getGuideYn() {
		return guideYn;
	}
	public void setGuideYn(String guideYn) {
		this.guideYn = guideYn;
	}
	public String getHelpYn() {
		return helpYn;
	}
	public void setHelpYn(String helpYn) {
		this.helpYn = helpYn;
	}
	public String getGpsYn() {
		return gpsYn;
	}
	public void setGpsYn(String gpsYn) {
		this.gpsYn = gpsYn;
	}


}
