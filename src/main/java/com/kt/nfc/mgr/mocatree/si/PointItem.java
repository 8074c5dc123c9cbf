/*
 * Carries one point entry as Gson maps it from server JSON. It has no database or parcel form, and
 * it only stores values without checking them.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

public class PointItem {

	@SerializedName("point_seq")
	private Integer pointSeq;
	
	@SerializedName("point_type")
	private Integer pointType;
	
	@SerializedName("point_det_type")
	private Integer pointDetailType;
	
	@SerializedName("point_title")
	private String pointTitle;
	
	/**
	 * pointUse and pointBal are Integers, so a response missing these keys leaves them null rather
	 * than 0. Callers that unbox them must test for null first.
	 */
	@SerializedName("point_use")
	private Integer pointUse;
	
	@SerializedName("point_bal")
	private Integer pointBal;
	
	@SerializedName("point_date_time")
	private String pointDateTime;

	public Integer getPointSeq() {
		return pointSeq;
	}

	public void setPointSeq(Integer pointSeq) {
		this.pointSeq = pointSeq;
	}

	public Integer getPointType() {
		return pointType;
	}

	public void setPointType(Integer pointType) {
		this.pointType = pointType;
	}

	public Integer getPointDetailType() {
		return pointDetailType;
	}

	public void setPointDetailType(Integer pointDetailType) {
		this.pointDetailType = pointDetailType;
	}

	public String getPointTitle() {
		return pointTitle;
	}

	public void setPointTitle(String pointTitle) {
		this.pointTitle = pointTitle;
	}

	public Integer getPointUse() {
		return pointUse;
	}

	public void setPointUse(Integer pointUse) {
		this.pointUse = pointUse;
	}

	public Integer getPointBal() {
		return pointBal;
	}

	public void setPointBal(Integer pointBal) {
		this.pointBal = pointBal;
	}

	public String getPointDateTime() {
		return pointDateTime;
	}

	public void setPointDateTime(String pointDateTime) {
		this.pointDateTime = pointDateTime;
	}

}
