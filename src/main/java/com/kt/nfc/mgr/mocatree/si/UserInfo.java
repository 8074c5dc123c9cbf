package com.kt.nfc.mgr.mocatree.si;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.kt.nfc.mgr.MocaUtil;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

/**
 * Service Item - user_info
 * 
 */
public class UserInfo {
	@SerializedName("sms_num")
	private String smsNum;
	@SerializedName("phone_no")
	private String phoneNo;
	@SerializedName("phone_corp")
	private String phoneCorp;
	private String birthday;
	private String gender;
	private String nation;
	private String name;
	private String email;
	@SerializedName("check_1")
	private String check1;
	@SerializedName("check_2")
	private String check2;
	@SerializedName("check_3")
	private String check3;
	@SerializedName("is_register")
	private String isRegister;
	@SerializedName("is_allow_push")
	private String isAllowPush;
	@SerializedName("is_allow_push_msg")
	private String isAllowPushMsg;

	/**
	 * userPoint stays null when "user_point" is absent, and unboxing it to int then throws
	 * NullPointerException.
	 */
	@SerializedName("user_point")
	private Integer userPoint;
	private String result;
	@SerializedName("result_code")
	private String resultCode;
	@SerializedName("reg_notice")
	private String regNotice;
	@SerializedName("point_use_url")
	private String pointUseUrl;
	@SerializedName("join_event_yn")
	private String existJoinEvent;
	@SerializedName("join_event_url")
	private String joinEventUrl;
	@SerializedName("is_terms_update")
	private String isTermsUpdate;
	/**
	 * termsItems is null, not an empty array, when "terms_items" is missing.
	 */
	@SerializedName("terms_items")
	private TermsItem[] termsItems;
	/**
	 * Not annotated, so Gson maps it under the key "joinResultCode".
	 */
	private String joinResultCode;

	/**
	 * @return the smsNum
	 */
	public String getSmsNum() {
		return smsNum;
	}

	/**
	 * Gson calls this no-arg constructor when it decodes JSON into this class.
	 */
	public UserInfo() {
	}

	/**
	 * Reads the AES-encrypted user fields stored in the database row.
	 */
	public UserInfo(Cursor c) {
		// Only name, birthday, email and phone number are restored from the row. Every other field
		// stays null. The four column names must match those written by toContentValues.
		name = MocaUtil.getUserInfoFromAES(MoCaTreeDB
				.getBlob(c, "user_info_name"));
		birthday = MocaUtil.getUserInfoFromAES(MoCaTreeDB
				.getBlob(c, "user_info_birthday"));
		email = MocaUtil.getUserInfoFromAES(MoCaTreeDB
				.getBlob(c, "user_info_email"));
		phoneNo = MocaUtil.getUserInfoFromAES(MoCaTreeDB
				.getBlob(c, "user_info_phone_number"));
	}

	/**
	 * @param smsNum
	 *            the smsNum to set
	 */
	public void setSmsNum(String smsNum) {
		this.smsNum = smsNum;
	}

	/**
	 * @return the phoneNo
	 */
	public String getPhoneNo() {
		return phoneNo;
	}

	/**
	 * @param phoneNo
	 *            the phoneNo to set
	 */
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	/**
	 * @return the phoneCorp
	 */
	public String getPhoneCorp() {
		return phoneCorp;
	}

