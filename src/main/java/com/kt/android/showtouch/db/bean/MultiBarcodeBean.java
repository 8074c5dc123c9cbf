/*
 * Holds thirty String values, each behind a getter and a setter, including ten numbered coupon id
 * slots and a top and a bottom membership id. toString renders most of them as a bracket-tagged,
 * comma-separated key:value line. Every field is a String, so number-like values such as seq,
 * multi_recom_seq and target_rank_no are stored as text and start as null. No setter checks or
 * changes its input.
 */
package com.kt.android.showtouch.db.bean;

public class MultiBarcodeBean {
	private static final String logTag = MultiBarcodeBean.class.getSimpleName();
	/**
	 * Starts with the tag "[MultiBarcodeBean]" and no separator before multi_id, then adds ",
	 * key:value" pairs. Nulls print as "null"; with only multiId "7" set, the output begins
	 * "[MultiBarcodeBean]multi_id:7, multi_name:null, ...". bcPayYn is not among the printed keys.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("[MultiBarcodeBean]");
		buffer.append("multi_id:" + multiId);
		buffer.append(", multi_name:" + multiName);
		buffer.append(", multi_text:" + multiText);
		buffer.append(", seq:" + seq);
		buffer.append(", target:" + target);
		buffer.append(", stat:" + stat);
		buffer.append(", reg_day:" + regDay);
		buffer.append(", my_yn:" + myYn);
		buffer.append(", user_yn:" + userYn);
		buffer.append(", data_sync_yn:" + dataSyncYn);
		buffer.append(", coupon_id_01:" + couponId01);
		buffer.append(", coupon_id_02:" + couponId02);
		buffer.append(", coupon_id_03:" + couponId03);
		buffer.append(", coupon_id_04:" + couponId04);
		buffer.append(", coupon_id_05:" + couponId05);
		buffer.append(", coupon_id_06:" + couponId06);
		buffer.append(", coupon_id_07:" + couponId07);
		buffer.append(", coupon_id_08:" + couponId08);
		buffer.append(", coupon_id_09:" + couponId09);
		buffer.append(", coupon_id_10:" + couponId10);
		buffer.append(", membership_id_top:" + membershipIdTop);
		buffer.append(", membership_id_bottom:" + membershipIdBottom);
		buffer.append(", multi_recom_seq:" + multiRecomSeq);
		buffer.append(", w_host:" + wHost);
		buffer.append(", w_url:" + wUrl);
		buffer.append(", use_info:" + useInfo);
		buffer.append(", main_recommend_yn:" + mainRecommendYn);
		buffer.append(", target_rank_no:" + targetRankNo);
		buffer.append(", main_recommend_yn:" + mainRecommendYn);
		buffer.append(", is_recommend:" + isRecommend);
		return buffer.toString();

	}
	private String multiId;
	private String multiName;
	private String multiText;
	/**
	 * seq is a String here, so "10" compares before "9" as text. Parse it before any numeric
	 * ordering.
	 */
	private String seq;
	private String target;
	private String stat;
	private String regDay;
	private String myYn;
	private String userYn;
	/**
	 * dataSyncYn is plain text, like the other flag fields, and its setter stores any string,
	 * including empty or null.
	 */
	private String dataSyncYn;

	private String useInfo;
	private String targetRankNo;
	private String mainRecommendYn;
	/**
	 * isRecommend is a String, not a boolean, and is separate from mainRecommendYn; each has its
	 * own accessor pair.
	 */
	private String isRecommend;
	private String bcPayYn;


