package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

/**
 * 사용자 약관항목 데이터
 * 
 */
public class TermsItem {
	/**
	 * Every field is a string as sent in the JSON, including sequence and version. Compare
	 * versions by parsing them, not by string order.
	 */
	@SerializedName("terms_seq")
	private String termsSeq;
	@SerializedName("terms_type")
	private String termsType;
	@SerializedName("terms_version")
	private String termsVersion;
	/**
	 * mandatory_yn and agree_yn are yes/no flags kept as text. A missing key leaves the field null
	 * rather than false.
	 */
	@SerializedName("mandatory_yn")
	private String isMandatory;
	@SerializedName("agree_yn")
	private String isAgree;

	/**
	 * @return the termsSeq
	 */
	public String getTermsSeq() {
		return termsSeq;
	}

	/**
	 * @param termsSeq
	 *            the termsSeq to set
	 */
	public void setTermsSeq(String termsSeq) {
		this.termsSeq = termsSeq;
	}

	/**
	 * @return the termsType
	 */
	public String getTermsType() {
		return termsType;
	}

	/**
	 * @param termsType
	 *            the termsType to set
	 */
	public void setTermsType(String termsType) {
		this.termsType = termsType;
	}

	/**
	 * @return the termsVersion
	 */
	public String getTermsVersion() {
		return termsVersion;
	}

	/**
	 * @param termsVersion
	 *            the termsVersion to set
	 */
	public void setTermsVersion(String termsVersion) {
		this.termsVersion = termsVersion;
	}

	/**
	 * @return the isMandatory
	 */
	public String getIsMandatory() {
		return isMandatory;
	}

	/**
	 * @param isMandatory
	 *            the isMandatory to set
	 */
	public void setIsMandatory(String isMandatory) {
		this.isMandatory = isMandatory;
	}

	/**
	 * @return the isAgree
	 */
	public String getIsAgree() {
		return isAgree;
	}

	/**
	 * @param isAgree
	 *            the isAgree to set
	 */
	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

}