	/**
	 * @param phoneCorp
	 *            the phoneCorp to set
	 */
	public void setPhoneCorp(String phoneCorp) {
		this.phoneCorp = phoneCorp;
	}

	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		return birthday;
	}

	/**
	 * @param birthday
	 *            the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the nation
	 */
	public String getNation() {
		return nation;
	}

	/**
	 * @param nation
	 *            the nation to set
	 */
	public void setNation(String nation) {
		this.nation = nation;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the check1
	 */
	public String getCheck1() {
		return check1;
	}

	/**
	 * @param check1
	 *            the check1 to set
	 */
	public void setCheck1(String check1) {
		this.check1 = check1;
	}

	/**
	 * @return the check2
	 */
	public String getCheck2() {
		return check2;
	}

	/**
	 * @param check2
	 *            the check2 to set
	 */
	public void setCheck2(String check2) {
		this.check2 = check2;
	}

	/**
	 * @return the check3
	 */
	public String getCheck3() {
		return check3;
	}

	/**
	 * @param check3
	 *            the check3 to set
	 */
	public void setCheck3(String check3) {
		this.check3 = check3;
	}

	/**
	 * @return the isRegister
	 */
	public String getIsRegister() {
		return isRegister;
	}

	/**
	 * @param isRegister
	 *            the isRegister to set
	 */
	public void setIsRegister(String isRegister) {
		this.isRegister = isRegister;
	}

	/**
	 * @return the isAllowPush
	 */
	public String getIsAllowPush() {
		return isAllowPush;
	}

	/**
	 * @param isAllowPush
	 *            the isAllowPush to set
	 */
	public void setIsAllowPush(String isAllowPush) {
		this.isAllowPush = isAllowPush;
	}

	/**
	 * @return the isAllowPushMsg
	 */
	public String getIsAllowPushMsg() {
		return isAllowPushMsg;
	}

	/**
	 * @param isAllowPushMsg
	 *            the isAllowPushMsg to set
	 */
	public void setIsAllowPushMsg(String isAllowPushMsg) {
		this.isAllowPushMsg = isAllowPushMsg;
	}

	public Integer getUserPoint() {
		return userPoint;
	}

	public void setUserPoint(Integer userPoint) {
		this.userPoint = userPoint;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		return resultCode;
	}

	/**
	 * @param resultCode
	 *            the resultCode to set
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * @return the regNotice
	 */
	public String getRegNotice() {
		return regNotice;
	}

	/**
	 * @param regNotice
	 *            the regNotice to set
	 */
	public void setRegNotice(String regNotice) {
		this.regNotice = regNotice;
	}

	/**
	 * @return the pointUseUrl
	 */
	public String getPointUseUrl() {
		return pointUseUrl;
	}

	/**
	 * @param pointUseUrl
	 *            the pointUseUrl to set
	 */
	public void setPointUseUrl(String pointUseUrl) {
		this.pointUseUrl = pointUseUrl;
	}

	/**
	 * @return the existJoinEvent
	 */
	public String getExistJoinEvent() {
		return existJoinEvent;
	}

	/**
	 * @param existJoinEvent
	 *            the existJoinEvent to set
	 */
	public void setExistJoinEvent(String existJoinEvent) {
		this.existJoinEvent = existJoinEvent;
	}

	/**
	 * @return the joinEventUrl
	 */
	public String getJoinEventUrl() {
		return joinEventUrl;
	}

	/**
	 * @param joinEventUrl
	 *            the joinEventUrl to set
	 */
	public void setJoinEventUrl(String joinEventUrl) {
		this.joinEventUrl = joinEventUrl;
	}

	/**
	 * @return the isTermsUpdate
	 */
	public String getIsTermsUpdate() {
		return isTermsUpdate;
	}

	/**
	 * @param isTermsUpdate
	 *            the isTermsUpdate to set
	 */
	public void setIsTermsUpdate(String isTermsUpdate) {
		this.isTermsUpdate = isTermsUpdate;
	}

	/**
	 * @return the termsItems
	 */
	public TermsItem[] getTermsItems() {
		return termsItems;
	}

	/**
	 * @param termsItems
	 *            the termsItems to set
	 */
	public void setTermsItems(TermsItem[] termsItems) {
		this.termsItems = termsItems;
	}

	public String getJoinResultCode() {
		return joinResultCode;
	}

	public void setJoinResultCode(String joinResultCode) {
		this.joinResultCode = joinResultCode;
	}

	/**
	 * Writes exactly the four columns the Cursor constructor reads, each passed through MocaUtil
	 * encryption. Gender, nation, points, terms and the other fields are not stored by this
	 * method. Renaming a column here without changing the constructor breaks the round trip.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();

		cv.put("user_info_name",
				MocaUtil.getUserInfoEncryptBytes(name));
		cv.put("user_info_birthday",
				MocaUtil.getUserInfoEncryptBytes(birthday));
		cv.put("user_info_email",
				MocaUtil.getUserInfoEncryptBytes(email));
		cv.put("user_info_phone_number",
				MocaUtil.getUserInfoEncryptBytes(phoneNo));
		return cv;
	}

}
