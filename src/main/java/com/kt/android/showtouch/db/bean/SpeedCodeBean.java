/*
 * Holds ten String fields for one record behind getter and setter pairs with no other logic; every
 * field starts null.
 */
package com.kt.android.showtouch.db.bean;

public class SpeedCodeBean {

	private String id;
	private String title;
	private String text;
	/**
	 * seq is text, so sorting by it compares characters and puts "10" before "9" unless the caller
	 * parses it.
	 */
	private String seq;
	private String coupon_id;
	/**
	 * membership_id_top and membership_id_bottom are independent fields; setting one never changes
	 * the other.
	 */
	private String membership_id_top;
	private String membership_id_bottom;
	private String etc_01;
	private String etc_02;
	private String etc_03;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getCoupon_id() {
		return coupon_id;
	}
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	public String getEtc_01() {
		return etc_01;
	}
	public void setEtc_01(String etc_01) {
		this.etc_01 = etc_01;
	}
	/**
	 * getEtc_02 and setEtc_02 are separated by the membership accessors, but the pair still reads
	 * and writes the same etc_02 field.
	 */
	public String getEtc_02() {
		return etc_02;
	}
	public String getMembership_id_top() {
		return membership_id_top;
	}
	public void setMembership_id_top(String membership_id_top) {
		this.membership_id_top = membership_id_top;
	}
	public String getMembership_id_bottom() {
		return membership_id_bottom;
	}
	public void setMembership_id_bottom(String membership_id_bottom) {
		this.membership_id_bottom = membership_id_bottom;
	}
	public void setEtc_02(String etc_02) {
		this.etc_02 = etc_02;
	}
	public String getEtc_03() {
		return etc_03;
	}
	public void setEtc_03(String etc_03) {
		this.etc_03 = etc_03;
	}



}
