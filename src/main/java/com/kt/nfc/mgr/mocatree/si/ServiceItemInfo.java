package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

/**
 * Response body decoded by Gson. Flags such as exist_notice, is_register and is_terms_update
 * arrive as text, not booleans, so callers compare string values. Any key missing from the JSON
 * leaves its field null.
 */
public class ServiceItemInfo {
	@SerializedName("exist_notice")
	private String existNotice;
	@SerializedName("notice_seq")
	private Integer noticeSeq;
	@SerializedName("notice_type")
	private String noticeType;
	@SerializedName("notice_title")
	private String noticeTitle;
	@SerializedName("notice_info")
	private String noticeInfo;
	@SerializedName("notice_action_type")
	private String noticeActionType;
	@SerializedName("notice_web_url")
	private String noticeWebUrl;
	/**
	 * The two package and market URL pairs are read from separate keys. Neither falls back to the
	 * other here, so either pair may be null while the other is set.
	 */
	@SerializedName("notice_app_olleh_market_url")
	private String noticeAppOllehMarketUrl;
	@SerializedName("notice_app_olleh_pkg_name")
	private String noticeAppOllehPkgName;
	@SerializedName("notice_app_market_url")
	private String noticeAppMarketUrl;
	@SerializedName("notice_app_pkg_name")
	private String noticeAppPkgName;
	@SerializedName("notice_app_params")
	private String noticeAppParams;
	/**
	 * Both versions are kept as strings. Plain string comparison is not numeric ("10" sorts before
	 * "9"), so parse them before comparing.
	 */
	@SerializedName("latest_app_version")
	private String latestAppVersion;
	@SerializedName("min_app_version")
	private String minAppVersion;
	/**
	 * UserInfo reads the same two keys, is_register and is_terms_update, into fields of the same
	 * names.
	 */
	@SerializedName("is_register")
	private String isRegister;
	@SerializedName("is_terms_update")
	private String isTermsUpdate;
	/**
	 * serviceCount is read independently of service_items. Nothing here checks it against the
	 * array length, and serviceItems is null when that key is absent.
	 */
	@SerializedName("service_count")
	private Integer serviceCount;
	@SerializedName("service_items")
	private ServiceItem[] serviceItems;

	/**
	 * @return the existNotice
	 */
	public String getExistNotice() {
		return existNotice;
	}

	/**
	 * @param existNotice
	 *            the existNotice to set
	 */
	public void setExistNotice(String existNotice) {
		this.existNotice = existNotice;
	}

	/**
	 * @return the noticeSeq
	 */
	public Integer getNoticeSeq() {
		return noticeSeq;
	}

	/**
	 * @param noticeSeq
	 *            the noticeSeq to set
	 */
	public void setNoticeSeq(Integer noticeSeq) {
		this.noticeSeq = noticeSeq;
	}

	/**
	 * @return the noticeType
	 */
	public String getNoticeType() {
		return noticeType;
	}

	/**
	 * @param noticeType
	 *            the noticeType to set
	 */
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	/**
	 * @return the noticeTitle
	 */
	public String getNoticeTitle() {
		return noticeTitle;
	}

	/**
	 * @param noticeTitle
	 *            the noticeTitle to set
	 */
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	/**
	 * @return the noticeInfo
	 */
	public String getNoticeInfo() {
		return noticeInfo;
	}

	/**
	 * @param noticeInfo
	 *            the noticeInfo to set
	 */
	public void setNoticeInfo(String noticeInfo) {
		this.noticeInfo = noticeInfo;
	}

	/**
	 * @return the noticeActionType
	 */
	public String getNoticeActionType() {
		return noticeActionType;
	}

	/**
	 * @param noticeActionType
	 *            the noticeActionType to set
	 */
	public void setNoticeActionType(String noticeActionType) {
		this.noticeActionType = noticeActionType;
	}

	/**
	 * @return the noticeWebUrl
	 */
	public String getNoticeWebUrl() {
		return noticeWebUrl;
	}

	/**
	 * @param noticeWebUrl
	 *            the noticeWebUrl to set
	 */
	public void setNoticeWebUrl(String noticeWebUrl) {
		this.noticeWebUrl = noticeWebUrl;
	}

	/**
	 * @return the noticeAppOllehMarketUrl
	 */
	public String getNoticeAppOllehMarketUrl() {
		return noticeAppOllehMarketUrl;
	}

	/**
	 * @param noticeAppOllehMarketUrl
	 *            the noticeAppOllehMarketUrl to set
	 */
	public void setNoticeAppOllehMarketUrl(String noticeAppOllehMarketUrl) {
		this.noticeAppOllehMarketUrl = noticeAppOllehMarketUrl;
	}

	/**
	 * @return the noticeAppOllehPkgName
	 */
	public String getNoticeAppOllehPkgName() {
		return noticeAppOllehPkgName;
	}

	/**
	 * @param noticeAppOllehPkgName
	 *            the noticeAppOllehPkgName to set
	 */
	public void setNoticeAppOllehPkgName(String noticeAppOllehPkgName) {
		this.noticeAppOllehPkgName = noticeAppOllehPkgName;
	}

	/**
	 * @return the noticeAppMarketUrl
	 */
	public String getNoticeAppMarketUrl() {
		return noticeAppMarketUrl;
	}

	/**
	 * @param noticeAppMarketUrl
	 *            the noticeAppMarketUrl to set
	 */
	public void setNoticeAppMarketUrl(String noticeAppMarketUrl) {
		this.noticeAppMarketUrl = noticeAppMarketUrl;
	}

	/**
	 * @return the noticeAppPkgName
	 */
	public String getNoticeAppPkgName() {
		return noticeAppPkgName;
	}

	/**
	 * @param noticeAppPkgName
	 *            the noticeAppPkgName to set
	 */
	public void setNoticeAppPkgName(String noticeAppPkgName) {
		this.noticeAppPkgName = noticeAppPkgName;
	}

	/**
	 * @return the noticeAppParams
	 */
	public String getNoticeAppParams() {
		return noticeAppParams;
	}

	/**
	 * @param noticeAppParams
	 *            the noticeAppParams to set
	 */
	public void setNoticeAppParams(String noticeAppParams) {
		this.noticeAppParams = noticeAppParams;
	}

	/**
	 * @return the latestAppVersion
	 */
	public String getLatestAppVersion() {
		return latestAppVersion;
	}

	/**
	 * @param latestAppVersion
	 *            the latestAppVersion to set
	 */
	public void setLatestAppVersion(String latestAppVersion) {
		this.latestAppVersion = latestAppVersion;
	}

	/**
	 * @return the minAppVersion
	 */
	public String getMinAppVersion() {
		return minAppVersion;
	}

	/**
	 * @param minAppVersion
	 *            the minAppVersion to set
	 */
	public void setMinAppVersion(String minAppVersion) {
		this.minAppVersion = minAppVersion;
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
	 * @return the serviceCount
	 */
	public Integer getServiceCount() {
		return serviceCount;
	}

	/**
	 * @param serviceCount
	 *            the serviceCount to set
	 */
	public void setServiceCount(Integer serviceCount) {
		this.serviceCount = serviceCount;
	}

	/**
	 * @return the serviceItems
	 */
	public ServiceItem[] getServiceItems() {
		// Returns the array itself, not a copy, so element changes affect this object.
		return serviceItems;
	}

	/**
	 * @param serviceItems
	 *            the serviceItems to set
	 */
	public void setServiceItems(ServiceItem[] serviceItems) {
		this.serviceItems = serviceItems;
	}

}