	public String getMulti_id() {
		return multiId;
	}
	public void setMulti_id(String multiId) {
		this.multiId = multiId;
	}
	public String getMulti_name() {
		return multiName;
	}
	public void setMulti_name(String multiName) {
		this.multiName = multiName;
	}
	public String getMulti_text() {
		return multiText;
	}
	public void setMulti_text(String multiText) {
		this.multiText = multiText;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getReg_day() {
		return regDay;
	}
	public void setReg_day(String regDay) {
		this.regDay = regDay;
	}
	public String getMy_yn() {
		return myYn;
	}
	public void setMy_yn(String myYn) {
		this.myYn = myYn;
	}
	public String getUser_yn() {
		return userYn;
	}
	public void setUser_yn(String userYn) {
		this.userYn = userYn;
	}
	public String getData_sync_yn() {
		return dataSyncYn;
	}
	public void setData_sync_yn(String dataSyncYn) {
		this.dataSyncYn = dataSyncYn;
	}
	/**
	 * The ten coupon slots are separate fields, not an array, so nothing can loop over them. Each
	 * slot has its own accessor pair and toString line, and adding an eleventh means a new field,
	 * two methods and a new append. The slots are independent: a gap (01 and 03 set, 02 null) is
	 * stored as is, and the same id may sit in two slots.
	 */
	private String couponId01;
	private String couponId02;
	private String couponId03;
	private String couponId04;
	private String couponId05;
	private String couponId06;
	private String couponId07;
	private String couponId08;
	private String couponId09;
	private String couponId10;
	/**
	 * membershipIdTop and membershipIdBottom are two separate strings; either, both or neither may
	 * be set.
	 */
	private String membershipIdTop;
	private String membershipIdBottom;
	/**
	 * multiRecomSeq is text, like seq and targetRankNo, and none of them is parsed here.
	 */
	private String multiRecomSeq;
	/**
	 * wHost and wUrl are kept apart and never joined in this class.
	 */
	private String wHost;
	private String wUrl;
	/**
	 * getCoupon_id_01 through getCoupon_id_10 each return their slot's value exactly, or null when
	 * never set.
	 */
	public String getCoupon_id_01() {
		return couponId01;
	}
	public void setCoupon_id_01(String couponId01) {
		this.couponId01 = couponId01;
	}
	public String getCoupon_id_02() {
		return couponId02;
	}
	public void setCoupon_id_02(String couponId02) {
		this.couponId02 = couponId02;
	}
	public String getCoupon_id_03() {
		return couponId03;
	}
	public void setCoupon_id_03(String couponId03) {
		this.couponId03 = couponId03;
	}
	public String getCoupon_id_04() {
		return couponId04;
	}
	public void setCoupon_id_04(String couponId04) {
		this.couponId04 = couponId04;
	}
	public String getCoupon_id_05() {
		return couponId05;
	}
	public void setCoupon_id_05(String couponId05) {
		this.couponId05 = couponId05;
	}
	public String getCoupon_id_06() {
		return couponId06;
	}
	public void setCoupon_id_06(String couponId06) {
		this.couponId06 = couponId06;
	}
	public String getCoupon_id_07() {
		return couponId07;
	}
	public void setCoupon_id_07(String couponId07) {
		this.couponId07 = couponId07;
	}
	public String getCoupon_id_08() {
		return couponId08;
	}
	public void setCoupon_id_08(String couponId08) {
		this.couponId08 = couponId08;
	}
	public String getCoupon_id_09() {
		return couponId09;
	}
	public void setCoupon_id_09(String couponId09) {
		this.couponId09 = couponId09;
	}
	public String getCoupon_id_10() {
		return couponId10;
	}
	public void setCoupon_id_10(String couponId10) {
		this.couponId10 = couponId10;
	}
	public String getMembership_id_top() {
		return membershipIdTop;
	}
	public void setMembership_id_top(String membershipIdTop) {
		this.membershipIdTop = membershipIdTop;
	}
	public String getMembership_id_bottom() {
		return membershipIdBottom;
	}
	public void setMembership_id_bottom(String membershipIdBottom) {
		this.membershipIdBottom = membershipIdBottom;
	}
	/**
	 * These accessors sit in a different order from the fields and from toString. Declaration
	 * order has no effect on behavior.
	 */
	public String getW_host() {
		return wHost;
	}
	public void setW_host(String wHost) {
		this.wHost = wHost;
	}
	public String getW_url() {
		return wUrl;
	}
	public void setW_url(String wUrl) {
		this.wUrl = wUrl;
	}
	public String getMulti_recom_seq() {
		return multiRecomSeq;
	}
	public void setMulti_recom_seq(String multiRecomSeq) {
		this.multiRecomSeq = multiRecomSeq;
	}
	public String getUse_info() {
		return useInfo;
	}
	public void setUse_info(String useInfo) {
		this.useInfo = useInfo;
	}
	public String getTarget_rank_no() {
		return targetRankNo;
	}
	public void setTarget_rank_no(String targetRankNo) {
		this.targetRankNo = targetRankNo;
	}
	public String getMain_recommend_yn() {
		return mainRecommendYn;
	}
	public void setMain_recommend_yn(String mainRecommendYn) {
		this.mainRecommendYn = mainRecommendYn;
	}
	/**
	 * Returns the raw string, so callers comparing it must handle null.
	 */
	public String getIs_recommend() {
		return isRecommend;
	}
	public void setIs_recommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public String getBc_pay_yn() {
		return bcPayYn;
	}
	public void setBc_pay_yn(String bcPayYn) {
		this.bcPayYn = bcPayYn;
	}
}
