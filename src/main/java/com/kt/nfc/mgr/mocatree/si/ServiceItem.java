/*
 * A plain data holder for one service entry, filled by Gson from JSON whose snake_case keys are
 * mapped to fields through @SerializedName, and read or changed through getters and setters. The
 * copy constructor gives a partial copy that keeps only the identifying fields and the content
 * count.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

/**
 * Service Item
 * 
 */
public class ServiceItem {
	@SerializedName("service_seq")
	private Integer serviceSeq;
	@SerializedName("service_version")
	private Integer serviceVersion;
	@SerializedName("service_name")
	private String serviceName;
	@SerializedName("service_type")
	private Integer serviceType;
	@SerializedName("service_atten_point")
	private Integer serviceAttenPoint;
	@SerializedName("service_order")
	private Integer serviceOrder;
	@SerializedName("pre_check")
	private String preCheck;
	@SerializedName("cont_count")
	private Integer contentCount;
	/**
	 * contentCount and contentItems are separate values and nothing in this class keeps them in
	 * step, so code that reads one must not assume the other matches it.
	 */
	@SerializedName("cont_items")
	private ContentsItem[] contentItems;
	private Integer serviceState;

	public ServiceItem() {

	}

	/**
	 * Copies only seq, version, name, type and content count. Atten point, order, pre-check,
	 * content items and state stay null in the new object. A null item throws NullPointerException
	 * on the first getter call.
	 */
	public ServiceItem(ServiceItem item) {
		this.serviceSeq = item.getServiceSeq();
		this.serviceVersion = item.getServiceVersion();
		this.serviceName = item.getServiceName();
		this.serviceType = item.getServiceType();
		this.contentCount = item.getContentCount();

	}

	/**
	 * @return the serviceSeq
	 */
	public Integer getServiceSeq() {
		return serviceSeq;
	}

	/**
	 * @param serviceSeq
	 *            the serviceSeq to set
	 */
	public void setServiceSeq(Integer serviceSeq) {
		this.serviceSeq = serviceSeq;
	}

	/**
	 * @return the serviceVersion
	 */
	public Integer getServiceVersion() {
		return serviceVersion;
	}

	/**
	 * @param serviceVersion
	 *            the serviceVersion to set
	 */
	public void setServiceVersion(Integer serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * @param serviceName
	 *            the serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * @return the serviceType
	 */
	public Integer getServiceType() {
		return serviceType;
	}

	/**
	 * @param serviceType
	 *            the serviceType to set
	 */
	public void setServiceType(Integer serviceType) {
		this.serviceType = serviceType;
	}

	public Integer getServiceAttenPoint() {
		return serviceAttenPoint;
	}

	public void setServiceAttenPoint(Integer serviceAttenPoint) {
		this.serviceAttenPoint = serviceAttenPoint;
	}

	/**
	 * @return the serviceOrder
	 */
	public Integer getServiceOrder() {
		return serviceOrder;
	}

	/**
	 * @param serviceOrder
	 *            the serviceOrder to set
	 */
	public void setServiceOrder(Integer serviceOrder) {
		this.serviceOrder = serviceOrder;
	}

	public String getPreCheck() {
		return preCheck;
	}

	public void setPreCheck(String preCheck) {
		this.preCheck = preCheck;
	}

	/**
	 * @return the contentCount
	 */
	public Integer getContentCount() {
		return contentCount;
	}

	/**
	 * @param contentCount
	 *            the contentCount to set
	 */
	public void setContentCount(Integer contentCount) {
		this.contentCount = contentCount;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller to its elements are seen by
	 * this item.
	 */
	public ContentsItem[] getContentItems() {
		return contentItems;
	}

	public void setContentItems(ContentsItem[] contentItems) {
		this.contentItems = contentItems;
	}

	public Integer getServiceState() {
		return serviceState;
	}

	public void setServiceState(Integer serviceState) {
		this.serviceState = serviceState;
	}

}
